package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.CreateScheduleResult;
import com.belnonex.storagesystem.evcp.data.DeleteBackupScheduleResult;
import com.belnonex.storagesystem.evcp.data.DeleteNasBackupVolResult;
import com.belnonex.storagesystem.evcp.data.DeleteScheduleAndNfsSdvResult;
import com.belnonex.storagesystem.evcp.data.DisableScheduleResult;
import com.belnonex.storagesystem.evcp.data.EnableScheduleResult;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ExecScheduleParameter;
import com.belnonex.storagesystem.evcp.data.ImmediateExecuteScheduleResult;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleResult;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RegisteredFtrp;
import com.belnonex.storagesystem.evcp.data.RegisteredRaidGroup;
import com.belnonex.storagesystem.evcp.data.RegisteredTpp;
import com.belnonex.storagesystem.evcp.data.ScheduleResult;
import com.belnonex.storagesystem.evcp.data.SingleItemRestore;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.evcp.scheduler.BackupJob;
import com.belnonex.storagesystem.evcp.scheduler.SingleItemRestoreEndJob;
import com.belnonex.storagesystem.micc.Micc;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.ObjectAlreadyExistsException;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.quartz.impl.StdSchedulerFactory;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * The Class ScheduleAction.
 */
public class ScheduleAction {

	/** The Constant EVENT_TYPE_ID_PREPARATION. */
	private static final String EVENT_TYPE_ID_PREPARATION = "preparation_completion";

	/** The Constant RESULT_ERROR. */
	private static final int RESULT_ERROR = 1;

	/**
	 * Gets the single instance of ScheduleAction.
	 *
	 * @return single instance of ScheduleAction
	 */
	public static ScheduleAction getInstance() {
		// The instance is created eagerly when the class is loaded.
		return instance;
	}
	/** The instance. */
	private static ScheduleAction instance = new ScheduleAction();
	/** The scheduler. */
	private static Scheduler scheduler = null;
	/**
	 * Gets the scheduler instance.
	 *
	 * @return the scheduler instance
	 * @throws SchedulerException
	 *             the scheduler exception
	 */
	public static Scheduler getSchedulerInstance() throws SchedulerException {

		// Created on first use. Every job and trigger handled by this class goes through this
		// single scheduler.
		if (null == scheduler) {
			scheduler = new StdSchedulerFactory().getScheduler();
		}
		return scheduler;
	}

	/**
	 * Creates the nfs sdv.
	 *
	 * @param storage
	 *            the storage
	 * @param nasVol
	 *            the nas vol
	 * @param esfRmi
	 *            the ESF RMI
	 * @param scheduleResult
	 *            the schedule result
	 */
	public void createNfsSdv(StorageInformation storage, NasVolume nasVol, EsfInformation esfRmi,
			ScheduleResult scheduleResult) {

		MethodName methodName = new MethodName(getClass(), "createNfsSdv");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "esfRmi=" + esfRmi + ", nasVol=" + nasVol + ", storage=" + storage;
		cmdLog.start(methodName, inParam);

		// Create NFS-SDV
		EsfAction.getInstance().createNfsSdv(esfRmi, storage, nasVol, scheduleResult);

		cmdLog.end(methodName, "scheduleResult=" + scheduleResult);
		return;
	}

	/**
	 * Delete nfs sdv.
	 *
	 * @param storage
	 *            the storage
	 * @param nasVol
	 *            the nas vol
	 * @param esfRmi
	 *            the ESF RMI
	 * @param micc
	 *            the micc
	 * @param scheduleResult
	 *            the schedule result
	 */
	public void deleteNfsSdv(StorageInformation storage, NasVolume nasVol, EsfInformation esfRmi, Micc micc,
			ScheduleResult scheduleResult) {

		MethodName methodName = new MethodName(getClass(), "deleteNfsSdv");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "esfRmi=" + esfRmi + ", nasVol=" + nasVol + ", storage=" + storage;
		cmdLog.start(methodName, inParam);

		// Delete NFS-SDV
		if (esfRmi.isUseRmi()) {
			EsfAction.getInstance().deleteNfsSdv(esfRmi, storage, nasVol, scheduleResult);
		} else {
			CliMiccAction.getInstance().deleteNasSnapshot(micc, nasVol, scheduleResult);
		}

		cmdLog.end(methodName, "scheduleResult=" + scheduleResult);
		return;
	}

