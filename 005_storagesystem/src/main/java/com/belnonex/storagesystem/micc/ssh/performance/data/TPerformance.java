/*
 * Plain int record of the performance settings read back from the device, filled one field at a
 * time by ShowPerformanceParser. Setters accept any int without checks, and unset fields stay 0,
 * so a real 0 cannot be told apart from a field that was never filled.
 */
package com.belnonex.storagesystem.micc.ssh.performance.data;

public class TPerformance {

	/**
	 * The sixteen fields are declared in the same order in which ShowPerformanceParser reads the
	 * reply's columns, from this first column to the last. Adding or moving a field means changing
	 * the parser's read sequence to match, or values land in the wrong fields.
	 */
	private int _operationStatus;
	private int _mode;
	private int _moduleId;
	private int _collectedFlag;
	private int _intervalTime;
	private int _extentFlag;
	/**
	 * From here the fields come in start/count pairs, five pairs in all. They mirror the five
	 * start/count pairs that SStartPerformance exposes on the request side.
	 */
	private int _startSLun;
	private int _sluCount;
	private int _startOlu;
	private int _oluCount;
	private int _startMlu;
	private int _mluCount;
	private int _startRLun;
	private int _rluCount;
	private int _startPLun;
	private int _pluCount;

	public int getOperationStatus() {
		return _operationStatus;
	}

	public void setOperationStatus(int operationStatus) {
		_operationStatus = operationStatus;
	}

	public int getMode() {
		return _mode;
	}

	public void setMode(int mode) {
		_mode = mode;
	}

	public int getModuleId() {
		return _moduleId;
	}

	public void setModuleId(int moduleId) {
		_moduleId = moduleId;
	}

	public int getCollectedFlag() {
		return _collectedFlag;
	}

	public void setCollectedFlag(int collectedFlag) {
		_collectedFlag = collectedFlag;
	}

	public int getIntervalTime() {
		return _intervalTime;
	}

	public void setIntervalTime(int intervalTime) {
		_intervalTime = intervalTime;
	}

	public int getExtentFlag() {
		return _extentFlag;
	}

	public void setExtentFlag(int extentFlag) {
		_extentFlag = extentFlag;
	}

	public int getStartSLun() {
		return _startSLun;
	}

	public void setStartSLun(int startSLun) {
		_startSLun = startSLun;
	}

	public int getSluCount() {
		return _sluCount;
	}

	public void setSluCount(int sluCount) {
		_sluCount = sluCount;
	}

	public int getStartOlu() {
		return _startOlu;
	}

	public void setStartOlu(int startOlu) {
		_startOlu = startOlu;
	}

	public int getOluCount() {
		return _oluCount;
	}

	public void setOluCount(int oluCount) {
		_oluCount = oluCount;
	}

	public int getStartMlu() {
		return _startMlu;
	}

	public void setStartMlu(int startMlu) {
		_startMlu = startMlu;
	}

	public int getMluCount() {
		return _mluCount;
	}

	public void setMluCount(int mluCount) {
		_mluCount = mluCount;
	}

	public int getStartRLun() {
		return _startRLun;
	}

	public void setStartRLun(int startRLun) {
		_startRLun = startRLun;
	}

	public int getRluCount() {
		return _rluCount;
	}

	public void setRluCount(int rluCount) {
		_rluCount = rluCount;
	}

	public int getStartPLun() {
		return _startPLun;
	}

	public void setStartPLun(int startPLun) {
		_startPLun = startPLun;
	}

	public int getPluCount() {
		return _pluCount;
	}

	public void setPluCount(int pluCount) {
		_pluCount = pluCount;
	}

}
