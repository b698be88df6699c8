/*
 * Presents one sensor as a five-column row of item, ID, elapsed time, power and temperature. It
 * leaves out the report-level times, which SensorCommonInfomationView shows once and
 * SensorInfoCSVView repeats on every row.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SensorInfoLegacy.SensorLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SensorInfoTableView implements Viewable {
    /**
     * Null after the no-argument constructor. getColumnDataList dereferences it for every value,
     * so it must be set first.
     */
    private SensorLegacy _sensor;
    
    public SensorInfoTableView() {

    }
    
    public SensorInfoTableView(SensorLegacy sensor) {
        this._sensor = sensor;
    }
    
    @Override
    public String getTitle() {
        return"Sensor Information List";
    }

    @Override
    public List<String> getColumnNameList() {
        return Arrays.asList("Item", "ID", "Elapsed Time", "Power", "Temperature");
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> dataList = new ArrayList<String>();
        dataList.add(_sensor.getItem());
        dataList.add(_sensor.getID());
        dataList.add(_sensor.getElapsedTime());
        dataList.add(_sensor.getPower());
        dataList.add(_sensor.getTemperature());
        return dataList;
    }
}
