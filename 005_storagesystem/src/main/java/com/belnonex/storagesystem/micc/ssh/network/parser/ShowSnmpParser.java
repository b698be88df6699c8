/*
 * Maps the single row of a "show snmp" response onto one TSnmp: three hex-coded values for the
 * enabled flag, trap port and authentication failure flag, then the engine id, kept as a plain
 * string.
 */
package com.belnonex.storagesystem.micc.ssh.network.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.network.data.TSnmp;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

/**
 * Parses the response data of the "show snmp" command.
 * 
 * 
 */
public class ShowSnmpParser implements CLIParser<TSnmp> {

	@Override
	public TSnmp parse(ResponseData input) {
		ResponseDataReader reader = new ResponseDataReader(input.list());
		// Only one row follows the status; no count is read here, unlike the list parsers.
		reader.readStatus();

		TSnmp snmp = new TSnmp();
		TsvData tsvData = reader.readTsvData();
		snmp.setEnabled(tsvData.readHexInt());
		snmp.setPort(tsvData.readHexInt());
		snmp.setAuthenticationFailure(tsvData.readHexInt());
		snmp.setEngineId(tsvData.readString());

		return snmp;
	}

}
