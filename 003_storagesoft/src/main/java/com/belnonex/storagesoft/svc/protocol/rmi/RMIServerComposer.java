/*
 * Process-wide holder of server-side RMI exports. It creates an RMIServiceImpl for a Service,
 * binds it in the given Registry and keeps it under the service name, so closeRemoteService can
 * later unbind it by that name. It also holds a volatile ready flag that RMIServiceImpl checks on
 * each connect and invokeMethod. Remote calls are refused while the flag is false, so setReady
 * must run before clients can use an opened service. Opening and closing are serialized on the
 * map.
 */
package com.belnonex.storagesoft.svc.protocol.rmi;

import com.belnonex.storagesoft.rmi.RMIConfiguration;
import com.belnonex.storagesoft.rmi.RMIUtility;
import com.belnonex.storagesoft.svc.Service;
import com.belnonex.storagesoft.svc.ServiceException;
import com.belnonex.storagesoft.svc.ServiceExceptionFactory;
import com.belnonex.storagesoft.svc.ServiceUtility;

import java.rmi.AlreadyBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * RMI機能を提供する。
 */
public final class RMIServerComposer {
	static Logger getLogger() {
		return ServiceUtility.getLogger();
	}

	// singleton pattern
	private final static RMIServerComposer DEFAULT_COMPOSER = new RMIServerComposer();

	public final static RMIServerComposer getComposer() {
		return DEFAULT_COMPOSER;
	}

	/**
	 * サービス名をキーとした公開中のリモートサービスのマップ
	 */
	private final Map<String, RMIServiceImpl> remoteServiceMap = new HashMap<String, RMIServiceImpl>();

	// constructor
	private RMIServerComposer() {
	}

	/**
	 * Starts false, so every remote call fails as not ready until setReady is called.
	 */
	private volatile boolean isReady = false;

	public boolean isReady() {
		return isReady;
	}

	public boolean isNotReady() {
		return !isReady;
	}

	public void setReady() {
		isReady = true;
	}

	public void setNotReady() {
		isReady = false;
	}

	/*--------------------------------------------------------------------------------*/
	public void openRemoteService(Service service, Registry registry) throws ServiceException {
		openRemoteService(service, registry, 0);
	}

	public void openRemoteService(Service service, Registry registry, int port) throws ServiceException {
		synchronized (remoteServiceMap) {
			try {
				// A port of zero or below means the configured one is used; for example, -1 or the
				// 0 passed by the two-argument form becomes RMIConfiguration's RMI port before any
				// socket factory is built.
				if (port <= 0) {
					port = RMIConfiguration.getInstance().getRMIPort();
				}
				RMIClientSocketFactory csf = RMIUtility.createClientSocketFactory();
				RMIServerSocketFactory ssf = RMIUtility.createServerSocketFactory(port);
				RMIServiceImpl impl = RMIServiceImpl.createImpl(service, registry, port, csf, ssf);
				impl.rebind();
				// The entry is stored only after rebind succeeds. A second open under the same
				// name overwrites the map entry, so only the newer impl can be closed by name.
				remoteServiceMap.put(service.getServiceName(), impl);
				getLogger().log(Level.INFO, "The RMI Service is ready: {0}", service.getServiceName());
			} catch (RemoteException e) {
				// Both failure kinds are logged and wrapped into the same ServiceException, and
				// the map is left unchanged.
				ServiceException se = ServiceExceptionFactory.remoteServiceFailed(service.getServiceName(), e);
				se.log(getLogger());
				throw se;
			} catch (AlreadyBoundException e) {
				ServiceException se = ServiceExceptionFactory.remoteServiceFailed(service.getServiceName(), e);
				se.log(getLogger());
				throw se;
			}
		}
	}

	public void closeRemoteService(String name) {
		synchronized (remoteServiceMap) {
			try {
				// An unknown name does nothing. If unbind throws, the entry stays in the map
				// because removal comes after it, and the error is only logged as a warning.
				RMIServiceImpl impl = remoteServiceMap.get(name);
				if (impl != null) {
					impl.unbind();
					remoteServiceMap.remove(name);
				}
			} catch (Exception e) {
				getLogger().log(Level.WARNING, "Ignored", e);
			}
		}
	}

}
