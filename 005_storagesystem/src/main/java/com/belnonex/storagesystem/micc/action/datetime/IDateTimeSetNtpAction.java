package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.LANPort;

/**
 * The server may be a DNS name of 1 to 63 printable characters or a class A/B/C address. The port
 * must be neither unknown nor invalid.
 */
public interface IDateTimeSetNtpAction extends Action {

	/**
	 * NTPを設定します。
	 * 
	 * @param ntpServer　NTPサーバDNS名またはIPアドレス
	 * @param port　NTP接続用LANポート
	 * @throws ETLException
	 */
	void set(String ntpServer, LANPort port) throws ETLException;
	
}
