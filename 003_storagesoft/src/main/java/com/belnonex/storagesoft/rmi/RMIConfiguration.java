/*
 * Keeps one cached instance per name, created on the first lookup and then shared by the socket
 * factories, which fetch it for each socket they make. The constructor reads the client timeouts
 * and server bind settings once, so later property changes only take effect when configure is
 * called again. The RMI port is instead resolved lazily on the first getRMIPort call and cached
 * after that.
 */
package com.belnonex.storagesoft.rmi;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Holds socket settings for one name, taken from system properties. Each value is read from the
 * common com.belnonex.storagesoft.rmi key first, then overridden by the same suffix under the name.
 * For example, name app reads app.client.socket.timeout after the common key.
 */
public final class RMIConfiguration implements Serializable {
	
	/**
	 * One logger, named after the package, is shared by the instances for every name.
	 */
	private static final Logger LOGGER = Logger.getLogger(RMIConfiguration.class.getPackage().getName());
	public  Logger getLogger() { return LOGGER; }
	
	private static final Map<String, RMIConfiguration> CONF_MAP = new HashMap<String, RMIConfiguration>();
	private final String name;

	// RMIポート番号の設定値
	private static final String SUBKEY_RMI_PORT = ".port";
	public static final String KEY_RMI_PORT = "com.belnonex.storagesoft.rmi.port";
	/** RMIポート番号のデフォルト値 */
	private static final int DEFAULT_RMI_PORT = 24916;

	public static RMIConfiguration getInstance() {
		return getInstance(RMIConfiguration.class.getPackage().getName());
	}
	
	/**
	 * Synchronized so that concurrent first lookups of a name create and store a single instance;
	 * entries are never removed from the map.
	 */
	public static synchronized RMIConfiguration getInstance(final String name) {
		RMIConfiguration conf = CONF_MAP.get(name);
		if (conf == null) {
			conf = new RMIConfiguration(name);
			CONF_MAP.put(name, conf);
		}
		return conf;
	}

	private RMIConfiguration(final String name) {
		this.name = name;
		configure();
	}

	public String getName() { return this.name; }

