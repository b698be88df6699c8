/*
 * Picks, for each kind of pool action, a fully qualified implementation class name from the device
 * model, then builds that class by name through InstanceCreator and hands it this factory's
 * DeviceInfo. Models answering true to isOrca, isOrcae, isOrcaj or isOrcaj3 get classes from this
 * package, and isNOrca models get classes from the norca package. The four balancing methods
 * instead give isOrcae models their own classes in the orcae package. The DeviceInfo passed at
 * construction is the only state, read on every call, so the create methods can be called in any
 * order and any number of times.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * TPP action factory
 */
public class TPPActionFactory {

	/**
	 * Set once by the constructor and read by every create method: its model picks the class, and
	 * the same object is given to each created action.
	 */
	private DeviceInfo _devInfo = null;

	/**
	 * Constructor
	 * @param info	device information
	 */
	public TPPActionFactory(DeviceInfo info) {
		// There is no null check here; a null info only shows up later, as a NullPointerException
		// at getModel() in the first create call.
		_devInfo = info;
	}

	/**
	 * Create TPPAddAuto action
	 * @return TPP AddAuto action
	 */
	public TPPAddAutoAction createAddAutoAction() {
		// The model is fetched anew on every call instead of being stored in the factory.
		Model model = _devInfo.getModel();
		// If the model answers false to every test below, className keeps this initial value and
		// is still passed to createAction; no branch in this method raises an error itself.
		String className = "";
		// The tests run in order, so a model answering true both to one of these tests and to
		// isNOrca() would get the class from this package.
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPAddAutoActionImpl";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPAddAutoAction";
		}
		// The class literal sets the interface type createAction returns; every create method
		// below follows this same pattern, changing only the class names, the model tests and this
		// type.
		return createAction(className, TPPAddAutoAction.class);
	}

	/**
	 * Create TPPAddManual action
	 * @return TPP AddManual action
	 */
	public TPPAddManualAction createAddManualAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPAddManualActionImpl";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPAddManualAction";
		}
		return createAction(className, TPPAddManualAction.class);
	}

	/**
	 * Create TPPSet action
	 * @return TPP set action
	 */
	public TPPSetAction createSetAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPSetActionImpl";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPSetAction";
		}
		return createAction(className, TPPSetAction.class);
	}
	
	/**
	 * Create TPPSetExpansionAuto action
	 * @return TPP SetExpansionAuto action
	 */
	public TPPSetExpansionAutoAction createSetExpansionAutoAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPSetExpansionAutoActionImpl";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPSetExpansionAutoAction";
		}
		return createAction(className, TPPSetExpansionAutoAction.class);
	}
	
	/**
	 * Create TPPSetExpansionManual action
	 * @return TPP SetExpansionManual action
	 */
	public TPPSetExpansionManualAction createSetExpansionManualAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPSetExpansionManualActionImpl";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPSetExpansionManualAction";
		}
		return createAction(className, TPPSetExpansionManualAction.class);
	}
	
	/**
	 * Create TPPDelete action
	 * @return TPP Delete action
	 */
	public TPPDeleteAction createDeleteAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPDeleteActionImpl";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPDeleteAction";
		}
		return createAction(className, TPPDeleteAction.class);
	}
	
	/**
	 * Create TPPSetAlarm action
	 * @return TPP SetAlarm action
	 */
	public TPPSetAlarmAction createSetAlarmAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPSetAlarmActionImpl";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPSetAlarmAction";
		}
		return createAction(className, TPPSetAlarmAction.class);
	}
	
	/**
	 * Create TPPSetFormatAll action
	 * @return TPP SetFormatAll action
	 */
	public TPPSetFormatAllAction createSetFormatAllAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPSetFormatAllActionImpl";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPSetFormatAllAction";
		}
		return createAction(className, TPPSetFormatAllAction.class);
	}
	
	/**
	 * Create TPPSetFormatUnformatted action
	 * @return TPP SetFormatUnformatted action
	 */
	public TPPSetFormatUnformattedAction createSetFormatUnformattedAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPSetFormatUnformattedActionImpl";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPSetFormatUnformattedAction";
		}
		return createAction(className, TPPSetFormatUnformattedAction.class);
	}
	
	/**
	 * Create TPPVisible action
	 * @return TPP Visible action
	 */
	public TPPVisibleAction createVisibleAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPVisibleActionImpl";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPVisibleAction";
		}
		return createAction(className, TPPVisibleAction.class);
	}

	/**
	 * Create TPPRemoteVisible action
	 * @return TPP RemoteVisible action
	 */
	public TPPRemoteVisibleAction createRemoteVisibleAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			// TPPRemoteActionImpl implements all three remote interfaces, so this method,
			// createRemoteVisibleRaidAction and createRemoteVisibleVolumeAction all name that one
			// class for these models.
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPRemoteActionImpl";
		}
		else if (model.isNOrca()) {
			// For NOrca the class named here is the same one that createVisibleAction names.
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPVisibleAction";
		}
		return createAction(className, TPPRemoteVisibleAction.class);
	}

	/**
	 * Create TPPVisibleRaid action
	 * @return TPP VisibleRaid action
	 */
	public TPPVisibleRaidAction createVisibleRaidAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPVisibleRaidActionImpl";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPVisibleRaidAction";
		}
		return createAction(className, TPPVisibleRaidAction.class);
	}

	/**
	 * Create TPPRemoteVisibleRaid action
	 * @return TPP RemoteVisibleRaid action
	 */
	public TPPRemoteVisibleRaidAction createRemoteVisibleRaidAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			// Same shared class as in createRemoteVisibleAction, requested again through a
			// separate createAction call.
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPRemoteActionImpl";
		}
		else if (model.isNOrca()) {
			// For NOrca the class named here is the same one that createVisibleRaidAction names.
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPVisibleRaidAction";
		}
		return createAction(className, TPPRemoteVisibleRaidAction.class);
	}
	
	/**
	 * Create TPPVisibleVolume action
	 * @return TPPVolume Visible action
	 */
	public TPPVisibleVolumeAction createVisibleVolumeAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPVisibleVolumeActionImpl";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPVisibleVolumeAction";
		}
		return createAction(className, TPPVisibleVolumeAction.class);
	}

	/**
	 * Create TPPRemoteVisibleVolume action
	 * @return TPPVolume RemoteVisible action
	 */
	public TPPRemoteVisibleVolumeAction createRemoteVisibleVolumeAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			// Same shared class as in the other two remote create methods.
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPRemoteActionImpl";
		}
		else if (model.isNOrca()) {
			// For NOrca the class named here is the same one that createVisibleVolumeAction names.
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPVisibleVolumeAction";
		}
		return createAction(className, TPPRemoteVisibleVolumeAction.class);
	}
	
	/**
	 * Create TPPSetBalancing action
	 * @return TPPSetBalancing action
	 */
	public TPPSetBalancingAction createSetBalancingAction() {
		Model model = _devInfo.getModel();
		String className = "";
		// Unlike the methods above, isOrcae() is left out of this test and gets its own branch;
		// for example, a model with isOrcae() true gets TPPAddAutoActionImpl from
		// createAddAutoAction but OrcaeTPPSetBalancingAction here.
		if (model.isOrca() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPSetBalancingActionImpl";
		}
		else if (model.isOrcae()) {
			// Orcae balancing classes live in their own orcae package; the delete, visible, detail
			// and progress balancing methods below split the models in the same three ways.
			className = "com.belnonex.storagesystem.micc.orcae.action.tpp.OrcaeTPPSetBalancingAction";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPSetBalancingAction";
		}
		return createAction(className, TPPSetBalancingAction.class);
	}
	
	/**
	 * Create TPPDeleteBalancing action
	 * @return TPPDeleteBalancing action
	 */
	public TPPDeleteBalancingAction createDeleteBalancingAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPDeleteBalancingActionImpl";
		}
		else if (model.isOrcae()) {
			className = "com.belnonex.storagesystem.micc.orcae.action.tpp.OrcaeTPPDeleteBalancingAction";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPDeleteBalancingAction";
		}
		return createAction(className, TPPDeleteBalancingAction.class);
	}

	/**
	 * Create TPPVisibleBalancing action
	 * @return TPPVisibleBalancing action
	 */
	public TPPVisibleBalancingAction createVisibleBalancingAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPVisibleBalancingActionImpl";
		}
		else if (model.isOrcae()) {
			className = "com.belnonex.storagesystem.micc.orcae.action.tpp.OrcaeTPPVisibleBalancingAction";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPVisibleBalancingAction";
		}
		return createAction(className, TPPVisibleBalancingAction.class);
	}

	/**
	 * Create TPPVisibleBalancingDetail action
	 * @return TPPVisibleBalancingDetail action
	 */
	public TPPVisibleBalancingDetailAction createVisibleBalancingDetailAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPVisibleBalancingDetailActionImpl";
		}
		else if (model.isOrcae()) {
			className = "com.belnonex.storagesystem.micc.orcae.action.tpp.OrcaeTPPVisibleBalancingDetailAction";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPVisibleBalancingDetailAction";
		}
		return createAction(className, TPPVisibleBalancingDetailAction.class);
	}

	/**
	 * Create TPPVisibleBalancingProgress action
	 * @return TPPVisibleBalancingProgress action
	 */	
	public TPPVisibleBalancingProgressAction createVisibleBalancingProgressAction() {
		Model model = _devInfo.getModel();
		String className = "";
		if (model.isOrca() || model.isOrcaj() || model.isOrcaj3()) {
			className = "com.belnonex.storagesystem.micc.action.tpp.TPPVisibleBalancingProgressActionImpl";
		}
		else if (model.isOrcae()) {
			className = "com.belnonex.storagesystem.micc.orcae.action.tpp.OrcaeTPPVisibleBalancingProgressAction";
		}
		else if (model.isNOrca()) {
			className = "com.belnonex.storagesystem.micc.norca.action.tpp.NOrcaTPPVisibleBalancingProgressAction";
		}
		return createAction(className, TPPVisibleBalancingProgressAction.class);
	}

	// Create action object
	private <T extends Action> T createAction(String className, Class<T> clazz) {
		// A new InstanceCreator is made on each call; the factory keeps none of its own.
		InstanceCreator instanceCreator = new InstanceCreator();
		T action = instanceCreator.newInstance(className, clazz);
		// Each action is given the factory's own DeviceInfo reference before it is returned, so
		// callers need not call setDeviceInfo themselves.
		action.setDeviceInfo(_devInfo);
		return action;
	}
}
