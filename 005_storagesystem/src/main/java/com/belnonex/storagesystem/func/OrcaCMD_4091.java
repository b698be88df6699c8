/*
 * Sends the 0x4091 command once, while the object is built, and then decodes the byte array that
 * getExParamBytes returns into OPC session data. The session count is a two-byte, low-byte-first
 * value at the start of that array. Fixed 0x40-byte session records follow from offset 0x10.
 * getOPCSessionInfo turns one record into an ArrayList whose positions are the INDEX_ constants,
 * and getOPCSessionInfoList collects one such list per counted session. Nothing decoded is cached:
 * each getter reads the array again, and because the constructor has already run the command, any
 * getter can be called straight away.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * 機能：ORCA CMの各種CMコマンドの実装クラス。
 * CMのOPC情報取得コマンドの実行処理を行う。
 * サポートコマンド：4091
 */
public class OrcaCMD_4091 extends CMCommand {

    /** 4091 CMD解析用 offset address */
    private static final String CMD_CODE="4091";

    /**
     * These two offsets are absolute positions in the array: the count sits at 0x00-0x01 and the
     * first record at 0x10. Every OFFSET_ below them is relative to the start of one record
     * instead.
     */
    private static final int OFFSET_OPC_SESSION_COUNT = 0x00;
    private static final int OFFSET_OPC_SESSION_INFO = 0x10;
    /**
     * All fields are read low byte first. Bytes 0x09-0x0F, 0x28-0x2F and 0x3A-0x3F of each record
     * are skipped, so those gaps must be kept if a field is added or moved.
     */
    private static final int OFFSET_SESSION_ID          = 0x00;
    private static final int OFFSET_STATUS              = 0x02;
    private static final int OFFSET_PHASE               = 0x03;
    private static final int OFFSET_ERROR_CODE          = 0x04;
    private static final int OFFSET_FLAG                = 0x05;
    private static final int OFFSET_VOLUME_TYPE         = 0x06;
    private static final int OFFSET_CASCADE_INFO        = 0x07;
    private static final int OFFSET_RESOLUTION          = 0x08;
    private static final int OFFSET_TOTAL_BLOCK_COUNT   = 0x10;
    private static final int OFFSET_COPIED_BLOCK_COUNT  = 0x18;
    private static final int OFFSET_TRACKING_BLOCK_COUNT = 0x20;
    private static final int OFFSET_ELAPSE_TIME         = 0x30;
    private static final int OFFSET_SOURCE_LUN          = 0x34;
    private static final int OFFSET_DESTINATION_LUN     = 0x36;
    private static final int OFFSET_EXTENT_COUNT        = 0x38;

    /** 全ての該当カラムを含むArrayListInstanceのIndex定数 */
    protected static final int INDEX_SESSION_ID = 0;
    /**
     * These are positions in the list built by getOPCSessionInfo, and they hold only while the add
     * calls there stay in this order. Indexes 1 to 6 hold Byte, 0, 7 and 11 to 14 hold Integer,
     * and 8 to 10 hold Long.
     */
    protected static final int INDEX_STATUS              = 1;
    protected static final int INDEX_PHASE               = 2;
    protected static final int INDEX_ERROR_CODE          = 3;
    protected static final int INDEX_FLAG                = 4;
    public static final int INDEX_VOLUME_TYPE            = 5;
    protected static final int INDEX_CASCADE_INFO        = 6;
    protected static final int INDEX_RESOLUTION          = 7;
    protected static final int INDEX_TOTAL_BLOCK_COUNT   = 8;
    protected static final int INDEX_COPIED_BLOCK_COUNT  = 9;
    protected static final int INDEX_TRACKING_BLOCK_COUNT= 10;
    protected static final int INDEX_ELAPSE_TIME         = 11;
    public static final int INDEX_SOURCE_LUN             = 12;
    public static final int INDEX_DESTINATION_LUN        = 13;
    protected static final int INDEX_EXTENT_COUNT        = 14;

    /** データバッファ長 */
    private static final int SIZE_OPC_SESSION_INFO = 0x40;
    /**
     * This is a second upper bound on the session index, 0x4000 = 16384, checked in
     * getOPCSessionInfo next to the reported count. It never changes the count itself.
     */
    private static final int MAX_EC_SESSION_INFO = 0x4000;
    
    /** コマンド実行で取得されたセッションに関するステータス */
    protected static final int STATUS_RESERVED = 0x01;
    /**
     * These are named values for the status byte at INDEX_STATUS. They are declared protected, so
     * only this package and subclasses see them.
     */
    protected static final int STATUS_OK          = 0x02;
    protected static final int STATUS_ERROR_SUSPEND = 0x03;
    protected static final int STATUS_SUSPEND     = 0x04;
    protected static final int STATUS_HARD_SUSPEND = 0x05;

