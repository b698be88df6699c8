/*
 * Carries one command's code, extended parameter bytes, transfer data bytes and status. The
 * byte-array setters turn null into an empty array, so the getters and toString can read length
 * without a null check.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class NIMData {

	private int _commandCode;
	private byte[] _extendedParameters = new byte[0];
	private byte[] _transferData = new byte[0];
	private int _commandStatus;
	
	public void setCommandCode(int commandCode) {
		_commandCode = commandCode;
	}
	
	public int getCommandCode() {
		return _commandCode;
	}
	
	/**
	 * A non-null array is stored by reference, so later changes the caller makes to it show
	 * through the getter.
	 */
	public void setExtendedParameters(byte[] extendedParameters) {
		if (extendedParameters == null) {
			_extendedParameters = new byte[0];
		} else {
			_extendedParameters = extendedParameters;
		}
	}
	
	public byte[] getExtendedParameters() {
		return _extendedParameters;
	}
	
	public void setTransferData(byte[] transferData) {
		if (transferData == null) {
			_transferData = new byte[0];
		} else {
			_transferData = transferData;
		}
	}
	
	public byte[] getTransferData() {
		return _transferData;
	}
	
	public void setCommandStatus(int status) {
		_commandStatus = status;
	}
	
	public int getCommandStatus() {
		return _commandStatus;
	}
	
	/**
	 * Reports only the lengths of the two byte arrays, not their contents; a 4-byte transfer
	 * appears as "4".
	 */
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();

		builder.appendStart(getClass());
		builder.append("CommandCode", String.valueOf(_commandCode));
		builder.append("Extended Parameters", String.valueOf(_extendedParameters.length));
		builder.append("Transfer Data", String.valueOf(_transferData.length));
		builder.append("CommandStatus", String.valueOf(_commandStatus));
		builder.appendEnd();
		
		return builder.toString();
	}
}
