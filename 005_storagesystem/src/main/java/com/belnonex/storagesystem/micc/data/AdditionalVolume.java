package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.Encryption;

/**
 *
 * Argument class to create a volume.
 *
 */
public class AdditionalVolume {

    /* volume No */
    private PositiveInt _volNo;

    /**
     * Size of the volume. Object fields start null, and nothing is validated when set.
     */
    private Size _size;
    /* The Alias name of the volume. */
    private String _name;
    /* The encryption setting for the data of the volume. */
    private Encryption _enc;
    /* Copy protection. */
    private CopyProtection _protect;
    /*
     * DLME enable/disable property. Use this property if you want to
     * enable/disable DLM for V-VOLs.
     */
    private boolean _dlmFlag;

    /**
     * Set the volume No. <br>
     *
     * @param volNo
     *            volume No
     */
    public void setVolumeNo(PositiveInt volNo) {
        // The volume number is stored as given, with no range check.
        _volNo = volNo;
    }

    /**
     * Get the volume No.
     *
     * @return volume No
     */
    public PositiveInt getVolumeNo() {
        return _volNo;
    }

    /**
     * Set the size of the volume.<br>
     *
     * @param size
     *            Size
     */
    public void setSize(Size size) {
        _size = size;
    }

    /**
     * Get the size of the volume.
     *
     * @return Size
     */

    public Size getSize() {
        return _size;
    }

    /**
     * Set the Alias name of the volume.
     *
     * @param name
     *            Alias name
     */
    public void setAliasName(String name) {
        _name = name;
    }

    /**
     * Get the Alias name of the volume.
     *
     * @return Alias name
     */
    public String getAliasName() {
        return _name;
    }

    /**
     * Set the encryption setting for the data of the volume.
     *
     * @param encryption
     *            encryption setting
     * @throws IllegalArgumentException
     *             If argument not expected
     */
    public void setEncryption(Encryption encryption) {
        // Null clears the setting. ON and OFF are stored as Encryption.ON or Encryption.OFF. Any
        // other getEnum() value throws IllegalArgumentException and keeps the old value.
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
     * Set the encryption on setting for the data of the volume.
     */
    public void setEncryptionOn() {
        _enc = Encryption.ON;
    }

    /**
     * Set the encryption off setting for the data of the volume.
     */
    public void setEncryptionOff() {
        _enc = Encryption.OFF;
    }

    /**
     * Get the encryption setting for the data of the volume.
     *
     * @return encryption setting
     */
    public Encryption getEncryption() {
        return _enc;
    }

    /**
     * Set copy protection.
     *
     * @param protection
     *            Copy protection setting
     */
    public void setCopyProtection(CopyProtection protection) {
        // Null clears the setting. ON and OFF are mapped through the helper setters. Any other
        // constant throws IllegalArgumentException without changing the stored value.
        if (protection == null) {
            _protect = null;
            return;
        }
        switch (protection) {
        case ON:
            setCopyProtectionOn();
            break;
        case OFF:
            setCopyProtectionOff();
            break;
        default:
            throw new IllegalArgumentException(protection.toString());
        }
    }

    /**
     * Set copy protection on.
     */
    public void setCopyProtectionOn() {
        _protect = CopyProtection.ON;
    }

    /**
     * Set copy protection off.
     */
    public void setCopyProtectionOff() {
        _protect = CopyProtection.OFF;
    }

    /**
     * Get the copy protection setting.
     *
     * @return Copy Protection setting
     */
    public CopyProtection getCopyProtection() {
        return _protect;
    }

    /**
     * Set DLMe enable/disable property. <br>
     *
     * @param flag
     *            true is On,
     */
    public void setDLMFlag(boolean flag) {
        // The flag is a primitive, so it starts false, and the three setters all write the same
        // field.
        _dlmFlag = flag;
    }

    /**
     * Set dlme flag on.
     */
    public void setDLMFlagOn() {
        _dlmFlag = true;
    }

    /**
     * set dlme flag off.
     */
    public void setDLMFlagOff() {
        _dlmFlag = false;
    }

    /**
     * Get dlme flag.
     *
     * @return dlme flag
     */
    public boolean getDLMFlag() {
        return _dlmFlag;
    }

}
