/*
 * Service-port variant of the network port update. It rejects slave-address and speed parameters,
 * and it takes HTTP port, HTTP and ping on/off, and same-subnet settings. The extra
 * acceptable-address slot at index maxCount is used as the same-subnet entry. isSameSubnetValid
 * reads that slot to derive the initial flag, and checkNetworkService rewrites it on every call,
 * either with the port's network or with empty addresses. The speed and slave-address hooks do
 * nothing.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.data.NetworkService;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.net.InetAddress;

/**
 * Network Port Set(Service)
 */
public class NetworkPortSetActionForService extends NetworkPortSetAction
{
	/** SPEED パラメータ名 */
	private static final String PARM_SPEED = "speed";

	/** SLAVEADDR パラメータ名 */
	private static final String PARM_SLAVEADDR = "slaveaddr";

	/** SAMENET パラメータ名 */
	private static final String PARM_SAMENET = "samenet";

	/** PING パラメータ名 */
	private static final String  PARM_PING = "ping";

	/** HTTPPORT パラメータ名 */
	private static final String PARM_HTTPPORT = "httpport";

	/** HTTP パラメータ名 */
	private static final String PARM_HTTP = "http";

	/** HTTPPORT と指定可能な最小値 */
	private static final int HTTPPORT_MIN = 1;

	/** HTTPPORT と指定可能な最大値 */
	private static final int HTTPPORT_MAX = 65535;

	/** HTTPPORT と指定不可能な値(TELNET) */
	private static final int HTTPPORT_TELNET = 23;

	/** HTTPPORT と指定不可能な値(NIM) */
	private static final int HTTPPORT_NIM = 1999;

	/** HTTPPORT と指定不可能な値(NIM SSL) */
	private static final int HTTPPORT_SSL_NIM = 1372;



	/**
	 * {@inheritDoc}
	 */
	void checkParam(NetworkPort port) throws ETLException
	{
		///////////////////////////////////////////////////////////
		// USER PORTにはSlaveIPの設定は無いため、指定された場合はエラー
		///////////////////////////////////////////////////////////
		if(port.getSlaveAddress() != null)
			throw MsgCode2Exception.unusableParameterForThisDevice(PARM_SLAVEADDR);
		///////////////////////////////////////////////////////////
		// USER PORTにはSpeedの設定は無いため、指定された場合はエラー
		///////////////////////////////////////////////////////////
		NetworkService service = port.getService();
		// Speed belongs to NetworkService, so it is checked only when a service block was
		// supplied.
		if(service != null){
			if(service.getSpeed() != null)
				throw MsgCode2Exception.unusableParameterForThisDevice(PARM_SPEED);
		}

	}


	/**
	 * {@inheritDoc}
	 */
	boolean isSameSubnetValid(NetworkPortInfo info) throws ETLException
	{
		///////////////////////////////////
		// USER Port
		///////////////////////////////////
		UserPortInfo userPort = info.getPortInfo(getDeviceInfo() , getPortTypeValue());
		// Defaults to false when the same-subnet slot is empty.
		boolean bacceptsame = false;
		int maxCount = info.getDstAddressMaxCount();
		// Index maxCount is the slot just beyond those checked by checkDstAddress, and it is
		// reserved for the same-subnet entry.
		InetAddress iAddr = userPort.getAcceptableIpAddress(maxCount);
		IPAddressUtil ipUtil = IPAddressUtil.getInstance();
		if(!ipUtil.isEmpty(iAddr)){
			// Reports true only when the stored entry matches the port's current address and mask
			// subnet.
			if(ipUtil.isSameAddress(iAddr , userPort.getAcceptableSubnetMask(maxCount)
					,userPort.getIpAddress() , userPort.getSubnetMask()))
				bacceptsame = true;
		}
		// Becomes samenetFlag's starting value, so same-subnet access already configured on the
		// device stays enabled unless samenet is supplied.
		return bacceptsame;
	}

