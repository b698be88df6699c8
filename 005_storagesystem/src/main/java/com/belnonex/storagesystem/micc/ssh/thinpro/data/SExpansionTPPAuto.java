package com.belnonex.storagesystem.micc.ssh.thinpro.data;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

/**
 * <p>Classname:			SExpansionTPPAuto</p>
 *
 * <p>Overview:			Hold information of Expansion TPP. (Auto configuration)</p>
 *
 */
public class SExpansionTPPAuto {

	/**
	 * Thin Provisioning Pool Number.
	 */
	private PositiveInt _poolNo;

	/**
	 * Capacity.
	 */
	private Size _capacity;

	/**
	 * CE which use priority.
	 */
    private CM _assignedCM;

	/**
	 * Get the Thin Provisioning Pool Number.
	 * @return the pool number.
	 */
	public PositiveInt getPoolNo() {
		// Null until setPoolNo is called, since there is no constructor to require it.
		return _poolNo;
	}

	/**
	 * Sets the Thin Provisioning Pool Number.
	 * @param no the pool number to set.
	 */
	public void setPoolNo(PositiveInt no) {
		this._poolNo = no;
	}

	/**
	 * Gets the added pool capacity.
	 *
	 * @return the pool capacity.
	 */
	public Size getCapacity() {
		return _capacity;
	}

	/**
	 * Sets the added pool capacity.
	 *
	 * @param capacity the added pool capacity to set.
	 */
	public void setCapacity(Size capacity) {
		// Capacity to add to the existing pool, not its new total, as the setter's doc says.
		this._capacity = capacity;
	}

	/**
	 * Get CE which the pool belongs to. (CE use priority)
	 *
	 * @return CE which the pool belongs to.
	 */
	public CM getAssignedCM() {
		return _assignedCM;
	}

	/**
	 * Set CE which the pool belongs to. (CE use priority)
	 *
	 * @param assignedCM CE which the pool belongs to.
	 */
	public void setAssignedCM(CM assignedCM) {
		// Null until set. Nothing here checks it against the pool.
		this._assignedCM = assignedCM;
	}
}
