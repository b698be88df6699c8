/*
 * Collects snap data pool information: the maximum and current pool counts, the total number of
 * remaining blocks, and a list of TSnapDataPoolDetail entries appended through
 * addSnapDataPoolDetail. The counts and the list are each set on their own. No code here checks
 * the current count against the maximum or against the size of the list.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class TSnapDataPool {
    private int _maxSDPCount; 
    /**
     * Held as a BigInteger so that block totals beyond the range of long are kept. It is null
     * until set.
     */
    private BigInteger _totalRemainBlockCount;   
	private int _currentSDPCount;
    private List<TSnapDataPoolDetail> _list;
    public TSnapDataPool(){
		// Creates the list at construction so appending works without a prior setup call.
		_list = new ArrayList<TSnapDataPoolDetail>();
	}
    /**
     * 最大SDP数を取得します。
     * @return 最大SDP数。
     */        
    public int getMaxSDPCount() {
        return _maxSDPCount;
    }
    /**
     * 最大SDP数を設定します。
     * @param maxSDPCount 最大SDP数。
     */        
    public void setMaxSDPCount(int maxSDPCount) {
        _maxSDPCount = maxSDPCount;
    }
    /**
     * 空きのブロック数を取得します。
     * @return 空きのブロック数。
     */        
    public BigInteger getTotalRemainBlockCount() {
        return _totalRemainBlockCount;
    }
    /**
     * 空きのブロック数を設定します。
     * @param totalRemainBlockCount 空きのブロック数。
     */        
    public void setTotalRemainBlockCount(BigInteger totalRemainBlockCount) {
        _totalRemainBlockCount = totalRemainBlockCount;
	}

	/**
	 * 現在のSDP数を取得します。
	 * 
	 * @return 現在のSDP数。
	 */
	public int getCurrentSDPCount() {
		
		return _currentSDPCount;
	}

	/**
	 * 現在のSDP数を設定します。
	 * 
	 * @param currentSDPCount
	 *            現在のSDP数。
	 */
	public void setCurrentSDPCount(int currentSDPCount) {
		this._currentSDPCount = currentSDPCount;
	}    
    
	/**
	 * REC のスナップデータプール詳細リストを取得します。
	 * 
	 * @return REC のスナップデータプール詳細リスト。
	 */
	public List<TSnapDataPoolDetail> getSnapDataPoolDetailList() {
		// Returns the internal list directly, so callers that change it change this object.
		return _list;
	}

	/**
	 * REC のスナップデータプール詳細を一つ追加します。
	 * 
	 * @param snapDataPoolDetailList
	 * 			REC のスナップデータプール詳細情報。
	 */
	public void addSnapDataPoolDetail(TSnapDataPoolDetail snapDataPoolDetailList){
		// Appends at the end in call order; the current count is not updated by this call.
		_list.add(snapDataPoolDetailList);
	}
}
