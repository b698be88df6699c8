/*
 * Wraps a RaidGroupMode3View and forwards title, headers and values to it, returning copies of the
 * delegate's lists so callers can change the result without touching the delegate's list.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;

import java.util.ArrayList;
import java.util.List;

/**
 * RAIDグループ情報の画面表示データクラスです。
 */
public class RaidGroupAllView implements Viewable
{
  /**
   * Assigned a new object by both constructors, so it is never null.
   */
  private RaidGroupMode3View _rgMode1View;

  /**
   * コンストラクタ
   */
  public RaidGroupAllView()
  {
    _rgMode1View = new RaidGroupMode3View();
  }

  /**
   * RAIDグループのデータを表示するための、画面表示用データを生成します。
   * @param rg 取得されたRAIDグループ
   */
  public RaidGroupAllView(RaidGroupLegacy rg)
  {
    _rgMode1View = new RaidGroupMode3View(rg);
  }

  /**
   * 画面項目名を返します。
   * @return 画面項目名
   */
  @Override
  public String getTitle()
  {
    return _rgMode1View.getTitle();
  }

  /**
   * 項目名のリストを返します。
   * @return 項目名のリスト
   */
  @Override
  public List<String> getColumnNameList()
  {
    // The ArrayList copy is fresh and resizable whatever list type the delegate returns.
    return new ArrayList<String>(_rgMode1View.getColumnNameList());
  }

  /**
   * 項目値のリストを返します。
   * @return 項目値のリスト
   */
  @Override
  public List<String> getColumnDataList()
  {
    return new ArrayList<String>(_rgMode1View.getColumnDataList());
  }

}
