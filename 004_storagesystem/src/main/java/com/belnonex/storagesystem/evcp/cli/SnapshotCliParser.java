package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;

import java.util.List;

/**
 * This class is contains a line oriented
 * cli output parser of the cli snapshot commands output.
 */
public class SnapshotCliParser {
	/**
	 * This function parses the cli output and extracts
	 * this information into the result object.
	 *
	 * @param cliData the line oriented cli output.
	 * @return SnapshotCliResult a status answer about the snapshot instruction result.
	 */
	public SnapshotCliResult parse(CLIData cliData) {
		SnapshotCliResult retResult = new SnapshotCliResult();
		List<LineData> dataList = cliData.getData();

		// Line 0 holds the status. Any status other than 3 or 2 leaves both error fields at "-".
		retResult.setStatusCode(dataList.get(0).nextHexInt());

		if(3 == retResult.getStatusCode()) {
			// Status 3 keeps the error code on the fourth line and the message on the fifth.
			retResult.setErrorCode(dataList.get(3).nextString());
			retResult.setErrorMessage(dataList.get(4).nextString());
		} else if(2 == retResult.getStatusCode()) {
			// Status 2 carries only an error code, on the second line. The message keeps its "-"
			// default.
			retResult.setErrorCode(dataList.get(1).nextString());
		}

		return retResult;
	}
}
