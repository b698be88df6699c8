/*
 * Declares the hidden Event function of the Configuration command. init registers a set action
 * that takes type, method and notification, and a view action with CSV output. getFunctionAPI
 * returns a new EventAPI for each command line, which then executes whichever action was parsed.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * イベントを通知するコマンドを定義します。
 */
@Command(command = CommandName.Configuration)
@Function(name = "Event", expose = false)
public class EventDef extends FunctionDef {

    /**
     * Registers the set action first, then the view action; each addAction call adds one action to
     * this definition.
     */
    @Override
    public void init() {
        set();
        visible();
    }

    /**
     * 識別名EventAPIを取得します。<br>
     */
    @Override
    public FunctionAPI getFunctionAPI(CommandLine baseCmdLine, Micc micc) {
        return new EventAPI(baseCmdLine, micc);
    }

    /**
     * イベント通知の設定を行うセットアクションを定義します。
     */
    private void set() {
        Usage usage = new Usage();
        usage.setUsage("Setting Event Notification", "-i address [-S] -s -p type=xxx[,...] method=xxx[,...] notification={on|off} [-o]");

        // type and method are required and accept several values, matching the loops in
        // EventAPI.set; notification is required and takes a single value.
        ParameterDef type = new ParameterDef("type", ParameterDef.Type.TYPE);
        type.setRequired();
        type.setAllowMultiValue();

        ParameterDef method = new ParameterDef("method",
                                               ParameterDef.Type.METHOD);
        method.setRequired();
        method.setAllowMultiValue();

        ParameterDef notification = new ParameterDef("notification",
                                                     ParameterDef.Type.NOTIFICATION);
        notification.setRequired();

        Action action = Action.createSetAction();
        action.setUsage(usage);
        action.addParamDefs(type, method, notification);
        addAction(action);
    }

    /**
     * イベント通知設定情報を表示するビューアクションを定義します。
     */
    private void visible() {
        Usage usage = new Usage();
        usage.setUsage("Displaying Event Notification Information", "-i address [-S] -v [-o] [-f csv]");
        // The view action defines no parameters; enableCsv allows the -f csv form shown in its
        // usage line.
        Action action = Action.createViewAction();
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }
}
