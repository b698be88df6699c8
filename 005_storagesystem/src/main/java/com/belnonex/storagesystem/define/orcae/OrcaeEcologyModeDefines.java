package com.belnonex.storagesystem.define.orcae;

public interface OrcaeEcologyModeDefines {
	// オンデマンド(EXECUTE EcologyMode reply)
	public static final int LENGTH_MODE				= 0x00000001;
	/**
	 * Every EXECUTE reply field here is one byte wide.
	 */
	public static final int LENGTH_WATCH_TIME		= 0x00000001;
	public static final int LENGTH_LIMIT			= 0x00000001;
	
	// SHOW ECOLOGY-INFORMATION reply
	public static final int LENGTH_RLU_COUNT		= 0x00000002;
	/**
	 * RLU count and RLU number are two bytes each; the other ECOLOGY-INFORMATION fields are one
	 * byte.
	 */
	public static final int LENGTH_RLU_NO			= 0x00000002;
	public static final int LENGTH_FLAG				= 0x00000001;
	public static final int LENGTH_SCHEDULE_NO		= 0x00000001;
	public static final int LENGTH_MOTOR_STATUS		= 0x00000001;
	public static final int LENGTH_COMMAND_FLAG		= 0x00000001;
	
	// SHOW SCHEDULE-NAME reply
	public static final int LENGTH_NAME				= 0x00000010;
	/**
	 * The schedule name is 16 bytes (0x10); its valid flag is one byte.
	 */
	public static final int LENGTH_VALID_FLAG		= 0x00000001;
	// SHOW SCHEDULE-INFORMATION reply
	// LENGTH_SCHEDULE_NO
	
	// SHOW EVENT-INFORMATION reply
	// LENGTH_SCHEDULE_NO
	// LENGTH_VALID_FLAG
	public static final int LENGTH_MONTH				= 0x00000001;
	public static final int LENGTH_DAY					= 0x00000001;
	public static final int LENGTH_HOUR					= 0x00000001;
	public static final int LENGTH_MINUTE				= 0x00000001;
	public static final int LENGTH_WEEK_NUMBER			= 0x00000001;
	public static final int LENGTH_START_DAY_OF_WEEK	= 0x00000001;
	public static final int LENGTH_END_DAY_OF_WEEK		= 0x00000001;
	public static final int LENGTH_OPERATION_DAY		= 0x00000001;
	public static final int LENGTH_OPERATION_HOUR		= 0x00000001;
	public static final int LENGTH_OPERATION_MINUTE		= 0x00000001;

	// SHOW ECOLOGY-INFORMATION reply
	public static final int INDEX_RLU_ECOLOGY_INFO_RLU_NO			= 0x00000000;	// IMR0
	/**
	 * Indexes select a field in one RLU entry's IMR array, in the same order as the lengths above.
	 */
	public static final int INDEX_RLU_ECOLOGY_INFO_FLAG				= 0x00000001;	// IMR1
	public static final int INDEX_RLU_ECOLOGY_INFO_SCHEDULE_NO		= 0x00000002;	// IMR2
	public static final int INDEX_RLU_ECOLOGY_INFO_MOTOR_STATUS		= 0x00000003;	// IMR3
	public static final int INDEX_RLU_ECOLOGY_INFO_COMMAND_FLAG		= 0x00000004;	// IMR4
	// SHOW SCHEDULE-INFORMATION reply
	public static final int INDEX_SCHEDULE_INFO_NAME				= 0x00000000;	// IMR0
	public static final int INDEX_SCHEDULE_INFO_VALID_FLAG			= 0x00000001;	// IMR1
	public static final int INDEX_SCHEDULE_INFO_EVENT_INFO			= 0x00000002;	// IMR2
	// SHOW SCHEDULE-NAME reply
	// INDEX_SCHEDULE_INFO_NAME
	// INDEX_SCHEDULE_INFO_VALID_FLAG
	// SHOW EVENT-INFORMATION reply
	public static final int INDEX_EVENT_INFO_VALID_FLAG				= 0x00000000;	// IMR0
	/**
	 * Event fields are indexed 0 to 10, valid flag first, then the fields in the LENGTH order
	 * above.
	 */
	public static final int INDEX_EVENT_INFO_MONTH					= 0x00000001;	// IMR1
	public static final int INDEX_EVENT_INFO_DAY					= 0x00000002;	// IMR2
	public static final int INDEX_EVENT_INFO_HOUR					= 0x00000003;	// IMR3
	public static final int INDEX_EVENT_INFO_MINUTE					= 0x00000004;	// IMR4
	public static final int INDEX_EVENT_INFO_WEEK_NUMBER			= 0x00000005;	// IMR5
	public static final int INDEX_EVENT_INFO_START_DAY_OF_WEEK		= 0x00000006;	// IMR6
	public static final int INDEX_EVENT_INFO_END_DAY_OF_WEEK		= 0x00000007;	// IMR7
	public static final int INDEX_EVENT_INFO_OPERATION_DAY			= 0x00000008;	// IMR8
	public static final int INDEX_EVENT_INFO_OPERATION_HOUR			= 0x00000009;	// IMR9
	public static final int INDEX_EVENT_INFO_OPERATION_MINUTE		= 0x0000000a;	// IMR10
	
