/*
 * Holds what is known about one storage system and, in the pair fields, its copy destination: RAID
 * groups, Thin Provisioning Pools, Flexible Tier Pools, encryption mode, a start host LUN value,
 * addresses and names. Callers fill it through setters, and a null error message marks a
 * successful read, which isNormal reports.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 登録済のリソースクラスです。
 *
 */
public class RegisteredResource {

    /** RAIDグループのリスト */
    private List<RegisteredRaidGroup> raidList = new ArrayList<RegisteredRaidGroup>();
    /** Thin Provisioning Poolのリスト */
    private List<RegisteredTpp> tppList = new ArrayList<RegisteredTpp>();
    /** コピー先のRAIDグループのリスト */
    private List<RegisteredRaidGroup> pairRaidList = new ArrayList<RegisteredRaidGroup>();

    /** コピー先のThin Provisioning Poolのリスト */
    private List<RegisteredTpp> pairTppList = new ArrayList<RegisteredTpp>();

    /** Flexible Tier Poolのリスト */
    private List<RegisteredFtrp> ftrpList = new ArrayList<RegisteredFtrp>();

    /** 暗号化モード */
    private boolean isEncryptionMode = false;
    /** エラーメッセージ(nullの場合は正常に取得) */
    private String errorMessage = null;
    /** StartHostLuns */
    private int startHostLuns = 0;
    /** IPアドレス */
    private String ipAddress = null;
    /** ストレージ名称 */
    private String storageName = null;
    /** コピー先のIPアドレス */
    private String pairIpAddress = null;
    /** コピー先のストレージ名称 */
    private String pairStorageName = null;


    /** @return raidList */
    public List<RegisteredRaidGroup> getRaidList() {
        // Returns the held list itself, not a copy, so adding to it changes this object; it starts
        // as an empty list and is null only if a setter stored null.
        return raidList;
    }
    /** @param raidList 設定する raidList */
    public void setRaidList(List<RegisteredRaidGroup> raidList) {
        // Stores the caller's list reference as is; passing null replaces the default empty list,
        // and getRaidList then returns null.
        this.raidList = raidList;
    }
    /** @return tppList */
    public List<RegisteredTpp> getTppList() {
        return tppList;
    }
    /** @param tppList 設定する tppList */
    public void setTppList(List<RegisteredTpp> tppList) {
        this.tppList = tppList;
    }

    /** @return errorMessage */
    public String getErrorMessage() {
        return errorMessage;
    }
    /** @param errorMessage 設定する errorMessage */
    public void setErrorMessage(String errorMessage) {
        // Any non-null value, even an empty string, makes isNormal return false.
        this.errorMessage = errorMessage;
    }
    /**
     * 正常に作成したかを返します。
     * 
     * @return 正常の場合はtrue,異常の場合はfalse
     */
    public boolean isNormal() {
        // Only null counts as success: after setErrorMessage("") this returns false, and after
        // setErrorMessage(null) it returns true again.
        if (errorMessage == null) {
            return true;
        }
        return false;
    }
    /**
     * @return isEncryptionMode
     */
    public boolean isEncryptionMode() {
        // Starts false; setEncryptionMode is the only way to change it.
        return isEncryptionMode;
    }
    /**
     * @param isEncryptionMode 設定する isEncryptionMode
     */
    public void setEncryptionMode(boolean isEncryptionMode) {
        this.isEncryptionMode = isEncryptionMode;
    }

    /**
     * @return startHostLuns
     */
    public int getStartHostLuns() {
        return startHostLuns;
    }
    /**
     * @param startHostLuns  startHostLuns
     */
    public void setStartHostLuns(int startHostLuns) {
        this.startHostLuns = startHostLuns;
    }
	/**
     * @return ftrpList
     */
    public List<RegisteredFtrp> getFtrpList() {
        // Like the other list getters, this returns the live list, which starts empty.
        return ftrpList;
    }
    /**
     * @param ftrpList the ftrpList to set
     */
    public void setFtrpList(List<RegisteredFtrp> ftrpList) {
        this.ftrpList = ftrpList;
    }
    /**
     * @return pairRaidList
     */
    public List<RegisteredRaidGroup> getPairRaidList() {
        return pairRaidList;
    }
    /**
     * @param pairRaidList  pairRaidList
     */
    public void setPairRaidList(List<RegisteredRaidGroup> pairRaidList) {
        // Copy-destination lists are kept apart from raidList and tppList; nothing here merges
        // them.
        this.pairRaidList = pairRaidList;
    }
    /**
     * @return pairTppList
     */
    public List<RegisteredTpp> getPairTppList() {
        return pairTppList;
    }
    /**
     * @param pairTppList  pairTppList
     */
    public void setPairTppList(List<RegisteredTpp> pairTppList) {
        this.pairTppList = pairTppList;
    }
    /** @return IPアドレス */
    public String getIpAddress() {
        // The address and name fields start as null, and both pair variants stay null unless set.
        return ipAddress;
    }

    /** @param ipAddress IPアドレス */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
    /** @return ストレージ名称 */
    public String getStorageName() {
        return storageName;
    }

    /** @param storageName ストレージ名称 */
    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }
    /** @return コピー先のIPアドレス */
    public String getPairIpAddress() {
        return pairIpAddress;
    }

    /** @param pairIpAddress コピー先のIPアドレス */
    public void setPairIpAddress(String pairIpAddress) {
        this.pairIpAddress = pairIpAddress;
    }
    /** @return コピー先のストレージ名称 */
    public String getPairStorageName() {
        return pairStorageName;
    }

    /** @param pairStorageName コピー先のストレージ名称 */
    public void setPairStorageName(String pairStorageName) {
        this.pairStorageName = pairStorageName;
    }

    /* @see java.lang.Object#toString() */
    @Override
    public String toString() {
        // Only the three primary lists, the encryption flag, the error message and startHostLuns
        // go into this string; the pair lists, addresses and names are not included, so a new
        // field must be appended here to appear in it.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("raidList", raidList);
        sb.append("tppList", tppList);
        sb.append("ftrpList", ftrpList);
        sb.append("isEncryptionMode", isEncryptionMode);
        sb.append("errorMessage", errorMessage);
        sb.append("startHostLuns", startHostLuns);
        sb.appendEnd();
        return sb.toString();
    }
}
