/*
 * Blocking TCP client for one fixed host and port that hands incoming data to an OnSocketReader.
 * connect replaces any earlier socket with a keep-alive one, waits up to TIME_OUT_MIL_SECONDS for
 * the connection, then starts a polling thread. Every 100 ms that thread checks for buffered input
 * and passes the socket's InputStream to onReceive. send writes synchronously on the caller's
 * thread, and onReceive(null) reports a failed send or read. The public methods share the instance
 * lock.
 */
package com.seltebex.texaspoker.ar.hd.communication;

import com.seltebex.texaspoker.ar.hd.util.CommonTools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketClient {

	private static final String TAG = "SocketClient";

	private String mHost;
	private int mPort;

	private Socket m_sockSocket;
	private InputStream m_inReader;
	private OutputStream m_osWriter;
	private Thread m_thdDaemon;
	/**
	 * Volatile because the polling thread reads it without holding the instance lock.
	 */
	private volatile boolean mIsReceiveRunning;

	private OnSocketReader m_cSocketReader;

	public static final int TIME_OUT_MIL_SECONDS = 10000;

	public SocketClient(String host, int port, OnSocketReader onSocketReader) {
		mHost = host;
		mPort = port;
		m_cSocketReader = onSocketReader;
	}

	/**
	 * 查看socket是否为连接状态
	 */
	public synchronized boolean isConnected() {
		if (m_sockSocket == null) {
			return false;
		}

		if (m_sockSocket.isClosed() || !m_sockSocket.isConnected()) {
			return false;
		}

		return true;
	}

	/**
	 * Returns true once the connect finishes within the timeout; a timeout or refusal arrives as
	 * IOException and gives false.
	 */
	public synchronized boolean connect() {
		close();

		m_sockSocket = new Socket();
		InetSocketAddress socAd = new InetSocketAddress(mHost, mPort);
		boolean bSuss = false;
		try {
			if (m_sockSocket == null) {
				return false;
			}

			m_sockSocket.setKeepAlive(true);
			m_sockSocket.connect(socAd, TIME_OUT_MIL_SECONDS);
			bSuss = isConnected();
			if (bSuss) {
				m_osWriter = m_sockSocket.getOutputStream();
				m_inReader = m_sockSocket.getInputStream();

				startThread();
			}

		} catch (IOException e) {
			bSuss = false;
		}

		return bSuss;
	}

	/**
	 * Closes only the socket; the polling thread keeps running but skips each pass, since
	 * isConnected is then false, and the next connect reuses it.
	 */
	public synchronized void close() {
		try {
			if (m_sockSocket != null) {
				m_sockSocket.close();
				m_sockSocket = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes bytes[0..nSize) and flushes; returns nSize on success, otherwise -1. Each failure
	 * also calls onReceive(null), and a write error closes the socket first.
	 */
	public synchronized int send(byte[] bytes, int nSize) {

		CommonTools.DebugLog(TAG, "send==============");

		if (!isConnected()) {
			m_cSocketReader.onReceive(null);
			return -1;
		}

		int nWriteSize = -1;
		if (!m_sockSocket.isOutputShutdown()) {
			try {
				m_osWriter.write(bytes, 0, nSize);
				m_osWriter.flush();
				nWriteSize = nSize;
			} catch (IOException e) {
				e.printStackTrace();
				close();

				CommonTools.DebugLog(TAG, "send IOException==============");
				
				m_cSocketReader.onReceive(null);
			}
		} else {
			m_cSocketReader.onReceive(null);
		}

		return nWriteSize;
	}

	private synchronized void startThread() {
		mIsReceiveRunning = true;
		// A thread still alive from an earlier connect is kept, because setting the flag again
		// keeps its loop running.
		if (m_thdDaemon != null && m_thdDaemon.isAlive()) {
			return;
		}

		m_thdDaemon = null;
		m_thdDaemon = new Thread(new DaemonThread(), DaemonThread.class.getSimpleName());
		m_thdDaemon.start();
	}

	private synchronized void terminateThread() {
		if (m_thdDaemon != null) {
			mIsReceiveRunning = false;
			m_thdDaemon.interrupt();
			m_thdDaemon = null;
		}
	}

	public class DaemonThread implements Runnable {

		@Override
		public void run() {
			while (mIsReceiveRunning) {
				try {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					if (!isConnected()) {
						continue;
					}

					if (m_inReader == null) {
						continue;
					}

					// Reads the field once, so a close on another thread that sets it to null
					// between checks cannot cause a NullPointerException here.
					Socket sock = m_sockSocket;
					if (sock == null || sock.isInputShutdown()) {
						continue;
					}

					// available counts bytes readable without blocking; the reader runs only when
					// it is above zero and must consume them, or it runs again on every 100 ms
					// pass.
					int nAvailable = m_inReader.available();
					if (nAvailable <= 0) {
						continue;
					}

					 CommonTools.DebugLog(TAG, "onReceive");

					m_cSocketReader.onReceive(m_inReader);

				} catch (IOException e) {
					e.printStackTrace();

					m_cSocketReader.onReceive(null);
				}

			}
		}

	}

}
