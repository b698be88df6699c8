/*
 * Turns one remote copy path detail record into view objects: a header view, one view per RA path
 * entry, or one combined view per entry. Both list methods read entries through getRaPathInfoList,
 * so a null entry list yields empty lists instead of an exception.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.legacy.RemoteCopyPathDetailInfoLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RemoteCopyPathDetailInfoLegacy.RaPathInfoLegacy;

import java.util.ArrayList;
import java.util.List;

/**
 * リモートコピーパスの詳細情報の画面表示データ生成クラスです。
 */
public class RECPathDetailInfoViewCreator
{
  /**
   * Passed by reference to every view built here, so all of them read this one record; it must be
   * non-null.
   */
  private RemoteCopyPathDetailInfoLegacy _detailPath;

  /**
   * コンストラクタ
   * @param detailPath リモートコピーパスの詳細情報
   */
  public RECPathDetailInfoViewCreator(RemoteCopyPathDetailInfoLegacy detailPath)
  {
    this._detailPath = detailPath;
  }

  /**
   * 画面表示用のリモートコピーパスの詳細(ヘッダ)情報を取得します。
   * @return リモートコピーパスの詳細(ヘッダ)情報
   */
  public RECPathDetailInfoView getRECPathDetailInfoView()
  {
    return new RECPathDetailInfoView(_detailPath);
  }

  /**
   * 画面表示用のリモートコピーパス管理情報を取得します。
   * @return リモートコピーパス管理情報のリスト
   */
  public List<RECPathDetailRaPathInfoView> getRaPathInfoView()
  {
    List<RECPathDetailRaPathInfoView> list = new ArrayList<RECPathDetailRaPathInfoView>();

    for(RaPathInfoLegacy rapath : getRaPathInfoList())
    {
      list.add(new RECPathDetailRaPathInfoView(rapath));
    }
    return list;
  }

  /**
   * 画面表示用の情報を取得します。
   * @return リモートコピーパスの詳細情報
   */
  public List<RECPathDetailInfoAllView> getAllView()
  {
    // With three entries this returns three 17-column rows whose first eight values are identical,
    // because every view shares the same header record.
    List<RECPathDetailInfoAllView> list = new ArrayList<RECPathDetailInfoAllView>();

    for(RaPathInfoLegacy rapath : getRaPathInfoList())
    {
      list.add(new RECPathDetailInfoAllView(_detailPath, rapath));
    }
    return list;
  }

  /**
   * リモートコピーパス管理情報のリストを取得します。
   * リモートコピーパス管理情報のリストがnullの場合、空のリストを返します。
   * @return リモートコピーパス管理情報のリスト
   */
  private List<RaPathInfoLegacy> getRaPathInfoList()
  {
    // A non-null list is returned as is, not copied.
    List<RaPathInfoLegacy> raPathInfoList = _detailPath.getRaPathInfo();

    // リモートコピーパス管理情報のリストがnullの場合、空のリストを返します。
    if(raPathInfoList == null)
    {
      return new ArrayList<RaPathInfoLegacy>();
    }
    return raPathInfoList;
  }
}
