/*
 * Handles the sensor information request. It validates the optional interval and history
 * parameters, reads the device's sensor data over SSH and picks either the per-minute or the
 * per-hour power and temperature histories. Both histories must report flag 2, or CD_4113 is
 * raised before any sensor is built. One Sensor is built per entry, holding its module item, its
 * DE id and its power and temperature samples, and acquisition times are converted from seconds
 * into GMT date strings. The sensor list is finally sorted by module item and then by DE id, and
 * the accessor's end call runs in a finally block after start.
 */
package com.belnonex.storagesystem.micc.norca.action.sensorinfo;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.sensorinfo.SensorInfoVisibleAction;
import com.belnonex.storagesystem.micc.constants.HistoryOfSensor;
import com.belnonex.storagesystem.micc.constants.IntervalOfSensor;
import com.belnonex.storagesystem.micc.constants.ModuleItem;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Sensor;
import com.belnonex.storagesystem.micc.data.SensorInfo;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TPower;
import com.belnonex.storagesystem.micc.ssh.machine.data.TPowerHistory;
import com.belnonex.storagesystem.micc.ssh.machine.data.TSensorInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TTemperature;
import com.belnonex.storagesystem.micc.ssh.machine.data.TTemperatureHistory;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

/**
 * 
 * NOrca用/sensorinfo/visibleのAction処理クラス
 */
public class NOrcaSensorInfoVisibleAction extends NOrcaBaseAction implements SensorInfoVisibleAction {

	/**
	 * interval（集計間隔）のパラメータ名
	 */
	private static final String PARAM_INTERVAL = "interval";
	
	/**
	 * history（履歴）のパラメータ名
	 */
	private static final String PARAM_HISTORY = "history";

	/**
	 * センサ情報の取得を行います。
	 * @param interval 集計間隔
	 * @param history 履歴
	 * @return センサ情報
	 * @throws ETLException 処理に失敗した場合
	 */
	@Override
	public SensorInfo get(IntervalOfSensor interval, HistoryOfSensor history) throws ETLException {
		
		// パラメータのチェック
		checkParameters(interval, history);
		
		MiccSshAccessor access = getMiccSshAccessor();

		SensorInfo response = new SensorInfo();
		try{
			access.start();

			MachineInfoAccessorImpl machineAccessor = new MachineInfoAccessorImpl(access);

			TPowerHistory tPowerHistory = null;
			TTemperatureHistory tTempHistory = null;

			// 装置インタフェース経由で各センサ情報を取得
			TSensorInfo sensorInfo = machineAccessor.getSensorInfo();

			// 要求を受けintervalが1（分）の場合、センサ情報の電力取得1（分）と温度取得1（分）の情報を使用
			if(IntervalOfSensor.INTERVAL_MINUTE.equals(interval)){
				// Only INTERVAL_MINUTE selects the minute histories; INTERVAL_HOUR and a null
				// interval, which checkParameters lets through, both select the hour histories.
				tPowerHistory = sensorInfo.getPowerMinute();
				tTempHistory = sensorInfo.getTemperatureMinute();
			} else {
				// 上記以外の場合、センサ情報の電力取得1（時）と温度取得1（時）の情報を使用
				tPowerHistory = sensorInfo.getPowerHour();
				tTempHistory = sensorInfo.getTemperatureHour();
			}
			
			// Both flags are checked before any time or list is read, so an invalid flag in either
			// history stops the request before the response is filled.
			checkFlag(tPowerHistory.getFlag());
			checkFlag(tTempHistory.getFlag());
			
			// powerTime 電力取得時間（yyyy/MM/dd HH:mm:ss）
			response.setPowerTime(getTime(tPowerHistory.getElapseTime()));
			
			// temeratureTime 温度取得時間（yyyy/MM/dd HH:mm:ss）
			response.setTemperatureTime(getTime(tTempHistory.getElapseTime()));

			// updateSensor reads one entry more than this count from each list, covering indices 0
			// through enclosureCount.
			int enclosureCount = sensorInfo.getEnclosureCount();
			
			List<TPower> powerList = tPowerHistory.getPowerList();
			List<TTemperature> temperatureList = tTempHistory.getTemperatureList();
			
			// A null history is passed through unchanged and is then treated like HISTORY_OFF; the
			// sort that follows reorders the sensors updateSensor appended.
			updateSensor(response, powerList, temperatureList, enclosureCount, history);
			
			// ソートを行う。
			Collections.sort(response.getSensorList(), new SensorComparator());
			
		}finally{
			access.end();
		}
		return response;
	}

