/*
 * Adapts one RAID group progress record to the Viewable table form: a fixed title, five column
 * headers, and a row of five values read from the wrapped record in the same order, so header
 * index i labels value index i.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfRaidGroupLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RAIDグループ進捗情報の画面表示データクラスです。
 */
public class ProgressOfRaidGroupView implements Viewable
{
  private ProgressOfRaidGroupLegacy _pg;

  /**
   * コンストラクタ
   */
  public ProgressOfRaidGroupView()
  {
  }

  /**
   * コンストラクタ
   * ProgressOfRaidGroup型のデータから作成します。
   * @param pg RAIDグループ進捗情報
   */
  public ProgressOfRaidGroupView(ProgressOfRaidGroupLegacy pg)
  {
    this._pg = pg;
  }

  /**
   * 画面項目名を返します。
   * @return 画面項目名
   */
  public String getTitle()
  {
    return "RAID Group Progress List";
  }

  /**
   * 項目名のリストを返します。
   * @return 項目名のリスト
   */
  public List<String> getColumnNameList()
  {
    return Arrays.asList("No", "Name", "Status", "Rebuild/Copyback Progress", "LDE Progress");
  }

  /**
   * 項目値のリストを返します。
   * @return 項目値のリスト
   */
  public List<String> getColumnDataList()
  {
    // A new list is built on each call and the values pass through unchanged; after the
    // no-argument constructor _pg is null, so the first getter call throws NullPointerException.
    List<String> list = new ArrayList<String>();
    list.add(_pg.getNo());
    list.add(_pg.getName());
    list.add(_pg.getStatus());
    list.add(_pg.getRebuilCopybackProgress());
    list.add(_pg.getLDEProgress());
    return list;
  }
}
