/*
 * Pairs a session id with the ExtentInfo entries that make up that session's copy area; entries
 * are added one at a time and printed after their count.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class CopySessionExtentInfo {
    /** セッションID */
    private int _sessionID = 0;

    /** パーティション情報リスト */
    private List<ExtentInfo> _extentInfoList = new ArrayList<ExtentInfo>();

    public int getSessionID() {
        return _sessionID;
    }

    public void setSessionID(int sessionID) {
        _sessionID = sessionID;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<ExtentInfo> getExtentInfo() {
        return _extentInfoList;
    }

    public void addExtentInfo(ExtentInfo extentInfo) {
        _extentInfoList.add(extentInfo);
    }

    @Override
    public String toString() {
        ToStringBuilder ts = new ToStringBuilder();
        ts.appendStart(getClass().getSimpleName());
        ts.append("SessionID", _sessionID);
        // ExtentCount comes from the list size, so it always matches the number of entries printed
        // after it.
        ts.append("ExtentCount", _extentInfoList.size());
        for (ExtentInfo extentInfo : _extentInfoList) {
            ts.append(extentInfo);
        }
        ts.appendEnd();

        return ts.toString();
    }
}
