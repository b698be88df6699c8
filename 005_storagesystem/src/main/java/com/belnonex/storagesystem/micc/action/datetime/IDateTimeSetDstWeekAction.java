package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Month;
import com.belnonex.storagesystem.micc.constants.Week;
import com.belnonex.storagesystem.micc.data.DstWeek;

/**
 * Sets week-based DST, which visibleDst reads back as DstType.WEEK. The period is given either as
 * month, week, day of week and hour for start and end, or as two DstWeek objects.
 */
public interface IDateTimeSetDstWeekAction extends Action {
	/**
	 * DST(決算期型)を設定します。
	 * 
	 * @param startMonth
	 *            有効期間設定（開始）月
	 * @param startWeek
	 *            有効期間設定（開始）週
	 * @param startDayOfWeek
	 *            有効期間設定（開始）曜日
	 * @param startHour
	 *            有効期間設定（開始）時
	 * @param endMonth
	 *            有効期間設定（終了）月
	 * @param endWeek
	 *            有効期間設定（終了）週
	 * @param endDayOfWeek
	 *            有効期間設定（終了）曜日
	 * @param endHour
	 *            有効期間設定（終了）時
	 * @throws ETLException
	 *             例外が発生した場合
	 */
	void set(Month startMonth, Week startWeek, DayOfWeek startDayOfWeek,
			 Hour startHour, Month endMonth, Week endWeek,
			DayOfWeek endDayOfWeek, Hour endHour) throws ETLException;
	
	/**
	 * DST(決算期型)をDSTWEEKオブジェクトを使って設定します。
	 * 
	 * @param startDstWeek
	 *            設定DSTWEEK（開始）
	 * @param endDstWeek
	 *            設定DSTWEEK（終了）
	 * @throws ETLException
	 *             例外が発生した場合
	 */
	void setByDstWeek(DstWeek startDstWeek, DstWeek endDstWeek)
			throws ETLException;
}
