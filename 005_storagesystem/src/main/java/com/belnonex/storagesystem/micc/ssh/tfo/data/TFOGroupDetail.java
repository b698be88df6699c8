/*
 * Holds one TFO group's details: its number and name, several int codes for type, mode, role,
 * status, phase, condition and halt factor, the paired box ID, and its list of Port entries. Every
 * field is read and written through plain getters and setters, with no checks.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.data;

import java.util.List;

public class TFOGroupDetail {
	private int _TFOGroupNo;
	private String _TFOGroupName;
	private int _type;
	/**
	 * _TFOMode and _TFOGRole start at 255 rather than 0, so an object whose setters are never
	 * called reports 255 for these two; the other int fields start at 0.
	 */
	private int _TFOMode = 255;
	private int _TFOGRole = 255;
	private int _status;
	private int _mode;
	private int _phase;
	private int _condition;
	private int _haltFactor;

	private String _pairMachineBoxID;

	/**
	 * Null until setPortList is called; the getter returns the stored list itself, so changes made
	 * through it show up in this object.
	 */
	private List<Port> _portList;

	public int getTFOMode() {
		return _TFOMode;
	}

	public void setTFOMode(int tFOMode) {
		_TFOMode = tFOMode;
	}

	public int getTFOGRole() {
		return _TFOGRole;
	}

	public void setTFOGRole(int tFOGRole) {
		_TFOGRole = tFOGRole;
	}

	public int getTFOGroupNo() {
		return _TFOGroupNo;
	}

	public void setTFOGroupNo(int tFOGroupNo) {
		_TFOGroupNo = tFOGroupNo;
	}

	public String getTFOGroupName() {
		return _TFOGroupName;
	}

	public void setTFOGroupName(String tFOGroupName) {
		_TFOGroupName = tFOGroupName;
	}

	public int getType() {
		return _type;
	}

	public void setType(int type) {
		_type = type;
	}

	public int getStatus() {
		return _status;
	}

	public void setStatus(int status) {
		_status = status;
	}

	public int getMode() {
		return _mode;
	}

	public void setMode(int mode) {
		_mode = mode;
	}

	public int getPhase() {
		return _phase;
	}

	public void setPhase(int phase) {
		_phase = phase;
	}

	public int getCondition() {
		return _condition;
	}

	public void setCondition(int condition) {
		_condition = condition;
	}

	public int getHaltFactor() {
		return _haltFactor;
	}

	public void setHaltFactor(int haltFactor) {
		_haltFactor = haltFactor;
	}

	public String getPairMachineBoxID() {
		return _pairMachineBoxID;
	}

	public void setPairMachineBoxID(String pairMachineBoxID) {
		_pairMachineBoxID = pairMachineBoxID;
	}

	public List<Port> getPortList() {
		return _portList;
	}

	public void setPortList(List<Port> portList) {
		_portList = portList;
	}

}
