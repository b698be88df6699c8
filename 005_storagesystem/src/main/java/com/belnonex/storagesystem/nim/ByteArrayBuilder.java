package com.belnonex.storagesystem.nim;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * int 値から各桁を byte 値へ分解し、メモリに出力します。
 * 
 */
public class ByteArrayBuilder {

    /** 出力先 */
    private ByteArrayOutputStream out;

    /**
     * コンストラクタ
     */
    public ByteArrayBuilder() {
        out = new ByteArrayOutputStream();
    }

    /**
     * バイトを出力します。
     * 
     * @param value
     *            出力する Byte 値
     */
    public void appendByte(int value) {

        // Only the low 8 bits of value are written, so 0x1FF is written as 0xFF.
        int singleByte;

        // 1 Byte 出力
        singleByte = shiftBits(value, 0);

        out.write(singleByte);

    }

    /**
     * 指定された 16 ビット（2 バイト）の short 値を 2 バイトに分けて出力します。
     * 
     * @param value
     *            10 進数, 2 バイトで表現可能な short 値
     */
    public void appendShort(int value) {

        // The low byte goes first, so 0x1234 is written as 34 12. Bits above 16 are ignored.
        int singleByte;

        // 1 Byte 出力
        singleByte = shiftBits(value, 0);

        out.write(singleByte);

        // 2 Byte 出力
        singleByte = shiftBits(value, 8);

        out.write(singleByte);

    }

    /**
     * 32 ビット（4 バイト）の int 値を 4 バイトに分けて出力します。
     * 
     * @param value
     *            10 進数, 4 バイトで表現可能な int 値
     */
    public void appendInt(int value) {

        // The bytes go out lowest first, so 0x12345678 is written as 78 56 34 12.
        int singleByte;

        // 1 Byte 出力
        singleByte = shiftBits(value, 0);

        out.write(singleByte);

        // 2 Byte 出力
        singleByte = shiftBits(value, 8);

        out.write(singleByte);

        // 3 Byte 出力
        singleByte = shiftBits(value, 16);

        out.write(singleByte);

        // 4 Byte 出力
        singleByte = shiftBits(value, 24);

        out.write(singleByte);

    }

    /**
     * long 値は下位 32 ビットのみサポートしています。
     * 
     * @param value
     */
    public void appendInt(long value) {

        // Bits above the low 32 are dropped, so 0x100000001L is written as 01 00 00 00.
        int singleByte;

        // 1 Byte 出力
        singleByte = (int) shiftLongBits(value, 0);
        out.write(singleByte);

        // 2 Byte 出力
        singleByte = (int) shiftLongBits(value, 8);
        out.write(singleByte);

        // 3 Byte 出力
        singleByte = (int) shiftLongBits(value, 16);
        out.write(singleByte);

        // 4 Byte 出力
        singleByte = (int) shiftLongBits(value, 24);
        out.write(singleByte);

    }

    /**
     * ビッグ・エンディアンの 16 ビット（2 バイト）整数を 2 バイトに分けて出力します。
     * 
     * @param value
     *            10 進数, 2 バイトで表現可能な int 値
     */
    public void appendShortInBigEndian(int value) {

        // The high byte goes first, so 0x1234 is written as 12 34.
        int singleByte;

        // 1 Byte 出力
        singleByte = shiftBits(value, 8);

        out.write(singleByte);

        // 2 Byte 出力
        singleByte = shiftBits(value, 0);

        out.write(singleByte);

    }

    /**
     * ビッグ・エンディアンの 32 ビット（4 バイト）整数を 4 バイトに分けて出力します。
     * 
     * @param value
     *            10 進数, 4 バイトで表現可能な int 値
     */
    public void appendIntInBigEndian(int value) {

        // The high byte goes first, so 0x12345678 is written as 12 34 56 78.
        int singleByte;

        // 1 Byte 出力
        singleByte = shiftBits(value, 24);

        out.write(singleByte);

        // 2 Byte 出力
        singleByte = shiftBits(value, 16);

        out.write(singleByte);

        // 3 Byte 出力
        singleByte = shiftBits(value, 8);

        out.write(singleByte);

        // 4 Byte 出力
        singleByte = shiftBits(value, 0);

        out.write(singleByte);
    }

