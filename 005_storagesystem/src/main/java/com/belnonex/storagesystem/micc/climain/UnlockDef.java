/*
 * Registers the Unlock function under both the Control and Configuration commands with a single
 * delete action, and returns an UnlockAPI to run it.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

@Command (command={CommandName.Control, CommandName.Configuration})
@Function (name=UnlockDef.FUNC_UNLOCK)
public class UnlockDef extends FunctionDef {
	// Also used by the Function annotation above, so the function name is written in one place.
	public static final String FUNC_UNLOCK = "Unlock";
	
	@Override
	public void init() {
		delete();
	}
	
	@Override
	public FunctionAPI getFunctionAPI(CommandLine cmd, Micc micc){
		return new UnlockAPI(cmd, micc);
	}

	/**************************************************
	 *  Unlock
	 **************************************************/
	private void delete(){
		Usage usage = new Usage();
		usage.setUsage("Releasing the ETERNUS Disk Storage System from Locked Status", "-i address [-S] -d -p user=nnn [-o]");
		
		ParameterDef user = new ParameterDef("user", ParameterDef.Type.STRING); 
		user.setRequired();
		// pw is optional; when it is left out UnlockAPI prompts for the password on the console,
		// which is why the usage line shows only user.
		ParameterDef pw = new ParameterDef("pw", ParameterDef.Type.STRING); 
		
		Action action = Action.createDelAction();
		action.setUsage(usage);
		action.addParamDefs(user, pw);
		this.addAction(action);
	}
}
