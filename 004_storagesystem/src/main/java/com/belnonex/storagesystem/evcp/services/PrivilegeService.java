package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.model.VimSessionInfo;
import com.belnonex.storagesystem.evcp.privilege.PrivilegeInfo;

/**
 * This is interface of Privilege service class.
 * Acquire the privilege list of gateway
 */
public interface PrivilegeService {

	/**
	 * Acquire the privilege list of gateway
	 *
	 * @param vimSessionInfo VimSessionInfo
	 * @param serverGuid     VCenter Server GUID
	 * @param resourceType   Resource Type
	 * @param resourceValue  Resource Value
	 * @return PrivilegeInfo
	 */
	PrivilegeInfo getPrivilegeList(VimSessionInfo vimSessionInfo, String serverGuid, String resourceType, String resourceValue);

}
