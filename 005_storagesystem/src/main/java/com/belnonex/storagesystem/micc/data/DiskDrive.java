package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.DiskType;
import com.belnonex.storagesystem.micc.constants.DiskUsage;
import com.belnonex.storagesystem.micc.constants.MotorStatus;

import java.math.BigInteger;

/* 
 *  ClassName: DiskDrive
 * 
 *  Description: disk data information
 */
public class DiskDrive {
    // Disk No.
    private PositiveInt _diskNo;
    // DE No.
    private PositiveInt _deNo;
    // Slot No.
    private PositiveInt _slotNo;
    // Disk Opr sts/Usage
    private DiskUsage _usage;
    // Disk sts/Status
    private String _status;
    // RG No.
    private PositiveInt _rgNo;
    // Disk size/Size(Type)
    private String _sizeType;
    // Disk type/Interface(Type)
    private DiskType _diskType;
    // Motor sts
    private MotorStatus _motorSts;
    // Disk Speed/Rotation speed
    private PositiveInt _speed;
    // Revision
    private String _revision;
    // WWN
    private Wwn _wwn;
    // Product id
    private String _productId;
    // Serial No.
    private String _serialNo;
    // LBA Count
    private BigInteger _lbaCount;
    
    /**
     * Held as a plain string. Unlike the fields above, it has no status or display label.
     */
    private String _venderID;
    
    
    /**
     * Set disk No.
     */
    public void setDiskNo(final PositiveInt val) {
        // Setters store the value as given, with no null check. Any field never set stays null.
        this._diskNo = val;
    }

    /**
     * Get disk No.
     */
    public PositiveInt getDiskNo() {
        return this._diskNo;
    }

    /**
     * Set DE No.
     */
    public void setDENo(final PositiveInt val) {
        this._deNo = val;
    }

    /**
     * Get DE No.
     */
    public PositiveInt getDENo() {
        return this._deNo;
    }

    /**
     * Set Slot No.
     */
    public void setSlotNo(final PositiveInt val) {
        this._slotNo = val;
    }

    /**
     * Get Slot No.
     */
    public PositiveInt getSlotNo() {
        return this._slotNo;
    }

    /**
     * Set Disk Opr sts.
     */
    public void setDiskUsage(final DiskUsage val) {
        this._usage = val;
    }

    /**
     * Get Disk Opr sts.
     */
    public DiskUsage getDiskUsage() {
        return this._usage;
    }

    /**
     * Set Disk Sts.
     */
    public void setDiskStatus(final String val) {
        // Disk status is a free string, not an enum like usage and motor status, so any reported
        // value is kept unchecked.
        this._status = val;
    }

    /**
     * Get Disk Sts.
     */
    public String getDiskStatus() {
        return this._status;
    }

    /**
     * Set RG No.
     */
    public void setRaidGroupNo(final PositiveInt val) {
        this._rgNo = val;
    }

    /**
     * Get RG No.
     */
    public PositiveInt getRaidGroupNo() {
        return this._rgNo;
    }

    /**
     * Set disk size.
     */
    public void setDiskSizeType(final String val) {
        // Size is kept as a raw string, not a DiskSize, so no number or unit check is applied
        // here.
        this._sizeType = val;
    }

    /**
     * Get disk size.
     */
    public String getDiskSizeType() {
        return this._sizeType;
    }

    /**
     * Set Disk type.
     */
    public void setDiskType(final DiskType val) {
        this._diskType = val;
    }

    /**
     * Get Disk type.
     */
    public DiskType getDiskType() {
        return this._diskType;
    }

    /**
     * Set Motor Status.
     */
    public void setMotorStatus(final MotorStatus val) {
        this._motorSts = val;
    }

    /**
     * Get Motor Status.
     */
    public MotorStatus getMotorStatus() {
        return this._motorSts;
    }

    /**
     * Set Disk speed.
     */
    public void setDiskSpeed(final PositiveInt val) {
        this._speed = val;
    }

    /**
     * Get Disk speed.
     */
    public PositiveInt getDiskSpeed() {
        return this._speed;
    }

    /**
     * Set Revision.
     */
    public void setRevision(final String val) {
        this._revision = val;
    }

    /**
     * Get Revision.
     */
    public String getRevision() {
        return this._revision;
    }

    /**
     * Set WWN.
     */
    public void setWWN(final Wwn val) {
        // A Wwn object is held here, whereas DevSts keeps the WWN as a string.
        this._wwn = val;
    }

    /**
     * Get WWN.
     */
    public Wwn getWWN() {
        return this._wwn;
    }

    /**
     * Set Product id.
     */
    public void setProductID(final String val) {
        this._productId = val;
    }

    /**
     * Get Product id.
     */
    public String getProductID() {
        return this._productId;
    }

    /**
     * Set Serial No.
     */
    public void setSerialNo(final String val) {
        this._serialNo = val;
    }

    /**
     * Get Serial No.
     */
    public String getSerialNo() {
        return this._serialNo;
    }

    /**
     * Set LBA count. 
     * 
     * @param val 
     */
    public void setLBACount(final BigInteger val) {
        // BigInteger holds counts beyond the long range without overflow.
        this._lbaCount = val;
    }

    /**
     * Get LBA count.
     * 
     * @return BigInteger
     */
    public BigInteger getLBACount() {
        return this._lbaCount;
    }
    
    public void setVenderID(final String vendorId) {
        this._venderID = vendorId;
    }
    
    public String getVenderID() {
        return this._venderID;
    }
    
    
}
