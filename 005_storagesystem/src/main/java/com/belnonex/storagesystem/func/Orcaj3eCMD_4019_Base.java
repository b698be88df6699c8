/*
 * Builds the request for command 4019h and turns its binary reply into nested lists of DE records
 * and the disks under each one. The constructor encodes the parameters with toParamByte, passes
 * them to CMCommand and calls executeCMD at once. Every getter afterwards reads the
 * extra-parameter bytes returned by super.getExParamBytes(). getDeInfoList reads the DE count and
 * calls getDeInfo once per DE. getDeInfo reads three DE fields and calls getDiskInfoList, which
 * calls getDiskInfo for a fixed 24 disk slots. Each field is found by adding whole record sizes to
 * a per-field offset, and each value lands at the list position named by the public INDEX_
 * constants.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * <p>
 * Template Class for command [4019h]
 * <p>
 */
public abstract class Orcaj3eCMD_4019_Base extends CMCommand {
    /**
     * Kept as a hex string because the constructor parses it with radix 16, giving 0x4019 for
     * CMCommand, and also passes the same string to executeCMD.
     */
    private static final String CMD_CODE = "4019";

    // 每个导出项长度定义
    private static final int LENGTH_DE_COUNT = 1;
    /**
     * Used both to read the 4-byte item ids in DE and disk records and to encode deItemId in the
     * request built by toParamByte.
     */
    private static final int LENGTH_ITEM_ID = 4;

    // for [4019h] DiskInfo
    private static final int LENGTH_TYPE = 1;
    /**
     * Byte widths of the DiskInfo fields; each one is the length argument given to the Endian
     * conversion for that field.
     */
    private static final int LENGTH_RAW_STATUS = 2;
    private static final int LENGTH_DISK_KIND = 1;
    private static final int LENGTH_FACTOR_CODE = 2;
    private static final int LENGTH_DEDICATED_HS_RLUN = 2;
    private static final int LENGTH_DISK_SLOT_NO = 1;
    private static final int LENGTH_USAGE = 1;
    private static final int LENGTH_REBUILD_COPYBACK_PROGRESS = 1;
    private static final int LENGTH_PLU_NO = 2;
    private static final int LENGTH_RLU_NO = 2;
    private static final int LENGTH_DISK_SPEED = 2;
    private static final int LENGTH_MOTOR = 1;
    private static final int LENGTH_WWN = 8;
    private static final int LENGTH_VENDOR_ID = 8;
    private static final int LENGTH_PRODUCT_ID = 16;
    private static final int LENGTH_LBA_COUNT = 8;

    // 关闭Disk_info，每个值相对Disk_info在中的偏移。
    private static final int OFFSET_DISK_ITEM_ID = 0;
    private static final int OFFSET_DISK_RAW_STATUS = OFFSET_DISK_ITEM_ID + LENGTH_ITEM_ID;
    private static final int OFFSET_DISK_KIND = OFFSET_DISK_RAW_STATUS + LENGTH_RAW_STATUS;
    /**
     * Works out to 8 (kind at 6, one byte, then the skipped byte 7), so the factor code occupies
     * bytes 8–9 of a disk record.
     */
    private static final int OFFSET_FACTOR_CODE = OFFSET_DISK_KIND + LENGTH_DISK_KIND + 1; // ★Disk_Kindとの間に1バイト飛ぶ・・・
    private static final int OFFSET_DEDICATED_HS_RLUN = OFFSET_FACTOR_CODE + LENGTH_FACTOR_CODE;
    private static final int OFFSET_DISK_SLOT_NO = OFFSET_DEDICATED_HS_RLUN + LENGTH_DEDICATED_HS_RLUN;
    private static final int OFFSET_DISK_TYPE = OFFSET_DISK_SLOT_NO + LENGTH_DISK_SLOT_NO;
    private static final int OFFSET_USAGE = OFFSET_DISK_TYPE + LENGTH_TYPE;
    private static final int OFFSET_REBUILD_COPYBACK_PROGRESS = OFFSET_USAGE + LENGTH_USAGE;
    private static final int OFFSET_PLU_NO = OFFSET_REBUILD_COPYBACK_PROGRESS + LENGTH_REBUILD_COPYBACK_PROGRESS;
    private static final int OFFSET_RLU_NO = OFFSET_PLU_NO + LENGTH_PLU_NO;
    private static final int OFFSET_DISK_SPEED = OFFSET_RLU_NO + LENGTH_RLU_NO;
    private static final int OFFSET_MOTOR = OFFSET_DISK_SPEED + LENGTH_DISK_SPEED;
    /**
     * Motor sits at byte 22, so this evaluates to 22 + 1 + 5 = 28; the WWN then covers bytes
     * 28–35, vendor id 36–43 and product id 44–59.
     */
    private static final int OFFSET_WWN = OFFSET_MOTOR + LENGTH_MOTOR + 5; // ★Motorとの間に５バイト飛ぶ・・・
    private static final int OFFSET_VENDOR_ID = OFFSET_WWN + LENGTH_WWN;
    private static final int OFFSET_PRODUCT_ID = OFFSET_VENDOR_ID + LENGTH_VENDOR_ID;
    /**
     * Evaluates to 44 + 16 + 20 = 80, so the LBA count covers bytes 80–87 of the 96-byte disk
     * record and the last 8 bytes are never read.
     */
    private static final int OFFSET_LBA_COUNT = OFFSET_PRODUCT_ID + LENGTH_PRODUCT_ID + 20; // ★Product-IDとの間に20バイト飛ぶ・・・

