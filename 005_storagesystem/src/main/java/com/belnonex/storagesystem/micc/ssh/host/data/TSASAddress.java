/*
 * Mutable record of one SAS host entry: host number, nickname, SAS address held as a Wwn, host
 * response number and name, and a resource domain number.
 */
package com.belnonex.storagesystem.micc.ssh.host.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;

public class TSASAddress {

    /**
     * The domain number that isUnassignedResource compares against.
     */
    private static final PositiveInt UNASSIGNED = new PositiveInt(255);

    private PositiveInt _hostNo;
    private String _nickname;
    private Wwn _sasAddress;
    private PositiveInt _hostRespNo;
    private String _hostRespName;
    private PositiveInt _resourceDomainNo;

    public PositiveInt getHostNo() {
        return _hostNo;
    }

    public void setHostNo(int hostNo) {
        this._hostNo = new PositiveInt(hostNo);
    }

    public String getNickname() {
        return _nickname;
    }

    public void setNickname(String nickname) {
        this._nickname = nickname;
    }

    public Wwn getSasAddress() {
        return _sasAddress;
    }

    public void setSasAddress(Wwn wwn) {
        this._sasAddress = wwn;
    }

    public PositiveInt getHostRespNo() {
        return _hostRespNo;
    }

    public void setHostRespNo(int hostRespNo) {
        this._hostRespNo = new PositiveInt(hostRespNo);
    }

    public String getHostRespName() {
        return _hostRespName;
    }

    public void setHostRespName(String hostRespName) {
        this._hostRespName = hostRespName;
    }

    public PositiveInt getResourceDomainNo() {
        return _resourceDomainNo;
    }

    /**
     * Compares the domain number with UNASSIGNED through PositiveInt.equals, so
     * setResourceDomainNo(255) makes this true. setResourceDomainNo must run first, because a null
     * field makes this call throw NullPointerException.
     */
    public boolean isUnassignedResource() {
        return _resourceDomainNo.equals(UNASSIGNED);
    }

    /**
     * Each call stores a new PositiveInt; isUnassignedResource relies on this value.
     */
    public void setResourceDomainNo(int resourceDomainNo) {
        this._resourceDomainNo = new PositiveInt(resourceDomainNo);
    }
}
