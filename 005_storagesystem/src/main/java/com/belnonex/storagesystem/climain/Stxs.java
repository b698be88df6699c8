/*
 * Runs one STXS command from start to finish. stxsMain loads the settings and logging, logs the
 * masked command line, parses the parameters and identifies which storage device family the target
 * address belongs to. It then authenticates (or, for an accepted special call ID, only sets the
 * device type), converts the arguments for that family, checks them, runs the function and maps
 * the resulting inner code to an exit code. State lives in static fields (command name, settings
 * path, properties, parameter, device selector, exit-code table, last inner code) that stxsMain
 * fills in order, so each private helper works only after the earlier steps have set the fields it
 * reads. When the message or exit-code tables themselves cannot be used, a fixed line goes to
 * standard error and the JVM is stopped with System.exit instead of returning.
 */
package com.belnonex.storagesystem.climain;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.FunctionCreator;
import com.belnonex.storagesystem.common.SelectDevice;
import com.belnonex.storagesystem.common.SpecialSpecification;
import com.belnonex.storagesystem.func.CMD_4001;
import com.belnonex.storagesystem.io.ETLExitCode;
import com.belnonex.storagesystem.io.ETLMessage;
import com.belnonex.storagesystem.io.ETLParameter;
import com.belnonex.storagesystem.io.InnerCode;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.ETLPath;
import com.belnonex.storagesystem.micc.climain.DeviceDatabase;
import com.belnonex.storagesystem.micc.data.Registration;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.util.OrcaBoxId;
import com.belnonex.storagesystem.util.OrcaDeviceConfig;
import com.belnonex.storagesystem.util.OrcajBoxId;
import com.belnonex.storagesystem.util.OrcajDeviceConfig;
import com.belnonex.storagesystem.util.orcae.OrcaeBoxId;
import com.belnonex.storagesystem.util.orcae.OrcaeDeviceConfig;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3BoxId;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DeviceConfig;

import java.io.File;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * STXSのメインクラスです。
 * このクラスのスタティックメソッドstxsMain()を呼び出すことでSTXSは実行されます。
 */
public class Stxs {
    /** ETL用設定ファイルPATHのキー */
    private static final String ETL_SETTING_PATH_PROPERTY = "StxsSetting.path";

    /** 正常時の戻り値 */
    private static final int EXIT_CODE_NORMAL = 0;
    /** 環境エラー時の戻り値 */
    private static final int EXIT_CODE_ENVIRONMENT_ERROR = 255;
    /** メモリ不足エラー時の戻り値 */
    private static final int EXIT_CODE_MEMORY_ERROR = 240;

    /** 環境エラー時のメッセージコード */
    private static final String MSG_CODE_ENVIRONMENT_ERROR = "9999";
    /** メモリ不足エラー時のメッセージコード */
    private static final String MSG_CODE_OUT_OF_MEMORY_ERROR = "9998";

    /** ETL種別 */
    private static final String DISTINCTION_CODE_ETL = "STXS";

    /** 環境エラー時のメッセージ */
    private static final String MSG_ENVIRONMENT_ERROR = "Environment error.";
    /** メモリ不足エラー時のメッセージ */
    private static final String MSG_OUT_OF_MEMORY = "Insufficient memory.";

    /** エラーコード(メッセージとなる値が取得できない) */
    private static final String ERROR_CODE_MESSAGE_NOT_FOUND = "101";
    /** エラーコード(メッセージのロードエラー) */
    private static final String ERROR_CODE_MESSAGE_READ_ERROR = "102";
    /** エラーコード(戻り値となる値が取得できない) */
    private static final String ERROR_CODE_EXITCODE_NOT_FOUND = "201";
    /** エラーコード(戻り値のロードエラー) */
    private static final String ERROR_CODE_EXITCODE_READ_ERROR = "202";
    /** エラーコード(メモリ不足エラー) */
    private static final String ERROR_CODE_OUT_OF_MEMORY = "998";
    /** エラーコード(不明なエラー) */
    private static final String ERROR_CODE_UNKNOWN_ERROR = "999";

    /** コマンド名 */
    private static String _commandName = null;

    /** ETL用設定ファイルディレクトリ*/
    private static String etlSettingPath = null;
    /** ETL用プロパティデータ */
    private static ETLProperty property = null;
    /** ETL用メッセージ */
    private static ETLMessage msg = new ETLMessage();
    /** 戻り値管理用 */
    private static ETLExitCode exitCd = null;
    /** 内部コード */
    private static int resultInnerCode = 0;
    /** ETLパラメータ */
    private static ETLParameter param = null;
    /** SAN機種判別インスタンス */
    private static SelectDevice device = null;

    /** 暗号化通信指定用フラグ */
    private static boolean _secure = false;

    /** 環境エラーとして扱う内部コードと戻り値とメッセージのマップ */
    private static Map<Integer, String> EnvironmentalErrorMap = new HashMap<Integer, String>();
    static {
        /** 内部コード 3009 の場合はコード[202] */
        EnvironmentalErrorMap.put(Integer.valueOf(3009), ERROR_CODE_EXITCODE_READ_ERROR);
        /** 内部コード 3010 の場合はコード[201] */
        EnvironmentalErrorMap.put(Integer.valueOf(3010), ERROR_CODE_EXITCODE_NOT_FOUND);
        /** 内部コード 3011 の場合はコード[101] */
        EnvironmentalErrorMap.put(Integer.valueOf(3011), ERROR_CODE_MESSAGE_NOT_FOUND);
        /** 内部コード 3012 の場合はコード[102] */
        EnvironmentalErrorMap.put(Integer.valueOf(3012), ERROR_CODE_MESSAGE_READ_ERROR);
    }

