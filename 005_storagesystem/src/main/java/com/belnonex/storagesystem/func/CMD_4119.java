/*
 * Sends command 4119 to a storage device when it is constructed and decodes the response bytes
 * into per-pool ecology data. A 2-byte pool count sits at byte 0, and pool entries start at byte
 * 8. Each entry is 8 bytes and holds the pool number, flag, schedule number, motor status and
 * command flag. On its first call, getTpPoolEcoListData builds a TpPoolEcoList, which also indexes
 * the entries by pool number in a TreeMap. Later calls return that same object.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.TreeMap;

/**
 * 4119コマンドの情報を保持するクラス.<BR>
 * 
 */
public class CMD_4119 extends CMCommand {

	// commnad code.
	private static final String CMD_CODE			= "4119";

	/*
	 * 出力部情報.
	 */
	// プール数情報.
	private static final int OFFSET_POOL_COUNT 		= 0;
	// プールエコロジ有効/無効情報.
	private static final int OFFSET_POOL_ECOLOGY_INFO = 8;
	// プール番号.
	private static final int OFFSET_POOL_NO		 	= 0;
	// フラグ.
	private static final int OFFSET_FLAG		 	= 2;
	// スケジュール番号.
	private static final int OFFSET_SCHEDULE_NO		= 3;
	// モータステータス.
	private static final int OFFSET_MOTOR_STATUS	= 4;
	// コマンドフラグ.
	private static final int OFFSET_COMMAND_FLAG 	= 5;

	// 各長さ.
	private static final int LENGTH_POOL_COUNT  		= 2;
	/**
	 * This length is also the stride between entries. Only bytes 0 to 5 of each entry are read, so
	 * bytes 6 and 7 are skipped.
	 */
	private static final int LENGTH_POOL_ECOLOGY_INFO   = 8;
	private static final int LENGTH_POOL_NO				= 2;
	private static final int LENGTH_FLAG				= 1;
	private static final int LENGTH_SCHEDULE_NO			= 1;
	private static final int LENGTH_MOTOR_STATUS		= 1;
	private static final int LENGTH_COMMAND_FLAG		= 1;

	// 定数の値.
	public static final int FLAG_ECO_MODE_INVALID = 0;
	public static final int FLAG_ECO_MODE_VALID		= 1;
	/**
	 * Schedule numbers 0 to 63 count as valid schedules, 128 marks an external schedule and 255
	 * means none is set. These values are checked by isScheduleNoValid and isScheduleExternal.
	 */
	public static final int SCHEDULE_NO_EXTERNAL = 128;
	public static final int SCHEDULE_NO_NOT_SET = 255;
	public static final int SCHEDULE_NO_MIN = 0;
	public static final int SCHEDULE_NO_MAX = 63;
	public static final int MOTOR_STATUS_ON = 0;
	public static final int MOTOR_STATUS_ON_PROGRESS = 1;
	public static final int MOTOR_STATUS_OFF = 2;
	public static final int MOTOR_STATUS_OFF_PROGRESS = 3;
	public static final int COMMAND_FLAG_OFF = 0;
	public static final int COMMAND_FLAG_ON = 1;

	/**
	 * Cached result, which stays null until getTpPoolEcoListData first runs.
	 */
	protected TpPoolEcoList tpPoolEcoListData = null;

	/**
	 * コンストラクタ.<BR>
	 *
	 * @param dstAddress ストレージ装置のIPアドレス.
	 * @exception ETLException コマンド実行時の例外.
	 */
	protected CMD_4119(InetAddress dstAddress) throws ETLException
	{
		// 0x4119 is passed to the base class as 16665.
		super(dstAddress, Integer.parseInt(CMD_CODE, 16));
		TraceTool.addMethodEntranceLog(this, "CMD_4119",
				new Object[] {dstAddress}, TraceTool.TRACE_LEVEL_COMMON);

		// Runs the command at once, so bExParam is filled before any decoding method reads it.
		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, "CMD_4119", null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
     * プール数、各プールのエコロジ有効/無効情報、スケジュール番号、モータステータス、コマンドフラグの情報を返す.<BR>
     *
     * @return Poolエコロジ情報リスト.
     */
	public TpPoolEcoList getTpPoolEcoListData() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getTpPoolEcoListData", null, TraceTool.TRACE_LEVEL_COMMON);

		// Later calls return the cached object without decoding again.
		if (this.tpPoolEcoListData != null)
		{
			TraceTool.addMethodExitLog(this, "getTpPoolEcoListData",
					new Object[] {this.tpPoolEcoListData}, TraceTool.TRACE_LEVEL_COMMON);
			return this.tpPoolEcoListData;
		}
		TraceTool.addTraceLog(this, "getTpPoolEcoListData", "Getting data object.", TraceTool.TRACE_LEVEL_COMMON);

		// 返送用データ作成.
		this.tpPoolEcoListData = new TpPoolEcoList();

		// プール数を取得.
		int poolNum = getPoolCount();
		TraceTool.addTraceLog(this, "getTpPoolEcoListData", "setting Pool Count(value="+poolNum+")", TraceTool.TRACE_LEVEL_COMMON);
		// The count is stored on its own, and getTpPoolEcoInfos reads it again from the same bytes
		// to size the array, so the two agree.
		this.tpPoolEcoListData.setPoolCount(poolNum);

		// Pool Ecology Infomation List 情報を取得.
		TraceTool.addTraceLog(this, "getTpPoolEcoListData", "setting Pool Ecology Info List.", TraceTool.TRACE_LEVEL_COMMON);
		// Setting the array also builds the pool-number map, so both views hold the same entry
		// objects.
		this.tpPoolEcoListData.setTpPoolEcoInfos(getTpPoolEcoInfos());

		TraceTool.addMethodExitLog(this, "getTpPoolEcoListData",
				new Object[] {this.tpPoolEcoListData}, TraceTool.TRACE_LEVEL_COMMON);

		return this.tpPoolEcoListData;
	}

