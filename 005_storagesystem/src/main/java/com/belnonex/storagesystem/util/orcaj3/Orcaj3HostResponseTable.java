/*
 * Loads one ORCA-J3 device's host response table once, in the constructor, by running
 * Orcaj3CMD_4047, and keeps the returned raw list of per-table lists. getIndexOfValidTable scans
 * that list up to the host response maximum held by Orcaj3DeviceConfig, so
 * Orcaj3DeviceConfig.setDeviceType must have run before it is called. Record unpacks one entry of
 * the list, by fixed positions, into the fields of HostResponseTable.AbstractRecord. Its display
 * methods then turn those fields into text.
 */
package com.belnonex.storagesystem.util.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4047;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Host Response Table information.
 * Explain ORCA-J3 support.
 */
public class Orcaj3HostResponseTable extends HostResponseTable implements Label {
	private final InetAddress addr;
	/**
	 * Each element is itself an ArrayList whose positions Record reads. The list is filled only in
	 * the constructor and is never refreshed afterwards.
	 */
	private ArrayList hostRespInfoList = null;
    public static final int MODE_NOT_CONTAIN_DEFAULT = 0;
    public static final int MODE_CONTAIN_DEFAULT = 1;
	public Orcaj3HostResponseTable(InetAddress addr) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "Orcaj3HostResponseTable", null, TraceTool.TRACE_LEVEL_FUNCTION);
		
		this.addr = addr;
		
		TraceTool.addTraceLog(this, "Orcaj3HostResponseTable", "Executing Orcaj3CMD_4047..... Adderss[" + addr + "]", TraceTool.TRACE_LEVEL_FUNCTION);
		hostRespInfoList = new Orcaj3CMD_4047(this.addr).getHostResponseInformationList();
		TraceTool.addTraceLog(this, "Orcaj3HostResponseTable", "Executing Orcaj3CMD_4047..... Normally End.", TraceTool.TRACE_LEVEL_FUNCTION);
		TraceTool.addMethodExitLog(this, "Orcaj3HostResponseTable", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Get all of Host Response No which can use. 
	 * 
	 * @param mode MODE_NOT_CONTAIN_DEFAULT to skip Host Response No 0.
	 * @return All of Host Response No which can use.
	 */
	public int[] getIndexOfValidTable(int mode) throws ETLException {
		TraceTool.addMethodEntranceLog(Orcaj3HostResponseTable.class, "getIndexOfValidTable", new Object[] { new Integer(mode) }, TraceTool.TRACE_LEVEL_COMMON);
		ArrayList tmp = new ArrayList();
		final ArrayList hostRespInfoList = this.hostRespInfoList;
		// The loop bound comes from the device config, not from the list size, so the list must
		// hold at least this many entries.
		final int maxCount = Orcaj3DeviceConfig.getMaxCountHostRsp();
		
		int startIdx = 0;
		// Only MODE_NOT_CONTAIN_DEFAULT starts at 1 and skips entry 0. Any other mode value starts
		// at 0, not just MODE_CONTAIN_DEFAULT.
		switch (mode) {
			case MODE_NOT_CONTAIN_DEFAULT:
				startIdx = 1;
		}
		for (int i=startIdx; i < maxCount; i++) {
			// Position 1 of each entry is the valid flag, and only a value of exactly 1 counts.
			// Example: flags 1, 0, 1 with a maximum of 3 give {0, 2} when entry 0 is included, and
			// {2} when it is skipped.
			if (((Integer) ((ArrayList) hostRespInfoList.get(i)).get(1)).intValue() == 1) {
				tmp.add(new Integer(i));
			}
		}
		// Unboxes the indexes, which stay in ascending order. The result is an empty array when no
		// entry is valid.
		int[] ret = new int[tmp.size()];
		for (int i=0; i<ret.length; i++) {
			ret[i] = ((Integer) tmp.get(i)).intValue();
		}
		TraceTool.addMethodExitLog(Orcaj3HostResponseTable.class, "getIndexOfValidTable", new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
	
	/**
	 * Return preesent Host Response No's Record.<br>
	 * 
	 * @param hostRespNo Host response no.
	 * @return Host Response No's Record.
	 */
	public AbstractRecord getRecord(int hostRespNo) {
		// Builds a new Record on every call from the list captured at construction; nothing is
		// cached.
		return new Record(hostRespNo);
	}
	
	public class Record extends HostResponseTable.AbstractRecord {
		public Record(int index) {
			this.hostRespNo = index;
			// Reads the enclosing table's list, so hostRespNo must be a valid index into it.
			final ArrayList info = (ArrayList)hostRespInfoList.get(hostRespNo);
			this.valid = ((Integer)info.get(0x01)).intValue() == 1;
			this.name = ((String)info.get(0x02));
			this.timeout = (Integer) info.get(0x04);
			// Byte 0 of this array is the status, bytes 1 to 3 are the unit attention SK, SC and
			// SS, byte 4 is the delay mode and byte 5 is the delay value, so it needs at least six
			// bytes.
			final byte[] options = (byte[])info.get(0x05);
			this.status = options[0];
			// Nested list: position 0 is the vendor ID, 1 the product ID, 2 the inquiry byte, 3
			// the VPD byte and 4 the version.
			final ArrayList cdbInfo = (ArrayList)info.get(0x06);
			this.inquiry = (Byte)cdbInfo.get(0x02);
			this.vpd = (Byte)cdbInfo.get(0x03);
			this.version = (Byte)cdbInfo.get(0x04);
			this.veritasBit = ((byte[])info.get(0x08))[0];
			this.senseControl = ((Integer)info.get(0x0C));
			
			// Position 0 is the sense delay and position 1 the entry count; the entries follow
			// from position 2. subList returns a view backed by senseInfo, not a copy.
			final ArrayList senseInfo = (ArrayList)info.get(0x07);
			this.senseEntryCount = (Integer)senseInfo.get(0x01);
			this.senseList = senseInfo.subList(0x02, senseInfo.size());
			
			this.sccMode = (Integer)info.get(0x03);
			this.unitAttentionSK = options[0x01];
			this.unitAttentionSC = options[0x02];
			this.unitAttentionSS = options[0x03];
			this.delayMode = options[0x04];
			this.delayValue = options[0x05];
			this.venderID = (String)cdbInfo.get(0x00);
			this.productID = (String)cdbInfo.get(0x01);
			this.senseDelay = (Integer)senseInfo.get(0x00);
			
			this.protocolTimer = (Integer) info.get(0x09);
			this.commandTimer = (Integer) info.get(0x0A);
			this.useIPSec = (Integer) info.get(0x0B);
		}

		public int getHostRespNo() {
			return hostRespNo;
		}

		public String getHostRespName() {
			return this.name;
		}
		
		public boolean isValid() {
			return this.valid;
		}

		/**
		 * Constant positions 0 to 3 stand for the entry SK, SC, SS and convert bit. Positions 4 to
		 * 7 stand for the matching report fields.
		 */
		public int getINDEX_ENTRY_SK() {
			return 0;
		}
		public int getINDEX_ENTRY_SC() {
			return 1;
		}
		public int getINDEX_ENTRY_SS() {
			return 2;
		}
		public int getINDEX_ENTRY_CONVERT_BIT() {
			return 3;
		}
		public int getINDEX_REPORT_SK() {
			return 4;
		}
		public int getINDEX_REPORT_SC() {
			return 5;
		}
		public int getINDEX_REPORT_SS() {
			return 6;
		}
		public int getINDEX_REPORT_CONVERT_BIT() {
			return 7;
		}

		/**
		 * Return Host Response name for display.
		 * 
		 * @return Host Response name, or "Unknown" if the record is invalid.
		 */
		public String getDisplayHostRespName() {
		    if (isValid()) {
		        return getHostRespName();
		    } else {
		        return "Unknown";
		    }
		}
		
		/**
		 * Return Host mode.
		 * 
		 * @return Host mode.
		 */
		public String getDisplayHostMode() {
            TraceTool.addMethodEntranceLog(this, "getDisplayHostMode", null, TraceTool.TRACE_LEVEL_FUNCTION);
            // An invalid record returns "-" without writing the exit log.
            if (!isValid()) {
                return "-";
            } else {
                // Only bits 1 and 2 of veritasBit are tested. Example: 0x03 & 0x06 = 0x02 gives
                // AIX mode, while 0x07 & 0x06 = 0x06 falls to "Unknown".
                switch (veritasBit & 0x06) {
                    case 0x00: // normal mode.
                        TraceTool.addMethodExitLog(this, "getDisplayHostMode", new Object[] {"Normal Mode"}, TraceTool.TRACE_LEVEL_FUNCTION);
                        return "Normal Mode";
                    case 0x02: // AIX mode.
                        TraceTool.addMethodExitLog(this, "getDisplayHostMode", new Object[] {"AIX Mode"}, TraceTool.TRACE_LEVEL_FUNCTION);
                        return "AIX Mode";
                    case 0x04: // HP-UX mode.
                    	TraceTool.addMethodExitLog(this, "getDisplayHostMode", new Object[] {"HP-UX Mode"}, TraceTool.TRACE_LEVEL_FUNCTION);
                        return "HP-UX Mode";
                    default:
                    	TraceTool.addMethodExitLog(this, "getDisplayHostMode", new Object[] {"Unknown"}, TraceTool.TRACE_LEVEL_FUNCTION);
                        return "Unknown";
                }
            }
		}
	}
}
