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
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4036;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4038;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_403A;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_403C;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4047;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4049;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_404E;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_803B;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.NetAddress;
import com.belnonex.storagesystem.util.orcae.OrcaeAliasTable;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Host affinity setting function for ORCA.
 * The parameter "-A" is specified,
 * 		"-a"	: Add host affinity setting.
 * 		"-d"	: Delete host affinity setting.
 * 		"-v"	: show host affinity setting.
 *
 */
public class OrcaeHostAffinity implements FunctionCommon,Label,InnerCodeDefines{

	private InetAddress address;
	private ParameterParser pp;
	
	private static final String[] a_options = {"-A","-a","-p","-V","-o"};
	private static final String[] d_options = {"-A","-d","-p","-V","-o"};
	private static final String[] v_options = {"-A","-v","-f","-V","-o"};
	
	public static final String[] a_keys = {"port","w_hosttbl","affinity_no"};
	public static final String[] d_keys = {"port","w_hosttbl"};
	public static final String[] v_keys = {};
	
	private static final String DISP_LABEL_HOST_WWN		= "Host WWN";
	private static final String DISP_LABEL_ISCSI_HOST	= "iSCSI Host";

/**
 * Constructor.
 * 
 * @param pp	ParameterParser.
 * @throws ETLException
 */
	public OrcaeHostAffinity(ParameterParser pp)throws ETLException{
		String methodName = "OrcaeHostAffinity";
		Object[] arg = new Object[] {pp};
		TraceTool.addMethodEntranceLog(this,methodName,arg,TraceTool.TRACE_LEVEL_FUNCTION);
		
		this.pp = pp;
		
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);	
	}