    /**
     * unsigned long を出力します。 0 - (2**64)-1 の範囲に対応していますが、java では符号なしを表現できないので
     * BigInteger を使用します。 この値を 8 バイトの long 型へ変換し、その long
     * 値をリトルエンディアンの形式で出力します。
     * 
     * @param value
     *            BigInteger 型 10 進数, 8 バイトで表現可能な unsigned long 値
     */
    public void appendUnsignedLong(BigInteger value) {

        // toByteArray gives the minimal big-endian two's-complement form. A value from 2^63 to
        // 2^64-1 carries a leading zero sign byte, making 9 bytes, and that byte is dropped.
        // Shorter forms are left-padded with zeros to 8 bytes. Example: 0x0102 becomes 00 00 00 00
        // 00 00 01 02, then is reversed and written as 02 01 00 00 00 00 00 00.
        byte[] rawvalue = value.toByteArray();

        // 符号ビット削除
        if (rawvalue.length == 9) {

            rawvalue = this.suppressSignBit(rawvalue);

        } else if (rawvalue.length < 8) {

            // 0 から符号なし 8 バイト long に満たない場合は左を 0 詰めする。
            rawvalue = this.expandSize(rawvalue, 8);
        } else if (rawvalue.length > 9) {

            String message = "can't represent long value." + value;
            throw new IllegalArgumentException(message);
        }

        byte[] reverseddata = this.reverse(rawvalue);

        this.appendByteArray(reverseddata, 0, reverseddata.length);
    }

    /**
     * ビッグ・エンディアンの unsigned long を出力します。 0 - (2**64)-1 の範囲に対応していますが、java では符号なしを表現できないので
     * BigInteger を使用します。
     * 
     * @param value
     *            BigInteger 型 10 進数, 8 バイトで表現可能な unsigned long 値
     */
    public void appendUnsignedLongInBigEndian(BigInteger value) {

        // The value is normalized to 8 bytes as in appendUnsignedLong but written without
        // reversing, so 0x0102 goes out as 00 00 00 00 00 00 01 02.
        byte[] rawvalue = value.toByteArray();

        // 符号ビット削除
        if (rawvalue.length == 9) {

            rawvalue = this.suppressSignBit(rawvalue);

        } else if (rawvalue.length < 8) {

            // 0 から符号なし 8 バイト long に満たない場合は左を 0 詰めする。
            rawvalue = this.expandSize(rawvalue, 8);
        } else if (rawvalue.length > 9) {

            String message = "can't represent long value." + value;
            throw new IllegalArgumentException(message);
        }

        this.appendByteArray(rawvalue, 0, rawvalue.length);
    }

    /**
     * 符号ビットを削除します。
     * 
     * @param rawvalue
     *            符号ビットが付与した long 値のバイト
     * @return 符号ビットを削除した結果
     */
    private byte[] suppressSignBit(byte[] rawvalue) {

        // Keeps bytes 1 to 8 of the 9-byte form. Callers only pass arrays of exactly 9 bytes.
        final int newlength = 8;

        byte[] result = new byte[newlength];

        System.arraycopy(rawvalue, 1, result, 0, newlength);

        return result;
    }

    /**
     * 指定されたサイズに満たない場合、左を 0 詰めして指定されたバイトのサイズとします。
     * 
     * @param rawvalue
     *            BigInteger#toByteArray で変換した符号なし long
     * @param size
     *            変換後のバイト配列の指定サイズ
     * @return 指定されたサイズへ変換したバイト配列
     */
    private byte[] expandSize(byte[] rawvalue, int size) {

        byte[] result = new byte[size];

        // 0 詰めのため result の初期値は 0 なので、コピー先を右よせする
        int pos = size - rawvalue.length;

        // Callers pass fewer than size bytes, so pos is positive and the zeros stay on the left.
        System.arraycopy(rawvalue, 0, result, pos, rawvalue.length);

        return result;
    }

