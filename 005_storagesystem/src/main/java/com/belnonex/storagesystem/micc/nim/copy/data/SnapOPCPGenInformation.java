/*
 * Collects SnapOPC+ generation data: a mode value plus one SnapOPCPGenInfo per entry, kept in
 * insertion order. Entries are added one at a time and read back as the live list. toString writes
 * the mode, the entry count and then each entry in list order.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * SnapOPCPlusのGeneration情報保持クラス。
 * </p>
 */
public class SnapOPCPGenInformation {

    // SnapOPCPlus一覧
    private int _mode = 0;
    /**
     * Starts empty; addSnapOPCPlusGenerationInfo appends with no null or duplicate check.
     */
    private List<SnapOPCPGenInfo> _snapOPCPlusGenInfoList = new ArrayList<SnapOPCPGenInfo>();


    /**
     * Mode を取得します
     *
     * @return Mode
     */
    public int getMode() {
        return _mode;
    }

    /**
     * Mode を設定します
     *
     * @param mode Mode
     */
    public void setMode(int mode) {
        _mode = mode;
    }

    /**
     * Snap OPC＋世代情報配列を取得します
     *
     * @return Snap OPC＋世代配列
     */
    public List<SnapOPCPGenInfo> getSnapOPCPlusGenerationInfo() {
        // Returns the live list, so changes made by a caller are reflected in this object and in
        // its toString output.
        return _snapOPCPlusGenInfoList;
    }

    /**
     * Snap OPC＋世代情報リストに追加します
     *
     * @param snapOPCPlusInfo Snap OPC＋世代情報
     */
    public void addSnapOPCPlusGenerationInfo(SnapOPCPGenInfo snapOPCPlusInfo) {
        _snapOPCPlusGenInfoList.add(snapOPCPlusInfo);
    }

    /**
     * The count is written before the entries. With three entries, the output holds Mode,
     * SnapOPCPlusInfoCount 3, then the three entries in order.
     */
    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder();
        tsb.appendStart(this.getClass().getSimpleName());
        tsb.append("Mode", _mode);
        tsb.append("SnapOPCPlusInfoCount", _snapOPCPlusGenInfoList.size());
        for (SnapOPCPGenInfo info : _snapOPCPlusGenInfoList) {
            tsb.append(info);
        }
        tsb.appendEnd();
        return tsb.toString();
    }
}
