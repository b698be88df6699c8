/*
 * Changes the Snap Data Pool size on the device and waits until the device reports that the change
 * is finished. set runs its checks in a fixed order before touching the device: device type,
 * firmware, advanced copy license, size parameter, then configuration change. It then sends the
 * size through a control copy table and hands over to checkProgress. checkProgress polls through
 * the access object that set stores in a field, so it can only run after set has created that
 * object. NIM errors from the request are converted to ETL exceptions.
 */
package com.belnonex.storagesystem.micc.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AdvancedCopyInformation;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.LuInformationHandler;
import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.copy.data.ControlCopyTable;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.NetworkExceptionCreator;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * SDP Size Setting processing.
 *
 */
public class SDPSetAction extends BaseUpdateAction implements ISDPSetAction {

    private static final String PARM_SIZE = "size";

    /**
     * Created in set and read by checkProgress; it serves both the size request and the polling.
     */
    private CopyInfoAccess      _copyInfoAccess;

    /**
     * Set Snap Data Pool size.
     * @param size Snap Data Pool size
     * @throws ETLException When processing is failed
     */
    @Override
    public void set(SDPE size) throws ETLException {
        MethodName method = new MethodName(getClass(), "set");
        DeviceInfo devInfo = getDeviceInfo();
        LuInformationHandler luHandler = new LuInformationHandler(devInfo);

        // Checks that need no parameter come first, then the license check, then the parameter
        // check.
        checkSDPSetSupported();
        luHandler.checkSDPSupportedFirmwareVersion();

        AdvancedCopyInformation copyInfo = new AdvancedCopyInformation(devInfo);
        copyInfo.checkAdvancedCopyLicenseRegistered();
        checkSDPE(size);
        // The configuration change check is the last step before the device is modified.
        checkConfigurationChange();
        try {
            _copyInfoAccess = new CopyInfoAccessFactory().create(devInfo);
            ControlCopyTable ccTbl = copyInfo.getControlCopyTable();
            // Only the operation code and the size are overwritten on the table obtained from
            // copyInfo; its other fields are sent as returned.
            ccTbl.setOperationCode(4);
            ccTbl.setBluResolution(size.intValue());
            _copyInfoAccess.controlEcOpcTableSize(ccTbl);
            checkProgress();
        } catch (NIMException ex) {
            throw Nim2Etl.toETLException(method, ex);
        }
    }

    /**
     * Snap Data Pool Configuration Check Processing.
     * @throws ETLException When processing is failed
     */
    private void checkSDPSetSupported() throws ETLException {
        DeviceInfo devInfo = getDeviceInfo();
        if (!devInfo.isOrca() && !devInfo.isOrcae()) {
            throw MsgCode2Exception.unsupportedType("SDP");
        }
    }

    /**
     * Parameter Check Processing.
     * @param size SDP size to check
     * @throws ETLException When processing is failed
     */
    private void checkSDPE(SDPE size) throws ETLException {
        if (size == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARM_SIZE);
        }
        // A non-null size is still rejected unless SDPE recognises its integer value.
        if (!SDPE.exists(size.intValue())) {
            throw ParameterExceptionCreator.invalidParameterValue(PARM_SIZE, size.value());
        }
    }

    /**
     * Progress Checking Processing
     * @throws ETLException When processing is failed
     */
    private void checkProgress() throws ETLException {
        MethodName method = new MethodName(getClass(), "checkProgress");
        ControlCopyTable ccTbl = new ControlCopyTable();
        // The same formatted code is passed to every progress failure, whichever branch raises it.
        String msg = String.format("%04X", 101);
        // Polling uses a fresh table with its own operation code, independent of the one sent by
        // set.
        ccTbl.setOperationCode(3);
        ETLProperty prop = ETLProperty.getInstance();
        // The retry interval property is in seconds; for example, 5 becomes 5000 ms.
        long interval = prop.getAdvancedCopyTableSizeRetryInterval() * 1000L;
        int max = prop.getAdvancedCopyTableSizeRetryCount();
        // The limit is checked after each attempt. With a retry count of 3, the device is queried
        // four times (i = 0 to 3) with three waits between them, and a fourth unfinished result
        // ends in failToCheckProgress.
        for (int i = 0; ; i++) {
            try {
                ControlCopyTable retCCTbl = _copyInfoAccess.controlEcOpcTableSize(ccTbl);
                // Any progress other than 100 falls through to the limit check and another poll.
                int prog = retCCTbl.getProgress();
                // 100 means the operation has completed
                if (prog == 100) {
                    return;
                }
            } catch (NIMException e) {
                // 113 means the device is still getting the bit map
                if (e.getStatus() == 113) {
                    String status = String.format("%02X", e.getStatus());
                    StxsLogManager.getInstance().warning(method,
                            "The command result of control ec opc table size is Getting Bit Map. "
                                    + "status=[" + status + "].", e);
                } else {
                    // Any other NIM status stops polling at once instead of retrying.
                    throw NetworkExceptionCreator.abnormalConnection(e, msg, e.getStatus());
                }
            }
            if (i >= max) {
                throw NetworkExceptionCreator.failToCheckProgress(msg);
            }
            // Stand by for next process.
            try {
                // An interrupt is logged, the interrupt flag is restored, and polling stops.
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                StxsLogManager.getInstance().warning(method, "Thread interrupted.", e);
                Thread.currentThread().interrupt();
                throw NetworkExceptionCreator.failToCheckProgress(msg);
            }
        }
    }
}
