/*
 * Declares the single item restore operations. One reads vmdk information for a VM from a snapshot
 * volume, and one starts a restore from a parameter object. The other two serve stopping: one
 * gathers stop information for a VM identified by address, managed object value and UUID, and one
 * runs the stop with an account, a last-restore flag and a refresh flag.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.ExecSingleItemRestoreParameter;
import com.belnonex.storagesystem.evcp.data.SingleItemRestoreResult;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.StopSingleItemRestoreInfo;
import com.belnonex.storagesystem.evcp.data.StopSingleItemRestoreResult;
import com.belnonex.storagesystem.evcp.data.VmdkInfo;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.vmware.vim25.ManagedObjectReference;

public interface SingleItemRestoreService {

	public VmdkInfo getVmdkInfo(String ipAddr, SnapshotVolume snapshotVolume, StorageInformation storage,
			ManagedObjectReference selectedVmMor);

	public SingleItemRestoreResult execSingleItemRestore(ExecSingleItemRestoreParameter param);

	public StopSingleItemRestoreInfo getStopSingleItemRestoreInfo(String ipAddr, String selectedVmMoValue,
			String vmUuid);

	public StopSingleItemRestoreResult execStopSingleItemRestore(String ipAddr, String accountName,
			ManagedObjectReference selectedVmMor, String selectedVmMoValue, boolean isLastSIRInThisVm,
			boolean isRefresh);
}
