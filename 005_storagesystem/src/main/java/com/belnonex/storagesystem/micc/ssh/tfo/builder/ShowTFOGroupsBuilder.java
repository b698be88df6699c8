/*
 * Builds the show tfo-groups command from a ShowTFOGroupsParam, adding a group-number option only
 * when a value is set.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.builder;

import com.belnonex.storagesystem.micc.ssh.tfo.data.ShowTFOGroupsParam;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowTFOGroupsBuilder implements CommandBuilder {

	private ShowTFOGroupsParam _param;

	public ShowTFOGroupsBuilder(ShowTFOGroupsParam param) {
		this._param = param;
	}

	@Override
	public String buildCommand() {
		String command = "show tfo-groups";

		// Null and empty both fall into the empty branch, so the command stays unfiltered.
		if (_param.getTfogNumbers() == null || "".equals(_param.getTfogNumbers())) {
		} else {
			// The string is appended as given; "2" yields show tfo-groups -tfog-number 2.
			command += " -tfog-number " + _param.getTfogNumbers();
		}

		return command;
	}

	@Override
	public boolean hasConfidential() {
		return false;
	}

	@Override
	public String getCommandName() {
		return "show tfo-groups";
	}

}
