/*
 * Checks a RAID group creation request and its disk list, throwing ETLException at the first
 * broken rule; a method that returns normally means its checks passed. The basic check needs a
 * RAID level, and a name, if given, must fit the alias rules. The disk check needs a list with no
 * null or repeated entries. The CM check needs the converter for the device model, and the
 * firmware-dependent checks need the device's SupportFlag. The String constants are the parameter
 * names quoted in the thrown errors.
 */
package com.belnonex.storagesystem.micc.dolphin.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.cm.AssignedCMConverter;
import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

public class DolphinRaigGroupAddValidator {

    private static final String PARAM_DISK = "disk";
    private static final String PARAM_RAIDLEVEL = "level";
    private static final String PARAM_NAME = "name";
    private static final String PARAM_SDEPTH = "sdepth";
    private static final String PARAM_FRCONSIST = "fr_consist";

    private ParameterUtilities util = ParameterUtilities.getInstance();

    public void validateBasicInfo(RaidGroup condition) throws ETLException {
        util.checkRequiredParam(PARAM_RAIDLEVEL, condition.getRaidLevel());

        if (condition.getName() != null) {
            util.checkAliasStringForNOrca(PARAM_NAME, condition.getName());
        }

        // validate RaidLevel
        validateRaidLevel(condition.getRaidLevel());

    }

    public void validateDiskInfo(List<PositiveInt> diskNumberList)
            throws ETLException {
        util.checkRequiredParam(PARAM_DISK, diskNumberList);
        util.checkNoNullElements(PARAM_DISK, diskNumberList);
        util.checkDuplication(PARAM_DISK, diskNumberList);
        util.checkDiskNumberListForNOrca(PARAM_DISK, diskNumberList);
    }

    public void validateFirmVerionDepend(SupportFlag flag, RaidGroup condition)
            throws ETLException {
        // validate StripDepth
        validateStripeDepth(condition.getStripeDepth(), flag);

        // validate FastRebuild
        validateFastRebuild(condition, flag);

    }

    /**
     * Accepts only the seven listed levels. Any other RaidLevel constant is reported as an invalid
     * value of the level parameter.
     */
    private void validateRaidLevel(RaidLevel level) throws ETLException {
        switch (level) {
        case RAID1:
        case RAID5:
        case RAID6:
        case RAID10:
        case RAID50:
        case RAID0:
        case RAID6_FR:
            break;
        default:
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_RAIDLEVEL,
                    level);
        }
    }

    /**
     * A null depth means none was requested, and it passes on any device. A depth that is given is
     * refused outright when the flag lacks stripe size expansion. Otherwise it must be 64, 128,
     * 256, 512 or 1024; for example, 96 on a device with support is an invalid sdepth value.
     */
    private void validateStripeDepth(PositiveInt sdepth, SupportFlag flag)
            throws ETLException {

        if (sdepth == null) {
            // null, skip
            return;
        } else {
            if (!flag.isStripeSizeExpansionSupported()) {
                throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_SDEPTH);
            }
        }
        switch (sdepth.intValue()) {
        case 64:
        case 128:
        case 256:
        case 512:
        case 1024:
            break;
        default:
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_SDEPTH,
                    sdepth);
        }
    }

    /**
     * Ties RAID6_FR and fr_consist to fast rebuild support. Without support, RAID6_FR is an
     * unsupported level and any consist value is unusable. With support, RAID6_FR needs a consist
     * value that passes isStringForFastRebuild. A consist value given with any other level, such
     * as RAID5, is an invalid combination.
     */
    private void validateFastRebuild(RaidGroup condition, SupportFlag flag)
            throws ETLException {
        RaidLevel level = condition.getRaidLevel();
        String consist = condition.getFastRebuildConsist();
        if (!flag.isFastRebuildSupported()) {
            if (level == RaidLevel.RAID6_FR) {
                throw MsgCode2Exception.unsupportedParameterValue(PARAM_RAIDLEVEL,
                        level.toString());
            } else if (consist != null) {
                throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_FRCONSIST);
            }
        } else {
            if (level == RaidLevel.RAID6_FR) {
                if (consist == null) {
                    throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_FRCONSIST);
                }
                if (!util.isStringForFastRebuild(consist)) {
                    throw ParameterExceptionCreator.invalidParameterValue(PARAM_FRCONSIST,
                            consist);
                }
            } else if (consist != null) {
                throw ParameterExceptionCreator.invalidCombinationOfParameterValues(
                        PARAM_RAIDLEVEL, level.toString(), PARAM_FRCONSIST,
                        consist);
            }
        }
    }

    /**
     * A null CM is optional and passes. A CM that the model's converter maps to null is rejected
     * as an invalid cm value.
     */
    public void validateAssignedCM(AssignedCMConverter converter, CM assignedCM) throws ETLException {
        if (assignedCM == null) {
            return;
        }
        if (converter.toModelSpecificValue(assignedCM) == null) {
            throw ParameterExceptionCreator.invalidParameterValue("cm", assignedCM);
        }
    }
}
