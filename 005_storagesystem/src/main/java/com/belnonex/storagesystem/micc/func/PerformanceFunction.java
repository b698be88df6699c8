package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.ModuleIDOfPerformance;
import com.belnonex.storagesystem.micc.data.LimitOfPerformance;
import com.belnonex.storagesystem.micc.data.ModeOfPerformance;
import com.belnonex.storagesystem.micc.data.PerformanceInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.PerformanceInfoLegacy;

/**
 * performance機能仕様のインターフェース
 * 
 *
 */
public interface PerformanceFunction extends Function {
	
	/**
	 * パフォーマンスモニタ機能を実行するメソッドです。
	 * 
	 * @param mode
	 * @param num
	 * @param interval
	 * @param limit
	 * @return レスポンスデータ
	 * @exception ETLException
	 */
	int start(ModeOfPerformance mode, ModuleIDOfPerformance num, PositiveInt interval,
			LimitOfPerformance limit) throws ETLException;
	
	/**
	 * パフォーマンスモニタ機能停止を行うメソッドです。
	 * 
	 * @param stopNum
	 * @exception ETLException
	 */
	int stop(ModuleIDOfPerformance stopNum) throws ETLException;
	
	/**
	 * パフォーマンス情報参照を行うメソッドです。
	 * 
	 * @return パフォーマンス情報
	 * @exception ETLException
	 */
	PerformanceInfo visible() throws ETLException;
	
	/**
	 * パフォーマンス情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return パフォーマンス情報
	 * @exception ETLException
	 */
	PerformanceInfoLegacy visibleLegacy() throws ETLException;
	

}
