/*
 * Describes the byte layout of one host-response record and of its status, inquiry, control-sense
 * and individual-setting blocks as chains of offsets. Each field starts where the previous one
 * ends. A separate set of INDEX_ constants numbers the same fields in a different order for IMR
 * slots. Bit constants pick flags out of the Veritas byte, and size and count constants give block
 * widths and the 256 (0x100) records of an image. The interface extends
 * HostResponseInformationDefines, so implementers also receive that interface's constants.
 */
package com.belnonex.storagesystem.define.orcae;

import com.belnonex.storagesystem.define.HostResponseInformationDefines;

public interface OrcaeHostResponseInformationDefines extends HostResponseInformationDefines {
	
	/*
	 * HOST-RESPOSE-IMAGE 256*156
	 * [IN] RECORD
	 * + 0000 2byte T.N
	 * + 0000 2byte VALIDITY			1=Valid, 0=Invalid
	 * + 0000 16byte HOST_RESPONSE_NAME
	 * + 0000 1byte SCC_MODE
	 * + 0000 1byte HOST_COMMAND_TIMEOUT
	 * + 0000 2byte SENSE_CONTROL
	 * + 0000 8byte CONTROL_RESPONSE_STATUS_INFO
	 * + 0000 32byte INQUIRY_INFO
	 * + 0000 68byte CONTROL_SENSE_INFO
	 * + 0000 8byte INDIVIDUAL_SETTING_INFO
	 * + 0000 1byte PROTOCOL_TIMER
	 * + 0000 1byte COMMAND_TIMER
	 * + 0000 1byte USE_IP_SEC
	 */
	
	/* ======================================================================
	 * ONE_RESPONSE_INFO_IMAGE
	 * ======================================================================
	 */
	
	// [IN] ONE_RESPONSE_INFO_IMAGE OFFSET
	public static final int OFFSET_TABLE_NUMBER				= 0x00000000;
	/**
	 * Each offset is the previous offset plus the previous field's width, so resizing one field
	 * shifts every later offset; for example, VALIDITY = 0 + 2 = 2.
	 */
	public static final int OFFSET_VALIDITY					= OFFSET_TABLE_NUMBER				+ 0x00000002;
	public static final int OFFSET_HOST_RESPONSE_NAME		= OFFSET_VALIDITY					+ 0x00000002;
	/**
	 * The 16-byte (0x10) name starting at 4 puts SCC_MODE at 20, HOST_COMMAND_TIMEOUT at 21 and
	 * SENSE_CONTROL at 22.
	 */
	public static final int OFFSET_SCC_MODE					= OFFSET_HOST_RESPONSE_NAME			+ 0x00000010;
	public static final int OFFSET_HOST_COMMAND_TIMEOUT		= OFFSET_SCC_MODE					+ 0x00000001;
	public static final int OFFSET_SENSE_CONTROL			= OFFSET_HOST_COMMAND_TIMEOUT 		+ 0x00000001;
	/**
	 * The 2-byte SENSE_CONTROL at 22 puts this 8-byte block at 24 and INQUIRY_INFO at 32.
	 */
	public static final int OFFSET_CONTROL_RESPONSE_STATUS_INFO	= OFFSET_SENSE_CONTROL				+ 0x00000002;
	public static final int OFFSET_INQUIRY_INFO				= OFFSET_CONTROL_RESPONSE_STATUS_INFO + 0x00000008;
	/**
	 * The 32-byte (0x20) inquiry block ends at 64, where the 68-byte (0x44) control-sense block
	 * begins, placing INDIVIDUAL_SETTING_INFO at 132.
	 */
	public static final int OFFSET_CONTROL_SENSE_INFO		= OFFSET_INQUIRY_INFO				+ 0x00000020;
	public static final int OFFSET_INDIVIDUAL_SETTING_INFO	= OFFSET_CONTROL_SENSE_INFO			+ 0x00000044;
	/**
	 * The 8-byte settings block at 132 puts PROTOCOL_TIMER at 140, COMMAND_TIMER at 141 and
	 * USE_IP_SEC at 142; no named field covers bytes 143 to 155 of the 156-byte record.
	 */
	public static final int OFFSET_PROTOCOL_TIMER			= OFFSET_INDIVIDUAL_SETTING_INFO	+ 0x00000008;
	public static final int OFFSET_COMMAND_TIMER			= OFFSET_PROTOCOL_TIMER				+ 0x00000001;
	public static final int OFFSET_USE_IP_SEC				= OFFSET_COMMAND_TIMER				+ 0x00000001;

	
	public static final int VALIDITY_VALID	= 0x00000001;
	public static final int VALIDITY_INVALID = 0x00000000;
	
