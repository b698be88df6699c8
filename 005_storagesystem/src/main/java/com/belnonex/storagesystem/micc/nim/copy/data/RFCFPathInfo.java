/*
 * Groups RFCF path data in two lists: path group entries (RFCFPathInformation) and connection map
 * entries (RFCFConnectionMapInformation). Both lists are created empty, grow only through the add
 * methods, and keep insertion order. The getters return the live lists, so edits made by a caller
 * change this object.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import java.util.ArrayList;
import java.util.List;

/**
 * REC Path Information対応 REC Pathのパスグループ情報
 *
 */
public class RFCFPathInfo {

    private List<RFCFPathInformation> _rfcfPathInfoList = new ArrayList<RFCFPathInformation>();
    private List<RFCFConnectionMapInformation> _rfcfConnectionMapInfoList = new ArrayList<RFCFConnectionMapInformation>();

    public List<RFCFPathInformation> getRfcfPathInfoList() {
        return _rfcfPathInfoList;
    }

    /**
     * Appends with no duplicate or null check, so the same entry can appear twice.
     */
    public void addRfcfPathInfo(RFCFPathInformation rfcfPathInfo) {
        this._rfcfPathInfoList.add(rfcfPathInfo);
    }

    public List<RFCFConnectionMapInformation> getRfcfConnectionMapInfoList() {
        return _rfcfConnectionMapInfoList;
    }

    public void addRfcfConnectionMapInfo(RFCFConnectionMapInformation rfcfConnectionMapInfo) {
        this._rfcfConnectionMapInfoList.add(rfcfConnectionMapInfo);
    }
}
