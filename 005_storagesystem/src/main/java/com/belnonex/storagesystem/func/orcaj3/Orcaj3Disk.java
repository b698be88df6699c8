/*
 * Prints a "Disk List" table for a storage device. The constructor reads the device address from
 * the ParameterParser, and startFunction checks the verb before calling showDiskList. showDiskList
 * reads the disk list from a 4013 result. A 4019 command supplies motor state, speed, WWN and
 * product ID, a 401F command supplies revision and serial number, and a 41AF command supplies
 * capacity. The 4019 and 401F values are gathered into maps keyed by PLU number, and the 4013 disk
 * list is then walked to build one row per disk. The instance keeps address and suppressMode, so
 * startFunction must run after construction.
 */
package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.SelectDevice;
import com.belnonex.storagesystem.func.CMD_401F;
import com.belnonex.storagesystem.func.CMD_41AF;
import com.belnonex.storagesystem.func.FunctionCommon;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013Interface;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4019;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4019Interface;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_401F;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_41AF;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_41AFDemander;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3eCMD_4019;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DISKUtility;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3StatusUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ディスク一覧を表示するクラス。
 * 
 */
public class Orcaj3Disk implements FunctionCommon {

	// --------------------------------------------------
	// Fields
	// --------------------------------------------------
	private ParameterParser	pp;
	/**
	 * Set once by the constructor from pp.getAddress(), and passed to every command and utility
	 * call in showDiskList.
	 */
	private InetAddress		address				= null;
	/**
	 * Always SUPPRESS_MODE_DISABLE, since the constructor assigns nothing else; it is passed to
	 * the 4019 command.
	 */
	private int				suppressMode;

	// Verb
	private static final String[]			v_options = {
		"-A",
		"-v",
		"-f",
		"-V",
		"-o",
		"-p"
	};

	/**
	 * Name of the optional parameter read by getParamMode; its only accepted value is MODE_ONE.
	 */
	protected static final String PRM_MODE = "mode";

	/**
	 * Parameter names passed to pp.checkParam in showDiskList.
	 */
	private static final String[]	v_keys				= {
		PRM_MODE
	};

	/**
	 * With this mode, Revision, WWN, Product ID and Serial Number columns are added after the base
	 * columns.
	 */
	private static final int MODE_ONE = 1;

	/** Usage */
	private static final int USAGE_DATA = 1;
	/**
	 * Bit values tested against the usage field from 4013. Only USAGE_HOT_SPARE is compared for
	 * exact equality in getUsage; the others are tested as bits.
	 */
	private static final int USAGE_HOT_SPARE = 2;
	private static final int USAGE_SYSTEM = 4;
	private static final int USAGE_DEDICATED_HOT_SPARE_DISK = 8;

	/**
	 * Codes compared with the disk kind field in getDiskKind.
	 */
	private static final int DISK_KIND_SAS = 1;
	private static final int DISK_KIND_SATA = 2;
	private static final int DISK_KIND_SSD = 3;

	private static final int SUPPRESS_MODE_DISABLE = 0;

	/**
	 * Any failure while reading the address, including a runtime exception, is rethrown as
	 * ETLException 9002 with the cause and the method name.
	 */
	public Orcaj3Disk( ParameterParser pp) throws ETLException {
		String methodName = "Orcaj3Disk";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { pp }, TraceTool.TRACE_LEVEL_FUNCTION);

