package com.belnonex.storagesystem.nim;

import java.util.ArrayList;
import java.util.List;

/**
 * Complete-Status を保持するクラスです。
 * 
 */
public class AcceptableStatus {

    /**
     * Status 0 is always accepted. The constructor adds it and nothing ever removes it.
     */
    private List<Integer> _list = new ArrayList<>();

    /**
     * コンストラクタ
     */
    public AcceptableStatus() {
        _list.add(0);
    }

    /**
     * Complete-Status を追加します。
     * 
     * @param status
     */
    public void add(int status) {
        add(Integer.valueOf(status));
    }

    /**
     * Complete-Status を追加します。
     * 
     * @param status
     */
    public void add(Integer status) {
        Assertion.nonNull(status, "status must be non-null.");

        // Duplicates are ignored, so each status appears at most once in the list.
        if (_list.contains(status)) {
            return;
        }

        _list.add(status);
    }

    /**
     * status が Complete-Status にあるかどうかを検証します。
     * 
     * @param status
     * @return boolean 正常の場合は true を返却します。
     */
    public boolean accept(int status) {
        for (Integer i : _list) {
            if (status == i.intValue()) {
                return true;
            }
        }
        return false;
    }
}
