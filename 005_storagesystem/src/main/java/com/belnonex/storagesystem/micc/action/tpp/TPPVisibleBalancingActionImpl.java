/*
 * Implements the pool balancing listing by rejecting every call: visibleBalancing always throws an
 * unsupported-type error for the Pool function and never returns a list.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.Balancing;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * TPPのプールのすべての情報を取得する{@link TPPVisibleBalancingAction}の実装クラスです。
 *
 */
public class TPPVisibleBalancingActionImpl
                 extends BaseAction
                 implements TPPVisibleBalancingAction
{
  /** 機能名 */
  private static final String FUNC_NAME = "Pool"; //$NON-NLS-1$

  // ---- TPPVisibleBalancingAction ----
  /**
  {@inheritDoc}
  */
  public List<Balancing> visibleBalancing()
                          throws ETLException
  {
    // No list, not even an empty one, is ever returned, and the device is never queried.
    throw MsgCode2Exception.unsupportedType(FUNC_NAME);
  }

}