	/**
	 * ネットワークサービスの設定を行う．
	 * @param info NetworkPortInfoオブジェクト
	 * @param port NetworkPortクラスのインスタンス
	 */
	void checkNetworkService(NetworkPortInfo info, NetworkPort port ) throws ETLException
	{

		NetworkService service = port.getService();
		UserPortInfo portInfo = info.getPortInfo(getDeviceInfo() , getPortTypeValue());
		if(service != null){

			///////////////////////////////////
			// HTTPPORT
			///////////////////////////////////
			int iPortNo = service.getHTTPPort();
			// -1 means no HTTP port was given.
			if(iPortNo != -1){
				///////////////////////////////////
				// 使用可否チェック
				///////////////////////////////////
				if((iPortNo < HTTPPORT_MIN)
						|| (iPortNo > HTTPPORT_MAX)
						|| (iPortNo == HTTPPORT_TELNET)
						|| (iPortNo == HTTPPORT_NIM)
						|| (iPortNo == HTTPPORT_SSL_NIM) // HTTP SSL FOR NIM(HTTPPORT=1372)はNG
						){

					// Valid ports are 1 to 65535, excluding 23, 1999 and 1372. For example, 8080
					// passes and 1999 fails.
					throw ParameterExceptionCreator.invalidParameterValue(PARM_HTTPPORT ,iPortNo);
				}
				portInfo.setHttpPortNo(iPortNo);
				setParam();
			}
			///////////////////////////////////
			// HTTP
			///////////////////////////////////
			OnOff http = service.getHTTP();
			if(http != null){
				// Only the HTTP bit changes: on ORs it in and off masks it out. If the bit were
				// 0x2, flags 0x5 would become 0x7 for on and stay 0x5 for off.
				int iService = portInfo.getServiceFlag();
				if(OnOff.isOn(http))
					iService |= info.getServiceHttpEnable();
				else if(OnOff.isOff(http))
					iService &= ~info.getServiceHttpEnable();
				else
					throw ParameterExceptionCreator.invalidParameterValue(PARM_HTTP,http.value());

				portInfo.setServiceFlag(iService);

				setParam();
			}

			///////////////////////////////////
			// PING
			///////////////////////////////////
			OnOff ping = service.getPing();
			if(ping != null){
				// Reads the flags again after the HTTP update, so both changes are kept.
				int iService = portInfo.getServiceFlag();
				if(OnOff.isOn(ping))
					iService |= info.getServicePingEnable();
				else if(OnOff.isOff(ping))
					iService &= ~info.getServicePingEnable();
				else
					throw ParameterExceptionCreator.invalidParameterValue(PARM_PING,ping.value());

				portInfo.setServiceFlag(iService);

				setParam();
			}
			///////////////////////////////////
			// SAMENET
			///////////////////////////////////
			OnOff samenet = service.getSamenet();
			if(samenet != null){
				// An explicit samenet value overrides the flag derived by isSameSubnetValid. A
				// value that is neither on nor off is rejected.
				if(OnOff.isOn(samenet))
					samenetFlag = true;
				else if(OnOff.isOff(samenet))
					samenetFlag = false;
				else
					throw ParameterExceptionCreator.invalidParameterValue(PARM_SAMENET,samenet.value());

				setParam();
			}
		}

		///////////////////////////////////
		// 通信許可先IPアドレスの設定
		///////////////////////////////////
		if(samenetFlag){
				// Runs even without a service block. It uses the address and mask already merged
				// by checkIPAddress and stores the port's network address with its mask in the
				// reserved slot.
				portInfo.setAcceptableIpAddress(info.getDstAddressMaxCount()
						,IPAddressUtil.getInstance().convNetworkAddress(
								portInfo.getIpAddress() , portInfo.getSubnetMask()));
				portInfo.setAcceptableSubnetMask(info.getDstAddressMaxCount() , portInfo.getSubnetMask());
		}
		else{
				// When same-subnet access is off, both the address and the mask of the reserved
				// slot are cleared.
				InetAddress iClrValue = IPAddressUtil.getInstance().getEmptyAddress();
				portInfo.setAcceptableIpAddress(info.getDstAddressMaxCount() , iClrValue);
				portInfo.setAcceptableSubnetMask(info.getDstAddressMaxCount() , iClrValue);
		}

	}


	/**
	 * {@inheritDoc}
	 */
	void checkNetworkSpeed(NetworkPortInfo info,
			NetworkPort port) throws ETLException
	{
	}


	/**
	 * {@inheritDoc}
	 * 処理なし。USER PORTにはSlaveIPの設定は無い。
	 */
	void checkSlaveIPAddress(NetworkPortInfo info,
			NetworkPort port) {
	}

}
