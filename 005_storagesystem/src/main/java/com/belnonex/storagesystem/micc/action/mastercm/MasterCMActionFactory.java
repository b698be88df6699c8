/*
 * Chooses and builds the Master CM change action for one device. The constructor records the
 * DeviceInfo, and it stores the fully qualified name of MasterCMChangeAction only when the model
 * reports isOrcaj3. getChangeAction then creates that class by name and hands it the same
 * DeviceInfo, or throws unsupportedType for any other model.
 */
package com.belnonex.storagesystem.micc.action.mastercm;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class MasterCMActionFactory {

	private DeviceInfo _devInfo;
	private String _changeActionName;
	
	public MasterCMActionFactory(DeviceInfo devInfo) {
		_devInfo = devInfo;
		init(devInfo.getModel());
	}
	
	private void init(Model model) {
		if (model.isOrcaj3()) {
			_changeActionName = "com.belnonex.storagesystem.micc.action.mastercm.MasterCMChangeAction";
		}
	}
	
	public IMasterCMChangeAction getChangeAction() throws ETLException {
		if (_changeActionName == null) {
			throw MsgCode2Exception.unsupportedType("MasterCM");
		}
		return createAction(_changeActionName, IMasterCMChangeAction.class);
	}
	
	/**
	 * Each call makes a new instance, and no action is cached.
	 */
	private <T extends Action> T createAction(String actionClassName, Class<T> returnType) {
		InstanceCreator creator = new InstanceCreator();
		T result = creator.newInstance(actionClassName, returnType);
		result.setDeviceInfo(_devInfo);
		return result;
	}
}
