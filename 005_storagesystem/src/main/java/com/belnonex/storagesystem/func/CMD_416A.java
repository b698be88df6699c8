/*
 * Builds the 416A command from the bytes a CMD_416ADemander supplies, and splits the inherited
 * bExParam buffer into four measurement blocks: power and temperature, each per minute and per
 * hour. The command is sent by a separate executeCMD call, and the parsing methods take no input
 * other than bExParam and their arguments. getSensorInfo reads the DE count and calls getByteData
 * once per block type. getByteData finds each block by skipping the present blocks that come
 * before it, with sizes that grow with the DE count plus one for the CE. SensorInfoImple wraps
 * each block in an AbstractEachSensorInfo subclass, whose getItemInfos slices it into
 * per-enclosure ItemInfoImple records, and each record decodes its readings into PowerData or
 * TemperatureData on first use. Item and reading arrays are cached and handed out as shallow
 * clones.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

/**
 * 電力測定値・温度測定値の情報を取得するコマンド(416A)。<BR>
 * 
 */
public abstract class CMD_416A extends CMCommand {
	// コマンドコード
	private static final String CMD_CODE = "416A";
	// 情報種別フラグ定数
	public static final byte INFO_TYPE_POWER_PER_MINUTE = (byte)0x0080;
	/**
	 * Each type is one bit of the info-type byte. getByteData walks them in the fixed order 0x80,
	 * 0x40, 0x20, 0x10, and that order is also the order of the blocks in the buffer.
	 */
	public static final byte INFO_TYPE_POWER_PER_HOUR = (byte)0x0040;
	public static final byte INFO_TYPE_TEMPERATURE_PER_MINUTE = (byte)0x0020;
	public static final byte INFO_TYPE_TEMPERATURE_PER_HOUR = (byte)0x0010;
	// 後に定義しているバイトデータからint/Stringを取得するためのオフセット
	// バイトデータbExParam内
	private static final int OFFSET_INFO_TYPE = 0;
	/**
	 * The DE count is a 2-byte little-endian value at byte 4, and the first measurement block
	 * begins at byte 16, after the shared head.
	 */
	private static final int OFFSET_ENCLOSURE_COUNT = 4;
	private static final int OFFSET_POWER_TEMPERATURE_INFO = 16;
	// AbstractEachSensorInfoクラスから使用
	// AbstractEachSensorInfoのbyteDataから
	private static final int OFFSET_FLAG = 0;
	/**
	 * Offsets inside one block: flag at byte 0, CM number at byte 1, 4-byte time at byte 4, 4-byte
	 * counter at byte 8, and per-enclosure records from byte 16.
	 */
	private static final int OFFSET_CM_NO = 1;
	private static final int OFFSET_TIME = 4;
	private static final int OFFSET_COUNTER = 8;
	private static final int OFFSET_MACHINE_INFO = 16;
	// ItemInfoImpleクラスから使用
	// ItemInfoImpleのbyteDataから
	private static final int OFFSET_DE_ID = 0;
	/**
	 * Power and temperature readings both begin 4 bytes into a record, after the 1-byte DE ID at
	 * byte 0.
	 */
	private static final int OFFSET_POWER = 4;
	private static final int OFFSET_TEMPERATURE = 4;
	// バイト長
	private static final int LENGTH_INFO_TYPE = 1;
	/**
	 * Field widths in bytes. A power reading takes 4 bytes and a temperature reading takes 1 byte.
	 */
	private static final int LENGTH_ENCLOSURE_COUNT = 2;
	private static final int LENGTH_FLAG = 1;
	private static final int LENGTH_CM_NO = 1;
	private static final int LENGTH_TIME = 4;
	private static final int LENGTH_COUNTER = 4;
	private static final int LENGTH_DE_ID = 1;
	private static final int LENGTH_POWER = 4;
	private static final int LENGTH_TEMPERATURE = 1;
	// 各種要素数
	private static final int COUNT_MINUTE = 60;
	/**
	 * A per-minute record holds 60 readings and a per-hour record holds 25.
	 */
	private static final int COUNT_HOUR = 25;
	private static final int COUNT_WHOLE_MACHINE_INFO = 1;
	// 各種サイズ
	private static final int SIZE_COMMON_INFO = 16;
	/**
	 * Record size for each enclosure. Power per minute is 4 + 60*4 = 244, power per hour is 4 +
	 * 25*4 = 104, and temperature per minute is 4 + 60 = 64. Temperature per hour uses 4 + 25 = 29
	 * of its 32 bytes.
	 */
	private static final int SIZE_POWER_PER_MINUTE = 244;
	private static final int SIZE_POWER_PER_HOUR = 104;
	private static final int SIZE_TEMPERATURE_PER_MINUTE = 64;
	private static final int SIZE_TEMPERATURE_PER_HOUR = 32;
	
