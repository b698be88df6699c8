/*
 * Sends command 0x41B3 to a storage system and turns its binary response into a recommended RLU
 * configuration for adding a TP pool. The constructor builds the request bytes from a
 * CMD_41B3Demander, optionally installs the accepted status list, and runs the command at once.
 * getRecommendedConfiguration then parses bExParam a single time through getPurpose, getRluCount
 * and getRluInfos. The result is a RecommendedConfigurationForTpPool that is cached and returned
 * on every later call. The nested value classes hold the parsed fields, and each RLU entry carries
 * a RAID level, two DLU counts and a fixed block of 128 PLUNs.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

/**
 * <p>Title: CMD_41B3(「TPプール追加のための推奨構成情報の採取」コマンド)</p>
 *
 * <p>Description:
 * 要求された条件を充足する、OLUの構成に必要なAdvanced DLUの構成に必要なRLUの構成情報を採取する。
 * 要求パラメータはCMD_41B3Demanderで生成し、レスポンス(bExParam)から
 * RecommendedConfigurationForTpPoolを組み立てる。
 * </p>
 */
public abstract class CMD_41B3 extends CMCommand
{
	/** コマンドコード*/
	private static final String CMD_CODE = "41B3";

	/** レスポンスパラメータ:Purposeのオフセット位置*/
	private static final int OFFSET_PURPOSE = 0;

	/** レスポンスパラメータ:RLU Countのオフセット位置*/
	private static final int OFFSET_RLU_COUNT = 2;

	/** レスポンスパラメータ:RLU Infoのオフセット位置*/
	private static final int OFFSET_RLU_INFO = 8;

	/** レスポンスパラメータ:RAID Levelのオフセット位置*/
	private static final int OFFSET_RAID_LEVEL = 4;

	/** レスポンスパラメータ:DLU Countのオフセット位置*/
	private static final int OFFSET_DLU_COUNT = 5;

	/** レスポンスパラメータ:DLU PLU Countのオフセット位置*/
	private static final int OFFSET_DLU_PLU_COUNT = 6;

	/** レスポンスパラメータ:PLUNのオフセット位置*/
	private static final int OFFSET_PLUN = 16;

	/** レスポンスパラメータ:Purposeの長さ*/
	private static final int LENGTH_PURPOSE = 1;

	/** レスポンスパラメータ:RLU Countの長さ*/
	private static final int LENGTH_RLU_COUNT = 2;

	/** レスポンスパラメータ:RLU Infoの長さ*/
	private static final int LENGTH_RLU_INFO = 272;

	/** レスポンスパラメータ:RAID Levelの長さ*/
	private static final int LENGTH_RAID_LEVEL = 1;

	/** レスポンスパラメータ:DLU Countの長さ*/
	private static final int LENGTH_DLU_COUNT = 1;

	/** レスポンスパラメータ:DLU PLU Countの長さ*/
	private static final int LENGTH_DLU_PLU_COUNT = 1;

	/** レスポンスパラメータ:PLUNの長さ*/
	private static final int LENGTH_PLUN = 2;

	/** PLUNの数*/
	private static final int COUNT_PLUN = 128;

	/** モード定義(構成に空きディスクだけを使用する)*/
	public static final int MODE_CHOOSES_FROM_UNUSED_DISKS = 1;

	/** 信頼性定義:高*/
	public static final int PURPOSE_BIT_HIGH_RELIABILITY = 0x01;

	/** 信頼性定義:中*/
	public static final int PURPOSE_BIT_MIDDLE_RELIABILITY = 0x02;

	/** 信頼性定義:無*/
	public static final int PURPOSE_BIT_NO_RELIABILITY = 0x04;

	/** 拡張領域(Bit3)*/
	public static final int PURPOSE_BIT_EXPANSION_BIT3 = 0x08;

	/** ディスク種別定義:オンラインデータ*/
	public static final int PURPOSE_BIT_ONLINE_DISK = 0x10;

	/** ディスク種別定義:ニアラインデータ*/
	public static final int PURPOSE_BIT_NEARLINE_DISK = 0x20;

	/** ディスク種別定義:SED*/
	public static final int PURPOSE_BIT_SED = 0x40;

	/** TP Pool追加のための推奨構成情報構造体*/
	protected RecommendedConfigurationForTpPool recommendedConfigurationData = null;

	/** ステータス値(STATUS_SHORTAGE_OF_AN_INTACT_DISK-健全ディスクの不足) */
	public static final int STATUS_SHORTAGE_OF_AN_INTACT_DISK = 113;

