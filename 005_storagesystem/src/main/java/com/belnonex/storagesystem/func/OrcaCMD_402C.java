/*
 * Sends command 0x402C with an LU-type filter and decodes the stored extra-parameter bytes into
 * nested lists. Each LU list holds the LUN, status, LU and MLU types, an SLU count, sixteen SLU
 * sub-lists and two encryption bytes. The constructor runs the command at once, so every getter
 * afterwards only reads the response through getExParamBytes. getLUinfoList rebuilds the lists on
 * each call, while getLUinfoListExtended builds them once and caches them in luInfoList.
 * getSluNumberSet and getOLUInfo read that cache, and the getINDEX_ methods expose list positions
 * through CMD_402CResponseInterface.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcaEncryptionDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * <b><code>OrcaCMD_402C</code></b> ＳＷ（制御ＭＰ－ＣＭ間）ＬＵ構成情報取得コマンド実行用
 * <p>
 *
 * ＬＵ情報のリストを保持する。
 * <p>
 *
 *{@link com.belnonex.storagesystem.func.CMCommand CMCommand}
 */
public class OrcaCMD_402C extends CMCommand implements OrcaEncryptionDefines,CMD_402CResponseInterface  {

    // 付加情報 コマンドコード
    private static final String CMD_CODE = "402C";

    // 暗号化フラグ・暗号化ステータス長
    private static final int LENGTH_ENCRYPT_FLAG = 1;
    /**
     * Each encryption field is a single byte, so only the byte at OFFSET_ENCRYPT_FLAG or
     * OFFSET_ENCRYPT_STATUS is read.
     */
    private static final int LENGTH_ENCRYPT_STATUS = 1;

    // LU数 - 付加情報上の位置定義
    private static final int OFFSET_LU_COUNT = 0;
    /**
     * The LU count fills the first four bytes, and LU records start at byte 8, one every 272
     * bytes, so record n starts at 8 + 272 * n.
     */
    private static final int OFFSET_LU_INFO = 8;

    // LU情報 - 付加情報上の位置定義
    private static final int OFFSET_LUN = 0;
    /**
     * Offsets below are relative to one LU record: LUN and status are 2-byte little-endian, while
     * LU type and MLU type are one byte each.
     */
    private static final int OFFSET_LU_STATUS = 2;
    private static final int OFFSET_LU_TYPE = 4;
    private static final int OFFSET_MLU_TYPE = 5;
    private static final int OFFSET_ENCRYPT_FLAG = 6;
    private static final int OFFSET_ENCRYPT_STATUS = 7;
    
    /**
     * The SLU count is a 4-byte little-endian header value, and sixteen 16-byte SLU entries follow
     * from byte 16, filling the 272-byte record (16 + 16 * 16).
     */
    private static final int OFFSET_SLU_INFO_COUNT = 8;
    private static final int OFFSET_SLU_INFO = 16;
    
    // SLU情報 - 付加情報上の位置定義
    private static final int OFFSET_SLU_SLUN = 0;
    /**
     * Inside one SLU entry, SLUN, status, LUN and RLUN take 2 bytes each, and the LBA count is 8
     * little-endian bytes at 8 to 15.
     */
    private static final int OFFSET_SLU_STATUS = 2;
    private static final int OFFSET_SLU_LUN = 4;
    private static final int OFFSET_SLU_RLUN = 6;
    private static final int OFFSET_SLU_LBA_COUNT = 8;
    
    // LU情報 - リスト上の位置定義
    protected static final int INDEX_LU_SLU_COUNT = 0;
    protected static final int INDEX_LU_INFO = 1;