	/**
     * プール数を取得.<BR>
     *
     * @return プール数.
     */
	protected int getPoolCount() {
		// The pool count comes from the first 2 bytes, and a count of 0 leads to an empty array
		// and an empty map.
		return Endian.convertLittleEndianToInt(bExParam, OFFSET_POOL_COUNT, LENGTH_POOL_COUNT);
	}

	/**
     * プールエコロジ情報の配列を取得.<BR>
     *
     * @return プールエコロジ情報の配列.
     */
	protected TpPoolEcoList.TpPoolEcoInfo[] getTpPoolEcoInfos(){
		int poolNum = getPoolCount();
		TpPoolEcoList.TpPoolEcoInfo[] poolEcoInfo = new TpPoolEcoList.TpPoolEcoInfo[poolNum];

		// プールエコロジ情報を取得.
		int offset = OFFSET_POOL_ECOLOGY_INFO;
		for (int i = 0; i < poolNum; i++) {
			poolEcoInfo[i] = new TpPoolEcoList.TpPoolEcoInfo();
			// For i = 2 the entry starts at 8 + 2*8 = 24. The pool number is at bytes 24–25, the
			// flag at 26, the schedule number at 27, the motor status at 28 and the command flag
			// at 29.
			poolEcoInfo[i].setPoolNo(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_POOL_NO, LENGTH_POOL_NO));
			poolEcoInfo[i].setFlag(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_FLAG, LENGTH_FLAG));
			poolEcoInfo[i].setScheduleNo(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_SCHEDULE_NO, LENGTH_SCHEDULE_NO));
			poolEcoInfo[i].setMotorStatus(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_MOTOR_STATUS, LENGTH_MOTOR_STATUS));
			poolEcoInfo[i].setCommandFlag(Endian.convertLittleEndianToInt(bExParam, offset + OFFSET_COMMAND_FLAG, LENGTH_COMMAND_FLAG));

			offset += LENGTH_POOL_ECOLOGY_INFO;
		}

		return poolEcoInfo;
	}

	public static class TpPoolEcoList{
		protected int poolCount;
		protected TpPoolEcoInfo[] tpPoolEcoInfos;
		// プール番号をキーとしたアクセス用マップ。
		protected TreeMap tpPoolEcoInfoMap;

		public int getPoolCount() {
			return poolCount;
		}
		public void setPoolCount(int poolCount) {
			this.poolCount = poolCount;
		}
		/**
		 * Depends on setTpPoolEcoInfos having been called first. The copy shares its entry objects
		 * with the map, so a change to an entry shows through both.
		 */
		public TpPoolEcoInfo[] getTpPoolEcoInfos() {
			// シャロークローンを返却	
			return tpPoolEcoInfos.clone();
		}
		public void setTpPoolEcoInfos(TpPoolEcoInfo[] tpPoolEcoInfos) {
			this.tpPoolEcoInfos = tpPoolEcoInfos;

			// アクセス用マップにセット。
			tpPoolEcoInfoMap = new TreeMap();
			// If two entries share a pool number, the later one replaces the earlier one in the
			// map, while the array keeps both.
			for (int i = 0; i < tpPoolEcoInfos.length; i++) {
				// プール番号はintなので、Integerに直して登録。
				tpPoolEcoInfoMap.put(new Integer(tpPoolEcoInfos[i].getPoolNo()), tpPoolEcoInfos[i]);
			}
		}

		/**
		 * Returns the live map, with keys in ascending pool-number order.
		 */
		public TreeMap getTpPoolEcoMap() {
			return tpPoolEcoInfoMap;
		}

		public static class TpPoolEcoInfo {
			protected int poolNo;
			protected int flag;
			protected int scheduleNo;
			private int motorStatus;
			private int commandFlag;

			public int getPoolNo() {
				return poolNo;
			}
			public void setPoolNo(int poolNo) {
				this.poolNo = poolNo;
			}
			public int getFlag() {
				return flag;
			}
			public void setFlag(int flag) {
				this.flag = flag;
			}
			public int getScheduleNo() {
				return scheduleNo;
			}
			public void setScheduleNo(int scheduleNo) {
				this.scheduleNo = scheduleNo;
			}
			public int getMotorStatus() {
				return motorStatus;
			}
			public void setMotorStatus(int motorStatus) {
				this.motorStatus = motorStatus;
			}
			public int getCommandFlag() {
				return commandFlag;
			}
			public void setCommandFlag(int commandFlag) {
				this.commandFlag = commandFlag;
			}

			/**
			 * The range 0 to 63 is inclusive, so the external value 128 and the unset value 255
			 * both give false.
			 */
			public boolean isScheduleNoValid() {
				boolean result = false;
				if(getScheduleNo() >= SCHEDULE_NO_MIN
						&& getScheduleNo() <= SCHEDULE_NO_MAX) {
					result = true;
				}

				return result;
			}

			/**
			 * Only the exact value 128 counts as external.
			 */
			public boolean isScheduleExternal() {
				boolean result = false;
				if(getScheduleNo() == SCHEDULE_NO_EXTERNAL) {
					result = true;
				}

				return result;
			}
		}
	}
}
