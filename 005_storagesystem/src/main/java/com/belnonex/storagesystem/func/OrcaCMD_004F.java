/*
 * Sends command 004F for a two-byte target on construction and exposes the first two parameter
 * bytes as progress and progress status. checkProgress polls by creating a new instance on every
 * pass. It stops when progress reaches 100, the configured timeout passes or the thread is
 * interrupted. It then turns unfinished progress, a progress of 159 or a nonzero progress status
 * into ETLException 5000, 5001 or 5002.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;

import java.net.InetAddress;

public class OrcaCMD_004F extends CMCommand {

    private static final String CMD_CODE = "004F";

    public OrcaCMD_004F(InetAddress ip, int target) throws ETLException {
        super(ip, Integer.parseInt(CMD_CODE, 16),
              toParamByte(target));

        String METHOD_NAME = "OrcaCMD_004F";
        TraceTool.addMethodEntranceLog(this,
                                       METHOD_NAME,
                                       new Object[] { ip, target },
                                       TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD_NAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);
    }


    public int getProgress() {
        byte paramByte[] = super.getParamBytes();

        // Progress is an unsigned value from 0 to 255, and checkProgress treats 100 or more as
        // finished.
        int progress = paramByte[0] & 0xFF;
        return progress;
    }


    public int getProgressStatus() {
        byte paramByte[] = super.getParamBytes();

        // checkProgress reads this only after progress has finished, and any nonzero value fails
        // there.
        int progressStatus = paramByte[1] & 0xFF;
        return progressStatus;
    }

    protected static byte[] toParamByte(int target) {
        byte[] paramByte = new byte[4];

        // Only the low 16 bits of target are sent, little-endian, so 0x0123 becomes 23 01 00 00
        // and higher bits are dropped.
        paramByte[0] = (byte) (target >>>  0 & 0xFF);
        paramByte[1] = (byte) (target >>>  8 & 0xFF);
        paramByte[2] = 0;
        paramByte[3] = 0;

        return paramByte;
    }

    public static int checkProgress(InetAddress ip,int command)
        throws ETLException
    {
        String METHOD_NAME = "checkProgress()";
        TraceTool.addMethodEntranceLog(OrcaCMD_004F.class, METHOD_NAME,
                                       new Object[]{ip, command},
                                       TraceTool.TRACE_LEVEL_COMMON);

        // time to wait until the configuration change end, [msec]
        ETLProperty prop = ETLProperty.getInstance();
        // The properties are in seconds and are multiplied in long arithmetic to get milliseconds.
        // For example, 60 and 5 become 60000 and 5000, which allows roughly thirteen polls at
        // most.
        long timeout =
            (prop.getChangeConfigurationProgressTimeout() * 1000L);
        long interval =
            (prop.getChangeConfigurationProgressInterval() * 1000L);


        int progress = 0;
        OrcaCMD_004F cmd = null;

        long startTime = System.currentTimeMillis();
        while(System.currentTimeMillis() - startTime <= timeout)
        {
            // A new command is sent on each pass. The loop ends at progress 100 or more, once
            // timeout has elapsed, or on an interrupt.
            cmd = new OrcaCMD_004F(ip,  command);
            progress = cmd.getProgress();

            if(progress >= 100) { //check to be finished
                break;
            }
            try{
                // An interrupt ends polling at once and keeps the thread's interrupt flag set.
                Thread.sleep(interval);
            }catch(InterruptedException e){
                Thread.currentThread().interrupt();
                break;
            }
        }

        // This reads the last instance again without sending, so it matches the last polled value.
        progress = cmd.getProgress();
        // This catches both the timeout exit and the interrupt exit before completion.
        if(progress < 100) {
            throw new ETLException(
                    5000,
                            new Object[] { String.valueOf(progress) });
        }
        else if(progress == 159){
            throw new ETLException(5001,
                    new Object[] { CMCommand.intTo4String(command) });
        }

        int progressStatus = cmd.getProgressStatus();
        // Because a nonzero status throws, the value returned on every normal exit is 0.
        if(progressStatus != 0)
        {
            throw new ETLException(
                    5002,
                    new Object[] { CMCommand.intTo4String(command),
                                   CMCommand.intTo4String(progressStatus) });
        }

        TraceTool.addMethodExitLog(OrcaCMD_004F.class, METHOD_NAME,
                                   new Object[]{progressStatus},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return progressStatus;
    }

}
