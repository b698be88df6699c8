/*
 * Reads host port modes grouped by CA from a nested CLI response. After the status comes a CA
 * count; each CA has a line with its item ID, then its own count of detail lines, each giving a
 * port item ID and a mode. The counts and lines are consumed strictly in that order, so each CA's
 * detail count must be read right after its own line.
 */
package com.belnonex.storagesystem.micc.ssh.port.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ItemID;
import com.belnonex.storagesystem.micc.ssh.ModuleIdHelper;
import com.belnonex.storagesystem.micc.ssh.port.data.THostPortMode;
import com.belnonex.storagesystem.micc.ssh.port.data.THostPortModeDetail;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowHostPortModeParser implements
		CLIParser<List<THostPortMode>> {

	/**
	 * Built from the model in the constructor and used to turn a port's location pair into a port
	 * ID.
	 */
	private ModuleIdHelper midHelper;

	public ShowHostPortModeParser(final Model model) {
		this.midHelper = ModuleIdHelper.createInstance(model);
	}

	@Override
	public List<THostPortMode> parse(final ResponseData rawResponse) {
		ResponseDataReader reader = new ResponseDataReader(rawResponse.list());
		reader.readStatus();
		List<THostPortMode> hostPortModes = new ArrayList<THostPortMode>();
		int hostPortModeCount = reader.readCount();
		for (int i = 0; i < hostPortModeCount; i++) {
			TsvData caTsv = reader.readTsvData();
			THostPortMode hostPortMode = new THostPortMode();
			hostPortMode.setCaItemId(caTsv.readHexInt());

			// Detail lines for this CA follow directly; a count of zero leaves the CA with no
			// details.
			int hostPortModeDetailCount = reader.readCount();
			for (int j = 0; j < hostPortModeDetailCount; j++) {
				TsvData detailTsv = reader.readTsvData();
				THostPortModeDetail hostPortModeDetail = new THostPortModeDetail();
				// One hex value carries the port's item ID together with its location and
				// supplementary location, which ItemID splits apart for the port ID.
				ItemID itemID = new ItemID(detailTsv.readHexInt());
				hostPortModeDetail.setCaPortItemId(itemID.getItemId());
				hostPortModeDetail.setPortId(midHelper.toPortID(
						itemID.getLocation(),
						itemID.getSupplementaryLocation()));
				hostPortModeDetail.setMode(detailTsv.readHexInt());
				hostPortMode.addHostPortModeDetail(hostPortModeDetail);
			}
			hostPortModes.add(hostPortMode);
		}
		return hostPortModes;
	}
}
