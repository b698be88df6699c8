/*
 * Base for locally invoked services that dispatch calls by method name to registered
 * ServiceMethodBase objects. Subclasses register methods through putMethod into a name-keyed table
 * guarded by a private lock, and invokeMethod looks a method up with getMethod and calls its
 * invoke, logging the start and then completion or failure. The short name returned by getName is
 * fixed at construction from the concrete class name.
 */
package com.belnonex.storagesoft.svc;

import com.belnonex.storagesoft.sys.MessageException;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 抽象サービスクラス
 */
public abstract class DirectServiceBase extends ServiceBase {
	
	public static Logger getLogger () {
		return ServiceUtility.getLogger();
	}
	
	protected DirectServiceBase() {
		this(false);
	}
	protected DirectServiceBase(boolean remotable) {
		this.remotable = remotable;
		// getServiceName yields the concrete class's full name, and the String overload strips
		// everything up to the last dot, so com.example.FooService becomes FooService.
		this.serviceName = ServiceUtility.getShortClassName(getServiceName());
	}
	private final Object mutex = new Object();
	private final Map<String, ServiceMethodBase> methodMap = new HashMap<String, ServiceMethodBase>();
	private final String serviceName;
	private final boolean remotable;
	protected final boolean isRemotable() { return remotable; }
	protected final void putMethod(ServiceMethodBase method) {
		this.putMethod(method.getName(), method);
	}
	protected final void putMethod(String name, ServiceMethodBase method) {
		synchronized(mutex) {
			// A null or empty name is logged and dropped. For a duplicate name the first
			// registration stays and the newcomer is only logged.
			if(name != null && name.length() > 0) {
				if(!methodMap.containsKey(name)) {
					getLogger().log(Level.FINEST, "Put Method: {0}", method);
					methodMap.put(name, method);
				} else {
					getLogger().log(Level.SEVERE, "Collision Method: {0}", method);
				}
			} else {
				getLogger().severe("No method name specified");
			}
		}
	}
	protected final ServiceMethodBase getMethod(String name) throws ServiceException {
		ServiceMethodBase method;
		synchronized(mutex) {
			method = methodMap.get(name);
			if(method == null) {
				ServiceException se = ServiceExceptionFactory.noSuchMethod(getServiceName(), name);
				se.log(getLogger());
				throw se;
			}
		}
		return method;
	}
	
	public final String getName() {
		return serviceName;
	}
	public final String getServiceName() {
		return getClass().getName();
	}
	public final Object invokeMethod(String name, Object param) throws MessageException {
		boolean isSucceeded = false;
		getLogger().finest(getServiceName() + "#" + name + "()...");
		try {
			ServiceMethodBase method = getMethod(name);
			Object result = method.invoke(param);
			isSucceeded = true;
			return result;
		} finally {
			// Any exception, whether from the lookup or from the method, leaves the flag false, so
			// the failure is logged at SEVERE and then propagates unchanged.
			if(isSucceeded == true) {
				getLogger().finest(getServiceName() + "#" + name + "()...done");
			} else {
				getLogger().severe(getServiceName() + "#" + name + "()...failed");
			}
		}
	}
}
