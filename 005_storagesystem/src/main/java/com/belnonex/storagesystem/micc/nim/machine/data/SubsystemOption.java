/*
 * Holds four copy-related option flags as booleans with getters and setters, and renders them
 * through ToStringBuilder. The public BIT_ constants give each flag its own bit (0x08, 0x04, 0x02,
 * 0x01), so the four can share one byte without overlap; the getters and setters here work only
 * with the booleans.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class SubsystemOption {
    /** RFCF(eXtended) */
    private boolean _rfcfEX = false;
    /** 差分 OPC */
    private boolean _incrementalOPC = false;
    /** REC */
    private boolean _rec = false;
    /** EC OPC */
    private boolean _ecOPC = false;

    /** RFCF(eXtended) */
    public static final int BIT_RFCF_EX = 0x08;
    /** 差分 OPC */
    public static final int BIT_INCREMENTAL_OPC = 0x04;
    /** REC */
    public static final int BIT_REC = 0x02;
    /** EC OPC */
    public static final int BIT_EC_OPC = 0x01;

    public boolean getRfcfEX() {
        return _rfcfEX;
    }

    /**
     * Every flag starts false, so a new instance reports each option off until it is set.
     */
    public void setRfcfEX(boolean rfcfEX) {
        _rfcfEX = rfcfEX;
    }

    public boolean getIncrementalOPC() {
        return _incrementalOPC;
    }

    public void setIncrementalOPC(boolean incrementalOPC) {
        _incrementalOPC = incrementalOPC;
    }

    public boolean getRec() {
        return _rec;
    }

    public void setRec(boolean rec) {
        _rec = rec;
    }

    public boolean getEcOPC() {
        return _ecOPC;
    }

    public void setEcOPC(boolean ecOPC) {
        _ecOPC = ecOPC;
    }

    /**
     * Lists the four flags in field order under the runtime simple class name.
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("RfcfEX", _rfcfEX);
        builder.append("IncrementalOPC", _incrementalOPC);
        builder.append("Rec", _rec);
        builder.append("EcOPC", _ecOPC);
        builder.appendEnd();
        return builder.toString();
    }
}
