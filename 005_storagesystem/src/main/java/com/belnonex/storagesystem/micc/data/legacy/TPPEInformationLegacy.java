/*
 * Holds one TPPE entry, filled in field by field through setters and read back as display text.
 * One type code drives two getters: the entry kind and whether it is allocated. The id shows
 * "Unknown" when unset, and the remaining fields show "-".
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

public class TPPEInformationLegacy {
    private BigInteger _id;
    /**
     * Stays 0 until setType is called, and both type-based getters treat 0 as unrecognised and
     * show "-".
     */
    private int _type;
    private PositiveInt _raidGroupNo;
    private BigInteger _rluLba;
    private PositiveInt _volumeNo;
    private BigInteger _oluLba;

    public TPPEInformationLegacy() {
        // do nothing.
    }

    public String getId() {
        if (_id == null) return "Unknown";
        else return String.valueOf(_id);
    }

    public void setId(BigInteger id) {
        this._id = id;
    }

    public String getType() {
        // Codes 1 and 2 are FTRPE and codes 3 and 4 are TPPE; for example, setType(0x03) gives
        // "TPPE".
        switch (_type) {
            case 0x01:
            case 0x02:
                return "FTRPE";
            case 0x03:
            case 0x04:
                return "TPPE";
        }
        return "-";
    }

    public void setType(int type) {
        this._type = type;
    }

    public String getStateAllocation() {
        // Odd codes read as not allocated and even codes as allocated, so 0x02 gives "Yes" and
        // 0x03 gives "No"; any code outside 1 to 4 gives "-".
        switch (_type) {
            case 0x01:
            case 0x03:
                return "No";
            case 0x02:
            case 0x04:
                return "Yes";
        }
        return "-";
    }

    public String getRaidGroupNo() {
        if (_raidGroupNo == null) return "-";
        else return String.valueOf(_raidGroupNo);
    }

    public void setRaidGroupNo(PositiveInt raidGroupNo) {
        this._raidGroupNo = raidGroupNo;
    }

    public String getRluLba() {
        if (_rluLba == null) return "-";
        else return String.valueOf(_rluLba);
    }

    public void setRluLba(BigInteger rluLba) {
        this._rluLba = rluLba;
    }

    public String getVolumeNo() {
        if (_volumeNo == null) return "-";
        else return String.valueOf(_volumeNo);
    }

    public void setVolumeNo(PositiveInt volumeNo) {
        this._volumeNo = volumeNo;
    }

    public String getOluLba() {
        if (_oluLba == null) return "-";
        else return String.valueOf(_oluLba);
    }

    public void setOluLba(BigInteger oluLba) {
        this._oluLba = oluLba;
    }
}
