/*
 * Turns values reported by the storage device interface (enum constants, status strings and
 * capacities) into the text shown in volume, RAID, TPP, disk and storage-system views. Each
 * converter method is a stateless lookup. It maps a known value to a display label and falls back
 * to "Unknown", "-" or the unchanged input when the value is null or not listed. Capacities given
 * in megabytes are scaled to MB, GB or TB text. The two createDisplayDataOfStorageSystemView
 * overloads build a StorageSystemView: the one-argument form fills registration fields and "-"
 * placeholders, and the two-argument form starts from that result and overwrites model, firmware,
 * status and cluster with values read from the device.
 */
package com.belnonex.storagesystem.evcp.micc;

import com.belnonex.storagesystem.evcp.cli.ShowVolumesData;
import com.belnonex.storagesystem.evcp.data.StorageInformationEntity;
import com.belnonex.storagesystem.evcp.data.StorageSystemView;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.DeviceStatus;
import com.belnonex.storagesystem.micc.constants.DiskType;
import com.belnonex.storagesystem.micc.constants.EncryptionStatus;
import com.belnonex.storagesystem.micc.constants.FRStatus;
import com.belnonex.storagesystem.micc.constants.MLUVolumeType;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.TPPAlarmStatus;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.DiskDrive;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.VolumeDetail;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Holds no per-call state; all lookup tables are static constants, and callers share the single
 * instance returned by getInstance.
 */
public class DisplayDataConverter {
	/**
	 * Common fallback text returned for null or unlisted inputs across most converters.
	 */
	private static final String UNKNOWN = "Unknown";
	/**
	 * Placeholder for fields with no value yet, such as model, firmware and status before device
	 * data is merged in.
	 */
	private static final String HYPHEN = "-";
	
	// ボリュームタイプ
	private static final String VOL_TYPE_STANDARD = "Standard";
	private static final String VOL_TYPE_TMP = "Temporary";
	private static final String VOL_TYPE_MAINFRAME = "Mainframe";
	private static final String VOL_TYPE_DSV  = "Extreme Cache Pool";
	
	// ボリューム状態（MICC）
	private static final String VOL_STS_PER_MICC = "Partially-Exposed-Rebuild";
	
	// ボリューム状態（VCP）
	private static final String VOL_STS_PER_VCP = "Partially Exposed Rebuild";
	
	// RAIDタイプ
	private static final String RAID_TYPE_0 = "Striping (RAID0)";
	private static final String RAID_TYPE_1 = "Mirroring (RAID1)";
	private static final String RAID_TYPE_10 = "High Performance (RAID1+0)";
	private static final String RAID_TYPE_5 = "High Capacity (RAID5)";
	private static final String RAID_TYPE_50 = "Reliability (RAID5+0)";
	private static final String RAID_TYPE_6 = "High Reliability (RAID6)";
	private static final String RAID_TYPE_6_FR = "High Reliability (RAID6-FR)";
	
	// RAID状態（MICC）
	private static final String RAID_STS_PER_MICC = "Partially-Exposed-Rebuild";
	
	// RAID状態（VCP）
	private static final String RAID_STS_PER_VCP = "Partially Exposed Rebuild";
	private static final String RAID_STS_SPR_MICC = "Spare in Use";
	private static final String RAID_STS_CB_MICC = "Copyback";
	private static final String RAID_STS_ER_MICC = "Exposed Rebuild";
	private static final String RAID_STS_E_MICC = "Exposed";
	private static final String RAID_STS_PE_MICC = "Partially Exposed";
	private static final String RAID_STS_BR_MICC = "Broken";
	
	// TPPディスク種別
	private static final String TPP_DISK_TYPE_SED = "SAS-SED";
	private static final String TPP_DISK_TYPE_SSD_SED = "SAS-SSD-SED";
	private static final String TPP_DISK_TYPE_NVME_SSD_SED = "NVMe-SSD-SED";
	
	// TPP容量消費状態
	private static final String TPP_USED_STS_ATTENTION = "Attention";
	
	// TPP状態
	private static final String TPP_STS_NO_DISK_PATH = "No Disk Path";
	private static final String TPP_STS_BLOCKADE = "Blockade";
	