    // 关闭，DE_info，每个值相对DE_info的偏移。
    private static final int OFFSET_DE_ITEM_ID = 0;
    private static final int OFFSET_DE_TYPE = OFFSET_DE_ITEM_ID + LENGTH_ITEM_ID;
    /**
     * Evaluates to 4 + 1 + 1 = 6; the DE type is the single byte at 4 and the raw status covers
     * bytes 6–7.
     */
    private static final int OFFSET_DE_RAW_STATUS = OFFSET_DE_TYPE + LENGTH_TYPE + 1; // ★DE Typeとの間に1バイト飛ぶ・・・

    /**
     * Offset 8 inside each DE record, where the first of its disk records begins; getDiskInfo adds
     * it to the DE record start.
     */
    private static final int OFFSET_DISK_INFO = OFFSET_DE_RAW_STATUS + LENGTH_RAW_STATUS;

    // 关闭，所有信息相对与ExtraReturnParam的偏移。
    private static final int OFFSET_DE_COUNT = 0;

    // DE_countの後ろ8バイト目からDE_infoが始まる
    private static final int OFFSET_DE_INFO = 8;

    // index的定义
    /** DiskInfo */
    public static final int INDEX_DISK_ITEM_ID = 0;
    /**
     * These positions must match the order of the add calls in getDiskInfo (item id first, LBA
     * count last at 16); reordering either side silently shifts what callers read.
     */
    public static final int INDEX_DISK_RAW_STATUS = INDEX_DISK_ITEM_ID + 1;
    public static final int INDEX_DISK_KIND = INDEX_DISK_RAW_STATUS + 1;
    public static final int INDEX_FACTOR_CODE = INDEX_DISK_KIND + 1;
    public static final int INDEX_DEDICATED_HS_RLUN = INDEX_FACTOR_CODE + 1;
    public static final int INDEX_DISK_SLOT_NO = INDEX_DEDICATED_HS_RLUN + 1;
    public static final int INDEX_DISK_TYPE = INDEX_DISK_SLOT_NO + 1;
    public static final int INDEX_USAGE = INDEX_DISK_TYPE + 1;
    public static final int INDEX_REBUILD_COPYBACK_PROGRESS = INDEX_USAGE + 1;
    public static final int INDEX_PLU_NO = INDEX_REBUILD_COPYBACK_PROGRESS + 1;
    public static final int INDEX_RLU_NO = INDEX_PLU_NO + 1;
    public static final int INDEX_DISK_SPEED = INDEX_RLU_NO + 1;
    public static final int INDEX_MOTOR = INDEX_DISK_SPEED + 1;
    public static final int INDEX_WWN = INDEX_MOTOR + 1;
    public static final int INDEX_VENDOR_ID = INDEX_WWN + 1;
    public static final int INDEX_PRODUCT_ID = INDEX_VENDOR_ID + 1;
    public static final int INDEX_LBA_COUNT = INDEX_PRODUCT_ID + 1;

