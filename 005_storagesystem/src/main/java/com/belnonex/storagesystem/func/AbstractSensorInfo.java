/*
 * Runs function number 38, which checks the interval and history parameters, fetches sensor
 * information through the subclass's getSensorInfo with one retry, and prints power and
 * temperature readings as framed tables or as CSV. dispSensorInfo picks the per-minute or per-hour
 * power and temperature blocks and requires both to carry flag 2. It wraps them in a
 * SensorDispDataStore and hands that store to one of two SensorVAction strategies. The store turns
 * sensor times into GMT timestamps and joins power and temperature samples by enclosure ID and
 * elapsed time into sorted SensorDispRecord rows. Each cell is a DisplayedData that renders as
 * plain or width-padded text, and Item gives rows their System, CE, DE order.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_416A.EachSensorInfo;
import com.belnonex.storagesystem.func.CMD_416A.ItemInfo;
import com.belnonex.storagesystem.func.CMD_416A.ItemInfoImple;
import com.belnonex.storagesystem.func.CMD_416A.SensorData;
import com.belnonex.storagesystem.func.CMD_416A.SensorInfo;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 *  ST media Sensor Informationを行うcommand用のabstract class
 */
public abstract class AbstractSensorInfo extends FunctionCommonImple {

	/**
	 * Accepted values of the interval and history parameters. Only CHAR_MINUTE selects per-minute
	 * data, and only CHAR_ON keeps history rows.
	 */
	public final static String CHAR_HOUR = "hour";
	public final static String CHAR_MINUTE = "minute";
	public final static String CHAR_ON = "on";
	public final static String CHAR_OFF = "off";

	/**
	 * Parameter names looked up in the ParameterParser. They are also listed in v_keys for the
	 * parameter-name check.
	 */
	private final static String PRM_INTERVAL = "interval";
	private final static String PRM_HISTORY = "history";

	/**
	 * Option list handed to pp.checkOption in dispSensorInfo before any parameter value is read.
	 */
	private static final String[] v_options = new String[] { "-A", "-v",
			"-f", "-V", "-p", "-o" };

	/**
	 * Parameter names handed to pp.checkParam. Interval and history are the only names listed.
	 */
	private static final String[] v_keys = new String[] { PRM_INTERVAL,
			PRM_HISTORY };

	/**
	 * Empty, so checkRequiredParam has nothing to demand and both parameters stay optional.
	 */
	private static final String[] v_required_params = new String[] {};

	/**
	 * 再試行回数(取得したセンサ値にinvalid値が含まれていた場合に
	 * ステータス416Aコマンドの再発行を行う回数)
	 */
	private static final int RETRY_COUNT = 1;

	/**
	 * スリープ時間
	 * 取得したセンサ値にinvalid値が含まれていた場合に
	 * ステータス416Aコマンド再発行の前にスリープをとる時間
	 */
	private static final long RETRY_INTERVAL = 2 * 1000;

	/**
	 * 各コマンドに対応したクラスのインスタンスを生成する
	 * 
	 * @param pp
	 *            ParameterParserオブジェクト
	 * @throws ETLException
	 *             機能共通クラスの初期化に失敗した場合
	 */
	public AbstractSensorInfo(ParameterParser pp)
					throws ETLException {
		super(pp);
	}