    // LU情報 - リスト上の位置定義
    protected static final int INDEX_LUN = 0;
    /**
     * Positions 5 to 20 hold all sixteen SLU sub-lists, even when the SLU count at position 4 is
     * smaller.
     */
    protected static final int INDEX_LU_STATUS = 1;
    protected static final int INDEX_LU_TYPE = 2;
    protected static final int INDEX_MLU_TYPE = 3;
    protected static final int INDEX_SLU_INFO_COUNT = 4;
    protected static final int INDEX_SLU_INFO = 5;
    /**
     * 21 is INDEX_SLU_INFO plus COUNT_SLUN (5 + 16), the first position after the SLU sub-lists,
     * so it must move if COUNT_SLUN changes.
     */
    protected static final int INDEX_ENCRYPT_FLAG = 21;
    protected static final int INDEX_ENCRYPT_STATUS = 22;

    // SLU情報 - リスト上の位置定義
    protected static final int INDEX_SLU_SLUN = 0;
    /**
     * Positions inside one SLU sub-list from getSLUInfo; position 4 holds a Long and the others
     * hold Integers.
     */
    protected static final int INDEX_SLU_STATUS = 1;
    protected static final int INDEX_SLU_LUN = 2;
    protected static final int INDEX_SLU_RLUN = 3;
    protected static final int INDEX_SLU_LBA_COUNT = 4;

    // 付加情報長
    private static final int SIZE_LU_INFO = 272;

    // SLU情報長
    private static final int SIZE_SLU_INFO = 16;
    
    // SLUN展開数
    private static final int COUNT_SLUN = 16;

    /** LUタイプ（すべてのLU） */
    public static final int LU_TYPE_ALL = 0x00;    
    /** LUタイプ（OLU） */
    public static final int LU_TYPE_OLU = 0x01;    
    /** LUタイプ（CKD-MVV） */   
    public static final int LU_TYPE_CKD_MVV = 0x02; 

    /**
     * Cache of getLUinfoList's result, null until getLUinfoListExtended first succeeds; every
     * later call hands out this same list object.
     */
    private ArrayList luInfoList = null;

