package com.belnonex.storagesystem.define;

/**
 * エコロジーモード設定に関わる定数を定義する
 * 
 */
public interface OrcajEcologyModeDefines {

	/** 操作モード(1 Byte)の長さ */
	int LENGTH_MODE = 1;
	/** 稼動監視時間(1 Byte)の長さ */
	int LENGTH_WATCH_TIME = 1;
	/** 一斉稼動率上限値(1 Byte)の長さ */
	int LENGTH_LIMIT = 1;
	/** RLU数の台数平準化情報(2 Byte)の長さ */
	int LENGTH_RLU_COUNT = 2;
	/** RLU No(2 Byte)の長さ */
	int LENGTH_RLU_NO = 2;
	/** 有効/無効フラグ(1 Byte)の長さ */
	int LENGTH_FLAG = 1;
	/** 既存モード用RLUに対するスケジュールNo(1 Byte)の長さ */
	int LENGTH_SCHEDULE_NO = 1;
	/** 既存モード用モーター稼動状態(1 Byte)の長さ */
	int LENGTH_MOTOR_STATUS = 1;
	/** コマンド受付区分(1 Byte)の長さ */
	int LENGTH_COMMAND_FLAG = 1;
	/** スケジュール情報名称(8 Byte)の長さ */
	int LENGTH_NAME = 8;
	/** 有効/無効フラグ(1 Byte)の長さ */
	int LENGTH_VALID_FLAG = 1;
	/** 月(1 Byte)の長さ */
	int LENGTH_MONTH = 1;
	/** 日(1 Byte)の長さ */
	int LENGTH_DAY = 1;
	/** 時(1 Byte)の長さ */
	int LENGTH_HOUR = 1;
	/** 分(1 Byte)の長さ */
	int LENGTH_MINUTE = 1;
	/** 週(1 Byte)の長さ */
	int LENGTH_WEEK_NUMBER = 1;
	/** 曜日(開始)(1 Byte)の長さ */
	int LENGTH_START_DAY_OF_WEEK = 1;
	/** 曜日(終了)(1 Byte)の長さ */
	int LENGTH_END_DAY_OF_WEEK = 1;
	/** 動作日ずれ(1 Byte)の長さ */
	int LENGTH_OPERATION_DAY = 1;
	/** 動作時間ずれ(1 Byte)の長さ */
	int LENGTH_OPERATION_HOUR = 1;
	/** 動作分ずれ(1 Byte)の長さ */
	int LENGTH_OPERATION_MINUTE = 1;

	/** ＜画面用＞RLUエコロジー情報RLU No.インデックス */
	int INDEX_RLU_ECOLOGY_INFO_RLU_NO = 0;
	/** ＜画面用＞RLUエコロジー情報フラグインデックス */
	int INDEX_RLU_ECOLOGY_INFO_FLAG = 1;
	/** ＜画面用＞RLUエコロジー情報スケジュールNo.インデックス */
	int INDEX_RLU_ECOLOGY_INFO_SCHEDULE_NO = 2;
	/** ＜画面用＞RLUエコロジー情報モーター稼動状態インデックス */
	int INDEX_RLU_ECOLOGY_INFO_MOTOR_STATUS = 3;
	/** ＜画面用＞RLUエコロジー情報コマンド受付区分インデックス */
	int INDEX_RLU_ECOLOGY_INFO_COMMAND_FLAG = 4;

	/** ＜画面用＞スケジュール情報名称インデックス */
	int INDEX_SCHEDULE_INFO_NAME = 0;
	/** ＜画面用＞スケジュール情報フラグインデックス */
	int INDEX_SCHEDULE_INFO_VALID_FLAG = 1;
	/** ＜画面用＞スケジュール情報イベント情報インデックス */
	int INDEX_SCHEDULE_INFO_EVENT_INFO = 2;

	/** ＜画面用＞イベント情報有効/無効フラグのインデックス */
	int INDEX_EVENT_INFO_VALID_FLAG = 0;
	/** ＜画面用＞イベント情報月のインデックス */
	int INDEX_EVENT_INFO_MONTH = 1;
	/** ＜画面用＞イベント情報日のインデックス */
	int INDEX_EVENT_INFO_DAY = 2;
	/** ＜画面用＞イベント情報時のインデックス */
	int INDEX_EVENT_INFO_HOUR = 3;
	/** ＜画面用＞イベント情報分のインデックス */
	int INDEX_EVENT_INFO_MINUTE = 4;
	/** ＜画面用＞イベント情報週のインデックス */
	int INDEX_EVENT_INFO_WEEK_NUMBER = 5;
	/** ＜画面用＞イベント情報曜日(開始)のインデックス */
	int INDEX_EVENT_INFO_START_DAY_OF_WEEK = 6;
	/** ＜画面用＞イベント情報曜日(終了)のインデックス */
	int INDEX_EVENT_INFO_END_DAY_OF_WEEK = 7;
	/** ＜画面用＞イベント情報動作日ずれのインデックス */
	int INDEX_EVENT_INFO_OPERATION_DAY = 8;
	/** ＜画面用＞イベント情報動作時間ずれのインデックス */
	int INDEX_EVENT_INFO_OPERATION_HOUR = 9;
	/** ＜画面用＞イベント情報動作分ずれのインデックス */
	int INDEX_EVENT_INFO_OPERATION_MINUTE = 10;

	/** 操作モード：台数平準化停止 */
	int MODE_STOP = 0x01;
	/** 操作モード：台数平準化稼動 */
	int MODE_START = 0xEC;

