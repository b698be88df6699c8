/*
 * Registers the command-line definition of the SNMP configuration function. init builds eight
 * actions: set, view, and add, delete and view for both community and trap targets. Each action
 * pairs a Usage text with its ParameterDef rules and is registered through addAction.
 * getFunctionAPI hands the parsed CommandLine and Micc to SNMPAPI, which executes whichever action
 * was chosen. The class annotation and every usage here set expose to false.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * <p>SNMP定義クラス。それぞれの機能の定義を行います。</p>
 * <p>SNMP Definition Class. Defines each function. </p>
 */
@Command(command=CommandName.Configuration)
@Function(name = "SNMP", expose=false)
public class SNMPDef extends FunctionDef {

    @Override
    public void init() {
        this.set();
        this.visible();
        this.addCommunity();
        this.deleteCommunity();
        this.visibleCommunity();
        this.addTrap();
        this.deleteTrap();
        this.visibleTrap();
    }

    /**
     * The returned SNMPAPI gets the same CommandLine and Micc objects and carries out the actions
     * registered in init.
     */
    @Override
    public FunctionAPI getFunctionAPI(CommandLine cl, Micc micc)
    {
        return new SNMPAPI(cl, micc);
    }

    /**********************************************************************************
     * Action
     **********************************************************************************/
    private void set(){
        Usage usage = new Usage();
        usage.setUsage("Setting the SNMP function", "-i address [-S] -s -p mode={on|off} [-o]");
        usage.setExpose(false);
        // mode takes the on/off type and is marked required, so the set action declares no
        // optional parameters at all, matching the usage text where mode={on|off} has no brackets.
        ParameterDef mode = new ParameterDef("mode", ParameterDef.Type.ONOFF);
        mode.setRequired();
        Action action = Action.createSetAction();
        action.setUsage(usage);
        action.addParamDef(mode);
        this.addAction(action);
    }

    private void visible(){
        Usage usage = new Usage();
        usage.setUsage("Displaying the SNMP function", "-i address [-S] -v [-o] [-f csv]");
        usage.setExpose(false);
        Action action = Action.createViewAction();
        // enableCsv is what backs the optional "-f csv" shown in this usage; the three view
        // actions in this class all call it.
        action.enableCsv();
        action.setUsage(usage);
        this.addAction(action);
    }

    private void addCommunity(){
        Usage usage = new Usage();
        usage.setUsage("Registering a SNMP Community", "-i address [-S] -a community -p name=xxx [ipaddr=xxx] [-o]");
        usage.setExpose(false);
        ParameterDef name = new ParameterDef("name", ParameterDef.Type.STRING);
        name.setRequired();
        // ipaddr is left optional when adding a community, matching "[ipaddr=xxx]" in the usage,
        // whereas addTrap marks the same parameter required.
        ParameterDef ipaddress = new ParameterDef("ipaddr", ParameterDef.Type.INETADDRESS);
        Action action = Action.createAddAction("community");
        action.setUsage(usage);
        action.addParamDefs(name, ipaddress);
        this.addAction(action);
    }

    private void deleteCommunity(){
        Usage usage = new Usage();
        usage.setUsage("Deleting a SNMP Community", "-i address [-S] -d community -p name=xxx [ipaddr=xxx] [-o]");
        usage.setExpose(false);
        ParameterDef name = new ParameterDef("name", ParameterDef.Type.STRING);
        name.setRequired();
        ParameterDef ipaddress = new ParameterDef("ipaddr", ParameterDef.Type.INETADDRESS);
        // Delete uses the same two parameter rules as addCommunity, with name required and ipaddr
        // optional, but is registered under the delete action for the "community" target.
        Action action = Action.createDelAction("community");
        action.setUsage(usage);
        action.addParamDefs(name, ipaddress);
        this.addAction(action);
    }

    private void visibleCommunity(){
        Usage usage = new Usage();
        usage.setUsage("Displaying SNMP Community lists", "-i address [-S] -v community [-o] [-f csv]");
        usage.setExpose(false);
        // Passing "community" scopes this view to the community target, so "-v community" and the
        // plain "-v" from visible are separate actions.
        Action action = Action.createViewAction("community");
        action.setUsage(usage);
        action.enableCsv();
        this.addAction(action);
    }

    private void addTrap(){
        Usage usage = new Usage();
        usage.setUsage("Registering a SNMP Trap", "-i address [-S] -a trap -p name=xxx ipaddr=xxx [-o]");
        usage.setExpose(false);
        ParameterDef name = new ParameterDef("name", ParameterDef.Type.STRING);
        name.setRequired();
        ParameterDef ipaddress = new ParameterDef("ipaddr", ParameterDef.Type.INETADDRESS);
        // A trap registration needs both name and ipaddr, which is why the usage text shows
        // ipaddr=xxx without brackets.
        ipaddress.setRequired();
        Action action = Action.createAddAction("trap");
        action.setUsage(usage);
        action.addParamDefs(name, ipaddress);
        this.addAction(action);
    }

    private void deleteTrap(){
        Usage usage = new Usage();
        usage.setUsage("Deleting a SNMP Trap", "-i address [-S] -d trap -p name=xxx [ipaddr=xxx] [-o]");
        usage.setExpose(false);
        ParameterDef name = new ParameterDef("name", ParameterDef.Type.STRING);
        name.setRequired();
        // For trap deletion ipaddr stays optional, so only name must be given, as in
        // deleteCommunity.
        ParameterDef ipaddress = new ParameterDef("ipaddr", ParameterDef.Type.INETADDRESS);
        Action action = Action.createDelAction("trap");
        action.setUsage(usage);
        action.addParamDefs(name, ipaddress);
        this.addAction(action);
    }

    private void visibleTrap(){
        Usage usage = new Usage();
        usage.setUsage("Displaying SNMP Trap lists", "-i address [-S] -v trap [-o] [-f csv]");
        usage.setExpose(false);
        Action action = Action.createViewAction("trap");
        action.setUsage(usage);
        action.enableCsv();
        this.addAction(action);
    }
}
