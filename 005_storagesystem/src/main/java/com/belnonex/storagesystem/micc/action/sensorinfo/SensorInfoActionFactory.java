/*
 * Builds the sensor-information display action for one device. The constructor picks an
 * implementation class name from the device model. getVisibleAction then creates that class
 * through InstanceCreator and binds the device to it before returning it.
 */
package com.belnonex.storagesystem.micc.action.sensorinfo;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

public class SensorInfoActionFactory {
    private DeviceInfo _devInfo;
    private String _viewActionName; //SensorInfoVisibleAction class name

	public SensorInfoActionFactory(DeviceInfo devInfo){
		init(devInfo.getModel());
		_devInfo=devInfo;
	}
	/**
	 * Models matching neither branch leave _viewActionName null.
	 */
	private void init(Model model){
		if(model.isOrca()||model.isOrcae()||model.isOrcaj()||model.isOrcaj3()){
			_viewActionName = "com.belnonex.storagesystem.micc.action.sensorinfo.SensorInfoVisibleActionImpl";
		} else if(model.isNOrca()) {
			_viewActionName = "com.belnonex.storagesystem.micc.norca.action.sensorinfo.NOrcaSensorInfoVisibleAction";
		}
	}

	public SensorInfoVisibleAction getVisibleAction() {
		return createAction(_viewActionName, SensorInfoVisibleAction.class);
	}
	private <T extends Action> T createAction(String className, Class<T> intf) {
		Action bare = new InstanceCreator().newInstance(className, intf);
		// The device is attached before the action is returned, so callers get an action already
		// tied to this factory's device.
		bare.setDeviceInfo(_devInfo);
		return (T) bare;
	}

}
