package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.ExpansionTPPManual;

/**
 * TPRの手動拡張を設定する設定する{@link Action}インタフェースです。
 *
 */
public interface TPPSetExpansionManualAction 
                 extends Action
{

  /**
   * TPRの手動拡張を設定します．
   *
   * @param expansionManual TPR手動拡張を設定するためのオブジェクト
   * @throws ETLException
   */
  void setExpansionManual(ExpansionTPPManual expansionManual)
                      throws ETLException;
}
