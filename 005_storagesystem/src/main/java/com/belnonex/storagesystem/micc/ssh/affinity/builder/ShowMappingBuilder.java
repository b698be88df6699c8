/*
 * Builds "show mapping", optionally filtered by a port and by volume numbers from an
 * SShowLunMapping. Each filter is added only when present, and an empty volume list is treated
 * like none.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SShowLunMapping;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * show mapping command builder
 */
public class ShowMappingBuilder implements CommandBuilder {
	private SShowLunMapping _lunMapping;

	public ShowMappingBuilder(SShowLunMapping lunMapping) {
		_lunMapping = lunMapping;
	}

	@Override
	public String buildCommand() {

		CLIStringBuilder builder = new CLIStringBuilder();

		builder.append("show mapping");

		PortID portID = _lunMapping.getPortID();
		if (portID != null) {
			builder.appendPort("-port", portID);
		}
		List volumeNoList = _lunMapping.getVolumeNoList();
		if (volumeNoList != null && volumeNoList.size() > 0) {
			// Volume numbers use appendNumbersByRange, the same form SetMappingBuilder writes.
			// There is no LUN filter here, unlike in the set command.
			builder.appendNumbersByRange("-volume-number", volumeNoList);
		}
		return builder.toString();
	}

	@Override
	public boolean hasConfidential() {
		return false;
	}

	@Override
	public String getCommandName() {
		return "show mapping";
	}
}
