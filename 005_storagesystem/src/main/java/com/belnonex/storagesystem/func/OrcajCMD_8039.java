/*
 * Registers host WWNs through command 0x8039. The constructor converts its list with toExParam
 * inside the super call, passes an empty parameter block, then runs executeCMD. toExParam fills a
 * fixed-size array with a 4-byte header (a 2-byte count and 2 reserved bytes) followed by one
 * 12-byte record per host, and it rejects more than 128 hosts.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajHostWWNDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/*******************************************************************************
 * <b>ホストWWN登録コマンドクラス</b><br>
 */
public class OrcajCMD_8039 extends CMCommand
                           implements OrcajHostWWNDefines {

    /**
     * コマンドコード<br>
     * ホストWWN登録コマンドコード
     */
    private static final String CMD_CODE = "8039";

    /**********************************************************************************************************************
     * コンストラクタ<br>
     *
     * @param  in_address           InetAddress:CMアドレス<br>
     * @param  in_exParam           ArrayList:拡張リスト<br>
     * @throws ETLException                    :ETL共通例外<br>
     */
    public OrcajCMD_8039(InetAddress   in_address,
                         ArrayList     in_exParam)
        throws ETLException {

        super(in_address,
              Integer.parseInt(CMD_CODE, 16),
              new byte[0],
              toExParam(in_exParam));

        final String methodName = "OrcajCMD_8039";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {in_address,
                                                                       in_exParam}, TraceTool.TRACE_LEVEL_COMMON);

        // コマンド実行
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /***********************************************************************************************************************
     * ホストWWN情報配列をbyte[]に変換する。<br>
     *
     * @param  in_exParam         ArrayList    :ホストWWN情報配列
     * @return byte[]                          :byte配列
     * @throws ETLException                    :ETL共通例外
     */
    protected static byte[] toExParam(ArrayList in_exParam)
        throws ETLException {

        final String methodName = "toExParam";
        TraceTool.addMethodEntranceLog(OrcajCMD_8039.class, methodName, new Object[] {in_exParam}, TraceTool.TRACE_LEVEL_COMMON);

        // A null list throws NullPointerException here, which reaches the caller unwrapped because
        // this method has no try.
        int count_HostWWN = in_exParam.size(); // アレイに登録されたホストWWN数

        // Up to 128 hosts are accepted and 129 raises 9032. The array is then sized exactly, so 3
        // hosts give 4 + 12 × 3 = 40 bytes.
        if (count_HostWWN > 128) {
            throw new ETLException(9032,
                                   new Object[]{"Invalid parameter: Registed HostWWN (" + count_HostWWN + ")",
                                                methodName
                                               });
        }

        // リスト数1個分の構造情報のサイズは12 byte。
        byte[] toByte = new byte[4 + 12 * count_HostWWN];

        // ホストWWN数
        toByte[0] = (byte)(count_HostWWN >>> 0 & 0xFF);
        // Only two bytes are written for the count, which is enough because it is at most 128.
        toByte[1] = (byte)(count_HostWWN >>> 8 & 0xFF);

        // 2 byteの予備
        toByte[2] = 0x0; // 予備
        // Already zero from allocation.
        toByte[3] = 0x0; // 予備

        for (int i = 0; i < in_exParam.size(); i++) {
            // Record i starts at 4 + 12i, so the third host (i = 2) starts at offset 28.
            int index = 4 + 12 * i;

            // Each record must hold an Integer host number, an Integer protocol and a Long WWN, in
            // that order.
            ArrayList lineHostWWN = (ArrayList)in_exParam.get(i);

            int setIndex = 0;

            // ホスト番号
            int hostNumber = ((Integer)lineHostWWN.get(setIndex++)).intValue();
            // Host number and protocol take record bytes 0–1 and 2–3, each little-endian with bits
            // above 16 dropped.
            toByte[index + 0] = (byte)(hostNumber >>> 0 & 0xFF);
            toByte[index + 1] = (byte)(hostNumber >>> 8 & 0xFF);

            // プロトコル
            int protocol = ((Integer)lineHostWWN.get(setIndex++)).intValue();
            toByte[index + 2] = (byte)(protocol >>> 0 & 0xFF);
            toByte[index + 3] = (byte)(protocol >>> 8 & 0xFF);

            // ＨＷＷＮ (Long型、ビッグエンディアンで格納)
            long hostWWN = ((Long)lineHostWWN.get(setIndex++)).longValue();
            // Unlike the other fields, the WWN is written big-endian, most significant byte first:
            // 0x0102030405060708 gives 01 02 03 04 05 06 07 08 at record bytes 4 to 11.
            toByte[index + 4]  = (byte)(hostWWN >>> 56 & 0xFF);
            toByte[index + 5]  = (byte)(hostWWN >>> 48 & 0xFF);
            toByte[index + 6]  = (byte)(hostWWN >>> 40 & 0xFF);
            toByte[index + 7]  = (byte)(hostWWN >>> 32 & 0xFF);
            toByte[index + 8]  = (byte)(hostWWN >>> 24 & 0xFF);
            toByte[index + 9]  = (byte)(hostWWN >>> 16 & 0xFF);
            toByte[index + 10] = (byte)(hostWWN >>>  8 & 0xFF);
            toByte[index + 11] = (byte)(hostWWN >>>  0 & 0xFF);

        }

        TraceTool.addMethodExitLog(OrcajCMD_8039.class, methodName, new Object[] {toByte}, TraceTool.TRACE_LEVEL_COMMON);
        return toByte;
    }

}
