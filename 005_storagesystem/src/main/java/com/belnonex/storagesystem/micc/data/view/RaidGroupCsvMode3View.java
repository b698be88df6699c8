/*
 * Builds one CSV row from a RAID group and one of its volumes with 20 columns: thirteen group
 * values, up to stripe depth plus three FR columns, then seven volume values. RaidGroupCsvAllView
 * delegates to this class, so changing the columns here also changes that view.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RAIDグループ用の、(3)Stripe depth 表示データクラスです。
 */
public class RaidGroupCsvMode3View implements Viewable
{
  /**
   * Supplies values 1 to 13.
   */
  private RaidGroupLegacy _rg;
  /**
   * Supplies values 14 to 20.
   */
  private RaidGroupDetailLegacy.VolumeLegacy _volume;

  /**
   * コンストラクタ
   */
  public RaidGroupCsvMode3View()
  {
  }

  /**
   * RAIDグループのデータを表示するための、画面表示用データを生成します。
   * @param rg 取得されたRAIDグループ
   * @param volume 取得されたRAIDグループ内のボリューム
   */
  public RaidGroupCsvMode3View(RaidGroupLegacy rg, RaidGroupDetailLegacy.VolumeLegacy volume)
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
    // The Mode2 headers plus "FR Status", "Fast Recovery Disk" and "FR Consist" after "Stripe
    // Depth", as a new fixed-size list on each call.
    return Arrays.asList("RAID Group No", "RAID Group Name",
      "RAID Group Usage", "RAID Level",
      "RAID Group Status", "RAID Group Assigned CM",
      "RAID Group Total Capacity", "RAID Group Free Capacity",
      "Stripe Size", "Stripe Depth",
      "FR Status", "Fast Recovery Disk", "FR Consist",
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
    // Both fields must be non-null; the no-argument constructor leaves them null, and this method
    // then throws NullPointerException.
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
    // The three FR headers are filled from the getFastRebuild getters in this order: status, disk,
    // consist.
    list.add(_rg.getFastRebuildStatus());
    list.add(_rg.getFastRebuildDisk());
    list.add(_rg.getFastRebuildConsist());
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
