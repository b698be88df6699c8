package com.belnonex.storagesystem.micc.nim.copy.data;

import java.math.BigInteger;

/****************************************************<br>
 * 【概 要】イニシエータLU情報インタフェース<br>
 * 【説 明】
 * <ul>イニシエータLU情報を扱うクラス。
 * </ul>
 ***************************************************/
public interface InitiatorLuInformation {

	/**
	 * 接続形態を取得する。
	 *
	 * @return OPEN。
	 */
	boolean isOpen();

	/**
	 * 接続形態を取得する。
	 *
	 * @return MAINFRAME。
	 */
	boolean isMainframe();

	/**
	 * コピー元内部LUNを取得する。
	 *
	 * @return コピー元内部LUN。
	 */
	int getSourceLun();

	/**
	 * コピー元LUNのステータスを取得する。
	 *
	 * @return コピー元LUNのステータス。
	 */
	int getSourceLunSts();

	/**
	 * コピー先用内部LUNを取得する。
	 *
	 * @return コピー先内部LUN。
	 */
	int getDestinationLun();

	/**
	 * ステータスを取得する。
	 *
	 * @return ステータス。
	 */
	int getStatus();

	/**
	 * 進捗を取得する。
	 *
	 * @return 進捗。
	 */
	int getProgress();

	/**
	 * エラー発生箇所を取得する。
	 *
	 * @return エラー発生箇所。
	 */
	int getErrorLocation();

	/**
	 * エラー状態を取得する。
	 *
	 * @return エラー状態。
	 */
	int getErrorStatus();

	/**
	 * データ開始時刻を取得する。
	 *
	 * @return データ開始時刻。
	 */
	BigInteger getMigrationStartTime();

	/**
	 * データ終了時刻を取得する。
	 *
	 * @return データ終了時刻。
	 */
	BigInteger getMigrationEndTime();

}
