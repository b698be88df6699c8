package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

public abstract class Orcaj3CMD_4013_Base extends CMCommand {
    
    private static final String CMD_CODE = "4013";
    
    private static final int OFFSET_DE_COUNT = 0;
    private static final int OFFSET_DE_INFO = 4;
    private static final int OFFSET_DE_ITEMID = 0;
    private static final int OFFSET_DE_ID = 4;
    private static final int OFFSET_DE_TYPE = 5;
    private static final int OFFSET_DE_INTEG_STATUS = 6;
    /**
     * The PLU block starts 16 bytes into the DE record. Bytes 7-15 of the record are not read.
     */
    private static final int OFFSET_DE_PLU_INFO = 16;
    /**
     * The expander block follows the 24 PLU entries: 16 + 24 × 48 = 1168.
     */
    private static final int OFFSET_EXPANDER_INFO = 1168;
    /**
     * The PSU block follows the two 24-byte expander entries: 1168 + 48 = 1216.
     */
    private static final int OFFSET_PSU_INFO = 1216;
    /**
     * The two temperature bytes follow the two 12-byte PSU entries: 1216 + 24 = 1240.
     */
    private static final int OFFSET_DE_INSIDE_TEMP = 1240;
    private static final int OFFSET_DE_OUTSIDE_TEMP = 1241;
    
    /**
     * Offsets within one 48-byte PLU entry. Byte 17 and bytes 36-47 are not read.
     */
    private static final int OFFSET_DISK_ITEMID = 0;
    private static final int OFFSET_PLU_NO = 4;
    private static final int OFFSET_DISK_SLOT_NO = 6;
    private static final int OFFSET_DISK_TYPE = 7;
    private static final int OFFSET_DISK_RAW_STATUS = 8;
    private static final int OFFSET_DISK_ROUND_STATUS = 10;
    private static final int OFFSET_DISK_KIND = 11;
    private static final int OFFSET_DISK_FACTOR_CODE = 12;
    private static final int OFFSET_DEDICATED_HS_RLUN = 14;
    /**
     * Byte 17 lies between usage and rLUN and is not read.
     */
    private static final int OFFSET_USAGE = 16;
    private static final int OFFSET_RLUN = 18;
    private static final int OFFSET_REVISION = 20;
    /**
     * The WWN occupies 8 bytes, 24-31, and is copied byte by byte before being converted to a
     * string.
     */
    private static final int OFFSET_WWN = 24;
    /**
     * LBA count is 4 bytes at 32-35, returned as a Long.
     */
    private static final int OFFSET_LBA_COUNT = 32;
    
    private static final int OFFSET_EXPANDER_ITEM_ID = 0;
    private static final int OFFSET_EXPANDER_INTEG_STATUS = 7;

    private static final int OFFSET_PARTS_ITEM_ID = 0;
    private static final int OFFSET_PARTS_ROUND_STATUS = 6;
    
    /**
     * These positions must match the order of add calls in getDEInfo. getDEID relies on
     * INDEX_DE_PLU_INFO and INDEX_DE_ID.
     */
    public static final int INDEX_DE_ITEMID = 0;
    public static final int INDEX_DE_ID = 1;
    public static final int INDEX_DE_TYPE = 2;
    public static final int INDEX_DE_INTEG_STATUS = 3;
    public static final int INDEX_DE_PLU_INFO = 4;
    public static final int INDEX_DE_EXPANDER_INFO = 5;
    public static final int INDEX_DE_PSU_INFO = 6;
    public static final int INDEX_DE_INSIDE_TEMP = 7;
    public static final int INDEX_DE_OUTSIDE_TEMP = 8;

    /**
     * These positions must match the order of add calls in getPLUInfo. getDEID reads INDEX_PLU_NO
     * and INDEX_DISK_ROUND_STATUS.
     */
    public static final int INDEX_DISK_ITEMID = 0;
    public static final int INDEX_PLU_NO = 1;
    public static final int INDEX_DISK_SLOT_NO = 2;
    public static final int INDEX_DISK_TYPE = 3;
    public static final int INDEX_DISK_RAW_STATUS = 4;
    public static final int INDEX_DISK_ROUND_STATUS = 5;
    public static final int INDEX_DISK_KIND = 6;
    public static final int INDEX_DISK_FACTOR_CODE = 7;
    public static final int INDEX_DEDICATED_HS_RLUN = 8;
    public static final int INDEX_USAGE = 9;
    public static final int INDEX_RLUN = 10;
    public static final int INDEX_REVISION = 11;
    public static final int INDEX_WWN = 12;
    public static final int INDEX_LBA_COUNT = 13;
    
