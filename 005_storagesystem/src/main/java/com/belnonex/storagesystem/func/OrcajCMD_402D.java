/*
 * Sends command 0x402D and decodes each RLU record of the reply into a list of 18 values; no
 * request parameter bytes are passed to the superclass. The constructor runs the command at once.
 * getRLUInfo then reads one 288-byte record from getExParamBytes, getRLUInfoList gathers all the
 * records ordered by RLU number, and getRLUInfoListExtended keeps that list in a field after its
 * first call. The two getINDEX_ methods give list positions to callers that work through the
 * response interface.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * All multi-byte fields of the reply are little-endian and are rebuilt by shifting byte k left by
 * 8*k bits.
 */
public class OrcajCMD_402D extends CMCommand implements CMD_402DResponseInterface {

    // コマンドコード
    private static final String CMD_CODE = "402D";

    // offset for RLU_COUNT
    private static final int OFFSET_RLU_COUNT = 0;
    // offset for RLU info
    private static final int OFFSET_RLU_INFO = 8;

    // RLU info offset
    private static final int OFFSET_RLU_NUMBER = 0;
    /**
     * Offsets inside one RLU record: a two-byte number and status, then twelve one-byte fields at
     * 4 to 15, a four-byte stripe depth and size, an eight-byte block count at 24, and 128
     * two-byte PLUNs starting at 32.
     */
    private static final int OFFSET_STATUS = 2;
    private static final int OFFSET_RAID_LEVEL = 4;
    private static final int OFFSET_DISK_TYPE = 5;
    private static final int OFFSET_CTRL_CM = 6;
    private static final int OFFSET_DVCF_MODE = 7;
    private static final int OFFSET_OLU_COUNT = 8;
    private static final int OFFSET_MLU_COUNT = 9;
    private static final int OFFSET_MVV_COUNT = 10;
    private static final int OFFSET_PLU_COUNT = 11;
    private static final int OFFSET_BLOCKADE = 12;
    private static final int OFFSET_DLU_COUNT = 13;
    private static final int OFFSET_IOCP_COUNT = 14;
    private static final int OFFSET_BLU_COUNT = 15;
    private static final int OFFSET_STRIPE_DEPTH = 16;
    private static final int OFFSET_STRIPE_SIZE = 20;
    private static final int OFFSET_RLBA_COUNT = 24;
    /**
     * The 128 two-byte entries span bytes 32 to 287, so one record is 32 + 256 = 288 bytes, which
     * matches SIZE_RLU_INFO.
     */
    private static final int OFFSET_PLUN = 32;

    // RLU info Index
    public static final int INDEX_RLU_NUMBER = 0;
    /**
     * Positions in the list that getRLUInfo returns, in its add order. The BLU count is read from
     * offset 15 but added last, so it sits at 17, after the PLUN array at 16.
     */
    protected static final int INDEX_STATUS = 1;
    protected static final int INDEX_RAID_LEVEL = 2;
    protected static final int INDEX_DISK_TYPE = 3;
    protected static final int INDEX_CTRL_CM = 4;
    protected static final int INDEX_DVCF_MODE = 5;
    protected static final int INDEX_OLU_COUNT = 6;
    protected static final int INDEX_MLU_COUNT = 7;
    protected static final int INDEX_MVV_COUNT = 8;
    protected static final int INDEX_PLU_COUNT = 9;
    protected static final int INDEX_BLOCKADE = 10;
    protected static final int INDEX_DLU_COUNT = 11;
    protected static final int INDEX_IOCP_COUNT = 12;
    protected static final int INDEX_STRIPE_DEPTH = 13;
    protected static final int INDEX_STRIPE_SIZE = 14;
    protected static final int INDEX_RLBA_COUNT = 15;
    protected static final int INDEX_PLUN = 16;
    public static final int INDEX_BLU_COUNT = 17;
    // size for RLU info
    private static final int SIZE_RLU_INFO = 288;
    // count for PLUN
    private static final int COUNT_PLUN = 128;