	/**
	 * Sets the schedule.
	 *
	 * @param storage
	 *            the storage
	 * @param nasVol
	 *            the nas vol
	 * @param schedule
	 *            the schedule
	 * @param esfRmi
	 *            the ESF RMI
	 * @param micc
	 *            the micc
	 * @param scheduleResult
	 *            the schedule result
	 */
	public void setSchedule(StorageInformation storage, NasVolume nasVol, BackupSchedule schedule,
			EsfInformation esfRmi, Micc micc, ScheduleResult scheduleResult) {

		MethodName methodName = new MethodName(getClass(), "setSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "esfRmi=" + esfRmi + ", storage=" + storage + ", nasVol=" + nasVol + ", schedule=" + schedule;
		cmdLog.start(methodName, inParam);

		// Set schedule
		if (esfRmi.isUseRmi()) {
			EsfAction.getInstance().setSchedule(esfRmi, storage, nasVol, schedule, scheduleResult);
		} else {
			CliMiccAction.getInstance().setSchedule(micc, nasVol, schedule, scheduleResult);
		}

		cmdLog.end(methodName, "scheduleResult=" + scheduleResult);
		return;
	}

	/**
	 * Schedule setting.
	 *
	 * @param storage
	 *            the storage
	 * @param esfRmi
	 *            the ESF RMI
	 * @param nasVolume
	 *            the nas volume
	 * @param createdSchedule
	 *            the created schedule
	 * @param modifyScheduleResult
	 *            the modify schedule result
	 */
	public void modifySchedule(StorageInformation storage, EsfInformation esfRmi, NasVolume nasVolume,
			BackupSchedule createdSchedule, ModifyScheduleResult modifyScheduleResult) {

		MethodName methodName = new MethodName(getClass(), "scheduleSetting");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "storage=" + storage + ", esfRmi=" + esfRmi + ", nasVolume=" + nasVolume
				+ ", createdSchedule=" + createdSchedule;
		cmdLog.start(methodName, inParam);

		ScheduleResult scheduleResult = new ScheduleResult();

		/*
		 * Compare the current maximum generation of the nas volume's schedule
		 * with the new one. If the current one is lower, create NFS-SDV(s);
		 * if it is higher, delete NFS-SDV(s). Then set the new schedule.
		 */

		if (nasVolume.getSchedule().getMaxGeneration() < createdSchedule.getMaxGeneration()) {

			// 1. Create NFS-SDV
			EsfAction.getInstance().createNfsSdv(esfRmi, storage, nasVolume, scheduleResult);

		} else if (nasVolume.getSchedule().getMaxGeneration() > createdSchedule.getMaxGeneration()) {

			// 2. Delete NFS-SDV
			EsfAction.getInstance().deleteNfsSdv(esfRmi, storage, nasVolume, scheduleResult);

		}

		// 3. Set schedule (unless creating or deleting NFS-SDVs failed; -1: neither was needed)
		if (scheduleResult.getResultSchedule() <= 0) {
			EsfAction.getInstance().setSchedule(esfRmi, storage, nasVolume, createdSchedule, scheduleResult);
		}

		// 0 means success. The error code is copied only on failure.
		modifyScheduleResult.setResultUpdate(scheduleResult.getResultSchedule());
		if (scheduleResult.getResultSchedule() != 0) {
			modifyScheduleResult.setErrorCode(scheduleResult.getErrorCode());
		}

		cmdLog.end(methodName, "modifyScheduleResult=" + modifyScheduleResult);
	}

	/**
	 * Generates schedule name.
	 *
	 * @param nasVolume
	 *            the nas volume
	 * @return returns generated schedule name
	 */
	public String generateScheduleName(NasVolume nasVolume) {

		MethodName methodName = new MethodName(getClass(), "generateScheduleName");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVolume" + nasVolume;
		cmdLog.start(methodName, inParam);

		// The timestamp has second precision (14 digits). Two names generated for the same volume
		// within the same second are equal.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String scheduleName = nasVolume.getName() + "-" + dateFormat.format(new Date());

		cmdLog.end(methodName, "scheduleName" + scheduleName);
		return scheduleName;
	}

	/**
	 * Delete schedule.
	 *
	 * @param storage
	 *            the storage
	 * @param esfRmi
	 *            the ESF RMI
	 * @param nasVol
	 *            the nas vol
	 * @param scheduleAndSdvResult
	 *            the schedule and sdv result
	 */
	public void deleteSchedule(StorageInformation storage, EsfInformation esfRmi, NasVolume nasVol,
			DeleteScheduleAndNfsSdvResult scheduleAndSdvResult) {

		MethodName methodName = new MethodName(getClass(), "deleteSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVol=" + nasVol + ", storage=" + storage + ", esfInformation=" + esfRmi;
		cmdLog.start(methodName, inParam);

		// Delete schedule and NFS-SDV
		EsfAction.getInstance().deleteSchedule(esfRmi, storage, nasVol, scheduleAndSdvResult);

		cmdLog.end(methodName, "deleteScheduleAndNfsSdvResult=" + scheduleAndSdvResult);
		return;
	}

	/**
	 * Delete nas backup.
	 *
	 * @param storage
	 *            the storage
	 * @param esfRmi
	 *            the ESF RMI
	 * @param nasVol
	 *            the nas vol
	 * @param nasBackupVolResult
	 *            the nas backup vol result
	 */
	public void deleteNasBackup(StorageInformation storage, EsfInformation esfRmi, NasVolume nasVol,
			DeleteNasBackupVolResult nasBackupVolResult) {

		MethodName methodName = new MethodName(getClass(), "deleteSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVol=" + nasVol + ", storage=" + storage + ", esfInformation=" + esfRmi;
		cmdLog.start(methodName, inParam);

		// Delete NAS backup volume
		EsfAction.getInstance().deleteNasBackupVol(esfRmi, storage, nasVol, nasBackupVolResult);

		cmdLog.end(methodName, "deleteNasBackupVolResult=" + nasBackupVolResult);
		return;
	}

	/**
	 * Delete backup schedule.
	 *
	 * @param schedule
	 *            the schedule
	 * @param jobKey
	 *            the job key
	 * @param deleteScheduleResult
	 *            the delete schedule result
	 */
	public void deleteBackupSchedule(BackupSchedule schedule, JobKey jobKey, DeleteBackupScheduleResult deleteScheduleResult) {

		MethodName methodName = new MethodName(getClass(), "deleteBackupSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "schedule=" + schedule + ", jobKey=" + jobKey.getName();
		cmdLog.start(methodName, inParam);

		try {

			// Delete schedule
			getSchedulerInstance().deleteJob(jobKey);
			// The job and its triggers are deleted from the scheduler first. If that fails, the
			// XML record is left unchanged.
			XmlReadWriteAction.getInstance().setXmlDeleteSchedule(schedule);
			deleteScheduleResult.setResultDelete(0);

		} catch (SchedulerException se) {
			cmdLog.warning(methodName, se);
			deleteScheduleResult.setResultDelete(ScheduleAction.RESULT_ERROR);
			// Scheduler failures are reported as 5900. EvcpException failures report their own
			// code.
			deleteScheduleResult.setErrorCode("5900");
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			deleteScheduleResult.setResultDelete(ScheduleAction.RESULT_ERROR);
			deleteScheduleResult.setErrorCode(ee.getMessageCodeString());
		}

		cmdLog.end(methodName, "deleteScheduleResult=" + deleteScheduleResult);
		return;
	}

	/**
	 * Immediate execute schedule.
	 *
	 * @param storage
	 *            the storage
	 * @param esfRmi
	 *            the ESF RMI
	 * @param nasVol
	 *            the nas vol
	 * @param retResult
	 *            the ret result
	 * @throws EvcpException
	 *             the evcp exception
	 */
	public void immediateExecuteSchedule(StorageInformation storage, EsfInformation esfRmi, NasVolume nasVol,
			ImmediateExecuteScheduleResult retResult) throws EvcpException {

		MethodName methodName = new MethodName(getClass(), "immediateExecuteSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVol=" + nasVol + ", storage=" + storage + ", esfInformation=" + esfRmi;
		cmdLog.start(methodName, inParam);

		// Immediate execute Schedule Process
		EsfAction.getInstance().immediateExecuteSchedule(esfRmi, storage, nasVol, retResult);

		cmdLog.end(methodName, "immediateExecuteScheduleResult=" + retResult);
		return;
	}

	/**
	 * Immediate execute backup schedule.
	 *
	 * @param params
	 *            the params
	 * @param executeScheduleResult
	 *            the execute schedule result
	 */
	public void immediateExecuteBackupSchedule(ExecScheduleParameter params,
			ImmediateExecuteScheduleResult executeScheduleResult) {

		MethodName methodName = new MethodName(getClass(), "immediateExecuteBackupSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "params=" + params;
		cmdLog.start(methodName, inParam);

		Micc micc = null;
		EsfInformation esfRmi = null;
		BackupSchedule backupSchedule = null;
		StorageInformation storage = params.getStorage();

		try {

			// Get schedule information
			backupSchedule = params.getBackupSchedule();
			// Whether the schedule was disabled must be captured here, because the status is
			// overwritten with Executing on the next line.
			params.setDisable("Disable".equals(backupSchedule.getStatus()));

			// Mark the schedule as executing
			backupSchedule.setStatus("Executing");
			// The Executing status is persisted before ESF is read, so a failure after this point
			// leaves the record as Executing.
			XmlReadWriteAction.getInstance().setXmlExecSchedule(backupSchedule, null, null, null, null);

			// Read ESF information
			esfRmi = UtilityAction.getInstance().readEsfFile();
			params.setEsfInfo(esfRmi);

			// Create MICC instance
			if (!esfRmi.isUseRmi()) {
				MiccAction miccAction = new MiccAction();
				micc = miccAction.createMiccInstance(storage);
				params.setMicc(micc);
			}

			executeScheduleResult.setResultExecute(0);

			// Post preparation completion event
			TaskManagerAction.getInstance().postEvent(params.getTaskMoId(), params.getAccountName(),
					ScheduleAction.EVENT_TYPE_ID_PREPARATION, params.getEsx());

			// Update task progress
			TaskManagerAction.getInstance().updateTask(params.getTaskMoId(), 20,
					params.getEsx());

		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			executeScheduleResult.setResultExecute(ScheduleAction.RESULT_ERROR);
			executeScheduleResult.setErrorCode(ee.getMessageCodeString());
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			executeScheduleResult.setResultExecute(ScheduleAction.RESULT_ERROR);
			executeScheduleResult.setErrorCode("5900");
		}

		// Execution is handed on even after a preparation failure. The result then already carries
		// RESULT_ERROR and its error code.
		executeSchedule(params, executeScheduleResult);

		cmdLog.end(methodName, "ImmediateExecuteScheduleResult=" + executeScheduleResult);
		return;
	}

	/**
	 * Gets the schedule.
	 *
	 * @param storage
	 *            the storage
	 * @param nasVol
	 *            the nas vol
	 * @param esfRmi the esf RMI
	 * @return the schedule
	 * @throws EvcpException
	 *             the evcp exception
	 */
	public BackupSchedule getSchedule(StorageInformation storage, NasVolume nasVol, EsfInformation esfRmi) throws EvcpException {

		MethodName methodName = new MethodName(getClass(), "getSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVol=" + nasVol + ", storage=" + storage + ", esfInformation=" + esfRmi;
		cmdLog.start(methodName, inParam);

		// Get Schedule
		BackupSchedule schedule = EsfAction.getInstance().getSchedule(esfRmi, storage, nasVol);

		cmdLog.end(methodName, "schedule=" + schedule);
		return schedule;
	}

	/**
	 * Gets the backup schedule.
	 *
	 * @param nasVolNo
	 *            the nas volume number
	 * @param storageSerial
	 *            the storage serial
	 * @return the backup schedule
	 * @throws EvcpException
	 *             the evcp exception
	 */
	public BackupSchedule getBackupSchedule(int nasVolNo, String storageSerial) throws EvcpException {

		MethodName methodName = new MethodName(getClass(), "getBackupSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVolNo=" + nasVolNo + ", storageSerial=" + storageSerial;
		cmdLog.start(methodName, inParam);

		BackupSchedule schedule = null;
		List<BackupSchedule> scheduleList = UtilityAction.getInstance().getBackupScheduleList();
		// If several stored schedules match, the last one wins. Null is returned when none match.
		for (BackupSchedule backupSchedule : scheduleList) {
			if (storageSerial.equals(backupSchedule.getParentStorageSerial())
					&& nasVolNo == backupSchedule.getParentVolNo()) {
				schedule = backupSchedule;
			}
		}

		cmdLog.end(methodName, "backupSchedule=" + schedule);
		return schedule;
	}
	
	/**
	 * Check that the schedule name is not used by a Backup Schedule of
	 * another EXPORTED FILE SYSTEM.
	 *
	 * @param name the schedule name
	 * @param nasVolNo the nas volume number
	 * @param storageSerial            the storage serial
	 * @return true, if check succeeded otherwise return false
	 * @throws EvcpException the evcp exception
	 */
	public boolean checkScheduleName(String name, int nasVolNo, String storageSerial) throws EvcpException {
		
		MethodName methodName = new MethodName(getClass(), "checkScheduleName");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "scheduleName=" + name + ",nasVolNo=" + nasVolNo + ",storageSerial=" + storageSerial;
		cmdLog.start(methodName, inParam);

		List<BackupSchedule> scheduleList = UtilityAction.getInstance().getBackupScheduleList();
		for (BackupSchedule backupSchedule : scheduleList) {
			
			//skip the schedule of the same EXPORTED FILE SYSTEM
			if (nasVolNo == backupSchedule.getParentVolNo()
					&& storageSerial.equals(backupSchedule.getParentStorageSerial())) {
				continue;
			}
			
			//check if the schedule name exists
			if (name.equals(backupSchedule.getName())) {
				return false;
			}
			
		}

		cmdLog.end(methodName);
		return true;
	}

	/**
	 * Gets the registed tpp list.
	 *
	 * @param tppResourceList
	 *            the tpp resource list
	 * @param esfRmi
	 *            the esf rmi
	 * @param storage
	 *            the storage
	 * @return list of RegisteredTpp
	 * @throws EvcpException
	 *             the evcp exception
	 */
	public List<RegisteredTpp> getRegistedTppList(List<ResourceInformation> tppResourceList, EsfInformation esfRmi,
			StorageInformation storage) throws EvcpException {

		MethodName methodName = new MethodName(getClass(), "getRegistedTppList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "tppResourceList=" + tppResourceList + ", esfInformation=" + esfRmi + ", storage=" + storage;
		cmdLog.start(methodName, inParam);

		// RMI API Execution
		List<RegisteredTpp> tppList = EsfAction.getInstance().getRegisteredTppList(esfRmi, storage);

		// Check with Storage Information
		List<RegisteredTpp> reTppList = UtilityAction.getInstance().getRegisteredTppList(tppResourceList, tppList);

		cmdLog.end(methodName, "registeredTppList=" + reTppList);
		return reTppList;
	}

	/**
	 * Gets the registed ftrp list.
	 *
	 * @param ftrpResourceList
	 *            the ftrp resource list
	 * @param esfRmi
	 *            the esf rmi
	 * @param storage
	 *            the storage
	 * @return list of RegisteredFtrp
	 * @throws EvcpException
	 *             the evcp exception
	 */
	public List<RegisteredFtrp> getRegistedFtrpList(List<ResourceInformation> ftrpResourceList, EsfInformation esfRmi,
			StorageInformation storage) throws EvcpException {

		MethodName methodName = new MethodName(getClass(), "getRegistedFtrpList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "tppResourceList=" + ftrpResourceList + ", esfInformation=" + esfRmi + ", storage=" + storage;
		cmdLog.start(methodName, inParam);

		// RMI API Execution
		List<RegisteredFtrp> ftrpList = EsfAction.getInstance().getRegisteredFtrpList(esfRmi, storage);

		// Check with Storage Information
		List<RegisteredFtrp> reFtrpList = UtilityAction.getInstance().getRegisteredFtrpList(ftrpResourceList, ftrpList);

		cmdLog.end(methodName, "registeredFtrpList=" + reFtrpList);
		return reFtrpList;
	}

	/**
	 * Gets the registed raid group list.
	 *
	 * @param raidResourceList the raid resource list
	 * @param storage the storage
	 * @param esfRmi the esf rmi
	 * @param micc the micc
	 * @return list of RegisteredRaidGroup
	 * @throws EvcpException
	 *             the evcp exception
	 */
	public List<RegisteredRaidGroup> getRegistedRaidGroupList(List<ResourceInformation> raidResourceList,
			StorageInformation storage, EsfInformation esfRmi, Micc micc) throws EvcpException {

		MethodName methodName = new MethodName(getClass(), "getRegistedFtrpList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "tppResourceList=" + raidResourceList + ", esfInformation=" + esfRmi + ", storage=" + storage;
		cmdLog.start(methodName, inParam);

		// RMI API Execution
		List<RegisteredRaidGroup> raidList = null;
		// Registered RAID groups come from ESF over RMI or from MICC. Either list is then matched
		// against the stored resource list.
		if (esfRmi.isUseRmi()) {
			raidList = EsfAction.getInstance().getRegisteredRaidGroup(esfRmi, storage);
		} else {
			raidList = CliMiccAction.getInstance().getRegisteredRaidGroup(micc);
		}

		// Check with Storage Information
		List<RegisteredRaidGroup> reRaidList = UtilityAction.getInstance().getRegisteredRaidList(raidResourceList,
				raidList);

		cmdLog.end(methodName, "registeredRaidGroupList=" + reRaidList);
		return reRaidList;
	}

	/**
	 * Creates the backup schedule.
	 *
	 * @param backupSchedule the backup schedule
	 * @param sdvList the sdv list
	 * @param isStartServer the is start server
	 * @param result the result
	 */
	public void createBackupSchedule(BackupSchedule backupSchedule, List<SnapshotVolume> sdvList,
			boolean isStartServer, CreateScheduleResult result) {

		MethodName methodName = new MethodName(getClass(), "createBackupSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "backupSchedule=" + backupSchedule + ", sdvList=" + sdvList + ", isStartServer="
				+ isStartServer;
		cmdLog.start(methodName, inParam);

		try {
			int nasVolNo = backupSchedule.getParentVolNo();
			String storageSerial = backupSchedule.getParentStorageSerial();
			Date startDate = backupSchedule.getScheduleStartDate();
			String status = backupSchedule.getStatus();
			String ocStatus = backupSchedule.getOperatingChangedStatus();
			Date nextTime = backupSchedule.getNextExecutedTime();
			JobDataMap jobDataMap = new JobDataMap();
			jobDataMap.put("nasVolNo", nasVolNo);
			jobDataMap.put("storageSerial", storageSerial);
			JobKey jobKey = getBackupJobKey(nasVolNo, storageSerial);
			JobDetail backupJob = JobBuilder.newJob(BackupJob.class).withIdentity(jobKey).usingJobData(jobDataMap)
					.build();
			Scheduler scheduler = getSchedulerInstance();
			TriggerKey triggerKey = getBackupJobTriggerKey(nasVolNo, storageSerial);
			Trigger trigger = null;

			if (!"Once".equals(backupSchedule.getCycleType())) {
				if ("Hourly".equals(backupSchedule.getCycleType())) {
					// For 'Hourly' schedules the start date is combined with the first entry of
					// the run-time interval. An empty interval throws here, and that is reported
					// as 5900.
					Date runTime = (Date) backupSchedule.getRunTimeInterval().toArray()[0];
					startDate = UtilityAction.getInstance().parseStartDateTime(startDate, runTime);
				}

				String cronPattern = UtilityAction.getInstance().getCronPattern(backupSchedule);
				CronScheduleBuilder cronBuilder = CronScheduleBuilder.cronSchedule(cronPattern);

				Date now = new Date();
				// The start is moved up to now, so cron fire times between the stored start date
				// and now are not treated as missed runs.
				if (startDate.before(now)) {
					startDate = now;
				}
				trigger = TriggerBuilder.newTrigger().withIdentity(triggerKey).startAt(startDate)
						.withSchedule(cronBuilder).build();
			} else {
				// A 'Once' schedule whose run time has already passed gets no trigger. At server
				// start it is kept but marked Disable, and with a null trigger no job is
				// registered and the next run time stays null. Any other caller gets error 5101
				// instead.
				Date runTime = (Date) backupSchedule.getRunTimeInterval().toArray()[0];
				if (runTime.before(new Date())) {
					if (isStartServer) {
						backupSchedule.setStatus("Disable");
					} else {
						EvcpException ee = new EvcpException(5101);
						ee.setLogMessage("Run time has passed:" + runTime);
						throw ee;
					}
				} else {
					trigger = TriggerBuilder.newTrigger().withIdentity(triggerKey).startAt(runTime).build();
				}
			}
			Date nextExecuteTime = null;
			if (trigger != null) {
				nextExecuteTime = scheduler.scheduleJob(backupJob, trigger);

				// The status captured before any change decides whether the new job stays paused.
				// It is paused, has no next run time and ends up Disable when the schedule was
				// Disable, when it was Executing with a pending Disable in the operating-changed
				// status, or when it was Executing with no next run time recorded.
				if ("Disable".equals(status)
						|| ("Executing".equals(status)
								&& "Disable".equals(ocStatus))
						|| ("Executing".equals(status) && null == nextTime)) {
					scheduler.pauseJob(getBackupJobKey(nasVolNo, storageSerial));
					nextExecuteTime = null;
					if (!"Disable".equals(status)) {
						backupSchedule.setStatus("Disable");
					}
				} else if (("Executing".equals(status)
						&& "Waiting".equals(ocStatus))
						|| ("Executing".equals(status)
								&& "-".equals(ocStatus))) {
					backupSchedule.setStatus("Waiting");
				}
			}

			backupSchedule.setNextExecutedTime(nextExecuteTime);
			// A schedule still recorded as Executing when its job is created again gets Failed as
			// its latest executed status. This uses the status read before any change, so the
			// Disable or Waiting set above does not affect it.
			if ("Executing".equals(status)) {
				backupSchedule.setLatestExecutedStatus("Failed");
			}
			// The pending operating-changed status has now been folded into the status, so it is
			// reset to "-".
			if (!"-".equals(ocStatus)) {
				backupSchedule.setOperatingChangedStatus("-");
			}
			// The scheduler is started only once, on the first job that is scheduled.
			if (!scheduler.isStarted()) {
				scheduler.start();
			}
			// At server start the existing XML record is updated. Otherwise a new record is
			// written together with its SDV list.
			if (isStartServer) {
				XmlReadWriteAction.getInstance().setXmlModifySchedule(backupSchedule, null, null);
			} else {
				XmlReadWriteAction.getInstance().setXmlCreateSchedule(backupSchedule, sdvList);
			}
			result.setResultCreate(0);
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			result.setResultCreate(ScheduleAction.RESULT_ERROR);
			result.setErrorCode(ee.getMessageCodeString());
		} catch (SchedulerException se) {
			cmdLog.warning(methodName, se);
			result.setResultCreate(ScheduleAction.RESULT_ERROR);
			// ObjectAlreadyExistsException means a job or trigger with this volume's key is
			// already registered. That is reported as 5100, separate from other scheduler failures
			// (5900).
			if (se instanceof ObjectAlreadyExistsException) {
				result.setErrorCode("5100");
			} else {
				result.setErrorCode("5900");
			}
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			result.setResultCreate(ScheduleAction.RESULT_ERROR);
			result.setErrorCode("5900");
		} finally {
			cmdLog.end(methodName, "result=" + result);
		}
	}

	/**
	 * Creates the sir end schedule.
	 *
	 * @param singleItemRestore the single item restore
	 * @param isStartServer the is start server
	 * @param result the result
	 */
	public void createSirEndSchedule(SingleItemRestore singleItemRestore, boolean isStartServer,
			CreateScheduleResult result) {

		MethodName methodName = new MethodName(getClass(), "createSirEndSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "singleItemRestore=" + singleItemRestore + ", isStartServer=" + isStartServer;
		cmdLog.start(methodName, inParam);

		try {
			String vmUuid = singleItemRestore.getVmUuid();
			Date endDate = singleItemRestore.getEndDate();
			String status = singleItemRestore.getStatus();

			// An end job is scheduled only when the restore is not Executing. In either case the
			// result reports success unless an exception occurs.
			if (!"Executing".equals(status)) {
				JobDataMap jobDataMap = new JobDataMap();
				jobDataMap.put("vmUuid", vmUuid);
				JobKey jobKey = getSirEndJobKey(vmUuid);

				JobDetail sirEndJob = JobBuilder.newJob(SingleItemRestoreEndJob.class).withIdentity(jobKey)
						.usingJobData(jobDataMap).build();

				Date now = new Date();
				// An end date that has already passed makes the end job fire at once.
				if (endDate.before(now)) {
					endDate = now;
				}
				// This trigger has no explicit identity, so the scheduler generates one. The job
				// is then identified only by its job key.
				Trigger trigger = TriggerBuilder.newTrigger().startAt(endDate).build();

				Scheduler scheduler = getSchedulerInstance();
				scheduler.scheduleJob(sirEndJob, trigger);
				if (!scheduler.isStarted()) {
					scheduler.start();
				}

				// At server start the restore record is already stored, so the XML is not written
				// again.
				if (!isStartServer) {
					XmlReadWriteAction.getInstance().setXmlExecAndEndSingleItem(singleItemRestore, true);
				}
			}

			result.setResultCreate(0);
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			result.setResultCreate(ScheduleAction.RESULT_ERROR);
			result.setErrorCode(ee.getMessageCodeString());
		} catch (SchedulerException se) {
			cmdLog.warning(methodName, se);
			result.setResultCreate(ScheduleAction.RESULT_ERROR);
			result.setErrorCode("5900");
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			result.setResultCreate(ScheduleAction.RESULT_ERROR);
			result.setErrorCode("5900");
		} finally {
			cmdLog.end(methodName, "result=" + result);
		}
	}

	/**
	 * Gets the backup job key.
	 *
	 * @param nasVolNo the nas volume number
	 * @param storageSerial the storage serial
	 * @return the backup job key
	 */
	public JobKey getBackupJobKey(int nasVolNo, String storageSerial) {

		MethodName methodName = new MethodName(getClass(), "getBackupJobKey");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVolNo=" + nasVolNo + ", storageSerial=" + storageSerial;
		cmdLog.start(methodName, inParam);

		// The job name is "volume number,storage serial", e.g. volume 3 on serial "S1" gives
		// "3,S1" in group "BackupJob". getBackupJobTriggerKey builds the same name, so a job and
		// its trigger can always be found from the same two values.
		String jobName = nasVolNo + "," + storageSerial;
		JobKey jobKey = new JobKey(jobName, "BackupJob");

		cmdLog.end(methodName, "jobKey=" + jobKey.getName());
		return jobKey;
	}

	/**
	 * Gets the sir end job key.
	 *
	 * @param vmUuid the vm uuid
	 * @return the sir end job key
	 */
	public JobKey getSirEndJobKey(String vmUuid) {

		MethodName methodName = new MethodName(getClass(), "getSirEndJobKey");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "vmUuid=" + vmUuid;
		cmdLog.start(methodName, inParam);

		// One end job per VM: the VM UUID is the job name within the "SingleItemRestoreEndJob"
		// group. A second end job for the same VM is rejected by the scheduler.
		JobKey jobKey = new JobKey(vmUuid, "SingleItemRestoreEndJob");

		cmdLog.end(methodName, "jobKey=" + jobKey.getName());
		return jobKey;
	}

	/**
	 * Gets the backup job trigger key.
	 *
	 * @param nasVolNo the nas volume number
	 * @param storageSerial the storage serial
	 * @return the backup job trigger key
	 */
	public TriggerKey getBackupJobTriggerKey(int nasVolNo, String storageSerial) {

		MethodName methodName = new MethodName(getClass(), "getBackupJobTriggerKey");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVolNo=" + nasVolNo + ", storageSerial=" + storageSerial;
		cmdLog.start(methodName, inParam);

		String jobName = nasVolNo + "," + storageSerial;
		// The trigger key has the same name as the job key but uses the default group. The
		// existing trigger is looked up by this key when a schedule is modified or enabled.
		TriggerKey triggerKey = TriggerKey.triggerKey(jobName);

		cmdLog.end(methodName, "triggerKey=" + triggerKey.getName());
		return triggerKey;
	}

	/**
	 * Gets the added or deleted sdv info.
	 *
	 * @param beforeSnapshotVolumeList the before snapshot volume list
	 * @param afterSnapshotVolumeList the after snapshot volume list
	 * @param addedSnapshotVolumeList the added snapshot volume list
	 * @param deletedSnapshotVolumeList the deleted snapshot volume list
	 * @param isModify the is modify
	 */
	public void getAddedOrDeletedSdvInfo(List<SnapshotVolume> beforeSnapshotVolumeList,
			List<SnapshotVolume> afterSnapshotVolumeList, List<SnapshotVolume> addedSnapshotVolumeList,
			List<SnapshotVolume> deletedSnapshotVolumeList, boolean isModify) {

		MethodName methodName = new MethodName(getClass(), "getAddedOrDeletedSdvInfo");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "beforeSnapshotVolumeList=" + beforeSnapshotVolumeList + ", afterSnapshotVolumeList="
				+ afterSnapshotVolumeList + ", isModify=" + isModify;
		cmdLog.start(methodName, inParam);

		// Keyed by snapshot number. If two entries share a number, the later one wins. Results are
		// appended to the caller's lists, which are not cleared.
		TreeMap<Integer, SnapshotVolume> beforeSnapshotVolumeMap = new TreeMap<Integer, SnapshotVolume>();
		TreeMap<Integer, SnapshotVolume> afterSnapshotVolumeMap = new TreeMap<Integer, SnapshotVolume>();

		for (SnapshotVolume beforeSnapshotVolume : beforeSnapshotVolumeList) {
			beforeSnapshotVolumeMap.put(beforeSnapshotVolume.getNo(), beforeSnapshotVolume);
		}
		for (SnapshotVolume afterSnapshotVolume : afterSnapshotVolumeList) {
			afterSnapshotVolumeMap.put(afterSnapshotVolume.getNo(), afterSnapshotVolume);
		}

		// Not a modify: snapshot numbers are walked in ascending order. The first number whose
		// date appeared or moved forward yields exactly one pair: its after state is added and its
		// before state is deleted. Example: before {1: 10:00, 2: none}, after {1: 10:00, 2: 11:00}
		// adds after #2 and deletes before #2.
		if (!isModify) {
			// If is not modify, compare the dates of the SDVs with the same
			// number. The first SDV whose date has advanced is taken as added,
			// and its previous state as deleted.

			for (int no : beforeSnapshotVolumeMap.keySet()) {

				SnapshotVolume beforeSnapshot = beforeSnapshotVolumeMap.get(no);
				// Each number in the before list is expected to be in the after list as well.
				SnapshotVolume afterSnapshot = afterSnapshotVolumeMap.get(no);

				Date beforeDate = beforeSnapshot.getDate();
				Date afterDate = afterSnapshot.getDate();

				boolean isChanged = false;

				if (null == beforeDate && null != afterDate) {
					isChanged = true;
				}
				if (!isChanged && null != beforeDate && null != afterDate && beforeDate.compareTo(afterDate) < 0) {
					isChanged = true;
				}

				if (isChanged) {
					addedSnapshotVolumeList.add(afterSnapshot);
					deletedSnapshotVolumeList.add(beforeSnapshot);
					break;
				}
			}
		} else {
			// If is modify, it will get the difference of snapshot volume
			// numbers.

			// It won't compare the date of snapshots.
			/*
			 * ex) before [snapshot01][snapshot02][snapshot03], after
			 * [snapshot03][snapshot04][snapshot05] added
			 * [snapshot04][snapshot05], deleted [snapshot01][snapshot02]
			 */

			for (int no : beforeSnapshotVolumeMap.keySet()) {
				// Modify: only numbers are compared, never dates, so a number present on both
				// sides is neither added nor deleted.
				if (!afterSnapshotVolumeMap.keySet().contains(no)) {
					deletedSnapshotVolumeList.add(beforeSnapshotVolumeMap.get(no));
				}
			}

			for (int no : afterSnapshotVolumeMap.keySet()) {
				if (!beforeSnapshotVolumeMap.keySet().contains(no)) {
					addedSnapshotVolumeList.add(afterSnapshotVolumeMap.get(no));
				}
			}
		}

		cmdLog.end(methodName, "addedSnapshotVolumeList=" + addedSnapshotVolumeList + ", deletedSnapshotVolumeList="
				+ deletedSnapshotVolumeList);
		return;
	}

	/**
	 * Modify backup schedule.
	 *
	 * @param backupSchedule the backup schedule
	 * @param addSnapshotVolumeList the add snapshot volume list
	 * @param deleteSnapshotVolumeList the delete snapshot volume list
	 * @param result the result
	 */
	public void modifyBackupSchedule(BackupSchedule backupSchedule, List<SnapshotVolume> addSnapshotVolumeList,
			List<SnapshotVolume> deleteSnapshotVolumeList, ModifyScheduleResult result) {

		MethodName methodName = new MethodName(getClass(), "modifyBackupSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "backupSchedule=" + backupSchedule + ", addSnapshotVolumeList=" + addSnapshotVolumeList
				+ ", deleteSnapshotVolumeList=" + deleteSnapshotVolumeList;
		cmdLog.start(methodName, inParam);

		int nasVolNo = backupSchedule.getParentVolNo();
		String storageSerial = backupSchedule.getParentStorageSerial();
		Date newStartDate = backupSchedule.getScheduleStartDate();
		try {
			Scheduler scheduler = getSchedulerInstance();
			EsfInformation esfInfo = UtilityAction.getInstance().readEsfFile();

			// Backup jobs are only rescheduled here when ESF access does not use RMI.
			if (!esfInfo.isUseRmi()) {
				Trigger newTrigger = null;
				TriggerKey triggerKey = getBackupJobTriggerKey(nasVolNo, storageSerial);
				JobKey jobKey = getBackupJobKey(nasVolNo, storageSerial);
				Trigger oldTrigger = scheduler.getTrigger(triggerKey);
				TriggerBuilder triggerBuilder = null;
				JobDetail backupJob = null;

				// With no trigger under this key, a new job is built. Otherwise the old trigger's
				// builder is reused so the trigger keeps its key and rescheduleJob can replace it.
				if (oldTrigger == null) {
					triggerBuilder = TriggerBuilder.newTrigger().withIdentity(triggerKey);
					JobDataMap jobDataMap = new JobDataMap();
					jobDataMap.put("nasVolNo", nasVolNo);
					jobDataMap.put("storageSerial", storageSerial);
					// 'jobName,group' is used to distinguish jobs.
					backupJob = JobBuilder.newJob(BackupJob.class).withIdentity(jobKey).usingJobData(jobDataMap)
							.build();
				} else {
					triggerBuilder = oldTrigger.getTriggerBuilder();
				}

				if (!"Once".equals(backupSchedule.getCycleType())) {
					if ("Hourly".equals(backupSchedule.getCycleType())) {
						Date runTime = (Date) backupSchedule.getRunTimeInterval().toArray()[0];
						newStartDate = UtilityAction.getInstance().parseStartDateTime(newStartDate, runTime);
					}

					String cronPattern = UtilityAction.getInstance().getCronPattern(backupSchedule);
					CronScheduleBuilder newCronBuilder = CronScheduleBuilder.cronSchedule(cronPattern);

					Date now = new Date();
					if (newStartDate.before(now)) {
						newStartDate = now;
					}

					newTrigger = triggerBuilder.withSchedule(newCronBuilder).startAt(newStartDate).build();
				} else {
					// If schedule interval is 'Once', it will set trigger as
					// startAt
					Date runTime = (Date) backupSchedule.getRunTimeInterval().toArray()[0];
					if (runTime.before(new Date())) {
						EvcpException ee = new EvcpException(5101);
						ee.setLogMessage("Run time has passed:" + runTime);
						throw ee;
					}

					// The builder may come from an old cron trigger. Clearing its schedule makes
					// Quartz build a simple trigger that fires once at runTime.
					newTrigger = triggerBuilder.startAt(runTime).withSchedule(null).build();
				}

				Date nextExecuteTime = null;

				// The stored schedule is re-read just before the scheduler is changed. If it is
				// gone, 5110 is raised and the job is not rescheduled.
				BackupSchedule latestSchedule = getBackupSchedule(nasVolNo, storageSerial);
				if (latestSchedule == null) {
					EvcpException ee = new EvcpException(5110);
					ee.setLogMessage("schedule has been deleted. schedule=" + backupSchedule.getName());
					throw ee;
				}

				// If the job is still registered, only its trigger is replaced. Otherwise the job
				// is registered again with the new trigger.
				JobDetail latestJob = scheduler.getJobDetail(jobKey);
				if (null != latestJob) {
					// If job exist in scheduler, it will replace the
					// trigger
					nextExecuteTime = scheduler.rescheduleJob(oldTrigger.getKey(), newTrigger);
				} else {
					// If job doesn't exist, it will create a new job
					nextExecuteTime = scheduler.scheduleJob(backupJob, newTrigger);
				}

				// The stored status, not the edited one, decides pausing. A disabled schedule
				// keeps its job paused and shows no next run time.
				if ("Disable".equals(latestSchedule.getStatus())) {
					// Keep the job paused while the schedule is disabled
					pauseJob(getBackupJobKey(nasVolNo, storageSerial));
					nextExecuteTime = null;
				}
				if (!scheduler.isStarted()) {
					scheduler.start();
				}

				// Status, execution history and copy group come from the stored record, so editing
				// a schedule does not overwrite what runs have recorded.
				backupSchedule.setStatus(latestSchedule.getStatus());
				backupSchedule.setLatestSdvCreationTime(latestSchedule.getLatestSdvCreationTime());
				backupSchedule.setLatestExecutedStatus(latestSchedule.getLatestExecutedStatus());
				backupSchedule.setLatestExecutedTime(latestSchedule.getLatestExecutedTime());
				backupSchedule.setLatestExecutedEndTime(latestSchedule.getLatestExecutedEndTime());
				backupSchedule.setCopyGroupName(latestSchedule.getCopyGroupName());
				backupSchedule.setNextExecutedTime(nextExecuteTime);

				XmlReadWriteAction.getInstance().setXmlModifySchedule(backupSchedule, addSnapshotVolumeList,
						deleteSnapshotVolumeList);

				result.setResultUpdate(0);
			}

		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			result.setResultUpdate(ScheduleAction.RESULT_ERROR);
			result.setErrorCode(ee.getMessageCodeString());
		} catch (SchedulerException se) {
			cmdLog.warning(methodName, se);
			result.setResultUpdate(ScheduleAction.RESULT_ERROR);
			result.setErrorCode("5900");
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			result.setResultUpdate(ScheduleAction.RESULT_ERROR);
			result.setErrorCode("5900");
		} finally {
			cmdLog.end(methodName, "result=" + result);
		}
	}

	/**
	 * Enables again a schedule that a restore disabled and left disabled (after a cancel or a failure): saved as
	 * "Waiting" through modifySchedule under RMI, else through enableBackupSchedule. The result is not checked.
	 *
	 * @param storage the storage
	 * @param esfRmi the ESF information
	 * @param nasVolume the nas volume
	 * @param schedule the schedule
	 */
	public void enableScheduleAgain(StorageInformation storage, EsfInformation esfRmi, NasVolume nasVolume,
			BackupSchedule schedule) {
		if (esfRmi.isUseRmi()) {
			schedule.setStatus("Waiting");
			modifySchedule(storage, esfRmi, nasVolume, schedule, new ModifyScheduleResult());
		} else {
			enableBackupSchedule(schedule, new EnableScheduleResult());
		}
	}

	/**
	 * Enable backup schedule.
	 *
	 * @param schedule the schedule
	 * @param result the result
	 */
	public void enableBackupSchedule(BackupSchedule schedule, EnableScheduleResult result) {

		MethodName methodName = new MethodName(getClass(), "enableBackupSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "backupSchedule=" + schedule;
		cmdLog.start(methodName, inParam);

		try {
			Scheduler scheduler = getSchedulerInstance();
			int nasVolNo = schedule.getParentVolNo();
			String storageSerial = schedule.getParentStorageSerial();
			TriggerBuilder triggerBuilder = null;
			TriggerKey triggerKey = getBackupJobTriggerKey(nasVolNo, storageSerial);
			JobKey jobKey = getBackupJobKey(nasVolNo, storageSerial);
			Trigger oldTrigger = scheduler.getTrigger(triggerKey);

			Date startDate = schedule.getScheduleStartDate();
			Date runTime = (Date) schedule.getRunTimeInterval().toArray()[0];
			// The first run-time entry is read for every cycle type. Only a 'Once' schedule whose
			// run time has passed is refused, with 5130.
			if ("Once".equals(schedule.getCycleType()) && runTime.before(new Date())) {
				EvcpException ee = new EvcpException(5130);
				ee.setLogMessage(
						"Can not enable the schedule, because the run time of " + "'Once' schedule has passed. schedule="
								+ schedule.getName());
				throw ee;
			}

			if (null != oldTrigger) {
				if (!"Once".equals(schedule.getCycleType())) {
					Trigger newTrigger = oldTrigger;
					triggerBuilder = oldTrigger.getTriggerBuilder();
					// A cron trigger whose start time has passed is rebuilt to start now before
					// rescheduling, so missed fire times are not run on resume.
					if (oldTrigger.getStartTime().before(new Date())) {
						newTrigger = triggerBuilder.startAt(new Date()).build();
					}
					Date nextExecuteTime = scheduler.rescheduleJob(oldTrigger.getKey(), newTrigger);
					schedule.setNextExecutedTime(nextExecuteTime);

				} else {
					// A 'Once' trigger is left as it is. Its run time is reported as the next run
					// time.
					schedule.setNextExecutedTime((Date) schedule.getRunTimeInterval().toArray()[0]);
				}

				resumeJob(jobKey);
				if (!scheduler.isStarted()) {
					scheduler.start();
				}

				BackupSchedule latestSchedule = getBackupSchedule(nasVolNo, storageSerial);
				if (null != latestSchedule) {
					// While a run is in progress the status is not changed. Waiting is recorded as
					// the pending operating-changed status, which createBackupSchedule folds in
					// later.
					if ("Executing".equals(latestSchedule.getStatus())) {
						latestSchedule.setOperatingChangedStatus("Waiting");
					} else {
						latestSchedule.setStatus("Waiting");
					}
					latestSchedule.setNextExecutedTime(schedule.getNextExecutedTime());
					XmlReadWriteAction.getInstance().setXmlModifySchedule(latestSchedule, null, null);
				}

			} else {
				// With no trigger registered, a job and trigger are built only if the schedule is
				// still stored. If it is not, nothing is scheduled and the call still reports
				// success.
				BackupSchedule latestSchedule = getBackupSchedule(nasVolNo, storageSerial);
				if (latestSchedule != null) {
					triggerBuilder = TriggerBuilder.newTrigger().withIdentity(triggerKey);
					JobDataMap jobDataMap = new JobDataMap();
					jobDataMap.put("nasVolNo", nasVolNo);
					jobDataMap.put("storageSerial", storageSerial);
					// 'jobName, group' is to distinguish job
					JobDetail backupJob = JobBuilder.newJob(BackupJob.class).withIdentity(jobKey)
							.usingJobData(jobDataMap).build();

					Trigger trigger = null;
					if (!"Once".equals(schedule.getCycleType())) {
						if ("Hourly".equals(schedule.getCycleType())) {
							startDate = UtilityAction.getInstance().parseStartDateTime(startDate, runTime);
						}
						String cronPattern = UtilityAction.getInstance().getCronPattern(schedule);
						CronScheduleBuilder cronBuilder = CronScheduleBuilder.cronSchedule(cronPattern);

						Date now = new Date();
						if (startDate.before(now)) {
							startDate = now;
						}

						// If trigger has never been scheduled, cron trigger can
						// be specified
						trigger = triggerBuilder.withSchedule(cronBuilder).startAt(startDate).build();
					} else {
						// A 'Once' schedule uses a trigger without a cron
						// schedule
						trigger = triggerBuilder.startAt(runTime).build();
					}

					Date nextExecuteTime = scheduler.scheduleJob(backupJob, trigger);
					if (!scheduler.isStarted()) {
						scheduler.start();
					}
					latestSchedule.setStatus("Waiting");
					latestSchedule.setNextExecutedTime(nextExecuteTime);
					XmlReadWriteAction.getInstance().setXmlModifySchedule(latestSchedule, null, null);
				}
			}
			result.setResultEnable(0);
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			result.setResultEnable(ScheduleAction.RESULT_ERROR);
			result.setErrorCode(ee.getMessageCodeString());
		} catch (SchedulerException se) {
			cmdLog.warning(methodName, se);
			result.setResultEnable(ScheduleAction.RESULT_ERROR);
			result.setErrorCode("5900");
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			result.setResultEnable(ScheduleAction.RESULT_ERROR);
			result.setErrorCode("5900");
		} finally {
			cmdLog.end(methodName, "result=" + result);
		}
	}

	/**
	 * Disable backup schedule.
	 *
	 * @param schedule the schedule
	 * @param result the result
	 */
	public void disableBackupSchedule(BackupSchedule schedule, DisableScheduleResult result) {

		MethodName methodName = new MethodName(getClass(), "disableBackupSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "backupSchedule=" + schedule;
		cmdLog.start(methodName, inParam);

		try {

			int nasVolNo = schedule.getParentVolNo();
			String storageSerial = schedule.getParentStorageSerial();
			// The job is paused before the stored record is changed. If the XML update fails, the
			// job stays paused.
			pauseJob(getBackupJobKey(nasVolNo, storageSerial));

			BackupSchedule latestSchedule = getBackupSchedule(nasVolNo, storageSerial);
			if (null != latestSchedule) {
				// During a run, Disable is recorded as pending in the operating-changed status,
				// not written over Executing.
				if ("Executing".equals(latestSchedule.getStatus())) {
					latestSchedule.setOperatingChangedStatus("Disable");
				} else {
					latestSchedule.setStatus("Disable");
				}
				latestSchedule.setNextExecutedTime(null);
				XmlReadWriteAction.getInstance().setXmlModifySchedule(latestSchedule, null, null);
			}
			result.setResultDisable(0);
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			result.setResultDisable(ScheduleAction.RESULT_ERROR);
			result.setErrorCode(ee.getMessageCodeString());
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			result.setResultDisable(ScheduleAction.RESULT_ERROR);
			result.setErrorCode("5900");
		} finally {
			cmdLog.end(methodName, "result=" + result);
		}

	}

	/**
	 * Pause job.
	 *
	 * @param jobKey the job key
	 * @throws EvcpException the evcp exception
	 */
	public void pauseJob(JobKey jobKey) throws EvcpException {

		MethodName methodName = new MethodName(getClass(), "pauseJob");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		try {
			Scheduler scheduler = getSchedulerInstance();
			scheduler.pauseJob(jobKey);
		} catch (SchedulerException e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to pause job.");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

	}

	/**
	 * Resume job.
	 *
	 * @param jobKey the job key
	 * @throws EvcpException the evcp exception
	 */
	public void resumeJob(JobKey jobKey) throws EvcpException {

		MethodName methodName = new MethodName(getClass(), "resumeJob");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		try {
			Scheduler scheduler = getSchedulerInstance();
			scheduler.resumeJob(jobKey);
		} catch (SchedulerException e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to resume job.");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * Execute schedule.
	 *
	 * @param params the params
	 * @param executeScheduleResult the execute schedule result
	 */
	public void executeSchedule(ExecScheduleParameter params, ImmediateExecuteScheduleResult executeScheduleResult) {

		MethodName methodName = new MethodName(getClass(), "executeSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		ExecuteSchedulePostProcess postProcess = null;
		try {
			// Post-processing runs on its own thread, so this method returns without waiting for
			// the backup to finish.
			postProcess = new ExecuteSchedulePostProcess(params, executeScheduleResult);
			postProcess.start();
		} catch (IllegalThreadStateException e) {
			cmdLog.warning(methodName, e);
			executeScheduleResult.setResultExecute(ScheduleAction.RESULT_ERROR);
			executeScheduleResult.setErrorCode("5900");
			postProcess.run();
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			executeScheduleResult.setResultExecute(ScheduleAction.RESULT_ERROR);
			executeScheduleResult.setErrorCode("5900");
			postProcess.run();
		}

		cmdLog.end(methodName);

	}

	/**
	 * Gets the sdv by no.
	 *
	 * @param SnapshotVolumeList the snapshot volume list
	 * @param sdvNum the sdv num
	 * @return the sdv by no
	 */
	public SnapshotVolume getSdvByNo(List<SnapshotVolume> SnapshotVolumeList, int sdvNum) {
		SnapshotVolume retSdv = null;
		// If several volumes share the number, the last one wins. Null is returned when none
		// match.
		for (SnapshotVolume snapshotVolume : SnapshotVolumeList) {
			if (snapshotVolume.getNo() == sdvNum) {
				retSdv = snapshotVolume;
			}
		}
		return retSdv;
	}
}
