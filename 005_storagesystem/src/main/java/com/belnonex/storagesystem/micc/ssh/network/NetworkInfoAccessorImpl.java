/*
 * Carries out each NetworkInfoAccessor operation as one CLI command sent through a shared
 * MiccSshAccessor. Every method builds a command, either with a type-specific builder fed the
 * caller's input object or with a SimpleCommandBuilder holding fixed show text, and passes it to
 * execute. An error response is turned into an ETLException by translateToETLException together
 * with a status translator, DefaultStatus except in the two trap calls, and thrown. Otherwise show
 * commands hand the response to a matching parser, while set, create and delete calls discard it,
 * apart from createSnmpManager. The accessor is the only state, so calls need no particular order.
 */
package com.belnonex.storagesystem.micc.ssh.network;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.networkport.PortType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CreateDefaultParser;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.builder.CreateCommunityProfileBuilder;
import com.belnonex.storagesystem.micc.ssh.network.builder.CreateSnmpManagerBuilder;
import com.belnonex.storagesystem.micc.ssh.network.builder.DeleteCommunityProfileBuilder;
import com.belnonex.storagesystem.micc.ssh.network.builder.DeleteSNMPTrapV1Builder;
import com.belnonex.storagesystem.micc.ssh.network.builder.DeleteSnmpManagerBuilder;
import com.belnonex.storagesystem.micc.ssh.network.builder.SetDateDateBuilder;
import com.belnonex.storagesystem.micc.ssh.network.builder.SetDateWeekBuilder;
import com.belnonex.storagesystem.micc.ssh.network.builder.SetFirewallBuilder;
import com.belnonex.storagesystem.micc.ssh.network.builder.SetNetworkBuilder;
import com.belnonex.storagesystem.micc.ssh.network.builder.SetNtpBuilder;
import com.belnonex.storagesystem.micc.ssh.network.builder.SetSNMPBuilder;
import com.belnonex.storagesystem.micc.ssh.network.builder.SetSNMPV1TrapBuilder;
import com.belnonex.storagesystem.micc.ssh.network.builder.SetSnmpManagerBuilder;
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
import com.belnonex.storagesystem.micc.ssh.network.parser.ShowCommunityProfileParser;
import com.belnonex.storagesystem.micc.ssh.network.parser.ShowDateParser;
import com.belnonex.storagesystem.micc.ssh.network.parser.ShowFirewallParser;
import com.belnonex.storagesystem.micc.ssh.network.parser.ShowNetworkParser;
import com.belnonex.storagesystem.micc.ssh.network.parser.ShowNtpParser;
import com.belnonex.storagesystem.micc.ssh.network.parser.ShowSnmpManagerParser;
import com.belnonex.storagesystem.micc.ssh.network.parser.ShowSnmpParser;
import com.belnonex.storagesystem.micc.ssh.network.parser.ShowSnmpTrapParser;
import com.belnonex.storagesystem.micc.ssh.network.status.DeleteSNMPTrapV1Status;
import com.belnonex.storagesystem.micc.ssh.network.status.SetSNMPTrapV1Status;
import com.belnonex.storagesystem.ssh.IllegalFormatException;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.SimpleCommandBuilder;

import java.util.List;

public class NetworkInfoAccessorImpl implements NetworkInfoAccessor
{

    /**
     * Every command in this class goes through this accessor; it is set only by the constructor
     * and never checked for null, so a null accessor surfaces as a NullPointerException on the
     * first call.
     */
    private MiccSshAccessor _ssh;