    /** コマンド実行で取得されたセッションに関するPHASE情報 */
    protected static final int PHASE_NO_PAIR = 0x00;
    /**
     * These are named values for the phase byte at INDEX_PHASE. Compare them against the Byte
     * value masked with 0xff.
     */
    protected static final int PHASE_COPYING = 0x01;
    protected static final int PHASE_EQUIVALENT = 0x02;
    protected static final int PHASE_TRACKING   = 0x03;
    protected static final int PHASE_TRACKING_AND_COPY = 0x04;

    /** コマンド実行で取得されたセッションに関するVOLUME TYPE */
    protected static final int VOLUME_TYPE_MLU = 0x00;
    /**
     * This value is public along with INDEX_VOLUME_TYPE, so code outside the package can test the
     * volume-type byte of a session list.
     */
    public static final int VOLUME_TYPE_OLU    = 0x01;

    /** コマンド実行で取得されたセッションに関するカスケード情報 */
    protected static final int CASCADE_NO      = 0x00;
    protected static final int CASCADE_YES     = 0x01;

    /** コンストラクター 
     * MSAdrを用いてインスタンスを初期化する。
     * @param addresses CMのIPAddress */
    public OrcaCMD_4091(InetAddress addresses)
    throws ETLException {
        // The base class is given the numeric code 0x4091 = 16529, parsed from the same hex string
        // that executeCMD receives, so both always name one command.
        super(addresses, Integer.parseInt(CMD_CODE, 16));
        
        String methodName = "OrcaCMD_4091";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{addresses}, TraceTool.TRACE_LEVEL_COMMON);
        