	/**
	 * センサ情報を更新します。
	 * @param resultList センサ情報
	 * @param powerList 電力リスト
	 * @param tempList 温度リスト
	 * @param enclosureCount 筐体数
	 * @param history 　 履歴
	 * @return センサ情報
	 */
	private SensorInfo updateSensor(SensorInfo resultList, 
			List<TPower> powerList, List<TTemperature> tempList, int enclosureCount, HistoryOfSensor history) throws ETLException{
		// sensorList センサ一覧
		// 筐体数+1件分処理する
		for(int count=0; count<(enclosureCount+1); count++){
			// 該当のモジュールのentrieを取得する
			TPower tPower = powerList.get(count);
			// Power and temperature entries are paired by the same index, so both lists are
			// expected to hold their entries in the same order; with enclosureCount 2, indices 0,
			// 1 and 2 are read from each list.
			TTemperature tTemp = tempList.get(count);
			
			Sensor sensor = new Sensor();
			resultList.addSensorList(sensor);

			// 種別(NOrcaでは、SYS,CE,DEのみ)を設定する。
			ModuleItem item = toModuleItem(tPower.getType());
			// The module item is taken from the power entry's type only; toModuleItem returns null
			// for any type other than 1, 16 and 32.
			sensor.setModuleItem(item);
			
			// DE-ID DE固有ID
			// ※ CE SYSの場合は、null
			if(ModuleItem.ITEM_DE.equals(item)){
				// Only DE entries receive a DE id. SYS, CE and unmapped entries keep it null, and
				// the comparator sorts a null id last among equal module items.
				sensor.setDeID(PositiveInt.valueOf(tPower.getDeId()));
			}
			
			List<Integer> powerHistory = tPower.getPower();
			List<Integer> tempHistory = tTemp.getTemperature();
			
			// HISTORYがONの場合のループの上限値を設定する。
			int historyCount = 0;
			// HISTORY_ON reads as many samples as the power history holds and uses the same
			// counter to index the temperature history. Any other value, including null, reads
			// only index 0.
			if(HistoryOfSensor.HISTORY_ON.equals(history)){
				historyCount = powerHistory.size();
			} else {
				historyCount = 1;
				
			}
			// 履歴件数分処理を繰り返す。
			for(int hisCount=0; hisCount<historyCount; hisCount++){
				
				// elapsedTimeTime 取得情報時刻 現在からのオフセット。 1分取得のときは、1分経過の場合、1、2分経過の場合、2となる。
				sensor.addElapsedTime(PositiveInt.valueOf(hisCount));
				
				// 電力エントリーが設定されている場合に電力を設定する
				Integer historyPowerData1 = powerHistory.get(hisCount);
				// A missing power sample or a value of 0 is stored as null. Each pass adds exactly
				// one elapsed time, one power and one temperature, which keeps the three lists the
				// same length.
				if(historyPowerData1 !=null && historyPowerData1.intValue()!=0){
					sensor.addPower(PositiveInt.valueOf(historyPowerData1.intValue()));
				} else {
					// それ以外の場合、電力にnullを設定する
					sensor.addPower(null);
				}
				
				// 温度エントリーが設定されている場合に温度を設定する
				Integer historyTempData1 = tempHistory.get(hisCount);
				// A value of -128 is stored as null, the same as a missing temperature; any other
				// value, negative ones included, is stored as it is.
				if(historyTempData1 !=null && historyTempData1.intValue()!=-128){
					sensor.addTemperature(historyTempData1);
				} else {
					// それ以外の場合、温度にnullを設定する
					sensor.addTemperature(null);
				}
			}
		}
		return resultList;
	}
	
	/**
	 * リクエストパラメータをチェックします。
	 * @param intervalParam 集計間隔
	 * @param historyParam 　 履歴
	 */
	private void checkParameters(IntervalOfSensor intervalParam, HistoryOfSensor historyParam) throws ETLException{
		// intervalに設定値があるかチェック
		if(intervalParam!=null) {
			// A null parameter skips validation entirely; get then falls back to the hour interval
			// and a single sample.
			checkInterval(intervalParam);
		}
		
		// historyの存在チェック
		if(historyParam != null) {
			checkHistroyOfSensor(historyParam);	
		}
	}
	/**
	 * intervalパラメータの正当性をチェックします。
	 * @param param 集計間隔パラメータ
	 * @throws ETLException 入力情報不正
	 */
	private void checkInterval(IntervalOfSensor param) throws ETLException{
		// Only INTERVAL_HOUR and INTERVAL_MINUTE pass; any other constant of the enum is rejected
		// as an invalid value for interval.
		switch(param) {
		case INTERVAL_HOUR:
		case INTERVAL_MINUTE:
			return;
		default:
			throw ParameterExceptionCreator.invalidParameterValue("interval", param.toString());
		}
	}

