package com.belnonex.storagesystem.micc.action.fcoeport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.FCoEPort;

import java.util.List;

/**
 * FCoEPort取得Action
 *
 */
public interface FCoEPortVisibleAction extends Action {
  /**
   * FCoEPortのListを取得する
   *
   * @return FCoEPortのインスタンスが入ったList
   * @throws ETLException
   */
  public List<FCoEPort> getList() throws ETLException;
}
