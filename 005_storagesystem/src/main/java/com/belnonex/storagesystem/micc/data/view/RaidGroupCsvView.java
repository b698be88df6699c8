/*
 * Builds one CSV row from a RAID group and one of its volumes without stripe information: eight
 * group columns, then seven volume columns, 15 in all, under the shared "Volume Set List" title.
 * Each Mode view adds its columns between "RAID Group Free Capacity" and "Volume No".
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RAIDグループと接続ボリュームの表示データクラスです。
 */
public class RaidGroupCsvView implements Viewable
{
  /**
   * Supplies values 1 to 8.
   */
  private RaidGroupLegacy _rg;
  /**
   * Supplies values 9 to 15.
   */
  private RaidGroupDetailLegacy.VolumeLegacy _volume;

  /**
   * コンストラクタ
   */
  public RaidGroupCsvView()
  {
  }

  /**
   * RAIDグループのデータを表示するための、画面表示用データを生成します。
   * @param rg 取得されたRAIDグループ
   * @param volume 取得されたRAIDグループ内のボリューム
   */
  public RaidGroupCsvView(RaidGroupLegacy rg, RaidGroupDetailLegacy.VolumeLegacy volume)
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
    // A fixed-size list built fresh on every call, so adding to it throws
    // UnsupportedOperationException.
    return Arrays.asList("RAID Group No", "RAID Group Name",
      "RAID Group Usage", "RAID Level",
      "RAID Group Status", "RAID Group Assigned CM",
      "RAID Group Total Capacity", "RAID Group Free Capacity",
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
    // Eight group getters followed by seven volume getters give a list of size 15, equal to the
    // header count, so index i of each list belongs together.
    List<String> list = new ArrayList<String>();
    list.add(_rg.getNo());
    list.add(_rg.getName());
    list.add(_rg.getUsage());
    list.add(_rg.getRaidLevel());
    list.add(_rg.getStatus());
    list.add(_rg.getAssignedCM());
    list.add(_rg.getTotalCapacity());
    list.add(_rg.getFreeCapacity());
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
