package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

import java.util.ArrayList;
import java.util.List;

/**
 * EcInfo
 */
public class EcInfo {

    /**
     * The only constructor replaces this 64 with its argument, so the 64 is never used.
     */
    private int _size = 64;
    private int _validFlag = 0;
    private int _upgradeCflLevel = 0;
    private int _downgradeCflLevel = 0;
    private int _advanceCopyVersion = 0;
    private String _version = "";
    private String _level = "";
    private String _suffix = "";
    private int _year = 0;
    private int _month = 0;
    private int _day = 0;
    private int _hour = 0;
    private int _minute = 0;
    private int _second = 0;
    /**
     * Holds at most _size entries when they are added through addAdapterInfo.
     */
    private List<AdapterInfo> _adapterInfo = new ArrayList<AdapterInfo>();

    /**
     * size is the maximum number of adapter entries. Assertion.positive rejects zero or negative
     * values here, before anything is stored.
     */
    public EcInfo(int size) {
        Assertion.positive(size);
        _size = size;
    }

    /**
     * @return Returns the Size.
     */
    public int getAdapterInfoSize() {
        return _size;
    }
    
    /**
     * @return Returns the validFlag.
     */
    public int getValidFlag() {
        return _validFlag;
    }

    /**
     * @param validFlag The validFlag to set.
     */
    public void setValidFlag(int validFlag) {
        this._validFlag = validFlag;
    }

    /**
     * @return Returns the upgradeCflLevel.
     */
    public int getUpgradeCflLevel() {
        return _upgradeCflLevel;
    }

    /**
     * @param upgradeCflLevel The upgradeCflLevel to set.
     */
    public void setUpgradeCflLevel(int upgradeCflLevel) {
        this._upgradeCflLevel = upgradeCflLevel;
    }

    /**
     * @return Returns the downgradeCflLevel.
     */
    public int getDowngradeCflLevel() {
        return _downgradeCflLevel;
    }

    /**
     * @param downgradeCflLevel The downgradeCflLevel to set.
     */
    public void setDowngradeCflLevel(int downgradeCflLevel) {
        this._downgradeCflLevel = downgradeCflLevel;
    }

    /**
     * @return Returns the advanceCopyVersion.
     */
    public int getAdvanceCopyVersion() {
        return _advanceCopyVersion;
    }

    /**
     * @param advanceCopyVersion The advanceCopyVersion to set.
     */
    public void setAdvanceCopyVersion(int advanceCopyVersion) {
        this._advanceCopyVersion = advanceCopyVersion;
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
        this._version = version;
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
        this._level = level;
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
        this._suffix = suffix;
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
        this._year = year;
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
        this._month = month;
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
        this._day = day;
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
        this._hour = hour;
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
        this._minute = minute;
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
        this._second = second;
    }

    /**
     * @return Returns the adapterInfo.
     */
    public List<AdapterInfo> getAdapterInfoList() {
        return _adapterInfo;
    }

    /**
     * @param adapterInfo The adapterInfo to add.
     */
    public void addAdapterInfo(AdapterInfo adapterInfo) {
    	checkSize();
    	
    	_adapterInfo.add(adapterInfo);
    }

	private void checkSize() {
		// Uses >= because the check comes before the add. With size 2, the first two adds succeed
		// and the third throws.
		if (_adapterInfo.size() >= _size) {
			// The exception message is the limit itself, for example "2".
			throw new OverMaxSizeException(String.valueOf(_size));
		}
	}

	public String toString() {
    	ToStringBuilder builder = new ToStringBuilder();

    	builder.appendStart("EcInfo");
    	builder.append("ValidFlag", _validFlag);
    	// CFL levels are printed as lowercase hex padded to four digits, so 0x1A shows as "001a".
    	builder.append("UpgradeCflLevel", "%04x", _upgradeCflLevel);
    	builder.append("DowngradeCflLevel", "%04x", _downgradeCflLevel);
    	builder.append("AdvanceCopyVersion", _advanceCopyVersion);
    	builder.append("Version", _version);
    	builder.append("Level", _level);
    	builder.append("Suffix", _suffix);
    	builder.append("Year", _year);
    	builder.append("Month", _month);
    	builder.append("Day", _day);
    	builder.append("Hour", _hour);
    	builder.append("Minute", _minute);
    	builder.append("Second", _second);
    	// Adapter entries are appended without a label, in the order they were added.
    	for (AdapterInfo adapterInfo : _adapterInfo) {
        	builder.append(adapterInfo);
		}
    	builder.appendEnd();

    	return builder.toString();
    }
}
