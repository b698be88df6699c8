/*
 * Validates a requested change to one network port's settings and writes the merged result back to
 * the device configuration. set() records which port is being changed and loads the current
 * configuration into a NetworkPortInfo. It then merges and checks the IP address, netmask, gateway
 * and DNS fields, followed by subclass hooks for service, speed and slave-address settings. Each
 * accepted input calls setParam(); if none did, the request is rejected before the configuration
 * is written. The port-type field must be set before any of the check methods run, because they
 * all read it through getPortTypeValue() and getOtherPortTypeValue().
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.action.NetworkPortInfoFactory;
import com.belnonex.storagesystem.micc.data.DNS;
import com.belnonex.storagesystem.micc.data.IPAddress;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;

/**
 * Abstract class of NetworkPort Set
 */
public abstract class NetworkPortSetAction extends BaseUpdateAction implements IREMCSPortSetAction,IUSERPortSetAction
{
	/** SNDDNS パラメータ名 */
	private static final String PARM_SNDDNS  = "snddns";

	/** IPADDR パラメータ名 */
	private static final String PARM_IPADDR  = "ipaddr";

	/** NETMASK パラメータ名 */
	private static final String PARM_NETMASK = "netmask";

	/** DNS パラメータ名 */
	private static final String PARM_DNS     = "dns";

	/** GATEWAY パラメータ名 */
	private static final String PARM_GATEWAY = "gateway";

	/** 受信パラメータフラグ (true:入力あり/false:入力なし) */
	private boolean paramFlag = false;

	/** 同一サブネット受付IPアドレス許可フラグ (true:許可/false:不許可) */
	protected boolean samenetFlag = false;

	/**
	 * Port being changed, assigned at the start of set(). It stays null until then, so
	 * getPortTypeValue() and getOtherPortTypeValue() throw NullPointerException if called before
	 * set().
	 */
	private PortType _portType;

	///////////////////////////////////////////////////////////////////////////
	// IUSERPortSetAction impl.
	///////////////////////////////////////////////////////////////////////////
	/**
	 * {@inheritDoc}
	 */
	public void setUSERPort(NetworkPort port) throws ETLException
	{
		set(PortType.USER , port);
	}

	///////////////////////////////////////////////////////////////////////////
	// IREMCSPortSetAction impl.
	///////////////////////////////////////////////////////////////////////////
	/**
	 * {@inheritDoc}
	 */
	public void setREMCSPort(NetworkPort port) throws ETLException
	{
		set(PortType.REMCS , port);
	}

	/**
	 * 指定されたポート種別にネットワークポートの設定を行う．
	 * @param portType ポート種別
	 * @param port NetworkPortクラスのインスタンス
	 * @exception ETLException 処理に失敗した場合
	 */
	public void set(PortType portType, NetworkPort port) throws ETLException
	{
		// Assigned before anything else because every check below, including the subclass hooks,
		// reads the port type through getPortTypeValue().
		_portType = portType;

		// A null port is reported as a missing ipaddr parameter, the same error as a request that
		// changes nothing.
		if(port == null)
			throw ParameterExceptionCreator.requiredParameterOmitted(PARM_IPADDR);

		// Subclass hook that rejects parameters the port type cannot accept, before any
		// configuration is read.
		checkParam(port);

		///////////////////////////////////
		// IN CONF.
		///////////////////////////////////
		NetworkPortInfoFactory factory = NetworkPortInfoFactory.getInstance();
		// Every check below and the write-back at the end read and modify port settings through
		// this one info object.
		NetworkPortInfo info = factory.createNetworkPortInfo(getDeviceInfo());

		///////////////////////////////////
		// 個別チェック
		///////////////////////////////////
		samenetFlag = isSameSubnetValid(info);

		// The IP address, netmask and gateway are merged first because checkDnsAddress and
		// checkNetworkService read them back from the port info.
		checkIPAddress(info , port);
		// DNS checks run after the address merge because they compare DNS servers against the
		// stored mask, gateway and IP address.
		checkDnsAddress(info , port);

		// The subclass hooks run after the address and DNS checks, so they see the merged IP
		// address and mask.
		checkNetworkService(info , port);
		checkNetworkSpeed(info , port);
		checkSlaveIPAddress(info , port);

		///////////////////////////////////
		// 変更がない場合 : 引数エラー
		///////////////////////////////////
		if(!paramFlag)
			throw ParameterExceptionCreator.requiredParameterOmitted(PARM_IPADDR);

		///////////////////////////////////
		// OUT CONF.
		///////////////////////////////////
		checkConfigurationChange();
		// Reads the modified port settings back from info so they can be stored with the device
		// configuration.
		UserPortInfo portInfo = info.getPortInfo(getDeviceInfo() , portType.getPortType());
		info.setPortInfo(getDeviceInfo() , portInfo);

		// Called only after all checks have passed and the settings have been written back into
		// info.
		updateConfiguration();
	}

