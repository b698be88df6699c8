/*
 * Reads the reply to a stop-performance command the same way as StartPerformanceParser. It skips
 * the status part and stores the first hex column of the first record as the status.
 */
package com.belnonex.storagesystem.micc.ssh.performance.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.performance.data.TPerformanceResult;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class StopPerformanceParser implements CLIParser<TPerformanceResult> {

	@Override
	public TPerformanceResult parse(ResponseData responseData) {
		ResponseDataReader data = new ResponseDataReader(responseData.list());
		// Moves the reader past the status part so that readTsvData starts at the record.
		data.readStatus();
		TsvData record = data.readTsvData();

		TPerformanceResult result = new TPerformanceResult();
		result.setCommandStatus(record.readHexInt());
		return result;
	}
}
