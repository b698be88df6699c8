package com.belnonex.storagesystem.micc.action.mastercm;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.User;

/**
 * Action that switches which CM acts as master on a device, obtained from MasterCMActionFactory.
 */
public interface IMasterCMChangeAction extends Action {
	/**
	 * Master CMの切替を実行します。
	 * @param user ユーザ名とパスワード
	 * @throws ETLException 何らかの障害が発生しました
	 */
	public void changeMasterCM(User user) throws ETLException;
}
