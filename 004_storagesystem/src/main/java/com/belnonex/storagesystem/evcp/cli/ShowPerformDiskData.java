package com.belnonex.storagesystem.evcp.cli;

/**
 * Holds performance results of the disk unit.
 */
public class ShowPerformDiskData {

    /** Prefix string of DE# of the disk.*/
    private static final String DEID = "DE#";

    /** Value of DE#. */
    private int _deId;

    /** Value of slot number. */
    private int _slotNo;

    /** Value of busy rate. */
    private int _busyRate;

    /**
     * Stores the DE# value.
     * @param deId value of DE# parsed from hex.
     */
    public void setHexDeId(int deId) {
        this._deId = deId;
    }

    /**
     * Obtains the DE# value.
     * @return value of DE#.
     */
    public int getHexDeId() {
        return _deId;
    }

    /**
     * Obtains the DE# string of the disk, with the value as two-digit hex.
     * @return DE# string of the disk.
     */
    public String getDeIdString() {
        // Pads to at least two lowercase hex digits: 0 gives "DE#00" and 26 gives "DE#1a". Values
        // of 256 or more give three digits.
        String idHexString = Integer.toHexString(_deId);
        if (idHexString.length() == 1) {
            idHexString = "0" + idHexString;
        }
        return DEID + idHexString;
    }

    /**
     * Stores the slot number of the disk.
     * @param slotNo value of slot number parsed from hex.
     */
    public void setHexSlotNo(int slotNo) {
        this._slotNo = slotNo;
    }

    /**
     * Obtains the slot number of the disk.
     * @return value of slot number
     */
    public int getHexSlotNo() {
        return _slotNo;
    }

    /**
     * Obtains a string with slot number of the disk.
     * @return decimal slot number of the disk.
     */
    public String getSlotNoString() {
        // Parsing the decimal string of the same int returns that int unchanged, so slot 0xd is
        // shown as "13".
        int slotNo = Integer.parseInt(String.valueOf(_slotNo), 10);
        return String.valueOf(slotNo);
    }

    /**
     * Stores the busy rate of the disk.
     * @param busyRate value of busy rate parsed from hex.
     */
    public void setHexBusyRate(int busyRate) {
        this._busyRate = busyRate;
    }

    /**
     * Obtains the busy rate of the disk.
     * @return value of busy rate.
     */
    public int getHexBusyRate() {
        return _busyRate;
    }

    /**
     * Obtains the busy rate of the disk.
     * @return value of busy rate of the disk.
     */
    public int getBusyRate() {
        // Returns the stored value unchanged. A busy rate column of "31" read as hex gives 49.
        return Integer.parseInt(String.valueOf(_busyRate), 10);
    }

    /**
     * Returns whether each value specified in arguments is the same as a value of this class.
     * @param deId value of DE# to be specified.
     * @param slotNo value of slot number to be specified.
     * @return When it is the same, it returns true. When not, it returns false.
     */
    public boolean isSameDisk(String deId, String slotNo) {

        // A null argument yields false instead of an exception.
        if (deId == null ||
                slotNo == null) {
            return false;
        }

        // Exact string match: deId needs the "DE#" prefix with lowercase two-digit hex, and slotNo
        // must be decimal without leading zeros. ("DE#00", "13") matches DE 0, slot 0xd.
        if (deId.equals(getDeIdString()) &&
                slotNo.equals(getSlotNoString())) {
            return true;
        } else {
            return false;
        }
    }
}
