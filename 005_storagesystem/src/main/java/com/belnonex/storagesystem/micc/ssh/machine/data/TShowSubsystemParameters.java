package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
* showsubsystemparameters確認結果情報のクラスです。
*/
public class TShowSubsystemParameters {
    /**
     * Holds one int per subsystem parameter slot, with the length fixed at construction.
     */
    private int[] _subsystemMode;

    /**
     * Every boolean mode below reads false until its setter is called.
     */
    private boolean _loadBalance;

    private boolean _oneCMWriteThrough;

    private boolean _highAltitudeMode;

    private boolean _readSequential;

    private boolean _writeSequential;

    private boolean _rejectInquiryFromUnauthedHost;

    private boolean _criticalDiskMode;

    /**
     * Held as an int rather than a boolean like the neighbouring modes, so it can carry more than
     * on/off, and it reads 0 until set.
     */
    private int _diskMediaErrorCheck;

    private boolean _readCompareAllLBAForOnlineDisks;

    /**
     * The online and nearline read compare modes are ints that read 0 until set.
     */
    private int _readCompareModeForOnlineDisks;

    private int _readCompareModeForNearlineDisks;

    /**
     * Allocates 32 slots, and all of them read 0 until setSubsysMode fills them.
     */
    public TShowSubsystemParameters() {
        _subsystemMode = new int[32];
    }

    /**
     * Sizes the array to paramSize, where a negative value throws NegativeArraySizeException and 0
     * leaves no valid index.
     */
    public TShowSubsystemParameters(int paramSize) {
        _subsystemMode = new int[paramSize];
    }

    /**
     * Returns the backing array itself, so its length shows how many slots exist and writes
     * through it change this object.
     */
    public int[] getSubsystemParameters() {
        return _subsystemMode;
    }

    /**
    * 指定したSubsystemパラメータ情報を返します。
    * @param index Subsystemパラメータ情報の配列
    * @return Subsystemパラメータ情報
    */
    public int getSubsysMode(int index) {
        // The index must run from 0 to length minus 1, for example 0-31 after the default
        // constructor, or ArrayIndexOutOfBoundsException is thrown.
        return _subsystemMode[index];
    }

    /**
    * 指定したSubsystemパラメータ情報を設定します。
    * @param index Subsystemパラメータ情報の配列
    * @param param Subsystemパラメータ情報
    */
    public void setSubsysMode(int index, int param) {
        // Uses the same index range as getSubsysMode, and an out-of-range index throws before
        // anything is stored.
        _subsystemMode[index] = param;
    }

    /**
    * Host Load Balance Modeを返します
    * @return Host Load Balance Mode
    */
    public boolean isLoadBalance() {
        return _loadBalance;
    }

    /**
    * Host Load Balance Modeを設定します
    * @param loadBalance Host Load Balance Mode
    */
    public void setLoadBalance(boolean loadBalance) {
        _loadBalance = loadBalance;
    }

    /**
    * 1 CM Write Through Mode を返します
    * @return 1 CM Write Through Mode
    */
    public boolean isOneCMWriteThrough() {
        return _oneCMWriteThrough;
    }

    /**
    * 1 CM Write Through Mode を設定します
    * @param oneCMWriteThrough 1 CM Write Through Mode
    */
    public void setOneCMWriteThrough(boolean oneCMWriteThrough) {
        _oneCMWriteThrough = oneCMWriteThrough;
    }

    /**
    * High Altitude Mode を返します
    * @return High Altitude Mode
    */
    public boolean isHighAltitudeMode() {
        return _highAltitudeMode;
    }

    /**
    * High Altitude Mode を設定します
    * @param highAltitudeMode High Altitude Mode
    */
    public void setHighAltitudeMode(boolean highAltitudeMode) {
        _highAltitudeMode = highAltitudeMode;
    }

    /**
    * Read Sequential Mode を返します
    * @return Read Sequential Mode
    */
    public boolean isReadSequential() {
        return _readSequential;
    }

