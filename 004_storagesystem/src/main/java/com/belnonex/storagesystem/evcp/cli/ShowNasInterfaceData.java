package com.belnonex.storagesystem.evcp.cli;

/**
 * NAS インターフェース情報
 */
public class ShowNasInterfaceData {
	
	/** NAS インターフェース番号 */
	private int _nasIfNo;
	/** ペアポート */
	private String _pairPort;
	/** ポート */
	private String _port;
	/** VLAN ID */
	private int _vlanId;
	/** RIP */
	private int _rip;
	/** IP */
	private String _ip;
	/** サブネットマスク */
	private String _subnetMask;
	/** ゲートウェイ */
	private String _gateway;
	/** Local Link IP */
	private String _localLinkIp;
	/** Global IP */
	private String _globalIp;
	/** プレフィックス */
	private String _prefix;
	/** IP V6 ゲートウェイ */
	private String _ipv6Gateway;
	
	/**
	 * @return _nasIfNo を戻します
	 */
	public int getNasIfNo() {
		// Values are stored exactly as the parser read them, with no range or format check. Fields
		// never set stay 0 or null.
		return _nasIfNo;
	}
	/**
	 * @param nasIfNo nasIfNo を設定
	 */
	public void setNasIfNo(int nasIfNo) {
		this._nasIfNo = nasIfNo;
	}
	/**
	 * @return _pairPort を戻します
	 */
	public String getPairPort() {
		// Port and address fields keep the text read from the CLI line as is; nothing here
		// converts or validates them.
		return _pairPort;
	}
	/**
	 * @param pairPort pairPort を設定
	 */
	public void setPairPort(String pairPort) {
		this._pairPort = pairPort;
	}
	/**
	 * @return _port を戻します
	 */
	public String getPort() {
		return _port;
	}
	/**
	 * @param port port を設定
	 */
	public void setPort(String port) {
		this._port = port;
	}
	/**
	 * @return _vlanId を戻します
	 */
	public int getVlanId() {
		// vlanId and rip are read with nextHexInt, unlike the text fields around them.
		return _vlanId;
	}
	/**
	 * @param vlanId vlanId を設定
	 */
	public void setVlanId(int vlanId) {
		this._vlanId = vlanId;
	}
	/**
	 * @return _rip を戻します
	 */
	public int getRip() {
		return _rip;
	}
	/**
	 * @param rip rip を設定
	 */
	public void setRip(int rip) {
		this._rip = rip;
	}
	/**
	 * @return _ip を戻します
	 */
	public String getIp() {
		return _ip;
	}
	/**
	 * @param ip ip を設定
	 */
	public void setIp(String ip) {
		this._ip = ip;
	}
	/**
	 * @return _subnetMask を戻します
	 */
	public String getSubnetMask() {
		return _subnetMask;
	}
	/**
	 * @param subnetMask subnetMask を設定
	 */
	public void setSubnetMask(String subnetMask) {
		this._subnetMask = subnetMask;
	}
	/**
	 * @return _gateway を戻します
	 */
	public String getGateway() {
		return _gateway;
	}
	/**
	 * @param gateway gateway を設定
	 */
	public void setGateway(String gateway) {
		this._gateway = gateway;
	}
	/**
	 * @return _localLinkIp を戻します
	 */
	public String getLocalLinkIp() {
		return _localLinkIp;
	}
	/**
	 * @param localLinkIp localLinkIp を設定
	 */
	public void setLocalLinkIp(String localLinkIp) {
		this._localLinkIp = localLinkIp;
	}
	/**
	 * @return _globalIp を戻します
	 */
	public String getGlobalIp() {
		return _globalIp;
	}
	/**
	 * @param globalIp globalIp を設定
	 */
	public void setGlobalIp(String globalIp) {
		this._globalIp = globalIp;
	}
	/**
	 * @return _prefix を戻します
	 */
	public String getPrefix() {
		return _prefix;
	}
	/**
	 * @param prefix prefix を設定
	 */
	public void setPrefix(String prefix) {
		this._prefix = prefix;
	}
	/**
	 * @return _ipv6Gateway を戻します
	 */
	public String getIpv6Gateway() {
		return _ipv6Gateway;
	}
	/**
	 * @param ipv6Gateway ipv6Gateway を設定
	 */
	public void setIpv6Gateway(String ipv6Gateway) {
		this._ipv6Gateway = ipv6Gateway;
	}	
}
