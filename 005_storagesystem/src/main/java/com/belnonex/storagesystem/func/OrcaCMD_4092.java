/*
 * Sends the 0x4092 command while the object is built and decodes the resulting byte array from
 * getExParamBytes into REC session data. A two-byte, low-byte-first session count sits at offset
 * 0. Fixed 0x60-byte records follow from offset 0x10. getRECSessionInfo turns one record into a
 * 19-item ArrayList laid out by the INDEX_ constants, including a text field read up to a zero
 * byte. getRECSessionInfoList gathers one such list per counted session. Each getter reads the
 * array afresh, and nothing decoded is kept between calls.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * 機能：ORCA CMの各種CMコマンドの実装クラス。
 * CMのREC情報取得コマンドの実行処理を行う。
 * サポートコマンド：4092
 */
public class OrcaCMD_4092 extends CMCommand {

    /** 4092 CMD解析用 offset address */
    private static final String CMD_CODE="4092";

    /**
     * Only the count offset and the first-record offset are absolute. The remaining OFFSET_ values
     * are relative to one record's start.
     */
    private static final int OFFSET_REC_SESSION_COUNT = 0x00;
    private static final int OFFSET_REC_SESSION_INFO = 0x10;
    /**
     * Multi-byte fields are read low byte first. Record bytes 0x0E-0x0F, 0x20-0x23 and 0x56-0x5F
     * are skipped.
     */
    private static final int OFFSET_LOCAL_SESSION_ID = 0x00;
    private static final int OFFSET_REMOTE_SESSION_ID= 0x02;
    private static final int OFFSET_STATUS           = 0x04;
    private static final int OFFSET_PHASE            = 0x05;
    private static final int OFFSET_ERROR_CODE       = 0x06;
    private static final int OFFSET_FLAG             = 0x07;
    private static final int OFFSET_REMOTE_FLAG      = 0x08;
    private static final int OFFSET_TRANSFER_MODE    = 0x09;
    private static final int OFFSET_VOLUME_TYPE      = 0x0A;
    private static final int OFFSET_CASCADE_INFO     = 0x0B;
    private static final int OFFSET_CHANGE_ERROR     = 0x0C;
    private static final int OFFSET_RESOLUTION       = 0x0D;
    private static final int OFFSET_TOTAL_BLOCK_COUNT= 0x10;
    private static final int OFFSET_COPIED_BLOCK_COUNT=0x18;
    private static final int OFFSET_ELAPSE_TIME      = 0x24;
    private static final int OFFSET_REMOTE_BOX_ID    = 0x28;
    /**
     * The source LUN begins at 0x50, exactly where the 40-byte remote box ID field starting at
     * 0x28 ends.
     */
    private static final int OFFSET_SOURCE_LUN       = 0x50;
    private static final int OFFSET_DESTINATION_LUN  = 0x52;
    private static final int OFFSET_EXTENT_COUNT     = 0x54;

    /** 全ての該当カラムを含むArrayListInstanceのIndex定数 */
    protected static final int INDEX_LOCAL_SESSION_ID = 0;
    /**
     * These positions hold only while the add calls in getRECSessionInfo keep this order. Index 15
     * is a String, 12 and 13 are Long, 2 to 10 are Byte, and the rest are Integer.
     */
    protected static final int INDEX_REMOTE_SESSION_ID= 1;
    protected static final int INDEX_STATUS           = 2;
    protected static final int INDEX_PHASE            = 3;
    protected static final int INDEX_ERROR_CODE       = 4;
    protected static final int INDEX_FLAG             = 5;
    /**
     * This index is public together with BIT_REMOTE_FLAG_ROLE_ON, so code outside the package can
     * read the remote flag byte and test its 0x10 bit.
     */
    public static final int INDEX_REMOTE_FLAG         = 6;
    protected static final int INDEX_TRANSFER_MODE    = 7;
    public static final int INDEX_VOLUME_TYPE         = 8;
    protected static final int INDEX_CASCADE_INFO     = 9;
    protected static final int INDEX_CHANGE_ERROR_INFO= 10;
    protected static final int INDEX_RESOLUTION       = 11;
    protected static final int INDEX_TOTAL_BLOCK_COUNT= 12;
    protected static final int INDEX_COPIED_BLOCK_COUNT=13;
    protected static final int INDEX_ELAPSE_TIME      = 14;
    protected static final int INDEX_REMOTE_BOX_ID    = 15;
    public static final int INDEX_SOURCE_LUN          = 16;
    public static final int INDEX_DESTINATION_LUN     = 17;
    protected static final int INDEX_EXTENT_COUNT     = 18;

    /** データバッファ長 */
    private static final int SIZE_REC_SESSION_INFO = 0x60;
    /**
     * This bound on the session index is 0x4000 = 16384, applied in addition to the reported
     * count.
     */
    private static final int MAX_REC_SESSION_INFO = 0x4000;
    
