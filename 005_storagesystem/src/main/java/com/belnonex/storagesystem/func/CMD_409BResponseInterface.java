package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.util.ArrayList;

/**
 * ペア情報(409Bh)レスポンス情報取得インターフェース.
 */
public interface CMD_409BResponseInterface {

	/** ボリュームタイプ：MLU.
	 */	public static final int VOLUME_TYPE_MLU = 0x0;

	/** ボリュームタイプ：OLU.
	 */	public static final int VOLUME_TYPE_OLU = 0x1;

	/** 409Bh コマンドで得られたセッション数を取得する.
	 * @return セッション数
	 */	public int getSessionCount()
			throws ETLException;

	/** 拡張配列リストから取得：ペア複写処理の内部ID.
	 * @return 要素の拡張配列内インデクス
	 */	public int getINDEX_SESSION_ID();

	/** 拡張配列リストから取得：現在のステータス.
	 * @return 要素の拡張配列内インデクス
	 */	public int getINDEX_STATUS();

	/** 拡張配列リストから取得：最終的に完了された際のエラーコード.
	 * @return 要素の拡張配列内インデクス
	 */	public int getINDEX_ERROR_CODE();

	/** 拡張配列リストから取得：複写元のボリュームタイプ.
	 * @return 要素の拡張配列内インデクス
	 */	public int getINDEX_VOLUME_TYPE();

	/** 拡張配列リストから取得：複写対象領域セクタ数.
	 * @return 要素の拡張配列内インデクス
	 */	public int getINDEX_TOTAL_BLOCK_COUNT();

	/** 拡張配列リストから取得：セクタコピー済み数.
	 * @return 要素の拡張配列内インデクス
	 */	public int getINDEX_COPIED_BLOCK_COUNT();

	/** 拡張配列リストから取得：経過時間.
	 * @return 要素の拡張配列内インデクス
	 */	public int getINDEX_ELAPSE_TIME();

	/** 拡張配列リストから取得：複写元OLUN.
	 * @return 要素の拡張配列内インデクス
	 */	public int getINDEX_SOURCE_OLUN();

	/** 拡張配列リストから取得：複写先OLUN.
	 * @return 要素の拡張配列内インデクス
	 */	public int getINDEX_DESTINATION_OLUN();

	/** コマンドコードに SessionType 情報が含まれるか.
	 * @return true=含まれる/false=含まれない
	 */	public boolean hasType();
	
	/** 拡張配列リストから取得：ペア複写の種別.
	 * @return 要素の拡張配列内インデクス.
	 */	public int getINDEX_TYPE();

	/**
	 * 409Bh コマンドで得られたデータ配列を取得する
	 * @return 409Bh で得られた各セッション情報を配列として持つリスト
	 */
	public ArrayList getSessionInfoListExtended() throws ETLException;

}
