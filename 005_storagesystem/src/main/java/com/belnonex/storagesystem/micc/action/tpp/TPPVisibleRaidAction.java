package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.TPPRaid;

/**
 * TPRのRAID種類を取得するための{@link Action}インタフェースです。
 *
 */
public interface TPPVisibleRaidAction
                 extends Action
{

  /**
   * TPRのRAID種類を取得します。
   *
   * @param poolNo プール番号
   * @return TPPのRAID種類
   * @throws ETLException
   */
  public TPPRaid getRaid(PositiveInt poolNo)
           throws ETLException;

}