	/**
	 * TP Pool追加のための推奨構成情報構造体取得クラス
	 * 要求された条件を充足する、OLUの構成に必要なAdvanced DLUの構成に必要なRLUの構成情報を採取する。
	 *
	 * @param		pStorageUri					ストレージURI
	 * @param		pDemander					CMD_41B3Demander(要求パラメータ)
	 * @param		pOKStatus					コマンド成功条件
	 */
	public CMD_41B3(InetAddress pStorageUri, CMD_41B3Demander pDemander, int[] pOKStatus) throws ETLException
	{
		// The hex string is parsed to 0x41B3 (16819), and the request bytes are taken from the
		// demander here, so all of the demander's setters must be called before this constructor
		// runs.
		super(pStorageUri, Integer.parseInt(CMD_CODE, 16), pDemander.toRequestParamByte());
		TraceTool.addMethodEntranceLog(this, "CMD_41B3", new Object[]{pStorageUri, pDemander, pOKStatus}, TraceTool.TRACE_LEVEL_COMMON);
		// OKステータスの定義を行う
		if(pOKStatus != null ){
			// A null pOKStatus leaves CMCommand's acceptance list as it is; a given list is
			// installed before executeCMD runs. The command executes inside the constructor, so
			// once construction returns, bExParam already holds the response and the getters below
			// only parse it.
			super.setOKList(pOKStatus);
		}
		// 設定した条件でコマンド実行
		executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, "CMD_41B3", null,TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * TP Pool追加のための推奨構成情報を取得する。
	 * bExParamにストレージ側から返されたデータが入っているので、これを取り出して
	 * RecommendedConfigurationForTpPoolにセットする。
	 *
	 * @return	TP Pool追加のための推奨構成情報構造体
	 */
	public RecommendedConfigurationForTpPool getRecommendedConfiguration() throws ETLException
	{
		TraceTool.addMethodEntranceLog(this, "getRecommendedConfiguration", null, TraceTool.TRACE_LEVEL_COMMON);
		// 設定完了済みなら再度実行は行わない
		if(recommendedConfigurationData != null){
			// The first call builds and caches the structure; every later call returns that same
			// mutable instance without parsing again.
			TraceTool.addMethodExitLog(this, "getRecommendedConfiguration", new Object[]{recommendedConfigurationData},TraceTool.TRACE_LEVEL_COMMON);
			return recommendedConfigurationData;
		}
		TraceTool.addTraceLog(this, "getRecommendedConfiguration", "Getting demander object.",TraceTool.TRACE_LEVEL_COMMON);
		// Responseオブジェクトの生成を行う
		recommendedConfigurationData = new RecommendedConfigurationForTpPool();
		// コマンドが正常終了でない場合は空の構造体を返す
		int status = this.getStatus();
		// A nonzero status leaves the cached structure with purpose and RLU count 0, no RLU array
		// and isTakingSuccess false, and later calls keep returning it.
		if(status != 0){
			return recommendedConfigurationData;
		}
		// Purposeを設定
		int purpose = getPurpose();
		TraceTool.addTraceLog(this, "getRecommendedConfiguration", "setting Purpose(value="+purpose+")",TraceTool.TRACE_LEVEL_COMMON);
		recommendedConfigurationData.setPurpose(purpose);
		// RLU Countを設定
		int rluCount = this.getRluCount();
		TraceTool.addTraceLog(this, "getRecommendedConfiguration", "setting RLU Count(value="+rluCount+")",TraceTool.TRACE_LEVEL_COMMON);
		recommendedConfigurationData.setRluCount(rluCount);
		// RLU Infoを設定
		TraceTool.addTraceLog(this, "getRecommendedConfiguration", "setting RLU Info.",TraceTool.TRACE_LEVEL_COMMON);
		// getRluInfos reads the RLU count again from the same bytes, so the array length always
		// matches the count stored just above.
		recommendedConfigurationData.setRluInfos(getRluInfos());
		// 取得成功フラグ設定
		recommendedConfigurationData.setTakingSuccess(true);
		return recommendedConfigurationData;
	}

	/**
	 * レスポンスの0バイト目からPurposeを取得する。
	 *
	 * @return Purpose
	 * @see getRecommendedConfiguration
	 */
	protected int getPurpose()
	{
		// Reads a single byte at offset 0; its bits can be tested with the PURPOSE_BIT_*
		// constants.
		return Endian.convertLittleEndianToInt(bExParam, OFFSET_PURPOSE, LENGTH_PURPOSE);
	}

	/**
	 * レスポンスの2バイト目からRLU Countを取得する。
	 *
	 * @return RLU Count
	 * @see getRecommendedConfiguration
	 */
	protected int getRluCount()
	{
		// The RLU count is a two-byte field at offsets 2–3; byte 1 and bytes 4–7 of the header are
		// not read.
		return Endian.convertLittleEndianToInt(bExParam, OFFSET_RLU_COUNT, LENGTH_RLU_COUNT);
	}

	/**
	 * レスポンスの8バイト目からRLU Infoの配列をRLU Count分取得する。
	 * 各RLU InfoからRaidLevel,DluCount,DluPluCount,PLUNを取り出す。
	 *
	 * @return RLU Info
	 * @see getRecommendedConfiguration
	 */
	protected RecommendedConfigurationForTpPool.RluInfo[] getRluInfos()
	{
		// Each RLU record is 272 bytes long. It holds the RAID level at +4, the DLU count at +5
		// and the DLU PLU count at +6, then 128 two-byte PLUNs from +16 that end exactly at +272.
		// Bytes +0 to +3 and +7 to +15 are not read.
		int rluCount = getRluCount();
		RecommendedConfigurationForTpPool.RluInfo[] rluInfos = new RecommendedConfigurationForTpPool.RluInfo[rluCount];
		for(int i = 0; i < rluCount; i++){
			// Example: the third record (i = 2) starts at 8 + 2 × 272 = 552, so its RAID level is
			// at 556 and its last PLUN (j = 127) sits at 552 + 16 + 254 = 822–823.
			int offset = OFFSET_RLU_INFO + (i * LENGTH_RLU_INFO);
			rluInfos[i] = new RecommendedConfigurationForTpPool.RluInfo();
			rluInfos[i].setRaidLevel(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_RAID_LEVEL, LENGTH_RAID_LEVEL));
			rluInfos[i].setDluCount(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_DLU_COUNT, LENGTH_DLU_COUNT));
			rluInfos[i].setDluPluCount(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_DLU_PLU_COUNT, LENGTH_DLU_PLU_COUNT));
			// All 128 slots are always copied, whatever DLU counts the record reports.
			int[] pluns = new int[COUNT_PLUN];	// PLUNは固定値128
			for(int j = 0; j < COUNT_PLUN; j++){
				pluns[j] = Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_PLUN + (j * LENGTH_PLUN), LENGTH_PLUN);
			}
			rluInfos[i].setPluns(pluns);
		}
		return rluInfos;
	}


	/**
	 * TP Pool追加のための推奨構成情報構造体を保持する内部クラス
	 */
	public static class RecommendedConfigurationForTpPool{
		/** Purpose*/
		protected int purpose;
		/** RLU Count*/
		protected int rluCount;
		/** RLU Info*/
		protected RecommendedConfigurationForTpPool.RluInfo[] rluInfos;
		/** 取得成功フラグ*/
		protected boolean takingSuccess;

		/**
		 * Fields start as zero, false and null until getRecommendedConfiguration fills them;
		 * rluInfos stays null when the command status was nonzero.
		 */
		public RecommendedConfigurationForTpPool()
		{
			super();
		}

		public int getPurpose()
		{
			return purpose;
		}

		public void setPurpose(int pPurpose)
		{
			purpose = pPurpose;
		}

		public int getRluCount()
		{
			return rluCount;
		}

		public void setRluCount(int pRluCount)
		{
			rluCount = pRluCount;
		}

		public RecommendedConfigurationForTpPool.RluInfo[] getRluInfos()
		{
			// The array is new, but its RluInfo elements are the same objects, so changing one
			// changes the stored data.
			return rluInfos.clone();
		}

		public void setRluInfos(RecommendedConfigurationForTpPool.RluInfo[] pRluInfos)
		{
			// Only the array level is copied, so later changes to the caller's array slots do not
			// reach this structure, while the RluInfo objects are shared.
			rluInfos = pRluInfos.clone();
		}

		public boolean isTakingSuccess()
		{
			return takingSuccess;
		}

		public void setTakingSuccess(boolean pTakingSuccess)
		{
			this.takingSuccess = pTakingSuccess;
		}

		/**
		 * Rlu Infoを保持するクラス
		 */
		public static class RluInfo
		{
			/** RAID Level*/
			protected int raidLevel;
			/** DLU Count*/
			protected int dluCount;
			/** DLU PLU Count*/
			protected int dluPluCount;
			/** PLUN*/
			protected int[] pluns;

			public RluInfo()
			{
				super();
			}

			public int getDluCount()
			{
				return dluCount;
			}

			public void setDluCount(int pDluCount)
			{
				dluCount = pDluCount;
			}

			public int getDluPluCount()
			{
				return dluPluCount;
			}

			public void setDluPluCount(int pDluPluCount)
			{
				dluPluCount = pDluPluCount;
			}

			public int[] getPluns()
			{
				// An int array clone copies every value, so callers get an independent copy of the
				// 128 PLUNs.
				return pluns.clone();
			}

			public void setPluns(int[] pPluns)
			{
				pluns = pPluns.clone();
			}

			public int getRaidLevel()
			{
				return raidLevel;
			}

			public void setRaidLevel(int pRaidLevel)
			{
				raidLevel = pRaidLevel;
			}

		}	// end class RluInfo

	} // end Class RecommendedConfigurationForTpPool

}	// end Class CMD_41B3
