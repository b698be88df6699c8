package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcaLock;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.OrcaDeviceConfig;
import com.belnonex.storagesystem.util.OrcaHostResponseTable;
import com.belnonex.storagesystem.util.OrcaStatusUtility;
import com.belnonex.storagesystem.util.StxUtility;

import java.util.ArrayList;
import java.util.List;

public class OrcaFcPort extends AbstractFcPort
{
	private static String AFFINITY             = "affinity";

	/** Valid parameter name for -s option         */
	private static final String[] s_affinity_options = { "-A", "-s", "-p" , "-o", "-V" };

	/** Valid parameter name for -v option   */
	private static final String[] v_options = { "-A", "-v", "-f" , "-o", "-V"};

	/** Key array for "set fcca port"   */
	private static final String[] SET_FCCA_PORT_KEYS = {
		"port",
		AFFINITY
	};

	/** Value to switch the Affinity mode on  */
	private static final String VALUE_AFFINITY_ON  = "on";
	/** Value to switch the Affinity mode off  */
	private static final String VALUE_AFFINITY_OFF = "off";

	/** CA information  */
	private OrcaCAInfo cainfo;

	/** Host response table  */
	private HostResponseTable hostResponseTable;

	/** An object to execute [4036] command  */
	private OrcaCMD_4036 cmd4036;

	/**
	 * Constructor<br>
	 *
	 * Specify the "port" parameter for the -p option.<br>
	 * Specify the ParameterParser object by proceeding the command line.<br>
	 *
	 * @param _pp ParameterParser object.
	 * @throws Exception
	 */
	public OrcaFcPort( ParameterParser _pp ) throws Exception
	{
		super( _pp );
		pp = _pp;
	}

	/**
	 * Sets Affinity mode
	 *
	 * @throws ETLException
	 */
	protected void setFcCaPortAffinity() throws ETLException{
		String METHOD_NAME = "setFcCaPortAffinity";
		TraceTool.addMethodEntranceLog( this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION );
		int lockDomain = -1;
		try{
			/* paramater check */
			pp.checkOption(s_affinity_options);
			// Both port and affinity must be present, or 1026 is raised. checkParam then limits
			// the parameters to these two names.
			if (pp.existName("port") == false)
				throw new ETLException(1026, new Object[] {
										pp.getOriginalParameter("port")});
			if (pp.existName(AFFINITY) == false)
				throw new ETLException(1026, new Object[] {
										pp.getOriginalParameter(AFFINITY)});
			pp.checkParam(SET_FCCA_PORT_KEYS);

			String affinityVal = pp.getStringValue(AFFINITY);
			if(!isAffinityValidity(affinityVal)){
				throw new ETLException(1027, 
									new Object[] { pp.getOriginalParameter(AFFINITY),affinityVal });
				}
			String portID = pp.getStringValue("port");

			// execute command 0x803e
			lockDomain = OrcaLock.commandLock(address);
			cainfo = new OrcaCAInfo(address);
			// An unknown port ID is reported as 4102 before the FC-CA check can report 4059.
			if (OrcaCAInfo.isValidPortID(portID) == false) {
				throw new ETLException(4102, 
										new Object[] { portID });
			} else if(cainfo.isFCCA(portID) == false) {
				throw new ETLException(4059, 
										new Object[] { portID });
			} else {
				// get portInfo for set: module IDs, CA detail type, then the port details without the last item
				List portInfo = new ArrayList();
				List portDetailInfo = cainfo.getPortDetailInfo(portID);
				int[] moduleIndex =	cainfo.getPortModuleID(portID);
				portInfo.add(Integer.valueOf(moduleIndex[0]));
				portInfo.add(Integer.valueOf(moduleIndex[1]));
				portInfo.add(cainfo.getCADetailType(portID));
				// An empty detail list makes subList(0, -1) throw. setFcAffinityMode needs at
				// least nine detail entries for "on" and eight for "off", or its set calls go out
				// of range. Each of these failures surfaces as error 9002.
				portInfo.addAll(portDetailInfo.subList(0, portDetailInfo.size() - 1));
				
				// Create CMD_803E to set
				List reqBody = setFcAffinityMode(portID, portInfo);
				setFcPort(portID, reqBody);
			}

			OrcaLock.commandUnLock(address, lockDomain);
			lockDomain = -1;

		}catch ( ETLException e) {
			throw e;
		}catch( Exception e ){
			throw new ETLException( 9002, new Object[]{ e, METHOD_NAME } );
		}finally{
			if( lockDomain != -1 )
			{
				OrcaLock.commandUnLock(address, lockDomain);
			}
		}
		TraceTool.addMethodExitLog( this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION );
		return;
	}

