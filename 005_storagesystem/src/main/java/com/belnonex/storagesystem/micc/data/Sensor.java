/*
 * Collects the readings for one module item and DE ID. Elapsed times, power values and
 * temperatures each go into their own list through an add method, in the order of the calls. The
 * three lists grow on their own, and nothing checks that they hold the same number of entries.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.ModuleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * RM Sensor のセンサー情報を格納します。
 * 
 */
public class Sensor {
    
    private ModuleItem _moduleItem;
    private PositiveInt _deID;
    /**
     * The list getters return these live lists, so changes made through a returned list also
     * change this Sensor.
     */
    private List<PositiveInt> _elapsedTimeList = new ArrayList<PositiveInt>();
    private List<PositiveInt> _powerList = new ArrayList<PositiveInt>();
    private List<Integer> _tempList = new ArrayList<Integer>();
    
    
    public void setModuleItem(ModuleItem moduleItem) {
        this._moduleItem = moduleItem;
    }
    
    public ModuleItem getModuleItem() {
        return _moduleItem;
    }
    
    public void setDeID(PositiveInt deID) {
        this._deID = deID;
    }
    
    public PositiveInt getDeID() {
        return _deID;
    }
    
    public void addElapsedTime(PositiveInt elapsedTime) {
        _elapsedTimeList.add(elapsedTime);
    }
    
    public List<PositiveInt> getElapsedTimeList() {
        return _elapsedTimeList;
    }
    
    public void addPower(PositiveInt power) {
        _powerList.add(power);
    }
    
    public List<PositiveInt> getPowerList() {
        return _powerList;
    }
    
    public void addTemperature(Integer temp) {
        _tempList.add(temp);
    }
    
    public List<Integer> getTemperatureList() {
        return _tempList;
    }
}
