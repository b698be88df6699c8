/*
 * Holds an ordered, unbounded list of DhsPluInfo entries and renders them with a count and
 * positional labels.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class DedicatedHotSpare {
	
	private List<DhsPluInfo> _list = new ArrayList<DhsPluInfo>();
	
	public List<DhsPluInfo> getPluInfoList() {
	    return _list;
	}
	
	/**
	 * Replaces the list reference; a null argument makes later addPluInfo and toString calls throw
	 * NullPointerException.
	 */
	public void setPluInfoList(List<DhsPluInfo> pluInfo) {
	    _list = pluInfo;
	}
	
	public void addPluInfo(DhsPluInfo info){
        _list.add(info);
	}

	@Override
	public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("DedicatedHotSpare");
        builder.append("PluCount", _list.size());
        
        int index = 0;
        // Labels come from list position, [0], [1] and so on, not from each entry's own index.
        for(DhsPluInfo info : _list){
            builder.append("["+ index++ +"]", info);
        }
        builder.appendEnd();
        
        return builder.toString();	    
	}
}
