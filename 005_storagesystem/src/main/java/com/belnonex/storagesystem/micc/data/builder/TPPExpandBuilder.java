/*
 * Collects the settings for expanding an existing TPP, which is identified by the pool number from
 * setTPPNo, and emits either an automatic or a manual expansion request. The auto form takes
 * capacity, RAID count and disk size type. The manual form takes the disk groups built by
 * addDisks. Both forms receive the pool number, RAID group names and assigned CMs in the order
 * they were added. The list fields only grow, since neither build method clears them.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.data.DiskAddToRaid;
import com.belnonex.storagesystem.micc.data.DiskSize;
import com.belnonex.storagesystem.micc.data.ExpansionTPPAuto;
import com.belnonex.storagesystem.micc.data.ExpansionTPPManual;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

import java.util.ArrayList;
import java.util.List;

public class TPPExpandBuilder {

    private StringEnumConverter _converter = new StringEnumConverter();

    private PositiveInt _poolNo;

    private Size _capacity;

    private PositiveInt _raidCount;

    private DiskSize _sizeType;

    /**
     * Each element is the group of disk numbers from one addDisks call.
     */
    private List<DiskAddToRaid> _disksList = new ArrayList<DiskAddToRaid>();

    private List<String> _raidGroupNameList = new ArrayList<String>();

    private List<CM> _assignedCMList = new ArrayList<CM>();

    public void setTPPNo(PositiveInt poolNo) {
        _poolNo = poolNo;
    }

    public void setCapacity(String capacity) {
        _capacity = new Size(capacity);
    }

    public void setRaidCount(String raidCount) {
        _raidCount = PositiveInt.valueOf(raidCount);
    }

    public void setSizeType(String sizeType) {
        _sizeType = new DiskSize(sizeType);
    }

    public void addRaidGroupName(String name) {
        _raidGroupNameList.add(name);
    }

    public void addAssignedCM(String cm) {
        _assignedCMList.add(_converter.toCM(cm));
    }

    /**
     * Groups one call's numbers into one DiskAddToRaid. Passing [5,6,7] adds a single entry
     * holding three disks, and an empty list adds an entry with none.
     */
    public void addDisks(List<PositiveInt> diskNos) {
        DiskAddToRaid raid = new DiskAddToRaid();
        for (PositiveInt diskNo : diskNos) {
            raid.addDiskNo(diskNo);
        }
        _disksList.add(raid);
    }

    public ExpansionTPPAuto buildExpansionTPPAuto() {
        final ExpansionTPPAuto tpp = new ExpansionTPPAuto();
        tpp.setPoolNo(_poolNo);
        tpp.setCapacity(_capacity);
        tpp.setRaidCount(_raidCount);
        tpp.setDiskSizeType(_sizeType);
        for (String name : _raidGroupNameList) {
            tpp.addRaidName(name);
        }
        for (CM cm : _assignedCMList) {
            tpp.addAssignedCM(cm);
        }

        return tpp;
    }

    /**
     * The manual form does not use capacity, RAID count or size type.
     */
    public ExpansionTPPManual buildExpansionTPPManual() {
        final ExpansionTPPManual tpp = new ExpansionTPPManual();
        tpp.setPoolNo(_poolNo);
        for (DiskAddToRaid raid : _disksList) {
            tpp.addDiskToRaid(raid);
        }
        for (String name : _raidGroupNameList) {
            tpp.addRaidName(name);
        }
        for (CM cm : _assignedCMList) {
            tpp.addAssignedCM(cm);
        }

        return tpp;
    }
}
