/*
 * Deletes the given affinity groups on the device in one SSH session. The group numbers are
 * checked first, then the session is started, an AffinityInfoAccessor built over it sends the
 * delete for the whole list, and the session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.affinitygroup.AffinityGroupDeleteAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/**
 * Deletes affinity groups and their mappings on the device.
 * 
 */
public class NOrcaAffinityGroupDeleteAction extends NOrcaBaseAction implements
        AffinityGroupDeleteAction {

    private static final String PARAM_AFFINITY_GROUP_NO = "agNo";

    /**
     * The constructor.
     */
    public NOrcaAffinityGroupDeleteAction() {
        // no operation.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void delete(List<PositiveInt> affinityGroupNos) throws ETLException {
        // Validation runs before the session is opened, so bad input fails without connecting to
        // the device.
        checkParameters(affinityGroupNos);

        MiccSshAccessor sshAccessor = getMiccSshAccessor();

        try {
            sshAccessor.start();

            AffinityInfoAccessor accessor = new AffinityInfoAccessorImpl(sshAccessor);

            accessor.deleteAffinityGroup(affinityGroupNos);
        } finally {
            // Runs even when start or the delete throws, so the session is always ended.
            sshAccessor.end();
        }
    }

    /**
     * Only presence and null elements are checked; duplicate group numbers are passed on
     * unchanged, unlike the LUN and volume lists in the mapping actions.
     */
    private void checkParameters(List<PositiveInt> affinityGroupNos)
            throws ETLException {
        ParameterUtilities paramUtils = ParameterUtilities.getInstance();

        // agNo is Required Parameter
        paramUtils.checkRequiredParam(PARAM_AFFINITY_GROUP_NO,
                affinityGroupNos);
        // agNo List elements should not be null.
        paramUtils.checkNoNullElements(PARAM_AFFINITY_GROUP_NO,
                affinityGroupNos);
    }
}