    /**
     * Positions in the list built by getDeInfo; INDEX_DISK_INFO (3) holds the nested list of disk
     * lists rather than a number.
     */
    public static final int INDEX_DE_ITEM_ID = 0;
    public static final int INDEX_DE_TYPE = INDEX_DE_ITEM_ID + 1;
    public static final int INDEX_DE_RAW_STATUS = INDEX_DE_TYPE + 1;
    public static final int INDEX_DISK_INFO = INDEX_DE_RAW_STATUS + 1;

    // 返回信息的偏移。
    private static final int SIZE_DE_INFO = 2312; // 每个DE_info的长度。
    private static final int ELEMENT_NUMBER_DE_INFO = 4; // 每个DE_info包含的item数目，DeItem即可。
    private static final int SIZE_DISK_INFO = 96; // 每个DiskInfo的长度。
    /**
     * getDiskInfoList always builds exactly this many entries per DE, whatever the reply holds.
     */
    public static final int NUMBER_DISK_INFO = 24; // 一个DE下最多的Disk数目。
    private static final int ELEMENT_NUMBER_DISK_INFO = 17; // 每个DiskInfo包含的items数目。

    // ParameterDataの定义
    public static final int SUPPRESS_MODE_ENABLE = 0x01;
    public static final int SUPPRESS_MODE_DISABLE = 0x00;

    public static final int DE_ITEM_ID_ALL = 0x00000000;

    // for [4019h] DEtype
    public static final int DE_TYPE_12DE = 5;
    public static final int DE_TYPE_24DE = 6;

    // for [4019h] DERaw_status 不明。
    public static final int DE_RAW_STATUS_UNDEF = 0x0000;
    public static final int DE_RAW_STATUS_ONLINE = 0xE001;
    public static final int DE_RAW_STATUS_MAINTE_BOOT = 0xD008;

    // for [4019h] Disk_Kind
    public static final int DISK_KIND_SAS = 0x01;
    public static final int DISK_KIND_SATA = 0x02;
    /* SSD対応 */
    public static final int DISK_KIND_SSD = 0x03;

    // for [4019h] DiskType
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
	/* SSD対応 */
    public static final int DISK_TYPE_100G_SSD = 15;   
    public static final int DISK_TYPE_200G_SSD = 16;   

	
    // for [4019h] Usage
    public static final int USAGE_UNUSED = 0x00;
    /**
     * Each usage code is a distinct single bit.
     */
    public static final int USAGE_DATA_DISK = 0x01;
    public static final int USAGE_HOT_SPARE_DISK = 0x02;
    public static final int USAGE_SYSTEM_DISK = 0x04;
    public static final int USAGE_DEDICATED_HOT_SPARE_DISK = 0x08;

    // for [4019h] DE_RebuildCopybackProgress
    public static final int REBUILD_COPYBACK_PROGRESS_COMPLETE_OR_NOT_DONE = 0x64;

    // for [4019h] DiskSpeed
    public static final int DISK_SPEED_NONE = 0;

    // for [4019h] Motor
    public static final int MOTOR_STARTING = 0x00;
    public static final int MOTOR_STARTING_PROCESSING = 0x01;
    public static final int MOTOR_STOPPING = 0x02;
    public static final int MOTOR_STARTING_STOP = 0x03;

    /**
     * Instantiates a new orcaj3e cmd_4019_ template.
     * 
     * @param address
     *            接続先のIP
     * @param suppressMode
     *            the suppress_bit_
     * @param deItemId
     *            the de_item_id
     * 
     * @throws ETLException
     *             the bM etl exception
     */
    public Orcaj3eCMD_4019_Base(InetAddress address, int suppressMode, int deItemId) throws ETLException {
        // toParamByte has to be static because it runs as an argument to super(...), before the
        // instance exists.
        super(address, Integer.parseInt(CMD_CODE, 16), Orcaj3eCMD_4019_Base.toParamByte(suppressMode, deItemId));

        String methodName = "Orcaj3eCMD_4019_Base";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { address, new Integer(suppressMode),
                new Integer(deItemId) }, TraceTool.TRACE_LEVEL_COMMON);