	/**
	 * IPアドレスを設定する．
	 * @param info NetworkPortInfoオブジェクト
	 * @param port NetworkPortクラスのインスタンス
	 * @exception ETLException 処理に失敗した場合
	 */
	private void checkIPAddress(NetworkPortInfo info , NetworkPort port ) throws ETLException
	{
		// Identifies this method in log entries and error messages.
		MethodName methodName = new MethodName(getClass(),"checkIPAddress");

		// Holds the port's current settings; given values overwrite them, and the later checks
		// validate the merged result.
		UserPortInfo portInfo = info.getPortInfo(getDeviceInfo() , getPortTypeValue());

		// When address is null, only the existing settings are validated.
		IPAddress address = port.getIpAddress();

		// Set only by a new IP address or netmask, not by a gateway alone; it decides whether the
		// destination-address conflict checks run.
		boolean flag = false;
		IPAddressUtil ipUtil = IPAddressUtil.getInstance();
		if(address != null){
			// IP Address
			InetAddress inetAddr = address.getIpAddress();
			if(inetAddr != null){
				// Only class A, B or C addresses are accepted as the port address.
				if(!ipUtil.isClassABC(inetAddr))
					throw ParameterExceptionCreator.invalidParameterValue(PARM_IPADDR ,inetAddr.getHostAddress());

				portInfo.setIpAddress(inetAddr);
				// Usage is set to 0, the value that the other-port check further down tests for.
				portInfo.setUsage(0);
				flag = true;
				setParam();
			}
			// Subnet Mask
			InetAddress inetMask = address.getSubnetMask();
			if(inetMask != null){
				if(!ipUtil.isSubnetMask(inetMask))
					throw ParameterExceptionCreator.invalidParameterValue(PARM_NETMASK,inetMask.getHostAddress());

				portInfo.setSubnetMask(inetMask);
				flag = true;
				setParam();
			}
			// Gateway
			InternetAddress gateway = address.getGateway();
			if(gateway != null){
				InetAddress value;
				// A gateway object that is present but not valid clears the gateway by storing the
				// empty address.
				if(gateway.isValid()){
					value = gateway.getAddress();
					if(!ipUtil.isClassABC(value))
						throw ParameterExceptionCreator.invalidParameterValue(PARM_GATEWAY ,value.getHostAddress());
				}
                else
					value = ipUtil.getEmptyAddress();
				portInfo.setGatewayIpAddress(value);
				setParam();
			}
		}


		/////////////////////////////////////////////
		// Check User Port IP Address
		/////////////////////////////////////////////
		InetAddress inetAddr = portInfo.getIpAddress();
		// After merging, the port must have an address and a mask, whether new or already
		// configured; otherwise the request fails as a missing parameter.
		if(ipUtil.isEmpty(inetAddr))
			throw ParameterExceptionCreator.requiredParameterOmitted(PARM_IPADDR);

		InetAddress inetMask = portInfo.getSubnetMask();
		if(ipUtil.isEmpty(inetMask))
			throw ParameterExceptionCreator.requiredParameterOmitted(PARM_NETMASK);

		if(ipUtil.isNetworkAddress(inetAddr,inetMask) || ipUtil.isBroadcastAddress(inetAddr,inetMask)){
			StxsLogManager logManager = StxsLogManager.getInstance();

			// Each condition is tested again on its own, so the log shows which one failed.
			boolean bnet = ipUtil.isNetworkAddress(inetAddr,inetMask);
			if(bnet)
				logManager.severe(methodName,"isNetworkAddress=" + bnet);

			bnet  = ipUtil.isBroadcastAddress(inetAddr,inetMask);
			if(bnet)
				logManager.severe(methodName,"isBroadcastAddress=" + bnet);

			logManager.severe(methodName,"inetAddr=" + inetAddr + ", inetMask=" + inetMask);

			throw MsgCode2Exception.toException(methodName
							,MsgCode2Exception.MsgCode.CD_4136
							,new Object[]{"Port IP Address"
									, inetAddr.getHostAddress()
									, inetMask.getHostAddress()});
		}

		// Destination Address

		if(flag)
			checkDstAddress(inetAddr,inetMask,portInfo,info.getDstAddressMaxCount());

		// check other portType
		UserPortInfo otherPortInfo = info.getPortInfo(getDeviceInfo() , getOtherPortTypeValue());
		// Checked only when the other port's usage is 0. The new address must not equal the other
		// port's address or fall in the same subnet.
		if(otherPortInfo.getUsage() == 0){
			InetAddress otherInetAddr = otherPortInfo.getIpAddress();
			InetAddress otherInetMask = otherPortInfo.getSubnetMask();
			if(ipUtil.isSameAddress(inetAddr , otherInetAddr) || ipUtil.isSameAddress(inetAddr , inetMask , otherInetAddr , otherInetMask))
				throw MsgCode2Exception.toException(methodName
						,MsgCode2Exception.MsgCode.CD_4136
						,new Object[]{"Port IP Address"
								, inetAddr.getHostAddress()
								, inetMask.getHostAddress()});

			// The other port's acceptable addresses must not collide with this port's new address
			// either.
			if(flag)
				checkDstAddress(inetAddr,inetMask,otherPortInfo,info.getDstAddressMaxCount());

		}

		/////////////////////////////////////////////
		// Check Gateway IP Address
		/////////////////////////////////////////////
		InetAddress inetGw = portInfo.getGatewayIpAddress();
		if(!ipUtil.isEmpty(inetGw)){
			if(ipUtil.isNetworkAddress(inetGw,inetMask) || ipUtil.isBroadcastAddress(inetGw,inetMask)
					|| ipUtil.isSameAddress(inetGw , inetAddr)
					|| !ipUtil.isSameAddress(inetGw , inetMask , inetAddr , inetMask)){
				throw MsgCode2Exception.toException(methodName
						,MsgCode2Exception.MsgCode.CD_4136
						,new Object[]{"Gateway IP Address"
								, inetGw.getHostAddress()
								, inetMask.getHostAddress()});
			}
		}
		else if(info.isEnableDstAddress(getDeviceInfo() , getPortTypeValue())){
			// With no gateway, enabled destination addresses are an error, because CD_4137 reports
			// the gateway as required.
			throw MsgCode2Exception.toException(methodName
					,MsgCode2Exception.MsgCode.CD_4137
					,new Object[]{"Gateway"});
		}
	}