    public NetworkInfoAccessorImpl(MiccSshAccessor ssh){
        _ssh = ssh;
    }
    @Override
    public void setNetwork(SNetwork setNetwork) throws ETLException
    {
        // SetNetworkBuilder turns the SNetwork settings into the command; the response of a
        // successful run is not read.
        SetNetworkBuilder builder = new SetNetworkBuilder(setNetwork);
        ResponseData res = _ssh.execute(builder);
        // isError is checked first so that a failed command is always reported through the status
        // translation rather than ending the call silently.
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            // translateToETLException builds the exception from the response and the DefaultStatus
            // translator and returns it; the throw here is what ends the call.
            throw _ssh.translateToETLException(res, defaultStatus);
        }
    }

    @Override
    public List<TNetwork> getNetwork() throws ETLException
    {
        // Fixed command text with no arguments, so the call needs no input.
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show network");
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
        // Parsing happens only after the error check, so the parser only sees output from a
        // successful command.
        ShowNetworkParser parser = new ShowNetworkParser();
        return parser.parse(res);
    }

    @Override
    public TNetwork getNetwork(PortType aspect) throws ETLException
    {
        // The full list is fetched before aspect is checked, so a null aspect still costs one SSH
        // command before the NullPointerException.
        List<TNetwork>networkList = this.getNetwork();
        if( aspect == null )
            throw new NullPointerException();
        // USER takes index 0 and REMCS index 1. With a two-entry list [a, b], USER gives a and
        // REMCS gives b. With a one-entry list, USER gives that entry while REMCS throws
        // IllegalFormatException.
        switch( aspect )
        {
        case USER:
            if( networkList.size() < 1 )
                throw new IllegalFormatException( "list-size is less than 1" );
            return networkList.get( 0 );
        case REMCS:
            if( networkList.size() < 2 )
                throw new IllegalFormatException( "list-size is less than 2" );
            return networkList.get( 1 );
        // Any other PortType constant yields null, not an exception, so callers must check the
        // result.
        default:
            return null;
        }
    }

    
    @Override
    public void setFirewall(SFirewall setFirewall) throws ETLException
    {
        SetFirewallBuilder builder = new SetFirewallBuilder(setFirewall);
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
    }

    @Override
    public List<TFirewall> getFirewall() throws ETLException
    {
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show firewall");
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
        ShowFirewallParser parser = new ShowFirewallParser();
        return parser.parse(res);
    }

    @Override
    public TFirewall getFirewall(PortType aspect) throws ETLException
    {
        // Same selection rule as getNetwork(PortType): the list is read first, then USER picks
        // entry 0 and REMCS entry 1, each guarded by a size check, and other types give null.
        List<TFirewall>firewallList = this.getFirewall();
        if( aspect == null )
            throw new NullPointerException();
        switch( aspect )
        {
        case USER:
            if( firewallList.size() < 1 )
                throw new IllegalFormatException( "list-size is less than 1" );
            return firewallList.get( 0 );
        case REMCS:
            if( firewallList.size() < 2 )
                throw new IllegalFormatException( "list-size is less than 2" );
            return firewallList.get( 1 );
        default:
            return null;
        }
    }

    @Override
    public void setSNMP(SSNMPAgent agent) throws ETLException
    {
        // SetSNMPBuilder builds the agent settings command; like the other setters, this call
        // reports only failure.
        SetSNMPBuilder builder = new SetSNMPBuilder(agent);
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
    }

    @Override
    public TSnmp getSNMP() throws ETLException
    {
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show snmp");
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
        // The show snmp output yields a single TSnmp rather than a list.
        ShowSnmpParser parser = new ShowSnmpParser();
        return parser.parse(res);
    }

    
    @Override
    public void createCommunityProfile(SSNMPAgentEnvironment environment) throws ETLException
    {
        CreateCommunityProfileBuilder builder = new CreateCommunityProfileBuilder(environment);
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
    }

    @Override
    public void deleteCommunityProfile(SSNMPAgentEnvironment environment) throws ETLException
    {
        // Creating and deleting community profiles take the same SSNMPAgentEnvironment type and
        // differ only in the builder used.
        DeleteCommunityProfileBuilder builder = new DeleteCommunityProfileBuilder(environment);
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
    }

    @Override
    public List<TCommunityProfile> getCommunityProfile() throws ETLException
    {
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show community-profile");
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
        ShowCommunityProfileParser parser = new ShowCommunityProfileParser();
        return parser.parse(res);
    }

    
    @Override
    public void setSnmpTrap(SSNMPAgentEnvironment environment) throws ETLException
    {
        // Trap commands go through the V1 builders, and a failure is translated with
        // SetSNMPTrapV1Status instead of DefaultStatus, so trap error numbers can get their own
        // message.
        SetSNMPV1TrapBuilder builder = new SetSNMPV1TrapBuilder(environment);
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            SetSNMPTrapV1Status trapStatus = new SetSNMPTrapV1Status();
            throw _ssh.translateToETLException(res, trapStatus);
        }
        
    }

    @Override
    public void deleteSnmpTrap(SSNMPAgentEnvironment environment) throws ETLException
    {
        DeleteSNMPTrapV1Builder builder = new DeleteSNMPTrapV1Builder(environment);
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            // Deletion uses its own translator, DeleteSNMPTrapV1Status, paired with the V1 delete
            // builder.
            DeleteSNMPTrapV1Status trapStatus = new DeleteSNMPTrapV1Status();
            throw _ssh.translateToETLException(res, trapStatus);
        }
        
    }

    @Override
    public List<TTrap> getSnmpTrap() throws ETLException
    {
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show snmp-trap");
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
        ShowSnmpTrapParser parser = new ShowSnmpTrapParser();
        return parser.parse(res);
    }

    @Override
    public void setDateDate(SDstDate dstDate) throws ETLException
    {
        // setDateDate and setDateWeek differ only in builder and input type; both send one command
        // and report only failure, and getDate runs show date.
        SetDateDateBuilder builder = new SetDateDateBuilder(dstDate);
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
    }

    @Override
    public void setDateWeek(SDstWeek dstWeek) throws ETLException
    {
        SetDateWeekBuilder builder = new SetDateWeekBuilder(dstWeek);
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
    }

    @Override
    public TDate getDate() throws ETLException
    {
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show date");
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
        ShowDateParser parser = new ShowDateParser();
        return parser.parse(res);
    }

    
    @Override
    public void setNtp(SNTP ntp) throws ETLException
    {
        // SetNtpBuilder builds the command from the SNTP settings; getNtp below runs show ntp.
        SetNtpBuilder builder = new SetNtpBuilder(ntp);
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
    }

    @Override
    public TNtp getNtp() throws ETLException
    {
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show ntp");
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
        ShowNtpParser parser = new ShowNtpParser();
        return parser.parse(res);
    }

    
    @Override
    public PositiveInt createSnmpManager(SSNMPManager manager) throws ETLException
    {
        CreateSnmpManagerBuilder builder = new CreateSnmpManagerBuilder(manager);
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
        // This is the one create call whose response is parsed: CreateDefaultParser turns the
        // success output into the PositiveInt returned to the caller, the same type
        // deleteSnmpManager takes.
        CreateDefaultParser parser = new CreateDefaultParser();
        return parser.parse(res);
    }

    @Override
    public void setSnmpManager(SSNMPManager manager) throws ETLException
    {
        // Takes the same SSNMPManager input as createSnmpManager, but goes through
        // SetSnmpManagerBuilder and returns nothing.
        SetSnmpManagerBuilder builder = new SetSnmpManagerBuilder(manager);
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
    }

    @Override
    public void deleteSnmpManager(List<PositiveInt> managerNoList) throws ETLException
    {
        // The whole list goes into one builder and one command, so one error response fails the
        // call for all listed numbers.
        DeleteSnmpManagerBuilder builder = new DeleteSnmpManagerBuilder(managerNoList);
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
    }

    @Override
    public List<TSNMPManager> getSnmpManager() throws ETLException
    {
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show snmp-manager");
        ResponseData res = _ssh.execute(builder);
        if(res.isError()){
            DefaultStatus defaultStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, defaultStatus);
        }
        
        // As with the other getters, the parser runs only on a successful response and its result
        // is returned as is.
        ShowSnmpManagerParser parser = new ShowSnmpManagerParser();
        return parser.parse(res);
    }

}
