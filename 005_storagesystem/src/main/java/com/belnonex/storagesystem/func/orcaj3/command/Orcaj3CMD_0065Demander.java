package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.func.CMD_0065;
import com.belnonex.storagesystem.func.CMD_0065Demander;

/**
 * ORCAj3の0065コマンドDemanderオブジェクト。CMD_0065Demanderラッパー。
 * 
 * 説明：0065コマンドを実行する際に必要な情報を保持するオブジェクト
 */
public class Orcaj3CMD_0065Demander extends CMD_0065Demander {

	/**
	 * コンストラクタ
	 * 
	 * @param outputType
	 *            出力範囲指定
	 * @param ecOpcTable
	 *            初期化情報
	 */
	 public Orcaj3CMD_0065Demander(int outputType, CMD_0065.EcOpcTableSize ecOpcTable)
	 {
		 // 上位クラスに処理を委譲
		 super(outputType, ecOpcTable);
	 }

	/**
	 * コンストラクタ
	 * 
	 * @param outputType
	 *            出力範囲指定
	 */
	public Orcaj3CMD_0065Demander(int outputType) {
		// 上位クラスに処理を委譲
		super(outputType);
	}
}
