package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.data.legacy.DevStsLegacy;

/**
 * システム登録情報　機能仕様のインターフェース
 * 
 *
 */
public interface RegistrationFunction extends Function {
	
	/**
	 * 装置登録の事前確認を行うメソッドです。
	 * 
	 * @param devicePlusInfo 装置情報
	 * @return 未登録か否かの判定結果
	 * @exception ETLException
	 */
	DevSts addCheck(User devicePlusInfo) throws ETLException;
	
	/**
	 * 装置登録の事前確認を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @param devicePlusInfo 装置情報
	 * @return 未登録か否かの判定結果
	 * @exception ETLException
	 */
	DevStsLegacy addCheckLegacy(User devicePlusInfo) throws ETLException;
	
	/**
	 * 装置登録を行うメソッドです。
	 * 
	 * @return レスポンスデータ
	 * @exception ETLException
	 */
	String add() throws ETLException;
	
	/**
	 * 装置情報の差し替えを行うメソッドです。
	 * 
	 * @return レスポンスデータ
	 * @exception ETLException
	 */
	String set() throws ETLException;
	
	/**
	 * 装置登録解除を行うメソッドです。
	 * 
	 * @return レスポンスデータ
	 * @exception ETLException
	 */
	String delete() throws ETLException;
	
	
	
	
}
