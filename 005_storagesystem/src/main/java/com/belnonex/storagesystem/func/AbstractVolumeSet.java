package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.ETLMessage;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.StxUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Collects tasks common for volume set functions.
 */
public abstract class AbstractVolumeSet extends FunctionCommonImple {

    protected static final String PRM_VOLUME = "volume";

    protected static final String PRM_CAUTION = "caution";

    protected static final String PRM_SIZE = "size";

    protected static final String PRM_RGNO = "rgno";

    protected static final String PRM_TYPE = "type";

    protected static final String PRM_VSIZE = "vsize";

    protected static final String PRM_ENCRYPTION = "encryption";

    protected static final String PRM_MODE = "mode";

    /**
     * MODE_ONE is the only value getModeForShowAndShowFree accepts.
     */
    protected static final int MODE_ONE = 1;

    /**
     * MODE_TWO is the operation mode set on the 81B7 demander for TP volume expansion.
     */
    protected static final int MODE_TWO = 2;

    /**
     * Options accepted per function. Alarm, expansion and migration share one set; deleting a
     * migration session takes -d where the others take -s.
     */
    private static final String[] s_expansion_options   = new String[] { "-A", "-s", "-p", "-V", "-o" };

    private static final String[] s_alarm_options       = new String[] { "-A", "-s", "-p", "-V", "-o" };

    private static final String[] s_migration_options   = new String[] { "-A", "-s", "-p", "-V", "-o" };

    private static final String[] d_migration_options   = new String[] { "-A", "-d", "-p", "-V", "-o" };

    /**
     * Parameter names each function accepts. The required lists below are subsets of these:
     * migration accepts size and encryption but requires only volume and rgno.
     */
    private static final String[] s_expansion_keys      = new String[] { PRM_VOLUME, PRM_SIZE };

    private static final String[] s_alarm_keys          = new String[] { PRM_VOLUME, PRM_CAUTION };

    private static final String[] s_migration_keys      = new String[] { PRM_VOLUME, PRM_SIZE, PRM_RGNO, PRM_ENCRYPTION };

    private static final String[] d_migration_keys      = new String[] { PRM_VOLUME };

    private static final String[] s_expansion_required_params                   = new String[] { PRM_VOLUME, PRM_SIZE    };

    private static final String[] s_alarm_required_params                       = new String[] { PRM_VOLUME, PRM_CAUTION };

    private static final String[] s_migration_required_params                   = new String[] { PRM_VOLUME, PRM_RGNO    };

    private static final String[] d_migration_required_params                   = new String[] { PRM_VOLUME              };

    /**
     * Parameters that must be given the same number of values because they are paired by index.
     */
    private static final String[] s_alarm_with_same_number_params               = new String[] { PRM_VOLUME, PRM_CAUTION };

    private static final String[] s_expansion_with_same_number_params           = new String[] { PRM_VOLUME, PRM_SIZE    };

    /**
     * type and vsize, passed to checkNeitherSpecified when type is given but is not sdv.
     */
    private static final String[] a_neither_params                              = new String[] { PRM_TYPE, PRM_VSIZE     };

    // Constants is used to determine the acceptance of type parameter value.
    /**
     * open type
     */
    public  static final String CHAR_OPEN = "open";

    /**
     * Sdv type
     */
    public  static final String CHAR_SDV  = "sdv";

    /**
     * Value of encryption option: "on"
     */
    protected static final String ENCRYPTION_ON  = "on";

    /**
     * Value of encryption option: "off"
     */
    protected static final String ENCRYPTION_OFF = "off";

    /**
     * Minimum size of SDV (unit MB)
     */
    protected static final int    SIZE_SDV_MIN   = 64;

    /**
     * Lock ID held before commandLock returns a real one.
     */
    protected static final int    INVALID_VALUE = -1;

    protected static final int    VALUE_ENCRYPTION_OFF = 0;

    protected static final int    VALUE_ENCRYPTION_CM = 10;

    protected static final int    VALUE_ENCRYPTION_SED = 20;

    /** {@inheritDoc} */
    @Override
    public void startFunction() throws ETLException {

        TraceTool.addMethodEntranceLog(this, "startFunction", null, TraceTool.TRACE_LEVEL_FUNCTION);

        // Function numbers 12 to 16, 39, 40, 49 and 50 select an operation; any other number goes
        // to throwETLExceptionWhereFunctionDoesNotExist.
        switch (pp.getETLParameter().getFunctionNo()) {

            case 12:
                createVolumeSet();
                break;

            case 13:
                delVolumeSet();
                break;

            case 14:
                showVolumeSet();
                break;

            case 15:
                showVolumeSetFree();
                break;

            case 16:
                formatVolume();
                break;

            case 39:
                expandTpVolume();
                break;

            case 40:
                setTpAlarm();
                break;

            case 49:
                migrateVolume();
                break;

            case 50:
                delMigrationSession();
                break;

            default :
                pp.getETLParameter().throwETLExceptionWhereFunctionDoesNotExist();

        }

        // The exit trace is written only when the selected operation returns normally.
        TraceTool.addMethodExitLog(this, "startFunction", null, TraceTool.TRACE_LEVEL_FUNCTION);

    }

    /**
     * Creating an instance of this sub-class.
     * @param pp an instance of ParameterParser.
     */
    public AbstractVolumeSet(ParameterParser pp) {

        super(pp);

    }

    /**
     * Create volume set.
     * @throws ETLException if a runtime error occurs.
     */
    protected abstract void createVolumeSet() throws ETLException;

    /**
     * Delete volume set.
     * @throws ETLException if a runtime error occurs.
     */
    protected abstract void delVolumeSet() throws ETLException;

    /**
     * Show volume set.
     * @throws ETLException if a runtime error occurs.
     */
    protected abstract void showVolumeSet() throws ETLException;

    /**
     * Show unassigned volume set.
     * @throws ETLException if a runtime error occurs.
     */
    protected abstract void showVolumeSetFree() throws ETLException;

    /**
     * Initialize volume.<br>
     * @throws ETLException if a runtime error occurs.
     */
    protected abstract void formatVolume() throws ETLException;

