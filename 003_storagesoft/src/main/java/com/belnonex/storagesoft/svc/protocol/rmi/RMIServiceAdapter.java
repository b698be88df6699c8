/*
 * Client-side Service that forwards each invokeMethod call to a remote RMIService, which it looks
 * up by name in the registry at the provider's host and port. The remote stub is fetched lazily
 * and cached. Any failed call drops the cache and stamps a disconnect time on the shared provider,
 * so every adapter from that provider reconnects on its next call. Each handshake sends this VM's
 * ID and the server ID from the last handshake. Remote failures are turned into logged
 * ServiceExceptions.
 */
package com.belnonex.storagesoft.svc.protocol.rmi;

import com.belnonex.storagesoft.rmi.RMIUtility;
import com.belnonex.storagesoft.svc.ServiceBase;
import com.belnonex.storagesoft.svc.ServiceException;
import com.belnonex.storagesoft.svc.ServiceExceptionFactory;
import com.belnonex.storagesoft.svc.ServiceUtility;
import com.belnonex.storagesoft.sys.MessageException;

import java.rmi.ConnectException;
import java.rmi.ConnectIOException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/* ########################################
 * # RMIServiceAdapter			#
 * ########################################
 */

final class RMIServiceAdapter extends ServiceBase {
	private static Logger getLogger() {
		return ServiceUtility.getLogger();
	}

	/**
	 * Guards connect and disconnect so that the cached stub, its connect time and the server ID
	 * change together.
	 */
	private final Object mutex = new Object();

	// /----------------------------------------------------------------------/

	private final RMIServiceProvider provider;
	private final String name;
	private final String serviceName;

	// 接続先
	private final String host;
	private final int port;
	private final String clientID = ServiceUtility.VMID;
	/**
	 * Null until the first successful handshake; after that it is sent back on each reconnect, and
	 * the server returns it unchanged.
	 */
	private volatile String serverID = null;
	/**
	 * Time of the last successful connect; hasDisconnected compares it with the provider's
	 * disconnect time.
	 */
	private volatile long connectedTime = 0;
	private volatile RMIService service = null;

	// constructor
	RMIServiceAdapter(RMIServiceProvider provider, String serviceName) {
		this.provider = provider;
		this.name = ServiceUtility.getShortClassName(serviceName);
		this.serviceName = serviceName;

		// 接続先
		this.host = provider.getHost();
		this.port = provider.getPort();
	}

	// /----------------------------------------------------------------------/

	private RMIServiceProvider getProvider() {
		return provider;
	}

	private String getClientID() {
		return clientID;
	}

	private String getServerID() {
		return serverID;
	}

	// /----------------------------------------------------------------------/

	private void setConnectedTime() {
		connectedTime = System.currentTimeMillis();
	}

	private boolean hasDisconnected() {
		// Uses <=, so a disconnect stamped in the same millisecond still forces a reconnect; for
		// example, connected at 1000 with a disconnect at 1000 gives true, and with a disconnect
		// at 999 gives false.
		if (connectedTime <= getProvider().getDisconnectedTime()) {
			return true;
		}
		return false;
	}

	// /----------------------------------------------------------------------/

	private RMIService connect() throws ServiceException {
		synchronized (mutex) {
			String logMsg = "[{4}] rmi://{0}:{1}/{2} connection failure: retrying...";
			Object[] logParams = new Object[]{host, String.valueOf(port), serviceName, "connect", getClientID()};
			// The counter is post-incremented and compared with 1, so a connection error is
			// retried while retry is 0 or 1 and the third consecutive failure is thrown: three
			// attempts in all.
			int RETRY_TIMES = 1;
			for (int retry = 0; ; ) {
				try {
					if (service == null || hasDisconnected()) {
						// 未接続、または最後の接続以降にプロバイダ側で
						// 切断が記録されていれば接続し直す。
						service = tryToConnect();
						setConnectedTime();
					}
					return service;
				} catch (ServiceException e) {
					// A not-ready error is rewrapped with the connection details; other
					// ServiceExceptions, such as an unknown remote object, pass through unchanged
					// and are never retried.
					if (ServiceUtility.isNotReady(e)) {
						throw ServiceExceptionFactory.notReady(logParams, e);
					}
					throw e;
				} catch (ConnectException e) {
					if (retry++ > RETRY_TIMES) {
						ServiceException se = ServiceExceptionFactory.remoteConnectFailed(logParams, e);
						LogRecord record = new LogRecord(Level.SEVERE, logMsg + "failed");
						record.setParameters(logParams);
						record.setThrown(se);
						getLogger().log(record);
						throw se;
					}

					LogRecord record = new LogRecord(Level.WARNING, logMsg);
					record.setParameters(logParams);
					record.setThrown(e);
					getLogger().log(record);
				} catch (ConnectIOException e) {
					// Shares the retry counter with ConnectException, so a mix of the two failures
					// still totals three attempts.
					if (retry++ > RETRY_TIMES) {
						ServiceException se = ServiceExceptionFactory.remoteConnectFailed(logParams, e);
						LogRecord record = new LogRecord(Level.SEVERE, logMsg + "failed");
						record.setParameters(logParams);
						record.setThrown(se);
						getLogger().log(record);
						throw se;
					}

					LogRecord record = new LogRecord(Level.WARNING, logMsg);
					record.setParameters(logParams);
					record.setThrown(e);
					getLogger().log(record);
				} catch (NotBoundException e) {
					// service_nameがregistryに登録されてない
					// リトライしても無駄なので、ServiceExceptionに変換。
					ServiceException se = ServiceExceptionFactory.notReady(logParams, e);
					LogRecord record = new LogRecord(Level.SEVERE, logMsg + "failed");
					record.setParameters(logParams);
					record.setThrown(se);
					getLogger().log(record);
					throw se;
				} catch (RemoteException e) {
					// ここに来た場合は、リトライしない
					ServiceException se = ServiceExceptionFactory.remoteAccessFailed(logParams, e);
					se.log(getLogger());
					throw se;
				}
			}
		}
	}

