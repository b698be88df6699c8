/*
 * Pairs a part parameter item ID with that part's status record.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
* 筐体部品ステータスの情報のクラスです。
	item_id	筐体部品パラメータID	10進数
	partsStatus	筐体部品ステータス	−
*/
public class TPartsStatus {
    private int _partsItemId;

    private TStatus _partsStatus;

    /**
     * Starts with an empty TStatus so getPartsStatus returns an object callers can fill in place
     * until setPartsStatus replaces it.
     */
    public TPartsStatus() {
        _partsStatus = new TStatus();
    }

    public int getPartsItemId() {
        return _partsItemId;
    }

    public void setPartsItemId(int itemId) {
        _partsItemId = itemId;
    }

    public TStatus getPartsStatus() {
        return _partsStatus;
    }

    public void setPartsStatus(TStatus status) {
        _partsStatus = status;
    }
}