	/**
	 * DNSアドレスを設定する．
	 * @param info NetworkPortInfoオブジェクト
	 * @param port NetworkPortクラスのインスタンス
	 * @exception ETLException 処理に失敗した場合
	 */
	private void checkDnsAddress(NetworkPortInfo info , NetworkPort port) throws ETLException
	{
		// Identifies this method in log entries and error messages.
		MethodName methodName = new MethodName(getClass(),"checkDnsAddress");
		UserPortInfo portInfo = info.getPortInfo(getDeviceInfo() , getPortTypeValue());

		DNS dnsAddress = port.getDns();
		IPAddressUtil ipUtil = IPAddressUtil.getInstance();

		// DNS input is optional; without it, the stored DNS servers are still validated against
		// the merged address.
		if(dnsAddress != null){
			InternetAddress inetAddr;
			//
			// PRIMARY
			//
			inetAddr = dnsAddress.getPrimary();
			if(inetAddr != null){
				InetAddress iPriInetAddr;
				// A DNS entry that is present but not valid clears the primary server to the empty
				// address.
				if(inetAddr.isValid()){
					iPriInetAddr = inetAddr.getAddress();
					if(!ipUtil.isClassABC(iPriInetAddr))
						throw ParameterExceptionCreator.invalidParameterValue(PARM_DNS,iPriInetAddr.getHostAddress());
				}
				else
					iPriInetAddr = ipUtil.getEmptyAddress();
				portInfo.setPrimaryDnsIpAddress(iPriInetAddr);
				setParam();
			}

			//
			// SECONDARY
			//
			inetAddr = dnsAddress.getSecondary();
			if(inetAddr != null){
				InetAddress iSndInetAddr;
				// Same rule as for the primary server: an invalid entry clears the secondary
				// server.
				if(inetAddr.isValid()){
					iSndInetAddr = inetAddr.getAddress();
					if(!ipUtil.isClassABC(iSndInetAddr))
						throw ParameterExceptionCreator.invalidParameterValue(PARM_SNDDNS,iSndInetAddr.getHostAddress());
				}
				else
					iSndInetAddr = ipUtil.getEmptyAddress();
				portInfo.setSecondaryDnsIpAddress(iSndInetAddr);
				setParam();
			}
		}


		////////////////////////////////////////////////
		// Actual Primary DNS
		////////////////////////////////////////////////
		InetAddress iPriInetAddr = portInfo.getPrimaryDnsIpAddress();
		// The primary DNS is checked against the port's subnet mask using the same network and
		// broadcast address rule as the port address.
		if(!ipUtil.isEmpty(iPriInetAddr)){
			InetAddress inetMask = portInfo.getSubnetMask();
			if(ipUtil.isNetworkAddress(iPriInetAddr,inetMask) || ipUtil.isBroadcastAddress(iPriInetAddr,inetMask)){
				StxsLogManager logManager = StxsLogManager.getInstance();

				boolean bnet = ipUtil.isNetworkAddress(iPriInetAddr,inetMask);
				if(bnet)
					logManager.severe(methodName,"isNetworkAddress=" + bnet);

				bnet  = ipUtil.isBroadcastAddress(iPriInetAddr,inetMask);
				if(bnet)
					logManager.severe(methodName,"isBroadcastAddress=" + bnet);

				logManager.severe(methodName,"dns=" + iPriInetAddr + ", mask=" + inetMask);

				throw MsgCode2Exception.toException(methodName
								,MsgCode2Exception.MsgCode.CD_4136
								,new Object[]{"Primary DNS IP Address"
										, iPriInetAddr.getHostAddress()
										, inetMask.getHostAddress()});
			}

			InetAddress inetGw = portInfo.getGatewayIpAddress();
			InetAddress inetAddr = portInfo.getIpAddress();

			// Without a gateway, the DNS server is reachable only in the port's own subnet, so any
			// other subnet is rejected as needing a gateway.
			if(ipUtil.isEmpty(inetGw)){
				if(!ipUtil.isSameAddress(inetAddr , inetMask , iPriInetAddr , inetMask)){
					throw MsgCode2Exception.toException(methodName
							,MsgCode2Exception.MsgCode.CD_4137
							,new Object[]{"Gateway"});
				}
			}
		}

		////////////////////////////////////////////////
		// Actual Secondary DNS
		////////////////////////////////////////////////
		InetAddress iSndInetAddr = portInfo.getSecondaryDnsIpAddress();
		if(!ipUtil.isEmpty(iSndInetAddr)){
			// A secondary DNS server without a primary one is rejected.
			if(ipUtil.isEmpty(iPriInetAddr))
				throw MsgCode2Exception.toException(methodName
						,MsgCode2Exception.MsgCode.CD_4137
						,new Object[]{"Primary DNS"});

			InetAddress inetMask = portInfo.getSubnetMask();
			// The secondary server follows the same subnet and gateway rules as the primary
			// server.
			if(ipUtil.isNetworkAddress(iSndInetAddr,inetMask) || ipUtil.isBroadcastAddress(iSndInetAddr,inetMask)){
				throw MsgCode2Exception.toException(methodName
						,MsgCode2Exception.MsgCode.CD_4136
						,new Object[]{"Secondary DNS IP Address"
								, iSndInetAddr.getHostAddress()
								, inetMask.getHostAddress()});
			}

			InetAddress inetGw = portInfo.getGatewayIpAddress();
			InetAddress inetAddr = portInfo.getIpAddress();

			if(ipUtil.isEmpty(inetGw)){
				if(!ipUtil.isSameAddress(inetAddr , inetMask , iSndInetAddr , inetMask)){
					throw MsgCode2Exception.toException(methodName
							,MsgCode2Exception.MsgCode.CD_4137
							,new Object[]{"Gateway"});
				}
			}
		}
	}

