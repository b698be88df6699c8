package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.ResetGroup;
import com.belnonex.storagesystem.micc.data.legacy.ResetGroupLegacy;

import java.util.List;

/**
 * リセットアウト実行機能仕様のインターフェース
 * 
 *
 */
public interface ResetGroupFunction extends Function {
	
	/**
	 * リセットアウトの実行を行うメソッドです。
	 * 
	 * @param resetPortList リセットアウト指定ポート番号リスト
	 * @exception ETLException
	 */
	void set(List<PortID> resetPortList) throws ETLException;

	/**
	 * リセットアウト結果を参照するメソッドです。
	 * 
	 * @return リセットアウト情報
	 * @exception ETLException
	 */
	List<ResetGroup> visible() throws ETLException;

	
	/**
	 * リセットアウト結果を参照するメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return リセットアウト情報
	 * @exception ETLException
	 */
	List<ResetGroupLegacy> visibleLegacy() throws ETLException;
	
	
	
}