    /**
     * コマンドライン引数に含まれる秘匿対象の引数をマスクするための文字列
     */
    private static final String  MASK_STRING_PW = "***";
    /**
     * コマンドライン引数に含まれる -C オプションの値をマスクするための文字列
     */
    private static final String  MASK_STRING_HYPHEN_C = "*****";
    /**
     * 値をマスクするオプション名
     */
    private static final String MASK_TARGET_HYPHEN_C = "-C";
    /**
     * コマンドライン引数に含まれる秘匿対象引数の接頭辞
     */
    private static Set<String> MASK_TARGET = new HashSet<String>();
    static {
        // These prefixes are compared case-insensitively with the start of each argument; an
        // argument that begins with any of them, and every argument after it, is masked in command
        // logs. None of the three is a prefix of another, so at most one can match a given
        // argument and the HashSet's iteration order does not change the output.
        MASK_TARGET.add("pw");
        MASK_TARGET.add("password");
        MASK_TARGET.add("pswd");
    }

    /**
     * 暗号化通信を行うか否かのフラグ設定
     * @param secure  暗号化通信を行う場合は true、行わない場合は false
     */
    public static void setUseSecureConnection(boolean secure) {
        // Only stores the flag in a static field; this class never resets it, so it holds across
        // repeated stxsMain calls in the same JVM until set again.
        _secure = secure;
    }

    /**
     * 暗号化通信を行うか否かのフラグ取得
     * @return 暗号化通信を行う場合は true、行わない場合は false
     */
    public static boolean useSecureConnection() {
        // Returns false unless setUseSecureConnection(true) was called earlier in this JVM.
        return _secure;
    }