	/**
	 * 指定されたIPアドレス／サブネットマスクが宛先IPアドレスとして使用できるかチェック
	 * @param address IPアドレス
	 * @param mask サブネットマスク
	 * @param portInfo UserPortInfoオブジェクト
	 * @param maxCount 最大数
	 * @exception ETLException 設定値が不正の場合
	 */
	private void checkDstAddress(InetAddress address , InetAddress mask , UserPortInfo portInfo , int maxCount)
	throws ETLException
	{
		// Identifies this method in log entries and error messages.
		MethodName methodName = new MethodName(getClass(),"checkDstAddress");

		IPAddressUtil ipUtil = IPAddressUtil.getInstance();
		// Scans indices 0 to maxCount-1 only. Index maxCount holds the same-subnet entry that the
		// service subclass writes, so it is never compared here.
		for(int i = 0;i < maxCount;i++){
			InetAddress iDstInetAddr = portInfo.getAcceptableIpAddress(i);
			InetAddress dstInetMask  = portInfo.getAcceptableSubnetMask(i);
			// Empty slots are unused and are skipped.
			if(ipUtil.isEmpty(iDstInetAddr))
				continue;
			// The address conflicts with an entry if it equals that address or if the two share a
			// subnet under their own masks. The first conflict throws CD_4136.
			if(ipUtil.isSameAddress(address, iDstInetAddr) || ipUtil.isSameAddress(address ,mask ,iDstInetAddr, dstInetMask)){
				StxsLogManager logManager = StxsLogManager.getInstance();
				boolean bsame = ipUtil.isSameAddress(address,iDstInetAddr);
				if(bsame){
					logManager.severe(methodName,"isSameAddress=" + bsame);
					logManager.severe(methodName,"address=" + address + ", dstAddress=" + iDstInetAddr);
				}
				bsame = ipUtil.isSameAddress(address ,mask ,iDstInetAddr, dstInetMask);
				if(bsame){
					logManager.severe(methodName,"isSameAddress(subnet)=" + bsame);
					logManager.severe(methodName,"address=" + address + ", mask=" + mask
							+ ", dstAddress=" + iDstInetAddr + ", dstMask=" + dstInetMask);
				}
				throw MsgCode2Exception.toException(methodName
						,MsgCode2Exception.MsgCode.CD_4136
						,new Object[]{"Port IP Address"
								, address.getHostAddress()
								, mask.getHostAddress()});
			}
		}
	}

