/*
 * Server-side remote object that exports one Service through RMI on a given port and socket
 * factories, and binds or unbinds itself in a registry under the service's name. Clients first
 * call connect for a handshake, then invokeMethod with a container. Both refuse to run while the
 * composer's ready flag is false. invokeMethod dispatches the container's method name and payload
 * to the wrapped Service and reuses the same container for the result, turning unexpected failures
 * into ServiceExceptions.
 */
package com.belnonex.storagesoft.svc.protocol.rmi;

import com.belnonex.storagesoft.svc.Service;
import com.belnonex.storagesoft.svc.ServiceException;
import com.belnonex.storagesoft.svc.ServiceExceptionFactory;
import com.belnonex.storagesoft.svc.ServiceUtility;
import com.belnonex.storagesoft.sys.MessageException;

import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * <p>
 * RMIサービス実装クラス(非公開). <br>
 * サービスをRMI経由で他のVMに提供します。<br>
 * シングルトンにはしません。<br>
 * インスタンスはcreateImpl()で生成します。
 */
final class RMIServiceImpl extends UnicastRemoteObject implements RMIService {
	/**
	 * Transient; these fields are used only on the server side, by rebind, unbind and dispatch.
	 */
	private final transient Service service;
	private final transient Registry registry;

	// ------------------------------------------------------------------------

	private static Logger getLogger() {
		return ServiceUtility.getLogger();
	}

	// ------------------------------------------------------------------------

	/**
	 * @param service 公開するサービス
	 * @param registry 登録先のレジストリ
	 * @param port エクスポートするポート
	 * @param csf クライアントソケットファクトリ
	 * @param ssf サーバソケットファクトリ
	 * @return 生成したインスタンス
	 * @throws RemoteException エクスポートに失敗した場合
	 */
	public static RMIServiceImpl createImpl(Service service, Registry registry, int port,
			RMIClientSocketFactory csf, RMIServerSocketFactory ssf) throws RemoteException {
		return new RMIServiceImpl(service, registry, port, csf, ssf);
	}

	/**
	 * コンストラクタ。
	 */
	private RMIServiceImpl(Service service, Registry registry, int port, RMIClientSocketFactory csf,
			RMIServerSocketFactory ssf) throws RemoteException {
		// The UnicastRemoteObject constructor exports the object at once, so a RemoteException
		// here means the export on this port and these factories failed.
		super(port, csf, ssf);
		this.registry = registry;
		this.service = service;
	}

	// ------------------------------------------------------------------------

	/**
	 * サービス・オブジェクトを返します。
	 */
	private Service getService() {
		return this.service;
	}

	/**
	 * レジストリオブジェクトを返します。
	 *
	 * @return RMIレジストリオブジェクト。
	 */
	private Registry getRegistry() {
		return this.registry;
	}

	/**
	 * サービス名を返します。
	 */
	private String getName() {
		return getService().getName();
	}

	// ------------------------------------------------------------------------

	/**
	 * このインスタンスをレジストリに登録(再登録)します。<br>
	 * rebindを使用して登録します。<br>
	 * 成功すれば以後、クライアントはlookupでオブジェクトを取得できます。
	 */
	void rebind() throws AlreadyBoundException, RemoteException {
		// Registry.rebind replaces any object already bound under the name instead of failing on
		// it.
		getRegistry().rebind(getService().getServiceName(), this);
	}

	/**
	 * このインスタンスをレジストリから削除します。<br>
	 */
	void unbind() throws NotBoundException, RemoteException {
		// Fails with NotBoundException when the name has no binding; closeRemoteService then logs
		// it and keeps its map entry.
		getRegistry().unbind(getService().getServiceName());
	}

	// ------------------------------------------------------------------------

