package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * The BRT Status class.
 *
 */
public class BRTStatus {

    /** The Item ID Of BRT. */
    private int _brtItemID;

    /** The BRT Raw Status. */
    private int _brtRawStatus;

    /** The BRT Round Status. */
    private int _brtRoundStatus;

    /** The BRT Integrate Status. */
    private int _brtIntegStatus;

    /** The Port Raw Status Of BRT. */
    private int[] _brtPortRawStatus;

    /** The Port Round Status Of BRT. */
    private int[] _brtPortRoundStatus;

    /**
     * The BRTStatus constructor.
     */
    public BRTStatus() {
        _brtItemID = 0;
        _brtRawStatus = 0;
        _brtRoundStatus = 0;
        _brtIntegStatus = 0;
        // Each BRT has eight port slots, and the raw and round arrays are kept the same length.
        // getBrtPortNum and toString depend on that.
        _brtPortRawStatus = new int[8];
        _brtPortRoundStatus = new int[8];
    }

    /**
     * Gets the 'brtItemID'.
     * @return the brtItemID
     */
    public int getBrtItemID() {
        return _brtItemID;
    }

    /**
     * Sets the 'brtItemID'.
     * @param itemID the brtItemID to set
     */
    public void setBrtItemID(final int itemID) {
        this._brtItemID = itemID;
    }

    /**
     * Gets the 'brtRawStatus'.
     * @return the brtRawStatus
     */
    public int getBrtRawStatus() {
        return _brtRawStatus;
    }

    /**
     * Sets the 'brtRawStatus'.
     * @param rawStatus the brtRawStatus to set
     */
    public void setBrtRawStatus(final int rawStatus) {
        this._brtRawStatus = rawStatus;
    }

    /**
     * Gets the 'brtRoundStatus'.
     * @return the brtRoundStatus
     */
    public int getBrtRoundStatus() {
        return _brtRoundStatus;
    }

    /**
     * Sets the 'brtRoundStatus'.
     * @param roundStatus the brtRoundStatus to set
     */
    public void setBrtRoundStatus(final int roundStatus) {
        this._brtRoundStatus = roundStatus;
    }

    /**
     * Gets the 'brtIntegStatus'.
     * @return the brtIntegStatus
     */
    public int getBrtIntegStatus() {
        return _brtIntegStatus;
    }

    /**
     * Sets the 'brtIntegStatus'.
     * @param integStatus the brtIntegStatus to set
     */
    public void setBrtIntegStatus(final int integStatus) {
        this._brtIntegStatus = integStatus;
    }

    /**
     * Gets the 'brtPortNum'.
     * @return the brtPortNum
     */
    public int getBrtPortNum() {
        // The count comes from the raw array alone and is always 8 here. The round array is
        // assumed to match it.
        return _brtPortRawStatus.length;
    }

    /**
     * Gets the 'brtPortRawStatus'.
     * @param index the index
     * @return the brtPortRawStatus
     */
    public int getBrtPortRawStatus(final int index) {
        // There is no range check. Only indices 0 to 7 are valid, and anything else throws
        // ArrayIndexOutOfBoundsException.
        return _brtPortRawStatus[index];
    }

    /**
     * Sets the 'brtPortRawStatus'.
     * @param index the index
     * @param portRawStatus the brtPortRawStatus to set
     */
    public void setBrtPortRawStatus(final int index, final int portRawStatus) {
        // The same 0 to 7 range applies. The raw and round values of one port share an index.
        this._brtPortRawStatus[index] = portRawStatus;
    }

    /**
     * Gets the 'brtPortRoundStatus'.
     * @param index the index
     * @return the brtPortRoundStatus
     */
    public int getBrtPortRoundStatus(final int index) {
        return _brtPortRoundStatus[index];
    }

    /**
     * Sets the 'brtPortRoundStatus'.
     * @param index the index
     * @param portRoundStatus the brtPortRoundStatus to set
     */
    public void setBrtPortRoundStatus(final int index, final int portRoundStatus) {
        this._brtPortRoundStatus[index] = portRoundStatus;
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
        builder.append("BrtItemID", _brtItemID);
        builder.append("BrtRawStatus", _brtRawStatus);
        builder.append("BrtRoundStatus", _brtRoundStatus);
        builder.append("BrtIntegStatus", _brtIntegStatus);
        // The 8 is written out here, not taken from the array length. If the array size in the
        // constructor changes, this bound must change too, or output will be short or will throw.
        for (int i = 0; i < 8; i++) {
            builder.append("BrtPortRawStatus" + i, _brtPortRawStatus[i]);
            builder.append("BrtPortRoundStatus" + i,
                    _brtPortRoundStatus[i]);
        }
        builder.appendEnd();

        return builder.toString();
    }
}
