package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameter holder for expanding one volume across one or more RAID groups.
 */
public class SExpandVolume {

    /** Logical volume number */
    private PositiveInt _volumeNo;

    /** RAID group number */
    private List<PositiveInt> _rgNoList = new ArrayList<PositiveInt>();

    /** Logical volume expansion value */
    private Size _size;

    /** Indicate not to commit if specified true. */
    private boolean _noCommit;

    /**
     * Leaves noCommit false; use the boolean constructor to set it.
     */
    public SExpandVolume() {
        // nothing to do.
    }

    /**
     * @return the _volumeNo
     */
    public PositiveInt getVolumeNo() {
        return _volumeNo;
    }

    /**
     * @param volumeNo
     *            the _volumeNo to set
     */
    public void setVolumeNo(final PositiveInt volumeNo) {
        _volumeNo = volumeNo;
    }

    /**
     * @return the _rgNoList
     */
    public List<PositiveInt> getRaidGroupNoList() {
        // Returns the live list, not a copy, so changes made through it change this object.
        return _rgNoList;
    }

    /**
     * @param rgNo
     *            the _rgNoList to add RAID group number
     */
    public void addRaidGroupNo(final PositiveInt rgNo) {
        _rgNoList.add(rgNo);
    }

    /**
     * @param rgNoList
     *            the _rgNoList to add RAID group number List
     */
    public void addAllRaidGroupNoList(final List<PositiveInt> rgNoList) {
        // Appends in the given order without removing duplicates; a null list throws
        // NullPointerException.
        _rgNoList.addAll(rgNoList);
    }

    /**
     * @return the _size
     */
    public Size getSize() {
        return _size;
    }

    /**
     * @param size
     *            the _size to set
     */
    public void setSize(final Size size) {
        _size = size;
    }

    /**
     * @return the _noCommit
     */
    public boolean isNoCommit() {
        return _noCommit;
    }

    /**
     * The only way to set noCommit, since this class has no setter for it.
     */
    public SExpandVolume(final boolean noCommit) {
        _noCommit = noCommit;
    }
}
