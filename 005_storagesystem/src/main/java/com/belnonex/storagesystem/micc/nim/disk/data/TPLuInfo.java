package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * Thin Provisioning LU Information.
 */
public class TPLuInfo {

    /**
     * All int fields start at 0, and the setters keep values as given with no checks.
     */
    private int _olun = 0;
    private int _luStatus = 0;
    private int _slun = 0;
    private int _encryptFlag = 0;
    private int _encryptStatus = 0;
    /**
     * A fresh object reports controller 0 here until setCtrlCM is called.
     */
    private int _ctrlCM = 0;
    /**
     * Counted in blocks, not bytes. It starts at ZERO, but the setter accepts and stores null.
     */
    private BigInteger _luLBACount = BigInteger.ZERO;

    /**
     * Gets Logical Unit Number(OLUN).
     * @return _olun
     */
    public int getOlun() {
        return _olun;
    }

    /**
     * Sets Logical Unit Number(OLUN).
     * @param olun Logical Unit Number(OLUN)
     */
    public void setOlun(int olun) {
        this._olun = olun;
    }

    /**
     * Gets LU status.
     * @return _luStatus
     */
    public int getLuStatus() {
        return _luStatus;
    }

    /**
     * Sets LU status.
     * @param luStatus LU status
     */
    public void setLuStatus(int luStatus) {
        this._luStatus = luStatus;
    }

    /**
     * Gets pool Volume number(SLUN).
     * @return _slun
     */
    public int getSlun() {
        return _slun;
    }

    /**
     * Sets pool Volume number(SLUN).
     * @param slun Pool Volume number(SLUN)
     */
    public void setSlun(int slun) {
        this._slun = slun;
    }

    /**
     * Gets Encrypted vol.
     * @return _encryptFlag
     */
    public int getEncryptFlag() {
        return _encryptFlag;
    }

    /**
     * Sets Encrypted vol.
     * @param encryptFlag Encrypted vol
     */
    public void setEncryptFlag(int encryptFlag) {
        this._encryptFlag = encryptFlag;
    }

    /**
     * Gets Encryption status.
     * @return _encryptStatus
     */
    public int getEncryptStatus() {
        return _encryptStatus;
    }

    /**
     * Sets Encryption status.
     * @param encryptStatus Encryption status
     */
    public void setEncryptStatus(int encryptStatus) {
        this._encryptStatus = encryptStatus;
    }

    /**
     * Gets Controller number to which the logical unit is assigned.
     * @return _ctrlCM
     */
    public int getCtrlCM() {
        return _ctrlCM;
    }

    /**
     * Sets Controller Number.
     * @param ctrlCM Controller Number
     */
    public void setCtrlCM(int ctrlCM) {
        this._ctrlCM = ctrlCM;
    }

    /**
     * Gets LU LBA.
     * Unit: Block.
     * @return _luLBACount
     */
    public BigInteger getLuLBACount() {
        return _luLBACount;
    }

    /**
     * Sets LU LBA.
     * Unit: Block.
     * @param luLBACount LU LBA
     */
    public void setLuLBACount(BigInteger luLBACount) {
        this._luLBACount = luLBACount;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        // Uses the runtime class name, so a subclass prints under its own name.
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("Olun", _olun);
        builder.append("LuStatus", _luStatus);
        builder.append("Slun", _slun);
        builder.append("EncryptFlag", _encryptFlag);
        builder.append("EncryptStatus", _encryptStatus);
        builder.append("CtrlCM", _ctrlCM);
        builder.append("LuLBACount", _luLBACount);
        builder.appendEnd();
        return builder.toString();
    }
}
