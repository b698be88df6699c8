/*
 * Builds the 4-byte request for command 0x00F4: a 2-byte little-endian SLU number followed by two
 * zero filler bytes. The SLU number has to be set with setSluNo before toParamByte is called, or
 * the -1 default is what gets encoded.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * <pre>
 * コマンド:CM-00F4(0x00F4)
 *  説明:情報伝播履歴の取得
 * </pre>
 */
public abstract class CMD_00F4Demander {

    // デフォルト値
    private static final byte RESERVED_DATA = 0x00;

    /**
     * Stays -1 until setSluNo is called.
     */
    private int sluNo = -1; // 無効値

    /**
     * SLU番号をセット
     *
     * @param sluNo
     */
    public void setSluNo(int sluNo) {
        this.sluNo = sluNo;
    }

    /**
     * 使用しないパラメータにはFillerとして0x00をセット
     */
    private static final int LENGTH_RESERVED = 2;

    // 2バイト
    private static final int LENGTH_SLU_NO = 0x02;

    /**
     * パラメータのバイト配列を作成
     *
     * @return byte[]
     * @throws ETLException
     */
    public byte[] toParamByte() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "toParamByte", null, TraceTool.TRACE_LEVEL_COMMON);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Bytes 0-1. For example, SLU 5 is written as 05 00.
            baos.write(Endian.convertIntToLittleEndian(sluNo,
                    LENGTH_SLU_NO));

            // Bytes 2-3 are zero, for a total of 4 bytes.
            for (int i = 0; i < LENGTH_RESERVED; i++) {
                baos.write(RESERVED_DATA);
            }
        } catch (IOException e) {
            // write(byte[]) declares IOException. The failure is logged and turned into
            // ETLException code 9002.
            TraceTool.addErrorLog(this, "toParamByte", e);
            // IO処理エラーはそのままthrow
            throw new ETLException(9002, new Object[]{e,
                    "toParamByte"});
        }
        TraceTool.addMethodExitLog(this, "toParamByte",
                new Object[]{baos.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        return baos.toByteArray();
    }
}
