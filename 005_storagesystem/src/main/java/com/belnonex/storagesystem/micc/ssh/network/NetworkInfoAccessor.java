/*
 * Declares the operations that read and change a machine's network settings: network ports,
 * firewall, SNMP agent, community profiles, traps and managers, date and NTP. Each call either
 * completes or reports failure as an ETLException. Setters and deletes return nothing, getters
 * return parsed records, and createSnmpManager returns a number. NetworkInfoAccessorImpl backs
 * each call with one SSH command, while NetworkInfoRemoteAccessorImpl throws
 * UnsupportedOperationException for all of them.
 */
package com.belnonex.storagesystem.micc.ssh.network;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.networkport.PortType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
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

public abstract interface NetworkInfoAccessor
{
    public abstract void setNetwork(SNetwork setNetwork) throws ETLException;

    public abstract List<TNetwork> getNetwork() throws ETLException;

    /**
     * Selects one record of getNetwork() by port type; the SSH implementation maps USER to the
     * first entry and REMCS to the second.
     */
    public abstract TNetwork getNetwork(PortType aspect)
            throws ETLException;

    public abstract void setFirewall(SFirewall setFirewall) throws ETLException;

    public abstract List<TFirewall> getFirewall() throws ETLException;

    /**
     * Same port-type selection as getNetwork(PortType), applied to the firewall list.
     */
    public abstract TFirewall getFirewall(PortType aspect) throws ETLException;

    public abstract void setSNMP(SSNMPAgent agent) throws ETLException;

    public abstract TSnmp getSNMP() throws ETLException;

    public abstract void createCommunityProfile(SSNMPAgentEnvironment environment) throws ETLException;

    public abstract void deleteCommunityProfile(SSNMPAgentEnvironment environment) throws ETLException;

    public abstract List<TCommunityProfile> getCommunityProfile() throws ETLException;

    public abstract void setSnmpTrap(SSNMPAgentEnvironment environment) throws ETLException;

    public abstract void deleteSnmpTrap(SSNMPAgentEnvironment environment) throws ETLException;

    public abstract List<TTrap> getSnmpTrap() throws ETLException;

    /**
     * setDateDate and setDateWeek are alternative ways to set the date, taking SDstDate or
     * SDstWeek; getDate returns a single TDate.
     */
    public abstract void setDateDate(SDstDate dstDate) throws ETLException;

    public abstract void setDateWeek(SDstWeek dstWeek) throws ETLException;

    public abstract TDate getDate() throws ETLException;

    public abstract void setNtp(SNTP ntp) throws ETLException;

    public abstract TNtp getNtp() throws ETLException;

    /**
     * Returns a PositiveInt, the same type that deleteSnmpManager accepts in its list.
     */
    public abstract PositiveInt createSnmpManager(SSNMPManager manager)
            throws ETLException;

    public abstract void setSnmpManager(SSNMPManager manager) throws ETLException;

    /**
     * In the SSH implementation the whole list goes into one command, so a failure is reported for
     * the list as a whole.
     */
    public abstract void deleteSnmpManager(List<PositiveInt> managerNoList)
            throws ETLException;

    public abstract List<TSNMPManager> getSnmpManager() throws ETLException;

}
