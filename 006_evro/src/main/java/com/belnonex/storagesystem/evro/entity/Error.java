/*
 * Holds a decoded CLI error: a numeric status, a message number kept as text, an option, a
 * parameter flag and the parameter. Status 1, 2 and 3 mark parameter, execution and script errors.
 * The replace methods let callers swap the option or parameter before toString formats everything
 * into one line.
 */
package com.belnonex.storagesystem.evro.entity;

public class Error {
	private Integer commandStatus;
	private String errorMessageNumber;
	private String errorOption;
	private Integer errorParameterFlag;
	private String errorParameter;

	public int getCommandStatus() {
		return commandStatus;
	}

	public boolean isParameterError() {
		return commandStatus == 0x01;
	}

	public boolean isExecError() {
		return commandStatus == 0x02;
	}

	public boolean isScriptError() {
		return commandStatus == 0x03;
	}

	public void setCommandStatus(int commandStatus) {
		this.commandStatus = commandStatus;
	}

	public String getErrorMessageNumber() {
		return errorMessageNumber;
	}

	public void setErrorMessageNumber(String errorMessageNumber) {
		this.errorMessageNumber = errorMessageNumber;
	}

	public String getErrorOption() {
		return errorOption;
	}

	public void setErrorOption(String errorOption) {
		this.errorOption = errorOption;
	}

	/**
	 * Swaps the option only on an exact match and reports whether it did; errorOption must be set,
	 * since equals is called on it.
	 */
	public boolean replaceErrorOption(String orgValue, String newValue){
		if(errorOption.equals(orgValue)){
			errorOption = newValue;
			return true;
		}else{
			return false;
		}
	}

	public int getErrorParameterFlag() {
		return errorParameterFlag;
	}

	public void setErrorParameterFlag(int errorParameterFlag) {
		this.errorParameterFlag = errorParameterFlag;
	}

	public String getErrorParameter() {
		return errorParameter;
	}

	public void setErrorParameter(String errorParameter) {
		this.errorParameter = errorParameter;
	}

	public boolean replaceErrorParameter(String orgValue, String newValue){
		if(errorParameter.equals(orgValue)){
			errorParameter = newValue;
			return true;
		}else{
			return false;
		}
	}

	@Override
	public String toString(){
		return this.toString(errorOption, errorParameterFlag, errorParameter);
	}

	/**
	 * Uses the given option, flag and parameter instead of the fields, so a caller can print
	 * substituted values without changing the object; status 2 and flag 1 print as 0x02 and 0x01.
	 */
	public String toString(String option, int errorParameterFlag, String errorParameter) {
		// errorMessageNumber is kept as text, so it is printed as is
		return String.format("CommandStatus=0x%02X, MessageNumber=0x%s, Option=%s, ParameterFlag=0x%02X, Parameter=%s",
				commandStatus, errorMessageNumber, option, errorParameterFlag, errorParameter);
	}
}
