package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.EnclosureType;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * The class to store Enclosure information
 */
public class EnclosureInformation {
    private EnclosureType _type     = null;
    private PositiveInt   _id       = null;
    private String        _partsName  = null;
    private String        _partsStatus = null;
    /**
     * -1 means the int status has not been set. It changes only through setPartsStatus(int) and is
     * read through getPartsSts.
     */
    private int           _partsSts = -1;

    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder();
        tsb.appendStart(this.getClass().getName());
        tsb.append("type", _type);
        tsb.append("id", _id);
        tsb.append("partsName", _partsName);
        tsb.append("partsStatus", _partsStatus);
        return tsb.toString();
    }

    /**
     * Set Enclosure Type
     * 
     * @param enclosureType
     */
    public void setType(EnclosureType enclosureType) {
        this._type = enclosureType;
    }

    /**
     * Get Enclosure Type
     * 
     * @return Enclosure Type
     */
    public EnclosureType getType() {
        return this._type;
    }

    /**
     * Set Enclosure Number
     * 
     * @param number
     */
    public void setId(PositiveInt number) {
        this._id = number;
    }

    /**
     * Get Enclosure Number
     * 
     * @return Enclosure Number
     */
    public PositiveInt getId() {
        return this._id;
    }

    /**
     * Set Enclosure position
     * 
     * @param position
     */
    public void setPartsName(String position) {
        this._partsName = position;
    }

    /**
     * Get Enclosure position
     * 
     * @return Enclosure position
     */
    public String getPartsName() {
        return this._partsName;
    }

    /**
     * Set Enclosure status
     * 
     * @param status
     */
    public void setPartsStatus(String status) {
        this._partsStatus = status;
    }

    /**
     * Get Enclosure status
     * 
     * @return Enclosure status
     */
    public String getPartsStatus() {
        return this._partsStatus;
    }

    /**
     * @param partsStatus
     *            the _partsSts to set
     */
    public void setPartsStatus(int partsStatus) {
        // This overload writes _partsSts, not _partsStatus. The String and int statuses are
        // independent, and getPartsStatus never returns this value.
        this._partsSts = partsStatus;
    }

    /**
     * @return the _partsSts
     */
    public int getPartsSts() {
        return this._partsSts;
    }

}
