package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.DNS;
import com.belnonex.storagesystem.micc.data.IPAddress;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.NetworkService;
import com.belnonex.storagesystem.micc.data.USERPort;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.net.InetAddress;

/**
 * ユーザーポートのレガシーデータ
 */
public class USERPortLegacy {
	
	/**
	 * The constructor does not check the port, and every getter calls it directly, so the port
	 * must be non-null. Below it, each absent nested value shows "-".
	 */
	private USERPort _value;

	/**
	 * コンストラクタ
	 * 
	 * @param port USERポート
	 */
	public USERPortLegacy(USERPort port) {
		_value = port;
	}

	/**
	 * [Link Speed Duplex Mode]を取得します。
	 * 
	 * @return [Link Speed Duplex Mode]
	 */
	public String getLinkSpeedDuplexMode() {

		NetworkService service = _value.getService();
		
		if (service == null) {
			return "-";
		} else if (service.getSpeed() == null) {
			return "-";
		}
		
		return String.valueOf(service.getSpeed());
	}

	/**
	 * [IP Address]を取得します。
	 * 
	 * @return [IP Address]
	 */
	public String getIPAddress() {
		
		IPAddress ipAddress = _value.getIpAddress();

		if (ipAddress == null) {
			return "-";
		}
		// Only the IPAddress wrapper is null-checked here; the InetAddress inside it goes to
		// IPAddressUtil unchecked.
		InetAddress addr = ipAddress.getIpAddress();

		return getHostAddress(addr);
	}

	/**
	 * [Slave IP Address]を取得します。
	 * 
	 * @return [Slave IP Address]
	 */
	public String getSlaveIPAddress() {
		
		InternetAddress slaveAddress = _value.getSlaveAddress();

		if (slaveAddress == null) {
			return "-";
		}
		InetAddress addr = slaveAddress.getAddress();

		return getHostAddress(addr);
	}

	/**
	 * [Subnet Mask]を取得します。
	 * 
	 * @return [Subnet Mask]
	 */
	public String getSubnetMask() {
		
		IPAddress ipAddress = _value.getIpAddress();

		if (ipAddress == null) {
			return "-";
		}
		InetAddress mask = ipAddress.getSubnetMask();

		return getHostAddress(mask);
	}

	/**
	 * [Gateway]を取得します。
	 * 
	 * @return [Gateway]
	 */
	public String getGateway() {

		IPAddress ipAddress = _value.getIpAddress();

		// The gateway wrapper is also checked, because getAddress is called on it.
		if (ipAddress == null || ipAddress.getGateway() == null) {
			return "-";
		}

		return getHostAddress(ipAddress.getGateway().getAddress());
	}

	/**
	 * [Access from Same Subnet]を取得します。
	 * 
	 * @return [Access from Same Subnet]
	 */
	public String getAccessFromSameSubnet() {
		
		NetworkService service = _value.getService();

		if (service == null) {
			return "-";
		} else if (service.getSamenet() == null) {
			return "-";
		}
		return String.valueOf(service.getSamenet());
	}

	/**
	 * [Primary DNS]を取得します。
	 * 
	 * @return [Primary DNS]
	 */
	public String getPrimaryDNS() {
		
		DNS dns = _value.getDns();
		
		// Both the DNS holder and the primary entry are checked before getAddress is called on the
		// entry.
		if (dns == null || dns.getPrimary() == null) {
			return "-";
		}
		return getHostAddress(dns.getPrimary().getAddress());
	}

	/**
	 * [Secondary DNS]を取得します。
	 * 
	 * @return [Secondary DNS]
	 */
	public String getSecondaryDNS() {
		
		DNS dns = _value.getDns();
		
		if (dns == null || dns.getSecondary() == null) {
			return "-";
		}
		return getHostAddress(dns.getSecondary().getAddress());
	}

	/**
	 * [HTTP Port No.]を取得します。
	 * 
	 * @return [HTTP Port No.]
	 */
	public String getHTTPPortNo() {
		
		NetworkService service = _value.getService();

		if (service == null) {
			return "-";
		} else if (service.getHTTPPort() < 0) {
			return "-";
		}

		return String.valueOf(service.getHTTPPort());
	}

	/**
	 * [HTTP]を取得します。
	 * 
	 * @return [HTTP]
	 */
	public String getHTTP() {

		NetworkService service = _value.getService();
		
		if (service == null) {
			return "-";
		} else if (service.getHTTP() == null) {
			return "-";
		}
		
		return String.valueOf(service.getHTTP());
	}

	/**
	 * [Ping]を取得します。
	 * 
	 * @return [Ping]
	 */
	public String getPing() {
		
		NetworkService service = _value.getService();

		if (service == null) {
			return "-";
		} else if (service.getPing() == null) {
			return "-";
		}
		return String.valueOf(service.getPing());
	}

	/**
	 * 指定された{@code InetAddress}をホストアドレスに変換します。
	 * 
	 * @param addr 対象の{@code InetAddress}
	 * @return ホストアドレス
	 */
	private String getHostAddress(InetAddress addr) {

		// All address columns go through the shared IPAddressUtil instance, so they all use one
		// text format.
		return IPAddressUtil.getInstance().getHostAddress(addr);
	}

	/**
	 * USERポートを取得します。
	 * 
	 * @return USERポート
	 */
	public USERPort getUSERPort() {
		// Returns the wrapped port itself, not a copy.
		return _value;
	}
}
