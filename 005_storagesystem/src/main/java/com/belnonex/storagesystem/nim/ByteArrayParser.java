package com.belnonex.storagesystem.nim;

import java.math.BigInteger;

/**
 * Byte 配列から各値を int 値などとして読み込みます。
 * 
 */
public class ByteArrayParser {

    /** 解析元バイト */
    private byte[] _bytes;
    /** バイトの解析位置 */
    private int _pos = 0;

    /**
     * コンストラクタ
     * 
     * @param bytes
     *            byte 配列
     */
    public ByteArrayParser(byte[] bytes) {
        // The array is kept as given, not copied. Reading starts at position 0.
        Assertion.nonNull(bytes, "byte array is null");
        this._bytes = bytes;
    }

    /**
     * Byte を int として読み込み、返却します。
     * 
     * @return int 値
     */
    public int readByte() {

        int ret = 0;

        // Returns 0 to 255, because the byte is masked rather than sign-extended.
        byte b1 = this.read(1)[0];

        ret += this.shiftBits(b1, 0);

        return ret;
    }

    /**
     * 2 byte をビットシフトし、10 進数 (int) として読み込み、返却します。
     * 
     * @return int 値
     */
    public int readShort() {

        int ret = 0;

        byte[] bytes = this.read(2);
        byte b1 = bytes[0];
        byte b2 = bytes[1];

        // Bytes 34 12 give 0x1234, so the result is always 0 to 65535.
        ret += this.shiftBits(b1, 0);
        ret += this.shiftBits(b2, 8);

        return ret;
    }

    /**
     * 4 byte をビットシフトし、10 進数 (int) として読み込み、返却します。
     * 
     * @return int 値
     */
    public int readInt() {

        int ret = 0;

        byte[] bytes = this.read(4);
        byte b1 = bytes[0];
        byte b2 = bytes[1];
        byte b3 = bytes[2];
        byte b4 = bytes[3];

        ret += this.shiftBits(b1, 0);
        ret += this.shiftBits(b2, 8);
        ret += this.shiftBits(b3, 16);
        // The top byte shifted by 24 can set the sign bit, so bytes FF FF FF FF give -1.
        // readUnsignedInt gives 4294967295 for the same bytes.
        ret += this.shiftBits(b4, 24);

        return ret;
    }

    /**
     * 4 byte をビットシフトし、符号なし整数として読み込み、返却します。
     * 
     * @return long 値 （int の範囲に収まらないので long）
     */
    public long readUnsignedInt() {

        long ret = 0;

        byte[] bytes = this.read(4);
        byte b1 = bytes[0];
        byte b2 = bytes[1];
        byte b3 = bytes[2];
        byte b4 = bytes[3];

        ret += this.shiftBits(b1, 0);
        ret += this.shiftBits(b2, 8);
        ret += this.shiftBits(b3, 16);
        // The top byte is shifted as a long so it cannot go negative. The result is 0 to
        // 4294967295.
        ret += this.shiftLongBits(b4, 24);

        return ret;
    }

    /**
     * 4 byte をビットシフトし、符号なし整数として読み込み、返却します。
     * 
     * @return BigInteger 値
     */
    public BigInteger readUnsignedIntAsBigInteger() {

        return BigInteger.valueOf(this.readUnsignedInt());
    }

    /**
     * ビッグ・エンディアンの 2 byte をビットシフトし、10 進数 (int) として読み込み、返却します。
     * 
     * @return int 値
     */
    public int readShortInBigEndian() {

        int ret = 0;

        byte[] bytes = this.read(2);
        byte b1 = bytes[0];
        byte b2 = bytes[1];

        ret += this.shiftBits(b1, 8);
        ret += this.shiftBits(b2, 0);

        return ret;
    }

