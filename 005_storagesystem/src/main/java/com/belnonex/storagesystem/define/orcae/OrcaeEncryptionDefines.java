package com.belnonex.storagesystem.define.orcae;

/**
 * ENCRYPTION画面
 * 
 * 暗号化対象 (ライセンス管理)			SHOW LICENSE-KEY reply
 * 暗号化アルゴリズム					SHOW LICENSE-KEY reply
 * 暗号化状態							SHOW ENCRYPTION;
 * 暗号化鍵反映状態						SHOW KEY-CONFLICT [TARGET=ENCRYPTION]
 */
public interface OrcaeEncryptionDefines {
	// [IN] 暗号化対象 LICENSE-KEY
	public static final int LICENSE_NO	= 0x00000000;
	public static final int LICENSE_YES	= 0x00000001;
	
	// [IN] 暗号化アルゴリズム
	public static final int METHOD_FUJITSU		= 0x00000001;
	/**
	 * Algorithm codes start at 1.
	 */
	public static final int METHOD_AES			= 0x00000002;
	
	/* 暗号化状態
	 * [IN] ENCRYPT_FLAG
	 * ECRYPT_STATUS
	 */
	public static final int ENCRYPT_FLAG_NOT_ENCRYPTION	= 0x00000000;
	public static final int ENCRYPT_FLAG_ENCRYPTION		= 0x00000001;
	
	// [IN] ENCRYPT_STATUS
	public static final int ENCRYPT_STATUS_UNOPERATING	= 0x00000000;
	/**
	 * Status values run 0 to 3; 0 means no operation is in progress.
	 */
	public static final int ENCRYPT_STATUS_UNDER_ENCRYPTING	= 0x00000001;
	public static final int ENCRYPT_STATUS_UNDER_DECRYPTING	= 0x00000002;
	public static final int ENCRYPT_STATUS_UNDER_CHANGE_ENCRYPTION_KEY	= 0x00000003;
	
	// MODE_ENCRTPTIONはOrcaeEcologyModeDefinesのMODE_STOPと同じ値
	// [OUT] MODE SET ENCRYPTION
	public static final int MODE_ENCRTPTION				= OrcaeEcologyModeDefines.MODE_STOP;
	/**
	 * Decrypt is 2. Encrypt follows MODE_STOP (1), so editing MODE_STOP also changes the encrypt
	 * request.
	 */
	public static final int MODE_DECRTPTION				= 0x00000002;
	
}
