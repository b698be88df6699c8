package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.OrcajDeviceConfig;
import com.belnonex.storagesystem.util.StxUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * CA Info for ORCAJ.
 */
public class OrcajCAInfo implements CAInfo {
	//-----------------------------------------------------------------------------
	// Private Class Constant
	//-----------------------------------------------------------------------------
	/** type of 4-port host interface. */
	private static final int TYPE_HOST_IF_4PORT = 0;
	/** type of 2-port host interface or SAS. */
	private static final int TYPE_HOST_IF_2PORT = 1;
	
	/** valid range(minimum) for CM. */
	private static final int[] VALID_CM_MIN = {0, 0};
	/** valid range(maximum) for CM. */
	private static final int[] VALID_CM_MAX = {1, 1};
	/** valid range(minimum) for port. */
	private static final int[] VALID_PORT_NIM = {0, 0};
	/** valid range(maximum) for port. */
	private static final int[] VALID_PORT_MAX = {1, 0};
	
	/** valid range(minimum) for port ID. */
	private static final int[][] VALID_PORTID_MIN_MAP = new int[2][];
	/** valid range(maximum) for port ID. */
	private static final int[][] VALID_PORTID_MAX_MAP = new int[2][];
	/** base ID of module(CA) */
	private static final int CA_MODULE_ID_BASE = 0x40;
	
	//-----------------------------------------------------------------------------
	// Private Instance Variable
	//-----------------------------------------------------------------------------
	/** Instance variable for OrcajCMD_4018. */
	private OrcajCMD_4018 cmd4018 = null;
	
	//-----------------------------------------------------------------------------
	// static initialization block
	//-----------------------------------------------------------------------------
	static {
		//VALID_PORTID_MIN_MAP
		VALID_PORTID_MIN_MAP[TYPE_HOST_IF_4PORT] = VALID_CM_MIN;
		// Both maps are indexed [digit position][interface type]. The outer index 0 is the CM
		// digit and 1 is the port digit of the two-character port ID. The inner index is
		// TYPE_HOST_IF_4PORT or TYPE_HOST_IF_2PORT, so reordering these arrays changes which IDs
		// are valid.
		VALID_PORTID_MIN_MAP[TYPE_HOST_IF_2PORT] = VALID_PORT_NIM;
		//VALID_PORTID_MAX_MAP
		VALID_PORTID_MAX_MAP[TYPE_HOST_IF_4PORT] = VALID_CM_MAX;
		// The resulting ranges: 4-port allows CM 0..1 and port 0..1 (00, 01, 10, 11). 2-port or
		// SAS allows CM 0..1 and port 0 only (00, 10).
		VALID_PORTID_MAX_MAP[TYPE_HOST_IF_2PORT] = VALID_PORT_MAX;
	}
	
	//-----------------------------------------------------------------------------
	// Public Constructor
	//-----------------------------------------------------------------------------
	/**
	 * constructor.
	 * @param inetAddress dest address
	 * @throws ETLException exception.
	 */
	public OrcajCAInfo(InetAddress inetAddress) throws ETLException {
		// Each instance owns one OrcajCMD_4018 for the given address, and every port query below
		// goes through it.
		final String method = "OrcajCAInfo";
	    TraceTool.addMethodEntranceLog(this, method, new Object[]{inetAddress}, TraceTool.TRACE_LEVEL_COMMON);
		
	    //create OrcajCMD_4018 instance.
	    cmd4018 = new OrcajCMD_4018(inetAddress);
	    
	    TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
	}
		
	/**
	 * @param inetAddress dest address.
	 * @param seqNoIn seqNoIn.
	 * @throws ETLException exception
	 */
	protected OrcajCAInfo(InetAddress inetAddress, int seqNoIn) throws ETLException {
		final String method = "OrcajCAInfo";
	    TraceTool.addMethodEntranceLog(this, method, new Object[]{inetAddress, new Integer(seqNoIn)}, TraceTool.TRACE_LEVEL_COMMON);
		
	    //create OrcajCMD_4018 instance.
	    cmd4018 = new OrcajCMD_4018(inetAddress, seqNoIn);
	    
	    TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
    }
	