    public static final int INDEX_EXPANDER_ITEM_ID = 0;
    public static final int INDEX_EXPANDER_INTEG_STATUS = 1;

    public static final int INDEX_PARTS_ITEM_ID = 0;
    public static final int INDEX_PARTS_ROUND_STATUS = 1;

    
    /**
     * Each DE record is 1252 bytes and follows the 4-byte count at offset 4. The sub-blocks fill
     * it in order: PLU 16 + 24 × 48 = 1168, expanders 1168 + 2 × 24 = 1216, PSUs 1216 + 2 × 12 =
     * 1240, then two temperature bytes. Keep these constants consistent when resizing any block.
     */
    private static final int SIZE_DE_INFO = 1252;
    private static final int SIZE_PLU_INFO = 48;

    private static final int COUNT_PLU_INFO = 24;
    private static final int COUNT_EXPANDER_INFO = 2;
    private static final int ELEMENT_NUMBER_EXPANDER_INFO = 2;
    private static final int SIZE_EXPANDER_INFO = 24;
    private static final int COUNT_PSU_INFO = 2;
    private static final int ELEMENT_NUMBER_PARTS_INFO = 2;
    private static final int SIZE_PARTS_INFO = 12;

    private static final int LENGTH_INTEG_STATUS = 1;
    private static final int LENGTH_ROUND_STATUS = 1;
    private static final int LENGTH_ITEM_ID = 4;
    private static final int LENGTH_INSIDE_TEMP = 1;
    private static final int LENGTH_OUTSIDE_TEMP = 1;
    
    private static final int LENGTH_DISK_KIND = 1;
    private static final int LENGTH_DISK_FACTOR_CODE = 2;
    private static final int LENGTH_DEDICATED_HS_RLUN = 2;
    private static final int LENGTH_LBA_COUNT = 4;
    
    public static final int SUPPRESS_MODE_ENABLE = 0x01;
    public static final int SUPPRESS_MODE_DISABLE = 0x00;
    
    public static final int DE_TYPE_12DE = 5;
    public static final int DE_TYPE_24DE = 6;

    /**
     * These codes are not ordered by capacity (code 9 is 250GB, code 8 is 500GB). Compare them for
     * equality only.
     */
    public static final int DISK_TYPE_9GB = 1;
    public static final int DISK_TYPE_18GB = 2;
    public static final int DISK_TYPE_36GB = 3;
    public static final int DISK_TYPE_73GB = 4;
    public static final int DISK_TYPE_146GB = 5;
    public static final int DISK_TYPE_300GB = 6;
    public static final int DISK_TYPE_400GB = 7;
    public static final int DISK_TYPE_500GB = 8;
    public static final int DISK_TYPE_250GB = 9;
    public static final int DISK_TYPE_750GB = 10;
    public static final int DISK_TYPE_450GB = 11;
    public static final int DISK_TYPE_1TB = 12;
    public static final int DISK_TYPE_749GB = 13;
    public static final int DISK_TYPE_600GB = 14;
    public static final int DISK_TYPE_100G_SSD = 15;
    public static final int DISK_TYPE_200G_SSD = 16;

    public static final int DISK_KIND_SAS = 1;
    public static final int DISK_KIND_SATA = 2;
    public static final int DISK_KIND_SSD = 3;

    /**
     * Usage values are distinct bits 0x01-0x08, with 0x00 meaning unused.
     */
    public static final int USAGE_UNUSED = 0x00;
    public static final int USAGE_DATA_DISK = 0x01;
    public static final int USAGE_HOT_SPARE_DISK = 0x02;
    public static final int USAGE_SYSTEM_DISK = 0x04;
    public static final int USAGE_DEDICATED_HOT_SPARE_DISK = 0x08;
    /**
     * This is compared against the PLU round status, not against usage.
     */
    public static final int CMM_RND_STS_EMPTY = 0x10;

    
    /**
     * Constructor
     */
    protected Orcaj3CMD_4013_Base() {
    }
    

