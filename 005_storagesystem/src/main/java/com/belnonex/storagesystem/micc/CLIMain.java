/*
 * Entry point for the STXS configuration and control commands. execute initializes MICC and runs
 * the command. It turns each exception into a logged message on standard error and an exit status,
 * which is 255 for unexpected runtime errors. run parses the arguments, resolves the command,
 * function and action, and checks options. It then does one of three things: deletes registration
 * data by box ID, hands legacy actions back to Stxs.stxsMain for devices not inferred to be
 * N-ORCA, or opens a MICC session and runs the function API. Once the session exists, a finally
 * block releases any lock the API reports and ends SSH.
 */
package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.ETLRuntimeException;
import com.belnonex.storagesystem.Message;
import com.belnonex.storagesystem.climain.Stxs;
import com.belnonex.storagesystem.micc.climain.Action;
import com.belnonex.storagesystem.micc.climain.CommandLine;
import com.belnonex.storagesystem.micc.climain.DeviceDatabase;
import com.belnonex.storagesystem.micc.climain.DeviceNotRegisteredException;
import com.belnonex.storagesystem.micc.climain.FunctionAPI;
import com.belnonex.storagesystem.micc.climain.FunctionDef;
import com.belnonex.storagesystem.micc.climain.FunctionDefs;
import com.belnonex.storagesystem.micc.climain.ParameterCom;
import com.belnonex.storagesystem.micc.climain.ParameterConverter;
import com.belnonex.storagesystem.micc.climain.ParameterParser;
import com.belnonex.storagesystem.micc.climain.Parameters;
import com.belnonex.storagesystem.micc.climain.RegistrationAPI;
import com.belnonex.storagesystem.micc.climain.RegistrationDef;
import com.belnonex.storagesystem.micc.climain.UnlockDef;
import com.belnonex.storagesystem.micc.climain.VolumeSetAPI;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.data.Registration;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.util.StxConsole;

import java.util.Arrays;

/**
 * STXSコマンド(stxsconfiguration / stxscontrol)の起動クラスです。<br>
 * {@code <command> <Function> {-i|-A} address [-S] [-C id] [-M moduleid] [-B boxid] -a|-s|-d|-v [object] [-p name=value ...] [-o [result]] [-f csv]}
 * を解析し、FunctionDefsの機能をMICC APIで実行します。旧来の機能(disableApi)はORCA系装置ではStxs.stxsMainで実行します。
 */
public class CLIMain {

    /** 正常終了 */
    private static final int EXIT_NORMAL = 0;

    public static void main(String[] args) {
        // The process exit status is whatever execute returns, 0 on success.
        System.exit(new CLIMain().execute(args));
    }

    /**
     * コマンドを実行します。
     * @param args コマンドライン引数
     * @return 終了ステータス
     */
    public int execute(String[] args) {
        try {
            // Initialization sits inside the try so that its failures are also reported with a
            // status.
            MiccInit.initialize();
            return run(args);
        } catch (ETLException ex) {
            return error(ex, ex.getMessage(), ex.getStatus());
        } catch (ETLRuntimeException ex) {
            return error(ex, ex.getMessage(), ex.getStatus());
        } catch (RuntimeException ex) {
            // Runtime exceptions other than ETLRuntimeException get message 9002 and a fixed
            // status of 255.
            return error(ex, Message.getMessage(9002, ex, getClass().getName()), 255);
        }
    }

    private int run(String[] args) throws ETLException {
        Parameters params = new ParameterParser().parse(args);
        CommandName command;
        try {
            // An unknown command name is reported as a missing function rather than escaping as
            // IllegalArgumentException.
            command = CommandName.valueOfName(params.getCommandName());
        } catch (IllegalArgumentException ex) {
            throw ParameterExceptionCreator.notExistsFunction(params.getCommandName());
        }
        FunctionDefs defs = new FunctionDefs();
        // Version and usage are handled before function lookup, so they need no function name. The
        // version comes from the package manifest and prints as null when none is set.
        if (params.isShowVersion()) {
            System.out.println("Version " + getClass().getPackage().getImplementationVersion());
            return EXIT_NORMAL;
        }
        if (params.isShowUsage()) {
            System.out.println("Usage: " + command + " <Function> {-i address|-A address} [-S] -a|-s|-d|-v [object] [-p name=value ...] [-o [result]] [-f csv]");
            for (String name : defs.getFunctionNameList(command)) {
                System.out.println("    " + name);
            }
            return EXIT_NORMAL;
        }
        FunctionDef def = defs.getAvailableFunctionDef(command, params.getFunctionName());
        if (def == null) {
            throw ParameterExceptionCreator.notExistsFunction(params.getFunctionName());
        }
        def.init();
        if (params.isShowFunctionUsage()) {
            def.showUsage();
            return EXIT_NORMAL;
        }
        Action action = def.getAction(params.getActionNameWithoutHyphen(), params.getActionObject());
        if (action == null) {
            throw ParameterExceptionCreator.notIdentifiedFunction();
        }
        // Options are checked before parameter conversion, so a disallowed -f, -o or -B fails
        // first.
        checkOptions(params, action);
        CommandLine cl = new CommandLine(params, new ParameterConverter().convert(params.getParameter(), action));

        // -B: 装置に接続せずに登録情報だけを削除する
        if (RegistrationAPI.isDeleteDeviceInfoByBoxId(cl, def, action)) {
            // Deletion by box ID needs no address, so it returns before the address check and
            // before any device connection.
            RegistrationAPI.deleteDeviceInfoByBoxID(params.getBoxId());
            printEnd(params);
            return EXIT_NORMAL;
        }
        if (params.getAddress() == null) {
            throw ParameterExceptionCreator.destinationParameterNotSpecified();
        }
        // 旧来の機能はNIMで話す装置(ORCA系)ではSTXSで実行する
        if (!action.isAPI() && !isNOrca(params)) {
            // Drops the first argument and passes the rest together with the command name.
            return Stxs.stxsMain(command.toString(), Arrays.copyOfRange(args, 1, args.length));
        }

        Micc micc = Micc.newInstance(createConfig(params, cl, def));
        FunctionAPI api = null;
        try {
            api = def.getFunctionAPI(cl, micc);
            // Only one branch runs, in this order: N-ORCA, then delete, then a migration setting
            // that the API cannot handle. That last branch falls back to Stxs.stxsMain, and the
            // finally block still runs on that return.
            if (api instanceof VolumeSetAPI && micc.getDevice().isNOrca()) {
                ((VolumeSetAPI) api).setNOrca();
            } else if (api instanceof VolumeSetAPI && action.isSame("d", "")) {
                // the SDPVs to delete are checked and the lock taken before execAPI
                ((VolumeSetAPI) api).createDelVolume(micc);
            } else if (api instanceof VolumeSetAPI && action.isSame("s", "migration")
                    && !((VolumeSetAPI) api).isApiForMigration(micc)) {
                return Stxs.stxsMain(command.toString(), Arrays.copyOfRange(args, 1, args.length));
            }
            api.execAPI();
        } finally {
            // Unlock runs before endSSH. An ETLException raised while unlocking is only logged, so
            // it does not replace an exception from execAPI.
            unlock(api);
            micc.getDevice().endSSH();
        }
        return EXIT_NORMAL;
    }

