/*
 * Constants for the ALIAS information layout: field widths, where the alias count and the first
 * alias entry sit, the four codes for how aliases are keyed (device name, RAID group range,
 * logical volume range, WWN), and a pattern for alias text. The pattern accepts any run of visible
 * ASCII characters and spaces, including none, but does not enforce the 16-unit LENGTH_ALIAS
 * width.
 */
package com.belnonex.storagesystem.define.orcaj3;

import java.util.regex.Pattern;

/**
 * ORCA/ORCA-J3のALIAS情報のオフセットサイズ定義クラスです。
 *
 */
public interface Orcaj3AliasDefines {

	// サイズ
	// ALIAS動作モード
	static final int															LENGTH_MODE																= 1;
	
	// ALIAS設定数
	static final int													LENGTH_ALIAS_COUNT														= 2;
	
	// ALIAS
	static final int															LENGTH_ALIAS															= 16;

	/**
	 * Width of the write number field, 2 in the same units as the LENGTH_ constants; no offset for
	 * it is defined here.
	 */
	static final int														LEN_WRITE_NO												= 2;
	
	
	// オフセット
	// ALIAS設定数
	static final int													OFFSET_ALIAS_COUNT														= 2;
	
	// ALIAS情報0
	static final int													OFFSET_ALIAS_0															= 8;
	
	// ALIASモード
	/** デバイス名でのALIAS管理	 */
	static final int														MODE_DEV_NAME											= 0;
	/** RAIDグループ範囲でのALIAS管理 */
	static final int													MODE_RAID_GROUP											= 1;
	/** 論理ボリューム範囲でのALIAS管理 */
	static final int													MODE_LOGICAL_VOLUME										= 2;
	/** WWNでのALIAS管理 */
	static final int															MODE_WWN												= 3;

	
	// ALIAS正規表現
	Pattern VALID_ALIAS_PATTERN =
			  Pattern.compile("[\\p{Graph} ]{0,}");
	
}
