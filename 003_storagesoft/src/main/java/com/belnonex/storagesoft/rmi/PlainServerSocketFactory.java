/*
 * Opens the listening socket for RMI exports under one configuration name. The bind host and
 * backlog come from that name's RMIConfiguration, and a positive port given at construction
 * replaces whatever port RMI requests. Equality covers both the name and that fixed port, so the
 * factories RMIUtility caches per name and port compare equal for the same pair.
 */
package com.belnonex.storagesoft.rmi;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.channels.ServerSocketChannel;
import java.rmi.server.RMIServerSocketFactory;
import java.util.logging.Level;

/**
 * 平文版サーバソケットファクトリ
 * 
 */
final class PlainServerSocketFactory implements RMIServerSocketFactory {
	/** RMIポート番号 */
	private final int rmiport;
	/** 名前 */
	private final String name;

	/**
	 * コンストラクタ
	 * 
	 * @param port RMIポート
	 * @param name 名前
	 */
	PlainServerSocketFactory(final int port, final String name) {
		super();
		this.rmiport = port;
		this.name = name;
	}

	/**
	 * {@inheritDoc}
	 */
	public ServerSocket createServerSocket(final int port) throws IOException {
		RMIConfiguration conf = RMIConfiguration.getInstance(name);
		String host = conf.getBindHost();
		int backLog = conf.getBackLog();
		// For example, a factory built with port 24916 binds 24916 even when RMI asks for 0, while
		// one built with 0 passes RMI's requested port straight through.
		int newPort = rmiport > 0 ? rmiport : port;

		ServerSocket socket = null;
		boolean isFailed = true;
		String logMsg = new StringBuilder("[").append(name)
				.append("] rmi://").append(host).append(':')
				.append(newPort).append('/')
				.append(backLog).toString();
		try {
			ServerSocketChannel ssc = ServerSocketChannel.open();
			socket = ssc.socket();
			// An empty bind host binds to the wildcard address on the chosen port.
			InetSocketAddress isa = host.length() > 0
					? new InetSocketAddress(host, newPort)
							: new InetSocketAddress(newPort);
					socket.bind(isa, backLog);
					// The actual address and port are read back after binding, because port 0
					// yields a system-chosen port. The failure log message still carries the
					// requested values.
					host = socket.getInetAddress().getHostAddress();
					newPort = socket.getLocalPort();
					conf.getLogger().info(
							new StringBuilder("[").append(name)
									.append("] rmi://").append(host).append(':')
									.append(newPort).append('/')
									.append(backLog).toString());
					isFailed = false;

					return socket;
		} catch (IOException e) {
			conf.getLogger().log(Level.SEVERE, logMsg, e);
			throw e;
		} catch (Exception e) {
			IOException ioe = new IOException(e.getMessage(), e);
			conf.getLogger().log(Level.SEVERE, logMsg, ioe);
			throw ioe;
		} catch (Error e) {
			conf.getLogger().log(Level.SEVERE, logMsg, e);
			throw e;
		} finally {
			try { if (isFailed && socket != null) { socket.close(); }
			} catch (Exception e) { }
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) { return true; }
		if (obj instanceof PlainServerSocketFactory) {
			PlainServerSocketFactory another = (PlainServerSocketFactory) obj;
			if (this.rmiport == another.rmiport
					&& this.name.equals(another.name)) { return true; }
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		return PlainServerSocketFactory.class.hashCode()
				+ this.name.hashCode() + this.rmiport;
	}
}
