/*
 * Implements the pool balancing setter by rejecting every call: setBalancing always throws an
 * unsupported-type error for the Pool function.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * TPPのバランスするかどうかを設定する{@link TPPSetBalancingAction}の実装クラスです。
 *
 */
public class TPPSetBalancingActionImpl
                 extends BaseAction
                 implements TPPSetBalancingAction
{
  /** 機能名 */
  private static final String FUNC_NAME = "Pool"; //$NON-NLS-1$

  // ---- TPPSetBalancingAction ----
  /**
  {@inheritDoc}
  */
  public void setBalancing(PositiveInt poolNo) throws ETLException
  {
    // The pool number is never read, so any value, null included, ends in the same error.
    throw MsgCode2Exception.unsupportedType(FUNC_NAME);
  }
}