		this.pp = pp;
		try {
			// ストレージのアドレスを取得
			address = this.pp.getAddress();
			// This is the only assignment of suppressMode, so it is always disabled.
			suppressMode = SUPPRESS_MODE_DISABLE;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog( this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	@Override
	public void startFunction() throws ETLException {
		String methodName = "startFunction";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
		try {
			String verb = null;
			// The verb option must be present (ETLException 1021) and must carry no argument
			// (ETLException 1008, reporting "-v" and the given text).
			if (!ParameterParser.existOptionVerb()) {			// No Set verb
				throw new ETLException(1021, null);
			}

			// check verb
			verb = this.pp.getVerbObj();
			if ((verb != null) && (verb.length() != 0)) {
				// -v/--verbに対する引数は存在しない。
				throw new ETLException(1008, new Object[] {
					"-v",
					verb
				});
			}

			showDiskList();
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog( this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	private void showDiskList() throws ETLException{
		String methodName = "showDiskList";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
		try {
			int paramMode = -1;
			// Options and parameters are validated before any device command runs, so a bad
			// command line fails without contacting the storage.
			pp.checkOption(v_options);
			pp.checkParam(v_keys);

			SelectDevice	device = new SelectDevice();
			device.getDevice(address);

			// initialize
			Orcaj3DISKUtility			orcaj3DISKUtility	= new Orcaj3DISKUtility();
			Orcaj3CMD_4013Interface		cmd4013Result		= null;
			ArrayList					diskList			= null;
			Orcaj3CMD_4019Interface		cmd4019Result		= null;
			Orcaj3CMD_41AF				cmd41AFResult		= null;
			Orcaj3CMD_41AFDemander		cmd41AFDemander		= null;

			// 41AF用コマンドデマンダ生成
			cmd41AFDemander = new Orcaj3CMD_41AFDemander();

			// get CMD_4013
			cmd4013Result	= orcaj3DISKUtility.getCMD4013(address);
			// diskList holds one inner list per disk, read by field index through cmd4013Result's
			// get...Index methods. Its order gives the order of the data rows.
			diskList = orcaj3DISKUtility.getAllDiskList(cmd4013Result);

			/*
			 * Get parameter
			 */
			paramMode = getParamMode(pp);

			/*
			 * ETLProperty から互換バージョンを取得
			 */
			int	compatibleVersion = 0;
			ETLProperty property = ETLProperty.getInstance();
			compatibleVersion = property.getCompatibleVersion();

			/*
			 * CSV形式のデータを出力するかどうか
			 */
			boolean outputCSV = false;
			outputCSV = ParameterParser.isFormatCSV();

			/*
			 * Setup format
			 */
			ArrayList<String>	formatList = null;
			// create format list
			formatList = setupFormatHeader(paramMode, compatibleVersion);

			/*
			 * Label Row
			 */
			ArrayList<String>	labelList = null;
			// create label row
			labelList = setupLabelHeader(paramMode, compatibleVersion, outputCSV);

			/*
			 * Data Row
			 */
			ArrayList<Object>			rowList		= new ArrayList<Object>();
			ArrayList					row			= null;

			/*
			 * Format Rowを追加
			 */
			row = setupFormatData(paramMode, compatibleVersion);
			// rowList begins with the format row and the key row, and the disk rows follow them.
			rowList.add( row);
			/*
			 * KeyStr Rowを追加
			 */
			row = setupKeyData(paramMode, compatibleVersion);
			rowList.add( row);

			// create data rows

			// initialize
			if( device.isORCAJ3e()){
				cmd4019Result	= new Orcaj3eCMD_4019( this.address, this.suppressMode, SUPPRESS_MODE_DISABLE);
			} else {
				cmd4019Result	= new Orcaj3CMD_4019( this.address, this.suppressMode, SUPPRESS_MODE_DISABLE);
			}

			List	cmd4019List	= cmd4019Result.getDeInfoList();

			Map						speedMap			= new HashMap();
			// An unknown PLU shows "Unknown" for motor state and an empty string for the other
			// maps.
			DispValueMap			motorStateMap		= new DispValueMap("Unknown");
			DispValueMap			revisionMap			= new DispValueMap();
			DispValueMap			wwnMap				= new DispValueMap();
			DispValueMap			productIDMap		= new DispValueMap();
			DispValueMap			serialNumberMap		= new DispValueMap();

			Orcaj3CMD_401F				cmd401F				= new Orcaj3CMD_401F( this.address);
			// Holds 401F disk entries in one flat array, which the loop below indexes by DE and
			// disk position.
			CMD_401F.DiskInformation[]	diskInformationList	= cmd401F.getHardInformation().getDiskInfos();

			// Get motor status and DE
			int de_max = cmd4019Result.getDeCount();
			// For each DE, this loop walks its disk entries and records the 4019 fields and the
			// matching 401F fields under the disk's PLU number. The later rows look these up by
			// the PLU number taken from 4013.
			for( int de_loop = 0; de_loop < de_max; de_loop++){
				List	deInfo = (List) cmd4019List.get( de_loop);
				// Disk information
				List	disk_info					= (ArrayList) deInfo.get( cmd4019Result.getDiskInfoIndex());
				for( int d_loop = 0; d_loop < disk_info.size(); d_loop++){
					List	diskList2				= (ArrayList) disk_info.get( d_loop);
					Integer	pluNo					= (Integer)diskList2.get(cmd4019Result.getPluNoIndex());
					Integer	motorState				= (Integer)diskList2.get(cmd4019Result.getMotorIndex());
					Integer	diskSpeed				= (Integer)diskList2.get(cmd4019Result.getDiskSpeedIndex());
					// A later entry with the same PLU number replaces an earlier one in each map.
					motorStateMap.put(
						pluNo,
						Orcaj3StatusUtility.getDiskMotorStatusString(motorState)
					);
					speedMap.put(
						pluNo,
						diskSpeed
					);
					// リビジョンとシリアル番号は401Fの情報から取得
					int diskNum					= (de_loop * cmd4019Result.getNumberOfDiskInfo()) + d_loop;
					CMD_401F.DiskInformation	disk			= diskInformationList[diskNum];

					revisionMap.put(
						pluNo,
						disk.getRevision()
					);
					wwnMap.put(
						pluNo,
						(String)diskList2.get(cmd4019Result.getWwnIndex())
					);
					productIDMap.put(
						pluNo,
						(String)diskList2.get(cmd4019Result.getProductIDIndex())
					);
					serialNumberMap.put(
						pluNo,
						disk.getSerialNumber()
					);
				}
			}

			ArrayList dedInfo = cmd4013Result.getDEInfoList();

			// PLU information
			int disk_max = diskList.size();

			// for load cmd41af
			cmd41AFResult	= new Orcaj3CMD_41AF(this.address, cmd41AFDemander);
			// executeCMD
			cmd41AFResult.executeCMD();
			// Maps the 4013 disk type to a CMD_41AF.DiskInfo; the int diskType is autoboxed to
			// Integer for the lookup below.
			Map						diskTypeMap = cmd41AFResult.getDiskSupplementInfomation().getDiskInfoMap();

			// Builds one row per disk in 4013 order: No, DE, Slot, Usage, Status, RGNo, Capacity,
			// Disk kind, Motor, then optional Speed and mode-one columns.
			for( int d_loop = 0; d_loop < disk_max; d_loop++){
				// set Display row. ( ArrayList)
				row = new ArrayList();
				List	diskList2				= (ArrayList) diskList.get( d_loop);
				Integer	pluNo			   		= (Integer)diskList2.get(cmd4013Result.getPluNoIndex());
				int		usage					= (Integer) diskList2.get( cmd4013Result.getUsageIndex());
				int		rlun					= (Integer) diskList2.get( cmd4013Result.getRlunIndex());
				int		dedicatedHotSpareDisk	= (Integer) diskList2.get( cmd4013Result.getDedicatedHotSpareIndex());
				int		diskType				= (Integer)diskList2.get( cmd4013Result.getDiskTypeIndex());
				int		PluStatus				= (Integer)diskList2.get(cmd4013Result.getDiskRawStatusIndex());	// Bit
				// Only the low 8 bits of the raw status are passed on; for example 0x1234 becomes
				// 0x34.
				int		pluStatus				= PluStatus & 0x000000FF;
				row.add( pluNo);
				row.add( cmd4013Result.getDEID( dedInfo, pluNo));
				row.add( diskList2.get( cmd4013Result.getDiskSlotNoIndex()));
				row.add( this.getUsage( usage));
				row.add( Orcaj3StatusUtility.getPLUStatusString(pluStatus));
				row.add( this.getRaidGroupNo( usage, rlun, dedicatedHotSpareDisk));

				CMD_41AF.DiskInfo diskInfo = (CMD_41AF.DiskInfo) diskTypeMap.get(diskType);
				String capacity = null;
				if(diskInfo != null) {
					capacity = diskInfo.getCapacity();
				}
				else {
					// A disk type missing from the 41AF map shows "Unknown" rather than failing.
					capacity = "Unknown";
				}
				row.add(capacity);

				int diskKind = (Integer) diskList2.get( cmd4013Result.getDiskKindIndex());

				// Disk kind.
				row.add( this.getDiskKind( diskKind));

				// Disk Motor
				if(orcaj3DISKUtility.isSsdDisk(diskKind)) {
					row.add( "-");
				}
				else {
					row.add( motorStateMap.get( pluNo));
				}

				// speed may be null when 4019 did not report this PLU, and getSpeed turns that
				// into an empty string.
				Integer	speed = (Integer) speedMap.get( pluNo);
				String		disk_speed	= this.getSpeed( speed, compatibleVersion);
				// getSpeed returns null only when compatibleVersion is below 1003000; the column
				// is then left out, as it is in the headers.
				if( disk_speed != null) {
					row.add(disk_speed);
				}

				if( paramMode == MODE_ONE){
					// Revision
					row.add( revisionMap.get( pluNo));
					// WWN
					row.add( wwnMap.get( pluNo));
					// ProductID
					row.add( productIDMap.get( pluNo));
					// Serial Number.
					row.add( serialNumberMap.get( pluNo));
				}

				rowList.add( row);
			}

			Table.showRet();
			Table.showTitle("Disk List");
			Table.showTableHeader(formatList, labelList);
			Table.showTable(rowList);
			Table.showRet();
		} catch (ETLException e){
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog( this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * map value for display
	 */
	private static class DispValueMap{
		/**
		 * Returned by get when the key is absent or maps to null.
		 */
		private String				_defaultValue;
		private Map<Integer, String>	_map;

		public DispValueMap(){
			_defaultValue = "";
			_map = new HashMap<Integer, String>();
		}

		public DispValueMap(String defaultValue){
			_defaultValue = defaultValue;
			_map = new HashMap<Integer, String>();
		}

		public void put(Integer key, String value){
			_map.put(key, value);
		}

		/**
		 * Returns the stored string, or the default when there is none; for example,
		 * motorStateMap.get on an unreported PLU gives "Unknown".
		 */
		public String get(Integer key){
			String ret = _map.get(key);
			if(ret == null){
				ret = _defaultValue;
			}
			return ret;
		}
	}

	/**
	 * フォーマットを生成
	 * @param	paramMode	int 起動モード
	 */
	private ArrayList<String>	setupFormatHeader(int paramMode, int compatibleVersion){
		ArrayList<String>	formatList = new ArrayList<String>();
		formatList.add( "%-5s|");	// No
		formatList.add( "%-4s|");	// DE
		formatList.add( "%-4s|");	// Slot
		formatList.add( "%-14s|");	// Usage
		formatList.add( "%-10s|");	// Status
		formatList.add( "%-4s|");	// RGNo.
		formatList.add( "%-5s|");	// Capacity
		formatList.add( "%-7s|");	// Disk kind
		formatList.add( "%-16s|");	// Motor
		// The speed column appears only for compatibility version 1003000 or higher.
		// setupLabelHeader, setupFormatData, setupKeyData and getSpeed use the same test.
		if( 1003000 <= compatibleVersion) {
			formatList.add( "%-5s|");	// Disk speed
		}
		if( paramMode == MODE_ONE){
			// ModeOne の場合
			formatList.add( "%-8s|");	// Revision
			formatList.add( "%-16s|");	// WWN
			formatList.add( "%-16s|");	// Product ID
			formatList.add( "%-16s|");	// SerialNumber
		}
		return formatList;
	}

	/**
	 * ラベルを生成
	 * @param	paramMode	int 起動モード
	 * @param	outputCSV	boolean
	 */
	private ArrayList<String>	setupLabelHeader(int paramMode, int compatibleVersion, boolean outputCSV){
		ArrayList<String>	labelList = new ArrayList<String>();
		// Both branches currently add the same labels, so outputCSV does not change the result.
		if( outputCSV){
			// CSV出力指定の場合
			labelList.add( "No");
			labelList.add( "DE");
			labelList.add( "Slot");
			labelList.add( "Usage");
			labelList.add( "Status");
			labelList.add( "RGNo");
			labelList.add( "Size Type");
			labelList.add( "Disk Type");
			labelList.add( "Motor Status");
			if( 1003000 <= compatibleVersion) {
				labelList.add( "Disk Speed");
			}
			if( paramMode == MODE_ONE){
				// ModeOne の場合
				labelList.add( "Revision");
				labelList.add( "WWN");
				labelList.add( "Product ID");
				labelList.add( "Serial Number");
			}
		}else{
			labelList.add( "No");
			labelList.add( "DE");
			labelList.add( "Slot");
			labelList.add( "Usage");
			labelList.add( "Status");
			labelList.add( "RGNo");
			labelList.add( "Size Type");
			labelList.add( "Disk Type");
			labelList.add( "Motor Status");
			if( 1003000 <= compatibleVersion) {
				labelList.add( "Disk Speed");
			}
			if( paramMode == MODE_ONE){
				// ModeOne の場合
				labelList.add( "Revision");
				labelList.add( "WWN");
				labelList.add( "Product ID");
				labelList.add( "Serial Number");
			}
		}
		return	labelList;
	}

	/**
	 * フォーマットデータを生成
	 * @param paramMode
	 * @param compatibleVersion
	 * @return
	 */
	private ArrayList<String> setupFormatData(int paramMode, int compatibleVersion){
		ArrayList<String> row = new ArrayList<String>();
			// Per-cell formats for the data values; the first three use integer conversions, so
			// those row cells must hold integers.
			row.add( "%+5d|");		// No
			row.add( "%+4d|");		// DE
			row.add( "%+4d|");		// Slot
			row.add( "%-14s|");		// Usage
			row.add( "%-10s|");		// Status
			row.add( "%+4s|");		// RGNo.
			row.add( "%-5s|");		// Capacity
			row.add( "%-7s|");		// Disk kind
			row.add( "%-16s|");		// Motor
			if( 1003000 <= compatibleVersion) {
				row.add( "%+5s|");		// Disk speed
			}

			if( paramMode == MODE_ONE){
				// ModeOne の場合
				row.add( "%-8s|");		// Revision
				row.add( "%-16s|");		// WWN
				row.add( "%-16s|");		// Product ID
				row.add( "%-16s|");		// SerialNumber
			}
		return row;
	}


	/**
	 * Keyデータのリストを生成
	 * @param	paramMode	int 起動モード
	 * @return	ArrayList<String>
	 */
	private ArrayList<String>	setupKeyData( int paramMode, int compatibleVersion){
		ArrayList<String>	keyStrList = new ArrayList<String>();
		// One placeholder per column, kept in step with the other setup lists by the same two
		// conditions.
		keyStrList.add( "dummy");	// No
		keyStrList.add( "dummy");	// DE
		keyStrList.add( "dummy");	// Slot
		keyStrList.add( "dummy");	// Usage
		keyStrList.add( "dummy");	// Status
		keyStrList.add( "dummy");	// RGNo.
		keyStrList.add( "dummy");	// Capacity
		keyStrList.add( "dummy");	// Disk kind
		keyStrList.add( "dummy");	// Motor
		if( 1003000 <= compatibleVersion) {
			keyStrList.add( "dummy");	// Disk speed
		}
		if( paramMode == MODE_ONE){
			// ModeOne の場合
			keyStrList.add( "dummy");	// Revision
			keyStrList.add( "dummy");	// WWN
			keyStrList.add( "dummy");	// Product ID
			keyStrList.add( "dummy");	// SerialNumber
		}
		return keyStrList;
	}

	/**
	 * Disk Usageに対する状態文字列を返す。
	 * 
	 * @param usage
	 * @return Disk Usageに対する状態文字列
	 */
	private String getUsage( int	usage){
		// Checks run in a fixed order, so the first match wins. For example, 2 gives "Hot Spare
		// Disk", 9 gives "Dedicated Hot Spare Disk" because bit 8 is tested before bit 1, 5 gives
		// "System Disk", 3 gives "Data Disk", and 0 gives "No use".
		String usageString = new String();

		if( usage == USAGE_HOT_SPARE){
			usageString =  "Hot Spare Disk";
		} else if(( usage & USAGE_DEDICATED_HOT_SPARE_DISK) == USAGE_DEDICATED_HOT_SPARE_DISK){
			usageString =  "Dedicated Hot Spare Disk";
		} else if(( usage & USAGE_SYSTEM) == USAGE_SYSTEM){
			usageString =  "System Disk";
		} else if(( usage & USAGE_DATA) == USAGE_DATA){
			usageString = "Data Disk";
		} else {
				usageString = "No use";
		}
		return usageString;
	}

	/**
	 * Disk Usageに対するRaidGroupNoを返す。
	 *
	 * @param usage
	 * @param rlun
	 * @param dedicatedHsDisk
	 * @return RaidGroupNoの文字列
	 */
	private String getRaidGroupNo( int usage, int rlun, int dedicatedHsDisk) {
		String usageString = new String();

		// A data disk shows its rlun unless rlun is 0xFFFF. Otherwise the dedicated hot spare
		// value is shown when bit 8 is set, and an empty string in any other case. For example,
		// usage 9 with rlun 3 gives "3", and usage 8 with dedicatedHsDisk 5 gives "5".
		if ((usage & USAGE_DATA) == USAGE_DATA && rlun != 0xFFFF) {
			usageString = String.valueOf( rlun);
		} else if ((usage & USAGE_DEDICATED_HOT_SPARE_DISK) == USAGE_DEDICATED_HOT_SPARE_DISK) {
			usageString = String.valueOf( dedicatedHsDisk);
		} else {
			usageString = "";
		}

		return usageString;
	}

	/**
	 * Disk Kindを返す。
	 *
	 * @param diskKind
	 * @return Disk kindに対する文字列
	 */
	private String getDiskKind( int diskKind){
		String	kindStr;
		// Only the SAS and SSD codes give non-empty text; every other code gives an empty string.
		switch( diskKind) {
			case DISK_KIND_SAS:
				kindStr = "SAS";
				break;
			case DISK_KIND_SATA:
				kindStr = "";
				break;
			case DISK_KIND_SSD:
				kindStr = "SSD";
				break;
			default:
				kindStr = "";
				break;
		}
		return kindStr;
	}

	/**
	 * Disk Speedを返す。
	 *
	 * @param rawSpeed
	 * @return Disk speedに対する文字列
	 */
	private String getSpeed( Integer rawSpeed, int compatibleVersion) throws ETLException {
		// Returns null for versions below 1003000, which tells the caller to add no speed cell. A
		// null or zero speed gives "", and 7200 gives "7200".
		if( compatibleVersion < 1003000) {
			return null;
		} else if(( rawSpeed != null)) {
			if( rawSpeed == 0){
				return "";
			} else {
				return MyString.Format( "%d", rawSpeed);
			}
		} else {
			return "";
		}
	}

	/**
	 * パラメータの参照モードを取得する。
	 * 
	 * @param	pp			ParameterParser
	 * @return	paramMode	int 参照モード
	 * @throws	ETLException
	 */
	private int	getParamMode( ParameterParser pp)throws ETLException{
		// Returns -1 when the mode parameter is absent and MODE_ONE when it is 1. Any other value
		// throws ETLException 1027 with the original text and the parsed number.
		int paramMode = -1;	// Select Mode.
		if( pp.existName( PRM_MODE)){
			paramMode = pp.getValue( PRM_MODE);
			switch( paramMode){
				case MODE_ONE:
					break;
				default:
					throw new ETLException(1027, new Object[] { pp.getOriginalParameter( PRM_MODE), paramMode });
			}
		}
		return paramMode;
	}

}
