package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.data.REMCSPort;
import com.belnonex.storagesystem.micc.data.legacy.DestinationIPAddressLegacy;
import com.belnonex.storagesystem.micc.data.legacy.REMCSPortLegacy;

import java.util.List;

/**
 * REMCS機能仕様のインターフェース
 * <p>REMCS（Remote Communication System）通信ポート</p>
 * 
 *
 */
public interface REMCSPortFunction extends Function {
	
	/**
	 * REMCSポートの設定を行うメソッドです。
	 * 
	 * @param remcsPort remcsPort指定情報
	 * @exception ETLException
	 * 
	 * @deprecated {@link REMCSPortFunction#set(REMCSPort)} を使用してください。
	 */
	@Deprecated
	void set(NetworkPort remcsPort) throws ETLException;
	
	/**
	 * REMCSポートの設定を行うメソッドです。
	 * 
	 * @param remcsPort remcsPort指定情報
	 * @exception ETLException
	 */
	void set(REMCSPort remcsPort) throws ETLException;
	
	/**
	 * REMCSポートの宛先定義の追加を行うメソッドです。
	 * 
	 * @param dstList 宛先定義追加情報
	 * @exception ETLException
	 */
	void addDst(List<DestinationIPAddress> dstList) throws ETLException;

	/**
	 * REMCSポートのコンタクト情報の初期化を行うメソッドです。
	 * @exception ETLException
	 *
	 */
	void delete() throws ETLException;
	
	/**
	 * REMCSポートの宛先定義の取り消しを行うメソッドです。
	 * 
	 * @param dstList 宛先定義削除リスト
	 * @exception ETLException
	 */
	void deleteDst(List<DestinationIPAddress> dstList) throws ETLException;
	
	
	
	/**
	 * REMCSポートの情報参照を行うメソッドです。
	 * 
	 * @return REMCSポート情報
	 * @exception ETLException
	 * 
	 */
	REMCSPort visible() throws ETLException;
	
	/**
	 * REMCSポートの情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return REMCSポート情報
	 * @exception ETLException
	 * 
	 */
	REMCSPortLegacy visibleLegacy() throws ETLException;
	
	/**
	 * REMCSポートの宛先定義情報参照を行うメソッドです。
	 * 
	 * @return 宛先定義情報
	 * @exception ETLException
	 */
	List<DestinationIPAddress> visibleDst() throws ETLException;

	/**
	 * REMCSポートの宛先定義情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return 宛先定義情報
	 * @exception ETLException
	 */
	List<DestinationIPAddressLegacy> visibleDstLegacy() throws ETLException;
	

	
}
