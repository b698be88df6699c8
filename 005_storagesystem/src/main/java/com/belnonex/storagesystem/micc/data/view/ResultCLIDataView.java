/*
 * Summarises a CLIData result as one row holding the command text, its status and the number of
 * raw result rows.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.Viewable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResultCLIDataView implements Viewable {
	private CLIData _cliData;

	public ResultCLIDataView() {
	}

	public ResultCLIDataView(final CLIData value) {
		_cliData = value;
	}

	@Override
	public String getTitle() {
		return "CLI Access Information";
	}

	@Override
	public List<String> getColumnNameList() {
		return Arrays.asList("Command", "Command Status", "Result Rows");
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>();
		list.add(toString(_cliData.getCommand()));
		list.add(getStatus(_cliData));
		// The row count is the size of getRawData(), so three raw rows show as "3".
		list.add(String.valueOf(_cliData.getRawData().size()));
		return list;
	}

	/**
	 * A null command becomes an empty cell, and any other string passes through unchanged.
	 */
	private String toString(String value) {
		if (value == null) {
			return "";
		}
		return value;
	}

	/**
	 * When there is a syntax error the status cell shows "-" and getCommandStatus is not
	 * consulted.
	 */
	private String getStatus(CLIData cliData) {
		if (cliData.isSyntaxError()) {
			return "-";
		} else {
			return cliData.getCommandStatus();
		}
	}
}
