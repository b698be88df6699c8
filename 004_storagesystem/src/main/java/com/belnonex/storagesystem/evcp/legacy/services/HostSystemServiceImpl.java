/*
 * Serves disk-assignment lists and view error codes for one host system, built from cached
 * per-server data fetched through StorageViewServiceImpl helpers. hsType picks the content.
 * "Datastore" merges the host's datastore disks with VVol and NFS datastores, while
 * "RawDeviceMapping" and "Others" return lists held on the host record. checkError, checkNfsError
 * and checkVvolError each derive a code for one data source, and compareErrorCode reduces the
 * three codes to one by a fixed priority. getDiskList returns the disk details behind one
 * datastore key, or the RDM or unused-disk list.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.AllInformationOfHostSystem;
import com.belnonex.storagesystem.evcp.data.AssingedDatastoreDiskInformation;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.NfsHostSystem;
import com.belnonex.storagesystem.evcp.data.RDMInformation;
import com.belnonex.storagesystem.evcp.data.VcpDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VcpNfsDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VcpVvolDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VvolDatastore;
import com.belnonex.storagesystem.evcp.data.VvolHostSystem;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.utils.SortListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * HostSystemServiceImpl クラス<br>
 *
 * ホストシステムのdisk割り当て情報を扱うサービス
 *
 */
public class HostSystemServiceImpl extends StorageViewServiceImpl implements HostSystemService {



	/**
	 * disk割り当て情報の一覧を取得する
	 *
	 * @param ipAddress ESX Server の IPアドレス
	 * @param resourceType Resource Type
	 * @param resourceValue データストア名 ホストシステム名
	 * @param hsType 情報タイプ ExistDatastores Datastore、RawDeviceMapping、Others
	 * @return disk割り当て情報のリスト
	 */
	@Override
	public List<?> getAssignedDiskList(String ipAddress, String resourceType, String resourceValue, String hsType) {
		// VcpData 取得
		VcpDataBaseOfOneServer one = getDataBaseOfOneServer(ipAddress);
		// Null when no cached data exists for this address; a host name absent from that data also
		// gives null at 292.
		if (one == null) {
			return null;
		}

        AllInformationOfHostSystem hs = one.getHostSystem(resourceValue);
		if (hs == null) {
			return null;
		}
		// These two types go through getTargetList, which for "Others" sorts the host's list
		// before returning it.
		if ("RawDeviceMapping".equals(hsType) || "Others".equals(hsType)) {
			return getTargetList(hs, hsType);
		}
		if ("Datastore".equals(hsType)) {
			// A fresh list is used so that adding VVol and NFS entries does not change the list
			// returned by the host record; the order is datastore disks, then VVol, then NFS.
			List<AssingedDatastoreDiskInformation> retObj = new ArrayList<AssingedDatastoreDiskInformation>();

			List<AssingedDatastoreDiskInformation> retList = hs.getDatastoreDiskList();
			if (null != retList) {
				retObj.addAll(retList);
			}
			// Both helpers return an empty, non-null list when data is missing, so these addAll
			// calls need no null check.
			List<AssingedDatastoreDiskInformation> retVvolList = getVvolDsInfoList(ipAddress, resourceType, resourceValue);
			retObj.addAll(retVvolList);

			List<AssingedDatastoreDiskInformation> retNfsList = getNfsDsInfoList(ipAddress, resourceType, resourceValue);
			retObj.addAll(retNfsList);

			return retObj;
		}
		// Any other hsType, null included, yields null.
		return null;
	}

	/**
	 * Nfsデータストア情報一覧を取得する
	 * @param ipAddress ホストIP
	 * @param resourceType Resource Type
	 * @param resourceValue 対象Name
	 * @return Nfsデータリスト情報
	 */
	private List<AssingedDatastoreDiskInformation> getNfsDsInfoList(String ipAddress, String resourceType,
			String resourceValue) {

		// Each missing level (server data, host, datastore list) returns this empty list rather
		// than null.
		List<AssingedDatastoreDiskInformation> retList = new ArrayList<AssingedDatastoreDiskInformation>();
		VcpNfsDataBaseOfOneServer one = getNfsDataBaseOfOneServer(ipAddress);
		if (null == one) {
			return retList;
		}

		//データ取得
		NfsHostSystem nfsHs = one.getNfsHostSystem(resourceValue);
		if (null == nfsHs) {
			return retList;
		}
		List<NfsDatastore> nfsDatastoreList = nfsHs.getDsList();
		if (null == nfsDatastoreList) {
			return retList;
		}

		for(NfsDatastore nfsDatastore : nfsDatastoreList) {
			// Only NFS datastores whose error code is -1 are copied; for example, entries with
			// codes -1 and 3 give a one-element list.
			if(-1 == nfsDatastore.getErrorCode()) {
				AssingedDatastoreDiskInformation disk = new AssingedDatastoreDiskInformation();
				disk.setDatastoreName(nfsDatastore.getDsName());
				disk.setDatastoreStatus(nfsDatastore.getStatus());
				disk.setDatastoreCapacity(nfsDatastore.getCapacity());
				disk.setDatastoreCapacitySort(nfsDatastore.getCapacitySort());
				disk.setDatastoreFree(nfsDatastore.getFreeCapacity());
				disk.setDatastoreFreeSort(nfsDatastore.getFreeCapacitySort());
				disk.setDatastoreKey(nfsDatastore.getDsKey());
				disk.setDatastoreType(nfsDatastore.getType());
				retList.add(disk);
			}
		}
		return retList;
	}