	// [IN] CONTROL_RESPONSE_STATUS_INFO OFFSET
	public static final int OFFSET_STATUS_CONTROL		= 0x00000000;
	/**
	 * These offsets are relative to OFFSET_CONTROL_RESPONSE_STATUS_INFO; add 24 for a record
	 * position. For example, DELAY_MODE at 4 is record byte 28 and DELAY_VALUE at 5 is byte 29.
	 */
	public static final int OFFSET_UNIT_ATTENTION_SK	= OFFSET_STATUS_CONTROL			+ 0x00000001;
	public static final int OFFSET_UNIT_ATTENTION_SC	= OFFSET_UNIT_ATTENTION_SK		+ 0x00000001;
	public static final int OFFSET_UNIT_ATTENTION_SS	= OFFSET_UNIT_ATTENTION_SC		+ 0x00000001;
	public static final int OFFSET_DELAY_MODE			= OFFSET_UNIT_ATTENTION_SS		+ 0x00000001;
	public static final int OFFSET_DELAY_VALUE			= OFFSET_DELAY_MODE				+ 0x00000001;
	
	// [IN] INQUIRY_INFO OFFSET
	public static final int OFFSET_VENDER_ID			= 0x00000000;
	/**
	 * Relative to INQUIRY_INFO, the vendor ID takes bytes 0 to 7 and the product ID bytes 8 to 23,
	 * followed by single bytes at 24, 25 and 26. In the record, the product ID therefore starts at
	 * 32 + 8 = 40.
	 */
	public static final int OFFSET_PRODUCT_ID			= OFFSET_VENDER_ID				+ 0x00000008;
	public static final int OFFSET_BYTE0_MODE			= OFFSET_PRODUCT_ID				+ 0x00000010;
	public static final int OFFSET_VPD_ID_TYPE			= OFFSET_BYTE0_MODE				+ 0x00000001;
	public static final int OFFSET_STATNDARD_DATA_VERSION	= OFFSET_VPD_ID_TYPE				+ 0x00000001;
	
	// CONTROL_SENSE_INFO
	public static final int OFFSET_SENSE_DELAY			= 0x00000000;
	/**
	 * Relative to CONTROL_SENSE_INFO, a 2-byte delay and a 2-byte entry count come first. The
	 * entry and report bytes then run from 4 to 11, one byte each.
	 */
	public static final int OFFSET_SENSE_ENTRY_COUNT	= OFFSET_SENSE_DELAY			+ 0x00000002;
	public static final int OFFSET_ENTRY_SK				= OFFSET_SENSE_ENTRY_COUNT		+ 0x00000002;
	public static final int OFFSET_ENTRY_SC				= OFFSET_ENTRY_SK				+ 0x00000001;
	public static final int OFFSET_ENTRY_SS				= OFFSET_ENTRY_SC				+ 0x00000001;
	public static final int OFFSET_ENTRY_CONVERT_BIT	= OFFSET_ENTRY_SS				+ 0x00000001;
	public static final int OFFSET_REPORT_SK			= OFFSET_ENTRY_CONVERT_BIT		+ 0x00000001;
	public static final int OFFSET_REPORT_SC			= OFFSET_REPORT_SK				+ 0x00000001;
	public static final int OFFSET_REPORT_SS			= OFFSET_REPORT_SC				+ 0x00000001;
	public static final int OFFSET_REPORT_CONVERT_BIT	= OFFSET_REPORT_SS				+ 0x00000001;
	
	/**
	 * The Veritas byte is byte 0 of INDIVIDUAL_SETTING_INFO, which is record byte 132.
	 */
	public static final int OFFSET_VERITAS_BIT			= 0x00000000;
	
