/*
 * Offsets, array indices, values, sizes and counts for the host response table, alongside those
 * inherited from HostResponseInformationDefines. OFFSET_ constants locate fields within one
 * 156-byte record, or, for nested blocks, from that block's own start. INDEX_ constants number the
 * fields of a decoded array form and do not follow byte order: sense control is index 12 but sits
 * at offset 22. The blocks abut: status 24+8 meets inquiry at 32, inquiry 32+32 meets control
 * sense at 64, and 64+68 meets individual setting at 132. All 256 records span 256×156 = 39,936
 * bytes, and mask 6 combines the Veritas bit values 2 and 4.
 */
package com.belnonex.storagesystem.define.orcaj3;

import com.belnonex.storagesystem.define.HostResponseInformationDefines;

/**
 * ORCA/ORCA-J3のホストレスポンス情報の単位要素サイズ定義クラスです。
 *
 */
public interface Orcaj3HostResponseInformationDefines extends HostResponseInformationDefines
{
	// ホストレスポンス情報オフセット
	// =============================================================================================================================================
	/** ホストレスポンス情報の列ナンバー */
	static final int													OFFSET_TABLE_NUMBER							= 0;
	/** ホストレスポンス情報の有効フラグ */
	static final int													OFFSET_VALIDITY								= 2;
	/** ホストレスポンス情報のホストレスポンス名称 */
	static final int													OFFSET_HOST_RESPONSE_NAME					= 4;
	/** ホストレスポンス情報のSCCモードNo */
	static final int													OFFSET_SCC_MODE								= 20;
	/** ホストレスポンス情報のホストコマンドタイムアウト */
	static final int													OFFSET_HOST_COMMAND_TIMEOUT					= 21;
	/** ホストレスポンス情報のセンスコントロール */
	static final int													OFFSET_SENSE_CONTROL						= 22;
	/** ホストレスポンス情報のコントロールレスポンスステータス */
	static final int													OFFSET_CONTROL_RESPONSE_STATUS_INFO			= 24;
	/** ホストレスポンス情報のインクワイアリ情報 */
	static final int													OFFSET_INQUIRY_INFO							= 32;
	/**  ホストレスポンス情報のコントロールセンス */
	static final int													OFFSET_CONTROL_SENSE_INFO					= 64;
	/**  ホストレスポンス情報の個別セッティング */
	static final int													OFFSET_INDIVIDUAL_SETTING_INFO				= 132;
	/**  ホストレスポンス情報のプロトコルタイマ */
	static final int													OFFSET_PROTOCOL_TIMER						= 140;
	/**  ホストレスポンス情報のコマンドタイマ */
	static final int													OFFSET_COMMAND_TIMER						= 141;
	/**  ホストレスポンス情報のUSEIP SEC設定 */
	static final int													OFFSET_USE_IP_SEC							= 142;
	// =============================================================================================================================================
	
	// 正規値
	// =============================================================================================================================================
	/** ホストレスポンス情報の有効フラグ:有効 */
	static final int													VALIDITY_VALID								= 1;
	/** ホストレスポンス情報の有効フラグ:無効 */
	static final int													VALIDITY_INVALID							= 0;
	// =============================================================================================================================================

	// コントロールレスポンスステータス情報
	// =============================================================================================================================================
	/** コントロールレスポンスステータス情報のステータスコントロール */
	static final int													OFFSET_STATUS_CONTROL						= 0;
	/** コントロールレスポンスステータス情報のSenseKey */
	static final int													OFFSET_UNIT_ATTENTION_SK					= 1;
	/** コントロールレスポンスステータス情報のSenseCode */
	static final int													OFFSET_UNIT_ATTENTION_SC					= 2;
	/** コントロールレスポンスステータス情報のSenseSubCode */
	static final int													OFFSET_UNIT_ATTENTION_SS					= 3;
	/** コントロールレスポンスステータス情報のディレイモード */
	static final int													OFFSET_DELAY_MODE							= 4;
	/** コントロールレスポンスステータス情報のディレイ値 */
	static final int													OFFSET_DELAY_VALUE							= 5;
	// =============================================================================================================================================

	// インクワイアリ情報
	// =============================================================================================================================================
	/** インクワイアリ情報のVenderID */
	static final int													OFFSET_VENDER_ID							= 0;
	/** インクワイアリ情報のProductID */
	static final int													OFFSET_PRODUCT_ID							= 8;
	/** インクワイアリ情報のByte0モード */
	static final int													OFFSET_BYTE0_MODE							= 24;
	/** インクワイアリ情報のVPD idトランスレーションタイプ */
	static final int													OFFSET_VPD_ID_TYPE							= 25;
	/** インクワイアリ情報のStandardDataVersion */
	static final int													OFFSET_STATNDARD_DATA_VERSION				= 26;
	// =============================================================================================================================================
	
