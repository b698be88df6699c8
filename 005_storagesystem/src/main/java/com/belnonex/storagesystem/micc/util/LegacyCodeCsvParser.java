package com.belnonex.storagesystem.micc.util;

/**
 * パーサーです。このパーサーは RFC 4180 に従っていません。
 * 下記の動作となります。
 * <ul>
 * <li> クォートの後、行末以外の文字を検知した場合、
 *      無視してその後のデータを読み取ります。</li>
 * </ul>
 */
public class LegacyCodeCsvParser {

    /** 文字配列 */
    private char[] chs;

    /** 引数の index を指す変数 */
    private int index = 0;

    /** buffer */
    private StringBuilder buf = new StringBuilder();

    /**
     * 初期化です。
     * @param line パース対象の line
     */
    public LegacyCodeCsvParser(String line) {
        // A null line throws NullPointerException. Parsing starts at index 0.
        chs = line.toCharArray();
    }

    /**
     * 文字位置が最後ではない場合、true を返します。
     * @return true : 文字位置が最後ではない場合 / false : 文字位置が最後の場合
     */
    public boolean isNotLast() {
        return index < chs.length;
    }

    /**
     * 次の index まで文字がある場合、true を返します。
     * @return true : 次の文字がある場合 / false : 次の文字がない場合
     */
    private boolean hasNext() {
        // This is true only when at least two characters follow index. For length 5, index 2 gives
        // true and index 3 gives false, even though chs[4] exists.
        return index < chs.length - 2;
    }

    /**
     * 次の文字がクォートの場合、true を返します。
     * @return true : 次の文字がクォートの場合 / false : 次の文字がクォートではない場合
     */
    private boolean isNextQuote() {
        return chs[index + 1] == '"';
    }

    /**
     * 文字がクォートの場合、true を返します。
     * @return true : 文字がクォートの場合 / false : 文字がクォートではない場合
     */
    public boolean isQuote() {
        // Callers must check isNotLast first, because an index past the end throws.
        return chs[index] == '"';
    }

    /**
     * 文字がカンマの場合、true を返します。
     * @return true : 文字がカンマの場合  / false : 文字がカンマではない場合
     */
    public boolean isComma() {
        return chs[index] == ',';
    }

    /**
     * 次の文字がクォートの場合、true を返します。
     * @return true : 次の文字がクォートの場合 / false : 次の文字がクォートではない場合
     */
    public boolean isQuoteChar() {
        // hasNext is checked first so isNextQuote never reads past the array. As a result, a quote
        // in the last position is never treated as the next quote.
        return hasNext() && isNextQuote();
    }

    /**
     * 現在の文字を buf に追加します。
     */
    public void pushChar() {
        buf.append(chs[index]);
    }

    /**
     * buf の内容を返し、buf を空にします。
     * @return buf に溜めた文字列
     */
    public String popValue() {
        String value = buf.toString();
        // A fresh builder is used so the next value starts empty.
        buf = new StringBuilder();
        return value;
    }

    // 次の index へ
    public void next() {
        index++;
    }
}
