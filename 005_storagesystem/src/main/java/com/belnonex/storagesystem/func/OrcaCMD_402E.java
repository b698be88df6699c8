/*
 * Issues command 402E to the storage controller during construction and decodes the reply bytes
 * into nested ArrayLists of RLU and SLU area information. The private constructor builds a 64-byte
 * request, passes it to the CMCommand base and calls executeCMD, so every getter reads the reply
 * through getExParamBytes after the command has run. getRLUAreaInfoList walks each RLU entry
 * through getRLUAreaInfo, which pulls all SLU slots through getSLUAreaInfoList and getSLUAreaInfo.
 * Each decoded field lands at the list position named by an INDEX_ constant.
 * getRLUAreaInfoListExtended caches the result in rluInfoList, and getRLUInfo searches that cache
 * by RLU number.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements CMD_402EResponseInterface; its overridden getters expose the cached list and the list
 * positions of selected fields, so callers can read entries without knowing the byte layout.
 */
public class OrcaCMD_402E extends CMCommand implements CMD_402EResponseInterface {

    /**
     * Hex command code, parsed in base 16 for the base constructor and passed as text to
     * executeCMD.
     */
    private static final String CMD_CODE = "402E";

    // Response layout
    // struct {
    // GETFROM uint16 RluCount; /* (r) the number of RLU
    // Area information */
    // GETFROM uint8[6] Reserved3;
    // struct {
    // GETFROM uint16 RluNumber; /* (r) RLU number */
    // GETFROM uint16 RluStatus; /* (r) RLU status */
    // GETFROM uint8 RaidLevel; /* (r) RAID level */
    // GETFROM uint8 DiskType; /* (r) disk type */
    // GETFROM uint8 CtrlCm; /* (r) CM responsible for
    // control */
    // GETFROM uint8 DvcfMode; /* (r) installation status
    // of maintenance options */
    // GETFROM uint32 StripeDepth; /* (r) stripe depth */
    // GETFROM uint32 StripeSize; /* (r) stripe size */
    // GETFROM uint64 RlbaCount; /* (r) RLBA count */
    // GETFROM uint16 SluCount; /* (r) the number of SLU
    // Area information */
    // GETFROM uint8[6] Reserved4;
    // struct restruct1 SluAreaInfo[128]; /* (r) SLU Area
    // information */
    // }
    // }
    private static final int OFFSET_RLU_COUNT = 0;

    /**
     * RLU entries begin after the header's 2-byte RluCount and 6 reserved bytes.
     */
    private static final int OFFSET_RLU_AREA_INFO = 8;

    // offset restruct1
    private static final int OFFSET_RLU_NUMBER = 0;

    /**
     * Offsets from here to OFFSET_SLU_AREA_INFO are relative to the start of one RLU entry.
     * Multi-byte fields are read low byte first.
     */
    private static final int OFFSET_RLU_STATUS = 2;

    private static final int OFFSET_RAID_LEVEL = 4;

    private static final int OFFSET_DISK_TYPE = 5;

    private static final int OFFSET_CTRL_CM = 6;

    private static final int OFFSET_DVCF_MODE = 7;

    /**
     * StripeDepth and StripeSize take 4 bytes each and RlbaCount takes 8, so the following offsets
     * step by 4, 4 and 8.
     */
    private static final int OFFSET_STRIPE_DEPTH = 8;

    private static final int OFFSET_STRIPE_SIZE = 12;

    private static final int OFFSET_RLBA_COUNT = 16;

    private static final int OFFSET_SLU_COUNT = 24;

    /**
     * SLU slots start after SluCount at 24 and its 6 reserved bytes.
     */
    private static final int OFFSET_SLU_AREA_INFO = 32;

    // offset restruct2
    private static final int OFFSET_SLU_NUMBER = 0;

    /**
     * Offsets in this group are relative to the start of one 40-byte SLU slot.
     */
    private static final int OFFSET_SLU_STATUS = 2;

    private static final int OFFSET_TYPE = 4;

    private static final int OFFSET_MLU_TYPE = 5;

    private static final int OFFSET_CONCAT_CNT = 6;

    private static final int OFFSET_CONCAT_ORDER = 7;

    private static final int OFFSET_MLU_MODE = 8;

    private static final int OFFSET_MLU_NUMBER = 12;

    private static final int OFFSET_OLU_NUMBER = 14;

