/*
 * Mutable holder for tier migration progress, filled through setters and read as display strings
 * via LegacyUtil. The offset-support flag changes the placeholder for the id and the raid group
 * fields: when it is true a null reads "-", otherwise "Unknown" (an empty string for the raid
 * group name). The flag is read on every call, so it must be set before these getters are used.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

public class ProgressOfTierMigrationLegacy {
	private PositiveInt _ftrpeId;
	private PositiveInt _subPoolNo;
	private String _subPoolName;
	/**
	 * A plain int, so a status that was never set is 0 and reads "-".
	 */
	private int _migrationStatus;
	private PositiveInt _errorCode;
	private PositiveInt _progress;
	private PositiveInt _raidGroupNo;
	private String _raidGroupName;
	private BigInteger _rluLba;
	private PositiveInt _volumeNo;
	private String _volumeName;
	private PositiveInt _volumeOffset;
	/**
	 * Defaults to false, so the "Unknown" and empty placeholders apply until
	 * setVolumeOffsetSupported(true) is called.
	 */
	private boolean _isOffsetSupported = false;
	
	public String getFtrpeId() {
		if(_isOffsetSupported) {
			return LegacyUtil.toStringDefaultHyphen(_ftrpeId);
		}
		else {
			return LegacyUtil.toStringDefaultUnknown(_ftrpeId);
		}
	}

	public void setFtrpeId(PositiveInt ftrpeId) {
		this._ftrpeId = ftrpeId;
	}

	public String getSubPoolNo() {
		return LegacyUtil.toStringDefaultUnknown(_subPoolNo);
	}

	public void setSubPoolNo(PositiveInt subPoolNo) {
		this._subPoolNo = subPoolNo;
	}

	public String getSubPoolName() {
		return LegacyUtil.toStringDefaultEmpty(_subPoolName);
	}

	public void setSubPoolName(String subPoolName) {
		this._subPoolName = subPoolName;
	}

	public String getMigrationStatus() {
		// Codes 0 to 5 map to the labels listed; a negative value or anything above 5 gives
		// "Unknown". For example, setMigrationStatus(4) reads back as "Suspend".
		switch(_migrationStatus) { // -, Reserve, Active, Error, Suspend, Halt
		case 0: 
			return "-";
		case 1:
			return "Reserve";
		case 2:
			return "Active";
		case 3:
			return "Error";
		case 4:
			return "Suspend";
		case 5:
			return "Halt";
		default:
			return "Unknown";
		}
	}

	public void setMigrationStatus(int migrationStatus) {
		this._migrationStatus = migrationStatus;
	}

	public String getErrorCode() {
		return LegacyUtil.toStringDefaultUnknown(_errorCode);
	}

	public void setErrorCode(PositiveInt errorCode) {
		this._errorCode = errorCode;
	}

	public String getProgress() {
		return LegacyUtil.toStringDefaultUnknown(_progress);
	}

	public void setProgress(PositiveInt progress) {
		this._progress = progress;
	}

	public String getRaidGroupNo() {
		if(_isOffsetSupported) {
			return LegacyUtil.toStringDefaultHyphen(_raidGroupNo);
		}
		else {
			return LegacyUtil.toStringDefaultUnknown(_raidGroupNo);
		}
	}

	public void setRaidGroupNo(PositiveInt raidGroupNo) {
		this._raidGroupNo = raidGroupNo;
	}

	/**
	 * With offset support a null name reads "-", without it an empty string. A non-null name is
	 * returned unchanged in both cases.
	 */
	public String getRaidGroupName() {
		if(_isOffsetSupported) {
			return LegacyUtil.toStringDefaultHyphen(_raidGroupName);
		}
		else {
			return LegacyUtil.toStringDefaultEmpty(_raidGroupName);
		}
	}

	public void setRaidGroupName(String raidGroupName) {
		this._raidGroupName = raidGroupName;
	}

	/**
	 * A BigInteger prints in full decimal form even beyond the long range.
	 */
	public String getRluLba() {
		if(_isOffsetSupported) {
			return LegacyUtil.toStringDefaultHyphen(_rluLba);
		}
		else {
			return LegacyUtil.toStringDefaultUnknown(_rluLba);
		}
	}

	public void setRluLba(BigInteger rluLba) {
		this._rluLba = rluLba;
	}

	public String getVolumeNo() {
		return LegacyUtil.toStringDefaultUnknown(_volumeNo);
	}

	public void setVolumeNo(PositiveInt volumeNo) {
		this._volumeNo = volumeNo;
	}

	public String getVolumeName() {
		return LegacyUtil.toStringDefaultEmpty(_volumeName);
	}

	public void setVolumeName(String volumeName) {
		this._volumeName = volumeName;
	}

	/**
	 * A null offset always gives "-", whatever the offset-support flag.
	 */
	public String getVolumeOffset() {
		return LegacyUtil.toStringDefaultHyphen(_volumeOffset);
	}

	public void setVolumeOffset(PositiveInt volumeOffset) {
		this._volumeOffset = volumeOffset;
	}
	
	public void setVolumeOffsetSupported(boolean isOffsetSupported) {
		this._isOffsetSupported = isOffsetSupported;
	}
}
