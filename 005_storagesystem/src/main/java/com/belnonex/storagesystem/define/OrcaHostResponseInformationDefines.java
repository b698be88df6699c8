package com.belnonex.storagesystem.define;

/**
 *  Hostレスポンス情報に関わる定数を定義する
 * 
 */
public interface OrcaHostResponseInformationDefines extends HostResponseInformationDefines {

	// タイトルレコード内のオフセット情報
	/** テーブル番号のオフセット */
	int OFFSET_TABLE_NUMBER = 0;
	/** 有効/無効のオフセット */
	int OFFSET_VALIDITY = 2;
	/** テーブル名のオフセット */
	int OFFSET_HOST_RESPONSE_NAME = 4;
	/** SCC_MODEのオフセット */
	int OFFSET_SCC_MODE = 12;
	/** Hostコマンドタイムアウト値のオフセット */
	int OFFSET_HOST_COMMAND_TIMEOUT = 13;
	/** SENSEエントリ集計有無のオフセット */
	int OFFSET_SENSE_CONTROL = 14;

	/** コントロールレスポンスステータス情報のオフセット */
	int OFFSET_CONTROL_RESPONSE_STATUS_INFO = 16;
	/** INQUIRYコマンドに対する応答情報のオフセット */
	int OFFSET_INQUIRY_INFO = 24;
	/** SENSEエントリ関係の設定情報のオフセット */
	int OFFSET_CONTROL_SENSE_INFO = 56;
	/** 接続個別の情報のオフセット */
	int OFFSET_INDIVIDUAL_SETTING_INFO = 124;
	/** Hostアクセスプロトコルタイマのオフセット */
	int OFFSET_PROTOCOL_TIMER = 132;
	/** コマンド発行タイマ（T3タイマ）のオフセット */
	int OFFSET_COMMAND_TIMER = 133;
	/** IPsec_SA情報のオフセット */
	int OFFSET_USE_IP_SEC = 134;

	/** 有効のバリデーション */
	int VALIDITY_VALID = 1;
	/** 無効のバリデーション */
	int VALIDITY_INVALID = 0;

	// コントロールレスポンスステータス情報内のオフセット定義
	/** コントロールレスポンスステータスのオフセット */
	int OFFSET_STATUS_CONTROL = 0;
	/** Unit Attention時のSenseKeyのオフセット */
	int OFFSET_UNIT_ATTENTION_SK = 1;
	/** Unit Attention時のSenseCodeのオフセット */
	int OFFSET_UNIT_ATTENTION_SC = 2;
	/** Unit Attention時のStatusのオフセット */
	int OFFSET_UNIT_ATTENTION_SS = 3;
	/** 遅延モードのオフセット */
	int OFFSET_DELAY_MODE = 4;
	/** 遅延時間値のオフセット */
	int OFFSET_DELAY_VALUE = 5;

	/** INQUIRYコマンド応答情報内のオフセット定義 */
	/** ベンダ名情報のオフセット */
	int OFFSET_VENDER_ID = 0;
	/** プロダクト名情報のオフセット */
	int OFFSET_PRODUCT_ID = 8;
	/** バイト0情報のオフセット */
	int OFFSET_BYTE0_MODE = 24;
	/** VPD-ID状態のオフセット */
	int OFFSET_VPD_ID_TYPE = 25;
	/** Standard Version 状態のオフセット */
	int OFFSET_STATNDARD_DATA_VERSION = 26;

	/** SENSEエントリ情報内のオフセット定義 */
	/** SENSE情報の遅延時間のオフセット */
	int OFFSET_SENSE_DELAY = 0;
	/** SENSEエントリ情報のオフセット */
	int OFFSET_SENSE_ENTRY_COUNT = 2;
	/** SENSEエントリを指定する時のSenseKeyのオフセット */
	int OFFSET_ENTRY_SK = 4;
	/** SENSEエントリを指定する時のSenseCodeのオフセット */
	int OFFSET_ENTRY_SC = 5;
	/** SENSEエントリを指定する時のSenseStatusのオフセット */
	int OFFSET_ENTRY_SS = 6;
	/** SENSEエントリへの変換の有無を指定するのオフセット */
	int OFFSET_ENTRY_CONVERT_BIT = 7;
	/** SENSEエントリにより、変換されるSenceKeyのオフセット */
	int OFFSET_REPORT_SK = 8;
	/** SENSEエントリにより、変換されるSenceCodeのオフセット */
	int OFFSET_REPORT_SC = 9;
	/** SENSEエントリにより、変換されるStatusのオフセット */
	int OFFSET_REPORT_SS = 10;
	/** SENSEエントリを報告するかを指定するのオフセット */
	int OFFSET_REPORT_CONVERT_BIT = 11;

