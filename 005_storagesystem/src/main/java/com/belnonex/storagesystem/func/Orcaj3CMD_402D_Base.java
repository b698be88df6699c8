/*
 * Sends the 402D command to one device in the constructor and decodes the stored little-endian
 * response into one list per RLU record. getRLUCount reads the record count, getRLUInfo turns one
 * 288-byte record into an 18-element list, and getRLUInfoList decodes every record and orders them
 * by RLU number. getRLUInfoListExtended keeps the first such list in a field and hands back the
 * same object on later calls. Two getters report the list positions of the blockade status and the
 * RLU number for callers that use the shared interface.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * ControllerModule対応型 Orca/J3装置用Get RLU Information(402D)結果解析クラス。
 * 
 * <pre>
 *  ・RLU情報の取得
 *  
 *    マシン引数
 *      なし
 * </pre>
 */
public abstract class Orcaj3CMD_402D_Base extends CMCommand implements CMD_402DResponseInterface{
   
    /**
     * Parsed as hex to 0x402D for the base class, and also passed as a string to executeCMD.
     */
    private static final String CMD_CODE = "402D";

    /************** option inputのパラメタ指定の為の定数 *****************************************/
        
    // OFFSET
    private static final int OFFSET_RLU_COUNT    = 0x0000;
    /**
     * Only the low two bytes of the count at offset 0 are read. Records start at byte 8, so record
     * n starts at 8 + 0x120 * n.
     */
    private static final int OFFSET_RLU_INFO    = 0x0008;
    
    // RLU情報内の各項目のoffset
    private static final int OFFSET_RLU_NUMBER    = 0x0000;
    /**
     * Field offsets within one record: RLU number and status are two-byte words, single-byte
     * fields fill offsets 4 to 15, stripe depth and size take four bytes at 16 and 20, the RLBA
     * count takes eight bytes at 24, and the PLU number table begins at 32.
     */
    private static final int OFFSET_STATUS        = 0x0002;
    private static final int OFFSET_RAID_LEVEL    = 0x0004;
    private static final int OFFSET_DISK_TYPE    = 0x0005;
    private static final int OFFSET_CTRL_CM      = 0x0006;
    private static final int OFFSET_DVCF_MODE    = 0x0007;
    private static final int OFFSET_OLU_COUNT    = 0x0008;
    private static final int OFFSET_MLU_COUNT    = 0x0009;
    private static final int OFFSET_MVV_COUNT    = 0x000A;
    private static final int OFFSET_PLU_COUNT    = 0x000B;
    private static final int OFFSET_BLOCKADE     = 0x000C;
    private static final int OFFSET_DLU_COUNT    = 0x000D;
    private static final int OFFSET_IOCP_COUNT    = 0x000E;
    /**
     * BLU count is the byte at offset 15, between IOCP count and stripe depth, even though its
     * list position is last.
     */
    private static final int OFFSET_BLU_COUNT    = 0x000F;
    private static final int OFFSET_STRIPE_DEPTH = 0x0010;
    private static final int OFFSET_STRIPE_SIZE  = 0x0014;
    private static final int OFFSET_RLBA_COUNT   = 0x0018;
    /**
     * The PLU table holds 128 two-byte entries from offset 32 and ends at 32 + 256 = 288, the
     * record size.
     */
    private static final int OFFSET_PLUN         = 0x0020;
    
    /**
     * 障害RLU情報内の配列添字：RLUN
     */
    public static final int INDEX_RLU_NUMBER    = 0;
    
    /**
     * 障害RLU情報内の配列添字：LUSTATUS
     */
    public static final int INDEX_STATUS        = INDEX_RLU_NUMBER + 1;
    
    /**
     * 障害RLU情報内の配列添字：RAIDレベル
     */
    public static final int INDEX_RAID_LEVEL    = INDEX_STATUS + 1;
    
