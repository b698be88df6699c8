/*
 * Service-layer exception whose message is identified by a key and optional parameters. Every
 * constructor passes RESOURCES, the class's full name, to MessageException as the resource name.
 */
package com.belnonex.storagesoft.svc;

import com.belnonex.storagesoft.sys.MessageException;

/**
 * ServiceExceptionのメッセージ
 */
public final class ServiceException extends MessageException {
	public static final String RESOURCES = ServiceException.class.getName();
	/**
	 * The string constants are message keys. ServiceUtility.isNotReady and isNoSuchService
	 * recognise an exception by comparing its key with NOT_READY or NO_SUCH_SERVICE, so renaming a
	 * value changes those checks.
	 */
	public static final String UNKNOWN_PROVIDER_TYPE = "UnknownProviderType";
	public static final String NO_SUCH_SERVICE = "NoSuchService";
	public static final String NO_SUCH_METHOD = "NoSuchMethod";
	//---- RMI
	public static final String REMOTE_SERVICE_FAILED = "RemoteServiceFailed";
	public static final String REMOTE_CONNECT_FAILED = "RemoteConnectFailed";
	public static final String REMOTE_ACCESS_FAILED = "RemoteAccessFailed";
	public static final String NO_SUCH_REMOTE_SERVICE = "NoSuchRemoteService";
	public static final String UNKNOWN_REMOTE_OBJECT = "UnknownRemoteObject";
	public static final String ILLEGAL_ARGUMENT = "IllegalArgument";
	public static final String ACTIVATION_FAILED = "ActivationFailed";
	public static final String NOT_READY = "NotReady";
	public static final String UNEXPECTED = "Unexpected";
	public ServiceException(String key) {
		super(RESOURCES, key);
	}
	public ServiceException(String key, Throwable cause) {
		super(RESOURCES, key, cause);
	}
	public ServiceException(String key, Object[] params) {
		super(RESOURCES, key, params);
	}
	public ServiceException(String key, Object[] params, Throwable cause) {
		super(RESOURCES, key, params, cause);
	}
}
