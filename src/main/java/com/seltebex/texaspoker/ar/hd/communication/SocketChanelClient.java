/*
 * Non-blocking TCP client built on one SocketChannel and one Selector. connect closes any earlier
 * connection, opens the channel, starts the connect and registers for connect or read readiness,
 * then starts a worker thread. That thread waits on the selector and passes connect, read and
 * write readiness to the SocketChannelEvent given at construction. write sends straight from the
 * caller's thread, and close stops and joins the worker before it releases the selector and
 * channel.
 */
package com.seltebex.texaspoker.ar.hd.communication;

import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.util.Iterator;
import java.util.Set;

public class SocketChanelClient {
	private static final String TAG = "SocketChanelClient";

	private static final int DEFAULT_BUF_SIZE = 1024;

	/**
	 * Holds only the buffer of the latest write; each write replaces it and close clears it.
	 */
	private ByteBuffer m_bufferOut;

	private SocketChannelEvent m_eventChanel;
	private String m_strIP;
	private int m_nPort;
	private SocketChannel m_chanelClient;
	private Selector m_selectorClient;

	private Thread m_threadDaemon;

	/**
	 * Volatile because caller threads set it while the worker loop reads it.
	 */
	private volatile boolean m_bRunning;

	public SocketChanelClient(SocketChannelEvent chanelEvent) {
		super();
		m_eventChanel = chanelEvent;
	}

