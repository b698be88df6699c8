/*
 * Carries everything a schedule action needs: fields marked as the main task (storage, NAS volume,
 * volume number, storage serial, IP address, resource type and value, account, refresh flag,
 * BackupSchedule), fields marked as the side task (task MoId, RMI connection info, a Micc), an
 * EsxAction and a disable flag. Accessors store and return references unchanged. toString prints
 * every field except esx and micc.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.micc.Micc;

/**
 *  スケジュールフラグインの実行に必要なデータを保持する。
 *
 */
public class ExecScheduleParameter {
	/**
     * 主タスク：スケジュールを設定するDataStoreのVolume
     */
	private StorageInformation storage = null;
	private NasVolume nasVol = null;
	/**
	 * Holds -1 until setVolNo is called; nothing here ties it to the volume held in nasVol.
	 */
	private int volNo = -1;
	/**
	 * A plain string set apart from storage, so the two can disagree unless the caller fills both
	 * from the same source.
	 */
	private String storageSerial = null;

	// IPアドレス
	private String ipAddr = null;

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

	/**
     * スケジュール情報
     */
	private BackupSchedule backupSchedule = null;

	/**
     * 副タスク：タスクのMoId
     */
	private String taskMoId = null;
	
	/**
	 * Has no comment of its own; it is an EsxAction reference handed through the parameter object
	 * and is never read inside this class.
	 */
	private EsxAction esx = null;

	/**
     * 副タスク：RMI接続に必要な情報
     */
	private EsfInformation esfRmi = null;

	/**
     * 副タスク：MICC接続に必要な情報
     */
	private Micc micc = null;

	/**
	 * スケジュールを無効化するかどうか
	 */
	private boolean disable = false;

	// ==============================================
	// Getters and Setters
	// ==============================================
	public StorageInformation getStorage() {
		return storage;
	}
	public void setStorage(StorageInformation storage) {
		this.storage = storage;
	}
	public NasVolume getNasVol() {
		return nasVol;
	}
	public void setNasVol(NasVolume nasVol) {
		this.nasVol = nasVol;
	}
	public int getVolNo() {
		return volNo;
	}
	public void setVolNo(int volNo) {
		this.volNo = volNo;
	}
	public String getStorageSerial() {
		return storageSerial;
	}
	public void setStorageSerial(String storageSerial) {
		this.storageSerial = storageSerial;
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
	public String getIpAddr() {
		return ipAddr;
	}
	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}
	public boolean isRefresh() {
		return refresh;
	}
	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
	public BackupSchedule getBackupSchedule() {
		return backupSchedule;
	}
	public void setBackupSchedule(BackupSchedule backupSchedule) {
		this.backupSchedule = backupSchedule;
	}

	public String getTaskMoId() {
		return taskMoId;
	}
	public void setTaskMoId(String taskMoId) {
		this.taskMoId = taskMoId;
	}
	
	
	public EsxAction getEsx() {
		return esx;
	}
	public void setEsx(EsxAction esx) {
		this.esx = esx;
	}
	
	
	/**
	 * The accessor pair is named EsfInfo but reads and writes the esfRmi field, and toString
	 * labels it "esfRmi", so the same value appears under two names.
	 */
	public EsfInformation getEsfInfo() {
		return esfRmi;
	}
	public void setEsfInfo(EsfInformation esfRmi) {
		this.esfRmi = esfRmi;
	}
	public Micc getMicc() {
		return micc;
	}
	public void setMicc(Micc micc) {
		this.micc = micc;
	}

	public boolean isDisable() {
		return disable;
	}

	public void setDisable(boolean disable) {
		this.disable = disable;
	}


	/**
     * デバッグ用toString
     */
    @Override
    public String toString() {
    	ToStringBuilder sb = new ToStringBuilder();
    	sb.appendStart(getClass().getSimpleName());
    	sb.append("storage", storage);
    	sb.append("nasVol", nasVol);
    	sb.append("volNo", volNo);
    	sb.append("storageSerial", storageSerial);
    	sb.append("ipAddr", ipAddr);
    	sb.append("resourceType", resourceType);
    	sb.append("resourceValue", resourceValue);
    	sb.append("accountName", accountName);
    	sb.append("refresh", refresh);
    	sb.append("backupSchedule", backupSchedule);
    	sb.append("taskMoId", taskMoId);
    	sb.append("esfRmi", esfRmi);
    	// Printed under the key isDisable, which matches the getter's is-prefix rather than the
    	// field name disable; it shows false unless setDisable(true) was called.
    	sb.append("isDisable", disable);
    	sb.appendEnd();

    	return sb.toString();
	}

}
