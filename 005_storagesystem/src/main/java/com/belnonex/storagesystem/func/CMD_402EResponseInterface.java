package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.util.ArrayList;
import java.util.List;

/**
 * Back-End & RLUリスト取得(402Eh)のレスポンス情報取得インターフェースクラス.
 */
public interface CMD_402EResponseInterface {

	//（OLUリスト取得用）
	/** LU Type: OLU	*/					public static final int TYPE_OLU = 1;
	/** LU Type: MLU (WV)	*/				public static final int LU_TYPE_MLU = 2;
	/** LU Type: MVV	*/					public static final int LU_TYPE_MVV = 3;
	/** LU Type: ShadowDiskVolume	*/		public static final int TYPE_SDV = 4;
	/** LU Type: Temporary OLU	*/			public static final int LU_TYPE_TEMP_OLU = 5;
	/** LU Type: Temporary SDV	*/			public static final int LU_TYPE_TEMP_SDV = 6;
	//①RLU Type >> SDPV
	/** LU Type: SDPV	*/					public static final int TYPE_SDPV = 7;
	/** LU Type: TPPV	*/					public static final int LU_TYPE_TPPV = 8;
	/** LU Type: TPPC	*/					public static final int LU_TYPE_TPPC = 9;
	/** LU Type: RDBV	*/					public static final int LU_TYPE_RDBV = 10;
	/** LU Type: ダミーボリュームマスク	*/		public static final int LU_TYPE_DUMMY_VOLUME_MASK = 0x7F;
	/** LU Type: ダミーボリューム 有無ビット */ public static final int LU_TYPE_DUMMY_VOLUME_BIT = 0x80;

	//②RLUモードステータス
	/** RLUモードステータス: ProMT Clone SDPⅤ操作中.	*/		public static final int BIT_RLU_MODE_DVCF_ON = 0x01;
	/** RLUモードステータス: SED-configuration RLU		*/		public static final int BIT_RLU_MODE_SED_CONFIG = 0x02;
	/** RLUモードステータス: Thin Provisioning リンク先RLU	*/		public static final int BIT_RLU_MODE_THIN_PROVISIONING = 0x04;
	/** RLUモードステータス: Recovery Disk Buffer Area	*/			public static final int BIT_RLU_MODE_REC_DISK_BUFFER = 0x08;

	//封鎖or良品状態ビット(暗号化・非暗号化状態対応)
	public static final int	BIT_RLU_MODE_SED_CONFIG_MASK = ~0x02;	

	/**
	 * 拡張配列から各要素を取得：SLU_COUNT(SLU数).
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_SLU_COUNT();

	/** 拡張配列から各要素を取得：RLUステータス.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_RLU_STATUS();

	/** 拡張配列から各要素を取得：DVCF Mode.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_DVCF_MODE();

	/** 拡張配列から各要素を取得：Disk Type.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_DISK_TYPE();

	/** 拡張配列から各要素を取得：SLU Area Info.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_SLU_AREA_INFO();

	/** 拡張配列から各要素を取得：RLBA Count.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_RLBA_COUNT();

	/** 拡張配列から各要素を取得：Stripe Size.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_STRIPE_SIZE();

	/** 拡張配列から各要素を取得：Type.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_TYPE();

	/** 拡張配列から各要素を取得：Start RLBA.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_START_RLBA();

	/** 拡張配列から各要素を取得：SLBA Count.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_SLBA_COUNT();

	//-----------------------------------------------------------------------------------
	/**
	 * 402Eh 発行にて得られたResponseRLU Area部分の情報を拡張したリストを得る.
	 * @return 情報のリスト
	 * @throws ETLException 	コマンド実行失敗
	 */
	ArrayList getRLUAreaInfoListExtended()
	throws ETLException;

	//-----------------------------------------------------------------------------------
	/**
	 * RLU 情報を求める.
	 * @param rlun RLUN
	 * @return RLU の各情報オブジェクト List
	 * @throws ETLException コマンド実行失敗
	 */
	List getRLUInfo(int rlun)
	throws ETLException;
}
