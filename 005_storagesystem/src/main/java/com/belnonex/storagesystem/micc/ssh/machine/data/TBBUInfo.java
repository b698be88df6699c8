/*
 * Mutable record of one battery unit's reported state. The status and parts fields start as fresh
 * empty instances, so their getters return non-null objects until a setter replaces them.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
 * Battery status for DC devices
 *
 */
public class TBBUInfo {

    /**
	 * BBU status
	 */
    private TStatus _bbuStatus = new TStatus();

    /**
	 * ID of a BBU
	 */
    private int _bbuItemId;

    /**
	 * Charging rate
	 */
    private int _chargeRate;

    /**
	 * Expiration date of a battery
	 */
    private String _bbuExpires;

    /**
	 * Information on a BBU parts
	 */
    private TPartsInfo _bbuInfo = new TPartsInfo();

    /**
     * Returns the stored instance itself, so changes made through it alter this record.
     */
    public TStatus getBbuStatus() {
        return _bbuStatus;
    }

    public void setBbuStatus(TStatus bbuStatus) {
        this._bbuStatus = bbuStatus;
    }

    public int getBbuItemId() {
        return _bbuItemId;
    }

    public void setBbuItemId(int bbuItemId) {
        this._bbuItemId = bbuItemId;
    }

    public int getChargeRate() {
        return _chargeRate;
    }

    public void setChargeRate(int chargeRate) {
        this._chargeRate = chargeRate;
    }

    /**
     * The expiry is kept as unparsed text; no date format is checked here.
     */
    public String getBbuExpires() {
        return _bbuExpires;
    }

    public void setBbuExpires(String bbuExpires) {
        this._bbuExpires = bbuExpires;
    }

    /**
     * Reads the _bbuInfo field; the accessor pair is named BbuParts.
     */
    public TPartsInfo getBbuParts() {
        return _bbuInfo;
    }

    public void setBbuParts(TPartsInfo bbuInfo) {
        this._bbuInfo = bbuInfo;
    }

}
