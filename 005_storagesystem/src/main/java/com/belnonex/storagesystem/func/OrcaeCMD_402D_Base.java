/*
 * Sends the 402D configuration command once at construction and decodes its reply's extended
 * parameter bytes into per-RLU lists. getRLUInfo reads one 288-byte RLU record into an 18-element
 * list addressed by the public INDEX_ constants. getRLUInfoList collects every record sorted by
 * RLU number, and getRLUInfoListExtended caches that collection in a field on first use. The RLU
 * count and every multi-byte field are read little-endian.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * ORCAEの402Dコマンドの個別機能を定義する<BR>
 * 個別機能クラスのスーパークラスであり、コマンド発行を行う<BR>
 * ・構成情報3(402D)コマンドの発行<BR>
 * ・RLU情報の取得<BR>
 */
public abstract class OrcaeCMD_402D_Base extends CMCommand implements CMD_402DResponseInterface {
    private static final String CMD_CODE = "402D";

    //EX_PARAM情報のOFFSET(RLU)
    private static final int OFFSET_RLU_COUNT = 0 ;
    /**
     * The RLU count is a two-byte field at bytes 0-1 of the extended parameters; records start at
     * byte 8.
     */
    private static final int OFFSET_RLU_INFO = 8 ;

    //EX_PARAM情報のOFFSET(RLU_INFO)
    private static final int OFFSET_RLU_NUMBER = 0 ;
    /**
     * Inside one record: RLU number at 0-1, status at 2-3, one-byte fields at 4-15, a 4-byte
     * stripe depth at 16, a 4-byte stripe size at 20, an 8-byte RLBA count at 24 and the PLUN
     * table from 32.
     */
    private static final int OFFSET_STATUS = 2 ;
    private static final int OFFSET_RAID_LEVEL = 4 ;
    private static final int OFFSET_DISK_TYPE = 5 ;
    private static final int OFFSET_CTRL_CM = 6 ;
    private static final int OFFSET_DVCF_MODE = 7 ;
    private static final int OFFSET_OLU_COUNT = 8 ;
    private static final int OFFSET_MLU_COUNT = 9 ;
    private static final int OFFSET_MVV_COUNT = 10 ;
    private static final int OFFSET_PLU_COUNT = 11 ;
    private static final int OFFSET_BLOCKADE = 12 ;
    private static final int OFFSET_DLU_COUNT = 13 ;
    private static final int OFFSET_IOCP_COUNT = 14 ;
    private static final int OFFSET_BLU_COUNT = 15 ;
    private static final int OFFSET_STRIPE_DEPTH = 16 ;
    private static final int OFFSET_STRIPE_SIZE = 20 ;
    private static final int OFFSET_RLBA_COUNT = 24 ;
    private static final int OFFSET_PLUN = 32 ;

    //ArrayListからRLU情報を取得する時のINDEX
    public static final int INDEX_RLU_NUMBER = 0;
    public static final int INDEX_STATUS = 1;
    public static final int INDEX_RAID_LEVEL = 2;
    public static final int INDEX_DISK_TYPE = 3;
    public static final int INDEX_CTRL_CM = 4;
    public static final int INDEX_DVCF_MODE = 5;
    public static final int INDEX_OLU_COUNT = 6;
    public static final int INDEX_MLU_COUNT = 7;
    public static final int INDEX_MVV_COUNT = 8;
    public static final int INDEX_PLU_COUNT = 9;
    public static final int INDEX_BLOCKADE = 10;
    public static final int INDEX_DLU_COUNT = 11;
    public static final int INDEX_IOCP_COUNT = 12;
    public static final int INDEX_STRIPE_DEPTH = 13;
    public static final int INDEX_STRIPE_SIZE = 14;
    public static final int INDEX_RLBA_COUNT = 15;
    /**
     * Slot 15 holds a Long and slot 16 an int[] of 128 PLUNs; every other slot holds an Integer.
     */
    public static final int INDEX_PLUN = 16;
    /**
     * BLU count is record byte 15 but is appended last, at slot 17 after the PLUN array, so list
     * order and byte order differ here.
     */
    public static final int INDEX_BLU_COUNT = 17;


    /**
     * 288 = 32 header bytes plus 128 two-byte PLUN entries; record n starts at 8 + 288*n, e.g. 584
     * for n = 2.
     */
    private static final int SIZE_RLU_INFO = 288;


    //count
    private static final int COUNT_PLUN = 128;

