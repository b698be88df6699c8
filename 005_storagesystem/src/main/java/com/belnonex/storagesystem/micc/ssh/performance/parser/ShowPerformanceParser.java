/*
 * Turns a show-performance reply into a TPerformance by reading one tab-separated record of hex
 * numbers. The reader first consumes the status part of the reply, then takes the first TSV record
 * from what follows. Each readHexInt call takes the next column in turn, so the order of the
 * sixteen setter calls must match the column order of the reply.
 */
package com.belnonex.storagesystem.micc.ssh.performance.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.performance.data.TPerformance;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowPerformanceParser implements CLIParser<TPerformance> {

	@Override
	public TPerformance parse(ResponseData responseData) {
		ResponseDataReader data = new ResponseDataReader(responseData.list());
		// Must come before readTsvData so the reader is already past the status part; its result
		// is not kept.
		data.readStatus();
		TsvData record = data.readTsvData();

		TPerformance result = new TPerformance();
		// Columns are consumed strictly in sequence; skipping or reordering one call shifts every
		// later value into the wrong field.
		result.setOperationStatus(record.readHexInt());
		result.setMode(record.readHexInt());
		result.setModuleId(record.readHexInt());
		result.setCollectedFlag(record.readHexInt());
		result.setIntervalTime(record.readHexInt());
		result.setExtentFlag(record.readHexInt());
		result.setStartSLun(record.readHexInt());
		result.setSluCount(record.readHexInt());
		result.setStartOlu(record.readHexInt());
		result.setOluCount(record.readHexInt());
		result.setStartMlu(record.readHexInt());
		result.setMluCount(record.readHexInt());
		result.setStartRLun(record.readHexInt());
		result.setRluCount(record.readHexInt());
		result.setStartPLun(record.readHexInt());
		result.setPluCount(record.readHexInt());

		return result;
	}
}
