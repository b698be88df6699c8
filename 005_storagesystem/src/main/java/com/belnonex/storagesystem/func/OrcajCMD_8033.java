/*
 * Sends command 0x8033 with an empty parameter block and an extended block listing LU numbers. The
 * constructor builds that block with toExParamByte inside the super call, then runs executeCMD.
 * The block is a 4-byte little-endian count followed by one 4-byte entry per LU, so n LUs give 4 +
 * 4n bytes.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/*******************************************************************************
 * <b>アレイ情報取得コマンドクラス</b><br>
 *
 */
public class OrcajCMD_8033  extends CMCommand {

    /**
     * コマンドコード<br>
     * アレイ情報取得コマンドコード
     */
    private static final String CMD_CODE = "8033";

    /*************************************************************************
     * コンストラクタ<br>
     *
     * @param address                InetAddress :CMのIPアドレス
     * @param luNoArray              int[]       :ＬＵ番号配列
     */
    public OrcajCMD_8033(InetAddress address, int[] luNoArray)
        throws ETLException {

        super(address,
              Integer.parseInt(CMD_CODE, 16),
              new byte[0],
              toExParamByte(luNoArray)
             );
        final String methodName = "OrcajCMD_8033";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {address, luNoArray}, TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /***********************************************************************************************************************
     * byte[](拡張)に変換する<br>
     *
     * @param  in_luNoArray       int[]        : LU番号配列<br>
     * @return byte[]                          : byte配列<br>
     * @throws ETLException                    : ETL例外<br>
     */
    protected static byte[] toExParamByte(int[] in_luNoArray)
        throws ETLException {

        final String methodName = "toExParamByte";
        TraceTool.addMethodEntranceLog(OrcajCMD_8033.class, methodName, new Object[] {in_luNoArray}, TraceTool.TRACE_LEVEL_COMMON);

       // No try is needed because ByteArrayOutputStream.write(int) declares no IOException. A null
       // array throws NullPointerException straight to the caller.
       ByteArrayOutputStream toByteArray = new ByteArrayOutputStream();
       
       // write(int) keeps only the low 8 bits, so the shifts alone split the length into
       // little-endian bytes; 300 gives 2C 01 00 00.
       toByteArray.write(in_luNoArray.length);
       toByteArray.write(in_luNoArray.length >>> 8);
       toByteArray.write(in_luNoArray.length >>> 16);
       toByteArray.write(in_luNoArray.length >>> 24);

       for ( int i = 0; i < in_luNoArray.length; i++ ) {
           // Each LU number keeps its low 16 bits and is followed by two zero bytes, so LU 5 gives
           // 05 00 00 00.
           toByteArray.write(in_luNoArray[i]);
           toByteArray.write(in_luNoArray[i] >>> 8);
           toByteArray.write(0x00);
           toByteArray.write(0x00);
       }

       TraceTool.addMethodExitLog(OrcajCMD_8033.class, methodName, new Object[] {toByteArray.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
       return toByteArray.toByteArray();
    }
}
