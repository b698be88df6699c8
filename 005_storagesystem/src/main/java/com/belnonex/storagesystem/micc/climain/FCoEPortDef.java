package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.ParameterDef.Type;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * This class is a definition class to analyse FCoEport-related commands
 *
 */
@Command (command = CommandName.Configuration)
@Function(name = "FCoEPort", expose = false)
public class FCoEPortDef extends FunctionDef{

    // Registers the three actions this function answers. The order here is the order getAction
    // searches and showUsage prints.
    @Override
    public void init() {
        // Setting host connection information for FCoE-CA port
        set();

        // Visible all of FCoE-CA port list
        visible();

        // Set port mode for FCoE-CA port
        setPortMode();
    }


    @Override
    public FunctionAPI getFunctionAPI(CommandLine commandLine,
            Micc interfaceCommand) {
        return new FCoEPortAPI(commandLine,interfaceCommand);
    }

    // Defines "-s" with no action object. Only port is required. Every other option is optional
    // and is applied only when given. setExpose(false) hides this usage from showUsage unless
    // usage.force.expose is enabled.
    private void set() {

        Usage usage = new Usage();
        usage.setUsage("Setting host connection information for a FCoE-CA port",
                "-i address [-S] -s -p port=xxx [affinity={on | off}] [rate=n] [size=n] [hostrsp=n] [scope={itl|tl}]"
                + " [chiprst={on|off}] [vlan={on|off}] [vlanid=n] [fabric={on|off}] [fname=n] [-o]");
        usage.setExpose(false);

        ParameterDef def_port = new ParameterDef(PARM_PORT, Type.PORTID);
        def_port.setRequired();
        ParameterDef def_aff = new ParameterDef(PARM_AFFINITY, Type.ONOFF);
        ParameterDef def_rate = new ParameterDef(PARM_RATE,Type.FCOETRANSFERRATE);
        ParameterDef def_size = new ParameterDef(PARM_SIZE,Type.FRAMESIZE);
        ParameterDef def_hostrsp = new ParameterDef(PARM_HOSTRSP,Type.POSITIVEINT);
        ParameterDef def_scope = new ParameterDef(PARM_SCOPE,Type.RESETSCOPE);
        ParameterDef def_chiprst = new ParameterDef(PARM_CHIPRST,Type.CHIPRESET);
        ParameterDef def_vlan = new ParameterDef(PARM_VLAN,Type.ONOFF);
        ParameterDef def_vlanid = new ParameterDef(PARM_VLANID,Type.POSITIVEINT);
        // Registered under PARM_FABLIC, whose value is "fabric". FCoEPortAPI.set reads the same
        // constant, so both must change together.
        ParameterDef def_fabric = new ParameterDef(PARM_FABLIC,Type.ONOFF);
        ParameterDef def_fname = new ParameterDef(PARM_FNAME,Type.WWN);

        Action action = Action.createSetAction();
        action.setUsage(usage);
        action.addParamDefs(def_port,def_aff,def_rate,def_size,def_hostrsp,def_scope,def_chiprst,
                def_vlan,def_vlanid,def_fabric,def_fname);
        addAction(action);
    }

    private void setPortMode() {

        Usage usage = new Usage();
        usage.setUsage("Setting the port mode for a FCoE-CA port",
                "-i address [-S] -s mode "
                + " [-o] -p port=xxx [mode={ra|ca|intiator}]");
        usage.setExpose(false);

        ParameterDef def_port = new ParameterDef(PARM_PORT, Type.PORTID);
        // Required here, so FCoEPortAPI.setPortMode can read port and mode without null checks.
        def_port.setRequired();
        ParameterDef def_mode = new ParameterDef(PARM_MODE, Type.PORTRAMODE);
        def_mode.setRequired();

        // The ACTION_OBJ_MODE object keeps this action apart from the plain set action, so
        // getAction can tell "-s" from "-s mode".
        Action action = Action.createSetAction(ACTION_OBJ_MODE);
        action.setUsage(usage);
        action.addParamDefs(def_port,def_mode);
        addAction(action);
    }

    private void visible() {
        Usage usage = new Usage();
        usage.setUsage("Displaying a FCoE-CA port list",
                "-i address [-S] -v [-o] [-f csv]");
        usage.setExpose(false);

        // enableCsv permits "-f csv". FunctionAPI.getViewMode then selects CSV output for the
        // listing.
        Action action = Action.createViewAction();
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }
}