    /**
     * String を指定された長さの Byte の配列に変換し、出力します。
     * 
     * @param value
     *            配列に変換する String
     * @param len
     *            変換後の Byte 配列の長さ
     */
    public void appendString(String value, int len) {

        /*
         * value が null でも len バイト分の 0 を出力します。
         */
        if (value == null) {

            byte[] value1 = new byte[len];

            out.write(value1, 0, len);

            return;
        }

        // バイトに変換
        byte[] value2 = value.getBytes();
        // getBytes uses the platform default charset, so the byte count can exceed the character
        // count. The cut at len is by bytes, not characters, and a shorter result is padded with
        // zero bytes.
        if (value2.length >= len) {

            out.write(value2, 0, len);
        } else {

            out.write(value2, 0, value2.length);

            /*
             * len より小さい場合は残りを 0 で埋める
             */
            this.appendReserved((len - value2.length));
        }
    }

    /**
     * ストレージシステムの名前など、# 文字埋めのある文字列を出力します。
     * 
     * @param value
     * @param len
     */
    public void appendName(String value, int len) {

        // value must be non-null. Its default-charset bytes are cut at len or padded with one-byte
        // '#' characters, so "AB" with len 4 gives "AB##".
        byte[] name = value.getBytes();

        if (name.length >= len) {

            out.write(name, 0, len);
        } else {

            // 引数をvalue文字だけコピーする
            out.write(name, 0, name.length);

            // 差分分を# で補完する。
            for (int i = name.length; i < len; i++) {

                this.appendString("#", 1);
            }

        }
    }

    /**
     * 整数値を 1 バイトの BCD 値として出力します。
     * 
     * @param value
     *            出力する整数値
     */
    public void appendBCD(int value) {

        // Only two decimal digits fit in the byte, so value must be 0 to 99. For example, 42 is
        // written as 0x42.
        byte[] data = this.toBCDArray(value, 1);

        out.write(data, 0, 1);
    }

    /**
     * BCD 値を出力します（LittleEndian）。
     * 
     * @param value
     *            BCD 値にする整数
     * @param length
     *            BCD 値のバイト数
     * 
     */
    public void appendBCD(int value, int length) {

        // toBCDArray puts the most significant byte first. Reversing gives little-endian, so 1234
        // with length 2 is written as 34 12.
        byte[] data = this.toBCDArray(value, length);
        byte[] reversedData = reverse(data);
        
        out.write(reversedData, 0, length);
    }

    /**
     * ビッグ・エンディアンの BCD 値を出力します。
     * 
     * @param value
     *            BCD 値にする整数
     * @param length
     *            BCD 値のバイト数
     */
    public void appendBCDInBigEndian(int value, int length) {

        // The most significant digits go first, so 1234 with length 2 is written as 12 34.
        byte[] data = this.toBCDArray(value, length);

        out.write(data, 0, length);
    }

    /**
     * 指定された Byte 配列の start 番目から len バイトを出力します。
     * 
     * @param value
     *            byte 配列
     * @param start
     *            指定された Byte 配列の開始位置
     * @param len
     *            出力する長さ（バイト）
     */
    public void appendByteArray(byte[] value, int start, int len) {

        out.write(value, start, len);

    }

    /**
     * 指定された Byte 配列をすべて出力します。
     * 
     * @param value
     *            byte 配列
     */
    public void appendByteArray(byte[] value) {

        this.appendByteArray(value, 0, value.length);
    }

    /**
     * 10 進数値 value を指定された byteLen バイトの BCD 値へ変換します。
     * 
     * @param value
     *            10 進数値
     * @param byteLen
     *            バイト数
     * @return BCD 値
     */
    private byte[] toBCDArray(int value, int byteLen) {

        // 1 バイトに 10 進数 2 桁を格納する
        byte[] bcd = new byte[byteLen];

        /*
         * byteLen * 2 桁に 0 詰めされた 10 進数文字列を得る
         */
        String temp = "%0" + (byteLen * 2) + "d";
        // The string has byteLen*2 digits unless value needs more, and the length check below
        // rejects that case. For example, 12345 with byteLen 2 fails.
        String hexstrValue = String.format(temp, value);

        // BCD 値は、10 進数の各位を 16 進数として表現したもの
        if (hexstrValue.length() != (byteLen * 2)) {

            String message = "value=" + value + ",len=" + byteLen;
            throw new IllegalArgumentException(message);
        }

        // 2 桁ずつ 16 進数として解釈し、1 バイトにする
        for (int i = 0; i < byteLen; i++) {

            String byteBCDstr = hexstrValue.substring(i * 2, i * 2 + 2);
            // Each decimal digit pair is read as hex, so "34" becomes 0x34, with one digit per
            // nibble.
            int byteBCDValue = Integer.parseInt(byteBCDstr, 16);

            // BCD 値に桁チェックの必要はないため、byte へ変換する
            bcd[i] = (byte) byteBCDValue;
        }

        return bcd;
    }