	// ディスク種別
	private static final String DISK_TYPE_SSD = "SAS SSD";
	private static final String DISK_TYPE_SED = "SAS SED";
	private static final String DISK_TYPE_ONLINE = "Online HDD";
	private static final String DISK_TYPE_NEARLINE = "Nearline HDD";
	private static final String DISK_TYPE_ONLINE_SED = "Online HDD SED";
	private static final String DISK_TYPE_NEARLINE_SED = "Nearline HDD SED";
	private static final String DISK_TYPE_SSD_SED = "SAS SSD SED";
	private static final String DISK_TYPE_NVME_SSD = "NVMe SSD";
	private static final String DISK_TYPE_NVME_SSD_SED = "NVMe SSD SED";
	
	// ボリューム暗号状態
	private static final String VOL_ENC_STS_DISABLE = "Disable";
	private static final String VOL_COPY_PRO_DLM = "DLM";
	private static final String VOL_COPY_PRO_YES = "Yes";
	private static final String VOL_COPY_PRO_NO = "No";
    
    // 1024
	private static final BigDecimal BD_1024 = new BigDecimal("1024.00");
	/**
	 * The pattern always prints two decimals, so 512 MB is rendered as "512.00".
	 */
	private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");	
    
	private static final String MB = " MB";
	private static final String GB = " GB";
	private static final String TB = " TB";
	
	// Container volume: usedStatus（FTP）
	private static final String FTP_USED_STS_CAUTION = "Caution";
	private static final String FTP_USED_STS_ATTENTION = "Attention";
	private static final String FTP_USED_STS_NA = "N/A";
	
	// Container volume: isEncryption（FTP）
	private static final String FTP_ENCRYPTION_CM = "CM";
	private static final String FTP_ENCRYPTION_YES = "Yes";
	
	// Container volume: raidType（MICC）
	private static final String MICC_RAID_TYPE_0 = "RAID0";
	private static final String MICC_RAID_TYPE_1 = "RAID1";
	private static final String MICC_RAID_TYPE_10 = "RAID1+0";
	private static final String MICC_RAID_TYPE_5 = "RAID5";
	private static final String MICC_RAID_TYPE_6 = "RAID6";
	private static final String MICC_RAID_TYPE_6_FR = "RAID6-FR";
	
	private static final String STORAGECLUSTER_ENABLE = "Enable";
	private static final String STORAGECLUSTER_DISABLE = "Disable";
	
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static DisplayDataConverter _instance = new DisplayDataConverter();

	public static DisplayDataConverter getInstance() {
		return _instance;
	}
	
	/**
	 * Both a null status and LOOP_DOWN are reported with ERROR's text. Every other status shows
	 * its own getEnum() text.
	 */
	public String getDeviceStatus(DeviceStatus devSts) {
		if (devSts == null) {
			return DeviceStatus.ERROR.getEnum().toString();
		}
		
		if (devSts.equals(DeviceStatus.LOOP_DOWN)) {
			return DeviceStatus.ERROR.getEnum().toString();
		}
		
		return devSts.getEnum().toString();
	}
	
	/**
	 * volDetail must not be null. OPEN shows as "Standard", while MAINFRAME and MVV borrow
	 * MLUVolumeType labels. Types not listed here fall through to their enum name.
	 */
	public String getVolumeType(VolumeDetail volDetail) {
		VolumeType volType = volDetail.getVolType();
		
		if (volType == null) {
			return VolumeType.UNKNOWN.toString();
		}
		
		if (volType.equals(VolumeType.OPEN)) {
			return VOL_TYPE_STANDARD;
		}
		
		if (volType.equals(VolumeType.MAINFRAME)) {
			return MLUVolumeType.F6427.toString();
		}
		
		if (volType.equals(VolumeType.MVV)) {
			return MLUVolumeType.MVV.toString();
		}
		
		if (volType.equals(VolumeType.UNKNOWN)) {
			return VolumeType.UNKNOWN.toString();
		}
		
		return volType.getEnum().name();	
	}
	
	/**
	 * Only the hyphenated spelling is rewritten, for example "Partially-Exposed-Rebuild" becomes
	 * "Partially Exposed Rebuild". Every other status passes through unchanged.
	 */
	public String getVolumeStatus(String volStatus) {
		if(volStatus == null) {
			return UNKNOWN;
		}
		if (volStatus.equals(VOL_STS_PER_MICC)) {
			return VOL_STS_PER_VCP;
		} else {
			return volStatus;
		}
	}	
	
