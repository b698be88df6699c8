package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.model.GatewayCredentials;
import com.belnonex.storagesystem.evcp.model.VimSessionInfo;

/**
 * This is interface of Session service class.
 *
 */
public interface SessionService {

	/**
	 * Validate VCenter credentials and get VCenter session information
	 *
	 * @param credentials VCenter credentials
	 * @return VimSessionInfo
	 */
	VimSessionInfo getVimSessionInfo(final GatewayCredentials credentials);

	/**
	 * Validate VCenter credentials
	 *
	 * @param credentials VCenter credentials
	 * @return whether the credentials are valid
	 */
	boolean validateGatewayCredentials(final GatewayCredentials credentials);

	/**
	 * Validate VCenter credentials and get VCenter session information
	 *
	 * @param credentials VCenter credentials
	 * @param serverGuid  VCenter Server GUID
	 * @return VimSessionInfo
	 */
	VimSessionInfo getVimSessionInfo(GatewayCredentials credentials, final String serverGuid);

}
