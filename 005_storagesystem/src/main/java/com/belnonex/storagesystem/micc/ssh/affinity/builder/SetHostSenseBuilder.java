/*
 * Builds a "set host-sense" command that applies one preset to a list of host response numbers.
 * buildCommand writes the numbers, then the preset string that toPreset picks for the SHostSense's
 * Conversion.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.constants.Conversion;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SHostSense;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * set host-sense command builder
 */
public class SetHostSenseBuilder implements CommandBuilder {
	private SHostSense _hostSense;

	public SetHostSenseBuilder(SHostSense hostSense) {
		_hostSense = hostSense;
	}

	@Override
	public String buildCommand() {

		CLIStringBuilder builder = new CLIStringBuilder();

		builder.append("set host-sense");

		// The list and the preset are both written without a null check, unlike the optional
		// settings in SetHostResponseBuilder.
		builder.appendNumbers("-host-response-number", _hostSense.getHostResponseNoList());

		// A null conversion makes the switch in toPreset throw NullPointerException. NO_CONVERSION
		// maps to "no-conversion".
		builder.append("-preset",
				toPreset(_hostSense.getConversion()));

		return builder.toString();
	}

	private String toPreset(Conversion conversion) {
		String ret;
		switch (conversion) {
		case LINUX:
			ret = "linux";
			break;
		case WINDOWS:
			ret = "windows";
			break;
		case NO_CONVERSION:
			ret = "no-conversion";
			break;
		default:
			throw new AssertionError(conversion);
		}
		return ret;
	}

	@Override
	public boolean hasConfidential() {
		return false;
	}

	@Override
	public String getCommandName() {
		return "set host-sense";
	}
}
