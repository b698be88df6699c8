/*
 * Implements the RAID group command: it creates one RAID group (-a), deletes one or more (-d),
 * lists all groups (-v), or shows one group and its volume layout (-v detail) on the storage
 * device at the address held by the ParameterParser. startFunction stores that address and picks
 * exactly one of the four paths; each path checks its own options and parameters before it sends
 * any device command. The create and delete paths take the device command lock before they change
 * anything and release it in a finally block. The two display paths read RLU information, RLU area
 * information and disk information, merge them by RLU number, and print tables through Table. Free
 * capacity in both display paths comes from walking the areas sorted by start LBA and treating
 * every gap as free space.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcajLock;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.OrcajAliasTable;
import com.belnonex.storagesystem.util.OrcajCMDUtility;
import com.belnonex.storagesystem.util.OrcajDISKUtility;
import com.belnonex.storagesystem.util.OrcajDeviceConfig;
import com.belnonex.storagesystem.util.OrcajStatusUtility;
import com.belnonex.storagesystem.util.StxUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class OrcajRaidGroup implements FunctionCommon {
	/**
	 * Parsed command line for this invocation; every option check, parameter read and output
	 * format decision in this class goes through it.
	 */
	private ParameterParser 		pp 						= null;

	//初始化值
	private static final String		CHAR_RAID_0				= "raid0";
	/**
	 * Together with CHAR_RAID_0 above, these are the only accepted values of the level parameter;
	 * isLevelValidity, makeDLUList and getRAIDLevelValue each compare against these same strings,
	 * so a new level has to be added in all three.
	 */
	private static final String		CHAR_RAID_1				= "raid1";
	private static final String		CHAR_RAID_10			= "raid1_0";
	private static final String		CHAR_RAID_5				= "raid5";
	private static final String		CHAR_RAID_6				= "raid6";

	//初始化值
	private static final int		VALUE_RAID0				= 0x0008;
	/**
	 * Together with VALUE_RAID0 above, these are the level codes that getRAIDLevelValue puts into
	 * the create request; they are sent as they stand and never decoded here.
	 */
	private static final int		VALUE_RAID1				= 0x0004;
	private static final int		VALUE_RAID1_0			= 0x001c;
	private static final int		VALUE_RAID5				= 0x0001;
	private static final int		VALUE_RAID6				= 0x0003;

	/**
	 * Parameter names as written on the command line; PRM_DISK and PRM_RAID_LEVEL are required for
	 * -a, and PRM_RG is required for -d and -v detail.
	 */
	private static final String 	PRM_DISK				= "disk";
	private static final String 	PRM_RAID_LEVEL			= "level";
	private static final String 	PRM_ASSIGNED_CM			= "cm";
	private static final String 	PRM_NAME				= "name";
	private static final String 	PRM_RG					= "rg";
	private static final String 	OBJ_DETAIL				= "detail";
	/**
	 * Parameter names each operation passes to checkParam; v_keys is empty, so the plain list view
	 * accepts no name=value parameters.
	 */
	public static final String[] 	a_keys					= {PRM_DISK, PRM_RAID_LEVEL, PRM_ASSIGNED_CM, PRM_NAME};
	public static final String[] 	d_keys					= {PRM_RG};
	public static final String[] 	v_keys					= {};
	public static final String[] 	v_detail_keys			= {PRM_RG};
	/**
	 * A cm value of "auto" is handled exactly like an omitted cm: checkCMStatus picks the CM
	 * itself.
	 */
	private static final String 	CHAR_CM_AUTO			= "auto";
	/**
	 * Options each operation accepts, passed to pp.checkOption before anything else is read.
	 */
	private static final String[] 	a_options				= {"-A", "-a", "-p", "-V", "-o" , "-o result"};
	private static final String[] 	d_options				= {"-A", "-d", "-p" , "-V", "-o"};
	private static final String[] 	v_options				= {"-A", "-v", "-f" , "-V", "-o"};
	private static final String[] 	v_detail_options		= {"-A", "-v", "-f" , "-p" ,  "-V", "-o"};
	/**
	 * Display forms of the levels and of their allowed disk counts; they are used only as
	 * arguments of the disk count errors thrown in makeDLUList.
	 */
	private static final String 	CHAR_DISP_RAID_0 		= "RAID0";
	private static final String 	CHAR_DISP_RAID_1 		= "RAID1";
	private static final String 	CHAR_DISP_RAID_10 		= "RAID1+0";
	private static final String 	CHAR_DISP_RAID_5 		= "RAID5";
	private static final String 	CHAR_DISP_RAID_6 		= "RAID6";
	private static final String 	CHAR_DISP_RAID_0_2TO16 	= "2to16";
	private static final String 	CHAR_DISP_RAID_1_2 		= "2";
	private static final String 	CHAR_DISP_RAID_10_4TO32 = "4to32";
	private static final String 	CHAR_DISP_RAID_5_3TO16 	= "3to16";
	private static final String 	CHAR_DISP_RAID_6_5TO16 	= "5to16";

	/**
	 * Area type codes read from position 2 of an RLU area entry; both display paths map OLU and
	 * temporary OLU to "Open", SDV and temporary SDV to "SDV", SDPV to "SDPV", and any other code
	 * to "Unknown".
	 */
	private static final int		TYPE_OLU				= 1;
	private static final int		TYPE_SDV				= 4;
	private static final int		TYPE_TEMP_OLU			= 5;
	private static final int		TYPE_TEMP_SDV			= 6;
	private static final int		TYPE_SDPV				= 7;
	/**
	 * RLU numbers from OrcajDeviceConfig.getMaxCountRlu() up to that value plus 15 are treated as
	 * TMP RLUs by both display paths.
	 */
	private static final int		TMP_RLU_NUMBER			= 16;

	/** 存储设备地址 */
	private InetAddress				address			=	null;

	/**
	 * Stores the parser only; nothing is read from it until startFunction runs.
	 */
	public OrcajRaidGroup(ParameterParser pp) {
		this.pp = pp;
	}

	/**
	 * Dispatches on the first mode option found, checked in the order -a, -d, -v, so -a wins if
	 * several are present; with none of them, error 1021 is thrown.
	 */
	@Override
	public void startFunction()  throws ETLException {
		String method = "startFunction";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
		try {
			// Must come first, because every operation below builds device commands from this
			// address.
			this.address = pp.getAddress();
			// -a
			if (pp.existOptionAdd()) {
				// -a不接受+或者-
				String With = pp.getAddObj();
				// -a and -d take no attached object, so any non-empty value after them is rejected
				// with 1008.
				if (With != null && With.length() != 0) {
					throw new ETLException(1008, new Object[]{"-a", With});
				}
				addRaidGroup();

				// -d
			} else if (pp.existOptionDelete()) {
				// -d不接受+或者-
				String With = pp.getDelObj();
				if (With != null && With.length() != 0) {
					throw new ETLException(1008, new Object[]{"-d", With});
				}
				deleteRaidGroup();

				// -v
			} else if (pp.existOptionVerbose()) {
				// With -v, only the object "detail" is allowed and selects the single-group view;
				// no object selects the list of all groups.
				String Obj = pp.getVerbObj();
				if (Obj != null && Obj.length() != 0) {
					if (!OBJ_DETAIL.equals(Obj)) {
						throw new ETLException(1008, new Object[]{"-v", Obj});
					}
					dispRaidGroupDetail();
				}else{
					dispRaidGroup();
				}
			} else {
				throw new ETLException(1021, null);
			}
		} catch (ETLException e) {
			// ETLExceptions pass through unchanged, while any other exception is wrapped as 9002
			// with the method name, so callers only ever see ETLException.
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, method});
		}
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Creates one RAID group: it checks the input, locks the device, checks the disks and CMs,
	 * takes the lowest free RLU number, sends the create command and waits for it, stores the
	 * alias, and optionally prints the new number.
	 */
	private void addRaidGroup() throws ETLException {
		String method = "addRaidGroup";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
		//返回的解锁编号。
		int lockNo							= -1;
		try {
			//检查选项
			pp.checkOption(a_options);
			//检查必选参数
			if(!pp.existName(PRM_DISK)){
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter(PRM_DISK)});
			}
			if(!pp.existName(PRM_RAID_LEVEL)){
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter(PRM_RAID_LEVEL)});
			}
			//检查参数
			pp.checkParam(a_keys);

			//取得硬盘编号
			int[] diskNo					= pp.getValues(PRM_DISK);
			//获得raid等级
			String raidLevel			= pp.getStringValue(PRM_RAID_LEVEL);

			//检查raid等级合法假
			if (!isLevelValidity(raidLevel)) {
				// The level is checked before the lock is taken, so a bad level never touches the
				// device.
				throw new ETLException(1027, new Object[]{pp.getOriginalParameter(PRM_RAID_LEVEL), raidLevel});
			}

			//判断是否支持raid6
			if (CHAR_RAID_6.equals(raidLevel)) {
			    // RAID6 is allowed only if the device reports support for it; other levels skip
			    // this query.
			    OrcajCMD_400A cmd_400A = new OrcajCMD_400A(address);
			    if (!cmd_400A.isSupportRaid6()) {
					throw new ETLException(4075, new Object[]{address.getHostAddress()});
			    }
			}
			//取得指定的所属CM
			String assignedCM			= null;
			// When cm is absent, assignedCM stays null, which checkCMStatus treats the same as
			// "auto".
			if (pp.existName(PRM_ASSIGNED_CM)) {
				assignedCM				= pp.getStringValue(PRM_ASSIGNED_CM);
			}
			//取得名称
			String rgName				= pp.getStringValue(PRM_NAME);
			//别名
			if(rgName == null){
				// A missing name becomes an empty alias rather than null, so setAlias below always
				// gets a string; a given name must pass isValidAlias.
				rgName = "";
			}else if(!OrcajAliasTable.isValidAlias(rgName)){
				throw new ETLException(1011, new Object[]{pp.getOriginalParameter(PRM_NAME), rgName});
			}


			//获得锁
			lockNo = OrcajLock.commandLock(address);
			//检查指定硬盘的状态
			diskNo = OrcajDISKUtility.checkPLUStatus(address, diskNo, 3);

			//检查硬盘个数是否正确,按级别生成的DLU列表
			ArrayList dluList		= makeDLUList(diskNo, raidLevel);

			//检查CMOnline
			TreeSet cmOnlineSet		= checkCMOnline();


			//获得未使用的最小可使用的RLU编号
			int	 rluRaidGroupNumber_2D		=OrcajCMDUtility.getFreeFirstRAIDGroupNumber(new OrcajCMD_402D(address));

			// From the lock onward the order matters: the disk numbers are first checked and
			// possibly replaced by checkPLUStatus, then split into DLUs, then every CM must be
			// online before a free RLU number is taken; -1 from getFreeFirstRAIDGroupNumber means
			// no number is free.
			if(rluRaidGroupNumber_2D == -1){
				throw new ETLException(4032, new Object[]{address.getHostAddress()});
			}

			//判断是否超过最大RLU数
			if (rluRaidGroupNumber_2D >= OrcajDeviceConfig.getMaxCountRlu()) {
				// A free number at or above getMaxCountRlu falls into the TMP range used by the
				// display paths, so it is refused with the same 4032 as having no free number.
				throw new ETLException(4032, new Object[]{address.getHostAddress()});
			}

			//检查CM状态，并给出CM编号
			Integer rluCmNumber		= checkCMStatus(cmOnlineSet, assignedCM, rluRaidGroupNumber_2D);

			//取得raid级别
			Integer raidLevelValue	= getRAIDLevelValue(raidLevel);

			//生成创建的请求数据
			ArrayList<Object> requestData	= new ArrayList();
			// The order of the five elements is the layout of one create entry: RLU number, level
			// code, CM code (0x10 or 0x11 from checkCMStatus), DLU list, and a fixed 0.
			requestData.add(rluRaidGroupNumber_2D);//指定的RLU编号
			requestData.add(raidLevelValue);//raid级别
			requestData.add(rluCmNumber);//所属CM编号
			requestData.add(dluList);//DLU列表
			requestData.add(0);//固定为0

			//外面在追加一层，因为可能同时创建多个RLU.本次命令实际上只创建一个
			ArrayList makeRLUReqData = new ArrayList();
			// The command takes a list of create entries; this call always sends a list of exactly
			// one.
			makeRLUReqData.add(requestData);
			//服务器必须在电源启动状态或Caching Diagnostic状态才能发出命令。
			OrcajCMD_000C.checkConfigurationChange(address);
			//发出设置命令
			new OrcajCMD_8030(address, makeRLUReqData);
			//进度检查
			OrcajCMD_004F.checkProgress(address, 0x8030);

			//保存别名
			OrcajAliasTable orcajAliasRAIDGROUP = new OrcajAliasTable(address,
					OrcajAliasTable.MODE_RAID_GROUP);
			// The alias is stored only after the create command and its progress check have
			// returned, keyed by the RLU number chosen above.
			orcajAliasRAIDGROUP.setAlias(rluRaidGroupNumber_2D, rgName);
			// setAlias alone does not persist the alias; commitChange writes the alias table back.
			orcajAliasRAIDGROUP.commitChange();

			//重新取得缓冲区数据。不进行验证
			new OrcajCMD_00AE(address);

			//放锁，后面没有要独占的命令了
			OrcajLock.commandUnLock(address, lockNo);
			// Resetting lockNo to -1 after the explicit unlock stops the finally block from
			// unlocking a second time; the result output below runs without the lock.
			lockNo		= -1;

			// With result output requested, prints a one-column table whose only data row is the
			// new RLU number, for example "3".
			if (ParameterParser.isOutputResult()) {
				// 生成输出结果
				// 标题与信息
				ArrayList<String> formatDatasTitle = new ArrayList<String>();
				ArrayList<String> dataListTitle = new ArrayList<String>();
				// The header uses left-aligned "%-4s|", while the row list starts with its own
				// right-aligned format list and a "dummy" title placeholder, the layout that
				// Table.showTable expects before the data rows.
				formatDatasTitle.add("%-4s|");
				dataListTitle.add("Num");
				ArrayList<String> formatTable = new ArrayList<String>();
				ArrayList<String> tableTitle = new ArrayList<String>();
				formatTable.add("%+4s|");
				tableTitle.add("dummy");
				ArrayList<Object> RAIDNumberList = new ArrayList<Object>();
				RAIDNumberList.add(formatTable);
				RAIDNumberList.add(tableTitle);

				ArrayList<Object> AVTInfo = new ArrayList<Object>();
				AVTInfo.add(String.valueOf(rluRaidGroupNumber_2D));
				RAIDNumberList.add(AVTInfo);
				Table.showRet();
				Table.showTableHeader(formatDatasTitle, dataListTitle);
				Table.showTable(RAIDNumberList);
				Table.showRet();
			}

		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, method});
		}finally{
			// Releases the lock on every exit after commandLock succeeded, including validation
			// failures and wrapped exceptions.
			if(lockNo != -1){
				OrcajLock.commandUnLock(address, lockNo);
			}
		}
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);

	}

	/**
	 * Deletes the listed RAID groups in one command, but only after all of them are found to
	 * exist, none is busy with rebuild or copyback, and none has the active bit set.
	 */
	private void deleteRaidGroup() throws ETLException {
		String method = "deleteRaidGroup";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
		// These collect offending RLU numbers across the whole list so that the checks finish
		// before any error is thrown; only the first entry of each list is reported.
		ArrayList<Integer> useRG		= new ArrayList<Integer>();
		ArrayList<Integer> systemDiskRLU	= new ArrayList<Integer>();
		//返回的解锁编号。
		int lockNo							= -1;

		try {
			//检查选项
			pp.checkOption(d_options);
			//必选参数没指定
			if(!pp.existName(PRM_RG)){
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter(PRM_RG)});
			}
			//检查参数
			pp.checkParam(d_keys);

			// One or more RLU numbers; the same array is later sent unchanged to the delete
			// command.
			int[] delRAIDGroculList = pp.getValues(PRM_RG);

			//获得锁
			lockNo = OrcajLock.commandLock(address);

			//获取旧的RLU信息,并确认是否全部已存在
			OrcajCMD_402D cmd_402D = new OrcajCMD_402D(address);
			// Read under the lock, so the status checks below see the state the delete command
			// will act on.
			ArrayList oldRLUList = cmd_402D.getRLUInfoList();

			 //确定指定的RLU编号是否存在
			HashMap oldRLU = new HashMap();
			// Indexes the RLU entries by their number at position 0; a later entry with the same
			// number would overwrite an earlier one.
			for(int i = 0; i < cmd_402D.getRLUCount(); i++){
				ArrayList deRLUInfo  = (ArrayList)oldRLUList.get(i);
	   			oldRLU.put(deRLUInfo.get(0), deRLUInfo);
    		}


			//判断指定编号的RLU是否都存在
			for(int i = 0; i < delRAIDGroculList.length; i++){
				//对RLU进行检查
				Integer integerRluNo = delRAIDGroculList[i];
				//从备份里获得对应的RLU
				ArrayList rluInfo = (ArrayList)oldRLU.get(integerRluNo);
				// Existence is checked for every requested number before any status is looked at,
				// so an unknown number fails with 4018 even if another number in the list is busy.
				if(rluInfo == null){
					//指定RLU不存在
					throw new ETLException(4018, new Object[]{integerRluNo});
				}
			}

			//遍历RLU指定的RLU的信息
			for(int i = 0; i < delRAIDGroculList.length; i++){
				//对RLU进行检查
				Integer integerRluNo = delRAIDGroculList[i];
				//从备份里获得对应的RLU
				ArrayList rluInfo = (ArrayList)oldRLU.get(integerRluNo);
				//RLU状态
				int rluStatus = (Integer)rluInfo.get(1);
				//状态判断 Engineering Rebuild - Copybackの実行中判断
				int status_Engineering_Rebuild = (Integer)rluInfo.get(6);
				//Rebuild Processing- Rebuild/Copybackの実行中判断
				int status_Rebuild = (Integer)rluInfo.get(12);
				//Copyback Processing- Rebuild/Copybackの実行中判断
				int status_Copyback = (Integer)rluInfo.get(17);

				// Decides from the fields at positions 6, 12 and 17 of the RLU entry whether the
				// group counts as busy; busy groups go into useRG.
				if(status_Engineering_Rebuild != 0x00
						||status_Rebuild != 0x00
						||status_Copyback != 0x00
						&& status_Copyback != 0xFF){
					//Engineering Rebuild - Copybackの実行中
					//Rebuildの処理中
					//Copybackの処理中のは設定できない
					useRG.add(integerRluNo);
				}

				// 条件２：Active RLUの場合は設定できない。
				if((rluStatus & 0x0200) ==0x0200){
					// Bit 0x0200 of the status word at position 1 marks the RLU that the existing
					// comment calls active; such groups go into systemDiskRLU.
					systemDiskRLU.add(integerRluNo);
				}
			}

			// 条件１：1つでもEngineering Rebuild - Copybackの実行中、Rebuildの処理中、Copybackの処理中のは設定できない。
			if(useRG.size() > 0){
				// The busy check is reported before the active check, so a list holding both kinds
				// of group fails with 4072 and names the first busy one.
				throw new ETLException(4072, new Object[]{useRG.get(0)});
			}

			// 条件２：1つでもActive RLUの場合は設定できない。
			if(systemDiskRLU.size() > 0){
				throw new ETLException(4071, new Object[]{systemDiskRLU.get(0)});
			}

			//服务器必须在电源启动状态或Caching Diagnostic状态才能发出命令。
			OrcajCMD_000C.checkConfigurationChange(address);
			//发出设置命令
			new OrcajCMD_8031(address, delRAIDGroculList);
			//进度检查
			OrcajCMD_004F.checkProgress(address, 0x8031);

			//重新取得缓冲区数据。不进行验证
			new OrcajCMD_00AE(address);
			//放锁，后面没有要独占的命令了
			OrcajLock.commandUnLock(address, lockNo);
			// Reset so the finally block does not unlock again.
			lockNo		= -1;

		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, method});
		}finally{
			if(lockNo != -1){
				OrcajLock.commandUnLock(address, lockNo);
			}
		}
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);

	}

	/**
	 * Lists every RAID group with name, usage, level, status, CM, total and free capacity; the two
	 * TPP columns are always left empty.
	 */
	private void dispRaidGroup() throws ETLException {
		String method = "dispRaidGroup";

		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
		try {
			//检查选项
			pp.checkOption(v_options);
			//检查参数
			pp.checkParam(v_keys);

			/*
			 * 显示前必要的准备
			 */
			//格式化数据
			ArrayList<String> formatDatas					= new ArrayList<String>();
			//标题列表
			ArrayList<String> titleDatas					= new ArrayList<String>();
			//定义列格式数据,并追加。（没有标题部分）
			formatDatas.add("%-4s|");//编号
			// formatDatas holds the header formats, all left-aligned strings, while formatList
			// below holds the row formats, which print the number and both capacities as signed
			// right-aligned integers.
			formatDatas.add("%-10s|");//名称
			formatDatas.add("%-11s|");//用途
			formatDatas.add("%-7s|");//RAID Level
			formatDatas.add("%-10s|");//状态
			formatDatas.add("%-8s|");//所属CM
			formatDatas.add("%-10s|");//总容量
			formatDatas.add("%-10s|");//空闲区域
			formatDatas.add("%-4s|");//TPP No
			formatDatas.add("%-10s|");//TPP Name

			// The two title sets differ only in "AssignedCM" versus "Assigned CM".
			if (!ParameterParser.isFormatCSV()) {
				titleDatas.add("No");
				titleDatas.add("Name");
				titleDatas.add("Usage");
				titleDatas.add("RAID Level");
				titleDatas.add("Status");
				titleDatas.add("AssignedCM");
				titleDatas.add("Total Capacity");
				titleDatas.add("Free Capacity");
				titleDatas.add("TPP No");
				titleDatas.add("TPP Name");
			} else {
				titleDatas.add("No");
				titleDatas.add("Name");
				titleDatas.add("Usage");
				titleDatas.add("RAID Level");
				titleDatas.add("Status");
				titleDatas.add("Assigned CM");
				titleDatas.add("Total Capacity");
				titleDatas.add("Free Capacity");
				titleDatas.add("TPP No");
				titleDatas.add("TPP Name");
			}

			//表格输出列表
			ArrayList arrlist			= new ArrayList();
			//格式化列表
			ArrayList formatList			= new ArrayList();
			//占位符列表
			ArrayList phdList				= new ArrayList();
			// The row formats must stay in the same order and count as the ten values each row
			// adds below.
			formatList.add("%+4d|");//编号
			formatList.add("%-10s|");//名称
			formatList.add("%-11s|");//用途
			formatList.add("%-7s|");//RAID Level
			formatList.add("%-10s|");//状态
			formatList.add("%-8s|");//所属CM
			formatList.add("%+10d|");//总容量
			formatList.add("%+10d|");//空闲区域
			formatList.add("%+4s");//TPP No
			formatList.add("%-10s");//TPP Name

			// One placeholder per column, added as the second element of arrlist ahead of the data
			// rows.
			phdList.add("dummy");//编号
			phdList.add("dummy");//名称
			phdList.add("dummy");//用途
			phdList.add("dummy");//RAID Level
			phdList.add("dummy");//状态
			phdList.add("dummy");//所属CM
			phdList.add("dummy");//总容量
			phdList.add("dummy");//空闲区域
			phdList.add("dummy");//TPP No
			phdList.add("dummy");//TPP Name

			//格式化放入
			arrlist.add(formatList);
			//占位符列表放入arrlist
			arrlist.add(phdList);
			//在把实际数据也追加	存放有关RLU信息的表格
			OrcajCMD_402D cmd_402D = new OrcajCMD_402D(address);

			// Row i of this list is paired with row i of rluAreaInfoList when free capacity is
			// computed below.
			ArrayList rluInfoList = cmd_402D.getRLUInfoList();
			//获得别名表
			OrcajAliasTable orcajAliasRAIDGROUP = new OrcajAliasTable(address,
					OrcajAliasTable.MODE_RAID_GROUP);
			//关于RLU Area的信息表
			OrcajCMD_402E cmd_402E = new OrcajCMD_402E(address);

			ArrayList rluAreaInfoList	= cmd_402E.getRLUAreaInfoList();


			//获取硬盘信息以便取得RLU编号
			HashMap systemDiskMap = new HashMap();
			//命令实例化
			OrcajCMD_4013 cmd_4013 = new OrcajCMD_4013(address);
			//获得DE信息列表
			ArrayList systemDE	= cmd_4013.getDEInfoList();
			// Groups every disk of every DE under the RLU number at position 9 of its disk entry,
			// so the usage step can ask whether any disk of an RLU is a system disk.
			for(int i = 0; i < cmd_4013.getDECount(); i++){
				//1DE硬盘管辖部分列表
				ArrayList diskPart = (ArrayList)systemDE.get(i);
				//获取硬盘列表
				ArrayList diskList = (ArrayList)diskPart.get(4);
				for(int j = 0; j < diskList.size(); j++){
					//获得1个硬盘信息
					ArrayList diskInfo = (ArrayList)diskList.get(j);
					//从所属RLU编号向HashMap里放
					Integer belongToRlu					= (Integer)diskInfo.get(9);
					ArrayList diskToRLUArray = (ArrayList)systemDiskMap.get(belongToRlu);
					if(diskToRLUArray == null){
						diskToRLUArray = new ArrayList();
						systemDiskMap.put(belongToRlu, diskToRLUArray);
					}
					//向RLU没有的硬盘里添加一个
					diskToRLUArray.add(diskInfo);
				}
			}

			//取得RLU硬盘信息表。后面使用
			HashMap rluAreaInfoMap = new HashMap();
			//RLU个数
			int rluCount = cmd_402E.getRLUCount();
			// Collects the area entries of each RLU under its number; an RLU with zero areas never
			// gets a map entry, so the lookup below returns null for it.
			for(int i = 0; i < rluCount; i++){

				//取得RLU信息
				ArrayList rluAreaInfo = (ArrayList)rluAreaInfoList.get(i);
				//RLU编号
				Integer belongToRlu	= (Integer)rluAreaInfo.get(0);
				//Area data 列表
				ArrayList typeNoInfo = (ArrayList)rluAreaInfo.get(10);
				//旧数据已存在
				ArrayList existBelongToRluArrayList = (ArrayList)rluAreaInfoMap.get(belongToRlu);
				//Area data 的数
				int areaDataCount = (Integer)rluAreaInfo.get(9);
				// The list is created lazily inside the loop, so only RLUs that have at least one
				// area appear in the map.
				for(int j = 0; j < areaDataCount; j++){
					if(existBelongToRluArrayList == null){
						//没有旧数据，创建后放入Map中
						existBelongToRluArrayList = new ArrayList();
						rluAreaInfoMap.put(belongToRlu, existBelongToRluArrayList);
					}
					existBelongToRluArrayList.add(typeNoInfo.get(j));
				}
			}


			// One output row per RLU entry, in the order the device returned them.
			for (int i = 0; i < cmd_402D.getRLUCount(); i++) {
				//预留行表
				ArrayList backUpList				= new ArrayList();
				//关于1个RLU的信息
				ArrayList rlu = (ArrayList) rluInfoList.get(i);
				//RLU编号
				Integer rluNumber = (Integer) rlu.get(0);
				//放入编号
				backUpList.add(rluNumber);
				//放入名称
				backUpList.add(orcajAliasRAIDGROUP.getAlias(rluNumber.intValue()));

				//判断是否为TMP RLU
				Integer rNo = rluNumber;
				//设置StringBuffer
				StringBuilder StringBuilderUsage = new StringBuilder();

				// For example, if getMaxCountRlu returned 128, RLUs 128 to 143 show the usage
				// "TMP" and skip the system and area type checks.
				if (rNo.intValue() >= OrcajDeviceConfig.getMaxCountRlu()
						&& rNo.intValue() <= OrcajDeviceConfig.getMaxCountRlu()
								+ TMP_RLU_NUMBER - 1) {
					StringBuilderUsage.append("TMP");
				} else {
					// 03.是否System
					ArrayList diskInfos = (ArrayList) systemDiskMap.get(rNo);
					// One system disk is enough; the loop stops at the first one, so "System" is
					// appended at most once.
					if(diskInfos != null){
						for(int j = 0; j < diskInfos.size(); j++){
							ArrayList diskInfo = (ArrayList)diskInfos.get(j);
				   			boolean isSystem = OrcajDISKUtility.isSystemDisk(diskInfo);
				   			if(isSystem){
								StringBuilderUsage.append("System");
								break;
							}
						}
					}
					// 04.取得SDV名
					ArrayList rluAreaInfo = (ArrayList) rluAreaInfoMap
							.get(rNo);

					// 用途名列表
					ArrayList sdvName					= new ArrayList();
					// 最后取得的用途名
					String tempString = null;
					// Maps each area type to a usage word and keeps only the first occurrence of
					// each word, in area order.
					if(rluAreaInfo != null){
						int diskCount = rluAreaInfo.size();
						for (int j = 0; j < diskCount; j++) {
							ArrayList paticular = (ArrayList) rluAreaInfo.get(j);
							int type = (Integer) paticular.get(2);
							switch (type) {
							case TYPE_OLU:
							case TYPE_TEMP_OLU:
								tempString = "Open";
								break;
							case TYPE_SDV:
							case TYPE_TEMP_SDV:
								tempString = "SDV";
								break;
							case TYPE_SDPV:
								tempString = "SDPV";
								break;
							default:
								tempString = "Unknown";
								break;
							}
							if (!sdvName.contains(tempString)) {
								sdvName.add(tempString);
							}
						}
					}

					// Joins "System" and the area words with commas, for example
					// "System,Open,SDV"; the comma after "System" is added only if at least one
					// area was seen.
					if (StringBuilderUsage.length() != 0 && tempString != null) {
						StringBuilderUsage.append(",");
					}
					for (int j = 0; j < sdvName.size(); j++) {
						StringBuilderUsage.append(sdvName.get(j));
						if (j != sdvName.size() - 1) {
							StringBuilderUsage.append(",");
						}
					}
					// An RLU that is neither System nor has any areas shows "-".
					if (StringBuilderUsage.length() == 0) {
						StringBuilderUsage.append("-");
					}
				}
				backUpList.add(StringBuilderUsage.toString());
				//放入RAID Level
				backUpList.add(OrcajDISKUtility.getRAIDLevelString(
						((Integer) rlu.get(2)).intValue()));

				// 放入状态 指示硬盘部件有接触不良时、“No Disk Path”表示状态
				int RLUStatus					= (Integer) rlu.get(1);
				// A value of 1 at position 10 replaces the status text; otherwise only the low
				// byte of the status word is turned into text.
				if(((Integer) rlu.get(10)).intValue() == 1){
					backUpList.add("No Disk Path");
				}else{
		   			backUpList.add(OrcajStatusUtility.getRLUStatusString(0xFF & RLUStatus));
				}
				// 放入所属CM编号
				int rluCM						= (Integer) rlu.get(4);
				// Only CM codes 0x10 and 0x11 are known: 0x10 shows "CM0", 0x11 shows "CM1", and
				// anything else shows "Unknown".
				if(rluCM < 0x10 || 0x11 < rluCM){
					backUpList.add("Unknown");
				}else{
					backUpList.add("CM" + (rluCM - 0x10));
				}
				// 放入总容量
				Long maxLbaS					= (Long) rlu.get(15);
				// Capacity at position 15 is in sectors; integer division by 2048 gives the whole
				// megabytes shown, truncating any remainder.
				backUpList.add(maxLbaS / 2048);
				// 取得该片RLU的信息。因为空闲区域判断时用
				ArrayList subRluAreaInfo		= (ArrayList)rluAreaInfoList.get(i);
				// Total sector count of this RLU's area space; space from the end of the last area
				// up to this value counts as free.
				long allCapacitySector = (Long)subRluAreaInfo.get(8);

				// 把指定的编号的ArrayList制作成TreeMap
				TreeMap allSdvTreemap 			= new TreeMap();
				// 取得Area data 的数量
				int areaDataCount = (Integer) subRluAreaInfo.get(9);
				// 某一RLU LBA信息
				ArrayList sectorList = (ArrayList) subRluAreaInfo.get(10);

				for (int j = 0; j < areaDataCount; j++) {
					ArrayList sdvInfo			= (ArrayList)sectorList.get(j);
					Long l						= (Long)sdvInfo.get(9);
					// Sorts the areas by start LBA; two areas with the same start keep only the
					// later one, and the collision is only traced.
					if(allSdvTreemap.put(l, sdvInfo) != null){
			   			TraceTool.addTraceLog(this, method, "OrcajCMD_402E:Start RLBA invalid data ?? = " + MyString.Format("%#X", l.longValue()), TraceTool.TRACE_LEVEL_FUNCTION);
					}
				}

				//上一个区域的结束
				long terminalLba 				= 0;
				// 存放转换好的SDV信息的Container
				TreeMap sdvInfoTreeMap 			= new TreeMap();
				// 用来为TreeMap的Value取名
				ArrayList containerArraylist 	= new ArrayList();
				// Positions inside each container list; SDV_CORD is -2 for a gap, otherwise the
				// area number from position 8.
				final int SDV_CORD				= 0;//序号
				final int DATA_CAPACITY			= 1;//可分配的总容量
				final int TOTAL_CAPACITY		= 2;//总容量

				// Walks the areas in start order and records any gap before each one. Example:
				// with areas at 0 (size 4000) and at 5000 (size 2000), a gap of 1000 sectors is
				// recorded at 4000, and terminalLba ends at 7000.
				for(Iterator it = allSdvTreemap.values().iterator(); it.hasNext();){
					//取得Sdv信息
					ArrayList subSdvInfo 		= (ArrayList)it.next();
					int sdvNumber				= (Integer)subSdvInfo.get(8);
					long sdvStartRLBA			= (Long)subSdvInfo.get(9);

					long sdvTotalCapacity2		= (Long)subSdvInfo.get(10);
					long sdvAvailableCapacity	= (Long)subSdvInfo.get(11);

					//判断上一个区域有没有完
					if (terminalLba < sdvStartRLBA) {
						//把空闲部分放入
						long dataCapacity		= sdvStartRLBA - terminalLba;
						containerArraylist 		= new ArrayList();
						containerArraylist.add(SDV_CORD, -2L);
						containerArraylist.add(DATA_CAPACITY, dataCapacity);
						containerArraylist.add(TOTAL_CAPACITY, dataCapacity);
						// 把1条TreeMap的ArrayList的信息放入
						sdvInfoTreeMap.put(Long.valueOf(terminalLba), containerArraylist);
					}


					//把正常的放入
					containerArraylist 			= new ArrayList();
					containerArraylist.add(SDV_CORD, (long)sdvNumber);
					containerArraylist.add(DATA_CAPACITY, sdvAvailableCapacity);
					containerArraylist.add(TOTAL_CAPACITY, sdvTotalCapacity2);
					// 把1条TreeMap的ArrayList的信息放入
					sdvInfoTreeMap.put(Long.valueOf(sdvStartRLBA), containerArraylist);

					//修改上一个区域的结尾为新区域结尾
					terminalLba = sdvStartRLBA + sdvTotalCapacity2;

				}
				// Continuing that example with allCapacitySector 10000, a trailing gap of 3000
				// sectors is recorded at 7000.
				if(terminalLba < allCapacitySector){
					//把空闲部分放入
					long dataCapacity		= allCapacitySector - terminalLba;
					containerArraylist 		= new ArrayList();
					containerArraylist.add(SDV_CORD, -2L);
					containerArraylist.add(DATA_CAPACITY, dataCapacity);
					containerArraylist.add(TOTAL_CAPACITY, dataCapacity);
					// 把1条TreeMap的ArrayList的信息放入
					sdvInfoTreeMap.put(Long.valueOf(terminalLba), containerArraylist);
				}

				//把TreeMap数据转换到普通的Arraylist里
				ArrayList arrayList 		= new ArrayList();
				// Flattens the map into start-LBA order; only the gap entries are used below.
				for (Iterator it = sdvInfoTreeMap.values().iterator(); it.hasNext();) {
					ArrayList arraylist		= (ArrayList)it.next();
					arrayList.add(arraylist);
				}

				//放入空闲空间 总容量
				long totalFreeSector 		= 0;

				//按顺序取得编号是 -2的值来计算
				for(int j = 0; j < arrayList.size(); j++){
					//取得1条容量信息
					ArrayList sdvInfo 		= (ArrayList)arrayList.get(j);
					//判断原有的SDV编号是否是空闲
					if (((Long)sdvInfo.get(SDV_CORD)) == -2L) {
						//区域容量
						long dataCapacity = (Long)sdvInfo.get(DATA_CAPACITY);
						// Gaps under 2048 sectors are skipped and only traced. In the example the
						// 1000-sector gap is dropped and the 3000-sector gap counts, so the row
						// shows 3000 / 2048 = 1 as free capacity.
						long totalCapacity2 = (Long)sdvInfo.get(TOTAL_CAPACITY);

						//不足1MB的空闲区域不计算
						if (dataCapacity / 2048 == 0) {
							TraceTool.addTraceLog(this, method, "The following free capacity was not displayed. [" + totalCapacity2 + "LBA]", TraceTool.TRACE_LEVEL_FUNCTION_EX);
							continue;
						}
						//总可用区域累加
						totalFreeSector += totalCapacity2;
					}

				}
				// 放入空闲区域
				backUpList.add(totalFreeSector / 2048);
				// Placeholders for the TPP No and TPP Name columns, so the row has all ten values.
				backUpList.add("");
				backUpList.add("");
				// 把1元素放入总表
				arrlist.add(backUpList);
			}
			if (ParameterParser.isFormatCSV()) {
				//表格转换为一条一记录方式
				StxUtility.toCompatibleRowTable(formatDatas, titleDatas, arrlist, 1003000, "TPP No");
			} else {
				StxUtility.toCompatibleRowTable(formatDatas, titleDatas, arrlist, 1003000, "TPP No");
			}
			// The header uses formatDatas and titleDatas, while the table body uses the format and
			// placeholder lists stored at the head of arrlist.
			Table.showRet();
			Table.setLabelRow();
			Table.showTitle("RAID Group List");
			Table.showTableHeader(formatDatas, titleDatas);
			Table.showTable(arrlist);
			Table.showRet();
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, method});
		}
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Shows one RAID group as a single summary row, followed by its volumes and free gaps in LBA
	 * order; in CSV output the group columns are repeated in front of every volume row instead of
	 * being printed as a separate table.
	 */
	private void dispRaidGroupDetail() throws ETLException {
		String method = "dispRaidGroupDetail";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
		try {
			//检查选项
			pp.checkOption(v_detail_options);
			// 选项检查rg
			if (!pp.existName(PRM_RG)) {
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter(PRM_RG)});
			}
			//参数检查
			pp.checkParam(v_detail_keys);
			//取得RG编号
			int rgNumber					= pp.getValue(PRM_RG);
			//OrcajCMD_402D的实例
			OrcajCMD_402D cmd_402D			= new OrcajCMD_402D(address);
			//RLU信息的ArrayList
			ArrayList commonRLUinfo			= cmd_402D.getRLUInfoList();
			//定义要使用部分的RLU
			ArrayList useRLUinfo			= null;
			//OrcajCMD_402E的实例
			OrcajCMD_402E cmd_402E			= new OrcajCMD_402E(address);
			//获得RLUArea信息list
			ArrayList commonRluAreaInfo		= cmd_402E.getRLUAreaInfoList();
			//定义要使用部分的OrcajCMD_402E的list
			ArrayList useRLUAreaInfo		= null;
			//RLUArea信息的个数
			int commonRLUAreaCount			= commonRluAreaInfo.size();
			//把从402d里取得被选的部分抽出
			for(int i = 0; i < commonRLUAreaCount; i++){
				//一个RLU的信息
				useRLUinfo = (ArrayList)commonRLUinfo.get(i);
				//与指定的rg相同，则useRLUinfo就是要使用的，跳出循环，否则继续判断
				if(((Integer)useRLUinfo.get(0)).intValue() == rgNumber){
					// The group is found by the number at position 0; if no entry matches, the
					// variable is reset to null after the last check, so "not found" always ends
					// as null.
					break;
				}
				useRLUinfo = null;
			}
			//把从402e里取得被选的部分抽出
			for(int i = 0; i < commonRLUAreaCount; i++){
				useRLUAreaInfo = (ArrayList)commonRluAreaInfo.get(i);
				// Same search in the area list; both searches must succeed, or 4018 is thrown.
				if(((Integer)useRLUAreaInfo.get(0)).intValue() == rgNumber){
					break;
				}
				useRLUAreaInfo = null;
			}


			//判断取得的RLU List是否存在，如果不存在报错
			if(useRLUinfo == null || useRLUAreaInfo == null){
				//您输入的RLU不存在
				throw new ETLException(4018, new Object[]{rgNumber});
			}

			//定义要排序的TreeMap
			TreeMap rgLbaTreeMap			= new TreeMap();
			//取得所有LBA的信息的区域数
			int capacityAreaInfoCount		= (Integer)useRLUAreaInfo.get(9);
			//取得Area data 的信息
			ArrayList areaDataInfoList		= (ArrayList)useRLUAreaInfo.get(10);
			// Orders the areas by start LBA at position 9; a duplicate start replaces the earlier
			// area and is only traced.
			for (int i = 0; i < capacityAreaInfoCount; i++) {
				//取得一个区域的信息，以开始LBA排序
				ArrayList areaData			= (ArrayList)areaDataInfoList.get(i);
				Long startAddress			= (Long)areaData.get(9);
				Object obj					= rgLbaTreeMap.put(startAddress, areaData);
				if (obj != null) {
					TraceTool.addTraceLog(this, method, "CMD_402E:Start RLBA invalid data ?? = " + MyString.Format("%#X", startAddress.longValue()), TraceTool.TRACE_LEVEL_FUNCTION);
				}
			}
			// Total sectors of the group; it is used both for the trailing gap and as the
			// displayed total capacity.
			long allSectorCapacity			= (Long)useRLUAreaInfo.get(8);


			//上一个区域的结束LBA，初始值为0
			long beforeFinishRLBA			= 0;
			// 存放转换好的LBA信息的Container
			TreeMap lbaContainer			= new TreeMap();
			//Container中各项的位置
			final int LU_NO					= 0;//LU序号（-1:未知类型，-2:空闲）
			// Positions in each long[] entry; position 4 holds the area field read from position 3
			// and has no named constant here.
			final int TC					= 1;//容量
			final int RTC					= 2;//区域大小
			final int LU_TYPE				= 3;//LU属性
			final int CONCATE_COUNT			= 5;//串联个数
			final int CONCATE_INDEX			= 6;//串联 号
			final int LU_STATUS				= 7;//状态

			// Builds one entry per area plus one per gap, keyed by start LBA, in the same way as
			// the gap walk in dispRaidGroup; here TC is the capacity and RTC the area size.
			for(Iterator lbaInfoIt = rgLbaTreeMap.values().iterator(); lbaInfoIt.hasNext();){
				//一条LBA信息
				ArrayList tempLbaInfo		= (ArrayList)lbaInfoIt.next();
				//LU编号
				int olu						= (Integer)tempLbaInfo.get(8);
				//LU类型
				int luType					= (Integer)tempLbaInfo.get(2);
				//开始LBA
				long startRLBA				= (Long)tempLbaInfo.get(9);
				//区域大小
				long areaSize				= (Long)tempLbaInfo.get(10);
				//容量
				long capacity				= (Long)tempLbaInfo.get(11);
				//区域信息的第3项
				int areaItem3				= (Integer)tempLbaInfo.get(3);
				//串联个数
				int concateCount			= (Integer)tempLbaInfo.get(4);
				//串联 号
				int concateIndex			= (Integer)tempLbaInfo.get(5);
				//状态
				int lu_Status				= (Integer)tempLbaInfo.get(1);

				//上一个区域的LBA未连续，中间部分作为空闲区域
				if(beforeFinishRLBA < startRLBA){
					long size				= startRLBA - beforeFinishRLBA;
					// A gap has LU_NO -2, both sizes equal to the gap length, and -1 in every
					// other position.
					lbaContainer.put(beforeFinishRLBA, new long[]{-2L, size, size, -1L, -1L, -1L, -1L, -1L});
				}

				// An area whose type is not one of the five known codes keeps its data but gets
				// LU_NO -1, which the volume table shows as "Unknown".
				if(luType != TYPE_OLU && luType != TYPE_SDV && luType != TYPE_TEMP_OLU
						&& luType != TYPE_TEMP_SDV && luType != TYPE_SDPV){
					//未知类型的LU，编号设为-1
					lbaContainer.put(startRLBA, new long[]{-1L, capacity, areaSize, luType, areaItem3,
							concateCount, concateIndex, lu_Status});
				}else{
					lbaContainer.put(startRLBA, new long[]{olu, capacity, areaSize, luType, areaItem3,
							concateCount, concateIndex, lu_Status});
				}
				//连接下一个开始
				beforeFinishRLBA			= startRLBA + areaSize;
			}
			//假如当前的最大值没有达到全体，剩余部分为空闲
			if(beforeFinishRLBA < allSectorCapacity){
				// Space from the end of the last area up to allSectorCapacity becomes a final gap.
				long size					= allSectorCapacity - beforeFinishRLBA;
				lbaContainer.put(beforeFinishRLBA, new long[]{-2L, size, size, -1L, -1L, -1L, -1L, -1L});
			}

			//把TreeMap的data按顺序放入Set里
			LinkedHashSet lbaSet			= new LinkedHashSet();
			// Keeps the start-LBA order of the map; the arrays are compared by identity, so the
			// set never merges entries.
			for (Iterator it = lbaContainer.values().iterator(); it.hasNext();) {
				lbaSet.add((long[])it.next());
			}
			Iterator lbaIt					= lbaSet.iterator();
			//空闲区域总容量
			long totalFreeSector			= 0;
			//用途
			StringBuilder StringBuilderUsage = new StringBuilder();
			//是否为TMP RLU
			boolean isTmpRlu				= false;
			// A TMP group is labelled "TMP" and skips both the system disk search and the area
			// type words.
			if (rgNumber >= OrcajDeviceConfig.getMaxCountRlu()
					&& rgNumber <= OrcajDeviceConfig.getMaxCountRlu() + TMP_RLU_NUMBER - 1) {
				StringBuilderUsage.append("TMP");
				isTmpRlu = true;
			}
			if (!isTmpRlu) {
				//判断是否System
				OrcajCMD_4013 cmd_4013 = new OrcajCMD_4013(address);
				ArrayList systemDE	= cmd_4013.getDEInfoList();
				// Searches every disk of every DE for one that belongs to this group and is a
				// system disk; the outer check stops the DE loop once "System" has been appended.
				for(int i = 0; i < cmd_4013.getDECount(); i++){
					ArrayList diskList = (ArrayList)((ArrayList)systemDE.get(i)).get(4);
					for(int j = 0; j < diskList.size(); j++){
						ArrayList diskInfo = (ArrayList)diskList.get(j);
						if(((Integer)diskInfo.get(9)).intValue() == rgNumber && OrcajDISKUtility.isSystemDisk(diskInfo)){
							StringBuilderUsage.append("System");
							break;
						}
					}
					if(StringBuilderUsage.indexOf("System") != -1){
						break;
					}
				}
			}
			//用途名列表
			ArrayList sdvName				= new ArrayList();
			// A single pass both sums the gaps, with the same 2048-sector threshold as the volume
			// table, and collects the distinct usage words of the non-gap entries.
			while (lbaIt.hasNext()) {
				long[] lbaInfo = (long[])lbaIt.next();
				if (lbaInfo[LU_NO] == -2L) {
					//不足1MB的空闲区域不计算
					if (lbaInfo[TC] / 2048 == 0) {
						continue;
					}
					// The gap is tested by TC but summed by RTC; for gaps both hold the same
					// length.
					totalFreeSector += lbaInfo[RTC];
					continue;
				}
				if (!isTmpRlu) {
					String parClass;
					switch ((int)lbaInfo[LU_TYPE]) {
					case TYPE_OLU:
					case TYPE_TEMP_OLU:
						parClass = "Open";
						break;
					case TYPE_SDV:
					case TYPE_TEMP_SDV:
						parClass = "SDV";
						break;
					case TYPE_SDPV:
						parClass = "SDPV";
						break;
					default:
						parClass = "Unknown";
						break;
					}
					if (!sdvName.contains(parClass)) {
						sdvName.add(parClass);
					}
				}
			}
			// Joins the words with commas after any "TMP" or "System" prefix, for example
			// "System,Open".
			for (int i = 0; i < sdvName.size(); i++) {
				if (StringBuilderUsage.length() != 0) {
					StringBuilderUsage.append(",");
				}
				StringBuilderUsage.append(sdvName.get(i));
			}
			if (StringBuilderUsage.length() == 0) {
				StringBuilderUsage.append("-");
			}

			//RAID Group表的格式化数据
			ArrayList formatDatas			= new ArrayList();
			//RAID Group表的标题列表
			ArrayList titleDatas			= new ArrayList();
			formatDatas.add("%-4s|");//编号
			formatDatas.add("%-10s|");//名称
			formatDatas.add("%-11s|");//用途
			formatDatas.add("%-7s|");//RAID Level
			formatDatas.add("%-10s|");//状态
			formatDatas.add("%-8s|");//所属CM
			formatDatas.add("%-10s|");//总容量
			formatDatas.add("%-10s|");//空闲区域
			// CSV titles are prefixed with "RAID Group" so that they stay distinct once they are
			// merged with the volume titles.
			if (!ParameterParser.isFormatCSV()) {
				titleDatas.add("No");
				titleDatas.add("Name");
				titleDatas.add("Usage");
				titleDatas.add("RAID Level");
				titleDatas.add("Status");
				titleDatas.add("AssignedCM");
				titleDatas.add("Total     Capacity");
				titleDatas.add("Free      Capacity");
			} else {
				titleDatas.add("RAID Group No");
				titleDatas.add("RAID Group Name");
				titleDatas.add("RAID Group Usage");
				titleDatas.add("RAID Level");
				titleDatas.add("RAID Group Status");
				titleDatas.add("RAID Group Assigned CM");
				titleDatas.add("RAID Group Total Capacity");
				titleDatas.add("RAID Group Free Capacity");
			}
			//RAID Group表格输出列表
			ArrayList arrlist				= new ArrayList();
			//RAID Group表格式化列表
			ArrayList formatList			= new ArrayList();
			formatList.add("%+4d|");//编号
			formatList.add("%-10s|");//名称
			formatList.add("%-11s|");//用途
			formatList.add("%-7s|");//RAID Level
			formatList.add("%-10s|");//状态
			formatList.add("%-8s|");//所属CM
			formatList.add("%+10d|");//总容量
			formatList.add("%+10d|");//空闲区域
			arrlist.add(formatList);
			// In this table null takes the place of the "dummy" placeholder list used by
			// dispRaidGroup.
			arrlist.add(null);

			//RAID Group的1行数据
			ArrayList rgRowData				= new ArrayList();
			rgRowData.add(Integer.valueOf(rgNumber));
			rgRowData.add(new OrcajAliasTable(address, OrcajAliasTable.MODE_RAID_GROUP).getAlias(rgNumber));
			rgRowData.add(StringBuilderUsage.toString());
			// The level code here comes from position 2 of the area entry, not of the RLU entry.
			rgRowData.add(OrcajDISKUtility.getRAIDLevelString(((Integer)useRLUAreaInfo.get(2)).intValue()));
			// 放入状态 指示硬盘部件有接触不良时、“No Disk Path”表示状态
			if (((Integer)useRLUinfo.get(10)).intValue() == 1) {
				rgRowData.add("No Disk Path");
			} else {
				rgRowData.add(OrcajStatusUtility.getRLUStatusString(((Integer)useRLUinfo.get(1)).intValue() & 0xff));
			}
			// 放入所属CM编号
			int rluCM						= (Integer)useRLUinfo.get(4);
			// Same CM mapping as the list view: 0x10 shows "CM0", 0x11 shows "CM1", and anything
			// else shows "Unknown".
			if (rluCM < 0x10 || 0x11 < rluCM) {
				rgRowData.add("Unknown");
			} else {
				rgRowData.add("CM" + (rluCM - 0x10));
			}
			// Both capacities are truncated to whole megabytes by integer division by 2048.
			rgRowData.add(Long.valueOf(allSectorCapacity / 2048));
			rgRowData.add(Long.valueOf(totalFreeSector / 2048));
			arrlist.add(rgRowData);

			//格式化数据
			ArrayList oneSdvFormatDatas		= new ArrayList();
			//标题列表
			ArrayList oneSdvTitleDatas		= new ArrayList();
			//表格输出列表
			ArrayList oneSdvArrlist			= new ArrayList();
			//格式化列表
			ArrayList oneSdvFormatList		= new ArrayList();

			// In CSV mode the group formats, titles and row values are copied to the front of the
			// volume table, so each volume line carries the group columns; otherwise the group
			// table is printed here on its own.
			if(ParameterParser.isFormatCSV()){
				//CSV时RAID Group的列追加到Volume表的前面
				oneSdvFormatDatas.addAll(formatDatas);
				oneSdvTitleDatas.addAll(titleDatas);
				oneSdvFormatList.addAll(formatList);
			}else{
				Table.showRet();
				Table.setLabelRow();
				Table.showTitle("RAID Group List");
				Table.showTableHeader(formatDatas, titleDatas);
				Table.showTable(arrlist);
			}

			//把格式化字符添加到表头
			oneSdvFormatDatas.add("%-6s|");//Volume No
			oneSdvFormatDatas.add("%-8s|");//Concatenation
			oneSdvFormatDatas.add("%-16s|");//Name
			oneSdvFormatDatas.add("%-10s|");//Total Capacity
			oneSdvFormatDatas.add("%-10s|");//Allocated Capacity
			oneSdvFormatDatas.add("%-10s|");//Status
			oneSdvFormatDatas.add("%-6s|");//Type

			if(!ParameterParser.isFormatCSV()){
				oneSdvTitleDatas.add("No");//Volume No
				oneSdvTitleDatas.add("Concate-nation");//Concatenation
				oneSdvTitleDatas.add("Name");//Name
				oneSdvTitleDatas.add("Total     Capacity");//Total Capacity
				oneSdvTitleDatas.add("Allocated Capacity");//Allocated Capacity
				oneSdvTitleDatas.add("Status");//Status
				oneSdvTitleDatas.add("Type");//Type
			}else{
				oneSdvTitleDatas.add("Volume No");//Volume No
				oneSdvTitleDatas.add("Volume Concatenation");//Concatenation
				oneSdvTitleDatas.add("Volume Name");//Name
				oneSdvTitleDatas.add("Volume Total Capacity");//Total Capacity
				oneSdvTitleDatas.add("Volume Allocated Capacity");//Allocated Capacity
				oneSdvTitleDatas.add("Volume Status");//Status
				oneSdvTitleDatas.add("Volume Type");//Type
			}

			//把实际格式化字符添加到表头
			oneSdvFormatList.add("%-6s|");//Volume No
			oneSdvFormatList.add("%-8s|");//Concatenation
			oneSdvFormatList.add("%-16s|");//Name
			oneSdvFormatList.add("%+10d|");//Total Capacity
			oneSdvFormatList.add("%+10d|");//Allocated Capacity
			oneSdvFormatList.add("%-10s|");//Status
			oneSdvFormatList.add("%-6s|");//Type
			//格式化放入
			oneSdvArrlist.add(oneSdvFormatList);
			// Null again stands for the placeholder row ahead of the volume rows.
			oneSdvArrlist.add(null);

			//是否支持串联
			boolean isSupportSluConcate = new OrcajCMD_400A(address).isSupportSluConcate();
			//Volume的别名表
			OrcajAliasTable oluListAlias	= new OrcajAliasTable(address,
					OrcajAliasTable.MODE_LOGICAL_VOLUME);
			Iterator volumeIt				= lbaSet.iterator();
			while (volumeIt.hasNext()) {
				//生成1行
				ArrayList oneLbaInfoPart 	= new ArrayList();
				// In CSV mode each row starts with the eight group values added to rgRowData
				// above.
				if (ParameterParser.isFormatCSV()) {
					oneLbaInfoPart.addAll(rgRowData);
				}
				long[] lbaInfo				= (long[])volumeIt.next();
				long lbaNumber				= lbaInfo[LU_NO];
				String commonOLUName		= "";
				// The number column shows "Unknown" for unknown types, "Free" for gaps and the LU
				// number otherwise; only real LUs get an alias from the volume alias table.
				if (lbaNumber == -1L) {
					oneLbaInfoPart.add("Unknown");
				} else if (lbaNumber == -2L) {
					//不足1MB的空闲区域不显示
					if (lbaInfo[TC] / 2048 == 0) {
						// Gaps under 2048 sectors are left out of the volume table, matching the
						// free total above, so the listed gaps add up to the Free Capacity shown.
						TraceTool.addTraceLog(this, method, "The following free capacity was not displayed. [" + lbaInfo[RTC] + "LBA]", TraceTool.TRACE_LEVEL_FUNCTION_EX);
						continue;
					}
					oneLbaInfoPart.add("Free");
				} else {
					if (ParameterParser.isFormatCSV()) {
						oneLbaInfoPart.add(MyString.Format("%d", lbaNumber));
					} else {
						oneLbaInfoPart.add(MyString.Format("%+6d", lbaNumber));
					}
					//通过别名方法取得别名
					commonOLUName = oluListAlias.getAlias((int)lbaNumber);
				}
				//串联信息
				if (isSupportSluConcate && (int)lbaInfo[CONCATE_COUNT] != 1 && lbaNumber != -2L) {
					int concateCount = (int)lbaInfo[CONCATE_COUNT];
					int concateIndex = (int)lbaInfo[CONCATE_INDEX];
					// Shown as index/count, for example "2/3"; an LU whose count is 1 and every
					// gap show "-".
					oneLbaInfoPart.add(concateIndex + "/" + concateCount);
				} else {
					oneLbaInfoPart.add("-");
				}
				oneLbaInfoPart.add(commonOLUName);
				// TC is printed as total capacity and RTC, the area size, as allocated capacity,
				// both in whole megabytes.
				oneLbaInfoPart.add(Long.valueOf(lbaInfo[TC] / 2048));
				oneLbaInfoPart.add(Long.valueOf(lbaInfo[RTC] / 2048));
				//放入状态
				if (lbaNumber == -2L) {
					// Gaps have no status or type, so both columns are left empty.
					oneLbaInfoPart.add("");
				} else {
					oneLbaInfoPart.add(OrcajStatusUtility.getOLUStatusString((int)lbaInfo[LU_STATUS] & 0xff));
				}
				//放入类型
				if (lbaNumber == -2L) {
					oneLbaInfoPart.add("");
				} else {
					oneLbaInfoPart.add(OrcajDISKUtility.getLuTypeString((int)lbaInfo[LU_TYPE]));
				}
				oneSdvArrlist.add(oneLbaInfoPart);
			}

			// The volume table is printed in both modes; in non-CSV mode it follows the separate
			// group table.
			Table.showRet();
			Table.setLabelRow();
			Table.showTitle("Volume Set List");
			Table.showTableHeader(oneSdvFormatDatas, oneSdvTitleDatas);
			Table.showTable(oneSdvArrlist);
			Table.showRet();

		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, method});
		}
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * isLevelValidity
	 * 		检查RAID等级是否合法
	 * @param level RAID等级
	 * @return 合法时为true
	 */
	private boolean isLevelValidity(String level){
		String method = "isLevelValidity";
		TraceTool.addMethodEntranceLog(this, method, new Object[]{level}, TraceTool.TRACE_LEVEL_FUNCTION);
		// Exact, case-sensitive comparison, so for example "RAID5" or "raid_5" is rejected; a null
		// level is also rejected.
		boolean validity =
			CHAR_RAID_0.equals(level) || CHAR_RAID_1.equals(level) || CHAR_RAID_10.equals(level) ||
			CHAR_RAID_5.equals(level) || CHAR_RAID_6.equals(level) ;
		TraceTool.addMethodExitLog(this, method, new Object[]{validity}, TraceTool.TRACE_LEVEL_FUNCTION);
		return validity;
	}

	/**
	 * makeDLUList
	 * 		按照RAID LEVEL拆分硬盘
	 * @param diskNo 硬盘编号
	 * @param level RAID等级
	 * @return DLU列表
	 * @throws ETLException
	 */
	private ArrayList makeDLUList(int[] diskNo, String level) throws ETLException{
		String method = "makeDLUList";
		try{
			TraceTool.addMethodEntranceLog(this, method, new Object[]{diskNo, level}, TraceTool.TRACE_LEVEL_FUNCTION);
			// Checks the disk count for the level and splits the disks into DLUs; the caller's
			// array is copied and sorted ascending before any grouping.
			int length = diskNo.length;
			//按照硬盘从小到大顺序排列
			int[] intArray = new int[length];
			System.arraycopy(diskNo, 0, intArray, 0, length);
			// A simple exchange sort of the copy only, for example {7,3,5,1} becomes {1,3,5,7};
			// duplicates are kept.
			for(int i = 0; i < length - 1; i++){
				for(int j = i +1 ; j < length; j++){
					if(intArray[j] < intArray[i]){
						int temp = intArray[i];
						intArray[i] = intArray[j];
						intArray[j] = temp;
					}
				}
			}
			// Allowed counts: RAID0 2 to 16, RAID1 exactly 2, RAID1+0 an even number from 4 to 32,
			// RAID5 3 to 16, and RAID6 5 to 16.
			if(CHAR_RAID_0.equals(level)){
				//1 < diskNo < 17
				if(length < 2 || 16 < length){
					throw new ETLException(4035, new Object[]{CHAR_DISP_RAID_0, CHAR_DISP_RAID_0_2TO16});
				}
			}else if(CHAR_RAID_1.equals(level)){
				if(length != 2){
					throw new ETLException(4079, new Object[]{CHAR_DISP_RAID_1, CHAR_DISP_RAID_1_2});
				}
			}else if(CHAR_RAID_10.equals(level)){
				//3 < diskNo < 33
				if(length < 4 || 32 < length){
					throw new ETLException(4080, new Object[]{CHAR_DISP_RAID_10, CHAR_DISP_RAID_10_4TO32});
					//硬盘个数必须是偶数
				}else if(length % 2 != 0){
					// Only reached once the 4 to 32 range has passed, so for example 5 disks fail
					// here with 4038 rather than with the range error.
					throw new ETLException(4038, new Object[]{null});
				}
			}else if(CHAR_RAID_5.equals(level)){
				//2 < diskNo < 17
				if(length < 3 || 16 < length){
					throw new ETLException(4081, new Object[]{CHAR_DISP_RAID_5, CHAR_DISP_RAID_5_3TO16});
				}
			}else if(CHAR_RAID_6.equals(level)){
				//4 < diskNo < 17
				if(length < 5 || 16 < length){
					throw new ETLException(4083, new Object[]{CHAR_DISP_RAID_6, CHAR_DISP_RAID_6_5TO16});
				}
			}else{
				// Unreachable after isLevelValidity in addRaidGroup, but it keeps the method from
				// building a list for an unknown level.
				throw new ETLException(1027, new Object[]{pp.getOriginalParameter(PRM_RAID_LEVEL), level});
			}
			//生成的DLU列表
			ArrayList<int[]> dluList = new ArrayList<int[]>();
			if(CHAR_RAID_0.equals(level)){
				//每DLU一个硬盘
				for(int i = 0; i < length; i++){
					// RAID0 gets one single-disk DLU per disk, in ascending order.
					int[] dluDiskNo = new int[1];
					dluDiskNo[0] = intArray[i];
					dluList.add(dluDiskNo);
				}
			}else if(CHAR_RAID_1.equals(level) || CHAR_RAID_10.equals(level)){
				//前半的第i块硬盘与后半的第i块硬盘组成DLU
				//例如8块时，第1个与第5个，第2个与第6个，依次类推
				int half = length / 2;
				// Disk i of the lower half is paired with disk i of the upper half. Example:
				// sorted {1,3,5,7} gives half 2 and the DLUs {1,5} and {3,7}; RAID1 always gives
				// one pair.
				for(int i = 0; i < half; i++){
					int[] dluDiskNo = new int[2];
					dluDiskNo[0] = intArray[i];
					dluDiskNo[1] = intArray[half + i];
					dluList.add(dluDiskNo);
				}
			}else if(CHAR_RAID_5.equals(level) || CHAR_RAID_6.equals(level)){
				//所有硬盘都在同一个DLU里
				dluList.add(intArray);
			}
			// For RAID5 and RAID6 the list holds the whole sorted array as a single DLU.
			TraceTool.addMethodExitLog(this, method, new Object[]{dluList}, TraceTool.TRACE_LEVEL_FUNCTION);
			return dluList;
		}catch(ETLException e){
			throw e;
		}catch(Exception e){
			throw new ETLException(9002, new Object[]{e, method});
		}
	}

	/**
	 * checkCMOnline
	 * 		检查CM的状态
	 * @return 在线CM的集合
	 * @throws ETLException
	 */
	private TreeSet checkCMOnline() throws ETLException{
		// Returns the online CMs as strings such as "00" and "10", and throws unless all CMs are
		// either online or report status 0.
		String method = "checkCMOnline";
		try{
			TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
			OrcajCMD_401C cmd_401C = new OrcajCMD_401C(address);
			ArrayList cmInfoList = cmd_401C.getCMInfoList();
			TreeSet onCM = new TreeSet();
			boolean isCmOffline = false;
			for(int i = 0; i < cmInfoList.size(); i++){
				// The CM number comes from the second byte of the first value; for example 0x1100
				// gives 0x11 - 0x10 = 1, stored as "10" by appending "0".
				int[] CMOnlineInfo = (int[])cmInfoList.get(i);
				//CM编号
				int cmNo = ((CMOnlineInfo[0] & 0xFF00) >>> 8) - 0x10;
				int cmStatus = CMOnlineInfo[1];
				// Only status 0x0000E001 counts as online; status 0 is ignored, and any other
				// status marks an offline CM.
				if(cmStatus == 0x0000E001){
					onCM.add(Integer.toString(cmNo) + "0");
				}else if(cmStatus != 0x00){
					//有离线
					isCmOffline = true;
				}
			}
			// No online CM gives 4039; otherwise any offline CM gives 4040. A returned set is
			// therefore never empty.
			if(onCM.isEmpty()){
				//没有在线的
				throw new ETLException(4039, new Object[]{address.getHostAddress()});
			}else if(isCmOffline){
				//有离线的
				throw new ETLException(4040, new Object[]{address.getHostAddress()});
			}
			TraceTool.addMethodExitLog(this, method, new Object[]{onCM}, TraceTool.TRACE_LEVEL_FUNCTION);
			return onCM;
		}catch(ETLException e){
			throw e;
		}catch(Exception e){
			throw new ETLException(9002, new Object[]{e, method});
		}
	}

	/**
	 * checkCMStatus
	 * 		检查指定的CM是否存在，及获取指定CM的编号
	 * @param onCM 在线CM的集合
	 * @param assignedCM 指定的CM
	 * @param rluNo RLU编号
	 * @return CM编号
	 * @throws ETLException
	 */
	private Integer checkCMStatus(TreeSet onCM, String assignedCM, int rluNo) throws ETLException{
		String method = "checkCMStatus";
		try{
			TraceTool.addMethodEntranceLog(this, method, new Object[]{onCM, assignedCM, rluNo}, TraceTool.TRACE_LEVEL_FUNCTION);
			// Automatic choice spreads groups over the online CMs by RLU number. Example: online
			// {"00","10"} and rluNo 3 gives 3 % 2 = 1, so index 2 - 1 = 1 picks "10"; rluNo 4
			// gives 0 and picks "00".
			if(assignedCM == null || CHAR_CM_AUTO.equals(assignedCM)){
				ArrayList cmArray = new ArrayList(onCM);
				int amount = cmArray.size();
				// amount is never zero here, because checkCMOnline throws on an empty set before
				// this is called.
				int cmSerialNo = rluNo % amount;
				if(cmSerialNo == 0){
					assignedCM = (String)cmArray.get(cmSerialNo);
				}else{
					assignedCM = (String)cmArray.get(amount - cmSerialNo);
				}
			}else if(!onCM.contains(assignedCM)){
				throw new ETLException(4041, new Object[]{assignedCM});
			}
			// Only the first character of the CM string is used, so "10" gives 1 + 0x10 = 0x11 and
			// "00" gives 0x10; a user value must match an online entry exactly, for example "10".
			int cmNo = Integer.parseInt(assignedCM.substring(0, 1)) + 0x10;
			TraceTool.addMethodExitLog(this, method, new Object[]{cmNo}, TraceTool.TRACE_LEVEL_FUNCTION);
			return cmNo;
		}catch(ETLException e){
			throw e;
		}catch(Exception e){
			throw new ETLException(9002, new Object[]{e, method});
		}
	}

	/**
	 * getRAIDLevelValue
	 * 		根据RAID级别字符串获得对应的数值
	 * @param stringRaidLevel RAID级别字符串
	 * @return RAID级别的数值
	 * @throws ETLException
	 */
	private Integer getRAIDLevelValue(String stringRaidLevel) throws ETLException{
		// Maps the validated level string to the code sent in the create request.
		String method = "getRAIDLevelValue";
		TraceTool.addMethodEntranceLog(this, method, new Object[]{stringRaidLevel}, TraceTool.TRACE_LEVEL_FUNCTION);
		int intRaidLevel = 0;
		if(CHAR_RAID_0.equals(stringRaidLevel)){
			intRaidLevel = VALUE_RAID0;
		}else if(CHAR_RAID_1.equals(stringRaidLevel)){
			intRaidLevel = VALUE_RAID1;
		}else if(CHAR_RAID_10.equals(stringRaidLevel)){
			intRaidLevel = VALUE_RAID1_0;
		}else if(CHAR_RAID_5.equals(stringRaidLevel)){
			intRaidLevel = VALUE_RAID5;
		}else if(CHAR_RAID_6.equals(stringRaidLevel)){
			intRaidLevel = VALUE_RAID6;
		}else{
			// Same 1027 error as the earlier validity check, so an unknown level is never sent as
			// code 0.
			throw new ETLException(1027, new Object[]{pp.getOriginalParameter(PRM_RAID_LEVEL), stringRaidLevel});
		}
		TraceTool.addMethodExitLog(this, method, new Object[]{intRaidLevel}, TraceTool.TRACE_LEVEL_FUNCTION);
		return intRaidLevel;
	}

}
