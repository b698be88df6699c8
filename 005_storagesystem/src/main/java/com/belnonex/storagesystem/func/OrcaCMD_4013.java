/*
 * Issues command code 4013, parsed as hex to 16403, through the inherited CMCommand base when an
 * instance is constructed, then decodes the returned extended parameter bytes into nested lists.
 * Those bytes hold a 4-byte little-endian DE count, followed by one 1044-byte record per DE. Each
 * record has a header, 30 PLU entries of 32 bytes, 2 PBC entries of 24 bytes each carrying 4 port
 * entries, 2 DPSU entries of 8 bytes, then fan and temperature fields. getDEInfoList drives
 * getDEInfo, which calls the PLU, PBC, port and DPSU readers in that order. The static getDEID
 * then searches the list it produces.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

public class OrcaCMD_4013
extends CMCommand {

    private static final String CMD_CODE = "4013";
    /**
     * Offsets of the top-level layout; the DE records start right after the 4-byte count, so DE n
     * begins at 4 + n * 1044.
     */
    private static final int OFFSET_DE_COUNT = 0;
    private static final int OFFSET_DE_INFO = 4;
    /**
     * Offsets within one DE record: PLU entries occupy 8..967 (30 * 32 = 960), PBC entries
     * 968..1015 (2 * 24), DPSU entries 1016..1031 (2 * 8), then fan fields and the two temperature
     * bytes at 1040 and 1041.
     */
    private static final int OFFSET_DE_ITEMID = 0;
    private static final int OFFSET_DE_ID = 4;
    private static final int OFFSET_DE_TYPE = 5;
    private static final int OFFSET_DE_INTEG_STATUS = 6;
    private static final int OFFSET_DE_PLU_INFO = 8;
    private static final int OFFSET_DE_PBC_INFO = 968;
    private static final int OFFSET_DE_DPSU_INFO = 1016;
    private static final int OFFSET_DE_FAN_ITEM_ID = 1032;
    private static final int OFFSET_DE_FAN_RAW_STATUS = 1036;
    private static final int OFFSET_DE_FAN_ROUND_STATUS = 1038;
    private static final int OFFSET_DE_INSIDE_TEMP = 1040;
    private static final int OFFSET_DE_OUTSIDE_TEMP = 1041;
    /**
     * Offsets within one 32-byte PLU entry; bytes 11 and 13 lie between fields and are not read.
     */
    private static final int OFFSET_DISK_ITEMID = 0;
    private static final int OFFSET_PLU_NO = 4;
    private static final int OFFSET_DISK_SLOT_NO = 6;
    private static final int OFFSET_DISK_TYPE = 7;
    private static final int OFFSET_DISK_RAW_STATUS = 8;
    private static final int OFFSET_DISK_ROUND_STATUS = 10;
    private static final int OFFSET_USAGE = 12;
    private static final int OFFSET_RLUN = 14;
    private static final int OFFSET_REVISION = 16;
    private static final int OFFSET_WWN = 20;
    private static final int OFFSET_LBA_COUNT = 28;
    /**
     * Offsets within one 24-byte PBC entry, whose four 4-byte port entries fill bytes 8..23.
     */
    private static final int OFFSET_PBC_ITEM_ID = 0;
    private static final int OFFSET_PBC_RAW_STATUS = 4;
    private static final int OFFSET_PBC_ROUND_STATUS = 6;
    private static final int OFFSET_PBC_INTEG_STATUS = 7;
    private static final int OFFSET_PBC_PORT_INFO = 8;
    private static final int OFFSET_PORT_RAW_STATUS = 0;
    private static final int OFFSET_PORT_ROUND_STATUS = 2;
    private static final int OFFSET_DPSU_ITEM_ID = 0;
    private static final int OFFSET_DPSU_RAW_STATUS = 4;
    private static final int OFFSET_DPSU_ROUND_STATUS = 6;
    /**
     * Positions of values in the list returned by getDEInfo; the add calls there follow exactly
     * this order.
     */
    public static final int INDEX_DE_ITEMID = 0;
    public static final int INDEX_DE_ID = 1;
    public static final int INDEX_DE_TYPE = 2;
    public static final int INDEX_DE_INTEG_STATUS = 3;
    public static final int INDEX_DE_PLU_INFO = 4;
    public static final int INDEX_DE_PBC_INFO = 5;
    public static final int INDEX_DE_DPSU_INFO = 6;
    public static final int INDEX_DE_FAN_ITEM_ID = 7;
    public static final int INDEX_DE_FAN_RAW_STATUS = 8;
    public static final int INDEX_DE_FAN_ROUND_STATUS = 9;
    public static final int INDEX_DE_INSIDE_TEMP = 10;
    public static final int INDEX_DE_OUTSIDE_TEMP = 11;
    /**
     * Positions of values in the list returned by getPLUInfo, matching its add order from item ID
     * through LBA count.
     */
    public static final int INDEX_DISK_ITEMID = 0;
    public static final int INDEX_PLU_NO = 1;
    public static final int INDEX_DISK_SLOT_NO = 2;
    public static final int INDEX_DISK_TYPE = 3;
    public static final int INDEX_DISK_RAW_STATUS = 4;
    public static final int INDEX_DISK_ROUND_STATUS = 5;
    public static final int INDEX_USAGE = 6;
    public static final int INDEX_RLUN = 7;
    public static final int INDEX_REVISION = 8;
    public static final int INDEX_WWN = 9;
    public static final int INDEX_LBA_COUNT = 10;
    /**
     * Positions in a PBC list, and in each int[2] port entry inside its port list.
     */
    public static final int INDEX_PBC_ITEMID = 0;
    public static final int INDEX_PBC_RAW_STATUS = 1;
    public static final int INDEX_PBC_ROUND_STATUS = 2;
    public static final int INDEX_PBC_INTEG_STATUS = 3;
    public static final int INDEX_PBC_PORT_INFO = 4;
    public static final int INDEX_PBC_PORT_RAW_STATUS = 0;
    public static final int INDEX_PBC_PORT_ROUND_STATUS = 1;
    /**
     * Positions in each int[3] returned by getDPSUInfo.
     */
    public static final int INDEX_DPSU_ITEMID = 0;
    public static final int INDEX_DPSU_RAW_STATUS = 1;
    public static final int INDEX_DPSU_ROUND_STATUS = 2;
    private static final int SIZE_DE_INFO = 1044;
    private static final int SIZE_PLU_INFO = 32;
    private static final int COUNT_PLU_INFO = 30;
    private static final int SIZE_PBC_INFO = 24;
    private static final int COUNT_PBC_INFO = 2;
    private static final int SIZE_PBC_PORT_INFO = 4;
    private static final int COUNT_PBC_PORT_INFO = 4;
    /**
     * Length of the int[] built per PBC port, raw status then round status.
     */
    public static final int ELEMENT_NUMBER_PBC_PORT_INFO = 2;
    private static final int SIZE_DPSU_INFO = 8;
    private static final int COUNT_DPSU_INFO = 2;
    /**
     * Length of the int[] built per DPSU, item ID, raw status and round status.
     */
    public static final int ELEMENT_NUMBER_DPSU_INFO = 3;
    private static final int LENGTH_INTEG_STATUS = 1;
    private static final int LENGTH_ROUND_STATUS = 1;
    private static final int LENGTH_RAW_STATUS = 2;
    private static final int LENGTH_ITEM_ID = 4;
    private static final int LENGTH_INSIDE_TEMP = 1;
    private static final int LENGTH_OUTSIDE_TEMP = 1;
    private static final int LENGTH_LBA_COUNT = 4;
    /**
     * Round status value that getDEID treats as an empty PLU slot and skips.
     */
    public static final int CMM_RND_STS_EMPTY = 16;

    public OrcaCMD_4013(InetAddress inetAddress)
    throws ETLException {
        // Delegates with parameter 0, so the command has already been executed before the entrance
        // log below is written.
        this(inetAddress, 0);
        String methodName = "OrcaCMD_4013";
        TraceTool.addMethodEntranceLog((Object)this, methodName, new Object[]{inetAddress}, TraceTool.TRACE_LEVEL_COMMON);
        TraceTool.addMethodExitLog((Object)this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    public OrcaCMD_4013(InetAddress inetAddress, int paramValue)
    throws ETLException {
        // The parameter block comes from toParamByte with paramValue in the first byte and zero in
        // the second word.
        super(inetAddress, Integer.parseInt("4013", 16), OrcaCMD_4013.toParamByte(paramValue, 0));
        String methodName = "OrcaCMD_4013";
        TraceTool.addMethodEntranceLog((Object)this, methodName, new Object[]{inetAddress, new Integer(paramValue)}, TraceTool.TRACE_LEVEL_COMMON);
        // Must run before any getter, since every getter reads the extended parameter bytes left
        // by this call.
        this.executeCMD("4013");
        TraceTool.addMethodExitLog((Object)this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    public int getDECount()
    throws ETLException {
        String methodName = "getDECount";
        TraceTool.addMethodEntranceLog((Object)this, methodName, (Object[])null, TraceTool.TRACE_LEVEL_COMMON);
        byte[] exParamBytes = super.getExParamBytes();
        // Assembles bytes 0..3 little-endian; for bytes 02 00 00 00 the result is 2, and a set top
        // bit in byte 3 would give a negative count.
        int deCount = (exParamBytes[3] & 255) << 24 | (exParamBytes[2] & 255) << 16 | (exParamBytes[1] & 255) << 8 | (exParamBytes[0] & 255) << 0;
        TraceTool.addMethodExitLog((Object)this, methodName, new Object[]{new Integer(deCount)}, TraceTool.TRACE_LEVEL_COMMON);
        return deCount;
    }

    public ArrayList getDEInfoList()
    throws ETLException {
        String methodName = "getDEInfoList";
        TraceTool.addMethodEntranceLog((Object)this, methodName, (Object[])null, TraceTool.TRACE_LEVEL_COMMON);
        ArrayList<ArrayList> deInfoList = new ArrayList<ArrayList>(0);
        // The count is re-read on every iteration; a count of 0 or less yields an empty list.
        for (int i = 0; i < this.getDECount(); ++i) {
            deInfoList.add(this.getDEInfo(i));
        }
        TraceTool.addMethodExitLog((Object)this, methodName, new Object[]{deInfoList}, TraceTool.TRACE_LEVEL_COMMON);
        return deInfoList;
    }

    public ArrayList getDEInfo(int deIndex)
    throws ETLException {
        String methodName = "getDEInfo";
        TraceTool.addMethodEntranceLog((Object)this, methodName, new Object[]{new Integer(deIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        ArrayList<Object> deInfo = new ArrayList<Object>(0);
        byte[] exParamBytes = super.getExParamBytes();
        // Rejects indices outside 0..count-1 with error 9032 before any byte is read.
        if (deIndex < 0 || deIndex >= this.getDECount()) {
            throw new ETLException(9032, new Object[]{"Invalid Array Index DE", methodName});
        }
        // Start of this DE's record; for deIndex 2 it is 4 + 2 * 1044 = 2092.
        int deOffset = 4 + deIndex * 1044;
        // Little-endian 32-bit item ID from the first four bytes of the record.
        int itemId = (exParamBytes[deOffset + 0 + 0 + 3] & 255) << 24 | (exParamBytes[deOffset + 0 + 0 + 2] & 255) << 16 | (exParamBytes[deOffset + 0 + 0 + 1] & 255) << 8 | (exParamBytes[deOffset + 0 + 0 + 0] & 255) << 0;
        deInfo.add(new Integer(itemId));
        // Single-byte fields are masked with 255 so values 128..255 stay positive instead of
        // sign-extending.
        int deId = exParamBytes[deOffset + 0 + 4] & 255;
        deInfo.add(new Integer(deId));
        int deType = exParamBytes[deOffset + 0 + 5] & 255;
        deInfo.add(new Integer(deType));
        int integStatus = exParamBytes[deOffset + 0 + 6] & 255;
        deInfo.add(new Integer(integStatus));
        ArrayList<ArrayList> pluInfoList = new ArrayList<ArrayList>(0);
        // All 30 PLU slots are read regardless of content; empty slots are recognised later by
        // their round status.
        for (int i = 0; i < 30; ++i) {
            pluInfoList.add(this.getPLUInfo(deIndex, i));
        }
        deInfo.add(pluInfoList);
        ArrayList<ArrayList> pbcInfoList = new ArrayList<ArrayList>(0);
        // The private PBC and DPSU readers do not check their indices, so only the fixed counts 2
        // and 2 are passed here.
        for (int i = 0; i < 2; ++i) {
            pbcInfoList.add(this.getPBCInfo(deIndex, i));
        }
        deInfo.add(pbcInfoList);
        ArrayList<int[]> dpsuInfoList = new ArrayList<int[]>(0);
        for (int i = 0; i < 2; ++i) {
            dpsuInfoList.add(this.getDPSUInfo(deIndex, i));
        }
        deInfo.add(dpsuInfoList);
        // Fan and temperature fields follow the DPSU block; for deIndex 0 the fan item ID starts
        // at 4 + 1032 = 1036.
        int fanItemId = Endian.convertLittleEndianToInt(exParamBytes, deOffset + 1032, 4);
        deInfo.add(new Integer(fanItemId));
        int fanRawStatus = Endian.convertLittleEndianToInt(exParamBytes, deOffset + 1036, 2);
        deInfo.add(new Integer(fanRawStatus));
        int fanRoundStatus = Endian.convertLittleEndianToInt(exParamBytes, deOffset + 1038, 1);
        deInfo.add(new Integer(fanRoundStatus));
        int insideTemp = Endian.convertLittleEndianToInt(exParamBytes, deOffset + 1040, 1);
        deInfo.add(new Integer(insideTemp));
        int outsideTemp = Endian.convertLittleEndianToInt(exParamBytes, deOffset + 1041, 1);
        deInfo.add(new Integer(outsideTemp));
        TraceTool.addMethodExitLog((Object)this, methodName, new Object[]{deInfo}, TraceTool.TRACE_LEVEL_COMMON);
        // The list holds 12 values in INDEX_DE order: four Integers, three nested lists, then five
        // Integers.
        return deInfo;
    }

    public ArrayList getPLUInfo(int deIndex, int pluIndex)
    throws ETLException {
        String methodName = "getPLUInfo";
        TraceTool.addMethodEntranceLog((Object)this, methodName, new Object[]{new Integer(deIndex), new Integer(pluIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        ArrayList<Object> pluInfo = new ArrayList<Object>(0);
        byte[] exParamBytes = super.getExParamBytes();
        // Both indices are validated here, because this method is public and may be called
        // directly rather than through getDEInfo.
        if (deIndex < 0 || deIndex >= this.getDECount()) {
            throw new ETLException(9032, new Object[]{"Invalid Array Index DE", methodName});
        }
        if (pluIndex < 0 || pluIndex >= 30) {
            throw new ETLException(9032, new Object[]{"Invalid Array Index PLU", methodName});
        }
        // For deIndex 1 and pluIndex 2 the entry starts at 4 + 1044 + 8 + 2 * 32 = 1120.
        int pluOffset = 4 + deIndex * 1044 + 8 + pluIndex * 32;
        int diskItemId = (exParamBytes[pluOffset + 0 + 0 + 3] & 255) << 24 | (exParamBytes[pluOffset + 0 + 0 + 2] & 255) << 16 | (exParamBytes[pluOffset + 0 + 0 + 1] & 255) << 8 | (exParamBytes[pluOffset + 0 + 0 + 0] & 255) << 0;
        pluInfo.add(new Integer(diskItemId));
        // Two-byte little-endian PLU number; getDEID matches against this value.
        int pluNo = (exParamBytes[pluOffset + 4 + 1] & 255) << 8 | (exParamBytes[pluOffset + 4 + 0] & 255) << 0;
        pluInfo.add(new Integer(pluNo));
        int slotNo = exParamBytes[pluOffset + 6] & 255;
        pluInfo.add(new Integer(slotNo));
        int diskType = exParamBytes[pluOffset + 7] & 255;
        pluInfo.add(new Integer(diskType));
        // Raw status is 16 bits at entry bytes 8..9, while the round status is only the single
        // byte at 10.
        int rawStatus = (exParamBytes[pluOffset + 8 + 1] & 255) << 8 | (exParamBytes[pluOffset + 8 + 0] & 255) << 0;
        pluInfo.add(new Integer(rawStatus));
        int roundStatus = exParamBytes[pluOffset + 10] & 255;
        pluInfo.add(new Integer(roundStatus));
        int usage = exParamBytes[pluOffset + 12] & 255;
        pluInfo.add(new Integer(usage));
        int rlun = (exParamBytes[pluOffset + 14 + 1] & 255) << 8 | (exParamBytes[pluOffset + 14 + 0] & 255) << 0;
        pluInfo.add(new Integer(rlun));
        int revision = (exParamBytes[pluOffset + 16 + 3] & 255) << 24 | (exParamBytes[pluOffset + 16 + 2] & 255) << 16 | (exParamBytes[pluOffset + 16 + 1] & 255) << 8 | (exParamBytes[pluOffset + 16 + 0] & 255) << 0;
        pluInfo.add(new Integer(revision));
        // Copies entry bytes 20..27, the 8-byte WWN, into their own array so they can be formatted
        // separately.
        int i = 0;
        byte[] wwnBytes = new byte[8];
        while (i < wwnBytes.length) {
            wwnBytes[i] = exParamBytes[pluOffset + 20 + i];
            ++i;
        }
        // The WWN is stored in the list as a String, unlike every other field in the entry.
        String wwn = CMCommand.bytesToString(wwnBytes);
        pluInfo.add(wwn);
        // The 4-byte LBA count at entry bytes 28..31 is stored as a Long, so callers must cast to
        // Long, not Integer.
        long lbaCount = Endian.convertLittleEndianToLong(exParamBytes, pluOffset + 28, 4);
        pluInfo.add(new Long(lbaCount));
        TraceTool.addMethodExitLog((Object)this, methodName, new Object[]{pluInfo}, TraceTool.TRACE_LEVEL_COMMON);
        // Eleven values in INDEX_DISK order, from item ID through LBA count.
        return pluInfo;
    }

    /**
     * Builds five values in INDEX_PBC order; indices are assumed valid because only getDEInfo
     * calls it, with pbcIndex 0 or 1.
     */
    private ArrayList getPBCInfo(int deIndex, int pbcIndex)
    throws ETLException {
        String methodName = "getPBCInfo(int,int)";
        TraceTool.addMethodEntranceLog((Object)this, methodName, new Object[]{new Integer(deIndex), new Integer(pbcIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        ArrayList<Object> pbcInfo = new ArrayList<Object>(0);
        byte[] exParamBytes = super.getExParamBytes();
        // For deIndex 0 and pbcIndex 1 the entry starts at 4 + 968 + 24 = 996.
        int pbcOffset = 4 + deIndex * 1044 + 968 + pbcIndex * 24;
        int pbcItemId = Endian.convertLittleEndianToInt(exParamBytes, pbcOffset + 0, 4);
        pbcInfo.add(new Integer(pbcItemId));
        int rawStatus = Endian.convertLittleEndianToInt(exParamBytes, pbcOffset + 4, 2);
        pbcInfo.add(new Integer(rawStatus));
        int roundStatus = Endian.convertLittleEndianToInt(exParamBytes, pbcOffset + 6, 1);
        pbcInfo.add(new Integer(roundStatus));
        int integStatus = Endian.convertLittleEndianToInt(exParamBytes, pbcOffset + 7, 1);
        pbcInfo.add(new Integer(integStatus));
        ArrayList portInfoList = new ArrayList(0);
        // Each of the 4 ports yields an int[2], so the last element of the PBC list is a list of
        // int arrays.
        for (int i = 0; i < 4; ++i) {
            portInfoList.add(this.getPBCPortInfo(deIndex, pbcIndex, i));
        }
        pbcInfo.add(portInfoList);
        TraceTool.addMethodExitLog((Object)this, methodName, new Object[]{pbcInfo}, TraceTool.TRACE_LEVEL_COMMON);
        return pbcInfo;
    }

    private int[] getPBCPortInfo(int deIndex, int pbcIndex, int portIndex)
    throws ETLException {
        String methodName = "getPBCPortInfo(int,int,int)";
        TraceTool.addMethodEntranceLog((Object)this, methodName, new Object[]{new Integer(deIndex), new Integer(pbcIndex), new Integer(portIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        int[] portInfo = new int[2];
        byte[] exParamBytes = super.getExParamBytes();
        // For deIndex 0, pbcIndex 1 and portIndex 3 this is 4 + 968 + 24 + 8 + 12 = 1016; byte 3
        // of each port entry is not read.
        int portOffset = 4 + deIndex * 1044 + 968 + pbcIndex * 24 + 8 + portIndex * 4;
        portInfo[0] = Endian.convertLittleEndianToInt(exParamBytes, portOffset + 0, 2);
        portInfo[1] = Endian.convertLittleEndianToInt(exParamBytes, portOffset + 2, 1);
        TraceTool.addMethodExitLog((Object)this, methodName, new Object[]{portInfo}, TraceTool.TRACE_LEVEL_COMMON);
        return portInfo;
    }

    private int[] getDPSUInfo(int deIndex, int dpsuIndex)
    throws ETLException {
        String methodName = "getDPSUInfo(int,int)";
        TraceTool.addMethodEntranceLog((Object)this, methodName, new Object[]{new Integer(deIndex), new Integer(dpsuIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        int[] dpsuInfo = new int[3];
        byte[] exParamBytes = super.getExParamBytes();
        // For deIndex 0 and dpsuIndex 1 this is 4 + 1016 + 8 = 1028; byte 7 of each DPSU entry is
        // not read.
        int dpsuOffset = 4 + deIndex * 1044 + 1016 + dpsuIndex * 8;
        dpsuInfo[0] = Endian.convertLittleEndianToInt(exParamBytes, dpsuOffset + 0, 4);
        dpsuInfo[1] = Endian.convertLittleEndianToInt(exParamBytes, dpsuOffset + 4, 2);
        dpsuInfo[2] = Endian.convertLittleEndianToInt(exParamBytes, dpsuOffset + 6, 1);
        TraceTool.addMethodExitLog((Object)this, methodName, new Object[]{dpsuInfo}, TraceTool.TRACE_LEVEL_COMMON);
        return dpsuInfo;
    }

    /**
     * Builds the 8-byte command parameter: only the low byte of firstValue is kept, and
     * secondValue fills bytes 4..7 little-endian.
     */
    protected static byte[] toParamByte(int firstValue, int secondValue) {
        byte[] paramBytes = new byte[8];
        // Bits above the low byte are dropped; for firstValue 0x1FF byte 0 becomes 0xFF.
        paramBytes[0] = (byte)(firstValue & 255);
        paramBytes[1] = 0;
        paramBytes[2] = 0;
        paramBytes[3] = 0;
        // Lowest byte first; for secondValue 0x01020304 bytes 4..7 become 04 03 02 01.
        paramBytes[4] = (byte)(secondValue >>> 0 & 255);
        paramBytes[5] = (byte)(secondValue >>> 8 & 255);
        paramBytes[6] = (byte)(secondValue >>> 16 & 255);
        paramBytes[7] = (byte)(secondValue >>> 24 & 255);
        return paramBytes;
    }

    // Returns the DE ID of the first DE holding a non-empty PLU with the given number, or -1.
    public static Integer getDEID(ArrayList deInfoList, Integer pluNo)
    throws ETLException {
        Integer notFound = new Integer(-1);
        // Unboxing here throws NullPointerException if pluNo is null.
        int targetPluNo = pluNo;
        for (int i = 0; i < deInfoList.size(); ++i) {
            ArrayList deInfo = (ArrayList)deInfoList.get(i);
            // Position 4 of each DE list is the PLU list, as built by getDEInfo.
            ArrayList pluInfoList = (ArrayList)deInfo.get(4);
            for (int j = 0; j < pluInfoList.size(); ++j) {
                ArrayList pluInfo = (ArrayList)pluInfoList.get(j);
                // Position 5 of a PLU list is the round status, and position 1 is the PLU number.
                int roundStatus = (Integer)pluInfo.get(5);
                int currentPluNo = (Integer)pluInfo.get(1);
                // 16 is CMM_RND_STS_EMPTY; an empty slot is skipped even when its PLU number
                // matches, so it cannot hide a real PLU in a later DE.
                if (roundStatus != 16 && currentPluNo == targetPluNo) {
                    // Position 1 of the DE list is the DE ID, and the search stops at the first
                    // match in list order.
                    return (Integer)deInfo.get(1);
                }
            }
        }
        return notFound;
    }
}
