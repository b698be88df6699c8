package com.belnonex.storagesystem.func.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcae.OrcaeLock;
import com.belnonex.storagesystem.func.AbstractLunMapping;
import com.belnonex.storagesystem.func.CAInfo;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_000F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_004F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_00AE;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_400A;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_402C;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4036;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_409B;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8037;
import com.belnonex.storagesystem.io.FunctionParameter;
import com.belnonex.storagesystem.io.IntegerFunctionParameter;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.StringFunctionParameter;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.StxUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeAliasTable;
import com.belnonex.storagesystem.util.orcae.OrcaeCMDUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeHostResponseTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * {@link AbstractLunMapping} implementation
 * for a <tt>stx lun_mapping</tt> command,
 * which considers lun mappings in the ORCA-E storages.
 */
public class OrcaeLunMapping extends AbstractLunMapping {

	/** CA port on which lun mapping configuration changes */
	private String port = null;
	/** The number of the affinity group */
	private int affinity_no;
	/** LUN to be mapped */
	private int[] lun = null;
	/** Volume to be mapped */
	private int[] lunV = null;
	/** ORCAE4036 command */
	private OrcaeCMD_4036 cmd4036;

	/** TYPE OLU */
	private final static int TYPE_OLU = 1;
	/** TYPE MLU */
	private final static int TYPE_MLU = 2;
	/** TYPE TPPC */
	private final static int TYPE_TPPC = 9;
	/** TYPE SDV */
	private final static int TYPE_SDV = 4;

	/**
	 * Constructs a new <tt>stx lun_mapping</tt> command
	 * with parameters from local user.
	 * @param pp parameter parser filled with parsed parameters
	 * @throws ETLException if the command is wrong
	 */
	public OrcaeLunMapping(ParameterParser pp) throws ETLException {
		super(pp);
	}

	/**
	 * @see AbstractLunMapping#createParamAddMapping()
	 */
	@Override
	protected LinkedHashMap createParamAddMapping()
		throws ETLException {
		// The ORCA-E storages take no -name option, so it is marked unspecifiable.
		LinkedHashMap a_parameters = super.createParamAddMapping();
		/** -name cannot use with the ORCA-E storages. */
		((FunctionParameter)a_parameters.get("name")).
			setUnSpecifiable(true);
		return a_parameters;
	}
	
	/**
	 * @see com.belnonex.storagesystem.func.AbstractLunMapping#getMaxNameLen()
	 */
	@Override
	protected int getMaxNameLen() {
		/** not used */
		return 0;
	}
	
	/**
	 * @see AbstractLunMapping#addMapping()
	 */
	@Override
	protected void addMapping() throws ETLException {
		String mName = "addMapping";
		TraceTool.addMethodEntranceLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);

		/**
		 * Check if the lun mapping can be configured
		 * with the command line options given.
		 */
		checkOptionAndParameterCommon(a_options, paramMap);

