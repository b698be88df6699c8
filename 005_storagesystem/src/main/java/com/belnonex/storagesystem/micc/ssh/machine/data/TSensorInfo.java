package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
* センサ情報のクラスです。
* ≪MSH→MiCC≫センサ情報
	infoType	情報種別	10進数
	ESIコネクション数	ESIコネクション数	10進数
	powerMinute	電源単位の記録（分単位）	−
	powerHour	電源単位の記録（時単位）	−
	temperatureMinute	温度単位の記録（分単位）	−
	temperatureHour	温度単位の記録（時単位）	−
*/
public class TSensorInfo {
    /**
     * With no constructor, all four history fields stay null until set, unlike the classes that
     * pre-create their children, so callers must null-check them.
     */
    private int _infoType;

    /**
     * Holds the ESI connection count from the output.
     */
    private int _enclosureCount;

    /**
     * Minute and hour records share the TPowerHistory type, and only the field they are stored in
     * tells them apart, so swapping setters mixes the two granularities.
     */
    private TPowerHistory _powerMinutes;

    private TPowerHistory _powerHours;

    private TTemperatureHistory _tempMinutes;

    private TTemperatureHistory _tempHours;

    public int getInfoType() {
        return _infoType;
    }

    public void setInfoType(int type) {
        _infoType = type;
    }

    public int getEnclosureCount() {
        return _enclosureCount;
    }

    public void setEnclosureCount(int count) {
        _enclosureCount = count;
    }

    /**
    * 電源単位の記録（分単位）を返します
    * @return 電源単位の記録（分単位）
    */
    public TPowerHistory getPowerMinute() {
        return _powerMinutes;
    }

    /**
    * 電源単位の記録（分単位）を設定します
    * @param powerHistory 電源単位の記録（分単位）
    */
    public void setPowerMinute(TPowerHistory powerHistory) {
        _powerMinutes = powerHistory;
    }

    /**
    * 電源単位の記録（時単位）を返します
    * @return 電源単位の記録（時単位）
    */
    public TPowerHistory getPowerHour() {
        return _powerHours;
    }

    /**
    * 電源単位の記録（時単位）を設定します
    * @param powerHistory 電源単位の記録（時単位）
    */
    public void setPowerHour(TPowerHistory powerHistory) {
        _powerHours = powerHistory;
    }

    /**
    * 温度単位の記録（分単位）を返します
    * @return 温度単位の記録（分単位）
    */
    public TTemperatureHistory getTemperatureMinute() {
        return _tempMinutes;
    }

    /**
    * 温度単位の記録（分単位）を設定します
    * @param temperatureHistory 温度単位の記録（分単位）
    */
    public void setTemperatureMinute(TTemperatureHistory temperatureHistory) {
        _tempMinutes = temperatureHistory;
    }

    /**
    * 温度単位の記録（時単位）を返します
    * @return 温度単位の記録（時単位）
    */
    public TTemperatureHistory getTemperatureHour() {
        return _tempHours;
    }

    /**
    * 温度単位の記録（時単位）を設定します
    * @param temperatureHistory 温度単位の記録（時単位）
    */
    public void setTemperatureHour(TTemperatureHistory temperatureHistory) {
        _tempHours = temperatureHistory;
    }
}