    /**
     * StartRlba, SlbaCount and LuLbaCount are 8 bytes each, which fills the slot through byte 39.
     */
    private static final int OFFSET_START_RLBA = 16;

    private static final int OFFSET_SLBA_COUNT = 24;

    private static final int OFFSET_LU_LBA_COUNT = 32;

    /**
     * Stride between RLU entries: the 32-byte RLU fields plus 128 SLU slots of 40 bytes, 32 + 5120
     * = 5152.
     */
    private static final int SIZE_RLU_AREA_INFO = 5152;

    private static final int SIZE_SLU_AREA_INFO = 40;

    /**
     * Fixed number of slots per RLU entry. getSLUAreaInfoList decodes this many whatever SluCount
     * says.
     */
    private static final int COUNT_SLU_AREA_INFO = 128;

    /**
     * Null until getRLUAreaInfoListExtended first runs. After that the same list object is
     * returned and searched by getRLUInfo, so any change a caller makes to it is seen by later
     * calls.
     */
    private ArrayList rluInfoList = null; // cached RLU area info list

    // ArrayListIndex
    // index for output data(RLU AreaInfo)
    protected static final int INDEX_RLU_NUMBER = 0;

    /**
     * Positions in the list built by getRLUAreaInfo. They must match the order of its add calls.
     */
    protected static final int INDEX_RLU_STATUS = 1;

    protected static final int INDEX_RAID_LEVEL = 2;

    protected static final int INDEX_DISK_TYPE = 3;

    protected static final int INDEX_CTRL_CM = 4;

    protected static final int INDEX_DVCF_MODE = 5;

    protected static final int INDEX_STRIPE_DEPTH = 6;

    protected static final int INDEX_STRIPE_SIZE = 7;

    protected static final int INDEX_RLBA_COUNT = 8;

    protected static final int INDEX_SLU_COUNT = 9;

    /**
     * Slot holding the nested list returned by getSLUAreaInfoList.
     */
    protected static final int INDEX_SLU_AREA_INFO = 10;

    // index for output data(SLU AreaInfo)
    protected static final int INDEX_SLU_NUMBER = 0;

    /**
     * Positions in the list built by getSLUAreaInfo, again following the order of its add calls.
     */
    protected static final int INDEX_SLU_STATUS = 1;

    protected static final int INDEX_TYPE = 2;

    protected static final int INDEX_MLU_TYPE = 3;

    protected static final int INDEX_CONCAT_CNT = 4;

    protected static final int INDEX_CONCAT_ORDER = 5;

    protected static final int INDEX_MLU_MODE = 6;

    protected static final int INDEX_MLU_NUMBER = 7;

    protected static final int INDEX_OLU_NUMBER = 8;

    protected static final int INDEX_START_RLBA = 9;

    protected static final int INDEX_SLBA_COUNT = 10;

    protected static final int INDEX_LU_LBA_COUNT = 11;

    // RAID Level
    protected static final int RAID_LEVEL_RAID0 = 0x08;

    /**
     * Byte values of the RaidLevel field, stored at INDEX_RAID_LEVEL.
     */
    protected static final int RAID_LEVEL_RAID1 = 0x04;

    protected static final int RAID_LEVEL_RAID0_1 = 0x1c;

    protected static final int RAID_LEVEL_RAID5_ORCA1 = 0x01;

    protected static final int RAID_LEVEL_RAID5_ORCA2 = 0x11;

    protected static final int RAID_LEVEL_RAID0_5 = 0x19;

    protected static final int RAID_LEVEL_RAID6_ORCA1 = 0x03;

    protected static final int RAID_LEVEL_RAID6_ORCA2 = 0x13;

    // disk type
    protected static final int DISK_TYPE_9GB = 0x01;

    /**
     * Byte values of the DiskType field, stored at INDEX_DISK_TYPE.
     */
    protected static final int DISK_TYPE_18GB = 0x02;

    protected static final int DISK_TYPE_36GB = 0x03;

    protected static final int DISK_TYPE_73GB = 0x04;

    protected static final int DISK_TYPE_146GB = 0x05;

    protected static final int DISK_TYPE_300GB = 0x06;

    protected static final int DISK_TYPE_400GB = 0x07;

    protected static final int DISK_TYPE_500GB = 0x08;

    protected static final int DISK_TYPE_750GB = 0x0a;

    protected static final int DISK_TYPE_450GB = 0x0b;

    protected static final int DISK_TYPE_1TB = 0x0c;