    /**
     * Named values of the blockade byte that is kept at list position INDEX_BLOCKADE.
     */
    protected static final int NOT_BLOCKADE = 0x00;

    protected static final int BLOCKADE = 0x01;

    /**
     * Filled by the first call to getRLUInfoListExtended and reused on every later call.
     */
    private ArrayList rluInfoList = null;

    /**
     * コンストラクタ
     * @param ia LUC-IP Address
     * @throws ETLException
     */
    public OrcajCMD_402D(InetAddress ia) throws ETLException {
        // Only the address and the command code 0x402D = 16429 go to the superclass. No request
        // parameter bytes are built.
        super(ia, Integer.parseInt(CMD_CODE, 16));

        String methodName = "OrcajCMD_402D";

        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {
            ia
        }, TraceTool.TRACE_LEVEL_COMMON);

        // If running the command throws ETLException, no instance is created; otherwise the reply
        // is in place for every getter.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * LUCから構成定義情報一覧を取得し、格納されるRLUの数を返します。
     * @return 構成情報数
     * @throws ETLException
     */
    public int getRLUCount() throws ETLException {

        String methodName = "getRLUCount";

        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        int result;

        byte[] b = super.getExParamBytes();

        // The RLU count is two bytes at offset 0, while the records begin at offset 8: bytes 02 00
        // give 2. After masking, the 16-bit value is never negative.
        int rluCount = ((b[OFFSET_RLU_COUNT + 1] & 0xff) << 8 | (b[OFFSET_RLU_COUNT] & 0xff) << 0);
        result = rluCount;

        TraceTool.addMethodExitLog(this, methodName, new Object[] {
            new Integer(result)
        }, TraceTool.TRACE_LEVEL_COMMON);

        return result;
    }

    /**
     * LUCからRLU構成定義情報を取得し、ArrayListに格納して返します。<br/>
     * RLU情報の要素は以下の通り：<br/>
     *  0 : RLU番号(Integer)<br/>
     *  1 : ステータス(Integer)<br/>
     *  2 : RAIDレベル(Integer)<br/>
     *  3 : ディスクタイプ(Integer)<br/>
     *  4 : CTRL CM(Integer)<br/>
     *  5 : DVCFモード(Integer)<br/>
     *  6 : OLU Count(Integer)<br/>
     *  7 : MLU Count(Integer)<br/>
     *  8 : MVV Count(Integer)<br/>
     *  9 : PLU Count(Integer)<br/>
     * 10 : 閉塞(Integer)<br/>
     * 11 : DLU Count(Integer)<br/>
     * 12 : IOCP Count(Integer)<br/>
     * 13 : Stripe Depth(Integer)<br/>
     * 14 : Stripe Size(Integer)<br/>
     * 15 : RLBA数(Long)<br/>
     * 16 : PLUN(int[])<br/>
     * 17 : BLU Count(Integer)<br/>
     * <br/>
     * 同一RLU番号の情報は末尾に続きます。
     * @return 構成情報
     * @throws ETLException
     */
    public ArrayList getRLUInfoList() throws ETLException {
        String methodName = "getRLUInfoList";

        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        TreeMap treeMap = null;
        ArrayList duplicateList = null;

        treeMap = new TreeMap();
        duplicateList = new ArrayList();

        // RLU Count分処理する
        for (int i = 0; i < getRLUCount(); i++) {

            // RLU情報を取得する
            ArrayList rluinfo = getRLUInfo(i);

            // Reads element 0 through OrcajCMD_402C.INDEX_LUN. Its value 0 is also
            // INDEX_RLU_NUMBER here, so the key is the RLU number. The TreeMap keeps the first
            // record per number in ascending order, and repeats go to duplicateList in reply order
            // and end up after the sorted records: numbers 7, 1, 7 give [1, first 7, second 7].
            Integer rlun = (Integer)rluinfo.get(OrcajCMD_402C.INDEX_LUN);

            // 同一RLU番号の存在チェック
            if (treeMap.containsKey(rlun) == true) {
                duplicateList.add(rluinfo);
            } else {
                treeMap.put(rlun, rluinfo);
            }
        }

        ArrayList result = new ArrayList(treeMap.values());

        result.addAll(duplicateList);

        TraceTool.addMethodExitLog(this, methodName, new Object[] {
            result
        }, TraceTool.TRACE_LEVEL_COMMON);

        return result;
    }

