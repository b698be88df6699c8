/*
 * Resets one network port of a device and marks it unused, leaving the port-specific parts to
 * subclasses. The constructor sets the port type to REMCS, and deleteREMCSPort simply calls
 * delete. delete clears the address, DNS and destination fields, calls the three abstract hooks
 * and sets usage to 1. Only then does it check and write the configuration.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.action.NetworkPortInfoFactory;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.net.InetAddress;

public abstract class NetworkPortDeleteAction extends BaseUpdateAction
		implements IREMCSPortDeleteAction {
 
	/**
	 * Read by delete and getPortTypeValue, and assigned only in the constructor.
	 */
	private PortType portType;

	public NetworkPortDeleteAction() {
		portType = PortType.REMCS;
	}


	/**
	 * REMCSの情報を初期化し、ポートを無効化する。(デフォルト)
	 * @throws ETLException
	 */
	@Override
	public void deleteREMCSPort() throws ETLException {
		delete();
	}

 
	/**
	 * 対象ポートの情報を初期化し、ポートを無効化する。(デフォルト)
	 * 
	 * @throws ETLException
	 * 
	 */
	public void delete() throws ETLException {
		NetworkPortInfo networkAll = NetworkPortInfoFactory.getInstance().createNetworkPortInfo(getDeviceInfo());
		UserPortInfo portInfo = networkAll.getPortInfo(getDeviceInfo(), portType.getPortType());
		
		initializeIPAddress(portInfo);
		initializeDnsAddress(portInfo);
		// Clears every destination slot from 0 to getDstAddressMaxCount minus 1, the same range
		// NetworkPortAddDstAction scans for free slots.
		initializeDstAddress(portInfo, networkAll.getDstAddressMaxCount());
		// The three hooks are package-private abstract methods, so concrete subclasses must be in
		// this package. Two of them receive the whole NetworkPortInfo rather than just this port's
		// settings.
		initializeNetworkService(networkAll);

		initializeSpeed(portInfo);
		
		initializeSlaveIPAddress(networkAll);

		// usageの設定（1: 未指定）
		portInfo.setUsage(1);

		// Usage 1 is the value NetworkPortAddDstAction.add refuses with CD_4137, so a port left in
		// this state refuses destination additions.
		checkConfigurationChange();

		networkAll.setPortInfo(getDeviceInfo(), portInfo);

		updateConfiguration();
	}

	/**
	 * 対象のポートIPアドレスを初期化します。
	 * 
	 * @param portInfo
	 * 
	 */
	private void initializeIPAddress(UserPortInfo portInfo) {
		InetAddress emptyIPAddress = IPAddressUtil.getInstance()
				.getEmptyAddress();
		portInfo.setIpAddress(emptyIPAddress);
		portInfo.setSubnetMask(emptyIPAddress);
		portInfo.setGatewayIpAddress(emptyIPAddress);
	}

	/**
	 * 対象のポートのDNSアドレスを初期化します。
	 * 
	 * @param portInfo
	 * 
	 */
	private void initializeDnsAddress(UserPortInfo portInfo) {
		InetAddress emptyIPAddress = IPAddressUtil.getInstance()
				.getEmptyAddress();
		portInfo.setPrimaryDnsIpAddress(emptyIPAddress);
		portInfo.setSecondaryDnsIpAddress(emptyIPAddress);
	}

	/**
	 * 対象ポートの接続先アドレスを初期化します。
	 * 
	 * @param portInfo
	 * @param dstAddressMaxCount
	 * 
	 */
	private void initializeDstAddress(UserPortInfo portInfo, int dstAddressMaxCount) {
		InetAddress emptyIPAddress = IPAddressUtil.getInstance().getEmptyAddress();
		for (int i = 0; i < dstAddressMaxCount; i++) {
			portInfo.setAcceptableIpAddress(i, emptyIPAddress);
			portInfo.setAcceptableSubnetMask(i, emptyIPAddress);
		}
	}

	/**
	 * ネットワークサービスの初期化
	 * 
	 * @param networkAll
	 * 
	 * @throws ETLException
	 */
	abstract void initializeNetworkService(NetworkPortInfo networkAll)
	throws ETLException;

	/**
	 * 通信速度の初期化
	 * 
	 * @param portInfo
	 *
	 */
	abstract void initializeSpeed(UserPortInfo portInfo);

	/**
	 * 管理サーバ以外のIPアドレスのクリーン
	 * 
	 * @param networkAll
	 *
	 * @throws ETLException
	 */
	abstract void initializeSlaveIPAddress(NetworkPortInfo networkAll)
	throws ETLException;

	/**
	 * Exposes the numeric port type to subclasses for use in their hooks.
	 */
	protected int getPortTypeValue() {
		return portType.getPortType();
	}
}
