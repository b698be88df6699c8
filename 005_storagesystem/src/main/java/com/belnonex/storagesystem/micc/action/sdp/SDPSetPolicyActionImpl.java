/*
 * Updates one threshold of the Snap Data Pool scarcity policy on Orcaj3 devices. setPolicy
 * validates the request in stages: required level and threshold, no id list, a known level, a
 * per-level range, and finally a comparison with the thresholds the device currently holds. That
 * last stage keeps information below warning and warning below error. The device's policy table
 * list is read once and cached. setupSDPPolicy then edits the selected level of the first entry of
 * that same list in place and writes the whole list back after the configuration change check.
 */
package com.belnonex.storagesystem.micc.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.constants.SDPPolicyLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SettingSDPPolicy;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.copy.data.LevelInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.SdpTbl;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * Processes to set scarcity policy setting.
 *
 */
public class SDPSetPolicyActionImpl extends BaseUpdateAction implements SDPSetPolicyAction {

    private static final String PARAM_ID                    = "id";

    private static final String PARAM_LEVEL                 = "level";

    private static final String PARAM_THRESHOLD             = "threshold";

    /**
     * The per-level bounds leave room for a strict order within 1 to 99: information 1 to 97,
     * warning 2 to 98, error 3 to 99.
     */
    private static final int    MIN_THRESHOLD_INFO          = 1;

    private static final int    MIN_THRESHOLD_WARN          = 2;

    private static final int    MIN_THRESHOLD_ERR           = 3;

    private static final int    MAX_THRESHOLD_INFO          = 97;

    private static final int    MAX_THRESHOLD_WARN          = 98;

    private static final int    MAX_THRESHOLD_ERR           = 99;

    private CopyInfoAccess      _copyInfoAccess;

    /**
     * Read from the device on first use and shared by the threshold check and the write, so both
     * work on the same data.
     */
    private List<SdpTbl>        _sdpTblList;

    @Override
    public void setPolicy(SettingSDPPolicy setPolicy) throws ETLException {
        DeviceInfo dev = getDeviceInfo();
        if (!dev.isOrcaj3()) {
            throw MsgCode2Exception.unsupportedType("SDP");
        }
        checkParameters(setPolicy);
        setupSDPPolicy(setPolicy);
    }

    private void checkParameters(SettingSDPPolicy setPolicy) throws ETLException {
        ParameterUtilities params = ParameterUtilities.getInstance();
        SDPPolicyLevel level = setPolicy.getLevel();
        PositiveInt threshold = setPolicy.getThreshold();
        params.checkRequiredParam(PARAM_LEVEL, level);
        params.checkRequiredParam(PARAM_THRESHOLD, threshold);

        // Any id is refused on this device, even when level and threshold are valid.
        if (!setPolicy.getIdList().isEmpty()) {
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_ID);
        }

        // checkLevel runs first, so checkThreshold and the later switches only see the three
        // handled levels.
        checkLevel(level);
        checkThreshold(threshold, level);
        checkThresholdWithMachineThreshold(threshold, level);
    }

    private void checkLevel(SDPPolicyLevel level) throws ETLException {
        switch (level) {
        case ERROR:
        case WARNING:
        case INFORMATION:
            break;
        default:
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_LEVEL, level);
        }
    }

    private void checkThreshold(PositiveInt threshold, SDPPolicyLevel level) throws ETLException {
        // min and max start at 0; the default branch is reached only for a level that checkLevel
        // would already have refused.
        int min = 0;
        int max = 0;
        switch (level) {
        case ERROR:
            min = MIN_THRESHOLD_ERR;
            max = MAX_THRESHOLD_ERR;
            break;
        case WARNING:
            min = MIN_THRESHOLD_WARN;
            max = MAX_THRESHOLD_WARN;
            break;
        case INFORMATION:
            min = MIN_THRESHOLD_INFO;
            max = MAX_THRESHOLD_INFO;
            break;
        default:
            break;
        }

        int value = threshold.intValue();
        // The bounds are inclusive: a warning threshold of 98 passes and 99 fails.
        if (value < min || max < value) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_THRESHOLD, value);
        }
    }

    private void checkThresholdWithMachineThreshold(PositiveInt threshold, SDPPolicyLevel level) throws ETLException {
        List<SdpTbl> sdpTbl = getSdpTbl();
        // Only the first policy table is consulted; LevelInfo2, LevelInfo1 and LevelInfo0 hold the
        // error, warning and information percents.
        SdpTbl sdp = sdpTbl.get(0);
        int value = threshold.intValue();
        int err = sdp.getLevelInfo2().getPercent();
        int warn = sdp.getLevelInfo1().getPercent();
        int info = sdp.getLevelInfo0().getPercent();
        // Each level is compared only with its neighbours, and strictly. With info 70, warn 80 and
        // err 90, a warning of 85 passes while 80 or 90 fail; an error value must exceed 80, and
        // an information value must stay below 80.
        switch (level) {
        case ERROR:
            if (value <= warn) {
                throw ParameterExceptionCreator.invalidParameterValue(PARAM_THRESHOLD, threshold);
            }
            break;
        case WARNING:
            if (err <= value || value <= info) {
                throw ParameterExceptionCreator.invalidParameterValue(PARAM_THRESHOLD, threshold);
            }
            break;
        case INFORMATION:
            if (warn <= value) {
                throw ParameterExceptionCreator.invalidParameterValue(PARAM_THRESHOLD, threshold);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Created once per instance and reused by getSdpTbl and setupSDPPolicy.
     */
    private CopyInfoAccess getCopyInfoAccess() {
        if (_copyInfoAccess == null) {
            _copyInfoAccess = new CopyInfoAccessFactory().create(getDeviceInfo());
        }
        return _copyInfoAccess;
    }

    private List<SdpTbl> getSdpTbl() throws ETLException {
        MethodName method = new MethodName(getClass(), "getSdpTbl");
        try {
            if (_sdpTblList == null) {
                // The device is read only on the first successful call; if the read fails, the NIM
                // error is converted, the field stays null, and a later call reads again.
                _sdpTblList = getCopyInfoAccess().readSnapDataPoolPolicy();
            }
        } catch (NIMException ex) {
            throw Nim2Etl.toETLException(method, ex);
        }
        return _sdpTblList;
    }

    private void setupSDPPolicy(SettingSDPPolicy setPolicy) throws ETLException {
        MethodName method = new MethodName(getClass(), "setupSDPPolicy");
        CopyInfoAccess copyInfoAccess = getCopyInfoAccess();
        List<SdpTbl> sdpTbl = getSdpTbl();
        try {
            SdpTbl sdp = sdpTbl.get(0);
            SDPPolicyLevel level = setPolicy.getLevel();
            LevelInfo info = null;
            switch (level) {
            case ERROR:
                info = sdp.getLevelInfo2();
                break;
            case WARNING:
                info = sdp.getLevelInfo1();
                break;
            case INFORMATION:
                info = sdp.getLevelInfo0();
                break;
            default:
                throw new AssertionError(level);
            }
            // This writes into the cached table, so the list passed to writeSnapDataPoolPolicy
            // carries the new percent along with the other levels as read.
            info.setPercent(setPolicy.getThreshold().intValue());
            // The configuration change check comes after the in-memory edit but before anything is
            // written to the device.
            checkConfigurationChange();
            copyInfoAccess.writeSnapDataPoolPolicy(sdpTbl);
        } catch (NIMException ex) {
            throw Nim2Etl.toETLException(method, ex);
        }
    }

}
