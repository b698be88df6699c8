package com.belnonex.storagesystem.micc.ssh.network.data;

import com.belnonex.storagesystem.micc.action.networkport.PortType;
import com.belnonex.storagesystem.micc.constants.SpeedDuplex;
import com.belnonex.storagesystem.micc.constants.SpeedDuplexEnum;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * ネットワーク設定クラス
 */
public class SNetwork {
	/**
	 * 管理ポート
	 */
	private PortType _portType;
	/**
	 * IP アドレス
	 */
	private InetAddress _ipAddress;
	/**
	 * スレーブ IP アドレス
	 */
	private InetAddress _slaveAddress;
	/**
	 * サブネットマスク
	 */
	private InetAddress _subnetMask;
	/**
	 * ゲートウェイ
	 */
	private InetAddress _gateway;
	/**
	 * セカンダリ IP アドレスリスト
	 */
	private List<SIPAddress> _ipAddressList = new ArrayList<SIPAddress>();
	/**
	 * 転送速度
	 */
	private SpeedDuplexEnum _speed;
	/**
	 * DNS プライマリアドレス
	 */
	private InetAddress _primaryDNS;
	/**
	 * DNS セカンダリアドレス
	 */
	private InetAddress _secondaryDNS;
	/**
	 * WakeOnLan の設定
	 */
	private Boolean _wakeOnLan;
	
	// ========================================== Setter/Getter

	/**
	 * 管理ポート <Br/>
	 * 管理ポートを設定する。
	 * 
	 * @param portType 管理ポート
	 */
	public void setPortType(PortType portType) {
		this._portType = portType;
	}
	
	/**
	 * 管理ポート <Br/>
	 * 管理ポートを取得する。
	 * 
	 * @return 管理ポート
	 */
	public PortType getPortType() {
		return this._portType;
	}
	
	/**
	 * IP アドレス <Br/>
	 * IP アドレスを取得する。
	 * 
	 * @return IP アドレス
	 */
	public InetAddress getIpAddress() {
		return this._ipAddress;
	}
	
	/**
	 * IP アドレス <Br/>
	 * IP アドレスを文字列表現で取得する。
	 * 
	 * @return IP アドレス
	 */
	public String getHostAddress() {
		// This and every other ...HostAddress method in this class return null for an unset
		// address instead of throwing.
		if(this._ipAddress == null) {
			return null;
		}
		
		return this._ipAddress.getHostAddress();
	}
	
	/**
	 * IP アドレス <Br/>
	 * IP アドレスを設定する。
	 * 
	 * @param ipAddress IP アドレス
	 */
	public void setIpAddress(InetAddress ipAddress) {
		this._ipAddress = ipAddress;
	}
	
	public InetAddress getSlaveAddress() {
		return this._slaveAddress;
	}
	
	public String getSlaveHostAddress() {
		if(this._slaveAddress == null){
			return null;
		}
		
		return this._slaveAddress.getHostAddress();
	}
	
	public void setSlaveAddress(InetAddress ipAddress) {
		this._slaveAddress = ipAddress;
	}

	public InetAddress getSubnetMask() {
		return _subnetMask;
	}
	
	public String getSubnetHostAddress() {
		if(this._subnetMask == null){
			return null;
		}
		
		return this._subnetMask.getHostAddress();
	}
	
	public void setSubnetMask(InetAddress subnetMask) {
		this._subnetMask = subnetMask;
	}
	
	public InetAddress getGateway() {
		return _gateway;
	}
	
	public String getGatewayHostAddress() {
		if(this._gateway == null){
			return null;
		}
		
		return this._gateway.getHostAddress();
	}
	
	public void setGateway(InetAddress gateway) {
		this._gateway = gateway;
	}
	
	/**
	 * セカンダリ IP アドレスリスト <Br/>
	 * セカンダリIPアドレスリストを取得する。
	 * 
	 * @return セカンダリ IP アドレスリスト
	 */
	public List<SIPAddress> getIPAddressList() {
		// Returns the live list, not a copy, so changes made by the caller alter this object. The
		// list starts empty and is never null.
		return _ipAddressList;
	}
	
	/**
	 * セカンダリ IP アドレスリスト <Br/>
	 * セカンダリIPアドレスをリストに追加する。
	 * 
	 * @param address IP アドレス
	 * @param subnetMask サブネットマスク
	 */
	public void addIPAddress(InetAddress address, InetAddress subnetMask) {
		// Wraps the pair in a new SIPAddress. Either value may be null.
		addIPAddress(new SIPAddress(address, subnetMask));
	}

	/**
	 * セカンダリ IP アドレスリスト <Br/>
	 * セカンダリIPアドレスをリストに追加する。
	 * 
	 * @param ip セカンダリ IP アドレス
	 */
	public void addIPAddress(SIPAddress ip) {
		// There is no null or duplicate check, so the same address can appear more than once.
		_ipAddressList.add(ip);
	}
	
	public SpeedDuplexEnum getSpeed() {
		return _speed;
	}
	
	/**
	 * A null SpeedDuplex clears the speed instead of throwing. Otherwise its enum form is stored,
	 * the same as the other overload.
	 */
	public void setSpeed(SpeedDuplex speed) {
		if(speed == null) {
			_speed = null;
		} else {
			this._speed = speed.getEnum();
		}
	}
	
	public void setSpeed(SpeedDuplexEnum speed) {
		_speed = speed;
	}
	
	public InetAddress getPrimary() {
		return _primaryDNS;
	}
	
	public String getPrimaryHostAddress() {
		if(this._primaryDNS == null){
			return null;
		}
		
		return this._primaryDNS.getHostAddress();
	}
	
	public void setPrimary(InetAddress primaryAddress) {
		this._primaryDNS = primaryAddress;
	}
	
	public InetAddress getSecondary() {
		return _secondaryDNS;
	}
	
	public String getSecondaryHostAddress() {
		if(this._secondaryDNS == null){
			return null;
		}
		
		return this._secondaryDNS.getHostAddress();
	}
	
	public void setSecondary(InetAddress secondaryAddress) {
		this._secondaryDNS = secondaryAddress;
	}
	
	public Boolean getWakeOnLan() {
		return _wakeOnLan;
	}
	
	/**
	 * Takes a primitive, so this can only set true or false. clearWakeOnLan is the only way to
	 * return the value to null (unset).
	 */
	public void setWakeOnLan(boolean wakeOnLan) {
		_wakeOnLan = wakeOnLan;
	}
	
	public void clearWakeOnLan() {
		_wakeOnLan = null;
	}
}
