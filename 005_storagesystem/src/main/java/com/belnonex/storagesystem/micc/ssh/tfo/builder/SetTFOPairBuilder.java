/*
 * Turns a SetTFOPairParam into the text of the set tfo-pair command, adding the port option first
 * and then one host option.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.builder;

import com.belnonex.storagesystem.micc.ssh.tfo.data.SetTFOPairParam;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetTFOPairBuilder implements CommandBuilder {

	private SetTFOPairParam _param;

	public SetTFOPairBuilder(SetTFOPairParam param) {
		this._param = param;
	}

	/**
	 * Returns null when the port or both host options are missing.
	 * The host number takes precedence over the host name.
	 */
	@Override
	public String buildCommand() {
		String command = "set tfo-pair";
		if (_param.getPortNumber() == null || "".equals(_param.getPortNumber())) {
			return null;
		} else {
			// Values are appended as they are, without quoting; port "010" with host number "3"
			// gives set tfo-pair -port 010 -host-number 3.
			command += " -port " + _param.getPortNumber();
		}
		if ((_param.getHostNumber() == null || "".equals(_param.getHostNumber()))) {
			if (_param.getHostName() == null || "".equals(_param.getHostName())) {
				return null;
			}
			// Reached only when the host number is null or empty and the host name is not, e.g.
			// set tfo-pair -port 010 -host-name h1.
			command += " -host-name " + _param.getHostName();
		} else {
			command += " -host-number " + _param.getHostNumber();
		}

		return command;
	}

	@Override
	public boolean hasConfidential() {
		// Reports false, so the command is not flagged as holding confidential values.
		return false;
	}

	@Override
	public String getCommandName() {
		return "set tfo-pair";
	}
}
