/*
 * Holds one vCenter Server's NFS view: maps of datastores, virtual machines, host systems and
 * storage system views, plus login and network flags that start false. getNfsDatastoreBySearchKey
 * picks a map and key according to a resource type. isExistingDxError scans every datastore's
 * error code to decide whether any storage connection error is present. Setters replace whole
 * maps, and single-item getters return null for absent keys.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * VC プラグイン拡張情報取得により取得される、vCenter Serverから取得した１つのvcServer 配下のNFSデータストア拡張情報を保有するデータベースクラスです。
 * 
 */
public class VcpNfsDataBaseOfOneServer {

	/**
	 * Keyed by the datastore value string. Datastore and HostSystem lookups read it directly, and
	 * isExistingDxError scans it.
	 */
	private Map<String, NfsDatastore> nfsDatastoreMap = new HashMap<String, NfsDatastore>();

	private Map<String, NfsVirtualMachine> nfsVirtualMachineMap = new HashMap<String, NfsVirtualMachine>();

	private Map<String, NfsHostSystem> nfsHostSystemMap = new HashMap<String, NfsHostSystem>();

	/**
	 * Keyed by the IP address string passed to getStorageSystemView.
	 */
	private Map<String, StorageSystemView> storageSystemViewMap = new HashMap<String, StorageSystemView>();

	/**
	 * Starts false, so the server counts as not logged in until a caller records success.
	 */
	private boolean isLoginSuccess = false;

	private boolean isNetworkSuccess = false;

	public void setNfsDatastoreMap(Map<String, NfsDatastore> nfsDatastoreMap) {
		this.nfsDatastoreMap = nfsDatastoreMap;
	}

	public Map<String, NfsDatastore> getNfsDatastoreMap() {
		return nfsDatastoreMap;
	}

	public NfsDatastore getNfsDatastore(String dsValue) {
		return nfsDatastoreMap.get(dsValue);
	}

	public void setNfsVirtualMachineMap(Map<String, NfsVirtualMachine> nfsVirtualMachineMap) {
		this.nfsVirtualMachineMap = nfsVirtualMachineMap;
	}

	public Map<String, NfsVirtualMachine> getNfsVirtualMachineMap() {
		return nfsVirtualMachineMap;
	}

	public NfsVirtualMachine getNfsVirtualMachine(String vmValue) {
		return nfsVirtualMachineMap.get(vmValue);
	}

	public void setNfsHostSystemMap(Map<String, NfsHostSystem> nfsHostSystemMap) {
		this.nfsHostSystemMap = nfsHostSystemMap;
	}

	public Map<String, NfsHostSystem> getNfsHostSystemMap() {
		return nfsHostSystemMap;
	}

	public NfsHostSystem getNfsHostSystem(String hsValue) {
		return nfsHostSystemMap.get(hsValue);
	}

	public void setStorageSystemViewMap(Map<String, StorageSystemView> storageSystemViewMap) {
		this.storageSystemViewMap = storageSystemViewMap;
	}

	public Map<String, StorageSystemView> getStorageSystemViewMap() {
		return storageSystemViewMap;
	}

	public StorageSystemView getStorageSystemView(String ipAddr) {
		return storageSystemViewMap.get(ipAddr);
	}

	/**
	 * Returns null when resourceType is null or not one of the three names, or when a key is not
	 * found. Calling equals on the literal keeps a null type from throwing, and the body itself
	 * throws no EvcpException.
	 */
	public NfsDatastore getNfsDatastoreBySearchKey(String resourceType, String resourceValue, String searchKey)
			throws EvcpException {
		NfsDatastore nfsone = null;

		// For Datastore, resourceValue is the datastore key.
		if ("Datastore".equals(resourceType)) {
			nfsone = getNfsDatastore(resourceValue);
		} else if ("HostSystem".equals(resourceType)) {
			nfsone = getNfsDatastore(searchKey);
		} else if ("VirtualMachine".equals(resourceType)) {
			NfsVirtualMachine nfsVm = getNfsVirtualMachine(resourceValue);
			if (null != nfsVm) {
				NfsVirtualDisk nfsVdisk = nfsVm.getNfsVirtualDiskByFilePath(searchKey);
				if (null != nfsVdisk) {
					nfsone = nfsVdisk.getDatastore();
				}
			}
		}
		return nfsone;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());

		sb.append("nfsDatastoreMap", nfsDatastoreMap);
		sb.append("nfsVirtualMachineMap", nfsVirtualMachineMap);
		sb.append("nfsHostSystemMap", nfsHostSystemMap);
		sb.append("storageSystemMap", storageSystemViewMap);

		sb.append("isLoginSuccess", isLoginSuccess);
		sb.append("isNetworkSuccess", isNetworkSuccess);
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

	/**
	 * storage接続エラー（DxConnectionError）のチェック結果を返却します。<br>
	 * 
	 * 除外対象以外のエラーコードがDatastoreに設定されている場合「true」を返します。<br>
	 * 
	 * @return storage接続エラーのチェック結果
	 */
	public boolean isExistingDxError() {
		// For example, datastores with codes {-1, 5405} give false, while adding one with code 1
		// returns true at that entry. An empty map gives false. Map order cannot change the
		// result, only how early it returns.
		for (Map.Entry<String, NfsDatastore> nfsDsOne : nfsDatastoreMap.entrySet()) {
			int errorCode = nfsDsOne.getValue().getErrorCode();
			switch (errorCode) {
			// The excluded codes here are -1 and 5405. The VVOL version of this check excludes a
			// different set.
			case -1:
			case 5405:
				// storage接続エラーとみなさないコードは次のDatastoreへ
				break;
			default:
				// それ以外はstorage接続エラーとみなす
				return true;
			}
		}
		return false;
	}
}
