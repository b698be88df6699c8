package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.SubsysParam;
import com.belnonex.storagesystem.micc.data.legacy.SubsysParamLegacy;

/**
 * サブシステムパラメータ機能仕様のインターフェース
 * 
 *
 */
public interface SubsysParamFunction extends Function {

	/**
	 * サブシステムパラメータの設定を行うメソッドです。
	 *
	 * @param sub
	 * @exception ETLException
	 */
	void set(SubsysParam sub) throws ETLException;
	
	/**
	 * サブシステムパラメータ情報を参照するメソッドです。
	 * @return サブシステムパラメータ
	 * @exception ETLException
	 */
	SubsysParam visible() throws ETLException;
	
	/**
	 * サブシステムパラメータ情報を参照するメソッドです。
	 * <p>Legacy版</p>
	 * @return サブシステムパラメータ
	 * @exception ETLException
	 */
	SubsysParamLegacy visibleLegacy() throws ETLException;
	

}
