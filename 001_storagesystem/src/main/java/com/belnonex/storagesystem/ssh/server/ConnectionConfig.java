/*
 * Holds the server's connection settings: listening port, read and write timeouts, session
 * timeout, retry interval and retry count. Only the port has a non-zero default; the rest stay 0
 * until set. toString renders all six for logging.
 */
package com.belnonex.storagesystem.ssh.server;

public class ConnectionConfig {
	/**
	 * The server binds its ServerSocket to this port.
	 */
	private int _port;
	private int _readTimeout = 0;
	private int _writeTimeout = 0;
	/**
	 * Handed to the patrol thread when the server starts.
	 */
	private int _sessionTimeout = 0;
	private int _retryInterval = 0;
	private int _retryCount = 0;

	public ConnectionConfig() {
		// 22 is the standard SSH port.
		_port = 22;
	}

	public int getPort() {
		return _port;
	}

	public void setPort(int port) {
		this._port = port;
	}

	/**
	 * @return _readTimeout
	 */
	public int getReadTimeout() {
		return _readTimeout;
	}

	/**
	 * @param readTimeout セットする _readTimeout
	 */
	public void setReadTimeout(int readTimeout) {
		this._readTimeout = readTimeout;
	}

	/**
	 * @return _writeTimeout
	 */
	public int getWriteTimeout() {
		return _writeTimeout;
	}

	/**
	 * @param writeTimeout セットする _writeTimeout
	 */
	public void setWriteTimeout(int writeTimeout) {
		this._writeTimeout = writeTimeout;
	}

	public int getSessionTimeout() {
		return _sessionTimeout;
	}

	public void setSessionTimeout(int sessionTimeout) {
		this._sessionTimeout = sessionTimeout;
	}

	public int getRetryInterval() {
		return _retryInterval;
	}

	public void setRetryInterval(int retryInterval) {
		this._retryInterval = retryInterval;
	}

	public int getRetryCount() {
		return _retryCount;
	}

	public void setRetryCount(int retryCount) {
		this._retryCount = retryCount;
	}

	/**
	 * A fresh instance prints "port=22 readTimeout=0 writeTimeout=0 sessionTimeout=0
	 * retryInterval=0 retryCount=0", with single spaces between pairs.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("port=").append(_port).append(" ");
		builder.append("readTimeout=").append(_readTimeout).append(" ");
		builder.append("writeTimeout=").append(_writeTimeout).append(" ");
		builder.append("sessionTimeout=").append(_sessionTimeout).append(" ");
		builder.append("retryInterval=").append(_retryInterval).append(" ");
		builder.append("retryCount=").append(_retryCount);
		return builder.toString();
	}
}