    protected static final int DISK_TYPE_749GB = 0x0d;

    // DVCF Mode
    protected static final int DVCF_MODE_OFF = 0x0;

    /**
     * Values of the DvcfMode byte, stored at INDEX_DVCF_MODE.
     */
    protected static final int DVCF_MODE_ON = 0x1;

    // SLU type
    protected static final int TYPE_OLU = 0x01;

    /**
     * Values of the SLU type byte, stored at INDEX_TYPE.
     */
    protected static final int TYPE_MLU = 0x02;

    protected static final int TYPE_MVV = 0x03;

    protected static final int TYPE_SDV = 0x04;

    // MLU type
    protected static final int MLU_TYPE_F6427G = 0x00;

    /**
     * Values of the MLU type byte, stored at INDEX_MLU_TYPE.
     */
    protected static final int MLU_TYPE_F6427H = 0x01;

    protected static final int MLU_TYPE_F6427K = 0x02;

    /**
     * コンストラクタ
     *
     * @param ipAddr
     * @throws ETLException
     */
    public OrcaCMD_402E(InetAddress ipAddr) throws ETLException {

        // Delegates with RLU number 0, so a public construction puts 0 in the first two request
        // bytes. The command has already been sent when this returns.
        this(ipAddr, 0);

        String mName = "OrcaCMD_402D";
        TraceTool.addMethodEntranceLog(this, mName, new Object[] {ipAddr,}, TraceTool.TRACE_LEVEL_COMMON);
        TraceTool.addMethodExitLog(this, mName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    private OrcaCMD_402E(InetAddress ipAddr, int rluNumber) throws ETLException {

        // The request bytes must exist before executeCMD, because the base constructor takes them
        // here. The command is issued only in this constructor, so nothing in this class sends it
        // again.
        super(ipAddr, Integer.parseInt(CMD_CODE, 16), toParamByte(rluNumber));
        String mName = "OrcaCMD_402D";
        TraceTool.addMethodEntranceLog(this, mName, new Object[] {ipAddr, Integer.valueOf(rluNumber),},
            TraceTool.TRACE_LEVEL_COMMON);
        // issue command
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, mName, null, TraceTool.TRACE_LEVEL_COMMON);

    }

    /**
     * Returns the number of RLU area info entries.
     *
     * @return RLU count
     * @throws ETLException
     */
    public int getRLUCount() throws ETLException {

        String mName = "getRLUCount";
        TraceTool.addMethodEntranceLog(this, mName, null, TraceTool.TRACE_LEVEL_COMMON);

        byte[] exParamBytes = super.getExParamBytes();

        // Little-endian uint16: byte 1 is the high byte. Bytes 0x03 0x00 give a count of 3.
        int count = ((exParamBytes[OFFSET_RLU_COUNT + 1] & 0xff) << 8)
            | ((exParamBytes[OFFSET_RLU_COUNT + 0] & 0xff) << 0);

        TraceTool.addMethodExitLog(this, mName, new Object[] {Integer.valueOf(count),}, TraceTool.TRACE_LEVEL_COMMON);
        return count;
    }

    /**
     * Returns the RLU area info list, sorted by RLU number.
     *
     * @return RLU AreaInfoList
     * @throws ETLException
     */
    public ArrayList getRLUAreaInfoList() throws ETLException {

        String mName = "getRLUAreaInfoList";
        TraceTool.addMethodEntranceLog(this, mName, null, TraceTool.TRACE_LEVEL_COMMON);
        TreeMap sortedMap = new TreeMap();
        ArrayList duplicateEntry = new ArrayList();

        // getRLUCount is re-read on each pass, and entries are taken in response order starting at
        // index 0.
        for (int i = 0; i < getRLUCount(); i++) {

            ArrayList list = getRLUAreaInfo(i);
            // The key is the RLU number, and TreeMap keeps Integer keys in ascending order.
            Integer index = (Integer) list.get(INDEX_RLU_NUMBER);

            // the RLU number is already in the TreeMap
            if (sortedMap.containsKey(index)) {
                // A later entry whose RLU number is already present does not replace the first
                // one. It is kept aside in response order.
                duplicateEntry.add(list);
            } else {
                sortedMap.put(index, list);
            }

        }

        // Example: RLU numbers 5, 2, 5 in the response give [2, 5 (first), 5 (second)]. A zero
        // count gives an empty list.
        ArrayList rluAreaInfo = new ArrayList(sortedMap.values());

        // duplicates are appended at the end of the list
        rluAreaInfo.addAll(duplicateEntry);

        TraceTool.addMethodExitLog(this, mName, new Object[] {rluAreaInfo,}, TraceTool.TRACE_LEVEL_COMMON);
        return rluAreaInfo;
    }

    @Override
    public ArrayList getRLUAreaInfoListExtended() throws ETLException {

        String mName = "getRLUAreaInfoListExtended";
        TraceTool.addMethodEntranceLog(this, mName, null, TraceTool.TRACE_LEVEL_COMMON);

        // Decoding happens once per object. Later calls return the same list without reading the
        // bytes again.
        if (rluInfoList == null) {
            rluInfoList = getRLUAreaInfoList();
        }

        TraceTool.addMethodExitLog(this, mName, new Object[] {rluInfoList,}, TraceTool.TRACE_LEVEL_COMMON);
        return rluInfoList;
    }

    /**
     * Returns one RLU area info entry.
     *
     * @param index position of the entry in the response
     * @return RLU AreaInfo
     * @throws ETLException
     */
    private ArrayList getRLUAreaInfo(int index) throws ETLException {

        String mName = "getRLUAreaInfo";
        TraceTool.addMethodEntranceLog(this, mName, new Object[] {Integer.valueOf(index),}, TraceTool.TRACE_LEVEL_COMMON);

        // Valid indexes run from 0 to RluCount minus 1. Any other value raises ETLException 9032
        // with the index in its message.
        if (index < 0 || index >= getRLUCount()) {
            throw new ETLException(9032, new Object[] {
                        "Invalid Array Index RLU." + "(" + index + ")", mName
            });
        }

        ArrayList rluAreaInfo = new ArrayList(0);
        byte[] exParamBytes = super.getExParamBytes();
        // Start of the requested entry. For example, index 2 starts at 8 + 5152 * 2 = 10312.
        final int args = OFFSET_RLU_AREA_INFO + SIZE_RLU_AREA_INFO * index;

        int rluNumber = ((exParamBytes[args + OFFSET_RLU_NUMBER + 1] & 0xff) << 8)
            | ((exParamBytes[args + OFFSET_RLU_NUMBER + 0] & 0xff) << 0);
        rluAreaInfo.add(Integer.valueOf(rluNumber));

        int rluStatus = ((exParamBytes[args + OFFSET_RLU_STATUS + 1] & 0xff) << 8)
            | ((exParamBytes[args + OFFSET_RLU_STATUS + 0] & 0xff) << 0);
        rluAreaInfo.add(Integer.valueOf(rluStatus));

        // Single-byte fields are masked with 0xff, so bytes 0x80 to 0xff come out as 128 to 255
        // instead of negative.
        int raidLevel = exParamBytes[args + OFFSET_RAID_LEVEL] & 0xff;
        rluAreaInfo.add(Integer.valueOf(raidLevel));

        int diskType = exParamBytes[args + OFFSET_DISK_TYPE] & 0xff;
        rluAreaInfo.add(Integer.valueOf(diskType));

        int ctrlCm = exParamBytes[args + OFFSET_CTRL_CM] & 0xff;
        rluAreaInfo.add(Integer.valueOf(ctrlCm));

        int dvcfMode = exParamBytes[args + OFFSET_DVCF_MODE] & 0xff;
        rluAreaInfo.add(Integer.valueOf(dvcfMode));

        // Four bytes, low byte first, are combined into an int.
        int stripeDepth = ((exParamBytes[args + OFFSET_STRIPE_DEPTH + 3] & 0xff) << 24)
            | ((exParamBytes[args + OFFSET_STRIPE_DEPTH + 2] & 0xff) << 16)
            | ((exParamBytes[args + OFFSET_STRIPE_DEPTH + 1] & 0xff) << 8)
            | ((exParamBytes[args + OFFSET_STRIPE_DEPTH + 0] & 0xff) << 0);
        rluAreaInfo.add(Integer.valueOf(stripeDepth));

        int stripeSize = ((exParamBytes[args + OFFSET_STRIPE_SIZE + 3] & 0xff) << 24)
            | ((exParamBytes[args + OFFSET_STRIPE_SIZE + 2] & 0xff) << 16)
            | ((exParamBytes[args + OFFSET_STRIPE_SIZE + 1] & 0xff) << 8)
            | ((exParamBytes[args + OFFSET_STRIPE_SIZE + 0] & 0xff) << 0);
        rluAreaInfo.add(Integer.valueOf(stripeSize));

        // The 0xffL masks make the shifts past 31 bits happen in long arithmetic.
        long rlbaCount = ((exParamBytes[args + OFFSET_RLBA_COUNT + 7] & 0xffL) << 56)
            | ((exParamBytes[args + OFFSET_RLBA_COUNT + 6] & 0xffL) << 48)
            | ((exParamBytes[args + OFFSET_RLBA_COUNT + 5] & 0xffL) << 40)
            | ((exParamBytes[args + OFFSET_RLBA_COUNT + 4] & 0xffL) << 32)
            | ((exParamBytes[args + OFFSET_RLBA_COUNT + 3] & 0xffL) << 24)
            | ((exParamBytes[args + OFFSET_RLBA_COUNT + 2] & 0xffL) << 16)
            | ((exParamBytes[args + OFFSET_RLBA_COUNT + 1] & 0xffL) << 8)
            | ((exParamBytes[args + OFFSET_RLBA_COUNT + 0] & 0xffL) << 0);
        rluAreaInfo.add(Long.valueOf(rlbaCount));

        int sluCount = ((exParamBytes[args + OFFSET_SLU_COUNT + 1] & 0xff) << 8)
            | ((exParamBytes[args + OFFSET_SLU_COUNT + 0] & 0xff) << 0);
        rluAreaInfo.add(Integer.valueOf(sluCount));

        // The nested SLU list goes last, at INDEX_SLU_AREA_INFO, after SluCount.
        rluAreaInfo.add(getSLUAreaInfoList(index));

        TraceTool.addMethodExitLog(this, mName, new Object[] {rluAreaInfo,}, TraceTool.TRACE_LEVEL_COMMON);
        return rluAreaInfo;

    }

    /**
     * Returns all SLU area info entries of one RLU entry.
     *
     * @param index position of the RLU entry in the response
     * @return SLU AreaInfoList
     * @throws ETLException
     */
    private ArrayList getSLUAreaInfoList(int index) throws ETLException {

        String mName = "getSLUAreaInfoList";
        TraceTool.addMethodEntranceLog(this, mName, new Object[] {Integer.valueOf(index),}, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList sluAreaInfoList = new ArrayList(0);

        // Loops over all 128 slots regardless of this entry's SluCount, so the list always has 128
        // elements.
        for (int i = 0; i < COUNT_SLU_AREA_INFO; i++) {
            sluAreaInfoList.add(getSLUAreaInfo(index, i));
        }

        TraceTool.addMethodExitLog(this, mName, new Object[] {sluAreaInfoList,}, TraceTool.TRACE_LEVEL_COMMON);
        return sluAreaInfoList;
    }

    /**
     * Returns one SLU area info entry.
     *
     * @param index position of the RLU entry in the response
     * @param sluIndex position of the SLU entry within the RLU entry
     * @return SLU AreaInfo
     * @throws ETLException
     */
    private ArrayList getSLUAreaInfo(int index, int sluIndex) throws ETLException {

        String mName = "getSLUAreaInfo";
        TraceTool.addMethodEntranceLog(this, mName, new Object[] {
            Integer.valueOf(index), Integer.valueOf(sluIndex)
        }, TraceTool.TRACE_LEVEL_COMMON);

        // Both indexes are checked: the RLU index against the current RluCount and the SLU index
        // against 0 to 127. Either failure raises ETLException 9032.
        if (index < 0 || index >= getRLUCount()) {
            throw new ETLException(9032, new Object[] {
                        "Invalid Array Index RLU." + "(" + index + ")", mName
            });
        }

        if (sluIndex < 0 || sluIndex >= COUNT_SLU_AREA_INFO) {
            throw new ETLException(9032, new Object[] {
                        "Invalid Array Index SLU." + "(" + sluIndex + ")", mName
            });
        }

        ArrayList sluAreaInfo = new ArrayList(0);
        byte[] exParamBytes = super.getExParamBytes();
        // Entry start, plus 32 bytes of RLU fields, plus 40 bytes per earlier slot. RLU index 1,
        // slot 3 gives 8 + 5152 + 32 + 120 = 5312.
        final int args = OFFSET_RLU_AREA_INFO + SIZE_RLU_AREA_INFO * index + OFFSET_SLU_AREA_INFO + SIZE_SLU_AREA_INFO
            * sluIndex;
        int sluNumber = ((exParamBytes[args + OFFSET_SLU_NUMBER + 1] & 0xff) << 8)
            | ((exParamBytes[args + OFFSET_SLU_NUMBER + 0] & 0xff) << 0);
        sluAreaInfo.add(Integer.valueOf(sluNumber));

        int sluStatus = ((exParamBytes[args + OFFSET_SLU_STATUS + 1] & 0xff) << 8)
            | ((exParamBytes[args + OFFSET_SLU_STATUS + 0] & 0xff) << 0);
        sluAreaInfo.add(Integer.valueOf(sluStatus));

        int type = exParamBytes[args + OFFSET_TYPE] & 0xff;
        sluAreaInfo.add(Integer.valueOf(type));

        int mluType = exParamBytes[args + OFFSET_MLU_TYPE] & 0xff;
        sluAreaInfo.add(Integer.valueOf(mluType));

        int concatCnt = exParamBytes[args + OFFSET_CONCAT_CNT] & 0xff;
        sluAreaInfo.add(Integer.valueOf(concatCnt));

        int concatOrder = exParamBytes[args + OFFSET_CONCAT_ORDER] & 0xff;
        sluAreaInfo.add(Integer.valueOf(concatOrder));

        int mluMode = exParamBytes[args + OFFSET_MLU_MODE] & 0xff;
        sluAreaInfo.add(Integer.valueOf(mluMode));

        int mluNumber = ((exParamBytes[args + OFFSET_MLU_NUMBER + 1] & 0xff) << 8)
            | ((exParamBytes[args + OFFSET_MLU_NUMBER + 0] & 0xff) << 0);
        sluAreaInfo.add(Integer.valueOf(mluNumber));

        int oluNumber = ((exParamBytes[args + OFFSET_OLU_NUMBER + 1] & 0xff) << 8)
            | ((exParamBytes[args + OFFSET_OLU_NUMBER + 0] & 0xff) << 0);
        sluAreaInfo.add(Integer.valueOf(oluNumber));

        // Same little-endian 8-byte assembly as RlbaCount. The next two fields are read the same
        // way.
        long startRlba = ((exParamBytes[args + OFFSET_START_RLBA + 7] & 0xffL) << 56)
            | ((exParamBytes[args + OFFSET_START_RLBA + 6] & 0xffL) << 48)
            | ((exParamBytes[args + OFFSET_START_RLBA + 5] & 0xffL) << 40)
            | ((exParamBytes[args + OFFSET_START_RLBA + 4] & 0xffL) << 32)
            | ((exParamBytes[args + OFFSET_START_RLBA + 3] & 0xffL) << 24)
            | ((exParamBytes[args + OFFSET_START_RLBA + 2] & 0xffL) << 16)
            | ((exParamBytes[args + OFFSET_START_RLBA + 1] & 0xffL) << 8)
            | ((exParamBytes[args + OFFSET_START_RLBA + 0] & 0xffL) << 0);
        sluAreaInfo.add(Long.valueOf(startRlba));

        long SlbaCount = ((exParamBytes[args + OFFSET_SLBA_COUNT + 7] & 0xffL) << 56)
            | ((exParamBytes[args + OFFSET_SLBA_COUNT + 6] & 0xffL) << 48)
            | ((exParamBytes[args + OFFSET_SLBA_COUNT + 5] & 0xffL) << 40)
            | ((exParamBytes[args + OFFSET_SLBA_COUNT + 4] & 0xffL) << 32)
            | ((exParamBytes[args + OFFSET_SLBA_COUNT + 3] & 0xffL) << 24)
            | ((exParamBytes[args + OFFSET_SLBA_COUNT + 2] & 0xffL) << 16)
            | ((exParamBytes[args + OFFSET_SLBA_COUNT + 1] & 0xffL) << 8)
            | ((exParamBytes[args + OFFSET_SLBA_COUNT + 0] & 0xffL) << 0);
        sluAreaInfo.add(Long.valueOf(SlbaCount));

        long luLbaCount = ((exParamBytes[args + OFFSET_LU_LBA_COUNT + 7] & 0xffL) << 56)
            | ((exParamBytes[args + OFFSET_LU_LBA_COUNT + 6] & 0xffL) << 48)
            | ((exParamBytes[args + OFFSET_LU_LBA_COUNT + 5] & 0xffL) << 40)
            | ((exParamBytes[args + OFFSET_LU_LBA_COUNT + 4] & 0xffL) << 32)
            | ((exParamBytes[args + OFFSET_LU_LBA_COUNT + 3] & 0xffL) << 24)
            | ((exParamBytes[args + OFFSET_LU_LBA_COUNT + 2] & 0xffL) << 16)
            | ((exParamBytes[args + OFFSET_LU_LBA_COUNT + 1] & 0xffL) << 8)
            | ((exParamBytes[args + OFFSET_LU_LBA_COUNT + 0] & 0xffL) << 0);
        sluAreaInfo.add(Long.valueOf(luLbaCount));

        TraceTool.addMethodExitLog(this, mName, new Object[] {sluAreaInfo,}, TraceTool.TRACE_LEVEL_COMMON);
        return sluAreaInfo;
    }

    /**
     * @param rluNumber RLU number
     * @return request parameter bytes for the given RLU number
     */
    protected static byte[] toParamByte(int rluNumber) {
        final String mName = "toParamByte";
        TraceTool.addMethodEntranceLog(OrcaCMD_402E.class, mName, new Object[] {
            Integer.valueOf(rluNumber)
        }, TraceTool.TRACE_LEVEL_COMMON);

        // Size of the request buffer sent with the command. Only its first two bytes carry the RLU
        // number.
        final int byteSize = 64;
        byte[] paramBytes = new byte[byteSize];
        for (int i = 0; i < paramBytes.length; i++) {
            paramBytes[i] = (byte) 0x00;
        }
        // The RLU number is written low byte first, so 0x0102 becomes 0x02 then 0x01. Bits above
        // the low 16 are dropped.
        paramBytes[0] = (byte) (rluNumber >>> 0 & 0xff);
        paramBytes[0 + 1] = (byte) (rluNumber >>> 8 & 0xff);

        TraceTool.addMethodExitLog(OrcaCMD_402E.class, mName, new Object[] {paramBytes,}, TraceTool.TRACE_LEVEL_COMMON);
        return paramBytes;
    }

    @Override
    public List getRLUInfo(int rluNumber) throws ETLException {
        String mName = "getRLUInfo";
        TraceTool.addMethodEntranceLog(this, mName, new Object[] {Integer.valueOf(rluNumber),}, TraceTool.TRACE_LEVEL_COMMON);

        List rluInfoFound = null;

        // Called only to fill rluInfoList, which the loop below reads directly.
        getRLUAreaInfoListExtended();

        // Linear search that stops at the first match. Duplicates sit after the sorted unique
        // entries, so the match is the first occurrence in the response. Returns null when no
        // entry has the number.
        for (int i = 0; i < rluInfoList.size(); i++) {
            List rluInfo = (List) rluInfoList.get(i);
            if (rluNumber == ((Integer) rluInfo.get(INDEX_RLU_NUMBER)).intValue()) {
                rluInfoFound = rluInfo;
                break;
            }
        }
        TraceTool.addMethodExitLog(this, mName, new Object[] {rluInfoFound,}, TraceTool.TRACE_LEVEL_COMMON);
        return rluInfoFound;
    }

    /**
     * Each of these getters gives the interface the list position of one field, so callers can
     * index the decoded lists without these constants.
     */
    @Override
    public int getINDEX_RLU_STATUS() {
        return INDEX_RLU_STATUS;
    }

    @Override
    public int getINDEX_DISK_TYPE() {
        return INDEX_DISK_TYPE;
    }

    @Override
    public int getINDEX_SLU_AREA_INFO() {
        return INDEX_SLU_AREA_INFO;
    }

    @Override
    public int getINDEX_TYPE() {
        return INDEX_TYPE;
    }

    @Override
    public int getINDEX_RLBA_COUNT() {
        return INDEX_RLBA_COUNT;
    }

    @Override
    public int getINDEX_SLBA_COUNT() {
        return INDEX_SLBA_COUNT;
    }

    @Override
    public int getINDEX_DVCF_MODE() {
        return INDEX_DVCF_MODE;
    }

    @Override
    public int getINDEX_STRIPE_SIZE() {
        return INDEX_STRIPE_SIZE;
    }

    @Override
    public int getINDEX_SLU_COUNT() {
        return INDEX_SLU_COUNT;
    }

    @Override
    public int getINDEX_START_RLBA() {
        return INDEX_START_RLBA;
    }
}
