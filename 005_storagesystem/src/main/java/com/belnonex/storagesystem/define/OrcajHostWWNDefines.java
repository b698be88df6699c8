package com.belnonex.storagesystem.define;

public interface OrcajHostWWNDefines {
	
	/*
	 * The host-WWN is per CE. Default allocation is 128 Host-WWNs per CE
	 * [IN] ONE_CE_RECORD
	 *  + 0000 4byte HOST_WWN_COUNT
	 *  + 0000 2byte HOST_NO
	 *  + 0000 2byte HOST_RESPONSE_NUMBER
	 *  + 0000 8byte HOST_WWN
	 */
	
	/*
	 * [IN] ONE_CE_RECORD OFFSET
	 */
	public static final int OFFSET_HOST_WWN_COUNT = 0;												// HOST-WWN count  4byte
	/**
	 * Each offset is the previous offset plus that field's size, so host number sits at 4,
	 * response number at 6 and WWN at 8.
	 */
	public static final int OFFSET_HOST_NO = OFFSET_HOST_WWN_COUNT + 0x00000004;					// host num        2byte
	public static final int OFFSET_HOST_RESPONSE_NO = OFFSET_HOST_NO + 0x00000002;					// HostResponseNo  2byte
	public static final int OFFSET_HOST_WWN = OFFSET_HOST_RESPONSE_NO + 0x00000002;					// HOST-WWN       8bytex128
	
	/*
	 * hwwnseli.index[num] value
	 */
	public static final int INDEX_HOST_NO = 0x00000000;												// IMR[0]
	public static final int INDEX_HOST_RESPONSE_NO = 0x00000001;									// IMR[1]
	public static final int INDEX_WWN = 0x00000002;													// IMR[2]
	
	public static final int MAX_HOST_WWN_COUNT = 0x00000080;										// 128
	/**
	 * One entry is host number (2) + response number (2) + WWN (8) = 12 bytes.
	 */
	public static final int SIZE_WWN_INFO = 0x0000000c;
	
	public static final int SIZE_HOST_WWN_COUNT = 0x00000004;
	public static final int SIZE_WWN = 0x00000008;
	public static final int HOST_RESPOSE_NUMBER_DEFAULT = 0x00000000;
	
}
