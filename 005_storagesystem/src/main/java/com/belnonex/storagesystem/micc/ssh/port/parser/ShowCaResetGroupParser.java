/*
 * Turns a reset-group listing from the CLI response into a list of reset groups, each holding port
 * IDs. After the status, the reader yields a group count, then for each group a port count
 * followed by one tab-separated line holding that many port ID strings.
 */
package com.belnonex.storagesystem.micc.ssh.port.parser;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.port.data.TResetGroup;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowCaResetGroupParser implements CLIParser<List<TResetGroup>> {

	@Override
	public List<TResetGroup> parse(ResponseData responseData) {
		ResponseDataReader reader = new ResponseDataReader(responseData.list());
		reader.readStatus();
		List<TResetGroup> groups = new ArrayList<TResetGroup>();
		// Number of groups that follow; a count of zero returns an empty list.
		int group = reader.readCount();
		for (int i = 0; i < group; i++) {
			TResetGroup rg = new TResetGroup();
			groups.add(rg);
			int port = reader.readCount();
			// All port IDs of a group sit on this one line, so even a group whose port count is
			// zero still consumes a line.
			TsvData tsv = reader.readTsvData();
			for (int j = 0; j < port; j++) {
				rg.addPortID(parsePortID(tsv.readString()));
			}
		}
		return groups;
	}

	private PortID parsePortID(String portid) {
		return PortID.valueOfID(portid);
	}
}
