/*
 * Validates an encrypted special-specification string and tests whether it enables a given
 * function bit. decodeString restores the stripped Base64 padding, Base64-decodes the text and
 * decrypts it with Blowfish using the class key; encodeString does the reverse and removes the '='
 * padding. isSpecialFunction decrypts its input, then requires at least 10 characters, a
 * 7-character identifier of "ETL" plus four digits, and a function field that is either "ALL" or
 * four hex digits. It returns true for ALL, or when the hex value shares a bit with functionBit.
 * Each format failure throws 1035, and any decryption failure throws 1028.
 */
package com.belnonex.storagesystem.common;

import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Base64Code;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SpecialSpecification implements InnerCodeDefines{
    
    //識別文字桁（7桁）
    private static final int ID_PORTION_START_INDEX = 0;
    /**
     * The identifier occupies indexes 0 to 6, and the function field starts at index 7.
     */
    private static final int ID_PORTION_END_INDEX = 7;
    
    //機能選択文字桁（4桁または"ALL"）
    private static final int FUNCTION_PORTION_START_INDEX = ID_PORTION_END_INDEX;
    /**
     * The function field ends before index 11, giving four characters.
     */
    private static final int FUNCTION_PORTION_END_INDEX = FUNCTION_PORTION_START_INDEX + 4;
    
    /**
     * These indexes take the whole four-character function field as the hex number.
     */
    private static final int BIT_START_INDEX = 0;
    private static final int BIT_END_INDEX = 4;
    
    //特定の文字列
    private static final String FUNCTION_ALL = "ALL";
    
    private static final String KEY = "PLACEHOLDER_KEY";
    
    //暗号化と復号化のトランスフォーメーション
    private static final String ALGORITHM = "Blowfish";
    
    //機能選択文字列の文字から変換されたbit値の進数の関係の為
    private static final int RADIX = 16; 
    
    /**
     * 10 is 7 plus 3, the shortest string that can still hold "ALL".
     */
    private static final int ID_MIN_LENGTH = 10;
    
    /**
     * 特殊機能が有効かチェックする。
     * 
     * @param specialSpec 特殊規格文字列
     * @param functionBit 機能を特定するbit値
     * @return true=有効、false=無効
     * @throws ETLException
     */
    public static boolean isSpecialFunction(String specialSpec, int functionBit)
                                           throws ETLException {
        final String METHOD_NAME = "isSpecialFunction";
        TraceTool.addMethodEntranceLog(SpecialSpecification.class, METHOD_NAME,
                                       new Object[] { specialSpec, new Integer(functionBit) },
                                       TraceTool.TRACE_LEVEL_COMMON);
        
        //復号化
        String decodedString = decodeString(specialSpec);
        
        // For example, "ETL0001AB" (9 characters) is rejected here, before any pattern check.
        if (decodedString.length() < ID_MIN_LENGTH) {
            //10桁未満の場合はNG
            throw new ETLException(1035, null);
        }
        
        //識別文字目で文字列を抽出
        String idPortion = decodedString.substring(ID_PORTION_START_INDEX, ID_PORTION_END_INDEX);
        // Requires exactly "ETL" followed by four decimal digits in the first seven characters.
        Pattern pattern = Pattern.compile("ETL[0-9]{4}"); //識別文字 A=0～9
        Matcher matcher = pattern.matcher(idPortion);
        if (matcher.matches() == false) {
            //識別文字がNG
            throw new ETLException(1035, null);
        }
        
        //機能選択桁の範囲の文字列を抽出
        int substringEndIndex = decodedString.length();
        // With exactly 10 characters the field is only three long, so "ALL" can match only when
        // the decoded string is exactly 10 characters. From 11 characters on, the field must be
        // four hex digits.
        if (substringEndIndex > FUNCTION_PORTION_END_INDEX) {
            //機能選択桁の終わりより長い場合は機能選択桁の終わりの位置で文字列を区切る
            substringEndIndex = FUNCTION_PORTION_END_INDEX;
        }
        String functionPortion = decodedString.substring(FUNCTION_PORTION_START_INDEX, substringEndIndex);
        // For example, "ETL0001ALLX" yields "ALLX", which matches neither alternative and throws
        // 1035.
        pattern = Pattern.compile(FUNCTION_ALL + "|[a-fA-F0-9]{4}");
        matcher = pattern.matcher(functionPortion);
        if (matcher.matches() == false) {
            //機能選択桁がNG
            throw new ETLException(1035, null);
        }
    
        //特殊機能情報の有効・無効のチェック
        boolean specFlag = false;
        // "ALL" enables every functionBit, including 0.
        if (functionPortion.equals(FUNCTION_ALL)) {
            //機能選択桁の文字が「ALL」の場合、指定されたbit値と一致する機能は全て有効
            specFlag = true;
        } else {
            //機能選択桁の文字列からbit値を計算する
            int i = Integer.parseInt(functionPortion.substring(BIT_START_INDEX, BIT_END_INDEX), RADIX);
            // For example, field "0005" gives 5: functionBit 4 yields 5 & 4 = 4, so true, while
            // functionBit 2 yields 0, so false.
            if ((i & functionBit) > 0) {
                specFlag = true;
            }
        }
        
        TraceTool.addMethodExitLog( SpecialSpecification.class, METHOD_NAME, new Object[]{specFlag}, TraceTool.TRACE_LEVEL_COMMON );
        return specFlag;
    }
    
    /**
     * 文字列を暗号化する。
     * 
     * <p>アルゴリズムはBlowfishを使用する。</p> 
     * <p>暗号化のキーはETLの決まったものを使う。</p>
     * @param source 元の文字列
     * @return 暗号化された文字列
     * @throws ETLException
     */
    public static String encodeString(String source) throws ETLException {
        final String METHOD_NAME = "encodeString";
        TraceTool.addMethodEntranceLog(SpecialSpecification.class, METHOD_NAME,
                                       new Object[]{"********"}, TraceTool.TRACE_LEVEL_COMMON);
    
        SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), ALGORITHM);
        Cipher cipher = null;
        String encodedString = null;
        try {
            cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // getBytes with no charset uses the platform default, so both sides must share that
            // default for a round trip to reproduce the same text.
            byte[] result = cipher.doFinal(source.getBytes());
            // The '=' characters removed next are restored by decodeString before it decodes.
            char[] encodedChars = Base64Code.encode(result);
            //Base64のパディング文字"="を取り除く
            encodedString = new String(encodedChars).replaceAll("=", "");
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, METHOD_NAME});
        }
        
        TraceTool.addMethodExitLog(SpecialSpecification.class, METHOD_NAME, new Object[]{"********"}, TraceTool.TRACE_LEVEL_COMMON);
        return encodedString;
    }
    
    /**
     * 暗号化された文字列を復号化する。
     * 
     * <p>アルゴリズムはBlowfishを使用する。</p> 
     * <p>暗号化のキーはETLの決まったものを使う。</p>
     * @param encodedString 暗号化された文字列
     * @return 元の文字列
     * @throws ETLException
     */
    public static String decodeString(String encodedString) throws ETLException {
        final String METHOD_NAME = "decodeString";
        TraceTool.addMethodEntranceLog(SpecialSpecification.class, METHOD_NAME,
                                       new Object[]{"********"}, TraceTool.TRACE_LEVEL_COMMON);
        
        SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), ALGORITHM);
        Cipher cipher = null;
        String decodedString = null;
        try {
            cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, key);
            String fixedString = encodedString;
            //Base64の文字数が4の倍数になるよう、末尾に"="を補う
            int paddingLength = encodedString.length() % 4;
            if (paddingLength > 0) {
                StringBuffer stb = new StringBuffer(encodedString);
                for (int i = 0; i < (4 - paddingLength); i++) {
                    stb.append("=");
                }
                fixedString = stb.toString();
            }
            // Decryption and Base64 failures both end in the catch below.
            byte[] decodedBytes = cipher.doFinal(Base64Code.decode(fixedString.toCharArray()));
            decodedString = new String(decodedBytes);
            
        } catch (Exception e) {
            // Every failure, including null input, becomes 1028 with no cause attached.
            throw new ETLException(1028, null);
        }
        
        TraceTool.addMethodExitLog(SpecialSpecification.class, METHOD_NAME, new Object[]{"********"}, TraceTool.TRACE_LEVEL_COMMON);
        return decodedString;
    }
}
