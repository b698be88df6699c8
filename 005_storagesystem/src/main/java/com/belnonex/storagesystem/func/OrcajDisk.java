/*
 * Prints a "Disk List" table for the storage system whose address comes from the parsed command
 * line. startFunction requires the "-v" option with no verb object and then calls showDiskList.
 * That method checks the options, gets DE data with command 4013 and the full disk list, and reads
 * command 4019 to map each drive number to its motor status and speed. It then builds one row per
 * disk and prints through Table. An extra Disk Speed column appears only when the compatible
 * version is at least 1003000.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.OrcajDISKUtility;
import com.belnonex.storagesystem.util.OrcajStatusUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Shows the disk list of the storage system.<br>
 */
public class OrcajDisk implements FunctionCommon {

	/** parameters given to the constructor.*/
    private ParameterParser pp = null;
	/**
	 * Set once in the constructor from the parser and used as the target of every command this
	 * class sends.
	 */
	private InetAddress address = null;
	/**
	 * Only ever assigned SUPPRESS_MODE_DISABLE, and passed as the suppress mode of command 4019.
	 */
	private int suppressMode = 0;

	/**
	 * The option list handed to pp.checkOption in showDiskList.
	 */
	private static final String[] v_options = {"-A", "-v", "-f", "-V", "-o"};

    /**
     * Usage bit flags. Hot spare is matched by equality, while system and data are matched by
     * mask.
     */
    private static final int USAGE_DATA = 0x01;
    private static final int USAGE_HOT_SPARE = 0x02;
    private static final int USAGE_SYSTEM = 0x04;

    /**
     * Size-type codes mapped to labels in showDiskList. Codes not listed show "Unknown".
     */
    private static final int DISK_TYPE_9GB = 0x01;
	private static final int DISK_TYPE_18GB = 0x02;
	private static final int DISK_TYPE_36GB = 0x03;
	private static final int DISK_TYPE_73GB = 0x04;
	private static final int DISK_TYPE_146GB = 0x05;
	private static final int DISK_TYPE_300GB = 0x06;
	private static final int DISK_TYPE_400GB = 0x07;
	private static final int DISK_TYPE_500GB = 0x08;
	private static final int DISK_TYPE_250GB = 0x09;
	private static final int DISK_TYPE_750GB = 0x0A;
	private static final int DISK_TYPE_450GB = 0x0B;
	private static final int DISK_TYPE_1TB = 0x0C;
	private static final int DISK_TYPE_749GB = 0x0D;

	/**
	 * Disk kind codes read from element 6 of a disk record. Other codes show an empty cell.
	 */
	private static final int DISK_KIND_SAS = 0x01;
	private static final int DISK_KIND_SATA = 0x02;
	private static final int SUPPRESS_MODE_DISABLE = 0x00;