        // OPC情報取得コマンド"4091"を実行する
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * OPCセッション数を返す。
     * @return int OPCセッション数
     */
    public int getOPCSessionCount()
    throws ETLException{
        String methodName = "getOPCSessionCount";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        int count = 0;
        byte[] temp = super.getExParamBytes();
        // The count is little-endian, for example bytes 0x05 then 0x01 give 5 + (1 << 8) = 261.
        // The range is 0 to 65535.
        count = (((temp[OFFSET_OPC_SESSION_COUNT] & 0xff) << 0) + ((temp[OFFSET_OPC_SESSION_COUNT + 1] & 0xff) << 8));
        TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(count)}, TraceTool.TRACE_LEVEL_COMMON);
        return count;
    }

    /**
     * 全OPCセッションのセッション情報をArrayList形式で返す
     * @return ArrayList セッション·インフォメーションが入ったArrayList
     */
    public ArrayList getOPCSessionInfoList()
    throws ETLException {
        String methodName = "getOPCSessionInfoList";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        // If the count is zero, this empty list is returned as it is.
        ArrayList resultArray = new ArrayList(0);
        // The loop condition calls getOPCSessionCount on every pass, and getOPCSessionInfo calls
        // it again for its own check. Each of those calls re-reads the array and writes its own
        // trace entries.
        for(int i=0; i<getOPCSessionCount(); i++) {
            // Each element is itself a 15-item ArrayList laid out by the INDEX_ constants.
            resultArray.add(this.getOPCSessionInfo(i));
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[]{resultArray}, TraceTool.TRACE_LEVEL_COMMON);
        return resultArray;
        
    }
    
    /**
     * セッションテーブルのインデックスを元に，指定されたOPCセッションの内 
     * 個々のOPCセッション情報をArrayList形式で返す
     * @return ArrayList セッション·インフォメーションが入ったArrayList
     */
    public ArrayList getOPCSessionInfo(int index)
    throws ETLException {
        String methodName = "getOPCSessionInfo";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);
        ArrayList resultArray = new ArrayList(0);
        
        //例外処理
        if(index < 0 || index >= getOPCSessionCount() || index >= MAX_EC_SESSION_INFO) {
           // The check rejects a negative index, an index at or past the reported count, or one of
           // 16384 or more. For example, with a count of 3, index 3 fails here with code 9032,
           // carrying the index and the method name.
           throw new ETLException(9032,new Object[]{
                   "Invalid Array Index OPC Session."+"(" + index + ")", methodName });
        } 

        // A record starts at 0x10 + index * 0x40. For example, index 2 starts at 0x90, so its
        // session ID is bytes 0x90-0x91 and its total block count is bytes 0xA0-0xA7.
        byte[] exParamBytes = super.getExParamBytes();
        int temp;
        // セッションID
        temp = ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_SESSION_ID + 1] & 0xff) << 8) +
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_SESSION_ID + 0] & 0xff) << 0);
        // The session ID is two bytes, giving 0 to 65535.
        resultArray.add(new Integer(temp));
        // ステータス
        temp = (exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_STATUS] & 0xff);
        // Single-byte fields are stored as Byte. The cast turns 0x80-0xFF into negative values, so
        // readers should mask with 0xff before comparing.
        resultArray.add(new Byte((byte)temp));
        // フェーズ
        temp = (exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_PHASE] & 0xff);
        resultArray.add(new Byte((byte)temp));
        // エラーコード
        temp = (exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_ERROR_CODE] & 0xff);
        resultArray.add(new Byte((byte)temp));
        // フラグ
        temp = (exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_FLAG] & 0xff);
        resultArray.add(new Byte((byte)temp));
        // ボリュームタイプ
        temp = (exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_VOLUME_TYPE] & 0xff);
        resultArray.add(new Byte((byte)temp));
        // カスケード情報
        temp = (exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_CASCADE_INFO] & 0xff);
        resultArray.add(new Byte((byte)temp));
        // リゾリューション
        temp = (exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_RESOLUTION] & 0xff);
        // Unlike the byte fields before it, resolution is stored as an Integer from 0 to 255.
        resultArray.add(new Integer(temp));
        // Total Block Count
        long templong = ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 7] & 0xffL) << 56 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 6] & 0xffL) << 48 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 5] & 0xffL) << 40 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 4] & 0xffL) << 32 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 3] & 0xffL) << 24 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 2] & 0xffL) << 16 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 1] & 0xffL) << 8 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TOTAL_BLOCK_COUNT + 0] & 0xffL) << 0 );
        // The eight bytes are combined low first. Masking with 0xffL widens each byte to long
        // before shifting, so shifts of 32 or more bits and high bytes of 0x80 or more are not
        // sign-extended. A top byte at or above 0x80 still makes the long negative.
        resultArray.add(new Long(templong));
        // Copied Block Count
        templong = ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 7] & 0xffL) << 56 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 6] & 0xffL) << 48 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 5] & 0xffL) << 40 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 4] & 0xffL) << 32 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 3] & 0xffL) << 24 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 2] & 0xffL) << 16 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 1] & 0xffL) << 8 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_COPIED_BLOCK_COUNT + 0] & 0xffL) << 0 );
        // The copied block count is decoded the same way as the total, from record bytes
        // 0x18-0x1F.
        resultArray.add(new Long(templong));
        // Tracking Block Count
        templong = ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TRACKING_BLOCK_COUNT + 7] & 0xffL) << 56 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TRACKING_BLOCK_COUNT + 6] & 0xffL) << 48 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TRACKING_BLOCK_COUNT + 5] & 0xffL) << 40 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TRACKING_BLOCK_COUNT + 4] & 0xffL) << 32 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TRACKING_BLOCK_COUNT + 3] & 0xffL) << 24 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TRACKING_BLOCK_COUNT + 2] & 0xffL) << 16 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TRACKING_BLOCK_COUNT + 1] & 0xffL) << 8 )+
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_TRACKING_BLOCK_COUNT + 0] & 0xffL) << 0 );
        // The tracking block count comes from record bytes 0x20-0x27. The next eight bytes are
        // skipped.
        resultArray.add(new Long(templong));
        // 経過時間
        temp = (((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_ELAPSE_TIME + 3] & 0xff) << 24) +
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_ELAPSE_TIME + 2] & 0xff) << 16) +
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_ELAPSE_TIME + 1] & 0xff) << 8) +
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_ELAPSE_TIME + 0] & 0xff) << 0));
        // The elapsed time is four bytes built in an int. A stored value of 0x80000000 or more
        // comes back as a negative Integer.
        resultArray.add(new Integer(temp));
        //ソースLUN
        temp = ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_SOURCE_LUN + 1] & 0xff) << 8) +
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_SOURCE_LUN + 0] & 0xff) << 0);
        // The source LUN is read from record bytes 0x34-0x35.
        resultArray.add(new Integer(temp));
        // ディスティネーションLUN
        temp = ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_DESTINATION_LUN + 1] & 0xff) << 8) +
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_DESTINATION_LUN + 0] & 0xff) << 0);
        resultArray.add(new Integer(temp));
        // Extent Count
        temp = ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_EXTENT_COUNT + 1] & 0xff) << 8) +
                ((exParamBytes[OFFSET_OPC_SESSION_INFO + index*SIZE_OPC_SESSION_INFO + OFFSET_EXTENT_COUNT + 0] & 0xff) << 0);
        // The extent count is the last element, at index 14. Record bytes 0x3A-0x3F are never
        // read.
        resultArray.add(new Integer(temp));
        
        TraceTool.addMethodExitLog(this, methodName, new Object[]{resultArray}, TraceTool.TRACE_LEVEL_COMMON);
        // A new list is built on each call, so a caller may change it without affecting later
        // calls.
        return resultArray;
    }

}
