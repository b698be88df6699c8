package com.belnonex.storagesystem.define.orcaj3;

/**
 * ORCA/ORCA-J3のECOLOGY_MODE情報のオフセットサイズ定義クラスです。
 *
 */
public interface Orcaj3EcologyModeDefines {
	// 端数データサイズ(buf)
	// =============================================================================================================================================
	/** ECOLOGYモード情報のECOLOGYモード */
	public static final int 									LENGTH_MODE 			= 1;
	/** ECOLOGYモード情報の監視時間 */
	public static final int 									LENGTH_WATCH_TIME 		= 1;
	/** ECOLOGYモード情報のターンテーブルリミット */
	public static final int 									LENGTH_LIMIT 			= 1;
	/** ECOLOGYモード情報のRLUカウント */
	public static final int 									LENGTH_RLU_COUNT 		= 2;
	/** ECOLOGYモード情報のRLUナンバー */
	public static final int 									LENGTH_RLU_NO 			= 2;
	/** ECOLOGYモード情報のフラグ */
	public static final int 									LENGTH_FLAG 			= 1;
	/** ECOLOGYモード情報のスケジュールナンバー */
	public static final int 									LENGTH_SCHEDULE_NO 		= 1;
	/** ECOLOGYモード情報のモータ動作状態 */
	public static final int 									LENGTH_MOTOR_STATUS 	= 1;
	/** ECOLOGYモード情報のコマンドフラグ */
	public static final int 									LENGTH_COMMAND_FLAG 	= 1;
	/** ECOLOGYモード情報のスケジュール名 */
	public static final int 									LENGTH_NAME 			= 16;
	/** ECOLOGYモード情報のイベント有効フラグ */
	public static final int 									LENGTH_VALID_FLAG 		= 1;
	/** ECOLOGYモード情報のイベント月 */
	public static final int 									LENGTH_MONTH 			= 1;
	/** ECOLOGYモード情報のイベント日 */
	public static final int 									LENGTH_DAY 				= 1;
	/** ECOLOGYモード情報のイベント時 */
	public static final int 									LENGTH_HOUR 			= 1;
	/** ECOLOGYモード情報のイベント分 */
	public static final int 									LENGTH_MINUTE 			= 1;
	/** ECOLOGYモード情報の曜日繰返し設定時週数 */
	public static final int 									LENGTH_WEEK_NUMBER 		= 1;
	/** ECOLOGYモード情報の曜日繰返し設定時開始曜日 */
	public static final int 									LENGTH_START_DAY_OF_WEEK = 1;
	/** ECOLOGYモード情報の曜日繰返し設定時終了曜日 */
	public static final int 									LENGTH_END_DAY_OF_WEEK 	= 1;
	/** ECOLOGYモード情報の監視時間外動作日 */
	public static final int 									LENGTH_OPERATION_DAY 	= 1;
	/** ECOLOGYモード情報の監視時間外動作時間 */
	public static final int 									LENGTH_OPERATION_HOUR 	= 1;
	/** ECOLOGYモード情報の監視時間外動作分 */
	public static final int 									LENGTH_OPERATION_MINUTE = 1;
	// =============================================================================================================================================

	// 配列インデックス
	// =============================================================================================================================================
	/** RLU ECOLOGY情報のRLUナンバー */
	public static final int 									INDEX_RLU_ECOLOGY_INFO_RLU_NO 				= 0;
	/** RLU ECOLOGY情報のフラグ */
	public static final int 									INDEX_RLU_ECOLOGY_INFO_FLAG 				= 1;
	/** RLU ECOLOGY情報のスケジュールナンバー */
	public static final int 									INDEX_RLU_ECOLOGY_INFO_SCHEDULE_NO 			= 2;
	/** RLU ECOLOGY情報のモータ動作状態 */
	public static final int 									INDEX_RLU_ECOLOGY_INFO_MOTOR_STATUS 		= 3;
	/** RLU ECOLOGY情報のコマンドフラグ */
	public static final int 									INDEX_RLU_ECOLOGY_INFO_COMMAND_FLAG 		= 4;
	
	/** スケジュール情報のスケジュール名 */
	public static final int 									INDEX_SCHEDULE_INFO_NAME 					= 0;
	/** スケジュール情報の有効フラグ */
	public static final int 									INDEX_SCHEDULE_INFO_VALID_FLAG				= 1;
	/** スケジュール情報のイベント情報 */
	public static final int 									INDEX_SCHEDULE_INFO_EVENT_INFO				= 2;
	