	// オンデマンド
	// EXECUTE ECOLOGY-MODE パラメータ > MODE
	public static final int MODE_STOP							= 0x00000001;	// 停止
	/**
	 * Start is 0xEC rather than 1. OrcaeEncryptionDefines also reads MODE_STOP, so changing it
	 * changes the encryption mode too.
	 */
	public static final int MODE_START							= 0x000000ec;	// 開始

	// 無操作監視時間
	public static final int WATCH_TIME_NO_WATCH					= 0x00000000;	// 監視しない
	/**
	 * Values are minutes, from 0x0A = 10 up to 0x3C = 60 in steps of 10; 0 turns watching off.
	 */
	public static final int WATCH_TIME_10_MIN					= 0x0000000a;	// 10分
	public static final int WATCH_TIME_20_MIN					= 0x00000014;	// 20分
	public static final int WATCH_TIME_30_MIN					= 0x0000001e;	// 30分
	public static final int WATCH_TIME_40_MIN					= 0x00000028;	// 40分
	public static final int WATCH_TIME_50_MIN					= 0x00000032;	// 50分
	public static final int WATCH_TIME_60_MIN					= 0x0000003c;	// 60分
	
	//  スケジュール設定		SHOW ECOLOGY-INFORMATION
	// フラグ
	public static final int FLAG_INVALID						= 0x00000000;	// 無効
	public static final int FLAG_VALID							= 0x00000001;	// 有効
	public static final int SCHEDULE_NO_INVALID					= 0x000000ff;	// 無効
	public static final int SCHEDULE_SOFTWARE					= 0x00000080;	// ソフトウェアスケジュール
	// モータ状態CK
	public static final int MOTOR_STATUS_ON						= 0x00000000;	// 通常稼働中（モータON）
	public static final int MOTOR_STATUS_ON_PROGRESS			= 0x00000001;	// モータON動作中
	public static final int MOTOR_STATUS_OFF					= 0x00000002;	// 低消費電力中（モータOFF）
	public static final int MOTOR_STATUS_OFF_PROGRESS			= 0x00000003;	// モータOFF動作中
	
