/*
 * Runs the host affinity command against one storage device. startFunction reads the device
 * address and dispatches to add, delete or show, depending on which option the ParameterParser
 * holds. Add and delete check their arguments and then take the command lock for the device. They
 * validate the port, read that port's current host-to-group list through the 403A command and edit
 * a copy of it. The whole list is then written back with 803B, followed by a progress wait and
 * 00AE, and a finally block releases the lock if it is still held. Show reads every valid port's
 * list and prints one table row per entry.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcajLock;
import com.belnonex.storagesystem.common.SelectDevice;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.NetAddress;
import com.belnonex.storagesystem.util.OrcajAliasTable;
import com.belnonex.storagesystem.util.OrcajDeviceConfig;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Keeps the device address and parsed parameters as instance state, so startFunction must run
 * before any private operation uses address.
 */
public class OrcajHostAffinity implements FunctionCommon{

	/**
	 * Assigned only in startFunction and read by each operation; it stays null until then.
	 */
	private InetAddress address;
	private ParameterParser pp;

	/**
	 * Allowed option sets passed to checkOption, one set per operation; the two-letter options
	 * differ by the operation's own flag.
	 */
	private static final String[] a_options = {"-A", "-a", "-p", "-V", "-o"};
	private static final String[] d_options = {"-A", "-d", "-p", "-V", "-o"};
	private static final String[] v_options = {"-A", "-v", "-f", "-V", "-o"};
	/**
	 * Parameter names passed to checkParam; show takes no named parameters, so v_keys is empty.
	 */
	public static final String[] a_keys = {"port", "host_no", "affinity_no"};
	public static final String[] d_keys = {"port", "host_no"};
	public static final String[] v_keys = {};

	private static final String DISP_LABEL_HOST_WWN="Host WWN";
	private static final String DISP_LABEL_ISCSI_HOST="iSCSI Host";
	private static final String DISP_LABEL_SAS_ADDRESS="SAS Address";

	/**
	 * Only stores the parser; nothing is read from it until startFunction.
	 */
	public OrcajHostAffinity(ParameterParser pp) throws ETLException{
		this.pp = pp;
	}