	/**
	 * 受信パラメータフラグをセットする．
	 */
	void setParam()
	{
		// Marks that at least one setting was supplied. set() refuses to write the configuration
		// unless this flag was set.
		paramFlag = true;
	}

	/**
	 * Rejects parameters that this port type cannot accept; it is called before the configuration
	 * is loaded.
	 */
	abstract void checkParam(NetworkPort port) throws ETLException;

	/**
	 * Result initialises samenetFlag before the address checks and the service hook run.
	 */
	abstract boolean isSameSubnetValid(NetworkPortInfo info)
		throws ETLException;

	abstract void checkNetworkService(NetworkPortInfo info , NetworkPort port ) throws ETLException;

	abstract void checkNetworkSpeed(NetworkPortInfo info , NetworkPort port ) throws ETLException;

	abstract void checkSlaveIPAddress(NetworkPortInfo info , NetworkPort port ) throws ETLException;

	/**
	 * 設定対象のポート種別の値を返す．
	 */
	protected int getPortTypeValue() {
		// Numeric value passed to NetworkPortInfo to select this port's settings.
		return _portType.getPortType();
	}

	/**
	 * 設定対象でない側のポート種別の値を返す．
	 */
	protected int getOtherPortTypeValue() {
		// Selects the port that is not being changed; checkIPAddress uses it to avoid address and
		// subnet clashes between the two ports.
		return _portType.getOtherPortType();
	}
}