    /**
     * RLU構成定義情報を取得し、ArrayListに格納して返します。
     * 要素は getRLUInfoList() と同じです。
     * @return 構成情報
     * @throws ETLException
     */
    @Override
    public ArrayList getRLUInfoListExtended() throws ETLException {
        String methodName = "getRLUInfoListExtended";

        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        // new construction for rluInfoList
        if (rluInfoList == null) {
            // Built once; every call then returns the same list object, so changes a caller makes
            // show up in later calls.
            rluInfoList = getRLUInfoList();
        }

        TraceTool.addMethodExitLog(this, methodName, new Object[] {
            rluInfoList
        }, TraceTool.TRACE_LEVEL_COMMON);

        return rluInfoList;
    }

    /**
     * 指定されたインデックスのRLU情報を返します。
     * @return 引数「index」で指定された位置の構成情報
     * @param index RLUリスト番号(0開始)
     * @throws ETLException
     */
    private ArrayList getRLUInfo(int index) throws ETLException {

        String methodName = "getRLUInfo";

        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {
            new Integer(index)
        }, TraceTool.TRACE_LEVEL_COMMON);

        // The index must be 0 to count-1; otherwise ETLException 9032 is thrown before any record
        // byte is read.
        if (index >= 0 && getRLUCount() > index) {

            ArrayList result = new ArrayList(0);

            byte[] b = super.getExParamBytes();

            // Records follow the 8-byte header, so index 1 starts at 288 * 1 + 8 = 296.
            int rluInfoOffset = SIZE_RLU_INFO * index + OFFSET_RLU_INFO;

            int rluNumber = ((b[rluInfoOffset + OFFSET_RLU_NUMBER + 1] & 0xff) << 8 | (b[rluInfoOffset
                    + OFFSET_RLU_NUMBER] & 0xff) << 0);
            result.add(new Integer(rluNumber));

            int status = ((b[rluInfoOffset + OFFSET_STATUS + 1] & 0xff) << 8 | (b[rluInfoOffset
                    + OFFSET_STATUS] & 0xff) << 0);
            result.add(new Integer(status));

            // Each one-byte field is masked with 0xff so that values 128 to 255 stay positive
            // instead of sign-extending.
            int raidLevel = (b[rluInfoOffset + OFFSET_RAID_LEVEL] & 0xff);
            result.add(new Integer(raidLevel));

            int diskType = (b[rluInfoOffset + OFFSET_DISK_TYPE] & 0xff);
            result.add(new Integer(diskType));

            int ctrlCm = (b[rluInfoOffset + OFFSET_CTRL_CM] & 0xff);
            result.add(new Integer(ctrlCm));

            int dvcfMode = (b[rluInfoOffset + OFFSET_DVCF_MODE] & 0xff);
            result.add(new Integer(dvcfMode));

            int oluCount = (b[rluInfoOffset + OFFSET_OLU_COUNT] & 0xff);
            result.add(new Integer(oluCount));

            int mluCount = (b[rluInfoOffset + OFFSET_MLU_COUNT] & 0xff);
            result.add(new Integer(mluCount));

            int mvvCount = (b[rluInfoOffset + OFFSET_MVV_COUNT] & 0xff);
            result.add(new Integer(mvvCount));

            int pluCount = (b[rluInfoOffset + OFFSET_PLU_COUNT] & 0xff);
            result.add(new Integer(pluCount));

            int blockade = (b[rluInfoOffset + OFFSET_BLOCKADE] & 0xff);
            result.add(new Integer(blockade));

            int dluCount = (b[rluInfoOffset + OFFSET_DLU_COUNT] & 0xff);
            result.add(new Integer(dluCount));

            int iocpCount = (b[rluInfoOffset + OFFSET_IOCP_COUNT] & 0xff);
            result.add(new Integer(iocpCount));

            // Four-byte fields are assembled in an int, so a top byte of 0x80 or more yields a
            // negative value.
            int stripeDepth = ((b[rluInfoOffset + OFFSET_STRIPE_DEPTH + 3] & 0xff) << 24
                    | (b[rluInfoOffset + OFFSET_STRIPE_DEPTH + 2] & 0xff) << 16
                    | (b[rluInfoOffset + OFFSET_STRIPE_DEPTH + 1] & 0xff) << 8 | (b[rluInfoOffset
                    + OFFSET_STRIPE_DEPTH] & 0xff) << 0);
            result.add(new Integer(stripeDepth));

            int stripeSize = ((b[rluInfoOffset + OFFSET_STRIPE_SIZE + 3] & 0xff) << 24
                    | (b[rluInfoOffset + OFFSET_STRIPE_SIZE + 2] & 0xff) << 16
                    | (b[rluInfoOffset + OFFSET_STRIPE_SIZE + 1] & 0xff) << 8 | (b[rluInfoOffset
                    + OFFSET_STRIPE_SIZE] & 0xff) << 0);
            result.add(new Integer(stripeSize));

            // Eight-byte block count. The 0xffL mask widens each byte to long, so shifts of 32 to
            // 56 keep their bits.
            long rlbaCount = ((b[rluInfoOffset + OFFSET_RLBA_COUNT + 7] & 0xffL) << 56L
                    | (b[rluInfoOffset + OFFSET_RLBA_COUNT + 6] & 0xffL) << 48L
                    | (b[rluInfoOffset + OFFSET_RLBA_COUNT + 5] & 0xffL) << 40L
                    | (b[rluInfoOffset + OFFSET_RLBA_COUNT + 4] & 0xffL) << 32L
                    | (b[rluInfoOffset + OFFSET_RLBA_COUNT + 3] & 0xffL) << 24L
                    | (b[rluInfoOffset + OFFSET_RLBA_COUNT + 2] & 0xffL) << 16L
                    | (b[rluInfoOffset + OFFSET_RLBA_COUNT + 1] & 0xffL) << 8L | (b[rluInfoOffset
                    + OFFSET_RLBA_COUNT] & 0xffL) << 0L);
            result.add(new Long(rlbaCount));

            // The update step sets i before j = i * 2, so entry i comes from bytes 32 + 2i and 33
            // + 2i of the record; for i = 5 that is bytes 42 and 43. All 128 entries are read,
            // whatever PLU count the record gives.
            int pluNumberArray[] = new int[COUNT_PLUN];
            for (int i = 0, j = 0; i < COUNT_PLUN; i++, j = i * 2) {
                int plun = ((b[rluInfoOffset + OFFSET_PLUN + j + 1] & 0xff) << 8 | (b[rluInfoOffset
                        + OFFSET_PLUN + j + 0] & 0xff) << 0);
                pluNumberArray[i] = plun;
            }
            // Added as an int array rather than an Integer, so callers must cast element 16 to
            // int[].
            result.add(pluNumberArray);

            // Read from offset 15 but appended here, so it lands at position 17.
            int bluCount = (b[rluInfoOffset + OFFSET_BLU_COUNT] & 0xff);
            result.add(new Integer(bluCount));

            TraceTool.addMethodExitLog(this, methodName, new Object[] {
                result
            }, TraceTool.TRACE_LEVEL_COMMON);

            return result;
        } else {
            // The only caller, getRLUInfoList, always passes an index below getRLUCount, so this
            // branch covers other uses.
            throw new ETLException(9032, new Object[] {
                "Invalid Array Index RLU.(" + index + ")",
                methodName
            });
        }
    }

    /**
     * @return the INDEX_BLOCKADE
     */
    @Override
    public int getINDEX_BLOCKADE() {
        return INDEX_BLOCKADE;
    }

    /**
     * @return the INDEX_RLU_NUMBER
     */
    @Override
    public int getINDEX_RLU_NUMBER() {
        return INDEX_RLU_NUMBER;
    }
}
