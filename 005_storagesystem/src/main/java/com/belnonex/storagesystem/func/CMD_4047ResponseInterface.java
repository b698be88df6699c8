package com.belnonex.storagesystem.func;

/**
 * ベリタスアフィニティ情報取得(4047H)レスポンス情報クラス.<br>
 */
public interface CMD_4047ResponseInterface {


	/** 拡張配列から各要素を取得：ベリタスアレイ情報ビット.
	 */	public static final int INDEX_VERITAS_BIT = 0;
	
	/** ベリタスアレイ情報ビット "NACA = ON"ビット.
	 */	public static final int BIT_VERITAS_BIT_NACA_ON = 0x2;
	
	/** ベリタスアレイ情報ビット "HP-UX = ON"ビット.
	 */	public static final int BIT_VERITAS_BIT_HPUX_ON = 0x4;
	
	/** ベリタスアレイ情報ビット "VMware = ON"ビット.
	 */	public static final int BIT_VERITAS_BIT_VMWARE_ON = 0x20;
	
	/** ベリタスアレイ情報ビット "PRHL = ON"ビット.
	 */	public static final int BIT_VERITAS_BIT_PRHL_ON = 0x40;
	
	/** ベリタスアレイ情報ビット "NACA Flat Advanced Support 仕様 = ON"ビット.
	 */	public static final int BIT_VERITAS_BIT_NACA_FLAT_ON = 0x82;
	
	/** ベリタスアレイ情報ビット "ホスト動作モードビット"マスク.
	 */	public static final int MASK_BIT_VERITAS_BIT_HOST_SPECIFIC_MODE = 0x6;

}
