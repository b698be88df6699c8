package com.belnonex.storagesystem.define;

/**
 * ORCAコマンド引数のキー定義クラス
 *
 */
@SuppressWarnings("nls")
public final class OrcaKey {

	/**
	 * The constructor is private, and the class is final, so OrcaKey is never instantiated or
	 * subclassed; it only holds static key strings for ORCA command arguments. Each key is a plain
	 * string, so constants with equal text, such as LAST_ERR and M_LAST_ERR (both "last_err"),
	 * name the same argument and can be used interchangeably.
	 */
	private OrcaKey() {

	}

	// コマンド引数共通項目
	/** Hostレスポンス情報 */
	public static final String HOSTRSP = "hostrsp"; //$NON-NLS-1$
	/** Hostテーブル情報(i_hosttbl) */
	public static final String I_HOSTTBL = "i_hosttbl"; //$NON-NLS-1$
	/** Last error */
	public static final String LAST_ERR = "last_err"; //$NON-NLS-1$
	/** LUN情報 */
	public static final String LUN = "lun"; //$NON-NLS-1$
	/** Parity LUN1出力 */
	public static final String LUN_P = "lun_p"; //$NON-NLS-1$
	/** RAID LUN1出力 */
	public static final String LUN_R = "lun_r"; //$NON-NLS-1$
	/** Active Side LUN1出力 */
	public static final String LUN_V = "lun_v"; //$NON-NLS-1$
	/** アドレス情報 */
	public static final String M_ADDRESS = "address"; //$NON-NLS-1$
	/** エラーメッセージ */
	public static final String M_ERR_MSG = "err_msg"; //$NON-NLS-1$
	/** 機能情報 */
	public static final String M_FUNCTION = "function"; //$NON-NLS-1$
	/** Last error */
	public static final String M_LAST_ERR = "last_err"; //$NON-NLS-1$
	/** オプション情報 */
	public static final String M_OPTION = "option"; //$NON-NLS-1$
	/** パラメータ情報 */
	public static final String M_PARAM = "param"; //$NON-NLS-1$
	/** モード情報 */
	public static final String MODE = "mode"; //$NON-NLS-1$
	/** 名前情報 */
	public static final String NAME = "name"; //$NON-NLS-1$
	/** ポート情報 */
	public static final String PORT = "port"; //$NON-NLS-1$
	/** ソース情報 */
	public static final String S_PORT = "s_port"; //$NON-NLS-1$
	/** デスティネーション情報 */
	public static final String D_PORT = "d_port"; //$NON-NLS-1$
	/** アフィニティ番号 */
	public static final String AFFINITY_NO = "affinity_no"; //$NON-NLS-1$
	/** アフィニティ名*/
	public static final String AFFINITY_NAME = "affinity_name"; //$NON-NLS-1$
	/** 詳細情報 */
	public static final String SENSE = "sense"; //$NON-NLS-1$
	/** サイズ情報 */
	public static final String SIZE = "size"; //$NON-NLS-1$
	/** Hostテーブル情報(w_hosttbl) */
	public static final String W_HOSTTBL = "w_hosttbl"; //$NON-NLS-1$
	/** ゾーン情報（オーナー個別情報） */
	public static final String ZONE = "zone"; //$NON-NLS-1$
	/** impartner name（電子メール詳細情報） */
	public static final String INAME = "iname"; //$NON-NLS-1$
	/** user name（ユーザーライブラリ情報、snapshot最大値） */
	public static final String UNAME = "uname"; //$NON-NLS-1$
	/** ユーザー名 */
	public static final String USER = "user"; //$NON-NLS-1$
	/** パスワード */
	public static final String PW = "pw"; //$NON-NLS-1$
	/** ユーザーレベル */
	public static final String LEVEL = "level"; //$NON-NLS-1$
	/** コントロール・モジュール */
	public static final String CM = "cm"; //$NON-NLS-1$
	/** エイリアス情報 */
	public static final String ALIAS = "alias"; //$NON-NLS-1$
	/** 日付情報 */
	public static final String DATE = "date"; //$NON-NLS-1$
	/** 時刻情報 */
	public static final String TIME = "time"; //$NON-NLS-1$
	/** 年 */
	public static final String YEAR = "year"; //$NON-NLS-1$
	/** 月 */
	public static final String MONTH = "month"; //$NON-NLS-1$
	/** 日 */
	public static final String DAY = "day"; //$NON-NLS-1$
	/** 時 */
	public static final String HOUR = "hour"; //$NON-NLS-1$
	/** 分 */
	public static final String MINUTE = "minute"; //$NON-NLS-1$
	/** 秒 */
	public static final String SECOND = "second"; //$NON-NLS-1$
	/**  汎用型 */
	public static final String TYPE = "type"; //$NON-NLS-1$
	/** DISK */
	public static final String DISK = "disk"; //$NON-NLS-1$
	/** RG */
	public static final String RG = "rg"; //$NON-NLS-1$
	/** LV */
	public static final String LV = "lv"; //$NON-NLS-1$
	/** Key */
	public static final String KEY = "key"; //$NON-NLS-1$
	/** 保持情報 */
	public static final String HOLD = "hold"; //$NON-NLS-1$
	/** ステータス情報 */
	public static final String STATUS = "status"; //$NON-NLS-1$
	/** 進捗率 */
	public static final String PROGRESS = "progress"; //$NON-NLS-1$
	/** ファームウェア番号 */
	public static final String FIRMWARE = "firmware"; //$NON-NLS-1$
	/** CPU */
	public static final String CPU = "cpu"; //$NON-NLS-1$
	/** Pinned Data */
	public static final String PINNEDDATA = "pinneddata"; //$NON-NLS-1$
	/** Battery情報 */
	public static final String BATTERY = "battery"; //$NON-NLS-1$
	/** 保守情報 */
	public static final String MAINTENANCE = "maintenance"; //$NON-NLS-1$
	/** 拡張ステータス */
	public static final String DE = "de"; //$NON-NLS-1$
	/** 種別 */
	public static final String NET_ADDR_NO = "net_addr_no"; //$NON-NLS-1$
	/** IP Address */
	public static final String NET_ADDR = "net_addr"; //$NON-NLS-1$
	/** subnet mask */
	public static final String NET_MASK = "net_mask"; //$NON-NLS-1$
	/**  暗号化対象区分ステータス */
	public static final String ENCRYPT = "encrypt"; //$NON-NLS-1$
	/** 暗号化方式区分ステータス */
	public static final String ENCRYPTION_MODE = "encrypt_mode"; //$NON-NLS-1$
	/** 監視時間 */
	public static final String WATCH_TIME = "watch_time"; //$NON-NLS-1$
	/** 一括稼動率上限値 */
	public static final String LIMIT = "limit"; //$NON-NLS-1$
	/** 制御モード */
	public static final String CONTROL = "control"; //$NON-NLS-1$
	/** スケジュール番号 */
	public static final String SCHEDULE_NO = "schedule_no"; //$NON-NLS-1$
	/** エコモード */
	public static final String ECO_MODE = "eco_mode"; //$NON-NLS-1$
	/** デバッグ */
	public static final String DEBUG = "debug"; //$NON-NLS-1$
	/** RG名 */
	public static final String RG_NAME = "rg_name"; //$NON-NLS-1$
	/** 台数平準化情報に登録されているスケジュール名称 */
	public static final String SCHEDULE_NAME = "schedule_name"; //$NON-NLS-1$
	/** 使用状況 */
	public static final String USASE = "usage"; //$NON-NLS-1$

	/** 制御状態 */
	public static final String CONTROL_STATUS = "control_status"; //$NON-NLS-1$

}
