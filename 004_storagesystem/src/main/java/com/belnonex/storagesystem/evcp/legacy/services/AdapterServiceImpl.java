/*
 * Serves host bus adapter, storage target and LUN lists for one host from the data held by
 * DataBaseHolder. Every public method goes through getAdapterList, which looks up the database,
 * then the vCenter entry by IP address, then the host system by resource value, and returns null
 * at the first missing level. getStorageLUNList builds on getStorageTargetList, which searches the
 * adapters for a matching adapter key, and getErrorMessage turns a target's numeric error code
 * into message text. A null result means either the data or a matching key was not found.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.AllInformationOfHostSystem;
import com.belnonex.storagesystem.evcp.data.HostBusAdapter;
import com.belnonex.storagesystem.evcp.data.ServerAdapter;
import com.belnonex.storagesystem.evcp.data.StorageLUN;
import com.belnonex.storagesystem.evcp.data.StorageTarget;
import com.belnonex.storagesystem.evcp.data.VcpDataBase;
import com.belnonex.storagesystem.evcp.data.VcpDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

import java.util.ArrayList;
import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

public class AdapterServiceImpl implements AdapterService {
    /**
     * サーバアダプタ情報一覧AP.<br>
     * IPアドレス[in],リソース種別[in],リソース値[in]<br>
     * SELECT<br>
     * <br>
     */
	@Override
	public List<HostBusAdapter> getServerAdapterList(String ipAddress,
			String resourceType, String resourceValue) {
		List<ServerAdapter> adapters = getAdapterList(ipAddress, resourceType, resourceValue);
		if (adapters == null) {
			MethodName methodName = new MethodName(getClass(), "getServerAdapterList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, "adapterInfo is null.");
			return null;
		}
		// Flattens adapters into display rows: each adapter adds a header row (hbaFlag true, name
		// only, blank fields), then one row per HBA (hbaFlag false), all sharing the adapter's
		// hbaIndex. For adapter A with two HBAs and adapter B with a null list, the rows are A(0),
		// hba(0), hba(0), B(1).
		List<HostBusAdapter> result = new ArrayList<HostBusAdapter>();
		int index = 0;
		HostBusAdapter disp;
		for (ServerAdapter adapter: adapters) {
			disp = new HostBusAdapter();
			disp.setLogicalDevice(adapter.getHbaName());
			disp.setType("");
			disp.setWwnIpAddress("");
			disp.setServerAdapterKey("");
			disp.setHbaFlag(true);
			disp.setHbaIndex(index);
			result.add(disp);
			// index still advances for an adapter with no HBA list, so later adapters keep an
			// index that matches their position.
			if (adapter.getHbaList() == null) {
				index++;
				continue;
			}
			for (HostBusAdapter hba: adapter.getHbaList()) {
				disp = new HostBusAdapter();
				disp.setLogicalDevice(hba.getLogicalDevice());
				disp.setType(hba.getType());
				disp.setWwnIpAddress(hba.getWwnIpAddress());
				disp.setServerAdapterKey(hba.getServerAdapterKey());
				disp.setHbaFlag(false);
				disp.setHbaIndex(index);
				result.add(disp);
			}
			index++;
		}
		return result;
	}
	
    /**
     * ストレージターゲット情報一覧AP
     * IPアドレス[in],リソース種別[in],リソース値[in],サーバアダプタキー[in] 
     * SELECT 
     * <br> 
     */
	@Override
	public List<StorageTarget> getStorageTargetList(String ipAddress,
			String resourceType, String resourceValue, String searchKey) {
		List<ServerAdapter> adapters = getAdapterList(ipAddress, resourceType, resourceValue);
		if (adapters == null) {
			MethodName methodName = new MethodName(getClass(), "getStorageTargetList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, "adapterInfo is null.");
			return null;
		}
		for (ServerAdapter adapter: adapters) {
			if (adapter.getHbaList() == null) {
				continue;
			}
			for (HostBusAdapter hba: adapter.getHbaList()) {
				// searchKey is the receiver, so it must not be null once any HBA exists. The first
				// HBA with an equal key wins, and its target list is returned, which may itself be
				// null.
				if (searchKey.equals(hba.getServerAdapterKey())) {
					return hba.getStorageTargetList();
				}
			}
		}		
		return null;
	}

    /**
     * ストレージLUN情報一覧AP
     * IPアドレス[in],リソース種別[in],リソース値[in],サーバアダプタキー[in],ストレージターゲットキー[in] 
     * SELECT
     * <br>
     */
	@Override
	public List<Object> getStorageLUNList(String ipAddress, String resourceType,
			String resourceValue, String searchKey, String diskKey) {
		// Reuses the adapter-key search, so a null from it covers both missing data and an
		// unmatched adapter key.
		List<StorageTarget> targets = getStorageTargetList(ipAddress, resourceType, resourceValue, searchKey);
		if (targets == null) {
			MethodName methodName = new MethodName(getClass(), "getStorageLUNList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, "diskInfo is null.");
			return null;
		}
		for (StorageTarget target: targets) {
			if (diskKey.equals(target.getStorageTargetKey())) {
				// The result is positional: element 0 is the LUN list and element 1 is the error
				// message string, which is empty when the target's error code is 0. Callers must
				// read it by index.
				List<Object> result = new ArrayList<Object>();
				List<StorageLUN> storageLUNList = target.getStorageLunList();
				result.add(storageLUNList);
				result.add(getErrorMessage(target.getErrorCode()));
				return result;
			}
		}
		return null;
	}

	private List<ServerAdapter> getAdapterList(String vcenterIPAddress,
			String resourceType,String ResourceValue) {
		MethodName methodName = new MethodName(getClass(), "getAdapterList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		DataBaseHolder holder = DataBaseHolder.getInstance();
		if (holder.getDataBase() == null) {
			cmdLog.warning(methodName, "database is null.");
			return null;
		}
		VcpDataBase vcpDb = holder.getDataBase().getVcpDB();
		// Unlike the other levels, a missing VcpDataBase returns null without logging a warning.
		if (vcpDb == null) {
			return null;
		}
		VcpDataBaseOfOneServer one = vcpDb.getVcpDataBaseOfOneServer(vcenterIPAddress);
		if (one == null) {
			cmdLog.warning(methodName, "1vCenter database is null.");
			return null;
		}
		// The host system is looked up by the resource value.
		AllInformationOfHostSystem hs = one.getHostSystem(ResourceValue);
		if (hs == null) {
			cmdLog.warning(methodName, "HostSystem database is null.");
			return null;
		}
		return hs.getServerAdapterList();
	}
	
	private String getErrorMessage(int errorCode) {
		// A new EvcpServiceImpl is created on each call only to resolve the message text.
		EvcpService evcp = new EvcpServiceImpl();
		
		// Codes 0 to 5 and 7 map to specific message codes. Code 0 means no error and yields an
		// empty string; any other value, such as 6 or a negative number, falls to the disk
		// internal error message.
		int messageCode = CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR;
		switch (errorCode) {
		case 0:
			messageCode = 0;
			break;
		case 1:
			messageCode = CommonConstant.MESSAGE_CODE_DISK_INVALID_CREDENTIALS;
			break;
		case 2:
			messageCode = CommonConstant.MESSAGE_CODE_EXCLUSIVE_SOFTWARE;
			break;
		case 3:
			messageCode = CommonConstant.MESSAGE_CODE_NO_SOFTWARE_ROLE;
			break;
		case 4:
			messageCode = CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR;
			break;
		case 5:
			messageCode = CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR;
			break;
		case 7:
			messageCode = CommonConstant.MESSAGE_CODE_NOT_REGISTERED_OR_SUPPORTED;
			break;
		default:
			messageCode = CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR;
			break;
		}
		
		if (messageCode != 0) {
			return evcp.getErrorMessage(messageCode);
		} else {
			return "";
		}
	}

}