    /**
     * 障害RLU情報内の配列添字：ディスク種別
     */
    public static final int INDEX_DISK_TYPE        = INDEX_RAID_LEVEL + 1;
    
    /**
     * 障害RLU情報内の配列添字：CTRL/CM番号
     */
    public static final int INDEX_CTRL_CM        = INDEX_DISK_TYPE + 1;
    
    /**
     * 障害RLU情報内の配列添字：Device Capacity Mode
     */
    public static final int INDEX_DVCF_MODE     = INDEX_CTRL_CM + 1;
    
    /**
     * 障害RLU情報内の配列添字：構成OLU数
     */
    public static final int INDEX_OLU_COUNT        = INDEX_DVCF_MODE + 1;
    
    /**
     * 障害RLU情報内の配列添字：構成MLU数
     */
    public static final int INDEX_MLU_COUNT        = INDEX_OLU_COUNT + 1;
    
    /**
     * 障害RLU情報内の配列添字：構成MVV数
     */
    public static final int INDEX_MVV_COUNT        = INDEX_MLU_COUNT + 1;
    
    /**
     * 障害RLU情報内の配列添字：構成PLU数
     */
    public static final int INDEX_PLU_COUNT        = INDEX_MVV_COUNT + 1;
    
    /**
     * 障害RLU情報内の配列添字：閉塞状況
     */
    public static final int INDEX_BLOCKADE         = INDEX_PLU_COUNT + 1;
    
    /**
     * 障害RLU情報内の配列添字：構成DLU数
     */
    public static final int INDEX_DLU_COUNT      = INDEX_BLOCKADE + 1;
    
    /**
     * 障害RLU情報内の配列添字：構成IOCP数
     */
    public static final int INDEX_IOCP_COUNT      = INDEX_DLU_COUNT + 1;
    
    /**
     * 障害RLU情報内の配列添字：ストライプ深さ
     */
    public static final int INDEX_STRIPE_DEPTH  = INDEX_IOCP_COUNT + 1;
    
    /**
     * 障害RLU情報内の配列添字：ストライプサイズ
     */
    public static final int INDEX_STRIPE_SIZE   = INDEX_STRIPE_DEPTH + 1;
    
    /**
     * 障害RLU情報内の配列添字：LBA総数
     */
    public static final int INDEX_RLBA_COUNT     = INDEX_STRIPE_SIZE + 1;
    
    /**
     * 障害RLU情報内の配列添字：RLUN-PLUN対応
     */
    public static final int INDEX_PLUN              = INDEX_RLBA_COUNT + 1;
    
    /**
     * 障害RLU情報内の配列添字：構成BLU数
     */
    public static final int INDEX_BLU_COUNT      = INDEX_PLUN + 1;
    
    /************** 内部定数 **********************************************************************/
    
    private static final int SIZE_RLU_INFO        = 0x0120;
    
    /**
     * Length of the PLU table and of the int array stored at list position 16. The record size
     * follows from it: 0x120 = 288 = 32 header bytes + 128 * 2.
     */
    private static final int COUNT_PLUN        = 0x0080;

    /**
     * 閉塞状況:非閉塞
     */
    public static final int NOT_BLOCKADE        = 0;
    
    /**
     * 閉塞状況:閉塞
     */
    public static final int BLOCKADE        = 1;

    /************** 変数定義(初期化必要なもののみ) ************************************************/

    /** 
     * RLU情報保持のための変数
     */
    private ArrayList rluInfoList = null;    
        
    /************** コンストラクタ ***************************************************************/


    /**
     * 新規構築
     *
     * @param ipAddress 対象ホスト
     *
     * @throws ETLException　例外
     */
    public Orcaj3CMD_402D_Base(InetAddress ipAddress) throws ETLException {
        // Only the address and the code 0x402D go to the base class; no parameter buffer is
        // passed.
        super(ipAddress, Integer.parseInt(CMD_CODE, 16));
        
        String METHOD_NAME = "Orcaj3CMD_402D_Base";
        
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{ipAddress }, TraceTool.TRACE_LEVEL_COMMON);
            
