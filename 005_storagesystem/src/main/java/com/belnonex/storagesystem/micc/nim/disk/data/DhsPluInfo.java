/*
 * Records one PluNo and RluNo pair, together with an index that is fixed at construction.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class DhsPluInfo {
	
	/**
	 * Has no setter, so only the int constructor can set it; the no-argument constructor leaves it
	 * 0.
	 */
	private int _index;
	
	private int _pluNo = 0;
	
	private int _rluNo = 0;
	
	public DhsPluInfo(){	    
	}
	
	public DhsPluInfo(int index){
		_index = index;
	}
	
	public int getIndex() {
	    return _index;
	}
	
    public int getPluNo() {
        return _pluNo;
    }
    
    public void setPluNo(int pluNo) {
        _pluNo = pluNo;
    }
    
    public int getRluNo() {
        return _rluNo;
    }
    
    public void setRluNo(int rluNo) {
        _rluNo = rluNo;
    }
	
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        // Prints under the label PluInfo rather than the class name.
        builder.appendStart("PluInfo");
        builder.append("Index", _index);
        builder.append("PluNo", _pluNo);
        builder.append("RluNo", _rluNo);
        builder.appendEnd();

        return builder.toString();
    }
	

}
