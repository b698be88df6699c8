/*
 * Sends command 0x400A at construction and reads the extended parameter bytes as a capability
 * block: a model type byte at offset 4 and four support-flag bytes at offsets 12 to 15. Each is*
 * method re-reads getExParamBytes, masks the flag byte to 0..255, tests one bit and returns true
 * only when that bit is set. Byte 12 holds RAID6 (0x10), second encryption (0x20), OLUs over 2TB
 * (0x40) and SLU concatenation (0x80). Byte 13 holds soft eco mode (0x10) and thin provisioning
 * (0x40). Byte 14 holds thin-provisioning eco mode (0x01), balancing thin provisioning (0x08) and
 * volume entry guard (0x80), and byte 15 holds SED (0x01) and TPP medium-high capacity (0x04).
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public abstract class OrcaeCMD_400A_Base extends CMCommand {

    private static final String CMD_CODE = "400A";

    /**
     * Offsets into getExParamBytes. The highest one read here is 15, so the buffer must hold at
     * least 16 bytes or the flag-4 readers throw ArrayIndexOutOfBoundsException.
     */
    private static final int OFFSET_VERSION = 0;

    private static final int OFFSET_LEVEL = 1;

    private static final int OFFSET_MODEL_TYPE = 4;

    private static final int OFFSET_DE_TYPE = 5;

    private static final int OFFSET_SUPPORT_FLAG1 = 12;

    private static final int OFFSET_SUPPORT_FLAG2 = 13;

    private static final int OFFSET_SUPPORT_FLAG3 = 14;

    private static final int OFFSET_SUPPORT_FLAG4 = 15;



    /**
     * These indices form a chain from 0 to 3, each one more than the previous. Inserting a new
     * index in the middle shifts every index after it.
     */
    public static final int INDEX_MODEL_TYPE = 0;

    public static final int INDEX_DE_TYPE = INDEX_MODEL_TYPE + 1;

    public static final int INDEX_VERSION = INDEX_DE_TYPE + 1;

    public static final int INDEX_LEVEL = INDEX_VERSION + 1;

    /** Model type : Orca1(Type-1). */
    public static final int MODEL_TYPE_ORCA1_TYPE1        = 0x10;
    /** Model type : Orca1(Type-2). */
    public static final int MODEL_TYPE_ORCA1_TYPE2        = 0x20;
    /** Model type : Orca2(4CM). */
    public static final int MODEL_TYPE_ORCA2_4CM          = 0x30;
    /** Model type : Orca2(8CM). */
    public static final int MODEL_TYPE_ORCA2_8CM          = 0x40;


    /** DE Type : 15DE. */
    public static final int DE_TYPE_15DE         = 0x01;

    public OrcaeCMD_400A_Base(InetAddress destIPAddr) throws ETLException {
        super(destIPAddr, Integer.parseInt(CMD_CODE, 16));
        TraceTool.addMethodEntranceLog(this, "OrcaeCMD_400A_Base", new Object[] {
                (destIPAddr)},
                TraceTool.TRACE_LEVEL_COMMON);
        // Execution happens in the constructor, so any ETLException from executeCMD leaves the
        // constructor and the getters work on the bytes held afterward.
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, "OrcaeCMD_400A_Base", null,
                TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Get model type.
     *
     * @return model type.
     *
     * @throws ETLException
     */
    public int getModelType() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getModelType", null,
                TraceTool.TRACE_LEVEL_COMMON);
        // The unsigned byte is meant for comparison with the MODEL_TYPE_ constants; for example, a
        // stored 0x30 reads as 48, which equals MODEL_TYPE_ORCA2_4CM.
        int retInt = super.getExParamBytes()[OFFSET_MODEL_TYPE] & 0xff;

        TraceTool.addMethodExitLog(this, "getModelType", new Object[] {
                (new Integer(retInt))}, TraceTool.TRACE_LEVEL_COMMON);
        return retInt;
    }


    public boolean isSoftEcoMode() throws ETLException{
        TraceTool.addMethodEntranceLog(this, "isSoftEcoMode", null, TraceTool.TRACE_LEVEL_COMMON);
        boolean retBool = false;
        byte[] tmp = super.getExParamBytes();
        // Bit 0x10 of byte 13. If byte 13 is 0x50, both this method and isSupportThinProvisioning
        // (bit 0x40) return true.
        if ((tmp[OFFSET_SUPPORT_FLAG2] & 0xff & 0x10) != 0){
            retBool = true;
        }
        TraceTool.addMethodExitLog(this, "isSoftEcoMode",
                new Object[] {retBool},TraceTool.TRACE_LEVEL_COMMON);
        return retBool;
    }


    public boolean isSupportRaid6() throws ETLException {

        TraceTool.addMethodEntranceLog(this, "isSupportRaid6", null,
        TraceTool.TRACE_LEVEL_COMMON);

        boolean retRaid6 = false;
        byte[] exParamBytes = super.getExParamBytes();
        // If byte 12 is 0x30, this method and isSupportEncryptionSecond return true, while
        // isSupportOluOver2Tb and isSupportSluConcate return false.
        if ((exParamBytes[OFFSET_SUPPORT_FLAG1] & 0xff & 0x10) != 0) {
            retRaid6 = true;
        }
        TraceTool.addMethodExitLog(this, "isSupportRaid6", new Object[] {
                (retRaid6) }, TraceTool.TRACE_LEVEL_COMMON);
        return retRaid6;

    }

    public boolean isSupportEncryptionSecond() throws ETLException{

        TraceTool.addMethodEntranceLog(this, "isSupportEncryptionSecond", null,
                TraceTool.TRACE_LEVEL_COMMON);

        boolean bRet = false;
        byte[] exParamBytes = super.getExParamBytes();
        // Bit 0x20 of the same byte 12 that isSupportRaid6 tests at 0x10.
        if ((exParamBytes[OFFSET_SUPPORT_FLAG1] & 0xff & 0x20) != 0) {
            bRet = true;
        }
        TraceTool.addMethodExitLog(this, "isSupportEncryptionSecond", new Object[] {
                (bRet) }, TraceTool.TRACE_LEVEL_COMMON);
        return bRet;

    }

    /**
     * Is support SLU concatenation.
     * @return result(true:Support SLU concatenation, false:No support)
     * @throws ETLException
     */
    public boolean isSupportSluConcate() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "isSupportSluConcate", null,
                TraceTool.TRACE_LEVEL_COMMON);
        boolean bRet = false;
        byte[] exParamBytes = super.getExParamBytes();
        // Bit 0x80 is the highest bit of byte 12; it is tested after widening to int and masking,
        // so a stored 0x80 reads as 128.
        if ((exParamBytes[OFFSET_SUPPORT_FLAG1] & 0xff & 0x80) != 0) {
            bRet = true;
        }
        TraceTool.addMethodExitLog(this, "isSupportSluConcate", new Object[] {
                (bRet) }, TraceTool.TRACE_LEVEL_COMMON);
        return bRet;
    }

    /**
     * Is support OLUs over 2TB
     *
     * @return Returns true if this Orca supports OLUs over 2TB.
     * @throws ETLException
     */
    public boolean isSupportOluOver2Tb() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "isSupportOluOver2Tb", null,
                TraceTool.TRACE_LEVEL_COMMON);
        boolean bRet = false;
        byte[] exParamBytes = super.getExParamBytes();
        // Bit 0x40 of byte 12.
        if ((exParamBytes[OFFSET_SUPPORT_FLAG1] & 0xff & 0x40) != 0) {
            bRet = true;
        }
        TraceTool.addMethodExitLog(this, "isSupportOluOver2Tb", new Object[] {
                (bRet) }, TraceTool.TRACE_LEVEL_COMMON);
        return bRet;
    }


    /**
     * Is support thin provisioning.
     * @return result(true:Support thin provisioning, false:No support)
     * @throws ETLException
     */
    public boolean isSupportThinProvisioning() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "isSupportThinProvisioning", null,
                TraceTool.TRACE_LEVEL_COMMON);

        boolean bRet = false;
        byte[] exParamBytes = super.getExParamBytes();
        // Bit 0x40 of byte 13, the same byte that isSoftEcoMode tests at 0x10.
        if ((exParamBytes[OFFSET_SUPPORT_FLAG2] & 0xff & 0x40) != 0) {
            bRet = true;
        }
        TraceTool.addMethodExitLog(this, "isSupportThinProvisioning", new Object[] {
                (bRet) }, TraceTool.TRACE_LEVEL_COMMON);
        return bRet;
    }

    public boolean isSupportThinProvisioningEcoMode() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "isSupportThinProvisioningEcoMode", null,
                TraceTool.TRACE_LEVEL_COMMON);

        boolean isSupportTPPEcoMode = false;

        byte[] allParamList = super.getExParamBytes();

        // The 0xff mask is needed for the comparison that follows: without it, a stored 0xFF would
        // read as -1 and would never equal 0xff.
        int tmpValue = (allParamList[OFFSET_SUPPORT_FLAG3] & 0xff);
        // A flag byte of 0xff counts as no support here, so 0xff returns false even though bit
        // 0x01 is set, while 0x09 returns true.
        if(tmpValue != 0xff){
            if ((tmpValue & 0x01) != 0) {
                isSupportTPPEcoMode = true;
            }
        }

        TraceTool.addMethodExitLog(this, "isSupportThinProvisioningEcoMode", new Object[] {
                isSupportTPPEcoMode }, TraceTool.TRACE_LEVEL_COMMON);

        return isSupportTPPEcoMode;
    }

    public boolean isSupportVolumeEntryGuard() throws ETLException{
        TraceTool.addMethodEntranceLog(this, "isSupportVolumeEntryGuard", null,
                TraceTool.TRACE_LEVEL_COMMON);

        boolean isSupportVolumeEntryGuard = false;

        byte[] allParamList = super.getExParamBytes();

        int flag3 = (allParamList[OFFSET_SUPPORT_FLAG3] & 0xff);
        // This method has no 0xff check, so a byte 14 value of 0xff makes it return true, unlike
        // isSupportThinProvisioningEcoMode.
        if ((flag3 & 0x80) != 0){
            isSupportVolumeEntryGuard = true;
        }

        TraceTool.addMethodExitLog(this, "isSupportVolumeEntryGuard", new Object[] {
                isSupportVolumeEntryGuard }, TraceTool.TRACE_LEVEL_COMMON);

        return isSupportVolumeEntryGuard;
    }

    public boolean isSupportSED() throws ETLException{
        TraceTool.addMethodEntranceLog(this, "isSupportSED", null,
                TraceTool.TRACE_LEVEL_COMMON);

        boolean isSupportSED = false;

        byte[] allParamList = super.getExParamBytes();

        int flag4 = (allParamList[OFFSET_SUPPORT_FLAG4] & 0xff);
        // Bit 0x01 of byte 15.
        if ((flag4 & 0x01) != 0){
            isSupportSED = true;
        }

        TraceTool.addMethodExitLog(this, "isSupportSED", new Object[] {
                isSupportSED }, TraceTool.TRACE_LEVEL_COMMON);

        return isSupportSED;
    }

    public boolean isSupportTPPMediumHighCapacity() throws ETLException{
        TraceTool.addMethodEntranceLog(this, "isSupportTPPMediumHighCapacity", null,
                TraceTool.TRACE_LEVEL_COMMON);

        boolean isSupportTPPMediumHighCapacity = false;

        byte[] allParamList = super.getExParamBytes();

        int flag4 = (allParamList[OFFSET_SUPPORT_FLAG4] & 0xff);
        // Bit 0x04 of byte 15. If byte 15 is 0x05, both this method and isSupportSED return true.
        if ((flag4 & 0x04) != 0){
            isSupportTPPMediumHighCapacity = true;
        }

        TraceTool.addMethodExitLog(
                this,
                "isSupportTPPMediumHighCapacity",
                new Object[] { isSupportTPPMediumHighCapacity },
                TraceTool.TRACE_LEVEL_COMMON);

        return isSupportTPPMediumHighCapacity;
    }

    /**
     * Is support balancing thin provisioning.
     * @return result(true:Support balancing thin provisioning, false:No support)
     * @throws ETLException
     */
    public boolean isSupportBalancingThinProvisioning() throws ETLException {
        TraceTool.addMethodEntranceLog(this,
                "isSupportBalancingThinProvisioning", null,
                TraceTool.TRACE_LEVEL_COMMON);

        boolean result = false;

        byte[] allParamList = super.getExParamBytes();

        int flag3 = (allParamList[OFFSET_SUPPORT_FLAG3] & 0xff);
        // Bit 0x08 of byte 14. For example, 0x89 sets this bit together with the thin-provisioning
        // eco mode and volume entry guard bits, so all three methods return true.
        if ((flag3 & 0x08) != 0) {
            result = true;
        }

        TraceTool.addMethodExitLog(
                this,
                "isSupportBalancingThinProvisioning",
                new Object[] { result },
                TraceTool.TRACE_LEVEL_COMMON);

        return result;
    }

}
