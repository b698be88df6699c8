/*
 * Groups Sensor objects with two time strings, one for power and one for temperature. Sensors are
 * added in the order of the calls, and getSensorList returns the backing list itself.
 */
package com.belnonex.storagesystem.micc.data;

import java.util.ArrayList;
import java.util.List;

/**
 * RM Sensor のセンサー情報を格納します。
 * 
 */
public class SensorInfo {
    
    private String _power;
    private String _temp;
    private List<Sensor> _sensorList = new ArrayList<Sensor>();

    public void setPowerTime(String power) {
        this._power = power;
    }
    
    public String getPowerTime() {
        return _power;
    }
    
    public void setTemperatureTime(String temp) {
        this._temp = temp;
    }
    
    public String getTemperatureTime() {
        return _temp;
    }
    
    /**
     * Appends one Sensor to the list without checking for null or duplicates.
     */
    public void addSensorList(Sensor sensor) {
        _sensorList.add(sensor);
    }
    
    public List<Sensor> getSensorList() {
        return _sensorList;
    }
}