	/*
	 * ONE_RESPONSE_INFO_IMAGE INDEX
	 */
	public static final int INDEX_TABLE_NUMBER					= 0x00000000;				// IMR[0]
	/**
	 * Indices 0 to 12 number the thirteen record fields; they count fields, not bytes.
	 */
	public static final int INDEX_VALIDITY						= 0x00000001;				// IMR[1]
	public static final int INDEX_HOST_RESPONSE_NAME			= 0x00000002;				// IMR[2]
	public static final int INDEX_SCC_MODE						= 0x00000003;				// IMR[3]
	public static final int INDEX_HOST_COMMAND_TIMEOUT			= 0x00000004;				// IMR[4]
	public static final int INDEX_CONTROL_RESPONSE_STATUS_INFO	= 0x00000005;				// IMR[5]
	public static final int INDEX_INQUIRY_INFO					= 0x00000006;				// IMR[6]
	public static final int INDEX_CONTROL_SENSE_INFO			= 0x00000007;				// IMR[7]
	public static final int INDEX_INDIVIDUAL_SETTING_INFO		= 0x00000008;				// IMR[8]
	public static final int INDEX_PROTOCOL_TIMER				= 0x00000009;				// IMR[9]
	public static final int INDEX_COMMAND_TIMER					= 0x0000000a;				// IMR[10]
	public static final int INDEX_USE_IP_SEC					= 0x0000000b;				// IMR[11]
	/**
	 * SENSE_CONTROL takes the last index, 12, although its bytes sit at 22, between the command
	 * timeout and the status block; the order of INDEX_ values does not follow the offsets.
	 */
	public static final int INDEX_SENSE_CONTROL					= 0x0000000c;				// IMR[12]
	
	
	/*
	 * CONTROL_RESPONSE_STATUS_INFO INDEX
	 */
	public static final int INDEX_STATUS_CONTROL				= 0x00000000;
	/**
	 * DELAY_MODE has both index 4 and offset 4 only because every earlier field in this block is
	 * one byte wide.
	 */
	public static final int INDEX_UNIT_ATTENTION_SK				= 0x00000001;
	public static final int INDEX_UNIT_ATTENTION_SC				= 0x00000002;
	public static final int INDEX_UNIT_ATTENTION_SS				= 0x00000003;
	public static final int INDEX_DELAY_MODE					= 0x00000004;
	public static final int INDEX_DELAY_VALUE					= 0x00000005;
	
	/*
	 * INQUIRY_INFO INDEX
	 */
	public static final int INDEX_VENDER_ID						= 0x00000000;
	/**
	 * Here index and offset diverge: PRODUCT_ID is index 1 but offset 8, because the vendor ID
	 * before it is 8 bytes.
	 */
	public static final int INDEX_PRODUCT_ID					= 0x00000001;
	public static final int INDEX_BYTE0_MODE					= 0x00000002;
	public static final int INDEX_VPD_ID_TYPE					= 0x00000003;
	public static final int INDEX_STATNDARD_DATA_VERSION		= 0x00000004;
	
	/*
	 * CONTROL_SENSE_INFO INDEX
	 */
	public static final int INDEX_SENSE_DELAY					= 0x00000000;
	public static final int INDEX_SENSE_ENTRY_COUNT				= 0x00000001;
	/**
	 * Index 2 selects the entry/report groups that follow the delay and count.
	 */
	public static final int INDEX_ENTRY_REPORT					= 0x00000002;
	/**
	 * Counting restarts at 0 inside one entry/report group: SK, SC, SS and the convert bit for the
	 * entry at 0 to 3, and the same four for the report at 4 to 7.
	 */
	public static final int INDEX_ENTRY_SK						= 0x00000000;
	public static final int INDEX_ENTRY_SC						= 0x00000001;
	public static final int INDEX_ENTRY_SS						= 0x00000002;
	public static final int INDEX_ENTRY_CONVERT_BIT				= 0x00000003;
	public static final int INDEX_REPORT_SK						= 0x00000004;
	public static final int INDEX_REPORT_SC						= 0x00000005;
	public static final int INDEX_REPORT_SS						= 0x00000006;
	public static final int INDEX_REPORT_CONVERT_BIT			= 0x00000007;
	/**
	 * These number the eight entry/report groups, 0 to 7, matching COUNT_SENSE_ENTRY.
	 */
	public static final int INDEX_ENTRY_REPORT_00				= 0x00000000;
	public static final int INDEX_ENTRY_REPORT_01				= 0x00000001;
	public static final int INDEX_ENTRY_REPORT_02				= 0x00000002;
	public static final int INDEX_ENTRY_REPORT_03				= 0x00000003;
	public static final int INDEX_ENTRY_REPORT_04				= 0x00000004;
	public static final int INDEX_ENTRY_REPORT_05				= 0x00000005;
	public static final int INDEX_ENTRY_REPORT_06				= 0x00000006;
	public static final int INDEX_ENTRY_REPORT_07				= 0x00000007;
	
