/*
 * Builds the set host-port-mode CLI command from an SHostPortMode; the port and the mode are both
 * always written, and there are no optional parts.
 */
package com.belnonex.storagesystem.micc.ssh.port.builder;

import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.port.data.SHostPortMode;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetHostPortModeBuilder implements CommandBuilder {

    private SHostPortMode _hostPortMode;

    public SetHostPortModeBuilder(SHostPortMode hostPortMode) {
        _hostPortMode = hostPortMode;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder buffer = new CLIStringBuilder();
        buffer.append("set host-port-mode");
        buffer.appendPort("-port", _hostPortMode.getPortID());
        // The mode has no null check, so a null PortRAMode makes the switch in toMode throw a
        // NullPointerException.
        buffer.append("-mode", toMode(_hostPortMode.getPortRAMode()));
        return buffer.toString();
    }

    /**
     * Maps the four port modes to CLI keywords, for example PORTRAMODE_CARA gives cara; any
     * constant not listed throws AssertionError.
     */
    private String toMode(PortRAMode value) {
        String str;
        switch (value) {
        case PORTRAMODE_INITIATOR:
            str = "initiator";
            break;
        case PORTRAMODE_RA:
            str = "ra";
            break;
        case PORTRAMODE_CA:
            str = "ca";
            break;
        case PORTRAMODE_CARA:
            str = "cara";
            break;
        default:
            throw new AssertionError(value);
        }
        return str;
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

	@Override
	public String getCommandName() {
		return "set host-port-mode";
	}

}
