/*
 * Picks the subsystem-parameter action classes for a device and creates them by class name. The
 * constructor stores the device info and calls init, which chooses the set and view class names
 * from the model. Each getter instantiates its class through InstanceCreator and gives it the same
 * device info before returning it.
 */
package com.belnonex.storagesystem.micc.action.subsysparam;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

public class SubsysParamActionFactory {

	private DeviceInfo _devInfo;

	private String _set;
	private String _view;

	public SubsysParamActionFactory(DeviceInfo devInfo) {
		this._devInfo = devInfo;
		init(devInfo.getModel());
	}

	private void init(Model model) {
		// Four model checks share one pair of classes, and for the NOrca model one class serves
		// both set and view. A model matching neither branch leaves both names null.
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			_set = "com.belnonex.storagesystem.micc.action.subsysparam.SubsysParamSetActionImpl";
			_view = "com.belnonex.storagesystem.micc.action.subsysparam.SubsysParamVisibleActionImpl";
		} else if (model.isNOrca()) {
			_set = "com.belnonex.storagesystem.micc.norca.action.subsysparam.NOrcaSubsysParamAction";
			_view = "com.belnonex.storagesystem.micc.norca.action.subsysparam.NOrcaSubsysParamAction";
		}
	}

	public ISubsysParamSetAction getSubsysParamSetAction() {
		return createAction(_set, ISubsysParamSetAction.class);
	}

	public ISubsysParamVisibleAction getSubsysParamVisibleAction() {
		return createAction(_view, ISubsysParamVisibleAction.class);
	}

	private <T extends Action> T createAction(String actionName, Class<T> clazz) {
		InstanceCreator ic = new InstanceCreator();
		Action action = ic.newInstance(actionName, clazz);
		action.setDeviceInfo(_devInfo);
		@SuppressWarnings("unchecked")
		T t = (T) action;
		return t;
	}
}
