/*
 * Gathers the settings for adding a TPP and can emit them as either an automatic or a manual
 * addition request. Name, disk kind, reliability and encryption feed both results. Capacity, RAID
 * count and disk size type go only into the auto form, while stripe depth and the disk groups go
 * only into the manual form. RAID group names and assigned CMs build up in lists and are copied in
 * order into whichever form is built. Neither build method clears any field, so the lists keep
 * growing across repeated add calls.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;
import com.belnonex.storagesystem.micc.data.AdditionalTPPAuto;
import com.belnonex.storagesystem.micc.data.AdditionalTPPManual;
import com.belnonex.storagesystem.micc.data.DiskAddToRaid;
import com.belnonex.storagesystem.micc.data.DiskSize;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

import java.util.ArrayList;
import java.util.List;

public class TPPAddBuilder {

    private StringEnumConverter _converter = new StringEnumConverter();

    private String _name;

    private TPPDiskKind _kind;

    private TPPReliability _reliability;

    private Encryption _encryption;

    private Size _capacity;

    private PositiveInt _raidCount;

    private DiskSize _sizeType;

    /**
     * Holds one entry per addDisks call, and each entry is a separate group of disk numbers.
     */
    private List<DiskAddToRaid> _disksList = new ArrayList<DiskAddToRaid>();

    private List<String> _raidGroupNameList = new ArrayList<String>();

    private List<CM> _assignedCMList = new ArrayList<CM>();

    private PositiveInt _stripeDepth;

    public void setName(String name) {
        _name = name;
    }

    public void setKind(String kind) {
        _kind = _converter.toTPPDiskKind(kind);
    }

    public void setReliability(String reliability) {
        _reliability = _converter.toTPPReliability(reliability);
    }

    public void setEncryption(String encryption) {
        _encryption = _converter.toEncryption(encryption);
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
     * Wraps all numbers from one call into a single DiskAddToRaid. For example, addDisks([1,2])
     * followed by addDisks([3,4]) yields two groups of two disks each. An empty list still adds an
     * empty group.
     */
    public void addDisks(List<PositiveInt> diskNos) {
        DiskAddToRaid raid = new DiskAddToRaid();
        for (PositiveInt diskNo : diskNos) {
            raid.addDiskNo(diskNo);
        }
        _disksList.add(raid);
    }

    public void setStripeDepth(PositiveInt stripeDepth) {
        _stripeDepth = stripeDepth;
    }

    /**
     * Leaves out stripe depth and the disk groups. Each call builds a new object from the current
     * field values.
     */
    public AdditionalTPPAuto buildAdditionalTPPAuto() {
        final AdditionalTPPAuto tpp = new AdditionalTPPAuto();
        tpp.setName(_name);
        tpp.setDiskKind(_kind);
        tpp.setReliability(_reliability);
        tpp.setEncryption(_encryption);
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
     * Leaves out capacity, RAID count and size type. Disk groups are added in the order addDisks
     * was called.
     */
    public AdditionalTPPManual buildAdditionalTPPManual() {
        final AdditionalTPPManual tpp = new AdditionalTPPManual();
        tpp.setName(_name);
        tpp.setDiskKind(_kind);
        tpp.setReliability(_reliability);
        tpp.setEncryption(_encryption);
        tpp.setStripeDepth(_stripeDepth);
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
