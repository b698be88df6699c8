package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.ThinProvisioningInformation;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.nim.Area;
import com.belnonex.storagesystem.micc.nim.machine.data.ProgressInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/**
 * The class of Migration
 */
public class VolumeSetSetMigrationAction extends BaseUpdateAction {

    /** The Constant PARM_VOLUME. */
    private static final String PARM_VOLUME = "volume";
    /** The Constant PARM_RGNO. */
    private static final String PARM_RGNO = "rgno";
    /** The Constant PARM_POOL. */
    private static final String PARM_POOL = "pool";
    /** The Constant PARM_ENCRYPTION. */
    private static final String PARM_ENCRYPTION = "encryption";

    /** DeviceInfo(set as global variable). */
    private DeviceInfo _deviceInfo;

    /** The temporary LUN (for error message). */
    private Integer _tmpOluNo;

    /**
     * setMigration(for RAID Group or pool).
     * <P>
     * Migrates the specified volume to either the specified RAID Group or the specified Pool.
     * </P>
     *
     * @param volume The volume which wants to migrate.
     * @param rgno The RAID Group which want to migrate to.
     * @param pool The Pool which wants to migrate to.
     * @param size The size (not used).
     * @param encryption The SED Encryption information to migrate to.
     * @throws ETLException If fail to migrate.
     */
    public void setMigration(PositiveInt volume, PositiveInt rgno, PositiveInt pool,
        Size size, Encryption encryption) throws ETLException {

        final String parameter;
        // Stays null on the pool path; only the RAID group path assigns and reads it.
        List<Area> allocStarts = null;
        // Exactly one of RAID Group or Pool must be specified.
        final ParameterUtilities util = ParameterUtilities.getInstance();
        util.checkRequiredParam(PARM_VOLUME, volume);
        // Exactly one destination: rgno or pool.
        util.checkOnlyOneIsSpecified(PARM_RGNO, rgno, PARM_POOL, pool);
        // pool and encryption may not both be given, so encryption only goes with a RAID group
        // migration or is omitted.
        util.checkOnlyOneIsSpecifiedOrBothNull(PARM_POOL, pool, PARM_ENCRYPTION, encryption);

        // Pre-Checking Firmware Information's Supporting Function.
        this._deviceInfo = getDeviceInfo();
        // Names the parameter in the unsupported-device error: "pool" for a pool migration,
        // otherwise "volume".
        parameter = pool != null ? PARM_POOL : PARM_VOLUME;
        checkSupportedFirmwareVersion(parameter);
        // Check thin availability.
        final ThinProvisioningInformation tpInfo = new ThinProvisioningInformation(
            this._deviceInfo);
        tpInfo.checkTPAvailability();
        // - basic classes
        final VolumeSetUtilities vUtil = new VolumeSetUtilities(this._deviceInfo);

        vUtil.checkEncryptionOperable(encryption);
        vUtil.checkEncryptionSupported(encryption);
        vUtil.checkEncryptionMode(encryption);

        // Volume Checking.
        vUtil.checkVolumeExist(volume);
        // Check Volume Status.
        vUtil.checkVolumeStatus(volume);
        // Check Volume TYPE.
        vUtil.checkVolumeTypeForMigration(volume);
        vUtil.checkNormalVolume(volume);
        vUtil.checkConcatenationVolume(volume);
        vUtil.checkVolumeFormatOperate(volume);
        vUtil.checkVolumeEncrypt(volume);
        vUtil.checkVolumeLDE(volume);
        // Check Migration status/Copy status.
        vUtil.checkMigrationStatus(volume);
        vUtil.checkCopyStatus(volume);
        vUtil.checkVolumeSize(volume);
        vUtil.checkSEDEncryptionOfVolume(encryption, volume);
        // Each checks room for one more catalog entry.
        vUtil.checkOluCatalogMax(1);
        vUtil.checkSluCatalogMax(1);
        vUtil.checkMigrationSessionCount();
        // Checking the migration-session size.
        vUtil.checkMigrationSessionSize(volume);

        // Pool and RAID group checks are exclusive; the earlier parameter check guarantees rgno is
        // non-null in the else branch.
        if (pool != null) {
            vUtil.checkTPPExist(pool);
            vUtil.checkVolumeInTPP(volume, pool);
            vUtil.checkEncryptionOfVolumeAndTPP(volume, pool);
            vUtil.checkTPPStatus(pool);
            vUtil.checkMaxTPP(volume, pool);
            // Checking for Pool sizes.
            vUtil.checkTPVMigrationSize(volume, pool);
        } else {
            // RAID Group Checking.
            vUtil.checkRluExist(rgno);
            vUtil.checkVolumeInRAIDGroup(volume, rgno);
            // Check RAID temporary LDEV.
            vUtil.checkRluTemp(rgno);
            // Check DVCF mode of specified RAID Group.
            vUtil.checkRluDvcfMode(rgno);
            vUtil.checkDiskOfRAIDGroup(rgno);
            // Checking for Catalog band size.
            vUtil.checkRluSluMaxCount(rgno, 1);
            // Checking for Volume Type & Drive Condition.
            vUtil.checkRluVolumeType(rgno);
            // Checking for RAID Status.
            vUtil.checkRluStatus(rgno);
            vUtil.checkRluLDE(rgno);
            // Getting RAID empty spaces (Migration).
            allocStarts = vUtil.checkRluSpace(rgno, volume);
            // Checking for RAID blockade.
            vUtil.checkRluBlockade(rgno);
            // Checking for Encryption.
            vUtil.checkSEDEncryptionOfRAID(encryption, rgno);
        }

        // Runs after every check and just before the migration command.
        checkConfigurationChange();

        // Execute Command
        if (pool != null) {
            // Kept for the CD_4131 error raised from handleNimException, so it must be set before
            // checkProgress runs.
            this._tmpOluNo = vUtil.executeMigrationForTPP(volume, pool);
        } else {
            this._tmpOluNo = vUtil.executeMigrationForRAID(volume, rgno, encryption,
                allocStarts.get(0));
        }

        // Checking NIM command progress information.
        checkProgress(33218);

        // - update configuration.
        updateConfiguration();

        return;
    }

