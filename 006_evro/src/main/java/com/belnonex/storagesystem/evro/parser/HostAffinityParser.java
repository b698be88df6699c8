package com.belnonex.storagesystem.evro.parser;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.HostAffinity;
import com.belnonex.storagesystem.evro.entity.HostGroupAffinity;
import com.belnonex.storagesystem.evro.entity.LineData;
import com.belnonex.storagesystem.evro.entity.SingleHostAffinity;
import com.belnonex.storagesystem.evro.utils.IDUtils;
import com.belnonex.storagesystem.evro.utils.PortUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Host affinity parser class
 *
 */
public class HostAffinityParser {
	/**
	 * Parse host group affinity information
	 * 
	 * @param data
	 * @param ipAddr
	 * @return List<HostGroupAffinity>
	 */
	public List<HostGroupAffinity> parseList(CLIData data, String ipAddr) {
		// Builds one HostGroupAffinity per group block. A block is a mode line, then a line with
		// port group, host group and LUN group ID/name pairs, then a host-count line, then that
		// many host lines that are skipped unread.
		List<HostGroupAffinity> result = new ArrayList<>();
		List<LineData> lines = data.getData();
		// get the number of affinity group
		int size = lines.get(1).nextHexInt();
		// get the information of the affinity group
		int i = 2;

		while ((i < lines.size()) && (result.size() != size)) {
			HostGroupAffinity hostGroupAffinity = new HostGroupAffinity();
			// get the affinity mode
			LineData line = lines.get(i);
			int affinityMode = line.nextHexInt();
			// Any code other than 0 or 1 stores null as the mode.
			hostGroupAffinity.setAffinityMode(getAffinityMode(affinityMode));
			// get port groupId, port groupName
			i++;
			line = lines.get(i);
			// These pairs must be read in this order, because each next call consumes the next
			// field of the same line.
			hostGroupAffinity.setPortGroupId(line.nextHexInt());
			String portGroupName = line.nextString();
			hostGroupAffinity.setPortGroupName(portGroupName);
			// get host group ID, host group name
			hostGroupAffinity.setHostGroupId(line.nextHexInt());
			String hostGroupName = line.nextString();
			hostGroupAffinity.setHostGroupName(hostGroupName);
			// get lun group ID, lun group name
			hostGroupAffinity.setLunGroupId(line.nextHexInt());
			String lunGroupName = line.nextString();
			hostGroupAffinity.setLunGroupName(lunGroupName);
			// The object ID is built from the IP and the host group ID alone, not from the port or
			// LUN group.
			hostGroupAffinity.setObjectId(IDUtils.generateObjectID(ipAddr, String.valueOf(hostGroupAffinity.getHostGroupId())));
			StringBuilder name = new StringBuilder();
			name.append(hostGroupName).append(" - ").append(portGroupName);
			hostGroupAffinity.setName(name.toString());
			// get the number of the hosts
			i++;
			line = lines.get(i);
			// Host lines are not parsed here; adding hostCount and then one more moves i past them
			// to the next block's mode line.
			int hostCount = line.nextHexInt();
			// direct to next group's affinity
			i += hostCount;
			// add affinity access
			result.add(hostGroupAffinity);
			i++;
		}
		return result;
	}

