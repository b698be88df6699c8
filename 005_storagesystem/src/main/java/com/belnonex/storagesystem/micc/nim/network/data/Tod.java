/*
 * Pairs a time difference with a date-time. The constructor fills both with zero-valued objects,
 * so the getters return non-null until a setter stores null.
 */
package com.belnonex.storagesystem.micc.nim.network.data;

public class Tod {
    
    private TimeDiff _timeDiff;
    private DateTime _dateTime;

    /**
     * Constructor.<br>
     */
    public Tod() {
        _timeDiff = new TimeDiff();
        _dateTime = new DateTime();
    }

    public TimeDiff getTimeDiff() {
        return _timeDiff;
    }

    public void setTimeDiff(TimeDiff timeDiff) {
        this._timeDiff = timeDiff;
    }

    public DateTime getDateTime() {
        return _dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this._dateTime = dateTime;
    }
}
