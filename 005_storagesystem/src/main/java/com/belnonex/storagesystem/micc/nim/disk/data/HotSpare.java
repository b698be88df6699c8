/*
 * Keeps a list of PLU numbers and prints each one with its position.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * DISK ホットスペア情報
 */
public class HotSpare {

    private List<Integer> _list = new ArrayList<Integer>();

    public List<Integer> getPluNoList() {
        return _list;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setPluNoList(List<Integer> pluNoList) {
        this._list = pluNoList;
    }

    public void addPluNo(int value) {
        _list.add(value);
    }

    @Override
    public String toString() {
        ToStringBuilder buff = new ToStringBuilder();
        buff.appendStart("HotSpare");
        buff.append("PluCount", _list.size());
        int s = 0;
        // Labels each value by its index, so a list [3, 7] prints PluCount 2, PluNo[0] 3 and
        // PluNo[1] 7.
        for (int v : _list) {
            buff.append("PluNo[" + (s++) + "]", v);
        }
        buff.appendEnd();
        return buff.toString();
    }

}
