package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.NTPAccessResult;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.Sign;
import com.belnonex.storagesystem.micc.constants.TimeZone;
import com.belnonex.storagesystem.micc.data.DST;

/**
 * 十進表示の時間情報を文字列に変換する。
 */
public abstract class DateTimeConverter {
	private DeviceInfo deviceInfo;

	/**
	 * The device info is stored as given, with no null check; subclasses read it through
	 * getDeviceInfo when mapping raw integers to constants.
	 */
	protected DateTimeConverter(final DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	/**
	 * 装置情報。
	 * 
	 * @return 装置情報。
	 */
	protected DeviceInfo getDeviceInfo() {
		// Each abstract getter below turns a raw integer read from the device into its constant
		// class; how an unknown value is handled is left to each subclass.
		return deviceInfo;
	}

	/**
	 * タイムゾーンを取得します。
	 * 
	 * @param timeZoneID
	 *            タイムゾーンID。
	 * @return タイムゾーンクラス。
	 */
	public abstract TimeZone getTimeZone(int timeZoneID);

	/**
	 * サマータイムの方向情報を取得します。
	 * 
	 * @param dstSign
	 *            サマータイムの方向。
	 * @return サマータイムの方向情報クラス。
	 */
	public abstract Sign getSign(int dstSign);

	/**
	 * サマータイム種別を取得します。
	 * 
	 * @param dstType
	 *            サマータイム種別。
	 * @return サマータイム種別クラス。
	 */
	public abstract DST.DstType getDstType(int dstType);

	/**
	 * 時刻同期制御を取得します。
	 * 
	 * @param ntp
	 *            時刻同期制御。
	 * @return 時刻同期制御クラス。
	 */
	public abstract OnOff getNtp(int ntp);

	/**
	 * 時刻同期サーバとの接続結果を取得します。
	 * 
	 * @param result
	 *            時刻同期サーバとの接続結果。
	 * @return 時刻同期サーバとの接続結果クラス。
	 */
	public abstract NTPAccessResult getNtpAccessResult(int result);
}
