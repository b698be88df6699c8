/*
 * Groups what an unmount request needs in a mutable holder and renders it for logs: the NAS
 * volume, storage, NFS datastore, an IP address, the host's vSphere managed object reference, an
 * account name and a resource type and value pair. Callers fill it through setters. toString
 * writes the fields in declaration order through ToStringBuilder, between appendStart with the
 * class's simple name and appendEnd.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.vmware.vim25.ManagedObjectReference;

public class ExecUnmountParameter {
	private NasVolume nasVol ;
	private String ipAddress ;
	private StorageInformation storage ;
	private NfsDatastore datastoreInfo ;
	private ManagedObjectReference hostSystemMor;
	private String accountName = null;
	/**
	 * resourceType and resourceValue are stored exactly as given. Nothing here checks that they
	 * are set together.
	 */
	private String resourceType = null;
	private String resourceValue = null;

	public NasVolume getNasVol() {
		return nasVol;
	}
	public void setNasVol(NasVolume nasVol) {
		this.nasVol = nasVol;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public StorageInformation getStorage() {
		return storage;
	}
	public void setStorage(StorageInformation storage) {
		this.storage = storage;
	}
	public NfsDatastore getDatastoreInfo() {
		return datastoreInfo;
	}
	public void setDatastoreInfo(NfsDatastore datastoreInfo) {
		this.datastoreInfo = datastoreInfo;
	}
	public ManagedObjectReference getHostSystemMor() {
		return hostSystemMor;
	}
	public void setHostSystemMor(ManagedObjectReference hostSystemMor) {
		this.hostSystemMor = hostSystemMor;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public String getResourceType() {
		return resourceType;
	}
	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}
	public String getResourceValue() {
		return resourceValue;
	}
	public void setResourceValue(String resourceValue) {
		this.resourceValue = resourceValue;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("nasVol", nasVol);
		sb.append("ipAddress", ipAddress);
		sb.append("storage", storage);
		sb.append("datastoreInfo", datastoreInfo);
		// Only the reference's value string is logged, not the whole ManagedObjectReference. The
		// null check keeps toString from throwing when no host reference was set, and in that case
		// null is appended.
		sb.append("hostSystemMor", hostSystemMor != null ? hostSystemMor.getValue() : null);
		sb.append("accountName", accountName);
		sb.append("resourceType", resourceType);
		sb.append("resourceValue", resourceValue);
		sb.appendEnd();
		return sb.toString();
	}
}
