/*
 * Records the base state of one disk: its item id, DE and slot numbers, status and factor codes,
 * capacity text, LBA, type, speed, usage and attribute, all held in fields set and read through
 * plain accessors. The DE and slot numbers come in as ints and are stored wrapped in PositiveInt.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

public class TDiskInfo {
    private int _itemId;
    private PositiveInt _deNo;
    private PositiveInt _slotNo;
    private int _rawStatus;
    private int _factorCode;
    /**
     * Capacity is kept as text exactly as given, while the LBA is a BigInteger, and neither is
     * ever converted into the other here.
     */
    private String _capacity;
    private BigInteger _lba;
    private int _diskType;
    private int _rotatingSpeed;
    private int _usage;
    private int _diskAttribute;

    public TDiskInfo() {
    }

    public int getItemId() {
        return _itemId;
    }

    public void setItemId(int itemId) {
        _itemId = itemId;
    }

    public PositiveInt getDeNo() {
        return _deNo;
    }

    /**
     * Builds the number through PositiveInt.valueOf, whereas setSlotNo calls the constructor; both
     * getters return null until their setter runs.
     */
    public void setDeNo(int deNo) {
        _deNo = PositiveInt.valueOf(deNo);
    }

    public PositiveInt getSlotNo() {
        return _slotNo;
    }

    public void setSlotNo(int slotNo) {
        _slotNo = new PositiveInt(slotNo);
    }

    public int getRawStatus() {
        return _rawStatus;
    }

    public void setRawStatus(int rawStatus) {
        _rawStatus = rawStatus;
    }

    public int getFactorCode() {
        return _factorCode;
    }

    public void setFactorCode(int factorCode) {
        _factorCode = factorCode;
    }

    public String getCapacity() {
        return _capacity;
    }

    public void setCapacity(String capacity) {
        _capacity = capacity;
    }

    public BigInteger getLba() {
        return _lba;
    }

    public void setLba(BigInteger lba) {
        _lba = lba;
    }

    public int getDiskType() {
        return _diskType;
    }

    public void setDiskType(int diskType) {
        _diskType = diskType;
    }

    public int getRotatingSpeed() {
        return _rotatingSpeed;
    }

    public void setRotatingSpeed(int rotatingSpeed) {
        _rotatingSpeed = rotatingSpeed;
    }

    public int getUsage() {
        return _usage;
    }

    public void setUsage(int usage) {
        _usage = usage;
    }

    public int getDiskAttribute() {
        return _diskAttribute;
    }

    public void setDiskAttribute(int diskAttribute) {
        _diskAttribute = diskAttribute;
    }

    /**
     * Returns true only when the disk attribute equals 2; the default 0 and every other value give
     * false.
     */
    public boolean isAdvancedFormat() {
        if(_diskAttribute == 2) {
            return true;
        }else {
            return false;
        }
    }
}
