/*
 * Holds the outcome of one CLI command: the command text, the raw output lines, the parsed
 * LineData rows and any ETLException. The first raw line is read as a status code and the second
 * as an error message number. The syntax error flag overrides both, so while it is set every
 * status check is false and the status reads as empty.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class CLIData {
	private String _command;
	private List<String> _list;
	private List<LineData> _data;
	private ETLException _etlException;
	private boolean _syntaxError;

	/**
	 * Status codes that are compared against the first raw output line.
	 */
	private static final String SUCCESS    = "00";
	private static final String PARM_ERROR = "01";
	private static final String EXEC_ERROR = "02";

	public CLIData() {
		super();
		_list = new ArrayList<String>();
		_data = new ArrayList<LineData>();
	}

	public void setCommand(String command) {
		_command = command;
	}

	public String getCommand() {
		return _command;
	}

	public void setSyntaxError(boolean syntaxError) {
		_syntaxError = syntaxError;
	}

	public boolean isSyntaxError() {
		return _syntaxError;
	}

	public boolean isSuccess() {
		if (isSyntaxError()) {
			return false;
		}
		return (getCommandStatus().equals(SUCCESS));
	}

	public boolean isParameterError() {
		if (isSyntaxError()) {
			return false;
		}
		return (getCommandStatus().equals(PARM_ERROR));
	}

	public boolean isExecError() {
		if (isSyntaxError()) {
			return false;
		}
		return (getCommandStatus().equals(EXEC_ERROR));
	}

	/**
	 * Rejecting null keeps _list non-null, which the size checks in the status getters rely on.
	 */
	public void setRawData(List<String> data) {
		if (data == null) {
			throw new NullPointerException();
		}
		_list = data;
	}

	public List<String> getRawData() {
		return _list;
	}

	public void addData(LineData ld) {
		_data.add(ld);
	}

	public List<LineData> getData() {
		return _data;
	}

	/**
	 * Yields an empty string on a syntax error or when there are no raw lines, so all three status
	 * predicates then return false.
	 */
	public String getCommandStatus() {
		if (isSyntaxError() || _list.size() == 0)
			return "";
		return _list.get(0);
	}

	public String getCLIErrorMessageNumber() {
		if (isSuccess() || isSyntaxError() || _list.size() == 0)
			return "";
		return _list.get(1);
	}

	public void setETLException(ETLException e) {
		_etlException = e;
	}

	/**
	 * A stored exception is hidden once the status reads as success.
	 */
	public ETLException getETLException() {
		if(isSuccess()){
			return null;
		}
		return _etlException;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart("CLIData");
		sb.append("Command", _command);
		if (!isSyntaxError()) {
			sb.append("Command Status", getCommandStatus());
		} else {
			sb.append("Command Status", "-");
		}
		sb.append("Result Rows", String.valueOf(_data.size()));
		return sb.toString();
	}
}
