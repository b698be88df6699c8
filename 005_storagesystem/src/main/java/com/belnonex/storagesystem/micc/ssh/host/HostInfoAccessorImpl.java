/*
 * Manages host records for WWN, iSCSI and SAS hosts on a storage device by sending commands over
 * one shared SSH accessor. Each operation builds a command object from its arguments and runs it
 * through _ssh.execute. On an error response it builds a status object and throws the ETLException
 * that _ssh.translateToETLException returns. On success a parser turns the response into the
 * return value, or nothing is returned. The discovery parsers get the device model from
 * _ssh.getDeviceInfo(), and the WWN all-port discovery builder gets it too. Apart from the
 * accessor reference, calls keep no state between them, so their order does not matter.
 */
package com.belnonex.storagesystem.micc.ssh.host;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CreateDefaultParser;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.builder.CreateHostIscsiNameBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.CreateHostSasAddressBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.CreateHostWwnNameBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.DeleteHostIscsiNameBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.DeleteHostSasAddressesBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.DeleteHostWwnNameBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.DiscoverHostIscsiNamesBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.DiscoverHostSasAddressesBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.DiscoverHostWwnNamesAllBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.DiscoverHostWwnNamesBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.SetHostIscsiNameBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.SetHostSasAddressBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.SetHostWwnNameBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.ShowHostIscsiNamesBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.ShowHostIscsiNamesDetailBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.ShowHostSasAddressesBuilder;
import com.belnonex.storagesystem.micc.ssh.host.builder.ShowHostWwnNamesBuilder;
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
import com.belnonex.storagesystem.micc.ssh.host.parser.DiscoverHostIscsiNamesParser;
import com.belnonex.storagesystem.micc.ssh.host.parser.DiscoverHostSasAddressesParser;
import com.belnonex.storagesystem.micc.ssh.host.parser.DiscoverHostWwnNamesParser;
import com.belnonex.storagesystem.micc.ssh.host.parser.ShowHostIscsiNamesDetailParser;
import com.belnonex.storagesystem.micc.ssh.host.parser.ShowHostIscsiNamesParser;
import com.belnonex.storagesystem.micc.ssh.host.parser.ShowHostSasAddressParser;
import com.belnonex.storagesystem.micc.ssh.host.parser.ShowHostWwnNameParser;
import com.belnonex.storagesystem.micc.ssh.host.status.CreateHostSasAddressStatus;
import com.belnonex.storagesystem.micc.ssh.host.status.CreateHostWwnNameStatus;
import com.belnonex.storagesystem.micc.ssh.host.status.DeleteHostSasAddressStatus;
import com.belnonex.storagesystem.micc.ssh.host.status.DeleteHostWwnNameStatus;
import com.belnonex.storagesystem.micc.ssh.host.status.DiscoverHostIscsiNamesStatus;
import com.belnonex.storagesystem.micc.ssh.host.status.DiscoverHostWwnNamesStatus;
import com.belnonex.storagesystem.micc.ssh.host.status.SetHostIscsiNameStatus;
import com.belnonex.storagesystem.micc.ssh.host.status.SetHostSasAddressStatus;
import com.belnonex.storagesystem.micc.ssh.host.status.SetHostWwnNameStatus;
import com.belnonex.storagesystem.ssh.ResponseData;

import java.util.List;

/**
 * Each method checks response.isError() before parsing, so a parser only ever sees successful
 * responses.
 */
public class HostInfoAccessorImpl implements HostInfoAccessor {
    /**
     * This is the only channel to the device, used both to run commands and to translate failures
     * into ETLException.
     */
    private MiccSshAccessor _ssh;

    /**
     * The accessor is stored as given, and no null check is made here.
     */
    public HostInfoAccessorImpl(MiccSshAccessor ssh) {
        this._ssh = ssh;
    }

