/*
 * Runs command 0x41BD against a storage system as soon as it is constructed and decodes the
 * response into alarm information for each TP pool. getTpPoolAlarmInfoData reads the pool count
 * from the head of bExParam. getPoolInfos then walks that many fixed 32-byte records starting at
 * byte 16, and the result is cached in tpPoolAlarmInfoData for later calls. The nested
 * TpPoolAlarmInfo holds the array and can also index it by pool number in a sorted map. Each
 * PoolInfo carries the pool number, alarm state, two capacities and two one-byte thresholds.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.TreeMap;

/**
 * <p>Title: TP Poolアラーム情報取得(41BDコマンド)</p>
 */
public abstract class CMD_41BD extends CMCommand
{

	/** コマンドコード*/
	private static final String CMD_CODE = "41BD";

	/** オフセット位置*/
	private static final int OFFSET_POOL_COUNT = 0;				//	Pool Count
	/**
	 * Records start at byte 16, so header bytes 4–15 after the four-byte pool count are not read.
	 */
	private static final int OFFSET_POOL_INFO = 16;				//	TP Pool Info


	// TPPool Info内のオフセット位置
	private static final int OFFSET_POOL_NUMBER = 0;			//	Pool Number
	private static final int OFFSET_ALARM_INFO = 2;				//  Alarm Information
	private static final int OFFSET_POOL_CAPACITY = 4;			//  Pool Capacity
	private static final int OFFSET_POOL_USED_CAPACITY = 8;		//  Pool Assigned Capacity
	private static final int OFFSET_THRESHOLD_Y = 16;			//  Threshold Y
	private static final int OFFSET_THRESHOLD_R = 17;			//  Threshold R

	/** 各取得項目のデータ長*/
	private static final int LENGTH_POOL_COUNT = 4;
	/**
	 * Within each 32-byte record, bytes 3, 12–15 and 18–31 are not read.
	 */
	private static final int LENGTH_POOL_INFO = 32;
	private static final int LENGTH_POOL_NUMBER = 2;
	private static final int LENGTH_ALARM_INFO = 1;
	private static final int LENGTH_POOL_CAPACITY = 4;
	private static final int LENGTH_POOL_USED_CAPACITY = 4;
	private static final int LENGTH_THRESHOLD_Y = 1;
	private static final int LENGTH_THRESHOLD_R = 1;

	/**Alarm Information定義*/
	public static final int ALARM_INFO_NOT_OVER = 0;
	public static final int ALARM_INFO_OVER_WARNING = 1;
	public static final int ALARM_INFO_OVER_ERROR = 2;
	public static final int ALARM_INFO_UNKNOWN = 255;


	/** TP Poolアラーム構造体*/
	protected TpPoolAlarmInfo tpPoolAlarmInfoData = null;

	/**
	 * TP Poolアラーム情報取得クラス
	 *
	 * @param		pStorageUri							ストレージURI
	 */

