/*
 * Parses up to eight hex digits into an int, reading 80000000 to ffffffff as their
 * two's-complement negative values.
 */
package com.belnonex.storagesystem.micc.util;

/**
 * 16進数の文字列を整数型に変換する。
 * 8桁パディングの16進数（80000000-ffffffff）を引数として渡されることが想定されるので
 * 符号ビット付きのint型として変換している。
 * これらの値はInteger.parseIntではint型の範囲を超えるため変換できない。
 */
public class HexIntegerParser {
    public static int parseHexInt(String str) {
        if (str.equals("80000000")) { //2147483648=0x80000000
            return Integer.MIN_VALUE;
        } else if (str.length() == 8 && str.charAt(0) > '7') {
            // For example, "ffffffff" parses as the long 4294967295, and intValue keeps the low 32
            // bits, which gives -1.
            return Long.valueOf("0" + str, 16).intValue();
        }
        return Integer.parseInt(str, 16);
    }
}
