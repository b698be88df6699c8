/*
 * Defines six one-byte status codes as interface constants, which are implicitly public, static
 * and final. Each one's Javadoc names its condition: LU format running, log control command
 * running, bitmap being secured, bitmap not secured, CMM-ACB shortage and no memory area.
 */
package com.belnonex.storagesystem.define;

public interface OrcajLUFormatCommandStatusDefaines {
	/**
	 * lu format実行中
	 */
	public static final int STAT_LU_FORMAT = 0xa6;
	/**
	 * logコントロールコマンド実行中
	 */
	public static final int STAT_DURING_LOG_CONTROL_COMMAND = 0xe9;
	/**
	 * ビットマップ確保中
	 */
	public static final int STAT_GETTING_BITMAP = 0x71;
	/**
	 * ビットマップ未確保
	 */
	public static final int STAT_NO_BITMAP_SECURED = 0x94;
	/**
	 * CMM-ACB不足
	 */
	public static final int STAT_LACK_OF_CMM_ACB = 0x90;
	/**
	 * メモリー領域なし
	 */
	public static final int STAT_NO_MEMORY_AREA = 0x92;

}
