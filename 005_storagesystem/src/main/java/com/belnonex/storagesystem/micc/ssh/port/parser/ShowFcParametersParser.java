/*
 * Builds one FC port record per row of an FC parameter listing, reading the columns in a fixed
 * order after the status and a row count. The module ID helper, created from the model given to
 * the constructor, turns each row's location and slot into a port ID, so a parser instance is tied
 * to one model.
 */
package com.belnonex.storagesystem.micc.ssh.port.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ModuleIdHelper;
import com.belnonex.storagesystem.micc.ssh.port.data.TFcPort;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowFcParametersParser implements CLIParser<List<TFcPort>> {

	private ModuleIdHelper midHelper;

	public ShowFcParametersParser(final Model model) {
		midHelper = ModuleIdHelper.createInstance(model);
	}

	@Override
	public List<TFcPort> parse(final ResponseData responseData) {
		ResponseDataReader reader = new ResponseDataReader(responseData.list());
		reader.readStatus();

		List<TFcPort> ports = new ArrayList<TFcPort>();
		int count = reader.readCount();
		for (int i = 0; i < count; i++) {
			TsvData tsv = reader.readTsvData();
			TFcPort port = new TFcPort();
			ports.add(port);

			// Location and slot come first and together give the port ID; every column after them
			// is read in order, so inserting or reordering a read shifts every later field.
			int loc = tsv.readHexInt();
			int slot = tsv.readHexInt();
			port.setPortId(midHelper.toPortID(loc, slot));
			port.setPortMode(tsv.readHexInt());
			port.setConnection(tsv.readHexInt());
			port.setAssignLoopId(tsv.readHexInt());
			port.setLoopId(tsv.readHexInt());
			port.setTransferRate(tsv.readHexInt());
			port.setFrameSize(tsv.readHexInt());
			port.setEnableHostAffinity(tsv.readHexInt());
			port.setHostRespNo(tsv.readHexInt());
			port.setHostRespName(tsv.readString());
			port.setResetScope(tsv.readHexInt());
			port.setReserveCancel(tsv.readHexInt());

			// Skip optional trailing columns if present.
			if (!tsv.isEOL()) {
				tsv.readString();
			}
			if (!tsv.isEOL()) {
				tsv.readString();
			}
		}

		return ports;
	}
}
