package com.seltebex.texaspoker.ar.hd.communication;

import java.nio.channels.SocketChannel;

public interface SocketChannelEvent {
	/**
	 * Called on the selector thread once a non-blocking connect completes.
	 */
	void onConnect(SocketChannel channel);
	
	void onRead(SocketChannel channel);
	void onWrite(SocketChannel channel);
}
