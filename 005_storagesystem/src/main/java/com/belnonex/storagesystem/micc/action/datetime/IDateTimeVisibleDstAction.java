package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.DST;

/**
 * When DST is off, only the on/off flag is filled.
 */
public interface IDateTimeVisibleDstAction extends Action {
	
	/**
	 * DSTを取得します。
	 * 
	 * @return {@link DST} DST情報
	 * @throws ETLException 例外が発生した場合
	 */
	DST visibleDst() throws ETLException;

}
