package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.BackupVm;
import com.belnonex.storagesystem.evcp.data.BackupVmdk;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.RegisterVmParameter;
import com.belnonex.storagesystem.evcp.data.RestoreParams;
import com.belnonex.storagesystem.evcp.data.SelectedVmRestore;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.SharedFolderInSnap;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.StartRestoreResult;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.NfsDatastoreInfoOfStorage;
import com.belnonex.storagesystem.evcp.fileio.StorageFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.vmware.vim25.HostNasVolumeSpec;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;
import com.vmware.vim25.VirtualMachineConfigSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * This class is provided as a ACTION of manager.
 */
public class RestoringAction {

	/**
	 * The singleton instance of this class.
	 */
	static private RestoringAction restore = new RestoringAction();

	/**
	 * Get the singleton instance of this class.
	 * 
	 * @return the singleton instance of this class.
	 */
	static public RestoringAction getInstance() {

		// The instance is created eagerly when the class loads. It keeps no state of its own;
		// everything lives in parameters and locals.
		return restore;
	}

	/**
	 * Restore snapshot and return telegramId.
	 * 
	 * @param storage TargetStorageInfo
	 * @param nasVol Target Nas Volume
	 * @param sdv Target SnapShot Volume
	 * @param esfRmi ESF
	 * @param startResult Start Result
	 * @return telegramId of execution restore
	 */
	public String execRestoreDs(StorageInformation storage, NasVolume nasVol, SnapshotVolume sdv,
			EsfInformation esfRmi, StartRestoreResult startResult) {

		// Pure delegation. Note that EsfAction takes esfRmi as its first argument.
		return EsfAction.getInstance().execRestoreDs(esfRmi, storage, nasVol, sdv,
				startResult);
	}

	/**
	 * Check progress of restore.
	 * 
	 * @param telegramId TelegramId
	 * @param esfRmi ESF
	 * @throws EvcpException if any other error occurs during method invocation
	 */
	public void checkRestoreDsProgress(String telegramId, EsfInformation esfRmi)
			throws EvcpException {

		EsfAction.getInstance().checkRestoreDsProgress(esfRmi, telegramId);
	}

	/**
	 * Restore VM from snapshot and return telegramId.
	 * 
	 * @param storage TargetStorageInfo
	 * @param nasVol Target Nas Volume
	 * @param sdv Target SnapShot Volume
	 * @param otherVmName Other VM Name
	 * @param esfRmi ESF
	 * @param startResult Start Result
	 * @return telegramId of execution restore
	 */
	public String execRestoreVm(StorageInformation storage, NasVolume nasVol, SnapshotVolume sdv,
			String otherVmName, EsfInformation esfRmi, StartRestoreResult startResult) {

		return EsfAction.getInstance().execRestoreVm(esfRmi, storage, nasVol, sdv,
				otherVmName, startResult);
	}

	/**
	 * Check progress of restore.
	 * 
	 * @param telegramId TelegramId
	 * @param esfRmi ESF
	 * @throws EvcpException if any other error occurs during method invocation
	 */
	public void checkRestoreVmProgress(String telegramId, EsfInformation esfRmi)
			throws EvcpException {

		EsfAction.getInstance().checkRestoreVmProgress(esfRmi, telegramId);
	}

	/**
	 * Create Datastore. Datastore is NFS type.
	 * 
	 * @param hostDsSysMor MOR of HostDatastoreSystem
	 * @param spec HostNasVolumeSpec. This parameter is used to make Datastore.
	 * @param esx VMWare Instance
	 * @return MOR of Datastore
	 * @throws EvcpException special exception for
	 *                       <code>createNasDatastore()</code>
	 */
	public ManagedObjectReference createNasDatastore(ManagedObjectReference hostDsSysMor,
			HostNasVolumeSpec spec, EsxAction esx) throws EvcpException {

		return esx.createNasDatastore(hostDsSysMor, spec);
	}

	/**
	 * Revert VM to its current snapshot.
	 * 
	 * @param vm Selected Backup VM
	 * @param host Host of Selected Backup VM
	 * @param suppressPowerOn
	 *        <ul>
	 *        <li><strong>true</strong> Does not power on the VM</li>
	 *        <li><strong>false</strong> Powers on the VM</li>
	 *        </ul>
	 * @param esx VMWare Instance
	 * @throws EvcpException special exception for
	 *                       <code>revertToCurrentSnapshot()</code>
	 */
	public void revertToCurrentSnapshot(ManagedObjectReference vm, ManagedObjectReference host,
			boolean suppressPowerOn, EsxAction esx) throws EvcpException {

		esx.revertToCurrentSnapshot(vm, host, suppressPowerOn);
	}

	/**
	 * Revert VM to the specified snapshot.
	 * 
	 * @param vmSnap VMSnapShot Mor of Backup VM
	 * @param host Host of Selected Backup VM
	 * @param suppressPowerOn
	 *        <ul>
	 *        <li><strong>true</strong> Does not power on the VM</li>
	 *        <li><strong>false</strong> Powers on the VM</li>
	 *        </ul>
	 * @param esx VMWare Instance
	 * @throws EvcpException special exception for
	 *                       <code>revertToSnapshot()</code>
	 */
	public void revertToSnapshot(ManagedObjectReference vmSnap, ManagedObjectReference host,
			boolean suppressPowerOn, EsxAction esx) throws EvcpException {

		esx.revertToSnapshot(vmSnap, host, suppressPowerOn);
	}

	/**
	 * Remove SnapShot by vCenter.
	 * 
	 * @param snapshot TargetSnapshot Mor
	 * @param removeChildren
	 *        <ul>
	 *        <li><strong>true</strong> Remove the children of the specified snapshot in addition to
	 *        the snapshot.</li>
	 *        <li><strong>false</strong> NOT Remove the children</li>
	 *        </ul>
	 * @param consolidate
	 *        <ul>
	 *        <li><strong>true</strong> The consolidation of the virtual disk backing should be
	 *        performed as soon as possible. When true, disk consolidation will be performed unless
	 *        there are no snapshots to delete and no disks that need to be consolidated.</li>
	 *        <li><strong>false</strong> NOT consolidate</li>
	 *        </ul>
	 * @param esx VMWare Instance
	 * @throws EvcpException special exception for
	 *                       <code>removeSnapshot()</code>
	 */
	public void removeSnapshot(ManagedObjectReference snapshot, boolean removeChildren,
			boolean consolidate, EsxAction esx) throws EvcpException {

		esx.removeSnapshot(snapshot, removeChildren, consolidate);
	}

