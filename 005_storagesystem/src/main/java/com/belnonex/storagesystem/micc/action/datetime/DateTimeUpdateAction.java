/*
 * Base class for the date and time update actions. It holds the progress statuses that count as
 * success and the polling that waits for the device to finish applying a time-of-day change.
 * Subclasses write a setting, call checkTodProgress, and test the returned progress status against
 * NotErrorStatusSet. Polling count and interval come from ETLProperty.
 */
package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.TodProgress;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.NetworkExceptionCreator;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.HashSet;
import java.util.Set;

public class DateTimeUpdateAction extends BaseUpdateAction {

	/**
	 * 進捗が保留中を表す値
	 */
	private static final int COMMAND_IS_NOT_EXECUTING = 0x9F;
	private static final int STATUS_OK = 0x00;
	private static final int STATUS_OK_SECONDARY_DNS = 0x25;
	private static final int STATUS_INTERNAL_IP_SECONDARY_DNS = 0x26;
	private static final int STATUS_FST_IP_SECONDARY_DNS = 0x27;
	
	/**
	 * Filled once in the static block and only read afterwards. A progress status outside these
	 * four codes is treated as failure by the calling subclass.
	 */
	protected static final Set<Integer> NotErrorStatusSet;
	
	static {
		NotErrorStatusSet = new HashSet<Integer>();
		NotErrorStatusSet.add(STATUS_OK);
		NotErrorStatusSet.add(STATUS_OK_SECONDARY_DNS);
		NotErrorStatusSet.add(STATUS_INTERNAL_IP_SECONDARY_DNS);
		NotErrorStatusSet.add(STATUS_FST_IP_SECONDARY_DNS);
	}

	/**
	 * Lets subclasses build the invalid-parameter error from a parameter name and an offending
	 * value of any type.
	 */
	protected <T> ETLException getParameterException(String parameter,
			T value) {
		return ParameterExceptionCreator
				.invalidParameterValue(parameter, value);
	}
	
	/**
	 * システム内部で扱う日付をの進捗状態をチェックする
	 * @return{@link TodProgress}
	 * @throws ETLException
	 */
	protected TodProgress checkTodProgress() throws ETLException {
		// A new NetworkInfoAccess is created for each check, using the current device info.
		TodProgress progress = this.waitForProgress(
								ETLProperty.getInstance(),
								new NetworkInfoAccessFactory().create(getDeviceInfo())
								);
		// Below 100 means polling stopped before completion, either because retries ran out or
		// because the thread was interrupted. It is reported as a timeout carrying the last
		// percentage; for example, a final reading of 60 gives a timeout with 60.
		if (progress.getProgress() < 100) {
			throw NetworkExceptionCreator.timeoutInCheckProgress(progress
					.getProgress());
		}
		else if(progress.getProgress() == COMMAND_IS_NOT_EXECUTING ) {
			// Reachable only when progress is at least 100 and equals 0x9F (159), the pending
			// value.
			throw NetworkExceptionCreator.failToCheckProgress("007F");
		}

		return progress;
	}
	
	/**
	 * システム内部で扱う日付をの進捗と終了を待機する処理
	 * @return {@link TodProgress}
	 * @throws ETLException
	 */
	private TodProgress waitForProgress(ETLProperty property,NetworkInfoAccess access) throws ETLException {
		MethodName method = new MethodName(this.getClass(), "waitForProgress");

		int dateTimeRetryInterval = property.getDateTimeRetryInterval();
		int dateTimeRetryCount = property.getDateTimeRetryCount();

		TodProgress progress=null;
		// Polls at most dateTimeRetryCount times, and at least once, and sleeps
		// dateTimeRetryInterval ms after each unfinished poll. With 10 and 1000 that is about 10 s.
		// A NIMException stops polling at once, with no retry.
		for(int i=0; i< dateTimeRetryCount || progress == null; i++){
			try {
				//進捗状態を取得する
				progress=access.getTodProgress();
				//進捗が完了していれば処理を終了する
				if(progress.getProgress() >= 100) {
					break;
				}
				try {
					Thread.sleep(dateTimeRetryInterval);
				} catch (InterruptedException e) {
					// 割り込み状態を復元してポーリングを終了する
					Thread.currentThread().interrupt();
					// The last reading stays below 100 here, so checkTodProgress reports it as a
					// timeout.
					break;
				}
			} catch (NIMException e) {
				throw Nim2Etl.toETLException(method, e);
			}
		}
		return progress;
	}
}
