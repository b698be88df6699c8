/*
 * Builds "show host-affinity" with up to three optional filters from an SShowHostAffinity: a port,
 * affinity group numbers and host numbers, in that order. Each filter is added only when present.
 * With none set, the result is the bare command words.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SShowHostAffinity;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * show host-affinity command builder
 */
public class ShowHostAffinityBuilder implements CommandBuilder {
	private SShowHostAffinity _hostAffinity;

	public ShowHostAffinityBuilder(SShowHostAffinity hostAffinity) {
		_hostAffinity = hostAffinity;
	}

	@Override
	public String buildCommand() {

		CLIStringBuilder builder = new CLIStringBuilder();

		builder.append("show host-affinity");

		PortID portID = _hostAffinity.getPortID();
		if (portID != null) {
			builder.appendPort("-port", portID);
		}

		List affinityGroupNoList = _hostAffinity.getAffinityGroupNoList();
		// A null list and an empty list both skip the option, so an empty list gives the same text
		// as no list at all.
		if (affinityGroupNoList != null && affinityGroupNoList.size() > 0) {
			builder.appendNumbers("-ag-number", affinityGroupNoList);
		}

		List hostNoList = _hostAffinity.getHostNoList();
		if (hostNoList != null && hostNoList.size() > 0) {
			// Host numbers follow the group numbers, so a request with both lists puts
			// "-ag-number" first.
			builder.appendNumbers("-host-number", hostNoList);
		}
		return builder.toString();
	}

	@Override
	public boolean hasConfidential() {
		return false;
	}

	@Override
	public String getCommandName() {
		return "show host-affinity";
	}
}
