package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetMeasureRoundTripTimeAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * Action for
 * stor.norca advancedcopy setmeasureroundtriptime -host &lt;xxx&gt; command.
 */
public class NOrcaAdvancedCopySetMeasureRoundTripTimeAction extends NOrcaBaseAction implements AdvancedCopySetMeasureRoundTripTimeAction {

    private static final String PARAM_REMOTE_BOXID = "remoteboxid";

    /**
     * Measures and returns the round trip time.
     * 
     * @param remoteBoxId
     *            the unique identifier of the remote target device.
     * @return the measured round trip time.
     * @throws ETLException
     *             if the target device model does not support REC.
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
    public PositiveInt setMeasureRoundTripTime(String remoteBoxId) throws ETLException {
        // The REC support check precedes parameter checks, so unsupported models fail the same way
        // whatever the input.
        if (!getDeviceInfo().getModel().isRECSupportModel()) {
            throw MsgCode2Exception.commandNotSupported();
        }
        // The box id is validated before connecting.
        checkParameters(remoteBoxId);
        MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
        try {
            miccSshAccessor.start();
            // The return is inside the try. The finally block still calls end() after the value is
            // computed, so the session is closed before the caller gets the result.
            return new CopyInfoAccessorImpl(miccSshAccessor).measureRecRoundTripTime(remoteBoxId).getRoundTripTime();
        } finally {
            miccSshAccessor.end();
        }
    }

    /**
     * Missing is checked before format, so checkStringForNOrca receives a non-null id.
     */
    private void checkParameters(String remoteBoxId) throws ETLException {
        ParameterUtilities instance = ParameterUtilities.getInstance();
        instance.checkRequiredParam(PARAM_REMOTE_BOXID, remoteBoxId);
        instance.checkStringForNOrca(PARAM_REMOTE_BOXID, remoteBoxId);
    }
}
