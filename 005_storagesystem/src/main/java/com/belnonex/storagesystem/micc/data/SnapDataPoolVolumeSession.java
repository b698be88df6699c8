package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * This class represents the session information of the SnapDataPoolVolume.
 */
public class SnapDataPoolVolumeSession {

	/**
	 * Every field stays null until its setter runs.
	 */
	private PositiveInt _sid;
	private String _sessionType;
	private PositiveInt _generation;
	private PositiveInt _totalGenerationCount;
	private String _sessionStatus;
	private PositiveInt _errorCode;
	private PositiveInt _fromVolume;
	private PositiveInt _toVolume;
	private BigInteger _totalBlock;
	private BigInteger _completedBlock;
	private BigInteger _usedHostBlock;
	private BigInteger _usedCopyBlock;
	private String _resolution;
	/**
	 * This is boxed so that null means "never set". isUsedBySDV() then derives the answer from the
	 * session type.
	 */
	private Boolean _usedBySDV;

	/**
	 * This method gets the session number.
	 *
	 * @return PositiveInt.
	 */
	public PositiveInt getSid() {
		return _sid;
	}

	/**
	 * This method sets the session number.
	 *
	 * @param sid Session number.
	 */
	public void setSid(PositiveInt sid) {
		this._sid = sid;
	}

	/**
	 * This method gets the session type.
	 *
	 * @return Session type.
	 */
	public String getSessionType() {
		return _sessionType;
	}

	/**
	 * Returns whether the session type is unknown or not. If the type is not
	 * specified it is treated as unknown type.
	 * 
	 * @return <code>true</code> if the type is not specified or Unknown
	 */
	public boolean isUnknownSessionType() {
		// A null type counts as unknown. The comparison is case-sensitive, so "unknown" does not
		// match.
		return (_sessionType == null || _sessionType.equals("Unknown"));
	}

	/**
	 * This method sets the session type.
	 *
	 * @param sessionType Session type.
	 */
	public void setSessionType(String sessionType) {
		this._sessionType = sessionType;
	}

	/**
	 * This method gets the generation number.
	 *
	 * @return PositiveInt generation number.
	 */
	public PositiveInt getGeneration() {
		return _generation;
	}

	/**
	 * This method sets the generation number.
	 *
	 * @param generation Generation No.
	 */
	public void setGeneration(PositiveInt generation) {
		this._generation = generation;
	}

	/**
	 * Returns total generation count.
	 */
	public PositiveInt getTotalGenerationCount() {
		return _totalGenerationCount;
	}

	/**
	 * Sets total generation count.
	 */
	public void setTotalGenerationCount(PositiveInt value) {
		_totalGenerationCount = value;
	}

	/**
	 * This method gets the session status.
	 *
	 * @return Session status.
	 */
	public String getSessionStatus() {
		return _sessionStatus;
	}

	/**
	 * This method sets the session status.
	 *
	 * @param status SessionStatus.
	 */
	public void setSessionStatus(String status) {
		this._sessionStatus = status;
	}

	/**
	 * This method gets the error code.
	 *
	 * @return PositiveInt errorCode.
	 */
	public PositiveInt getErrorCode() {
		return _errorCode;
	}

	/**
	 * This method sets the error code.
	 *
	 * @param errorCode Error code.
	 */
	public void setErrorCode(PositiveInt errorCode) {
		this._errorCode = errorCode;
	}

	/**
	 * This method gets the from volume number.
	 *
	 * @return PositiveInt from volume number.
	 */
	public PositiveInt getFromVolume() {
		return _fromVolume;
	}

	/**
	 * This method sets the from volume number.
	 *
	 * @param fromVolume Volume number.
	 */
	public void setFromVolume(PositiveInt fromVolume) {
		this._fromVolume = fromVolume;
	}

	/**
	 * This method gets the to volume number.
	 *
	 * @return PositiveInt.
	 */
	public PositiveInt getToVolume() {
		return _toVolume;
	}

	/**
	 * This method sets the to Volume number.
	 *
	 * @param toVolume Volume number.
	 */
	public void setToVolume(PositiveInt toVolume) {
		this._toVolume = toVolume;
	}

