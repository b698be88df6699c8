package com.belnonex.storagesystem.micc.action.sasport;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * (ONLY FOR SAS MODEL) Create an SASPort action <br />
 * Factory class to create model specific SASPort action corresponding to device model.
 */
public class SASPortActionFactory {
	private DeviceInfo _devInfo;
	private String _setActionName;
	private String _visibleActionName;
	private String _visibleDetailActionName;
	
	/**
	 * init reads only the model and runs before _devInfo is stored; a null devInfo fails here with
	 * a NullPointerException.
	 */
	public SASPortActionFactory(DeviceInfo devInfo) {
		init(devInfo.getModel());
		_devInfo = devInfo;
	}
	
	/**
	 * Initialize Set, Visible, VisibleDetail action name
	 * @param model current device model
	 */
	private void init(Model model) {
		// A model matching neither branch leaves all three names null, and each getter then passes
		// that null name to InstanceCreator.
		if (model.isOrca() || model.isOrcae()
			|| model.isOrcaj() || model.isOrcaj3()) {
			// These classes are loaded by name, so renaming or moving one breaks only at run time.
			_setActionName = 
				"com.belnonex.storagesystem.micc.action.sasport.SASPortSetAction";
			_visibleActionName =
				"com.belnonex.storagesystem.micc.action.sasport.SASPortVisibleAction";
			_visibleDetailActionName =
				"com.belnonex.storagesystem.micc.action.sasport.SASPortVisibleDetailAction";
		} else if (model.isNOrca()) {
			_setActionName = 
				"com.belnonex.storagesystem.micc.norca.action.sasport.NOrcaSASPortSetAction";
			_visibleActionName =
				"com.belnonex.storagesystem.micc.norca.action.sasport.NOrcaSASPortVisibleAction";
			_visibleDetailActionName =
				"com.belnonex.storagesystem.micc.norca.action.sasport.NOrcaSASPortVisibleDetailAction";
		}
	}
	
	/**
	 * Create instance of ISASPortSetAction
	 * @return an ISASPortSetAction action for set.
	 */
	public ISASPortSetAction getSetAction() {
		return createAction(_setActionName, ISASPortSetAction.class);
	}
	
	/**
	 * Create instance of ISASPortVisibleAction
	 * @return an ISASPortVisibleAction action for visible
	 */
	public ISASPortVisibleAction getVisibleAction() {
		return createAction(_visibleActionName, ISASPortVisibleAction.class);
	}
	
	/**
	 * Create instance of ISASPortVisibleDetailAction
	 * @return an ISASPortVisibleDetailAction action for visible detail
	 */
	public ISASPortVisibleDetailAction getVisibleDetailAction() {
		return createAction(_visibleDetailActionName,
				ISASPortVisibleDetailAction.class);
	}
	
	/**
	 * Create an action from given class name.
	 * 
	 * @param <T> Type of Action
	 * @param className action name.
	 * @param type Type of the action
	 * @return New created action for specified model.
	 */
	@SuppressWarnings("unchecked")
	private <T extends Action> T createAction(String className, Class<T> type) {
		// Every action gets this factory's device info before it is returned; the unchecked cast
		// relies on InstanceCreator producing an instance of type.
		Action action = new InstanceCreator().newInstance(className, type);
		action.setDeviceInfo(_devInfo);
		return (T) action;
	}
}
