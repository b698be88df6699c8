package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcaj3.Orcaj3Lock;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.func.FunctionCommon;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_000C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_004F;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_00AE;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4038;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4047;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_404E;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_8039;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3AliasTable;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DeviceConfig;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3HostResponseTable;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Set;

/**
 * Adds, deletes and displays host WWNs.<BR>
 * 
 */
public class Orcaj3HostWWN implements FunctionCommon, Label, InnerCodeDefines {

	private InetAddress address; // Address of target system
	private ParameterParser pp; // Parameters
	// option lists
	private static final String[] a_options = { "-A", "-a", "-p", "-V", "-o", "-o result" };
	private static final String[] d_options = { "-A", "-d", "-p", "-V", "-o" };
	private static final String[] v_options = { "-A", "-v", "-f", "-V", "-o" };
	// parameter key lists
	public static final String[] a_keys = { "wwn", "name", "hostrsp" };
	/**
	 * Keys accepted by checkParam for -d. The add and display lists follow the same pattern.
	 */
	public static final String[] d_keys = { "host_no" };
	public static final String[] v_keys = {};

	/**
	 * Compared with equals. The all-F value below is compared ignoring case.
	 */
	private final String WWN_PARAM_ALL_0 = "0000000000000000";
	private final String WWN_PARAM_ALL_F_U = "FFFFFFFFFFFFFFFF";

	/**
	 * Prefix passed to createDefaultNames when no aliases are given.
	 */
	private static final String ALIAS_PREFIX = "W";

