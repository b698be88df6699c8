package com.belnonex.storagesystem.func;

/**
 * <p>Title: Interface of CMD_4018 response</p>
 */
public interface CMD_4018ResponseInterface
{
	/**
	 * FCCAパラメータ 接続形態 パラメータ
	 */
	public static final int INDEX_FCCA_CONNECT = 0;

	/**
	 * FCCAパラメータ 論理デバイス特定方法 パラメータ
	 */
	public static final int INDEX_FCCA_METHOD = INDEX_FCCA_CONNECT + 1;

	/**
	 * FCCAパラメータ ループID パラメータ
	 */
	public static final int INDEX_FCCA_LOOP_ID = INDEX_FCCA_METHOD + 1;

	/**
	 * FCCAパラメータ 転送速度 パラメータ
	 */
	public static final int INDEX_FCCA_TRANSFER_RATE = INDEX_FCCA_LOOP_ID + 1;

	/**
	 * FCCAパラメータ FC-Class パラメータ
	 */
	public static final int INDEX_FCCA_CLASS = INDEX_FCCA_TRANSFER_RATE + 1;

	/**
	 * FCCAパラメータ モード変更 パラメータ
	 */
	public static final int INDEX_FCCA_RA_MODE = INDEX_FCCA_CLASS + 1;

	/**
	 * FCCAパラメータ アフィニティ パラメータ
	 */
	public static final int INDEX_FCCA_AFFINITY = INDEX_FCCA_RA_MODE + 1;

	/**
	 * FCCAパラメータ ホスト応答番号 パラメータ
	 */
	public static final int INDEX_FCCA_HOST_RESPONSE_NO = INDEX_FCCA_AFFINITY + 1;

	/**
	 * FCCAパラメータ FC フレームサイズ パラメータ
	 */
	public static final int INDEX_FCCA_FC_FRAME_SIZE = INDEX_FCCA_HOST_RESPONSE_NO + 1;

	/**
	 * FCCAパラメータ LUリセット範囲 パラメータ
	 */
	public static final int INDEX_FCCA_LU_RESET_SCOPE = INDEX_FCCA_FC_FRAME_SIZE + 1;

	/**
	 * FCCAパラメータ リザーブキャンセル パラメータ
	 */
	public static final int INDEX_FCCA_RESERVE_CANCEL = INDEX_FCCA_LU_RESET_SCOPE + 1;

	/**
	 * FCCAパラメータ UAセンス報告抑止 パラメータ
	 */
	public static final int INDEX_FCCA_UA_SENSE = INDEX_FCCA_RESERVE_CANCEL + 1;
	
	/**
	 * FCCAパラメータ WWN パラメータ
	 */
	public static final int INDEX_FCCA_WWN = INDEX_FCCA_UA_SENSE + 1;
	
	// 接続形態

	/**
	 * ループ
	 */
	public static final int CONNECT_LOOP = 0x0000;

	/**
	 * ポイントツーポイント
	 */
	public static final int CONNECT_POINT_TO_POINT = 0x0001;

	// 論理デバイス特定方法

	/**
	 * 自動採番 (昇順)
	 */
	public static final int METHOD_AUTO_UP = 0x0000;

	/**
	 * ハードループID
	 */
	public static final int METHOD_HARD_LOOPID = 0x0001;

	/**
	 * 自動採番 (降順)
	 */
	public static final int METHOD_AUTO_DOWN = 0x0002;

	// 転送速度

	/**
	 * Auto
	 */
	public static final int TRANSFER_RATE_AUTO = 0B00;

	/**
	 * 1Gbit
	 */
	public static final int TRANSFER_RATE_1G = 0B01;

	/**
	 * 2Gbit
	 */
	public static final int TRANSFER_RATE_2G = 0B10;

	/**
	 * 4Gbit
	 */
	public static final int TRANSFER_RATE_4G = 0B11;

	/**
	 * 8Gbit
	 */
	public static final int TRANSFER_RATE_8G = 0B100;

	// FC フレームサイズ

	/**
	 * 512Byte
	 */
	public static final int FC_FRAME_SIZE_512byte = 512;

	/**
	 * 1024Byte
	 */
	public static final int FC_FRAME_SIZE_1024byte = 1024;

	/**
	 * 2048Byte
	 */
	public static final int FC_FRAME_SIZE_2048byte = 2048;
	
	// 動作モード

	/**
	 * CAモード
	 */
	public static final int CA_MODE = 0x00;
	
	/**
	 * RAモード
	 */
	public static final int RA_MODE = 0x01;

	/**
	 * RFCF モード
	 */
	public static final int RFCF_MODE = 0x02;

	/**
	 * イニシエータモード
	 */
	public static final int INITIATOR_MODE = 0x03;
	
	// アフィニティ

	/**
	 * アフィニティ有効
	 */
	public static final int AFFINITY_ON = 0x0080;

	/**
	 * アフィニティ無効
	 */
	public static final int AFFINITY_OFF = 0x0000;
	
	// LUリセット範囲

	/**
	 * I-T-L 単位リセット
	 */
	public static final int RESET_FOR_I_T_L = 0x01; 

	/**
	 * T-L 単位リセット
	 */
	public static final int RESET_FOR_T_L = 0x02;
	
	// リザーブキャンセル

	/**
	 * リザーブキャンセル OFF
	 */
	public static final int RESERVE_CANCEL_OFF = 0x0000; 

	/**
	 * リザーブキャンセル ON
	 */
	public static final int RESERVE_CANCEL_ON = 0x0001;
}
