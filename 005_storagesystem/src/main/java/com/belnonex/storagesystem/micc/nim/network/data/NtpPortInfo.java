package com.belnonex.storagesystem.micc.nim.network.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * NetworkInfo entry for NTP port settings: type, usage, host name, port number and interval. The
 * host name starts as an empty string, not null. No setter checks ranges, so port 0 and interval 0
 * are stored as given.
 */
public class NtpPortInfo extends NetworkInfo {

    /* Type*/
    private int _type = 0;

    /* Usage */
    private int _usage = 0;

    /* HostName */
    private String _hostName = "";

    /* PortNo */
    private int _portNo = 0;
    
    /**
     *  Interval */
    private int _interval = 0;

    /**
     * Constructor.<br>
     */
    public NtpPortInfo() {
        // no processing.
    }

    /**
     * Method <code>isNtpPort</code> returns whether this is NTP port information.
     * @return true
     */
    @Override
    public boolean isNtpPort() {
        // Marks this entry type; the other three type flags stay false.
        return true;
    }
    
    /**
     * Method <code>getType</code> returns type.
     * 
     * @return type of the NtpPort
     */
    public int getType() {
        return _type;
    }
    
    /**
     * Method <code>setType</code> set type of the NtpPort.
     * 
     * @param type of the NtpPort. 
     */
    public void setType(int type) {
        _type = type;
    }

    /**
     * Method <code>getUsage</code> returns Usage.
     * 
     * @return usage
     */
    public int getUsage() {
        return _usage;
    }

    /**
     * Method <code>setUsage</code> set Usage.
     * 
     * @param usage usage. 
     */
    public void setUsage(int usage) {
        _usage = usage;
    }
    
    /**
     * Method <code>getHostName</code> returns host name.
     * @return host name
     */
    public String getHostName() {
        return _hostName;
    }

    /**
     * Method <code>setHostName</code> set host name.
     * @param hostName host name
     */
    public void setHostName(String hostName) {
        // A null argument is stored as is and replaces the empty default. toString then passes
        // that null to the builder.
        this._hostName = hostName;
    }
    
    /**
     * Method <code>getPortNo</code> returns port number.
     * @return port number
     */
    public int getPortNo() {
        return _portNo;
    }

    /**
     * Method <code>setPortNo</code> set port number.
     * @param portNo port number
     */
    public void setPortNo(int portNo) {
        this._portNo = portNo;
    }
    
    /**
     * Method <code>getInterval</code> returns interval.
     * @return interval
     */
    public int getInterval() {
        return _interval;
    }

    /**
     * Method <code>setInterval</code> sets interval.
     * @param interval interval
     */
    public void setInterval(int interval) {
        this._interval = interval;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("NtpPortInfo");
        b.append("Type", _type);
        b.append("Usage", _usage);
        b.append("HostName", _hostName);
        b.append("PortNo", _portNo);
        b.append("Interval", _interval);
        b.appendEnd();

        return b.toString();
    }
}
