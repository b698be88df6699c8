/*
 * Builds one SAS port record per row of a SAS parameter listing, read after the status and a row
 * count. Each row's location and slot are made into a port ID by the module ID helper for the
 * model passed to the constructor, and the remaining columns are read in a fixed order as hex
 * numbers, apart from one string.
 */
package com.belnonex.storagesystem.micc.ssh.port.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ModuleIdHelper;
import com.belnonex.storagesystem.micc.ssh.port.data.TSasPort;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowSasParametersParser implements CLIParser<List<TSasPort>> {

	private ModuleIdHelper midHelper;

	public ShowSasParametersParser(final Model model) {
		midHelper = ModuleIdHelper.createInstance(model);
	}

	@Override
	public List<TSasPort> parse(final ResponseData responseData) {
		ResponseDataReader reader = new ResponseDataReader(responseData.list());
		reader.readStatus();
		int count = reader.readCount();
		List<TSasPort> ports = new ArrayList<TSasPort>();
		for (int i = 0; i < count; i++) {
			TsvData tsv = reader.readTsvData();
			TSasPort port = new TSasPort();
			ports.add(port);
			int loc = tsv.readHexInt();
			int slot = tsv.readHexInt();
			port.setPortId(midHelper.toPortID(loc, slot));
			// Unlike the FC listing, transfer rate comes before port mode here, so the read order
			// must follow this command's columns.
			port.setTransferRate(tsv.readHexInt());
			port.setPortMode(tsv.readHexInt());
			port.setEnableHostAffinity(tsv.readHexInt());
			port.setHostRespNo(tsv.readHexInt());
			port.setHostRespName(tsv.readString());
			port.setResetScope(tsv.readHexInt());
			port.setReserveCancel(tsv.readHexInt());
		}
		return ports;
	}
}
