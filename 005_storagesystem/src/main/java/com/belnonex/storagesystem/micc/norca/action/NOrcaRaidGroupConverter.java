/*
 * Translates raw RAID group codes read from the device into RaidUsage, FRStatus and display status
 * strings. getRaidUsage and toFRStatus return null for undefined codes. getRAIDStatus always
 * returns a string and lets the disk-path lock override the reported status.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.constants.FRStatus;
import com.belnonex.storagesystem.micc.constants.RaidUsage;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * RAIDグループ関連のConverterです。<br>
 */
public class NOrcaRaidGroupConverter {

	/**
	 * UsedTypeからRaidUsageへの変換を行います。<br>
	 * 未定義の値が返却された場合、nullが返却されます。<br>
	 * @param usedType UsedType
	 * @return 変換された値
	 */
	public RaidUsage getRaidUsage(final int usedType) {
		RaidUsage usage = null;
		// Codes 1 and 5 both map to OPEN; 0, 6, and anything above 13 other than the listed values
		// give null.
		switch (usedType) {
		case 1:
		case 5:
			usage = RaidUsage.OPEN;
			break;
		case 2:
			usage = RaidUsage.MAINFRAME;
			break;
		case 3:
			usage = RaidUsage.MVV;
			break;
		case 4:
			usage = RaidUsage.SDV;
			break;
		case 7:
			usage = RaidUsage.SDPV;
			break;
		case 13:
			usage = RaidUsage.WSV;
			break;
		default:
			usage = null;
			break;
		}
		return usage;
	}

	/**
	 * RAIDステータスを取得します。<br>
	 * @param status 取得するステータス
	 * @param top_dp_lock
	 * @param sed_lock
	 * @return RAIDステータスを表す文字列
	 */
	public String getRAIDStatus(int status, int top_dp_lock, PositiveInt sed_lock) {

		// top_dp_lockが1の場合はロック状態をステータスより優先して返す
		if(top_dp_lock == 1){
			// With top_dp_lock at 1, a null sed_lock or any value other than 1 gives "No Disk
			// Path", while sed_lock equal to 1 gives "SED Locked". The status argument is then
			// ignored.
			if(sed_lock != null && sed_lock.equalsTo(1)){
				return "SED Locked";
			}else{
				return "No Disk Path";
			}
		}

		String raidStatus = null;
		// Only the low byte is compared, so a status of 0x142 is treated as 0x42 and reported as
		// "Available".
		switch (status & 0xFF) {
		// Both 0x00 and 0x42 are reported as "Available".
		case 0x00: // no-break
		case 0x42:
			raidStatus = "Available";
			break;
		case 0x01:
			raidStatus = "Exposed";
			break;
		case 0x02:
			raidStatus = "Broken";
			break;
		case 0x03:
			raidStatus = "Not Available";
			break;
		case 0x04:
			raidStatus = "Not Supported";
			break;
		case 0x05:
			raidStatus = "Partially Exposed";
			break;
		case 0x06:
			raidStatus = "Present";
			break;
		case 0x07:
			raidStatus = "Copyback";
			break;
		case 0x08:
			raidStatus = "Rebuild";
			break;
		case 0x09:
			raidStatus = "Recalculate";
			break;
		case 0x0A:
			raidStatus = "Protected Disabled";
			break;
		case 0x0B:
			raidStatus = "Verify in Progress";
			break;
		case 0x0C:
			raidStatus = "Dynamic Reconfiguration";
			break;
		case 0x40:
			raidStatus = "Portable";
			break;
		case 0x41:
			raidStatus = "Spare in Use";
			break;
		case 0x43:
			raidStatus = "Failed Usable";
			break;
		case 0x44:
			raidStatus = "Formatting";
			break;
		case 0x46:
			raidStatus = "Redundant Copy";
			break;
		case 0x48:
			raidStatus = "Partially-Exposed-Rebuild";
			break;
		case 0x49:
			raidStatus = "Exposed Rebuild";
			break;
		default:
			raidStatus = "Unknown";
			break;
		}
		return raidStatus;
	}

	/**
	 * FRStatusを変換します。<br>
	 * 未定義の値が返却された場合はnullが返却されます。<br>
	 * @param ret_frStatus FRステータス
	 * @return 変換されたFRStatus
	 */
	public FRStatus toFRStatus(final int ret_frStatus) {
		// Only 0 and 1 are defined; any other value, such as 2 or -1, yields null rather than an
		// unknown status.
		FRStatus fr = null;
		switch (ret_frStatus) {
		case 0:
			fr = FRStatus.FAST_REBUILD_OFF;
			break;
		case 1:
			fr = FRStatus.FAST_REBUILD_ON;
			break;
		default:
			fr = null;
			break;
		}
		return fr;
	}
}
