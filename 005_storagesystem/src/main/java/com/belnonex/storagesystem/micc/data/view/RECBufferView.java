/*
 * Presents one REC buffer record as a ten-column table row under a fixed title; getColumnNameList
 * and getColumnDataList return lists of equal length whose entries pair up by position.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RECBufferLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RECBufferView implements Viewable
{
  private RECBufferLegacy _recBuffer;

  public RECBufferView()
  {
  }

  /**
   * RECバッファのデータを表示するための、画面表示用データを生成します。
   * @param recBuffer 取得されたRECバッファの情報
   */
  public RECBufferView(RECBufferLegacy recBuffer)
  {
    this._recBuffer = recBuffer;
  }

  @Override
  public String getTitle()
  {
    return "REC Buffer List";
  }

  @Override
  public List<String> getColumnNameList()
  {
    // Arrays.asList returns a fixed-size list, so callers can read or set entries but adding or
    // removing throws UnsupportedOperationException.
    return Arrays.asList("Number", "Remote BoxID",
      "Buffer Size", "Copy Type", "Buffer Type", "Halt Wait Timer", "Interval",
      "Monitoring Time", "Status", "Busy");
  }

  @Override
  public List<String> getColumnDataList()
  {
    // The order here must match the header list above; adding a value without its header would
    // shift every later column.
    List<String> list = new ArrayList<String>();
    list.add(_recBuffer.getNumber());
    list.add(_recBuffer.getRemoteBoxID());
    list.add(_recBuffer.getBufferSize());
    list.add(_recBuffer.getCopyType());
    list.add(_recBuffer.getBufferType());
    list.add(_recBuffer.getHaltWaitTimer());
    list.add(_recBuffer.getInterval());
    list.add(_recBuffer.getMonitoringTime());
    list.add(_recBuffer.getStatus());
    list.add(_recBuffer.getBusy());
    return list;
  }
}
