package com.belnonex.storagesystem.micc.ssh.thinpro.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds TTPP Detail information for raidcom output of TTPPDetailList.
 *
 */
public class TThinProPoolDetail {

	/** TTPP total information. */
	private TThinProPool _thinProInfo;
	/** RAID group list. */
	private List<TThinProRaidGroup> _rgList;

	/**
	 * Default Constructor
	 */
	public TThinProPoolDetail() {

		// The list is made up front so addRaidGroup works at once. The pool info stays null until
		// set.
		this._rgList = new ArrayList<TThinProRaidGroup>();
	}

	/**
	 * Gets the thin pro pool information.
	 *
	 * @return the thin pro pool information.
	 */
	public TThinProPool getThinProPoolInfo() {

		return this._thinProInfo;
	}

	/**
	 * Sets the thin pro pool information.
	 *
	 * @param thinProPoolInfo the new thin pro pool information.
	 */
	public void setThinProPoolInfo(TThinProPool thinProPoolInfo) {

		this._thinProInfo = thinProPoolInfo;
	}

	/**
	 * Gets the raid group list.
	 *
	 * @return the raid group list.
	 */
	public List<TThinProRaidGroup> getRaidGroupList() {

		// Returns the held list itself, not a copy, so changes made through it change this object.
		return this._rgList;
	}

	/**
	 * Adds the thin pro raid group.
	 *
	 * @param thinProRG the thin pro raid group.
	 */
	public void addRaidGroup(TThinProRaidGroup thinProRG) {

		this._rgList.add(thinProRG);
	}
}