    /** 失敗した変更が取ったロックを解放する。報告するのは元のエラー */
    private void unlock(FunctionAPI api) {
        try {
            // api stays null when getFunctionAPI throws, so there is nothing to release.
            if (api != null && api.isLock()) {
                api.unlock();
            }
        } catch (ETLException ex) {
            StxsLogManager.getInstance().severe(new MethodName(getClass(), "unlock"), ex.getMessage(), ex);
        }
    }

    /** -f, -o result, -B はアクションが許す場合だけ指定できる */
    private void checkOptions(Parameters params, Action action) throws ETLException {
        if (params.isCSVFormat() && !action.allowCSV()) {
            throw ParameterExceptionCreator.invalidOptionNameOrValue("-f");
        }
        if (params.isResult() && !action.allowResult()) {
            throw ParameterExceptionCreator.invalidOptionNameOrValue("-o");
        }
        if (params.getBoxId() != null && !action.allowBoxID()) {
            throw ParameterExceptionCreator.invalidOptionNameOrValue("-B");
        }
    }

    /** NIMの試行でN-ORCA(SSHで話す装置)かを判定する */
    private boolean isNOrca(Parameters params) throws ETLException {
        NOrcaInference inference = new NOrcaInference();
        if (params.getModuleId() != null) {
            inference.setModuleId(params.getModuleId());
        }
        // The trial uses the same address and SSL choice as the real connection, and applies the
        // -M module ID only when it is given.
        return inference.connectOnTrial(params.getAddress(), params.isSecurePort()).isProbablyNOrca();
    }

    /**
     * MICCの接続設定を作る。ユーザは-Cの呼び出しID、-pのuser/pw(登録、解除)、
     * またはデバイス登録データベースのこの装置の登録情報から取る。
     */
    private MiccInitConfig createConfig(Parameters params, CommandLine cl, FunctionDef def) throws ETLException {
        MiccInitConfig config = new MiccInitConfig();
        config.setAddress(params.getAddress());
        config.setUseSSL(params.isSecurePort());
        // one SSH session for the whole command, ended after it
        config.setKeepSSHConnection();
        if (params.getModuleId() != null) {
            config.setModuleId(params.getModuleId());
        }
        // user/pw of other functions are their own values (e.g. iSCSIHost's CHAP user), not the login
        ParameterCom user = def instanceof RegistrationDef || def instanceof UnlockDef ? cl.getParameter("user") : null;
        // Credentials are chosen in this order: the -C calling ID; then -p user with -p pw, or a
        // console prompt when pw is absent; then the device database entry.
        if (params.getCallingId() != null) {
            config.setCallingID(params.getCallingId());
        } else if (user != null) {
            ParameterCom pw = cl.getParameter("pw");
            config.setUsername((String) user.getParamValue());
            config.setPassword(pw != null ? (String) pw.getParamValue() : StxConsole.readPassword("Password: "));
        } else {
            // The database is searched by the numeric address text from getHostAddress, not by the
            // host name. A missing entry is error 2004.
            Registration reg = new DeviceDatabase().getDeviceByAddress(params.getAddress().getHostAddress());
            if (reg == null) {
                throw new DeviceNotRegisteredException(2004, params.getAddress().getHostAddress());
            }
            config.setUsername(reg.getUsername());
            config.setPassword(reg.getPassword());
        }
        return config;
    }

    private void printEnd(Parameters params) {
        // The end message prints only when output is requested.
        if (params.isOutput()) {
            System.out.println(FunctionAPI.NORMAL_END_MESSAGE);
        }
    }

    /**
     * Logs the message with its cause, writes it to standard error, and returns the status
     * unchanged.
     */
    private int error(Throwable ex, String message, int status) {
        StxsLogManager.getInstance().severe(new MethodName(getClass(), "execute"), message, ex);
        System.err.println(message);
        return status;
    }
}
