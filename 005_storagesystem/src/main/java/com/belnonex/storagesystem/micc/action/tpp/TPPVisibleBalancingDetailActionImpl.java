/*
 * Implements the pool rebalancing detail lookup by rejecting every call: visibleBalancingDetail
 * always throws an unsupported-type error for the Pool function.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.BalancingDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * TPPのリバランス情報の詳細を取得する{@link TPPVisibleBalancingDetailAction}の実装クラスです。
 *
 */
public class TPPVisibleBalancingDetailActionImpl
                 extends BaseAction
                 implements TPPVisibleBalancingDetailAction
{
  /** 機能名 */
  private static final String FUNC_NAME = "Pool"; //$NON-NLS-1$

  // ---- TPPVisibleBalancingDetailAction ----
  /**
  {@inheritDoc}
  */
  public BalancingDetail visibleBalancingDetail(PositiveInt poolNo)
                          throws ETLException
  {
    // The pool number is never read, so any value, null included, ends in the same error and no
    // detail is ever returned.
    throw MsgCode2Exception.unsupportedType(FUNC_NAME);
  }

}
