package com.belnonex.storagesystem.micc.nim.network.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * Configuration of time difference, daylight saving time and NTP information.
 */
public class TodDstNtp {
    /**
     * Time difference information.
     */
    private TimeDiff _timeDiff = new TimeDiff();

    /**
     * Daylight saving time validity.<br>
     * 0 = disabled<br>
     * 1 = enabled
     */
    private int _dstValid = 0;

    /**
     * Daylight saving time type.<br>
     * 0 = month/week/day specification<br>
     * 1 = month/day specification
     */
    private int _dstType = 0;

    /**
     * Daylight saving time start date (month/week/day).
     */
    private DateMww _dstStartMww = new DateMww();

    /**
     * Daylight saving time end date (month/week/day).
     */
    private DateMww _dstEndMww = new DateMww();

    /**
     * Daylight saving time start date (month/day).
     */
    private DateMm _dstStartMm = new DateMm();

    /**
     * Daylight saving time end date (month/day).
     */
    private DateMm _dstEndMm = new DateMm();

    /**
     * NTP validity.<br>
     * 0 = disabled<br>
     * 1 = enabled
     */
    private int _ntpValid = 0;

    /**
     * Connected LAN of NTP server.<br>
     * 0 = network(FST1)<br>
     * 1 = network(FST2)<br>
     * 2 = maintenance LAN
     */
    private int _ntpLan = 0;

    /**
     * NTP server address.
     */
    private String _ntpServer = "";

    /**
     * Time.
     */
    private DateTime _tod = new DateTime();

    /**
     * Status.
     */
    private TodStatus _status;

    /**
     * Constructor.
     */
    public TodDstNtp() {
    }

    /**
     * Gets time difference information.
     * 
     * @return Time difference information
     */
    public TimeDiff getTimeDiff() {
        // Returns the held instance itself, so changes made through it change this object.
        return _timeDiff;
    }

    /**
     * Sets time difference information.
     * 
     * @param timeDiff Time difference information
     */
    public void setTimeDiff(TimeDiff timeDiff) {
        // Stores the reference as given. A null is accepted and is then returned by getTimeDiff
        // and passed to toString.
        _timeDiff = timeDiff;
    }

    /**
     * Gets daylight saving time validity.
     * 
     * @return Daylight saving time validity<br>
     *         0 = disabled<br>
     *         1 = enabled
     */
    public int getDstValid() {
        return _dstValid;
    }

    /**
     * Sets daylight saving time validity.
     * 
     * @param validity Daylight saving time validity<br>
     *                 0 = disabled<br>
     *                 1 = enabled
     */
    public void setDstValid(int validity) {
        // No range check is done, so values other than 0 and 1 are stored as they are.
        _dstValid = validity;
    }

    /**
     * Gets daylight saving time type.
     * 
     * @return Daylight saving time type<br>
     *         0 = month/week/day specification<br>
     *         1 = month/day specification
     */
    public int getDstType() {
        return _dstType;
    }

    /**
     * Sets daylight saving time type.
     * 
     * @param type Daylight saving time type<br>
     *             0 = month/week/day specification<br>
     *             1 = month/day specification
     */
    public void setDstType(int type) {
        // Both the month/week/day pair and the month/day pair are always kept. This value only
        // says which pair the caller should read.
        _dstType = type;
    }

    /**
     * Gets daylight saving time start date (month/week/day).
     * 
     * @return Daylight saving time start date
     */
    public DateMww getDstStartMww() {
        return _dstStartMww;
    }

    /**
     * Sets daylight saving time start date (month/week/day).
     * 
     * @param dstStartMww Daylight saving time start date
     */
    public void setDstStartMww(DateMww dstStartMww) {
        // Stores the reference, so the caller and this object share the same DateMww.
        _dstStartMww = dstStartMww;
    }

    /**
     * Gets daylight saving time end date (month/week/day).
     * 
     * @return Daylight saving time end date
     */
    public DateMww getDstEndMww() {
        return _dstEndMww;
    }

    /**
     * Sets daylight saving time end date (month/week/day).
     * 
     * @param dstEndMww Daylight saving time end date
     */
    public void setDstEndMww(DateMww dstEndMww) {
        _dstEndMww = dstEndMww;
    }

