/*
 * Sends command 0x4047 without a parameter and decodes the response as a table of 256 host
 * response entries, each 148 bytes long, with entry n starting at byte 148 × n.
 * getHostResponseInformation turns one entry into a 13-element list, delegating status bytes,
 * inquiry data, sense data and the individual setting to the public helpers below it.
 * getHostResponseInformationList does this for all 256 entries. Every method checks that the entry
 * number is 0 to 255, reads the response captured by the constructor, and raises ETLException 9032
 * for an out-of-range number.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcaHostResponseInformationDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

public class OrcaCMD_4047 extends CMCommand implements OrcaHostResponseInformationDefines {
	private static final String CMD_CODE = "4047";

	public OrcaCMD_4047(InetAddress host) throws ETLException {
		super(host, Integer.parseInt(CMD_CODE, 16));
		final String methodName = "OrcaCMD_4047";
		TraceTool
				.addMethodEntranceLog(this, methodName, new Object[] { host }, TraceTool.TRACE_LEVEL_COMMON);
		// The command runs in the constructor, so every getter reads this one response and none
		// sends it again.
		executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * 全レコード分の<b>Host Response Information</b>の情報からそれぞれの<b>Host Response
	 * Information</b>の情報をArrayListに格納し、そしてそのArrayListを内包したArrayListを返します。
	 * 
	 * @return ArrayList型の`ArrayList
	 *         <b>Host Response Information</b>`を格納したArrayList
	 * @throws ETLException
	 *             取得あるいは解析に失敗した場合
	 */
	public ArrayList getHostResponseInformationList() throws ETLException {
		final String methodName = "getHostResponseList";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		final ArrayList hostResponseList = new ArrayList(0);
		// All 256 entries are decoded whatever they hold, so the response must reach at least byte
		// 148 × 255 + 134 = 37874, the last one read.
		for (int i = 0; i < 256; i++) {
			final ArrayList hostResponseInfo = this.getHostResponseInformation(i);
			hostResponseList.add(hostResponseInfo);
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { hostResponseList },
				TraceTool.TRACE_LEVEL_COMMON);
		return hostResponseList;
	}

	/**
	 * <b>Host Response Information</b>の情報の`Host Response
	 * No`から該当する<b>Host Response</b>の情報をArrayListに格納して返します。
	 * 
	 * @param hostResponseNo
	 *            Host Response Noを指定
	 * @return ArrayList型の<b>Host Response</b>の情報
	 * @throws ETLException
	 *             取得あるいは解析に失敗した場合
	 */
	public ArrayList getHostResponseInformation(int hostResponseNo) throws ETLException {
		final String methodName = "getHostResponseInformation";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(hostResponseNo) },
				TraceTool.TRACE_LEVEL_COMMON);
		if (0 > hostResponseNo || hostResponseNo >= 256) {
			throw new ETLException(9032, new Object[] {
					"Invalid array's index: Host Response Info (" + hostResponseNo + ")",
					methodName });
		}
		// The list order is fixed: 0 host response number, 1 response setting, 2 name, 3 transfer
		// type, 4 address resolution protocol, 5 control response status bytes, 6 inquiry list, 7
		// control sense list, 8 individual setting bytes, 9 busy, 10 sense for queuing, 11 queue
		// full, 12 reserve conflict. Element 12 comes from bytes 14-15, so list order does not
		// follow byte order, and callers index by position.
		final ArrayList hostResponseInfo = new ArrayList(0);
		final byte getByte[] = super.getExParamBytes();
		// 1エントリ148バイト
		int tempHostResponseNo_offset = 148 * hostResponseNo + 0;
		// The variable first holds the offset and is then overwritten with the little-endian value
		// found there; for entry 1, bytes 148 and 149 are read.
		tempHostResponseNo_offset = ((getByte[tempHostResponseNo_offset + 1] & 0xFF)
				<< 8 | (getByte[tempHostResponseNo_offset + 0] & 0xFF)
				<< 0);
		hostResponseInfo.add(new Integer(tempHostResponseNo_offset));

		int tempResponseSetting_offset = 148 * hostResponseNo + 2;
		tempResponseSetting_offset = (getByte[tempResponseSetting_offset] & 0xFF);
		hostResponseInfo.add(new Integer(tempResponseSetting_offset));

		// The name takes up to 8 bytes from offset 4 and stops at the first zero byte, so i ends
		// as its length, or 8 when no zero occurs. The bytes are decoded with the platform default
		// charset.
		final byte[] tempHostAGName = new byte[8];
		int i = 0;
		for (i = 0; i < tempHostAGName.length; i++) {
			byte temp = getByte[148 * hostResponseNo + 4 + i];
			if (temp == 0) {
				break;
			} else {
				tempHostAGName[i] = temp;
			}
		}
		// Only entry 0 with an empty name reports "Default"; an empty name in any other entry
		// yields an empty string.
		if (hostResponseNo == 0 && i == 0) {
			String defaultValue = "Default";
			hostResponseInfo.add(defaultValue);
		} else {
			hostResponseInfo.add(new String(tempHostAGName, 0, i));
		}

		// Single-byte fields are masked to give 0 to 255 rather than a negative int.
		int tempTransferType = 148 * hostResponseNo + 12;
		tempTransferType = (getByte[tempTransferType] & 0xFF);
		hostResponseInfo.add(new Integer(tempTransferType));

		int tempAddressResolutionProtocol = 148 * hostResponseNo + 13;
		tempAddressResolutionProtocol = (getByte[tempAddressResolutionProtocol] & 0xFF);
		hostResponseInfo.add(new Integer(tempAddressResolutionProtocol));

		hostResponseInfo.add(this.getControlResponseStatusInfo(hostResponseNo));

		hostResponseInfo.add(this.getInquiryInfo(hostResponseNo));

		hostResponseInfo.add(this.getControlSenseInfo(hostResponseNo));

		hostResponseInfo.add(getIndividualSettingInfo(hostResponseNo));

		int tempBusy = 148 * hostResponseNo + 132;
		tempBusy = (getByte[tempBusy] & 0xFF);
		hostResponseInfo.add(new Integer(tempBusy));

		int tempSenseForQueuing = 148 * hostResponseNo + 133;
		tempSenseForQueuing = (getByte[tempSenseForQueuing] & 0xFF);
		hostResponseInfo.add(new Integer(tempSenseForQueuing));

		int tempQueueFull = 148 * hostResponseNo + 134;
		tempQueueFull = (getByte[tempQueueFull] & 0xFF);
		hostResponseInfo.add(new Integer(tempQueueFull));

		// The reserve conflict value is little-endian at offsets 14 and 15 but is appended last.
		int tempReserveConflictInfo_offset = 148 * hostResponseNo + 14;
		tempReserveConflictInfo_offset = ((getByte[tempReserveConflictInfo_offset + 1] & 0xFF)
				<< 8 | (getByte[tempReserveConflictInfo_offset + 0] & 0xFF)
				<< 0);
		hostResponseInfo.add(new Integer(tempReserveConflictInfo_offset));

		TraceTool.addMethodExitLog(this, methodName, new Object[] { hostResponseInfo },
				TraceTool.TRACE_LEVEL_COMMON);
		return hostResponseInfo;
	}

	public byte[] getControlResponseStatusInfo(int entry) throws ETLException {
		final String methodName = "getControlResponseStatusInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(entry) },
				TraceTool.TRACE_LEVEL_COMMON);
		if (0 > entry || entry >= 256) {
			throw new ETLException(9032, new Object[] {
					"Invalid array's index: Host Response Info (" + entry + ")", methodName });
		}
		final byte[] tempControlResponseStatusInfo = new byte[8];
		final byte getByte[] = super.getExParamBytes();
		// The status bytes start at offset 16 of the entry.
		final int head_offset = 148 * entry + 16;
		tempControlResponseStatusInfo[0] = getByte[head_offset + 0];
		tempControlResponseStatusInfo[1] = getByte[head_offset + 1];
		tempControlResponseStatusInfo[2] = getByte[head_offset + 2];
		tempControlResponseStatusInfo[3] = getByte[head_offset + 3];
		tempControlResponseStatusInfo[4] = getByte[head_offset + 4];
		tempControlResponseStatusInfo[5] = getByte[head_offset + 5];
		TraceTool.addMethodExitLog(this, methodName, new Object[] { tempControlResponseStatusInfo },
				TraceTool.TRACE_LEVEL_COMMON);
		return tempControlResponseStatusInfo;
	}

	public ArrayList getInquiryInfo(int entry) throws ETLException {
		final String methodName = "getInquiryInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(entry) },
				TraceTool.TRACE_LEVEL_COMMON);
		if (0 > entry || entry >= 256) {
			throw new ETLException(9032, new Object[] {
					"Invalid array's index: Host Response Info (" + entry + ")", methodName });
		}
		final ArrayList inquiryInfo = new ArrayList(0);
		final byte getByte[] = super.getExParamBytes();

		final byte[] tempVendorID = new byte[8];
		// The inquiry block starts at offset 24: a vendor ID of up to 8 bytes, a product ID of up
		// to 16 bytes at 32, then single bytes at 48, 49 and 50. For entry 1 the vendor ID spans
		// bytes 172 to 179.
		int head_offset = 148 * entry + 24 + 0;
		int i = 0;
		for (i = 0; i < tempVendorID.length; i++) {
			byte temp = getByte[head_offset + i];
			if (temp == 0) {
				break;
			} else {
				tempVendorID[i] = temp;
			}
		}
		// Like the name, each ID ends at its first zero byte or at its full width.
		inquiryInfo.add(new String(tempVendorID, 0, i));

		final byte[] tempProductID = new byte[16];
		head_offset = 148 * entry + 24 + 8;
		for (i = 0; i < tempProductID.length; i++) {
			byte temp = getByte[head_offset + i];
			if (temp == 0) {
				break;
			} else {
				tempProductID[i] = temp;
			}
		}
		inquiryInfo.add(new String(tempProductID, 0, i));

		head_offset = 148 * entry + 24 + 24;
		byte tempPRD = getByte[head_offset];
		// These three bytes are kept as signed Byte objects, so values of 0x80 and above appear
		// negative.
		inquiryInfo.add(new Byte(tempPRD));

		head_offset = 148 * entry + 24 + 25;
		byte tempSMP = getByte[head_offset];
		inquiryInfo.add(new Byte(tempSMP));

		head_offset = 148 * entry + 24 + 26;
		byte tempAPG = getByte[head_offset];
		inquiryInfo.add(new Byte(tempAPG));

		TraceTool.addMethodExitLog(this, methodName, new Object[] { inquiryInfo },
				TraceTool.TRACE_LEVEL_COMMON);
		return inquiryInfo;
	}

	public ArrayList getControlSenseInfo(int entry) throws ETLException {
		final String methodName = "getControlSenseInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(entry) },
				TraceTool.TRACE_LEVEL_COMMON);
		if (0 > entry || entry >= 256) {
			throw new ETLException(9032, new Object[] {
					"Invalid array's index: Host Response Info (" + entry + ")", methodName });
		}
		final ArrayList controlSenseInfo = new ArrayList(0);
		final byte getByte[] = super.getExParamBytes();

		// The sense block starts at offset 56: one byte at 56, one at 58, then eight 8-byte tables
		// from 60.
		int head_offset = 148 * entry + 56 + 0;
		int tempReportLunSenseChangeInfo = (getByte[head_offset] & 0xFF);
		controlSenseInfo.add(new Integer(tempReportLunSenseChangeInfo));

		head_offset = 148 * entry + 56 + 2;
		int tempReportLunUnitAttentionInfo = (getByte[head_offset] & 0xFF);
		controlSenseInfo.add(new Integer(tempReportLunUnitAttentionInfo));

		// The list holds the two Integers first, then the eight byte arrays from getSK_SC_SSInfo
		// in table order 0 to 7.
		for (int i = 0; i < 8; i++) {
			controlSenseInfo.add(this.getSK_SC_SSInfo(entry, i));
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { controlSenseInfo },
				TraceTool.TRACE_LEVEL_COMMON);
		return controlSenseInfo;
	}

	public byte[] getIndividualSettingInfo(int entry) throws ETLException {
		final String methodName = "getIndividualSettingInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(entry) },
				TraceTool.TRACE_LEVEL_COMMON);
		if (0 > entry || entry >= 256) {
			throw new ETLException(9032, new Object[] {
					"Invalid array's index: Host Response Info (" + entry + ")", methodName });
		}
		final byte getByte[] = super.getExParamBytes();
		final byte[] tempIndividualSetting = new byte[4];
		tempIndividualSetting[0] = getByte[148 * entry + 124 + 0];
		TraceTool.addMethodExitLog(this, methodName, new Object[] { tempIndividualSetting },
				TraceTool.TRACE_LEVEL_COMMON);
		return tempIndividualSetting;
	}

	public byte[] getSK_SC_SSInfo(int entry, int table) throws ETLException {
		final String methodName = "getSK_SC_SSInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(entry),
				new Integer(table) }, TraceTool.TRACE_LEVEL_COMMON);
		if (0 > entry || entry >= 256) {
			throw new ETLException(9032, new Object[] {
					"Invalid array's index: Host Response Info (" + entry + ")", methodName });
		}
		// Both the entry (0-255) and the table number (0-7) are checked before any byte is read.
		if (0 > table || table >= 8) {
			throw new ETLException(9032, new Object[] {
					"Invalid array's index: Entry SK/SC/SS (" + table + ")", methodName });
		}
		final byte[] tempSK = new byte[8];
		final byte getByte[] = super.getExParamBytes();
		// Table t of entry n starts at 148n + 60 + 8t; table 7 of entry 0 covers bytes 116 to 123,
		// just before the individual setting at 124.
		final int head_offset = 148 * entry + 56 + 4 + 8 * table;
		tempSK[0] = getByte[head_offset + 0];
		tempSK[1] = getByte[head_offset + 1];
		tempSK[2] = getByte[head_offset + 2];
		tempSK[3] = getByte[head_offset + 3];
		tempSK[4] = getByte[head_offset + 4];
		tempSK[5] = getByte[head_offset + 5];
		tempSK[6] = getByte[head_offset + 6];
		tempSK[7] = getByte[head_offset + 7];
		TraceTool.addMethodExitLog(this, methodName, new Object[] { tempSK }, TraceTool.TRACE_LEVEL_COMMON);
		return tempSK;
	}
}
