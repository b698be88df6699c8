package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Extent;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * The entity class is used to store subsystem parameter information.
 */
public class SubsysParam {

	/**
	 * Every field stays null until its setter runs. The BIT constants below are bit positions 0 to
	 * 7 within one byte. DEFAULT_MODE12 is 192 = (1 << 6) + (1 << 7) = 64 + 128, which is BIT6 and
	 * BIT7 set.
	 */
	private OnOff      _load     = null;
	private PositiveInt _sataInt  = null;
	private Extent     _sataExtent = null;
	private OnOff      _rdcopy   = null;
	private OnOff      _inquiry  = null;

	/** Maximum read compare interval. */
	public static final int MAX_READ_COMPARE_INTERVAL = 255;
	/** Minimum read compare interval. */
	public static final int MIN_READ_COMPARE_INTERVAL = 0;

	/** Display special interpretation BIT0. */
	public static final int BIT0 = 0;
	/** Read Copy BIT1. */
	public static final int BIT1 = 1;
	/** Reserved area to back up the Cache in the event of power failure BIT2. */
	public static final int BIT2 = 2;
	/** Reserved BIT3. */
	public static final int BIT3 = 3;
	/** It conceals the data protection In the copy result of bad data is detected. BIT4. */
	public static final int BIT4 = 4;
	/** Reserve BIT5. */
	public static final int BIT5 = 5;
	/** Fix the WWN BIT6. */
	public static final int BIT6 = 6;
	/** Reserve BIT7. */
	public static final int BIT7 = 7;

	/** Default Mode12 Bit (BIT6 and BIT7 set). */
	public static final int DEFAULT_MODE12 = 192;

	@Override
	public String toString() {
		final ToStringBuilder buffer = new ToStringBuilder();
		// This prints the fully qualified class name, unlike the simple class name used by the
		// snap data pool classes.
		buffer.appendStart(this.getClass().getName());
		buffer.append("load", _load);
		buffer.append("sataInt", _sataInt);
		buffer.append("sataExtent", _sataExtent);
		buffer.append("rdcopy", _rdcopy);
		buffer.append("inquiry", _inquiry);
		buffer.appendEnd();
		return buffer.toString();
	}

	/**
	 * This method sets the OverLoad status.
	 *
	 * @param load "On" or "Off"
	 */
	public void setOverLoad(OnOff load) {
		this._load = load;
	}

	/**
	 * This method gets the Overload status.
	 *
	 * @return Overload status.
	 */
	public OnOff getOverLoad() {
		return _load;
	}

	/**
	 * This method sets the SATA interval.
	 *
	 * @param sataInt SATA interval."0" to "255".
	 */
	public void setSATAInterval(PositiveInt sataInt) {
		// The documented range 0 to 255 matches MIN_READ_COMPARE_INTERVAL and
		// MAX_READ_COMPARE_INTERVAL, but this setter does not check it, so an out-of-range value
		// is stored as given.
		this._sataInt = sataInt;
	}

	/**
	 * This method gets the SATA interval.
	 *
	 * @return SATA interval.
	 */
	public PositiveInt getSATAInterval() {
		return _sataInt;
	}

	/**
	 * This method sets the SATA extent.
	 *
	 * @param sataExtent "Unit" or "Range"
	 */
	public void setSATAExtent(Extent sataExtent) {
		// Only "Unit" or "Range" are expected, and null is stored as given.
		this._sataExtent = sataExtent;
	}

	/**
	 * This method gets the SATA extent.
	 *
	 * @return SATA extent.
	 */
	public Extent getSATAExtent() {
		return _sataExtent;
	}

	/**
	 * This method sets the read copy.
	 *
	 * @param rdcopy Read copy status "On" or "Off"
	 */
	public void setRdCopy(OnOff rdcopy) {
		this._rdcopy = rdcopy;
	}

	/**
	 * This method gets the read copy.
	 *
	 * @return Read copy status.
	 */
	public OnOff getRdCopy() {
		return _rdcopy;
	}

	/**
	 * This method sets the inquiry.
	 *
	 * @param inquiry Inquiry status "On" or "Off".
	 *
	 */
	public void setInquiry(OnOff inquiry) {
		this._inquiry = inquiry;
	}

	/**
	 * This method gets the inquiry.
	 *
	 * @return Inquiry status.
	 */
	public OnOff getInquiry() {
		return _inquiry;
	}

}
