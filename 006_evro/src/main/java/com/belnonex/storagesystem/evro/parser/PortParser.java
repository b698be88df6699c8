/*
 * Builds Port records from tabular CLI output, one per row from the third row on. Each row is read
 * in column order through LineData's hex and string readers. Numeric codes become labels through
 * the switch helpers at the end of the class. The local id joins the CA module id from PortUtils
 * with the port number. The object id nests that id under an id made from the IP address and port
 * type.
 */
package com.belnonex.storagesystem.evro.parser;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.LineData;
import com.belnonex.storagesystem.evro.entity.Port;
import com.belnonex.storagesystem.evro.utils.IDUtils;
import com.belnonex.storagesystem.evro.utils.PortUtils;

import java.util.ArrayList;
import java.util.List;

public class PortParser {

	public List<Port> parsePort(CLIData data, String ipAddress,
			String modeType, String type) {
		List<Port> portList = new ArrayList<Port>();
		List<LineData> lines = data.getData();
		// The first two rows are skipped, so data with two or fewer rows gives an empty list.
		for (int i = 2; i < lines.size(); i++) {
			Port port = new Port();
			LineData line = lines.get(i);
			// The trailing numbers mark column positions, and the reads must keep this order for
			// later columns to line up.
			int moduleid = line.nextHexInt();// 1
			int portid = line.nextHexInt();// 2
			// modeType is passed through here and also picks the naming layout below, so the
			// returned module id must have at least two characters, or three in the CE layout.
			String caModuleId = PortUtils.getModule(moduleid, portid, modeType);
			String portNumber = PortUtils.getPortNo(moduleid, portid);
			port.setPortId(portNumber);
			String portMode = getPortMode(line.nextHexInt());// 3
			port.setPortMode(portMode);
			// The id is plain concatenation, for example module "01" and port "2" give "012".
			StringBuilder sb = new StringBuilder(caModuleId).append(portNumber);
			String id = sb.toString();
			port.setId(id);
			StringBuilder name = new StringBuilder();
			// indexOf is case-sensitive. Only when none of the four markers occurs in modeType is
			// the two-level CM/CA name used.
			if (modeType.indexOf("DX8700S3") == -1
					&& modeType.indexOf("DX8900S3") == -1
					&& modeType.indexOf("DX8900S4") == -1
					&& modeType.indexOf("DX900S5") == -1) {
				char first = caModuleId.charAt(0);
				char second = caModuleId.charAt(1);
				name.append("CM#").append(first).append(" CA#").append(second)
						.append(" Port#").append(portNumber);
			} else {
				char first = caModuleId.charAt(0);
				char second = caModuleId.charAt(1);
				char thir = caModuleId.charAt(2);
				name.append("CE#").append(first).append(" CM#").append(second)
						.append(" CA#").append(thir).append(" Port#")
						.append(portNumber);
			}
			port.setName(name.toString());
			// The inner call scopes by address and type, and the outer call adds the local id, so
			// equal ids of different types stay distinct.
			port.setObjectId(IDUtils.generateObjectID(IDUtils.generateObjectID(
					ipAddress, type), id));
			port.setType(type);

			// Only FC, iSCSI and FCoE read further columns. Any other type leaves the affinity
			// mode and TFO port unset.
			if ("FC".equals(type)) {
				// These reads discard their values but keep the cursor aligned, so affinity comes
				// from column 9 and the TFO flag from column 20.
				line.nextHexInt();// 4
				line.nextHexInt();// 5
				line.nextHexInt();// 6
				line.nextHexInt();// 7
				line.nextHexInt();// 8
				String affinityMode = getAffinityMode(line.nextHexInt());// 9
				port.setAffinityMode(affinityMode);
				line.nextHexInt();// 10
				line.nextString();// 11
				line.nextHexInt();// 12
				line.nextHexInt();// 13
				line.nextHexInt();// 14
				line.nextHexInt();// 15
				line.nextHexInt();// 16
				line.nextHexInt();// 17
				line.nextString();// 18
				line.nextString();// 19
				String TFOPort = getTFOPort(line.nextHexInt());// 20
				port.setTfoPort(TFOPort);
			}

			if ("iSCSI".equals(type)) {
				// For iSCSI, affinity is column 4 and the TFO flag is column 38, after 33
				// intervening reads.
				String affinityMode = getAffinityMode(line.nextHexInt());// 4
				port.setAffinityMode(affinityMode);
				line.nextString();// 5
				line.nextString();// 6
				line.nextHexInt();// 7
				line.nextString();// 8
				line.nextHexInt();// 9
				line.nextHexInt();// 10
				line.nextString();// 11
				line.nextString();// 12
				line.nextString();// 13
				line.nextString();// 14
				line.nextHexInt();// 15
				line.nextHexInt();// 16
				line.nextHexInt();// 17
				line.nextHexInt();// 18
				line.nextString();// 19
				line.nextHexInt();// 20
				line.nextString();// 21
				line.nextHexInt();// 22
				line.nextHexInt();// 23
				line.nextHexInt();// 24
				line.nextHexInt();// 25
				line.nextHexInt();// 26
				line.nextHexInt();// 27
				line.nextHexInt();// 28
				line.nextHexInt();// 29
				line.nextString();// 30
				line.nextString();// 31
				line.nextString();// 32
				line.nextString();// 33
				line.nextHexInt();// 34
				line.nextHexInt();// 35
				line.nextHexInt();// 36
				line.nextHexInt();// 37
				String TFOPort = getTFOPort(line.nextHexInt());// 38
				port.setTfoPort(TFOPort);
			}

			if ("FCoE".equals(type)) {
				line.nextString();// 4
				line.nextString();// 5
				String affinityMode = getAffinityMode(line.nextHexInt());// 6
				port.setAffinityMode(affinityMode);
				// This layout has no TFO column, so "-" is stored.
				port.setTfoPort("-");
			}
			portList.add(port);
		}
		return portList;
	}