	/** 接続個別の情報内のオフセット */
	/** ホスト接続形態TD が有効か */
	int OFFSET_VERITAS_BIT = 0;

	// タイトルテーブルのインデクス
	/** テーブル番号のインデクス */
	int INDEX_TABLE_NUMBER = 0;
	/** 有効/無効のインデクス */
	int INDEX_VALIDITY = 1;
	/** テーブル名のインデクス */
	int INDEX_HOST_RESPONSE_NAME = 2;
	/** SCC_MODEのインデクス */
	int INDEX_SCC_MODE = 3;
	/** Hostコマンドタイムアウト値のインデクス */
	int INDEX_HOST_COMMAND_TIMEOUT = 4;
	/** コントロールレスポンスステータス情報のインデクス */
	int INDEX_CONTROL_RESPONSE_STATUS_INFO = 5;
	/** INQUIRYコマンドに対する応答情報のインデクス */
	int INDEX_INQUIRY_INFO = 6;
	/** SENSEエントリ関係の設定情報のインデクス */
	int INDEX_CONTROL_SENSE_INFO = 7;
	/** 接続個別の情報のインデクス */
	int INDEX_INDIVIDUAL_SETTING_INFO = 8;
	/** Hostアクセスプロトコルタイマのインデクス */
	int INDEX_PROTOCOL_TIMER = 9;
	/** コマンド発行タイマ（T3タイマ）のインデクス */
	int INDEX_COMMAND_TIMER = 10;
	/** IPsec_SA情報のインデクス */
	int INDEX_USE_IP_SEC = 11;
	/** SENSEエントリ集計有無のインデクス */
	int INDEX_SENSE_CONTROL = 12;

	// コントロールレスポンスステータス情報内のインデクス定義
	/** コントロールレスポンスステータスのインデクス */
	int INDEX_STATUS_CONTROL = 0;
	/** Unit Attention時のSenseKeyのインデクス */
	int INDEX_UNIT_ATTENTION_SK = 1;
	/** Unit Attention時のSenseCodeのインデクス */
	int INDEX_UNIT_ATTENTION_SC = 2;
	/** Unit Attention時のStatusのインデクス */
	int INDEX_UNIT_ATTENTION_SS = 3;
	/** 遅延モードのインデクス */
	int INDEX_DELAY_MODE = 4;
	/** 遅延時間値のインデクス */
	int INDEX_DELAY_VALUE = 5;

	// HRINQUIRYコマンド応答情報内のインデクス定義
	/** ベンダ名情報のインデクス */
	int INDEX_VENDER_ID = 0;
	/** プロダクト名情報のインデクス */
	int INDEX_PRODUCT_ID = 1;
	/** バイト0モードのインデクス */
	int INDEX_BYTE0_MODE = 2;
	/** VPD-ID状態のインデクス */
	int INDEX_VPD_ID_TYPE = 3;
	/** StandardVersion設定状態のインデクス */
	int INDEX_STATNDARD_DATA_VERSION = 4;

	// SENSEエントリ情報内のインデクス定義
	/** SENSE情報の遅延時間のインデクス */
	int INDEX_SENSE_DELAY = 0;
	/** SENSEエントリ情報のインデクス */
	int INDEX_SENSE_ENTRY_COUNT = 1;
	/** SENSEエントリ報告情報のインデクス */
	int INDEX_ENTRY_REPORT = 2;

