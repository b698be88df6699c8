package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/**
 * This class is a implement class for the RLU Command (0x8031), which takes a list of RLU numbers.
 * <BR>
 */
public class OrcajCMD_8031 extends CMCommand {

    private static final String CMD_CODE = "8031";

    /**
     * Method OrcajCMD_8031
     * <BR>
     * @param ipAddress <B>InetAddress</B>
     * @param rluDelete <B>int[]</B> - RLU numbers
     * @exception ETLException is thrown if the command fails.
     */
    public OrcajCMD_8031(InetAddress ipAddress, int[] rluDelete) throws ETLException {
        // The parameter bytes are empty and the RLU numbers go in the extension parameter.
        // toExParamByte is static because it runs before the constructor body.
        super(ipAddress,Integer.parseInt(CMD_CODE,16),new byte[0],toExParamByte(rluDelete));

        String methodName = "OrcajCMD_8031";
        TraceTool.addMethodEntranceLog(this,methodName,new Object[]{ipAddress,rluDelete},TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this,methodName,null,TraceTool.TRACE_LEVEL_COMMON);
    }

    /*
     * Convert given RLU numbers(int[]) to parameter byte data(byte[]).
     * <pre>
     * The count is written in four bytes, then each RLU number in two bytes (little endian).
     * </pre>
     * @param dluNoList the RLU number list.
     * @return <B>byte[]</B> - converted parameter byte array
     */
    protected static byte[] toExParamByte(int[] dluNoList) throws ETLException {

        String methodName = "toExParamByte";

        TraceTool.addMethodEntranceLog(OrcajCMD_8031.class, methodName, new Object[] {dluNoList}, TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream allData = new ByteArrayOutputStream();

        // The count is written as 4 bytes, little endian. write(int) keeps only the low 8 bits of
        // each shifted value.
        allData.write(dluNoList.length);
        allData.write(dluNoList.length >>>  8);
        allData.write(dluNoList.length >>> 16);
        allData.write(dluNoList.length >>> 24);

        for (int i = 0; i < dluNoList.length; i++) {
            // Each RLU number takes two bytes, and bits above 0xFFFF are dropped. For example, {5,
            // 258} gives 02 00 00 00 05 00 02 01, and n numbers always give 4 + 2n bytes.
            allData.write(dluNoList[i]);
            allData.write(dluNoList[i] >>> 8);
        }

        TraceTool.addMethodExitLog(OrcajCMD_8031.class, methodName, new Object[] {allData.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);

        return allData.toByteArray();
    }

}
