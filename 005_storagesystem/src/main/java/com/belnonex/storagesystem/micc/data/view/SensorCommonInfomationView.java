/*
 * Presents the power and temperature times held at the report level of a sensor information record
 * as a two-column row, separate from the per-sensor rows in SensorInfoTableView.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SensorInfoLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SensorCommonInfomationView implements Viewable {
    private SensorInfoLegacy _sensorInfo;
    
    public SensorCommonInfomationView() {

    }
    
    public SensorCommonInfomationView(SensorInfoLegacy sensorInfo) { 
        this._sensorInfo = sensorInfo;
    }
    
    @Override
    public String getTitle() {
        return "Sensor Common Information";
    }

    @Override
    public List<String> getColumnNameList() { 
        // These are the same two leading columns that SensorInfoCSVView repeats on every sensor
        // row.
        return Arrays.asList("Power Time", "Temperature Time");
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> dataList = new ArrayList<String>();
        dataList.add(_sensorInfo.getPowerTime());
        dataList.add(_sensorInfo.getTemperatureTime());
        return dataList;
    }
}
