package com.belnonex.storagesystem.micc.action.fcoeport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.FCoEPort;

/**
 * FCoEPort設定Action
 *
 */
public interface FCoEPortSetAction extends Action {
  /**
   * FCoEPortを設定する
   *
   * @param data
   *          設定値
   * @throws ETLException
   */
  public void set(FCoEPort data) throws ETLException;
}
