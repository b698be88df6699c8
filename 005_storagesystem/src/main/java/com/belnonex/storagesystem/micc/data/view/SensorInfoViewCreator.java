/*
 * Builds views from one sensor information record: one common-information view, plus per-sensor
 * rows either as table views or as CSV views that also carry the report-level times. Each list
 * method walks the record's sensor list in order and returns a fresh list.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.legacy.SensorInfoLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SensorInfoLegacy.SensorLegacy;

import java.util.ArrayList;
import java.util.List;

public class SensorInfoViewCreator {
    private SensorInfoLegacy _sensorInfo;
    
    public SensorInfoViewCreator(SensorInfoLegacy sensorInfo) {
        this._sensorInfo = sensorInfo;
    }
    
    public SensorCommonInfomationView getSensorCommonInfomationView() {
        return new SensorCommonInfomationView(_sensorInfo);
    }
    
    public List<SensorInfoTableView> getSensorInfoTableView() {
        List<SensorInfoTableView> SensorInfoTableView = new ArrayList<SensorInfoTableView>();
        // A null record yields an empty list instead of a failure; four sensors yield four table
        // views.
        if(_sensorInfo != null){
            for (SensorLegacy sensor: _sensorInfo.getSensorLegacyList()) {
                SensorInfoTableView.add(new SensorInfoTableView(sensor));
            }
        }
        return SensorInfoTableView;
    }
    
    public List<SensorInfoCSVView> getSensorInfoCSVView() {
        List<SensorInfoCSVView> sensorInfoCSVView = new ArrayList<SensorInfoCSVView>();
        if(_sensorInfo != null){
            for (SensorLegacy sensor: _sensorInfo.getSensorLegacyList()) {
                sensorInfoCSVView.add(new SensorInfoCSVView(_sensorInfo, sensor));
            }
        }
        return sensorInfoCSVView;
    }
}
