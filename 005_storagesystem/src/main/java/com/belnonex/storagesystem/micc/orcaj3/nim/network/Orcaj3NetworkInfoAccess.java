package com.belnonex.storagesystem.micc.orcaj3.nim.network;

import com.belnonex.storagesystem.micc.nim.network.BaseNetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.micc.orcaj3.nim.network.request.Orcaj3GetNetworkEnvironmentRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.network.request.Orcaj3GetSNMPEnvironmentRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.network.request.Orcaj3GetTodWithDstNtpRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.network.request.Orcaj3SetNetworkEnvironmentRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.network.request.Orcaj3SetSNMPEnvironmentRequest;
import com.belnonex.storagesystem.nim.NIMException;

public class Orcaj3NetworkInfoAccess extends BaseNetworkInfoAccess {

	/**
	 * Uses format 1, the same default as setNetworkEnvironment(info). The response reads format 1
	 * as port records that each start with a type byte.
	 */
	@Override
	public NetworkEnvironment getNetworkEnvironment() throws NIMException {
		Orcaj3GetNetworkEnvironmentRequest request = new Orcaj3GetNetworkEnvironmentRequest(moduleId(), 1);
		return getNIMAccess().send(request);
	}

	/**
	 * NSC－フォーマットを指定したネットワーク情報取得.
	 *<p>
	 * 機器の現在のネットワーク情報を取得します。
	 * @param format 取得データフォーマット
	 * @return NetworkEnvironment 機器ネットワーク情報
	 * @throws NIMException 通信例外
	 */
	@Override
	public NetworkEnvironment getNetworkEnvironment(int format) throws NIMException {

		// The format goes into both the request parameters and the response parser, so the reply
		// is decoded with the layout that was requested.
		Orcaj3GetNetworkEnvironmentRequest request = new Orcaj3GetNetworkEnvironmentRequest(moduleId(), format);
		return getNIMAccess().send(request);
	}

	/**
	 * NSC－ネットワーク情報設定.
	 *<p>
	 * 指定されたネットワーク情報設定します。
	 * @param info ネットワーク情報
	 * @return NetworkEnvironment 機器ネットワーク情報
	 * @throws NIMException 通信例外
	 */
	@Override
	public NetworkEnvironment setNetworkEnvironment(NetworkInfo info) throws NIMException {
		return setNetworkEnvironment(info, 1);
	}

	/**
	 * NSC－フォーマットを指定したネットワーク情報設定.
	 *<p>
	 * 機器のネットワーク情報を設定します。
	 * @param info ネットワーク情報
	 * @param format 取得データフォーマット
	 * @return NetworkEnvironment 機器ネットワーク情報
	 * @throws NIMException 通信例外
	 */
	@Override
	public NetworkEnvironment setNetworkEnvironment(NetworkInfo info, int format) throws NIMException {
		Orcaj3SetNetworkEnvironmentRequest request = new Orcaj3SetNetworkEnvironmentRequest(moduleId(),
				info, format);
		return getNIMAccess().send(request);
	}

	/**
	 * NSC－SNMP環境取得.
	 *<p>
	 * 機器のSNMP環境情報を取得します。
	 * @param environment SNMP環境(ID)
	 * @return SnmpEnvironment 機器SNMP環境(List)
	 * @throws NIMException 通信例外
	 */
	@Override
	public SNMPEnvironment getSNMPEnvironment(SNMPEnvironment environment) throws NIMException {
		// Only the mode of the given environment is used, and it serves as the format. None of its
		// other contents are sent.
		return getSNMPEnvironment(environment.getMode());
	}

	/**
	 * Defaults to format 0, unlike the network getters. With format 0 the response reads no
	 * trailing LAN port field.
	 */
	@Override
	public SNMPEnvironment getSNMPEnvironment() throws NIMException {
		return getSNMPEnvironment(0);
	}

	/**
	 * NSC－フォーマットを指定したSNMP環境取得.
	 *<p>
	 * 機器のSNMP環境情報を取得します。
	 * @param mode 取得データフォーマット
	 * @return SnmpEnvironment 機器SNMP環境(List)
	 * @throws NIMException 通信例外
	 */
	@Override
	public SNMPEnvironment getSNMPEnvironment(int mode) throws NIMException {
		Orcaj3GetSNMPEnvironmentRequest request = new Orcaj3GetSNMPEnvironmentRequest(moduleId(), mode);
		return getNIMAccess().send(request);
	}

	/**
	 * NSC－SNMP環境設定.
	 *<p>
	 * 機器のSNMP環境情報を設定します。
	 * @param environment SNMP環境(List)
	 * @throws NIMException 通信例外
	 */
	@Override
	public void setSNMPEnvironment(SNMPEnvironment environment) throws NIMException {
		// The returned data is not used here. Failure surfaces only through the declared
		// NIMException.
		Orcaj3SetSNMPEnvironmentRequest request = new Orcaj3SetSNMPEnvironmentRequest(
				moduleId(), environment);
		getNIMAccess().send(request);
	}

	/**
	 * NSC－TOD・DST・NTP設定取得.
	 *<p>
	 * 機器のTOD・DST・NTP時刻情報を取得します。
	 * @return TodDstNtp 機器TOD・DST・NTP情報
	 * @throws NIMException 通信例外
	 */
	@Override
	public TodDstNtp getTodWithDstNtp() throws NIMException {
		Orcaj3GetTodWithDstNtpRequest request = new Orcaj3GetTodWithDstNtpRequest(moduleId());
		return getNIMAccess().send(request);
	}
}
