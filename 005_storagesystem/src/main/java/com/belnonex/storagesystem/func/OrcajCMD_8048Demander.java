package com.belnonex.storagesystem.func;

/**
 * CMD_8048の設定クラス（Orcaj用）
 * 
 */
public class OrcajCMD_8048Demander extends CMD_8048Demander {

	/**
	 * コンストラクタ
	 */
	public OrcajCMD_8048Demander(){}


}
