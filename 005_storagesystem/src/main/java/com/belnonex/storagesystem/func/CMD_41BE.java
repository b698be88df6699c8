/*
 * Runs command 0x41BE against a storage system when constructed and decodes its response into
 * per-OLU alarm information. getTpLuAlarmInfoData takes the OLU count from the first four bytes of
 * bExParam. getOluInfos then decodes that many 32-byte records from byte 16, and the resulting
 * TpLuAlarmInfo is cached for later calls. Each nested OluInfo carries the OLU number, alarm
 * state, three capacity values and a one-byte threshold. TpLuAlarmInfo can also present the
 * records as a map keyed by OLU number.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.TreeMap;

/**
 * <p>Title: TP OLUアラーム情報取得(41BEコマンド)</p>
 */
public abstract class CMD_41BE extends CMCommand
{

	/** コマンドコード*/
	private static final String CMD_CODE = "41BE";

	/** オフセット位置*/
	private static final int OFFSET_OLU_COUNT = 0;					//	OLU Count
	/**
	 * OLU records start at byte 16 after the four-byte OLU count, so bytes 4–15 are not read.
	 */
	private static final int OFFSET_OLU_INFO = 16;					//	TP OLU Info


	// TP OLU Info内のオフセット位置
	private static final int OFFSET_OLU_NUMBER = 0;					//	OLU Number
	private static final int OFFSET_ALARM_INFO = 2;					//  Alarm Information
	private static final int OFFSET_OLU_CAPACITY = 4;				//  OLU Capacity
	private static final int OFFSET_OLU_ASSIGNED_CAPACITY = 8;		//  OLU Assigned Capacity
	private static final int OFFSET_POOL_UNUSED_CAPACITY = 12;			//  Pool Unused Capacity
	private static final int OFFSET_THRESHOLD = 16;					//  Threshold

	/** 各取得項目のデータ長*/
	private static final int LENGTH_OLU_COUNT = 4;
	/**
	 * In each 32-byte record, bytes 3 and 17–31 are not read, and the three capacities are
	 * four-byte fields at 4, 8 and 12.
	 */
	private static final int LENGTH_OLU_INFO = 32;
	private static final int LENGTH_OLU_NUMBER = 2;
	private static final int LENGTH_ALARM_INFO = 1;
	private static final int LENGTH_OLU_CAPACITY = 4;
	private static final int LENGTH_OLU_ASSIGNED_CAPACITY = 4;
	private static final int LENGTH_POOL_UNUSED_CAPACITY = 4;
	private static final int LENGTH_THRESHOLD = 1;

	/**Alarm Information定義*/
	public static final int ALARM_INFO_NOT_OVER = 0;
	public static final int ALARM_INFO_OVER_UNUSED_CAPACITY = 1;
	public static final int ALARM_INFO_UNKNOWN = 255;


	/** TP OLUアラーム構造体*/
	protected TpLuAlarmInfo tpLuAlarmInfoData = null;

	/**
	 * TP OLUアラーム情報取得クラス
	 *
	 * @param		pStorageUri							ストレージURI
	 */

