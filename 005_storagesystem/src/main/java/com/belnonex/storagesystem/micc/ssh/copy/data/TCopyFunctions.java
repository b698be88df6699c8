package com.belnonex.storagesystem.micc.ssh.copy.data;

/**
 * コピー機能の設定情報を格納します。
 * 
 */
public class TCopyFunctions {
    /**
     * The three support-function flags are kept as raw long values, and no bit is decoded in this
     * class, so callers test bits themselves.
     */
    private long _OPCSupportFunctionsFlag;// OPCサポート機能
    private long _ECSupportFunctionsFlag;// EC サポート機能
    private long _RECSupportFunctionsFlag;// REC サポート機能
    /**
     * The counts and the consistency value are plain ints that default to 0 until set, so 0 also
     * means not yet filled in.
     */
    private int _maxSessionCount;            // 最大論理二重セッション数
    /**
     * Nothing ties the per-LUN session limit to the overall one. A per-LUN value above
     * maxSessionCount is stored as is.
     */
    private int _maxSessionCountPerLUN;      // LUN の最大論理二重セッション数
    private int _maxSnapPlusGenCount;       // Snapshot Plus による最大世代数
    private int _consistencySupportFunctions;   // コンシステンシーサポート機能
    private int _maxConcurrencySuspendCount;    // 最大同時サスペンド数
    /**
     * Unlike the three flags above, this flag word is an int, so only 32 bits are kept.
     */
    private int _otherSupportFunctionsFlag;     // その他サポート機能
    /**
     * OPCサポート機能を取得します。
     * @return OPCサポート機能。
     */
    public long getOPCSupportFunctionsFlag() {
        return _OPCSupportFunctionsFlag;
    }
    /**
     * OPCサポート機能を設定します。
     * @param o_PCSupportFunctionsFlag OPCサポート機能。
     */
    public void setOPCSupportFunctionsFlag(long o_PCSupportFunctionsFlag) {
        // Stores the value unchanged. Any long is accepted, including negative ones.
        _OPCSupportFunctionsFlag = o_PCSupportFunctionsFlag;
    }

    /**
     * ECサポート機能を取得します。
     * @return ECサポート機能。
     */
    public long getECSupportFunctionsFlag() {
        return _ECSupportFunctionsFlag;
    }
    /**
     * ECサポート機能を設定します。
     * @param eCSupportFunctionsFlag ECサポート機能。
     */
    public void setECSupportFunctionsFlag(long eCSupportFunctionsFlag) {
        _ECSupportFunctionsFlag = eCSupportFunctionsFlag;
    }
    /**
     * REC サポート機能を取得します。
     * @return REC サポート機能。
     */
    public long getRECSupportFunctionsFlag() {
        return _RECSupportFunctionsFlag;
    }
    /**
     * REC サポート機能を設定します。
     * @param rECSupportFunctionsFlag REC サポート機能。
     */
    public void setRECSupportFunctionsFlag(long rECSupportFunctionsFlag) {
        _RECSupportFunctionsFlag = rECSupportFunctionsFlag;
    }
    /**
     * 最大論理二重セッション数を取得します。
     * @return 最大論理二重セッション数。
     */
    public int getMaxSessionCount() {
        return _maxSessionCount;
    }
    /**
     * 最大論理二重セッション数を設定します。
     * @param maxSessionCount 最大論理二重セッション数。
     */
    public void setMaxSessionCount(int maxSessionCount) {
        _maxSessionCount = maxSessionCount;
    }
    /**
     * LUNの最大論理二重セッション数を取得します。
     * @return LUNの最大論理二重セッション数。
     */
    public int getMaxSessionCountPerLUN() {
        return _maxSessionCountPerLUN;
    }
    /**
     * LUNの最大論理二重セッション数を設定します。
     * @param maxSessionCountPerLUN LUNの最大論理二重セッション数。
     */
    public void setMaxSessionCountPerLUN(int maxSessionCountPerLUN) {
        _maxSessionCountPerLUN = maxSessionCountPerLUN;
    }
    /**
     * Snapshot Plusによる最大世代数を取得します。
     * @return Snapshot Plusによる最大世代数。
     */
    public int getMaxSnapPlusGenCount() {
        return _maxSnapPlusGenCount;
    }
    /**
     * Snapshot Plusによる最大世代数を設定します。
     * @param maxSnapPlusGenCount Snapshot Plusによる最大世代数。
     */
    public void setMaxSnapPlusGenCount(int maxSnapPlusGenCount) {
        _maxSnapPlusGenCount = maxSnapPlusGenCount;
    }
    /**
     * コンシステンシーサポート機能を取得します。
     * @return コンシステンシーサポート機能。
     */
    public int getConsistencySupportFunctions() {
        return _consistencySupportFunctions;
    }
    /**
     * コンシステンシーサポート機能を設定します。
     * @param consistencySupportFunctions コンシステンシーサポート機能。
     */
    public void setConsistencySupportFunctions(int consistencySupportFunctions) {
        _consistencySupportFunctions = consistencySupportFunctions;
    }
    /**
     * 最大同時サスペンド数を取得します。
     * @return 最大同時サスペンド数。
     */
    public int getMaxConcurrencySuspendCount() {
        return _maxConcurrencySuspendCount;
    }
    /**
     * 最大同時サスペンド数を設定します。
     * @param maxConcurrencySuspendCount 最大同時サスペンド数。
     */
    public void setMaxConcurrencySuspendCount(int maxConcurrencySuspendCount) {
        _maxConcurrencySuspendCount = maxConcurrencySuspendCount;
    }
    /**
     * その他サポート機能を取得します。
     * @return その他サポート機能。
     */
    public int getOtherSupportFunctionsFlag() {
        return _otherSupportFunctionsFlag;
    }
    /**
     * その他サポート機能を設定します。
     * @param otherSupportFunctionsFlag その他サポート機能。
     */
    public void setOtherSupportFunctionsFlag(int otherSupportFunctionsFlag) {
        _otherSupportFunctionsFlag = otherSupportFunctionsFlag;
    }



}
