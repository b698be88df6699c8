/*
 * Describes one path group by LCU id and unit type, and keeps its RFCFPathInfoDetail rows in
 * insertion order. RFCFPathInfo collects these groups.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import java.util.ArrayList;
import java.util.List;

/**
 * REC Path Information対応 REC Pathのパスグループ情報
 *
 */
public class RFCFPathInformation {

    private int _lcuId;
    private int _unitType;
    private List<RFCFPathInfoDetail> _pathInfoList = new ArrayList<RFCFPathInfoDetail>();

    public int getLcuId() {
        return _lcuId;
    }

    public void setLcuId(int lcuId) {
        this._lcuId = lcuId;
    }

    public int getUnitType() {
        return _unitType;
    }

    public void setUnitType(int unitType) {
        this._unitType = unitType;
    }

    /**
     * Returns the live list, so a caller that adds or removes items changes this group.
     */
    public List<RFCFPathInfoDetail> getPathInfoList() {
        return _pathInfoList;
    }

    public void addPathInfo(RFCFPathInfoDetail pathInfo) {
        this._pathInfoList.add(pathInfo);
    }
}
