/*
 * Default firmware check for daylight-saving and time-sync settings, shared as one instance; it
 * accepts every device, and its protected constructor lets model subclasses replace the check.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;

public class DateTimeUtilities {

	private static  final DateTimeUtilities INSTANCE = new DateTimeUtilities();

	protected DateTimeUtilities(){
		
	}

	public static DateTimeUtilities getInstance(){
		return INSTANCE;
	}


	/**
	 * ファームウェアバージョンでサマータイム設定、時刻同期指定をサポートするかチェックする。
	 * サポートしない場合は例外をスローする。
	 * @param deviceInfo 装置情報。
	 * @throws ETLException サポート対象外の場合にスローされる。
	 */
	public void checkFirmwareSupportDstNtp(DeviceInfo deviceInfo) throws ETLException{
		//デフォルトでは常にサポートする。
	}

	
}
