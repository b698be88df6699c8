/*
 * Reports whether encryption is available on the device, as the negation of
 * EncryptionInformation's disabled flag. Orca and Orcaj are rejected first with an unsupported
 * error. The user then needs expert privilege before the device is read. The DeviceInfo comes from
 * the base class, so it must be set before isSupportedEncryption is called.
 */
package com.belnonex.storagesystem.micc.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.EncryptionInformation;
import com.belnonex.storagesystem.micc.util.CertificationExceptionCreator;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * DE暗号化をor否を表示する実装class
 *
 */
public class DevStsIsSupportedEncryptionActionImpl extends BaseAction implements DevStsIsSupportedEncryptionAction {

	/**
	 * Function name reported when the model is unsupported.
	 */
	private static final String FUNC_NAME = "DevSts";

	/**
	 * Public no-argument constructor, so the factory can create the class by name.
	 */
	public DevStsIsSupportedEncryptionActionImpl() {
		// Do nothing
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isSupportedEncryption() throws ETLException {

		// The model check runs before the privilege check. Orca and Orcaj users get the
		// unsupported error whatever their privilege.
		DeviceInfo devInfo = getDeviceInfo();

		if (devInfo.isOrca() || devInfo.isOrcaj()) {
			throw MsgCode2Exception.unsupportedType(FUNC_NAME);
		}

		// Skipping this would let users without expert privilege read the encryption state.
		checkAuthentication();
		EncryptionInformation encStInfo = new EncryptionInformation(getDeviceInfo());
		// A device whose encryption is not disabled counts as supported, so true means
		// isEncryptionDisabled returned false.
		boolean isSupportedEnc = !encStInfo.isEncryptionDisabled();
		return isSupportedEnc;
	}

	/**
	 * Fails with the certification error built by CertificationExceptionCreator, not with an
	 * unsupported error.
	 */
	private void checkAuthentication() throws ETLException {

		// 暗号化状態を表示を実行するには、EXPERT権限が必要である。
		if (!getDeviceInfo().getUser().isExpert()) {
			throw CertificationExceptionCreator.cannotExecThisPrivilege();
		}
	}
}
