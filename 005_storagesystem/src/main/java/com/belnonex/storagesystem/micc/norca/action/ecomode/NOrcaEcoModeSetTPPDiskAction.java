package com.belnonex.storagesystem.micc.norca.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.ecomode.EcoModeSetTPPDiskAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TEcoThinProPool;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Eco-mode function to motor operation for TPPs.
 */
public class NOrcaEcoModeSetTPPDiskAction extends NOrcaBaseAction implements EcoModeSetTPPDiskAction {
	
	private static final String PARAM_POOL = "pool";
	private static final String PARAM_TIME = "time";
		
	/**
	 * Upper bound of the wait, in seconds. At 86400 s the wait is 86 400 000 ms, which fits in an
	 * int.
	 */
	private static final int TIME_MAX = 24 * 60 * 60;		// 1 day
	
	// Convert seconds to milliseconds
	private static final int SECONDS_TO_MILLISECONDS = 1000;
	
	// Motor status expected after turning the motor on
	private static final int MOTOR_STATUS_ON = 0;
	// Motor status expected after turning the motor off
	private static final int MOTOR_STATUS_OFF = 2;

	@Override
	public void setTPPDiskOn(List<PositiveInt> tppNoList, PositiveInt seconds) throws ETLException {
		setTPPDisk(tppNoList, true, seconds);
	}
	
	@Override
	public void setTPPDiskOff(List<PositiveInt> tppNoList, PositiveInt seconds) throws ETLException {
		setTPPDisk(tppNoList, false, seconds);
	}

	/**
	 * Parameters are validated before any SSH session opens. With seconds omitted the method
	 * returns right after SetDiskMotor; otherwise it polls until every listed pool reports the
	 * expected motor status.
	 */
	private void setTPPDisk(List<PositiveInt> tppNoList, boolean turnOn, PositiveInt seconds) throws ETLException {
		checkParameters(tppNoList, seconds);
		
		MiccSshAccessor sshAccessor = getMiccSshAccessor();
		
		try {
			sshAccessor.start();
			
			// The same accessor issues SetDiskMotor and serves the status polls, all on the
			// session started above.
			ThinProInfoAccessor accessor = new ThinProInfoAccessorImpl(sshAccessor);
			
			// Call SetDiskMotor
			accessor.setDiskMotorPool(tppNoList, turnOn);
			
			// If omitted, not to wait until completion.
			if (seconds != null) {
				// Time out. 0 means 600 seconds
				int timeout = seconds.intValue();
				// Zero is accepted by validateTime and becomes 600 here. For example, seconds 0
				// waits up to 600 000 ms.
				if (seconds.isZero()) {
					timeout = 600;
				}
				// Wait for SetDiskMotor completion
				synchronizedControlDisk(tppNoList, turnOn, timeout, accessor, sshAccessor);
			}
			
		} finally {
			// This runs even when SetDiskMotor or the wait throws, so the session is always ended.
			sshAccessor.end();
		}
	}

	/**
	 * Wait for completion of SetDiskMotor.
	 * @param tppNoList
	 * @param turnOn
	 * @param timeout Seconds
	 * @param accessor ThinProInfoAccessor
	 * @param sshAccessor MiccSshAccessor
	 * @throws ETLException
	 */
	private void synchronizedControlDisk(List<PositiveInt> tppNoList, boolean turnOn, int timeout, ThinProInfoAccessor accessor, MiccSshAccessor sshAccessor) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "synchronizedControlDisk");
		
		// Time out. Seconds to milliseconds
		int timeoutMilliseconds = timeout * SECONDS_TO_MILLISECONDS;
		// Watch interval. Seconds to milliseconds
		int interval = ETLProperty.getInstance().getDiskControlWatchInterval() * SECONDS_TO_MILLISECONDS;
		
		int operationMotorStatus = getOperationMotorStatus(turnOn);
		
		// The deadline is checked only before each poll, so a wait can end up to one watch
		// interval past the timeout.
		long start = System.currentTimeMillis();
		
		while (true) {
			// Time out reached
			if (System.currentTimeMillis() - start > timeoutMilliseconds) {
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4024);
			}
			
			List<TEcoThinProPool> ecoThinProPoolList = accessor.getEcoThinProPools();
			
			Map<PositiveInt, TEcoThinProPool> map = convertToMap(ecoThinProPoolList);
			
			boolean completed = isComplete(tppNoList, map, operationMotorStatus);
			if (completed) {
				return;
			}
			
			// Wait at regular intervals.
			interval(interval);
		}
	}
	
	/**
	 * Convert to map from List.
	 * @param ecoThinProPoolList  
	 * @return PoolId and TEcoThinProPool map
	 */
	private Map<PositiveInt, TEcoThinProPool> convertToMap(List<TEcoThinProPool> ecoThinProPoolList) {
		Map<PositiveInt, TEcoThinProPool> map = new HashMap<PositiveInt, TEcoThinProPool>();
		
		for (TEcoThinProPool ecoThinProPool : ecoThinProPoolList) {
			PositiveInt tppNo = ecoThinProPool.getPoolInfo().getThinProNo();
			// Keyed by pool number; if two entries share a number, the later one replaces the
			// earlier.
			map.put(tppNo, ecoThinProPool);
		}
		
		return map;
	}

	/**
	 * Check whether motor operation has been completed.
	 * If there is a pool that is not completed, return false.
	 * 
	 * @param tppNoList
	 * @param ecoThinProPoolMap
	 * @param operationMotorStatus
	 * @return true is completed, false is not completed.
	 */
	private boolean isComplete(List<PositiveInt> tppNoList, Map<PositiveInt, TEcoThinProPool> ecoThinProPoolMap, int operationMotorStatus) {
		
		for (PositiveInt tppNo : tppNoList) {
			// A pool absent from the eco listing counts as complete and is not waited on.
			if (!ecoThinProPoolMap.containsKey(tppNo)) {
				continue;
			}
			
			// One pool not yet at the expected status keeps the loop polling.
			if (ecoThinProPoolMap.get(tppNo).getMotorStatus() != operationMotorStatus) {
				return false;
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
			// An interrupted sleep ends the operation with a system error rather than continuing
			// to poll.
			throw MsgCode2Exception.systemError(e, methodName);
		}
	}

	/**
	 * Check parameters.
	 * (1)	Checks whether tppNoList are specified.
	 * (2)	Checks whether tppNoList include null specified.
	 * (3)	Checks whether tppNoList duplicate specified.
	 * (4)	Checks whether values of time are valid.
	 */
	private void checkParameters(List<PositiveInt> tppNoList, PositiveInt seconds) throws ETLException {
		ParameterUtilities paramUtil = ParameterUtilities.getInstance();
		
		// pool must be given and must hold no null and no repeated number before any command is
		// sent.
		paramUtil.checkRequiredParam(PARAM_POOL, tppNoList);
		paramUtil.checkNoNullElements(PARAM_POOL, tppNoList);
		paramUtil.checkDuplication(PARAM_POOL, tppNoList);
		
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
		
		// Zero skips the range check; setTPPDisk maps it to the 600-second default.
		if (seconds.equals(PositiveInt.ZERO)) { // zero only
			return;
		}
		
		if (seconds.isGreaterThan(TIME_MAX)) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_TIME, seconds);
		}
	}
}
