/*
 * Applies advanced copy settings to the device over SSH: table size with resolution, copy
 * priority, or any of these through a parameters object. setTableSize and setPriority each wrap
 * their value in a fresh parameters object and pass it to setParameters. setParameters validates
 * the values, checks the device's support flag, converts them to the CLI data type and sends them
 * within one start/end accessor session. The validator is chosen from the device model on first
 * use and then cached. The usable on/off setting is always rejected.
 */
package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyParametersValidator;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetParametersAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetTableSizeAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.IAdvancedCopySetPriorityAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.IAdvancedCopySetUsableAction;
import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.AdvancedCopyParameters;
import com.belnonex.storagesystem.micc.data.CopyTableSize;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.copy.data.SAdvancedCopyParameters;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * Action for &quot;stor.norca advancedcopy set
 * [-mode auto,high,middle,low,very_low]&quot; command.
 */
public class NOrcaAdvancedCopySetAction extends NOrcaBaseAction implements 
		AdvancedCopySetParametersAction,
		AdvancedCopySetTableSizeAction,
		IAdvancedCopySetUsableAction,
		IAdvancedCopySetPriorityAction {

	private static final String PARAM_PRIORITY = "mode";
	
	/**
	 * Stays null until getValidator first runs, so always read it through that method.
	 */
	private AdvancedCopyParametersValidator _validator;
	
	@Override
	public void setTableSize(CopyTableSize tableSize) throws ETLException {
		getValidator().requiredParametersForTableSize(tableSize);
		AdvancedCopyParameters parameters = new AdvancedCopyParameters();
		parameters.setTableSize(tableSize.getTableSize());
		parameters.setResolution(tableSize.getResolution());
		setParameters(parameters);
	}

	/**
	 * Builds the validator from the device model on the first call and reuses it for the life of
	 * this action object.
	 */
	private AdvancedCopyParametersValidator getValidator(){
		if(_validator==null){
			_validator = new NOrcaAdvancedCopyParametersValidatorFactory().getValidator(getDeviceInfo().getModel());
		}
		return _validator;
	}

	@Override
	public void setUsable(OnOff onOff) throws ETLException {
		// Always fails, because this action does not support the usable setting.
		throw MsgCode2Exception.unsupportedType("AdvancedCopy");
	}

	@Override
	public void setPriority(EcOpcPriority priority) throws ETLException {
		getValidator().requiredParametersForPriority(priority);
		AdvancedCopyParameters parameters = new AdvancedCopyParameters();
		parameters.setPriority(priority);
		setParameters(parameters);
	}

	@Override
	public void setParameters(AdvancedCopyParameters parameters) throws ETLException {
		// Validation runs before any connection is opened, so a rejected value never reaches the
		// device.
		checkParameters(getValidator(), parameters);

		// Support for a priority depends on the device's flags rather than its model, so this
		// check sits outside the validator.
		checkSupportedPriorityValue(parameters.getPriority(), getDeviceInfo().getSupportFlag());

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		try {
			// end runs in the finally block even when start or the command throws.
			miccSshAccessor.start();
			new CopyInfoAccessorImpl(miccSshAccessor).setAdvancedCopyParameters(toCLIParameters(parameters));
		} finally {
			miccSshAccessor.end();
		}
	}

	/**
	 * Copies the three fields one to one into the CLI data type sent by the SSH accessor.
	 */
	private SAdvancedCopyParameters toCLIParameters(AdvancedCopyParameters parameters) {
		SAdvancedCopyParameters sParameters = new SAdvancedCopyParameters();
		sParameters.setTableSize(parameters.getTableSize());
		sParameters.setResolution(parameters.getResolution());
		sParameters.setPriority(parameters.getPriority());
		return sParameters;
	}

	private void checkParameters(AdvancedCopyParametersValidator validator, AdvancedCopyParameters parameters) throws ETLException {
		validator.requiredOneOrMoreParameters(parameters);
		validator.validatePriority(parameters.getPriority());
		validator.validateResolution(parameters.getResolution());
	}

	/**
	 * Example: MIDDLE or VERY_LOW on a device without copy speed setting improvement fails with
	 * the mode parameter name. AUTO, LOW, HIGH and null pass this check.
	 */
	private void checkSupportedPriorityValue(EcOpcPriority priority, SupportFlag supportFlag) throws ETLException {
		if(priority==null)return;
		if(priority.matches(new EcOpcPriority[]{EcOpcPriority.MIDDLE, EcOpcPriority.VERY_LOW}) && !supportFlag.isCopySpeedSettingImprovementSupported()){
			throw MsgCode2Exception.unsupportedParameterValue(PARAM_PRIORITY, priority.value());
		}
	}

}
