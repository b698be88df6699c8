package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * The balancing Level of the OLU.
 */
public class TPLUBalancingLevel {

    /**
     * High balancing level.
     */
    public static final int BALANCING_LEVEL_HIGH = 0;

    /**
     * Middle balancing level.
     */
    public static final int BALANCING_LEVEL_MIDDLE = 1;

    /**
     * Low balancing level.
     */
    public static final int BALANCING_LEVEL_LOW = 2;

    /**
     * N/A balancing level
     */
    public static final int BALANCING_LEVEL_NA = 255;

    private int _oluNo;
    /**
     * Holds one of the BALANCING_LEVEL_* codes: 0 high, 1 middle, 2 low, 255 not applicable. Lower
     * numbers mean higher levels. The default 0 reads as high, and the setter does not check the
     * value.
     */
    private int _balancingLevel;

    /**
     * Gets OLU No.
     * @return oluNo
     */
    public int getOLUNo() {
        return _oluNo;
    }

    /**
     * Sets OLU No.
     * @param oluNo OLU No.
     */
    public void setOLUNo(int oluNo) {
        this._oluNo = oluNo;
    }

    /**
     * Gets balancing level of the OLU.
     * @return balancingLevel
     */
    public int getBalancingLevel() {
        return _balancingLevel;
    }

    /**
     * Sets balancing level of the OLU.
     * @param balancingLevel balancing level
     */
    public void setBalancingLevel(int balancingLevel) {
        this._balancingLevel = balancingLevel;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        // Uses the runtime class name, so a subclass prints under its own name.
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("OLU No", _oluNo);
        builder.append("BalancingLevel", _balancingLevel);
        builder.appendEnd();
        return builder.toString();
    }
}
