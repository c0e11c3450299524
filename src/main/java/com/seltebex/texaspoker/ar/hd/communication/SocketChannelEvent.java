package com.seltebex.texaspoker.ar.hd.communication;

import java.nio.channels.SocketChannel;

public interface SocketChannelEvent {
	/**
	 * Called on the selector thread once a non-blocking connect completes or fails; a failed one
	 * leaves the channel closed, so channel.isConnected() is false.
	 */
	void onConnect(SocketChannel channel);
	
	void onRead(SocketChannel channel);
	void onWrite(SocketChannel channel);
}
