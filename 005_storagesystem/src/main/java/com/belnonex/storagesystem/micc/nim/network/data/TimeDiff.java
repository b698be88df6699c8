package com.belnonex.storagesystem.micc.nim.network.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * The class <code>TimeDiff</code> represents a time difference 
 * between the time of day and coordinated world time.<br>
 */
public class TimeDiff {

    /**
     * All parts default to 0. Nothing checks ranges: any int is stored, including a diffMinute
     * outside 0-59.
     */
    private int _diffSign = 0;
    private int _diffHour = 0 ;
    private int _diffMinute = 0;
    private int _regionCode = 0;

    /**
     * Constructor.<br>
     */
    public TimeDiff() {
        // no processing.
    }

    /**
     * Constructor.<br>
     * @param diffSign a positive or negative time difference
     * @param diffHour a time difference of hour
     * @param diffMinute a time difference of minute
     * @param regionCode a region code
     */
    public TimeDiff(int diffSign, int diffHour, int diffMinute, int regionCode) {
        // Construction goes through the setters. A subclass that overrides them sees these calls
        // before its own constructor body runs.
        setDiffSign(diffSign);
        setDiffHour(diffHour);
        setDiffMinute(diffMinute);
        setRegionCode(regionCode);
    }

    /**
     * Method <code>getDiffSign</code> gets a positive or negative time difference.
     * 
     * @return a positive or negative time difference
     */
    public int getDiffSign() {
        return _diffSign;
    }

    /**
     * Method <code>setDiffSign</code> sets a positive or negative time difference.
     * @param diffSign a positive or negative time difference
     */
    public void setDiffSign(int diffSign) {
        _diffSign = diffSign;
    }

    /**
     * Method <code>getDiffHour</code> gets a time difference of hour.
     * 
     * @return a time difference of hour
     */
    public int getDiffHour() {
        return _diffHour;
    }

    /**
     * Method <code>setDiffHour</code> sets a time difference of hour.
     * @param diffHour a time difference of hour
     */
    public void setDiffHour(int diffHour) {
        _diffHour = diffHour;
    }

    /**
     * Method <code>getDiffMinute</code> gets a time difference of minute.
     * 
     * @return a diffMinute of minute 0-59
     */
    public int getDiffMinute() {
        return _diffMinute;
    }

    /**
     * Method <code>setDiffMinute</code> sets a time difference of minute.
     * @param diffMinute a diffMinute of minute 0-59
     */
    public void setDiffMinute(int diffMinute) {
        _diffMinute = diffMinute;
    }

    /**
     * Method <code>getRegionCode</code> gets a region code.
     * 
     * @return the region code
     */
    public int getRegionCode() {
        return _regionCode;
    }

    /**
     * Method <code>setRegionCode</code> sets a region code.
     * @param regionCode the region code
     */
    public void setRegionCode(int regionCode) {
        _regionCode = regionCode;
    }

    /* (非 Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {

        if ((obj == null) || !(obj instanceof TimeDiff)) {
            return false;
        }

        TimeDiff td = (TimeDiff) obj;

        // regionCode takes part in equality. Two offsets of the same size in different regions are
        // not equal.
        return ((td._diffSign == _diffSign) && (td._diffHour == _diffHour) && (td._diffMinute == _diffMinute) && (td._regionCode == _regionCode));
    }

    /* (非 Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Built only from the fields that equals compares, so equal objects hash alike.
        return (_diffSign << 24) & (_diffHour << 16) & (_diffMinute << 8) & _regionCode;
    }

    /* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("TimeDiff");
        b.append("Diffsign",_diffSign);
        b.append("Diffhour",_diffHour);
        b.append("Diffminute",_diffMinute);
        b.append("Regioncode",_regionCode);
        b.appendEnd();

        return b.toString();
    }

}
