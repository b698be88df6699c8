/*
 * Declares the hidden (expose=false) MasterCM function with one set action, taking a required user
 * and an optional pw. Commands are executed by MasterCMAPI.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.ParameterDef.Type;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

@Command(command=CommandName.Configuration)
@Function(name="MasterCM", expose=false)
public class MasterCMDef extends FunctionDef {

	@Override
	public void init() {
		set();
	}

	@Override
	public FunctionAPI getFunctionAPI(CommandLine commandLine, Micc micc) {
		return new MasterCMAPI(commandLine, micc);
	}

	private void set() {

		Usage usage = new Usage();
		usage.setUsage("Changing the Master CM", "-i address [-S] -s -p user=nnn [-o]");

		ParameterDef user = new ParameterDef("user", Type.STRING);
		user.setRequired();

		// Pw is optional because MasterCMAPI prompts for the password when it is absent.
		ParameterDef pw = new ParameterDef("pw", Type.STRING);

		Action set = Action.createSetAction();
		set.setUsage(usage);

		set.addParamDefs(user, pw);

		addAction(set);
	}
}
