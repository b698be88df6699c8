package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * This class a class, which holds object status information,
 * which were retrieved from a cli instruction output.
 *
 * Each attribute represents a specific answer value/string which were returned by the cli command
 */
public class SnapshotCliResult {
	private int _statusCode;
	private String _errorCode;
	private String _errorMessage;

	/**
	 * Error fields start as "-" so a result without an error shows a placeholder rather than null.
	 * The status code stays 0 until it is set.
	 */
	public SnapshotCliResult() {
		this._errorCode = "-";
		this._errorMessage = "-";
	}
	public String getErrorCode() {
		return this._errorCode;
	}
	public void setErrorCode(String errorCode) {
		this._errorCode = errorCode;
	}
	public String getErrorMessage() {
		return this._errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this._errorMessage = errorMessage;
	}
	/**
	 * SnapshotCliParser fills this from the first CLI line. Only 2 and 3 come with error details.
	 */
	public int getStatusCode() {
		return this._statusCode;
	}
	public void setStatusCode(int statusCode) {
		this._statusCode = statusCode;
	}
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("statusCode", this._statusCode);
		sb.append("errorCode", this._errorCode);
		sb.append("errorMessage", this._errorMessage);
		sb.appendEnd();

		return sb.toString();
	}
}
