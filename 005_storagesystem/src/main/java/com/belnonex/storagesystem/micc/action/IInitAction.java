package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfoImpl;
import com.belnonex.storagesystem.micc.MiccUser;

/**
 * デバイスの初期化アクションのインタフェースです。
 *
 */
public interface IInitAction {
	
	/**
	 * 指定 DeviceInfoImpl を構成します。
	 * 本メソッドは DeviceInfoImpl への代入操作だけ行い、排他ロックの取得は行いません。
	 *
	 * @param user ユーザー認証情報
	 * @param device DeviceInfoImpl
	 * @exception ETLException etlRuntimeException
	 */
	void init(MiccUser user, DeviceInfoImpl device) throws ETLException;
}
