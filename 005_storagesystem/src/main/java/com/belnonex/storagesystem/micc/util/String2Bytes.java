package com.belnonex.storagesystem.micc.util;

/**
 * Convert a string into binary
 */
public class String2Bytes
{
    /** self instance */
    private static String2Bytes s2b = new String2Bytes();

    /**
     * Constructor.
     *
     */
    private String2Bytes()
    {
    }

    /**
     * get instance
     *
     * @return instance
     */
    public static String2Bytes getInstance()
    {
        return s2b;
    }

    /**
     * Convert string of hexadecimal to byte array.
     */
    public byte[] toBytes(String array)
    {
        // A null array throws NullPointerException.
        String arr = array;
        // digit align
        if ((arr.length() & 1) != 0)
        {
            // An odd length is left-padded, so "abc" becomes "0abc", which gives {0x0A, 0xBC}.
            arr = '0' + arr;
        }

        byte[] bytes = new byte[arr.length() / 2];
        for (int i = bytes.length - 1; i >= 0; --i)
        {
            // Non-hex text throws NumberFormatException. Values 0x80 to 0xFF become negative bytes
            // through the cast.
            bytes[i] = (byte) Integer.parseInt(arr.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

}