    /**
    * Read Sequential Mode を設定します
    * @param readSequential Read Sequential Mode
    */
    public void setReadSequential(boolean readSequential) {
        _readSequential = readSequential;
    }

    /**
    * Write Sequential Mode を返します
    * @return Write Sequential Mode
    */
    public boolean isWriteSequential() {
        return _writeSequential;
    }

    /**
    * Write Sequential Mode を設定します
    * @param writeSequential Write Sequential Mode
    */
    public void setWriteSequential(boolean writeSequential) {
        _writeSequential = writeSequential;
    }

    /**
    * Reject Inquiry from Unauthed Host を返します
    * @return  Reject Inquiry from Unauthed Host
    */
    public boolean isRejectInquiryFromUnauthedHost() {
        return _rejectInquiryFromUnauthedHost;
    }

    /**
    * Reject Inquiry from Unauthed Host を設定します
    * @param rejectInquiryFromUnauthedHost Reject Inquiry from Unauthed Host
    */
    public void setRejectInquiryFromUnauthedHost(boolean rejectInquiryFromUnauthedHost) {
        _rejectInquiryFromUnauthedHost = rejectInquiryFromUnauthedHost;
    }

    /**
    * Critical Disk Mode を返します
    * @return Critical Disk Mode
    */
    public boolean isCriticalDiskMode() {
        return _criticalDiskMode;
    }

    /**
    * Critical Disk Mode を設定します
    * @param criticalDiskMode Critical Disk Mode
    */
    public void setCriticalDiskMode(boolean criticalDiskMode) {
        _criticalDiskMode = criticalDiskMode;
    }

    /**
    * Disk Media Error Check を返します
    * @return Disk Media Error Check
    */
    public int getDiskMediaErrorCheck() {
        return _diskMediaErrorCheck;
    }

    /**
    * Disk Media Error Check を設定します
    * @param diskMediaErrorCheck Disk Media Error Check
    */
    public void setDiskMediaErrorCheck(int diskMediaErrorCheck) {
        _diskMediaErrorCheck = diskMediaErrorCheck;
    }

    /**
    * Read Compare All LBA for Online Disks を返します
    * @return Read Compare All LBA for Online Disks
    */
    public boolean isReadCompareAllLBAForOnlineDisks() {
        return _readCompareAllLBAForOnlineDisks;
    }

    /**
    * Read Compare All LBA for Online Disks を設定します
    * @param readCompareAllLBAForOnlineDisks Read Compare All LBA for Online Disks
    */
    public void setReadCompareAllLBAForOnlineDisks(boolean readCompareAllLBAForOnlineDisks) {
        _readCompareAllLBAForOnlineDisks = readCompareAllLBAForOnlineDisks;
    }

    /**
    * Read Compare Mode for Online Disks を返します
    * @return  Read Compare Mode for Online Disks
    */
    public int getReadCompareModeForOnlineDisks() {
        return _readCompareModeForOnlineDisks;
    }

    /**
    * Read Compare Mode for Online Disks を設定します
    * @param readCompareModeForOnlineDisks Read Compare Mode for Online Disks
    */
    public void setReadCompareModeForOnlineDisks(int readCompareModeForOnlineDisks) {
        _readCompareModeForOnlineDisks = readCompareModeForOnlineDisks;
    }

    /**
    * Read Compare Mode for Nearline Disks を返します
    * @return Read Compare Mode for Nearline Disks
    */
    public int getReadCompareModeForNearlineDisks() {
        return _readCompareModeForNearlineDisks;
    }

    /**
    * Read Compare Mode for Nearline Disks を設定します
    * @param readCompareModeForNearlineDisks Read Compare Mode for Nearline Disks
    */
    public void setReadCompareModeForNearlineDisks(int readCompareModeForNearlineDisks) {
        _readCompareModeForNearlineDisks = readCompareModeForNearlineDisks;
    }
}
