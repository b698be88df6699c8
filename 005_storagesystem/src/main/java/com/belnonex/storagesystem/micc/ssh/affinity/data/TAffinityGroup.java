/*
 * One affinity group read back from the device: its number and name, the numbers of the previous
 * and next groups in a chain, and its LUN-to-volume mappings. The setters wrap plain ints in
 * PositiveInt. The has methods report a link as present when its number is not the 0xffff marker.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * class that maintains affinity group information and LUN path list.
 */
public class TAffinityGroup {

    /**
     * Marker for a link with no group; both has methods compare against it.
     */
    private static final PositiveInt INVALID_AFFINITY_NO = new PositiveInt(0x0000ffff);

    private PositiveInt _no;
    private String _name;
    private PositiveInt _previousAffinityGroupNo;
    private PositiveInt _nextAffinityGroupNo;

    private List<TAffinityMapping> _mapping;
    
    public PositiveInt getNo() {
        return _no;
    }
    public void setNo(int no) {
        _no = new PositiveInt(no);
    }

    public String getName() {
        return _name;
    }
    public void setName(String name) {
        _name = name;
    }
    
    public PositiveInt getPreviousAffinityGroupNo() {
        return _previousAffinityGroupNo;
    }
    /**
     * Precondition: setPreviousAffinityGroupNo must be called first, because the field starts null
     * and equals would throw a NullPointerException. For example, 0xffff gives false and 3 gives
     * true.
     */
    public boolean hasPreviousAffinityNo() {
        return !_previousAffinityGroupNo.equals(INVALID_AFFINITY_NO);
    }
    public void setPreviousAffinityGroupNo(int previousAffinityGroupNo) {
        _previousAffinityGroupNo = new PositiveInt(previousAffinityGroupNo);
    }

    public PositiveInt getNextAffinityGroupNo() {
        return _nextAffinityGroupNo;
    }
    /**
     * Same rule as hasPreviousAffinityNo: setNextAffinityGroupNo must run first.
     */
    public boolean hasNextAffinityNo() {
        return !_nextAffinityGroupNo.equals(INVALID_AFFINITY_NO);
    }
    public void setNextAffinityGroupNo(int nextAffinityGroupNo) {
        _nextAffinityGroupNo = new PositiveInt(nextAffinityGroupNo);
    }

    public List<TAffinityMapping> getMapping() {
        return _mapping;
    }

    /**
     * Keeps the caller's list reference rather than copying it; the field is null until this is
     * called.
     */
    public void setMapping(List<TAffinityMapping> mapping) {
        _mapping = mapping;
    }

}
