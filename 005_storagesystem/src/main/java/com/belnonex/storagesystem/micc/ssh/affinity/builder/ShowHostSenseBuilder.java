/*
 * Builds "show host-sense" for a list of host response numbers, using the same option name that
 * SetHostSenseBuilder writes.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * show host-sense command builder
 */
public class ShowHostSenseBuilder implements CommandBuilder {
	private List<PositiveInt> _hostResNoList;

	public ShowHostSenseBuilder(List<PositiveInt> hostResNoList) {
		_hostResNoList = hostResNoList;
	}

	@Override
	public String buildCommand() {
		CLIStringBuilder builder = new CLIStringBuilder();

		builder.append("show host-sense");

		// Written without a null or empty check, so the caller supplies the numbers to query.
		builder.appendNumbers("-host-response-number", _hostResNoList);

		return builder.toString();
	}

	@Override
	public boolean hasConfidential() {
		return false;
	}

	@Override
	public String getCommandName() {
		return "show host-sense";
	}
}
