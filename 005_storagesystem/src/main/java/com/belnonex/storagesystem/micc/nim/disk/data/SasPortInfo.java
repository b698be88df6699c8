package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * SAS port information.
 */
public class SasPortInfo extends PortInfo {

    /**
     * Affinity ON.
     */
    public static final int AFFINITY_ON = 0x80;

    /**
     * Affinity OFF.
     */
    public static final int AFFINITY_OFF = 0;

    /**
     * All int settings start at 0, and the setters store values with no range checks.
     */
    private int _transferRate = 0;

    private int _raMode = 0;

    /**
     * Holds AFFINITY_ON (0x80) or AFFINITY_OFF. The default 0 equals AFFINITY_OFF, so a port reads
     * as affinity off until set.
     */
    private int _affinity = 0;

    private int _hostResponseNo = 0;

    private int _luResetScope = 0;

    private int _reserveCancel = 0;

    private int _uaSense = 0;

    /**
     * Stays null until setWwn is called.
     */
    private Wwn _wwn = null;

    /**
     * Always true for this class, whatever the field values are.
     */
    @Override
    public boolean isSasPort() {
        return true;
    }

    /**
     * Gets port transfer rate.
     * @return port transfer rate
     */
    public int getTransferRate() {
        return _transferRate;
    }

    /**
     * Sets port transfer rate.
     * @param transferRate transfer rate
     */
    public void setTransferRate(int transferRate) {
        this._transferRate = transferRate;
    }

    /**
     * Gets RA mode.
     * @return RA mode
     */
    public int getRaMode() {
        return _raMode;
    }

    /**
     * Sets RA mode.
     * @param raMode RA mode
     */
    public void setRaMode(int raMode) {
        this._raMode = raMode;
    }

    /**
     * Gets affinity.
     * @return affinity
     */
    public int getAffinity() {
        return _affinity;
    }

    /**
     * Sets affinity.
     * @param affinity affinity
     */
    public void setAffinity(int affinity) {
        this._affinity = affinity;
    }

    /**
     * Gets Host Response Number.
     * @return Host Response Number
     */
    public int getHostResponseNo() {
        return _hostResponseNo;
    }

    /**
     * Sets Host Response Number.
     * @param hostResponseNo Host Response Number
     */
    public void setHostResponseNo(int hostResponseNo) {
        this._hostResponseNo = hostResponseNo;
    }

    /**
     * Gets LU reset scope.
     * @return LU reset scope
     */
    public int getLuResetScope() {
        return _luResetScope;
    }

    /**
     * Sets LU reset scope.
     * @param luResetScope LU reset scope
     */
    public void setLuResetScope(int luResetScope) {
        this._luResetScope = luResetScope;
    }

    /**
     * Gets reserve cancellation condition.
     * @return reserve cancellation condition
     */
    public int getReserveCancel() {
        return _reserveCancel;
    }

    /**
     * Sets reserve cancellation condition.
     * @param reserveCancel reserve cancellation condition
     */
    public void setReserveCancel(int reserveCancel) {
        this._reserveCancel = reserveCancel;
    }

    /**
     * Gets UA sense.
     * @return UA sense
     */
    public int getUaSense() {
        return _uaSense;
    }

    /**
     * Sets UA sense.
     * @param uaSense UA sense
     */
    public void setUaSense(int uaSense) {
        this._uaSense = uaSense;
    }

    /**
     * Gets port WWN.
     * @return port WWN
     */
    public Wwn getWwn() {
        return _wwn;
    }

    /**
     * Sets port WWN.
     * @param wwn port WWN
     */
    public void setWwn(Wwn wwn) {
        this._wwn = wwn;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        // The label is SasInfo, not the class name, so searches in logged output must use that
        // text.
        builder.appendStart("SasInfo");
        // The parent's fields come first, then a comma, then the SAS-specific fields.
        builder.append(super.toString());
        builder.append(",");
        builder.append("TransferRate", _transferRate);
        builder.append("RaMode", _raMode);
        builder.append("Affinity", _affinity);
        builder.append("HostResponseNo", _hostResponseNo);
        builder.append("LuResetScope", _luResetScope);
        builder.append("ReserveCancel", _reserveCancel);
        builder.append("UaSense", _uaSense);
        builder.append("Wwn", _wwn);
        builder.appendEnd();
        return builder.toString();
    }
}
