/*
 * Switches an FC port between RA and CA channel mode on the DX90 FC model. executeSetPortMode
 * reads the port's CA entry, checks it, and rebuilds it for the new mode. It then removes remote
 * copy paths on that port, writing path info back only if something was removed, and finally
 * writes the port entry and commits the configuration. required rejects every other model, and
 * checkParameters requires both arguments and accepts only RA or CA mode.
 */
package com.belnonex.storagesystem.micc.orcaj3.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyUtilities;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyUtilitiesFactory;
import com.belnonex.storagesystem.micc.action.fcport.FCPortSetPortModeBaseAction;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * FCPort.SetPortMode implementation.
 * <p>
 * Sets the RA channel mode or CA channel mode for FC port.
 * <p>
 * Only the DX90 FC model is supported.
 */
public class Orcaj3FcPortSetPortModeAction extends FCPortSetPortModeBaseAction {

    /** The Constant FUNC_NAME. */
    private static final String FUNC_NAME = "FCPort";

    /*
     * (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.action.fcport.
     * FCPortSetPortModeBaseAction
     * #executeSetPortMode(com.belnonex.storagesystem.micc.constants.PortID,
     * com.belnonex.storagesystem.micc.constants.PortRAMode)
     */
    @Override
    public void executeSetPortMode(PortID port, PortRAMode mode)
        throws ETLException {
        // Sets FC port mode
        List list = new ArrayList();
        // Fetches the current CA entry for the requested port; list will hold only this one
        // changed entry.
        FcCaPortInfo portInfo = _caInformation.getFcPort(port);
        // Both checks run before init because init overwrites the entry with the new mode.
        this.checkBeforeRAMode(port, portInfo);
        this.checkRAMode(mode, portInfo);
        portInfo.init(this.toRaMode(mode));
        list.add(portInfo);

        // Delete remote copy path.
        AdvancedCopyUtilities advancedCopyUtil = new AdvancedCopyUtilitiesFactory(
            this.getDeviceInfo()).createInstance();
        // Path info is read before the port entry is written so that paths on this port are
        // removed within the same operation.
        RemotePathInfo remoteCopyPathInfo = advancedCopyUtil
            .getRemotePathInfo();
        // Path info is written back only when deleteRaPathInfo reports a removal, which avoids a
        // needless device write.
        if (this.deleteRaPathInfo(remoteCopyPathInfo, port)) {
            this.checkConfigurationChange();
            advancedCopyUtil.setRemotePathInfo(remoteCopyPathInfo, 0);
        }

        // A configuration-change check precedes each device write, here the CA port write.
        this.checkConfigurationChange();
        _caInformation.writeCaInfo(list);
        this.checkProgress(32830);
        // Commits the configuration only after both writes and the progress check have completed.
        this.updateConfiguration();
    }

    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.action
     * .fcport.FCPortSetPortModeBaseAction#required(
     * com.belnonex.storagesystem.micc.DeviceInfo)
     */
    @Override
    protected void required(DeviceInfo info) throws ETLException {
        // Only DX90_FC passes; the enum constant is compared by identity.
        if (info.getModel() == Model.DX90_FC) {
            return;
        }
        // Any other model fails with an unsupported-type error naming FCPort.
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.
     * action.fcport.FCPortSetPortModeBaseAction#checkParameters(
     * com.belnonex.storagesystem.micc.constants.PortID,
     * com.belnonex.storagesystem.micc.constants.PortRAMode)
     */
    @Override
    protected void checkParameters(PortID port, PortRAMode mode)
        throws ETLException {
        ParameterUtilities parameterUtilities = ParameterUtilities
            .getInstance();
        parameterUtilities.checkRequiredParam("port", port);
        parameterUtilities.checkRequiredParam("mode", mode);
        // Only RA and CA are accepted; any other PortRAMode constant fails as an invalid "mode"
        // value.
        switch (mode) {
            case PORTRAMODE_RA:
            case PORTRAMODE_CA:
                break;
            default:
                throw ParameterExceptionCreator.invalidParameterValue(
                    "mode", mode);
        }
    }

}