	public List<Port> parseSasPort(CLIData data, String ipAddress) {
		List<Port> portList = new ArrayList<Port>();
		List<LineData> lines = data.getData();
		for (int i = 2; i < lines.size(); i++) {
			Port port = new Port();
			LineData line = lines.get(i);
			int moduleid = line.nextHexInt();// 1
			int portid = line.nextHexInt();// 2
			// A null mode is passed and the CE layout is never used, so SAS names always take the
			// first two module characters.
			String caModuleId = PortUtils.getModule(moduleid, portid, null);
			String portNumber = PortUtils.getPortNo(moduleid, portid);
			port.setPortId(portNumber);
			// SAS rows hold an extra column before the mode, so the mode is read from column 4,
			// not column 3.
			line.nextHexInt();// 3
			String portMode = getPortMode(line.nextHexInt());// 4
			port.setPortMode(portMode);
			StringBuilder sb = new StringBuilder(caModuleId).append(portNumber);
			String id = sb.toString();
			port.setId(id);
			StringBuilder name = new StringBuilder();
			char first = caModuleId.charAt(0);
			char second = caModuleId.charAt(1);
			name.append("CM#").append(first).append(" CA#").append(second)
					.append(" Port#").append(portNumber);
			port.setName(name.toString());
			port.setType("SAS");
			port.setObjectId(IDUtils.generateObjectID(IDUtils.generateObjectID(
					ipAddress, port.getType()), id));
			// Affinity comes from column 5, the next column after the mode, whatever the order of
			// the setter calls.
			String affinityMode = getAffinityMode(line.nextHexInt());// 5
			port.setAffinityMode(affinityMode);
			port.setTfoPort("-");
			portList.add(port);
		}
		return portList;
	}

	/**
	 * Codes 0 to 4 map to labels, and any other code gives "-".
	 */
	public String getPortMode(int portMode) {
		switch (portMode) {
		case 0:
			return "CA";
		case 1:
			return "RA";
		case 2:
			return "RFCF";
		case 3:
			return "FC Initiator";
		case 4:
			return "CA/RA";
		default:
			return "-";
		}
	}

	/**
	 * Any value other than 0 or 1 gives a single space, not an empty string.
	 */
	private String getAffinityMode(int mode) {
		switch (mode) {
		case 0:
			return "Enable";
		case 1:
			return "Disable";
		default:
			return " ";
		}
	}

	/**
	 * Only 255 means unused, so 0 or any other value reports "Used".
	 */
	private String getTFOPort(int mode) {
		switch (mode) {
		case 255:
			return "Unused";
		default:
			return "Used";
		}
	}
}