    /**
     * {@inheritDoc}
     * <P>
     * Converts known error statuses of the migration command into exceptions.
     * </P>
     */
    @Override
    protected boolean handleNimException(int cmdCode, ProgressInfo progress)
        throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "handleNimException");

        // Only the migration command is handled here.
        if (cmdCode == 33218) {
            // Statuses 118 and 190 report the temporary volume number with CD_4131; 123 maps to
            // CD_4119.
            switch (progress.getStatus()) {
            case 118:
            case 190:
                throw MsgCode2Exception.toException(methodName,
                    MsgCode2Exception.MsgCode.CD_4131, this._tmpOluNo);
            case 123:
                throw MsgCode2Exception.toException(methodName,
                    MsgCode2Exception.MsgCode.CD_4119);
            default:
                // Error processing is done by treatment after returning.
                break;
            }
        }
        // Returning false leaves other commands and statuses to the caller's error handling.
        return false;
    }

    /**
     * Check device to support this function.
     *
     * @param parameter target parameter.
     * @throws ETLException This exception.
     */
    private void checkSupportedFirmwareVersion(String parameter) throws ETLException {
        // Check device is ORCAE.
        if (!this._deviceInfo.isOrcae()) {
            // Devices other than ORCAE reject the whole function.
            throw MsgCode2Exception.unsupportedType("VolumeSet");
        }
        // Check device to support Migration.
        if (!this._deviceInfo.getModelInformation().isThinProMigrationLeveling()) {
            // Without thin provisioning migration leveling, the error names the destination
            // parameter chosen by the caller.
            throw MsgCode2Exception.unusableParameterForThisDevice(parameter);
        }
        return;
    }
}