	public CMD_41BE(InetAddress pStorageUri) throws ETLException
	{
		// The command takes no request parameters and runs inside the constructor, so bExParam
		// holds the response once construction returns.
		super(pStorageUri, Integer.parseInt(CMD_CODE, 16));
		TraceTool.addMethodEntranceLog(this, "CMD_41BE", new Object[]{pStorageUri}, TraceTool.TRACE_LEVEL_COMMON);
		executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, "CMD_41BE", null,TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * TP OLUアラーム情報を取得する。
	 *
	 * @return	TP OLUアラーム構造体
	 */
	public TpLuAlarmInfo getTpLuAlarmInfoData() throws ETLException
	{
		TraceTool.addMethodEntranceLog(this, "getTpLuAlarmInfoData", null, TraceTool.TRACE_LEVEL_COMMON);
		// 設定完了済みなら再度実行は行わない
		if(tpLuAlarmInfoData != null){
			// Later calls return the instance built by the first call, without parsing again.
			TraceTool.addMethodExitLog(this, "getTpLuAlarmInfoData", new Object[]{tpLuAlarmInfoData},TraceTool.TRACE_LEVEL_COMMON);
			return tpLuAlarmInfoData;
		}
		TraceTool.addTraceLog(this, "getTpLuAlarmInfoData", "Getting demander object.",TraceTool.TRACE_LEVEL_COMMON);
		// Responseオブジェクトの生成を行う
		tpLuAlarmInfoData = new TpLuAlarmInfo();
		// OLU Countを設定
		int oluCount = getOluCount();
		// No command status is checked; the count and records come straight from bExParam.
		TraceTool.addTraceLog(this, "getTpLuAlarmInfoData", "setting OLU Count(value="+oluCount+")",TraceTool.TRACE_LEVEL_COMMON);
		tpLuAlarmInfoData.setOluCount(oluCount);
		// OLU Infoを設定
		tpLuAlarmInfoData.setOluInfos(getOluInfos());

		return tpLuAlarmInfoData;
	}

	/**
	 * CMD_41BE(TP OLUアラーム情報取得)のレスポンスオブジェクトを生成して返す。
	 *
	 * @return	新設のレスポンスオブジェクト
	 */
	protected TpLuAlarmInfo getResponseObject()
	{
		// Returns a new empty structure on every call, separate from the cached tpLuAlarmInfoData.
		return new TpLuAlarmInfo();
	}


	/**
	 * 取得OLU数を返す
	 * レスポンスの先頭バイトから取得する。
	 * @return	取得したOLU数
	 */
	protected int getOluCount()
	{
		return Endian.convertLittleEndianToInt(bExParam, OFFSET_OLU_COUNT,LENGTH_OLU_COUNT);
	}


	/**
	 * CMD_41BE(TP OLUアラーム情報取得)のOLUInfoを配列にして格納して返す。
	 * TP OLU Infoは16バイト目から始まり、OLU Count分繰り返される。
	 *
	 * @return	TpLuAlarmInfo.OluInfo
	 */
	protected TpLuAlarmInfo.OluInfo[] getOluInfos()
	{
		// Reads the same four bytes at offset 0 as getOluCount, so the array length equals the
		// stored OLU count; 0 gives an empty array.
		int oluCount = Endian.convertLittleEndianToInt(bExParam, 0, 4);
		TpLuAlarmInfo.OluInfo[] oluInfos = new TpLuAlarmInfo.OluInfo[oluCount];

		for(int i = 0; i < oluCount; i++ ){
			// Example: the third OLU (i = 2) starts at 16 + 2 × 32 = 80. Its number is at 80–81
			// and its alarm at 82, the capacities start at 84, 88 and 92, and the threshold is at
			// 96.
			int offset = OFFSET_OLU_INFO + (i * LENGTH_OLU_INFO);
			oluInfos[i]= new TpLuAlarmInfo.OluInfo();
			oluInfos[i].setOluNumber(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_OLU_NUMBER, LENGTH_OLU_NUMBER));
			oluInfos[i].setAlarmInfo(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_ALARM_INFO, LENGTH_ALARM_INFO));
			oluInfos[i].setOluCapacity(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_OLU_CAPACITY, LENGTH_OLU_CAPACITY));
			oluInfos[i].setOluAssignedCapacity(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_OLU_ASSIGNED_CAPACITY, LENGTH_OLU_ASSIGNED_CAPACITY));
			oluInfos[i].setPoolUnusedCapacity(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_POOL_UNUSED_CAPACITY, LENGTH_POOL_UNUSED_CAPACITY));
			oluInfos[i].setThreshold(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_THRESHOLD, LENGTH_THRESHOLD));
		}

		return oluInfos;
	}

	/**
	 * TP OLUアラーム構造体を保持する内部クラス
	 */
	public static class TpLuAlarmInfo
	{

		/** OLU Count*/
		protected int oluCount;
		/** OLU Info*/
		protected OluInfo[] oluInfos;

		public TpLuAlarmInfo()
		{
			super();
		}

		public int getOluCount(){
			return oluCount;
		}

		public void setOluCount(int pOluCount){
			this.oluCount = pOluCount;
		}

		public OluInfo[] getOluInfos(){
			// The array is new, but it holds the same OluInfo objects.
			return oluInfos.clone();
		}

		public TreeMap getOluInfoMap(){
			// A new map is built on every call, so it always matches the current oluInfos. Keys
			// are OLU numbers in ascending order, and a duplicate number keeps the later record.
			TreeMap oluInfoMap = new TreeMap();
			int count = oluInfos.length;
			for(int i = 0; i < count; i++){
				oluInfoMap.put(new Integer(oluInfos[i].getOluNumber()),oluInfos[i]);
			}
			return oluInfoMap;
		}

		public void setOluInfos(OluInfo[] pOluInfos){
			// Only the array level is copied; the caller's OluInfo objects are shared.
			oluInfos = pOluInfos.clone();
		}

		public static class OluInfo
		{
			/** OLU Number*/
			protected int oluNumber;
			/** Alarm Information*/
			protected int alarmInfo;
			/** OLU Capacity*/
			protected int oluCapacity;
			/** OLU Assigned Capacity*/
			protected int oluAssignedCapacity;
			/** Pool Unused Capacity*/
			protected int poolUnusedCapacity;
			/** Threshold*/
			protected int threshold;

			public OluInfo()
			{
				super();
			}

			public int getAlarmInfo()
			{
				return alarmInfo;
			}

			public void setAlarmInfo(int pAlarmInfo)
			{
				alarmInfo = pAlarmInfo;
			}

			public int getOluAssignedCapacity()
			{
				return oluAssignedCapacity;
			}

			public void setOluAssignedCapacity(int pOluAssignedCapacity)
			{
				oluAssignedCapacity = pOluAssignedCapacity;
			}

			public int getOluCapacity()
			{
				return oluCapacity;
			}

			public void setOluCapacity(int pOluCapacity)
			{
				oluCapacity = pOluCapacity;
			}

			public int getOluNumber(){
				return oluNumber;
			}

			public void setOluNumber(int pOluNumber){
				this.oluNumber = pOluNumber;
			}

			public int getPoolUnusedCapacity()
			{
				return poolUnusedCapacity;
			}

			public void setPoolUnusedCapacity(int pPoolUnusedCapacity)
			{
				poolUnusedCapacity = pPoolUnusedCapacity;
			}

			public int getThreshold()
			{
				return threshold;
			}

			public void setThreshold(int pThreshold)
			{
				threshold = pThreshold;
			}

			public boolean isUnknownAlarmStatus(){
				boolean ret = false;
				// Only 255 returns true; 0 and 1 (not over, over unused capacity) and any other
				// value return false.
				if(alarmInfo  == ALARM_INFO_UNKNOWN){
					ret = true;
				}
				return ret;
			}
		}	// end class OluInfo

	} // end Class TpLuAlarmInfo

}	// end Class CMD_41BE
