/*
 * Gathers DeleteLUInfo entries in insertion order with no size limit, and prints their count
 * followed by each entry.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class DeleteBLU
{

    private List<DeleteLUInfo> _deleteLuInfoList = new ArrayList<DeleteLUInfo>();

    public List<DeleteLUInfo> getDeleteLuInfo()
    {
        return _deleteLuInfoList;
    }

    /**
     * Stores the given list reference as is; a null list makes addDeleteLuInfo and toString throw
     * NullPointerException.
     */
    public void setDeleteLuInfo(List<DeleteLUInfo> value)
    {
        _deleteLuInfoList = value;
    }

    public void addDeleteLuInfo(DeleteLUInfo info)
    {
        _deleteLuInfoList.add(info);
    }

    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder();
        // Uses the runtime class name, so a subclass prints its own name.
        builder.appendStart(getClass().getSimpleName());
        builder.append("LuCount", _deleteLuInfoList.size());

        for (DeleteLUInfo info : _deleteLuInfoList)
        {
            builder.append(info);
        }

        builder.appendEnd();

        return builder.toString();
    }
}
