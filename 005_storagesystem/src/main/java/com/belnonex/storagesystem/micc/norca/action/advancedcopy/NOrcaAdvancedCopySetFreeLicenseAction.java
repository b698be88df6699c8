package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetFreeLicenseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * Action for &quot;stor.norca advancedcopy setfreelicense -host &lt;xxx&gt;&quot;
 * command.
 */
public class NOrcaAdvancedCopySetFreeLicenseAction extends NOrcaBaseAction implements AdvancedCopySetFreeLicenseAction {
    /**
     * Performs enabling advanced copy license.
     * 
     * @throws ETLException
     *             if the target device is not a NOrca1 device.
     * @throws ETLException
     *             if connection with the target device is failed.
     * @throws ETLException
     *             if the command execution is failed.
     */
    @Override
    public void setFreeLicense() throws ETLException {
        // Only NOrca1 devices accept a free license. Other devices are rejected before any
        // connection is made.
        if (!getDeviceInfo().isNOrca1()) {
            throw MsgCode2Exception.unsupportedType("AdvancedCopy");
        }
        // The session is always closed in finally, whether the command succeeds or throws.
        MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
        try {
            miccSshAccessor.start();
            new CopyInfoAccessorImpl(miccSshAccessor).setFreeAdvancedCopyLicense();
        } finally {
            miccSshAccessor.end();
        }
    }
}
