/*
 * Groups REC disk buffer information: the maximum and current counts, and a list of
 * TRecDiskBufferDetail entries appended one at a time. It has the same shape as TRecBuffer but
 * holds disk buffer details. The counts and the list are independent of each other.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import java.util.ArrayList;
import java.util.List;

public class TRecDiskBuffer {
    private int _maxBufferCount;
    private int _currentBufferCount;
    private List<TRecDiskBufferDetail> _list;
    public TRecDiskBuffer(){
        // Creates the empty list up front so that addRecDiskBufferDetail can append straight away.
        _list = new ArrayList<TRecDiskBufferDetail>();
    }
    /**
     * 最大RECバッファ数を取得します。
     * @return 最大RECバッファ数。
     */
    public int getMaxBufferCount() {
        return _maxBufferCount;
    }
    /**
     * 最大RECバッファ数を設定します。
     * @param maxBufferCount 最大RECバッファ数。
     */
    public void setMaxBufferCount(int maxBufferCount) {
        _maxBufferCount = maxBufferCount;
    }
    /**
     * 現在のRECバッファ数を取得します。
     * @return 現在のRECバッファ数。
     */
    public int getCurrentBufferCount() {
        return _currentBufferCount;
    }
    /**
     * 現在のRECバッファ数を設定します。
     * @param currentBufferCount 現在のRECバッファ数。
     */
    public void setCurrentBufferCount(int currentBufferCount) {
        _currentBufferCount = currentBufferCount;
    }
    /**
     * RECのディスクバッファ詳細リストを取得します。
     * @return RECのディスクバッファ詳細リスト。
     */    
    public List<TRecDiskBufferDetail> getRecDiskBufferDetailList() {
        // Returns the internal list, not a copy, so changes made through it are seen by later
        // calls.
        return _list;
    }
    /**
     * RECのディスクバッファ詳細を一つ追加します。
     * @param recDiskBufferDetailList REC ディスクバッファ詳細情報。
     */
    public void addRecDiskBufferDetail(TRecDiskBufferDetail recDiskBufferDetailList){
        // Appends at the end; ArrayList accepts duplicates and null.
        _list.add(recDiskBufferDetailList);
    }
}
