package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * BoxId
 */
public class BoxId {

    /**
     * Starts as "" rather than null, so isSame() works before any setter runs.
     */
    private String _boxId = "";

    /**
     * @return Returns the boxId.
     */
    public String getBoxId() {
        return _boxId;
    }

    /**
     * @param boxId the boxId to set.
     */
    public void setBoxId(String boxId) {
        this._boxId = boxId;
    }
    
    /**
     * Checks whether the given box ID equals this one.
     * @param boxId box ID to compare
     * @return true if they are equal
     */
    public boolean isSame(String boxId) {
        return _boxId.equals(boxId);
    }

    public String toString() {
    	ToStringBuilder builder = new ToStringBuilder();

    	builder.appendStart("BoxId");
    	builder.append("BoxID", _boxId);
    	builder.appendEnd();

    	return builder.toString();
    }
}
