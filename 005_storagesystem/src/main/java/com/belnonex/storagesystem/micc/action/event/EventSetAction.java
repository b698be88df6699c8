package com.belnonex.storagesystem.micc.action.event;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SettingEvent;

/**
 * Event設定Action
 *
 */
public interface EventSetAction extends Action {
	/**
	 * Eventを設定する
	 * 
	 * @param event 設定値
	 * @throws ETLException
	 */
	public void set(SettingEvent event) throws ETLException;
}
