/*
 * Reads an iSCSI ping result: after the status, the first hex field of the next line is returned
 * as an integer.
 */
package com.belnonex.storagesystem.micc.ssh.port.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;

public class TestIscsiPingParser implements CLIParser<Integer> {

	@Override
	public Integer parse(ResponseData responseData) {

		ResponseDataReader reader = new ResponseDataReader(responseData.list());
		reader.readStatus();
		return reader.readTsvData().readHexInt();
	}
}