	/**
	 * Each listed RAID level maps to a descriptive label such as "High Capacity (RAID5)". A null
	 * or unlisted level gives "Unknown".
	 */
	public String getRaidType(RaidLevel raidLevel) {
		if (raidLevel == null) {
			return UNKNOWN;
		} else if (raidLevel.equals(RaidLevel.RAID0)) {
			return RAID_TYPE_0;
		} else if (raidLevel.equals(RaidLevel.RAID1)) {
			return RAID_TYPE_1;
		} else if (raidLevel.equals(RaidLevel.RAID10)) {
			return RAID_TYPE_10;
		} else if (raidLevel.equals(RaidLevel.RAID5)) {
			return RAID_TYPE_5;
		} else if (raidLevel.equals(RaidLevel.RAID50)) {
			return RAID_TYPE_50;
		} else if (raidLevel.equals(RaidLevel.RAID6)) {
			return RAID_TYPE_6;
		} else if (raidLevel.equals(RaidLevel.RAID6_FR)) {
			return RAID_TYPE_6_FR;
		} else {
			return UNKNOWN;
		}
	}
	
	/**
	 * Differs from getVolumeType: MAINFRAME shows as "Mainframe", and TMP and DSV get their own
	 * labels. A null type returns the UNKNOWN constant rather than the enum's text.
	 */
	public String getRaidUsage(VolumeType volType) {
		if(volType == null) {
			return UNKNOWN;
		}
		if (volType.equals(VolumeType.UNKNOWN)) {
			return VolumeType.UNKNOWN.toString();
		}
		if (volType.equals(VolumeType.OPEN)) {
			return VOL_TYPE_STANDARD;
		}
		if (volType.equals(VolumeType.TMP)) {
			return VOL_TYPE_TMP;
		}
		if (volType.equals(VolumeType.MAINFRAME)) {
			return VOL_TYPE_MAINFRAME;
		}
		if(volType.equals(VolumeType.DSV)) {
			return VOL_TYPE_DSV;
		}

		return volType.getEnum().name();
	}
	
	
	/**
	 * The " (Fast)" suffix is computed first but appended only to the degraded states listed
	 * below. For example, "Copyback" with FAST_REBUILD_ON gives "Copyback (Fast)", while any
	 * unlisted status is returned without the suffix. A null status gives "Unknown" whatever
	 * frStatus is.
	 */
	public String getRaidStatus(String raidStatus, FRStatus frStatus) {
		String fr = "";
		if (frStatus == FRStatus.FAST_REBUILD_ON) {
			fr = " (Fast)";
		} else {
			fr = "";
		}
		
		if (raidStatus == null) {
			return UNKNOWN;
		} else if (raidStatus.equals(RAID_STS_PER_MICC)) {
			return RAID_STS_PER_VCP + fr;
		} else if (raidStatus.equals(RAID_STS_SPR_MICC) ||
				raidStatus.equals(RAID_STS_CB_MICC) ||
				raidStatus.equals(RAID_STS_ER_MICC) ||
				raidStatus.equals(RAID_STS_E_MICC) ||
				raidStatus.equals(RAID_STS_PE_MICC) ||
				raidStatus.equals(RAID_STS_BR_MICC)) {
			return raidStatus + fr;
		} else {
			return raidStatus;
		}
	}
	
	/**
	 * Each of the seven listed disk kinds is shown by its own toString. Any other kind, or null,
	 * gives "Unknown".
	 */
	public String getTppDiskType(TPPDiskKind tppDiskKind) {
		if (tppDiskKind == null) {
			return UNKNOWN;
		} else if (tppDiskKind.equals(TPPDiskKind.ONLINE)) {
			return tppDiskKind.toString();
		} else if (tppDiskKind.equals(TPPDiskKind.NEARLINE)) {
			return tppDiskKind.toString();
		} else if (tppDiskKind.equals(TPPDiskKind.SSD)) {
			return tppDiskKind.toString();
		} else if (tppDiskKind.equals(TPPDiskKind.NVME_SSD)) {
			return tppDiskKind.toString();
		} else if (tppDiskKind.equals(TPPDiskKind.SED_SAS)) {
			return tppDiskKind.toString();
		} else if (tppDiskKind.equals(TPPDiskKind.SED_SSD)) {
			return tppDiskKind.toString();
		} else if (tppDiskKind.equals(TPPDiskKind.NVME_SSD_SED)) {
			return tppDiskKind.toString();
		} else {
			return UNKNOWN;
		}
	}
	