	// コントロールセンスディスクリプタ
	// =============================================================================================================================================
	/** コントロールセンスディスクリプタのセンスディレイ値 */
	static final int													OFFSET_SENSE_DELAY							= 0;
	/** コントロールセンスディスクリプタのセンスエントリーカウント */
	static final int													OFFSET_SENSE_ENTRY_COUNT					= 2;
	/** コントロールセンスディスクリプタのエントリーSenseKey */
	static final int													OFFSET_ENTRY_SK								= 4;
	/** コントロールセンスディスクリプタのエントリーSenseCode */
	static final int													OFFSET_ENTRY_SC								= 5;
	/** コントロールセンスディスクリプタのエントリーSenseSubCode */
	static final int													OFFSET_ENTRY_SS								= 6;
	/** コントロールセンスディスクリプタのエントリー変換ビット */
	static final int													OFFSET_ENTRY_CONVERT_BIT					= 7;
	/** コントロールセンスディスクリプタのレポートSenseKey */
	static final int													OFFSET_REPORT_SK							= 8;
	/** コントロールセンスディスクリプタのレポートSenseCode */
	static final int													OFFSET_REPORT_SC							= 9;
	/** コントロールセンスディスクリプタのレポートSenseSubCode */
	static final int													OFFSET_REPORT_SS							= 10;
	/** コントロールセンスディスクリプタのレポート変換ビット */
	static final int													OFFSET_REPORT_CONVERT_BIT					= 11;
	
	/** Veritasビット */
	static final int													OFFSET_VERITAS_BIT							= 0;
	// =============================================================================================================================================
	
	// 配列インデックス
	// =============================================================================================================================================
	/** ホストレスポンス情報の列ナンバー */
	static final int													INDEX_TABLE_NUMBER							= 0;
	/** ホストレスポンス情報の有効フラグ */
	static final int													INDEX_VALIDITY								= 1;
	/** ホストレスポンス情報のホストレスポンス名称 */
	static final int													INDEX_HOST_RESPONSE_NAME					= 2;
	/** ホストレスポンス情報のSCCモードNo */
	static final int													INDEX_SCC_MODE								= 3;
	/** ホストレスポンス情報のホストコマンドタイムアウト */
	static final int													INDEX_HOST_COMMAND_TIMEOUT					= 4;
	/** ホストレスポンス情報のコントロールレスポンスステータス情報 */
	static final int													INDEX_CONTROL_RESPONSE_STATUS_INFO			= 5;
	/** ホストレスポンス情報のインクワイアリ情報 */
	static final int													INDEX_INQUIRY_INFO							= 6;
	/** ホストレスポンス情報のコントロールセンス情報 */
	static final int													INDEX_CONTROL_SENSE_INFO					= 7;
	/** ホストレスポンス情報の個別設定情報 */
	static final int													INDEX_INDIVIDUAL_SETTING_INFO				= 8;
	/** ホストレスポンス情報のプロトコルタイマ */
	static final int													INDEX_PROTOCOL_TIMER						= 9;
	/** ホストレスポンス情報のコマンドタイマ */
	static final int													INDEX_COMMAND_TIMER							= 10;
	/** ホストレスポンス情報のUSEIP SEC設定 */
	static final int													INDEX_USE_IP_SEC							= 11;
	/** ホストレスポンス情報のセンスコントロール */
	static final int													INDEX_SENSE_CONTROL							= 12;
	
	/** コントロールレスポンスステータス情報のステータスコントロール */
	static final int													INDEX_STATUS_CONTROL						= 0;
	/** コントロールレスポンスステータス情報のSenseKey */
	static final int													INDEX_UNIT_ATTENTION_SK						= 1;
	/** コントロールレスポンスステータス情報のSenseCode */
	static final int													INDEX_UNIT_ATTENTION_SC						= 2;
	/** コントロールレスポンスステータス情報のSenseSubCode */
	static final int													INDEX_UNIT_ATTENTION_SS						= 3;
	/** コントロールレスポンスステータス情報のディレイモード */
	static final int													INDEX_DELAY_MODE							= 4;
	/** コントロールレスポンスステータス情報のディレイ値 */
	static final int													INDEX_DELAY_VALUE							= 5;
	
	/** インクワイアリ情報のVenderID */
	static final int													INDEX_VENDER_ID								= 0;
	/** インクワイアリ情報のProductID */
	static final int													INDEX_PRODUCT_ID							= 1;
	/** インクワイアリ情報のByte0モード */
	static final int													INDEX_BYTE0_MODE							= 2;
	/** インクワイアリ情報のVPD idトランスレーションタイプ */
	static final int													INDEX_VPD_ID_TYPE							= 3;
	/** インクワイアリ情報のStandardDataVersion */
	static final int													INDEX_STATNDARD_DATA_VERSION				= 4;
	
