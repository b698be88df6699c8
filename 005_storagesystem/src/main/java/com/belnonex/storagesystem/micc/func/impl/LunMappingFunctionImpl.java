/*
 * Performs LUN mapping operations on the device: adding a mapping, deleting a port's mapping,
 * removing chosen LUN numbers or volume numbers from a port, and reading a port's mapping. Each of
 * the five action-running methods takes its action from one lazily built factory and follows the
 * same order. It writes start entries to the command log and the STXS log, calls checkCallingId
 * with a fixed value, and passes the device info to the action before running it. Any
 * ETLException, RuntimeException or Error is logged to STXS as severe and rethrown, and end
 * entries are written in finally. The legacy read reuses visibleMapping and wraps its result.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.lunmapping.LunMappingActionFactory;
import com.belnonex.storagesystem.micc.action.lunmapping.LunMappingAddAction;
import com.belnonex.storagesystem.micc.action.lunmapping.LunMappingDeleteAction;
import com.belnonex.storagesystem.micc.action.lunmapping.LunMappingDeleteMappingLunAction;
import com.belnonex.storagesystem.micc.action.lunmapping.LunMappingDeleteMappingVolumeAction;
import com.belnonex.storagesystem.micc.action.lunmapping.LunMappingVisibleMappingAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.LunMapping;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.LunMappingLegacy;
import com.belnonex.storagesystem.micc.func.LunMappingFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.List;

/**
 * 「LUN接続管理」の機能クラス。<br>
 */
public class LunMappingFunctionImpl extends BaseFunction implements
		LunMappingFunction {

	/**
	 * Null until getFactory first runs, then shared by every method of this instance.
	 */
	private LunMappingActionFactory _factory;

	/**
	 * アクションファクトリを取得する。未生成の場合は生成する。
	 * 
	 * @return アクションファクトリ
	 */
	private LunMappingActionFactory getFactory() {
		// The factory is created only on the first call and keeps the device info current at that
		// moment. Later calls return the same object, even if getDeviceInfo would now return
		// something else.
		if (_factory == null) {
			_factory = new LunMappingActionFactory(getDeviceInfo());
		}
		return _factory;
	}

	/**
	 * Adds the given mapping through the factory's add action. The mapping object itself is the
	 * parameter logged at start.
	 */
	@Override
	public void add(LunMapping mapping) throws ETLException {
		// 定数初期化
		MethodName name = new MethodName(getClass(), "add");

		// ロガーの取得
		CommandLogManager commandLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();

		// 開始ログ(WebAS,STXS)
		try {
			// The start entries are written inside the try. If logging or the ID check fails, the
			// finally block still writes the matching end entries.
			commandLogger.start(name, mapping);
			stxsLogger.start(name, mapping);

			// IDのチェック
			checkCallingId(16384);

			// 処理
			LunMappingAddAction action = getFactory().getAddAction();
			// The device info is passed to the action on every call, not only when the factory is
			// built. The action therefore gets getDeviceInfo's value at the time of this call.
			action.setDeviceInfo(getDeviceInfo());
			action.add(mapping);
		} catch (ETLException e) {
			// エラーログ(STXS)
			stxsLogger.severe(name, "ETLException occurred.", e);
			// Each catch writes a severe entry only to STXS; the command log gets just its end
			// entry. The same object is rethrown, so callers see the original exception type and
			// stack. Catching Error as well means even JVM errors are recorded before they
			// propagate.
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
	 * Deletes the mapping of one port, logging portId as the start parameter.
	 */
	@Override
	public void delete(PortID portId) throws ETLException {
		// 定数初期化
		MethodName name = new MethodName(getClass(), "delete");

		// ロガーの取得
		CommandLogManager commandLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();

		// 開始ログ(WebAS,STXS)
		try {
			commandLogger.start(name, portId);
			stxsLogger.start(name, portId);

			// IDのチェック
			checkCallingId(16384);

			// 処理
			LunMappingDeleteAction action = getFactory().getDeleteAction();
			action.setDeviceInfo(getDeviceInfo());
			action.delete(portId);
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
	public void deleteMappingLun(PortID portId, List<PositiveInt> lunNo)
			throws ETLException {
		// 定数初期化
		MethodName name = new MethodName(getClass(), "deleteMappingLun");

		// ロガーの取得
		CommandLogManager commandLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();

		// 開始ログ(WebAS,STXS)
		try {
			// Both arguments are joined into one buffer, giving both logs a single parameter of
			// the form portId=<port>, lunNo=<list>, each rendered by its toString. Because the
			// buffer is built inside the try, an exception from either toString is logged and
			// rethrown like any other failure.
			StringBuffer params = new StringBuffer();
			params.append("portId=").append(portId).append(", ");
			params.append("lunNo=").append(lunNo);
			commandLogger.start(name, params);
			stxsLogger.start(name, params);

			// IDのチェック
			checkCallingId(16384);

			// 処理
			LunMappingDeleteMappingLunAction action = getFactory()
					.getDeleteMappingLunAction();
			action.setDeviceInfo(getDeviceInfo());
			// The port and the list go to the action as given. This method does not itself check
			// the list for null, emptiness or duplicate numbers.
			action.deleteMappingLun(portId, lunNo);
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
	public void deleteMappingVolume(PortID portId, List<PositiveInt> volumeNo)
			throws ETLException {
		// 定数初期化
		MethodName name = new MethodName(getClass(), "deleteMappingVolume");

		// ロガーの取得
		CommandLogManager commandLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();

		// 開始ログ(WebAS,STXS)
		try {
			// Uses the same single-parameter log format as deleteMappingLun, with volumeNo in
			// place of lunNo.
			StringBuffer params = new StringBuffer();
			params.append("portId=").append(portId).append(", ");
			params.append("volumeNo=").append(volumeNo);
			commandLogger.start(name, params);
			stxsLogger.start(name, params);

			// IDのチェック
			checkCallingId(16384);

			// 処理
			LunMappingDeleteMappingVolumeAction action = getFactory()
					.getDeleteMappingVolumeAction();
			action.setDeviceInfo(getDeviceInfo());
			action.deleteMappingVolume(portId, volumeNo);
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

	/**
	 * Reads the current mapping of one port. This read passes a different value to checkCallingId
	 * than the four changing methods above.
	 */
	@Override
	public LunMapping visibleMapping(PortID portId) throws ETLException {
		// 定数初期化
		MethodName name = new MethodName(getClass(), "visible");

		// ロガーの取得
		CommandLogManager commandLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();

		// 戻り値
		LunMapping result = null;

		// 開始ログ(WebAS,STXS)
		try {
			commandLogger.start(name);
			stxsLogger.start(name);

			// IDのチェック
			checkCallingId(8192);

			// 処理
			LunMappingVisibleMappingAction action = getFactory()
					.getVisibleMappingAction();
			action.setDeviceInfo(getDeviceInfo());
			// result is assigned only when the action returns normally. Every failure leaves the
			// method through a rethrow, so the return below is reached only after a successful
			// call.
			result = action.visibleMapping(portId);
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
	public LunMappingLegacy visibleMappingLegacy(
                                            PortID portId)
                             throws ETLException {
		// Delegating to visibleMapping means the ID check and logging happen once, inside it. This
		// method adds no log entries and only wraps the returned mapping in a LunMappingLegacy.
		LunMapping result = visibleMapping(portId);
		return new LunMappingLegacy(result);
	}
}