	/**
	 * Constructor.
	 * 
	 * @param pp
	 *            Parameters
	 * @throws ETLException
	 * 	 
	 */
	public Orcaj3HostWWN(ParameterParser pp) throws ETLException {
		final String METHOD_NAME = "Orcaj3HostWWN";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] { pp }, TraceTool.TRACE_LEVEL_FUNCTION);
		this.pp = pp;

		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Start function.
	 * 
	 * @throws ETLException
	 * 	 
	 */
	public void startFunction() throws ETLException {
		final String METHOD_NAME = "startFunction";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);

		try {

			// The address must be set before dispatch, because checkModelType puts it into its
			// error message.
			this.address = this.pp.getAddress();

			// Only the first of -a, -d and -v that is present is handled. If none is present,
			// error 1021 is raised.
			if (this.pp.existOptionAdd()) {
				// option is "-a", "object" = null or zero-length
				String object = this.pp.getAddObj();
				if (object != null && object.length() != 0) {
					throw new ETLException(1008, new Object[] { "-a", object });
				}

				// Register new host WWN.
				appendHostWWN();
			} else if (this.pp.existOptionDelete()) {
				// option is "-d", "object" = null or zero-length
				String object = this.pp.getDelObj();
				if (object != null && object.length() != 0) {
					throw new ETLException(1008, new Object[] { "-d", object });
				}

				delHostWWN();
			} else if (this.pp.existOptionVerbose()) {//v option
				// option is "-v", "object" = null or zero-length
				String object = this.pp.getVerbObj();
				if (object != null && object.length() != 0) {
					throw new ETLException(1008, new Object[] { "-v", object });
				}

				dispHostWWN();
			} else {//other option
				throw new ETLException(1021, null);
			}

		} catch (ETLException e) {
			// ETLException passes through unchanged, and only other exceptions are wrapped as
			// 9002. The exit log is skipped when an exception is thrown.
			throw e;
		} catch (Exception exception) {
			throw new ETLException(9002, new Object[] { exception, METHOD_NAME });
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);

	}

	/**
	 * Register new host WWN.<BR>
	 * 
	 * @throws ETLException
	 * 	 
	 */
	private void appendHostWWN() throws ETLException {
		final String METHOD_NAME = "appendHostWWN";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);

		int[] hostResponseNo = null;
		Orcaj3CMD_4038 cmd4038 = null;

		ArrayList hostWWNList = null;
		byte[] flag = null;
		int[] idArray = null;

		int lockId = -1;

		try {
			// only the FC model is supported
			checkModelType();

			this.pp.checkOption(a_options);//add check options

			//check parameters		
			String objectName = "wwn";
			if (!this.pp.existName(objectName)) {
				throw new ETLException(1026, new Object[] { this.pp.getOriginalParameter(objectName) });
			}
			this.pp.checkParam(a_keys);

			// WWN values
			String[] hostWWNStrs = this.pp.getStringValues(objectName);
			// check for duplicated host WWNs
			for (int ano = 0; ano < hostWWNStrs.length - 1; ano++) {
				// Duplicates are checked pairwise and case-insensitively, so "0a..." and "0A..."
				// count as the same WWN.
				for (int ano2 = ano + 1; ano2 < hostWWNStrs.length; ano2++) {
					if (hostWWNStrs[ano].equalsIgnoreCase(hostWWNStrs[ano2])) {
						throw new ETLException(1025, new Object[] { this.pp.getOriginalParameter(objectName),
								hostWWNStrs[ano] });
					}
				}
			}

			// WWN format check
			for (int ano = 0; ano < hostWWNStrs.length; ano++) {
				try {
					// Byte array length = 16 
					if (hostWWNStrs[ano].getBytes().length != 16) {
						throw new Exception();
					}
					// both 8-character halves must be hexadecimal
					if (!hostWWNStrs[ano].matches("[0-9a-fA-F]{16}")) {
						throw new Exception();
					}
					Long.parseLong(hostWWNStrs[ano].substring(0, 8), 16);
					Long.parseLong(hostWWNStrs[ano].substring(8, 16), 16);
				} catch (Exception exception) {
					throw new ETLException(1011, new Object[] { this.pp.getOriginalParameter(objectName),
							hostWWNStrs[ano] });
				}
			}

			// WWN check
			for (int ano = 0; ano < hostWWNStrs.length; ano++) {
				// WWN of all 0s is an error
				if (WWN_PARAM_ALL_0.equals(hostWWNStrs[ano])) {
					throw new ETLException(4087, new Object[] { hostWWNStrs[ano] });
				}
				// WWN of all Fs is an error
				if (WWN_PARAM_ALL_F_U.equalsIgnoreCase(hostWWNStrs[ano])) {
					throw new ETLException(4087, new Object[] { hostWWNStrs[ano] });
				}
			}

			// WWN aliases
			String[] aliasList = null;
			objectName = "name";
			if (this.pp.existName(objectName)) {

				aliasList = this.pp.getNonDuplicateStringValues(objectName);

				// check alias names
				for (int ano = 0; ano < aliasList.length; ano++) {
					if (Orcaj3AliasTable.isValidAlias(aliasList[ano]) == false) {
						throw new ETLException(1011, new Object[] { this.pp.getOriginalParameter(objectName),
								aliasList[ano] });
					}
				}
			}

			// host response
			objectName = "hostrsp";
			if (this.pp.existName(objectName)) {
				hostResponseNo = this.pp.getValues(objectName, false);
			}

			//check : WWN count against alias count
			if (this.pp.existName("name")) {
				// aliasList is non-null here because the same condition filled it above.
				if (hostWWNStrs.length != aliasList.length) {
					throw new ETLException(1037, new Object[] {
							this.pp.getOriginalParameter("wwn"),
							new Integer(hostWWNStrs.length),
							this.pp.getOriginalParameter("name"), new Integer(aliasList.length) });
				}
			}
			//check : WWN count against host response count
			if (this.pp.existName("hostrsp")) {
				// hostResponseNo is non-null here because the same condition filled it above.
				if (hostWWNStrs.length != hostResponseNo.length) {
					throw new ETLException(1037, new Object[] {
							this.pp.getOriginalParameter("wwn"),
							new Integer(hostWWNStrs.length),
							this.pp.getOriginalParameter("hostrsp"),
							new Integer(hostResponseNo.length) });
				}
			}


			//add lock
			lockId = Orcaj3Lock.commandLock(this.address);

			// The lock is taken only after every parameter check passes, so input errors never
			// lock the device.
			cmd4038 = new Orcaj3CMD_4038(this.address);

			// check the number of registrable WWNs
			if (hostWWNStrs.length > Orcaj3DeviceConfig.getMaxCountWwn()
					- cmd4038.getHostWWNCount()) {
				// The free capacity is the device maximum minus the WWNs already registered.
				throw new ETLException(4051, new Object[] { this.address.getHostAddress() });
			}

			// convert new WWN values to long (high and low halves)
			long wwnVal[] = new long[hostWWNStrs.length];
			for (int ano = 0; ano < hostWWNStrs.length; ano++) {
				long temp[] = new long[2];
				temp[0] = Long.parseLong(hostWWNStrs[ano].substring(0, 8), 16); //high
				temp[1] = Long.parseLong(hostWWNStrs[ano].substring(8, 16), 16); //low
				// Each 8-digit half is at most 0xFFFFFFFF, so the high half shifted left 32 and
				// ORed with the low half gives the full 64-bit WWN. For example,
				// "0000000100000002" becomes high 1 and low 2, which gives 0x0000000100000002.
				// Parsing all 16 digits at once would overflow Long.parseLong for values from
				// 8000000000000000 upward.
				wwnVal[ano] = ((temp[0] & 0xFFFFFFFFL) << 32) | (temp[1] << 0);
				//wwn duplication
				if (!cmd4038.chkHostWWN(wwnVal[ano])) {
					throw new ETLException(4050, new Object[] { hostWWNStrs[ano] });
				}

			}

			Orcaj3AliasTable aliasTable = new Orcaj3AliasTable(this.pp.getAddress(),
					Orcaj3AliasTable.MODE_WWN);

			//alias check
			if (aliasList == null) {//no alias given
				//auto alias
				aliasList = aliasTable.createDefaultNames(hostWWNStrs.length, ALIAS_PREFIX);
			} else {
				// check for aliases already in use
				aliasTable.checkDuplication(aliasList);
			}

			//host response check
			if (this.pp.existName("hostrsp")) {
				for (int ano = 0; ano < hostResponseNo.length; ano++) {
					// Valid host response numbers run from 0 to one less than the device maximum.
					if (hostResponseNo[ano] < 0
							|| hostResponseNo[ano] >= Orcaj3DeviceConfig.getMaxCountHostRsp()) {
						throw new ETLException(4052, new Object[] { new Integer(hostResponseNo[ano]) });
					}
				}

				// check that each host response record is in use
				Orcaj3CMD_4047 cmd4047 = new Orcaj3CMD_4047(this.address);
				for (int ano = 0; ano < hostResponseNo.length; ano++) {
					//get the host Response record 
					ArrayList record = cmd4047.getHostResponseInformation(hostResponseNo[ano]);
					int status = ((Integer) (record.get(1))).intValue();

					// A record whose status field (index 1) is not 1 is rejected with the same
					// error as an out-of-range number.
					if (status != 1) {
						throw new ETLException(4052, new Object[] { new Integer(hostResponseNo[ano]) });
					}
				}
			} else {//host response not input 
				// Without a hostrsp parameter, every new WWN gets host response number 0.
				hostResponseNo = new int[hostWWNStrs.length];
				for (int ano = 0; ano < hostWWNStrs.length; ano++) {
					hostResponseNo[ano] = 0;
				}

			}

			hostWWNList = cmd4038.getHostWWNInfo();

			// table of used host numbers and list of free host numbers
			flag = new byte[256];
			// Host numbers are tracked in 256 slots. A registered number of 256 or more throws
			// here and is reported as 9002. Unfilled slots in the free list keep the value 0xffff.
			idArray = new int[256];
			for (int ano = 0; ano < flag.length; ano++) {
				flag[ano] = 0; // entry used flag
				idArray[ano] = 0xffff; // free number
			}

			int hostno = cmd4038.getHostWWNCount();
			// mark used host numbers
			for (int ano = 0; ano < hostno; ano++) {
				int idx = ((Integer) (((ArrayList) hostWWNList.get(ano)).get(0))).intValue();
				flag[idx] = 1; // have entry 
			}

			// collect unused host numbers
			int no = 0;
			for (int ano = 0; ano < flag.length; ano++) {
				if (flag[ano] == 0) {
					// Free numbers are collected in ascending order, so new entries take the
					// lowest ones. For example, if 0, 1 and 3 are used, two new WWNs get 2 and 4.
					idArray[no++] = ano;
				}
			}

			// assign free numbers to the new entries and add them to the host WWN list
			for (int ano = 0; ano < hostWWNStrs.length; ano++) {
				ArrayList wwnInfo = new ArrayList(0);
				// The entry layout is index 0 for the host number, 1 for the host response number
				// and 2 for the WWN as a Long. dispHostWWN reads entries in the same order.
				wwnInfo.add(0, new Integer(idArray[ano]));
				wwnInfo.add(1, new Integer(hostResponseNo[ano]));
				wwnInfo.add(2, new Long(wwnVal[ano]));

				aliasTable.setAlias(idArray[ano], aliasList[ano]);

				hostWWNList.add(wwnInfo);
			}
			Orcaj3CMD_000C.checkConfigurationChange(this.address);

			//host WWN table set
			new Orcaj3CMD_8039(this.address, hostWWNList);

			// 32825 is 0x8039, the code of the table-set command issued just above.
			Orcaj3CMD_004F.checkProgress(this.address, 32825);

			//alias table commit
			aliasTable.commitChange();

			//save
			new Orcaj3CMD_00AE(this.address);

			Orcaj3Lock.commandUnLock(this.address, lockId);
			// Clearing the id stops the finally block from unlocking a second time.
			lockId = -1;


			// output result: registered host numbers
			if (ParameterParser.isOutputResult()) {
				ArrayList formatList = new ArrayList();
				ArrayList headerList = new ArrayList();
				// Add Title
				formatList.add("%-4s|"); //Num
				headerList.add("Num");
				ArrayList tableList = new ArrayList();
				// row formats
				ArrayList headerRowList = new ArrayList(0);
				// dummy
				ArrayList contentRowList = new ArrayList(0);
				// The table list starts with the row format list and a placeholder row, and the
				// data rows follow. dispHostWWN builds it the same way.
				headerRowList.add("%+4s|"); //Num
				// dummy
				contentRowList.add("dummy");
				tableList.add(headerRowList);
				tableList.add(contentRowList);
				// one row per registered host number
				for (int ano = 0; ano < hostWWNStrs.length; ano++) {
					ArrayList rowList = new ArrayList(0);
					// Only the host numbers assigned to the new WWNs are printed, in input order.
					rowList.add(String.valueOf(idArray[ano]));
					tableList.add(rowList);
				}
				Table.showRet();
				Table.showTableHeader(formatList, headerList);
				Table.showTable(tableList);
				Table.showRet();
			}
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, METHOD_NAME });
		} finally {
			//unlock
			if (lockId != -1) {
				Orcaj3Lock.commandUnLock(this.address, lockId);
			}

		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);

	}

	/**
	 * Delete host WWN.<BR>
	 * 
	 * @throws ETLException
	 * 	 
	 */
	private void delHostWWN() throws ETLException {
		final String METHOD_NAME = "delHostWWN";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);

		ArrayList hostWWNList = null;
		ArrayList hostAffinityTable = null;


		//lockid
		int lockId = -1;

		try {
			// only the FC model is supported
			checkModelType();

			//option check
			this.pp.checkOption(d_options);
			// host number parameter is required
			String objectName = "host_no";
			if (!this.pp.existName(objectName)) {
				throw new ETLException(1026, new Object[] { this.pp.getOriginalParameter(objectName) });
			}
			this.pp.checkParam(d_keys);

			// host numbers to delete
			int[] hostNoArray = this.pp.getValues(objectName);

			//lockset
			lockId = Orcaj3Lock.commandLock(this.address);
			Orcaj3CMD_4038 cmd4038 = new Orcaj3CMD_4038(this.address);
			Orcaj3CMD_404E cmd404e = new Orcaj3CMD_404E(this.address);
			// host affinity information
			hostAffinityTable = cmd404e.getAllHostAffinityInfo();

			// Every number is checked before anything changes, so one unknown number rejects the
			// whole request.
			for (int ano = 0; ano < hostNoArray.length; ano++) {
				int findflag = 0;
				int currentNum = hostNoArray[ano];
				// look for the host number among registered entries
				for (int nano = 0; nano < cmd4038.getHostWWNCount(); nano++) {
					if (currentNum == ((Integer) (cmd4038.getHostWWNInfo(nano).get(0))).intValue()) {
						findflag = 1;
						break;
					}
				}
				// host number not registered
				if (findflag == 0) {
					throw new ETLException(4053, new Object[] { new Integer(currentNum) });
				}
			}

			// host numbers mapped to an affinity group cannot be deleted
			for (int ano = 0; ano < hostNoArray.length; ano++) {
				int hostWWNNum = hostNoArray[ano];
				ArrayList agList = hostAffinityTable;
				Set agSet = Orcaj3CMD_404E.getAffinityGroupMappedToHost(agList, hostWWNNum,
						Orcaj3CMD_404E.CA_TYPE_FC);
				// A host mapped to any FC affinity group blocks the deletion. This also happens
				// before any change.
				if (agSet.size() > 0) {
					throw new ETLException(4054, new Object[] { new Integer(hostWWNNum) });
				}
			}

			hostWWNList = cmd4038.getHostWWNInfo();

			// number of entries removed so far
			int removeNum = 0;

			// remove the matching entries from the host WWN list
			for (int ano = 0; ano < hostNoArray.length; ano++) {
				int hostWWNNum = 0;

				int hostWWNCnt = cmd4038.getHostWWNCount();
				// The bound shrinks by one for each removal, so the scan stays within the
				// shortened list. A number given twice removes only one entry, and the second pass
				// finds nothing.
				for (int nano = 0; nano < hostWWNCnt - removeNum; nano++) {
					ArrayList tempArray = (ArrayList) hostWWNList.get(nano);
					if (hostNoArray[ano] == ((Integer) tempArray.get(0)).intValue()) {
						// hostWWNNum is an int, so ArrayList.remove takes it as an index. It
						// always equals nano at this point.
						hostWWNList.remove(hostWWNNum);
						removeNum++;
						break;
					}
					hostWWNNum++;
				}
			}

			// The order matches the add path: check for configuration change, set the table, check
			// progress, then save. The alias table is not touched on delete.
			Orcaj3CMD_000C.checkConfigurationChange(this.address);

			//host WWN table set
			new Orcaj3CMD_8039(this.address, hostWWNList);
			Orcaj3CMD_004F.checkProgress(this.address, 32825);
			//save
			new Orcaj3CMD_00AE(this.address);
			//unlock
			Orcaj3Lock.commandUnLock(this.address, lockId);
			lockId = -1;
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, METHOD_NAME });
		} finally {
			//unlock
			if (lockId != -1) {
				Orcaj3Lock.commandUnLock(this.address, lockId);
			}
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);

	}

	/**
	 * DisplayHost Wwn.<BR>
	 * 
	 * @throws ETLException
	 * 	 
	 */
	private void dispHostWWN() throws ETLException {
		final String METHOD_NAME = "dispHostWWN";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);

		try {
			// Display reads the device without taking the command lock.
			checkModelType();

			// option check
			this.pp.checkOption(v_options);
			// check param
			this.pp.checkParam(v_keys);

			ArrayList formatList = new ArrayList();
			// header labels
			ArrayList headerList = new ArrayList();

			formatList.add("%-4s|");
			formatList.add("%-16s|");
			formatList.add("%-16s|");
			formatList.add("%-10s|");
			formatList.add("%-10s|");
			formatList.add("%-11s|");

			if (ParameterParser.isFormatCSV()) {
				headerList.add("No");
				headerList.add("WWN");
				headerList.add("Name");
				headerList.add("Host Response No");
				headerList.add("Host Response");
				headerList.add("Specific Mode");
			} else {
				headerList.add("No");
				headerList.add("WWN");
				headerList.add("Name");
				headerList.add("Host Res- ponse No");
				headerList.add("Host Response");
				headerList.add("Specific Mode");
			}

			ArrayList tableList = new ArrayList();
			// row formats
			ArrayList headerRowList = new ArrayList(0);
			// dummy row
			ArrayList contentRowList = new ArrayList(0);
			headerRowList.add("%+4d|");
			headerRowList.add("%-16s|");
			headerRowList.add("%-16s|");
			headerRowList.add("%+10d|");
			headerRowList.add("%-10s|");
			headerRowList.add("%-11s|");
			contentRowList.add("dummy");
			contentRowList.add("dummy");
			contentRowList.add("dummy");
			contentRowList.add("dummy");
			contentRowList.add("dummy");
			contentRowList.add("dummy");
			tableList.add(headerRowList);
			tableList.add(contentRowList);

			Orcaj3CMD_4038 cmd4038 = new Orcaj3CMD_4038(this.address);
			ArrayList hostWWNList = cmd4038.getHostWWNInfo();
			//sort
			hostWWNList = Orcaj3CMD_4038.sortHostWWNInfoList(hostWWNList);
			Orcaj3AliasTable aliasTable = new Orcaj3AliasTable(this.address, Orcaj3AliasTable.MODE_WWN);

			Orcaj3HostResponseTable responseTable = new Orcaj3HostResponseTable(this.address);
			int hostnum = cmd4038.getHostWWNCount();
			for (int ano = 0; ano < hostnum; ano++) {
				ArrayList tmpList = new ArrayList(0);
				// host number and host WWN
				ArrayList testWWNList = (ArrayList) hostWWNList.get(ano);
				Integer tempnum = (Integer) testWWNList.get(0);
				tmpList.add(tempnum);
				// The WWN is printed as 16 upper-case hex digits, the same width the add path
				// requires.
				tmpList.add(MyString.Format("%016X", ((Long) testWWNList.get(2)).longValue()));

				// host WWN name
				tmpList.add(aliasTable.getAlias(tempnum.intValue()));
				// host response number
				tempnum = (Integer) (testWWNList.get(1));
				tmpList.add(tempnum);
				// record
				HostResponseTable.AbstractRecord record = responseTable.getRecord(tempnum);
				// host response name
				tmpList.add(record.getDisplayHostRespName());
				// specific mode
				tmpList.add(record.getDisplayHostMode());
				tableList.add(tmpList);
			}
			Table.showRet();
			Table.setLabelRow();
			//title
			Table.showTitle("Host WWN List");
			Table.showTableHeader(formatList, headerList);
			Table.showTable(tableList);
			Table.showRet();

		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, METHOD_NAME });
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);

	}

	/**
	 * check model type.<BR>
	 * 
	 * @throws ETLException
	 * 	 
	 */
	protected void checkModelType() throws ETLException {

		final String METHOD_NAME = "checkModelType";
		// Every operation calls this before checking options, so an unsupported model reports 4003
		// even when the options are also wrong.
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);
		// model 
		if (!Orcaj3DeviceConfig.isTypeORCAJ3Fc()) {
		// only the FC model is supported
			throw new ETLException(4003, new Object[] { this.address.getHostAddress(),
					Orcaj3DeviceConfig.getCmd4001().getProductID(),
					Orcaj3DeviceConfig.getDeviceTypeName() });
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
}
