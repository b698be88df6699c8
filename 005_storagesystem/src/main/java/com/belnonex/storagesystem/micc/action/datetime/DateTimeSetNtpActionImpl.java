/*
 * Enables NTP time synchronisation on the device for a given server and LAN port, then waits for
 * the device to apply it. The set method checks firmware support and required parameters, reads
 * the current combined time, DST and NTP record, validates the server and port, and changes only
 * the NTP fields before writing the record back. After the write it polls progress through the
 * inherited checkTodProgress and accepts only the status codes in NotErrorStatusSet, and only then
 * calls updateConfiguration. NIM failures are rethrown as ETLException.
 */
package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.DateTimeUtilitiesFactory;
import com.belnonex.storagesystem.micc.action.NetworkPortInfoFactory;
import com.belnonex.storagesystem.micc.constants.LANPort;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.micc.nim.network.data.TodProgress;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DateTimeSetNtpActionImpl extends DateTimeUpdateAction implements
		IDateTimeSetNtpAction {

	private static final String PARM_SERVER = "server";
	private static final String PARM_PORT = "port";
	private static final int NTP_LENGTH_MIN = 1;
	private static final int NTP_LENGTH_MAX = 63;
	
	@Override
	public void set(String server, LANPort port) throws ETLException {
		MethodName method = new MethodName(this.getClass(), "set");
		
		// The firmware check runs first, so a device without DST/NTP support fails before any
		// parameter is examined or any NIM access is made.
		DateTimeUtilitiesFactory.getInstance().createDateTimeUtilities(this.getDeviceInfo())
				.checkFirmwareSupportDstNtp(this.getDeviceInfo());
		ParameterUtilities paramUtil = ParameterUtilities.getInstance();
		//Nullチェックをする
		paramUtil.checkRequiredParam(PARM_SERVER, server);
		paramUtil.checkRequiredParam(PARM_PORT, port);
		//仮想化したNIMファクトリーからNIMを取得する
		NetworkInfoAccessFactory nimFactory = new NetworkInfoAccessFactory();
		NetworkInfoAccess access = nimFactory.create(this.getDeviceInfo());
		TodDstNtp todDstNtp;
		try {
			// The whole record is read so that the DST and other fields are written back exactly
			// as read and only the three NTP fields change.
			todDstNtp = access.getTodWithDstNtp();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(method, e);
		}
		//NTPのサーバ、ポートのパラメータの整合性を確認する
		this.checkNtpParamsValidity(server, port);

		todDstNtp.setNtpValid(OnOff.ON.intValue());
		todDstNtp.setNtpServer(server);
		todDstNtp.setNtpLan(port.intValue());
		this.checkConfigurationChange();
		try {
			access.setTodWithDstNtp(todDstNtp);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(method, e);
		}

		TodProgress progress = checkTodProgress();
		Integer progStatus = progress.getProgStatus();
		// A device-side status such as 0x00 or 0x25 passes; any other status raises CD_4145
		// carrying the server and the status, and the configuration is then not updated.
		if (!NotErrorStatusSet.contains(progStatus)) {
			throw MsgCode2Exception.toException(method, 
					MsgCode2Exception.MsgCode.CD_4145,
					new Object[] {"NTP Server", server, progStatus});
		}

		this.updateConfiguration();
	}

	private void checkNtpParamsValidity(String server, LANPort port) throws ETLException {

		// The unknown and invalid LANPort markers are rejected by value, and the error reports the
		// port's integer value.
		if (LANPort.createUnknown().equals(port)
				|| LANPort.createInvalid().equals(port)) {
			throw this.getParameterException(PARM_PORT, port.intValue());
		}
		
		try {
			// A literal IP address is parsed without a lookup, while a host name is looked up. Any
			// name that resolves takes this address path and is checked against the chosen port's
			// subnet.
			InetAddress ntpAddress = InetAddress.getByName(server);
			
			if(!IPAddressUtil.getInstance().isClassABC(ntpAddress)) {
				throw this.getParameterException(PARM_SERVER, server);
			}
			
			UserPortInfo userPortInfo;
			userPortInfo = NetworkPortInfoFactory.getInstance().createNetworkPortInfo(this.getDeviceInfo())
					.getPortInfo(this.getDeviceInfo(), port.intValue());
			this.validateAddress(server, ntpAddress, userPortInfo.getIpAddress(), userPortInfo.getSubnetMask());
		} catch (UnknownHostException e) {
			// A name that cannot be resolved is still accepted as a DNS name if it is printable
			// POSIX text of 1 to 63 characters. For example, a 64-character name is rejected here.
			if(!ParameterUtilities.getInstance().isPosixGraphString(server)) {
				throw this.getParameterException(PARM_SERVER, server);
			}
			
			if(server.length() < NTP_LENGTH_MIN || NTP_LENGTH_MAX < server.length()) {
				throw this.getParameterException(PARM_SERVER, server);
			}
		}
	}

	/**
	 * IPアドレスのチェック<br>
	 * ・以下のアドレスを指定した場合はエラー<br>
	 * 　１）システムが利用するIPアドレス<br>
	 * 　２）ブロードキャストアドレス<br>
	 * 　３）ネットワークアドレス<br>
	 * @param server 対象サーバ
	 * @param ntpAddress サーバIPアドレス
	 * @param ipAddress LANポートIPアドレス
	 * @param subnetMask サブネットマスク
	 * @throws ETLException 
	 */
	private void validateAddress(String server, InetAddress ntpAddress,
			InetAddress ipAddress, InetAddress subnetMask) throws ETLException {
		MethodName method = new MethodName(this.getClass(), "validateAddress");
		StxsLogManager logManager = StxsLogManager.getInstance();
		IPAddressUtil ipAddressUtil = IPAddressUtil.getInstance();
		// The checks run in a fixed order: broadcast, then network address, then equality with the
		// port's own IP. Each failure logs at severe level and throws CD_4136 with the subnet mask
		// as the third message argument.
		if (ipAddressUtil.isBroadcastAddress(ntpAddress, subnetMask)) {
			logManager.severe(method, "BroadcastAddress: ntpAddress=" + ntpAddress + ", subnetmask=" + subnetMask);
			throw MsgCode2Exception.toException(method, 
					MsgCode2Exception.MsgCode.CD_4136,
					new Object[] {"NTP Server", server, subnetMask.getHostAddress()});
		} else if (ipAddressUtil.isNetworkAddress(ntpAddress, subnetMask)) {
			logManager.severe(method, "NetworkAddress: ntpAddress=" + ntpAddress + ", subnetmask=" + subnetMask);
			throw MsgCode2Exception.toException(method, 
					MsgCode2Exception.MsgCode.CD_4136,
					new Object[] {"NTP Server", server, subnetMask.getHostAddress()});
		} else if (ipAddressUtil.isSameAddress(ntpAddress, ipAddress)) {
			logManager.severe(method, "SameAddress: ntpAddress=" + ntpAddress + ", IpAddress=" + ipAddress);
			throw MsgCode2Exception.toException(method, 
					MsgCode2Exception.MsgCode.CD_4136,
					new Object[] {"NTP Server", server, subnetMask.getHostAddress()});
		}
	}

}