	/** 稼動監視時間：監視を行わない */
	int WATCH_TIME_NO_WATCH = 0x00;
	/** 稼動監視時間：10分 */
	int WATCH_TIME_10_MIN = 0x0A;
	/** 稼動監視時間：20分 */
	int WATCH_TIME_20_MIN = 0x14;
	/** 稼動監視時間：30分 */
	int WATCH_TIME_30_MIN = 0x1E;
	/** 稼動監視時間：40分 */
	int WATCH_TIME_40_MIN = 0x28;
	/** 稼動監視時間：50分 */
	int WATCH_TIME_50_MIN = 0x32;
	/** 稼動監視時間：60分 */
	int WATCH_TIME_60_MIN = 0x3C;

	/** フラグ無効 */
	int FLAG_INVALID = 0;
	/** フラグ有効 */
	int FLAG_VALID = 1;

	/** スケジュールNo：未設定 */
	int SCHEDULE_NO_INVALID = 0xFF;
	/** スケジュールNo：既存モード用 */
	int SCHEDULE_SOFTWARE = 0x80;

	/** モーター稼動状態：ON */
	int MOTOR_STATUS_ON = 0;
	/** モーター稼動状態：ONに遷移中 */
	int MOTOR_STATUS_ON_PROGRESS = 1;
	/** モーター稼動状態：OFF */
	int MOTOR_STATUS_OFF = 2;
	/** モーター稼動状態：OFFに遷移中 */
	int MOTOR_STATUS_OFF_PROGRESS = 3;

	/** 有効/無効フラグ：有効 */
	int VALID_FLAG_VALID = 0xEC;
	/** 有効/無効フラグ：無効 */
	int VALID_FLAG_INVALID = 0;

	/** 月フラグ：無効 */
	int MONTH_INVALID = 0;
	/** 月フラグ：毎月 */
	int MONTH_EVERY = 255;
	/** 月：1月 */
	int MONTH_JANUARY = 1;
	/** 月：2月 */
	int MONTH_FEBUARY = 2;
	/** 月：3月 */
	int MONTH_MARCH = 3;
	/** 月：4月 */
	int MONTH_APRIL = 4;
	/** 月：5月 */
	int MONTH_MAY = 5;
	/** 月：6月 */
	int MONTH_JUNE = 6;
	/** 月：7月 */
	int MONTH_JULY = 7;
	/** 月：8月 */
	int MONTH_AUGUST = 8;
	/** 月：9月 */
	int MONTH_SEPTEMBER = 9;
	/** 月：10月 */
	int MONTH_OCTOBER = 10;
	/** 月：11月 */
	int MONTH_NOVEMBER = 11;
	/** 月：12月 */
	int MONTH_DECEMBER = 12;

	/** 日フラグ：無効 */
	int DAY_INVALID = 0;
	/** 日フラグ：毎日 */
	int DAY_EVERY = 255;
	/** 日の最小値 */
	int MIN_DAY = 1;
	/** 日の最大値 */
	int MAX_DAY = 31;

	/** 時の最小値 */
	int MIN_HOUR = 0;
	/** 時の最大値 */
	int MAX_HOUR = 23;

	/** 分 0 */
	int MINUTE_0 = 0;
	/** 分 30 */
	int MINUTE_30 = 30;

	/** 週フラグ：無効 */
	int WEEK_NUMBER_INVALID = 0;
	/** 週フラグ：毎週 */
	int WEEK_NUMBER_EVERY = 255;
	/** 週の最小値 */
	int MIN_WEEK_NUMBER = 1;
	/** 週の最大値 */
	int MAX_WEEK_NUMBER = 5;

	/** 曜日：月曜日 */
	int DAY_OF_WEEK_MONDAY = 1;
	/** 曜日：火曜日 */
	int DAY_OF_WEEK_TUESDAY = 2;
	/** 曜日：水曜日 */
	int DAY_OF_WEEK_WEDNESDAY = 3;
	/** 曜日：木曜日 */
	int DAY_OF_WEEK_THURSDAY = 4;
	/** 曜日：金曜日 */
	int DAY_OF_WEEK_FRIDAY = 5;
	/** 曜日：土曜日 */
	int DAY_OF_WEEK_SATURDAY = 6;
	/** 曜日：日曜日 */
	int DAY_OF_WEEK_SUNDAY = 7;

	/** 曜日(開始)フラグ：無効 */
	int START_DAY_OF_WEEK_INVALID = 0;
	/** 曜日(開始)フラグ：毎日 */
	int START_DAY_OF_WEEK_EVERY = 255;

	/** 曜日(終了)フラグ：無効 */
	int END_DAY_OF_WEEK_INVALID = 0;
	/** 曜日(終了)フラグ：毎日 */
	int END_DAY_OF_WEEK_EVERY = 255;

	/** 動作日ずれ最小値 */
	int MIN_OPERATION_DAY = 0;
	/** 動作日ずれ最大値 */
	int MAX_OPERATION_DAY = 6;

	/** 動作時間ずれ最小値 */
	int MIN_OPERATION_HOUR = 0;
	/** 動作時間ずれ最大値 */
	int MAX_OPERATION_HOUR = 23;

	/** 動作分ずれ 0 */
	int OPERATION_MINUTE_0 = 0;
	/** 動作分ずれ 30 */
	int OPERATION_MINUTE_30 = 30;

	/** スケジュール情報の設定個数 */
	int NUMBER_SCHEDULE_INFO = 64;

	/** イベント情報の設定個数 */
	int NUMBER_EVENT_INFO = 8;

}
