package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.TPP;

import java.util.List;

/**
 * TPPの一覧を取得するための{@link Action}インタフェースです。
 *
 */
public interface TPPVisibleAction
                 extends Action
{

  /**
   * TPPの一覧を取得します。
   *
   * @return TPP情報の一覧
   * @throws ETLException
   */
  public List<TPP> getList() throws ETLException;

}
