package com.belnonex.storagesystem.define;

/**
 * LU formatコマンドのステータスに関わる定数を定義する
 * 
 */
public interface OrcaLUFormatCommandStatusDefaines {
	/**
	 * 初期化済み
	 */
	public static final int STAT_LU_FORMAT = 0xa6;

	/**
	 * 未初期化時にLOG制御コマンドを収集済み
	 */
	public static final int STAT_DURING_LOG_CONTROL_COMMAND = 0xe9;

	/**
	 * ビットマップ領域を取得しているまたは解放中
	 */
	public static final int STAT_GETTING_BITMAP = 0x71;

	/**
	 * ビットマップ領域を取得していない
	 */
	public static final int STAT_NO_BITMAP_SECURED = 0x94;

	/**
	 * CMMのACB不足により中断されている
	 */
	public static final int STAT_LACK_OF_CMM_ACB = 0x90;

	/**
	 * メモリ不足により中断されている
	 */
	public static final int STAT_NO_MEMORY_AREA = 0x92;
}
