package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Mutable parameter holder for changing settings of an existing TPV; object fields stay null until
 * set.
 */
public class SSettingThinProVolume {

    /** Logical volume number */
    private PositiveInt _volumeNo;

    /** Logical volume alias name */
    private String _aliasName;

    /** Logical volume return from the copy-prohibition */
    private CopyProtection _copyProtection;

    /** Logical volume remaining capacity of Thin Provisioning Pool */
    private PositiveInt _attention;

    /** Indicate not to commit if specified true. */
    private boolean _noCommit;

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
        // Writes _copyProtection, the field getCopyProtection returns.
        _copyProtection = protection;
    }

    /**
     * @return the _attention
     */
    public PositiveInt getAttention() {
        return _attention;
    }

    /**
     * @param attention
     *            the _attention to set
     */
    public void setAttention(final PositiveInt attention) {
        _attention = attention;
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
        // A plain boolean, so unset means false rather than absent.
        _noCommit = noCommit;
    }

}
