/*
 * Starts, stops and reads performance measurement on the device, each through an action from one
 * lazily built factory. start and stop return the int produced by their actions and pass one value
 * to checkCallingId; visible passes another and returns PerformanceInfo, which visibleLegacy
 * converts. Every action-running method writes start entries to the command and STXS logs. Any
 * ETLException, RuntimeException or Error is logged to STXS as severe before being rethrown, and
 * end entries are written in finally.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.performance.PerformanceActionFactory;
import com.belnonex.storagesystem.micc.action.performance.PerformanceStartAction;
import com.belnonex.storagesystem.micc.action.performance.PerformanceVisibleAction;
import com.belnonex.storagesystem.micc.constants.ModuleIDOfPerformance;
import com.belnonex.storagesystem.micc.data.LimitOfPerformance;
import com.belnonex.storagesystem.micc.data.ModeOfPerformance;
import com.belnonex.storagesystem.micc.data.PerformanceInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.PerformanceInfoLegacy;
import com.belnonex.storagesystem.micc.func.PerformanceFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

/**
 * 「性能測定管理」の機能クラス。<br>
 */
public class PerformanceFunctionImpl extends BaseFunction implements PerformanceFunction {

	/** アクションファクトリ */
	private PerformanceActionFactory _factory;

	/**
	 * アクションファクトリを取得する。未生成の場合は生成する。
	 * 
	 * @return アクションファクトリ
	 */
	private PerformanceActionFactory getFactory() {
		// The factory is built once, with the device info current at the first call; later calls
		// reuse it.
		if (_factory == null) {
			_factory = new PerformanceActionFactory(getDeviceInfo());
		}
		return _factory;
	}

	@Override
	public int start(ModeOfPerformance mode, ModuleIDOfPerformance moduleId,
			PositiveInt interval, LimitOfPerformance limit) throws ETLException {

		// 定数初期化
		MethodName name = new MethodName(getClass(), "start");

		// ロガーの取得
		CommandLogManager commandLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();

		// 開始ログ(WebAS,STXS)
		try {
			// The four arguments are joined into one buffer, for example mode=<mode>,
			// moduleID=<id>, interval=<n>, limit=<limit>, each rendered by its own toString. Both
			// logs then receive a single parameter.
			StringBuffer params = new StringBuffer();
			params.append("mode=").append(mode).append(", ");
			params.append("moduleID=").append(moduleId).append(", ");
			params.append("interval=").append(interval).append(", ");
			params.append("limit=").append(limit);
			commandLogger.start(name, params);
			stxsLogger.start(name, params);

			// IDのチェック
			checkCallingId(16384);

			// 処理
			PerformanceStartAction action = getFactory().getStartAction();
			action.setDeviceInfo(getDeviceInfo());
			// Returning from inside the try still runs the finally block. The end entries are
			// written after the action has produced its value and before the caller receives it.
			return action.start(mode, moduleId, interval, limit);
		} catch (ETLException e) {
			// エラーログ(STXS)
			stxsLogger.severe(name, "ETLException occurred.", e);
			// The caught exception is rethrown as the same object, so the caller sees its original
			// type and stack trace. STXS gets the severe entry, and the command log gets only the
			// end entry.
			throw e;
		} catch (RuntimeException e) {
			// エラーログ(STXS)
			stxsLogger.severe(name, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			// エラーログ(STXS)
			stxsLogger.severe(name, "Error occurred.", e);
			throw e;
		} finally {
			// 終了ログ(WebAS)
			commandLogger.end(name);

			// 終了ログ(STXS)
			stxsLogger.end(name);
		}
	}

	/**
	 * Stops measurement for one module and returns whatever int the stop action reports. The
	 * module ID is the only logged parameter.
	 */
	@Override
	public int stop(ModuleIDOfPerformance moduleId) throws ETLException {
		// 定数初期化
		MethodName name = new MethodName(getClass(), "stop");

		// ロガーの取得
		CommandLogManager commandLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();

		// 開始ログ(WebAS,STXS)
		try {
			commandLogger.start(name, moduleId);
			stxsLogger.start(name, moduleId);

			// IDのチェック
			checkCallingId(16384);

			// 処理
			return getFactory().getStopAction().stop(moduleId);
		} catch (ETLException e) {
			// エラーログ(STXS)
			stxsLogger.severe(name, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			// エラーログ(STXS)
			stxsLogger.severe(name, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			// エラーログ(STXS)
			stxsLogger.severe(name, "Error occurred.", e);
			throw e;
		} finally {
			// 終了ログ(WebAS)
			commandLogger.end(name);

			// 終了ログ(STXS)
			stxsLogger.end(name);
		}
	}

	@Override
	public PerformanceInfo visible() throws ETLException {
		// 定数初期化
		MethodName name = new MethodName(getClass(), "visible");

		// ロガーの取得
		CommandLogManager commandLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();

		// 戻り値
		PerformanceInfo result = null;

		// 開始ログ(WebAS,STXS)
		try {
			commandLogger.start(name);
			stxsLogger.start(name);

			// IDのチェック
			checkCallingId(8192);

			// 処理
			PerformanceVisibleAction action = getFactory().getVisibleAction();
			action.setDeviceInfo(getDeviceInfo());
			// result is set only when the action returns normally. Any failure leaves through a
			// rethrow, so the initial null is never returned because of an exception.
			result = action.visible();
		} catch (ETLException e) {
			// エラーログ(STXS)
			stxsLogger.severe(name, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			// エラーログ(STXS)
			stxsLogger.severe(name, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			// エラーログ(STXS)
			stxsLogger.severe(name, "Error occurred.", e);
			throw e;
		} finally {
			// 終了ログ(WebAS)
			commandLogger.end(name);

			// 終了ログ(STXS)
			stxsLogger.end(name);
		}

		return result;
	}

	@Override
	public PerformanceInfoLegacy visibleLegacy() throws ETLException {
		// Calling visible runs the ID check and logging once, inside it. This method adds no
		// entries of its own and only wraps the info in a PerformanceInfoLegacy.
		PerformanceInfo result = visible();
		return new PerformanceInfoLegacy(result);
	}

}
