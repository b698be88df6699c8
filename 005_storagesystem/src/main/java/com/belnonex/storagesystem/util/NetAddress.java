/*
 * Holds an IPv4-style address as a single int and turns it back into dotted text. Byte arrays
 * enter through the public constructor, which runs them through convertBytesToInt before the
 * protected int constructor stores the value, and the value never changes afterwards. toString,
 * toDisplayString and toStringEx each split the int back into four bytes, with toStringEx handing
 * nonzero values to toString. Each public method except the two accessors writes entrance and exit
 * trace logs.
 */
package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

/**
 * NetAddressクラス
 */
public class NetAddress
{
    /**
     * IPアドレス長
     */
    private static final int VALID_BYTE_COUNT = 4;

    /**
     * IPアドレス
     */
    private final int address;
    
    /**
     * アドレスが0の場合の表示文字列
     */
    private static final String DISPLAY_EMPTY_ADDRESS = "*";

    /**
     * byte[]をビッグエンディアンとしてintに変換して返します。<br>
     * 配列のサイズが4以外の場合はトレースログを出力し、そのまま変換を行います。
     * @param addresses IPアドレスのbyte[]配列
     * @return ビッグエンディアン配列をintに変換した値
     * @throws ETLException 変換処理で例外が発生した場合
     */
    public static final int convertBytesToInt(byte [] addresses)
        throws ETLException
    {
        String method = "convertBytesToInt";
        TraceTool.addMethodEntranceLog(NetAddress.class,
                                       method,
                                       new Object[]{addresses},
                                       TraceTool.TRACE_LEVEL_COMMON);
        
        // A length other than four is only recorded in the trace log, not rejected, and conversion
        // still uses the full array length.
        if(addresses.length != VALID_BYTE_COUNT)
        {
            String message = "Address should be " + VALID_BYTE_COUNT + " bytes. " +
                             addresses.length + " bytes data was detected.";
            TraceTool.addTraceLog(NetAddress.class, method, message, TraceTool.TRACE_LEVEL_COMMON);
        }
        
        // Bytes are read most significant first, so {192, 168, 0, 1} (the signed bytes {-64, -88,
        // 0, 1}) yields 0xC0A80001.
        int result = Endian.convertBigEndianToInt(addresses, 0, addresses.length);
        TraceTool.addMethodExitLog(NetAddress.class,
                                   method,
                                   new Object[]{new Integer(result)},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }

    /**
     * 本クラスが保持するビットアドレスを返します。<br>
     * 本メソッドは、クラスオブジェクト生成時に設定された単数のアドレス値を返します。
     * @return クラスオブジェクトが保持する単数のアドレス値
     */
     public int getBitAddress()
     {
         return address;
     }

    /**
     * 指定された引数と同一のビットアドレスを保持しているかどうか判定します。
     * @param address 判定対象となるIPアドレス
     * @return addressと同一のIPアドレスを保持している場合true、それ以外はfalse
     */
     public boolean isSameAddress(NetAddress address)
     {
         // Only the stored ints are compared; a null argument throws NullPointerException.
         return this.getBitAddress() == address.getBitAddress();
     }

    /**
     * IPアドレスを構成する各バイトデータの間を「.」で区切った文字列を返します。
     * @return IPアドレスを文字列化した値
     */
    public String toString()
    {
        String method = "toString";
        TraceTool.addMethodEntranceLog(NetAddress.class,
                                       method,
                                       null,
                                       TraceTool.TRACE_LEVEL_COMMON);
        StringBuffer sb = new StringBuffer();
        // The int is always split into four bytes, so the result always has four dot-separated
        // parts.
        byte [] byteData = Endian.convertIntToBigEndian(getBitAddress(), VALID_BYTE_COUNT);
        for(int loop = 0; loop < byteData.length; ++loop)
        {
            // Masking undoes sign extension, so the byte -64 prints as 192 rather than -64.
            int dat = (int)byteData[loop] & 0xFF;
            // The dot goes before every part except the first, so there is no leading or trailing
            // separator.
            if(loop != 0)
            {
                sb.append(".");
            }
            sb.append(dat);
        }
        
        TraceTool.addMethodExitLog(NetAddress.class,
                                   method,
                                   new Object[]{sb.toString()},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return sb.toString();
    }

    /**
     * IPアドレスを構成する各バイトデータの間を「.」で区切り、それぞれのデータを半角スペースで
     * 3文字に右詰めした文字列を返します。（画面表示用）
     * @return IPアドレスを文字列化した値
     */
    public String toDisplayString()
    {
        String method = "toDisplayString";
        TraceTool.addMethodEntranceLog(NetAddress.class,
                                       method,
                                       null,
                                       TraceTool.TRACE_LEVEL_COMMON);
        StringBuffer sb = new StringBuffer();
        // Same four-byte split as toString; only the padding of each part differs.
        byte [] byteData = Endian.convertIntToBigEndian(getBitAddress(), VALID_BYTE_COUNT);
        for(int loop = 0; loop < byteData.length; ++loop)
        {
            int dat = (int)byteData[loop] & 0xFF;
            if(loop != 0)
            {
                sb.append(".");
            }
            String strVal = Integer.toString(dat);
            // Three spaces are prepended, and then as many leading characters are dropped as the
            // number has digits, which right-aligns it in three columns: "7" becomes "  7" and
            // "192" stays "192". Masked values are 0 to 255, so each part is exactly three
            // characters, e.g. "  1.  2. 10.192".
            sb.append(("   " + strVal).substring(strVal.length()));
        }
        
        TraceTool.addMethodExitLog(NetAddress.class,
                                   method,
                                   new Object[]{sb.toString()},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return sb.toString();
    }

    /**
     * アドレスが0の場合は「*」を、それ以外の場合はtoString()の結果を返します。
     * @return IPアドレスを文字列化した値
     */
    public String toStringEx()
    {
        String method = "toStringEx";
        TraceTool.addMethodEntranceLog(NetAddress.class,
                                       method,
                                       null,
                                       TraceTool.TRACE_LEVEL_COMMON);
        
        String result;
        if(address == 0)
        {
            result = DISPLAY_EMPTY_ADDRESS;
        }
        else
        {
            result = toString();
        }
        TraceTool.addMethodExitLog(NetAddress.class,
                                   method,
                                   new Object[]{result},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }

    /**
     * Constructor
     * @param address ビットアドレス
     */
    protected NetAddress(int address)
    {
        this.address = address;
    }
    
    /**
     * Constructor
     * @param dat IPアドレスのbyte[]配列
     * @throws ETLException 変換処理で例外が発生した場合
     */
    public NetAddress(byte [] dat)
        throws ETLException
    {
        // Routing through convertBytesToInt applies the length trace and the big-endian conversion
        // before the value is stored.
        this(convertBytesToInt(dat));
    }
}
