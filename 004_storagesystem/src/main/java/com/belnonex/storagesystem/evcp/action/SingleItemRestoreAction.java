/*
 * Stops and inspects single item restores on a virtual machine, working against an ESX host
 * through EsxAction and against the ESF side through EsfAction. Disk queries read the VM's
 * hardware devices, keep virtual disks with flat version 2 backing, and match their backing file
 * names against a snapshot path pattern or a given path list. stopSingleItemRestore drives the
 * stop. It records a task with rising progress and, for job runs, takes a lock per VM and volume.
 * It then detaches the connected disks, deletes the mounted directories unless RMI is used,
 * removes the auto stop schedule job and can refresh the database. The larger methods log start
 * and end through CommandLogManager and wrap unexpected exceptions into EvcpException with the
 * internal error code.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RestoreLockObject;
import com.belnonex.storagesystem.evcp.data.SingleItemRestore;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.StartRestoreResult;
import com.belnonex.storagesystem.evcp.data.StopSingleItemRestoreResult;
import com.belnonex.storagesystem.evcp.data.VmdkLink;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.NfsDatastoreInfoOfStorage;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.vmware.vim25.ID;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualMachineConfigSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.quartz.JobKey;
import org.quartz.SchedulerException;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * 仮想マシンとVMDKの関連付け解除を担う実装クラスです。
 */
public class SingleItemRestoreAction {

	/**
	 * Created eagerly when the class loads and returned by getInstance; with the private
	 * constructor below no other instance can be made, and it holds no per call state.
	 */
	private static SingleItemRestoreAction instance = new SingleItemRestoreAction();

	private SingleItemRestoreAction() {
	}

	/**
	 * インスタンスを取得します。
	 * 
	 * @return インスタンス
	 */
	public static SingleItemRestoreAction getInstance() {
		return instance;
	}

	/**
	 * ファイルリストア機能を実行します。
	 * 
	 * @param storage
	 * @param nasVol
	 * @param sdv
	 * @param esfRmi
	 * @param startResult
	 * @return 実行結果
	 */
	public String execRestoreDs(StorageInformation storage, NasVolume nasVol, SnapshotVolume sdv, EsfInformation esfRmi, StartRestoreResult startResult) {
		// Pure delegation that returns the ESF side's string result unchanged; the argument order
		// differs, with esfRmi passed first.
		return EsfAction.getInstance().execRestoreDs(esfRmi, storage, nasVol, sdv, startResult);
	}

	/**
	 * ファイルリストアの進捗状態を確認します。
	 * 
	 * @param esfRmi
	 * @param telegramId
	 * @throws EvcpException
	 */
	public void checkRestoreDsProgress(EsfInformation esfRmi, String telegramId) throws EvcpException {
		// Delegates to EsfAction, so any failure reaches the caller as the EvcpException thrown
		// there.
		EsfAction.getInstance().checkRestoreDsProgress(esfRmi, telegramId);
	}

	/**
	 * 仮想マシンの構成情報を変更します。
	 * 
	 * @param vmMor
	 * @param vmdkInfoMap
	 * @param isAdd
	 * @param esx
	 * @throws EvcpException
	 */
	public void reconfigVm(ManagedObjectReference vmMor, Map<String, String> vmdkInfoMap, boolean isAdd, EsxAction esx) throws EvcpException {
		// stopSingleItemRestore calls this with isAdd false and a map whose keys are the connected
		// VMDK ids, each mapped to an empty string.
		esx.reconfigVmTask(vmMor, vmdkInfoMap, isAdd);
	}

