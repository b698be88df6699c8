/*
 * Adds destination IP address and subnet mask pairs to the USER or REMCS port of a device. Both
 * interface methods lead into add, which validates each entry, rejects pairs repeated within the
 * request and reads the port settings through NetworkPortInfo. It refuses the request when the
 * port is unassigned, has no gateway, or a destination matches this port's or the other port's own
 * address settings. setDstAddress then fills free slots. checkConfigurationChange, setPortInfo and
 * updateConfiguration run only after that, so every rejection happens before the configuration is
 * written.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.action.NetworkPortInfoFactory;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NetworkPortAddDstAction extends BaseUpdateAction
	implements IREMCSPortAddDstAction, IUSERPortAddDstAction {

	/** IPアドレスパラメータ */
	private final static String PARM_IPADDR = "ipaddr";

	/** ネットマスクパラメータ */
	private final static String PARM_NETMASK = "netmask";
		
	/**
	 * Set by add and read by setDstAddress, so setDstAddress must run only after add has stored
	 * the port type of the current request.
	 */
	private PortType _portType;
	/**
	 * USERポートに接続先IPアドレスリストを登録します。
	 * @param dstList 登録するIPアドレスリスト
	 * @throws ETLException 何らかの障害が発生しました
	 */
	@Override
	public void addUSERDstList(List<DestinationIPAddress> dstList)
			throws ETLException {
		add(PortType.USER, dstList);
	}
	
	/**
	 * REMCSポートに接続先IPアドレスリストを登録します。
	 * @param dstList 接続先IPアドレスリスト
	 * @throws ETLException 何らかの障害が発生しました
	 */
	@Override
	public void addREMCSDstList(List<DestinationIPAddress> dstList)
			throws ETLException {
		add(PortType.REMCS, dstList);
	}

	public void add(PortType portType, List<DestinationIPAddress> dstList) throws ETLException{
		MethodName methodName = new MethodName(getClass(), "add");
		_portType = portType;		
		// A null or empty list is reported as a missing ipaddr parameter before any device access.
		if (dstList == null || dstList.isEmpty()) {
			throw ParameterExceptionCreator
					.requiredParameterOmitted(PARM_IPADDR);
		}

		Set<String> dstSet = new HashSet<String>();
		for (DestinationIPAddress dstAddress : dstList) {
			checkDstAddress(dstAddress);

			/* 指定のIPアドレスとネットマスクの組み合わせが等しいものはないか？ */
			InetAddress ipAddress = dstAddress.getIpAddress();
			InetAddress netmask = dstAddress.getSubnetMask();
			if (!dstSet.add(ipAddress.getHostAddress()
					+ netmask.getHostAddress())) {
				throw ParameterExceptionCreator.duplicatedParameterValuePair(
						PARM_IPADDR, ipAddress.getHostAddress(),
						PARM_NETMASK, netmask.getHostAddress());
			}
		}

		// Port settings are read only after all entries pass the local checks, so malformed input
		// never leads to a device read.
		NetworkPortInfo portInfo = NetworkPortInfoFactory.getInstance()
				.createNetworkPortInfo(getDeviceInfo());

		UserPortInfo userPortInfo = portInfo.getPortInfo(getDeviceInfo(), portType.getPortType());

		/*
		 * すでにネットワーク未指定状態になっている場合（IPアドレスが指定されていない場合）
		 */
		if (userPortInfo.getUsage() == 1) {
			throw MsgCode2Exception
					.toException(methodName, MsgCode2Exception.MsgCode.CD_4137,
							new Object[] { portType.getTypeString() });
		}

		// A port without a gateway address also gets CD_4137, with Gateway as the argument instead
		// of the port type string.
		if (IPAddressUtil.getInstance().isEmpty(userPortInfo.getGatewayIpAddress())) {
			throw MsgCode2Exception
					.toException(methodName, MsgCode2Exception.MsgCode.CD_4137,
							new Object[] { "Gateway" });
		}
		
		/* 登録しようとするネットワークアドレスが自ネットワークアドレスに等しい場合 */ 
		UserPortInfo otherUserPortInfo = portInfo.getPortInfo(getDeviceInfo(), portType.getOtherPortType());
		// Each destination is tested with isSameAddress four ways. It is compared with this port's
		// IP alone, and with this port's IP and mask paired with the entry's IP and mask. The same
		// two tests are then repeated against the other port type's settings.
		IPAddressUtil ipAddressUtil = IPAddressUtil.getInstance();
		for (DestinationIPAddress dstAddress : dstList) {
			if (ipAddressUtil.isSameAddress(userPortInfo.getIpAddress(), dstAddress.getIpAddress())
					|| ipAddressUtil.isSameAddress(userPortInfo.getIpAddress(), userPortInfo.getSubnetMask(),
							dstAddress.getIpAddress(), dstAddress.getSubnetMask())
					|| ipAddressUtil.isSameAddress(otherUserPortInfo.getIpAddress(), dstAddress.getIpAddress())
					|| ipAddressUtil.isSameAddress(otherUserPortInfo.getIpAddress(), otherUserPortInfo.getSubnetMask(),
							dstAddress.getIpAddress(), dstAddress.getSubnetMask())) {
				
				// The four comparisons are evaluated again only to log, at severe level, each one
				// that matched. The first offending entry then throws CD_4136 with its address and
				// mask.
				StxsLogManager logManager = StxsLogManager.getInstance();
				boolean isSameAddress = ipAddressUtil.isSameAddress(userPortInfo.getIpAddress(), dstAddress.getIpAddress());
				if (isSameAddress == true) {
					logManager.severe(methodName, "isSameAddress=" + isSameAddress);
					logManager.severe(methodName, "portInfo=" + userPortInfo + ", dstAddress=" +  dstAddress);
				}
				isSameAddress = ipAddressUtil.isSameAddress(userPortInfo.getIpAddress(), userPortInfo.getSubnetMask(),
						dstAddress.getIpAddress(), dstAddress.getSubnetMask());
				if (isSameAddress == true) {
					logManager.severe(methodName, "isSameAddress(subnet)=" + isSameAddress);
					logManager.severe(methodName, "portInfo=" + userPortInfo + ", dstAddress=" +  dstAddress);
				}
				isSameAddress = ipAddressUtil.isSameAddress(otherUserPortInfo.getIpAddress(), dstAddress.getIpAddress());
				if (isSameAddress == true) {
					logManager.severe(methodName, "isSameAddress=" + isSameAddress);
					logManager.severe(methodName, "otherPortInfo=" + otherUserPortInfo + ", dstAddress=" +  dstAddress);
				}
				isSameAddress = ipAddressUtil.isSameAddress(otherUserPortInfo.getIpAddress(), otherUserPortInfo.getSubnetMask(),
						dstAddress.getIpAddress(), dstAddress.getSubnetMask());
				if (isSameAddress == true) {
					logManager.severe(methodName, "isSameAddress(subnet)=" + isSameAddress);
					logManager.severe(methodName, "otherPortInfo=" + otherUserPortInfo + ", dstAddress=" +  dstAddress);
				}
				
				throw MsgCode2Exception
						.toException(
								methodName,
								MsgCode2Exception.MsgCode.CD_4136,
								new Object[] {
								"Network Address",
								dstAddress.getIpAddress().getHostAddress(),
								dstAddress.getSubnetMask().getHostAddress() });
			}
		}
		
		// Slot allocation can still fail on capacity or on a clash with registered entries, so it
		// runs before checkConfigurationChange and the write.
		setDstAddress(portInfo, dstList);
				
		checkConfigurationChange();

		portInfo.setPortInfo(getDeviceInfo(), userPortInfo);
		
		updateConfiguration();
	}
	
	/**
	 * 登録する接続先IPアドレスの入力値を検査します。
	 * @param dstAddress 検査する接続先IPアドレス
	 * @throws ETLException IPアドレスが指定されていません
	 * @throws ETLException ネットマスクが指定されていません
	 * @throws ETLException 不正なIPアドレスが指定されました
	 * @throws ETLException 不正なネットマスクが指定されました
	 * @throws ETLException ブロードキャストアドレスは指定できません
	 */
	private void checkDstAddress(DestinationIPAddress dstAddress)
			throws ETLException {
		// Checks run in the order IP null, mask null, class A/B/C, mask bit pattern and broadcast,
		// so the first failing rule decides which error the caller sees.
		MethodName methodName = new MethodName(getClass(), "checkDstAddress");
		/* IP address 入力値検査 */
		if (dstAddress.getIpAddress() == null) {
			throw ParameterExceptionCreator
					.requiredParameterOmitted(PARM_IPADDR);
		}

		/* Netmask 入力値検査 */
		InetAddress netmask = dstAddress.getSubnetMask();
		if (netmask == null) {
			throw ParameterExceptionCreator
					.requiredParameterOmitted(PARM_NETMASK);
		}

		/* 指定されたIPアドレスがクラスA/B/C でない場合 */
		InetAddress ipAddress = dstAddress.getIpAddress();
		IPAddressUtil ipAddressUtil = IPAddressUtil.getInstance();
		if (!ipAddressUtil.isClassABC(ipAddress)) {
			throw ParameterExceptionCreator
					.invalidParameterValue(PARM_IPADDR, ipAddress
							.getHostAddress());
		}

		/* 指定されたネットマスクの値が不正な場合 */
		// ネットマスクのビットパターンの検査
		if (!ipAddressUtil.isSubnetMask(netmask)) {
			throw ParameterExceptionCreator.invalidParameterValue(
					PARM_NETMASK, netmask.getHostAddress());
		}

		/* 指定されたIPアドレスがブロードキャストアドレスの場合 */
		InetAddress broadcastAddress = dstAddress.getSubnetMask();

		// isBroadcastAddress receives the entry's IP and its subnet mask, and a match throws
		// CD_4136 rather than a parameter error.
		if (ipAddressUtil.isBroadcastAddress(ipAddress, broadcastAddress)) {
			throw MsgCode2Exception
					.toException(
							methodName,
							MsgCode2Exception.MsgCode.CD_4136,
							new Object[] {
							"Network Address",
							ipAddress.getHostAddress(),
							broadcastAddress.getHostAddress() });
		}
	}

	/**
	 *
	 * USERポートに対象の接続先IPアドレスを設定します。
	 * 
	 * @param portInfo
	 * @param dstList
	 * @throws ETLException
	 * 
	 */
	private void setDstAddress(NetworkPortInfo portInfo, List<DestinationIPAddress> dstList)
			throws ETLException {
		MethodName methodName = new MethodName(getClass(), "setDstAddress");
		UserPortInfo userPortInfo = portInfo.getPortInfo(getDeviceInfo(), _portType.getPortType());
		
		// 新規追加分以外で登録済みのIPアドレスが重複していないか
		Set<String> registeredAddresses = new HashSet<String>();
		List<Integer> registerIndexList = new ArrayList<Integer>();
		IPAddressUtil ipAddressUtil = IPAddressUtil.getInstance();

		// Scans every slot up to getDstAddressMaxCount. Empty slots are collected as free slots in
		// ascending index order, and occupied ones add their IP-plus-mask key to
		// registeredAddresses.
		for (int i = 0; i < portInfo.getDstAddressMaxCount(); i++) {
			InetAddress iIpAddress = userPortInfo.getAcceptableIpAddress(i);
			if (ipAddressUtil.isEmpty(iIpAddress)) {
				registerIndexList.add(i);
				continue;
			}
			InetAddress iNetmask = userPortInfo.getAcceptableSubnetMask(i);
			registeredAddresses.add(iIpAddress.getHostAddress()
					+ iNetmask.getHostAddress());
		}

		// 接続先IPアドレスは最大インデックス数までしか登録できないためエラーとする
		if (registerIndexList.size() < dstList.size()) {
			throw MsgCode2Exception
					.toException(
							methodName,
							MsgCode2Exception.MsgCode.CD_4105,
							new Object[0]);
		}
		
		// Entry i goes to the i-th free slot, so in the example above the first entry lands in
		// slot 1 and the second in slot 3.
		for (int i = 0; i < dstList.size(); i++) {
			InetAddress ipAddress = dstList.get(i).getIpAddress();
			InetAddress netmask = dstList.get(i).getSubnetMask();

			// 登録済み分、新規追加分それぞれのIPアドレスとネットマスクの組み合わせが同じものはないか
			if (!registeredAddresses.add(ipAddress.getHostAddress() + netmask.getHostAddress())) {
				throw MsgCode2Exception
							.toException(
									methodName,
									MsgCode2Exception.MsgCode.CD_4135,
									new Object[] {
									"Network Address",
									ipAddress.getHostAddress(), "Subnet Mask",
									netmask.getHostAddress() });
			}
			int index = registerIndexList.get(i);
			userPortInfo.setAcceptableIpAddress(index, ipAddress);
			userPortInfo.setAcceptableSubnetMask(index, netmask);
		}
	}

}