	/**
	 * CAUTION is displayed as "Attention", while NORMAL and WARNING keep their own text. Null or
	 * any other alarm value gives "Unknown".
	 */
	public String getTppUsedStatus(TPPAlarmStatus tppAlarmSts) {
		if (tppAlarmSts == null) {
			return UNKNOWN;
		} else if (tppAlarmSts.equals(TPPAlarmStatus.NORMAL)) {
			return tppAlarmSts.toString();
		} else if (tppAlarmSts.equals(TPPAlarmStatus.WARNING)) {
			return tppAlarmSts.toString();
		} else if (tppAlarmSts.equals(TPPAlarmStatus.CAUTION)) {
			return TPP_USED_STS_ATTENTION;
		} else {
			return UNKNOWN;
		}
	}
	
	/**
	 * The device text "No Disk Path" is displayed as "Blockade". Other non-null statuses pass
	 * through.
	 */
	public String getTppStatus(String tppStatus) {
		if (tppStatus == null) {
			return UNKNOWN;
		} else if (tppStatus.equals(TPP_STS_NO_DISK_PATH)) {
			return TPP_STS_BLOCKADE;
		} else {
			return tppStatus;
		}
	}
	
	//Display Disk Information
	public String getDiskType(DiskDrive diskDrive) {
		
		// diskDrive must not be null. SSD, NVMe and SED kinds map directly, while SAS and SATA
		// drives are classified by rotation speed further down.
		DiskType diskType = diskDrive.getDiskType();
		
		if(diskType == null) {
			return UNKNOWN;
		}
		
		if (diskType.equals(DiskType.TYPE_SED_SAS)) {
			return DISK_TYPE_SED;
		} else if (diskType.equals(DiskType.TYPE_SSD)) {
			return DISK_TYPE_SSD;
		} else if (diskType.equals(DiskType.TYPE_SED_SSD)) {
			return DISK_TYPE_SSD_SED;
		} else if (diskType.equals(DiskType.TYPE_NVME_SSD)) {
			return DISK_TYPE_NVME_SSD;
		} else if (diskType.equals(DiskType.TYPE_NVME_SSD_SED)) {
			return DISK_TYPE_NVME_SSD_SED;
		} else if (diskType.equals(DiskType.TYPE_SAS) || 
				diskType.equals(DiskType.TYPE_SATA)) {
	
			PositiveInt speed = diskDrive.getDiskSpeed();
			if(speed == null) {
				return UNKNOWN;
			}
			
			// A speed of 7200 or below is Nearline and 10000 or above is Online. A speed in
			// between, for example 9000, matches neither test and reaches the final "Unknown"
			// return.
			if (speed.isLessEqual(7200)) {
				return DISK_TYPE_NEARLINE;
			}
			if (speed.isGreaterEqual(10000)) {
				return DISK_TYPE_ONLINE;
			}
		} else {
			return UNKNOWN;
		}
		
		return UNKNOWN;
	}
	
	/**
	 * Only CM and SED show their own text. Null and every other status are displayed as "Disable".
	 */
	public String getVolumeEncryptionStatus(EncryptionStatus volEncSts) {
		if(volEncSts == null) {
			return VOL_ENC_STS_DISABLE;
		}
		if (EncryptionStatus.CM.equals(volEncSts)) {
			return EncryptionStatus.CM.toString();
		}
		if (EncryptionStatus.SED.equals(volEncSts)) {
			return EncryptionStatus.SED.toString();
		}
		
		return VOL_ENC_STS_DISABLE;
	}
	
	/**
	 * Returns copy-protection text, and the DLM flag takes precedence: dlmFlag true with
	 * copyProtect ON still gives "DLM". Null copyProtect gives "No".
	 */
	public String getVolumeEncryptionStatus(boolean dlmFlag, CopyProtection copyProtect) {
		if (dlmFlag) {
			return VOL_COPY_PRO_DLM;
		}
		if(copyProtect == null) {
			return VOL_COPY_PRO_NO;
		}
		if (CopyProtection.ON.equals(copyProtect)) {
			return VOL_COPY_PRO_YES;		
		}
		return VOL_COPY_PRO_NO;
	}
	
