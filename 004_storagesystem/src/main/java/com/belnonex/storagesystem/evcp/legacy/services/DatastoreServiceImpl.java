package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.AllInformationOfDatastore;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.VcpDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VcpNfsDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VcpVvolDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VvolDatastore;

import java.util.List;
import java.util.Map;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * VcpStorageView Datastore Service class
 */
public class DatastoreServiceImpl
	extends StorageViewServiceImpl implements DatastoreService {

	/**
	 * Check vcs error code.
	 *
	 * @param one VcpDataBaseOfOneServer
	 * @param resourceValue datastore name
	 * @param hsType HS type
	 * @return error code
	 */
	@Override
	protected int checkError(VcpDataBaseOfOneServer one,
			String resourceValue, String hsType) {
		// Returns 0 only when the datastore is present and has at least one disk. An empty or null
		// disk list gives 1014.
		int messageCode = -1;

		Map<String, AllInformationOfDatastore> dsMap
							= one.getDatastoreMap();
		// containsKey separates a key mapped to null (1012) from a key that is absent. An absent
		// key falls through to the login and network checks.
		if (dsMap.containsKey(resourceValue)) {

			AllInformationOfDatastore ds = one.getDatastore(resourceValue);
			if (ds == null) {
				messageCode = CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR;
			} else {
				if (ds.getDiskList() == null 
						|| ds.getDiskList().size() == 0) {
					messageCode = CommonConstant.MESSAGE_CODE_NOT_SUPPORT_DEVICE;
				} else {
					messageCode = 0;
				}
			}
		} else {
			// Absent datastore: 1000 if login succeeded, 1010 if only the network succeeded,
			// otherwise 1011.
			if (one.isLoginSuccess()) {
				messageCode = CommonConstant.MESSAGE_CODE_PLEASE_REFRESH;
			} else {
				if (one.isNetworkSuccess()) {
					messageCode = CommonConstant.MESSAGE_CODE_SERVER_INVALID_CREDENTIALS;
				} else {
					messageCode = CommonConstant.MESSAGE_CODE_SERVER_TRANSPORT_ERROR;
				}
			}
		}
		return messageCode;
	}

	/**
	 * Check vcs error code.
	 *
	 * @param nfsone VcpNfsDataBaseOfOneServer
	 * @param resourceValue datastore name
	 * @param hsType HS type
	 * @return error code
	 */
	@Override
	protected int checkNfsError(VcpNfsDataBaseOfOneServer nfsone,
			String resourceValue, String hsType) {
		int messageCode = -1;

		Map<String, NfsDatastore> nfsDsMap
							= nfsone.getNfsDatastoreMap();
		if (nfsDsMap.containsKey(resourceValue)) {

			NfsDatastore nfsDs = nfsDsMap.get(resourceValue);
			if (null == nfsDs) {
				//not refreshed VCS
				messageCode = CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR;
			} else {
				// Only 5336 and 5405 pass through. Any other stored code, 0 included, becomes
				// 5337, so a present NFS entry never returns 0.
				if (5336 == nfsDs.getErrorCode()) {
					messageCode = CommonConstant.MESSAGE_CODE_UPDATE_ERROR;
				} else {
					if (5405 == nfsDs.getErrorCode()) {
						messageCode = CommonConstant.MESSAGE_CODE_NFS_NOT_SUPPORT;
					} else {
						messageCode = CommonConstant.MESSAGE_CODE_NFS_NORMAL;
					}
				}
			}
		} else {
			messageCode = super.checkVcsStatusOfNfs(nfsone);
		}

		return messageCode;
	}
	/**
	 * Check vcs error code.
	 *
	 * @param vvolone VcpVvolDataBaseOfOneServer
	 * @param resourceValue datastore name
	 * @param hsType HS type
	 * @return error code
	 */
	@Override
	protected int checkVvolError(VcpVvolDataBaseOfOneServer vvolone,
			String resourceValue, String hsType) {
		int messageCode = -1;

		Map<String, VvolDatastore> vvolDsMap
							= vvolone.getVvolDatastoreMap();
		if (vvolDsMap.containsKey(resourceValue)) {

			VvolDatastore vvolDs = vvolDsMap.get(resourceValue);
			if (null == vvolDs) {
				//not refreshed VCS
				messageCode = CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR;
			} else {
				// The stored error code is used only when a message is set. Otherwise the result
				// is 9000.
				if (null != vvolDs.getMessage()) {
					messageCode = vvolDs.getErrorCode();
				} else {
					messageCode = CommonConstant.MESSAGE_CODE_VVOL_NORMAL;
				}
			}
		} else {
			messageCode = super.checkVcsStatusOfVvol(vvolone);
		}

		return messageCode;
	}

	/**
	 * compare vmfs, nfs error.
	 * @param vmfsErrorCode error code of vmfs data base before refreshDB
	 * @param nfsErrorCode error code of nfs data base before refreshDB
	 * @param vvolErrorCode error code of vvol data base before refreshDB
	 * @param hsType target UI/API fixed text <API>
	 * @return vcsErrorCode
	 */
	@Override
	protected int compareErrorCode(int vmfsErrorCode,
			int nfsErrorCode, int vvolErrorCode, String hsType) {
		// The first code that is not 1000 wins, checked in VMFS, NFS, VVOL order. For example,
		// 1000/1010/0 gives 1010, and 1000/1000/1011 gives 1011.
		int retCode = vmfsErrorCode;
		if (vmfsErrorCode == 1000) {
			if (nfsErrorCode == 1000) {
				retCode = vvolErrorCode;
			} else {
				retCode = nfsErrorCode;
			}
		}
		return retCode;
	}

	/**
	 * Gets Disk List
	 *
	 * @param one The vcp data base of one server
	 * @param resourceValue The resource value
	 * @param searchKey search key
	 * @param hsType hsType
	 * @return diskList Disk list
	 */
	@Override
	protected List<DiskInformation> getDiskList(
			VcpDataBaseOfOneServer one,
			String resourceValue, String searchKey,
			String hsType) {

			// Requires that getDatastore returns a non-null entry for resourceValue, since
			// getDiskList is called on it directly.
			AllInformationOfDatastore ds =
					one.getDatastore(resourceValue);
			List<DiskInformation> diskList = ds.getDiskList();
			return diskList;
	}
}
// end of class DatastoreServiceImpl
