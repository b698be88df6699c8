package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

/**
 * Mutable parameter holder for adding an SDV volume; it carries a virtual size as well as a size.
 */
public class SAdditionalSDV {

    /** RAID group number */
    private PositiveInt _rgNo;

    /** Logical volume number */
    private PositiveInt _volumeNo;

    /** Logical volume size */
    private Size _size;

    /** Logical volume alias name */
    private String _aliasName;

    /** Logical volume encryption */
    private Encryption _encryption;

    /** Logical volume virtual size */
    private Size _virtualSize;

    /** Indicate not to commit if specified true. */
    private boolean _noCommit;

    /**
     * @return the _rgNo
     */
    public PositiveInt getRaidGroupNo() {
        return _rgNo;
    }

    /**
     * @param rgNo
     *            the _rgNo to set
     */
    public void setRaidGroupNo(final PositiveInt rgNo) {
        _rgNo = rgNo;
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
     * @return the _aliasName
     */
    public String getAliasName() {
        return _aliasName;
    }

    /**
     * @param aliasName
     *            the _aliasName to set
     */
    public void setAliasName(final String aliasName) {
        _aliasName = aliasName;
    }

    /**
     * @return the _encryption
     */
    public Encryption getEncryption() {
        return _encryption;
    }

    /**
     * @param encryption
     *            the _encryption to set
     */
    public void setEncryption(final Encryption encryption) {
        _encryption = encryption;
    }

    /**
     * @return the _virtualSize
     */
    public Size getVirtualSize() {
        return _virtualSize;
    }

    /**
     * @param size
     *            the _virtualSize to set
     */
    public void setVirtualSize(final Size size) {
        // Sets only the virtual size, even though the parameter is named size; _size is left
        // unchanged.
        _virtualSize = size;
    }

    /**
     * @return the _noCommit
     */
    public boolean isNoCommit() {
        return _noCommit;
    }

    /**
     * @param noCommit
     *            the _noCommit to set
     */
    public void setNoCommit(final boolean noCommit) {
        _noCommit = noCommit;
    }
}
