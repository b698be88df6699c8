/*
 * Holds the storage number, unit type and box ID that SetRecPathStorageInfoBuilder writes into the
 * "set rec-path-storage-info" command. The unit type must be set before that builder runs, since
 * the builder calls value() on it.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.constants.UnitType;
import com.belnonex.storagesystem.micc.data.PositiveInt;

public class SRECStorageInfo {
    private PositiveInt _storageNo;
    private UnitType _unitType;
    private String _boxId;

    public PositiveInt getStorageNo() {
        return _storageNo;
    }

    public void setStorageNo(PositiveInt storageNo) {
        this._storageNo = storageNo;
    }

    public UnitType getUnitType() {
        return _unitType;
    }

    public void setUnitType(UnitType unitType) {
        this._unitType = unitType;
    }

    public String getBoxId() {
        return _boxId;
    }

    public void setBoxId(String boxId) {
        this._boxId = boxId;
    }
}
