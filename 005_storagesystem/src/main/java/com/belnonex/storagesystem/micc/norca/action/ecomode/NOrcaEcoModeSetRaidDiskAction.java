package com.belnonex.storagesystem.micc.norca.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.ecomode.EcoModeSetRaidDiskAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskDetailInfo;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Eco-mode function to motor operation for RAID Groups.
 */
public class NOrcaEcoModeSetRaidDiskAction extends NOrcaBaseAction implements EcoModeSetRaidDiskAction {
	
	private static final String PARAM_RGNO = "rgno";
	private static final String PARAM_TIME = "time";

	/**
	 * Upper bound of the wait, in seconds. At 86400 s the wait is 86 400 000 ms, which still fits
	 * in an int.
	 */
	private static final int TIME_MAX = 24 * 60 * 60;		// 1 day
	
	// Convert seconds to milliseconds
	private static final int SECONDS_TO_MILLISECONDS = 1000;
	
	// Motor status expected after turning the motor on
	private static final int MOTOR_STATUS_ON = 0;
	// Motor status expected after turning the motor off
	private static final int MOTOR_STATUS_OFF = 2;

	@Override
	public void setRaidDiskOn(List<PositiveInt> rgNoList, PositiveInt seconds) throws ETLException {
		setRaidDisk(rgNoList, true, seconds);
	}
	
	@Override
	public void setRaidDiskOff(List<PositiveInt> rgNoList, PositiveInt seconds) throws ETLException {
		setRaidDisk(rgNoList, false, seconds);
	}

	/**
	 * Parameters are validated before any SSH session opens. With seconds omitted the method
	 * returns as soon as SetDiskMotor is issued; otherwise it polls until every listed RAID group
	 * reports the expected motor status.
	 */
	private void setRaidDisk(List<PositiveInt> rgNoList, boolean turnOn, PositiveInt seconds) throws ETLException {
		checkParameters(rgNoList, seconds);
		
		MiccSshAccessor sshAccessor = getMiccSshAccessor();
		
		try {
			sshAccessor.start();
			
			RaidInfoAccessorImpl accessor = new RaidInfoAccessorImpl(sshAccessor);
			
			// Call SetDiskMotor
			accessor.setDiskMotorRaid(rgNoList, turnOn);
			
			// If omitted, not to wait until completion.
			if (seconds != null) {
				// Time out. 0 means 600 seconds
				int timeout = seconds.intValue();
				// Zero passes validateTime and becomes 600 here. For example, seconds 0 waits up
				// to 600 000 ms and seconds 30 waits up to 30 000 ms.
				if (seconds.isZero()) {
					timeout = 600;
				}
				// Wait for SetDiskMotor completion
				synchronizedControlDisk(rgNoList, turnOn, timeout, sshAccessor);
			}
			
		} finally {
			// This runs even when SetDiskMotor or the wait throws, so the session started above is
			// always ended.
			sshAccessor.end();
		}
	}

