/*
 * Supplies the fixed show storage-cluster-license command, which takes no parameters.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowStorageClusterLicenseBuilder implements CommandBuilder {

	public ShowStorageClusterLicenseBuilder() {
	}

	@Override
	public String buildCommand() {
		// The command text ends with a trailing space, while getCommandName returns the same words
		// without it.
		String command = "show storage-cluster-license ";
		return command;
	}

	@Override
	public boolean hasConfidential() {
		return false;
	}

	@Override
	public String getCommandName() {
		return "show storage-cluster-license";
	}

}
