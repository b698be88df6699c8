package com.belnonex.storagesystem.define.orcaj3;

/**
 * ORCA/ORCA-J3のフォーマットコマンドステータス情報の定義クラスです。
 *
 */
public interface Orcaj3LUFormatCommandStatusDefaines
{
	// ステータス
	// =============================================================================================================================================
	/** LUフォーマット進行中 */
	public static final int											STAT_LU_FORMAT					= 0xA6;
	/** ログ制御コマンド実行中 */
	public static final int											STAT_DURING_LOG_CONTROL_COMMAND	= 0xE9;
	/** ビットマップ採取中 */
	public static final int											STAT_GETTING_BITMAP				= 0x71;
	/** ビットマップ未確保ステータス */
	public static final int											STAT_NO_BITMAP_SECURED			= 0x94;
	/** CMM ACB不足ステータス */
	public static final int											STAT_LACK_OF_CMM_ACB			= 0x90;
	/** メモリエリア不足ステータス */
	public static final int											STAT_NO_MEMORY_AREA				= 0x92;
	// =============================================================================================================================================
}
