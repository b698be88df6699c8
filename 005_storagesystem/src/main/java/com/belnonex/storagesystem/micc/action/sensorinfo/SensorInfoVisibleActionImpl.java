/*
 * Reads sensor data from the device by running the legacy SensorInfo view function and parsing its
 * CSV output. get first checks a hidden-function flag and that the device is an Orca J3. It then
 * turns the non-null interval and history options into key=value arguments, runs the executor
 * against the device address and SSL mode, and passes the returned lines to parseCSV. Each data
 * row becomes one Sensor.
 */
package com.belnonex.storagesystem.micc.action.sensorinfo;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.HistoryOfSensor;
import com.belnonex.storagesystem.micc.constants.IntervalOfSensor;
import com.belnonex.storagesystem.micc.constants.ModuleItem;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Sensor;
import com.belnonex.storagesystem.micc.data.SensorInfo;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class SensorInfoVisibleActionImpl extends BaseAction implements SensorInfoVisibleAction {

    @Override
    public SensorInfo get(IntervalOfSensor interval, HistoryOfSensor history) throws ETLException {
        // Both checks raise the same unsupported-type error, so callers cannot tell a disabled
        // hidden function from an unsupported model.
        if (!isEnableHiddenFunction("com.belnonex.storagesystem.sensor.view")) {
            throw MsgCode2Exception.unsupportedType("SensorInfo");
		}
        if(!getDeviceInfo().isOrcaj3()){
        	throw MsgCode2Exception.unsupportedType("SensorInfo");
        }

        LegacyCodeExecutor exe = new LegacyCodeExecutor();
        exe.setAddress(getAddress());
        exe.setSSLMode(getDeviceInfo().isSSLMode());
        String[] args = null;
        // Only non-null options become arguments. For example, INTERVAL_HOUR with a null history
        // gives {"interval=hour"}, and two nulls pass null args.
        if (interval != null && history != null) {
            args = toArray(toParam(interval), toParam(history));
        } else if (interval != null && history == null) {
            args = toArray(toParam(interval));
        } else if (interval == null && history != null) {
            args = toArray(toParam(history));
        } else {
            args = null;
        }
        return parseCSV(exe.execute(LegacyCodeExecutor.FunctionName.SensorInfo, LegacyCodeExecutor.ActionOperator.View, LegacyCodeExecutor.ActionOption.None, args).getLines());
    }

    private String[] toArray(String...args) {
        return args;
    }

	/**
	 * sensorinfoの引数を表す文字列です。
	 * @param input
	 * @return
	 */
	private String toParam(IntervalOfSensor input){
		// Values other than the two listed cases return null.
		switch(input){
		case INTERVAL_HOUR:
			return "interval=hour";
		case INTERVAL_MINUTE:
			return "interval=minute";
		default:
			return null;
		}
	}

	/**
	 * sensorinfoの引数を表す文字列です。
	 * @param input
	 * @return
	 */
	private String toParam(HistoryOfSensor input){
		switch(input){
		case HISTORY_ON:
			return "history=on";
		case HISTORY_OFF:
			return "history=off";
		default:
			return null;
		}
	}

	/**
	 * CSVで表されたセンサー情報を解析して、SensorInfoに設定します。<br>
	 * 一行目は表のヘッダーですので、判断対象から外します。
	 * @param lines
	 * @return
	 */
	private SensorInfo parseCSV(List<String> lines){
		SensorInfo result = new SensorInfo();
		//一行目はヘッダーなので消します
		lines.remove(0);
		// The header row has already been removed from the executor's own list. Each remaining
		// line is split by LegacyCodeUtil and read at column indexes 0 to 6.
		for(String line : lines){
			List<String> vals = new LegacyCodeUtil().split(line);
			// Power and temperature times are written to the shared result on every row, so the
			// values from the last row are kept.
			result.setPowerTime(vals.get(0));
			result.setTemperatureTime(vals.get(1));
			Sensor sensor = new Sensor();
			sensor.setModuleItem(toModuleItem(vals.get(2)));
			sensor.setDeID(toNumber(vals.get(3)));
			sensor.addElapsedTime(toNumber(vals.get(4)));
			sensor.addPower(toNumber(vals.get(5)));
			sensor.addTemperature(toInteger(vals.get(6)));
			result.addSensorList(sensor);
		}
		return result;
	}
	private ModuleItem toModuleItem(String input){
		// Any label other than System, CE or DE gives a null module item.
		if(input.equals("System")){
			return ModuleItem.ITEM_SYSTEM;
		} else if(input.equals("CE")){
			return ModuleItem.ITEM_CE;
		} else if(input.equals("DE")){
			return ModuleItem.ITEM_DE;
		} else {
			return null;
		}
	}
	/**
	 * "Unknown" and "-" mark missing values and map to null; any other text goes to
	 * PositiveInt.valueOf.
	 */
	private PositiveInt toNumber(String input){
		if(input.equals("Unknown") || input.equals("-")){
			return null;
		} else {
			return PositiveInt.valueOf(input);
		}
	}
	/**
	 * Uses the same placeholder rule as toNumber but parses a signed Integer, so "-5" gives -5
	 * while a lone "-" gives null.
	 */
	private Integer toInteger(String input){
		if(input.equals("Unknown") || input.equals("-")){
			return null;
		} else {
			return Integer.valueOf(input);
		}
	}

}
