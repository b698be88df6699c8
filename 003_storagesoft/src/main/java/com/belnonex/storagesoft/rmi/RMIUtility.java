package com.belnonex.storagesoft.rmi;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * RMIに関するユーティリティです。
 * タイムアウト値を設定します。<br>
 * サーバ側とクライアント側で次のプロパティよりタイムアウト値を設定します。
 * <br><br>
 * クライアント<br>
 * <table>
 *   <tr><td>com.belnonex.storagesoft.rmi.client.connect.timeout</td><td>connectタイムアウト値[ms]</td></tr>
 *   <tr><td>com.belnonex.storagesoft.rmi.client.socket.timeout</td><td>ソケットタイムアウト値[ms]</td></tr>
 * </table>
 * サーバ<br>
 * <table>
 *   <tr><td>com.belnonex.storagesoft.rmi.server.backlog</td><td>BackLog値</td></tr>
 * </table>
 * 
 */
public final class RMIUtility {
	/** 隠避コンストラクタ */
	private RMIUtility() { }
	
	// クライアント用ソケットファクトリ
	private final static RMIClientSocketFactory CLIENT_SOCKET_FACTORY 
			= new PlainClientSocketFactory(RMIUtility.class.getPackage().getName()); 

	/**
	 * 平文による接続用クライアントソケットファクトリを生成します。
	 * 
	 * @return クライアントソケットファクトリ
	 */
	public static RMIClientSocketFactory createClientSocketFactory() {
		// One shared instance for the package name. It is equal to any factory the overload below
		// makes with that name.
		return CLIENT_SOCKET_FACTORY;
	}
	
	/**
	 * 平文による接続用クライアントソケットファクトリを生成します。
	 * 
	 * @param name 名前
	 * @return クライアントソケットファクトリ
	 */
	public static RMIClientSocketFactory createClientSocketFactory(final String name) {
		return new PlainClientSocketFactory(name);
	}

	// サーバ用ソケットファクトリ
	private static final Map<String, PlainServerSocketFactory> ssfMap =
			new WeakHashMap<String, PlainServerSocketFactory>();
	
	/**
	 * 平文による接続用サーバソケットファクトリを生成します。
	 * 
	 * @param port RMIポート番号。0以下はシステムデフォルト
	 * @return サーバソケットファクトリ
	 */
	public static RMIServerSocketFactory createServerSocketFactory(final int port) {
		String name = RMIUtility.class.getPackage().getName();
		return createServerSocketFactory(port, name);
	}
	
	/**
	 * 平文による接続用サーバソケットファクトリを生成します。
	 * 
	 * @param port RMIポート番号。0以下はシステムデフォルト
	 * @param name 名前
	 * @return サーバソケットファクトリ
	 */
	public static RMIServerSocketFactory createServerSocketFactory(final int port, final String name) {
		// Negative ports are stored as 0, so -1 and 0 share one factory under a key such as
		// "app:0", and both defer to the port RMI requests.
		int newPort = port < 0 ? 0 : port;
		String key = new StringBuilder(String.valueOf(name)).append(':').append(newPort).toString();
		// The key string is referenced only by this weak map. An entry can therefore vanish at any
		// garbage collection and a new, equal factory be made, so callers must rely on equals, not
		// identity.
		synchronized (ssfMap) {
			PlainServerSocketFactory ssf = ssfMap.get(key);
			if (ssf == null) {
				ssf = new PlainServerSocketFactory(newPort, name);
				ssfMap.put(key, ssf);
			}
			return ssf;
		}
	}
	
	/**
	 * RMIレジストリを生成します。
	 * 
	 * @param port RMIポート番号。0以下はシステムデフォルト
	 * @return RMIレジストリ
	 * @throws RemoteException 作成に失敗した場合に発生します。
	 */
	public static Registry createRegistry(final int port) throws RemoteException {
		// The same port goes to both the registry and the server factory, so a positive port is
		// bound by the factory whatever RMI passes in.
		return LocateRegistry.createRegistry(port, 
				createClientSocketFactory(), createServerSocketFactory(port));
	}
	
	/**
	 * RMIレジストリを生成します。
	 * 
	 * @param port RMIポート番号。0以下はシステムデフォルト
	 * @param name 名前
	 * @return RMIレジストリ
	 * @throws RemoteException 作成に失敗した場合に発生します。
	 */
	public static Registry createRegistry(final int port, final String name) throws RemoteException {
		return LocateRegistry.createRegistry(port,
				createClientSocketFactory(name), createServerSocketFactory(port, name));
	}
	
	/**
	 * RMIレジストリを取得します。
	 * 
	 * @param port RMIポート番号。0はシステムデフォルト
	 * @return RMIレジストリ
	 * @throws RemoteException 取得に失敗した場合に発生します。
	 */
	public static Registry getRegistry(final int port) throws RemoteException {
		// A null host means the local host.
		return LocateRegistry.getRegistry(null, port, createClientSocketFactory());
	}
	
	/**
	 * RMIレジストリを取得します。
	 * 
	 * @param port RMIポート番号。0はシステムデフォルト
	 * @param name 名前
	 * @return RMIレジストリ
	 * @throws RemoteException 取得に失敗した場合に発生します。
	 */
	public static Registry getRegistry(final int port, final String name) throws RemoteException {
		return LocateRegistry.getRegistry(null, port, createClientSocketFactory(name));
	}
	
	/**
	 * RMIレジストリを取得します。
	 * 
	 * @param host ホスト名
	 * @param port RMIポート番号。0はシステムデフォルト
	 * @return RMIレジストリ
	 * @throws RemoteException 取得に失敗した場合に発生します。
	 */
	public static Registry getRegistry(final String host, final int port) throws RemoteException {
		return LocateRegistry.getRegistry(host, port, createClientSocketFactory());
	}
	
	/**
	 * RMIレジストリを取得します。
	 * 
	 * @param host ホスト名
	 * @param port RMIポート番号。0はシステムデフォルト
	 * @param name 名前
	 * @return RMIレジストリ
	 * @throws RemoteException 取得に失敗した場合に発生します。
	 */
	public static Registry getRegistry(final String host, final int port, final String name) throws RemoteException {
		return LocateRegistry.getRegistry(host, port, createClientSocketFactory(name));
	}
}
