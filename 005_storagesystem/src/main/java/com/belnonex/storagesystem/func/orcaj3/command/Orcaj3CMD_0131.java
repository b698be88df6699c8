/*
 * ORCAj3 form of the 0x0131 command. It inherits all behavior from CMD_0131, and its one
 * constructor forwards the target address there and does nothing else.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_0131;

import java.net.InetAddress;

/**
 * ORCAシリーズ0131コマンドオブジェクト。CMD_0131を継承する。
 * 
 * 説明：装置情報(タイムゾーン、装置情報、時刻取得機能)を取得するためのオブジェクト
 * 
 */
public class Orcaj3CMD_0131 extends CMD_0131 {

	/**
	 * コンストラクタ<br>
	 * 上位クラスに処理を委譲するのみ。
	 * 
	 * @param machine_name
	 *            対象装置の名前（またはIPアドレス）。
	 * 
	 * @throws ETLException
	 */
	public Orcaj3CMD_0131(InetAddress machine_name) throws ETLException {
		
		super(machine_name); // 上位処理セット
	}

	
}
