/*
 * Holds, in static fields shared by the whole process, the model of the connected storage system
 * and answers per-model limits from it. setDeviceType must run first. It reads one model byte
 * through CMD_4001 into modelType and another through OrcaCMD_400A into machineType, rejects
 * values outside the known sets, and stores the eco-mode flag. The model-specific getters compare
 * modelType against the ORCA_E constants, while the family checks (isTypeORCA1_Type1 and its
 * siblings) compare machineType against the MODEL_TYPE constants. Before setDeviceType both ints
 * are 0 and the flag is false, so every getter takes its fallback branch; a later call overwrites
 * the values for all callers.
 */
package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.func.CMD_4001;
import com.belnonex.storagesystem.func.OrcaCMD_400A;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public class OrcaDeviceConfig implements InnerCodeDefines, Label {


    /**
     * Returned by getMaxCountHostRsp, which OrcaHostResponseTable uses as the exclusive upper
     * bound when it scans host response entries.
     */
    private static final int MAX_HOST_TABLE_COUNT = 256;


    /**
     * Affinity group limit used when machineType is either ORCA1 family code; the ORCA2 value
     * below is used for every other machineType.
     */
    private static final int MAX_AFFINITY_GROUP_TABLE_NUM_ORCA1 = 256;


    private static final int MAX_AFFINITY_GROUP_TABLE_NUM_ORCA2 = 512;


    /**
     * Fallback OLU limit for any modelType not matched by the three model-specific values below,
     * which covers M900, M1100 and M2100 as well as unknown values.
     */
    private static final int MAX_OLU_COUNT = 16384;


    private static final int MAX_OLU_COUNT_E4000_M300 = 2048;


    private static final int MAX_OLU_COUNT_E4000_M500 = 4096;


    private static final int MAX_OLU_COUNT_E8000_M700 = 3712;


    /**
     * Per-model RLU limits chosen by getMaxCountRlu; M500 and M700 share 420, and M900 and M1100
     * share 1020.
     */
    private static final int MAX_RLU_CNT_E4000_M300 = 120;


    private static final int MAX_RLU_CNT_E4000_M500 = 420;


    private static final int MAX_RLU_CNT_E8000_M700 = 420;


    private static final int MAX_RLU_CNT_E8000_M900 = 1020;


    private static final int MAX_RLU_CNT_E8000_M1100 = 1020;


    private static final int MAX_RLU_CNT_E8000_M2100 = 2760;


    private static final int MAX_OLU_CNT_ONE_RLU = 128;


    /**
     * Both delete limits are 128, so getMaxCountDeleteSlu returns the same value whichever family
     * is detected.
     */
    private static final int MAX_SLU_DELETE_COUNT_ORCA1 = 128;


    private static final int MAX_SLU_DELETE_COUNT_ORCA2 = 128;


    /**
     * modelType holds the CMD_4001 model byte masked to the range 0 to 255, and it is what the
     * ORCA_E constants and getDeviceTypeName compare against. machineType holds the OrcaCMD_400A
     * model byte, masked the same way, and is the only input to the four isType checks.
     */
    private static int modelType;
    private static int machineType;


    /**
     * Family codes matched against machineType; setDeviceType requires machineType to equal one of
     * these four.
     */
    public static final int MODEL_TYPE_ORCA1_TYPE1 = 0x10;


    public static final int MODEL_TYPE_ORCA1_TYPE2 = 0x20;


    public static final int MODEL_TYPE_ORCA2_4CM = 0x30;


    public static final int MODEL_TYPE_ORCA2_8CM = 0x40;


    /**
     * Model codes matched against modelType; setDeviceType requires modelType to equal one of
     * these six. Several of them exceed 0x7F, which is why the stored byte is masked to an
     * unsigned range.
     */
    public static final int ORCA_E4000_M300 = 0x91;


    public static final int ORCA_E4000_M500 = 0xa2;


    public static final int ORCA_E8000_M700 = 0xa1;


    public static final int ORCA_E8000_M900 = 0xb3;


    public static final int ORCA_E8000_M1100 = 0xb1;


    public static final int ORCA_E8000_M2100 = 0xc1;

    
    /**
     * Per-family component maximums, published as public constants; the values differ between the
     * ORCA2 8CM, ORCA2 4CM and ORCA1 groups that follow.
     */
    public static final int MAX_CPSU_ORCA2_8CM = 12;
    

    public static final int MAX_CM_ORCA2_8CM = 8;
    

    public static final int MAX_CA_ORCA2_8CM = 4;
    

    public static final int MAX_MEMORY_ORCA2_8CM = 1;
    

    public static final int MAX_COMPACT_FLASH_ORCA2_8CM = 1;
 

    public static final int MAX_CM_FAN_ORCA2_8CM = 1;
    

    public static final int MAX_FAN_ORCA2_8CM = 6;
    

    public static final int MAX_SVC_ORCA2_8CM = 2;
    

    public static final int MAX_FRT_ORCA2_8CM = 2;

  
    public static final int MAX_BRT_ORCA2_8CM = 8;
   

    public static final int MAX_BCU_ORCA2_8CM = 8;
   

    public static final int MAX_BTU_ORCA2_8CM = 8;
   

    public static final int MAX_CPSU_ORCA2_4CM = 6;
    

    public static final int MAX_CM_ORCA2_4CM = 4;


    public static final int MAX_CA_ORCA2_4CM = 4;


    public static final int MAX_MEMORY_ORCA2_4CM = 1;


    public static final int MAX_COMPACT_FLASH_ORCA2_4CM = 1;


    public static final int MAX_CM_FAN_ORCA2_4CM = 1;


    public static final int MAX_FAN_ORCA2_4CM = 3;


    public static final int MAX_SVC_ORCA2_4CM = 2;


    public static final int MAX_FRT_ORCA2_4CM = 2;


    public static final int MAX_BRT_ORCA2_4CM = 4;


    public static final int MAX_BCU_ORCA2_4CM = 6;


    public static final int MAX_BTU_ORCA2_4CM = 6;


    public static final int MAX_CPSU_ORCA1 = 2;


    public static final int MAX_CM_ORCA1 = 2;


    public static final int MAX_CA_ORCA1 = 2;


    public static final int MAX_MEMORY_ORCA1 = 1;


    public static final int MAX_COMPACT_FLASH_ORCA1 = 1;


    public static final int MAX_CM_FAN_ORCA1 = 0;


    public static final int MAX_FAN_ORCA1 = 2;


    public static final int MAX_SVC_ORCA1 = 0;


    public static final int MAX_FRT_ORCA1 = 0;


    public static final int MAX_BRT_ORCA1 = 0;


    public static final int MAX_BCU_ORCA1 = 3;


    public static final int MAX_BTU_ORCA1 = 3;


    public static final int MAX_SCCB_PCIB_E4000 = 0;


    public static final int MAX_SCCB_PCIB_E8000 = 2;


    /**
     * The last CMD_4001 passed to setDeviceType, kept so getCmd4001 and the error messages can
     * read its product ID.
     */
    private static CMD_4001 cmd4001;


    private static final int MAX_MIGRATION_SESSION_COUNT = 32;


    /**
     * 1024 * 1024 is evaluated in int as 1,048,576 and then widened when multiplied by 16384L,
     * giving 17,179,869,184; without the L suffix the product would overflow int.
     */
    private static final long MAX_MIGRATION_SESSION_SIZE = 1024 * 1024 * 16384L;


    /**
     * Copied from OrcaCMD_400A at the end of a successful setDeviceType; it selects which
     * resolution list getValidCopyTableResolution returns.
     */
    private static boolean isSupportEcoMode;


    /**
     * Allowed copy table resolutions; the second list adds 16 and is used only when eco mode is
     * supported.
     */
    private static final int[] VALID_COPY_TABLE_RESOLUTION_NOT_SUPPORT_16 = { 1, 2, 4, 8 };


    private static final int[] VALID_COPY_TABLE_RESOLUTION_SUPPORT_16 = { 1, 2, 4, 8, 16 };


    /**
     * Bounds for getValidCopyTableSize, which lists every multiple of 8 from this minimum up to
     * the family's maximum.
     */
    private static final int MIN_COPY_TABLE_SIZE = 0;


    private static final int MAX_COPY_TABLE_SIZE_ORCA1 = 136;


    private static final int MAX_COPY_TABLE_SIZE_ORCA2 = 528;

    
    /**
     * Must be called before any other getter. The caller's CMD_4001 supplies modelType, while a
     * new OrcaCMD_400A issued to addr supplies machineType and the eco-mode flag.
     */
    public static void setDeviceType(InetAddress addr, CMD_4001 cmd4001) throws ETLException {
        final String methodName = "setDeviceType";
        TraceTool.addMethodEntranceLog(OrcaDeviceConfig.class, methodName,
                new Object[] { addr, cmd4001 }, TraceTool.TRACE_LEVEL_FUNCTION);
        OrcaDeviceConfig.cmd4001 = cmd4001;
        // If getModelType returns a byte, masking with 0xFF turns, for example, 0xA2 into 162
        // instead of -94, so it can match the ORCA_E constants.
        modelType = OrcaDeviceConfig.cmd4001.getModelType() & 0xFF;
        OrcaCMD_400A cmd400A = new OrcaCMD_400A(addr);
        machineType = cmd400A.getModelType() & 0xFF;
        TraceTool.addTraceLog(OrcaDeviceConfig.class, methodName,
                "---> Model Type<CMD4001>:0x" + MyString.Format("%02X", modelType)
                        + ", Model Type<CMD400A>:0x" + MyString.Format("%02X", machineType),
                TraceTool.TRACE_LEVEL_FUNCTION);
        // Rejects any modelType outside the six ORCA_E codes with error 4002. cmd4001 and
        // modelType are already assigned at this point and keep their new values when this throws.
        if (!((modelType == ORCA_E4000_M300)
                || (modelType == ORCA_E4000_M500)
                || (modelType == ORCA_E8000_M700)
                || (modelType == ORCA_E8000_M900)
                || (modelType == ORCA_E8000_M1100)
                || (modelType == ORCA_E8000_M2100))) {
            // getDeviceTypeName returns "Unknown" here, since it tests the same six codes that
            // just failed.
            throw new ETLException(4002, new Object[] {
                    addr.getHostAddress(), OrcaDeviceConfig.cmd4001.getProductID(), getDeviceTypeName() });
        }
        // This second check is on machineType: the family must be one of the four MODEL_TYPE
        // codes, otherwise error 4003 is thrown.
        if (!(OrcaDeviceConfig.isTypeORCA1_Type1()
                || OrcaDeviceConfig.isTypeORCA1_Type2()
                || OrcaDeviceConfig.isTypeORCA2_4CM()
                || OrcaDeviceConfig.isTypeORCA2_8CM())) {
            throw new ETLException(4003, new Object[] {
                    addr.getHostAddress(), OrcaDeviceConfig.cmd4001.getProductID(), getDeviceTypeName() });
        }
        // Only reached when both checks pass, so the eco-mode flag is left unchanged on either
        // exception.
        isSupportEcoMode = cmd400A.isSupportEcoMode();
        TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    
    /**
     * Returns the masked CMD_4001 value, not machineType.
     */
    public static int getDeviceType() {
        return modelType;
    }

    
    public static CMD_4001 getCmd4001() {
        return cmd4001;
    }

    
    public static boolean isTypeORCA1_Type1() {
        final String methodName = "isTypeORCA1_Type1";
        TraceTool.addMethodEntranceLog(OrcaDeviceConfig.class, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        // Each of the four isType methods is a one-case switch on machineType that logs its entry
        // and its boolean result; all of them return false before setDeviceType, because
        // machineType is then 0.
        switch (machineType) {
        case MODEL_TYPE_ORCA1_TYPE1:
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { Boolean.TRUE },
                    TraceTool.TRACE_LEVEL_COMMON);
            return true;
        default:
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { Boolean.FALSE },
                    TraceTool.TRACE_LEVEL_COMMON);
            return false;
        }
    }

    
    public static boolean isTypeORCA1_Type2() {
        final String methodName = "isTypeORCA1_Type2";
        TraceTool.addMethodEntranceLog(OrcaDeviceConfig.class, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        switch (machineType) {
        case MODEL_TYPE_ORCA1_TYPE2:
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { Boolean.TRUE },
                    TraceTool.TRACE_LEVEL_COMMON);
            return true;
        default:
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { Boolean.FALSE },
                    TraceTool.TRACE_LEVEL_COMMON);
            return false;
        }
    }

    
    public static boolean isTypeORCA2_4CM() {
        final String methodName = "isTypeORCA2_4CM";
        TraceTool.addMethodEntranceLog(OrcaDeviceConfig.class, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        switch (machineType) {
        case MODEL_TYPE_ORCA2_4CM:
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { Boolean.TRUE },
                    TraceTool.TRACE_LEVEL_COMMON);
            return true;
        default:
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { Boolean.FALSE },
                    TraceTool.TRACE_LEVEL_COMMON);
            return false;
        }
    }

    public static boolean isTypeORCA2_8CM() {
        final String methodName = "isTypeORCA2_8CM";
        TraceTool.addMethodEntranceLog(OrcaDeviceConfig.class, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        switch (machineType) {
        case MODEL_TYPE_ORCA2_8CM:
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { Boolean.TRUE },
                    TraceTool.TRACE_LEVEL_COMMON);           
            return true;
        default:
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { Boolean.FALSE },
                    TraceTool.TRACE_LEVEL_COMMON);
            return false;
        }
    }

    
    /**
     * Tests the model codes in turn; M2100 and any other modelType, including 0 before
     * setDeviceType, fall through to 2760.
     */
    public static int getMaxCountRlu() {
        final String methodName = "getMaxCountRlu";
        TraceTool.addMethodEntranceLog(OrcaDeviceConfig.class, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        if (modelType == ORCA_E4000_M300) {
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { new Integer(MAX_RLU_CNT_E4000_M300) },
                    TraceTool.TRACE_LEVEL_COMMON);
            return MAX_RLU_CNT_E4000_M300;
        }
        if (modelType == ORCA_E4000_M500) {
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { new Integer(MAX_RLU_CNT_E4000_M500) },
                    TraceTool.TRACE_LEVEL_COMMON);
            return MAX_RLU_CNT_E4000_M500;
        }
        if (modelType == ORCA_E8000_M700) {
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { new Integer(MAX_RLU_CNT_E8000_M700) },
                    TraceTool.TRACE_LEVEL_COMMON);
            return MAX_RLU_CNT_E8000_M700;
        }
        if (modelType == ORCA_E8000_M900) {
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { new Integer(MAX_RLU_CNT_E8000_M900) },
                    TraceTool.TRACE_LEVEL_COMMON);
            return MAX_RLU_CNT_E8000_M900;
        }
        if (modelType == ORCA_E8000_M1100) {
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { new Integer(MAX_RLU_CNT_E8000_M1100) },
                    TraceTool.TRACE_LEVEL_COMMON);
            return MAX_RLU_CNT_E8000_M1100;
        }
        // Reached for M2100 and for any unmatched modelType.
        TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { new Integer(MAX_RLU_CNT_E8000_M2100) },
                TraceTool.TRACE_LEVEL_COMMON);
        return MAX_RLU_CNT_E8000_M2100;
    }

    
    public static int getMaxCountHostRsp() {
        return MAX_HOST_TABLE_COUNT;
    }

    
    /**
     * Decided by machineType: 256 for either ORCA1 family code and 512 for everything else,
     * including the unset value 0.
     */
    public static int getMaxCountAffinityGroupTableNo() {
        if (isTypeORCA1_Type1() || isTypeORCA1_Type2()) {
            return MAX_AFFINITY_GROUP_TABLE_NUM_ORCA1;
        }
        return MAX_AFFINITY_GROUP_TABLE_NUM_ORCA2;
    }

    
    public static String getDeviceTypeName() {
        final String methodName = "getDeviceTypeName";
        TraceTool.addMethodEntranceLog(OrcaDeviceConfig.class, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        String name;
        // Every supported model maps to an empty name and only an unrecognized modelType yields
        // "Unknown", so callers cannot tell supported models apart by this string.
        switch (modelType) {
        case ORCA_E4000_M300:
        case ORCA_E4000_M500:
        case ORCA_E8000_M700:
        case ORCA_E8000_M900:
        case ORCA_E8000_M1100:
        case ORCA_E8000_M2100:
            name = "";
            break;
        default:
            name = "Unknown";
        }
        TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { name },
                TraceTool.TRACE_LEVEL_COMMON);
        return name;
    }

    
    /**
     * Only E4000 M300 (2048), E4000 M500 (4096) and E8000 M700 (3712) have their own limits; every
     * other modelType gets 16384.
     */
    public static int getMaxCountOlu() {
        final String methodName = "getMaxCountOlu";
        TraceTool.addMethodEntranceLog(OrcaDeviceConfig.class, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        if (modelType == ORCA_E4000_M300) {
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { new Integer(MAX_OLU_COUNT_E4000_M300) },
                    TraceTool.TRACE_LEVEL_COMMON);
            return MAX_OLU_COUNT_E4000_M300;
        }
        if (modelType == ORCA_E4000_M500) {
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { new Integer(MAX_OLU_COUNT_E4000_M500) },
                    TraceTool.TRACE_LEVEL_COMMON);
            return MAX_OLU_COUNT_E4000_M500;
        }
        if (modelType == ORCA_E8000_M700) {
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { new Integer(MAX_OLU_COUNT_E8000_M700) },
                    TraceTool.TRACE_LEVEL_COMMON);
            return MAX_OLU_COUNT_E8000_M700;
        }
        TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { new Integer(MAX_OLU_COUNT) },
                TraceTool.TRACE_LEVEL_COMMON);
        return MAX_OLU_COUNT;
    }

    
    public static int getMaxCountOluInRlu() {
        return MAX_OLU_CNT_ONE_RLU;
    }

    
    public static int getMaxCountDeleteSlu() {
        final String methodName = "getMaxCountDeleteSlu";
        TraceTool.addMethodEntranceLog(OrcaDeviceConfig.class, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        // Branches on the ORCA1 family codes, but both constants are 128, so the result is the
        // same on either path.
        if (isTypeORCA1_Type1() || isTypeORCA1_Type2()) {
            TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { new Integer(MAX_SLU_DELETE_COUNT_ORCA1) },
                    TraceTool.TRACE_LEVEL_COMMON);
            return MAX_SLU_DELETE_COUNT_ORCA1;
        }
        TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { new Integer(MAX_SLU_DELETE_COUNT_ORCA2) },
                TraceTool.TRACE_LEVEL_COMMON);
        return MAX_SLU_DELETE_COUNT_ORCA2;
    }

    
    public static int getMaxCountMigrationSession() {
        return MAX_MIGRATION_SESSION_COUNT;
    }

    
    public static long getMaxSizeMigrationSession() {
        // Passes the 17,179,869,184 value to StxUtility.lbaToMB and returns that result unchanged.
        return StxUtility.lbaToMB(MAX_MIGRATION_SESSION_SIZE);
    }

    
    public static int[] getValidCopyTableResolution() {
        final String methodName = "getValidCopyTableResolution";
        TraceTool.addMethodEntranceLog(OrcaDeviceConfig.class, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        int[] result;
        // Eco-mode support adds 16 as a valid resolution. The array returned is the static
        // constant itself, shared by all callers.
        if (isSupportEcoMode) {
            result = VALID_COPY_TABLE_RESOLUTION_SUPPORT_16;
        } else {
            result = VALID_COPY_TABLE_RESOLUTION_NOT_SUPPORT_16;
        }
        TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { result },
                TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }

    /**
     * Builds a new array on each call, stepping by 8 up to the family maximum.
     */
    public static int[] getValidCopyTableSize() {
        final String methodName = "getValidCopyTableSize";
        TraceTool.addMethodEntranceLog(OrcaDeviceConfig.class, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        int min = MIN_COPY_TABLE_SIZE;
        int max;
        if (isTypeORCA1_Type1() || isTypeORCA1_Type2()) {
            max = MAX_COPY_TABLE_SIZE_ORCA1;
        } else {
            max = MAX_COPY_TABLE_SIZE_ORCA2;
        }
        // The length is (max - min) / 8 + 1. That gives 18 entries (0, 8, ..., 136) for ORCA1 and
        // 67 entries (0, 8, ..., 528) for ORCA2. Both maxima are multiples of 8, so the loop fills
        // every slot exactly.
        final int[] sizeList = new int[(max - min) / 8 + 1];
        int current = min;
        int index = 0;
        // The test is <=, so max itself is the last entry written.
        while (current <= max) {
            sizeList[index] = current;
            current = current + 8;
            index++;
        }
        TraceTool.addMethodExitLog(OrcaDeviceConfig.class, methodName, new Object[] { sizeList },
                TraceTool.TRACE_LEVEL_COMMON);
        return sizeList;
    }

}
