/*
 * Starts balancing of one thin provisioning volume after a long chain of checks, any of which
 * throws before the device is touched. setBalancing checks device support, the parameter and the
 * migration session limit. It then checks that the volume exists with free OLU and SLU entries,
 * and that it is a usable thin volume with no copy or migration running. Last come the total
 * migration capacity limit, the pool's availability and capacity, and the configuration-change
 * check. Only then does it send the start request, wait on progress kind 452 and update the
 * configuration. Three device helpers are cached lazily, and handleNimException turns three
 * progress statuses into message-code errors.
 */
package com.belnonex.storagesystem.micc.orcae.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AdvancedCopyInformation;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.LuInformationHandler;
import com.belnonex.storagesystem.micc.action.ThinProvisioningInformation;
import com.belnonex.storagesystem.micc.action.VolumeStatus;
import com.belnonex.storagesystem.micc.action.tpp.TPPSetBalancingAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetUtilities;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.ProgressInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.math.BigInteger;
import java.util.List;

/**
 * Thin Provisioning Pool Set Balancing Action.
 */
public class OrcaeTPPSetBalancingAction extends BaseUpdateAction implements
        TPPSetBalancingAction {

    // Parameter name for error message.
    private static final String PARM_VOLUME = "volume";

    /**
     * Upper bound on data migration sessions: checkStateOfMigration rejects a new balancing once
     * the session list holds this many or more entries.
     */
    private static final int MAX_MIGRATION_SESSION_COUNT = 32;

    /**
     * Each helper here is built lazily from the device info by its getter and then reused, so all
     * checks within one setBalancing call share the same instances.
     */
    private LuInformationHandler _luInformationHandler = null;
    private AdvancedCopyInformation _advancedCopyInformation = null;
    private ThinProvisioningInformation _thinProvisioningInformation = null;

    /** Volume number. */
    private PositiveInt _volumeNo;

    /**
     * Starts balancing of the specified volume.
     * 
     * @param volume
     *            Volume number.
     * @throws ETLException
     */
    @Override
    public void setBalancing(PositiveInt volume) throws ETLException {
        // Kept in a field because handleNimException receives no volume argument; its status-116
        // branch reads this to look up the volume state.
        _volumeNo = volume;

        ThinProvisioningInformation tpvInfo = getThinProvisioningInformation();
        tpvInfo.checkThinProvisioningSupported();
        tpvInfo.checkTPAvailability();
        tpvInfo.checkThinProMigrationLevelingSupported();
        checkParameters(volume);
        // The session limit is checked before the volume is looked up, so a full session table is
        // reported even for a volume that does not exist.
        checkStateOfMigration();

        LuInformationHandler luInfoHandler = getLuInformationHandler();
        // Existence and free OLU/SLU checks come before the per-volume state checks below, each of
        // which fetches this volume's LuInfo.
        luInfoHandler.checkVolumeExist(volume, PARM_VOLUME);
        luInfoHandler.checkFreeOLUExists();
        luInfoHandler.checkFreeSLUExists();

        // State checks run in a fixed order: volume usability, total migration capacity, then pool
        // availability and size; the first failure throws and nothing is sent to the device.
        checkStateOfVolume(volume);
        checkSumOfMigrationCapacityAndTPV(volume);
        checkStateOfTPP(volume);
        checkConfigurationChange();

        // The start request is issued only after every check above passed; progress kind 452 is
        // then awaited and the configuration refreshed.
        tpvInfo.startBalancingTPV(volume, PARM_VOLUME);

        // Check progress.
        checkProgress(452);

        updateConfiguration();
    }

    /**
     * Returns a AdvancedCopyInformation.
     * @return a AdvancedCopyInformation.
     */
    private AdvancedCopyInformation getAdvancedCopyInformation() {
        if (_advancedCopyInformation == null) {
            _advancedCopyInformation = new AdvancedCopyInformation(
                    getDeviceInfo());
        }
        return _advancedCopyInformation;
    }

    private LuInformationHandler getLuInformationHandler() throws ETLException {
        if (_luInformationHandler == null) {
            _luInformationHandler = new LuInformationHandler(getDeviceInfo());
        }
        return _luInformationHandler;
    }

    private ThinProvisioningInformation getThinProvisioningInformation()
            throws ETLException {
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

    /**
     * Checks whether the number of data migration sessions has reached the maximum.
     * @throws ETLException
     */
    private void checkStateOfMigration() throws ETLException {
        MethodName method = new MethodName(getClass(), "checkStateOfMigration");

        AdvancedCopyInformation advancedCopyInfo = getAdvancedCopyInformation();
        // With the limit of 32, a list of 31 sessions passes and one of 32 throws CD_4105 with no
        // message parameters.
        if (advancedCopyInfo.getDataMigrationSessionList()
                .getDataMigrationSessionInfoList().size() >= MAX_MIGRATION_SESSION_COUNT) {
            throw MsgCode2Exception.toException(method,
                    MsgCode.CD_4105, new Object[0]);
        }
    }

    /**
     * Checks whether specified volume is usable or not.
     * @param volumeNo Volume number.
     * @throws ETLException
     */
    private void checkStateOfVolume(PositiveInt volumeNo) throws ETLException {
        MethodName method = new MethodName(getClass(), "checkVolume");

        LuInformationHandler luInfoHandler = getLuInformationHandler();
        LuInfo luInfo = luInfoHandler.getLuInfo(volumeNo);

        // Only thin provisioning volumes (LU type 9) are supported.
        if (luInfo.getLuType() != 9) {
            throw unsupportedTargetException(volumeNo);
        }
        // Dummy volumes are rejected with the same unsupported-target error as non-thin volumes.
        if (luInfo.isDummy()) {
            throw unsupportedTargetException(volumeNo);
        }
        // An unavailable volume gets CD_4091, whose second parameter is the volume status built
        // from the LuInfo and the device info.
        if (!luInfo.isLuAvailable()) {
            throw MsgCode2Exception.toException(method,
                    MsgCode.CD_4091, new Object[] {volumeNo,
                            VolumeStatus.createVolumeStatus(luInfo,
                                    getDeviceInfo())});
        }

        AdvancedCopyInformation advancedCopyInfo = getAdvancedCopyInformation();
        // An ongoing migration has its own code, CD_4089, while EC, OPC and REC activity all share
        // the CD_4074 error from deviceInprocessException.
        if (advancedCopyInfo.isMigrationOperating(volumeNo)) {
            throw MsgCode2Exception.toException(method,
                    MsgCode.CD_4089, new Object[] {volumeNo});
        }
        if (advancedCopyInfo.isEcOperating(volumeNo)) {
            throw deviceInprocessException(volumeNo);
        }
        if (advancedCopyInfo.isOpcOperating(volumeNo)) {
            throw deviceInprocessException(volumeNo);
        }
        if (advancedCopyInfo.isRecOperating(volumeNo)) {
            throw deviceInprocessException(volumeNo);
        }
    }

    /**
     * Builds but does not throw the CD_4043 error; callers throw it, so the type and dummy checks
     * share one message.
     */
    private ETLException unsupportedTargetException(
            PositiveInt volumeNo) {
        MethodName method = new MethodName(getClass(),
                "unsupportedTargetException");
        return MsgCode2Exception.toException(method,
                MsgCode.CD_4043, new Object[] {volumeNo});
    }

    private ETLException deviceInprocessException(PositiveInt volumeNo) {
        MethodName method = new MethodName(getClass(),
                "deviceInprocessException");
        return MsgCode2Exception.toException(method,
                MsgCode.CD_4074, new Object[] {volumeNo});
    }

    /**
     * Check whether a Pool which the specified volume belongs has required capacity or not.
     * @param volume Volume number.
     * @throws ETLException
     */
    private void checkStateOfTPP(PositiveInt volume) throws ETLException {
        MethodName method = new MethodName(getClass(), "checkStateOfTPP");

        // Get pool number which volume belongs.
        LuInformationHandler infoHandler = getLuInformationHandler();
        // The pool number comes from the volume's LuInfo and is matched against the full pool list
        // read from the device.
        LuInfo luInfo = infoHandler.getLuInfo(volume);
        int poolNo = luInfo.getPoolNumber();

        // Check availability of pool.
        ThinProvisioningInformation tppInfo = getThinProvisioningInformation();
        List<TPPoolInfo> poolInfoList = tppInfo.readTPPoolList();
        TPPoolInfo targetPool = null;
        for (TPPoolInfo poolInfo : poolInfoList) {
            if (poolInfo.getPoolNumber() == poolNo) {
                // The first pool with a matching number decides the outcome. If it is unavailable,
                // CD_4118 reports the word Pool, its number and its status string; otherwise it
                // becomes the target and the search stops.
                if (!poolInfo.isPoolAvailable()) {
                    throw MsgCode2Exception.toException(method,
                            MsgCode.CD_4118, new Object[] {"Pool", poolNo,
                                    poolInfo.getPoolStatusString()});
                }
                targetPool = poolInfo;
                break;
            }
        }
        // A volume whose pool number matches no listed pool is reported as an internal error
        // rather than a message code; when a pool is found, the migration size check for this
        // volume and pool follows.
        if (targetPool == null) {
            throw MsgCode2Exception.internalError(
                            "Pool which specified volume belongs was not found.",
                            method);
        }

        // Check usable capacity of pool.
        tppInfo.checkTPVMigrationSize(volume.intValue(),
                targetPool.getPoolNumber());
    }

    /**
     * Check sum of current total allocation capacity of Migrations and 
     * additional capacity does not exceed 8192 GB.
     * @param volume Volume number.
     * @throws ETLException
     */
    private void checkSumOfMigrationCapacityAndTPV(PositiveInt volume)
        throws ETLException {
        MethodName method = new MethodName(getClass(),
                "checkSumOfMigrationCapacityAndTPV");

        AdvancedCopyInformation advCopyInfo = getAdvancedCopyInformation();
        // The limit below is converted to LBA with convGB2LBA, the unit of getTotalSluSize, which
        // the display actions turn into MB with convLBA2MB.
        BigInteger currentCapacity = advCopyInfo.getTotalMigrationCapacity();

        LuInformationHandler luInfoHandler = getLuInformationHandler();
        LuInfo luInfo = luInfoHandler.getLuInfo(volume);
        BigInteger additionalCapacity = luInfo.getTotalSluSize();

        BigInteger totalCapacity = currentCapacity.add(additionalCapacity);
        BigInteger maxTotalCapacity = VolumeSetUtilities.convGB2LBA(8192);
        // Only a strictly greater sum fails: if the limit is L blocks and current migrations total
        // L minus 10, a volume of 10 blocks passes and one of 11 throws CD_4115.
        if (totalCapacity.compareTo(maxTotalCapacity) > 0) {
            throw MsgCode2Exception.toException(method,
                    MsgCode.CD_4115, new Object[] {});
        }
    }

    @Override
    protected boolean handleNimException(int kind, ProgressInfo progressInfo)
            throws ETLException {
        MethodName method = new MethodName(getClass(), "handleNimException");
        DeviceInfo deviceInfo = getDeviceInfo();
        int status = progressInfo.getStatus();
        boolean ret = false;
        LuInfo luInfo;
        Object[] params;
        // For progress kind 452, status 116 reports the volume's current state via CD_4091, 118
        // maps to CD_4140, and 123 maps to CD_4115, the code also used by the capacity pre-check;
        // other statuses and kinds return false.
        if (kind == 452) {
            switch (status) {
            case 116:
                // A new LuInformationHandler is built here rather than the cached one, and the
                // volume comes from _volumeNo set at the start of setBalancing.
                LuInformationHandler luInfoHandler = new LuInformationHandler(
                        deviceInfo);
                luInfo = luInfoHandler.getLuInfo(_volumeNo);
                params = new Object[] {_volumeNo,
                        VolumeStatus.createVolumeStatus(luInfo, deviceInfo)};
                throw MsgCode2Exception.toException(method,
                        MsgCode.CD_4091, params);
            case 118:
                throw MsgCode2Exception.toException(method,
                        MsgCode.CD_4140, new Object[] {});
            case 123:
                throw MsgCode2Exception.toException(method,
                        MsgCode.CD_4115, new Object[] {});
            default:
                break;
            }
        }
        return ret;
    }
}
