/*
 * Declares the restore operations for datastores and virtual machines. There are lookups for the
 * selected source and for target hosts, datastores and directories, and two execute calls that
 * return a RestoreResult.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.DatastoreDirList;
import com.belnonex.storagesystem.evcp.data.ExecRestoreDsParameter;
import com.belnonex.storagesystem.evcp.data.ExecRestoreVmParameter;
import com.belnonex.storagesystem.evcp.data.RestoreResult;
import com.belnonex.storagesystem.evcp.data.SelectedDsRestore;
import com.belnonex.storagesystem.evcp.data.SelectedVmRestore;
import com.belnonex.storagesystem.evcp.data.TargetDataStoreList;
import com.belnonex.storagesystem.evcp.data.TargetHostList;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.vmware.vim25.ManagedObjectReference;

public interface RestoringService {
	SelectedDsRestore getSelectedDsInfo(String dsType, String id, String requestFrom);
	SelectedVmRestore getSelectedVmInfo(String vmType, String id, String requestFrom, boolean withDs);
	RestoreResult execRestoreDs(ExecRestoreDsParameter param);
	RestoreResult execRestoreVm(ExecRestoreVmParameter param);
	TargetHostList getTargetHostList(String id);
	/**
	 * Besides the id, takes a managed object reference and a storage, which narrow the datastores
	 * returned.
	 */
	TargetDataStoreList getTargetDataStoreList(String id, ManagedObjectReference mor, StorageInformation storage);
	DatastoreDirList getDatastoreDirList(String id, ManagedObjectReference mor, String path);
}