	/**
	 * Vvolデータストア情報一覧を取得する
	 * @param ipAddress ホストIP
	 * @param resourceType Resource Type
	 * @param resourceValue 対象Name
	 * @return Vvolデータリスト情報
	 */
	private List<AssingedDatastoreDiskInformation> getVvolDsInfoList(String ipAddress, String resourceType,
			String resourceValue) {

		List<AssingedDatastoreDiskInformation> retList = new ArrayList<AssingedDatastoreDiskInformation>();
		VcpVvolDataBaseOfOneServer one = getVvolDataBaseOfOneServer(ipAddress);
		if (null == one) {
			return retList;
		}

		//データ取得
		VvolHostSystem vvolHs = one.getVvolHostSystem(resourceValue);
		if (null == vvolHs) {
			return retList;
		}
		List<VvolDatastore> vvolDatastoreList = vvolHs.getDsList();
		if (null == vvolDatastoreList) {
			return retList;
		}

		// Unlike the NFS list, every VVol datastore is copied, with no error-code filter.
		for(VvolDatastore vvolDatastore : vvolDatastoreList) {
			AssingedDatastoreDiskInformation disk = new AssingedDatastoreDiskInformation();
			disk.setDatastoreName(vvolDatastore.getDsName());
			disk.setDatastoreStatus(vvolDatastore.getStatus());
			disk.setDatastoreCapacity(vvolDatastore.getCapacity());
			disk.setDatastoreCapacitySort(vvolDatastore.getCapacitySort());
			disk.setDatastoreFree(vvolDatastore.getFreeCapacity());
			disk.setDatastoreFreeSort(vvolDatastore.getFreeCapacitySort());
			disk.setDatastoreKey(vvolDatastore.getDsKey());
			disk.setDatastoreType(vvolDatastore.getType());
			retList.add(disk);
		}
		return retList;
	}

	/**
	 * キャッシュ情報のエラーチェック<br>
	 * @param one VMWare情報
	 * @param resourceValue 対象Name
	 * @param hsType 情報タイプ ExistDatastores Datastore、RawDeviceMapping、Others
	 * @return messageCode 対応するエラー変数
	 */
	@Override
	protected int checkError(VcpDataBaseOfOneServer one, String resourceValue, String hsType) {
		// The -1 start value is replaced in every branch below.
		int messageCode = -1;
		Map<String, AllInformationOfHostSystem> hsMap = one.getHostSystemMap();
		// containsKey separates a host missing from the cache from a host key mapped to null,
		// which is treated as an internal error.
		if (hsMap.containsKey(resourceValue)) {
			AllInformationOfHostSystem hs = one.getHostSystem(resourceValue);
			if (hs == null) {
				messageCode = CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR;
			} else if (hsType != null && !hsType.equals("") &&
					(getTargetList(hs, hsType) == null || getTargetList(hs, hsType).size() == 0)) {
				// A non-empty hsType whose target list is null or empty gives the
				// not-supported-device code; getTargetList may sort the list while checking.
				messageCode = CommonConstant.MESSAGE_CODE_NOT_SUPPORT_DEVICE;
			} else {
				// Zero means the host was found and has data for the requested type;
				// compareErrorCode gives this value priority for the VMFS source.
				messageCode = 0;
			}
		} else {
			// Host absent from the cache: a successful login gives the refresh code, network
			// success without login gives invalid credentials, and neither gives a transport
			// error.
			if (one.isLoginSuccess()){
				messageCode = CommonConstant.MESSAGE_CODE_PLEASE_REFRESH;
			} else if (one.isNetworkSuccess()) {
				messageCode = CommonConstant.MESSAGE_CODE_SERVER_INVALID_CREDENTIALS;
			} else {
				messageCode = CommonConstant.MESSAGE_CODE_SERVER_TRANSPORT_ERROR;
			}
		}
		return messageCode;
	}

