/*
 * Keeps SNTP settings: whether SNTP is on, the server address as a string, and the LAN port it
 * uses. The mode and the LAN port can each be given as an enum or as a wrapper whose getEnum
 * result is stored. Getters return the enum form.
 */
package com.belnonex.storagesystem.micc.ssh.network.data;

import com.belnonex.storagesystem.micc.constants.LANPort;
import com.belnonex.storagesystem.micc.constants.LANPortEnum;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.OnOffEnum;

/**
 * SNTP 設定情報クラス
 */
public class SNTP {
	/**
	 * SNTP の使用有効/無効。
	 */
	private OnOffEnum _ntpMode;
	
	/**
	 * SNTP サーバアドレス。
	 */
	private String _ntpServer;
	
	/**
	 * SNTP の LAN ポートの設定。
	 */
	private LANPortEnum _lanPort;
	
	// ========================================== Setter/Getter

	public OnOffEnum getNtp() {
		return _ntpMode;
	}
	
	public void setNtp(OnOff ntp) {
		// A null wrapper clears the mode instead of calling getEnum on null.
		if(ntp == null) {
			_ntpMode = null;
		} else {
			this._ntpMode = ntp.getEnum();
		}
	}
	/**
	 * Writes the same field as setNtp, so whichever of the two runs last wins.
	 */
	public void setOnOff(OnOffEnum onOff) {
		_ntpMode = onOff;
	}

	public String getNtpServer() {
		return _ntpServer;
	}
	/**
	 * The server string is stored as is, with no check that it parses as an address.
	 */
	public void setNtpServer(String ntpServer) {
		_ntpServer = ntpServer;
	}

	public LANPortEnum getLanPort() {
		return _lanPort;
	}
	
	public void setLanPort(LANPort lanPort) {
		// A null wrapper clears the port; otherwise its enum is stored, the same field the enum
		// overload writes.
		if(lanPort == null) {
			_lanPort = null;
		} else {
			this._lanPort = lanPort.getEnum();
		}
	}
	
	public void setLanPort(LANPortEnum lanPort) {
		_lanPort = lanPort;
	}
}
