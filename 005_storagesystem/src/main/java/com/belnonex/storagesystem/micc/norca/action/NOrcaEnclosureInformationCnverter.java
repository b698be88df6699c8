/*
 * Turns raw integer status codes reported for enclosure parts and temperature sensors into fixed
 * English labels, overriding two lookups of EnclosureInformationCnverter. Both lookups are
 * exact-match switches over the private constants below. Each input gives one label or "Unknown",
 * so neither method returns null. The only state is the DeviceInfo handed to the base class at
 * construction. The lookups read nothing but their argument, so they can be called in any order.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.EnclosureInformationCnverter;

/**
 * Holds no fields of its own beyond compile-time constants, so changing a label means editing the
 * matching case in its lookup method.
 */
public class NOrcaEnclosureInformationCnverter extends EnclosureInformationCnverter{

	/** Temperature status code */
	private static final int TEMP_STS_0X20 = 0x20;
	private static final int TEMP_STS_0X28 = 0x28;
	private static final int TEMP_STS_0X30 = 0x30;
	private static final int TEMP_STS_0X50 = 0x50;
	private static final int TEMP_STS_0X60 = 0x60;
	private static final int TEMP_STS_0X64 = 0x64;
	private static final int TEMP_STS_0X70 = 0x70;
	private static final int TEMP_STS_0X71 = 0x71;
	private static final int TEMP_STS_0X72 = 0x72;
	private static final int TEMP_STS_0X73 = 0x73;

	/** PARTS status code */
	private static final int PARTS_STS_INVALID = 0xC000;
	/**
	 * Every PARTS_STS value must stay distinct because each is a case label in getPartStatus,
	 * where a repeated value is a compile error; codes that need the same label are written as
	 * stacked cases instead.
	 */
	private static final int PARTS_STS_READY = 0xE000;
	private static final int PARTS_STS_ONLINE = 0xE001;
	private static final int PARTS_STS_ONLINE_WITHOUT_LU = 0xE003;
	private static final int PARTS_STS_UNMOUNTED = 0x8000;
	/**
	 * Lowercase hex digits give the same numbers as uppercase, so 0xd000 equals 0xD000 and a
	 * reported 53248 matches it like any other constant.
	 */
	private static final int PARTS_STS_MAINTENANCE = 0xd000;
	private static final int PARTS_STS_MAINTENANCE_BOOT = 0xd008;
	private static final int PARTS_STS_MAINTENANCE_CONNECTED = 0xf008;
	private static final int PARTS_STS_BOOT = 0xC008;
	private static final int PARTS_STS_BOOT_CONNECTED = 0xE008;
	private static final int PARTS_STS_3RD_BOOT = 0xC088;
	private static final int PARTS_STS_3RD_BOOT_CONNECTED = 0xE088;
	private static final int PARTS_STS_DEGRADE = 0xC100;
	private static final int PARTS_STS_CHECK1 = 0xC808;
	private static final int PARTS_STS_CHECK1_CONNECTED = 0xE808;
	private static final int PARTS_STS_FW_VERSION_MISMATCH_0XC080 = 0xC080;
	private static final int PARTS_STS_FW_VERSION_MISMATCH_0XE080 = 0xE080;
	private static final int PARTS_STS_FW_TYPE_MISMATCH = 0xC020;
	private static final int PARTS_STS_HW_TYPE_MISMATCH_0XC040 = 0xC040;
	private static final int PARTS_STS_HW_TYPE_MISMATCH_0XE040 = 0xE040;
	/**
	 * Zero is a listed code, so an all-zero input is reported as "Undefined" rather than falling
	 * through to "Unknown".
	 */
	private static final int PARTS_STS_UNDEFINED = 0x0000;
	private static final int PARTS_STS_UNDEFINED_BUT_MOUNTED = 0x4000;
	private static final int PARTS_STS_UNDEFINED_CONNECTED = 0x6000;
	private static final int PARTS_STS_UNDEFINED_MAINTENANCE_CONNECTED = 0x7000;
	private static final int PARTS_STS_UNDEFINED_VERSION_MISMATCH_0X4080 = 0x4080;
	private static final int PARTS_STS_UNDEFINED_VERSION_MISMATHC_0X6080 = 0x6080;
	private static final int PARTS_STS_UNDEFINED_DEGRADE = 0x4100;
	private static final int PARTS_STS_UNDEFINED_MAINTENANCE_BOOT = 0x5008;
	private static final int PARTS_STS_UNDEFINED_BOOT = 0x4008;
	private static final int PARTS_STS_UNDEFINED_BOOT_CONNECTED = 0x6008;
	private static final int PARTS_STS_UNDEFINED_3RD_BOOT = 0x4088;
	private static final int PARTS_STS_UNDEFINED_3RD_BOOT_CONNECTED = 0x6088;
	private static final int PARTS_STS_UNDEFINED_MAINTENANCE_BOOT_CONNECTED = 0x7008;
	private static final int PARTS_STS_UNDEFINED_HW_TYPE_MISMATCH_0X4040 = 0x4040;
	private static final int PARTS_STS_UNDEFINED_HW_TYPE_MISMATCH_0X6040 = 0x6040;
	private static final int PARTS_STS_OFFLINE_IN_FW_HOT_UPDATE = 0xF200;
	private static final int PARTS_STS_BOOT_IN_FW_HOT_UPDATE = 0xC208;
	private static final int PARTS_STS_BOOT_CONNECTED_IN_FW_HOT_UPDATE = 0xE208;
	private static final int PARTS_STS_3RD_BOOT_IN_FW_HOT_UPDATE = 0xC288;
	private static final int PARTS_STS_3RD_BOOT_CONNECTED_IN_FW_HOT_UPDATE = 0xE288;
	private static final int PARTS_STS_CONNECTED_IN_FW_HOT_UPDATE = 0xE200;
	private static final int PARTS_STS_WARNING = 0xe401;
	private static final int PARTS_STS_VERSION_ERROR_AND_NORMAL = 0xe081;

