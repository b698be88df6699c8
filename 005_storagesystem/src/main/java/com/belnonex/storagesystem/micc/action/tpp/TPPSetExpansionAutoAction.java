package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.ExpansionTPPAuto;

/**
 * TPRの自動拡張を設定する設定する{@link Action}インタフェースです。
 *
 */
public interface TPPSetExpansionAutoAction
                 extends Action
{

  /**
   * TPRの自動拡張を設定します．
   *
   * @param expansionAuto TPR自動拡張を設定するためのオブジェクト
   * @throws ETLException
   */
  public void setExpansionAuto(ExpansionTPPAuto expansionAuto)
                            throws ETLException;

}