    /**
     * STXSの起動メソッド
     * Stxsを実行するにはこのstxsMain()を使用してください。
     * @param cmd コマンド名
     * @param args コマンドライン引数
     * @return 戻り値(コマンド終了時の$?値に相当)
     */
    public static int stxsMain(String cmd, String[] args) {
        // Every path that returns overwrites this value with the exit-code table lookup at the
        // end; paths that hit a fatal problem call System.exit and never return it.
        int exitCode = EXIT_CODE_NORMAL;

        // The outer try catches only Errors: OutOfMemoryError first, then any other Error.
        // Exceptions from the parameter stage onward are handled by the inner try, while
        // exceptions from the initialization steps above it propagate to the caller.
        try {
            //************************************************************
            // 初期化
            //************************************************************
            // コマンド名を保存
            _commandName = cmd;
            // 設定ファイル読み込み
            etlSettingPath = getPathProperty(ETL_SETTING_PATH_PROPERTY);
            // The settings path must be resolved before initExitCode, which builds the exit-code
            // table from etlSettingPath. Logging is loaded from the property object here so that
            // loggingArgument can write the command log before the full settings file is read.
            property = ETLProperty.getInstance();
            // ロギング設定
            TraceTool.loadProperties(property);
            // コマンドログ出力
            loggingArgument(args);
            // 戻り値取得準備
            initExitCode();

            //************************************************************
            // ETLPaeameterの作成
            //************************************************************
            try {
                // パスと設定ファイル(Stxs.properties)の読み込み
                ETLPath.getInstance().init();
                // Reads the settings file only after ETLPath is initialized, then loads the
                // logging settings again so tracing follows the values from the file rather than
                // the earlier load used for the command log.
                property.initProperty();
                TraceTool.loadProperties(property);

                // ETLParameter生成
                param = new ETLParameter(cmd, args);

                // コマンドライン解析
                param.analysisParameter();

                //************************************************************
                // 認証準備
                //************************************************************
                // 接続先のIPアドレス取得
                InetAddress targetAddress = param.getIPAddress();

                // 機種判別
                device = new SelectDevice();
                // IPアドレスがnullでない場合のみ、ORCA型SAN機判別を行う
                if (targetAddress != null) {
                    // 接続先機種判定
                    device.getDevice(targetAddress);
                    // ORCA型SAN機判定
                    if(!device.isETLSupport()) {
                        // ORCA型以外の場合は動作対象外
                        throw new ETLException(4003, new Object[] { targetAddress.getHostAddress(), device.getProductID(), device.getDeviceTypeName()});
                    }
                }

                // Authentication is done by default. It is skipped only when a call ID is present
                // and SpecialSpecification accepts it together with the function bit. A call ID
                // that is not accepted ends the run with inner code 1029 instead of falling back
                // to normal authentication.
                boolean isCertifiedUser = true;
                if (param.isExistCallingID() == true) { // call/id がある場合
                    // 機能種別がIDコールであるか確認：getFunctionalBit()
                    if (SpecialSpecification.isSpecialFunction(param.getCallId(), param.getFunctionalBit()) == true) { // call/id でのコール
                        isCertifiedUser = false;            // ユーザ認証処理を行わない

                        // ユーザ認証は行わないが、装置種別の設定は行う
                        certificateForCallingID(targetAddress, device.getMachineInfo());
                    } else { // call/idは指定されたが、special functionではない
                        throw new ETLException(1029, null);
                    }
                }

                // ユーザ認証
                if (isCertifiedUser) {
                    // When the device matches none of the four families, certificateUser returns
                    // without checking anything; device.getMachineInfo is passed through as the
                    // CMD_4001 used to record the device type.
                    certificateUser(targetAddress, device.getMachineInfo());
                }

                //************************************************************
                // 機能実行準備
                //************************************************************
                // CLIESパラメータ作成
                String[] cliesArgs = convertCliesArgument();
                // パラメータチェック
                ParameterParser parser = new ParameterParser(cliesArgs);
                // The parser needs the ETLParameter as well as the converted array. checkParam
                // gets the same target address used for authentication and runs before
                // executeFunction.
                parser.setETLParameter(param);
                parser.checkParam(targetAddress);

                //************************************************************
                // 機能を実行
                //************************************************************
                executeFunction(parser);

                //************************************************************
                // 結果を出力
                //************************************************************
                resultInnerCode = InnerCode.getInstance().getInnerCode();
                // Inner code 0 means the function finished normally. A non-zero code is looked up
                // in the exit-code table. If it maps to exit code 0, it is treated as a warning,
                // logged and replaced by a reset code; otherwise its message is shown and logged
                // as an error.
                if(0 == resultInnerCode) {
                    // ETLメッセージ出力
                    if (param.isExistOutput() == true && ParameterParser.isOutputResult() == false) { // outputパラメータ指定があり
                        // かつ結果が未出力の場合,メッセージを出力
                        try {
                            // The message is handled only when an output parameter was given and
                            // the function has not already written its result. Function number 13
                            // skips the console message, but its message is still written to the
                            // trace log just below.
                            if (13 != param.getFunctionNo()) {
                                // メッセージ出力
                                msg.showMessage(resultInnerCode, null);
                            }
                            String resultMsg = msg.getMessage(resultInnerCode, null);
                            TraceTool.addTraceLog(Stxs.class,
                                    "stxsMain", resultMsg, TraceTool.TRACE_LEVEL_COMMON);
                        } catch (Exception e) {
                            // If the message table cannot supply the text, a fixed
                            // environment-error line with code 101 goes to standard error and the
                            // JVM exits with 255, bypassing the exit-code table.
                            outputEmbedMessage(MSG_ENVIRONMENT_ERROR, ERROR_CODE_MESSAGE_NOT_FOUND);
                            System.exit(EXIT_CODE_ENVIRONMENT_ERROR);
                        }
                    }
                } else {
                    // 異常時戻り値取得(内部コードから終了処理）
                    exitCode = EXIT_CODE_ENVIRONMENT_ERROR;
                    // The 255 default matters only if getExitCode throws, and in that case
                    // System.exit ends the run anyway. The value found here only chooses between
                    // the warning and error branches; the exit code is looked up again at the end.
                    try {
                        exitCode = exitCd.getExitCode(resultInnerCode);
                    } catch (Exception e) {
                        outputEmbedMessage(MSG_ENVIRONMENT_ERROR, ERROR_CODE_EXITCODE_NOT_FOUND);
                        System.exit(EXIT_CODE_ENVIRONMENT_ERROR);
                    }

                    // 正常終了扱いか判定
                    if (EXIT_CODE_NORMAL == exitCode) {
                        // 正常終了メッセージ設定
                        String resultMsg = msg.getMessage(resultInnerCode, InnerCode.getInstance().getDetail());
                        // トレースログに出力
                        TraceTool.addWarningLog(
                                InnerCode.getInstance().getClassObject(),
                                InnerCode.getInstance().getMethodName(),
                                resultMsg);

                        // 正常時内部コード取得
                        InnerCode.getInstance().init();
                        // InnerCode.init resets the shared inner-code holder and resultInnerCode
                        // is read again from it. The output below and the final exit-code lookup
                        // therefore use the reset code rather than the warning code that was just
                        // logged.
                        resultInnerCode = InnerCode.getInstance().getInnerCode();

                        // Same rule as the success branch: output only when an output parameter
                        // was given and no result was already written, and function 13 logs
                        // without printing.
                        if (param.isExistOutput() == true && ParameterParser.isOutputResult() == false) { // outputパラメータ指定があり
                            // かつ結果が未出力の場合,メッセージを出力
                            try {
                                if (13 != param.getFunctionNo()) {
                                    // メッセージ出力
                                    msg.showMessage(resultInnerCode, null);
                                }
                                String inMsg = msg.getMessage(resultInnerCode, null);
                                TraceTool.addTraceLog(Stxs.class,
                                        "stxsMain", inMsg, TraceTool.TRACE_LEVEL_COMMON);
                            } catch (Exception e) {
                                outputEmbedMessage(MSG_ENVIRONMENT_ERROR, ERROR_CODE_MESSAGE_NOT_FOUND);
                                System.exit(EXIT_CODE_ENVIRONMENT_ERROR);
                            }
                        }

                    } else {
                        // Error inner codes are both shown to the user and logged as warnings
                        // against the class and method that InnerCode recorded, with InnerCode's
                        // detail values filled into the message.
                        try {
                            // 異常終了メッセージ出力
                            msg.showMessage(resultInnerCode, InnerCode.getInstance().getDetail());
                            String errorMsg = msg.getMessage(resultInnerCode, InnerCode.getInstance().getDetail());
                            // トレースログに出力
                            TraceTool.addWarningLog(
                                    InnerCode.getInstance().getClassObject(),
                                    InnerCode.getInstance().getMethodName(),
                                    errorMsg);
                        } catch (Exception e) {
                            outputEmbedMessage(MSG_ENVIRONMENT_ERROR, ERROR_CODE_MESSAGE_NOT_FOUND);
                            System.exit(EXIT_CODE_ENVIRONMENT_ERROR);
                        }
                    }
                }
            } catch (ETLException ee) {
                // 内部コード取得
                resultInnerCode = ee.getInnerCode();

                // 環境エラーか確認
                if (EnvironmentalErrorMap.containsKey(Integer.valueOf(resultInnerCode))) {
                    // 環境エラーとして処理
                    outputEmbedMessage(MSG_ENVIRONMENT_ERROR, EnvironmentalErrorMap.get(Integer.valueOf(resultInnerCode)));
                    // Inner codes 3009 to 3012 are failures in reading or finding the exit-code
                    // and message tables, as the map above records. They are therefore reported
                    // with the fixed embedded message and the mapped code rather than through
                    // those tables, and the JVM exits with 255.
                    System.exit(EXIT_CODE_ENVIRONMENT_ERROR);
                }

                // The first stack frame of the exception supplies the class and method names used
                // for the error log entries.
                try {
                    // メッセージ出力
                    msg.showMessage(resultInnerCode, ee.getDetails());

                    // ログ出力
                    StackTraceElement[] stACE = ee.getStackTrace();
                    StackTraceElement se = stACE[0];

                    // エラーログに出力
                    String errorMsg = msg.getMessage(resultInnerCode, ee.getDetails());
                    // For inner code 9002, the first detail is cast to Throwable and that
                    // Throwable's stack trace is logged in place of the ETLException's own; any
                    // other code logs the ETLException's stack trace.
                    TraceTool.addErrorLog(se.getClassName(), se.getMethodName(), errorMsg);

                    // スタックトレース出力
                    if (9002 == resultInnerCode) {
                        // 例外クラスを取得
                        Throwable thr = (Throwable) ee.getDetails()[0];

                        // スタックトレース出力
                        TraceTool.addStackTraceLog(se.getClassName(), se.getMethodName(), thr.getStackTrace());
                    } else {
                        // スタックトレース出力
                        TraceTool.addStackTraceLog(se.getClassName(), se.getMethodName(), ee.getStackTrace());
                    }
                } catch (Exception e) {
                    // Any failure while formatting or logging here, including a first detail that
                    // is not a Throwable, falls back to the fixed environment-error line with code
                    // 101 and exit 255.
                    outputEmbedMessage(MSG_ENVIRONMENT_ERROR, ERROR_CODE_MESSAGE_NOT_FOUND);
                    System.exit(EXIT_CODE_ENVIRONMENT_ERROR);
                }
            } catch (com.belnonex.storagesystem.ETLException e) {
                // 内部コード取得
                resultInnerCode = Integer.parseInt(e.getMessageCode());

                // ログ出力
                StackTraceElement[] stACE = e.getStackTrace();
                // This second ETLException type carries its inner code as a string message code,
                // which is parsed to an int. Its message text is printed as is instead of being
                // looked up in the message table.
                StackTraceElement se = stACE[0];

                // The message goes straight to standard error and is logged with the exception's
                // own stack trace; a failure here ends with the fixed environment-error line and
                // exit 255.
                try {
                    // メッセージ出力
                    System.err.println(e.getMessage());

                    // エラーログに出力
                    TraceTool.addErrorLog(se.getClassName(), se.getMethodName(), e.getMessage());

                    // スタックトレース出力
                    TraceTool.addStackTraceLog(se.getClassName(), se.getMethodName(), stACE);
                } catch (Exception ex) {
                    outputEmbedMessage(MSG_ENVIRONMENT_ERROR, ERROR_CODE_MESSAGE_NOT_FOUND);
                    System.exit(EXIT_CODE_ENVIRONMENT_ERROR);
                }
            } catch (Exception e) {
                // 予期しないエラー
                resultInnerCode = 9002;

                // ログ出力
                StackTraceElement[] stACE = e.getStackTrace();
                // Any other exception is reported as inner code 9002, with the exception message
                // and the failing method name as the two message details.
                StackTraceElement se = stACE[0];

                try {
                    // メッセージ出力
                    msg.showMessage(resultInnerCode, new Object[] {e.getMessage(), se.getMethodName()});

                    // エラーログに出力
                    String errorMsg = msg.getMessage(resultInnerCode, new Object[] {e.getMessage(), se.getMethodName()});
                    // The same detail array is used for the printed message and the logged one, so
                    // both show the same text.
                    TraceTool.addErrorLog(se.getClassName(), se.getMethodName(), errorMsg);

                    // スタックトレース出力
                    TraceTool.addStackTraceLog(se.getClassName(), se.getMethodName(), stACE);
                } catch (Exception ex) {
                    outputEmbedMessage(MSG_ENVIRONMENT_ERROR, ERROR_CODE_MESSAGE_NOT_FOUND);
                    System.exit(EXIT_CODE_ENVIRONMENT_ERROR);
                }
            }

            // 戻り値取得(内部コードから終了処理）
            exitCode = EXIT_CODE_ENVIRONMENT_ERROR;
            try {
                // Every path that reaches this point looks up the exit code for the final inner
                // code, so a warning that was reset by InnerCode.init returns the exit value of
                // the reset code. The command-log entry with the exit code is written only on this
                // path; runs that end through System.exit or an Error leave only the entry from
                // loggingArgument.
                exitCode = exitCd.getExitCode(resultInnerCode);
            } catch (Exception ee) {
                outputEmbedMessage(MSG_ENVIRONMENT_ERROR, ERROR_CODE_EXITCODE_NOT_FOUND);
                System.exit(EXIT_CODE_ENVIRONMENT_ERROR);
            }

            // コマンドログマスク＆ロギング
            loggingExitCommand(args, exitCode);
        } catch (OutOfMemoryError e) {
            // メモリ不足エラー
            outputEmbedMemoryErrorMessage(MSG_OUT_OF_MEMORY, ERROR_CODE_OUT_OF_MEMORY);
            // OutOfMemoryError has to be caught before the general Error clause. This branch
            // prints a fixed line without touching the log and exits with 240.
            System.exit(EXIT_CODE_MEMORY_ERROR);
        } catch (Error e) {
            // 不明なエラー
            try {
                // メッセージ出力
                outputEmbedMessage(MSG_ENVIRONMENT_ERROR, ERROR_CODE_UNKNOWN_ERROR);
            } catch (Throwable e1) {
                // 何もしない
            }

            // Each reporting step has its own Throwable catch, so a failure while printing or
            // logging cannot stop the System.exit call below.
            try {
                // エラーログに出力
                TraceTool.addErrorLog(Stxs.class, "stxsMain", e);
            } catch (Throwable e1) {
                // 何もしない
            }

            // An Error thrown from convertCliesArgument for an unrecognised model also ends up
            // here, with code 999.
            System.exit(EXIT_CODE_ENVIRONMENT_ERROR);
        }

        // Reached only when no branch called System.exit.
        return exitCode;
    }

