/*
 * Pairs a RAID group number with a Size value as a plain holder. Both start null and the setters
 * store values unchecked.
 */
package com.belnonex.storagesystem.micc.data;

public class RaidGroupOfCat {
    private PositiveInt _rgNo;
    private Size _size;
    
    public void setRaidGroupNo(PositiveInt no) {
        _rgNo = no;
    }
    
    public PositiveInt getRaidGroupNo() {
        return _rgNo;
    }
    
    public void setSize(Size size) {
        _size = size;
    }
    
    public Size getSize() {
        return _size;
    }
}
