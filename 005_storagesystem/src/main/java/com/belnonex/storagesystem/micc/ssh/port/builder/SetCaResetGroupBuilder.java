/*
 * Turns an SResetGroup into CLI text for setting the CA reset group: the fixed command word,
 * followed by the group's ports under the -group option.
 */
package com.belnonex.storagesystem.micc.ssh.port.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.port.data.SResetGroup;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetCaResetGroupBuilder implements CommandBuilder {

    private SResetGroup _resetGroup;


    public SetCaResetGroupBuilder(SResetGroup resetGroup) {
        this._resetGroup = resetGroup;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder buffer = new CLIStringBuilder();
        buffer.append("set ca-reset-group");
        // The reset group is stored unchecked by the constructor, so a null group fails here with
        // a NullPointerException.
        buffer.appendPorts("-group", _resetGroup.getResetGroup());
        return buffer.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

	@Override
	public String getCommandName() {
		return "set ca-reset-group ";
	}
}
