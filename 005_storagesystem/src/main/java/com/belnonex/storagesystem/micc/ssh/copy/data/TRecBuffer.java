/*
 * Collects REC buffer information: the maximum and current buffer counts, plus one
 * TRecBufferDetail per buffer, appended in call order through addRecBuffer. The two counts are set
 * separately, and nothing ties them to the size of the list.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import java.util.ArrayList;
import java.util.List;

public class TRecBuffer {
    private int _maxBufferCount; 
    private int _currentBufferCount;    
    private List<TRecBufferDetail> _recBufferList;
    /**
     * The list is created here so that addRecBuffer and getRecBufferList work on a fresh object
     * without null checks.
     */
    public TRecBuffer(){
        _recBufferList = new ArrayList<TRecBufferDetail>(); 
    }
    /**
     * 最大バッファ数を取得します。
     * @return 最大バッファ数。
     */        
    public int getMaxBufferCount() {
        return _maxBufferCount;
    }
    /**
     * 最大バッファ数を設定します。
     * @param maxBufferCount 最大バッファ数。
     */        
    public void setMaxBufferCount(int maxBufferCount) {
        _maxBufferCount = maxBufferCount;
    }
    /**
     * 現在のバッファ数を取得します。
     * @return 現在のバッファ数。
     */        
    public int getCurrentBufferCount() {
        return _currentBufferCount;
    }
    /**
     * 現在のバッファ数を設定します。
     * @param currentBufferCount 現在のバッファ数。
     */        
    public void setCurrentBufferCount(int currentBufferCount) {
        _currentBufferCount = currentBufferCount;
    }
    /**
     * REC バッファリストを取得します。
     * @return REC バッファリスト。
     */    
    public List<TRecBufferDetail> getRecBufferList() {
        // Returns the internal list itself, so entries a caller adds or removes through it change
        // this object.
        return _recBufferList;
    }
    /**
     * REC バッファを一つ追加します。
     * @param recBufferList REC バッファ詳細情報。
     */  
    public void addRecBuffer(TRecBufferDetail recBufferList) {
        // Appends at the end of the list with no check for duplicate or null entries.
        _recBufferList.add(recBufferList);
    }
    
}
