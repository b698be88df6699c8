package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.TimeZone;

/**
 * The date here is YYYYMMDD without separators, unlike setByTimeZone's YYYY/MM/DD.
 */
public interface IDateTimeSetDateAction extends Action {
	/**
	 * システム内部で扱う日付を設定します。
	 * 
	 * @param timeZone
	 *            日付の国コード
	 * @param date
	 *            日付 YYYYMMDD形式
	 * @param time
	 *            時刻 hhmmss形式
	 * @throws ETLException
	 *             例外が発生した場合
	 */
	void set(TimeZone timeZone,String date,String time,String option) throws ETLException;

}