/**
 * Execution processing of host affinity setting function.
 * The parameter "-A" is specified,
 * 		"-a"	: Add host affinity setting.
 * 		"-d"	: Delete host affinity setting.
 * 		"-v"	: show host affinity setting.
 * 
 * Error code and message are set when error.
 * 
 * @throws ETLException
 */
	public void startFunction()throws ETLException{
		String methodName = "startFunction";
		Object[] arg = null;
		TraceTool.addMethodEntranceLog(this,methodName,arg,TraceTool.TRACE_LEVEL_FUNCTION);
		
		try{
			address = pp.getAddress();
		
			// If several of -a, -d and -v are given, -a wins over -d, and -d wins over -v. Text
			// following the chosen option is rejected with 1008. No option at all gives 1021.
			if(pp.existOptionAdd()){
				// Check argument.
				String str = pp.getAddObj();
				if(str == null || str.length() == 0){
					addHostAffinity();
				}
				else{	// Invalid parameter.
					throw new ETLException(1008,new Object[]{"-a",str});
				}
			}
			else if(pp.existOptionDelete()){
				// Check argument.
				String str = pp.getDelObj();
				if(str == null || str.length() == 0){
					delHostAffinity();
				}
				else{	// Invalid parameter.
					throw new ETLException(1008,new Object[]{"-d",str});
				}
			}
			else if(pp.existOptionVerbose()){
				// Check argument.
				String str = pp.getVerbObj();
				if(str == null || str.length() == 0){
					showHostAffinity();
				}
				else{	// Invalid parameter.
					throw new ETLException(1008,new Object[]{"-v",str});
				}
			}
			else
				throw new ETLException(1021,null);
			
		}catch(ETLException e){
			throw e;
		}catch(Exception e){
			throw new ETLException(9002,new Object[]{e,methodName});
		}
		
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

/**
 * Add host affinity setting.
 * 
 * Syntax:
 * 	java -jar ETL.jar -A -a -p port -V w_hosttbl -o affinity_no
 *
 * Functions:
 * 	Adds a host affinity setting.
 *
 * Parameters:
 *  -p port
 *  	Specifies the port where the host parameter to be set is registered.
 *  
 *  -V w_hosttbl
 *  	Number of the host parameter to be set.
 *  
 *  -o affinity_no
 *  	Affinity group number to which a host parameter is added
 * 
 * Output:
 *  Host parameter added to the host affinity setting
 *  
 * If a nonexistent port name is entered or 
 * the host affinity mode is invalid for the port, an error is output.
 * If there is a problem with the format or number of input keys, an error is output.
 * If a nonexistent host parameter number is entered as a V option parameter,
 * or the host parameter is already specified as parameter of the affinity group, 
 * an error is output.
 * If there is no affinity group set to a port, or 
 * if the entered affinity group number does not exist,
 * an error is output.
 * If the entered affinity group number has been already set to 
 * the host parameter of another port, an error is output.
 * If the number of the host parameter that can be specified for the port reaches 
 * the upper limit, an error is output.
 * 	
 * @throws ETLException
 */
	private void addHostAffinity()throws ETLException{
		String methodName = "addHostAffinity";
		Object[] arg = null;
		TraceTool.addMethodEntranceLog(this,methodName,arg,TraceTool.TRACE_LEVEL_FUNCTION);
		
		// A value of -1 means no lock is held. Every path that locks must also reset code to -1
		// after unlocking, or the finally block will unlock a second time.
		int code = -1;
		try{
			pp.checkOption(a_options);
			
			// Each required key is checked separately, so the first missing one is reported by its
			// original parameter name.
			if(!pp.existName("port"))
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter("port")});
			if(!pp.existName("w_hosttbl"))
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter("w_hosttbl")});
			if(!pp.existName("affinity_no"))
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter("affinity_no")});
			pp.checkParam(a_keys);
			
			String portID = pp.getStringValue("port");
			int wwnNum = pp.getValue("w_hosttbl");
			int affinityGroup = pp.getValue("affinity_no");
			
			// Lock.
			code = OrcaeLock.commandLock(address);
		
			OrcaeCAInfo ca = new OrcaeCAInfo(address);

			// Check of new registration specification.
			int[] moduleID;
			if(!OrcaeCAInfo.isValidPortID(portID))
				throw new ETLException(4102, new Object[]{portID});
			else if(!ca.isFCCA(portID) && !ca.isiSCSICA(portID))
				throw new ETLException(4059, new Object[]{portID});
			
			// An affinity mode of 0 on the port rejects the request with 4060.
			if(ca.getAffinityMode(portID) == 0)
				throw new ETLException(4060, new Object[]{portID});
			else{
				int maxCount = 64;
				
				moduleID = ca.getPortModuleID(portID);
		
				// Host affinity group information.
				ArrayList allPortHostAffinityGroup = new OrcaeCMD_403A(address, 
																				   moduleID[0], moduleID[1]).getHostAffinityGroupInfoList();
				int num = allPortHostAffinityGroup.size();
				
				// A port may hold at most 64 entries. With 63 entries one more is accepted; with
				// 64 the add is rejected with 4065.
				if(num + 1 <= maxCount){
					// Host WWN information.
					OrcaeCMD_4038 cmd4038 = null;
					ArrayList wwns = null;
					boolean isFC = true;
					// Earlier checks guarantee the port is FC or iSCSI, so the else branch handles
					// iSCSI only.
					if(ca.isFCCA(portID))
						cmd4038 = new OrcaeCMD_4038(address);
					else{
						isFC = false;
						// Host iSCSI name information
						OrcaeCMD_4049 cmd4049 = new OrcaeCMD_4049(address);
						wwns = cmd4049.getiSCSIHostList();	
					}
					
					boolean isFindhw = false;
					int wwn = 0;
					// Check of the host parameter specified.
					if(isFC){
						for(int i = 0; i < cmd4038.getHostWWNCount(); i ++){
							ArrayList wwnData = cmd4038.getHostWWNInfo(i);
							if(wwnNum == (Integer)wwnData.get(0)){
								isFindhw = true;
								// Despite its name, wwn takes element 1 of the host WWN entry.
								// showHostAffinity displays that same field as host response. This
								// value, not wwnNum, is what 4047 is queried with.
								wwn = (Integer)wwnData.get(1);
								break;
							}
						}
						if(!isFindhw)
							throw new ETLException(4062, new Object[]{DISP_LABEL_HOST_WWN,
																	  new Integer(wwnNum)});
					}
					else{
						ArrayList wwnData = OrcaeCMD_4049.getOneiSCSIHostInfo(wwns, wwnNum);
						if(wwnData == null)
							throw new ETLException(4092, new Object[]{DISP_LABEL_ISCSI_HOST,
																	  new Integer(wwnNum)});
						// For iSCSI hosts, element 8 is used. It is the same field that
						// showHostAffinity displays as host response, which keeps it parallel with
						// element 1 on FC.
						wwn = (Integer)wwnData.get(8);
					}
							
					// Check that the host parameter has been on the affinity group list of the port.
					for(int i = 0; i < num; i ++){
						int[] data = (int[])allPortHostAffinityGroup.get(i);
						if(data[0] == wwnNum)
							throw new ETLException(4061, new Object[]{new Integer(wwnNum)});
					}
					
					// Affinity group information.
					OrcaeCMD_403C hostAffinityDefCmd = new OrcaeCMD_403C(address);
					ArrayList allAffinityDef = hostAffinityDefCmd.getAffinityGroupList();
					isFindhw = false;
					for(int i = 0; i < allAffinityDef.size(); i ++){
						ArrayList wwnData = (ArrayList)allAffinityDef.get(i);
						// The affinity group list keys each group by the user-entered number plus
						// 128, and showHostAffinity subtracts 128 before display. For example, "-o
						// 3" matches the entry whose key is 131. Keep the offset the same in add,
						// show and the 4036 query.
						if(affinityGroup + 128 == (Integer)wwnData.get(0)){
							isFindhw = true;
							break;
						}
					}
					if(!isFindhw)
						throw new ETLException(4046, new Object[]{new Integer(affinityGroup)});
					
					// Affinity group information to be specified.
					OrcaeCMD_4036 cmd4036 = new OrcaeCMD_4036(address);
					ArrayList parameter = cmd4036.getAffinityGroup(affinityGroup + 128);
					
					// Check of affinity group information.
					if((Integer)parameter.get(3) != 65535)
						throw new ETLException(4063, new Object[]{new Integer(affinityGroup)});
					if((Integer)parameter.get(4) != 65535){
						// Individual setting information.
						OrcaeCMD_4047 cmd4047 = new OrcaeCMD_4047(address);
						byte[] individualSetting = cmd4047.getIndividualSettingInfo(wwn);
						// Only bits 0x06 of the first byte are tested, and they must read 0x04.
						// First bytes of 0x04, 0x05 or 0x0C pass. First bytes of 0x02, 0x06 or
						// 0x00 fail with 4064. This test runs only when index 4 of the group data
						// is not 65535.
						if(((int)individualSetting[0] & 0x06) != 0x04)
							throw new ETLException(4064, new Object[]{new Integer(wwnNum)});
					}
					
					// Update affinity group information.
					int[] add = new int[2];
					add[0] = wwnNum;
					add[1] = affinityGroup + 128;
					allPortHostAffinityGroup.add(add);
					
					// Check of configuration change.
					OrcaeCMD_000F.checkConfigurationChange(address);
			
					// Host affinity group information setting.
					OrcaeCMD_803B cmd803b = new OrcaeCMD_803B(address, moduleID[0], moduleID[1], allPortHostAffinityGroup);
					
					// Check of progress.
					OrcaeCMD_004F.checkProgress(address, 0x803B);
					
					// Update of protect information.
					OrcaeCMD_00AE cmd00ae = new OrcaeCMD_00AE(address);
				}
				else
					throw new ETLException(4065, new Object[]{portID});
			}
			
			// This is the normal-path unlock. Resetting code keeps the finally block from
			// releasing the lock again.
			OrcaeLock.commandUnLock(address, code);
			code = -1;
			
		}
		catch(ETLException e){
			throw e;
		}catch(Exception e){
			throw new ETLException(9002,new Object[]{e,methodName});
		}finally{	// Unlock if still locked.
			if(code != -1)
				OrcaeLock.commandUnLock(address, code);
		}
		
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

