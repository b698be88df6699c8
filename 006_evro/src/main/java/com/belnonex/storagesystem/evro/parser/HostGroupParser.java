package com.belnonex.storagesystem.evro.parser;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.FcHost;
import com.belnonex.storagesystem.evro.entity.FcHostGroup;
import com.belnonex.storagesystem.evro.entity.IscsiHost;
import com.belnonex.storagesystem.evro.entity.IscsiHostGroup;
import com.belnonex.storagesystem.evro.entity.LineData;
import com.belnonex.storagesystem.evro.entity.SasHost;
import com.belnonex.storagesystem.evro.entity.SasHostGroup;
import com.belnonex.storagesystem.evro.utils.IDUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Host group analytical class
 *
 */
public class HostGroupParser {

	/**
	 * Parse iscsi host group
	 * 
	 * @param data
	 * @return iscsi group
	 */
	public IscsiHostGroup parseIscsiHostGroup(CLIData data, String ipAddr) {
		List<LineData> lines = data.getData();
		IscsiHostGroup hostGroup = new IscsiHostGroup();

		int count = lines.get(1).nextHexInt();
		if (count == 0) {
			return hostGroup;
		}
		LineData line = lines.get(2);
		int id = line.nextHexInt();
		hostGroup.setId(id);
		hostGroup.setName(line.nextString());
		hostGroup.setHostResponseId(line.nextHexInt());
		hostGroup.setHostResponseName(line.nextString());
		
		// An unknown type code gives null, which fails the iSCSI check below, so no host list is
		// set.
		String hostType = getHostType(line.nextHexInt());
		hostGroup.setHostType(hostType);
		
		hostGroup.setHostCount((lines.get(3) == null) ? 0 : lines.get(3).nextHexInt());
		hostGroup.setObjectId(IDUtils.generateObjectID(ipAddr, String.valueOf(id)));
		

		// if it is iscsi host
		if ("iSCSI".equalsIgnoreCase(hostType)) {
			List<IscsiHost> hostList = new ArrayList<>();
			// Each host gets the group's ID and type. Its object ID pairs the IP with the host ID
			// alone.
			for (int i = 4; i < lines.size(); i++) {
				line = lines.get(i);
				IscsiHost host = new IscsiHost();
				int hostId = line.nextHexInt();
				host.setId(hostId);
				host.setName(line.nextString());
				host.setIscsiName(line.nextString());
				host.setHostGroupId(id);
				host.setType(hostType);
				host.setObjectId(IDUtils.generateObjectID(ipAddr, String.valueOf(hostId)));
				hostList.add(host);
				// The list is set only inside the loop, so with no host lines the group's host
				// list is never set.
				hostGroup.setHostList(hostList);
			}
		}
		return hostGroup;
	}

	/**
	 * Parse FC host group
	 * 
	 * @param data
	 * @return FcHostGroup
	 */
	public FcHostGroup parseFcHostGroup(CLIData data, String ipAddr) {
		// Uses the same layout as parseIscsiHostGroup, but the WWN is the host address and each
		// host also copies the group's host response ID and name.
		List<LineData> lines = data.getData();
		FcHostGroup hostGroup = new FcHostGroup();
		int count = lines.get(1).nextHexInt();
		if (count == 0) {
			return hostGroup;
		}
		LineData line = lines.get(2);
		int hostGroupId = line.nextHexInt();
		hostGroup.setId(hostGroupId);
		String hostGroupName = line.nextString();
		hostGroup.setName(hostGroupName);
		int hostResponseId = line.nextHexInt();
		hostGroup.setHostResponseId(hostResponseId);
		String hostResponseName = line.nextString();
		hostGroup.setHostResponseName(hostResponseName);
		String hostType = getHostType(line.nextHexInt());
		hostGroup.setHostType(hostType);
		// As in the iSCSI parser, this count is stored but does not bound the host loop.
		hostGroup.setHostCount((lines.get(3) == null) ? 0 : lines.get(3).nextHexInt());
		hostGroup.setObjectId(IDUtils.generateObjectID(ipAddr, String.valueOf(hostGroupId)));
		// If host type is FC
		if ("FC".equalsIgnoreCase(hostType)) {
			List<FcHost> hostList = new ArrayList<>();
			for (int i = 4; i < lines.size(); i++) {
				line = lines.get(i);
				FcHost host = new FcHost();
				int hostId = line.nextHexInt();
				host.setId(hostId);
				host.setName(line.nextString());
				host.setWwn(line.nextString());
				host.setHostGroupId(hostGroupId);
				host.setType(hostType);
				host.setHostResponseId(hostResponseId);
				host.setHostResponseName(hostResponseName);
				host.setObjectId(IDUtils.generateObjectID(ipAddr, String.valueOf(hostId)));
				hostList.add(host);
				hostGroup.setHostList(hostList);
			}
		}
		return hostGroup;
	}