	/**
	 * A non-empty RAID group list wins over the TPP number when both are set, and an empty list is
	 * handled the same as a null one.
	 */
	public String getRaidGroupNoOrTppNo(VolumeDetail volDetail) {
		List <PositiveInt> rgNoList = volDetail.getRaidGroupNoList();
		PositiveInt tppNo = volDetail.getTPPNo();
		
		// List [1,2,3] = "1,2,3"
		if (rgNoList != null && rgNoList.size() != 0) {
			StringBuilder sb = new StringBuilder("");
			
			for (int rgCnt = 0; rgCnt < rgNoList.size(); rgCnt++) {
				if (rgCnt != 0) {
					sb.append(",");
				}
				rgNoList.get(rgCnt);
				sb.append(rgNoList.get(rgCnt).toString());
			}
			
			return sb.toString();
			
		// No RAID group: TPP number
		} else if (tppNo != null) {
			return tppNo.toString();
			
		// Neither: "-"
		} else {
			return HYPHEN;
		}
	}
	
	/**
	 * Sort key matching getRaidGroupNoOrTppNo, but only the first RAID group is used, so a volume
	 * shown as "1,2,3" sorts by 1.
	 */
	public int getRaidGroupNoOrTppNoForSort(VolumeDetail volDetail) {
		List <PositiveInt> rgNoList = volDetail.getRaidGroupNoList();
		PositiveInt tppNo = volDetail.getTPPNo();
		
		// First RAID group number
		if (rgNoList != null && rgNoList.size() != 0) {
			return rgNoList.get(0).intValue();
		}
		
		// No RAID group: TPP number
		if (tppNo != null) {
			return tppNo.intValue();
		}
		
		// Neither: -1
		return -1;
	}
	
	/**
	 * bi must not be null, because the BigDecimal constructor would throw. Each step divides by
	 * 1024 with two decimals and HALF_UP rounding. For example, 512 gives "512.00 MB", 1536 gives
	 * 1.50 and so "1.50 GB", and 2097152 gives 2048.00 GB and then "2.00 TB".
	 */
	public String convertedUnitMb(BigInteger bi) {
		BigDecimal bd = new BigDecimal(bi);

		// MBで1024未満の場合
        if(bd.compareTo(BD_1024) < 0) {
            return DECIMAL_FORMAT.format(bd) + MB;
        } else {
            // GBで1024未満の場合
        	BigDecimal gb = bd.divide(BD_1024, 2, RoundingMode.HALF_UP);
			if(gb.compareTo(BD_1024) < 0) {
				return gb.toString() + GB;
			} else {
				// TBの場合
				BigDecimal tb = gb.divide(BD_1024, 2, RoundingMode.HALF_UP);
				return tb.toString() + TB;
			}
		}
	}

	/**
	 * Uses the same labels as getRaidType, but RAID50 has no case here, so it falls through to
	 * "Unknown".
	 */
	public String getRaidTypeOfTpp(TPPReliability reliability) {
		if (reliability == null) {
			return UNKNOWN;
		} else if (reliability.equals(TPPReliability.RAID0)) {
			return RAID_TYPE_0;
		} else if (reliability.equals(TPPReliability.RAID1)) {
			return RAID_TYPE_1;
		} else if (reliability.equals(TPPReliability.RAID10)) {
			return RAID_TYPE_10;
		} else if (reliability.equals(TPPReliability.RAID5)) {
			return RAID_TYPE_5;
		} else if (reliability.equals(TPPReliability.RAID6)) {
			return RAID_TYPE_6;
		} else if (reliability.equals(TPPReliability.RAID6_FR)) {
			return RAID_TYPE_6_FR;
		} else {
			return UNKNOWN;
		}
	}
	
	// Container volume の IF値から画面表示用に変換
	public String getFtpUsedStatus(String ftpUsedStatus) {
		if (ftpUsedStatus == null) {
			return UNKNOWN;
		} else if (FTP_USED_STS_CAUTION.equals(ftpUsedStatus)) {
			return FTP_USED_STS_ATTENTION;
		} else if (FTP_USED_STS_NA.equals(ftpUsedStatus)) {
			return UNKNOWN;
		} else {
			return ftpUsedStatus;
		}
	}
	
	// Container volume の IF値から画面表示用に変換
	public String getFtpEncryption(String ftpEnc) {
		// The device value "Yes" is displayed as "CM". Any other non-null value, such as "No", is
		// returned unchanged.
		if (ftpEnc == null) {
			return UNKNOWN;
		} else if (FTP_ENCRYPTION_YES.equals(ftpEnc)) {
			return FTP_ENCRYPTION_CM;
		} else {
			return ftpEnc;
		}
	}
	
