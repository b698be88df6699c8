/*
 * Sends the 402C command to one storage device when the object is built and decodes the
 * little-endian response into nested lists describing each LU and the SLUs it references. The
 * constructor turns the LU type into a 64-byte parameter with toParamByte and runs the command at
 * once, so every getter decodes a response already held by the object. getLUinfoList walks the
 * records by index through getLUInfo, which calls getSLUInfo sixteen times per LU, and orders the
 * results by LUN. getLUinfoListExtended keeps the first sorted list in a field, and
 * getSluNumberSet and getOLUInfo call it before reading that field directly. The remaining getters
 * expose list positions so callers can read the entries through the shared interface.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3EncryptionDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * ControllerModule対応型 Orca/J3装置用Get LU Information(402C)結果解析クラス。
 */
public abstract class Orcaj3CMD_402C_Base extends CMCommand implements Orcaj3EncryptionDefines, CMD_402CResponseInterface {
    
    /**
     * Hex string of the command code: parsed to the number 0x402C for the base class, and also
     * passed as a string to executeCMD.
     */
    private static final String CMD_CODE = "402C";
    
    /**************** option inputのパラメタ指定の為の定数 *****************************************/
    // Offset
    private static final int OFFSET_LU_COUNT        = 0;
    /**
     * The LU count takes four bytes at offset 0, and the first LU record begins at byte 8. Record
     * n begins at 8 + 0x110 * n, so record 2 begins at 8 + 544 = 552.
     */
    private static final int OFFSET_LU_INFO         = 8;
    
    // 暗号化情報の長さ
    private static final int LENGTH_ENCRYPT_FLAG    = 1;
    /**
     * Both encryption fields are single bytes, so each offset chained from them moves on by one.
     */
    private static final int LENGTH_ENCRYPT_STATUS  = 1;
    
    // LU情報内の各項目のoffset
    private static final int OFFSET_LUN                 = 0;
    /**
     * Offsets inside one LU record chain from the previous field: LUN at 0 and status at 2 (two
     * bytes each), LU type at 4, MLU type at 5, encryption flag at 6 and encryption status at 7.
     */
    private static final int OFFSET_LU_STATUS           = OFFSET_LUN + 2;
    private static final int OFFSET_LU_TYPE             = OFFSET_LU_STATUS + 2;
    private static final int OFFSET_MLU_TYPE            = OFFSET_LU_TYPE + 1;
    private static final int OFFSET_ENCRYPT_FLAG        = OFFSET_MLU_TYPE + 1;
    private static final int OFFSET_ENCRYPT_STATUS      = OFFSET_ENCRYPT_FLAG + LENGTH_ENCRYPT_FLAG;
    /**
     * The SLU count starts at byte 8 of the record and is read as four little-endian bytes, ending
     * at byte 11.
     */
    private static final int OFFSET_SLU_INFO_COUNT      = OFFSET_ENCRYPT_STATUS + LENGTH_ENCRYPT_STATUS;
    
    /**
     * Evaluates to 16. getSLUInfo adds it to the record start to reach the first SLU slot, so it
     * acts as an offset within the record.
     */
    private static final int OFFSET_SLU_INFO    = OFFSET_LU_INFO + 8;
    /**
     * Each 16-byte SLU slot holds SLUN at 0, status at 2, LUN at 4 and RLUN at 6 as two-byte
     * values, then an eight-byte LBA count in bytes 8 to 15.
     */
    private static final int OFFSET_SLU_SLUN    = 0;
    private static final int OFFSET_SLU_STATUS  = OFFSET_SLU_SLUN + 2;
    private static final int OFFSET_SLU_LUN     = OFFSET_SLU_STATUS + 2;
    private static final int OFFSET_SLU_RLUN    = OFFSET_SLU_LUN + 2;
    private static final int OFFSET_SLU_LBA_COUNT   = OFFSET_SLU_RLUN + 2;

    
    /** LU単位情報内の配列添字：LU下のSLU数*/
    public static final int INDEX_LU_SLU_COUNT  = 0;
    
