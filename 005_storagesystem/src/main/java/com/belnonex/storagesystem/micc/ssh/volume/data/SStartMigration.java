package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

/**
 * Parameter holder for moving a volume into a RAID group.
 */
public class SStartMigration {

    /** Logical disk number */
    private PositiveInt _volumeNo;

    /** Volume Size */
    private Size _size;

    /** RAID group number */
    private PositiveInt _rgNo;

    /**
     * Constructor.
     *
     * @param volumeNo
     *            Logical disk number
     * @param size
     *            Volume Size
     * @param raidGroupNo
     *            RAID group number
     */
    public SStartMigration(final PositiveInt volumeNo, final Size size, final PositiveInt raidGroupNo) {
        // The size may be null, and StartMigrationRaidBuilder then leaves out "-size".
        _volumeNo = volumeNo;
        _size = size;
        // The raidGroupNo argument comes last here, but it is appended before the size in the
        // built command.
        _rgNo = raidGroupNo;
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
     * @return the _rgNo
     */
    public PositiveInt getRaidGroupNo() {
        return _rgNo;
    }

    /**
     * @param raidGroupNo
     *            the _rgNo to set
     */
    public void setRaidGroupNo(final PositiveInt raidGroupNo) {
        _rgNo = raidGroupNo;
    }

}
