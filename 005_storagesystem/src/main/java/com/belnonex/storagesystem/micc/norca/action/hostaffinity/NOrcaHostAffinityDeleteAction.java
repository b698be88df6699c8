/*
 * Releases one host's affinity binding on a single port over an SSH session. The delete method
 * validates through checkParameters, which applies the required-parameter checks and rejects a
 * port whose isInvalidCA check is true, before any session is started. It then starts the SSH
 * accessor from the base action, wraps it in an affinity accessor and passes an
 * SReleaseHostAffinity built from the port and host number. The finally block ends the session
 * even if the release call throws.
 */
package com.belnonex.storagesystem.micc.norca.action.hostaffinity;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hostaffinity.HostAffinityDeleteAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SReleaseHostAffinity;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * NOrcaのアフィニティグループ切断処理アクション実装。
 */
public class NOrcaHostAffinityDeleteAction extends NOrcaBaseAction
                                           implements HostAffinityDeleteAction {

    /**
     * Parameter names passed to the validation helpers so a failed check names the argument; there
     * is no affinity number to check for a release.
     */
    private static final String PARAM_PORT_ID = "port";
    private static final String PARAM_HOST_NO = "host_no";

    @Override
    public void delete(PortID portId, PositiveInt hostNo) throws ETLException {
        this.checkParameters(portId, hostNo);

        MiccSshAccessor sshAccessor = this.getMiccSshAccessor();
        try {
            sshAccessor.start();
            AffinityInfoAccessor affinityInfoAccessor =
                    new AffinityInfoAccessorImpl(sshAccessor);

            // The release is addressed by port and host number only; no affinity group number is
            // needed to detach the host.
            SReleaseHostAffinity releaseInfo =
                    new SReleaseHostAffinity(portId, hostNo);
            affinityInfoAccessor.releaseHostAffinity(releaseInfo);
        } finally {
            sshAccessor.end();
        }
    }

    private void checkParameters(PortID portId, PositiveInt hostNo)
            throws ETLException {
        ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();
        parameterUtilities.checkRequiredParam(PARAM_PORT_ID, portId);
        parameterUtilities.checkRequiredParam(PARAM_HOST_NO, hostNo);

        // isInvalidCA is called on portId directly, so this relies on the required-parameter check
        // above for the port.
        if (portId.isInvalidCA()) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT_ID,
                                                                  portId);
        }
    }
}
