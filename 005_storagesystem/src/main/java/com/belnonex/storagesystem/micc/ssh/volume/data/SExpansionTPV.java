package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

/**
 * Mutable parameter holder for expanding a TPV by a given size.
 */
public class SExpansionTPV {

    /** Logical volume number */
    private PositiveInt _volumeNo;

    /** Logical volume expansion value */
    private Size _size;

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
     * @param noCommit
     *            the _noCommit to set
     */
    public void setNoCommit(final boolean noCommit) {
        // A plain boolean, so unset means false rather than absent.
        _noCommit = noCommit;
    }

}
