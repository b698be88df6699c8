package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.EventNotification;
import com.belnonex.storagesystem.micc.constants.EventType;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * The class to store Event information.
 */
public class Event {
    /**
     * Each channel has its own EventNotification setting, and all are null until set. Email, SNMP
     * trap and syslog are independent of one another.
     */
    private EventType              _eventType;
    private EventNotification      _email;
    private EventNotification      _snmp;
    private EventNotification      _syslog;

    /**
     * Set Event Type.
     * 
     * @param type
     *            Event Type.
     */
    public void setEventType(EventType type) {
        _eventType = type;
    }

    /**
     * Get Event Type.
     * 
     * @return Event Type.
     */
    public EventType getEventType() {
        return _eventType;
    }

    /**
     * Set E-mail notification.
     * 
     * @param value
     *            Notification setting.
     */
    public void setEmail(EventNotification value) {
        _email = value;
    }

    /**
     * Get E-mail notification.
     * 
     * @return Notification setting.
     */
    public EventNotification getEmail() {
        return _email;
    }

    /**
     * Set SNMP Trap notification.
     * 
     * @param value
     *            Notification setting.
     */
    public void setSnmp(EventNotification value) {
        _snmp = value;
    }

    /**
     * Get SNMP Trap notification.
     * 
     * @return Notification setting.
     */
    public EventNotification getSnmp() {
        return _snmp;
    }

    /**
     * Set syslog notification.
     * 
     * @param value
     *            Notification setting.
     */
    public void setSyslog(EventNotification value) {
        _syslog = value;
    }

    /**
     * Get syslog notification.
     * 
     * @return Notification setting.
     */
    public EventNotification getSyslog() {
        return _syslog;
    }

    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder();
        // Uses the simple class name. The labels below are fixed strings that differ from the
        // getter names, so renaming a getter leaves this output unchanged.
        tsb.appendStart(this.getClass().getSimpleName());
        tsb.append("EventType", _eventType);
        tsb.append("EventNotificationEMail", _email);
        tsb.append("EventNotificationSNMPTrap", _snmp);
        tsb.append("EventNotificationSyslog", _syslog);
        tsb.appendEnd();
        return tsb.toString();
    }
}
