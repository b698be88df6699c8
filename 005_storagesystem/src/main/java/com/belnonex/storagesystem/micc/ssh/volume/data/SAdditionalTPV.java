package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.constants.Allocation;
import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

/**
 * Mutable parameter holder for adding a TPV volume; it names a pool number, not a RAID group
 * number.
 */
public class SAdditionalTPV {

    /** Logical volume number */
    private PositiveInt _volumeNo;

    /** Logical volume size */
    private Size _size;

    /** Logical volume alias name */
    private String _aliasName;

    /** Logical volume return from the copy-prohibition */
    private CopyProtection _protection;

    /** Logical volume remaining capacity of Thin Provisioning Pool */
    private PositiveInt _attention;

    /** Thin Provisioning Pool number */
    private PositiveInt _poolNo;

    /** Indicate not to commit if specified true. */
    private boolean _noCommit;

    /** Indicate on DLM if specified true. */
    private boolean _dlmFlag;

    /**
     * Null until setAllocation is called; no default is supplied here.
     */
    private Allocation _allocation;

    /**
     * Stays false unless setDedupTPV(true) is called.
     */
    private boolean _dedupTPV;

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
     * @return the _protection
     */
    public CopyProtection getCopyProtection() {
        return _protection;
    }

    /**
     * @param protection
     *            the _protection to set
     */
    public void setCopyProtection(final CopyProtection protection) {
        _protection = protection;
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
     * @return the _poolNo
     */
    public PositiveInt getTPPNo() {
        return _poolNo;
    }

    /**
     * @param poolNo
     *            the _poolNo to set
     */
    public void setTPPNo(final PositiveInt poolNo) {
        _poolNo = poolNo;
    }

    /**
     * @param noCommit
     *            the _noCommit to set
     */
    public void setNoCommit(final boolean noCommit) {
        _noCommit = noCommit;
    }

    /**
     * @return the _noCommit
     */
    public boolean isNoCommit() {
        return _noCommit;
    }

    /**
     * @param dlmFlag
     *            the _dlmFlag to set
     */
    public void setDLMFlag(final boolean dlmFlag) {
        // Both flags are plain booleans, so unset means false rather than absent.
        _dlmFlag = dlmFlag;
    }

    /**
     * @return the _dlmFlag
     */
    public boolean isDLMFlagOn() {
        return _dlmFlag;
    }

    /**
     * @return the _allocation
     */
    public Allocation getAllocation() {
        return _allocation;
    }

    /**
     * @param allocation
     *            the _allocation to set
     */
    public void setAllocation(final Allocation allocation) {
        _allocation = allocation;
    }

    /**
     * @return the _dedupTPV
     */
    public boolean isDedupTPV() {
        return _dedupTPV;
    }

    /**
     * @param dedupTPV
     *            the _dedupTPV to set
     */
    public void setDedupTPV(final boolean dedupTPV) {
        _dedupTPV = dedupTPV;
    }

}