    /**
     * pathの末尾にファイルセパレータがついていなければつけます。
     * @param key  プロパティキー
     * @return 　末尾にファイルセパレータのついたフォルダ
     */
    private static String getPathProperty(final String key) {
        String path = null;

        // The property must be set before stxsMain runs, since endsWith is called on the result
        // without a null check.
        path = System.getProperty(key);
        if (! (path.endsWith(String.valueOf(File.separatorChar)))) {
            path = path + File.separatorChar;
            // Writing the corrected value back means later readers of the same system property
            // also see the trailing separator. For example, with a separator of '/', /opt/stxs
            // becomes /opt/stxs/, while /opt/stxs/ is returned unchanged.
            System.setProperty(key, path);
        }

        return path;
    }

    /**
     * IDコール時の認証設定を行う。ユーザ認証は行わず、装置種別のみ設定する。
     */
    private static void certificateForCallingID(InetAddress targetAddress,
                                                CMD_4001 cmd) throws ETLException {
        // Only one family branch runs. Each one installs a dummy authority in that family's
        // certification singleton and records the device type; the ORCAe and ORCAJ3 branches also
        // pass the CMD41AE data from the device selector. A device matching none of the four
        // families gets neither.
        if (device.isORCA()) {
            com.belnonex.storagesystem.common.OrcaCertification.getInstance().setDummyAuthority();
            OrcaDeviceConfig.setDeviceType(targetAddress, cmd);
        } else if (device.isORCAe()) {
            com.belnonex.storagesystem.common.orcae.OrcaeCertification.getInstance().setDummyAuthority();
            OrcaeDeviceConfig.setDeviceType(targetAddress, cmd, device.getCMD41AE());
        } else if (device.isORCAJ()) {
            com.belnonex.storagesystem.common.OrcajCertification.getInstance().setDummyAuthority();
            OrcajDeviceConfig.setDeviceType(targetAddress, cmd);
        } else if (device.isORCAJ3()) {
            com.belnonex.storagesystem.common.orcaj3.Orcaj3Certification.getInstance().setDummyAuthority();
            Orcaj3DeviceConfig.setDeviceType(targetAddress, cmd, device.getCMD41AE());
        }
    }