    /** LU単位情報内の配列添字：LU情報*/
    public static final int INDEX_LU_INFO       = 1;
    
    /** 障害SLU情報内の配列添字：LUN*/
    public static final int INDEX_LUN           = 0;
    
    /** 障害SLU情報内の配列添字：LUSTATUS*/
    public static final int INDEX_LU_STATUS     = 1;
    
    /** 障害SLU情報内の配列添字：LU Type*/
    public static final int INDEX_LU_TYPE       = 2;
    
    /** 障害SLU情報内の配列添字：MLU Type*/
    public static final int INDEX_MLU_TYPE      = 3;
    
    /** 障害SLU情報内の配列添字：参照SLU数*/
    public static final int INDEX_SLU_INFO_COUNT    = 4;
        
    /** 障害SLU情報内の配列添字：参照SLU情報 -> 先頭にSLUNがある*/
    public static final int INDEX_SLU_INFO      = 5;
    
    /** 障害SLU情報内の配列添字：暗号化フラグ*/
    public static final int INDEX_ENCRYPT_FLAG      = INDEX_SLU_INFO + 16;
    
    /** 障害SLU情報内の配列添字：暗号化ステータス*/
    public static final int INDEX_ENCRYPT_STATUS    = INDEX_ENCRYPT_FLAG + 1;

    
    /** SLU情報内の配列添字：SLUN*/
    public static final int INDEX_SLU_SLUN      = 0;
    
    /** SLU情報内の配列添字：SLUステータス*/
    public static final int INDEX_SLU_STATUS    = 1;
    
    /** SLU情報内の配列添字：LUN*/
    public static final int INDEX_SLU_LUN       = 2;

    /** SLU情報内の配列添字：RLUN*/
    public static final int INDEX_SLU_RLUN      = 3;

    /** SLU情報内の配列添字：LBA総数*/
    public static final int INDEX_SLU_LBA_COUNT = 4;
    
    /**************** 内部定数 **********************************************************************/
    
    private static final int SIZE_LU_INFO           = 0x110;
    /**
     * An LU record is 0x110 = 272 bytes: a 16-byte header plus COUNT_SLUN (16) slots of
     * SIZE_SLU_INFO (16) bytes, since 16 + 256 = 272.
     */
    private static final int SIZE_SLU_INFO          = 0x010;
    
    /**
     * Number of SLU slots decoded for every LU, whatever the SLU count field says. Entries [5] to
     * [20] of each LU list come from these slots.
     */
    private static final int COUNT_SLUN             = 0x10;
    
    /** LU Type(All LUs)*/
    public static final int LU_TYPE_ALL         = 0x0000;
    /** LU Type(OLU)*/
    public static final int LU_TYPE_OLU         = 0x0001;
    
    /**************** 変数定義(初期化必要なもののみ) ************************************************/
    
    /** LU情報保持のための変数*/
    private ArrayList   luInfoList    = null;
    
    /**************** コンストラクタ ***************************************************************/
    
    /**
     * コンストラクタ
     *
     * @param targetAddress 対象アドレス
     * @param luType LU Type
     *
     * @throws ETLException 例外
     */
    public Orcaj3CMD_402C_Base(InetAddress targetAddress, int luType) throws ETLException {
        // The base class receives 0x402C (16428) and the 64-byte parameter before any trace call,
        // because super must come first.
        super(targetAddress, Integer.parseInt(CMD_CODE, 16), toParamByte(luType));
        String METHOD_NAME = "Orcaj3CMD_402C_Base";
        
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{targetAddress, new Integer(luType)}, TraceTool.TRACE_LEVEL_COMMON);
        
