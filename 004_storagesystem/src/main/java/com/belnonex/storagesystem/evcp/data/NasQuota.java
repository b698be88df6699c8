package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * NasQuotaクラス(CLI出力情報取得メソッドの返却値で使用).
 */
public class NasQuota {

    /** クォータ番号 */
    private int quotaNo = -1;

    /** ボリューム番号 */
    private int volumeNo = -1;

    /** ボリューム名 */
    private String volumeName = null;

    /** 共有番号 */
    private int shareNo = -1;

    /** クォータ対象種別 */
    private int targetType = -1;

    /** クォータ対象名 */
    private String targetName = null;

    /** 使用ディスク容量(MB) */
    private long usedDiskSpace = -1;

    /** ディスク上限値(MB) */
    private long limitDiskSpace = -1;

    /** ディスク警告値(MB) */
    private long warningDiskSpace = -1;

    /** 使用ファイル数 */
    private long numbersOfFiles = -1;

    /** ファイル数上限値 */
    private long fileLimit = -1;

    /** ファイル数警告値 */
    private long fileWarning = -1;

    /**
     * クォータ番号を返す.
     * @return quotaNo
     */
    public int getQuotaNo() {
        // Every numeric field starts at -1, which marks a value never set; 0 is a real value.
        return quotaNo;
    }

    /**
     * クォータ番号を設定する.
     * @param quotaNo 設定する quotaNo
     */
    public void setQuotaNo(int quotaNo) {
        this.quotaNo = quotaNo;
    }

    /**
     * ボリューム番号を返す.
     * @return volumeNo
     */
    public int getVolumeNo() {
        return volumeNo;
    }

    /**
     * ボリューム番号を設定する.
     * @param volumeNo 設定する volumeNo
     */
    public void setVolumeNo(int volumeNo) {
        // volumeNo and volumeName are stored independently, and nothing here keeps them
        // consistent.
        this.volumeNo = volumeNo;
    }

    /**
     * ボリューム名を返す.
     * @return volumeName
     */
    public String getVolumeName() {
        return volumeName;
    }

    /**
     * ボリューム名を設定する.
     * @param volumeName 設定する volumeName
     */
    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    /**
     * 共有番号を返す.
     * @return shareNo
     */
    public int getShareNo() {
        return shareNo;
    }

    /**
     * 共有番号を設定する.
     * @param shareNo 設定する shareNo
     */
    public void setShareNo(int shareNo) {
        this.shareNo = shareNo;
    }

    /**
     * 使用ディスク容量(MB)を返す.
     * @return usedDiskSpace
     */
    public long getUsedDiskSpace() {
        return usedDiskSpace;
    }

    /**
     * 使用ディスク容量(MB)を設定する.
     * @param usedDiskSpace 設定する usedDiskSpace
     */
    public void setUsedDiskSpace(long usedDiskSpace) {
        this.usedDiskSpace = usedDiskSpace;
    }

    /**
     * ディスク上限値(MB)を返す.
     * @return limitDiskSpace
     */
    public long getLimitDiskSpace() {
        // Stored as given, independent of warningDiskSpace and usedDiskSpace.
        return limitDiskSpace;
    }

    /**
     * ディスク上限値(MB)を設定する.
     * @param limitDiskSpace 設定する limitDiskSpace
     */
    public void setLimitDiskSpace(long limitDiskSpace) {
        this.limitDiskSpace = limitDiskSpace;
    }

    /**
     * ディスク警告値(MB)を返す.
     * @return warningDiskSpace
     */
    public long getWarningDiskSpace() {
        return warningDiskSpace;
    }

    /**
     * ディスク警告値(MB)を設定する.
     * @param warningDiskSpace 設定する warningDiskSpace
     */
    public void setWarningDiskSpace(long warningDiskSpace) {
        this.warningDiskSpace = warningDiskSpace;
    }

    /**
     * 使用ファイル数を返す.
     * @return numbersOfFiles
     */
    public long getNumbersOfFiles() {
        // File counts are longs, like the disk figures, so values above Integer.MAX_VALUE fit.
        return numbersOfFiles;
    }

    /**
     * 使用ファイル数を設定する.
     * @param numbersOfFiles 設定する numbersOfFiles
     */
    public void setNumbersOfFiles(long numbersOfFiles) {
        this.numbersOfFiles = numbersOfFiles;
    }

    /**
     * ファイル数上限値を返す.
     * @return fileLimit
     */
    public long getFileLimit() {
        return fileLimit;
    }

    /**
     * ファイル数上限値を設定する.
     * @param fileLimit 設定する fileLimit
     */
    public void setFileLimit(long fileLimit) {
        this.fileLimit = fileLimit;
    }

    /**
     * ファイル数警告値を返す.
     * @return fileWarning
     */
    public long getFileWarning() {
        return fileWarning;
    }

    /**
     * ファイル数警告値を設定する.
     * @param fileWarning 設定する fileWarning
     */
    public void setFileWarning(long fileWarning) {
        this.fileWarning = fileWarning;
    }

    /**
     * クォータ対象種別を返す.
     * @return targetType
     */
    public int getTargetType() {
        // targetType is an int code with no meaning defined in this class; -1 means not set.
        return targetType;
    }

    /**
     * クォータ対象種別を設定する.
     * @param targetType 設定する targetType
     */
    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    /**
     * クォータ対象名を返す.
     * @return targetName
     */
    public String getTargetName() {
        return targetName;
    }

    /**
     * クォータ対象名を設定する.
     * @param targetName 設定する targetName
     */
    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    @Override
    /**
     * @return String
     */
    public String toString() {

        // targetType is logged second, right after quotaNo, although it is declared after shareNo.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("quotaNo", quotaNo);
        sb.append("targetType", targetType);
        sb.append("volumeNo", volumeNo);
        sb.append("volumeName", volumeName);
        sb.append("shareNo", shareNo);
        sb.append("targetName", targetName);
        // The long fields are boxed with Long.valueOf before being appended, while the int fields
        // are passed directly.
        sb.append("usedDiskSpace", Long.valueOf(usedDiskSpace));
        sb.append("limitDiskSpace", Long.valueOf(limitDiskSpace));
        sb.append("warningDiskSpace", Long.valueOf(warningDiskSpace));
        sb.append("numbersOfFiles", Long.valueOf(numbersOfFiles));
        sb.append("fileLimit", Long.valueOf(fileLimit));
        sb.append("fileWarning", Long.valueOf(fileWarning));
        sb.appendEnd();

        return sb.toString();
    }

}
