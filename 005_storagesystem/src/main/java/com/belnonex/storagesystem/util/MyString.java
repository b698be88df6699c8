package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 出力用フォーマット整形用のクラスです。<br>
 * 特にC言語準拠のprintfフォーマットをベースとしています。<br>
 * C準拠のフォーマットは以下のとおり。<br>
 * %[#|0|+|-]([数値]d|[数値]s|[数値]x|[数値]X)<br>
 * #:0xをつける（x, Xの場合）<br>
 * 0:不足桁数を先頭に0埋め<br>
 * +:不足桁数分を先頭にスペース詰め<br>
 * -:不足桁数分を末尾にスペース詰め<br>
 * 指定なし:不足桁数分を左右に振り分けて詰め、1文字のみ不足の場合は先頭に詰める。<br>
 */
public class MyString {
    private final static String REG_FMT_FLG = "^(#?[0+-]?)?";
    /**
     * isFmtValid matches this against the whole string: one or more groups of %, an optional #, at
     * most one of 0+-, a width with no leading zero, one of d s x X, then text without %. "%-8s
     * name %#4x" matches. "%s" fails for lack of a width, and so does any text before the first %.
     */
    private final static String REG_FMT = "(%#?[0+-]?[1-9]+\\d*[dsxX]{1}\\s*[^%]*)+";
    private final static String REG_FMT_ACTION = "[dsxX]+";
    /**
     * フォーマットが正しいかチェックします。
     *
     * @param fmt フォーマット
     * @return 有効なフォーマットの場合、true
     * @throws ETLException フォーマットチェックに失敗したとき
     */
    public static boolean isFmtValid(String fmt) throws ETLException {
        String methodName = "isFmtValid";
        try {
            return fmt.matches(REG_FMT);
        }
        catch (Exception e) {
            throw new ETLException(9002, new Object[] {e,
                                   methodName});
        }
    }

    /**
     * フォーマットからフラグ（#0+-）を取得します。<br>
     * フラグがない場合は0を返します。
     *
     * @param fmt フォーマット
     * @return フォーマットに含まれるフラグ（#0+-）
     * @throws ETLException フォーマットチェックに失敗したとき
     */
    public static char getFlg(String fmt) throws ETLException {
        String methodName = "getFlg";
        try {
            char flg = 0;
            String tmp = null;
            if (fmt.charAt(0) == 0x25 /*'%'*/) {
                tmp = fmt.substring(1);
            } else {
                tmp = fmt;
            }
            // Only the first character after % is checked, so "#0" yields '#' and the 0 flag has
            // no effect. Returns the NUL char 0 when there is no flag.
            if ((tmp.substring(0, 1)).matches(REG_FMT_FLG)) {
                flg = tmp.charAt(0);
            }
            return flg;
        }
        catch (Exception e) {
            throw new ETLException(9002, new Object[] {e,
                                   methodName});
        }
    }

    /**
     * フォーマットから幅を取得します。<br>
     * 取得できない場合は1を返します。
     *
     * @param fmt フォーマット
     * @return フォーマットに含まれる幅(整数のみ）
     */
    public static int getWidth(String fmt) {
        int wl;
        try {
            String tmp = null;
            if (fmt.charAt(0) == '%') {
                tmp = fmt.substring(1);
            } else {
                tmp = fmt;
            }
            if ((tmp.substring(0, 1)).matches(REG_FMT_FLG)) {
                // Drops one flag character and the last character, then takes the text before the
                // first d, s, x or X as the width. E.g. "-8s" becomes "8" and gives 8. No width,
                // or any parse failure, gives 1.
                tmp = tmp.substring(1, tmp.length() -1);
            } else {
                tmp = tmp.substring(0, tmp.length() -1);
            }
            // アクション文字(dsxX)で区切った最初の文字列を幅として読み取る
            Pattern pt = Pattern.compile(REG_FMT_ACTION);
            wl = Integer.valueOf(pt.split(tmp)[0]);
        }
        catch (Exception e) {
            wl = 1;
        }
        return wl;
    }

    /**
     * フォーマットからアクション文字（dsxX）を取得します。
     *
     * @param fmt フォーマット
     * @return 取得した文字
     * @throws ETLException フォーマットチェックに失敗したとき
     */
    public static char getAction(String fmt) throws ETLException {
        String methodName = "getAction";
        try {
            int i;
            Pattern pt = Pattern.compile(REG_FMT_ACTION);
            String [] list = pt.split(fmt);
            // The first piece's length is the index of the first action letter. A format that
            // starts with one, e.g. "s", splits to an empty array, hence index 0. With no action
            // letter, charAt runs past the end and throws 9002.
            if (list.length == 0)
                i = 0;
            else
                i = list[0].length();
            return fmt.charAt(i);
        }
        catch (Exception e) {
            throw new ETLException(9002, new Object[] {e,
                                   methodName});
        }
    }

    /**
     * アクション文字の後に続く文字列を取得します。<br>
     * ない場合はnullを返します。
     *
     * @param fmt フォーマット
     * @return 取得した文字
     */
    public static String getStop(String fmt) throws ETLException {
        String methodName = "getStop";
        try {
            String rtn = null;
            Pattern pt = Pattern.compile(REG_FMT_ACTION);
            String [] list = pt.split(fmt, 2);
            // list[1] is all of the text after the first run of d, s, x or X. Empty text gives
            // null.
            if (list.length > 1 && list[1].length() > 0)
                rtn = list[1];
            return rtn;
         }
        catch (Exception e) {
            throw new ETLException(9002, new Object[] {e,
                                   methodName});
        }
    }

    /**
     * フォーマットを行い、値をセットします。
     *
     * @param fmt フォーマット
     * @param value セットする値
     * @return フォーマット文字列
     * @throws ETLException フォーマットチェックに失敗したとき
     */
    public static String Format(String fmt, ArrayList value) throws
        ETLException {
        String methodName = "Format";

        Pattern pt = Pattern.compile("[%]+");
        StringBuilder sb = new StringBuilder();
        // Runs of % split the format, so "%%" acts as a single separator. data[0] is the text
        // before the first %, and each later piece starts with flag, width and action. E.g.
        // "a%5d%-3s" gives {"a", "5d", "-3s"}. Only the padded values are returned: text after an
        // action letter (a table cell's "|" stop) is left out, as io.Table prints it itself.
        String [] data = pt.split(fmt);

        /* 先頭要素は最初の%より前の部分なので、フォーマット数は要素数-1となる。 */
        int numData = data.length - 1;
        //　フォーマットを一つずつ行う。
        try {
            // Each piece needs exactly one value. A mismatch throws 9032 before anything is
            // formatted.
            if (numData != value.size())
                throw new ETLException(9032,new Object[] {"Invalid Format.(format=["+fmt+"], Data Count=["+numData+"])",methodName});
            for (int i = 0; i < numData; i++) {
                StringBuilder sTemp = new StringBuilder();
                char flg = getFlg(data[i+1]);
                char act = getAction(data[i+1]);
                Object obj = value.get(i);
                String clsName = obj.getClass().getName();
                // For d, x and X the value must be a Long or an Integer; any other type or a null
                // fails and becomes 9002. Negative values print in two's complement for x, e.g. -1
                // gives ffffffff.
                if (act == 'd') {
                    //Integerと Long
                    if (clsName.compareTo("java.lang.Long") == 0)
                        sTemp.append(Long.toString((Long)obj));
                    else
                        sTemp.append(Integer.toString((Integer)obj));
                }
                if (act == 'x')
                    if (clsName.compareTo("java.lang.Long") == 0)
                        sTemp.append(Long.toHexString((Long)obj));
                    else
                        sTemp.append(Integer.toHexString((Integer)obj));
                if (act == 'X')
                    if (clsName.compareTo("java.lang.Long") == 0)
                        sTemp.append(Long.toHexString((Long)obj).toUpperCase());
                    else
                        sTemp.append(Integer.toHexString((Integer)obj).toUpperCase());
                if (act == 's')
                    sTemp.append((String) value.get(i));
                // The 0x prefix is added before padding, so it counts toward the width. E.g. %#6x
                // with 255: "0xff" leaves 2, and since # is not a padding flag the result is
                // centred to " 0xff ".
                if ((act == 'x' || act == 'X') && (flg == '#')) {
                    sTemp.insert(0,"0x");
                }
                //不足桁数
                int fill_digit = getWidth(data[i+1]) - sTemp.length();
                // A value wider than the width is kept whole, not truncated.
                if (fill_digit <= 0) {
                    sb.append(sTemp.toString());
                } else {
                    String fill_char = null;
                    //0埋め
                    if (flg == '0')
                        fill_char = "0";
                    else
                        fill_char = " ";
                    //0+だったらとにかく先詰め
                    if ((flg == '0') || (flg == '+')) {
                        int pos = (flg == '0' && act == 'd' && sTemp.charAt(0) == '-') ? 1 : 0;
                        while (--fill_digit >=0)
                            sTemp.insert(pos,fill_char);
                    }
                    //-だったらとにかく後詰め
                    if (flg == '-') {
                        while (--fill_digit >=0)
                            sTemp.append(fill_char);
                    }
                    //それ以外は2文字以上の不足なら中央揃え、1文字なら先頭に詰める。
                    if (!((flg == '+') || (flg == '-') || (flg == '0'))) {
                        if (fill_digit > 1) {
                            // Half of the fill, rounded down, goes in front and the rest goes
                            // behind, so an odd extra goes to the end. %5d with 42 leaves 3 and
                            // gives " 42  ".
                            int temp_digit = fill_digit / 2;
                            int margin1 = temp_digit;
                            while (--temp_digit >=0)
                                sTemp.insert(0,fill_char);
                            int margin2 = fill_digit - margin1;
                            while (--margin2 >=0)
                                sTemp.append(fill_char);
                        } else {
                            sTemp.insert(0,fill_char);
                        }
                    }
                    sb.append(sTemp.toString());
                }
            }
        } catch (ETLException etl) {
            // ETLException is rethrown as is, so 9032 and the helpers' 9002 are not wrapped again
            // by the catch below.
            throw etl;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[] {e,
                                   methodName});
        }

        return sb.toString();
    }

    /**
     * フォーマットを行い、値をセットします。
     *
     * @param fmt フォーマット
     * @param value セットする値(int)
     * @return フォーマット文字列
     * @throws ETLException フォーマットチェックに失敗したとき
     */
    public static String Format(String fmt, int value) throws
        ETLException {
        ArrayList list = new ArrayList();
        // value is boxed to Integer here and to Long in the long overload, matching the class-name
        // checks in Format.
        list.add(value);
        return Format(fmt,list);
    }

    /**
     * フォーマットを行い、値をセットします。
     *
     * @param fmt フォーマット
     * @param value セットする値(String)
     * @return フォーマット文字列
     * @throws ETLException フォーマットチェックに失敗したとき
     */
    public static String Format(String fmt, String value) throws
        ETLException {
        ArrayList list = new ArrayList();
        list.add(value);
        return Format(fmt,list);
    }

    /**
     * フォーマットを行い、値をセットします。
     *
     * @param fmt フォーマット
     * @param value セットする値(long)
     * @return フォーマット文字列
     * @throws ETLException フォーマットチェックに失敗したとき
     */
    public static String Format(String fmt, long value) throws
        ETLException {
        ArrayList list = new ArrayList();
        list.add(value);
        return Format(fmt,list);
    }
}
