/*
 * Pairs a host response number with a name and a host-specific mode. The number is kept as a
 * PositiveInt, with int accessors kept for callers that still use plain ints. Host-specific mode
 * is reported as supported until told otherwise.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.HostSpecificMode;

@SuppressWarnings("deprecation")
public class HostResponse {
    @Deprecated // Use PositiveInt instead
    public static final int NO_HOSTRESPONSE_NO = -1;
    public static final String INVALID_HOSTRESPONSE_NAME = "-";
    private String _hostResponseName;
    private PositiveInt _hostResponseNo;
    private HostSpecificMode   _hostSpecificMode;
    private boolean _hostSpecificModeSupported = true;

    public String toString() {
        return "HostResponseNo=" + _hostResponseNo + ", HostResponseName=" + _hostResponseName +
                ", HostSpecificMode=" + _hostSpecificMode;
    }

    public String getHostResponseName() {
        return _hostResponseName;
    }
    public void setHostResponseName(String name) {
        _hostResponseName = name;
    }

    public PositiveInt getHostResponseNoPI()
    {
        return _hostResponseNo;
    }
    /**
     * When no number has been stored this returns the sentinel -1 instead of null; otherwise it
     * returns the stored value's intValue().
     */
    public int getHostResponseNo() {
        if (_hostResponseNo == null)
        {
            return NO_HOSTRESPONSE_NO;
        }
        return _hostResponseNo.intValue();
    }
    public void setHostResponseNo(PositiveInt pi)
    {
        _hostResponseNo = pi;
    }
    /**
     * Wraps the int through PositiveInt.valueOf, so whatever that method accepts or rejects
     * decides what happens with invalid numbers.
     */
    @Deprecated
    public void setHostResponseNo(int no)
    {
        _hostResponseNo = PositiveInt.valueOf(no);
    }
    /**
     * True whenever any PositiveInt has been stored, whether through either setter or a direct
     * non-null argument.
     */
    public boolean isHostResonseSpecified() {
        return _hostResponseNo != null;
    }

    public HostSpecificMode getHostSpecificMode() {
        return _hostSpecificMode;
    }
    public void setHostSpecificMode(HostSpecificMode mode) {
        _hostSpecificMode = mode;
    }
    public void setHostSpecificModeSupported(boolean supported) {
        _hostSpecificModeSupported = supported;
    }
    public boolean isHostSpecificModeSupported()
    {
        return _hostSpecificModeSupported;
    }
}
