/*
 * Defines the pool initialization command, code 81B6, with its two operation modes: full
 * formatting and ready initialization only. The constructor serializes the demander, passes the
 * bytes and code 0x81B6 to CMCommand and runs executeCMD immediately.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * プール初期化コマンド。
 *
 */
public abstract class CMD_81B6 extends CMCommand{

    /** コマンドコード。 */
    public static final String CMD_CODE = "81B6";

    /** 全体初期化。 */
    public static final int OPERATION_MODE_ALL_FORMATTING = 1;

    /** レディ初期化のみ。 */
    public static final int OPERATION_MODE_ONLY_READYING = 2;

    /**
     * コンストラクタ。
     *
     * @param inetAddress   接続先のIPアドレス
     * @param demander      コマンドの入力値
     * @throws ETLException 異常発生時
     */
    public CMD_81B6(InetAddress inetAddress, CMD_81B6Demander demander) throws ETLException {
        // toRequestParamByte runs inside the super call, before this constructor's own entry
        // trace, so its ETLException ends construction before the command executes.
        super(inetAddress, Integer.parseInt(CMD_CODE, 16), new byte[0], demander.toRequestParamByte());
        final String METHOD_NAME = "CMD_81B6";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME,
                new Object[] { inetAddress, demander }, TraceTool.TRACE_LEVEL_COMMON);

        // コマンドの実行
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }
}
