/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.UserSession (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The vSphere client class also has extensionSession and callCount, which this stub lacks.
 */
public class UserSession extends DynamicData {
    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    protected String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    protected String fullName;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String value) {
        this.fullName = value;
    }

    protected XMLGregorianCalendar loginTime;

    public XMLGregorianCalendar getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(XMLGregorianCalendar value) {
        this.loginTime = value;
    }

    protected XMLGregorianCalendar lastActiveTime;

    public XMLGregorianCalendar getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(XMLGregorianCalendar value) {
        this.lastActiveTime = value;
    }

    protected String locale;

    public String getLocale() {
        return locale;
    }

    public void setLocale(String value) {
        this.locale = value;
    }

    protected String messageLocale;

    public String getMessageLocale() {
        return messageLocale;
    }

    public void setMessageLocale(String value) {
        this.messageLocale = value;
    }

    protected String ipAddress;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    protected String userAgent;

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String value) {
        this.userAgent = value;
    }
}
