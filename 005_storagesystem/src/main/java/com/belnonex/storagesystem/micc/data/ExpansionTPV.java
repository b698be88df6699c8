package com.belnonex.storagesystem.micc.data;

/**
 * The class to store expansion TPV information.
 */

public class ExpansionTPV {

    /**
     * Volume number and size start null and are stored as given references. Nothing checks them
     * against each other.
     */
    private PositiveInt _volNo;
    private Size        _size;

    /**
     * Set Volume No.
     * 
     * @param value
     *            Volume No
     */
    public void setVolumeNo(PositiveInt value) {
        this._volNo = value;
    }

    /**
     * Get Volume No.
     * 
     * @return value Volume No
     */
    public PositiveInt getVolumeNo() {
        return this._volNo;
    }

    /**
     * Set Size.
     * 
     * @param value
     *            Size
     */
    public void setSize(Size value) {
        this._size = value;
    }

    /**
     * Get Size.
     * 
     * @return value Size
     */
    public Size getSize() {
        return this._size;
    }

}
