package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetRecBufferAction;
import com.belnonex.storagesystem.micc.constants.RECBufferSize;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECBuffer;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECBuffer;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * Action for
 * &quot;stor.norca advancedcopy setrecbuffer -group &lt;xxx&gt; [-remoteboxid
 * &lt;xxx&gt;] [-buffersize &lt;xxx&gt;] [-buffertype individual|undivided]
 * [-interval &lt;xxx&gt;] [-haltwaittimer &lt;xxx&gt;] [-monitoringtime
 * &lt;xxx&gt;] -host &lt;xxx&gt;&quot; command.
 */
public class NOrcaAdvancedCopySetRecBufferAction extends NOrcaBaseAction implements AdvancedCopySetRecBufferAction {

    /**
     * Performs setting REC Buffer.
     * 
     * @param recBuffer
     *            the REC Buffer to update.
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
    public void setRECBuffer(RECBuffer recBuffer) throws ETLException {
        // Models without REC support are rejected before any validation or connection.
        if (!getDeviceInfo().getModel().isRECSupportModel()) {
            throw MsgCode2Exception.commandNotSupported();
        }

        // The validator is picked from the device model on every call.
        NOrcaRecBufferSetValidator validator = new NOrcaRecBufferSetValidatorFactory().getValidator(getDeviceInfo().getModel());
        checkParameters(validator, recBuffer);

        MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
        try {
            miccSshAccessor.start();
            new CopyInfoAccessorImpl(miccSshAccessor).setRecBuffer(toSRECBuffer(recBuffer));
        } finally {
            miccSshAccessor.end();
        }
    }

    /**
     * Every field is copied as is, including nulls, so options left out stay unset in the CLI
     * request.
     */
    private SRECBuffer toSRECBuffer(RECBuffer recBuffer) {
        SRECBuffer sRECBuffer = new SRECBuffer();
        sRECBuffer.setRecBufferNo(recBuffer.getNumber());
        sRECBuffer.setRemoteBoxID(recBuffer.getRemoteBoxID());
        sRECBuffer.setBufferSize(recBuffer.getBufferSize());
        sRECBuffer.setBufferType(recBuffer.getBufferType());
        sRECBuffer.setInterval(recBuffer.getInterval());
        sRECBuffer.setHaltWaitTimer(recBuffer.getHaltWaitTimer());
        sRECBuffer.setMonitoringTime(recBuffer.getMonitoringTime());
        return sRECBuffer;
    }

    /**
     * The buffer number is mandatory and range-checked. Remote box id and buffer size are optional
     * and are validated only when given. Buffer type, interval, halt wait timer and monitoring
     * time are passed on without checks here.
     */
    private void checkParameters(NOrcaRecBufferSetValidator validator, RECBuffer recBuffer) throws ETLException {
        PositiveInt recBufferNo = recBuffer.getNumber();
        // The required check runs first so that validatePartitionNo gets a non-null number.
        validator.requiredPartition(recBufferNo);
        validator.validatePartitionNo(recBufferNo);

        String remoteBoxID = recBuffer.getRemoteBoxID();
        if (remoteBoxID != null) {
            validator.validateBoxId(remoteBoxID);
        }

        RECBufferSize bufferSize = recBuffer.getBufferSize();
        if (bufferSize != null) {
            validator.validateBufferSize(bufferSize);
        }
    }
}
