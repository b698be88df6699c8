/*
 * Carries a LUN expansion request: the NFS datastore whose LUNs are expanded, the target storage,
 * the requested size and its unit as a separate string, the IP address, the Vm/Datastore resource
 * type with its MoRef value, the account and a refresh flag. Fields are set one by one through
 * setters and read back unchanged. Nothing here checks the size against the unit, or the resource
 * type against its value. toString logs the request through ToStringBuilder.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

public class ExpandLunParameter {

	/** データストアに含まれるLUNを持つNFSデータストア情報 */
	private NfsDatastore nfsDs = null;
	/** データストアの拡張サイズ */
	private long expandSize ;
	/** 対象ストレージ情報 */
	private StorageInformation storage = null;
	/** 単位 */
	private String expandSizeUnit = null;
	/** IPアドレス */
	private String ipAddress = null;
	/** リソースの種類: Vm/Datastore */
	private String resourceType = null;
	/** リソースのvalue: Vm/Datastoreのvalue（MoRef） */
	private String resourceValue = null;
	/** アカウント */
	private String accountName = null;
	/** 画面のデータ更新指定。  true: 最新データ 、false:最新ではない  */
	private boolean refresh = false;

	public NfsDatastore getNfsDs() {
		return nfsDs;
	}
	public void setNfsDs(NfsDatastore nfsDs) {
		this.nfsDs = nfsDs;
	}
	/**
	 * expandSize has no explicit default, so it holds Java's 0 and a request that never called
	 * setExpandSize asks for a zero expansion. What the number means depends on getExpandSizeUnit.
	 */
	public long getExpandSize() {
		return expandSize;
	}
	public void setExpandSize(long expandSize) {
		this.expandSize = expandSize;
	}
	public String getExpandSizeUnit() {
		return expandSizeUnit;
	}
	public void setExpandSizeUnit(String expandSizeUnit) {
		this.expandSizeUnit = expandSizeUnit;
	}
	public StorageInformation getStorage() {
		return storage;
	}
	public void setStorage(StorageInformation  storage) {
		this.storage = storage;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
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
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	/**
	 * This boolean getter uses the isX form, unlike getIsRefresh in
	 * ExecSingleItemRestoreParameter. JavaBeans-based callers therefore see the property as
	 * refresh.
	 */
	public boolean isRefresh() {
		return refresh;
	}
	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("ipAddress", ipAddress);
		sb.append("storage", storage);
		sb.append("expandSize", Long.valueOf(expandSize));
		sb.append("expandSizeUnit", expandSizeUnit);
		sb.append("ipAddress", ipAddress);
		sb.append("resourceType", resourceType);
		sb.append("resourceValue", resourceValue);
		sb.append("accountName", accountName);
		sb.append("refresh", refresh);
		sb.appendEnd();
		return sb.toString();
	}
}
