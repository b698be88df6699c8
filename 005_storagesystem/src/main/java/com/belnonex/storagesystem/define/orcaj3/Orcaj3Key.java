package com.belnonex.storagesystem.define.orcaj3;

/**
 * ORCA/ORCA-J3 のプロパティを格納するMapのキーを定義するクラスです。
 *
 */
public final class Orcaj3Key
{
	/** ホストレスポンス情報 */
	public static final String										HOSTRSP							= "hostrsp";
	/** ホスト情報 */
	public static final String										I_HOSTTBL						= "i_hosttbl";
	/** 直前エラー */
	public static final String										LAST_ERR						= "last_err";
	/** LUN */
	public static final String										LUN								= "lun";
	/** 接続済みLUN */
	public static final String										LUN_P							= "lun_p";
	/** 使用可能LUN */
	public static final String										LUN_R							= "lun_r";
	/** 未接続LUN */
	public static final String										LUN_V							= "lun_v";
	//------------------------------------- メモリダンプ
	/** メモリ読み込みキー： アドレス */
	public static final String										M_ADDRESS						= "address";
	/** メモリ読み込みキー： エラーメッセージ */
	public static final String										M_ERR_MSG						= "err_msg";
	/** メモリ読み込みキー： ファンクション */
	public static final String										M_FUNCTION						= "function";
	/** メモリ読み込みキー： 直前エラー */
	public static final String										M_LAST_ERR						= "last_err";
	/** メモリ読み込みキー： オプション */
	public static final String										M_OPTION						= "option";
	/** メモリ読み込みキー： パラメータ */
	public static final String										M_PARAM							= "param";
	//-------------------------------------
	/** モード */
	public static final String										MODE							= "mode";
	/** 名前 */
	public static final String										NAME							= "name";
	/** ポートアドレス */
	public static final String										PORT							= "port";
	/**	開始ポート */
	public static final String										S_PORT							= "s_port";
	/**	終了ポート */
	public static final String										D_PORT							= "d_port";
	/** Affinity No */
	public static final String										AFFINITY_NO						= "affinity_no";
	/** Affinity Name*/
	public static final String										AFFINITY_NAME					= "affinity_name";
	/** センス */
	public static final String										SENSE							= "sense";
	/** サイズ */
	public static final String										SIZE							= "size";
	/** ホストナンバー */
	public static final String										HOST_NO							= "host_no";
	/** ゾーン */
	public static final String										ZONE							= "zone";
	/** 頭脳名 */
	public static final String										INAME							= "iname";
	/** ユーザー名 */
	public static final String										UNAME							= "uname";
	/** ユーザー名 */
	public static final String										USER							= "user";
	/** パスワード */
	public static final String										PW								= "pw";
	/** レベル */
	public static final String										LEVEL							= "level";
	/** CM名 */
	public static final String										CM								= "cm";
	/** アリアス名 */
	public static final String										ALIAS							= "alias";
	// Date TIME
	/** 日付時刻 */
	public static final String										DATE							= "date";
	/** 時間 */
	public static final String										TIME							= "time";
	/** 年 */
	public static final String										YEAR							= "year";
	/** 月 */
	public static final String										MONTH							= "month";
	/** 日 */
	public static final String										DAY								= "day";
	/** 時 */
	public static final String										HOUR							= "hour";
	/** 分 */
	public static final String										MINUTE							= "minute";
	/** 秒 */
	public static final String										SECOND							= "second";
	/** タイプ */
	public static final String										TYPE							= "type";
	/** ディスク */
	public static final String										DISK							= "disk";
	/** RAIDグループ */
	public static final String										RG								= "rg";
	/** ボリューム */
	public static final String										VOLUME							= "volume";
	/** キー*/
	public static final String										KEY								= "key";
	/** 保留 */
	public static final String										HOLD							= "hold";
	/** ステータス */
	public static final String										STATUS							= "status";
	/** 処理進捗 */
	public static final String										PROGRESS						= "progress";
	/** ファームウエア情報 */
	public static final String										FIRMWARE						= "firmware";
	/** CPU情報 */
	public static final String										CPU								= "cpu";
	/** キャッシュ情報 */
	public static final String										PINNEDDATA						= "pinneddata";
	/** バッテリ情報 */
	public static final String										BATTERY							= "battery";
	/** メインテナンス情報 */
	public static final String										MAINTENANCE						= "maintenance";
	/** Device Enclosure */
	public static final String										DE								= "de";
	/** ネット アドレス番号 */
	public static final String										NET_ADDR_NO						= "net_addr_no";
	/** ネットアドレス */
	public static final String										NET_ADDR						= "net_addr";
	/** マスクアドレス */
	public static final String										NET_MASK						= "net_mask";
	/** RAIDグループ名 */
	public static final String										RAID_NAME						= "raid_name";
	/** 論理ボリューム名 */
	public static final String										VOLUME_NAME						= "volume_name";
	/** WWN */
	public static final String										WWN								= "wwn";
	/** ホストWWN */
	public static final String										HOST_WWN						= "host_wwn";
	/** ホスト名 */
	public static final String										HOST_NAME						= "host_name";
	/** 開始Affinity No */
	public static final String										S_AFFINITY_NO					= "s_affinity_no";
	/** 変更後ホスト名 */
	public static final String										D_NAME							= "d_name";
	/** 暗号化設定 */
	public static final String										ENCRYPT							= "encrypt";
	/** 暗号化設定モード */
	public static final String										ENCRYPTION_MODE					= "encrypt_mode";
	/** 監視時間 */
	public static final String										WATCH_TIME						= "watch_time";
	/** ターンテーブル起動回数限界値 */
	public static final String										LIMIT							= "limit";
	/** コントロール */
	public static final String										CONTROL							= "control";
	/** スケジュールナンバー */
	public static final String										SCHEDULE_NO						= "schedule_no";
	/** EcoLogyモード機能設定 */
	public static final String										ECO_MODE						= "eco_mode";
	/** Debug機能 */
	public static final String										DEBUG							= "debug";
	/** RAIDグループ名 */
	public static final String										RG_NAME							= "rg_name";
	/** スケジュール名 */
	public static final String										SCHEDULE_NAME					= "schedule_name";
	/** データ使用率 */
	public static final String										USASE							= "usage";
	/** 制御中かどうかのステータス*/
	public static final String										CONTROL_STATUS					= "control_status";
	
	/** インスタンス化禁止 */
	private Orcaj3Key()
	{
	}
}
