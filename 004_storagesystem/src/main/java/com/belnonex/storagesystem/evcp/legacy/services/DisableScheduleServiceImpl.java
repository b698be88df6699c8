/*
 * Disables a backup schedule as a tracked vSphere task. It connects to the ESX host at the given
 * address, resolves the named datastore and creates a task on it. It then hands the actual
 * disabling to ScheduleAction, posts events and progress, and can refresh the database. Errors
 * come back in the DisableScheduleResult as a nonzero result flag and a message code instead of
 * being thrown.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.DisableScheduleResult;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;

import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

public class DisableScheduleServiceImpl implements DisableScheduleService{
	private static final String TASK_TYPE_ID_DISABLE_SCHEDULE = "disable_schedule";
	private static final String EVENT_TYPE_ID_PREPARATION = "preparation_completion";
	private static final String EVENT_TYPE_ID_DISABLE_SCHEDULE = "disable_schedule";
	/**
	 * Failure value for the result flag; success is checked as zero.
	 */
	private static final int RESULT_ERROR = 1;

	/**
	 * disable Schedule.
	 * @param disableScheduleParam parameter
	 * @return result
	 */
	@Override
	public DisableScheduleResult disableSchedule(ModifyScheduleParameter disableScheduleParam){
		MethodName methodName = new MethodName(this.getClass(), "disableSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "params = " + disableScheduleParam);
		DisableScheduleResult retResult = new DisableScheduleResult();
		// Null until the task exists; failures before that point return without changing any task
		// state.
		String taskMoId = null;
		EsxAction esx = null;

		try {
			// Only setup failures are caught here, each as an EvcpException carrying its own
			// message code; a missing datastore is turned into one so it takes this path.
			try {
				// Create ESX Action
				esx = new EsxAction(disableScheduleParam.getIpAddress());

				List<ObjectContent> objContentList = UtilityAction.getInstance().getObjectContent(esx);

				// Get Mor of Datastore
				ManagedObjectReference objMor = UtilityAction.getInstance().getMorOfDatastore(objContentList, disableScheduleParam.getResourceValue());
				if (null == objMor) {
					EvcpException exception = new EvcpException(CommonConstant.MESSAGE_CODE_DATASTORE_NOT_EXISTS);
					exception.setLogMessage("Failed to get Datastore: " + disableScheduleParam.getResourceValue());
					throw exception;
				}

				// Create Task
				taskMoId = TaskManagerAction.getInstance().createTask(objMor, disableScheduleParam.getAccountName(), TASK_TYPE_ID_DISABLE_SCHEDULE, esx);
				// Update Task to Progress 5%
				TaskManagerAction.getInstance().updateTask(taskMoId, 5, esx);
    		} catch (EvcpException e) {
    			// Returns before any task error is set, since the task may not have been created;
    			// the finally block still logs the result.
    			cmdLog.warning(methodName, e, new Object[]{e.getLogMessage()});
    			retResult.setErrorCode(e.getMessageCodeString());
    			retResult.setResultDisable(RESULT_ERROR);
    			return retResult;
    		}
			BackupSchedule schedule = disableScheduleParam.getSchedule();
			// Post Event Preparation Completion
			TaskManagerAction.getInstance().postEvent(taskMoId, disableScheduleParam.getAccountName(), EVENT_TYPE_ID_PREPARATION, esx);
			// Update Task to Progress 20%
			TaskManagerAction.getInstance().updateTask(taskMoId, 20, esx);

			// Disable Schedule
			ScheduleAction.getInstance().disableBackupSchedule(schedule, retResult);
			// disableBackupSchedule writes its outcome into retResult. A nonzero flag marks the
			// task failed and returns before the completion event is posted.
			if (retResult.getResultDisable() != 0) {
				cmdLog.warning(methodName, retResult.getErrorCode());
				TaskManagerAction.getInstance().setTaskStateError(taskMoId, retResult.getErrorCode(), esx);
				return retResult;
			}
			// Post Event Disable Schedule Completion
			String[] disableScheduleArray = { "schName:" + schedule.getName() };
			TaskManagerAction.getInstance().postEventForChangeableMessage(taskMoId, disableScheduleParam.getAccountName(), EVENT_TYPE_ID_DISABLE_SCHEDULE,
					disableScheduleArray, esx);
			// Update Task to Progress 80%
			TaskManagerAction.getInstance().updateTask(taskMoId, 80, esx);
			// re-fillup Database
			if (disableScheduleParam.isRefresh()) {
				// Progress runs 5, 20, 80 and, with refresh on, 90 before success.
				UtilityAction.getInstance().refreshDb(false, true, false, true);

				// Update Task to Progress 90%
				TaskManagerAction.getInstance().updateTask(taskMoId, 90, esx);
			}
			// Update Task to Success
			TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);
		} catch (Exception e) {
			// Any exception after setup, including an EvcpException from event posting, is mapped
			// to the fixed code 5900; its own message code survives only in the log.
			cmdLog.warning(methodName, e, new Object[0]);
			retResult.setErrorCode("5900");
			retResult.setResultDisable(RESULT_ERROR);
			TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
		} finally {
			// Logging Output Parameter
			cmdLog.end(methodName, "disableScheduleResult=" + retResult);
		}

		return retResult;
	}



}
