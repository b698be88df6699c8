/*
 * Declares the operation that builds a schedule from a template, runs it at once, and returns the
 * outcome as an ImmediateExecuteScheduleResult.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.ExecScheduleParameter;
import com.belnonex.storagesystem.evcp.data.ImmediateExecuteScheduleResult;

public interface ImmediateExecuteScheduleService {

	/**
	 * テンプレートから即時実行スケジュールを作成し実行する
	 *
	 * @param execScheduleParameter テンプレートから即時実行スケジュールを実行するのに必要なクラス
	 * @return ImmediateExecuteScheduleResult テンプレートから即時実行スケジュールを実行した結果
	 */
	public ImmediateExecuteScheduleResult immediateExecuteSchedule(
			ExecScheduleParameter execScheduleParameter);
}
