/*
 * Implements the manual pool expansion setter by rejecting every call: setExpansionManual always
 * throws an unsupported-type error for the Pool function.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.ExpansionTPPManual;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * TPRの手動拡張を設定する{@link TPPSetExpansionManualAction}の実装クラスです。
 *
 */
public class TPPSetExpansionManualActionImpl
                 extends BaseAction
                 implements TPPSetExpansionManualAction 
{
  /** 機能名 */
  private static final String FUNC_NAME = "Pool"; //$NON-NLS-1$

  // ---- TPPSetExpansionManualAction ----
  /**
  {@inheritDoc}
  */
  public void setExpansionManual(ExpansionTPPManual expansionManual)
                        throws ETLException
  {
    // The manual expansion settings are never read, so any value, null included, ends in the same
    // error.
    throw MsgCode2Exception.unsupportedType(FUNC_NAME);
  }

}
