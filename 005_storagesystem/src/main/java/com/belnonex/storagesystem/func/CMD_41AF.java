package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * CMCommand 41AF Command(DiskSupplementInfomation) Class.
 */
public abstract class CMD_41AF extends CMCommand {

    /**
     * Command code.
     */
    private static final String CMD_CODE = "41AF";

    /**
     * Offset of Count.
     */
    private static final int OFFSET_COUNT = 0;

    /**
     * Offset of Disk Info.
     */
    private static final int OFFSET_INFO = 16;

    // Disk Info

    /**
     * Offset of Disk Type.
     */
    private static final int OFFSET_DISK_TYPE = 0;

    /**
     * Offset of Capacity.
     */
    private static final int OFFSET_CAPACITY = 8;

    /**
     * Offset of LBA Count.
     */
    private static final int OFFSET_LBA_COUNT = 16;

    /**
     * Length of Count.
     */
    private static final int LENGTH_COUNT = 1;

    /**
     * Length of Disk Info.
     */
    private static final int LENGTH_INFO = 32;

    /**
     * Length of Disk Type.
     */
    private static final int LENGTH_DISK_TYPE   = 1;

    /**
     * Length of Capacity.
     */
    private static final int LENGTH_CAPACITY = 8;

    /**
     * Length of LBA Count.
     */
    private static final int LENGTH_LBA_COUNT  = 8;

