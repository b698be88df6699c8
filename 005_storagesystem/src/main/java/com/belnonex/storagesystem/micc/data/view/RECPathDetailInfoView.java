/*
 * Presents the header part of one remote copy path detail record as an eight-column row under a
 * fixed title, without the per-port RA path entries;
 * RECPathDetailInfoViewCreator.getRECPathDetailInfoView builds it, and RECPathDetailRaPathInfoView
 * covers the entries.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RemoteCopyPathDetailInfoLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * リモートコピーパスの詳細情報の画面表示データクラスです。
 */
public class RECPathDetailInfoView implements Viewable
{
  private RemoteCopyPathDetailInfoLegacy _remoteCopyPath;

  /**
   * コンストラクタ
   */
  public RECPathDetailInfoView()
  {
  }

  /**
   * コンストラクタ
   * @param remoteCopyPath リモートコピーパス情報
   */
  public RECPathDetailInfoView(RemoteCopyPathDetailInfoLegacy remoteCopyPath)
  {
    this._remoteCopyPath = remoteCopyPath;
  }

  /**
   * 画面項目名を返します。
   * @return 画面項目名
   */
  public String getTitle()
  {
    return "Remote Copy Path Information";
  }

  /**
   * 項目名のリストを返します。
   * @return 項目名のリスト
   */
  public List<String> getColumnNameList()
  {
    // These eight names equal the first eight of RECPathDetailInfoAllView, so both tables share
    // the header column order.
    return Arrays.asList("Local BoxID", "Remote BoxID",
      "Path Type", "Line Speed", "Compression Ratio",
      "Round Trip Time", "Current Multiplicity", "Recommend Multiplicity");
  }

  /**
   * 項目値のリストを返します。
   * @return 項目値のリスト
   */
  public List<String> getColumnDataList()
  {
    // Getters follow the order of the names above; a null record left by the no-argument
    // constructor makes the first call throw NullPointerException.
    List<String> list = new ArrayList<String>();
    list.add(_remoteCopyPath.getLocalBoxID());
    list.add(_remoteCopyPath.getRemoteBoxID());
    list.add(_remoteCopyPath.getPathType());
    list.add(_remoteCopyPath.getLineSpeed());
    list.add(_remoteCopyPath.getCompressionRatio());
    list.add(_remoteCopyPath.getRoundTripTime());
    list.add(_remoteCopyPath.getCurrentMultiplicity());
    list.add(_remoteCopyPath.getRecommendMultiplicity());
    return list;
  }
}
