package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * Input for deleting a backup schedule. Every reference field starts null and both flags start
 * false, so any field the caller never sets reaches the consumer as null or false.
 */
public class DeleteScheduleParameter {

	// IPアドレス
	private String ipAddress = null;
	
	// ストレージ情報
	private StorageInformation storage = null;
	
	// バックアップスケジュール情報
	private BackupSchedule schedule = null;
	
	// NasVol
	private NasVolume nasVol = null;
	
	/**
	 * Paired with resourceValue below. Neither value is checked here, so any string, including
	 * null, is kept as given.
	 */
	private String resourceType = null;
		
	// 管理番号
	private String resourceValue = null;
	
	// ストレージ情報アカウント名
	private String accountName = null;
	
	// データ更新指示
	private boolean refresh = false;

	// SDVボリューム削除指示
	private boolean deleteSdv = false;

    /**
     * ipAddress を返します。
     *
     * @return  ipAddress
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * ipAddress を設定します。
     *
     * @param ipAddress  ipAddress
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

	/**
     * storage を返します。
     *
     // @return storage
     */
	public StorageInformation getStorage() {
		return storage;
	}
	
    /**
     * storage を設定します。
     *
     // @param storage storage
     */
	public void setStorage(StorageInformation storage) {
		this.storage = storage;
	}

    /**
     * resourceType を返します。
     *
     * @return  resourceType
     */
    public String getResourceType() {
        return resourceType;
    }

    /**
     * resourceType を設定します。
     *
     * @param resourceType  resourceType
     */
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * resourceValue を返します。
     *
     * @return  resourceValue
     */
    public String getResourceValue() {
        return resourceValue;
    }

    /**
     * resourceValue を設定します。
     *
     * @param resourceValue  resourceValue
     */
    public void setResourceValue(String resourceValue) {
        this.resourceValue = resourceValue;
    }

	/**
     * accountName を返します。
     *
     * @return  accountName
     */
	public String getAccountName() {
		return accountName;
	}
	
    /**
     * accountName を設定します。
     *
     * @param accountName accountName
     */
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	/**
     * nasVol を返します。
     *
     * @return nasVol
     */
	public NasVolume getNasVol() {
		return nasVol;
	}
	
    /**
     * nasVol を設定します。
     *
     * @param nasVol nasVol
     */
	public void setNasVol(NasVolume nasVol) {
		this.nasVol = nasVol;
	}

    /**
     * schedule を返します。
     *
     // @return schedule
     */
	public BackupSchedule getSchedule() {
		return schedule;
	}
	
    /**
     * schedule を設定します。
     *
     // @param schedule schedule
     */
	public void setSchedule(BackupSchedule schedule) {
		this.schedule = schedule;
	}

    /**
     * refresh を返します。
     *
     // @return refresh
     */
	public boolean isRefresh() {
		// False by default; only setRefresh changes it.
		return refresh;
	}
	
    /**
     * refresh を設定します。
     *
     // @param refresh refresh
     */
	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

    /**
     * deleteSdv を返します。
     *
     // @return deleteSdv
     */
	public boolean isDeleteSdv() {
		// False until setDeleteSdv(true) is called. The field comment marks it as the SDV volume
		// deletion instruction.
		return deleteSdv;
	}
	
    /**
     * deleteSdv を設定します。
     *
     // @param deleteSdv deleteSdv
     */
	public void setDeleteSdv(boolean deleteSdv) {
		this.deleteSdv = deleteSdv;
	}

	/* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Lists every field, including both flags, so one log line shows the whole request. A new
        // field must be appended here to appear in it.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        
        sb.append("ipAddress", ipAddress);
        sb.append("storage", storage);
        sb.append("schedule", schedule);
        sb.append("nasVol", nasVol);
        sb.append("resourceType", resourceType);
        sb.append("resourceValue", resourceValue);
        sb.append("accountName", accountName);
		sb.append("deleteSdv", deleteSdv);
		sb.append("refresh", refresh);
        sb.appendEnd();

        return sb.toString();
    }	

}
