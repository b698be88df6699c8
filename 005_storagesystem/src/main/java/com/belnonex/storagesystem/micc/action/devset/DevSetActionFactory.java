/*
 * Maps a device model to the three device-setting actions: encryption, disabling encryption and
 * storage name. The constructor runs init, which stores one class name per action for the model's
 * family, and then keeps the DeviceInfo. Each getter passes a stored name and its interface type
 * to createAction. createAction instantiates the class and hands it the DeviceInfo, so every
 * returned action is ready to call.
 */
package com.belnonex.storagesystem.micc.action.devset;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * Action取得Factoryクラス
 *
 */
public class DevSetActionFactory {

	/**
	 * Class names are filled by init. A model that matches no branch there leaves all three null.
	 */
	private String _setEncryptionActionName;
	private String _setDisableEncryptionActionName;
	private String _setSetNameActionName;
	/**
	 * Given to every action that createAction builds.
	 */
	private DeviceInfo _devInfo;

	/**
	 * インスタンスを生成する。
	 *
	 * @param devInfo デバイス情報
	 */
	public DevSetActionFactory(DeviceInfo devInfo) {
		// init uses only the model, so it can run before _devInfo is assigned. A null model throws
		// NullPointerException at the first isOrca call.
		init(devInfo.getModel());
		_devInfo = devInfo;
	}

	private void init(Model model) {
		// Orca and Orcaj map all three actions to the Impl classes in this package, each of which
		// only throws an unsupported error.
		if (model.isOrca() || model.isOrcaj()) {
			_setEncryptionActionName          = "com.belnonex.storagesystem.micc.action.devset.DevSetSetEncryptionActionImpl";
			_setDisableEncryptionActionName   = "com.belnonex.storagesystem.micc.action.devset.DevSetSetDisableEncryptionActionImpl";
			_setSetNameActionName             = "com.belnonex.storagesystem.micc.action.devset.DevSetSetNameActionImpl";
		} else if (model.isOrcae()) {
			// Orcae gets its own encryption classes but shares the storage-name class, which
			// throws unsupported.
			_setEncryptionActionName          = "com.belnonex.storagesystem.micc.orcae.action.devset.OrcaeDevSetSetEncryptionAction";
			_setDisableEncryptionActionName   = "com.belnonex.storagesystem.micc.orcae.action.devset.OrcaeDevSetSetDisableEncryptionAction";
			_setSetNameActionName             = "com.belnonex.storagesystem.micc.action.devset.DevSetSetNameActionImpl";
		} else if (model.isOrcaj3()) {
			// Orcaj3 follows the same pattern as Orcae, with its own encryption classes and the
			// shared unsupported storage-name class.
			_setEncryptionActionName = "com.belnonex.storagesystem.micc.orcaj3.action.devset.Orcaj3DevSetSetEncryptionAction";
			_setDisableEncryptionActionName = "com.belnonex.storagesystem.micc.orcaj3.action.devset.Orcaj3DevSetSetDisableEncryptionAction";
			_setSetNameActionName = "com.belnonex.storagesystem.micc.action.devset.DevSetSetNameActionImpl";
		} else if (model.isNOrca()) {
			// NOrca is the only family with its own class for all three actions.
			_setEncryptionActionName          = "com.belnonex.storagesystem.micc.norca.action.devset.NOrcaDevSetSetEncryptionAction";
			_setDisableEncryptionActionName   = "com.belnonex.storagesystem.micc.norca.action.devset.NOrcaDevSetSetDisableEncryptionAction";
			_setSetNameActionName             = "com.belnonex.storagesystem.micc.norca.action.devset.NOrcaDevSetSetNameAction";
		}
	}

	/**
	 * UKDT暗号化設定するActionを取得する。
	 *
	 * @return UKDT暗号化設定するAction
	 */
	public DevSetSetEncryptionAction getSetEncryptionAction() {
		return createAction(_setEncryptionActionName, DevSetSetEncryptionAction.class);
	}

	/**
	 * UKDT暗号化無効化Actionを取得する。
	 *
	 * @return UKDT暗号化無効化Action
	 */
	public DevSetSetDisableEncryptionAction getSetDisableEncryptionAction() {
		return createAction(_setDisableEncryptionActionName, DevSetSetDisableEncryptionAction.class);
	}

	/**
	 * ストレージ名設定Actionを取得する。
	 *
	 * @return DevSetSetNameActionインタフェースの実装クラス
	 */
	public DevSetSetNameAction getSetNameAction() {
		return createAction(_setSetNameActionName, DevSetSetNameAction.class);
	}

	/**
	 * Every call creates a new action and injects the device info before returning it, so callers
	 * never need to call setDeviceInfo themselves.
	 */
	private <T extends Action> T createAction(String className, Class<T> serviceType) {
		InstanceCreator instanceCreator = new InstanceCreator();
		T action = instanceCreator.newInstance(className, serviceType);
		action.setDeviceInfo(_devInfo);
		return action;
	}
}
