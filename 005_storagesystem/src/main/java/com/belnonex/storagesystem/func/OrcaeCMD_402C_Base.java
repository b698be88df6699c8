/*
 * Sends the 402C configuration command once at construction. It then sends a 414B command, and if
 * that succeeds, its LU type for each LU replaces the type read from the 402C reply. The reply's
 * extended parameter bytes are decoded on demand: getLUInfo walks one fixed-size LU record and
 * calls getSLUInfo for each of its sixteen SLU slots, building a positional list whose slots are
 * named by the public INDEX_ constants. getLUinfoList gathers every record sorted by LUN.
 * getLUinfoListExtended caches that result in a field, which getSluNumberSet and getOLUInfo read
 * after first calling it. Every multi-byte field is read little-endian, least significant byte
 * first.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeEncryptionDefines;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_414B;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * ORCAEの402Cコマンドの個別機能を定義する<BR>
 * 個別機能クラスのスーパークラスであり、コマンド発行を行う<BR>
 * ・構成情報1(402C)コマンドの発行<BR>
 * ・LU_TYPEを取得する為の414Bコマンドの発行<BR>
 * ・LU情報、SLU情報の取得<BR>
 */
public abstract class OrcaeCMD_402C_Base extends CMCommand implements OrcaeEncryptionDefines, CMD_402CResponseInterface {
    //[402C]
    private static final String CMD_CODE = "402C";

    // 暗号関連定義
    private static final int LENGTH_ENCRYPT_FLAG       = 1;
    /**
     * Both encryption lengths and the pool-number length are byte counts passed to
     * Endian.convertLittleEndianToInt together with a record-relative offset.
     */
    private static final int LENGTH_ENCRYPT_STATUS     = 1;
    // プール番号用レングス
    private static final int LENGTH_POOL_NUMBER        = 2;

    //EX_PARAM情報のOFFSET(LU)
    private static final int OFFSET_LU_COUNT    = 0 ;
    /**
     * The LU count fills bytes 0-3 of the extended parameters and LU records start at byte 8, each
     * SIZE_LU_INFO (272) bytes long, so record n begins at 8 + 272*n; for n = 1 that is byte 280.
     */
    private static final int OFFSET_LU_INFO     = 8 ;
    //EX_PARAM情報のOFFSET(LU_INFO_n)
    private static final int OFFSET_LUN         = 0 ;
    /**
     * Offsets inside one LU record are chained from the LUN: LUN at bytes 0-1, status at 2-3, LU
     * type at 4 and MLU type at 5.
     */
    private static final int OFFSET_LU_STATUS   = OFFSET_LUN        + 2;
    private static final int OFFSET_LU_TYPE     = OFFSET_LU_STATUS  + 2;
    private static final int OFFSET_MLU_TYPE    = OFFSET_LU_TYPE    + 1;

    // 暗号関連位置
    private static final int OFFSET_ENCRYPT_FLAG       = OFFSET_MLU_TYPE    + 1;
    /**
     * Chained from OFFSET_MLU_TYPE (5), the encryption flag is record byte 6 and the encryption
     * status record byte 7, while the two-byte pool number sits at bytes 14-15.
     */
    private static final int OFFSET_ENCRYPT_STATUS     = OFFSET_ENCRYPT_FLAG    + LENGTH_ENCRYPT_FLAG;
    // プール番号位置
    private static final int OFFSET_POOL_NUMBER          = 14;

    /**
     * Inside an LU record the 4-byte SLU count is at byte 8 and the sixteen 16-byte SLU slots
     * begin at byte 16, so slot j starts at 16 + 16*j and the last slot ends at byte 272, the
     * record size.
     */
    private static final int OFFSET_SLU_INFO_COUNT = 8  ;
    private static final int OFFSET_SLU_INFO       = 16 ;
    //EX_PARAM情報のOFFSET(SLU_INFO_n)
    private static final int OFFSET_SLU_SLUN        = 0 ;
    /**
     * SLU slot layout: SLUN at 0-1, status at 2-3, LUN at 4-5, RLUN at 6-7 and an 8-byte LBA count
     * at 8-15, filling the 16-byte slot exactly.
     */
    private static final int OFFSET_SLU_STATUS      = 2 ;
    private static final int OFFSET_SLU_LUN         = 4 ;
    private static final int OFFSET_SLU_RLUN        = 6 ;
    private static final int OFFSET_SLU_LBA_COUNT   = 8 ;