	/** SENSEエントリ情報(1組み)内のインデクス */
	/** SENSEエントリを指定する時のSenseKeyのインデクス */
	int INDEX_ENTRY_SK = 0;
	/** SENSEエントリを指定する時のSenseCodeのインデクス */
	int INDEX_ENTRY_SC = 1;
	/** SENSEエントリを指定する時のSenseStatusのインデクス */
	int INDEX_ENTRY_SS = 2;
	/** SENSEエントリへの変換の有無を指定するのインデクス */
	int INDEX_ENTRY_CONVERT_BIT = 3;
	/** SENSEエントリにより、変換されるSenceKeyのインデクス */
	int INDEX_REPORT_SK = 4;
	/** SENSEエントリにより、変換されるSenceCodeのインデクス */
	int INDEX_REPORT_SC = 5;
	/** SENSEエントリにより、変換されるStatusのインデクス */
	int INDEX_REPORT_SS = 6;
	/** SENSEエントリを報告するかを指定するのインデクス */
	int INDEX_REPORT_CONVERT_BIT = 7;

	// SENSE報告情報内のインデクス定義
	/** 0xXX00を対象にした報告有無のインデクス */
	int INDEX_ENTRY_REPORT_00 = 0;
	/** 0xXX01を対象にした報告有無のインデクス */
	int INDEX_ENTRY_REPORT_01 = 1;
	/** 0xXX02を対象にした報告有無のインデクス */
	int INDEX_ENTRY_REPORT_02 = 2;
	/** 0xXX03を対象にした報告有無のインデクス */
	int INDEX_ENTRY_REPORT_03 = 3;
	/** 0xXX04を対象にした報告有無のインデクス */
	int INDEX_ENTRY_REPORT_04 = 4;
	/** 0xXX05を対象にした報告有無のインデクス */
	int INDEX_ENTRY_REPORT_05 = 5;
	/** 0xXX06を対象にした報告有無のインデクス */
	int INDEX_ENTRY_REPORT_06 = 6;
	/** 0xXX07を対象にした報告有無のインデクス */
	int INDEX_ENTRY_REPORT_07 = 7;

	// 接続個別の情報内のインデクス定義
	/** ホスト接続形態情報のインデクス */
	int INDEX_VERITAS_BIT = 0;

	// Host接続形態TB3のbit定義
	/** ベリタス（NACA:ON）を表すbit(OFFSET_ncaEnable) */
	int BIT_VERITAS_BIT_NACA_ON = 2;
	/** ベリタス（HP_PA:ON）を表すbit(OFFSET_ncaEnable) */
	int BIT_VERITAS_BIT_HPUX_ON = 4;
	/** ベリタス（VMware_direct:ON）を表すbit(OFFSET_ncaEnable) */
	int BIT_VERITAS_BIT_VMWARE_ON = 32;
	/** ベリタス（PRHL:ON）を表すbit(OFFSET_ncaEnable) */
	int BIT_VERITAS_BIT_PRHL_ON = 64;
	/** NACA_flat_mode:ONを表すbit(OFFSET_ncaEnable) */
	int BIT_VERITAS_BIT_NACA_FLAT_ON = 130;

	/** ホスト応答形式(TD,TE,TF) */
	int MASK_BIT_VERITAS_BIT_HOST_SPECIFIC_MODE = 6;

	// 設定全体の大きさ
	/** Hostレスポンス設定テーブルの大きさ */
	int SIZE_HOST_RESPONSE_INFO = 148;
	/** コントロールレスポンスステータス情報の大きさ */
	int SIZE_CONTROL_RESPONSE_STATUS_INFO = 8;
	/** INQUIRYコマンド設定情報の大きさ */
	int SIZE_INQUIRY_INFO = 32;
	/** SENSEエントリ関係の設定情報の大きさ */
	int SIZE_CONTROL_SENSE_INFO = 68;
	/** 接続個別の情報の大きさ */
	int SIZE_INDIVIDUAL_INFO = 4;

	/** ベンダ名情報の大きさ */
	int SIZE_VENDER_ID = 8;
	/** プロダクト名情報の大きさ */
	int SIZE_PRODUCT_ID = 16;

	/** SENSEエントリと報告情報の大きさ */
	int SIZE_SENSE_ENTRY_AND_REPORT = 8;

	/** Hostレスポンス情報の設定個数 */
	int COUNT_HOST_RESPONSE_INFOMATION = 256;

	/** SENSEエントリ報告情報の設定個数 */
	int COUNT_SENSE_ENTRY = 8;

	/** Default表示情報 */
	String DEFAULT_HOST_RESPONSE_TABLE_NAME = "Default";

}
