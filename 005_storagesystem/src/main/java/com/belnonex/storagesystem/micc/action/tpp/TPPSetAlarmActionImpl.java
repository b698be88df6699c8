/*
 * Implements the pool alarm setter by rejecting every call: setAlarm always throws an
 * unsupported-type error for the Pool function.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.TPPAlarm;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * TPRのアラームを設定{@link TPPSetAlarmAction}の実装クラスです。
 *
 */
public class TPPSetAlarmActionImpl
                 extends BaseAction
                 implements TPPSetAlarmAction
{
  /** 機能名 */
  private static final String FUNC_NAME = "Pool"; //$NON-NLS-1$

  // ---- TPPSetAlarmAction ----
  /**
  {@inheritDoc}
  */
  public void setAlarm(List<TPPAlarm> alarm) throws ETLException
  {
    // The alarm list is never read, so a null, empty or filled list all end in the same error.
    throw MsgCode2Exception.unsupportedType(FUNC_NAME);
  }

}
