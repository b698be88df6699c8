/*
 * Holds one vCenter Server's datastore, virtual machine and host system information in three maps,
 * plus flags for login and network success. Each setter replaces a whole map object. Each
 * single-item getter reads one map by key and returns null when the key is absent. Both flags
 * start true, so the server counts as reachable until a caller sets them false.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * VC プラグイン拡張情報リフレッシュにより取得される、vCenter Serverから取得した１つのvcServer配下全ての拡張情報を保有するデータベースクラスです。
 * 
 */
public class VcpDataBaseOfOneServer {

	/**
	 * Keyed by the string passed to getDatastore. The setter stores the caller's map object
	 * itself, so the caller's later changes to that map show through here.
	 */
	private Map<String, AllInformationOfDatastore> datastoreMap = new HashMap<String, AllInformationOfDatastore>();

	private Map<String, AllInformationOfVirtualMachine> virtualMachineMap = new HashMap<String, AllInformationOfVirtualMachine>();

	private Map<String, AllInformationOfHostSystem> hostSystemMap = new HashMap<String, AllInformationOfHostSystem>();

	/**
	 * Starts true, unlike the NFS and VVOL per-server classes, where the same flag starts false.
	 */
	private boolean isLoginSuccess = true;

	/**
	 * Also starts true, and is set separately from the login flag.
	 */
	private boolean isNetworkSuccess = true;

	public void setDatastoreMap(Map<String, AllInformationOfDatastore> datastoreMap) {
		this.datastoreMap = datastoreMap;
	}

	public Map<String, AllInformationOfDatastore> getDatastoreMap() {
		return datastoreMap;
	}

	/**
	 * Returns null for an unknown key. If setDatastoreMap was given null, this call throws
	 * NullPointerException.
	 */
	public AllInformationOfDatastore getDatastore(String dsValue) {
		return datastoreMap.get(dsValue);
	}

	public void setVirtualMachineMap(Map<String, AllInformationOfVirtualMachine> virtualMachineMap) {
		this.virtualMachineMap = virtualMachineMap;
	}

	public Map<String, AllInformationOfVirtualMachine> getVirtualMachineMap() {
		return virtualMachineMap;
	}

	/**
	 * Plain map lookup; an unknown key gives null.
	 */
	public AllInformationOfVirtualMachine getVirtualMachine(String vmValue) {
		return virtualMachineMap.get(vmValue);
	}

	public void setHostSystemMap(Map<String, AllInformationOfHostSystem> hostSystemMap) {
		this.hostSystemMap = hostSystemMap;
	}

	public Map<String, AllInformationOfHostSystem> getHostSystemMap() {
		return hostSystemMap;
	}

	/**
	 * Plain map lookup; an unknown key gives null.
	 */
	public AllInformationOfHostSystem getHostSystem(String hsValue) {
		return hostSystemMap.get(hsValue);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("datastoreMap", datastoreMap);
		sb.append("virtualMachineMap", virtualMachineMap);
		sb.append("hostSystemMap", hostSystemMap);
		// The string includes the login flag but not isNetworkSuccess.
		sb.append("isLoginSuccess", isLoginSuccess);
		return sb.toString();
	}

	/**
	 * vCenter Serverへの接続成否を設定します。
	 * 
	 * @param isLoginSuccess
	 *            vCenter Serverへの接続に成功した場合はtrue、失敗した場合はfalseを設定します。
	 */
	public void setLoginSuccess(boolean isLoginSuccess) {
		this.isLoginSuccess = isLoginSuccess;
	}

	/**
	 * vCenter Serverへの接続成否を取得します。
	 * 
	 * @return vCenter Serverへの接続に成功した場合はtrue、失敗した場合はfalseを返します。
	 */
	public boolean isLoginSuccess() {
		return isLoginSuccess;
	}

	public void setNetworkSuccess(boolean isNetworkSuccess) {
		this.isNetworkSuccess = isNetworkSuccess;
	}

	public boolean isNetworkSuccess() {
		return isNetworkSuccess;
	}

}
