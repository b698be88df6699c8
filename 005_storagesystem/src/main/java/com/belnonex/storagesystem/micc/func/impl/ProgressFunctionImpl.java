/*
 * Reports the progress of volume formatting and of migration, each through an action from a lazily
 * built factory, and offers legacy list forms of both. visibleFormat and visibleMigration write
 * start entries to the command and STXS logs, call checkCallingId with the same value, and run the
 * action. Any failure is logged to STXS as severe and rethrown, and end entries are written in
 * finally. The legacy methods call these two and convert each element, in order, into its legacy
 * type.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.progress.IProgressVisibleFormatAction;
import com.belnonex.storagesystem.micc.action.progress.ProgressActionFactory;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfFormat;
import com.belnonex.storagesystem.micc.data.ProgressOfMigration;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfFormatLegacy;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfMigrationLegacy;
import com.belnonex.storagesystem.micc.func.ProgressFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 「進捗状態」の機能クラス。<br>
 */
public class ProgressFunctionImpl extends BaseFunction implements
		ProgressFunction {

	/**
	 * Null until getFactory first runs, then shared by both reporting methods.
	 */
	private ProgressActionFactory _factory;

	/**
	 * アクションファクトリを取得する。未生成の場合は生成する。
	 * 
	 * @return アクションファクトリ
	 */
	private ProgressActionFactory getFactory() {
		if (_factory == null) {
			_factory = new ProgressActionFactory(getDeviceInfo());
		}

		return _factory;
	}

	@Override
	public List<ProgressOfFormat> visibleFormat(List<PositiveInt> volume,
			boolean fastFormat) throws ETLException {
		// 定数初期化
		MethodName name = new MethodName(getClass(), "visibleFormat");

		// ロガーの取得
		CommandLogManager commandLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();

		// 戻り値
		List<ProgressOfFormat> result = null;

		// 開始ログ(WebAS,STXS)
		try {
			// The volume list is logged as a single parameter in the form volume=<list>, rendered
			// by the list's toString.
			StringBuffer params = new StringBuffer();
			params.append("volume=").append(volume);
			commandLogger.start(name, params);
			stxsLogger.start(name, params);

			// IDのチェック
			checkCallingId(8192);

			// デバイス情報を取得
			DeviceInfo info = getDeviceInfo();

			// 処理
			IProgressVisibleFormatAction action = getFactory()
					.getVisibleFormatAction();
			// getDeviceInfo was read once into info, and that value goes to the action. The
			// factory keeps the device info it was built with on its first use.
			action.setDeviceInfo(info);
			result = action.visibleFormat(volume, fastFormat);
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
	public List<ProgressOfFormatLegacy> visibleFormatLegacy(
                                                       List<PositiveInt> volume,
                                                       boolean fastFormat)
                                    throws ETLException {

		// The loop below requires visibleFormat to return a non-null list. An empty list yields an
		// empty result, and n entries yield n legacy entries in the same order; for example, two
		// format entries become two ProgressOfFormatLegacy objects.
		List<ProgressOfFormatLegacy> result = new ArrayList<ProgressOfFormatLegacy>();
		// Calling visibleFormat here runs the ID check and logging once, inside it. This method
		// adds no entries of its own.
		List<ProgressOfFormat> progressOfFormatList = visibleFormat(volume,
				fastFormat);
		for (ProgressOfFormat progressOfFormat : progressOfFormatList) {
			ProgressOfFormatLegacy legacy = new ProgressOfFormatLegacy(
					progressOfFormat);
			result.add(legacy);
		}

		return result;
	}

	@Override
	public List<ProgressOfMigration> visibleMigration() throws ETLException {
		// 定数初期化
		MethodName name = new MethodName(getClass(), "visibleMigration");

		// ロガーの取得
		CommandLogManager commandLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();

		// 戻り値
		List<ProgressOfMigration> result = null;

		// 開始ログ(WebAS,STXS)
		try {
			commandLogger.start(name);
			stxsLogger.start(name);

			// IDのチェック
			checkCallingId(8192);

			// 処理
			result = getFactory().getVisibleMigrationAction()
					.visibleMigration();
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
	public List<ProgressOfMigrationLegacy> visibleMigrationLegacy()
			throws ETLException {

		List<ProgressOfMigrationLegacy> result = new ArrayList<ProgressOfMigrationLegacy>();
		// Uses the same conversion as visibleFormatLegacy. The migration list must be non-null,
		// and each element becomes one ProgressOfMigrationLegacy in its original position.
		List<ProgressOfMigration> progressOfMigrationList = visibleMigration();
		for (ProgressOfMigration progressOfMigration : progressOfMigrationList) {
			ProgressOfMigrationLegacy legacy = new ProgressOfMigrationLegacy(
					progressOfMigration);
			result.add(legacy);
		}

		return result;
	}

}
