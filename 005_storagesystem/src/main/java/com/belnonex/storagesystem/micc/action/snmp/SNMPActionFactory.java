/*
 * Creates SNMP agent actions for one device. Each operation is mapped to an implementation class
 * name chosen from the device model. The constructor stores the device and fills the eight
 * class-name fields once. Each create method then builds its class through InstanceCreator,
 * passing the requested interface, and binds the device before returning the action.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

public class SNMPActionFactory {

	private DeviceInfo _devInfo = null;

    /**
     * _devInfo is assigned before init, so it is ready for every later createAction call. A model
     * outside both branches leaves every class-name field null.
     */
    public SNMPActionFactory(DeviceInfo devInfo){
		_devInfo = devInfo;
		init(devInfo.getModel());
    }
    //ここに、ORCA用、NORCA用の各機能の実装クラスの定義
    private String _set;
	/**
	 * Each field holds a fully qualified class name and is written only by init.
	 */
	private String _view;
	private String _addCommunity;
	private String _delCommunity;
	private String _viewCommunity;
	private String _addTrap;
	private String _delTrap;
	private String _viewTrap;

	private void init(Model model){
		if(model.isOrca()||model.isOrcae()||model.isOrcaj()||model.isOrcaj3()){
			_set = "com.belnonex.storagesystem.micc.action.snmp.SNMPSetAction";
			_view = "com.belnonex.storagesystem.micc.action.snmp.SNMPVisibleAction";
			_addCommunity = "com.belnonex.storagesystem.micc.action.snmp.SNMPAddCommunityAction";
			_delCommunity = "com.belnonex.storagesystem.micc.action.snmp.SNMPDeleteCommunityAction";
			_viewCommunity = "com.belnonex.storagesystem.micc.action.snmp.SNMPVisibleCommunityAction";
			_addTrap = "com.belnonex.storagesystem.micc.action.snmp.SNMPAddTrapAction";
			_delTrap = "com.belnonex.storagesystem.micc.action.snmp.SNMPDeleteTrapAction";
			_viewTrap = "com.belnonex.storagesystem.micc.action.snmp.SNMPVisibleTrapAction";
		} else if(model.isNOrca()) {
			_set = "com.belnonex.storagesystem.micc.norca.action.snmp.NOrcaSNMPAction";
			_view = "com.belnonex.storagesystem.micc.norca.action.snmp.NOrcaSNMPAction";
			_addCommunity = "com.belnonex.storagesystem.micc.norca.action.snmp.NOrcaSNMPAction";
			_delCommunity = "com.belnonex.storagesystem.micc.norca.action.snmp.NOrcaSNMPAction";
			_viewCommunity = "com.belnonex.storagesystem.micc.norca.action.snmp.NOrcaSNMPAction";
			_addTrap = "com.belnonex.storagesystem.micc.norca.action.snmp.NOrcaSNMPAddTrapAction";
			_delTrap = "com.belnonex.storagesystem.micc.norca.action.snmp.NOrcaSNMPDeleteTrapAction";
			_viewTrap = "com.belnonex.storagesystem.micc.norca.action.snmp.NOrcaSNMPVisibleTrapAction";
		}
	}

    public ISNMPSetAction createSetAction() {
        return createAction(_set, ISNMPSetAction.class);
    }

    public ISNMPVisibleAction createVisibleAction() {
        return createAction(_view,ISNMPVisibleAction.class);
    }

    public ISNMPAddCommunityAction createAddCommunityAction() {
        return createAction(_addCommunity,ISNMPAddCommunityAction.class);
    }

    public ISNMPDeleteCommunityAction createDeleteCommunityAction() {
        return createAction(_delCommunity,ISNMPDeleteCommunityAction.class);
    }

    public ISNMPVisibleCommunityAction createVisibleCommunityAction() {
        return createAction(_viewCommunity,ISNMPVisibleCommunityAction.class);
    }

    public ISNMPAddTrapAction createAddTrapAction() {
        return createAction(_addTrap,ISNMPAddTrapAction.class);
    }

    public ISNMPDeleteTrapAction createDeleteTrapAction() {
        return createAction(_delTrap,ISNMPDeleteTrapAction.class);
    }

    public ISNMPVisibleTrapAction createVisibleTrapAction() {
        return createAction(_viewTrap,ISNMPVisibleTrapAction.class);
    }

    /**
     * The device is set on the plain Action before the unchecked cast to the requested interface
     * type.
     */
    private <T extends Action> T createAction(String className, Class<T> intf) {
        Action bare = new InstanceCreator().newInstance(className, intf);
        bare.setDeviceInfo(_devInfo);
        return (T) bare;
    }
}
