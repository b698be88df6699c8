/*
 * Defines the SubsysParam configuration function, which is not exposed. It has a set action and a
 * view action that can print CSV. getFunctionAPI returns SubsysParamAPI to execute them. The set
 * action declares five typed parameters, and SubsysParamAPI reads them back by the same names and
 * converts each one according to the type declared here.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

@Command(command = CommandName.Configuration)
@Function(name = "SubsysParam", expose=false)
public class SubsysParamDef extends FunctionDef {

    @Override
    public void init() {
        this.set();
        this.visible();
    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine cl, Micc micc)
    {
        return new SubsysParamAPI(cl, micc);
    }

    /**********************************************************************************
     * Action
     **********************************************************************************/
    private void set(){
        Usage usage = new Usage();
        usage.setUsage("Setting Subsystem Parameters", "-i address [-S] -s -p [overload={on|off}] [sataint=n] " +
                "[sataext={head|all}] [rdcopy={on|off}] [inquiry={on|off}] [-o]");
        usage.setExpose(false);
        // None of the five parameters is marked required, and SubsysParamAPI applies only those
        // that are present.
        ParameterDef overLoad = new ParameterDef("overload", ParameterDef.Type.ONOFF);
        // Declared POSITIVEINT to match the "sataint=n" usage, which SubsysParamAPI reads with
        // getParamValuePositiveInt.
        ParameterDef sataInterval = new ParameterDef("sataint", ParameterDef.Type.POSITIVEINT);
        // EXTENT corresponds to the {head|all} choice in the usage, and the value is cast to
        // Extent in SubsysParamAPI.
        ParameterDef sataExtent = new ParameterDef("sataext", ParameterDef.Type.EXTENT);
        ParameterDef rdCopy = new ParameterDef("rdcopy", ParameterDef.Type.ONOFF);
        ParameterDef inquiry = new ParameterDef("inquiry", ParameterDef.Type.ONOFF);
        Action action = Action.createSetAction();
        action.setUsage(usage);
        action.addParamDefs(overLoad, sataInterval, sataExtent, rdCopy, inquiry);
        this.addAction(action);
    }

    private void visible(){
        Usage usage = new Usage();
        usage.setUsage("Displaying Subsystem Parameters", "-i address [-S] -v [-o] [-f csv]");
        usage.setExpose(false);
        Action action = Action.createViewAction();
        // enableCsv backs the "-f csv" option, which SimpleView.showDetail prints as a names line
        // and a values line.
        action.enableCsv();
        action.setUsage(usage);
        this.addAction(action);
    }

}
