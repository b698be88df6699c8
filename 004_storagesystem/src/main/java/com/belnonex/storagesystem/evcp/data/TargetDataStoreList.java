/*
 * Returns a list of host NFS datastore records together with a message. Both fields are null until
 * set, so callers must allow for either one being absent.
 */
package com.belnonex.storagesystem.evcp.data;

import java.util.List;

public class TargetDataStoreList {
	private List<HostNfsDataStoreInfo> nfsDsList = null;
	private String message = null;

	public List<HostNfsDataStoreInfo> getNfsDsList() {
		return nfsDsList;
	}

	public void setNfsDsList(List<HostNfsDataStoreInfo> nfsDsList) {
		this.nfsDsList = nfsDsList;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
