/*
 * Assembles a CLI command line in one StringBuilder, one option at a time, and returns it through
 * toString. Each option-taking method first writes the option with a space on each side, then
 * writes a value in the CLI's format: quoted strings, comma lists, compressed ranges, hexadecimal
 * numbers, disk numbers, RAID levels, CM or port names. Nothing is reordered, so the order of
 * calls is the order of arguments on the line.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.OnOffEnum;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

import java.util.Iterator;
import java.util.List;

public class CLIStringBuilder {
	
	private StringBuilder _builder;
	
	public CLIStringBuilder() {
		_builder = new StringBuilder();
	}
	
	public void append(String str) {
		_builder.append(str);
	}
	
	private void appendParam(String option) {
		// Example: append("-name", "a") writes " -name a", so options that follow one another stay
		// separated by a single leading space.
		_builder.append(" ");
		_builder.append(option);
		_builder.append(" ");
	}
	
	public void append(String option, String value) {
		appendParam(option);
		_builder.append(value);
	}
	
	public void appendNumber(String option, PositiveInt value) {
		appendInteger(option, value);
	}
	
	public void appendNumbers(String option, PositiveInt start, PositiveInt end) {
		appendParam(option);
		// Writes the values as a range, "start-end".
		_builder.append(String.valueOf(start));
		_builder.append("-");
		_builder.append(String.valueOf(end));
	}
	
	public void appendHexInteger(String option, PositiveInt value) {
		appendParam(option);
		_builder.append(value.toHexString());
	}
	
	public void appendInteger(String option, PositiveInt value) {
		appendParam(option);
		_builder.append(String.valueOf(value));
	}
	
	public void appendNumbers(String option, List<PositiveInt> value) {
		appendParam(option);

		// An empty list throws AssertionError, an Error rather than an exception, after the option
		// text has already been written.
		if (value.size() == 0) {
			throw new AssertionError("list is empty");

		}

		String delimter = "";
		for (PositiveInt e : value) {
			_builder.append(delimter);
			_builder.append(String.valueOf(e));
			delimter = ",";
		}
	}
	
	public void appendNumbersByRange(String option, List<PositiveInt> value) {
		appendParam(option);

		if (value.isEmpty()) {
			throw new AssertionError("list is empty");
		}
		Iterator<PositiveInt> it = value.iterator();

		// Example: [1,2,3,5,7,8] writes "1-3,5,7-8". Here 2 and 3 extend the run from 1, 5 ends
		// it, 7 starts a new run and 8 extends it. Only ascending steps of exactly one merge, so
		// [3,2] writes "3,2".
		int num = it.next().intValue();
		
		CompressNumber com = new CompressNumber(num);
		String delimter = "";

		while (it.hasNext()) {
			num = it.next().intValue();
			
			if (com.next(num)) {
				continue;
			} else {
				_builder.append(delimter);
				_builder.append(com.toString());
				delimter = ",";
				com = new CompressNumber(num);
			}
		}
		
		_builder.append(delimter);
		// The last run is still open when the loop ends and must be written here.
		_builder.append(com.toString());
	}
	
	public void appendName(String option, String name) {
		appendString(option, name);
	}
	
	public void appendString(String option, String value) {
		appendParam(option);
		_builder.append("\"");
		// Embedded double quotes are escaped with a backslash, so a"b is written as "a\"b".
		_builder.append(value.replace("\"", "\\\""));
		_builder.append("\"");
	}
	
	public void appendEnable(String option, boolean value) {
		appendParam(option);
		if (value) {
			_builder.append("enable");
		} else {
			_builder.append("disable");
		}
	}
	
	public void appendEnable(String option, OnOffEnum value) {
		appendEnable(option, value.toBoolean());
	}
	
	public void appendDisks(String option, List<PositiveInt> value) {
		appendParam(option);
		
		if (value.size() == 0) {
			throw new AssertionError("list is empty");
		}
		
		String delimter = "";
		for (PositiveInt diskNum : value) {
			_builder.append(delimter);
			_builder.append(convertDiskNoFormat(diskNum));
			delimter = ",";
		}
	}
	
	public void appendSize(String option, Size size) {
		appendParam(option);
		
		// The original value is followed by the prefix's enum name in lower case, with no space
		// between them.
		Size.Prefix prefix = size.getOriginalUnit();
		PositiveInt originalValue = size.getOriginalValue();
		
		_builder.append(originalValue);
		_builder.append(prefix.name().toLowerCase());
	}

	private String convertDiskNoFormat(PositiveInt diskNo) {
		StringBuilder str = new StringBuilder();

		// Bits 8 to 15 give a hexadecimal prefix, and bits 0 to 7 give a decimal number padded to
		// two digits; higher bits are dropped. Example: 0x0105 gives "105" and 0x0A0C gives "a12".
		int io = ((diskNo.intValue() >> 8) & 0xff);
		int no = diskNo.intValue() & 0xff;
		str.append(Integer.toHexString(io));

		if (no < 10) {
			str.append("0").append(no);
		} else {
			str.append(no);
		}
		return str.toString();
	}

	public void appendRaidLevel(String option, RaidLevel raidLevel) {
		appendParam(option);

		_builder.append(toLevel(raidLevel));
	}

	private String toLevel(RaidLevel raidLevel) {
		switch (raidLevel) {
		case RAID0:		return "0";
		case RAID1:		return "1";
		case RAID5:		return "5";
		case RAID6:		return "6";
		case RAID10:	return "10";
		case RAID50:	return "50";
		case RAID6_FR:	return "6fr";
		// Any other RaidLevel constant throws AssertionError.
		default:	throw new AssertionError(raidLevel);
		}
	}
	
	public void appendAssignedCM(String option, CM cm) {
		appendParam(option);
		_builder.append(toAssignedCM(cm));
	}
	
	private String toAssignedCM(CM cm) {
		// A CPU number of -1 writes only the CM number; otherwise CM 1 with CPU 0 is written as
		// "cm1cpu0".
		if (cm.getCpuNo() == -1) {
			return String.valueOf(cm.getCMNo());
		}
		return "cm" + String.valueOf(cm.getCMNo()) + "cpu" + String.valueOf(cm.getCpuNo());
	}
	
	public void appendPort(String option, PortID portID) {
		appendParam(option);

		_builder.append(toPort(portID));
	}

	/**
	 * An empty port list writes only the option.
	 */
	public void appendPorts(String option, PortID... portIDs) {
		appendParam(option);
		String delimiter = "";
		for (PortID portID : portIDs) {
			_builder.append(delimiter);
			_builder.append(toPort(portID));
			delimiter = ",";
		}
	}

	public void appendPorts(String option, List<PortID> portIDs) {
		appendParam(option);
		// Portの指定はカンマ区切りで複数指定
		String delimiter = "";
		for (PortID portID : portIDs) {
			_builder.append(delimiter);
			_builder.append(toPort(portID));
			delimiter = ",";
		}
	}
	
	public void appendRemoteCommand(String str) {
		appendString("-command", str);
	}
	
	public void appendRemoteCommand(String str, PositiveInt startNumber) {
		// The -start-number option goes inside the quoted command, giving -command "show x
		// -start-number 5", with the closing quote written last.
		appendParam("-command");
		_builder.append("\"");
		_builder.append(str.replace("\"", "\\\""));
		
		appendParam("-start-number");
		_builder.append(String.valueOf(startNumber));
		_builder.append("\"");
	}
	
	public void appendRemoteCommand(String str, PortID startPort) {
		appendParam("-command");
		_builder.append("\"");
		_builder.append(str.replace("\"", "\\\""));
		
		appendParam("-start-port");
		_builder.append(startPort.value());
		_builder.append("\"");
	}
	
	public void appendRemoteCommandForDisk(String str, long startDiskID) {
		appendParam("-command");
		_builder.append("\"");
		_builder.append(str.replace("\"", "\\\""));
		
		// Same layout as the other remote command forms, with the long ID written in decimal.
		appendParam("-start-id");
		_builder.append(startDiskID);
		_builder.append("\"");
	}
	
	private String toPort(PortID portID) {
		return portID.value();
	}
	
	public String toString() {
		return _builder.toString();
	}
}
