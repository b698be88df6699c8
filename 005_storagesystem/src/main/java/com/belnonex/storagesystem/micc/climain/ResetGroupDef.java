/*
 * Defines the ResetGroup function's two actions: a set action taking a required, multi-valued
 * PORTID group parameter, and a CSV-capable list view. Both call disableApi. getFunctionAPI
 * returns a ResetGroupAPI to execute them.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * リセットグループ操作のCLI定義クラスです。
 *
 */
@Command(command = CommandName.Configuration)
@Function(name = "ResetGroup")
public class ResetGroupDef extends FunctionDef {

    @Override
    public void init() {
        set();
        visible();
    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine cl, Micc micc) {
        return new ResetGroupAPI(cl, micc);
    }

    //
    // アクション生成
    //

    private void set() {
        Usage usage = new Usage();
        usage.setUsage("Setting a reset group", "-i address [-S] -s -p group=xxx[,...] [-o]");
        ParameterDef group = new ParameterDef("group", ParameterDef.Type.PORTID);
        group.setRequired();
        // Allowing multiple values lets group=xxx,... carry several ports. ResetGroupAPI reads
        // them by index up to group.size().
        group.setAllowMultiValue();
        Action action = Action.createSetAction();
        action.disableApi();
        action.setUsage(usage);
        action.addParamDef(group);
        addAction(action);
    }

    private void visible() {
        Usage usage = new Usage();
        usage.setUsage("Displaying a reset group list", "-i address [-S] -v [-o] [-f csv]");
        Action action = Action.createViewAction();
        action.disableApi();
        // CSV is enabled for the view, matching the [-f csv] option in its usage string.
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }

}