        /**
     * ユーザ情報を認証を行う。
     *
     */
    private static void certificateUser(InetAddress targetAddress, CMD_4001 cmd)
                                              throws ETLException, com.belnonex.storagesystem.ETLException {
        // Focalpoint共通クラス
        DeviceDatabase deviceDatabase = new DeviceDatabase();

        // The four branches follow the same sequence with their own family classes: record the
        // device type, derive the box ID from the address, look up the registered user and
        // password for that box ID, load them into the family's certification singleton, then
        // require both the user check and the authority check to pass. The local Registration
        // named device hides the static SelectDevice field from its declaration to the end of its
        // branch.
        if (device.isORCA()) {
            // 認証情報の設定
            OrcaDeviceConfig.setDeviceType(targetAddress, cmd);
            OrcaBoxId orcaBoxId = OrcaBoxId.getInstance();
            orcaBoxId.setBoxId(targetAddress);

            // User/PassDB を取得
            Registration device =
                                deviceDatabase.getDevice(orcaBoxId.getBoxId());

            // 登録されていない場合はFocalPointのエラー
            if (device == null) {
                // No registration for the box ID gives inner code 2004, with the target address as
                // the detail.
                throw new ETLException(2004, new Object[] {"IP=" + targetAddress.getHostAddress()});
            }

            // アカウント情報の取得
            String user = device.getUsername();
            String password = device.getPassword();

            // アカウントを元に証明書を取得
            com.belnonex.storagesystem.common.OrcaCertification certification = com.belnonex.storagesystem.common.OrcaCertification.getInstance();
            certification.setCertificationInfo(user, password, targetAddress, cmd);

            // ユーザ認証の確認
            if(certification.isCertUser()==false){
                // A failed user check gives inner code 2008 and a failed authority check gives
                // 2009, both with the address and user name as details and without the password.
                throw new ETLException(2008, new Object[] {targetAddress.getHostAddress(), user});
            }

            // 権限認証の確認
            if(certification.isCertAuth()==false){
                throw new ETLException(2009, new Object[] {targetAddress.getHostAddress(), user});
            }
        } else if (device.isORCAe()) {
            // 認証情報の設定
            OrcaeDeviceConfig.setDeviceType(targetAddress, cmd, device.getCMD41AE());
            // The getCMD41AE call just above still uses the static SelectDevice, because the local
            // Registration named device is declared only after it.
            OrcaeBoxId orcaeBoxId = OrcaeBoxId.getInstance();
            orcaeBoxId.setBoxId(targetAddress);

            // User/PassDB を取得
            Registration device =
                                deviceDatabase.getDevice(orcaeBoxId.getBoxId());

            // 登録されていない場合はFocalPointのエラー
            if (device == null) {
                throw new ETLException(2004, new Object[] {"IP=" + targetAddress.getHostAddress()});
            }

            // アカウント情報の取得
            String user = device.getUsername();
            String password = device.getPassword();

            // アカウントを元に証明書を取得
            com.belnonex.storagesystem.common.orcae.OrcaeCertification certification = com.belnonex.storagesystem.common.orcae.OrcaeCertification.getInstance();
            certification.setCertificationInfo(user, password, targetAddress, cmd);

            // ユーザ認証の確認
            if(certification.isCertUser()==false){
                throw new ETLException(2008, new Object[] {targetAddress.getHostAddress(), user});
            }

            // 権限認証の確認
            if(certification.isCertAuth()==false){
                throw new ETLException(2009, new Object[] {targetAddress.getHostAddress(), user});
            }
        } else if (device.isORCAJ()) {
            // 認証情報の設定
            OrcajDeviceConfig.setDeviceType(targetAddress, cmd);
            OrcajBoxId orcajBoxId = OrcajBoxId.getInstance();
            orcajBoxId.setBoxId(targetAddress);

            // User/PassDB を取得
            Registration device =
                            deviceDatabase.getDevice(orcajBoxId.getBoxId());

            // 登録されていない場合はFocalPointのエラー
            if (device == null) {
                throw new ETLException(2004, new Object[] {"IP=" + targetAddress.getHostAddress()});
            }

            // アカウント情報の取得
            String user = device.getUsername();
            String password = device.getPassword();

            // アカウントを元に証明書を取得
            com.belnonex.storagesystem.common.OrcajCertification certification = com.belnonex.storagesystem.common.OrcajCertification.getInstance();
            certification.setCertificationInfo(user, password, targetAddress, cmd);

            // ユーザ認証の確認
            if(certification.isCertUser()==false){
                throw new ETLException(2008, new Object[] {targetAddress.getHostAddress(), user});
            }

            // 権限認証の確認
            if(certification.isCertAuth()==false){
                throw new ETLException(2009, new Object[] {targetAddress.getHostAddress(), user});
            }
        } else if (device.isORCAJ3()) {
            // 認証情報の設定
            Orcaj3DeviceConfig.setDeviceType(targetAddress, cmd, device.getCMD41AE());
            Orcaj3BoxId orcaj3BoxId = Orcaj3BoxId.getInstance();
            orcaj3BoxId.setBoxId(targetAddress);

            // User/PassDB を取得
            Registration device =
                                deviceDatabase.getDevice(orcaj3BoxId.getBoxId());

            // 登録されていない場合はFocalPointのエラー
            if (device == null) {
                throw new ETLException(2004, new Object[] {"IP=" + targetAddress.getHostAddress()});
            }

            // アカウント情報の取得
            String user = device.getUsername();
            String password = device.getPassword();

            // アカウントを元に証明書を取得
            com.belnonex.storagesystem.common.orcaj3.Orcaj3Certification certification = com.belnonex.storagesystem.common.orcaj3.Orcaj3Certification.getInstance();
            certification.setCertificationInfo(user, password, targetAddress, cmd);

            // ユーザ認証の確認
            if(certification.isCertUser()==false){
                throw new ETLException(2008, new Object[] {targetAddress.getHostAddress(), user});
            }

            // 権限認証の確認
            if(certification.isCertAuth()==false){
                throw new ETLException(2009, new Object[] {targetAddress.getHostAddress(), user});
            }
        }
    }

