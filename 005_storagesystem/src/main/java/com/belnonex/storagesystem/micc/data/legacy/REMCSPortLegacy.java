/*
 * Presents the fields of a REMCSPort as display strings, with one getter per field. Each getter
 * first reaches the sub-object it needs (the network service, the IP address block, the slave
 * address or the DNS block) and returns "-" when that object, or the value inside it, is null.
 * Address values go through the private getHostAddress helper, which hands the InetAddress to the
 * shared IPAddressUtil instance. Flags and speed are rendered with String.valueOf. The wrapped
 * port is kept as given and handed back unchanged by getREMCSPort.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.DNS;
import com.belnonex.storagesystem.micc.data.IPAddress;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.NetworkService;
import com.belnonex.storagesystem.micc.data.REMCSPort;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.net.InetAddress;

/**
 * ReMCSPortクラスのLegacyクラス。<br>
 * @see REMCSPort
 */
public class REMCSPortLegacy {

	/** 本クラスのデータ */
	private REMCSPort _value;

	/**
	 * コンストラクタ。<br>
	 *
	 * @param value ReMCSポート情報
	 */
	public REMCSPortLegacy(final REMCSPort value) {
		_value = value;
	}

	/**
	 * リンクスピード・デュプレックスモードの値を返却する。<br>
	 * @return リンクスピード・デュプレックスモードの値
	 */
	public String getLinkSpeedDuplexMode() {
		NetworkService service = _value.getService();
		// Both the service and its speed are checked, because String.valueOf on a null speed would
		// give the text "null" rather than "-".
		if (service == null || service.getSpeed() == null) {
			return "-";
		}

		return String.valueOf(service.getSpeed());
	}

	/**
	 * IPアドレスを返却する。<br>
	 * @return IPアドレス
	 */
	public String getIPAddress() {
		IPAddress ipAddress = _value.getIpAddress();
		if (ipAddress == null) {
			return "-";
		}

		// Only the IPAddress block is checked for null here; the inner address is passed to the
		// helper as it is.
		return getHostAddress(ipAddress.getIpAddress());
	}

	/**
	 * スレーブIPアドレスの値を返却する。<br>
	 * @return スレーブIPアドレスの値（未設定時には"-"が返る。）
	 */
	public String getSlaveIPAddress() {
		InternetAddress address = _value.getSlaveAddress();
		if (address == null) {
			return "-";
		}

		return getHostAddress(address.getAddress());
	}

	/**
	 * サブネットマスクを返却する。<br>
	 * @return サブネットマスク
	 */
	public String getSubnetMask() {
		IPAddress ipAddress = _value.getIpAddress();
		if (ipAddress == null) {
			return "-";
		}

		return getHostAddress(ipAddress.getSubnetMask());
	}

	/**
	 * ゲートウェイを返却する。<br>
	 * @return ゲートウェイ
	 */
	public String getGateway() {
		IPAddress ipAddress = _value.getIpAddress();
		// The gateway is an object that holds the address, so it must be non-null before
		// getAddress can be called on it.
		if (ipAddress == null || ipAddress.getGateway() == null) {
			return "-";
		}

		return getHostAddress(ipAddress.getGateway().getAddress());
	}

	/**
	 * 同一ネットワークドメイン内のアクセスを許可するかの値を返却する。<br>
	 *
	 * @return 同一ネットワークドメイン内のアクセスを許可するかの値（Enable/Disable）
	 * @deprecated getAccessFromSameSubnet()を使用すること。
	 */
	@Deprecated
	public String getAccessFromTheSameSubnet() {
		// Returns exactly what getAccessFromSameSubnet returns, including "-" when the value is
		// missing.
		return getAccessFromSameSubnet();
	}

	/**
	 * 同一サブネット内のアクセスを許可するかの値を返却する。<br>
	 * 値がない場合は"-"が出力される。
	 *
	 * @return 同一サブネット内のアクセスを許可するかの値（Enable/Disable）
	 */
	public String getAccessFromSameSubnet() {
		NetworkService service = _value.getService();
		if (service == null || service.getSamenet() == null) {
			return "-";
		}

		return String.valueOf(service.getSamenet());
	}

	/**
	 * プライマリーDNSを返却する。<br>
	 * @return プライマリーDNS
	 */
	public String getPrimaryDNS() {
		DNS dns = _value.getDns();
		if (dns == null || dns.getPrimary() == null) {
			return "-";
		}

		return getHostAddress(dns.getPrimary().getAddress());
	}

	/**
	 * セカンダリーDNSを返却する。<br>
	 * @return セカンダリーDNS
	 */
	public String getSecondaryDNS() {
		DNS dns = _value.getDns();
		if (dns == null || dns.getSecondary() == null) {
			return "-";
		}

		return getHostAddress(dns.getSecondary().getAddress());
	}

	/**
	 * HTTPポートの番号を返却する。<br>
	 * @return HTTPポートの番号
	 */
	public String getHTTPPortNo() {
		NetworkService service = _value.getService();
		if (service == null) {
			return "-";
		}

		// A negative port number is shown as "-", the same as a missing service; for example -1
		// gives "-" and 80 gives "80".
		if (service.getHTTPPort() < 0) {
			return "-";
		}

		return String.valueOf(service.getHTTPPort());
	}

	/**
	 * HTTPの使用有無状態を返却する。<br>
	 * @return HTTPの使用有無状態
	 */
	public String getHTTP() {
		NetworkService service = _value.getService();
		if (service == null || service.getHTTP() == null) {
			return "-";
		}

		return String.valueOf(service.getHTTP());
	}

	/**
	 * Pingの対応状態を返却する。<br>
	 * @return Pingの対応状態
	 */
	public String getPing() {
		NetworkService service = _value.getService();
		if (service == null || service.getPing() == null) {
			return "-";
		}

		return String.valueOf(service.getPing());
	}

	/**
	 * IPアドレスを文字列表現で返却する。<br>
	 * @param address IPアドレス
	 * @return 文字列表現のIPアドレス
	 */
	private String getHostAddress(InetAddress address) {
		// Every address getter in this class formats through this one call, so address formatting
		// is decided by IPAddressUtil, not here.
		return IPAddressUtil.getInstance().getHostAddress(address);
	}

	/**
	 * ReMCSポート情報を返却する。<br>
	 * @return ReMCSポート情報
	 */
	public REMCSPort getREMCSPort() {
		return _value;
	}

}
