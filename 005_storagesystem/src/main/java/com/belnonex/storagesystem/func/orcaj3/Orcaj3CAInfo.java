package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CAInfo;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4018;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.StxUtility;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DeviceConfig;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * <p> Description:<br>
 * Provides all to get easy port information for ORCAJ3
 * 
 * @see CAInfo
 */

public class Orcaj3CAInfo implements CAInfo{

	/* Fields */
	private Orcaj3CMD_4018 cmd4018=null;
	
	/**CM base = 64*/
	private static final int CA_MODULE_ID_BASE = 64;
	
	/**includeUndefinedPort of Port*/
	private static boolean includeUndefinedPort = false;
	
	
	
	
	/**
	 * <p> Description:<br>
	 * C'tor for {@link com.belnonex.storagesystem.func.orcaj3.Orcaj3CAInfo Orcaj3CAInfo} class.
	 * @param localIP - localIP
	 * @throws ETLException - if failed to create instances
	 */
	public Orcaj3CAInfo(InetAddress localIP)
		throws ETLException{
		String logMethodName = "Orcaj3CAInfo";
		
		TraceTool.addMethodEntranceLog(this,logMethodName,
				new Object[]{localIP},TraceTool.TRACE_LEVEL_COMMON);
		
		// Every port query of this instance goes through this command object; the static helpers
		// never use it.
		cmd4018 = new Orcaj3CMD_4018(localIP);
		
		TraceTool.addMethodExitLog(this,logMethodName,null,TraceTool.TRACE_LEVEL_COMMON);
		
	}// constructor(InetAddress)
	
	/**
	 * <p> Description:<br>
	 * Create ORCAJ3 CAInfo source
	 * @param localIP - localIP
	 * @param session - session ID
	 * @throws ETLException if failed to create instances
	 */
	
	protected Orcaj3CAInfo(InetAddress localIP,int session)
	throws ETLException{
		String logMethodName = "Orcaj3CAInfo";
		TraceTool.addMethodEntranceLog(this,logMethodName,
				new Object[]{localIP, new Integer(session)},TraceTool.TRACE_LEVEL_COMMON);
		
		// Same as the public constructor, except that the session ID is passed on to the command.
		cmd4018 = new Orcaj3CMD_4018(localIP,session);
		
		TraceTool.addMethodExitLog(this,logMethodName,null,TraceTool.TRACE_LEVEL_COMMON);
	}// constructor(InetAddress, int)

	

	