    /**
     * Set action base on alarm for TP volume. <br>
     * Check support thin provisioning
     * Check parameters validity
     * LOCK parts necessary
     * Check device status
     * Check volume set number is matched OLU number or not.
     * Execute command 81BB<br>
     * Parameter: -A -s -p -V -o &lt;OLU number&gt; -c &lt;Alarm threshold&gt;
     * @throws ETLException if a runtime error occurs.
     */
    protected void setTpAlarm() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "setPoolAlarm", null, TraceTool.TRACE_LEVEL_FUNCTION);
        // lockFlag becomes true only after commandLock returns, so a failure in the checks before
        // it needs no unlock.
        int lockID = INVALID_VALUE;
        boolean lockFlag = false;
        try {
            // check support Thin Provisioning
            checkSupportThinProvisioning();
            // check value of bit 0 of Thin Provisioning Mode is valid.
            checkTpAvailability();

            // check parameters validity
            pp.checkOption(s_alarm_options);
            pp.checkRequiredParam(s_alarm_required_params);
            pp.checkParam(s_alarm_keys);
            int[] oluNos    = pp.getValues(PRM_VOLUME);
            int[] threshold = pp.getValues(PRM_CAUTION, false);
            checkCautionsValidity(threshold);
            // The volume and caution counts must match because volume i is sent with threshold i
            // in the 81BB command. This runs after the range check but before either array is
            // indexed in pairs.
            pp.checkParameterNumbers(s_alarm_with_same_number_params);

            lockID = commandLock();
            lockFlag = true;

            // check device status
            checkDeviceStatus();

            // check value of oluNo
            checkTpVolumeValidity(oluNos);

            // The 402C data is released once the volume checks that need it are done, before the
            // command is built.
            releaseCmd402CObj();

            // create instance of CMD_81BBDemander
            CMD_81BBDemander demander = get81BBDemander(oluNos.length);

            for (int i = 0; i < oluNos.length; i++) {
                demander.setOluNumberInPoolInfo(i, oluNos[i]);
            }

            for (int i = 0; i < oluNos.length; i++) {
                demander.setThresholdInPoolInfo(i, threshold[i]);
            }

            // execute command 81BB
            executeSettingVolumeAlarm(demander);

        } finally {
            if (lockFlag) {
                commandUnLock(lockID);
            }
        }
        TraceTool.addMethodExitLog(this, "setPoolAlarm", null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * Expand TP Volume. <br>
     * Check support thin provisioning
     * Check parameters validity
     * LOCK parts necessary
     * Execute command 81B7<br>
     * @throws ETLException if a runtime error occurs.
     */
    protected void expandTpVolume() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "setPoolAlarm", null, TraceTool.TRACE_LEVEL_FUNCTION);
        int lockID = INVALID_VALUE;
        boolean lockFlag = false;
        try {
            // check support Thin Provisioning
            checkSupportThinProvisioning();
            // check value of bit 0 of Thin Provisioning Mode is valid.
            checkTpAvailability();

            // check parameters validity
            pp.checkOption(s_expansion_options);
            pp.checkRequiredParam(s_expansion_required_params);
            pp.checkParam(s_expansion_keys);
            int[] oluNos = pp.getValues(PRM_VOLUME);
            int[] expandedSize = pp.getValues(PRM_SIZE, false);

            pp.checkParameterNumbers(s_expansion_with_same_number_params);

            // LOCK
            lockID = commandLock();
            lockFlag = true;

            // check exist TP Volume
            checkTpVolumeValidity(oluNos);
            // check Migration operating
            checkMigraionOperate(oluNos);
            // check Copy operating
            checkCopyOperate(oluNos);

            releaseCmd402CObj();

            // check value of expanded size.
            checkTpVolumeSizeValidity(expandedSize);
            // The size must first lie inside the pool volume limits and then be strictly larger
            // than the current size.
            checkExpansionSizeValidity(oluNos, expandedSize);

            // create instance of CMD_81B7Demander
            CMD_81B7Demander demander = get81B7Demander(oluNos.length);
            demander.setOperationMode(MODE_TWO);

            // セットOLUNo.
            for (int i = 0; i < oluNos.length; i++) {
                demander.setOluNumberInLuInfo(i, oluNos[i]);
            }

            // セットプール番号.
            int[] poolNos = getPoolNumberArray(oluNos);
            // Pool numbers come from each volume's own 402C entry, in the same order as oluNos.
            for (int i = 0; i < oluNos.length; i++) {
                demander.setPoolNumberInLuInfo(i, poolNos[i]);
            }

            // セットOLU容量.
            for (int i = 0; i < oluNos.length; i++) {
                // The requested size is the new total size in MB, converted to LBAs for the
                // command.
                demander.setLbaCountInLuInfo(i, StxUtility.mbToLBA(expandedSize[i]));
            }
            // execute command 81B7
            executeExpansionTpVolume(demander);

        } catch (ETLException ex) {
            // Rethrown as is, so only exceptions other than ETLException become 9002.
            throw ex;
        } catch (Exception ex) {
            throw new ETLException(9002, new Object[] { ex, "setPoolAlarm" });
        } finally {
            if (lockFlag) {
                commandUnLock(lockID);
            }
        }
        TraceTool.addMethodExitLog(this, "setPoolAlarm", null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * Migrate a volume to another RAID group.<br>
     * Check parameters and the encryption option immediately without lock to save time.
     * Check the number of migration sessions and the free OLU/SLU numbers.
     * Check source volume: existence, status, type, concatenation, format, encryption conversion,
     *   LDE, migration and copy operations.
     * Check the size of the destination volume.
     * Check destination RAID group: existence, usage, encryption attribute, disk type, volume count,
     *   status, LDE, free area and blockade.
     * Register the destination volume, format it and start the migration session.
     * Update configuration.
     * @throws ETLException if a runtime error occurs.
     */
    private void migrateVolume() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "migrateVolume", null, TraceTool.TRACE_LEVEL_FUNCTION);
        int lockFlag = -1;
        boolean locked = false;

        try {

            // Check parameters immediately without lock to save time.

            pp.checkOption(s_migration_options);
            pp.checkRequiredParam(s_migration_required_params);
            pp.checkParam(s_migration_keys);

            int srcOluNo = pp.getValue(PRM_VOLUME);

            // Check doesn't have <size> parameter
            int srcSize = 0;
            // size is optional. When it is absent, 0 is only a placeholder until the source size
            // is read under the lock.
            if (pp.existName(PRM_SIZE)) {
                srcSize = pp.getValue(PRM_SIZE);
            }

            int destRgNo = pp.getValue(PRM_RGNO);

            // Acquire parameter data including encryption information.
            int encryption = checkAndGetMigrateEncryption();
            // Parameter and encryption checks above run without the lock. lockFlag holds the lock
            // ID, and locked is set only after commandLock returns, so the finally block never
            // unlocks a lock that was not taken.
            lockFlag = commandLock();
            locked = true;

            // Make sure free volume exist.
            // Check if the number of migration sessions is less than the maximum before extracting free lists of presently unused OLU/SLU numbers.
            if(getMigrationSessionCount() >= getMaxCountMigrationSession()) {
                throw new ETLException(4105, null);
            }

            // Free numbers are read before any source check, so a system with no spare OLU or SLU
            // number fails with 4070 first. The lowest free number of each list is used for the
            // new volume.
            List freeOluNos = getFreeOluNoList();
            List freeSluNos = getFreeSluNoList();
            if (freeSluNos.isEmpty() || freeOluNos.isEmpty()) {
                throw new ETLException(4070, new Object[] { address.getHostAddress() });
            }

            // Check if volume has been registered to the system.
            // Check volume exist or not.
            if (!isRegisteredVolume(srcOluNo)) {
                throw new ETLException(4042, new Object[] { srcOluNo });
            }

            // Check volume status.
            checkLuStatus(srcOluNo, getMigratableVolumeStatuses());

            // Check volume type.
            checkLuType(srcOluNo, getMigratableVolumeTypes());

            // Check volume is concatenated or not.
            if (isConcatenatedVolume(srcOluNo)) {
                throw new ETLException(4128, new Object[] { srcOluNo });
            }

            // Check volume is being format or not.
            if (isFormatOperate(srcOluNo)) {
                throw new ETLException(4127, new Object[] { srcOluNo });
            }

            // Check convert encryption operate.
            if (isConvertEncryptionOperate(srcOluNo)) {
                throw new ETLException(4122, new Object[] { srcOluNo });
            }

            // Check IsLDEOperate.
            Set srcRluNos = getRluNo(srcOluNo);
            // The concatenation check above leaves exactly one SLU, so the set holds one RLU
            // number and its first element is the source RAID group.
            int srcRluNo = ((Integer)srcRluNos.iterator().next()).intValue();
            if (isLDEOperate(srcRluNo)) {
                throw new ETLException(4095, new Object[] { srcOluNo });
            }

            // Check Migration operating
            checkMigraionOperate(srcOluNo);
            // Check Copy operating
            checkCopyOperate(srcOluNo);

            // Check value of srcSize.
            int iSrcOluSize = (int)getVolumeSize(srcOluNo);
            releaseCmd402CObj();

            // default size is the size of the source volume.
            if (!pp.existName(PRM_SIZE)) {
                srcSize = iSrcOluSize;
            }
            int maxSizeLun = getMaxSizeLun();
            // The migrated volume may grow but never shrink. The size must lie between the source
            // size and the LUN maximum, inclusive: a 1024 MB source accepts 1024 up to maxSizeLun
            // and rejects 1000. Without the size option the source size itself is used and always
            // passes the lower bound.
            if ((srcSize < iSrcOluSize)
                    || (maxSizeLun < srcSize)) {
                throw new ETLException(1027, new Object[] { PRM_SIZE, srcSize } );
            }
            // Check if migration session volume total size is not exceed {migration transfer data size} MB
            if (srcSize + getMigrationVolumeTotalSize() > getMaxSizeMigrationSession()) {
                throw new ETLException(4115, null);
            }



            // Check rgno existed
            if (!isRegisteredRaidGroup(destRgNo)) {
                throw new ETLException(4018, new Object[] { destRgNo });
            }

            // Check rgno value of Migrate volume set.
            // Check same source with destination RG
            if (destRgNo == srcRluNo) {
                throw new ETLException(4124, new Object[] { destRgNo });
            }

            // Check tempporary Raid Group
            if (isTmpRaidGroup(destRgNo)) {
                throw new ETLException(4028, new Object[] { destRgNo });
            }

            // Check valid Raid Group for Migration
            if (!isValidRaidGroupOfMigration(destRgNo)) {
                throw new ETLException(4126, new Object[] { destRgNo });
            }

            // DVCF MODE
            CMD_402EResponseInterface cmd402e = getCmdObj402E();
            List srcRluList = cmd402e.getRLUInfo(srcRluNo);
            // Both RAID groups are known to exist here: the source RLU comes from the source
            // volume and the destination passed isRegisteredRaidGroup.
            int srcRluDvcfMode = ((Integer) srcRluList.get(cmd402e.getINDEX_DVCF_MODE())).intValue();
            List destRluList = cmd402e.getRLUInfo(destRgNo);
            int destRluDvcfMode = ((Integer) destRluList.get(cmd402e.getINDEX_DVCF_MODE())).intValue();

            // Check whether the encryption option was specified.
            if (pp.existName(PRM_ENCRYPTION)) {
                // Check the encryption attribute (bit 0x02) of the source and destination RAID groups
                if ((srcRluDvcfMode & 2) != 2) {
                    // With encryption given explicitly, the source RAID group must carry the 0x02
                    // attribute and the destination must not. The error names whichever side
                    // breaks that rule.
                    throw new ETLException(1043, new Object[] {pp.getOriginalParameter(PRM_ENCRYPTION),
                            pp.getStringValue(PRM_ENCRYPTION),
                            pp.getOriginalParameter(PRM_VOLUME),
                            srcOluNo});
                } else if ((destRluDvcfMode & 2) == 2) {
                    throw new ETLException(1043, new Object[] {pp.getOriginalParameter(PRM_ENCRYPTION),
                            pp.getStringValue(PRM_ENCRYPTION),
                            pp.getOriginalParameter(PRM_RGNO),
                            destRgNo});
                }
            } else {
                // Without the option, a destination with the 0x02 attribute forces encryption to
                // 0. Otherwise, when the source lacks the attribute, the source volume's own
                // encrypt flag is copied. Only when the source has it and the destination lacks it
                // does the value from checkAndGetMigrateEncryption remain.
                if ((destRluDvcfMode & 2) == 2) {
                    encryption = 0;
                } else if ((srcRluDvcfMode & 2) != 2) {
                    encryption = getEncryptFlag(srcOluNo).intValue();
                }
            }

            // check SLU UnsupportDisk
            checkContainsUnsupportDisk(destRgNo,getUnsupportDiskTypeOfMigration());

            // A destination that already holds maxCountOluInRlu volumes or more cannot take
            // another.
            int maxCountOluInRlu = getMaxCountOluInRlu();
            // get Volume Count in destination RLU by CMD402E.
            if (getVolumeCount(destRgNo) >= maxCountOluInRlu) {
                throw new ETLException(4067, new Object[] { destRgNo });
            }

            // Check SLU UnsupportVolume
            checkContainsUnsupportVolume(destRgNo, getValidRaidGroupUsageOfMigration());

            // Check RLU state
            checkRaidGroupStatus(destRgNo, getValidRaidGroupStatusesOfMigration());

            // When destination RG specified is target of LDE future
            if (isLDEOperate(destRgNo)) {
                throw new ETLException(4071, new Object[] { destRgNo });
            }

            // get the start RLBA list for no data area
            List startRLBAList = getStartRLBAList(destRgNo, new int[] { srcSize });
            releaseCmd402EObj();

            // A single size is requested, so the list has one entry. null means no gap in the
            // destination is large enough after stripe rounding.
            boolean startRLBANotDefined = startRLBAList.contains(null);
            // check Hole
            if (startRLBANotDefined) {
                throw new ETLException(4069, new Object[] { destRgNo });
            }

            // Check Blockade in destination RLU
            if (isBlockade(destRgNo)) {
                throw new ETLException(4099, new Object[] { destRgNo });
            }

            releaseCmd402DObj();

            // get new OLU/SLU
            Integer newOluNo = (Integer) freeOluNos.get(0);
            // The lowest free OLU and SLU numbers, read under the same lock, become the
            // destination volume.
            Integer newSluNo = (Integer) freeSluNos.get(0);

            // create Volume list
            ArrayList volumeList = createLuList(new int[] { srcSize },
                    getLuType(srcOluNo),
                    Integer.valueOf(encryption),
                    destRgNo,
                    startRLBAList,
                    new Integer[] { newOluNo },
                    new Integer[] { newSluNo });

            // Register LU
            TraceTool.addTraceLog(this, "migrateVolume", "Registration: Volume. [volume number=" + newOluNo.toString() + "]", TraceTool.TRACE_LEVEL_FUNCTION);
            // Register, format, then start the session; each step uses the volume created by the
            // step before.
            checkConfigurationChange();
            executeRegisterLU(volumeList);

            // A failure in format or session start is logged with its inner code and replaced by
            // 4131 naming the new volume. This method does not unregister that volume.
            try {
                TraceTool.addTraceLog(this, "migrateVolume", "Execution: Volume format.", TraceTool.TRACE_LEVEL_FUNCTION);
                executeLUFormat(new int[] { newSluNo });
                TraceTool.addTraceLog(this, "migrateVolume", "Set: RAID migration session.", TraceTool.TRACE_LEVEL_FUNCTION);
                executeRegisterMigrationSession(srcOluNo, newOluNo);
            } catch (ETLException ex) {
                TraceTool.addTraceLog(this, "migrateVolume", "Migration failed: " + ex.getInnerCode(), TraceTool.TRACE_LEVEL_FUNCTION);
                TraceTool.addErrorLog(this, "migrateVolume", ex);
                throw new ETLException(4131, new Object[] { newOluNo });
            }

            // This runs only when registration, format and session start all succeeded.
            updateConfiguration();

        } catch (ETLException ex) {
            // ETLException passes through unchanged, so only other exceptions, such as a
            // ClassCastException from the response lists, are wrapped as 9002 with the method
            // name.
            throw ex;
        } catch (Exception ex) {
            throw new ETLException(9002, new Object[] { ex, "migrateVolume" });
        } finally {
            if (locked) {
                commandUnLock(lockFlag);
            }
        }
        TraceTool.addMethodExitLog(this, "migrateVolume", null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * Delete volume migrate sessions.
     * <ol>
     * <li> Check parameters immediately without lock to save time.
     * <li> Parameter: -A -d -p -V -o &lt;volume number&gt;.
     * <li> Change state of device status to "busy" so other processes cannot issue command.
     * <li> Check if a migration session exists for the volume.<br>
     *      ETLException Termination: E4108
     * <li> Stop the migration session of each volume and update configuration.
     * <li> Update device status: state now is "normal" so other processes can issue command.
     * </ol>
     * @throws ETLException if runtime error occurs
     */
    private void delMigrationSession() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "delMigrationSession", null, TraceTool.TRACE_LEVEL_FUNCTION);
        int lockFlag = -1;
        boolean locked = false;

        try {

            pp.checkOption(d_migration_options);
            pp.checkRequiredParam(d_migration_required_params);
            pp.checkParam(d_migration_keys);

            // get migration volume
            int[] srcOluNos = pp.getValues(PRM_VOLUME);

            lockFlag = commandLock();
            locked = true;

            // Check the migration session is existed or not by "Source OLU Number".
            Map migrationSessions = getDestinationVolumeMap();
            // Every volume is checked before any session is stopped, so one volume without a
            // session leaves all sessions untouched.
            for (int i = 0; i < srcOluNos.length; ++i) {
                if (!migrationSessions.containsKey(srcOluNos[i])) {
                    throw new ETLException(4108, new Object[] { PRM_VOLUME, srcOluNos[i] });
                }
            }

            // Configuration is checked and updated around each stop. A failure part way leaves the
            // earlier sessions already stopped.
            for (int i = 0; i < srcOluNos.length; ++i) {
                int destOluNo = ((Integer)migrationSessions.get(srcOluNos[i])).intValue();
                TraceTool.addTraceLog(this, "delMigrationSession", "Deletion: RAID migration session. [volume number=" + srcOluNos[i] + "]", TraceTool.TRACE_LEVEL_FUNCTION);
                checkConfigurationChange();
                executeDeleteMigrationSession(srcOluNos[i], destOluNo);
                updateConfiguration();
            }
        } finally {
            if (locked) {
                commandUnLock(lockFlag);
            }
        }
        TraceTool.addMethodExitLog(this, "delMigrationSession", null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    /**
     * Check support thin provisioning
     * @throws ETLException if runtime error occurs.
     */
    protected void checkSupportThinProvisioning() throws ETLException {
        // check support thin provisioning.
        if (!isSupportThinProvisioning()) {
            throw new ETLException(4017, new Object[] { address.getHostAddress() });
        }

    }
    /**
     * Check support thin provisioning.
     * @return true if device supports thin provisioning.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract boolean isSupportThinProvisioning() throws ETLException;

    /**
     * Check value of bit 0 of Thin Provisioning Mode is valid.
     * @throws ETLException if runtime error occurs.
     */
    protected void checkTpAvailability() throws ETLException {
        // check Thin Provisioning Mode.
        if (getThinProvisioningModeData().getMode() != 1) {
            throw new ETLException(4121, new Object[] { "Thin Provisioning" });
        }
    }

    /**
     * get data of thin provisioning mode.
     * @return an instance of CMD_01C1.ThinProvisioningMode.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMD_01C1.ThinProvisioningMode getThinProvisioningModeData()
            throws ETLException;

    /**
     * Check value of caution alarm.
     * @param threshold caution alarm to check.
     * @throws ETLException if runtime error occurs.
     */
    protected void checkCautionsValidity(final int[] threshold) throws ETLException {
        int minimum = getPvThresholdMinimumRatio();
        int maximum = getPvThresholdMaximumRatio();
        // Both bounds are inclusive, and the first threshold outside them throws 1027 naming
        // caution. An empty array passes.
        for(int i = 0; i < threshold.length; ++i){
            if(threshold[i] < minimum || maximum < threshold[i]){
                throw new ETLException(1027,
                        new Object[] {PRM_CAUTION, threshold[i]});
            }
        }
    }

    /**
     * Check value of volume set number is matched OLU number or not.
     * @param oluNos array that contains volume set number.
     * @throws ETLException if runtime error occurs.
     */
    protected void checkTpVolumeValidity(final int[] oluNos) throws ETLException {

        List nonExistingVolumes = new ArrayList();
        // Despite its name, tpVolumes collects registered volumes that are not TP volumes. Every
        // volume is examined first; missing volumes are reported before non-TP ones, and each
        // error names only the first offender in input order.
        List tpVolumes = new ArrayList();

        for(int i = 0; i < oluNos.length; ++i){
            if(!isRegisteredVolume(oluNos[i])){
                nonExistingVolumes.add(Integer.valueOf(oluNos[i]));
            } else if (!isTpVolume(oluNos[i])){
                // collect volumes that are not TP volumes
                tpVolumes.add(Integer.valueOf(oluNos[i]));
            }
        }

        // Non-existing volume(s)
        if(nonExistingVolumes.size() > 0){
            throw new ETLException(4042,
                    new Object[] { nonExistingVolumes.get(0) });
        }
        // Non-TP volume(s)
        if(tpVolumes.size() > 0){
            throw new ETLException(4120,
                    new Object[] { tpVolumes.get(0) });
        }
    }

    /**
     * Checks if the volume has already been registered.
     * @param volumeNo volume number to check.
     * @return true if volume has already been registered.
     * @throws ETLException if runtime error occurs.
     */
    protected boolean isRegisteredVolume(final int volumeNo) throws ETLException {
        boolean result = false;
        CMD_402CResponseInterface cmd402c = getCmdObj402C();
        List volume = cmd402c.getOLUInfo(volumeNo);
        // A null 402C entry means the OLU number is unused; getFreeOluNoList uses the same rule.
        if (volume != null) {
            result = true;
        }
        return result;
    }

    /**
     * Get free OLU number list.
     * @return a List contains Integer objects.
     * @throws ETLException if an run-time error occurs.
     */
    protected List getFreeOluNoList() throws ETLException {

        int oluMaxCount = getOluMaxCount();

        CMD_402CResponseInterface command402C = getCmdObj402C();

        List freeNumberList = new ArrayList();

        // Numbers 0 to oluMaxCount - 1 without a 402C entry are free. The list is ascending and is
        // empty when every number is in use.
        for (int idx = 0; idx < oluMaxCount; ++idx) {
            List unused = command402C.getOLUInfo(idx);
            if (unused == null) {
                freeNumberList.add(Integer.valueOf(idx));
            }
        }

        return freeNumberList;
    }

    /**
     * Get free SLU number list.
     * @return a List contains Integer objects.
     * @throws ETLException if an run-time error occurs.
     */
    protected List getFreeSluNoList() throws ETLException {
        // get free Sub logical unit number items
        TraceTool.addMethodEntranceLog(this, "getFreeSluNoList", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        int maxSluCount = getSluMaxCount();
        CMD_402CResponseInterface cmd402c = getCmdObj402C();
        Set sluNumbers = cmd402c.getSluNumberSet();
        // collect numbers not used by registered sub logical units.
        List freeSLUNumbers = new ArrayList();
        // Free SLU numbers are those from 0 to maxSluCount - 1 that are absent from the registered
        // SLU set, in ascending order.
        for (int i = 0; i < maxSluCount; i++) {
            Integer sluNo = Integer.valueOf(i);
            if (!sluNumbers.contains(sluNo)) {
                freeSLUNumbers.add(sluNo);
            }

        }
        TraceTool.addMethodExitLog(this, "getFreeSluNoList", new Object[] { freeSLUNumbers }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return freeSLUNumbers;
    }

    /**
     * Checks if the volume is a thin provisioning volume.
     * @param oluNo volume number to check.
     * @return true if volume is a thin provisioning volume 
     * @throws ETLException if runtime error occurs.
     */
    protected boolean isTpVolume(final int oluNo) throws ETLException {
        boolean result = false;
        // Only LU type 9 counts as TP. The type is compared unmasked, unlike
        // checkVolumeTypeInPool, which strips bit 0x80 first.
        switch (getLuType(oluNo)) {
            case 9:
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Get pools IDs of given volumes.
     * @param oluNos managed volume numbers.
     * @return pool number array.
     * @throws ETLException if run-time error occurs.
     */
    protected int[] getPoolNumberArray(final int[] oluNos) throws ETLException {
        int[] poolNos = new int[oluNos.length];
        CMD_402CResponseInterface cmd402c = getCmdObj402C();

        for (int i = 0; i < oluNos.length; ++i){
            // Callers check registration first; expandTpVolume runs checkTpVolumeValidity before
            // this.
            List volume = cmd402c.getOLUInfo(oluNos[i]);
            poolNos[i] = ((Integer)volume.get(cmd402c.getINDEX_POOL_NUMBER())).intValue();
        }

        return poolNos;
    }

    /**
     * Checks that the pool contains only volumes of type 8 or 9.
     * @param poolNo pool number to check.
     * @return always false.
     * @throws ETLException if the pool contains a volume of another type.
     */
    protected boolean checkVolumeTypeInPool(final int poolNo) throws ETLException {
        // result is never changed, so the method either returns false or throws.
        boolean result = false;


        CMD_402CResponseInterface cmd402c = getCmdObj402C();

        List lst = cmd402c.getLUinfoListExtended();

        // Entries of other pools are skipped, so an empty pool passes.
        for (int n = 0; n < lst.size(); n += 1) {

            List inf = (List)lst.get(n);
            if (((Integer)inf.get(cmd402c.getINDEX_POOL_NUMBER())).intValue() != poolNo) {
                continue; // for n.
            }

            // strip the Purpose BIT.
            int type = (((Integer)inf.get(cmd402c.getINDEX_LU_TYPE())).intValue() & 0x7F);

            // Types 8 and 9 pass. Any other type in the pool throws at once, so only the first
            // such entry is reported.
            if (type == 8 || type == 9) {
                continue; // success.
            }

            int count = ((Integer)inf.get(cmd402c.getINDEX_SLU_INFO_COUNT())).intValue();

            // A TreeSet sorts the RLU numbers and drops repeats. For example, SLUs on RLUs 5, 3
            // and 5 give the message text "3,5".
            Set usageSet = new TreeSet();
            for(int i = 0; i < count; ++i){
                usageSet.add(((List) inf.get(cmd402c.getINDEX_SLU_INFO() + i)).get(cmd402c.getINDEX_SLU_RLUN()));
            }

            Integer[] usagesSet = (Integer[])usageSet.toArray(new Integer[usageSet.size()]);

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < usagesSet.length; i += 1) {
                sb.append(usagesSet[i]);
                if (i != usagesSet.length - 1) {
                    sb.append(",");
                }
            }

            throw new ETLException(4126, new Object[] { sb });
        }

        return result;
    }

    /**
     * Checks if the pool in the correct state.
     * @param poolNo pool number to check.
     * @param flag true to also accept statuses other than normal.
     * @throws ETLException if runtime error occurs.
     */
    protected void checkPoolStatus(final int poolNo, final boolean flag) throws ETLException{
        // Get TP pool list by using the correct API.
        CMD_41B1.TpPoolList tpPoolList = getTpPoolList();

        // Get pool status by using Pool number.
        Map map = tpPoolList.getPoolInfoMap();
        CMD_41B1.TpPoolList.PoolInfo poolInfo = (CMD_41B1.TpPoolList.PoolInfo)map.get(poolNo);

        // With flag set, statuses 16, 32 and 48 pass; without it only 16 passes. Either failure
        // throws 4118 with the status text.
        if (flag) {
            switch (poolInfo.getPoolStatus()) {
            case 16:
            case 32:
            case 48:
                 break;
            default:
                throw new ETLException(4118,
                        new Object[] {
                            "Pool",
                            Integer.valueOf(poolNo),
                            getPoolStatusString(poolInfo.getPoolStatus())
                        });
            }
        } else {
            if (poolInfo.getPoolStatus() != 16) {
                throw new ETLException(4118,
                        new Object[] {
                            "Pool",
                            Integer.valueOf(poolNo),
                            getPoolStatusString(poolInfo.getPoolStatus())
                        });
            }

        }
    }

    /**
     * Get CMD_402C response object.
     * @return an instance of CMD_402CResponseInterface.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMD_402CResponseInterface getCmdObj402C() throws ETLException;

    /**
     * Get CMD_402D response object.
     * @return an instance of CMD_402DResponseInterface.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMD_402DResponseInterface getCmdObj402D() throws ETLException;

    /**
     * Get CMD_402E response object.
     * @return an instance of CMD_402EResponseInterface.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMD_402EResponseInterface getCmdObj402E() throws ETLException;

    /**
     * Get CMD_409B response object.
     * @return an instance of CMD_409BResponseInterface.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMD_409BResponseInterface getCmdObj409B() throws ETLException;

    /**
     * Get TP pool list.
     * @return an instance of CMD_41B1.TpPoolList class.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMD_41B1.TpPoolList getTpPoolList() throws ETLException;

    /**
     * Get minimum value of PV threshold ratio.
     * @return an integer that represents the minimum of PV threshold ratio.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract int getPvThresholdMinimumRatio() throws ETLException;

    /**
     * Get maximum value of PV threshold ratio.
     * @return an integer that represents the maximum of PV threshold ratio.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract int getPvThresholdMaximumRatio() throws ETLException;

    /**
     * Get minimum size of OLU.
     * @return minimum of OLU size (MB).
     * @throws ETLException if an runtime error occurs.
     */
    protected abstract int getDevelopmentPoolVolumeMinimumSize() throws ETLException;

    /**
     * Get maximum size of OLU.
     * @return maximum of OLU size (TB).
     * @throws ETLException if an runtime error occurs.
     */
    protected abstract int getDevelopmentPoolVolumeMaximumSize() throws ETLException;

    /**
     * Get maximum number of SLU can be registered to this model.<br>
     * i.e.: The maximum number of OLU/SLU.
     * @return integer that represents the maximum number of SLU.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract int getSluMaxCount() throws ETLException;
    /**
     * Get OLU max count of this storage addresses.
     * @return integer that represents the maximum count of OLU.
     * @throws ETLException if runtime error occurs.
     */
    protected int getOluMaxCount() throws ETLException {
        // The OLU limit equals the SLU limit unless a subclass overrides this.
        return getSluMaxCount();
    }

    /**
     * Get string of pool status.
     * @param poolStatus pool status.
     * @return string of pool status.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract String getPoolStatusString(final int poolStatus) throws ETLException;

    /**
     * Checks if the device in the correct status.
     * @throws ETLException if runtime error occurs.
     */
    protected void checkDeviceStatus() throws ETLException {
        CMD_0010.DeviceStatus deviceStatus = getDeviceStatus();
        int buf = deviceStatus.getIntegStatus();
        // Integrated status 112 stops the operation with 4123; every other value passes.
        if (buf == 112) {
            throw new ETLException(4123, null);
        }
    }

    /**
     * Get device status.
     * @return an instance of CMD_0010.DeviceStatus.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMD_0010.DeviceStatus getDeviceStatus() throws ETLException;

    /**
     * Check value of expanded size of altered volume.
     * @param expandedSize array that contains expanded volume size.
     * @throws ETLException if runtime error occurs.
     */
    protected void checkTpVolumeSizeValidity(final int[] expandedSize) throws ETLException {
        // The minimum is in MB and the maximum is in TB converted to MB as a long. Both bounds are
        // inclusive.
        int min = getDevelopmentPoolVolumeMinimumSize();
        //NOTE: convert from TB to MB
        long max = StxUtility.tbToMB(getDevelopmentPoolVolumeMaximumSize());
        for(int i = 0; i < expandedSize.length; ++i){
            if(expandedSize[i] < min || max < expandedSize[i]){
                throw new ETLException(1027,
                        new Object[] {PRM_SIZE, expandedSize[i]});
            }
        }
    }

    /**
     * Checks if the pool has already been registered.
     * @param poolNo pool number to check.
     * @return true if pool has already been registered.
     * @throws ETLException if runtime error occurs.
     */
    protected boolean isRegisteredPool(final int poolNo) throws ETLException {
        boolean result = false;
        CMD_41B1.TpPoolList poolList = getTpPoolList();
        if (poolList.getPoolInfoMap().containsKey(poolNo)) {
            result = true;
        }
        return result;

    }

    /**
     * Checks expanded size of altered volume.
     * @param oluNos array contains the volume number of the altered volume.
     * @param expandedSize array contains the Expanded size of the altered volume.
     * @throws ETLException if runtime error occurs.
     */
    protected void checkExpansionSizeValidity(final int[] oluNos, final int[] expandedSize) throws ETLException {
        for(int i = 0; i < oluNos.length; ++i){
            // The new size must be strictly greater, so expanding to the current size is rejected.
            // A 2048 MB volume needs size 2049 or more.
            if(expandedSize[i] <= getVolumeSize(oluNos[i])){
                throw new ETLException(1027,
                        new Object[] {PRM_SIZE, expandedSize[i]});
            }
        }
    }

    /**
     * Get data of TP Pool Alarm.
     * @return an instance of TpLuAlarmInfo.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMD_41BE.TpLuAlarmInfo getTpLuAlarmInfo() throws ETLException;

    /**
     * Get new instance of CMD_81B7Demander.
     * @param volumeSetCount number of volume to process.
     * @return an instance of CMD_81B7Demander.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMD_81B7Demander get81B7Demander(int volumeSetCount) throws ETLException;

    /**
     * Get new instance of CMD_81BBDemander.
     * @param volumeSetCount number of volume to process.
     * @return an instance of CMD_81BBDemander.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMD_81BBDemander get81BBDemander(int volumeSetCount) throws ETLException;

    /**
     * Get new instance of CMD_009CDemander.
     * @return an instance of CMD_009CDemander.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMD_009CDemander get009CDemander() throws ETLException;

    /**
     * Expand a TP volume.<br>
     * Check configuration change<br>
     * Execute command 81B7<br>
     * Check progress<br>
     * Update configuration
     * @param demander an instance of CMD_81B7Demander.
     * @throws ETLException if runtime error occurs.
     */
    protected void executeExpansionTpVolume(final CMD_81B7Demander demander) throws ETLException {

        // check configuration change
        TraceTool.addTraceLog(this,
                "executeSettingVolumeAlarm",
                "check configuration change.",
                TraceTool.TRACE_LEVEL_FUNCTION);
        // Configuration is checked before and updated after the command, the same pattern as
        // executeSettingVolumeAlarm.
        checkConfigurationChange();

        // command 81B7
        TraceTool.addTraceLog(this,
                "executeSettingVolumeAlarm",
                "executing 81B7 command.",
                TraceTool.TRACE_LEVEL_FUNCTION);
        CMCommand cmd = executeCMD81B7(demander);

        // check progress ( OK = 0, busy = 112 )
        TraceTool.addTraceLog(this,
                "executeSettingVolumeAlarm",
                "checking progress.",
                TraceTool.TRACE_LEVEL_FUNCTION);
        final int[] successCode = {0, 112};
        // 112 is listed as expected so checkProgress does not throw on it; it is reported here as
        // 4119 instead. Only 0 reaches updateConfiguration.
        if (checkProgress(cmd.getCmdInt(), successCode) == 112) {
            throw new ETLException(4119, null);
        }

        // update configuration
        TraceTool.addTraceLog(this,
                "executeSettingVolumeAlarm",
                "updating configuration.",
                TraceTool.TRACE_LEVEL_FUNCTION);
        updateConfiguration();
    }

    /**
     * Execute command 81BB.<br>
     * Check configuration change<br>
     * Execute command 81BB<br>
     * Check progress<br>
     * Update configuration
     * @param demander an instance of CMD_81BBDemander.
     * @throws ETLException if runtime error occurs.
     */
    protected void executeSettingVolumeAlarm(final CMD_81BBDemander demander) throws ETLException {

        // check configuration change
        TraceTool.addTraceLog(this,
                "executeSettingVolumeAlarm",
                "check configuration change.",
                TraceTool.TRACE_LEVEL_FUNCTION);
        checkConfigurationChange();

        // command 81BB
        TraceTool.addTraceLog(this,
                "executeSettingVolumeAlarm",
                "executing 81BB command.",
                TraceTool.TRACE_LEVEL_FUNCTION);
        CMCommand cmd = executeCMD81BB(demander);

        // check progress ( OK = 0 )
        TraceTool.addTraceLog(this,
                "executeSettingVolumeAlarm",
                "checking progress.",
                TraceTool.TRACE_LEVEL_FUNCTION);
        checkProgress(cmd.getCmdInt());

        // update configuration
        TraceTool.addTraceLog(this,
                "executeSettingVolumeAlarm",
                "updating configuration.",
                TraceTool.TRACE_LEVEL_FUNCTION);
        updateConfiguration();
    }

    /**
     * Checks configuration change.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract void checkConfigurationChange() throws ETLException;

    /**
     * Checks progress of a command.
     * @param codeReturn return code of the command.
     * @return status code generated of the command.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract int checkProgress(int codeReturn) throws ETLException;

    /**
     * Checks progress of a command.
     * @param codeReturn return code of the command.
     * @param expectedCodes expected codes that the command might be generated.
     * @return status code generated of the command.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract int checkProgress(int codeReturn, int[] expectedCodes) throws ETLException;

    /**
     * Update configuration.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract void updateConfiguration() throws ETLException;

    /**
     * Execute CMD_81B7.
     * @param demander an instance of CMD_81B7Demander.
     * @return CMCommand object generated of the command.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMCommand executeCMD81B7(CMD_81B7Demander demander) throws ETLException;

    /**
     * Execute CMD_81BB.
     * @param demander an instance of CMD_81BBDemander.
     * @return CMCommand object generated of the command.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMCommand executeCMD81BB(CMD_81BBDemander demander) throws ETLException;

    /**
     * Execute command 8032(Register LU).
     * @param volumeList ArrayList needed for command execution.
     * @return an instance of CMCommand.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMCommand executeCMD8032(ArrayList volumeList) throws ETLException;

    /**
     * Execute command 809D(SLU format).
     * @param sluNo SLU number to format.
     * @return an instance of CMCommand.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMCommand executeCMD809D(int[] sluNo) throws ETLException;

    /**
     * Execute command 009C to start or stop a RAID migration session.
     * @param demander an instance of CMD_009CDemander.
     * @return an instance of CMCommand.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMCommand executeCMD009C(CMD_009CDemander demander) throws ETLException;

    /**
     * Get max size of LUN can be registered to this storage addresses.
     * @return integer that represents the maximum size of LUN (MB).
     * @throws ETLException if runtime error occurs.
     */
    protected abstract int getMaxSizeLun() throws ETLException;

    /**
     * Get session count.
     * @return session count.
     * @throws ETLException if an run-time error occurs.
     */
    protected int getMigrationSessionCount() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getMigrationSessionCount", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_409BResponseInterface resInterface = getCmdObj409B();
        int result = resInterface.getSessionCount();
        TraceTool.addMethodExitLog(this, "getMigrationSessionCount", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return result;
    }

    /**
     * Get set of migratable volume statuses, which is allowed to migrate.
     * @return a Set contains status values which is allowed to migrate.
     */
    protected abstract Set getMigratableVolumeStatuses();

    /**
     * Get set of migratable volume types, which is allowed to migrate.
     * @return a Set contains types which is allowed to migrate.
     */
    protected abstract Set getMigratableVolumeTypes();

    /**
     * Check volume status.
     * @param srcOluNo volume number of source volume.
     * @param validStatuses valid status.
     * @throws ETLException if runtime error occurs.
     * @throws Exception if runtime error occurs.
     */
    protected void checkLuStatus(final int srcOluNo, final Set validStatuses) throws Exception {
        TraceTool.addMethodEntranceLog(this, "checkLuStatus", new Object[] { srcOluNo, validStatuses }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_402CResponseInterface cmd402C = getCmdObj402C();
        List infoList = cmd402C.getOLUInfo(srcOluNo);
        // apply the SCSI code mask.
        int logicalUnitStatus = ((Integer)infoList.get(cmd402C.getINDEX_LU_STATUS())).intValue() & getScsiCodeMask();
        if (validStatuses.contains(logicalUnitStatus) == false) {
            // The test uses the masked status, while the message text is built from the full info
            // list.
            throw new ETLException(4091,
                    new Object[] { srcOluNo, getLuStatus((ArrayList) infoList) });
        }
        TraceTool.addMethodExitLog(this, "checkLuStatus", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * Check volume type.
     * @param srcOluNo volume number of source volume.
     * @param validTypes valid types.
     * @throws ETLException if runtime error occurs.
     */
    protected void checkLuType(final int srcOluNo, final Set validTypes) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "checkLuType", new Object[] { srcOluNo, validTypes }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // The type is compared unmasked against the allowed set.
        if (!validTypes.contains(getLuType(srcOluNo))) {
            throw new ETLException(4043, new Object[] { srcOluNo });
        }
        TraceTool.addMethodExitLog(this, "checkLuType", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * Get LU status string.
     * @param infoList a List contains the result of command 402C.
     * @return string of LU status.
     * @throws Exception if runtime error occurs.
     */
    protected abstract String getLuStatus(final ArrayList infoList) throws Exception;

    /**
     * Get LU type.
     * @param srcOluNo volume number of source volume.
     * @return integer that represents LU type.
     * @throws ETLException if runtime error occurs.
     */
    protected Integer getLuType(final int srcOluNo) throws ETLException {
        CMD_402CResponseInterface cmd402C = getCmdObj402C();
        List infoList = cmd402C.getOLUInfo(srcOluNo);
        // Returns the raw 402C type; the volume must already be known to exist.
        Integer luType = (Integer) infoList.get(cmd402C.getINDEX_LU_TYPE());
        return luType;
    }

    /**
     * Check if the volume is concatenated.
     * @param srcOluNo volume number of source volume.
     * @return true if the volume is concatenated.
     * @throws ETLException if runtime error occurs.
     */
    protected boolean isConcatenatedVolume(final int srcOluNo) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "isConcatenatedVolume", new Object[] { srcOluNo }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_402CResponseInterface cmd402C = getCmdObj402C();
        List infoList = cmd402C.getOLUInfo(srcOluNo);
        int sluCount = ((Integer) infoList.get(cmd402C.getINDEX_SLU_INFO_COUNT())).intValue();
        boolean isConcatenated = false;
        // Any count other than 1, including 0, counts as concatenated, so migrateVolume proceeds
        // only with exactly one SLU.
        if (sluCount != 1) {
            isConcatenated = true;
        }
        TraceTool.addMethodExitLog(this, "isConcatenatedVolume", new Object[] { Boolean.valueOf(isConcatenated) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return isConcatenated;
    }

    /**
     * Check if the volume is being formatted.
     * @param srcOluNo volume number of source volume.
     * @return true if the volume is being formatted.
     * @throws ETLException if runtime error occurs.
     */
    protected boolean isFormatOperate(final int srcOluNo) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "isFormatOperate", new Object[] { srcOluNo }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_402CResponseInterface cmd402C = getCmdObj402C();
        List infoList = cmd402C.getOLUInfo(srcOluNo);

        int luStatus = ((Integer) infoList.get(cmd402C.getINDEX_LU_STATUS())).intValue();
        boolean formatFlag = false;

        int formatBit = getFormatBitOfLuStatus();
        // All bits of formatBit must be set; a partial match does not count as formatting.
        if ((luStatus & formatBit) == formatBit) {
            formatFlag = true;
        }

        TraceTool.addMethodExitLog(this, "isFormatOperate", new Object[] { Boolean.valueOf(formatFlag) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return formatFlag;
    }

    /**
     * Get Format bit of Lu Status.
     * @return integer that represents the Format bit of Lu Status.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract int getFormatBitOfLuStatus() throws ETLException;

    /**
     * Check whether encryption is disabled on this storage system.
     * @return true if encryption is disabled.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract boolean isDisableEncryption() throws ETLException;

    /**
     * Check whether this storage system supports dual encryption.
     * @return true if this storage system supports dual encryption.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract boolean isSupportEncryptionSecond() throws ETLException;

    /**
     * Get SLU information of Encryption.
     * @return an ArrayList contains SLU information.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract ArrayList getEncryptionSLUInfomation() throws ETLException;

    /**
     * Check convert encryption operate.
     * @param srcOluNo volume number of source volume.
     * @return true if convert encryption operate.
     * @throws ETLException if runtime error occurs.
     */
    protected boolean isConvertEncryptionOperate(final int srcOluNo) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "isConvertEncryptionOperate", new Object[] { srcOluNo }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        boolean result = false;
        // Without dual encryption support the result is false, and no SLU data is read.
        if (isSupportEncryptionSecond()) {
            ArrayList encryptionSluInfo = getEncryptionSLUInfomation();

            CMD_402CResponseInterface c402cResponse = getCmdObj402C();
            List list402C = c402cResponse.getOLUInfo(srcOluNo);

            int count = ((Integer)list402C.get(c402cResponse.getINDEX_SLU_INFO_COUNT())).intValue();
            for (int i = 0; i < count; i++) {
                int subIndex = i + c402cResponse.getINDEX_SLU_INFO();
                Integer sluNumber = (Integer)((List)list402C.get(subIndex)).get(c402cResponse.getINDEX_SLU_SLUN());
                // Stops at the first SLU under conversion.
                if (isConvertEncryptionOperateSLU(encryptionSluInfo, sluNumber)) {
                    result = true;
                    break;
                }
            }
        }
        TraceTool.addMethodExitLog(this, "isConvertEncryptionOperate", new Object[] { Boolean.valueOf(result) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return result;
    }

    /**
     * Check whether convert encryption operate of sluNumber in encryptionSluInfo.
     * @param encryptionSluInfo information of Encryption.
     * @param sluNumber the sub logical unit number to check.
     * @return true if convert encryption operate.
     */
    protected abstract boolean isConvertEncryptionOperateSLU(ArrayList encryptionSluInfo, Integer sluNumber);

    /**
     * Get RLU number.
     * @param volumeNo volume number of source volume.
     * @return a Set contains RLU numbers.
     * @throws ETLException if runtime error occurs.
     */
    protected Set getRluNo(final int volumeNo) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getRluNo", new Object[] { volumeNo }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_402CResponseInterface cmd402C = getCmdObj402C();
        List info = cmd402C.getOLUInfo(volumeNo);
        int sluCount = ((Integer) info.get(cmd402C.getINDEX_SLU_INFO_COUNT())).intValue();
        // A HashSet, so SLUs on the same RLU collapse to one number and iteration order is
        // unspecified.
        Set rluNo = new HashSet();
        for (int i = 0; i < sluCount; i++) {
            int subIndex = i + cmd402C.getINDEX_SLU_INFO();
            Integer sluNo = (Integer) ((List) info.get(subIndex)).get(cmd402C.getINDEX_SLU_RLUN());
            rluNo.add(sluNo);
        }
        TraceTool.addMethodExitLog(this, "getRluNo", new Object[] { rluNo }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return rluNo;
    }

    /**
     * Check if the volume is locked by LDE.
     * @param srcRluNo RLU number of source volume.
     * @return true if the volume is being LDE operated.
     * @throws ETLException if runtime error occurs.
     */
    protected boolean isLDEOperate(final int srcRluNo) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "isLDEOperate", new Object[] { srcRluNo }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_402EResponseInterface cmd402e = getCmdObj402E();
        List list402e = cmd402e.getRLUInfo(srcRluNo);
        int luStatus = ((Integer) list402e.get(cmd402e.getINDEX_RLU_STATUS())).intValue();
        boolean lockFlag = false;

        int lockBit = getLDEBitOfLuStatus();
        // All bits of lockBit must be set in the RLU status. migrateVolume calls this with both
        // the source and the destination RAID group.
        if ((luStatus & lockBit) == lockBit) {
            lockFlag = true;
        }

        TraceTool.addMethodExitLog(this, "isLDEOperate", new Object[] { Boolean.valueOf(lockFlag) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return lockFlag;
    }

    /**
     * Get LDE Bit of LU Status.
     * @return integer that represents LDE Bit of LU Status.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract int getLDEBitOfLuStatus() throws ETLException;

    /**
     * Check Migration operating.
     * @param oluNo volume number to check.
     * @throws Exception if an ETLException occurs.
     */
    protected abstract void checkMigraionOperate(int oluNo) throws Exception;

    /**
     * Check Migration operating.
     * @param oluNos volume number to check.
     * @throws Exception if an ETLException occurs.
     */
    protected abstract void checkMigraionOperate(int[] oluNos) throws Exception;

    /**
     * Check Copy operation.
     * @param oluNo OLU number to check.
     * @throws Exception if an ETLException occurs.
     */
    protected abstract void checkCopyOperate(int oluNo) throws Exception;

    /**
     * Check Copy operation.
     * @param oluNos OLU numbers to check.
     * @throws Exception if an ETLException occurs.
     */
    protected abstract void checkCopyOperate(int[] oluNos) throws Exception;

    /**
     * Get volume size.
     * @param srcOluNo volume number of source volume.
     * @return volume size (MB).
     * @throws ETLException if runtime error occurs.
     */
    protected long getVolumeSize(final int srcOluNo) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getVolumeSize", new Object[] { srcOluNo }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_402CResponseInterface cmd402C = getCmdObj402C();
        List info = cmd402C.getOLUInfo(srcOluNo);
        int sluCount = ((Integer) info.get(cmd402C.getINDEX_SLU_INFO_COUNT())).intValue();
        long volumeSize = 0L;
        // The size is the sum of each SLU's LBA count converted to MB, so a concatenated volume
        // adds up all its parts.
        for (int i = 0; i < sluCount; i++) {
            int subIndex = i + cmd402C.getINDEX_SLU_INFO();
            Long logicalBlockCount = (Long) ((List) info.get(subIndex)).get(cmd402C.getINDEX_SLU_LBA_COUNT());
            volumeSize += StxUtility.lbaToMB(logicalBlockCount.longValue());
        }
        TraceTool.addMethodExitLog(this, "getVolumeSize", new Object[] { Long.valueOf(volumeSize) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return volumeSize;
    }

    /**
     * Get migration volume total size.
     * @return migration volume total size(MB).
     * @throws ETLException if runtime error occurs or command error returns.
     */
    protected long getMigrationVolumeTotalSize() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getMigrationVolumeTotalSize", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        CMD_409BResponseInterface cmd409b = getCmdObj409B();

        int sessionCount = cmd409b.getSessionCount();
        List infoList = cmd409b.getSessionInfoListExtended();
        long volumeSize = 0L;
        // Sums every session listed by 409B whatever its volume type, unlike
        // getDestinationVolumeMap, which keeps only type 1.
        for (int i = 0; i < sessionCount; i++) {
            Long blockCount = (Long) ((List) infoList.get(i)).get(cmd409b.getINDEX_TOTAL_BLOCK_COUNT());
            volumeSize += StxUtility.lbaToMB(blockCount.longValue());
        }
        TraceTool.addMethodExitLog(this, "getMigrationVolumeTotalSize", new Object[] { Long.valueOf(volumeSize) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return volumeSize;
    }

    /**
     * Check if the raid group has already been registered.
     * @param destRgNo raid group number to check.
     * @return true if raid group has already been registered.
     * @throws ETLException if runtime error occurs.
     */
    protected boolean isRegisteredRaidGroup(final int destRgNo) throws ETLException {
        CMD_402EResponseInterface cmd402E = getCmdObj402E();
        boolean result = false;
        List rlu = cmd402E.getRLUInfo(destRgNo);
        // A null 402E entry means the RAID group number is not registered.
        if (rlu != null) {
            result = true;
        }
        return result;
    }

    /**
     * Checks if the raid group is a temporary RAID group.
     * @param destRgNo raid group number to check.
     * @return true if the raid group is a temporary RAID group.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract boolean isTmpRaidGroup(int destRgNo) throws ETLException;

    /**
     * Check valid Raid Group for Migration
     * @param destRgNo  RLU number of destination volume.
     * @return true if the raid group is valid for migration.
     * @throws ETLException if runtime error occurs.
     */
    protected boolean isValidRaidGroupOfMigration(final int destRgNo) throws ETLException {
        // Check valid Raid Group for Migration
        TraceTool.addMethodEntranceLog(this, "isValidRaidGroupOfMigration", new Object[] { destRgNo }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_402EResponseInterface cmd402e = getCmdObj402E();
        List infoList = cmd402e.getRLUInfo(destRgNo);
        int dvcfMode = ((Integer) infoList.get(cmd402e.getINDEX_DVCF_MODE())).intValue();

        // Example: mode 0 or 2 is valid, while 3 or 6 is not.
        boolean validFlag = false;

        // all bits except 0x02 (encryption information) must be clear
        if ((dvcfMode & ~2) == 0) {
            validFlag = true;
        }

        TraceTool.addMethodExitLog(this, "isValidRaidGroupOfMigration", new Object[] { Boolean.valueOf(validFlag) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return validFlag;
    }

    /**
     * Check SLU UnsupportDisk
     * @param rluNo RLU number.
     * @param unsupportDiskTypes Unsupport Disk Types.
     * @throws ETLException if runtime error occurs.
     */
    protected void checkContainsUnsupportDisk(final int rluNo, final Set unsupportDiskTypes) throws ETLException {
        // check SLU UnsupportDisk
        TraceTool.addMethodEntranceLog(this, "checkContainsUnsupportDisk", new Object[] { rluNo, unsupportDiskTypes }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_402EResponseInterface cmd402e = getCmdObj402E();
        List infoList = cmd402e.getRLUInfo(rluNo);

        int diskTypeMask = getDiskTypeMask();
        // Masked with getDiskTypeMask before the lookup so only the disk type bits are compared.
        int diskType = (diskTypeMask & ((Integer) infoList.get(cmd402e.getINDEX_DISK_TYPE())).intValue());
        if (unsupportDiskTypes.contains(diskType)) {
            throw new ETLException(4126, new Object[] { rluNo });
        }

        TraceTool.addMethodExitLog(this, "checkContainsUnsupportDisk", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * Get max count of OLU in a RLU.
     * @return integer that represents max count of OLU in a RLU.
     */
    protected abstract int getMaxCountOluInRlu();

    /**
     * Get volume count.
     * @param rluNo RLU number.
     * @return integer that represents volume count.
     * @throws ETLException if runtime error occurs.
     */
    protected int getVolumeCount(final int rluNo) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getVolumeCount", new Object[] { rluNo }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        CMD_402EResponseInterface cmd402e = getCmdObj402E();
        List list402e = cmd402e.getRLUInfo(rluNo);
        // The number of SLU areas in the group, which migrateVolume compares against the per-RLU
        // volume limit.
        Integer volumeCount = (Integer) list402e.get(cmd402e.getINDEX_SLU_COUNT());

        TraceTool.addMethodExitLog(this, "getVolumeCount", new Object[] { volumeCount }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return volumeCount.intValue();
    }

    /**
     * Check SLU UnsupportVolume.
     * @param rluNo RLU number.
     * @param unsupportVolume set of volume types allowed in the RLU.
     * @throws ETLException if runtime error occurs.
     */
    protected void checkContainsUnsupportVolume(final int rluNo, final Set unsupportVolume) throws ETLException {
        // check SLU UnsupportVolume
        TraceTool.addMethodEntranceLog(this, "checkContainsUnsupportVolume", new Object[] { rluNo, unsupportVolume }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_402EResponseInterface cmd402e = getCmdObj402E();
        List infoList = cmd402e.getRLUInfo(rluNo);
        int sluCount = ((Integer) infoList.get(cmd402e.getINDEX_SLU_COUNT())).intValue();

        List sluAreaInfoList = (List) infoList.get(cmd402e.getINDEX_SLU_AREA_INFO());
        for (int i = 0; i < sluCount; i++) {
            List sluInfo = (List) sluAreaInfoList.get(i);
            Integer sluType = (Integer) sluInfo.get(cmd402e.getINDEX_TYPE());
            // Despite its name, the set lists the allowed types. Every SLU area in the group must
            // have one of them, and a group without SLU areas passes.
            if (!unsupportVolume.contains(sluType.intValue())) {
                throw new ETLException(4030, new Object[] { rluNo });
            }
        }
        TraceTool.addMethodExitLog(this, "checkContainsUnsupportVolume", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * Get valid RLU status of for Migration.
     * @return a Set contains valid values.
     */
    protected abstract Set getValidRaidGroupStatusesOfMigration();

    /**
     * Check RLU status.
     * @param rluNo RLU number of source volume.
     * @param validStatuses valid status.
     * @throws Exception if runtime error occurs.
     */
    protected void checkRaidGroupStatus(final int rluNo, final Set validStatuses) throws Exception {
        TraceTool.addMethodEntranceLog(this, "checkRaidGroupStatus", new Object[] { rluNo, validStatuses }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_402EResponseInterface cmd402e = getCmdObj402E();
        List infoList = cmd402e.getRLUInfo(rluNo);
        // apply the SCSI code mask.
        int rluStatus = getScsiCodeMask() & ((Integer) infoList
                .get(cmd402e.getINDEX_RLU_STATUS())).intValue();
        if (validStatuses.contains(rluStatus) == false) {
            throw new ETLException(4068, new Object[] { rluNo, getRluStatusString(rluStatus) });
        }
        TraceTool.addMethodExitLog(this, "checkRaidGroupStatus", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * Get RLU status string.
     * @param rluStatus RLU status
     * @return string of RLU status.
     * @throws Exception if runtime error occurs.
     */
    protected abstract String getRluStatusString(int rluStatus) throws Exception;

    /**
     * Get the start RLBA list for no data area.
     * @param rluNo RLU number of destination volume.
     * @param sizes an array contains new LU sizes to insert.
     * @return a List that contains start RLBA for no data area or null when there's not enough.
     * @throws ETLException if an run-time error occurs.
     */
    protected List getStartRLBAList(final int rluNo, final int[] sizes) throws ETLException {
        // Finds a start RLBA for each requested size by first fit over the free gaps of the RAID
        // group, lowest address first. A size that fits no gap gets null in its slot, so the
        // result always has sizes.length entries in request order.
        TraceTool.addMethodEntranceLog(this, "getStartRLBAList", new Object[] { rluNo, sizes }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_402EResponseInterface cmd402e = getCmdObj402E();
        List infoList = cmd402e.getRLUInfo(rluNo);
        int sluCount = ((Integer) infoList.get(cmd402e.getINDEX_SLU_COUNT())).intValue();

        List areaInfoList = (List) infoList.get(cmd402e.getINDEX_SLU_AREA_INFO());
        // Sort the infoList in increasing order
        Map sortedMap = new TreeMap();
        for (int i = 0; i < sluCount; i++) {
            List sluInfo = (List) areaInfoList.get(i);
            Long startRlba = (Long) sluInfo.get(cmd402e.getINDEX_START_RLBA());
            // Areas are keyed by start RLBA so the walk below sees them in address order. A second
            // area with the same start replaces the first in the map and only leaves a trace.
            if (sortedMap.put(startRlba, sluInfo) != null) {
                // 絶対に重複しない筈だが、取り合えずTRACEを出力する
                TraceTool.addTraceLog(this, "getStartRLBAList",
                        "CMD_402E:Start RLBA invalid data ?? = "
                                + MyString.Format("%#X", startRlba.longValue()),
                        TraceTool.TRACE_LEVEL_FUNCTION_EX);
            }
        }

        // item[0] = required new LUN position
        // item[1] = required size
        Map spaces = new TreeMap();

        // End of the last allocated area seen so far. It starts at 0 so a gap before the first SLU
        // area is found too.
        long sluAllocLba = 0;

        Iterator iterator = sortedMap.values().iterator();
        while (iterator.hasNext()) {
            List sluInfo = (ArrayList) iterator.next();
            long rlba = ((Long) sluInfo.get(cmd402e.getINDEX_START_RLBA())).longValue();
            long slbaCount = ((Long) sluInfo.get(cmd402e.getINDEX_SLBA_COUNT())).longValue();
            // Only a positive gap is recorded; areas that touch add nothing. Example: areas at 100
            // (200 blocks) and 400 (100 blocks) give gaps at 0 (100 blocks) and 300 (100 blocks),
            // and sluAllocLba ends at 500.
            if (sluAllocLba < rlba) {
                spaces.put(Long.valueOf(sluAllocLba), new long[] { sluAllocLba, rlba - sluAllocLba });
            }
            sluAllocLba = rlba + slbaCount;
        }

        // Get LBA count of the RLU.
        long rluLbaCount = ((Long) infoList.get(cmd402e.getINDEX_RLBA_COUNT())).longValue();
        // Trailing free space up to the RLU's LBA count. With 1000 blocks in the example above
        // this adds a gap at 500 of 500 blocks.
        if (sluAllocLba < rluLbaCount) {
            spaces.put(Long.valueOf(sluAllocLba), new long[] { sluAllocLba, rluLbaCount - sluAllocLba });
        }

        // Get start RLBA list for new LUN's.
        List result = new ArrayList();

        int stripeSize = ((Integer) infoList.get(cmd402e.getINDEX_STRIPE_SIZE())).intValue();

        for (int i = 0; i < sizes.length; ++i) {
            long requiredSize = StxUtility.mbToLBA(sizes[i]);
            // Round the size up to a whole number of stripes: 130 blocks with a stripe of 128
            // becomes 256, while 256 stays 256.
            if (requiredSize % stripeSize != 0) {
                requiredSize = (requiredSize / stripeSize + 1) * stripeSize;
            }
            boolean foundFlag = false;
            Iterator spcIterator = spaces.values().iterator();
            while (spcIterator.hasNext()) {
                long[] buf = (long[])spcIterator.next();
                // The gap is shrunk from its front in place, so a later size in the same call
                // lands after this one. The map key keeps the old start, but gaps never overlap,
                // so iteration order stays by address. In the example, 256 blocks skip both
                // 100-block gaps, start at 500, and leave that gap at 756 with 244 blocks.
                if (requiredSize <= buf[1]) {
                    // A suitable hole is found.
                    result.add(Long.valueOf(buf[0]));
                    buf[0] += requiredSize;
                    buf[1] -= requiredSize;
                    foundFlag = true;
                    break;
                }
            }
            if (foundFlag == false) {
                // This RLU contains insufficient area for the new LUN.
                result.add(null);
            }
        }

        TraceTool.addMethodExitLog(this, "getStartRLBAList", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return result;
    }

    /**
     * Check Blockade
     * @param rluNo RLU number.
     * @return true if blockade.
     * @throws ETLException if runtime error occurs.
     */
    protected boolean isBlockade(final int rluNo) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "isBlockade", new Object[] { rluNo }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_402DResponseInterface cmd402d = getCmdObj402D();
        List infoLists = cmd402d.getRLUInfoListExtended();

        boolean blockadeFlag = false;
        for (int i = 0; i < infoLists.size(); i++) {
            List infoList = (List) infoLists.get(i);
            int rluNumber = ((Integer) infoList.get(cmd402d.getINDEX_RLU_NUMBER()))
                    .intValue();
            int blockade = ((Integer) infoList.get(cmd402d.getINDEX_BLOCKADE()))
                    .intValue();
            // the specified RLU is in Blockade
            if (rluNo == rluNumber && blockade == 1) {
                blockadeFlag = true;
                break;
            }
        }

        TraceTool.addMethodExitLog(this, "isBlockade", new Object[] { Boolean.valueOf(blockadeFlag) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return blockadeFlag;
    }

    /**
     * Get encrypted flag.
     * @param srcOluNo volume number of source volume.
     * @return encrypt flag of the volume.
     * @throws ETLException if runtime error occurs.
     */
    protected Integer getEncryptFlag(final int srcOluNo) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getEncryptFlag", new Object[] { srcOluNo }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_402CResponseInterface cmd402C = getCmdObj402C();
        List info = cmd402C.getOLUInfo(srcOluNo);
        Integer encryptFlag = (Integer) info.get(cmd402C.getINDEX_ENCRYPT_FLAG());
        TraceTool.addMethodExitLog(this, "getEncryptFlag", new Object[] { encryptFlag }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return encryptFlag;
    }

    /**
     * Get destination volume map.
     * @return a Map contains (source OLU number, destination OLU number).
     * @throws ETLException if runtime error occurs.
     */
    protected Map getDestinationVolumeMap() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getDestinationVolumeMap", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        CMD_409BResponseInterface cmd409b = getCmdObj409B();

        List sessionInfoList = cmd409b.getSessionInfoListExtended();
        int volumeCount = cmd409b.getSessionCount();

        Map destinationVolumes = new HashMap();
        for (int i = 0; i < volumeCount; ++i) {
            List volumeInfo = (List) sessionInfoList.get(i);
            // check the volume type is migration destination type.
            if (((Byte)volumeInfo.get(cmd409b.getINDEX_VOLUME_TYPE())).intValue()
                     == 1) {
                // get the migration destination volume
                destinationVolumes.put(
                                (Integer) volumeInfo.get(cmd409b.getINDEX_SOURCE_OLUN()),
                                (Integer) volumeInfo.get(cmd409b.getINDEX_DESTINATION_OLUN()));
            }
        }

        TraceTool.addMethodExitLog(this, "getDestinationVolumeMap", new Object[] { destinationVolumes },
                TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return destinationVolumes;
    }

    /**
     * Check Format started.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract void checkFormatStarted() throws ETLException;

    /**
     * Get max count of migration session.
     * @return integer indicates max count of migration session.
     */
    protected abstract int getMaxCountMigrationSession();

    /**
     * Get max size of migration session.
     * @return long indicates max size of migration session.
     */
    protected abstract long getMaxSizeMigrationSession();

    /**
     * Get SCSI code mask.
     * @return integer that represents SCSI code mask.
     */
    protected abstract int getScsiCodeMask();

    /**
     * Get Disk Type Mask
     * @return integer that represents Disk type mask.
     */
    protected abstract int getDiskTypeMask();

    /**
     * Get unsupport Disk Type of migration.
     * @return a Set contains values of unsupport Disk Type of migration.
     */
    protected abstract Set getUnsupportDiskTypeOfMigration();

    /**
     * Get using raid group in table of migration.
     * @return a Set contains values of using raid group in table.
     */
    protected abstract Set getValidRaidGroupUsageOfMigration();

    /**
     * Create volume list.
     * @param sizes an array contains the size of new LUs respectively.
     * @param srcLuType source LU type.
     * @param encryption encryption mode value.
     * @param rgNo RAID group number.
     * @param startRLBAList a List contains start RLBA for each LU.
     * @param oluNo an array contains the OLU number for new LUs.
     * @param sluNo an array contains the SLU number for new LUs.
     * @return an ArrayList contains instance of Volume.
     */
    protected ArrayList createLuList(final int[] sizes, final Integer srcLuType,
            final Integer encryption, final int rgNo, final List startRLBAList,
            final Integer[] oluNo, final Integer[] sluNo) {
        TraceTool.addMethodEntranceLog(this, "createLuList",
                new Object[] { sizes, srcLuType, encryption, Integer.valueOf(rgNo), startRLBAList, oluNo, sluNo },
                TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // create volume list for Sub Logical Unit
        ArrayList volumeList = new ArrayList();

        // The order of the adds is the record layout handed to command 8032, so reordering or
        // dropping one changes the command data. sizes, startRLBAList, oluNo and sluNo are read by
        // the same index, so each must hold at least sizes.length entries.
        for (int i = 0; i < sizes.length; ++i) {
            ArrayList subLU = new ArrayList();
            subLU.add(sluNo[i]);// Sub Logical Unit Number
            subLU.add(Integer.valueOf(rgNo));// Raid Group Number
            subLU.add(oluNo[i]);// OLUN

            subLU.add(Integer.valueOf(0));// Reserved Area Flag
            // The start is taken as is; migrateVolume refuses a null start before calling this.
            subLU.add(startRLBAList.get(i));// Start RLBA
            subLU.add(Long.valueOf(StxUtility.mbToLBA(sizes[i])));// Logical
                                                                        // Block
                                                                        // Address
                                                                        // Count

            subLU.add(Long.valueOf(0L));// Segment
                                        // Block
                                        // Count
            // each LU holds a list of its Sub Logical Units
            ArrayList subLUList = new ArrayList();
            subLUList.add(subLU);
            volumeList.add(subLUList);
        }

        // create volume list for Logical Unit
        ArrayList result = new ArrayList();

        // Each LU holds exactly one SLU here, and LU type and encrypt mode are shared by every LU
        // built in one call.
        for (int i = 0; i < sizes.length; ++i) {
            ArrayList lu = new ArrayList();
            lu.add(oluNo[i]);// Operation Logical Unit Number
            lu.add(srcLuType);// LU Type
            lu.add(encryption);// Encrypt Mode
            lu.add(Integer.valueOf(0));// Storage Class
            lu.add(Integer.valueOf(0));// LU Function
            lu.add(Integer.valueOf(0));// Reserved Byte
            lu.add((ArrayList) volumeList.get(i));// Sub Logical Unit List
            result.add(lu);
        }

        TraceTool.addMethodExitLog(this, "createLuList", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return result;
    }

    /**
     * Execute to create volume.
     * @param volumeList a List contains instance of volume need to create.
     * @throws ETLException if runtime error occurs.
     */
    protected void executeRegisterLU(final ArrayList volumeList) throws ETLException {
        checkProgress(executeCMD8032(volumeList).getCmdInt());
    }

    /**
     * Format a volume.
     * @param sluNos array contains sub logical unit number to be formatted.
     * @throws ETLException if runtime error occurs.
     */
    protected void executeLUFormat(final int[] sluNos) throws ETLException {
        // The start of the format is confirmed by checkFormatStarted rather than by the 809D
        // return value.
        executeCMD809D(sluNos);
        checkFormatStarted();
    }

    /**
     * Register a volume migration session.
     * @param sourceLun source OLU number.
     * @param destinationLun destination OLU number.
     * @throws ETLException if runtime error occurs.
     */
    protected void executeRegisterMigrationSession(final int sourceLun, final int destinationLun)
            throws ETLException {
        CMD_009CDemander demander = get009CDemander();
        // Start mode with source and destination; a bad return is left to checkProgress.
        demander.setStartMode();
        demander.setSourceLun(sourceLun);
        demander.setDestinationLun(destinationLun);
        checkProgress(executeCMD009C(demander).getCmdInt());
    }

    /**
     * Delete Migration Session.
     * @param sourceLun source LUN number.
     * @param destinationLun destination LUN number.
     * @throws ETLException if runtime error occurs.
     */
    protected void executeDeleteMigrationSession(final int sourceLun, final int destinationLun)
            throws ETLException {

        CMD_009CDemander demander = get009CDemander();
        // The same demander as for starting, but in stop mode.
        demander.setStopMode();
        demander.setSourceLun(sourceLun);
        demander.setDestinationLun(destinationLun);
        checkProgress(executeCMD009C(demander).getCmdInt());
    }

    /**
     * Execute CMD_0021 and return lockID.
     * @return integer indicates the lockID.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract int commandLock() throws ETLException;

    /**
     * Execute CMD_0022 with the specified lockID.
     * @param lockID integer value for CMD_0022.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract void commandUnLock(int lockID) throws ETLException;

    /**
     * Release CMD_402C instance.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract void releaseCmd402CObj() throws ETLException;

    /**
     * Release CMD_402D instance.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract void releaseCmd402DObj() throws ETLException;

    /**
     * Release CMD_402E instance.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract void releaseCmd402EObj() throws ETLException;

    /**
     * Checks if the specified type is valid.
     * @param type as String contains type to check.
     * @return true if value of type is valid.
     */
    private boolean isValidType(final String type) {
        TraceTool.addMethodEntranceLog(this, "isValidType(String)", null, TraceTool.TRACE_LEVEL_FUNCTION);
        boolean result = false;
        if (CHAR_SDV.equals(type) || CHAR_OPEN.equals(type)) {
            result = true;
        }
        TraceTool.addMethodExitLog(this, "isValidType(String)", new Object[] { Boolean.valueOf(result) }, TraceTool.TRACE_LEVEL_FUNCTION);
        return result;
    }

    /**
     * Checks if SDV size and virtual size are valid.
     * @param size SDV size (MB).
     * @param vsize virtual size to check (MB).
     * @param maxSizeLun an integer that represents the maximum size of LUN (MB).
     * @return true if the LBA of size plus the virtual LBA does not exceed the LBA of maxSizeLun.
     */
    private boolean isValidSizeAndVsize(final int size, final int vsize, final int maxSizeLun) {
        // Sizes are multiplied as long (2048L) so large MB values cannot overflow int. Example:
        // size 1024 and vsize 10000 give 2,097,152 + 20,480 = 2,117,632 blocks, which is valid
        // when maxSizeLun is at least 1034 (1034 × 2048 = 2,117,632).
        boolean result = true;
        //NOTE: convert from MB to LBA
        // So surely that sizes are equal in checking.
        if (size * 2048L + getVirtualLBA(vsize) > maxSizeLun
                * 2048L) {
            result = false;
        }
        return result;
    }

    /**
     * Translate from MB to LBA.
     * @param vsize virtual size to translate (MB).
     * @return virtual lba.
     */
    private long getVirtualLBA(final int vsize) {
        // Whenever there is a decimal, rounding all up to the unit (eg. 0.nnn → 1)
        return (long) Math.ceil(vsize * 2048L * 0.001);
    }

    /**
     * Checks type and vsize parameter.
     * @throws ETLException if runtime error occurs.
     */
    protected void checkTypeAndVsizeParameter() throws ETLException {
        // sdv requires vsize. Any other type goes to checkNeitherSpecified with type and vsize,
        // and vsize without type is refused with 1026.
        if (pp.existName(PRM_TYPE)) {
            if (CHAR_SDV.equals(pp.getStringValue(PRM_TYPE))) {
                pp.checkRequiredParam(new String[] { PRM_VSIZE });
            } else {
                pp.checkNeitherSpecified(a_neither_params);
            }
        } else {
            // if type isn't specify, vsize must not be specify also
            if (pp.existName(PRM_VSIZE)) {
                throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_TYPE) });
            }
        }
    }

    /**
     * Get type parameter.
     * @return value of "type" parameter.
     */
    protected String getTypeParameter() throws ETLException {
        // Returns null when type is absent. Only open and sdv pass, and sdv also requires the
        // Advanced Copy license.
        String type = null;
        if (pp.existName(PRM_TYPE)) {
            type = pp.getStringValue(PRM_TYPE);
            if (!isValidType(type)) {
                throw new ETLException(1027, new Object[] { PRM_TYPE, type });
            }
            // if type is sdv, check AdvancedCopy permission
            if (CHAR_SDV.equals(type)) {
                checkAdvancedCopyLicense();
            }
        }
        return type;
    }

    /**
     * Check advanced copy license.
     * @throws ETLException if the advanced copy license is not valid.
     */
    protected void checkAdvancedCopyLicense() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "checkAdvancedCopyLicense", null, TraceTool.TRACE_LEVEL_FUNCTION);
        // Use CMD_0060 to check whether Advanced Copy is licensed.
        CMD_0060 cmd0060 = getCMD_0060(address);
        // A null CMD_0060 skips the license test.
        if (cmd0060 != null) {
            if (cmd0060.isAdvancedCopyLicensed() != true) {
                throw new ETLException(4121,new Object[] { ETLMessage.TARGET_NAME_ADVCOPY });
            }
        }
        TraceTool.addMethodExitLog(this, "checkAdvancedCopyLicense", null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    /**
     * Get CMD_0060 instance.
     * @param address address of device to check.
     * @return an instance of CMD_0060.
     * @throws ETLException if runtime error occurs.
     */
    protected abstract CMD_0060 getCMD_0060(InetAddress address) throws ETLException;

    /**
     * Checks if SDV size is valid.
     * @param size size to check.
     * @return true if SDV size is between minimum threshold and maximum threshold.
     */
    private boolean isSDVSizeValidity(final int size) throws ETLException {
        boolean validFlag = true;

        // The range is inclusive, from SIZE_SDV_MIN (64 MB) to getMaxSizeLun(), so 63 fails and 64
        // passes.
        if (size < SIZE_SDV_MIN || getMaxSizeLun() < size) {
            validFlag = false;
        }
        return validFlag;
    }

    /**
     * Get array of virtual capacity given by the vsize parameter.
     * @return array of virtual capacity, empty if vsize is not specified.
     */
    protected int[] getVsizes() throws ETLException {

        String methodName = "getVsizes";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        int[] vsizes;
        if (pp.existName(PRM_VSIZE)) {
            // get vsize
            vsizes = pp.getValues(PRM_VSIZE, false);
            // Each vsize is checked against the SDV size range. An absent vsize gives an empty
            // array, never null.
            for (int i = 0; i < vsizes.length; ++i) {
                if (!isSDVSizeValidity(vsizes[i])) {
                    throw new ETLException(1027, new Object[] {
                            pp.getOriginalParameter(PRM_VSIZE), vsizes[i] });
                }
            }
        } else {
            // vsize is not specified
            vsizes = new int[0];
        }

        TraceTool.addMethodExitLog(this, methodName, new Object[] { vsizes }, TraceTool.TRACE_LEVEL_FUNCTION);
        return vsizes;
    }

    /**
     * Get array of virtual LBA for each logical unit.
     * @param type type of volume.
     * @param sizes an array that contains size sdv of each volume.
     * @param vsizes an array that contains size virtual of each volume.
     * @return An array of virtual LBA for each logical unit, all 0 when type is not sdv.
     * @throws ETLException if an runtime error occurs.
     */
    protected long[] getVirtualLBA(final String type, final int[] sizes, final int[] vsizes)
            throws ETLException {
        String methodName = "getVirtualLBA";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { type, sizes, vsizes }, TraceTool.TRACE_LEVEL_FUNCTION);

        // Entries stay 0 when type is not sdv, including when it is null.
        long[] vlbas = new long[sizes.length];
        if (CHAR_SDV.equals(type)) {
            // check virtual capacity
            if (sizes.length != vsizes.length) {
                throw new ETLException(1037,
                        new Object[] {
                                pp.getOriginalParameter(PRM_SIZE),
                                Integer.valueOf(sizes.length),
                                pp.getOriginalParameter(PRM_VSIZE),
                                Integer.valueOf(vsizes.length) });
            }
            int maxSizeLun = getMaxSizeLun();
            for (int i = 0; i < vsizes.length; ++i) {
                // vsize may not be smaller than size; equal values pass.
                if (vsizes[i] < sizes[i]) {
                    throw new ETLException(1027, new Object[] {
                            pp.getOriginalParameter(PRM_VSIZE), vsizes[i] });
                }
                if (!isValidSizeAndVsize(sizes[i], vsizes[i], maxSizeLun)) {
                    throw new ETLException(1027, new Object[] {
                            pp.getOriginalParameter(PRM_VSIZE), vsizes[i] });
                }
                // The virtual LBA is 0.1% of vsize in blocks, rounded up: vsize 1000 gives 2048,
                // and vsize 1 gives 3 from 2.048.
                vlbas[i] = getVirtualLBA(vsizes[i]);
            }
        }

        TraceTool.addMethodExitLog(this, methodName, new Object[] { vlbas }, TraceTool.TRACE_LEVEL_FUNCTION);
        return vlbas;
    }

    /**
     * get EncryptionLicense.
     * @return EncryptionLicense From interface
     */
    protected abstract CMD_0131.EncryptionLicense getEncryptionLicense() throws ETLException;

    /**
     * Get default value of encryption option.
     * @return string of default value of encryption option.
     * @throws ETLException if runtime error occurs.
     */
    protected String getDefaultEncryption() throws ETLException {
        return ENCRYPTION_OFF;
    }

    /**
     * Check and get encryption value.
     * @return integer indicates the encryption value, 0 is "off", 1 is "on".
     * @throws ETLException if runtime error occurs.
     */
    protected int checkAndGetEncryption() throws ETLException {
        // Starts from the default, which is off unless a subclass overrides getDefaultEncryption.
        // The option is honoured only when encryption is enabled and dual encryption is supported.
        String encryptionValue = getDefaultEncryption();

        if (pp.existName(PRM_ENCRYPTION)) {
            // the encryption option requires encryption to be enabled and dual encryption to be supported
            if (isDisableEncryption()) {
                throw new ETLException(4031,
                        new Object[] { pp.getOriginalParameter(PRM_ENCRYPTION) });
            }
            if (!isSupportEncryptionSecond()) {
                throw new ETLException(4031, new Object[]{ pp.getOriginalParameter(PRM_ENCRYPTION)});
            } else {
                encryptionValue = pp.getStringValue(PRM_ENCRYPTION);
            }
        }

        int encryptionNo;
        // on also requires a valid encryption license, and any value other than on or off throws
        // 1027.
        if (ENCRYPTION_ON.equals(encryptionValue)) {
            checkEncryptionMode();
            encryptionNo = 1;
        } else if (ENCRYPTION_OFF.equals(encryptionValue)) {
            encryptionNo = 0;
        } else {
            throw new ETLException(1027, new Object[] {
                            pp.getOriginalParameter(PRM_ENCRYPTION), encryptionValue });
        }
        return encryptionNo;
    }

    /**
     * Check and get encryption value for migration.
     *
     * @return 1 if encryption mode is on, 0 if it is off.
     *
     * @throws ETLException if exist an run-time error.
     */
    protected int checkAndGetMigrateEncryption() throws ETLException {
        int iEncryptionNo;
        if (pp.existName(PRM_ENCRYPTION)) {
            // the encryption option requires encryption to be enabled and dual encryption to be supported
            if (isDisableEncryption()) {
                throw new ETLException(4031,
                        new Object[] { pp.getOriginalParameter(PRM_ENCRYPTION) });
            }
            if (!isSupportEncryptionSecond()) {
                throw new ETLException(4031,
                        new Object[] { pp.getOriginalParameter(PRM_ENCRYPTION) });
            } else {
                String encryption = pp.getStringValue(PRM_ENCRYPTION);
                if (ENCRYPTION_ON.equals(encryption)) {
                    checkEncryptionMode();
                    iEncryptionNo = 1;
                } else if (ENCRYPTION_OFF.equals(encryption)) {
                     iEncryptionNo = 0;
                } else {
                    throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_ENCRYPTION), encryption });
                }
            }
        } else {
            // on only if encryption is enabled, dual encryption is supported and the license is valid
            iEncryptionNo = 1;
            // Without the option the result is 1 only when encryption is enabled, dual encryption
            // is supported and the license value is 1. Unlike an explicit on, a missing license
            // yields 0 instead of an error.
            if (isDisableEncryption() || !isSupportEncryptionSecond()) {
                iEncryptionNo = 0;
            } else {
                CMD_0131.EncryptionLicense license = getEncryptionLicense();

                if (license.getLicense() != 1) {
                    iEncryptionNo = 0;
                }
            }
        }
        return iEncryptionNo;
    }

    /**
     * Check encryption mode.
     * @throws ETLException if the encryption license is not valid.
     */
    protected void checkEncryptionMode() throws ETLException {
        CMD_0131.EncryptionLicense license = getEncryptionLicense();
        // Only license value 1 is accepted.
        if (license.getLicense() != 1) {
            throw new ETLException(4121, new Object[] { "Encryption" });
        }
    }

    /**
     * Get mode for show volume set command and show volume set free command.
     * @return value of mode or -1 if not specified.
     * @throws ETLException if value of mode is invalid
     */
    protected int getModeForShowAndShowFree() throws ETLException {
        int mode = -1;
        if (pp.existName(PRM_MODE)) {
            mode = pp.getValue(PRM_MODE);
            // Only MODE_ONE is accepted. -1 means the option was absent, so callers must treat -1
            // as unset rather than as a mode.
            switch (mode) {
                case MODE_ONE:
                    break;
                default:
                    throw new ETLException(1027,
                            new Object[] { pp.getOriginalParameter(PRM_MODE), Integer.valueOf(mode) });
            }
        }
        return mode;
    }
}
