/*
 * Runs, on its own thread, the steps that follow a scheduled backup of a NAS volume. It collects
 * the connected VMs on NFS datastores backed by the volume's shared folders and can take VM
 * snapshots of them in parallel. It then takes a NAS snapshot, records the VMs and disks it holds,
 * runs a remote NAS backup or a REC backup, deletes the VM snapshots and writes the schedule's
 * outcome to the XML store. Every step reads and writes the shared executeScheduleResult, most
 * steps run only while it is not RESULT_ERROR, and a failing step sets an error code and marks the
 * task failed. REC runs in an inner thread that releases the main thread through waitMain and
 * restartMain, and VM snapshot work is spread over per-host worker threads gated by a global FIFO
 * of permissions.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.BackupVm;
import com.belnonex.storagesystem.evcp.data.BackupVmdk;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ExecScheduleParameter;
import com.belnonex.storagesystem.evcp.data.ExecuteScheduleLockObject;
import com.belnonex.storagesystem.evcp.data.ImmediateExecuteScheduleResult;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.ScheduleResult;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.NfsDatastoreInfoOfStorage;
import com.belnonex.storagesystem.evcp.fileio.ParameterFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NasDatastoreInfo;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualMachineConfigSummary;
import com.vmware.vim25.VirtualMachineConnectionState;
import com.vmware.vim25.VirtualMachineRuntimeInfo;
import com.vmware.vim25.VirtualMachineSummary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * This class runs the post-processing of an executed backup schedule.
 */
class ExecuteSchedulePostProcess extends Thread {
	/**
	 * Inputs of the run: the schedule, the NAS volume, the storage and the connections used by
	 * every step and by the inner threads.
	 */
	private ExecScheduleParameter params;
	/**
	 * Result shared by all threads here: worker and REC threads write resultExecute and error
	 * codes into it, and the main steps test it to decide whether to go on; 0 means success.
	 */
	private ImmediateExecuteScheduleResult executeScheduleResult;
	/**
	 * Event type ids posted to the task after the NAS snapshot, after the remote NAS backup, at
	 * the start of REC and at the end of REC.
	 */
	private static final String EVENT_TYPE_ID_CREATE_SNAPSHOT = "create_snapshot";
	private static final String EVENT_TYPE_ID_EXECUTE_NAS_BACKUP = "execute_nas_backup";
	private static final String EVENT_TYPE_ID_START_REC_BACKUP = "start_rec_backup";
	private static final String EVENT_TYPE_ID_FINISH_REC_BACKUP = "finish_rec_backup";
	/**
	 * Value of resultExecute that marks failure; steps test for it with != RESULT_ERROR, or test
	 * for success with == 0.
	 */
	private static final int RESULT_ERROR = 1;
	/**
	 * 30000 ms, that is 30 s, between progress checks in RecBackup; it is used as the timeout of
	 * join on the invoking thread, so a check also ends early when that thread finishes.
	 */
	private static final long POLLING_INTERVAL = 30000;

	/**
	 * Constructor
	 * @param params {@link ExecScheduleParameter}
	 * @param executeScheduleResult result of schedule {@link ImmediateExecuteScheduleResult}
	 */
	public ExecuteSchedulePostProcess(ExecScheduleParameter params, ImmediateExecuteScheduleResult executeScheduleResult){
		this.params = params;
		this.executeScheduleResult = executeScheduleResult;
	}
	/**
	 * Maps each VM to the snapshot taken of it in the create step. CreateVmSnapProcess threads put
	 * into it concurrently, hence the synchronized map, and the delete step reads it only after
	 * they have all been joined.
	 */
	private Map<ManagedObjectReference, ManagedObjectReference> deleteVmSnapshotMap = Collections.synchronizedMap(new HashMap<ManagedObjectReference, ManagedObjectReference>());
	/**
	 * Set by create-snapshot threads from the task's cancel state; read by the main thread after
	 * they are joined and again before REC is started.
	 */
	private boolean isCancel = false;
	/**
	 * Condition flag for waitMain and restartMain, guarded by this object's monitor; once set it
	 * stays set, so later restartMain calls change nothing.
	 */
	private boolean isMainRestarted = false;
	/**
	 * Set by any VM snapshot create or delete failure; it does not fail the result, but turns the
	 * final task state into error 5145 instead of success.
	 */
	private boolean isVmSnapshotError = false;

