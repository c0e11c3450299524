/*
 * Checks that SocketChanelClient reports a refused connection through onConnect, passing a channel
 * that is not connected.
 */
package com.seltebex.texaspoker.ar.hd.communication;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.channels.SocketChannel;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SocketChanelClientTest {

	@Test
	public void aRefusedConnectIsReportedWithAnUnconnectedChannel() throws Exception {
		// Binding port 0 and then closing it leaves a loopback port with nothing listening, so the
		// connect is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		int port = closed.getLocalPort();
		closed.close();
		final BlockingQueue<Boolean> connected = new LinkedBlockingQueue<Boolean>();
		SocketChanelClient client = new SocketChanelClient(new SocketChannelEvent() {
			public void onConnect(SocketChannel channel) {
				connected.add(channel.isConnected());
			}

			public void onRead(SocketChannel channel) {
			}

			public void onWrite(SocketChannel channel) {
			}
		});
		client.connect("127.0.0.1", port);
		// poll returns null after 30 s without a callback, which also fails against FALSE.
		assertEquals(Boolean.FALSE, connected.poll(30, TimeUnit.SECONDS));
		client.close();
	}
}
