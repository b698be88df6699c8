package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.REMCSPortLegacy;

import java.util.ArrayList;
import java.util.List;

/**
 * REMCSポートの画面表示用クラスです。
 */
public class REMCSPortView implements Viewable
{
  /**
   * Held by reference. The getters are read each time getColumnDataList runs, so the values
   * reflect the object's state at that moment.
   */
  private REMCSPortLegacy _networkInfo;

  /**
   * コンストラクタ
   */
  public REMCSPortView()
  {
  }

  /**
   * コンストラクタ
   * REMCSポートの画面表示用クラスのコンストラクタです。
   * 引数で渡された {@link REMCSPortLegacy} に設定された値を保持します。
   * @param networkInfo 設定されたREMCSポートの情報
   */
  public REMCSPortView(REMCSPortLegacy networkInfo)
  {
    this._networkInfo = networkInfo;
  }

  /**
   * このオブジェクトの名称を返します。
   * @return REMCSポート設定情報の画面表示項目名
   */
  @Override
  public String getTitle()
  {
    return "REMCS Port Settings";
  }

  /**
   * このオブジェクトのデータの列名を返します。
   * 定義順は以下の通りです。:<br>
   * Link Speed/Duplex Mode,IP Address,Slave IP Address,Subnet Mask,Gateway,
   * Access from the same subnet,Primary DNS,Secondary DNS,HTTP Port No,HTTP,ping
   * @return REMCSポートの画面表示項目名{@link List}
   */
  @Override
  public List<String> getColumnNameList()
  {
    // A new ArrayList is built on each call, unlike the Arrays.asList lists in the other views. A
    // caller may add or remove entries without affecting later calls.
    List<String> columnNameList = new ArrayList<String>();
    columnNameList.add("Link Speed/Duplex Mode");
    columnNameList.add("IP Address");
    columnNameList.add("Slave IP Address");
    columnNameList.add("Subnet Mask");
    columnNameList.add("Gateway");
    columnNameList.add("Access from the same subnet");
    columnNameList.add("Primary DNS");
    columnNameList.add("Secondary DNS");
    columnNameList.add("HTTP Port No");
    columnNameList.add("HTTP");
    columnNameList.add("ping");

    return columnNameList;
  }

  /**
   * このオブジェクトのデータの上記の項目名に対応した値を返します。
   * 定義順は以下の通りです。:<br>
   * Link Speed/Duplex Mode,IP Address,Slave IP Address,Subnet Mask,Gateway,
   * Access from the same subnet,Primary DNS,Secondary DNS,HTTP Port No,HTTP,ping
   * @return REMCSポートの画面表示項目値リスト
   */
  @Override
  public List<String> getColumnDataList()
  {
    // Eleven values in the same order as the eleven names, and each index must line up. A null
    // from a getter stays as a null entry.
    List<String> dataList = new ArrayList<String>();
    dataList.add(_networkInfo.getLinkSpeedDuplexMode());
    dataList.add(_networkInfo.getIPAddress());
    dataList.add(_networkInfo.getSlaveIPAddress());
    dataList.add(_networkInfo.getSubnetMask());
    dataList.add(_networkInfo.getGateway());
    dataList.add(_networkInfo.getAccessFromSameSubnet());
    dataList.add(_networkInfo.getPrimaryDNS());
    dataList.add(_networkInfo.getSecondaryDNS());
    dataList.add(_networkInfo.getHTTPPortNo());
    dataList.add(_networkInfo.getHTTP());
    dataList.add(_networkInfo.getPing());

    return dataList;
  }
}
