package com.belnonex.storagesystem.define;

/**
 * 暗号化設定に関する定数インタフェース
 * 
 */
public interface OrcajEncryptionDefines {

	/** 暗号化 : NO */
	int LICENSE_NO = 0;
	/** 暗号化 : YES */
	int LICENSE_YES = 1;
	/** 暗号化 : FUJITSU方式 */
	int METHOD_FUJITSU = 1;
	/** 暗号化 : AES方式 */
	int METHOD_AES = 2;
	/** 暗号化 : 暗号化解除対象 */
	int ENCRYPT_FLAG_NOT_ENCRYPTION = 0;
	/** 暗号化 : 暗号化実行対象 */
	int ENCRYPT_FLAG_ENCRYPTION = 1;
	/** 暗号化 : 暗号化未実行 */
	int ENCRYPT_STATUS_UNOPERATING = 0;
	/** 暗号化 : 暗号化実行中 */
	int ENCRYPT_STATUS_UNDER_ENCRYPTING = 1;
	/** 暗号化 : 暗号化解除中 */
	int ENCRYPT_STATUS_UNDER_DECRYPTING = 2;
	/** 暗号化 : 暗号鍵変更中 */
	int ENCRYPT_STATUS_UNDER_CHANGE_ENCRYPTION_KEY = 3;
	/** 暗号化 : 暗号化モード */
	int MODE_ENCRTPTION = 1;
	/** 暗号化 : 暗号化解除モード */
	int MODE_DECRTPTION = 2;

}
