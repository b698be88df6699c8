/*
 * Wraps a list of HostWwn records and prints their count followed by the records.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * DISK ホストWWN情報リスト
 */
public class HostWwnList {

    /** WWNリスト */
    private List<HostWwn> _hostWWN = new ArrayList<HostWwn>();

    /**
     * Returns the live list, not a copy.
     */
    public List<HostWwn> getHostWWN() {
        return _hostWWN;
    }

    /**
     * Stores the caller's list itself, so later addHostWWN calls add to that same list.
     */
    public void setHostWWN(List<HostWwn> hostWwn) {
        this._hostWWN = hostWwn;
    }

    public void addHostWWN(HostWwn hostWwn) {
        _hostWWN.add(hostWwn);
    }

    @Override
    public String toString() {
        ToStringBuilder buff = new ToStringBuilder();
        buff.appendStart("HostWwnList");
        buff.append("HostWWNCount", _hostWWN.size());
        buff.append("HostWWN", _hostWWN);
        buff.appendEnd();
        return buff.toString();
    }

}