    /**
     * Picks the factory code for the detected family and hands the checked parser to
     * FunctionCreator; when no family is recognised, -1 is passed on. The isORCA, isORCAe,
     * isORCAJ, isORCAJ3 test order is the same here, in convertCliesArgument and in the
     * authentication methods, so a device that reports more than one family takes the first
     * matching branch in each.
     */
    private static void executeFunction(ParameterParser parser) throws ETLException {
        FunctionCreator functionCreator = new FunctionCreator();
        if (device.isORCA()) {
            // ORCA
            functionCreator.createFunction(20, parser);
        } else if (device.isORCAe()) {
            // ORCAe
            functionCreator.createFunction(21, parser);
        } else if (device.isORCAJ()) {
            // ORCAJ
            functionCreator.createFunction(10, parser);
        } else if (device.isORCAJ3()) {
            // ORCAJ3
            functionCreator.createFunction(12, parser);
        } else {
            // 機種判別ができなかった場合
            functionCreator.createFunction(-1, parser);
        }
    }
    /**
     * ロギング処理
     * @param args コマンドライン引数
     */
    private static void loggingArgument(String[] args) {
        // Failures while building or writing the entry are swallowed, so the command log can never
        // stop the run. The method name recorded is main, not loggingArgument.
        try {
            // 引数からマスク処理を行う
            String strArgs = createCommandLogString(args);

            // コマンドログに実行コマンドを出力
            TraceTool.addETLCommandLog(Stxs.class, "main", _commandName + " " + strArgs);
        } catch (Exception e) {
            //何もしない
        }
    }

