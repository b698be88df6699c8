package com.belnonex.storagesystem.micc.action.subsysparam;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SubsysParam;

/**
 * 各種サブシステムパラメータ設定用アクションI/F
 */
public interface ISubsysParamSetAction extends Action {

	/**
	 * 各種サブシステムパラメータを設定する(機能)
	 * 
	 * @param param
	 * @throws ETLException
	 */
	public void set(SubsysParam param) throws ETLException;

}