	/** スケジュール情報のイベント有効フラグ */
	public static final int 									INDEX_EVENT_INFO_VALID_FLAG				= 0;
	/** スケジュール情報のイベント月 */
	public static final int 									INDEX_EVENT_INFO_MONTH					= 1;
	/** スケジュール情報のイベント日 */
	public static final int 									INDEX_EVENT_INFO_DAY					= 2;
	/** スケジュール情報のイベント時 */
	public static final int 									INDEX_EVENT_INFO_HOUR					= 3;
	/** スケジュール情報のイベント分 */
	public static final int 									INDEX_EVENT_INFO_MINUTE					= 4;
	/** スケジュール情報の曜日繰返し設定時の週数 */
	public static final int 									INDEX_EVENT_INFO_WEEK_NUMBER			= 5;
	/** スケジュール情報の曜日繰返し設定時開始曜日 */
	public static final int 									INDEX_EVENT_INFO_START_DAY_OF_WEEK		= 6;
	/** スケジュール情報の曜日繰返し設定時終了曜日 */
	public static final int 									INDEX_EVENT_INFO_END_DAY_OF_WEEK		= 7;
	/** スケジュール情報の監視時間外動作日 */
	public static final int 									INDEX_EVENT_INFO_OPERATION_DAY			= 8;
	/** スケジュール情報の監視時間外動作時 */
	public static final int 									INDEX_EVENT_INFO_OPERATION_HOUR			= 9;
	/** スケジュール情報の監視時間外動作分 */
	public static final int 									INDEX_EVENT_INFO_OPERATION_MINUTE		= 10;
	// =============================================================================================================================================

	// 値
	// =============================================================================================================================================
	/** ECOLOGYモード */
	/** ECOLOGYモード:停止中 */
	public static final int 									MODE_STOP 									= 0x01;
	/** ECOLOGYモード:実行中 */
	public static final int 									MODE_START 									= 0xEC;
	
	/** 監視時間 */
	/** 監視時間:無監視 */
	public static final int 									WATCH_TIME_NO_WATCH							= 0b00000000;
	/** 監視時間:10分間 */
	public static final int 									WATCH_TIME_10_MIN							= 0b00001010;
	/** 監視時間:20分間 */
	public static final int 									WATCH_TIME_20_MIN							= 0b00010100;
	/** 監視時間:30分間 */
	public static final int 									WATCH_TIME_30_MIN							= 0b00011110;
	/** 監視時間:40分間 */
	public static final int 									WATCH_TIME_40_MIN							= 0b00101000;
	/** 監視時間:50分間 */
	public static final int 									WATCH_TIME_50_MIN							= 0b00110010;
	/** 監視時間:60分間 */
	public static final int 									WATCH_TIME_60_MIN							= 0b00111100;
	
	/** フラグ */
	/** フラグ:無効 */
	public static final int 									FLAG_INVALID								= 0x00;
	/** フラグ:有効 */
	public static final int 									FLAG_VALID									= 0x01;
	
	/** スケジュールナンバー */
	/** スケジュールナンバー:設定無し */
	public static final int 									SCHEDULE_NO_INVALID							= 0xFF;
	/** スケジュールナンバー:SOFTWAREで設定された */
	public static final int 									SCHEDULE_SOFTWARE 							= 0x80;
	
	/** モータ動作状態 */
	/** モータ動作状態:ON完了 */
	public static final int 									MOTOR_STATUS_ON 							= 0x00;
	/** モータ動作状態:ON処理中 */
	public static final int 									MOTOR_STATUS_ON_PROGRESS					= 0x01;
	/** モータ動作状態:OFF完了 */
	public static final int 									MOTOR_STATUS_OFF 							= 0x02;
	/** モータ動作状態:OFF処理中 */
	public static final int 									MOTOR_STATUS_OFF_PROGRESS					= 0x03;
	
	/** イベント情報の有効フラグ */
	/** イベント情報の有効フラグ:有効 */
	public static final int 									VALID_FLAG_VALID 							= 0xEC;
	/** イベント情報の有効フラグ:無効 */
	public static final int 									VALID_FLAG_INVALID							= 0x00;
	
	/** イベント情報の月 */
	/** イベント情報の月:無効 */
	public static final int 									MONTH_INVALID								= 0x00;
	/** イベント情報の月:毎月 */
	public static final int 									MONTH_EVERY									= 0xFF;
	/** イベント情報の月:1月 */
	public static final int 									MONTH_JANUARY								= 0x01;
	/** イベント情報の月:2月 */
	public static final int 									MONTH_FEBUARY								= 0x02;
	/** イベント情報の月:3月 */
	public static final int 									MONTH_MARCH									= 0x03;
	/** イベント情報の月:4月 */
	public static final int 									MONTH_APRIL									= 0x04;
	/** イベント情報の月:5月 */
	public static final int 									MONTH_MAY									= 0x05;
	/** イベント情報の月:6月 */
	public static final int 									MONTH_JUNE									= 0x06;
	/** イベント情報の月:7月 */
	public static final int 									MONTH_JULY									= 0x07;
	/** イベント情報の月:8月 */
	public static final int 									MONTH_AUGUST								= 0x08;
	/** イベント情報の月:9月 */
	public static final int 									MONTH_SEPTEMBER								= 0x09;
	/** イベント情報の月:10月 */
	public static final int 									MONTH_OCTOBER								= 0x0A;
	/** イベント情報の月:11月 */
	public static final int 									MONTH_NOVEMBER								= 0x0B;
	/** イベント情報の月:12月 */
	public static final int 									MONTH_DECEMBER								= 0x0C;
	