	/**
	 * Parse SAS host group
	 * 
	 * @param data
	 * @return SasHostGroup
	 */
	public SasHostGroup parseSasHostGroup(CLIData data, String ipAddr) {
		// Same as the FC parser with the SAS address as host address; hosts are read only when the
		// type code maps to SAS.
		List<LineData> lines = data.getData();
		SasHostGroup hostGroup = new SasHostGroup();
		int count = lines.get(1).nextHexInt();
		if (count == 0) {
			return hostGroup;
		}
		LineData line = lines.get(2);
		int hostGroupId = line.nextHexInt();
		hostGroup.setId(hostGroupId);
		hostGroup.setName(line.nextString());
		int hostResponseId = line.nextHexInt();
		hostGroup.setHostResponseId(hostResponseId);
		String hostResponseName = line.nextString();
		hostGroup.setHostResponseName(hostResponseName);
		String hostType = getHostType(line.nextHexInt());
		hostGroup.setHostType(hostType);
		hostGroup.setHostCount((lines.get(3) == null) ? 0 : lines.get(3).nextHexInt());
		// The group's object ID uses its own ID, in the same form as the hosts' IDs built below.
		hostGroup.setObjectId(IDUtils.generateObjectID(ipAddr, String.valueOf(hostGroupId)));
		// If host type is SAS
		if ("SAS".equalsIgnoreCase(hostType)) {
			List<SasHost> hostList = new ArrayList<>();
			for (int i = 4; i < lines.size(); i++) {
				line = lines.get(i);
				SasHost host = new SasHost();
				int hostId = line.nextHexInt();
				host.setId(hostId);
				host.setName(line.nextString());
				host.setSasAddress(line.nextString());
				host.setHostGroupId(hostGroupId);
				host.setType(hostType);
				host.setHostResponseId(hostResponseId);
				host.setHostResponseName(hostResponseName);
				host.setObjectId(IDUtils.generateObjectID(ipAddr, String.valueOf(hostId)));
				hostList.add(host);
				hostGroup.setHostList(hostList);
			}
		}
		return hostGroup;
	}

	/**
	 * Parse iscsi host group
	 * 
	 * @param data
	 * @return iscsi group
	 */
	public List<IscsiHostGroup> parseIscsiList(CLIData data, String ipAddress) {
		List<IscsiHostGroup> result = new ArrayList<>();
		List<LineData> lines = data.getData();
		int i = 1;
		int count = lines.get(i).nextHexInt();
		// Runs exactly count passes. Each pass leaves i on its block's last line, so the next
		// pass's increment lands on the next group line.
		for (int j = 0; j < count; j++) {
			i++;
			LineData line = lines.get(i);
			IscsiHostGroup hostGroup = new IscsiHostGroup();
			hostGroup.setId(line.nextHexInt());
			// The object ID is set before the rest of the line is read; the group ID must be the
			// line's first field.
			hostGroup.setObjectId(IDUtils.generateObjectID(ipAddress, String.valueOf(hostGroup.getId())));
			hostGroup.setName(line.nextString());
			hostGroup.setHostResponseId(line.nextHexInt());
			hostGroup.setHostResponseName(line.nextString());
			String type = getHostType(line.nextHexInt());
			hostGroup.setHostType(type);
			// If the host type is not iscsi, direct to the next affinity
			if (!"iSCSI".equalsIgnoreCase(type)) {
				i++;
				int hostCount = lines.get(i).nextHexInt();
				i += hostCount;
				continue;
			}
			// Get the number of hosts
			i++;
			int hostCount = lines.get(i).nextHexInt();
			List<IscsiHost> hostList = new ArrayList<>();
			for (int k = 0; k < hostCount; k++) {
				i++;
				line = lines.get(i);
				IscsiHost host = new IscsiHost();
				host.setId(line.nextHexInt());
				host.setName(line.nextString());
				host.setIscsiName(line.nextString());
				host.setHostGroupId(hostGroup.getId());
				host.setType(type);
				host.setObjectId(IDUtils.generateObjectID(ipAddress, String.valueOf(host.getId())));
				hostList.add(host);
			}
			hostGroup.setHostList(hostList);
			// Exactly hostCount host lines were read, so this equals the size of hostList.
			hostGroup.setHostCount(hostCount);
			result.add(hostGroup);
		}
		return result;
	}

