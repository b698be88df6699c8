/*
 * Interface for classes that hold 414B response items. It builds on CMD_402CResponseInterface,
 * adding value constants for the dummy-volume and copy-inhibit flags and getters for each flag's
 * index.
 */
package com.belnonex.storagesystem.func;

/**
 * CMD_414Bの項目を保持するクラスが実装するインタフェース.
 */
public interface CMD_414BResponseInterface extends CMD_402CResponseInterface {

	public static final int DUMMY_VOLUME_FLAG_NORMAL			= 0;
	public static final int DUMMY_VOLUME_FLAG_DUMMY_VOLUME	= 1;

	public static final int COPY_INHIBIT_FLAG_INVALID	= 0;
	public static final int COPY_INHIBIT_FLAG_VALID	= 1;

	/**
	 * ダミーボリューム情報フラグのインデックスを取得する.
	 *
	 * @return ダミーボリューム情報フラグのインデックス
	 */
	public int getINDEX_DUMMY_VOLUME_FLAG();

	/**
	 * コピー禁止指定フラグのインデックスを取得する.
	 *
	 * @return コピー禁止指定フラグのインデックス
	 */
	public int getINDEX_COPY_INHIBIT_FLAG();
}
