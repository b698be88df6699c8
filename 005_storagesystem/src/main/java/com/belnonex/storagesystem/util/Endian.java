/*
 * Converts int and long values to and from byte arrays in little- or big-endian order, and makes
 * zero-padded or truncated copies of byte arrays. Every method is static and keeps no state: it
 * logs entry through TraceTool, works on local arrays, logs its result and returns it. Readers
 * copy the requested bytes into a scratch buffer and OR each byte into place with a shift. Writers
 * pull out each byte with an unsigned right shift. Readers cap the byte count at the width of the
 * result type.
 */
package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * リトルエンディアンのbyteデータを取り扱うためのクラス群です。<br>
 * ビッグエンディアンからリトルエンディアンへと変換するためのクラスメソッドを
 * 提供します。
 */
public class Endian {

    /**
     * リトルエンディアンのbyteデータから、int値に変換します。<br>
     * 本メソッドでは、データ変化幅が４バイト以上となる場合は、４バイトに縮減されます。
     * @param byteData
     *            変換対象のbyte配列
     * @param offset
     *            変換対象の開始位置
     * @param length
     *            変換byte数
     * @return int データ値
     */
    public static int convertLittleEndianToInt(byte[] byteData, int offset, int
    length) {
        int length_ = length;
        String methodName = "convertLittleEndianToInt";
        TraceTool.
            addMethodEntranceLog(Endian.class, methodName,
                                 new Object[] { byteData, new Integer(offset),
                                 new Integer(length_) },
                                 TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // When more than four bytes are asked for, only the first four at offset are read.
        if (length_ > 4) {
            length_ = 4; // 最大４バイトに絞る
        }

        byte[] intBuf = new byte[length_];
        // Throws IndexOutOfBoundsException when offset plus the capped length runs past the end of
        // byteData.
        System.arraycopy(byteData, offset, intBuf, 0, intBuf.length);

        int value = 0;
        for (int i = 0; i < length_; i++) {
            // Byte i lands at bit 8*i, so the first byte is least significant. Masking with 0xff
            // stops a negative byte from sign-extending over the higher bits. Example: {0x34,
            // 0x12} with length 2 gives 0x1234 (4660). With four bytes and a last byte of 0x80 or
            // more, the int comes out negative.
            value |= ( (intBuf[i] & 0xff) << (8 * i));
        }
        TraceTool.
            addMethodExitLog(Endian.class, methodName,
                             new Object[] { new Integer(value) },
                             TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return value;
    }

    /**
     * int値をリトルエンディアンのbyte配列に変換します。
     * @param value
     *            変換対象のデータ値
     * @param length
     *            byte数
     * @return byte データ値
     */
    public static byte[] convertIntToLittleEndian(int value, int length) {
        String methodName = "convertIntToLittleEndian";
        TraceTool.
            addMethodEntranceLog(Endian.class, methodName,
                                 new Object[] { new Integer(value),
                                 new Integer(length) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        byte[] data = new byte[length];

        for (int i = 0; i < length; i++) {
            // Writes the lowest byte first. Example: value 0x1234 with length 3 gives {0x34, 0x12,
            // 0x00}, and length 1 keeps only 0x34. A length of zero returns an empty array.
            data[i] = (byte) (value >>> 8 * i & 0xFF);
        }

        TraceTool.
            addMethodExitLog(Endian.class, methodName, new Object[] { data },
                             TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return data;
    }

    /**
     * リトルエンディアンのbyteデータから、long値に変換します。<br>
     * 本メソッドでは、データ変化幅が８バイト以上となる場合は、８バイトに縮減されます。
     * @param byteData
     *            変換対象のbyte配列
     * @param offset
     *            変換対象の開始位置
     * @param length
     *            変換byte数
     * @return long データ値
     */
    public static long convertLittleEndianToLong(byte[] byteData, int offset,
        int length) {
        int length_ = length;
        String methodName = "convertLittleEndianToLong";
        TraceTool.
            addMethodEntranceLog(Endian.class, methodName,
                                 new Object[] { byteData, new Integer(offset),
                                 new Integer(length_) },
                                 TraceTool.TRACE_LEVEL_COMMON);

        if (length_ > 8) {
            length_ = 8; // 最大８バイトに絞る
        }

        byte[] intBuf = new byte[length_];
        System.arraycopy(byteData, offset, intBuf, 0, intBuf.length);

        long value = 0;
        for (int i = 0; i < length_; i++) {
            // The cast to long comes before the shift. An int shift by 32 or more would reduce the
            // distance modulo 32 and put bytes 4 to 7 in the wrong place.
            value |= ( (long) (intBuf[i] & 0xff) << (8 * i));
        }
        TraceTool.
            addMethodExitLog(Endian.class, methodName,
                             new Object[] { new Long(value) },
                             TraceTool.TRACE_LEVEL_COMMON);
        return value;
    }

    /**
     * long値をリトルエンディアンのbyte配列に変換します。
     * @param value
     *            変換対象のデータ値
     * @param length
     *            byte数
     * @return byte データ値
     */
    public static byte[] convertLongToLittleEndian(long value, int length) {
        String methodName = "convertLongToLittleEndian";
        TraceTool.
            addMethodEntranceLog(Endian.class, methodName,
                                 new Object[] { new Long(value),
                                 new Integer(length) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        byte[] data = new byte[length];

        for (int i = 0; i < length; i++) {
            // Same byte order as convertIntToLittleEndian, taking the lowest byte of the long
            // first.
            data[i] = (byte) (value >>> 8 * i & 0xFF);
        }

        TraceTool.
            addMethodExitLog(Endian.class, methodName, new Object[] { data },
                             TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return data;
    }

    /**
     * バイト配列（byte[]）のコピーを生成します。指定長に満たない場合は0で埋められます
     * @param data
     *            コピー元のバイト配列
     * @param length
     *            コピーするデータの長さ
     * @return byte[] データ
     */
    public static byte[] copyByteArray(byte[] data, int length) throws
        ETLException {
        String methodName = "copyByteArray";
        TraceTool.
            addMethodEntranceLog(Endian.class, methodName,
                                 new Object[] { data, new Integer(length) },
                                 TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Longer input is truncated to length bytes. Otherwise all of data is written, then
            // padded with length minus data.length zero bytes. Example: {1,2,3} with length 5
            // gives {1,2,3,0,0}, and with length 2 gives {1,2}. Equal lengths copy the array
            // unchanged.
            if (data.length > length) {
                baos.write(data, 0, length);
            }
            else {
                baos.write(data);
                for (int i = 0; i < (length - data.length); i++) {
                    baos.write(0);
                }
            }
        }
        catch (IOException e) {
            throw new ETLException(9002, new Object[] {e,
                                   methodName});
        }
        catch (Exception e) {
            // Other exceptions are wrapped the same way under code 9002 with the cause and method
            // name. These include the NullPointerException from a null data and the
            // IndexOutOfBoundsException from a negative length.
            throw new ETLException(9002, new Object[] {e,
                                   methodName});
        }

        TraceTool.
            addMethodExitLog(Endian.class, methodName,
                             new Object[] { baos.toByteArray() },
                             TraceTool.TRACE_LEVEL_COMMON);
        // toByteArray builds a new array on each call, so the logged array and the returned array
        // are separate.
        return baos.toByteArray();
    }

    /**
     * ビッグエンディアンのbyteデータから、int値に変換します。<br>
     * 本メソッドでは、データ変化幅が４バイト以上となる場合は、４バイトに縮減されます。
     * あくまで出力はintです。
     * @param byteData
     *            変換対象のbyte配列
     * @param offset
     *            変換対象の開始位置
     * @param length
     *            変換byte数
     * @return int データ値
     */
    public static int convertBigEndianToInt(byte[] byteData, int offset, int
    length) {
        int length_ = length;
        String methodName = "convertBigEndianToInt";
        TraceTool.
            addMethodEntranceLog(Endian.class, methodName,
                                 new Object[] { byteData, new Integer(offset),
                                 new Integer(length_) },
                                 TraceTool.TRACE_LEVEL_COMMON);

        // Capping keeps only the first four bytes, which are the most significant ones in
        // big-endian data.
        if (length_ > 4) {
            length_ = 4; // 最大４バイトに絞る
        }

        byte[] intBuf = new byte[length_];
        System.arraycopy(byteData, offset, intBuf, 0, intBuf.length);

        int value = 0;
        for (int i = 0; i < length_; i++) {
            // The first byte gets the highest shift, 8*(length_-1). Example: {0x12, 0x34} with
            // length 2 gives 0x1234. A lone {0xFF} gives 255, since only four-byte input can reach
            // the sign bit.
            value |= ( (intBuf[i] & 0xff) << (8 * (length_ - i - 1)));
        }
        TraceTool.
            addMethodExitLog(Endian.class, methodName,
                             new Object[] { new Integer(value) },
                             TraceTool.TRACE_LEVEL_COMMON);
        return value;
    }

    /**
     * intをビッグエンディアンのbyte配列に変換します。
     * lengthが4より大きい場合、上位の余剰バイトは0で埋められます。
     * lengthが4より小さい場合、上位ビットは欠落します。
     * @param value 変換対象のint値
     * @param length byte配列長
     * @return byte配列
     */
    public static byte[] convertIntToBigEndian(int value, int length) {
        String methodName = "convertIntToBigEndian";
        TraceTool.
            addMethodEntranceLog(Endian.class, methodName,
                                 new Object[] { new Integer(value),
                                 new Integer(length) }, TraceTool.TRACE_LEVEL_COMMON);
        byte[] data = new byte[length];

        // lengthが足りない場合、上位ビットは欠損しても下位側を優先的に残す
        for (int i = 0; i < length; i++) {
            // Positions before the last four are set to zero, which also keeps every shift below
            // 32. Java masks an int shift distance to five bits, so a shift of 40 would act as 8.
            // Example: 0x01020304 with length 6 gives {0,0,1,2,3,4}.
            if (length - 4 > i) {
                data[i] = (byte) 0;
            }
            else {
                // The last byte takes the lowest bits. With length 2, the same value gives {0x03,
                // 0x04}, dropping the upper two bytes.
                data[i] = (byte) ( (value >>> 8 * (length - i - 1)) & 0xFF);
            }
        }

        TraceTool.
            addMethodExitLog(Endian.class, methodName, new Object[] { data },
                             TraceTool.TRACE_LEVEL_COMMON);
        return data;
    }

}