	/*
	 * INDIVIDUAL_SETTING_INFO BIT POSITION
	 */
	public static final int INDEX_VERITAS_BIT					= 0x00000000;
	
	
	/*
	 * VERITAS_BIT POSITION
	 */
	public static final int BIT_VERITAS_BIT_NACA_ON				= 0x00000002;
	/**
	 * HPUX_ON (0x04) is bit 2, VMWARE_ON (0x20) bit 5 and PRHL_ON (0x40) bit 6 of the Veritas
	 * byte.
	 */
	public static final int BIT_VERITAS_BIT_HPUX_ON				= 0x00000004;
	public static final int BIT_VERITAS_BIT_VMWARE_ON			= 0x00000020;
	public static final int BIT_VERITAS_BIT_PRHL_ON				= 0x00000040;
	/**
	 * NACA_FLAT_ON (0x82) sets bit 7 together with the NACA bit 0x02. A test such as (b & NACA_ON)
	 * != 0 is therefore also true for the flat form; compare (b & 0x82) == 0x82 to tell the two
	 * apart.
	 */
	public static final int BIT_VERITAS_BIT_NACA_FLAT_ON		= 0x00000082;
	
	/**
	 * Mask 0x06 keeps bits 1 and 2, the NACA and HPUX flags; for example, 0x26 & 0x06 = 0x06.
	 */
	public static final int MASK_BIT_VERITAS_BIT_HOST_SPECIFIC_MODE			= 0x00000006;
	
	// SIZE
	public static final int SIZE_HOST_RESPONSE_INFO				= 156;
	/**
	 * Each block size equals the gap between its offset and the next: 8 (24 to 32), 32 (32 to 64),
	 * 68 (64 to 132) and 8 (132 to 140). Sizes and offsets must be changed together.
	 */
	public static final int SIZE_CONTROL_RESPONSE_STATUS_INFO	= 0x00000008;
	public static final int SIZE_INQUIRY_INFO					= 0x00000020;
	public static final int SIZE_CONTROL_SENSE_INFO				= 0x00000044;
	public static final int SIZE_INDIVIDUAL_INFO				= 0x00000008;
	/**
	 * These match the 8-byte and 16-byte steps in the inquiry offsets.
	 */
	public static final int SIZE_VENDER_ID						= 0x00000008;
	public static final int SIZE_PRODUCT_ID						= 0x00000010;
	/**
	 * A 4-byte header plus COUNT_SENSE_ENTRY groups of 8 bytes gives 4 + 8 × 8 = 68, exactly
	 * SIZE_CONTROL_SENSE_INFO.
	 */
	public static final int SIZE_SENSE_ENTRY_AND_REPORT			= 0x00000008;
	
	// count
	public static final int COUNT_HOST_RESPONSE_INFOMATION	= 0x00000100;
	/**
	 * With 256 records of 156 bytes, a full image is 256 × 156 = 39936 bytes.
	 */
	public static final int COUNT_SENSE_ENTRY				= 0x00000008;

	/**
	 * "Default" takes 7 of the 16 bytes reserved for HOST_RESPONSE_NAME.
	 */
	public static final String DEFAULT_HOST_RESPONSE_TABLE_NAME = "Default";
}
