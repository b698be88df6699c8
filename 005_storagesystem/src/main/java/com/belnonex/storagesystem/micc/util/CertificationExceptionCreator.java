package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.UnregisterDeviceException;
import com.belnonex.storagesystem.UserAuthorizationException;
import com.belnonex.storagesystem.UserCertificationException;

import java.net.InetAddress;

/**
 *
 * Creates user certification and authorization related exception.
 *
 */
public class CertificationExceptionCreator {

	private static void logErrorMessage(Throwable e, int messageCode, String message,
			Object... params) {

		StackTraceElement[] stackTrace = e.getStackTrace();
		String class_name = stackTrace[1].getClassName();
		String method_name = stackTrace[1].getMethodName();
		MethodName methodName = new MethodName(class_name, method_name);

		String paramskeys = "";
		if (params != null) {
			paramskeys = java.util.Arrays.toString(params);
		}

		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.severe(methodName, "messageCode=" + messageCode, "params=" + paramskeys);
		logManager.severe(methodName, message);
	}

	/**
	 * Creates the UnregisterDeviceException with message code 2001.
	 *
	 * @param user_name username
	 * @return ETL style Exception: UnregisterDeviceException
	 */
	public static UnregisterDeviceException unregisteredUsernameAndPassword(
			String user_name) {

		UnregisterDeviceException ex =  new UnregisterDeviceException(2001, 
				new Object[] { user_name });
		
		logErrorMessage(ex,
				2001,
				"Catch an UnregisterDeviceException.", 
				user_name);
				
		return ex;
	}

	/**
	 * Creates the UserAuthorizationException with message code 2002.
	 *
	 * @param user_name username
	 * @return ETL style Exception: UserAuthorizationException
	 */
	public static UserAuthorizationException hasNotAdministratorRole(String user_name) {
		UserAuthorizationException ex = new UserAuthorizationException(2002, 
				new Object[] { user_name });
		
		logErrorMessage(ex,
				2002,
				"Catch a UserAuthorizationException.",
				user_name);

		return ex;
	}

	/**
	 * Creates the UserAuthorizationException with message code 2006.
	 *
	 * @return ETL style Exception: UserAuthorizationException
	 */
	public static UserAuthorizationException cannotExecThisPrivilege() {
		UserAuthorizationException ex = new UserAuthorizationException(2006);
		
		logErrorMessage(ex, 
				2006,
				"Catch a UserAuthorizationException.");

		return ex;
	}

	/**
	 * Creates the UserAuthorizationException with message code 2009.
	 *
	 * @param ip IP
	 * @param user_name username
	 * @return ETL style Exception: UserAuthorizationException
	 */
	public static UserAuthorizationException rbacAuthorityError(InetAddress ip, 
			String user_name) {
		UserAuthorizationException ex = new UserAuthorizationException(2009, 
				new Object[] { ip.getHostAddress(), user_name });
		
		logErrorMessage(ex, 
				2009,
				"Catch a UserAuthorizationException.",
				ip.getHostAddress(), user_name);
		
		return ex;
	}

	/**
	 * Creates the UserAuthorizationException with message code 2010.
	 *
	 * @param ip IP
	 * @param user_name username
	 * @return ETL style Exception: UserAuthorizationException
	 */
	public static UserAuthorizationException changeCMAuthorityError(InetAddress ip, 
			String user_name) {
		UserAuthorizationException ex = new UserAuthorizationException(2010,
				new Object[] { ip.getHostAddress(), user_name });
		
		logErrorMessage(ex, 
				2010,
				"Catch a UserAuthorizationException.",
				ip.getHostAddress(), user_name);
		
		return ex;
	}

	/**
	 * Creates the UserAuthorizationException with message code 2012.
	 *
	 * @param ip IP
	 * @param user_name username
	 * @return ETL style Exception: UserAuthorizationException
	 */
	public static UserAuthorizationException failToSshCertification(InetAddress ip, 
			String user_name) {
		UserAuthorizationException ex =  new UserAuthorizationException(2012, 
				new Object[] { ip.getHostAddress(), user_name });
		
		logErrorMessage(ex, 
				2012,
				"Catch a UserAuthorizationException.",
				ip.getHostAddress(), user_name);
		
		return ex;
	}

	/**
	 * Creates the UserAuthorizationException with message code 2013.
	 *
	 * @param user_name username
	 * @return ETL style Exception: UserAuthorizationException
	 */
	public static UserAuthorizationException notSoftwareRole(String user_name) {
		UserAuthorizationException ex = new UserAuthorizationException(2013, 
				new Object[] { user_name });
		
		logErrorMessage(ex, 
				2013,
				"Catch a UserAuthorizationException.",
				user_name);
		
		return ex;
	}

	/**
	 * Creates the UserCertificationException with message code 2014.
	 *
	 * @param ip IP
	 * @return ETL style Exception: UserCertificationException
	 */
	public static UserCertificationException executeByCallingID(InetAddress ip) {
		UserCertificationException ex = new UserCertificationException(2014, 
				new Object[] { ip.getHostAddress() });
		
		logErrorMessage(ex, 
				2014,
				"Catch a UserCertificationException.",
				ip.getHostAddress());
		
		return ex;
	}
}
