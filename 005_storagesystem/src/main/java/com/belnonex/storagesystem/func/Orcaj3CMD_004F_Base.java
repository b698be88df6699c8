/*
 * Sends command 0x004F with a two-byte interval value during construction, then reads a progress
 * value and a progress status from the first two parameter bytes. The protected timeout and
 * interval bounds work out to 180 to 4800 and 1 to 600.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public abstract class Orcaj3CMD_004F_Base extends CMCommand {
    private static final String CMD_CODE = "004F";


    protected static final long MIN_TIMEOUT = 180;

    protected static final long MAX_TIMEOUT = 480 * 10;

    protected static final long MIN_INTERVAL = 1;

    protected static final long MAX_INTERVAL = 60 * 10;

    public Orcaj3CMD_004F_Base(InetAddress ia, int evarate_interval) throws ETLException
    {
        super(ia, Integer.parseInt(CMD_CODE, 16),
            toParamByte(evarate_interval));
        String methodName = "Orcaj3CMD_004F_Base";

        TraceTool.addMethodEntranceLog(this, methodName,
            new Object[] { ia, new Integer(evarate_interval) }, TraceTool.TRACE_LEVEL_COMMON);
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

    }
    
	/**
	 * Bytes 0 and 1 are read unsigned, giving 0 to 255 each.
	 */
	public int getProgress(){		
		byte[] data = super.getParamBytes();		
		return data[0] & 0xFF;
	}
	
	public int getProgressStatus(){		
		byte[] data = super.getParamBytes();		
		return data[1] & 0xFF;
	}
    
    /**
     * Only the low 16 bits of the interval are sent, low byte first, and bytes 2 and 3 are zero.
     * 600 (0x0258) becomes 58 02 00 00, and a value above 65535 loses its upper bits.
     */
    protected static byte[] toParamByte(
        int evarate_interval)
    {
        String methodName = "toParamByte";
        TraceTool.addMethodEntranceLog(Orcaj3CMD_004F_Base.class, methodName,
            new Object[] {
            new Integer(evarate_interval)}, TraceTool.TRACE_LEVEL_COMMON);
        byte[] result = new byte[4];
        result[0] = (byte) ((evarate_interval >>> 0) & 0xff);
        result[1] = (byte) ((evarate_interval >>> 8) & 0xff);
        result[2] = (byte) 0x00;
        result[3] = (byte) 0x00;        

        TraceTool.addMethodExitLog(Orcaj3CMD_004F_Base.class, methodName, new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);

        return result;
    }
}
