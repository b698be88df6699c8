/*
 * Declares the "REMCSPort" function under the Configuration command. init registers six actions,
 * and each one pairs a Usage help text with the ParameterDefs it accepts. getFunctionAPI hands a
 * parsed command line to REMCSPortAPI, which runs it. The actions set, delete and view the port
 * itself, and add, delete and view its "dst" destination entries. Each private builder creates one
 * Action from an Action factory, attaches its usage and parameter definitions, and registers it
 * through addAction.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

@Command(command = CommandName.Configuration)
@Function(name = "REMCSPort")
public class REMCSPortDef extends FunctionDef
// #####################################################################################################################
{
    
    /**
     * Each builder is called once here. A new builder that is not called from init registers no
     * action.
     */
    @Override
    public void init()
    // -----------------------------------------------------------------------------------------------------------------
    {
        set();
        addDst();
        delete();
        deleteDst();
        visible();
        visibleDst();
    }
    
    
    @Override
    public FunctionAPI getFunctionAPI(CommandLine commandLine, Micc micc) {
        // A fresh REMCSPortAPI is built on each call, bound to the given command line and Micc
        // instance.
        return new REMCSPortAPI(commandLine, micc);
    }
    
    
    private void set()
    // -----------------------------------------------------------------------------------------------------------------
    {
        Usage usage = new Usage();
        usage.setUsage(
                      "Setting a REMCS port",
                      "-i address [-S] -s -p [ipaddr=xxx] [slaveaddr=xxx] [netmask=xxx] [gateway=xxx] " +
                              "[samenet=xxx] [dns=xxx] [snddns=xxx] [httpport=n] [http=xxx] [ping=xxx] [speed=xxx] [-o]");
        
        // None of the eleven parameters is marked required, so any subset may be given. ipaddr and
        // netmask are the only two not marked with setAllowNull; the other nine are. The address
        // parameters use two different types, INETADDRESS and INTERNETADDRESS, so keep each one as
        // declared.
        ParameterDef ipAddr = new ParameterDef("ipaddr", ParameterDef.Type.INETADDRESS);
        ParameterDef slaveAddr = new ParameterDef("slaveaddr", ParameterDef.Type.INTERNETADDRESS);
        slaveAddr.setAllowNull();
        ParameterDef netmask = new ParameterDef("netmask", ParameterDef.Type.INETADDRESS);
        ParameterDef gateway = new ParameterDef("gateway", ParameterDef.Type.INTERNETADDRESS);
        gateway.setAllowNull();
        ParameterDef samenet = new ParameterDef("samenet", ParameterDef.Type.ONOFF);
        samenet.setAllowNull();
        ParameterDef dns = new ParameterDef("dns", ParameterDef.Type.INTERNETADDRESS);
        dns.setAllowNull();
        ParameterDef snddns = new ParameterDef("snddns", ParameterDef.Type.INTERNETADDRESS);
        snddns.setAllowNull();
        ParameterDef httpport = new ParameterDef("httpport", ParameterDef.Type.INT);
        httpport.setAllowNull();
        ParameterDef http = new ParameterDef("http", ParameterDef.Type.ONOFF);
        http.setAllowNull();
        ParameterDef ping = new ParameterDef("ping", ParameterDef.Type.ONOFF);
        ping.setAllowNull();
        ParameterDef speed = new ParameterDef("speed", ParameterDef.Type.SPEEDDUPLEX);
        speed.setAllowNull();
        
        // createSetAction gets no object name, so this action answers the plain "-s" form in the
        // usage text, unlike the "dst" actions below.
        Action action = Action.createSetAction();
        action.setUsage(usage);
        action.addParamDefs(
                           ipAddr,
                           slaveAddr,
                           netmask,
                           gateway,
                           samenet,
                           dns,
                           snddns,
                           httpport,
                           http,
                           ping,
                           speed);
        addAction(action);
    }
    
    
    private void addDst()
    // -----------------------------------------------------------------------------------------------------------------
    {
        Usage usage = new Usage();
        usage.setUsage(
                      "Registering the destination information for a REMCS port",
                      "-i address [-S] -a dst -p ipaddr=xxx[,...] netmask=xxx[,...] [-o]");
        // Both ipaddr and netmask are required and multi-valued here. This matches the usage text,
        // where neither is bracketed and each takes a comma list such as "ipaddr=a,b
        // netmask=m1,m2".
        ParameterDef ipAddr = new ParameterDef("ipaddr", ParameterDef.Type.INETADDRESS);
        ipAddr.setRequired();
        ipAddr.setAllowMultiValue();
        
        ParameterDef netmask = new ParameterDef("netmask", ParameterDef.Type.INETADDRESS);
        netmask.setRequired();
        netmask.setAllowMultiValue();
        
        Action action = Action.createAddAction("dst");
        action.setUsage(usage);
        action.addParamDefs(ipAddr, netmask);
        addAction(action);
    }
    
    
    private void delete()
    // -----------------------------------------------------------------------------------------------------------------
    {
        Usage usage = new Usage();
        // Deleting the port takes no -p parameters, so no ParameterDefs are attached.
        usage.setUsage("Deleting a REMCS port", "-i address [-S] -d [-o]");
        
        Action action = Action.createDelAction();
        action.setUsage(usage);
        addAction(action);
    }
    
    
    private void deleteDst()
    // -----------------------------------------------------------------------------------------------------------------
    {
        Usage usage = new Usage();
        usage.setUsage(
                      "Deleting the destination information for the REMCS port",
                      "-i address [-S] -d dst -p ipaddr=xxx[,...] [netmask=xxx[,...]] [-o]");
        
        ParameterDef ipAddr = new ParameterDef("ipaddr", ParameterDef.Type.INETADDRESS);
        ipAddr.setRequired();
        ipAddr.setAllowMultiValue();
        
        ParameterDef netmask = new ParameterDef("netmask", ParameterDef.Type.INETADDRESS);
        // Unlike addDst, netmask here is multi-valued but not required, which matches the
        // bracketed netmask in the usage text. ipaddr stays required.
        netmask.setAllowMultiValue();
        
        Action action = Action.createDelAction("dst");
        action.setUsage(usage);
        action.addParamDefs(ipAddr, netmask);
        addAction(action);
    }
    
    
    private void visible()
    // -----------------------------------------------------------------------------------------------------------------
    {
        Usage usage = new Usage();
        usage.setUsage("Displaying REMCS port settings", "-i address [-S] -v [-o] [-f csv]");
        
        Action action = Action.createViewAction();
        // CSV output is enabled only on the two view actions, matching the "[-f csv]" option in
        // their usage texts. The set, add and delete actions do not enable it.
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }
    
    
    private void visibleDst()
    // -----------------------------------------------------------------------------------------------------------------
    {
        Usage usage = new Usage();
        usage.setUsage("Displaying the destination information for the REMCS port", "-i address [-S] -v dst [-o] [-f csv]");
        
        // Same as visible but bound to the "dst" object, so "-v dst" reaches this action and not
        // the plain port view.
        Action action = Action.createViewAction("dst");
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }
    
}
// #####################################################################################################################
