package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.ProgressOfBalancing;

import java.util.List;

/**
 * TPPのリバランス情報の進捗状態を取得する{@link TPPVisibleBalancingProgressAction}インタフェースです。
 *
 */
public interface TPPVisibleBalancingProgressAction
                 extends Action
{

  /**
   * TPPのリバランス情報の進捗状態を取得します。
   * 
   * @return リバランス情報の進捗状態
   * @throws ETLException
   */
  public List<ProgressOfBalancing> visibleBalancingProgress()
                          throws ETLException;

}