    /**
     * Returns the PositiveInt that CreateDefaultParser reads from a successful create response.
     * CreateHostWwnNameStatus gives the error translation its WWN-specific context.
     */
    @Override
    public PositiveInt createHostWwnName(SWWNHost hostInfo) throws ETLException {

        CreateHostWwnNameBuilder cmd = new CreateHostWwnNameBuilder(hostInfo);
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            CreateHostWwnNameStatus status = new CreateHostWwnNameStatus();
            throw this._ssh.translateToETLException(response, status);
        }

        return new CreateDefaultParser().parse(response);
    }

    /**
     * Nothing is returned, so success means only that the device did not report an error.
     */
    @Override
    public void setHostWwnName(SWWNHost hostInfo) throws ETLException {

        SetHostWwnNameBuilder cmd = new SetHostWwnNameBuilder(hostInfo);
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            SetHostWwnNameStatus status = new SetHostWwnNameStatus();
            throw this._ssh.translateToETLException(response, status);
        }
    }

    /**
     * The same hostNos list goes to both the command builder and DeleteHostWwnNameStatus, so any
     * error is translated with the host numbers that were targeted.
     */
    @Override
    public void deleteHostWwnName(List<PositiveInt> hostNos) throws ETLException {

        DeleteHostWwnNameBuilder cmd = new DeleteHostWwnNameBuilder(hostNos);
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            DeleteHostWwnNameStatus status = new DeleteHostWwnNameStatus(hostNos);
            throw this._ssh.translateToETLException(response, status);
        }
    }

    /**
     * Fetches every WWN host in one command, and the generic DefaultStatus handles failures.
     */
    @Override
    public List<THostWwn> getHostWwnNames() throws ETLException {

        ShowHostWwnNamesBuilder cmd = new ShowHostWwnNamesBuilder();
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw this._ssh.translateToETLException(response, status);
        }

        return new ShowHostWwnNameParser().parse(response);
    }

    /**
     * This does not query a single host. It fetches the whole list through getHostWwnNames and
     * scans it in order, returning the first entry whose host number equalsTo hostNo. For example,
     * with hosts 1, 3 and 5 registered, asking for 3 returns the second entry, and asking for 4
     * returns null. A null hostNo throws NullPointerException once the list has at least one
     * entry.
     */
    @Override
    public THostWwn getHostWwnName(PositiveInt hostNo) throws ETLException {

        List<THostWwn> hostList = this.getHostWwnNames();

        for (THostWwn host : hostList) {
            if (hostNo.equalsTo(host.getHostNo())) {
                return host;
            }
        }

        return null;
    }

    /**
     * Delegates with a null port type, and the builder, status and parser all receive that null.
     */
    @Override
    public List<TDiscoveredHostWwn> discoverHostWwnNamesForAllPort() throws ETLException {
        return this.discoverHostWwnNamesForAllPort(null);
    }

    /**
     * The device model is read twice: once to shape the command and once to shape the parser for
     * the same response format.
     */
    @Override
    public List<TDiscoveredHostWwn> discoverHostWwnNamesForAllPort(PortType portType) throws ETLException {
        DiscoverHostWwnNamesAllBuilder cmd = new DiscoverHostWwnNamesAllBuilder(portType, this._ssh.getDeviceInfo().getModel());
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            DiscoverHostWwnNamesStatus status = new DiscoverHostWwnNamesStatus(portType);
            throw this._ssh.translateToETLException(response, status);
        }

        return new DiscoverHostWwnNamesParser(this._ssh.getDeviceInfo().getModel()).parse(response);
    }

    /**
     * Runs discovery for one port, but the parser still returns a list.
     */
    @Override
    public TDiscoveredHostWwn discoverHostWwnNames(PortID port) throws ETLException {
        DiscoverHostWwnNamesBuilder cmd = new DiscoverHostWwnNamesBuilder(port);
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            DiscoverHostWwnNamesStatus status = new DiscoverHostWwnNamesStatus(port);
            throw this._ssh.translateToETLException(response, status);
        }

        List<TDiscoveredHostWwn> discoveredHostWwns = new DiscoverHostWwnNamesParser(this._ssh.getDeviceInfo().getModel()).parse(response);

        // An empty or null parse result becomes a placeholder that carries only the port id, so
        // callers never get null. Otherwise only the first entry is returned; with two entries
        // parsed, the second is dropped.
        if (discoveredHostWwns == null || discoveredHostWwns.size() == 0) {
            TDiscoveredHostWwn hw = new TDiscoveredHostWwn();
            hw.setPortId(port);
            return hw;
        } else {
            return discoveredHostWwns.get(0);
        }

    }

    /**
     * Unlike the WWN and SAS create methods, failures here are translated with the generic
     * DefaultStatus.
     */
    @Override
    public PositiveInt createHostIscsiName(SIscsiHost iscsiHost) throws ETLException {

        CreateHostIscsiNameBuilder cmd = new CreateHostIscsiNameBuilder(iscsiHost);
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw this._ssh.translateToETLException(response, status);
        }

        return new CreateDefaultParser().parse(response);
    }

    /**
     * SetHostIscsiNameStatus supplies the iSCSI-specific context when the set command fails.
     */
    @Override
    public void setHostIscsiName(SIscsiHost host) throws ETLException {
        SetHostIscsiNameBuilder cmd = new SetHostIscsiNameBuilder(host);
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            SetHostIscsiNameStatus status = new SetHostIscsiNameStatus();
            throw this._ssh.translateToETLException(response, status);
        }
    }

    /**
     * Unlike the WWN and SAS delete methods, the status is not given hostNos, so error translation
     * has no host-number context.
     */
    @Override
    public void deleteHostIscsiName(List<PositiveInt> hostNos) throws ETLException {
        DeleteHostIscsiNameBuilder cmd = new DeleteHostIscsiNameBuilder(hostNos);
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw this._ssh.translateToETLException(response, status);
        }
    }

    /**
     * Returns the summary listing, while the overload below returns detail records for chosen
     * hosts.
     */
    @Override
    public List<TIScsiHost> getHostIscsiNames() throws ETLException {
        ShowHostIscsiNamesBuilder cmd = new ShowHostIscsiNamesBuilder();
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw this._ssh.translateToETLException(response, status);
        }

        return new ShowHostIscsiNamesParser().parse(response);
    }

    /**
     * Sends the requested host numbers in one detail command, and ShowHostIscsiNamesDetailParser
     * builds one detail list from the reply.
     */
    @Override
    public List<TIScsiHostDetail> getHostIscsiNames(List<PositiveInt> hostNoList) throws ETLException {
        ShowHostIscsiNamesDetailBuilder cmd = new ShowHostIscsiNamesDetailBuilder(hostNoList);
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw this._ssh.translateToETLException(response, status);
        }
        return new ShowHostIscsiNamesDetailParser().parse(response);
    }

    /**
     * Uses the no-argument builder, and the status is given a null port, matching an all-port
     * request.
     */
    @Override
    public List<TDiscoveredIscsiHost> discoverHostIscsiNamesForAllPort() throws ETLException {
        DiscoverHostIscsiNamesBuilder cmd = new DiscoverHostIscsiNamesBuilder();
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            DiscoverHostIscsiNamesStatus status = new DiscoverHostIscsiNamesStatus(null);
            throw this._ssh.translateToETLException(response, status);
        }

        return new DiscoverHostIscsiNamesParser(this._ssh.getDeviceInfo().getModel()).parse(response);
    }

    /**
     * Follows the same single-port pattern as discoverHostWwnNames: a placeholder with just the
     * port id when nothing is parsed, otherwise the first entry.
     */
    @Override
    public TDiscoveredIscsiHost discoverHostIscsiNames(PortID port) throws ETLException {
        DiscoverHostIscsiNamesBuilder cmd = new DiscoverHostIscsiNamesBuilder(port);
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            DiscoverHostIscsiNamesStatus status = new DiscoverHostIscsiNamesStatus(port);
            throw this._ssh.translateToETLException(response, status);
        }

        List<TDiscoveredIscsiHost> discoveredIscsiHost = new DiscoverHostIscsiNamesParser(this._ssh.getDeviceInfo().getModel()).parse(response);

        // This fallback keeps the result non-null, so callers can always read the port id back.
        if (discoveredIscsiHost == null || discoveredIscsiHost.size() == 0) {
            TDiscoveredIscsiHost ih = new TDiscoveredIscsiHost();
            ih.setPortId(port);
            return ih;
        } else {
            return discoveredIscsiHost.get(0);
        }
    }

    /**
     * Mirrors createHostWwnName: a status class specific to SAS on failure, and
     * CreateDefaultParser for the returned number.
     */
    @Override
    public PositiveInt createHostSasAddress(SSASHost hostInfo) throws ETLException {

        CreateHostSasAddressBuilder cmd = new CreateHostSasAddressBuilder(hostInfo);
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            CreateHostSasAddressStatus status = new CreateHostSasAddressStatus();
            throw this._ssh.translateToETLException(response, status);
        }

        return new CreateDefaultParser().parse(response);
    }

    /**
     * Completes without a value, and an error response is turned into an exception through
     * SetHostSasAddressStatus.
     */
    @Override
    public void setHostSasAddress(SSASHost hostInfo) throws ETLException {

        SetHostSasAddressBuilder cmd = new SetHostSasAddressBuilder(hostInfo);
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            SetHostSasAddressStatus status = new SetHostSasAddressStatus();
            throw this._ssh.translateToETLException(response, status);
        }
    }

    /**
     * As with WWN deletion, hostNos goes to both the builder and the status.
     */
    @Override
    public void deleteHostSasAddress(List<PositiveInt> hostNos) throws ETLException {

        DeleteHostSasAddressesBuilder cmd = new DeleteHostSasAddressesBuilder(hostNos);
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            DeleteHostSasAddressStatus status = new DeleteHostSasAddressStatus(hostNos);
            throw this._ssh.translateToETLException(response, status);
        }
    }

    /**
     * Lists every registered SAS host, and any failure is translated with DefaultStatus.
     */
    @Override
    public List<TSASAddress> getHostSasAddresses() throws ETLException {

        ShowHostSasAddressesBuilder cmd = new ShowHostSasAddressesBuilder();
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw this._ssh.translateToETLException(response, status);
        }

        return new ShowHostSasAddressParser().parse(response);
    }

    /**
     * The no-argument DiscoverHostSasAddressesBuilder covers all ports, and the parser is chosen
     * by device model.
     */
    @Override
    public List<TDiscoveredSASAddress> discoverHostSasAddressesForAllPort() throws ETLException {
        DiscoverHostSasAddressesBuilder cmd = new DiscoverHostSasAddressesBuilder();
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw this._ssh.translateToETLException(response, status);
        }

        return new DiscoverHostSasAddressesParser(this._ssh.getDeviceInfo().getModel()).parse(response);
    }

    /**
     * Uses the same builder class as the all-port call, but with a port, and DefaultStatus on
     * failure.
     */
    @Override
    public TDiscoveredSASAddress discoverHostSasAddresses(PortID port) throws ETLException {
        DiscoverHostSasAddressesBuilder cmd = new DiscoverHostSasAddressesBuilder(port);
        ResponseData response = this._ssh.execute(cmd);

        if (response.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw this._ssh.translateToETLException(response, status);
        }

        List<TDiscoveredSASAddress> discoveredSASAddress = new DiscoverHostSasAddressesParser(this._ssh.getDeviceInfo().getModel()).parse(response);

        // With no parsed entries this returns a placeholder with the port id set; otherwise it
        // returns the first entry.
        if (discoveredSASAddress == null || discoveredSASAddress.size() == 0) {
            TDiscoveredSASAddress sa = new TDiscoveredSASAddress();
            sa.setPortId(port);
            return sa;
        } else {
            return discoveredSASAddress.get(0);
        }
    }

}