	/**
	 * NASエラーチェック<br>
	 * @param nfsone NAS情報
	 * @param resourceValue 対象Name
	 * @param hsType 情報タイプ ExistDatastores RawDeviceMapping、Others
	 * @return nfs エラーコード
	 */
	@Override
	protected int checkNfsError(VcpNfsDataBaseOfOneServer nfsone, String resourceValue, String hsType) {

		int messageCode = -1;

		// These types have no NFS part, so the fixed code 5337 is returned before the map is read.
		if ("RawDeviceMapping".equals(hsType) || "Others".equals(hsType)) {
			//5337： RawDeviceまたは、Others選択時はNFSデータなし
			return 5337;
		}
		Map<String, NfsHostSystem> nfsHsMap = nfsone.getNfsHostSystemMap();

		//エラーコード設定
		if (nfsHsMap.containsKey(resourceValue)) {
			NfsHostSystem nfsHs = nfsHsMap.get(resourceValue);
			// A null value under a present key gives the internal-error code; otherwise an empty
			// datastore list with non-null hsType gives not-supported-device, and data gives the
			// NFS-normal code.
			if (null == nfsHs) {
				//1012 : 対象データがない
				messageCode = CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR;
			} else  if (null != hsType && nfsHs.getDsList().isEmpty()) {
				//1014 : 画面情報取得エラー
				messageCode = CommonConstant.MESSAGE_CODE_NOT_SUPPORT_DEVICE;
			} else {
				//5337：対象データがあり、エラーじゃない
				messageCode = CommonConstant.MESSAGE_CODE_NFS_NORMAL;
			}
		} else {
			//対象データなしほかのエラー
			messageCode = super.checkVcsStatusOfNfs(nfsone);
		}
		// When the host is absent, the code comes from the inherited status check on the NFS
		// server data.
		return messageCode;
	}

	/**
	 * VVolエラーチェック<br>
	 * @param vvolone VVol情報
	 * @param resourceValue 対象Name
	 * @param hsType 情報タイプ ExistDatastores RawDeviceMapping、Others
	 * @return vvol エラーコード
	 */
	@Override
	protected int checkVvolError(VcpVvolDataBaseOfOneServer vvolone, String resourceValue, String hsType) {

		int messageCode = -1;

		// Mirrors checkNfsError, with 9000 returned early for RDM and Others and the VVol-normal
		// constant used for the data case.
		if ("RawDeviceMapping".equals(hsType) || "Others".equals(hsType)) {
			//9000： RawDeviceMappingまたは、Others選択時はVVolデータなし
			return 9000;
		}
		//VVolデータを取得
		Map<String, VvolHostSystem> vvolHsMap = vvolone.getVvolHostSystemMap();

		if (vvolHsMap.containsKey(resourceValue)) {
			VvolHostSystem vvolHs = vvolHsMap.get(resourceValue);
			if (null == vvolHs) {
				//1012 : 対象データがない
				messageCode = CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR;
			} else  if (null != hsType && vvolHs.getDsList().isEmpty()) {
				//1014 : 画面情報取得エラー
				messageCode = CommonConstant.MESSAGE_CODE_NOT_SUPPORT_DEVICE;
			} else {
				//9000：対象データがあり、エラーじゃない
				messageCode = CommonConstant.MESSAGE_CODE_VVOL_NORMAL;
			}
		} else {
			//対象データなし他のエラー
			messageCode = super.checkVcsStatusOfVvol(vvolone);
		}
		// When the host is absent, the code comes from the inherited status check on the VVol
		// server data.
		return messageCode;
	}

