/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostNasVolumeSpec (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostNasVolumeSpec extends DynamicData {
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

    protected String localPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String value) {
        this.localPath = value;
    }

    protected String accessMode;

    public String getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(String value) {
        this.accessMode = value;
    }

    protected String type;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }
}
