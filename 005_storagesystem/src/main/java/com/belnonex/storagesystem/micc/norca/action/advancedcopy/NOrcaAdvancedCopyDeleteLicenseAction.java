package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyDeleteLicenseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;

/**
 * Action for &quot;stor.norca advancedcopy deletelicense -host &lt;xxx&gt;&quot;
 * command.
 */
public class NOrcaAdvancedCopyDeleteLicenseAction extends NOrcaBaseAction implements AdvancedCopyDeleteLicenseAction {
    /**
     * Performs deleting advanced copy license.
     * 
     * @throws ETLException
     *             if connection with the target device is failed.
     * @throws ETLException
     *             if the command execution is failed.
     */
    @Override
    public void deleteLicense() throws ETLException {
        // end() sits in the finally block, so the SSH session is closed even when the delete
        // command throws. start() is inside the try, so end() is also called if start() itself
        // fails.
        MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
        try {
            miccSshAccessor.start();
            new CopyInfoAccessorImpl(miccSshAccessor).deleteAdvancedCopyLicense();
        } finally {
            miccSshAccessor.end();
        }
    }
}