	/**
	 * This method gets the total block count.
	 *
	 * @return BigInteger totalBlock.
	 */
	public BigInteger getTotalBlock() {
		return _totalBlock;
	}

	/**
	 * This method sets the total block count.
	 *
	 * @param totalBlock Total block count.
	 */
	public void setTotalBlock(BigInteger totalBlock) {
		this._totalBlock = totalBlock;
	}

	/**
	 * This method gets the completed block count.
	 *
	 * @return BigInteger compeletedBlock.
	 */
	public BigInteger getCompletedBlock() {
		return _completedBlock;
	}

	/**
	 * This method sets the completed block count.
	 *
	 * @param completedBlock Completed block count.
	 */
	public void setCompletedBlock(BigInteger completedBlock) {
		// The value is not checked against _totalBlock, so a completed count larger than the total
		// is stored as given.
		this._completedBlock = completedBlock;
	}

	/**
	 * This method gets the host block count.
	 *
	 * @return BigInteger usedHostBlock.
	 */
	public BigInteger getUsedHostBlock() {
		return _usedHostBlock;
	}

	/**
	 * This method sets the host block count.
	 *
	 * @param usedHostBlock Host block count.
	 */
	public void setUsedHostBlock(BigInteger usedHostBlock) {
		this._usedHostBlock = usedHostBlock;
	}

	/**
	 * This method gets the copy block count.
	 *
	 * @return BigInteger usedCopyBlock.
	 */
	public BigInteger getUsedCopyBlock() {
		return _usedCopyBlock;
	}

	/**
	 * This method sets the Pool usage.
	 *
	 * @param usedCopyBlock Pool usage.
	 */
	public void setUsedCopyBlock(BigInteger usedCopyBlock) {
		this._usedCopyBlock = usedCopyBlock;
	}

	/**
	 * This method gets the resolution.
	 *
	 * @return resolution.
	 */
	public String getResolution() {
		return _resolution;
	}

	/**
	 * This method sets the resolution.
	 *
	 * @param resolution Resolution.
	 */
	public void setResolution(String resolution) {
		this._resolution = resolution;
	}

	/**
	 * Gets whether the session is a used by SDV or not.
	 * 
	 * @return <code>true</code> if session is used by SDV
	 * @see #setUsedBySDV(boolean)
	 */
	public boolean isUsedBySDV() {
		final boolean sdv;
		if (_usedBySDV == null) {
			// The result is true only when the session type is exactly "-". A null type gives
			// false here, even though isUnknownSessionType() treats null as unknown.
			sdv = "-".equals(getSessionType());
		} else {
			// An explicit value from setUsedBySDV overrides whatever the session type says.
			sdv = _usedBySDV;
		}
		return sdv;
	}

	/**
	 * Sets whether the session is a used by SDV or not. 
	 *  
	 * @param isSdv if <code>true</code> it means that SDV is using the session
	 * @see #isUsedBySDV()
	 */
	public void setUsedBySDV(boolean isSdv) {
		// Once this is called, the session type no longer affects isUsedBySDV(), and this class
		// has no way to undo that.
		this._usedBySDV = isSdv;
	}

	@Override
	public String toString() {
		ToStringBuilder str = new ToStringBuilder();
		str.appendStart(this.getClass().getSimpleName());
		str.append("sid", _sid);
		str.append("type", _sessionType);
		str.append("generation", _generation);
		str.append("generationCcount", _totalGenerationCount);
		str.append("status", _sessionStatus);
		str.append("errorCode", _errorCode);
		str.append("fromVolume", _fromVolume);
		str.append("toVolume", _toVolume);
		str.append("totalBlock", _totalBlock);
		str.append("completedBlock", _completedBlock);
		str.append("usedHostBlock", _usedHostBlock);
		str.append("usedCopyBlock", _usedCopyBlock);
		// _usedBySDV is not printed, so the output does not show whether that value was set or
		// derived.
		str.append("resolution", _resolution);
		str.appendEnd();
		return str.toString();
	}

}
