/*
 * Sends command 0x8041 to a CM. The constructor builds the payload from the demander's group
 * bitmap, hands it to CMCommand with an empty byte array, and runs the command at once, so
 * creating an instance performs the send.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * 8041コマンドを発信します
 *
 */
public abstract class CMD_8041 extends CMCommand{

    /**
     * CONSTRUCT
     * @param aCMAddress CMのIPアドレス情報
     * @param aDemander  8041のdemander
     * @throws ETLException 処理に失敗した場合例外をスローします
     */
    public CMD_8041(InetAddress aCMAddress, CMD_8041Demander aDemander) throws ETLException {
        // toParamByte runs before the superclass constructor and reads the demander's group list,
        // so setGroupList must already have been called.
        super(aCMAddress,
              Integer.parseInt(CMD_CODE, 16),
              new byte[0],
              aDemander.toParamByte());
        final String THIS_METHOD_NAME = "CMD_8041";
        TraceTool.addMethodEntranceLog(this, THIS_METHOD_NAME, new Object[]{aCMAddress, aDemander}, TraceTool.TRACE_LEVEL_COMMON);
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, THIS_METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /** 
     * CMD_CODE
     */
    private static final String CMD_CODE = "8041";
}