		int lockHandle = -1;
		boolean lockFlg = false;
		try {

			port = ((StringFunctionParameter)paramMap.
				get("port")).getValue();
			lunV	= ((IntegerFunctionParameter)paramMap.
				get("volume")).getValueList();
			lun	= ((IntegerFunctionParameter)paramMap.
				get("lun")).getValueList();
			// The LUN list is optional; when given, it must have as many entries as the volume
			// list, because lun[i] pairs with lunV[i].
			if (lun != null) {
				/**
				 * Check if the same number parameters
				 * have been specified.
				 */
				pp.checkParameterNumbers(
					new String[]{"volume", "lun"});
			}

			/**
			 * Acquire lock
			 */
			lockHandle = commandLock();
			// Set only after the lock is acquired, so the finally block never unlocks a lock that
			// commandLock failed to take.
			lockFlg = true;

			/** 1. Check if the port is valid. */
			CAInfo cai = new OrcaeCAInfo(address);
			// Rejects unknown ports, ports that are neither FC-CA nor iSCSI, and ports with
			// affinity mode on; this must run before the affinity number is taken from the port.
			checkPortValidity(cai);

			/** Get affinity no */
			affinity_no = cai.getAffinityGroupNo(port);
			/** Get affinity group from storage */
			getAllAffinityGroupInfos();
			// getAllAffinityGroupInfos must run first, because it sets the cmd4036 used here.
			ArrayList afinfo = getAffinityGroupInfo(affinity_no);

			/**
			 * 2. Check if the volume is valid.
			 * 3. Check if the volume exists:
			 * 5. Check if the volume type:
			 */
			checkLvValidity();

			/**
			 * 4. Check if the volume has not been mapped yet:
			 */
			int maxlun = getMaxLunCount(cai);
			// Rejects any volume already mapped at a LUN below maxlun in this group (4048).
			for (int j = 0; j < lunV.length; j++) {
				/** get volume id */
				int v = lunV[j];
				// Entry 5 holds one volume number per LUN index, with 65535 for an unmapped LUN;
				// it must have at least maxlun entries or the loop below overruns it.
				int lunMappingOfAG[] =
					((int[])afinfo.get(5));
				for (int i = 0; i < maxlun; i++) {
					if (v == lunMappingOfAG[i]) {
						throw new ETLException(
							4048,
							new Object [] {v});
					}
				}
			}
			/**
			 * 6. Lun validate (range) with serial value, if necessary.
			 */
			if (lun != null) {
				// Valid LUNs are 0 to maxlun-1; for example, with maxlun 256 the LUNs 0 to 255
				// pass.
				checkLunRange(lun, maxlun);
			}

			/** Get affinity group vector. */
			ArrayList afg = cmd4036.getAffinityGroupList();
			/** add mapping */
			int lunArray[] = new int[((int[])
				afinfo.get(5)).length];
			// Edits go to a working copy, so if any entry fails below, the affinity group data is
			// left untouched.
			System.arraycopy(afinfo.get(5), 0, lunArray, 0,
				lunArray.length);
			if (lun != null) {
				for (int i = 0; i < lun.length; i++) {
					// A false result aborts with 4096 for that LUN before anything is written
					// back.
					if (!StxUtility.changeLunMapByLun(
						lunArray, lun[i], lunV[i]))
					{
						throw new ETLException(
							4096, 
							new Object [] {lun[i]});
					}
				}
			} else {
				// With no LUN given, each call passes 65535 as the value to replace and the volume
				// as the new one; delMapping passes the same pair swapped.
				for (int i = 0; i < lunV.length; i++) {
					boolean ret = StxUtility.
							changeLunMapTableByVolume(
						lunArray, maxlun, 65535, lunV[i]);
						/** 65535 = 0xffff */
					if (!ret) {
						throw new ETLException(
							4100, 
							null);
					}
				}
			}
			// The result is copied back into the same int[] that afinfo holds, so afinfo is
			// changed in place.
			System.arraycopy(lunArray, 0, afinfo.get(5), 0, 
				lunArray.length);
			// The whole affinity group list is sent in registLunMapping, so all other groups are
			// resent unchanged.
			afg.set(affinity_no, afinfo);

			/** regist parm */
			registLunMapping(afg);

		} finally {
			/**
			 * Release lock
			 */
			if (lockFlg) {
				// The exit log below is skipped when an exception propagates.
				commandUnLock(lockHandle);
			}
		}

		TraceTool.addMethodExitLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * @see AbstractLunMapping#delMappingAll()
	 */
	@Override
	protected void delMappingAll() throws ETLException {
		String mName = "delMappingAll";
		TraceTool.addMethodEntranceLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);

		/**
		 * Check if the lun mapping can be configured
		 * with the command line options given.
		 */
		checkOptionAndParameterCommon(d_options, paramMap);

		int lockHandle = -1;
		boolean lockFlg = false;
		try {

			port = ((StringFunctionParameter)paramMap.
				get("port")).getValue();

			/**
			 * Acquire lock
			 */
			lockHandle = commandLock();
			lockFlg = true;

			/** 1. Check if the port is valid. */
			CAInfo cai = new OrcaeCAInfo(address);
			checkPortValidity(cai);

			/** Get affinity no */
			affinity_no = cai.getAffinityGroupNo(port);
			/** Get affinity group from storage */
			getAllAffinityGroupInfos();
			ArrayList afinfo = getAffinityGroupInfo(affinity_no);

			/** Get affinity group vector. */
			ArrayList afg = cmd4036.getAffinityGroupList();
			/** delete all mapping */
			int lunArray[] = new int[((int[])
				afinfo.get(5)).length];
			// Every entry, not only the first maxlun, is set to the unmapped marker 65535.
			Arrays.fill(lunArray, 65535);
			System.arraycopy(lunArray, 0, afinfo.get(5), 0, 
				lunArray.length);
			afg.set(affinity_no, afinfo);

			/** regist parm */
			registLunMapping(afg);

		} finally {
			/**
			 * Release lock
			 */
			if (lockFlg) {
				commandUnLock(lockHandle);
			}
		}