	/**
	 * クライアントからの接続を受け付け、サーバのIDを返します。
	 */
	public String connect(long clientTime, String clientID, String serverID)
			throws ServiceException {
		if (RMIServerComposer.getComposer().isNotReady()) {
			ServiceException se = ServiceExceptionFactory.notReady();
			se.log(getLogger());
			throw se;
		}

		// Slot 0 ends up holding the returned server ID and slot 2 the connected or re-connected
		// label.
		Object[] params = new Object[]{serverID, getName(), "", clientID,
				new Date(clientTime).toString()};

		// クライアントが前回のサーバIDを持っていれば再接続として、そのIDをそのまま返す。
		// 持っていなければ新規接続として、このVMのIDを返す。
		if (serverID != null && serverID.length() > 0) {
			params[2] = "re-connected";
		} else {
			// For example, a client sending null or "" gets this VM's ID, while a client sending
			// an earlier ID gets that same ID back without any check against this VM.
			serverID = ServiceUtility.VMID;
			params[0] = serverID;
			params[2] = "connected";
		}
		getLogger().log(Level.INFO, "[{0}] {1} is {2} from client[{3}({4})])", params);
		return serverID;
	}

	// ------------------------------------------------------------------------

	/**
	 * リモートメソッドを実行します。 <br>
	 * コンテナに格納された名前, メッセージを元に
	 * 内部サービス呼び出しを行います。
	 */
	public RMIMessageContainer invokeMethod(RMIMessageContainer container)
			throws MessageException {
		if (RMIServerComposer.getComposer().isNotReady()) {
			ServiceException se = ServiceExceptionFactory.notReady();
			se.log(getLogger());
			throw se;
		}

		// If container is null, the NullPointerException is handled below and the log keeps these
		// "unknown" values.
		String serverID = ServiceUtility.VMID;
		String clientID = 	"unknown";
		String tname = Thread.currentThread().getName();
		String methodName = "unknown";
		// デバッグログメッセージ：
		// 通常運用では基本表示しない
		String logMsg = "[{0}] {1}#{2} on {3} from client[{4}]...";
		Object[] logParams = new Object[]{serverID, getName(), methodName, tname, clientID};
		Throwable thrown = null;

		try {
			clientID = container.getClientID();
			methodName = container.getMethodName();
			Object param = container.getMessage();
			logParams[2] = methodName;
			logParams[4] = clientID;
			getLogger().log(Level.FINEST, logMsg, logParams);
			Object result = getService().invokeMethod(methodName, param);
			// The request container is reused, so the client and method fields of the reply echo
			// the request.
			container.setMessage(result);
			return container;
		} catch (MessageException e) {
			thrown = e;
			throw e;
		} catch (RuntimeException e) {
			// A runtime failure that wraps a MessageException is unwrapped so the client gets the
			// application error. Any other failure becomes a generic ServiceException with only
			// its message and no cause attached.
			MessageException me = getMessageException(e);
			if (me != null) {
				thrown = me;
				throw me;
			}
			thrown = e;
			throw ServiceExceptionFactory.unexpected(e.getMessage(), null);
		} catch (Error e) {
			MessageException me = getMessageException(e);
			if (me != null) {
				thrown = me;
				throw me;
			}

			thrown = e;
			throw ServiceExceptionFactory.unexpected(e.getMessage(), null);
		} finally {
			if (thrown == null) {
				getLogger().log(Level.FINEST, (logMsg + "done"), logParams);
			} else {
				LogRecord record = new LogRecord(Level.SEVERE, (logMsg + "failed"));
				record.setParameters(logParams);
				if (!(thrown instanceof MessageException)) {
					// Don't log(getLogger()) MessageException.
					record.setThrown(thrown);
				}
				getLogger().log(record);
			}
		}
	}

	private static MessageException getMessageException(Throwable th) {

		// Only throwables whose class is in an org.jruby package are unwrapped, following the
		// cause chain recursively. For example, a JRuby exception whose cause is another JRuby
		// exception wrapping a MessageException returns that MessageException. Any other throwable
		// is returned only if it is itself a MessageException.
		String name = th.getClass().getName();
		// JRubyの例外は原因を辿ってMessageExceptionを探す
		if (name != null && name.startsWith("org.jruby.")) {
			Throwable cause = th.getCause();

			if (cause instanceof MessageException) {
				return (MessageException) cause;
			} else if (cause != null) {
				return getMessageException(cause);
			} else {
				return null;
			}
		}

		if (th instanceof MessageException) {
			return (MessageException) th;
		}

		return null;
	}

}