    /**
     * コンストラクタ。指定したLUタイプのLU情報の取得
     * 
     * @param inetAddress 接続先IPアドレス
     * @param luType LUタイプ
     * @throws ETLException
     */
    public OrcaCMD_402C(InetAddress inetAddress, int luType) throws ETLException {
        // super must come first, so the parameter bytes come from the static toParamByte; CMD_CODE
        // parsed as hex gives 0x402C = 16428.
        super(inetAddress, 
                Integer.parseInt(CMD_CODE, 16),
                toParamByte(luType) );
        String mName = "OrcaCMD_402C";
        
        TraceTool.addMethodEntranceLog(this, mName, new Object[]{inetAddress, new Integer(luType)}, TraceTool.TRACE_LEVEL_COMMON);
        
        // コマンドを実行する。

        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this, mName, null, TraceTool.TRACE_LEVEL_COMMON);             
    }

    /**
     * コンストラクタ。全てのLU情報の取得
     * 
     * @param inetAddress 接続先IPアドレス
     * @throws ETLException
     */
    public OrcaCMD_402C(InetAddress inetAddress) throws ETLException {
       
        // Delegating with LU_TYPE_ALL (0x00) runs the command before the entrance log below, so
        // both trace lines here follow execution.
        this( inetAddress, LU_TYPE_ALL );
        String mName = "OrcaCMD_402C";
        
        TraceTool.addMethodEntranceLog(this, mName, new Object[]{inetAddress}, TraceTool.TRACE_LEVEL_COMMON);

    
        TraceTool.addMethodExitLog(this, mName, null, TraceTool.TRACE_LEVEL_COMMON); 
    }

    /**
     * LU数の取得
     * 
     * @return LU数
     * @throws ETLException
     */
    public int getLUCount() throws ETLException{
        String mName = "getLUCount";
        TraceTool.addMethodEntranceLog(this, mName, null, TraceTool.TRACE_LEVEL_COMMON);
        byte[] responseBytes =super.getExParamBytes(); 
        // Assembles a 4-byte little-endian count: bytes 03 01 00 00 give 259. The 0xff mask stops
        // a byte such as 0x83 from sign-extending before the shift.
        int rc = ((responseBytes[OFFSET_LU_COUNT + 3] & 0xff) << 24)
                   | ((responseBytes[OFFSET_LU_COUNT + 2] & 0xff) << 16)
                   | ((responseBytes[OFFSET_LU_COUNT + 1] & 0xff) << 8)
                   | ((responseBytes[OFFSET_LU_COUNT + 0] & 0xff) << 0);
               
        TraceTool.addMethodExitLog(this, mName, new Object[]{new Integer(rc)},TraceTool.TRACE_LEVEL_COMMON);
        
        return rc;
    }

    /**
     * LU情報の取得。同じLU番号がある場合は後のものをリストの末尾に追加。
     * 
     * @return LU情報リスト
     * @throws ETLException
     */
    public ArrayList getLUinfoList() throws ETLException {
        
        // localMapの値にLU情報(ArrayList)がリストになっているもの
        // 初期化
        
        String mName = "getLUinfoList";
        TraceTool.addMethodEntranceLog(this, mName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // The first record for each LUN goes into the TreeMap, which sorts by LUN. Later records
        // with a LUN already seen go to outList in response order and are appended afterwards. For
        // LUNs 5, 2, 5 the result is LU 2, the first LU 5, then the second LU 5.
        TreeMap localMap = new TreeMap();
        ArrayList outList = new ArrayList();
        
        // The count is re-read from the response on every pass; a count of 0 yields an empty list.
        for (int luIndex = 0; luIndex<this.getLUCount(); luIndex++){
            ArrayList luInfo = this.getLUInfo(luIndex);
            Integer key = (Integer)luInfo.get( INDEX_LUN );
            if (localMap.containsKey(key)){
                outList.add(luInfo);
            }else{
                localMap.put(key, luInfo);
            }
        }
        ArrayList result = new ArrayList(localMap.values());
        result.addAll(outList);
        TraceTool.addMethodExitLog(this, mName, new Object[]{result},TraceTool.TRACE_LEVEL_COMMON); 
        return result;
        
    }

    @Override
    public ArrayList getLUinfoListExtended() throws ETLException {
              
        String mName = "getLUinfoListExtended";
        TraceTool.addMethodEntranceLog(this, mName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // 初回起動
        if ( this.luInfoList == null ) {
            // This runs only while the cache is null; if getLUinfoList throws, the field stays
            // null and the next call tries again.
            this.luInfoList = getLUinfoList();
        }
        
        // Listを返す。
        TraceTool.addMethodExitLog(this, mName, new Object[]{this.luInfoList},TraceTool.TRACE_LEVEL_COMMON); 
        return this.luInfoList;

    }

    /**
     * LU情報リストの取得
     * 
     * @param luIndex LUインデックス
     * @return LU情報リスト
     * @throws ETLException 不正なLUインデックスを指定した場合にスローされる。
     */
    private ArrayList getLUInfo(int luIndex) throws ETLException {
        
        String mName = "getLUInfo";
        TraceTool.addMethodEntranceLog(this, mName, new Object[]{new Integer(luIndex)},TraceTool.TRACE_LEVEL_COMMON);
        
        // 引数エラー
        if (! (0<= luIndex && this.getLUCount() > luIndex) ){
            // Any index outside 0 <= luIndex < getLUCount() raises ETLException 9032 before any
            // byte is read.
            throw new ETLException(9032,
                    new Object[] { "Invalid Array Index LU.(" + luIndex +")", mName });
        }
        
        // This local list shadows the luInfoList cache field, which is left untouched here.
        ArrayList luInfoList = new ArrayList(0);
        byte[] info = super.getExParamBytes();
        // Start of this LU's record; for luIndex 2 that is 8 + 272 * 2 = 552.
        int offset = OFFSET_LU_INFO + SIZE_LU_INFO * luIndex;

        // LUNのセット
        int buf = ((info[offset + OFFSET_LUN +1] & 0xff) << 8)
                   | ((info[offset + OFFSET_LUN +0] & 0xff) << 0);
        luInfoList.add( new Integer(buf) );

        // LUステータスのセット
        buf = ((info[offset + OFFSET_LU_STATUS + 1] & 0xff) << 8)
                   | ((info[offset + OFFSET_LU_STATUS + 0] & 0xff) << 0);
        luInfoList.add( new Integer(buf) );

        // LUタイプのセット
        buf = info[offset + OFFSET_LU_TYPE] & 0xff;
        luInfoList.add( new Integer(buf) );
        
        // MLUタイプのセット
        buf = info[offset + OFFSET_MLU_TYPE] & 0xff;
        luInfoList.add( new Integer(buf) );
        
        // SLU情報数のセット
        int sluCount = ((info[offset + OFFSET_SLU_INFO_COUNT + 3] & 0xff) << 24)
                   | ((info[offset + OFFSET_SLU_INFO_COUNT + 2] & 0xff) << 16)
                   | ((info[offset + OFFSET_SLU_INFO_COUNT + 1] & 0xff) << 8)
                   | ((info[offset + OFFSET_SLU_INFO_COUNT + 0] & 0xff) << 0);
        luInfoList.add( new Integer( sluCount ) );
        
        // SLU情報のセット
        for (int sluIndex = 0; sluIndex< COUNT_SLUN; sluIndex++ ) {
            // All sixteen entries are decoded whatever the SLU count says, so the list always has
            // 23 elements and the encryption flag stays at 21.
            luInfoList.add( getSLUInfo(luIndex,sluIndex) );
        }
        
        //暗号化フラグのセット
        int encryptFlag = Endian.convertLittleEndianToInt(
        		info, offset + OFFSET_ENCRYPT_FLAG, LENGTH_ENCRYPT_FLAG);
        luInfoList.add( new Integer( encryptFlag ) );
        
        //暗号化ステータスのセット
        int encryptStatus = Endian.convertLittleEndianToInt(
        		info, offset + OFFSET_ENCRYPT_STATUS, LENGTH_ENCRYPT_STATUS);
        luInfoList.add( new Integer( encryptStatus ) );
        

        TraceTool.addMethodExitLog(this, mName, new Object[]{luInfoList},TraceTool.TRACE_LEVEL_COMMON);
        
        return luInfoList;
    }
    
    /**
     * <code>getSLUInfo</code> SLU情報リストの取得
     * 
     * @param luIndex LUインデックス
     * @param sluIndex SLUインデックス
     * @return SLU情報リスト
     * @throws ETLException 不正なLUインデックスまたはSLUインデックスを指定した場合にスローされる。
     */
    private ArrayList getSLUInfo(int luIndex, int sluIndex) throws ETLException {
        String mName = "getSLUInfo";
        TraceTool.addMethodEntranceLog(this, mName, new Object[]{new Integer(luIndex), new Integer(sluIndex)},TraceTool.TRACE_LEVEL_COMMON);
        
        // 引数エラーチェック
        if (! (0<= luIndex && this.getLUCount() > luIndex) ){
            throw new ETLException(9032,
                    new Object[] { "Invalid Array Index LU.(" + luIndex +")", mName });
        }
        
        // The SLU index must be 0 to 15; the LU check above repeats getLUInfo's check for this
        // method's own callers.
        if (! (0<= sluIndex && COUNT_SLUN > sluIndex) ){
            throw new ETLException(9032,
                    new Object[] { "Invalid Array Index SLU.(" + sluIndex +")", mName });
        }
        
        ArrayList deviceInfoList = new ArrayList(0);
        byte[] info = super.getExParamBytes();
        // luIndex 1 with sluIndex 2 gives 8 + 272 + 16 + 32 = 328, so that entry's LBA count sits
        // at bytes 336 to 343.
        int offset = OFFSET_LU_INFO + SIZE_LU_INFO * luIndex +OFFSET_SLU_INFO + SIZE_SLU_INFO * sluIndex;

        // SLUNのセット
        int buf = ((info[offset + OFFSET_SLU_SLUN +1] & 0xff) << 8)
                   | ((info[offset + OFFSET_SLU_SLUN +0] & 0xff) << 0);
        deviceInfoList.add( new Integer(buf) );

        // SLUステータスのセット
        buf = ((info[offset + OFFSET_SLU_STATUS + 1] & 0xff) << 8)
                   | ((info[offset + OFFSET_SLU_STATUS + 0] & 0xff) << 0);
        deviceInfoList.add( new Integer(buf) );

        // デバイスLUNのセット
        buf = ((info[offset + OFFSET_SLU_LUN + 1] & 0xff) << 8)
                   | ((info[offset + OFFSET_SLU_LUN + 0] & 0xff) << 0);
        deviceInfoList.add( new Integer(buf) );
        
        // デバイスRLUNのセット
        buf = ((info[offset + OFFSET_SLU_RLUN + 1] & 0xff) << 8)
                   | ((info[offset + OFFSET_SLU_RLUN + 0] & 0xff) << 0);
        deviceInfoList.add( new Integer(buf) );
        
        // デバイスLBA数のセット
        long longBuf = ((info[offset + OFFSET_SLU_LBA_COUNT + 7] & 0xffL) << 56)
        				| ((info[offset + OFFSET_SLU_LBA_COUNT + 6] & 0xffL) << 48)        				
                        | ((info[offset + OFFSET_SLU_LBA_COUNT + 5] & 0xffL) << 40)
        				| ((info[offset + OFFSET_SLU_LBA_COUNT + 4] & 0xffL) << 32)
                        | ((info[offset + OFFSET_SLU_LBA_COUNT + 3] & 0xffL) << 24)
                       | ((info[offset + OFFSET_SLU_LBA_COUNT + 2] & 0xffL) << 16)
					   | ((info[offset + OFFSET_SLU_LBA_COUNT + 1] & 0xffL) << 8)
        				| ((info[offset + OFFSET_SLU_LBA_COUNT + 0] & 0xffL) << 0);
        // The 0xffL masks widen each byte to long before shifting, because an int shift of 32 or
        // more uses only the low five bits of the distance. A top byte of 0x80 or above gives a
        // negative Long.
        deviceInfoList.add( new Long( longBuf ) );
        
        TraceTool.addMethodExitLog(this, mName, new Object[]{deviceInfoList},TraceTool.TRACE_LEVEL_COMMON);
                
        return deviceInfoList;
    }        

    


    /**
     * @param luType 取得対象のLUタイプ
     * @return コマンドパラメタ
     */
    protected static byte[] toParamByte(int luType){
        // New Java arrays start zeroed, so the explicit zeros only spell out the layout; byte 4
        // keeps the low 8 bits of luType, so 0x102 would send 0x02.
        byte[] buf = new byte[64];
        buf[0] = (byte)0x00;
        buf[1] = (byte)0x00;
        buf[2] = (byte)0x00;
        buf[3] = (byte)0x00;
        buf[4] = (byte)(luType & 0xff);
        buf[5] = (byte)0x00;
        buf[6] = (byte)0x00;
        buf[7] = (byte)0x00;

        // Fills bytes 8 to 63 with 0xff, two bytes per pass over 28 passes.
        for (int index = 0; index <56; index = index + 2){
            buf[8+index+0] = (byte)0xff;
            buf[8+index+1] = (byte)0xff;
        }
        return buf;
    };

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.func.CMD_402CResponseInterface#getSluNumberSet()
     */
    @Override
    public Set getSluNumberSet() throws ETLException {
        
        String mName = "getSluNumberList";
        TraceTool.addMethodEntranceLog(this, mName, null,TraceTool.TRACE_LEVEL_COMMON);
        
        // This call only fills the cache; the loop then reads the luInfoList field, which is
        // non-null once the call returns.
        this.getLUinfoListExtended();
        
        Set outList = new HashSet();
        
        for (int luIndex=0 ; luIndex < luInfoList.size() ; luIndex++){
            List luInfo = (List)luInfoList.get(luIndex);
            int sluCount = ((Integer)luInfo.get(INDEX_SLU_INFO_COUNT)).intValue();
            for (int sluIndex =0; sluIndex < sluCount ; sluIndex++){
                // Only the first sluCount sub-lists of each LU are read, and the HashSet drops
                // SLUNs repeated across LUs and keeps no order.
                List sluInfo = (List)luInfo.get(INDEX_SLU_INFO + sluIndex);
                outList.add( (Integer)sluInfo.get(INDEX_SLU_SLUN) );               
            }
        }
        TraceTool.addMethodExitLog(this, mName, new Object[]{outList},TraceTool.TRACE_LEVEL_COMMON);
        
        return outList;      
    }

    @Override
    public List getOLUInfo(int oluNumber) throws ETLException{
        String mName = "getOLUInfo";
        TraceTool.addMethodEntranceLog(this, mName, new Object[]{ new Integer(oluNumber)  },TraceTool.TRACE_LEVEL_COMMON);
        
        this.getLUinfoListExtended();
        
        List rc = null;
        for( int index = 0; index <  luInfoList.size(); index ++ ){
            List outList = (List)luInfoList.get(index);
            // CKD-MVV entries are skipped, and the first remaining entry with a matching LUN is
            // returned. Because first occurrences precede duplicates in the cache, that is the
            // first one in the response unless it is CKD-MVV. null is returned when nothing
            // matches.
            if ( ((Integer)outList.get(INDEX_LU_TYPE)).intValue() != LU_TYPE_CKD_MVV ){
                if ( oluNumber == ((Integer)outList.get(INDEX_LUN)).intValue() ){
                    rc = outList;
                    break;
                }
            }
        }
        TraceTool.addMethodExitLog(this, mName, new Object[]{rc},TraceTool.TRACE_LEVEL_COMMON);
        return rc;
    }
    
    
    
    
    
    
    
    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.func.CMD_402CResponseInterface#getINDEX_LUN()
     */
    @Override
    public int getINDEX_LUN() { return INDEX_LUN; }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.func.CMD_402CResponseInterface#getINDEX_POOL_NUMBER()
     */
    @Override
    public int getINDEX_POOL_NUMBER() { return -1; }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.func.CMD_402CResponseInterface#getINDEX_LU_TYPE()
     */
    @Override
    public int getINDEX_LU_TYPE() { return INDEX_LU_TYPE; }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.func.CMD_402CResponseInterface#getINDEX_LU_STATUS()
     */
    @Override
    public int getINDEX_LU_STATUS() { return INDEX_LU_STATUS; }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.func.CMD_402CResponseInterface#getINDEX_SLU_INFO()
     */
    @Override
    public int getINDEX_SLU_INFO() { return INDEX_SLU_INFO; }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.func.CMD_402CResponseInterface#getINDEX_SLU_INFO_COUNT()
     */
    @Override
    public int getINDEX_SLU_INFO_COUNT() { return INDEX_SLU_INFO_COUNT; }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.func.CMD_402CResponseInterface#getINDEX_SLU_LBA_COUNT()
     */
    @Override
    public int getINDEX_SLU_LBA_COUNT() { return INDEX_SLU_LBA_COUNT; }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.func.CMD_402CResponseInterface#getINDEX_SLU_RLUN()
     */
    @Override
    public int getINDEX_SLU_RLUN() { return INDEX_SLU_RLUN; }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.func.CMD_402CResponseInterface#getINDEX_SLU_SLUN()
     */
    @Override
    public int getINDEX_SLU_SLUN() { return INDEX_SLU_SLUN; }
    
	/**
	 * Returns 21, the position just after the SLU sub-lists; the encryption status at 22 has no
	 * getter in this class.
	 */
	@Override
	public int getINDEX_ENCRYPT_FLAG() {
		return INDEX_ENCRYPT_FLAG;
	}
}