    //ArrayListからLU情報を取得する時のINDEX
    public static final int INDEX_LU_SLU_COUNT    = 0;
    public static final int INDEX_LU_INFO         = 1;

    //INDEX_LU_INFO_nから情報を取得する時のINDEX
    public static final int INDEX_LUN             = 0;
    public static final int INDEX_LU_STATUS       = 1;
    public static final int INDEX_LU_TYPE         = 2;
    public static final int INDEX_MLU_TYPE        = 3;
    public static final int INDEX_SLU_INFO_COUNT  = 4;
    public static final int INDEX_SLU_INFO        = 5;

    //  INDEX追加 暗号関連
    public static final int INDEX_ENCRYPT_FLAG         = 5 + OrcaeCMD_402C_Base.COUNT_SLUN;
    /**
     * COUNT_SLUN is declared further down but is a compile-time constant (16), so the encryption
     * flag lands at list slot 21, the encryption status at 22 and the pool number at 23, right
     * after the SLU lists in slots 5-20.
     */
    public static final int INDEX_ENCRYPT_STATUS       = INDEX_ENCRYPT_FLAG +  1;
    // プール番号・本数インデックス
    public static final int INDEX_POOL_NUMBER          = INDEX_ENCRYPT_STATUS +  1;


    //ArrayListからSLU情報を取得する時のINDEX
    public static final int INDEX_SLU_SLUN       = 0;
    /**
     * Positions in the list returned by getSLUInfo follow the slot's byte order; the LBA count at
     * position 4 is a Long, the other four are Integer.
     */
    public static final int INDEX_SLU_STATUS     = 1;
    public static final int INDEX_SLU_LUN        = 2;
    public static final int INDEX_SLU_RLUN       = 3;
    public static final int INDEX_SLU_LBA_COUNT  = 4;

    //size
    private static final int SIZE_LU_INFO  = 16 + (16*OrcaeCMD_402C_Base.COUNT_SLUN)*1;
    /**
     * SIZE_LU_INFO evaluates to 16 + 16*16 = 272: a 16-byte header followed by sixteen 16-byte SLU
     * slots.
     */
    private static final int SIZE_SLU_INFO = 16;

    //count
    private static final int COUNT_SLUN = 16;

    //LU_TYPE
    public static final int LU_TYPE_ALL        = 0x00;
    public static final int LU_TYPE_OLU        = 0x01;
    /**
     * getOLUInfo compares list slot 2 with LU_TYPE_CKD_MVV and never returns a record of that
     * type.
     */
    public static final int LU_TYPE_CKD_MVV    = 0x02;

    /**
     * Filled by getLUinfoListExtended on its first call and never cleared, so every later call on
     * this instance returns the same list built from the reply received at construction, 414B
     * overrides included.
     */
    private ArrayList luInfoList = null;


    //LU_TYPEを上書きする為に使用する
    OrcaeCMD_414B cmd414B = null;

