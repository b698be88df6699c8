/*
 * Carries the fields of one IncrementalOPCVolumeInformation structure: an SLU number, a flag and
 * six BigInteger LBA amounts. These cover logical and real size plus host and copy usage of the
 * difference area, both overall and per block. Values are set one by one and read back unchanged,
 * and nothing is computed or checked between them.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * IncrementalOPCVolumeInformation ストラクチャ定義
 */
public class IncrementalOPCVolumeInformation {

    private int        _sluNo;
    private int        _flag;
    /**
     * BigInteger fields start null until set, and toString prints whatever is stored, null
     * included.
     */
    private BigInteger _logicalLBA;
    private BigInteger _realLBA;
    private BigInteger _usedRealHostLBA;  /* 差分領域（ホスト使用）の使用量      */
    private BigInteger _usedRealCopyLBA;  /* 差分領域（コピー使用）の使用量      */

    private BigInteger _usedBluRealHostLBA;           /* 差分領域（ホスト使用）のブロック単位の使用量 */
    private BigInteger _usedBluRealCopyLBA;           /* 差分領域（コピー使用）のブロック単位の使用量 */


    /* setter/getter/toString */

    public int getSluNo() {
        return _sluNo;
    }

    public void setSluNo(int sluNo) {
        this._sluNo = sluNo;
    }

    public int getFlag() {
        return this._flag;
    }

    /**
     * The flag is stored as a raw int, and no bits are decoded here.
     */
    public void setFlag(int flag) {
        this._flag = flag;
    }

    /**
     * BigInteger values are immutable, so sharing the stored reference with callers cannot change
     * it.
     */
    public BigInteger getLogicalLBA() {
        return this._logicalLBA;
    }

    public void setLogicalLBA(BigInteger logicalLBA) {
        this._logicalLBA = logicalLBA;
    }

    public BigInteger getRealLBA() {
        return this._realLBA;
    }

    public void setRealLBA(BigInteger readLBA) {
        this._realLBA = readLBA;
    }

    public BigInteger getUsedRealHostLBA() {
        return _usedRealHostLBA;
    }

    public void setUsedRealHostLBA(BigInteger usedRealHostLBA) {
        this._usedRealHostLBA = usedRealHostLBA;
    }

    /**
     * Returns the copy-side usage amount set by setUsedRealCopyLBA.
     */
    public BigInteger get_usedRealCopyLBA() {
        return _usedRealCopyLBA;
    }

    public void setUsedRealCopyLBA(BigInteger usedRealCopyLBA) {
        this._usedRealCopyLBA = usedRealCopyLBA;
    }

    public BigInteger getUsedBluRealHostLBA() {
        return _usedBluRealHostLBA;
    }

    public void setUsedBluRealHostLBA(BigInteger usedBluRealHostLBA) {
        this._usedBluRealHostLBA = usedBluRealHostLBA;
    }

    public BigInteger getUsedBluRealCopyLBA() {
        return _usedBluRealCopyLBA;
    }

    public void setUsedBluRealCopyLBA(BigInteger usedBluRealCopyLBA) {
        this._usedBluRealCopyLBA = usedBluRealCopyLBA;
    }

    /**
     * Prints the SLU number and flag, then the six LBA values in field order.
     */
    @Override
    public String toString() {
        ToStringBuilder buff = new ToStringBuilder();
        buff.appendStart(getClass().getSimpleName());
        buff.append("SLU No", _sluNo);
        buff.append("Flag", _flag);
        buff.append("Logical LBA", _logicalLBA);
        buff.append("Read LBA", _realLBA);
        buff.append("Used RealHostLBA", _usedRealHostLBA);
        buff.append("Used RealCopyLBA", _usedRealCopyLBA);
        buff.append("Used BLU RealHostLBA", _usedBluRealHostLBA);
        buff.append("Used BLU RealCopyLBA", _usedBluRealCopyLBA);
        buff.appendEnd();
        return buff.toString();
    }

}