		TraceTool.addMethodExitLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * @see AbstractLunMapping#delMapping()
	 */
	@Override
	protected void delMapping() throws ETLException {
		String mName = "delMapping";
		TraceTool.addMethodEntranceLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);
		/**
		 * Check if the lun mapping can be configured
		 * with the command line options given.
		 */
		checkOptionAndParameterCommon(d_mapping_options, paramMap);

		int lockHandle = -1;
		boolean lockFlg = false;
		try {

			port = ((StringFunctionParameter)paramMap.
				get("port")).getValue();
			lunV	= ((IntegerFunctionParameter)paramMap.
				get("volume")).getValueList();
			lun	= ((IntegerFunctionParameter)paramMap.
				get("lun")).getValueList();

			/**
			 * Acquire lock
			 */
			lockHandle = commandLock();
			lockFlg = true;

			/** 1. Check if the port is valid. */
			CAInfo cai = new OrcaeCAInfo(address);
			checkPortValidity(cai);

			/** Get affinity no */
			affinity_no = cai.getAffinityGroupNo(port);
			/** Get affinity group from storage */
			getAllAffinityGroupInfos();
			ArrayList afinfo = getAffinityGroupInfo(affinity_no);

			/** Get affinity group vector. */
			ArrayList afg = cmd4036.getAffinityGroupList();

			/** Get lun mapping information */
			int lunArray[] = new int[((int[])
				afinfo.get(5)).length];
			System.arraycopy(afinfo.get(5), 0, lunArray, 0,
				lunArray.length);
			int maxlun = getMaxLunCount(cai);
			// Deletes by volume when volumes are given and otherwise by LUN, so lun must be
			// non-null on that path.
			if (lunV != null) {
				for (int i = 0; i < lunV.length; i++) {
					if(!StxUtility.
						changeLunMapTableByVolume(
						lunArray, maxlun, lunV[i],
						65535)) {
						throw new ETLException(
							4055,
							new Object[] {lunV[i]});
					}
				}
			} else {
				/**
				 * 6. Lun validate (range) with serial value,
				 * if necessary.
				 */
				checkLunRange(lun, maxlun);
				for (int i = 0; i < lun.length; i++) {
					if (!StxUtility.
						changeLunMapByLun(lunArray,
							lun[i], 65535)) {
						throw new ETLException(
							4056,
							new Object[] {lun[i]});
					}
				}
			}
			System.arraycopy(lunArray, 0, afinfo.get(5), 0,
				lunArray.length);
			afg.set(affinity_no, afinfo);
			registLunMapping(afg);
		} finally {
			/**
			 * Release lock
			 */
			if (lockFlg) {
				commandUnLock(lockHandle);
			}
		}

		TraceTool.addMethodExitLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * @see AbstractLunMapping#dispMapping()
	 */
	@Override
	protected void dispMapping() throws ETLException {
		String mName = "dispMapping";
		TraceTool.addMethodEntranceLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);

		/**
		 * Check if the lun mapping can be configured
		 * with the command line options given.
		 */
		checkOptionAndParameterCommon(v_mapping_options, paramMap);

		// Sets how many LUN, volume and alias column groups each row has.
		int lunmaxn = 1;
		ArrayList t = new ArrayList();
		ArrayList tb = new ArrayList();
		ArrayList parm = new ArrayList();
		ArrayList dummy = new ArrayList();
		ArrayList ktitle = new ArrayList();

		// Display only reads, so unlike the add and delete paths it takes no command lock.
		port = ((StringFunctionParameter)paramMap.
			get("port")).getValue();

		String title;

		/** 1. Check if the port is valid. */
		CAInfo cai = new OrcaeCAInfo(address);
		checkPortValidity(cai);

		/** Get affinity no */
		affinity_no = cai.getAffinityGroupNo(port);
		/** Get affinity group from storage */
		getAllAffinityGroupInfos();
		ArrayList afinfo = getAffinityGroupInfo(affinity_no);

		title = "LUN Mapping(s) in " +
			OrcaeCAInfo.displayString(port);

