/*
 * Bundles the inputs an export action needs: the target storage and its IP address, NFS datastore
 * and shared-folder details, whether a new file system may be created, a resource type and value,
 * the account used for API calls, and a refresh flag. Each field is a plain getter/setter pair
 * with no validation, so anything left unset reads back as null or false. toString lists all nine
 * fields in declaration order for debugging.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 *  ボリュームをExportするActionフラグインの実行に必要なデータを保持する。
 *
 */
public class ExecExportParameter {

	/**
     * StorageのIPアドレス
     */
	private String ipAddress = null;
	/**
	 * Set independently of ipAddress; nothing in this class checks that the two describe the same
	 * storage.
	 */
	private StorageInformation storage = null;

	/**
     * NFSデータストア情報
     */
	private NfsDatastore datastoreInfo = null;

	/**
     * マウントするNFS共有の情報
     */
	private SharedFolder sharedFolder = null;

	/**
     * ファイルシステムの新規作成をするか指定
     */
	private String newNfsAllowed = null;

	/**
     * リソース種別(MICC/AdvancedCopy)
     */
	private String resourceType = null;

	/**
     * リソース値
     */
	private String resourceValue = null;

	/**
	 * API実行に使用するアカウント名
	 */
	private String accountName = null;

	/**
	 * 最新の情報に更新するかどうか
	 */
	private boolean refresh = false;

	// ==============================================
	// Getters and Setters
	// ==============================================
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
	public SharedFolder getSharedFolder() {
		return sharedFolder;
	}
	public void setSharedFolder(SharedFolder sharedFolder) {
		this.sharedFolder = sharedFolder;
	}

	public String getNewNfsAllowed() {
		return newNfsAllowed;
	}
	/**
	 * newNfsAllowed is a String rather than a boolean, so its accepted values are whatever the
	 * callers agree on; this setter stores any text, including null.
	 */
	public void setNewNfsAllowed(String newNfsAllowed) {
		this.newNfsAllowed = newNfsAllowed;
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
	public boolean isRefresh() {
		return refresh;
	}
	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	/**
     * デバッグ用toString
     */
	@Override
    public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
    	sb.appendStart(getClass().getSimpleName());
    	sb.append("ipAddress", ipAddress);
    	sb.append("storage", storage);
    	sb.append("datastoreInfo", datastoreInfo);
    	sb.append("sharedFolder", sharedFolder);
    	sb.append("newNfsAllowed", newNfsAllowed);
    	sb.append("resourceType", resourceType);
    	sb.append("resourceValue", resourceValue);
    	sb.append("accountName", accountName);
    	// refresh is appended as a primitive boolean, so it always prints true or false, even when
    	// setRefresh was never called.
    	sb.append("refresh", refresh);
    	sb.appendEnd();

    	return sb.toString();
	}

}