    /** コマンド実行で取得されたセッションに関するステータス */
    protected static final int STATUS_RESERVED = 0x01;
    /**
     * These are named codes for the status byte at INDEX_STATUS. Because that byte is stored as
     * Byte, compare after masking with 0xff.
     */
    protected static final int STATUS_OK          = 0x02;
    protected static final int STATUS_ERROR_SUSPEND = 0x03;
    protected static final int STATUS_SUSPEND     = 0x04;
    protected static final int STATUS_HARD_SUSPEND = 0x05;
    
    /** コマンド実行で取得されたセッションに関するPHASE情報 */
    protected static final int PHASE_NO_PAIR = 0x00;
    /**
     * Only three phase codes are named here, for the byte at INDEX_PHASE.
     */
    protected static final int PHASE_COPYING = 0x01;
    protected static final int PHASE_EQUIVALENT = 0x02;
    
    /** コマンド実行で取得されたセッションに関するVOLUME TYPE */
    protected static final int VOLUME_TYPE_MLU = 0x00;
    public static final int VOLUME_TYPE_OLU = 0x01;

    /** コマンド実行で取得されたセッションに関するカスケード情報 */
    protected static final int CASCADE_NO      = 0x00;
    protected static final int CASCADE_YES     = 0x01;

    /** ROLE */
    private static final int OFFSET_REMOTE_BOX_ID_LENGTH = 0x0028;
    /**
     * This bit mask applies to the remote flag byte. Since that byte is stored as Byte, use (value
     * & 0xff) & 0x10 or a plain & with the mask.
     */
    public static final int BIT_REMOTE_FLAG_ROLE_ON = 0x10;

    /** コンストラクター 
     * MSAdrを用いてインスタンスを初期化する。
     * @param addresses CMのIPAddress */
    public OrcaCMD_4092(InetAddress addresses)
    throws ETLException {
        // The numeric code 0x4092 = 16530 passed up here is parsed from the same string later
        // given to executeCMD, so the two cannot disagree.
        super(addresses, Integer.parseInt(CMD_CODE, 16));
        
        String methodName = "OrcaCMD_4092";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{addresses}, TraceTool.TRACE_LEVEL_COMMON);
        
