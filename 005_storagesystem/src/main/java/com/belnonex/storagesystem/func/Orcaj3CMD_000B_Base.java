/*
 * Packs a module ID, an operation code, an authority value, the local host address and a lock time
 * into a 64-byte request for command 0x000B, and reads a module ID and a four-part address back
 * from the parameter bytes. Unlike the other command bases here, the constructor only builds the
 * request. Callers must call executeCMD_000B to run it. The local address is fetched through
 * NetUtil inside the superclass call's argument list.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

public abstract class Orcaj3CMD_000B_Base extends CMCommand {
	private static final String CMD_CODE = "000B";
	
	private static final int OFFSET_MODULE_ID	 =	0;
	private static final int OFFSET_IP_ADDRESS	 =	20;
	private static final int OFFSET_AUTHORITY	 =	12;
    private static final int LENGTH_AUTHORITY = 4;
		
    /**
     * Operation codes go into byte 4 of the request, where only the low byte is kept.
     */
    public static final int OPERATION_GET_LOCKINFO = 0x0001;
    public static final int OPERATION_LOCK = 0x0002;
    public static final int OPERATION_UNLOCK = 0x0003;
    public static final int OPERATION_SPECIAL_UNLOCK = 0x0004;
    public static final int OPERATION_SPECIAL_LOCK = 0x0005;
		
	public static final int CMD_STATUS_LOCK_ERROR = 0x00e2;
	
	
	public Orcaj3CMD_000B_Base(
        InetAddress ia,
        int mc_ID,
        int opcode,
        int lock_millis, int authority) throws UnknownHostException, ETLException {
		super(ia, Integer.parseInt(CMD_CODE, 16),
            toParamByte(mc_ID,opcode,NetUtil.getLocalAddress(), lock_millis, authority));
		String methodName = "Orcaj3CMD_000B_Base";
        
        TraceTool.addMethodEntranceLog(this, methodName,
            new Object[] {
            this.ia,
            new Integer(mc_ID),
            new Integer(opcode),
            new Integer(lock_millis)}, TraceTool.TRACE_LEVEL_COMMON);
        
    	
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	
	/**
	 * Returns byte 0 of the parameter bytes as an unsigned value from 0 to 255.
	 */
	public int getID() throws ETLException {		
		String methodName = "getID";
        
        TraceTool.addMethodEntranceLog(this, methodName,
            null, TraceTool.TRACE_LEVEL_COMMON);
		
		byte[] data = super.getParamBytes();
		
		int result = data[OFFSET_MODULE_ID] & 0xFF;
		
		TraceTool.addMethodExitLog(this, methodName,
            new Object[] { new Integer(result) }, TraceTool.TRACE_LEVEL_COMMON);
		return result;
	}
	
	public String getIPAddressStr() throws ETLException {
		String methodName = "getIPAddressStr";
        
        TraceTool.addMethodEntranceLog(this, methodName,
            null, TraceTool.TRACE_LEVEL_COMMON);
		
        StringBuilder address = new StringBuilder();

        int[] ipArray = getIPAddress();
		for (int i = 0; i < ipArray.length; i++) {
			address.append(ipArray[i]);
			if (i < 3) {
                address.append(".");
            }
		}
		
		TraceTool.addMethodExitLog(this, methodName,
            new Object[] {
            address.toString() }, TraceTool.TRACE_LEVEL_COMMON);
		
		return address.toString();
	}
	
	/**
	 * Reads bytes 20 to 23 of the parameter bytes; the 0xff mask turns a byte read as -64 into
	 * 192.
	 */
	public int[] getIPAddress() throws ETLException {
		
		String methodName = "getIPAddress";
        
        TraceTool.addMethodEntranceLog(this, methodName,
            null, TraceTool.TRACE_LEVEL_COMMON);
		
		byte[] data = super.getParamBytes();
		int[] result = new int[4];
		
		for (int i = 0; i < result.length; i++ ) {
			result[i] = data[OFFSET_IP_ADDRESS + i] & 0xff;
		}
		
		TraceTool.addMethodExitLog(this, methodName,
            new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
		return result;
	}
	
	/**
	 * Bytes not written below stay zero: 1 to 3, 5 to 15, 20 to 23 and 32 to 63.
	 */
	protected static byte[] toParamByte(int mc_ID,int opcode, InetAddress ia, int lock_millis, int authority) {

		String methodName = "toParamByte";
        TraceTool.addMethodEntranceLog(Orcaj3CMD_000B_Base.class, methodName,
            new Object[] {
            new Integer(mc_ID),
            new Integer(opcode),
            ia,
            new Integer(lock_millis)}, TraceTool.TRACE_LEVEL_COMMON);
        byte[] result = new byte[64];
		Arrays.fill(result, (byte)0x00);
		result[OFFSET_MODULE_ID	] = (byte) (mc_ID & 0xFF);
		result[1] = (byte) 0x00;
		result[2] = (byte) 0x00;
		result[3] = (byte) 0x00;		

		result[4] = (byte) (opcode & 0xFF);
        
        // Authority takes bytes 16 to 19, low byte first.
        byte[] authorityBuff = Endian.convertIntToLittleEndian(authority,LENGTH_AUTHORITY);
        System.arraycopy(authorityBuff, 0, result, 16, authorityBuff.length);

		// Only the first four address bytes from getAddress are copied, into bytes 24 to 27.
		byte[] ipArray = ia.getAddress();
		result[24] = ipArray[0];
		result[25] = ipArray[1];
		result[26] = ipArray[2];
		result[27] = ipArray[3];

		// Lock time is written low byte first: 300000 (0x000493E0) becomes E0 93 04 00 in bytes 28
		// to 31.
		result[28] = (byte) (lock_millis & 0xff);
		result[29] = (byte) ((lock_millis >>> 8) & 0xff);
		result[30] = (byte) ((lock_millis >>> 16) & 0xff);
		result[31] = (byte) ((lock_millis >>> 24) & 0xff);

        TraceTool.addMethodExitLog(Orcaj3CMD_000B_Base.class, methodName,
            new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);

		return result;
	}
	
    /**
     * Runs the packed request through the inherited executeCMD; the constructor does not call it.
     */
    public void executeCMD_000B() throws ETLException
    {
        String methodName = "executeCMD_000B";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

    }
}
