/*
 * Switches the master CM on behalf of a given user, using an action from a lazily built factory.
 * It uses the same wrapping as the other function classes: start entries in the command and STXS
 * logs, checkCallingId, then the switch itself. Any failure gets a severe STXS entry and is
 * rethrown, and end entries are written in finally.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.mastercm.MasterCMActionFactory;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.func.MasterCMFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

/**
 * 「マスタCM切替」の機能クラス。<br>
 */
public class MasterCMFunctionImpl extends BaseFunction implements
		MasterCMFunction {

	/**
	 * Null until getFactory first runs, then reused for the life of this instance.
	 */
	private MasterCMActionFactory _factory;

	/**
	 * アクションファクトリを取得する。未生成の場合は生成する。
	 * 
	 * @return アクションファクトリ
	 */
	private MasterCMActionFactory getFactory() {
		if (_factory == null) {
			_factory = new MasterCMActionFactory(getDeviceInfo());
		}
		return _factory;
	}

	@Override
	public void changeMaster(User user) throws ETLException {
		// 定数初期化
		MethodName name = new MethodName(getClass(), "changeMaster");

		// ロガーの取得
		CommandLogManager commandLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();

		// 開始ログ(WebAS,STXS)
		try {
			// The user is logged inside the try, so the finally block pairs every start entry with
			// an end entry, even when the ID check or the switch fails.
			commandLogger.start(name, user);
			stxsLogger.start(name, user);

			// IDのチェック
			checkCallingId(16384);

			// 処理
			getFactory().getChangeAction().changeMasterCM(user);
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
}
