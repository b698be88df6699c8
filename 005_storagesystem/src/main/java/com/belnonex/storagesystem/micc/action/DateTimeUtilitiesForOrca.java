/*
 * Orca version of the daylight-saving and time-sync firmware check, kept as a single shared
 * instance and chosen by DateTimeUtilitiesFactory.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * Orcaでは軽減モードのときのみサマータイム設定、時刻同期指定をサポートする。
 */
public class DateTimeUtilitiesForOrca extends DateTimeUtilities{

	private static final DateTimeUtilitiesForOrca INSTANCE = new DateTimeUtilitiesForOrca();


	private DateTimeUtilitiesForOrca(){

	}

	public static DateTimeUtilitiesForOrca getInstance(){
		return INSTANCE;
	}

	@Override
	public void checkFirmwareSupportDstNtp(DeviceInfo deviceInfo) throws ETLException{
		// The request is rejected with an unsupported-firmware exception carrying the device
		// address unless the model information reports eco mode.
		if(!deviceInfo.getModelInformation().isEcoMode()){
			//軽減モード以外はサポートしない
			throw MsgCode2Exception.unsupportedFirmVersion(deviceInfo.getAddress());
		}
	}
	
}
