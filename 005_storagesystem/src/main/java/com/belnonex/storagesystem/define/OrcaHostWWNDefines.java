package com.belnonex.storagesystem.define;

/**
 * Hostとレスポンス名の関連付けに関わる定数を定義する
 * 
 */
public interface OrcaHostWWNDefines {

	/** Hostとレスポンス名の関連付け設定の数のオフセット */
	int OFFSET_HOST_WWN_COUNT = 0;
	/** Host識別NOのオフセット */
	int OFFSET_HOST_NO = 4;
	/** Hostレスポンス番号のオフセット */
	int OFFSET_HOST_RESPONSE_NO = 6;
	/** Host WWNのオフセット */
	int OFFSET_HOST_WWN = 8;

	/** Host識別NOのインデクス */
	int INDEX_HOST_NO = 0;
	/** Hostレスポンス番号のインデクス */
	int INDEX_HOST_RESPONSE_NO = 1;
	/** Host WWNのインデクス */
	int INDEX_WWN = 2;

	/** Hostとレスポンス名の最大設定個数 */
	int MAX_HOST_WWN_COUNT = 1024;
	/** Hostとレスポンス名の関連付け1組の大きさ */
	int SIZE_WWN_INFO = 12;

	/** Hostとレスポンス名の関連付け設定の数の大きさ */
	int SIZE_HOST_WWN_COUNT = 4;
	/** WWNの大きさ */
	int SIZE_WWN = 8;

	/** Hostレスポンス番号の 初期値(Default) */
	int HOST_RESPOSE_NUMBER_DEFAULT = 0;

}
