/*
 * Gathers an operation code, an overall bind-in-cache size and an ordered list of BindCacheInfo
 * records, and renders them all as one text block. Records are appended one at a time through
 * addBindCacheInfo and kept in insertion order. getBindCacheInfoList hands back the live list, so
 * changes made through it also show up in toString.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * BindinCacheSize
 */
public class BindinCacheSize {

    public static final int OPERATION_CODE_GET = 0x01;

    private int _operationCode;
    private int _bindInCacheSize;
    /**
     * Starts empty and has no setter, so the getter never returns null.
     */
    private List<BindCacheInfo> _bindCacheInfoList = new ArrayList<BindCacheInfo>();

    /**
     * @return Returns the operationCode.
     */
    public int getOperationCode() {
        return _operationCode;
    }

    /**
     * @param operationCode The operationCode to set.
     */
    public void setOperationCode(int operationCode) {
        _operationCode = operationCode;
    }

    /**
     * @return Returns the bindInCacheSize.
     */
    public int getBindInCacheSize() {
        return _bindInCacheSize;
    }

    /**
     * @param bindInCacheSize The bindInCacheSize to set.
     */
    public void setBindInCacheSize(int bindInCacheSize) {
        _bindInCacheSize = bindInCacheSize;
    }

    /**
     * @return Returns the bindCacheInfoList.
     */
    public List<BindCacheInfo> getBindCacheInfoList() {
        return _bindCacheInfoList;
    }

    public void addBindCacheInfo(BindCacheInfo bindCacheInfo) {
        _bindCacheInfoList.add(bindCacheInfo);
    }

    public String toString() {
    	ToStringBuilder builder = new ToStringBuilder();

    	builder.appendStart(this.getClass().getSimpleName());
    	builder.append("Operation Code", _operationCode);
    	builder.append("Bind in Cache Size", _bindInCacheSize);
    	// The counter gives each label a zero-based position in list order, so two records print
    	// as Bind Cache Info#0 and Bind Cache Info#1.
    	int count = 0;
    	for (BindCacheInfo bindCacheInfo : _bindCacheInfoList) {
        	builder.append("Bind Cache Info#" + count, bindCacheInfo);
    		count++;
    	}
    	builder.appendEnd();

    	return builder.toString();
    }
}
