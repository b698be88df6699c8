/*
 * Keeps one data object per vCenter Server, keyed by an address-with-port string. A lookup takes a
 * "host:port" string and resolves the host part to each of its IP addresses, then tries each in
 * turn as a key. putDbMap stores its key unchanged, so a lookup only finds an entry stored under
 * the exact "address:port" or "[IPv6]:port" form that the lookup builds.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * VC プラグイン拡張情報リフレッシュにより取得される、vCenter Serverから取得した拡張情報を保有するデータベースクラスです。
 * 
 */
public class VcpDataBase {

	/**
	 * Keys take the form "address:port", with IPv6 addresses in square brackets, matching the keys
	 * built in getVcpDataBaseOfOneServer.
	 */
	private Map<String, VcpDataBaseOfOneServer> dbMap = new HashMap<String, VcpDataBaseOfOneServer>();

	public void putDbMap(String vcsIpAddr, VcpDataBaseOfOneServer vcpDb) {
		dbMap.put(vcsIpAddr, vcpDb);
	}

	/**
	 * Returns null in four cases: the input is null, the input has no colon, the host cannot be
	 * resolved (a warning is logged first), or no resolved address has an entry.
	 */
	public VcpDataBaseOfOneServer getVcpDataBaseOfOneServer(String ipaddr) {
		try {
			int index = -1;
			if (ipaddr != null) {
				// lastIndexOf keeps any IPv6 colons in the host part. For example, "[fe80::1]:443"
				// splits into "[fe80::1]" and ":443".
				index = ipaddr.lastIndexOf(":");
			}
			if (index < 0) {
				return null;
			}
			String ipAddr = ipaddr.substring(0, index);
			// The port keeps its leading colon, so it is appended directly to each resolved
			// address.
			String port = ipaddr.substring(index);

			// ホスト部を名前解決し、「アドレス:ポート」形式のキーで検索する
			for (InetAddress inetAddr : InetAddress.getAllByName(ipAddr)) {
				String key = null;
				if (inetAddr instanceof Inet6Address) {
					key = "[" + inetAddr.getHostAddress() + "]" + port;
				} else {
					key = inetAddr.getHostAddress() + port;
				}
				// The first resolved address with an entry wins, in the order getAllByName returns
				// them.
				VcpDataBaseOfOneServer one = dbMap.get(key);
				if (one != null) {
					return one;
				}
			}
			return null;
		} catch (UnknownHostException e) {
			MethodName methodName = new MethodName(getClass(), "getVcpDataBaseOfOneServer");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, e, "It failed in the conversion of IPaddress." + "[" + ipaddr + "]");
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("dbMap", dbMap);
		return sb.toString();
	}

}
