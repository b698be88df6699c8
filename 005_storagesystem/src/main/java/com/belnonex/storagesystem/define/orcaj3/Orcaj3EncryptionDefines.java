package com.belnonex.storagesystem.define.orcaj3;

/**
 * ORCA/ORCA-J3暗号化情報の単位要素サイズ定義クラスです。
 *
 */
public interface Orcaj3EncryptionDefines
{
	// 正規値
	// =============================================================================================================================================
	/** ライセンス有効無効:無効 */
	public static final int											LICENSE_NO					= 0;
	/** ライセンス有効無効:有効 */
	public static final int											LICENSE_YES					= 1;
	/** [Encryption Information]:Method:1(FUJITSU) */
	public static final int											METHOD_FUJITSU				= 1;
	/** [Encryption Information]:Method:2(AES) */
	public static final int											METHOD_AES					= 2;
	/** 暗号化フラグ:無し */
	public static final int											ENCRYPT_FLAG_NOT_ENCRYPTION	= 0;
	/** 暗号化フラグ:有り */
	public static final int											ENCRYPT_FLAG_ENCRYPTION		= 1;
	/** 暗号化動作状態:動作無し */
	public static final int											ENCRYPT_STATUS_UNOPERATING	= 0x00;	// 動作無し
	/** 暗号化動作状態:暗号化中 */
	public static final int											ENCRYPT_STATUS_UNDER_ENCRYPTING = 0x01;	// 暗号化中
	/** 暗号化動作状態:復号化中 */
	public static final int											ENCRYPT_STATUS_UNDER_DECRYPTING = 0x02;	// 復号化中
	/** 暗号化動作状態:暗号化鍵変更中 */
	public static final int											ENCRYPT_STATUS_UNDER_CHANGE_ENCRYPTION_KEY	= 0x03;	// 暗号化鍵変更中
	/** 暗号化モード:暗号化 */
	public static final int											MODE_ENCRTPTION				= 1;
	/** 暗号化モード:復号化 */
	public static final int											MODE_DECRTPTION				= 2;

	// =============================================================================================================================================
}
