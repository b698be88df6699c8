/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostNasVolume (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostNasVolume extends DynamicData {
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    protected String remoteHost;

    public String getRemoteHost() {
        return remoteHost;
    }

    public void setRemoteHost(String value) {
        this.remoteHost = value;
    }

    protected String remotePath;

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String value) {
        this.remotePath = value;
    }
}