	/**
	 * Constructor
	 *
	 * @param deviceInfo Device information
	 */
	public NOrcaEnclosureInformationCnverter(DeviceInfo deviceInfo) {
		// Passes the device information up unchanged; neither lookup in this subclass reads it.
		super(deviceInfo);
	}

	/**
	 * Compares the whole int against each code with no masking, so extra bits prevent a match:
	 * 0xE001 gives "Online" but 0x1E001 gives "Unknown". Every constant is positive, so any
	 * negative value also gives "Unknown".
	 */
	@Override
	public String getPartStatus(int value){
		// The null start is always replaced, since every case and the default assign a label
		// before the return.
		String result = null;
		switch (value) {
		case PARTS_STS_INVALID:
			result = "Invalid";
			break;
		case PARTS_STS_READY:
			result = "Ready";
			break;
		case PARTS_STS_ONLINE:
			result = "Online";
			break;
		case PARTS_STS_ONLINE_WITHOUT_LU:
			result = "Online without LU";
			break;
		case PARTS_STS_UNMOUNTED:
			result = "Unmounted";
			break;
		case PARTS_STS_MAINTENANCE:
			result = "Maintenance";
			break;
		case PARTS_STS_MAINTENANCE_BOOT:
			result = "Maintenance Boot";
			break;
		case PARTS_STS_MAINTENANCE_CONNECTED:
			result = "Maintenance Connected";
			break;
		case PARTS_STS_BOOT:
			result = "Boot";
			break;
		case PARTS_STS_BOOT_CONNECTED:
			result = "Boot Connected";
			break;
		case PARTS_STS_3RD_BOOT:
			result = "3rd Boot";
			break;
		case PARTS_STS_3RD_BOOT_CONNECTED:
			result = "3rd Boot Connected";
			break;
        case PARTS_STS_DEGRADE:
			result = "Degrade";
			break;
		case PARTS_STS_CHECK1:
			result = "Check-1";
			break;
		case PARTS_STS_CHECK1_CONNECTED:
			result = "Check-1 Connected";
			break;
		// Two distinct codes share one label through stacked cases: 0xC080 and 0xE080 both yield
		// "Firmware Version Mismatch". The hardware-type and undefined mismatch groups below work
		// the same way.
		case PARTS_STS_FW_VERSION_MISMATCH_0XC080:
		case PARTS_STS_FW_VERSION_MISMATCH_0XE080:
			result = "Firmware Version Mismatch";
			break;
		case PARTS_STS_HW_TYPE_MISMATCH_0XC040:
		case PARTS_STS_HW_TYPE_MISMATCH_0XE040:
			result = "Hardware Type Mismatch";
			break;
		case PARTS_STS_FW_TYPE_MISMATCH:
			result = "Firmware Type Mismatch";
			break;
		case PARTS_STS_UNDEFINED:
			result = "Undefined";
			break;
		case PARTS_STS_UNDEFINED_BUT_MOUNTED:
			result = "Undefined but Mounted";
			break;
		case PARTS_STS_UNDEFINED_CONNECTED:
			result = "Undefined Connected";
			break;
        case PARTS_STS_UNDEFINED_MAINTENANCE_CONNECTED:
			result = "Undefined Maintenance Connected";
			break;
		case PARTS_STS_UNDEFINED_VERSION_MISMATCH_0X4080:
		case PARTS_STS_UNDEFINED_VERSION_MISMATHC_0X6080:
			result = "Undefined Version Mismatch";
			break;
		case PARTS_STS_UNDEFINED_DEGRADE:
			result = "Undefined Degrade";
			break;
		case PARTS_STS_UNDEFINED_MAINTENANCE_BOOT:
			result = "Undefined Maintenance Boot";
			break;
		case PARTS_STS_UNDEFINED_BOOT:
			result = "Undefined Boot";
			break;
		case PARTS_STS_UNDEFINED_BOOT_CONNECTED:
			result = "Undefined Boot Connected";
			break;
		case PARTS_STS_UNDEFINED_3RD_BOOT:
			result = "Undefined 3rd Boot";
			break;
		case PARTS_STS_UNDEFINED_3RD_BOOT_CONNECTED:
			result = "Undefined 3rd Boot Connected";
			break;
		case PARTS_STS_UNDEFINED_MAINTENANCE_BOOT_CONNECTED:
			result = "Undefined Maintenance Boot Connected";
			break;
		case PARTS_STS_UNDEFINED_HW_TYPE_MISMATCH_0X4040:
		case PARTS_STS_UNDEFINED_HW_TYPE_MISMATCH_0X6040:
			result = "Undefined Hardware Type Mismatch";
			break;
		case PARTS_STS_OFFLINE_IN_FW_HOT_UPDATE:
			result = "Offline in firmware hot update";
			break;
		case PARTS_STS_BOOT_IN_FW_HOT_UPDATE:
			result = "Boot in firmware hot update";
			break;
		case PARTS_STS_BOOT_CONNECTED_IN_FW_HOT_UPDATE:
			result = "Boot Connected in firmware hot update";
			break;
		case PARTS_STS_3RD_BOOT_IN_FW_HOT_UPDATE:
			result = "3rd Boot in firmware hot update";
			break;
		case PARTS_STS_3RD_BOOT_CONNECTED_IN_FW_HOT_UPDATE:
			result = "3rd Boot Connected in firmware hot update";
			break;
		case PARTS_STS_CONNECTED_IN_FW_HOT_UPDATE:
			result = "Connected in firmware hot update";
			break;
		case PARTS_STS_WARNING:
			result = "Warning";
			break;
		case PARTS_STS_VERSION_ERROR_AND_NORMAL:
			result = "Version Error and Normal";
			break;
		// Catches every unlisted value, so callers get the string "Unknown" rather than null and
		// must compare against it to detect an unrecognised code.
		default:
			result = "Unknown";
		}
		return result;
	}

	/**
	 * Recognises exactly three codes: 0x20 gives "Normal", 0x50 gives "Warning" and 0x60 gives
	 * "Error". Any other value, for example 0x21, returns "Unknown".
	 */
	@Override
	public String getTemperatureStatus(int value){
		String result = null;
		switch (value) {
		case TEMP_STS_0X20:
			result = "Normal";
			break;
		case TEMP_STS_0X50:
			result = "Warning";
			break;
		case TEMP_STS_0X60:
			result = "Error";
			break;
		// Unlisted temperature codes land here, so this method has no null result either.
		default:
			result = "Unknown";
		}
		return result;
	}
}
