package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.EncryptionStatus;

/**
 * This class represents the setting information of the Volume.
 */
public class SettingVolume {

	/**
	 * Every field stays null until its setter runs, so each getter returns null for a value that
	 * was never set.
	 */
	private PositiveInt _volumeNo = null;
	private String _aliasName = null;
	private Encryption _encryption = null;
	private EncryptionStatus _enc = null;
	private CopyProtection _copyProtect = null;
	/**
	 * Starts as false, so a caller that never calls the setter gets false from
	 * isEncryptionStatusSupported().
	 */
	private boolean _isEncryptionStatusSupported = false;

    /**
     * Set the volume No.
     *
     * @param volumeNo volume No.
     */
    public void setVolumeNo(PositiveInt volumeNo) {
        this._volumeNo = volumeNo;
    }

    /**
     * This method gets the volume No of the Volume.
     *
     * @return Instance of PositiveInt. volume No.
     */
    public PositiveInt getVolumeNo() {
        return _volumeNo;
    }

    /**
     * This method sets the alias name of the Volume.
     *
     * @param aliasName Alias Name.
     */
    public void setAliasName(String aliasName) {
        this._aliasName = aliasName;
    }

    /**
     * This method gets the alias name of the Volume.
     *
     * @return Alias Name.
     */
    public String getAliasName() {
        return _aliasName;
    }

    /**
     * This method sets the encryption setting of the Volume.
     *
     * @param encryption Encryption setting .
     */
    public void setEncryption(Encryption encryption) {
        this._encryption = encryption;
    }

    /**
     * This method gets the encryption setting of the Volume.
     *
     * @return Instance of Encryption. Encryption setting .
     */
    public Encryption getEncryption() {
        return _encryption;
    }

    /**
     * This method sets the encryption status enc for the Volume.
     *
     * @param enc encryption status enc.
     */
    public void setEncryptionStatus(EncryptionStatus enc) {
    	// The status is stored apart from _encryption, and nothing here keeps the setting and the
    	// status consistent with each other.
    	this._enc = enc;
    }

    /**
     * This method gets the encryption status enc for the Volume.
     *
     * @return Enum of EncryptionStatus.
     */
    public EncryptionStatus getEncryptionStatus() {
        return _enc;
    }

    /**
     * This method sets the copy protection of the Volume.
     *
     * @param copyProt Copy Protection.
     */
    public void setCopyProtect(CopyProtection copyProt) {
        this._copyProtect = copyProt;
    }

    /**
     * This method gets the copy protection of the Volume.
     *
     * @return Instance of CopyProtection.
     */
    public CopyProtection getCopyProtect() {
        return _copyProtect;
    }

    /**
     * This method sets to display 1 column for encryption status enc.
     *
     * @param enc display 1 column for encryption status enc.
     */
    public void setEncryptionStatusSupported(boolean enc) {
    	// This sets a flag only. It neither clears nor checks _enc, so a status can be held while
    	// this flag reports false.
    	this._isEncryptionStatusSupported = enc;
    }

    /**
     * This method gets the display 1 column for encryption status enc.
     *
     * @return bool isEncryptionStatusSupported.
     */
    public boolean isEncryptionStatusSupported() {
        return _isEncryptionStatusSupported;
    }
}
