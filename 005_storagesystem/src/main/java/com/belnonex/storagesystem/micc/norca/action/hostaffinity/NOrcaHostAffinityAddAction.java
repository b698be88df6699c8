/*
 * Adds one host-to-affinity-group binding on a single port over an SSH session. The add method
 * first runs checkParameters, which applies the required-parameter checks and then rejects any
 * port whose isInvalidCA check is true, so validation happens before a session is opened. It then
 * gets the SSH accessor from the base action, starts it, wraps it in an affinity accessor and
 * sends a one-entry SHostAffinity for the port. The finally block ends the session whether or not
 * the set call throws.
 */
package com.belnonex.storagesystem.micc.norca.action.hostaffinity;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hostaffinity.HostAffinityAddAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SHostAffinity;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * NOrcaのアフィニティグループ追加処理アクション実装。
 */
public class NOrcaHostAffinityAddAction extends NOrcaBaseAction implements
        HostAffinityAddAction {

    /**
     * Parameter names passed to the validation helpers so a failed check reports which argument
     * was at fault.
     */
    private static final String PARAM_PORT_ID = "port";
    private static final String PARAM_HOST_NO = "host_no";
    private static final String PARAM_AFFINITY_NO = "affinity_no";

    @Override
    public void add(PortID portId, PositiveInt hostNo, PositiveInt affinityNo)
            throws ETLException {

        this.checkParameters(portId, hostNo, affinityNo);

        MiccSshAccessor sshAccessor = this.getMiccSshAccessor();
        try {
            sshAccessor.start();
            AffinityInfoAccessor affinityInfoAccessor =
                    new AffinityInfoAccessorImpl(sshAccessor);

            SHostAffinity hostAffinity = new SHostAffinity(portId);
            // Only one pairing is set; note the argument order, affinity number first and host
            // number second, which is the reverse of the add signature.
            hostAffinity.add(affinityNo, hostNo);
            affinityInfoAccessor.setHostAffinity(hostAffinity);
        } finally {
            sshAccessor.end();
        }
    }

    private void checkParameters(PortID portId, PositiveInt hostNo,
                                 PositiveInt affinityNo) throws ETLException {
        ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();
        parameterUtilities.checkRequiredParam(PARAM_PORT_ID, portId);
        parameterUtilities.checkRequiredParam(PARAM_HOST_NO, hostNo);
        parameterUtilities.checkRequiredParam(PARAM_AFFINITY_NO, affinityNo);

        // isInvalidCA is called on portId directly, so this check relies on the required-parameter
        // check above for the port.
        if (portId.isInvalidCA()) {
            throw ParameterExceptionCreator.invalidParameterValue(
                    PARAM_PORT_ID, portId);
        }
    }
}
