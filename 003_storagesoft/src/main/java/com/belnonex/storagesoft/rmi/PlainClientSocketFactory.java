/*
 * Creates outgoing RMI connections for one configuration name. Each createSocket call looks up
 * that name's RMIConfiguration, applies its read and connect timeouts, and logs the outcome. Only
 * the name is held, so two instances with the same name compare equal and resolve the same
 * settings.
 */
package com.belnonex.storagesoft.rmi;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.SocketChannel;
import java.rmi.server.RMIClientSocketFactory;
import java.util.logging.Level;

/**
 * 平文版クライアントソケットファクトリ
 * 
 */
final class PlainClientSocketFactory implements Serializable, RMIClientSocketFactory {
	/** 名前 */
	private final String name;

	/**
	 * コンストラクタ
	 * 
	 * @param name 名前
	 */
	PlainClientSocketFactory(String name) {
		this.name = name;
	}

	/**
	 * {@inheritDoc}
	 */
	public Socket createSocket(String host, int port) throws IOException {
		// Settings are looked up on every call rather than kept in a field, so a copy of this
		// factory deserialized in another JVM resolves the name against that JVM's system
		// properties.
		RMIConfiguration conf = RMIConfiguration.getInstance(name);
		int connectTimeout = conf.getConnectTimeout();
		int socketTimeout = conf.getSocketTimeout();

		Socket socket = null;
		boolean isFailed = true;
		String logMsg = new StringBuilder("(")
				.append(Integer.toHexString(this.hashCode()))
				.append(") [").append(name).append("] rmi://")
				.append(host).append(':').append(port).append('/')
				.append(connectTimeout).append("#").append(socketTimeout)
				.toString();
		try {
			InetSocketAddress isa = new InetSocketAddress(host, port);
			SocketChannel sc = SocketChannel.open();
			socket = sc.socket();
			socket.setSoTimeout(socketTimeout);
			socket.connect(isa, connectTimeout);
			conf.getLogger().info(logMsg);
			isFailed = false;

			return socket;
		} catch (IOException e) {
			conf.getLogger().log(Level.WARNING, logMsg, e);
			throw e;
		} catch (Exception e) {
			// Unchecked exceptions are wrapped so that callers only ever receive IOException,
			// which matches the declared signature.
			IOException ioe = new IOException(e.getMessage(), e);
			conf.getLogger().log(Level.SEVERE, logMsg, ioe);
			throw ioe;
		} catch (Error e) {
			conf.getLogger().log(Level.SEVERE, logMsg, e);
			throw e;
		} finally {
			// isFailed stays true on every exit except the successful return, so a half-opened
			// socket is closed here. Errors from close are dropped so they do not replace the
			// exception already in flight.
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
		if (obj instanceof PlainClientSocketFactory) {
			PlainClientSocketFactory another = (PlainClientSocketFactory) obj;
			return name.equals(another.name);
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		return PlainClientSocketFactory.class.hashCode() + name.hashCode();
	}
}
