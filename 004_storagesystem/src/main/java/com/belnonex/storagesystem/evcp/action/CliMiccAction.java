package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.display.EsxDisplay;
import com.belnonex.storagesystem.evcp.cli.ScheduleCliData;
import com.belnonex.storagesystem.evcp.cli.ShowDataReductionParser;
import com.belnonex.storagesystem.evcp.cli.ShowEnclosureStatusData;
import com.belnonex.storagesystem.evcp.cli.ShowEnclosureStatusParser;
import com.belnonex.storagesystem.evcp.cli.ShowEncryptionParser;
import com.belnonex.storagesystem.evcp.cli.ShowNasInterfaceData;
import com.belnonex.storagesystem.evcp.cli.ShowNasInterfaceParser;
import com.belnonex.storagesystem.evcp.cli.ShowNasMultipathData;
import com.belnonex.storagesystem.evcp.cli.ShowNasMultipathParser;
import com.belnonex.storagesystem.evcp.cli.ShowNasQuotaData;
import com.belnonex.storagesystem.evcp.cli.ShowNasQuotaParser;
import com.belnonex.storagesystem.evcp.cli.ShowNasShareData;
import com.belnonex.storagesystem.evcp.cli.ShowNasShareParser;
import com.belnonex.storagesystem.evcp.cli.ShowNasSnapshotData;
import com.belnonex.storagesystem.evcp.cli.ShowNasSnapshotParser;
import com.belnonex.storagesystem.evcp.cli.ShowRaidGroupData;
import com.belnonex.storagesystem.evcp.cli.ShowRaidGroupParser;
import com.belnonex.storagesystem.evcp.cli.ShowThinProPoolsData;
import com.belnonex.storagesystem.evcp.cli.ShowThinProPoolsParser;
import com.belnonex.storagesystem.evcp.cli.ShowVolumesData;
import com.belnonex.storagesystem.evcp.cli.ShowVolumesParser;
import com.belnonex.storagesystem.evcp.cli.SnapshotCliData;
import com.belnonex.storagesystem.evcp.cli.SnapshotCliParser;
import com.belnonex.storagesystem.evcp.cli.SnapshotCliResult;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.CheckNasVolumeParameterResult;
import com.belnonex.storagesystem.evcp.data.CheckSharedFolderResult;
import com.belnonex.storagesystem.evcp.data.CreateFolderResult;
import com.belnonex.storagesystem.evcp.data.CreateNasVolResult;
import com.belnonex.storagesystem.evcp.data.CreateRaidTPPResult;
import com.belnonex.storagesystem.evcp.data.DeleteLunResult;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ExpandLunResult;
import com.belnonex.storagesystem.evcp.data.FlexibleTierSubPool;
import com.belnonex.storagesystem.evcp.data.LUNInformationOfFtp;
import com.belnonex.storagesystem.evcp.data.LUNInformationOfTpp;
import com.belnonex.storagesystem.evcp.data.ModifyExportsResult;
import com.belnonex.storagesystem.evcp.data.NasInterface;
import com.belnonex.storagesystem.evcp.data.NasQuota;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RaidTPPinfoForCreate;
import com.belnonex.storagesystem.evcp.data.RegisteredFtrp;
import com.belnonex.storagesystem.evcp.data.RegisteredRaidGroup;
import com.belnonex.storagesystem.evcp.data.RegisteredTpp;
import com.belnonex.storagesystem.evcp.data.ScheduleResult;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.fileio.StorageFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.message.MiccCliMessage;
import com.belnonex.storagesystem.evcp.micc.DisplayDataConverter;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.LineData;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.TPP;
import com.belnonex.storagesystem.micc.data.VolumeDetail;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolLegacy;
import com.belnonex.storagesystem.ssh.NumberParser;
import com.belnonex.storagesystem.util.Base64Code;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Keeps no per-call state in fields: each operation receives the Micc session as a parameter and
 * creates its own MiccAction, parser and StringBuffer objects, so the one shared instance needs no
 * setup between calls. The only cross-call coordination is LOCK_OBJ, which the snapshot and
 * schedule operations hold while they run.
 */
public class CliMiccAction {

	// cli command
	private static final String GET_NAS_INTERFACE_CLI = "show nas-interface";

	private static final String GET_NAS_MULTIPATH_CLI = "show nas-multipath";

	private static final String GET_NAS_VOLUMES_CLI = "show volumes";

	private static final String GET_NAS_SNAPSHOT_CLI = "show nas-snapshot";

	private static final String GET_NAS_SHARE_CLI = "show nas-share";

	private static final String GET_NAS_QUOTA_CLI = "show nas-quota";

	/**
	 * Completed by modifyExports with the share number and then both NFS host options, which
	 * always receive the same host value.
	 */
	private static final String SET_NAS_SHARE_CLI = "set nas-share";

	private static final String SET_NAS_SNAPSHOT_CLI = "set nas-snapshot";

	private static final String CREATE_NAS_SHARE_CLI = "create nas-share";

	private static final String CREATE_VOLUME_CLI = "create volume";

	/**
	 * Completed by expandVolume with -volume-number and -size, where the lowercased unit is glued
	 * to the number with no space, for example "-size 2gb".
	 */
	private static final String EXPAND_VOLUME_CLI = "expand volume";

	/* Start to get the snapshot */
	private static final String START_NAS_SNAPSHOT = "start nas-snapshot";

	/* Stop to get the snapshot */
	private static final String STOP_NAS_SNAPSHOT = "stop nas-snapshot";

	/* Used when clear data */
	private static final String CLEAR_NAS_DATA_CLI = "clear nas-data";

	private static final String DELETE_NAS_SHARE_CLI = "delete nas-share";

	/**
	 * Takes only a volume number and is used by the public deleteNasSnapshot; removing one
	 * snapshot from one SDV goes through EXEC_NASSNAP_SNAPSHOT instead.
	 */
	private static final String DELETE_NAS_SHAPSHOT_CLI = "delete nas-snapshot";

	private static final String EXPAND_FLEXIBLE_VOLUME_CLI = "expand flexible-tier-volume";

	private static final String CREATE_FLEXIBLE_TIER_VOLUME = "create flexible-tier-volume";

	/**
	 * Prefix for snapshot create and delete run through nas-exec: callers append a double-quoted
	 * sub-command and " -force", so volume 12 with SDV 3 gives the prefix followed by "create 12
	 * 3" in double quotes and then -force. These commands are sent through
	 * doExecuteCliByCliStr4Snapshot, which waits and resends while nas-exec reports busy.
	 */
	private static final String EXEC_NASSNAP_SNAPSHOT = "cli nas-exec -all -cmd exec_nas_snap -option ";

	private static final String GET_RAID_GROUPS_CLI = "show raid-groups";

	private static final String GET_THIN_PRO_POOLS_CLI = "show thin-pro-pools";

	/**
	 * Command used only by createRaidGroup, which appends name, capacity, attribute and level,
	 * plus -fr-mode when the level is "6fr".
	 */
	private static final String CRATE_RAID = "create raid-group";

	/**
	 * Command used only by createTPP; the options built on it always end with " -rg-mode auto"
	 * before any optional switches.
	 */
	private static final String CRATE_TPP = "create thin-pro-pool";

	/**
	 * Command used by setTPP, which needs the pool number that createTPP stored in the result
	 * object.
	 */
	private static final String SET_TPP = "set thin-pro-pool";

	/**
	 * Read by showDedupMode directly from the second output line, without a parser class.
	 */
	private static final String GET_DEDUP_MODE_CLI = "show dedup-mode";

	private static final String GET_ENCRYPTION_CLI = "show encryption";

	private static final String GET_DATA_REDUCTION_CLI = "show data-reduction";

	private static final String GET_ENCLOSURE_STATUS_CLI = "show enclosure-status";

	/**
	 * Message text placed after an error code and a comma in EvcpException codes raised when no
	 * CLI message is available, for example when a TPP number has no match in the storage's TPP
	 * list.
	 */
	private static final String MICC_CLI_DEFAULT_VARIABLE = " Some error has occurred. "
			+ "Please check if the data exist in ETERNUS DX and check the storage system's status. "
			+ "If you still have a problem, refer to [Collecting Troubleshooting Information] "
			+ "in the related manual to collect the information required for troubleshooting and contact Fujitsu Technical Support.";

	/**
	 * Suffix added by Util.getNumberWithPercent to threshold values made only of digits.
	 */
	private static final String PERCENT = "%";

	/**
	 * Multiplier in Util.getRatio, applied before the division so integer division yields a whole
	 * percentage instead of 0.
	 */
	private static final BigInteger ONE_HUNDRED = BigInteger.valueOf(100L);

	/**
	 * Shown as the TPP encryption value when the storage reports none for a pool.
	 */
	private static final String UNKNOWN = "Unknown";

	/**
	 * Milliseconds (30 seconds) that doExecuteCliByCliStr4Snapshot waits between attempts while
	 * nas-exec reports busy.
	 */
	private static final long SLEEP_TIME = 30000;

	/**
	 * Static, so it is shared by every instance of this class in the process. setSchedule, the
	 * public deleteNasSnapshot and execNasSnapshot hold it for their whole CLI sequence, so
	 * picking an SDV and creating a snapshot on it cannot run between another thread's read of the
	 * SDV list and its deletions.
	 */
	private static final Object LOCK_OBJ = new Object();

	/**
	 * Created when the class loads; getInstance always returns this object, while any other
	 * instance made with the implicit constructor still shares the static LOCK_OBJ.
	 */
	private static CliMiccAction instance = new CliMiccAction();

	public static CliMiccAction getInstance() {
		return instance;
	}

	/**
	 * Execute the command "show volumes ." This method performs data conversion.
	 * 
	 * @param micc
	 *            micc
	 * @param params
	 *            ShowVolumesParam
	 * @return List<ShowVolumesData>
	 * @throws EvcpException
	 *             The EVCP exception
	 */
	private List<ShowVolumesData> doShowVolumes(Micc micc, ShowVolumesParam params) throws EvcpException {
		// For each pair of switches (pool, ftrp, rg, volume) a number above -1 wins over the name,
		// and a null or empty name adds nothing; ShowVolumesParam defaults leave every switch out.
		// For example poolNumber 2 with type "sdv" builds "show volumes -pool-number 2 -type sdv",
		// and a fresh ShowVolumesParam builds plain "show volumes".
		MethodName methodName = new MethodName(this.getClass(), "doShowVolumes");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, params);

