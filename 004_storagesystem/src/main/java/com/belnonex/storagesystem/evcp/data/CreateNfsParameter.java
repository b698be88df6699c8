/*
 * Carries the settings and objects for one NFS creation request. Flags choose whether to create a
 * LUN, a schedule or a backup, and whether to refresh. It also holds a resource type and value, an
 * IP address and an account name, the storage, and the NAS interface. Finally it holds the shared
 * folder, the two NAS volumes, the TPP, the FTRP, the backup schedule and the backup volume. Every
 * field starts as null or false and changes only through its setter, which stores the value as
 * given with no checks. toString lists all seventeen fields.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

public class CreateNfsParameter {
	private boolean isCreateLun = false;
	/**
	 * resourceType and resourceValue are separate strings set independently, and nothing here
	 * checks that they agree.
	 */
	private String resourceType = null;
	private String resourceValue = null;
	/**
	 * Kept as a plain string with no format check; whatever setIpAddress receives is stored.
	 */
	private String ipAddress = null;
	private StorageInformation stor = null;
	private NasInterface nasInterface = null;
	private SharedFolder createdSf = null;
	private NasVolume createdNv = null;
	private RegisteredTpp tpp = null;
	private RegisteredFtrp ftrp = null;
	/**
	 * Stored apart from createdNv, and each has its own accessor pair: getExistingNasVol versus
	 * getCreatedNasVol.
	 */
	private NasVolume existedNv = null;
	private BackupSchedule createdBs = null;
	private NasBackupVolume createdBv = null;
	private boolean isCreateSchedule = false;
	private boolean isCreateBackup = false;
	private String accountName = null;
	private boolean refresh = false;
	
	public CreateNfsParameter() {
	}

	public boolean isCreateLun() {
		return isCreateLun;
	}
	public void setCreateLun(boolean isCreateLun) {
		this.isCreateLun = isCreateLun;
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
	public StorageInformation getStorage() {
		return this.stor;
	}
	public void setStorage(StorageInformation stor) {
		this.stor = stor;
	}
	public NasInterface getNasInterface() {
		return this.nasInterface;
	}
	public void setNasInterface(NasInterface nasInterface) {
		this.nasInterface = nasInterface;
	}
	public SharedFolder getCreatedSharedFolder() {
		return this.createdSf;
	}
	public void setCreatedSharedFolder(SharedFolder createdSf) {
		this.createdSf = createdSf;
	}

	public NasVolume getCreatedNasVol() {
		return createdNv;
	}

	public void setCreatedNasVol(NasVolume createdNv) {
		this.createdNv = createdNv;
	}

	public RegisteredTpp getTpp() {
		return tpp;
	}

	public void setTpp(RegisteredTpp tpp) {
		this.tpp = tpp;
	}

	public RegisteredFtrp getFtrp() {
		return ftrp;
	}

	public void setFtrp(RegisteredFtrp ftrp) {
		this.ftrp = ftrp;
	}
	/**
	 * The accessor says "Existing" while the field is existedNv; toString labels it
	 * existingNasVol.
	 */
	public NasVolume getExistingNasVol() {
		return this.existedNv;
	}

	public void setExistingNasVol(NasVolume existedNv) {
		this.existedNv = existedNv;
	}

	public BackupSchedule getCreatedSchedule() {
		return createdBs;
	}

	public void setCreatedSchedule(BackupSchedule createdBs) {
		this.createdBs = createdBs;
	}

	public NasBackupVolume getCreatedNasBackupVol() {
		return createdBv;
	}

	public void setCreatedNasBackupVol(NasBackupVolume createdBv) {
		this.createdBv = createdBv;
	}

	public boolean isCreateSchedule() {
		return isCreateSchedule;
	}

	public void setCreateSchedule(boolean isCreateSchedule) {
		this.isCreateSchedule = isCreateSchedule;
	}

	public boolean isCreateBackup() {
		return isCreateBackup;
	}

	public void setCreateBackup(boolean isCreateBackup) {
		this.isCreateBackup = isCreateBackup;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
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
	 * Labels follow the accessor names rather than the field names. For example, stor prints as
	 * storage, createdSf as createdSharedFolder and createdBs as createdSchedule, so log searches
	 * should use these labels.
	 */
	@Override
	public String toString(){
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("isCreateLun",this.isCreateLun);
		sb.append("resourceType",this.resourceType);
		sb.append("resourceValue",this.resourceValue);
		sb.append("ipAddress",this.ipAddress);
		sb.append("storage",this.stor);	
		sb.append("nasInterface",this.nasInterface);
		sb.append("createdSharedFolder",this.createdSf);
		sb.append("createdNasVol",this.createdNv);
		sb.append("tpp",this.tpp);
		sb.append("ftrp",this.ftrp);
		sb.append("existingNasVol",this.existedNv);
		sb.append("createdSchedule",this.createdBs);
		sb.append("createdNasBackupVol",this.createdBv);
		sb.append("isCreateSchedule",this.isCreateSchedule);
		sb.append("isCreateBackup",this.isCreateBackup);
		sb.append("accountName",this.accountName);
		sb.append("refresh",this.refresh);
		sb.appendEnd();
		return sb.toString();
	}
}
