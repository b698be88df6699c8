/*
 * Forwards every Viewable call to a RaidGroupCsvMode3View built from the same RAID group and
 * volume, so the row has that class's 20 columns and its "Volume Set List" title.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;

import java.util.List;

/**
 * RAIDグループ情報の画面表示データクラスです。
 */
public class RaidGroupCsvAllView implements Viewable
{
  private RaidGroupCsvMode3View _view;

  /**
   * コンストラクタ
   */
  public RaidGroupCsvAllView()
  {
    _view = new RaidGroupCsvMode3View();
  }

  /**
   * RAIDグループのデータを表示するための、画面表示用データを生成します。
   * @param rg 取得されたRAIDグループ
   * @param volume 取得されたRAIDグループ内のボリューム
   */
  public RaidGroupCsvAllView(RaidGroupLegacy rg, RaidGroupDetailLegacy.VolumeLegacy volume)
  {
    _view = new RaidGroupCsvMode3View(rg, volume);
  }

  @Override
  public String getTitle()
  {
    return _view.getTitle();
  }

  @Override
  public List<String> getColumnNameList()
  {
    // Returns the delegate's list directly; for RaidGroupCsvMode3View that is a fixed-size
    // Arrays.asList list, so adding or removing throws.
    return _view.getColumnNameList();
  }

  @Override
  public List<String> getColumnDataList()
  {
    return _view.getColumnDataList();
  }

}
