/*
 * Flattens a SensorInfo into one row per reading for display. The constructor walks each sensor
 * and loops up to the length of its longest reading list (elapsed time, power or temperature). At
 * each index it builds a SensorLegacy from the sensor's module item and DE ID plus the reading at
 * that index, using null where a shorter list has run out. Power time and temperature time come
 * straight from the wrapped object, with "Unknown" for a missing value.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.ModuleItem;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Sensor;
import com.belnonex.storagesystem.micc.data.SensorInfo;

import java.util.ArrayList;
import java.util.List;

/* ************************************************************************************ */
/**
 * DE に関するセンサー情報の旧データの取得のラッパークラス
 */
public class SensorInfoLegacy {
  /** データ */
  private SensorInfo _value;
  /** 内部データ */
  private List<SensorLegacy> _sensorList;

  public SensorInfoLegacy(SensorInfo source) {
    _sensorList = new ArrayList<SensorLegacy>();
    _value = source;

    for (Sensor sensor : _value.getSensorList()) {
      ModuleItem element = sensor.getModuleItem();
      PositiveInt deID = sensor.getDeID();

      // 各センサー情報を取得
      int elapsedTimeCount = sensor.getElapsedTimeList().size();
      int powerCount = sensor.getPowerList().size();
      int temperatureCount = sensor.getTemperatureList().size();
      // 最大要素数を取得
      int count = (elapsedTimeCount >= powerCount) ? elapsedTimeCount : powerCount;
      count = (count >= temperatureCount) ? count : temperatureCount;
      for (int indexOfCount = 0; indexOfCount < count; indexOfCount++) {
        PositiveInt elapsedTime = null;
        PositiveInt power = null;
        Integer temperature = null;
        if (indexOfCount < elapsedTimeCount) {
          elapsedTime = sensor.getElapsedTimeList().get(indexOfCount);
        }
        if (indexOfCount < powerCount) {
          power = sensor.getPowerList().get(indexOfCount);
        }
        if (indexOfCount < temperatureCount) {
          temperature = sensor.getTemperatureList().get(indexOfCount);
        }
        // Rows are added sensor by sensor in list order, so a sensor whose three lists are all
        // empty adds no rows.
        _sensorList.add(new SensorLegacy(element, deID, elapsedTime, power, temperature));
      }
    }
  }

  public String getPowerTime() {
    return toStringValue(_value.getPowerTime());
  }

  public String getTemperatureTime() {
    return toStringValue(_value.getTemperatureTime());
  }

  public List<SensorLegacy> getSensorLegacyList() {
    return _sensorList;
  }

  /**
   * Unknown or String 以外の一般値の文字列変換用
   */
  private String toStringValue(Object c) {
    if (c == null) {
      return unknown();
    }

    return c.toString();
  }

  /**
   * MICC のオブジェクトを取得します。
   */
  public SensorInfo getSensorInfo() {
    return _value;
  }

  private String unknown() {
    return "Unknown";
  }


  /* ************************************************************************************ */
  /**
   * @see com.belnonex.storagesystem.micc.data.Sensor のラッパークラス
   */
  public static class SensorLegacy {
    private ModuleItem _moduleItem;
    private PositiveInt _deId;
    private PositiveInt _elapsedTime;
    private PositiveInt _power;
    private Integer _temperature;

    /**
     * Holds one row; any of the three readings may be null when its list was shorter than the
     * longest one.
     */
    public SensorLegacy(ModuleItem element, PositiveInt deID, PositiveInt elapsedTime, PositiveInt power, Integer temperature) {
      _moduleItem = element;
      _deId = deID;
      _elapsedTime = elapsedTime;
      _power = power;
      _temperature = temperature;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Sensor#getModuleItem()
     */
    public String getItem() {
      return toStringValue(_moduleItem);
    }

    public String getID() {
      return toStringValueOrHyphen(_deId);
    }

    /**
     * A missing elapsed time shows as "Unknown", while a missing DE ID, power or temperature shows
     * as "-".
     */
    public String getElapsedTime() {
      return toStringValue(_elapsedTime);
    }

    public String getPower() {
      return toStringValueOrHyphen(_power);
    }

    public String getTemperature() {
      return toStringValueOrHyphen(_temperature);
    }

    /**
     * Unknown or String 以外の一般値の文字列変換用
     */
    private String toStringValue(Object c) {
      if (c == null) {
        return unknown();
      }

      return c.toString();
    }

    /**
     * Hyphen or String 以外の一般値の文字列変換用
     */
    private String toStringValueOrHyphen(Object c) {
      if (c == null) {
        return "-";
      }

      return c.toString();
    }

    /**
     * "Unknown" 文字列
     */
    private String unknown() {
      return "Unknown";
    }
  }
}