    /**
     * Constructor.
     * @param ipAddress
     * @param commandParameter
     * @throws ETLException
     */
    protected CMD_41AF(InetAddress ipAddress,
            CMD_41AFDemander commandParameter)
            throws ETLException {
        // The request bytes are taken from commandParameter before super runs, so a null
        // commandParameter throws NullPointerException. "41AF" parses to 0x41AF = 16815.
        super(ipAddress, Integer.parseInt(CMD_CODE, 16),
                commandParameter.toRequestParamByte());
        TraceTool
                .addMethodEntranceLog(this,
                        "CMD_41AF(InetAddress, CMD_41AFDemander)",
                        new Object[] { ipAddress, commandParameter },
                        TraceTool.TRACE_LEVEL_COMMON);
        TraceTool.addMethodExitLog(this,
                "CMD_41AF(InetAddress, CMD_41AFDemander)", null,
                TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * execute CM command.
     */
    public void executeCMD() throws ETLException {
        TraceTool.addMethodEntranceLog(CMD_41AF.class, "executeCMD", null,
                TraceTool.TRACE_LEVEL_COMMON);
        // Must run before getDiskSupplementInfomation, which reads bExParam at the moment it is
        // called.
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(CMD_41AF.class, "executeCMD", null,
                TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * get DiskSupplementInfomation Instace.
     *
     * @return DiskSupplementInfomation DiskSupplementInfomation
     */
    public DiskSupplementInformation getDiskSupplementInfomation() {
        TraceTool.addMethodEntranceLog(this, "getDiskSupplementInfomation",
                null, TraceTool.TRACE_LEVEL_COMMON);

        // 01エンティティを作成し、02ヘッダ情報を設定する。
        DiskSupplementInformationImple impl = new DiskSupplementInformationImple();

        // Only the count is parsed here: the single byte at offset 0. getDiskInfos trusts this
        // count to size its array and to parse 32-byte entries starting at offset 16, with entry i
        // at 16 + 32*i. For i = 2 that puts the type at 80, the capacity at 88..95 and the LBA
        // count at 96..103. The buffer therefore needs 32*count + 8 bytes, which is 104 for a
        // count of 3. impl shares this bExParam array rather than copying it, and each
        // getDiskInfos call parses again and returns new objects.
        impl.count = Endian.convertLittleEndianToInt(bExParam,
                OFFSET_COUNT, LENGTH_COUNT);

        // 09使用されるバイト配列を設定する。
        impl.bExParam = bExParam;
        TraceTool.addMethodExitLog(this, "getDiskSupplementInfomation",
                new Object[] { impl }, TraceTool.TRACE_LEVEL_COMMON);
        return impl;
    }

    /**
     * DiskSupplementInfomation Implements of DiskSupplementInfomation class.
     *
     */
    public static class DiskSupplementInformationImple implements
            DiskSupplementInformation {

        /**
         * Count
         */
        private  int count;

        /**
         * buffer of extend parameter.
         */
        private byte[] bExParam;

        /*
         * @see
         * com.belnonex.storagesystem.func.CMD_41AF.DiskSupplementInformation
         * #getCount
         */
        public int getCount() {
            // A count of 0 gives an empty array from getDiskInfos and an empty map from
            // getDiskInfoMap.
            return count;
        }

        /**
         * This method return array of DiskInfo.
         *
         * @return array of DiskInfo.
         */
        public DiskInfo[] getDiskInfos() {
            // 01ログ出力を行う。
            TraceTool
                    .addMethodEntranceLog(this, "getDiskInfos", null,
                            TraceTool.TRACE_LEVEL_COMMON);

            // 02記憶域の作成する。
            DiskInfoImple[] infos = new DiskInfoImple[count];

            // 03 Disk Info 情報 開始Offsetを前データ長で初期化する。
            int offset = OFFSET_INFO;

            // 04 個数分ループする。
            for (int i = 0; i < count; i++) {
                // 05結果バッファを作成する。
                infos[i] = new DiskInfoImple();

                // 06 Disk Type Offsetを決定し、Disk Typeを取得する。
                infos[i].diskType = Endian.convertLittleEndianToInt(bExParam,
                        offset + OFFSET_DISK_TYPE, LENGTH_DISK_TYPE);

                // 08 Capacity Offset決定し、 Capacityを取得する。
                infos[i].capacity = getCapacity(offset + OFFSET_CAPACITY);

                // 07 LBA Offset決定し、 LBA Countを取得する。
                infos[i].lbaCount = Endian.convertLittleEndianToLong(bExParam,
                        offset + OFFSET_LBA_COUNT, LENGTH_LBA_COUNT);

                // 10	次のイテレーション用Offsetを設定する。
                offset += LENGTH_INFO;
            }
            // 11ログ出力する。
            TraceTool
                    .addMethodExitLog(this, "getDiskInfos",
                            new Object[] { infos }, TraceTool.TRACE_LEVEL_COMMON);

            // 12返却する。

            return infos;
        }

        /**
         * Get Capacity.
         *
         * @param offset
         *            Offset.
         * @return Capacity.
         */
        private String getCapacity(int offset) {
            TraceTool.addMethodEntranceLog(this, "getCapacity", null,
                    TraceTool.TRACE_LEVEL_FUNCTION_EX);
            int i;
            // Reads at most LENGTH_CAPACITY (8) bytes and stops at the first zero byte, so i ends
            // as the text length.
            for (i = 0; i < LENGTH_CAPACITY; i++) {
                if (bExParam[offset + i] == 0x00) {
                    break;
                }
            }
            // For example, bytes '6','0','0','G','B',0 give "600GB", and eight non-zero bytes give
            // all eight characters. The bytes are decoded with the platform default charset.
            String capacity = new String(bExParam, offset, i);
            TraceTool.addMethodExitLog(this, "getCapacity",
                    new Object[] { capacity }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
            return capacity;
        }

        /*
         * @see
         * com.belnonex.storagesystem.func.CMD_41AF.DiskSupplementInformation
         * #getDiskInfoMap
         */
        public Map getDiskInfoMap() {
            // 01ログ出力を行う。
            TraceTool.addMethodEntranceLog(this, "getDiskInfoMap", null,
                    TraceTool.TRACE_LEVEL_COMMON);

            // 02ストレージのディスク情報OBJECTを取得する。
            DiskInfo[] disks = getDiskInfos();

            // 03返却用のMAPを作成する。
            Map result = new HashMap();

            // 04 iterator status.
            int i = 0;

            // 05 ストレージのディスク情報OBJECT数分ループ
            for (i = 0; i < disks.length; i++) {
                // 06ディスクタイプをMAPのキーとして、ディスク情報をMAPに設定する。
                result.put(new Integer(disks[i].getDiskType()), disks[i]);
            }

            // 10返却する。
            TraceTool.addMethodExitLog(this, "getDiskInfoMap",
                    new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);

            // The map holds one entry per disk type. When two disks share a type, the later one
            // replaces the earlier, so the map can be smaller than getCount(). Keys are Integer.
            return result;
        }

    }

    /**
     * Disk Information.
     *
     *
     */
    public static class DiskInfoImple implements DiskInfo {

        /**
         * These fields are filled directly by DiskSupplementInformationImple.getDiskInfos.
         * DiskInfoImple has no setters.
         */
        private int diskType;

        /**
         * Up to 8 characters, cut by getCapacity at the first zero byte.
         */
        private String capacity;

        /**
         * Read as an 8-byte little-endian long from entry offset 16.
         */
        private long lbaCount;

        /*
         * @see com.belnonex.storagesystem.func.CMD_41AF.DiskInfo#getDiskType()
         */
        public int getDiskType() {
            return diskType;
        }

        /*
         * @see com.belnonex.storagesystem.func.CMD_41AF.DiskInfo#getCapacity()
         */
        public String getCapacity() {
            return capacity;
        }

        /*
         * @see com.belnonex.storagesystem.func.CMD_41AF.DiskInfo#getLBACount()
         */
        public long getLBACount() {
            return lbaCount;
        }
    }

    /**
     * DiskSupplementInfomation use interface.
     *
     *
     */
    public interface DiskSupplementInformation {

        /**
         * This method return Count.
         *
         * @return Count.
         */
        int getCount();

        /**
         * This method return DiskInfo array
         *
         * @return array of diskInfo.
         */
        DiskInfo[] getDiskInfos();

        /**
         * This method return Map of DiskInfo.
         *
         * @return Map of DiskInfo.
         */
        Map getDiskInfoMap();
    }

    /**
     * DiskInfo use interface.
     *
     *
     */
    public interface DiskInfo {

        /**
         * This method return Disk Type.
         *
         * @return Disk Type.
         */
        int getDiskType();

        /**
         * This method return Capacity.
         *
         * @return Capacity.
         */
        String getCapacity();

        /**
         * This method return LBA Count.
         *
         * @return LBA Count.
         */
        long getLBACount();
    }

}
