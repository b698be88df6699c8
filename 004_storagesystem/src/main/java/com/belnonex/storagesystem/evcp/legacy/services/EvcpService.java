package com.belnonex.storagesystem.evcp.legacy.services;

import com.vmware.vim25.ManagedObjectReference;

/**
 * Miscellaneous service operations whose outcomes are returned as strings, where an empty string
 * means success or "no".
 */
public interface EvcpService {

	/**
	 * create error message.
	 * @param messageCode Message Code
	 * @return error message
	 */
	public abstract String getErrorMessage(int messageCode);

	public abstract String refreshDb();

	public abstract String checkEsfFile();

	public abstract String isNfsDatastore(ManagedObjectReference objMor, String ipAddress);

}
