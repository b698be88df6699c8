package com.belnonex.storagesystem.micc.ssh.thinpro.data;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds raidcom output of TTPPDetailList.
 *
 */
public class TThinProPoolDetailInfo {

	/** The available logical capacity. */
	private BigInteger _availableLogicalCapacity;
	/** The list. */
	private List<TThinProPoolDetail> _list;

	/**
	 * Default Constructor
	 */
	public TThinProPoolDetailInfo() {

		// The list is made here so adds work at once. The available capacity stays null until set.
		this._list = new ArrayList<TThinProPoolDetail>();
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
	 * Gets the thin pro pool detail list.
	 *
	 * @return the thin pro pool detail list.
	 */
	public List<TThinProPoolDetail> getThinProPoolDetailList() {

		// Returns the held list itself, so changes made through it change this object.
		return this._list;
	}

	/**
	 * Adds the thin pro pool detail.
	 *
	 * @param detail the detail.
	 */
	public void addThinProPoolDetail(TThinProPoolDetail detail) {

		this._list.add(detail);
	}

	/**
	 * Adds the detail list. 
	 * 
	 * @param details the detail list.
	 */
	public void addAllThinProPoolDetails(List<TThinProPoolDetail> details) {

		// A null list throws NullPointerException from ArrayList.addAll.
		this._list.addAll(details);
	}
}