        // The command runs inside the constructor, so a finished object already holds the response
        // every getter decodes. Any ETLException thrown here means no object is returned.
        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    public Orcaj3CMD_402C_Base(InetAddress targetAddress) throws ETLException {
        // Delegates with LU_TYPE_ALL, so the command has already been sent before the trace lines
        // below run. Their entrance log therefore comes after the delegated constructor's exit
        // log.
        this(targetAddress, LU_TYPE_ALL);
        String METHOD_NAME = "Orcaj3CMD_402C_Base";
        
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{targetAddress}, TraceTool.TRACE_LEVEL_COMMON);
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /**************** build up Output Information **************************************************/
    
    /**
     * LU情報の数取得
     *
     * @return LU情報数
     * @throws ETLException エラーの場合
     */
    public int getLUCount() throws ETLException {
        String METHOD_NAME = "getLUCount";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // Reads the response bytes again on every call. getLUinfoList and getLUInfo call this
        // method repeatedly.
        byte[] exparm = super.getExParamBytes();
        
        // The four little-endian bytes at offset 0 are combined lowest first, so bytes 01 02 00 00
        // give 0x0201 = 513. Masking each byte with 0xFF keeps negative bytes from sign-extending
        // into the higher bits.
        int luCount = 0;
        // Little Endianデータの中から値を取り出す
        luCount = ((exparm[0 + OFFSET_LU_COUNT + 3] & 0xFF) << 24) |
                  ((exparm[0 + OFFSET_LU_COUNT + 2] & 0xFF) << 16) |
                  ((exparm[0 + OFFSET_LU_COUNT + 1] & 0xFF) << 8)  |
                  ((exparm[0 + OFFSET_LU_COUNT] & 0xFF) << 0);
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {new Integer(luCount) }, TraceTool.TRACE_LEVEL_COMMON);
        return luCount;
    }
    
    /**
     * 自身に記憶しているExParamByteをInfoListの形に加工する
     *
     * @return LU情報リストを返す.<p>
     * <pre>
     * LU情報リスト（GetLUInformationで返されるデータをITEMにしたArrayList）を、
     * LUN順にならべた物（LUNが重複するものは末尾に追加）
     * </pre>
     * @throws ETLException
     */
    public ArrayList getLUinfoList() throws ETLException {
        String METHOD_NAME = "getLUinfoList";
        
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // サイズ可変なTreeMap(LUNの順でソートされる)
        TreeMap treeMap = new TreeMap();
        
        // TreeMap keys are LUN Integers, so values come out in ascending LUN order. A record whose
        // LUN is already a key goes to sameLUlist instead of replacing the first record.
        ArrayList sameLUlist = new ArrayList();
        
        // Records are visited in response order, so LUNs 5, 2, 5, 1 come out as 1, 2, 5 (first), 5
        // (second).
        for (int i = 0; i < this.getLUCount(); i++) {
            ArrayList entry = this.getLUInfo(i);
            Integer key = (Integer)entry.get(INDEX_LUN);
            
            if (treeMap.containsKey(key)) {
                sameLUlist.add(entry);
            } else {
                treeMap.put(key, entry);
            }
        }
        
        // This local shadows the field of the same name, so calling this method directly does not
        // fill the cache kept by getLUinfoListExtended. Sorted unique entries come first, and
        // duplicates follow in the order they were met.
        ArrayList luInfoList = new ArrayList(treeMap.values());
        luInfoList.addAll(sameLUlist);

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{luInfoList}, TraceTool.TRACE_LEVEL_COMMON);
        
        return luInfoList;
    }
    
    /**
     * LU情報の取得(初回取得分を保持)
     *
     * @return LU情報リスト
     * @throws ETLException エラーの場合
     */
    @Override
    public ArrayList getLUinfoListExtended() throws ETLException {
        String METHOD_NAME = "getLUinfoListExtended";
        
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // Builds the list only on the first call and returns the same list object after that.
        // Changes a caller makes to it are therefore seen by later callers and by getSluNumberSet
        // and getOLUInfo.
        if (luInfoList == null) {
            luInfoList = this.getLUinfoList();
        }
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{luInfoList}, TraceTool.TRACE_LEVEL_COMMON);
        
        return luInfoList;
    }
    
    /**
     * LU情報からLU情報を抜き出す
     *
     * @param luIndex index of LU.
     * @return LU情報を返す.<p>
     * <pre>
     * LU情報（以下の物をArrayList）
     *   [0] LUN(Integer)
     *   [1] status(Integer)
     *   [2] LUType(Integer)
     *   [3] MLUType(Integer)
     *   [4] SLUCount(Integer)
     *   [5〜20] SLU Info
     *           [0] SLUN(Integer)
     *           [1] status(Integer)
     *           [2] LUN(Integer)
     *           [3] RLUN(Integer)
     *           [4] LBA Count(Long)
     *   [21] Encryption Flag(Integer)
     *   [22] Encryption Status(Integer)
     * </pre>
     * @throws ETLException
     */
    private ArrayList getLUInfo(int luIndex) throws ETLException {
        
        String METHOD_NAME = "getLUInfo";
        
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{ia, new Integer(luIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        
        // Valid indexes run from 0 to the LU count minus one. Any other index raises ETLException
        // 9032 before any byte is read.
        if (luIndex < 0 || this.getLUCount() <= luIndex) {
            throw new ETLException(9032, new Object[]{"Invalid Array Index LU.(" + luIndex + ")", METHOD_NAME});
        }
        
        // LU情報を作る
        ArrayList entry = new ArrayList(0);
        
        byte[] exparm = super.getExParamBytes();
        // Start of the record is 8 + 272 * luIndex, so luIndex 1 starts at byte 280.
        int exparmOffset = OFFSET_LU_INFO + (SIZE_LU_INFO * luIndex);
        // Each two-byte field below is built as (high byte << 8) | low byte, so bytes 0x34 0x12
        // give 0x1234 = 4660. INDEX_LUN is 0, so it doubles as the LUN's byte offset.
        int value;
        
        // LUN
        value = ((exparm[exparmOffset + INDEX_LUN + 1] & 0xFF) << 8) |
                ((exparm[exparmOffset + INDEX_LUN + 0] & 0xFF) << 0);
        entry.add(new Integer(value));
        
        // Status
        value = ((exparm[exparmOffset + OFFSET_LU_STATUS + 1] & 0xFF) << 8) |
                ((exparm[exparmOffset + OFFSET_LU_STATUS + 0] & 0xFF) << 0);
        entry.add(new Integer(value));

        // LU Type
		value = exparm[exparmOffset + OFFSET_LU_TYPE] & 0xFF;
        // LU type and MLU type are single unsigned bytes, each from 0 to 255.
        entry.add(new Integer(value));
        
        // MLU Type
        value = exparm[exparmOffset + OFFSET_MLU_TYPE] & 0xFF;
        entry.add(new Integer(value));

        // SLU Count
 		value = ((exparm[exparmOffset + OFFSET_SLU_INFO_COUNT+ 3] & 0xFF) << 24) |   
                ((exparm[exparmOffset + OFFSET_SLU_INFO_COUNT + 2] & 0xFF) << 16) |   
                ((exparm[exparmOffset + OFFSET_SLU_INFO_COUNT + 1] & 0xFF) << 8)  |   
                ((exparm[exparmOffset + OFFSET_SLU_INFO_COUNT] & 0xFF) << 0);         
        // The SLU count is stored exactly as read. The sixteen slots below are decoded whatever
        // its value, so every later position in the list stays fixed.
        entry.add(new Integer(value));

        // Appends sixteen SLU lists as entries [5] to [20]. getSLUInfo checks both indexes again
        // and reads the buffer again for each slot.
        for(int sluIndex = 0; sluIndex < COUNT_SLUN; sluIndex++) {
            
            entry.add(getSLUInfo(luIndex, sluIndex));
        }
        
        // 暗号化情報の取得・追加
        value = Endian.convertLittleEndianToInt(
                exparm, exparmOffset + OFFSET_ENCRYPT_FLAG, LENGTH_ENCRYPT_FLAG);
        // Encryption flag and status land at [21] and [22], matching INDEX_ENCRYPT_FLAG (5 + 16)
        // and INDEX_ENCRYPT_STATUS. Appending anything earlier would shift both positions.
        entry.add(new Integer(value));       // Encryption Flag

        value = Endian.convertLittleEndianToInt(
                exparm, exparmOffset + OFFSET_ENCRYPT_STATUS, LENGTH_ENCRYPT_STATUS);
        entry.add(new Integer(value));        // Encryption Status
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{entry}, TraceTool.TRACE_LEVEL_COMMON);
        
        return entry;
    }
    
    /**
     * 取得済みのLU情報から参照SLUの情報を抜き出す
     *
     * @param luIndex index of LU.
     * @param sluIndex index of SLU.
     *
     * @return SLU情報
     * <pre>
     * SLU情報（以下の物をArrayList）
     *   [0] SLUN(Integer)
     *   [1] status(Integer)
     *   [2] LUN(Integer)
     *   [3] RLUN(Integer)
     *   [4] LBA Count(Long)
     * </pre>
     * @throws ETLException
     */
    private ArrayList getSLUInfo(int luIndex, int sluIndex) throws ETLException {

	    String METHOD_NAME = "getSLUInfo";
	    
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{new Integer(luIndex), new Integer(sluIndex)}, TraceTool.TRACE_LEVEL_COMMON);

        if (luIndex < 0 || this.getLUCount() <= luIndex) {
            throw new ETLException(9032, new Object[]{"Invalid Array Index LU.(" + luIndex + ")", METHOD_NAME});
        }

        // The slot index must lie from 0 to 15. The LU index check above repeats the one in
        // getLUInfo, so this method validates its input on its own.
        if (sluIndex < 0 || COUNT_SLUN <= sluIndex) {
            throw new ETLException(9032, new Object[]{"Invalid Array Index SLU.(" + sluIndex + ")", METHOD_NAME});
        }

        // SLU情報を作る
        ArrayList entry = new ArrayList(0);
        
        byte[] exparm = super.getExParamBytes();
        // The slot's absolute start is 8 + 272 * luIndex + 16 + 16 * sluIndex. For luIndex 0 and
        // sluIndex 2 that is 8 + 0 + 16 + 32 = 56.
        int exparmOffset = OFFSET_LU_INFO + (SIZE_LU_INFO * luIndex) + OFFSET_SLU_INFO + (SIZE_SLU_INFO * sluIndex);
        int value;
        
 		// SLUN
        value = ((exparm[exparmOffset + OFFSET_SLU_SLUN + 1] & 0xFF) << 8) |
                ((exparm[exparmOffset + OFFSET_SLU_SLUN + 0] & 0xFF) << 0);
        entry.add(new Integer(value));
        
        // Status
        value = ((exparm[exparmOffset + OFFSET_SLU_STATUS + 1] & 0xFF) << 8) |
                ((exparm[exparmOffset + OFFSET_SLU_STATUS + 0] & 0xFF) << 0);
        entry.add(new Integer(value));

        // LUN
        value = ((exparm[exparmOffset + OFFSET_SLU_LUN + 1] & 0xFF) << 8) |
                ((exparm[exparmOffset + OFFSET_SLU_LUN + 0] & 0xFF) << 0);
        entry.add(new Integer(value));
        
        // RLUN
        value = ((exparm[exparmOffset + OFFSET_SLU_RLUN + 1] & 0xFF) << 8) |
                ((exparm[exparmOffset + OFFSET_SLU_RLUN + 0] & 0xFF) << 0);
        entry.add(new Integer(value));
        
        // LBA Count
 		long lbaCnt = ((exparm[exparmOffset + OFFSET_SLU_LBA_COUNT + 7] & 0xFFL) << 56) |
        ((exparm[exparmOffset + OFFSET_SLU_LBA_COUNT + 6] & 0xFFL) << 48) | 
        ((exparm[exparmOffset + OFFSET_SLU_LBA_COUNT + 5] & 0xFFL) << 40) | 
        ((exparm[exparmOffset + OFFSET_SLU_LBA_COUNT + 4] & 0xFFL) << 32) | 
        ((exparm[exparmOffset + OFFSET_SLU_LBA_COUNT + 3] & 0xFFL) << 24) |   
        ((exparm[exparmOffset + OFFSET_SLU_LBA_COUNT + 2] & 0xFFL) << 16) |   
        ((exparm[exparmOffset + OFFSET_SLU_LBA_COUNT + 1] & 0xFFL) << 8)  |   
        ((exparm[exparmOffset + OFFSET_SLU_LBA_COUNT + 0] & 0xFFL) << 0);
        // The eight bytes are widened with 0xFFL before shifting, so bits above 31 are kept. A
        // count with its top bit set comes out negative in the Long.
        entry.add(new Long(lbaCnt));

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{entry}, TraceTool.TRACE_LEVEL_COMMON);
        
        return entry;
    }
    
    /**************** build up Input Information ***************************************************/
    
    /**
     * 与えられたLU Typeをコマンドのパラメータ(byte配列)に変換する。
     *
     * @param luType LU Type
     * @return 変換後のバイト(64byte)。先頭8byteにLU Type、以降は0xFFで埋める
     */
    protected static byte[] toParamByte(int luType) {
        
        // Sixty-four bytes: bytes 0 to 3 and 5 to 7 are zero, byte 4 carries the LU type, and
        // bytes 8 to 63 are 0xFF.
        byte[] result = new byte[64];
        
        result[0] = 0x00;
        result[1] = 0x00;
        result[2] = 0x00;
        result[3] = 0x00;
        // Only the low eight bits of luType are kept, so LU_TYPE_OLU gives 0x01 and 0x101 would
        // also give 0x01.
        result[4] = (byte)(luType & 0xff);
        result[5] = 0x00;
        result[6] = 0x00;
        result[7] = 0x00;
        
        // 28 passes write two bytes each, filling 56 bytes from index 8 up to 63, the end of the
        // array.
        for(int i = 0; i < 28; i++ ) {
            result[8 + (i * 2 + 0)] = (byte)0xFF;
            result[8 + (i * 2 + 1)] = (byte)0xFF;
        }
        
        return result;
    }
    
    /**
     * 指定モジュールが所有するSLUNの一覧(Set)を取得
     *
     * @return SLUN一覧
     * @throws ETLException エラーの場合
     */
    @Override
    public Set getSluNumberSet() throws ETLException {
        // The trace name differs from the method name, so log searches must use getSluNumberList.
        String METHOD_NAME = "getSluNumberList";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // Called for its side effect: it fills the luInfoList field that the loop below reads
        // directly.
        this.getLUinfoListExtended();
        
        Set sluNumberList = new HashSet();
        
        for (int i = 0; i < luInfoList.size(); i++) {
            // Each element is one 23-element LU list built by getLUInfo.
            List luInfo = (List)luInfoList.get(i);
            
            int sluCount = ((Integer)luInfo.get(
                    Orcaj3CMD_402C_Base.INDEX_SLU_INFO_COUNT)).intValue();
            
            // Reads the first sluCount SLU lists of each LU, starting at entry [5]. The HashSet
            // drops any SLUN repeated across LUs, and its iteration order is not defined.
            for (int j = 0; j < sluCount; j++){
                List sluInfo = (List)luInfo.get(
                        Orcaj3CMD_402C_Base.INDEX_SLU_INFO + j);
                sluNumberList.add((Integer)sluInfo.get(
                        Orcaj3CMD_402C_Base.INDEX_SLU_SLUN));
            }
        }
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{sluNumberList}, TraceTool.TRACE_LEVEL_COMMON);
        
        return sluNumberList;
    }
    
    /**
     * 対象となるOLUのOLUINFOを取得
     * @param olun OLUN
     * @return OLUINFO
     * @throws ETLException
     */
    @Override
    public List getOLUInfo(int olun) throws ETLException {
        String METHOD_NAME = "getOLUInfo";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{new Integer(olun)}, TraceTool.TRACE_LEVEL_COMMON);
        
        // Fills the cached field before the search; without this call the field may still be null.
        this.getLUinfoListExtended();
        
        List targetLuInfo = null;
        
        // A linear search that returns the first entry whose LUN matches. Duplicates sit after the
        // sorted part, so the record met first in the response wins. Returns null when no LU has
        // that number.
        for (int i = 0; i < luInfoList.size(); i++) {
            List temp = (List)luInfoList.get(i);
            if (olun == ((Integer)temp.get(Orcaj3CMD_402C_Base.INDEX_LUN)).intValue()) {
                targetLuInfo = temp;
                break;
            }
        }
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{targetLuInfo}, TraceTool.TRACE_LEVEL_COMMON);
        return targetLuInfo;
    }
    
    /**
     * LUNの配列添字を返す
     * @return LUNの配列添字
     */
    @Override
    public int getINDEX_LUN(){
        // Accessors like this one let callers index the entry lists through the interface without
        // the constants of this class.
        return INDEX_LUN;
    }
    
    /**
     * Pool番号の配列添字を返す
     * @return Pool番号の配列添字
     */
    @Override
    public int getINDEX_POOL_NUMBER() {
        // The LU entries built here have no pool number position, so -1 is returned in place of an
        // index.
        return -1;
    }
    
    /**
     * LU Typeの配列添字を返す
     * @return LU Typeの配列添字
     */
    @Override
    public int getINDEX_LU_TYPE() {
        return INDEX_LU_TYPE;
    }
    
    /**
     * LU Statusの配列添字を返す
     * @return LU Statusの配列添字
     */
    @Override
    public int getINDEX_LU_STATUS() {
        return INDEX_LU_STATUS;
    }
    
    /**
     * SLUInfoの配列添字を返す
     * @return SLUInfoの配列添字
     */
    @Override
    public int getINDEX_SLU_INFO() {
        // Position 5, the first of the sixteen SLU lists; slot k is at 5 + k.
        return INDEX_SLU_INFO;
    }
    
    /**
     * SLUInfoCountの配列添字を返す
     * @return SLUInfoCountの配列添字
     */
    @Override
    public int getINDEX_SLU_INFO_COUNT() {
        return INDEX_SLU_INFO_COUNT;
    }
    
    /**
     * SLU LBA Countの配列添字を返す
     * @return SLU LBA Countの配列添字
     */
    @Override
    public int getINDEX_SLU_LBA_COUNT() {
        return INDEX_SLU_LBA_COUNT;
    }
    
    /**
     * SLURLUNの配列添字を返す
     * @return SLURLUNの配列添字
     */
    @Override
    public int getINDEX_SLU_RLUN() {
        return INDEX_SLU_RLUN;
    }
    
    /**
     * SLUSLUNを配列添字を返す
     * @return SLUSLUNを配列添字
     */
    @Override
    public int getINDEX_SLU_SLUN() {
        return INDEX_SLU_SLUN;
    }
    
    /**
     * 暗号化フラグの配列添字を返す
     * @return 暗号化フラグの配列添字
     */
    @Override
    public int getINDEX_ENCRYPT_FLAG() {
        // Position 21, the first after the sixteen SLU lists; the encryption status follows at 22.
        return INDEX_ENCRYPT_FLAG;
    }

}
