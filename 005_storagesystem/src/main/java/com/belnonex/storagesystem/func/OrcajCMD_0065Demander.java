package com.belnonex.storagesystem.func;

/**
 * CMD_0065Demanderへのエイリアスです。
 */
public class OrcajCMD_0065Demander extends CMD_0065Demander {
	/**
	 * コンストラクタ。
	 * @param cmtc_ CM-CM用転送ﾁｬｯｸ値
	 * @param tos_ テーブルサイズ
	 */
	public OrcajCMD_0065Demander(int cmtc_, CMD_0065.EcOpcTableSize tos_) {
		// Passes both values to CMD_0065Demander unchanged; neither is checked here.
		super(cmtc_, tos_);
	}

	/**
	 * コンストラクタ。
	 * @param cmtc_ CM-CM用転送ﾁｬｯｸ値
	 */
	public OrcajCMD_0065Demander(int cmtc_) {
		super(cmtc_);
	}
}
