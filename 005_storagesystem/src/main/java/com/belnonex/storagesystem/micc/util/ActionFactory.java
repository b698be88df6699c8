package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetAddAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetCheckSDPVDeletableAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetCheckSetMigrationForAPIAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetDeleteAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetDeleteMigrationAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetSetMigrationAction;
import com.belnonex.storagesystem.micc.constants.Model;

/**
 *
 * Get Action.
 *
 */
public class ActionFactory {

	//单件模式
	private static ActionFactory action = new ActionFactory();

	private ActionFactory() {
		super();
	}

	public static ActionFactory getInstance() {
		return action;
	}

	/**
	 * Get the action by instantiating the specified class.
	 *
	 * @param actionClass the action class name.
	 * @return the action.
	 * @throws ETLException
	 */
	private BaseAction getAction(String actionClass) throws ETLException {

		MethodName method = new MethodName(this.getClass(), "getAction");

		try {
			return (BaseAction) Class.forName(actionClass).newInstance();
		} catch (Exception e) {
			throw MsgCode2Exception.systemError(e, method);
		}
	}

	// Volume Set Action
	/**
	 *
	 * Get Volume Set Add Action depends on the device model.
	 *
	 * @param model the device model.
	 * @return A Volume Set Add Action.
	 * @throws ETLException
	 */
	public VolumeSetAddAction getVolumeSetAddAction(Model model) throws ETLException {
		String actionClass = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			actionClass = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetAddAction";
		}
		return (VolumeSetAddAction) getAction(actionClass);
	}

	/**
	 *
	 * Get Volume Set Check SDPV Deletable Action depends on the device model.
	 *
	 * @param model the device model.
	 * @return A Volume Set Check SDPV Deletable Action.
	 * @throws ETLException
	 */
	public VolumeSetCheckSDPVDeletableAction getVolumeSetCheckSDPVDeletableAction(Model model) throws ETLException {
		String actionClass = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			actionClass = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetCheckSDPVDeletableAction";
		}
		return (VolumeSetCheckSDPVDeletableAction) getAction(actionClass);
	}

	/**
	 *
	 * Get Volume Set Delete Action depends on the device model.
	 *
	 * @param model the device model.
	 * @return A Volume Set Delete Action.
	 * @throws ETLException
	 */
	public VolumeSetDeleteAction getVolumeSetDeleteAction(Model model) throws ETLException {
		String actionClass = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			actionClass = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetDeleteAction";
		}
		return (VolumeSetDeleteAction) getAction(actionClass);
	}

	/**
	 *
	 * Get Volume Set Check Set Migration For API Action depends on the device model.
	 *
	 * @param model the device model.
	 * @return A Volume Set Check Set Migration For API Action.
	 * @throws ETLException
	 */
	public VolumeSetCheckSetMigrationForAPIAction getVolumeSetCheckSetMigrationForAPIAction(Model model) throws ETLException {
		String actionClass = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			actionClass = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetCheckSetMigrationForAPIAction";
		}
		return (VolumeSetCheckSetMigrationForAPIAction) getAction(actionClass);
	}

	/**
	 *
	 * Get Volume Set Set Migration Action depends on the device model.
	 *
	 * @param model the device model.
	 * @return A Volume Set Set Migration Action.
	 * @throws ETLException
	 */
	public VolumeSetSetMigrationAction getVolumeSetSetMigrationAction(Model model) throws ETLException {
		String actionClass = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			actionClass = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetSetMigrationAction";
		}
		return (VolumeSetSetMigrationAction) getAction(actionClass);
	}

	/**
	 *
	 * Get Volume Set Delete Migration Action depends on the device model.
	 *
	 * @param model the device model.
	 * @return A Volume Set Delete Migration Action.
	 * @throws ETLException
	 */
	public VolumeSetDeleteMigrationAction getVolumeSetDeleteMigrationAction(Model model) throws ETLException {
		String actionClass = "";
		if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			actionClass = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetDeleteMigrationAction";
		}
		return (VolumeSetDeleteMigrationAction) getAction(actionClass);
	}
}
