/*
 * ServiceProvider of type java.rmi that holds one remote host and port and hands out a new
 * RMIServiceAdapter on each getService call. It also keeps a shared disconnect timestamp: an
 * adapter that loses its connection stamps it, and each adapter made here compares it with its own
 * connect time to decide whether to reconnect. Two providers are equal when they have the same
 * host and port.
 */
package com.belnonex.storagesoft.svc.protocol.rmi;

import com.belnonex.storagesoft.rmi.RMIConfiguration;
import com.belnonex.storagesoft.svc.Service;
import com.belnonex.storagesoft.svc.ServiceException;
import com.belnonex.storagesoft.svc.ServiceExceptionFactory;
import com.belnonex.storagesoft.svc.ServiceProvider;
import com.belnonex.storagesoft.svc.ServiceUtility;

import java.util.Map;
import java.util.logging.Logger;

/**
 * RMIService用のファクトリ実装。
 */
public final class RMIServiceProvider implements ServiceProvider {
	// ------------------------------------------------------------------------
	private final static String TYPE = "java.rmi";

	private static Logger getLogger() {
		return ServiceUtility.getLogger();
	}

	// ------------------------------------------------------------------------
	public final static RMIServiceProvider createProvider(Map<String, Object> propertyMap)
			throws ServiceException {
		// For example, properties with no port give 0, which is replaced by the configured RMI
		// port; a missing or empty host is rejected below.
		String host = ServiceUtility.getValue(propertyMap, "host", "");
		int port = ServiceUtility.getValue(propertyMap, "port", 0);
		if (port <= 0) {
			// デフォルト値はRMIConfigurationに指定されている。
			port = RMIConfiguration.getInstance().getRMIPort();
		}

		if (host == null || host.length() <= 0) {
			ServiceException se = ServiceExceptionFactory.illegalArgument("host");
			se.log(getLogger());
			throw se;
		}
		// Reached only if the configured port itself is negative, because non-positive inputs were
		// already replaced.
		if (port < 0) {
			ServiceException se = ServiceExceptionFactory.illegalArgument("port");
			se.log(getLogger());
			throw se;
		}

		return new RMIServiceProvider(host, port);
	}

	// ------------------------------------------------------------------------

	// RMIServiceAdapterの接続先
	private final String host;
	private final int port;
	/**
	 * Stays 0 until some adapter fails; every adapter sharing this provider reads it.
	 */
	private volatile long disconnectedTime = 0;

	// ------------------------------------------------------------------------
	private RMIServiceProvider(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/* ---------------------------------------------------------------------- */
	String getHost() {
		return this.host;
	}

	int getPort() {
		return this.port;
	}

	/* ********************************************************************** */
	void setDisconnectedTime() {
		this.disconnectedTime = System.currentTimeMillis();
	}

	long getDisconnectedTime() {
		return this.disconnectedTime;
	}

	// ------------------------------------------------------------------------
	// implementing interface ServiceProvider
	public String getType() {
		return TYPE;
	}

	/* ********************************************************************** */

	public Service getService(String serviceName) {
		// Each call returns a new adapter with its own cached stub; adapters share only this
		// provider's disconnect time.
		return new RMIServiceAdapter(this, serviceName);
	}

	/* ********************************************************************** */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (obj instanceof RMIServiceProvider) {
			RMIServiceProvider another = (RMIServiceProvider) obj;
			if (this.port != another.port) {
				return false;
			}
			// With equal ports, providers are equal when their hosts are equal or both null. This
			// matches hashCode, which counts a null host as 0.
			if (this.host != null) {
				return this.host.equals(another.host);
			}
			if (another.host == null) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getClass().hashCode() + (host != null ? host.hashCode() : 0) + port;
	}
}
