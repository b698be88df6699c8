/*
 * Produces the fixed "show affinity-groups" command with no options. It holds no state, and every
 * call returns the same string.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * show affinity-groups command builder
 */
public class ShowAffinityGroupsBuilder implements CommandBuilder {
	@Override
	public String buildCommand() {
		return "show affinity-groups";
	}

	@Override
	public boolean hasConfidential() {
		return false;
	}

	@Override
	public String getCommandName() {
		return "show affinity-groups";
	}
}
