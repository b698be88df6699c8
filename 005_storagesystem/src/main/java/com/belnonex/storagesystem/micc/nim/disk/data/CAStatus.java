package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * The CA Status class.
 *
 */
public class CAStatus {

    /** The Item ID Of CA. */
    private int _caItemID;

    /** The Integrate Status Of CA. */
    private int _caIntegStatus;

    /** The Chip Integrate Status Of CA. */
    private int _chipIntegStatus;

    /** The Chip Raw Status 0 Of CA. */
    private int _chipRawStatus0;

    /** The Chip Round Status 0 Of CA. */
    private int _chipRoundStatus0;

    /** The Chip Raw Status 1 Of CA. */
    private int _chipRawStatus1;

    /** The Chip Round Status 1 Of CA. */
    private int _chipRoundStatus1;

    /** The Port Raw Status Of CA. */
    private int[] _portRawStatus;

    /** The Port Round Status Of CA. */
    private int[] _portRoundStatus;

    /** The CA Module Type. */
    private int _caModuleType;

    /**
     * The CAStatus constructor.
     */
    public CAStatus() {
        // Every scalar starts at 0 until the data is filled in. The port arrays start with four
        // zero entries.
        _caItemID = 0;
        _caIntegStatus = 0;
        _chipIntegStatus = 0;
        _chipRawStatus0 = 0;
        _chipRoundStatus0 = 0;
        _chipRawStatus1 = 0;
        _chipRoundStatus1 = 0;
        // Each CA has four port slots, and the raw and round arrays are kept the same length.
        // getPortNum and toString depend on that.
        _portRawStatus = new int[4];
        _portRoundStatus = new int[4];
        _caModuleType = 0;
    }

    /**
     * Gets the 'caItemID'.
     * @return the caItemID
     */
    public int getCaItemID() {
        return _caItemID;
    }

    /**
     * Sets the 'caItemID'.
     * @param itemID the caItemID to set
     */
    public void setCaItemID(final int itemID) {
        this._caItemID = itemID;
    }

    /**
     * Gets the 'caIntegStatus'.
     * @return the caIntegStatus
     */
    public int getCaIntegStatus() {
        return _caIntegStatus;
    }

    /**
     * Sets the 'caIntegStatus'.
     * @param integStatus the caIntegStatus to set
     */
    public void setCaIntegStatus(final int integStatus) {
        this._caIntegStatus = integStatus;
    }

    /**
     * Gets the 'chipIntegStatus'.
     * @return the chipIntegStatus
     */
    public int getChipIntegStatus() {
        return _chipIntegStatus;
    }

    /**
     * Sets the 'chipIntegStatus'.
     * @param integStatus the chipIntegStatus to set
     */
    public void setChipIntegStatus(final int integStatus) {
        this._chipIntegStatus = integStatus;
    }

    /**
     * Gets the 'chipRawStatus0'.
     * @return the chipRawStatus0
     */
    public int getChipRawStatus0() {
        return _chipRawStatus0;
    }

    /**
     * Sets the 'chipRawStatus0'.
     * @param rawStatus the chipRawStatus0 to set
     */
    public void setChipRawStatus0(final int rawStatus) {
        this._chipRawStatus0 = rawStatus;
    }

    /**
     * Gets the 'chipRoundStatus0'.
     * @return the chipRoundStatus0
     */
    public int getChipRoundStatus0() {
        return _chipRoundStatus0;
    }

    /**
     * Sets the 'chipRoundStatus0'.
     * @param roundStatus the chipRoundStatus0 to set
     */
    public void setChipRoundStatus0(final int roundStatus) {
        this._chipRoundStatus0 = roundStatus;
    }

    /**
     * Gets the 'chipRawStatus1'.
     * @return the chipRawStatus1
     */
    public int getChipRawStatus1() {
        return _chipRawStatus1;
    }

    /**
     * Sets the 'chipRawStatus1'.
     * @param rawStatus the chipRawStatus1 to set
     */
    public void setChipRawStatus1(final int rawStatus) {
        this._chipRawStatus1 = rawStatus;
    }

    /**
     * Gets the 'chipRoundStatus1'.
     * @return the chipRoundStatus1
     */
    public int getChipRoundStatus1() {
        return _chipRoundStatus1;
    }

    /**
     * Sets the 'chipRoundStatus1'.
     * @param roundStatus the chipRoundStatus1 to set
     */
    public void setChipRoundStatus1(final int roundStatus) {
        this._chipRoundStatus1 = roundStatus;
    }

    /**
     * Gets the 'portNum'.
     * @return the portNum
     */
    public int getPortNum() {
        // The count comes from the raw array alone and is always 4 here. The round array is
        // assumed to match it.
        return _portRawStatus.length;
    }

    /**
     * Gets the 'portRawStatus'.
     * @param index the index
     * @return the portRawStatus
     */
    public int getPortRawStatus(final int index) {
        // There is no range check. Only indices 0 to 3 are valid, and anything else throws
        // ArrayIndexOutOfBoundsException.
        return _portRawStatus[index];
    }

    /**
     * Sets the 'portRawStatus'.
     * @param index the index
     * @param portRawStatus the portRawStatus to set
     */
    public void setPortRawStatus(final int index, final int portRawStatus) {
        // The same 0 to 3 range applies. The raw and round values of one port share an index.
        this._portRawStatus[index] = portRawStatus;
    }

    /**
     * Gets the 'portRoundStatus'.
     * @param index the index
     * @return the portRoundStatus
     */
    public int getPortRoundStatus(final int index) {
        return _portRoundStatus[index];
    }

    /**
     * Sets the 'portRoundStatus'.
     * @param index the index
     * @param portRoundStatus the portRoundStatus to set
     */
    public void setPortRoundStatus(final int index, final int portRoundStatus) {
        this._portRoundStatus[index] = portRoundStatus;
    }

    /**
     * Gets the 'caModuleType'.
     * @return the caModuleType
     */
    public int getCaModuleType() {
        return _caModuleType;
    }

    /**
     * Sets the 'caModuleType'.
     * @param caModuleType the caModuleType to set
     */
    public void setCaModuleType(final int caModuleType) {
        this._caModuleType = caModuleType;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Use ToStringBuilder for the output.
        final ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("CaItemID", _caItemID);
        builder.append("CaIntegStatus", _caIntegStatus);
        builder.append("ChipIntegStatus", _chipIntegStatus);
        builder.append("ChipRawStatus0", _chipRawStatus0);
        builder.append("ChipRoundStatus0", _chipRoundStatus0);
        builder.append("ChipRawStatus1", _chipRawStatus1);
        builder.append("ChipRoundStatus1", _chipRoundStatus1);
        // The 4 is written out here, not taken from the array length. If the array size in the
        // constructor changes, this bound must change too.
        for (int i = 0; i < 4; i++) {
            builder.append("PortRawStatus" + i, _portRawStatus[i]);
            builder.append("PortRoundStatus" + i, _portRoundStatus[i]);
        }
        // The module type is printed after the port values, not beside the item ID, so output
        // order differs from field order.
        builder.append("CaModuleType", _caModuleType);
        builder.appendEnd();

        return builder.toString();
    }
}