	@Override
	public boolean equals(Object obj) {
		// Equality and the hash depend only on the name, mirroring the per-name cache.
		if (obj != null && this.getClass().equals(obj.getClass())) {
			RMIConfiguration another = (RMIConfiguration) obj;
			return this.getName().equals(another.getName());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.getClass().hashCode() + this.getName().hashCode();
	}
	
	/**
	 * A set but empty value is treated the same as a missing one.
	 */
	private String getProperty(final String key, final String defaultValue) {
		try {
			String value = System.getProperty(key);
			if (value == null || value.length() <= 0) { return defaultValue; }
			return value;
		} catch (Exception e) { return defaultValue; }
	}
	
	/**
	 * A missing or empty value, unparsable text such as "abc", or any exception from reading the
	 * property all fall back to defaultValue.
	 */
	private int getProperty(final String key, final int defaultValue) {
		try {
			String value = System.getProperty(key);
			if (value == null || value.length() <= 0) { return defaultValue; }
			return Integer.parseInt(value);
		} catch (Exception e) { return defaultValue; }
	}

	/**
	 * クライアント・サーバ設定
	 */
	public void configure() {
		configureForClient();
		configureForServer();
	}
	
	private volatile int rmiPort = 0;
	
	/**
	 * RMIポート番号を取得します。
	 * 
	 * ソケットファクトリー毎の設定値、ソケットファクトリー共通の設定値とチェックし优先度でＲＭＩポート番号を決定します。
	 * どれも設定されていない場合はデフォルト値となります。
	 * 
	 * @return RMIポート番号
	 */
	public final synchronized int getRMIPort() {
		try {
			// Resolves only while no positive port is cached. The common key is read first and the
			// name key defaults to its result; for example, with
			// com.belnonex.storagesoft.rmi.port=30000 and app.port unset, the name app gets 30000.
			if (this.rmiPort <= 0) {
				int port = getRMIPortProperty(KEY_RMI_PORT, DEFAULT_RMI_PORT);
				this.rmiPort = port;
				getLogger().info(KEY_RMI_PORT + "=" + this.rmiPort);

				String key = this.getName() + SUBKEY_RMI_PORT;
				// For the package name, the name key is the common key itself, so the second read
				// is skipped.
				if (!KEY_RMI_PORT.equals(key)) {
					port = getRMIPortProperty(key, port);
					this.rmiPort = port;
					getLogger().info(key + '=' + this.rmiPort);
				}
			}
		} catch (Throwable t) {
		}
		// Any throwable during resolution is swallowed, and a port that is still not positive
		// falls back to the default.
		return this.rmiPort > 0 ? this.rmiPort : DEFAULT_RMI_PORT;
	}

	private int getRMIPortProperty(final String key, final int defaultPort) {
		int port = getProperty(key, defaultPort);
		// A non-positive configured value, such as 0, is replaced by the default and written back
		// to the system property, so later reads of that key see the default.
		if (port <= 0) {
			port = defaultPort;
			System.setProperty(key, String.valueOf(port));
		}
		return port;
	}

	// クライアント・ソケットタイムアウトの設定値
	private static final String SUBKEY_CLIENT_CONNECT_TIMEOUT
			= ".client.connect.timeout";
	private static final String SUBKEY_CLIENT_SOCKET_TIMEOUT
			= ".client.socket.timeout";
	public static final String KEY_CLIENT_CONNECT_TIMEOUT
			= "com.belnonex.storagesoft.rmi.client.connect.timeout";
	public static final String KEY_CLIENT_SOCKET_TIMEOUT
			= "com.belnonex.storagesoft.rmi.client.socket.timeout";
	/** クライアント・ソケット・コネクトタイムアウトのデフォルト値 */
	private static final int DEFAULT_CONNECT_TIMEOUT = 5000;
	/** クライアント・ソケットデータ待機タイムアウトのデフォルト値 */
	private static final int DEFAULT_SOCKET_TIMEOUT = 0;

	/** クライアント・ソケット・コネクトタイムアウト [ms] */
	private volatile int connectTimeout = DEFAULT_CONNECT_TIMEOUT;
	/** クライアント・ソケットデータ待機タイムアウト [ms] */
	private volatile int socketTimeout = DEFAULT_SOCKET_TIMEOUT;

	/**
	 * クライアント・ソケットコネクトタイムアウト設定値定義へのアクセサ
	 * @return クライアント・ソケットコネクトタイムアウト設定値
	 */
	public int getConnectTimeout() { return connectTimeout; }
	/**
	 * クライアント・ソケット・データ待機タイムアウト設定値定義へのアクセサ
	 * @return クライアント・ソケット・データ待機タイムアウト設定値
	 */
	public int getSocketTimeout() { return socketTimeout; }

	/**
	 * クライアント設定
	 */
	private void configureForClient() {
		// クライアントタイムアウト設定値取得(default)
		connectTimeout = getProperty(KEY_CLIENT_CONNECT_TIMEOUT,
				DEFAULT_CONNECT_TIMEOUT);
		socketTimeout = getProperty(KEY_CLIENT_SOCKET_TIMEOUT,
				DEFAULT_SOCKET_TIMEOUT);
		getLogger().info(
				KEY_CLIENT_CONNECT_TIMEOUT + '=' + connectTimeout);
		getLogger().info(
				KEY_CLIENT_SOCKET_TIMEOUT + '=' + socketTimeout);
		// クライアントタイムアウト設定値取得( name 指定)
		connectTimeout = getProperty(getName()
				+ SUBKEY_CLIENT_CONNECT_TIMEOUT,
				connectTimeout);
		// Each name-level read defaults to the value just resolved from the common key. For
		// example, with a common socket timeout of 2000 and no name key, the name keeps 2000; a
		// value of 0 means reads have no timeout.
		socketTimeout = getProperty(getName()
				+ SUBKEY_CLIENT_SOCKET_TIMEOUT, socketTimeout);
		getLogger().info(
				getName() + SUBKEY_CLIENT_CONNECT_TIMEOUT
						+ '=' + connectTimeout);
		getLogger().info(
				getName() + SUBKEY_CLIENT_SOCKET_TIMEOUT
						+ '=' + socketTimeout);
	}

	// サーバソケットのBACKLOG値の設定値
	private static final String SUBKEY_SERVER_BACK_LOG = ".server.backlog";
	private static final String SUBKEY_SERVER_BIND_HOST = ".server.bindhost";
	public static final String KEY_SERVER_BACK_LOG
			= "com.belnonex.storagesoft.rmi.server.backlog";
	public static final String KEY_SERVER_BIND_HOST
			= "com.belnonex.storagesoft.rmi.server.bindhost";
	/** サーバソケットのデフォルトBACKLOG値 */
	private static final int DEFAULT_BACK_LOG = 0;
	private static final String DEFAULT_BIND_HOST = "127.0.0.1";

	/** サーバソケットのBACKLOG値 */
	private volatile int backLog = DEFAULT_BACK_LOG;
	/**
	 * Defaults to the loopback address. A set but empty property also yields this default, because
	 * empty values count as absent.
	 */
	private volatile String bindHost = DEFAULT_BIND_HOST;

	/**
	 * サーバソケットのBACKLOG値の設定値定義へのアクセサ
	 * @return BACKLOG値
	 */
	public int getBackLog() { return backLog; }
	public String getBindHost() { return bindHost; }

	/**
	 * サーバ設定
	 */
	private void configureForServer() {
		// BackLog値の設定取得(default)
		backLog = getProperty(KEY_SERVER_BACK_LOG, DEFAULT_BACK_LOG);
		bindHost = getProperty(KEY_SERVER_BIND_HOST, DEFAULT_BIND_HOST);
		getLogger().info(
				KEY_SERVER_BACK_LOG + '=' + backLog);
		getLogger().info(
				KEY_SERVER_BIND_HOST + '=' + bindHost);
		// BackLog値の設定取得(name 指定)
		backLog = getProperty(getName()
				+ SUBKEY_SERVER_BACK_LOG, backLog);
		bindHost = getProperty(getName()
				+ SUBKEY_SERVER_BIND_HOST, bindHost);
		getLogger().info(
				getName() + SUBKEY_SERVER_BACK_LOG
						+ '=' + backLog);
		getLogger().info(
				getName() + SUBKEY_SERVER_BIND_HOST
						+ '=' + bindHost);
		// The resolved bind host becomes the JVM-wide java.rmi.server.hostname, so whichever name
		// was configured last decides the host written into exported stubs.
		System.setProperty("java.rmi.server.hostname", bindHost);
	}

	
}
