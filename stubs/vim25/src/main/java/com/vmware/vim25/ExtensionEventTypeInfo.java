/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ExtensionEventTypeInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class ExtensionEventTypeInfo extends DynamicData {
    protected String eventID;

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String value) {
        this.eventID = value;
    }
}
