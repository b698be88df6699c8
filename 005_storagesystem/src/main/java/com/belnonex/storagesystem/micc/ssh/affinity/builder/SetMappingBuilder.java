/*
 * Builds a "set mapping" command from an SLunMapping's port, volume number list and LUN list.
 * buildCommand writes them in that order, all three without any null or empty check.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SLunMapping;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * set mapping command builder
 */
public class SetMappingBuilder implements CommandBuilder {
	private SLunMapping _lunMapping;

	public SetMappingBuilder(SLunMapping lunMapping) {
		_lunMapping = lunMapping;
	}

	@Override
	public String buildCommand() {

		CLIStringBuilder builder = new CLIStringBuilder();

		builder.append("set mapping");

		builder.appendPort("-port", _lunMapping.getPortID());

		// Both lists go through appendNumbersByRange rather than appendNumbers. ShowMappingBuilder
		// uses the same call for volume numbers.
		builder.appendNumbersByRange("-volume-number", _lunMapping.getVolumeNoList());

		builder.appendNumbersByRange("-lun", _lunMapping.getLunList());

		return builder.toString();
	}

	@Override
	public boolean hasConfidential() {
		return false;
	}

	@Override
	public String getCommandName() {
		return "set mapping";
	}
}
