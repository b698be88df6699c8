package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.copy.data.ControlCopyTable;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.FormatLU;
import com.belnonex.storagesystem.micc.nim.disk.data.FormatLUInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.TodProgress;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.NetworkExceptionCreator;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * This class has utilities for checking the progress of each action.
 * 
 *
 */
public abstract class ProgressUtilities {

	/** instance of DeviceInfo */
	private final DeviceInfo _deviceInfo;

	/** Wait count that command waits until the formatting which has started is complete */
	private static final int RETRY_LIMIT_FOR_PROGRESS_FORMAT = 180;

	/** Progress value meaning the command is not executing */
	private static final int COMMAND_IS_NOT_EXECUTING = 0x009F;

	/**
	 * Constructor
	 * @param deviceInfo DeviceInfo
	 */
	public ProgressUtilities(DeviceInfo deviceInfo) {
		_deviceInfo = deviceInfo;
	}


	/**
	 * Checks the completion of a "Set Table Size" processing. 
	 * @throws ETLException when fail to check progress or exceed maximum wait time.
	 */
	public void checkProgressOfSetTableSize() throws ETLException {

		MethodName methodName = new MethodName(this.getClass(), "checkProgressOfChangeTableSize");

		// This value only feeds the error string: "%04X" turns 0x0065 into "0065".
		final int invalidInformation = 0x0065;
		final String errorCode = String.format("%04X", invalidInformation);

		ETLProperty property = ETLProperty.getInstance();

		// Get the waiting time
		long intervalTime = property.getAdvancedCopyTableSizeRetryInterval() * 1000L;
		// The interval property counts seconds. Multiplying by 1000L gives milliseconds in long
		// arithmetic, so 3 becomes 3000 and large settings do not overflow int.
		int retryCount = property.getAdvancedCopyTableSizeRetryCount();

		ControlCopyTable controlCopyTable = new ControlCopyTable();
		controlCopyTable.setOperationCode(0x0003);

		CopyInfoAccess copyInfoAccess = new CopyInfoAccessFactory().create(_deviceInfo);

		int count = 0;
		// Success on any call returns at once. Only status 0x0071 is retried, and any other NIM
		// status is converted and rethrown.
		for (;;) {

			try {
				copyInfoAccess.controlEcOpcTableSize(controlCopyTable);
				return;
			} catch (NIMException e) {
				if (e.getStatus() == 0x0071) {
					StxsLogManager.getInstance().warning(
													methodName,
													"The command result of control ec opc table size is not normal."
															+ " status=[" + e.getStatus() + "].", e);

					// The limit is checked before sleeping, so there is no wait after the last
					// failed attempt. With retryCount 0, the first 0x0071 fails at once, and with
					// N there are at most N + 1 calls.
					if (count >= retryCount) {
						throw NetworkExceptionCreator.failToCheckProgress(errorCode);
					}

					// Waiting for retry
					sleepForRetry(intervalTime);
					count++;
				} else {
					throw Nim2Etl.toETLException(methodName, e);
				}
			}
		}

	}

	/**
	 * Checks the completion of a "Set BLU Resolution" processing. 
	 *
	 * @throws ETLException when fail to check progress or exceed maximum wait time.
	 */
	public void checkProgressOfSetBLUResolution() throws ETLException {

		MethodName methodName = new MethodName(this.getClass(), "checkProgressOfSetBLUResolution");
		StxsLogManager logManager = StxsLogManager.getInstance();

		ControlCopyTable controlCopyTable = new ControlCopyTable();

		final int invalidInformation = 0x0065;
		final String errorCode = String.format("%04X", invalidInformation);

		// Set processing = operation code 0x0003
		controlCopyTable.setOperationCode(0x0003);

		// Get the waiting time
		ETLProperty property = ETLProperty.getInstance();
		long intervalTime = property.getAdvancedCopyTableSizeRetryInterval() * 1000L;
		int retryCount = property.getAdvancedCopyTableSizeRetryCount();

		int count = 0;
		ControlCopyTable copyTableStatus;
		CopyInfoAccess copyInfoAccess = new CopyInfoAccessFactory().create(_deviceInfo);

		for (;;) {
			try {
				// Unlike the table-size check, a normal reply is enough only at progress 100. A
				// reply below 100 is retried like status 0x0071.
				copyTableStatus = copyInfoAccess.controlEcOpcTableSize(controlCopyTable);
				if (copyTableStatus.getProgress() == 100) {
					return;
				}
			} catch (NIMException e) {
				if (e.getStatus() == 0x0071) {
					// "%02X" turns 0x0071 into "71".
					String statusCode = String.format("%02X", e.getStatus());
					logManager.warning(methodName,
							"The command result of control ec opc table size "
							+ "is Getting Bit Map. status=[" + statusCode + "].", e);
				} else {
					// Here any other status becomes abnormalConnection rather than going through
					// Nim2Etl.
					throw NetworkExceptionCreator.abnormalConnection(
									e, errorCode, e.getStatus());
				}
			}
			// Quit when retry outnumbers then limitation.
			if (count >= retryCount) {
				// The limit is checked after every poll, whether it failed or stayed below 100.
				// That gives at most retryCount + 1 calls and retryCount sleeps.
				throw NetworkExceptionCreator.failToCheckProgress(errorCode);
			}
			// Waiting for retry
			sleepForRetry(intervalTime);
			count++;
		} // end of for
	}

