package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.User;

/**
 * マスターCM機能仕様のインターフェース
 * 
 *
 */
public interface MasterCMFunction extends Function {
	
	/**
	 * マスターCMの切替を実行するメソッドです。
	 * 
	 * @param masterCM 
	 * @throws ETLException 
	 */
	void changeMaster(User masterCM) throws ETLException;
	
}
