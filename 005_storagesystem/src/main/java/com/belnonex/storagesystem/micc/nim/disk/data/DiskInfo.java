package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * Get Disk Information
 * Disk Information
 *
 */
public class DiskInfo {
    
    /** Disk Number (ItemID) */
    private int _diskItemId;
    
    /** Disk RAW status */
    private int _diskRawStatus;
    
    /** Disk Kind */
    private int _diskKind;
    
    /** Factor code */
    private int _factorCode;
    
    /** Dedicated HS RLUN */
    private int _dedicatedHSRLun;
    
    /** Disk Slot Number */
    private int _diskSlotNo;

    /** Disk Type */
    private int _diskType;
    
    /** Disk usage */
    private int _usage;
    
    /** Rebuild/CopyBack Progress */
    private int _rebuildCopyBackProgress;
    
    /** PLU No */
    private int _pluNo;
    
    /** RLU No */
    private int _rluNo;
    
    /** Disk Speed */
    private int _diskSpeed;
    
    /** Motor status */
    private int _motor;

    /** Revision */
    private String _revision;

    /** Disk Capacity */
    private int _diskCapacity;
    
    /** WWN */
    private Wwn _wwn;
    
    /** Vender ID */
    private String _venderId;
    
    /** Product ID */
    private String _productId;
    
    /** SerialNo */
    private String _serialNo;

    /** LBA count */
    private BigInteger _lbaCount;

    /**
     * @return the diskItemId
     */
    public int getDiskItemId() {
        // The class has no constructor, so each int field reads 0 and each String, Wwn and
        // BigInteger field reads null until its setter runs.
        return _diskItemId;
    }

    /**
     * @param diskItemId Set diskItemId
     */
    public void setDiskItemId(int diskItemId) {
        _diskItemId = diskItemId;
    }

    /**
     * @return the diskRawStatus
     */
    public int getDiskRawStatus() {
        // The raw status is kept as the int given; nothing here decodes it.
        return _diskRawStatus;
    }

    /**
     * @param diskRawStatus Set diskRawStatus
     */
    public void setDiskRawStatus(int diskRawStatus) {
        _diskRawStatus = diskRawStatus;
    }

    /**
     * @return the diskKind
     */
    public int getDiskKind() {
        return _diskKind;
    }

    /**
     * @param diskKind Set diskKind
     */
    public void setDiskKind(int diskKind) {
        _diskKind = diskKind;
    }

    /**
     * @return the factorCode
     */
    public int getFactorCode() {
        return _factorCode;
    }

    /**
     * @param factorCode Set factorCode
     */
    public void setFactorCode(int factorCode) {
        _factorCode = factorCode;
    }

    /**
     * @return the dedicatedHSRLun
     */
    public int getDedicatedHSRLun() {
        return _dedicatedHSRLun;
    }

    /**
     * @param dedicatedHSRLun Set dedicatedHSRLun
     */
    public void setDedicatedHSRLun(int dedicatedHSRLun) {
        _dedicatedHSRLun = dedicatedHSRLun;
    }

    /**
     * @return the diskSlotNo
     */
    public int getDiskSlotNo() {
        return _diskSlotNo;
    }

    /**
     * @param diskSlotNo Set diskSlotNo
     */
    public void setDiskSlotNo(int diskSlotNo) {
        _diskSlotNo = diskSlotNo;
    }

    /**
     * @return the diskType
     */
    public int getDiskType() {
        return _diskType;
    }

    /**
     * @param diskType Set diskType
     */
    public void setDiskType(int diskType) {
        _diskType = diskType;
    }

    /**
     * @return the usage
     */
    public int getUsage() {
        return _usage;
    }

    /**
     * @param usage Set usage
     */
    public void setUsage(int usage) {
        _usage = usage;
    }

    /**
     * @return the rebuildCopyBackProgress
     */
    public int getRebuildCopyBackProgress() {
        return _rebuildCopyBackProgress;
    }

    /**
     * @param rebuildCopyBackProgress Set rebuildCopyBackProgress
     */
    public void setRebuildCopyBackProgress(int rebuildCopyBackProgress) {
        // Progress is stored as given; no range is enforced.
        _rebuildCopyBackProgress = rebuildCopyBackProgress;
    }

