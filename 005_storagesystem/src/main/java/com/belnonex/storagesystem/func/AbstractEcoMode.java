package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.SelectDevice;
import com.belnonex.storagesystem.io.ExtendedTable;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * <p>
 * This class is the abstract class for the function.
 * </p>
 */
public abstract class AbstractEcoMode extends FunctionCommonImple {

	public AbstractEcoMode(ParameterParser parser) throws ETLException {
		super(parser);
		return;
	}

	private static final String OBJ_START = "start";

	private static final String OBJ_STOP = "stop";

	private static final String PRM_CONTROL = "control";

	private static final String PRM_POOL = "pool";

	/**
	 * Options accepted when setting ECO mode of a pool.
	 */
	private static final String[] s_pool_options = { "-A", "-s", "-p", "-V",
			"-o" };

	/**
	 * Options accepted when displaying ECO mode of pools.
	 */
	private static final String[] v_pool_options = { "-A", "-v", "-V", "-o",
			"-f" };

	/**
	 * Incorrect Parameter Check.
	 */
	private static final String[] s_pool_keys = { PRM_CONTROL, PRM_POOL };

	/**
	 * Less of Parameter Check.
	 */
	private static final String[] s_pool_required_params = { PRM_CONTROL,
			PRM_POOL };

	/**
	 * Incorrect Parameter Check.
	 */
	private static final String[] v_pool_keys = {};

	/**
	 * Less of Parameter Check.
	 */
	private static final String[] v_pool_required_params = {};

	private static final String CONTROL_ON = "on";

	private static final String CONTROL_OFF = "off";

	/**
	 * doFunction
	 * 
	 * @throws ETLException
	 */
	public void startFunction() throws ETLException {
		final String METHOD_NAME = "startFunction";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);