    /**
     * バイト列を反転します。
     * 
     * @param srcdata
     *            反転するバイト列
     * @return 反転したバイト列
     */

    private byte[] reverse(byte[] srcdata) {

        int len = srcdata.length;

        byte[] result = new byte[len];

        // byte 配列の反転
        for (int i = 0; i < len; i++) {

            result[len - 1 - i] = srcdata[i];
        }

        return result;

    }

    /**
     * 無効値（0xff）を指定されたバイト分出力します。
     * 
     * @param len
     */
    public void appendInalidValue(int len) {

        int singleByte;

        for (int i = 0; i < len; i++) {
            singleByte = 255;
            out.write(singleByte);
        }

    }

    /**
     * 予備項目（0x00）を指定されたバイト分出力します。
     * 
     * @param offset
     *            予備項目のサイズ
     */
    public void appendReserved(int offset) {

        int singleByte;

        for (int i = 0; i < offset; i++) {
            singleByte = 0;
            out.write(singleByte);
        }
    }

    /**
     * 固定長ヘッダを出力にセットします。
     * 
     * @param header
     *            固定長ヘッダ
     */
    public void appendHeader(NIMHeader header) {

        // Header layout, all big-endian: packet ID 2, reserved 6, task ID 4, message ID 4, body
        // length 4, command code 2, module ID 1, reserved 1, transfer data length 4. That makes 28
        // bytes in total.
        this.appendShortInBigEndian(header.getPacketId());

        // 予約
        this.appendReserved(6);
        this.appendIntInBigEndian(header.getTaskId());
        this.appendIntInBigEndian(header.getMessageId());
        this.appendIntInBigEndian(header.getBodyLength());
        this.appendShortInBigEndian(header.getCommandCode());
        this.appendByte(header.getModuleId());

        // 予約
        this.appendReserved(1);

        this.appendIntInBigEndian(header.getTransferDataLength());
    }

    /**
     * 出力したデータを指定されたストリームへ書き込み、送信します。
     * 
     * @param out
     *            書き込み先のストリーム
     * @throws NIMException
     *             書き込みに失敗した場合
     */
    public void writeTo(OutputStream out) throws NIMException {
        try {
            // The buffer is not cleared, so calling writeTo again sends the same bytes again, plus
            // anything appended since.
            byte[] array = this.out.toByteArray();
            out.write(array, 0, array.length);
            out.flush();
        } catch (IOException e) {
            // Only IOException is wrapped. The stream is flushed but not closed.
            throw new NIMException("nim-data write error", e);
        }
    }

    public byte[] toArray(){
        return out.toByteArray();
    }

    /**
     * int 値を指定ビット数シフトした値の下位 8 ビットを Byte 値へキャストし、返却します。
     * 
     * @param source
     *            キャスト対象値
     * @param offset
     *            シフトするビット数
     * @return 指定されたビットシフト後のバイト値
     */
    private byte shiftBits(int source, int offset) {

        // The unsigned shift brings in no sign bits, and the mask keeps the low 8 bits. The cast
        // then gives a signed byte, which write still emits as the same 8 bits.
        return (byte) ((source >>> offset) & 0xff);
    }

    /**
     * long 値を指定ビット数シフトした値の下位 8 ビットを Byte 値へキャストし、返却します。
     * 
     * @param source
     *            キャスト対象値
     * @param offset
     *            シフトするビット数
     * @return 指定されたビットシフト後のバイト値
     */
    private byte shiftLongBits(long source, int offset) {

        return (byte) ((source >>> offset) & 0xff);
    }

}