		/** keypart / ktitle make */
		String lunmapping_title_name;
		String lunmapping_title_agNO;
		String lunmapping_title_agNAME;
		String lunmapping_title_lun;
		String lunmapping_title_volume;
		String lunmapping_title_volumeAlias;

		if (ParameterParser.isFormatCSV()) {
			lunmapping_title_name = "Name";
			lunmapping_title_agNO = "Affinity Group Number";
			lunmapping_title_agNAME = "Affinity Group Name";
			lunmapping_title_lun = "LUN";
			lunmapping_title_volume = "Volume";
			lunmapping_title_volumeAlias = "Volume Name";
		} else {
			lunmapping_title_name = "Name";
			lunmapping_title_agNO = "Affinity Group Number";
			lunmapping_title_agNAME = "Affinity Group Name";
			lunmapping_title_lun = "LUN";
			lunmapping_title_volume = "Volume";
			lunmapping_title_volumeAlias = "Volume Name";
		}
		// Like t below, keypart starts with the column formats and a placeholder row of "dummy"
		// values, followed by the label and value pairs.
		ArrayList kf = new ArrayList();
		kf.add("%-23s|");
		kf.add("%-12s|");
		ArrayList keypart = new ArrayList();
		keypart.add(kf);
		ArrayList kt = new ArrayList();
		kt.add("dummy");
		kt.add("dummy");
		keypart.add(kt);
		kt = new ArrayList();
		kt.add(lunmapping_title_name);
		String portid = OrcaeCAInfo.displayString(port);
		kt.add(portid);
		keypart.add(kt);
		kt = new ArrayList();
		kt.add(lunmapping_title_agNO);
		// The group number and name are shown empty, and CSV rows repeat these same empty values.
		String afno = "";
		kt.add(afno);
		keypart.add(kt);
		kt = new ArrayList();
		kt.add(lunmapping_title_agNAME);
		String afname = "";
		kt.add(afname);
		keypart.add(kt);
		// In CSV mode, no key block is printed; instead the name, group number and group name are
		// added as leading columns of every row.
		if (ParameterParser.isFormatCSV()) {
			tb.add("%-1s");
			tb.add("%-1s");
			tb.add("%-1s");
			parm.add("%-1s");
			parm.add("%-1s");
			parm.add("%-1s");
			ktitle.add(lunmapping_title_name);
			ktitle.add(lunmapping_title_agNO);
			ktitle.add(lunmapping_title_agNAME);
		} else {
			Table.showRet();
			Table.showTitle(title);
			Table.setLabelCol();
			Table.showTableHeader(kf, null);
			Table.showTable(keypart);
			Table.showRet();
		}

		/** 
		 * table make
		 */

		/** Volume information in ORCA-E */
		OrcaeCMD_400A cmd400A = new OrcaeCMD_400A(address);
		OrcaeAliasTable alias_table =
			new OrcaeAliasTable(address, 2,
			cmd400A);
		for (int i = 0; i < lunmaxn; i++) {
			tb.add("%-6s|");
			ktitle.add(lunmapping_title_lun);
			tb.add("%-8s|");
			ktitle.add(lunmapping_title_volume);
			tb.add("%-20s|");
			ktitle.add(lunmapping_title_volumeAlias);
		}
		for (int i = 0; i < lunmaxn; i++) {
			parm.add("%+6s|");
			dummy.add("dummy");
			parm.add("%+8s|");
			dummy.add("dummy");
			parm.add("%-20s|");
			dummy.add("dummy");
		}
		// The table's first two elements must be the formats and the placeholder row; the mapping
		// rows follow.
		t.add(parm);
		t.add(dummy);

		/** mapping information make. */
		int lunArray[] = new int[getMaxLunCount(cai)];
		System.arraycopy(afinfo.get(5),
			0, lunArray, 0, lunArray.length);
		for (int j = 0; j < lunArray.length; j++) {
			// The LUN number is the array index: if lunArray[3] is 120, the row shows LUN 3 and
			// volume 120.
			String lunID = String.valueOf(j);
			/** 65535 marks an unmapped LUN */
			if (lunArray[j] == 65535) {
				continue;
			}
			ArrayList row = new ArrayList();
			String vol = String.valueOf(lunArray[j]);
			String aliasName =
				alias_table.getAliasWithFirmwareCheck(lunArray[j]);
			if (ParameterParser.isFormatCSV()) {
				row.add(portid);
				row.add(afno);
				row.add(afname);
			}
			row.add(lunID);
			row.add(vol);
			row.add(aliasName);
			t.add(row);
		}
		Table.setLabelRow();
		Table.showTableHeader(tb, ktitle);
		Table.showTable(t);
		Table.showRet();

