/*
 * Sends command 0x0065 to the device while the object is being constructed, then decodes the
 * response parameter bytes into an EcOpcTableSize holding a bitmap size, a resolution and a BLU
 * resolution. The constructor takes its request bytes from CMD_0065Demander.toRequestParamByte. It
 * optionally installs an OK status list and calls executeCMD before returning, so the response is
 * already held when getEcOpcTableSizeData is called. That getter decodes on its first call only
 * and caches the result in cmdData. Subclasses can swap the result object through
 * getResponseObject or override the three field readers.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

/**
 * <pre>
 * コマンド:CM-0065(0x0065)
 *  説明:EC/OPC、REC、ROPCテーブルのバイトサイズ情報やモード設定情報の取得
 * </pre>
 */
public abstract class CMD_0065 extends CMCommand{

    // コマンドコード
    private static final String CMD_CODE = "0065";
    // リクエストヘッダのパラメータ長
    protected static final int LENGTH_OPERATION_CODE= 1;
    /**
     * The request built by CMD_0065Demander and the response read here use the same widths: a
     * 1-byte operation code, a 4-byte bitmap size and 1 byte for each resolution.
     */
    protected static final int LENGTH_EC_OPC_BITMAP_SIZE= 4;
    protected static final int LENGTH_RESOLUTION= 1;
    protected static final int LENGTH_BLU_RESOLUTION= 1;
    // リクエストヘッダのパラメータのオフセット
    protected static final int OFFSET_OPERATION_CODE= 0;
    /**
     * Layout shared by request and response: byte 0 is the operation code, bytes 1-3 are padding,
     * bytes 4-7 are the bitmap size, byte 8 is the resolution and byte 9 is the BLU resolution.
     */
    protected static final int OFFSET_EC_OPC_BITMAP_SIZE= 4;
    protected static final int OFFSET_RESOLUTION= 8;
    protected static final int OFFSET_BLU_RESOLUTION= 9;

    /** ステータスコード定数：EC/OPC ビットマップサイズ取得中 */
    public static final int STATUS_GETTING_BITMAP = 113;
    /** ステータスコード定数（拡張用）：EC処理中 */
    public static final int STATUS_EC_PROCESSING = 161;
    /** ステータスコード定数（拡張用）：OPC処理中 */
    public static final int STATUS_OPC_PROCESSING = 162;
    /** ステータスコード定数（拡張用）：REC処理中 */
    public static final int STATUS_REC_PROCESSING = 163;
    /** ステータスコード定数（拡張用）：ROPC処理中 */
    public static final int STATUS_ROPC_PROCESSING = 164;

    /**
     * 取得結果用クラス
     */
    private EcOpcTableSize cmdData;

    /**
     * コンストラクタ
     * @param svIP InetAddress 対象装置のIPアドレス
     * @param data CMD_0065Demander CMD_0065を作成するためのデータクラス
     * @param okList int[] 特殊処理のためのOKステータス
     * @throws ETLException CMコマンド発行に関するエラー
     */
    public CMD_0065(InetAddress svIP , CMD_0065Demander data , int[] okList) throws ETLException {
        // The request bytes must be built inside the super call because it has to come first. The
        // hex string "0065" is parsed to the command number 101.
        super(svIP, Integer.parseInt(CMD_CODE, 16),data.toRequestParamByte());
        TraceTool.addMethodEntranceLog(this, "CMD_0065",
                new Object[] {svIP, data, okList}, TraceTool.TRACE_LEVEL_COMMON);
        // 判断処理のためのOKリストをセット
        if(okList != null){
            // With a null okList this step is skipped, and the base class keeps whatever OK list
            // it already had.
            super.setOKList(okList);
        }
        // CMコマンド送信
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, "CMD_0065", null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * EC/OPC、REC、ROPCのバイトサイズ等の情報を取得。<p>
     * @return EcOpcTableSize EC/OPCテーブルの各種数値を保持するクラス
     * @throws ETLException レスポンスの取得に関するエラー
     */
    public EcOpcTableSize getEcOpcTableSizeData() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getEcOpcTableSizeData",null,TraceTool.TRACE_LEVEL_COMMON);

        // Decoding happens once only. Later calls return the same object, so changes a caller
        // makes through its setters are seen by every later caller.
        if ( cmdData == null ){
            // The overridable factory is used here so that a subclass can return a subclass of
            // EcOpcTableSize, and this method still fills its fields.
            cmdData = getResponseObject();
            cmdData.bitmapSize = getBitmapSize();
            cmdData.resolution = getResolution();
            cmdData.bluResolution = getBluResolution();
        }
        TraceTool.addMethodExitLog(this, "getEcOpcTableSizeData",
                new Object[]{cmdData}, TraceTool.TRACE_LEVEL_COMMON);
        return cmdData;
    }

    /**
     * 取得結果格納用クラス（EcOpcTableSize）の作成
     * @return EcOpcTableSize
     */
    protected EcOpcTableSize getResponseObject(){
        // 継承してEcOpcTableSizeクラスを機種別にオーバーライドするとここを変更できる
        return new EcOpcTableSize();
    }

    /**
     * ビットマップサイズ（バイト）を取得。<p>
     * @return int ビットマップサイズ（バイト）
     */
    protected int getBitmapSize(){
        // Reads bytes 4-7 as a little-endian int. For example, 00 10 00 00 at offsets 4..7 gives
        // 0x1000, which is 4096.
        return Endian.convertLittleEndianToInt(super.getParamBytes(),
                OFFSET_EC_OPC_BITMAP_SIZE,LENGTH_EC_OPC_BITMAP_SIZE);
    }
    /**
     * 精度を取得。<p>
     * @return int 精度
     */
    protected int getResolution(){
        // Reads the single byte at offset 8.
        return Endian.convertLittleEndianToInt(super.getParamBytes() , OFFSET_RESOLUTION , LENGTH_RESOLUTION);
    }
    /**
     * BLU精度を取得。<p>
     * @return int BLU精度
     */
    protected int getBluResolution(){
        // Reads the single byte at offset 9, just after the resolution.
        return Endian.convertLittleEndianToInt(super.getParamBytes() , OFFSET_BLU_RESOLUTION , LENGTH_BLU_RESOLUTION);
    }

    /**
     * <pre>
     * EC/OPC,REC,ROPCのバイトサイズ情報格納クラス
     * </pre>
     */
    public static class EcOpcTableSize {
        /** ビットマップサイズ（バイト） */
        private int bitmapSize;
        /** 精度 */
        private int resolution;
        /** BLU精度 */
        private int bluResolution;
        public int getBitmapSize() {
            return bitmapSize;
        }
        /**
         * getEcOpcTableSizeData writes these fields directly. The setters are for callers that
         * fill a holder and pass it to CMD_0065Demander as request values.
         */
        public void setBitmapSize(int bitmapSize) {
            this.bitmapSize = bitmapSize;
        }
        public int getBluResolution() {
            return bluResolution;
        }
        public void setBluResolution(int bluResolution) {
            this.bluResolution = bluResolution;
        }
        public int getResolution() {
            return resolution;
        }
        public void setResolution(int resolution) {
            this.resolution = resolution;
        }
    }
}
