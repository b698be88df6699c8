package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOGroupDetail;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOPairDetail;

import java.util.List;

/**
 * TFO機能仕様のインターフェース
 * 
 *
 */
public interface TFOFunction extends Function {

	/**
	 * TFOグループ情報参照を行うメソッドです。
	 * @return TFOグループ
	 * @exception ETLException
	 */
	List<TFOGroupDetail> visibleTFOGroup()throws ETLException;
	
	/**
	 * TFOグループ情報参照を行うメソッドです。
	 * @param tfoGroupFilter
	 * @return TFOグループ
	 * @exception ETLException
	 */
	List<TFOGroupDetail> visibleTFOGroup(String tfoGroupFilter)throws ETLException;

	/**
	 * TFOペア情報参照を行うメソッドです。
	 * @return TFOペア
	 * @exception ETLException
	 */
	List<TFOPairDetail> visibleTFOPairs()throws ETLException;

	
	/**
	 * TFOペア情報参照を行うメソッドです。
	 * @param tfoGroup
	 * @param tfoPairList
	 * @return TFOペア
	 * @exception ETLException
	 */
	List<TFOPairDetail> visibleTFOPairs(String tfoGroup, String tfoPairList)throws ETLException;
	
	
	/**
	 * TFOペアごとの機能設定変更を行うメソッドです。
	 * @param tfoGroup
	 * @param tfoPair
	 * @param tfoSetDetail
	 * @exception ETLException
	 */
	void visibleSetTFOPair(String tfoGroup, int tfoPair, String tfoSetDetail)throws ETLException;
	
	
	/**
	 * ストレージ装置のクラスタ状態取得を行うメソッドです。
	 * 
	 * @return ストレージ装置クラスタ状態
	 * @exception ETLException
	 *                 
	 */
	int getStrorageClusterStatus() throws ETLException;
	
}