/**
 * Delete host affinity setting.
 * 
 * Syntax:
 * 	java -jar ETL.jar -A -d -p port -V w_hosttbl
 * 
 * Functions:
 * 	Deletes a host affinity setting.
 *
 * Parameters:
 *  -p port
 *  	Specifies the port where the host parameter to be deleted is registered
 *	
 *  -V w_hosttbl
 *  	Number of the host parameter to be deleted
 *  
 * Output:
 *	Deleted host parameter.
 *
 * If a nonexistent port name is entered or
 * the host affinity mode is invalid for the port, an error is output.
 * If there is a problem with the format or number of input keys, an error is output.
 * If a nonexistent host parameter number is entered as a V option parameter,
 * an error is output.
 * 	
 * @throws ETLException
 */
	private void delHostAffinity()throws ETLException{
		String methodName = "delHostAffinity";
		Object[] arg = null;
		TraceTool.addMethodEntranceLog(this,methodName,arg,TraceTool.TRACE_LEVEL_FUNCTION);
		
		int code = -1;
		try{
			pp.checkOption(d_options);
			
			if(!pp.existName("port"))
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter("port")});
			if(!pp.existName("w_hosttbl"))
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter("w_hosttbl")});
			pp.checkParam(d_keys);
			
			String portID = pp.getStringValue("port");
			int wwn = pp.getValue("w_hosttbl");
	
			// Lock.
			code = OrcaeLock.commandLock(address);
		
			OrcaeCAInfo ca = new OrcaeCAInfo(address);
		
			// Check of new registration specification.
			int[] moduleID;
			if(!OrcaeCAInfo.isValidPortID(portID))
				throw new ETLException(4102, new Object[]{portID});
			else if(!ca.isFCCA(portID) && !ca.isiSCSICA(portID))
				throw new ETLException(4059, new Object[]{portID});
			
			if(ca.getAffinityMode(portID) == 0)
				throw new ETLException(4060, new Object[]{portID});
			else{
				moduleID = ca.getPortModuleID(portID);
	
				// Host affinity group information.
				ArrayList hostAffinityGroup = new OrcaeCMD_403A(address,
																				   moduleID[0], moduleID[1]).getHostAffinityGroupInfoList();
				boolean isFindhw = false;
				int num = hostAffinityGroup.size();
				// The first pass only proves the host is present, so a missing host gives 4066
				// before anything is written. The second pass removes the first matching entry
				// only.
				for(int i = 0; i < num; i ++){
					int[] data = (int[])hostAffinityGroup.get(i);
					if(data[0] == wwn){		// Matches an affinity group.
						isFindhw = true;
						break;
					}
				}
				if(isFindhw){	// delete.
					for(int i = 0; i < num; i ++){
						int[] data = (int[])hostAffinityGroup.get(i);
						if(data[0] == wwn){
							hostAffinityGroup.remove(i);
							break;
						}
					}
				}
				else			// Not existing.
					throw new ETLException(4066, new Object[]{new Integer(wwn)});
				
				// Check of configuration changes.
				OrcaeCMD_000F.checkConfigurationChange(address);
		
				// Host affinity group information setting.
				OrcaeCMD_803B cmd803b = new OrcaeCMD_803B(address, moduleID[0], moduleID[1], hostAffinityGroup);
				
				// Check of progress.
				OrcaeCMD_004F.checkProgress(address, 0x803B);
				
				// Update protect information.
				OrcaeCMD_00AE cmd00ae = new OrcaeCMD_00AE(address);
			}
			
			OrcaeLock.commandUnLock(address, code);
			code = -1;
		}catch(ETLException e){
			throw e;
		}catch(Exception e){
			throw new ETLException(9002,new Object[]{e, methodName});
		}finally{	// Unlock if still locked.
			if(code != -1)
				OrcaeLock.commandUnLock(address, code);
		}
		
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
	