        // The response is fetched here, so every getter below decodes data the object already
        // holds. Any ETLException thrown here means no object is returned.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    
    /************** build up RV Information **************************************************/

    /**
     * RLU情報の数取得
     *
     * @return RLU情報数
     * @throws ETLException エラーの場合
     */
    public int getRLUCount() throws ETLException {
        String METHOD_NAME = "getRLUCount";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        byte[] exparm = super.getExParamBytes();
        
        // Two little-endian bytes at offset 0, so bytes 03 00 give 3 records. The count is read
        // again on every call, including each loop test in getRLUInfoList and each index check in
        // getRLUInfo.
        int rluCount = 0;
        // Little Endianデータの中から値を取り出す
        rluCount = ((exparm[0 + OFFSET_RLU_COUNT + 1] & 0xFF) << 8) |
                   ((exparm[0 + OFFSET_RLU_COUNT + 0] & 0xFF) << 0);
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {new Integer(rluCount) }, TraceTool.TRACE_LEVEL_COMMON);
        return rluCount;
    }
 	
    /**
     * <pre>
     * 仕様：自身に記憶しているExParamByteをInfoListの形に加工する
     * </pre>
     * 
     * @return RLU情報リストを返す.<p>
     * <pre>
     * RLU情報リスト（getRLUInfoで作成した物のArrayList）を、
     * RLU Number順にならべた物（RLU Numberが重複するものは末尾に追加）
     * </pre>
     * @throws ETLException
     */
    public ArrayList getRLUInfoList() throws ETLException {
        String METHOD_NAME = "getRLUInfoList";
        
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // Keys are RLU number Integers, so the TreeMap yields entries in ascending order. A
        // repeated RLU number keeps the first record in the map and sends later ones to
        // sameRLUlist.
        TreeMap treeMap = new TreeMap();
        ArrayList sameRLUlist = new ArrayList();
        
        // The loop test calls getRLUCount on every pass, and each pass decodes one record through
        // getRLUInfo, which checks the index again.
        for (int i = 0; i < this.getRLUCount(); i++) {
            ArrayList entry = this.getRLUInfo(i);
            Integer key = (Integer)entry.get(INDEX_RLU_NUMBER);
            
            if (treeMap.containsKey(key)) {
                sameRLUlist.add(entry);
            } else {
                treeMap.put(key, entry);
            }
        }
        
        // Sorted unique records come first, then repeats in response order, so RLU numbers 3, 1, 3
        // come out as 1, 3, 3.
        ArrayList fetchInfoList = new ArrayList(treeMap.values());
        fetchInfoList.addAll(sameRLUlist);
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{fetchInfoList}, TraceTool.TRACE_LEVEL_COMMON);
        
        return fetchInfoList;
    }
    
    /**
     * RLU情報の取得(初回取得分を保持)
     *
     * @return RLU情報リスト
     *
     * @throws ETLException エラーの場合
     */
    @Override
    public ArrayList getRLUInfoListExtended() throws ETLException {
        String METHOD_NAME = "getRLUInfoListExtended";
        
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // Decodes only on the first call. Later calls return the same list object, so changes a
        // caller makes to it stay visible to every later caller.
        if (rluInfoList == null) {
            rluInfoList = this.getRLUInfoList();
        }
                
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{rluInfoList}, TraceTool.TRACE_LEVEL_COMMON);
        
        return rluInfoList;
    }
    
    /**
     * RLU情報の取得
     *
     * @param rluIndex index of RLU.
     * @return RLU情報(List)を返す.<p>
     * <pre>
     *   [0] RLU Number
     *   [1] Status
     *   [2] RAID Level
     *   [3] Disk Type
     *   [4] Ctlr/CM Number
     *   [5] Device Capacity Mode
     *   [6] OLU Count
     *   [7] MLU Count
     *   [8] MVV Count
     *   [9] PLU Count
     *   [10] Blockade status
     *   [11] DLU Count
     *   [12] IOCP Count
     *   [13] Stripe Depth
     *   [14] Stripe Size
     *   [15] RLBA Count(Long)
     *   [16] PLU Number (int[128])
     *   [17] BLU Count
     * </pre>
     * @throws ETLException エラーの場合
     */
    private ArrayList getRLUInfo(int rluIndex) throws ETLException 
    {
        String METHOD_NAME = "getRLUInfo";
        
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{new Integer(rluIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        
        // Rejects any index outside 0 to the count minus one with ETLException 9032 before the
        // buffer is read.
        if (rluIndex < 0 || this.getRLUCount() <= rluIndex) {
            throw new ETLException(9032, new Object[]{"Invalid Array Index RLU.(" + rluIndex + ")", METHOD_NAME});
        }
            
        //word(16bit)内は、Little Endianで来る。
        
        // RLU情報を作る
        ArrayList entry = new ArrayList(0);
        
        byte[] exparm = super.getExParamBytes();
        // Record start is 0x120 * rluIndex + 8, so rluIndex 2 starts at 576 + 8 = 584.
        int exparmOffset = SIZE_RLU_INFO * rluIndex + OFFSET_RLU_INFO;
        
        // Each word below is read as (high byte << 8) | low byte, giving 0 to 65535. Each
        // single-byte field is masked with 0xFF, giving 0 to 255.
        int value;
        
        // RLUN
        value = ((exparm[exparmOffset + OFFSET_RLU_NUMBER + 1] & 0xFF) << 8) |
                ((exparm[exparmOffset + OFFSET_RLU_NUMBER + 0] & 0xFF) << 0);
        entry.add(new Integer(value));

        // Status
        value = ((exparm[exparmOffset + OFFSET_STATUS + 1] & 0xFF) << 8) |
                ((exparm[exparmOffset + OFFSET_STATUS + 0] & 0xFF) << 0);
        entry.add(new Integer(value));

        // RAID Level
        value = exparm[exparmOffset + OFFSET_RAID_LEVEL] & 0xFF;
        entry.add(new Integer(value));

        // Disk Type
        value = exparm[exparmOffset + OFFSET_DISK_TYPE] & 0xFF;
        entry.add(new Integer(value));

        // Ctlr/CM Number
        value = exparm[exparmOffset + OFFSET_CTRL_CM] & 0xFF;
        entry.add(new Integer(value));

        // Device Capacity Mode
        value = exparm[exparmOffset + OFFSET_DVCF_MODE] & 0xFF;
        entry.add(new Integer(value));

        // OLU Count
        value = exparm[exparmOffset + OFFSET_OLU_COUNT] & 0xFF;
        entry.add(new Integer(value));

        // MLU Count
        value = exparm[exparmOffset + OFFSET_MLU_COUNT] & 0xFF;
        entry.add(new Integer(value));

        // MVV Count
        value = exparm[exparmOffset + OFFSET_MVV_COUNT] & 0xFF;
        entry.add(new Integer(value));

        // PLU Count
        value = exparm[exparmOffset + OFFSET_PLU_COUNT] & 0xFF;
        entry.add(new Integer(value));

        // Blockade status
        value = exparm[exparmOffset + OFFSET_BLOCKADE] & 0xFF;
        entry.add(new Integer(value));

        // DLU Count
        value = exparm[exparmOffset + OFFSET_DLU_COUNT] & 0xFF;
        entry.add(new Integer(value));

        // IOCP Count
        value = exparm[exparmOffset + OFFSET_IOCP_COUNT] & 0xFF;
        entry.add(new Integer(value));

        // Stripe Depth
        value = ((exparm[exparmOffset + OFFSET_STRIPE_DEPTH + 3] & 0xFF) << 24) |
                ((exparm[exparmOffset + OFFSET_STRIPE_DEPTH + 2] & 0xFF) << 16) |
                ((exparm[exparmOffset + OFFSET_STRIPE_DEPTH + 1] & 0xFF) << 8)  |
                ((exparm[exparmOffset + OFFSET_STRIPE_DEPTH + 0] & 0xFF) << 0);
        // Stripe depth and stripe size are four-byte little-endian values stored as Integer. A top
        // byte of 0x80 or more makes the int negative.
        entry.add(new Integer(value));

        // Stripe Size
        value = ((exparm[exparmOffset + OFFSET_STRIPE_SIZE + 3] & 0xFF) << 24) |
                ((exparm[exparmOffset + OFFSET_STRIPE_SIZE + 2] & 0xFF) << 16) |
                ((exparm[exparmOffset + OFFSET_STRIPE_SIZE + 1] & 0xFF) << 8) |
                ((exparm[exparmOffset + OFFSET_STRIPE_SIZE + 0] & 0xFF) << 0);
        entry.add(new Integer(value));

        // RLBA Count
        long longVal = ((exparm[exparmOffset + OFFSET_RLBA_COUNT + 7] & 0xFFL) << 56) |
                       ((exparm[exparmOffset + OFFSET_RLBA_COUNT + 6] & 0xFFL) << 48) |
                       ((exparm[exparmOffset + OFFSET_RLBA_COUNT + 5] & 0xFFL) << 40) |
                       ((exparm[exparmOffset + OFFSET_RLBA_COUNT + 4] & 0xFFL) << 32) |
                       ((exparm[exparmOffset + OFFSET_RLBA_COUNT + 3] & 0xFFL) << 24) |
                       ((exparm[exparmOffset + OFFSET_RLBA_COUNT + 2] & 0xFFL) << 16) |
                       ((exparm[exparmOffset + OFFSET_RLBA_COUNT + 1] & 0xFFL) << 8) |
                       ((exparm[exparmOffset + OFFSET_RLBA_COUNT + 0] & 0xFFL) << 0);
        // RLBA count bytes are widened with 0xFFL before shifting so the upper 32 bits survive.
        // The result is stored as a Long at position 15.
        entry.add(new Long(longVal));

        // PLU Number
        int[] plun = new int[COUNT_PLUN];
        
        // Entry k is read from record offset 32 + 2k, so entry 127 uses bytes 286 and 287, the
        // last two of the record.
        for(int plunIndex = 0; plunIndex < COUNT_PLUN; plunIndex++) {
        	int plunIndexBase = OFFSET_PLUN + (plunIndex * 2);
            plun[plunIndex] = ((exparm[exparmOffset + plunIndexBase + 1] & 0xFF) << 8) |
                              ((exparm[exparmOffset + plunIndexBase + 0] & 0xFF) << 0);
        }
        // The whole int[128] is added as one element at position 16, not as 128 separate elements.
        entry.add(plun);

        // BLU Count
        value = exparm[exparmOffset + OFFSET_BLU_COUNT] & 0xFF;
        // BLU count is appended last so it lands at INDEX_BLU_COUNT (17), after the PLU table,
        // even though its byte lies at offset 15. Moving this step earlier would shift both it and
        // the PLU table.
        entry.add(new Integer(value));

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{entry}, TraceTool.TRACE_LEVEL_COMMON);
        
        return entry;
    }
    
    /**
     * 閉塞状況の配列添字を取得
     * @return 閉塞状況の配列添字
     */
    @Override
    public int getINDEX_BLOCKADE() {
        // Position 10. Compare the value found there with NOT_BLOCKADE (0) and BLOCKADE (1).
        return INDEX_BLOCKADE;
    }

    /**
     * RLUNの配列添字を取得
     * @return RLUNの配列添字
     */
    @Override
    public int getINDEX_RLU_NUMBER() {
        // Position 0, the value used as the sort key in getRLUInfoList.
        return INDEX_RLU_NUMBER;
    }
}
