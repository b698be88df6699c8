package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.SASPort;
import com.belnonex.storagesystem.micc.data.legacy.SASPortLegacy;

import java.util.List;

/**
 * SASポート機能仕様のインターフェース
 * 
 *
 */
public interface SASPortFunction extends Function {
	
	/**
	 * SASポートの設定を行うメソッドです。
	 * 
	 * @param sasPortList SASポート変更情報
	 * @exception ETLException
	 */
	void set(SASPort sasPortList) throws ETLException;
	
	/**
	 * SASポートの情報参照を行うメソッドです。
	 * 
	 * @return SASポート情報
	 * @exception ETLException
	 */
	List<SASPort> visible() throws ETLException;
	
	/**
	 * SASポートの情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return SASポート情報
	 * @exception ETLException
	 */
	List<SASPortLegacy> visibleLegacy() throws ETLException;

	/**
	 * SASポートの詳細情報参照を行うメソッドです。
	 * 
	 * @param portName SASポートNo
	 * @return SASポート詳細情報　
	 * @exception ETLException
	 */
	SASPort visibleDetail(PortID portName) throws ETLException;
	
	/**
	 * SASポートの詳細情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @param portName SASポートNo
	 * @return SASポート詳細情報　
	 * @exception ETLException
	 */
	SASPortLegacy visibleDetailLegacy(PortID portName) throws ETLException;
	

	
}
