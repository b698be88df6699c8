/*
 * Handles FC-CA port commands for one device family: switching a port's host affinity mode on or
 * off, and printing the FC ports as a table. It also implements the hooks the abstract base class
 * calls to reach device-specific commands, all keyed by the device address. The set path first
 * checks the options and arguments, then takes a command lock. Under the lock it reads the port's
 * current detail through OrcajCAInfo, patches the affinity fields, writes the result with
 * OrcajCMD_803E, waits for progress and updates the configuration. CA info, the host response
 * table and the affinity group command are cached per instance once first built.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcajLock;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.OrcajDeviceConfig;
import com.belnonex.storagesystem.util.OrcajHostResponseTable;
import com.belnonex.storagesystem.util.OrcajStatusUtility;
import com.belnonex.storagesystem.util.StxUtility;

import java.util.ArrayList;
import java.util.List;

public class OrcajFcPort extends AbstractFcPort implements FunctionCommon {

	// Arrgument keys
	private static String AFFINITY = "affinity";

	// options
	private static final String[] s_affinity_options = { "-A",
			"-s",
			"-p",
			"-o",
			"-V" };
	// options
	private static final String[] v_options = { "-A",
			"-v",
			"-f",
			"-o",
			"-V" };
	/**
	 * The argument names passed to checkParam for the set operation.
	 */
	private static final String[] SET_FCCA_PORT_KEYS = { "port", AFFINITY };
	// values
	private static final String VALUE_AFFINITY_ON = "on";
	private static final String VALUE_AFFINITY_OFF = "off";

	private OrcajCAInfo cainfo;
	private HostResponseTable hostResponseTable;
	private OrcajCMD_4036 cmd4036;

	public OrcajFcPort(ParameterParser _pp) throws Exception {
		super(_pp);
		this.pp = _pp;
	}

	@Override
	protected void setFcCaPortAffinity() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "setFcCaPortAffinity", null,
				TraceTool.TRACE_LEVEL_FUNCTION);
		// The value -1 means no lock is held. The success path resets it after unlocking, so the
		// finally block releases the lock only when an exception left it held.
		int lock = -1;

		try {
			OrcajDeviceConfig.checkModelFc(address);
			pp.checkOption(s_affinity_options);

			// Both port and affinity must be present; a missing one throws 1026 with that
			// argument's original name.
			if (!pp.existName("port")) {
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter("port") });
			}

			if (!pp.existName(AFFINITY)) {
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(AFFINITY) });
			}
			pp.checkParam(SET_FCCA_PORT_KEYS);
			String affinity = pp.getStringValue(AFFINITY);
			// Only the exact lowercase strings "on" or "off" pass; anything else throws 1027
			// carrying the rejected value.
			if (!this.isAffinityValidity(affinity)) {
				throw new ETLException(1027,
						new Object[] { pp.getOriginalParameter(AFFINITY),
								affinity });
			}

			String portId = pp.getStringValue("port");

			// The lock is taken only after all argument checks, so a bad command line never holds
			// it.
			lock = OrcajLock.commandLock(address);

			this.cainfo = new OrcajCAInfo(address);

			// These port checks read device data, so they run after the CA info is loaded under
			// the lock.
			if (!OrcajCAInfo.isValidPortID(portId)) {
				throw new ETLException(
						4102,
						new Object[] { portId });
			}
			if (!this.cainfo.isFCCA(portId)) {
				throw new ETLException(
						4059,
						new Object[] { portId });
			}
			// Layout is module ID part 0, module ID part 1, CA detail type, then the port detail
			// entries. Detail index i therefore lands at params index i+3; for example, detail 6
			// becomes params 9.
			List params = new ArrayList();

			List list = cainfo.getPortDetailInfo(portId);
			int[] portModuleID = cainfo.getPortModuleID(portId);
			params.add(Integer.valueOf(portModuleID[0]));
			params.add(Integer.valueOf(portModuleID[1]));
			params.add(cainfo.getCADetailType(portId));
			// Every detail entry except the last is copied into the parameters sent to the device.
			params.addAll(list.subList(0, list.size() - 1));

			// setFcAffinityMode edits and returns this same list.
			List data = setFcAffinityMode(portId, params);

			setFcPort(portId, data);

			OrcajLock.commandUnLock(address, lock);
			lock = -1;
		} catch (ETLException e) {
			// ETLExceptions pass through unchanged; any other exception is wrapped as 9002 with
			// the method name.
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, "setFcCaPortAffinity" });
		} finally {
			if (lock != -1) {
				OrcajLock.commandUnLock(address, lock);
			}
		}

		// Reached only when no exception was thrown.
		TraceTool.addMethodExitLog(this, "setFcCaPortAffinity", null,
				TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Judges the existence of correct content of parameter value
	 * 
	 * @param value
	 *            : Parametervalue
	 * @return boolean true Correct,false Incorrect
	 */
	private boolean isAffinityValidity(String value) {
		// A null value fails both equals checks and is rejected.
		if (!VALUE_AFFINITY_ON.equals(value) && !VALUE_AFFINITY_OFF.equals(value)) {
			return false;
		}
		return true;
	}

	private List setFcAffinityMode(String portId, List params)
			throws ETLException {
		String methodName = "setFcAffinityMode";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { portId,
				params }, TraceTool.TRACE_LEVEL_FUNCTION);

		// indexes are shifted by the module ID and CA type entries in front of the port details
		String affinityValue = pp.getStringValue(AFFINITY);
		// Index 9 is detail field 6, the field dispFcPort shows as "On" at 128 and "Off" at 0.
		// "On" also zeroes index 10 (detail 7); "off" leaves index 10 as read from the device.
		if (affinityValue.equals(VALUE_AFFINITY_ON)) {
			params.set(9, Integer.valueOf(128));
			params.set(10, Integer.valueOf(0));
		} else if (affinityValue.equals(VALUE_AFFINITY_OFF)) {
			params.set(9, Integer.valueOf(0));
		}

		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { params }, TraceTool.TRACE_LEVEL_FUNCTION);

		return params;
	}

	private void setFcPort(String portId, List params) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "setFcPort", new Object[] { portId, params },
				TraceTool.TRACE_LEVEL_FUNCTION);
		// The single parameter list is wrapped in an outer list, the form OrcajCMD_803E is given
		// here and in executeCMD803E.
		ArrayList portParams = new ArrayList(2);
		portParams.add(params);

		// Order matters: check for a configuration change, send the write, wait on progress for
		// code 32830 (0x803E, the command just sent), then update the configuration with 00AE.
		OrcajCMD_000C.checkConfigurationChange(address);
		new OrcajCMD_803E(address, portParams);
		OrcajCMD_004F.checkProgress(address, 32830);
		new OrcajCMD_00AE(address);
		TraceTool.addMethodExitLog(this, "setFcPort", new Object[] { portParams },
				TraceTool.TRACE_LEVEL_FUNCTION);
	}

	@Override
	protected void dispFcPort() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "dispFcPort", null,
				TraceTool.TRACE_LEVEL_FUNCTION);
		try {
			OrcajDeviceConfig.checkModelFc(address);
			pp.checkOption(v_options);

			ArrayList _format = new ArrayList();

			_format.add("%-4s|");
			_format.add("%-16s|");
			_format.add("%-10s|");
			_format.add("%-11s|");
			_format.add("%-8s|");
			_format.add("%-16s|");
			_format.add("%-10s|");

			ArrayList _header = new ArrayList();
			if (!ParameterParser.isFormatCSV()) {
				_header.add("ID");
				_header.add("Name");
				_header.add("Status");
				_header.add("Type");
				_header.add("Affinity");
				_header.add("WWN");
				_header.add("Connection");
			} else {
				_header.add("ID");
				_header.add("Name");
				_header.add("Status");
				_header.add("Type");
				_header.add("Affinity");
				_header.add("WWN");
				_header.add("Connection");
			}

			// The first two entries are the row format and a null header slot; the port rows
			// follow.
			ArrayList _dataRow = new ArrayList();

			List _aPort = new ArrayList();
			Object obj = null;

			_aPort.add("%-4s|");
			_aPort.add("%-16s|");
			_aPort.add("%-10s|");
			_aPort.add("%-11s|");
			_aPort.add("%-8s|");
			_aPort.add("%-16s|");
			_aPort.add("%-10s|");

			_dataRow.add(_aPort); // format
			_dataRow.add(obj); // header

			this.cainfo = new OrcajCAInfo(address,
					1);
			String[] validPortID = this.cainfo.getValidPortID();
			for (int i = 0; i < validPortID.length; i++) {
				List row = new ArrayList();
				row.add(validPortID[i]);
				row.add(OrcajCAInfo.displayString(validPortID[i]));
				
				List list = this.cainfo.getPortDetailInfo(validPortID[i]);
				// A port with no detail is dropped entirely, and its partly built row is
				// discarded.
				if (list == null || list.size() == 0) {
					continue;
				}
				// Status comes from element 2 of the port info, not from the detail list.
				row.add(OrcajStatusUtility
						.getDeviceRowStatusString(((Integer) this.cainfo
								.getPortInfo(validPortID[i]).get(2)).intValue()));

				// FC-CA ports get type, affinity from detail 6 (128 On, 0 Off, else "-") and WWN
				// from detail 12. Other ports get "Unknown" and two dashes, so every row keeps the
				// same column count.
				if (this.cainfo.isFCCA(validPortID[i])) {
					row.add("FC-CA");
					Integer affinitymode = (Integer) list
							.get(6);
					if (affinitymode.intValue() == 128) {
						row.add("On");
					} else if (affinitymode.intValue() == 0) {
						row.add("Off");
					} else {
						row.add("-");
					}
					row.add(list.get(12));
				} else {
					row.add("Unknown");
					row.add("-");
					row.add("-");
				}
				// The connection column is decoded only for CA type 32768: detail 0 of 0 gives
				// FC-AL, 1 gives Fabric, and any other value gives Unknown.
				if (this.cainfo.getCAType(validPortID[i]) == 32768) {
					Integer fctype = (Integer) list
							.get(0);
					if (fctype.intValue() == 0) {
						row.add("FC-AL");
					} else if (fctype.intValue() == 1) {
						row.add("Fabric");
					} else {
						row.add("Unknown");
					}
				} else {
					row.add("Unknown");
				}
				_dataRow.add(row);
			}
			// The format, header and row lists are passed to StxUtility together before printing.
			StxUtility.toCompatibleRowTable(_format, _header, _dataRow, 1003000, "Connection");
			Table.showRet();
			Table.setLabelRow();

			Table.showTitle("FC Port List");
			Table.showTableHeader(_format, _header);
			Table.showTable(_dataRow);

			Table.showRet();
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, "dispFcPort" });
		}
		TraceTool.addMethodExitLog(this, "dispFcPort", null,
				TraceTool.TRACE_LEVEL_FUNCTION);
	}

	@Override
	protected void checkModelFc() throws ETLException {
		OrcajDeviceConfig.checkModelFc(this.address);
	}

	@Override
	protected CMCommand executeCMD803E(CMD_803EDemander data)
			throws ETLException {
		return new OrcajCMD_803E(this.address, data.toArrayList());
	}

	@Override
	protected boolean is4GFc(String portId) throws ETLException {
		boolean ret = false;
		// Only CA module type 32784 counts as 4G here.
		switch (getCaModuleType(portId)) {
		case 32784:
			ret = true;
			break;
		}
		return ret;
	}

	@Override
	protected boolean is8GFc(String portId) throws ETLException {
		// For this device family, no port is reported as 8G.
		return false;
	}

	@Override
	protected CAInfo getCaInfo() throws ETLException {
		// setFcCaPortAffinity and dispFcPort replace cainfo with a fresh instance, so a later call
		// here returns that one.
		if (this.cainfo == null) {
			this.cainfo = new OrcajCAInfo(address);
		}
		return this.cainfo;
	}

	@Override
	protected HostResponseTable getHostResponseTable() throws ETLException {
		if (this.hostResponseTable == null) {
			this.hostResponseTable = new OrcajHostResponseTable(address);
		}
		return this.hostResponseTable;
	}

	@Override
	protected int getMaxCountHostRsp() {
		return OrcajDeviceConfig.getMaxCountHostRsp();
	}

	@Override
	protected List getAffinityGroupList() throws ETLException {
		// Built once per instance; every later call reads its affinity group list from the same
		// command object.
		if (this.cmd4036 == null) {
			this.cmd4036 = new OrcajCMD_4036(this.address);
		}
		return this.cmd4036.getAffinityGroupList();
	}

	@Override
	protected int getCMD4036IndexAffinityGroupNo() {
		// Column of the affinity group number within each 4036 affinity group row.
		return 0;
	}

	@Override
	protected int getCMD4036IndexOluNo() {
		// Column of the OLU number within each 4036 affinity group row.
		return 5;
	}
	
	@Override
	protected String getDispPortName(String portId) throws ETLException {
		return OrcajCAInfo.displayString(portId);
	}
	
	@Override
	protected void checkConfigurationChange() throws ETLException {
		OrcajCMD_000C.checkConfigurationChange(this.address);
	}
	
	@Override
	protected int checkProgress(int
			cmdCode) throws ETLException {
		// Returns whatever the progress check yields for the given command code on this address.
		return OrcajCMD_004F.checkProgress(this.address, cmdCode);
	}

	@Override
	protected void updateConfiguration() throws ETLException {
		new OrcajCMD_00AE(this.address);
	}
	
	@Override
	protected int commandLock() throws ETLException {
		// The returned ID must be passed back to commandUnLock to release the lock.
		return OrcajLock.commandLock(this.address);
	}
	
	@Override
	protected void commandUnLock(int id) throws ETLException {
		OrcajLock.commandUnLock(this.address, id);
	}
}