	/**
	 * Returns the byte count the channel accepted, or -1 when there is no open, connected channel
	 * or the write throws. Because the channel is non-blocking, the count can be below
	 * bytes.length, even 0, when the socket send buffer is full, and the rest is not retried.
	 */
	public int write(byte[] bytes) {
		if (m_chanelClient == null) {
			return -1;
		}

		if (!m_chanelClient.isOpen()) {
			return -1;
		}

		if (!m_chanelClient.isConnected()) {
			return -1;
		}

		// Registers for read again if the channel has no key on any selector; a failure here is
		// only logged, and the write is still tried.
		if (!m_chanelClient.isRegistered()) {
			if (m_selectorClient == null) {
				return -1;
			}

			try {
				m_chanelClient.register(m_selectorClient, SelectionKey.OP_READ);
			} catch (ClosedChannelException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		m_bufferOut = ByteBuffer.wrap(bytes);
		int size = -1;
		try {
			size = m_chanelClient.write(m_bufferOut);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return size;
	}

	public boolean isConnected() {
		if (m_chanelClient == null) {
			return false;
		}

		return m_chanelClient.isConnected();
	}

	/**
	 * Returns true only when the connect completed at once; false can also mean the connect is
	 * still pending, in which case the worker later reports the outcome through onConnect. When
	 * opening or resolving fails, it returns false and no worker is started.
	 */
	public boolean connect(String strIP, int nPort) {

		// Tears down any previous channel, selector and worker so that only one connection is
		// live.
		close();

		m_strIP = strIP;
		m_nPort = nPort;
		InetSocketAddress address = new InetSocketAddress(m_strIP, m_nPort);
		boolean bSucc = false;
		try {
			m_chanelClient = SocketChannel.open();
			m_chanelClient.configureBlocking(false);
			m_selectorClient = Selector.open();
			bSucc = m_chanelClient.connect(address);
			if (!bSucc) {
				// if not, disable other operations, and enable only connect operation
				m_chanelClient.register(m_selectorClient, SelectionKey.OP_CONNECT);
			} else {
				m_chanelClient.register(m_selectorClient, SelectionKey.OP_READ);
			}

			startThread();

		} catch (IOException e) {
			bSucc = false;
		} catch (UnresolvedAddressException e) {
			bSucc = false;
			close();
		}

		return bSucc;
	}

	/**
	 * The worker is stopped and joined first so it is not inside select or a callback when the
	 * selector and channel close. Shutting down both directions before close lets the peer see end
	 * of stream.
	 */
	public void close() {
		closeThread();

		if (m_selectorClient != null && m_selectorClient.isOpen()) {
			try {
				m_selectorClient.close();
			} catch (ClosedSelectorException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (m_chanelClient != null) {
			try {
				Socket socket = m_chanelClient.socket();
				if (socket != null) {
					if (!socket.isOutputShutdown()) {
						socket.shutdownOutput();
					}
					if (!socket.isInputShutdown()) {
						socket.shutdownInput();
					}
				}
				if (m_chanelClient.isOpen()) {
					m_chanelClient.close();
				}
				m_chanelClient = null;
			} catch (ClosedChannelException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (m_bufferOut != null) {
			((Buffer) m_bufferOut).clear();
			m_bufferOut = null;
		}
	}

	protected void startThread() {
		closeThread();

		m_bRunning = true;

		m_threadDaemon = new Thread(new DaemonThread());
		m_threadDaemon.start();
	}

	/**
	 * Clearing the flag first makes the loop exit at its next check, and wakeup makes a select in
	 * progress return 0 so that check comes at once.
	 */
	protected void closeThread() {
		m_bRunning = false;

		if (m_threadDaemon == null) {
			return;
		}

		// The loop ends on its own once m_bRunning is false; wake a blocked select and wait for it.
		if (m_selectorClient != null) {
			m_selectorClient.wakeup();
		}

		// When close or connect is called from a callback on the worker itself, joining would wait
		// forever, so the join is skipped and the loop ends once the callback returns.
		if (m_threadDaemon != Thread.currentThread()) {
			try {
				m_threadDaemon.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		m_threadDaemon = null;
	}

	protected class DaemonThread implements Runnable {

		@Override
		public void run() {
			while (m_bRunning) {
				// Waits in 100 ms steps until an open selector exists.
				if (m_selectorClient == null || !m_selectorClient.isOpen()) {
					try {
						Thread.sleep(100);
					} catch (Exception e) {
						e.printStackTrace();
					}
					continue;
				}

				try {
					// Zero means select was woken with no ready keys, for example by closeThread,
					// so the loop goes back to test m_bRunning.
					if (m_selectorClient.select() <= 0) {
						continue;
					}

					Set<SelectionKey> setKeys = m_selectorClient.selectedKeys();
					Iterator<SelectionKey> itKeys = setKeys.iterator();
					while (itKeys.hasNext()) {
						SelectionKey key = itKeys.next();
						// The key must be removed from the selected set, or the next select would
						// hand it over again even if it is not ready.
						itKeys.remove();
						if (key.isConnectable()) {

							// if connected, disable connect operation, enable read operation
							if(m_chanelClient.isConnectionPending()){
								// finishConnect throws IOException and closes the channel if the
								// handshake failed; onConnect then gets the unconnected channel.
								try {
									m_chanelClient.finishConnect();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}

							// With no listener the key is skipped, so no OP_READ registration is
							// made and the interest set stays OP_CONNECT.
							if (m_eventChanel == null) {
								continue;
							}

							m_eventChanel.onConnect((SocketChannel) key.channel());

							// Replaces the interest set with OP_READ; if finishConnect closed the
							// channel, this throws ClosedChannelException, which the outer
							// IOException catch logs.
							m_chanelClient.register(m_selectorClient, SelectionKey.OP_READ);
						} else if (key.isReadable()) {
							if (m_eventChanel == null) {
								continue;
							}

							// Selector readiness is level-triggered, so the listener must drain
							// the channel, or the same key is reported again on the next select.
							m_eventChanel.onRead((SocketChannel) key.channel());

						} else if (key.isWritable()) {
							if (m_eventChanel == null) {
								continue;
							}

							m_eventChanel.onWrite((SocketChannel) key.channel());

						} else {
							Log.e(TAG, "receive unknow event");
						}
					}

				} catch (ClosedSelectorException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
	}

}
