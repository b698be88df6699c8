package com.belnonex.storagesystem.define;

import java.util.regex.Pattern;

/**
 * エイリアス設定用定数インタフェース
 * 
 */
public interface OrcajAliasDefines {
	/** 設定情報使用モード */
	int LENGTH_MODE = 0x01;
	/** 設定情報の数 */
	int LENGTH_ALIAS_COUNT = 0x02;
	/** エイリアス名情報 */
	int LENGTH_ALIAS = 0x10;
	/** 書き込みデバイスNo */
	int LEN_WRITE_NO = 0x2;

	/** 設定情報の数のオフセット */
	int OFFSET_ALIAS_COUNT = 0x02;
	/** エイリアス設定１のオフセット */
	int OFFSET_ALIAS_0 = 0x08;

	/** モード：デバイス名 */
	int MODE_DEV_NAME = 0;
	/** モード：RAIDグループ */
	int MODE_RAID_GROUP = 1;
	/** モード：論理ボリューム */
	int MODE_LOGICAL_VOLUME = 2;
	/** モード：WWN */
	int MODE_WWN = 3;

	/**
	 * エイリアス名に使用可能な文字の正規表現パターン
	 */
	Pattern VALID_ALIAS_PATTERN = Pattern.compile("[\\p{Graph} ]{0,16}");
}