	/**
	 * Generate Dir path of specified VM vmx file. Out put example is "[datastoreName] vmName/vmName.vmx"
	 * string format.
	 * 
	 * @param vmxFilePath Original VM path. This parameter is used to get a file name.
	 * @param otherVmName Other VM name
	 * @param targetDs Target Datastore(MOR)
	 * @param esx VMWare Instance
	 * @return vmx file path. Out put example is "[datastoreName] vmName/vmName.vmx" string format.
	 * @throws EvcpException special exception for
	 *                       <code>createOtherVmPath()</code>
	 */
	public String createOtherVmPath(String vmxFilePath, String otherVmName,
			ManagedObjectReference targetDs, EsxAction esx) throws EvcpException {

		// Each logged method pairs cmdLog.start with cmdLog.end in a finally block.
		MethodName methodName = new MethodName(this.getClass(), "createOtherVmPath");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		String inParam = "vmxFilePath=" + vmxFilePath + ", otherVmName=" + otherVmName
				+ ", targetDsMor=" + targetDs.getValue();
		cmdLog.start(methodName, inParam);

		String newPathName = null;
		try {
			// get target datastore name
			String dsName = UtilityAction.getInstance().getResourceNameFromMor(targetDs, esx);
			// get vmx file name
			String[] path = vmxFilePath.split("/", 0);
			// split with limit 0 drops trailing empty strings, so the last element is the file
			// name. Example: "[ds1] vm1/vm1.vmx" gives "vm1.vmx". With a target datastore "ds2"
			// and otherVmName "vm2", this produces "[ds2] vm2/vm1.vmx". A path with no "/" is used
			// whole.
			String vmxName = path[path.length - 1];

			// make a new vmx path
			newPathName = "[" + dsName + "] " + otherVmName + "/" + vmxName;
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

		return newPathName;
	}

	/**
	 * Make a List of Restoring Datastore(MORs)
	 * 
	 * @param datastoreList List of Datastore(MORs)
	 * @param nasVol Target NasVolume when Restore Snapshot
	 * @param esx VMWare Instance
	 * @return List of Restoring Datastore(MORs)
	 * @throws EvcpException special exception for
	 *                       <code>getRestoringDsList()</code>
	 */
	public List<ManagedObjectReference> getRestoringDsList(List<ManagedObjectReference> datastoreList,
			NasVolume nasVol, EsxAction esx) throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "getRestoringDsList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		// nasVol is dereferenced for logging before the try, so it must not be null.
		String inParam = "nasVol=" + nasVol.getName();
		cmdLog.start(methodName, inParam);

		List<ManagedObjectReference> restoringDsList = new ArrayList<>();
		try {
			for (ManagedObjectReference ds : datastoreList) {
				// get NFS datastore
				NfsDatastore nfsDs = UtilityAction.getInstance().getNfsDatastore(esx, ds);

				if (nfsDs == null) {
					// skip Non NFS datastore
					continue;
				}

                // get the name of the shared directory
				String remoteFolderName = null;
				// If the shared folder name cannot be taken from the remote path, the datastore is
				// treated as non-DX and skipped, rather than failing the whole list.
				try {
					remoteFolderName = UtilityAction.getInstance().getSharedFolderName(
							nfsDs.getRemotePath());
				} catch (EvcpException ee) {
					// This NFS DS is not DX
					continue;
				}

				// The break adds each datastore at most once, even if several folders share its
				// name. The result keeps the order of datastoreList.
				for (SharedFolder folder: nasVol.getSharedFolderList()) {
					if (folder.getName().equals(remoteFolderName)) {
						restoringDsList.add(ds);
						break;
					}
				}
			}
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

		return restoringDsList;
	}

	/**
	 * Create parameters of Register VM.
	 * 
	 * @param selectedVm Selected Backup VM
	 * @param esx VMWare Instance
	 * @param isOtherVm
	 *        <ul>
	 *        <li><strong>true</strong> Restore VM to another VM.</li>
	 *        <li><strong>false</strong> Overwrite selectedVm and restore.</li>
	 *        </ul>
	 * @param otherVmName Other VM name
	 * @param targetHost Target Host (MOR)
	 * @param targetDs Target Datastore(MOR)
	 * @param srcVm Source VM
	 * @return Paramaters of Register VM
	 * @throws Exception special exception for
	 *                   <code>getRegisteredVmAfterRestore()</code>
	 */
	public RegisterVmParameter getRegisteredVmAfterRestore(
			ManagedObjectReference selectedVm,
			EsxAction esx, boolean isOtherVm, String otherVmName,
			ManagedObjectReference targetHost, ManagedObjectReference targetDs,
			BackupVm srcVm) throws Exception {

		MethodName methodName = new MethodName(this.getClass(), "getRegisteredVmAfterRestore");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		String inParam = "selectedVmMor=" + selectedVm.getValue() + ", isOtherVm="
				+ isOtherVm + ", otherVmName=" + otherVmName;
		// The target host and datastore are read only for another-VM restores and may be null
		// otherwise.
		if (isOtherVm) {
			inParam += ", targetHostMor=" + targetHost.getValue() + ", targetDsMor="
				+ targetDs.getValue();
		}
		cmdLog.start(methodName, inParam);

		RegisterVmParameter registerVmParam = new RegisterVmParameter();
		try {
			VirtualMachineConfigSummary vmConfSummary = UtilityAction.getInstance()
					.getVirtualMachineConfigSummary(selectedVm, esx);

			String name = null;
			String vmPathName = null;
			ManagedObjectReference host = null;
			ManagedObjectReference resourcePool = null;
			ManagedObjectReference parent = null;
			// The template flag is the one recorded in the backup, not the VM's current state, and
			// it is the value written into the register parameter.
			boolean isTemplate = srcVm.getTemplate();

			if (isOtherVm) {
				name = otherVmName;
				vmPathName = this.createOtherVmPath(srcVm.getVmxFilePath(), otherVmName, targetDs, esx);
				host = targetHost;
				// Templates get no resource pool, so resourcePool stays null for them. For that
				// reason the pool is logged below only when the VM is not a template.
				if (!isTemplate) {
					resourcePool = UtilityAction.getInstance().getResourcePoolFromHost(targetHost, esx);
				}
				parent = UtilityAction.getInstance().getParentFromHost(targetHost, esx);
			} else {
				// In the overwrite case, the name comes from the current vCenter configuration,
				// while the vmx path comes from the backup.
				name = vmConfSummary.getName();
				vmPathName = srcVm.getVmxFilePath();
				host = UtilityAction.getInstance().getHostMorFromVm(selectedVm, esx);
				parent = UtilityAction.getInstance().getParentFromVm(selectedVm, esx);

                // The branches compare the template state recorded in the backup with the current
                // state in vCenter. They also consider whether the backup recorded a parent vApp
                // and the type of the current parent.
                boolean currentTemplate = vmConfSummary.isTemplate();
                String parentVAppValue = srcVm.getParentVAppValue();
				// VM -> VM
				if (!isTemplate && !currentTemplate) {
					resourcePool = UtilityAction.getInstance().getResourcePoolFromVm(selectedVm, esx);
				// VM -> Template(No VApp)
				} else if (!isTemplate && parentVAppValue == null && currentTemplate && parent.getType().equals("Folder")) {
					// Use the Resource Pool of the backup source.
					String resourcePoolType = srcVm.getResourcePoolType();
					String resourcePoolValue = srcVm.getResourcePoolValue();
					// The VM is registered as a non-template while the current object is a
					// template, so the resource pool is rebuilt from the type and value stored
					// with the backup.
					resourcePool = new ManagedObjectReference();
					resourcePool.setType(resourcePoolType);
					resourcePool.setValue(resourcePoolValue);
				// VM -> Template(VApp)
				} else if (!isTemplate && parentVAppValue != null && currentTemplate && parent.getType().equals("Folder")) {
					// Use the Resource Pool and the vApp of the backup source.
					String resourcePoolType = srcVm.getResourcePoolType();
					String resourcePoolValue = srcVm.getResourcePoolValue();
					resourcePool = new ManagedObjectReference();
					resourcePool.setType(resourcePoolType);
					resourcePool.setValue(resourcePoolValue);

					// The parent becomes a VirtualApp reference built from the value stored with
					// the backup, replacing the folder read above.
					parent = new ManagedObjectReference();
					parent.setType("VirtualApp");
					parent.setValue(parentVAppValue);
				// Template(No VApp) -> VM
				} else if (isTemplate && !currentTemplate && parent.getType().equals("Folder")) {
					// Nothing to do.
				// Template(VApp) -> VM
				} else if (isTemplate && parentVAppValue == null && !currentTemplate && parent.getType().equals("VirtualApp")) {
					// The parent is obtained from the host.
					parent = UtilityAction.getInstance().getParentFromHost(host, esx);
				}
			}

			registerVmParam.setName(name);
			registerVmParam.setVmxFilePath(vmPathName);
			registerVmParam.setTemplate(isTemplate);
			registerVmParam.setHost(host);
			registerVmParam.setResourcePool(resourcePool);
			registerVmParam.setParent(parent);

			// The host must be set, because its value is read for this log line.
			String registerInfo = "name=" + registerVmParam.getName() + ", vmxFilePath="
				+ registerVmParam.getVmxFilePath() + ", template="
				+ registerVmParam.isTemplate() + ", host=" + registerVmParam.getHost().getValue()
				+ ", parent=" + registerVmParam.getParent();
			if (!registerVmParam.isTemplate()) {
				registerInfo += ", resourcePoolMor=" + resourcePool.getValue();
			}
			cmdLog.info(methodName, registerInfo);
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

		return registerVmParam;
	}

	/**
	 * Get MOR of the restored VM.
	 * 
	 * @param registerVmParam Register VM Parameter
	 * @param esx VMWare Instance
	 * @return MOR of the restored VM
	 * @throws EvcpException special exception for
	 *                       <code>getRestoredVmMorFromHost()</code>
	 */
	public ManagedObjectReference getRestoredVmMorFromHost(RegisterVmParameter registerVmParam, EsxAction esx)
			throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "getRestoredVmMorFromHost");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		cmdLog.start(methodName);

		ManagedObjectReference host = registerVmParam.getHost();
		String vmxFilePath = registerVmParam.getVmxFilePath();
		String inParam = "host=" + host.getValue() + ", vmxFilePath=" + vmxFilePath;
		cmdLog.info(methodName, inParam);

		try {
			// Wait for recovering
			String message = "!!!! Sleep start. !!!!";
			cmdLog.info(methodName, message);
			// The restored VM is looked up only after a fixed wait of 1000 * 60 = 60,000 ms, so
			// every call takes at least one minute. An interrupt during the wait is logged and
			// rethrown as EvcpException 5900.
			Thread.sleep(1000 * 60);
			message = "!!!! Sleep end. !!!!";
			cmdLog.info(methodName, message);

			List<ManagedObjectReference> vmList = UtilityAction.getInstance().getVmListFromHost(host, esx);
			for (ManagedObjectReference vm : vmList) {
				VirtualMachineConfigSummary vmConfSummary = UtilityAction.getInstance()
						.getVirtualMachineConfigSummary(vm, esx);
				// The match is an exact, case-sensitive comparison of the full vmx path, such as
				// "[ds] vm/vm.vmx". The first VM on the host whose path matches is returned. If
				// none matches, the loop ends and the call fails with 5900.
				if (vmConfSummary.getVmPathName().equals(vmxFilePath)) {

					return vm;
				}
			}
			message = "VM Guest not found.";
			cmdLog.warning(methodName, message);
			EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		} catch (InterruptedException ie) {
			cmdLog.warning(methodName, ie);
			EvcpException ee = new EvcpException(ie, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * Get List of SnapShot Volume. This SnapShot Volume is output from method
	 * <code>getSnapshotList()</code> by User selected name. This name is defined Datastore
	 * Name in Common Dialog. (GUI). For example Selected Restore Destination is
	 * 'DatastoreName A', method get 'DatastoreName A' from SnapshotList.
	 * 
	 * @param storage StorageInformation Selected by User(GUI)
	 * @param snapshotList List of SnapShot Volume. This List is output from method
	 *                     <code>getSnapshotList()</code>.
	 * @param name The name defined in Common Dialog. (GUI)
	 * @param esfRmi ESF
	 * @return List of SnapShot Volume
	 * @throws EvcpException special exception for
	 *                      <code>getSnapshotDsInfo()</code>
	 */
	public List<SnapshotVolume> getSnapshotDsInfo(StorageInformation storage,
			List<SnapshotVolume> snapshotList, String name, EsfInformation esfRmi)
			throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "getSnapshotDsInfo");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		String inParam = "storage=" + storage.getIpAddress() + ", name=" + name;
		cmdLog.start(methodName, inParam);

		List<SnapshotVolume> result = new ArrayList<>();
		try {
			for (SnapshotVolume sdv : snapshotList) {
				List<SharedFolderInSnap> folderInSnapList = EsfAction.getInstance().getDsIncludeSnap(
												esfRmi, storage, sdv);

				for (SharedFolderInSnap folderInSnap : folderInSnapList) {
					// A snapshot volume is added at most once, when any of its shared folders has
					// a datastore name exactly equal to name.
					if (folderInSnap.getDsName().equals(name)) {
						result.add(sdv);
						break;
					}
				}
			}
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

		return result;
	}

	/**
	 * Get List of SnapShot Volume. This SnapShot Volume is output from method
	 * <code>getSnapshotList()</code> by User selected name. This name is defined VM
	 * Name in Common Dialog. (GUI). For example Selected Restore Destination is
	 * 'VMName C', method get 'VMName C' from SnapshotList.
	 * 
	 * @param storage StorageInformation Selected by User(GUI)
	 * @param snapshotList List of SnapShot Volume. This List is output from method
	 *                     <code>getSnapshotList()</code>.
	 * @param name The name defined in Common Dialog. (GUI)
	 * @param esfRmi ESF
	 * @return List of SnapShot Volume
	 * @throws EvcpException special exception for
	 *                      <code>getSnapshotVmInfo()</code>
	 */
	public List<SnapshotVolume> getSnapshotVmInfo(StorageInformation storage,
			List<SnapshotVolume> snapshotList, String name, EsfInformation esfRmi)
			throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "getSnapshotVmInfo");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		String inParam = "storage=" + storage.getIpAddress() + ", name=" + name;
		cmdLog.start(methodName, inParam);

		List<SnapshotVolume> result = new ArrayList<>();
		try {
			for (SnapshotVolume sdv : snapshotList) {

				List<SharedFolderInSnap> folderInSnapList = EsfAction.getInstance()
						.getDsIncludeSnap(esfRmi, storage, sdv);
				for (SharedFolderInSnap folderInSnap : folderInSnapList) {
					// Each folder's VM list is fetched and stored on the folder before searching,
					// which costs one ESF query per folder per snapshot volume.
					List<BackupVm> vmInSnapList = EsfAction.getInstance()
							.getVmIncludeSnapDs(esfRmi, storage, folderInSnap.getId());
					folderInSnap.setVmGuest(vmInSnapList);
				}

				// The flag stops the outer folder loop after the first hit, so each snapshot
				// volume is added at most once.
				boolean findSelectedVm = false;
				for (SharedFolderInSnap folderInSnap : folderInSnapList) {
					for (BackupVm vm : folderInSnap.getVmGuest()) {
						if (vm.getName().equals(name)) {
							findSelectedVm = true;
							result.add(sdv);
							break;
						}
					}
					if (findSelectedVm) {
						break;
					}
				}
			}
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

		return result;
	}

	/**
	 * Create HostNasVolumeSpec from SharedFolderInSnap.
	 * 
	 * @param folderSnap SharedFolder In SnapShot Volume
	 * @return HostNasVolumeSpec Datastore is automatically created in last of restore. This
	 *         parameter is used by method <code>createNasDatastore()</code>
	 */
	public HostNasVolumeSpec getNasDsSpecFromFolderInSnap(SharedFolderInSnap folderSnap) {
		MethodName methodName = new MethodName(this.getClass(), "getNasDsSpecFromFolderInSnap");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		String inParam = "folderSnap=" + folderSnap.getDsName();
		cmdLog.start(methodName, inParam);

		HostNasVolumeSpec nfsDsSpec = new HostNasVolumeSpec();
		nfsDsSpec.setAccessMode(folderSnap.getAccessMode());
		// The NFS local path is set to the datastore name recorded in the snapshot, so the new
		// datastore gets that name.
		nfsDsSpec.setLocalPath(folderSnap.getDsName());
		nfsDsSpec.setRemoteHost(folderSnap.getRemoteHost());
		nfsDsSpec.setType(folderSnap.getDsType());
		nfsDsSpec.setRemotePath(folderSnap.getRemotePath());

		cmdLog.end(methodName);

		return nfsDsSpec;
	}

	/**
	 * Get RootFolder MOR in vCenter.
	 * 
	 * @param esx VMWare Instance
	 * @return RootFolder MOR
	 */
	public ManagedObjectReference getRootFolder(EsxAction esx) {

		return esx.getRootFolder();
	}

	/**
	 * Check VMX FIle. This method checks restored Datastore include VMX File.
	 * 
	 * @param restoringDsList List of Restoring Datastore
	 * @param esx VMWare Instance
	 * @throws EvcpException special exception for
	 *                       <code>checkVmxFile()</code>
	 */
	public void checkVmxFile(List<ManagedObjectReference> restoringDsList, EsxAction esx)
			throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "checkVmxFile");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		cmdLog.start(methodName);

