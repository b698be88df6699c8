/*
 * Represents an 8-byte World Wide Name held as 16 upper-case hex characters; no method changes the
 * value after construction. The String constructor validates length and characters, and the byte[]
 * constructor formats exactly 8 bytes. The valueOf factories return the shared WWN_ZERO or
 * WWN_ALL_F constants for those two patterns and otherwise build a new instance. Equality and
 * hashing use the normalized string, so a constant and a fresh instance with the same digits
 * compare equal.
 */
package com.belnonex.storagesystem.micc.data;

import java.util.Arrays;

public class Wwn {

    /**
     * all bits set to zero.
     */
    public static final Wwn WWN_ZERO = new Wwn("0000000000000000");
    /**
     * all bits set to one.
     */
    public static final Wwn WWN_ALL_F = new Wwn("FFFFFFFFFFFFFFFF");

    /**
     * Upper-case hex text from which getBytes, equals, hashCode and toString all derive.
     */
    private String _wwn;

    /**
     * [0-9a-f]の16進数16文字だった場合はインスタンスを生成、それ以外を指定した場合はIllegalArgumentExceptionをスローする
     *
     * @param wwn [0-9a-f]
     */
    public Wwn(String wwn) {
        // Validation runs first, so a null argument raises the NullPointerException with a message
        // from checkWwnFormat before toUpperCase is reached.
        checkWwnFormat(wwn);
        _wwn = wwn.toUpperCase();
    }

    /**
     * 1バイト単位に[0-9a-F]の16進数文字列化する.
     * 8バイトだった場合はインスタンスを生成、それ以外を指定した場合はIllegalArgumentExceptionをスローする
     *
     * @param wwn 1バイト単位に[0-9a-f]
     */
    public Wwn(byte[] wwn) {
        // toString(byte[]) already rejects null and any length other than 8 and emits upper case;
        // bytes 20 01 00 00 0A 0B 0C 0D give "200100000A0B0C0D".
        _wwn = toString(wwn);
    }

    /**
     * WWNクラスのインスタンスを取得
     *
     * @param wwn [0-9a-f]
     * @return WWNインスタンス
     */
    public static Wwn valueOf(String wwn) {
        // isAllF ignores case, so "ffffffffffffffff" also maps to WWN_ALL_F.
        if (isAll0(wwn)) {
            return WWN_ZERO;
        }
        else if (isAllF(wwn)) {
            return WWN_ALL_F;
        }
        else {
            // Any other string goes through the validating constructor, so a bad length or a
            // non-hex character throws IllegalArgumentException.
            return new Wwn(wwn);
        }
    }

    /**
     * WWNクラスのインスタンスを取得
     *
     * @param wwn 1バイト単位に[0-9a-f]
     * @return WWNインスタンス
     */
    public static Wwn valueOf(byte[] wwn) {
        // A null array matches neither constant, because Arrays.equals returns false, and then
        // fails in the constructor with NullPointerException.
        if (isAll0(wwn)) {
            return WWN_ZERO;
        }
        else if (isAllF(wwn)) {
            return WWN_ALL_F;
        }
        else {
            return new Wwn(wwn);
        }
    }

    /**
     * WWNクラスのインスタンスを取得
     * desiredがtrueの場合は、全０またはF/fのWWNはインスタンスできません
     *
     * @param wwn     [0-9a-f]
     * @param desired true,全０またはF/f,の場合はWWNはインスタンスできません
     * @return WWNインスタンス
     */
    public static Wwn valueOf(String wwn, boolean desired) {
        if (desired) {
            return valueOfExceptALL0orALLF(wwn);
        }
        else {
            return valueOf(wwn);
        }
    }

    /**
     * WWNクラスのインスタンスを取得、全０またはF/f,WWNはインスタンスできません
     *
     * @param wwn [0-9a-f]
     * @return WWNインスタンス
     */
    public static Wwn valueOfExceptALL0orALLF(String wwn) {
        // Null input passes both checks as false and then throws NullPointerException in the
        // constructor.
        if (isAll0(wwn) || isAllF(wwn)) {
            throw new IllegalArgumentException("unavailable for all-0 or all-F/f:" + wwn);
        }
        else {
            return new Wwn(wwn);
        }
    }

