package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * NASバックアップ作成パラメータクラス.
 */
public class NasBackupParameter {

    /* vCenter IPアドレス */
    private String ipAddress = null;

    /* 対象のストレージシステム */
    private StorageInformation storage = null;

    /* NAS Volume */
    private NasVolume nasVol = null;

    /* NASバックアップボリューム情報 */
    private NasBackupVolume nasBackupVolume = null;

    /* リソースタイプ:フォルダ or データストア */
    private String resourceType = null;

    /* MOR */
    private String resourceValue = null;

    /* ユーザID */
    private String accountName = null;

    /**
     * ipAddressを返す.
     * @return ipAddress
     */
    public String getIpAddress() {
        // Every field starts null, and each getter returns null for anything the caller did not
        // set.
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
     * NASバックアップボリューム情報を返す.
     * @return nasBackupVolume
     */
    public NasBackupVolume getNasBackupVolume() {
        // Returns the stored backup volume itself rather than a copy.
        return nasBackupVolume;
    }

    /**
     * NASバックアップボリューム情報を設定する.
     * @param nasBackupVolume 設定する nasBackupVolume
     */
    public void setNasBackupVolume(NasBackupVolume nasBackupVolume) {
        // The caller's object is kept, so later changes the caller makes to it show up here.
        this.nasBackupVolume = nasBackupVolume;
    }

    @Override
    /**
     * @return String
     */
    public String toString() {

        // All seven fields are logged; nasBackupVolume comes last even though it is declared
        // fourth.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("ipAddress", ipAddress);
        sb.append("storage", storage);
        sb.append("nasVol", nasVol);
        sb.append("resourceType", resourceType);
        sb.append("resourceValue", resourceValue);
        sb.append("accountName", accountName);
        sb.append("nasBackupVolume", nasBackupVolume);
        sb.appendEnd();

        return sb.toString();
    }

}