	/**
	 * Wait for completion of SetDiskMotor.
	 * @param rgNoList
	 * @param turnOn
	 * @param timeout Seconds
	 * @param sshAccessor
	 * @throws ETLException
	 */
	private void synchronizedControlDisk(List<PositiveInt> rgNoList, boolean turnOn, int timeout, MiccSshAccessor sshAccessor) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "synchronizedControlDisk");
		MachineInfoAccessor accessor = new MachineInfoAccessorImpl(sshAccessor);
		
		// Time out. Seconds to milliseconds
		int timeoutMilliseconds = timeout * SECONDS_TO_MILLISECONDS;
		// Watch interval. Seconds to milliseconds
		int interval = ETLProperty.getInstance().getDiskControlWatchInterval() * SECONDS_TO_MILLISECONDS;
		
		int operationMotorStatus = getOperationMotorStatus(turnOn);
		
		// The deadline is checked only before each poll. A wait can therefore end up to one watch
		// interval after the timeout.
		long start = System.currentTimeMillis();
		
		while (true) {
			// Time out reached
			if (System.currentTimeMillis() - start > timeoutMilliseconds) {
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4024);
			}
			
			List<TDiskDetailInfo> diskDetailInfoList = accessor.getAllDisksDetail();
			
			// Motor status is reported per disk, so the disks are regrouped by RAID group on every
			// poll.
			Map<PositiveInt, List<TDiskDetailInfo>> map = convertToMap(diskDetailInfoList);
			
			boolean completed = isComplete(rgNoList, map, operationMotorStatus);
			if (completed) {
				return;
			}
			
			// Wait at regular intervals.
			interval(interval);
		}
	}

	/**
	 * Convert to map from List.
	 * @param diskDetailInfoList  
	 * @return RgNo and DiskInfoList map
	 */
	private Map<PositiveInt, List<TDiskDetailInfo>> convertToMap(List<TDiskDetailInfo> diskDetailInfoList) {
		// Disks are grouped by RAID group number and keep their listing order within each group.
		Map<PositiveInt, List<TDiskDetailInfo>> map = new HashMap<PositiveInt, List<TDiskDetailInfo>>();
		
		for (TDiskDetailInfo diskDetail : diskDetailInfoList) {
			PositiveInt rgNo = diskDetail.getRgNo();
			
			if(!map.containsKey(rgNo)) {
				map.put(rgNo, new ArrayList<TDiskDetailInfo>());
			}
			
			map.get(rgNo).add(diskDetail);
		}
		
		return map;
	}

	/**
	 * Check whether motor operation has been completed.
	 * If there is a disk that is not completed, return false.
	 * 
	 * @param rgNoList
	 * @param diskDetailInfoMap
	 * @param operationMotorStatus
	 * @return true is completed, false is not completed.
	 */
	private boolean isComplete(List<PositiveInt> rgNoList, Map<PositiveInt, List<TDiskDetailInfo>> diskDetailInfoMap, int operationMotorStatus) {
		
		for (PositiveInt rgNo : rgNoList) {
			// A RAID group with no disks in the listing counts as complete and is not waited on.
			if (!diskDetailInfoMap.containsKey(rgNo)) {
				continue;
			}
			
			for(TDiskDetailInfo diskInfo : diskDetailInfoMap.get(rgNo)) {
				// Every disk of the group must show the expected status; one lagging disk keeps
				// the loop polling.
				if (diskInfo.getMotorStatus() != operationMotorStatus) {
					return false;
				}
			}
		}
		
		return true;
	}

	/**
	 * Get the motor status expected after SetDiskMotor.
	 * In case of true (disk motor start) : 0
	 * In case of false (disk motor stop) : 2
	 * 
	 * @param turnOn true when starting the disk motor, false when stopping it.
	 * @return int
	 */
	private int getOperationMotorStatus(boolean turnOn) {
		if (turnOn) {
			return MOTOR_STATUS_ON;
		}
		return MOTOR_STATUS_OFF;
	}

	/**
	 * Waiting for processing
	 * @param interval Waiting time(milliseconds)
	 * @throws ETLException a system error occurs
	 */
	private void interval(int interval) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "interval");
		try {
			Thread.sleep(interval);
		} catch (InterruptedException e) {
			// An interrupted sleep ends the whole operation with a system error instead of
			// resuming the poll.
			throw MsgCode2Exception.systemError(e, methodName);
		}
	}

	/**
	 * Check parameters.
	 * (1)	Checks whether RgNoList are specified.
	 * (2)	Checks whether RgNoList include null specified.
	 * (3)	Checks whether RgNoList duplicate specified.
	 * (4)	Checks whether values of time are valid.
	 */
	private void checkParameters(List<PositiveInt> rgNoList, PositiveInt seconds) throws ETLException {
		ParameterUtilities paramUtil = ParameterUtilities.getInstance();
		
		// rgno must be given and must hold no null and no repeated number before any command is
		// sent.
		paramUtil.checkRequiredParam(PARAM_RGNO, rgNoList);
		paramUtil.checkNoNullElements(PARAM_RGNO, rgNoList);
		paramUtil.checkDuplication(PARAM_RGNO, rgNoList);
		
		validateTime(seconds);
	}

	/**
	 * Check whether time is valid.
	 * (1)	Checking whether seconds does not exceed 86400(seconds).
	 */
	private void validateTime(PositiveInt seconds) throws ETLException {
		if (seconds == null) { // omitted
			return;
		}
		
		// Zero skips the range check; setRaidDisk maps it to the 600-second default.
		if (seconds.equals(PositiveInt.ZERO)) { // zero only
			return;
		}
		
		if (seconds.isGreaterThan(TIME_MAX)) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_TIME, seconds);
		}
	}
	
}
