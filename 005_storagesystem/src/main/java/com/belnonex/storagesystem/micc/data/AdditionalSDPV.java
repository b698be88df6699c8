package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Encryption;

/**
 *
 * Argument class to create SDPV in SDP.
 *
 */
public class AdditionalSDPV {

    /* volume No */
    private PositiveInt _volNo;

    /**
     * Size of the SDPV. No setter in this class checks for null or range, so every object field
     * stays null until it is set.
     */
    private Size _size;
    /* The Alias name of SDPV. */
    private String _name;
    /* The encryption setting for the data of the SDPV. */
    private Encryption _enc;
    /* SDPV ID */
    private PositiveInt _sdpId;

    /**
     * Set the SDPV No. <br>
     *
     * @param volNo
     *            SDPV No
     */
    public void setVolumeNo(PositiveInt volNo) {
        _volNo = volNo;
    }

    /**
     * Get the SDPV No.
     *
     * @return SDPV No
     */
    public PositiveInt getVolumeNo() {
        return _volNo;
    }

    /**
     * Set the size of the SDPV.<br>
     *
     * @param size
     *            Size
     */
    public void setSize(Size size) {
        _size = size;
    }

    /**
     * Get the size of the SDPV.
     *
     * @return Size
     */

    public Size getSize() {
        return _size;
    }

    /**
     * Set the Alias name of SDPV.
     *
     * @param name
     *            Alias name
     */
    public void setAliasName(String name) {
        _name = name;
    }

    /**
     * Get the Alias name of SDPV.
     *
     * @return Alias name
     */
    public String getAliasName() {
        return _name;
    }

    /**
     * Set the encryption setting for the data of the SDPV.
     *
     * @param encryption
     *            encryption setting
     * @throws IllegalArgumentException
     *             If argument not expected
     */
    public void setEncryption(Encryption encryption) {
        // Null clears the setting. ON and OFF are stored as the shared Encryption.ON or
        // Encryption.OFF constants. Any other getEnum() value throws IllegalArgumentException
        // before assignment, which leaves the previous setting in place.
        if (encryption == null) {
            _enc = null;
            return;
        }
        switch (encryption.getEnum()) {
        case ENCRYPTION_ON:
            setEncryptionOn();
            break;
        case ENCRYPTION_OFF:
            setEncryptionOff();
            break;
        default:
            throw new IllegalArgumentException(encryption.toString());
        }
    }

    /**
     * Set the encryption on setting for the data of the SDPV.
     */
    public void setEncryptionOn() {
        _enc = Encryption.ON;
    }

    /**
     * Set the encryption off setting for the data of the SDPV.
     */
    public void setEncryptionOff() {
        _enc = Encryption.OFF;
    }

    /**
     * Get the encryption setting for the data of the SDPV.
     *
     * @return encryption setting
     */
    public Encryption getEncryption() {
        return _enc;
    }

    /**
     * Set the SDPV ID.
     * 
     * @param sdpId ID
     */
    public void setSdpId(PositiveInt sdpId) {
        // The SDPV ID is stored apart from the volume number, and nothing here links or compares
        // the two.
        _sdpId = sdpId;
    }

    /**
     * Get the SDPV ID.
     * 
     * @return ID
     */
    public PositiveInt getSdpId() {
        return _sdpId;
    }

}