    private static boolean isAll0(String wwn) {
        return WWN_ZERO.getWwn().equals(wwn);
    }

    private static boolean isAll0(byte[] wwn) {
        return Arrays.equals(WWN_ZERO.getBytes(), wwn);
    }

    private static boolean isAllF(String wwn) {
        return WWN_ALL_F.getWwn().equalsIgnoreCase(wwn);
    }

    private static boolean isAllF(byte[] wwn) {
        return Arrays.equals(WWN_ALL_F.getBytes(), wwn);
    }

    /**
     * All Bit Zero or Oneを判断する
     *
     * @return true:All Bit Zero or One
     */
    public boolean isAllBitZeroOrOne() {
        // The stored value is already upper case, so the case-sensitive zero check and the
        // case-insensitive F check both apply correctly.
        return isAllBitZeroOrOne(_wwn);
    }

    /**
     * All Bit Zero or Oneを判断する
     *
     * @return true:All Bit Zero or One
     */
    public boolean isAllBitZeroOrOne(String wwn) {
        return isAll0(wwn) || isAllF(wwn);
    }

    /**
     * 1バイト単位に[0-9a-F]の16進数文字列化する.
     *
     * @param wwn 1バイト単位に[0-9a-f]
     */
    public static String toString(byte[] wwn) {
        if (wwn == null) {
            throw new NullPointerException("wwn is null.");
        }

        if (wwn.length != 8) {
            throw new IllegalArgumentException(Arrays.toString(wwn));
        }

        final StringBuilder sb = new StringBuilder();
        for (byte i : wwn) {
            // For a byte argument, %02X prints its unsigned value, so (byte)0xAB prints "AB"
            // rather than a negative number.
            sb.append(String.format("%02X", i));
        }
        return sb.toString();
    }

    /**
     * WWNを取得 アルファベットは全て大文字
     *
     * @return WWN
     */
    public String getWwn() {
        return _wwn;
    }

    /**
     * WWNを1バイト単位のバイト配列に変換する.
     *
     * @return WWN
     */
    public byte[] getBytes() {
        byte[] result = new byte[8];
        for (int i = 0; i < 8; ++i) {
            // Each character pair parses to 0..255, and the cast wraps values above 127, e.g. "FF"
            // gives 255 and then -1; toString's %02X reverses this.
            result[i] = (byte) Integer.parseInt(_wwn.substring(i * 2, (i + 1) * 2), 16);
        }
        return result;
    }

    /**
     * WWNを取得 アルファベットは全て大文字
     *
     * @return WWN
     */
    public String getWwnWithSeparator() {
        // Returns the same string as getWwn because insertSeparator passes its argument through
        // unchanged.
        return insertSeparator(_wwn);
    }

    private String insertSeparator(String wwn) {
        return wwn;
    }

    private void checkWwnFormat(String wwn) {
        if (wwn == null) {
            throw new NullPointerException("wwn is null.");
        }
        // Length is checked before the character scan, so a 16-character string containing a 'G'
        // still fails, in the loop below.
        if (wwn.length() != 16) {
            throw new IllegalArgumentException(wwn);
        }

        for (char oneChar : wwn.toCharArray()) {
            if (!isHex(oneChar)) {
                throw new IllegalArgumentException(wwn);
            }
        }
    }

    private boolean isHex(char oneChar) {
        if ('0' <= oneChar && oneChar <= '9') {
            return true;
        }

        if ('A' <= oneChar && oneChar <= 'F') {
            return true;
        }

        if ('a' <= oneChar && oneChar <= 'f') {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashing uses the normalized string, consistent with equals.
        return this._wwn.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj == null) || !(obj instanceof Wwn)) {
            return false;
        }

        Wwn that = (Wwn) obj;
        // Instances built from lower-case text, upper-case text or equal byte arrays compare
        // equal.
        return this._wwn.equals(that._wwn);
    }

    /**
     * WWNを取得
     *
     * @return WWN
     */
    @Override
    public String toString() {
        return this._wwn;
    }
}
