package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.EncryptionEnum;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Mutable parameter holder for changing settings of an existing volume; encryption is held as an
 * EncryptionEnum.
 */
public class SSettingVolume {

    /** Logical volume number */
    private PositiveInt _volumeNo;

    /** Logical volume alias name */
    private String _aliasName;

    /** Logical volume encryption */
    private EncryptionEnum _encryption;

    /** Logical volume return from the copy-prohibition */
    private CopyProtection _copyProtection;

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
     * @return the _encryption
     */
    public EncryptionEnum getEncryption() {
        return _encryption;
    }

    /**
     * @param encryption
     *            the _encryption to set
     */
    public void setEncryption(final Encryption encryption) {
        // Null is checked here so that getEnum is never called on a null reference.
        if (encryption == null) {
            _encryption = null;
        } else {
            _encryption = encryption.getEnum();
        }
    }

    /**
     * @param encryption
     *            the _encryption to set
     */
    public void setEncryption(final EncryptionEnum encryption) {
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

}
