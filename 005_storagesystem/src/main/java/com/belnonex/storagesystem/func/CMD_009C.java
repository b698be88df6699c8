/*
 * Sends command 0x009C (decimal 156) during construction, using the parameter bytes produced by
 * CMD_009CDemander.toParamByte. The class decodes no response fields.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * <pre>
 * コマンド:CM-009C(0x009C)
 *  説明:dd採取モードの開始/停止指示
 * </pre>
 */
public abstract class CMD_009C extends CMCommand {

    /**
     * コマンドコード定数
     */
    private static final String CMD_CODE = "009C";

    /**
     * コンストラクタ
     *
     * @param svIP InetAddress 対象装置のIPアドレス
     * @param data CMD_009CDemander CMD_009Cを作成するためのデータクラス
     * @throws ETLException CMコマンド発行に関するエラー
     */
    public CMD_009C(InetAddress svIP, CMD_009CDemander data) throws ETLException {
        // The request is built by data.toParamByte inside the super call, so any ETLException it
        // raises stops construction before anything is sent.
        super(svIP, Integer.parseInt(CMD_CODE, 16), data.toParamByte());
        TraceTool.addMethodEntranceLog(this, "CMD_009C",
                new Object[]{svIP, data}, TraceTool.TRACE_LEVEL_COMMON);
        // CMコマンド送信
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, "CMD_009C", null, TraceTool.TRACE_LEVEL_COMMON);
    }

}
