package com.belnonex.storagesystem.micc.orcaj3.action.devset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.EncryptionInformation;
import com.belnonex.storagesystem.micc.action.devset.DevSetSetDisableEncryptionAction;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionLicense;

/**
 * This class is used to release encryption license.
 */
public class Orcaj3DevSetSetDisableEncryptionAction extends
    BaseUpdateAction implements DevSetSetDisableEncryptionAction {

    /** The Constant FUNC_NAME. */
    private static final String FUNC_NAME = "DevSet";

    /*
     * (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.action.devset.
     * DevSetSetDisableEncryptionAction
     * #setDisableEncryption()
     */
    @Override
    public void setDisableEncryption() throws ETLException {
        // All checks run before the license is touched. A failing check throws and nothing is
        // written.
        EncryptionInformation encryptionInfo = new EncryptionInformation(
            this.getDeviceInfo());
        // Checks that encryption is enabled.
        encryptionInfo.checkEncrypitionEnabled(FUNC_NAME);
        // Checks that the target does not exist in the volumes
        // managed by the device.
        encryptionInfo.checkEncryptedSluInexistent();
        encryptionInfo.checkEncryptingSluInexistent();
        // The configuration change check runs right before the write, after the volume checks.
        this.checkConfigurationChange();

        // Setting the license to 0 removes it, the opposite of the 1 used by the install action.
        EncryptionLicense license = encryptionInfo.getEncryptionLicense();
        // Set 'Not Install' to the encryption type.
        license.setLicense(0);
        encryptionInfo.setEncryptionLicense(license);
        // The progress check comes after the license is stored and before the configuration is
        // committed.
        this.checkProgress(304);

        this.updateConfiguration();
    }

}
