package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * Plain holder for one item's status values. Every field starts at 0, so an unset field reads as 0
 * rather than failing. The setters accept any int without a range check.
 */
public class ItemStatus {
    private int _itemID = 0;
    private int _rawStatus = 0;
    private int _roundStatus = 0;
    private int _integStatus = 0;
    private int _factorCode = 0;

    /**
     * @return the _itemID
     */
    public int getItemID() {
        return _itemID;
    }

    /**
     * @param itemid the _itemID to set
     */
    public void setItemID(int itemid) {
        _itemID = itemid;
    }

    /**
     * @return the _rawStatus
     */
    public int getRawStatus() {
        return _rawStatus;
    }

    /**
     * @param rawstatus the _rawStatus to set
     */
    public void setRawStatus(int rawstatus) {
        _rawStatus = rawstatus;
    }

    /**
     * @return the _roundStatus
     */
    public int getRoundStatus() {
        return _roundStatus;
    }

    /**
     * @param roundstatus the _roundStatus to set
     */
    public void setRoundStatus(int roundstatus) {
        _roundStatus = roundstatus;
    }

    /**
     * @return the _integStatus
     */
    public int getIntegStatus() {
        return _integStatus;
    }

    /**
     * @param integstatus the _integStatus to set
     */
    public void setIntegStatus(int integstatus) {
        _integStatus = integstatus;
    }

    /**
     * @return the _factorCode
     */
    public int getFactorCode() {
        return _factorCode;
    }

    /**
     * @param factorcode the _factorCode to set
     */
    public void setFactorCode(int factorcode) {
        _factorCode = factorcode;
    }


    /**
     * Output order follows the field declarations; keep the two in step when adding a field.
     */
    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder();
        b.appendStart(this.getClass().getSimpleName());
        b.append("ItemID", _itemID);
        b.append("RawStatus", _rawStatus);
        b.append("RoundStatus", _roundStatus);
        b.append("IntegStatus", _integStatus);
        b.append("FactorCode", _factorCode);
        b.appendEnd();
        return b.toString();
    }
}
