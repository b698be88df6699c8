package com.belnonex.storagesystem.evcp.legacy.services;

/**
 * StXE Interface class
 * Provides method for VcpStorageView.
 *
 */
public interface DatastoreService {

	
}
