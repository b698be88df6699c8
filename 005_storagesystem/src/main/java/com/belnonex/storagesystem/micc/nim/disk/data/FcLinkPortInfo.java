package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * FC link port settings. The LCU table holds 16 entries.
 */
public class FcLinkPortInfo extends PortInfo {

    private int _xsp = 0;

    private int _transferRate = 0;

    private int _portMode = 0;

    private Wwn _wwn = null;

    /**
     * Fixed at 16 slots, all zero until set.
     */
    private int[] _lcuTbl = new int[16];

    private int _osKind = 0;

    public FcLinkPortInfo() {
        super();
    }

    @Override
    public boolean isFcLinkPort() {
        return true;
    }

    /**
     * @brief Getter of Xsp
     */
    public int getXsp() {
        return _xsp;
    }

    /**
     * @brief Setter of Xsp
     */
    public void setXsp(final int xsp) {
        this._xsp = xsp;
    }

    /**
     * @brief Getter of TransferRate
     */
    public int getTransferRate() {
        return _transferRate;
    }

    /**
     * @brief Setter of TransferRate
     */
    public void setTransferRate(final int transferRate) {
        this._transferRate = transferRate;
    }

    /**
     * @brief Getter of PortMode
     */
    public int getPortMode() {
        return _portMode;
    }

    /**
     * @brief Setter of PortMode
     */
    public void setPortMode(final int portMode) {
        this._portMode = portMode;
    }

    /**
     * @brief Getter of Wwn
     */
    public Wwn getWwn() {
        return _wwn;
    }

    /**
     * @brief Setter of Wwn
     */
    public void setWwn(final Wwn wwn) {
        this._wwn = wwn;
    }

    /**
     * @brief Getter of LcuTbl
     */
    public int getLcuTbl(final int index) {
        checkIndexRange(index, _lcuTbl.length);
        return _lcuTbl[index];
    }

    /**
     * @brief Setter of LcuTbl
     */
    public void setLcuTbl(final int index, final int value) {
        checkIndexRange(index, _lcuTbl.length);
        this._lcuTbl[index] = value;
    }

    /**
     * @brief Getter of OsKind
     */
    public int getOsKind() {
        return _osKind;
    }

    /**
     * @brief Setter of OsKind
     */
    public void setOsKind(final int osKind) {
        this._osKind = osKind;
    }

    /**
     * @brief Debug print
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart("FcLinkPortInfo");
        sb.append(super.toString());
        sb.append(",");
        sb.append("Xsp", _xsp);
        sb.append("TransferRate", _transferRate);
        sb.append("PortMode", _portMode);
        sb.append("Wwn", _wwn);
        // Iterates over the actual array length, so each of the 16 entries is printed.
        for (int i = 0; i < _lcuTbl.length; i++) {
            sb.append("LcuTblNo.#" + i, _lcuTbl[i]);
        }
        sb.append("OsKind", _osKind);

        sb.appendEnd();

        return sb.toString();
    }

}
