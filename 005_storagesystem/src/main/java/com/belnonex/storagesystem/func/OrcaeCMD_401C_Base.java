/*
 * Sends command 0x401C for a chosen CM number when the object is constructed, then decodes the
 * reply buffer into an int array for each of 8 fixed-size records. The constructor builds 4
 * parameter bytes with toParamByte, passes them to the CMCommand superclass and calls executeCMD.
 * getCMInfo reads one 180-byte record from getExParamBytes by assembling little-endian bytes by
 * hand. getCMInfoList collects all 8 records in index order.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

public abstract class OrcaeCMD_401C_Base extends CMCommand {
    private static final String CMD_CODE = "401C";
    
    /**
     * Records start at the very beginning of the reply with no lead-in, so record n begins at byte
     * 180 * n.
     */
    private static final int SIZE_CM_INFO = 180;
    
    /**
     * getCMInfoList always reads this many records. The last field read is at byte 180 * 7 + 15 =
     * 1275, so the reply must be at least 1276 bytes long.
     */
    private static final int COUNT_CM_INFO = 8;
    
    private static final int OFFSET_CM_ITEM_ID = 0;
    
    private static final int OFFSET_CPU_RAW_STATUS_0 = 4;
    
    private static final int OFFSET_CPU_RAW_STATUS_1 = 6;
    
    private static final int OFFSET_CPU_FACTOR_CODE_0 = 8;
    
    private static final int OFFSET_CPU_FACTOR_CODE_1 = 10;
    
    private static final int OFFSET_CM_MODULE_TYPE = 12;
    
    private static final int OFFSET_CM_REAL_TYPE = 14;
    
    
    /**
     * These index the int array from getCMInfo. The array order differs from the byte layout: CPU
     * 1 raw status at offset 6 goes to index 3, and CPU 0 factor code at offset 8 goes to index 2.
     */
    public static final int INDEX_CM_ITEM_ID = 0;
    
    public static final int INDEX_CPU_RAW_STATUS_0 = 1;
    
    public static final int INDEX_CPU_FACTOR_CODE_0 = 2;
    
    public static final int INDEX_CPU_RAW_STATUS_1 = 3;
    
    public static final int INDEX_CPU_FACTOR_CODE_1 = 4;
    
    public static final int INDEX_CM_MODULE_TYPE = 5;
    
    public static final int INDEX_CM_REAL_TYPE = 6;
    
    public static final int INDEX_CM_SERIAL_NUMBER = 7;
    
    public static final int INDEX_CM_HARDWARE_VERSION = 8;
    
    public static final int INDEX_CM_ACTIVE_EC = 9;
    
    public static final int INDEX_CM_NEXT_EC = 10;
    
    public static final int INDEX_CM_FIRMWARE_VERSION_EC1 = 11;
    
    public static final int INDEX_CM_FIRMWARE_VERSION_EC2 = 12;
    
    public static final int INDEX_BIOS_INFO = 13;
    
    public static final int INDEX_SMC_MMC_INFO = 14;
    
    public static final int INDEX_DMA_NP_INFO = 15;
    
    public static final int INDEX_DMA_SP_INFO = 16;
    
    public static final int INDEX_INSTALLED_MEMORY_SIZE = 17;
    
    public static final int INDEX_CPU_INFORMATION_0 = 18;
    
    public static final int INDEX_CPU_INFORMATION_1 = 19;
    
    public static final int INDEX_DI_PORT_INFO = 20;
    
    public static final int INDEX_BIOS_ACTIVE_EC = 0;
    
    public static final int INDEX_BIOS_NEXT_EC = 1;
    
    public static final int INDEX_BIOS_FIRMWARE_VERSION_EC1 = 2;
    
    public static final int INDEX_BIOS_FIRMWARE_VERSION_EC2 = 3;
    
    public static final int INDEX_SMC_MMC_RAW_STATUS = 0;
    
    public static final int INDEX_SMC_MMC_FACTOR_CODE = 1;
    
    public static final int INDEX_SMC_MMC_ACTIVE_EC = 2;
    
    public static final int INDEX_SMC_MMC_NEXT_EC = 3;
    
    public static final int INDEX_SMC_MMC_FIRMWARE_VERSION_EC1 = 4;
    
    public static final int INDEX_SMC_MMC_FIRMWARE_VERSION_EC2 = 5;
    
    public static final int INDEX_DMA_NP_NO = 0;
    
    public static final int INDEX_DMA_NP_RAW_STATUS = 1;
    
    public static final int INDEX_DMA_NP_FACTOR_CODE = 2;
    
    public static final int INDEX_DMA_SP_NO = 0;
    
    public static final int INDEX_DMA_SP_RAW_STATUS = 1;
    
    public static final int INDEX_DMA_SP_FACTOR_CODE = 2;
    
    public static final int INDEX_DI_PORT_NO = 0;
    
    public static final int INDEX_DI_PORT_FACTOR_CODE = 1;
    
    public static final int INDEX_DI_PORT_RAW_STATUS = 2;
    
    /**
     * Uses CM number 0 when none is given.
     */
    public OrcaeCMD_401C_Base(final InetAddress address) throws ETLException {
        this(address, 0);
    }
    
    public OrcaeCMD_401C_Base(final InetAddress address, final int cmNo) throws ETLException {
        super(address, Integer.parseInt(CMD_CODE, 16), toParamByte(cmNo));
        
        final String methodName = "OrcaeCMD_401C_Base";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { address, new Integer(cmNo), },
            TraceTool.TRACE_LEVEL_COMMON);
        
        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /**
     * Builds a list of 8 int arrays, where list position equals cmIndex. The initial capacity of 0
     * just lets the list grow.
     */
    public ArrayList getCMInfoList() throws ETLException {
        final String methodName = "getCMInfoList";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        final ArrayList result = new ArrayList(0);
        for (int i = 0; i < COUNT_CM_INFO; i++) {
            result.add(this.getCMInfo(i));
        }
        
        TraceTool.addMethodExitLog(this, methodName, new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }
    
    /**
     * Rejects cmIndex outside 0..7 with ETLException 9032 before touching the buffer. It then
     * reads the item ID as 4 bytes and six 2-byte fields from the record at 180 * cmIndex.
     */
    public int[] getCMInfo(final int cmIndex) throws ETLException {
        final String methodName = "getCMInfo";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(cmIndex) }, TraceTool.TRACE_LEVEL_COMMON);
        
        if (0 > cmIndex || COUNT_CM_INFO <= cmIndex) {
            throw new ETLException(9032, new Object[] { "Invalid array's index: CM Info (" + cmIndex + ")",
                methodName });
        }
        
        final byte[] exParamBytes = super.getExParamBytes();
        
        // Length 7 covers INDEX_CM_ITEM_ID through INDEX_CM_REAL_TYPE.
        final int[] result = new int[7];
        final int cmItemId = OFFSET_CM_ITEM_ID + (SIZE_CM_INFO * cmIndex);
        // The low byte comes first. For cmIndex 1 the bytes are read from 180-183, and bytes 01 02
        // 00 00 give 0x0201 = 513. If the top bit of byte 183 is set, the int is negative.
        result[INDEX_CM_ITEM_ID] = (exParamBytes[cmItemId + 3] & 0xFF) << 24 | (exParamBytes[cmItemId + 2] & 0xFF) << 16
            | (exParamBytes[cmItemId + 1] & 0xFF) << 8 | (exParamBytes[cmItemId + 0] & 0xFF) << 0;
        
        final int cpu0RawStatus = OFFSET_CPU_RAW_STATUS_0 + (SIZE_CM_INFO * cmIndex);
        // Each 2-byte field is masked per byte, so it yields 0..65535 and is never negative.
        result[INDEX_CPU_RAW_STATUS_0] = (exParamBytes[cpu0RawStatus + 1] & 0xFF) << 8 | (exParamBytes[cpu0RawStatus + 0] & 0xFF) << 0;
        final int cpu1RawStatus = OFFSET_CPU_RAW_STATUS_1 + (SIZE_CM_INFO * cmIndex);
        result[INDEX_CPU_RAW_STATUS_1] = (exParamBytes[cpu1RawStatus + 1] & 0xFF) << 8 | (exParamBytes[cpu1RawStatus + 0] & 0xFF) << 0;
        
        final int cpu0FactorCode = OFFSET_CPU_FACTOR_CODE_0 + (SIZE_CM_INFO * cmIndex);
        result[INDEX_CPU_FACTOR_CODE_0] = (exParamBytes[cpu0FactorCode + 1] & 0xFF) << 8 | (exParamBytes[cpu0FactorCode + 0] & 0xFF) << 0;
        final int cpu1FactorCode = OFFSET_CPU_FACTOR_CODE_1 + (SIZE_CM_INFO * cmIndex);
        result[INDEX_CPU_FACTOR_CODE_1] = (exParamBytes[cpu1FactorCode + 1] & 0xFF) << 8 | (exParamBytes[cpu1FactorCode + 0] & 0xFF) << 0;
        
        final int moduleType = OFFSET_CM_MODULE_TYPE + (SIZE_CM_INFO * cmIndex);
        result[INDEX_CM_MODULE_TYPE] = (exParamBytes[moduleType + 1] & 0xFF) << 8 | (exParamBytes[moduleType + 0] & 0xFF) << 0;
        
        final int realType = OFFSET_CM_REAL_TYPE + (SIZE_CM_INFO * cmIndex);
        result[INDEX_CM_REAL_TYPE] = (exParamBytes[realType + 1] & 0xFF) << 8 | (exParamBytes[realType + 0] & 0xFF) << 0;
        
        
        TraceTool.addMethodExitLog(this, methodName, new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }
    
    /**
     * Produces 4 bytes: the low 8 bits of cmNo followed by three zeros. A cmNo of 257 would
     * therefore be sent as 01 00 00 00, the same as cmNo 1.
     */
    protected static byte[] toParamByte(final int cmNo) {
        final String methodName = "toParamByte";
        TraceTool.addMethodEntranceLog(OrcaeCMD_401C_Base.class, methodName, new Object[] { new Integer(cmNo) },
            TraceTool.TRACE_LEVEL_COMMON);
        
        final byte[] paramByte = new byte[4];
        paramByte[0] = (byte) (cmNo & 0xFF);
        paramByte[1] = (byte) 0x00;
        paramByte[2] = (byte) 0x00;
        paramByte[3] = (byte) 0x00;
        
        TraceTool.addMethodExitLog(OrcaeCMD_401C_Base.class, methodName, new Object[] { paramByte }, TraceTool.TRACE_LEVEL_COMMON);
        return paramByte;
    }
}
