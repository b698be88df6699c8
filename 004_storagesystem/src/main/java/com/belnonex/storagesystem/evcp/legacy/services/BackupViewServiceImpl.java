/*
 * Answers three read-only queries about a datastore or a virtual machine on one NAS server: its
 * snapshot schedule, its snapshot volumes and its backup volume. Each query first resolves the
 * request to a single NasVolume held in the per-server in-memory database that
 * getNfsDataBaseOfOneServer supplies. Each public method calls getNasVolume first, and when that
 * returns null the result object carries only the not-supported message. The snapshot query also
 * narrows the volume's snapshot list to the requested VM with updateSnapshotVolumeList and
 * attaches its single-item-restore data. The private helpers catch and log exceptions, so failures
 * reach callers only as a null or an unfiltered list.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.BackupVm;
import com.belnonex.storagesystem.evcp.data.NasBackupInformation;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.NfsVirtualMachine;
import com.belnonex.storagesystem.evcp.data.ScheduleInformation;
import com.belnonex.storagesystem.evcp.data.SingleItemRestore;
import com.belnonex.storagesystem.evcp.data.SnapshotInformation;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.VcpNfsDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;

import java.util.ArrayList;
import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

public class BackupViewServiceImpl extends StorageViewServiceImpl implements BackupViewService {

	/**
	 * 取得単一対象のスケジュールスナップショット世代情報を取得します。
	 * 対象は、datastore or virtualMachine です。
	 * datastore の場合、指定のNasVolumeです。
	 * virtualMachines の場合、マッピングされているNasVolumeです。
	 * 
	 * @param ipAddress ETERNUS NAS IP address
	 * @param resourceType Datastore or VirtualMachine
	 * @param resourceValue datastore-nnn or vmuuid
	 * @return スケジュール情報（未サポートの場合はメッセージのみ設定）
	 */
	@Override
	public ScheduleInformation getScheduleInformation(String ipAddress, 
			String resourceType, String resourceValue) {
		// The method name and parameter string are used only by the info log written when the
		// resource is not supported.
		MethodName methodName = new MethodName(getClass(), "getScheduleInformation");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String parameters = "ipaddress=" + ipAddress + ", resourceType=" + resourceType + ", resourceValue=" + resourceValue;	
		
		ScheduleInformation scheduleInfo = new ScheduleInformation();
		// A null here covers every failure in getNasVolume: a missing database, an unknown
		// resourceType, an unknown datastore or VM, or a datastore whose error code is not -1. All
		// of these are reported to the caller as the same not-supported message, and the detail
		// appears only in the log.
		NasVolume one = getNasVolume(ipAddress, resourceType, resourceValue);
		
		// not support.
		if(null == one) {
			cmdLog.info(methodName, parameters, "Not support resource.");
			scheduleInfo.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_NOT_SUPPORT_DEVICE));
			return scheduleInfo;
		}	
		scheduleInfo.setNasVolume(one);
		scheduleInfo.setSchedule(one.getSchedule());
		
		return scheduleInfo;	
	}
	
	/**
	 * 取得単一対象のSnapshotVolume情報を取得します。
	 * 対象は、datastore or virtualMachine です。
	 * datastore の場合、指定のNasVolumeです。
	 * virtualMachines の場合、マッピングされているNasVolumeです。
	 * SingleItemRestoreの情報を取得します。
	 * 
	 * @param ipAddress ETERNUS NAS IP address
	 * @param resourceType Datastore or VirtualMachine
	 * @param resourceValue datastore-nnn or vmuuid
	 * @return スナップショット情報（未サポートの場合はメッセージのみ設定）
	 */
	@Override
	public SnapshotInformation getSnapshotVolumeInformation(String ipAddress, 
			String resourceType, String resourceValue){
		MethodName methodName = new MethodName(getClass(), "getSnapshotVolumeInformation");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String parameters = "ipaddress=" + ipAddress + ", resourceType=" + resourceType + ", resourceValue=" + resourceValue;	
		
		SnapshotInformation snapshotInfo = new SnapshotInformation();
		// This is the same resolution as in getScheduleInformation, and a null stops the method
		// before the VM filter and the single-item-restore lookup run.
		NasVolume one = getNasVolume(ipAddress, resourceType, resourceValue);
		
		// not support.
		if(null == one) {
			cmdLog.info(methodName, parameters, "Not support resource.");
			snapshotInfo.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_NOT_SUPPORT_DEVICE));
			return snapshotInfo;
		}		
		
		// For a Datastore the volume's own list comes back unchanged; for a VirtualMachine only
		// the snapshot volumes that hold a backup of that VM remain.
		List<SnapshotVolume> retSdvList = updateSnapshotVolumeList(ipAddress, resourceType, resourceValue, one.getSnapshotVolumeList());

		snapshotInfo.setNasVolume(one);
		snapshotInfo.setSnapshotVolumeList(retSdvList);	
		
		// For a Datastore request this is always null, because getSingleItemRestore accepts only
		// VirtualMachine, so the result then carries no single-item-restore data.
		SingleItemRestore sir = getSingleItemRestore(ipAddress, resourceType, resourceValue);
		snapshotInfo.setSir(sir);
		
		return snapshotInfo;	
	}
	
	/**
	 * 取得単一対象のNAS内にあるバックアップボリュームの世代数を取得します。
	 * 対象は、datastore or virtualMachine です。
	 * datastore の場合、指定のNasVolumeです。
	 * virtualMachines の場合、マッピングされているNasVolumeです。
	 * バックアップボリューム の情報を取得します。
	 * 
	 * @param ipAddress ETERNUS NAS IP address
	 * @param resourceType Datastore or VirtualMachine
	 * @param resourceValue datastore-nnn or vmuuid
	 * @return バックアップ情報（未サポートの場合はメッセージのみ設定）
	 */
	@Override
	public NasBackupInformation getNasBackupInformation(String ipAddress, String resourceType, String resourceValue) {
		MethodName methodName = new MethodName(getClass(), "getNasBackupInformation");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String parameters = "ipaddress=" + ipAddress + ", resourceType=" + resourceType + ", resourceValue=" + resourceValue;	
		
		NasBackupInformation nasBackup = new NasBackupInformation();
		NasVolume one = getNasVolume(ipAddress, resourceType, resourceValue);
		
		// not support.
		if(null == one) {
			cmdLog.info(methodName, parameters, "Not support resource.");
			nasBackup.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_NOT_SUPPORT_DEVICE));
			return nasBackup;
		}	
		
		nasBackup.setNasVolume(one);
		// The backup volume comes from the volume of the resolved datastore, so every VM on one
		// datastore gets the same backup data.
		nasBackup.setBackup(one.getBackupVolume());
		
		return nasBackup;
	}
	
	/**
	 * 対象は、datastore or virtualMachine です。
	 * datastore の場合、指定のNasVolumeです。
	 * virtualMachines の場合、マッピングされているNasVolumeです。
	 * 
	 * @param ipAddress ETERNUS NAS IP address
	 * @param resourceType Datastore or VirtualMachine
	 * @param resourceValue datastore-nnn or vmuuid
	 * @return NasVolume（取得できない場合は null）
	 */
	private NasVolume getNasVolume(String ipAddress, String resourceType, String resourceValue) {
		// The finally block below writes the end log entry even when an exception was caught, so
		// every start entry is paired with an end entry.
		MethodName methodName = new MethodName(getClass(), "getNasVolume");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String param = "ipAddress : " + ipAddress + ", resourceType : " + resourceType + ", resourceValue : " + resourceValue;
		
		cmdLog.start(methodName, param);		
		NasVolume nasVolume = null;
		
		try {
			// Each helper in this class calls this separately for the same IP address, so
			// getSnapshotVolumeInformation triggers three lookups.
			VcpNfsDataBaseOfOneServer one = getNfsDataBaseOfOneServer(ipAddress);
			// メモリー初期化失敗
			if(null == one) {
				cmdLog.warning(methodName, param);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("Failed to create memory db." + param);
				throw ee;
			}
			
			NfsDatastore nfsone = null;
			// Datastore and VirtualMachine are matched case-sensitively, and any other value,
			// including null, falls to the last branch and ends as a null result.
			if("Datastore".equals(resourceType)) {
				nfsone = one.getNfsDatastore(resourceValue);
				
			} else if("VirtualMachine".equals(resourceType)) {
				NfsVirtualMachine nfsVm = one.getNfsVirtualMachine(resourceValue);
				// vmからDatastoreオブジェクトを取得
				if(null == nfsVm || null == nfsVm.getDatastore()
						|| -1 != nfsVm.getDatastore().getErrorCode()) {
					;
				} else {
					nfsone = nfsVm.getDatastore();
				}
					
			} else {
				cmdLog.warning(methodName, param);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("Unknow resourceType." + param);
				throw ee;
			}
			
			if(null == nfsone) {
				cmdLog.warning(methodName, param);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("Failed to get NfsDatastore object from memory db." + param);
				throw ee;
			}
			
			// Only the Datastore branch can fail here, since the VM branch has already required
			// -1. The datastore's error code becomes the exception's message code, although the
			// caller still sees only null.
			if(-1 != nfsone.getErrorCode()) {
				cmdLog.info(methodName, param);
				EvcpException ee = new EvcpException(nfsone.getErrorCode());
				ee.setLogMessage("Failed to get detail information from ETERNUS." + param);
				throw ee;
			}
			
			// A null shared folder throws NullPointerException, which the generic catch logs and
			// turns into a null return.
			nasVolume = nfsone.getSharedFolder().getNasVolume();

		} catch(EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			
		} catch(Exception e) {
			cmdLog.warning(methodName, e);

		} finally {
			cmdLog.end(methodName, param);
		}
		
		return nasVolume;
	}
	
	/**
	 * 対象は、datastore or virtualMachine です。
	 * virtualMachine の場合、SingleItemRestoreオブジェクトを返します。
	 * datastore の場合、SingleItemRestoreオブジェクトはnullです。
	 * 
	 * @param ipAddress ETERNUS NAS IP address
	 * @param resourceType Datastore or VirtualMachine
	 * @param resourceValue datastore-nnn or vmuuid
	 * @return SingleItemRestore（取得できない場合は null）
	 */
	private SingleItemRestore getSingleItemRestore(String ipAddress, String resourceType, String resourceValue) {
		MethodName methodName = new MethodName(getClass(), "getSingleItemRestore");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String param = "ipAddress : " + ipAddress + ", resourceType : " + resourceType + ", resourceValue : " + resourceValue;
		
		cmdLog.start(methodName, param);		
		SingleItemRestore sir = null;
		
		try {
			VcpNfsDataBaseOfOneServer one = getNfsDataBaseOfOneServer(ipAddress);
			// メモリー初期化失敗
			if(null == one) {
				throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			}
			
			// A Datastore request is rejected by throwing, so it is logged as a warning and
			// returns null rather than returning null without a log entry.
			if(!"VirtualMachine".equals(resourceType)) {
				throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			}
			
			NfsVirtualMachine nfsVm = one.getNfsVirtualMachine(resourceValue);
			// vmからDatastoreオブジェクトを取得
			if(null == nfsVm || null == nfsVm.getDatastore()
					|| -1 != nfsVm.getDatastore().getErrorCode()) {
				;
			} else {
				sir = nfsVm.getSingleItemRestore();
			}
			
		} catch(EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			
		} catch(Exception e) {
			cmdLog.warning(methodName, e);

		} finally {
			cmdLog.end(methodName, param);
		}
		
		return sir;
	}

	/**
	 * 指定された SnapshotVolume のリストから、対象VMのバックアップを含むものだけを返します。
	 * resourceType が VirtualMachine 以外の場合、またはエラーの場合は、渡されたリストをそのまま返します。
	 * 
	 * @param ipAddress ETERNUS NAS IP address
	 * @param resourceType Datastore or VirtualMachine
	 * @param resourceValue datastore-nnn or vmuuid
	 * @param snapshotVolumeList 対象の SnapshotVolume リスト
	 * @return 対象VMに結びつく SnapshotVolume のリスト
	 */
	public List<SnapshotVolume> updateSnapshotVolumeList(String ipAddress, String resourceType, String resourceValue,
			List<SnapshotVolume> snapshotVolumeList) {

		MethodName methodName = new MethodName(getClass(), "updateSnapshotVolumeList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String param = "ipAddress : " + ipAddress + ", resourceType : " + resourceType + ", resourceValue : " + resourceValue + ", SnapshotVolumeList : " + snapshotVolumeList;

		// The list starts empty, so when the VM or its datastore fails the checks below, an empty
		// list is returned rather than the input.
		List<SnapshotVolume> retSnapshotVolumeList = new ArrayList<SnapshotVolume>();

		// VirtualMachine 以外はそのまま返す
		if(!"VirtualMachine".equals(resourceType)) {
			return snapshotVolumeList;
		}
	
		try {
			VcpNfsDataBaseOfOneServer one = getNfsDataBaseOfOneServer(ipAddress);
			// メモリー初期化失敗
			if(null == one) {
				cmdLog.warning(methodName, param);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("Failed to create memory db." + param);
				throw ee;
			}

			NfsVirtualMachine nfsVm = one.getNfsVirtualMachine(resourceValue);
			
			// vm と datastore が最新情報だったらチェックする
			if(null != nfsVm && null != nfsVm.getDatastore()
					&& -1 == nfsVm.getDatastore().getErrorCode()
					&& null != snapshotVolumeList
					&& null != nfsVm.getVmUuid()) {
				// Example: with VM UUID u1 and snapshot volumes A holding u1, B holding u2, and C
				// holding u2 and u1, the result is A then C, in input order.
				for(SnapshotVolume sdv : snapshotVolumeList) {
					// A null backup VM list throws NullPointerException, which the generic catch
					// turns into returning the whole input list.
					List<BackupVm> bvmList = sdv.getBackupVmList();
					for(BackupVm bvm : bvmList) {
						// 対象VMのバックアップを含む SDV を追加
						if(nfsVm.getVmUuid().equals(bvm.getVmUuid())) {
							retSnapshotVolumeList.add(sdv);
						}
					}
				}
			}
			
		} catch(EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage(), param);
			// On an exception the unfiltered input list is returned, unlike the failed-check path
			// above, which returns an empty list.
			retSnapshotVolumeList = snapshotVolumeList;
			
		} catch(Exception e) {
			cmdLog.warning(methodName, e, param);
			retSnapshotVolumeList = snapshotVolumeList;
		}
		
		return retSnapshotVolumeList;
	}

}