    /**
     * Gets daylight saving time start date (month/day).
     * 
     * @return Daylight saving time start date
     */
    public DateMm getDstStartMm() {
        return _dstStartMm;
    }

    /**
     * Sets daylight saving time start date (month/day).
     * 
     * @param dstStartMm Daylight saving time start date
     */
    public void setDstStartMm(DateMm dstStartMm) {
        // Stores the reference, so the caller and this object share the same DateMm.
        _dstStartMm = dstStartMm;
    }

    /**
     * Gets daylight saving time end date (month/day).
     * 
     * @return Daylight saving time end date
     */
    public DateMm getDstEndMm() {
        return _dstEndMm;
    }

    /**
     * Sets daylight saving time end date (month/day).
     * 
     * @param dstEndMm Daylight saving time end date
     */
    public void setDstEndMm(DateMm dstEndMm) {
        _dstEndMm = dstEndMm;
    }

    /**
     * Gets NTP validity.
     * 
     * @return NTP validity<br>
     *         0 = disabled<br>
     *         1 = enabled
     */
    public int getNtpValid() {
        return _ntpValid;
    }

    /**
     * Sets NTP validity.
     * 
     * @param validity NTP validity<br>
     *                 0 = disabled<br>
     *                 1 = enabled
     */
    public void setNtpValid(int validity) {
        // No range check is done, so values other than 0 and 1 are stored as they are.
        _ntpValid = validity;
    }

    /**
     * Gets connected LAN of NTP server.
     * 
     * @return Connected LAN of NTP server<br>
     *         0 = network(FST1)<br>
     *         1 = network(FST2)<br>
     *         2 = maintenance LAN
     */
    public int getNtpLan() {
        return _ntpLan;
    }

    /**
     * Sets connected LAN of NTP server.
     * 
     * @param ntpLan Connected LAN of NTP server<br>
     *               0 = network(FST1)<br>
     *               1 = network(FST2)<br>
     *               2 = maintenance LAN
     */
    public void setNtpLan(int ntpLan) {
        // No range check is done, so values outside 0 to 2 are stored as they are.
        _ntpLan = ntpLan;
    }

    /**
     * Gets NTP server address.
     * 
     * @return NTP server address
     */
    public String getNtpServer() {
        return _ntpServer;
    }

    /**
     * Sets NTP server address.
     * 
     * @param ntpServer NTP server address
     */
    public void setNtpServer(String ntpServer) {
        _ntpServer = ntpServer;
    }

    /**
     * Gets Time.
     * 
     * @return Time
     */
    public DateTime getTod() {
        return _tod;
    }

    /**
     * Sets Time.
     * 
     * @param tod Time
     */
    public void setTod(DateTime tod) {
        // Stores the reference, so later changes to the given DateTime show through getTod.
        _tod = tod;
    }

    /**
     * Gets Status.
     * 
     * @return Status
     */
    public TodStatus getStatus() {
        // Unlike the other object fields, the status starts as null, so this returns null until
        // setStatus is called.
        return _status;
    }

    /**
     * Sets Status.
     * 
     * @param status Status
     */
    public void setStatus(TodStatus status) {
        _status = status;
    }

    /**
     * Returns string form.
     * 
     * @return String form
     */
    @Override
    public String toString() {
    	// Fields are written in a fixed order. The time difference, time and status are appended
    	// without a label and appear in their own string form.
    	ToStringBuilder builder = new ToStringBuilder();
    	
    	builder.appendStart("TodDstNtp");
    	builder.append(_timeDiff);
    	builder.append("Dstvalid", _dstValid);
    	builder.append("Dsttype", _dstType);
    	builder.append("DstStartMww", _dstStartMww);
    	builder.append("DstEndMww", _dstEndMww);
    	builder.append("DstStartMm", _dstStartMm);
    	builder.append("DstEndMm", _dstEndMm);
    	builder.append("Ntpvalid", _ntpValid);
    	builder.append("Ntplan", _ntpLan);
    	builder.append("Ntpserver[64]", _ntpServer);
    	builder.append(_tod);
    	builder.append(_status);
       	builder.appendEnd();
    	
       	return builder.toString();
    }

}
