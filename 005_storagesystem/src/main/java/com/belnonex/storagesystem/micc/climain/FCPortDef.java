/*
 * Defines the FCPort function of the Configuration command. init registers six actions, each with
 * a usage line and parameter definitions. getFunctionAPI returns an FCPortAPI that dispatches to
 * the handler for the parsed action. Four actions call disableApi, while setPortMode and setRa
 * instead hide their usage with setExpose(false). The parameter name mode has a different type in
 * each action that uses it, and FCPortAPI casts it to match.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * ポートの操作を行なうコマンドを定義します。
 */
@Command(command = CommandName.Configuration)
@Function(name = "FCPort")
public class FCPortDef extends FunctionDef {

    /**
     * Registers the actions in a fixed order: affinity set, plain set, list view, detail view,
     * port mode and RA set.
     */
    @Override
    public void init() {
        setAffinity();
        set();
        visible();
        visibleDetail();
        setPortMode();
        setRa();
    }

    /**
     * 識別名FCPortAPIを取得します。<br>
     */
    @Override
    public FunctionAPI getFunctionAPI(CommandLine baseCmdLine, Micc micc) {
        return new FCPortAPI(baseCmdLine, micc);
    }

    /**
     * FC-CA用ポートのAffinityを設定するアクションを定義します。
     */
    private void setAffinity() {

        Usage usage = new Usage();
        usage.setUsage("Enabling/disabling the affinity function for a FC-CA port",
                       "-i address [-S] -s affinity -p port=xxx mode={on|off} [-o]");

        // Both parameters are required, which lets FCPortAPI.setAffinity read them without null
        // checks.
        ParameterDef port = new ParameterDef("port",
                                             ParameterDef.Type.PORTID);
        port.setRequired();
        ParameterDef mode = new ParameterDef("mode",
                                             ParameterDef.Type.ONOFF);
        mode.setRequired();

        Action action = Action.createSetAction("affinity");
        action.disableApi();
        action.setUsage(usage);
        action.addParamDefs(port, mode);
        addAction(action);
    }

    /**
     * ポートのホスト接続情報を設定するアクションを定義します。
     */
    private void set() {

        Usage usage = new Usage();
        usage.setUsage("Setting host connection information for a FC-CA port", "-i address [-S] -s -p port=xxx [conn={fabric|loop}] [id={asc|desc|n}] [rate={auto|n}] [size=n] [affinity={on|off}] [hostrsp=n] [scope={itl|tl}] [chiprst={on|off}] [-o]");

        ParameterDef port = new ParameterDef("port",
                                             ParameterDef.Type.PORTID);
        port.setRequired();
        // Only port is required. The other eight parameters are optional, and FCPortAPI.set copies
        // each one into the FCPort only when it was given.
        ParameterDef conn = new ParameterDef("conn",
                                             ParameterDef.Type.CONNECTION);
        // id is a plain string because it may be asc, desc or a number; FCPortAPI parses it and
        // accepts decimal or 0x-prefixed hex.
        ParameterDef id = new ParameterDef("id",
                                           ParameterDef.Type.STRING);
        ParameterDef rate = new ParameterDef("rate",
                                             ParameterDef.Type.FCTRANSFERRATE);
        ParameterDef size = new ParameterDef("size",
                                             ParameterDef.Type.FRAMESIZE);
        ParameterDef affinity = new ParameterDef("affinity",
                                             ParameterDef.Type.ONOFF);
        ParameterDef hostrsp = new ParameterDef("hostrsp",
                                               ParameterDef.Type.POSITIVEINT);
        ParameterDef scope = new ParameterDef("scope",
                                             ParameterDef.Type.RESETSCOPE);
        // chiprst is declared with its own CHIPRESET type, and FCPortAPI casts it to ChipReset.
        ParameterDef chiprst = new ParameterDef("chiprst",
                                             ParameterDef.Type.CHIPRESET);

        Action action = Action.createSetAction();
        action.disableApi();
        action.setUsage(usage);
        action.addParamDefs(port, conn, id, rate, size, affinity, hostrsp, scope, chiprst);
        addAction(action);
    }

    /**
     * ポートリストを表示するアクションを定義します。
     */
    private void visible() {

        Usage usage = new Usage();
        usage.setUsage("Displaying a FC-CA port list", "-i address [-S] -v [-o] [-f csv]");

        // The list view defines no parameters and offers CSV output.
        Action action = Action.createViewAction();
        action.disableApi();
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }

    /**
     * ポート情報を表示するアクションを定義します。
     */
    private void visibleDetail() {

        Usage usage = new Usage();
        usage.setUsage("Displaying FC-CA port information", "-i address [-S] -v detail -p port=xxx [-o] [-f csv]");

        ParameterDef port = new ParameterDef("port",
                                             ParameterDef.Type.PORTID);
        port.setRequired();
        // mode is optional here and typed POSITIVEINT. FCPortAPI.visibleDetail accepts only the
        // value 1 and shows the plain detail view when mode is absent.
        ParameterDef mode = new ParameterDef("mode",
                                             ParameterDef.Type.POSITIVEINT);

        Action action = Action.createViewAction("detail");
        action.disableApi();
        action.enableCsv();
        action.setUsage(usage);
        action.addParamDefs(port, mode);
        addAction(action);
    }

    /**
     * ポートモードを変更するアクションを定義します。
     */
    private void setPortMode() {

        Usage usage = new Usage();
        usage.setUsage("Setting the port mode for an FC port",
                       "-i address [-S] -s mode  [-o] -p port=xxx mode={ra|ca|intiator|cara}");
        // The usage is hidden, but unlike the first four actions, disableApi is not called.
        usage.setExpose(false);

        ParameterDef port = new ParameterDef("port",
                                             ParameterDef.Type.PORTID);
        port.setRequired();

        ParameterDef mode = new ParameterDef("mode",
                                             ParameterDef.Type.PORTRAMODE);
        mode.setRequired();

        Action action = Action.createSetAction("mode");
        action.setUsage(usage);
        action.addParamDefs(port, mode);
        addAction(action);
    }

    /**
     * ポートのリモートアドバンストコピー用の接続情報を設定するアクションを定義します。
     */
    private void setRa() {

        Usage usage = new Usage();
        usage.setUsage("Setting the connection information to use Remote Advanced Copy for an FC-RA port",
                       "-i address [-S] -s ra -p port=xxx [conn={fabric|loop}] [id={asc|desc|n}] [rate={auto|n}] [-o]");
        usage.setExpose(false);

        // port is the only required parameter. conn and id follow the same rules as the plain set
        // action, including the rejection of fabric together with an id.
        ParameterDef port = new ParameterDef("port",
                                             ParameterDef.Type.PORTID);
        port.setRequired();
        ParameterDef conn = new ParameterDef("conn",
                                             ParameterDef.Type.CONNECTION);
        ParameterDef id = new ParameterDef("id",
                                           ParameterDef.Type.STRING);
        ParameterDef rate = new ParameterDef("rate",
                                             ParameterDef.Type.FCTRANSFERRATE);

        Action action = Action.createSetAction("ra");
        action.setUsage(usage);
        action.addParamDefs(port, conn, id, rate);
        addAction(action);
    }

}