    /**
     * ビッグ・エンディアンの 4 byte をビットシフトし、10 進数 (int) として読み込み、返却します。
     * 
     * @return int 値
     */
    public int readIntInBigEndian() {

        int ret = 0;

        byte[] bytes = this.read(4);
        byte b1 = bytes[0];
        byte b2 = bytes[1];
        byte b3 = bytes[2];
        byte b4 = bytes[3];

        // Bytes 12 34 56 78 give 0x12345678. A first byte of 0x80 or more gives a negative int.
        ret += this.shiftBits(b1, 24);
        ret += this.shiftBits(b2, 16);
        ret += this.shiftBits(b3, 8);
        ret += this.shiftBits(b4, 0);

        return ret;
    }

    /**
     * ビッグ・エンディアンの 4 byte をビットシフトし、符号なし整数として読み込み、返却します。
     * 
     * @return long 値
     */
    public long readUnsignedIntInBigEndian() {

        long ret = 0;

        byte[] bytes = this.read(4);
        byte b1 = bytes[0];
        byte b2 = bytes[1];
        byte b3 = bytes[2];
        byte b4 = bytes[3];

        // Only the top byte needs long arithmetic, because the others stay below 2^24.
        ret += this.shiftLongBits(b1, 24);
        ret += this.shiftBits(b2, 16);
        ret += this.shiftBits(b3, 8);
        ret += this.shiftBits(b4, 0);

        return ret;
    }

    /**
     * Byte 配列の 64 ビットを符号なし long 値として返却します。 long は 64 ビットの符号あり整数のため、BigInteger を生成し、
     * それを返却します。
     * 
     * @return BigInteger 値 （中身は long）
     */
    public BigInteger readUnsignedLong() {

        byte[] bytes = this.read(8);

        // The bytes arrive least significant first, while BigInteger expects the most significant
        // byte first.
        byte[] reversedbytes = this.reverse(bytes);

        // 符号ビットを付与
        byte[] signedbytes = this.expandSize(reversedbytes);

        // The leading zero byte from expandSize keeps the value non-negative, so eight FF bytes
        // give 2^64-1 rather than -1.
        return new BigInteger(signedbytes);
    }

    /**
     * ビッグ・エンディアンの Byte 配列の 64 ビットを符号なし long 値として返却します。 long は 64
     * ビットの符号あり整数のため、BigInteger を生成し、それを返却します。
     * 
     * @return BigInteger 値 （中身は long）
     */
    public BigInteger readUnsignedLongInBigEndian() {

        byte[] bytes = this.read(8);

        // 符号ビットを付与
        byte[] signedbytes = this.expandSize(bytes);

        return new BigInteger(signedbytes);
    }

    /**
     * 指定されたバイト配列の左に符号ビットを追加します。
     * 
     * @param bytes
     *            追加対象のバイト列
     * @return 符号あり long のバイト列
     */
    private byte[] expandSize(byte[] bytes) {

        byte[] result = new byte[bytes.length + 1];

        int copyPos = 1;

        System.arraycopy(bytes, 0, result, copyPos, bytes.length);

        return result;
    }

    /**
     * LittleEndian のバイト配列を反転します。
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
     * byte 配列から文字数を指定して読み込み、返却します。 終端 0x00 の値が含まれる場合は、カットして返却します。
     * 
     * 
     * @param len
     *            読み込む文字列のバイト数
     * @return byte 配列を文字列に変換したもの
     */
    public String readString(int len) {

        byte value[] = this.read(len);
        // The string is cut at the first 0x00, or at len when there is none, and decoded with the
        // platform default charset. All len bytes are consumed either way.
        return new String(value, 0, this.findEnd(value));
    }

    /**
     * byte 配列から指定されたバイト数をストレージシステムの名前として読み込み、返却します。 終端に # の値が含まれる場合は、カットして返却します。
     * 
     * @param len
     *            読み込む文字列のバイト数
     * @return byte 配列を文字列に変換したもの
     */
    public String readName(int len) {

        byte byteName[] = this.read(len);

        // The name is cut at the first '#', even one in the middle. Without a '#', the whole len
        // bytes are returned.
        String name = new String(byteName, 0, len);

        int end = name.indexOf("#");

        if (end > -1) {

            name = name.substring(0, end);
        }

        return name;
    }

