/*
 * Builds the parameter bytes for command 0x4019, runs the command when the object is constructed,
 * and then decodes the reply buffer into one list of values per disk record. The constructor
 * passes the command code and the 8 parameter bytes from toParamByte to the CMCommand superclass,
 * then calls executeCMD. Each getter afterwards reads the buffer returned by getExParamBytes.
 * getDiskInfoList calls getDiskInfo once for each of 30 slots. getDiskInfo reads one 80-byte
 * record that starts after an 8-byte lead-in and returns 17 values, positioned by the INDEX_
 * constants.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;

public abstract class OrcaeCMD_4019_Base extends CMCommand {
    /**
     * Parsed as hexadecimal in the constructor, so "4019" becomes the int 16409 (0x4019). The same
     * string is also passed to executeCMD.
     */
    private static final String CMD_CODE = "4019";
    
    /**
     * The LENGTH_ constants give the width in bytes of each field inside one disk record, and each
     * pairs with the OFFSET_ constant of the same field below.
     */
    private static final int LENGTH_ITEM_ID = 4;
    
    private static final int LENGTH_TYPE = 1;
    
    private static final int LENGTH_RAW_STATUS = 2;
    
    private static final int LENGTH_FACTOR_CODE = 2;
    
    private static final int LENGTH_DISK_SLOT_NO = 1;
    
    private static final int LENGTH_USAGE = 1;
    
    private static final int LENGTH_REBUILD_COPYBACK_PROGRESS = 1;
    
    private static final int LENGTH_PLU_NO = 2;
    
    private static final int LENGTH_RLU_NO = 2;
    
    private static final int LENGTH_DISK_SPEED = 2;
    
    private static final int LENGTH_MOTOR = 1;
    
    private static final int LENGTH_REVISION = 4;
    
    private static final int LENGTH_WWN = 8;
    
    private static final int LENGTH_VENDOR_ID = 8;
    
    private static final int LENGTH_PRODUCT_ID = 16;
    
    private static final int LENGTH_SERIAL_NUMBER = 16;
    
    private static final int LENGTH_LBA_COUNT = 4;
    
    /**
     * These offsets are relative to the start of one disk record. Bytes 6-7, 10-11 and 23 lie
     * between fields and are never read.
     */
    private static final int OFFSET_DISK_ITEM_ID = 0;
    
    private static final int OFFSET_DISK_RAW_STATUS = 4;
    
    private static final int OFFSET_FACTOR_CODE = 8;
    
    private static final int OFFSET_DISK_SLOT_NO = 12;
    
    private static final int OFFSET_DISK_TYPE = 13;
    
    private static final int OFFSET_USAGE = 14;
    
    private static final int OFFSET_REBUILD_COPYBACK_PROGRESS = 15;
    
    private static final int OFFSET_PLU_NO = 16;
    
    private static final int OFFSET_RLU_NO = 18;
    
    private static final int OFFSET_DISK_SPEED = 20;
    
    private static final int OFFSET_MOTOR = 22;
    
    private static final int OFFSET_REVISION = 24;
    
    private static final int OFFSET_WWN = 28;
    
    private static final int OFFSET_VENDOR_ID = 36;
    
    private static final int OFFSET_PRODUCT_ID = 44;
    
    private static final int OFFSET_SERIAL_NUMBER = 60;
    
    private static final int OFFSET_LBA_COUNT = 76;
    
    /**
     * These two offsets fall inside the first 8 bytes of the reply, which getDiskInfo skips by
     * starting records at OFFSET_DISK_INFO.
     */
    private static final int OFFSET_DE_ITEM_ID = 0;
    
    private static final int OFFSET_DE_TYPE = 4;
    
    private static final int OFFSET_DISK_INFO = 8;
    
    /**
     * Each INDEX_ value is the position of a field in the list built by getDiskInfo, and it
     * matches the order of the result.add calls there. Changing the order of either one breaks
     * callers that read the list by these indexes.
     */
    public static final int INDEX_DISK_ITEM_ID = 0;
    
    public static final int INDEX_DISK_RAW_STATUS = 1;
    
    public static final int INDEX_FACTOR_CODE = 2;
    
    public static final int INDEX_DISK_SLOT_NO = 3;
    
    public static final int INDEX_DISK_TYPE = 4;
    
    public static final int INDEX_USAGE = 5;
    
    public static final int INDEX_REBUILD_COPYBACK_PROGRESS = 6;
    
    public static final int INDEX_PLU_NO = 7;
    
    public static final int INDEX_RLU_NO = 8;
    
    public static final int INDEX_DISK_SPEED = 9;
    
    public static final int INDEX_MOTOR = 10;
    
    public static final int INDEX_REVISION = 11;
    
    public static final int INDEX_WWN = 12;
    
    public static final int INDEX_VENDOR_ID = 13;
    
    public static final int INDEX_PRODUCT_ID = 14;
    
    public static final int INDEX_SERIAL_NUMBER = 15;
    
    public static final int INDEX_LBA_COUNT = 16;
    
    /**
     * The stride between records, so disk n begins at 8 + 80 * n. Disk 29, for example, begins at
     * 2328 and ends before 2408.
     */
    private static final int SIZE_DISK_INFO = 80;
    
    /**
     * getDiskInfoList always decodes this many records, whatever the reply holds, so the buffer
     * must be at least 8 + 80 * 30 = 2408 bytes long.
     */
    public static final int NUMBER_DISK_INFO = 30;
    
    /**
     * Values for the suppressMode argument, which toParamByte writes as the first parameter byte.
     */
    public static final int SUPPRESS_MODE_ENABLE = 1;
    
    public static final int SUPPRESS_MODE_DISABLE = 0;
    
    public static final int DE_TYPE_15DE = 1;
    
    public static final int DE_TYPE_30DE_NON_BACKUP = 2;
    
    public static final int DE_TYPE_30DE_BACKUP = 3;
    
    /**
     * The disk type codes are not contiguous: 9 and 13 have no constant. Compare the
     * INDEX_DISK_TYPE value against these constants, not against a numeric range.
     */
    public static final int DISK_TYPE_9GB = 1;
    
    public static final int DISK_TYPE_18GB = 2;
    
    public static final int DISK_TYPE_36GB = 3;
    
    public static final int DISK_TYPE_73GB = 4;
    
    public static final int DISK_TYPE_146GB = 5;
    
    public static final int DISK_TYPE_300GB = 6;
    
    public static final int DISK_TYPE_400GB = 7;
    
    public static final int DISK_TYPE_500GB = 8;
    
    public static final int DISK_TYPE_750GB = 10;
    
    public static final int DISK_TYPE_450GB = 11;
    
    public static final int DISK_TYPE_1TB = 12;
    
    public static final int DISK_TYPE_600GB = 14;
    
    public static final int USAGE_UNUSED = 0;
    
    public static final int USAGE_DATA_DISK = 1;
    
    public static final int USAGE_HOT_SPARE_DISK = 2;
    
    public static final int USAGE_SYSTEM_DISK = 4;
    
    public static final int REBUILD_COPYBACK_PROGRESS_COMPLETE_OR_NOT_DONE = 100;
    
    public static final int DISK_SPEED_NONE = 0;
    
    public static final int MOTOR_STARTING = 0;
    
    public static final int MOTOR_STARTING_PROCESSING = 1;
    
    public static final int MOTOR_STOPPING = 2;
    
    public static final int MOTOR_STARTING_STOP = 3;
    
    /**
     * The parameter bytes are built before the super call because Java requires super(...) to come
     * first. executeCMD then runs inside the constructor, so an ETLException from the command
     * surfaces here. The getters can only be reached on an object whose command has already run.
     */
    public OrcaeCMD_4019_Base(final InetAddress address, final int suppressMode, final int deNo) throws ETLException {
        super(address, Integer.parseInt(CMD_CODE, 16), toParamByte(suppressMode, deNo));
        
        final String methodName = "OrcaeCMD_4019_Base";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { address, new Integer(suppressMode), new Integer(deNo) },
            TraceTool.TRACE_LEVEL_COMMON);
        
        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    protected static byte[] toParamByte(final int suppressMode, final int deNo) {
        TraceTool.addMethodEntranceLog(OrcaeCMD_4019_Base.class, "toParamByte", null, TraceTool.TRACE_LEVEL_COMMON);
        
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so a suppressMode of 257
        // would be sent as 0x01.
        output.write(suppressMode);
        
        // Three zero bytes pad the first field to 4 bytes, which places deNo at parameter bytes
        // 4-7 and gives 8 bytes in total.
        for (int i = 0; 3 > i; i++) {
            output.write(0);
        }
        
        final byte[] deNoByte = Endian.convertIntToLittleEndian(deNo, 4);
        output.write(deNoByte, 0, deNoByte.length);
        
        TraceTool.addMethodExitLog(OrcaeCMD_4019_Base.class, "toParamByte", null, TraceTool.TRACE_LEVEL_COMMON);
        return output.toByteArray();
    }
    
    
    /**
     * Builds a list of 30 per-disk lists, with list position equal to record number. Every
     * getDiskInfo call fetches getExParamBytes again.
     */
    public ArrayList getDiskInfoList() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getDiskInfoList()", null, TraceTool.TRACE_LEVEL_COMMON);
        
        final ArrayList result = new ArrayList(NUMBER_DISK_INFO);
        for (int diskNo = 0; NUMBER_DISK_INFO > diskNo; diskNo++) {
            result.add(this.getDiskInfo(diskNo));
        }
        
        TraceTool.addMethodExitLog(this, "getDiskInfoList()", new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }
    
    /**
     * Decodes the record for diskNo, which is not range-checked here. Numeric fields go through
     * Endian little-endian reads. Revision and WWN are fixed-width, while vendor, product and
     * serial are cut at their first zero byte.
     */
    private ArrayList getDiskInfo(final int diskNo) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getDiskInfo(int)", new Object[] { new Integer(diskNo) }, TraceTool.TRACE_LEVEL_COMMON);
        
        final ArrayList result = new ArrayList();
        
        final byte[] paramByte = super.getExParamBytes();
        
        // For diskNo 2 this gives 8 + 160 = 168, so the slot number is read from byte 180 and the
        // LBA count from bytes 244-247.
        final int diskInfoOffset = OFFSET_DISK_INFO + SIZE_DISK_INFO * diskNo;
        
        final int diskItemId = Endian.convertLittleEndianToInt(paramByte, diskInfoOffset + OFFSET_DISK_ITEM_ID, LENGTH_ITEM_ID);
        result.add(new Integer(diskItemId));
        
        final int diskRawStatus = Endian.convertLittleEndianToInt(paramByte, diskInfoOffset + OFFSET_DISK_RAW_STATUS, LENGTH_RAW_STATUS);
        result.add(new Integer(diskRawStatus));
        
        final int factorCode = Endian.convertLittleEndianToInt(paramByte, diskInfoOffset + OFFSET_FACTOR_CODE, LENGTH_FACTOR_CODE);
        result.add(new Integer(factorCode));
        
        final int diskSlotNo = Endian.convertLittleEndianToInt(paramByte, diskInfoOffset + OFFSET_DISK_SLOT_NO, LENGTH_DISK_SLOT_NO);
        result.add(new Integer(diskSlotNo));
        
        final int diskType = Endian.convertLittleEndianToInt(paramByte, diskInfoOffset + OFFSET_DISK_TYPE, LENGTH_TYPE);
        result.add(new Integer(diskType));
        
        final int usage = Endian.convertLittleEndianToInt(paramByte, diskInfoOffset + OFFSET_USAGE, LENGTH_USAGE);
        result.add(new Integer(usage));
        
        final int rebuildCopybackProgress = Endian.convertLittleEndianToInt(paramByte, diskInfoOffset + OFFSET_REBUILD_COPYBACK_PROGRESS,
            LENGTH_REBUILD_COPYBACK_PROGRESS);
        result.add(new Integer(rebuildCopybackProgress));
        
        final int pluNo = Endian.convertLittleEndianToInt(paramByte, diskInfoOffset + OFFSET_PLU_NO, LENGTH_PLU_NO);
        result.add(new Integer(pluNo));
        
        final int rluNo = Endian.convertLittleEndianToInt(paramByte, diskInfoOffset + OFFSET_RLU_NO, LENGTH_RLU_NO);
        result.add(new Integer(rluNo));
        
        final int diskSpeed = Endian.convertLittleEndianToInt(paramByte, diskInfoOffset + OFFSET_DISK_SPEED, LENGTH_DISK_SPEED);
        result.add(new Integer(diskSpeed));
        
        final int motor = Endian.convertLittleEndianToInt(paramByte, diskInfoOffset + OFFSET_MOTOR, LENGTH_MOTOR);
        result.add(new Integer(motor));
        
        // The revision takes all 4 bytes with the default charset and is not cut at a zero byte,
        // unlike the three ID strings below.
        result.add(new String(paramByte, diskInfoOffset + OFFSET_REVISION, LENGTH_REVISION));
        
        // The 8 WWN bytes are copied as-is and formatted by CMCommand.bytesToString, not decoded
        // as text.
        final byte[] wwnByte = new byte[LENGTH_WWN];
        for (int i = 0; wwnByte.length > i; i++) {
            wwnByte[i] = paramByte[diskInfoOffset + OFFSET_WWN + i];
        }
        result.add(CMCommand.bytesToString(wwnByte));
        
        // The copy stops at the first zero byte or after 8 bytes. Bytes "AB\0..." give "AB", and a
        // leading zero gives an empty string.
        int vendorIdLength = 0;
        final byte[] vendorIdByte = new byte[LENGTH_VENDOR_ID];
        for (int i = 0; vendorIdByte.length > i; i++) {
            if (0x00 == paramByte[diskInfoOffset + OFFSET_VENDOR_ID + i]) {
                break;
            }
            vendorIdByte[i] = paramByte[diskInfoOffset + OFFSET_VENDOR_ID + i];
            vendorIdLength++;
        }
        result.add(new String(vendorIdByte, 0, vendorIdLength));
        
        // Same zero-terminated extraction as the vendor ID, over 16 bytes.
        int productIdLength = 0;
        final byte[] productIdByte = new byte[LENGTH_PRODUCT_ID];
        for (int i = 0; productIdByte.length > i; i++) {
            if (0x00 == paramByte[diskInfoOffset + OFFSET_PRODUCT_ID + i]) {
                break;
            }
            productIdByte[i] = paramByte[diskInfoOffset + OFFSET_PRODUCT_ID + i];
            productIdLength++;
        }
        result.add(new String(productIdByte, 0, productIdLength));
        
        // Same zero-terminated extraction, over 16 bytes at record offset 60.
        int serialNumberLength = 0;
        final byte[] serialNumberByte = new byte[LENGTH_SERIAL_NUMBER];
        for (int i = 0; serialNumberByte.length > i; i++) {
            if (0x00 == paramByte[diskInfoOffset + OFFSET_SERIAL_NUMBER + i]) {
                break;
            }
            serialNumberByte[i] = paramByte[diskInfoOffset + OFFSET_SERIAL_NUMBER + i];
            serialNumberLength++;
        }
        result.add(new String(serialNumberByte, 0, serialNumberLength));
        
        // Read through the long converter and stored as a Long, unlike the other numeric fields,
        // which are stored as Integer.
        final long lbaCount = Endian.convertLittleEndianToLong(paramByte, diskInfoOffset + OFFSET_LBA_COUNT, LENGTH_LBA_COUNT);
        result.add(new Long(lbaCount));
        
        TraceTool.addMethodExitLog(this, "getDiskInfo(int)", new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }
}
