package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.Balancing;

import java.util.List;

/**
 * TPPのプールのすべての情報を取得する{@link Action}インタフェースです。
 *
 */
public interface TPPVisibleBalancingAction
                 extends Action
{

  /**
   * TPPのプールのすべての情報を取得します。
   * 
   * @return プールのすべての情報 {@link Balancing}
   * @throws ETLException
   */
  public List<Balancing> visibleBalancing()
                          throws ETLException;

}
