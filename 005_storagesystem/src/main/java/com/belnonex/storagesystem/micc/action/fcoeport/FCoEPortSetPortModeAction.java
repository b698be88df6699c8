package com.belnonex.storagesystem.micc.action.fcoeport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;

/**
 * Portモード設定Action
 *
 */
public interface FCoEPortSetPortModeAction extends Action {
	/**
	 * Portモードを設定する
	 * 
   * @param id
   *          Port ID
   * @param mode
   *          Port RA Mode
	 * @throws ETLException
	 */
  public void setPortMode(PortID id, PortRAMode mode) throws ETLException;
}