	/**
	 * Parse host affinity information
	 * 
	 * @param data
	 * @param ipAddr
	 * @param deviceType
	 * @return List<HostAffinity>
	 */
	public List<HostAffinity> parse(CLIData data, String ipAddr, String deviceType) {
		// Reads two sections: a group section that is only stepped over, and a per-port section
		// that yields one HostAffinity per host line.
		List<HostAffinity> result = new ArrayList<>();
		List<LineData> lines = data.getData();

		// get the number of affinity group
		int groupCount = lines.get(1).nextHexInt();
		// initialize the filter number
		int lineCounter = 0;
		int i = 2;
		int resultCount = 0;
		// For ON and OFF alike, a block is a mode line, one header line, a count line and that
		// many lines after it. A mode code that is neither leaves the block as a single line.
		while ((i < lines.size()) && (resultCount != groupCount)) {
			// get the affinity mode
			LineData line = lines.get(i);
			int affinityMode = line.nextHexInt();
			String affinityModeStr = getAffinityMode(affinityMode);
			if ("ON".equals(affinityModeStr)) {
				// get port groupId, port groupName
				i++;
				// get the number of the hosts
				i++;
				line = lines.get(i);
				int hostCount = line.nextHexInt();
				// direct to next group's affinity
				i += hostCount;
			}
			if ("OFF".equals(affinityModeStr)) {
				// get port groupId, port groupName
				i++;
				// get the number of ports
				i++;
				line = lines.get(i);
				int portCount = line.nextHexInt();
				// direct to next group's affinity
				i += portCount;
			}
			// Ends on the last line of the last block walked.
			lineCounter = i;
			resultCount++;
			i++;
		}

		// Build the result
		lineCounter++;

		// if groupCount is zero, skip one more line
		if (groupCount == 0) {
			lineCounter++;
		}

		lineCounter++;

		// Each port record is a line with the CA port item ID and mode, a host-count line and that
		// many host lines. The inner loop advances i over them, and this loop's i++ moves to the
		// next port line.
		for (i = lineCounter; i < lines.size(); i++) {
			LineData line = lines.get(i);
			String caPortItemId = line.nextString();
			// Characters 4 and 5 hold the module number and the rest the port number, both hex.
			// Example: for "1203" after the first four characters, the module is 0x12 = 18 and the
			// port is 0x03 = 3.
			int moduleId = Integer.parseInt(caPortItemId.substring(4, 6), 16);
			int portNo = Integer.parseInt(caPortItemId.substring(6), 16);
			String cmca = PortUtils.getModule(moduleId, portNo, deviceType);
			String portId = String.valueOf(portNo);
			StringBuilder port = new StringBuilder();
			StringBuilder portPortAttr = new StringBuilder();
			// For these model names the module string from PortUtils is read as three characters
			// (CE, CM, CA), otherwise as two (CM, CA). Matching is by substring, so any deviceType
			// containing one of the names takes the three-character path.
			if (deviceType.indexOf("DX8700S3") != -1 || deviceType.indexOf("DX8900S3") != -1
					|| deviceType.indexOf("DX8900S4") != -1 || deviceType.indexOf("DX900S5") != -1
					|| deviceType.indexOf("DX8900S6") != -1 || deviceType.indexOf("DX900S6") != -1) {
				char ce = cmca.charAt(0);
				char cm = cmca.charAt(1);
				char ca = cmca.charAt(2);
				port.append("CE#").append(ce).append("CM#").append(cm).append(" CA#").append(ca).append(" Port#").append(portId);
				// Holds the same characters run together with the port number, e.g. CM 1, CA 2,
				// port 3 gives "123". It is reused in every host's object ID and portAttr.
				portPortAttr.append(ce).append(cm).append(ca).append(portId);
			} else {
				char cm = cmca.charAt(0);
				char ca = cmca.charAt(1);
				port.append("CM#").append(cm).append(" CA#").append(ca).append(" Port#").append(portId);
				portPortAttr.append(cm).append(ca).append(portId);
			}
			String portPortAttrStr = portPortAttr.toString();
			// The mode is read after the ID on the port line, so it applies to every host under
			// this port.
			String affinityMode = getAffinityMode(line.nextHexInt());
			i++;
			line = lines.get(i);
			// get the number of hosts affinity
			int hostsCount = line.nextHexInt();
			for (int j = 0; j < hostsCount; j++) {
				i++;
				line = lines.get(i);
				HostAffinity ha = new HostAffinity();
				ha.setPort(port.toString());
				ha.setAffinityMode(affinityMode);
				ha.setHostId(line.nextHexInt());
				String hostName = line.nextString();
				ha.setHostName(hostName);
				ha.setLunGroupId(line.nextHexInt());
				String lunGroupName = line.nextString();
				ha.setLunGroupName(lunGroupName);
				// These two hex fields are consumed only to reach the LUN mask group number.
				line.nextHexInt();
				line.nextHexInt();
				ha.setLunMaskGroupNumber(line.nextHexInt());
				// Concatenates the host ID with portPortAttr, e.g. host 5 on "123" gives "5123",
				// before IDUtils combines it with the IP.
				String objectId = "" + ha.getHostId() + portPortAttrStr;
				ha.setObjectId(IDUtils.generateObjectID(ipAddr, objectId));
				StringBuilder name = new StringBuilder();
				name.append(hostName).append(" - ").append(port.toString());
				ha.setName(name.toString());
				ha.setPortAttr(portPortAttrStr);
				result.add(ha);
			}
		}
		return result;
	}

	/**
	 * Parse to lgIds
	 * 
	 * @param data
	 * @return List<Integer>
	 */
	public List<Integer> parseToLgIds(CLIData data) {
		// Collects the LUN group ID of every host line under every port, in output order with
		// repeats kept. The port count is used only to return early when it is zero; otherwise the
		// walk runs to the last line.
		List<Integer> result = new ArrayList<>();
		List<LineData> lines = data.getData();

		// get the number of ports
		int portsCount = lines.get(1).nextHexInt();

		if (portsCount == 0) {
			return result;
		}
		// get the package of host affinities
		for (int i = 2; i < lines.size(); i++) {
			// Steps over the port line itself; the host-count line follows it.
			i++;
			LineData line = lines.get(i);
			// get the number of hosts affinity
			int hostsCount = line.nextHexInt();
			for (int j = 0; j < hostsCount; j++) {
				i++;
				line = lines.get(i);
				// Host ID and host name are read only to reach the LUN group ID, the third field.
				line.nextHexInt();
				line.nextString();
				result.add(line.nextHexInt());
			}
		}
		return result;
	}

