package com.belnonex.storagesystem.micc.ssh.thinpro.data;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds information of TTPP.
 *
 */
public class TThinProPoolInfo {	
	
	/**
	 * The available logical capacity.
	 */
	private BigInteger _availableLogicalCapacity;
	
	/**
	 * The Thin Provisioning Pool list.
	 */
	private List<TThinProPool> _list;
	
	/**
	 * Instantiates a new TTPP free capacity information.
	 */
	public TThinProPoolInfo () {
		
		// The list is made here so addThinProPool works at once. The available capacity stays null
		// until set.
		this._list = new ArrayList<TThinProPool>();
	}

	/**
	 * Gets the available logical capacity.
	 *
	 * @return the available logical capacity.
	 */
	public BigInteger getAvailableLogicalCapacity() {
		
		return this._availableLogicalCapacity;
	}

	/**
	 * Sets the available logical capacity.
	 *
	 * @param availableLogicalCapacity the new available logical capacity.
	 */
	public void setAvailableLogicalCapacity(BigInteger availableLogicalCapacity) {
		
		this._availableLogicalCapacity = availableLogicalCapacity;
	}

	/**
	 * Gets the Thin Provisioning Pool list.
	 *
	 * @return the Thin Provisioning Pool list.
	 */
	public List<TThinProPool> getThinProPoolList() {
		
		// Returns the held list itself, not a copy.
		return this._list;
	}

	/**
	 * Adds the TThinProPool.
	 *
	 * @param thinPropool the Thin Provisioning Pool.
	 */
	public void addThinProPool(TThinProPool thinPropool) {
		
		this._list.add(thinPropool);
	}
	
}
