package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Minute;

/**
 * The class to store EcoScheduleTime information
 */
public class EcoScheduleTime {
    private Hour   _hour;
    private Minute _minute;

    /**
     * Set Time
     * 
     * @param hour
     * @param minute
     */
    public void setTime(Hour hour, Minute minute) {
        _hour = hour;
        _minute = minute;
    }

    /**
     * Get Hour
     * 
     * @return Hour
     */
    public Hour getHour() {
        return _hour;
    }

    /**
     * Get Minute
     * 
     * @return Minute
     */
    public Minute getMinute() {
        return _minute;
    }

    /**
     * Compare -- Eco Schedule Time
     * 
     * @param time
     * @return 0 - same<br />
     *         1 - this time &gt; input time<br />
     *         -1 - this time &lt; input time
     * @throws NullPointerException if time is null
     */
    public int compareTo(EcoScheduleTime time) {
        // Rejects null explicitly rather than letting the first field access fail.
        if (time == null) {
            throw new NullPointerException();
        }

        // Hour decides the order, and minutes only break a tie. For example, 10:05 against 10:30
        // gives -1, and 11:00 against 10:59 gives 1. When the hours match and the minutes are both
        // null, the result is 0.
        if (this._hour == time._hour) {
            if (this._minute == time._minute) {
                return 0;
            } else {
                if (this._minute.intValue() > time._minute.intValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        }

        // If only one side has a null hour or minute, intValue throws NullPointerException.
        if (this._hour.intValue() > time._hour.intValue()) {
            return 1;
        } else {
            return -1;
        }
    }
}
