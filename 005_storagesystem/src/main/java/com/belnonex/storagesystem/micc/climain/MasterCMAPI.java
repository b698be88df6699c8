/*
 * Runs the set action that changes the master CM. It sends a User built from the required user
 * parameter and a password, under lock() and unlock().
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.func.MasterCMFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.util.StxConsole;

public class MasterCMAPI extends FunctionAPI {

	/**
	 * Prompt text shown when the password has to be typed at the console.
	 */
	private static final String MSG_PASSWORD = "Password: ";

	public MasterCMAPI(CommandLine commandLine, Micc micc) {
		super(commandLine, micc);
	}

	@Override
	public void execAPI(Micc micc) throws ETLException {

		MasterCMFunction func = micc.getMasterCMFunction();

		if (isAction("s", "")) {
			lock();
			set(func);
			unlock();
		} else {
			invalidAction();
		}
	}

	private void set(MasterCMFunction mastercm) throws ETLException {
		final MethodName method = new MethodName(this.getClass(), "set");
		StxsLogManager log = StxsLogManager.getInstance();
		log.start(method);
		ParameterCom pUser = getParameter("user");
		ParameterCom pPw = getParameter("pw");

		String passWord = null;
		String user = (String) pUser.getParamValue();
		// If pw was not on the command line, the password is read interactively instead.
		if (pPw != null) {
			passWord = (String) pPw.getParamValue();
		} else {
			passWord = StxConsole.readPassword(MSG_PASSWORD);
		}

		User master = new User();
		
		master.setUserName(user);
		master.setPassword(passWord);
		mastercm.changeMaster(master);

		log.end(method);
	}

}
