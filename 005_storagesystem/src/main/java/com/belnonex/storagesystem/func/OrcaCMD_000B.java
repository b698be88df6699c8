/*
 * Builds a 16-byte request for command 000B and reads fields back from the command's parameter
 * bytes. The request carries a module ID, an operation code, this host's local address from
 * NetUtil.getLocalAddress() and a timeout. toParamByte encodes it inside the super call, so the
 * payload exists before the constructor body runs. The constructor never calls executeCMD; the
 * command is sent only by executeCMD_000B. getID and getIPAddress decode bytes at fixed offsets
 * from getParamBytes, and getIPAddressStr formats the result of getIPAddress.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.net.NetUtil;

import java.net.InetAddress;

public class OrcaCMD_000B extends CMCommand {

    /**
     * The hex code is parsed to the int 0x000B (11) for the superclass and passed unchanged as a
     * string to executeCMD.
     */
    private static final String CMD_CODE = "000B";

    // OFFSET
    private static final int OFFSET_MODULE_ID  = 0;
    /**
     * The four address bytes that getIPAddress reads start at this offset. The module ID is a
     * single byte at OFFSET_MODULE_ID.
     */
    private static final int OFFSET_IP_ADDRESS = 4;

    /**
     * toParamByte puts the operation value in byte 4 of the request, and only its low byte is
     * kept.
     */
    public static final int OPERATION_GET_LOCKINFO = 1;
    public static final int OPERATION_LOCK = 2;
    public static final int OPERATION_UNLOCK = 3;



    public static final int CMD_STATUS_LOCK_ERROR            = 0x00E2;


    /**
     * ipAddress is the destination handed to the superclass, while the address written into the
     * payload is the local one. The trace entry is logged only after super has already built the
     * parameters.
     */
    public OrcaCMD_000B(InetAddress ipAddress, int ID, int operation, int timeout) throws Exception {
        super(ipAddress, Integer.parseInt(CMD_CODE, 16),
              toParamByte(ID,
                                   operation,
                                   NetUtil.getLocalAddress(),
                                   timeout));

        String METHOD_NAME = "OrcaCMD_000B";
        TraceTool.addMethodEntranceLog(this,
                                       METHOD_NAME,
                                       new Object[] { ipAddress,
                                                      ID,
                                                      operation,
                                                      timeout },
                                       TraceTool.TRACE_LEVEL_COMMON);

        TraceTool.addMethodExitLog(this, METHOD_NAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);
    }



    /**
     * get the module ID.
     */
    public int getID() throws Exception {

        String METHOD_NAME = "getID";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
                                       TraceTool.TRACE_LEVEL_COMMON);

        byte paramByte[] = super.getParamBytes();

        // Masking yields an unsigned value from 0 to 255, so a stored byte 0xFE (-2) comes back as
        // 254.
        int id = paramByte[OFFSET_MODULE_ID] & 0xFF;

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{ id },
                                   TraceTool.TRACE_LEVEL_COMMON);
        return id;
    }



    /**
     * get the IP address, formated string.
     */
    public String getIPAddressStr() throws Exception {

        String METHOD_NAME = "getIPAddressStr";
        TraceTool.addMethodEntranceLog(this,
                                       METHOD_NAME,
                                       null,
                                       TraceTool.TRACE_LEVEL_COMMON);

        StringBuilder buf = new StringBuilder();
        int[] ip = getIPAddress();
        for(int i = 0; i < ip.length; i++){
            buf.append(ip[i]);
            if (i < ip.length - 1) buf.append(".");
        }

        TraceTool.addMethodExitLog(this,
                                   METHOD_NAME,
                                   new Object[] { buf.toString() },
                                   TraceTool.TRACE_LEVEL_COMMON);
        return buf.toString();
    }

    /**
     * get the IP address.
     */
    public int[] getIPAddress() throws Exception {

        String METHOD_NAME = "getIPAddress";
        TraceTool.addMethodEntranceLog(this,
                                       METHOD_NAME,
                                       null,
                                       TraceTool.TRACE_LEVEL_COMMON);

        byte paramByte[] = super.getParamBytes();

        // The result always has four entries, each masked to 0–255.
        int ip[] = new int[4];
        for (int i = 0; i < ip.length; i++) {
            // Bytes 4 through 7 of the parameter bytes are read in order, one per entry.
            ip[i] = paramByte[OFFSET_IP_ADDRESS + i] & 0xFF;
        }

        TraceTool.addMethodExitLog(this,
                                   METHOD_NAME,
                                   new Object[] { ip },
                                   TraceTool.TRACE_LEVEL_COMMON);
        return ip;
    }



    /**
     * get the command parameters, byte array.
     */
    protected static byte[] toParamByte(int ID,
                                        int operation,
                                        InetAddress ipAddress,
                                        int timeout) {

        String METHOD_NAME = "toParamByte";
        TraceTool.addMethodEntranceLog(OrcaCMD_000B.class,
                                       METHOD_NAME,
                                       new Object[] { ID,
                                                      operation,
                                                      ipAddress,
                                                      timeout },
                                       TraceTool.TRACE_LEVEL_COMMON);

        // new byte array
        byte[] bytes = new byte[16];

        // set module ID
        bytes[0] = (byte) (ID & 0xFF);
        // Bytes 1–3 pad the one-byte ID to a four-byte slot. An ID of 258 stores only 0x02 in byte
        // 0.
        bytes[1] = 0;
        bytes[2] = 0;
        bytes[3] = 0;

        // set operation
        bytes[4] = (byte) (operation & 0xFF);
        // Bytes 5–7 pad the one-byte operation the same way.
        bytes[5] = 0;
        bytes[6] = 0;
        bytes[7] = 0;

        // set IP address
        byte[] ip = ipAddress.getAddress();
        // getAddress returns the raw address bytes in network order. Only the first four are
        // copied, which is the length of an IPv4 address.
        bytes[8]    = ip[0];
        bytes[9]  = ip[1];
        bytes[10] = ip[2];
        bytes[11] = ip[3];

        // set timeout
        bytes[12] = (byte) (timeout & 0xFF);
        // The timeout is written little-endian with unsigned shifts. For example, 300 (0x12C)
        // becomes 2C 01 00 00, and -1 becomes FF FF FF FF.
        bytes[13] = (byte) (timeout >>>  8 & 0xFF);
        bytes[14] = (byte) (timeout >>> 16 & 0xFF);
        bytes[15] = (byte) (timeout >>> 24 & 0xFF);

        TraceTool.addMethodExitLog(OrcaCMD_000B.class,
                                   METHOD_NAME,
                                   new Object[] { bytes },
                                   TraceTool.TRACE_LEVEL_COMMON);

        return bytes;
    }

    public void executeCMD_000B() throws ETLException
    {
        String METHOD_NAME = "executeCMD_000B";
        TraceTool.addMethodEntranceLog(OrcaCMD_000B.class,
                                       METHOD_NAME,
                                       null,
                                       TraceTool.TRACE_LEVEL_COMMON);

        // This is the only place in the class where the command is actually executed.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(OrcaCMD_000B.class, METHOD_NAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);
    }

}
