package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * Ecology Mode
 * 
 * 
 */
public class EcologyMode {

    /** Ecology Mode */
    private int _mode;
    
    /** Watch Time */
    private int _watchTime;
    
    /** Limit */
    private int _limit;

    /**
     * @return the mode
     */
    public int getMode() {
        // There is no constructor, so mode, watch time and limit all read 0 until set; the setters
        // store any int without range checks.
        return _mode;
    }

    /**
     * @param mode Set mode
     */
    public void setMode(int mode) {
        _mode = mode;
    }
    
    /**
     * @return the watchTime
     */
    public int getWatchTime() {
        return _watchTime;
    }

    /**
     * @param watchTime Set watchTime
     */
    public void setWatchTime(int watchTime) {
        _watchTime = watchTime;
    }
    
    /**
     * @return the limit
     */
    public int getLimit() {
        return _limit;
    }

    /**
     * @param limit Set limit
     */
    public void setLimit(int limit) {
        _limit = limit;
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        // The runtime class name heads the output, and the fields follow in declaration order.
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("Mode", this._mode);
        sb.append("Watch Time", this._watchTime);
        sb.append("Limit", this._limit);
        sb.appendEnd();
        return sb.toString();
    }
    
    
}