        // Issued inside the constructor, so a constructed object already holds the reply bytes the
        // getters parse, or construction has thrown ETLException.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * To パラメータ byte.
     * 
     * @param suppressMode
     *            the suppress_mode_
     * @param deItemId
     *            the de_item_id
     * 
     * @return the byte[]
     * 
     */
    protected static byte[] toParamByte(int suppressMode, int deItemId) {

        String methodName = "toParamByte";
        TraceTool.addMethodEntranceLog(Orcaj3eCMD_4019_Base.class, methodName, new Object[] { new Integer(suppressMode),
                new Integer(deItemId) }, TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream paramStream = new ByteArrayOutputStream();

        // write(int) keeps only the low 8 bits of suppressMode. The three zero bytes that follow
        // place deItemId at offset 4, giving an 8-byte request. For example, suppressMode 1 yields
        // 01 00 00 00 followed by the four item-id bytes.
        paramStream.write(suppressMode);
        int i;
        for (i = 0; i < 3; i++) {
            paramStream.write(0);
        }
        byte[] byteInt = Endian.convertIntToLittleEndian(deItemId, LENGTH_ITEM_ID);
        paramStream.write(byteInt, 0, byteInt.length);

        // ByteArrayOutputStream.toByteArray returns a new array on each call, so the array logged
        // here is a separate copy from the one returned.
        TraceTool.addMethodExitLog(Orcaj3eCMD_4019_Base.class, methodName, new Object[] { paramStream.toByteArray() },
                TraceTool.TRACE_LEVEL_COMMON);

        return paramStream.toByteArray();
    }

    /**
     * 根据本次返回的statsu中的返回信息计算本次的DeCount数量。
     * 
     * @return the int
     * 
     * @throws ETLException
     *             the bM etl exception
     */
    public int getDeCount() throws ETLException {
        // The count is the single byte at offset 0 of the reply; DE records start at
        // OFFSET_DE_INFO (8), not straight after it.
        TraceTool.addMethodEntranceLog(this, "getDeCount()", null, TraceTool.TRACE_LEVEL_COMMON);

        // 从offset0开始，取1个byte的数据为DE_count。
        int deCount = Endian.convertLittleEndianToInt(super.getExParamBytes(), Orcaj3eCMD_4019_Base.OFFSET_DE_COUNT,
                Orcaj3eCMD_4019_Base.LENGTH_DE_COUNT);

        TraceTool.addMethodExitLog(this, "getDeCount()", new Object[] { new Integer(deCount) },
                TraceTool.TRACE_LEVEL_COMMON);

        return deCount;
    }

    /**
     * 获得所有de的信息。
     * <p>
     * 公有のラッパーメソッド内で、deCount数目分ループで本メソッドの保護されたメソッドを呼び出すことで、このメソッドは1個の素子の情報を返す。
     * </p>
     * 
     * @return the de info list
     * 
     * @throws ETLException
     *             the bM etl exception
     */
    public ArrayList getDeInfoList() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getDeInfoList(int)", null, TraceTool.TRACE_LEVEL_COMMON);

        // 取得deCount
        int deCount = getDeCount();
        // A count of zero gives an empty list. Otherwise entry i is the 4-element list for the
        // i-th DE record in reply order, which is not necessarily its item id.
        ArrayList deInfoList = new ArrayList(deCount);
        for (int i = 0; i < deCount; i++) {
            deInfoList.add(getDeInfo(i));
        }

        TraceTool.addMethodExitLog(this, "getDeInfoList(int)", new Object[] { deInfoList }, TraceTool.TRACE_LEVEL_COMMON);

        return deInfoList;
    }

