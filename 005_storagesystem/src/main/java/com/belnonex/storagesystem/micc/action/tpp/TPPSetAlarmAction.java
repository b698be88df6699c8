package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.TPPAlarm;

import java.util.List;

/**
 * TPRのアラームを設定する{@link Action}インタフェースです。
 *
 */
public interface TPPSetAlarmAction
                 extends Action
{

  /**
   * TPRのアラームを設定します。
   *
   * @param alarm alarm
   * @throws ETLException
   */
  public void setAlarm(List<TPPAlarm> alarm) throws ETLException;

}