	// スケジュール設定		SHOW EVENT-INFORMATION
	// 有効フラグ
	public static final int VALID_FLAG_VALID					= 0x000000ec;	// 有効
	/**
	 * Valid here is 0xEC, the same byte as MODE_START, not 1 as in FLAG_VALID; the two flags must
	 * not be interchanged.
	 */
	public static final int VALID_FLAG_INVALID					= 0x00000000;	// 無効
	// 月
	public static final int MONTH_INVALID						= 0x00000000;	// 無効
	/**
	 * Month, day, week and start/end day-of-week fields share one pattern: 0 is invalid and 0xFF
	 * means every.
	 */
	public static final int MONTH_EVERY							= 0x000000ff;	// 毎月
	public static final int MONTH_JANUARY						= 0x00000001;	// 1月
	public static final int MONTH_FEBUARY						= 0x00000002;	// 2月
	public static final int MONTH_MARCH							= 0x00000003;	// 3月
	public static final int MONTH_APRIL							= 0x00000004;	// 4月
	public static final int MONTH_MAY							= 0x00000005;	// 5月
	public static final int MONTH_JUNE							= 0x00000006;	// 6月
	public static final int MONTH_JULY							= 0x00000007;	// 7月
	public static final int MONTH_AUGUST						= 0x00000008;	// 8月
	public static final int MONTH_SEPTEMBER						= 0x00000009;	// 9月
	public static final int MONTH_OCTOBER						= 0x0000000a;	// 10月
	public static final int MONTH_NOVEMBER						= 0x0000000b;	// 11月
	public static final int MONTH_DECEMBER						= 0x0000000c;	// 12月
	// 日
	public static final int DAY_INVALID							= 0x00000000;	// 無効
	public static final int DAY_EVERY							= 0x000000ff;	// 毎日
	public static final int MIN_DAY								= 0x00000001;	// 1日
	/**
	 * Valid days are 1 to 31 (0x1F).
	 */
	public static final int MAX_DAY								= 0x0000001f;	// 31日
	// 時
	public static final int MIN_HOUR							= 0x00000000;	// 0時
	/**
	 * Hours are 0 to 23 (0x17).
	 */
	public static final int MAX_HOUR							= 0x00000017;	// 23時
	// 分
	public static final int MINUTE_0							= 0x00000000;	// 0分
	/**
	 * Only 0 and 30 (0x1E) minutes are defined.
	 */
	public static final int MINUTE_30							= 0x0000001e;	// 30分
	// 第N週
	public static final int WEEK_NUMBER_INVALID					= 0x00000000;	// 無効
	public static final int WEEK_NUMBER_EVERY					= 0x000000ff;	// 毎週
	public static final int MIN_WEEK_NUMBER						= 0x00000001;	// 第一週
	/**
	 * Week numbers run 1 to 5.
	 */
	public static final int MAX_WEEK_NUMBER						= 0x00000005;	// 第五週
	// 曜日
	public static final int DAY_OF_WEEK_MONDAY					= 0x00000001;	// 月曜日
	public static final int DAY_OF_WEEK_TUESDAY					= 0x00000002;	// 火曜日
	public static final int DAY_OF_WEEK_WEDNESDAY				= 0x00000003;	// 水曜日
	public static final int DAY_OF_WEEK_THURSDAY				= 0x00000004;	// 木曜日
	public static final int DAY_OF_WEEK_FRIDAY					= 0x00000005;	// 金曜日
	public static final int DAY_OF_WEEK_SATURDAY				= 0x00000006;	// 土曜日
	public static final int DAY_OF_WEEK_SUNDAY					= 0x00000007;	// 日曜日
	// 開始曜日
	public static final int START_DAY_OF_WEEK_INVALID			= 0x00000000;	// 無効
	public static final int START_DAY_OF_WEEK_EVERY				= 0x000000ff;	// 毎日
	// 終了曜日
	public static final int END_DAY_OF_WEEK_INVALID				= 0x00000000;	// 無効
	public static final int END_DAY_OF_WEEK_EVERY				= 0x000000ff;	// 毎日
	// 稼働日
	public static final int MIN_OPERATION_DAY					= 0x00000000;	// 稼働開始日
	/**
	 * Operation days run 0 to 6, unlike days of the week, which run 1 to 7.
	 */
	public static final int MAX_OPERATION_DAY					= 0x00000006;	// 稼働終了日
	// 稼働開始時
	public static final int MIN_OPERATION_HOUR					= 0x00000000;	// 稼働開始時
	public static final int MAX_OPERATION_HOUR					= 0x00000017;	// 稼働終了時
	// 稼働開始分
	public static final int OPERATION_MINUTE_0					= 0x00000000;	// 稼働開始分
	/**
	 * Operation minutes, like event minutes, take only 0 or 30.
	 */
	public static final int OPERATION_MINUTE_30					= 0x0000001e;	// 稼働終了分
	
	// SHOW ECOLOGY-INFORMATION reply
	// SHOW SCHEDULE-INFORMATION reply
	public static final int NUMBER_SCHEDULE_INFO	= 0x00000040;
	// SHOW EVENT-INFORMATION reply
	// NUMBER_SCHEDULE_INFO
	public static final int NUMBER_EVENT_INFO		= 0x00000008;

}