    /**
     * 構成情報1コマンドクラスをインスタンス化する
     *
     * @param iNetAddress IP情報
     * @param specifyLUN 指定LUN
     * @throws ETLException コマンド発行に失敗した場合
     */
    public OrcaeCMD_402C_Base(InetAddress iNetAddress, int specifyLUN) throws ETLException {
        // toParamByte is static because it runs before the superclass constructor returns, when no
        // instance method may be called yet.
        super(iNetAddress, Integer.parseInt(CMD_CODE, 16), toParamByte(specifyLUN));

        String methodName = "OrcaeCMD_402C_Base";
        TraceTool.addMethodEntranceLog(
                this,
                methodName,
                new Object[]{iNetAddress, new Integer(specifyLUN)},
                TraceTool.TRACE_LEVEL_COMMON);

        //コマンド発行する
        executeCMD(CMD_CODE);

        //LU_TYPEを取得する為に414Bを発行する
        int[] specify_LUN = new int[]{0, 0x000000E4};

        // 414B is sent after 402C for the same LUN; its result is only consulted later, inside
        // getLUInfo, when each LU record is decoded.
        cmd414B = new OrcaeCMD_414B(iNetAddress, specifyLUN, specify_LUN);
        // With a non-zero status the 414B object is dropped, so getLUInfo keeps the LU type byte
        // from the 402C reply unchanged.
        if(cmd414B.getStatus() != 0){
            cmd414B = null;
        }

        TraceTool.addMethodExitLog(
                this,
                methodName,
                null,
                TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * 構成情報1コマンドクラスをインスタンス化する
     *
     * @param iNetAddress IP情報
     * @throws ETLException コマンド発行に失敗した場合
     */
    public OrcaeCMD_402C_Base(InetAddress iNetAddress) throws ETLException {
        // Delegating with LUN 0 sends both the 402C and 414B commands before this constructor
        // writes its own entrance log.
        this(iNetAddress, 0);

        String methodName = "OrcaeCMD_402C_Base";
        TraceTool.addMethodEntranceLog(
                this,
                methodName,
                new Object[]{iNetAddress},
                TraceTool.TRACE_LEVEL_COMMON);

        TraceTool.addMethodExitLog(
                this,
                methodName,
                null,
                TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * 装置で存在するLUの数を取得する
     *
     * @return LUの数
     * @throws ETLException 引数が不正な場合
     */
    public int getLUCount() throws ETLException {
        String methodName = "getLUCount";
        TraceTool.addMethodEntranceLog(
                this,
                methodName,
                null,
                TraceTool.TRACE_LEVEL_COMMON);

        byte[] EX_PARAM = super.getExParamBytes();
        // Bytes 0-3 are combined least significant first, so bytes 03 00 00 00 give 3. The count
        // is decoded again on every call, and getLUinfoList, getLUInfo and getSLUInfo call this
        // method repeatedly.
        int luCount =
                ((EX_PARAM[OFFSET_LU_COUNT + 3] & 0xff) << 24)
                        | ((EX_PARAM[OFFSET_LU_COUNT + 2] & 0xff) << 16)
                        | ((EX_PARAM[OFFSET_LU_COUNT + 1] & 0xff) << 8)
                        | ((EX_PARAM[OFFSET_LU_COUNT + 0] & 0xff) << 0);

        TraceTool.addMethodExitLog(
                this,
                methodName,
                new Object[]{new Integer(luCount)},
                TraceTool.TRACE_LEVEL_COMMON);
        return luCount;
    }

    /**
     * 構成情報1(402C)返信電文からLU情報を取得する。<BR>
     * LUN順に並べ、重複するLUNを持つ場合は、１番目のみ普通に、それ以外は出現順にListの後ろにおかれる。
     *
     * @return LU情報のListの集合体
     * @throws ETLException 引数が不正な場合
     */
    public ArrayList getLUinfoList() throws ETLException {
        String methodName = "getLUinfoList";
        TraceTool.addMethodEntranceLog(
                this,
                methodName,
                null,
                TraceTool.TRACE_LEVEL_COMMON);
        // Only the first record seen for a LUN enters the TreeMap, which orders keys ascending;
        // later records with the same LUN go to duplicateList in the order met. LUNs read as 5, 2,
        // 5 come out as 2, the first 5, then the second 5.
        TreeMap sortTree = new TreeMap();
        ArrayList duplicateList = new ArrayList();

        for (int i = 0; i < getLUCount(); i++) {
            ArrayList lu_infoList = getLUInfo(i);

            // The key is the LUN from the 402C reply; the 414B override touches only the LU type
            // slot, so it never changes the sort order.
            Integer luObj = (Integer)lu_infoList.get(INDEX_LUN);
            if(sortTree.containsKey(luObj)){
                duplicateList.add(lu_infoList);
            }else{
                sortTree.put(luObj, lu_infoList);
            }
        }

        // This local list shadows the cache field, so calling this method directly parses the
        // reply afresh each time and leaves the cache untouched.
        ArrayList luInfoList = new ArrayList(sortTree.values());
        luInfoList.addAll(duplicateList);


        TraceTool.addMethodExitLog(
                this,
                methodName,
                new Object[]{luInfoList},
                TraceTool.TRACE_LEVEL_COMMON);
        return luInfoList;
    }

    /**
     * LU情報のListを初回のみ取得し、以降はキャッシュを返す
     */
    @Override
    public ArrayList getLUinfoListExtended() throws ETLException {
        String methodName = "getLUinfoListExtended";
        TraceTool.addMethodEntranceLog(
                this,
                methodName,
                null,
                TraceTool.TRACE_LEVEL_COMMON);

        //初回時だけ取得で、後は再利用する（無駄にコストをかけない）
        if(luInfoList == null){
            // Only a null field triggers parsing; after that the same list object goes to every
            // caller, so a change made by one caller is seen by getSluNumberSet and getOLUInfo.
            luInfoList = getLUinfoList();
        }

        TraceTool.addMethodExitLog(
                this,
                methodName,
                new Object[]{luInfoList},
                TraceTool.TRACE_LEVEL_COMMON);

        return luInfoList;
    }


    /**
     * 装置に登録されているLUNがIndexのLUの情報を取得する
     *
     * @param luIndex LUのインデックス
     * @return LU情報のリスト
     * @throws ETLException 引数が不正である場合、電文に不正な値があった場合
     *
     */
    private ArrayList getLUInfo(int luIndex) throws ETLException {
        String methodName = "getLUInfo";
        TraceTool.addMethodEntranceLog(
                this,
                methodName,
                new Object[]{new Integer(luIndex)},
                TraceTool.TRACE_LEVEL_COMMON);

        // The upper bound is the reply's LU count, so with three LUs an index of 3 raises error
        // 9032 instead of reading past the last record.
        if (luIndex < 0 || getLUCount() <= luIndex) {
            throw new ETLException(
                    9032,
                    new Object[]{"Invalid Array Index LU.(" + (luIndex) + ")", methodName});
        }

        ArrayList luInfoList = new ArrayList(0);
        byte[] ex_param = super.getExParamBytes();

        // Record start: for luIndex 2 this is 8 + 272*2 = 552.
        int luInfoOffset = OFFSET_LU_INFO + ( SIZE_LU_INFO*luIndex );

        //LUN
        int lun = (
                ((ex_param[luInfoOffset + OFFSET_LUN + 1] & 0xff) << 8)     |
                        ((ex_param[luInfoOffset + OFFSET_LUN + 0] & 0xff) << 0)
        );
        luInfoList.add(new Integer(lun));

        //LU_STATUS
        int lu_status = (
                ((ex_param[luInfoOffset + OFFSET_LU_STATUS + 1] & 0xff) << 8)     |
                        ((ex_param[luInfoOffset + OFFSET_LU_STATUS + 0] & 0xff) << 0)
        );
        luInfoList.add(new Integer(lu_status));

        //LU_TYPE
        int lu_type = (ex_param[luInfoOffset + OFFSET_LU_TYPE] & 0xff);
        luInfoList.add(new Integer(lu_type));

        //MLU_TYPE
        int mlu_type = (ex_param[luInfoOffset + OFFSET_MLU_TYPE] & 0xff);
        luInfoList.add(new Integer(mlu_type));

        //SLU_INFO_COUNT
        int slu_infoCount = (
                ((ex_param[luInfoOffset + OFFSET_SLU_INFO_COUNT + 3] & 0xff) << 24)     |
                        ((ex_param[luInfoOffset + OFFSET_SLU_INFO_COUNT + 2] & 0xff) << 16)     |
                        ((ex_param[luInfoOffset + OFFSET_SLU_INFO_COUNT + 1] & 0xff) << 8)      |
                        ((ex_param[luInfoOffset + OFFSET_SLU_INFO_COUNT + 0] & 0xff) << 0)
        );
        luInfoList.add(new Integer(slu_infoCount));

        // All sixteen SLU slots are decoded into list slots 5-20 whatever the SLU count says;
        // callers such as getSluNumberSet use the count to decide how many slots to read.
        for (int i = 0; i < COUNT_SLUN; i++) {
            luInfoList.add(getSLUInfo(luIndex, i));
        }

        // 暗号関連取得
        int encryptFlag = Endian.convertLittleEndianToInt(ex_param, luInfoOffset + OFFSET_ENCRYPT_FLAG, LENGTH_ENCRYPT_FLAG);
        // Slot 21 gets the one-byte encryption flag from record byte 6, slot 22 the status from
        // byte 7, and slot 23 the two-byte pool number from bytes 14-15.
        luInfoList.add(new Integer(encryptFlag));
        int encryptStatus = Endian.convertLittleEndianToInt(ex_param, luInfoOffset + OFFSET_ENCRYPT_STATUS, LENGTH_ENCRYPT_STATUS);
        luInfoList.add(new Integer(encryptStatus));

        //プール番号
        int poolNumber = Endian.convertLittleEndianToInt(ex_param, luInfoOffset + OFFSET_POOL_NUMBER, LENGTH_POOL_NUMBER);
        luInfoList.add(new Integer(poolNumber));


        //414BのLU情報があればLU_TYPEを差し替える
        if(cmd414B != null){
            // The raw 402C LU type and the LUN, passed as both ends of the range, select the 414B
            // entry; when one is found its element 2 replaces only list slot 2, leaving the other
            // fields as read from 402C.
            List ins404B = cmd414B.getLUInfo(lu_type,lun,lun);
            if(ins404B != null){
                //以前のデータと差し替える
                luInfoList.set(INDEX_LU_TYPE, ins404B.get(2) ); //これは必ず上げる(上書き)
            }
        }


        TraceTool.addMethodExitLog(
                this,
                methodName,
                new Object[]{luInfoList},
                TraceTool.TRACE_LEVEL_COMMON);
        return luInfoList;
    }

    /**
     * LUがIndexのLU内の、SLUがIndexのSLUの情報を取得する
     *
     * @param luIndex LUのインデックス
     * @param sluIndex SLUのインデックス
     * @return SLU情報のリスト
     * @throws ETLException 引数が不正である場合、電文に不正な値があった場合
     *
     */
    private ArrayList getSLUInfo(int luIndex, int sluIndex) throws ETLException {
        String methodName = "getSLUInfo";
        TraceTool.addMethodEntranceLog(
                this,
                methodName,
                new Object[]{new Integer(luIndex), new Integer(sluIndex)},
                TraceTool.TRACE_LEVEL_COMMON);

        if (luIndex < 0 || getLUCount() <= luIndex) {
            throw new ETLException(
                    9032,
                    new Object[]{"Invalid Array Index LU.(" + (luIndex) + ")", methodName});
        }
        // SLU indexes run from 0 to 15, the fixed number of slots in each LU record.
        if (sluIndex < 0 || COUNT_SLUN <= sluIndex) {
            throw new ETLException(
                    9032,
                    new Object[]{"Invalid Array Index SLU.(" + (sluIndex) + ")", methodName});
        }

        ArrayList sluInfoList = new ArrayList(0);
        byte[] ex_param = super.getExParamBytes();
        int luOffset = OFFSET_LU_INFO + (SIZE_LU_INFO * (luIndex));

        // Slot start: for luIndex 1 and sluIndex 2 this is 8 + 272 + 16 + 32 = 328.
        int sltOffset = luOffset + OFFSET_SLU_INFO + (SIZE_SLU_INFO * (sluIndex));

        //SLUN
        int slun = (
                ((ex_param[sltOffset + OFFSET_SLU_SLUN + 1] & 0xff) << 8)     |
                        ((ex_param[sltOffset + OFFSET_SLU_SLUN + 0] & 0xff) << 0)
        );
        sluInfoList.add(new Integer(slun));

        //SLU_STATUS
        int slu_status = (
                ((ex_param[sltOffset + OFFSET_SLU_STATUS + 1] & 0xff) << 8)     |
                        ((ex_param[sltOffset + OFFSET_SLU_STATUS + 0] & 0xff) << 0)
        );
        sluInfoList.add(new Integer(slu_status));

        //LU_LUN
        int lu_lun = (
                ((ex_param[sltOffset + OFFSET_SLU_LUN + 1] & 0xff) << 8)     |
                        ((ex_param[sltOffset + OFFSET_SLU_LUN + 0] & 0xff) << 0)
        );
        sluInfoList.add(new Integer(lu_lun));

        //SLU_RLUN
        int slu_rlun = (
                ((ex_param[sltOffset + OFFSET_SLU_RLUN + 1] & 0xff) << 8)     |
                        ((ex_param[sltOffset + OFFSET_SLU_RLUN + 0] & 0xff) << 0)
        );
        sluInfoList.add(new Integer(slu_rlun));

        //SLU_LBA_COUNT
        long slu_lba_count = (
                ((ex_param[sltOffset + OFFSET_SLU_LBA_COUNT + 7] & 0xffL) << 56) |
                        ((ex_param[sltOffset + OFFSET_SLU_LBA_COUNT + 6] & 0xffL) << 48) |
                        ((ex_param[sltOffset + OFFSET_SLU_LBA_COUNT + 5] & 0xffL) << 40) |
                        ((ex_param[sltOffset + OFFSET_SLU_LBA_COUNT + 4] & 0xffL) << 32) |
                        ((ex_param[sltOffset + OFFSET_SLU_LBA_COUNT + 3] & 0xffL) << 24) |
                        ((ex_param[sltOffset + OFFSET_SLU_LBA_COUNT + 2] & 0xffL) << 16) |
                        ((ex_param[sltOffset + OFFSET_SLU_LBA_COUNT + 1] & 0xffL) << 8) |
                        ((ex_param[sltOffset + OFFSET_SLU_LBA_COUNT + 0] & 0xffL) << 0)
        );
        // The 0xffL masks make each shift long arithmetic; with int masks, shifts of 32 or more
        // would use only the low five bits of the distance, so << 56 would act as << 24.
        sluInfoList.add(new Long(slu_lba_count));

        TraceTool.addMethodExitLog(
                this,
                methodName,
                new Object[]{sluInfoList},
                TraceTool.TRACE_LEVEL_COMMON);
        return sluInfoList;
    }

    /**
     * 送信ﾊﾟﾗﾒｰﾀ部を整形する
     *
     * @param specifyLUN 指定LUN
     * @return パラメータ部のバイト列
     */
    protected static byte[] toParamByte(int specifyLUN) {
        int offset = 8;
        byte[] ex_param = new byte[64];

        ex_param[0] = (byte) (0);
        ex_param[1] = (byte) (0);
        ex_param[2] = (byte) (0);
        ex_param[3] = (byte) (0);
        // Only the low 8 bits of the LUN are sent, so 0x1234 becomes 0x34; bytes 0-3 and 5-7 stay
        // zero.
        ex_param[4] = (byte) (0xff & specifyLUN);
        ex_param[5] = (byte) (0);
        ex_param[6] = (byte) (0);
        ex_param[7] = (byte) (0);
        // 28 passes of two bytes set every byte from 8 to 63 to 0xFF, ending exactly at the end of
        // the 64-byte buffer.
        for (int i = 0, j = 0; i < 28; i++, j++) {
            ex_param[offset + (j * 2) + 0] = (byte) (0xff);
            ex_param[offset + (j * 2) + 1] = (byte) (0xff);
        }

        return ex_param;
    }

    @Override
    public Set getSluNumberSet()  throws ETLException {
        String methodName = "getSluNumberList";
        TraceTool.addMethodEntranceLog(
                this,
                methodName,
                null,
                TraceTool.TRACE_LEVEL_COMMON);

        // This call fills the cache field that the loop below reads.
        this.getLUinfoListExtended();
        Set sluNumberList = new HashSet();
        for(int i=0; i<luInfoList.size(); i++){
            List luInfo = (List)luInfoList.get(i);

            int sluInfoCount = ((Integer)luInfo.get( INDEX_SLU_INFO_COUNT )).intValue();
            // Only the first SLU-count slots of each record are read, and the HashSet keeps each
            // SLUN once even when several LUs list it, with no defined order.
            for(int j=0 ; j<( sluInfoCount ); j++){
                List sluInfo = (List)luInfo.get( INDEX_SLU_INFO + j );
                sluNumberList.add(((Integer)sluInfo.get( INDEX_SLU_SLUN )));
            }
        }

        TraceTool.addMethodExitLog(
                this,
                methodName,
                new Object[]{sluNumberList},
                TraceTool.TRACE_LEVEL_COMMON);

        return sluNumberList;
    }



    /**
     * 逆引き用のOLUを取得する。
     * チェックなしバージョン
     *
     * @param lun LUN
     * @return　OLUを表す１つのList
     * @throws ETLException LU情報が取れない場合のみ
     */
    @Override
    public List getOLUInfo(int lun) throws ETLException {
        String methodName = "getOLUInfo";
        TraceTool.addMethodEntranceLog(
                this,
                methodName,
                new Object[]{new Integer(lun)},
                TraceTool.TRACE_LEVEL_COMMON);

        // Fills the cached list, which the search below scans in ascending LUN order, duplicates
        // last.
        getLUinfoListExtended();

        List retData = null;
        for(int jj=0; jj<luInfoList.size(); jj++){
            List luInfoData = ((List)(luInfoList.get(jj)));
            // Records whose LU type, after any 414B override, equals LU_TYPE_CKD_MVV (0x02) are
            // passed over. Duplicates come after the sorted records, so a duplicate-LUN record is
            // only returned when the earlier one with that LUN was passed over this way. No match
            // returns null.
            if (((Integer)luInfoData.get(INDEX_LU_TYPE)).intValue() == LU_TYPE_CKD_MVV) {
                continue;
            }
            if (lun == ((Integer) luInfoData.get(INDEX_LUN)).intValue()) {
                retData = luInfoData;
                break;
            }
        }


        TraceTool.addMethodExitLog(
                this,
                methodName,
                new Object[]{retData},
                TraceTool.TRACE_LEVEL_COMMON);

        return retData;
    }

    /**
     * These getters return the fixed list positions through the implemented response interface, so
     * callers can index the lists without naming this class.
     */
    @Override
    public int getINDEX_LUN(){
        return INDEX_LUN;
    }

    @Override
    public int getINDEX_POOL_NUMBER() {
        return INDEX_POOL_NUMBER;
    }

    @Override
    public int getINDEX_LU_TYPE(){
        return INDEX_LU_TYPE;
    }


    @Override
    public int getINDEX_LU_STATUS(){

        return INDEX_LU_STATUS;
    }

    @Override
    public int getINDEX_SLU_INFO_COUNT(){

        return INDEX_SLU_INFO_COUNT;
    }

    @Override
    public int getINDEX_SLU_INFO(){

        return INDEX_SLU_INFO;
    }

    @Override
    public int getINDEX_SLU_SLUN(){

        return INDEX_SLU_SLUN;
    }

    @Override
    public int getINDEX_SLU_RLUN(){

        return INDEX_SLU_RLUN;
    }

    @Override
    public int getINDEX_SLU_LBA_COUNT(){

        return INDEX_SLU_LBA_COUNT;
    }

    @Override
    public int getINDEX_ENCRYPT_FLAG() {
        return INDEX_ENCRYPT_FLAG;
    }

}