	public OrcajDisk(ParameterParser pp) throws ETLException {
		String strMethodName = "OrcajDisk";
		TraceTool.addMethodEntranceLog(this, strMethodName, new Object[]{pp}, TraceTool.TRACE_LEVEL_FUNCTION);

		this.pp = pp;

		// Any failure while reading the address is wrapped as ETLException 9002.
		try {
			this.address = this.pp.getAddress();
			this.suppressMode = SUPPRESS_MODE_DISABLE;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, strMethodName});
		}

		TraceTool.addMethodExitLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/* (Non Java-doc)
	 * @see com.belnonex.storagesystem.func.FunctionCommon#startFunction()
	 */
	@Override
	public void startFunction() throws ETLException {
		String strMethodName = "startFunction";
		TraceTool.addMethodEntranceLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

		try {
			String strVerb = null;

			// the "-v" option must be given
			if(!ParameterParser.existOptionVerb())
				throw new ETLException(1021, null);

			// Acquisition of verb;
			strVerb = pp.getVerbObj();

			// no verb object is accepted
			if(strVerb != null && strVerb.length() !=0)
				throw new ETLException(1008, new Object [] {"-v", strVerb});

			// Reached only when "-v" is present and the verb object is null or empty.
			this.showDiskList();
		} catch (ETLException e) {
			// ETLExceptions such as 1021 and 1008 are rethrown unchanged so their codes are not
			// replaced by 9002.
			throw e;
		}catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, strMethodName});
		}

		TraceTool.addMethodExitLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * The table is printed only after every row is built, so an exception from any command or
	 * lookup means no partial table is printed.
	 */
	private void showDiskList() throws ETLException {
		String strMethodName = "showDiskList";
		TraceTool.addMethodEntranceLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

		try {
			ArrayList lstHeadOutput = null;
			ArrayList lstTitle = null;
			ArrayList lstTableData = null;
			ArrayList lstDummy = null;
			ArrayList lstBodyOutput = null;

			String strSUSItemsFormat = "";
			Integer integer = null;

			// Options and parameters are checked here rather than in startFunction. The empty
			// array passed to checkParam means no plain parameters are given to it.
			pp.checkOption(v_options);
			pp.checkParam(new String[0]);

			lstHeadOutput = new ArrayList();
			lstTitle = new ArrayList();
			lstTableData = new ArrayList();
			lstBodyOutput = new ArrayList();
			lstDummy = new ArrayList();

			// get DE info list
			OrcajCMD_4013 cmd4013 =new OrcajCMD_4013(address);

			// get all disk information
			ArrayList diskList = OrcajDISKUtility.getAllDiskList(address, cmd4013);

			// One header format per column. The version check below adds a tenth column, and every
			// list that follows has to grow with it or columns would misalign.
			lstHeadOutput.add("%-5s|");
			lstHeadOutput.add("%-4s|");
			lstHeadOutput.add("%-4s|");
			lstHeadOutput.add("%-14s|");
			lstHeadOutput.add("%-10s|");
			lstHeadOutput.add("%-4s|");
			lstHeadOutput.add("%-5s|");
			lstHeadOutput.add("%-7s|");
			lstHeadOutput.add("%-16s|");
			if (1003000 <= ETLProperty.getInstance().getCompatibleVersion()) {
				lstHeadOutput.add("%-5s|");
			}

			// Both branches add the same titles, so the CSV setting does not change the column
			// names.
			if(ParameterParser.isFormatCSV()){
				lstTitle.add("No");
				lstTitle.add("DE");
				lstTitle.add("Slot");
				lstTitle.add("Usage");
				lstTitle.add("Status");
				lstTitle.add("RGNo");
				lstTitle.add("Size Type");
				lstTitle.add("Disk Type");
				lstTitle.add("Motor Status");
				if (1003000 <= ETLProperty.getInstance().getCompatibleVersion()) {
					lstTitle.add("Disk Speed");
				}
			}else{
				lstTitle.add("No");
				lstTitle.add("DE");
				lstTitle.add("Slot");
				lstTitle.add("Usage");
				lstTitle.add("Status");
				lstTitle.add("RGNo");
				lstTitle.add("Size Type");
				lstTitle.add("Disk Type");
				lstTitle.add("Motor Status");
				if (1003000 <= ETLProperty.getInstance().getCompatibleVersion()) {
					lstTitle.add("Disk Speed");
				}
			}

			// Row formats. The first three use %d conversions, which match the Integer disk number
			// and slot values put into each row.
			lstTableData.add("%+5d|");
			lstTableData.add("%+4d|");
			lstTableData.add("%+4d|");
			lstTableData.add("%-14s|");
			lstTableData.add("%-10s|");
			lstTableData.add("%+4s|");
			lstTableData.add("%-5s|");
			lstTableData.add("%-7s|");
			lstTableData.add("%-16s|");
			if (1003000 <= ETLProperty.getInstance().getCompatibleVersion()) {
				lstTableData.add("%+5s|");
			}

			// One placeholder per column. lstBodyOutput holds the format list at index 0 and this
			// list at index 1, and disk rows start at index 2.
			lstDummy.add("dummy");
			lstDummy.add("dummy");
			lstDummy.add("dummy");
			lstDummy.add("dummy");
			lstDummy.add("dummy");
			lstDummy.add("dummy");
			lstDummy.add("dummy");
			lstDummy.add("dummy");
			lstDummy.add("dummy");
			if (1003000 <= ETLProperty.getInstance().getCompatibleVersion()) {
				lstDummy.add("dummy");
			}

			lstBodyOutput.add(lstTableData);
			lstBodyOutput.add(lstDummy);

			OrcajCMD_4019 cmd4019 = new OrcajCMD_4019(this.address, this.suppressMode, 0);
			ArrayList deInfoList = cmd4019.getDeInfoList();
			ArrayList de = null;
			Integer driveNo = null;
			ArrayList lu = null;
	        HashMap disksMotorStatus = new HashMap();
	        HashMap disksDiskSpeed = new HashMap();

			// collect motor status and speed per drive number
			int de_num = cmd4019.getDeCount();
			for(int deNo = 0; deNo < de_num; deNo++) {
				de = (ArrayList)deInfoList.get(deNo);
				ArrayList luinfoList = (ArrayList)de.get(3);
				for(int luno = 0; luno < luinfoList.size(); luno++) {
					lu = (ArrayList)luinfoList.get(luno);
					driveNo = (Integer)lu.get(8);
	                disksMotorStatus.put(driveNo, OrcajStatusUtility.getDiskMotorStatusString((Integer)lu.get(11)));
	                disksDiskSpeed.put(driveNo, lu.get(10));
				}
			}

			Iterator iterator;
			ArrayList deInfos = cmd4013.getDEInfoList();
			for(iterator = diskList.iterator(); iterator.hasNext();) {
				ArrayList lstRow = new ArrayList();

				ArrayList da;
				da = (ArrayList)iterator.next();
				// Disk record layout used here: 1 disk number, 2 slot, 3 size type, 4 status, 6
				// kind, 8 usage, 9 RG number.
				Integer intDiskNo = (Integer)da.get(1);
				Integer intSlotNo = (Integer)da.get(2);
				Integer intUsage = (Integer)da.get(8);
				Integer intDiskRGNo = (Integer)da.get(9);
				Integer intDGContainerDiskCapType = (Integer)da.get(3);
				Integer intParaB = (Integer)da.get(4);
				lstRow.add(intDiskNo);
				// The DE column is looked up in the 4013 DE list by disk number rather than taken
				// from the disk record.
				lstRow.add(OrcajCMD_4013.getDEID(deInfos, intDiskNo));
				lstRow.add(intSlotNo);
				int m_intUsage = intUsage.intValue();
				int m_intDiskRGNo = intDiskRGNo.intValue();
				int m_intDGContainerDiskCapType = intDGContainerDiskCapType.intValue();
				// Only the low byte of the status is kept. For example, 0x1A3 becomes 0xA3.
				int m_intParaB = intParaB.intValue() & 0xFF;

				// The order of these tests matters. Usage 0x05 shows "System Disk" and 0x03 shows
				// "Data Disk", because only exactly 0x02 counts as a hot spare. Usage 0x00 shows
				// "No use".
				if( m_intUsage == USAGE_HOT_SPARE) {
					lstRow.add("Hot Spare Disk");
				} else if( (m_intUsage & USAGE_SYSTEM) == USAGE_SYSTEM) {
					lstRow.add("System Disk");
				} else if( (m_intUsage & USAGE_DATA) == USAGE_DATA) {
					lstRow.add("Data Disk");
				} else {
					lstRow.add("No use");
				}

				lstRow.add(OrcajStatusUtility.getPLUStatusString(m_intParaB));

				// 65535 means no RAID group
				if( ((m_intUsage & USAGE_DATA) != USAGE_DATA) || (m_intDiskRGNo == 65535)) {
					lstRow.add("");
				} else {
					strSUSItemsFormat = String.valueOf(m_intDiskRGNo);
					lstRow.add(strSUSItemsFormat);
				}

	    		String strDiskCapType;
				switch(m_intDGContainerDiskCapType) {
	              case DISK_TYPE_9GB:
	            	  strDiskCapType = "9GB";
	            	  break;

	              case DISK_TYPE_18GB:
	            	  strDiskCapType = "18GB";
	            	  break;

	              case DISK_TYPE_36GB:
	            	  strDiskCapType = "36GB";
	            	  break;

	              case DISK_TYPE_73GB:
	            	  strDiskCapType = "73GB";
	            	  break;

	              case DISK_TYPE_146GB:
	            	  strDiskCapType = "146GB";
	            	  break;

	              case DISK_TYPE_300GB:
	            	  strDiskCapType = "300GB";
	            	  break;

	              case DISK_TYPE_400GB:
	            	  strDiskCapType = "400GB";
	            	  break;

	              case DISK_TYPE_500GB:
	            	  strDiskCapType = "500GB";
	            	  break;

	              case DISK_TYPE_250GB:
	            	  strDiskCapType = "250GB";
	            	  break;

	              case DISK_TYPE_750GB:
	            	  strDiskCapType = "750GB";
	            	  break;

	              case DISK_TYPE_450GB:
	            	  strDiskCapType = "450GB";
	            	  break;

	              case DISK_TYPE_1TB:
	            	  strDiskCapType = "1TB";
	            	  break;

	              // Code 0x0D gets the same "750GB" label as 0x0A.
	              case DISK_TYPE_749GB:
	            	  strDiskCapType = "750GB";
	            	  break;

	              default:
	            	  strDiskCapType = "Unknown";
	            	  break;
				}

				lstRow.add(strDiskCapType);

				String strDriveType;
	       		switch( ((Integer)da.get(6)).intValue() ) {
	       		case DISK_KIND_SAS:
	       			strDriveType = "SAS";
	       			break;

	       		case DISK_KIND_SATA:
	       			strDriveType = "SATA";
	       			break;

	       		default:
	       			strDriveType = "";
	       		}

	       		lstRow.add(strDriveType);

	       		// Disks that do not appear in the 4019 LU data show "Unknown" for motor status.
	       		String diskMotorStatus = (String)disksMotorStatus.get(intDiskNo);
	       		if( diskMotorStatus != null ){
	       			lstRow.add(diskMotorStatus);
	       		}
	       		else{
	       			lstRow.add("Unknown");
	       		}

				// This uses the same version threshold as the header, title, format and
				// placeholder lists, so the row length stays matched to them.
				if(1003000 <= ETLProperty.getInstance().getCompatibleVersion()) {
					integer = (Integer)disksDiskSpeed.get(intDiskNo);
					if( integer != null ){
			      		String strDiskSpeed;
			      		// A speed of 0 or a missing entry gives an empty cell. Any other value is
			      		// printed in decimal, so 15000 becomes "15000".
			      		if( integer.intValue() != 0){
			      			strDiskSpeed = MyString.Format("%d", integer.intValue());
			      		}
			      		else{
			      			strDiskSpeed = "";
			      		}
			      		lstRow.add(strDiskSpeed);
					}else{
						lstRow.add("");
					}
				}

				lstBodyOutput.add(lstRow);
			}

			// Output order is a blank line, the title, the header, the rows, then another blank
			// line.
			Table.showRet();
			Table.showTitle("Disk List");
			Table.showTableHeader(lstHeadOutput, lstTitle);
			Table.showTable(lstBodyOutput);
			Table.showRet();
		} catch (ETLException e) {
			throw e;
		}catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, strMethodName});
		}
		TraceTool.addMethodExitLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
}