	public CMD_41BD(InetAddress pStorageUri) throws ETLException
	{
		// The command takes no request parameters and runs inside the constructor, so the response
		// is already in bExParam once construction returns.
		super(pStorageUri, Integer.parseInt(CMD_CODE, 16));
		TraceTool.addMethodEntranceLog(this, "CMD_41BD", new Object[]{pStorageUri}, TraceTool.TRACE_LEVEL_COMMON);
		executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, "CMD_41BD", null,TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * TP Poolアラーム情報を取得する。
	 *
	 * @return	TP Poolアラーム構造体
	 */
	public TpPoolAlarmInfo getTpPoolAlarmInfoData() throws ETLException
	{
		TraceTool.addMethodEntranceLog(this, "getTpPoolListData", null, TraceTool.TRACE_LEVEL_COMMON);
		// 設定完了済みなら再度実行は行わない
		if(tpPoolAlarmInfoData != null){
			// Later calls return the instance built by the first call, without parsing again.
			TraceTool.addMethodExitLog(this, "getTpPoolListData", new Object[]{tpPoolAlarmInfoData},TraceTool.TRACE_LEVEL_COMMON);
			return tpPoolAlarmInfoData;
		}
		TraceTool.addTraceLog(this, "getTpPoolListData", "Getting demander object.",TraceTool.TRACE_LEVEL_COMMON);
		// Responseオブジェクトの生成を行う
		tpPoolAlarmInfoData = new TpPoolAlarmInfo();

		// Pool Countを設定
		int poolCount = getPoolCount();
		// No command status is checked here; the count and records come straight from bExParam.
		TraceTool.addTraceLog(this, "getTpPoolListData", "setting Pool Count(value="+poolCount+")",TraceTool.TRACE_LEVEL_COMMON);
		tpPoolAlarmInfoData.setPoolCount(poolCount);
		// Pool Infoを設定
		TraceTool.addTraceLog(this, "getTpPoolListData", "setting Pool Info.",TraceTool.TRACE_LEVEL_COMMON);
		tpPoolAlarmInfoData.setPoolInfos(getPoolInfos());

		return tpPoolAlarmInfoData;
	}


	/**
	 * 取得Pool数を返す
	 * レスポンスの先頭バイトから取得する。
	 * @return	取得したPool 数
	 */
	protected int getPoolCount()
	{
		return Endian.convertLittleEndianToInt(bExParam, OFFSET_POOL_COUNT,LENGTH_POOL_COUNT);
	}


	/**
	 * CMD_41BD(TP Poolアラーム情報取得)のPoolInfoを配列にして格納して返す。
	 * TP Pool Infoは16バイト目から始まり、Pool Count分繰り返される。
	 *
	 * @return	TpPoolAlarmInfo.PoolInfo
	 */
	protected TpPoolAlarmInfo.PoolInfo[] getPoolInfos()
	{
		// The count is read again from the same four bytes, so the array length equals the stored
		// pool count; a count of 0 gives an empty array.
		int poolCount = getPoolCount();
		TpPoolAlarmInfo.PoolInfo[] poolInfos = new TpPoolAlarmInfo.PoolInfo[poolCount];

		for(int i = 0; i < poolCount; i++ ){
			// Example: the second pool (i = 1) starts at 16 + 32 = 48. Its number is at 48–49,
			// alarm at 50, capacity at 52–55, used capacity at 56–59, and thresholds Y and R at 64
			// and 65.
			int offset = OFFSET_POOL_INFO + (i * LENGTH_POOL_INFO);
			poolInfos[i]= new TpPoolAlarmInfo.PoolInfo();
			poolInfos[i].setPoolNumber(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_POOL_NUMBER, LENGTH_POOL_NUMBER));
			poolInfos[i].setAlarmInfo(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_ALARM_INFO, LENGTH_ALARM_INFO));
			poolInfos[i].setPoolCapacity(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_POOL_CAPACITY, LENGTH_POOL_CAPACITY));
			poolInfos[i].setPoolUsedCapacity(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_POOL_USED_CAPACITY, LENGTH_POOL_USED_CAPACITY));
			poolInfos[i].setThresholdY(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_THRESHOLD_Y, LENGTH_THRESHOLD_Y));
			poolInfos[i].setThresholdR(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_THRESHOLD_R, LENGTH_THRESHOLD_R));
		}
		return poolInfos;
	}

	/**
	 * TP Poolアラーム構造体を保持する内部クラス
	 */
	public static class TpPoolAlarmInfo
	{

		/** Pool Count*/
		protected int poolCount;
		/** Pool Infos*/
		protected PoolInfo[] poolInfos;
		/** Pool番号をキーとしたPool Infoのマップ*/
		TreeMap poolInfoMap;

		public TpPoolAlarmInfo()
		{
			super();
		}

		public int getPoolCount(){
			return poolCount;
		}

		public void setPoolCount(int pPoolCount){
			this.poolCount = pPoolCount;
		}

		public PoolInfo[] getPoolInfos(){
			// The array is new, but it holds the same PoolInfo objects.
			return poolInfos.clone();
		}

		public TreeMap getPoolInfoMap(){
			// The map is built on the first call and then reused, so it reflects poolInfos as they
			// were at that point. Keys are pool numbers in ascending order, and a duplicate number
			// keeps the later record.
			if(poolInfoMap == null){
				poolInfoMap = new TreeMap();
				int count = poolInfos.length;
				for(int i = 0; i < count; i++){
					poolInfoMap.put(new Integer(poolInfos[i].getPoolNumber()),poolInfos[i]);
				}

			}
			return poolInfoMap;
		}

		public void setPoolInfos(PoolInfo[] pPoolInfos){
			// Only the array level is copied; the caller's PoolInfo objects are shared.
			poolInfos = pPoolInfos.clone();
		}

		public static class PoolInfo
		{
			/** Pool Number*/
			protected int poolNumber;
			/** Alarm Information*/
			protected int alarmInfo;
			/** Pool Capacity*/
			protected int poolCapacity;
			/** Pool Assigned Capacity*/
			protected int poolUsedCapacity;
			/** Threshold Y*/
			protected int thresholdY;
			/** Threshold R*/
			protected int thresholdR;


			public PoolInfo()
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

			public int getPoolCapacity()
			{
				return poolCapacity;
			}

			public void setPoolCapacity(int pPoolCapacity)
			{
				poolCapacity = pPoolCapacity;
			}

			public int getPoolNumber(){
				return poolNumber;
			}

			public void setPoolNumber(int pPoolNumber){
				this.poolNumber = pPoolNumber;
			}

			public int getPoolUsedCapacity()
			{
				return poolUsedCapacity;
			}

			public void setPoolUsedCapacity(int pPoolUsedCapacity)
			{
				poolUsedCapacity = pPoolUsedCapacity;
			}

			public int getThresholdR()
			{
				return thresholdR;
			}

			public void setThresholdR(int pThresholdR)
			{
				thresholdR = pThresholdR;
			}

			public int getThresholdY()
			{
				return thresholdY;
			}

			public void setThresholdY(int pThresholdY)
			{
				thresholdY = pThresholdY;
			}

			public boolean isUnknownAlarmStatus(){
				boolean ret = false;
				// Only ALARM_INFO_UNKNOWN (255) returns true; any other value, including ones
				// outside the defined 0–2, returns false.
				if(alarmInfo  == ALARM_INFO_UNKNOWN){
					ret = true;
				}
				return ret;
			}
		}	// end class PoolInfo

	} // end Class TpPoolAlarmInfo

}	// end Class CMD_41BD
