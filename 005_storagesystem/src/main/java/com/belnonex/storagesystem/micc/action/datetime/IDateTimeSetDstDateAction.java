package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Month;
import com.belnonex.storagesystem.micc.data.DstDate;

/**
 * Sets month/day DST, which visibleDst reads back as DstType.DATE. Both methods take the same
 * start and end period: one as six separate values, the other as two DstDate objects.
 */
public interface IDateTimeSetDstDateAction extends Action {
	/**
	 * DST(indeed type)を設定します。
	 * 
	 * @param startMonth
	 *            有効期間設定（開始）月
	 * @param startDay
	 *            有効期間設定（開始）日
	 * @param startHour
	 *            有効期間設定（開始）時
	 * @param endMonth
	 *            有効期間設定（終了）月
	 * @param endDay
	 *            有効期間設定（終了）日
	 * @param endHour
	 *            有効期間設定（終了）時
	 * @throws ETLException
	 *             例外が発生した場合
	 */
	void set(Month startMonth, Day startDay, Hour startHour, Month endMonth,
			Day endDay, Hour endHour) throws ETLException;

	/**
	 * DST(indeed type)をDSTDATEオブジェクトを使って設定します。
	 * 
	 * @param startDate
	 *            設定DSTDATE（開始）
	 * @param endDate
	 *            設定DSTDATE（終了）
	 * @throws ETLException
	 *             例外が発生した場合
	 */
	void setByDstDate(DstDate startDate, DstDate endDate) throws ETLException;
}
