/*
 * Adds, deletes and lists affinity groups and their LUN-to-volume mappings on the storage system
 * at the address taken from the parsed parameters. startFunction picks one of six operations from
 * the -a, -d or -v option and its object: empty for a whole group, or "mapping" for the group's
 * LUN entries. Each operation reads the whole affinity group table through OrcaeCMD_4036 into
 * shared fields and edits the entries of the chosen groups. Change operations then write the full
 * list back with OrcaeCMD_8037 while holding the command lock. Table entries from index 128 up are
 * groups, each holding its number, an in-use flag of 128 or 0, a name, two fields the code sets to
 * and requires as 65535, and an int array giving the volume for each LUN. Validation failures
 * throw ETLException with a message code before OrcaeCMD_8037 is sent.
 */
package com.belnonex.storagesystem.func.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcae.OrcaeLock;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.func.FunctionCommon;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_000F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_004F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_00AE;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_400A;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_402C;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4036;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_404E;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_409B;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8037;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.orcae.OrcaeAliasTable;
import com.belnonex.storagesystem.util.orcae.OrcaeCMDUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeDeviceConfig;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Set;

/**
 * Each instance serves one command: the counters filled by getAllAffinityGroupInfos start from
 * their initial values and are only ever added to, so they describe the table read for the current
 * operation.
 */
