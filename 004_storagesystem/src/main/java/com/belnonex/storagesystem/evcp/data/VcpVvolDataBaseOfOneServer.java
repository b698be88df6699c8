/*
 * Holds one vCenter Server's VVOL view: datastore, virtual machine, host system and storage system
 * view maps, login and network flags that start false, a VASA registration flag that starts true,
 * and a server-level error code and message. getVvolDatastoreBySearchKey chooses a map and key
 * from the resource type, following a virtual machine's disk to its datastore where needed.
 * isExistingDxError reports whether any datastore carries a code outside the excluded set. Setters
 * store the caller's map objects directly.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * VC プラグイン拡張情報取得により取得される、vCenter Serverから取得した１つのvcServer 配下のVVOLデータストア拡張情報を保有するデータベースクラスです。
 * 
 */
public class VcpVvolDataBaseOfOneServer {

	private Map<String, VvolDatastore> vvolDatastoreMap = new HashMap<String, VvolDatastore>();

	private Map<String, VvolVirtualMachine> vvolVirtualMachineMap = new HashMap<String, VvolVirtualMachine>();

	private Map<String, VvolHostSystem> vvolHostSystemMap = new HashMap<String, VvolHostSystem>();

	private Map<String, StorageSystemView> storageSystemViewMap = new HashMap<String, StorageSystemView>();

	/**
	 * Starts false and stays false until a successful login is recorded.
	 */
	private boolean isLoginSuccess = false;

	private boolean isNetworkSuccess = false;

	/**
	 * Starts true, so the server is treated as VASA-registered until a caller sets this false.
	 */
	private boolean isRegisteredVASA = true;

	/**
	 * A server-level message, separate from the per-datastore error codes checked by
	 * isExistingDxError.
	 */
	private String message;

	/**
	 * A server-level code that defaults to 0. isExistingDxError never reads it.
	 */
	private int errorCode;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isRegisteredVASA() {
		return isRegisteredVASA;
	}

	public void setRegisteredVASA(boolean isRegisteredVASA) {
		this.isRegisteredVASA = isRegisteredVASA;
	}

	public void setVvolDatastoreMap(Map<String, VvolDatastore> vvolDatastoreMap) {
		this.vvolDatastoreMap = vvolDatastoreMap;
	}

	public Map<String, VvolDatastore> getVvolDatastoreMap() {
		return vvolDatastoreMap;
	}

	public VvolDatastore getVvolDatastore(String dsValue) {
		return vvolDatastoreMap.get(dsValue);
	}

	public void setVvolVirtualMachineMap(Map<String, VvolVirtualMachine> vvolVirtualMachineMap) {
		this.vvolVirtualMachineMap = vvolVirtualMachineMap;
	}

	public Map<String, VvolVirtualMachine> getVvolVirtualMachineMap() {
		return vvolVirtualMachineMap;
	}

	public VvolVirtualMachine getVvolVirtualMachine(String vmValue) {
		return vvolVirtualMachineMap.get(vmValue);
	}

	public void setVvolHostSystemMap(Map<String, VvolHostSystem> vvolHostSystemMap) {
		this.vvolHostSystemMap = vvolHostSystemMap;
	}

	public Map<String, VvolHostSystem> getVvolHostSystemMap() {
		return vvolHostSystemMap;
	}

	public VvolHostSystem getVvolHostSystem(String hsValue) {
		return vvolHostSystemMap.get(hsValue);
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
	 * found. Calling equals on the literal keeps a null type from throwing.
	 */
	public VvolDatastore getVvolDatastoreBySearchKey(String resourceType, String resourceValue, String searchKey)
			throws EvcpException {
		VvolDatastore vvolone = null;

		if ("Datastore".equals(resourceType)) {
			vvolone = getVvolDatastore(resourceValue);
		} else if ("HostSystem".equals(resourceType)) {
			vvolone = getVvolDatastore(searchKey);
		} else if ("VirtualMachine".equals(resourceType)) {
			// For VirtualMachine, the code finds the VM by resourceValue, then its disk by the
			// file path in searchKey, then that disk's datastore. A missing VM or disk leaves
			// null.
			VvolVirtualMachine vvolVm = getVvolVirtualMachine(resourceValue);
			if (null != vvolVm) {
				VvolVirtualDisk vvolVdisk = vvolVm.getVvolVirtualDiskByFilePath(searchKey);
				if (null != vvolVdisk) {
					vvolone = vvolVdisk.getDatastore();
				}
			}
		}
		return vvolone;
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
		// For example, codes {-1, 9100} give false, while a datastore with 5405 returns true here
		// even though the NFS check excludes that code. An empty map gives false.
		for (Map.Entry<String, VvolDatastore> vvolDsOne : vvolDatastoreMap.entrySet()) {
			int errorCode = vvolDsOne.getValue().getErrorCode();
			switch (errorCode) {
			// The excluded codes here are -1, 1019 and 9100, a different set from the NFS
			// version's -1 and 5405.
			case -1:
			case 1019:
			case 9100:
				// storage接続エラーとみなさないコードは次のDatastoreへ
				break;
			default:
				// それ以外はstorage接続エラーとみなす
				return true;
			}
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// The string omits isRegisteredVASA, message and errorCode.
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());

		sb.append("vvolDatastoreMap", vvolDatastoreMap);
		sb.append("vvolVirtualMachineMap", vvolVirtualMachineMap);
		sb.append("vvolHostSystemMap", vvolHostSystemMap);
		sb.append("storageSystemViewMap", storageSystemViewMap);

		sb.append("isLoginSuccess", isLoginSuccess);
		sb.append("isNetworkSuccess", isNetworkSuccess);
		return sb.toString();
	}
}
