/*
 * Produces the fixed "show host-response" command with no options. ShowHostResponseDetailBuilder
 * adds response numbers to the same command words.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * show host-response command builder
 */
public class ShowHostResponseBuilder implements CommandBuilder {
	@Override
	public String buildCommand() {
		return "show host-response";
	}

	@Override
	public boolean hasConfidential() {
		return false;
	}

	@Override
	public String getCommandName() {
		return "show host-response";
	}
}
