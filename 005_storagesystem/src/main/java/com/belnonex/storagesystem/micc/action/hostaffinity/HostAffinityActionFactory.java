/*
 * Chooses, from the device model, which classes serve host affinity add, delete and view, and
 * creates them by class name. The constructor resolves the three class names once through init.
 * Each getter then builds a new action and binds it to the stored device information. Models in
 * the first branch get this package's implementations; models passing isNOrca() get the
 * norca-package ones.
 */
package com.belnonex.storagesystem.micc.action.hostaffinity;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * HostAffinity用アクションファクトリクラス.
 *
 */
public class HostAffinityActionFactory {

	private DeviceInfo _devInfo;
	private String _addActionName;
	private String _deleteActionName;
	private String _viewActionName;

	/**
	 * <b>Constructor.</b>
	 * @param devInfo Storage device information object.
	 *      Creates an instance of factory which product storage information specified with the argument.
	 */
	public HostAffinityActionFactory(DeviceInfo devInfo) {
		init(devInfo.getModel());
		_devInfo = devInfo;
	}

	/**
	 * 初期化処理を行う.
	 * @param model 対象モデル
	 */
	private void init(Model model) {
		// If a model passed checks in both branches, the first branch would win. For a model
		// matching neither, all three names stay null.
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			_addActionName = "com.belnonex.storagesystem.micc.action.hostaffinity.HostAffinityAddActionImpl";
			_deleteActionName = "com.belnonex.storagesystem.micc.action.hostaffinity.HostAffinityDeleteActionImpl";
			_viewActionName = "com.belnonex.storagesystem.micc.action.hostaffinity.HostAffinityVisibleActionImpl";
		}
		else if (model.isNOrca()) {
			_addActionName = "com.belnonex.storagesystem.micc.norca.action.hostaffinity.NOrcaHostAffinityAddAction";
			_deleteActionName = "com.belnonex.storagesystem.micc.norca.action.hostaffinity.NOrcaHostAffinityDeleteAction";
			_viewActionName = "com.belnonex.storagesystem.micc.norca.action.hostaffinity.NOrcaHostAffinityVisibleAction";
		}
	}

	/**
	 * HostAffinity登録処理を行うアクションクラスのインスタンスを返します.
	 * @return HostAffinity登録処理を行うアクションクラスのインスタンス
	 */
	public HostAffinityAddAction getAddAction() {
		return createAction(_addActionName, HostAffinityAddAction.class);
	}

	/**
	 * HostAffinity削除処理を行うアクションクラスのインスタンスを返します.
	 * @return HostAffinity削除処理を行うアクションクラスのインスタンス
	 */
	public HostAffinityDeleteAction getDeleteAction() {
		return createAction(_deleteActionName, HostAffinityDeleteAction.class);
	}

	/**
	 * HostAffinity表示処理を行うアクションクラスのインスタンスを返します.
	 * @return HostAffinity表示処理を行うアクションクラスのインスタンス
	 */
	public HostAffinityVisibleAction getVisibleAction() {
		return createAction(_viewActionName, HostAffinityVisibleAction.class);
	}

	/**
	 * Each call creates a fresh instance, so actions are not shared between getter calls; the
	 * device information is set before the action is returned.
	 */
	private <T extends Action> T createAction(String name, Class<T> type) {
		InstanceCreator creator = new InstanceCreator();
		T action = creator.newInstance(name, type);
		action.setDeviceInfo(_devInfo);
		return action;
	}

}
