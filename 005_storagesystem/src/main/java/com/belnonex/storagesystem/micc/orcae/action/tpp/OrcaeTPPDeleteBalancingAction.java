/*
 * Stops balancing of one thin provisioning volume. deleteBalancing first stores the volume and
 * runs the device support checks. It then checks the required parameter, confirms the volume is
 * being flattened out and runs the configuration-change check. Only then does it issue the stop
 * request, wait on progress kind 452 and update the configuration. A lazily built
 * ThinProvisioningInformation serves every step, and handleNimException maps status 117 of kind
 * 452 to the same CD_4108 error the state check raises.
 */
package com.belnonex.storagesystem.micc.orcae.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.ThinProvisioningInformation;
import com.belnonex.storagesystem.micc.action.tpp.TPPDeleteBalancingAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.machine.data.ProgressInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * Thin Provisioning Pool Delete Balancing Action.
 */
public class OrcaeTPPDeleteBalancingAction extends BaseUpdateAction implements
        TPPDeleteBalancingAction {

    // Parameter name for error message.
    private static final String PARM_VOLUME = "volume";

    /**
     * Created on first use by getThinProvisioningInformation and then shared by deleteBalancing
     * and checkStateOfTPV, so one action instance works against a single helper.
     */
    private ThinProvisioningInformation _thinProvisioningInformation = null;
    /** Volume number. */
    private PositiveInt _volumeNo;

    /**
     * Stops balancing of the specified volume.
     * @param volume Volume number.
     * @throws ETLException
     */
    @Override
    public void deleteBalancing(PositiveInt volume) throws ETLException {
        // Stored before any check because handleNimException has no volume argument and reads this
        // field to build its CD_4108 message.
        _volumeNo = volume;

        // thin provisioning information.
        ThinProvisioningInformation thinProvisioningInformation = getThinProvisioningInformation();

        // These device-level checks come before checkParameters, so they run even when volume is
        // null.
        thinProvisioningInformation.checkThinProvisioningSupported();
        thinProvisioningInformation.checkTPAvailability();
        thinProvisioningInformation.checkThinProMigrationLevelingSupported();
        checkParameters(volume);
        checkStateOfTPV(volume);
        checkConfigurationChange();

        // Reached only when every check above returned normally; the stop request is then followed
        // by the progress wait and the configuration update.
        thinProvisioningInformation.stopBalancingTPV(volume, PARM_VOLUME);

        // Check progress
        checkProgress(452);

        updateConfiguration();
    }

    private ThinProvisioningInformation getThinProvisioningInformation() {
        if (_thinProvisioningInformation == null) {
            _thinProvisioningInformation = new ThinProvisioningInformation(
                    getDeviceInfo());
        }
        return _thinProvisioningInformation;
    }

    private void checkParameters(PositiveInt volume) throws ETLException {
        ParameterUtilities parameterUtilities = ParameterUtilities
                .getInstance();
        // volume
        parameterUtilities.checkRequiredParam(PARM_VOLUME, volume);
    }

    private void checkStateOfTPV(PositiveInt volumeNo) throws ETLException {
        MethodName method = new MethodName(getClass(), "checkStateOfTPV");

        ThinProvisioningInformation thinProvisioningInformation = getThinProvisioningInformation();
        // Only a volume the helper reports as being flattened out can have its balancing stopped;
        // otherwise CD_4108 carries the parameter name and the volume number.
        if (!thinProvisioningInformation.isTPVFlattenOutOperating(volumeNo)) {
            throw MsgCode2Exception.toException(method,
                    MsgCode.CD_4108, new Object[] {PARM_VOLUME, volumeNo});
        }
    }

    @Override
    protected boolean handleNimException(int kind, ProgressInfo progressInfo)
            throws ETLException {
        MethodName method = new MethodName(getClass(), "handleNimException");
        int status = progressInfo.getStatus();
        boolean ret = false;
        Object[] params;
        // Only progress kind 452 with status 117 is mapped, to the same CD_4108 error as
        // checkStateOfTPV; any other kind or status returns false.
        if (kind == 452) {
            switch (status) {
            case 117:
                params = new Object[] {PARM_VOLUME, _volumeNo};
                throw MsgCode2Exception.toException(method,
                        MsgCode.CD_4108, params);
            default:
                break;
            }
        }
        return ret;
    }
}
