/*
 * Flattens one remote copy path and one of its RA path entries into a single 17-column row: the
 * first eight values come from the path header record and the last nine from the entry. Several
 * instances built from one header and different entries give rows that repeat the header columns,
 * as RECPathDetailInfoViewCreator.getAllView produces.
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
public class RECPathDetailInfoAllView implements Viewable
{
  /**
   * Supplies columns 9 to 17 and must be non-null before getColumnDataList is called.
   */
  private RemoteCopyPathDetailInfoLegacy.RaPathInfoLegacy _raPathInfo;
  /**
   * Supplies columns 1 to 8; the same object may be shared by many views.
   */
  private RemoteCopyPathDetailInfoLegacy _remoteCopyPath;

  /**
   * コンストラクタ
   */
  public RECPathDetailInfoAllView()
  {
  }

  /**
   * コンストラクタ
   * @param remoteCopyPath リモートコピーパス情報
   * @param raPathInfo パス状態
   */
  public RECPathDetailInfoAllView(RemoteCopyPathDetailInfoLegacy remoteCopyPath,
    RemoteCopyPathDetailInfoLegacy.RaPathInfoLegacy raPathInfo)
  {
    this._remoteCopyPath = remoteCopyPath;
    this._raPathInfo = raPathInfo;
  }

  /**
   * 画面項目名を返します。
   * @return 画面項目名
   */
  public String getTitle()
  {
    return "Remote Copy Path Detail Info";
  }

  /**
   * 項目名のリストを返します。
   * @return 項目名のリスト
   */
  public List<String> getColumnNameList()
  {
    return Arrays.asList("Local BoxID", "Remote BoxID",
      "Path Type", "Line Speed", "Compression Ratio",
      "Round Trip Time", "Current Multiplicity", "Recommend Multiplicity",
      "Local Port ID", "CA Type", "Path Status", "Remote Port WWN",
      "iSCSI Name", "iSCSI IP Address", "CHAP User Name", "CHAP User Password", "Alias Name");
  }

  /**
   * 項目値のリストを返します。
   * @return 項目値のリスト
   */
  public List<String> getColumnDataList()
  {
    // Header columns come first, then entry columns, matching getColumnNameList position for
    // position; a view built with the no-argument constructor throws NullPointerException here.
    List<String> list = new ArrayList<String>();
    list.add(_remoteCopyPath.getLocalBoxID());
    list.add(_remoteCopyPath.getRemoteBoxID());
    list.add(_remoteCopyPath.getPathType());
    list.add(_remoteCopyPath.getLineSpeed());
    list.add(_remoteCopyPath.getCompressionRatio());
    list.add(_remoteCopyPath.getRoundTripTime());
    list.add(_remoteCopyPath.getCurrentMultiplicity());
    list.add(_remoteCopyPath.getRecommendMultiplicity());
    list.add(_raPathInfo.getLocalPortID());
    list.add(_raPathInfo.getCaType());
    list.add(_raPathInfo.getPathStatus());
    list.add(_raPathInfo.getRemotePortWWN());
    list.add(_raPathInfo.getIscsiName());
    list.add(_raPathInfo.getIscsiIpAddress());
    list.add(_raPathInfo.getIscsiUserName());
    list.add(_raPathInfo.getIscsiPassword());
    list.add(_raPathInfo.getIscsiAliasName());
    return list;
  }
}