	/**
	 * Checks Validity.
	 * 
	 * @param affinityMode  Affinity mode.
	 * @return boolean validity.
	 */
	private boolean isAffinityValidity(String affinityMode){
		// Only lowercase "on" and "off" pass: the comparison is case-sensitive, and null fails.
		if( !(VALUE_AFFINITY_ON.equals(affinityMode) || VALUE_AFFINITY_OFF.equals(affinityMode)) ){
			return false;				
		}
		return true;
	}

	/**
	 * Sets Affinity Mode.
	 * 
	 * @param portID  Port Name. 
	 * @param portInfo   Port information.
	 * @throws ETLException
	 */
	private List setFcAffinityMode(String portID, List portInfo) throws ETLException{
		String METHOD_NAME = "setFcAffinityMode";
		Object[] param = new Object[]{portID, portInfo};
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, param, TraceTool.TRACE_LEVEL_FUNCTION );

		// The list is changed in place. It is a new ArrayList filled by addAll, so the CA
		// information's own detail list is not modified.
		List reqBody = portInfo;
		String affinityVal = pp.getStringValue(AFFINITY);

		// "on" writes 128 to index 9 and 0 to index 10. "off" clears only index 9 and leaves index
		// 10 as read. The value was checked earlier, so one branch always runs.
		if (affinityVal.equals(VALUE_AFFINITY_ON)) {
			reqBody.set(9, 128);
			reqBody.set(10, 0);
		} else if (affinityVal.equals(VALUE_AFFINITY_OFF)) {
			reqBody.set(9, 0);
		}
		TraceTool.addMethodExitLog( this, METHOD_NAME, new Object[] { reqBody }, TraceTool.TRACE_LEVEL_FUNCTION );
		return  reqBody;
	}

	/**
	 * setFcPort.
	 *
	 * @param portID     Port Name.
	 * @param portInfo   Port information.
	 *
	 * @throws ETLException
	 */
	private void setFcPort(String portID, List portInfo) throws ETLException{
		String METHOD_NAME = "setFcPort";
		Object[] param = new Object[]{portID, portInfo};
		TraceTool.addMethodEntranceLog( this, METHOD_NAME, param, TraceTool.TRACE_LEVEL_FUNCTION );

		// The 803E body is the single element of arg. The configuration-change check runs before
		// 803E, progress is polled for 0x803E, and 00AE is issued only after that returns.
		ArrayList arg = new ArrayList(2);
		arg.add(portInfo);

		OrcaCMD_000F.checkConfigurationChange(address);
		new OrcaCMD_803E(address, arg);
		OrcaCMD_004F.checkProgress(address, 0x803E);
		// execute 00AE
		new OrcaCMD_00AE(address);

		TraceTool.addMethodExitLog( this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION );
		return;
	}
	
	/**
	 * Shows FC port 
	 * 
	 * @throws ETLException
	 */
	protected void dispFcPort() throws ETLException
	{
		TraceTool.addMethodEntranceLog( this, "dispFcPort", null, TraceTool.TRACE_LEVEL_FUNCTION );
		try
		{
			// check parameter
			pp.checkOption( v_options );

			// table setting
			ArrayList formats ;

			ArrayList rowFormat = new ArrayList();
			rowFormat.add("%-4s|");		// Port ID
			rowFormat.add("%-16s|");	// Port Name
			rowFormat.add("%-10s|");	// Status
			rowFormat.add("%-11s|");	// Type
			rowFormat.add("%-8s|");		// Affinity
			rowFormat.add("%-16s|");	// WWN
			rowFormat.add("%-10s|");	// Topology

			ArrayList rowUSB = new ArrayList();
			if ( ! ParameterParser.isFormatCSV() )
			{
				/**
				 * USB mode
				 * for compatible
				 */
				rowUSB.add("ID");
				rowUSB.add("Name");
				rowUSB.add("Status");
				rowUSB.add("Type");
				rowUSB.add("Affinity");
				rowUSB.add("WWN");
				rowUSB.add("Connection");
			}
			else
			{
				/**
				 * CSV mode
				 */
				rowUSB.add("ID");
				rowUSB.add("Name");
				rowUSB.add("Status");
				rowUSB.add("Type");
				rowUSB.add("Affinity");
				rowUSB.add("WWN");
				rowUSB.add("Connection");
			}

			formats = new ArrayList();
			ArrayList defaultRowFormat = new ArrayList();
			defaultRowFormat.add("%-4s|");		// Port ID
			defaultRowFormat.add("%-16s|");		// Port Name
			defaultRowFormat.add("%-10s|");		// Status
			defaultRowFormat.add("%-11s|");		// Type
			defaultRowFormat.add("%-8s|");		// Affinity
			defaultRowFormat.add("%-16s|");		// WWN
			defaultRowFormat.add("%-10s|");		// topology
			formats.add(defaultRowFormat );
			// formats holds the row-format list, then null in the CSV-format slot, then one row
			// per shown port. Each row needs seven cells in column order.
			formats.add(null);

			cainfo = new OrcaCAInfo( address, 1 );
			String[] portIDS = cainfo.getValidPortID();
			String portName = "-";
			List portInfo = null;
			List portDetailInfo = null;
			String portID = "";
			for( int i = 0; i < portIDS.length; i++ ){
				ArrayList disp = new ArrayList();
				// For CA type 4096, a port whose port index has 1 at element 1 is skipped. An ID
				// whose third character is "2" is displayed with "1" there instead, but its
				// details are still read with the original ID.
				if (cainfo.getCAType( portIDS[i] ) == 4096)
				{
					if(cainfo.getPortIndex( portIDS[i] )[1] == 1) {
						continue;
					}
					// a port ID ending in "2" is shown with "1"
					if(portIDS[i].substring(2,3).equals("2")) {
						portID = portIDS[i].substring(0, 2) + "1";
						disp.add(portID);
						portName = OrcaCAInfo.displayString(portID);
						disp.add( portName );
					} else {
						disp.add( portIDS[i] );
						portName = OrcaCAInfo.displayString(portIDS[i]);
						disp.add( portName );						
					}
				} else {
					disp.add( portIDS[i] );
					portName = OrcaCAInfo.displayString(portIDS[i]);
					disp.add( portName );
				}

				portDetailInfo = cainfo.getPortDetailInfo( portIDS[i] );
				// A port with no detail entries produces no row.
				if ( portDetailInfo != null && portDetailInfo.size() != 0)
				{
					portInfo = null;
					portInfo = cainfo.getPortInfo( portIDS[i] );
					// Element 2 of the port info is the row status code.
					disp.add( OrcaStatusUtility.getDeviceRowStatusString(((Integer)portInfo.get(2)).intValue()) );
					if (cainfo.isFCCA(portIDS[i]) == true){
						disp.add( "FC-CA" );
						// Detail index 6 is affinity: 128 shows "On", 0 shows "Off", and anything
						// else shows "-". Index 12 is the WWN.
						Integer affinity = (Integer)portDetailInfo.get( 6 );
						if ( affinity.intValue() == 128 ){
							disp.add( "On" );
						}else if ( affinity.intValue() == 0 ){
							disp.add( "Off" );
						}else{
							disp.add( "-" );
						}
						disp.add( portDetailInfo.get( 12 ) );
					}else if (cainfo.isFCRA(portIDS[i]) == true){
						disp.add( "FC-RA" );
						disp.add( "-" );
						disp.add( portDetailInfo.get( 12 ) );
					}else if (cainfo.isRFCFRA(portIDS[i]) == true) {
						disp.add( "FC-RA (RFCF)" );
						disp.add( "-" );
						disp.add( portDetailInfo.get( 12 ) );
					}else if (cainfo.isFCInitiator(portIDS[i]) == true) {
						disp.add( "FC-RA (Initiator)" );
						disp.add( "-" );
						disp.add( portDetailInfo.get( 12 ) );
					}else {
						disp.add( "Unknown" );
						disp.add( "-" );
						disp.add( "-" );
					}
					// Topology is decoded only for CA type 32768, from detail index 0: 0 is FC-AL
					// and 1 is Fabric.
					if (cainfo.getCAType( portIDS[i] )== 32768)  {
						Integer topology = (Integer)portDetailInfo.get( 0 );
						if ( topology.intValue() == 0 ) {
							disp.add( "FC-AL" );
						} else if ( topology.intValue() == 1 ) {
							disp.add( "Fabric" );
						} else {
							disp.add( "Unknown" );
						}
					}else {
						disp.add( "Unknown" );
					}
					
					formats.add(disp);
				}
			}

			// compatible
			StxUtility.toCompatibleRowTable(rowFormat, rowUSB, formats, 
					1003000, "Connection");
			Table.showRet();
			Table.setLabelRow();
			Table.showTitle( "FC Port List" );
			Table.showTableHeader( rowFormat, rowUSB );
			Table.showTable( formats );
			Table.showRet();

		}catch( ETLException e){
			throw e;
		}catch( Exception e ){
			throw new ETLException( 9002, new Object[]{ e, "dispFcPort" } );
		}

		TraceTool.addMethodExitLog( this, "dispFcPort", null, TraceTool.TRACE_LEVEL_FUNCTION );
		return;
	}

	/**
	 * Disclaimer method to implement the abstract class.<br>
 	 *
 	 * @throws ETLException
 	 * @see com.belnonex.storagesystem.func.AbstractFcPort#checkModelFc()
	 */
	protected void checkModelFc() throws ETLException {
	}

	/**
	 * Execute [803E]
	 * 
	 * @param demander          A demander of various information required to create CMD_803E
	 * @return CMCommand        Instance of 803E
	 * @throws ETLException
	 * @see com.belnonex.storagesystem.func.AbstractFcPort#executeCMD803E(CMD_803EDemander)
	 */
	protected CMCommand executeCMD803E(CMD_803EDemander demander) throws ETLException {
		return new OrcaCMD_803E(this.address, demander.toArrayList());
	}

	/**
	 * Judgment to 4G.
	 *
	 * @param portID
	 * @return
	 * @throws ETLException
	 * @see com.belnonex.storagesystem.func.AbstractFcPort#is4GFc(String)
	 */
	protected boolean is4GFc(String portID) throws ETLException {
		boolean result = false;
		int caModuleType = getCaModuleType(portID);
		// Only these five CA module type codes count as 4G; every other code returns false.
		switch (caModuleType) {
		case 32769:
		case 32784:
		case 32785:
		case 32800:
		case 32801:
			result = true;
		}
		return result;
	}

	/** 
	 * Judgment to 8G.
	 *
	 * @param portID
	 * @return false
	 * @throws ETLException
	 * @see com.belnonex.storagesystem.func.AbstractFcPort#is8GFc(String)
	 */
	protected boolean is8GFc(String portID) throws ETLException {
		
		// Orca supports 4G only
		
		return false;
	}

	/**
	 * getting an instance of the cainfo class
	 * @return CAInfo
	 * @throws ETLException
	 * @see com.belnonex.storagesystem.func.AbstractFcPort#getCaInfo()
	 */
	protected CAInfo getCaInfo() throws ETLException {
		// The instance is created on first use and then reused. setFcCaPortAffinity and dispFcPort
		// also replace this field, so the last instance built is the one returned.
		if (this.cainfo == null) {
			cainfo = new OrcaCAInfo(this.address);
		}
		return this.cainfo;
	}

	/**
	 * Getting an instance of the OrcaHostResponseTable class.
	 * @return HostResponseTable
	 * @throws ETLException
	 * @see com.belnonex.storagesystem.func.AbstractFcPort#getHostResponseTable()
	 */
	protected HostResponseTable getHostResponseTable() throws ETLException {
		if (this.hostResponseTable == null) {
			this.hostResponseTable = new OrcaHostResponseTable(this.address);
		}
		return this.hostResponseTable;
	}

	/**
	 * Acquisition Hostgroup max count.
	 * @return int Max Hostgroup Count
	 * 
	 */
	protected int getMaxCountHostRsp() {
		return OrcaDeviceConfig.getMaxCountHostRsp();
	}

	/**
	 * Acquisition list of affinity groups.
	 * @return List the List of affinity groups
	 * @see com.belnonex.storagesystem.func.AbstractFcPort#getAffinityGroupList()
	 */
	protected List getAffinityGroupList() throws ETLException {
		// The 4036 command object is created on first use and reused for later calls.
		if (this.cmd4036 == null) {
			this.cmd4036 = new OrcaCMD_4036(this.address);
		}
		return cmd4036.getAffinityGroupList();
	}

	/**
	 * Index of the affinity group number in a [4036] entry.
	 */
	protected int getCMD4036IndexAffinityGroupNo() {
		return 0;
	}

	/**
	 * Index of the OLU number in a [4036] entry.
	 */
	protected int getCMD4036IndexOluNo() {
		return 5;
	}

	/**
	 * Gets Display Name
	 * @param portID
	 * @throws ETLException
	 * @return displayName
	 */
	protected String getDispPortName(String portID) throws ETLException{
		return OrcaCAInfo.displayString(portID);
	}

	/**
	 * Executes CMD_000F.
	 * @throws ETLException
	 */
	protected void checkConfigurationChange() throws ETLException {
		OrcaCMD_000F.checkConfigurationChange(address);
	}

	/**
	 * Executes CMD_004F.
	 * @param targetSignals
	 * @throws ETLException
	 */
	protected int checkProgress(int targetSignals) throws ETLException {
		return OrcaCMD_004F.checkProgress(address, targetSignals);
	}

	/**
	 * Executes CMD_00AE
	 * @throws ETLException
	 */
	protected void updateConfiguration() throws ETLException {
		new OrcaCMD_00AE(address);
	}

	/**
	 * Executes commandLock
	 * @return lockDomain
	 * @throws ETLException
	 */
	protected int commandLock() throws ETLException {
		// The returned domain must be passed back to commandUnLock.
		return OrcaLock.commandLock( address );
	}

	/**
	 * Executes commandUnLock
	 * @param  lockDomain
	 * @throws ETLException
	 */
	protected void commandUnLock(int lockDomain) throws ETLException {
		OrcaLock.commandUnLock(address, lockDomain);
	}
}
