/*
 * Wraps one DiskDrive and turns each of its fields into display text through LegacyUtil string
 * helpers, while getDiskDrive hands back the unformatted object. Most fields use the Unknown-named
 * helper. The RAID group number and disk speed use the Empty-named one, and LBA count and vendor
 * ID use the Hyphen-named one. Motor status is the only field with a branch: it is replaced by a
 * hyphen for the four SSD disk types that isSSD checks.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.DiskType;
import com.belnonex.storagesystem.micc.data.DiskDrive;

public class DiskDriveLegacy {

	/**
	 * Set once by the constructor and never null-checked, so every getter except getDiskDrive
	 * needs a non-null DiskDrive.
	 */
	private DiskDrive _value;

	/**
	 * Constructor
	 * 
	 * @param v
	 *            value
	 */
	public DiskDriveLegacy(DiskDrive v) {
		_value = v;
	}

	public String getNo() {
		return LegacyUtil.toStringDefaultUnknown(_value.getDiskNo());
	}

	public String getDE() {
		return LegacyUtil.toStringDefaultUnknown(_value.getDENo());
	}

	public String getSlot() {
		return LegacyUtil.toStringDefaultUnknown(_value.getSlotNo());
	}

	public String getUsage() {
		return LegacyUtil.toStringDefaultUnknown(_value.getDiskUsage());
	}

	public String getStatus() {
		return LegacyUtil.toStringDefaultUnknown(_value.getDiskStatus());
	}

	public String getRGNo() {
		return LegacyUtil.toStringDefaultEmpty(_value.getRaidGroupNo());
	}

	public String getSizeType() {
		return LegacyUtil.toStringDefaultUnknown(_value.getDiskSizeType());
	}

	public String getDiskType() {
		return LegacyUtil.toStringDefaultUnknown(_value.getDiskType());
	}

	public String getMotorStatus() {
		// SSDの場合
		if (isSSD()) {
			return "-";
		}

		return LegacyUtil.toStringDefaultUnknown(_value.getMotorStatus());
	}

	public String getDiskSpeed() {
		return LegacyUtil.toStringDefaultEmpty(_value.getDiskSpeed());
	}

	public String getRevision() {
		return LegacyUtil.toStringDefaultUnknown(_value.getRevision());
	}

	public String getWWN() {
		return LegacyUtil.toStringDefaultUnknown(_value.getWWN());
	}

	public String getProductID() {
		return LegacyUtil.toStringDefaultUnknown(_value.getProductID());
	}

	public String getSerialNumber() {
		return LegacyUtil.toStringDefaultUnknown(_value.getSerialNo());
	}

	/**
	 * 対象がSSDかどうかを確認する
	 * 
	 * @return True(SSDの場合),False(SSDでない場合)
	 */
	private boolean isSSD() {
		DiskType diskType = _value.getDiskType();
		if (diskType == null) {
			return false;
		}

		// Exactly four constants count as SSD, and any other disk type keeps its motor status
		// shown.
		return diskType.equals(DiskType.TYPE_SSD) || diskType.equals(DiskType.TYPE_SED_SSD)
				|| diskType.equals(DiskType.TYPE_NVME_SSD) || diskType.equals(DiskType.TYPE_NVME_SSD_SED);
	}
	
	public String getLBACount() {
		return LegacyUtil.toStringDefaultHyphen(_value.getLBACount());
	}
	
	public String getVendorID() {
		return LegacyUtil.toStringDefaultHyphen(_value.getVenderID());
	}

	/**
	 * フォーマットされていないデータ
	 * 
	 * @return DiskDrive
	 */
	public DiskDrive getDiskDrive() {
		return _value;
	}
	
}
