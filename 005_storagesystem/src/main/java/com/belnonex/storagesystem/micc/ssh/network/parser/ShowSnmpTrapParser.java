/*
 * Converts a "show snmp-trap" response into a list of TTrap, one per row after the status and
 * count. Each row is read by position: trap number, SNMP version, manager number, hex-encoded
 * address, community name, user name and port.
 */
package com.belnonex.storagesystem.micc.ssh.network.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.network.data.TTrap;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the response data of the "show snmp-trap" command.
 * 
 * 
 */
public class ShowSnmpTrapParser implements CLIParser<List<TTrap>> {

	@Override
	public List<TTrap> parse(ResponseData input) {
		TsvParserHelper helper = new TsvParserHelper();
		ResponseDataReader reader = new ResponseDataReader(input.list());
		reader.readStatus();

		List<TTrap> trapList = new ArrayList<TTrap>();
		int totalCount = reader.readCount();
		for (int loopIndex = 0; loopIndex < totalCount; loopIndex++) {
			TsvData tsvData = reader.readTsvData();

			TTrap trap = new TTrap();
			// The trap and manager numbers are passed as plain ints, and TTrap wraps each in a new
			// PositiveInt.
			trap.setTrapNo(tsvData.readHexInt());
			trap.setSnmpVersion(tsvData.readHexInt());
			trap.setManagerNo(tsvData.readHexInt());
			trap.setIpAddress(helper
					.toIpAddressByHexString(tsvData.readString()));
			trap.setCommunityName(tsvData.readString());
			trap.setUsername(tsvData.readString());
			trap.setPortNo(tsvData.readHexInt());
			trapList.add(trap);

		}

		return trapList;
	}

}
