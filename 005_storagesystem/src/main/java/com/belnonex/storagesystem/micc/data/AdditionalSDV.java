package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Encryption;

/**
 *
 * Argument class to create SDV.
 *
 */
public class AdditionalSDV {

    /* volume No */
    private PositiveInt _volNo;

    /**
     * Size of the SDV. All object fields start null, and no setter checks for null or range.
     */
    private Size _size;
    /* The Alias name of SDV. */
    private String _name;
    /* The encryption setting for the data of the SDV. */
    private Encryption _enc;
    /* The virtual capacity */
    private Size _vSize;

    /**
     * Set the SDV No. <br>
     *
     * @param volNo
     *            SDV No
     */
    public void setVolumeNo(PositiveInt volNo) {
        _volNo = volNo;
    }

    /**
     * Get the SDV No.
     *
     * @return SDV No
     */
    public PositiveInt getVolumeNo() {
        return _volNo;
    }

    /**
     * Set the size of the SDV.<br>
     *
     * @param size
     *            Size
     */
    public void setSize(Size size) {
        _size = size;
    }

    /**
     * Get the size of the SDV.
     *
     * @return Size
     */

    public Size getSize() {
        return _size;
    }

    /**
     * Set the Alias name of SDV.
     *
     * @param name
     *            Alias name
     */
    public void setAliasName(String name) {
        _name = name;
    }

    /**
     * Get the Alias name of SDV.
     *
     * @return Alias name
     */
    public String getAliasName() {
        return _name;
    }

    /**
     * Set the encryption setting for the data of the SDV.
     *
     * @param encryption
     *            encryption setting
     * @throws IllegalArgumentException
     *             If argument not expected
     */
    public void setEncryption(Encryption encryption) {
        // Null clears the setting. ON and OFF map to the shared Encryption.ON or Encryption.OFF
        // constants. Any other getEnum() value throws IllegalArgumentException and leaves the old
        // value unchanged.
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
     * Set the encryption on setting for the data of the SDV.
     */
    public void setEncryptionOn() {
        _enc = Encryption.ON;
    }

    /**
     * Set the encryption off setting for the data of the SDV.
     */
    public void setEncryptionOff() {
        _enc = Encryption.OFF;
    }

    /**
     * Get the encryption setting for the data of the SDV.
     *
     * @return encryption setting
     */
    public Encryption getEncryption() {
        return _enc;
    }

    /**
     * Set the virtual capacity of the SDV.<br>
     * 
     * @param size
     *            Virtual capacity
     */
    public void setVirtualSize(Size size) {
        // The virtual capacity is kept apart from _size, and nothing here requires one to be
        // larger than the other.
        _vSize = size;
    }

    /**
     * Get the virtual capacity of the SDV.
     * 
     * @return Size
     */
    public Size getVirtualSize() {
        return _vSize;
    }

}
