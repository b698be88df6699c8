/*
 * Adds a REC consistency buffer for a partition, or updates an already registered one, then writes
 * it to the device. setRECBuffer first validates value ranges, then reads the copy status, remote
 * paths and sessions. Whether the partition's buffer is registered decides add versus update: it
 * selects which parameters are required and which state checks run, and it is passed on to
 * createRECConsistencyBuffer. Duplicate detection, cache memory, minimum size and maximum size
 * checks follow, with model-specific rules left to subclasses through the abstract hooks. The
 * built buffer is written only after checkConfigurationChange, and updateConfiguration ends the
 * sequence.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ConnectionException;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.RECNimConverter;
import com.belnonex.storagesystem.micc.constants.RECBufferSize;
import com.belnonex.storagesystem.micc.constants.RECBufferType;
import com.belnonex.storagesystem.micc.constants.RECHaltWaitTimer;
import com.belnonex.storagesystem.micc.constants.RECIntervalTime;
import com.belnonex.storagesystem.micc.constants.RECMonitoringTime;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECBuffer;
import com.belnonex.storagesystem.micc.nim.copy.data.AdvancedCopyStatus;
import com.belnonex.storagesystem.micc.nim.copy.data.BufferStatus;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.micc.nim.copy.data.RecSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.micc.nim.machine.data.BindinCacheSize;
import com.belnonex.storagesystem.micc.nim.machine.data.FlashFirmwareVersion;
import com.belnonex.storagesystem.micc.nim.machine.data.MemoryInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/**
 * Implements: Add or Modify REC consistency buffer Action
 */