	@Override
	public void run(){
		MethodName methodName = new MethodName(getClass(), "run");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "params=" + this.params + ", executeScheduleResult=" + this.executeScheduleResult;
		cmdLog.start(methodName, inParam);
		String taskMoId = this.params.getTaskMoId();
		EsxAction esx = this.params.getEsx();
		Micc micc = this.params.getMicc();
		StorageInformation storage = this.params.getStorage();
		// Kept outside the try so the REC thread can be joined in a later step; null means REC was
		// not started, or its XML write failed and the end step must write all records.
		RecBackup recBackup = null;

		try {
			// parameter from this.params.
			BackupSchedule backupSchedule = this.params.getBackupSchedule();
			String accountName = this.params.getAccountName();
			NasVolume nasVol = this.params.getNasVol();
			EsfInformation esfRmi = this.params.getEsfInfo();
			boolean isDisable = this.params.isDisable();
			boolean isRefresh = this.params.isRefresh();

			// local variable.
			boolean isSetTaskError = false;
			// isSetTaskError records that a step already marked the task failed, so the final step
			// does not mark it again; isEndSSH records that the storage SSH session was closed, so
			// the finally block of the first step reopens it.
			boolean isEndSSH = false;
			// addedSdv is the snapshot volume written by this run's NAS snapshot, and deletedSdv
			// is the entry that held the same number before it; both go to the XML store at the
			// end.
			SnapshotVolume addedSdv = null;
			SnapshotVolume deletedSdv = null;
			// VM and disk records built in the NAS snapshot step and written to the XML store
			// together with the SDVs.
			List<BackupVm> addedBackupVmList = new ArrayList<BackupVm>();
			List<BackupVmdk> addedBackupVmdkList = new ArrayList<BackupVmdk>();
			List<SnapshotVolume> addedSdvList = new ArrayList<SnapshotVolume>();
			List<SnapshotVolume> deletedSdvList = new ArrayList<SnapshotVolume>();
			// Connected VMs whose configuration file lies on a datastore backed by one of the
			// volume's shared folders; filled in the first step and used both for VM snapshots and
			// for the backup records.
			List<ManagedObjectReference> vmMorList = new  ArrayList<ManagedObjectReference>();

		  // create all successor vm list.
	    if (this.executeScheduleResult.getResultExecute() == 0) {
	    	try {
					// get vm list in the destination volume.
					List<SharedFolder> sharedFolderList = CliMiccAction.getInstance().getSharedFolderList(micc, nasVol);

					List<ObjectContent> objectContentList
					= UtilityAction.getInstance().getObjectContent(esx);
					// Walks the datastores of every datacenter; datastores for which
					// getNfsDatastore returns null are skipped.
					List<ManagedObjectReference> datacenterMorList = UtilityAction.getInstance().getDatacenterReference(objectContentList);
					List<ManagedObjectReference> dsMorList = UtilityAction.getInstance().getDatastoreListFromDatacenter(esx, datacenterMorList);
					for (ManagedObjectReference dsMor:dsMorList) {
						NfsDatastore nfsDatastore = UtilityAction.getInstance().getNfsDatastore(esx, dsMor);

						if (null != nfsDatastore) {
							String dsName = nfsDatastore.getDsName();
							String sharedFolderName = null;
							try {
								// The shared folder name is derived from the datastore's remote
								// path; a datastore whose path raises EvcpException is skipped
								// rather than failing the step.
								sharedFolderName = UtilityAction.getInstance().getSharedFolderName(nfsDatastore.getRemotePath());
							} catch (EvcpException ee) {
								continue; // Skip this loop;
							}
							for (SharedFolder sharedFolder:sharedFolderList) {
								// A name match ties the datastore to a shared folder of this NAS
								// volume; only then are its VMs examined.
								if (sharedFolder.getName().equals(sharedFolderName)) {
									List<ManagedObjectReference> allVmMorList = esx.getVmListFromDs(dsMor);
									for (ManagedObjectReference vmMor:allVmMorList) {
										VirtualMachineConfigSummary vmSummary = esx.getVirtualMachineConfigSummary(vmMor);
										String vmPathName = vmSummary.getVmPathName();
										String dsNameFromVmx = UtilityAction.getInstance().getDatastoreNameOfFilePath(vmPathName);
										// A VM listed on the datastore is taken only when its .vmx
										// path names this same datastore, so VMs that merely have
										// a disk here are left out, and only when its connection
										// state is CONNECTED.
										if (dsName.equals(dsNameFromVmx)) {
											VirtualMachineRuntimeInfo vmRunTimeInfo
											= esx.getRuntimeInfo(vmMor);
											if (VirtualMachineConnectionState.CONNECTED.equals(vmRunTimeInfo.getConnectionState())) {
												vmMorList.add(vmMor);
											}
										}
									}
								}
							}
						}
					}

					// If VM snapshots are taken and MaxGeneration > 0, handle VM snapshot.
					if (backupSchedule.getIsTakenVmSnap() && backupSchedule.getMaxGeneration() > 0) {
						// Create VM snapshot.
						if (!vmMorList.isEmpty() && micc != null) {
							micc.getDevice().endSSH(); // Close the SSH session of the storage; it is reopened afterwards.
							isEndSSH = true;
						}
						// With no VMs the manager finds no hosts and starts no threads.
						// executeVmSnapshot blocks until every worker thread of every host has
						// finished; failures show up in isVmSnapshotError and cancellation in
						// isCancel.
						VmSnapManager createSnapManager = new VmSnapManager(vmMorList);
						createSnapManager.executeVmSnapshot(VM_OPERATION.CREATE_SNAPSHOT); // Only create vm snapshot.

						// Set executeScheduleResult depending on whether the task was canceled.
						if (this.isCancel) {
							String logMsg = "Backup schedule was canceled.";
							cmdLog.warning(methodName, logMsg);
							// Cancellation fails the run with error 5143, so the NAS snapshot and
							// backup steps are skipped; the snapshots already taken remain in
							// deleteVmSnapshotMap and are still removed by the delete step.
							this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
							this.executeScheduleResult.setErrorCode("5143");
							TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5143", esx);
							isSetTaskError = true;
						} else {
							this.executeScheduleResult.setResultExecute(0);
							// Task progress moves to 30 percent.
							TaskManagerAction.getInstance().updateTask(taskMoId, 30, esx);
						}
					}

				} catch (EvcpException ee) {
					// Any failure while listing VMs or taking snapshots fails the run and marks
					// the task, and isSetTaskError keeps the final step from marking it again.
					cmdLog.warning(methodName, ee, ee.getLogMessage());
					this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
					this.executeScheduleResult.setErrorCode(ee.getMessageCodeString());
					TaskManagerAction.getInstance().setTaskStateError(taskMoId, this.executeScheduleResult.getErrorCode(), esx);
					isSetTaskError = true;
				} catch (Exception e) {
					// Unknown exception.
					cmdLog.warning(methodName, e, new Object[]{});
					this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
					this.executeScheduleResult.setErrorCode("5900");
					TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
					isSetTaskError = true;
				} finally {
					// The storage connection is rebuilt from the storage information; the local
					// micc then points to the new instance for the remaining steps and for the
					// final endSSH, and a failure here fails the run as well.
					if (isEndSSH) {
						try {
							MiccAction miccAction = new MiccAction();
							micc = miccAction.createMiccInstance(storage);
						} catch (EvcpException ee) {
							cmdLog.warning(methodName, ee, ee.getLogMessage());
							this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
							this.executeScheduleResult.setErrorCode(ee.getMessageCodeString());
							TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);
							isSetTaskError = true;
						} catch (Exception e) {
							// Unknown exception.
							cmdLog.warning(methodName, e, new Object[]{});
							this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
							this.executeScheduleResult.setErrorCode("5900");
							TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
							isSetTaskError = true;
						}
					}
				}
			}

			// If MaxGeneration != 0, execute NAS snapshot.
			if (backupSchedule != null && backupSchedule.getMaxGeneration() > 0 && this.executeScheduleResult.getResultExecute() == 0) {
				// Needs a non-null schedule, a NAS snapshot generation count above zero and a
				// result still at success.
				try {
					// Create NAS Snapshot.
					List<SnapshotVolume> beforeSdvList;
					// SDV lists are read before and after the snapshot so that the entry at the
					// returned number can be taken from each; for example, if execNasSnapshot
					// returns 3, deletedSdv is the entry numbered 3 before the snapshot and
					// addedSdv the entry numbered 3 after it.
					beforeSdvList = UtilityAction.getInstance().getSdvInfo(storage, nasVol, backupSchedule, micc, esfRmi);
					// The XML store's SDV information is synchronised with the storage before the
					// new snapshot is taken.
					XmlReadWriteAction.getInstance().syncSDVInformation(storage, nasVol, backupSchedule, esfRmi, micc);
					int sdvNum = CliMiccAction.getInstance().execNasSnapshot(micc, nasVol.getNo());
					List<SnapshotVolume> afterSdvList;
					afterSdvList = UtilityAction.getInstance().getSdvInfo(storage, nasVol, backupSchedule, micc, esfRmi);

					deletedSdv = ScheduleAction.getInstance().getSdvByNo(beforeSdvList, sdvNum);
					addedSdv = ScheduleAction.getInstance().getSdvByNo(afterSdvList, sdvNum);

					// miccList holds only this storage connection, so NFS datastores of disks are
					// resolved against this storage alone.
					List<Micc> miccList = new ArrayList<Micc>();
					miccList.add(micc);
					// Builds one BackupVm per collected VM, with the disks that lie on this NAS
					// volume; this also runs when no VM snapshot was taken.
					for (ManagedObjectReference vmMor:vmMorList) {
						VirtualMachineConfigSummary vmSummary = esx.getVirtualMachineConfigSummary(vmMor);
						String vmPathName = vmSummary.getVmPathName();
						ManagedObjectReference dsMor
						= UtilityAction.getInstance().getDsMorIncludeVm(vmMor, esx);
						// Name of the datastore that holds the VM, compared below with each disk's
						// datastore.
						String dsName = esx.getStringProperty(dsMor, "name");
						NasDatastoreInfo info
						= UtilityAction.getInstance().getNasDatastoreInfo(dsMor, esx);

						BackupVm backupVm = new BackupVm();
						backupVm.setParentStorageSerial(this.params.getStorageSerial());
						backupVm.setDirPath(info.getNas().getRemotePath());
						backupVm.setVmMor(vmMor);
						backupVm.setName(vmSummary.getName());
						// A VM without an instance UUID is logged with error 5210 and left out of
						// the records, and the loop goes on with the next VM.
						if (null == vmSummary.getInstanceUuid()) {
							cmdLog.warning(methodName, "VirtualMachine(vmMor=[" + vmMor.getValue() + "], vmName=[" + vmSummary.getName() + "]) uuid is empty.");
							this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
							this.executeScheduleResult.setErrorCode("5210");
							continue;
						} else {
							backupVm.setVmUuid(vmSummary.getInstanceUuid());
						}
						backupVm.setVmxFilePath(vmPathName);
						backupVm.setParentSdvNo(sdvNum);

						boolean isTemplate = vmSummary.isTemplate();
						backupVm.setTemplate(isTemplate);
						// A resource pool is recorded only for non-template VMs.
						if (isTemplate == false) {
							ManagedObjectReference resourcePoolMor = UtilityAction.getInstance().getResourcePoolFromVm(vmMor, esx);
							backupVm.setResourcePoolType(resourcePoolMor.getType());
							backupVm.setResourcePoolValue(resourcePoolMor.getValue());
						}

						// The parent is recorded only when it is a VirtualApp.
						ManagedObjectReference parent = UtilityAction.getInstance().getParentFromVm(vmMor, esx);
						if (parent.getType().equals("VirtualApp")) {
							backupVm.setParentVAppValue(parent.getValue());
						}

						// Only VirtualDisk devices are examined, and each becomes a BackupVmdk
						// when its file lies on this NAS volume.
						List<VirtualDevice> vDevList = esx.getHardwareDevice(vmMor);
						List<VirtualDisk> vDiskList = new VirtualMachineAction().getVirtualDiskList(vDevList);
						List<BackupVmdk> vmdkListOfVm = new ArrayList<BackupVmdk>();
						for (VirtualDisk vDisk:vDiskList) {
							VirtualDeviceBackingInfo backingInfo = vDisk.getBacking();
							// Only flat ver2 backings are recorded; any other backing type marks
							// the VM as multi-volume and leaves the disk out.
							if (backingInfo.getClass().getCanonicalName().equalsIgnoreCase("com.vmware.vim25.VirtualDiskFlatVer2BackingInfo")) {
								VirtualDiskFlatVer2BackingInfo dsBackingInfo = (VirtualDiskFlatVer2BackingInfo)backingInfo;
								String vmdkFileName  = dsBackingInfo.getFileName();
								String dsNameFromVmdk = UtilityAction.getInstance().getDatastoreNameOfFilePath(vmdkFileName);
								BackupVmdk backupVmdk = new BackupVmdk();
								// After a VM snapshot, the disk's active file is the child created
								// by that snapshot, so the name is taken from its parent; a disk
								// with no parent is logged with 5210 and skipped.
								if (backupSchedule.getIsTakenVmSnap()) {
									if (null == dsBackingInfo.getParent()) {
										cmdLog.warning(methodName, "VmdkFile(FileName=[" + vmdkFileName + "]) parent is empty.");
										this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
										this.executeScheduleResult.setErrorCode("5210");
										continue;
									}
									backupVmdk.setName(UtilityAction.getInstance().getFileNameOfFilePath(dsBackingInfo.getParent().getFileName()));
								} else{
									backupVmdk.setName(UtilityAction.getInstance().getFileNameOfFilePath(vmdkFileName));
								}
								backupVmdk.setConnectedDevice(vDisk.getDeviceInfo().getLabel());
								backupVmdk.setParentStorageSerial(this.params.getStorageSerial());
								backupVmdk.setDirPath(info.getNas().getRemotePath());
								backupVmdk.setVmUuid(backupVm.getVmUuid());
								backupVmdk.setVmdkFilePath(vmdkFileName);
								backupVmdk.setVmdkUuid(dsBackingInfo.getUuid());
								backupVmdk.setParentSdvNo(sdvNum);

								// The parent chain is walked to its end to find the base disk; for
								// example, a chain child2 to child1 to base gives parentVmdk
								// child1 and originalVmdk base, while a disk with no parent gets
								// "-" and itself as original.
								VirtualDiskFlatVer2BackingInfo parentVmdk = dsBackingInfo.getParent();
								if (null == parentVmdk) {
									backupVmdk.setParentVmdk("-");
								} else {
									backupVmdk.setParentVmdk(parentVmdk.getFileName());
								}
								VirtualDiskFlatVer2BackingInfo originalVmdk = null;
								while (null != parentVmdk) {
									originalVmdk = parentVmdk;
									parentVmdk = parentVmdk.getParent();
								}
								if (null == originalVmdk) {
									backupVmdk.setOriginalVmdk(vmdkFileName);
								} else {
									backupVmdk.setOriginalVmdk(originalVmdk.getFileName());
								}
								try {
									// A disk on the VM's own datastore is kept as it is. Otherwise
									// its datastore must be NFS and on the same NAS volume number,
									// and the disk is then kept with that datastore's remote path;
									// a disk on a non-NFS datastore or on another volume is
									// dropped and marks the VM multi-volume.
									if (dsNameFromVmdk.equals(dsName)) {
										vmdkListOfVm.add(backupVmdk);
									} else {
										ManagedObjectReference dsMoref = dsBackingInfo.getDatastore();
										NfsDatastore nfsDatastore = UtilityAction.getInstance().getNfsDatastore(esx, dsMoref);
										if (null == nfsDatastore) {
											backupVm.setMultiVolume(true);
											continue;
										}
										NfsDatastoreInfoOfStorage nfsDsInfoOfStorage
										= UtilityAction.getInstance().getNasVolAndStorageOfNfsDsByMicc(nfsDatastore, miccList);
										backupVmdk.setDirPath(nfsDsInfoOfStorage.getNfsDatastore().getRemotePath());
										// Set multi volume VM if vmdk is on another nas volume.
										if (this.params.getNasVol().getNo() == nfsDsInfoOfStorage.getNasVolume().getNo()) {
											vmdkListOfVm.add(backupVmdk);
										} else {
											backupVm.setMultiVolume(true);
										}
									}
								} catch (EvcpException ee) { // If getNasVolAndStorageOfNfsDsByMicc throw Exception 5405
									cmdLog.warning(methodName, ee, ee.getLogMessage());
									// The NFS-not-supported code is handled like a disk on another
									// volume: the VM is marked multi-volume and the disk dropped.
									if (ee.getMessageCode() == CommonConstant.MESSAGE_CODE_NFS_NOT_SUPPORT) {
										backupVm.setMultiVolume(true);
									} else { // Otherwise, throw Exception 5528
										EvcpException eee = new EvcpException(5528);
										throw eee;
									}
								} catch ( Exception e) {
									// Unknown exception.
									cmdLog.warning(methodName, e, new Object[]{});
									// Rethrown so the step's generic catch fails the run with
									// 5900.
									throw e;
								}
							} else {
								backupVm.setMultiVolume(true);
							}
						}
						backupVm.setBackupVmdkList(vmdkListOfVm);
						addedBackupVmList.add(backupVm);
						addedBackupVmdkList.addAll(vmdkListOfVm);
					}
					// The new SDV's date becomes the schedule's latest SDV creation time, the
					// result is set to success and task progress moves to 50 percent.
					backupSchedule.setLatestSdvCreationTime(addedSdv.getDate());
					this.executeScheduleResult.setResultExecute(0);
					TaskManagerAction.getInstance().updateTask(taskMoId, 50, esx);
					TaskManagerAction.getInstance().postEvent(taskMoId, accountName, EVENT_TYPE_ID_CREATE_SNAPSHOT, esx);
				} catch (EvcpException ee) {
					cmdLog.warning(methodName, ee, ee.getLogMessage());
					this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
					this.executeScheduleResult.setErrorCode(ee.getMessageCodeString());
					TaskManagerAction.getInstance().setTaskStateError(taskMoId, this.executeScheduleResult.getErrorCode(), esx);
					isSetTaskError = true;
				} catch (Exception e) {
					// Unknown exception.
					cmdLog.warning(methodName, e, new Object[]{});
					this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
					this.executeScheduleResult.setErrorCode("5900");
					TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
					isSetTaskError = true;
				}
			}

			// Execute remote backup or start REC.
			if (this.executeScheduleResult.getResultExecute() != this.RESULT_ERROR && backupSchedule.getIsNasBackup() && backupSchedule.getIsRec() == false) {
				// This branch runs when the result has not failed, NAS backup is on and REC is
				// off.
				try {
					// When the volume's NAS snapshot schedule is automatic, it is stopped around
					// the backup and started again after it; a non-zero result from either call
					// becomes an EvcpException carrying that error code.
					boolean isAutoSchedule = CliMiccAction.getInstance().isAutoSchedule(micc, this.params.getVolNo(), esfRmi);
					ScheduleResult scheduleResult = new ScheduleResult();
					if (isAutoSchedule) {
						// Stop nas snapshot function.
						CliMiccAction.getInstance().stopNasSnapshot(micc, nasVol, scheduleResult);
						if (scheduleResult.getResultSchedule() != 0) {
							EvcpException ee = new EvcpException(scheduleResult.getErrorCode());
							ee.setLogMessage("Failed to stop nas snapshot, volume name=" + nasVol.getName());
							throw ee;
						}
					}

					String copyGroupName = backupSchedule.getCopyGroupName();
					// invokeRemoteNasBackup reports its outcome through executeScheduleResult
					// instead of throwing, which is why the result is tested only after the
					// snapshot schedule has been restarted.
					new EsfNasBackupAction().invokeRemoteNasBackup(storage
								, UtilityAction.getInstance().readEsfFile()
								, nasVol, copyGroupName, this.executeScheduleResult);

					if (isAutoSchedule) {
						// Start nas snapshot function.
						CliMiccAction.getInstance().startNasSnapshot(micc, nasVol, scheduleResult);
						if (scheduleResult.getResultSchedule() != 0) {
							EvcpException ee = new EvcpException(scheduleResult.getErrorCode());
							ee.setLogMessage("Failed to restart nas snapshot, volume name=" + nasVol.getName());
							throw ee;
						}
					}

					if (this.executeScheduleResult.getResultExecute() != 0) {
						cmdLog.warning(methodName, this.executeScheduleResult.getErrorCode());
						TaskManagerAction.getInstance().setTaskStateError(taskMoId, this.executeScheduleResult.getErrorCode(), esx);
						isSetTaskError = true;
					} else {
						// On success the copy group name reported by the backup is kept in the
						// schedule, and task progress moves to 70 percent.
						backupSchedule.setCopyGroupName(this.executeScheduleResult.getCopyGroupName());
						TaskManagerAction.getInstance().updateTask(taskMoId, 70, esx);
						TaskManagerAction.getInstance().postEvent(taskMoId, accountName, EVENT_TYPE_ID_EXECUTE_NAS_BACKUP, esx);
					}
				} catch (EvcpException ee) {
					cmdLog.warning(methodName, ee, ee.getLogMessage());
					this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
					this.executeScheduleResult.setErrorCode(ee.getMessageCodeString());
					TaskManagerAction.getInstance().setTaskStateError(taskMoId, this.executeScheduleResult.getErrorCode(), esx);
					isSetTaskError = true;
				} catch (Exception e) {
					// Unknown exception.
					cmdLog.warning(methodName, e, new Object[]{});
					this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
					this.executeScheduleResult.setErrorCode("5900");
					TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
					isSetTaskError = true;
				}
			} else if (this.executeScheduleResult.getResultExecute() != this.RESULT_ERROR && backupSchedule.getIsNasBackup() && backupSchedule.getIsRec() == true) {
				try {
					// When cancellation was seen during VM snapshots, REC is not started.
					if (this.isCancel == false) {
						boolean isAutoSchedule = CliMiccAction.getInstance().isAutoSchedule(micc, this.params.getVolNo(), esfRmi);
						ScheduleResult scheduleResult = new ScheduleResult();
						if (isAutoSchedule) {
							// Stop nas snapshot function.
							CliMiccAction.getInstance().stopNasSnapshot(micc, nasVol, scheduleResult);
							if (scheduleResult.getResultSchedule() != 0) {
								EvcpException ee = new EvcpException(scheduleResult.getErrorCode());
								ee.setLogMessage("Failed to stop nas snapshot, volume name=" + nasVol.getName());
								throw ee;
							}
						}

						// Start a sub-thread for recbackup to send the request and to check copy-progress.
						recBackup = new RecBackup();
						recBackup.start();
						// Blocks until RecBackup calls restartMain. It does so on the first
						// progress reading of the first copy dated after REC started, on a
						// failure, or when RecBackup ends.
						waitMain();

						TaskManagerAction.getInstance().updateTask(taskMoId, 70, esx);
						TaskManagerAction.getInstance().postEvent(taskMoId, accountName, EVENT_TYPE_ID_START_REC_BACKUP, esx);

						// The automatic NAS snapshot schedule is restarted only after the main
						// thread is released, while REC may still be copying.
						if (isAutoSchedule) {
							// Start nas snapshot function.
							CliMiccAction.getInstance().startNasSnapshot(micc, nasVol, scheduleResult);
							if (scheduleResult.getResultSchedule() != 0) {
								EvcpException ee = new EvcpException(scheduleResult.getErrorCode());
								ee.setLogMessage("Failed to restart nas snapshot, volume name=" + nasVol.getName());
								throw ee;
							}
						}
					}
				} catch (EvcpException ee) {
					cmdLog.warning(methodName, ee, ee.getLogMessage());
					this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
					this.executeScheduleResult.setErrorCode(ee.getMessageCodeString());
					TaskManagerAction.getInstance().setTaskStateError(taskMoId, this.executeScheduleResult.getErrorCode(), esx);
					isSetTaskError = true;
				} catch (Exception e) {
					// Unknown exception.
					cmdLog.warning(methodName, e, new Object[]{});
					this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
					this.executeScheduleResult.setErrorCode("5900");
					TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
					isSetTaskError = true;
				}
			}

			// if MaxGeneration != 0, run VM snapshot delete process.
			if (backupSchedule != null && backupSchedule.getMaxGeneration() > 0 && !this.deleteVmSnapshotMap.isEmpty()) {
				// Delete VM snapshot.
				try {
					// Deletion runs whenever snapshots were recorded, even when the run has
					// already failed. The map constructor groups threads by the host of each VM,
					// but the threads are handed the snapshot references to remove.
					VmSnapManager deleteSnapManager = new VmSnapManager(this.deleteVmSnapshotMap);
					deleteSnapManager.executeVmSnapshot(VM_OPERATION.DELETE_SNAPSHOT); // Only delete vm snapshot.
				} catch (EvcpException ee) {
					cmdLog.warning(methodName, ee, ee.getLogMessage());
					this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
					this.executeScheduleResult.setErrorCode(ee.getMessageCodeString());
					TaskManagerAction.getInstance().setTaskStateError(taskMoId, this.executeScheduleResult.getErrorCode(), esx);
					isSetTaskError = true;
				} catch (Exception e) {
					// Unknown exception.
					cmdLog.warning(methodName, e, new Object[]{});
					this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
					this.executeScheduleResult.setErrorCode("5900");
					TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
					isSetTaskError = true;
				}
				// Progress 80 is set only when the run has not failed.
				if (this.executeScheduleResult.getResultExecute() != this.RESULT_ERROR) {
					TaskManagerAction.getInstance().updateTask(taskMoId, 80, esx);
				}
			}

			// If REC is executed, update xml and wait for the end of REC.
			if (this.executeScheduleResult.getResultExecute() != this.RESULT_ERROR && null != recBackup
					&& backupSchedule.getIsNasBackup() && backupSchedule.getIsRec() == true) {
				// While REC is still running, this run's records are written now, with
				// isRecRunning true, before the thread waits for REC to end.
				try {
					// Get the latest backup schedule and update isRecRunning.
					BackupSchedule latestBackupSchedule = ScheduleAction.getInstance().getBackupSchedule(this.params.getVolNo(), this.params.getStorageSerial());
					// The stored schedule is reread so that the running flag is written onto the
					// stored copy rather than the working one.
					latestBackupSchedule.setIsRecRunning(true);
					// Put this schedule records in the xml-file.
					if (!addedSdvList.isEmpty()) {
						addedSdv = addedSdvList.get(0);
					}
					if (!deletedSdvList.isEmpty()) {
						deletedSdv = deletedSdvList.get(0);
					}
					// Entries in addedSdvList and deletedSdvList, if any, take precedence over the
					// SDVs from the NAS snapshot step. The new SDV carries the schedule's VM
					// snapshot settings (taken, memory, quiesce) into its XML record.
					if (null != addedSdv) {
						addedSdv.setIsTakenVmSnap(backupSchedule.getIsTakenVmSnap());
						addedSdv.setIsMemory(backupSchedule.getIsMemory());
						addedSdv.setIsQuiesce(backupSchedule.getIsQuiesce());
					}
					XmlReadWriteAction.getInstance().setXmlExecSchedule(latestBackupSchedule
																							, addedSdv
																							, deletedSdv
																							, addedBackupVmList
																							, addedBackupVmdkList);

					// Wait for the end of this thread.
					recBackup.join();

					// Reached after recBackup.join returns, which happens only when RecBackup,
					// itself joining its invoking thread, has finished; task progress then moves
					// to 85 percent.
					TaskManagerAction.getInstance().updateTask(taskMoId, 85, esx);
					TaskManagerAction.getInstance().postEvent(taskMoId, accountName, EVENT_TYPE_ID_FINISH_REC_BACKUP, esx);
					cmdLog.info(methodName, "RecBackup process is finished.");
				} catch (EvcpException ee) {
					cmdLog.warning(methodName, ee, "Cannot update xml.");
					// Reset recBackup for xml-update process at the end of this thread.
					recBackup = null;
				} catch (InterruptedException ie) {
					// An interrupt while joining is only logged; recBackup stays set, so the end
					// step writes only the schedule fields.
					cmdLog.warning(methodName, ie, "Unknown InterruptedException.");
				}
			}

			// Update backup schedule.
			if (backupSchedule != null) {
				// The working schedule's latest status is "Success" only when the result is 0.
				if (this.executeScheduleResult.getResultExecute() == 0) {
					backupSchedule.setLatestExecutedStatus("Success");
				} else {
					backupSchedule.setLatestExecutedStatus("Failed");
				}
			}
			// The stored schedule is read again and only this run's outcome fields are copied onto
			// it, so its other fields are kept as stored.
			BackupSchedule latestBackupSchedule = ScheduleAction.getInstance().getBackupSchedule(this.params.getVolNo(), this.params.getStorageSerial());

			if (latestBackupSchedule != null && backupSchedule != null) {
				String lastestBackupScheduleStatus = latestBackupSchedule.getStatus();
				// recoverScheduleStatus sets the status after the run on the working copy, based
				// on the stored status; the result is then copied to the stored copy.
				recoverScheduleStatus(backupSchedule, isDisable, lastestBackupScheduleStatus);

				latestBackupSchedule.setStatus(backupSchedule.getStatus());
				// A schedule that ends as Disable loses its next execution time, unless a pending
				// change to Waiting is recorded in its operating-changed status.
				if ("Disable".equals(backupSchedule.getStatus())
						&& !"Waiting".equals(latestBackupSchedule.getOperatingChangedStatus())) {
					latestBackupSchedule.setNextExecutedTime(null);
				}
				latestBackupSchedule.setLatestSdvCreationTime(backupSchedule.getLatestSdvCreationTime());
				latestBackupSchedule.setCopyGroupName(backupSchedule.getCopyGroupName());
				latestBackupSchedule.setLatestExecutedStatus(backupSchedule.getLatestExecutedStatus());
				latestBackupSchedule.setLatestExecutedEndTime(new Date());
				// The copy group names reported by REC are saved, and RecBackup reads them from
				// the schedule on a later run.
				if (backupSchedule.getIsNasBackup() && backupSchedule.getIsRec() == true) {
					latestBackupSchedule.setRec1stCpname(this.executeScheduleResult.getRec1stCopyGroupName());
					latestBackupSchedule.setRec2ndCpname(this.executeScheduleResult.getRec2ndCopyGroupName());
					latestBackupSchedule.setRec3rdCpname(this.executeScheduleResult.getRec3rdCopyGroupName());
				}

				// isRecRunning is cleared in every case, undoing the true written before the REC
				// join.
				latestBackupSchedule.setIsRecRunning(false);
				if (null != addedSdv) {
					addedSdv.setIsTakenVmSnap(backupSchedule.getIsTakenVmSnap());
					addedSdv.setIsMemory(backupSchedule.getIsMemory());
					addedSdv.setIsQuiesce(backupSchedule.getIsQuiesce());
				}
				// When the REC-time write succeeded, the SDV and VM records are already stored, so
				// only the schedule is written. Otherwise (no REC, a failed run, or recBackup
				// reset after a failed write) the records are written together with it.
				if (this.executeScheduleResult.getResultExecute() != this.RESULT_ERROR && null != recBackup
						&& backupSchedule.getIsNasBackup() && backupSchedule.getIsRec() == true) {
					setOperatingChangedStatus2Status(latestBackupSchedule);
					XmlReadWriteAction.getInstance().setXmlExecSchedule(latestBackupSchedule, null, null, null, null);
				} else {
					setOperatingChangedStatus2Status(latestBackupSchedule);
					XmlReadWriteAction.getInstance().setXmlExecSchedule(latestBackupSchedule
													, addedSdv
													, deletedSdv
													, addedBackupVmList
													, addedBackupVmdkList);
				}
			}

			// Refresh db.
			UtilityAction.getInstance().refreshDb(false, isRefresh, false, false);

			// On success the task goes to 90 percent, then to error 5145 if any VM snapshot
			// failed, else to success. On failure the error is set here only when no step has set
			// it yet.
			if (taskMoId != null) {
				if (this.executeScheduleResult.getResultExecute() == 0) {
					TaskManagerAction.getInstance().updateTask(taskMoId, 90, esx);
					if (this.isVmSnapshotError) {
							TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5145", esx);
					} else {
						TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);
					}
				} else {
					if (isSetTaskError == false) {
						TaskManagerAction.getInstance().setTaskStateError(taskMoId, this.executeScheduleResult.getErrorCode(), esx);
					}
				}
			}
		} catch (EvcpException ee) {
			// Any exception that escapes the steps fails the run; 5900 is used for exceptions that
			// are not EvcpException.
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
			this.executeScheduleResult.setErrorCode(ee.getMessageCodeString());
			if (taskMoId != null) {
				TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);
			}
		} catch (Exception e) {
			// Unknown exception.
			cmdLog.warning(methodName, e, new Object[]{});
			this.executeScheduleResult.setResultExecute(this.RESULT_ERROR);
			this.executeScheduleResult.setErrorCode("5900");
			if (taskMoId != null) {
				TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
			}
		} finally {
			// Releases the lock for this volume and storage serial so another execution may start;
			// this and closing the SSH session of the connection in use happen on every exit path.
			ExecuteScheduleLockObject.getInstance().remove(this.params.getVolNo(), this.params.getStorageSerial());
			if (micc != null) {
				micc.getDevice().endSSH();
			}
			cmdLog.end(methodName, this.executeScheduleResult);
		}
	}

	/**
	 * Set status to "Waiting" or "Disable" from operatingChangedStatus if operatingChangedStatus is not "-".
	 * After changing this function, operatingChangedStatus becomes "-".
	 * @param backupSchedule backupSchedule
	 */
	private void setOperatingChangedStatus2Status(BackupSchedule backupSchedule) {
		MethodName methodName = new MethodName(getClass(), "setOperatingChangedStatus2Status");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "backupSchedule = " + backupSchedule.getName());
		try {

		  // "-" means no pending change. "Waiting" sets status Waiting, and any other value, such
		  // as "Disable", sets Disable.
		  String ocs = backupSchedule.getOperatingChangedStatus();
		  if (! ("-").equals(ocs)) {
		    if ("Waiting".equals(ocs)) {
		      backupSchedule.setStatus("Waiting");
		    } else {
		      backupSchedule.setStatus("Disable");
		    }
		    backupSchedule.setOperatingChangedStatus("-");
		  }
		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * Not finish execution and waits for REC process.
	 */
	private synchronized void waitMain() {
		// Does not wait at all when restartMain has already set the flag, and returns as soon as
		// wait() returns; an interrupt is ignored and the flag is checked again.
		while (!this.isMainRestarted) {
			try {
				wait();
				return;
			} catch (InterruptedException e) {
				// ignore
			}
		}
	}

	/**
	 * Wakes up the main thread waiting in waitMain.
	 */
	private synchronized void restartMain() {
		// Setting the flag before notifyAll lets a waitMain that has not yet begun return without
		// waiting.
		this.isMainRestarted = true;
		notifyAll();
	}

	/**
	 * Recover schedule status.
	 * @param schedule the schedule object
	 * @param isDisable is disabled
	 * @param latestScheduleStatus status of latest schedule
	 */
	@SuppressWarnings("deprecation")
	private void recoverScheduleStatus(BackupSchedule schedule, boolean isDisable,String latestScheduleStatus) {
		// A stored "Executing" gives Disable when the run was asked to disable. Otherwise it gives
		// Waiting, except for a "Once" schedule whose run time has passed, which gives Disable. A
		// stored "Waiting" stays Waiting, and any other stored status gives Disable.
		if ("Executing".equals(latestScheduleStatus)) {
			if (isDisable) {
				schedule.setStatus("Disable");
			} else if ("Once"
					.equals(schedule.getCycleType())) {
				// A Once schedule keeps its run time as the first element of the interval
				// collection; a run time one hour ago gives Disable, one hour ahead gives Waiting.
				Date runTime = (Date) schedule.getRunTimeInterval().toArray()[0];
				if (runTime.before(new Date())) {
					// Already executed.
					schedule.setStatus("Disable");
				} else {
					// Still wait for execution.
					schedule.setStatus("Waiting");
				}
			} else {
				// cycleType is not Once, so it should be waiting.
				schedule.setStatus("Waiting");
			}
		} else if ("Waiting".equals(latestScheduleStatus)){
			schedule.setStatus("Waiting");
		} else { // any other status
			schedule.setStatus("Disable");
		}
	}

	/**
	 * For REC.
	 */
	private class RecBackup
	extends Thread {
		/**
		 * RecBackup starts the REC invocation on a further thread and polls three copy sessions
		 * one after another, mapping them onto one task progress: the first onto 0 to 25, the
		 * second onto 25 to 75, the third onto 75 to 100. It reports on its own REC task and keeps
		 * the main thread informed through restartMain.
		 */
		private static final String TASK_TYPE_ID_EXECUTE_REC_BACKUP = "execute_rec_backup";
		/**
		 * One formatter per RecBackup, used only on its thread, to parse both the DX time and each
		 * OperationDate.
		 */
		private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		/**
		 * Keys and values read from the progress maps: phase "Tracking" with progress 100 marks a
		 * copy as done, and usage "WaitOperation" turns the R option on.
		 */
		private static final String COPY_PHASE = "CopyPhase";
		private static final String PROGRESS = "Progress";
		private static final String OPERATION_DATE = "OperationDate";
		private static final String COPY_PHASE_TRACKING = "Tracking";
		private static final String REC_USAGE_WAIT	= "WaitOperation";
		/**
		 * Shared by this thread for progress checks and by the invoking thread for the REC call
		 * itself.
		 */
		private EsfNasBackupAction nasBackupAction = new EsfNasBackupAction();

		@Override
		public void run() {
			MethodName methodName = new MethodName(getClass(), "RecBackup.run()");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.start(methodName);

			Micc micc = ExecuteSchedulePostProcess.this.params.getMicc();
			EsxAction esx = ExecuteSchedulePostProcess.this.params.getEsx();
			BackupSchedule schedule = ExecuteSchedulePostProcess.this.params.getBackupSchedule();

			String recTaskId = "";
			// A separate task is created for REC, on the datastore when the resource type is
			// "Datastore", else on the root folder; if that fails, recTaskId stays empty and REC
			// goes on.
			try {
				if ( "Datastore".equals(ExecuteSchedulePostProcess.this.params.getResourceType())) {
					List<ObjectContent> objContentList = UtilityAction.getInstance().getObjectContent(esx);
					ManagedObjectReference objMor = UtilityAction.getInstance().getMorOfDatastore(objContentList, ExecuteSchedulePostProcess.this.params.getResourceValue());
					recTaskId = TaskManagerAction.getInstance().createTask(objMor, ExecuteSchedulePostProcess.this.params.getAccountName(), TASK_TYPE_ID_EXECUTE_REC_BACKUP, esx);
				} else {
					recTaskId = TaskManagerAction.getInstance().createTask(esx.getRootFolder(), ExecuteSchedulePostProcess.this.params.getAccountName(), TASK_TYPE_ID_EXECUTE_REC_BACKUP, esx);
				}
			} catch ( EvcpException ee) {
				cmdLog.warning(methodName, ee, new Object[]{});
				// Proces the progress of REC does not stop
			} catch ( Exception e) {
				cmdLog.warning(methodName, e, new Object[]{});
				// Proces the progress of REC does not stop
			}

			String rec_1st_cpname = null;
			String rec_2nd_cpname = null;
			String rec_3rd_cpname = null;
			// Copy group names from an earlier REC run are used only when all three are non-empty;
			// otherwise all three stay null and are taken from executeScheduleResult below once
			// they appear there.
			if (schedule.getRec1stCpname() != null && schedule.getRec1stCpname().length() != 0
					&& schedule.getRec2ndCpname() != null && schedule.getRec2ndCpname().length() != 0
					&& schedule.getRec3rdCpname() != null && schedule.getRec3rdCpname().length() != 0 ) {
				rec_1st_cpname = schedule.getRec1stCpname();
				rec_2nd_cpname = schedule.getRec2ndCpname();
				rec_3rd_cpname = schedule.getRec3rdCpname();
			}

			String dxData = "";
			String dxTime = "";
			Date currentDxDate = null;
			Date operationDate = null;
			try {
				// The DX time at start is the cut-off: later progress readings count only for
				// operations dated after it.
				dxData = micc.getDateTimeFunction().visibleDateLegacy().getDate();
				dxTime = micc.getDateTimeFunction().visibleDateLegacy().getTime();
				currentDxDate = dateFormat.parse(dxData + " " + dxTime);
			} catch (ETLException etle) {
				String params = "currentDxData=[" + dxData + "], currentDxTime=[" + dxTime + "]";
				cmdLog.warning(methodName, etle, new Object[]{"Cannot get current time of DX." + params});
				ExecuteSchedulePostProcess.this.executeScheduleResult.setResultExecute(RESULT_ERROR);
				// A failure to read the time fails the run: ETLException code 7004 becomes 1008,
				// other ETLExceptions 1009 and other exceptions 5900. restartMain releases the
				// main thread before returning, and REC is never invoked.
				if ("7004".equals(etle.getMessageCode())) {
					ExecuteSchedulePostProcess.this.executeScheduleResult.setErrorCode("1008");
				} else {
					ExecuteSchedulePostProcess.this.executeScheduleResult.setErrorCode("1009");
				}
				// Restart main-thread
				restartMain();
				return ;
			} catch ( Exception e) {
				String params = "currentDxData=[" + dxData + "], currentDxTime=[" + dxTime + "]";
				cmdLog.warning(methodName, e, new Object[]{"Cannot get current time of DX." + params});
				ExecuteSchedulePostProcess.this.executeScheduleResult.setResultExecute(RESULT_ERROR);
				ExecuteSchedulePostProcess.this.executeScheduleResult.setErrorCode("5900");
				// Restart main-thread
				restartMain();
				return ;
			}

			// The invocation runs on its own thread so this thread can poll progress in the
			// meantime.
			invokeRemoteRecBackup invokeRec = new invokeRemoteRecBackup(rec_1st_cpname,
									rec_2nd_cpname,
									rec_3rd_cpname);
			invokeRec.start();

			int rec_progress = 0;
			int rec_1st_progress = 0;
			int rec_2nd_progress = 0;
			int rec_3rd_progress = 0;
			String  rec_1st_phase = "";
			String  rec_3rd_phase = "";

			// With no stored names, polls every 30 s until the result holds all three copy group
			// names, or stops as soon as the result fails.
			if (null == rec_1st_cpname && null == rec_2nd_cpname && null == rec_3rd_cpname) {
				while (true) {
					try {
						if (ExecuteSchedulePostProcess.this.executeScheduleResult.getResultExecute() != 0) {
							break;
						} else {
							if ( null != ExecuteSchedulePostProcess.this.executeScheduleResult.getRec1stCopyGroupName()
									&& null != ExecuteSchedulePostProcess.this.executeScheduleResult.getRec2ndCopyGroupName()
									&& null != ExecuteSchedulePostProcess.this.executeScheduleResult.getRec3rdCopyGroupName() ) {
								rec_1st_cpname = ExecuteSchedulePostProcess.this.executeScheduleResult.getRec1stCopyGroupName();
								rec_2nd_cpname = ExecuteSchedulePostProcess.this.executeScheduleResult.getRec2ndCopyGroupName();
								rec_3rd_cpname = ExecuteSchedulePostProcess.this.executeScheduleResult.getRec3rdCopyGroupName();
								break;
							} else {
								invokeRec.join(POLLING_INTERVAL);
							}
						}
					} catch (InterruptedException ie) {
						cmdLog.warning(methodName, ie, new Object[]{});
					}
				}
			}

			// Each round first ends the loop when the invoking thread has finished; otherwise join
			// waits up to 30 s, then the result and progress are checked.
			while (true) {
				try {
					if (!invokeRec.isAlive()) {
						cmdLog.info(methodName, "invokeRemoteRecBackup end.");
						break;
					} else {
						invokeRec.join(POLLING_INTERVAL);
					}

					if (ExecuteSchedulePostProcess.this.executeScheduleResult.getResultExecute() != 0) {
						// The rec backup is unsuccessful, break the progress checking.
						restartMain();
						break;
					}
					// Stages: the first copy is read until it reaches 100 in phase Tracking, then
					// the second until 100, then the third until 100 in phase Tracking; the loop
					// ends on the round after that, once overall progress is 100.
					if (rec_1st_progress >= 100 && COPY_PHASE_TRACKING.equals(rec_1st_phase)) {
						if (rec_2nd_progress < 100) {
							Map<String, String> rec_2nd_progress_map = nasBackupAction.checkRECCopyProgress(ExecuteSchedulePostProcess.this.params.getEsfInfo(), rec_2nd_cpname);
							rec_2nd_progress = Integer.parseInt(rec_2nd_progress_map.get(PROGRESS));
							// The second copy maps onto 25 to 75; progress 60 gives 25 + 60/2 =
							// 55.
							rec_progress = 25 + rec_2nd_progress/2;
							TaskManagerAction.getInstance().updateTask(recTaskId, rec_progress, esx);
						} else if (rec_3rd_progress >= 100 && COPY_PHASE_TRACKING.equals(rec_3rd_phase)) {
							if (rec_progress >= 100) {
								cmdLog.info(methodName, "rec_progress=[" + rec_progress + "]");
								break;
							}
						} else {
							// The R option applies to the third copy, while the first copy is
							// checked with false.
							Map<String, String> rec_3rd_progress_map = nasBackupAction.checkQuickOPCCopyProgress(ExecuteSchedulePostProcess.this.params.getEsfInfo(), rec_3rd_cpname, isROption());
							operationDate = dateFormat.parse(rec_3rd_progress_map.get(OPERATION_DATE));
							rec_3rd_phase = rec_3rd_progress_map.get(COPY_PHASE);
							// Readings whose operation date is not after the start DX time belong
							// to an earlier copy and are ignored.
							if (operationDate.after(currentDxDate)) {
								rec_3rd_progress = Integer.parseInt(rec_3rd_progress_map.get(PROGRESS));
								// The third copy maps onto 75 to 100; progress 40 gives 75 + 40/4
								// = 85, and progress 100 gives 100, which ends the loop.
								rec_progress = 75 + rec_3rd_progress/4;
								TaskManagerAction.getInstance().updateTask(recTaskId, rec_progress, esx);
							}
						}
					} else {
						Map<String, String> rec_1st_progress_map = nasBackupAction.checkQuickOPCCopyProgress(ExecuteSchedulePostProcess.this.params.getEsfInfo(), rec_1st_cpname, false);
						operationDate = dateFormat.parse(rec_1st_progress_map.get(OPERATION_DATE));
						rec_1st_phase = rec_1st_progress_map.get(COPY_PHASE);
						if (operationDate.after(currentDxDate)) {
							rec_1st_progress = Integer.parseInt(rec_1st_progress_map.get(PROGRESS));
							// The first copy maps onto 0 to 25 with integer division, so 50 gives
							// 12; the first such reading releases the main thread.
							rec_progress = rec_1st_progress/4;
							TaskManagerAction.getInstance().updateTask(recTaskId, rec_progress, esx);
							// Restart main-thread
							restartMain();
						}
					}
				} catch (EvcpException ee) {
					// An EvcpException or unknown exception stops polling, and the thread then
					// only waits for the invocation; a ParseException of the operation date just
					// retries the round.
					cmdLog.warning(methodName, ee, new Object[]{"Cannot check the progress becase of existing multi-copy-pair."});
					// Stop checking the progress and wait for the end of REC.
					break;
				} catch (ParseException pe) {
					cmdLog.warning(methodName, pe, new Object[]{});
					continue;
				} catch ( Exception e) {
					cmdLog.warning(methodName, e, new Object[]{});
					// Stop checking the progress and wait for the end of REC.
					break;
				}
			}

			// Whatever ended polling, the invocation is always waited for, so the result is final
			// before the task state is set.
			try {
				// Wait for finishing the thread of invokeRec.
				invokeRec.join();
			} catch (InterruptedException ie) {
				cmdLog.warning(methodName, ie, new Object[]{"Unknown interrupt error."});
			}

			// Update Task status.
			if (ExecuteSchedulePostProcess.this.executeScheduleResult.getResultExecute() == 0) {
				// The REC task state follows the shared result. restartMain then releases the main
				// thread in case no earlier reading did.
				TaskManagerAction.getInstance().setTaskStateSuccess(recTaskId, esx);
			} else {
				TaskManagerAction.getInstance().setTaskStateError(recTaskId, ExecuteSchedulePostProcess.this.executeScheduleResult.getErrorCode(), esx);
			}

			// Restart main-thread
			restartMain();

			cmdLog.end(methodName);
		}

		/**
		 * True only when the storage's inter-box backup usage equals "WaitOperation".
		 */
		private boolean isROption() {
			String interBoxUsage = ExecuteSchedulePostProcess.this.params.getEsfInfo().getInterBoxBackupUsage();
			if ( REC_USAGE_WAIT.equals(interBoxUsage) ) {
				return true ;
			} else {
				return false ;
			}
		}

		private class invokeRemoteRecBackup
		extends Thread {
			/**
			 * Names passed in are null when not yet known; the invocation reports its outcome, and
			 * any copy group names, through executeScheduleResult.
			 */
			private String _rec_1st_cpname = null;
			private String _rec_2nd_cpname = null;
			private String _rec_3rd_cpname = null;
			public invokeRemoteRecBackup(String rec_1st_cpname
							, String rec_2nd_cpname
							, String rec_3rd_cpname) {
				_rec_1st_cpname = rec_1st_cpname;
				_rec_2nd_cpname = rec_2nd_cpname;
				_rec_3rd_cpname = rec_3rd_cpname;
			}

			public void run() {
				nasBackupAction.invokeRemoteRecBackup(ExecuteSchedulePostProcess.this.params.getStorage()
								, ExecuteSchedulePostProcess.this.params.getEsfInfo()
								, ExecuteSchedulePostProcess.this.params.getNasVol()
								, _rec_1st_cpname
								, _rec_2nd_cpname
								, _rec_3rd_cpname
								, isROption()
								, ExecuteSchedulePostProcess.this.executeScheduleResult);
			}
		}
	}

	// ***** VmSnapManager Class Start *****

		private enum VM_OPERATION {
			/**
			 * Selects which worker class executeVmSnapshot starts for each host.
			 */
			CREATE_SNAPSHOT,
			DELETE_SNAPSHOT
		}
		private class VmSnapManager {
			/**
			 * VmSnapManager groups targets by host and runs VM snapshot create or delete on worker
			 * threads, with maxHostThreadCount threads per host and at most maxThreadCount
			 * operations at once over all hosts.
			 */
			private ThreadManager threadManager;

			private VmSnapManager(List<ManagedObjectReference> vmMorList) throws EvcpException {
				MethodName methodName = new MethodName(getClass(), "VmSnapManager");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				cmdLog.start(methodName, vmMorList);
				// Defaults of 10 overall and 3 per host apply when the parameter file cannot be
				// read or a value does not parse as a number.
				int maxThreadCount = 10;
				int maxHostThreadCount = 3;
				try {
					String maxThreadCountStr = ParameterFile.readParameterFile().getVmSnapMultiplicity();
					String maxHostThreadCountStr = ParameterFile.readParameterFile().getVmSnapMultiplicityPerHost();
					maxThreadCount = Integer.valueOf(maxThreadCountStr);
					maxHostThreadCount = Integer.valueOf(maxHostThreadCountStr);
				} catch (Exception e) {
					cmdLog.warning(methodName, e, new Object[]{});
				}

				EsxAction esx = ExecuteSchedulePostProcess.this.params.getEsx();
				try {
					Map<String, HostThreadSupervisor> hostSupervisorMap = new HashMap<String, HostThreadSupervisor>();
					// VMs are grouped by the value of their host's reference, and one supervisor
					// is created per host.
					for (ManagedObjectReference vmMor:vmMorList) {
						VirtualMachineSummary vmSummary = esx.getVirtualMachineSummary(vmMor);
						ManagedObjectReference hostMor = vmSummary.getRuntime().getHost();
						if (hostSupervisorMap.containsKey(hostMor.getValue())) {
							hostSupervisorMap.get(hostMor.getValue()).vmMorList.add(vmMor);
						} else {
							HostThreadSupervisor hostSupervisor = new HostThreadSupervisor(hostMor.getValue(),maxHostThreadCount);
							hostSupervisor.vmMorList.add(vmMor);
							hostSupervisorMap.put(hostMor.getValue(), hostSupervisor);
						}
					}

					// Iterators are created only after every list is filled, since adding to an
					// ArrayList after taking its iterator makes next() throw
					// ConcurrentModificationException.
					for (Map.Entry<String, HostThreadSupervisor> one:hostSupervisorMap.entrySet()) {
						one.getValue().vmMorIte = one.getValue().vmMorList.iterator();
					}

					this.threadManager = new ThreadManager(hostSupervisorMap, maxThreadCount);
				} catch (EvcpException ee) {
					cmdLog.warning(methodName, ee, new Object[]{});
					throw ee;
				} finally {
					cmdLog.end(methodName);
				}
			}

			public VmSnapManager(Map<ManagedObjectReference, ManagedObjectReference> deleteVmSnapshotMap) throws EvcpException {
				MethodName methodName = new MethodName(getClass(), "VmSnapManager");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				cmdLog.start(methodName, deleteVmSnapshotMap);
				int maxThreadCount = 10;
				int maxHostThreadCount = 3;
				try {
					String maxThreadCountStr = ParameterFile.readParameterFile().getVmSnapMultiplicity();
					String maxHostThreadCountStr = ParameterFile.readParameterFile().getVmSnapMultiplicityPerHost();
					maxThreadCount = Integer.valueOf(maxThreadCountStr);
					maxHostThreadCount = Integer.valueOf(maxHostThreadCountStr);
				} catch (Exception e) {
					cmdLog.warning(methodName, e, new Object[]{});
				}

				EsxAction esx = ExecuteSchedulePostProcess.this.params.getEsx();
				try {
					Map<String, HostThreadSupervisor> hostSupervisorMap = new HashMap<String, HostThreadSupervisor>();
					// For deletion, grouping uses the host of each key VM, but the list holds the
					// map's value, the snapshot reference, which DeleteVmSnapProcess removes.
					for (Map.Entry<ManagedObjectReference, ManagedObjectReference> oneMap:deleteVmSnapshotMap.entrySet()) {
						VirtualMachineSummary vmSummary = esx.getVirtualMachineSummary(oneMap.getKey());
						ManagedObjectReference hostMor = vmSummary.getRuntime().getHost();
						if (hostSupervisorMap.containsKey(hostMor.getValue())) {
							hostSupervisorMap.get(hostMor.getValue()).vmMorList.add(oneMap.getValue());
						} else {
							HostThreadSupervisor hostSupervisor = new HostThreadSupervisor(hostMor.getValue(),maxHostThreadCount);
							hostSupervisor.vmMorList.add(oneMap.getValue());
							hostSupervisorMap.put(hostMor.getValue(), hostSupervisor);
						}
					}

					for (Map.Entry<String, HostThreadSupervisor> one:hostSupervisorMap.entrySet()) {
						one.getValue().vmMorIte = one.getValue().vmMorList.iterator();
					}

					this.threadManager = new ThreadManager(hostSupervisorMap, maxThreadCount);
				} catch (EvcpException ee) {
					cmdLog.warning(methodName, ee, new Object[]{});
					throw ee;
				} finally {
					cmdLog.end(methodName);
				}
			}

			public void executeVmSnapshot(VM_OPERATION operation) {
				MethodName methodName = new MethodName(getClass(), "executeVmSnapshot");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				cmdLog.start(methodName);

				// Start the worker threads of each host.
				for (Map.Entry<String, HostThreadSupervisor> oneHost:this.threadManager.hostSupervisorMap.entrySet()) {
					// For example, 2 hosts with 3 threads per host start 6 threads, named
					// "<host>:Thread-0" to "<host>:Thread-2"; a thread that fails to start is not
					// added and so is not joined.
					for (int i = 0; i < oneHost.getValue().maxHostThreadCount; i++) {
						VmSnapProcess proc = new VmSnapProcess();
						if (operation.equals(VM_OPERATION.CREATE_SNAPSHOT)) {
							proc = new CreateVmSnapProcess(oneHost.getValue().hostResourceValue);
						} else {
							proc = new DeleteVmSnapProcess(oneHost.getValue().hostResourceValue);
						}
						proc.setName(oneHost.getKey() + ":Thread-" + String.valueOf(i));
						try {
							proc.start();
						} catch (IllegalThreadStateException itse){
							cmdLog.warning(methodName, itse, new Object[] {proc.getName()});
							continue;
						}
						oneHost.getValue().threadList.add(proc);
					}
				}
				// Joins every thread. An interrupt marks a snapshot error, and after each host's
				// joins, any host whose threads all failed to connect also marks one.
				for (Map.Entry<String, HostThreadSupervisor> oneHost:this.threadManager.hostSupervisorMap.entrySet()) {
					for (VmSnapProcess oneThread:oneHost.getValue().threadList) {
						try {
							oneThread.join();
						} catch (InterruptedException ie) {
							isVmSnapshotError = true;
							cmdLog.warning(methodName, ie, new Object[] {});
						}
					}
					if (this.threadManager.isAllFaultConnection()) {
						isVmSnapshotError = true;
					}
				}
				cmdLog.end(methodName);
			}

			/**
			 * Common type so that threadList can hold both worker kinds.
			 */
			class VmSnapProcess extends Thread {}

			class CreateVmSnapProcess extends VmSnapProcess {
				private String hostResourceValue; // host whose VMs this thread handles
				public CreateVmSnapProcess (String hostResourceValue) {
					this.hostResourceValue = hostResourceValue;
				}

				public void run() {
					MethodName methodName = new MethodName(getClass(), getName() + ":run");
					CommandLogManager cmdLog = CommandLogManager.getInstance();
					String inParam = "hostResourceValue=" + this.hostResourceValue;
					cmdLog.start(methodName, inParam);

					// Every snapshot gets the same fixed name and a description carrying the
					// schedule name; memory and quiesce come from the schedule.
					String taskMoId = ExecuteSchedulePostProcess.this.params.getTaskMoId();
					BackupSchedule backupSchedule = ExecuteSchedulePostProcess.this.params.getBackupSchedule();
					boolean isMemory = backupSchedule.getIsMemory();
					boolean isQuiesce = backupSchedule.getIsQuiesce();
					String name = "EVCP_SCHEDULE_VMSNAP";
					String description = "This snapshot is taken by a schedule (Schedule Name:" + backupSchedule.getName() + ") of ETERNUS vCenter Plug-in";

					// Each create thread opens its own server connection from the account for the
					// configured IP and closes it at the end; if connecting fails, it counts a
					// fault for its host and leaves that host's VMs to the other threads.
					EsxAction esx = new EsxAction();
					try {
						ServerInformation serverInfo = UtilityAction.getInstance().getvCenterServerAccount(ExecuteSchedulePostProcess.this.params.getIpAddr());
						esx.connectVCS(serverInfo);
					} catch (EvcpException ee) {
						cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });
						threadManager.countFaultConnection(hostResourceValue);
						return ;
					} catch (Exception e) {
						cmdLog.warning(methodName, e, new Object[] {});
						threadManager.countFaultConnection(hostResourceValue);
						return ;
					}

					ManagedObjectReference vmMor = new ManagedObjectReference();
					// hasNext and next are separate calls, so another thread may take the last VM
					// in between; next then returns null and the loop ends.
					while (threadManager.hasNext(this.hostResourceValue)) {
						try {
							// Cancellation is checked before each VM and stops this thread; the
							// other threads see it at their next check.
							ExecuteSchedulePostProcess.this.isCancel = TaskManagerAction.getInstance().checkTaskCancel(taskMoId, esx);
							if (ExecuteSchedulePostProcess.this.isCancel) {
								break;
							}
							vmMor = threadManager.next(this.hostResourceValue);
							if ( null == vmMor ) {
								break;
							}
							int waitingCounter = 0;
							// Waits in 5 s sleeps until this VM is at the head of the waiting
							// queue and a running slot is free; the log fires at counter 0, 120,
							// 240, and so on, that is every 120 × 5 s = 600 s.
							while (!threadManager.getProcPermission(vmMor.getValue())) {
								try {
									Thread.sleep(5*1000);
									if (waitingCounter%120 == 0) {
										cmdLog.info(methodName, vmMor.getValue() + "is waiting for 10 min...");
									}
									waitingCounter++;
								} catch (InterruptedException ie) {
									cmdLog.warning(methodName, ie, new Object[]{});
								}
							}
							// Templates take no snapshot but still use and return a permission.
							boolean isTemplate = esx.getVirtualMachineConfigSummary(vmMor).isTemplate();
							if (isTemplate == true) {
								cmdLog.info(methodName, vmMor.getValue() + "is skipped because of template vm.");
							} else {
								// Checked again because waiting for permission may have taken
								// long.
								ExecuteSchedulePostProcess.this.isCancel = TaskManagerAction.getInstance().checkTaskCancel(taskMoId, esx);
								if (ExecuteSchedulePostProcess.this.isCancel) {
									break;
								}
								ManagedObjectReference vmSnapshotMor = esx.createVmSnapshot(vmMor, name, description, isMemory, isQuiesce);
								if (null == vmSnapshotMor) {
									isVmSnapshotError = true;
								} else {
									// Recorded so the delete step removes exactly the snapshots
									// this run created.
									deleteVmSnapshotMap.put(vmMor, vmSnapshotMor);
								}
							}
						} catch (EvcpException ee) {
							// A failure on one VM marks a snapshot error, and the thread goes on
							// with the next VM.
							isVmSnapshotError = true;
							cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });
						} catch (Exception e) {
							isVmSnapshotError = true;
							cmdLog.warning(methodName, e, new Object[] {});
						} finally {
							// Returning the permission removes the VM's value from both queues,
							// whether it ran, failed or was still waiting, so the next VM can
							// reach the head.
							if (null != vmMor) {
								threadManager.returnProcPermission(vmMor.getValue());
							}
						}
					}
					esx.disconnectVCS();
					cmdLog.end(methodName);
				}
			}

			class DeleteVmSnapProcess extends VmSnapProcess {
				private String hostResourceValue; // host whose VM snapshots this thread handles
				public DeleteVmSnapProcess (String hostResourceValue) {
					this.hostResourceValue = hostResourceValue;
				}

				public void run() {
					MethodName methodName = new MethodName(getClass(), getName() + ":run");
					CommandLogManager cmdLog = CommandLogManager.getInstance();
					String inParam = "params=" + ExecuteSchedulePostProcess.this.params
							+ ", executeScheduleResult=" + ExecuteSchedulePostProcess.this.executeScheduleResult;
					cmdLog.start(methodName, inParam);
					// Delete threads share the connection from params instead of opening their
					// own, and they do not check for cancellation.
					EsxAction esx = ExecuteSchedulePostProcess.this.params.getEsx();

					ManagedObjectReference vmSnapshotMor = new ManagedObjectReference();
					while (threadManager.hasNext(this.hostResourceValue)) {
						try {
							vmSnapshotMor = threadManager.next(this.hostResourceValue);
							if ( null == vmSnapshotMor ) {
								break;
							}

							int waitingCounter = 0;
							while (!threadManager.getProcPermission(vmSnapshotMor.getValue())) {
								try {
									Thread.sleep(5*1000);
									if (waitingCounter%120 == 0) {
										cmdLog.info(methodName, vmSnapshotMor.getValue() + "is waiting for 10 min...");
									}
									waitingCounter++;
								} catch (InterruptedException ie) {
									cmdLog.warning(methodName, ie, new Object[]{});
								}
							}
							// The snapshot reference was handed out by the manager from
							// deleteVmSnapshotMap's values.
							esx.removeSnapshot(vmSnapshotMor, false, true);
						} catch (EvcpException ee) {
							cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });
							isVmSnapshotError = true;
						} finally {
							if (null != vmSnapshotMor) {
								threadManager.returnProcPermission(vmSnapshotMor.getValue());
							}
						}
					}

					cmdLog.end(methodName);
				}
			}

			private class ThreadManager {
				/**
				 * runningThreadQueue's capacity bounds how many operations run at once over all
				 * hosts; waitingThreadQueue keeps targets in the order next handed them out, over
				 * all hosts.
				 */
				private LinkedBlockingQueue<String> runningThreadQueue;
				private LinkedBlockingQueue<String> waitingThreadQueue;
				private Map<String, HostThreadSupervisor> hostSupervisorMap;

				/**
				 * The supervisor map is copied, so later changes to the caller's map do not reach
				 * the manager.
				 */
				public ThreadManager (Map<String, HostThreadSupervisor> hostSupervisorMap, int MAX_THREAD_COUNT) {
					this.waitingThreadQueue = new LinkedBlockingQueue<String>();
					this.hostSupervisorMap = new HashMap<String, HostThreadSupervisor>();
					this.hostSupervisorMap.putAll(hostSupervisorMap);
					this.runningThreadQueue = new LinkedBlockingQueue<String>(MAX_THREAD_COUNT);
				}

				/**
				 * False for an unknown host, so a thread for such a host does no work.
				 */
				public synchronized boolean hasNext(String hostResourceValue) {
					if (this.hostSupervisorMap.containsKey(hostResourceValue)) {
						return this.hostSupervisorMap.get(hostResourceValue).vmMorIte.hasNext();
					} else {
						return false;
					}
				}

				/**
				 * Hands out the host's next target and appends its value to the unbounded waiting
				 * queue, retrying put on interrupt until it succeeds.
				 */
				public synchronized ManagedObjectReference next(String hostResourceValue) {
					if (this.hostSupervisorMap.containsKey(hostResourceValue) && hasNext(hostResourceValue) == true) {
						ManagedObjectReference retVmMor = this.hostSupervisorMap.get(hostResourceValue).vmMorIte.next();
						while(true) {
							try {
								this.waitingThreadQueue.put(retVmMor.getValue());
								break;
							} catch (InterruptedException e) {}
						}
						return retVmMor;
					} else {
						return null;
					}
				}

				/**
				 * Permission goes only to the head of the waiting queue and only while a running
				 * slot is free. For example, with a limit of 10 and 10 running, the head keeps
				 * getting false until returnProcPermission frees a slot, and values behind the
				 * head wait even when slots are free.
				 */
				public synchronized boolean getProcPermission(String vmResourceValue) {
					if ((vmResourceValue.equals(this.waitingThreadQueue.peek())) && (0 != this.runningThreadQueue.remainingCapacity())) {
						this.runningThreadQueue.add(vmResourceValue);
						this.waitingThreadQueue.poll();
						return true;
					} else {
						return false;
					}
				}

				/**
				 * Removes one occurrence of the value from each queue; the value may sit in either
				 * queue, depending on whether permission was granted.
				 */
				public synchronized void returnProcPermission(String vmResourceValue) {
					this.waitingThreadQueue.remove(vmResourceValue);
					this.runningThreadQueue.remove(vmResourceValue);
				}

				/**
				 * Faults of unknown hosts are not counted.
				 */
				public synchronized void countFaultConnection(String hostResourceValue) {
					if (this.hostSupervisorMap.containsKey(hostResourceValue)) {
						this.hostSupervisorMap.get(hostResourceValue).countFaultConnection();
					}
				}

				/**
				 * True when at least one host has had all its threads fail to connect.
				 */
				public boolean isAllFaultConnection() {
					boolean isAllFault = false;
					for (Map.Entry<String, HostThreadSupervisor> one:hostSupervisorMap.entrySet()) {
						if (one.getValue().isAllFaultConnection()) {
							isAllFault = true;
						}
					}
					return isAllFault;
				}
			}

			private class HostThreadSupervisor {
				/**
				 * threadList holds the started threads for joining, vmMorList the targets,
				 * vmMorIte the shared cursor over them, and connectionErrorCounter the failed
				 * connections of this host's threads.
				 */
				private String hostResourceValue;
				private List<VmSnapProcess> threadList;
				private List<ManagedObjectReference> vmMorList;
				private Iterator<ManagedObjectReference> vmMorIte;
				private int maxHostThreadCount = 3;
				private int connectionErrorCounter = 0;
				public HostThreadSupervisor (String hostResourceValue, int maxHostThreadCount) {
					this.threadList = new ArrayList<VmSnapProcess>();
					this.vmMorList = new ArrayList<ManagedObjectReference>();
					this.hostResourceValue = hostResourceValue;
					this.maxHostThreadCount = maxHostThreadCount;
				}

				public void countFaultConnection () {
					this.connectionErrorCounter++;
				}

				/**
				 * True once failed connections reach the thread count; with 3 threads per host,
				 * the third failure makes it true.
				 */
				public boolean isAllFaultConnection () {
					if (this.connectionErrorCounter < this.maxHostThreadCount) {
						return false;
					} else {
						return true;
					}
				}
			}
		}

	// ***** VmSnapManager Class End *****

}