	/**
	 * Sensor
	 * Informationの取得
	 */
	public void startFunction() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "startFunction", null,
				TraceTool.TRACE_LEVEL_FUNCTION);
		// FuncNoの取得
		int funcNo = pp.getETLParameter().getFunctionNo();
		// Only function number 38 is served. Any other number raises ETLException 9032 carrying
		// the number, and the exit trace is then never written.
		switch (funcNo) {
		case 38:
			dispSensorInfo();
			break;
		default:
			throw new ETLException(
							9032,
							new Object[] {
											"The specified function does not exist."
															+ " [FunctionNumber="
															+ funcNo + "]",
											"startFunction" });
		}
		TraceTool.addMethodExitLog(this, "startFunction", null,
				TraceTool.TRACE_LEVEL_FUNCTION);
		return;
	}

	/**
	 * Sensor
	 * Information情報を取得します。
	 * 
	 * @return
	 *         ST media
	 *         Sensor Information(4/16A Command)
	 * @throws ETLException
	 *             実装クラスでのStatus4/16A Get操作に失敗した場合
	 */
	protected abstract SensorInfo getSensorInfo() throws ETLException;

	/**
	 * Sensor
	 * Informationを取得して表示します。
	 * 
	 * 
	 * @throws ETLException
	 *             入力チェックに失敗した場合
	 */
	private void dispSensorInfo() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "dispSensorInfo", null,
				TraceTool.TRACE_LEVEL_FUNCTION);
		TraceTool.addTraceLog(this, "dispSensorInfo", "check invalid option",
				TraceTool.TRACE_LEVEL_FUNCTION);
		// The option, required-parameter and parameter-name checks all run before any value is
		// read or any sensor command is issued. A rejection here stops the command before the
		// device is queried.
		pp.checkOption(v_options);

		TraceTool.addTraceLog(this, "dispSensorInfo",
				"check required parameter", TraceTool.TRACE_LEVEL_FUNCTION);
		pp.checkRequiredParam(v_required_params);

		TraceTool.addTraceLog(this, "dispSensorInfo", "check invalid parameter",
				TraceTool.TRACE_LEVEL_FUNCTION);
		pp.checkParam(v_keys);

		TraceTool.addTraceLog(this, "dispSensorInfo", "check parameter(interval)",
				TraceTool.TRACE_LEVEL_FUNCTION);
		String interval;
		// A given interval must be exactly hour or minute (case-sensitive). Anything else fails
		// with ETLException 1027 carrying the parameter name and the rejected value.
		if (pp.existName(PRM_INTERVAL)) {
			interval = pp.getStringValue(PRM_INTERVAL);
			if (!isValidInterval(interval)) {
				throw new ETLException(1027,
								new Object[] { PRM_INTERVAL, interval });
			}
		}

		TraceTool.addTraceLog(this, "dispSensorInfo", "check parameter(history)",
				TraceTool.TRACE_LEVEL_FUNCTION);
		String history;
		// Same rule for history: only on or off passes, otherwise ETLException 1027 with the name
		// and value.
		if (pp.existName(PRM_HISTORY)) {
			history = pp.getStringValue(PRM_HISTORY);
			if (!isValidHistory(history)) {
				throw new ETLException(1027,
								new Object[] { PRM_HISTORY, history });
			}
		}

		// Both values are read again here for use below. When a parameter was not given, whatever
		// getStringValue returns flows on: any interval other than minute selects hourly data, and
		// any history other than on drops the history rows.
		interval = pp.getStringValue(PRM_INTERVAL);
		history = pp.getStringValue(PRM_HISTORY);

		// With RETRY_COUNT 1 and RETRY_INTERVAL 2000, getSensorInfo is called at most twice, with
		// a two-second pause after a reading that contains a block with flag 1.
		TraceTool.addTraceLog(this, "dispSensorInfo", "get SensorInformation",
				TraceTool.TRACE_LEVEL_FUNCTION);
		// Sensor Information(4/16A commandの実行)
		SensorInfo sensorInfo = getSensorInfoWithRetrying(RETRY_COUNT,
						RETRY_INTERVAL);

		// Sensor Information(4/16A commandの出力結果)の取得
		EachSensorInfo powerInfo;
		EachSensorInfo temperatureInfo;
		// Exact match on minute picks the per-minute blocks. hour, an unset value or anything else
		// falls to the per-hour blocks.
		if (CHAR_MINUTE.equals(interval)) {
			// intervalにminuteが指定された場合
			powerInfo = sensorInfo
							.getPowerPerMinuteInfo();
			temperatureInfo = sensorInfo
							.getTemperaturePerMinuteInfo();
		} else {
			// intervalにhour、またそれ以外の値が指定された場合
			powerInfo = sensorInfo
							.getPowerPerHourInfo();
			temperatureInfo = sensorInfo
							.getTemperaturePerHourInfo();
		}

		// Both chosen blocks must report flag 2. Otherwise ETLException 4113 ends the command
		// before anything is printed, even if the retry above has already run.
		TraceTool.addTraceLog(this, "dispSensorInfo",
				"check Flag (check validation of information)", TraceTool.TRACE_LEVEL_FUNCTION);
		// Sensor Information(4/16A commandの出力情報の有効性チェック)
		if ((powerInfo.getFlag() != 2)
						|| (temperatureInfo.getFlag() != 2)) {
			throw new ETLException(4113, null);
		}

		TraceTool.addTraceLog(this, "dispSensorInfo", "create displayedData",
				TraceTool.TRACE_LEVEL_FUNCTION);
		// Sensor Information(4/16A commandの出力結果)の展開
		SensorDispDataStore sensDispStore = getSensorDispDataStore(
						powerInfo, temperatureInfo, history);

		// Sensor Information(4/16A commandの実行結果)の表示
		SensorVAction vAction;
		// The CSV or framed strategy is chosen from ParameterParser.isFormatCSV. Both read the
		// same store, so they show the same records in the same order.
		if (ParameterParser.isFormatCSV()) {
			vAction = new SensorCsvVAction(sensDispStore);
		} else {
			vAction = new SensorFrameVAction(sensDispStore);
		}
		// All printing happens inside execute. The store builds its records only when the strategy
		// calls getRecords.
		vAction.execute();
		TraceTool.addMethodExitLog(this, "dispSensorInfo", null,
				TraceTool.TRACE_LEVEL_FUNCTION);

		return;
	}

	/**
	 * 引数で指定された文字列がinterval指定文字列として
	 * 有効な値かどうかを判定します。
	 * 
	 * @param interval
	 * 入力値判定対象文字列
	 * @return 判定結果(有効な場合はtrue、無効な場合はfalse)
	 * @throws ETLException
	 */
	private boolean isValidInterval(String interval) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "isValidInterval(String)", null,
				TraceTool.TRACE_LEVEL_FUNCTION);
		// Case-sensitive comparison against the constants. A null argument yields false because
		// equals is called on the constant.
		boolean result = (CHAR_HOUR.equals(interval) || CHAR_MINUTE
				.equals(interval));
		TraceTool.addMethodExitLog(this, "isValidInterval(String)",
				new Object[] { new Boolean(result) }, TraceTool.TRACE_LEVEL_FUNCTION);
		return result;
	}

	/**
	 * 引数で指定された文字列がhistory指定文字列として
	 * 有効な値かどうかを判定します。
	 * 
	 * @param history
	 * 入力値判定対象文字列
	 * @return 判定結果(有効な場合はtrue、無効な場合はfalse)
	 * @throws ETLException
	 */
	private boolean isValidHistory(String history) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "isValidHistory(String)", null,
				TraceTool.TRACE_LEVEL_FUNCTION);
		// Same pattern as isValidInterval: exact on or off, and null gives false.
		boolean result = (CHAR_ON.equals(history) || CHAR_OFF
				.equals(history));
		TraceTool.addMethodExitLog(this, "isValidHistory(String)",
				new Object[] { new Boolean(result) }, TraceTool.TRACE_LEVEL_FUNCTION);
		return result;
	}

	/**
	 * 引数のEachSensorInfoオブジェクトを展開して
	 * SensorDispDataStoreオブジェクトを生成します。
	 * 
	 * @param powerInfo
	 *            SensorInfoのpower情報
	 * @param temperatureInfo
	 *            SensorInfoのtemperature情報
	 * @param history
	 *            History状態
	 * 
	 * @return SensorInfoの詳細情報より生成したSensorDispRecordを格納しているオブジェクト
	 */
	protected SensorDispDataStore getSensorDispDataStore(
					EachSensorInfo powerInfo, EachSensorInfo temperatureInfo,
					String history) {
		TraceTool
						.addMethodEntranceLog(
										this,
										"getSensorDispDataStore(EachSensorInfo, EachSensorInfo, String)",
										null, TraceTool.TRACE_LEVEL_FUNCTION);
		// The store only keeps references to the two blocks. Time formatting and record building
		// are done later, on demand, by the store's getters.
		SensorDispDataStore disp = new SensorDispDataStore();
		// Only the exact string on turns history rows on. Null or off both leave isHistoriesNeeded
		// false.
		if (CHAR_ON.equals(history)) {
			disp.isHistoriesNeeded = true;
		} else {
			disp.isHistoriesNeeded = false;
		}
		disp.powerInfo = powerInfo;
		disp.temperatureInfo = temperatureInfo;
		TraceTool
						.addMethodExitLog(this,
										"getSensorDispDataStore(EachSensorInfo, EachSensorInfo, String)",
										new Object[] { disp }, TraceTool.TRACE_LEVEL_FUNCTION);
		return disp;
	}

	/**
	 * Sensor
	 * Informationを実行します。
	 * 取得した値に不正値が含まれていた場合は、スリープ後に再取得します。
	 * 
	 * @param rtyCnt
	 *            再試行回数
	 * @param intval
	 *            再試行前のスリープ時間(ミリ秒)
	 * @return
	 *         ST media
	 *         Sensor Information(4/16A Command)
	 * @throws ETLException
	 *             Sensor Informationの取得に失敗した場合
	 */
	protected SensorInfo getSensorInfoWithRetrying(int rtyCnt, long intval)
					throws ETLException {
		TraceTool.addMethodEntranceLog(this,
				"getSensorInfoWithRetrying(int, long)", null, TraceTool.TRACE_LEVEL_FUNCTION);

		SensorInfo result = null;

		boolean isInvalidValueInclude = false;
		int cnt = 0;

		// Each pass fetches a fresh SensorInfo and scans every block for flag 1. The first such
		// block causes a sleep of intval milliseconds and ends the scan for that pass.
		do {
			result = getSensorInfo();

			// result内を調べ、不正値が含まれているかどうかを調べる
			EachSensorInfo[] allInfo = result.getAllEachSensorInfos();
			for (int i = 0; i < allInfo.length; ++i) {
				if (allInfo[i].getFlag() == 1) {
					isInvalidValueInclude = true;
					try {
						Thread.sleep(intval);
					} catch (InterruptedException ie) {
						TraceTool.addWarningLog(this,
								"getSensorInfoWithRetrying(int, long)", ie
										.toString());
					}
					break;
				}
			}
			// The loop runs once more only while an invalid block was seen and cnt is below rtyCnt
			// + 1. Example with rtyCnt 1: first result has flag 1, so cnt 1 < 2 and the loop
			// repeats; second call, cnt 2, stops. If the first result has no flag 1, one call is
			// made.
			cnt++;
		} while (isInvalidValueInclude
				&& (cnt < (rtyCnt + 1)));
		TraceTool.addMethodExitLog(this,
				"getSensorInfoWithRetrying(int, long)",
				new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION);
		// Returns the last SensorInfo fetched, which may still hold invalid blocks.
		// dispSensorInfo's flag 2 check decides whether it is displayed.
		return result;
	}

	/******************************************************************************************************************
	 * Inner Class SensorVAction
	 ******************************************************************************************************************/
	/**
	 * 本クラスはSensorの表示(Power/Temperature)を行うクラスです。
	 * 各Strategy Patternのインスタンスはこのクラスを継承します。
	 * 
	 */
	protected abstract class SensorVAction {
		/**
		 * Shared by both strategies and fixed at construction. Every row a strategy prints comes
		 * from this store.
		 */
		protected final SensorDispDataStore sensDispStore;

		/**
		 * 引数で指定されたSensorDispDataStoreオブジェクトを格納するクラスを生成します。
		 * 
		 * @param sensDispStore
		 *            Sensor
		 *            Information(4/16A)の詳細なオブジェクトを格納しているオブジェクト
		 */
		protected SensorVAction(SensorDispDataStore sensDispStore) {
			this.sensDispStore = sensDispStore;
		}

		/**
		 * TABLE表示を実行します。
		 * 
		 */
		protected abstract void execute() throws ETLException;

		/**
		 * Tableの罫線、ダッシュ表示実行時のダミーデータを生成します。
		 * 
		 * @param number
		 *            数
		 * @param value
		 *            設定する値
		 * 
		 */
		protected ArrayList createDummyData(int number, String value) {
			TraceTool.addMethodEntranceLog(this, "createDummyData(int,String)",
							new Object[] { new Integer(number), value },
							TraceTool.TRACE_LEVEL_FUNCTION_EX);

			// Returns a list of number copies of value. Both displays use it to build a row of
			// "dummy" strings as long as their format list. A negative number makes the ArrayList
			// constructor throw IllegalArgumentException.
			ArrayList ret = new ArrayList(number);

			for (int i = 0; i < number; i++) {
				ret.add(value);
			}
			TraceTool.addMethodExitLog(this, "createDummyData(int,String)",
							new Object[] { ret }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ret;
		}
	}

	/******************************************************************************************************************
	 * Inner Class SensorFrameVAction
	 ******************************************************************************************************************/
	/**
	 * 本クラスはSensorの表示(PowerとTemperature)を行うクラスです。
	 * 
	 * 
	 */
	protected class SensorFrameVAction extends SensorVAction {
		/**
		 * Column widths. Each feeds a "%-Ns|" header format, and for the list table the same width
		 * is passed to getFormattedDispValue, so header and cell widths match.
		 */
		private static final int WIDTH_LABEL = 16;
		private static final int WIDTH_VALUE = 19;

		private static final int WIDTH_ITEM = 10;
		private static final int WIDTH_ID = 5;
		private static final int WIDTH_ELAPSED_TIME = 18;
		private static final int WIDTH_POWER = 11;
		private static final int WIDTH_TEMPERATURE = 11;

		/**
		 * 引数で指定されたSensorDispDataStoreオブジェクトを格納するクラスを生成します。
		 * 
		 * @param sensDispStore
		 *            Sensor
		 *            Information(4/16A)の詳細なオブジェクトを格納しているオブジェクト
		 */
		protected SensorFrameVAction(SensorDispDataStore sensDispStore) {
			super(sensDispStore);
		}

		/**
		 * フレーム表示を実行します。
		 * 
		 */
		public void execute() throws ETLException {
			TraceTool.addMethodEntranceLog(this, "execute", null,
					TraceTool.TRACE_LEVEL_FUNCTION);

			// The three showRet calls surround and separate the common-information table and the
			// list table.
			Table.showRet();

			displayCommonInfomation();

			Table.showRet();

			displayInformationList();

			Table.showRet();

			TraceTool.addMethodExitLog(this, "execute", null,
					TraceTool.TRACE_LEVEL_FUNCTION);
			return;
		}

		/**
		 * Common Informationのフレーム表示を実行します。
		 * 
		 * @throws ETLException
		 */
		private void displayCommonInfomation() throws ETLException {
			TraceTool.addMethodEntranceLog(this, "displayCommonInformation",
					null, TraceTool.TRACE_LEVEL_FUNCTION);
			ArrayList formatList = new ArrayList();
			// Example: WIDTH_LABEL 16 yields the format "%-16s|", and WIDTH_VALUE 19 yields
			// "%-19s|".
			String label = "%-" + WIDTH_LABEL + "s|";
			String val = "%-" + WIDTH_VALUE + "s|";
			formatList.add(label);
			formatList.add(val);
			// The first body row is a copy of the format list, and the second is the dummy row.
			// All three displays lead their body with these same two rows before the data rows.
			ArrayList labelList = new ArrayList(formatList);

			ArrayList dummyList = createDummyData(formatList.size(),
					"dummy");

			ArrayList bodyTable = new ArrayList();
			bodyTable.add(labelList);
			bodyTable.add(dummyList);
			// Each data row is a two-cell name/value pair. Example: a power time of 86400 seconds
			// shows as 1970/01/02 00:00:00.
			bodyTable.add(getSideWaysData("Power Time", sensDispStore
					.getPowerTime().getDispValue()));
			bodyTable.add(getSideWaysData("Temperature Time",
					sensDispStore.getTemperatureTime().getDispValue()));

			// This table uses setLabelCol and passes no label list to showTableHeader. The
			// information list below uses setLabelRow with explicit column labels.
			Table.setLabelCol();
			Table.showTitle("Sensor Common Information");
			Table.showTableHeader(formatList, null);
			Table.showTable(bodyTable);
			TraceTool.addMethodExitLog(this, "displayCommonInformation", null,
					TraceTool.TRACE_LEVEL_FUNCTION);
			return;
		}

		/**
		 * Information
		 * Listのフレーム表示を実行します。
		 * 
		 * @throws ETLException
		 */
		private void displayInformationList() throws ETLException {
			TraceTool.addMethodEntranceLog(this, "displayInformationList",
					null, TraceTool.TRACE_LEVEL_FUNCTION);
			// The order of the format list fixes the column order: Item, ID, Elapsed Time, Power,
			// Temperature. thirdLabelList and every dataLine follow that same order.
			ArrayList formatList = new ArrayList(5);
			String item = "%-" + WIDTH_ITEM + "s|";
			String id = "%-" + WIDTH_ID + "s|";
			String time = "%-" + WIDTH_ELAPSED_TIME + "s|";
			String power = "%-" + WIDTH_POWER + "s|";
			String temperature = "%-" + WIDTH_TEMPERATURE + "s|";

			formatList.add(item);
			formatList.add(id);
			formatList.add(time);
			formatList.add(power);
			formatList.add(temperature);

			ArrayList thirdLabelList = new ArrayList(formatList.size());
			thirdLabelList.add("Item");
			thirdLabelList.add("ID");
			thirdLabelList.add("Elapsed Time");
			thirdLabelList.add("Power");
			thirdLabelList.add("Temperature");

			ArrayList dataLabelList = new ArrayList(formatList);
			ArrayList dashList = createDummyData(formatList.size(),
					"dummy");

			ArrayList bodyTable = new ArrayList();
			// データ行の設定
			bodyTable.add(dataLabelList);
			bodyTable.add(dashList);

			// getRecords rebuilds the sorted array on each call. Rows come out System first, then
			// CE, then DE, each ordered by ID and then elapsed time.
			SensorDispRecord[] records = sensDispStore.getRecords();
			for (int i = 0; i < records.length; i++) {
				ArrayList dataLine = new ArrayList(5);
				// Each cell is padded to its column width. A Long value such as an elapsed time
				// gets "%+Nd" (e.g. "%+18d"); a text value such as the item name gets "%-Ns" (e.g.
				// "%-10s").
				dataLine.add(records[i].getItem().getFormattedDispValue(
						WIDTH_ITEM));
				dataLine.add(records[i].getId().getFormattedDispValue(WIDTH_ID));
				dataLine.add(records[i].getElapsedTime().getFormattedDispValue(
						WIDTH_ELAPSED_TIME));
				dataLine.add(records[i].getPower().getFormattedDispValue(
						WIDTH_POWER));
				dataLine.add(records[i].getTemperature().getFormattedDispValue(
						WIDTH_TEMPERATURE));
				bodyTable.add(dataLine);
			}
			Table.setLabelRow();
			Table.showTitle("Sensor Information List");
			Table.showTableHeader(formatList, thirdLabelList);
			Table.showTable(bodyTable);
			TraceTool.addMethodExitLog(this, "displayInformationList", null,
					TraceTool.TRACE_LEVEL_FUNCTION);
			return;
		}

		/**
		 * 引数の二つのStringを格納したArrayListを生成します。
		 * 
		 * @param name 表示項目名
		 * @param value 値
		 * @return ２つのStringをaddしたArrayList
		 */
		private ArrayList getSideWaysData(String name, String value) {
			TraceTool.addMethodEntranceLog(this, "getSideWaysData(String, String)",
					new Object[] { name, value }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			// Two-cell row, name then value, matching the two-column format list of the common
			// table.
			ArrayList ret = new ArrayList();
			ret.add(name);
			ret.add(value);
			TraceTool.addMethodExitLog(this, "getSideWaysData(String, String)",
					new Object[] { ret }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ret;
		}
	}

	/**
	 * 本クラスはSensorの表示(PowerとTemperature)をCSV形式で行うクラスです。
	 * 
	 * 
	 */
	protected class SensorCsvVAction extends SensorVAction {

		/**
		 * 引数で指定されたSensorDispDataStoreオブジェクトを格納するクラスを生成します。
		 * 
		 * @param sensDispStore
		 *            Sensor
		 *            Information(4/16A)の詳細なオブジェクトを格納しているオブジェクト
		 */
		protected SensorCsvVAction(SensorDispDataStore sensDispStore) {
			super(sensDispStore);
		}

		/**
		 * CSV表示を実行します。
		 * 
		 */
		public void execute() throws ETLException {
			TraceTool.addMethodEntranceLog(this, "execute", null,
					TraceTool.TRACE_LEVEL_FUNCTION);

			// Seven width-less "%s" formats, one per CSV column. Unlike the framed display, values
			// are taken via getDispValue and are not padded.
			ArrayList formatList = new ArrayList(7);
			ArrayList labelList = new ArrayList(7);
			ArrayList bodyList = new ArrayList();

			formatList.add("%s");
			formatList.add("%s");
			formatList.add("%s");
			formatList.add("%s");
			formatList.add("%s");
			formatList.add("%s");
			formatList.add("%s");

			// header行の生成
			labelList.add("Power Time");
			labelList.add("Temperature Time");
			labelList.add("Item");
			labelList.add("ID");
			labelList.add("Elapsed Time");
			labelList.add("Power");
			labelList.add("Temperature");

			// Copy of the format list plus a dummy row lead the body, the same two-row prefix as
			// the framed tables.
			ArrayList dataList = new ArrayList(formatList);
			ArrayList dummyList = createDummyData(formatList.size(),
					"dummy");

			// データ行生成
			bodyList.add(dataList);
			bodyList.add(dummyList);
			SensorDispRecord[] records = sensDispStore.getRecords();
			for (int i = 0; i < records.length; i++) {
				ArrayList dataLine = new ArrayList(7);
				// The power and temperature times are repeated on every record line, so each CSV
				// line carries all seven fields. Both are recomputed for each row.
				dataLine.add(sensDispStore.getPowerTime().getDispValue());
				dataLine.add(sensDispStore.getTemperatureTime().getDispValue());
				dataLine.add(records[i].getItem().getDispValue());
				dataLine.add(records[i].getId().getDispValue());
				dataLine.add(records[i].getElapsedTime().getDispValue());
				dataLine.add(records[i].getPower().getDispValue());
				dataLine.add(records[i].getTemperature().getDispValue());
				bodyList.add(dataLine);
			}

			// RET設定
			Table.showRet();
			Table.setLabelRow();
			Table.showTableHeader(formatList, labelList);
			Table.showTable(bodyList);
			Table.showRet();

			TraceTool.addMethodExitLog(this, "execute", null,
					TraceTool.TRACE_LEVEL_FUNCTION);
			return;
		}
	}

	/******************************************************************************************************************
	 * Inner Class SensorDispDataStore
	 ******************************************************************************************************************/
	/**
	 * Sensor
	 * Informationを格納するクラスです。
	 * ただし、このクラスではdeId及びelapsedTimeのデータ構造に
	 * 基づいてデータを展開します。
	 * 
	 * 
	 */
	protected static class SensorDispDataStore {

		/**
		 * Sensor times arrive in seconds and are scaled by SEC_TO_MILLISEC. They are always
		 * rendered in GMT with the pattern in FORMAT_TIME.
		 */
		private static final long SEC_TO_MILLISEC = 1000;
		private static final String TIME_ZONE_ID_GMT = "GMT";
		private static final String FORMAT_TIME = "yyyy/MM/dd HH:mm:ss";

		/**
		 * History指定状態
		 */
		protected boolean isHistoriesNeeded;

		/**
		 * Set by getSensorDispDataStore right after construction. Every getter dereferences them,
		 * so they must be assigned before any getter is called.
		 */
		protected EachSensorInfo powerInfo;
		protected EachSensorInfo temperatureInfo;

		/**
		 * Returns a new GMT calendar on each call, in non-lenient mode.
		 */
		protected Calendar getGMTCalendar() {
			final String METHOD_NAME = "getGMTCalendar";
			TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			Calendar cal = Calendar.getInstance();
			cal.setTimeZone(TimeZone.getTimeZone(TIME_ZONE_ID_GMT));
			cal.setLenient(false);

			TraceTool.addMethodExitLog(this, METHOD_NAME,
					new Object[] { cal }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return cal;
		}

		/**
		 * A fresh SimpleDateFormat per call means no formatter instance is shared between calls.
		 * It is GMT and non-lenient, like the calendar.
		 */
		protected SimpleDateFormat getDataFormat() {
			final String METHOD_NAME = "getDataFormat";
			TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			SimpleDateFormat format = new SimpleDateFormat(FORMAT_TIME);
			format.setTimeZone(TimeZone.getTimeZone(TIME_ZONE_ID_GMT));
			format.setLenient(false);

			TraceTool.addMethodExitLog(this, METHOD_NAME,
					new Object[] { format }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return format;
		}

		/**
		 * このオブジェクトの実装オブジェクト生成時に指定された
		 * EachSensorInfoクラスのオブジェクトより取得した
		 * power時間情報から、
		 * 表示用のデータを生成して返します。
		 * 
		 * @return EachSensorInfoクラスのオブジェクトより取得した
		 *         power時間情報から生成したDisplayedDataオブジェクト
		 */
		public DisplayedData getPowerTime() {
			final String METHOD_NAME = "getPowerTime";
			TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			SimpleDateFormat format = getDataFormat();
			Calendar cal = getGMTCalendar();
			// The value is widened to long before the multiplication. For example, 3,000,000
			// seconds gives 3,000,000,000 ms, which is beyond int range, and is still computed
			// correctly in long arithmetic.
			cal.setTimeInMillis(((long) powerInfo.getTime())
					* SEC_TO_MILLISEC);
			DisplayedData ret = new DisplayedData(format.format(cal.getTime()));

			TraceTool.addMethodExitLog(this, METHOD_NAME,
					new Object[] { ret }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ret;
		}

		/**
		 * このオブジェクトの実装オブジェクト生成時に指定された
		 * EachSensorInfoクラスのオブジェクトより取得した
		 * temperature時間情報から、
		 * 表示用のデータを生成して返します。
		 * 
		 * @return
		 *         EachSensorInfoクラスのオブジェクトより取得した
		 *         temperature時間情報から生成したDisplayedDataオブジェクト
		 */
		public DisplayedData getTemperatureTime() {
			final String METHOD_NAME = "getTemperatureTime";
			TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			SimpleDateFormat format = getDataFormat();
			Calendar cal = getGMTCalendar();
			// Same conversion as getPowerTime, applied to the temperature block's time.
			cal.setTimeInMillis(((long) temperatureInfo
							.getTime())
					* SEC_TO_MILLISEC);
			DisplayedData ret = new DisplayedData(format.format(cal.getTime()));

			TraceTool.addMethodExitLog(this, METHOD_NAME,
					new Object[] { ret }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ret;
		}

		/**
		 * このオブジェクトの実装オブジェクト生成時に指定された
		 * EachSensorInfoクラスのオブジェクトより用意された各データを元に、
		 * SensorDispRecordクラスのオブジェクトを生成します。
		 * historyが指定されていない場合は経過時間0の情報のみを格納します。
		 * 
		 * @return 生成したSensorDispRecordを格納した配列
		 * @throws ETLException 
		 */
		public SensorDispRecord[] getRecords() throws ETLException {
			TraceTool.addMethodEntranceLog(this, "getRecords", null,
					TraceTool.TRACE_LEVEL_FUNCTION);

			// Power items drive the join: each one's deId is used to look up the temperature item
			// with that ID. A temperature item with no power counterpart produces no rows.
			ItemInfo[] allPowerItemInfos = powerInfo.getItemInfos();

			// The TreeSet orders records by SensorDispRecord.compareTo. It also keeps only one
			// record per deId and elapsed-time pair, because such records compare as equal.
			TreeSet ret = new TreeSet();

			for (int i = 0; i < allPowerItemInfos.length; i++) {
				ItemInfo powerItem = allPowerItemInfos[i];
				ItemInfo temperatureItem = temperatureInfo
								.getItemInfo(powerItem.getDeId());
				ret.addAll(createSensorRecordsPerOneItem(powerItem,
						temperatureItem));
			}

			TraceTool.addMethodExitLog(this, "getRecords",
					new Object[] { ret }, TraceTool.TRACE_LEVEL_FUNCTION);
			// Converts the sorted set to an array in its iteration order, which is what both
			// displays iterate over.
			return (SensorDispRecord[]) ret
					.toArray(new SensorDispRecord[ret.size()]);
		}

		/**
		 * 与えられたpower情報およびtemperature情報から
		 * 一つのItemが保持する各経過時間の情報を表示するための
		 * SensorDispRecordを生成するメソッドです。
		 * 
		 * @param powerItem
		 *            Power情報
		 * @param temperatureItem
		 *            Temperature情報
		 * @return
		 *         整形された各経過時間の情報を表示するオブジェクトを格納したSetオブジェクト
		 * @throws ETLException 
		 */
		protected Set createSensorRecordsPerOneItem(ItemInfo powerItem,
				ItemInfo temperatureItem) throws ETLException {
			TraceTool.addMethodEntranceLog(
							this,
							"createSensorRecordsPerOneItem(ItemInfo, ItemInfo)",
							new Object[] { powerItem, temperatureItem },
							TraceTool.TRACE_LEVEL_FUNCTION_EX);

			// Power
			SensorData[] powerDatas = powerItem.getSensorData();

			Set ret = new TreeSet();
			for (int i = 0; i < powerDatas.length; i++) {
				SensorData powerSensData = powerDatas[i];
				int elapsedTime = powerSensData.getElapsedTime();
				SensorData temperatureSensData = temperatureItem
						.getSensorData(elapsedTime);

				// Without history only elapsed time 0 is kept. Example: power samples at 0, 1 and
				// 2 give one row with history off and three rows with history on.
				if (isHistoriesNeeded || elapsedTime == 0) {
					SensorDispRecord data = new SensorDispRecord();
					data.deId = powerItem.getDeId();
					data.elapsedTime = elapsedTime;
					data.powerSensData = powerSensData;
					data.temperatureSensData = temperatureSensData;
					ret.add(data);
				}
			}
			TraceTool.addMethodExitLog(
							this,
							"createSensorRecordsPerOneItem(ItemInfo, ItemInfo)",
							new Object[] { ret }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ret;
		}
	}

	/******************************************************************************************************************
	 * Inner Class SensorDispRecord
	 ******************************************************************************************************************/
	/**
	 * センサ情報の表示レコード1件を表わすオブジェクトです。
	 * 
	 * 
	 */
	protected static class SensorDispRecord implements Comparable {

		/**
		 * CE and System IDs both display as "-". VALUE_INVALID replaces any power or temperature
		 * value whose SensorData reports not valid.
		 */
		private static final String ID_CE = "-";
		private static final String ID_SYSTEM = "-";

		private static final String VALUE_INVALID = "-";

		/**
		 * 
		 * DriveEnclosureのID
		 * 0の場合はCE Pack
		 * 255の場合はSystem
		 * 
		 */
		private int deId;

		/**
		 * 
		 * 経過時間
		 * 
		 */
		private int elapsedTime;

		/**
		 * 
		 * Power情報
		 * 
		 */
		private SensorData powerSensData;

		/**
		 * 
		 * Temperature(温度)情報
		 * 
		 */
		private SensorData temperatureSensData;

		/**
		 * 
		 * このSensorDispRecordを構成する項目(System/CE/DE)を
		 * 表わすオブジェクトを返します。
		 * 
		 * @return このSensorDispRecordを構成する項目(System/CE/DE)を
		 *         表わすオブジェクト
		 * 
		 */
		public Item getItem() {
			// Maps deId to one of the shared Item constants: 255 to System, 0 to CE, any other
			// value to DE.
			return Item.getInstance(deId);
		}

		/**
		 * 
		 * IDの表示データを返します。
		 * 項目がDEの場合はdeId
		 * 項目がCE,Systemの場合は"-"
		 * 
		 * @return このSensorDispRecordを構成するIdを表わすオブジェクト
		 * 
		 */
		public DisplayedData getId() {
			TraceTool.addMethodEntranceLog(this, "getId()", null,
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			DisplayedData ret;
			// Same deId split as getItem. A DE ID is passed as int to the long constructor, so it
			// is stored as a Long and later formatted with "%+Nd".
			if (deId == 255) {
				ret = new DisplayedData(ID_SYSTEM);
			} else if (deId == 0) {
				ret = new DisplayedData(ID_CE);
			} else {
				ret = new DisplayedData(deId);
			}

			TraceTool.addMethodExitLog(this, "getId()",
					new Object[] { ret }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ret;
		}

		/**
		 * 経過時間のデータを表示形式として返します。
		 * 
		 * @return 経過時間の表示オブジェクト
		 * 
		 */
		public DisplayedData getElapsedTime() {
			// Stored as a Long, so the framed display pads it with a "%+Nd" format.
			return new DisplayedData((long) elapsedTime);
		}

		/**
		 * パワー値の表示を返します。
		 * 
		 * 
		 * @return パワー値
		 * 
		 */
		public DisplayedData getPower() {
			TraceTool.addMethodEntranceLog(this, "getPower", null,
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			DisplayedData ret;
			// A valid sample shows its statistical value. An invalid one shows "-" instead, so the
			// cell is never empty.
			if (powerSensData.isValid()) {
				ret = new DisplayedData(powerSensData
								.getStatisticalValue());
			} else {
				ret = new DisplayedData(VALUE_INVALID);
			}

			TraceTool.addMethodExitLog(this, "getPower",
					new Object[] { ret }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ret;
		}

		/**
		 * 温度値の表示を返します。
		 * 
		 * @return temperature値
		 * 
		 */
		public DisplayedData getTemperature() {
			TraceTool.addMethodEntranceLog(this, "getTemperature", null,
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			DisplayedData ret;
			if (temperatureSensData.isValid()) {
				ret = new DisplayedData(temperatureSensData
								.getStatisticalValue());
			} else {
				ret = new DisplayedData(VALUE_INVALID);
			}

			TraceTool.addMethodExitLog(this, "getTemperature",
					new Object[] { ret }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ret;
		}

		public int compareTo(Object o) {
			TraceTool.addMethodEntranceLog(this, "compareTo(Object)",
					new Object[] { o },
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			SensorDispRecord that = (SensorDispRecord) o;
			// Orders first by Item priority, so System (deId 255) sorts before CE (deId 0) despite
			// the larger ID. Ties fall to deId (DE 1 before DE 2), then to elapsed time ascending.
			// A non-SensorDispRecord argument throws ClassCastException.
			int ret = getItem().compareTo(that.getItem());
			if (ret == 0) {
				ret = this.deId - that.deId;
				if (ret == 0) {
					ret = this.elapsedTime - that.elapsedTime;
				}
			}

			TraceTool.addMethodExitLog(this, "compareTo(Object)",
					new Object[] { new Integer(ret) },
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ret;
		}
	}

	/******************************************************************************************************************
	 * Inner Class DisplayedData
	 ******************************************************************************************************************/
	protected static class DisplayedData {
		/**
		 * Holds either a String or a Long. The runtime type decides the format getFormat builds.
		 */
		private final Object displayedData;

		protected DisplayedData(String value) {
			TraceTool.addMethodEntranceLog(this, "DisplayedData(String)",
					new Object[] { value }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			this.displayedData = value;
			TraceTool.addMethodExitLog(this, "DisplayedData(String)",
					new Object[] { displayedData }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		}

		protected DisplayedData(long value) {
			TraceTool.addMethodEntranceLog(this, "DisplayedData(long)",
					new Object[] { new Long(value) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			// The long constructor boxes its value, so every numeric cell created in this class
			// holds a Long.
			this.displayedData = new Long(value);
			TraceTool.addMethodExitLog(this, "DisplayedData(long)",
					new Object[] { displayedData }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		}

		/**
		 * Builds a format string from the value's type and width. Example: a Long with width 5
		 * gives "%+5d"; the String "-" with width 11 gives "%-11s".
		 */
		public static String getFormat(Object value, int elementLen) {
			TraceTool.addMethodEntranceLog(String.class, "getFormat(int)",
					new Object[] { new Integer(elementLen) },
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			StringBuffer buf = new StringBuffer();
			String formatType;
			String format;

			buf.append('%');
			if ((value instanceof Integer) || (value instanceof Long)) {
				formatType = "+";
				format = "d";
			} else {
				formatType = "-";
				format = "s";
			}
			buf.append(formatType);
			buf.append(elementLen);
			buf.append(format);
			String ret = buf.toString();

			TraceTool.addMethodExitLog(String.class, "getFormat(int)",
					new Object[] { ret }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ret;
		}

		/**
		 * Unpadded text via toString. Used by the CSV rows and by the common-information time
		 * values.
		 */
		protected String getDispValue() {
			TraceTool.addMethodEntranceLog(this, "getDispValue", null,
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			String ret = displayedData.toString();

			TraceTool.addMethodExitLog(this, "getDispValue",
					new Object[] { ret }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ret;
		}

		protected String getFormattedDispValue(int width) throws ETLException {
			TraceTool.addMethodEntranceLog(this, "getFormattedDispValue(int)",
					new Object[] { new Integer(width) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

			// Wraps the value in a one-element list because MyString.Format takes its arguments as
			// a list.
			ArrayList list = new ArrayList(1);
			list.add(displayedData);

			String format = getFormat(displayedData, width);
			String ret = MyString.Format(format, list);

			TraceTool.addMethodExitLog(this, "getFormattedDispValue(int)",
					new Object[] { ret }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ret;
		}

		/**
		 * Renders the value as Value=[...]; Item overrides this to add its priority.
		 */
		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("Value=[").append(displayedData).append("]");
			return buf.toString();
		}
	}

	/******************************************************************************************************************
	 * Inner Class Item
	 ******************************************************************************************************************/
	public static class Item extends DisplayedData implements Comparable {
		/**
		 * Display texts of the three item kinds, stored as each Item's DisplayedData value.
		 */
		private static final String ITEM_SYSTEM = "System";
		private static final String ITEM_CE = "CE";
		private static final String ITEM_DE = "DE";

		// 各インスタンスはStatic Factory Methodsによってのみ生成される
		protected Item(int priority, String item) {
			// The label becomes the displayed value, so cells show System, CE or DE. priority
			// alone drives ordering and equality.
			super(item);

			this.priority = priority;
		}

		// 以下のインスタンスを返すstatic factory methodsが存在する
		public static final Item SYSTEM = new Item(1, ITEM_SYSTEM);
		/**
		 * Shared instances. Priorities 1, 2 and 3 fix the row order System, CE, DE in every
		 * display.
		 */
		public static final Item CE = new Item(2, ITEM_CE);
		public static final Item DE = new Item(3, ITEM_DE);

		/**
		 * Same deId split as SensorDispRecord.getId: 255 gives SYSTEM, 0 gives CE, anything else
		 * (including negative values) gives DE.
		 */
		protected static Item getInstance(int deId) {
			TraceTool.addMethodEntranceLog(ItemInfoImple.class,
							"getInstance(int)", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			final Item ret;
			if (255 == deId) {
				ret = SYSTEM;
			} else if (0 == deId) {
				ret = CE;
			} else {
				ret = DE;
			}
			TraceTool.addMethodExitLog(ItemInfoImple.class,
							"getInstance(int)", new Object[] { ret },
							TraceTool.TRACE_LEVEL_FUNCTION_EX);

			return ret;
		}

		/**
		 * Two Items are equal exactly when their priorities match. This agrees with hashCode
		 * returning priority and with compareTo returning 0.
		 */
		public boolean equals(Object o) {
			boolean value = false;
			if (o instanceof Item) {
				Item item = (Item) o;
				if (this.priority == item.priority) {
					value = true;
				}
			}
			return value;
		}

		public int hashCode() {
			return priority;
		}

		/**
		 * Priorities lie in 1..3, so the difference stays within -2..2. A non-Item argument throws
		 * ClassCastException.
		 */
		public int compareTo(Object o) {
			Item that = (Item) o;
			return this.priority - that.priority;
		}

		/**
		 * Shows both the label and the priority, e.g. Item=[CE] priority=[2].
		 */
		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("Item=[").append(getDispValue()).append("] ");
			buf.append("priority=[").append(priority).append("]");
			return buf.toString();
		}

		/**
		 * Set once in the constructor and never changed afterwards, so equals, hashCode and
		 * compareTo stay stable.
		 */
		private final int priority;

	}

}
