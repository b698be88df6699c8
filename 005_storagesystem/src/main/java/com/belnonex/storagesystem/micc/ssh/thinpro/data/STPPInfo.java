package com.belnonex.storagesystem.micc.ssh.thinpro.data;

import com.belnonex.storagesystem.micc.constants.OnOffEnum;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.TPPAlarm;

/**
 * <p>Classname:			STPPInfo</p>
 *
 * <p>Overview:			Holds TPP Information.</p>
 *
 **/
public class STPPInfo {
	
	/** The Pool number. */
	private PositiveInt _poolNo;
	/** The Pool name. */
	private String _name;
	/** The Pool alert(warning). */
	private PositiveInt _warning;
	/** The Pool alert(caution). */
	private PositiveInt _caution;

	/**
	 * TPP Deduplication setting
	 */
	private OnOffEnum _dedup;

	/**
	 * True if Thin Provisioning Pool Deduplication disable is forced.
	 * null if automatically determined.
	 */
	private Boolean _disableDedupForced;

	/**
	 * Default Constructor
	 */
	public STPPInfo() {

	}

	/**
	 * Instantiates a new TPP.
	 *
	 * @param usrInput the user input to translate.
	 */
	public STPPInfo(TPPAlarm usrInput) {
		// Only the number, warning and caution are taken from the alarm input. The name, dedup and
		// forced flag stay null. A null usrInput throws NullPointerException.
		this._poolNo = usrInput.getNo();
		this._warning = usrInput.getWarning();
		this._caution = usrInput.getCaution();
	}

	/**
	 * Sets the Pool number.
	 *
	 * @param poolNo the Pool number to set.
	 */
	public void setNo(PositiveInt poolNo) {
		this._poolNo = poolNo;
	}
	
	/**
	 * Gets the Pool number.
	 *
	 * @return the Pool number.
	 */
	public PositiveInt getNo() {
		return this._poolNo;
	}
	
	/**
	 * Sets the Pool name.
	 *
	 * @param name the Pool name to set.
	 */
	public void setPoolName(String name) {
		this._name = name;
	}
	
	/**
	 * Gets the Pool name.
	 *
	 * @return the Pool name.
	 */
	public String getPoolName() {
		return this._name;
	}
		
	/**
	 * Sets the Pool alert(warning).
	 *
	 * @param warning the Pool alert (warning) to set.
	 */
	public void setWarning(PositiveInt warning) {
		this._warning = warning;
	}
	
	/**
	 * Gets the Pool alert(warning).
	 *
	 * @return the Pool alert (warning).
	 */
	public PositiveInt getWarning() {
		return this._warning;
	}

	/**
	 * Sets the Pool alert(caution).
	 *
	 * @param caution the Pool alert (caution) to set.
	 */
	public void setCaution(PositiveInt caution) {
		this._caution = caution;
	}

	/**
	 * Gets the Pool alert(caution).
	 *
	 * @return the Pool alert (caution).
	 */
	public PositiveInt getCaution() {
		return this._caution;
	}

	/**
	 * @return deduplication setting. Null if automatic.
	 */
	public OnOffEnum getDedup() {
		return _dedup;
	}

	/**
	 * Set Deduplication setting.
	 *
	 * @param dedup Deduplication setting. Null if automatic.
	 */
	public void setDedup(OnOffEnum dedup) {
		// Null is kept as given and read back as the automatic setting.
		this._dedup = dedup;
	}

	/**
	 * @return True if Thin Provisioning Pool Deduplication disable is
	 * forced, false otherwise.
	 */
	public boolean isDisableDedupForced() {
		// Null counts as false, so the automatically determined case reads as not forced. The null
		// check also keeps auto-unboxing from throwing NullPointerException.
		return _disableDedupForced != null && _disableDedupForced;
	}

	/**
	 * @param disableDedupForced True if Thin Provisioning Pool Deduplication
	 * disable is forced, null if automatically determined.
	 */
	public void setDisableDedupForced(Boolean disableDedupForced) {
		// Takes a Boolean so that null can keep the automatically determined case apart from an
		// explicit false.
		this._disableDedupForced = disableDedupForced;
	}
}
