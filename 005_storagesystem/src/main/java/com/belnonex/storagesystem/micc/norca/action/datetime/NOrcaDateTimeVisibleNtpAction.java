/*
 * Reads the device's NTP settings over SSH into an NTP object. The valid flag is converted first;
 * server, LAN port, last access result and access time are filled only when it reads as on. The
 * session is opened before the query and ended in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.datetime.IDateTimeVisibleNtpAction;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.NTP;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaDateTimeConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.network.data.TNtp;

/**
 * MICCコマンドActionクラス
 * 現在NTP設定
 */
public class NOrcaDateTimeVisibleNtpAction extends NOrcaBaseAction implements IDateTimeVisibleNtpAction {

	@Override
	public NTP visibleNtp() throws ETLException {

		MiccSshAccessor miccSshAccessor = this.getMiccSshAccessor();
		NOrcaDateTimeConverter convert= new NOrcaDateTimeConverter();
		NTP ntp = new NTP();

		try {
			miccSshAccessor.start();

			// コマンド実行
			NetworkInfoAccessorImpl dateTimeInfoAccessor
								= new NetworkInfoAccessorImpl(miccSshAccessor);

			TNtp tNtp = dateTimeInfoAccessor.getNtp();

			// When NTP is off, server, port, result and access date are left unset, so callers
			// must check the flag before reading them.
			ntp.setNtp(convert.getNtp(tNtp.getNtpValid()));
			if (OnOff.isOn(ntp.getNtp())) {
				ntp.setNtpServer(tNtp.getNtpServerDomain());
				ntp.setLanPort(tNtp.getPort());
				// The status code is mapped through the converter, while server and port are
				// copied as received.
				ntp.setNtpAccessResult(convert.getNtpAccessResult(tNtp.getStatus()));
				ntp.setNtpAccessDate(tNtp.getDateTime().toCalendar());
			}

		} finally {
			miccSshAccessor.end();
		}

		return ntp;
	}
}
