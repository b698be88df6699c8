package com.belnonex.storagesystem.micc.ssh;

/**
 * Maps CLI error information to an ErrorMsgInfo. Implementations based on AbstractCLIStatus may
 * return null.
 */
public interface CLIStatus {


	/**
	 * CMDコマンドのステータスコードを障害コードに翻訳します。
	 * 
	 * @param terr CMDコマンドから取得したエラー情報
	 * @return 翻訳された障害コード
	 */
	ErrorMsgInfo translateStatus(TError terr);
	
}