	/**
	 * 日付形式を変換します。
	 * 
	 * @param strDate .snapの日付フォルダ
	 * @return 表示日付
	 * @throws EvcpException
	 */
	private String convertDateForUi(String strDate) throws EvcpException {
		MethodName methodName = new MethodName(getClass(), "getConnectedVmdksInfo");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "strDate=" + strDate;
		cmdLog.start(methodName, inParam);

		// Matches a timestamp of the form YYYY.MM.DD-hh.mm.ss; find is used, so any text before or
		// after it, such as a snapshot folder prefix, is ignored.
		String regex = "\\d{4}\\.\\d{2}\\.\\d{2}-\\d{2}\\.\\d{2}.\\d{2}";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(strDate);
		String retStr = "";

		if (matcher.find()) {
			// Splitting on the hyphen gives the date and time halves, so YYYY.MM.DD-hh.mm.ss
			// becomes YYYY/MM/DD hh:mm:ss for display.
			String[] strArray = matcher.group().split("-");
			retStr = strArray[0].replaceAll("\\.", "/") + " " + strArray[1].replaceAll("\\.", ":");

			cmdLog.end(methodName);
			return retStr;
		} else {
			// Input with no recognizable timestamp is an internal error rather than an empty
			// result, and the exception is logged as a warning before it is thrown.
			EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("convertDateForUi() faild.");
			cmdLog.warning(methodName, ee);
			throw ee;
		}
	}