    /**
     * DeItemID、DeRawStatus、
     * DeType、各Disk_infoを取り込む。取り込む値を取り込みメソッドを呼び出すメソッド。
     * 
     * @param deIndex
     *            the de index
     * 
     * @return the de info
     * 
     * @throws ETLException
     *             the bM etl exception
     */
    private ArrayList getDeInfo(int deIndex) throws ETLException {

        TraceTool.addMethodEntranceLog(this, "getDeInfo(int)", new Object[] { new Integer(deIndex) },
                TraceTool.TRACE_LEVEL_COMMON);

        // 4个，disk_info除外
        ArrayList singleDeInfoItems = new ArrayList(4);

        byte[] exParamBytes = super.getExParamBytes();

        // The DE record start is 8 plus whole DE records; for deIndex 2 it is 8 + 2 × 2312 = 4632,
        // so the item id is at 4632–4635, the type at 4636 and the raw status at 4638–4639.
        int deInfoOffset = Orcaj3eCMD_4019_Base.OFFSET_DE_INFO + Orcaj3eCMD_4019_Base.SIZE_DE_INFO * deIndex;
        int deItemId = Endian.convertLittleEndianToInt(exParamBytes, deInfoOffset
                + Orcaj3eCMD_4019_Base.OFFSET_DE_ITEM_ID, Orcaj3eCMD_4019_Base.LENGTH_ITEM_ID);
        // The add order fixes list positions: item id at 0, type at 1, raw status at 2, then the
        // disk list at 3, matching INDEX_DE_ITEM_ID through INDEX_DISK_INFO.
        singleDeInfoItems.add(new Integer(deItemId));

        int deType = Endian.convertLittleEndianToInt(exParamBytes, deInfoOffset + Orcaj3eCMD_4019_Base.OFFSET_DE_TYPE,
                Orcaj3eCMD_4019_Base.LENGTH_TYPE);
        singleDeInfoItems.add(new Integer(deType));

        int deRawStatus = Endian.convertLittleEndianToInt(exParamBytes, deInfoOffset
                + Orcaj3eCMD_4019_Base.OFFSET_DE_RAW_STATUS, Orcaj3eCMD_4019_Base.LENGTH_RAW_STATUS);
        singleDeInfoItems.add(new Integer(deRawStatus));

        // disk_info项。
        singleDeInfoItems.add(getDiskInfoList(deIndex));

        TraceTool.addMethodExitLog(this, "getDeInfo(int)", new Object[] { singleDeInfoItems },
                TraceTool.TRACE_LEVEL_COMMON);

        return singleDeInfoItems;

    }

    /**
     * Disk_infoを取り込む。受け取ったデータバイト列から、順番に各disk毎の値を取り出し、取り込むメソッドを呼び出して呼び出して、
     * 24個のdiskの信息を纳めた数组を用意するメソッド。
     * 
     * @param deIndex
     *            the de index
     * 
     * @return the disk info list
     * 
     * @throws ETLException
     *             the bM etl exception
     */
    private ArrayList getDiskInfoList(int deIndex) throws ETLException {

        TraceTool.addMethodEntranceLog(this, "getDiskInfoList(int)", new Object[] { new Integer(deIndex) },
                TraceTool.TRACE_LEVEL_COMMON);

        ArrayList DiskInfoList = new ArrayList(Orcaj3eCMD_4019_Base.NUMBER_DISK_INFO);

        // Always loops 24 times, so every slot yields a 17-item entry parsed from whatever bytes
        // sit in its record.
        for (int i = 0; i < Orcaj3eCMD_4019_Base.NUMBER_DISK_INFO; i++) {
            // 每次取一个单独的DiskInfo。
            DiskInfoList.add(getDiskInfo(deIndex, i));
        }

        TraceTool.addMethodExitLog(this, "getDiskInfoList(int)", new Object[] { DiskInfoList },
                TraceTool.TRACE_LEVEL_COMMON);

        return DiskInfoList;

    }