		try {
			List<String> dsNameList = new ArrayList<>();
			List<ManagedObjectReference> vmList = new ArrayList<>();
			// The names of all restoring datastores are collected before any VM is checked. A VM
			// found on one datastore may keep its vmx on another datastore in the same list.
			for (ManagedObjectReference ds : restoringDsList) {
				// Store list of DS(Name) to be restored
				dsNameList.add(UtilityAction.getInstance().getResourceNameFromMor(ds, esx));
				// Get the VM List in DS to be restored
				vmList.addAll(esx.getVmListFromDs(ds));
			}

			// Is the Datastore(Name) that contains the VMX file included in the list to be restored ?
			for (ManagedObjectReference vm : vmList) {
				VirtualMachineConfigSummary vmConfSummary = UtilityAction.getInstance()
						.getVirtualMachineConfigSummary(vm, esx);
				String vmxFilePath = vmConfSummary.getVmPathName();
				String dsNameOfVmx = UtilityAction.getInstance()
						.getDatastoreNameOfFilePath(vmxFilePath);

				boolean find = false;
				for (String dsName : dsNameList) {
					if (dsName.equals(dsNameOfVmx)) {
						find = true;
						break;
					}
				}

				// Any VM on the restoring datastores whose vmx lives outside this set stops the
				// restore with 5900. An empty list passes.
				if (!find) {
					cmdLog.warning(methodName, "Datastore of include VMX file is not"
							+ "Restored.");
					EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
					throw ee;
				}
			}
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * Check VM Composition for Template (Restore VM To other VM)
	 * 
	 * @param selectedVm Target Restore/Recovery VM (Overwrite)
	 * @param vdiskList VirtualDiskList
	 * @param nfsDsInfo NfsDatastoreInfoOfStorage
	 * @param snapList List of SnapshotVolume
	 * @param vmUuid VMUuid
	 * @param result Analysis the result of SelectedVM
	 * @param esx VMWare Instance
	 * @throws EvcpException
	 */
	public void checkVmComposition(ManagedObjectReference selectedVm,
			List<VirtualDisk> vdiskList, NfsDatastoreInfoOfStorage nfsDsInfo,
			List<SnapshotVolume> snapList, String vmUuid, SelectedVmRestore result,
			EsxAction esx) throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "checkVmComposition");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		String inParam = "selectedVmMor=" + selectedVm.getValue() + ", vdiskList="
				+ vdiskList + ", nfsDsInfo=" + nfsDsInfo.getNfsDatastore().getDsName()
				+ ", vmUuid=" + vmUuid;
		cmdLog.start(methodName, inParam);

