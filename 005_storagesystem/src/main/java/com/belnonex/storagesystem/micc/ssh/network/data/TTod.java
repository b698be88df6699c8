package com.belnonex.storagesystem.micc.ssh.network.data;

/**
 * Information set in GMT and date and time
 *
 *
 */
public class TTod {
	/** Date/Hour/Minute/Second */
	private TDateTime _dateTime;
	
	/** GMT Valid flag */
	private int _useGMT;

	/** +/- in time difference */
	private int _timeZoneSign;

	/** Hour in time difference */
	private int _diffHour;
	
	/** Minute in time difference */
	private int _diffMinute;

	/** Area code */
	private int _regionCode;
	
	/**
	 * Date/Hour/Minute/Second
	 * @return Date/Hour/Minute/Second
	 */
	public TDateTime getDateTime() {
		return _dateTime;
	}
	
	/**
	 * Set Date/Hour/Minute/Second
	 * @param dateTime Set Date/Hour/Minute/Second
	 */
	public void setDateTime(TDateTime dateTime) {
		_dateTime = dateTime;
	}
	
	/**
	 * Acquire GMT Valid flag
	 * @return GMT Valid flag
	 */
	public int getUseGMT() {
		return _useGMT;
	}
	
	/**
	 * Set GMT Valid flag
	 * @param useGMT GMT Valid flag
	 */
	public void setUseGMT(int useGMT) {
		_useGMT = useGMT;
	}
	
	/**
	 * Acquire +/- in time difference
	 * @return +/- in time difference
	 */
	public int getTimeZoneSign() {
		return _timeZoneSign;
	}
	
	/**
	 * Set +/- in time difference
	 * @param timeZoneSign +/- in time difference
	 */
	public void setTimeZoneSign(int timeZoneSign) {
		// The sign is held apart from the hour and minute, so an offset is read as sign plus
		// magnitude. A diffHour of 5 and diffMinute of 30 give 5 h 30 min, with the direction
		// taken from this value.
		_timeZoneSign = timeZoneSign;
	}

	/**
	 * Acquire hour in time difference
	 * @return hour in time difference
	 */
	public int getDiffHour() {
		return _diffHour;
	}
	
	/**
	 * Set Hour in time difference
	 * @param diffHour Hour in time difference
	 */
	public void setDiffHour(int diffHour) {
		// No range check is made; values are stored exactly as parsed from hex fields.
		_diffHour = diffHour;
	}

	/**
	 * Acquire Minute in time difference
	 * @return Minute in time difference
	 */
	public int getDiffMinute() {
		return _diffMinute;
	}
	
	/**
	 * Set Minute in time difference
	 * @param diffMinute Minute in time difference
	 */
	public void setDiffMinute(int diffMinute) {
		_diffMinute = diffMinute;
	}

	/**
	 * Acquire area code
	 * @return Area code
	 */
	public int getRegionCode() {
		return _regionCode;
	}
	
	/**
	 * Set area code
	 * @param regionCode Area code
	 */
	public void setRegionCode(int regionCode) {
		// Stored as a plain int; this class does not map it to a region.
		_regionCode = regionCode;
	}
	
}