		TraceTool.addMethodExitLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Check if the port has valid parameters.
	 * @param cai Contains ORCA-E storage information
	 * @throws ETLException If the port ID or CA type is not correct,
	 * or the affinity mode of the port is on
	 */
	private void checkPortValidity(CAInfo cai)
		throws ETLException {

		String mName = "checkPortValidity";
		TraceTool.addMethodEntranceLog(
			this, mName, new Object[] {cai},
			TraceTool.TRACE_LEVEL_FUNCTION);

		/** Check port ID */
		if (!cai.isValidatedPortID(port)) {
			throw new ETLException(
				4102,
				new Object[] {port});
		}

		/** Check the port type(FC-CA or iSCSI) */
		if (!cai.isFCCA(port) &&
			!cai.isiSCSICA(port)) {
			throw new ETLException(
				4059,
				new Object[] {port});
		}

		if (cai.isAffinityModeOn(port)) {
			throw new ETLException(
				4130, new Object [] {port});
		}

		TraceTool.addMethodExitLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Check if the volumes have valid parameters.
	 * 
	 * <pre>
	 * 1. Check if the volume exists (402C):
	 *     invalid volume: exit. (4042)
	 * 2. Check if the volume type is 0x01/09/04:
	 *     otherwise exit. (4043)
	 * 3. Check if the volume is in a data migration session:
	 *     exit. (4089)
	 * </pre>
	 * 
	 * @throws ETLException if the data migration is progressing
	 * or the volume type is invalid
	 */
	private void checkLvValidity() throws ETLException {

		String mName = "checkLvValidity";
		TraceTool.addMethodEntranceLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);

		/** create instances */
		OrcaeCMD_402C cmd402C = new OrcaeCMD_402C(address);
		OrcaeCMD_409B cmd409B = new OrcaeCMD_409B(address);

		ArrayList LUTableC = cmd402C.getLUinfoList();
		ArrayList enolist = new ArrayList();
		ArrayList flaglist = new ArrayList();
		ArrayList typelist = new ArrayList();
		ArrayList datalist = new ArrayList();
		// Only the first failing volume of the first non-empty list is reported, so the check
		// order decides which error wins: not found, then enable bit, then type, then data
		// migration.
		for (int i = 0; i < lunV.length; i++) {
			boolean chkflag = false;
			ArrayList LUTable = null;
			for (int j = 0; j < cmd402C.getLUCount(); j++) {
				LUTable = (ArrayList)LUTableC.get(j);
				// MLU entries never count as a match, so a volume present only as an MLU is
				// reported as nonexistent (4042).
				if ((((Integer)LUTable.get(2)).
					equals(TYPE_MLU))
					||
					(lunV[i] !=
						((Integer)LUTable.get(0)).
					intValue()))
				{
					continue;
				}
				chkflag = true;
				break;
			}
			if (!chkflag) {
				enolist.add(Integer.valueOf(lunV[i]));
				continue;
			}
			// A volume whose 0x8000 bit is clear is rejected with the same code 4042 as a missing
			// volume.
			if ((((Integer)LUTable.get(1)).intValue() &
				0x8000) == 0) {
				/** virtualization enable bit */
				flaglist.add(Integer.valueOf(lunV[i]));
			}
			if (!isValidVolumeType(LUTable)) {
				typelist.add(Integer.valueOf(lunV[i]));
			}
			if (OrcaeCMDUtility.
				isDataMigrationSessionOLU(cmd409B,
					(Integer)LUTable.get(0))) {
				datalist.add(Integer.valueOf(lunV[i]));
			}
		}
		if (enolist.size() > 0) {
			throw new ETLException(
				4042,
				new Object[] {(Integer)enolist.get(0)});
		}
		if (flaglist.size() > 0) {
			throw new ETLException(
				4042,
				new Object[] {(Integer)flaglist.get(0)});
		}
		if (typelist.size() > 0) {
			throw new ETLException(
				4043,
				new Object[] {(Integer)typelist.get(0)});
		}
		if (datalist.size() > 0) {
			throw new ETLException(
				4089,
				new Object[] {(Integer)datalist.get(0)});
		}

		TraceTool.addMethodExitLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	private boolean isValidVolumeType(ArrayList list) {

		String mName = "isValidVolumeType";
		TraceTool.addMethodEntranceLog(
			this, mName, new Object[] {list},
			TraceTool.TRACE_LEVEL_FUNCTION);

		/** Check the volume type: */
		int volumeType = (Integer)list.get(2);
		// Only OLU (1), TPPC (9) and SDV (4) volumes can be mapped; MLU (2) and every other type
		// are rejected.
		if (volumeType != TYPE_OLU
			&& volumeType != TYPE_TPPC
			&& volumeType != TYPE_SDV)
		{
			TraceTool.addMethodExitLog(
				this, mName, new Object[]{Boolean.FALSE},
				TraceTool.TRACE_LEVEL_FUNCTION);
			return false;
		} else {
			TraceTool.addMethodExitLog(
				this, mName, new Object[]{Boolean.TRUE},
				TraceTool.TRACE_LEVEL_FUNCTION);
			return true;
		}
	}

	private void checkLunRange(int[] lun, int maxlun) throws ETLException {

		String mName = "checkLunRange";
		TraceTool.addMethodEntranceLog(
			this, mName, new Object[] {lun, maxlun},
			TraceTool.TRACE_LEVEL_FUNCTION);

		for (int i = 0; i < lun.length; i++) {
			// A negative LUN, or one at or above maxlun, stops the command with 4098 naming the
			// first bad LUN.
			if (lun[i] < 0 || lun[i] > maxlun -1) {
				throw new ETLException(
					4098,
					new Object[] {lun[i]});
			}
		}

		TraceTool.addMethodExitLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	private void getAllAffinityGroupInfos() throws ETLException {

		String mName = "getAllAffinityGroupInfos";
		TraceTool.addMethodEntranceLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);

		// Each call builds a new 4036 command, so the affinity groups are read again from the
		// storage.
		cmd4036 = new OrcaeCMD_4036(address);

		TraceTool.addMethodExitLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * This relies on cmd4036 having been set by getAllAffinityGroupInfos.
	 */
	private ArrayList getAffinityGroupInfo(int affinityNo) throws ETLException {

		String mName = "getAffinityGroupInfo";
		TraceTool.addMethodEntranceLog(
			this, mName, new Object[] {affinityNo},
			TraceTool.TRACE_LEVEL_FUNCTION);

		ArrayList afinfo = cmd4036.getAffinityGroup(affinity_no);

		TraceTool.addMethodExitLog(
			this, mName, new Object[] {afinfo},
			TraceTool.TRACE_LEVEL_FUNCTION);
		return afinfo;
	}

	private int getMaxLunCount(CAInfo cai) throws ETLException {

		String mName = "getMaxLunCount";
		TraceTool.addMethodEntranceLog(
			this, mName, new Object[] {cai},
			TraceTool.TRACE_LEVEL_FUNCTION);

		OrcaeHostResponseTable hrt = new OrcaeHostResponseTable(
			address);
		int ret = cai.getMaxLunCount(port, hrt);

		TraceTool.addMethodExitLog(
			this, mName, new Object[] {ret},
			TraceTool.TRACE_LEVEL_FUNCTION);
		return ret;
	}

	protected void registLunMapping(ArrayList affinityGroup)
	throws ETLException {

		String mName = "registLunMapping";
		TraceTool.addMethodEntranceLog(
			this, mName, new Object[] {affinityGroup},
			TraceTool.TRACE_LEVEL_FUNCTION);

		// The steps run in this order: check for a configuration change, send 8037 with the full
		// list, wait on its progress using cmd8037.getCmdInt(), then commit with 00AE.
		OrcaeCMD_000F.checkConfigurationChange(address);
		OrcaeCMD_8037 cmd8037 =
			new OrcaeCMD_8037(address, affinityGroup);
		OrcaeCMD_004F.checkProgress(address, cmd8037.getCmdInt());
		/** Commit: 0x00AE */
		new OrcaeCMD_00AE(address);

		TraceTool.addMethodExitLog(
			this, mName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * @see AbstractLunMapping#commandLock()
	 */
	@Override
	protected int commandLock() throws ETLException {
		return OrcaeLock.commandLock(address);
	}

	/**
	 * @see AbstractLunMapping#commandUnLock(int)
	 */
	@Override
	protected void commandUnLock(int lockHandle)
	throws ETLException {
		OrcaeLock.commandUnLock(address, lockHandle);
	}
}