	/**
	 * SingleItemRestoreで接続されたVMDKのリストを取得します。
	 * 
	 * @param vmMor
	 * @param esx
	 * @return ESX配下のファイルリスト
	 * @throws EvcpException
	 */
	public List<VmdkLink> getRemoveVirtualDisks(ManagedObjectReference vmMor, EsxAction esx) throws EvcpException {
		MethodName methodName = new MethodName(getClass(), "getConnectedVmdksInfo");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "vmMor=" + vmMor.getValue();
		cmdLog.start(methodName, inParam);
		try {

			String vmPathName = getVmPathName(vmMor, esx);
			// The VM path has the form "[datastore] dir/file.vmx", so taking the part before the
			// first slash and then the word after the space yields the VM directory, e.g. "[ds1]
			// vm1/vm1.vmx" gives "vm1"; a path without a space fails here and is wrapped by the
			// generic catch.
			String vmDirName = vmPathName.split("/")[0].split(" ")[1];
			// Only disks whose backing file path runs through a .snap @GMT timestamp folder and
			// then this VM's directory are reported.
			String regex = ".snap/@GMT-\\d{4}\\.\\d{2}\\.\\d{2}-\\d{2}\\.\\d{2}.\\d{2}/" + vmDirName;
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = null;

			VirtualMachineAction vmAction = new VirtualMachineAction();
			List<VirtualDevice> vDevList = esx.getHardwareDevice(vmMor);
			// Having no devices at all is treated as an internal error, not as an empty list.
			if (vDevList == null || vDevList.size() == 0) {
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("VirtualDevice was not able to be acquired. [MOR = " + vmMor.getValue() + "]");
				throw ee;
			}

			List<VirtualDisk> esxVdList = vmAction.getVirtualDiskList(vDevList);

			List<VmdkLink> vmdksLinkList = new ArrayList<VmdkLink>();

			for (VirtualDisk vd : esxVdList) {
				// Only flat version 2 backings are examined; other backing types are skipped.
				if (!(vd.getBacking() instanceof VirtualDiskFlatVer2BackingInfo)) {
					continue;
				}
				VirtualDiskFlatVer2BackingInfo backingInfo = (VirtualDiskFlatVer2BackingInfo) vd.getBacking();
				String fileName = backingInfo.getFileName();
				matcher = pattern.matcher(fileName);
				if (matcher.find()) {
					VmdkLink vmdkLink = new VmdkLink();
					// substring(4) trims the head of the match, and convertDateForUi still locates
					// the timestamp because it searches with find. Name is the file part after the
					// last slash, and path holds the device key as text, not a file path.
					vmdkLink.setDate(convertDateForUi(matcher.group().substring(4)));
					vmdkLink.setName(fileName.substring(fileName.lastIndexOf("/") + 1));
					vmdkLink.setPath(String.valueOf(vd.getKey()));
					vmdksLinkList.add(vmdkLink);
				}
			}
			// Empty when no disk path matches the snapshot pattern.
			return vmdksLinkList;

		} catch (EvcpException ee) {
			// Errors already raised as EvcpException are logged with their own log message and
			// rethrown as they are; any other exception becomes an internal error.
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			throw ee;

		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("getRemoveVirtualDisks() is failed.");
			throw ee;

		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * 仮想マシンのマシンパス名を取得します。
	 * 
	 * @param vmMor
	 * @param esx
	 * @return マシンパス名
	 * @throws Exception
	 */
	private String getVmPathName(ManagedObjectReference vmMor, EsxAction esx) throws Exception {
		// Returns the datastore path of the VM's configuration file as given in its config
		// summary.
		VirtualMachineConfigSummary vmcs = esx.getVirtualMachineConfigSummary(vmMor);
		return vmcs.getVmPathName();
	}

	/**
	 * VM配下のVMDKのリストを取得します。<br>
	 * 指定されたパスリストに含まれる、接続されているVMDKの情報を取得します。
	 * 
	 * @param vmMor
	 * @param pathList
	 * @param esx
	 * @return ESXと接続されているVMDKのハッシュマップ
	 * @throws EvcpException
	 */
	public HashMap<String, String[]> getConnectedVmdksInfo(ManagedObjectReference vmMor, List<String> pathList, EsxAction esx) throws EvcpException {
		MethodName methodName = new MethodName(getClass(), "getConnectedVmdksInfo");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "vmMor=" + vmMor.getValue() + ", pathList=" + pathList;
		cmdLog.start(methodName, inParam);

		// Keyed by virtual disk id; each value is a pair of device label and backing file name.
		HashMap<String, String[]> vmdksHashMap = new HashMap<String, String[]>();
		try {
			VirtualMachineAction vmAction = new VirtualMachineAction();
			List<VirtualDevice> vDevList = esx.getHardwareDevice(vmMor);
			if (vDevList == null || vDevList.size() == 0) {
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("VirtualDevice was not able to be acquired. [MOR = " + vmMor.getValue() + "]");
				throw ee;
			}

			List<VirtualDisk> esxVdList = vmAction.getVirtualDiskList(vDevList);

			for (VirtualDisk vd : esxVdList) {
				VirtualDeviceBackingInfo backingInfo = vd.getBacking();
				String backingClassName = backingInfo.getClass().getCanonicalName();
				// The canonical class name is compared exactly, ignoring case, so subclasses of
				// the flat version 2 backing are not accepted here, unlike the instanceof test in
				// getRemoveVirtualDisks.
				if (backingClassName.equalsIgnoreCase("com.vmware.vim25.VirtualDiskFlatVer2BackingInfo")) {
					VirtualDiskFlatVer2BackingInfo vdBackingInfo = (VirtualDiskFlatVer2BackingInfo) vd.getBacking();
					String fileName = vdBackingInfo.getFileName();
					ID vDiskId = vd.getVDiskId();
					// Disks without a virtual disk id cannot be keyed and are skipped; a disk is
					// kept only when its exact backing file name is in pathList, e.g. pathList
					// ["[ds] a/b.vmdk"] keeps only that disk.
					if (vDiskId != null) {
						if (pathList.contains(fileName)) {
							String[] hashMapValue = new String[] { vd.getDeviceInfo().getLabel(), fileName };
							vmdksHashMap.put(vDiskId.getId(), hashMapValue);
						}
					}
				}
			}
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			throw ee;

		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("getConnectedVmdksInfo() is failed.");
			throw ee;

		} finally {
			cmdLog.end(methodName);
		}

		// Reached only when no exception escaped; an empty map means none of the listed paths is
		// attached.
		return vmdksHashMap;

	}

	/**
	 * SingleItemRestoreに関連するスケジュールジョブを削除します。
	 * 
	 * @param singleItemRestore
	 * @throws EvcpException
	 */
	public void deleteSirEndScheduleJob(SingleItemRestore singleItemRestore) throws EvcpException {
		MethodName methodName = new MethodName(getClass(), "deleteSirEndScheduleJob");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "singleItemRestore=" + singleItemRestore;
		cmdLog.start(methodName, inParam);
		try {
			// The job is looked up by the restore's VM UUID, and the XML record is updated with
			// false only after the scheduler delete returns.
			JobKey jobKey = ScheduleAction.getInstance().getSirEndJobKey(singleItemRestore.getVmUuid());
			ScheduleAction.getSchedulerInstance().deleteJob(jobKey);
			XmlReadWriteAction.getInstance().setXmlExecAndEndSingleItem(singleItemRestore, false);

		} catch (SchedulerException se) {
			cmdLog.warning(methodName, se);
			EvcpException ee = new EvcpException(se, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("deleteSirEndScheduleJob() is failed.");
			throw ee;
		} catch (EvcpException ee) {
			// Errors already converted pass through without a second warning; scheduler and other
			// exceptions are logged and wrapped with the internal error code.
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
	 * SingleItemRestoreの停止処理を実行します。
	 * 
	 * @param vmMor
	 * @param accountName
	 * @param singleItemRestore
	 * @param isRefresh
	 * @param isJob
	 * @param isOnlyDeleteJob
	 * @param isManual
	 * @param result
	 * @param esx
	 * @throws EvcpException
	 * @throws Exception
	 */
	public void stopSingleItemRestore(ManagedObjectReference vmMor, String accountName, SingleItemRestore singleItemRestore, boolean isRefresh, boolean isJob, boolean isOnlyDeleteJob, boolean isManual, StopSingleItemRestoreResult result, EsxAction esx) throws EvcpException, Exception {
		MethodName methodName = new MethodName(getClass(), "stopSingleItemRestore");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "vmMor=" + vmMor.getValue() + ", accountName=" + accountName + ", SingleItemRestore=" + singleItemRestore + ", isRefresh=" + isRefresh + ", isJob=" + isJob + ", isOnlyDeleteJob=" + isOnlyDeleteJob;
		cmdLog.start(methodName, inParam);

		// Declared outside the try so the catch blocks can mark the task failed and the finally
		// block can release the lock; taskMoId stays null if task creation itself fails.
		String taskMoId = null;
		String vmUuid = null;
		boolean isLock = false;
		String lockValue = null;
		try {
			EsfInformation esf = UtilityAction.getInstance().readEsfFile();
			// タスク記録処理
			if (isJob) {
				// Scheduled runs and manual requests are recorded under different task names.
				taskMoId = TaskManagerAction.getInstance().createTask(vmMor, accountName, "auto_stop_single_item_restore", esx);
			} else {
				taskMoId = TaskManagerAction.getInstance().createTask(vmMor, accountName, "stop_single_item_restore", esx);
			}
			TaskManagerAction.getInstance().updateTask(taskMoId, 5, esx);

			if (isJob) {
				// 対象VMのサマリ情報を取得
				VirtualMachineConfigSummary vmcs = UtilityAction.getInstance().getVirtualMachineConfigSummary(vmMor, esx);
				vmUuid = vmcs.getInstanceUuid();
				String ipAddr = singleItemRestore.getServerIpAddr();
				ManagedObjectReference dsMor = UtilityAction.getInstance().getDsMorIncludeVm(vmMor, esx);
				NfsDatastoreInfoOfStorage nfsDsInfo = UtilityAction.getInstance().getNfsDatastoreInfoOfStorage(ipAddr, dsMor.getValue(), dsMor.getType(), esf, esx);
				// ロックのキー文字列を取得
				lockValue = vmUuid + nfsDsInfo.getNasVolume().getNo() + nfsDsInfo.getStorage().getSerial();
				// Any MICC device session tied to the datastore lookup has its SSH ended once the
				// key is built.
				if (null != nfsDsInfo.getMiccInstance()) {
					nfsDsInfo.getMiccInstance().getDevice().endSSH();
				}
				// add returns false when the key is already held; the call then ends with message
				// code 5212 before isLock is set, so the finally block leaves the other holder's
				// lock in place.
				if (!RestoreLockObject.getInstance().add(lockValue)) {
					EvcpException ee = new EvcpException(5212);
					ee.setLogMessage("Processing is being executed restoring. [vmUuid=" + vmUuid + "]");
					throw ee;
				}
				isLock = true;
				// The template check runs after the lock is taken, so a template VM still releases
				// the lock through finally.
				if (vmcs.isTemplate()) {
					EvcpException ee = new EvcpException(5226);
					ee.setLogMessage("Selected Virtual Machine is template. [vmMor=" + vmMor.getValue() + "]");
					throw ee;
				}

				// ステータス「実行中」更新処理
				singleItemRestore.setStatus("Executing");
				XmlReadWriteAction.getInstance().setXmlStatusForSingleItem(singleItemRestore);
			}

			// VM/VMDK再構成
			Map<String, String> vmdkInfoMap = new HashMap<String, String>(singleItemRestore.getConnectedVmdks().keySet().size());
			// vmdkInfoMapのvalueには空文字を入れておく
			for (String key : singleItemRestore.getConnectedVmdks().keySet()) {
				vmdkInfoMap.put(key, "");
			}
			TaskManagerAction.getInstance().postEvent(taskMoId, accountName, "preparation_completion", esx);
			TaskManagerAction.getInstance().updateTask(taskMoId, 20, esx);
			// A null path means none of the recorded disks is found on the VM; reconfiguration and
			// directory deletion are then skipped, but schedule cleanup and refresh still run.
			String deleteDirPath = getDeleteDirPath(vmMor, vmdkInfoMap, esx);
			if (deleteDirPath != null) {
				// With isOnlyDeleteJob set, disks stay attached and nothing is deleted from the
				// datastore; only the schedule job and the bookkeeping after it are handled.
				if (!isOnlyDeleteJob) {
					reconfigVm(vmMor, vmdkInfoMap, false, esx);
					TaskManagerAction.getInstance().updateTask(taskMoId, 60, esx);
					if (!esf.isUseRmi()) {

						// Deletion failures are logged and posted as a delete_directory_error
						// event naming the directory, and the stop still counts as successful.
						try {
							// ESX上からマウントディレクトリを削除
							if (singleItemRestore.getDestDir().equals(deleteDirPath)) {
								deleteDatasoteFile(vmMor, deleteDirPath, true, esx);
							} else {
								deleteDatasoteFile(vmMor, singleItemRestore.getDestDir(), true, esx);
							}
							// Each key that does not contain the destination directory string is
							// deleted separately, with the kind of deletion chosen by its map
							// value.
							for (String vmdkDirPath : vmdkInfoMap.keySet()) {
								// マウントディレクトリ外のものを個別に削除
								if (!vmdkDirPath.contains(singleItemRestore.getDestDir())) {
									if (vmdkInfoMap.get(vmdkDirPath) == null) {
										deleteDatasoteFile(vmMor, vmdkDirPath, true, esx);
									} else {
										deleteDatasoteFile(vmMor, vmdkInfoMap.get(vmdkDirPath), false, esx);
									}
								}
							}

							TaskManagerAction.getInstance().updateTask(taskMoId, 70, esx);

						} catch (EvcpException ee) {
							cmdLog.warning(methodName, ee, ee.getLogMessage());
							String[] dirPath = new String[] { "dirPath:" + deleteDirPath };
							TaskManagerAction.getInstance().postEventForChangeableMessage(taskMoId, accountName, "delete_directory_error", dirPath, esx);
						}
					}
				}
			}

			// The auto stop job and its XML flag are cleared only when RMI is not used.
			if (!esf.isUseRmi()) {
				// 自動停止ジョブの削除
				deleteSirEndScheduleJob(singleItemRestore);

				TaskManagerAction.getInstance().postEvent(taskMoId, accountName, "delete_auto_stop_job", esx);
			}
			TaskManagerAction.getInstance().updateTask(taskMoId, 80, esx);

			if (isRefresh) {
				UtilityAction.getInstance().refreshDb(false, isRefresh, false, isManual);
			}
			TaskManagerAction.getInstance().updateTask(taskMoId, 95, esx);
			TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);

			// Result code 0 is set only after the task has been marked successful.
			result.setResultCode(0);

		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			// Only job runs persist Failed, matching the Executing status they write; a job that
			// fails before that point, such as on the lock or template check, is still marked
			// Failed.
			if (isJob) {
				singleItemRestore.setStatus("Failed");
				XmlReadWriteAction.getInstance().setXmlStatusForSingleItem(singleItemRestore);
			}
			// The task error carries the exception's message code; other exceptions use the fixed
			// code 5900 below.
			TaskManagerAction.getInstance().setTaskStateError(taskMoId, String.valueOf(ee.getMessageCode()), esx);
			throw ee;

		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			if (isJob) {
				singleItemRestore.setStatus("Failed");
				XmlReadWriteAction.getInstance().setXmlStatusForSingleItem(singleItemRestore);
			}
			TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
			throw e;
		} finally {
			// The lock is released only by the call that acquired it.
			if (isJob && isLock) {
				RestoreLockObject.getInstance().remove(lockValue);
			}
			cmdLog.end(methodName);
		}
	}

	/**
	 * 削除対象ディレクトリのパスを取得します。
	 * 
	 * @param vmMor
	 * @param vmdkInfoMap
	 * @param esx
	 * @return 削除対象ディレクトリのパス
	 * @throws EvcpException
	 */
	private String getDeleteDirPath(ManagedObjectReference vmMor, Map<String, String> vmdkInfoMap, EsxAction esx) throws EvcpException {

		MethodName methodName = new MethodName(getClass(), "getDeleteDirPath");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "vmMor=" + vmMor.getValue() + ", vmdkInfoMap=" + vmdkInfoMap;
		cmdLog.start(methodName, inParam);

		String dirPath = null;
		try {
			List<VirtualDevice> hardwareDevice = esx.getHardwareDevice(vmMor);
			// Having no devices is treated as an internal error.
			if (hardwareDevice == null || hardwareDevice.size() == 0) {
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("VirtualDevice was not able to be acquired. [MOR = " + vmMor.getValue() + "]");
				throw ee;
			}
			VirtualMachineAction vmAction = new VirtualMachineAction();
			List<VirtualDisk> esxVdList = vmAction.getVirtualDiskList(hardwareDevice);

			for (VirtualDisk vd : esxVdList) {
				VirtualDeviceBackingInfo backingInfo = vd.getBacking();
				String backingClassName = backingInfo.getClass().getCanonicalName();
				if (backingClassName.equalsIgnoreCase("com.vmware.vim25.VirtualDiskFlatVer2BackingInfo")) {
					VirtualDiskFlatVer2BackingInfo dsBackingInfo = (VirtualDiskFlatVer2BackingInfo) vd.getBacking();
					ID vsoId = vd.getVDiskId();
					// Disks without a virtual disk id cannot be matched against the map keys and
					// are skipped.
					if (vsoId == null) {
						// DS
						continue;
					}
					String vDiskId = vsoId.getId();
					if (vmdkInfoMap.containsKey(vDiskId)) {
						// The lazy group takes everything before the first slash, e.g. "[ds1]
						// vm1/restore/a.vmdk" gives "[ds1] vm1"; the first matching disk decides
						// the result and the loop stops.
						String regex = "(^.*?)/";
						Pattern p = Pattern.compile(regex);
						Matcher m = p.matcher(dsBackingInfo.getFileName());
						if (m.find()) {
							dirPath = m.group(1);
							break;
						} else {
							// A backing file name without any slash is an internal error.
							EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
							ee.setLogMessage("The match pattern was not found. [filePath=" + dsBackingInfo.getFileName() + "]");
							throw ee;
						}
					}
				}
			}

		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			throw ee;

		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;

		} finally {
			cmdLog.end(methodName);
		}
		// Null when no disk in vmdkInfoMap is attached to the VM.
		return dirPath;
	}

	/**
	 * 対象ディレクトリを削除します。
	 * 
	 * @param vmMor
	 * @param deleteDirPath
	 * @param isDir
	 * @param esx
	 * @throws EvcpException
	 */
	private void deleteDatasoteFile(ManagedObjectReference vmMor, String deleteDirPath, boolean isDir, EsxAction esx) throws EvcpException {
		// Passes vmMor, the path and isDir to the ESX side unchanged.
		esx.deleteDatasoteFile(vmMor, deleteDirPath, isDir);
	}
}
