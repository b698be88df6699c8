package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.TimeZone;

/**
 * The date here is YYYY/MM/DD with slashes, unlike IDateTimeSetDateAction's YYYYMMDD.
 */
public interface IDateTimeSetDateByTimeZoneAction extends Action {
	/**
	 * タイムゾーンによる方法でシステム内部で扱う日付を設定します。
	 * 
	 * @param timeZone 日付の国コード
	 * @param date 日付, YYYY/MM/DD形式 (YYYY:年、MM:月、DD:日を表す)
	 * @param time 時刻, hhmmss形式 (hh:時、mm:分、SS:秒を表す)
	 * @throws ETLException 例外が発生した場合
	 */
	void setByTimeZone(TimeZone timeZone, String date, String time)
			throws ETLException;
}