    /**
     * そのDE[deIndex]の、disk[diskIndex]のDisk_info変数を取り込む。
     * 
     * @param deIndex
     *            the de index
     * @param diskIndex
     *            the disk index
     * 
     * @return the disk info
     * 
     * @throws ETLException
     *             the bM etl exception
     */
    private ArrayList getDiskInfo(int deIndex, int diskIndex) throws ETLException {

        TraceTool.addMethodEntranceLog(this, "getDiskInfo(int,int)",
                new Object[] { new Integer(deIndex), new Integer(diskIndex) }, TraceTool.TRACE_LEVEL_COMMON);

        // Sized for the 17 values added below, one per INDEX_ constant from INDEX_DISK_ITEM_ID to
        // INDEX_LBA_COUNT.
        ArrayList singleDiskInfoItems = new ArrayList(Orcaj3eCMD_4019_Base.ELEMENT_NUMBER_DISK_INFO);

        // The WWN, vendor and product loops index this array directly, so a reply shorter than the
        // computed offsets raises ArrayIndexOutOfBoundsException there.
        byte[] exParamBytes = super.getExParamBytes();

        // 4019の各項目を取り出す。
        int diskInfoOffset = Orcaj3eCMD_4019_Base.OFFSET_DE_INFO + Orcaj3eCMD_4019_Base.OFFSET_DISK_INFO
                + Orcaj3eCMD_4019_Base.SIZE_DE_INFO * deIndex + Orcaj3eCMD_4019_Base.SIZE_DISK_INFO * diskIndex;

        // diskInfoOffset adds the DE area start (8), the disk area inside a DE (8), whole DE
        // records and whole disk records. For deIndex 1 and diskIndex 2 that is 8 + 8 + 2312 + 192
        // = 2520, placing this item id at 2520–2523 and the LBA count at 2600.
        int diskItemId = Endian.convertLittleEndianToInt(exParamBytes, diskInfoOffset
                + Orcaj3eCMD_4019_Base.OFFSET_DISK_ITEM_ID, Orcaj3eCMD_4019_Base.LENGTH_ITEM_ID);
        singleDiskInfoItems.add(new Integer(diskItemId));

        int diskRawStatus = Endian.convertLittleEndianToInt(exParamBytes, diskInfoOffset
                + Orcaj3eCMD_4019_Base.OFFSET_DISK_RAW_STATUS, Orcaj3eCMD_4019_Base.LENGTH_RAW_STATUS);
        singleDiskInfoItems.add(new Integer(diskRawStatus));

        int diskKind = Endian.convertLittleEndianToInt(exParamBytes, diskInfoOffset
                + Orcaj3eCMD_4019_Base.OFFSET_DISK_KIND, Orcaj3eCMD_4019_Base.LENGTH_DISK_KIND);
        singleDiskInfoItems.add(new Integer(diskKind));

        // Read from record byte 8, so byte 7 between the disk kind and this field is never read.
        int factorCode = Endian.convertLittleEndianToInt(exParamBytes, diskInfoOffset
                + Orcaj3eCMD_4019_Base.OFFSET_FACTOR_CODE, Orcaj3eCMD_4019_Base.LENGTH_FACTOR_CODE);
        singleDiskInfoItems.add(new Integer(factorCode));

        int dedicatedHsRlun = Endian.convertLittleEndianToInt(exParamBytes, diskInfoOffset
                + Orcaj3eCMD_4019_Base.OFFSET_DEDICATED_HS_RLUN, Orcaj3eCMD_4019_Base.LENGTH_DEDICATED_HS_RLUN);
        singleDiskInfoItems.add(new Integer(dedicatedHsRlun));

        int diskSlotNo = Endian.convertLittleEndianToInt(exParamBytes, diskInfoOffset
                + Orcaj3eCMD_4019_Base.OFFSET_DISK_SLOT_NO, Orcaj3eCMD_4019_Base.LENGTH_DISK_SLOT_NO);
        singleDiskInfoItems.add(new Integer(diskSlotNo));

        // Uses LENGTH_TYPE, the same one-byte width as the DE type field.
        int diskType = Endian.convertLittleEndianToInt(exParamBytes, diskInfoOffset
                + Orcaj3eCMD_4019_Base.OFFSET_DISK_TYPE, Orcaj3eCMD_4019_Base.LENGTH_TYPE);
        singleDiskInfoItems.add(new Integer(diskType));

        // Compare against the USAGE_ constants, each of which is a single bit.
        int usage = Endian.convertLittleEndianToInt(exParamBytes, diskInfoOffset + Orcaj3eCMD_4019_Base.OFFSET_USAGE,
                Orcaj3eCMD_4019_Base.LENGTH_USAGE);
        singleDiskInfoItems.add(new Integer(usage));

        int rebuildCopybackProgress = Endian.convertLittleEndianToInt(exParamBytes, diskInfoOffset
                + Orcaj3eCMD_4019_Base.OFFSET_REBUILD_COPYBACK_PROGRESS,
                Orcaj3eCMD_4019_Base.LENGTH_REBUILD_COPYBACK_PROGRESS);
        singleDiskInfoItems.add(new Integer(rebuildCopybackProgress));

        int pluNo = Endian.convertLittleEndianToInt(exParamBytes, diskInfoOffset + Orcaj3eCMD_4019_Base.OFFSET_PLU_NO,
                Orcaj3eCMD_4019_Base.LENGTH_PLU_NO);
        singleDiskInfoItems.add(new Integer(pluNo));

        int rluNo = Endian.convertLittleEndianToInt(exParamBytes, diskInfoOffset + Orcaj3eCMD_4019_Base.OFFSET_RLU_NO,
                Orcaj3eCMD_4019_Base.LENGTH_RLU_NO);
        singleDiskInfoItems.add(new Integer(rluNo));

        int diskSpeed = Endian.convertLittleEndianToInt(exParamBytes, diskInfoOffset
                + Orcaj3eCMD_4019_Base.OFFSET_DISK_SPEED, Orcaj3eCMD_4019_Base.LENGTH_DISK_SPEED);
        singleDiskInfoItems.add(new Integer(diskSpeed));

        int motor = Endian.convertLittleEndianToInt(exParamBytes, diskInfoOffset + Orcaj3eCMD_4019_Base.OFFSET_MOTOR,
                Orcaj3eCMD_4019_Base.LENGTH_MOTOR);
        singleDiskInfoItems.add(new Integer(motor));

        // 8バイトのddpWWN部を直接16進数文字列に変換
        byte[] ddpWWN = new byte[8];
        // All 8 WWN bytes are copied, zeros included, unlike the vendor and product ids below,
        // which stop at the first zero.
        for (int i = 0; i < ddpWWN.length; i++) {
            ddpWWN[i] = exParamBytes[diskInfoOffset + Orcaj3eCMD_4019_Base.OFFSET_WWN + i];
        }
        singleDiskInfoItems.add(CMCommand.bytesToString(ddpWWN));

        // ベンダーID
        int vendorIdLength = 0;
        // Copies bytes until the first zero byte; anything after that zero is ignored even if
        // non-zero. A leading zero yields an empty string, and eight non-zero bytes yield all
        // eight characters.
        byte[] vendorId = new byte[8];
        for (int i = 0; i < vendorId.length; i++) {
            if (exParamBytes[diskInfoOffset + Orcaj3eCMD_4019_Base.OFFSET_VENDOR_ID + i] != 0) {
                vendorId[i] = exParamBytes[diskInfoOffset + Orcaj3eCMD_4019_Base.OFFSET_VENDOR_ID + i];
                vendorIdLength++;
            }
            else {
                break;
            }
        }
        // new String(byte[], int, int) decodes with the platform default charset, and only the
        // first vendorIdLength bytes are used.
        singleDiskInfoItems.add(new String(vendorId, 0, vendorIdLength));

        // プロダクトID
        int productIdLength = 0;
        byte[] productId = new byte[16];
        // Same stop-at-first-zero rule as the vendor id, over the 16 bytes at record offset 44.
        for (int i = 0; i < productId.length; i++) {
            if (exParamBytes[diskInfoOffset + Orcaj3eCMD_4019_Base.OFFSET_PRODUCT_ID + i] != 0) {
                productId[i] = exParamBytes[diskInfoOffset + Orcaj3eCMD_4019_Base.OFFSET_PRODUCT_ID + i];
                productIdLength++;
            }
            else {
                break;
            }
        }
        singleDiskInfoItems.add(new String(productId, 0, productIdLength));

        // LBA
        long lbaCount = Endian.convertLittleEndianToLong(exParamBytes, diskInfoOffset
                + Orcaj3eCMD_4019_Base.OFFSET_LBA_COUNT, Orcaj3eCMD_4019_Base.LENGTH_LBA_COUNT);
        // Stored as a Long because the field is 8 bytes wide and would not fit an int; it takes
        // position 16 (INDEX_LBA_COUNT).
        singleDiskInfoItems.add(new Long(lbaCount));

        TraceTool.addMethodExitLog(this, "getDiskInfo(int,int)", new Object[] { singleDiskInfoItems },
                TraceTool.TRACE_LEVEL_COMMON);

        // Holds 17 values in INDEX_ order: integers for the numeric fields, strings for the WWN,
        // vendor and product ids, and a Long for the LBA count.
        return singleDiskInfoItems;

    }

}
