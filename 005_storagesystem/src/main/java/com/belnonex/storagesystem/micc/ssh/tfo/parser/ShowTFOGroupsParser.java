/*
 * Turns a command response into a list of group details. After the status line comes a group
 * count, then for each group one tab-separated row of fields followed by a port count and that
 * many port rows. The reader is a single cursor over all rows, so reads must follow exactly this
 * order of rows and fields.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.parser;

import com.belnonex.storagesystem.micc.ssh.tfo.data.Port;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOGroupDetail;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowTFOGroupsParser {

	public List<TFOGroupDetail> parse(ResponseData response) {
		List<TFOGroupDetail> groups = new ArrayList<TFOGroupDetail>();
		ResponseDataReader reader = new ResponseDataReader(response.list());
		reader.readStatus();
		int groupNum = reader.readCount();
		for (int i = 0; i < groupNum; i++) {
			TsvData tsv = reader.readTsvData();
			TFOGroupDetail group = new TFOGroupDetail();

			group.setTFOGroupNo(tsv.readHexInt());
			group.setTFOGroupName(tsv.readString());
			group.setType(tsv.readHexInt());
			group.setMode(tsv.readHexInt());
			group.setStatus(tsv.readHexInt());
			group.setPhase(tsv.readHexInt());
			group.setCondition(tsv.readHexInt());
			group.setHaltFactor(tsv.readHexInt());
			group.setPairMachineBoxID(tsv.readString());

			// The last two group fields are read only when the row still has them, so a shorter
			// row leaves those properties at their defaults.
			if (!tsv.isEOL()) {
				group.setTFOMode(tsv.readHexInt());
			}
			if (!tsv.isEOL()) {
				group.setTFOGRole(tsv.readHexInt());
			}

			List<Port> ports = new ArrayList<Port>();
			// The port count row comes right after the group's own row and before the next group's
			// row.
			int portNum = reader.readCount();

			for (int j = 0; j < portNum; j++) {
				tsv = reader.readTsvData();
				Port port = new Port();
				port.setCAPort(tsv.readString());
				port.setPairCAPort(tsv.readString());
				port.setCAType(tsv.readHexInt());
				port.setWWNN(tsv.readString());
				port.setWWPN(tsv.readString());
				ports.add(port);
			}

			group.setPortList(ports);
			groups.add(group);
		}

		return groups;
	}
}
