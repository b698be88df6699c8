/*
 * Builds the discover host-wwn-names line for all ports, or for all ports of one type. With no
 * port type, the -port value is "all". With a port type, toPortType picks the value from the
 * type's enum and reads the model only for FC_CA. The no-argument constructor leaves both fields
 * null.
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.PortTypeEnum;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class DiscoverHostWwnNamesAllBuilder implements CommandBuilder {

	private PortType _portType;

	/**
	 * Read only in the FC_CA case, where isDXS6 chooses between the two possible values.
	 */
	private Model _model;

	public DiscoverHostWwnNamesAllBuilder() {

	}

	public DiscoverHostWwnNamesAllBuilder(PortType portType, Model model) {

		super();

		this._portType = portType;
		this._model = model;
	}

	/*
	 * 
	 * @see com.belnonex.storagesystem.ssh.CommandBuilder#buildCommand()
	 */
	@Override
	public String buildCommand() {

		CLIStringBuilder sb = new CLIStringBuilder();

		sb.append("discover host-wwn-names");

		// A null port type gives "all" without ever calling toPortType, so the model is not read
		// on this path.
		if (_portType == null) {
			sb.append("-port", "all");
		} else {
			sb.append("-port", toPortType(_portType.getEnum()));
		}

		return sb.toString();
	}

	// Maps the port type to the -port value selecting all ports of that type
	private String toPortType(PortTypeEnum portType) {

		switch (portType) {

		case FC_CA:

			// For example, FC_CA on a model whose isDXS6 is true gives "all", the same value as
			// having no port type; any other model gives "all-fc".
			if (_model.isDXS6()) {

				return "all";

			} else {

				return "all-fc";
			}

		case FCOE:

			return "all-fcoe";

		default:

			// Any port type other than FC_CA or FCOE stops the build with an AssertionError that
			// carries that type.
			throw new AssertionError(portType);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.belnonex.storagesystem.ssh.CommandBuilder#hasConfidential()
	 */
	@Override
	public boolean hasConfidential() {

		return false;
	}

	/*
	 * 
	 * @see com.belnonex.storagesystem.ssh.CommandBuilder#getCommandName()
	 */
	@Override
	public String getCommandName() {

		return "discover host-wwn-names";
	}
}
