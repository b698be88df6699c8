/*
 * Gathers detail for one disk: a link to its base TDiskInfo plus RG, DHS RLUN, motor, rebuild,
 * identity and attribute fields, each set and read through plain accessors. Nothing here reads the
 * linked TDiskInfo, so values held in both places, such as the disk attribute, are stored apart
 * and can differ.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;

public class TDiskDetailInfo {
    /**
     * Holds the reference passed to setDiskInfo as is; it stays null until set.
     */
    private TDiskInfo _diskInfo;
    private PositiveInt _rgNo;
    private String _rgName;
    private PositiveInt _dhsRlun;
    private int _motorStatus;
    private int _rebuildProgress;
    private String _vendorId;
    private String _productId;
    private String _serialNo;
    private Wwn _wwn;
    private String _revision;
    private int _diskAttribute;
    private String _internalID;

    public TDiskDetailInfo() {
    }

    public TDiskInfo getDiskInfo() {
        return _diskInfo;
    }

    public void setDiskInfo(TDiskInfo diskInfo) {
        _diskInfo = diskInfo;
    }

    public PositiveInt getRgNo() {
        return _rgNo;
    }
    /**
     * Takes a plain int and wraps it in a new PositiveInt on each call, while setDhsRlun takes an
     * already built PositiveInt; getRgNo stays null until this runs.
     */
    public void setRgNo(int rgNo) {
        _rgNo = new PositiveInt(rgNo);
    }

    public String getRgName() {
        return _rgName;
    }

    public void setRgName(String rgName) {
        _rgName = rgName;
    }

    public PositiveInt getDhsRlun() {
        return _dhsRlun;
    }

    public void setDhsRlun(PositiveInt dhsRlun) {
        _dhsRlun = dhsRlun;
    }

    public int getMotorStatus() {
        return _motorStatus;
    }

    public void setMotorStatus(int motorStatus) {
        _motorStatus = motorStatus;
    }

    public int getRebuildProgress() {
        return _rebuildProgress;
    }

    public void setRebuildProgress(int rebuildProgess) {
        _rebuildProgress = rebuildProgess;
    }

    public String getVendorId() {
        return _vendorId;
    }

    public void setVendorId(String vendorId) {
        _vendorId = vendorId;
    }

    public String getProductId() {
        return _productId;
    }

    public void setProductId(String productId) {
        _productId = productId;
    }

    public String getSerialNo() {
        return _serialNo;
    }

    public void setSerialNo(String serialNo) {
        _serialNo = serialNo;
    }

    public Wwn getWwn() {
        return _wwn;
    }

    public void setWwn(Wwn wwn) {
        _wwn = wwn;
    }

    public String getInternalID() {
        return _internalID;
    }

    public void setInternalID(String internalID) {
        _internalID = internalID;
    }

    public String getRevision() {
        return _revision;
    }

    public void setRevision(String revision) {
        _revision = revision;
    }

    public int getDiskAttribute() {
        return _diskAttribute;
    }

    public void setDiskAttribute(int diskAttribute) {
        _diskAttribute = diskAttribute;
    }

    /**
     * Tests only this object's own disk attribute, not the one on the linked TDiskInfo: 2 gives
     * true, and any other value, including the default 0, gives false.
     */
    public boolean isAdvancedFormat() {
        if(_diskAttribute == 2) {
            return true;
        }else {
            return false;
        }
    }

}
