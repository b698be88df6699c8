/*
 * Holds the PLU numbers making up a redundant LU in a 16-slot array plus a separate count; the
 * constructor fills unused slots with 0xffff.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.Arrays;

/**
 * リダンダントLU(DLU).
 * 
 * 
 */
public class DLU {

    /**
     * 構成PLU番号.
     */
    private int[] _pluNo = new int[0x10];

    /**
     * DLU数.
     */
    private int _size;
    
    /**
     * コンストラクタ
     */
    public DLU() {
        Arrays.fill(_pluNo, 0xffff);
        _size = 0;
    }
    
    /**
     * 構成PLU番号取得.
     * 
     * @return 構成PLU番号
     */
    public int[] getPluNo() {
        return _pluNo;
    }

    /**
     * DLUサイズ取得
     * 
     * @return DLU数
     */
    public int size() {
        return _size;
    }
    
    /**
     * 構成PLU番号設定.
     * 
     * @param pluNo 構成PLU番号
     */
    public void setPluNo(int[] pluNo) {
        // Adopts the caller's array itself, so later writes through either reference are shared.
        _pluNo = pluNo;
        _size = _pluNo.length;
    }

    /**
     * 構成PLU番号設定.(指定したサイズまで設定)
     * 
     * @param pluNo
     *            構成PLU番号
     * @param size
     *            DLU数
     */
    public void setPluNo(int[] pluNo, int size) {
        // Copies at most the current array length but still stores size, so size 20 into 16 slots
        // copies 16 and size() returns 20; a shorter pluNo throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < size && i < _pluNo.length; i++) {
            _pluNo[i] = pluNo[i];            
        }
        _size = size;
    }

    /**
     * 文字列表現
     * 
     * @return 文字列表現
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(getClass().getSimpleName());
        builder.append("PluNo", Arrays.toString(_pluNo));
        builder.appendEnd();
        return builder.toString();
    }
    
}
