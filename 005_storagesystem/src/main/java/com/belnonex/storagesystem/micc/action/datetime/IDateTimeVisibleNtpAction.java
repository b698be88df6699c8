package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.NTP;

/**
 * When NTP is not on, only the on/off flag is filled.
 */
public interface IDateTimeVisibleNtpAction extends Action {
	
	/**
	 * NTPを取得します。
	 * 
	 * @return {@link NTP} NTP情報
	 * @throws ETLException 例外が発生した場合
	 */
	NTP visibleNtp() throws ETLException;

}
