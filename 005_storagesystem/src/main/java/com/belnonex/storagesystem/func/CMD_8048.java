/*
 * Sends command 0x8048 to a CM. The constructor takes the payload from the demander's
 * toExParamByte, passes it with an empty byte array to CMCommand, and executes the command at
 * once, so constructing an instance performs the send.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * 8048コマンドを発信します
 *
 */
public abstract class CMD_8048 extends CMCommand{

    /** 
     * CMD_CODE
     */
    public static final String CMD_CODE = "8048";
    
    /**
     * コンストラクタ
     * CMにpacket communicationしてコマンドを実行します
     * @param aCMAddress CMのIPアドレス情報
     * @param aDemander 8048のdemander
     * @throws ETLException  処理に失敗した場合例外をスローします
     */
    public CMD_8048(InetAddress aCMAddress, CMD_8048Demander aDemander) throws ETLException {
        // The code string is parsed as hex, giving 0x8048, and the same string is passed to
        // executeCMD.
        super(aCMAddress, Integer.parseInt(CMD_CODE, 16), new byte[0], aDemander.toExParamByte());
        final String THIS_METHOD_NAME = "CMD_0048";
        TraceTool.addMethodEntranceLog(this, THIS_METHOD_NAME, new Object[]{aCMAddress, aDemander}, TraceTool.TRACE_LEVEL_COMMON);
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, THIS_METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }
}
