/*
 * Converts TFO group details into ShowTfoGroupsData records ready for display. parse walks each
 * TFOGroupDetail, copies its number, name and pair box ID, turns each numeric code into a label
 * through the private lookup methods, and then builds one TFOPortData per port. Unknown codes give
 * null for type, status, phase, condition and halt factor, but fall back to Active-Standby for TFO
 * mode and to "-" for role. The Micc argument only decides whether the group's own CA port string
 * includes the CE part.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.ssh.tfo.data.Port;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOGroupDetail;

import java.util.ArrayList;
import java.util.List;

public class ShowTfoGroupsParser {
	private static final String CA_PORT_TYPR_iSCSI = "iSCSI";
	/**
	 * The output keeps the input order with one record per detail; an empty input list gives an
	 * empty result.
	 */
	public List<ShowTfoGroupsData> parse(List<TFOGroupDetail> data, Micc micc){
		List<ShowTfoGroupsData> list = new ArrayList<ShowTfoGroupsData>();
		
		for(int i = 0; i < data.size(); i++){
			//ST TFO Groups Data
			ShowTfoGroupsData info = new ShowTfoGroupsData();
			info.setTFOGroupNo(data.get(i).getTFOGroupNo());
			info.setTFOGroupName(data.get(i).getTFOGroupName());
			info.setType(getType(data.get(i).getType()));
			getMode(data.get(i).getMode(),info);
			info.setStatus(getStatus(data.get(i).getStatus()));
			info.setPhase(getPhase(data.get(i).getPhase()));
			info.setCondition(getCondition(data.get(i).getCondition()));
			info.setHaltFactor(getHaltFactor(data.get(i).getHaltFactor()));
			info.setPairMachineBoxID(data.get(i).getPairMachineBoxID());
			info.setTFOMode(getTFOMode(data.get(i).getTFOMode()));
			info.setTFOGRole(getTFOGRole(data.get(i).getTFOGRole()));
			//ST TFO Port List Data
			List<TFOPortData> portList = new ArrayList<TFOPortData>();
			for(int j = 0; j < data.get(i).getPortList().size(); j++){
				List<Port> pList = data.get(i).getPortList();
				TFOPortData port = new TFOPortData();
				port.setCAPort(getOwnPortString(pList.get(j).getCAport(),micc));
				// The pair port is always written with its CE part, whatever the local device is.
				port.setPairCAPort(getPortString(pList.get(j).getPairCAPort(),true));
				// The CA type must be set before the WWPN, because getWWPN reads it back through
				// port.getCAType() to blank the WWPN for iSCSI ports.
				port.setCAType(getPortType(pList.get(j).getCAType()));
				port.setWWNN(pList.get(j).getWWNN());
				port.setWWPN(getWWPN(port.getCAType(),pList.get(j).getWWPN()));
				portList.add(port);
			}
			info.setPortList(portList);
			list.add(info);
		}
		return list;
	}

	/**
	 * Code 1 gives Active-Active; 0 and every other code give Active-Standby, so this never
	 * returns null.
	 */
	private String getTFOMode(int tfoModeInt) {
		String tfoMode;
		switch(tfoModeInt){
		case 0:
			tfoMode = "Active-Standby";
			break;
		case 1:
			tfoMode = "Active-Active";
			break;
		default:
			tfoMode = "Active-Standby";
			break;
		}
		return tfoMode;
	}

	private String getType(int typeInt) {
		String type;
		switch(typeInt){
		case 0:
			type = "Invalid";
			break;
		case 1:
			type = "Primary";
			break;
		case 2:
			type = "Secondary";
			break;
		default :
			type = null;
			break;
		}
		return type;
	}

	/**
	 * Splits modeInt into three bits and writes the results straight into info instead of
	 * returning a value. For example, 5 (binary 101) gives fail back Auto, fail over Manual and
	 * split Read Only; bits above bit 2 are ignored.
	 */
	private void getMode(int modeInt, ShowTfoGroupsData info) {
		String mode;
		int betAnd = 1;
		
		if((modeInt &  betAnd) == 0){
			mode = "Manual";
			info.setModeFailBack(mode);
		}else{
			mode = "Auto";
			info.setModeFailBack(mode);
		}
		
		if(((modeInt >> 1) & betAnd) == 0 ){
			mode = "Manual";
			info.setModeFailOver(mode);
		}else{
			mode = "Auto";
			info.setModeFailOver(mode);
		}
		
		if(((modeInt >> 2) & betAnd) == 0){
			mode = "Read/Write";
			info.setModeSplit(mode);
		}else{
			mode = "Read Only";
			info.setModeSplit(mode);
		}
	}

	/**
	 * Codes other than 0 and 1 give null, which is stored as the status.
	 */
	private String getStatus(int statusInt) {
		
		String status;
		switch(statusInt){
			case 0:
				status = "Standby";
				break;
			case 1:
				status = "Active";
				break;
			default :
				status = null;
				break;
		}
		return status;
	}

	/**
	 * Codes 0 to 9 have labels; any other code gives null.
	 */
	private String getPhase(int phaseInt) {
		String phase;
		switch(phaseInt){
			case 0:
				phase = "Disable";
				break;
			case 1:
				phase = "Initial";
				break;
			case 2:
				phase = "Maintenance";
				break;
			case 3:
				phase = "Failovered";
				break;
			case 4:
				phase = "Copying back";
				break;
			case 5:
				phase = "Failback ready";
				break;
			case 6:
				phase = "Failbacked";
				break;
			case 7:
				phase = "Normal";
				break;
			case 8:
				phase = "Copying";
				break;
			case 9:
				phase = "Failed";
				break;
			default :
				phase = null;
				break;
		}
		return phase;
	}

	/**
	 * Unknown codes give "-" rather than null.
	 */
	private String getTFOGRole(int tfogRoleInt) {
		String stfog;
		switch(tfogRoleInt){
		case 0:
			stfog = "Remote";
			break;
		case 1:
			stfog = "Local";
			break;
		default:
			stfog = "-";
			break;
		}
		return stfog;
	}
	
	/**
	 * Ports labelled iSCSI by getPortType show "-"; any other type, including FC, passes the WWPN
	 * through unchanged.
	 */
	private String getWWPN(String portType, String WWPN) {
		if(CA_PORT_TYPR_iSCSI.equals(portType)){
			return "-";
		}
		return WWPN;
	}

	
	private String getCondition(int conditionInt) {
		String condition;
		switch(conditionInt){
			case 0:
				condition = "Disabled";
				break;
			case 1:
				condition = "Halt";
				break;
			case 2:
				condition = "Normal";
				break;
			default:
				condition = null;
				break;
		}
		return condition;
	}

	/**
	 * Codes 0 to 5 have labels; any other code gives null.
	 */
	private String getHaltFactor(int haltFactorInt) {
		String haltFactor;
		switch(haltFactorInt){
			case 0:
				haltFactor = "None";
				break;
			case 1:
				haltFactor = "TFO Group Disconnected";
				break;
			case 2:
				haltFactor = "Version Mismatch";
				break;
			case 3:
				haltFactor = "TFO Group Setting Missing";
				break;
			case 4:
				haltFactor = "TFO Group Setting Mismatch";
				break;
			case 5:
				haltFactor = "Monitoring Server Disconnected";
				break;
			default:
				haltFactor = null;
				break;
		}
		return haltFactor;
	}

	/**
	 * Uses the CE form when micc.getDevice().isBeluga() is true and the shorter form otherwise.
	 */
	private String getOwnPortString(String portStr, Micc micc) {
			if(micc.getDevice().isBeluga()){
				return  getPortString(portStr,true);
			}
		return  getPortString(portStr,false);
	}
	
	/**
	 * Reads characters 0 to 3 of portStr as the CE, CM, CA and port digits. "1203" becomes
	 * CE1CM2CA0Port3 with isCE true, or CM2CA0Port3 otherwise, where the first character is
	 * dropped. Strings shorter than four characters throw ArrayIndexOutOfBoundsException in both
	 * branches, and characters past the fourth are ignored.
	 */
	private String getPortString(String portStr, boolean isCE){
		char[] portArr = portStr.toCharArray();
		if(isCE){
			portStr = "CE" + portArr[0] + "CM" + portArr[1] + "CA" + portArr[2] + "Port" + portArr[3];
		}else{
			portStr = "CM" + portArr[1] + "CA" + portArr[2] + "Port" + portArr[3];
		}
		return portStr;
	}
	
	/**
	 * Only code 1 maps to FC; every other code, including unknown ones, is labelled iSCSI.
	 */
	private String getPortType(int portTypeInt){
		String type;
		if(portTypeInt == 1){
			type = "FC";
		}else{
			type = "iSCSI";
		}
		
		return type;
	}

}
