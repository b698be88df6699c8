package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * TPRの未フォーマット容量のフォーマットを行う{@link Action}インタフェースです。
 *
 */
public interface TPPSetFormatUnformattedAction
                 extends Action
{

  /**
   * TPRの未フォーマット容量のフォーマットを行います。
   *
   * @param poolNoList プール番号リスト
   * @throws ETLException
   */
  public void setFormatUnformatted(List<PositiveInt> poolNoList)
                            throws ETLException;

}
