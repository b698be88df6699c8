package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * Disk Parts Information
 *
 */
public class DiskParts {
    
    /** Disk Number (ItemID) */
    private int _itemId;
    
    /** Parts Number */
    private String _partsNumber;
    
    /** Serial Number */
    private String _serialNumber;
    
    /** Revision */
    private String _revision;
    /**
     * constructor
     */
    public DiskParts() {
        // These defaults keep every String field non-null and the item ID at 0, so getters return
        // a value before any setter runs; a setter can still store null.
        _itemId = 0;
        _partsNumber = "";
        _serialNumber = "";
        _revision = "";

    }
    
    /**
     * @return the itemId
     */
    public int getItemId() {
        return _itemId;
    }

    /**
     * @param itemId Set itemId
     */
    public void setItemId(int itemId) {
        _itemId = itemId;
    }

    /**
     * @return the partsNumber
     */
    public String getPartsNumber() {
        return _partsNumber;
    }

    /**
     * @param partsNumber Set partsNumber
     */
    public void setPartsNumber(String partsNumber) {
        _partsNumber = partsNumber;
    }

    /**
     * @return the serialNumber
     */
    public String getSerialNumber() {
        return _serialNumber;
    }

    /**
     * @param serialNumber Set serialNumber
     */
    public void setSerialNumber(String serialNumber) {
        _serialNumber = serialNumber;
    }

    /**
     * @return the revision
     */
    public String getRevision() {
        return _revision;
    }

    /**
     * @param revision Set revision
     */
    public void setRevision(String revision) {
        _revision = revision;
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        // The runtime class name heads the output, so a subclass prints under its own name.
        sb.appendStart(this.getClass().getSimpleName());
        // Output order and labels are fixed here; the label reads Disk ItemID although the field
        // is itemId.
        sb.append("Disk ItemID", this._itemId);
        sb.append("Parts Number", this._partsNumber);
        sb.append("Serial Number", this._serialNumber);
        sb.append("Revision", this._revision);
        sb.appendEnd();

        return sb.toString();
    }
}