		// Numbers 2 to 6 go to the subclass actions. 61 and 62 are the Thin Provisioning pool set
		// and display handled in this class. Any other number raises the function-does-not-exist
		// error.
		switch (pp.getETLParameter().getFunctionNo()) {
		case 2:
			setEcoMode();
			break;
		case 3:
			setEcoModeRaidGroup();
			break;
		case 4:
			diskControl();
			break;
		case 5:
			takeEcoModeCommon();
			break;
		case 6:
			takeEcoModeRaid();
			break;
		case 61:
			setEcoModeTpPool();
			break;
		case 62:
			takeEcoModeTpPool();
			break;
		default:
			pp.getETLParameter().throwETLExceptionWhereFunctionDoesNotExist();
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);
		return;
	}

	/**
	 * FUNCTION:ASM<br>
	 * ACTION:SET<br>
	 * OBJECT:ecomode<br>
	 * PARAM: control<br>
	 * DETAIL:Start ECO mode, Stops ECO mode.
	 */
	private void setEcoMode() throws ETLException {
		final String METHOD_NAME = "setEcoMode";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);

		// The object must be exactly "start" or "stop". Anything else, including no object, raises
		// the function-does-not-exist error.
		if (OBJ_START.equals(pp.getSetObj())) {
			startEcoMode();
		} else if (OBJ_STOP.equals(pp.getSetObj())) {
			stopEcoMode();
		} else {
			pp.getETLParameter().throwETLExceptionWhereFunctionDoesNotExist();
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);
		return;
	}

	/**
	 * FUNCTION:ASM<br>
	 * ACTION:SET<br>
	 * OBJECT:ecomode Raidgroup<br>
	 * OPTION: <br>
	 * DETAIL:Sets or deletes the ECO schedule.
	 */
	private void setEcoModeRaidGroup() throws ETLException {
		final String METHOD_NAME = "setEcoModeRAIDGroup";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);

		// When both the set and delete options are present, the set option wins.
		if (pp.existOptionSet()) {
			setEcoSchedule();
		} else if (pp.existOptionDelete()) {
			resetEcoSchedule();
		} else {
			pp.getETLParameter().throwETLExceptionWhereFunctionDoesNotExist();
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);
		return;
	}

	protected abstract void startEcoMode() throws ETLException;

	protected abstract void stopEcoMode() throws ETLException;

	protected abstract void takeEcoModeCommon() throws ETLException;

	protected abstract void setEcoSchedule() throws ETLException;

	protected abstract void resetEcoSchedule() throws ETLException;

	protected abstract void diskControl() throws ETLException;

	protected abstract void takeEcoModeRaid() throws ETLException;

	/**
	 * FUNCTION:ASM<br>
	 * ACTION:SET<br>
	 * OBJECT:ECOMODE pool<br>
	 * OPTION: <br>
	 * PARAM:pool,control<br>
	 * DETAIL:Starts or stops ECO mode for a Thin Provisioning Pool.
	 */
	private void setEcoModeTpPool() throws ETLException {
		final String METHOD_NAME = "setEcoModeTpPool";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);

		boolean deviceLocked = false;
		// -1 never reaches commandUnLock, because unlocking is gated by deviceLocked rather than
		// by this value.
		int lockId = -1;
		try {

			// Supported correspond model check.
			checkSupportThinProvisiningDevice();

			// Thin Provisioning Eco Mode check.
			TraceTool
					.addTraceLog(
							this,
							METHOD_NAME,
							"Check: The firmware is supporting Thin Provisioning EcoMode.",
							TraceTool.TRACE_LEVEL_FUNCTION);
			checkSupportTpEcoMode();

			// Thin Provisioning availability check.
			TraceTool.addTraceLog(this, METHOD_NAME,
					"Check: The Thin Provisioning function is available.",
					TraceTool.TRACE_LEVEL_FUNCTION);
			checkTpAvailability();

			// Check Invalid option.
			TraceTool
					.addTraceLog(this, METHOD_NAME,
							"Check: There is no invalid option.",
							TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkOption(s_pool_options);

			// Check that all the required parameter is specified.
			TraceTool
					.addTraceLog(this, METHOD_NAME,
							"Check: All the Required parameter is specified.",
							TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkRequiredParam(s_pool_required_params);

			// Check Invalid parameter.
			TraceTool.addTraceLog(this, METHOD_NAME,
					"Check: There is no Invalid parameter.",
					TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkParam(s_pool_keys);

			// Check parameter value.
			TraceTool
					.addTraceLog(this, METHOD_NAME,
							"Check: 'control' parameter's validity.",
							TraceTool.TRACE_LEVEL_FUNCTION);
			String controlValue = checkAndGetControlValue();

			TraceTool
					.addTraceLog(this, METHOD_NAME,
							"Check: 'pool' parameter's validity.",
							TraceTool.TRACE_LEVEL_FUNCTION);
			int poolValues[] = pp.getValues(PRM_POOL);

			// Device lock.
			TraceTool.addTraceLog(this, METHOD_NAME, "device lock.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The lock is taken only after every option and parameter check has passed, so bad
			// input fails without locking the device. deviceLocked is set right after, so the
			// finally block unlocks only a lock that was really obtained.
			lockId = commandLock();
			deviceLocked = true;

			// Checks that the specified pools are registered in the device.
			TraceTool.addTraceLog(this, METHOD_NAME,
					"Check: Specified pool has been registered.",
					TraceTool.TRACE_LEVEL_FUNCTION);

			// Environment Check.
			TraceTool.addTraceLog(this, METHOD_NAME,
					"Check: Specified pool is valid.",
					TraceTool.TRACE_LEVEL_FUNCTION);
			// Pool existence and the SSD RAID group condition are checked while the device lock is
			// held.
			checkTpPoolEcoModeValidity(poolValues);

			// **************************** Setting required Command Objects.
			// ********************************
			TreeMap tpPoolEcoMap = getTpPoolEcoList().getTpPoolEcoMap();
			CMD_4119.TpPoolEcoList.TpPoolEcoInfo[] tpPoolEcoInfos = new CMD_4119.TpPoolEcoList.TpPoolEcoInfo[poolValues.length];
			for (int i = 0; i < poolValues.length; i++) {
				// map.get returns the map's own entry, so the setters below change those objects
				// in place. A pool number given twice fills two slots with the same object.
				tpPoolEcoInfos[i] = (CMD_4119.TpPoolEcoList.TpPoolEcoInfo) tpPoolEcoMap
						.get(new Integer(poolValues[i]));
			}

			// Stopping is only allowed for pools under external schedule
			// control.
			if (CONTROL_OFF.equals(controlValue)) {
				// Every pool is checked before any flag is changed. One pool not under external
				// schedule control rejects the whole request with no entry touched.
				for (int i = 0; i < poolValues.length; i++) {
					checkTpPoolSetExternal(tpPoolEcoInfos[i]);
				}
			}
			releaseSetEcoModeTpPoolCmdObj();

			// Eco Mode Start/Stop.
			if (CONTROL_ON.equals(controlValue)) {
				for (int i = 0; i < poolValues.length; i++) {
					// With "on", each pool gets flag 1 and schedule number 128. The listing shows
					// 128 as ECO Schedule "External" and then reports the command flag as Control
					// Status.
					tpPoolEcoInfos[i].setFlag(1);
					tpPoolEcoInfos[i].setScheduleNo(128);
				}
			} else {
				for (int i = 0; i < poolValues.length; i++) {
					// With "off", each pool gets flag 0 and schedule number 255. The listing shows
					// 255 as a blank ECO No.
					tpPoolEcoInfos[i].setFlag(0);
					tpPoolEcoInfos[i].setScheduleNo(255);
				}
			}

			// Creating CMD_8118 parameter Object.
			CMD_4119.TpPoolEcoList tpPoolEcoList = new CMD_4119.TpPoolEcoList();
			tpPoolEcoList.setTpPoolEcoInfos(tpPoolEcoInfos);
			// The count is the number of requested pools. The array keeps the order in which they
			// were given.
			tpPoolEcoList.setPoolCount(poolValues.length);

			// Execute a 8118 command.
			TraceTool.addTraceLog(this, METHOD_NAME,
					"Creating request parameters.",
					TraceTool.TRACE_LEVEL_FUNCTION);
			CMD_8118Demander cmd8118 = get8118Demander(tpPoolEcoList);
			TraceTool.addTraceLog(this, METHOD_NAME,
					"Information is registered into device.",
					TraceTool.TRACE_LEVEL_FUNCTION);
			// Called while the device lock is still held; the unlock happens in the finally block
			// below.
			executeWriteTpPoolEco(cmd8118);

		} finally {
			// Device unlock. Runs regardless of success or failure.
			if (deviceLocked) {
				commandUnLock(lockId);
			}
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);
		return;
	}

	/**
	 * FUNCTION:ASM<br>
	 * ACTION:TAKE<br>
	 * OBJECT: pool<br>
	 * OPTION: <br>
	 * PARAM: <br>
	 * DETAIL: Displays the ecological information "Thin Provisioning Pool
	 * List".<br> <br>
	 */
	private void takeEcoModeTpPool() throws ETLException {
		final String METHOD_NAME = "takeEcoModeTpPool";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);

		// Supported correspond model check.
		checkSupportThinProvisiningDevice();

		// Thin Provisioning Eco Mode check.
		TraceTool
				.addTraceLog(
						this,
						METHOD_NAME,
						"Check: The firmware is supporting Thin Provisioning EcoMode.",
						TraceTool.TRACE_LEVEL_FUNCTION);
		checkSupportTpEcoMode();

		// Thin Provisioning availability check.
		TraceTool.addTraceLog(this, METHOD_NAME,
				"Check: The Thin Provisioning function is available.",
				TraceTool.TRACE_LEVEL_FUNCTION);
		checkTpAvailability();

		// Check Invalid option.
		TraceTool.addTraceLog(this, METHOD_NAME,
				"Check: There is no invalid option.",
				TraceTool.TRACE_LEVEL_FUNCTION);
		pp.checkOption(v_pool_options);

		// Check that all the required parameter is specified.
		TraceTool.addTraceLog(this, METHOD_NAME,
				"Check: All the Required parameter is specified.",
				TraceTool.TRACE_LEVEL_FUNCTION);
		pp.checkRequiredParam(v_pool_required_params);

		// Check Invalid parameter.
		TraceTool.addTraceLog(this, METHOD_NAME,
				"Check: There is no Invalid parameter.",
				TraceTool.TRACE_LEVEL_FUNCTION);
		pp.checkParam(v_pool_keys);

		// **************************** Setting format of data to be displayed.
		// ********************************
		ExtendedTable.TableFormat tableFormat = new ExtendedTable.TableFormat();
		// Ten widths, one for each label below and in the same order. Adding or removing a column
		// means changing this list, the labels and the rowData.add calls in the loop together.
		tableFormat.addColumnSize(4);
		tableFormat.addColumnSize(10);
		tableFormat.addColumnSize(9);
		tableFormat.addColumnSize(6);
		tableFormat.addColumnSize(10);
		tableFormat.addColumnSize(4);
		tableFormat.addColumnSize(3);
		tableFormat.addColumnSize(10);
		tableFormat.addColumnSize(19);
		tableFormat.addColumnSize(7);

		// Setting data to be displayed
		ExtendedTable.LabelData labelData = new ExtendedTable.LabelData();
		labelData.add("No");
		labelData.add("Name");
		labelData.add("Disk Kind");
		labelData.add("Relia-bility", "Reliability");
		labelData.add("Status");
		labelData.add("ECO Mode");
		labelData.add("ECONo", "ECO No");
		labelData.add("ECO Schedule");
		labelData.add("Motor Status");
		labelData.add("ControlStatus", "Control Status");

		// Creates an object that handles data to be displayed.
		ExtendedTable.RowDataSet rowDataSet = new ExtendedTable.RowDataSet(
				tableFormat, labelData);
		rowDataSet.setTitle("Eco Mode Thin Provisioning Pool List");

		// Getting Current Thin Provisioning Ecology configuration.
		TraceTool.addTraceLog(this, METHOD_NAME,
				"Getting TP Pool Ecology Info List from the device.",
				TraceTool.TRACE_LEVEL_FUNCTION);
		TreeMap tpPoolEcoMap = getTpPoolEcoList().getTpPoolEcoMap();

		TraceTool.addTraceLog(this, METHOD_NAME,
				"Getting TP Pool List from the device.",
				TraceTool.TRACE_LEVEL_FUNCTION);
		TreeMap poolInfoMap = getTpPoolList().getPoolInfoMap();

		TraceTool.addTraceLog(this, METHOD_NAME,
				"Getting Ecology Schedule List from the device.",
				TraceTool.TRACE_LEVEL_FUNCTION);
		OrcaeCMD_4115_Base.EcoModeScheduleList ecoModeScheduleList = getEcoModeScheduleList();

		HashSet raidGroupConsistingSSDRegisteredTpPoolSet = getRAIDGroupConsistingSSDRegisteredTpPoolSet();

		// Getting each pool's information and registers it to
		// ExtendedTable.RowDataSet.
		Iterator it = tpPoolEcoMap.entrySet().iterator();
		// A TreeMap iterates in ascending key order, so rows are listed by ascending pool number.
		// Only pools present in the eco map get a row.
		while (it.hasNext()) {
			ExtendedTable.RecordData rowData = new ExtendedTable.RecordData();
			Map.Entry entry = (Map.Entry) it.next();
			Integer no = (Integer) entry.getKey();
			CMD_4119.TpPoolEcoList.TpPoolEcoInfo tpPoolEcoInfo = (CMD_4119.TpPoolEcoList.TpPoolEcoInfo) entry
					.getValue();
			// This is null when the pool is absent from the pool list. isTpPoolEcoModeValid then
			// returns false, and the ECO columns show "-" or blank.
			CMD_41B1.TpPoolList.PoolInfo poolInfo = (CMD_41B1.TpPoolList.PoolInfo) poolInfoMap
					.get(no);
			OrcaeCMD_4115_Base.EcoModeScheduleList.EcoModeScheduleInfo ecoModeScheduleInfo = null;
			int scheduleNo = tpPoolEcoInfo.getScheduleNo();
			// The schedule array is indexed only when the schedule number is valid; otherwise null
			// is passed on. getEcoSchedule reads the schedule name only under the same test.
			if (tpPoolEcoInfo.isScheduleNoValid()) {
				ecoModeScheduleInfo = ecoModeScheduleList
						.getEcoModeScheduleInfos()[scheduleNo];
			}
			TpPoolEcoDispInfo tpPoolEcoDispInfo = getTpPoolEcoDispInfo(
					poolInfo, tpPoolEcoInfo, ecoModeScheduleInfo);

			// Pools in RAID groups made of SSDs show no ECO settings; the
			// Motor Status column depends on the same condition.
			boolean flagIsTpPoolEcoModeValid = isTpPoolEcoModeValid(no,
					raidGroupConsistingSSDRegisteredTpPoolSet);
			boolean flagIsTpPoolConsistRaidGroupConsistSSD = isTpPoolConsistRaidGroupConsistSSD(
					no, raidGroupConsistingSSDRegisteredTpPoolSet);

			// Setting each column's data.
			rowData.add(tpPoolEcoDispInfo.getNo());
			rowData.add(tpPoolEcoDispInfo.getName());
			rowData.add(tpPoolEcoDispInfo.getDiskKind());
			rowData.add(tpPoolEcoDispInfo.getReliability());
			rowData.add(tpPoolEcoDispInfo.getStatus());
			rowData.add(tpPoolEcoDispInfo
					.getEcoMode(flagIsTpPoolEcoModeValid));
			rowData.add(tpPoolEcoDispInfo.getEcoNo(flagIsTpPoolEcoModeValid));
			rowData.add(tpPoolEcoDispInfo
					.getEcoSchedule(flagIsTpPoolEcoModeValid));
			rowData.add(tpPoolEcoDispInfo
					.getMotorStatus(flagIsTpPoolConsistRaidGroupConsistSSD));
			rowData.add(tpPoolEcoDispInfo.getControlStatus());
			rowDataSet.addRecord(rowData);
		}

		// Creating output information and displays.
		ExtendedTable et = new ExtendedTable(
				ParameterParser.isFormatCSV());
		et.addDataSet(rowDataSet);
		et.showTable();

		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);
		return;
	}

	/**
	 * An exception if model is not supported.
	 * 
	 * @throws ETLException
	 *             Device does not support ECO mode. Abnormal condition if it
	 *             exists.
	 */
	protected void checkSupportTpEcoMode() throws ETLException {
		if (!isSupportThinProvisioningEcoMode()) {
			// The error message carries the host address of the selected device.
			throw new ETLException(4017,
					new Object[] { address.getHostAddress() });
		}
		return;
	}

	protected abstract boolean isSupportThinProvisioningEcoMode()
			throws ETLException;

	protected void checkTpAvailability() throws ETLException {
		CMD_01C1.ThinProvisioningMode tpMode = getThinProvisioningModeData();
		// Only mode 1 counts as available. Any other value raises error 4121 naming Thin
		// Provisioning.
		if (tpMode.getMode() != 1) {
			throw new ETLException(4121,
					new Object[] { "Thin Provisioning" });
		}
		return;
	}

	protected abstract CMD_01C1.ThinProvisioningMode getThinProvisioningModeData()
			throws ETLException;

	/**
	 * Specified control parameter is checked and it's value is returned.
	 * 
	 * @return String value of control parameter if it is checked success.
	 * @throws ETLException
	 *             if control parameter value is neither "on" nor "off".
	 */
	protected String checkAndGetControlValue() throws ETLException {
		String controlValue = pp.getStringValue(PRM_CONTROL);
		// equals is case-sensitive, so "ON" or "Off" is rejected. A null value fails both tests
		// and is rejected too.
		if (CONTROL_ON.equals(controlValue) == false
				&& CONTROL_OFF.equals(controlValue) == false) {
			throw new ETLException(
					1027, new Object[] {
							PRM_CONTROL, controlValue });
		}
		return controlValue;
	}

	protected abstract int commandLock() throws ETLException;

	/**
	 * Checks TPPool number and status of the TPPool specified by parameter.
	 * 
	 * @param poolValues
	 *            : poolNo specified parameter
	 * @throws ETLException
	 */
	protected void checkTpPoolEcoModeValidity(int[] poolValues)
			throws ETLException {
		// All pool numbers are checked for existence before any SSD check. An unknown number is
		// therefore reported even when an earlier pool would fail the SSD check. An empty array
		// passes both loops.
		for (int i = 0; i < poolValues.length; i++) {
			if (getPoolInfoInTpPoolList(poolValues[i]) == null) {
				throw new ETLException(
						4108,
						new Object[] { PRM_POOL, new Integer(poolValues[i]) });
			}
		}
		HashSet raidGroupConsistingSSDRegisteredTpPoolSet = getRAIDGroupConsistingSSDRegisteredTpPoolSet();
		for (int i = 0; i < poolValues.length; i++) {
			if (raidGroupConsistingSSDRegisteredTpPoolSet
					.contains(new Integer(poolValues[i]))) {
				throw new ETLException(
						4143,
						new Object[] { new Integer(poolValues[i]) });
			}
		}
		return;
	}

	/**
	 * @param poolNo
	 *            :Target of check Pool No
	 * @param raidGroupConsistingSSDRegisteredTpPoolSet
	 *            :HashSet of the TPPool Number of specified RAID GROUP by the
	 *            SSD
	 * @return boolean :true if the pool exists and is not in a RAID group
	 *         made of SSDs.
	 * @throws ETLException
	 */
	protected boolean isTpPoolEcoModeValid(Integer poolNo,
			HashSet raidGroupConsistingSSDRegisteredTpPoolSet)
			throws ETLException {
		// Returns false both for a pool missing from the Thin Provisioning pool list and for a
		// pool in a RAID group made of SSDs.
		boolean flagTpPoolEcoModeValid = true;
		if (getPoolInfoInTpPoolList(poolNo.intValue()) == null) {
			flagTpPoolEcoModeValid = false;
		} else if (isTpPoolConsistRaidGroupConsistSSD(poolNo,
				raidGroupConsistingSSDRegisteredTpPoolSet)) {
			flagTpPoolEcoModeValid = false;
		}
		return flagTpPoolEcoModeValid;
	}

	/**
	 * @param poolNo
	 *            :Inspection subject Pool No
	 * @param raidGroupConsistingSSDRegisteredTpPoolSet
	 *            : HashSet of the TPPool Number with the specified RAID GROUP
	 *            SSD
	 * @return true if the pool number is contained in the set.
	 * @throws ETLException
	 */
	protected boolean isTpPoolConsistRaidGroupConsistSSD(Integer poolNo,
			HashSet raidGroupConsistingSSDRegisteredTpPoolSet)
			throws ETLException {
		boolean is = false;
		if (raidGroupConsistingSSDRegisteredTpPoolSet.contains(poolNo)) {
			is = true;
		}
		return is;
	}

	/**
	 * Returns TPPool configuration information with specified pool number.
	 * 
	 * @param no
	 *            Pool Number
	 * @return PoolInfo object that possessed by specified pool number if it
	 *         exists. null if it doesn't exist.
	 * @throws ETLException
	 */
	protected CMD_41B1.TpPoolList.PoolInfo getPoolInfoInTpPoolList(int no)
			throws ETLException {
		TreeMap poolInfoMap = getTpPoolList().getPoolInfoMap();
		CMD_41B1.TpPoolList.PoolInfo poolInfo = (CMD_41B1.TpPoolList.PoolInfo) poolInfoMap
				.get(new Integer(no));
		return poolInfo;
	}

	protected abstract CMD_41B1.TpPoolList getTpPoolList() throws ETLException;

	/**
	 * The HashSet of the TPPool number included in SSD registered RAID Group
	 * already.
	 * 
	 * @return HashSet(Integer) Set of TPPool number included in the SSD
	 *         Register RAID Group already.
	 * @throws ETLException
	 */
	protected abstract HashSet getRAIDGroupConsistingSSDRegisteredTpPoolSet()
			throws ETLException;

	protected abstract void releaseSetEcoModeTpPoolCmdObj();

	protected abstract CMD_4119.TpPoolEcoList getTpPoolEcoList()
			throws ETLException;

	/**
	 * If specified Pool's schedule setting is internal, ETLException will be
	 * thrown.
	 * 
	 * @param tpPoolEcoInfo
	 * @throws ETLException
	 */
	protected void checkTpPoolSetExternal(
			CMD_4119.TpPoolEcoList.TpPoolEcoInfo tpPoolEcoInfo)
			throws ETLException {
		if (tpPoolEcoInfo.isScheduleExternal() == false) {
			throw new ETLException(
					4144,
					new Object[] { new Integer(tpPoolEcoInfo.getPoolNo()) });
		}
		return;
	}

	/**
	 * If any of the specified pools setting is internal, ETLException will be
	 * thrown.
	 * 
	 * @param poolNos
	 * @throws ETLException
	 */
	protected void checkTpPoolSetExternal(int[] poolNos) throws ETLException {
		TreeMap tpPoolEcoMap = getTpPoolEcoList().getTpPoolEcoMap();
		for (int i = 0; i < poolNos.length; i++) {
			// Stops at the first pool that is not under external schedule control.
			checkTpPoolSetExternal((CMD_4119.TpPoolEcoList.TpPoolEcoInfo) tpPoolEcoMap
					.get(new Integer(poolNos[i])));
		}
		return;
	}

	protected abstract CMD_8118Demander get8118Demander(
			CMD_4119.TpPoolEcoList tpPoolEcoList);

	protected void executeWriteTpPoolEco(CMD_8118Demander cmd8118)
			throws ETLException {
		// Checking whether configuration has been changed.
		TraceTool.addTraceLog(this, "executeWriteTpPoolEco",
				"check configuration change.",
				TraceTool.TRACE_LEVEL_FUNCTION);
		// This runs before the 8118 command, so if it throws, the command is never executed.
		checkConfigurationChange();

		// Execute a 8118 command.
		TraceTool.addTraceLog(this, "executeWriteTpPoolEco",
				"executing 8118 command.",
				TraceTool.TRACE_LEVEL_FUNCTION);
		CMCommand cm = executeCMD8118(cmd8118);

		// Checking progress of eco modes change request.
		TraceTool.addTraceLog(this, "executeWriteTpPoolEco",
				"checking progress.", TraceTool.TRACE_LEVEL_FUNCTION);
		// Progress is checked using the number returned by the executed command.
		checkProgress(cm.getCmdInt());
		return;
	}

	protected abstract void checkConfigurationChange() throws ETLException;

	protected abstract CMCommand executeCMD8118(CMD_8118Demander cmd8118)
			throws ETLException;

	protected abstract int checkProgress(int processNo) throws ETLException;

	protected abstract void commandUnLock(int lockId) throws ETLException;

	protected abstract OrcaeCMD_4115_Base.EcoModeScheduleList getEcoModeScheduleList()
			throws ETLException;

	protected abstract TpPoolEcoDispInfo getTpPoolEcoDispInfo(
			CMD_41B1.TpPoolList.PoolInfo poolInfo,
			CMD_4119.TpPoolEcoList.TpPoolEcoInfo tpPoolEcoInfo,
			OrcaeCMD_4115_Base.EcoModeScheduleList.EcoModeScheduleInfo ecoModeScheduleInfo);

	/**
	 * Builds the displayed values for one pool row from the pool, eco and schedule records.
	 * Subclasses supply the Status and Motor Status columns.
	 */
	protected abstract static class TpPoolEcoDispInfo {

		protected CMD_41B1.TpPoolList.PoolInfo poolInfo;

		protected CMD_4119.TpPoolEcoList.TpPoolEcoInfo tpPoolEcoInfo;

		protected OrcaeCMD_4115_Base.EcoModeScheduleList.EcoModeScheduleInfo ecoModeScheduleInfo;

		public TpPoolEcoDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo,
				CMD_4119.TpPoolEcoList.TpPoolEcoInfo tpPoolEcoInfo,
				OrcaeCMD_4115_Base.EcoModeScheduleList.EcoModeScheduleInfo ecoModeScheduleInfo) {
			this.poolInfo = poolInfo;
			this.tpPoolEcoInfo = tpPoolEcoInfo;
			this.ecoModeScheduleInfo = ecoModeScheduleInfo;
		}

		public Integer getNo() {
			final String METHOD_NAME = "getNo";
			TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);

			Integer no = new Integer(tpPoolEcoInfo.getPoolNo());

			TraceTool.addMethodExitLog(this, METHOD_NAME,
					new Object[] { no },
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return no;
		}

		public String getName() {
			final String METHOD_NAME = "getName";
			TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);

			String name = (poolInfo == null) ? "" : poolInfo.getPoolName();

			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { name },
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return name;
		}

		public String getDiskKind() throws ETLException {
			final String METHOD_NAME = "getDiskKind";
			TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);

			String diskKind = null;
			if (poolInfo == null) {
				diskKind = "";
			} else if (poolInfo.isOnlinePurpose()) {
				// Online-purpose pools with disk kind 4 are shown as "SED-FC". Unknown purposes
				// are logged and shown as "Unknown" rather than failing the listing.
				if (poolInfo.getDiskKind() == 4) {
					diskKind = "SED-FC";
				} else {
					diskKind = "Online";
				}
			} else if (poolInfo.isNearlinePurpose()) {
				diskKind = "Nearline";
			} else {
				TraceTool.addWarningLog(this, METHOD_NAME,
						"Unknown DiskKind:" + poolInfo.getPurpose());
				diskKind = "Unknown";
			}

			TraceTool.addMethodExitLog(this, METHOD_NAME,
					new Object[] { diskKind },
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return diskKind;
		}

		public String getReliability() throws ETLException {
			final String METHOD_NAME = "getReliability";
			TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);

			String reliability = null;
			if (poolInfo == null) {
				reliability = "";
			} else if (poolInfo.isHighReliabilityPurpose()) {
				reliability = "High";
			} else if (poolInfo.isMediumReliabilityPurpose()) {
				if (poolInfo.isExpansionBit3Purpose()
						&& poolInfo.isOnlinePurpose()) {
					// CSV output puts a space before the parenthesis; table output does not.
					if (ParameterParser
							.isFormatCSV()) {
						reliability = "Medium (High Capacity)";
					} else {
						reliability = "Medium(High Capacity)";
					}
				} else {
					reliability = "Medium";
				}
			} else if (poolInfo.isNoneReliabilityPurpose()) {
				reliability = "None";
			} else {
				TraceTool.addWarningLog(this, METHOD_NAME,
						"Unknown Reliability:" + poolInfo.getPurpose());
				reliability = "Unknown";
			}

			TraceTool.addMethodExitLog(this, METHOD_NAME,
					new Object[] { reliability },
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return reliability;
		}

		public abstract String getStatus() throws ETLException;

		public String getEcoMode(boolean flagTpPoolEcoModeValid)
				throws ETLException {
			final String METHOD_NAME = "getEcoMode";
			TraceTool.addMethodEntranceLog(this, METHOD_NAME,
					new Object[] { new Boolean(flagTpPoolEcoModeValid) },
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			String ecoMode = null;
			if (flagTpPoolEcoModeValid) {
				switch (tpPoolEcoInfo.getFlag()) {
				case 0:
					ecoMode = "OFF";
					break;
				case 1:
					ecoMode = "ON";
					break;
				default:
					TraceTool.addWarningLog(this, METHOD_NAME,
							"Unknown ECO Mode:" + tpPoolEcoInfo.getFlag());
					ecoMode = "Unknown";
					break;
				}
			} else {
				ecoMode = "-";
			}

			TraceTool.addMethodExitLog(this, METHOD_NAME,
					new Object[] { ecoMode },
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ecoMode;
		}

		public String getEcoNo(boolean flagTpPoolEcoModeValid)
				throws ETLException {
			final String METHOD_NAME = "getEcoNo";
			TraceTool.addMethodEntranceLog(this, METHOD_NAME,
					new Object[] { new Boolean(flagTpPoolEcoModeValid) },
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			String ecoNo = null;
			if (flagTpPoolEcoModeValid) {
				int scheduleNo = tpPoolEcoInfo.getScheduleNo();

				// 128 and 255 are the numbers setEcoModeTpPool writes for on and off, and both
				// show a blank ECO No. Any other number that is not valid is logged and shown as
				// "Unknown".
				if (scheduleNo == 128
						|| scheduleNo == 255) {
					ecoNo = "";
				} else if (tpPoolEcoInfo.isScheduleNoValid()) {
					ecoNo = Integer.toString(scheduleNo);
				} else {
					TraceTool
							.addWarningLog(this, METHOD_NAME,
									"Unknown ECO No:"
											+ tpPoolEcoInfo.getScheduleNo());
					ecoNo = "Unknown";
				}
			} else {
				ecoNo = "";
			}

			TraceTool.addMethodExitLog(this, METHOD_NAME,
					new Object[] { ecoNo },
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ecoNo;
		}

		public String getEcoSchedule(boolean flagTpPoolEcoModeValid)
				throws ETLException {
			final String METHOD_NAME = "getEcoSchedule";
			TraceTool.addMethodEntranceLog(this, METHOD_NAME,
					new Object[] { new Boolean(flagTpPoolEcoModeValid) },
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			String ecoSchedule = null;
			if (flagTpPoolEcoModeValid) {
				// 128 is the number written when control is set on, and it shows as "External".
				// The schedule name is read only under the same validity test used when the
				// schedule info was looked up.
				if (tpPoolEcoInfo.getScheduleNo() == 128) {
					ecoSchedule = "External";
				} else if (tpPoolEcoInfo.isScheduleNoValid()) {
					ecoSchedule = ecoModeScheduleInfo.getName();
				} else {
					ecoSchedule = "";
				}
			} else {
				ecoSchedule = "";
			}

			TraceTool.addMethodExitLog(this, METHOD_NAME,
					new Object[] { ecoSchedule },
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ecoSchedule;
		}

		public abstract String getMotorStatus(
				boolean flagTpPoolConsistRaidGroupConsistSSD)
				throws ETLException;

		public String getControlStatus() throws ETLException {
			final String METHOD_NAME = "getControlStatus";
			TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);

			String controlStatus = null;
			// The command flag is reported only for pools with schedule number 128; all others
			// show "-". This column does not depend on the SSD condition.
			if (tpPoolEcoInfo.getScheduleNo() == 128) {
				switch (tpPoolEcoInfo.getCommandFlag()) {
				case 0:
					controlStatus = "OFF";
					break;
				case 1:
					controlStatus = "ON";
					break;
				default:
					TraceTool.addWarningLog(this, METHOD_NAME,
							"Unknown Control Status:"
									+ tpPoolEcoInfo.getCommandFlag());
					controlStatus = "Unknown";
					break;
				}
			} else {
				controlStatus = "-";
			}

			TraceTool.addMethodExitLog(this, METHOD_NAME,
					new Object[] { controlStatus },
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return controlStatus;
		}

	}

	/**
	 * Checks whether the selected device is ORCAe or not.
	 * 
	 * @throws ETLException
	 *             if selected device is not supported.
	 */
	protected void checkSupportThinProvisiningDevice() throws ETLException {
		SelectDevice sd = new SelectDevice();
		sd.getDevice(address);
		// Only devices that SelectDevice reports as the supported model pass. The error names the
		// requested function and action.
		if (sd.isORCAe() == false) {
			throw new ETLException(
					4114,
					new Object[] { pp.getETLParameter().getFunctionAndAction() });
		}
		return;
	}

}