	/**
	 * Checks the completion of a starting "LU Format" processing. 
	 *
	 * @throws ETLException when fail to check progress or exceed maximum wait time.
	 */
	public void checkProgressOfLUFormat() throws ETLException {

		MethodName methodName = new MethodName(this.getClass(), "checkProgressOfLUFormat");
		StxsLogManager logManager = StxsLogManager.getInstance();

		final int invalidParameter = 0x409E;
		final String errorCode = String.format("%04X", invalidParameter);

		// timeout counts polls in a row that show no new completed LUs, and it resets whenever the
		// count moves. With 180 stalled polls at 5 s each, the limit is about 15 minutes without
		// progress, not a cap on total time.
		int timeout = 0;
		int doneCount = 0;

		FormatLU formatLU;
		int countOnce;
		int countAll;

		DiskInfoAccess diskInfoAccess = new DiskInfoAccessFactory().create(_deviceInfo);

		while (true) {
			// 180 times retry
			if (timeout == RETRY_LIMIT_FOR_PROGRESS_FORMAT) {
				logManager.severe(methodName, "Starting format progress was timeouted.");
				throw NetworkExceptionCreator.failToCheckProgress(errorCode);
			}

			try {
				formatLU = diskInfoAccess.progressLUFormat();
			} catch (NIMException e) {
				throw Nim2Etl.toETLException(methodName, e);
			}

			// When some LU format finishes with abnormal status, THROW exception
			for (FormatLUInfo luInfo : formatLU.getSluInfo()) {
				// One failed LU ends the whole check, even while other LUs are still formatting.
				if (luInfo.isFailed()) {
					final String status = String.format("%04X", luInfo.getStatus());
					logManager.severe(methodName,
							"Failed to start format progress. failed sluno=[" 
							+ luInfo.getSluNo() + "] status=[" + status + "]");
					throw NetworkExceptionCreator.abnormalConnection(errorCode, status);
				}
			}

			// Acquires the number of LU command progress completion
			countOnce = formatLU.getDoneCount();
			countAll = formatLU.getSluCount();

			// Done only when the counts are equal. With zero LUs (0 == 0), this returns on the
			// first poll.
			if (countOnce == countAll) {
				return;
			}

			// Waiting...
			sleepForRetry(5000);

			// Is the LU number increasing ?
			if (countOnce == doneCount) {
				// doneCount starts at 0, so a first poll with nothing done already counts as a
				// stall.
				timeout++;
				continue;
			}
			// Value substitution
			timeout = 0;
			doneCount = countOnce;
		}
	}

	/**
	 * Checks the completion of a 'Set TOD' processing.
	 *
	 * @throws ETLException when fail to check progress or exceed maximum wait time.
	 */
	public void checkProgressOfSetTod() throws ETLException {

		MethodName methodName = new MethodName(this.getClass(), "checkProgressOfSetTod");

		final int systemBusy = 0x007F;
		final String errorCode = String.format("%04X", systemBusy);

		// Get the waiting time
		ETLProperty property = ETLProperty.getInstance();
		// This value goes to sleepForRetry unchanged, so it is read as milliseconds. The
		// table-size checks instead multiply seconds by 1000.
		int intervalTime = property.getDateTimeRetryInterval();
		int retryCount = property.getDateTimeRetryCount();

		NetworkInfoAccess networkInfoAccess = new NetworkInfoAccessFactory().create(_deviceInfo);
		TodProgress tod = null;

		int count = 0;
		do {
			// If the maximum number of retry is reached, STOP
			if (count >= retryCount && tod != null) {
				// Once the retries are used up, the loop ends and the last progress read is judged
				// below.
				break;
			}

			try {
				tod = networkInfoAccess.getTodProgress();
			} catch (NIMException e) {
				throw Nim2Etl.toETLException(methodName, e);
			}

			if (tod.getProgress() >= 100) {
				break;
			}
			// Waiting
			sleepForRetry(intervalTime);
			count++;
		} while (true);

		if (tod.getProgress() < 100) {
			// Progress under 100 here means the retries ran out. The last value read is reported.
			throw NetworkExceptionCreator.timeoutInCheckProgress(tod.getProgress());
		}

		// When the time is exceeded, "Setting TOD" is not necessarily unsuccessful.
		if (tod.getProgress() == COMMAND_IS_NOT_EXECUTING) {
			// COMMAND_IS_NOT_EXECUTING is 0x009F = 159, which passes the >= 100 test. It must be
			// checked separately, after the loop.
			throw NetworkExceptionCreator.failToCheckProgress(errorCode);
		}
	}
	
	/**
	 * Waits for controller boards to process the request command.
	 * @param t milliseconds to sleep
	 */
	private void sleepForRetry(long t) throws ETLException {
		try {
			// An interrupt during this wait ends polling. The interrupt flag stays set for the
			// caller.
			Thread.sleep(t);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw MsgCode2Exception.systemError(e, new MethodName(this.getClass(), "sleepForRetry"));
		}
	}

	// -------------------------------------------------------------------------
	/* Methods depending on model */
	// -------------------------------------------------------------------------

	/**
	 * Converts background status to NIM command code. 
	 * @param backgroundStatus backgroundStatus
	 * @return list of command code
	 */
	public abstract List<Integer> getCmdCodeForBackgroundStatus(BackgroundStatus backgroundStatus);

	/**
	 * Checks the completion of each process by each NIM command.
	 *  
	 * @param backgroundStatus backgroundStatus
	 * @throws ETLException when fail to check progress or exceed maximum wait time.
	 */
	public abstract void checkProgressByIndividualCommand(BackgroundStatus backgroundStatus) throws ETLException;
}
