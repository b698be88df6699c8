/*
 * Holds the state of one migration session as a mutable bean. Setters for the ID, volume numbers
 * and elapsed time take raw ints and wrap them in new PositiveInt objects. Block counts are stored
 * as the given BigIntegers, and status and error code stay plain ints. Only the elapsed time
 * setter alters its input, clearing the sign bit first.
 */
package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

/**
 * マイグレーションセッション情報を格納するクラス。
 * 
 */
public class TMigration {

    private PositiveInt _sessionId;
    private PositiveInt _elapseTime;
    private PositiveInt _sourceVolumeNo;
    private String _sourceVolumeName;
    /**
     * Plain ints default to 0, so before setMigrationStatus or setErrorCode runs they read as code
     * 0.
     */
    private int _migrationStatus;
    /**
     * Total and completed counts are BigInteger, so large block counts fit without overflow.
     */
    private BigInteger _totalBlockCount;
    private BigInteger _completedBlockCount;
    private int _errorCode;
    private PositiveInt _workVolumeNo;

    /**
     * セッションIDを返す。
     */
    public PositiveInt getSessionId() {
        return _sessionId;
    }

    /**
     * セッションIDを格納する。
     */
    public void setSessionId(int sessionId) {
        // Unlike setElapseTime, no mask is applied here, so a negative ID goes straight to the
        // PositiveInt constructor.
        _sessionId = new PositiveInt(sessionId);
    }

    /**
     * 経過時間を返す。
     */
    public PositiveInt getElapseTime() {
        return _elapseTime;
    }

    /**
     * 経過時間を格納する。<br/>
     * 符号ビットは落として格納する。
     */
    public void setElapseTime(int elapseTime) {
        // Masking with 0x7fffffff keeps the low 31 bits, so a negative int becomes non-negative
        // before it reaches PositiveInt. For example, -1 becomes 2147483647 and 0x80000010 becomes
        // 16, while non-negative values pass through unchanged.
        _elapseTime = new PositiveInt(elapseTime & 0x7fffffff);
    }

    /**
     * マイグレーション元ボリュームのボリューム番号を返す。
     */
    public PositiveInt getSourceVolumeNo() {
        return _sourceVolumeNo;
    }

    /**
     * マイグレーション元ボリュームのボリューム番号を格納する。
     */
    public void setSourceVolumeNo(int sourceVolumeNo) {
        _sourceVolumeNo = new PositiveInt(sourceVolumeNo);
    }

    /**
     * マイグレーション元ボリューム名を返す。
     */
    public String getSourceVolumeName() {
        return _sourceVolumeName;
    }

    /**
     * マイグレーション元ボリューム名を格納する。
     */
    public void setSourceVolumeName(String sourceVolumeName) {
        _sourceVolumeName = sourceVolumeName;
    }

    /**
     * マイグレーションのステータスを返す。
     */
    public int getMigrationStatus() {
        return _migrationStatus;
    }

    /**
     * マイグレーションのステータスを格納する。
     */
    public void setMigrationStatus(int migrationStatus) {
        _migrationStatus = migrationStatus;
    }

    /**
     * マイグレーション対象のブロック数を返す。
     */
    public BigInteger getTotalBlockCount() {
        return _totalBlockCount;
    }

    /**
     * マイグレーション対象のブロック数を格納する。
     */
    public void setTotalBlockCount(BigInteger totalBlockCount) {
        _totalBlockCount = totalBlockCount;
    }

    /**
     * マイグレーション対象のブロック数のうち移動済みのブロック数を返す。
     */
    public BigInteger getCompletedBlockCount() {
        return _completedBlockCount;
    }

    /**
     * マイグレーション対象のブロック数のうち移動済みのブロック数を格納する。
     */
    public void setCompletedBlockCount(BigInteger completedBlockCount) {
        _completedBlockCount = completedBlockCount;
    }

    /**
     * エラーコードを返す。
     */
    public int getErrorCode() {
        return _errorCode;
    }

    /**
     * エラーコードを格納する。
     */
    public void setErrorCode(int errorCode) {
        _errorCode = errorCode;
    }

    /**
     * 作業ボリュームのボリューム番号を返す。
     */
    public PositiveInt getWorkVolumeNo() {
        return _workVolumeNo;
    }

    /**
     * 作業ボリュームのボリューム番号を格納する。
     */
    public void setWorkVolumeNo(int workVolumeNo) {
        _workVolumeNo = new PositiveInt(workVolumeNo);
    }
}
