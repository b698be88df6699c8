/*
 * Presents one RA path entry of a remote copy path as a nine-column row;
 * RECPathDetailInfoViewCreator.getRaPathInfoView makes one instance per entry, so the resulting
 * table has one row per entry.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RemoteCopyPathDetailInfoLegacy.RaPathInfoLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * リモートコピーパスの詳細情報の画面表示用クラスです。
 */
public class RECPathDetailRaPathInfoView implements Viewable
{
  private RaPathInfoLegacy _raPathInfo;

  /**
   * コンストラクタ
   */
  public RECPathDetailRaPathInfoView()
  {
  }

  /**
   * コンストラクタ
   * @param raPathInfo パス状態
   */
  public RECPathDetailRaPathInfoView(RaPathInfoLegacy raPathInfo)
  {
    this._raPathInfo = raPathInfo;
  }

  /**
   * 画面項目名を返します。
   * @return 画面項目名
   */
  public String getTitle()
  {
    return "Remote Copy Path List";
  }

  /**
   * 項目名のリストを返します。
   * @return 項目名のリスト
   */
  public List<String> getColumnNameList()
  {
    // Same nine names, in the same order, as the last nine columns of RECPathDetailInfoAllView.
    return Arrays.asList("Local Port ID", "CA Type", "Path Status",
      "Remote Port WWN",
      "iSCSI Name", "iSCSI IP Address", "CHAP User Name", "CHAP User Password", "Alias Name");
  }

  /**
   * 項目値のリストを返します。
   * @return 項目値のリスト
   */
  public List<String> getColumnDataList()
  {
    // Values follow the header order, so the "CHAP User Name" column is filled from
    // getIscsiUserName; a null entry left by the no-argument constructor throws
    // NullPointerException on the first getter.
    List<String> list = new ArrayList<String>();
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
