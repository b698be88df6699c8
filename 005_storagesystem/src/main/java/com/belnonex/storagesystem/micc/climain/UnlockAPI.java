/*
 * Handles the delete action of the Unlock function. It checks the given user and password through
 * RegistrationFunction, then reads the current lock condition. Depending on that condition and on
 * the operator's console answers, it forcibly releases the lock.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.func.Lock;
import com.belnonex.storagesystem.micc.func.RegistrationFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.util.StxConsole;

import java.net.InetAddress;

public class UnlockAPI extends FunctionAPI {

	/**
	 * Console prompts; the two yes/no questions are answered through StxConsole.readAnswer.
	 */
	private static final String MSG_PASSWORD = "Password: ";
	private static final String MSG_LOCK_USER = "IP address of lock user: ";
	private static final String MSG_FREE_LOCK = "Do you free Lock forcibly? [y,n] ";
	private static final String MSG_COMP_MAINTE = "Do you complete maintenance? [y,n] ";	
	
	public UnlockAPI(CommandLine cmd, Micc micc){
		super(cmd,micc);
	}

	@Override
	public void execAPI(Micc micc) throws ETLException {
		RegistrationFunction func = micc.getRegistrationFunction();
		if(isAction("d", "")){
			delete(func, micc.getLockFunction());
		}else{
			invalidAction();
		}
	}
	
	/*
	 *  Unlock
	 */
	private void delete(RegistrationFunction func, Lock lock) throws ETLException{
		MethodName name = new MethodName(this.getClass(), "delete");
		StxsLogManager log = StxsLogManager.getInstance();
		log.start(name);
		
		ParameterCom userCom = this.getParameter("user");
		ParameterCom pwCom = this.getParameter("pw");
		
		// user is a required parameter, so userCom is present; the password comes from pw when
		// given, otherwise it is read from the console after the password prompt.
		String username = (String)userCom.getParamValue();
		String password = null;
		if(pwCom != null){
			password = (String)pwCom.getParamValue();
		}else{
			password = StxConsole.readPassword(MSG_PASSWORD);
		}

		User user = new User();
		user.setUserName(username);
		user.setPassword(password);
		// The credential check runs before the lock condition is read, so it happens even when no
		// unlock follows.
		func.addCheck(user);
		
		// Condition 0 ends without unlocking, and 1 shows the lock holder's address and needs one
		// yes. Condition 2 needs yes to both questions, and 3 asks only the maintenance question
		// and calls lock() before unlocking. Any other value unlocks with no prompt.
		PositiveInt per = lock.getLockCondition();
		if(per.intValue() == 0){
			return;
		}else if(per.intValue() == 1){
			InetAddress addr = lock.getLockIpAddress();
			System.out.println(MSG_LOCK_USER + addr.getHostAddress());
			if(!StxConsole.readAnswer(MSG_FREE_LOCK)){
				return;
			}
		}else if(per.intValue() == 2){
			InetAddress addr = lock.getLockIpAddress();
			System.out.println(MSG_LOCK_USER + addr.getHostAddress());
			if(!StxConsole.readAnswer(MSG_FREE_LOCK)){				
				return;
			}
			if(!StxConsole.readAnswer(MSG_COMP_MAINTE)){				
				return;
			}
		}else if(per.intValue() == 3){
			if(!StxConsole.readAnswer(MSG_COMP_MAINTE)){				
				return;
			}
			lock();
		}
		lock.unlockForcibly();
		
		log.end(name);
	}
}
