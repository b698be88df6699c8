/*
 * Reports the device's NTP settings as an NTP object after checking firmware support. The NTP
 * on/off value is always set, and an unrecognised raw value becomes an unknown OnOff rather than
 * an error. Only when NTP is on are the server, the LAN port and the last access result and time
 * copied. The access result is reduced to NORMAL or ERROR.
 */
package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.DateTimeUtilitiesFactory;
import com.belnonex.storagesystem.micc.constants.NTPAccessResult;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.NTP;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.micc.nim.network.data.TodStatus;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

public class DateTimeVisibleNtpActionImpl extends BaseAction implements
		IDateTimeVisibleNtpAction {

	@Override
	public NTP visibleNtp() throws ETLException {
		DeviceInfo deviceInfo = this.getDeviceInfo();
		
		DateTimeUtilitiesFactory.getInstance().createDateTimeUtilities(deviceInfo)
				.checkFirmwareSupportDstNtp(deviceInfo);
		
		NTP ntp = new NTP();

		//仮想化したNIMファクトリーからNIMを取得する
		NetworkInfoAccessFactory nimFactory = new NetworkInfoAccessFactory();
		NetworkInfoAccess access = nimFactory.create(deviceInfo); 
		//NTP情報を取得
		TodDstNtp todDstNtp = this.getTodWithDstNtp(access);

		OnOff ntpOnOff = toNtpOnOff(todDstNtp.getNtpValid());
		ntp.setNtp(ntpOnOff);
		//NTPが有効の場合
		if(OnOff.isOn(ntpOnOff)){
			//NTPサーバのDNS名orIPアドレス
			ntp.setNtpServer(todDstNtp.getNtpServer());
			//NTPサーバとの接続に使用されるLANポートの情報
			ntp.setLanPort(todDstNtp.getNtpLan());
			//NTPの最終アクセス時のステータス
			TodStatus todStatus = todDstNtp.getStatus();
			// Only the status equal to NORMAL's integer value maps to NORMAL; every other code,
			// whatever its meaning, maps to ERROR.
			ntp.setNtpAccessResult(toNtpResult(todStatus.getStatus()));
			//NTPサーバへの最終アクセス日時
			ntp.setNtpAccessDate(todStatus.getDateTimeCalendar());
		}
		
		return ntp;
	}
	
	/**
	 * Wraps the read so that a NIMException is rethrown as an ETLException tagged with this
	 * method's name.
	 */
	private TodDstNtp getTodWithDstNtp(NetworkInfoAccess access) throws ETLException {
		MethodName method = new MethodName(this.getClass(), "getTodWithDstNtp");
		TodDstNtp tdn = null;
		try {
			tdn = access.getTodWithDstNtp();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(method, e);
		}
		return tdn;
	}
	
	private OnOff toNtpOnOff(int ntpValue) {

		OnOff ntpOnOff = null;

		// Checking exists first keeps valueOf away from raw values that OnOff does not define.
		if (OnOff.exists(ntpValue)) {
			ntpOnOff = OnOff.valueOf(ntpValue);
		} else {
			ntpOnOff = OnOff.createUnknown();
		}

		return ntpOnOff;
	}

	private NTPAccessResult toNtpResult(int result) {

		NTPAccessResult ntpResult = null;

		if (NTPAccessResult.NORMAL.intValue() == result) {
			ntpResult = NTPAccessResult.NORMAL;
		} else {
			ntpResult = NTPAccessResult.ERROR;
		}

		return ntpResult;
	}

}
