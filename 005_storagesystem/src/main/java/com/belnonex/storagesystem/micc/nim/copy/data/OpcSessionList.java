/*
 * Keeps OpcSessionInfo entries in the order they are added, up to a cap that is 16384 by default
 * or the value given to the constructor. addOpcSessionInfo checks the cap before appending and
 * throws OverMaxSizeException once the list is full. getOpcSessionInfoList hands out the internal
 * list itself, so changes made through it are seen here and are not checked against the cap.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

import java.util.ArrayList;
import java.util.List;

/**
 * OPCコピーセッションリスト
 *
 */
public class OpcSessionList {

  /** OPCコピーセッションリストの最大サイズ */
  private int _size = 16384;
  /** OPCコピーセッションリストリスト */
  private List<OpcSessionInfo> _list = new ArrayList<OpcSessionInfo>();

  /**
   * デフォルトサイズでオブジェクトを生成するコンストラクタです。
   */
  public OpcSessionList() {
  }
  /**
   * OPCコピーセッションリストの最大サイズでオブジェクトを生成するコンストラクタです。
   * @param size OPCコピーセッションリストの最大サイズ
   */
  public OpcSessionList(int size) {
    // The size must pass Assertion.positive before it replaces the default cap of 16384.
    Assertion.positive(size);
    _size = size;
  }

  /**
   * OPCコピーセッションリストの最大サイズを取得します。
   * @return OPCコピーセッションリストの最大サイズ
   */
  public int getOpcSessionInfoSize() {
    return _size;
  }
  /**
   * OPCコピーセッションリストリストを返します。
   * @return OPCコピーセッションリストリスト
   */
  public List<OpcSessionInfo> getOpcSessionInfoList() {
    return _list;
  }
  /**
   * MLUを除くOPCコピーセッションリストリストを返します。
   * @return MLUを除くOPCコピーセッションリストリスト
   */
  public List<OpcSessionInfo> getOpcSessionInfoListExcludeMLU() {
    // Builds a new list on each call, so removing from the result leaves the held entries alone.
    List<OpcSessionInfo> list = new ArrayList<OpcSessionInfo>();
    for (OpcSessionInfo info : _list) {
      // Drops only volume type 0 (MLU). Type 1 (OLU) and any other value are kept.
      if (info.getVolumeType() != OpcSessionInfo.VOLUME_TYPE_MLU) {
        list.add(info);
      }
    }
    return list;
  }
  /**
   * OPCコピーセッションリストに引数の要素を追加します。
   * @param info 追加するOPCコピーセッション情報
   */
  public void addOpcSessionInfo(OpcSessionInfo info) {
    // The check runs before the add. With a cap of 2, the third call sees size 2 and throws, and
    // the list keeps its two entries.
    checkSize();
    _list.add(info);
  }

  /**
   * リストの最大サイズをチェックします。
   * @exception OverMaxSizeException 要素数が最大サイズを超える場合に送出されます。
   */
  private void checkSize() {
    if (_list.size() >= _size) {
      // The exception message is the cap written as a decimal string, for example "16384".
      throw new OverMaxSizeException(String.valueOf(_size));
    }
  }
  
  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder();
    builder.appendStart("OpcSessionList");
    builder.append("Size", _size);
    int index = 0;
    // Each entry shows only its zero-based index and its session ID, not its full details.
    for (OpcSessionInfo info : _list) {
      builder.append("Index", index++);
      builder.append("SessionId", info.getSessionId());
    }
    builder.appendEnd();
    return builder.toString();
  }
}