	/**
	 * Parse FC host group list
	 * 
	 * @param data
	 * @return List<FcHostGroup>
	 */
	public List<FcHostGroup> parseFcList(CLIData data, String ipAddress) {
		// Same walk as parseIscsiList, keeping only FC groups and reading the WWN as the host
		// address. Unlike parseFcHostGroup, hosts here get no host response fields.
		List<FcHostGroup> result = new ArrayList<>();
		List<LineData> lines = data.getData();
		int i = 1;
		int count = lines.get(i).nextHexInt();
		for (int j = 0; j < count; j++) {
			i++;
			LineData line = lines.get(i);
			FcHostGroup hostGroup = new FcHostGroup();
			hostGroup.setId(line.nextHexInt());
			hostGroup.setObjectId(IDUtils.generateObjectID(ipAddress, String.valueOf(hostGroup.getId())));
			hostGroup.setName(line.nextString());
			hostGroup.setHostResponseId(line.nextHexInt());
			hostGroup.setHostResponseName(line.nextString());
			String type = getHostType(line.nextHexInt());
			hostGroup.setHostType(type);
			// If the host type is not FC, direct to the next affinity
			if (!"FC".equalsIgnoreCase(type)) {
				i++;
				int hostCount = lines.get(i).nextHexInt();
				// Leaves i on the skipped block's last host line.
				i += hostCount;
				continue;
			}
			// Get the number of hosts
			i++;
			int hostCount = lines.get(i).nextHexInt();
			List<FcHost> hostList = new ArrayList<>();
			for (int k = 0; k < hostCount; k++) {
				i++;
				line = lines.get(i);
				FcHost host = new FcHost();
				host.setId(line.nextHexInt());
				host.setName(line.nextString());
				host.setWwn(line.nextString());
				host.setHostGroupId(hostGroup.getId());
				host.setType(type);
				host.setObjectId(IDUtils.generateObjectID(ipAddress, String.valueOf(host.getId())));
				hostList.add(host);
			}
			hostGroup.setHostList(hostList);
			hostGroup.setHostCount(hostCount);
			result.add(hostGroup);
		}
		return result;
	}

	/**
	 * Parse SAS host group list
	 * 
	 * @param data 
	 * @param ipAddress
	 * @return List<SasHostGroup>
	 */
	public List<SasHostGroup> parseSasList(CLIData data, String ipAddress) {
		// Same walk as parseIscsiList, keeping only SAS groups and reading the SAS address as the
		// host address.
		List<SasHostGroup> result = new ArrayList<>();
		List<LineData> lines = data.getData();
		int i = 1;
		int count = lines.get(i).nextHexInt();
		for (int j = 0; j < count; j++) {
			i++;
			LineData line = lines.get(i);
			SasHostGroup hostGroup = new SasHostGroup();
			hostGroup.setId(line.nextHexInt());
			hostGroup.setObjectId(IDUtils.generateObjectID(ipAddress, String.valueOf(hostGroup.getId())));
			hostGroup.setName(line.nextString());
			hostGroup.setHostResponseId(line.nextHexInt());
			hostGroup.setHostResponseName(line.nextString());
			String type = getHostType(line.nextHexInt());
			hostGroup.setHostType(type);
			// If the host type is not SAS, direct to the next affinity
			if (!"SAS".equalsIgnoreCase(type)) {
				i++;
				int hostCount = lines.get(i).nextHexInt();
				// Leaves i on the skipped block's last host line.
				i += hostCount;
				continue;
			}
			// Get the number of hosts
			i++;
			int hostCount = lines.get(i).nextHexInt();
			List<SasHost> hostList = new ArrayList<>();
			for (int k = 0; k < hostCount; k++) {
				i++;
				line = lines.get(i);
				SasHost host = new SasHost();
				host.setId(line.nextHexInt());
				host.setName(line.nextString());
				host.setSasAddress(line.nextString());
				host.setHostGroupId(hostGroup.getId());
				host.setType(type);
				host.setObjectId(IDUtils.generateObjectID(ipAddress, String.valueOf(host.getId())));
				hostList.add(host);
			}
			hostGroup.setHostList(hostList);
			hostGroup.setHostCount(hostCount);

			result.add(hostGroup);
		}
		return result;
	}

	/**
	 * Get host type
	 * 
	 * @param hostType
	 * @return String
	 */
	private String getHostType(int hostType) {
		// Codes 1, 2 and 3 map to FC, iSCSI and SAS. Any other code gives null, which every
		// caller's equalsIgnoreCase type check treats as a non-match.
		switch (hostType) {
		case 1:
			return "FC";
		case 2:
			return "iSCSI";
		case 3:
			return "SAS";
		default:
			return null;
		}
	}
}
