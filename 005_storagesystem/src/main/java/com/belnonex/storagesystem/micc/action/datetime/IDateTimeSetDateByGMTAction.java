package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;

/**
 * The sign, hours and minutes are passed as strings, two digits each for hours and minutes, for
 * example "09" and "30".
 */
public interface IDateTimeSetDateByGMTAction extends Action {
	/**
	 * 時差による方法でシステム内部で扱う日付を設定します。
	 * 
	 * @param diffSign 時差の符号(PLUS_SIGN or MINUS_SIGN)
	 * @param diffHour 時差の時間(２桁)
	 * @param diffMinute 時差の分(２桁)
	 * @throws ETLException 例外が発生した場合
	 */
	void setByGMT(String diffSign ,String diffHour, String diffMinute) throws ETLException;
}