	/** イベント情報の日 */
	/** イベント情報の日:無効 */
	public static final int 									DAY_INVALID									= 0x00;
	/** イベント情報の日:毎日 */
	public static final int 									DAY_EVERY									= 0xFF;
	/** イベント情報の日:最小値 */
	public static final int 									MIN_DAY										= 0x01;
	/** イベント情報の日:最大値 */
	public static final int 									MAX_DAY										= 0x1F;

	/** イベント情報の時:最小値 */
	public static final int 									MIN_HOUR									= 0x00;
	/** イベント情報の時:最大値 */
	public static final int 									MAX_HOUR									= 0x17;

	/** イベント情報の分 */
	/** イベント情報の分:00分 */
	public static final int 									MINUTE_0									= 0x00;
	/** イベント情報の分:30分 */
	public static final int 									MINUTE_30									= 0x1E;

	/** イベント情報の週 */
	/** イベント情報の週:無効 */
	public static final int 									WEEK_NUMBER_INVALID									= 0x00;
	/** イベント情報の週:毎日 */
	public static final int 									WEEK_NUMBER_EVERY									= 0xFF;
	/** イベント情報の週:最小値 */
	public static final int 									MIN_WEEK_NUMBER										= 0x01;
	/** イベント情報の週:最大値 */
	public static final int 									MAX_WEEK_NUMBER										= 0x05;
	
	/** イベント情報の曜日 */
	/** イベント情報の曜日:月曜 */
	public static final int 									DAY_OF_WEEK_MONDAY							= 0x01;
	/** イベント情報の曜日:火曜 */
	public static final int 									DAY_OF_WEEK_TUESDAY							= 0x02;
	/** イベント情報の曜日:水曜 */
	public static final int 									DAY_OF_WEEK_WEDNESDAY						= 0x03;
	/** イベント情報の曜日:木曜 */
	public static final int 									DAY_OF_WEEK_THURSDAY						= 0x04;
	/** イベント情報の曜日:金曜 */
	public static final int 									DAY_OF_WEEK_FRIDAY							= 0x05;
	/** イベント情報の曜日:土曜 */
	public static final int 									DAY_OF_WEEK_SATURDAY						= 0x06;
	/** イベント情報の曜日:日曜 */
	public static final int 									DAY_OF_WEEK_SUNDAY							= 0x07;
	
	/** イベント情報の開始曜日 */
	/** イベント情報の開始曜日:無効 */
	public static final int 									START_DAY_OF_WEEK_INVALID								= 0x00;
	/** イベント情報の開始曜日:毎週 */
	public static final int 									START_DAY_OF_WEEK_EVERY									= 0xFF;

	/** イベント情報の終了曜日 */
	/** イベント情報の終了曜日:無効 */
	public static final int 									END_DAY_OF_WEEK_INVALID									= 0x00;
	/** イベント情報の終了曜日:毎週 */
	public static final int 									END_DAY_OF_WEEK_EVERY									= 0xFF;

	/** 監視時間外動作日 */
	/** 監視時間外動作日:最小値 */
	public static final int 									MIN_OPERATION_DAY							= 0;
	/** 監視時間外動作日:最大値 */
	public static final int 									MAX_OPERATION_DAY							= 6;
	
	/** 監視時間外動作時間 */
	/** 監視時間外動作時間:最小値 */
	public static final int 									MIN_OPERATION_HOUR							= 0;
	/** 監視時間外動作時間:最大値 */
	public static final int 									MAX_OPERATION_HOUR							= 23;

	/** 監視時間外動作分 */
	/** 監視時間外動作分:00分 */
	public static final int 									OPERATION_MINUTE_0							= 0x00;
	/** 監視時間外動作分:30分 */
	public static final int 									OPERATION_MINUTE_30							= 0x1E;
	
	/** スケジュール情報の数 */
	public static final int 									NUMBER_SCHEDULE_INFO						= 64;
	/** 一つのスケジュールに含まれるイベント情報の数 */
	public static final int 									NUMBER_EVENT_INFO							= 8;
	// =============================================================================================================================================

}
