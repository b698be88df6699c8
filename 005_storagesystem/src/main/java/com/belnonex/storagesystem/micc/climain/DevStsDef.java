/*
 * Registers the view actions of the DevSts function under the Configuration command: the default
 * view plus "encsts", "devencryption" and "encryption". Each action gets usage text, CSV output
 * and the parameter definitions DevStsAPI reads. The action names must match the strings
 * DevStsAPI.execAPI tests. getFunctionAPI builds a new DevStsAPI for each command line.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * DevStsの機能定義を提供するクラスです。
 *
 */
@Command(command = CommandName.Configuration)
@Function(name = DevStsDef.FUNC_DEVSTS)
public class DevStsDef extends FunctionDef {

    /** Function Name */
    public static final String FUNC_DEVSTS = "DevSts";

    /**
     * Each helper builds one Action and adds it through addAction, so init registers four actions.
     */
    @Override
    public void init() {
        visible();
        visibleEncsts();
        visibleDevEncryption();
        visibleEncryption();
    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine cmdLine, Micc micc) {
        // Each call builds a fresh DevStsAPI bound to the given command line and environment.
        return new DevStsAPI(cmdLine, micc);
    }

    /**
     * デバイスステータス表示のアクションを作成します。
     */
    private void visible() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the information of the device"
            , "-i address [-S] -v [-o] [-f csv]");

        // The parser only ensures a positive integer here. The narrower set 1, 2, 3 and 99 is
        // enforced in DevStsAPI.visible.
        ParameterDef pdef2 =
            new ParameterDef("mode", ParameterDef.Type.POSITIVEINT);
        Action action = Action.createViewAction();
        action.enableCsv();
        action.setUsage(usage);
        action.addParamDef(pdef2);
        addAction(action);
    }

    /**
     * Enclosureのデータを表示するアクションを作成します。
     */
    private void visibleEncsts() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the information of the Enclosure"
            , "-i address [-S] -v encsts [-p type={ce|de}] [-o] [-f csv]");

        // Declaring type as ENCLOSURETYPE lets DevStsAPI cast the parsed value straight to
        // EnclosureType. mode is again only a positive integer here, and DevStsAPI.visibleEncsts
        // accepts just 1.
        ParameterDef pdef = new ParameterDef("type"
            , ParameterDef.Type.ENCLOSURETYPE);
        ParameterDef pdef2 = new ParameterDef("mode"
            , ParameterDef.Type.POSITIVEINT);
        Action action = Action.createViewAction("encsts");
        action.enableCsv();
        action.setUsage(usage);
        action.addParamDefs(pdef, pdef2);
        addAction(action);
    }

    /**
     * デバイスの暗号化発展機能サポート状況を表示するアクションを作成します。
     */
    private void visibleDevEncryption() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the information of the Device Encryption"
            , "-i address [-S] -v devencryption [-o] [-f csv]");
        usage.setExpose(false); //隠しパラメータ
        // Unlike the two actions above, this one declares no parameter definitions.
        Action action = Action.createViewAction("devencryption");
        action.enableCsv();
        action.setUsage(usage);

        addAction(action);
    }

    /**
     * 暗号化種別を表示するアクションを作成します。
     */
    private void visibleEncryption() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the information of the Encryption type"
            , "-i address [-S] -v encryption [-o] [-f csv]");
        usage.setExpose(false); //隠しパラメータ

        // Takes no parameters. Its name must equal the "encryption" string tested in
        // DevStsAPI.execAPI.
        Action action = Action.createViewAction("encryption");
        action.enableCsv();
        action.setUsage(usage);

        addAction(action);
    }
}
