/*
 * Defines the command that deletes open LUs, code 81B8: the constructor serializes the demander's
 * OLU list, passes it with the code to CMCommand and runs executeCMD, so the deletion happens
 * while the object is built.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * OLU(Open LU)を削除するコマンド。
 */
public abstract class CMD_81B8 extends CMCommand {

    /** コマンドコード。*/
    private static final String CMD_CODE = "81B8";

    /**
     * コンストラクタ。
     *
     * @param inetAddress   接続先のIPアドレス
     * @param demander      コマンドの入力値
     * @throws ETLException 異常発生時
     */
    public CMD_81B8(InetAddress inetAddress, CMD_81B8Demander demander) throws ETLException {
        // The code is parsed as hex, 0x81B8 = 33208, and the demander is serialized before
        // anything is traced here.
        super(inetAddress, Integer.parseInt(CMD_CODE, 16), new byte[0], demander.toRequestParamByte());
        final String METHOD_NAME = "CMD_81B8";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME,
                new Object[] { inetAddress, demander }, TraceTool.TRACE_LEVEL_COMMON);

        // コマンドの実行
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }

}
