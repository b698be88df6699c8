/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.Extension (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Holds an extension's registration data as plain fields, with list getters that create an empty
 * list on first call as the vSphere client class does, but it carries only some of that class's
 * members; the client's Extension also has type and subjectName, for example.
 */
public class Extension extends DynamicData {
    protected Description description;

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description value) {
        this.description = value;
    }

    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    protected String company;

    public String getCompany() {
        return company;
    }

    public void setCompany(String value) {
        this.company = value;
    }

    protected String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    protected List<ExtensionServerInfo> server;

    public List<ExtensionServerInfo> getServer() {
        if (server == null) {
            server = new ArrayList<>();
        }
        return server;
    }

    protected List<ExtensionClientInfo> client;

    public List<ExtensionClientInfo> getClient() {
        if (client == null) {
            client = new ArrayList<>();
        }
        return client;
    }

    protected List<ExtensionTaskTypeInfo> taskList;

    public List<ExtensionTaskTypeInfo> getTaskList() {
        if (taskList == null) {
            taskList = new ArrayList<>();
        }
        return taskList;
    }

    protected List<ExtensionEventTypeInfo> eventList;

    public List<ExtensionEventTypeInfo> getEventList() {
        if (eventList == null) {
            eventList = new ArrayList<>();
        }
        return eventList;
    }

    protected List<ExtensionFaultTypeInfo> faultList;

    public List<ExtensionFaultTypeInfo> getFaultList() {
        if (faultList == null) {
            faultList = new ArrayList<>();
        }
        return faultList;
    }

    protected List<ExtensionPrivilegeInfo> privilegeList;

    public List<ExtensionPrivilegeInfo> getPrivilegeList() {
        if (privilegeList == null) {
            privilegeList = new ArrayList<>();
        }
        return privilegeList;
    }

    protected List<ExtensionResourceInfo> resourceList;

    public List<ExtensionResourceInfo> getResourceList() {
        if (resourceList == null) {
            resourceList = new ArrayList<>();
        }
        return resourceList;
    }

    protected XMLGregorianCalendar lastHeartbeatTime;

    public XMLGregorianCalendar getLastHeartbeatTime() {
        return lastHeartbeatTime;
    }

    public void setLastHeartbeatTime(XMLGregorianCalendar value) {
        this.lastHeartbeatTime = value;
    }
}
