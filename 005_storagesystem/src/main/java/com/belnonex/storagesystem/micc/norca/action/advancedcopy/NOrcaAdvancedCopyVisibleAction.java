/*
 * Reads advanced-copy settings from the device over SSH and converts the raw codes into the
 * library's types. visibleParameters does the single read inside a started-and-ended session.
 * visiblePriority and visibleTableSize each call it and keep only part of the result, so every
 * call opens its own session. visibleUsable is not supported here and always throws.
 */
package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleParametersAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleTableSizeAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.IAdvancedCopyVisiblePriorityAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.IAdvancedCopyVisibleUsableAction;
import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.Resolution;
import com.belnonex.storagesystem.micc.data.AdvancedCopyParameters;
import com.belnonex.storagesystem.micc.data.CopyTableSize;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.data.TAdvancedCopyParameters;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class NOrcaAdvancedCopyVisibleAction extends NOrcaBaseAction
	implements AdvancedCopyVisibleTableSizeAction,IAdvancedCopyVisibleUsableAction,
	IAdvancedCopyVisiblePriorityAction, AdvancedCopyVisibleParametersAction
{
	@Override
	public EcOpcPriority visiblePriority() throws ETLException {
		// Returns null when the device reports a priority code that toPriority does not list.
		return visibleParameters().getPriority();
	}

	@Override
	public OnOff visibleUsable() throws ETLException {
		throw MsgCode2Exception.unsupportedType("AdvancedCopy");
	}

	@Override
	public CopyTableSize visibleTableSize() throws ETLException {
		AdvancedCopyParameters params = this.visibleParameters();
		CopyTableSize ctblSize = new CopyTableSize();
		ctblSize.setResolution(params.getResolution());
		ctblSize.setTableSize(params.getTableSize());
		return ctblSize;
	}

	@Override
	public AdvancedCopyParameters visibleParameters() throws ETLException {
		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		AdvancedCopyParameters parameters = new AdvancedCopyParameters();
		try {
			miccSshAccessor.start();
			TAdvancedCopyParameters advancedCopyParameters =
				NOrcaSshAccessorImpl.newInstance(miccSshAccessor).getCopyInfoAccessor()
					.getAdvancedCopyParameters();
			parameters.setResolution(toResolution(advancedCopyParameters.getResolution()));
			parameters.setTableSize(new Size(advancedCopyParameters.getTableSize().intValue()));
			parameters.setPriority(toPriority(advancedCopyParameters.getPriority()));
		} finally {
			miccSshAccessor.end();
		}
		return parameters;
	}

	/**
	 * Code n maps to RESOLUTION_2^n for n from 0 to 6, e.g. 3 gives RESOLUTION_8; any other code
	 * gives null.
	 */
	private Resolution toResolution(int resolution) {
		switch(resolution) {
		case 0:
			return Resolution.RESOLUTION_1;
		case 1:
			return Resolution.RESOLUTION_2;
		case 2:
			return Resolution.RESOLUTION_4;
		case 3:
			return Resolution.RESOLUTION_8;
		case 4:
			return Resolution.RESOLUTION_16;
		case 5:
			return Resolution.RESOLUTION_32;
		case 6:
			return Resolution.RESOLUTION_64;
		default:
			return null;
		}
	}

	/**
	 * The codes do not rise with priority: 0 is AUTO, 1 LOW, 2 HIGH, 3 VERY_LOW and 4 MIDDLE; any
	 * other code gives null.
	 */
	private EcOpcPriority toPriority(int priority) {
		switch(priority) {
		case 0:
			return EcOpcPriority.AUTO;
		case 1:
			return EcOpcPriority.LOW;
		case 2:
			return EcOpcPriority.HIGH;
		case 3:
			return EcOpcPriority.VERY_LOW;
		case 4:
			return EcOpcPriority.MIDDLE;
		default:
			return null;
		}
	}
}
