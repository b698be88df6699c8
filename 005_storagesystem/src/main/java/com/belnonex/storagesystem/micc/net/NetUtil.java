package com.belnonex.storagesystem.micc.net;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * ネットワークに関する、共通ユーティリティクラス
 */
public final class NetUtil {

    /**
     * ０アドレスオブジェクト（０．０．０．０）
     */
    public static InetAddress ZERO_ADDRESS;

    /**
     * 全ビット１アドレスオブジェクト（２５５．２５５．２５５．２５５）
     */
    public static InetAddress ALL_BITS_ONE_ADDRESS;

    static {
        // Both constants are built once, at class load, through getAddress(byte[]), so each
        // carries its literal text as host name.
        ZERO_ADDRESS = getZeroAddress();
        ALL_BITS_ONE_ADDRESS = getAllBitsOneAddress();
    }

    /**
     * モジュールクラスをインスタンス化することを禁止するコンストラクタ
     */
    private NetUtil() {
    }

    /**
     * アドレスを生成する
     * 
     * @param addr アドレスの数値を格納した配列
     * @return InetAddressオブジェクト
     * @exception IllegalArgumentException 配列サイズが４か１６でない場合
     *            {@code NullPointerException} addr が null の場合
     */
    public static InetAddress getAddress(byte[] addr) {
        // Only 4 bytes (IPv4) or 16 bytes (IPv6) are accepted. A null array throws
        // NullPointerException here, before anything else runs.
        if (addr.length != 4 && addr.length != 16) {
            throw new IllegalArgumentException("illegal array size:" + addr.length);
        }
        InetAddress address = null;
        try {
            // getByAddress fails only on a bad length, which the check above rules out. If it ever
            // failed, null would be returned.
            address = InetAddress.getByAddress(addr);
            address = InetAddress.getByAddress(address.getHostAddress(), addr);
        } catch (UnknownHostException e) {
            // 一応処理を継続する
        }
        return address;
    }

    /**
     * ０アドレス（０．０．０．０）を取得する。<br>
     * IPv4のみ対応。
     * 
     * @return ０アドレス（０．０．０．０）
     */
    public static InetAddress getZeroAddress() {
        byte[] array = new byte[4];
        return getAddress(array);
    }

    /**
     * ０アドレス（０．０．０．０）を取得する。<br>
     * 
     * @return ０アドレス（０．０．０．０）
     */
    public static InetAddress getZeroAddressV4() {
        byte[] array = new byte[4];
        return getAddress(array);
    }

    /**
     * ０アドレス（::）を取得する。<br>
     * 
     * @return ０アドレス（::）
     */
    public static InetAddress getZeroAddressV6() {
        byte[] array = new byte[16];
        return getAddress(array);
    }

    /**
     * 全ビット１アドレス（２５５．２５５．２５５．２５５）を取得する。
     * 
     * @return 全ビット１アドレス（２５５．２５５．２５５．２５５）
     */
    public static InetAddress getAllBitsOneAddress() {
        byte[] array = new byte[4];
        // (byte) 255 is -1, so every bit of all four bytes is set.
        Arrays.fill(array, (byte) 255);
        return getAddress(array);
    }

    /**
     * Localホストのアドレスを取得する。
     * 
     * @return Localホストアドレス オブジェクト
     */
    public static InetAddress getLocalAddress() {
        try {
            return InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            return getLoopback();
        }
    }

    /**
     * 127.0.0.1 を持つアドレスオブジェクトを取得する<br>
     * 
     * @return InetAddress オブジェクト
     */
    private static InetAddress getLoopback() {
        byte[] array = new byte[] {
                (byte) 127, (byte) 0, (byte) 0, (byte) 1
        };
        return getAddress(array);
    }

    /**
     * IPv4のInetAddressオブジェクトをbyte配列に変換する。<br>
     * IPv6アドレスを変換した場合は、IPv4アドレスに変換されないので、注意すること。
     * 
     * @param addr InetAddressオブジェクト
     * @return byte配列
     */
    public static byte[] toBytesV4(InetAddress addr) {
        byte[] array = null;
        if (addr == null) {
            // Null gives four zero bytes. A non-null IPv6 address still yields 16 bytes, so
            // callers cannot rely on the length being 4.
            array = new byte[4];
        } else {
            array = addr.getAddress();
        }
        return array;
    }

    /**
     * IPv6のInetAddressオブジェクトをbyte配列に変換する。<br>
     * IPv4アドレスを変換した場合は、IPv6アドレスに変換されないので、注意すること。
     * 
     * @param addr InetAddressオブジェクト
     * @return byte配列
     */
    public static byte[] toBytesV6(InetAddress addr) {
        byte[] array = null;
        if (addr == null) {
            // Null gives sixteen zero bytes. A non-null IPv4 address still yields only 4 bytes.
            array = new byte[16];
        } else {
            array = addr.getAddress();
        }
        return array;
    }

    /**
     * ホスト名のアドレスを取得する。
     * 
     * @param host ホスト名、又はIPアドレス文字列
     * @return InetAddressオブジェクト
     * @throws UnknownHostException ホストが解決できない場合
     */
    public static InetAddress getAddress(String host) throws UnknownHostException {
        InetAddress result = InetAddress.getByName(host);
        if (result instanceof Inet6Address) {
            Inet6Address inet6Address = (Inet6Address) result;
            // The resolved bytes are kept, but the caller's string becomes the host name. For IPv6
            // the scoped interface, or else the numeric scope id, is carried over so link-local
            // scope survives.
            if (inet6Address.getScopedInterface() == null && inet6Address.getScopeId() != 0) {
                return Inet6Address.getByAddress(host, inet6Address.getAddress(),
                        inet6Address.getScopeId());
            }
            return Inet6Address.getByAddress(host, inet6Address.getAddress(),
                    inet6Address.getScopedInterface());
        }
        return InetAddress.getByAddress(host, result.getAddress());
    }

    /**
     * アドレスを返す
     * 
     * @param array シーケンスの値として渡された、IPアドレスを表す整数（０〜２５５までを表す値）
     * @return InetAddress オブジェクト
     * @exception NullPointerException array が null の場合
     */
    public static InetAddress getAddress(int... array) {
        byte[] bytes = new byte[array.length];
        int i = 0;
        for (int b : array) {
            // Each int keeps only its low 8 bits: 255 becomes (byte) -1 and 256 becomes 0. Exactly
            // 4 or 16 values must be given.
            bytes[i++] = (byte) b;
        }
        return getAddress(bytes);
    }

    /**
     * instanceof is false for null, so null counts as neither IPv4 nor IPv6.
     */
    public static boolean isIPv4(InetAddress addr) {
        return addr instanceof Inet4Address;
    }

    public static boolean isIPv6(InetAddress addr) {
        return addr instanceof Inet6Address;
    }
}
