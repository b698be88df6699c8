/*
 * Holds the state of one session under a TFO volume: source and destination session IDs, phase and
 * status codes, primary and secondary box IDs, an error code, block counts and copy progress. All
 * are plain fields with getters and setters, and none of the setters checks its value.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.data;

public class TFOSession {
	/**
	 * All int and long fields default to 0 and all String fields to null until their setters are
	 * called.
	 */
	private int _pairVolNumber;
	private int _sourceSessionID;
	private int _destinationSessionID;
	private int _remoteFlag;
	private int _phase;
	private int _status;
	/**
	 * _time and _timeStampInfo are kept as unparsed strings.
	 */
	private String _time;
	private String _primaryBoxID;
	private String _secondaryBoxID;
	private String _errorCode;
	/**
	 * Both block counts are long, so values above the int range fit; no relation between the two
	 * counts is enforced here.
	 */
	private long _copyBlockCount;
	private long _blockCount;
	private String _timeStampInfo;
	/**
	 * A plain int; the setter accepts any value without a range check.
	 */
	private int _copyProgress;

	public int getPairVolNumber() {
		return _pairVolNumber;
	}

	public void setPairVolNumber(int pairVolNumber) {
		_pairVolNumber = pairVolNumber;
	}

	public int getSourceSessionID() {
		return _sourceSessionID;
	}

	public void setSourceSessionID(int sourceSessionID) {
		_sourceSessionID = sourceSessionID;
	}

	public int getDestinationSessionID() {
		return _destinationSessionID;
	}

	public void setDestinationSessionID(int destinationSessionID) {
		_destinationSessionID = destinationSessionID;
	}

	public int getRemoteFlag() {
		return _remoteFlag;
	}

	public void setRemoteFlag(int remoteFlag) {
		_remoteFlag = remoteFlag;
	}

	public int getPhase() {
		return _phase;
	}

	public void setPhase(int phase) {
		_phase = phase;
	}

	public int getStatus() {
		return _status;
	}

	public void setStatus(int status) {
		_status = status;
	}

	public String getTime() {
		return _time;
	}

	public void setTime(String time) {
		_time = time;
	}

	public String getPrimaryBoxID() {
		return _primaryBoxID;
	}

	public void setPrimaryBoxID(String primaryBoxID) {
		_primaryBoxID = primaryBoxID;
	}

	public String getSecondaryBoxID() {
		return _secondaryBoxID;
	}

	public void setSecondaryBoxID(String secondaryBoxID) {
		_secondaryBoxID = secondaryBoxID;
	}

	public String getErrorCode() {
		return _errorCode;
	}

	public void setErrorCode(String errorCode) {
		_errorCode = errorCode;
	}

	public long getCopyBlockCount() {
		return _copyBlockCount;
	}

	public void setCopyBlockCount(long copyBlockCount) {
		_copyBlockCount = copyBlockCount;
	}

	public long getBlockCount() {
		return _blockCount;
	}

	public void setBlockCount(long blockCount) {
		_blockCount = blockCount;
	}

	public String getTimeStampInfo() {
		return _timeStampInfo;
	}

	public void setTimeStampInfo(String timeStampInfo) {
		_timeStampInfo = timeStampInfo;
	}

	public int getCopyProgress() {
		return _copyProgress;
	}

	public void setCopyProgress(int copyProgress) {
		_copyProgress = copyProgress;
	}

}