    /**
     * ログ出力用のコマンドライン文字列を作成する。
     * @param args コマンドライン引数
     * @return コマンドライン引数に対してマスク処理を行った文字列
     */
    private static String createCommandLogString(String[] args) {
        // isMask is never reset: once an argument starts with a secret prefix, every later
        // argument is replaced by *** whatever its content.
        boolean isMask = false;
        StringBuilder resultStr = new StringBuilder();
        String[] maskTargetArray = new String[MASK_TARGET.size()];
        MASK_TARGET.toArray(maskTargetArray);

        for (int i = 0; i < args.length; i++) {
            if (i != 0) {
                resultStr.append(" ");
            }

            if (isMask) {
                // マスク対象の文字列以降はすべてマスクする。
                resultStr.append(MASK_STRING_PW);
            } else if (MASK_TARGET_HYPHEN_C.equals(args[i])) {
                // -C オプションの値のマスク処理
                resultStr.append(args[i]);
                // The loop's own i++ runs after this one, so the value following -C is skipped and
                // never appended, while the separator before the next argument is still added
                // because i is not 0.
                if (i + 1 < args.length) {
                    resultStr.append(" ");
                    resultStr.append(MASK_STRING_HYPHEN_C);
                    // 次の引数もマスク
                    i++;
                }
            } else {
                for (int j = 0; j < maskTargetArray.length; j++) {
                    // Both sides are lowercased for the comparison and the lowercase prefix is
                    // what gets appended, so the argument's own case and everything after the
                    // prefix are dropped.
                    if (args[i].toLowerCase().startsWith(maskTargetArray[j].toLowerCase())) {
                        // 次の引数からマスク処理による文字列の変化を行う
                        isMask = true;
                        resultStr.append(maskTargetArray[j].toLowerCase());
                        resultStr.append(MASK_STRING_PW);
                        break;
                    }
                }

                // An argument that is not -C and matches no prefix is appended unchanged.
                if (!isMask) {
                    // マスクの対象ではない場合はそのまま元の文字列
                    resultStr.append(args[i]);
                }
            }
        }

        // An empty argument array yields an empty string, so the command log then holds the
        // command name followed by a single space.
        return resultStr.toString();
    }

