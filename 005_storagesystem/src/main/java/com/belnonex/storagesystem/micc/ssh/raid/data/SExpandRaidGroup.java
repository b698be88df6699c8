/*
 * Collects the parameters for expanding a RAID group: its number, name, RAID level and a growing
 * list of disk numbers. Callers fill it through the setters and add methods, then read it back
 * through the getters; nothing is checked or derived.
 */
package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

public class SExpandRaidGroup {
    private PositiveInt _raidGroupNo;
    /**
     * Starts empty, so the add methods never meet null; disks keep their insertion order and
     * duplicates are kept.
     */
    private List<PositiveInt> _disks = new ArrayList<PositiveInt>();
    private RaidLevel _level;
    private String _name;

    public void setRaidGroupNo(PositiveInt raidGroupNo) {
        _raidGroupNo = raidGroupNo;
    }

    public PositiveInt getRaidGroupNo() {
        return _raidGroupNo;
    }

    public void addDiks(PositiveInt disk) {
        _disks.add(disk);
    }

    public void addAllDisks(List<PositiveInt> disks) {
        _disks.addAll(disks);
    }

    public List<PositiveInt> getDisks() {
        return _disks;
    }

    public void setRaidLevel(RaidLevel level) {
        _level = level;
    }

    public RaidLevel getLevel() {
        return _level;
    }

    public void setRaidGroupName(String name) {
        _name = name;
    }

    public String getRaidGroupName() {
        return _name;
    }
}
