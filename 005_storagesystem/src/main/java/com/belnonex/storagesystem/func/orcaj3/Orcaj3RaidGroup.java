/*
 * Runs the RAID group command for one storage device. startFunction sets the shared address field,
 * then hands control to one private routine chosen by the -a, -d or -v option. Adding and deleting
 * take a command lock on the device and check the input against the device's current group, disk
 * and CM data. They then send the create or delete command, wait for its progress, save the
 * configuration and release the lock, with a finally block releasing it on failure. The two
 * display routines read group, area and disk data, derive usage and free capacity by walking
 * volumes in start-address order, and print tables through Table. Any exception other than
 * ETLException is wrapped as error 9002 with the method name.
 */
package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcaj3.Orcaj3Lock;
import com.belnonex.storagesystem.func.FunctionCommon;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_000C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_004F;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_00AE;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_400A;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013Interface;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_401C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_402D;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_402E;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_8030;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_8031;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.StxUtility;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3AliasTable;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3CMDUtility;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DISKUtility;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DeviceConfig;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3StatusUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 *
 * RaidGroup function class<br>
 *
 */
public class Orcaj3RaidGroup implements FunctionCommon{
	/**
	 * Accepted values of the level parameter. isLevelValidity admits only these six,
	 * getRAIDLevelValue turns each into its VALUE_ code, and makeDLUList picks the disk count
	 * limits and the grouping from them.
	 */
	private static final String CHAR_RAID_0 = "raid0";
	private static final String CHAR_RAID_1 = "raid1";
	private static final String CHAR_RAID_10 = "raid1_0";
	private static final String CHAR_RAID_5 = "raid5";
	private static final String CHAR_RAID_6 = "raid6";
	private static final String CHAR_RAID_50 = "raid5_0";
	/**
	 * Level codes placed in the create command's argument list, one for each accepted level
	 * string; they are passed on as they are.
	 */
	private static final int VALUE_RAID0 = 0x08;
	private static final int VALUE_RAID1 = 0x04;
	private static final int VALUE_RAID1_0 = 28;
	private static final int VALUE_RAID5 = 0x01;
	private static final int VALUE_RAID6 = 3;
	private static final int VALUE_RAID50 = 25;
	/**
	 * Parameter names read through ParameterParser: disk and level are required for adding, rg is
	 * required for deleting and for the detail view, and cm and name are optional.
	 */
	private static final String PRM_DISK = "disk";
	private static final String PRM_RAID_LEVEL = "level";
	private static final String PRM_ASSIGNED_CM = "cm";
	private static final String PRM_NAME = "name";
	private static final String PRM_RG = "rg";
	/**
	 * The only object word accepted after -v; any other non-empty object is rejected with error
	 * 1008.
	 */
	private static final String OBJ_DETAIL = "detail";
	// Parameter Key Array
	public static final String[] a_keys = new String[]{PRM_DISK, PRM_RAID_LEVEL, PRM_ASSIGNED_CM, PRM_NAME};
	/**
	 * Key lists passed to checkParam for add, delete, list and detail in that order; the list view
	 * accepts no keys at all.
	 */
	public static final String[] d_keys = new String[]{PRM_RG};
	public static final String[] v_keys = new String[]{};
	public static final String[] v_detail_keys = new String[]{PRM_RG};
		
	// Parameter Value Array
	private static final String CHAR_CM_AUTO = "auto";
	
	// Option Array
	private static final String[] a_options = new String[]{"-A", "-a", "-p", "-V", "-o", "-o result"};
	/**
	 * Options allowed in each mode, given to checkOption before any parameter is read.
	 */
	private static final String[] d_options = new String[]{"-A", "-d", "-p", "-V", "-o"};
	private static final String[] v_options = new String[]{"-A", "-v", "-f", "-V", "-o"};
	private static final String[] v_detail_options = new String[]{"-A", "-v", "-f", "-p", "-V", "-o"};
	
	/**
	 * Level names that appear in the disk count error messages.
	 */
	private static final String CHAR_DISP_RAID_0 = "RAID0";
	private static final String CHAR_DISP_RAID_1 = "RAID1";
	private static final String CHAR_DISP_RAID_10 = "RAID1+0";
	private static final String CHAR_DISP_RAID_5 = "RAID5";
	private static final String CHAR_DISP_RAID_6 = "RAID6";
	private static final String CHAR_DISP_RAID_50 = "RAID5+0";
	
	/**
	 * Joins the minimum and maximum disk counts in those messages, so a minimum of 3 and a maximum
	 * of 16 give 3to16.
	 */
	private static final String CHAR_TO = "to";
	
	/**
	 * Volume type codes read from the area data; both display views map 1 and 5 to Open, 4 and 6
	 * to SDV, 7 to SDPV and any other code to Unknown.
	 */
	private static final int TYPE_OLU = 1; 
	private static final int TYPE_SDV = 4; 
	private static final int TYPE_TEMP_OLU = 5; 
	private static final int TYPE_TEMP_SDV = 6; 
	private static final int TYPE_SDPV = 7; 
	
    /**
     * Prefix handed to the alias table to build a default group name when no name is given.
     */
    private static final String ALIAS_PREFIX = "R";
    
	// Target storage ip address
	private InetAddress address;
	
	// parameter parser
	private ParameterParser pp;
	
	/**
	 * Constructor<br>
	 * 
	 * @param pp 
	 */
	public Orcaj3RaidGroup(ParameterParser pp) {
		// The address is not set here but in startFunction, so the private routines must only run
		// after startFunction has stored it.
		this.pp = pp;
	}
	
	/**
	 * Function start process.<br>
	 * 
	 * @throws ETLException
	 * @see com.belnonex.storagesystem.func.FunctionCommon#startFunction()
	 */
	@Override
	public void startFunction() throws ETLException {
		String methodName = "startFunction";
		TraceTool.addMethodEntranceLog(this, methodName,null,TraceTool.TRACE_LEVEL_FUNCTION);
		try {
			// get target storage ip address
			this.address = pp.getAddress();
			
			// Only the first option present among -a, -d and -v is acted on, checked in that
			// order; when none of them is present, error 1021 is raised.
			if(pp.existOptionAdd()) {
				// exist add option(-a)
				String obj = pp.getAddObj();
				// Add takes no object word; any non-empty object fails with 1008 naming -a and the
				// object.
				if(obj != null && obj.length() != 0) {
					throw new ETLException(1008,new Object[]{"-a", obj});
				}
				// add raid group
				this.addRaidGroup();
			}
			else if(pp.existOptionDelete()) {
				// exist delete option(-d)
				String obj = pp.getDelObj();
				if(obj != null && obj.length() != 0) {
					throw new ETLException(1008,new Object[]{"-d", obj});
				}
				// delete raid group
				this.deleteRaidGroup();
			} else if(pp.existOptionVerbose()) {
				// exist verbose option(-v)
				String obj = pp.getVerbObj();
				// A null or empty object lists all groups, detail shows one group, and anything
				// else fails.
				if(obj != null && obj.length() != 0) {
					if(OBJ_DETAIL.equals(obj)) {
						// raid group detail display.
						this.dispRaidGroupDetail();
					}
					else {
						throw new ETLException(1008,new Object[]{"-v", obj});
					}
				}
				else {
					// no object ,display raid group status
					this.dispRaidGroup();
				}
			}
			else {
				// parameter option not exist
				throw new ETLException(1021,null);
			}
		}
		catch(ETLException e) {
			// ETLExceptions pass through unchanged and other exceptions become 9002; the exit
			// trace is written only when no exception escapes.
			throw e;
		}
		catch(Exception e) {
			throw new ETLException(9002,new Object[]{e,methodName});
		}
		TraceTool.addMethodExitLog(this, methodName, null,TraceTool.TRACE_LEVEL_FUNCTION);
	}
	
