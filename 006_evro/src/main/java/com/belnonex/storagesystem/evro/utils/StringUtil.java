package com.belnonex.storagesystem.evro.utils;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True when the two differ; two nulls are equal.
     */
    public static boolean isNotEqual(String str1, String str2) {
        return str1 == null ? str2 != null : !str1.equals(str2);
    }

    /**
     * Puts a value given to the CLI in double quotes when it holds a blank or a double quote, which
     * is then escaped with a backslash. Other values are sent as they are.
     */
    public static String ConvCliStr(String str) {
        if (str == null || !str.matches(".*[\\s\"].*")) {
            return str;
        }
        return "\"" + str.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