	/**
	 * historyOfSensorパラメータの正当性をチェックします。
	 * @param param 履歴パラメータ
	 * @throws ETLException 入力情報不正
	 */
	private void checkHistroyOfSensor(HistoryOfSensor param) throws ETLException{
		// Only HISTORY_OFF and HISTORY_ON pass; any other constant is rejected as an invalid value
		// for history.
		switch(param) {
		case HISTORY_OFF:
		case HISTORY_ON:
			return;
		default:
			throw ParameterExceptionCreator.invalidParameterValue("history", param.toString());
		}
	}

	/**
	 * 秒経過を時刻に変更します。
	 * @param tsec 秒
	 * @return 時刻
	 */
	private String getTime(long tsec){
		// A new formatter and calendar are built on each call, both set to GMT and non-lenient.
		SimpleDateFormat sdf = getDateFormat();
		
		Calendar cal = getGMTCalendar();		
		// Seconds are multiplied by 1000 as a long to give the milliseconds setTimeInMillis
		// expects; for example, tsec 90 becomes 90000 ms and formats as 1970/01/01 00:01:30.
		cal.setTimeInMillis(tsec * 1000L);

		return sdf.format(cal.getTime());
	}

	/**
	 * GMTのカレンダーを取得します。
	 * @return カレンダー
	 */
	private Calendar getGMTCalendar(){
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone("GMT"));
		cal.setLenient(false);
		return cal;
	}

	/**
	 * 日付フォーマット
	 * @return 時刻のフォーマット
	 */
	private SimpleDateFormat getDateFormat(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		sdf.setLenient(false);
		return sdf;
	}
	
	/**
	 * flagの値のチェックを行います。
	 * flag が2以外の場合は例外とします。
	 * @param flag フラグ
	 * @throws ETLException
	 */
	private void checkFlag(int flag) throws ETLException {
		MethodName name = new MethodName(getClass(), "checkFlag");
		// 2 is the only accepted flag value; any other value, whether from the power or the
		// temperature history, ends the request with CD_4113.
		switch(flag){
		case 2:{
			break;
		}
		default:
			// CD_4113: センサ情報が取得できない場合
			throw MsgCode2Exception.toException(name, MsgCode2Exception.MsgCode.CD_4113);
		}

	}
	
	/**
	 * デバイスをNOrcaのアイテムに変換します。<br>
	 * NOrcaの場合はSYS,CE,DEのみが定義されているため、変換してかえします。
	 * @param device デバイス
	 * @return デバイス変換
	 */
	private ModuleItem toModuleItem(int device) {
		ModuleItem result = null;
		// Only device codes 1, 16 and 32 map to SYS, CE and DE; any other code leaves the result
		// null.
		switch (device) {
			case 1:
				result = ModuleItem.ITEM_SYSTEM;
				break;
			case 16:
				result = ModuleItem.ITEM_CE;
				break;
			case 32:
				result = ModuleItem.ITEM_DE;
				break;
			default:
		}
		return result;
	}

	
	/**
	 * ソート用の比較クラスです。<br>
	 */
	private static class SensorComparator implements Comparator<Sensor>, Serializable {

		private static final long serialVersionUID = -488129196609717306L;

		public SensorComparator() {}

		/**
		 * ソート用の比較を行います。<br>
		 * 各アイテムは以下の順となります。<br>
		 * <br>
		 * <ul>
		 * <li>1.moduleItem</li>
		 * <li>2.deID(上記が重複する場合)</li>
		 * </ul>
		 * @param o1 比較元。
		 * @param o2 比較対象。
		 * @return 比較結果。
		 */
		@Override
		public int compare(Sensor o1, Sensor o2) {
			
			int result = 0;

			// 1.moduleItem
			{
				// Module items compare by their enum declaration order, with null last. DE id
				// breaks a tie, again with null last, so two DE sensors with ids 3 and 1 sort as 1
				// then 3.
				ModuleItem moduleItem = o1.getModuleItem();
				ModuleItem targetModuleItem = o2.getModuleItem();
				if (moduleItem == null) {
					if (targetModuleItem == null) {
						result = 0;
					} else {
						result = 1;
					}
				} else {
					if (targetModuleItem == null) {
						result = -1;
					} else {
						result = moduleItem.compareTo(targetModuleItem);
					}
				}
			}
			
			// 2.deId(moduleItemが同じ場合)
			if(result == 0){
				PositiveInt deID = o1.getDeID();
				PositiveInt targetDeID = o2.getDeID();
				if (deID == null) {
					if (targetDeID == null) {
						result = 0;
					} else {
						result = 1;
					}
				} else {
					if (targetDeID == null) {
						result = -1;
					} else {
						result = deID.compareTo(targetDeID);
					}
				}
			}
			return result;
			
		}

	}
	
}
