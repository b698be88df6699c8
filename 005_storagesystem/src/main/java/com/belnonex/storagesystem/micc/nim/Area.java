package com.belnonex.storagesystem.micc.nim;

import java.math.BigInteger;

/**
 * エリア（始点+サイズ）クラス
 */
public class Area {

    private BigInteger _start;
    private BigInteger _size;

    /**
     * 始点+サイズを指定するコンストラクタ
     * 
     * @param start LBA
     * @param size 長さ
     */
    public Area(BigInteger start, BigInteger size) {
        _start = start;
        _size = size;
    }

    /**
     * Areaのインスタンスを指定するコンストラクタ
     * 
     * @param area Areaのインスタンス
     */
    public Area(Area area) {
        // This copy shares the same BigInteger objects. BigInteger is immutable, and the setters
        // replace references, so later changes to one Area never show in the other.
        _start = area._start;
        _size = area._size;
    }

    /**
     * 
     * @param start the _start to set
     */
    public void setStart(BigInteger start) {
        this._start = start;
    }

    /**
     * @return the _start
     */
    public BigInteger getStart() {
        return _start;
    }

    /**
     * @param size the _size to set
     */
    public void setSize(BigInteger size) {
        this._size = size;
    }

    /**
     * @return the _size
     */
    public BigInteger getSize() {
        return _size;
    }

}