    /**
     * @return the pluNo
     */
    public int getPluNo() {
        return _pluNo;
    }

    /**
     * @param pluNo Set pluNo
     */
    public void setPluNo(int pluNo) {
        _pluNo = pluNo;
    }

    /**
     * @return the rluNo
     */
    public int getRluNo() {
        return _rluNo;
    }

    /**
     * @param rluNo Set rluNo
     */
    public void setRluNo(int rluNo) {
        _rluNo = rluNo;
    }

    /**
     * @return the diskSpeed
     */
    public int getDiskSpeed() {
        return _diskSpeed;
    }

    /**
     * @param diskSpeed Set diskSpeed
     */
    public void setDiskSpeed(int diskSpeed) {
        _diskSpeed = diskSpeed;
    }


    /**
     * @return the motor
     */
    public int getMotor() {
        return _motor;
    }

    /**
     * @param motor Set motor
     */
    public void setMotor(int motor) {
        _motor = motor;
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

    /**
     * @return the diskCapacity
     */
    public int getDiskCapacity() {
        // Capacity is an int while the LBA count is a BigInteger; they are set separately, and
        // nothing here derives or checks one against the other.
        return _diskCapacity;
    }

    /**
     * @param diskCapacity Set diskCapacity
     */
    public void setDiskCapacity(int diskCapacity) {
        _diskCapacity = diskCapacity;
    }

    /**
     * @return the wwn
     */
    public Wwn getWwn() {
        // Returned as stored, so callers share the same Wwn instance held here.
        return _wwn;
    }

    /**
     * @param wwn Set wwn
     */
    public void setWwn(Wwn wwn) {
        _wwn = wwn;
    }

    /**
     * @return the venderId
     */
    public String getVenderId() {
        return _venderId;
    }

    /**
     * @param venderId Set venderId
     */
    public void setVenderId(String venderId) {
        _venderId = venderId;
    }
    
    /**
     * @return the product Id
     */
    public String getProductId() {
        return _productId;
    }
    
    /**
     * @param productId Set Product Id
     */
    public void setProductId(String productId) {
        _productId = productId;
    }

    /**
     * @return the serialNo
     */
    public String getSerialNo() {
        return _serialNo;
    }

    /**
     * @param serialNo Set Serial Number
     */
    public void setSerialNo(String serialNo) {
        _serialNo = serialNo;
    }

    /**
     * @return the lbaCount
     */
    public BigInteger getLbaCount() {
        return _lbaCount;
    }

    /**
     * @param lbaCount Set LBA count
     */
    public void setLbaCount(BigInteger lbaCount) {
        // Stored as given; null is accepted.
        this._lbaCount = lbaCount;
    }

    /**
     * Labels are fixed strings, not field names, so renaming a field leaves the output unchanged;
     * fields appear in the order listed below.
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        // The runtime class name is used, so a subclass prints under its own name.
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("Disk ItemID", this._diskItemId);
        sb.append("Disk Raw Status", this._diskRawStatus);
        sb.append("Disk Kind", this._diskKind);
        sb.append("Factor Code", this._factorCode);
        sb.append("Dedicated HS RLUN", this._dedicatedHSRLun);
        sb.append("Disk SlotNo", this._diskSlotNo);
        sb.append("Disk Type", this._diskType);
        sb.append("Usage", this._usage);
        sb.append("Rebuild/Copyback Progress", this._rebuildCopyBackProgress);
        sb.append("PLU No", this._pluNo);
        sb.append("RLU No", this._rluNo);
        sb.append("Disk Speed", this._diskSpeed);
        sb.append("Revision", this._revision);
        sb.append("Disk Capacity", this._diskCapacity);
        // The WWN, ID strings and LBA count may be null when no setter has run.
        sb.append("WWN", this._wwn);
        sb.append("Vender ID", this._venderId);
        sb.append("Product ID", this._productId);
        sb.append("Serial No", this._serialNo);
        sb.append("LBA Count", this._lbaCount);
        sb.appendEnd();
        
        return sb.toString();
    }
    
}
