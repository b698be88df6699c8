/*
 * Implements NetworkInfoAccessor for a box identified by an id, keeping that id and an SSH
 * accessor from its constructor. Every operation throws UnsupportedOperationException at once,
 * before looking at its arguments or sending any command, so no call here reads or changes
 * settings. The exception is unchecked, so handlers written for the ETLException that each method
 * declares do not catch it.
 */
package com.belnonex.storagesystem.micc.ssh.network;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.networkport.PortType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.data.SDstDate;
import com.belnonex.storagesystem.micc.ssh.network.data.SDstWeek;
import com.belnonex.storagesystem.micc.ssh.network.data.SFirewall;
import com.belnonex.storagesystem.micc.ssh.network.data.SNTP;
import com.belnonex.storagesystem.micc.ssh.network.data.SNetwork;
import com.belnonex.storagesystem.micc.ssh.network.data.SSNMPAgent;
import com.belnonex.storagesystem.micc.ssh.network.data.SSNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.ssh.network.data.SSNMPManager;
import com.belnonex.storagesystem.micc.ssh.network.data.TCommunityProfile;
import com.belnonex.storagesystem.micc.ssh.network.data.TDate;
import com.belnonex.storagesystem.micc.ssh.network.data.TFirewall;
import com.belnonex.storagesystem.micc.ssh.network.data.TNetwork;
import com.belnonex.storagesystem.micc.ssh.network.data.TNtp;
import com.belnonex.storagesystem.micc.ssh.network.data.TSNMPManager;
import com.belnonex.storagesystem.micc.ssh.network.data.TSnmp;
import com.belnonex.storagesystem.micc.ssh.network.data.TTrap;

import java.util.List;

public class NetworkInfoRemoteAccessorImpl implements NetworkInfoAccessor
{

    /**
     * Both fields are stored as given, without null checks.
     */
    private MiccSshAccessor _ssh;
    private String _boxId;


    /**
     * The box id comes first, ahead of the accessor, unlike NetworkInfoAccessorImpl, which takes
     * the accessor alone.
     */
    public NetworkInfoRemoteAccessorImpl(String boxId, MiccSshAccessor ssh){
        _ssh = ssh;
        _boxId = boxId;
    }
    @Override
    public void setNetwork(SNetwork setNetwork) throws ETLException
    {
        // Thrown for any argument, null included; nothing is sent through the SSH accessor.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TNetwork> getNetwork() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TNetwork getNetwork(PortType aspect) throws ETLException
    {
        // Unlike the SSH-backed version, there is no port selection and no NullPointerException
        // for a null aspect; the call always ends in UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setFirewall(SFirewall setFirewall) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TFirewall> getFirewall() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TFirewall getFirewall(PortType aspect) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSNMP(SSNMPAgent agent) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TSnmp getSNMP() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void createCommunityProfile(SSNMPAgentEnvironment environment) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteCommunityProfile(SSNMPAgentEnvironment environment) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TCommunityProfile> getCommunityProfile() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSnmpTrap(SSNMPAgentEnvironment environment) throws ETLException
    {
        // Trap operations get no trap-specific status translation here; they fail the same way as
        // every other method.
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteSnmpTrap(SSNMPAgentEnvironment environment) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TTrap> getSnmpTrap() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDateDate(SDstDate dstDate) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDateWeek(SDstWeek dstWeek) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TDate getDate() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNtp(SNTP ntp) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TNtp getNtp() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public PositiveInt createSnmpManager(SSNMPManager manager) throws ETLException
    {
        // Never returns a PositiveInt; the call ends in UnsupportedOperationException like the
        // rest.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSnmpManager(SSNMPManager manager) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteSnmpManager(List<PositiveInt> managerNoList) throws ETLException
    {
        // The manager number list is not read, so an empty or null list gives the same exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TSNMPManager> getSnmpManager() throws ETLException
    {
        // Gives no list, not even an empty one; the call ends with the exception.
        throw new UnsupportedOperationException();
    }

}
