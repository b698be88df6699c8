/*
 * Picks, from the device model, the fully qualified class names of six host WWN actions and
 * creates each one by reflection on request. The constructor fills the names once. Each getter
 * passes its name and expected interface to createAction, which builds the instance through
 * InstanceCreator and hands it this factory's DeviceInfo. The Orca family and the NOrca model get
 * different class sets; for any other model every name stays null.
 */
package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

public class HostWWNActionFactory {
	private String _addActionName;
	private String _setActionName;
	private String _deleteActionName;
	private String _visibleActionName;
	private String _visibleRetrieveActionName;
	private String _visibleRetrieveAllActionName;
	private DeviceInfo _devInfo;

	public HostWWNActionFactory(DeviceInfo devInfo) {
		// init only reads the model, so it may run before _devInfo is stored; createAction needs
		// _devInfo later.
		init(devInfo.getModel());
		_devInfo = devInfo;
	}

	private void init(Model model) {
		// Orca, Orcae, Orcaj and Orcaj3 share one set of classes in this package, while NOrca uses
		// classes from the norca package.
		if (model.isOrca() || model.isOrcae() || model.isOrcaj()
				|| model.isOrcaj3()) {
			_addActionName = "com.belnonex.storagesystem.micc.action.hostwwn.HostWWNAddActionImpl";
			_setActionName = "com.belnonex.storagesystem.micc.action.hostwwn.HostWWNSetAction";
			_deleteActionName = "com.belnonex.storagesystem.micc.action.hostwwn.HostWWNDeleteActionImpl";
			_visibleActionName = "com.belnonex.storagesystem.micc.action.hostwwn.HostWWNVisibleActionImpl";
			_visibleRetrieveActionName = "com.belnonex.storagesystem.micc.action.hostwwn.HostWWNRetrieveAction";
			_visibleRetrieveAllActionName = "com.belnonex.storagesystem.micc.action.hostwwn.HostWWNRetieveAllActionImpl";
		}
		else if(model.isNOrca()){
			_addActionName = "com.belnonex.storagesystem.micc.norca.action.hostwwn.NOrcaHostWWNAddAction";
			_setActionName = "com.belnonex.storagesystem.micc.norca.action.hostwwn.NOrcaHostWWNSetAction";
			_deleteActionName = "com.belnonex.storagesystem.micc.norca.action.hostwwn.NOrcaHostWWNDeleteAction";
			_visibleActionName = "com.belnonex.storagesystem.micc.norca.action.hostwwn.NOrcaHostWWNVisibleAction";
			_visibleRetrieveActionName = "com.belnonex.storagesystem.micc.norca.action.hostwwn.NOrcaHostWWNVisibleRetrieveAction";
			_visibleRetrieveAllActionName = "com.belnonex.storagesystem.micc.norca.action.hostwwn.NOrcaHostWWNVisibleRetrieveAllAction";
		}
	}

	public HostWWNAddAction getAddAction() {
		return createAction(_addActionName, HostWWNAddAction.class);
	}

	public IHostWWNSetAction getSetAction() {
		return createAction(_setActionName, IHostWWNSetAction.class);
	}

	public HostWWNDeleteAction getDeleteAction() {
		return createAction(_deleteActionName, HostWWNDeleteAction.class);
	}

	public HostWWNVisibleAction getVisibleAction() {
		return createAction(_visibleActionName, HostWWNVisibleAction.class);
	}

	public IHostWWNRetrieveAction getVisibleRetrieveAction() {
		return createAction(_visibleRetrieveActionName, IHostWWNRetrieveAction.class);
	}

	public HostWWNRetrieveAllAction getVisibleRetrieveAllAction() {
		return createAction(_visibleRetrieveAllActionName, HostWWNRetrieveAllAction.class);
	}

	/**
	 * Each call creates a new instance; returnType fixes the interface the named class is taken
	 * as, and setDeviceInfo binds it to the same device the factory was built for.
	 */
	private <T extends Action> T createAction(String className,
			Class<T> returnType) {
		T a = new InstanceCreator().newInstance(className, returnType);
		a.setDeviceInfo(_devInfo);
		return a;
	}
}
