package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * BackgroundStatus
 */
public class BackgroundStatus {

    private long _backgroundStatus = 0;

    /**
     * @return Returns the backgroundStatus.
     */
    public long getBackgroundStatus() {
        return _backgroundStatus;
    }
    
    /**
     * @return Returns the backgroundStatus as a 16-digit hex string.
     */
    public String getBackgroundStatusAsHex() {
        // Zero-padded to 16 uppercase digits, for example 255 gives "00000000000000FF". A negative
        // value shows its two's-complement bits, so -1 gives "FFFFFFFFFFFFFFFF".
        return String.format("%016X", getBackgroundStatus());
    }

    /**
     * @param backgroundStatus The backgroundStatus to set.
     */
    public void setBackgroundStatus(long backgroundStatus) {
        _backgroundStatus = backgroundStatus;
    }
    
    /**
     * @return true if no background status bit is set
     */
    public boolean isNormal() {
        return getBackgroundStatus() == 0;
    }

    public String toString() {
    	ToStringBuilder builder = new ToStringBuilder();

    	builder.appendStart("BackgroundStatus");
    	builder.append("BackgroundStatus", "%016X", _backgroundStatus);
    	builder.appendEnd();

    	return builder.toString();
    }
}
