/*
 * Holds the attributes of one volume in a Thin Provisioning Pool as a plain mutable bean. Each
 * setter stores its argument as given, and the matching getter returns it, with no validation,
 * conversion or cross-field checks. Reference fields stay null and the ODX flag stays false until
 * their setters run. No setter depends on another, so callers may fill values in any order but
 * must handle values that were never set.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.DedupUsage;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.EncryptionStatus;
import com.belnonex.storagesystem.micc.constants.VolumeAlarmStatus;
import com.belnonex.storagesystem.micc.constants.VolumeType;

import java.math.BigInteger;

/**
 *Thin Provisioning Poolを構成するボリューム
 */
public class VolumeOfTPP {
    private PositiveInt _volNo;
    private String _volName;
    /**
     * Status is kept as free text rather than a constant type, so any string, including null, is
     * accepted.
     */
    private String _volStatus;
    private VolumeType _volType;
    private Encryption _encryption;
    /**
     * Encryption status is held apart from the encryption setting in _encryption; the two are set
     * independently, and nothing here checks that they agree.
     */
    private EncryptionStatus _enc;
    /**
     * Logical and used capacity are separate BigInteger values with no relation enforced, so used
     * may exceed logical unless the caller checks it.
     */
    private BigInteger _logicalCap;
    private BigInteger _usedCap;
    private VolumeAlarmStatus _alarmSts;
    private PositiveInt _caution;
    /**
     * A primitive, so it reads false rather than null when setODXFlag was never called.
     */
    private boolean _odxFlag;
    private DedupUsage _dedupUsage;

    /***
     * ボリューム番号を設定する
     *
     * @param volNo ボリューム番号
     */
    public void setVolumeNo(PositiveInt volNo) {
        _volNo = volNo;
    }

    /***
     * ボリューム番号を取得する
     *
     * @return ボリューム番号
     */
    public PositiveInt getVolumeNo() {
        return _volNo;
    }

    /***
     * ボリューム名称を設定する
     *
     * @param volName ボリューム名
     */
    public void setVolumeName(String volName) {
        _volName = volName;
    }

    /***
     * ボリューム名称を取得する
     *
     * @return ボリューム名
     */
    public String getVolumeName() {
        return _volName;
    }

    /***
     * ボリューム状態を設定する
     *
     * @param volStatus ボリューム状態
     */
    public void setVolumeStatus(String volStatus) {
        _volStatus = volStatus;
    }

    /***
     * ボリューム状態を取得する
     *
     * @return ボリューム状態
     */
    public String getVolumeStatus() {
        return _volStatus;
    }

    /**
     * ボリュームタイプをセットします。
     *
     * @param volType ボリュームタイプ
     */
    public void setVolumeType(VolumeType volType) {
        _volType = volType;
    }

    /**
     * ボリュームタイプを取得します。
     *
     * @return ボリュームタイプ
     */
    public VolumeType getVolumeType() {
        return _volType;
    }

    /**
     * 暗号化の設定/解除有無をセットします。
     *
     * @param encryption 設定/解除有無
     */
    public void setEncryption(Encryption encryption) {
        _encryption = encryption;
    }

    /**
     * 暗号化の設定/解除有無を取得します。
     *
     * @return 設定/解除有無
     */
    public Encryption getEncryption() {
        return _encryption;
    }

    /**
     * 暗号化された/されていないデータの有無をセットします。
     *
     * @param encryptionStatus 暗号化された/されていないデータの有無
     */
    public void setEncryptionStatus(EncryptionStatus encryptionStatus) {
        _enc = encryptionStatus;
    }

    /**
     * 暗号化された/されていないデータの有無を取得します。
     *
     * @return 暗号化された/されていないデータの有無
     */
    public EncryptionStatus getEncryptionStatus() {
        return _enc;
    }

    /**
     * ボリュームの容量を設定する
     *
     * @param logicalCap ボリュームの容量
     */
    public void setLogicalCapacity(BigInteger logicalCap) {
        _logicalCap = logicalCap;
    }

    /**
     * ボリュームの容量を取得する
     *
     * @return ボリュームの容量
     */
    public BigInteger getLogicalCapacity() {
        return _logicalCap;
    }

    /**
     * 使用容量を設定する
     *
     * @param usedCap 使用容量
     */
    public void setUsedCapacity(BigInteger usedCap) {
        // Stored without comparing against the logical capacity; any usage ratio has to be
        // computed and checked by the caller.
        _usedCap = usedCap;
    }

    /**
     * 使用容量を取得する
     *
     * @return 使用容量
     */
    public BigInteger getUsedCapacity() {
        return _usedCap;
    }

    /**
     * アラームステータスをセットします。
     *
     * @param alarmSts アラームステータス
     */
    public void setAlarmStatus(VolumeAlarmStatus alarmSts) {
        // Accepts null, which getAlarmStatus then returns unchanged.
        _alarmSts = alarmSts;
    }

    /**
     * アラームステータスを取得します。
     *
     * @return アラームステータス
     */
    public VolumeAlarmStatus getAlarmStatus() {
        return _alarmSts;
    }

    /**
     * Cautionをセットします。
     *
     * @param caution Caution
     */
    public void setCaution(PositiveInt caution) {
        _caution = caution;
    }

    /**
     * Cautionを取得します。
     *
     * @return Caution
     */
    public PositiveInt getCaution() {
        return _caution;
    }

    /**
     * ODXFlagをセットします。<br>
     *
     * @param ODXFlag ODXFlag
     */
    public void setODXFlag(boolean ODXFlag) {
        _odxFlag = ODXFlag;
    }

    /**
     * ODXFlagを取得します。<br>
     *
     * @return ODXFlag ODXFlag
     */
    public boolean getODXFlag() {
        return _odxFlag;
    }

    /**
     * Returns null when setDedupUsage has not been called.
     */
    public DedupUsage getDedupUsage() {
        return _dedupUsage;
    }

    public void setDedupUsage(DedupUsage dedupUsage) {
        _dedupUsage = dedupUsage;
    }
}
