package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

/**
 * Mutable parameter holder for adding a volume on a RAID group, with encryption, copy protection
 * and DLM options.
 */
public class SAdditionalVolume {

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

    /** Logical volume return from the copy-prohibition */
    private CopyProtection _copyProtection;

    /** Indicate not to commit if specified true. */
    private boolean _noCommit;

    /** Indicate on DLM if specified true. */
    private boolean _dlmFlag;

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
     * @return the _protection
     */
    public CopyProtection getCopyProtection() {
        return _copyProtection;
    }

    /**
     * @param protection
     *            the _protection to set
     */
    public void setCopyProtection(final CopyProtection protection) {
        // Writes _copyProtection, the field the getter above returns.
        _copyProtection = protection;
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

    /**
     * @param dlmFlag
     *            the _dlmFlag to set
     */
    public void setDLMFlag(final boolean dlmFlag) {
        // A plain boolean, so unset means false rather than absent.
        _dlmFlag = dlmFlag;
    }

    /**
     * @return the _dlmFlag
     */
    public boolean isDLMFlagOn() {
        return _dlmFlag;
    }

}