		List<String> pathList = new ArrayList<>();
		List<NfsDatastoreInfoOfStorage> nfsDsInfoList = new ArrayList<>();
		List<Micc> miccList = new ArrayList<>();
		MiccAction miccAction = new MiccAction();
		try {
			// Create a MICC instance
			Micc micc = null;
			// A MICC session is opened for every unified storage in the storage file. A failure on
			// one storage is logged and skipped, and the loop continues. If no session is created
			// at all, the call fails with 5217.
			List<StorageInformation> storageList = StorageFile.readStorageFile();
			for (StorageInformation storage : storageList) {
				try {
					if (storage.getIsUnified()) {
						micc = miccAction.createMiccInstance(storage);
						miccList.add(micc);
					}
				} catch (Exception e) {
					final String logMsg = "Create Micc instance failed."
							+ " Go to next storage.";
					cmdLog.warning(methodName, e, logMsg);
				}
			}
			if (miccList.size() == 0) {
				final String logMsg = "Any MICC instance is not made.";
				cmdLog.warning(methodName, logMsg);
				EvcpException ee = new EvcpException(5217);
				throw ee;
			}

			// If the backup source has multi volume or multi directories,
			// treat it as multi directories.
			for (SnapshotVolume snap : snapList) {
				for (BackupVm srcVm : snap.getBackupVmList()) {
					// The same VM can appear in several snapshot volumes. Only backup entries
					// whose UUID equals vmUuid are checked.
					if (!srcVm.getVmUuid().equals(vmUuid)) {
						continue;
					}

					// Has backup source multi volume ?
					if (srcVm.getMultiVolume()) {
						// A multi-volume source also counts as multi-directory. The early return
						// skips every later disk check, but the finally block still closes the
						// MICC sessions and logs both flags.
						result.setMultiDir(true);
						result.setMultiVol(true);
						return;
					}

					// The vmdk of the source directory must be equal.
					List<String> backupVmdkPathList = new ArrayList<>();
					for (BackupVmdk srcVmdk : srcVm.getBackupVmdkList()) {
						String backupVmdkPath = UtilityAction.getInstance().removeFileNameOfFilePath(
								srcVmdk.getVmdkFilePath());
						backupVmdkPathList.add(backupVmdkPath);
					}
					// Each entry is compared only with its neighbour, which is enough to prove
					// that all entries are equal. A list with zero or one entries never sets the
					// flag. Example: [a/vm1, a/vm1, b/vm1] differs at i = 1, so multiDir is set
					// and the method returns.
					for (int i = 0; i < backupVmdkPathList.size()-1; i++) {

						if (!backupVmdkPathList.get(i).equals(
								backupVmdkPathList.get(i+1))) {
							result.setMultiDir(true);
							return;
						}
					}
				}
			}

			for (VirtualDisk vdisk : vdiskList) {
				// Get VirtualDeviceBackingInfo from the Virtual Disk
				VirtualDeviceBackingInfo backingInfo = vdisk.getBacking();

				// Get the class of VirtualDeviceBackingInfo
				String backingClassName = backingInfo.getClass().getCanonicalName();

				// The backing type is matched by its canonical class-name string, not by
				// instanceof. A disk with any other backing type adds nothing to pathList or
				// nfsDsInfoList.
				if (backingClassName.equalsIgnoreCase(
						"com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo")) {

					// This Disk Type is RDM.
					result.setMultiDir(true);
					result.setMultiVol(true);
					return;
				} else if (backingClassName.equalsIgnoreCase(
						"com.vmware.vim25.VirtualDiskFlatVer2BackingInfo")) {

					// Get the path name of the virtual disk
					VirtualDiskFlatVer2BackingInfo dsBackingInfo =
							(VirtualDiskFlatVer2BackingInfo) backingInfo;
					ManagedObjectReference dsMor = dsBackingInfo.getDatastore();

					// Get the NFSDatastore that corresponds to the Datastore MOR
					NfsDatastore nfsDs = UtilityAction.getInstance()
							.getNfsDatastore(esx, dsMor);

					if (nfsDs == null) {
						// This Disk Type is NOT NFS.
						final String logMsg = "Datastore is VMFS.";
						cmdLog.warning(methodName, logMsg);
						result.setMultiDir(true);
						result.setMultiVol(true);
						return;
					}

					// Get NAS Volume and Storage information from NFSDatastore
					NfsDatastoreInfoOfStorage nfsDsInfoOfVmdk =
							new NfsDatastoreInfoOfStorage();
					try {
						nfsDsInfoOfVmdk = UtilityAction.getInstance()
								.getNasVolAndStorageOfNfsDsByMicc(nfsDs, miccList);
					} catch (EvcpException ee) {
						// Only message code 5681 is treated as a non-DX NFS disk, which forces
						// both flags. Any other code is rethrown unchanged.
						if (ee.getMessageCode() == 5681) {
							// This Disk Type is Non DX NFS.
							final String logMsg = "Datastore is not DX.";
							cmdLog.warning(methodName, logMsg);
							result.setMultiDir(true);
							result.setMultiVol(true);
							return;
						} else {
							throw ee;
						}
					}

					// pathList and nfsDsInfoList get one entry for each flat NFS disk, in disk
					// order. The vmx directory and the selected VM's nfsDsInfo are appended after
					// all disks, so they are compared against the last disk entry.
					nfsDsInfoList.add(nfsDsInfoOfVmdk);

					// The path of the current directory in which the Disk is located
					String vmdkFileName = dsBackingInfo.getFileName();
					String pathOfVmdk = UtilityAction.getInstance()
							.removeFileNameOfFilePath(vmdkFileName);
					pathList.add(pathOfVmdk);
				}
			}

			// Get the path of the vmx file
			VirtualMachineConfigSummary vmConfSummary = UtilityAction.getInstance()
					.getVirtualMachineConfigSummary(selectedVm, esx);
			String vmxFilePath = UtilityAction.getInstance()
					.removeFileNameOfFilePath(vmConfSummary.getVmPathName());

			// Add VMX directory pathes to be check.
			pathList.add(vmxFilePath);

			// Add selectedVM NAS Volume information to be check.
			nfsDsInfoList.add(nfsDsInfo);

			//--- Two-Point Check (Directory, Volume)
			for (int i = 0; i < pathList.size()-1; i++) {

				if (!pathList.get(i).equals(pathList.get(i+1))) {

					// Restore up to directory units
					result.setMultiDir(true);
					break;
				}
			}
			for (int i = 0; i < nfsDsInfoList.size()-1; i++) {

				NfsDatastoreInfoOfStorage leftSide = nfsDsInfoList.get(i);
				NfsDatastoreInfoOfStorage rightSide = nfsDsInfoList.get(i+1);

				// Two entries count as the same volume only when the volume number matches and the
				// storage serial is equal. The same volume number on a different storage still
				// sets multiVol.
				if (leftSide.getNasVolume().getNo()         != rightSide.getNasVolume().getNo()
				 || !leftSide.getStorage().getSerial().equals(rightSide.getStorage().getSerial())) {

					// Restore up to Nas Volume units
					result.setMultiVol(true);
					break;
				}
			}
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		} finally {
			// Disconnect a storage
			for (Micc micc : miccList) {
				if (micc != null) {
					micc.getDevice().endSSH();
				}
			}
			// Both flags are logged at warning level on every exit path.
			final String logMsg = "isMulti Dir=" + result.isMultiDir()
			+ " isMultiVol=" + result.isMultiVol();
			cmdLog.warning(methodName, logMsg);
			cmdLog.end(methodName);
		}
	}

	/**
	 * Check VM Composition for SingleItemRestore(Not Template)
	 * This method checks backup VMDK file of selected VM.
	 * 
	 * @param selectedVm Target Restore/Recovery VM (Overwrite)
	 * @param vmUuid VMUuid
	 * @param sdv SnapshotVolume that includes VM to be restored/recovered
	 * @param esx ESX
	 * @return BackupVm
	 * @throws EvcpException
	 */
	public BackupVm checkVmRestoreComposition(ManagedObjectReference selectedVm,
			String vmUuid, SnapshotVolume sdv, EsxAction esx) throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "checkVmRestoreComposition");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		String inParam = "selectedVmMor=" + selectedVm.getValue() + ", vmUuid=" + vmUuid
				+ ", sdv=" + sdv.getName();
		cmdLog.start(methodName, inParam);

		BackupVm srcVm = null;
		try {
			// Get backup VM from Snapshot
			for (BackupVm backupVm : sdv.getBackupVmList()) {
				// The first backup entry with a matching UUID is used. Without a match the call
				// cannot continue and ends in EvcpException 5900.
				if (backupVm.getVmUuid().equals(vmUuid)) {
					srcVm = backupVm;
					break;
				}
			}

			// Get Dest VM file path
			VirtualMachineConfigSummary vmConfSummary = UtilityAction.getInstance()
					.getVirtualMachineConfigSummary(selectedVm, esx);
			String destVmxFilePath = vmConfSummary.getVmPathName();

			String srcVmDsName = UtilityAction.getInstance()
					.getDatastoreNameOfFilePath(srcVm.getVmxFilePath());
			String destVmDsName = UtilityAction.getInstance()
					.getDatastoreNameOfFilePath(destVmxFilePath);

			// The multi-directory check runs only when the source and destination vmx files are on
			// datastores with different names. If the names are the same, the check is skipped. A
			// backup whose vmdk files span more than one directory fails with 5215.
			if (!srcVmDsName.equals(destVmDsName)) {
				//---------------------------------
				// Check backup VMDK is Multi Dir ?
				//---------------------------------

				// Get backup VMDK from backup VM
				List<String> srcVmdkPathList = new ArrayList<>();
				for (BackupVmdk srcBackupVmdk : srcVm.getBackupVmdkList()) {
					// Get the directory of each VMDK
					String srcVmdkPath = UtilityAction.getInstance()
							.removeFileNameOfFilePath(
							srcBackupVmdk.getVmdkFilePath());
					srcVmdkPathList.add(srcVmdkPath);
				}
				for (int i = 0; i < srcVmdkPathList.size()-1; i++) {

					if (!srcVmdkPathList.get(i).equals(
							srcVmdkPathList.get(i+1))) {

						final String logMsg = "Source VMDX found multi directory.";
						cmdLog.warning(methodName, logMsg);
						EvcpException ee = new EvcpException(5215);
						throw ee;
					}
				}
			}
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

		return srcVm;
	}

	/**
	 * Create parameters to restore.
	 * 
	 * @param srcVm Source VM
	 * @param nasVol Target NasVolume
	 * @param isOtherVm Restore VM to another VM
	 * @param targetDs Target Datastore(MOR)
	 * @param targetNasVol Target NasVolume
	 * @param otherVmName Other VM Name
	 * @param esx VMWare Instance
	 * @return List of Restore Params
	 * @throws Exception special exception for
	 *                   <code>createRestoreParams()</code>
	 */
	public List<RestoreParams> createRestoreParams(BackupVm srcVm, NasVolume nasVol,
			boolean isOtherVm, ManagedObjectReference targetDs, NasVolume targetNasVol, 
			String otherVmName, EsxAction esx) throws Exception {

		MethodName methodName = new MethodName(this.getClass(), "createRestoreParams");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		String inParam = "srcVm=" + srcVm.getName() + ", nasVol=" + nasVol.getName()
				+ ", itOtherVm=" + isOtherVm + ", otherVmName=" + otherVmName;
		if (isOtherVm) {
			// The target datastore and volume are logged only for another-VM restores.
			inParam += ", targetDsMor=" + targetDs.getValue() + ", targetNasVolMor="
					+ targetNasVol.getName();
		}
		cmdLog.start(methodName, inParam);

		List<RestoreParams> paramsList = new ArrayList<>();
		try {
			// Remove vmx file path to get directory path
			String vmxSrcShare = UtilityAction.getInstance().getSharedFolderPath(
					srcVm.getDirPath());
			String vmxSrcVm = UtilityAction.getInstance().getVmFullPathOfFilePath(
					srcVm.getVmxFilePath());

			String destShare = null;
			// The destination share is taken from the target datastore's NFS remote path, so the
			// target is expected to be an NFS datastore.
			if (isOtherVm) {
				NfsDatastore nfsDs = UtilityAction.getInstance().getNfsDatastore(esx, targetDs);
				destShare = UtilityAction.getInstance().getSharedFolderPath(
						nfsDs.getRemotePath());
				// When restoring to another VM, the target volume replaces nasVol, so every
				// parameter below gets the target volume number.
				nasVol = targetNasVol;
			}

			// The vmx entry is always first in the list and has no srcVmdk set.
			RestoreParams vmxParams = new RestoreParams();
			vmxParams.setSrcSdvNo(srcVm.getParentSdvNo());
			vmxParams.setSrcShare(vmxSrcShare);
			vmxParams.setSrcVm(vmxSrcVm);
			vmxParams.setSrcVmUuid(srcVm.getVmUuid());
			vmxParams.setDestVolNo(nasVol.getNo());
			
			if (isOtherVm) {
				vmxParams.setDestShare(destShare);
				vmxParams.setDestVm(otherVmName);
			} else {
				vmxParams.setDestShare(vmxSrcShare);
				vmxParams.setDestVm(vmxSrcVm);
			}

			paramsList.add(vmxParams);

			// Create vmdk parameter
			for (BackupVmdk srcBackupVmdk : srcVm.getBackupVmdkList()) {
				// Remove vmdk file path to get directory path
				String vmdkSrcShare = UtilityAction.getInstance().getSharedFolderPath(
						srcBackupVmdk.getDirPath());
				String vmdkSrcVm = UtilityAction.getInstance().getVmFullPathOfFilePath(
						srcBackupVmdk.getVmdkFilePath());

				// If vmdkSrcShare and vmdkSrcVm is same as vmx parameter,
				// skip this vmdk.
				if (vmdkSrcShare.equals(vmxSrcShare) && vmdkSrcVm.equals(vmxSrcVm)) {
					continue;
				}

				RestoreParams vmdkParams = new RestoreParams();
				// Each disk carries its own parent snapshot number, which can differ from the vmx
				// entry's number.
				vmdkParams.setSrcSdvNo(srcBackupVmdk.getParentSdvNo());
				vmdkParams.setSrcShare(vmdkSrcShare);
				vmdkParams.setSrcVm(vmdkSrcVm);
				vmdkParams.setSrcVmUuid(srcBackupVmdk.getVmUuid());
				vmdkParams.setSrcVmdk(srcBackupVmdk.getName());
				vmdkParams.setDestVolNo(nasVol.getNo());
				
				if (isOtherVm) {
					vmdkParams.setDestShare(destShare);
					vmdkParams.setDestVm(otherVmName);
				} else {
					// In the overwrite case, the destination share and VM path equal the source.
					vmdkParams.setDestShare(vmdkSrcShare);
					vmdkParams.setDestVm(vmdkSrcVm);
				}

				paramsList.add(vmdkParams);
			}
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

		return paramsList;
	}

	/**
	 * Detach Virtual Disk from restored VM.
	 * 
	 * @param restoredVm MOR of restored VM
	 * @param nasVol NAS Volume to restore
	 * @param storage Storage of the NAS Volume
	 * @param esx VMWare Instance
	 * @throws EvcpException special exception for
	 *                       <code>detachVirtualDisk()</code>
	 */
	public void detachVirtualDisk(ManagedObjectReference restoredVm, NasVolume nasVol,
			StorageInformation storage, EsxAction esx) throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "detachVirtualDisk");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		String inParam = "restoredVmMor=" + restoredVm.getValue() + ", nasVol="
				+ nasVol.getName() + ", storage=" + storage.getIpAddress();
		cmdLog.start(methodName, inParam);

		List<Micc> miccList = new ArrayList<>();
		MiccAction miccAction = new MiccAction();
		try {
			// Create a MICC instance
			Micc micc = null;
			List<StorageInformation> storageList = StorageFile.readStorageFile();
			for (StorageInformation storageInfo : storageList) {
				try {
					if (storageInfo.getIsUnified()) {
						micc = miccAction.createMiccInstance(storageInfo);
						miccList.add(micc);
					}
				} catch (Exception e) {
					final String logMsg = "Create Micc instance failed."
							+ " Go to next storage.";
					cmdLog.warning(methodName, e, logMsg);
				}
			}
			if (miccList.size() == 0) {
				final String logMsg = "Any MICC instance is not made.";
				cmdLog.warning(methodName, logMsg);
				EvcpException ee = new EvcpException(5217);
				throw ee;
			}

			// Get Virtual Disk list
			List<VirtualDisk> vdiskList = UtilityAction.getInstance().getVirtualDiskList(
					restoredVm, esx);

			// Keys are disk file names and values are always empty. A repeated file name collapses
			// into one entry.
			Map<String, String> vmdkInfoMap = new HashMap<>(vdiskList.size());

			for (VirtualDisk vdisk : vdiskList) {
				// Get VirtualDeviceBackingInfo from the Virtual Disk
				VirtualDeviceBackingInfo backingInfo = vdisk.getBacking();

				// Get the class of VirtualDeviceBackingInfo
				String backingClassName = backingInfo.getClass().getCanonicalName();

				if (backingClassName.equalsIgnoreCase(
						"com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo")) {

					// Get a RDM virtual disk name
					VirtualDiskRawDiskMappingVer1BackingInfo rdmBackingInfo =
							(VirtualDiskRawDiskMappingVer1BackingInfo) backingInfo;
					// RDM disks are always put in the detach map.
					vmdkInfoMap.put(rdmBackingInfo.getFileName(), "");

				} else if (backingClassName.equalsIgnoreCase(
						"com.vmware.vim25.VirtualDiskFlatVer2BackingInfo")) {

					// Get the path name of the virtual disk
					VirtualDiskFlatVer2BackingInfo dsBackingInfo =
							(VirtualDiskFlatVer2BackingInfo) backingInfo;
					ManagedObjectReference ds = dsBackingInfo.getDatastore();

					// Get the NFSDatastore that corresponds to the Datastore MOR
					NfsDatastore nfsDs = UtilityAction.getInstance().getNfsDatastore(esx, ds);
					if (nfsDs == null) {
						// This Disk Type is NOT NFS.
						vmdkInfoMap.put(dsBackingInfo.getFileName(), "");
						continue;
					}

					// Get NAS Volume and Storage information from NFSDatastore
					NfsDatastoreInfoOfStorage nfsDsInfoOfVmdk =
							new NfsDatastoreInfoOfStorage();
					try {
						nfsDsInfoOfVmdk = UtilityAction.getInstance()
								.getNasVolAndStorageOfNfsDsByMicc(nfsDs, miccList);
					} catch (EvcpException ee) {
						if (ee.getMessageCode() == 5681) {
							// This Disk Type is Non DX NFS.
							vmdkInfoMap.put(dsBackingInfo.getFileName(), "");
							continue;
						} else {
							throw ee;
						}
					}

					NasVolume vmdkVol = nfsDsInfoOfVmdk.getNasVolume();
					StorageInformation vmdkStorage = nfsDsInfoOfVmdk.getStorage();

					// A disk is kept only when it sits on the restored volume number of the same
					// storage serial. Disks that are non-NFS, non-DX, or on any other volume are
					// detached.
					if (nasVol.getNo() == vmdkVol.getNo()
							&& storage.getSerial().equals(
									vmdkStorage.getSerial())) {
						continue;
					} else {
						vmdkInfoMap.put(dsBackingInfo.getFileName(), "");
					}
				}
			}

			// If vmdk need to be detach, call reconfig virtual machine method.
			if (vmdkInfoMap.size() > 0) {
				SingleItemRestoreAction.getInstance().reconfigVm(restoredVm, vmdkInfoMap, false,
						esx);
			}
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		} finally {
			// Disconnect a storage
			for (Micc micc : miccList) {
				if (micc != null) {
					micc.getDevice().endSSH();
				}
			}
			cmdLog.end(methodName);
		}
	}

	/**
	 * Check Selected Snapshot Volume exsists in Snapshot Volume List.
	 * 
	 * @param selectedSdv Selected Snapshot Volume
	 * @param snapList Snapshot Volume List
	 * @throws EvcpException special exception for
	 *                       <code>checkSelectedSnapshotExists()</code>
	 */
	public void checkSelectedSnapshotExists(SnapshotVolume selectedSdv,
			List<SnapshotVolume> snapList) throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "checkSelectedSnapshotExists");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		String inParam = "selectedSdvName=" + selectedSdv.getName()
				+ ", selectedSdvDate=" + selectedSdv.getDate();
		cmdLog.start(methodName, inParam);

		try {
			for (SnapshotVolume snapshot : snapList) {

				// Membership is decided by snapshotEquals, not by identity. An empty list always
				// fails with 5219.
				if (selectedSdv.snapshotEquals(snapshot)) {
					return;
				}
			}
			final String logMsg = "The selected snap shot did not exist.";
			cmdLog.warning(methodName, logMsg);
			EvcpException ee = new EvcpException(5219);
			throw ee;
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
	}
}
