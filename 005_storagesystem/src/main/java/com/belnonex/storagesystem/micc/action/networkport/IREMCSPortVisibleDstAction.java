/*
 * Declares the read-only action that returns the destination IP addresses registered on the REMCS
 * port as a list.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;

import java.util.List;

public interface IREMCSPortVisibleDstAction extends Action {
	/**
	 * REMCSポートに接続先IPアドレスリストを取得します。
	 * @return 接続先IPアドレスリスト
	 * @throws ETLException 何らかの障害が発生しました
	 */
	public List<DestinationIPAddress> getREMCSDstList() throws ETLException;
}
