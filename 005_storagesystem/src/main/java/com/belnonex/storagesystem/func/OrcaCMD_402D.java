/*
 * Sends command 0x402D without parameter bytes and decodes the stored extra-parameter bytes into
 * one list per RLU. Each list holds the RLU number, status, one-byte attributes and member counts,
 * stripe depth and size, a 64-bit RLBA count, a 128-element int array of PLUNs and the BLU count.
 * The constructor runs the command, so getters only read the response. getRLUInfo decodes one
 * record, getRLUInfoList decodes all of them with repeated numbers moved to the end, and
 * getRLUInfoListExtended caches that list in rluInfoList.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * <b><code>OrcaCMD_402D</code></b> ＳＷ（制御ＭＰ－ＣＭ間）管理対象LU構成情報取得コマンド 実行用
 * <p>
 * 
 * LU情報のリストを保持する。
 * <p>
 * 
 * 詳細
 * 
 *  {@link com.belnonex.storagesystem.func.CMCommand CMCommand}
 */
public class OrcaCMD_402D 
		        extends CMCommand 
		        implements CMD_402DResponseInterface 
	{

    // 付加情報 コマンドコード
    private static final String CMD_CODE = "402D";

    // RLU数 - 付加情報上の位置定義
    private static final int OFFSET_RLU_COUNT = 0;

    // RLU情報 - 付加情報上の位置定義
    private static final int OFFSET_RLU_INFO = 8;


    // RLU情報 - 付加情報上の位置定義
    private static final int OFFSET_RLU_NUMBER = 0;
    /**
     * Within one 288-byte RLU record, number and status are 2-byte little-endian, and bytes 4 to
     * 15 each hold a one-byte value.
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
    /**
     * The BLU count sits at byte 15 but takes list position 17, after the PLUN array, so list
     * positions stop following byte order there.
     */
    private static final int OFFSET_BLU_COUNT = 15;

    /**
     * Stripe depth and size are 4 bytes each and the RLBA count 8 bytes at 24 to 31. The 128
     * two-byte PLUNs then fill bytes 32 to 287, giving 32 + 128 * 2 = 288 bytes per record.
     */
    private static final int OFFSET_STRIPE_DEPTH = 16;
    private static final int OFFSET_STRIPE_SIZE = 20;
    private static final int OFFSET_RLBA_COUNT = 24;

    // PLU情報 - 付加情報上の位置定義
    private static final int OFFSET_PLUN = 32;

    // RLU情報 - リスト上の位置定義
    public static final int INDEX_RLU_NUMBER = 0;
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

    /**
     * Positions 13 and 14 hold Integers, 15 a Long, 16 an int[] of 128 PLUNs and 17 an Integer.
     */
    protected static final int INDEX_STRIPE_DEPTH = 13;
    protected static final int INDEX_STRIPE_SIZE = 14;
    protected static final int INDEX_RLBA_COUNT = 15;
    protected static final int INDEX_PLUN = 16;
    protected static final int INDEX_BLU_COUNT = 17;

    // RLU情報長
    private static final int SIZE_RLU_INFO = 288;

    // PLUN展開数
    private static final int COUNT_PLUN = 128;

    // ブロック化状態
    protected static final int NOT_BLOCKADE = 0x00;
    protected static final int BLOCKADE = 0x01;

    /**
     * Cache of getRLUInfoList's result, null until getRLUInfoListExtended first succeeds; later
     * calls return this same object.
     */
    private ArrayList rluInfoList = null;

    /**
     * コンストラクタ。全てのRLU情報の取得
     * 
     * @param inetAddress
     *            接続先IPアドレス
     * @throws ETLException
     */
    public OrcaCMD_402D(InetAddress inetAddress) throws ETLException {

        // No parameter bytes are passed; the hex code parses to 0x402D = 16429.
        super(inetAddress, Integer.parseInt(CMD_CODE, 16));
        String mName = "OrcaCMD_402D";

        TraceTool.addMethodEntranceLog(this, mName, new Object[] {inetAddress},TraceTool.TRACE_LEVEL_COMMON);

        // コマンドを実行する。

        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, mName, null,TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * RLU数の取得
     * 
     * @return RLU数
     * @throws ETLException
     */
    public int getRLUCount() throws ETLException {
        String mName = "getRLUCount";
        TraceTool.addMethodEntranceLog(this, mName, null,TraceTool.TRACE_LEVEL_COMMON);
        byte[] responseBytes = super.getExParamBytes();
        // The RLU count is only 2 little-endian bytes (0 to 65535); bytes 34 12 give 0x1234 =
        // 4660.
        int rc = ((responseBytes[OFFSET_RLU_COUNT + 1] & 0xff) << 8)
                | ((responseBytes[OFFSET_RLU_COUNT + 0] & 0xff) << 0);

        TraceTool.addMethodExitLog(this, mName, new Object[] {new Integer(rc)},TraceTool.TRACE_LEVEL_COMMON);

        return rc;
    }

    /**
     * RLU情報の取得。同じRLU番号がある場合は後のものをリストの末尾に追加。
     * 
     * @return RLU情報リスト
     * @throws ETLException
     */
    public ArrayList getRLUInfoList() throws ETLException {

        // localMapの値にLU情報(ArrayList)がリストになっているもの
        // (番号が重複したLU情報を後に追加するため)
        String mName = "getRLUInfoList";
        TraceTool.addMethodEntranceLog(this, mName, null,TraceTool.TRACE_LEVEL_COMMON);
        // The first record per RLU number goes into the TreeMap, sorted by number, and repeats go
        // to outList and are appended after. For numbers 3, 1, 3 the result is 1, the first 3,
        // then the second 3.
        TreeMap localMap = new TreeMap();
        // 重複したLU情報の入れ物
        ArrayList outList = new ArrayList();

        // The count is re-read on every pass; a count of 0 gives an empty list.
        for (int luIndex = 0; luIndex < this.getRLUCount(); luIndex++) {
            ArrayList luInfo = this.getRLUInfo(luIndex);
            Integer key = (Integer) luInfo.get(INDEX_RLU_NUMBER);
            if (localMap.containsKey(key)) {
                outList.add(luInfo);
            } else {
                localMap.put(key, luInfo);
            }
        }
        // 重複しなかったものに重複ありのものを追加
        ArrayList result = new ArrayList(localMap.values());
        result.addAll(outList);

        TraceTool.addMethodExitLog(this, mName, new Object[] {result},TraceTool.TRACE_LEVEL_COMMON);

        return result;

    }

    /**
     * @see com.belnonex.storagesystem.func.CMD_402DResponseInterface#getRLUInfoListExtended()
     */
    @Override
    public ArrayList getRLUInfoListExtended() throws ETLException {

        String mName = "getRLUInfoListExtended";
        TraceTool.addMethodEntranceLog(this, mName, null,TraceTool.TRACE_LEVEL_COMMON);
        // 初回起動
        if (this.rluInfoList == null) {
            // This runs only while the cache is null; if getRLUInfoList throws, the field stays
            // null and the next call retries.
            this.rluInfoList = getRLUInfoList();
        }
        TraceTool.addMethodExitLog(this, mName, new Object[] {this.rluInfoList},TraceTool.TRACE_LEVEL_COMMON);

        return this.rluInfoList;

    }

    /**
     * RLU情報リストの取得
     * 
     * @param rluIndex RLUインデックス
     * @return RLU情報リスト
     * @throws ETLException 不正なRLUインデックスを指定した場合にスローされる。
     */
    public ArrayList getRLUInfo(int rluIndex) throws ETLException {


        String mName = "getRLUInfo";
        TraceTool.addMethodEntranceLog(this, mName, new Object[] {new Integer(rluIndex)},TraceTool.TRACE_LEVEL_COMMON);

        // 引数エラー
        if (!(0 <= rluIndex && this.getRLUCount() > rluIndex)) {
            // Requires 0 <= rluIndex < getRLUCount(), or ETLException 9032 is thrown before any
            // byte is read; this also covers outside callers of this public method.
            throw new ETLException(9032,
                    new Object[] { "Invalid Array Index RLU.(" + rluIndex + ")", mName });
        }

        // This local list shadows the rluInfoList cache field, which is not changed here.
        ArrayList rluInfoList = new ArrayList(0);

        byte[] info = super.getExParamBytes();

        // rluIndex 1 gives 8 + 288 = 296, so that record's RLBA count sits at bytes 320 to 327.
        int offset = OFFSET_RLU_INFO + SIZE_RLU_INFO * rluIndex;     

        // RLU番号のセット
        int buf = ( (info[offset + OFFSET_RLU_NUMBER + 1] & 0xff) << 8)
                | ( (info[offset + OFFSET_RLU_NUMBER + 0] & 0xff) << 0);
        rluInfoList.add(new Integer(buf));

        // RLUステータスのセット
        buf = ( (info[offset + OFFSET_STATUS + 1] & 0xff) << 8)
                | ( (info[offset + OFFSET_STATUS + 0] & 0xff) << 0);
        rluInfoList.add(new Integer(buf));

        // RAIDレベルのセット
        buf = ( (info[offset + OFFSET_RAID_LEVEL] & 0xff) << 0);
        rluInfoList.add(new Integer(buf));

        // ディスクタイプのセット
        buf = ( (info[offset + OFFSET_DISK_TYPE] & 0xff) << 0);
        rluInfoList.add(new Integer(buf));

        // サーバ割り当て処理制御CM番号のセット
        buf = ( (info[offset + OFFSET_CTRL_CM] & 0xff) << 0);
        rluInfoList.add(new Integer(buf));

        // ディスクシェルフ閉塞monitoringモードのセット
        buf = ( (info[offset + OFFSET_DVCF_MODE] & 0xff) << 0);
        rluInfoList.add(new Integer(buf));

        // 所属OLU数のセット
        buf = ( (info[offset + OFFSET_OLU_COUNT] & 0xff) << 0);
        rluInfoList.add(new Integer(buf));

        // 所属MLU数のセット
        buf = ( (info[offset + OFFSET_MLU_COUNT] & 0xff) << 0);
        rluInfoList.add(new Integer(buf));

        // 所属MVV数のセット
        buf = ( (info[offset + OFFSET_MVV_COUNT] & 0xff) << 0);
        rluInfoList.add(new Integer(buf));

        // 所属PLU数のセット
        buf = ( (info[offset + OFFSET_PLU_COUNT] & 0xff) << 0);
        rluInfoList.add(new Integer(buf));

        // ブロック化有無フラグのセット
        buf = ( (info[offset + OFFSET_BLOCKADE] & 0xff) << 0);
        rluInfoList.add(new Integer(buf));

        // 所属DLU数のセット
        buf = ( (info[offset + OFFSET_DLU_COUNT] & 0xff) << 0);
        rluInfoList.add(new Integer(buf));

        // 所属I/O管理パス数のセット
        buf = ( (info[offset + OFFSET_IOCP_COUNT] & 0xff) << 0);
        rluInfoList.add(new Integer(buf));

        // ストライプ深さ
        long longBuf = ( (info[offset + OFFSET_STRIPE_DEPTH + 3] & 0xffL) << 24)
        | ( (info[offset + OFFSET_STRIPE_DEPTH + 2] & 0xffL) << 16)
        | ( (info[offset + OFFSET_STRIPE_DEPTH + 1] & 0xffL) << 8)
        | ( (info[offset + OFFSET_STRIPE_DEPTH + 0] & 0xffL) << 0);
        // The cast keeps the low 32 bits, so a stored depth of 0x80000000 or more becomes a
        // negative Integer; the same holds for stripe size.
        rluInfoList.add(new Integer( (int) longBuf));


        // ストライプサイズ
        longBuf = ( (info[offset + OFFSET_STRIPE_SIZE + 3] & 0xffL) << 24)
        | ( (info[offset + OFFSET_STRIPE_SIZE + 2] & 0xffL) << 16)
        | ( (info[offset + OFFSET_STRIPE_SIZE + 1] & 0xffL) << 8)
        | ( (info[offset + OFFSET_STRIPE_SIZE + 0] & 0xffL) << 0);
        rluInfoList.add(new Integer( (int) longBuf));
        
        // RLU長
        longBuf = ( (info[offset + OFFSET_RLBA_COUNT + 7] & 0xffL) << 56)
        | ( (info[offset + OFFSET_RLBA_COUNT + 6] & 0xffL) << 48)
        | ( (info[offset + OFFSET_RLBA_COUNT + 5] & 0xffL) << 40)
        | ( (info[offset + OFFSET_RLBA_COUNT + 4] & 0xffL) << 32)
        | ( (info[offset + OFFSET_RLBA_COUNT + 3] & 0xffL) << 24)
        | ( (info[offset + OFFSET_RLBA_COUNT + 2] & 0xffL) << 16)
        | ( (info[offset + OFFSET_RLBA_COUNT + 1] & 0xffL) << 8)
        | ( (info[offset + OFFSET_RLBA_COUNT + 0] & 0xffL) << 0);
        // The 0xffL masks make shifts of 32 or more act on a long; a top byte of 0x80 or above
        // gives a negative Long.
        rluInfoList.add(new Long(longBuf));
       

        // PLUNの配列文のセット
        int[] plunArray = new int[COUNT_PLUN];
        
        // plunOffset steps by 2 from 32, so PLUN 127 comes from bytes 286 and 287, the last two of
        // the record.
        for ( int plunIndex = 0,plunOffset = OFFSET_PLUN ; plunIndex < COUNT_PLUN ; plunIndex++,plunOffset += 2) {
            plunArray[plunIndex] = ( (info[offset + plunOffset + 1] & 0xff) << 8)
            | ( (info[offset + plunOffset + 0] & 0xff) << 0);
        }
        // The whole array is one list element, so callers cast position 16 to int[].
        rluInfoList.add(plunArray);

        // BLU数            
        buf = ( (info[offset + OFFSET_BLU_COUNT ] & 0xff) << 0);
        
        // It is appended last, so the BLU count lands at INDEX_BLU_COUNT (17).
        rluInfoList.add(new Integer(buf));
        
        TraceTool.addMethodExitLog(this, mName, new Object[] {rluInfoList},TraceTool.TRACE_LEVEL_COMMON);

        return rluInfoList;
    }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.func.CMD_402DResponseInterface#getINDEX_BLOCKADE()
     */
    @Override
    public int getINDEX_BLOCKADE() { return INDEX_BLOCKADE; }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.func.CMD_402DResponseInterface#getINDEX_RLU_NUMBER()
     */
    @Override
    public int getINDEX_RLU_NUMBER() { return INDEX_RLU_NUMBER; }
    
}
