/*
 * Supplies services that run in this JVM by instantiating a named class through reflection and
 * caching one instance per name. One shared provider is handed out whatever properties are passed.
 * getService coordinates threads through a static lock and a set of names being loaded, so
 * concurrent requests for the same name wait for a single load instead of creating duplicates.
 */
package com.belnonex.storagesoft.svc;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * ローカル提供サービスの実装
 */
final class DirectServiceProvider implements ServiceProvider {
	private static final String TYPE = "direct";
	private static final Logger getLogger() { return ServiceUtility.getLogger(); }
	private static final DirectServiceProvider DEFAULT_PROVIDER = new DirectServiceProvider();
	static final DirectServiceProvider createProvider(Map properties) {
		return DEFAULT_PROVIDER;
	}
	private static final Object mutex = new Object();
	private static final Set<String> loadingClasses = new HashSet<String>();
	private final Map<String, Service> serviceMap = new HashMap<String, Service>();
	private static final long LOADING_WAIT_TIMER = 5 * 1000L;
	private DirectServiceProvider() {
	}
	public String getType() { return TYPE; }
	public boolean equals(Object obj) {
		return (this == obj);
	}
	public int hashCode() {
		return this.getClass().hashCode() + this.getClass().getName().hashCode();
	}
	/**
	 * サービスの取得
	 * サービスを内部管理テーブルに保留する
	 */
	public Service getService(String name) throws ServiceException {
		boolean isLoading = false;
		try {
			synchronized (mutex) {
				mutex.notifyAll();
				// 他スレッドがロード中の間は待機する
				while (loadingClasses.contains(name)) {
					// The timed wait returns at least every five seconds and the loop re-checks
					// the set, so a waiter proceeds once the loading thread clears the name in its
					// finally block.
					mutex.wait(LOADING_WAIT_TIMER);
				}
				Service svc = serviceMap.get(name);
				if (svc != null) {
					return svc;
				}
				isLoading = true;
				loadingClasses.add(name);
			}
			// Loading runs outside the lock so other names can proceed meanwhile. The class needs
			// an accessible no-argument constructor.
			Class clazz = Class.forName(name);
			Object obj = clazz.newInstance();
			synchronized (mutex) {
				if (!(obj instanceof Service)) {
					ServiceException se = ServiceExceptionFactory.noSuchService(name);
					se.log(getLogger());
					throw se;
				}
				Service svc = (Service) obj;
				serviceMap.put(name, svc);
				return svc;
			}
		} catch (ServiceException e) {
			throw e;
		}
		catch (ClassNotFoundException e) {
			ServiceException se = ServiceExceptionFactory.noSuchService(name, e);
			se.log(getLogger());
			throw se;
		}
		catch (Exception e) {
			ServiceException se = ServiceExceptionFactory.unexpected(name, e);
			se.log(getLogger());
			throw se;
		}
		finally {
			synchronized (mutex) {
				mutex.notifyAll();
				// Only the thread that marked the name clears it, so a thread that returned a
				// cached instance leaves another thread's load untouched.
				if (isLoading == true) {
					loadingClasses.remove(name);
				}
			}
		}
	}
}