    /**
     * 指定された byte 配列の終端を検索します。
     * 
     * @param bytes
     *            終端を検索する byte 配列
     * @return 終端位置
     */
    private int findEnd(byte[] bytes) {

        int len = 0;

        for (byte value : bytes) {

            if (value == 0) {
                break;
            }

            len++;
        }
        return len;

    }

    /**
     * 1 バイトの BCD 値を読み込み、返却します。
     * 
     * @return BCD 値 （10 進数の 2 桁の数値）
     */
    public int readBCD() {

        return readBCD(1);
    }

    /**
     * LittleEndian の BCD 値のバイトを byte として読み込み、返却します。
     * 
     * @param byteLen
     *            読み込むバイト数
     * @return BCD 値 （10 進数の byteLen * 2 桁の数値）
     */
    public int readBCD(int byteLen) {

        byte[] srcdata = this.read(byteLen);

        // After reversing, each byte adds two decimal digits. Bytes 34 12 become 12 34, giving 12
        // and then 1234.
        byte[] bcddata = this.reverse(srcdata);

        /*
         * BCD 値を 10 進数値に置き換え。1 バイトごとに 10 進数 2 桁へ変換して加算する
         */
        int value = 0;

        for (byte target : bcddata) {

            value *= 100;

            // 上位 4 ビットを 10 進数値に変換
            int n1 = 0;
            n1 += (target & 0xF0);
            n1 /= 16;
            n1 *= 10;

            // 下位 4 ビットを 10 進数値に変換
            n1 += (target & 0x0F);

            value += n1;
        }

        return value;
    }

    /**
     * 指定されたバイト数を byte 配列として返却します。
     * 
     * @param len
     *            読み込むバイト数
     * @return 読み込んだ byte 配列
     */
    public byte[] readBytes(int len) {

        return this.read(len);
    }

    /**
     * len 分スキップします。
     * 
     * @param len
     *            スキップするバイト数
     */
    public void skip(int len) {

        // Bounds are checked as in any read, so skipping past the end throws and leaves the
        // position unchanged.
        this.read(len);
    }

    /**
     * EOF かを判定します。
     * @return boolean EOF の場合は true を返します。
     */
    public boolean isEOF() {
        return (_pos >= this._bytes.length);
    }

    /**
     * byte 値を符号なしとして指定ビット数シフトした値を返却します。
     * 
     * @param source
     *            シフト対象値
     * @param shiftLen
     *            シフトするビット数
     * @return 指定されたビットシフト後の値
     */
    private int shiftBits(byte source, int shiftLen) {

        return (source & 0xff) << shiftLen;
    }

    /**
     * byte 値を符号なしとして long で指定ビット数シフトした値を返却します。
     * 
     * @param source
     *            シフト対象値
     * @param shiftLen
     *            シフトするビット数
     * @return 指定されたビットシフト後の値
     */
    private long shiftLongBits(byte source, int shiftLen) {

        return ((long) source & 0xff) << shiftLen;
    }

    /**
     * 指定された長さの byte 配列を返却します。
     * 
     * @param bytesLen
     *            byte 配列の長さ
     * @return 指定されたバイト数のバイト配列
     * @throws IndexOutOfBoundsException
     *             指定された長さが配列のサイズを超える場合
     */
    private byte[] read(int bytesLen) {
        // The bounds check comes before copying, so a failed read leaves _pos where it was.
        if (this._bytes.length < _pos + bytesLen) {
            String message = this._bytes.length + "<=" + (_pos + bytesLen);
            throw new IndexOutOfBoundsException(message);
        }

        byte[] value = new byte[bytesLen];

        // 指定されたバイト数のバイト配列を生成
        System.arraycopy(this._bytes, this._pos, value, 0, bytesLen);
        this._pos += bytesLen;

        return value;

    }

    /**
     * 解析位置を返却します。
     * 
     * @return 解析位置
     */
    public int currentPosition() {
        return _pos;
    }

}