	/**
	 * Every parse failure returns null rather than throwing, including a null argument, whose
	 * exception is also caught by the broad catch. For example, "12a" gives null, so callers must
	 * check the result.
	 */
	public BigInteger convertBigInteger(String value) {
		BigInteger reValue = null;
		try{
			reValue = new BigInteger(value);
		}catch(Exception e){ 
			//NumberFormatException 
			reValue = null; 
		}
		return reValue;
	}
	
	// Container volume の IF値から画面表示用に変換
	//  -> ディスクタイプは表示変換する値がないため、明示的に
	//     処理を設けず
	public String getFtspDiskType(String ftspDiskKind) {
		// Identity mapping: the input is returned as is, and null stays null.
		return ftspDiskKind;
	}
	
	// Container volume の IF値から画面表示用に変換
	public String getFtspRaidType(String reliability) {
		// 未定義の場合は「Unknown」
		if (reliability == null) {
			return UNKNOWN;
			
		} else if (MICC_RAID_TYPE_0.equals(reliability)) {
			return RAID_TYPE_0;
			
		} else if (MICC_RAID_TYPE_1.equals(reliability)) {
			return RAID_TYPE_1;
			
		} else if (MICC_RAID_TYPE_10.equals(reliability)) {
			return RAID_TYPE_10;
			
		} else if (MICC_RAID_TYPE_5.equals(reliability)) {
			return RAID_TYPE_5;
			
		} else if (MICC_RAID_TYPE_6.equals(reliability)) {
			return RAID_TYPE_6;
				
		} else if (MICC_RAID_TYPE_6_FR.equals(reliability)) {
			return RAID_TYPE_6_FR;
		} else {
			return UNKNOWN;
		}
	}
	
	//NASボリュームタイプを画面表示に変更
	public String getNasVolumeType(String volType){
		// Only the two NAS volume type texts defined in ShowVolumesData pass through. Null or any
		// other value gives "Unknown", because equals is called on the constant and not on the
		// argument.
		String nasVolTpvType = ShowVolumesData.VolumeType.VOL_TYPE_TPPC.toString();
		String nasVolFtvType = ShowVolumesData.VolumeType.VOL_TYPE_FTV.toString();
		
		if (nasVolTpvType.equals(volType)) {
			return nasVolTpvType;
		} else if (nasVolFtvType.equals(volType)) {
			return nasVolFtvType;
		} else{
			return UNKNOWN;
		}
	}
	
	/**
	 * Registration fields are copied directly from storage, and model, firmware and status start
	 * as "-" until device data is available.
	 */
	public StorageSystemView createDisplayDataOfStorageSystemView(StorageInformation storage) {
		StorageSystemView storageView = new StorageSystemView();
		storageView.setProductId(storage.getProductId());
		storageView.setSerial(storage.getSerial());
		storageView.setIpAddress(storage.getIpAddress());
		storageView.setSshPort(storage.getSshPort());
		storageView.setName(storage.getName());
		storageView.setIsUnified(storage.getIsUnified());
		storageView.setCheckbox(storage.isCheckbox());
		
		// Generate Status
		storageView.setModel(HYPHEN);
		storageView.setFirmware(HYPHEN);
		storageView.setStatus(HYPHEN);

		URL managementUrl;
		try{
			managementUrl = new URL("http", storage.getIpAddress(), "");
			storageView.setManagementUrl(managementUrl.toExternalForm() + "/");
		}catch(Exception e){
			
			String managementUrl2 = "http://" + storage.getIpAddress() + "/";
			storageView.setManagementUrl(managementUrl2);
		}
		
		// unknown
		storageView.setStorageCluster(HYPHEN);
		return storageView;
	}
	
	public StorageSystemView createDisplayDataOfStorageSystemView(StorageInformationEntity storage, DevSts devSts) {
		// devSts must not be null. The base view is built first, so its "-" placeholders are
		// overwritten here and the management URL and registration fields are kept.
		StorageSystemView storageView = createDisplayDataOfStorageSystemView(storage);
		storageView.setFirmware(devSts.getFirmwareVersion());
		// Goes through getDeviceStatus, so a LOOP_DOWN device is shown with ERROR's text.
		storageView.setStatus(DisplayDataConverter.getInstance().getDeviceStatus(devSts.getStatus()));
		storageView.setModel(devSts.getModelName());
		storageView.setStorageCluster(storage.getStorageClusterEnable());
		
		// The TFO group list is set only in this overload, so views built from plain
		// StorageInformation leave it at StorageSystemView's default.
		storageView.setTFOGroupList(storage.getTFOGroupsForViewList());

		return storageView;
	}
}
