/*
 * Carries one error result parsed from an SSH response: a command status, a message number, an
 * option, and a parameter with its flag. The boolean predicates classify the status and the
 * message number. The replace methods rewrite the option or parameter only on an exact match, and
 * toString formats every field with hex codes.
 */
package com.belnonex.storagesystem.micc.ssh;

/**
 * SSHエラー情報。
 *
 */
public class TError {
	private int _commandStatus;// コマンド処理結果
	private int _errorMessageNumber;// エラーコード
	/**
	 * Option and parameter start as empty strings, so the replace methods can call equals on them
	 * unless a setter has stored null.
	 */
	private String _errorOption = "";// 第１パラメータ
	private int _errorParameterFlag;// パラメータの指定フラグ(OVER_16BYTES:コード領域(2バイト目))
	private String _errorParameter = "";// 第２パラメータ

	public int getCommandStatus() {
		return _commandStatus;
	}

	/**
	 * Status 1 is a parameter error, 2 an exec error and 3 a script error; the default 0 matches
	 * none of them.
	 */
	public boolean isParameterError() {
		return _commandStatus == 1;
	}

	public boolean isExecError() {
		return _commandStatus == 2;
	}

	public boolean isScriptError() {
		return _commandStatus == 3;
	}

	public void setCommandStatus(int commandStatus) {
		_commandStatus = commandStatus;
	}

	public int getErrorMessageNumber() {
		return _errorMessageNumber;
	}

	public boolean isDeviceLockError() {
		// StatusTranslater turns this lock number, 0x60, into a busy exception when the status has
		// no mapping.
		return _errorMessageNumber == 0x60;
	}

	public void setErrorMessageNumber(int errorMessageNumber) {
		_errorMessageNumber = errorMessageNumber;
	}

	public String getErrorOption() {
		return _errorOption;
	}

	public void setErrorOption(String errorOption) {
		_errorOption = errorOption;
	}

	/**
	 * Returns whether it replaced; the match is exact and case-sensitive through equals.
	 */
	public boolean replaceErrorOption(String before, String after) {
		String option = getErrorOption();
		if (option.equals(before)) {
			setErrorOption(after);
			return true;
		}

		return false;
	}

	public int getErrorParameterFlag() {
		return _errorParameterFlag;
	}

	public void setErrorParameterFlag(int errorParameterFlag) {
		_errorParameterFlag = errorParameterFlag;
	}

	public String getErrorParameter() {
		return _errorParameter;
	}

	public void setErrorParameter(String errorParameter) {
		_errorParameter = errorParameter;
	}

	public boolean replaceErrorParameter(String before, String after) {
		String parameter = getErrorParameter();
		if (parameter.equals(before)) {
			setErrorParameter(after);
			return true;
		}

		return false;
	}

	public String toString() {
		return toString(_errorOption, _errorParameterFlag, _errorParameter);
	}

	/**
	 * Lets callers print a substitute option or parameter while status and number still come from
	 * this object; for example, status 2 and number 0x60 print as "CommandStatus=0x02,
	 * MessageNumber=0x0060".
	 */
	public String toString(String option, int parameterFlag, String parameter) {
		return String.format("CommandStatus=0x%02X, MessageNumber=0x%04X, Option=%s, ParameterFlag=0x%02X, Parameter=%s",
				_commandStatus, _errorMessageNumber, option, parameterFlag, parameter);
	}
}
