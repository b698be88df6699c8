package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * specific request data.
 */
public class SAffinityGroupLunMapping {

    /**
     * Each constructor fills only its own fields and leaves the rest null, so
     * getAffinityGroupName, getAffinityGroupNo and getNextAffinityGroupNo may each return null.
     */
    private String _name;
    private PositiveInt _agNo;
    private PositiveInt _agNo2;
    /**
     * _volList and _lunList are parallel lists: entry i of each belongs to the same mapping, so
     * they must always grow together.
     */
    private List<PositiveInt> _lunList = new ArrayList<PositiveInt>();
    private List<PositiveInt> _volList = new ArrayList<PositiveInt>();

    /**
     * sets the affinity group name to be created.
     */
    public SAffinityGroupLunMapping(String agname) {
        _name = agname;
    }

    /**
     * sets the affinity group number to be reassigned.
     */
    public SAffinityGroupLunMapping(PositiveInt agno) {
        _agNo = agno;
    }

    /**
     * sets the affinity group name and number to be created.
     */
    public SAffinityGroupLunMapping(String agname, PositiveInt agno) {
        _name = agname;
        _agNo = agno;
    }

    /**
     * sets the affinity group name, affinity group number, and number of next affinity group.
     */
    public SAffinityGroupLunMapping(String agname, PositiveInt agno, PositiveInt agno2) {
        _name = agname;
        _agNo = agno;
        _agNo2 = agno2;
    }

    /**
     * gets the affinity group name to be created.
     */
    public String getAffinityGroupName() {
        return _name;
    }

    /**
     * gets the affinity group number to be reassigned.
     */
    public PositiveInt getAffinityGroupNo() {
        return _agNo;
    }

    /**
     * gets the affinity group number of next affinity group.
     */
    public PositiveInt getNextAffinityGroupNo() {
        return _agNo2;
    }

    /**
     * sets the LUN paths.
     * @param vol volume number
     * @param lun LUN number
     */
    public void addMapping(PositiveInt vol, PositiveInt lun) {
        // Both lists are appended in the same call so their indexes stay aligned. Duplicate pairs
        // are kept.
        _volList.add(vol);
        _lunList.add(lun);
    }

    /**
     * LUN number list added to mapping.
     * @return list of LUN number added to mapping
     */
    public List<PositiveInt> getLunList() {
        // Returns the field itself, so adding to it directly breaks the alignment with the volume
        // list.
        return _lunList;
    }

    /**
     * volume number list.
     * @return list of volume number
     */
    public List<PositiveInt> getVolumeNoList() {
        return _volList;
    }

}