	/* ********************************************************************** */

	private final RMIService tryToConnect() throws NotBoundException, RemoteException, ServiceException {
		// Looks up the service, checks its type and performs the handshake; serverID is updated
		// only when the handshake returns a non-empty ID. The failed flag lets the finally block
		// log one ok or failed line, whatever exception escapes.
		Object[] logParams = new Object[]{host, String.valueOf(port), serviceName, "connect",
				getClientID()};
		String logMsg = null;

		// The stored server ID only chooses the log wording: a first connect or a reconnect.
		if (getServerID() == null) {
			logMsg = "[{4}] Connecting to rmi://{0}:{1}/{2}...";
		} else {
			logMsg = "[{4}] Reconnecting to rmi://{0}:{1}/{2}...";
		}

		getLogger().log(Level.INFO, logMsg, logParams);
		boolean failed = true;
		try {
			Registry registry = RMIUtility.getRegistry(host, port);
			// 未登録の場合はNotBoundExceptionが投げられる。
			Remote remote = registry.lookup(serviceName);

			// RMIService以外のオブジェクトは受け付けない。
			if (!(remote instanceof RMIService)) {
				ServiceException se = ServiceExceptionFactory.unknownRemoteObject(logParams, remote);
				se.log(getLogger());
				throw se;
			}

			RMIService rmi = (RMIService) remote;
			long time = System.currentTimeMillis();
			// 前回のサーバIDを渡し、今回のサーバIDを受け取る。
			String vmid = rmi.connect(time, getClientID(), getServerID());
			// 結果IDが無い場合は例外を投げる。
			if (vmid == null || vmid.length() <= 0) {
				// As a plain RemoteException this reaches connect's last handler and is not
				// retried.
				throw new RemoteException("The return value is null.");
			}

			serverID = vmid;
			failed = false;
			return rmi;
		} finally {
			if (failed) {
				getLogger().log(Level.WARNING, logMsg + "failed", logParams);
			} else {
				getLogger().log(Level.INFO, logMsg + "ok [" + getServerID() + "]", logParams);
			}
		}
	}

	/* ********************************************************************** */

	private void disconnect() {
		synchronized (mutex) {
			// Only the first failure after a connect stamps the provider, and a second call with
			// no stub does nothing. serverID is kept, so the next handshake counts as a reconnect.
			if (service != null) {
				service = null;
				getProvider().setDisconnectedTime();
				getLogger().log(Level.INFO, "[{0}] Disconnect remote service [{1}]",
						new Object[]{getClientID(), getServerID()});
			}
		}
	}

	// /----------------------------------------------------------------------/

	public String getName() {
		return name;
	}

	public String getServiceName() {
		return serviceName;
	}

	/**
	 * Connects before the try, so a connect failure skips the timing log and does not call
	 * disconnect. It then sends a fresh container and returns the payload of the container that
	 * comes back.
	 */
	public Object invokeMethod(String name, Object param) throws MessageException {
		long time = System.currentTimeMillis();
		// connect()の内部でServiceExceptionが
		// 投げられる場合があるので注意。
		RMIService rmi = connect();
		String logMesg = "[{0}] {1}#{2}...";
		Object[] logParams = new Object[]{getClientID(), getName(), name};
		Throwable thrown = null;

		try {
			getLogger().log(Level.INFO, logMesg, logParams);
			RMIMessageContainer container = RMIMessageContainer.createContainer(getClientID(),
					name);
			container.setMessage(param);

			// リモートメソッドをコール
			Object obj = rmi.invokeMethod(container);

			// A null or foreign return value fails this test and is handled below as a
			// communication failure, which also drops the connection.
			if (!(obj instanceof RMIMessageContainer)) {
				throw new RemoteException("The return value is null.");
			}

			container = (RMIMessageContainer) obj;
			param = container.getMessage();
			return param;
		} catch (MessageException e) {
			thrown = e;
			e.log(getLogger());
			throw e;
		} catch (RemoteException e) {
			// 通信に失敗したので切断扱いにする。
			disconnect();
			// ServiceExceptionに変換して外部に流す。
			ServiceException se = ServiceExceptionFactory.remoteAccessFailed(host, port,
					serviceName, name, e);
			thrown = se;
			se.log(getLogger());
			throw se;
		} catch (RuntimeException e) {
			// remoteServiceとの
			// connectionに問題があると推測されるので切断
			// 例外はそのまま投げる。
			disconnect();
			thrown = e;
			throw e;
		} catch (Error e) {
			// remoteServiceとの
			// connectionに問題があると推測されるので切断
			// 例外はそのまま投げる。
			disconnect();
			thrown = e;
			throw e;
		} finally {
			time = System.currentTimeMillis() - time;
			// A backwards clock step could make the elapsed time negative, so it is clamped to 0
			// for the log.
			if (time < 0) {
				time = 0;
			}

			if (thrown == null) {
				getLogger().log(Level.INFO, logMesg + "done [" + time + "ms]", logParams);
			} else {
				LogRecord record = new LogRecord(Level.SEVERE, (logMesg + "failed [" + time
						+ "ms]"));
				record.setParameters(logParams);
				if (!(thrown instanceof MessageException)) {
					// Don't log(getLogger()) MessageException.
					record.setThrown(thrown);
				}
				getLogger().log(record);
			}
		}
	}
}
