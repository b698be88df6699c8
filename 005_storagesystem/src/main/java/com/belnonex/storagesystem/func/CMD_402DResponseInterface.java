package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.util.ArrayList;

/**
 * RLUリスト取得(402Dh)のレスポンス情報取得インターフェースクラス.
 */
public interface CMD_402DResponseInterface {

	/** Blockade状態フラグ：ON.
	 */	public static final int BLOCKADE = 0x1;

	/** 拡張配列から各要素を取得：RLU番号。.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_RLU_NUMBER();

	/** 拡張配列から各要素を取得：Blockade状態フラグ。.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_BLOCKADE();

	//-----------------------------------------------------------------------------------
	/**
	 * 402Dh 発行にて得られた情報を拡張したリストを得る.
	 * @return 情報のリスト
	 * @throws ETLException 	コマンド実行失敗
	 */
	public ArrayList getRLUInfoListExtended()
	throws ETLException;
}
