/*
 * Builds "show affinity-groups" limited to a list of affinity group numbers passed as
 * "-ag-number". The list is kept by reference and written without a null or empty check, unlike
 * the lists in ShowHostAffinityBuilder.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * show affinity-groups command builder
 */
public class ShowAffinityGroupsDetailBuilder implements CommandBuilder {
	private List<PositiveInt> _affinityNoList;

	public ShowAffinityGroupsDetailBuilder(List<PositiveInt> affinityNoList) {
		_affinityNoList = affinityNoList;
	}

	@Override
	public String buildCommand() {

		CLIStringBuilder builder = new CLIStringBuilder();

		builder.append("show affinity-groups");

		builder.appendNumbers("-ag-number", _affinityNoList);

		return builder.toString();
	}

	@Override
	public boolean hasConfidential() {
		return false;
	}

	@Override
	public String getCommandName() {
		// Same name as ShowAffinityGroupsBuilder, though only this builder adds group numbers.
		return "show affinity-groups";
	}
}
