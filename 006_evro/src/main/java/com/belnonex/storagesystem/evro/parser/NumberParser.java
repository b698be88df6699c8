package com.belnonex.storagesystem.evro.parser;

import java.math.BigInteger;

public class NumberParser {

    /**
     * Wrapper of parseInt to handle overflows.
     */
    public static int parseHexInt(String str) {
        if (str.equals("80000000")) {
            // we can't parse this into a java int as Java doesn't deal well with
            // unsigned int so we manually do it here.
            return Integer.MIN_VALUE;
        } else {
           /*
            * Eight hex digits starting with one of "89ABCDEFabcdef" have the
            * high bit set, so they are parsed as a long and narrowed to int
            */
            if (str.length() == 8 && "89ABCDEFabcdef".contains(str.substring(0, 1))) {
                // Only the low 32 bits are kept, so "FFFFFFFF" gives -1 and "C0000000" gives
                // -1073741824.
                return (int)Long.parseLong(str, 16);
            } else {
                // Shorter values, and those starting with 0 to 7, stay non-negative. Nine or more
                // digits throw NumberFormatException.
                return Integer.parseInt(str, 16);
            }
        }
    }

    /**
     * Read decimal int from string
     */
    public static int readDecimalInt(String str) {
        return Integer.parseInt(str);
    }

    /**
     * Read int from string
     */
    public static int readInt(String str) {
        return Integer.parseInt(str);
    }

    /**
     * Read unsigned int from string
     */
    public static long readPositiveIntAsLong(String str) {
        // The "0" prefix makes a leading sign fail, so the result is never negative. "FFFFFFFF"
        // gives 4294967295.
        return Long.parseLong("0" + str, 16);
    }

    /**
     * Read unsigned int from string.
     */
    public static long readUnsignedIntAsLong(String str) {
        // Accepts up to 16 digits. Values from 8000000000000000 up come back negative, and sixteen
        // F digits give -1.
        return Long.parseUnsignedLong(str, 16);
    }

    /**
     * Read long from string.
     * Only for signed long value.
     */
    public static long readLong(String str) {
        return Long.parseLong(str, 16);
    }

    /**
     * Read unsigned long from string.
     * Can store positive long value.
     */
    public static BigInteger readBigInteger(String str) {
        // The "0" prefix rejects a sign, so the result is never negative, with no limit on length.
        return new BigInteger("0" + str, 16);
    }
}
