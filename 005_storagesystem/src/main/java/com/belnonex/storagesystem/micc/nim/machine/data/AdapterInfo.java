package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * AdapterInfo
 */
public class AdapterInfo {

    /**
     * Starts valid; invalid() is the only way to change this, and nothing here sets it back to
     * true.
     */
    private boolean _valid = true;
    /**
     * Text fields start empty rather than null, so callers and toString get "" until a setter
     * runs.
     */
    private String _version = "";
    private String _level = "";
    private String _suffix = "";
    /**
     * The timestamp is kept as separate plain ints that start at 0. No setter checks ranges, so a
     * month of 0 or 13 is stored as given.
     */
    private int _year = 0;
    private int _month = 0;
    private int _day = 0;
    private int _hour = 0;
    private int _minute = 0;
    private int _second = 0;
    private int _warmbootLevel = 0;
    private int _hardbootLevel = 0;

    /**
     * @return Returns the valid.
     */
    public boolean isValid() {
        return _valid;
    }

    /**
     * Invalid.
     */
    public void invalid() {
        _valid = false;
    }

    /**
     * @return Returns the version.
     */
    public String getVersion() {
        return _version;
    }

    /**
     * @param version The version to set.
     */
    public void setVersion(String version) {
        _version = version;
    }

    /**
     * @return Returns the level.
     */
    public String getLevel() {
        return _level;
    }

    /**
     * @param level The level to set.
     */
    public void setLevel(String level) {
        _level = level;
    }

    /**
     * @return Returns the suffix.
     */
    public String getSuffix() {
        return _suffix;
    }

    /**
     * @param suffix The suffix to set.
     */
    public void setSuffix(String suffix) {
        _suffix = suffix;
    }

    /**
     * @return Returns the year.
     */
    public int getYear() {
        return _year;
    }

    /**
     * @param year The year to set.
     */
    public void setYear(int year) {
        _year = year;
    }

    /**
     * @return Returns the month.
     */
    public int getMonth() {
        return _month;
    }

    /**
     * @param month The month to set.
     */
    public void setMonth(int month) {
        _month = month;
    }

    /**
     * @return Returns the day.
     */
    public int getDay() {
        return _day;
    }

    /**
     * @param day The day to set.
     */
    public void setDay(int day) {
        _day = day;
    }

    /**
     * @return Returns the hour.
     */
    public int getHour() {
        return _hour;
    }

    /**
     * @param hour The hour to set.
     */
    public void setHour(int hour) {
        _hour = hour;
    }

    /**
     * @return Returns the minute.
     */
    public int getMinute() {
        return _minute;
    }

    /**
     * @param minute The minute to set.
     */
    public void setMinute(int minute) {
        _minute = minute;
    }

    /**
     * @return Returns the second.
     */
    public int getSecond() {
        return _second;
    }

    /**
     * @param second The second to set.
     */
    public void setSecond(int second) {
        _second = second;
    }

    /**
     * @return Returns the warmbootLevel.
     */
    public int getWarmbootLevel() {
        return _warmbootLevel;
    }

    /**
     * @param warmbootLevel The warmbootLevel to set.
     */
    public void setWarmbootLevel(int warmbootLevel) {
        _warmbootLevel = warmbootLevel;
    }

    /**
     * @return Returns the hardbootLevel.
     */
    public int getHardbootLevel() {
        return _hardbootLevel;
    }

    /**
     * @param hardbootLevel The hardbootLevel to set.
     */
    public void setHardbootLevel(int hardbootLevel) {
        _hardbootLevel = hardbootLevel;
    }

    /**
     * The valid flag is not printed, so two entries that differ only in validity look the same
     * here.
     */
    public String toString() {
    	ToStringBuilder stringBuilder = new ToStringBuilder();

    	stringBuilder.appendStart("AdapterInfo");
    	stringBuilder.append("Version", _version);
    	stringBuilder.append("Level", _level);
    	stringBuilder.append("Suffix", _suffix);
    	stringBuilder.append("Year", _year);
    	stringBuilder.append("Month", _month);
    	stringBuilder.append("Day", _day);
    	stringBuilder.append("Hour", _hour);
    	stringBuilder.append("Minute", _minute);
    	stringBuilder.append("Second", _second);
    	stringBuilder.append("WarmbootLevel", _warmbootLevel);
    	stringBuilder.append("HardbootLevel", _hardbootLevel);
    	stringBuilder.appendEnd();

    	return stringBuilder.toString();
    }
}
