package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
 * Battery status for AC devices
 *
 */
public class TBTUInfo {

    /**
	 * Cache protection BBU status
	 */
    private TStatus _bcuStatus = new TStatus();

    /**
	 * BTU ID
	 */
    private int _btuItemId;

    /**
	 * BTU status
	 */
    private TStatus _btuStatus = new TStatus();

    /**
	 * Charging rate
	 */
    private int _chargeRate;

    /**
	 * Expiration date of a cache protection battery
	 */
    private String _bcuExpires;

    /**
	 * Status of a BCU Parts
	 */
    private TPartsInfo _bcuInfo = new TPartsInfo();

	/**
	 * Status of a AC/DC PSU1 (CPSU0)
	 */
	private TStatus _cpsu0Status = new TStatus();

	/**
	 * Status of a AC/DC PSU2 (CPSU1)
	 */
	private TStatus _cpsu1Status = new TStatus();

    /**
     * All four TStatus fields and the parts object start as new instances, so their getters return
     * non-null until a setter passes null.
     */
    public TStatus getBcuStatus() {
        return _bcuStatus;
    }

    public void setBcuStatus(TStatus bcuStatus) {
        this._bcuStatus = bcuStatus;
    }

    public int getBtuItemId() {
        return _btuItemId;
    }

    public void setBtuItemId(int btuItemId) {
        this._btuItemId = btuItemId;
    }

    public TStatus getBtuStatus() {
        return _btuStatus;
    }

    /**
     * This is the setter for the value returned by getBtuStatus, despite the different name.
     */
    public void setBtuRawStatus(TStatus btuStatus) {
        this._btuStatus = btuStatus;
    }

    public int getChargeRate() {
        return _chargeRate;
    }

    public void setChargeRate(int chargeRate) {
        this._chargeRate = chargeRate;
    }

    public String getBcuExpires() {
        return _bcuExpires;
    }

    public void setBcuExpires(String bcuExpires) {
        this._bcuExpires = bcuExpires;
    }

    public TPartsInfo getBcuParts() {
        return _bcuInfo;
    }

    public void setBcuParts(TPartsInfo bcuInfo) {
        this._bcuInfo = bcuInfo;
    }

	/**
	 * Numbering is zero-based: CPSU0 holds PSU1 and CPSU1 holds PSU2. The two are stored
	 * independently, and neither is derived from the other.
	 */
	public TStatus getCpsu0Status() {
		return _cpsu0Status;
	}

	public void setCpsu0Status(TStatus cpsu0Status) {
		this._cpsu0Status = cpsu0Status;
	}

	public TStatus getCpsu1Status() {
		return _cpsu1Status;
	}

	public void setCpsu1Status(TStatus cpsu1Status) {
		this._cpsu1Status = cpsu1Status;
	}

}
