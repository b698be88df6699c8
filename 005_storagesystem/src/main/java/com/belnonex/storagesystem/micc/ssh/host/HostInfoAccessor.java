/*
 * Declares operations for managing three kinds of host identifier on the storage system: WWN
 * names, iSCSI names and SAS addresses. Each kind has create, set, delete, list and discover
 * calls. Create calls return a PositiveInt, the same type that delete calls take as ids. Every
 * method may throw ETLException, so callers must handle it on reads as well as writes.
 */
package com.belnonex.storagesystem.micc.ssh.host;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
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

public interface HostInfoAccessor {

    /**
     * Returns the PositiveInt id of the new entry, while the set call with the same SWWNHost type
     * returns nothing.
     */
    PositiveInt createHostWwnName(SWWNHost wwn) throws ETLException;

    void setHostWwnName(SWWNHost wwn) throws ETLException;

    /**
     * Takes a list of ids, so several entries can be removed in one call.
     */
    void deleteHostWwnName(List<PositiveInt> infoIds) throws ETLException;

    List<THostWwn> getHostWwnNames() throws ETLException;

    THostWwn getHostWwnName(PositiveInt infoId) throws ETLException;

    /**
     * Discovery comes in three forms: all ports, all ports of one PortType, or a single PortID,
     * and only the single-port form returns one result instead of a list.
     */
    List<TDiscoveredHostWwn> discoverHostWwnNamesForAllPort() throws ETLException;

    List<TDiscoveredHostWwn> discoverHostWwnNamesForAllPort(PortType portType) throws ETLException;

    TDiscoveredHostWwn discoverHostWwnNames(PortID portId) throws ETLException;

    PositiveInt createHostIscsiName(SIscsiHost host) throws ETLException;

    void setHostIscsiName(SIscsiHost host) throws ETLException;

    void deleteHostIscsiName(List<PositiveInt> iSCSIInfoIds) throws ETLException;

    List<TIScsiHost> getHostIscsiNames() throws ETLException;

    /**
     * Unlike the no-argument overload, this takes ids and returns TIScsiHostDetail entries rather
     * than TIScsiHost.
     */
    List<TIScsiHostDetail> getHostIscsiNames(List<PositiveInt> iSCSIInfoIds) throws ETLException;

    List<TDiscoveredIscsiHost> discoverHostIscsiNamesForAllPort() throws ETLException;

    TDiscoveredIscsiHost discoverHostIscsiNames(PortID portId) throws ETLException;

    PositiveInt createHostSasAddress(SSASHost sasAddress) throws ETLException;

    void setHostSasAddress(SSASHost sasAddress) throws ETLException;

    void deleteHostSasAddress(List<PositiveInt> sasaddressInfoIds) throws ETLException;

    /**
     * Unlike WWN names, SAS addresses have no lookup by id and no discovery filtered by PortType.
     */
    List<TSASAddress> getHostSasAddresses() throws ETLException;

    List<TDiscoveredSASAddress> discoverHostSasAddressesForAllPort() throws ETLException;

    TDiscoveredSASAddress discoverHostSasAddresses(PortID portId) throws ETLException;
}