		try {
			MiccAction miccAction = new MiccAction();
			StringBuffer cliStrBuffer = new StringBuffer(GET_NAS_VOLUMES_CLI);

			// get the -pool-number / -pool-name
			if (params.poolNumber > -1) {
				cliStrBuffer = cliStrBuffer.append(" -pool-number ").append(params.poolNumber);
			} else if (!Util.isEmptyStr(params.poolName)) {
				cliStrBuffer = cliStrBuffer.append(" -pool-name ").append(params.poolName);
			}

			// get the -ftrp-number / -ftrp-name
			if (params.ftrpNumber > -1) {
				cliStrBuffer = cliStrBuffer.append(" -ftrp-number ").append(params.ftrpNumber);
			} else if (!Util.isEmptyStr(params.ftrpName)) {
				cliStrBuffer = cliStrBuffer.append(" -ftrp-name ").append(params.ftrpName);
			}

			// get the -rg-number / -rg-name
			if (params.rgNumber > -1) {
				cliStrBuffer = cliStrBuffer.append(" -rg-number ").append(params.rgNumber);
			} else if (!Util.isEmptyStr(params.rgName)) {
				cliStrBuffer = cliStrBuffer.append(" -rg-name ").append(params.rgName);
			}

			// get the -type
			if (!Util.isEmptyStr(params.type)) {
				cliStrBuffer = cliStrBuffer.append(" -type ").append(params.type);
			}

			// get the -mode
			if (!Util.isEmptyStr(params.mode)) {
				cliStrBuffer = cliStrBuffer.append(" -mode ").append(params.mode);
			}

			// get the -sdp-id
			if (!Util.isEmptyStr(params.sdpId)) {
				cliStrBuffer = cliStrBuffer.append(" -sdp-id ").append(params.sdpId);
			}

			// get the -volume-number / -volume-name
			if (params.volumeNumber > -1) {
				cliStrBuffer = cliStrBuffer.append(" -volume-number ").append(params.volumeNumber);
			} else if (!Util.isEmptyStr(params.volumeName)) {
				cliStrBuffer = cliStrBuffer.append(" -volume-name ").append(params.volumeName);
			}

			// get the -start-number
			if (params.startNumber > -1) {
				cliStrBuffer = cliStrBuffer.append(" -start-number ").append(params.startNumber);
			}

			// The command text is sent as built; names are appended unquoted, so each name value
			// becomes part of the command line exactly as given.
			CLIData cliData = miccAction.executeCLI(micc, cliStrBuffer.toString());
			// get the execute result
			if (cliData.isSuccess()) {
				// parse
				ShowVolumesParser showVolumesParser = new ShowVolumesParser();
				return showVolumesParser.parse(cliData);
			} else {
				// A CLI-level failure is not thrown: it is logged and null is returned, and the
				// convert helpers treat null like an empty list, so callers see the same result as
				// "no matching volumes".
				cmdLog.warning(methodName,
						"Failed to execute [show volumes]." + "CliErrorCode:" + cliData.getCLIErrorMessageNumber());
				return null;
			}

		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			// Only transport failures from executeCLI reach here; they become EvcpException with
			// prefix 5598 followed by the ETL message code, and the original exception is kept as
			// the cause.
			EvcpException e = new EvcpException(ee, "5598," + ee.getMessageCode());
			e.setLogMessage("Failed to execute doShowVolumes().");
			throw e;
		} finally {
			cmdLog.end(methodName);
		}

	}

	/**
	 * Execute the command "show nas-share". This method performs data conversion.
	 * 
	 * @param shareNumber
	 *            shareNumber
	 * @param volumeName
	 *            volumeName
	 * @param volumeNumber
	 *            volumeNumber
	 * @param micc
	 *            micc
	 * @return List<ShowNasShareData>, or null if no shared folder exists
	 * @throws CliException
	 *             The cli exception
	 * @throws EvcpException
	 */
	private List<ShowNasShareData> doShowNasShare(Micc micc, int shareNumber, String volumeName, int volumeNumber)
			throws CliException, EvcpException {
		// Unlike doShowVolumes, the volume name takes priority over the volume number here. A
		// share number of -1 and a volume number of -1 leave those switches out, so (-1, null, -1)
		// lists every share; -no-disp-name is always appended. For example shareNumber 4 builds
		// "show nas-share -share-number 4 -no-disp-name".
		MethodName methodName = new MethodName(this.getClass(), "doShowNasShare");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "shareNumber = " + shareNumber + ", volumeName = " + volumeName + ", volumeNumber = "
				+ volumeNumber;
		cmdLog.start(methodName, inParam);

		StringBuffer cliStrBuffer = new StringBuffer(GET_NAS_SHARE_CLI);

		// -share-number
		if (shareNumber > -1) {
			cliStrBuffer = cliStrBuffer.append(" -share-number ").append(shareNumber);
		}

		if (!Util.isEmptyStr(volumeName)) {
			cliStrBuffer = cliStrBuffer.append(" -volume-name ").append(volumeName);
		} else if (volumeNumber > -1) {
			cliStrBuffer = cliStrBuffer.append(" -volume-number ").append(volumeNumber);
		}

		// -no-disp-name
		cliStrBuffer = cliStrBuffer.append(" -no-disp-name");
		MiccAction miccAction = new MiccAction();
		try {
			CLIData cliData = miccAction.executeCLI(micc, cliStrBuffer.toString());

			if (cliData.isSuccess()) {

				ShowNasShareParser parser = new ShowNasShareParser();
				return parser.parse(cliData);

			} else {

				// BE20: Sharefolder is not existent
				if (!("BE20".equals(cliData.getCLIErrorMessageNumber()))) {
					// Every CLI error except BE20 becomes a CliException carrying the CLI error
					// number, whose text the callers place after their own code prefix.
					CliException ce = new CliException(cliData.getCLIErrorMessageNumber());
					ce.setLogMessage("Failed to execute [" + GET_NAS_SHARE_CLI + "]");
					throw ce;
				} else {
					// BE20 returns null rather than an empty list, so each caller either tests the
					// result with isEmptyList or hands it to convertShowNasShareToSharedFolder,
					// which also turns null into an empty list.
					return null;
				}

			}
		} catch (CliException ce) {
			// Passed on untouched so each public caller can add its own code prefix; only
			// ETLException from the transport is converted here, with prefix 5598.
			throw ce;
		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			EvcpException e = new EvcpException(ee, "5598," + ee.getMessageCode());
			e.setLogMessage("Failed to execute doShowNasShare().");
			throw e;
		} finally {
			cmdLog.end(methodName);
		}

	}

	/**
	 * Execute the command "show nas-snapshot". This method performs data conversion.
	 * 
	 * @param volumeNumber
	 *            volumeNumber
	 * @param volumeName
	 *            volumeName
	 * @param micc
	 *            micc
	 * @return List<ShowNasSnapshotData>
	 * @throws CliException
	 *             The cli exception
	 * @throws EvcpException
	 */
	private List<ShowNasSnapshotData> doShowNasSnapshot(Micc micc, int volumeNumber, String volumeName)
			throws CliException, EvcpException {
		// The volume number wins over the name, and leaving both out lists the snapshot data of
		// every volume. Unlike doShowNasShare there is no error number treated as an empty result:
		// every CLI error is thrown as CliException.
		MethodName methodName = new MethodName(this.getClass(), "doShowNasSnapshot");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "volumeNumber=" + volumeNumber + ", volumeName=" + volumeName;
		cmdLog.start(methodName, inParam);

		StringBuffer cliStrBuffer = new StringBuffer(GET_NAS_SNAPSHOT_CLI);

		if (volumeNumber > -1) {
			cliStrBuffer = cliStrBuffer.append(" -volume-number ").append(volumeNumber);
		} else if (!Util.isEmptyStr(volumeName)) {
			cliStrBuffer = cliStrBuffer.append(" -volume-name ").append(volumeName);
		}
		MiccAction miccAction = new MiccAction();

		try {
			// Parsed rows carry the schedule and the list of SDVs with their generation counts,
			// which getSdvNumForSnapshot, setSchedule and the schedule checks read.
			CLIData cliData = miccAction.executeCLI(micc, cliStrBuffer.toString());
			if (cliData.isSuccess()) {
				ShowNasSnapshotParser showSnapshotParser = new ShowNasSnapshotParser();
				return showSnapshotParser.parse(cliData);

			} else {
				CliException ce = new CliException(cliData.getCLIErrorMessageNumber());
				ce.setLogMessage("Failed to execute [" + GET_NAS_SNAPSHOT_CLI + "].");
				throw ce;
			}

		} catch (CliException ce) {
			throw ce;
		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			EvcpException e = new EvcpException(ee, "5598," + ee.getMessageCode());
			e.setLogMessage("Failed to execute doShowNasSnapshot().");
			throw e;
		} finally {
			cmdLog.end(methodName);
		}

	}

	/**
	 * Execute the command "show nas-multipath". This method performs data conversion.
	 * 
	 * @param micc
	 *            micc
	 * @return List<ShowNasMultipathData>
	 * @throws CliException
	 *             The cli exception
	 * @throws EvcpException
	 */
	private List<ShowNasMultipathData> doShowNasMultipath(Micc micc) throws CliException, EvcpException {
		// Sends the command with no switches, so the whole multipath table comes back for
		// getNasInterface to search by module and port; a CLI error becomes CliException with the
		// CLI error number.
		MethodName methodName = new MethodName(this.getClass(), "doShowNasMultipath");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		MiccAction miccAction = new MiccAction();
		try {

			// get the result of "show nas-multipath"
			CLIData cliDataNasMultipath = miccAction.executeCLI(micc, GET_NAS_MULTIPATH_CLI);

			if (cliDataNasMultipath.isSuccess()) {

				ShowNasMultipathParser parser = new ShowNasMultipathParser();
				return parser.parse(cliDataNasMultipath);

			} else {
				// error message
				CliException ce = new CliException(cliDataNasMultipath.getCLIErrorMessageNumber());
				ce.setLogMessage("Failed to execute [" + GET_NAS_MULTIPATH_CLI + "].");
				throw ce;
			}

		} catch (CliException ce) {
			throw ce;
		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			EvcpException e = new EvcpException(ee, "5598," + ee.getMessageCode());
			e.setLogMessage("Failed to execute doShowNasMultipath().");
			throw e;
		} finally {
			cmdLog.end(methodName);
		}

	}

	/**
	 * Execute the command "show nas-interface". This method performs data conversion.
	 * 
	 * @param micc
	 *            micc
	 * @return List<ShowNasInterfaceData>
	 * @throws CliException
	 *             The cli exception
	 * @throws EvcpException
	 */
	private List<ShowNasInterfaceData> doShowNasInterface(Micc micc) throws CliException, EvcpException {
		// Same pattern as doShowNasMultipath with the check written negated: a CLI error throws
		// CliException, otherwise the whole interface table is parsed and returned.
		MethodName methodName = new MethodName(this.getClass(), "doShowNasInterface");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		MiccAction miccAction = new MiccAction();
		try {

			// get the result of "show nas-interface"
			CLIData cliDataNasIf = miccAction.executeCLI(micc, GET_NAS_INTERFACE_CLI);
			if (!(cliDataNasIf.isSuccess())) {
				CliException ee = new CliException(cliDataNasIf.getCLIErrorMessageNumber());
				ee.setLogMessage("Failed to execute [" + GET_NAS_INTERFACE_CLI + "].");
				throw ee;
			}

			else {
				ShowNasInterfaceParser parser = new ShowNasInterfaceParser();
				return parser.parse(cliDataNasIf);
			}

		} catch (CliException ce) {
			throw ce;
		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			EvcpException e = new EvcpException(ee, "5598," + ee.getMessageCode());
			e.setLogMessage("Failed to execute doShowNasInterface().");
			throw e;
		} finally {
			cmdLog.end(methodName);
		}

	}

	/**
	 * Execute the command "show nas-quota". This method performs data conversion.
	 * 
	 * @param micc
	 *            micc
	 * @return List<ShowNasQuotaData>
	 * @throws CliException
	 *             The cli exception
	 * @throws EvcpException
	 */
	private List<ShowNasQuotaData> doShowNasQuota(Micc micc) throws CliException, EvcpException {
		// Same pattern again for the quota table; the result is mapped one row to one NasQuota by
		// getNasQuota.
		MethodName methodName = new MethodName(this.getClass(), "doShowNasQuota");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		MiccAction miccAction = new MiccAction();
		try {

			// get the result of "show nas-quota"
			CLIData cliDataNasQuota = miccAction.executeCLI(micc, GET_NAS_QUOTA_CLI);
			if (!(cliDataNasQuota.isSuccess())) {
				CliException ee = new CliException(cliDataNasQuota.getCLIErrorMessageNumber());
				ee.setLogMessage("Failed to execute [" + GET_NAS_QUOTA_CLI + "].");
				throw ee;
			}

			else {
				ShowNasQuotaParser parser = new ShowNasQuotaParser();
				return parser.parse(cliDataNasQuota);
			}

		} catch (CliException ce) {
			throw ce;
		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			EvcpException e = new EvcpException(ee, "5598," + ee.getMessageCode());
			e.setLogMessage("Failed to execute doShowNasQuota().");
			throw e;
		} finally {
			cmdLog.end(methodName);
		}

	}

	/**
	 * Execute a CLI command.
	 * 
	 * @param cliStr
	 *            cliStr
	 * @throws CliException
	 *             The cli exception
	 * @throws EvcpException
	 */
	private void doExecuteCliByCliStr(Micc micc, String cliStr) throws CliException, EvcpException {
		// Used for commands whose output is not read: success is only CLIData.isSuccess(). A CLI
		// error becomes CliException with a generic log message, which the public callers catch
		// and tag with their own prefix; transport failures get prefix 5599, where the show
		// helpers use 5598.
		MethodName methodName = new MethodName(this.getClass(), "doExecuteCliByCliStr");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "cliStr=" + cliStr;
		cmdLog.start(methodName, inParam);

		MiccAction miccAction = new MiccAction();
		try {
			// execute command
			CLIData cliData = miccAction.executeCLI(micc, cliStr);
			if (!cliData.isSuccess()) {// fail to execute command
				CliException ce = new CliException(cliData.getCLIErrorMessageNumber());
				ce.setLogMessage("Failed to execute CLI.");
				throw ce;
			}
		} catch (CliException ce) {
			throw ce;
		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			EvcpException e = new EvcpException(ee, "5599," + ee.getMessageCode());
			e.setLogMessage("Failed to execute doExecuteCliByCliStr().");
			throw e;
		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * Execute the snapshot command.
	 * 
	 * @param cliStr
	 *            cliStr
	 * @throws CliException
	 *             The cli exception
	 * @throws EvcpException
	 */
	private void doExecuteCliByCliStr4Snapshot(Micc micc, String cliStr) throws CliException, EvcpException {
		// Runs a nas-exec snapshot command and repeats it while the storage reports it busy. On
		// failure the output is parsed into a status code and an error code, which decide among
		// waiting and resending, throwing CliException, and throwing an internal-error
		// EvcpException.
		MethodName methodName = new MethodName(this.getClass(), "doExecuteCliByCliStr4Snapshot");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "cliStr=" + cliStr;
		cmdLog.start(methodName, inParam);

		MiccAction miccAction = new MiccAction();
		try {
			while (true) {
				// Each pass resends the identical command string; nothing is changed between
				// attempts.
				CLIData cliData = miccAction.executeCLI(micc, cliStr);
				if (cliData.isSuccess()) {
					break;
				}

				// Only failure output is parsed; successful output is not read, so a successful
				// call returns nothing to the caller.
				SnapshotCliParser parser = new SnapshotCliParser();
				SnapshotCliResult result = parser.parse(cliData);
				String logMsg = "Failed to execute command:" + result.toString();
				// status 2 with error 0060 means nas-exec is busy: wait and retry
				if (!(2 == result.getStatusCode() && "0060".equals(result
						.getErrorCode()))) {

					// Status 2 with any error other than 0060, and status 3, both raise
					// CliException built from the parsed error code rather than the CLI message
					// number; the log message carries the whole parsed result.
					if (2 == result.getStatusCode()) {
						cmdLog.warning(methodName, "cli nas-exec is error." + "ErrorCode:" + result.getErrorCode());
						CliException ce = new CliException(result.getErrorCode());
						ce.setLogMessage(logMsg);
						throw ce;

					} else if (3 == result.getStatusCode()) {
						cmdLog.warning(methodName, "cli nas-exec is error." + "ErrorCode:" + result.getErrorCode());
						CliException ce = new CliException(result.getErrorCode());
						ce.setLogMessage(logMsg);
						throw ce;

					} else {
						// Any status other than 2 or 3 is reported as an internal error, with the
						// parsed result kept as the log message.
						cmdLog.warning(methodName, "cli nas-exec is internal error." + "StatusCode:"
								+ result.getStatusCode());

						EvcpException ce = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
						ce.setLogMessage(logMsg);
						throw ce;
					}

				} else {
					// After the wait the loop sends the command again; there is no retry count, so
					// the loop ends only when the command succeeds, fails with a different status
					// or error, or the thread is interrupted.
					cmdLog.warning(methodName, "cli nas-exec is busy.");

					try {
						Thread.sleep(SLEEP_TIME);
					} catch (InterruptedException ie) {
						cmdLog.warning(methodName, ie);
						// The interrupt flag is restored before throwing so code further up the
						// call stack can still see that the thread was interrupted.
						Thread.currentThread().interrupt();
						EvcpException ce = new EvcpException(ie, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
						ce.setLogMessage(logMsg);
						throw ce;
					}
				}
			}

		} catch (CliException ce) {
			throw ce;
		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			EvcpException e = new EvcpException(ee, "5599," + ee.getMessageCode());
			e.setLogMessage("Failed to execute doExecuteCliByCliStr4Snapshot().");
			throw e;
		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * convert, show volumes data, NAS volume.
	 * 
	 * @param showVolumesDataList
	 * @param volumeDetailList
	 * @return
	 */
	private List<NasVolume> convertShowVolumesDataToNasVolume(List<ShowVolumesData> showVolumesDataList,
			List<VolumeDetail> volumeDetailList) {
		// Builds one NasVolume per row, in row order; null or empty input gives an empty list,
		// never null, which is why doShowVolumes returning null on CLI failure needs no extra
		// check in callers.
		MethodName methodName = new MethodName(this.getClass(), "convertShowVolumesDataToNasVolume");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inparams = "showVolumesDataList=" + showVolumesDataList + ", volumeDetailList" + volumeDetailList;
		cmdLog.start(methodName, inparams);

		List<NasVolume> nasVolumeList = new ArrayList<NasVolume>();
		if (!Util.isEmptyList(showVolumesDataList)) {

			for (Iterator<ShowVolumesData> iterator = showVolumesDataList.iterator(); iterator.hasNext();) {
				NasVolume nasvol = new NasVolume();
				ShowVolumesData showVolumesData = iterator.next();

				// set nas vol no to "NasVolume"
				nasvol.setNo(showVolumesData.getVolNo());

				// set nas vol name to "NasVolume"
				nasvol.setName(showVolumesData.getVolName());

				// show volumes(NFS)'s V-No == show volume's No. -> nasVolume status
				if (!Util.isEmptyList(volumeDetailList)) {
					// Status comes from the first VolumeDetail whose number equals the row's
					// volume number. When the detail list has entries but none match, status stays
					// unset; getVolumeStatus(null) is used only when the detail list itself is
					// null or empty.
					for (VolumeDetail volOne : volumeDetailList) {
						int volNo = volOne.getVolumeNo().intValue();
						if (volNo == nasvol.getNo()) {
							// get and convert volume status to "NasVolume"
							nasvol.setStatus(DisplayDataConverter.getInstance().getVolumeStatus(volOne.getVolStatus()));
							break;
						}
					}
				} else {
					// consider the volume status is Unknown.
					nasvol.setStatus(DisplayDataConverter.getInstance().getVolumeStatus(null));
				}

				EsxDisplay display = new EsxDisplay();

				// get and convert volume type to "NasVolume"
				nasvol.setType(DisplayDataConverter.getInstance().getNasVolumeType(showVolumesData.getVolType()));

				// get and convert volume capacity to "NasVolume"
				BigInteger capacity = BigInteger.valueOf(showVolumesData.getCapacity());
				// Capacity is kept twice, as the raw BigInteger for sorting and as text from
				// EsxDisplay.convertedUnitByte; used capacity instead goes through
				// DisplayDataConverter.convertedUnitMb, so the two sizes are formatted by
				// different converters.
				nasvol.setCapacitySort(capacity);
				nasvol.setCapacity(display.convertedUnitByte(capacity));

				// get and convert volume used capacity to "NasVolume"
				BigInteger usedCapacity = BigInteger.valueOf(showVolumesData.getTppFtvUsedCapacity());
				nasvol.setUsedCapacitySort(usedCapacity);
				nasvol.setUsedCapacity(DisplayDataConverter.getInstance().convertedUnitMb(usedCapacity));

				// Usage is chosen from the NAS volume type: NOT_NAS gives Other, ROOTFS0, ROOTFS1
				// and FS give System, NAS gives File and BACKUP gives Block; any other value
				// leaves usage unset.
				String nasVolType = showVolumesData.getNasVolumeType();
				nasvol.setNasVolumeType(nasVolType);
				if (ShowVolumesData.NasVolumeType.NAS_VOL_TYPE_NOT_NAS.toString().equals(nasVolType)) {
					nasvol.setUsage("Other");
				} else if (ShowVolumesData.NasVolumeType.NAS_VOL_TYPE_ROOTFS0.toString().equals(nasVolType)
						|| ShowVolumesData.NasVolumeType.NAS_VOL_TYPE_ROOTFS1.toString().equals(nasVolType)
						|| ShowVolumesData.NasVolumeType.NAS_VOL_TYPE_FS.toString().equals(nasVolType)) {
					nasvol.setUsage("System");
				} else if (ShowVolumesData.NasVolumeType.NAS_VOL_TYPE_NAS.toString().equals(nasVolType)) {
					nasvol.setUsage("File");
				} else if (ShowVolumesData.NasVolumeType.NAS_VOL_TYPE_BACKUP.toString().equals(nasVolType)) {
					nasvol.setUsage("Block");
				}

				nasvol.setNasFsBlockSize(showVolumesData.getBlockSize());

				// Set a "NasVolume" in a List of "NasVolume"
				nasVolumeList.add(nasvol);
			}
		}
		cmdLog.end(methodName, "nasVolumeList=" + nasVolumeList);
		return nasVolumeList;
	}

	/**
	 * convert, show nas_share, share folder.
	 * 
	 * @param showNasShareDataList
	 * @param nasVol
	 * @return
	 */
	private List<SharedFolder> convertShowNasShareToSharedFolder(List<ShowNasShareData> showNasShareDataList,
			NasVolume nasVol) {
		// Every folder is linked to the same nasVol object given by the caller, which may be null,
		// as getSharedFolder passes when it lists shares of all volumes.
		MethodName methodName = new MethodName(this.getClass(), "convertShowNasShareToSharedFolder");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inparams = "showNasShareDataList=" + showNasShareDataList + ", nasVol" + nasVol;
		cmdLog.start(methodName, inparams);

		List<SharedFolder> retSharedFolderList = new ArrayList<SharedFolder>();

		if (!Util.isEmptyList(showNasShareDataList)) {

			// share folder object;
			for (Iterator<ShowNasShareData> iterator = showNasShareDataList.iterator(); iterator.hasNext();) {
				SharedFolder sharedFolder = new SharedFolder();
				ShowNasShareData showNasShareData = iterator.next();

				// set nfs allow host to "SharedFolder"
				if (null != showNasShareData.getNfsAllowHost()) {
					// The host string is split on commas, so "hostA,hostB" becomes [hostA, hostB];
					// Arrays.asList returns a fixed-size list, so adding or removing hosts on it
					// later throws UnsupportedOperationException. A null host string leaves the
					// list unset and is only logged.
					sharedFolder.setAllowedHostIpList(Arrays.asList(showNasShareData.getNfsAllowHost().split(",")));
				} else {
					cmdLog.info(methodName, "No allowedHost data for sharedfolder, no="
							+ showNasShareData.getShareNo());
				}

				// set share no to "SharedFolder"
				sharedFolder.setNo(showNasShareData.getShareNo());

				// set a share folder name to "SharedFolder"
				sharedFolder.setName(showNasShareData.getShareName());

				// set volume class, pass sub method to "SharedFolder"
				sharedFolder.setNasVolume(nasVol);

				// Set a "SharedFolder" in a List of "SharedFolder"
				retSharedFolderList.add(sharedFolder);
			}
		}
		cmdLog.end(methodName, "retSharedFolderList=" + retSharedFolderList);
		return retSharedFolderList;
	}

	/**
	 * convert, show nas_snapshot, snapshot volume.
	 * 
	 * @param showNasSnapshotDataList
	 * @return
	 */
	private List<SnapshotVolume> convertShowNasSnapshotDataToSnapshotVolume(
			List<ShowNasSnapshotData> showNasSnapshotDataList) {
		// Flattens per-volume rows into one list: only volumes that have a schedule contribute,
		// and each SDV row in such a volume's list becomes one SnapshotVolume carrying the
		// schedule's RAID group or TPP name. A scheduled volume with no SDV rows adds nothing; the
		// result is never null.
		MethodName methodName = new MethodName(this.getClass(), "convertShowNasSnapshotDataToSnapshotVolume");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inparams = "showNasSnapshotDataList=" + showNasSnapshotDataList;
		cmdLog.start(methodName, inparams);

		List<SnapshotVolume> snapshotVolumeList = new ArrayList<SnapshotVolume>();

		if (!Util.isEmptyList(showNasSnapshotDataList)) {

			for (ShowNasSnapshotData showNasSnapshotData : showNasSnapshotDataList) {

				ScheduleCliData schedule = showNasSnapshotData.getSchedule();
				if (null != schedule) {
					List<SnapshotCliData> snapshotCliDataList = showNasSnapshotData.getSnapshotList();
					if (!Util.isEmptyList(snapshotCliDataList)) {
						// snapshot volume object;
						for (SnapshotCliData snapshotCliData : snapshotCliDataList) {

							SnapshotVolume snapshotVol = new SnapshotVolume();

							// set volume number to "SnapshotVolume"
							snapshotVol.setNo(snapshotCliData.getNo());

							// set volume's name to "SnapshotVolume"
							snapshotVol.setName(snapshotCliData.getName());

							// set volume's date to "SnapshotVolume"
							snapshotVol.setDate(snapshotCliData.getSnapshotDateTime());

							// set parent pool name to "SnapshotVolume"
							snapshotVol.setParentPoolName(schedule.getRgOrTppName());

							snapshotVolumeList.add(snapshotVol);
						}
					}
				} else {
					cmdLog.info(methodName, "No schedule data for volume, no=" + showNasSnapshotData.getVolNo());
				}
			}
		}
		cmdLog.end(methodName, "snapshotVolumeList=" + snapshotVolumeList);
		return snapshotVolumeList;
	}

	/**
	 * Get Nas_Iterface and Multipath from micc
	 * 
	 * @param micc
	 * @return
	 * @throws EvcpException
	 */
	public List<NasInterface> getNasInterface(Micc micc) throws EvcpException {
		// Both tables are read before the loop, so a CLI error on either aborts before any
		// NasInterface is built; CliException becomes EvcpException with prefix 5503 and the CLI
		// message text.
		MethodName methodName = new MethodName(this.getClass(), "getNasInterface");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		List<NasInterface> nasIfList = new ArrayList<NasInterface>();

		try {

			// get nas_iterface of DX
			List<ShowNasInterfaceData> nasInterfaceDataList = doShowNasInterface(micc);

			// get nas_multipath of DX
			List<ShowNasMultipathData> nasMultiDataList = doShowNasMultipath(micc);

			if (!Util.isEmptyList(nasInterfaceDataList)) {

				for (Iterator<ShowNasInterfaceData> iterator = nasInterfaceDataList.iterator(); iterator.hasNext();) {
					NasInterface nasIf = new NasInterface();
					ShowNasInterfaceData showNasInterfaceData = iterator.next();

					// set Nas_Interface No
					nasIf.setNo(showNasInterfaceData.getNasIfNo());

					// set Nas_Interface ipv4 address
					nasIf.setIp(showNasInterfaceData.getIp());

					// set Nas_Interface subnet mask
					nasIf.setSubnetMask(showNasInterfaceData.getSubnetMask());

					// set Nas_Interface gateway
					nasIf.setGateway(showNasInterfaceData.getGateway());

					// set Nas_Interface local_link_ip
					nasIf.setLocalLinkIp(showNasInterfaceData.getLocalLinkIp());

					// set Nas_Interface global_ip
					nasIf.setGlobalIp(showNasInterfaceData.getGlobalIp());

					// set Nas_Interface ipv6 gateway
					nasIf.setIpv6Gateway(showNasInterfaceData.getIpv6Gateway());

					// set Nas_Interface prefix
					nasIf.setPrefix(showNasInterfaceData.getPrefix());

					// set Nas_Interface rip
					nasIf.setRip(String.valueOf(showNasInterfaceData.getRip()));

					// parse the CA module id and port number from hex
					int caModuleId = Integer.valueOf(showNasInterfaceData.getPairPort(), 16);
					int portNumber = Integer.valueOf(showNasInterfaceData.getPort(), 16);

					// The pair-port field, read as hex, is used as the CA module id and the port
					// field, read as hex, as the port number; "19" and "1" give 25 and 1, which
					// getPairPortName renders as "CM#1 CA#1 Port#3". A value that is not hex
					// throws NumberFormatException, which this method does not catch.
					nasIf.setPort(Util.getPairPortName(caModuleId, portNumber));

					// set Nas_Interface vlanID
					// 65535 is "-"
					int vlanId = showNasInterfaceData.getVlanId();
					if (vlanId == 65535) {
						nasIf.setVlanId("-");
					} else {
						nasIf.setVlanId(String.valueOf(vlanId));
					}

					// find the paired port in nas_multipath; no match means a single connection
					boolean hasMatched = false;
					// An interface matches a multipath row when its module and port equal either
					// end of the row; the opposite end becomes the pair port, and
					// setConnectionType then decides between Active-Active and Active-Standby. The
					// first matching row ends the search.
					for (ShowNasMultipathData showNasMultiData : nasMultiDataList) {
						int nasMultiFirstMouduleId = showNasMultiData.getFistMouduleId();
						int nasMultiFirstPortNumber = showNasMultiData.getFistPortNumber();
						int nasMultiSecondMouduleId = showNasMultiData.getSecondCaModuleId();
						int nasMultiSecondPortNumber = showNasMultiData.getSecondPortNumber();

						if (caModuleId == nasMultiFirstMouduleId && portNumber == nasMultiFirstPortNumber) {
							nasIf.setPairPort(Util.getPairPortName(nasMultiSecondMouduleId, nasMultiSecondPortNumber));

							// set Nas_Interface connection type ; Active-standby, Active-active
							setConnectionType(nasInterfaceDataList, nasIf, nasMultiSecondMouduleId,
									nasMultiSecondPortNumber);

							hasMatched = true;
						} else if (caModuleId == nasMultiSecondMouduleId && portNumber == nasMultiSecondPortNumber) {
							nasIf.setPairPort(Util.getPairPortName(nasMultiFirstMouduleId, nasMultiFirstPortNumber));

							setConnectionType(nasInterfaceDataList, nasIf, nasMultiFirstMouduleId,
									nasMultiFirstPortNumber);

							hasMatched = true;
						}

						if (hasMatched) {
							break;
						}
					}
					if (!hasMatched) {
						nasIf.setPairPort("-");
						nasIf.setConnectionType("Single");
					}
					nasIfList.add(nasIf);
				}
			}

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce);
			// The CLI text is put after code 5503 and the CLI log message is carried over, so the
			// caller sees which command failed.
			EvcpException ee = new EvcpException(ce, "5503," + ce.getErrorMessage());
			ee.setLogMessage(ce.getLogMessage());
			throw ee;
		} finally {
			// The end log runs from finally, so on failure it records whatever interfaces were
			// built before the exception.
			cmdLog.end(methodName, nasIfList);
		}
		return nasIfList;
	}

	/**
	 * get NAS LIst(Quota Account Information) from micc
	 * @param micc
	 * @return
	 * @throws EvcpException
	 */
	public List<NasQuota> getNasQuota(Micc micc) throws EvcpException {
		// Maps each quota row to one NasQuota field by field, in row order; when the table is
		// empty the empty list created at the start is returned.
		MethodName methodName = new MethodName(this.getClass(), "getNasQuota");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);
		List<NasQuota> nasQuotaList = new ArrayList<NasQuota>();
		try {
			new MiccAction();
			
			List<ShowNasQuotaData> showNasQuotaDataList = doShowNasQuota(micc);
			if (!Util.isEmptyList(showNasQuotaDataList)) {
				nasQuotaList = new ArrayList<NasQuota>();
				for (ShowNasQuotaData showNasQuotaData : showNasQuotaDataList) {
					NasQuota nasQuota = new NasQuota();
					nasQuota.setQuotaNo(showNasQuotaData.getQuotaNo());
					nasQuota.setVolumeNo(showNasQuotaData.getVolumeNo());
					nasQuota.setVolumeName(showNasQuotaData.getVolumeName());
					nasQuota.setShareNo(showNasQuotaData.getShareNo());
					nasQuota.setTargetType(showNasQuotaData.getTargetType());
					nasQuota.setTargetName(showNasQuotaData.getTargetName());
					nasQuota.setUsedDiskSpace(showNasQuotaData.getUsedDiskSpace());
					nasQuota.setLimitDiskSpace(showNasQuotaData.getLimitDiskSpace());
					nasQuota.setWarningDiskSpace(showNasQuotaData.getWarningDiskSpace());
					nasQuota.setNumbersOfFiles(showNasQuotaData.getNumbersOfFiles());
					nasQuota.setFileLimit(showNasQuotaData.getFileLimit());
					nasQuota.setFileWarning(showNasQuotaData.getFileWarning());
					
					nasQuotaList.add(nasQuota);
				}
			}
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			// Any exception that is not EvcpException, including CliException from a CLI error
			// inside doShowNasQuota, ends here and is replaced by an internal-error EvcpException,
			// so the CLI error number appears only in the warning log.
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to execute getNasQuota().");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
		return nasQuotaList;
	}
	
	/**
	 * set the connectionType of nas-interface.
	 * 
	 * @param nasInterfaceDataList
	 * @param nasIf
	 * @param nasMultiMouduleId
	 * @param nasMultiPortNumber
	 */
	private void setConnectionType(List<ShowNasInterfaceData> nasInterfaceDataList, NasInterface nasIf,
			int nasMultiMouduleId, int nasMultiPortNumber) {
		// Gives Active-Active when the partner end found in the multipath table is itself one of
		// the NAS interface ports, compared after the same hex parse getNasInterface uses;
		// otherwise Active-Standby. For example a partner at module 0x11 port 0 is Active-Active
		// only if some interface row has pair-port "11" and port "0".
		MethodName methodName = new MethodName(this.getClass(), "setConnectionType");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasInterfaceDataList=" + nasInterfaceDataList + ", nasIf=" + nasIf + ", nasMultiMouduleId="
				+ nasMultiMouduleId + ", nasMultiPortNumber=" + nasMultiPortNumber;
		cmdLog.start(methodName, inParam);

		// active-active : if nas_multipath's CmModuleId/PortNumber is in the nas_interface's
		// ca_module_id
		// properties/port ;
		for (ShowNasInterfaceData showNasInterfaceData : nasInterfaceDataList) {
			int caModuleId = Integer.valueOf(showNasInterfaceData.getPairPort(), 16);
			int portNumber = Integer.valueOf(showNasInterfaceData.getPort(), 16);
			if (nasMultiMouduleId == caModuleId && nasMultiPortNumber == portNumber) {
				nasIf.setConnectionType("Active-Active");
				break;
			}
		}

		// Only the loop ever writes Active-Active, so any other value nasIf held before this call
		// is replaced with Active-Standby here.
		if (!("Active-Active".equals(nasIf.getConnectionType()))) {
			nasIf.setConnectionType("Active-Standby");
		}
		cmdLog.end(methodName);
	}

	/**
	 * @param micc
	 * @param volumeNumber
	 * @return
	 * @throws EvcpException
	 */
	private int getSdvNumForSnapshot(Micc micc, int volumeNumber) throws EvcpException {
		// Picks the SDV that the next snapshot will be written to. It reads the volume's snapshot
		// data, raises EvcpException 5527 when the SDV list is empty, and prefers a free SDV
		// (generation count 0); CLI errors become EvcpException with prefix 5525.
		MethodName methodName = new MethodName(this.getClass(), "getSdvNumForSnapshot");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inparams = "volumeNumber=" + volumeNumber;
		cmdLog.start(methodName, inparams);

		// sdv object;
		List<SnapshotCliData> sdvWithoutSnapshotList = new ArrayList<SnapshotCliData>();
		List<SnapshotCliData> snapshotList = new ArrayList<SnapshotCliData>();
		List<ShowNasSnapshotData> showNasSnapshotList = new ArrayList<ShowNasSnapshotData>();
		int sdvNum = -1;
		try {
			showNasSnapshotList = doShowNasSnapshot(micc, volumeNumber, null);
			// Only the first returned entry is read; because the command is filtered by volume
			// number, that entry is the requested volume's row.
			snapshotList = showNasSnapshotList.get(0).getSnapshotList();
			if (Util.isEmptyList(snapshotList)) {
				EvcpException ee = new EvcpException("5527");
				ee.setLogMessage("the snapshot list is empty.");
				throw ee;
			}
			// get SDV number without snapshot (Generation count = 0).
			// If fail to get this sdv,the smallest sdv which generation count=1 is deleted.
			for (SnapshotCliData snapshotCliData : snapshotList) {
				if (snapshotCliData.getGenerationCount() == 0) {
					sdvWithoutSnapshotList.add(snapshotCliData);
				}
			}

			// When no SDV is free, the first SDV in list order with generation count 1 is chosen,
			// its snapshot is deleted through nas-exec, and its number is returned so the new
			// snapshot reuses it. For example SDVs 4 and 6, both with one generation, give 4.
			if (sdvWithoutSnapshotList.isEmpty()) {
				/*
				 * There is no sdv without snapshot, the sdv which has only 1 snapshot is
				 * deleted first
				 */
				for (SnapshotCliData snapshotCliData : snapshotList) {
					if (snapshotCliData.getGenerationCount() == 1) {
						sdvNum = snapshotCliData.getNo();
						break;
					}
				}

				deleteNasSnapshot(micc, volumeNumber, sdvNum);
			} else {
				// Get smallest SDV number in SDV which Generation count is zero.
				sdvNum = sdvWithoutSnapshotList.get(0).getNo();

				// The smallest number wins regardless of list order: free SDVs numbered 7, 3 and 9
				// give 3.
				for (SnapshotCliData snapshotCliData : sdvWithoutSnapshotList) {
					if (sdvNum > snapshotCliData.getNo()) {
						sdvNum = snapshotCliData.getNo();
					}
				}
			}

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce);
			EvcpException ee = new EvcpException(ce, "5525," + ce.getErrorMessage());
			ee.setLogMessage(ce.getLogMessage());
			throw ee;
		} finally {
			cmdLog.end(methodName, "sdvNumber=" + sdvNum);
		}
		return sdvNum;
	}

	/**
	 * @param micc
	 * @param volumeNumber
	 * @param sdvNumber
	 * @throws EvcpException
	 */
	private void deleteNasSnapshot(Micc micc, int volumeNumber, int sdvNumber) throws EvcpException {
		// Builds the nas-exec delete command, so volume 12 and SDV 3 send the prefix followed by
		// "delete 12 3" in double quotes and -force, and runs it through the busy-retry path. A
		// CLI error becomes EvcpException with prefix 5516; the public overload of the same name
		// removes snapshots through DELETE_NAS_SHAPSHOT_CLI instead.
		MethodName methodName = new MethodName(this.getClass(), "deleteNasSnapshot");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "volumeNumber=" + volumeNumber + ", sdvNumber=" + sdvNumber;
		cmdLog.start(methodName, inParam);

		try {
			StringBuffer cliStrBuffer = new StringBuffer(EXEC_NASSNAP_SNAPSHOT);
			cliStrBuffer.append("\"delete ");

			// -volume-number -sdv-number
			cliStrBuffer.append(volumeNumber).append(" ").append(sdvNumber).append("\" -force");
			doExecuteCliByCliStr4Snapshot(micc, cliStrBuffer.toString());

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			EvcpException ee = new EvcpException(ce, "5516," + ce.getErrorMessage());
			ee.setLogMessage("Failed to execute deleteNasSnapshot().");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

	}

	/**
	 * Execute Nas_share, share folder command (and some parameter). Get the
	 * allowed hosts of the share folder as one comma-separated string.
	 * 
	 * @param micc
	 * @param sharedFolder
	 * @return
	 * @throws EvcpException
	 */
	public String getNfsAllowedHost(Micc micc, SharedFolder sharedFolder) throws EvcpException {
		// Queries by share number only and returns the first row's raw comma-separated host
		// string; it returns null when the share does not exist (BE20) or no rows come back. CLI
		// errors become EvcpException with prefix 5506.
		MethodName methodName = new MethodName(this.getClass(), "getNfsAllowedHost");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "sharedFolder=" + sharedFolder;
		cmdLog.start(methodName, inParam);
		String retAllowedHost = null;
		try {
			List<ShowNasShareData> showNasShareDataList = doShowNasShare(micc, sharedFolder.getNo(), null, -1);

			if (!Util.isEmptyList(showNasShareDataList)) {
				retAllowedHost = showNasShareDataList.get(0).getNfsAllowHost();
			}

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce);
			EvcpException ee = new EvcpException(ce, "5506," + ce.getErrorMessage());
			ee.setLogMessage(ce.getLogMessage());
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
		return retAllowedHost;

	}

	/**
	 * Change the NFS allowed hosts of a shared folder.
	 * 
	 * @param micc
	 * @param sharedFolder
	 * @param strAllowedHosts
	 * @param exportResult
	 */
	public void modifyExports(Micc micc, SharedFolder sharedFolder, String strAllowedHosts,
			ModifyExportsResult exportResult) {
		MethodName methodName = new MethodName(this.getClass(), "modifyExports");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "sharedFolder=" + sharedFolder + ", strAllowedHosts=" + strAllowedHosts;
		cmdLog.start(methodName, inParam);

		try {
			StringBuffer cliStrBuffer = new StringBuffer(SET_NAS_SHARE_CLI);

			// -share-number
			cliStrBuffer = cliStrBuffer.append(" -share-number ").append(sharedFolder.getNo()).append(" -nfs-allow-host ");

			if (Util.isEmptyStr(strAllowedHosts)) {
				cliStrBuffer.append("'0.0.0.0/0.0.0.0'").append(" -nfs-no-root-squash-host ").append("'0.0.0.0/0.0.0.0'");
			} else {
				// Validation runs before anything is sent; a rejected string raises EvcpException
				// with code 5507, which the catch below writes into exportResult.
				String quotedHosts = quoteAllowHost(strAllowedHosts, "5507");
				cliStrBuffer
						.append(quotedHosts).append(" -nfs-no-root-squash-host ").append(quotedHosts);
			}

			// execute the finished command
			doExecuteCliByCliStr(micc, cliStrBuffer.toString());
			// On success the result keeps the host string as the caller passed it, unquoted, not
			// the quoted text sent to the CLI.
			exportResult.setResultModify(0);
			exportResult.setNfsAllowed(strAllowedHosts);

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			// Errors are not thrown: a CLI error records 1 and 5507 plus the CLI text, and an
			// EvcpException, including a quoteAllowHost rejection, records 1 and its own message
			// code string.
			exportResult.setResultModify(1);
			exportResult.setErrorCode("5507," + ce.getErrorMessage());
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			exportResult.setResultModify(1);
			exportResult.setErrorCode(ee.getMessageCodeString());
		} finally {
			cmdLog.end(methodName, "exportResult=" + exportResult);
		}

	}

	/**
	 * Wrap the allowed host list in single quotes for the CLI.
	 * 
	 * @param allowHost
	 * @param errorCode
	 * @return
	 * @throws EvcpException
	 */
	private String quoteAllowHost(String allowHost, String errorCode) throws EvcpException {
		// The value is sent between single quotes, so the scan rejects any single quote and any
		// ISO control character such as a newline or tab, raising EvcpException with the caller's
		// code and the default message. Accepted input is wrapped unchanged, so "a,b" becomes
		// "'a,b'"; callers check for an empty string before calling.
		for (int i = 0; i < allowHost.length(); i++) {
			char c = allowHost.charAt(i);
			if (c == '\'' || Character.isISOControl(c)) {
				EvcpException ee = new EvcpException(errorCode + "," + MICC_CLI_DEFAULT_VARIABLE);
				ee.setLogMessage("Invalid character in allowed host list.");
				throw ee;
			}
		}
		return "'" + allowHost + "'";
	}

	/**
	 * convert, NAS volume; converts the volume, connects the class(attribute), and
	 * returns a NAS volume object.
	 * 
	 * @param micc
	 * @param params
	 * @return
	 * @throws EvcpException
	 */
	private NasVolume getNasVolumeByParams(Micc micc, ShowVolumesParam params) throws EvcpException, CliException {
		// Only the first volume row is used, even when the filter matches several. That row's pool
		// number selects the TPP information attached to the volume, and a pool number missing
		// from the storage's TPP list raises EvcpException 5508. Null is returned when show
		// volumes finds nothing or fails at CLI level.
		MethodName methodName = new MethodName(this.getClass(), "getNasVolumeByParams");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "params=" + params;
		cmdLog.start(methodName, inParam);
		NasVolume retNasVol = null;

		try {
			// get the volumes data of DX
			List<ShowVolumesData> showVolumesList = doShowVolumes(micc, params);

			// get the volumes list of DX
			MiccAction miccAction = new MiccAction();
			List<VolumeDetail> volumeDetailList = miccAction.getVolumeList(micc);

			// get NAS volumes
			List<NasVolume> nasVolumeList = convertShowVolumesDataToNasVolume(showVolumesList, volumeDetailList);

			if (!Util.isEmptyList(nasVolumeList)) {

				// initialization of volume
				retNasVol = nasVolumeList.get(0);

				// get the TPP list of the storage
				List<TPP> tppListByMicc = miccAction.getTPPList(micc);

				// get Volume's TPP no
				int tppNo = showVolumesList.get(0).getPoolNo();

				// get volume's TPP info
				LUNInformationOfTpp lunInfoTpp = getTppLunInfoFromMiccTPP(tppListByMicc, tppNo);

				if (null == lunInfoTpp) {
					EvcpException ee = new EvcpException("5508," + MICC_CLI_DEFAULT_VARIABLE);
					ee.setLogMessage("No LUNInformationOfTpp with no:" + tppNo);
					throw ee;
				}

				retNasVol.setTpp(lunInfoTpp);
			}

		} catch (EvcpException ee) {
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
		return retNasVol;
	}

	/**
	 * convert, NAS volume; converts the volume, connects the class(attribute), and
	 * returns a NAS volume object.
	 * 
	 * @param micc
	 * @param volumeNumber
	 * @return
	 * @throws EvcpException
	 */
	public NasVolume getNasVolume(Micc micc, int volumeNumber) throws EvcpException {
		// A negative number returns null with a warning and sends no command; otherwise the lookup
		// filters by volume number, and a CliException becomes EvcpException with prefix 5508.
		MethodName methodName = new MethodName(this.getClass(), "getNasVolume");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "volumeNumber=" + volumeNumber;
		cmdLog.start(methodName, inParam);

		if (volumeNumber < 0) {
			cmdLog.warning(methodName, "Nas volume no is wrong, volumeNumber：" + volumeNumber);
			return null;
		}
		try {
			ShowVolumesParam params = new ShowVolumesParam();
			params.volumeNumber = volumeNumber;
			return getNasVolumeByParams(micc, params);

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce);
			EvcpException ee = new EvcpException(ce, "5508," + ce.getErrorMessage());
			ee.setLogMessage(ce.getLogMessage());
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * convert, NAS volume; converts the volume, connects the class(attribute), and
	 * returns a NAS volume object.
	 * 
	 * @param micc
	 * @param strNasVolName
	 * @return
	 * @throws EvcpException
	 */
	public NasVolume getNasVolume(Micc micc, String strNasVolName) throws EvcpException {
		// Looks the volume up by exact name; a null or empty name returns null without a command.
		// expandVolume and getNfsLunIncludeDs use this overload to read a volume again by name.
		MethodName methodName = new MethodName(this.getClass(), "getNasVolume");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "strNasVolName=" + strNasVolName;
		cmdLog.start(methodName, inParam);

		if (Util.isEmptyStr(strNasVolName)) {
			cmdLog.warning(methodName, "Nas volume name is null.");
			return null;
		}
		try {

			ShowVolumesParam params = new ShowVolumesParam();
			params.volumeName = strNasVolName;
			return getNasVolumeByParams(micc, params);

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce);
			EvcpException ee = new EvcpException(ce, "5508," + ce.getErrorMessage());
			ee.setLogMessage(ce.getLogMessage());
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * execute expand volume command(and some parameter) ;
	 * 
	 * @param micc
	 * @param nasVol
	 * @param expandResultSize
	 * @param sizeUnit
	 * @param expandLunResult
	 */
	public void expandVolume(Micc micc, NasVolume nasVol, long expandResultSize, String sizeUnit,
			ExpandLunResult expandLunResult) {
		// Volume 10, size 2 and unit " GB" build "expand volume -volume-number 10 -size 2gb",
		// since the unit is trimmed, lowercased and glued to the number. After the command
		// succeeds the volume is read again by name so the result carries its new capacity and
		// TPP; a CLI error records 1 and prefix 5509, and any EvcpException records its own code.
		MethodName methodName = new MethodName(this.getClass(), "expandVolume");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVol=" + nasVol + ", expandResultSize=" + expandResultSize + ", sizeUnit=" + sizeUnit;
		cmdLog.start(methodName, inParam);

		try {
			StringBuffer cliStrBuffer = new StringBuffer(EXPAND_VOLUME_CLI);

			// -volume-number ;
			cliStrBuffer = cliStrBuffer.append(" -volume-number ").append(nasVol.getNo())
					.// volNo,
					append(" -size ").append(Long.toString(expandResultSize))
					.// expandResultSize,
					append(sizeUnit.trim().toLowerCase());
			// sizeUnit(GB? or TB?);

			// execute the finished command
			doExecuteCliByCliStr(micc, cliStrBuffer.toString());

			// get new NasVolume
			NasVolume afterExpandNasVol = getNasVolume(micc, nasVol.getName());

			// Set value to expandVolOperation
			expandLunResult.setResultExpand(0);
			// The result object must already hold an NFS datastore with a shared folder, because
			// the refreshed volume is stored there; if the name lookup found nothing, null is
			// stored.
			expandLunResult.getNfsDs().getSharedFolder().setNasVolume(afterExpandNasVol);

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			expandLunResult.setResultExpand(1);
			expandLunResult.setErrorCode("5509," + ce.getErrorMessage());
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			expandLunResult.setResultExpand(1);
			expandLunResult.setErrorCode(ee.getMessageCodeString());
		} finally {
			cmdLog.end(methodName, "expandLunResult=" + expandLunResult);
		}
	}

	/**
	 * execute expand flexible tier volume command(and some parameter) ;
	 * 
	 * @param micc
	 * @param nasVol
	 * @param expandResultSize
	 * @param sizeUnit
	 * @param expandLunResult
	 */
	public void expandFlexibleTierVolume(Micc micc, NasVolume nasVol, long expandResultSize, String sizeUnit,
			ExpandLunResult expandLunResult) {
		// Same flow as expandVolume with the flexible-tier command, including the 5509 prefix for
		// CLI errors and the refreshed volume stored on the result's shared folder.
		MethodName methodName = new MethodName(this.getClass(), "expandFlexibleTierVolume");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVol=" + nasVol + ", expandResultSize=" + expandResultSize + ", sizeUnit=" + sizeUnit;
		cmdLog.start(methodName, inParam);

		try {
			StringBuffer cliStrBuffer = new StringBuffer(EXPAND_FLEXIBLE_VOLUME_CLI);

			// -volume-number ;
			cliStrBuffer = cliStrBuffer.append(" -volume-number ").append(nasVol.getNo())
					.// volNo,
					append(" -size ").append(Long.toString(expandResultSize))
					.// expandResultSize,
					append(sizeUnit.trim().toLowerCase());
			// sizeUnit(GB? or TB?);

			// execute the finished command
			doExecuteCliByCliStr(micc, cliStrBuffer.toString());

			// get new NasVolume
			NasVolume afterExpandNasVol = getNasVolume(micc, nasVol.getName());

			// Set value to expandVolOperation
			expandLunResult.setResultExpand(0);
			expandLunResult.getNfsDs().getSharedFolder().setNasVolume(afterExpandNasVol);

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			expandLunResult.setResultExpand(1);
			expandLunResult.setErrorCode("5509," + ce.getErrorMessage());
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			expandLunResult.setResultExpand(1);
			expandLunResult.setErrorCode(ee.getMessageCodeString());
		} finally {
			cmdLog.end(methodName, "expandLunResult=" + expandLunResult);
		}
	}

	/**
	 * Get basic simplified TPP info from micc , for tpp select first time dialog.
	 * 
	 * @param micc
	 * @return
	 * @throws EvcpException
	 */
	public List<RegisteredTpp> getRegisteredTppList(Micc micc) throws EvcpException {
		// Wraps the storage's TPP list in simplified entries; an empty list gives an empty result,
		// and any exception other than EvcpException becomes an internal-error EvcpException.
		MethodName methodName = new MethodName(this.getClass(), "getRegisteredTppList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		List<RegisteredTpp> registeredTppList = new ArrayList<RegisteredTpp>();

		try {
			MiccAction miccAction = new MiccAction();

			List<TPP> tppList = miccAction.getTPPList(micc);

			if (!Util.isEmptyList(tppList)) {
				registeredTppList = getRegisteredTppListFromMiccTPP(tppList);
			}

		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to execute getRegisteredRaidGroup().");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
		return registeredTppList;
	}

	/**
	 * Get basic simplified name of Registered RAID Groups from micc , for first time
	 * dialog.
	 * 
	 * @param micc
	 * @return
	 * @throws EvcpException
	 */
	public List<RegisteredRaidGroup> getRegisteredRaidGroup(Micc micc) throws EvcpException {
		// Same pattern as getRegisteredTppList for RAID groups, converted by
		// getRegisteredRaidListFromMiccRG.
		MethodName methodName = new MethodName(this.getClass(), "getRegisteredRaidGroup");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		List<RegisteredRaidGroup> registeredRaidList = new ArrayList<RegisteredRaidGroup>();

		try {
			MiccAction miccAction = new MiccAction();

			List<RaidGroup> rgList = miccAction.getRaidGroupList(micc);

			if (!Util.isEmptyList(rgList)) {
				registeredRaidList = getRegisteredRaidListFromMiccRG(rgList);
			}

		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to execute getRegisteredRaidGroup().");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
		return registeredRaidList;
	}

	/**
	 * @param micc
	 */
	public List<RegisteredFtrp> getRegisteredFtrpList(Micc micc) throws EvcpException {
		// Builds one RegisteredFtrp per tier pool. The device status is fetched once, and only
		// when pools exist, to stamp the same storage serial number on every entry; a pool number
		// that is not a decimal integer throws NumberFormatException, which ends in the
		// internal-error branch.
		MethodName methodName = new MethodName(this.getClass(), "getRegisteredFtrpList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		List<RegisteredFtrp> ftrpList = new ArrayList<RegisteredFtrp>();

		try {
			MiccAction miccAction = new MiccAction();

			List<TierPoolLegacy> ftpList = miccAction.getTierPoolList(micc);

			if (!Util.isEmptyList(ftpList)) {
				DevSts devSts = miccAction.getDevSts(micc);

				for (TierPoolLegacy ftp : ftpList) {
					RegisteredFtrp ftrp = new RegisteredFtrp();
					// set Number to "FTP"
					ftrp.setNumber(Integer.parseInt(ftp.getPoolNo()));

					// set Name to "FTP"
					ftrp.setName(ftp.getPoolName());
					// set Status to "FTP"
					ftrp.setStatus(DisplayDataConverter.getInstance().getTppStatus(ftp.getPoolStatus()));

					// set storage serial number to "FTP"
					ftrp.setStorageSerialNo(devSts.getSerialNumber());

					// set Total to "FTP"
					BigInteger totalCapacity = DisplayDataConverter.getInstance().convertBigInteger(ftp.getCapacity());
					ftrp.setCapacity(DisplayDataConverter.getInstance().convertedUnitMb(totalCapacity));
					ftrp.setCapacitySort(totalCapacity);

					// set Used to "FTP"
					BigInteger usedCapacity = DisplayDataConverter.getInstance()
							.convertBigInteger(ftp.getUsedCapacity());
					ftrp.setUsedCapacity(DisplayDataConverter.getInstance().convertedUnitMb(usedCapacity));
					ftrp.setUsedCapacitySort(usedCapacity);

					// set Free to "FTP"
					BigInteger freeCapacity = Util.subtractBigInteger(totalCapacity, usedCapacity);
					// Free is total minus used, so 1000 and 400 give 600; when either value is
					// null, free is null as well.
					ftrp.setFreeCapacity(DisplayDataConverter.getInstance().convertedUnitMb(freeCapacity));
					ftrp.setFreeCapacitySort(freeCapacity);

					// set UsedStatus to "FTP"
					ftrp.setAlarmStatus(DisplayDataConverter.getInstance().getFtpUsedStatus(ftp.getAlarmStatus()));
					// set current, "-" is 0
					ftrp.setCurrent("-".equals(ftp.getCurrent()) ? 0 : Integer.parseInt(ftp.getCurrent()));
					// set Warning & Caution
					ftrp.setWarning("-".equals(ftp.getWarning()) ? 0 : Integer.parseInt(ftp.getWarning()));
					// Current and warning above become 0 for "-" and otherwise go through
					// Integer.parseInt, so other text ends in the internal-error branch. Caution
					// instead stays text: "80" becomes "80%" and anything not made only of digits
					// becomes "-".
					ftrp.setCaution(Util.getNumberWithPercent(ftp.getCaution()));
					ftrp.setEncrypt(ftp.getEncryption());

					// Set a "FTP" in a List of "FTP"
					ftrpList.add(ftrp);
				}
			}
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to execute getRegisteredRaidGroup().");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

		return ftrpList;
	}

	/**
	 * Get basic NAS volume information including TPP info from micc.
	 * 
	 * @param micc
	 * @param tppList
	 * @return
	 * @throws EvcpException
	 */
	public List<NasVolume> getExistingNasVolumeList(Micc micc, List<RegisteredTpp> tppList) throws EvcpException {
		// For each requested TPP, in order: find it in the storage's TPP list (a miss raises
		// EvcpException 5500), run show volumes for that pool, fetch the full volume list again
		// for status, convert, and stamp the TPP information on each volume. When the storage has
		// no TPPs the requested list is not iterated; it must not be null otherwise.
		MethodName methodName = new MethodName(this.getClass(), "getExistingNasVolumeList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "tppList=" + tppList;
		cmdLog.start(methodName, inParam);
		List<NasVolume> nasVolumeList = new ArrayList<NasVolume>();

		try {

			// get the TPP list of the storage
			MiccAction miccAction = new MiccAction();
			List<TPP> tppListByMicc = miccAction.getTPPList(micc);

			if (!Util.isEmptyList(tppListByMicc)) {

				for (RegisteredTpp targetTpp : tppList) {
					LUNInformationOfTpp lunInfoTpp = getTppLunInfoFromMiccTPP(tppListByMicc, targetTpp.getNo());
					if (null == lunInfoTpp) {
						EvcpException ee = new EvcpException("5500," + MICC_CLI_DEFAULT_VARIABLE);
						ee.setLogMessage("No LUNInformationOfTpp with no:" + targetTpp.getNo());
						throw ee;
					}

					// get the volumes data of DX
					ShowVolumesParam params = new ShowVolumesParam();
					params.poolNumber = targetTpp.getNo();

					List<ShowVolumesData> showVolumesList = doShowVolumes(micc, params);

					// get the volumes list of DX
					List<VolumeDetail> volumeDetailList = miccAction.getVolumeList(micc);

					// get NAS volumes List
					List<NasVolume> nasVolumeListTemp = convertShowVolumesDataToNasVolume(showVolumesList,
							volumeDetailList);

					if (!Util.isEmptyList(nasVolumeListTemp)) {
						for (NasVolume nasVol : nasVolumeListTemp) {
							// One LUNInformationOfTpp object is shared by every volume of that
							// pool, so changing it through one volume changes it for all of them.
							nasVol.setTpp(lunInfoTpp);
						}
						nasVolumeList.addAll(nasVolumeListTemp);
					}
				}
			}
		} catch (EvcpException ee) {
			throw ee;
		} finally {

			// no data
			if (nasVolumeList.size() == 0) {
				cmdLog.info(methodName, "nas volume does not exist in the specified tpp.");
			}
			cmdLog.end(methodName);
		}
		return nasVolumeList;
	}

	/**
	 * Get basic FTRP NAS volume information including FTRP info from micc.
	 * 
	 * @param micc
	 * @param ftrpList
	 * @return
	 * @throws EvcpException
	 */
	public List<NasVolume> getFtrpExistingNasVolumeList(Micc micc, List<RegisteredFtrp> ftrpList)
			throws EvcpException {
		// Same flow as getExistingNasVolumeList for flexible tier pools: a missing pool raises
		// EvcpException 5500, and the pool's sub-pool list is loaded into its information object
		// before its volumes are read.
		MethodName methodName = new MethodName(this.getClass(), "getFtrpExistingNasVolumeList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "ftrpList=" + ftrpList;
		cmdLog.start(methodName, inParam);
		List<NasVolume> nasVolumeList = new ArrayList<NasVolume>();

		try {

			// get the tier pool list of the storage
			MiccAction miccAction = new MiccAction();
			List<TierPoolLegacy> tierpoolListByMicc = miccAction.getTierPoolList(micc);

			if (!Util.isEmptyList(tierpoolListByMicc)) {

				for (RegisteredFtrp targetFtrp : ftrpList) {
					LUNInformationOfFtp lunInfoFtrp = getFtrpLunInfoFromMiccTierPool(tierpoolListByMicc,
							targetFtrp.getNumber());
					if (null == lunInfoFtrp) {
						EvcpException ee = new EvcpException("5500," + MICC_CLI_DEFAULT_VARIABLE);
						ee.setLogMessage("No LUNInformationOfFtp with no:" + targetFtrp.getNumber());
						throw ee;
					}

					// get FTP sub pool list
					lunInfoFtrp.setFtspList(getFtspList(micc, targetFtrp));

					// get the volumes data of DX
					ShowVolumesParam params = new ShowVolumesParam();
					params.ftrpNumber = targetFtrp.getNumber();
					List<ShowVolumesData> showVolumesList = doShowVolumes(micc, params);

					// get the volumes list of DX
					List<VolumeDetail> volumeDetailList = miccAction.getVolumeList(micc);

					// get NAS volumes List
					List<NasVolume> nasVolumeListTemp = convertShowVolumesDataToNasVolume(showVolumesList,
							volumeDetailList);

					if (!Util.isEmptyList(nasVolumeListTemp)) {
						for (NasVolume nasVol : nasVolumeListTemp) {
							nasVol.setFtrp(lunInfoFtrp);
						}
						nasVolumeList.addAll(nasVolumeListTemp);
					}
				}
			}
		} catch (EvcpException ee) {
			throw ee;
		} finally {

			// no data
			if (nasVolumeList.size() == 0) {
				cmdLog.info(methodName, "nas volume does not exist in specified ftrp.");
			}
			cmdLog.end(methodName);
		}
		return nasVolumeList;
	}

	/**
	 * Works in two passes: first it keeps the sub pools whose parent pool number equals the given
	 * pool's number and collects their numbers, then it fetches details for only those numbers to
	 * find each sub pool's RAID group. Any exception, including EvcpException from MiccAction, is
	 * wrapped as an internal-error EvcpException.
	 */
	public List<FlexibleTierSubPool> getFtspList(Micc micc, RegisteredFtrp ftrp) throws EvcpException {
		MethodName methodName = new MethodName(this.getClass(), "getFtspList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "ftrp=" + ftrp;
		cmdLog.start(methodName, inParam);

		List<FlexibleTierSubPool> ftspList = new ArrayList<FlexibleTierSubPool>();
		try {
			MiccAction miccAction = new MiccAction();

			List<TierSubPoolLegacy> ftpList = miccAction.getTierSubPoolList(micc);
			if (!Util.isEmptyList(ftpList)) {

				List<TierSubPoolLegacy> newFtpList = new ArrayList<TierSubPoolLegacy>();
				List<PositiveInt> ftspNoList = new ArrayList<PositiveInt>();
				for (TierSubPoolLegacy ftp : ftpList) {
					if (Integer.parseInt(ftp.getPoolNo()) == ftrp.getNumber()) {
						newFtpList.add(ftp);
						ftspNoList.add(PositiveInt.valueOf(ftp.getSubPoolNo()));
					}
				}

				// Called even when no sub pool matched, with an empty number list.
				List<TierSubPoolDetailLegacy> ftpDetailList = miccAction.getTierSubPoolDetail(micc, ftspNoList);
				for (TierSubPoolLegacy ftp : newFtpList) {
					FlexibleTierSubPool ftsp = new FlexibleTierSubPool();
					// set No to "FTSP"
					ftsp.setNo(ftp.getSubPoolNo());

					// set Name to "FTSP"
					ftsp.setName(ftp.getSubPoolName());

					// set DiskType to "FTSP"
					ftsp.setDiskType(DisplayDataConverter.getInstance().getFtspDiskType(ftp.getDiskKind()));

					// set RaidType to "FTSP"
					ftsp.setRaidType(DisplayDataConverter.getInstance().getFtspRaidType(ftp.getReliability()));

					// set Rg No to "FTSP"
					if (!Util.isEmptyList(ftpDetailList)) {
						for (TierSubPoolDetailLegacy tierSubPoolDetailLegacy : ftpDetailList) {
							// The RAID group number comes from the first detail with the same
							// sub-pool number; when none matches it stays unset.
							if (tierSubPoolDetailLegacy.getNo().equals(ftp.getSubPoolNo())) {
								ftsp.setRgNo(tierSubPoolDetailLegacy.getRaidGroupNo());
								break;
							}
						}
					}

					// set Status to "FTSP"
					ftsp.setStatus(DisplayDataConverter.getInstance().getTppStatus(ftp.getSubPoolStatus()));

					// set Total to "FTSP"
					BigInteger ftspTotal = DisplayDataConverter.getInstance().convertBigInteger(ftp.getCapacity());
					ftsp.setTotal(DisplayDataConverter.getInstance().convertedUnitMb(ftspTotal));

					// set Used to "FTSP"
					BigInteger ftspUsed = DisplayDataConverter.getInstance().convertBigInteger(ftp.getUsedCapacity());
					ftsp.setUsed(DisplayDataConverter.getInstance().convertedUnitMb(ftspUsed));

					// set Free to "FTSP"
					BigInteger ftspFree = Util.subtractBigInteger(ftspTotal, ftspUsed);
					ftsp.setFree(DisplayDataConverter.getInstance().convertedUnitMb(ftspFree));

					// set Capacity Bar to "FTSP"
					ftsp.setUsedFtspRatio(Util.getRatio(ftspUsed, ftspTotal));

					// The ratio set above comes from Util.getRatio, so 250 used out of 1000 gives
					// 25, and 1 used out of 1000 gives 1 rather than 0.
					ftspList.add(ftsp);
				}
			}
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to execute getFtspList().");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

		return ftspList;
	}

	/**
	 * Get basic Registered SharedFolder information including NAS Volume and its TPP
	 * info from micc.
	 * 
	 * @param micc
	 * @param lunList
	 * @return
	 * @throws EvcpException
	 */
	public List<SharedFolder> getExistingSharedFolder(Micc micc, List<NasVolume> lunList) throws EvcpException {
		// Sends one show nas-share per volume, filtered by volume number; volumes without shares
		// (BE20) add nothing. One CLI error aborts the whole call with EvcpException 5513, and
		// each folder is linked to the NasVolume object given for its volume.
		MethodName methodName = new MethodName(this.getClass(), "getExistingSharedFolder");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "lunList=" + lunList;
		cmdLog.start(methodName, inParam);
		List<SharedFolder> retSharedFolderList = new ArrayList<SharedFolder>();

		try {
			if (!Util.isEmptyList(lunList)) {
				for (NasVolume nasVolume : lunList) {
					retSharedFolderList.addAll(convertShowNasShareToSharedFolder(
							doShowNasShare(micc, -1, null, nasVolume.getNo()), nasVolume));
				}
			}
		} catch (CliException ce) {
			cmdLog.warning(methodName, ce);
			EvcpException ee = new EvcpException("5513," + ce.getErrorMessage());
			ee.setLogMessage(ce.getLogMessage());
			throw ee;
		} finally {

			// no data
			if (retSharedFolderList.size() == 0) {
				cmdLog.info(methodName, "share folder does not exist in specified nas volumes(list).");

			}
			cmdLog.end(methodName);
		}
		return retSharedFolderList;
	}

	/**
	 * Get just one Registered SharedFolder information by Name.
	 * 
	 * @param micc
	 * @param strSharedFolderName
	 * @return
	 * @throws EvcpException
	 */
	public SharedFolder getSharedFolder(Micc micc, String strSharedFolderName) throws EvcpException {
		// Lists every share and compares plain names with equals, so the match is exact and
		// case-sensitive; the folder returned has no volume attached. checkSharedFolder compares
		// Base64-encoded names instead.
		MethodName methodName = new MethodName(this.getClass(), "getSharedFolder");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "strSharedFolderName=" + strSharedFolderName;
		cmdLog.start(methodName, inParam);
		if (Util.isEmptyStr(strSharedFolderName)) {
			cmdLog.warning(methodName, "sharedfolder name is empty.");
			return null;
		}
		SharedFolder retSharedFolder = null;
		try {

			List<SharedFolder> shareFolderList = convertShowNasShareToSharedFolder(
					doShowNasShare(micc, -1, null, -1), null);

			for (SharedFolder sharedFolder : shareFolderList) {
				if (strSharedFolderName.equals(sharedFolder.getName())) {
					retSharedFolder = sharedFolder;
					break;
				}
			}

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce);
			EvcpException ee = new EvcpException("5501," + ce.getErrorMessage());
			ee.setLogMessage(ce.getLogMessage());
			throw ee;
		} finally {

			// no data
			if (null == retSharedFolder) {
				cmdLog.info(methodName, "No shared folder with the specified shared name.");
			}
			cmdLog.end(methodName);
		}
		return retSharedFolder;
	}

	/**
	 * Get all Registered SharedFolder information including Nas Volume info from
	 * micc.
	 * 
	 * @param micc
	 * @param nasVol
	 * @return
	 * @throws EvcpException
	 */
	public List<SharedFolder> getSharedFolderList(Micc micc, NasVolume nasVol) throws EvcpException {
		// Needs a non-null volume, since its number filters the command; a volume without shares
		// gives an empty list, not null, and CLI errors become EvcpException 5513.
		MethodName methodName = new MethodName(this.getClass(), "getSharedFolderList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVol=" + nasVol;
		cmdLog.start(methodName, inParam);

		try {
			return convertShowNasShareToSharedFolder(doShowNasShare(micc, -1, null, nasVol.getNo()), nasVol);
		} catch (CliException ce) {
			cmdLog.warning(methodName, ce);
			EvcpException ee = new EvcpException("5513," + ce.getErrorMessage());
			ee.setLogMessage(ce.getLogMessage());
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * Get basic SDV list information including SV , from micc (for restore)
	 * 
	 * @param micc
	 * @param storage
	 * @param nasVol
	 * @param backupSchedule
	 * @return
	 * @throws EvcpException
	 */
	public List<SnapshotVolume> getSdvInfo(Micc micc, StorageInformation storage, NasVolume nasVol,
			BackupSchedule backupSchedule) throws EvcpException {
		// Turns the volume's SDVs into SnapshotVolume objects, then enriches each one with status,
		// type and raw capacity from the volumes of type sdv, plus the parent volume number and
		// storage serial. When the volume has no scheduled SDVs the empty list is returned without
		// the second query.
		MethodName methodName = new MethodName(this.getClass(), "getSdvInfo");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVol=" + nasVol;
		cmdLog.start(methodName, inParam);

		List<SnapshotVolume> retSDVList = new ArrayList<SnapshotVolume>();
		try {

			// get SDV info data of DX
			List<SnapshotVolume> sdvListFromCli = convertShowNasSnapshotDataToSnapshotVolume(doShowNasSnapshot(micc,
					nasVol.getNo(), null));
			if (!Util.isEmptyList(sdvListFromCli)) {
				retSDVList = new ArrayList<SnapshotVolume>();

				// get data from show volumes
				ShowVolumesParam params = new ShowVolumesParam();
				params.type = "sdv";
				List<ShowVolumesData> showVolumesList = doShowVolumes(micc, params);
				MiccAction miccAction = new MiccAction();
				List<VolumeDetail> volumeDetailList = miccAction.getVolumeList(micc);
				List<NasVolume> nasVolList = convertShowVolumesDataToNasVolume(showVolumesList, volumeDetailList);

				// SDV rows exist but show volumes of type sdv returned nothing, so the SDVs cannot
				// be enriched and EvcpException 5522 is raised.
				if (Util.isEmptyList(nasVolList)) {
					EvcpException ee = new EvcpException("5522," + MICC_CLI_DEFAULT_VARIABLE);
					ee.setLogMessage("No data returns after execute [" + GET_NAS_VOLUMES_CLI + "].");
					throw ee;
				}

				for (SnapshotVolume snapshotVol : sdvListFromCli) {

					if (null != backupSchedule) {

						// The VM snapshot flags are copied from the backup schedule only for SDVs
						// whose date is null; SDVs with a date keep whatever the converter set.
						if (null == snapshotVol.getDate()) {
							snapshotVol.setIsTakenVmSnap(backupSchedule.getIsTakenVmSnap());
							snapshotVol.setIsMemory(backupSchedule.getIsMemory());
							snapshotVol.setIsQuiesce(backupSchedule.getIsQuiesce());
						}
					}

					// Status, type and capacity come from the sdv volume with the same number;
					// capacity is the raw sort value, not formatted text.
					for (NasVolume nasVolTemp : nasVolList) {
						if (nasVolTemp.getNo() == snapshotVol.getNo()) {
							snapshotVol.setStatus(nasVolTemp.getStatus());
							snapshotVol.setType(nasVolTemp.getType());
							snapshotVol.setCapacity(nasVolTemp.getCapacitySort());
							break;
						}
					}

					// set parentVol no.
					snapshotVol.setParentVolNo(nasVol.getNo());
					// set parentvol storage serial.
					snapshotVol.setParentStorageSerial(storage.getSerial());

					retSDVList.add(snapshotVol);
				}
			}
		} catch (CliException ce) {
			cmdLog.warning(methodName, ce);
			// A CLI error from either command becomes EvcpException with prefix 5522 and the CLI
			// text.
			EvcpException ee = new EvcpException("5522," + ce.getErrorMessage());
			ee.setLogMessage(ce.getLogMessage());
			throw ee;
		} catch (EvcpException ee) {
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
		return retSDVList;
	}

	/**
	 * Get Pool information of Nas TPP Tab.
	 * 
	 * @param tppListByMicc
	 * @param tppNo
	 * @return
	 */
	private LUNInformationOfTpp getTppLunInfoFromMiccTPP(List<TPP> tppListByMicc, int tppNo) {
		// Returns the first TPP whose number matches, with display fields filled in, or null when
		// none matches; callers turn null into an error. For a capacity of 2000 and used 500, free
		// is 1500 and the used ratio is 25.
		MethodName methodName = new MethodName(this.getClass(), "getTppLunInfoFromMiccTPP");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "tppListByMicc=" + tppListByMicc + ", tppNo=" + tppNo;
		cmdLog.start(methodName, inParam);

		LUNInformationOfTpp lunInfoTpp = null;
		for (TPP tpp : tppListByMicc) {
			if (tppNo != tpp.getNo().intValue()) {
				continue;
			}

			lunInfoTpp = new LUNInformationOfTpp();
			// get convert and set TPP No to "LUNInformationOfTpp"
			lunInfoTpp.setTppNo(String.valueOf(tpp.getNo().intValue()));

			// get convert and set TPP name to "LUNInformationOfTpp"
			lunInfoTpp.setTppName(tpp.getName());

			// get convert and set TPP disk type to "LUNInformationOfTpp"
			lunInfoTpp.setTppDiskType(DisplayDataConverter.getInstance().getTppDiskType(tpp.getDiskKind()));

			// get convert and set TPP raid type to "LUNInformationOfTpp"
			lunInfoTpp.setTppRaidType(DisplayDataConverter.getInstance().getRaidTypeOfTpp(tpp.getReliability()));

			// get convert and set TPP status to "LUNInformationOfTpp"
			lunInfoTpp.setTppStatus(DisplayDataConverter.getInstance().getTppStatus(tpp.getStatus()));

			// get convert and set TPP's alarmStatus to "LUNInformationOfTpp"
			lunInfoTpp.setTppUsedStatus(DisplayDataConverter.getInstance().getTppUsedStatus(tpp.getAlarmStatus()));

			// get convert and set TPP's encryption to "LUNInformationOfTpp"
			if (tpp.getEncryption() != null) {
				// A null encryption value is shown as "Unknown"; any other value is shown through
				// String.valueOf.
				lunInfoTpp.setTppEncryption(String.valueOf(tpp.getEncryption()));
			} else {
				lunInfoTpp.setTppEncryption(UNKNOWN);
			}

			// get and convert tpp's warning to "LUNInformationOfTpp"
			lunInfoTpp.setTppWarning(Util.getNumberWithPercent(String.valueOf(tpp.getWarning())));

			// get and convert tpp's caution to "LUNInformationOfTpp"
			lunInfoTpp.setTppAttention(Util.getNumberWithPercent(String.valueOf(tpp.getCaution())));

			// get and convert tpp's totalCapacity to "LUNInformationOfTpp"
			lunInfoTpp.setTppTotalCapacity(DisplayDataConverter.getInstance().convertedUnitMb(tpp.getCapacity()));

			// get and convert tpp's usedCapacity to "LUNInformationOfTpp"
			lunInfoTpp.setTppUsedCapacity(DisplayDataConverter.getInstance().convertedUnitMb(tpp.getUsedCapacity()));

			// get and convert tpp's freeCapacity to "LUNInformationOfTpp"
			BigInteger freeCapacity = Util.subtractBigInteger(tpp.getCapacity(), tpp.getUsedCapacity());
			lunInfoTpp.setTppFreeCapacity(DisplayDataConverter.getInstance().convertedUnitMb(freeCapacity));

			// get and convert tpp's usedTppRatio to "LUNInformationOfTpp"
			lunInfoTpp.setUsedTppRatio(Util.getRatio(tpp.getUsedCapacity(), tpp.getCapacity()));

			break;
		}
		cmdLog.end(methodName);
		return lunInfoTpp;
	}

	/**
	 * Get FTP information of Nas FTP Tab.
	 * 
	 * @param ftpList
	 * @param ftpNo
	 * @return
	 */
	private LUNInformationOfFtp getFtrpLunInfoFromMiccTierPool(List<TierPoolLegacy> ftpList, int ftpNo) {
		// Matches textually: the pool number string must equal String.valueOf of the number, so
		// "7" matches 7. A null or empty pool list, or no match, returns null.
		MethodName methodName = new MethodName(this.getClass(), "getFtrpLunInfoFromMiccTierPool");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "ftpList=" + ftpList + ", ftpNo=" + ftpNo;
		cmdLog.start(methodName, inParam);

		LUNInformationOfFtp reFtp = null;
		if (!Util.isEmptyList(ftpList)) {
			for (TierPoolLegacy ftp : ftpList) {
				if (!ftp.getPoolNo().equals(String.valueOf(ftpNo))) {
					continue;
				}
				reFtp = new LUNInformationOfFtp();

				// get and convert FTP No to "LUNInformationOfFtp"
				reFtp.setNo(ftp.getPoolNo());

				// get and convert FTP name to "LUNInformationOfFtp"
				reFtp.setName(ftp.getPoolName());

				// get and convert FTP's status to "LUNInformationOfFtp"
				String ftpSts = ftp.getPoolStatus();
				reFtp.setStatus(DisplayDataConverter.getInstance().getTppStatus(ftpSts));

				// get and convert FTP's alarmStatus to "LUNInformationOfFtp"
				String ftpAlarmSts = ftp.getAlarmStatus();
				reFtp.setUsedStatus(DisplayDataConverter.getInstance().getFtpUsedStatus(ftpAlarmSts));

				// get and convert FTP's encryption to "LUNInformationOfFtp"
				String ftpEnc = ftp.getEncryption();
				reFtp.setEncryption(DisplayDataConverter.getInstance().getFtpEncryption(ftpEnc));

				// get and convert FTP's warning to "LUNInformationOfFtp"
				reFtp.setWarning(Util.getNumberWithPercent(ftp.getWarning()));

				// get and convert FTP's caution to "LUNInformationOfFtp"
				String ftpAttention = Util.getNumberWithPercent(ftp.getCaution());
				reFtp.setAttention(ftpAttention);

				// get and convert FTP's total to "LUNInformationOfFtp"
				BigInteger ftpTotal = DisplayDataConverter.getInstance().convertBigInteger(ftp.getCapacity());
				reFtp.setTotal(DisplayDataConverter.getInstance().convertedUnitMb(ftpTotal));

				// get and convert FTP's used to "LUNInformationOfFtp"
				BigInteger ftpUsed = DisplayDataConverter.getInstance().convertBigInteger(ftp.getUsedCapacity());
				reFtp.setUsed(DisplayDataConverter.getInstance().convertedUnitMb(ftpUsed));

				// get and convert FTP's free to "LUNInformationOfFtp"
				BigInteger ftpFree = Util.subtractBigInteger(ftpTotal, ftpUsed);
				reFtp.setFree(DisplayDataConverter.getInstance().convertedUnitMb(ftpFree));

				// get and convert FTP's usedFtpRatio to "LUNInformationOfFtp"
				reFtp.setUsedFtpRatio(Util.getRatio(ftpUsed, ftpTotal));

				break;
			}
		}
		cmdLog.end(methodName);
		return reFtp;
	}

	/**
	 * Convert the TPP list from micc to simplified TPP info, for tpp select first time dialog.
	 * 
	 * @param tppList
	 * @return
	 */
	private List<RegisteredTpp> getRegisteredTppListFromMiccTPP(List<TPP> tppList) {
		// Builds one simplified entry per TPP; free capacity is total minus used, and the sort
		// fields keep the raw BigInteger values beside the formatted text.
		MethodName methodName = new MethodName(this.getClass(), "getRegisteredTppListFromMiccTPP");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "tppList=" + tppList;
		cmdLog.start(methodName, inParam);

		List<RegisteredTpp> retList = new ArrayList<RegisteredTpp>();
		for (TPP tpp : tppList) {
			RegisteredTpp reTpp = new RegisteredTpp();
			// set No to "RegisteredTpp"
			reTpp.setNo(tpp.getNo().intValue());

			// set Name to "RegisteredTpp"
			reTpp.setName(tpp.getName());

			// set raidType to "RegisteredTpp"
			reTpp.setRaidType(DisplayDataConverter.getInstance().getRaidTypeOfTpp(tpp.getReliability()));

			// set totalCapacity to "RegisteredTpp"
			BigInteger totalCapacity = tpp.getCapacity();
			reTpp.setTotalCapacitySort(totalCapacity);
			reTpp.setTotalCapacity(DisplayDataConverter.getInstance().convertedUnitMb(totalCapacity));

			// set freeCapacity to "RegisteredTpp"
			BigInteger freeCapacity = Util.subtractBigInteger(totalCapacity, tpp.getUsedCapacity());
			reTpp.setFreeCapacitySort(freeCapacity);
			reTpp.setFreeCapacity(DisplayDataConverter.getInstance().convertedUnitMb(freeCapacity));

			// Set a "RegisteredTpp" in a List of "RegisteredTpp"
			retList.add(reTpp);
		}
		cmdLog.end(methodName);
		return retList;
	}

	/**
	 * Convert the RAID group list from micc to simplified RAID info, for raid group
	 * select first time dialog.
	 * 
	 * @param raidList
	 * @return
	 */
	private List<RegisteredRaidGroup> getRegisteredRaidListFromMiccRG(List<RaidGroup> raidList) {
		// Uses the free capacity the RAID group reports directly, rather than subtracting used
		// from total as the TPP conversion does.
		MethodName methodName = new MethodName(this.getClass(), "getRegisteredRaidListFromMiccRG");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "raidList=" + raidList;
		cmdLog.start(methodName, inParam);

		List<RegisteredRaidGroup> retList = new ArrayList<RegisteredRaidGroup>();
		for (RaidGroup raid : raidList) {
			RegisteredRaidGroup reRaid = new RegisteredRaidGroup();
			// set No to "RegisteredRaidGroup"
			reRaid.setNo(raid.getNo().intValue());

			// set Name to "RegisteredRaidGroup"
			reRaid.setName(raid.getName());

			// set raidType to "RegisteredRaidGroup"
			reRaid.setRaidType(DisplayDataConverter.getInstance().getRaidType(raid.getRaidLevel()));

			// set totalCapacity to "RegisteredRaidGroup"
			BigInteger totalCapacity = raid.getTotalCapacity();
			reRaid.setTotalCapacitySort(totalCapacity);
			reRaid.setTotalCapacity(DisplayDataConverter.getInstance().convertedUnitMb(totalCapacity));

			// set freeCapacity to "RegisteredRaidGroup"
			BigInteger freeCapacity = raid.getFreeCapacity();
			reRaid.setFreeCapacitySort(freeCapacity);
			reRaid.setFreeCapacity(DisplayDataConverter.getInstance().convertedUnitMb(freeCapacity));

			// Set a "RegisteredRaidGroup" in a List of "RegisteredRaidGroup"
			retList.add(reRaid);
		}
		cmdLog.end(methodName);
		return retList;
	}

	/**
	 * Check that no NAS volume with the given name exists.
	 * 
	 * @param micc
	 * @param name
	 * @param checkNasParameterResult
	 */
	public void checkNasVolume(Micc micc, String name, CheckNasVolumeParameterResult checkNasParameterResult) {
		// Result code 0 means no volume has that name; 1 with a message means the name is empty or
		// already taken. An EvcpException writes only the error text, and the result code is left
		// as the caller set it.
		MethodName methodName = new MethodName(this.getClass(), "checkNasVolume");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "name=" + name);

		if (Util.isEmptyStr(name)) {
			String errorMsg = "Nas volume name is empty.";
			cmdLog.warning(methodName, errorMsg);
			checkNasParameterResult.setResultCode(1);
			checkNasParameterResult.setErrorMessage(errorMsg);
			return;
		}

		try {

			// get the volumes data of DX
			ShowVolumesParam params = new ShowVolumesParam();
			params.volumeName = name;
			List<ShowVolumesData> showVolumesDataList = doShowVolumes(micc, params);
			// A name lookup that finds no rows counts as free, so "vol1" gives 0 when absent and 1
			// with "Nas volume exists..." when present.
			if (Util.isEmptyList(showVolumesDataList)) {
				checkNasParameterResult.setResultCode(0);
			} else {
				String errorMsg = "Nas volume exists with the same name：" + name;
				cmdLog.warning(methodName, errorMsg);
				checkNasParameterResult.setResultCode(1);
				checkNasParameterResult.setErrorMessage(errorMsg);
			}

		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			checkNasParameterResult.setErrorMessage(ee.getStxeMessage());
			return;
		} finally {
			cmdLog.end(methodName);
		}

	}

	/**
	 * check share folder exists or not
	 * 
	 * @param micc
	 * @param sharedFolderName
	 * @param checkSharedFolderResult
	 */
	public void checkSharedFolder(Micc micc, String sharedFolderName, CheckSharedFolderResult checkSharedFolderResult) {
		// Same result convention as checkNasVolume. A CLI error writes the text for code 5526 and
		// an EvcpException writes its message, without setting the result code in either case.
		MethodName methodName = new MethodName(this.getClass(), "checkSharedFolder");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "sharedFolderName=" + sharedFolderName;
		cmdLog.start(methodName, inParam);

		if (Util.isEmptyStr(sharedFolderName)) {
			String errorMsg = "SharedFolder name is empty.";
			cmdLog.warning(methodName, errorMsg);
			checkSharedFolderResult.setResultCode(1);
			checkSharedFolderResult.setErrorMessage(errorMsg);
			return;
		}

		try {
			// get the result of "show nas-share"
			List<ShowNasShareData> showNasShareDataList = doShowNasShare(micc, -1, null, -1);

			// check if exists
			boolean isShareNameExisted = false;
			if (!Util.isEmptyList(showNasShareDataList)) {
				for (ShowNasShareData showNasShareData : showNasShareDataList) {
					// The requested name is Base64-encoded and compared with each share's encoded
					// name, so the match is on the exact encoded form that create nas-share
					// stores.
					if (Base64Code.encode(sharedFolderName).equals(showNasShareData.getShareNameBase64())) {
						isShareNameExisted = true;
						break;
					}
				}
			}
			if (!isShareNameExisted) {
				checkSharedFolderResult.setResultCode(0);
			} else {
				String errorMsg = "Sharedfolder exists with the same name:" + sharedFolderName;
				cmdLog.warning(methodName, errorMsg);
				checkSharedFolderResult.setResultCode(1);
				checkSharedFolderResult.setErrorMessage(errorMsg);
				return;

			}

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			checkSharedFolderResult.setErrorMessage(Message.getMessageText("5526,"
					+ ce.getErrorMessage()));
			return;
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			checkSharedFolderResult.setErrorMessage(ee.getStxeMessage());
			return;
		} finally {
			cmdLog.end(methodName);
		}

	}

	/* create TPV Nas Volume ; create volume; */
	public void createNasTpv(Micc micc, NasVolume nasVolume, CreateNasVolResult createNasVolResult) {
		// Volume "vol1" with capacity "100GB", TPP "2" and block size 32 builds "create volume
		// -name vol1 -size 100gb -pool-number 2 -type nas-tpv -nas-block-size 32kb". The volume
		// must carry TPP information and a capacity; a CLI error records 1 with prefix 5504.
		MethodName methodName = new MethodName(this.getClass(), "createNasTpv");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVolume=" + nasVolume;
		cmdLog.start(methodName, inParam);

		// Get Value from nasVolume ;
		String strVolumeName = nasVolume.getName();
		String strTPPNo = nasVolume.getTpp().getTppNo();
		String volSizeWithUnit = nasVolume.getCapacity();
		String nasBlockSize = String.valueOf(nasVolume.getNasFsBlockSize()) + "kb";

		StringBuffer cliStrBuffer = new StringBuffer(CREATE_VOLUME_CLI);
		// set input parameter
		cliStrBuffer = cliStrBuffer.append(" -name ").append(strVolumeName).append(" -size ")
				.append(volSizeWithUnit.toLowerCase()).append(" -pool-number ")
				.append(strTPPNo).append(" -type ").append("nas-tpv")
				.append(" -nas-block-size ").append(nasBlockSize);

		// execute create command
		try {
			doExecuteCliByCliStr(micc, cliStrBuffer.toString());
			createNasVolResult.setResultNasVol(0);
		} catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			createNasVolResult.setResultNasVol(1);
			createNasVolResult.setErrorCode("5504," + ce.getErrorMessage());
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			createNasVolResult.setResultNasVol(1);
			createNasVolResult.setErrorCode(ee.getMessageCodeString());
		} finally {
			cmdLog.end(methodName, "createNasVolResult=" + createNasVolResult);
		}

	}

	/**
	 * @param micc
	 * @param nasVolume
	 * @param createNasVolResult
	 */
	public void createNasFtv(Micc micc, NasVolume nasVolume, CreateNasVolResult createNasVolResult) {
		// Builds "create flexible-tier-volume -name ... -size ... -ftrp-number ... -type nas-tpv";
		// the capacity text is passed as stored, without lowercasing, and no block size is sent. A
		// CLI error records 1 with prefix 5505.
		MethodName methodName = new MethodName(this.getClass(), "createNasFtv");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVolume=" + nasVolume;
		cmdLog.start(methodName, inParam);

		// Get Value from nasVolume ;
		String strVolumeName = nasVolume.getName();
		String strFtrpNo = String.valueOf(nasVolume.getFtrp().getNo());
		String volSizeWithUnit = nasVolume.getCapacity();

		StringBuffer cliStrBuffer = new StringBuffer(CREATE_FLEXIBLE_TIER_VOLUME);
		// set input parameter
		cliStrBuffer = cliStrBuffer.append(" -name ").append(strVolumeName).append(" -size ")
				.append(volSizeWithUnit).append(" -ftrp-number ")
				.append(strFtrpNo).append(" -type ").append("nas-tpv");

		// execute create command
		try {
			doExecuteCliByCliStr(micc, cliStrBuffer.toString());
			createNasVolResult.setResultNasVol(0);
		} catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			createNasVolResult.setResultNasVol(1);
			createNasVolResult.setErrorCode("5505," + ce.getErrorMessage());
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			createNasVolResult.setResultNasVol(1);
			createNasVolResult.setErrorCode(ee.getMessageCodeString());
		} finally {
			cmdLog.end(methodName, "createNasVolResult=" + createNasVolResult);
		}

	}

	/**
	 * 
	 * @param micc
	 * @return
	 * @throws EvcpException
	 */
	public List<ShowRaidGroupData> showRaidGroupList(Micc micc) throws EvcpException {
		// A CLI failure is turned into its ETLException and thrown, so CLI and transport failures
		// share one mapping: 7004 becomes the disk transport error code and every other code the
		// disk internal error code.
		MethodName methodName = new MethodName(this.getClass(), "showRaidGroupList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		MiccAction miccAction = new MiccAction();
		try {
			// get the result of "show raid-groups"
			CLIData cliData = miccAction.executeCLI(micc, GET_RAID_GROUPS_CLI);
			// get data failed
			if (!(cliData.isSuccess())) {
				throw cliData.getETLException();
			}

			// get data successfully
			else {
				ShowRaidGroupParser parser = new ShowRaidGroupParser();
				return parser.parse(cliData);
			}
		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			EvcpException e;
			if (ee.getMessageCode().equals("7004")) {
				e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
				e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
				throw e;
			}
			e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
			throw e;

		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * @return
	 */
	public List<ShowThinProPoolsData> showThinProPoolsList(Micc micc) throws EvcpException {
		// Same pattern as showRaidGroupList with more mappings: 4121 becomes code 1015, 4114 the
		// not-supported code, 7004 the transport code, and anything else the internal error code.
		MethodName methodName = new MethodName(this.getClass(), "showTPPList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		MiccAction miccAction = new MiccAction();

		try {
			// get the result of "show thin-pro-pools"
			CLIData cliData = miccAction.executeCLI(micc, GET_THIN_PRO_POOLS_CLI);
			if (!(cliData.isSuccess())) {
				throw cliData.getETLException();
			} else {
				ShowThinProPoolsParser parser = new ShowThinProPoolsParser();
				return parser.parse(cliData);
			}
		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			EvcpException e;
			if (ee.getMessageCode().equals("4121")) {
				e = new EvcpException(ee, 1015);
				e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
				throw e;
			}
			if (ee.getMessageCode().equals("4114")) {
				e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_NOT_SUPPORT_RESOURCE);
				e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
				throw e;
			}
			if (ee.getMessageCode().equals("7004")) {
				e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
				e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
				throw e;
			}
			e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
			throw e;

		} finally {
			cmdLog.end(methodName);
		}

	}

	/**
	 * @return
	 */
	public boolean showDataReduction(Micc micc) throws EvcpException {
		// Returns true only when the parser reports 2; any other value, or a CLI failure, returns
		// false. Transport failures are mapped as in showRaidGroupList.
		MethodName methodName = new MethodName(this.getClass(), "showDataReduction");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		MiccAction miccAction = new MiccAction();

		try {
			// get the result of "show data-reduction"
			CLIData cliData = miccAction.executeCLI(micc, GET_DATA_REDUCTION_CLI);
			if (cliData.isSuccess()) {
				ShowDataReductionParser parser = new ShowDataReductionParser();
				int dedupMode = parser.parse(cliData);
				if (dedupMode == 2) {
					return true;
				} else {
					return false;
				}

			} else {
				cmdLog.warning(methodName, "Failed to execute [" + GET_DATA_REDUCTION_CLI + "]." + "CliErrorCode:"
						+ cliData.getCLIErrorMessageNumber());
				return false;
			}
		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			EvcpException e;
			if (ee.getMessageCode().equals("7004")) {
				e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
				e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
				throw e;
			}
			e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
			throw e;
		} finally {
			cmdLog.end(methodName);
		}

	}

	/**
	 * @return
	 */
	public boolean showEncryption(Micc micc) throws EvcpException {
		// Returns false when the parser reports 0 and true for any other value; a CLI failure also
		// returns false.
		MethodName methodName = new MethodName(this.getClass(), "showEncryption");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		MiccAction miccAction = new MiccAction();

		try {
			// get the result of "show encryption"
			CLIData cliData = miccAction.executeCLI(micc, GET_ENCRYPTION_CLI);
			if (cliData.isSuccess()) {
				ShowEncryptionParser parser = new ShowEncryptionParser();
				int license = parser.parse(cliData);
				if (license == 0) {
					return false;
				} else {
					return true;
				}

			} else {
				cmdLog.warning(methodName, "Failed to execute [" + GET_ENCRYPTION_CLI + "]." + "CliErrorCode:"
						+ cliData.getCLIErrorMessageNumber());
				return false;
			}
		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			EvcpException e;
			if (ee.getMessageCode().equals("7004")) {
				e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
				e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
				throw e;
			}
			e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
			throw e;
		} finally {
			cmdLog.end(methodName);
		}

	}

	/**
	 * @return
	 */
	public boolean showDedupMode(Micc micc) throws EvcpException {
		// Reads the first field of the second output line as hex: 1 returns true and any other
		// value false. A CLI failure returns false; transport failures map 7004 to the transport
		// code and others to the internal code.
		MethodName methodName = new MethodName(this.getClass(), "showDedupMode");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		int dedup = -1;
		MiccAction miccAction = new MiccAction();

		try {
			// get the result of "show dedup-mode"
			CLIData cliData = miccAction.executeCLI(micc, GET_DEDUP_MODE_CLI);
			if (cliData.isSuccess()) {
				List<LineData> lineDataList = cliData.getData();
				LineData dedupMode = lineDataList.get(1);
				dedup = NumberParser.parseHexInt(dedupMode.nextString());
				cmdLog.info(methodName, "dedup is : " + dedup);
				if (dedup == 1) {
					return true;
				} else {
					return false;
				}

			} else {
				cmdLog.warning(methodName, "Failed to execute [" + GET_DEDUP_MODE_CLI + "]." + "CliErrorCode:"
						+ cliData.getCLIErrorMessageNumber());
				return false;
			}
		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			EvcpException e;
			if (ee.getMessageCode().equals("7004")) {
				e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
				e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
				throw e;
			}
			e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
			throw e;
		} finally {
			cmdLog.end(methodName);
		}

	}

	/**
	 * @param micc
	 * @return
	 * @throws EvcpException
	 */
	public ShowEnclosureStatusData showEnclosureStatus(Micc micc) throws EvcpException {
		// A CLI failure is logged and then thrown as its ETLException, so it reaches the same 7004
		// or internal-error mapping as transport failures.
		MethodName methodName = new MethodName(this.getClass(), "showEnclosureStatus");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		MiccAction miccAction = new MiccAction();
		try {
			CLIData cliData = miccAction.executeCLI(micc, GET_ENCLOSURE_STATUS_CLI);

			if (!(cliData.isSuccess())) {
				cmdLog.warning(methodName, "Failed to execute [" + GET_ENCLOSURE_STATUS_CLI + "]." + "CliErrorCode:"
						+ cliData.getCLIErrorMessageNumber());
				throw cliData.getETLException();
			} else {
				ShowEnclosureStatusParser parser = new ShowEnclosureStatusParser();
				return parser.parse(cliData);
			}
		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			EvcpException e;
			if (ee.getMessageCode().equals("7004")) {
				e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
				e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
				throw e;
			}
			e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
			throw e;
		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * @param micc
	 * @param raidTPPCreate
	 * @param createRaidTPPResult
	 */
	public void createRaidGroup(Micc micc, RaidTPPinfoForCreate raidTPPCreate, CreateRaidTPPResult createRaidTPPResult) {
		// Builds the command from the create request and adds -fr-mode with the selected drives
		// only for level "6fr". A CLI error records 1 and 5598 followed by the CLI message code
		// (not its text); an EvcpException records its own code.
		MethodName methodName = new MethodName(this.getClass(), "createRaidGroup");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		StringBuffer cliStrBuffer = new StringBuffer(CRATE_RAID);

		cliStrBuffer.append(" -name ").append(raidTPPCreate.getName()).append(" -capacity ")
				.append(raidTPPCreate.getCapacity()).append(" -attribute ").append(raidTPPCreate.getDriveType())
				.append(" -level ").append(raidTPPCreate.getRaidLevel());

		// RAID6-FR needs the fast recovery mode
		String raidLevel = raidTPPCreate.getRaidLevel();
		if ("6fr".equals(raidLevel)) {
			cliStrBuffer.append(" -fr-mode ").append(raidTPPCreate.getSelectDrives());
		}

		try {
			// execute the finished command
			doExecuteCliByCliStr(micc, cliStrBuffer.toString());
			createRaidTPPResult.setResultRaidTPP(0);
		} catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			createRaidTPPResult.setResultRaidTPP(1);
			createRaidTPPResult.setErrorCode("5598," + ce.getMessageCode());
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			createRaidTPPResult.setResultRaidTPP(1);
			createRaidTPPResult.setErrorCode(ee.getMessageCodeString());
		} finally {
			cmdLog.end(methodName, "createRaidGroup= " + createRaidTPPResult);
		}

	}

	/**
	 * @param micc
	 * @param raidTPPCreate
	 * @param createRaidTPPResult
	 * @throws EvcpException
	 */
	public void createTPP(Micc micc, RaidTPPinfoForCreate raidTPPCreate, CreateRaidTPPResult createRaidTPPResult)throws EvcpException {
		// Builds the create command, runs it, and reads the new pool number from the output; when
		// a separate dedup value is requested, setTPP is then called with that pool number. A CLI
		// failure is recorded on the result object, while a transport failure is recorded and also
		// thrown.
		MethodName methodName = new MethodName(this.getClass(), "createTPP");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);
		MiccAction miccAction = new MiccAction();
		StringBuffer cliStrBuffer = new StringBuffer(CRATE_TPP);

		// -rg-mode is always auto
		cliStrBuffer.append(" -name ").append(raidTPPCreate.getName()).append(" -attribute ")
				.append(raidTPPCreate.getDriveType()).append(" -level ").append(raidTPPCreate.getRaidLevel())
				.append(" -capacity ").append(raidTPPCreate.getCapacity()).append(" -warning ")
				.append(raidTPPCreate.getWarning()).append(" -attention ").append(raidTPPCreate.getAttention())
				.append(" -rg-mode auto");

		// RAID6-FR needs the fast recovery mode
		String raidLevel = raidTPPCreate.getRaidLevel();
		if ("6fr".equals(raidLevel)) {
			cliStrBuffer.append(" -fr-mode ").append(raidTPPCreate.getSelectDrives());
		}

		if (!Util.isEmptyStr(raidTPPCreate.getEncryption())) {
			cliStrBuffer.append(" -encryption ").append(raidTPPCreate.getEncryption());
		}

		// set dedup and compression at one time
		if (!Util.isEmptyStr(raidTPPCreate.getDeduplication()) || !Util.isEmptyStr(raidTPPCreate.getCompression())) {
			// Deduplication and compression map to one -dedup switch: both "enable" give enable,
			// only deduplication gives deduplication-only, only compression gives
			// compression-only, and anything else gives disable. The switch is added only when at
			// least one of the two values is non-empty.
			String deduplication = raidTPPCreate.getDeduplication();
			String compression = raidTPPCreate.getCompression();
			if ("enable".equals(deduplication)) {
				if ("enable".equals(compression)) {
					cliStrBuffer.append(" -dedup enable");
				} else {
					cliStrBuffer.append(" -dedup deduplication-only");
				}
			} else {
				if ("enable".equals(compression)) {
					cliStrBuffer.append(" -dedup compression-only");
				} else {
					cliStrBuffer.append(" -dedup disable");
				}
			}
		}

		try {
			// execute the finished command
			CLIData cliData = miccAction.executeCLI(micc, cliStrBuffer.toString());

			// On success the first output line's first field, read as hex, becomes the result code
			// and the second line's first field the pool number; if that line has more fields they
			// hold the dedup execution status and dedup error message number.
			if (cliData.isSuccess()) {
				// get Return
				List<LineData> lineDataList = cliData.getData();
				LineData createTPPStatus = lineDataList.get(0);
				createRaidTPPResult.setResultRaidTPP(NumberParser.parseHexInt(createTPPStatus.nextString()));
				LineData createTPPReturn = lineDataList.get(1);
				createRaidTPPResult.setPoolNumber(NumberParser.parseHexInt(createTPPReturn.nextString()));

				if (createTPPReturn.hasNext()) {
					createRaidTPPResult.setDedupExecStatus(NumberParser.parseHexInt(createTPPReturn.nextString()));
					createRaidTPPResult.setDedupErrorMessageNumber(createTPPReturn.nextString());
				}

				// set tpp -dedup
				if (!Util.isEmptyStr(raidTPPCreate.getDedup())) {
					// Must run after the pool number is stored above, because setTPP builds its
					// command from that number.
					setTPP(micc, raidTPPCreate, createRaidTPPResult);
				}

			}

			else {// execute failed
				// A CLI failure is recorded as 1 plus 5598 and the CLI error number, and is not
				// thrown.
				cmdLog.warning(methodName, "Failed to execute [" + cliStrBuffer.toString() + "]." + "CliErrorCode:"
						+ cliData.getCLIErrorMessageNumber());
				createRaidTPPResult.setResultRaidTPP(1);
				createRaidTPPResult.setErrorCode("5598," + cliData.getCLIErrorMessageNumber());
			}
		} catch (ETLException ee) {
			cmdLog.warning(methodName, ee);
			EvcpException e;
			if (ee.getMessageCode().equals("7004")) {
				e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
				e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
				// The log message, not a message code, is stored as the error code before
				// throwing, so the caller gets both the exception and a filled result.
				createRaidTPPResult.setErrorCode(e.getLogMessage());
				throw e;
			}
			e = new EvcpException(ee, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			e.setLogMessage("MICC Error : [" + ee.getMessage() + "]");
			createRaidTPPResult.setErrorCode(e.getLogMessage());
			throw e;
		} finally {
			cmdLog.end(methodName, "createTpp= " + createRaidTPPResult);
		}
	}

	/**
	 * @param micc
	 * @param raidTPPCreate
	 * @param createRaidTPPResult
	 */
	public void setTPP(Micc micc, RaidTPPinfoForCreate raidTPPCreate, CreateRaidTPPResult createRaidTPPResult) {
		// Pool 5 with dedup "enable" builds "set thin-pro-pool -pool-number 5 -dedup enable";
		// values other than enable or disable add no switch. Errors go only into the dedup error
		// fields, so the create result code set by createTPP is kept.
		MethodName methodName = new MethodName(this.getClass(), "setTPP");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		StringBuffer cliStrBuffer = new StringBuffer(SET_TPP);
		cliStrBuffer.append(" -pool-number ");
		cliStrBuffer.append(createRaidTPPResult.getPoolNumber());

		if ("enable".equals(raidTPPCreate.getDedup())) {
			cliStrBuffer.append(" -dedup enable");
		} else if ("disable".equals(raidTPPCreate.getDedup())) {
			cliStrBuffer.append(" -dedup disable");
		}

		try {
			// execute the finished command
			doExecuteCliByCliStr(micc, cliStrBuffer.toString());

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			createRaidTPPResult.setDedupErrorMessageNumber(ce.getMessageCode());
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			createRaidTPPResult.setDedupErrorMessage(ee.getStxeMessage());
		} finally {
			cmdLog.end(methodName, "setTPP= " + createRaidTPPResult);
		}

	}

	/**
	 * @param micc
	 * @param createdSharedFolder
	 * @param createFolderResult
	 * @param nasInterface
	 */
	public void createSharedFolder(Micc micc, SharedFolder createdSharedFolder, CreateFolderResult createFolderResult,
			NasInterface nasInterface) {
		// The folder name is Base64-encoded, the service is nfs and the volume number comes from
		// the folder's NasVolume, which must be set. Hosts are joined with commas and quoted, or
		// the default pair is used when none are given; a CLI error records 1 and prefix 5520.
		MethodName methodName = new MethodName(this.getClass(), "createSharedFolder");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "createdSharedFolder=" + createdSharedFolder + ", nasInterface=" + nasInterface;
		cmdLog.start(methodName, inParam);

		try {
			String strSharedFolderName = createdSharedFolder.getName();
			List<String> allowHostList = createdSharedFolder.getAllowedHostIpList();
			String allowHost = Util.getAllowHost(allowHostList);
			int volNo = createdSharedFolder.getNasVolume().getNo();

			StringBuffer cliStrBuffer = new StringBuffer(CREATE_NAS_SHARE_CLI);

			// -base64-name -service -volume-number
			cliStrBuffer = cliStrBuffer.append(" -base64-name ").append(Base64Code.encode(strSharedFolderName))
					.append(" -service ").append("NFS".toLowerCase()).append(" -volume-number ")
					.append(volNo);

			// -ip if DXS5
			if (micc.getDevice().isDXS5()) {
				// For DXS5 devices an address is chosen for -ip: the interface IP unless it is
				// null, "-" or empty, then the link-local IP under the same test, and otherwise
				// the global IP with no checks.
				String nasInterfaceIp = null;
				if (null != nasInterface.getIp() && !("-".equals(nasInterface.getIp()))
						&& !("".equals(nasInterface.getIp()))) {
					nasInterfaceIp = nasInterface.getIp();
				} else if (null != nasInterface.getLocalLinkIp() && !("-".equals(nasInterface.getLocalLinkIp()))
						&& !("".equals(nasInterface.getLocalLinkIp()))) {
					nasInterfaceIp = nasInterface.getLocalLinkIp();
				} else {
					nasInterfaceIp = nasInterface.getGlobalIp();
				}

				cliStrBuffer.append(" -ip ").append(nasInterfaceIp);
			}
			// -nfs-allow-host -nfs-no-root-squash-host
			if (!Util.isEmptyStr(allowHost)) {
				// A host list with a single quote or control character raises EvcpException with
				// code 5520, which the catch below records.
				String quotedHost = quoteAllowHost(allowHost, "5520");
				cliStrBuffer.append(" -nfs-allow-host " + quotedHost).append(" -nfs-no-root-squash-host " + quotedHost);
			} else {
				cliStrBuffer.append(" -nfs-allow-host '0.0.0.0/0.0.0.0'").append(" -nfs-no-root-squash-host '0.0.0.0/0.0.0.0'");
			}

			// execute the finished command
			doExecuteCliByCliStr(micc, cliStrBuffer.toString());
			createFolderResult.setResultFolder(0);

		}
		// set error information to "CreateFolderResult"
		catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			createFolderResult.setResultFolder(1);
			createFolderResult.setErrorCode("5520," + ce.getErrorMessage());
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			createFolderResult.setResultFolder(1);
			createFolderResult.setErrorCode(ee.getMessageCodeString());
		} finally {
			cmdLog.end(methodName, "createFolderResult=" + createFolderResult);
		}

	}

	/**
	 * @param micc
	 * @param remoteHost
	 * @return
	 * @throws EvcpException
	 */
	public StorageInformation getStorageIncludeNasIf(Micc micc, String remoteHost) throws EvcpException {
		// Returns the saved storage information for the device's address when remoteHost matches
		// one of the NAS interfaces according to UtilityAction.isSameIpAddress; null when none
		// match, including when there are no interfaces.
		MethodName methodName = new MethodName(this.getClass(), "getStorageIncludeNasIf");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		String params = "remoteHost=[" + remoteHost + "]";
		cmdLog.start(methodName, params);

		StorageInformation retStorageInformation = new StorageInformation();
		try {
			// Get nas_interface list
			List<NasInterface> nasInterfaceList = getNasInterface(micc);

			for (NasInterface nasInterface : nasInterfaceList) {
				if (UtilityAction.getInstance().isSameIpAddress(remoteHost, nasInterface)) {
					// Get the stored storage information
					String ipAddress = micc.getDevice().getAddress().getHostAddress();
					retStorageInformation = StorageFile.getStorageInformation(ipAddress);
					return retStorageInformation;
				}
			}

		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, params);
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

		return null;
	}

	/**
	 * @param micc
	 * @param strShareName
	 * @return
	 */
	public NasVolume getNfsLunIncludeDs(Micc micc, String strShareName) throws EvcpException {
		// Finds the share whose Base64 name matches, reads its volume by name, loads every share
		// of that volume and links each share back to that volume. A missing share or an empty
		// share list raises EvcpException 5513, as does a CLI error.
		MethodName methodName = new MethodName(this.getClass(), "getNfsLunIncludeDs");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		cmdLog.start(methodName, strShareName);

		NasVolume retNasVolume = new NasVolume();

		try {
			// Get all nas_share
			List<ShowNasShareData> showNasShareDataList = doShowNasShare(micc, -1, null, -1);

			if (!Util.isEmptyList(showNasShareDataList)) {
				boolean isExisted = false;
				for (ShowNasShareData showNasShareData : showNasShareDataList) {
					if (Base64Code.encode(strShareName).equals
							(showNasShareData.getShareNameBase64())) {
						isExisted = true;

						// the volume connected to the folder
						retNasVolume = getNasVolume(micc, showNasShareData.getVolName());

						// add the shared folders of the volume
						List<SharedFolder> sharedFolderList = getSharedFolderList(micc, retNasVolume);
						retNasVolume.setSharedFolderList(sharedFolderList);
						for (SharedFolder share : sharedFolderList) {
							// set NFS share's NAS Volume info
							share.setNasVolume(retNasVolume);
						}
						break;

					}
				}

				// NFS Share is not existed.
				if (!isExisted) {
					cmdLog.warning(methodName, "Nas shareFolder [" + strShareName + "] is not existed.");
					throw new EvcpException("5513," + MICC_CLI_DEFAULT_VARIABLE);
				}

				return retNasVolume;

			} // Nas share is not existed.
			else {
				cmdLog.warning(methodName, "Nas share list is empty");
				throw new EvcpException("5513," + MICC_CLI_DEFAULT_VARIABLE);
			}

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce);
			EvcpException ee = new EvcpException("5513," + ce.getErrorMessage());
			ee.setLogMessage(ce.getLogMessage());
			throw ee;
		} catch (EvcpException ee) {
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

	}

	/**
	 * @param micc
	 * @param volumeNumber
	 */
	public List<SnapshotVolume> showNasSnapshot(Micc micc, String volumeNumber) throws EvcpException {
		// The volume number arrives as text and is parsed with Integer.parseInt, so non-numeric
		// text throws NumberFormatException; a CLI error becomes EvcpException with prefix 5521.
		MethodName methodName = new MethodName(this.getClass(), "showNasSnapshot");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		cmdLog.start(methodName);
		try {
			return convertShowNasSnapshotDataToSnapshotVolume(doShowNasSnapshot(micc, Integer.parseInt(volumeNumber),
					null));

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce);
			EvcpException ee = new EvcpException("5521," + ce.getErrorMessage());
			ee.setLogMessage(ce.getLogMessage());
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * Set schedule
	 * 
	 * @param micc
	 * @param nasVolume
	 * @param backupSchedule
	 * @param scheduleResult
	 */
	public void setSchedule(Micc micc, NasVolume nasVolume, BackupSchedule backupSchedule, ScheduleResult scheduleResult) {
		// Builds "set nas-snapshot -volume-number N -generation G" and reads the volume's current
		// snapshot data to decide the rest. Everything runs under LOCK_OBJ so the SDV count used
		// for deletions cannot change from a concurrent snapshot creation; errors are recorded on
		// scheduleResult, with prefix 5514 for CLI errors.
		MethodName methodName = new MethodName(this.getClass(), "setSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVolume=" + nasVolume + ", backupSchedule=" + backupSchedule;
		cmdLog.start(methodName, inParam);

		synchronized (LOCK_OBJ) {
			try {
				StringBuffer cliStrBuffer = new StringBuffer(SET_NAS_SNAPSHOT_CLI);

				// -volume-number -generation
				cliStrBuffer = cliStrBuffer.append(" -volume-number ").append(nasVolume.getNo())
						.append(" -generation ").append(backupSchedule.getMaxGeneration());

				/* parameter is "manual" if no schedule is set on the volume yet */
				List<ShowNasSnapshotData> snapList = doShowNasSnapshot(micc, nasVolume.getNo(), null);
				// A volume with no schedule yet gets the parent pool as -rg-name and -mode manual,
				// and no SDVs are deleted.
				if (!snapList.isEmpty() && null == snapList.get(0).getSchedule()) {
					cliStrBuffer = cliStrBuffer.append(" -rg-name ").append(backupSchedule.getParentPoolName())
							.append(" -mode manual");
				} else {
					// if the current snapshot generations exceed the set schedule, do deletion first.
					// Then do the set nas-snapshot cli finally.

					if (0 != backupSchedule.getMaxGeneration()) {
						// A maximum generation of 0 skips the count check and sends the command as
						// built.
						int currentSdvCount = 0;
						List<SnapshotCliData> snapshotCliDataList = null;
						if (!snapList.isEmpty()) {
							snapshotCliDataList = snapList.get(0).getSnapshotList();
							currentSdvCount = snapshotCliDataList.size();
						} else {
							cmdLog.warning(methodName, "The result of 'show nas-snapshot' is empty or the NAS Volume"
									+ " is not existing.");
						}

						// When the requested generation count equals the current SDV count,
						// success is recorded and nothing is sent; the finally block still writes
						// the end log.
						if (backupSchedule.getMaxGeneration() == currentSdvCount) {
							// The max generation set in dialog is the same as current SDV count.
							// will not execute set nas-snapshot cli.
							scheduleResult.setResultSchedule(0);
							return;
						} else if (currentSdvCount > backupSchedule.getMaxGeneration()) {
							// Current SDV count is greater than the max value of generation count which set
							// in dialog.
							// SDVs that have snapshot (which means greater than 0 in the snapshot column)
							// will be deleted.

							int reduceCount = currentSdvCount - backupSchedule.getMaxGeneration();

							// Five SDVs with a new maximum of 3 give a reduce count of 2, so up to
							// two SDVs may lose their snapshot before the command is sent. A
							// current count below the maximum deletes nothing and falls through to
							// the command.
							deleteSnapshotForSetNasSnapshot(micc, nasVolume, reduceCount, snapshotCliDataList);

						}
					}

				}

				// execute the finished command
				doExecuteCliByCliStr(micc, cliStrBuffer.toString());
				// set success information to "ScheduleResult"
				scheduleResult.setResultSchedule(0);
			} catch (CliException ce) {
				cmdLog.warning(methodName, ce, ce.getLogMessage());
				scheduleResult.setResultSchedule(1);
				scheduleResult.setErrorCode("5514," + ce.getErrorMessage());
			} catch (EvcpException ee) {
				cmdLog.warning(methodName, ee, ee.getLogMessage());
				scheduleResult.setResultSchedule(1);
				scheduleResult.setErrorCode(ee.getMessageCodeString());
			} finally {
				cmdLog.end(methodName, "scheduleResult=" + scheduleResult);
			}
		}
	}

	/**
	 * delete Snapshot(SDV) Function in setNasSnapshot();
	 * 
	 * @param micc
	 * @throws EvcpException
	 * @throws CliException
	 */
	private void deleteSnapshotForSetNasSnapshot(Micc micc, NasVolume nasVolume, int reduceCount,
			List<SnapshotCliData> snapshotCliDataList) throws CliException, EvcpException {

		// SDV object
		List<SnapshotCliData> sdvWithoutSnapshotList = new ArrayList<SnapshotCliData>();

		// get SDVs which do not have snapshot(which means 0 in the snapshot column)
		for (SnapshotCliData snapshotCliData : snapshotCliDataList) {
			// Counts free SDVs (generation count 0) first, because those can be dropped by the
			// smaller generation setting without deleting any snapshot.
			if (snapshotCliData.getGenerationCount() == 0) {
				sdvWithoutSnapshotList.add(snapshotCliData);
			}
		}

		// With a reduce count of 2 and two free SDVs nothing is deleted; with one free SDV one
		// snapshot is deleted.
		if (sdvWithoutSnapshotList.size() >= reduceCount) {
			// If number of SDVs without snapshot >= reduceCount, will not delete any SDV.
			// The generation count which set in dialog will be set.
			return;
		} else {
			// If number of SDVs without snapshot < reduceCount,
			// will delete snapshots(SDVs) in quantities.

			int deleteSnapshotCount = reduceCount - sdvWithoutSnapshotList.size();

			// Delete SDVs which has snapshots(have greater than 0 in the snapshot column)

			// get current regular snapshots(SDV info)
			for (int i = 0; i < deleteSnapshotCount; i++) {
				// The SDV list is read again on each round because every deletion changes
				// generation counts; each round deletes the first SDV with generation count 1, and
				// a round that finds none deletes nothing.
				snapshotCliDataList = doShowNasSnapshot(micc, nasVolume.getNo(), null).get(0).getSnapshotList();

				// Will delete one snapshot(SDV)
				for (SnapshotCliData snapshotCliData : snapshotCliDataList) {
					if (snapshotCliData.getGenerationCount() == 1) {
						deleteNasSnapshot(micc, nasVolume.getNo(), snapshotCliData.getNo());
						break;
					}
				}

			}
		}
	}

	/**
	 * @param micc
	 * @param sharedFolder
	 * @param deleteLunResult
	 */
	public void clearNasData(Micc micc, SharedFolder sharedFolder, DeleteLunResult deleteLunResult) {
		// Sends "clear nas-data -share-number N" for the folder's number; a CLI error records 1
		// with prefix 5515.
		MethodName methodName = new MethodName(this.getClass(), "clearNasData");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "sharedFolder=" + sharedFolder;
		cmdLog.start(methodName, inParam);

		try {
			StringBuffer cliStrBuffer = new StringBuffer(CLEAR_NAS_DATA_CLI);

			// -share-number
			cliStrBuffer.append(" -share-number ").append(sharedFolder.getNo());

			// execute the finished command
			doExecuteCliByCliStr(micc, cliStrBuffer.toString());

			// set success information to "DeleteLunResult"
			deleteLunResult.setResultLun(0);
		} catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			deleteLunResult.setResultLun(1);
			deleteLunResult.setErrorCode("5515," + ce.getErrorMessage());
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			deleteLunResult.setResultLun(1);
			deleteLunResult.setErrorCode(ee.getMessageCodeString());
		} finally {
			cmdLog.end(methodName, "deleteLunResult=" + deleteLunResult);
		}

	}

	/**
	 * Execute delete Folder (delete command)
	 * 
	 * @param micc
	 * @param sharedFolder
	 * @param deleteLunResult
	 */
	public void deleteSharedFolder(Micc micc, SharedFolder sharedFolder, DeleteLunResult deleteLunResult) {
		// Sends "delete nas-share -share-number N"; a CLI error records 1 with prefix 5515, the
		// same prefix clearNasData uses.
		MethodName methodName = new MethodName(this.getClass(), "deleteSharedFolder");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "sharedFolder=" + sharedFolder;
		cmdLog.start(methodName, inParam);

		try {
			StringBuffer cliStrBuffer = new StringBuffer(DELETE_NAS_SHARE_CLI);

			// -share-number
			cliStrBuffer.append(" -share-number ").append(sharedFolder.getNo());

			// execute the finished command
			doExecuteCliByCliStr(micc, cliStrBuffer.toString());

			// set success information to "DeleteLunResult"
			deleteLunResult.setResultLun(0);
		} catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			deleteLunResult.setResultLun(1);
			deleteLunResult.setErrorCode("5515," + ce.getErrorMessage());
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			deleteLunResult.setResultLun(1);
			deleteLunResult.setErrorCode(ee.getMessageCodeString());
		} finally {
			cmdLog.end(methodName, "deleteLunResult=" + deleteLunResult);
		}

	}

	/**
	 * delete snapshot(shutter)
	 * 
	 * @param micc
	 * @param nasVolume
	 * @param scheduleResult
	 */
	public void deleteNasSnapshot(Micc micc, NasVolume nasVolume, ScheduleResult scheduleResult) {
		// Removes the volume's snapshots with one command under LOCK_OBJ, so it cannot run in the
		// middle of a snapshot creation or schedule change; a CLI error records 1 with prefix
		// 5516.
		MethodName methodName = new MethodName(this.getClass(), "deleteNasSnapshot");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVolume=" + nasVolume;
		cmdLog.start(methodName, inParam);

		synchronized (LOCK_OBJ) {

			try {
				StringBuffer cliStrBuffer = new StringBuffer(DELETE_NAS_SHAPSHOT_CLI);

				// -volume-number
				cliStrBuffer.append(" -volume-number ").append(nasVolume.getNo());

				// execute the finished command
				doExecuteCliByCliStr(micc, cliStrBuffer.toString());

				// set success information to "ScheduleResult"
				scheduleResult.setResultSchedule(0);
			}
			// set error information to "ScheduleResult"
			catch (CliException ce) {
				cmdLog.warning(methodName, ce, ce.getLogMessage());
				scheduleResult.setResultSchedule(1);
				scheduleResult.setErrorCode("5516," + ce.getErrorMessage());
			} catch (EvcpException ee) {
				cmdLog.warning(methodName, ee, ee.getLogMessage());
				scheduleResult.setResultSchedule(1);
				scheduleResult.setErrorCode(ee.getMessageCodeString());
			} finally {
				cmdLog.end(methodName, "scheduleResult=" + scheduleResult);
			}
		}

	}

	/**
	 * start snapshot(shutter)
	 * 
	 * @param micc
	 * @param nasVolume
	 * @param scheduleResult
	 */
	public void startNasSnapshot(Micc micc, NasVolume nasVolume, ScheduleResult scheduleResult) {
		// Sends "start nas-snapshot -volume-number N"; a CLI error records 1 with prefix 5517.
		// Unlike the delete, it does not take LOCK_OBJ.
		MethodName methodName = new MethodName(this.getClass(), "startNasSnapshot");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVolume=" + nasVolume;
		cmdLog.start(methodName, inParam);

		try {
			StringBuffer cliStrBuffer = new StringBuffer(START_NAS_SNAPSHOT);

			// -volume-number
			cliStrBuffer.append(" -volume-number ").append(nasVolume.getNo());

			// execute the finished command
			doExecuteCliByCliStr(micc, cliStrBuffer.toString());

			// set success information to "ScheduleResult"
			scheduleResult.setResultSchedule(0);
		}
		// set error information to "ScheduleResult"
		catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			scheduleResult.setResultSchedule(1);
			scheduleResult.setErrorCode("5517," + ce.getErrorMessage());
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			scheduleResult.setResultSchedule(1);
			scheduleResult.setErrorCode(ee.getMessageCodeString());
		} finally {
			cmdLog.end(methodName, "scheduleResult=" + scheduleResult);
		}

	}

	/**
	 * stop snapshot(shutter)
	 * 
	 * @param micc
	 * @param nasVolume
	 * @param scheduleResult
	 */
	public void stopNasSnapshot(Micc micc, NasVolume nasVolume, ScheduleResult scheduleResult) {
		// Sends "stop nas-snapshot -volume-number N"; a CLI error records 1 with prefix 5523, also
		// without LOCK_OBJ.
		MethodName methodName = new MethodName(this.getClass(), "stopNasSnapshot");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVolume=" + nasVolume;
		cmdLog.start(methodName, inParam);

		try {
			StringBuffer cliStrBuffer = new StringBuffer(STOP_NAS_SNAPSHOT);

			// -volume-number
			cliStrBuffer.append(" -volume-number ").append(nasVolume.getNo());

			// execute the finished command
			doExecuteCliByCliStr(micc, cliStrBuffer.toString());

			// set success information to "ScheduleResult"
			scheduleResult.setResultSchedule(0);
		}
		// set error information to "ScheduleResult"
		catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			scheduleResult.setResultSchedule(1);
			scheduleResult.setErrorCode("5523," + ce.getErrorMessage());
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			scheduleResult.setResultSchedule(1);
			scheduleResult.setErrorCode(ee.getMessageCodeString());
		} finally {
			cmdLog.end(methodName, "scheduleResult=" + scheduleResult);
		}

	}

	/**
	 * get nas_snapshot (SDV NUMBER )
	 * 
	 * @param micc
	 * @param volNo
	 * @return
	 * @throws EvcpException
	 */
	public synchronized int execNasSnapshot(Micc micc, int volNo) throws EvcpException {
		// Holds both this instance's monitor and LOCK_OBJ, so choosing an SDV and creating the
		// snapshot on it run as one unit. For example if SDV 3 is the smallest free one for volume
		// 12, the snapshot is created on SDV 3 and 3 is returned.
		int sdvNum = -1;
		// Lock will be released when this method is completed.
		synchronized (LOCK_OBJ) {
			sdvNum = getSdvNumForSnapshot(micc, volNo);
			execNassnapCreateSnapshot(micc, sdvNum, volNo);

		}
		return sdvNum;
	}

	/**
	 * execute snapshot command
	 * 
	 * @param micc
	 * @param sdvNum
	 * @param volNo
	 * @throws EvcpException
	 */
	private void execNassnapCreateSnapshot(Micc micc, int sdvNum, int volNo) throws EvcpException {
		// Volume 12 and SDV 3 send the nas-exec prefix followed by "create 12 3" in double quotes
		// and -force, through the busy-retry path; a CLI error becomes EvcpException with prefix
		// 5519.
		MethodName methodName = new MethodName(this.getClass(), "execNassnapCreateSnapshot");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "sdvNum=" + sdvNum + ", volumeNum=" + volNo;
		cmdLog.start(methodName, inParam);

		StringBuffer cliStr = new StringBuffer();
		try {
			cliStr.append(EXEC_NASSNAP_SNAPSHOT).append("\"create ");
			cliStr.append(volNo).append(" ").append(sdvNum).append("\" -force");

			doExecuteCliByCliStr4Snapshot(micc, cliStr.toString());
		} catch (CliException ce) {
			cmdLog.warning(methodName, ce, ce.getLogMessage());
			EvcpException ee = new EvcpException(ce, "5519," + ce.getErrorMessage());
			ee.setLogMessage("Failed to execute execNassnapCreateSnapshot().");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * Check the schedule is Auto or not.
	 * 
	 * @param micc
	 * @param volumeNo
	 * @param esfRmi
	 * @return
	 * @throws EvcpException
	 */
	public boolean isAutoSchedule(Micc micc, int volumeNo, EsfInformation esfRmi) throws EvcpException {
		// Asks the storage only when the ESF information says RMI is not used; with RMI the method
		// returns false without a command. It returns true as soon as any schedule has an event
		// time and event type other than "-" and a status of 1; CLI errors become EvcpException
		// 5525.
		MethodName methodName = new MethodName(this.getClass(), "isAutoSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		boolean isAutoSchedule = false;
		ScheduleCliData scheduleCliData = new ScheduleCliData();

		try {
			if (!esfRmi.isUseRmi()) {// get scheduler object from cli

				List<ShowNasSnapshotData> snapList = doShowNasSnapshot(micc, volumeNo, null);
				if (!Util.isEmptyList(snapList)) {
					for (ShowNasSnapshotData showNasSnapshotData : snapList) {
						scheduleCliData = showNasSnapshotData.getSchedule();

						if (null != scheduleCliData) {// null is "-"
							if (!("-".equals(scheduleCliData.getEventTime()))
									&& !("-".equals(scheduleCliData.getEventType()))
									&&
									scheduleCliData.getStatus() == 1
							) {
								return true;
							}
						}
					}
				}
			}
		} catch (EvcpException ee) {
			throw ee;
		} catch (CliException ce) {
			cmdLog.warning(methodName, ce);
			EvcpException ee = new EvcpException(ce, "5525," + ce.getErrorMessage());
			ee.setLogMessage(ce.getLogMessage());
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
		return isAutoSchedule;
	}

	/**
	 * Check if auto schedule is existed.
	 * 
	 * @param micc
	 * @param volumeNumber
	 * @return
	 * @throws EvcpException
	 */
	public boolean isExistedAutoSchedule(Micc micc, int volumeNumber) throws EvcpException {
		// Same check as isAutoSchedule without the status test, so a schedule with a time and a
		// type counts even when its status is not 1; the match is logged as a warning with its day
		// and time.
		MethodName methodName = new MethodName(this.getClass(), "isExistedAutoSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		String inParam = "volumeNumber=" + volumeNumber;
		cmdLog.start(methodName, inParam);

		ScheduleCliData scheduleCliData = new ScheduleCliData();
		List<ShowNasSnapshotData> showNasSnapshotDataList = new ArrayList<ShowNasSnapshotData>();
		try {
			showNasSnapshotDataList = doShowNasSnapshot(micc, volumeNumber, null);

			if (!Util.isEmptyList(showNasSnapshotDataList)) {
				for (ShowNasSnapshotData showNasSnapshotData : showNasSnapshotDataList) {
					scheduleCliData = showNasSnapshotData.getSchedule();

					if (null != scheduleCliData && // null means "-"
							!("-".equals(scheduleCliData.getEventTime())) && !("-".equals(scheduleCliData.getEventType()))) {

						cmdLog.warning(methodName, "auto schedule is existed in the DX side, Schedule Day="
								+ scheduleCliData.getEventType() + ", Schedule Time=" + scheduleCliData.getEventTime());
						return true;
					}
				}
			}

		} catch (CliException ce) {
			cmdLog.warning(methodName, ce);
			EvcpException ee = new EvcpException(ce, "5525," + ce.getErrorMessage());
			ee.setLogMessage(ce.getLogMessage());
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
		return false;
	}

	/*
	 * Inner Class : parameters of the "show volumes" command, -1/null means not specified
	 */
	class ShowVolumesParam {
		public int rgNumber = -1;
		public String rgName = null;
		public int poolNumber = -1;
		public String poolName = null;
		public int ftrpNumber = -1;
		public String ftrpName = null;
		public String type = null;
		public String mode = null;
		public String sdpId = null;
		public int volumeNumber = -1;
		public String volumeName = null;
		public int startNumber = -1;

		/**
		 * Leaves every switch absent; callers set only the fields they filter on, such as
		 * volumeNumber or poolNumber.
		 */
		public ShowVolumesParam() {
		}

		/**
		 * Takes every switch in a fixed order; -1 and null keep a switch absent, as with the field
		 * defaults.
		 */
		public ShowVolumesParam(int rgNumber, String rgName, int poolNumber, String poolName, int ftrpNumber,
				String ftrpName, String type, String mode, String sdpId, int volumeNumber, String volumeName,
				int startNumber) {
			this.rgNumber = rgNumber;
			this.rgName = rgName;
			this.poolNumber = poolNumber;
			this.poolName = poolName;
			this.ftrpNumber = ftrpNumber;
			this.ftrpName = ftrpName;
			this.type = type;
			this.mode = mode;
			this.sdpId = sdpId;
			this.volumeNumber = volumeNumber;
			this.volumeName = volumeName;
			this.startNumber = startNumber;
		}

		/**
		 * Used by the start logs of doShowVolumes and getNasVolumeByParams, so every field appears
		 * in the log even when absent.
		 */
		@Override
		public String toString() {
			ToStringBuilder sb = new ToStringBuilder();
			sb.appendStart(getClass().getSimpleName());
			sb.append("rgNumber", rgNumber);
			sb.append("rgName", rgName);
			sb.append("poolNumber", poolNumber);
			sb.append("poolName", poolName);
			sb.append("ftrpNumber", ftrpNumber);
			sb.append("ftrpName", ftrpName);
			sb.append("type", type);
			sb.append("mode", mode);
			sb.append("sdpId", sdpId);
			sb.append("volumeNumber", volumeNumber);
			sb.append("volumeName", volumeName);
			sb.append("startNumber", startNumber);
			sb.appendEnd();
			return sb.toString();
		}
	}

	/*
	 * Inner Class : exception for a failed CLI command, holds the CLI error code
	 */
	public class CliException extends Exception {
		/**
		 * The message text is looked up from the code twice, once for the Exception message and
		 * once for getErrorMessage; the log message stays null until setLogMessage is called.
		 * Callers put getErrorMessage after their own prefix and pass getLogMessage on to
		 * EvcpException.
		 */
		private static final long serialVersionUID = 1L;
		private String _msgCode = null;
		private String _errorMsg = null;
		private String _logMsg = null;

		public CliException(String msgCode) {
			super(MiccCliMessage.getMiccCliMessageText(msgCode));
			_msgCode = msgCode;
			_errorMsg = MiccCliMessage.getMiccCliMessageText(msgCode);
		}

		public CliException(Throwable cause, String msgCode) {
			super(MiccCliMessage.getMiccCliMessageText(msgCode), cause);
			_msgCode = msgCode;
			_errorMsg = MiccCliMessage.getMiccCliMessageText(msgCode);
		}

		public String getMessageCode() {
			return _msgCode;
		}

		public String getErrorMessage() {
			return _errorMsg;
		}

		public String getLogMessage() {
			return _logMsg;
		}

		public void setLogMessage(String logMsg) {
			_logMsg = logMsg;
		}
	}

	/*
	 * Inner Class : block String Util method
	 */
	private static class Util {

		/**
		 * Only null and the zero-length string count as empty; a string of spaces is not empty.
		 */
		public static boolean isEmptyStr(String str) {
			if (null == str || str.length() == 0) {
				return true;
			}
			return false;
		}

		public static boolean isEmptyList(List<?> list) {
			if (null == list || list.size() == 0) {
				return true;
			}
			return false;
		}

		/**
		 * convert ca mouduleid & port number to "CM#x CA#y Port#z"
		 * 
		 * @param caMouduleId
		 * @param portNumber
		 * @return
		 */
		public static String getPairPortName(int caMouduleId, int portNumber) {
			// Bits 0 to 2 of the module id give CM, bits 4 and 5 give CA, and bit 3 (as 0 or 2)
			// plus bit 0 of the port give Port. Module 25 (binary 11001) with port 1 gives CM#1,
			// CA#1 and Port#(2+1), that is "CM#1 CA#1 Port#3".
			return "CM#" + String.valueOf(caMouduleId & 7) + " CA#" + String.valueOf(caMouduleId >> 4 & 3) + " Port#"
					+ String.valueOf((caMouduleId >> 2 & 2) + (portNumber & 1));
		}

		/**
		 * join the allowed host list into one comma-separated string
		 * 
		 * @param allowHostList
		 * @return
		 */
		public static String getAllowHost(List<String> allowHostList) {
			// Appends each host and a comma, then removes the last comma, so [hostA, hostB] gives
			// "hostA,hostB"; a null or empty list gives "", which callers treat as no hosts.
			StringBuilder str = new StringBuilder();

			if (!Util.isEmptyList(allowHostList)) {
				for (String allowHost : allowHostList) {
					str.append(allowHost);
					str.append(",");
				}
				str.deleteCharAt(str.length() - 1);
			}
			return str.toString();
		}

		/**
		 * get usedRatio
		 * 
		 * @param used
		 * @param total
		 * @return
		 */
		private static int getRatio(BigInteger used, BigInteger total) {

			// Integer percentage of used over total, truncated: 250 of 1000 gives 25. A nonzero
			// usage that truncates to 0, such as 1 of 1000, is reported as 1 so it is not shown as
			// empty; zero or null inputs give 0.
			int reRatio = 0;
			if (used != null && total != null) {
				if (!BigInteger.ZERO.equals(used) && !BigInteger.ZERO.equals(total)) {
					BigInteger biRatio = used.multiply(ONE_HUNDRED).divide(total);
					if (BigInteger.ZERO.equals(biRatio)) {
						reRatio = 1;
					} else {
						reRatio = biRatio.intValue();
					}
				}
			}

			return reRatio;
		}

		/**
		 * Subtract BigInteger data
		 * 
		 * @param value1
		 * @param value2
		 */
		private static BigInteger subtractBigInteger(BigInteger value1, BigInteger value2) {
			// Returns null when either value is null, which then flows into the display converters
			// as a missing value.
			if (value1 != null && value2 != null) {
				return value1.subtract(value2);
			}

			return null;
		}

		private static String getNumberWithPercent(String value) {
			// The whole string must be digits: "80" gives "80%", while "8.5", "-" or null give
			// "-".
			if (null != value && value.matches("\\d+")) {
				return value + PERCENT;
			} else {
				return "-";
			}
		}
	}

}