    /**
     * Constructor. Obtains all the DE information essential for system.
     * 
     * @param cmmAddress CMM address
     * @throws ETLException Executes an exception
     */
    public Orcaj3CMD_4013_Base(InetAddress cmmAddress) throws ETLException {
        // This defaults to suppress mode disabled (0x00).
        this(cmmAddress, SUPPRESS_MODE_DISABLE);
    }
    
    
    /**
     * Constructor. Obtains the DE information essential for system. 
     * The information response is the contents set by the parameter.
     * 
     * @param cmmAddress CMM address
     * @param suppressMode Suppress mode
     * @throws ETLException Executes an exception
     */
    public Orcaj3CMD_4013_Base(InetAddress cmmAddress, int suppressMode) 
                                                                throws ETLException {
        // "4013" is parsed as hex, so the command code is 0x4013 = 16403. The single constant
        // serves both this call and executeCMD.
        super(
            cmmAddress,
            Integer.parseInt(CMD_CODE, 16),
            toParamByte(suppressMode, 0));

        String methodName = "Orcaj3CMD_4013_Base(InetAddress, int)";
        TraceTool.addMethodEntranceLog(this, methodName, 
                                        new Object[]{cmmAddress, new Integer(suppressMode)}, TraceTool.TRACE_LEVEL_COMMON);
        // The command runs inside the constructor. The getters read the response this call stores,
        // and the protected no-argument constructor does not run it.
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    
    /**
     * Obtains the DE count listed in the response information.
     * @return DECount DE count
     * @throws ETLException Executes an exception
     */
    public int getDECount() throws ETLException {
        byte[] param = super.getExParamBytes();
        // The count is a little-endian 32-bit value. A set top byte yields a negative count, and
        // the list loops then add nothing.
        return (param[OFFSET_DE_COUNT + 3] & 0xFF) << 24 |
               (param[OFFSET_DE_COUNT + 2] & 0xFF) << 16 |
               (param[OFFSET_DE_COUNT + 1] & 0xFF) << 8 |
               (param[OFFSET_DE_COUNT + 0] & 0xFF) << 0;
    }
    
    
    /**
     * Obtains the DE information for all from the Response Information.
     * @return DEInfoList DE Informations
     * @throws ETLException Executes an exception
     */
    public ArrayList getDEInfoList() throws ETLException {
        String methodName = "getDEInfoList";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        ArrayList deInfoList = new ArrayList(0);
        // getDECount is re-read from the response on every pass. Each getDEInfo call checks the
        // index against the count again.
        for (int i = 0; i < getDECount(); i++) {
            deInfoList.add(getDEInfo(i));
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[]{deInfoList}, TraceTool.TRACE_LEVEL_COMMON);
        return deInfoList;
    }

    /**
     * Obtains the DE information listed in the Response Information.
     *
     * <pre>
     * The method returns the information of the index from the DE 
     * information list in the acquisition result as an Array List
     * as follows:
     * 
     * [0] DEItemID     : Integer
     * [1] DEID         : Integer
     * [2] DEType       : Integer
     * [3] Integ Status : Integer
     * [4] PluInfo[]    : ArrayList
     *     -> 24 arrays of 14 members.
     * [5] ExpanderInfo : ArrayList
     *     -> 2 arrays of 2 members.
     * [6] PsuInfo      : ArrayList
     *     -> 2 arrays of 2 members.
     * [7] Inside Temp  : Integer
     * [8] Outside Temp : Integer
     * </pre>
     * 
     * @param index Index of the DE information in the list in the response information.
     * @return DEInfo DE information
     * @throws ETLException Acquisition execution exception
     */
    public ArrayList getDEInfo(int index) throws ETLException {
        String methodName = "getDEInfo";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);
        ArrayList deInfo = new ArrayList(0);
        byte[] param = super.getExParamBytes();
        
        // Rejects negative indexes and indexes at or past the DE count, before any offset
        // arithmetic is done.
        if (index < 0 || index >= getDECount()) {
            throw new ETLException(9032,
                           new Object[]{
                               "Invalid Array Index DE." + "(" + index + ")",
                               methodName
                           });
        }

        // Example: DE index 2 starts at 4 + 1252 × 2 = 2508. The buffer must hold 4 + 1252 × count
        // bytes. A shorter buffer throws ArrayIndexOutOfBoundsException here, not ETLException.
        int offset = OFFSET_DE_INFO + SIZE_DE_INFO * index;

        // Item ID is 4 bytes little-endian at the start of the DE record.
        int itemID = (param[offset + OFFSET_DE_ITEMID + 3] & 0xFF) << 24 |
                     (param[offset + OFFSET_DE_ITEMID + 2] & 0xFF) << 16 |
                     (param[offset + OFFSET_DE_ITEMID + 1] & 0xFF) << 8 |
                     (param[offset + OFFSET_DE_ITEMID + 0] & 0xFF) << 0;
        deInfo.add(new Integer(itemID));

        int deID = (param[offset + OFFSET_DE_ID] & 0xFF);
        deInfo.add(new Integer(deID));

        int deType = (param[offset + OFFSET_DE_TYPE] & 0xFF);
        deInfo.add(new Integer(deType));

        int integStatus = (param[offset + OFFSET_DE_INTEG_STATUS] & 0xFF);
        deInfo.add(new Integer(integStatus));
        
        // Builds exactly 24 entries, including empty slots. Callers tell empty slots apart by
        // round status.
        ArrayList pluInfoList = new ArrayList(COUNT_PLU_INFO);
        for (int i = 0; i < COUNT_PLU_INFO; i++) {
            pluInfoList.add(getPLUInfo(index, i));
        }
        deInfo.add(pluInfoList);

        ArrayList expanderInfoList = new ArrayList(COUNT_EXPANDER_INFO);
        for (int i = 0; i < COUNT_EXPANDER_INFO; i++) {
            expanderInfoList.add(getExpanderInfo(index, i));
        }
        deInfo.add(expanderInfoList);

        ArrayList psuInfoList = new ArrayList(COUNT_PSU_INFO);
        for (int i = 0; i < COUNT_PSU_INFO; i++) {
            psuInfoList.add(getPsuInfo(index, i));
        }
        deInfo.add(psuInfoList);
        
        // The inside temperature is one byte at 1240 and the outside temperature is one byte at
        // 1241. The remaining 10 bytes of the record are not read.
        int insideTemp = 0;
        insideTemp = Endian.convertLittleEndianToInt(
            param, offset + OFFSET_DE_INSIDE_TEMP, LENGTH_INSIDE_TEMP);
        deInfo.add(new Integer(insideTemp));

        int outsideTemp = 0;
        outsideTemp = Endian.convertLittleEndianToInt(
                param, offset + OFFSET_DE_OUTSIDE_TEMP, LENGTH_OUTSIDE_TEMP);
        deInfo.add(new Integer(outsideTemp));
        
        TraceTool.addMethodExitLog(this, methodName, new Object[]{deInfo}, TraceTool.TRACE_LEVEL_COMMON);
        return deInfo;
    }
    

