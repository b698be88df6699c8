/*
 * Parses port group CLI output into PortGroup entities, each with its member Port list. parse
 * handles a single group with a fixed layout: count on row 1, group on row 2, port count on row 3
 * and ports from row 4. parseList walks a running row offset through a count followed by repeated
 * group, port-count and port rows. Both build each port's id and display name from the PortUtils
 * module and port numbers, choosing a CE/CM/CA or a CM/CA name by model type.
 */
package com.belnonex.storagesystem.evro.parser;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.LineData;
import com.belnonex.storagesystem.evro.entity.Port;
import com.belnonex.storagesystem.evro.entity.PortGroup;
import com.belnonex.storagesystem.evro.utils.IDUtils;
import com.belnonex.storagesystem.evro.utils.PortUtils;

import java.util.ArrayList;
import java.util.List;

public class PortGroupParser {

	public PortGroup parse(CLIData result,String ipAddr,String modelType){
		List<LineData> data = result.getData();
		PortGroup portGroup = new PortGroup();
		Integer stateNum = data.get(1).nextHexInt();
		if (stateNum == 0){
			return portGroup;
		}
		LineData line = data.get(2);
		int id = line.nextHexInt();
		portGroup.setId(id);
		String portGroupName = line.nextString();
		portGroup.setName(portGroupName);
		String portType = getPortType(line.nextHexInt());
		portGroup.setPortType(portType);
		// The loop below stops at whichever comes first, the end of the data or portCount rows, so
		// a short output yields fewer ports than the recorded portCount.
		int portCount = (data.get(3) == null?0:data.get(3).nextHexInt());
		portGroup.setPortCount(portCount);
		List<Port> portList = new ArrayList<Port>();
		if (portCount > 0){
			// The portCount lines starting at index 4 become ports.
			for(int i = 4;i<data.size() && i<4 + portCount;i++){
				line = data.get(i);
				Port port = new Port();
				int moduleid = line.nextHexInt();
				int portid = line.nextHexInt();
				String caModuleId = PortUtils.getModule(moduleid,portid,modelType);
				String reportNo = PortUtils.getPortNo(moduleid,portid);
				port.setPortId(reportNo);
				// The port id is the module string followed by the port number; for example module
				// "01" and port number "2" give the id "012" and the name "CM#0 CA#1 Port#2".
				StringBuilder sb = new StringBuilder(caModuleId).append(reportNo);
				String portID = sb.toString();
				port.setId(portID);
				StringBuilder nameStr = new StringBuilder();
				
				// Models whose type contains one of these four strings are read as having a
				// three-character module string starting with the CE number; any other model uses
				// only the first two characters.
				if(modelType.indexOf("DX8700S3") == -1
						&& modelType.indexOf("DX8900S3") == -1
						&& modelType.indexOf("DX8900S4") == -1
						&& modelType.indexOf("DX900S5") == -1){		
					char cm = caModuleId.charAt(0);
					char ca = caModuleId.charAt(1);
					nameStr.append("CM#").append(cm).append(" CA#").append(ca)
							.append(" Port#").append(reportNo);
				}else{
					char ce = caModuleId.charAt(0);
					char cm = caModuleId.charAt(1);
					char ca = caModuleId.charAt(2);
					nameStr.append("CE#").append(ce).append(" CM#").append(cm)
							.append(" CA#").append(ca).append(" Port#")
							.append(reportNo);
				}
				port.setName(nameStr.toString());
				port.setPortGroupId(id);
				port.setType(portType);
				// The port object id nests generateObjectID twice, first the group id with the
				// port id and then the array address around that, so the same port id in two
				// groups gives different object ids.
				String objectId = IDUtils.generateObjectID(ipAddr, IDUtils.generateObjectID(String.valueOf(id), sb.toString()));
				port.setObjectId(objectId);
				portList.add(port);
			}
		}
		String portGroupObjectId = IDUtils.generateObjectID(ipAddr, String.valueOf(id));
		portGroup.setObjectId(portGroupObjectId);
		portGroup.setPortList(portList);
		return portGroup;
	}
	
	public List<PortGroup> parseList(CLIData result,String ipAddress,String modelType){
		List<PortGroup> portGroups = new ArrayList<PortGroup>();
		List<LineData> data = result.getData();
		// line_off always points at the last row consumed; each group takes one header row, one
		// port-count row and portCount port rows, so every count must match the rows that follow
		// or later groups are read from the wrong rows.
		int line_off = 1;
		int portGroupCount = data.get(line_off).nextHexInt();
		for(int i=0;i<portGroupCount;i++){
			LineData line = data.get(++line_off);
			PortGroup portGroup = new PortGroup();
			portGroup.setId(line.nextHexInt());
			String objectId = IDUtils.generateObjectID(ipAddress, String.valueOf(portGroup.getId()));
			portGroup.setObjectId(objectId);
			portGroup.setName(line.nextString());
			String portType = getPortType(line.nextHexInt());
			portGroup.setPortType(portType);
			
			int portCount = data.get(++line_off).nextHexInt();
			List<Port> portList = new ArrayList<Port>();
			for(int j=0;j<portCount;j++){
				LineData line2 = data.get(++line_off);
				Port port = new Port();
				int moduleid = line2.nextHexInt();
				int portid = line2.nextHexInt();
				String caModuleId = PortUtils.getModule(moduleid,portid,modelType);
				String reportNo = PortUtils.getPortNo(moduleid,portid);
				port.setPortId(reportNo);
				StringBuilder sb = new StringBuilder(caModuleId).append(reportNo);
				String portID = sb.toString();
				port.setId(portID);
				StringBuilder nameStr = new StringBuilder();
				if(modelType.indexOf("DX8700S3") == -1
					&& modelType.indexOf("DX8900S3") == -1
					&& modelType.indexOf("DX8900S4") == -1
					&& modelType.indexOf("DX900S5") == -1){		
					char cm = caModuleId.charAt(0);
					char ca = caModuleId.charAt(1);
					nameStr.append("CM#").append(cm).append(" CA#").append(ca)
					   .append(" Port#").append(reportNo);
				}else{
					char ce = caModuleId.charAt(0);
					char cm = caModuleId.charAt(1);
					char ca = caModuleId.charAt(2);
					nameStr.append("CE#").append(ce).append(" CM#")
					   .append(cm).append(" CA#").append(ca)
					   .append(" Port#").append(reportNo);
				}
				
				port.setName(nameStr.toString());
				port.setPortGroupId(portGroup.getId());
				port.setType(portType);
				portList.add(port);
			}
			portGroup.setPortList(portList);
			portGroup.setPortCount(portCount);
			portGroups.add(portGroup);
		}
		return portGroups;
	}
	
	/**
	 * Returns null for codes other than 1 to 4, and that null is stored on the group and on each
	 * of its ports.
	 */
	private String getPortType(int portType){
		String ptype = null;
		switch(portType){
		case 0x01:
			ptype = "FC";
			break;
		case 0x02:
			ptype = "iSCSI";
			break;
		case 0x03:
			ptype = "SAS";
			break;
		case 0x04:
			ptype = "FCoE";
			break;
		default:
			break;
		}
		
		return ptype;
	}

}
