package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

import java.math.BigInteger;

/**
 * Static conversions between LBA, byte, MB, GB and percentage values. The private constructor
 * blocks instantiation. All divisions truncate toward zero.
 */
public class ETLUtilities {
    /**
     * 2048 LBAs per MB means 512-byte blocks (1,048,576 / 512). 2,097,152 = 2048 × 1024 LBAs per
     * GB.
     */
    private static final BigInteger FACTOR_LBA_AND_GB = BigInteger.valueOf(2097152L);
    private static final BigInteger FACTOR_LBA_AND_MB = BigInteger.valueOf(2048L);
    private static final BigInteger FACTOR_MB = BigInteger.valueOf(1024L * 1024);
    private static final BigInteger ONE_HUNDRED = BigInteger.valueOf(100L);

    private ETLUtilities() {
        super();
    }

    /**
     * 指定の変換対象(MB)を変換し、結果をLBA単位で返します。
     * @param target
     * 変換対象(MB)
     * @return
     * 変換後の値(LBA単位)を返します。
     */
    public static BigInteger convMB2LBA(final BigInteger target) {
        return target.multiply(FACTOR_LBA_AND_MB);
    }

    /**
     * 指定の変換対象(GB)を変換し、結果をLBA単位で返します。
     * @param target
     * 変換対象(GB)
     * @return
     * 変換後の値(LBA単位)を返します。
     */
    public static BigInteger convGB2LBA(final BigInteger target) {
        return target.multiply(FACTOR_LBA_AND_GB);
    }

    /**
     * 指定の変換対象(LBA単位)を変換し、結果をGB単位で返します。
     * @param target
     * 変換対象(LBA単位)
     * @return
     * 変換後の値(GB)を返します。
     */
    public static BigInteger convLBA2GB(final BigInteger target) {
        // Truncates: 3,000,000 LBA gives 1 GB.
        return target.divide(FACTOR_LBA_AND_GB);
    }

    /**
     * 指定の変換対象(LBA単位)を変換し、結果をMB単位で返します。
     * @param target
     * 変換対象(LBA単位)
     * @return
     * 変換後の値(MB)を返します。
     */
    public static BigInteger convLBA2MB(final BigInteger target) {
        return target.divide(FACTOR_LBA_AND_MB);
    }

    /**
     * 指定の変換対象(byte)を変換し、結果をMB単位で返します。
     * @param target
     * 変換対象(byte)
     * @return
     * 変換後の値(MB)を返します。
     */
    public static BigInteger convByte2MB(final BigInteger target) {
        return target.divide(FACTOR_MB);
    }

    /**
     * 指定の値(byte)をMB単位のPositiveIntに変換します。
     * @param target
     * 容量(byte)を指定します。
     * @return
     * 変換後の値を返します。
     */
    public static PositiveInt convByte2MBForPositiveInt(final BigInteger target) {
        // intValue keeps only the low 32 bits, so a result above Integer.MAX_VALUE MB does not
        // come through unchanged.
        return PositiveInt.valueOf(convByte2MB(target).intValue());
    }

    /**
     * 指定の値(byte)をMB単位のSizeに変換します。
     * @param target
     * 容量(byte)を指定します。
     * @return
     * 変換後の値を返します。
     */
    public static Size convByte2MBForSize(final BigInteger target) {
        return new Size(convByte2MB(target).intValue());
    }

    /**
     * 指定の値に対するパーセンテージを返します。
     * 結果がPositiveIntとなります。
     * @param target
     * 対象となる値
     * @param max
     * 指定の値を100%とした際の最大容量
     * @return
     * 変換後のパーセンテージ(PositiveInt)を返します。
     */
    public static PositiveInt convPercentageAsPositiveInt(final BigInteger target, final BigInteger max) {
        return PositiveInt.valueOf(convPercentage(target, max).intValue());
    }

    /**
     * 指定の値の、最大値に対するパーセンテージ(切り捨て)を返します。
     */
    public static BigInteger convPercentage(final BigInteger target, final BigInteger max) {
        // Multiplying before dividing keeps precision: 1 of 3 gives 33 rather than 0. A zero max
        // throws ArithmeticException.
        return target.multiply(ONE_HUNDRED).divide(max);
    }

    /**
     * 引数で指定されたパーセンテージに対するMB単位の値を返します。
     * @param max
     * 100%とした際の最大容量(LBA単位)
     * @param percent
     * パーセンテージ
     * @return
     * 変換後の値(MB)
     */
    public static BigInteger convMegaBytesFromPercentage(final BigInteger max, final int percent) {
        // max is in LBA. 2,097,152 LBA (1 GB) at 50 percent gives 1,048,576 LBA, which is 512 MB.
        return convLBA2MB(convValueFromPercentage(max, percent));
    }

    /**
     * 引数で指定されたパーセンテージに対する値を返します。
     * @param max
     * 指定の値を100%とした際の最大容量
     * @param percent
     * パーセンテージ
     * @return
     * 変換後の値
     */
    public static BigInteger convValueFromPercentage(final BigInteger max, final int percent) {
        // Truncates: 199 at 50 percent gives 99.
        return max.multiply(BigInteger.valueOf(percent)).divide(ONE_HUNDRED);
    }
}
