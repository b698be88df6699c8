/*
 * Collects the remote path data of one box under its box id: RA path entries, remote path tables
 * and REC map tables. Each list starts empty, grows only through its add method and keeps
 * insertion order. The getters return the live lists. toString reports the box id and the size of
 * each list, not the list contents.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote path情報
 *
 */
public class RemotePathInfo {

    private String _boxId;
    /**
     * The three lists have independent sizes; no code here keeps them matched one to one.
     */
    private List<RAPathInfo> _raInfoList = new ArrayList<RAPathInfo>();
    private List<RemotePathTable> _remotePathTableList = new ArrayList<RemotePathTable>();
    private List<RECMapTable> _mapTableList = new ArrayList<RECMapTable>();

    public String getBoxId() {
        return _boxId;
    }

    public void setBoxId(String boxId) {
        this._boxId = boxId;
    }

    public List<RAPathInfo> getRaInfoList() {
        return _raInfoList;
    }

    public void addRaInfo(RAPathInfo raInfo) {
        this._raInfoList.add(raInfo);
    }

    public List<RemotePathTable> getRemotePathTableList() {
        return _remotePathTableList;
    }

    public void addRemotePathTable(RemotePathTable remotePathTable) {
        this._remotePathTableList.add(remotePathTable);
    }

    public List<RECMapTable> getMapTableList() {
        return _mapTableList;
    }

    public void addMapTable(RECMapTable recMapTable) {
        this._mapTableList.add(recMapTable);
    }

    /**
     * Only counts are written, so an empty table and a filled one look the same apart from the
     * count; _boxId is passed on even while it is still null.
     */
    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder();
        tsb.appendStart(this.getClass().getSimpleName());
        tsb.append("BoxID", _boxId);
        tsb.append("Number of RAInfo", _raInfoList.size());
        tsb.append("Number of RemotePathTable", _remotePathTableList.size());
        tsb.append("Number of MapTable", _mapTableList.size());
        tsb.appendEnd();
        return tsb.toString();
    }

}