	/**
	 * コンストラクタ。<BR>
	 *
	 * @param maintenancePCIP 接続先のアドレス。
	 * @param demander リクエストパラメータが入っているオブジェクト。
	 * @throws ETLException リクエストパラメータの作成などで例外が起こった場合。
	 */
	protected CMD_416A(InetAddress maintenancePCIP, CMD_416ADemander demander) throws ETLException {
		// The code string is parsed as hex, so "416A" becomes 0x416A (16746). The request bytes
		// come from the demander, so demander must not be null.
		super(
				maintenancePCIP,
				Integer.parseInt(CMD_CODE, 16),
				demander.toRequestParamByte());
		TraceTool.addMethodEntranceLog(this,
				"CMD_416A(InetAddress, CMD_416ADemander)",
				new Object[]{maintenancePCIP, demander},
				TraceTool.TRACE_LEVEL_COMMON);
		TraceTool.addMethodExitLog(this,
				"CMD_416A(InetAddress, CMD_416ADemander)",
				null,
				TraceTool.TRACE_LEVEL_COMMON);
	}
	/**
	 * コマンドを実行する。<BR>
	 * 
	 * @throws ETLException コマンドの実行に失敗した場合。
	 */
	public void executeCMD() throws ETLException {
		// The constructor does not send anything; this call passes the code string to the
		// inherited executeCMD overload.
		TraceTool.addMethodEntranceLog(CMD_416A.class,
				"executeCMD",
				null,
				TraceTool.TRACE_LEVEL_COMMON);
		
		// コマンドの実行
		this.executeCMD(CMD_CODE);
		
		TraceTool.addMethodExitLog(CMD_416A.class,
				"executeCMD",
				null,
				TraceTool.TRACE_LEVEL_COMMON);
	}
	/**
	 * DEの個数。<BR>
	 * 
	 * @return DEの個数。
	 */
	protected int getEnclosureCount() {
		// Reads 2 little-endian bytes at offset 4, so bytes 03 00 give 3 DEs. The CE is not
		// counted here; callers add 1 for it.
		return Endian.convertLittleEndianToInt(bExParam, OFFSET_ENCLOSURE_COUNT, LENGTH_ENCLOSURE_COUNT);
	}
	/**
	 * 指定されたタイプに応じたデータを取得する。<BR>
	 * 返り値は共通情報の後に各筐体のbyteデータが繰り返される。
	 * 
	 * @param infoType タイプ。
	 * @return 取得したbyteデータ。
	 * @throws ETLException 例外が起こった場合。
	 */
	protected byte[] getByteData(byte infoType) throws ETLException {
		// The result is one whole block: the 16-byte common header followed by one record per DE
		// and one for the CE.
		TraceTool.addMethodEntranceLog(this,
				"getByteData(InfoType)",
				null,
				TraceTool.TRACE_LEVEL_COMMON);
		
		// フラグが入っているバイトを取得
		byte flag = (byte)Endian.convertLittleEndianToInt(bExParam, OFFSET_INFO_TYPE, LENGTH_INFO_TYPE);
		// 開始位置
		int startPos = OFFSET_POWER_TEMPERATURE_INFO;
		// 長さ
		int length = 0;
		// DE数+CE数(CEの分として1を足す)
		int diCount = getEnclosureCount()+1;
		
		// フラグの種類、それに対応する長さ
		byte[] infoTypes = {
				INFO_TYPE_POWER_PER_MINUTE,
				INFO_TYPE_POWER_PER_HOUR,
				INFO_TYPE_TEMPERATURE_PER_MINUTE,
				INFO_TYPE_TEMPERATURE_PER_HOUR
				};
		// Each size is 16 + recordSize * diCount. With 2 DEs diCount is 3, so the power-per-minute
		// block spans 16 + 244*3 = 748 bytes.
		int[] sizeArray = {
				SIZE_COMMON_INFO+SIZE_POWER_PER_MINUTE*diCount,
				SIZE_COMMON_INFO+SIZE_POWER_PER_HOUR*diCount,
				SIZE_COMMON_INFO+SIZE_TEMPERATURE_PER_MINUTE*diCount,
				SIZE_COMMON_INFO+SIZE_TEMPERATURE_PER_HOUR*diCount
				};
		
		// 指定されたタイプと、今取得できる値の存在確認
		for(int i=0;i<infoTypes.length;i++){
			// 取得できない時
			if((flag & infoType)==0){
				// This test does not depend on i, so it fires on the first pass when the requested
				// bit is absent from the response flag. length then stays 0 and an empty array is
				// returned instead of an exception.
				TraceTool.addWarningLog(this,
						"getByteData(InfoType)",
						"Illegal argument. argument infoType=["+infoType+"]");
				break;
			}
			// 見つかった時
			if((infoType & infoTypes[i])!=0){
				// If infoType carries several bits, the first matching type in array order wins.
				// Earlier types only add their size when their bit is set in flag. Example: flag
				// 0xF0, 2 DEs, request 0x40. The 0x80 block is skipped (startPos = 16 + 748 = 764)
				// and length = 16 + 104*3 = 328.
				length = sizeArray[i];
				break;
			}
			// 見つかる前のタイプの存在確認し、
			// あったら
			if((flag & infoTypes[i])==infoTypes[i]){
				// その分の長さを追加する
				startPos += sizeArray[i];
			}
		}

		// byteに格納する
		byte[] ret = new byte[length];
		// 全体のバイトデータ配列からコピー
		System.arraycopy(bExParam, startPos, ret, 0, length);
		
		TraceTool.addMethodExitLog(this,
				"getByteData(InfoType)",
				new Object[]{ret},
				TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
	/**
	 * 電力測定値・温度測定値の情報を取得する。<BR>
	 * 
	 * @return 測定値情報。
	 * @throws ETLException 例外が起こった場合。
	 */
	public SensorInfo getSensorInfo() throws ETLException {
		TraceTool.addMethodEntranceLog(this,
				"getSensorInfo",
				null,
				TraceTool.TRACE_LEVEL_COMMON);
		
		// Each of the four getByteData calls checks the flag again. A type missing from the
		// response gives an empty array, not an error.
		SensorInfoImple ret = new SensorInfoImple();
		// DE数
		ret.enclosureCount = Endian.convertLittleEndianToInt(bExParam, OFFSET_ENCLOSURE_COUNT, LENGTH_ENCLOSURE_COUNT);
		// 以下[60秒毎/1時間毎]の[電力測定値/温度測定値]で
		// 含まれるデータが異なるので、タイプごとにデータを取得して格納する。
		ret.powerPerMinuteByteData = getByteData(INFO_TYPE_POWER_PER_MINUTE);		// 電力測定値、60秒ごと
		ret.powerPerHourByteData = getByteData(INFO_TYPE_POWER_PER_HOUR);			// 電力測定値、1時間ごと
		ret.temperaturePerMinuteByteData = getByteData(INFO_TYPE_TEMPERATURE_PER_MINUTE);	// 温度測定値、60秒ごと
		ret.temperaturePerHourByteData = getByteData(INFO_TYPE_TEMPERATURE_PER_HOUR);		// 温度測定値、1時間ごと
		
		TraceTool.addMethodExitLog(this,
				"getSensorInfo",
				new Object[]{ret},
				TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
	/* 内部クラス　ここから */
	/**
	 * SensorInfoの実装クラス。<BR>
	 * 各タイプのbyteデータを保持する。<BR>
	 * 
	 */
	public static class SensorInfoImple implements SensorInfo {
		// DE数
		private int enclosureCount;
		// 電力測定値(1時間ごと)のbyteデータ
		private byte[] powerPerHourByteData;
		// 電力測定値(60秒ごと)のbyteデータ
		private byte[] powerPerMinuteByteData;
		// 温度測定値(1時間ごと)のbyteデータ
		private byte[] temperaturePerHourByteData;
		// 温度測定値(60秒ごと)のbyteデータ
		private byte[] temperaturePerMinuteByteData;
		
		/**
		 * コンストラクタ。<BR>
		 */
		private SensorInfoImple() {}
		
		/**
		 * DEの数を返す。<BR>
		 * 
		 * @return DEの数。
		 */
		public int getEnclosureCount() {
			return enclosureCount;
		}
		/**
		 * 全ての測定値情報を配列として返す。<BR>
		 * 
		 * @return 測定値情報の配列。
		 */
		public EachSensorInfo[] getAllEachSensorInfos() {
			// The order matches the SensorInfo contract. Each getter builds a new wrapper, so the
			// ItemInfo caches are not shared between calls.
			EachSensorInfo[] infos = new EachSensorInfo[4];
			infos[0] = getPowerPerMinuteInfo();
			infos[1] = getPowerPerHourInfo();
			infos[2] = getTemperaturePerMinuteInfo();
			infos[3] = getTemperaturePerHourInfo();
			return infos;
		}
		/**
		 * byteデータから共通情報を取り出して設定する。<BR>
		 * 
		 * @param info 設定先。
		 * @param count DE数。
		 * @param data byteデータ。
		 */
		private void setAbstractSensorInfo(AbstractEachSensorInfo info, int count, byte[] data) {
			// The common header fields are read at fixed offsets. The array is kept as is, not
			// copied. The 4-byte time is widened to long, and the 4-byte counter is read as int.
			info.enclosureCount = count;
			// A shorter array, such as the empty one getByteData returns for an absent type,
			// leaves flag, time, cmNo and counter at 0.
			if (data.length >= SIZE_COMMON_INFO) {
				info.flag = Endian.convertLittleEndianToInt(data, OFFSET_FLAG, LENGTH_FLAG);
				info.time = Endian.convertLittleEndianToLong(data, OFFSET_TIME, LENGTH_TIME);
				info.cmNo = Endian.convertLittleEndianToInt(data, OFFSET_CM_NO, LENGTH_CM_NO);
				info.counter = Endian.convertLittleEndianToInt(data, OFFSET_COUNTER, LENGTH_COUNTER);
			}
			info.byteData = data;
		}
		/**
		 * 60秒毎の電力測定値を返す。<BR>
		 * 
		 * @return 60秒毎の電力測定値。
		 */
		public PowerPerMinuteInfo getPowerPerMinuteInfo() {
			// A new wrapper is made on every call, so its item cache starts empty each time.
			PowerPerMinuteInfo info = new PowerPerMinuteInfo();
			setAbstractSensorInfo(info, enclosureCount, powerPerMinuteByteData);
			return info;
		}
		/**
		 * 1時間毎の電力測定値を返す。<BR>
		 * 
		 * @return 1時間毎の電力測定値。
		 */
		public PowerPerHourInfo getPowerPerHourInfo() {
			PowerPerHourInfo info = new PowerPerHourInfo();
			setAbstractSensorInfo(info, enclosureCount, powerPerHourByteData);
			return info;
		}
		/**
		 * 60秒毎の温度測定値を返す。<BR>
		 * 
		 * @return 60秒毎の温度測定値。
		 */
		public TemperaturePerMinuteInfo getTemperaturePerMinuteInfo() {
			TemperaturePerMinuteInfo info = new TemperaturePerMinuteInfo();
			setAbstractSensorInfo(info, enclosureCount, temperaturePerMinuteByteData);
			return info;
		}
		/**
		 * 1時間毎の温度測定値を返す。<BR>
		 * 
		 * @return 1時間毎の温度測定値。
		 */
		public TemperaturePerHourInfo getTemperaturePerHourInfo() {
			TemperaturePerHourInfo info = new TemperaturePerHourInfo();
			setAbstractSensorInfo(info, enclosureCount, temperaturePerHourByteData);
			return info;
		}
	}
	/**
	 * CMD_416AのgetSensorInfo()で取得する各測定値情報の基底クラス。<BR>
	 * 
	 */
	public abstract static class AbstractEachSensorInfo implements EachSensorInfo {
		// private修飾のフラグ。
		private int flag;
		// private修飾のフラグ時刻。
		private long time;
		// private修飾のCM番号。
		private int cmNo;
		// private修飾のカウンタ。
		private int counter;
		// private修飾のDE装置数。
		private int enclosureCount;
		// private修飾のbyteデータ。
		private byte[] byteData;
		// private修飾のItemInfoの配列。
		private ItemInfo[] itemInfos;
		
		/*
		 * AbstractEachSensorInfoを継承したものから使用されるメソッド
		 */
		
		/**
		 * 一つの筐体のバイトデータのサイズを取得する。<BR>
		 * 
		 * @return サイズ。
		 */
		protected abstract int getItemDataSize();
		/**
		 * 測定値の個数を取得する。<BR>
		 * 
		 * @return 測定値の個数。
		 */
		protected abstract int getSensorDataCount();
		/**
		 * 測定値の種類を取得する。<BR>
		 * SensorData.TYPE_POWER、SensorData.TYPE_TEMPERATUREのいずれか。
		 * 
		 * @return 測定値の種類。
		 */
		protected abstract int getTypeSensorData();
		/**
		 * フラグを返す。<BR>
		 * 
		 * @return フラグ。
		 */
		public int getFlag() {
			return flag;
		}
		/**
		 * 計測が始まった時刻を返す。<BR>
		 * 
		 * @return 計測が始まった時刻。
		 */
		public long getTime() {
			return time;
		}
		/**
		 * CM番号を返す。<BR>
		 * 
		 * @return CM番号。
		 */
		public int getCMNo() {
			return cmNo;
		}
		/**
		 * カウンタを返す。<BR>
		 * 
		 * @return カウンタ。
		 */
		public int getCounter() {
			return counter;
		}
		/**
		 * ItemInfoを配列として返す。<BR>
		 * 
		 * @return ItemInfoの配列。
		 */
		public ItemInfo[] getItemInfos() {
			TraceTool.addMethodEntranceLog(this,
					"getItemInfos",
					null,
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			// On the first call, byteData is sliced into enclosureCount + 1 records starting at
			// byte 16, each getItemDataSize() bytes long. For example, power per hour with 2 DEs
			// gives records at 16, 120 and 224. Later calls reuse the cached array.
			ItemInfo[] ret;
			
			// 作ってあるか確認
			if (itemInfos == null) {	// なかったら
				// DE数+CEの分の配列を作成する。
				ret = new ItemInfo[enclosureCount + 1];
				// byteのオフセットを持つ
				int offset = OFFSET_MACHINE_INFO;
				// 作成
				for (int i = 0; i < ret.length; i++) {
					// itemDataの長さの取得
					// これを使って読み込むbyteの量を決める。
					int diLength = getItemDataSize();
					// itemDataの中身を用意
					byte[] machineInfoData = new byte[diLength];
					// 中身をbyteDataからオフセットを進めて位置を使ってコピー
					System.arraycopy(byteData, offset, machineInfoData, 0, diLength);
					/* machineInfoDataの解析・格納 */
					ItemInfoImple ii = new ItemInfoImple();
					// DEＩＤの格納
					ii.deId = Endian.convertLittleEndianToInt(machineInfoData, OFFSET_DE_ID, LENGTH_DE_ID);
					// バイトそのものの格納
					ii.byteData = machineInfoData;
					// 繰り返し回数の格納
					ii.sensorDataCount = getSensorDataCount();
					// 測定値の種類の格納
					ii.typeSensorData = getTypeSensorData();
					// 作成したオブジェクトを設定
					ret[i] = ii;

					// オフセット値を進める。
					offset += diLength;
				}
				// The cache is stored only after every record is built, so a failed copy leaves it
				// null and the next call retries.
				itemInfos = ret;
			} else {
				ret = itemInfos;
			}
			
			TraceTool.addMethodExitLog(this,
					"getItemInfos",
					ret,
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			// The clone stops callers from replacing entries in the cache, but the ItemInfo
			// objects inside it are shared.
			return ret.clone();
		}
		/**
		 * DEＩＤで対応するItemInfoを取得する。<BR>
		 * 
		 * @param deId DEＩＤ。
		 * @return 該当するItemInfo。見つからない場合はnull。
		 * @throws ETLException 例外が発生した場合。
		 */
		public ItemInfo getItemInfo(int deId) throws ETLException {
			TraceTool.addMethodEntranceLog(this,
					"getItemInfo(int)",
					new Object[]{deId},
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			ItemInfo info = null;
			ItemInfo[] iis = this.getItemInfos();
			// Linear search in record order; the first record whose DE ID matches wins. Null
			// entries are skipped.
			for (int i=0; i<iis.length; i++) {
				// nullでない時。
				if (iis[i] != null) {
					// itemInfoが求めるDEＩＤと一致するか確認
					if (iis[i].getDeId() == deId) {
						info = iis[i];
						break;
					}
				}
				// nullが混じっていても無視。
			}
			// No match returns null and logs a warning rather than throwing.
			if (info == null) {
				TraceTool.addWarningLog(this,
						"getItemInfo(int)",
						"Item Info is null.");
			}
			
			TraceTool.addMethodExitLog(this,
					"getItemInfo(int)",
					new Object[]{info},
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return info;
		}
	}
	/**
	 * EachSensorInfoの実装。<BR>
	 * 60秒ごとの電力計測データを持つクラス。<BR>
	 * 
	 */
	public static class PowerPerMinuteInfo extends CMD_416A.AbstractEachSensorInfo {
		/**
		 * Gives the base class a 244-byte record size, 60 readings and the power type for slicing
		 * and decoding.
		 */
		protected int getItemDataSize() {
			return SIZE_POWER_PER_MINUTE;
		}
		protected int getSensorDataCount() {
			return COUNT_MINUTE;
		}
		protected int getTypeSensorData() {
			return SensorData.TYPE_POWER;
		}
	}
	/**
	 * EachSensorInfoの実装。<BR>
	 * 1時間ごとの電力計測データを持つクラス。<BR>
	 * 
	 */
	public static class PowerPerHourInfo extends AbstractEachSensorInfo {
		/**
		 * Gives a 104-byte record size, 25 readings and the power type.
		 */
		protected int getItemDataSize() {
			return SIZE_POWER_PER_HOUR;
		}
		protected int getSensorDataCount() {
			return COUNT_HOUR;
		}
		protected int getTypeSensorData() {
			return SensorData.TYPE_POWER;
		}
	}
	/**
	 * EachSensorInfoの実装。<BR>
	 * 60秒ごとの温度計測データを持つクラス。<BR>
	 * 
	 */
	public static class TemperaturePerMinuteInfo extends CMD_416A.AbstractEachSensorInfo {
		/**
		 * Gives a 64-byte record size, 60 readings and the temperature type.
		 */
		protected int getItemDataSize() {
			return SIZE_TEMPERATURE_PER_MINUTE;
		}
		protected int getSensorDataCount() {
			return COUNT_MINUTE;
		}
		protected int getTypeSensorData() {
			return SensorData.TYPE_TEMPERATURE;
		}
	}
	/**
	 * EachSensorInfoの実装。<BR>
	 * 1時間ごとの温度計測データを持つクラス。<BR>
	 * 
	 */
	public static class TemperaturePerHourInfo extends AbstractEachSensorInfo {
		/**
		 * Gives a 32-byte record size, 25 readings and the temperature type.
		 */
		protected int getItemDataSize() {
			return SIZE_TEMPERATURE_PER_HOUR;
		}
		protected int getSensorDataCount() {
			return COUNT_HOUR;
		}
		protected int getTypeSensorData() {
			return SensorData.TYPE_TEMPERATURE;
		}
	}
	/**
	 * ItemInfoの実装。<BR>
	 * 各種測定値のデータを持つクラス。<BR>
	 * 
	 */
	public static class ItemInfoImple implements ItemInfo {
		// DEID。
		private int deId;				// DEＩＤ
		// 測定値の個数
		private int sensorDataCount;	// 処理必要回数
		// 電力か温度のどちらか
		private int typeSensorData;		// タイプ
		// このItemInfoのバイトデータ
		private byte[] byteData;		// バイトデータ
		
		/**
		 * 作成済みのSensorDataの配列。<BR>
		 * 一度作成した後はこれを使い、呼び出し元には複製を返す。<BR>
		 */
		private SensorData[] sensData;
		
		/**
		 * コンストラクタ。<BR>
		 */
		private ItemInfoImple() {}
		
		/*
		 * 以下ItemInfoの実装
		 */
		
		/**
		 * DEＩＤを返す。<BR>
		 * 
		 * @return DEＩＤ。
		 */
		public int getDeId() {
			return deId;
		}
		/**
		 * SensorDataの配列を返す。<BR>
		 * 
		 * @return SensorDataの配列。
		 * @throws ETLException 例外発生時。
		 */
		public SensorData[] getSensorData() throws ETLException {
			TraceTool.addMethodEntranceLog(this,
					"getSensorData",
					null,
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			int i = 0;
			// A new array is allocated on every call, but it is replaced by the cache once the
			// cache exists.
			SensorData[] retData = new SensorData[sensorDataCount];
			// There are four paths: reuse the cache, decode power, or decode temperature. Any
			// other type logs a warning and returns an uncached array of nulls.
			if (sensData != null) {
				retData = sensData;
			} else if (SensorData.TYPE_POWER == typeSensorData) {
				// 消費電力の測定値を取得
				i += LENGTH_POWER;
				// Power reading n sits at 4 + 4n and is read as 4 little-endian bytes. The 60th
				// per-minute reading ends at byte 244, the record size. elapsedTime is the array
				// index.
				for (int index = 0; index < sensorDataCount; index++) {
					PowerData sd = new PowerData();
					// 経過時間の設定
					sd.elapsedTime = index;
					// 消費電力の測定値の取得
					sd.statisticalValue = Endian.convertLittleEndianToLong(byteData, i, LENGTH_POWER);
					// 配列に保存
					retData[index] = sd;
					i += LENGTH_POWER;
				}
				sensData = retData;
			} else if (SensorData.TYPE_TEMPERATURE == typeSensorData) {
				// 温度の測定値を取得
				i += OFFSET_TEMPERATURE;
				// Temperature reading n is the single signed byte at 4 + n, so the step is one
				// byte, the value of TYPE_TEMPERATURE. Hourly records use bytes 4 to 28.
				for (int index = 0; index < sensorDataCount; index++) {
					TemperatureData sd = new TemperatureData();
					// 経過時間の設定
					sd.elapsedTime = index;
					// 温度測定値の取得
					sd.statisticalValue = byteData[i];
					// 配列に保存
					retData[index] = sd;
					i += SensorData.TYPE_TEMPERATURE;
				}
				sensData = retData;
			} else {
				// 該当なし
				TraceTool.addWarningLog(this,
						"getSensorData",
						"Unknown typeSensorData found.");
			}
			
			TraceTool.addMethodExitLog(this,
					"getSensorData",
					retData,
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			// Callers get a clone, so the cached array cannot be replaced; the SensorData objects
			// are shared.
			return retData.clone();
		}
		/**
		 * 対応するSensorDataを返す。<BR>
		 * 
		 * @param elapsedTime アクセスする場所。
		 * @return 対応するSensorData。
		 * @throws ETLException 例外発生時。
		 */
		public SensorData getSensorData(int elapsedTime) throws ETLException {
			TraceTool.addMethodEntranceLog(ItemInfoImple.class,
					"getSensorData(int)",
					null,
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			SensorData retData = null;
			
			// 範囲内の時のみ値を求める
			SensorData[] sd = getSensorData();
			// An out-of-range time, including a negative one, returns null without a warning. For
			// example, 25 on an hourly record, whose indices are 0 to 24.
			if (0 <= elapsedTime && elapsedTime < sd.length) {
				// Decoding sets elapsedTime to the array index, so a mismatch means the array does
				// not line up, and null is returned.
				retData = sd[elapsedTime];
				// 経過時間の確認
				if (retData.getElapsedTime() != elapsedTime) {
					// おかしい
					retData = null;
					TraceTool.addWarningLog(this,
							"getSensorData(int)",
							"retData is null.");
				}
			}
			
			
			TraceTool.addMethodExitLog(ItemInfoImple.class,
					"getSensorData(int)",
					new Object[]{retData},
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return retData;
		}
	}
	/**
	 * SensorDataの実装。<BR>
	 * 消費電力測定値だけを持つクラス。<BR>
	 * 
	 */
	public static class PowerData implements SensorData {
		// 測定値、初期状態は「無効」
		private long statisticalValue = INVALID_VALUE;
		/**　無効値。 */
		public static final long INVALID_VALUE = (long)0x00000000;
		// 経過時間
		private int elapsedTime;
		
		/**
		 * コンストラクタ。<BR>
		 */
		protected PowerData() {}
		
		/*
		 * Overrideした関数
		 */

		/**
		 * 統計値を返す。<BR>
		 * 
		 * @return 統計値。
		 */
		public long getStatisticalValue() {
			return statisticalValue;
		}
		/**
		 * データが有効かどうか判断する。<BR>
		 * 
		 * @return true 有効。
		 */
		public boolean isValid() {
			// A reading of exactly 0 is treated as invalid, the same as the field's default value.
			return statisticalValue != INVALID_VALUE;
		}
		/**
		 * 経過時間を返す。<BR>
		 * 
		 * @return 経過時間。
		 */
		public int getElapsedTime() {
			return elapsedTime;
		}
	}
	/**
	 * SensorDataの実装。<BR>
	 * 温度測定値だけを持つクラス。<BR>
	 * 
	 */
	public static class TemperatureData implements SensorData {
		// 測定値
		private byte statisticalValue;
		/**　無効値。 */
		public static final byte INVALID_VALUE = (byte)0x80;
		// 経過時間
		private int elapsedTime;
		
		/**
		 * コンストラクタ。<BR>
		 */
		protected TemperatureData() {}
		
		/*
		 * Overrideした関数
		 */
		
		/**
		 * 統計値を返す。<BR>
		 * 
		 * @return 統計値。
		 */
		public long getStatisticalValue() {
			// The signed byte widens to long with its sign, so a stored 0xFF reads as -1.
			return statisticalValue;
		}
		/**
		 * データが有効かどうか判断する。<BR>
		 * 
		 * @return true 有効。
		 */
		public boolean isValid() {
			// 0x80, which is -128 as a signed byte, marks an invalid temperature.
			return statisticalValue != INVALID_VALUE;
		}
		/**
		 * 経過時間を返す。<BR>
		 * 
		 * @return 経過時間。
		 */
		public int getElapsedTime() {
			return elapsedTime;
		}
	}
	/**
	 * 416Aで取得した測定値情報の取り出し用。<BR>
	 * 
	 */
	public interface SensorInfo {
		/**
		 * DEの数を返す。<BR>
		 * 
		 * @return DEの数。
		 */
		public int getEnclosureCount();
		/**
		 * 全ての測定値情報を配列として返す。<BR>
		 * 順番は 60秒毎の電力測定値、1時間毎の電力測定値、60秒毎の温度測定値、1時間毎の温度測定値、の順。<BR>
		 * 
		 * @return 測定値情報の配列。
		 */
		public EachSensorInfo[] getAllEachSensorInfos();
		/**
		 * 60秒毎の電力測定値を返す。<BR>
		 * 
		 * @return 60秒毎の電力測定値のオブジェクト。
		 */
		public CMD_416A.PowerPerMinuteInfo getPowerPerMinuteInfo();
		/**
		 * 1時間毎の電力測定値を返す。<BR>
		 * 
		 * @return 1時間毎の電力測定値のオブジェクト。
		 */
		public CMD_416A.PowerPerHourInfo getPowerPerHourInfo();
		/**
		 * 60秒毎の温度測定値を返す。<BR>
		 * 
		 * @return 60秒毎の温度測定値のオブジェクト。
		 */
		public CMD_416A.TemperaturePerMinuteInfo getTemperaturePerMinuteInfo();
		/**
		 * 1時間毎の温度測定値を返す。<BR>
		 * 
		 * @return 1時間毎の温度測定値のオブジェクト。
		 */
		public CMD_416A.TemperaturePerHourInfo getTemperaturePerHourInfo();
	}
	/**
	 * 各測定値情報。<BR>
	 * 
	 */
	public interface EachSensorInfo {
		/** データのフラグ 適用データなし */
		public static final int FLAG_NO_INFORMATION = 0x0000;
		/** データのフラグ 更新中 */
		public static final int FLAG_UPDATING = 0x0001;
		/** データのフラグ 正常に取得しているデータ */
		public static final int FLAG_VALID_INFORMATION = 0x0002;
		
		/**
		 * 測定値情報のフラグを返す。<BR>
		 * 適用データなし、更新中、正常に取得しているデータの3種類を判定。<BR>
		 * 
		 * @return 測定値情報のフラグ。
		 */
		public int getFlag();
		/**
		 * 測定値情報の計測開始時刻を返す。<BR>
		 * 
		 * @return 測定値情報の計測開始時刻。
		 */
		public long getTime();
		/**
		 * カウンタを返す。<BR>
		 * 
		 * @return カウンタ。
		 */
		public int getCounter();
		/**
		 * コントローラ番号を返す。<BR>
		 * 
		 * @return コントローラ番号。
		 */
		public int getCMNo();
		/**
		 * 測定値情報を配列として返す。<BR>
		 * 
		 * @return 測定値情報の配列。
		 */
		public ItemInfo[] getItemInfos();
		/**
		 * DEＩＤから測定値情報を取得する。<BR>
		 * 
		 * @param deId 目的のDEＩＤ。
		 * @return 対応するItemInfo。
		 * @throws ETLException 例外発生時。
		 */
		public ItemInfo getItemInfo(int deId) throws ETLException;
	}
	/**
	 * 筐体ごとの測定値情報。<BR>
	 * 
	 */
	public static interface ItemInfo {
		/** 計測DEＩＤ 装置全体 */
		public static final int DE_ID_SYSTEM = 0xff;
		/** 計測DEＩＤ CE */
		public static final int DE_ID_CE = 0x00;
		/**
		 * DEＩＤを返す。<BR>
		 * このＩＤをもとにDE装置を識別する。<BR>
		 * 
		 * @return DEＩＤ。
		 */
		public int getDeId();
		/**
		 * 測定値情報の実データの配列を返す。<BR>
		 * 
		 * @return 測定値情報の実データの配列。
		 * @throws ETLException 例外発生時。
		 */
		public SensorData[] getSensorData() throws ETLException;
		/**
		 * 測定値情報の実データを返す。<BR>
		 * 
		 * @param elapsedTime 取得したい経過時間を与える。
		 * @return 目的の経過時間の実データを返す。
		 * @throws ETLException 例外発生時。
		 */
		public SensorData getSensorData(int elapsedTime) throws ETLException;
	}
	/**
	 * ItemInfoの各要素。<BR>
	 * 
	 */
	public static interface SensorData {
		/** 電力測定値 */
		public static final int TYPE_POWER = 0;
		/** 温度測定値 */
		public static final int TYPE_TEMPERATURE = 1;
		/**
		 * 経過時間に対応する統計値を返す。<BR>
		 * 
		 * @return 統計値。
		 */
		public long getStatisticalValue();
		/**
		 * 経過時間を返す。<BR>
		 * 
		 * @return 経過時間。
		 */
		public int getElapsedTime();
		/**
		 * このオブジェクトが有効な情報を含んでいるかどうかを取得する。<BR>
		 * 統計値が無効値でない場合、trueを返す。<BR>
		 * 統計値が無効値の場合、falseを返す。<BR>
		 * 
		 * @return true 有効な情報を含んでいる場合。
		 */
		public boolean isValid();
	}
	/* 内部クラス　ここまで */
}
