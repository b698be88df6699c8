/*
 * Builds one TSNMPManager per row of a "show snmp-manager" response, after reading the status and
 * a row count. Each row gives a hex manager number and a hex-encoded address.
 */
package com.belnonex.storagesystem.micc.ssh.network.parser;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.network.data.TSNMPManager;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the response data of the "show snmp-manager" command.
 * 
 * 
 */
public class ShowSnmpManagerParser implements CLIParser<List<TSNMPManager>> {

	@Override
	public List<TSNMPManager> parse(ResponseData input) {
		ResponseDataReader reader = new ResponseDataReader(input.list());
		reader.readStatus();

		List<TSNMPManager> managerList = new ArrayList<TSNMPManager>();
		
		TsvParserHelper helper = new TsvParserHelper();
		int totalCount = reader.readCount();
		// A count of zero yields an empty list rather than null.
		for (int loopIndex = 0; loopIndex < totalCount; loopIndex++) {
			TsvData tsvData = reader.readTsvData();
			
			TSNMPManager manager = new TSNMPManager();
			// Columns are read by position, so the number must be read before the address string.
			manager.setManagerNo(PositiveInt.valueOf(tsvData.readHexInt()));
			// The address string is converted to an InetAddress by the helper.
			manager.setAddress(helper.toIpAddressByHexString(tsvData.readString()));
			managerList.add(manager);
		}

		return managerList;
	}

}
