/*
 * Implements formatting of the unformatted pool capacity by rejecting every call:
 * setFormatUnformatted always throws an unsupported-type error for the Pool function.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * TPRの未フォーマット容量のフォーマットを行う{@link TPPSetFormatUnformattedAction}の実装クラスです。
 *
 */
public class TPPSetFormatUnformattedActionImpl
                 extends BaseAction
                 implements TPPSetFormatUnformattedAction
{
  /** 機能名 */
  private static final String FUNC_NAME = "Pool"; //$NON-NLS-1$

  // ---- TPPSetFormatUnformattedAction ----
  /**
  {@inheritDoc}
  */
  public void setFormatUnformatted(List<PositiveInt> poolNoList)
                            throws ETLException
  {
    // The pool number list is never read, so a null, empty or filled list all end in the same
    // error without touching the device.
    throw MsgCode2Exception.unsupportedType(FUNC_NAME);
  }

}
