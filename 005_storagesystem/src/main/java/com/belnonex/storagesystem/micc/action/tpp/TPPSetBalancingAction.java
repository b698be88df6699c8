package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * TPPのバランスするかどうかを設定する{@link TPPSetBalancingAction}インタフェースです。
 *
 */
public interface TPPSetBalancingAction
                 extends Action
{

  /**
   * TPPのバランスするかどうかを設定します。
   *
   * @param poolNo プール番号
   * @throws ETLException
   */
  public void setBalancing(PositiveInt poolNo) throws ETLException;

}
