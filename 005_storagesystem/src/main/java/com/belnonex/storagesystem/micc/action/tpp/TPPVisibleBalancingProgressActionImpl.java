/*
 * Implements the rebalancing progress listing by rejecting every call: visibleBalancingProgress
 * always throws an unsupported-type error for the Pool function.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.ProgressOfBalancing;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * TPPのリバランス情報の進捗状態を取得する{@link TPPVisibleBalancingProgressAction}の実装クラスです。
 *
 */
public class TPPVisibleBalancingProgressActionImpl
                 extends BaseAction
                 implements TPPVisibleBalancingProgressAction
{
  /** 機能名 */
  private static final String FUNC_NAME = "Pool"; //$NON-NLS-1$

  // ---- TPPVisibleBalancingProgressAction ----
  /**
  {@inheritDoc}
  */
  public List<ProgressOfBalancing> visibleBalancingProgress()
                          throws ETLException
  {
    // No progress list, not even an empty one, is ever returned, and the device is never queried.
    throw MsgCode2Exception.unsupportedType(FUNC_NAME);
  }

}
