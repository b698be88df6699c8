/*
 * Implements HostInfoAccessor for a remote box identified by a box id and an SSH accessor. Every
 * operation, including the lookups, discoveries, creates, sets and deletes, throws
 * UnsupportedOperationException as soon as it is called, so no command reaches the device. Because
 * that exception is unchecked, callers that catch only ETLException will see it propagate.
 */
package com.belnonex.storagesystem.micc.ssh.host;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.data.SIscsiHost;
import com.belnonex.storagesystem.micc.ssh.host.data.SSASHost;
import com.belnonex.storagesystem.micc.ssh.host.data.SWWNHost;
import com.belnonex.storagesystem.micc.ssh.host.data.TDiscoveredHostWwn;
import com.belnonex.storagesystem.micc.ssh.host.data.TDiscoveredIscsiHost;
import com.belnonex.storagesystem.micc.ssh.host.data.TDiscoveredSASAddress;
import com.belnonex.storagesystem.micc.ssh.host.data.THostWwn;
import com.belnonex.storagesystem.micc.ssh.host.data.TIScsiHost;
import com.belnonex.storagesystem.micc.ssh.host.data.TIScsiHostDetail;
import com.belnonex.storagesystem.micc.ssh.host.data.TSASAddress;

import java.util.List;

/**
 * Callers that can receive either implementation through HostInfoAccessor must expect any method
 * of this one to throw at runtime.
 */
public class HostInfoRemoteAccessorImpl implements HostInfoAccessor {
    private MiccSshAccessor _ssh;
    private String _boxId;

    /**
     * Takes the box id before the accessor, unlike the single-argument constructor of the local
     * implementation.
     */
    public HostInfoRemoteAccessorImpl(String boxId, MiccSshAccessor ssh) {
        this._boxId = boxId;
        this._ssh = ssh;
    }

    /**
     * Fails before any command is built, so nothing is created on the device and no host number
     * comes back.
     */
    @Override
    public PositiveInt createHostWwnName(SWWNHost hostInfo) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setHostWwnName(SWWNHost hostInfo) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteHostWwnName(List<PositiveInt> hostNos) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<THostWwn> getHostWwnNames() throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * Unlike the local version, a host that is not found never yields null here, because the call
     * throws first.
     */
    @Override
    public THostWwn getHostWwnName(PositiveInt hostNo) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TDiscoveredHostWwn> discoverHostWwnNamesForAllPort() throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws whatever the port type, null included.
     */
    @Override
    public List<TDiscoveredHostWwn> discoverHostWwnNamesForAllPort(PortType portType) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public TDiscoveredHostWwn discoverHostWwnNames(PortID port) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public PositiveInt createHostIscsiName(SIscsiHost iscsiHost) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setHostIscsiName(SIscsiHost host) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteHostIscsiName(List<PositiveInt> hostNos) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TIScsiHost> getHostIscsiNames() throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws however many host numbers are passed, including for an empty list.
     */
    @Override
    public List<TIScsiHostDetail> getHostIscsiNames(List<PositiveInt> hostNoList) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TDiscoveredIscsiHost> discoverHostIscsiNamesForAllPort() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public TDiscoveredIscsiHost discoverHostIscsiNames(PortID port) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public PositiveInt createHostSasAddress(SSASHost hostInfo) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setHostSasAddress(SSASHost hostInfo) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteHostSasAddress(List<PositiveInt> hostNos) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TSASAddress> getHostSasAddresses() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TDiscoveredSASAddress> discoverHostSasAddressesForAllPort() throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws rather than returning the placeholder that the local version builds when nothing is
     * discovered on the port.
     */
    @Override
    public TDiscoveredSASAddress discoverHostSasAddresses(PortID port) throws ETLException {
        throw new UnsupportedOperationException();
    }

}
