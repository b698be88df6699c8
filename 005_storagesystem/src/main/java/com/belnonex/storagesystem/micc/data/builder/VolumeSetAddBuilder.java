/*
 * Holds the settings for adding a volume and produces one of four request objects, each copying
 * only the fields that kind of volume uses. Volume number, size and name go into all four.
 * Encryption goes into the open, snap data and snap data pool forms, and copy protection into the
 * open and thin provisioning forms. Virtual size goes only into the snap data form, and attention
 * only into the thin provisioning form. The RAID group and pool numbers are not copied into any of
 * them; callers read them back through their getters.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.data.AdditionalSDPV;
import com.belnonex.storagesystem.micc.data.AdditionalSDV;
import com.belnonex.storagesystem.micc.data.AdditionalTPV;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

public class VolumeSetAddBuilder {

	private StringEnumConverter _converter = new StringEnumConverter();

	private PositiveInt _rgNo;

	private PositiveInt _poolNo;

	private PositiveInt _volNo;

	private Size _size;

	private String _volName;

	private Encryption _encryption;

	private CopyProtection _protect;

	private Size _vSize;

	private PositiveInt _attention;

	public void setRaidGroupNo(PositiveInt raidGroupNo) {
		_rgNo = raidGroupNo;
	}

	public void setThinProvisioningPoolNo(PositiveInt poolNo) {
		_poolNo = poolNo;
	}

	public void setVolumeNo(PositiveInt volumeNo) {
		_volNo = volumeNo;
	}

	/**
	 * A null size stores null rather than passing null to Size. Any other string is parsed into a
	 * new Size.
	 */
	public void setSize(String size) {
		if (size == null){
			_size = null;
		}else{
			_size = new Size(size);
		}
	}

	public void setVolumeName(String volumeName) {
		_volName = volumeName;
	}

	public void setEncryption(String encryption) {
		_encryption = _converter.toEncryption(encryption);
	}

	/**
	 * Unlike the other enum settings, this one arrives already typed and skips the converter.
	 */
	public void setCopyProtection(CopyProtection copyProtection) {
		_protect = copyProtection;
	}

	/**
	 * Uses the same null handling as setSize: null clears the value, and anything else becomes a
	 * Size.
	 */
	public void setVirtualSize(String virtualSize) {
		if (virtualSize == null){
			_vSize = null;
		}else{
			_vSize = new Size(virtualSize);
		}
	}

	public void setAttention(PositiveInt attention) {
		_attention = attention;
	}

	public AdditionalVolume buildOpenVolume() {
		final AdditionalVolume openVolume = new AdditionalVolume();
		openVolume.setVolumeNo(_volNo);
		openVolume.setSize(_size);
		openVolume.setAliasName(_volName);
		openVolume.setEncryption(_encryption);
		openVolume.setCopyProtection(_protect);

		return openVolume;
	}

	public AdditionalSDV buildSnapDataVolume() {
		final AdditionalSDV sdv = new AdditionalSDV();
		sdv.setVolumeNo(_volNo);
		sdv.setSize(_size);
		sdv.setAliasName(_volName);
		sdv.setEncryption(_encryption);
		sdv.setVirtualSize(_vSize);

		return sdv;
	}

	public AdditionalSDPV buildSnapDataPoolVolume() {
		final AdditionalSDPV sdpv = new AdditionalSDPV();
		sdpv.setVolumeNo(_volNo);
		sdpv.setSize(_size);
		sdpv.setAliasName(_volName);
		sdpv.setEncryption(_encryption);

		return sdpv;
	}

	public AdditionalTPV buildThinProvisioningVolume() {
		final AdditionalTPV tpv = new AdditionalTPV();
		tpv.setVolumeNo(_volNo);
		tpv.setSize(_size);
		tpv.setAliasName(_volName);
		tpv.setCopyProtection(_protect);
		tpv.setAttention(_attention);

		return tpv;
	}

	public PositiveInt getRaidGroupNo() {
		return _rgNo;
	}

	public PositiveInt getThinProvisioningPoolNo() {
		return _poolNo;
	}
}
