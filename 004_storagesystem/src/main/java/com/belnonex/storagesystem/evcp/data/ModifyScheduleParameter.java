package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * スケジュール更新パラメータクラス.
 */
public class ModifyScheduleParameter {

    /* vCenter IPアドレス */
    private String ipAddress = null;

    /* 対象のストレージシステム */
    private StorageInformation storage = null;

    /* 更新するスケジュール情報 */
    private BackupSchedule schedule = null;

    /* NAS Volume */
    private NasVolume nasVol = null;

    /* リソースタイプ:フォルダ or データストア */
    private String resourceType = null;

    /* MOR */
    private String resourceValue = null;

    /* ユーザID */
    private String accountName = null;

    /* スケジュール名前変更からの呼び出しの場合は、T */
    private boolean refresh = false;

    /**
     * ipAddressを返す.
     * @return ipAddress
     */
    public String getIpAddress() {
        // Every field starts null and refresh starts false, so a getter returns null for anything
        // the caller did not set.
        return ipAddress;
    }

    /**
     * ipAddressを設定する.
     * @param ipAddress 設定する ipAddress
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * 対象のストレージシステムを返す.
     * @return storage
     */
    public StorageInformation getStorage() {
        return storage;
    }

    /**
     * 対象のストレージシステムを設定する.
     * @param storage 設定する storage
     */
    public void setStorage(StorageInformation storage) {
        // The setter keeps the caller's object itself, so later changes the caller makes to it
        // show up here as well.
        this.storage = storage;
    }

    /**
     * リソースタイプを返す.
     * @return resourceType
     */
    public String getResourceType() {
        return resourceType;
    }

    /**
     * リソースタイプを設定する.
     * @param resourceType 設定する resourceType
     */
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * MORを返す.
     * @return resourceValue
     */
    public String getResourceValue() {
        // The MOR is kept as a plain string; resourceType says whether it names a folder or a
        // datastore.
        return resourceValue;
    }

    /**
     * MORを設定する.
     * @param resourceValue 設定する resourceValue
     */
    public void setResourceValue(String resourceValue) {
        this.resourceValue = resourceValue;
    }

    /**
     * ユーザIDを返す.
     * @return accountName
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * ユーザIDを設定する.
     * @param accountName 設定する accountName
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * 更新するスケジュール情報を返す.
     * @return schedule
     */
    public BackupSchedule getSchedule() {
        // Returns the stored object itself, not a copy, so changes made through it affect this
        // parameter too.
        return schedule;
    }

    /**
     * 更新するスケジュール情報を設定する.
     * @param schedule 設定する schedule
     */
    public void setSchedule(BackupSchedule schedule) {
        this.schedule = schedule;
    }

    /**
     * NasVolを返す.
     * @return nasVol
     */
    public NasVolume getNasVol() {
        return nasVol;
    }

    /**
     * NasVolを設定する.
     * @param nasVol 設定する nasVol
     */
    public void setNasVol(NasVolume nasVol) {
        this.nasVol = nasVol;
    }

    /**
     * スケジュール名前変更からの呼び出しの場合は、Tを返す.
     * @return refresh
     */
    public boolean isRefresh() {
        // True only for a call coming from a schedule rename; it defaults to false.
        return refresh;
    }

    /**
     * スケジュール名前変更からの呼び出しの場合は、Tを設定する.
     * @param refresh 設定する refresh
     */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    /**
     * @return String
     */
    public String toString() {

        // All eight fields are written in declaration order, including the nested storage,
        // schedule and nasVol objects.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("ipAddress", ipAddress);
        sb.append("storage", storage);
        sb.append("schedule", schedule);
        sb.append("nasVol", nasVol);
        sb.append("resourceType", resourceType);
        sb.append("resourceValue", resourceValue);
        sb.append("accountName", accountName);
        sb.append("refresh", refresh);
        sb.appendEnd();

        return sb.toString();
    }

}
