/*
 * Wraps one RetrieveiSCSI record and turns its fields into display strings, using "Unknown" for a
 * missing port ID or port name. The constructor wraps each entry of the source's names list in a
 * nested NamesOfISCSILegacy, keeping list order. The alias and iSCSI name getters then join those
 * wrappers' values with commas. The nested wrapper maps missing values to "-" instead, so one
 * absent alias shows as "-" inside the joined text.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.NamesOfISCSI;
import com.belnonex.storagesystem.micc.data.RetrieveiSCSI;

import java.util.ArrayList;
import java.util.List;

/* ************************************************************************************ */
/**
 * iSCSI 取得の旧データの取得のラッパークラス
 */
public class RetrieveiSCSILegacy {
  /** データ */
  private RetrieveiSCSI _value;
  /** iSCSI 一覧 */
  private List<NamesOfISCSILegacy> _list;

  /**
   * @param source iSCSI 取得のデータ
   */
  public RetrieveiSCSILegacy(RetrieveiSCSI source) {
    // The list is created only here and is not reassigned, so the join getters meet an empty list
    // only when the source had no names.
    _list = new ArrayList<NamesOfISCSILegacy>();
    _value = source;
    // オブジェクトの生成
    for (NamesOfISCSI names : _value.getNamesList()) {
      _list.add(new NamesOfISCSILegacy(names));
    }
  }

  /** iSCSIポートID を取得します。 */
  public String getPortID() {
    if (_value.getPortID() == null) {
      return unknown();
    }

    return _value.getPortID().value();
  }

  /** iSCSIポート名を取得します。 */
  public String getPortName() {
    return toStringValue(_value.getPortName());
  }

  /** 代替名(エイリアス名)を取得します。 */
  public String getAliasName() {
    // Example: wrappers with aliases a and null give "a,-". The delimiter is empty before the
    // first item, so no leading comma appears. An empty list gives a single "-".
    if (_list == null || _list.isEmpty()) {
      return "-";
    }
    StringBuilder nameBuilder = new StringBuilder();
    String delimiter = "";
    for (NamesOfISCSILegacy names : _list) {
      nameBuilder.append(delimiter);
      nameBuilder.append(names.getAliasName());

      delimiter = ",";
    }

    return nameBuilder.toString();
  }

  /** iSCSI名を取得します。 */
  public String getISCSIName() {
    // Uses the same join as the alias getter, applied to each entry's iSCSI name in the order the
    // source list supplied them.
    if (_list == null || _list.isEmpty()) {
      return "-";
    }

    StringBuilder nameBuilder = new StringBuilder();
    String delimiter = "";
    for (NamesOfISCSILegacy names : _list) {
      nameBuilder.append(delimiter);
      nameBuilder.append(names.getiSCSIName());

      delimiter = ",";
    }

    return nameBuilder.toString();
  }

  /** Unknown or String 以外の一般値の文字列変換用 */
  private String toStringValue(Object c) {
    if (c == null) {
      return unknown();
    }

    return c.toString();
  }

  /** MICC のオブジェクトを取得します。 */
  public RetrieveiSCSI getRetrieveiSCSI() {
    return _value;
  }

  public List<NamesOfISCSILegacy> getNamesList() {
    return _list;
  }

  private String unknown() {
    return "Unknown";
  }


  /* **************************************************************************************** */
  /**
   * iSCSI 名のラッパークラス。
   */
  public static class NamesOfISCSILegacy {
    /** iSCSI 名の値 */
    private NamesOfISCSI _value;

    public NamesOfISCSILegacy(NamesOfISCSI value) {
      _value = value;
    }

    /** iSCSI 名を取得します。 */
    public String getiSCSIName() {
      return toStringValueOrHyphen(_value.getIscsiName());
    }

    /** 代替名(エイリアス名)を取得します。 */
    public String getAliasName() {
      return toStringValueOrHyphen(_value.getAliasName());
    }

    /** Hyphen or String 以外の一般値の文字列変換用 */
    private String toStringValueOrHyphen(Object c) {
      if (c == null) {
        return "-";
      }

      return c.toString();
    }

    /** MICC から取得したそのものオブジェクトを取得します。 */
    public NamesOfISCSI getNamesOfISCSI() {
      return _value;
    }
  }
}
