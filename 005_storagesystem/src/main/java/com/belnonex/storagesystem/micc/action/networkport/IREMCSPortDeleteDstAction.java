/*
 * Declares the action that removes a list of destination IP addresses from the REMCS port,
 * reporting any failure as ETLException.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;

import java.util.List;

public interface IREMCSPortDeleteDstAction extends Action {
	/** 
	 * REMCSポートに接続先IPアドレスリストを削除します。
	 * @param dstList 接続先IPアドレスリスト
	 * @throws ETLException 何らかの障害が発生しました
	 */
	public void deleteREMCSDstList(List<DestinationIPAddress> dstList) throws ETLException ;
}
