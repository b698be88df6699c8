package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Allocation;
import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.OnOffEnum;

/**
 * 
 * Argument class to create TPV.
 * 
 *
 */
public class AdditionalTPV {

    /* volume No */
    private PositiveInt _volNo;

    /**
     * Size of the TPV. Object fields start null, and the plain setters accept any value, including
     * null.
     */
    private Size _size;
    /* The Alias name of TPV. */
    private String _name;
    /* Copy protection. */
    private CopyProtection _protect;
    /* Represents attention setting. */
    private PositiveInt _attention;
    /*
     * DLME enable/disable property. Use this property if you want to
     * enable/disable DLM for V-VOLs.
     */
    private boolean _dlmFlag;
    /* Allocation method */
    private Allocation _allocation;
    /*
     * Flag to set Dedup.
     */
    private OnOffEnum _dedup;

    /**
     * Set the TPV No. <br>
     * 
     * @param volNo
     *            TPV No
     */
    public void setVolumeNo(PositiveInt volNo) {
        // The volume number is stored as given, with no range check.
        _volNo = volNo;
    }

    /**
     * Get the TPV No.
     * 
     * @return TPV No
     */
    public PositiveInt getVolumeNo() {
        return _volNo;
    }

    /**
     * Set the size of the TPV.<br>
     * 
     * @param size
     *            Size
     */
    public void setSize(Size size) {
        _size = size;
    }

    /**
     * Get the size of the TPV.
     * 
     * @return Size
     */

    public Size getSize() {
        return _size;
    }

    /**
     * Set the Alias name of TPV.
     * 
     * @param name
     *            Alias name
     */
    public void setAliasName(String name) {
        _name = name;
    }

    /**
     * Get the Alias name of TPV.
     * 
     * @return Alias name
     */
    public String getAliasName() {
        return _name;
    }

    /**
     * Set copy protection.
     * 
     * @param protection
     *            Copy protection setting
     */
    public void setCopyProtection(CopyProtection protection) {
        // Null clears the setting. ON and OFF go through the helper setters. Any other
        // CopyProtection constant throws IllegalArgumentException and leaves the current value
        // unchanged.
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
     * Set a attention setting.
     * 
     * @param att
     *            attention
     */
    public void setAttention(PositiveInt att) {
        // The attention value is stored without any range check.
        _attention = att;
    }

    /**
     * Get attention setting.
     * 
     * @return attention
     */
    public PositiveInt getAttention() {
        return _attention;
    }

    /**
     * Set DLMe enable/disable property.
     * 
     * @param flag
     *            true is On,
     */
    public void setDLMFlag(boolean flag) {
        // The flag is a primitive, so it starts false until set.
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

    /**
     * Get the Allocation method.
     * 
     * @return Allocation method.
     */
    public Allocation getAllocation() {
        return _allocation;
    }

    /**
     * Set the allocation method.
     * 
     * @param allocation
     *            allocation method.
     */
    public void setAllocation(Allocation allocation) {
        // The value is stored as given. Unlike copy protection, any value is accepted here,
        // including null.
        this._allocation = allocation;
    }

    /**
     * Get the Deduplication setting.
     * 
     * @return the Deduplication setting.
     */
    public OnOffEnum getDedup() {
        return _dedup;
    }

    /**
     * Set the Deduplication setting.
     * <p>
     * Set the Deduplication setting for this TPV.<br>
     * 
     * @param dedup
     *            flag On flag
     */
    public void setDedup(OnOffEnum dedup) {
        // The value is stored as given, and null means not set.
        this._dedup = dedup;
    }

}
