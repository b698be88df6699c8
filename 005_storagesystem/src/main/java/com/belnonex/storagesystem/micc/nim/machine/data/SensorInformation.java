/*
 * Bundles an enclosure's sensor history: an information type plus four separate histories. Power
 * and temperature are each kept twice, once per minute and once per hour. Each history is set and
 * read as a whole object through its own accessor pair; the power histories are PowerHistory
 * instances that hold lists of Power records. All four references are null until their setters are
 * called.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * 筐体のセンサ履歴を保持するクラス。<br/>
 *  
 */
public class SensorInformation {
    /** 情報種別を表します。 */
    private int _infoType;

    /** 電力履歴（分）を表します。 */
    private PowerHistory _powerMinutes;
    /** 電力履歴（時間）を表します。 */
    private PowerHistory _powerHours;
    /** 温度履歴（分）を表します。 */
    private TemperatureHistory _tempMinutes;
    /** 温度履歴（時間）を表します。 */
    private TemperatureHistory _tempHours;

    /**
     * 情報種別を返します。
     * 
     * @return 情報種別
     */
    public int getInfoType() {
        return _infoType;
    }

    /**
     * 情報種別を設定します。
     * 
     * @param type
     *            情報種別
     */
    public void setInfoType(int type) {
        this._infoType = type;
    }

    /**
     * 電力履歴（分）を返します。
     * 
     * @return 電力履歴（分）
     */
    public PowerHistory getPowerMinute() {
        // Returns the stored object itself, or null if it was never set. The object is shared, so
        // changes made to it are seen here.
        return _powerMinutes;
    }

    /**
     * 電力履歴（分）を設定します。
     * 
     * @param his
     *            電力履歴（分）
     */
    public void setPowerMinute(PowerHistory his) {
        this._powerMinutes = his;
    }

    /**
     * 電力履歴（時間）を返します。
     * 
     * @return 電力履歴（時間）
     */
    public PowerHistory getPowerHour() {
        return _powerHours;
    }

    /**
     * 電力履歴（時間）を設定します。
     * 
     * @param his
     *            電力履歴（時間）
     */
    public void setPowerHour(PowerHistory his) {
        // Passing null clears the hour history. Nothing checks that the object holds hour data
        // rather than minute data.
        this._powerHours = his;
    }

    /**
     * 温度履歴（分）を返します。
     * 
     * @return 温度履歴（分）
     */
    public TemperatureHistory getTemperatureMinute() {
        return _tempMinutes;
    }

    /**
     * 温度履歴（分）を設定します。
     * 
     * @param his
     *            温度履歴（分）
     */
    public void setTemperatureMinute(TemperatureHistory his) {
        this._tempMinutes = his;
    }

    /**
     * 温度履歴（時間）を返します。
     * 
     * @return 温度履歴（時間）
     */
    public TemperatureHistory getTemperatureHour() {
        return _tempHours;
    }

    /**
     * 温度履歴（時間）を設定します。
     * 
     * @param his
     *            温度履歴（時間）
     */
    public void setTemperatureHour(TemperatureHistory his) {
        this._tempHours = his;
    }

    @Override
    public String toString() {
        ToStringBuilder s = new ToStringBuilder();
        s.appendStart(this.getClass().getSimpleName());
        s.append("Info Type", _infoType);
        // The histories are nested objects, so their output depends on how the builder handles
        // each object.
        s.append("Power Minutes", _powerMinutes);
        s.append("Power Hours", _powerHours);
        s.append("Temperature Minutes", _tempMinutes);
        s.append("Temperature Hours", _tempHours);
        s.appendEnd();
        return s.toString();
    }

}
