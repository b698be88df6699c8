package com.belnonex.storagesystem.evro.entity;

import com.belnonex.storagesystem.evro.exception.VROException;
import com.belnonex.storagesystem.evro.parser.NumberParser;

import java.util.ArrayList;
import java.util.List;

public class CLIData {
	private String command;

	private static final String SUCCESS = "00";
	private static final String PARM_ERROR = "01";
	private static final String EXEC_ERROR = "02";

	private List<String> list = new ArrayList<String>();
	private List<LineData> data = new ArrayList<LineData>();

	public void setCommand(String command) {
		this.command = command;
	}

	public String getCommand() {
		return command;
	}

	public boolean isSuccess() {
		return (this.getCommandStatus().equals(SUCCESS));
	}

	public boolean isParameterError() {
		return (this.getCommandStatus().equals(PARM_ERROR));
	}

	public boolean isExecError() {
		return (this.getCommandStatus().equals(EXEC_ERROR));
	}

	public void setRawData(List<String> list_) {
		if (list_ == null) {
			throw new NullPointerException();
		}
		// Kept by reference, not copied, so later changes to the caller's list show through the
		// getters.
		list = list_;
	}

	public List<String> getRawData() {
		return list;
	}

	public void addData(LineData lineData) {
		data.add(lineData);
	}

	public List<LineData> getData() {
		return data;
	}

	public boolean isError() throws VROException {
		if (list.size() == 0) {
			throw new VROException("", "ETERNUS-VRO ERROR:No data has set or time out.");
		}
		return NumberParser.parseHexInt(list.get(0)) != 0;
	}

	public boolean isPrompt(String line) {
		// Needs the prompt at index 0 with its trailing space: "CLI> show" matches, but "CLI>" or
		// " CLI> " does not.
		return line.indexOf("CLI> ") == 0;
	}

	// The first raw line holds the command status code.
	public String getCommandStatus() {
		// With no lines the status is "", so isSuccess, isParameterError and isExecError all
		// return false instead of throwing.
		if (list.size() == 0) {
			return "";
		}
		return list.get(0);
	}

	public String getCLIErrorMessageNumber() {
		// Error details follow the status line at indexes 1 to 4; a non-success response must hold
		// those lines or get throws IndexOutOfBoundsException.
		if (isSuccess() || (list.size() == 0)) {
			return "";
		}
		return list.get(1);
	}

	public String getErrorOption() {
		if (isSuccess() || (list.size() == 0)) {
			return "";
		}
		return list.get(2);
	}

	public String getErrorParameterFlag() {
		if (isSuccess() || (list.size() == 0)) {
			return "";
		}
		return list.get(3);
	}

	public String getErrorParameter() {
		if (isSuccess() || (list.size() == 0)) {
			return "";
		}
		return list.get(4);
	}

}