public abstract class AbstractAdvancedCopySetRecBufferAction 
	extends BaseUpdateAction implements AdvancedCopySetRecBufferAction {

	/**
	 * Parameter names used both in the required-parameter checks and as error message arguments;
	 * the protected ones are also available to subclasses.
	 */
	protected static final String PARAM_PARTITION_NO = "partition";
	protected static final String PARAM_BUFFER_SIZE = "size";
	private static final String PARAM_BUFFER_TYPE = "type";
	private static final String PARAM_INTERVAL = "interval";
	private static final String PARAM_HALT_WAIT_TIMER = "haltwaittimer";
	private static final String PARAM_MONITOR_TIME = "monitoringtime";
	protected static final String PARAM_BOX_ID = "boxid";

	@Override
	public void setRECBuffer(RECBuffer recBuffer) throws ETLException {
		
		//Create instances needed for implementation
		AdvancedCopyUtilitiesFactory advancedCopyUtilitiesFactory = 
			new AdvancedCopyUtilitiesFactory(getDeviceInfo());
		AdvancedCopyUtilities advancedCopyUtilities = advancedCopyUtilitiesFactory.createInstance();

		//Check advanced copy REC support model and license option
		advancedCopyUtilities.requiredRECSupportModel();
		advancedCopyUtilities.requiredAdvancedCopyLicense();
		
		//Check required parameters
		checkParameters(recBuffer);

		//Get the advanced copy status
		AdvancedCopyStatus advancedCopyStatus = advancedCopyUtilities.getAdvancedCopyStatus();
		//Get the remote connection information
		RemotePathInfo remotePathInfo = advancedCopyUtilities.getRemotePathInfo();
		//Get the REC session list
		RecSessionList recSessionList = advancedCopyUtilities.getRecSessionList();

		RECNimConverter recNimConverter = advancedCopyUtilities.getRECNimConverter();

		//Check the REC consistency buffer is registered
		boolean isBufferRegistered = advancedCopyUtilities.isRECBufferRegistered(recBuffer.getNumber(), advancedCopyStatus);
		//Check required parameters for add or update
		if (isBufferRegistered) {
			// An update must not carry a box ID and must set at least one of the other five
			// fields.
			checkParametersForUpdate(recBuffer);
		} else {
			// An add needs the box ID and all five settings, so the later steps can rely on them
			// being non-null.
			checkParametersForAdd(recBuffer);
		}
		// 指定パケットバッファが「オープン」状態であることを検証
		if (isBufferRegistered) {
			// An existing buffer must be in open state, and the session on its remote box must be
			// closed, cancelled or suspended before it is changed; a new buffer instead has its
			// requested box ID checked against the remote path info.
			checkRecBufferTypeOpen(recBuffer.getNumber(), advancedCopyStatus);
			//Check the REC session is close/cancel/suspend status
			String remoteBoxID = advancedCopyUtilities.getRecBufferRemoteBoxId(recBuffer.getNumber(), advancedCopyStatus);
			advancedCopyUtilities.checkRecSessionSuspended(remoteBoxID, recSessionList);
		} else {
			checkRemoteBoxID(recNimConverter, recBuffer.getRemoteBoxID(), remotePathInfo);
		}
		// パケットバッファの重複登録検出を検証
		checkSameRECBufferNotExist(advancedCopyUtilities, recNimConverter, recBuffer, advancedCopyStatus);
		
		// Memory information is fetched once and shared by the cache memory check and the maximum
		// size check.
		List<MemoryInfo> memoryListInformation = getMemoryListInformation();

		checkCmMemorySize(memoryListInformation);
		
		// On update the size may still be null here; the subclass hook receives it as is.
		checkBufferSizeMin(recBuffer.getBufferSize());

		// The group ID is looked up from the current copy status by partition number and is passed
		// to the maximum size check and to the buffer builder.
		int bufGrpNo = advancedCopyUtilities.getRecBufferGroupID(recBuffer.getNumber(), advancedCopyStatus);
		List<RECConsistencyBuffer> recConsistencyBufferList = advancedCopyUtilities.getRECConsistencyBufferList();
		// software version
		FlashFirmwareVersion flashFirmwareVersion = getFlashFirmwareVersion();
		// cache size
		BindinCacheSize bindInCacheSize = getBindInCacheSize();
		
		// The subclass receives the current buffer list, firmware version, memory list and
		// bound-in cache size to judge the requested size against the device's existing buffers
		// and resources.
		checkBufferSizeMax(recNimConverter, bufGrpNo, recBuffer.getBufferSize(), recConsistencyBufferList,
				flashFirmwareVersion, memoryListInformation, bindInCacheSize);
		
		// The builder receives the add-or-update flag together with the current buffer list and
		// remote path info.
		RECConsistencyBuffer recConsistencyBuffer = 
			createRECConsistencyBuffer(
					recNimConverter, bufGrpNo, recBuffer, recConsistencyBufferList, remotePathInfo, isBufferRegistered);
		
		// Checked immediately before the write, so no change reaches the device if it throws;
		// progress is checked after the write and updateConfiguration runs last.
		checkConfigurationChange();
		//Add REC consistency buffer
		advancedCopyUtilities.setRECConsistencyBuffer(recConsistencyBuffer);
		
		//チェック進捗情報
		checkProgress(240);
		
		updateConfiguration();
	}

	/**
	 * Called only when updating an already registered buffer.
	 */
	protected abstract void checkRecBufferTypeOpen(PositiveInt partitionNo, AdvancedCopyStatus advancedCopyStatus) throws ETLException;

	protected abstract List<MemoryInfo> getMemoryListInformation() throws ConnectionException;

	protected abstract void checkCmMemorySize(List<MemoryInfo> memoryListInformation) throws ETLException;

	protected abstract void checkBufferSizeMin(RECBufferSize recBufferSize) throws ETLException;

	protected abstract FlashFirmwareVersion getFlashFirmwareVersion() throws ETLException;

	protected abstract BindinCacheSize getBindInCacheSize() throws ETLException;

	protected abstract void checkBufferSizeMax(
			RECNimConverter recNimConverter, int bufGrpNo, RECBufferSize recBufferSize, 
			List<RECConsistencyBuffer> recConsistencyBufferList, FlashFirmwareVersion flashFirmwareVersion,
			List<MemoryInfo> memoryListInformation, BindinCacheSize bindInCacheSize) throws ETLException;

	protected abstract RECConsistencyBuffer createRECConsistencyBuffer(
			RECNimConverter recNimConverter, int bufGrpNo, RECBuffer recBuffer, 
			List<RECConsistencyBuffer> recConsistencyBufferList, RemotePathInfo remotePathInfo, 
			boolean isBufferRegistered);

	protected abstract int getTotalBufferSize(
			RECNimConverter recNimConverter, int bufGrpNo, List<RECConsistencyBuffer> recConsistencyBufferList);

	/**
	 * Converts a size constant through its text form: null yields 0, and a size whose toString is
	 * "64" yields 64.
	 */
	protected int getRECBufferSizeInt(RECBufferSize recBufferSize) {
		
		return recBufferSize == null ? 0 : PositiveInt.valueOf(recBufferSize.toString()).intValue();
	}

	/**
	 * Called only when adding, with the requested box ID, which the add checks have already made
	 * required.
	 */
	protected abstract void checkRemoteBoxID(
			RECNimConverter recNimConverter, String remoteBoxID, RemotePathInfo remotePathInfo) throws ETLException;

	/**
	 * Returns the position of the first path table whose box ID equals remoteBoxID, scanning in
	 * list order; when no entry matches it returns 0.
	 */
	protected int getRemoteBoxIDIndex(String remoteBoxID, RemotePathInfo remotePathInfo) {
		
		int boxIDIndex = 0;
		
		List<RemotePathTable> remotePathTableList = remotePathInfo.getRemotePathTableList();
		for (int i = 0; i < remotePathTableList.size(); i++) {
			String boxId = remotePathTableList.get(i).getBoxId();
			if (remoteBoxID.equals(boxId)) {
				boxIDIndex = i;
				break;
			}
		}
		return boxIDIndex;
	}

	/**
	 * Rejects a second valid buffer with the same remote box and usage as the requested one. The
	 * status list is indexed by partition number, and the requested partition's own entry is
	 * skipped so that an update does not collide with itself. Example: updating partition 2 to
	 * usage U while entry 5 is valid with the same box ID and usage U throws CD_4135, naming the
	 * box ID and the buffer type.
	 */
	private void checkSameRECBufferNotExist(
			AdvancedCopyUtilities advancedCopyUtilities,
			RECNimConverter recNimConverter, 
			RECBuffer recBuffer, AdvancedCopyStatus advancedCopyStatus) 
					throws ETLException {
		
		MethodName methodName = 
			new MethodName(this.getClass(), "checkSameRECBufferNotExist");
		
		String sBoxId = getSBoxId(advancedCopyUtilities, recBuffer, advancedCopyStatus);
		int sUsage = getSUsage(recNimConverter, recBuffer, advancedCopyStatus);

		List<BufferStatus> bufferStatusList = advancedCopyStatus.getBufferStatusList();
		for (int i = 0; i < bufferStatusList.size(); i++) {
			if (recBuffer.getNumber().intValue() == i) continue;
			BufferStatus bufferStatus = bufferStatusList.get(i);
			// 1 marks a valid buffer entry
			if (1 == bufferStatus.getValid() 
					&& sBoxId.equals(bufferStatus.getBoxId())
					&& sUsage == bufferStatus.getUsage()) {
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4135, 
						new Object[] {PARAM_BOX_ID, sBoxId, PARAM_BUFFER_TYPE, 
						recNimConverter.getRECBufferType(sUsage)});
			}
		}
	}

	/**
	 * Uses the usage of the requested type when one is given; otherwise, which the required checks
	 * allow only on update, it uses the usage already stored in this partition's status entry.
	 */
	private int getSUsage(
			RECNimConverter recNimConverter, RECBuffer recBuffer, 
			AdvancedCopyStatus advancedCopyStatus) {
		
		if (recBuffer.getBufferType() != null) {
			return recNimConverter.getBufferUsage(recBuffer.getBufferType());
		} else {
			List<BufferStatus> bufferStatusList = advancedCopyStatus.getBufferStatusList();
			return bufferStatusList.get(recBuffer.getNumber().intValue()).getUsage();
		}
	}

	/**
	 * The requested box ID is present only on add, because an update that gives one is rejected
	 * earlier; on update the registered buffer's box ID is therefore always used.
	 */
	private String getSBoxId(
			AdvancedCopyUtilities advancedCopyUtilities, RECBuffer recBuffer, 
			AdvancedCopyStatus advancedCopyStatus) {
		
		if (recBuffer.getRemoteBoxID() != null) {
			return recBuffer.getRemoteBoxID();
		} else {
			return advancedCopyUtilities.getRecBufferRemoteBoxId(
					recBuffer.getNumber(), advancedCopyStatus);
		}
	}

	/**
	 * Validates only the ranges of the fields that are present; which fields must be present
	 * depends on add versus update and is decided later, once the registration state has been
	 * read.
	 */
	private void checkParameters(RECBuffer recBuffer) throws ETLException {
		
		ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();

		//Check the parameter partition is specified
		parameterUtilities.checkRequiredParam(PARAM_PARTITION_NO, recBuffer);
		// The buffer object is checked before its number, so getNumber is never called on null;
		// both omissions report the partition parameter.
		parameterUtilities.checkRequiredParam(PARAM_PARTITION_NO, recBuffer.getNumber());
		
		//Check the parameter partition is valid
		validatePartitionNo(recBuffer.getNumber());
		
		//Check the parameter size is valid
		validateBufferSize(recBuffer.getBufferSize());
		
		//Check the parameter type is valid
		validateBufferType(recBuffer.getBufferType());
		
		//Check the parameter interval is valid
		validateInterval(recBuffer.getInterval());
		
		//Check the parameter haltwaittimer is valid
		validateHaltWaitTimer(recBuffer.getHaltWaitTimer());
		
		//Check the parameter monitoringtime is valid
		validateMonitorTime(recBuffer.getMonitoringTime());
	}

	private void checkParametersForAdd(RECBuffer recBuffer) throws ETLException {
		
		ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();
		
		//Check required parameters
		parameterUtilities.checkRequiredParam(PARAM_BOX_ID, recBuffer.getRemoteBoxID());
		parameterUtilities.checkRequiredParam(PARAM_BUFFER_SIZE, recBuffer.getBufferSize());
		parameterUtilities.checkRequiredParam(PARAM_BUFFER_TYPE, recBuffer.getBufferType());
		parameterUtilities.checkRequiredParam(PARAM_INTERVAL, recBuffer.getInterval());
		parameterUtilities.checkRequiredParam(PARAM_HALT_WAIT_TIMER, recBuffer.getHaltWaitTimer());
		parameterUtilities.checkRequiredParam(PARAM_MONITOR_TIME, recBuffer.getMonitoringTime());
	}

	private void checkParametersForUpdate(RECBuffer recBuffer) throws ETLException {
		
		if (recBuffer.getRemoteBoxID() != null) {
			throw ParameterExceptionCreator.illegalParameterName(PARAM_BOX_ID);
		}
		
		if (recBuffer.getBufferSize() == null 
				&& recBuffer.getBufferType() == null 
				&& recBuffer.getInterval() == null
				&& recBuffer.getHaltWaitTimer() == null 
				&& recBuffer.getMonitoringTime() == null) {
			throw ParameterExceptionCreator.requiredParameterOmitted("size etc...");
		}
	}

	/**
	 * Null means not given and passes; otherwise only the sixteen listed monitoring time constants
	 * are accepted.
	 */
	private void validateMonitorTime(RECMonitoringTime monitoringTime) throws ETLException {
		
		if (monitoringTime == null) return;
		
		if (!monitoringTime.matches(new RECMonitoringTime[]
				{RECMonitoringTime.REC_WATCH_TIME_0, RECMonitoringTime.REC_WATCH_TIME_1, 
				 RECMonitoringTime.REC_WATCH_TIME_2, RECMonitoringTime.REC_WATCH_TIME_3, 
				 RECMonitoringTime.REC_WATCH_TIME_4, RECMonitoringTime.REC_WATCH_TIME_5, 
				 RECMonitoringTime.REC_WATCH_TIME_6, RECMonitoringTime.REC_WATCH_TIME_7, 
				 RECMonitoringTime.REC_WATCH_TIME_8, RECMonitoringTime.REC_WATCH_TIME_9, 
				 RECMonitoringTime.REC_WATCH_TIME_10, RECMonitoringTime.REC_WATCH_TIME_11, 
				 RECMonitoringTime.REC_WATCH_TIME_12, RECMonitoringTime.REC_WATCH_TIME_13, 
				 RECMonitoringTime.REC_WATCH_TIME_14, RECMonitoringTime.REC_WATCH_TIME_15})) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_MONITOR_TIME, monitoringTime);
		}
	}

	/**
	 * Null passes; otherwise only the four listed halt wait timer constants are accepted.
	 */
	private void validateHaltWaitTimer(RECHaltWaitTimer haltWaitTimer) throws ETLException {
		
		if (haltWaitTimer == null) return;
		
		if (!haltWaitTimer.matches(new RECHaltWaitTimer[]
				{RECHaltWaitTimer.REC_HALT_WAIT_TIME_0, RECHaltWaitTimer.REC_HALT_WAIT_TIME_5, 
				 RECHaltWaitTimer.REC_HALT_WAIT_TIME_10, RECHaltWaitTimer.REC_HALT_WAIT_TIME_15})) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_HALT_WAIT_TIMER, haltWaitTimer);
		}
	}

	/**
	 * Null passes; otherwise only the twelve listed interval constants are accepted.
	 */
	private void validateInterval(RECIntervalTime recIntervalTime) throws ETLException {
		
		if (recIntervalTime == null) return;
		
		if (!recIntervalTime.matches(new RECIntervalTime[]
				{RECIntervalTime.REC_INTERVAL_TIME_1, RECIntervalTime.REC_INTERVAL_TIME_2, 
				 RECIntervalTime.REC_INTERVAL_TIME_4, RECIntervalTime.REC_INTERVAL_TIME_8, 
				 RECIntervalTime.REC_INTERVAL_TIME_15, RECIntervalTime.REC_INTERVAL_TIME_30, 
				 RECIntervalTime.REC_INTERVAL_TIME_45, RECIntervalTime.REC_INTERVAL_TIME_60, 
				 RECIntervalTime.REC_INTERVAL_TIME_75, RECIntervalTime.REC_INTERVAL_TIME_90, 
				 RECIntervalTime.REC_INTERVAL_TIME_105, RECIntervalTime.REC_INTERVAL_TIME_120})) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_INTERVAL, recIntervalTime);
		}
	}

	/**
	 * Null passes; otherwise only the two listed buffer types are accepted.
	 */
	private void validateBufferType(RECBufferType bufferType) throws ETLException {
		
		if (bufferType == null) return;
		
		if (!bufferType.matches(new RECBufferType[]
				{RECBufferType.REC_BUFFER_RECV, RECBufferType.REC_BUFFER_SEND})) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_BUFFER_TYPE, bufferType);
		}
	}

	/**
	 * Null passes; the allowed sizes come from the subclass through getAvailableRECBufferSize, so
	 * each subclass defines its own set of sizes.
	 */
	private void validateBufferSize(RECBufferSize bufferSize) throws ETLException {
		
		if (bufferSize == null) return;
		
		if (!bufferSize.matches(getAvailableRECBufferSize())) {
			throw ParameterExceptionCreator.invalidParameterValue(
					PARAM_BUFFER_SIZE, bufferSize);
		}
	}

	protected abstract RECBufferSize[] getAvailableRECBufferSize();

	protected abstract void validatePartitionNo(PositiveInt paramPartitionNo) throws ETLException;
}
