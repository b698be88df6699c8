package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.HistoryOfSensor;
import com.belnonex.storagesystem.micc.constants.IntervalOfSensor;
import com.belnonex.storagesystem.micc.data.SensorInfo;
import com.belnonex.storagesystem.micc.data.legacy.SensorInfoLegacy;

/**
 * センサー温度監視機能仕様のインターフェース
 * 
 *
 */
public interface SensorInfoFunction extends Function {
	
	/**
	 * センサー温度情報の参照を行うメソッドです。
	 * 
	 * @param interval 情報取得間隔
	 * @param hour 取得履歴
	 * @return センサー温度情報
	 * @exception ETLException
	 */
	SensorInfo visible(IntervalOfSensor interval, HistoryOfSensor hour) throws ETLException;
	
	/**
	 * センサー温度情報の参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @param interval 情報取得間隔
	 * @param hour 取得履歴
	 * @return センサー温度情報
	 * @exception ETLException
	 */
	SensorInfoLegacy visibleLegacy(IntervalOfSensor interval, HistoryOfSensor hour) throws ETLException;
	

	
}
