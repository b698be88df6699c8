/*
 * Reads a command reply whose body is one tab-separated row and returns that row's single string
 * field.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.ssh.IllegalFormatException;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowBoxidParser implements CLIParser<String> {

	@Override
	public String parse(ResponseData res) {
		ResponseDataReader r = new ResponseDataReader(res.list());
		r.readStatus();

		TsvData d = r.readTsvData();
		// A row with any field count other than exactly one is rejected with
		// IllegalFormatException, so zero or extra fields never produce a value.
		if( d.size()!=1 ) {
			throw new IllegalFormatException();
		}
		return d.readString();
	}
}
