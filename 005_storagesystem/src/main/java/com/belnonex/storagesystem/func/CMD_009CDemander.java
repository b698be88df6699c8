/*
 * Assembles the 8-byte request for command 0x009C: a mode byte, three zero filler bytes, then a
 * source LUN and a destination LUN of 2 bytes each, little-endian. The mode is chosen by calling
 * setStartMode or setStopMode, and the LUNs by their setters, before toParamByte is called.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * <pre>
 * コマンド:CM-009C(0x009C)
 *  説明:dd採取モードの開始/停止指示
 * </pre>
 */
public abstract class CMD_009CDemander {

    // デフォルト値
    private static final byte RESERVED_DATA = 0x00;

    // 停止モード
    private static final int MODE_DELETE = 0x01;
    // 開始モード
    private static final int MODE_START = 0x02;

    /**
     * Each of these fields starts at -1 and keeps that value until its setter is called.
     */
    private int mode = -1; // 無効値

    private int sourceLun = -1; // 無効値

    private int destinationLun = -1; // 無効値

    /**
     * 開始モードをセット
     */
    public void setStartMode() {
        // Start is mode code 0x02.
        mode = MODE_START;
    }

    /**
     * 停止モードをセット
     */
    public void setStopMode() {
        // Stop is mode code 0x01.
        mode = MODE_DELETE;
    }

    /**
     * 使用しないパラメータにはFillerとして0x00をセット
     */
    private static final int LENGTH_RESERVED = 3;

    /**
     * source LUN
     *
     * @param sourceLun
     */
    public void setSourceLun(int sourceLun) {
        // Only 2 bytes of this value are sent.
        this.sourceLun = sourceLun;
    }

    /**
     * destination LUN
     *
     * @param destinationLun
     */
    public void setDestinationLun(int destinationLun) {
        this.destinationLun = destinationLun;
    }

    // 各2バイト
    private static final int LENGTH_SOURCE_LUN = 0x02;
    /**
     * Offsets follow from the widths: the source LUN occupies bytes 4-5 and the destination LUN
     * bytes 6-7.
     */
    private static final int LENGTH_DESTINATION_LUN = 0x02;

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
            // OutputStream.write(int) writes only the low 8 bits, so the mode takes exactly one
            // byte, at offset 0.
            baos.write(mode); // 0
            // Bytes 1-3 are zero filler.
            for (int i = 0; i < LENGTH_RESERVED; i++) {
                baos.write(RESERVED_DATA);
            }
            // 要求パラメータサイズは8バイト
            baos.write(Endian.convertIntToLittleEndian(sourceLun,
                    LENGTH_SOURCE_LUN));
            // For example, with start mode, source 3 and destination 10, the full request is 02 00
            // 00 00 03 00 0A 00.
            baos.write(Endian.convertIntToLittleEndian(destinationLun,
                    LENGTH_DESTINATION_LUN));
        } catch (IOException e) {
            // write(byte[]) is declared to throw IOException, which is why the try block exists.
            // The failure is logged and rethrown as ETLException code 9002.
            TraceTool.addErrorLog(this, "toParamByte", e);
            // IO処理エラーはそのままthrow
            throw new ETLException(9002,
                    new Object[]{e, "toParamByte"});
        }
        TraceTool.addMethodExitLog(this, "toParamByte",
                new Object[]{baos.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        return baos.toByteArray();
    }
}
