package com.belnonex.storagesystem.nim;

/**
 * 整数値の指定された位置のビットを ON/OFF にした値を生成します。
 * 
 */
public class BitBuilder {

	/**
	 * コンストラクタです。
	 */
	public BitBuilder() {
	}

	/**
	 * 指定されたビット位置の値のみを ON にした値を返します。
	 * 
	 * @param bit
	 *            ビット位置
	 * @return int 指定されたビット位置の値のみを ON にした値
	 */
	public int bitOn(int bit) {
		// Java uses only the low five bits of the shift count, so bit 32 acts as bit 0 and bit 31
		// gives the negative value 0x80000000.
		return 1 << bit;
	}

	/**
	 * 指定の値に対し、指定されたビット位置の値のみを ON にした値を返します。
	 * 
	 * @param value
	 *            ビットを ON にする値
	 * @param bit
	 *            ビット位置
	 * @return int 指定の値に対し、指定されたビット位置の値のみを ON にした値
	 */
	public int bitOn(int value, int bit) {
		// For example, value 5 with bit 1 gives 7.
		return value | 1 << bit;
	}

	/**
	 * 指定の値に対し、指定されたビット位置の値のみを ON にした値を返します。
	 * 
	 * @param value
	 *            ビットを ON にする値
	 * @param bits
	 *            ビット位置
	 * @return int 指定の値に対し、指定されたビット位置の値のみを ON にした値
	 */
	public int bitOn(int value, int... bits) {
		int ret = value;
		// With no bit positions given, value is returned unchanged.
		for (int bit : bits) {
			ret = bitOn(ret, bit);
		}
		return ret;
	}

	/**
	 * 指定の値に対し、指定されたビット位置の値のみを OFF にした値を返します。
	 * 
	 * @param value
	 *            ビットを OFF にする値
	 * @param bit
	 *            ビット位置
	 * @return int 指定の値に対し、指定されたビット位置の値のみを OFF にした値
	 */
	public int bitOff(int value, int bit) {
		// For example, value 7 with bit 1 gives 5. A bit that is already off stays off.
		return value & ~(1 << bit);
	}

	/**
	 * 指定の値に対し、指定されたビット位置の値のみを OFF にした値を返します。
	 * 
	 * @param value
	 *            ビットを OFF にする値
	 * @param bits
	 *            ビット位置
	 * @return int 指定の値に対し、指定されたビット位置の値のみを OFF にした値
	 */
	public int bitOff(int value, int... bits) {
		int ret = value;
		for (int bit : bits) {
			ret = bitOff(ret, bit);
		}
		return ret;
	}

}
