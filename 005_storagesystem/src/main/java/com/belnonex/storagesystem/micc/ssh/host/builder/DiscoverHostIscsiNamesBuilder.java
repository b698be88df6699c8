/*
 * Builds the CLI line that discovers iSCSI host names on one port or on all ports. A null port,
 * from either the no-argument constructor or a null argument, makes buildCommand write the literal
 * "all". Any other port is formatted by appendPort.
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class DiscoverHostIscsiNamesBuilder implements CommandBuilder {

	/**
	 * A null value selects every port; only the one-argument constructor sets this field.
	 */
	private PortID _portID;

	public DiscoverHostIscsiNamesBuilder() {

	}

	public DiscoverHostIscsiNamesBuilder(PortID portID) {

		super();

		this._portID = portID;
	}

	/*
	 * 
	 * @see com.belnonex.storagesystem.ssh.CommandBuilder#buildCommand()
	 */
	@Override
	public String buildCommand() {

		CLIStringBuilder sb = new CLIStringBuilder();

		sb.append("discover host-iscsi-names");

		// This check must come before appendPort, because the null case is written as the fixed
		// word "all" and is never handed to appendPort.
		if (_portID == null) {
			sb.append("-port", "all");
		} else {
			sb.appendPort("-port", _portID);
		}

		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.belnonex.storagesystem.ssh.CommandBuilder#hasConfidential()
	 */
	@Override
	public boolean hasConfidential() {

		// Always false, because the command carries only a port selector.
		return false;
	}

	/*
	 * 
	 * @see com.belnonex.storagesystem.ssh.CommandBuilder#getCommandName()
	 */
	@Override
	public String getCommandName() {

		return "discover host-iscsi-names";
	}
}
