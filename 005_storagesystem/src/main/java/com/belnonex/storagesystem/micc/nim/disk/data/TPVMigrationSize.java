package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 *
 * Holds the information of the destination pool into which thin provisioning
 * can be performed when performing dynamic expansion
 *
 */
public class TPVMigrationSize {
    /**
     * Normal info
     */
    public static final int INFO_NORMAL = 0;

    /**
     * Warning info
     */
    public static final int INFO_WARNING = 1;

    /**
     * Alarm info
     */
    public static final int INFO_ALARM = 2;

    /**
     * Error, specified values of the TPP number and migration source OLU number is not correct
     */
    public static final int INFO_ERROR = 3;

    private int _sourceOLUNumber = 0;
    private int _destinationPoolNumber = 0;
    /**
     * Starts as INFO_NORMAL, so an object whose info was never set is not treated as an error.
     */
    private int _info = INFO_NORMAL;

    public int getSourceOLUNumber() {
        return _sourceOLUNumber;
    }

    public void setSourceOLUNumber(int sourceOLUNumber) {
        _sourceOLUNumber = sourceOLUNumber;
    }

    public int getDestinationPoolNumber() {
        return _destinationPoolNumber;
    }

    public void setDestinationPoolNumber(int destinationPoolNumber) {
        _destinationPoolNumber = destinationPoolNumber;
    }

    public int getInfo() {
        return _info;
    }

    /**
     * No range check is made. Values outside 0 to 3 are stored and only fail the isInfoError test.
     */
    public void setInfo(int info) {
        this._info = info;
    }

    /**
     * Retrieves whether the specified values for the TPP number and the migration source OLU number
     * are incorrect
     * @return True if incorrect values, otherwise false
     */
    public boolean isInfoError() {
        // Only INFO_ERROR counts. INFO_WARNING and INFO_ALARM still return false, so callers must
        // check those through getInfo().
        return getInfo() == INFO_ERROR;
    }

    @Override
    public String toString() {
        ToStringBuilder tb = new ToStringBuilder();
        tb.appendStart(getClass().getSimpleName());
        tb.append("SourceOLUNumber", _sourceOLUNumber);
        tb.append("DestinationPoolNumber", _destinationPoolNumber);
        tb.append("Info", _info);
        tb.appendEnd();
        return tb.toString();
    }
}
