/*
 * Creates service providers from a type string and hands each provider the factory's property map.
 * Each createFactory call gives a fresh factory with its own synchronized map. The lock in
 * createProvider is static, so provider creation is serialised across all factories.
 */
package com.belnonex.storagesoft.svc;

import com.belnonex.storagesoft.svc.protocol.rmi.RMIServiceProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * サービス提供クラスのファクトリー
 */
public final class ServiceProviderFactory {
	/**
	 * ファクトリーインスタンスの生成
	 */
	public static ServiceProviderFactory createFactory() {
		return new ServiceProviderFactory();
	}
	private static final Object mutex = new Object();
	private final Map<String, Object> propertyMap = Collections.synchronizedMap(new HashMap<String, Object>());
	private ServiceProviderFactory() {
	}
	/**
	 * 属性の設定
	 */
	public void setProperty(String key, Object value) {
		// Delegates to ServiceUtility.setValue, which ignores a null key or a null value, so a
		// property cannot be removed this way.
		ServiceUtility.setValue(propertyMap, key, value);
	}
	public void setProperty(String key, int value) {
		ServiceUtility.setValue(propertyMap, key, value);
	}
	public void setProperty(String key, long value) {
		ServiceUtility.setValue(propertyMap, key, value);
	}
	public void setProperty(String key, boolean value) {
		ServiceUtility.setValue(propertyMap, key, value);
	}
	/**
	 * サービス提供クラスの生成
	 */
	public ServiceProvider createProvider(String type) throws ServiceException {
		synchronized(mutex) {
			if("direct".equals(type)) {
				// ローカル提供
				return DirectServiceProvider.createProvider(propertyMap);
			}
			if("remote".equals(type)) {
				// リモート提供
				return RMIServiceProvider.createProvider(propertyMap);
			}
			if("java.rmi".equals(type)) {
				// RMI提供
				return RMIServiceProvider.createProvider(propertyMap);
			}
			// Any other type, including null, is logged and then thrown as an unknown provider
			// type.
			ServiceException se = ServiceExceptionFactory.unknownProviderType(type);
			se.log(ServiceUtility.getLogger());
			throw se;
		}
	}
}
