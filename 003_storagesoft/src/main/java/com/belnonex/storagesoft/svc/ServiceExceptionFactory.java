/*
 * Builds ServiceException instances for each failure kind, packing the details into the parameter
 * array that goes with the message key. Callers in this package log the result with its log method
 * before throwing it, as DirectServiceBase, DirectServiceProvider and ServiceProviderFactory do.
 */
package com.belnonex.storagesoft.svc;

import java.rmi.Remote;

/**
 * ServiceExceptionのファクトリー
 */
public final class ServiceExceptionFactory {
	public static ServiceException unknownProviderType(String type) {
		// The type may be null, because ServiceProviderFactory passes it through unchecked.
		return new ServiceException(ServiceException.UNKNOWN_PROVIDER_TYPE, new Object[]{type});
	}
	public static ServiceException noSuchService(String name) {
		return new ServiceException(ServiceException.NO_SUCH_SERVICE, new Object[]{name});
	}
	public static ServiceException noSuchService(String name, Throwable th) {
		return new ServiceException(ServiceException.NO_SUCH_SERVICE, new Object[]{name}, th);
	}
	public static ServiceException noSuchMethod(String serviceName, String name) {
		return new ServiceException(ServiceException.NO_SUCH_METHOD, new Object[]{serviceName, name});
	}
	//---- RMI
	public static ServiceException remoteServiceFailed(String name, Throwable th) {
		return new ServiceException(ServiceException.REMOTE_SERVICE_FAILED, new Object[]{name}, th);
	}
	public static ServiceException remoteConnectFailed(Object[] params, Throwable th) {
		return new ServiceException(ServiceException.REMOTE_CONNECT_FAILED, params, th);
	}
	public static ServiceException remoteAccessFailed(String host, int port, String serviceName, String name, Throwable th) {
		// The port is converted to a string so that all four parameters are strings, in the order
		// host, port, service name, method name.
		return new ServiceException(ServiceException.REMOTE_ACCESS_FAILED, new Object[]{host, String.valueOf(port), serviceName, name}, th);
	}
	public static ServiceException remoteAccessFailed(Object[] params, Throwable th) {
		return new ServiceException(ServiceException.REMOTE_ACCESS_FAILED, params, th);
	}
	public static ServiceException noSuchRemoteService(Object[] params, Throwable th) {
		return new ServiceException(ServiceException.NO_SUCH_REMOTE_SERVICE, params, th);
	}
	public static ServiceException unknownRemoteObject(Object[] params, Remote remote) {
		return new ServiceException(ServiceException.UNKNOWN_REMOTE_OBJECT, params);
	}
	public static ServiceException illegalArgument(String msg) {
		return new ServiceException(ServiceException.ILLEGAL_ARGUMENT, new Object[]{msg});
	}
	public static ServiceException activationFailed(String name) {
		return new ServiceException(ServiceException.ACTIVATION_FAILED, new Object[]{name});
	}
	public static ServiceException notReady() {
		// Both parameters are fixed strings of question marks, used when the caller passes no
		// details.
		return new ServiceException(ServiceException.NOT_READY, new Object[]{"?.?.?.?", "?????"});
	}
	public static ServiceException notReady(Object[] params, Throwable th) {
		return new ServiceException(ServiceException.NOT_READY, params, th);
	}
	public static ServiceException unexpected(String msg, Throwable th) {
		return new ServiceException(ServiceException.UNEXPECTED, new Object[]{msg}, th);
	}
	public static ServiceException unexpected(Throwable th) {
		// The parameter falls back in steps. A null throwable gives "Unknown"; otherwise its
		// message is used, or its toString when the message is null or empty. For example, new
		// IllegalStateException() yields "java.lang.IllegalStateException".
		String msg = "Unknown";
		if(th != null) {
			msg = th.getMessage();
			if(msg == null || msg.length() <= 0) {
				msg = th.toString();
			}
		}
		return new ServiceException(ServiceException.UNEXPECTED, new Object[]{msg}, th);
	}
}
