package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.BalancingDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * TPPのリバランス情報の詳細を取得する{@link Action}インタフェースです。
 *
 */
public interface TPPVisibleBalancingDetailAction
                 extends Action
{

  /**
   * TPPのリバランス情報の詳細を取得します。
   * 
   * @param poolNo プール番号
   * @return プールのリバランス情報の詳細
   * @throws ETLException
   */
  public BalancingDetail visibleBalancingDetail(PositiveInt poolNo)
                          throws ETLException;

}
