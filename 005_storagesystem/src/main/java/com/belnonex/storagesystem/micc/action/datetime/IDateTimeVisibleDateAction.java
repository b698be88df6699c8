package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.DateTime;

/**
 * Returns the device clock with its time zone and UTC offset.
 */
public interface IDateTimeVisibleDateAction extends Action {
	
	/**
	 * 日付を取得します。
	 * 
	 * @return {@link DateTime} 日付情報
	 * @throws ETLException 例外が発生した場合
	 */
	DateTime visibleDate() throws ETLException;

}
