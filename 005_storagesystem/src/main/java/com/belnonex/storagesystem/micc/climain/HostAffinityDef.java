/*
 * Declares the HostAffinity function for the Configuration command. init registers three actions
 * (add, delete and view), each with usage text and typed parameter definitions, and getFunctionAPI
 * hands execution to HostAffinityAPI, which reads the parameters by these same names.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * FunctionDefs reads these annotations: the Function name is matched case-insensitively, and
 * Configuration is the only command for which this function is available.
 */
@Command(command = CommandName.Configuration)
@Function(name = "HostAffinity")
public class HostAffinityDef extends FunctionDef {
    @Override
    public void init() {
        // Each helper builds one action and registers it through addAction.
        add();
        delete();
        visible();
    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine parentCommand, Micc stxs) {
        return new HostAffinityAPI(parentCommand, stxs);
    }

    private void add() {
        Usage usage = new Usage();
        usage.setUsage("Setting a host affinity", "-i address [-S] -a -p port=xxx host_no=n affinity_no=n [-o]");
        // All three parameters are required, which lets HostAffinityAPI.add use getParameter
        // without null checks.
        ParameterDef portNo = new ParameterDef("port", ParameterDef.Type.PORTID);
        portNo.setRequired();
        ParameterDef hostNo = new ParameterDef("host_no", ParameterDef.Type.POSITIVEINT);
        hostNo.setRequired();
        ParameterDef affinityNo = new ParameterDef("affinity_no", ParameterDef.Type.POSITIVEINT);
        affinityNo.setRequired();
        Action action = Action.createAddAction();
        action.disableApi();
        action.setUsage(usage);
        action.addParamDefs(portNo, hostNo, affinityNo);
        addAction(action);
    }

    private void delete() {
        Usage usage = new Usage();
        // Only port and host_no are declared here, because a delete identifies its entry without
        // an affinity number.
        usage.setUsage("Deleting a host affinity", "-i address [-S] -d -p port=xxx host_no=n [-o]");
        ParameterDef portNo = new ParameterDef("port", ParameterDef.Type.PORTID);
        portNo.setRequired();
        ParameterDef hostNo = new ParameterDef("host_no", ParameterDef.Type.POSITIVEINT);
        hostNo.setRequired();
        Action action = Action.createDelAction();
        action.disableApi();
        action.setUsage(usage);
        action.addParamDefs(portNo, hostNo);
        addAction(action);
    }

    private void visible() {
        Usage usage = new Usage();
        usage.setUsage("Displaying a host affinity list", "-i address [-S] -v [-o] [-f csv]");
        // mode is optional and typed as a plain string; its value is checked only in
        // HostAffinityAPI.visible, which accepts "all" and nothing else.
        ParameterDef mode = new ParameterDef("mode", ParameterDef.Type.STRING);
        Action action = Action.createViewAction();
        action.disableApi();
        // Only the view action enables CSV output, matching the [-f csv] option in its usage line.
        action.enableCsv();
        action.setUsage(usage);
        action.addParamDefs(mode);
        addAction(action);
    }
}