	/** コントロールセンスディスクリプタのセンスディレイ値 */
	static final int													INDEX_SENSE_DELAY							= 0;
	/** コントロールセンスディスクリプタのセンスエントリーカウント */
	static final int													INDEX_SENSE_ENTRY_COUNT						= 1;
	/** コントロールセンスディスクリプタのエントリー/レポート */
	static final int													INDEX_ENTRY_REPORT							= 2;
	/** コントロールセンスディスクリプタのSenseKey */
	static final int													INDEX_ENTRY_SK								= 0;
	/** コントロールセンスディスクリプタのSenseCode */
	static final int													INDEX_ENTRY_SC								= 1;
	/** コントロールセンスディスクリプタのSenseSubCode */
	static final int													INDEX_ENTRY_SS								= 2;
	/** コントロールセンスディスクリプタの変換ビット */
	static final int													INDEX_ENTRY_CONVERT_BIT						= 3;
	/** コントロールセンスディスクリプタのレポートSenseKey */
	static final int													INDEX_REPORT_SK								= 4;
	/** コントロールセンスディスクリプタのレポートSenseCode */
	static final int													INDEX_REPORT_SC								= 5;
	/** コントロールセンスディスクリプタのレポートSenseSubCode */
	static final int													INDEX_REPORT_SS								= 6;
	/** コントロールセンスディスクリプタの変換ビット */
	static final int													INDEX_REPORT_CONVERT_BIT					= 7;
	
	/** コントロールセンスディスクリプタのエントリー&レポート 00 */
	static final int													INDEX_ENTRY_REPORT_00						= 0;
	/** コントロールセンスディスクリプタのエントリー&レポート 01 */
	static final int													INDEX_ENTRY_REPORT_01						= 1;
	/** コントロールセンスディスクリプタのエントリー&レポート 02 */
	static final int													INDEX_ENTRY_REPORT_02						= 2;
	/** コントロールセンスディスクリプタのエントリー&レポート 03 */
	static final int													INDEX_ENTRY_REPORT_03						= 3;
	/** コントロールセンスディスクリプタのエントリー&レポート 04 */
	static final int													INDEX_ENTRY_REPORT_04						= 4;
	/** コントロールセンスディスクリプタのエントリー&レポート 05 */
	static final int													INDEX_ENTRY_REPORT_05						= 5;
	/** コントロールセンスディスクリプタのエントリー&レポート 06 */
	static final int													INDEX_ENTRY_REPORT_06						= 6;
	/** コントロールセンスディスクリプタのエントリー&レポート 07 */
	static final int													INDEX_ENTRY_REPORT_07						= 7;
	
	/** Veritasビット */
	static final int													INDEX_VERITAS_BIT							= 0;
	// =============================================================================================================================================
	
	// ビット
	// =============================================================================================================================================
	/** Veritasビット ビット:NACA */
	static final int													BIT_VERITAS_BIT_NACA_ON					= 2; 
	/** Veritasビット ビット:HPUX */
	static final int													BIT_VERITAS_BIT_HPUX_ON					= 4;
	/** Veritasビット ビット:ホストスペシフィックモード */
	static final int													MASK_BIT_VERITAS_BIT_HOST_SPECIFIC_MODE	= 6;  
	// =============================================================================================================================================
	
	// サイズ
	// =============================================================================================================================================
	/** ホストレスポンス情報のサイズ */
	static final int													SIZE_HOST_RESPONSE_INFO						= 156;
	/** ホストレスポンス情報のコントロールレスポンスステータス情報のサイズ */
	static final int													SIZE_CONTROL_RESPONSE_STATUS_INFO			= 8;
	/** ホストレスポンス情報のインクワイアリ情報のサイズ */
	static final int													SIZE_INQUIRY_INFO							= 32;
	/** ホストレスポンス情報のコントロールセンスのサイズ */
	static final int													SIZE_CONTROL_SENSE_INFO						= 68;
	/** ホストレスポンス情報の個別セットティング情報のサイズ */
	static final int													SIZE_INDIVIDUAL_INFO						= 4;
	
	/**
	 * Vendor ID fills inquiry bytes 0 to 7, so it ends exactly where OFFSET_PRODUCT_ID = 8 begins.
	 */
	static final int													SIZE_VENDER_ID								= 8;
	/**
	 * Product ID fills inquiry bytes 8 to 23, and 8+16 = 24 lands on OFFSET_BYTE0_MODE. Changing
	 * it shifts every later inquiry field within the 32-byte SIZE_INQUIRY_INFO.
	 */
	static final int													SIZE_PRODUCT_ID								= 16;
	/**
	 * One entry-and-report pair is 8 bytes: entry SK, SC, SS and convert bit, then report SK, SC,
	 * SS and convert bit, matching INDEX_ENTRY_SK through INDEX_REPORT_CONVERT_BIT (0 to 7). Pair
	 * n starts at OFFSET_ENTRY_SK + 8n from the descriptor start, so the last of the
	 * COUNT_SENSE_ENTRY = 8 pairs starts at 60. The whole descriptor is then 4 + 8×8 = 68 bytes,
	 * equal to SIZE_CONTROL_SENSE_INFO.
	 */
	static final int													SIZE_SENSE_ENTRY_AND_REPORT					= 8;
	// =============================================================================================================================================
	
	// カウント
	// =============================================================================================================================================
	/** ホストレスポンス情報の全数 */
	static final int													COUNT_HOST_RESPONSE_INFOMATION				= 256;
	
	/** コントロールセンスディスクリプタの要素数 */
	static final int													COUNT_SENSE_ENTRY							= 8;
	// =============================================================================================================================================
}
