/*
 * Holds one item's raw and rounded status plus eight per-port raw status values, which are read
 * and written by index into an array sized once in the constructor.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
* FRT/BRTの情報のクラスです。
* ≪MSH→MiCC≫示す搭載FRTIDで搭載FRTが存在した場合に括弧の内容が出力されます。
	item_id	一般帯域パラメータID	10進数
	FRT	FRT	−
		rawStatus	ステータス種別	10進数
		roundStatus	丸め込みステータス種別	10進数
	BRT	BRT	−
		brtPortStatus	各ポートステータス種別	10進数：<区切り>(8回繰り返し)
*/
public class TRTStatus {
    private int _frtItemId;

    private int _frtRawStatus;

    private int _frtRoundStatus;

    private int _brtPortRawStatus[];

    /**
     * The array has eight slots, all 0 until set; an index outside 0 to 7 in the indexed getter or
     * setter throws ArrayIndexOutOfBoundsException.
     */
    public TRTStatus() {
        _brtPortRawStatus = new int[8];
    }

    public int getFrtItemId() {
        return _frtItemId;
    }

    public void setFrtItemId(int itemId) {
        _frtItemId = itemId;
    }

    public int getFrtRawStatus() {
        return _frtRawStatus;
    }

    public void setFrtRawStatus(int status) {
        _frtRawStatus = status;
    }

    public int getFrtRoundStatus() {
        return _frtRoundStatus;
    }

    public void setFrtRoundStatus(int status) {
        _frtRoundStatus = status;
    }

    /**
     * Returns the array itself, so writes through it change this object.
     */
    public int[] getBrtPortRawStatus() {
        return _brtPortRawStatus;
    }

    public int getBrtPortRawStatus(int index) {
        return _brtPortRawStatus[index];
    }

    public void setBrtPortRawStatus(int index, int status) {
        _brtPortRawStatus[index] = status;
    }
}