	//-----------------------------------------------------------------------------
	// Protected Static Method
	//-----------------------------------------------------------------------------
	/**
	 * check port ID is valid/invalid.
	 * @param portId port ID
	 * @return valid(true)/invalid(false)
	 */
	protected static boolean isValidPortID(String portId) {
		final String method = "isValidPortID";
	    TraceTool.addMethodEntranceLog(OrcajCAInfo.class, method, new Object[]{portId}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		
		// A port ID is exactly two decimal digits, CM digit first, then port digit.
		if (portId == null || portId.length() != 2) {
		    return false;
		}
		// The range column depends on the device configuration, so the same ID can be valid on one
		// device and invalid on another.
		int portIDType = TYPE_HOST_IF_4PORT;
		//decide type of port ID
        if (OrcajDeviceConfig.isHostIF2PortType() || OrcajDeviceConfig.isTypeORCAJSas()) {
            portIDType = TYPE_HOST_IF_2PORT;  
        }
		try {
			for (int start = 0; start < VALID_PORTID_MIN_MAP.length; start++) {
				// Each character is parsed on its own. A non-digit throws NumberFormatException,
				// which is turned into false below.
				int monitorValue = Integer.parseInt(portId.substring(start, start + 1));
				// check port ID with valid port range boundary. 
				if (VALID_PORTID_MIN_MAP[start][portIDType] > monitorValue || VALID_PORTID_MAX_MAP[start][portIDType] < monitorValue) {
					//not matched -> return invalid(FALSE).
					TraceTool.addMethodExitLog(OrcajCAInfo.class, method, new Object[]{Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
					return false;
				}
			}
		} catch (NumberFormatException e) {
			TraceTool.addMethodExitLog(OrcaCAInfo.class, method, new Object[]{Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		TraceTool.addMethodExitLog(OrcajCAInfo.class, method, new Object[]{Boolean.TRUE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return true;
	}
	
	/**
	 * port ID to display string. (ex: 00 = CM0Port0 )
	 * @param portId portID.
	 * @return display string of port ID.
	 * @throws ETLException ETLException instance.
	 */
	protected static String displayString(String portId) throws ETLException {
		return displayString(portId, false);
	}
	
	/**
	 * port ID to display string. (ex: 00 = CM0Port0 )
	 * @param portId portID.
	 * @param suffix user setting. whether append index or not.
	 * @return display string of port ID.
	 * @throws ETLException ETLException instance.
	 */
	protected static String displayString(String portId, boolean suffix) throws ETLException {
		// Unlike isValidPortID, this throws ETLException 9032 for an invalid ID instead of
		// returning false.
		final String method = "displayString";
		if (!OrcajCAInfo.isValidPortID(portId)) {
			Object[] args = new Object[] {"Invalid parameter value." + "(port=" + portId + ")", method};
			throw new ETLException(9032, args);
		}
		StringBuilder resultBuilder = new StringBuilder();
		// Example: "10" gives "CM1Port0", or "CM1Port0-1" when suffix is true.
		resultBuilder.append("CM");
		resultBuilder.append(portId.charAt(0));
		resultBuilder.append("Port");
		resultBuilder.append(portId.charAt(1));
		
		if (suffix) {
			resultBuilder.append("-1");
		}
		return resultBuilder.toString();
	}
	
	//------------------------------------------------------------
	// Public Instance Method
	//------------------------------------------------------------	
	/**
	 * check whether the port is FC.
	 * @param port port ID
	 * @return FC/not FC
	 * @throws ETLException exception
	 */
	public boolean isFC(String port) throws ETLException {
		final String method = "isFC";
		TraceTool.addMethodEntranceLog(this, method, new Object[]{port}, TraceTool.TRACE_LEVEL_COMMON);
		boolean ret = false;
		
		// getFcPort throws for a malformed port ID. It returns null when the CA is not an FC
		// module or its detail type is 0, and both null cases answer false.
		List portList = getFcPort(port);
		
		// then check whether FC type 
		if (portList == null) {
			TraceTool.addMethodExitLog(this, method, new Object[]{Boolean.FALSE}, TraceTool.TRACE_LEVEL_COMMON);
			return ret;
		}
		
		// port types 0 to 2 are FC
		switch ((Integer) portList.get(5)) {
		// Port types 0, 1 and 2 all count as FC here, while isFCCA accepts only 0.
		case 0:
		case 1:
		case 2:
			ret = true;
			break;
		default:
			//do nothing
		}
		TraceTool.addMethodExitLog(this, method, new Object[] {ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
	
	/**
	 * check whether the port is FC interface or not.
	 * @param port
	 * @return FC or not.
	 * @throws ETLException
	 */
	public boolean isFCCA(String port) throws ETLException {
		final String method = "isFCCA";
		TraceTool.addMethodEntranceLog(this, method, new Object[]{port}, TraceTool.TRACE_LEVEL_COMMON);
		boolean ret = false;
		//get port information
		List portList = getFcPort(port);
		//check whether the port is FC port or not. 
		if (portList == null) {
			TraceTool.addMethodExitLog(this, method, new Object[]{Boolean.FALSE}, TraceTool.TRACE_LEVEL_COMMON);
			return ret;
		}
		// then check whether FC type 
		if (((Integer)portList.get(5)).intValue() == 0) {
			// This is stricter than isFC: only port type 0 gives true.
			ret = true;
		} else {
			ret = false;
		}
		TraceTool.addMethodExitLog(this, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
	
	/**
	 * check whether the port is iSCSI interface or not.
	 * @param port port number.
	 * @return boolean.
	 */
	public boolean isiSCSICA(String port) throws ETLException {
		final String method = "isiSCSICA";
		TraceTool.addMethodEntranceLog(OrcajCAInfo.class, method, new Object[]{port}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		boolean ret = false;
		// The iSCSI port type is element 8 of the port information, and 0 means iSCSI.
		List portList = getiScsiPort(port);
		
		// check whether the port is iSCSI port or not
		if (portList == null) {
			TraceTool.addMethodExitLog(this, method, new Object[]{Boolean.FALSE}, TraceTool.TRACE_LEVEL_COMMON);
			return ret;
		}
		// check whether iSCSI type.
		if (((Integer)portList.get(8)).intValue() == 0) {
			// iSCSI
			ret = true;
		} else {
			ret = false;
		}
		TraceTool.addMethodExitLog(this, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
	
	/**
	 * check whether the port is SAS interface or not.
	 * @param port port number.
	 * @return boolean.
	 */
	public boolean isSASCA(String port) throws ETLException {
		final String method = "isSASCA";
		TraceTool.addMethodEntranceLog(OrcajCAInfo.class, method, new Object[]{port}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		boolean ret = false;
		// For SAS the type is element 1. Port index 1 always yields null, so such a port is never
		// reported as SAS.
		List portList = getSASPort(port);
		
		// check whether the port is SAS port or not
		if (portList == null) {
			TraceTool.addMethodExitLog(this, method, new Object[]{Boolean.FALSE}, TraceTool.TRACE_LEVEL_COMMON);
			return ret;
		}
		// check whether SAS.
		if (((Integer)portList.get(1)).intValue() == 0) {
			// SAS
			ret = true;
		} else {
			ret = false;
		}
		TraceTool.addMethodExitLog(this, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
	
	/**
	 * get affinity mode.
	 * @param port port ID
	 * @return affinity mode
	 * @throws ETLException exception
	 */
	protected int getAffinityMode(String port) throws ETLException {
		final String method = "getAffinityMode";
		TraceTool.addMethodEntranceLog(this, method, new Object[]{port}, TraceTool.TRACE_LEVEL_COMMON);
		// The getters are tried in the order iSCSI, SAS, FC. Each returns null unless the module
		// type matches, so at most one applies. The affinity mode sits at a different element per
		// type: 9 for iSCSI, 2 for SAS, 6 for FC.
		int ret = 0;
		
		List portList = getiScsiPort(port);
		// get port information
		if (portList != null ){
			// case for iSCSI.
			ret = ((Integer)portList.get(9)).intValue();
			TraceTool.addMethodExitLog(this, method, new Object[]{new Integer(ret)}, TraceTool.TRACE_LEVEL_COMMON);
			return ret;
		}
		portList = getSASPort(port);
		if (portList != null ) {
			// case for SAS
			ret = ((Integer)portList.get(2)).intValue();
			TraceTool.addMethodExitLog(this, method, new Object[]{new Integer(ret)}, TraceTool.TRACE_LEVEL_COMMON);
			return ret;
		}
		portList = getFcPort(port);
		// check whether the port is FC port or not
		if (portList != null) {
			// if port type is FC then get affinity.
			ret = ((Integer)portList.get(6)).intValue();
		} else {
			// not consider.
			Object[] args = new Object[] {
				"This port type is not supported." + "(port=" + port + ")",
				method};   
	  		// Reached when no type matched, either an unknown module type or a detail type of 0.
	  		throw new ETLException(9032, args);
		}
		TraceTool.addMethodExitLog(this, method, new Object[]{new Integer(ret)}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
	
	/**
	 * get port detailed information.
	 * @param port the port number of Channel Adapter
	 * @return Port detailed information
	 * @throws ETLException exception
	 */
	public List getPortDetailInfo(String port) throws ETLException {
		final String method = "getPortDetailInfo";
		TraceTool.addMethodEntranceLog(OrcajCAInfo.class, method, new Object[]{port}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		
		//--------------------------------------------------------------
		// 1. assert parameter
		//--------------------------------------------------------------
		if (!isValidPortID(port)) {
			throw new ETLException(9032, new Object[]{"Invalid port", method});
		}
		
		int[] idx = getPortIndex(port);				
		
		//--------------------------------------------------------------
		// 2. Call CMD
		//--------------------------------------------------------------
		ArrayList pinfo = cmd4018.getPortinfo(idx[0], idx[1]);
		// Only element 3 of the command's port information is returned, whereas getPortInfo
		// returns the whole list.
		List ret = (List)pinfo.get(3);
		TraceTool.addMethodExitLog(OrcajCAInfo.this, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return ret;
	}
	
	/**
	 * get valid port ID list.
	 * @return port ID list.
	 */
	public String[] getValidPortID() {
		return listValidPortID();
	}
	
	/**
	 * get valid portID list.
	 * @return portID list.
	 */
	protected static String[] listValidPortID() {
		final String method = "listValidPortID";
		TraceTool.addMethodEntranceLog(OrcajCAInfo.class, method, null, TraceTool.TRACE_LEVEL_COMMON);
		int typeIdx = TYPE_HOST_IF_4PORT;
		
		//decide type of port ID
        if (OrcajDeviceConfig.isHostIF2PortType() || OrcajDeviceConfig.isTypeORCAJSas()) {
            typeIdx = TYPE_HOST_IF_2PORT;  
        }
		
		StringBuilder retBuilder = new StringBuilder();
		// Builds every CM/port pair in range, with the CM digit as the outer loop. A 4-port device
		// gives "00,01,10,11" and a 2-port or SAS device gives "00,10".
		for (int i = VALID_PORTID_MIN_MAP[0][typeIdx]; i <= VALID_PORTID_MAX_MAP[0][typeIdx]; i++) {
			for (int j = VALID_PORTID_MIN_MAP[1][typeIdx]; j <= VALID_PORTID_MAX_MAP[1][typeIdx]; j++) {
				retBuilder.append(i).append(j);
				retBuilder.append(",");
			}
		}
		// Drops the trailing comma. The ranges always yield at least one ID, so the builder is
		// never empty here.
		retBuilder.deleteCharAt(retBuilder.length() - 1);
		TraceTool.addMethodExitLog(OrcajCAInfo.class, method, new Object[]{retBuilder.toString().split(",")} , TraceTool.TRACE_LEVEL_COMMON);
		return retBuilder.toString().split(",");
	}
	
	/**
	 * get Module Detailed Type.
	 * @param port port ID
	 * @return Detailed type.
	 * @throws ETLException exception
	 */
	public Integer getCADetailType(String port) throws ETLException {
		final String method = "getCADetailType";
		TraceTool.addMethodEntranceLog(OrcajCAInfo.this, method, new Object[]{port}, TraceTool.TRACE_LEVEL_COMMON);
		
		//get port info.
		int idx[] = getPortIndex(port);
		List portList = cmd4018.getCAInfo(idx[0]);
		
		// Element 3 of the CA information is the detail type. The port getters treat 0 as having
		// no port data.
		Integer ret = (Integer) portList.get(3);
		TraceTool.addMethodExitLog(this, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
	
	/**
	 * get port module ID from the port ID.
	 * @param port port ID
	 * @return port module ID
	 * @throws ETLException invalid port ID
	 */
	public int[] getPortModuleID(String port) throws ETLException {
		final String method = "getPortModuleID";
		TraceTool.addMethodEntranceLog(OrcajCAInfo.class, method, new Object[]{port}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		if (!isValidPortID(port)) {
			Object[] args = new Object[] {"Invalid parameter value: port=" + port, method};
			throw new ETLException(9032, args);
		}
		int[] ret = toPortModuleID(port);
		TraceTool.addMethodExitLog(this, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return ret;
	}
	
	/**
	 * convert portID to port module ID.
	 * @param portId portID (ex. 00)
	 * @return port module ID
	 */
	protected static int[] toPortModuleID(String portId) {
		final String method = "toPortModuleID";
		TraceTool.addMethodEntranceLog(OrcajCAInfo.class, method, new Object[]{portId}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		int[] ret = new int[2];
		
		// Precondition: portId is already validated. A short or non-numeric ID makes these calls
		// throw unchecked exceptions.
		int cmNo   = Integer.parseInt(portId.substring(0, 1));
		int portNo = Integer.parseInt(portId.substring(1, 2));
		
		// CM digits are 0 or 1, so OR with 0x40 equals adding it: "10" gives {0x41, 0}.
		// getPortIndex relies on this to subtract the base back out.
		ret[0] = cmNo | CA_MODULE_ID_BASE;
		ret[1] = portNo;
		TraceTool.addMethodExitLog(OrcajCAInfo.class, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return ret;
	}
	
	/**
	 * get array index value. from the port ID.
	 * [0] : CM Index <br>
	 * [1] : Port Index<br>
	 * @param port port ID
	 * @return array index. <br>
	 *           [0] : CM Index index<br>
	 *           [1] : Port Index index<br>
	 * @throws ETLException Exception
	 */
	public int[] getPortIndex(String port) throws ETLException {
		final String method = "getPortIndex";
		TraceTool.addMethodEntranceLog(OrcajCAInfo.this, method, new Object[]{port}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		// make port information index. 
		int[] ret = getPortModuleID(port);
		// Undoes the module base, so {0x41, 0} becomes {1, 0}, the array indexes for the command
		// data.
		ret[0] = ret[0] - CA_MODULE_ID_BASE;
		TraceTool.addMethodExitLog(OrcajCAInfo.this, method, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return ret;
	}
	
	/**
	 * get port information of FibreChannel.
	 * @param port port ID
	 * @return List of port information.
	 * @throws ETLException exception.
	 */
	private List getFcPort(String port) throws ETLException {
		final String method = "getFcPort";
		TraceTool.addMethodEntranceLog(this, method, new Object[]{port}, TraceTool.TRACE_LEVEL_COMMON);
		if (!isValidPortID(port)) {
			Object[] args = new Object[] {"Invalid parameter value: port=" + port, method};
			throw new ETLException(9032, args);
		}
		//get detailed information for CA Module
		int[] idx = getPortIndex(port);
		//get module type.
		int moduleType = cmd4018.getModuleType(idx[0]);
		
		// 0x8000: FC module
		if (moduleType != 32768) {
			// 32768 is 0x8000, and any other module type means the port is not FC.
			TraceTool.addMethodExitLog(this, method, new Object[]{null}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		//get detailed CA information.
		List caInfo = cmd4018.getCAInfo(idx[0]);
		//check CA detail type.
		if (((Integer)caInfo.get(3)).intValue() == 0) {
			TraceTool.addMethodExitLog(this, method, new Object[]{null}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		//from Fibre Channel port list
		List retFCPorts = (List)caInfo.get(5 + idx[1]);
		// Port entries start at element 5 of the CA information, one per port index, so port "11"
		// reads element 6. Element 3 of that entry is the port information list.
		List ret = (List) retFCPorts.get(3);
		TraceTool.addMethodExitLog(this, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
	
	/**
	 * get port information of iSCSI. 
	 * @param port port ID
	 * @return List of port information
	 * @throws ETLException exception.
	 */
	private List getiScsiPort(String port) throws ETLException {
		final String method = "getiScsiPort";
		TraceTool.addMethodEntranceLog(OrcajCAInfo.this, method, new Object[]{port}, TraceTool.TRACE_LEVEL_COMMON);
		List ret = null;
		// port format check.
		if (!isValidPortID(port)) {
			Object[] args = new Object[] {"Invalid parameter value." + "(port=" + port + ")", method};
			throw new ETLException(9032, args);
		}
		//get detailed information for port.
		int idx[] = getPortIndex(port);
		//type check iSCSI (0x4000)
		if (cmd4018.getModuleType(idx[0]) != 16384) {
			// 16384 is 0x4000. Other module types give null rather than an exception.
			TraceTool.addMethodExitLog(this, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}		
		List caInfo = cmd4018.getCAInfo(idx[0]);
		
		// check CA detail type
		if (((Integer)caInfo.get(3)).intValue() == 0) {
			TraceTool.addMethodExitLog(this, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		// get iSCSI port List.
		List retIscsiPorts = (List) caInfo.get(5 + idx[1]);
		// Uses the same layout as the FC case: entry 5 plus the port index, then its element 3.
		ret = (List) retIscsiPorts.get(3);
		TraceTool.addMethodExitLog(this, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
	
	/**
	 * get port information of SAS.
	 * @param port port ID
	 * @return List of port information
	 */
	private List getSASPort(String port) throws ETLException {
		final String method = "getSASPort";
		TraceTool.addMethodEntranceLog(this, method, new Object[]{port}, TraceTool.TRACE_LEVEL_COMMON);
		List ret = null;
		// port format check.
		if (!isValidPortID(port)) {
			Object[] args = new Object[] {"Invalid parameter value." + "(port=" + port + ")", method};
			throw new ETLException(9032, args);
		}
		//get detailed information for port.
		int idx[] = getPortIndex(port);
		
		//type check SAS (0x2000)
		if(cmd4018.getModuleType(idx[0]) != 8192) {
			TraceTool.addMethodExitLog(this, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		
		List caInfo = cmd4018.getCAInfo(idx[0]);
		
		// check CA detail type
		if (((Integer)caInfo.get(3)).intValue() == 0) {
			TraceTool.addMethodExitLog(this, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		// SAS can NOT use port 1
		if(idx[1] == 1) {
			// On a SAS CA, port index 1 gives null. It can only reach this point on a 4-port
			// configuration, since the 2-port/SAS range already rejects it.
			TraceTool.addMethodExitLog(this, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		// get SAS port List.
		List retSASPorts = (List) caInfo.get(5 + idx[1]);
		ret = (List) retSASPorts.get(3);
		TraceTool.addMethodExitLog(this, method, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
	
	/**
	 * Get port information. 
	 * @param portId	Port ID<br>
	 * @return List of target information.
	 * @throws ETLException exception
	 */
	protected List getPortInfo(String portId) throws ETLException  {
		final String method = "getPortInfo";
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, method, new Object[]{portId}, TraceTool.TRACE_LEVEL_COMMON);
		
		if (!isValidPortID(portId)) {
			// Reports ETLException 1027 with the parameter name and value, not 9032 as the other
			// methods do.
			throw new ETLException(1027,
								   new Object[]{"port", portId});
		}
		
		int[] idx = getPortIndex(portId);

		// Returns the full command result, while getPortDetailInfo returns only its element 3.
		ArrayList retArray = cmd4018.getPortinfo(idx[0], idx[1]);
		TraceTool.addMethodExitLog(this, method, new Object[]{retArray}, TraceTool.TRACE_LEVEL_COMMON);
		return retArray;
	}

	/**
	 * provides the port IDs which use the Host Response.
	 * @param hostRspNo Host Response number
	 * @return List of Port id  ex: [00, 01]
	 * @throws ETLException exception
	 */
	public List getHostResponseUsePortID(int hostRspNo) throws ETLException {
		//announce for return
		List ret = new ArrayList(0);
		// A port whose module type is not FC, iSCSI or SAS makes getHostRspNoForAffinityOff throw,
		// which aborts the whole scan.
		String[] validPorts = getValidPortID();
		for (int i = 0; i < validPorts.length; i++) {
			// get host response id
			int rspId = getHostRspNoForAffinityOff(validPorts[i]);
			// -1 means there is no response number or affinity is not off. Skipping it keeps a
			// hostRspNo of -1 from matching such ports.
			if (rspId == -1 ){
				// no host response
				continue;
			}
			if (rspId == hostRspNo) {   
				ret.add(validPorts[i]);
			}
		}
		return ret;
	}

	
	/**
	 * get Host Response number.
	 * @param port port ID.
	 * @return Host Response number.
	 * @throws ETLException exception.
	 */
	public int getHostRspNoForAffinityOff(String port) throws ETLException {
		//get module type
		int iRetType = getCAType(port);
		
		// Dispatches on module type: 0x8000 is FC, 0x4000 is iSCSI, 0x2000 is SAS.
		if(iRetType == 32768) {
			//Fiber Channel
			return getHostRspOnFCCA(port);
		} else if (iRetType == 16384) {
			//iSCSI 
			return getHostRspOniSCSICA(port);
		} else if (iRetType == 8192){
			//SAS
			return getHostRspOnSASCA(port);
		}
		// NOT SUPPORTED module.
		Object[] arg = new Object[] {"Unknown Port Type(port=" + port + ", Type=0x" + MyString.Format("%04X", iRetType) + ")", "getHostRspNoForAffinityOff" };
		// The type is shown as four hex digits, e.g. a type of 4096 prints "Type=0x1000".
		throw new ETLException(9032, arg);
	}
	
	/**
	 * get CA type. decide following types.
	 * 0x8000
	 * 0x4000
	 * 0x2000
	 * @param port port ID.
	 * @return see above.
	 * @throws ETLException exception.
	 */
	public int getCAType(String port) throws ETLException {
		// get module id.
		if (!isValidPortID(port)) {
			Object[] arg = new Object[] {"Invalid parameter value." + "(port=" + port + ")", "getCAType"};
			throw new ETLException(9032, arg);	
		}
		// get port information in 4018
		int[] pos = getPortIndex(port);
		
		// Get module type
		return cmd4018.getModuleType(pos[0]);
	}
	
	/**
	 * get Host Response number of FC port.
	 * @param port port ID.
	 * @return Host Response number, -1 if none or affinity mode is not off.
	 * @throws ETLException exception
	 */
	private int getHostRspOnFCCA(String port) throws ETLException {
		List portList = getFcPort(port);
		// get port information
		if (portList == null) {
			// maybe no data in port.
			return -1;
		}
		// getAffinityMode reads the FC port again and returns element 6. Any nonzero mode gives
		// -1, and the response number is element 7.
		int iAff = getAffinityMode(port);
		// get affinity.
		if (iAff != 0) {
			//maybe Affinity : ON.
			return -1;
		}
		// get Host Response number.
		return ((Integer)portList.get(7)).intValue();
	}
	/**
	 * get Host Response number of iSCSI port.
	 * @param port port ID.
	 * @return Host Response number, -1 if none or affinity mode is not off.
	 */
	private int getHostRspOniSCSICA(String port) throws ETLException{
		List portList = getiScsiPort(port);
		// get port information
		if (portList == null) {
			//maybe no data in port.
			return -1;
		}
		// For iSCSI the affinity mode is element 9 and the response number is element 10.
		int iAff = ((Integer)portList.get(9)).intValue();
		// get affinity.
		if (iAff != 0) {
			// maybe Affinity ON
			return -1;
		}
		return ((Integer)portList.get(10)).intValue();
	}
	/**
	 * get Host Response number of SAS port.
	 * @param port port ID.
	 * @return Host Response number, -1 if none or affinity mode is not off.
	 */
	private int getHostRspOnSASCA(String port) throws ETLException{

		List portList = getSASPort(port);
		// get port information
		if (portList == null) {
			//maybe no data in port.
			return -1;
		}
		// For SAS the affinity mode is element 2 and the response number is element 3.
		int iAff = ((Integer)portList.get(2)).intValue();
		// get affinity.
		if (iAff != 0) {
			// maybe Affinity ON
			return -1;
		}
		return ((Integer)portList.get(3)).intValue();
	}

	/**
	 * get affinity group number.
	 * @param port port ID.
	 * @return affinity group number.
	 * @throws ETLException exception.
	 */
	public int getAffinityGroupNo(String port) throws ETLException {
		int[] idx = getPortIndex(port);
		// The group number is CM * 2 + port: "00"→0, "01"→1, "10"→2, "11"→3. toPortIndex uses the
		// same formula.
		return (idx[0] * 2) + idx[1];
	}
		
    /**
    * get maximum lun for Affinity Off.
    * @param port port
    * @param hostResponse Host Response table
    * @return maximum Lun for AffinityOff.
    * @throws ETLException exception.
    */
	public int getMaxLunCount(String port, HostResponseTable hostResponse) throws ETLException {
		// 4 is the single default count handed to the helper together with the port's response
		// number, which can be -1.
		int[] defaultLunCount = new int[] {4};
		return StxUtility.decideMaxLunByHostResponseForAffinityOff(hostResponse,
																   getHostRspNoForAffinityOff(port),
																   defaultLunCount);
	}	

    /**
     * @param portId port id
     * @return whether affinity mode is on.
     * @throws ETLException 
     */
	public boolean isAffinityModeOn(String portId) throws ETLException {
		// Only mode 128 counts as on, while the host response methods treat every nonzero mode as
		// not off. A mode other than 0 and 128 is therefore neither on nor off.
		return (getAffinityMode(portId) == 128);
	}

    /**
     * @param port port
     * @return valid(true)/invalid(false)
     */
	public boolean isValidatedPortID(String port) {
		return isValidPortID(port);
	}
	
    /**
     * @param port port id
     * @return port index.
     * @throws ETLException 
     */
	public int toPortIndex(String port) throws ETLException {
	    int[] portIdx = getPortIndex(port);
	    return (portIdx[0] * 2) + portIdx[1];
	}
	
}