	/**
	 * Get affinity mode
	 * 
	 * @param affinityMode
	 * @return String
	 */
	private String getAffinityMode(int affinityMode) {
		switch (affinityMode) {
		case 0:
			return "OFF";
		case 1:
			return "ON";
		default:
			return null;
		}
	}
	
	
	
	public List<SingleHostAffinity> parseSingleHostList(CLIData data, String ipAddress, String type) {
		List<SingleHostAffinity> result = new ArrayList<>();
		List<LineData> lines = data.getData();
		int i = 1;
		int count = lines.get(i).nextHexInt();
		for (int j = 0; j < count; j++) {
			i++;
			LineData line = lines.get(i);
			String port = line.nextString();
			port = PortUtils.getAffinityPort(port, type);
			String mode = line.nextString();
			// A mode of "0x00" steps over only the one line after the port line, so such a port is
			// expected to carry no host lines.
			if (mode.equals("0x00")) {
				i++;
				continue;
			}
			i++;
			line = lines.get(i);
			int affinityCount = line.nextHexInt();
			// With a zero count, the next pass's increment lands directly on the next port line.
			if (affinityCount == 0) {
				continue;
			}
			for (int k = 0; k < affinityCount; k++) {
				i++;
				line = lines.get(i);
				SingleHostAffinity hosts = new SingleHostAffinity();
				hosts.setPortId(port);
				hosts.setAffinityMode(mode);
				hosts.setHostId(line.nextHexInt());
				hosts.setHostName(line.nextString());
				hosts.setLunGroupId(line.nextHexInt());
				hosts.setLunGroupName(line.nextString());
				// Multiple and access stay raw strings, and the LUN mask group ID ends the host
				// line.
				hosts.setMultiple(line.nextString());
				hosts.setAccess(line.nextString());
				hosts.setLunMaskGroupId(line.nextHexInt());

				// Concatenates host ID, LUN group ID and the mapped port, e.g. host 5, LUN group
				// 12 and port "P" give "512P".
				String objectId = "" + hosts.getHostId() + hosts.getLunGroupId() + port;
				hosts.setObjectId(IDUtils.generateObjectID(ipAddress, objectId));
				result.add(hosts);
			}

		}
		return result;
	}

	
	public List<HostAffinity> parseHostAffinityByName(CLIData data, String ipAddress, String type) {

		// Follows the same walk as parseSingleHostList, but the mode is decoded to ON or OFF. Each
		// host becomes a HostAffinity with the mapped port in portAttr and no object ID or name
		// set.
		List<HostAffinity> result = new ArrayList<>();
		List<LineData> lines = data.getData();
		int i = 1;
		int count = lines.get(i).nextHexInt();
		for (int j = 0; j < count; j++) {
			i++;
			LineData line = lines.get(i);
			String port = line.nextString();
			port = PortUtils.getAffinityPort(port, type);
			String mode = getAffinityMode(line.nextHexInt());
			// OFF ports step over only the one line after the port line, as in
			// parseSingleHostList.
			if (mode.equals("OFF")) {
				i++;
				continue;
			}
			i++;
			line = lines.get(i);
			int affinityCount = line.nextHexInt();
			if (affinityCount == 0) {
				continue;
			}
			for (int k = 0; k < affinityCount; k++) {
				i++;
				line = lines.get(i);
				HostAffinity hostAffinity = new HostAffinity();
				hostAffinity.setPortAttr(port);
				hostAffinity.setAffinityMode(mode);
				int hostId = line.nextHexInt();
				hostAffinity.setHostId(hostId);
				String hostName = line.nextString();
				hostAffinity.setHostName(hostName);
				int lunGroupId = line.nextHexInt();
				hostAffinity.setLunGroupId(lunGroupId);
				String lunGroupName = line.nextString();
				hostAffinity.setLunGroupName(lunGroupName);
				// These are the fields that parseSingleHostList keeps as multiple and access; here
				// they are discarded.
				line.nextString();
				line.nextString();
				int lunMaskGroupNumber = line.nextHexInt();
				hostAffinity.setLunMaskGroupNumber(lunMaskGroupNumber);
				result.add(hostAffinity);
			}
		}
		return result;
	}

	
}
