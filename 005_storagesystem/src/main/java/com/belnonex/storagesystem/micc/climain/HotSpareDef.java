/*
 * Defines the hot spare configuration function by registering an add action and a delete action,
 * each with its usage text and parameter definitions. getFunctionAPI hands a parsed command line
 * to HotSpareAPI, which runs the chosen action.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

@Command(command = CommandName.Configuration)
@Function(name = "HotSpare")
public class HotSpareDef extends FunctionDef {

    public HotSpareDef() {
        super();
    }

    @Override
    public void init() {
        // Registers add and then delete. Each builder creates its own ParameterDef objects, so the
        // two actions share no definitions.
        add();
        delete();
    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine command, Micc micc) {
        return new HotSpareAPI(command, micc);
    }

    private void add() {
        // Usage
        Usage usage = new Usage();
        usage.setUsage(
                "Registering hot spares",
                "-i address [-S] -a -p [type={global|dedicated rgno={n|n:m}[,...]}] disk={n|n:m}[,...] [-o]");

        // parameter defs
        ParameterDef type = new ParameterDef("type", ParameterDef.Type.HOTSPARETYPE);
        ParameterDef rgno = new ParameterDef("rgno", ParameterDef.Type.POSITIVEINT);
        // Both rgno and disk accept range values, which the usage text writes as n:m, in addition
        // to single numbers.
        rgno.setAllowRangeValue();
        ParameterDef disk = new ParameterDef("disk", ParameterDef.Type.POSITIVEINT);
        // disk is required in both actions: a hot spare cannot be registered or deleted without
        // naming disks.
        disk.setRequired();
        disk.setAllowRangeValue();

        // action/api
        Action action = Action.createAddAction();
        action.setUsage(usage);
        action.addParamDefs(type, rgno, disk);
        addAction(action);

    }

    private void delete() {
        // Usage
        Usage usage = new Usage();
        usage.setUsage(
                "Deleting hot spares",
                "-i address [-S] -d -p disk={n|n:m}[,...] [-o]");

        // parameter defs
        ParameterDef disk = new ParameterDef("disk", ParameterDef.Type.POSITIVEINT);
        disk.setRequired();
        disk.setAllowRangeValue();

        // action/api
        Action action = Action.createDelAction();
        action.setUsage(usage);
        action.addParamDef(disk);
        addAction(action);
    }
}
