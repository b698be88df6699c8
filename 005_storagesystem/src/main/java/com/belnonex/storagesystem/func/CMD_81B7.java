/*
 * Defines the command that creates or expands open LUs, code 81B7, with its two operation modes
 * and a status value for exceeded volume capacity. The constructor serializes the demander, hands
 * the bytes and code 0x81B7 (33207) to CMCommand and calls executeCMD, so each instance performs
 * the request once.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * OLU(Open LU)を作成するコマンド。
 */
public abstract class CMD_81B7 extends CMCommand {

    /** コマンドコード。 */
    public static final String CMD_CODE = "81B7";

    /** 作成運用。 */
    public static final int OPERATION_MODE_CREATION = 1;

    /** 拡張運用。*/
    public static final int OPERATION_MODE_EXPANSION = 2;

    /** Volumeの容量が超過している。*/
    public static final int STATUS_VOLUME_CAPACITY_MAX_OVER = 0x70;

    /**
     * コンストラクタ。
     *
     * @param inetAddress   接続先のIPアドレス
     * @param demander      コマンドの入力値
     * @throws ETLException 異常発生時
     */
    public CMD_81B7(InetAddress inetAddress, CMD_81B7Demander demander) throws ETLException {
        super(inetAddress, Integer.parseInt(CMD_CODE, 16), new byte[0], demander.toRequestParamByte());
        final String METHOD_NAME = "CMD_81B7";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME,
                new Object[] { inetAddress, demander }, TraceTool.TRACE_LEVEL_COMMON);

        // コマンドの実行
        executeCMD(CMD_CODE);

        // Not reached if executeCMD throws its ETLException.
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }

}
