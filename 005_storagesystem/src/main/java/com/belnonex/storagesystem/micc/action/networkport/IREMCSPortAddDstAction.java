/*
 * Declares the action that adds a list of destination IP addresses to the REMCS port;
 * NetworkPortAddDstAction implements it together with the USER-port variant.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;

import java.util.List;

public interface IREMCSPortAddDstAction extends Action {
	/**
	 * REMCSポートに接続先IPアドレスリストを登録します。
	 * @param dstList 登録するIPアドレスリスト
	 * @throws ETLException 何らかの障害が発生しました
	 */
	public void addREMCSDstList(List<DestinationIPAddress> dstList) throws ETLException;
}
