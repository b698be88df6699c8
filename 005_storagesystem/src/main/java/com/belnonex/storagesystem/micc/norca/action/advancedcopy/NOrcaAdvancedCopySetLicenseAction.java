package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetLicenseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * Action for
 * &quot;stor.norca advancedcopy setlicense -key &lt;xxx&gt; -host &lt;xxx&gt;&quot;
 * command .
 */
public class NOrcaAdvancedCopySetLicenseAction extends NOrcaBaseAction implements AdvancedCopySetLicenseAction {

    private static final String PARAM_KEY = "key";

    /**
     * Performs setting advanced copy license.
     * 
     * @param license
     *            the advanced copy license registration key.
     * @throws ETLException
     *             if the specified parameter is missing.
     * @throws ETLException
     *             if specified parameter is invalid format or non-ascii string.
     * @throws ETLException
     *             if connection with the target device is failed.
     * @throws ETLException
     *             if the command execution is failed.
     */
    @Override
    public void setLicense(String license) throws ETLException {
        // The key is checked before the session is opened, so a missing or badly formed key never
        // reaches the device.
        checkParameters(license);
        MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
        try {
            miccSshAccessor.start();
            new CopyInfoAccessorImpl(miccSshAccessor).setAdvancedCopyLicense(license);
        } finally {
            miccSshAccessor.end();
        }
    }

    /**
     * The required check comes first, so checkStringForNOrca only sees a non-null key. That second
     * check rejects invalid formats and non-ASCII keys.
     */
    private void checkParameters(String license) throws ETLException {
        ParameterUtilities instance = ParameterUtilities.getInstance();
        instance.checkRequiredParam(PARAM_KEY, license);
        instance.checkStringForNOrca(PARAM_KEY, license);
    }
}