    /**
     * Obtains the PLU information listed in the Response Information.
     * 
     * <pre>
     * The method returns the information of the index(pluIndex) from the PLU 
     * information list in the acquisition result as an Array List
     * of the DE(deIndex) as follows:
     * ArrayList
     * [0] Integer : Slot Item ID
     * [1] Integer : PLU No.
     * [2] Integer : Disk Slot No.
     * [3] Integer : Disk Type
     * [4] Integer : Raw Status
     * [5] Integer : Round Status
     * [6] Integer : Disk Kind
     * [7] Integer : Disk Factor Code
     * [8] Integer : Dedicated HsRLUN
     * [9] Integer : Usage
     * [10] Integer : rLUN
     * [11] Integer : Revision
     * [12] String : WWN
     * [13] Long : LBA Count
     * </pre>
     * 
     * @param deIndex DE index in the list (0 through (DECount - 1))
     * @param pluIndex PLU index in the list (0 through (COUNT_PLU_INFO - 1))
     * @return PLUInfo acquired PLU information
     * @throws ETLException Acquisition execution exception
     */
    public ArrayList getPLUInfo(int deIndex, int pluIndex) throws ETLException {
        String methodName = "getPLUInfo";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(deIndex), new Integer(pluIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        ArrayList pluInfo = new ArrayList(0);
        byte[] param = super.getExParamBytes();
        
        if (deIndex < 0 || deIndex >= getDECount()) {
            throw new ETLException(9032,
                           new Object[]{
                               "Invalid Array Index DE." + "(" + deIndex + ")",
                               methodName
                           });
        }
        
        // Only 24 PLU entries exist per DE. An index of 24 or more would read into the expander
        // block.
        if (pluIndex < 0 || pluIndex >= COUNT_PLU_INFO) {
            throw new ETLException(9032,
                           new Object[]{
                               "Invalid Array Index PLU." + "(" + pluIndex + ")",
                               methodName
                           });
        }

        // Example: DE index 1, PLU index 2 gives 4 + 1252 + 16 + 2 × 48 = 1368.
        int offset = OFFSET_DE_INFO + SIZE_DE_INFO * deIndex +
                     OFFSET_DE_PLU_INFO + SIZE_PLU_INFO * pluIndex;
        
        int itemID = (param[offset + OFFSET_DISK_ITEMID + 3] & 0xFF) << 24 |
                     (param[offset + OFFSET_DISK_ITEMID + 2] & 0xFF) << 16 |
                     (param[offset + OFFSET_DISK_ITEMID + 1] & 0xFF) << 8 |
                     (param[offset + OFFSET_DISK_ITEMID + 0] & 0xFF) << 0;
        pluInfo.add(new Integer(itemID));
        
        // PLU number is 2 bytes little-endian, so it ranges 0-65535. Example: bytes 0x34 0x12 give
        // 0x1234.
        int pluNo = (param[offset + OFFSET_PLU_NO + 1] & 0xFF) << 8 |
                    (param[offset + OFFSET_PLU_NO + 0] & 0xFF) << 0;
        pluInfo.add(new Integer(pluNo));

        int slotNo = (param[offset + OFFSET_DISK_SLOT_NO] & 0xFF);
        pluInfo.add(new Integer(slotNo));

        int diskType = (param[offset + OFFSET_DISK_TYPE] & 0xFF);
        pluInfo.add(new Integer(diskType));

        // Raw status is 2 bytes. Round status is the single byte at offset 10 that getDEID tests.
        int rawStatus = (param[offset + OFFSET_DISK_RAW_STATUS + 1] & 0xFF) << 8 |
                        (param[offset + OFFSET_DISK_RAW_STATUS + 0] & 0xFF) << 0;
        pluInfo.add(new Integer(rawStatus));

        int roundStatus = (param[offset + OFFSET_DISK_ROUND_STATUS] & 0xFF);
        pluInfo.add(new Integer(roundStatus));
        
        int diskKind = 0;
        diskKind = Endian.convertLittleEndianToInt(
                param, offset + OFFSET_DISK_KIND, LENGTH_DISK_KIND);
        pluInfo.add(new Integer(diskKind));

        int factorCode = 0;
        factorCode = Endian.convertLittleEndianToInt(
                param, offset + OFFSET_DISK_FACTOR_CODE, LENGTH_DISK_FACTOR_CODE);
        pluInfo.add(new Integer(factorCode));

        int dedicatedHsRlun = 0;
        dedicatedHsRlun =  Endian.convertLittleEndianToInt(
                param, offset + OFFSET_DEDICATED_HS_RLUN, LENGTH_DEDICATED_HS_RLUN);
        pluInfo.add(new Integer(dedicatedHsRlun));

        int usage = (param[offset + OFFSET_USAGE] & 0xFF);
        pluInfo.add(new Integer(usage));

        int rlun = (param[offset + OFFSET_RLUN + 1] & 0xFF) << 8 |
                   (param[offset + OFFSET_RLUN + 0] & 0xFF) << 0;
        pluInfo.add(new Integer(rlun));

        int revision = (param[offset + OFFSET_REVISION + 3] & 0xFF) << 24 |
                       (param[offset + OFFSET_REVISION + 2] & 0xFF) << 16 |
                       (param[offset + OFFSET_REVISION + 1] & 0xFF) << 8 |
                       (param[offset + OFFSET_REVISION + 0] & 0xFF) << 0;
        pluInfo.add(new Integer(revision));
        
        int rev = 0;
        // Always 8 bytes, matching the gap from offset 24 up to the LBA count at 32.
        byte[] wwnArray = new byte[8];
        for (int i = 0; i < wwnArray.length; i++) {
            wwnArray[i] = param[offset + OFFSET_WWN + i];
        }
        pluInfo.add(CMCommand.bytesToString(wwnArray));
        
        // The read is 4 bytes, but it is returned as a Long.
        long lbaCount = Endian.convertLittleEndianToLong(
                param, offset + OFFSET_LBA_COUNT, LENGTH_LBA_COUNT);
        pluInfo.add(new Long(lbaCount));
        
        TraceTool.addMethodExitLog(this, methodName, new Object[]{pluInfo}, TraceTool.TRACE_LEVEL_COMMON);
        return pluInfo;
    }
    

    /**
     * Obtains the Expander information listed in the Response Information.
     * 
     * <pre>
     * The method returns the information of the Expander number(ExpanderIndex)
     * from the DE information list of the DE(DEIndex) in the acquisition result
     * as an Array List as follows:
     * ArrayList
     * [0] Integer : Expander Item ID
     * [1] Integer : Expander Integ Status
     * </pre>
     * 
     * @param DEIndex DE index in the list (0 through (DECount - 1))
     * @param ExpanderIndex Expander number in the Expander information
     *        (0 through (COUNT_EXPANDER_INFO - 1))
     * @return ExpanderInfo acquired Expander information
     * @throws ETLException Acquisition execution exception
     */
    private ArrayList getExpanderInfo(int DEIndex, int ExpanderIndex) 
                                                            throws ETLException {
        // The expander item ID is read as 4 bytes at 0-3 and the integ status as the single byte
        // at 7. Other bytes of the 24-byte entry are not read.
        TraceTool.addMethodEntranceLog(this, "getExpanderInfo(int,int)", 
                                        new Object[]{new Integer(DEIndex), 
                                                    new Integer(ExpanderIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        ArrayList expanderInfo 
            = new ArrayList(ELEMENT_NUMBER_EXPANDER_INFO);
        byte[] param = super.getExParamBytes();
        // There is no range check here. Indexes are only valid because getDEInfo checks DEIndex
        // and loops ExpanderIndex below COUNT_EXPANDER_INFO.
        int offset = OFFSET_DE_INFO + SIZE_DE_INFO * DEIndex
                       + OFFSET_EXPANDER_INFO 
                       + SIZE_EXPANDER_INFO * ExpanderIndex;
        
        int itemID = Endian.convertLittleEndianToInt(
            param, offset + OFFSET_EXPANDER_ITEM_ID, LENGTH_ITEM_ID);
        expanderInfo.add(new Integer(itemID));
        
        int integStatus = Endian.convertLittleEndianToInt(
            param, offset + OFFSET_EXPANDER_INTEG_STATUS, LENGTH_INTEG_STATUS);
        expanderInfo.add(new Integer(integStatus));

        TraceTool.addMethodExitLog(this, "getExpanderInfo(int,int)", 
                                    new Object[]{expanderInfo}, TraceTool.TRACE_LEVEL_COMMON);
        return expanderInfo;
    }
    

    /**
     * Obtains the PSU information listed in the Response Information.
     * 
     * <pre>
     * The method returns the information of the PSU number(PsuIndex)
     * from the DE information list of the DE(DEIndex) in the acquisition result
     * as an Array List as follows:
     * ArrayList
     * [0] Integer : PSU Item ID
     * [1] Integer : PSU Round Status
     * </pre>
     * 
     * @param DEIndex DE index in the list (0 through (DECount - 1))
     * @param PsuIndex PSU number in the PSU information
     *        (0 through (COUNT_PSU_INFO - 1))
     * @return PsuInfo acquired PSU information
     * @throws ETLException Acquisition execution exception
     */
    private ArrayList getPsuInfo(int DEIndex, int PsuIndex) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getPsuInfo(int,int)",
                                        new Object[]{new Integer(DEIndex),
                                                     new Integer(PsuIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        // As with expanders, there is no bounds check. getDEInfo is the only caller and passes
        // checked indexes. Each PSU entry is 12 bytes, so PSU 1 of DE 0 is at 4 + 1216 + 12 =
        // 1232.
        int offset = OFFSET_DE_INFO + SIZE_DE_INFO * DEIndex + OFFSET_PSU_INFO
                       + SIZE_PARTS_INFO * PsuIndex;
        // The PSU entry is decoded with the generic parts layout: item ID at bytes 0-3, round
        // status at byte 6.
        ArrayList psuInfo = getPartsInfo(offset);
        TraceTool.addMethodExitLog(this, "getPsuInfo(int,int)", 
                                    new Object[]{psuInfo}, TraceTool.TRACE_LEVEL_COMMON);
        return psuInfo;
    }
    

    /**
     * Obtains the Parts information at the given offset of the response information.
     * 
     * <pre>
     * The method returns the information of the Parts as an Array List
     * as follows:
     * ArrayList
     * [0] Integer : Item ID
     * [1] Integer : Round Status
     * </pre>
     * 
     * @param offset offset in response information data
     * @return ArrayList Parts information
     * @throws ETLException Acquisition execution exception
     */
    private ArrayList getPartsInfo(int offset) throws ETLException
    {
        TraceTool.addMethodEntranceLog(this, "getPartsInfo(int)",
                                        new Object[]{new Integer(offset)}, TraceTool.TRACE_LEVEL_COMMON);
        ArrayList partsInfo 
            = new ArrayList(ELEMENT_NUMBER_PARTS_INFO); // [0]Item ID, [1]Round Status.
        byte[] param = super.getExParamBytes();
        
        int itemID = Endian.convertLittleEndianToInt(
                param, offset + OFFSET_PARTS_ITEM_ID, LENGTH_ITEM_ID);
        partsInfo.add(new Integer(itemID));
        
        int roundStatus = Endian.convertLittleEndianToInt(
                param, offset + OFFSET_PARTS_ROUND_STATUS, LENGTH_ROUND_STATUS);
        partsInfo.add(new Integer(roundStatus));
        
        TraceTool.addMethodExitLog(this, "getPartsInfo(int)", 
                                    new Object[]{partsInfo}, TraceTool.TRACE_LEVEL_COMMON);
        return partsInfo;
    }


    /**
     * Converts the parameter value to Little Endian.
     * @param suppressMode Suppress mode
     * @param ex extra parameter value
     * @return Parameter converted and set the command parameter value to Little Endian.
     */
    protected static byte[] toParamByte(int suppressMode, int ex) {
        String methodName = "toParamByte";
        TraceTool.addMethodEntranceLog(Orcaj3CMD_4013_Base.class, methodName, new Object[]{new Integer(suppressMode), new Integer(ex)}, TraceTool.TRACE_LEVEL_COMMON);

        // The 8-byte parameter block is laid out as: byte 0 suppress mode, bytes 1-3 zero, bytes
        // 4-7 ex little-endian.
        byte[] param = new byte[8];
        // Only the low byte of suppressMode is sent. Example: 0x101 is sent as 0x01.
        param[0] = (byte)(suppressMode & 0xFF);
        param[1] = (byte)0;
        param[2] = (byte)0;
        param[3] = (byte)0;
        // Example: ex = 0x01020304 becomes bytes 04 03 02 01.
        param[4] = (byte)((ex >>>  0) & 0xFF);
        param[5] = (byte)((ex >>>  8) & 0xFF);
        param[6] = (byte)((ex >>> 16) & 0xFF);
        param[7] = (byte)((ex >>> 24) & 0xFF);
        
        TraceTool.addMethodExitLog(Orcaj3CMD_4013_Base.class, methodName, new Object[]{param}, TraceTool.TRACE_LEVEL_COMMON);
        return param;
    }
    
    /**
     * Returns the DE ID of the DE holding a non-empty PLU with the given PLU number,
     * or -1 if none is found.
     */
    public static Integer getDEID(ArrayList deInfoList, Integer deId) throws ETLException {
        // The first match in list order wins. -1 is returned for an empty list or no match. The
        // list must have the shape built by getDEInfoList, or the casts throw ClassCastException.
        Integer retDeId = new Integer(-1);
        // The value is compared with each PLU number, not with a DE ID. A null argument throws
        // NullPointerException.
        int paramDeId = deId.intValue();
        
        for (int i = 0; i < deInfoList.size(); i++) {
            ArrayList deInfo = (ArrayList)deInfoList.get(i);
            ArrayList pluInfoList = (ArrayList)deInfo.get(INDEX_DE_PLU_INFO);
            for (int j = 0; j < pluInfoList.size(); j++) {
                ArrayList pluInfo = (ArrayList)pluInfoList.get(j);
                int roundStatus = ((Integer)pluInfo.get(INDEX_DISK_ROUND_STATUS)).intValue();
                int pluNo = ((Integer)pluInfo.get(INDEX_PLU_NO)).intValue();
                // Only the exact value 0x10 counts as empty. A round status with other bits set
                // alongside 0x10 is treated as occupied.
                if (roundStatus != CMM_RND_STS_EMPTY && pluNo == paramDeId) {
                    retDeId = (Integer)deInfo.get(INDEX_DE_ID);
                    return retDeId;
                }
            }
        }
        return retDeId;
    }

}