	/**
	 * MESSAGE_CODE比較<br>
	 * @param vmfsErrorCode vmfsエラーコード
	 * @param nfsErrorCode nfsエラーコード
	 * @param vvolErrorCode VVolエラーコード
	 * @param hsType 情報タイプ ExistDatastores RawDeviceMapping、Others
	 *
	 * @return エラーコード
	 */
	@Override
	protected int compareErrorCode(int vmfsErrorCode, int nfsErrorCode, int vvolErrorCode, String hsType) {

		// Only the datastore view combines the three sources; for RDM, Others or a null type the
		// VMFS code is returned unchanged.
		if ("RawDeviceMapping".equals(hsType) || "Others".equals(hsType) || null == hsType) {
			//RawDeviceMappingまたは、Others選択時の場合、VMFSエラーコード返す
			return vmfsErrorCode;
		}

		//対象データなしのエラーが含ってる場合、対象データなしのエラーコードを戻す
		if (1012 == vmfsErrorCode || 1012 == nfsErrorCode || 1012 == vvolErrorCode) {
			// 1012 from any source wins over all other codes.
			return 1012;
		}
		//対象データありの場合、VMFSを優先
		if (0 == vmfsErrorCode) {
			// The checks then run in this order: VMFS 0, NFS 5337, VVol 9000, then 1011, 1010,
			// 1000 and 1014 from any source. For example, VMFS 1011, NFS 5337 and VVol 1014 return
			// 5337.
			return vmfsErrorCode;
		}
		if (5337 == nfsErrorCode) {
			//NFSエラーコード返す
			return nfsErrorCode;
		}
		if (9000 == vvolErrorCode) {
			//vvolエラーコード返す
			return vvolErrorCode;
		}

		//共通のエラー時、1011 > 1010 > 1000 > 1014の優先順位でエラーを返す
		//1011： データなし、VC接続エラー(非Hang) 、VC接続エラー(Hang時)
		if (1011 == vmfsErrorCode || 1011 == nfsErrorCode || 1011 == vvolErrorCode) {
			return 1011;
		}
		//1010：ネットワークインターフェイス異常
		if (1010 == vmfsErrorCode || 1010 == nfsErrorCode || 1010 == vvolErrorCode) {
			return 1010;
		}
		//1000：ユーザが不正です。
		if (1000 == vmfsErrorCode || 1000 == nfsErrorCode || 1000 == vvolErrorCode) {
			return 1000;
		}
		//1014：画面情報取得エラー
		if (1014 == vmfsErrorCode || 1014 == nfsErrorCode || 1014 == vvolErrorCode) {
			return 1014;
		}
		// No code matched any rule, so the VMFS code is returned as is.
		return vmfsErrorCode;
	}

	/**
	 * 情報タイプに対応したディスク情報リストを取得する<br>
	 * @param one VMWare情報
	 * @param resourceValue ホストシステム名
	 * @param searchKey データストアの検索キー
	 * @param hsType 情報タイプ Datastore、RawDeviceMapping、Others
	 * @return ディスク情報リスト
	 */
	@Override
	protected List<DiskInformation> getDiskList(VcpDataBaseOfOneServer one, String resourceValue, String searchKey, String hsType) {
		// Stays null for an unknown hsType, and for "RawDeviceMapping" when the host has no RDM
		// list.
		List<DiskInformation> result = null;
		AllInformationOfHostSystem hs = one.getHostSystem(resourceValue);
		if ("Datastore".equals(hsType)) {
            // For the datastore view, searchKey picks one datastore entry; a miss is logged as a
            // warning and returns null.
            AssingedDatastoreDiskInformation diskInfo = hs.getDatastoreDisk(searchKey);
			if (diskInfo == null) {
				// ロギング設定
				MethodName methodName = new MethodName(this.getClass(), "getDiskList");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				cmdLog.warning(methodName, "diskInfo is null.");
				return null;
			}
			result = diskInfo.getDatastoreDiskInfoList();
		} else if ("RawDeviceMapping".equals(hsType)) {
			if (hs.getRdmInfoList() != null) {
				// RDMInformation items are copied one by one into a new List of DiskInformation, a
				// list type the RDM list cannot be returned as directly.
				result = new ArrayList<DiskInformation>();
                for (RDMInformation info : hs.getRdmInfoList()) {
					result.add(info);
				}
			}
		} else if ("Others".equals(hsType)) {
			// The host's unused-disk list is returned as is, unsorted here, unlike in
			// getTargetList.
			result = hs.getUnusedInfoList();
		}
		return result;
	}

	/**
	 * hsType（Datastore、RawDeviceMapping、Others）に対応したディスクリスト<br>
	 * @param hs HostSystem
	 * @param hsType 情報タイプ ExistDatastores RawDeviceMapping、Others
	 *
	 * @return result
	 */
	private List<?> getTargetList(AllInformationOfHostSystem hs, String hsType) {
		if ("Datastore".equals(hsType)) {
            List<AssingedDatastoreDiskInformation> result = hs.getDatastoreDiskList();
            SortListUtil<AssingedDatastoreDiskInformation> sortUtil = new SortListUtil<AssingedDatastoreDiskInformation>();
			// The list given to SortListUtil is the one returned, ordered ascending by the value
			// of getDatastoreName.
			sortUtil.sort(result, "getDatastoreName", "asc");
			return result;
		} else if ("RawDeviceMapping".equals(hsType)) {
			return hs.getRdmInfoList();
		} else if ("Others".equals(hsType)) {
            List<DiskInformation> result = hs.getUnusedInfoList();
            SortListUtil<DiskInformation> sortUtil = new SortListUtil<DiskInformation>();
			// Uses the chained getter path "getDiskInfoFromESX.getName" as the ascending sort key
			// for unused disks.
			sortUtil.sort(result, "getDiskInfoFromESX.getName", "asc");
			return result;
		}
		// Null for any other hsType, which checkError counts as an empty target list.
		return null;
	}
}
