/*
 * Summarises a NIMData exchange as one row: the command code and status as hex text, and the byte
 * lengths of the extended parameters and the transfer data.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.NIMData;
import com.belnonex.storagesystem.micc.data.Viewable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResultNimDataView implements Viewable {

	private NIMData _nimData;

	public ResultNimDataView() {
	}

	public ResultNimDataView(final NIMData value) {
		_nimData = value;
	}

	@Override
	public String getTitle() {
		return "NIM-PCC Access Information";
	}

	@Override
	public List<String> getColumnNameList() {
		return Arrays.asList("Command Code", "Command Status", "Extended Parameters", "Transfer Data");
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>();
		list.add(getCommandCode());
		list.add(getCommandStatus());
		list.add(getSizeAsString(_nimData.getExtendedParameters()));
		list.add(getSizeAsString(_nimData.getTransferData()));
		return list;
	}

	/**
	 * Reports an array's length as text, and a null array counts as "0".
	 */
	private String getSizeAsString(byte[] data) {
		if (data == null) {
			return "0";
		}
		return String.valueOf(data.length);
	}

	/**
	 * A zero command code prints Unknown, and any other code prints as four lowercase hex digits,
	 * so 26 becomes 001a.
	 */
	private String getCommandCode() {
		if (_nimData.getCommandCode() == 0) {
			return "Unknown";
		}
		return String.format("%04x", _nimData.getCommandCode());
	}

	/**
	 * The status is also Unknown when the command code is zero, whatever the status holds;
	 * otherwise a status of 5 prints as 05.
	 */
	private String getCommandStatus() {
		if (_nimData.getCommandCode() == 0) {
			return "Unknown";
		}
		return String.format("%02x", _nimData.getCommandStatus());
	}
}
