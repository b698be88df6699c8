/*
 * Extends the CLI TFO group record with the pair storage's name and registration text for the home
 * view. setTfoGroupInfoData fills the inherited fields from another ShowTfoGroupsData. A caller
 * can therefore build an entry from a parsed record and then add the pair values through their own
 * setters.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.cli.ShowTfoGroupsData;

public class TFOGroupsInfoForHomeView extends ShowTfoGroupsData {
	private String _pairStorageName = null;
	private String _pairStorageSystemRegister = null;

	public String getPairStorageName() {
		return _pairStorageName;
	}

	public void setPairStorageName(String _pairStorageName) {
		this._pairStorageName = _pairStorageName;
	}

	public String getPairStorageSystemRegister() {
		return _pairStorageSystemRegister;
	}

	public void setPairStorageSystemRegister(String _pairStorageSystemRegister) {
		this._pairStorageSystemRegister = _pairStorageSystemRegister;
	}

	/**
	 * Copies fourteen inherited values one by one through matching getters and setters. The two
	 * pair storage fields are not touched, and any ShowTfoGroupsData field without a line here is
	 * not copied.
	 */
	public void setTfoGroupInfoData(ShowTfoGroupsData tfoGroup) {
		setTFOGroupName(tfoGroup.getTFOGroupName());
		setTFOGroupNo(tfoGroup.getTFOGroupNo());
		setTFOMode(tfoGroup.getTFOMode());
		setType(tfoGroup.getType());
		setStatus(tfoGroup.getStatus());
		setModeFailBack(tfoGroup.getModeFailBack());
		setModeFailOver(tfoGroup.getModeFailOver());
		setModeSplit(tfoGroup.getModeSplit());
		setPhase(tfoGroup.getPhase());
		setCondition(tfoGroup.getCondition());
		setTFOGRole(tfoGroup.getTFOGRole());
		setHaltFactor(tfoGroup.getHaltFactor());
		setPairMachineBoxID(tfoGroup.getPairMachineBoxID());
		setPortList(tfoGroup.getPortList());
	}
}
