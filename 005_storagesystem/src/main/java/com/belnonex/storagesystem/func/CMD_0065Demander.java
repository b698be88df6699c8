/*
 * Builds the 12-byte request parameter for command 0x0065 from an operation code and the three
 * values held in a CMD_0065.EcOpcTableSize. Each field is written little-endian at the widths
 * CMD_0065 defines, with zero padding so the bitmap size starts at offset 4. The setters here
 * forward to the held EcOpcTableSize, so values can be set before toRequestParamByte is called.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;

/**
 * <pre>
 * コマンド:CM-0065(0x0065)
 *  説明:EC/OPC、REC、ROPCテーブルのバイトサイズ情報やモード設定情報の取得のための
 *           リクエストパラメータ構築クラス
 * </pre>
 */
public abstract class CMD_0065Demander{
    /**
     * These codes go into the 1-byte operation code field of the request.
     */
    public static final int OPERATION_CODE_GET_DATA= 0x0001;
    public static final int OPERATION_CODE_REQUEST_CHANGE_DATA= 0x0002;
    public static final int OPERATION_CODE_GET_CHANGED_DATA= 0x0003;

    protected int operationCode;
    /**
     * Supplies the bitmap size and resolutions written into the request. It is never null after
     * construction.
     */
    protected CMD_0065.EcOpcTableSize ecOpcTableSize;
    /**
     * コンストラクタ
     * @param operationCode int オペレーションコード
     * @param eoTableSize CMD_0065.EcOpcTableSize ECOPCテーブルの各種数値を保持するクラス引数
     */
    public CMD_0065Demander(int operationCode, CMD_0065.EcOpcTableSize eoTableSize){
        String methodName = "CMD_0065Demander";
        TraceTool.addMethodEntranceLog( this,methodName,
                new Object[]{ new Integer(operationCode), eoTableSize }, TraceTool.TRACE_LEVEL_COMMON);

        this.operationCode = operationCode;
        // A null holder is replaced by a fresh one whose fields are all zero, so the setters and
        // toRequestParamByte never dereference null.
        if ( eoTableSize != null ){
            // The caller's object is stored as is, so later changes the caller makes to it still
            // reach the request bytes.
            this.ecOpcTableSize = eoTableSize;
        }else{
            this.ecOpcTableSize = new CMD_0065.EcOpcTableSize();
        }

        TraceTool.addMethodExitLog(this , methodName , null , TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * コンストラクタ
     * @param operationCode int オペレーションコード
     */
    public CMD_0065Demander(int operationCode){
        // Passing null makes every value field start at zero.
        this(operationCode , null);
    }

    /**
     * CMコマンド発行時のリクエストコンテナのパラメータ部分を構築<p>
     * @return byte[] リクエストコンテナのパラメータ部分
     */
    public byte[] toRequestParamByte() {
        String methodName = "toRequestParamByte";
        TraceTool.addMethodEntranceLog(this,methodName,null,TraceTool.TRACE_LEVEL_COMMON);

        // ByteArrayOutputStream.write(byte[],int,int) declares no IOException, so no try block is
        // needed here.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        baos.write(Endian.convertIntToLittleEndian(this.operationCode,
                CMD_0065.LENGTH_OPERATION_CODE),0,CMD_0065.LENGTH_OPERATION_CODE);
        // Pads bytes 1-3 with zeros so the bitmap size lands at CMD_0065.OFFSET_EC_OPC_BITMAP_SIZE
        // (4).
        baos.write(new byte[3],0,3);
        // Bytes 4-7. For example, 4096 is written as 00 10 00 00.
        baos.write(Endian.convertIntToLittleEndian(this.ecOpcTableSize.getBitmapSize(),
                CMD_0065.LENGTH_EC_OPC_BITMAP_SIZE),0,CMD_0065.LENGTH_EC_OPC_BITMAP_SIZE);
        baos.write(Endian.convertIntToLittleEndian(this.ecOpcTableSize.getResolution(),
                CMD_0065.LENGTH_RESOLUTION),0,CMD_0065.LENGTH_RESOLUTION);
        // Byte 9. Byte 8 was written just before.
        baos.write(Endian.convertIntToLittleEndian(this.ecOpcTableSize.getBluResolution(),
                CMD_0065.LENGTH_BLU_RESOLUTION),0,CMD_0065.LENGTH_BLU_RESOLUTION);
        // Bytes 10-11 are zero, which brings the total to 1+3+4+1+1+2 = 12 bytes.
        baos.write(new byte[2],0,2);

        TraceTool.addMethodExitLog(this,methodName,
                new Object[]{ baos.toByteArray() },TraceTool.TRACE_LEVEL_COMMON);
        // toByteArray returns a fresh array each time, so the array logged above and the one
        // returned are separate.
        return baos.toByteArray();
    }

    /**
     * Forwards to the held EcOpcTableSize, which may be the object the caller passed in.
     */
    public void setBitmapSize(int bitmapSize){
        this.ecOpcTableSize.setBitmapSize(bitmapSize);
    }

    public void setBluResolution(int bluResolution){
        this.ecOpcTableSize.setBluResolution(bluResolution);
    }

    public void setResolution(int resolution){
        this.ecOpcTableSize.setResolution(resolution);
    }
}
