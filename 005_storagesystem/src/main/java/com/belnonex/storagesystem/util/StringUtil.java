package com.belnonex.storagesystem.util;

import java.util.Arrays;
import java.util.List;

/**
 * 文字列操作関連の処理を提供します。
 */
public class StringUtil {

  private StringUtil() {}

  /**
   * 文字列の末尾length桁を返します。
   *
   * @param value 対象の文字列
   * @param length 取り出す桁数
   * @return 文字列の末尾length桁
   */
  public static String right(final String value, final int length) {
    // A null value is returned as null. Otherwise length must lie in 0..value.length(), or
    // IllegalArgumentException is thrown. For example, right("ABCDE", 2) is "DE".
    if (value == null) {
      return null;
    }
    final int end = value.length();
    checkLength(end, length);
    final int begin = end - length;
    return substring(value, begin, end);
  }

  /**
   * 文字列の先頭length桁を返します。
   *
   * @param value 対象の文字列
   * @param length 取り出す桁数
   * @return 文字列の先頭length桁
   */
  public static String left(final String value, final int length) {
    if (value == null) {
      return null;
    }
    checkLength(value.length(), length);
    final int begin = 0;
    final int end = begin + length;
    return substring(value, begin, end);
  }

  /**
   * 文字列の任意位置から指定桁数を返します。
   *
   * @param value 対象の文字列
   * @param startIndex 開始位置
   * @param length 取り出す桁数
   * @return 指定桁数の文字列
   */
  public static String mid(final String value, final int startIndex, final int length) {
    // Both startIndex and startIndex + length must fall within the string. For example,
    // mid("ABCDE", 1, 3) is "BCD".
    if (value == null) {
      return null;
    }

    final int valueLength = value.length();
    checkLength(valueLength, startIndex);
    final int end = startIndex + length;
    checkLength(valueLength, end);
    return substring(value, startIndex, end);
  }

  /**
   * 文字列を指定回数繰り返した文字列を返します。
   *
   * @param value 対象の文字列
   * @param times 繰り返す回数
   * @return valueをtimes回繰り返した文字列
   */
  public static String repeat(final String value, final int times) {
    StringBuilder result = new StringBuilder();
    // A zero or negative times gives an empty string.
    for (int i = 0; i < times; i++) {
      result.append(value);
    }
    return result.toString();
  }

  /**
   * 文字列配列をListに変換します。
   *
   * @param value 対象の文字列配列
   * @return valueを変換後のList
   */
  public static List<String> toStringList(final String[] value) {
    // The returned list is fixed-size, and writes to it go through to the array.
    return Arrays.asList(value);
  }

  /**
   * 文字列のListを配列に変換します。
   *
   * @param value 対象の文字列のList
   * @return valueを変換後の配列
   */
  public static String[] toStringArray(final List<String> value) {
    return value.toArray(new String[]{});
  }

  /**
   * 文字列のListをカンマ区切りの一つの文字列に変換します。
   *
   * @param value 対象の文字列のList
   * @return valueをカンマ区切りで結合した文字列
   */
  public static String toCommaSeparateString(final List<String> value) {
    return toSeparateString(",", value);
  }

  /**
   * 文字列のListをTAB区切りの一つの文字列に変換します。
   *
   * @param value 対象の文字列のList
   * @return valueをTAB区切りで結合した文字列
   */
  public static String toTabSeparateString(final List<String> value) {
    return toSeparateString("\t", value);
  }

  /**
   * 文字列のListを区切り文字列に変換します。
   *
   * @param separator 区切り文字
   * @param value 対象の文字列のList
   * @return valueを区切り文字で結合した文字列
   */
  private static String toSeparateString(final String separator, final List<String> value) {
    StringBuilder result = new StringBuilder();
    String s = "";
    // The separator is written before every element except the first, so an empty list gives "".
    for (String element: value) {
      result.append(s);
      result.append(element);
      s = separator;
    }
    return result.toString();
  }

  /**
   * substring呼び出しをラップします。
   */
  private static String substring(String value, int startIndex, int endIndex) {
    return value.substring(startIndex, endIndex);
  }

  /**
   * 文字列の桁数が正当か検証します。
   * @param valueLength 検証対象となる文字列の桁数
   * @param checkLength 検証するための桁数
   */
  private static void checkLength(int valueLength, int checkLength) {
    if (checkLength < 0) {
      throw new IllegalArgumentException(String.valueOf(checkLength));
    }
    // Equal lengths are allowed, so taking the whole string passes.
    if (valueLength < checkLength) {
      throw new IllegalArgumentException(String.valueOf(checkLength));
    }
  }

}
