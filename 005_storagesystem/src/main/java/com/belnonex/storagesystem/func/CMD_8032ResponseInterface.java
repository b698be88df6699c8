package com.belnonex.storagesystem.func;

/**
 * <p>Title: CMD_8032用レスポンスデータ暗号化フラグ定数Interfaceクラス</p>
 */
public interface CMD_8032ResponseInterface {
		/** レスポンスデータ暗号化フラグ(0:暗号化しない) */
		int ENCRYPT_FLAG_NOT_ENCRYPTION	= 0;
		/** レスポンスデータ暗号化フラグ(1:暗号化する) */
		int ENCRYPT_FLAG_ENCRYPTION		= 1;
}
