/*
 * Describes one disk slot by item id, DE number, slot number and status; the two numbers arrive as
 * ints and are each wrapped in a new PositiveInt, so their getters return null until set.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

public class TDiskSlot {
    private int _itemId;
    private PositiveInt _deNo;
    private PositiveInt _slotNo;
    private int _status;

    public TDiskSlot() {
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

    public void setDeNo(int deNo) {
    	_deNo = new PositiveInt(deNo);
    }

    public PositiveInt getSlotNo() {
        return _slotNo;
    }

    public void setSlotNo(int slotNo) {
        _slotNo = new PositiveInt(slotNo);
    }

    public int getStatus() {
        return _status;
    }

    public void setStatus(int status) {
        _status = status;
    }
}