    //States
    public static final int NOT_BLOCKADE = 0;
    public static final int BLOCKADE     = 1;


    // DVCF_MODE各ビット
    public static final int BIT_RLU_MODE_DVCF_ON        = 0x01;
    /**
     * These bits are tested against the DVCF_MODE byte stored at list slot 5.
     */
    public static final int BIT_RLU_MODE_SED_CONFIG     = 0x02;
    public static final int BIT_RLU_MODE_THIN_PROVISIONING = 0x04;
    public static final int BIT_RLU_MODE_REC_DISK_BUFFER   = 0x08;

    /**
     * The complement of 0x02 keeps every other bit, so mode & mask clears only the SED-config bit:
     * 0x07 becomes 0x05.
     */
    public static final int BIT_RLU_MODE_SED_CONFIG_MASK     = ~BIT_RLU_MODE_SED_CONFIG;

    /**
     * Filled by getRLUInfoListExtended on first use and never cleared for the life of the
     * instance.
     */
    private ArrayList rluInfoList = null;


    /**
     * 構成情報3コマンドクラスをインスタンス化する
     *
     * @param iNetAddress IP情報
     * @throws ETLException コマンド発行に失敗した場合
     */
    public OrcaeCMD_402D_Base(InetAddress iNetAddress) throws ETLException {
        // Unlike 402C, no parameter byte array is passed to the superclass for this command.
        super(iNetAddress, Integer.parseInt(CMD_CODE, 16));
        String methodName = "OrcaeCMD_402D_Base";
        TraceTool.addMethodEntranceLog(
                this,
                methodName,
                new Object[]{iNetAddress},
                TraceTool.TRACE_LEVEL_COMMON);

        //コマンド発行する
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(
                this,
                methodName,
                null,
                TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * 装置で存在するRLUの数を取得する
     *
     * @return RLUの数
     * @throws ETLException 引数が不正な場合
     */
    public int getRLUCount() throws ETLException {
        String methodName = "getRLUCount";
        TraceTool.addMethodEntranceLog(
                this,
                methodName,
                null,
                TraceTool.TRACE_LEVEL_COMMON);

        byte[] EX_PARAM = super.getExParamBytes();
        // Only two bytes are combined, so the count ranges from 0 to 65535; bytes 01 01 give 257.
        int rluCount =
                ((EX_PARAM[OFFSET_RLU_COUNT+1] & 0xff) <<  8 ) |
                        ((EX_PARAM[OFFSET_RLU_COUNT+0] & 0xff) <<  0 );

        TraceTool.addMethodExitLog(
                this,
                methodName,
                new Object[]{new Integer(rluCount)},
                TraceTool.TRACE_LEVEL_COMMON);
        return rluCount;
    }


    /**
     * 構成情報3(402D)返信電文からRLU情報を取得する
     *
     * @return RLU情報のListの集合体
     * @throws ETLException 引数が不正な場合
     */
    public ArrayList getRLUInfoList() throws ETLException {
        String methodName = "getRLUInfoList";
        TraceTool.addMethodEntranceLog(
                this,
                methodName,
                null,
                TraceTool.TRACE_LEVEL_COMMON);

        //RLU番号順に並べ、重複データは出現順にArrayListの後ろに回す
        TreeMap sortTree     = new TreeMap();
        ArrayList duplicateList = new ArrayList();

        for (int i = 0; i < getRLUCount(); i++) {
            ArrayList rlu_infoList = getRLUInfo(i);

            // The key is the RLU number from list slot 0; numbers read as 3, 1, 3 come out as 1,
            // the first 3, then the second 3.
            Integer key = (Integer)rlu_infoList.get(INDEX_RLU_NUMBER);

            if(sortTree.containsKey(key)){
                duplicateList.add(rlu_infoList);
            }else{
                sortTree.put(key, rlu_infoList);
            }
        }

        // This local list shadows the cache field, so a direct call always reparses and never
        // fills the cache.
        ArrayList rluInfoList = new ArrayList(sortTree.values());
        rluInfoList.addAll(duplicateList);


        TraceTool.addMethodExitLog(
                this,
                methodName,
                new Object[]{rluInfoList},
                TraceTool.TRACE_LEVEL_COMMON);
        return rluInfoList;
    }


    /**
     * キャッシュ付きでRLU情報を取得する
     *
     */
    @Override
    public ArrayList getRLUInfoListExtended() throws ETLException {
        String methodName = "getRLUInfoListExtended";
        TraceTool.addMethodEntranceLog(
                this,
                methodName,
                null,
                TraceTool.TRACE_LEVEL_COMMON);

        // A null field is the only trigger for parsing, so every caller gets the same list object
        // afterwards.
        if(rluInfoList == null){
            rluInfoList = getRLUInfoList(); //初回時だけ読む
        }

        TraceTool.addMethodExitLog(
                this,
                methodName,
                new Object[]{rluInfoList},
                TraceTool.TRACE_LEVEL_COMMON);
        return rluInfoList;
    }

    /**
     * 装置に登録されているRLUNがIndexのRLUの情報を取得する
     *
     * @param rluIndex RLUのインデックス
     * @return RLU情報のリスト
     * @throws ETLException 引数が不正である場合、電文に不正な値があった場合
     *
     */
    public ArrayList getRLUInfo(int rluIndex) throws ETLException {
        String methodName = "getRLUInfo";
        TraceTool.addMethodEntranceLog(
                this,
                methodName,
                new Object[]{new Integer(rluIndex)},
                TraceTool.TRACE_LEVEL_COMMON);

        // The method is public, so any index may arrive; an index equal to the reply's RLU count
        // or below zero raises error 9032.
        if (rluIndex < 0 || getRLUCount() <= rluIndex ) {
            throw new ETLException(
                    9032,
                    new Object[]{"Invalid Array Index RLU.(" + (rluIndex) + ")", methodName});
        }

        ArrayList rluInfoList = new ArrayList(0);
        byte[] ex_param = super.getExParamBytes();

        // For rluIndex 1 the record starts at 288 + 8 = 296, so its RLBA count occupies bytes
        // 320-327.
        int rluInfoOffset = (SIZE_RLU_INFO * rluIndex) + OFFSET_RLU_INFO;

        //RLUN
        int rluNumber =
                ((ex_param[rluInfoOffset + OFFSET_RLU_NUMBER + 1] & 0xff) <<  8 ) |
                        ((ex_param[rluInfoOffset + OFFSET_RLU_NUMBER + 0] & 0xff) <<  0);
        rluInfoList.add(new Integer(rluNumber));

        //STATUS
        int status =
                ((ex_param[rluInfoOffset + OFFSET_STATUS + 1] & 0xff) <<  8 ) |
                        ((ex_param[rluInfoOffset + OFFSET_STATUS + 0] & 0xff) <<  0);
        rluInfoList.add(new Integer(status));

        //RAID_LEVEL
        int raidLevel = (ex_param[rluInfoOffset + OFFSET_RAID_LEVEL + 0] & 0xff);
        rluInfoList.add(new Integer(raidLevel));

        //DISK_TYPE
        int diskType = (ex_param[rluInfoOffset + OFFSET_DISK_TYPE + 0] & 0xff);
        rluInfoList.add(new Integer(diskType));

        //CTRL_CM
        int ctrlcm = (ex_param[rluInfoOffset + OFFSET_CTRL_CM + 0] & 0xff);
        rluInfoList.add(new Integer(ctrlcm));

        //DVCF_MODE
        int dvcf_mode = (ex_param[rluInfoOffset + OFFSET_DVCF_MODE + 0] & 0xff);
        rluInfoList.add(new Integer(dvcf_mode));

        //OLU_COUNT
        int olu_count = (ex_param[rluInfoOffset + OFFSET_OLU_COUNT + 0] & 0xff);
        rluInfoList.add(new Integer(olu_count));

        //MLU_COUNT
        int mlu_count = (ex_param[rluInfoOffset + OFFSET_MLU_COUNT + 0] & 0xff);
        rluInfoList.add(new Integer(mlu_count));

        //MVV_COUNT
        int mvv_count = (ex_param[rluInfoOffset + OFFSET_MVV_COUNT + 0] & 0xff);
        rluInfoList.add(new Integer(mvv_count));

        //PLU_COUNT
        int plu_count = (ex_param[rluInfoOffset + OFFSET_PLU_COUNT + 0] & 0xff);
        rluInfoList.add(new Integer(plu_count));

        //BLOCKADE
        int blockade = (ex_param[rluInfoOffset + OFFSET_BLOCKADE + 0] & 0xff);
        rluInfoList.add(new Integer(blockade));

        //DLU_COUNT
        int dlu_count = (ex_param[rluInfoOffset + OFFSET_DLU_COUNT + 0] & 0xff);
        rluInfoList.add(new Integer(dlu_count));

        //IOCP_COUNT
        int iocp_count = (ex_param[rluInfoOffset + OFFSET_IOCP_COUNT + 0] & 0xff);
        rluInfoList.add(new Integer(iocp_count));

        //STRIPE_DEPTH
        int stripe_depth =
                ((ex_param[rluInfoOffset + OFFSET_STRIPE_DEPTH + 3] & 0xff) << 24) |
                        ((ex_param[rluInfoOffset + OFFSET_STRIPE_DEPTH + 2] & 0xff) << 16) |
                        ((ex_param[rluInfoOffset + OFFSET_STRIPE_DEPTH + 1] & 0xff) <<  8) |
                        ((ex_param[rluInfoOffset + OFFSET_STRIPE_DEPTH + 0] & 0xff) <<  0);
        rluInfoList.add(new Integer(stripe_depth));

        //STRIPE_SIZE
        int stripe_size =
                ((ex_param[rluInfoOffset + OFFSET_STRIPE_SIZE + 3] & 0xff) << 24) |
                        ((ex_param[rluInfoOffset + OFFSET_STRIPE_SIZE + 2] & 0xff) << 16) |
                        ((ex_param[rluInfoOffset + OFFSET_STRIPE_SIZE + 1] & 0xff) <<  8) |
                        ((ex_param[rluInfoOffset + OFFSET_STRIPE_SIZE + 0] & 0xff) <<  0);
        rluInfoList.add(new Integer(stripe_size));

        //RLBA_COUNT
        long rlba_count =
                ((ex_param[rluInfoOffset + OFFSET_RLBA_COUNT + 7] & 0xffL) << 56) |
                        ((ex_param[rluInfoOffset + OFFSET_RLBA_COUNT + 6] & 0xffL) << 48) |
                        ((ex_param[rluInfoOffset + OFFSET_RLBA_COUNT + 5] & 0xffL) << 40) |
                        ((ex_param[rluInfoOffset + OFFSET_RLBA_COUNT + 4] & 0xffL) << 32) |
                        ((ex_param[rluInfoOffset + OFFSET_RLBA_COUNT + 3] & 0xffL) << 24) |
                        ((ex_param[rluInfoOffset + OFFSET_RLBA_COUNT + 2] & 0xffL) << 16) |
                        ((ex_param[rluInfoOffset + OFFSET_RLBA_COUNT + 1] & 0xffL) << 8 ) |
                        ((ex_param[rluInfoOffset + OFFSET_RLBA_COUNT + 0] & 0xffL) << 0 );
        // The 0xffL masks keep every shift in long arithmetic; int masks would wrap the 32-56 bit
        // shifts to their low five bits.
        rluInfoList.add(new Long(rlba_count));

        // PLUN
        int[] plun = new int[COUNT_PLUN];
        // offsetPlun steps by 2 from 32 and reaches 32 + 2*127 = 286 for the last entry, whose two
        // bytes end at record byte 287, the last byte of the record.
        for (int i = 0, offsetPlun = OFFSET_PLUN; i < COUNT_PLUN; i++, offsetPlun = offsetPlun + 2) {
            plun[i] =
                    ((ex_param[rluInfoOffset + offsetPlun + 1] & 0xff) <<  8 ) |
                            ((ex_param[rluInfoOffset + offsetPlun + 0] & 0xff) <<  0 );
        }
        // The whole int[] becomes a single list element at slot 16 rather than 128 separate
        // entries.
        rluInfoList.add(plun);

        //BLU_COUNT
        int blu_count = (ex_param[rluInfoOffset + OFFSET_BLU_COUNT] & 0xff);
        // Read from byte 15 but appended here so the list matches INDEX_BLU_COUNT = 17.
        rluInfoList.add(new Integer(blu_count));

        TraceTool.addMethodExitLog(
                this,
                methodName,
                new Object[]{rluInfoList},
                TraceTool.TRACE_LEVEL_COMMON);
        return rluInfoList;
    }

    /**
     * These getters return the fixed list positions through the implemented response interface, so
     * callers need not name this class.
     */
    @Override
    public int getINDEX_RLU_NUMBER() {

        return INDEX_RLU_NUMBER;
    }

    @Override
    public int getINDEX_BLOCKADE() {

        return INDEX_BLOCKADE;
    }
}