	public void startFunction() throws ETLException{
		final String methodName = "startFunction";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
		try{
			address = pp.getAddress();
			// The checks run in the order add, delete, verbose, so once the add option is found
			// the other two are never examined.
			if(pp.existOptionAdd() == true){
				String addObj = pp.getAddObj();
				// The operation option must carry no object; any non-empty value is rejected with
				// 1008, naming the option and the value.
				if(addObj == null || addObj.length() == 0){
					addHostAffinity();
			   	} else{
			   		throw new ETLException(1008, new Object[]{"-a", addObj});
			   	}
			} else if(pp.existOptionDelete() == true){
			   	String delObj = pp.getDelObj();
			   	if(delObj == null || delObj.length() == 0){
			   		delHostAffinity();
			   	} else{
			   		throw new ETLException(1008, new Object[]{"-d", delObj});
			   	}
			} else if(pp.existOptionVerbose() == true){
			   	String verbObj = pp.getVerbObj();
			   	if(verbObj == null || verbObj.length() == 0){
			   		showHostAffinity();
			   	} else{
			   		throw new ETLException(1008, new Object[]{"-v", verbObj});
			   	}
			} else{
				// Reached when none of the three operation options is present.
				throw new ETLException(1021, null);
			}
		}
		catch(ETLException ee){
			// ETLExceptions pass through unchanged, while any other exception is wrapped as 9002
			// with the method name; in both cases the exit log below is skipped.
			throw ee;
		}
		catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, methodName});
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	private void addHostAffinity() throws ETLException{
		final String methodName = "addHostAffinity";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
		// -1 means the lock is not held; the finally block unlocks only when lockNo differs from
		// -1.
		int lockNo = -1;
		try{
			//parse command line parameter//
			pp.checkOption(a_options);
			// Each required name is checked one by one before checkParam, so a missing one reports
			// 1026 with its original parameter text; all parsing finishes before the lock is
			// taken.
			if(pp.existName("port")==false){
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter("port")});
			}
			if(pp.existName("host_no")==false){
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter("host_no")});
			}
			if(pp.existName("affinity_no")==false){
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter("affinity_no")});
			}
			pp.checkParam(a_keys);
			String portID = pp.getStringValue("port");
			int hostNo = pp.getValue("host_no");
			int affinityNo = pp.getValue("affinity_no");
			//lock
			lockNo = OrcajLock.commandLock(address);
			//main//
			OrcajCAInfo caInfo = new OrcajCAInfo(address);
			//check port id//
			if(OrcajCAInfo.isValidPortID(portID) == false){
				throw new ETLException(4102, new Object[]{portID});
			}
			// The port must be FC, SAS or iSCSI; a valid ID of any other kind gives 4059.
			if(caInfo.isFCCA(portID)==false&&caInfo.isSASCA(portID)==false&&caInfo.isiSCSICA(portID)==false){
				throw new ETLException(4059, new Object[]{portID});
			}
			//check host affinity mode enable//
			if(caInfo.getAffinityMode(portID) == 0){
				throw new ETLException(4060, new Object[]{portID});
			}
			//get current host affinity groups info//
			int maxGroupCountPerCA = OrcajDeviceConfig.getMaxCountAffinityGroupCAPort();
			int[] portModuleID = caInfo.getPortModuleID(portID);
			OrcajCMD_403A cmd403A = new  OrcajCMD_403A(address, portModuleID[0], portModuleID[1]);
			ArrayList list403A = cmd403A.getHostAffinityGroupInfoList();
			int groupCount = list403A.size();
			//check host affinity count//
			if(groupCount + 1 > maxGroupCountPerCA){
				throw new ETLException(4065, new Object[]{portID});
			}
			//check host number//
			boolean existFlag = false;
			int hostResponseNo = 0;
			OrcajCMD_4038 cmd4038 = null;
			ArrayList list4049 = null;
			// iSCSI ports look hosts up in the 4049 host list and other ports use 4038, so only
			// one of cmd4038 and list4049 is non-null.
			if(caInfo.isiSCSICA(portID) == true){
				list4049 = new OrcajCMD_4049(address).getiSCSIHostList();
			}
			else{
				cmd4038 = new OrcajCMD_4038(address);
			}
			if(caInfo.isiSCSICA(portID) == false){
				// In each 4038 item, element 0 is the host number and element 1 its host response
				// number, which is later used for the mode-bit check.
				for(int lp=0; lp < cmd4038.getHostWWNCount(); lp++){
					ArrayList oneItem4038 = cmd4038.getHostWWNInfo(lp);
					if(hostNo == (int)oneItem4038.get(0)){
						existFlag = true;
						hostResponseNo = (int)oneItem4038.get(1);
						break;
					}
				}
				if(existFlag == false){
					// The not-found message uses the SAS label and code 4093 on SAS ports, and the
					// WWN label and code 4062 otherwise.
					if(caInfo.isSASCA(portID)==true){
						throw new ETLException(4093, new Object[]{DISP_LABEL_SAS_ADDRESS, new Integer(hostNo)});
					}
					else{
						throw new ETLException(4062, new Object[]{DISP_LABEL_HOST_WWN, new Integer(hostNo)});
					}
				}
			}
			else{
				ArrayList oneItem4049 = OrcajCMD_4049.getOneiSCSIHostInfo(list4049, hostNo);
				if(oneItem4049 == null){
					throw new ETLException(4092, new Object[]{DISP_LABEL_ISCSI_HOST, new Integer(hostNo)});
				}
				// For iSCSI, element 8 of the host info holds the host response number.
				hostResponseNo = (int)oneItem4049.get(8);
			}
			//check host number duplication//
			for(int lp = 0; lp < groupCount; lp++){
				int[] one403A = (int[])list403A.get(lp);
				int existHostNo = one403A[0];
				if(hostNo == existHostNo){
					throw new ETLException(4061, new Object[]{new Integer(hostNo)});
				}
			}
			//check affinity group number//
			OrcajCMD_403C  cmd403C = new OrcajCMD_403C(address);
			ArrayList grouplist403C = cmd403C.getAffinityGroupList();
			existFlag = false;
			// The target group must appear in the 403C group list (element 0 is the group number),
			// otherwise the request fails with 4046.
			for(int lp = 0; lp < grouplist403C.size(); lp++){
				ArrayList  aGroup = (ArrayList)grouplist403C.get(lp);
				if(affinityNo == (int)aGroup.get(0)){
					existFlag = true;
					break;
				}
			}
			if(existFlag == false){
				throw new ETLException(4046, new Object[]{new Integer(affinityNo)});
			}
			//check affinity group access//
			OrcajCMD_4036 cmd4036 = new OrcajCMD_4036(address);
			ArrayList aAffinityGroup = cmd4036.getAffinityGroup(affinityNo);
			// The group is accepted only when element 3 equals 0xFFFF; any other value rejects it
			// with 4063.
			if((int)aAffinityGroup.get(3) != 0xFFFF){
				throw new ETLException(4063, new Object[]{new Integer(affinityNo)});
			}
			int lunNoOver = (int)aAffinityGroup.get(4);
			// The mode-bit check runs only when element 4 of the group differs from 0xFFFF.
			if(lunNoOver != 0xFFFF){
				//host mode bits of the host response must match
				OrcajCMD_4047 cmd4047 = new OrcajCMD_4047(address);
				byte[] byteValue4047 = cmd4047.getIndividualSettingInfo(hostResponseNo);
				int modeBit4047 = byteValue4047[0];
				// Masking with 6 keeps bits 1 and 2, and only the value 4 passes: a byte of 0x04
				// gives 4 and passes, while 0x06 gives 6 and 0x02 gives 2, both rejected; a
				// negative byte such as -2 masks to 6, so sign extension has no effect.
				int currentHostMode = 6 & modeBit4047;
				if(currentHostMode != 4){
					throw new ETLException(4064, new Object[]{new Integer(hostNo)});
				}
			}
			//make Host Affinity items//
			int[] oneItem = new int[2];
			oneItem[0] = hostNo;
			oneItem[1] = affinityNo;
			list403A.add(oneItem);
			//check configuration status//
			//execute host affinity//
			OrcajCMD_000C.checkConfigurationChange(address);
			// The constructor performs the write, sending the whole edited list for the port's two
			// module IDs.
			new OrcajCMD_803B(address, portModuleID[0], portModuleID[1], list403A);
			OrcajCMD_004F.checkProgress(
										address,  
										0x803B);
			new OrcajCMD_00AE(address);
			// Unlocking here and resetting lockNo stops the finally block from unlocking a second
			// time.
			OrcajLock.commandUnLock(address, lockNo);
			lockNo = -1;
		}
		catch(ETLException ee){
			throw ee;
		}
		catch(Exception e){
			throw new ETLException( 9002, new Object[]{e, methodName});
		}
		finally{
			if(lockNo != -1){
				OrcajLock.commandUnLock(address, lockNo);
			}
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Delete accepts any host number listed on the port; unlike add, it does not consult the 4038
	 * or 4049 host lists.
	 */
	private void delHostAffinity() throws ETLException{
		final String methodName = "delHostAffinity";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
		int lockNo = -1;
		try{
			//parse command line parameter//
			pp.checkOption(d_options);
			if(pp.existName("port")==false){
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter("port")});
			}
			if(pp.existName("host_no")==false){
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter("host_no")});
			}
			pp.checkParam(d_keys);
			String portID = pp.getStringValue("port");
			int hostNo = pp.getValue("host_no");
			//lock//
			lockNo = OrcajLock.commandLock(address);
			//main//
			OrcajCAInfo caInfo = new OrcajCAInfo(address);
			//check port id//
			if(OrcajCAInfo.isValidPortID(portID) == false){
				throw new ETLException(4102, new Object[]{portID});
			}
			if(caInfo.isFCCA(portID)==false&&caInfo.isSASCA(portID)==false&&caInfo.isiSCSICA(portID)==false){
				throw new ETLException(4059, new Object[]{portID});
			}
			//check host affinity mode enable//
			if(caInfo.getAffinityMode(portID) == 0){
				throw new ETLException(4060, new Object[]{portID});
			}
			//get current host affinity groups info//
			int[] portModuleID = caInfo.getPortModuleID(portID);
			OrcajCMD_403A cmd403A = new  OrcajCMD_403A(address, portModuleID[0], portModuleID[1]);
			ArrayList list403A = cmd403A.getHostAffinityGroupInfoList();
			int groupCount = list403A.size();
			//check host number exist//
			boolean existFlag = false;
			// existCount starts at groupCount and is replaced by the index of the first matching
			// entry; only that one entry is removed.
			int existCount = groupCount;
			for(int lp = 0; lp < groupCount; lp++){
				int[] one403A = (int[])list403A.get(lp);
				int existHostNo = one403A[0];
				if(hostNo == existHostNo){
					existFlag = true;
					existCount = lp;
					break;
				}
			}
			if(existFlag == false){
				throw new ETLException(4066, new Object[]{new Integer(hostNo)});
			}
			else{
				// After the removal the list may be empty, and it is still written back in full.
				list403A.remove(existCount);
			}
			//execute host affinity//
			OrcajCMD_000C.checkConfigurationChange(address);
			new OrcajCMD_803B(address, portModuleID[0], portModuleID[1], list403A);
			OrcajCMD_004F.checkProgress(
										address, 
										0x803B);
			new OrcajCMD_00AE(address);
			OrcajLock.commandUnLock(address, lockNo);
			lockNo = -1;
		}
		catch(ETLException ee){
			throw ee;
		}
		catch(Exception e){
			throw new ETLException(9002, new Object[]{e, methodName});
		}
		finally{
			if(lockNo != -1){
				OrcajLock.commandUnLock(address, lockNo);
			}
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	private void showHostAffinity() throws ETLException{
		final String methodName = "showHostAffinity";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
		try{
			//parse command line parameter//
			pp.checkOption(v_options);
			pp.checkParam(v_keys);
			//header//
			ArrayList format = new ArrayList();
			ArrayList label = new ArrayList();
			format.add("%-4s|");
		    format.add("%-12s|");
			format.add("%-5s|");
			format.add("%-4s|");
			format.add("%-9s|");
			format.add("%-16s|");
			format.add("%-5s|");
			format.add("%-6s|");
			format.add("%-8s|");
			if(pp.isFormatCSV() == true){
				label.add("Port ID");
				label.add("Port Name");
				label.add("Port Type");
			    label.add("Host No");
			    label.add("Host Name");
			    label.add("Host Address");
				label.add("Host Response No");
				label.add("Affinity Group No");
				label.add("Affinity Group Name");
			}
			else{
				label.add("PortID");
				label.add("Port Name");
				label.add("Port Type");
			    label.add("HostNo");
			    label.add("Host Name");
			    label.add("Host Address");
				label.add("Host Res- ponseNo");
				label.add("Affi- nity Group No");
				label.add("AffinityGroup Name");
			}
			//more header//
			ArrayList better = new ArrayList();
			ArrayList aColumn = new ArrayList();
			ArrayList aRow = new ArrayList();
			aColumn.add("%-4s|");
			aColumn.add("%-12s|");
			aColumn.add("%-5s|");
			aColumn.add("%+4d|");
			aColumn.add("%-9s|");
			aColumn.add("%-16s|");
			aColumn.add("%+5s|");
			aColumn.add("%+6d|");
			aColumn.add("%-8s|");
			aRow.add("dummy");
			aRow.add("dummy");
			aRow.add("dummy");
			aRow.add("dummy");
			aRow.add("dummy");
			aRow.add("dummy");
			aRow.add("dummy");
			aRow.add("dummy");
			aRow.add("dummy");
			better.add(aColumn);
			better.add(aRow);
			//main//
			OrcajCMD_4038 cmd4038 = new OrcajCMD_4038(address);
			OrcajAliasTable aliasTable = new OrcajAliasTable(address, OrcajAliasTable.MODE_WWN);
			OrcajCMD_4049 cmd4049 = new OrcajCMD_4049(address);
			ArrayList list4049 = cmd4049.getiSCSIHostList();
			OrcajCAInfo caInfo = new OrcajCAInfo(address);
			// Only valid port IDs are scanned, and a port with an empty list adds no rows.
			String[] aryPortID = caInfo.getValidPortID();
			SelectDevice  sD = new SelectDevice();
		    sD.getDevice(address);
		    // getDevice must run first, because getMachineInfo supplies hostIFPort.
		    int hostIFPort = sD.getMachineInfo().getHostIFPort();
			OrcajCMD_403C  cmd403C = new OrcajCMD_403C(address);
			for(String iPortID: aryPortID){
				int[] portModuleID = caInfo.getPortModuleID(iPortID);
				OrcajCMD_403A cmd403A = new  OrcajCMD_403A(address, portModuleID[0], portModuleID[1]);
				ArrayList list403A = cmd403A.getHostAffinityGroupInfoList();
				int groupCount = list403A.size();
				for(int lp = 0; lp < groupCount; lp++){
					ArrayList oneRow = new ArrayList();
					oneRow.add(iPortID);
					// display54 is true only for a SAS port when bit 0 of hostIFPort is clear; for
					// example, hostIFPort 2 gives true and 3 gives false.
					boolean display54=(caInfo.isSASCA(iPortID) && ((hostIFPort & 1) == 0));
					oneRow.add(OrcajCAInfo.displayString(iPortID,display54));
					// The type label is chosen in the order FC, iSCSI, SAS, and "Unknown" is used
					// when none of them matches.
					if(caInfo.isFCCA(iPortID) == true){
						oneRow.add("FC");
					}
					else if(caInfo.isiSCSICA(iPortID) == true){
						oneRow.add("iSCSI");
					}
					else if(caInfo.isSASCA(iPortID) == true){
						oneRow.add("SAS");
					}
					else{
						oneRow.add("Unknown");
					}
					int[] aItem = (int[])list403A.get(lp);
					Integer objHostNo = new Integer(aItem[0]);
					oneRow.add(objHostNo);
					String strHostName = "";
					String strHostAddr = "";
					String strHostResNo = "";
					if(caInfo.isiSCSICA(iPortID) == true){
						ArrayList iscsiHostInfo = OrcajCMD_4049.getOneiSCSIHostInfo(list4049, objHostNo);
						if(iscsiHostInfo == null){
							strHostAddr = "Unknown";
							// The text format pads "Unknown" with three spaces, while CSV keeps
							// the bare word; the host name stays empty.
							if(pp.isFormatCSV() == true){
								strHostResNo = "Unknown";
							}
							else{
								strHostResNo = "Unknown   ";
							}
						}
						else{
							strHostResNo = ((Integer)iscsiHostInfo.get(8)).toString();
							byte[] aryIPAddr = new byte[4];
							// The first four bytes of element 6 are copied and formatted as an
							// IPv4 address, and element 5 supplies the host name.
							System.arraycopy(iscsiHostInfo.get(6), 0, aryIPAddr, 0, 4);
							strHostAddr = (new NetAddress(aryIPAddr)).toStringEx();
							strHostName = (String)iscsiHostInfo.get(5);
						}
					}
					else if(caInfo.isFCCA(iPortID) == true || caInfo.isSASCA(iPortID) == true){
						long longHostWWN = 0L;
						int lpx = 0;
						// lpx is declared outside the loop so that lpx equal to the count
						// afterwards means no 4038 entry matched.
						for(lpx = 0; lpx < cmd4038.getHostWWNCount(); lpx++){
							ArrayList oneItem4038 = cmd4038.getHostWWNInfo(lpx);
							if(((Integer)oneItem4038.get(0)).intValue() == objHostNo.intValue()){
								strHostResNo = ((Integer)oneItem4038.get(1)).toString();
								longHostWWN = ((Long)oneItem4038.get(2)).longValue();
								MyString.Format("%016X", longHostWWN);
								break;
							}
						}
						if(lpx == cmd4038.getHostWWNCount()){
							strHostAddr = "Unknown";
							if(pp.isFormatCSV() == true){
								strHostResNo = "Unknown";
							}
							else{
								strHostResNo = "Unknown   ";
							}
						}
						else{
							// The WWN is printed as sixteen uppercase hex digits with leading
							// zeros; for example, 0x1A prints as 000000000000001A.
							strHostAddr = MyString.Format("%016X", longHostWWN);
						}
						// The alias comes from the WWN-mode alias table and is looked up even when
						// the host was not found in 4038.
						strHostName = aliasTable.getAlias(objHostNo);
					}
					else{
						strHostAddr = "Unknown";
						if(pp.isFormatCSV() == true){
							strHostResNo = "Unknown";
						}
						else{
							strHostResNo = "Unknown   ";
						}
					}
					oneRow.add(strHostName);
					oneRow.add(strHostAddr);
					oneRow.add(strHostResNo);
					Integer objAGNo = new Integer(aItem[1]);
					oneRow.add(objAGNo);
					String strAGName = null;
					int lpx = 0;
					// The same sentinel pattern applies here: if no 403C entry matches, the group
					// name is an empty string.
					for(lpx = 0; lpx < cmd403C.getGroupCount(); lpx++){
						ArrayList oneItemAG = cmd403C.getAffinityGroupInfo(lpx);
						if(((Integer)oneItemAG.get(0)).intValue() == objAGNo.intValue()){
							strAGName = (String)oneItemAG.get(1);
							break;
						}
					}
					if(lpx == cmd403C.getGroupCount()){
						strAGName = "";
					}
					oneRow.add(strAGName);
					better.add(oneRow);
				}
			}
			//print//
			Table.showRet();
			Table.setLabelRow();
			Table.showTitle("Host Affinity Group Setting(s)");
			Table.showTableHeader(format, label);
			Table.showTable(better);
			Table.showRet();
		
		}
		catch(ETLException ee){
			throw ee;
		}
		catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, methodName});
		}
		// Reached only on success; an exception skips this exit log.
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
}
