/*
 * Chooses which class implements CLIExecuteAction for a device's model and creates an instance of
 * it by name on each request. The constructor reads the model from DeviceInfo, and init stores one
 * fully qualified class name. getCLIExecuteAction passes that name and the interface type to
 * InstanceCreator.
 */
package com.belnonex.storagesystem.micc.action.developer;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * Action取得Factoryクラス
 */
public class DeveloperActionFactory {

	/**
	 * Set once in init and never changed after construction.
	 */
	private String _cliExecuteActionName;

	/**
	 * インスタンスを生成する。
	 *
	 * @param devInfo デバイス情報
	 */
	public DeveloperActionFactory(DeviceInfo devInfo) {
		init(devInfo.getModel());
	}

	private void init(Model model) {
		// A missing model is rejected with IllegalStateException, so the stored name is never left
		// null.
		if (model == null) {
			throw new IllegalStateException();
		}

		// NOrca models get their own class. Every other model falls back to CLIExecuteActionImpl,
		// which only throws an unsupported error.
		if (model.isNOrca()) {
			_cliExecuteActionName = "com.belnonex.storagesystem.micc.norca.action.developer.NOrcaCLIExecuteAction";
		} else {
			_cliExecuteActionName = "com.belnonex.storagesystem.micc.action.developer.CLIExecuteActionImpl";
		}
	}

	/**
	 * 開発者用CLI実行するActionを取得する。
	 *
	 * @return 開発者用CLI実行するAction
	 */
	public CLIExecuteAction getCLIExecuteAction() {
		return createAction(_cliExecuteActionName, CLIExecuteAction.class);
	}

	/**
	 * Each call builds a new InstanceCreator and a new action, so nothing is cached between calls.
	 */
	private <T extends Action> T createAction(String className, Class<T> serviceType) {
		InstanceCreator instanceCreator = new InstanceCreator();
		return instanceCreator.newInstance(className, serviceType);
	}
}
