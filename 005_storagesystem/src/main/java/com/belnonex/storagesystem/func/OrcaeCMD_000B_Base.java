/*
 * Builds a 16-byte parameter block for command code 0x000B from an operation code, a module ID,
 * the local host's address and a time-out. It sends the command only when executeCMD_000B is
 * called, because this constructor executes nothing, unlike the other command classes here. The
 * getters decode fields of whatever getParamBytes holds when they are called: getID takes one
 * unsigned byte, getIPAddress takes four unsigned bytes, and getIPAddressStr joins those four into
 * dotted text.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.net.NetUtil;

import java.net.InetAddress;

public abstract class OrcaeCMD_000B_Base extends CMCommand {

    private static final String CMD_CODE = "000B";

    /**
     * Offsets that the getters read from getParamBytes: getID reads the byte at OFFSET_MODULE_ID,
     * and getIPAddress reads four consecutive bytes starting at OFFSET_IP_ADDRESS.
     */
    private static final int OFFSET_MODULE_ID = 0;

    private static final int OFFSET_IP_ADDRESS = 4;

    public static final int CMD_STATUS_LOCK_ERROR = 0xE2;

    /**
     * toParamByte keeps only the low byte of an operation code, so each of these small codes is
     * stored unchanged at byte 0.
     */
    public static final int OPERATION_GET_LOCKINFO = 0x1;

    public static final int OPERATION_LOCK = 0x2;

    public static final int OPERATION_UNLOCK = 0x3;

    public OrcaeCMD_000B_Base(InetAddress destIPAddr,
                              int operation, int moduleID, int timeOut) throws Exception {
        // NetUtil.getLocalAddress() runs while the super-constructor arguments are built, so the
        // local address is fixed at construction. Any exception it throws leaves the constructor
        // before the entrance trace is written.
        super(destIPAddr, Integer.parseInt(CMD_CODE, 16), toParamByte(operation,
                moduleID,
                NetUtil.getLocalAddress(), timeOut));
        TraceTool.addMethodEntranceLog(this, "OrcaeCMD_000B_Base", new Object[] {
                destIPAddr, operation, moduleID, timeOut}, TraceTool.TRACE_LEVEL_COMMON);
        TraceTool.addMethodExitLog(this, "OrcaeCMD_000B_Base", null, TraceTool.TRACE_LEVEL_COMMON);
    }

    public int getID() throws Exception{
    	TraceTool.addMethodEntranceLog(this, "getID", null,
                TraceTool.TRACE_LEVEL_COMMON);
    	// Masking with 0xff makes a stored byte such as 0xE2 come back as 226 instead of -30.
    	int retInt = (super.getParamBytes()[OFFSET_MODULE_ID] & 0xff);
    	TraceTool.addMethodExitLog(this, "getID", new Object[] {
                (retInt)}, TraceTool.TRACE_LEVEL_COMMON);
        return retInt;

    }

    public String getIPAddressStr() throws Exception {
        TraceTool.addMethodEntranceLog(this, "getIPAddressStr", null,
                TraceTool.TRACE_LEVEL_COMMON);
        StringBuilder sb = new StringBuilder();
        int[] tmp = getIPAddress();
        for (int i = 0; i < tmp.length; i++) {
            sb.append(tmp[i]);
            // A dot follows only the first three values, so four values a, b, c, d become
            // "a.b.c.d" with no trailing dot.
            if (i < 3) {
                sb.append(".");
            }
        }
        TraceTool.addMethodExitLog(this, "getIPAddressStr", new Object[] {
                (sb.toString())}, TraceTool.TRACE_LEVEL_COMMON);
         return sb.toString();
    }

    public int[] getIPAddress() throws Exception {
        TraceTool.addMethodEntranceLog(this, "getIPAddress", null,
                TraceTool.TRACE_LEVEL_COMMON);
        byte[] byteBuffer = super.getParamBytes();
        int[] toRet = new int[4];
        // Reads bytes 4 to 7, each masked to 0..255; a buffer shorter than 8 bytes throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < toRet.length; i++) {
            toRet[i] = (byteBuffer[OFFSET_IP_ADDRESS + i] & 0xff);
        }
        TraceTool.addMethodExitLog(this, "getIPAddress", new Object[] {
                (toRet)}, TraceTool.TRACE_LEVEL_COMMON);
        return toRet;
    }

    protected static byte[] toParamByte(int operation,
                                        int moduleID,
                                        InetAddress ipAddress,
                                        int                          timeOut) {
        TraceTool.addMethodEntranceLog(OrcaeCMD_000B_Base.class, "toParamByte", new Object[]{operation,moduleID,ipAddress,timeOut},
                TraceTool.TRACE_LEVEL_COMMON);
        // Layout: operation, module ID, local IPv4 address, little-endian time-out
        byte[] byteBuffer = new byte[16];
        // Only the low 8 bits of operation and moduleID survive, so 0x102 is stored as 0x02. Bytes
        // 1-3 and 5-7 are zero padding, which gives each value its own 4-byte slot.
        byteBuffer[0] =  (byte) (operation & 0xff);
        byteBuffer[1] =  (byte) 0x00;
        byteBuffer[2] =  (byte) 0x00;
        byteBuffer[3] =  (byte) 0x00;
        byteBuffer[4] =  (byte) (moduleID & 0xff);
        byteBuffer[5] =  (byte) 0x00;
        byteBuffer[6] =  (byte) 0x00;
        byteBuffer[7] =  (byte) 0x00;
        // Copies the first four bytes of the array from getAddress into bytes 8 to 11, in the
        // order getAddress returns them.
        byte[] tmpIP = ipAddress.getAddress();
        byteBuffer[8] =  tmpIP[0];
        byteBuffer[9] =  tmpIP[1];
        byteBuffer[10] =  tmpIP[2];
        byteBuffer[11] =  tmpIP[3];
        // Worked example: a time-out of 300 (0x12C) fills bytes 12 to 15 with 0x2C, 0x01, 0x00,
        // 0x00.
        byteBuffer[12] =  (byte) (timeOut&0x000000ff);
        byteBuffer[13] =  (byte) ((timeOut&0x0000ff00)>>>8);
        byteBuffer[14] =  (byte) ((timeOut&0x00ff0000)>>>16);
        byteBuffer[15] =  (byte) ((timeOut&0xff000000)>>>24);
        TraceTool.addMethodExitLog(OrcaeCMD_000B_Base.class, "toParamByte", new Object[] {
                (byteBuffer)}, TraceTool.TRACE_LEVEL_COMMON);
        return byteBuffer;
    }

    public void executeCMD_000B()
            throws ETLException {
    	TraceTool.addMethodEntranceLog(OrcaeCMD_000B_Base.class, "executeCMD_000B", null,
                TraceTool.TRACE_LEVEL_COMMON);
        // This is the only place the 000B command is executed. A caller must therefore construct
        // the object and then call this method; ETLException from executeCMD propagates unchanged.
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(OrcaeCMD_000B_Base.class, "executeCMD_000B", null,
                TraceTool.TRACE_LEVEL_COMMON);
       }


}
