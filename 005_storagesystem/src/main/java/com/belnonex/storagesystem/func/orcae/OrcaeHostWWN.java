/*
 * Adds, deletes or lists host WWN entries on a storage device at the address taken from the
 * request parser. startFunction picks one path based on which option the parser reports, and it
 * rejects any object value attached to that option. The add and delete paths share one write
 * sequence. They check input, take a command lock on the address and read the current WWN list
 * through OrcaeCMD_4038. They then edit that list in memory, check for a configuration change,
 * send the whole list with OrcaeCMD_8039, wait on its progress and issue OrcaeCMD_00AE. A finally
 * block releases the lock if any step throws. The display path reads and sorts the list, joins
 * each entry with alias and host response records, and prints a table.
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
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4038;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4047;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_404E;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8039;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.orcae.OrcaeAliasTable;
import com.belnonex.storagesystem.util.orcae.OrcaeDeviceConfig;
import com.belnonex.storagesystem.util.orcae.OrcaeHostResponseTable;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Holds per-request state: the parser is fixed at construction and the device address is filled in
 * by startFunction, so the private paths rely on startFunction having run first.
 */
public class OrcaeHostWWN
	implements FunctionCommon, Label, InnerCodeDefines {

	//==============================================================================
	//|	Field																		|
	//==============================================================================
	private InetAddress address;
	/**
	 * Source of the device address, the options, the parameter values and the original parameter
	 * text quoted in error messages.
	 */
	private ParameterParser pp;

	private static final String PRM_DUMMY_DUMMY_NAME = "dummy_name";
	/**
	 * Options allowed with -a
	 */
	private static final String[] a_options = {
		"-A",
		"-a",
		"-p",
		"-V",
		"-o",
		"-o result",
		};
	/**
	 * Options allowed with -d
	 */
		private static final String[] d_options = {
			"-A",
			"-d",
			"-p",
			"-V",
			"-o"
			};

	/**
	 * Options allowed with -v
	 */
	private static final String[] v_options = {
		"-A",
		"-v",
		"-f",
		"-V",
		"-o"
		};
	/**
	 * Parameter keys checkParam accepts on the add path; "name" is required, while "dummy_name"
	 * and "hostrsp" are optional and, when given, must match the name count.
	 */
	public static final String[] a_keys = {
		"name",
		"dummy_name",
		"hostrsp"
	};
	/**
	 * The delete path accepts only the list of host WWN numbers to remove.
	 */
	public static final String[] d_keys = {
		"w_hosttbl"
	};
	/**
	 * The display path accepts no parameter keys at all.
	 */
	public static final String[] v_keys = {};

	/**
	 * The add path rejects these two WWN values; the all-zero value is compared exactly, and the
	 * all-F value ignores case.
	 */
	private final String WWN_PARAM_ALL_0 ="0000000000000000";
	private final String WWN_PARAM_ALL_F_U ="FFFFFFFFFFFFFFFF";
	//==============================================================================
	//|	Constructor																	|
	//==============================================================================
	/**
	 * Constructor
	 *
	 * @param parameter ParameterParser of requests
	 * @throws ETLException
	 */
	public OrcaeHostWWN( ParameterParser parameter ) throws ETLException {
		String methodName = "OrcaeHostWWN";
		TraceTool.addMethodEntranceLog( this, methodName, new Object[] {parameter}, TraceTool.TRACE_LEVEL_FUNCTION );
		// Only the parser is stored here; the address is read later so that each path sees it
		// after startFunction has run.
		pp = parameter;
		TraceTool.addMethodExitLog( this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION );
	}

	//==============================================================================
	//|	Public Methods																|
	//==============================================================================

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.func.FunctionCommon#startFunction()
	 */
	@Override
	public void startFunction() throws ETLException {
		String methodName = "startFunction";
		TraceTool.addMethodEntranceLog( this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION );

		try {
			// Read once here so every path addresses the same device.
			address = pp.getAddress();

			// When several options are present, add takes priority over delete, and delete over
			// verbose; with none of them the request fails with 1021.
			if ( pp.existOptionAdd() ) {
				String opt = pp.getAddObj();
				// The option must stand alone; a non-empty object after it fails with 1008, naming
				// the option and the stray value.
				if ( opt != null && opt.length() != 0 ) {
					throw new ETLException( 1008, new Object[] { "-a", opt } );
				}
				appendHostWWN();
			} else if ( pp.existOptionDelete() ) {
				String opt = pp.getDelObj();
				if ( opt != null && opt.length() != 0 ) {
					throw new ETLException( 1008, new Object[] { "-d", opt } );
				}
				delHostWWN();
			} else if ( pp.existOptionVerbose() ) {
				String opt = pp.getVerbObj();
				if ( opt != null && opt.length() != 0 ) {
					throw new ETLException( 1008, new Object[] { "-v", opt } );
				}
				dispHostWWN();
			} else {
				throw new ETLException( 1021, null );
			}
		} catch ( ETLException e ) {
			// Rethrown unchanged so specific error codes survive, while any other exception
			// becomes 9002 carrying the method name.
			throw e;
		} catch ( Exception e ) {
			throw new ETLException( 9002, new Object[] { e, methodName } );
		}

		TraceTool.addMethodExitLog( this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION );
	}


	/**
	 * Method to add Host WWN
	 *
	 * @throws ETLException
	 */
	private void appendHostWWN() throws ETLException {
		String methodName = "appendHostWWN";
		TraceTool.addMethodEntranceLog( this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION );

		OrcaeAliasTable aTbl = null;

		OrcaeCMD_4047 checkCmd = null;
		//Array of Host Response No extracted from user request
		int[] hostresno = null;
		//Target column No. in the Host Response Information List (4047h)
		int targetColumnNo = 0;
		//The result acquired from CMD_GetHostResponseInformation(Opcode:4047h)
		ArrayList retHostResponseInformation = null;
		// A value of -1 means no lock is held; the finally block unlocks only when this differs
		// from -1.
		int lockId = -1;

		long[] hostwwn = null;

		ArrayList retGetAllList =null;
		OrcaeCMD_4038 cmdHostWwn;

		int max_WWN_num;
		try {
			//Check options.
			pp.checkOption( a_options );

			//Check parameters.
			if ( !pp.existName( "name" ) ) {
				throw new ETLException( 1026, new Object[] { pp.getOriginalParameter( "name" ) } );
			}

			// CHeck Discover Capability.
			OrcaeCMD_400A cmdCapability = new OrcaeCMD_400A( address );
			// Aliases are allowed only when the capability command reports thin provisioning
			// support, and this is checked before the parameter keys are validated.
			if (pp.existName("dummy_name") && !cmdCapability.isSupportThinProvisioning())
			{
				throw new ETLException(4031, new Object[] { pp.getOriginalParameter("dummy_name") });
			}

			//Check parameter keys
			pp.checkParam(a_keys);

			//Name Check
			String[] hostwwnName = pp.getStringValues("name");

			//Name: number duplication check of parameter
			for (int i = 0; i < hostwwnName.length - 1; i++) {
				for (int j = i + 1; j < hostwwnName.length; j++) {
					if (hostwwnName[i].equalsIgnoreCase(hostwwnName[j])) {
						throw new ETLException(1025, new Object[] { pp.getOriginalParameter("name"), (Object)(hostwwnName[i])});
					}
				}
			}

			// Declared outside the try so the catch can name the entry that failed.
			int checkNo = 0;
			try{
				//Name : WWN numerical range check
				for (; checkNo < hostwwnName.length; checkNo++) {
					// Each WWN must be 16 bytes long, and characters 0 and 8 must be hex digits.
					// Long.parseLong would otherwise accept a leading '+' or '-' in either 8-digit
					// half. Any failure, including a parse exception, is reported as 1011 with the
					// offending entry.
					if(hostwwnName[checkNo].getBytes().length != 16
							|| Character.digit(hostwwnName[checkNo].charAt(0), 16) < 0
							|| Character.digit(hostwwnName[checkNo].charAt(8), 16) < 0)
					{
						throw new Exception();
					}
					Long.parseLong(hostwwnName[checkNo].substring(0,8), 16);
					Long.parseLong(hostwwnName[checkNo].substring(8,16),16);
				}
			}catch (Exception e1) {
				throw new ETLException(1011, new Object[] { pp.getOriginalParameter("name"), (Object)(hostwwnName[checkNo])});
			}

			// Runs after the format check, so only well-formed 16-digit values reach the all-zero
			// and all-F rejection (4087).
			for(int mi = 0 ; mi < hostwwnName.length ; mi++){
				//WWN : FFFFFFFF FFFFFFFF or 00000000 00000000 check(range_chk_core)
				if ( WWN_PARAM_ALL_0.equals(hostwwnName[mi]) || WWN_PARAM_ALL_F_U.equalsIgnoreCase(hostwwnName[mi])) {
					throw new ETLException( 4087, new Object[]{hostwwnName[mi]});
				}
			}

			//Alias Check
			String[] dispname = null;
			if(pp.existName("dummy_name")){
				// Each alias must pass OrcaeAliasTable.isValidAlias, or the request fails with
				// 1011 naming that alias.
				dispname = pp.getNonDuplicateStringValuesWithoutBlank("dummy_name");
				for (int number = 0; number < dispname.length; number++) {
					if (!(OrcaeAliasTable
							.isValidAlias(dispname[number]))) {
						throw new ETLException(1011, new Object[] { pp.getOriginalParameter("dummy_name") , dispname[number]});
					}
				}
			}


			if ( pp.existName( "hostrsp" ) ) {
				hostresno = pp.getValues( "hostrsp", false );
			}


			// Aliases and response numbers pair with WWNs by position, so each list must have the
			// same count as the names, or 1037 reports both counts.
			if (dispname != null) {
				if(hostwwnName.length != dispname.length){
					throw new ETLException(1037, new Object[] { pp.getOriginalParameter("name"), (Object)(new Integer(hostwwnName.length)), pp.getOriginalParameter("dummy_name") , (Object)(new Integer(dispname.length))});
				}
			}
			if ( pp.existName( "hostrsp" ) ) {
				if(hostwwnName.length != hostresno.length){
					throw new ETLException(1037, new Object[] { pp.getOriginalParameter("name"), (Object)(new Integer(hostwwnName.length)), pp.getOriginalParameter("hostrsp") , (Object)(new Integer(hostresno.length))});
				}
			}

			// The lock is taken only after the pure parameter checks, so those failures never need
			// an unlock.
			lockId = OrcaeLock.commandLock( address );
			cmdHostWwn = new OrcaeCMD_4038(address);
			
			// Maximum number of host WWNs depends on the device type
			if(OrcaeDeviceConfig.isTypeORCA1e_Type1() || OrcaeDeviceConfig.isTypeORCA1e_Type2())
			{
				max_WWN_num = 256;
			}else
			{
				max_WWN_num = 1024;
			}
			
			if ( hostwwnName.length >  max_WWN_num - cmdHostWwn.getHostWWNCount()) {
				throw new ETLException( 4051, new Object[] { address.getHostAddress() } );
			}

			// Each WWN is packed into one long, with the first 8 hex digits as the high 32 bits
			// and the last 8 as the low 32 bits. For example, "0123456789ABCDEF" becomes
			// 0x0123456789ABCDEFL, which chkHostWWN must accept, or 4050 is raised.
			hostwwn = new long[hostwwnName.length];
			for(int  mi = 0 ; mi < hostwwnName.length; mi++){
				long[] tmpary = new long[2];
				tmpary[0] = Long.parseLong(hostwwnName[mi].substring(0,8), 16);
				tmpary[1] = Long.parseLong(hostwwnName[mi].substring(8,16),16);
				hostwwn[mi] = (tmpary[0] & 0x00000000FFFFFFFFL )<< 32;
				hostwwn[mi] |= tmpary[1] << 0;
				if(!cmdHostWwn.chkHostWWN(hostwwn[mi])){
					throw new ETLException( 4050, new Object[] { hostwwnName[mi] } );
				}
			}
			//Enter only when there is a parameter of 'hostrsp'
			//Check response no. within Specified range
			if ( pp.existName( "hostrsp" ) ) {
				// Response numbers must lie in 0 to getMaxCountHostRsp()-1. Each one must also
				// have column 1 of its 4047 information equal to 1. Both failures raise the same
				// code, 4052.
				for (int number = 0; number < hostresno.length; number++) {
					if (hostresno[number] < 0
							|| hostresno[number] >= OrcaeDeviceConfig.getMaxCountHostRsp()) {
						throw new ETLException( 4052, new Object[] { new Integer(hostresno[number])} );
					}
				}

				checkCmd = new OrcaeCMD_4047(address);
				//Set column number required to check
				targetColumnNo = 1;
				for (int number = 0; number < hostresno.length; number++) {
					//Response No. check: Execute Command(4047h)
					retHostResponseInformation = checkCmd
							.getHostResponseInformation( hostresno[number] );

					//If Not_regist Response Information.
					if (((Integer)retHostResponseInformation.get( targetColumnNo )).intValue() != 1) {
						throw new ETLException(4052, new Object[] { new Integer(hostresno[number])});
					}

				}
			} else{
				// Without "hostrsp", every new WWN gets response number 0, keeping the array
				// aligned with the names for the row-building loop.
				hostresno = new int[hostwwnName.length];
				for(int  mi = 0 ; mi < hostwwnName.length; mi++){
					hostresno[mi] = 0;
				}
			}
			if (dispname != null) {
				//Check alias-overlapping
				aTbl = new OrcaeAliasTable(address, 3, cmdCapability);
				aTbl.checkDuplication(dispname);
			}

			// The new entries are appended to this current list, and the full list is sent to the
			// device, so existing entries are kept.
			retGetAllList = cmdHostWwn.getHostWWNInfo();

			// Collect the host WWN numbers that are not in use yet
			byte addno[] = new byte[1024];
			int freeno[] = new int[1024];
			for(int  mi = 0 ; mi < addno.length; mi++){
				addno[mi] = 0x0000;
				freeno[mi] = 0xFFFF;
			}
			int no = 0;
			int hostwwncount=cmdHostWwn.getHostWWNCount();
			for(int  mi = 0 ; mi < hostwwncount; mi++){
				addno[((Integer)((java.util.ArrayList)retGetAllList.get(mi)).get(0)).intValue()] = 0x0001;
			}
			for(int mi = 0 ; mi < addno.length; mi++){
				if(addno[mi] == 0x0000){
					freeno[no++] = mi;
				}
			}
			// The i-th new WWN takes the i-th free number. The row uses the same column layout the
			// display path reads: 0 is the number, 1 the response number and 2 the packed WWN.
			for (int mi = 0; mi < hostresno.length; mi++) {

				ArrayList AddTempList = new ArrayList(0);

				AddTempList.add(0, new Integer(freeno[mi]));
				AddTempList.add(1, new Integer(hostresno[mi]));
				AddTempList.add(2, new Long(hostwwn[mi]));


				if (dispname != null) {
					aTbl.setAlias(freeno[mi], dispname[mi]);
				}
				retGetAllList.add(AddTempList);
			}

			//CMD_DoHostWWNDefinition(Opcode:8039h)
			OrcaeCMD_000F.checkConfigurationChange(address);

			new OrcaeCMD_8039(address, retGetAllList);

			//Status Monitor
			OrcaeCMD_004F.checkProgress(address, 0x8039);

			// Aliases are committed only after the WWN write and 00AE succeed. Resetting lockId
			// afterwards keeps the finally block from unlocking a second time.
			new OrcaeCMD_00AE(address);
			if (dispname != null) {
				aTbl.commitChange();
			}
			OrcaeLock.commandUnLock(address, lockId);
			lockId = -1;

			/************************** Display FINAL result ******************************/
			if( ParameterParser.isOutputResult() ) {
				ArrayList fmts = new ArrayList();
				ArrayList title = new ArrayList();
				ArrayList values = new ArrayList();
				fmts.add("%-4s|");
				title.add("Num");

				ArrayList prmValueFmts = new ArrayList();
				ArrayList dummy = new ArrayList();
				prmValueFmts.add("%+4s|");
				dummy.add("dummy");
				values.add(prmValueFmts);
				values.add(dummy);
				for (int i = 0; i < hostwwnName.length; i++) {
					ArrayList prmValue = new ArrayList();
					prmValue.add(String.valueOf(freeno[i]));
					values.add(prmValue);
				}

				Table.showRet();
				Table.showTableHeader(fmts, title);
				Table.showTable(values);
				Table.showRet();
			}
			/******************************************************************************/
		} catch ( ETLException e ) {
			throw e;
		} catch ( Exception e ) {
			throw new ETLException( 9002, new Object[] { e, methodName } );
		} finally {
			if (lockId != -1){
				OrcaeLock.commandUnLock( address, lockId );
			}
		}

		TraceTool.addMethodExitLog( this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION );
	}

	/**
	 * Method to delete host WWN
	 *
	 * @throws ETLException
	 */
	private void delHostWWN() throws ETLException {
		String methodName = "delHostWWN";
		TraceTool.addMethodEntranceLog( this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION );

		int[] w_hosttbl = null;
		int lockId = -1;
		ArrayList wwnInfoList = null;
		try {
			//Check options.
			pp.checkOption( d_options );

			//Check parameters.
			if ( !pp.existName( "w_hosttbl" ) ) {
				throw new ETLException( 1026, new Object[] { pp.getOriginalParameter( "w_hosttbl" ) } );
			}
			pp.checkParam(d_keys);
			// Host WWN information numbers to delete, matched against column 0 of the current
			// list.
			w_hosttbl = pp.getValues( "w_hosttbl");

			lockId = OrcaeLock.commandLock( address );

			OrcaeCMD_4038 CMD_GetHostWWNInfo = new OrcaeCMD_4038( address );
			OrcaeCMD_404E CMD_GetHostAffinityInfo = new OrcaeCMD_404E(address);
			// Affinity information is read once and reused for each number in the mapping check
			// below.
			ArrayList get404Eretlist = CMD_GetHostAffinityInfo.getAllHostAffinityInfo();

			// Every requested number must exist in the current list, or 4053 is raised before any
			// change is made. A number repeated in the request also passes this check.
			for(int wCnt = 0 ; wCnt < w_hosttbl.length ; wCnt++){
				int hostNo = w_hosttbl[wCnt];
				int matchFlg = 0;
				//Compare CMD_GetHostWWNInfoList input to this parameter.
				for (int checkCnt = 0; checkCnt < CMD_GetHostWWNInfo.getHostWWNCount(); checkCnt++) {
					ArrayList hostWwnInfo = CMD_GetHostWWNInfo.getHostWWNInfo(checkCnt);
					int tmpNo = ((Integer)hostWwnInfo.get(0)).intValue();
					if(hostNo == tmpNo){
						//If comparison is found, Match.
						matchFlg = 1;
						break;
					}
				}
				if(matchFlg == 0){
					//If comparison is NOT found, Not match.
					throw new ETLException(4053, new Object[]{hostNo});
				}
			}

			// A host WWN still mapped to an affinity group cannot be deleted
			for(int wCnt = 0 ; wCnt < w_hosttbl.length ; wCnt++){
				int hostNo = w_hosttbl[wCnt];
				int pathCount = OrcaeCMD_404E.getAffinityGroupMappedToHost(get404Eretlist,hostNo,OrcaeCMD_404E.CA_TYPE_FC).size();
				if(pathCount > 0){
					throw new ETLException(4054, new Object[]{hostNo});
				}
			}

			// Create parameter of CMD_DoHostWWNDefinition(Opcode:8039h)  Start
			// Obtain list CMD_GetHostWWNInfoList(Opcode:4038h)
			wwnInfoList = CMD_GetHostWWNInfo.getHostWWNInfo();

			// getHostWWNCount keeps the original count, so delCnt lowers the scan bound after each
			// removal and keeps indexes inside the shrinking list. hostwwn_info_no always equals
			// checkCnt. A number requested twice is removed once, and its second scan finds
			// nothing.
			int delCnt = 0;
			for (int deleteNum = 0; deleteNum < w_hosttbl.length; deleteNum++) {

				int hostwwn_info_no = 0;
				//Loop through the number of all active host WWNs included in host WWN information list. Host WWN information No. of target delete exists in the list, delete it.
				for (int checkCnt = 0; checkCnt < CMD_GetHostWWNInfo.getHostWWNCount()-delCnt; checkCnt++) {
					ArrayList hostWwnInfo = (ArrayList)wwnInfoList.get(checkCnt);
					int tmpNo = ((Integer)hostWwnInfo.get(0)).intValue();
					if(w_hosttbl[deleteNum] == tmpNo){
						//If comparison is found, Match.
						wwnInfoList.remove(hostwwn_info_no);
						delCnt = delCnt + 1;
						break;
					}
					hostwwn_info_no ++;
				}

			}

			// Check_Config Before "Do Request" to Storage.
			OrcaeCMD_000F.checkConfigurationChange(address);

			new OrcaeCMD_8039(address, wwnInfoList);
			//Status Monitor
			OrcaeCMD_004F.checkProgress(address, 0x8039);

			new OrcaeCMD_00AE(address);

			OrcaeLock.commandUnLock(address, lockId);
			lockId = -1;
		} catch ( ETLException e ) {
			throw e;
		} catch ( Exception e ) {
			throw new ETLException( 9002, new Object[] { e, methodName } );
		} finally {
			if (lockId != -1)
			{
				OrcaeLock.commandUnLock(address, lockId);
			}
		}

		TraceTool.addMethodExitLog( this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION );
	}

	/**
	 * Method to display Host WWN
	 *
	 * @throws ETLException
	 */
	private void dispHostWWN() throws ETLException {
		String methodName = "dispHostWWN";
		TraceTool.addMethodEntranceLog( this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION );

		try {
			//Check options.
			pp.checkOption( v_options );

			//Check parameters.
			pp.checkParam( v_keys );

			ArrayList fmts = new ArrayList();
			ArrayList title = new ArrayList();

			// Six columns; only the response-number heading text differs between CSV and non-CSV
			// output.
			fmts.add( "%-4s|" );
			fmts.add( "%-16s|" );
			fmts.add( "%-16s|" );
			fmts.add( "%-10s|" );
			fmts.add( "%-10s|" );
			fmts.add( "%-11s|" );
			if (ParameterParser.isFormatCSV()) {
				title.add( "No" );
				title.add( "WWN" );
				title.add( "Name" );
				title.add( "Host Response No" );
				title.add( "Host Response" );
				title.add( "Specific Mode" );
			} else {
				title.add( "No" );
				title.add( "WWN" );
				title.add( "Name" );
				title.add( "Host Res- ponse No" );
				title.add( "Host Response" );
				title.add( "Specific Mode" );
			}

			// fmtsAll starts with the row formats and a placeholder row, and data rows follow; the
			// numeric columns use %d formats, so they hold Integer values.
			ArrayList fmtsAll = new ArrayList();
			ArrayList rowFmts = new ArrayList();
			ArrayList dummy = new ArrayList();
			rowFmts.add( "%+4d|" );
			rowFmts.add( "%-16s|" );
			rowFmts.add( "%-16s|" );
			rowFmts.add( "%+10d|" );
			rowFmts.add( "%-10s|" );
			rowFmts.add( "%-11s|" );
			dummy.add( "dummy" );
			dummy.add( "dummy" );
			dummy.add( "dummy" );
			dummy.add( "dummy" );
			dummy.add( "dummy" );
			dummy.add( "dummy" );
			fmtsAll.add(rowFmts);
			fmtsAll.add(dummy);

			// Get host WWN information No, host WWN Name and host response No.
			OrcaeCMD_4038 CMD_GetHostWWNInfoList = new OrcaeCMD_4038(address);
			ArrayList hostWWinfo = CMD_GetHostWWNInfoList.getHostWWNInfo();
			// Rows come from the sorted list, while the row count comes from the command object's
			// own WWN count.
			hostWWinfo = OrcaeCMD_4038.sortHostWWNInfoList(hostWWinfo);

			OrcaeCMD_400A cmdCapability = new OrcaeCMD_400A( address );

			OrcaeAliasTable pcn = new OrcaeAliasTable( address, 3, cmdCapability );
			OrcaeHostResponseTable hres = new OrcaeHostResponseTable( address );

			//Display
			int hostCnt = CMD_GetHostWWNInfoList.getHostWWNCount();
			for ( int hosti = 0; hosti < hostCnt; hosti++ ) {
				ArrayList hostWWNTemp = new ArrayList();

				ArrayList hostWWNSET = (ArrayList)hostWWinfo.get( hosti );

				// Column 0 is the host WWN number, used both as the first cell and as the alias
				// key. Column 2 is printed as 16 upper-case, zero-padded hex digits; for example,
				// 0x1F prints as 000000000000001F.
				Integer hostResNo = (Integer)hostWWNSET.get( 0 );
				hostWWNTemp.add( hostResNo );
				hostWWNTemp.add( MyString.Format( "%016X", ((Long)hostWWNSET.get( 2 )).longValue() ) );
				hostWWNTemp.add( pcn.getAliasWithFirmwareCheck( hostResNo.intValue() ) );

				// The variable is reused for column 1, the host response number, which selects the
				// record supplying the response name and mode cells.
				hostResNo = (Integer)hostWWNSET.get( 1 );
				hostWWNTemp.add( hostResNo );
				HostResponseTable.AbstractRecord ptrHres = hres.getRecord( hostResNo );
				hostWWNTemp.add(ptrHres.getDisplayHostRespName());
				hostWWNTemp.add(ptrHres.getDisplayHostMode());
				fmtsAll.add( hostWWNTemp );
			}

			// Output is produced only after every row is built, so a failed lookup prints no
			// partial table.
			Table.showRet();
			Table.setLabelRow();
			Table.showTitle( "Host WWN List" );
			Table.showTableHeader( fmts, title );
			Table.showTable( fmtsAll );
			Table.showRet();
		} catch ( ETLException e ) {
			throw e;
		} catch ( Exception e ) {
			throw new ETLException( 9002, new Object[] { e, methodName } );
		}

		TraceTool.addMethodExitLog( this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION );
	}

}
