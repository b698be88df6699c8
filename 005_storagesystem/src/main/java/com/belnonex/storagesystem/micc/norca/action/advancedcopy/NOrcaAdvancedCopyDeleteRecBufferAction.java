package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyDeleteRecBufferAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * Action for
 * &quot;stor.norca advancedcopy deleterecbuffer -group &lt;xxx&gt;&quot; command.
 */
public class NOrcaAdvancedCopyDeleteRecBufferAction extends NOrcaBaseAction implements AdvancedCopyDeleteRecBufferAction {
    private static final String PARAM_PARTITION_NO = "group";

    /**
     * Performs deleting REC Buffer.
     * 
     * @param partitionNo
     *            the REC Buffer partition number.
     * @throws ETLException
     *             if the target device model does not support REC.
     * @throws ETLException
     *             if the specified parameter is missing.
     * @throws ETLException
     *             if the specified partition number is out of range.
     * @throws ETLException
     *             if connection with the target device is failed.
     * @throws ETLException
     *             if the command execution is failed.
     */
    @Override
    public void deleteRECBuffer(PositiveInt partitionNo) throws ETLException {
        // The model check comes first, so a model without REC support gets commandNotSupported
        // rather than a parameter error.
        if (!getDeviceInfo().getModel().isRECSupportModel()) {
            throw MsgCode2Exception.commandNotSupported();
        }

        // This must run before validatePartitionNo, which calls methods on partitionNo and would
        // fail on a missing value.
        ParameterUtilities.getInstance().checkRequiredParam(PARAM_PARTITION_NO, partitionNo);
        validatePartitionNo(partitionNo);

        MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
        try {
            miccSshAccessor.start();
            new CopyInfoAccessorImpl(miccSshAccessor).deleteRecBuffer(partitionNo);
        } finally {
            miccSshAccessor.end();
        }
    }

    /**
     * The upper bound depends on the device generation: NOrca1 allows up to 3, NOrca2 and NOrca3
     * allow up to 7. For example, partition 5 passes on NOrca2 but is rejected on NOrca1.
     */
    private void validatePartitionNo(PositiveInt partitionNo) throws ETLException {
        DeviceInfo deviceInfo = getDeviceInfo();
        if (deviceInfo.isNOrca1()) {
            if (partitionNo.isGreaterThan(3)) {
                throw MsgCode2Exception.outOfRangeForNOrca("[parameter name=partition, parameter value="
                    + partitionNo.toString() + "]");
            }
        } else if (deviceInfo.isNOrca2() || deviceInfo.isNOrca3()) {
            if (partitionNo.isGreaterThan(7)) {
                throw MsgCode2Exception.outOfRangeForNOrca("[parameter name=partition, parameter value="
                    + partitionNo.toString() + "]");
            }
        } else {
            // Any other device type is reported as an internal error, not as bad user input.
            throw MsgCode2Exception.internalError("illegal device type", new MethodName(this.getClass(),
                "validatePartitionNo"));
        }
    }
}
