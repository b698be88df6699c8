/*
 * Collects volume settings through setters and copies them into one of two setting objects on
 * request. buildSettingVolume carries the number, name, encryption and copy protection, while
 * buildSettingThinProVolume carries the number, name, copy protection and attention but no
 * encryption. Each build reads the current field values, so one configured builder can produce
 * both kinds. A setter that was never called leaves its field null in the built object.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SettingThinProVolume;
import com.belnonex.storagesystem.micc.data.SettingVolume;

public class VolumeSetSetBuilder {

	private PositiveInt _volumeNo;
	private String _volumeName;
	private Encryption _encryption;
	private CopyProtection _copyProtect;
	/**
	 * Only buildSettingThinProVolume reads this field.
	 */
	private PositiveInt _attention = null;


	private StringEnumConverter _converter = new StringEnumConverter();


	public void setVolumeNo(final PositiveInt volumeNo) {
		_volumeNo = volumeNo;
	}

	public void setVolumeName(final String volumeName) {
		_volumeName = volumeName;
	}

	/**
	 * The text is converted through _converter when it is set, so the builder stores the converted
	 * Encryption rather than the raw string.
	 */
	public void setEncryption(final String encryption) {
		_encryption = _converter.toEncryption(encryption);
	}


	public void setCopyProtect(final CopyProtection copyProtect) {
		_copyProtect = copyProtect;
	}


	public void setAttention(final PositiveInt attention) {
		_attention = attention;
	}


	public SettingVolume buildSettingVolume() {
		final SettingVolume volume = new SettingVolume();
		volume.setVolumeNo(_volumeNo);
		volume.setAliasName(_volumeName);
		volume.setEncryption(_encryption);
		volume.setCopyProtect(_copyProtect);
		return volume;
	}
	

	public SettingThinProVolume buildSettingThinProVolume() {
		final SettingThinProVolume volume = new SettingThinProVolume();
		volume.setVolumeNo(_volumeNo);
		volume.setAliasName(_volumeName);
		volume.setCopyProtect(_copyProtect);
		volume.setAttention(_attention);
		return volume;
	}

}
