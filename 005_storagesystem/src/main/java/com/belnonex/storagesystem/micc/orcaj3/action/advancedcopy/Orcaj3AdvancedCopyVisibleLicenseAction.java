/*
 * Reports which Advanced Copy features are licensed, based on the device's subsystem options. Free
 * local copy is always reported as available. Local copy needs both EcOPC and IncrementalOPC.
 * Remote copy follows the Rec flag, and it is only set for models that support REC. The trial and
 * RfcfEx flags are always false.
 */
package com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyUtilitiesFactory;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleLicenseAction;
import com.belnonex.storagesystem.micc.data.AdvancedCopyLicense;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemOption;

/**
 * VisibleLicenseActionの実装です。<br>
 *
 *
 */
public class Orcaj3AdvancedCopyVisibleLicenseAction extends BaseAction
		implements AdvancedCopyVisibleLicenseAction {

	@Override
	public AdvancedCopyLicense getLicense() throws ETLException {

		AdvancedCopyLicense license = new AdvancedCopyLicense();
		SubsystemOption subsystemOption = new AdvancedCopyUtilitiesFactory(getDeviceInfo()).createInstance().getSubsystemOption();

		license.setFreeLocalCopy(true);
		// Local copy ignores the Rec flag, so EcOPC and IncrementalOPC both true gives true even
		// when Rec is false.
		license.setLocalCopy(subsystemOption.getEcOPC() && subsystemOption.getIncrementalOPC());

		// For models without REC support, setRemoteCopy is never called, so the remote-copy value
		// stays at whatever AdvancedCopyLicense starts with.
		if (getDeviceInfo().getModel().isRECSupportModel()) {
			license.setRemoteCopy(subsystemOption.getRec());
		}

		license.setTrialLicenseValid(false);
		license.setRfcfExValid(false);

		return license;
	}

}