    /** 戻り値取得準備を行う
     */
    private static void initExitCode() {
        // Must run after etlSettingPath is set, because the table is read using that path.
        String methodName = "initExitCode";
        // --------------------------------------------------
        // メソッドの開始
        // --------------------------------------------------
        TraceTool.addMethodEntranceLog(Stxs.class, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        try {
            exitCd = new ETLExitCode(etlSettingPath);
            exitCd.readExitCodeTable();
        } catch (Exception e) {
            outputEmbedMessage(MSG_ENVIRONMENT_ERROR, ERROR_CODE_EXITCODE_READ_ERROR);
            // A failure prints the fixed environment-error line with code 202 and exits with 255,
            // so later code in stxsMain can rely on exitCd being set.
            System.exit(EXIT_CODE_ENVIRONMENT_ERROR);
        }

        // --------------------------------------------------
        // メソッドの終了
        // --------------------------------------------------
        TraceTool.addMethodExitLog(Stxs.class, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * 受け取ったパラメータをCLIESパラメータ形式のString配列として返す
     * @return CLIESパラメータ形式の引数
     * @throws ETLException 不正機種を取得した場合
     */
    private static String[] convertCliesArgument() throws ETLException {
        String methodName = "convertCliesArgument";
        // --------------------------------------------------
        // メソッドの開始
        // --------------------------------------------------
        TraceTool.addMethodEntranceLog(Stxs.class, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        //************************************************************
        // args[] のパラメータの内容をCLIES ETL用パラメータに変換
        //************************************************************
        String[] args = null;
        // Depends on device and param already being set by stxsMain; the family test order matches
        // executeFunction.
        if(device.isORCA()) {
            // ORCA+系
            args = param.toORCACLIESArgument();
        } else if(device.isORCAe()) {
            // ORCAe
            args = param.toORCAeCLIESArgument();
        } else if(device.isORCAJ()) {
            // ORCAJ
            args = param.toORCAJCLIESArgument();
        } else if(device.isORCAJ3()) {
            // ORCAJ3
            args = param.toORCAJ3CLIESArgument();
        } else {
            // AssertionError is an Error, so stxsMain reports it through the unknown-error path
            // with code 999 and exit 255 rather than as an inner code.
            throw new AssertionError("Unsupported Model");
        }
        // 変換後の引数のログ出力
        String resultStr = createCommandLogString(args);
        // The converted array is masked with the same rules as the original command line before it
        // is written at both the function and the common trace levels.
        TraceTool.addTraceLog( Stxs.class,
                               methodName,
                               "args[] changed --> " + resultStr,
                               TraceTool.TRACE_LEVEL_FUNCTION);

        // トレース(秘匿対象はマスク済みの文字列を出力)
        TraceTool.addTraceLog(Stxs.class,
                              methodName,
                              resultStr,
                              TraceTool.TRACE_LEVEL_COMMON);

        // --------------------------------------------------
        // メソッドの終了
        // --------------------------------------------------
        TraceTool.addMethodExitLog(Stxs.class, methodName, new Object[] {args}, TraceTool.TRACE_LEVEL_COMMON);

        return args;
    }
    /**
     * コマンドログとして戻り値付きでログ出力を行う。
     * このメソッドは stxsMain() を抜ける直前に呼び出すこと。
     *
     * @param strArgv コマンドライン引数
     * @param exitCode 戻り値
     */
    private static void loggingExitCommand(String[] strArgv, int exitCode) {
        // Called once, at the end of stxsMain, after the exit code is known. It masks the original
        // arguments again and appends the exit code in brackets, so an entry reads as the command
        // name, its masked arguments and then, for example, [0].
        try {
            // 引数からマスク処理を行う
            String strArgs = createCommandLogString(strArgv);

            // コマンドログに戻り値付きで実行コマンドを出力
            TraceTool.addETLCommandLog(Stxs.class, "main",
                    _commandName + " " + strArgs + " [" + exitCode + "]");
        } catch (Exception e) {
            // 何もしない
        }
    }
    /**
     * 標準エラー出力にエラーメッセージを出力します。<br>
     * ログ出力ができない場合に使用する機能です。
     * @param msg 　　環境エラーまたはメモリ不足エラー(固定メッセージ)
     * @param errorId 内部コード(固定値を設定)
     */
    private static void outputEmbedMessage(final String msg, final String errorId) {
        // Builds the line without the message table or logging, for example STXS9999 ERROR
        // Environment error.(code=101). The 9999 prefix is fixed here, so only msg and errorId
        // vary between callers.
        StringBuilder sb = new StringBuilder();
        sb.append(DISTINCTION_CODE_ETL);
        sb.append(MSG_CODE_ENVIRONMENT_ERROR);
        sb.append(" ");
        sb.append("ERROR");
        sb.append(" ");
        sb.append(msg);
        sb.append("(code=");
        sb.append(errorId);
        sb.append(")");
        // 標準エラー出力
        System.err.println(sb.toString());
    }

    /**
     * 標準エラー出力にエラーメッセージを出力します。<br>
     * ログ出力ができない場合に使用する機能です。<br>
     * メモリ不足エラーが発生時に使用します。
     * @param msg 　　メモリ不足エラー(固定メッセージ)
     * @param errorId 内部コード(固定値を設定)
     */
    private static void outputEmbedMemoryErrorMessage(final String msg, final String errorId) {
        // Same layout as outputEmbedMessage but with the fixed 9998 prefix; with the values
        // stxsMain passes, it prints STXS9998 ERROR Insufficient memory.(code=998).
        StringBuilder sb = new StringBuilder();
        sb.append(DISTINCTION_CODE_ETL);
        sb.append(MSG_CODE_OUT_OF_MEMORY_ERROR);
        sb.append(" ");
        sb.append("ERROR");
        sb.append(" ");
        sb.append(msg);
        sb.append("(code=");
        sb.append(errorId);
        sb.append(")");
        // 標準エラー出力
        System.err.println(sb.toString());
    }

    /**
     * _commandName を取得します。
     * @return _commandName
     * @see #_commandName
     */
    public static String getCommandName() {
        // Null until stxsMain has been called; afterwards, the command name from the most recent
        // run.
        return _commandName;
    }

    /**
     * stxsMain() の最後に出力される内部コードを取得します。
     * @return resultInnerCode
     * @see #resultInnerCode
     */
    public static int getResultInnerCode() {
        // Holds the code used for the final exit-code lookup, which after a warning is the reset
        // code rather than the warning code; 0 before any run.
        return resultInnerCode;
    }

}
