/*
 * Builds one CSV row from a RAID group and one of its volumes: ten group columns, including stripe
 * size and stripe depth, followed by seven volume columns, 17 in all. It shares its title with the
 * other Volume Set List views, so the title alone does not distinguish the column layout.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RAIDグループ用の、(2)Stripe depth 表示データクラスです。
 */
public class RaidGroupCsvMode2View implements Viewable
{
  /**
   * Supplies values 1 to 10.
   */
  private RaidGroupLegacy _rg;
  /**
   * Supplies values 11 to 17.
   */
  private RaidGroupDetailLegacy.VolumeLegacy _volume;

  /**
   * コンストラクタ
   */
  public RaidGroupCsvMode2View()
  {
  }

  /**
   * RAIDグループのデータを表示するための、画面表示用データを生成します。
   * @param rg 取得されたRAIDグループ
   * @param volume 取得されたRAIDグループ内のボリューム
   */
  public RaidGroupCsvMode2View(RaidGroupLegacy rg, RaidGroupDetailLegacy.VolumeLegacy volume)
  {
    this._rg = rg;
    this._volume = volume;
  }

  /**
   * 画面項目名を返します。
   * @return 画面項目名
   */
  public String getTitle()
  {
    return "Volume Set List";
  }

  /**
   * 項目名のリストを返します。
   * @return 項目名のリスト
   */
  public List<String> getColumnNameList()
  {
    // Same as RaidGroupCsvMode1View with "Stripe Depth" inserted after "Stripe Size";
    // RaidGroupCsvMode3View extends this list with three FR columns.
    return Arrays.asList("RAID Group No", "RAID Group Name",
      "RAID Group Usage", "RAID Level",
      "RAID Group Status", "RAID Group Assigned CM",
      "RAID Group Total Capacity", "RAID Group Free Capacity",
      "Stripe Size", "Stripe Depth",
      "Volume No", "Volume Concatenation",
      "Volume Name", "Volume Total Capacity",
      "Volume Allocated Capacity", "Volume Status",
      "Volume Type");
  }

  /**
   * 項目値のリストを返します。
   * @return 項目値のリスト
   */
  public List<String> getColumnDataList()
  {
    // getStripeDepth at position 10 keeps the volume values aligned with their headers from
    // "Volume No" on; dropping it would shift all seven volume columns by one.
    List<String> list = new ArrayList<String>();
    list.add(_rg.getNo());
    list.add(_rg.getName());
    list.add(_rg.getUsage());
    list.add(_rg.getRaidLevel());
    list.add(_rg.getStatus());
    list.add(_rg.getAssignedCM());
    list.add(_rg.getTotalCapacity());
    list.add(_rg.getFreeCapacity());
    list.add(_rg.getStripeSize());
    list.add(_rg.getStripeDepth());
    list.add(_volume.getVolumeNo());
    list.add(_volume.getConcatenation());
    list.add(_volume.getName());
    list.add(_volume.getTotalCapacity());
    list.add(_volume.getAllocatedCapacity());
    list.add(_volume.getStatus());
    list.add(_volume.getType());
    return list;
  }
}
