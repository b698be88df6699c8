package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.BalancingLevel;
import com.belnonex.storagesystem.micc.data.Balancing;

/**
 * Legacy string view of a {@link Balancing}.
 */
public class BalancingLegacy {

	private Balancing _value;


	/**
	 * The constructor.
	 *
	 * @param balancing the balancing
	 */
	public BalancingLegacy(final Balancing balancing) {
		_value = balancing;
	}


	/**
	 * Balancing NO.
	 * @return the no
	 */
	public String getNo() {
		return LegacyUtil.toStringDefaultUnknown(_value.getNo());
	}


	/**
	 * Balancing Name.
	 * @return the name
	 */
	public String getName() {
		// Name defaults to empty, while number, status, capacity and pool number default to
		// unknown.
		return LegacyUtil.toStringDefaultEmpty(_value.getName());
	}


	/**
	 * Status.
	 * @return the status
	 */
	public String getStatus() {
		return LegacyUtil.toStringDefaultUnknown(_value.getStatus());
	}


	/**
	 * Balancing Action Level.
	 * @return the balancing level
	 */
	public String getBalancingLevel() {
		BalancingLevel balancingLevel = _value.getBalancingLevel();
		if (balancingLevel != null) {
			// Levels other than HIGH, MIDDLE, LOW and NOT_AVAILABLE are nulled so they render with
			// the unknown default, the same rule as in BalancingDetailLegacy.
			switch (balancingLevel) {
			case HIGH:
			case MIDDLE:
			case LOW:
			case NOT_AVAILABLE:
				break;
			default:
				balancingLevel = null;
			}
		}
		return LegacyUtil.toStringDefaultUnknown(balancingLevel);
	}


	/**
	 * Logical Capacity.
	 * @return the logical capacity
	 */
	public String getLogicalCapacity() {
		return LegacyUtil.toStringDefaultUnknown(_value.getLogicalCapacity());
	}


	/**
	 * Thin Provisioning Pool Number.
	 * @return the TPP no
	 */
	public String getTPPNo() {
		return LegacyUtil.toStringDefaultUnknown(_value.getTppNo());
	}


	/**
	 * Gets the balancing.
	 *
	 * @return the balancing
	 */
	public Balancing getBalancing() {
		return _value;
	}

}
