/*
 * Maps a device model to the five device-status actions: general view, encryption status,
 * encryption status mode 1, encryption support and encryption detail. init stores a class name per
 * action for the model's family, and the constructor keeps the DeviceInfo. Each getter hands a
 * name and its interface type to createAction. createAction instantiates the class and injects the
 * DeviceInfo.
 */
package com.belnonex.storagesystem.micc.action.devsts;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * Action取得Factoryクラス
 *
 */
public class DevStsActionFactory {

	/**
	 * Injected into each action that createAction builds.
	 */
	private DeviceInfo _devInfo;
	/**
	 * All five names are set by init. A model matching no branch leaves them null.
	 */
	private String _viewActionName;
	private String _viewEncStsActionName;
	private String _viewEncStsMode1ActionName;
	private String _isSupportedEncryptionActionName;
	private String _visibleEncryptionDetailActionName;

	/**
	 * インスタンスを生成する。
	 *
	 * @param devInfo デバイス情報
	 */
	public DevStsActionFactory(DeviceInfo devInfo) {
		// init reads only the model, so assigning _devInfo afterwards is harmless. A null model
		// throws NullPointerException at the first isOrca call.
		init(devInfo.getModel());
		_devInfo = devInfo;
	}

	private void init(Model model) {
		// Orca, Orcae and Orcaj share one set of classes. DevStsIsSupportedEncryptionActionImpl in
		// this set throws unsupported for Orca and Orcaj, so only Orcae gets a real answer from
		// it.
		if (model.isOrca() || model.isOrcae() || model.isOrcaj()) {
			_viewActionName                      = "com.belnonex.storagesystem.micc.action.devsts.DevStsVisibleAction";
			_viewEncStsActionName                = "com.belnonex.storagesystem.micc.action.devsts.DevStsVisibleEncStsAction";
			_viewEncStsMode1ActionName           = "com.belnonex.storagesystem.micc.action.devsts.DevStsVisibleEncStsMode1ActionImpl";
			_isSupportedEncryptionActionName     = "com.belnonex.storagesystem.micc.action.devsts.DevStsIsSupportedEncryptionActionImpl";
			_visibleEncryptionDetailActionName   = "com.belnonex.storagesystem.micc.action.devsts.DevStsVisibleEncryptionDetailActionImpl";
		} else if (model.isOrcaj3()) {
			// Orcaj3 differs from the set above only in the class used for the general view.
			_viewActionName = "com.belnonex.storagesystem.micc.action.devsts.DevStsVisibleActionForMachineNameGotByFriendlyName";
			_viewEncStsActionName = "com.belnonex.storagesystem.micc.action.devsts.DevStsVisibleEncStsAction";
			_viewEncStsMode1ActionName = "com.belnonex.storagesystem.micc.action.devsts.DevStsVisibleEncStsMode1ActionImpl";
			_isSupportedEncryptionActionName = "com.belnonex.storagesystem.micc.action.devsts.DevStsIsSupportedEncryptionActionImpl";
			_visibleEncryptionDetailActionName = "com.belnonex.storagesystem.micc.action.devsts.DevStsVisibleEncryptionDetailActionImpl";
		} else if (model.isNOrca() && model.isDXS2()) {
			_viewActionName                      = "com.belnonex.storagesystem.micc.norca.action.devsts.NOrcaDevStsVisibleAction";
			_viewEncStsActionName                = "com.belnonex.storagesystem.micc.norca.action.devsts.NOrcaDevStsVisibleEncStsAction";
			_viewEncStsMode1ActionName           = "com.belnonex.storagesystem.micc.norca.action.devsts.NOrcaDevStsVisibleEncStsMode1Action";
			_isSupportedEncryptionActionName     = "com.belnonex.storagesystem.micc.norca.action.devsts.NOrcaDevStsIsSupportedEncryptionAction";
			_visibleEncryptionDetailActionName   = "com.belnonex.storagesystem.micc.norca.action.devsts.NOrcaDevStsVisibleEncryptionDetailAction";
		} else if (model.isNOrca()) {
			_viewActionName                      = "com.belnonex.storagesystem.micc.norca.action.devsts.NOrcaDevStsVisibleAction";
			// Non-DXS2 NOrca uses the same class for both encryption-status getters, so that one
			// class is requested under two interface types.
			_viewEncStsActionName                = "com.belnonex.storagesystem.micc.dolphin.action.devsts.DolphinDevStsVisibleEncStsAction";
			_viewEncStsMode1ActionName           = "com.belnonex.storagesystem.micc.dolphin.action.devsts.DolphinDevStsVisibleEncStsAction";
			_isSupportedEncryptionActionName     = "com.belnonex.storagesystem.micc.norca.action.devsts.NOrcaDevStsIsSupportedEncryptionAction";
			_visibleEncryptionDetailActionName   = "com.belnonex.storagesystem.micc.norca.action.devsts.NOrcaDevStsVisibleEncryptionDetailAction";
		}
	}

	/**
	 * 情報表示を行うActionを取得する。
	 *
	 * @return IDevStsVisibleActionインタフェースの実装クラス
	 */
	public IDevStsVisibleAction getVisibleAction() {
		return createAction(_viewActionName, IDevStsVisibleAction.class);
	}

	/**
	 * 暗号化状態情報表示を行うActionを取得する。
	 *
	 * @return IDevStsVisibleEncStsActionインタフェースの実装クラス
	 */
	public IDevStsVisibleEncStsAction getVisibleEncStsAction() {
		return createAction(_viewEncStsActionName, IDevStsVisibleEncStsAction.class);
	}

	/**
	 * 暗号化状態情報表示を行うActionを取得する。（dolphin用）
	 *
	 * @return DevStsVisibleEncStsMode1Actionインタフェースの実装クラス
	 */
	public DevStsVisibleEncStsMode1Action getVisibleEncStsMode1Action() {
		return createAction(_viewEncStsMode1ActionName, DevStsVisibleEncStsMode1Action.class);
	}

	/**
	 * 暗号化サポートの有無を表示するActionを取得する。
	 *
	 * @return DevStsIsSupportedEncryptionActionインタフェースの実装クラス
	 */
	public DevStsIsSupportedEncryptionAction getIsSupportedEncryptionAction() {
		return createAction(_isSupportedEncryptionActionName, DevStsIsSupportedEncryptionAction.class);
	}

	/**
	 * 暗号化状態の詳細表示を行うActionを取得する。
	 *
	 * @return DevStsVisibleEncryptionDetailActionインタフェースの実装クラス
	 */
	public DevStsVisibleEncryptionDetailAction getVisibleEncryptionDetailAction() {
		return createAction(_visibleEncryptionDetailActionName, DevStsVisibleEncryptionDetailAction.class);
	}

	/**
	 * Every call creates a new action and sets its device info before returning, so repeated
	 * getter calls never share an instance.
	 */
	private <T extends Action> T createAction(String className, Class<T> serviceType) {
		InstanceCreator instanceCreator = new InstanceCreator();
		T action = instanceCreator.newInstance(className, serviceType);
		action.setDeviceInfo(_devInfo);
		return action;
	}
}
