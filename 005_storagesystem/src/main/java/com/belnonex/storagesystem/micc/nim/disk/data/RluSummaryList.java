package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * RLU Information Summary List.
 */
public class RluSummaryList {

    /**
     * Entries keep the order they were added in, and the getter returns this list itself.
     */
    private List<RluInfo> _list = new ArrayList<RluInfo>();

    /**
     * Gets RLU information list.
     * @return RLU information list
     */
    public List<RluInfo> getRluInfoList() {
        return _list;
    }

    /**
     * Adds information on RLU.
     * @param rluInfo RLU information.
     */
    public void addRluInfo(RluInfo rluInfo) {
        this._list.add(rluInfo);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("RluSummaryList");
        // The printed count is the list size, because this class keeps no separate count.
        builder.append("RluCount", _list.size());
        for (RluInfo info : _list) {
            builder.append(info);
        }
        builder.appendEnd();
        return builder.toString();
    }
}
