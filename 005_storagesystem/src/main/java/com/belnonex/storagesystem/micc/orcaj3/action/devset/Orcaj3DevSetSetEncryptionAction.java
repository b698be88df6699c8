package com.belnonex.storagesystem.micc.orcaj3.action.devset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.EncryptionInformation;
import com.belnonex.storagesystem.micc.action.devset.DevSetSetEncryptionAction;
import com.belnonex.storagesystem.micc.constants.EncryptionMode;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionLicense;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * This class is used to install encryption license.
 */
public class Orcaj3DevSetSetEncryptionAction extends BaseUpdateAction
    implements DevSetSetEncryptionAction {

    /** The Constant FUNC_NAME. */
    private static final String FUNC_NAME = "DevSet";

    /** The Constant PARM_TYPE. */
    private static final String PARM_TYPE = "type";

    /*
     * (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.action.devset.
     * DevSetSetEncryptionAction
     * #setEncryption(com.belnonex.storagesystem.micc.constants.EncryptionMode)
     */
    @Override
    public void setEncryption(EncryptionMode type) throws ETLException {
        // The steps run in order: encryption enabled, parameters, no encrypted or encrypting
        // volumes, configuration change, then the license write and commit. A failure at any step
        // throws before anything is written.
        EncryptionInformation encryptionInfo = new EncryptionInformation(
            this.getDeviceInfo());
        // Checks that encryption is enabled.
        encryptionInfo.checkEncrypitionEnabled(FUNC_NAME);
        // Checks for input parameters.
        this.checkParameters(type);
        // Checks that the target does not exist in the volumes
        // managed by the device.
        encryptionInfo.checkEncryptedSluInexistent();
        encryptionInfo.checkEncryptingSluInexistent();
        this.checkConfigurationChange();

        EncryptionLicense license = encryptionInfo.getEncryptionLicense();
        // 1 installs the license, while the disable action writes 0.
        license.setLicense(1);
        // toMethod always returns 1 without looking at the type. This holds only because
        // checkParameters has already limited type to FUJITSU, so a newly allowed mode would need
        // its own mapping there.
        license.setMethod(this.toMethod(type));
        encryptionInfo.setEncryptionLicense(license);
        // The progress check comes after the license is stored and before updateConfiguration
        // commits it.
        this.checkProgress(304);

        this.updateConfiguration();
    }

    /**
     * Checks for input parameters.
     * 
     * @param type
     *            the type
     * @throws ETLException
     *             the ETL exception
     */
    private void checkParameters(EncryptionMode type) throws ETLException {
        ParameterUtilities utilities = ParameterUtilities.getInstance();
        // The required check comes before checkMode, so a missing type is reported as a missing
        // parameter rather than an invalid value.
        utilities.checkRequiredParam(PARM_TYPE, type);
        this.checkMode(type);
    }

    /**
     * Checks the value of the parameter.
     * 
     * @param type
     *            the type
     * @throws ETLException
     *             the ETL exception
     */
    private void checkMode(EncryptionMode type) throws ETLException {
        // FUJITSU is the only accepted mode; any other value throws an invalid parameter value
        // error.
        if (!EncryptionMode.FUJITSU.equals(type)) {
            throw ParameterExceptionCreator.invalidParameterValue(PARM_TYPE,
                type);
        }
    }

    /**
     * Convert to value of DiskInformation.
     * 
     * @param type
     *            the type
     * @return the method
     * @throws ETLException
     *             the ETL exception
     */
    private int toMethod(EncryptionMode type) throws ETLException {
        // This method is called after checkParameters() is called,
        // so that it is not necessary to judge a type.
        return 1;
    }

}
