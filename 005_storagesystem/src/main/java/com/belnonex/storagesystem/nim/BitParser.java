package com.belnonex.storagesystem.nim;

/**
 * 整数値を指定された位置のビットの値を ON/OFF で判定する機能を持つクラスです。
 * 
 */
public class BitParser {
    /** 判定対象値 **/
    private int _value;

    /**
     * コンストラクタです。
     * 
     * @param value
     *            判定対象値
     */
    public BitParser(int value) {
        this._value = value;
    }

    /**
     * 指定されたビット位置が ON かどうかを判定します。
     * 
     * @param bit
     *            ビット位置
     * @return boolean ON の場合は true を返します。
     */
    public boolean isTrue(int bit) {
        // Bit 31 reports the sign bit. For example, value 5 gives true for bits 0 and 2.
        return (((this._value >> bit) & 1) == 1);
    }

}
