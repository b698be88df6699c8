/*
 * Pairs an NFS datastore's details with its vSphere managed object reference so that both travel
 * together. Both start as null and are set independently, and there is no toString override.
 */
package com.belnonex.storagesystem.evcp.data;

import com.vmware.vim25.ManagedObjectReference;

public class HostNfsDataStoreInfo {

	/** NfsDatastoreInfo */
	private NfsDatastore nfsDsInfo = null;
	/** NfsDsMoRef */
	private ManagedObjectReference nfsDsMor = null;

	public NfsDatastore getNfsDsInfo() {
		return nfsDsInfo;
	}
	public void setNfsDsInfo(NfsDatastore nfsDsInfo) {
		this.nfsDsInfo = nfsDsInfo;
	}
	public ManagedObjectReference getNfsDsMor() {
		return nfsDsMor;
	}
	public void setNfsDsMor(ManagedObjectReference nfsDsMor) {
		this.nfsDsMor = nfsDsMor;
	}
}