        // REC情報取得コマンド"4092"を実行する
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * REP-Iのセッション数を返す。
     * @return int REP-Iのセッション数
     */
    public int getRECSessionCount()
    throws ETLException{
        String methodName = "getRECSessionCount";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        int count = 0;
        byte[] temp = super.getExParamBytes();
        // The count is little-endian, for example bytes 0x02 then 0x00 give 2. The range is 0 to
        // 65535.
        count = (((temp[OFFSET_REC_SESSION_COUNT] & 0xff) << 0) + ((temp[OFFSET_REC_SESSION_COUNT + 1] & 0xff) << 8));
        TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(count)}, TraceTool.TRACE_LEVEL_COMMON);
        return count;
    }

    /**
     * 全Rep-Ⅰセッションのセッション情報をArrayList形式で返す
     * @return ArrayList セッション·インフォメーションが入ったArrayList
     */
    public ArrayList getRECSessionInfoList()
    throws ETLException {
        String methodName = "getRECSessionInfoList";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        // When the count is zero, this empty list is returned.
        ArrayList resultArray = new ArrayList(0);
        // getRECSessionCount is re-run on every loop test and again inside getRECSessionInfo,
        // re-reading the array and tracing each time.
        for(int i=0; i<getRECSessionCount(); i++) {
            resultArray.add(this.getRECSessionInfo(i));
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[]{resultArray}, TraceTool.TRACE_LEVEL_COMMON);
        return resultArray;
        
    }
    
    /**
     * セッションテーブルのインデックスを元に，指定されたRep-Ⅰセッションの内 
     * 個々のRep-Ⅰセッション情報をArrayList形式で返す
     * @return ArrayList セッション·インフォメーションが入ったArrayList
     */
    public ArrayList getRECSessionInfo(int index)
    throws ETLException {
        String methodName = "getRECSessionInfo";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);
        ArrayList resultArray = new ArrayList(0);
        
        //例外処理
        if(index < 0 || index >= getRECSessionCount() || index >= MAX_REC_SESSION_INFO) {
           // The check rejects a negative index, an index not below the count, or one of 16384 or
           // more. For example, with a count of 0, every index throws code 9032.
           throw new ETLException(9032, new Object[]{
                   "Invalid Array Index REC Session."+"(" + index + ")", methodName });
        } 

        // A record starts at 0x10 + index * 0x60. For example, index 1 starts at 0x70, with its
        // box ID at 0x98-0xBF and its source LUN at 0xC0-0xC1.
        byte[] exParamBytes = super.getExParamBytes();
        int temp;
        // ローカルセッションID
        temp = ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_LOCAL_SESSION_ID + 1] & 0xff) << 8) +
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_LOCAL_SESSION_ID + 0] & 0xff) << 0);
        // The local session ID is a two-byte value, 0 to 65535.
        resultArray.add(new Integer(temp));
        // リモートセッションID
        temp = ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_REMOTE_SESSION_ID + 1] & 0xff) << 8) +
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_REMOTE_SESSION_ID + 0] & 0xff) << 0);
        // The remote session ID is read from record bytes 0x02-0x03, in the same way.
        resultArray.add(new Integer(temp));
        // ステータス
        temp = (exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_STATUS] & 0xff);
        // Casting to byte makes values 0x80-0xFF negative in the stored Byte.
        resultArray.add(new Byte((byte)temp));
        // フェーズ
        temp = (exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_PHASE] & 0xff);
        resultArray.add(new Byte((byte)temp));
        // エラーコード
        temp = (exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_ERROR_CODE] & 0xff);
        resultArray.add(new Byte((byte)temp));
        // フラグ
        temp = (exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_FLAG] & 0xff);
        resultArray.add(new Byte((byte)temp));
        // リモートフラグ
        temp = (exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_REMOTE_FLAG] & 0xff);
        resultArray.add(new Byte((byte)temp));
        // 転送モード
        temp = (exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_TRANSFER_MODE] & 0xff);
        resultArray.add(new Byte((byte)temp));
        // ボリュームタイプ
        temp = (exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_VOLUME_TYPE] & 0xff);
        resultArray.add(new Byte((byte)temp));
        // カスケード情報
        temp = (exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_CASCADE_INFO] & 0xff);
        resultArray.add(new Byte((byte)temp));
        // 変更エラー情報
        temp = (exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_CHANGE_ERROR] & 0xff);
        resultArray.add(new Byte((byte)temp));
        // リゾリューション
        temp = (exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_RESOLUTION] & 0xff);
        // Resolution is stored as an Integer from 0 to 255, unlike the Byte fields before it.
        resultArray.add(new Integer(temp));
        // Total Block Count
        long templong = ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 7] & 0xffL) << 56 )+
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 6] & 0xffL) << 48 )+
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 5] & 0xffL) << 40 )+
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 4] & 0xffL) << 32 )+
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 3] & 0xffL) << 24 )+
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 2] & 0xffL) << 16 )+
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 1] & 0xffL) << 8 )+
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 0] & 0xffL) << 0 );
        // Masking each byte with 0xffL before shifting keeps higher bytes from sign-extending. A
        // top byte of 0x80 or more still gives a negative long.
        resultArray.add(new Long(templong));
        // Copied Block Count
        templong = ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 7] & 0xffL) << 56 )+
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 6] & 0xffL) << 48 )+
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 5] & 0xffL) << 40 )+
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 4] & 0xffL) << 32 )+
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 3] & 0xffL) << 24 )+
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 2] & 0xffL) << 16 )+
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 1] & 0xffL) << 8 )+
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 0] & 0xffL) << 0 );
        // The copied block count comes from record bytes 0x18-0x1F, decoded like the total.
        resultArray.add(new Long(templong));
        // 経過時間
        temp = (((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_ELAPSE_TIME + 3] & 0xff) << 24) +
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_ELAPSE_TIME + 2] & 0xff) << 16) +
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_ELAPSE_TIME + 1] & 0xff) << 8) +
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_ELAPSE_TIME + 0] & 0xff) << 0));
        // The elapsed time comes from record bytes 0x24-0x27. A value of 0x80000000 or more comes
        // back as a negative Integer.
        resultArray.add(new Integer(temp));
        //リモートBOX ID
        StringBuffer stb = new StringBuffer();
        // Reading starts at the record's box ID field and advances one byte per character.
        int offset = OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_REMOTE_BOX_ID;
        int length = OFFSET_REMOTE_BOX_ID_LENGTH;
        int i = 0;
        // Reading stops at the first zero byte or after 40 bytes, so it never reaches the source
        // LUN at 0x50. For example, bytes 0x41 0x42 0x00 give "AB", and a leading zero gives an
        // empty string.
        while(i<length && (exParamBytes[offset] & 0xff) != 0x00) {
            // Each byte becomes the char with the same value, 0 to 255, with no charset decoding.
            stb.append((char)(exParamBytes[offset] & 0xff));
            i++;
            offset++;
        }
        resultArray.add(new String(stb.toString()));
        //ソースLUN
        temp = ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_SOURCE_LUN + 1] & 0xff) << 8) +
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_SOURCE_LUN + 0] & 0xff) << 0);
        // The source LUN comes from record bytes 0x50-0x51.
        resultArray.add(new Integer(temp));
        // ディスティネーションLUN
        temp = ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_DESTINATION_LUN + 1] & 0xff) << 8) +
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_DESTINATION_LUN + 0] & 0xff) << 0);
        // The destination LUN comes from record bytes 0x52-0x53.
        resultArray.add(new Integer(temp));
        // Extent Count
        temp = ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_EXTENT_COUNT + 1] & 0xff) << 8) +
                ((exParamBytes[OFFSET_REC_SESSION_INFO + index*SIZE_REC_SESSION_INFO + OFFSET_EXTENT_COUNT + 0] & 0xff) << 0);
        // The extent count is the final element, at index 18. The remaining record bytes up to
        // 0x5F are not read.
        resultArray.add(new Integer(temp));
        
        TraceTool.addMethodExitLog(this, methodName, new Object[]{resultArray}, TraceTool.TRACE_LEVEL_COMMON);
        // A fresh list is returned on every call, so a caller may modify it freely.
        return resultArray;
    }

}
