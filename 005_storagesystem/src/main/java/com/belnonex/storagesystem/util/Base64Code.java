package com.belnonex.storagesystem.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64（RFC 4648、パディングあり）の符号化と復号です。文字列は UTF-8 で扱います。
 */
public class Base64Code {

    private Base64Code() {
    }

    /** @return the Base64 characters of data */
    public static char[] encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data).toCharArray();
    }

    /** @return the bytes of the Base64 characters */
    public static byte[] decode(char[] data) {
        return Base64.getDecoder().decode(new String(data));
    }

    /** @return the Base64 form of the UTF-8 bytes of text */
    public static String encode(String text) {
        return new String(encode(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** @return the text whose UTF-8 bytes the Base64 string holds */
    public static String decode(String base64) {
        return new String(decode(base64.toCharArray()), StandardCharsets.UTF_8);
    }
}
