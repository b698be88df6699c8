/*
 * Declares the iSCSI host configuration function. init registers six actions: add, set, delete,
 * view, view "retrieve" and view "retrieveall". Each comes with its usage text and parameter
 * definitions. getFunctionAPI hands the parsed command line to ISCSIHostAPI, whose handlers read
 * these parameters by the same names and match their values to hosts by index.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

@Command(command = CommandName.Configuration)
@Function(name = "iSCSIHost")
public class ISCSIHostDef extends FunctionDef {

    public ISCSIHostDef() {
        super();
    }

    @Override
    public void init() {
        // The actions are independent of one another. Each builder creates fresh definitions, so
        // the order of registration only fixes the order in which the actions are stored.
        add();
        set();
        delete();
        visible();
        visibleRetrieve();
        visibleRetrieveAll();

    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine command, Micc micc) {
        return new ISCSIHostAPI(command, micc);
    }

    private void add() {
        // Usage
        Usage usage = new Usage();
        usage.setUsage(
                "Registering an iSCSI host",
                "-i address [-S] -a -p "
                + "iscsi=xxx[,...] [ipaddr=xxx[,...]] [alias=xxx[,...]] [name=xxx[,...]] "
                + "[user=xxx[,...]] [hostrsp={n|n:m}[,...]] [-o [result]]");

        // parameter defs
        ParameterDef ISCSI_ = new ParameterDef("iscsi", ParameterDef.Type.STRING);
        // iscsi is the only required parameter for add, and ISCSIHostAPI.add reads it without a
        // null check. Null entries are allowed and become empty names.
        ISCSI_.setRequired();
        ISCSI_.setAllowMultiValue();
        ISCSI_.setAllowNull();
        // ipaddr uses the extended internet address type. ISCSIHostAPI casts each value to
        // InternetAddressEx.
        ParameterDef IPADDR = new ParameterDef("ipaddr", ParameterDef.Type.INTERNETADDRESSEX);
        IPADDR.setAllowMultiValue();
        IPADDR.setAllowNull();
        ParameterDef ALIAS = new ParameterDef("alias", ParameterDef.Type.STRING);
        ALIAS.setAllowMultiValue();
        ALIAS.setAllowNull();
        ParameterDef NAME = new ParameterDef("name", ParameterDef.Type.STRING);
        NAME.setAllowMultiValue();
        NAME.setAllowNull();
        ParameterDef USER = new ParameterDef("user", ParameterDef.Type.STRING);
        USER.setAllowMultiValue();
        USER.setAllowNull();
        // ISCSIHostAPI.setUser pairs pw values with user values by index. A user given without a
        // pw leads to an interactive password prompt.
        ParameterDef PW = new ParameterDef("pw", ParameterDef.Type.STRING);
        PW.setAllowMultiValue();
        PW.setAllowNull();
        // hostrsp allows ranges but not multiple values. ISCSIHostAPI reads each entry as a
        // positive integer, one per host.
        ParameterDef HST_RSP = new ParameterDef("hostrsp", ParameterDef.Type.INT);
        HST_RSP.setAllowRangeValue();

        // action/api
        Action action = Action.createAddAction();
        // Only add enables a result, which lets ISCSIHostAPI print the new host numbers when the
        // result option is given.
        action.enableResult();
        action.setUsage(usage);
        action.addParamDefs(ISCSI_, IPADDR, ALIAS, NAME, USER, PW, HST_RSP);
        addAction(action);
    }

    private void set() {
        // Usage
        Usage usage = new Usage();
        usage.setUsage(
                "Setting an iSCSI host",
                "-i address [-S] -s -p "
                + "host_no={n|n:m}[,...] [iscsi=xxx[,...]] [ipaddr=xxx[,...]] [alias=xxx[,...]] "
                + "[name=xxx[,...]] [user=xxx[,...]] [hostrsp={n|n:m}[,...]] [-o]");

        // host_no is required and accepts ranges. Its values set how many hosts set updates, and
        // every optional list is checked against that count.
        ParameterDef HOST_NO = new ParameterDef("host_no", ParameterDef.Type.INT);
        HOST_NO.setRequired();
        HOST_NO.setAllowRangeValue();
        // Unlike in add, iscsi is optional here. A host updated without it gets an ISCSI whose
        // name is never set.
        ParameterDef ISCSI_ = new ParameterDef("iscsi", ParameterDef.Type.STRING);
        ISCSI_.setAllowMultiValue();
        ISCSI_.setAllowNull();
        ParameterDef IPADDR = new ParameterDef("ipaddr", ParameterDef.Type.INTERNETADDRESSEX);
        IPADDR.setAllowMultiValue();
        IPADDR.setAllowNull();
        ParameterDef ALIAS = new ParameterDef("alias", ParameterDef.Type.STRING);
        ALIAS.setAllowMultiValue();
        ALIAS.setAllowNull();
        ParameterDef NAME = new ParameterDef("name", ParameterDef.Type.STRING);
        NAME.setAllowMultiValue();
        NAME.setAllowNull();
        ParameterDef USER = new ParameterDef("user", ParameterDef.Type.STRING);
        USER.setAllowMultiValue();
        USER.setAllowNull();
        ParameterDef PW = new ParameterDef("pw", ParameterDef.Type.STRING);
        PW.setAllowMultiValue();
        PW.setAllowNull();
        ParameterDef HST_RSP = new ParameterDef("hostrsp", ParameterDef.Type.INT);
        HST_RSP.setAllowRangeValue();

        // action/api
        Action action = Action.createSetAction();
        action.setUsage(usage);
        action.addParamDefs(HOST_NO, ISCSI_, IPADDR, ALIAS, NAME, USER, PW, HST_RSP);
        addAction(action);
    }

    private void delete() {
        // Usage
        Usage usage = new Usage();
        usage.setUsage(
                "Deleting an iSCSI host",
                "-i address [-S] -d -p host_no={n|n:m}[,...] [-o]");

        // parameter defs
        ParameterDef HOST_NO = new ParameterDef("host_no", ParameterDef.Type.INT);
        HOST_NO.setRequired();
        HOST_NO.setAllowRangeValue();
        // The delete action also allows null host_no entries, which neither set nor the other
        // actions do for host_no.
        HOST_NO.setAllowNull();

        // action/api
        Action action = Action.createDelAction();
        action.setUsage(usage);
        action.addParamDef(HOST_NO);
        addAction(action);
    }

    private void visible() {
        // Usage
        Usage usage = new Usage();
        usage.setUsage(
                "Displaying an iSCSI host",
                "-i address [-S] -v [-o] [-f csv]");

        // action/api
        Action action = Action.createViewAction();
        // enables function of options
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }

    private void visibleRetrieve() {
        // Usage
        Usage usage = new Usage();
        usage.setUsage(
                "Displaying acquired information of iSCSI hosts",
                "-i address [-S] -v retrieve -p port=xxx [-o] [-f csv]");
        // port is required, so ISCSIHostAPI.visibleRetrieve reads its value without a null check.
        ParameterDef PORT = new ParameterDef("port", ParameterDef.Type.PORTID);
        PORT.setRequired();

        // action/api
        Action action = Action.createViewAction("retrieve");
        // enables function of options
        action.enableCsv();
        action.setUsage(usage);
        action.addParamDef(PORT);
        addAction(action);
    }

    private void visibleRetrieveAll() {
        // Usage
        Usage usage = new Usage();
        usage.setUsage(
                "Displaying acquired information of All iSCSI hosts",
                "-i address [-S] -v retrieveall [-o] [-f csv]");
        // This action is the only one whose usage is marked not exposed.
        usage.setExpose(false);

        // action/api
        Action action = Action.createViewAction("retrieveall");
        // enables function of options
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }
}
