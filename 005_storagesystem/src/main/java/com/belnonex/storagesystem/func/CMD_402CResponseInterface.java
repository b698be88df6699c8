package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * OLUリスト取得(402Ch)のレスポンス情報取得インターフェースクラス.
 */
public interface CMD_402CResponseInterface {

	/** LU Type: OLU	*/					public static final int LU_TYPE_OLU = 1;
	/** LU Type: MLU (WV)	*/				public static final int LU_TYPE_MLU = 2;
	/** LU Type: MVV	*/					public static final int LU_TYPE_MVV = 3;
	/** LU Type: ShadowDiskVolume	*/		public static final int LU_TYPE_SDV = 4;
	/** LU Type: Temporary OLU	*/			public static final int LU_TYPE_TEMP_OLU = 5;
	/** LU Type: Temporary SDV	*/			public static final int LU_TYPE_TEMP_SDV = 6;
	/** LU Type: SDPV	*/					public static final int LU_TYPE_SDPV = 7;
	/** LU Type: TPPV	*/					public static final int LU_TYPE_TPPV = 8;
	/** LU Type: TPPC	*/					public static final int LU_TYPE_TPPC = 9;
	/** LU Type: RDBV	*/					public static final int LU_TYPE_RDBV = 10;
	/** LU Type: ダミーボリュームマスク	*/		public static final int LU_TYPE_DUMMY_VOLUME_MASK = 0x7F;
	/** LU Type: ダミーボリューム 有無ビット */ public static final int LU_TYPE_DUMMY_VOLUME_BIT = 0x80;


	/** 拡張配列から各要素を取得：LUN.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_LUN();

	/** 拡張配列から各要素を取得：プール番号.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_POOL_NUMBER();

	/** 拡張配列から各要素を取得：LU Type.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_LU_TYPE();

	/** 拡張配列から各要素を取得：LUステータス.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_LU_STATUS();

	/** 拡張配列から各要素を取得：SLU情報数.
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_SLU_INFO_COUNT();

	/**
	 * 拡張配列から各要素を取得：SLU情報
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_SLU_INFO();

	/**
	 * 拡張配列から各要素を取得：暗号化状態フラグ
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_ENCRYPT_FLAG();

	/**
	 * 拡張配列から各要素を取得：SLU SLUN
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_SLU_SLUN();

	/**
	 * 拡張配列から各要素を取得：SLU RLUN
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_SLU_RLUN();

	/**
	 * 拡張配列から各要素を取得：SLU LBA数
	 * @return 要素の拡張配列内インデクス
	 */
	int getINDEX_SLU_LBA_COUNT();

	//-----------------------------------------------------------------------------------
	/**
	 * 402Ch 発行にて得られた情報を拡張したリストを得る.
	 * @return 情報のリスト
	 * @throws ETLException コマンド実行失敗
	 */
	ArrayList getLUinfoListExtended() throws ETLException;
	
	/**
	 * 402Ch を発行し、すべての OLU の SLU 番号を集める
	 * @return SLU 番号の Set
	 * @throws ETLException 402Ch発行に失敗した場合
	 */
	Set getSluNumberSet() throws ETLException;
	
	//-----------------------------------------------------------------------------------
	/**
	 * OLU 情報を求める.
	 * @param lun LUN
	 * @return OLU の各情報オブジェクト List
	 * @throws ETLException コマンド実行失敗
	 */
	List getOLUInfo(int lun)
	throws ETLException;
}
