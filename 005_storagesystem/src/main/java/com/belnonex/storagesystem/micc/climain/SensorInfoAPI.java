/*
 * Executes the sensor-information CLI function. execAPI accepts only the untargeted view action
 * and reports anything else through invalidAction. visible resolves the interval and history
 * parameters, falling back to hourly data with history off when they are absent. It then fetches a
 * SensorInfoLegacy from SensorInfoFunction and prints it through SimpleView as a table or as CSV,
 * with StxsLogManager start and end calls around the work.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.HistoryOfSensor;
import com.belnonex.storagesystem.micc.constants.IntervalOfSensor;
import com.belnonex.storagesystem.micc.data.legacy.SensorInfoLegacy;
import com.belnonex.storagesystem.micc.data.view.SensorInfoCSVView;
import com.belnonex.storagesystem.micc.data.view.SensorInfoTableView;
import com.belnonex.storagesystem.micc.data.view.SensorInfoViewCreator;
import com.belnonex.storagesystem.micc.func.SensorInfoFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.List;

public class SensorInfoAPI extends FunctionAPI{

    public SensorInfoAPI(CommandLine cl, Micc micc) {
        super(cl, micc);
    }

    @Override
    public void execAPI(Micc micc) throws ETLException {

        SensorInfoFunction sensor = micc.getSensorInfoFunction();

        // The empty second argument selects the view action with no target, the only action
        // SensorInfoDef registers.
        if(isAction("v", "")){
            this.visible(sensor);
        }else{
            this.invalidAction();
        }
    }

    private void visible(SensorInfoFunction sensor)throws ETLException{
        MethodName methodName = new MethodName(this.getClass(), "visible");
        StxsLogManager logManager = StxsLogManager.getInstance();
        logManager.start(methodName);

        IntervalOfSensor interval = null;
        ParameterCom intervalParam = this.getParameter("interval");
        // Without interval=..., the hourly interval is used.
        if(intervalParam == null){
            interval = IntervalOfSensor.INTERVAL_HOUR;
        }else{
            // SensorInfoDef declares interval with type INTERVALOFSENSOR, which is what this cast
            // relies on; history below is cast the same way against HISTORYOFSENSOR.
            interval = (IntervalOfSensor)intervalParam.getParamValue();
        }

        HistoryOfSensor history = null;
        ParameterCom historyParam = this.getParameter("history");
        if(historyParam == null){
            history = HistoryOfSensor.HISTORY_OFF;
        }else{
            history = (HistoryOfSensor)historyParam.getParamValue();
        }
        SensorInfoLegacy sensorData = sensor.visibleLegacy(interval, history);

        this.showSensorInfo(sensorData, this.getViewMode());

        // This end entry is written only when visibleLegacy and the display return normally,
        // because an ETLException leaves the method before it.
        logManager.end(methodName);
    }

    private void showSensorInfo(SensorInfoLegacy sensorData, SimpleView.Mode viewMode){
        SimpleView sensorView = new SimpleView();

        SensorInfoViewCreator viewCreator = new SensorInfoViewCreator(sensorData);
        // Table mode prints the common information as a name/value detail block first and then the
        // per-sensor list, while CSV mode prints only the list.
        switch(viewMode){
            case TABLE:
                sensorView.showDetail(viewCreator.getSensorCommonInfomationView(), viewMode);
                List<SensorInfoTableView> dataList = viewCreator.getSensorInfoTableView();

                // An empty list is shown as a header only, because SimpleView.showList takes the
                // header and title from element 0 and cannot work on an empty list.
                if(dataList.isEmpty()){
                    sensorView.showHeader(new SensorInfoTableView(), viewMode);
                }else{
                    sensorView.showList(dataList, viewMode);
                }
                break;
            case CSV:
                List<SensorInfoCSVView> dataCSVList = viewCreator.getSensorInfoCSVView();

                if(dataCSVList.isEmpty()){
                    sensorView.showHeader(new SensorInfoCSVView(), viewMode);
                }else{
                    sensorView.showList(dataCSVList, viewMode);
                }
                break;
            // Any other mode prints nothing.
            default:break;
        }
    }
}
