/*
 * Collects LU registration entries in a list. Callers either append one entry at a time or replace
 * the whole list, and toString reports the entry count followed by the list.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * LU登録構造体.
 */
public class RegisterLU {

    /** ステータス値：LUN容量が制限値を越えている. */
    public static final int STATUS_EXCEEDED_LIMIT_OF_CAPACITY_FOR_BLU = 0x70;

    /**
     * Starts empty, so addRegisterLUInfo works without first calling setLuList.
     */
    private List<RegisterLUInfo> _luList = new ArrayList<RegisterLUInfo>();

    /**
     * LU登録リストを取得.
     * @return LU登録リスト
     */
    public List<RegisterLUInfo> getLuList() {
        // Returns the live list rather than a copy, so edits made through it change this object.
        return _luList;
    }

    /**
     * LU登録リストを設定.
     * @param luList LU登録リスト
     */
    public void setLuList(List<RegisterLUInfo> luList) {
        // Keeps the caller's list object itself, so later appends here also show up in the
        // caller's list.
        _luList = luList;
    }

    /**
     * LU登録Informationを追加.
     *
     * @param info LU登録Information
     */
    public void addRegisterLUInfo(RegisterLUInfo info) {
        _luList.add(info);
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("LuCount", _luList.size());
        sb.append("LuList", _luList);
        sb.appendEnd();
        return sb.toString();
    }
}