public class OrcaeAffinityGroup implements FunctionCommon, InnerCodeDefines,
		Label {
	/**
	 * Parsed command line; supplies the option and object checks, the parameter values and the
	 * target address.
	 */
	private ParameterParser pp;

	private InetAddress address;

	private static final String PRM_NAME = "name";

	private static final String PRM_AFFINITY_NO = "affinity_no";

	private static final String PRM_VOLUME = "lv";

	private static final String PRM_LUN = "lun";

	private static final String OBJ_MAPPING = "mapping";

	/**
	 * Options accepted when adding a group, passed to checkOption; the other option arrays below
	 * play the same role for the other five operations.
	 */
	private static final String[] a_options = { "-A", "-a", "-p", "-V", "-o",
			"-o result" };

	private static final String[] a_mapping_options = { "-A", "-a", "-p", "-V",
			"-o" };

	private static final String[] d_options = { "-A", "-d", "-p", "-V", "-o" };

	private static final String[] d_mapping_options = { "-A", "-d", "-p", "-V",
			"-o" };

	private static final String[] v_options = { "-A", "-v", "-V", "-o", "-f" };

	private static final String[] v_mapping_options = { "-A", "-v", "-p", "-V",
			"-o", "-f" };

	/**
	 * Parameter names accepted when adding a group, passed to checkParam; the other key arrays do
	 * the same for their operations, and the empty v_keys means listing groups takes no
	 * parameters.
	 */
	private static final String[] a_keys = { "name", PRM_VOLUME, PRM_LUN,
			PRM_AFFINITY_NO };

	private static final String[] a_mapping_keys = { PRM_AFFINITY_NO,
			PRM_VOLUME, PRM_LUN };

	private static final String[] d_keys = { PRM_AFFINITY_NO };

	private static final String[] d_mapping_keys = { PRM_AFFINITY_NO,
			PRM_VOLUME, PRM_LUN };

	private static final String[] v_keys = {};

	private static final String[] v_mapping_keys = { PRM_AFFINITY_NO };

	/**
	 * Affinity group table read by the latest getAllAffinityGroupInfos; every other method reads
	 * entries from it, so that call must come first in each operation.
	 */
	private OrcaeCMD_4036 cmd4036;

	/**
	 * Group number from the command; addAfGroup turns it into a table index by adding 128, while
	 * the other operations keep the user number and add 128 only when indexing.
	 */
	private int affinity_no = -1;

	private String affinity_name = null;

	/**
	 * LUN numbers, and in lunV volume numbers, from the command, paired by position: lun[i] is the
	 * LUN for volume lunV[i].
	 */
	private int[] lun = null;

	private int[] lunV = null;

	/**
	 * Size of the table list, the upper bound of every scan over group entries.
	 */
	private int all_affinity_count = 0;

	/**
	 * In-use groups counted by getAllAffinityGroupInfos; positive_affinity_count counts only those
	 * whose field 3 is 65535 and sizes the arrays in showAfGroup.
	 */
	private int avail_affinity_count = 0;

	private int positive_affinity_count = 0;

	/**
	 * Table index of the first free entry, taken by addAfGroup when no number is given; stays -1
	 * until a free entry is seen. next_unavail_affinity_no holds the second free index.
	 */
	private int unavail_affinity_no = -1;

	private int next_unavail_affinity_no = -1;

	/**
	 * Number of slots in a group's LUN array that are checked and shown; valid LUNs are 0 to 511.
	 */
	private static final int MAX_LUN_COUNT = 512;

	/**
	 * Volume type codes from field 2 of an LU entry: MLU entries are skipped when matching
	 * volumes, and only OLU, TPPC and SDV volumes may be mapped.
	 */
	private static final int TYPE_OLU = 0x01;

	private static final int TYPE_MLU = 0x02;

	private static final int TYPE_TPPC = 0x09;
	
	private static final int TYPE_SDV = 0x04;

	private static final int AFFINITY_NO_MIN = 0;

	/**
	 * Read from the device configuration once, at class initialisation; addAfGroup accepts numbers
	 * from 0 to this value minus 1.
	 */
	private static final int AFFINITY_NO_MAX = OrcaeDeviceConfig
			.getMaxCountAffinityGroupTableNo();

	/**
	 * Entry being filled in by addAfGroup before it is put back into the table list.
	 */
	private ArrayList LunMapList;

	/**
	 * Host-to-group assignments from OrcaeCMD_404E, loaded by delAfGroup before checkHostAffinity
	 * reads them.
	 */
	private ArrayList allHostAffinityList;

	/**
	 * Only stores the parser and its address; no device command runs until startFunction.
	 */
	public OrcaeAffinityGroup(ParameterParser pp) throws ETLException {
		String fn = "OrcaeAffinityGroup";
		TraceTool.addMethodEntranceLog(this, fn, new Object[] { pp }, TraceTool.TRACE_LEVEL_FUNCTION);
		this.pp = pp;
		this.address = this.pp.getAddress();
		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Dispatches on the first of -a, -d and -v the parser reports, in that order. A null or empty
	 * object selects the whole-group operation and "mapping" selects the mapping operation; any
	 * other object fails with 1008, and no option fails with 1021. ETLException passes through
	 * unchanged, and any other exception is wrapped as 9002 with the method name.
	 */
	@Override
	public void startFunction() throws ETLException {
		String fn = "startFunction";
		TraceTool.addMethodEntranceLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);

		try {
			if (this.pp.existOptionAdd()) {

				String addObj = this.pp.getAddObj();
				if (addObj == null || addObj.length() == 0) {
					addAfGroup();
				} else if (OBJ_MAPPING.equals(addObj)) {
					addAfMapping();
				} else {
					throw new ETLException(1008,
							new Object[] { "-a", addObj });
				}

			} else if (this.pp.existOptionDelete()) {
				String delObj = this.pp.getDelObj();
				if (delObj == null || delObj.length() == 0) {
					delAfGroup();
				} else if (OBJ_MAPPING.equals(delObj)) {
					delAfMapping();
				} else {
					throw new ETLException(1008,
							new Object[] { "-d", delObj });
				}

			} else if (this.pp.existOptionVerbose()) {
				String verbObj = this.pp.getVerbObj();
				if (verbObj == null || verbObj.length() == 0) {
					showAfGroup();
				} else if (OBJ_MAPPING.equals(verbObj)) {
					showAfMapping();
				} else {
					throw new ETLException(1008,
							new Object[] { "-v", verbObj });
				}

			} else {
				throw new ETLException(1021, null);
			}
		} catch (ETLException e) {
			throw e;

		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, fn });
		}
		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Returns true when an in-use group whose number field differs from both affinity and
	 * original_name already has this name. Scans from index 128 and stops at the first match;
	 * names are compared with equals, so the match is exact and case sensitive.
	 */
	private boolean isNameDuplicated(Integer affinity, Integer original_name,
			String name) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "isNameDuplicated",
				new Object[] { affinity, original_name, name }, TraceTool.TRACE_LEVEL_FUNCTION);
		boolean ret = false;

		ArrayList affGrpList = this.cmd4036.getAffinityGroupList();
		// Entries with a flag of 0 are free, and their names are ignored.
		for (int i = 128; i < affGrpList.size(); i++) {
			ArrayList difObj = (ArrayList) affGrpList.get(i);
			if (!difObj.get(0).equals(affinity)
					&& !difObj.get(0).equals(original_name)
					&& ((Integer) difObj.get(1)).intValue() != 0) {
				if (difObj.get(2).equals(name)) {
					TraceTool
							.addTraceLog(
									this,
									"isNameDuplicated",
									"This AffinityGroup name["+ name + "] is duplicated.",
									TraceTool.TRACE_LEVEL_ALL);
					ret = true;
					break;
				}
			}
		}
		TraceTool.addMethodExitLog(this, "isNameDuplicated",
				new Object[] { ret }, TraceTool.TRACE_LEVEL_FUNCTION);
		return ret;
	}

	/**
	 * Creates a group in the entry named by affinity_no, or in the first free entry, and maps the
	 * given volumes into it. Parameters are checked before the lock is taken; once locked, every
	 * table check runs on a fresh read, and the write-back sequence ends with the unlock.
	 */
	private void addAfGroup() throws ETLException {
		String fn = "addAfGroup";
		TraceTool.addMethodEntranceLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);

		int lockSerialNo = -1;
		try {

			this.pp.checkOption(a_options);

			if (!this.pp.existName(PRM_VOLUME)) {
				throw new ETLException(1026,
						new Object[] { this.pp
								.getOriginalParameter(PRM_VOLUME) });
			}

			this.pp.checkParam(a_keys);

			this.affinity_no = this.pp.getValue(PRM_AFFINITY_NO);

			this.lunV = this.pp.getValues(PRM_VOLUME);

			this.lun = this.pp.getValues(PRM_LUN);

			// With lun given, each volume needs exactly one LUN; e.g. lv=10,11 with lun=3 fails
			// with 1037.
			if (this.pp.existName(PRM_LUN) && lunV.length != lun.length) {
				throw new ETLException(1037,
						new Object[] { this.pp.getOriginalParameter(PRM_VOLUME),
								new Integer(lunV.length),
								this.pp.getOriginalParameter(PRM_LUN),
								new Integer(lun.length) });
			}

			this.affinity_name = this.pp.getStringValue(PRM_NAME);

			// Only the byte length is checked here; duplicate names can only be checked after the
			// table is read.
			if (this.pp.existName(PRM_NAME)) {
				this.checkNameValidity();

			}
			// Taken before the table read and held until after the write-back; the finally block
			// releases it if any later step throws.
			lockSerialNo = OrcaeLock.commandLock(this.address);

			this.getAllAffinityGroupInfos();
			// Refuses a new group once the in-use count reaches the model's limit.
			checkAfGrpMaximumOver();

			if (pp.existName(PRM_AFFINITY_NO)) {

				// Range check on the user number, made before the 128 offset is added.
				if (this.affinity_no < 0
						|| this.affinity_no >= AFFINITY_NO_MAX) {
					throw new ETLException(
							4104,
							new Object[] { PRM_AFFINITY_NO,
									new Integer(this.affinity_no) });
				}

				ArrayList affinityGroup = null;
				// A number already in use fails with 4103; the comparison is against the number
				// field, offset by 128.
				for (int i = 128; i < this.all_affinity_count; i++) {
					affinityGroup = this.cmd4036.getAffinityGroup(i);

					if (((Integer) affinityGroup.get(1)).intValue() == 128
							&& ((Integer) affinityGroup.get(0)).intValue() == this.affinity_no + 128) {
						throw new ETLException(
								4103,
								new Object[] { PRM_AFFINITY_NO,
										new Integer(this.affinity_no) });
					}
				}

				// From here affinity_no is a table index; e.g. user number 5 becomes index 133,
				// and the result table prints 133 - 128 = 5.
				this.affinity_no += 128;

			} else {
				// No number given, so the first free table index found by getAllAffinityGroupInfos
				// is used.
				this.affinity_no = this.unavail_affinity_no;
			}

			OrcaeAffinityGroup.this.LunMapList = this.cmd4036
					.getAffinityGroup(affinity_no);

			// Empty names skip the duplicate check, so several groups may share an empty name.
			if (avail_affinity_count > 0 && this.pp.existName(PRM_NAME)) {
				if (this.affinity_name.length() != 0) {
					if (isNameDuplicated(new Integer(this.affinity_no),
							new Integer(0), this.affinity_name)) {
						throw new ETLException(
								4045,
								new Object[] { this.affinity_name });
					}
				}
			}

			// Volumes are validated against the LU list before any slot is filled; the LUN range
			// is checked only when LUNs were given, because the sequential fill below bounds
			// itself.
			this.checkLvValidity();
			if (this.pp.existName(PRM_LUN)) {
				this.checkLunRange(lun);
			}

			ArrayList affinityGroupList = this.cmd4036.getAffinityGroupList();

			// Marks the entry in use and resets its name and the two fields that
			// getAffinityGroupInfo later requires to be 65535.
			LunMapList.set(1, new Integer(128));

			if (!this.pp.existName(PRM_NAME)) {
				LunMapList.set(2, new String(""));
			} else {
				LunMapList.set(2, this.affinity_name);
			}
			LunMapList.set(3, new Integer(65535));
			LunMapList.set(4, new Integer(65535));

			// 65535 marks an unassigned LUN slot
			int[] s_lu_ent = new int[((int[]) LunMapList.get(5)).length];
			for (int i = 0; i < s_lu_ent.length; i++) {
				s_lu_ent[i] = 65535;
			}

			// With LUNs given, each volume goes to its LUN, and a repeated LUN keeps the last
			// volume; e.g. lv=10,11 lun=3,7 sets slot 3 to 10 and slot 7 to 11.
			if (this.pp.existName(PRM_LUN)) {
				for (int i = 0; i < lun.length; i++) {
					s_lu_ent[lun[i]] = lunV[i];
				}
			} else {
				// Without LUNs, volumes fill slots 0, 1, 2 and so on in order; a 513th volume
				// fails with 4100.
				for (int i = 0; i < lunV.length; i++) {
					if (i >= MAX_LUN_COUNT) {
						throw new ETLException(
								4100,
								null);
					}
					s_lu_ent[i] = lunV[i];
				}
			}
			// Copies into the entry's existing LUN array rather than replacing it.
			System.arraycopy(s_lu_ent, 0, LunMapList.get(5), 0,
					s_lu_ent.length);

			// The whole list is sent, not only the changed entry.
			affinityGroupList.set(this.affinity_no, LunMapList);

			// Write-back sequence shared by every change operation: checkConfigurationChange,
			// OrcaeCMD_8037 with the full list, checkProgress, then OrcaeCMD_00AE.
			OrcaeCMD_000F.checkConfigurationChange(this.address);

			new OrcaeCMD_8037(this.address, affinityGroupList);


			OrcaeCMD_004F.checkProgress(this.address, 32823);

			new OrcaeCMD_00AE(this.address);
			OrcaeLock.commandUnLock(this.address, lockSerialNo);
			// Reset so that the finally block does not unlock a second time.
			lockSerialNo = -1;


			// Prints the user number of the new group as a one-column table; the content holds the
			// format list, a placeholder label list, then one row.
			if (ParameterParser.isOutputResult()) {
				ArrayList headerFormat = new ArrayList();
				ArrayList headerLabel = new ArrayList();
				ArrayList contentFormat = new ArrayList();
				ArrayList contentLabel = new ArrayList();
				ArrayList content = new ArrayList();

				headerFormat.add("%-6s|");
				headerLabel.add("Num");

				contentFormat.add("%-6s|");
				contentLabel.add("dummy");

				content.add(contentFormat);
				content.add(contentLabel);

				ArrayList cont = new ArrayList();
				cont.add(String.valueOf(affinity_no - 128));
				content.add(cont);

				Table.showRet();
				Table.showTableHeader(headerFormat, headerLabel);
				Table.showTable(content);
				Table.showRet();
			}
		} catch (ETLException e) {
			throw e;

		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, fn });

		} finally {
			if (lockSerialNo != -1) {
				OrcaeLock.commandUnLock(this.address, lockSerialNo);
			}
		}
		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Adds LUN mappings to an existing group. The group must be in use and pass
	 * getAffinityGroupInfo, and none of the given volumes may already be mapped in it.
	 */
	private void addAfMapping() throws ETLException {
		String fn = "addAfMapping";
		TraceTool.addMethodEntranceLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);

		int lockSerialNo = -1;
		try {

			this.pp.checkOption(a_mapping_options);

			if (!this.pp.existName(PRM_AFFINITY_NO)) {
				throw new ETLException(1026,
						new Object[] { this.pp
								.getOriginalParameter(PRM_AFFINITY_NO) });
			}

			if (!this.pp.existName(PRM_VOLUME)) {
				throw new ETLException(1026,
						new Object[] { this.pp
								.getOriginalParameter(PRM_VOLUME) });
			}

			this.pp.checkParam(a_mapping_keys);

			this.affinity_no = this.pp.getValue(PRM_AFFINITY_NO);

			this.lunV = this.pp.getValues(PRM_VOLUME);

			this.lun = this.pp.getValues(PRM_LUN);

			if (this.pp.existName(PRM_LUN) && lunV.length != lun.length) {
				throw new ETLException(1037,
						new Object[] { this.pp.getOriginalParameter(PRM_VOLUME),
								new Integer(lunV.length), this.pp
										.getOriginalParameter(PRM_LUN),
								new Integer(lun.length) });
			}

			lockSerialNo = OrcaeLock.commandLock(this.address);

			this.getAllAffinityGroupInfos();
			ArrayList cmd4036_obj = getAffinityGroupInfo(this.affinity_no);

			this.checkLvValidity();

			// A given volume already present anywhere in the group's LUN array fails with 4048,
			// even if its LUN would differ.
			for (int i = 0; i < lunV.length; i++) {
				for (int j = 0; j < MAX_LUN_COUNT; j++) {
					if (lunV[i] == ((int[]) cmd4036_obj.get(5))[j]) {
						throw new ETLException(
								4048,
								new Object[] { new Integer(lunV[i]) });
					}
				}
			}
			ArrayList affinityGroupList = this.cmd4036.getAffinityGroupList();

			// Edits a copy, so a failure part-way through leaves the entry's own array unchanged.
			int[] s_lu_ent = new int[((int[]) cmd4036_obj.get(5)).length];
			System.arraycopy(cmd4036_obj.get(5), 0, s_lu_ent, 0,
					s_lu_ent.length);
			// Explicit LUNs must be in range and free; a LUN listed twice fails with 4096 on its
			// second use, because the first use already filled the slot.
			if (this.pp.existName(PRM_LUN)) {
				checkLunRange(this.lun);
				for (int i = 0; i < this.lun.length; i++) {
					if (s_lu_ent[this.lun[i]] != 65535) {
						throw new ETLException(
								4096,
								new Object[] { new Integer(this.lun[i]) });
					}
					s_lu_ent[this.lun[i]] = this.lunV[i];
				}
			} else {
				// Without LUNs, each volume takes the lowest free slot; e.g. with slots 2 and 5
				// free, the first volume goes to 2 and the second to 5.
				for (int i = 0; i < lunV.length; i++) {
					boolean find = false;
					for (int j = 0; j < s_lu_ent.length; j++) {
						if (s_lu_ent[j] == 65535) {
							s_lu_ent[j] = lunV[i];
							find = true;
							break;
						}
					}
					if (!find) {
						throw new ETLException(
								4100,
								null);
					}
				}
			}
			System.arraycopy(s_lu_ent, 0, cmd4036_obj.get(5), 0, s_lu_ent.length);
			// affinity_no is still the user number here, so 128 is added to reach the table index.
			affinityGroupList.set(this.affinity_no + 128, cmd4036_obj);

			OrcaeCMD_000F.checkConfigurationChange(this.address);

			new OrcaeCMD_8037(this.address, affinityGroupList);

			OrcaeCMD_004F.checkProgress(this.address, 32823);

			new OrcaeCMD_00AE(this.address);

			OrcaeLock.commandUnLock(this.address, lockSerialNo);
			lockSerialNo = -1;
		} catch (ETLException e) {
			throw e;

		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, fn });

		} finally {
			if (lockSerialNo != -1) {
				OrcaeLock.commandUnLock(this.address, lockSerialNo);
			}
		}
		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Deletes one or more groups at once. Every group is validated before any entry changes, and a
	 * group still assigned to an FC or iSCSI host is refused.
	 */
	private void delAfGroup() throws ETLException {
		String fn = "delAfGroup";
		TraceTool.addMethodEntranceLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);

		int lockSerialNo = -1;
		try {

			this.pp.checkOption(d_options);

			if (!this.pp.existName(PRM_AFFINITY_NO)) {
				throw new ETLException(1026,
						new Object[] { this.pp
								.getOriginalParameter(PRM_AFFINITY_NO) });
			}

			this.pp.checkParam(d_keys);

			int[] affinities = this.pp.getValues(PRM_AFFINITY_NO);

			lockSerialNo = OrcaeLock.commandLock(this.address);

			this.getAllAffinityGroupInfos();

			OrcaeCMD_404E cmd404E = new OrcaeCMD_404E(this.address);
			// Must be loaded before checkHostAffinity, which reads this field.
			this.allHostAffinityList = cmd404E.getAllHostAffinityInfo();

			// Fails with 4046 for the first number not in use, otherwise with 4047 for the first
			// group whose field 3 or 4 is not 65535.
			ArrayList[] selectedAffinities = this.getAffinityGroupInfo(affinities);

			checkHostAffinity(affinities);

			ArrayList afGrpList = this.cmd4036.getAffinityGroupList();

			for (int i = 0; i < selectedAffinities.length; i++) {
				// Clears every LUN slot, marks the entry free with flag 0, empties its name and
				// resets fields 3 and 4 to 65535; copying out and back keeps the same array object
				// in the entry.
				int[] iArray = new int[((int[]) selectedAffinities[i].get(5)).length];
				System.arraycopy(selectedAffinities[i].get(5), 0, iArray, 0,
						iArray.length);

				for (int j = 0; j < iArray.length; j++) {
					iArray[j] = 65535;
				}
				System.arraycopy(iArray, 0, selectedAffinities[i].get(5), 0,
						iArray.length);

				selectedAffinities[i].set(1, new Integer(0));

				selectedAffinities[i].set(2, new String(""));

				selectedAffinities[i].set(3, new Integer(65535));

				selectedAffinities[i].set(4, new Integer(65535));

				// Indexed by the user number plus 128.
				afGrpList.set(affinities[i] + 128, selectedAffinities[i]);
			}
			OrcaeCMD_000F.checkConfigurationChange(this.address);

			new OrcaeCMD_8037(this.address, afGrpList);

			OrcaeCMD_004F.checkProgress(this.address, 32823);

			new OrcaeCMD_00AE(this.address);

			OrcaeLock.commandUnLock(this.address, lockSerialNo);
			lockSerialNo = -1;
		} catch (ETLException e) {
			throw e;

		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, fn });

		} finally {
			if (lockSerialNo != -1) {
				OrcaeLock.commandUnLock(this.address, lockSerialNo);
			}
		}
		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Removes mappings from a group, chosen either by volume or by LUN but never both; the group
	 * must keep at least one mapping.
	 */
	private void delAfMapping() throws ETLException {
		String fn = "delAfMapping";
		TraceTool.addMethodEntranceLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);

		int lockSerialNo = -1;
		try {

			this.pp.checkOption(d_mapping_options);

			if (!this.pp.existName(PRM_AFFINITY_NO)) {
				throw new ETLException(1026,
						new Object[] { this.pp
								.getOriginalParameter(PRM_AFFINITY_NO) });
			}

			// Exactly one of lv and lun must be given: neither fails with 1038, both fail with
			// 1039.
			if (!this.pp.existName(PRM_VOLUME) && !this.pp.existName(PRM_LUN)) {
				throw new ETLException(1038,
						new Object[] { this.pp
								.getOriginalParameter(PRM_VOLUME),
								this.pp.getOriginalParameter(PRM_LUN) });
			}

			if (this.pp.existName(PRM_VOLUME) && this.pp.existName(PRM_LUN)) {
				throw new ETLException(1039,
						new Object[] { this.pp
								.getOriginalParameter(PRM_VOLUME),
								this.pp.getOriginalParameter(PRM_LUN) });

			}

			this.pp.checkParam(d_mapping_keys);

			this.affinity_no = this.pp.getValue(PRM_AFFINITY_NO);

			this.lunV = this.pp.getValues(PRM_VOLUME);

			this.lun = this.pp.getValues(PRM_LUN);

			lockSerialNo = OrcaeLock.commandLock(this.address);

			this.getAllAffinityGroupInfos();

			ArrayList afGrp = this.getAffinityGroupInfo(this.affinity_no);
			ArrayList afGrpList = this.cmd4036.getAffinityGroupList();

			int[] s_lu_ent = new int[((int[]) afGrp.get(5)).length];
			System.arraycopy(afGrp.get(5), 0, s_lu_ent, 0, s_lu_ent.length);

			// By volume: clears the first slot holding each volume. A volume listed twice fails
			// with 4055 on its second pass unless it is mapped at two LUNs.
			if (this.pp.existName(PRM_VOLUME)) {
				for (int i = 0; i < lunV.length; i++) {
					boolean find = false;
					for (int j = 0; j < s_lu_ent.length; j++) {
						if (lunV[i] == s_lu_ent[j]) {
							s_lu_ent[j] = 65535;
							find = true;
							break;
						}
					}
					if (!find) {
						throw new ETLException(
								4055,
								new Object[] { new Integer(lunV[i]) });
					}
				}
			} else {
				// By LUN: each LUN must be mapped in the entry as read, not in the copy, so a LUN
				// listed twice passes both times.
				checkLunRange(this.lun);
				for (int i = 0; i < lun.length; i++) {
					if (((int[]) afGrp.get(5))[lun[i]] == 65535) {
						throw new ETLException(
								4056,
								new Object[] { new Integer(lun[i]) });
					}
					s_lu_ent[lun[i]] = 65535;
				}
			}

			// An affinity group must keep at least one LUN mapping
			boolean allDef = true;
			for (int i = 0; i < s_lu_ent.length; i++) {
				if (s_lu_ent[i] != 65535) {
					allDef = false;
					break;
				}
			}
			if (allDef) {
				throw new ETLException(
						4058,
						new Object[] { new Integer(this.affinity_no) });
			}
			// Written back only once the group is known to keep a mapping.
			System.arraycopy(s_lu_ent, 0, afGrp.get(5), 0, s_lu_ent.length);

			afGrpList.set(this.affinity_no + 128, afGrp);

			OrcaeCMD_000F.checkConfigurationChange(this.address);

			new OrcaeCMD_8037(this.address, afGrpList);

			OrcaeCMD_004F.checkProgress(this.address, 32823);

			new OrcaeCMD_00AE(this.address);

			OrcaeLock.commandUnLock(this.address, lockSerialNo);
			lockSerialNo = -1;
		} catch (ETLException e) {
			throw e;

		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, fn });

		} finally {
			if (lockSerialNo != -1) {
				OrcaeLock.commandUnLock(this.address, lockSerialNo);
			}
		}
		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Lists the in-use groups whose field 3 is 65535, one row per group with its user number and
	 * name; the table is read without taking the lock.
	 */
	private void showAfGroup() throws ETLException {
		String fn = "showAfGroup";
		final int lun_cnt = 1;
		ArrayList lines = new ArrayList();
		ArrayList headerFormat = new ArrayList();
		ArrayList contentFormat = new ArrayList();
		ArrayList contentLabel = new ArrayList();
		ArrayList headerLabel = new ArrayList();

		String title = "Affinity Group List";

		TraceTool.addMethodEntranceLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);

		try {
			this.pp.checkOption(v_options);

			this.pp.checkParam(v_keys);

			this.getAllAffinityGroupInfos();
			String No;
			String Name;
			// Both branches set the same labels, so CSV and table output share headers.
			if (ParameterParser.isFormatCSV()) {
				No = "No";
				Name = "Name";
			} else {
				No = "No";
				Name = "Name";

			}
			// lun_cnt is 1, so each loop adds one No column and one Name column.
			for (int i = 0; i < lun_cnt; i++) {
				headerFormat.add("%-6s|");
				headerLabel.add(No);
				headerFormat.add("%-16s|");
				headerLabel.add(Name);
			}
			for (int i = 0; i < lun_cnt; i++) {
				contentFormat.add("%+6d|");
				contentLabel.add("dummy");
				contentFormat.add("%-16s|");
				contentLabel.add("dummy");
			}
			lines.add(contentFormat);
			lines.add(contentLabel);

			int[] hvoliVol = new int[this.positive_affinity_count];
			String[] hostGroup = new String[this.positive_affinity_count];
			int q = 0;
			// Uses the same condition as positive_affinity_count, so q never exceeds the array
			// size.
			for (int i = 128; i < this.all_affinity_count; i++) {
				ArrayList cmd4036_obj = this.cmd4036.getAffinityGroup(i);
				if (((Integer) cmd4036_obj.get(1)).intValue() == 128
						&& ((Integer) cmd4036_obj.get(3)).intValue() == 65535) {
					hvoliVol[q] = (Integer) cmd4036_obj.get(0);
					hostGroup[q] = (String) cmd4036_obj.get(2);
					q++;

				}
			}
			for (int i = 0; i < this.positive_affinity_count; i++) {
				ArrayList cont = new ArrayList();
				// Converts the table index back to the user number; e.g. 130 shows as 2.
				cont.add(new Integer(hvoliVol[i] - 128));
				cont.add(hostGroup[i]);
				lines.add(cont);

			}
			Table.showRet();
			Table.showTitle(title);

			Table.setLabelRow();
			Table.showTableHeader(headerFormat, headerLabel);
			Table.showTable(lines);
			Table.showRet();

		} catch (ETLException e) {
			throw e;

		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, fn });
		}
		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Shows the group's number and name, followed by one row per mapped LUN with the volume number
	 * and its alias.
	 */
	private void showAfMapping() throws ETLException {
		String fn = "showAfMapping";
		final int vol_cnt = 1;
		ArrayList lines = new ArrayList();
		ArrayList headerFormat_GroupSetting = new ArrayList();
		ArrayList sourceContents_GroupSetting = new ArrayList();

		ArrayList headerFormat = new ArrayList();
		ArrayList contentFormat = new ArrayList();
		ArrayList contentLabel = new ArrayList();
		ArrayList headerLabel = new ArrayList();
		String title = "LUN Mapping(s) in Affinity Group";

		TraceTool.addMethodEntranceLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);

		try {
			this.pp.checkOption(v_mapping_options);

			if (!this.pp.existName(PRM_AFFINITY_NO)) {
				throw new ETLException(1026,
						new Object[] { this.pp
								.getOriginalParameter(PRM_AFFINITY_NO) });
			}

			this.pp.checkParam(v_mapping_keys);

			this.affinity_no = this.pp.getValue(PRM_AFFINITY_NO);


			this.getAllAffinityGroupInfos();
			// Read without the lock; a group that fails getAffinityGroupInfo is reported with 4046
			// or 4047, as for changes.
			ArrayList cmd4036_obj = getAffinityGroupInfo(this.affinity_no);

			String hostGrpNum;
			String hostGrp_Name;
			String LunNum;
			String VolumeNum;
			String VolumeName;
			if (ParameterParser.isFormatCSV()) {
				hostGrpNum = "Affinity Group Number";
				hostGrp_Name = "Affinity Group Name";
				LunNum = "LUN";

				VolumeNum = "Volume";
				VolumeName = "Volume Name";

			} else {
				hostGrpNum = "Affinity Group Number";
				hostGrp_Name = "Affinity Group Name";
				LunNum = "LUN";

				VolumeNum = "Volume";
				VolumeName = "Volume Name";
			}


			// Two-column block of group number and name, with a placeholder label row as its
			// second element.
			headerFormat_GroupSetting.add("%-23s|");

			headerFormat_GroupSetting.add("%-12s|");

			sourceContents_GroupSetting.add(headerFormat_GroupSetting);

			ArrayList dummy_Line = new ArrayList();
			dummy_Line.add("dummy");
			dummy_Line.add("dummy");
			sourceContents_GroupSetting.add(dummy_Line);

			ArrayList HostGrNum_Line = new ArrayList();
			HostGrNum_Line.add(hostGrpNum);

			String affinityNoStr = String
					.valueOf(((Integer) cmd4036_obj.get(0)).intValue() - 128);
			HostGrNum_Line.add(MyString.Format("%+12s", affinityNoStr));
			sourceContents_GroupSetting.add(HostGrNum_Line);

			ArrayList hostgr_Name_Line = new ArrayList();
			hostgr_Name_Line.add(hostGrp_Name);
			String affinityName = (String) cmd4036_obj.get(2);
			hostgr_Name_Line.add(affinityName);
			sourceContents_GroupSetting.add(hostgr_Name_Line);

			// In CSV output the group columns are prepended to the mapping header and repeated in
			// every row; otherwise the block is printed first as its own column-labelled table.
			if (ParameterParser.isFormatCSV()) {
				headerFormat.addAll(headerFormat_GroupSetting);
				contentFormat.addAll(headerFormat_GroupSetting);
				headerLabel.add(hostGrpNum);
				headerLabel.add(hostGrp_Name);

			} else {

				Table.showRet();
				Table.showTitle(title);

				Table.setLabelCol();
				Table.showTableHeader(headerFormat_GroupSetting, null);
				Table.showTable(sourceContents_GroupSetting);
				Table.showRet();
			}

			// Alias table that supplies the Volume Name column of each row.
			OrcaeCMD_400A cmd400A = new OrcaeCMD_400A(this.address);
			OrcaeAliasTable a_modelAlias = new OrcaeAliasTable(this.address,
					2, cmd400A);

			for (int i = 0; i < vol_cnt; i++) {
				headerFormat.add("%-6s|");
				headerLabel.add(LunNum);
				headerFormat.add("%-8s|");
				headerLabel.add(VolumeNum);
				headerFormat.add("%-20s|");
				headerLabel.add(VolumeName);
			}

			for (int i = 0; i < vol_cnt; i++) {
				contentFormat.add("%+6s|");
				contentLabel.add("dummy");
				contentFormat.add("%+8s|");
				contentLabel.add("dummy");
				contentFormat.add("%-20s|");
				contentLabel.add("dummy");
			}

			lines.add(contentFormat);
			lines.add(contentLabel);

			// Copies exactly 512 slots from the entry's LUN array.
			int[] hbluncnt = new int[MAX_LUN_COUNT];

			System.arraycopy(cmd4036_obj.get(5), 0, hbluncnt, 0,
					hbluncnt.length);



			for (int i = 0; i < hbluncnt.length; i++) {
				ArrayList cont = new ArrayList();
				String lunStr = "";

				lunStr = String.valueOf(i);

				// Unmapped slots produce no row, so the rows list only mapped LUNs in ascending
				// order.
				if (hbluncnt[i] == 65535) {
					continue;
				} else {
					String volumeStr = "";

					volumeStr = String.valueOf(hbluncnt[i]);

					if (ParameterParser.isFormatCSV()) {

						cont.add(affinityNoStr);
						cont.add(affinityName.toString());

					}

					cont.add(lunStr);
					cont.add(volumeStr);
					cont.add(a_modelAlias.getAliasWithFirmwareCheck(hbluncnt[i]));

				}

				lines.add(cont);
			}

			Table.setLabelRow();
			Table.showTableHeader(headerFormat, headerLabel);
			Table.showTable(lines);
			Table.showRet();
		} catch (ETLException e) {
			throw e;

		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, fn });
		}
		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Validates every volume in lunV against the LU list from OrcaeCMD_402C and the migration
	 * state from OrcaeCMD_409B. All volumes are checked first, then a single error is thrown in
	 * this order: not found, invalid number (both 4042), wrong type (4043), migration running
	 * (4089). The error names the first volume of that kind.
	 */
	private void checkLvValidity() throws ETLException {
		OrcaeCMD_402C cmd402c = new OrcaeCMD_402C(this.address);
		OrcaeCMD_409B cmd409b = new OrcaeCMD_409B(this.address);

		ArrayList lulist = cmd402c.getLUinfoList();
		String fn = "checkLvValidity";
		TraceTool.addMethodEntranceLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
		ArrayList not_find_lunV = new ArrayList();
		ArrayList Invalid_Number = new ArrayList();
		ArrayList Invalid_Type = new ArrayList();
		ArrayList data_migration_running = new ArrayList();

		for (int j = 0; j < this.lunV.length; j++) {
			boolean find = false;
			ArrayList lunObj = null;
			for (int i = 0; i < cmd402c.getLUCount(); i++) {
				lunObj = (ArrayList) lulist.get(i);
				// MLU entries never match, so a volume number found only as an MLU counts as not
				// found.
				if ((Integer) lunObj.get(2) != TYPE_MLU) {
					if (lunV[j] == (Integer) lunObj.get(0)) {
						find = true;
						break;
					}
				}
			}
			if (!find) {
				not_find_lunV.add(new Integer(lunV[j]));
				continue;
			}

			// Bit 0x8000 of field 1 must be set; e.g. 0x8003 passes, while 0x0003 is added to
			// Invalid_Number.
			if (((Integer) lunObj.get(1) & 0x8000) == 0) {
				Invalid_Number.add(new Integer(lunV[j]));
			}

			if (!isValidVolumeType(lunObj)) {
				Invalid_Type.add(new Integer(lunV[j]));
			}

			if (OrcaeCMDUtility.isDataMigrationSessionOLU(cmd409b,
					(Integer) lunObj.get(0))) {
				data_migration_running.add(new Integer(lunV[j]));
			}

		}
		if (not_find_lunV.size() > 0) {
			throw new ETLException(
					4042,
					new Object[] { (Integer) not_find_lunV.get(0) });
		}
		if (Invalid_Number.size() > 0) {
			throw new ETLException(
					4042,
					new Object[] { (Integer) Invalid_Number.get(0) });
		}

		if (Invalid_Type.size() > 0) {
			throw new ETLException(
					4043,
					new Object[] { (Integer) Invalid_Type.get(0) });
		}

		if (data_migration_running.size() > 0) {
			throw new ETLException(
					4089,
					new Object[] { (Integer) data_migration_running.get(0) });
		}
		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);

	}

	/**
	 * True only for OLU, TPPC and SDV; an MLU never reaches this method, because checkLvValidity
	 * skips MLU entries.
	 */
	private boolean isValidVolumeType(ArrayList obj_of_TableLU) {
		String fn = "isValidVolumeType";
		TraceTool.addMethodEntranceLog(this, fn,
				new Object[] { obj_of_TableLU }, TraceTool.TRACE_LEVEL_FUNCTION);
		int type = (Integer) obj_of_TableLU.get(2);
		if (!(type == TYPE_OLU || type == TYPE_TPPC || type == TYPE_SDV)) {
			TraceTool.addMethodExitLog(this, fn, new Object[] { Boolean.FALSE },
					TraceTool.TRACE_LEVEL_FUNCTION);
			return false;
		}
		TraceTool.addMethodExitLog(this, fn, new Object[] { Boolean.TRUE }, TraceTool.TRACE_LEVEL_FUNCTION);
		return true;
	}

	/**
	 * Limits the name to 16 bytes in the platform default charset: a name of 16 ASCII characters
	 * passes, 17 fails, and each byte of a multibyte character counts.
	 */
	private void checkNameValidity() throws ETLException {

		String fn = "checkNameValidity";
		TraceTool.addMethodEntranceLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
		if (this.affinity_name.getBytes().length > 16) {
			throw new ETLException(
					1011, new Object[] {
							pp.getOriginalParameter(PRM_NAME), affinity_name });
		}
		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * The limit is 256 in-use groups on the two ORCA1e model types and 512 otherwise; reaching it,
	 * e.g. 256 groups on those models, fails with 4044 and the device address.
	 */
	private void checkAfGrpMaximumOver() throws ETLException {

		String fn = "checkAfGrpMaximumOver";
		TraceTool.addMethodEntranceLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);

		int L_Maximum;
		if (OrcaeDeviceConfig.isTypeORCA1e_Type1()
				|| OrcaeDeviceConfig.isTypeORCA1e_Type2()) {

			L_Maximum = 256;
		} else {
			L_Maximum = 512;
		}

		if (this.avail_affinity_count >= L_Maximum) {
			throw new ETLException(
					4044, new Object[] { this.address.getHostAddress() });
		}

		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Sends OrcaeCMD_4036 and fills cmd4036 and the counters. The counters add to the current
	 * field values, and each free index is set only while it is still -1.
	 */
	private void getAllAffinityGroupInfos() throws ETLException {
		String fn = "getAllAffinityGroupInfos";
		TraceTool.addMethodEntranceLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);

		this.cmd4036 = new OrcaeCMD_4036(this.address);

		this.all_affinity_count = this.cmd4036.getAffinityGroupList().size();

		// User-visible affinity group numbers are offset by 128 in the table
		ArrayList affinityGroup = null;
		for (int i = 128; i < this.all_affinity_count; i++) {
			affinityGroup = this.cmd4036.getAffinityGroup(i);

			if (((Integer) affinityGroup.get(1)).intValue() == 128) {
				this.avail_affinity_count++;

				if (((Integer) affinityGroup.get(3)).intValue() == 65535) {
					this.positive_affinity_count++;
				}
			} else {
				// Records the first and second free index in table order.
				if (this.unavail_affinity_no < 0) {
					this.unavail_affinity_no = i;
				} else {

					if (this.next_unavail_affinity_no < 0) {
						this.next_unavail_affinity_no = i;
					}
				}
			}
		}
		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Returns the in-use entry whose number is affinityNo + 128, scanning from index 128. A
	 * missing group fails with 4046, and an entry whose field 3 or 4 is not 65535 fails with 4047.
	 */
	private ArrayList getAffinityGroupInfo(int affinityNo) throws ETLException {
		String fn = "getAffinityGroupInfo(int)";
		TraceTool.addMethodEntranceLog(this, fn, new Object[] { new Integer(
				affinityNo) }, TraceTool.TRACE_LEVEL_FUNCTION);

		ArrayList cmd4036_obj = null;
		boolean find = false;


		for (int i = 128; i < this.all_affinity_count; i++) {
			cmd4036_obj = this.cmd4036.getAffinityGroup(i);

			if (((Integer) cmd4036_obj.get(1)).intValue() == 128
					&& ((Integer) cmd4036_obj.get(0)).intValue()== affinityNo + 128) {
				find = true;
				break;
			}

		}
		if (!find) {
			throw new ETLException(
					4046,
					new Object[] { new Integer(affinityNo) });
		}
		int hbcnt = ((Integer) cmd4036_obj.get(3)).intValue();
		int hbcount = ((Integer) cmd4036_obj.get(4)).intValue();

		if (hbcnt != 65535 || hbcount != 65535) {
			throw new ETLException(
					4047,
					new Object[] { new Integer(affinityNo) });
		}

		TraceTool.addMethodExitLog(this, fn, new Object[] { cmd4036_obj },
				TraceTool.TRACE_LEVEL_FUNCTION);
		return cmd4036_obj;
	}

	/**
	 * Batch form: checks every number before throwing, reports not-found before the field 3 and 4
	 * check, and returns the entries in the order of affinityNo.
	 */
	private ArrayList[] getAffinityGroupInfo(int[] affinityNo)
			throws ETLException {
		String fn = "getAffinityGroupInfo(int[])";
		TraceTool.addMethodEntranceLog(this, fn, new Object[] { affinityNo },
				TraceTool.TRACE_LEVEL_FUNCTION);
		ArrayList not_find = new ArrayList();
		ArrayList exists_lun = new ArrayList();
		ArrayList afIdDisplay[] = new ArrayList[affinityNo.length];

		for (int i = 0; i < affinityNo.length; i++) {
			ArrayList cmd4036_obj = null;
			boolean find = false;
			for (int j = 128; j < this.all_affinity_count; j++) {
				cmd4036_obj = this.cmd4036.getAffinityGroup(j);

				if (((Integer) cmd4036_obj.get(1)).intValue() == 128
						&& ((Integer) cmd4036_obj.get(0)).intValue() == affinityNo[i] + 128) {
					find = true;
					break;
				}
			}
			if (!find) {
				not_find.add(new Integer(affinityNo[i]));
			}

			int hbcnt = ((Integer) cmd4036_obj.get(3)).intValue();
			int hbcount = ((Integer) cmd4036_obj.get(4)).intValue();

			if (hbcnt != 65535 || hbcount != 65535) {
				exists_lun.add(new Integer(affinityNo[i]));

			}
			afIdDisplay[i] = cmd4036_obj;
		}
		if (not_find.size() > 0) {
			throw new ETLException(
					4046,
					new Object[] { (Integer) not_find.get(0) });
		}
		if (exists_lun.size() > 0) {
			throw new ETLException(
					4047,
					new Object[] { (Integer) exists_lun.get(0) });
		}

		TraceTool.addMethodExitLog(this, fn, new Object[] { afIdDisplay },
				TraceTool.TRACE_LEVEL_FUNCTION);
		return afIdDisplay;
	}

	/**
	 * Accepts 0 to 511; e.g. 512 or -1 fails with 4098, naming that LUN.
	 */
	private void checkLunRange(int[] lun) throws ETLException {
		String fn = "checkLunRange";
		TraceTool.addMethodEntranceLog(this, fn, new Object[] { lun }, TraceTool.TRACE_LEVEL_FUNCTION);

		for (int i = 0; i < lun.length; i++) {
			if (lun[i] < 0 || lun[i] > MAX_LUN_COUNT - 1) {
				throw new ETLException(
						4098,
						new Object[] { new Integer(lun[i]) });
			}
		}
		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Refuses the group when any FC or iSCSI host in allHostAffinityList is assigned to table
	 * number affinityNo + 128.
	 */
	private void checkHostAffinity(int affinityNo) throws ETLException {
		String fn = "checkHostAffinity(int)";
		TraceTool.addMethodEntranceLog(this, fn, new Object[] { new Integer(affinityNo) },
				TraceTool.TRACE_LEVEL_FUNCTION);

		Set mainFcHostGroups = OrcaeCMD_404E.getHostMappedToAffinityGroup(
				this.allHostAffinityList, affinityNo + 128,
				OrcaeCMD_404E.CA_TYPE_FC);
		Set mainIscsiHostGroups = OrcaeCMD_404E.getHostMappedToAffinityGroup(
				this.allHostAffinityList, affinityNo + 128,
				OrcaeCMD_404E.CA_TYPE_ISCSI);

		if (mainFcHostGroups.size() > 0 || mainIscsiHostGroups.size() > 0) {
			throw new ETLException(
					4049,
					new Object[] { new Integer(affinityNo) });
		}
		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Stops at the first group still assigned to a host.
	 */
	private void checkHostAffinity(int[] selectedAffinities)
			throws ETLException {
		String fn = "checkHostAffinity(int[])";
		TraceTool.addMethodEntranceLog(this, fn,
				new Object[] { selectedAffinities }, TraceTool.TRACE_LEVEL_FUNCTION);

		for (int i = 0; i < selectedAffinities.length; i++) {
			checkHostAffinity(selectedAffinities[i]);
		}
		TraceTool.addMethodExitLog(this, fn, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
}
