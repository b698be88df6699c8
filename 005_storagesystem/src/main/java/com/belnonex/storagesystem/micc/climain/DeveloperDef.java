/*
 * Declares the Developer function under the Configuration command, marked with expose = false. It
 * has two view actions, "nimpcc" and "cli", both with unexposed usage. The package-private PARM_
 * constants are the parameter keys DeveloperAPI uses in getParameter, so the definitions and the
 * lookups stay in step. getFunctionAPI builds a DeveloperAPI for each command line.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * Developerの機能定義を提供するクラスです。
 *
 */
@Command(command = CommandName.Configuration)
@Function(name = "Developer", expose = false)
public class DeveloperDef extends FunctionDef {

    /** パラメータ名 */
    static final String PARM_CODE    = "code";
    static final String PARM_EP      = "ep";
    static final String PARM_TD      = "td";
    static final String PARM_COMMAND = "command";
    static final String PARM_FILENAME= "filename";
    static final String PARM_TIMEOUT = "timeout";
    
    @Override
    public void init() {
        visibleNimPcc();
        visibleCli();
    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine cmdLine, Micc micc) {
        return new DeveloperAPI(cmdLine, micc);
    }

    /**
     * nim-pccコマンドの実行と表示を行うアクションを作成します。
     */
    private void visibleNimPcc() {
        Usage usage = new Usage();
        usage.setUsage("Displaying of the result of nim-pcc command"
            , "-i address [-S] -v nimpcc -p code=nnn [ep=n] [td=n] [-o] [-f csv]");
        usage.setExpose(false); //隠しパラメータ

        // code is an INT and required. ep and td are plain strings here; their hex format and even
        // length are checked in DeveloperAPI.getSendData.
        ParameterDef pdef1 = new ParameterDef(DeveloperDef.PARM_CODE, ParameterDef.Type.INT);
        pdef1.setRequired();
        ParameterDef pdef2 = new ParameterDef(DeveloperDef.PARM_EP, ParameterDef.Type.STRING);
        ParameterDef pdef3 = new ParameterDef(DeveloperDef.PARM_TD, ParameterDef.Type.STRING);
        // CSV output is enabled for nimpcc only. The cli action below does not enable it, and
        // DeveloperAPI always prints cli results as a table.
        Action action = Action.createViewAction("nimpcc");
        action.enableCsv();
        action.setUsage(usage);
        action.addParamDefs(pdef1, pdef2, pdef3);
        addAction(action);
    }
    
    /**
     * cliコマンドの実行と表示を行うアクションを作成します。
     */
    private void visibleCli() {
        Usage usage = new Usage();
        usage.setUsage("Displaying of the result of CLI command"
            , "-i address -v cli [-o] -p {command=xxx|filename=xxx} [timeout=n]");
        usage.setExpose(false); //隠しパラメータ

        ParameterDef pdef1 = new ParameterDef(DeveloperDef.PARM_COMMAND, ParameterDef.Type.STRING);
        // Only command is given setAllowNull; filename and timeout are not.
        pdef1.setAllowNull();
        ParameterDef pdef2 = new ParameterDef(DeveloperDef.PARM_FILENAME, ParameterDef.Type.STRING);
        // Whether timeout is present decides which executeCLI overload DeveloperAPI calls.
        ParameterDef pdef3 = new ParameterDef(DeveloperDef.PARM_TIMEOUT, ParameterDef.Type.INT);
        Action action = Action.createViewAction("cli");
        action.setUsage(usage);
        // The rule that exactly one of command and filename is given is not declared here.
        // DeveloperAPI.visibleCli enforces it at run time.
        action.addParamDefs(pdef1, pdef2, pdef3);
        addAction(action);
    }
}
