package com.belnonex.storagesystem.micc.ssh.machine.data;

// Notification group
public class TNotificationGroup {
    // Group number
    private int _number;
    // Notification destination (SNMP transport, Email, SYSLOG, CM notification, maintenance MC)
    private int _information;
    // Notification Lamp Alert Message
    private int _mask;
    // Threshold
    private int _severity;

    /**
     * Get the value of Group number
     * @return the value of Group number
     */
    public int getNumber() {
        return this._number;
    }

    /**
     * Set the value of Group number
     * @param number
     */
    public void setNumber(int number) {
        this._number = number;
    }

    /**
     * Get the value of Notification destination (SNMP transport, Email, SYSLOG, CM notification,
     * maintenance MC)
     * @return the value of Notification destination
     */
    public int getInformation() {
        return this._information;
    }

    /**
     * Set the value of Notification destination (SNMP transport, Email, SYSLOG, CM notification,
     * maintenance MC)
     * @param information
     */
    public void setInformation(int information) {
        // The whole word is replaced. To change one destination, a caller must keep the other bits
        // itself.
        this._information = information;
    }

    /**
     * Get the value of Notification Lamp Alert Message
     * @return the value of Notification Lamp Alert Message
     */
    public int getMask() {
        return this._mask;
    }

    /**
     * Set the value of Notification Lamp Alert Message
     * @param mask
     *             Notification Lamp Alert Message
     */
    public void setMask(int mask) {
        this._mask = mask;
    }

    /**
     * Get the value of  Threshold
     * @return the value of  Threshold
     */
    public int getSeverity() {
        return this._severity;
    }

    /**
     * Set the value of  Threshold
     * @param severity
     *            Threshold
     */
    public void setSeverity(int severity) {
        this._severity = severity;
    }

    /**
     * whether the SNMP from the notification function (SNMP transport) function is used
     *
     * @return Notification method ON: true, OFF: false
     */
    public boolean isSnmpTrapOn() {
        // Tests bit 27 of the destination word. For example, 0x0A000000 gives true here and from
        // isEmailOn, and false from isSyslogOn.
        return (this._information & 0x08000000) != 0;
    }

    /**
     * Whether the notification function of notification method (Email) function is used
     *
     * @return Notification method ON: true, OFF: false
     */
    public boolean isEmailOn() {
        // Tests bit 25 only. The other bits do not affect the result.
        return (this._information & 0x02000000) != 0;
    }

    /**
     * Whether the notification function of notification (SYSLOG) function is used
     * @return Notification method ON: true, OFF: false
     */
    public boolean isSyslogOn() {
        // Tests bit 23 only. Each flag is read from the current word on every call, so a later
        // setInformation changes it at once.
        return (this._information & 0x00800000) != 0;
    }
}