	/**
	 * add raid group(add option(-a)).<br>
	 *
	 * @throws ETLException
	 */
	private void addRaidGroup() throws ETLException {
		String methodName = "addRaidGroup";
		TraceTool.addMethodEntranceLog(this, methodName,null,TraceTool.TRACE_LEVEL_FUNCTION);
		// -1 means no lock is held; the finally block unlocks only when the handle is not -1.
		int lockHandle = -1;
		try {
			// Options are checked first, then the two required parameters, and only then the full
			// key list. So a missing disk or level reports 1026 before any unknown key is
			// reported.
			this.pp.checkOption(this.a_options);
			// check disk parameter
			if(!pp.existName(PRM_DISK)) {
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter(PRM_DISK)});
			}
			// check raid level parameter
			if(!pp.existName(PRM_RAID_LEVEL)) {
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter(PRM_RAID_LEVEL)});				
			}
			pp.checkParam(this.a_keys);

			// get disk parameter
			int[] diskNos = pp.getValues(PRM_DISK);
			// get raid level parameter
			String raidLevel = pp.getStringValue(PRM_RAID_LEVEL);
			// The level string is validated before any device call. raid6 also needs device
			// support reported by command 400A, otherwise 4075 is raised.
			if(!this.isLevelValidity(raidLevel))
				throw new ETLException(1027, new Object[]{pp.getOriginalParameter(PRM_RAID_LEVEL), raidLevel});
			if(Orcaj3RaidGroup.CHAR_RAID_6.equals(raidLevel) && !(new Orcaj3CMD_400A(this.address)).isSupportRaid6()) {
				throw new ETLException(4075, new Object[]{this.address.getHostAddress()});
			}
			
			// get assigned CM parameter
			String assignedCM = null;
			// Without a cm parameter the value stays null, which checkCMStatus treats the same as
			// auto.
			if(pp.existName(PRM_ASSIGNED_CM)) {
				assignedCM = pp.getStringValue(PRM_ASSIGNED_CM);
			}
			
			// get name parameter
			String name = pp.getStringValue(PRM_NAME);
			// A given name must pass the alias syntax check here, before the lock is taken; its
			// clash with existing aliases is checked later, under the lock.
			if(name != null && !Orcaj3AliasTable.isValidAlias(name)) {
				throw new ETLException(1011, new Object[]{pp.getOriginalParameter(PRM_NAME),name});
			}
						
			// start exclusive control
			lockHandle = Orcaj3Lock.commandLock(this.address);
			// disk check
			Orcaj3DISKUtility diskUtil = new Orcaj3DISKUtility();
			// Disks are checked against the disk status just read from the device. Only the disk
			// numbers this check returns are grouped, not the raw parameter values.
			int[] validDiskNos = diskUtil.checkPLUStatus(diskUtil.getCMD4013(this.address), diskNos, 3);
			/*
			 * As for raid0,raid1,raid1+0,raid5,raid6,raid5+0,a disk number ipsort is carried out in ascending order.
			 * Combination of a disk and the direction in which RLU is created on combination of a disk etc. is made.
			 */
			ArrayList dluGroupList = this.makeDLUList(validDiskNos,raidLevel);
			// get exist alias infomation
			Orcaj3AliasTable aliasTable = new Orcaj3AliasTable(this.address,Orcaj3AliasTable.MODE_RAID_GROUP);
			// With no name, a default is built from the R prefix; otherwise the name must not
			// already belong to another group.
			if(name == null) {
				// set default alias name
				name = aliasTable.createDefaultName(ALIAS_PREFIX);
			} else {
				// check exist alias name
				aliasTable.checkDuplication(name);
			}
			// get CM status
			TreeSet treeSet = this.checkCMOnline();
			// The first free group number from the 402D data becomes the new group's number. -1,
			// or a value at or beyond the device's maximum group count, means no group can be
			// added (4032).
			Orcaj3CMD_402D cmd_402D = new Orcaj3CMD_402D(this.address);
			// get free rlu list 
			int freeRAIDGroupNo = Orcaj3CMDUtility.getFreeFirstRAIDGroupNumber(cmd_402D);
			// check add counts
			if(freeRAIDGroupNo == -1 || freeRAIDGroupNo >= Orcaj3DeviceConfig.getMaxCountRlu())
				throw new ETLException(4032, new Object[]{this.address.getHostAddress()});
			
			// check assignedCM status
			Integer assignedCMValue = this.checkCMStatus(treeSet,assignedCM,freeRAIDGroupNo);
			// get raid level value(parameter for command)
			Integer raidLevelValue = this.getRAIDLevelValue(raidLevel);
			// make add raid group command parameter(array data style).
			ArrayList addArgs1 = new ArrayList();
			// Argument order is group number, level code, CM code, disk groups, then a size of 0;
			// the create command receives a list holding this single entry.
			addArgs1.add(new Integer(freeRAIDGroupNo));
			// raid level
			addArgs1.add(raidLevelValue);
			// assignedCM
			addArgs1.add(assignedCMValue);
			// add dlu group
			addArgs1.add(dluGroupList);
			// size(not use)
			addArgs1.add(new Integer(0));

			ArrayList addGroupList = new ArrayList();
			addGroupList.add(addArgs1);
			// check configuration
			Orcaj3CMD_000C.checkConfigurationChange(this.address);
			// create raid group(command 8030)
			Orcaj3CMD_8030 cmd_8030 = new Orcaj3CMD_8030(this.address, addGroupList);
			// check progress(command 004F:case type 8030)
			Orcaj3CMD_004F.checkProgress(this.address, 32816);

			// set raid group alias name
			aliasTable = new Orcaj3AliasTable(this.address,Orcaj3AliasTable.MODE_RAID_GROUP);
			// A fresh alias table is read after the group exists; the name is stored under the new
			// group number and committed before the configuration is saved.
			aliasTable.setAlias(freeRAIDGroupNo, name);
			// write alias
			aliasTable.commitChange();

			// save config
			Orcaj3CMD_00AE cmd_00AE = new Orcaj3CMD_00AE(this.address);
			// end exclusive control
			Orcaj3Lock.commandUnLock(this.address,lockHandle);
			// Resetting the handle after the explicit unlock stops the finally block from
			// unlocking a second time.
			lockHandle = -1;

			// output result
			if(ParameterParser.isOutputResult()) {
				// The result table has a single Num column holding the new group number, and it is
				// printed only after the lock has been released.
				ArrayList h_formats = new ArrayList();
				ArrayList h_lalels = new ArrayList();
				h_formats.add("%-4s|");
				h_lalels.add("Num");

				// Table data is laid out as a format row, then a placeholder row, then data rows,
				// the same layout the list view uses.
				ArrayList array = new ArrayList();
				// foramt
				ArrayList act_form = new ArrayList();
				// dummy
				ArrayList act_d = new ArrayList();
				act_form.add("%+4s|");
				act_d.add("dummy");
				// table label
				array.add(act_form);
				array.add(act_d);
				// raid group number
				ArrayList act_data = new ArrayList();
				act_data.add(String.valueOf(freeRAIDGroupNo));
				array.add(act_data);

				Table.showRet();
				// header
				Table.showTableHeader(h_formats,h_lalels);
				Table.showTable(array);

				Table.showRet();
			}
		}
		catch(ETLException e) {
			throw e;
		}
		catch(Exception e) {
			throw new ETLException(9002,new Object[]{e,methodName});
		}
		finally {
			// Releases the lock on every failure path that occurs after the lock was taken.
			if(lockHandle != -1)Orcaj3Lock.commandUnLock(this.address,lockHandle);
		}
		TraceTool.addMethodExitLog(this, methodName, null,TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * delete raid group(delete option(-d)).<br>
	 *
	 * @throws ETLException
	 */
	private void deleteRaidGroup() throws ETLException {
		String methodName = "deleteRaidGroup";
		TraceTool.addMethodEntranceLog(this, methodName,null,TraceTool.TRACE_LEVEL_FUNCTION);
		// Same lock handle convention as addRaidGroup: -1 means the lock is not held.
		int handler = -1;
		// Collect groups that still hold volumes and groups whose status has bit 0x0200 set; only
		// the first entry of each list is reported.
		ArrayList delRLUs = new ArrayList();
		ArrayList sysRLUs = new ArrayList();
		try {
			this.pp.checkOption(this.d_options);
			// check rg parameter
			if(!pp.existName(PRM_RG)) {
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter(PRM_RG)});
			}
			pp.checkParam(this.d_keys);
		
			// get rg parameter
			int[] rgs = pp.getValues(PRM_RG);
			
			// start exclusive control.
			handler = Orcaj3Lock.commandLock(this.address);
			// get rlu informations(CMD_402D)
			Orcaj3CMD_402D rluInfoCmd = new Orcaj3CMD_402D(this.address);
			ArrayList rluInfo = rluInfoCmd.getRLUInfoList();
			// Current groups keyed by the number at index 0, so each requested number can be
			// looked up directly.
			HashMap rluMap = new HashMap();
			for(int i=0 ;i<rluInfoCmd.getRLUCount();i++) {
				ArrayList rlu = (ArrayList)rluInfo.get(i);
				rluMap.put(rlu.get(0), rlu);
			}
			// check rlu(raid group)
			for(int i=0 ;i<rgs.length;i++) {
				// Boxing to Integer lets the lookup match the keys taken from index 0. Every
				// requested number is checked for existence before any group is inspected, so an
				// unknown number fails with 4018 even when another requested group is in use.
				Integer rg = rgs[i];
				if((ArrayList)rluMap.get(rg) == null)
					throw new ETLException(4018, new Object[]{rg});
			}

			for(int i=0 ;i<rgs.length;i++) {
				Integer rg = rgs[i];
				ArrayList rlu = (ArrayList)rluMap.get(rg);
				int status = ((Integer)rlu.get(1)).intValue();
				// A group counts as in use when any of the counts at indexes 6, 12 or 17 is
				// non-zero; for example, counts of 0, 2 and 0 put the group in delRLUs.
				int dluCount = ((Integer)rlu.get(6)).intValue();
				int vluCount = ((Integer)rlu.get(12)).intValue();
				int sdvCount = ((Integer)rlu.get(17)).intValue();
				if((dluCount != 0) || (vluCount != 0) || (sdvCount != 0)) {
					// have Volume of raidgroup in this hold.
					delRLUs.add(rg);
				}
				
				if((status & 0x0200) ==  0x0200) {
					// SDPG RLU in this hold
					sysRLUs.add(rg);
				}
			}
			
			// The in-use check comes first: when both lists are non-empty, only 4072 is raised,
			// naming the first in-use group in request order.
			if(delRLUs.size() > 0)
				throw new ETLException(4072, new Object[]{(Integer)delRLUs.get(0)});
			if(sysRLUs.size() > 0)
				throw new ETLException(4071, new Object[]{(Integer)sysRLUs.get(0)});
			
			// check configuration
			Orcaj3CMD_000C.checkConfigurationChange(this.address);
			// delete RaidGroup(CMD_8031).
			Orcaj3CMD_8031 rluDelCmd = new Orcaj3CMD_8031(this.address, rgs);
			// check progress.
			Orcaj3CMD_004F.checkProgress(this.address, 32817);
			// save config
			Orcaj3CMD_00AE cmd_00AE = new Orcaj3CMD_00AE(this.address);
			// end exclusive control
			Orcaj3Lock.commandUnLock(this.address,handler);
			// Cleared so the finally block does not unlock a second time.
			handler = -1;
		}
		catch(ETLException e) {
			throw e;
		}
		catch(Exception e) {
			throw new ETLException(9002,new Object[]{e,methodName});
		}
		finally {
			if(handler != -1)Orcaj3Lock.commandUnLock(this.address,handler);
		}
		TraceTool.addMethodExitLog(this, methodName, null,TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * display raid group status.<br>
	 *
	 * @throws ETLException
	 */
	private void dispRaidGroup() throws ETLException {
		String methodName = "dispRaidGroup";
		TraceTool.addMethodEntranceLog(this,methodName,null,TraceTool.TRACE_LEVEL_FUNCTION);
		try {
			// Options and an empty key list are checked, so any parameter given to the list view
			// is rejected.
			this.pp.checkOption(this.v_options);
			pp.checkParam(this.v_keys);
			
			ArrayList h_formats = new ArrayList();
			ArrayList h_lalels = new ArrayList();
			// Ten columns in both formats; the CSV and text labels differ only in Assigned CM.
			h_formats.add("%-4s|");

			h_formats.add("%-10s|");
			h_formats.add("%-11s|");
			h_formats.add("%-7s|");
			h_formats.add("%-10s|");
			h_formats.add("%-8s|");
			h_formats.add("%-10s|");
			h_formats.add("%-10s|");
			h_formats.add("%-4s|");
			h_formats.add("%-10s|");

			if(!ParameterParser.isFormatCSV()) {
				h_lalels.add("No");
				h_lalels.add("Name");
				h_lalels.add("Usage");
				h_lalels.add("RAID Level");
				h_lalels.add("Status");
				h_lalels.add("AssignedCM");
				h_lalels.add("Total Capacity");
				h_lalels.add("Free Capacity");
				h_lalels.add("TPP No");
				h_lalels.add("TPP Name");
			}
			else {
				h_lalels.add("No");
				h_lalels.add("Name");
				h_lalels.add("Usage");
				h_lalels.add("RAID Level");
				h_lalels.add("Status");
				h_lalels.add("Assigned CM");
				h_lalels.add("Total Capacity");
				h_lalels.add("Free Capacity");
				h_lalels.add("TPP No");
				h_lalels.add("TPP Name");
			}
			
			ArrayList array = new ArrayList();
			// foramt
			ArrayList act_form = new ArrayList();
			// dummy
			ArrayList act_d = new ArrayList();
			// Row formats pair with the ten headers. The number, total and free columns use
			// integer formats and are filled with Integer or long values below.
			act_form.add("%+4d|");
			act_form.add("%-10s|");
			act_form.add("%-11s|");
			act_form.add("%-7s|");
			act_form.add("%-10s|");
			act_form.add("%-8s|");
			act_form.add("%+10d|");
			act_form.add("%+10d|");
			// TPP No
			act_form.add("%+4s");
			// TPP Name
			act_form.add("%-10s");
			
			act_d.add("dummy");
			act_d.add("dummy");
			act_d.add("dummy");
			act_d.add("dummy");
			act_d.add("dummy");
			act_d.add("dummy");
			act_d.add("dummy");
			act_d.add("dummy");
			// TPP No
			act_d.add("dummy");
			// TPP Name
			act_d.add("dummy");
			// table label
			array.add(act_form);
			array.add(act_d);

			// get disk entry list(CMD_4013Interface)
			Orcaj3DISKUtility diskUtil = new Orcaj3DISKUtility();
			// get rlu list(CMD_402D)
			Orcaj3CMD_402D rluListCmd = new Orcaj3CMD_402D(this.address);
			ArrayList rlulist = rluListCmd.getRLUInfoList();

			Orcaj3AliasTable aliasTable = new Orcaj3AliasTable(this.address,Orcaj3AliasTable.MODE_RAID_GROUP);
			// get rlu area list(CMD_402E)
			Orcaj3CMD_402E rluAreaCmd = new Orcaj3CMD_402E(this.address);
			ArrayList rluArealist = rluAreaCmd.getRLUAreaInfoList();
			
			// map data device(rluno -> dlu list)
			HashMap rlu_dlu_map = new HashMap();
			// Builds a map from group number to the disk data device entries that belong to it,
			// taken from each disk entry's nested list; a group with no disks gets no map entry.
			Orcaj3CMD_4013Interface cmd_4013 = diskUtil.getCMD4013(this.address);
			// get disk entry list.(Data Device Entryn)
			ArrayList devList = cmd_4013.getDEInfoList();
			for(int i=0;i<cmd_4013.getDECount();i++) {
				ArrayList devInfo = (ArrayList)devList.get(i);
				// Data Device which a disk configures
				ArrayList dluList = (ArrayList)devInfo.get(cmd_4013.getDePluInfoIndex());
				for(int j=0;j<dluList.size();j++) {
					ArrayList _dlu = (ArrayList)dluList.get(j);
					Integer rlun = (Integer)_dlu.get(cmd_4013.getRlunIndex());
					ArrayList dlus = (ArrayList)rlu_dlu_map.get(rlun);
					if(dlus == null) {
						dlus = new ArrayList();
						rlu_dlu_map.put(rlun,dlus);
					}
					// Self LU NO of the disk Data Device assigned
					dlus.add(_dlu);
				}
			}
			
			// Builds a map from group number (index 0) to its volume entries, taking the first
			// count (index 9) items of the list at index 10; a group whose count is 0 gets no
			// entry.
			HashMap rlu_slu_map = new HashMap();
			int size_all = rluAreaCmd.getRLUCount();
			for(int i=0;i<size_all;i++) {
				ArrayList rlua = (ArrayList)rluArealist.get(i);
				Integer rlun = (Integer)rlua.get(0);
				ArrayList rluinfo = (ArrayList)rlua.get(10);
				ArrayList sluinfo = (ArrayList)rlu_slu_map.get(rlun);
				int scount = ((Integer)rlua.get(9)).intValue();
				for(int j=0;j<scount;j++) {
					if(sluinfo == null) {
						sluinfo = new ArrayList();
						rlu_slu_map.put(rlun,sluinfo);
					}
					// data related with the absolute Storage Logical Unit
					sluinfo.add(rluinfo.get(j));
				}
			}
			
			// One output row for each group, in 402D order.
			for(int i=0; i<rluListCmd.getRLUCount(); i++) {
				ArrayList data = new ArrayList();
				ArrayList rluinfo = (ArrayList)rlulist.get(i);
				Integer rlu = (Integer)rluinfo.get(0);
				data.add(rlu);
				String alias = aliasTable.getAlias(rlu.intValue());
				// get raid group alias name
				data.add(alias);
				
				StringBuilder strg = new StringBuilder();
				// raid group type( temporary RLU or not)
				int type = rlu.intValue();
				
				// Group numbers at or above the device's maximum count are temporary and get only
				// TMP, without the disk or volume checks.
				if(type >= Orcaj3DeviceConfig.getMaxCountRlu()) {				// temporary RLU
					strg.append("TMP");
				}
				else {																			// normal RLU
					
					// System is added at most once, at the first disk of the group whose usage
					// code the disk utility reports as a system disk.
					ArrayList dlus = (ArrayList)rlu_dlu_map.get(rlu);
					// add "System" when a system disk is included in RG
					if(dlus != null) {
						for(int k=0; k<dlus.size(); k++) {
							int usage = ((Integer)((ArrayList)dlus.get(k)).get(cmd_4013.getUsageIndex())).intValue();
							if(diskUtil.isSystemDisk(usage)) {
								strg.append("System");
								break;
							}
						}
					}
					// get volume list of raidgroup(CMD_402E)
					ArrayList slus = (ArrayList)rlu_slu_map.get(rlu);
					// create usage String
					ArrayList usage_array = new ArrayList();
					int size = 0;
					String _usage = null;
					if(slus != null) {
						size = slus.size();
						for(int k=0; k<size; k++) {
							// Index 2 of each volume entry is its type; each distinct label is
							// kept once, in first-seen order.
							switch(((Integer)((ArrayList)slus.get(k)).get(2)).intValue()) {
								case TYPE_OLU:
								case TYPE_TEMP_OLU: _usage = "Open"; break;
								case TYPE_SDV:	
								case TYPE_TEMP_SDV:	_usage = "SDV"; break;
								case TYPE_SDPV:		_usage = "SDPV"; break;
								default:			_usage = "Unknown"; break;
							}
							if(!usage_array.contains(_usage)) {
								usage_array.add(_usage);
							}
						}
					}
					// separate usage data with ","
					if(strg.length() != 0 && _usage != null)
						strg.append(",");
					for(int k=0; k<usage_array.size(); k++) {
						strg.append(usage_array.get(k));
						if(k != usage_array.size() - 1) {
							strg.append(",");
						}
					}
					// no disk list
					if(strg.length() == 0) strg.append("-");
				}
				data.add(strg.toString());
				// raid level
				data.add(diskUtil.getRAIDLevelString((((Integer)rluinfo.get(2)).intValue())));
				Integer todap_status = (Integer)rluinfo.get(1);
				// When index 10 is 1 the group shows No Disk Path; otherwise only the low 8 bits
				// of the status at index 1 are translated.
				if( ((Integer)rluinfo.get(10)).intValue() == 1 ) {
					data.add("No Disk Path");
				}
				else {
					// status of RLU(The value of bit[0]-[7] is only handled.)
					data.add(Orcaj3StatusUtility.getRLUStatusString((todap_status).intValue()&0xFF));
				}
				// assigned CM
				int cm = ((Integer)rluinfo.get(4)).intValue();
				// Only 0x10 and 0x11 are shown as a CM name, as the value minus 0x10, so 0x11
				// gives CM1; any other value gives Unknown.
				if(cm >= 0x10 && 0x11 >= cm) {
					data.add("CM" + (cm - 0x10));
				}
				else {
					data.add("Unknown");
				}
				// totalcapacity
				data.add(((Long)rluinfo.get(15)).longValue()/2048);
				// get valid volume list of raidgroup(CMD_402E)
				ArrayList slulist = (ArrayList)rluArealist.get(i);
				// get whole capacity of raid group
				long allcapa = ((Long)slulist.get(8)).longValue();
				// listing
				TreeMap listMap = new TreeMap();
				// Volumes are keyed by their start address at index 9, so the TreeMap yields them
				// in ascending address order. A repeated start address is traced, and the later
				// entry replaces the earlier one.
				int sluCount = ((Integer)slulist.get(9)).intValue();
				ArrayList sluinfos = (ArrayList)slulist.get(10);
				for(int j=0; j<sluCount; j++) {
					ArrayList sluinfo = (ArrayList)sluinfos.get(j);
					Long rlba = (Long)sluinfo.get(9);
					
					if(listMap.put(rlba, sluinfo) != null) {
						TraceTool.addTraceLog(this, methodName, "Orcaj3CMD_402E:Start RLBA invalid data ?? = " + MyString.Format("%#X", rlba.longValue())
								, TraceTool.TRACE_LEVEL_FUNCTION);
					}
				}
				// relative offset
				long totalUsed = 0 ;
				// listing without branch
				TreeMap viewMap = new TreeMap();
				// Walks the volumes in address order, keeping totalUsed at the end of the last
				// volume. Any gap before a volume's start is stored as a free entry marked -2, and
				// each volume is stored with its size from index 10.
				Iterator iterator = this.extracted(listMap);
				while(iterator.hasNext()) {
					ArrayList detailSlu = (ArrayList)iterator.next();
					int lu_no = ((Integer)detailSlu.get(8)).intValue();
					long offset = ((Long)detailSlu.get(9)).longValue();
					long h_size = ((Long)detailSlu.get(10)).longValue();
					long allocateCapacity = ((Long)detailSlu.get(11)).longValue();
					if(totalUsed < offset) {
						long size = offset - totalUsed;
						// no SLU range of size
						viewMap.put(new Long(totalUsed), new long[]{-2, size, size});
					}
					// SLU range
					viewMap.put(new Long(offset), new long[]{lu_no, allocateCapacity, h_size});
					totalUsed = offset + h_size ;
				}
				// The gap between the last volume's end and the group's whole capacity (index 8)
				// is free as well; with no volumes, the whole capacity becomes one free entry.
				if(totalUsed < allcapa) {
					long size = allcapa - totalUsed;
					// no SLU range of size
					viewMap.put(new Long(totalUsed), new long[]{-2, size, size});
				}
				
				LinkedHashSet set = new LinkedHashSet();
				iterator = this.extracted(viewMap);
				while(iterator.hasNext()) {
					set.add(iterator.next());
				}
				iterator = set.iterator();
				// Free capacity sums only gaps of at least 2048 LBAs. For a 10000 LBA group with
				// volumes at 0 (4000 LBAs) and at 4100 (2000 LBAs), the 100 LBA gap is skipped and
				// the 3900 LBA tail counts, shown as 3900/2048 = 1.
				long free = 0;
				while(iterator.hasNext()) {
					long[] ret = (long[])iterator.next();
					if(ret[0] == -2) {
						if((ret[1]/2048) == 0) {
							// free range smaller than 2048 LBA is not displayed
							TraceTool.addTraceLog(this, methodName, "The following free capacity was not displayed. [" + ret[2] + "LBA]", TraceTool.TRACE_LEVEL_FUNCTION_EX);
							continue;
						}
						free = free + ret[2];
					}
				}
				data.add(free/2048);
				// TPP No and TPP Name are always left empty in this view.
				data.add("");
				data.add("");
				array.add(data);
			}
			if(ParameterParser.isFormatCSV()) {
				// table data convert to simple table data
				StxUtility.toCompatibleRowTable(h_formats, h_lalels, array, 1003000, "TPP No");
			}
			else {
				StxUtility.toCompatibleRowTable(h_formats, h_lalels, array, 1003000, "TPP No");
			}
			
			// Printed as one titled table: blank line, label row setting, title, header, then the
			// rows.
			Table.showRet();
			Table.setLabelRow();
			Table.showTitle("RAID Group List");
			// header
			Table.showTableHeader(h_formats,h_lalels);
			// data
			Table.showTable(array);
			
			Table.showRet();
		}
		catch(ETLException e) {
			throw e;
		}
		catch(Exception e) {
			throw new ETLException(9002,new Object[]{e,methodName});
		}
		TraceTool.addMethodExitLog(this, methodName, null,TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * display raid group detail status.<br>
	 *
	 * @throws ETLException
	 */
	private void dispRaidGroupDetail() throws ETLException {
		String methodName = "dispRaidGroupDetail";
		TraceTool.addMethodEntranceLog(this,methodName,null,TraceTool.TRACE_LEVEL_FUNCTION);
		try {
			// Only one group number is read from rg; a missing rg fails with 1026 before the key
			// check.
			this.pp.checkOption(this.v_detail_options);
			// check rg parameter
			if(!pp.existName(PRM_RG)) {
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter(PRM_RG)});
			}
			pp.checkParam(this.v_detail_keys);
			
			int rluRow = pp.getValue(PRM_RG);
			// get disk entry list(CMD_4013Interface)
			Orcaj3DISKUtility diskUtil = new Orcaj3DISKUtility();
			// get rlu list(CMD_402D)
			Orcaj3CMD_402D rluCmd = new Orcaj3CMD_402D(this.address);
			ArrayList rlulist = rluCmd.getRLUInfoList();
			ArrayList rluinfo = null;
			// get rlu area list(CMD_402E)
			Orcaj3CMD_402E rluAreaCmd = new Orcaj3CMD_402E(this.address);
			ArrayList rluAreaList = rluAreaCmd.getRLUAreaInfoList();
			ArrayList rluAreaAll = null;
			
			// Finds the group in the 402D list and its area entry in the 402E list by the number
			// at index 0; if either is missing, 4018 is raised.
			for(int i=0;i<rluAreaList.size();i++) {
				rluinfo = (ArrayList)rlulist.get(i);
				if(((Integer)rluinfo.get(0)).intValue() == rluRow) break;
				else rluinfo = null;
			}
			for(int i=0;i<rluAreaList.size();i++) {
				rluAreaAll = (ArrayList)rluAreaList.get(i);
				if(((Integer)rluAreaAll.get(0)).intValue() == rluRow) break;
				else rluAreaAll = null;
			}
			if(rluinfo == null || rluAreaAll == null) {
				throw new ETLException(4018, new Object[]{rluRow});
			}
			
			// ordering at RLBA
			TreeMap listMap = new TreeMap();
			// Builds the same address-ordered volume map as the list view, with duplicate start
			// addresses traced.
			int sluCount = ((Integer)rluAreaAll.get(9)).intValue();
			ArrayList sluinfos = (ArrayList)rluAreaAll.get(10);
			for(int i=0;i<sluCount;i++) {
				ArrayList sluinfo = (ArrayList)sluinfos.get(i);
				Long rlba = (Long)sluinfo.get(9);
				
				if(listMap.put(rlba, sluinfo) != null) {
					TraceTool.addTraceLog(this, methodName, "CMD_402E:Start RLBA invalid data ?? = " + MyString.Format("%#X", rlba.longValue())
							, TraceTool.TRACE_LEVEL_FUNCTION);
				}
			}
			// get whole capacity of raid group
			long allcapa = ((Long)rluAreaAll.get(8)).longValue();
			// relative offset
			long totalUsed = 0 ;
			// listing without branch
			TreeMap viewMap = new TreeMap();
			Iterator iterator = this.extracted(listMap);
			while(iterator.hasNext()) {
				ArrayList detailSlu = (ArrayList)iterator.next();
				// Index 8 is read as status and index 2 as lu_no, which is then checked against
				// the type codes.
				int status = ((Integer)detailSlu.get(8)).intValue();
				int lu_no = ((Integer)detailSlu.get(2)).intValue();
				long offset = ((Long)detailSlu.get(9)).longValue();
				long h_size = ((Long)detailSlu.get(10)).longValue();
				long allocateCapacity = ((Long)detailSlu.get(11)).longValue();
				int sdvUsed = ((Integer)detailSlu.get(3)).intValue();
				int cm = ((Integer)detailSlu.get(4)).intValue();
				int concatCount = ((Integer)detailSlu.get(5)).intValue();
				int concatNo = ((Integer)detailSlu.get(1)).intValue();
				
				if(totalUsed < offset) {
					long size = offset - totalUsed;
					// no SLU range of size
					viewMap.put(new Long(totalUsed), new long[]{-2, size, size, -1, -1, -1, -1, -1});
				}
				// SLU Range
				if(lu_no == TYPE_OLU || lu_no == TYPE_SDV || lu_no == TYPE_TEMP_OLU
						|| lu_no == TYPE_TEMP_SDV || lu_no == TYPE_SDPV) {
					// Each view entry is eight longs. Element 0 is the status for a known type, -1
					// for an unknown type or -2 for a gap; then come allocated size, size, type,
					// and the values from indexes 3, 4, 5 and 1. Gaps fill those last five with
					// -1.
					viewMap.put(new Long(offset), new long[]{status, allocateCapacity, h_size, lu_no, sdvUsed,cm, concatCount, concatNo});
				} else {
					viewMap.put(new Long(offset), new long[]{-1, allocateCapacity, h_size, lu_no, sdvUsed,cm, concatCount, concatNo});
				}
				totalUsed = offset + h_size ;
			}
			if(totalUsed < allcapa) {
				long size = allcapa - totalUsed;
				viewMap.put(new Long(totalUsed), new long[]{-2, size, size, -1, -1, -1, -1, -1});
			}

			// Copies the entries in address order; the set keeps that order and, because arrays
			// compare by identity, keeps every entry.
			LinkedHashSet viewSet = new LinkedHashSet();
			iterator = this.extracted(viewMap);
			while(iterator.hasNext()) {
				viewSet.add(iterator.next());
			}
			// This iterator is used up by the usage and free capacity pass below, which is why a
			// new iterator is taken before the volume table is built.
			iterator = viewSet.iterator();
			long free = 0;
			StringBuilder usage = new StringBuilder();
			// Whether it is temporary RaidGroup
			boolean tmpFlag = false;
			// temporary RLU
			if(rluRow >= Orcaj3DeviceConfig.getMaxCountRlu()) {
				usage.append("TMP");
				tmpFlag = true;
			}
			// Whether disk System is included in RaidGroup
			boolean sys_disk_flag = false;
			if(!tmpFlag) {
				// The disk scan stops at the first data device of this group that sits on a system
				// disk, leaving both loops through the flag.
				Orcaj3CMD_4013Interface cmd_4013 = diskUtil.getCMD4013(this.address);
				// get disk entry list.(Data Device Entry)
				ArrayList devList = cmd_4013.getDEInfoList();
				for(int i=0;i<cmd_4013.getDECount();i++) {
					ArrayList devInfo = (ArrayList)devList.get(i);
					// Data Device which a disk configures
					ArrayList dluList = (ArrayList)devInfo.get(cmd_4013.getDePluInfoIndex());
					for(int j=0;j<dluList.size();j++) {
						ArrayList _dlu = (ArrayList)dluList.get(j);
						Integer rlun = (Integer)_dlu.get(cmd_4013.getRlunIndex());
						int usageCode = ((Integer)_dlu.get(cmd_4013.getUsageIndex())).intValue();
						if(rlun.intValue() == rluRow) {
							if(diskUtil.isSystemDisk(usageCode)) {
								usage.append("System");
								sys_disk_flag = true;
								break;
							}
						}
					}
					//Finish DPEForloop if there is System disk in RG.
					if(sys_disk_flag) break;
				}
			}
			ArrayList usage_array = new ArrayList();
			// Sums gaps of at least 2048 LBAs into free and, for groups that are not temporary,
			// collects each distinct volume type label.
			while(iterator.hasNext()) {
				long ret[] = (long[])iterator.next();
				if(ret[0] == -2) {
					// get space(not use SLU) all total capacity of RG
					if((ret[1]/2048) == 0) {
						// free range smaller than 2048 LBA is not counted
						continue;
					}
					free = free + ret[2];
				} else {
					if(!tmpFlag) {
						String _usage;
						switch((int)ret[3]) {
							case TYPE_OLU:
							case TYPE_TEMP_OLU: _usage = "Open"; break;
							case TYPE_SDV:		
							case TYPE_TEMP_SDV:	_usage = "SDV"; break;
							case TYPE_SDPV:		_usage = "SDPV"; break;
							default:			_usage = "Unknown"; break;
						}
						if(!usage_array.contains(_usage)) {
							usage_array.add(_usage);
						}
					}
				}
			}
			// separate usage data with ","
			for(int i=0; i<usage_array.size(); i++) {
				if(usage.length() != 0)usage.append(",");
				usage.append(usage_array.get(i));
			}
			if(usage.length() == 0) usage.append("-");
			
			ArrayList h_formats = new ArrayList();
			ArrayList h_lalels = new ArrayList();
			// display RLU
			h_formats.add("%-4s|");
			h_formats.add("%-10s|");
			h_formats.add("%-11s|");
			h_formats.add("%-7s|");
			h_formats.add("%-10s|");
			h_formats.add("%-8s|");
			h_formats.add("%-10s|");
			h_formats.add("%-10s|");
			// Eight group columns. CSV uses longer labels starting with RAID Group so they stay
			// distinct once joined with the volume columns.
			if(!ParameterParser.isFormatCSV()) {
				h_lalels.add("No");
				h_lalels.add("Name");
				h_lalels.add("Usage");
				h_lalels.add("RAID Level");
				h_lalels.add("Status");
				h_lalels.add("AssignedCM");
				h_lalels.add("Total     Capacity");
				h_lalels.add("Free      Capacity");
			}
			else {
				h_lalels.add("RAID Group No");
				h_lalels.add("RAID Group Name");
				h_lalels.add("RAID Group Usage");
				h_lalels.add("RAID Level");
				h_lalels.add("RAID Group Status");
				h_lalels.add("RAID Group Assigned CM");
				h_lalels.add("RAID Group Total Capacity");
				h_lalels.add("RAID Group Free Capacity");
			}
			
			ArrayList array = new ArrayList();
			// foramt
			ArrayList act_form = new ArrayList();
			// dummy
			Object act_d = null;
			act_form.add("%+4d|");
			act_form.add("%-10s|");
			act_form.add("%-11s|");
			act_form.add("%-7s|");
			act_form.add("%-10s|");
			act_form.add("%-8s|");
			act_form.add("%+10d|");
			act_form.add("%+10d|");
			// table label
			array.add(act_form);
			array.add(act_d);
			// raid group number
			ArrayList act_data = new ArrayList();
			act_data.add(new Integer(rluRow));
			// raid group alias name
			act_data.add(new Orcaj3AliasTable(this.address,Orcaj3AliasTable.MODE_RAID_GROUP).getAlias(rluRow));
			// raid group usage
			act_data.add(usage.toString());

			// raid level
			act_data.add(diskUtil.getRAIDLevelString((((Integer)rluAreaAll.get(2)).intValue())));
			
			// Status and CM come from the 402D entry, while level, total and free come from the
			// 402E data and the walk above.
			if( ((Integer)rluinfo.get(10)).intValue() == 1 )
				act_data.add("No Disk Path");
			else
			// raid group status 
				act_data.add(Orcaj3StatusUtility.getRLUStatusString((((Integer)rluinfo.get(1)).intValue())&0xFF));
			// assigned CM
			int cm = ((Integer)rluinfo.get(4)).intValue();
			if(cm >= 0x10 && 0x11 >= cm) {
				act_data.add("CM" + (cm - 0x10));
			}
			else {
				act_data.add("Unknown");
			}

			// totalcapacity
			act_data.add(new Long(allcapa/2048));
			// freecapacity
			act_data.add(new Long(free/2048));
			
			array.add(act_data);
			
			// display LU
			// formart
			ArrayList h_v_formats = new ArrayList();
			// label
			ArrayList h_v_lalels = new ArrayList();
			// data
			ArrayList v_array = new ArrayList();
			// foramt
			ArrayList v_act_form = new ArrayList();
			// dummy
			Object v_act_d = null;

			// In CSV, the group's formats, labels and values lead every volume row, and no
			// separate group table is printed; in text, the group table is printed here.
			if(ParameterParser.isFormatCSV()) {
				// raid group columns come first in CSV
				h_v_formats.addAll(h_formats);
				h_v_lalels.addAll(h_lalels);
				v_act_form.addAll(act_form);
			} else {
				Table.showRet();
				Table.setLabelRow();
				Table.showTitle("RAID Group List");
				// header
				Table.showTableHeader(h_formats,h_lalels);
				// data
				Table.showTable(array);
			}

			// Seven volume columns; the allocated and total capacity columns use integer formats.
			h_v_formats.add("%-6s|");
			h_v_formats.add("%-8s|");
			h_v_formats.add("%-16s|");
			h_v_formats.add("%-10s|");
			h_v_formats.add("%-10s|");
			h_v_formats.add("%-10s|");
			h_v_formats.add("%-6s|");
			
			if(!ParameterParser.isFormatCSV()) {
				h_v_lalels.add("No");
				h_v_lalels.add("Concate-nation");
				h_v_lalels.add("Name");
				h_v_lalels.add("Total     Capacity");
				h_v_lalels.add("Allocated Capacity");
				h_v_lalels.add("Status");
				h_v_lalels.add("Type");
			}
			else {
				h_v_lalels.add("Volume No");
				h_v_lalels.add("Volume Concatenation");
				h_v_lalels.add("Volume Name");
				h_v_lalels.add("Volume Total Capacity");
				h_v_lalels.add("Volume Allocated Capacity");
				h_v_lalels.add("Volume Status");
				h_v_lalels.add("Volume Type");
			}
			v_act_form.add("%-6s|");
			v_act_form.add("%-8s|");
			v_act_form.add("%-16s|");
			v_act_form.add("%+10d|");
			v_act_form.add("%+10d|");
			v_act_form.add("%-10s|");
			v_act_form.add("%-6s|");
			// table label
			v_array.add(v_act_form);
			v_array.add(v_act_d);

			// Concatenation numbers are shown only when command 400A reports support for them.
			boolean supportCat = (new Orcaj3CMD_400A(this.address)).isSupportSluConcate();
			
			// Volume names come from the logical volume alias table, not from the RAID group one.
			Orcaj3AliasTable aliasTable = new Orcaj3AliasTable(this.address,Orcaj3AliasTable.MODE_LOGICAL_VOLUME);
			iterator = viewSet.iterator();
			while(iterator.hasNext()) {
				ArrayList sluins = new ArrayList();
				// In CSV, each row starts with a copy of the group's values.
				if(ParameterParser.isFormatCSV()) {
					sluins.addAll(act_data);
				}
				long ret[] = (long[])iterator.next();
				long lu_no = ret[0];
				String name = "";
				
				// Entries marked -1 show Unknown with an empty name, and gaps under 2048 LBAs are
				// traced and skipped. Other values are shown as a number (plain in CSV, width 6 in
				// text) together with its volume alias.
				if(lu_no == -1) {
					sluins.add("Unknown");
				} else if(lu_no == -2){
					// [free] display space without .
					if((ret[1]/2048) == 0) {
						// free range smaller than 2048 LBA is not displayed
						TraceTool.addTraceLog(this, methodName, "The following free capacity was not displayed. [" + ret[2] + "LBA]", TraceTool.TRACE_LEVEL_FUNCTION_EX);
						continue;
					}
					sluins.add("Free");
				} else {
					if(ParameterParser.isFormatCSV()) {
						sluins.add(MyString.Format("%d", lu_no));
					} else {
						sluins.add(MyString.Format("%+6d", lu_no));
					}
					name = aliasTable.getAlias((int)lu_no);
				}
				// Concate ConcateNo/ConcateTotal
				if(supportCat && (int)ret[5] != 1 && lu_no != -2) {
					// The column shows element 6 over element 5, as in 2/3, when concatenation is
					// supported, element 5 is not 1 and the row is not a gap; otherwise it shows
					// -.
					int concateTotal = (int)ret[5];
					int concateNo = (int)ret[6];
					sluins.add(concateNo + "/" + concateTotal);
				} else {
					sluins.add("-");
				}
				// Name
				sluins.add(name);
				// allocate capacity
				sluins.add(ret[1]/2048);
				// total data capacity
				sluins.add(ret[2]/2048);
				// Gap rows leave status and type empty; other rows translate the low 8 bits of
				// element 7, and the type in element 3.
				if(lu_no == -2)
					sluins.add("");
				else
					sluins.add(Orcaj3StatusUtility.getOLUStatusString((int)ret[7]&0xFF));
				if(lu_no == -2)
					sluins.add("");
				else
					sluins.add(diskUtil.getLuTypeString((int)ret[3]));
				
				v_array.add(sluins);
			}
			// The volume table is printed last, in both formats.
			Table.showRet();
			Table.setLabelRow();
			Table.showTitle("Volume Set List");
			// header
			Table.showTableHeader(h_v_formats,h_v_lalels);
			// data
			Table.showTable(v_array);
		
			Table.showRet();
		}
		catch(ETLException e) {
			throw e;
		}
		catch(Exception e) {
			throw new ETLException(9002,new Object[]{e,methodName});
		}
		TraceTool.addMethodExitLog(this, methodName, null,TraceTool.TRACE_LEVEL_FUNCTION);
	}
	
	/**
	 * iterator over the values of the map.<br>
	 *
	 * @param treeMap
	 * @return
	 */
	private Iterator extracted(TreeMap treeMap) {
		// Values come out in ascending key order because the map is a TreeMap, and the gap walks
		// depend on that order.
		return treeMap.values().iterator();
	}
	
	/**
	 * check whether raid level is valid.<br>
	 *
	 * @param level : raid level.
	 * @return true if a raid level parameter is valid,false if a raid level parameter is invalid.
	 */
	private boolean isLevelValidity(String level) {
		// Exact, case-sensitive match against the six level strings; null matches none of them and
		// returns false.
		if(!Orcaj3RaidGroup.CHAR_RAID_0.equals(level)
						&& !Orcaj3RaidGroup.CHAR_RAID_1.equals(level)
						&& !Orcaj3RaidGroup.CHAR_RAID_10.equals(level)
						&& !Orcaj3RaidGroup.CHAR_RAID_5.equals(level)
						&& !Orcaj3RaidGroup.CHAR_RAID_6.equals(level)
						&& !Orcaj3RaidGroup.CHAR_RAID_50.equals(level)) {
			return false;
		}
		return true;
	}
	
	/**
	 * create disk combination from disk parameter as assigned RAIDLEVEL(only for creating raid group).<br>
	 *
	 * @param diskNos disk no array
	 * @param level raid level(String data)
	 * @return ArrayList include disk 
	 * @throws ETLException
	 */
	private ArrayList makeDLUList(int[] diskNos,String level) throws ETLException {
		String methodName = "makeDLUList";
		try {
			TraceTool.addMethodEntranceLog(this, methodName,new Object[]{diskNos,level},TraceTool.TRACE_LEVEL_FUNCTION);
			int diskCount = diskNos.length;
			// Works on a copy, so the caller's array keeps its original order.
			int[] disks = new int[diskCount];
			// copy disks
			System.arraycopy(diskNos,0,disks,0,diskCount);
			// sort data
			int _temp = 0;
			// Exchange sort into ascending order; for example, 7,3,5,1 becomes 1,3,5,7.
			for (int i=0; i<diskCount-1; i++) {
				for (int j=i+1; j<diskCount; j++) {
					if (disks[j] < disks[i]) {
						_temp = disks[i];
						disks[i] = disks[j];
		      			disks[j] = _temp;
		    		}
		  		}
			}
		
			int minDiskCount = 0;
			int maxDiskCount = 0;
			// check disk parameter count follow the raid level
			if(Orcaj3RaidGroup.CHAR_RAID_0.equals(level)) {
				// Each level checks the disk count against its configured minimum and maximum;
				// RAID1+0 and RAID5+0 also need an even count, otherwise 4038.
				minDiskCount = Orcaj3DeviceConfig.getMinCountDiskRaid0();
				maxDiskCount = Orcaj3DeviceConfig.getMaxCountDiskRaid0();
				if((diskCount < minDiskCount) || (diskCount > maxDiskCount))
					throw new ETLException(4035, new Object[]{Orcaj3RaidGroup.CHAR_DISP_RAID_0, minDiskCount + Orcaj3RaidGroup.CHAR_TO + maxDiskCount});
			}
			else if(Orcaj3RaidGroup.CHAR_RAID_1.equals(level)) {
				minDiskCount = Orcaj3DeviceConfig.getMinCountDiskRaid1();
				maxDiskCount = Orcaj3DeviceConfig.getMaxCountDiskRaid1();
				if((diskCount < minDiskCount) || (diskCount > maxDiskCount)) {
					String mddc = null;
					// The RAID1 message states a single count when minimum and maximum are equal,
					// and a min-to-max range otherwise.
					if(minDiskCount == maxDiskCount) {
						mddc = String.valueOf(minDiskCount);
					}
					else {
						mddc = minDiskCount + Orcaj3RaidGroup.CHAR_TO + maxDiskCount;
					}
					throw new ETLException(4079, new Object[]{Orcaj3RaidGroup.CHAR_DISP_RAID_1, mddc});
				}
			}
			else if(Orcaj3RaidGroup.CHAR_RAID_10.equals(level)) {
				minDiskCount = Orcaj3DeviceConfig.getMinCountDiskRaid10();
				maxDiskCount = Orcaj3DeviceConfig.getMaxCountDiskRaid10();
				if((diskCount < minDiskCount)|| (diskCount > maxDiskCount))
					throw new ETLException(4080, new Object[]{Orcaj3RaidGroup.CHAR_DISP_RAID_10, minDiskCount + Orcaj3RaidGroup.CHAR_TO + maxDiskCount});
				// even number
				if((diskCount % 2) != 0)
					throw new ETLException(4038, new Object[]{null});
			}
			else if(Orcaj3RaidGroup.CHAR_RAID_5.equals(level)) {
				minDiskCount = Orcaj3DeviceConfig.getMinCountDiskRaid5();
				maxDiskCount = Orcaj3DeviceConfig.getMaxCountDiskRaid5();
				if((diskCount < minDiskCount) || (diskCount > maxDiskCount))
					throw new ETLException(4081, new Object[]{Orcaj3RaidGroup.CHAR_DISP_RAID_5, minDiskCount + Orcaj3RaidGroup.CHAR_TO + maxDiskCount});
			}
			else if(Orcaj3RaidGroup.CHAR_RAID_6.equals(level)) {
				minDiskCount = Orcaj3DeviceConfig.getMinCountDiskRaid6();
				maxDiskCount = Orcaj3DeviceConfig.getMaxCountDiskRaid6();
				if((diskCount < minDiskCount) || (diskCount > maxDiskCount))
					throw new ETLException(4083, new Object[]{Orcaj3RaidGroup.CHAR_DISP_RAID_6, minDiskCount + Orcaj3RaidGroup.CHAR_TO + maxDiskCount});
			}
			else if(Orcaj3RaidGroup.CHAR_RAID_50.equals(level)) {
				minDiskCount = Orcaj3DeviceConfig.getMinCountDiskRaid50();
				maxDiskCount = Orcaj3DeviceConfig.getMaxCountDiskRaid50();
				if((diskCount < minDiskCount) || (diskCount > maxDiskCount))
					throw new ETLException(4081, new Object[]{Orcaj3RaidGroup.CHAR_DISP_RAID_50, minDiskCount + Orcaj3RaidGroup.CHAR_TO + maxDiskCount});
				// even number
				if((diskCount % 2) != 0)
					throw new ETLException(4038, new Object[]{null});
			}
			else
				throw new ETLException(1027, new Object[]{pp.getOriginalParameter(PRM_RAID_LEVEL), level});			
		
			// create disk combination as raid level
			ArrayList dluGroupList = new ArrayList();
			// RAID0 puts each disk in its own one-element group, in sorted order.
			if(Orcaj3RaidGroup.CHAR_RAID_0.equals(level)) {
				// raid0
				for(int i=0 ; i<diskCount ; i++){
					int[] loopData = new int[1];
					loopData[0] = disks[i];
					dluGroupList.add(loopData);
				}
			}
			else if(Orcaj3RaidGroup.CHAR_RAID_1.equals(level) 
					|| Orcaj3RaidGroup.CHAR_RAID_10.equals(level)) {
				// raid1,raid1+0
				int setcount = diskCount/2;
				// RAID1 and RAID1+0 pair the i-th disk of the lower half with the i-th disk of the
				// upper half, so sorted 1,3,5,7 gives the pairs 1,5 and 3,7.
				for(int i=0 ; i<setcount ; i++){
					int[] loopData = new int[2];
					loopData[0] = disks[i];
					loopData[1] = disks[i + setcount];
					dluGroupList.add(loopData);
				}
				
			}
			else if(Orcaj3RaidGroup.CHAR_RAID_5.equals(level)
						|| Orcaj3RaidGroup.CHAR_RAID_6.equals(level)) {
				// raid5,raid6
				dluGroupList.add(disks);
			}
			else if(Orcaj3RaidGroup.CHAR_RAID_50.equals(level)) {
				// raid5+0
				int setcount = diskCount/2;
				// RAID5+0 splits the sorted disks into equal lower and upper halves, for example
				// 1,2,3,4,5,6 into 1,2,3 and 4,5,6. RAID5 and RAID6 use the whole sorted array as
				// one group.
				int[] loopData1 = new int[setcount];
				int[] loopData2 = new int[setcount];
				for(int i=0 ; i<setcount ; i++){
					loopData1[i] = disks[i];
					loopData2[i] = disks[i + setcount];
				}
				dluGroupList.add(loopData1);
				dluGroupList.add(loopData2);
			}
            TraceTool.addMethodExitLog(this, methodName, new Object[]{dluGroupList},TraceTool.TRACE_LEVEL_FUNCTION);
            return dluGroupList;
		}
		catch(ETLException e) {
			throw e;
		}
		catch(Exception e) {
			throw new ETLException(9002,new Object[]{e,methodName});
		}
	}

	/**
	 * check all cm(at least one cm online and no cm in another status than online or none).<br>
	 *
	 * @return assignedCMNos
	 * @throws ETLException
	 */
	private TreeSet checkCMOnline() throws ETLException {
		String methodName = "checkCMOnline";
		try {
			TraceTool.addMethodEntranceLog(this,methodName,null,TraceTool.TRACE_LEVEL_FUNCTION);
			// get cm information(CMD_401C)
			Orcaj3CMD_401C cmd_401C = new Orcaj3CMD_401C(this.address);
			// get all cm status
			ArrayList cmInfos = cmd_401C.getCMInfoList();
			// Online CMs are kept as strings in a TreeSet, so they come out in string order.
			TreeSet cmNosTree  = new TreeSet();
			boolean retflg = false;
			for(int i=0; i<cmInfos.size(); i++) {
				// get cm infomation
				int[] cmAllInfo = (int[])cmInfos.get(i);
				
				// The CM number is the high byte of the first value minus 0x10, stored with a 0
				// appended; a first value of 0x1100 gives CM 1 and the string 10.
				int cmno = ((cmAllInfo[0] & 0xFF00)>>>8) - 0x10;
				int status = cmAllInfo[1];
				// Status 0xE001 counts as online and 0 as absent; any other status marks a CM that
				// is neither.
				if(status == 0xE001) {
					// online cm. store cm no in array.
					cmNosTree.add(Integer.toString(cmno) + "0");
				}
				else if(status != 0) {
					// any status that not online and none
					retflg = true;
				}
			}
			// Having no online CM fails with 4039 before the other-status check, which fails with
			// 4040.
			if(cmNosTree.isEmpty()) {
				// no online cm.
				throw new ETLException(4039, new Object[]{this.address.getHostAddress()});
			}
			if(retflg) {
				throw new ETLException(4040, new Object[]{this.address.getHostAddress()});
			}
            TraceTool.addMethodExitLog(this, methodName, new Object[]{cmNosTree},TraceTool.TRACE_LEVEL_FUNCTION);
            return cmNosTree;
		}
		catch(ETLException e) {
			throw e;
		}
		catch(Exception e) {
			throw new ETLException(9002,new Object[]{e,methodName});
		}
	}
	
	/**
	 * check assigned cm status.<br>
	 *
	 * @param cms : array of list include active cm no
	 * @param cm : assigned cm no(String data)
	 * @param raidgroupno : raid group no
	 * @return value of assigned cm (command parameter)
	 * @throws ETLException
	 */
	private Integer checkCMStatus(TreeSet cms,String cm,int raidgroupno) throws ETLException {
		String methodName = "checkCMStatus";
		try {
			TraceTool.addMethodEntranceLog(this, methodName,new Object[]{cms,cm,new Integer(raidgroupno)},TraceTool.TRACE_LEVEL_FUNCTION);
			String cmno = null;
			// null or auto picks a CM from the online set by group number: index 0 when the
			// remainder is 0, otherwise size minus remainder. With the set 00,10, group 3 gives
			// remainder 1 and picks 10, while group 4 picks 00.
			if(cm == null || Orcaj3RaidGroup.CHAR_CM_AUTO.equals(cm)) {
				// auto select.
				ArrayList cmnos = new ArrayList(cms);
				int cmnoSize = cmnos.size();
				// CM Auto.
				int idx = raidgroupno%cmnoSize;
				if(idx == 0)
					cmno = (String)cmnos.get(idx);
				else
					cmno = (String)cmnos.get(cmnoSize-idx);
			}
			else {
				// check exist cm
				if(!cms.contains(cm)) {
					throw new ETLException(4041, new Object[]{cm}); 
				}
				cmno = cm;
			}
			// cm value is 0x10 + cm no
			int cmno_value = 0x10 + Integer.parseInt(cmno.substring(0,1));
			TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(cmno_value)},TraceTool.TRACE_LEVEL_FUNCTION);
		    return new Integer(cmno_value);
		}
		catch(ETLException e) {
			throw e;
		}
		catch(Exception e) {
			throw new ETLException(9002,new Object[]{e,methodName});
		}
	}
	
	/**
	 * get raid level value(for raid group create).<br>
	 *
	 * @param level : raid level
	 * @return : command parameter
	 * @throws ETLException
	 */
	private Integer getRAIDLevelValue(String level) throws ETLException {
		String methodName = "getRAIDLevelValue";
		TraceTool.addMethodEntranceLog(this, methodName,new Object[]{level},TraceTool.TRACE_LEVEL_FUNCTION);
		int retval;
		// Maps each accepted level string to its command code; anything else raises 1027, and then
		// no exit trace is written.
		if(Orcaj3RaidGroup.CHAR_RAID_0.equals(level))
			retval = Orcaj3RaidGroup.VALUE_RAID0;
		else if(Orcaj3RaidGroup.CHAR_RAID_1.equals(level))
			retval = Orcaj3RaidGroup.VALUE_RAID1;
		else if(Orcaj3RaidGroup.CHAR_RAID_10.equals(level))
			retval = Orcaj3RaidGroup.VALUE_RAID1_0;
		else if(Orcaj3RaidGroup.CHAR_RAID_5.equals(level))
			retval = Orcaj3RaidGroup.VALUE_RAID5;
		else if(Orcaj3RaidGroup.CHAR_RAID_6.equals(level))
			retval = Orcaj3RaidGroup.VALUE_RAID6;
		else if(Orcaj3RaidGroup.CHAR_RAID_50.equals(level))
			retval = Orcaj3RaidGroup.VALUE_RAID50;
		else {
				throw new ETLException(1027, new Object[]{pp.getOriginalParameter(PRM_RAID_LEVEL), level});
			}		
		TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(retval)},TraceTool.TRACE_LEVEL_FUNCTION);
		return new Integer(retval);
	}
}
