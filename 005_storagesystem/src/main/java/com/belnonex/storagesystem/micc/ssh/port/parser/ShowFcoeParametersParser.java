/*
 * Parses an FCoE parameter listing into one port record per row, with the rows read after the
 * status and a row count. Each row holds the location and slot (converted to a port ID by the
 * model-specific module ID helper), numeric settings read as hex, the port and node WWNs, a fabric
 * name, and a MAC address, in that fixed order. Whether the fabric name is stored depends on a bit
 * in the row's FCoE flag.
 */
package com.belnonex.storagesystem.micc.ssh.port.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ModuleIdHelper;
import com.belnonex.storagesystem.micc.ssh.port.data.TFcoePort;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowFcoeParametersParser implements CLIParser<List<TFcoePort>> {

	private ModuleIdHelper midHelper;

	public ShowFcoeParametersParser(final Model model) {
		midHelper = ModuleIdHelper.createInstance(model);
	}

	@Override
	public List<TFcoePort> parse(final ResponseData responseData) {
		ResponseDataReader reader = new ResponseDataReader(responseData.list());
		reader.readStatus();
		int count = reader.readCount();
		List<TFcoePort> ports = new ArrayList<TFcoePort>();
		for (int i = 0; i < count; i++) {
			TFcoePort port = new TFcoePort();
			ports.add(port);

			TsvData tsv = reader.readTsvData();
			int loc = tsv.readHexInt();
			int slot = tsv.readHexInt();
			port.setPortId(midHelper.toPortID(loc, slot));
			port.setPortMode(tsv.readHexInt());
			port.setTransferRate(tsv.readHexInt());
			port.setFcFrameSize(tsv.readHexInt());
			port.setEnableHostAffinity(tsv.readHexInt());
			port.setHostRespNo(tsv.readHexInt());
			port.setHostRespName(tsv.readString());
			port.setResetScope(tsv.readHexInt());
			port.setReserveCancel(tsv.readHexInt());

			// Kept in a local because it decides below whether the fabric name column is used.
			int fcoeFlag = tsv.readHexInt();
			port.setFcoeFlag(fcoeFlag);
			port.setVlanId(tsv.readHexInt());

			port.setPortWwn(Wwn.valueOf(tsv.readString()));
			port.setNodeWwn(Wwn.valueOf(tsv.readString()));
			// The fabric name column is always read, even when it is ignored, so that the MAC
			// address read next stays in its column.
			String fabricName = tsv.readString();
			if (isFabricNameValid(fcoeFlag)) {
				port.setFabricName(Wwn.valueOf(fabricName));
			}
			port.setMacAddress(tsv.readString());
		}
		return ports;
	}

	/**
	 * Tests bit 0x02 of the flag: a flag of 0x03 gives true and the fabric name is set, while 0x01
	 * gives false and the port's fabric name is left unset.
	 */
	private boolean isFabricNameValid(int fcoeFlag) {
		return (fcoeFlag & 0x02) != 0;
	}
}
