/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.Event (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import javax.xml.datatype.XMLGregorianCalendar;

public class Event extends DynamicData {
    protected int key;

    public int getKey() {
        return key;
    }

    public void setKey(int value) {
        this.key = value;
    }

    protected int chainId;

    public int getChainId() {
        return chainId;
    }

    public void setChainId(int value) {
        this.chainId = value;
    }

    protected XMLGregorianCalendar createdTime;

    public XMLGregorianCalendar getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(XMLGregorianCalendar value) {
        this.createdTime = value;
    }

    protected String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    protected String fullFormattedMessage;

    public String getFullFormattedMessage() {
        return fullFormattedMessage;
    }

    public void setFullFormattedMessage(String value) {
        this.fullFormattedMessage = value;
    }
}