/**
 * Show host affinity setting.
 * 
 * Syntax:
 * 	java -jar ETL.jar -A -v -f
 * 
 * Functions:
 * 	Displays host affinity.
 *
 * Parameters:
 *  None
 *	
 * Output:
 * 	Host affinity setting.
 * 
 * If there is a problem with the format or the number of input keys, an error is output.
 * 	
 * @throws ETLException
 */
	private void showHostAffinity()throws ETLException{
		String methodName = "showHostAffinity";
		Object[] arg = null;
		TraceTool.addMethodEntranceLog(this,methodName,arg,TraceTool.TRACE_LEVEL_FUNCTION);
		
		try{
			// The show path takes no command lock.
			pp.checkOption(v_options);
			pp.checkParam(v_keys);
	
			final String format="%-4s|";
			final String format8="%-12s|";
			final String format6="%-5s|"; // for PortType
			final String format3="%-4s|";
			final String format12="%-9s|";
			final String format16="%-16s|";
			final String formatGroupNo="%-6s|";
			final String formatGroupName="%-8s|";
			final String formatM4="%+4d|";
			final String formatM5="%+5s|";	//Response
			final String formatM6="%+6d|";
			
			// labelFormat, labelStr, content, dummy and every data row must all hold exactly nine columns in the
			// same order.
			ArrayList labelFormat = new ArrayList();
			ArrayList labelStr = new ArrayList();
			// port ID
			labelFormat.add(format);
			// port name
			labelFormat.add(format8);
			// port type
			labelFormat.add(format6);
			// host number
			labelFormat.add(format3);
			// host name
			labelFormat.add(format12);
			// host address
			labelFormat.add(format16);
			// host response
			labelFormat.add(format6);
			// affinity group number
			labelFormat.add(formatGroupNo);
			// affinity group name
			labelFormat.add(formatGroupName);
			
			// Header labels.
			if(ParameterParser.isFormatCSV()){
				labelStr.add("Port ID");
				labelStr.add("Port Name");
				labelStr.add("Port Type");
				labelStr.add("Host No");
				labelStr.add("Host Name");
				labelStr.add("Host Address");
				labelStr.add("Host Response No");
				labelStr.add("Affinity Group No");
				labelStr.add("Affinity Group Name");
			}
			else{
				labelStr.add("PortID");
				labelStr.add("Port Name");
				labelStr.add("Port Type");
				labelStr.add("HostNo");
				labelStr.add("Host Name");
				labelStr.add("Host Address");
				labelStr.add("Host Res- ponseNo");
				labelStr.add("Affi- nity Group No");
				labelStr.add("AffinityGroup Name");
			}
			
			// Contents.
			ArrayList text = new ArrayList();
			ArrayList content = new ArrayList();
			ArrayList dummy = new ArrayList();
			// Data row columns use their own formats. Host number, host response and group number
			// here differ from the header formats in labelFormat.
			content.add(format);
			content.add(format8);
			content.add(format6);
			content.add(formatM4);
			content.add(format12);
			content.add(format16);
			content.add(formatM5);
			content.add(formatM6);
			content.add(formatGroupName);
			dummy.add("dummy");
			dummy.add("dummy");
			dummy.add("dummy");
			dummy.add("dummy");
			dummy.add("dummy");
			dummy.add("dummy");
			dummy.add("dummy");
			dummy.add("dummy");
			dummy.add("dummy");
			// text holds the column format list first and a nine-entry placeholder row second.
			// Real rows follow from index 2.
			text.add(content);
			text.add(dummy);
			
			// Host WWN.
			OrcaeCMD_4038 cmd4038 = new OrcaeCMD_4038(address);
			// Alias name.
			OrcaeCMD_400A cmd400a = new OrcaeCMD_400A(address);
			OrcaeAliasTable alias = new OrcaeAliasTable(address, 3, cmd400a);
			// Host iSCSI name
			OrcaeCMD_4049 cmd4049 = new OrcaeCMD_4049(address);
			ArrayList iscsiWWNs = cmd4049.getiSCSIHostList();
			
			OrcaeCAInfo ca = new OrcaeCAInfo(address);
			String[] portID = ca.getValidPortID();
			
			int[] moduleID;
			
			// Access to affinity group information.
			OrcaeCMD_403C hostAffinityDefCmd = new OrcaeCMD_403C(address);
			
			// Host affinity group information.
			OrcaeCMD_404E hostAffinityCmd = new OrcaeCMD_404E(address);
			// Affinity data for all ports is read once, then filtered per port by module ID.
			ArrayList allPortHostAffinityGroup = hostAffinityCmd.getAllHostAffinityInfo();
			for(int i = 0; i < portID.length; i ++){
				moduleID = ca.getPortModuleID(portID[i]);

				ArrayList hostAffinityGroup = (ArrayList)OrcaeCMD_404E.getAffinityGroupInfoList(allPortHostAffinityGroup,
																									  moduleID[0], moduleID[1]);
				int num = hostAffinityGroup.size();
				
				for(int j = 0; j < num; j ++){
					ArrayList data = new ArrayList();

					// port ID.
					data.add(portID[i]);
					// port name.
					data.add(OrcaeCAInfo.displayString(portID[i]));
					// port type.
					if (ca.isFCCA(portID[i]))
						data.add("FC");
					else if (ca.isiSCSICA(portID[i]))
						data.add("iSCSI");
					else
						data.add("Unknown");
					
					// host number.
					Integer hostWWN = new Integer(((int[])hostAffinityGroup.get(j))[0]);
					data.add(hostWWN);
					
					// host name.
					// host address.
					// host response.
					String hostName = "";
					String hostAddress = "";
					String hostResponse ="";
					if(ca.isFCCA(portID[i])){
						boolean isFindhw = false;
						long wwn = 0;
						int k;
						for(k = 0; k < cmd4038.getHostWWNCount(); k ++){
							if(((Integer)cmd4038.getHostWWNInfo(k).get(0)).intValue() == hostWWN.intValue()){
								// Element 1 is shown as host response, and element 2 is the 64-bit
								// WWN.
								hostResponse = ((Integer)cmd4038.getHostWWNInfo(k).get(1)).toString();	// "5", etc.
								wwn = ((Long)cmd4038.getHostWWNInfo(k).get(2)).longValue();
								String wwnChar = MyString.Format("%016X", wwn);
								break;
							}
						}
						// k equal to the count means no entry matched. Plain output pads "Unknown"
						// with trailing spaces, while CSV gets it bare.
						if(k == cmd4038.getHostWWNCount()){
							hostAddress = "Unknown";
							if(ParameterParser.isFormatCSV())
								hostResponse = "Unknown";
							else
								hostResponse = "Unknown   ";
						}
						else	// "5", etc. -> "00000000AAAA0101", etc.
							hostAddress = MyString.Format("%016X", wwn);
						// Alias name.
						hostName = alias.getAliasWithFirmwareCheck(hostWWN);
					}
					else if(ca.isiSCSICA(portID[i])){
						ArrayList wwnInfo = OrcaeCMD_4049.getOneiSCSIHostInfo(iscsiWWNs, hostWWN);
						if(wwnInfo == null){
							hostAddress = "Unknown";
							if(ParameterParser.isFormatCSV())
								hostResponse = "Unknown";
							else
								hostResponse = "Unknown   ";
						}
						else{
							hostResponse = ((Integer)wwnInfo.get(8)).toString();
							// This local array hides the address field within this block. Only the
							// first four bytes of element 6 are used.
							byte[] address = new byte[4];
							System.arraycopy(wwnInfo.get(6), 0, address, 0, 4);
							hostAddress = (new NetAddress(address)).toStringEx();
							hostName = (String)wwnInfo.get(5);
						}
					}
					else{
						hostAddress = "Unknown";
						if(ParameterParser.isFormatCSV())
							hostResponse = "Unknown";
						else
							hostResponse = "Unknown   ";
					}
					data.add(hostName);
					data.add(hostAddress);
					data.add(hostResponse);
					
					// affinity group number.
					Integer affinityGroup = new Integer(((int[])hostAffinityGroup.get(j))[1] - 128);
					data.add(affinityGroup);
					
					// affinity group name.
					String name = null;
					int k;
					for(k = 0; k < hostAffinityDefCmd.getGroupCount(); k ++){
						if(((Integer)hostAffinityDefCmd.getAffinityGroupInfo(k).get(0)).intValue() == (affinityGroup.intValue() + 128)){
							name = (String)hostAffinityDefCmd.getAffinityGroupInfo(k).get(1);
							break;
						}
					}
					// The group name stays empty when no definition matches the key.
					if(k == hostAffinityDefCmd.getGroupCount())
						name = "";
					data.add(name);
					
					text.add(data);
				}
			}
			
			Table.showRet();		
	    	Table.setLabelRow();
	    	Table.showTitle("Host Affinity Group Setting(s)");
	    	Table.showTableHeader(labelFormat, labelStr);
	    	Table.showTable(text);
	    	Table.showRet();		
		}catch(ETLException e){
			throw e;
		}catch(Exception e){
			throw new ETLException(9002,new Object[]{e,methodName});
		}
		
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

}
