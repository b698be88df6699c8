/*
 * Implements the automatic pool expansion setter by rejecting every call: setExpansionAuto always
 * throws an unsupported-type error for the Pool function.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.ExpansionTPPAuto;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * TPRの自動拡張を設定する{@link TPPSetExpansionAutoAction}の実装クラスです。
 *
 */
public class TPPSetExpansionAutoActionImpl
                 extends BaseAction
                 implements TPPSetExpansionAutoAction
{
  /** 機能名 */
  private static final String FUNC_NAME = "Pool"; //$NON-NLS-1$

  // ---- TPPSetExpansionAutoAction ----
  /**
  {@inheritDoc}
  */
  public void setExpansionAuto(ExpansionTPPAuto expansionAuto)
                        throws ETLException
  {
    // The expansion settings object is never read, so any value, null included, ends in the same
    // error.
    throw MsgCode2Exception.unsupportedType(FUNC_NAME);
  }

}
