/*
 * Flattens a sensor report into one row per sensor. The report-level power and temperature times
 * are repeated at the front of every row, followed by the five per-sensor fields, giving seven
 * columns in all. Both wrapped objects must be set, because getColumnDataList reads both without
 * checks.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SensorInfoLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SensorInfoLegacy.SensorLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SensorInfoCSVView implements Viewable {
    private SensorInfoLegacy _sensorInfo;
    private SensorLegacy _sensor;
    
    public SensorInfoCSVView() {

    }
    
    public SensorInfoCSVView(SensorInfoLegacy sensorInfo, SensorLegacy sensor) { 
        this._sensorInfo = sensorInfo;
        this._sensor = sensor;
    }
    
    @Override
    public String getTitle() { 
        return "Sensor Information List";
    }

    @Override
    public List<String> getColumnNameList() {
        return Arrays.asList("Power Time", "Temperature Time", "Item", "ID", "Elapsed Time", "Power", "Temperature");
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> dataList = new ArrayList<String>();
        // Indexes 0 and 1 come from the report and are identical across all rows built from it;
        // indexes 2 to 6 vary per sensor.
        dataList.add(_sensorInfo.getPowerTime());
        dataList.add(_sensorInfo.getTemperatureTime());
        dataList.add(_sensor.getItem());
        dataList.add(_sensor.getID());
        dataList.add(_sensor.getElapsedTime());
        dataList.add(_sensor.getPower());
        dataList.add(_sensor.getTemperature());
        return dataList;
    }
}