	/**
	 * <p> Description:<br>
	 * Judging anything whether port ID is inputted or not.
	 * @param portID - port ID
	 * @return true if port ID is correct
	 */
	public boolean isValidatedPortID(String portID){
		
		String logMethodName = "isValidatedPortID";
		
		TraceTool.addMethodEntranceLog(Orcaj3CAInfo.class,logMethodName,
				new Object[]{portID},TraceTool.TRACE_LEVEL_FUNCTION_EX);
		
		boolean isOk = isValidPortID(portID);
		// A well-formed ID must also be installed (element 2 of the port info non-zero), unless
		// undefined ports are included. A failed query is logged and reported as invalid rather
		// than thrown.
		if (isOk && !isIncludeUndefinedPort()) {
			try {
				int[] moduleAndPortId = toPortModuleID(portID);
				// Same arithmetic as getPortIndex, without its second validation pass.
				int moduleIndex = moduleAndPortId[0] - CA_MODULE_ID_BASE;
				int portIndex = moduleAndPortId[1];

				List caInfo = cmd4018.getPortinfo(moduleIndex, portIndex);
				int installation = ((Integer)caInfo.get(2)).intValue();
				isOk = (installation != 0);
			}
			catch (ETLException e) {
				TraceTool.addErrorLog(Orcaj3CAInfo.class,logMethodName,e);
				isOk = false;
			}
		}
		
		TraceTool.addMethodExitLog(Orcaj3CAInfo.class,logMethodName,new Object[]{isOk},TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return isOk;
	}// isValidatedPortID
	

	/**
	 * <p> Description:<br>
	 * Judging whether port ID is defined or not.
	 * @param portID - port ID
	 * @return true: port ID defined. false: port ID not defined.
	 */
	protected static boolean isValidPortID(String portID){
		String logMethodName = "isValidPortID";
		TraceTool.addMethodEntranceLog(Orcaj3CAInfo.class,logMethodName,
								new Object[]{portID},TraceTool.TRACE_LEVEL_FUNCTION_EX);
		// A null ID, an empty string or any length other than 2 is rejected before the
		// configuration is read.
		if (portID == null || portID.length() != 2) {
			return false;
		}

		// When undefined ports are included, the maxima from the device configuration are used as
		// they are. Otherwise 1-CM models are capped to one CM, and two-port host interface or SAS
		// models to one port per CM. getValidPortID applies the same narrowing and must stay in
		// step with this block.
		int maxCm = Orcaj3DeviceConfig.getMaxCountCm();
		int maxCA = Orcaj3DeviceConfig.getMaxCountCaPort();
		if (!isIncludeUndefinedPort()) {
			if (Orcaj3DeviceConfig.is1CmType()) {
				maxCm = 1;
			}
			if (Orcaj3DeviceConfig.isHostIF2PortType() || Orcaj3DeviceConfig.isTypeORCAJ3Sas()) {
				maxCA = maxCm;
			}
		}
		// Accepted range: the first digit is the CM number 0..maxCm-1 and the second is
		// 0..maxCA/maxCm-1. With maxCm=2 and maxCA=8 the valid IDs are "00" to "13". Once maxCA is
		// forced down to maxCm, only port digit 0 is accepted. Only single digits are parsed, so a
		// CM or port number of 10 or more cannot be expressed.
		int[] start = {0,0};
		int[] end = {maxCm-1,maxCA/maxCm-1};
		try {
			for (int i=0; i<start.length; ++i)
			{
				String temp = portID.substring(i,i+1);
				int num = Integer.parseInt(temp);
				if (start[i] > num || end[i] < num) {
					TraceTool.addMethodExitLog(Orcaj3CAInfo.class,logMethodName,
							new Object[]{false},TraceTool.TRACE_LEVEL_FUNCTION_EX);
					return false;
				}
			}
		}
		catch (NumberFormatException ne) {
			TraceTool.addMethodExitLog(Orcaj3CAInfo.class,logMethodName,
					new Object[]{false},TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		TraceTool.addMethodExitLog(Orcaj3CAInfo.class,logMethodName,
					new Object[]{true},TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return true;
	}


	/**
	 * <p> Description:<br>
	 * Create port ID string (example "CMXPortY").
	 * @param portID - port ID
	 * @return port ID string
	 * @throws ETLException - if <code>isValidPortID(portID) == false</code>
	 */
	protected static String displayString(String portID)
	throws ETLException{
		return displayString(portID, false);
	}

	/**
	 * <p> Description:<br>
	 * Create port ID string (example "CMXPortY" or "CMXPortY-1").
	 * @param portID - port ID
	 * @param onlyLeftOrRight - if true, "-1" is appended (CMXPortY-1).
	 *                           If false, return string format:CMXPortY.
	 * @return port ID string
	 * @throws ETLException - if <code>isValidPortID(portID) == false</code>
	 */
	protected static String displayString(String portID, boolean onlyLeftOrRight)
	throws ETLException{
		String mN = "displayString";
	
		
		//input check
		//	if port is not valid, throw exception
		if(!isValidPortID(portID)){
			Object[] inserts = new Object[2];
			inserts[0] = "Invalid parameter value." + "(port="+portID+")";
			inserts[1] = mN;
			throw new ETLException(
					9032, inserts);
		}
		
		StringBuilder sb = new StringBuilder();
		// Port ID "13" becomes "CM1Port3", or "CM1Port3-1" when onlyLeftOrRight is set.
		sb.append("CM").append(portID.charAt(0)).append("Port").append(portID.charAt(1));
		
		if (onlyLeftOrRight) {
			sb.append("-1");	
		}
		
		return sb.toString();
	}//end:displayString



	/**
	 * <p> Description:<br>
	 * Judging Port mode is FC.
	 * @param portID  - port ID
	 * @return true : is FC,  false : is not FC
	 * @throws ETLException - if failed to create instances
	 */
	public boolean isFC(String portID)
		throws ETLException {
		
		String logMethodName = "isFC";
		TraceTool.addMethodEntranceLog(this,logMethodName,new Object[]{portID},
								TraceTool.TRACE_LEVEL_COMMON);
		//get 4018 command result.
		//	if port does not exist, return false.
		List models = getFcPort(portID);
		if(models == null){
			TraceTool.addMethodExitLog(this,logMethodName,new Object[]{false},
									TraceTool.TRACE_LEVEL_COMMON);
			return false;
		}
		

		// Element 5 of the FC port entry holds the adapter type.
		int adp_Type = ((Integer)models.get(5)).intValue();
		
		boolean result = false;
		// if 0-2, return modes is FC.
		switch(adp_Type){
			case 0:
			case 1:
			case 2:
				result = true;
				break;
			default:
				result = false;
				break;			
		}//end:switch(adp_Type)	
		
		TraceTool.addMethodExitLog(this,logMethodName,new Object[]{result},
									TraceTool.TRACE_LEVEL_COMMON);
		
		return result;
		
	}//end:isFC



	/**
	 * <p> Description:<br>
	 * Judging Port mode is FCCA.
	 * @param portID  - port ID
	 * @return true : is FCCA,  false : is not FCCA
	 * @throws ETLException - if failed to create instances
	 */
	public boolean isFCCA(String portID) 
		throws ETLException{
		
		String logMethodName = "isFCCA";

		TraceTool.addMethodEntranceLog(this,logMethodName,new Object[]{portID},
								TraceTool.TRACE_LEVEL_COMMON);
		
		//get 4018 command result.
		//	if port does not exist, return false.
		List models = getFcPort(portID);
		if(models == null){
			TraceTool.addMethodExitLog(this,logMethodName,new Object[]{false},
									TraceTool.TRACE_LEVEL_COMMON);
			return false;
		}
		

		int adp_Type = ((Integer)models.get(5)).intValue();

		boolean result = false;
		if(adp_Type == 0)	result = true;
		
		TraceTool.addMethodExitLog(this,logMethodName,new Object[]{result},
									TraceTool.TRACE_LEVEL_COMMON);
		
		return result;
	}//end:isFCCA

	
	/**
	 * <p> Description:<br>
	 * Judging Port mode is  FCRA.
	 * @param portID  - port ID
	 * @return true : is FCRA,  false : is not FCRA
	 * @throws Exception - if internal system error.
	 */
	protected  boolean isFCRA(String portID) 
		throws Exception{
		
		String logMethodName = "isFCRA";

		TraceTool.addMethodEntranceLog(Orcaj3CAInfo.class,logMethodName,new Object[]{portID},
								TraceTool.TRACE_LEVEL_FUNCTION_EX);
			
		//get 4018 command result.
		//	if port does not exist, return false.
		List models = getFcPort(portID);
		if(models == null){
			TraceTool.addMethodExitLog(Orcaj3CAInfo.class,logMethodName,new Object[]{false},
									TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		

		int adp_Type = ((Integer)models.get(5)).intValue();

		boolean result = false;
		if(adp_Type == 1)	result = true;
		
		TraceTool.addMethodExitLog(Orcaj3CAInfo.class,logMethodName,new Object[]{result},TraceTool.TRACE_LEVEL_FUNCTION_EX);
		
		return result;
	}//end:isFCRA

    /**
     * <p> Description:<br>
     * Judging Port mode is  RFCFRA.
     * @param portID  - port ID
     * @return true : is RFCFRA,  false : is not RFCFRA
     * @throws ETLException - if internal system error.
     */
    protected  boolean isRFCFRA(String portID) 
        throws ETLException{

    String logMethodName = "isRFCFRA";

    TraceTool.addMethodEntranceLog(Orcaj3CAInfo.class,logMethodName,new Object[]{portID},
                            TraceTool.TRACE_LEVEL_FUNCTION_EX);
        
    //get 4018 command result.
    //	if port does not exist, return false.
    List models = getFcPort(portID);
    if(models == null){
        TraceTool.addMethodExitLog(Orcaj3CAInfo.class,logMethodName,new Object[]{false},
                                TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return false;
    }
    

    int adp_Type = ((Integer)models.get(5)).intValue();
    boolean result = false;
    if(adp_Type == 2)	result = true;
    
    TraceTool.addMethodExitLog(Orcaj3CAInfo.class,logMethodName,new Object[]{result},TraceTool.TRACE_LEVEL_FUNCTION_EX);
    
    return result;
    }//end:isRFCFRA

	/**
	 * <p> Description:<br>
	 * Judging Port mode is  iSCSICA.
	 * @param portID  - port ID
	 * @return true : is iSCSICA,  false : is not iSCSICA
	 * @throws ETLException - if internal system error.
	 */
	public boolean isiSCSICA(String portID) 
		throws ETLException{
		String logMethodName = "isiSCSICA";

		TraceTool.addMethodEntranceLog(Orcaj3CAInfo.class,logMethodName,new Object[]{portID},
									TraceTool.TRACE_LEVEL_FUNCTION_EX);
		
		List models = getiScsiPort(portID);
		if(models == null){
			TraceTool.addMethodExitLog(this,logMethodName,new Object[]{false},
										TraceTool.TRACE_LEVEL_COMMON);
			return false;
		}
		
		// Element 8 of the iSCSI port entry; only 0 counts as iSCSI CA.
		int pkgMode = ((Integer)models.get(8)).intValue();
		
		boolean result = false;
		if(pkgMode == 0)	result = true;
		
		
		TraceTool.addMethodExitLog(this,logMethodName,new Object[]{result},TraceTool.TRACE_LEVEL_COMMON);
		return result;
		
	}//end:isiSCSICA


	/**
	 * <p> Description:<br>
	 * Judging Port mode is  SASCA.
	 * @param portID  - port ID
	 * @return true : is SASCA,  false : is not SASCA
	 * @throws ETLException - if internal system error.
	 */
	public boolean isSASCA(String portID) 
		throws ETLException{
		String logMethodName = "isSASCA";

		TraceTool.addMethodEntranceLog(Orcaj3CAInfo.class,logMethodName,new Object[]{portID},
									TraceTool.TRACE_LEVEL_FUNCTION_EX);
		
		List models = getSASPort(portID);
		if(models == null){
			TraceTool.addMethodExitLog(this,logMethodName,new Object[]{false},
										TraceTool.TRACE_LEVEL_COMMON);
			return false;
		}
		
		// Element 1 of the SAS port entry; only 0 counts as SAS CA.
		int pkgMode = ((Integer)models.get(1)).intValue();
		
		boolean result = false;
		if(pkgMode == 0)	result = true;
		
		
		TraceTool.addMethodExitLog(this,logMethodName,new Object[]{result},TraceTool.TRACE_LEVEL_COMMON);
		return result;
		
	}//end:isSASCA


	/**
	 * <p> Description:<br>
	 * Judging Port mode is  1&2Affinity or RANGE.
	 * @return 1&2Affinity Mode:0x80
	 *         RANGE Mode     :0x00
	 * @throws ETLException - if the port type is not supported
	 */
	protected int getAffinityMode(String portID)
		throws ETLException{
		
		String logMethodName = "getAffinityMode";

		TraceTool.addMethodEntranceLog(this,logMethodName,new Object[]{portID},
									TraceTool.TRACE_LEVEL_COMMON);
		
		//iscsi
		List iscsi = getiScsiPort(portID);
		if(iscsi != null){
			TraceTool.addMethodExitLog(this,logMethodName,new Object[]{new Integer(((Integer)iscsi.get(9)).intValue())},
									TraceTool.TRACE_LEVEL_COMMON);
			return ((Integer)iscsi.get(9)).intValue();
		}//end:if(iscsi != null)
		
		//sas
		List sas = getSASPort(portID);
		if(sas != null){
			TraceTool.addMethodExitLog(this,logMethodName,new Object[]{new Integer(((Integer)sas.get(2)).intValue())},
					TraceTool.TRACE_LEVEL_COMMON);
			return ((Integer)sas.get(2)).intValue();
		}//end:if(sas != null)
		
		//fc
		List rfc = getFcPort(portID);
		// Also reached for a basic-type CA and for SAS port 1, not only for other module types.
		if(rfc == null){
			Object[] inserts = new Object[2];
			inserts[0] = "This port type is not supported." + "(port="+portID+")";
			inserts[1] = logMethodName;
			throw new ETLException(
					9032, inserts);
		}//end:if(rfc == null)
		
		//rfc or fc
		TraceTool.addMethodExitLog(this,logMethodName,new Object[]{new Integer(((Integer)rfc.get(6)).intValue())},
				TraceTool.TRACE_LEVEL_COMMON);
		return ((Integer)rfc.get(6)).intValue();
		
	}//end:getAffinityMode
		
	
	/**
	 * <p> Description:<br> 
	 * get port details information.<br>
	 * @param portID - port ID.(example "00")
	 * @return port details. 
	 * @throws ETLException - if port ID is invalid or the command fails
	 */
	public List getPortDetailInfo(String portID)
		throws ETLException{
		String mN = "getPortDetailInfo";
		TraceTool.addMethodEntranceLog(Orcaj3CAInfo.class,mN,new Object[]{portID},
						TraceTool.TRACE_LEVEL_FUNCTION_EX);
		
		if(!isValidPortID(portID)) throw new ETLException(
				9032, new Object[]{"Invalid port", mN});
		
		//getPortIndex convert to BoardNo and BoardPort.
		int[] index = getPortIndex(portID);
		//get 4018 command result.
		List portInfo = cmd4018.getPortinfo(index[0], index[1]);
		
		// The detail list is element 3 of the port info from the 4018 command.
		List portDetailInfo = (List)portInfo.get(3);
		
		TraceTool.addMethodExitLog(this,mN,new Object[]{portDetailInfo},
				TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return portDetailInfo;
	}

	/**
	 * <p> Description:<br>
	 * get All the valid port ID.
	 * @return valid port IDs
	 * @see com.belnonex.storagesystem.func.orcaj3.Orcaj3CAInfo#isValidPortID(String)
	 */
	public String[] getValidPortID(){	
		String logMethodName = "getValidPortID";
		
		TraceTool.addMethodEntranceLog(Orcaj3CAInfo.class,logMethodName,null,
			TraceTool.TRACE_LEVEL_COMMON);

		int maxCm;
		int maxCA;
		
		maxCm = Orcaj3DeviceConfig.getMaxCountCm();
		maxCA = Orcaj3DeviceConfig.getMaxCountCaPort();
		
		if (!isIncludeUndefinedPort()) {
			if (Orcaj3DeviceConfig.is1CmType()) {
				maxCm = 1;
			}
			if (Orcaj3DeviceConfig.isHostIF2PortType() || Orcaj3DeviceConfig.isTypeORCAJ3Sas()) {
				maxCA = maxCm;
			}
		}
		

		TraceTool.addTraceLog(Orcaj3CAInfo.class,logMethodName,"cm="+maxCm+", port="+maxCA,TraceTool.TRACE_LEVEL_COMMON);

		int[] start = {0,0};
		int[] end = {maxCm-1,maxCA/maxCm-1};
		StringBuilder sb = new StringBuilder();
		// IDs come out CM-major: with end = {1, 3} the list is "00","01","02","03","10",...,"13".
		// The bounds use the same narrowing as isValidPortID, so every generated ID passes it.
		for (int i=start[0]; i<=end[0]; ++i) {
			for (int j=start[1]; j<=end[1]; ++j) {
				sb.append(i).append(j);
				sb.append(",");
			}
		}
		sb.deleteCharAt(sb.length()-1);
		String[] portIDs = sb.toString().split(",");

		// Without undefined ports, only installed ports (element 2 non-zero) are kept. A port
		// whose query fails is logged and left out rather than failing the call, so the result can
		// be empty.
		if (!isIncludeUndefinedPort()) {
			List<String> temp = new ArrayList<String>(portIDs.length);
			for (int i=0; i<portIDs.length; ++i)
			{
				try {
					List caInfo = getPortInfo(portIDs[i]);
					int installation = ((Integer)caInfo.get(2)).intValue();
					if (installation != 0) {
						temp.add(portIDs[i]);
					}
				}
				catch (ETLException e) {
					TraceTool.addErrorLog(Orcaj3CAInfo.class,logMethodName,e);
				}
			}
			portIDs = temp.toArray(new String[temp.size()]);
		}

		TraceTool.addMethodExitLog(Orcaj3CAInfo.class,logMethodName,portIDs,
			TraceTool.TRACE_LEVEL_COMMON);
		return portIDs;
	}//end:getValidPortID

	/**
	 * <p> Description:<br>
	 * Get CA Detail Type whether is Detail Type or Basic Type.<br>
	 * 
	 * @param portID - port ID.(example "00")
	 * @return  0:Basic Type 1:Detail Type
	 * @throws ETLException 
	 */
	public Integer getCADetailType(String portID)
		throws ETLException{
		String mN = "getCADetailType";
			
		TraceTool.addMethodEntranceLog(this,mN,new Object[]{portID},
						TraceTool.TRACE_LEVEL_COMMON);
		
		// getPortIndex validates the ID and throws 9032 for an invalid one. Element 3 is 0 for
		// basic and 1 for detail type; the FC, iSCSI and SAS getters return null when it is 0.
		int[] index = getPortIndex(portID);
		List cadetailType = cmd4018.getCAInfo(index[0]);
		
		TraceTool.addMethodExitLog(this,mN,new Object[]{(Integer)cadetailType.get(3)},
				TraceTool.TRACE_LEVEL_COMMON);
		return (Integer)cadetailType.get(3);

	}

	 	
	

	/**
	 * <p>Description:<br>
	 * Get port's module id from port ID.
	 * @param portID - port ID.(example "00")
	 * @return port's module id
	 * @throws ETLException 
	 */
	public int[] getPortModuleID(String portID)
	throws ETLException{
		String mN = "getPortModuleID";
		
		TraceTool.addMethodEntranceLog(Orcaj3CAInfo.class,mN,
				new Object[]{portID},TraceTool.TRACE_LEVEL_FUNCTION_EX);
		
		//	if port is not valid, throw exception
		if(!isValidPortID(portID)){
			Object[] inserts = new Object[2];
			inserts[0] = "Invalid parameter value: port="+portID;
			inserts[1] = mN;

			throw new ETLException(9032, inserts);
		}//end:if(!isValidPortID(portID))
		
		int[] portModuleID = toPortModuleID(portID);
		
		TraceTool.addMethodExitLog(this,mN,new Object[]{portModuleID},TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return portModuleID;
	}//end:getPortModuleID
	
	
	/**
	 * <p>Description:<br>
	 * Get port's module id from port ID.
	 * @param portID - port ID.(example "00")
	 * @return port's module id
	 */
	public static int[] toPortModuleID(String portID) {
		String mN = "toPortModuleID";
		
		TraceTool.addMethodEntranceLog(Orcaj3CAInfo.class,mN,
				new Object[]{portID},TraceTool.TRACE_LEVEL_FUNCTION_EX);
		

		// Port ID "13" maps to module 64+1+2*(3/2) = 67 and port 1 within that module, and "02"
		// maps to module 66, port 0. Port digits 0-1 and 2-3 of one CM land on modules two apart.
		// There is no range check here, so a null, short or non-digit ID throws an unchecked
		// exception; callers run isValidPortID first.
		int[] portModuleID = new int[2];
		// cm module Id
		int cmNo = Integer.parseInt(portID.substring(0,1));
		int portNo = Integer.parseInt(portID.substring(1,2));
		//moduleId = CA_MODULE_ID_BASE + cmNo + (2*(portNo/2))
		portModuleID[0] = CA_MODULE_ID_BASE+cmNo+(2*(portNo/2));
		//portID = portNo%2
		portModuleID[1] = portNo%2;
		
		TraceTool.addMethodExitLog(Orcaj3CAInfo.class,mN,new Object[]{portModuleID},
				TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return portModuleID;
		
	}
	
	
	
	
	/**
	 * <p>Description:<br>
	 * Get port's index from port ID.
	 * @param portID - port ID.(example "00")
	 * @return port's index 
	 * @throws ETLException - if fail to get port index
	 * @see com.belnonex.storagesystem.func.orcaj3.Orcaj3CAInfo#getPortModuleID(String)
	 */
	public int[] getPortIndex(String portID)
		throws ETLException{
		

		String mN = "getPortIndex";
		
		TraceTool.addMethodEntranceLog(this,mN,new Object[]{portID},
										TraceTool.TRACE_LEVEL_FUNCTION_EX);
		
		int[] portIndex = getPortModuleID(portID);
		
		//moduleIndex = moduleId - CM_MODULE(0x40)
		portIndex[0] = portIndex[0]-CA_MODULE_ID_BASE;
		
		TraceTool.addMethodExitLog(this,mN,null,TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return portIndex;
	}//end:getPortIndex
	

	/**
	 * <p>Description:<br>
	 * Get FC port information from port ID.
	 * @param portID - port ID.(example "00")
	 * @return FC port information, or null if the port is not an FC port
	 * @throws ETLException 
	 */
	private List getFcPort(String portID) 
		throws ETLException{
		String mN = "getFcPort";
		
		TraceTool.addMethodEntranceLog(this,mN,
				new Object[]{portID},TraceTool.TRACE_LEVEL_COMMON);
		
		//	if port is not valid, throw exception
		if(!isValidPortID(portID)){
			Object[] inserts = new Object[2];
			inserts[0] = "Invalid parameter value: port="+portID;
			inserts[1] = mN;

			throw new ETLException(9032, inserts);
		}
		
		
		//get Fc port information
		int[] portIndex = getPortIndex(portID);
		
		//get CA-TYPE (FC)
		int moduleType = cmd4018.getModuleType(portIndex[0]);
		
		// 32768 (0x8000) is the FC module type, matching the dispatch in
		// getHostRspNoForAffinityOff. Null means the module is not FC, and callers such as isFC
		// turn that into false.
		if(moduleType != 32768){
			TraceTool.addMethodExitLog(this, mN, new Object[]{null}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		
		//get CA-TYPE DETAIL
		List cadetailType = cmd4018.getCAInfo(portIndex[0]);

		// Element 3 of the CA info is the detail type that getCADetailType returns. When it is 0,
		// a basic-type FC module also yields null, so every FC mode check is false for it.
		if(((Integer)cadetailType.get(3)).intValue() ==0 ){
			TraceTool.addMethodExitLog(this,mN,new Object[]{null},
					TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}

		
		//port entry of the CA information
		List fc = (List)((List)cadetailType.get(5 + portIndex[1])).get(3);
		
		TraceTool.addMethodExitLog(this,mN,new Object[]{fc},TraceTool.TRACE_LEVEL_COMMON);
		return fc;
	}//end:getFcPort
	
	/**
	 * <p>Description:<br>
	 * Get iSCSI port information from port ID.
	 * @param portID - port ID.(example "00")
	 * @return iSCSI port information, or null if the port is not an iSCSI port
	 * @throws ETLException 
	 */
	private List getiScsiPort(String portID)
		throws ETLException{
		String mN = "getiScsiPort";
		TraceTool.addMethodEntranceLog(this,mN,new Object[]{portID},
									TraceTool.TRACE_LEVEL_COMMON);
		
		//	if port is not valid, throw exception
		if(!isValidPortID(portID)){
			Object[] inserts = new Object[2];
			inserts[0] = "Invalid parameter value.(port="+portID+")";
			inserts[1] = mN;
			throw new ETLException(
					9032, inserts);
		}
		
		//get iSCSI port information
		int[] portIndex = getPortIndex(portID);
		
		//get CA-TYPE (iSCSI)
		int moduleType = cmd4018.getModuleType(portIndex[0]);
		if(moduleType != 16384){
			TraceTool.addMethodExitLog(this, mN, new Object[]{null}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		
		//get CA-TYPE DETAIL
		List cadetailType = cmd4018.getCAInfo(portIndex[0]);

		if(((Integer)cadetailType.get(3)).intValue() ==0 ){
			TraceTool.addMethodExitLog(this,mN,new Object[]{null},
					TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		
		//port entry of the CA information
		List iScsi = (List)((List)cadetailType.get(5 + portIndex[1])).get(3);
		
		TraceTool.addMethodExitLog(this,mN,new Object[]{iScsi},TraceTool.TRACE_LEVEL_COMMON);
		return iScsi;
	}//end:getiScsiPort
	

	/**
	 * <p>Description:<br>
	 * Get SAS port information from port ID.
	 * @param portID - port ID.(example "00")
	 * @return SAS port information, or null if the port is not a SAS port
	 * @throws ETLException 
	 */
	private List getSASPort(String portID)
		throws ETLException{
		String mN = "getSASPort";
		TraceTool.addMethodEntranceLog(this,mN,new Object[]{portID},
								TraceTool.TRACE_LEVEL_COMMON);
		
		//	if port is not valid, throw exception
		if(!isValidPortID(portID)){
			Object[] inserts = new Object[2];
			inserts[0] = "Invalid parameter value.(port="+portID+")";
			inserts[1] = mN;
			throw new ETLException(
					9032, inserts);
		}
		
		//get SAS port information
		int[] portIndex = getPortIndex(portID);
		
		//get CA-TYPE (SAS)
		int moduleType = cmd4018.getModuleType(portIndex[0]);

		if(moduleType != 8192){
			TraceTool.addMethodExitLog(this, mN, new Object[]{null}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		
		//get CA-TYPE DETAIL
		List cadetailType = cmd4018.getCAInfo(portIndex[0]);

		if(((Integer)cadetailType.get(3)).intValue() ==0 ){
			TraceTool.addMethodExitLog(this,mN,new Object[]{null},
									TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		
		//only port 0 of a SAS module is handled
		if(portIndex[1] == 1){
			TraceTool.addMethodExitLog(this,mN,new Object[]{null},
					TraceTool.TRACE_LEVEL_COMMON);		
			return null;
		}
		
		
		//port entry of the CA information
		List sas = (List)((List)cadetailType.get(5 + portIndex[1])).get(3);
				
		TraceTool.addMethodExitLog(this,mN,new Object[]{sas},TraceTool.TRACE_LEVEL_COMMON);
		return sas;
	}//end:getSASPort
		
	
	/**
	 * <p>Description:<br>
	 * Get port's info.
	 * @param portID - port ID.(example "00")
	 * @return port's info.
	 * @throws ETLException 
	 */
	protected List getPortInfo(String portID)
		throws ETLException{
		String mN = "getPortInfo";
		TraceTool.addMethodEntranceLog(Orcaj3CAInfo.class,mN,new Object[]{portID},
									TraceTool.TRACE_LEVEL_COMMON);

		//	if port is not valid, throw exception
		if(!isValidPortID(portID)){
			Object[] inserts = new Object[2];
			inserts[0] = "port";
			inserts[1] = portID;
			throw new ETLException(1027, inserts);
		}
		
		//get 4018 command result.
		int[] portIndex = getPortIndex(portID);
		List portInfo = cmd4018.getPortinfo(portIndex[0], portIndex[1]);
		
		
		TraceTool.addMethodExitLog(this,mN,new Object[]{portInfo},TraceTool.TRACE_LEVEL_COMMON);

		return portInfo;
		
	}//end:getPortInfo
	
	
	
	/**
	 * <p> Description:<br>
	 * Get All the valid port by Host RespNo
	 * @param hostRspNo - HostRespNo
	 * @return All the valid port Id(list)
	 * @throws ETLException 
	 */
	public  List getHostResponseUsePortID(int hostRspNo) 
		throws ETLException{
		List hostRspNoPorts = new ArrayList(0);
		//Get All portID
		String[] allPorts = getValidPortID();
		//Compare the hostRspNo with all portId
		for(int i=0; i < allPorts.length; i++){
			// -1 marks ports with affinity on or without a readable entry. These are skipped, so
			// passing -1 as hostRspNo never matches. An unknown CA type on any port throws and
			// aborts the whole search.
			int hostRspNoForAffOff = getHostRspNoForAffinityOff(allPorts[i]);
			if(hostRspNoForAffOff == -1)
				continue;
			if(hostRspNoForAffOff == hostRspNo)
				hostRspNoPorts.add(allPorts[i]);
		}
		
		return hostRspNoPorts;
	}
		
	
	
	
	/**
	 * <p> Description:<br>
	 * get host response about target port. 
	 * @param	 portID - port ID
	 * @return   host response ID table number, or -1 if not applicable
	 * @throws   ETLException -  if the port type is unknown
	 * @see      getAffinityMode
	 */
	public int getHostRspNoForAffinityOff(String portID)
		throws ETLException{
		int caType = getCAType(portID);
		int hostRspId = -1;
		
		// Module type codes: 32768 (0x8000) is FC, 16384 (0x4000) iSCSI and 8192 (0x2000) SAS, the
		// same codes the port getters check. Any other code aborts with 9032, printed in four hex
		// digits, e.g. 4096 as "1000".
		if (caType == 32768){
			hostRspId = getHostRspOnFCCA(portID);
		}else if (caType == 16384){
			hostRspId = getHostRspOniSCSICA(portID);
		}else if (caType == 8192){
			hostRspId = getHostRspOnSASCA(portID);
		}else{
			//Internal error
			String mn = "getHostRspNoForAffinityOff";
			String tempStr = MyString.Format("%04X", caType);
			Object[] inserts = new Object[2];
			inserts[0] = "Unknown Port Type" + "(port="+portID+", Type=0x"+tempStr+")";
			inserts[1] = mn;
			throw new ETLException(
					9032, inserts);			
		}		
		return hostRspId;
	}//End:getHostRspNoForAffinityOff

	/**
	 * <p> Description:<br>
	 * get CA Type. 
	 * @param	 portID - port ID
	 * @return   module type of the port's CA (FC/iSCSI/SAS)
	 * @throws   ETLException -  Port ID is invalid.
	 */
	public int getCAType(String portID)
		throws ETLException{
		String mn = "getCAType";
		
		//Judge Port ID
		if(!isValidPortID(portID)){
			Object[] inserts = new Object[2];
			inserts[0] = "Invalid parameter value.(port="+portID+")";
			inserts[1] = mn;
			throw new ETLException(
					9032, inserts);
		}
		
		//getCMDinfo
		int[] index = getPortIndex(portID);		
		int moduleType = cmd4018.getModuleType(index[0]);

		return moduleType;

	}//End:getCAType
	
	/**
	 * <p> Description:<br>
	 * get host response about target port (On FC). 
	 * @param	 portID - port ID
	 * @return   host response ID table number, or -1 if "affinity ON" or not an FC port
	 * @throws   ETLException -  if I/O error or invalid return code etc.
	 */
	private int getHostRspOnFCCA(String portID)
		throws ETLException{
		
		List rfc = getFcPort(portID);
		if(rfc == null){
			return -1;
		}
		
		//if affinity ON
		int affinityMode = getAffinityMode(portID);
		if(affinityMode !=0){
			return -1;
		}
		
		return ((Integer)rfc.get(7)).intValue();
	}//End:getHostRspOnFCCA

	/**
	 * <p> Description:<br>
	 * get host response about target port (On iSCSI). 
	 * @param	 portID - port ID
	 * @return   host response ID table number, or -1 if "affinity ON" or not an iSCSI port
	 * @throws   ETLException -  if I/O error or invalid return code etc.
	 */
	private int getHostRspOniSCSICA(String portID)
		throws ETLException{
		List iscsi = getiScsiPort(portID);
		if(iscsi == null){
			return -1;
		}
		
		//if affinity ON
		int affinityMode = ((Integer)iscsi.get(9)).intValue();
		if(affinityMode !=0x00 /*range*/){
			return -1;
		}
		
		return ((Integer)iscsi.get(10)).intValue();
	}//End:getHostRspOniSCSICA
	
	/**
	 * <p> Description:<br>
	 * get host response about target port (On SAS). 
	 * @param	 portID - port ID
	 * @return   host response ID table number, or -1 if "affinity ON" or not a SAS port
	 * @throws   ETLException -  if I/O error or invalid return code etc.
	 */
	private int getHostRspOnSASCA(String portID)
		throws ETLException{
		List sas = getSASPort(portID);
		if(sas == null){
			return -1;
		}
		
		//if affinity ON
		int affinityMode = ((Integer)sas.get(2)).intValue();
		if(affinityMode !=0x00 ){
			return -1;
		}
		
		return ((Integer)sas.get(3)).intValue();
	}//End:getHostRspOnSASCA

	/**
	 * <p>Description:<br>
	 * Return the affinity group No of the port.
	 * @param portId - port ID.(example "00")
	 * @return port's affinity group no.
	 * @throws ETLException 
	 */
	public int getAffinityGroupNo(String portId) throws ETLException {
		int[] portModuleId = getPortIndex(portId);

		// Flattens module index and port into one number: "13" gives 3*2+1 = 7, "10" gives 2 and
		// "02" gives 4. toPortIndex uses the same formula.
		return portModuleId[0]*2 + portModuleId[1];
	}

	/**
	 * <p> Description:<br>
	 * Convert Port ID to Port Index 
	 * @param port - port ID
	 * @return int - Port Index
	 * @throws ETLException 
	 */
	public int toPortIndex(String port) throws ETLException{
		int[] moduleIndex = getPortIndex(port);
		return moduleIndex[0]*2 + moduleIndex[1];
	}
	
	/**
	 * <p> Description:<br>
	 * Indicate if affinity mode on or not.  
	 * @param	 port - port ID
	 * @return   true if affinity mode on
	 */
	public boolean isAffinityModeOn(String port)
		throws ETLException{
		// Only 0x80 counts as on; 0x00 and every other value count as off. Throws wherever
		// getAffinityMode throws.
		return getAffinityMode(port)==0x80;
	}
	
	/**
	 * <p> Description:<br>
	 * Get System LUNs that can be used by affinity mode off.  
	 * @param	 portID - port ID
	 * @param	host - host response table
	 * @return   int - System LUNs number
	 */
	public int getMaxLunCount(String portID, HostResponseTable host) throws ETLException {
		// 0x04 goes to the utility as the default, in a one-element array. hostRspno is -1 when
		// affinity is on or the port entry is absent. An unknown CA type throws before the utility
		// is called.
		int port_maxlun = 0x04; // default value.
		int[] desc = new int[1];
		desc[0] = port_maxlun;

		int hostRspno = this.getHostRspNoForAffinityOff(portID);
		int maxLun = StxUtility.decideMaxLunByHostResponseForAffinityOff(host, hostRspno, desc);
		return maxLun;
	}


	public static boolean isIncludeUndefinedPort() {
		return includeUndefinedPort;
	}

	/**
	 * The flag is static: setting it changes validation and listing for every instance at once, in
	 * isValidPortID, isValidatedPortID and getValidPortID.
	 */
	public static void setIncludeUndefinedPort(boolean flag) {
		includeUndefinedPort = flag;
	}

}
