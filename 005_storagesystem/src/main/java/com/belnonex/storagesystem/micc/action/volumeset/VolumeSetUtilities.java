package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AdvancedCopyInformation;
import com.belnonex.storagesystem.micc.action.EncryptionInformation;
import com.belnonex.storagesystem.micc.action.RaidStatus;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.nim.Area;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.copy.data.DataMigrationSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.DataMigrationSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.EcSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.OpcSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RecSessionInfo;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.ConcatenateLu;
import com.belnonex.storagesystem.micc.nim.disk.data.DeInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.DeviceStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionLuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.MigrationLU;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RegistTPLuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterLUInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterSLU;
import com.belnonex.storagesystem.micc.nim.disk.data.RluAreaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluMap;
import com.belnonex.storagesystem.micc.nim.disk.data.SluAreaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.SluInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.TPLuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.TPVMigrationSize;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility for volume set operation.
 */
public class VolumeSetUtilities {
	/** Parameter Name ["volume"] */
	private static final String PARM_VOLUME = "volume";
	/** Parameter Name ["size"] */
	private static final String PARM_SIZE = "size";
	/** Parameter Name ["rgno"] */
	private static final String PARM_RGNO = "rgno";
	/** Parameter Name ["pool"] */
	private static final String PARM_POOL = "pool";
	/** Parameter Name ["encryption"] */
	private static final String PARM_ENCRYPTION = "encryption";
	
	/** Minimum size of a SLU [MB] */
	private static final int SLU_SIZE_MIN = 1 * 1024;       // 1GB
	/**
	 * 2,097,151 MB, one MB under 2 TB. The upper bound for an SLU when the model does not support
	 * OLUs over 2 TB.
	 */
	private static final int SLU_SIZE_MAX_2TB = (2 * 1024 * 1024) - 1;  // 2TB - 1MB
	/**
	 * 8,388,607 MB, one MB under 8 TB. The SLU upper bound on models supporting OLUs over 2 TB,
	 * also used by checkVolumeSize.
	 */
	private static final int SLU_SIZE_MAX_8TB = (8 * 1024 * 1024) - 1;  // 8TB - 1MB
	/**
	 * Inclusive lower bound for each SDPV SLU.
	 */
	private static final int SLU_SIZE_MIN_FOR_SDPV = 1 * 1024;       // 1GB
	/**
	 * Inclusive upper bound for each SDPV SLU. Unlike the open-volume bounds, exactly 2 TB is
	 * allowed.
	 */
	private static final int SLU_SIZE_MAX_FOR_SDPV = 2 * 1024 * 1024; // 2TB
	/** Maximum number of SLU concatenation */
	private static final int SLU_CAT_MAX = 16;
	/** Minimum volume size [MB] */
	private static final int VOL_SIZE_MIN = 1 * 1024; // 1GB
	/** Maximum volume size [MB] */
	private static final int VOL_SIZE_MAX = (32 * 1024 * 1024); // 32TB
	/** Maximum number of migration session */
	private static final int MIGRATION_SESSION_MAX = 32;
	/** Migration session total size maximum [MB] */
	private static final long MIGRATION_SESSION_TOTAL_SIZE_MAX = 8388608L; 
	/**
	 * 2,097,152 LBA per GB, which matches 512-byte blocks.
	 */
	private static final BigInteger FACTOR_LBA_AND_GB = BigInteger.valueOf(2 * 1024 * 1024);
	/**
	 * 2,048 LBA per MB. Example: 1,024 MB gives 2,097,152 LBA.
	 */
	private static final BigInteger FACTOR_LBA_AND_MB = BigInteger.valueOf(2 * 1024);
	
	/** Device Information */
	private DeviceInfo _deviceInfo;
	/** Model Information */
	private ModelInformation _modelInformation;
	
	/** Supported resource count/max size */
	private SupplementInfo _supplementInfo;
	
	/** DiskInfoAccess instance */
	private DiskInfoAccess _diskInfoAccess;
	
	/** Controller and Disk status */
	private DeviceStatus _deviceStatus;
	
	/** LU information (key=LUN) */
	private Map<Integer, LuInfo> _mapLuInfo;
	
	/** RLU information */
	private List<RluInfo> _listRluInfo;
	
	/** RLU area information (key=RLUN) */
	private RluMap _rluMap;
	/**
	 * RLU area information keyed by RLUN, taken from _rluMap. The RLU checks read it without a
	 * null test, so checkRluExist must run first.
	 */
	private Map<Integer, RluAreaInfo> _mapRluAreaInfo;
	
	/** Encryption SLU information (key=SLUN) */
	private Map<Integer, EncryptionLuInfo> _mapEncryptionLuInfo;
	/**
	 * Disk kind keyed by RLUN, filled in createDiskInfoAccess and compared in checkRluDiskKind.
	 */
	private Map<Integer,Integer> _mapDiskKind;
	
	/** EC session list */
	private List<EcSessionInfo> _listEcSessionInfo;
	
	/** OPC session list */
	private List<OpcSessionInfo> _listOpcSessionInfo;
	
	/** REC session list */
	private List<RecSessionInfo> _listRecSessionInfo;
	
	/** volume migration session list (no MLU session) */
	private List<DataMigrationSessionInfo> _listDateMigrationSessionInfo;
	/** volume migration session list (all) */
	private List<DataMigrationSessionInfo> _listDateMigrationAllSessionInfo;
	/** Encryption information */
	private EncryptionInformation _encInfo;
	
	/** Pool Information (key=pool number) */
	private Map<PositiveInt, TPPoolInfo> _poolInfoMap;
	/**
	 * TP volume information per pool number, keyed by OLUN. Filled lazily by getTPLuInfoMap and
	 * kept for the life of the instance.
	 */
	private Map<PositiveInt, Map<PositiveInt, TPLuInfo>> _poolLuInfoMap = new HashMap<PositiveInt, Map<PositiveInt, TPLuInfo>>();
	
	/** A set of used SLUN */
	private Set<Integer> _setUsedSluNo;
	
	/** A set of used OLUN. */
	private Set<Integer> _setUsedOluNo;
	
	/** Free SLU number */
	private Integer _freeSluNo = 0;
	
	/** Temporary free number to check volume number. */
	private int _freeOluNo = 0;
	
	/** Current volume size [LBA] */
	private BigInteger _totalSluSize = null;
	
	/** Log manager */
	private StxsLogManager _log;
	
	/**
	 * Constructor.
	 *
	 */
	@SuppressWarnings("unused")
	private VolumeSetUtilities() {
		// Do nothing.
	}
	
	/**
	 * Constructor.
	 * 
	 * @param aDeviceInfo Device information
	 * 
	 * @throws ETLException in case of command error.
	 */
	VolumeSetUtilities(DeviceInfo aDeviceInfo) throws ETLException {
		// All device data is read once here. Every later check works on this snapshot and sees no
		// device changes made after construction, so one instance serves one operation.
		MethodName methodName = new MethodName(this.getClass(), "VolumeSetUtilities");
		
		// Get device information
		_deviceInfo = aDeviceInfo;
		_supplementInfo = aDeviceInfo.getModelSupplementInfo().getSupplementInfo();
		_modelInformation = aDeviceInfo.getModelInformation();
		
		_encInfo = new EncryptionInformation(_deviceInfo);
		_log = StxsLogManager.getInstance();
		// The limits logged here are the ones the catalog, RLU-range and number-allocation code
		// uses later.
		_log.info(methodName, "RLU Max=" + _supplementInfo.getRluMax() + ", RLU Catalog Max=" + _supplementInfo.getRluCatalogMax());
		_log.info(methodName, "SLU Max=" + _supplementInfo.getSluMax() + ", SLU Catalog Max=" + _supplementInfo.getSluCatalogMax());
		_log.info(methodName, "OLU Max=" + _supplementInfo.getOluMax() + ", OLU Catalog Max=" + _supplementInfo.getOluCatalogMax());
		_log.info(methodName, "Support LUN concatenation=" + _modelInformation.isSluConcatenation());
		_log.info(methodName, "Support OLU over 2TB     =" + _modelInformation.isOluOver2TB());
		_log.info(methodName, "Support Encryption       =" + _modelInformation.isEncryption());
		
		// For volume information
		createDiskInfoAccess();
		
		// For copy sessions information
		createCopyInfoAccess();
	}
	
	/**
	 * Convert [MB] to [LBA]
	 * 
	 * @param sizeMB SLU size [MB]
	 * @return BigInteger SLU size [LBA]
	 */
	public static BigInteger convMB2LBA(int sizeMB) {
		// BigInteger keeps large sizes exact. Example: 32 TB = 33,554,432 MB times 2,048 gives
		// 68,719,476,736 LBA, which does not fit in an int.
		return BigInteger.valueOf(sizeMB).multiply(FACTOR_LBA_AND_MB);
	}
	
	/**
	 * Convert [GB] to [LBA]
	 * 
	 * @param sizeGB SLU size [GB]
	 * @return BigInteger SLU size [LBA]
	 */
	public static BigInteger convGB2LBA(int sizeGB) {
		return BigInteger.valueOf(sizeGB).multiply(FACTOR_LBA_AND_GB);
	}

	/**
	 * Convert [LBA] to [GB].
	 * 
	 * @param sizeLBA LBA size
	 * @return BigInteger LBA size [GB]
	 */
	public static BigInteger convLBA2GB(BigInteger sizeLBA) {
		// Integer division truncates. Example: 3,000,000 LBA gives 1 GB.
		return sizeLBA.divide(FACTOR_LBA_AND_GB);
	}
	
	/**
	 * Convert [LBA] to [MB].
	 * 
	 * @param sizeLBA LBA size
	 * @return BigInteger
	 */
	public static BigInteger convLBA2MB(BigInteger sizeLBA) {
		// Integer division truncates. Example: 3,000 LBA gives 1 MB.
		return sizeLBA.divide(FACTOR_LBA_AND_MB);
	}
	
	/**
	 * Check Support SLU concatenation.
	 * 
	 * @throws ETLException when this device does not support concatenation.
	 */
	void checkSupportSluConcatenation() throws ETLException {
		// Check support concatenation
		if (!_modelInformation.isSluConcatenation()) {
			throw MsgCode2Exception.unsupportedFirmVersion(_deviceInfo.getAddress());
		}
	}
	
	/**
	 * Check SLU count.
	 * 
	 * @param sluCount SLU count
	 * @param isTwitchOver true if Twitchover is used.
	 * @throws ETLException when SLU count exceeds maximum.
	 */
	void checkConcatenateCount(int sluCount, boolean isTwitchOver) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkConcatenateCount");
		
		// Twitchover leaves room for one SLU fewer: 15 instead of 16. A count equal to the limit
		// passes.
		int catMax = (isTwitchOver) ? (SLU_CAT_MAX - 1) : SLU_CAT_MAX;
		
		if (sluCount > catMax) {
			// 4141: SLU(%1) value is invalid. [RLUN = %2, SLU Count = %3]
			throw MsgCode2Exception.toException(
					methodName, MsgCode2Exception.MsgCode.CD_4141);
		}
	}
	
	/**
	 * Check SLU size.
	 * 
	 * @param  volumeType Volume type
	 * @param  sluSizeList SLU size list
	 * @throws ETLException when SLU size is invalid.
	 */
	void checkSluSize(VolumeType volumeType, List<Size> sluSizeList) throws ETLException {
		// SDPV SLUs must lie within 1,024 to 2,097,152 MB inclusive. Every other type goes to the
		// open-volume check.
		if (VolumeType.SDPV.equals(volumeType)) {
			for (Size sluSize : sluSizeList) {
				PositiveInt sluSizeValue = sluSize.getMBValue();
				if (sluSizeValue.isLessThan(SLU_SIZE_MIN_FOR_SDPV) ||
					sluSizeValue.isGreaterThan(SLU_SIZE_MAX_FOR_SDPV)) {
					throw ParameterExceptionCreator.invalidParameterValue(PARM_SIZE, sluSize.getPrintValue());	
				}
			}
		} else {
			checkSluSizeForOpenVolume(sluSizeList);
		}
	}
	
	/**
	 * Check that every SLU size is a multiple of the SDPE value.
	 * 
	 * @param  sluSizeList SLU size list
	 * @throws ETLException when a SLU size is not a multiple of the SDPE value.
	 */
	void checkMultipleValueOfSDPE(List<Size> sluSizeList) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkMultipleValueOfSDPE");
		PositiveInt sdpeValue = new AdvancedCopyInformation(_deviceInfo).getSDPE().getMBValue();
		if(sdpeValue == null) {
			throw MsgCode2Exception.internalError("Abnormal Value of SDPE", methodName);
		}
		int iSdpeValue = sdpeValue.intValue();
		for (Size sluSize : sluSizeList) {
			// Example: with an SDPE of 8 MB, 16 MB passes and 20 MB is rejected.
			if (sluSize.getMBValue().intValue() % iSdpeValue != 0) {
				throw ParameterExceptionCreator.invalidParameterValue(PARM_SIZE, sluSize.getPrintValue());
			}
		}
	}
	
	/**
	 * Check SLU size.
	 * 
	 * @param  sluSizeList SLU size list
	 * @throws ETLException when SLU size is invalid.
	 */
	void checkSluSize(List<Size> sluSizeList) throws ETLException {
		// This overload uses the fixed 1 GB minimum, while checkSluSizeForOpenVolume takes its
		// minimum from the device.
		int[] sluSizeMBList = new int[sluSizeList.size()];
		for (int i = 0; i < sluSizeList.size(); i++) {
			sluSizeMBList[i] = sluSizeList.get(i).getMBValue().intValue();
		}
		checkSluSize(sluSizeMBList);
	}
	
	/**
	 * Check SLU size.
	 * 
	 * @param  sluSizeList SLU size list
	 * @throws ETLException when SLU size is invalid.
	 */
	void checkSluSizeForOpenVolume(List<Size> sluSizeList)
	throws ETLException {
		
		// The upper bound depends on OLU-over-2TB support, and the lower bound comes from the
		// device's development minimum.
		int sluSizeMaxMB = SLU_SIZE_MAX_2TB; // 2TB
		if (_modelInformation.isOluOver2TB()) {
			sluSizeMaxMB = SLU_SIZE_MAX_8TB; // 8TB
		}
		for (Size sluSize : sluSizeList) {
			int sluSizeMB = sluSize.getMBValue().intValue();
			if (sluSizeMB < _supplementInfo.getDevelopmentLunMinimumSize()
				|| sluSizeMB > sluSizeMaxMB) {
				throw ParameterExceptionCreator.invalidParameterValue(PARM_SIZE, sluSize);
			}
		}
	}
	
	/**
	 * Check SLU size.
	 * 
	 * @param  sluSizeMBList SLU size [MB] list
	 * @throws ETLException when SLU size is invalid.
	 */
	void checkSluSize(int[] sluSizeMBList)
	throws ETLException {
		
		int sluSizeMax = SLU_SIZE_MAX_2TB; // [MB]
		if (_modelInformation.isOluOver2TB()) {
			sluSizeMax = SLU_SIZE_MAX_8TB;
		}
		for (int sluSizeMB : sluSizeMBList) {
			if (sluSizeMB < SLU_SIZE_MIN
				|| sluSizeMB > sluSizeMax) {
				throw ParameterExceptionCreator.invalidParameterValue(PARM_SIZE, sluSizeMB);
			}
		}
	}
	
	/**
	 * Check SLU total size (Volume size).
	 * 
	 * @param  sluSizeList SLU size list
	 * @return Total SLU size
	 * @throws ETLException when SLU Total size is invalid.
	 */
	int checkSluTotalSize(List<Size> sluSizeList) throws ETLException {
		
		final MethodName methodName = new MethodName(this.getClass(), "checkSluTotalSize");
		
		int sluTotalSize = 0;
		for (Size sluSize : sluSizeList) {
			sluTotalSize += sluSize.getMBValue().intValue();
			// The running total is tested after each addition, so a total equal to VOL_SIZE_MAX
			// (33,554,432 MB) is already rejected. When the per-SLU checks (at most 8,388,607 MB
			// each) run first, the int total cannot overflow before the loop stops.
			if (sluTotalSize >= VOL_SIZE_MAX) {
				// 4141: SLU(%1) value is invalid. [RLUN = %2, SLU Count = %3]
				throw MsgCode2Exception.toException(
						methodName, MsgCode2Exception.MsgCode.CD_4141);
			}
		}
		
		return sluTotalSize;
	}
	
	/**
	 * Create disk information (LU information, RLU information, etc).
	 * 
	 * @throws ETLException in case of command error.
	 */
	private void createDiskInfoAccess() throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "CreateDiskInfoAccess");
		try {
			// Disk Information
			_diskInfoAccess = new DiskInfoAccessFactory().create(_deviceInfo);
			_deviceStatus = _diskInfoAccess.getDeviceStatus(false);
			
			DeListStatus deListStatus = new DeListStatus();
			deListStatus.setSuppressMode(false);
			deListStatus.setDeCount(0);
			List<DeInfo> listDeInfo = _diskInfoAccess.readDeListStatus(deListStatus).getDeInfoList();
			
			_mapDiskKind = new HashMap<Integer, Integer>();
			
			// On ORCA and ORCAE the disk kind is derived from the PLU's disk type bits. Other
			// models take the reported disk kind as is. PLUs whose RLUN is 0xFFFF never enter the
			// map.
			if (_deviceInfo.isOrca() || _deviceInfo.isOrcae()) {
				for (DeInfo deInfo : listDeInfo) {
					for (PluInfo pluInfo : deInfo.getPluInfoList()) {
						if (pluInfo.getRlun() == 0xFFFF) {
							continue;
						}
						// Derive the disk kind from the upper bits of the disk type
						switch(pluInfo.getDiskType() & 0xE0) {
						// Only the top three bits select the kind. Example: disk type 0x9F masks
						// to 0x80 and maps to 2. The masked values 0x60, 0xA0, 0xC0 and 0xE0 all
						// fall through to 255.
						case 0x80:
							_mapDiskKind.put(pluInfo.getRlun(), 2);
							break;
						case 0x40:
							_mapDiskKind.put(pluInfo.getRlun(), 3);
							break;
						case 0x20:
							_mapDiskKind.put(pluInfo.getRlun(), 4);
							break;
						case 0x00:
							_mapDiskKind.put(pluInfo.getRlun(), 0);
							break;
						default:
							_mapDiskKind.put(pluInfo.getRlun(), 255);
							break;
						}
					}
				}
			} else {
				for (DeInfo deInfo : listDeInfo) {
					for (PluInfo pluInfo : deInfo.getPluInfoList()) {
						if (pluInfo.getRlun() == 0xFFFF) {
							continue;
						}
						_mapDiskKind.put(pluInfo.getRlun(), pluInfo.getDiskKind());
					}
				}
			}
			
			LuInformation luInformation = _diskInfoAccess.readAllLuInformation();
			
			_mapLuInfo = luInformation.getLuInfoMap();
			
			_setUsedSluNo = luInformation.getUsedSluNoSet();
			_setUsedOluNo = luInformation.getUsedOluNoSet();	
			
			_log.info(methodName, "Used SLU No size=" + _setUsedSluNo.size());
			_log.info(methodName, "Used OLU No size=" + _setUsedOluNo.size());
			
			_listRluInfo = _diskInfoAccess.readRluSummaryList().getRluInfoList();
			
			RluMap rluMapIn = new RluMap();
			rluMapIn.setRluCount(0);
			_rluMap = _diskInfoAccess.readRluMap(rluMapIn);
			_mapRluAreaInfo = _rluMap.getRluAreaInfoMap();
			
			// Without encryption support the map stays empty, so checkVolumeEncrypt never finds an
			// entry and never throws.
			if (_modelInformation.isEncryption()) {
				_mapEncryptionLuInfo = _diskInfoAccess.readEncryptionSluInformation().getLuInfoMap();
			} else {
				_mapEncryptionLuInfo = new HashMap<Integer, EncryptionLuInfo>(0);
			}
			
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
	}
	
	/**
	 * Create copy infomation (session information).
	 * 
	 * @throws ETLException in case of command error.
	 */
	private void createCopyInfoAccess() throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "createCopyInfoAccess");
		
		try {
			// Copy Session Information
			CopyInfoAccess copyInfoAccess = new CopyInfoAccessFactory().create(_deviceInfo);
			_listEcSessionInfo = copyInfoAccess.getEcSessionList().getEcSessionInfoList();
			_listOpcSessionInfo = copyInfoAccess.getOpcSessionList().getOpcSessionInfoList();
			_listRecSessionInfo = copyInfoAccess.getRecSessionList().getRecSessionInfoList();
			DataMigrationSessionList migrationSessionList = copyInfoAccess.getDataMigrationSessionList();
			// The list without MLU sessions feeds checkMigrationStatus. The full list feeds the
			// session count and total size checks.
			_listDateMigrationSessionInfo = migrationSessionList.getDataMigrationSessionInfoListExcludeMLU();
			_listDateMigrationAllSessionInfo = migrationSessionList.getDataMigrationSessionInfoList();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}	
	}
	
	/**
	 * Check disk status.
	 * 
	 * @throws ETLException when Fatality status exists in this machine.
	 */
	void checkDeviceStatus() throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkDeviceStatus");
		// Any integrated status other than NORMAL stops the operation.
		if (_deviceStatus.getIntegStatus() != com.belnonex.storagesystem.micc.constants.DeviceStatus.NORMAL.intValue()) {
			// 4139: This machine has a fatal problem.
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4139);
		}
	}
	
	/**
	 * Check SLU catalog max.
	 * 
	 * @param addSluCount Additional SLU count
	 * @throws ETLException when SLU count is excess.
	 */
	void checkSluCatalogMax(int addSluCount) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkSluCatalogMax");
		// Counted from the snapshot: numbers handed out later by getFreeSluNo are not added to the
		// set. Example: 4,090 used with a catalog max of 4,096 allows 6 more and rejects 7.
		if (_setUsedSluNo.size() + addSluCount > _supplementInfo.getSluCatalogMax()) {
			// 4070: No spare SLU currently available for allocation. [Host Address=%1]
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4070, _deviceInfo.getAddress().getHostAddress());
		}
	}
	
	/**
	 * Check OLU catalog max.
	 * 
	 * @param addOluCount Additional OLU count
	 * @throws ETLException when OLU count is excess.
	 */
	void checkOluCatalogMax(int addOluCount) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkOluCatalogMax");
		if (_setUsedOluNo.size() + addOluCount > _supplementInfo.getOluCatalogMax()) {
			// 4070: No spare SLU currently available for allocation. [Host Address=%1]
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4070, _deviceInfo.getAddress().getHostAddress());
		}
	}
	
	/**
	 * Check volume existence.
	 * 
	 * @param lun Volume number
	 * @throws ETLException when Volume number does not exist.
	 */
	void checkVolumeExist(int lun) throws ETLException {
		// The other volume checks read _mapLuInfo without a null test, so this check must run
		// before them.
		final MethodName methodName = new MethodName(this.getClass(), "checkVolumeExist");
		if (!_mapLuInfo.containsKey(lun)) {
			// 4042: Specified LUN %1 is not installed.
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4042, lun);
		}
	}
	
	/**
	 * Check volume status.
	 * 
	 * @param lun Volume number
	 * 
	 * @throws ETLException when Volume status is incorrect.
	 */
	void checkVolumeStatus(int lun) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkVolumeStatus");
		LuInfo luInfo = _mapLuInfo.get(lun);
		if (luInfo.getluStatusScsi() != 0) {
			_log.info(methodName, "LU status=" + luInfo.getluStatusScsi() + " != AVAILABLE(" + 0 + ")");
			// 4140: Specified LUN is not available. The status may be under conditions [spare formatting recovery, formatting recovery/formatting, 
			// preparing to reuse, reusing, RoC recovery, RoC recovery/RoC recovery, device information is checked, preparing to collect information].
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4140);
		}
	}
	
	/**
	 * Check volume type.
	 * 
	 * @param lun Volume number
	 * @throws ETLException when Volume type is incorrect.
	 */
	void checkVolumeType(int lun) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkVolumeType");
		LuInfo luInfo = _mapLuInfo.get(lun);
		// Only LU type 1 (what toLuType returns for open volumes) with a dummy flag other than 1
		// passes.
		if (luInfo.getLuType() != 1 || luInfo.getDummyVolumeFlag() == 1) {
			_log.info(methodName, "LU type=" + luInfo.getLuType() + " != OPEN(" + 1 + ")");
			_log.info(methodName, "Dummy Vol=" + luInfo.getDummyVolumeFlag());
			// 4043: Specified LUN %1 is not basic LUN(Open), copy destination(Open) LUN.
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4043, lun);
		}
	}
	
	/**
	 * Check volume encryption.
	 * 
	 * @param lun Volume number
	 * @throws ETLException when encrypted volume exists.
	 */
	void checkVolumeEncrypt(int lun) throws ETLException {
		
		final MethodName methodName = new MethodName(this.getClass(), "checkVolumeEncrypt");
		LuInfo luInfo = _mapLuInfo.get(lun);
		List<SluInfo> sluInfoList = luInfo.getSluInfoList();
		// The loop is bounded by the reported SLU count, which must not exceed the list length.
		// SLUs with no encryption entry pass.
		for (int i = 0; i < luInfo.getSluInfoCount(); i++) {
			SluInfo sluInfo = sluInfoList.get(i);
			if (_mapEncryptionLuInfo.containsKey(sluInfo.getSlun())) {
				EncryptionLuInfo encryLuInfo = _mapEncryptionLuInfo.get(sluInfo.getSlun());
				if (encryLuInfo.getEncryptStatus() != 0) {
					//4122: Cannot operate the specified LUN because it is being encrypted or decrypted [LUN= %1].
					throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4122, lun);
				}
			}
		}
	}
	
	/**
	 * Check volume min size.
	 * 
	 * @param  lun Volume number
	 * @throws ETLException when Volume size is too small.
	 */
	void checkVolumeMinSize(int lun) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkVolumeMinSize");
		LuInfo luInfo = _mapLuInfo.get(lun);
		
		// The first call fixes the cached size from the volume passed then. Later calls on this
		// instance, even for another lun, reuse it. checkVolumeMaxSize shares the same cache.
		if (_totalSluSize == null) {
			_totalSluSize = luInfo.getTotalSluSize();
			_log.info(methodName, "Volume size=" + _totalSluSize);
		}
		
		// Only sizes strictly below 1 GB (2,097,152 LBA) are rejected, so a volume of exactly 1 GB
		// passes.
		if (_totalSluSize.compareTo(convMB2LBA(SLU_SIZE_MIN)) == -1) {
			// 4140: Specified LUN is not available. The status may be under conditions [spare formatting recovery, formatting recovery/formatting, 
			// preparing to reuse, reusing, RoC recovery, RoC recovery/RoC recovery, device information is checked, preparing to collect information].
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4140);
		}
	}
	
	/**
	 * Check volume max size.
	 * 
	 * @param  lun Volume number
	 * @param  addSize Additional volume size [MB]
	 * @throws ETLException when Volume size is too big.
	 */
	void checkVolumeMaxSize(int lun, int addSize) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkVolumeMaxSize");
		LuInfo luInfo = _mapLuInfo.get(lun);
		
		// Set current volume size.
		if (_totalSluSize == null) {
			_totalSluSize = luInfo.getTotalSluSize();
		}
		
		BigInteger addLbaSize = convMB2LBA(addSize);
		BigInteger maxLbaSize = convMB2LBA(VOL_SIZE_MAX);
		
		// A total equal to VOL_SIZE_MAX is accepted here. Example: 31,457,280 MB plus 2,097,152 MB
		// gives 33,554,432 MB and passes, while one more MB fails.
		BigInteger totalLbaSize = _totalSluSize.add(addLbaSize);
		if (totalLbaSize.compareTo(maxLbaSize) == 1){
			_log.info(methodName, "Total size=" + totalLbaSize
						+ "+" + addLbaSize + " > " + maxLbaSize);
			// 4141: SLU(%1) value is invalid. [RLUN = %2, SLU Count = %3]
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4141);
		}
	}
	
	/**
	 * Check VerifyDegeneration is Enabled on the volume.
	 * 
	 * @param  lun Volume number
	 * @throws ETLException when VerifyDegeneration is enabled.
	 */
	void checkVolumeLDE(int lun) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkVolumeLDE");
		LuInfo luInfo = _mapLuInfo.get(lun);
		// RLUNs missing from the area map are skipped. Bit 0x200 of the RLU status is the same bit
		// checkRluLDE tests.
		for (int rlun: luInfo.getRlunSet()) {
			RluAreaInfo rluAreaInfo = _mapRluAreaInfo.get(rlun);
			if (rluAreaInfo == null) {
				continue;
			}
			if((rluAreaInfo.getRluStatus() & 0x200) == 0x200) {
				// 4095 : The VerifyDegeneration is being enabled for the specified LUN(%1).
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4095, lun);	
			}
		}
	}
	
	/**
	 * Check volume migration status.
	 * 
	 * @param lun Volume number
	 * @throws ETLException when Volume is in migration.
	 */
	void checkMigrationStatus(int lun) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkMigrationStatus");
		// Uses the list without MLU sessions, so an MLU session on this LUN does not block here,
		// though it still counts toward the session limits.
		for (DataMigrationSessionInfo migInfo : _listDateMigrationSessionInfo) {
			if (migInfo.getSourceOlun() == lun
			 || migInfo.getDestinationOlun() == lun) {
				// 4089: Volume migration is running [%1].
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4089, lun);
			}
		}		
	}
	
	/**
	 * Check copy status.
	 * 
	 * @param lun Source LUN
	 * @throws ETLException when Volume is in copy session.
	 */
	void checkCopyStatus(int lun) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkCopyStatus");
		for (EcSessionInfo ecSessionInfo : _listEcSessionInfo) {
			_log.info(methodName,"EC Session : Volume type=" + ecSessionInfo.getVolumeType()
						 + ", Source LUN=" + ecSessionInfo.getSourceLun() + ", Destination LUN=" + ecSessionInfo.getDestinationLun());
			// EC and OPC sessions block when either end matches, but only for volume type 1.
			if (ecSessionInfo.getVolumeType() ==1 
					&&
			    (ecSessionInfo.getSourceLun() == lun || ecSessionInfo.getDestinationLun() == lun)) {
				// 4074: Volume copy is running.
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4074, lun);
			}
		}

		for (OpcSessionInfo opcSessionInfo : _listOpcSessionInfo) {
			_log.info(methodName,"OPC Session : Volume type=" + opcSessionInfo.getVolumeType()
						 + ", Source LUN=" + opcSessionInfo.getSourceLun() + ", Destination LUN=" + opcSessionInfo.getDestinationLun());
			if(opcSessionInfo.getVolumeType() == 1
					&&
			   (opcSessionInfo.getSourceLun() == lun || opcSessionInfo.getDestinationLun() == lun)) {
				// 4074: Volume copy is running.
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4074, lun);
			}
		}
	
		for (RecSessionInfo recSessionInfo : _listRecSessionInfo) {
			_log.info(methodName,"OPC Session : Volume type=" + recSessionInfo.getVolumeType()
						+ ", Remote Flag=" + recSessionInfo.getRemoteFlag()
						+ ", Source LUN=" + recSessionInfo.getSourceLun()
						+ ", Destination LUN=" + recSessionInfo.getDestinationLun());
			// For REC sessions the remote flag bit 0x10 decides which end blocks. With the bit set
			// only the destination LUN counts, and without it only the source LUN. Sessions of
			// other volume types never block.
			if (recSessionInfo.getVolumeType() == 1) {
				if ((recSessionInfo.getRemoteFlag() & 0x10) == 0x10
				   ) {
					if (recSessionInfo.getDestinationLun() == lun) {
						// 4074: Volume copy is running.
						throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4074, lun);
					}
				} else {
					if (recSessionInfo.getSourceLun() == lun) {
						// 4074: Volume copy is running.
						throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4074, lun);
					}
				}
			}
		}
	}
	
	/**
	 * Check RLUN Temporary 
	 * @param rlun RLUN
	 * @throws ETLException when RLUN specified by the user is the Rlun without RluEntry.catalog.
	 */
	void checkRluTemp(PositiveInt rlun)  throws ETLException {
		checkRluTemp(rlun.intValue());
	}
	
	/**
	 * Check RLUN Temporary 
	 * @param rlun RLUN
	 * @throws ETLException when RLUN specified by the user is the Rlun without RluEntry.catalog.
	 */
	void checkRluTemp(int rlun)  throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkRluTemp");
		
		int rluMax = _supplementInfo.getRluMax();
		
		// Together the two tests accept only RLUNs below both the catalog maximum and the RLU
		// maximum. Example: catalog max 48 and RLU max 64 allow 47, while 48 to 63 fail here and
		// 64 or more fail below.
		if (rlun >= _supplementInfo.getRluCatalogMax()
		    && rlun < rluMax) {
			// 4028: Specified RG %1 is not basic RG.
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4028, rlun);
		}
		
		if (rlun >= rluMax) {
			// 4028: Specified RG %1 is not basic RG.
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4028, rlun);
		}
	}
	
	/**
	 * Check RLUN exists.
	 * @param rlun RLUN
	 * @throws ETLException if the RLUN does not exist.
	 */
	void checkRluExists(PositiveInt rlun) throws ETLException {
		checkRluExist(rlun.intValue());
	}
	/**
	 * Check RLUN exists.
	 * @param rlun RLUN
	 * @throws ETLException if the RLUN does not exist.
	 */
	void checkRluExist(int rlun) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkRluExist");
		// The other RLU checks read _mapRluAreaInfo without a null test, so this check must run
		// before them.
		if (!_mapRluAreaInfo.containsKey(rlun)) {
			// 4018: Specified RG %1 does not exist.
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4018, rlun);
		}
	}
	
	/**
	 * Check RLUN blockade status.
	 * @param rlun RLUN
	 * @throws ETLException if the RLUN is blockade.
	 */
	void checkRluBlockade(PositiveInt rlun) throws ETLException {
		checkRluBlockade(rlun.intValue());
	}
	/**
	 * Check RLUN blockade status.
	 * @param rlun RLUN
	 * @throws ETLException if the RLUN is blockade.
	 */
	void checkRluBlockade(int rlun) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkRluBlockade");
		// An RLUN absent from the summary list passes silently.
		for (RluInfo rluInfo : _listRluInfo) {
			if (rluInfo.getRluNumber() == rlun) {
				if (rluInfo.getBlockade() == 1) {
					// 4099: The specified raid group %1 has become blocked.
					throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4099, rlun);
				}
			}
		}		
	}
	
	/**
	 * Check Dvcf mode of RAID group
	 * @param rlun RLUN
	 * @throws ETLException if the RLUN is Dvcf mode.
	 */
	void checkRluDvcfMode(int rlun) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkDvcfMode");
		
		RluAreaInfo rluAreaInfo = _mapRluAreaInfo.get(rlun);
		
		_log.info(methodName, "RLU  mode=" + rluAreaInfo.getRluMode());
		_log.info(methodName, "DVCF mode=" + rluAreaInfo.getDvcfMode());
		// On ORCAE only bit 1 (value 2) may be set in the RLU mode, so modes 0 and 2 pass and 1 or
		// 3 fail. The same bit is the one the SED encryption checks test. Other models require
		// DVCF mode 0.
		if (_deviceInfo.isOrcae()) {
			// ORCAE
			if ((rluAreaInfo.getRluMode() & (~2)) == 0) {
				// Non Dummy(=Normal RAID)
			} else {
				// 4126: The specified raid group %1 is invalid (This is Dummy).
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4126, rlun);
			}
		} else {
			if (rluAreaInfo.getDvcfMode() != 0) {
				// 4126: The specified raid group %1 is invalid (This is Dummy).
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4126, rlun);
			}
		}
	}
	
	/**
	 * Check RLUN status.
	 * @param rlun RLUN
	 * @throws ETLException if the RLUN is unavailable.
	 */
	void checkRluStatus(PositiveInt rlun) throws ETLException {
		checkRluStatus(rlun.intValue());
	}
	/**
	 * Check RLUN status.
	 * @param rlun RLUN
	 * @throws ETLException if the RLUN is unavailable.
	 */
	void checkRluStatus(int rlun) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkRluStatus");
		RluAreaInfo rluAreaInfo = _mapRluAreaInfo.get(rlun);
		int status = rluAreaInfo.getRluStatusScsi();
		// SCSI statuses 0, 66 and 6 are accepted, and every other status fails with 4068.
		if (status != 0) {
			if (status != 66 
			    && status != 6) {
				//4068: The specified raid group %1 is in unavailable status (%2).
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4068, rlun, RaidStatus.createRaidStatus(rluAreaInfo, _deviceInfo));
			}
		}
	}
	
	void checkRluLDE(PositiveInt rlun) throws ETLException {
		checkRluLDE(rlun.intValue());
	}
	
	/**
	 * Check if VerifyDegeneration is running on the RAID group.
	 * @param rlun RLUN
	 * @throws ETLException if VerifyDegeneration is running.
	 */
	void checkRluLDE(int rlun) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkRluStatus");
		RluAreaInfo rluAreaInfo = _mapRluAreaInfo.get(rlun);
		if((rluAreaInfo.getRluStatus() & 0x200) == 0x200) {
			// 4071: VerifyDegeneration is running in the specified raid group.(RLUN = %1)
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4071, rlun);
		}
	}
	
	/**
	 * Check volume type of RLUN.
	 * @param rlun RLUN
	 * @throws ETLException if volume type of this RLUN is invalid.
	 */
	void checkRluVolumeType(PositiveInt rlun) throws ETLException {
		checkRluVolumeType(rlun.intValue());
	}
	
	/**
	 * Check volume type of RLUN.
	 * @param rlun RLUN
	 * @throws ETLException if volume type of this RLUN is invalid.
	 */
	void checkRluVolumeType(int rlun) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkRluVolumeType");
		
		// Only ORCA and ORCAE check SLU types. Other models always pass.
		if (!(_deviceInfo.isOrca() || _deviceInfo.isOrcae())) {
			return;
		}
		
		RluAreaInfo rluAreaInfo = _mapRluAreaInfo.get(rlun);
		List<SluAreaInfo> sluAreaInfoList = rluAreaInfo.getSluAreaInfoList();
		
		for (int i = 0; i < rluAreaInfo.getSluCount(); i++) {
			SluAreaInfo sluAreaInfo = sluAreaInfoList.get(i);
			int type = sluAreaInfo.getType();
			// Types 1, 4 and 7 are exactly the values toLuType can return.
			if (!(type == 1 ||
				  type == 4 ||
				  type == 7)) {
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4030, rlun);
			}
		}
	}
	
	/**
	 * Check that the RAID group has the same disk kind as the volume.
	 * @param lun Volume number
	 * @param rlun RLUN
	 * @throws ETLException if the disk kinds differ.
	 */
	void checkRluDiskKind(int lun, int rlun) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkRluDiskKind");
		// Only ORCAE and ORCA-J3 compare disk kinds. Both the volume's first SLU RLUN and the
		// target RLUN must be in the disk-kind map, because the source entry is dereferenced
		// directly.
		if (! ( ( _deviceInfo.isOrcae() || _deviceInfo.isOrcaj3() ) )) {
			return;
		}
		
		LuInfo luInfo = _mapLuInfo.get(lun);
		List<SluInfo> sluInfoList = luInfo.getSluInfoList();
		
		// The volume's first SLU stands for the whole volume, so the volume must have at least one
		// SLU.
		int sourceRlun = sluInfoList.get(0).getRlun();
		if (!_mapDiskKind.get(sourceRlun).equals(_mapDiskKind.get(rlun))) {
			// 4140: Specified LUN is not available. The status may be under conditions [spare formatting recovery, formatting recovery/formatting, 
			// preparing to reuse, reusing, RoC recovery, RoC recovery/RoC recovery, device information is checked, preparing to collect information].
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4140);
		}
	}
	
	/**
	 * Check maximum count of RLU and SLU on the same RLUN.
	 * @param rlun RLUN
	 * @param addSluCount Additional SLU count.
	 * @throws ETLException if the total count of SLU exceeds maximum.
	 */
	void checkRluSluMaxCount(PositiveInt rlun, int addSluCount) throws ETLException {
		checkRluSluMaxCount(rlun.intValue(), addSluCount);
	}
	
	/**
	 * Check maximum count of RLU and SLU on the same RLUN.
	 * @param rlun RLUN
	 * @param addSluCount Additional SLU count.
	 * @throws ETLException if the total count of SLU exceeds maximum.
	 */
	void checkRluSluMaxCount(int rlun, int addSluCount) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkRluSluMaxCount");
		RluAreaInfo rluAreaInfo = _mapRluAreaInfo.get(rlun);
		
		int sluMaxInRlu = _supplementInfo.getSluMaxInRlu();
		
		// Example: 120 SLUs with a per-RLU max of 128 allow 8 more and reject 9.
		if (rluAreaInfo.getSluCount() + addSluCount > sluMaxInRlu) {
			//4067: The maximum number of SLUs has been reached in the specified raid group [%1].
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4067, rlun);
		}
	}
	
	/**
	 * Check RLU space.
	 * @param rlun RLUN
	 * @param sluSizeList SLU size list
	 * @return space of RLU sorted by size.
	 * @throws ETLException when there is no enough new space.
	 */
	List<Area> checkRluSpace(PositiveInt rlun, List<Size> sluSizeList) throws ETLException {
		List<Integer> sizeOfMbList = new ArrayList<Integer>(sluSizeList.size());
		for (Size sluSize : sluSizeList) {
			sizeOfMbList.add(sluSize.getMBValue().intValue());
		}
		return checkRluSpace(rlun.intValue(), sizeOfMbList);
	}
	/**
	 * Check RLU space.
	 * @param rlun RLUN
	 * @param sluSizeMBList SLU size list(MB)
	 * @return space of RLU sorted by size.
	 * @throws ETLException when there is no enough new space.
	 */
	List<Area> checkRluSpace(int rlun, List<Integer> sluSizeMBList) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "checkRluSpace");
		
		RluAreaInfo rluAreaInfo = _mapRluAreaInfo.get(rlun);
		
		_log.info(methodName, "RLU LBA count=" + rluAreaInfo.getRlbaCount());
		
		List<Area> newAreaList = rluAreaInfo.getNewSpaceList(sluSizeMBList);
		
		// A null list is the only no-space signal checked here.
		if(newAreaList == null) {
			// 4069: There is insufficient space in the specified raid group. [%1]
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4069, rlun);
		}
		return newAreaList;
	}
	
	/**
	 * Concatenate LU.
	 * 
	 * @param concatenateLu
	 * @throws ETLException
	 */
	void concatenateLu(ConcatenateLu concatenateLu) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "concatenateLu");
		
		try {
			_diskInfoAccess.concatenateLu(concatenateLu);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
	}
	
	/**
	 * Get LU information.
	 * @param lun LUN
	 * @return LU Information
	 */
	LuInfo getLuInfo(int lun) {
		return _mapLuInfo.get(lun);
	}
	
	/**
	 * Get free SLU number list.
	 * @param sluCount SLU count.
	 * @return free SLU number list.
	 */
	List<Integer> getFreeSluNo(int sluCount) {
		List<Integer> freeSluNumberList = new ArrayList<Integer>();
		
		// Scanning resumes from the cursor kept in _freeSluNo, so successive calls on one instance
		// never return the same number and never revisit lower ones. Example: used {0, 1, 3} and a
		// count of 2 return [2, 4] and leave the cursor at 5.
		while (_freeSluNo < _supplementInfo.getSluCatalogMax()) {
			if (!_setUsedSluNo.contains(_freeSluNo)) {
				freeSluNumberList.add(_freeSluNo);
				if (freeSluNumberList.size() >= sluCount)
				{
					// Advance past the last number handed out before leaving, so the next call
					// starts after it.
					_freeSluNo++;
					break;
				}
			}
			_freeSluNo++;			
		}
		
		// When the catalog range runs out first, the call throws, but the cursor stays advanced
		// past every number it examined.
		if (freeSluNumberList.size() != sluCount) {
			throw new IllegalStateException("Failed to get some SLU numbers.");
		}
		
		return freeSluNumberList;
	}

	/**
	 * Get free OLU number list.
	 * @param oluCount OLU count.
	 * @return free OLU number list.
	 */
	List<Integer> getFreeOluNo(int oluCount) {
		List<Integer> freeOluNumberList = new ArrayList<Integer>();
		
		// Same cursor rule as getFreeSluNo, using _freeOluNo and the OLU catalog maximum.
		while (_freeOluNo < _supplementInfo.getOluCatalogMax()) {
			if (!_setUsedOluNo.contains(_freeOluNo)) {
				freeOluNumberList.add(_freeOluNo);
				if (freeOluNumberList.size() >= oluCount)
				{
					_freeOluNo++;
					break;
				}
			}
			_freeOluNo++;			
		}
		
		if (freeOluNumberList.size() != oluCount) {
			throw new IllegalStateException("Failed to get some OLU numbers.");
		}

		return freeOluNumberList;
	}
	
	/**
	 * Get temporary number.
	 * @return int OLU No
	 */
	int getTempOluNo() {
		int tempOluNo = -1;
		// This scan ignores the OLU cursor and searches downward from OLU Max - 1, not from the
		// catalog maximum. It returns the highest unused number, and repeated calls return the
		// same one because nothing is recorded.
		for (int lun = _supplementInfo.getOluMax()-1; lun >= 0; lun--) {
			if (!_setUsedOluNo.contains(lun)) {
				tempOluNo = lun;
				break;
			}
		}
		
		if (tempOluNo == -1) {
			throw new IllegalStateException("Failed to get a OLU number.");
		}
		return tempOluNo;
	}
	
	/**
	 * Get pool number which is specified for this volume.
	 * @param lun Volume number
	 * @return pool number, or -1 if none
	 */
	int getPoolNumber(int lun) {
		LuInfo luInfo = getLuInfo(lun);
		if (luInfo == null) {
			throw new NullPointerException("the volume does not exist." + lun);
		}
		int poolNumber = luInfo.getPoolNumber();
		// -1 is returned on every model but ORCAE, and also when the pool number is 65535.
		if(!_deviceInfo.isOrcae() || poolNumber == 65535) {
			poolNumber = -1;
		}
		return poolNumber;
	}
	
	/**
	 * Convert VolumeType to NIM define of Lu Type.
	 * @param volumeType Volume type
	 * @return Lu of NIM Interface(int)
	 */
	int toLuType(VolumeType volumeType) {
		if (VolumeType.SDPV.equals(volumeType)) {
			return 7;
		}
		if (VolumeType.SDV.equals(volumeType)) {
			return 4;
		}
		return 1;
	}
	
	/**
	 * Check encryption firmware supported.
	 * 
	 * @param aEncryption Encryption value
	 * 
	 * @exception ETLException if encryption firmware is not supported.
	 */
	void checkEncryptionSupported(Encryption aEncryption)
	throws ETLException {
		
		// A null value means encryption was not requested, so no check runs.
		if (aEncryption != null) {
			_encInfo.checkEncryptionSupportedFirm(PARM_ENCRYPTION);
		}
	}
	
	/**
	 * Check operability of encryption function.
	 * 
	 * @param aEncryption Encryption value
	 * 
	 * @exception ETLException in case of encrypted volume
	 * @exception ETLException in case of encryption function did not activate.
	 */
	void checkEncryptionOperable(Encryption aEncryption)
	throws ETLException {
		
		if (aEncryption != null) {
			// The encryption-disabled check is skipped on ORCA and ORCA-J models
			if (!_deviceInfo.isOrca() && !_deviceInfo.isOrcaj())
				_encInfo.checkEncrypitionDisbaled(PARM_ENCRYPTION);
		}
	}

	/**
	 * Check mode of encryption.
	 * 
	 * @param aEncryption Encryption value
	 * 
	 * @exception ETLException To be thrown if SEDEncryption value is invalid.
	 */
	void checkEncryptionMode(Encryption aEncryption)
	throws ETLException {
		
		// Only ON needs the license. OFF and null pass.
		if (Encryption.ON.equals(aEncryption)) {
			_encInfo.checkEncryptionLicenseRegistered();
		}
	}

	/**
	 * Check a combination of SEDEncryption value and RAID type.
	 * 
	 * @param aEncryption Encryption value
	 * @param rgno RAID group number
	 * 
	 * @exception ETLException To be thrown if combination of SEDEncryption value
	 * 											and RAID type is invalid.
	 */
	void checkSEDEncryptionOfRAID(Encryption aEncryption, PositiveInt rgno)
	throws ETLException {
		// When encryption is given, in either direction, an ORCAE destination RG with mode bit 2
		// is rejected.
		if (aEncryption != null && _deviceInfo.isOrcae()) {
			RluAreaInfo info = _mapRluAreaInfo.get(rgno.intValue());
			if ((info.getRluMode() & 2) == 2) {
				throw ParameterExceptionCreator.invalidCombinationOfParameterValues(
						PARM_ENCRYPTION, aEncryption.value(), PARM_RGNO, String.valueOf(rgno));
			}
		}
	}

	/**
	 * Check a combination of SEDEncryption value and Volume type.
	 * 
	 * @param aEncryption Encryption value
	 * @param volume Volume number
	 * 
	 * @exception ETLException To be thrown if combination of SEDEncryption value
	 * 											and Volume type is invalid.
	 */
	void checkSEDEncryptionOfVolume(Encryption aEncryption, PositiveInt volume)
	throws ETLException {
		
		if (aEncryption != null && _deviceInfo.isOrcae()) {
			LuInfo luInfo = getLuInfo(volume);
			// The opposite rule applies to the volume side. A type 9 volume needs a pool of disk
			// kind 4, and any other volume needs its first SLU's RG to have mode bit 2.
			if (luInfo.getLuType() == 9) {
				int poolNumber = luInfo.getPoolNumber();
				TPPoolInfo poolInfo = getTPPoolInfoMap().get(
					PositiveInt.valueOf(poolNumber));
				if (poolInfo.getDiskKind() != 4) {
					throw ParameterExceptionCreator.invalidCombinationOfParameterValues(
						PARM_ENCRYPTION, aEncryption.value(), PARM_VOLUME, String.valueOf(volume));
				}
			} else {
				int rlun = luInfo.getSluInfoList().get(0).getRlun();
				RluAreaInfo rluAreaInfo = _mapRluAreaInfo.get(rlun);
				if ((rluAreaInfo.getRluMode() & 2) != 2) {
					throw ParameterExceptionCreator.invalidCombinationOfParameterValues(
						PARM_ENCRYPTION, aEncryption.value(), PARM_VOLUME, String.valueOf(volume));
				}
			}
		}
	}
	
	/**
	 * Get SLUNo of VolumeN
	 */
	List<Integer> getSLUNo(PositiveInt volume) {
		LuInfo luInfo = getLuInfo(volume);
		List<SluInfo> sluInfoList = luInfo.getSluInfoList();
		List<Integer> sluNoList = new ArrayList<Integer>(sluInfoList.size());
		
		for (int i = 0; i < luInfo.getSluInfoCount(); i++) {
			SluInfo sluInfo = sluInfoList.get(i);
			sluNoList.add(sluInfo.getSlun());
		}
		return sluNoList;
	}
	
	/**
	 * Execute migration for RAID group.
	 * 
	 * @param source Volume number of input.
	 * @param rgno RAID group number of input.
	 * @param encryption Encryption flag of input.
	 * @param areaResult Area of the destination volume in the RAID group.
	 * @return destination volume number
	 * @throws ETLException if something is wrong.
	 */
	Integer executeMigrationForRAID(PositiveInt source, PositiveInt rgno, Encryption encryption, Area areaResult) 
	throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "executeMigrationForRAID");
		
		// set encryption flag
		int encryptFlag = getLuInfo(source).getEncryptFlag();
		// With no encryption given, the flag is derived. It starts at 1 and drops to 0 when either
		// encryption check fails with 4031 or the license check fails with 4121. Any other error
		// code is rethrown unchanged. An explicit ON or OFF sets 1 or 0 directly. The source's own
		// flag, read just above, survives only when encryption is neither null, ON nor OFF.
		if (encryption == null) {
			encryptFlag = 1;
			boolean isEncryptable = true;
			try {
				checkEncryptionOperable(Encryption.ON);
				checkEncryptionSupported(Encryption.ON);
			} catch (ETLException e) {
				// Only 4031 is tolerated here, from either the operable or the supported check.
				// Both lead to the same fallback of flag 0, and the license check is then skipped.
				if (!e.getMessageCode().equals("4031")) {
					throw e;
				}
				// 4031: The command specified is not supported by this firmware version.
				isEncryptable = false;
				encryptFlag = 0;
			}
			if (isEncryptable) {
				try {
					checkEncryptionMode(Encryption.ON);
				} catch (ETLException e) {
					if (!e.getMessageCode().equals("4121")) {
						throw e;
					}
					// 4121: Failed to operate AES mode because AES license key has not been registered.
					isEncryptable = false;
					encryptFlag = 0;
				}
			}
			// Still encryptable: a destination RG with mode bit 2 forces the flag to 0. Otherwise
			// the source's flag is copied unless the source's pool has disk kind 4, in which case
			// the flag stays 1. A source with no entry in the pool map has its flag copied.
			if (isEncryptable) {
				// migrating destination RAID group is a SEDRAID or not.
				boolean isSEDRAID = false;
				RluAreaInfo rluAreaInfo = _mapRluAreaInfo.get(rgno.intValue());
				if ((rluAreaInfo.getRluMode() & 2) == 2) {
					isSEDRAID = true;
				} else {
					LuInfo luInfo = getLuInfo(source);
					int poolNumber = luInfo.getPoolNumber();
					TPPoolInfo poolInfo = getTPPoolInfoMap().get(
						PositiveInt.valueOf(poolNumber));
					if (poolInfo == null || poolInfo.getDiskKind() != 4) {
						encryptFlag = luInfo.getEncryptFlag();
					}
				}
				if (isSEDRAID) {
					isEncryptable = false;
					encryptFlag = 0;
				}
			}
		} else if (Encryption.ON.equals(encryption)) {
			encryptFlag = 1;
		} else if (Encryption.OFF.equals(encryption)) {
			encryptFlag = 0;
		}
		
		// register migration destination volume to device temporary
		List<Integer> oluNoList = getFreeOluNo(1);
		// The destination number comes from the shared OLU cursor before the device call. It is
		// therefore used up even when registration fails, and it is the number reported with 4131.
		Integer volumeNo = oluNoList.get(0);
		try {
			//Set parameters
			List<RegisterSLU> sluInfoList = new ArrayList<RegisterSLU>();
			RegisterSLU registSLUParameter = new RegisterSLU();
			sluInfoList.add(registSLUParameter);
			// The SLU number is also taken from the shared cursor, so a failed migration still
			// advances it.
			List<Integer> availableSluNoList = getFreeSluNo(1);
			registSLUParameter.setSluNo(availableSluNoList.get(0));
			registSLUParameter.setRluNo(rgno.intValue());
			registSLUParameter.setOluNo(volumeNo);
			registSLUParameter.setStartLBA(areaResult.getStart());
			// The destination SLU gets exactly the source's LBA count. For a type 9 source that
			// count comes from the pool map, not from the SLU sum.
			registSLUParameter.setSlbaCount(getVolumeSize(source));
			
			RegisterLUInfo registerLUInfo = new RegisterLUInfo();
			registerLUInfo.setLuNo(volumeNo);
			registerLUInfo.setLuType(1);
			registerLUInfo.setEncryptFlag(encryptFlag);
			registerLUInfo.setSluCount(1);
			registerLUInfo.setSluList(sluInfoList);
			
			MigrationLU migrationLU = new MigrationLU();
			migrationLU.setOperationMode(2);
			migrationLU.setType(3);
			migrationLU.setSourceLUN(source.intValue());
			migrationLU.setLuInfo(registerLUInfo);
			// For registering destination temporary
			_diskInfoAccess.migrationLU(migrationLU);
		} catch (NIMException e) {
			// NIM statuses 118 and 190 both become 4131 carrying the new volume number, and 123
			// becomes 4119. Every other status goes through the general conversion.
			switch (e.getStatus()) {
			case 118:
			case 190:
				// 4131: It failed to secure a new logical volume. [%1]
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4131, volumeNo);
			case 123:
				// 4119: Operation failed because the firmware version does not support encryption volume specified in input for destination volume.
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4119);
			default:
				throw Nim2Etl.toETLException(methodName, e);
			}
		}
		
		return volumeNo;
	}
	
	/**
	 * Execute migration for thin provisioning pool.
	 * 
	 * @param source Volume number of input.
	 * @param pool Pool number of input.
	 * @return destination volume number
	 * @throws ETLException if something is wrong.
	 */
	Integer executeMigrationForTPP(PositiveInt source, PositiveInt pool)
			throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "executeMigrationForTPP");
		
		List<Integer> oluNoList = getFreeOluNo(1);
		Integer olun = oluNoList.get(0);
		
		try {
			
			RegistTPLuInfo tpluInfo = new RegistTPLuInfo();
			tpluInfo.setOluNumber(olun);
			tpluInfo.setPoolNumber(pool.intValue());
			tpluInfo.setLbaCount(getVolumeSize(source));
			// Type 4 when the source is itself a pool volume (type 9), otherwise 2.
			// executeMigrationForRAID uses 3.
			int type = (getLuInfo(source).getLuType() == 9) ? 4 : 2;
			
			MigrationLU migrationLU = new MigrationLU();
			migrationLU.setOperationMode(2);
			migrationLU.setType(type);
			migrationLU.setSourceLUN(source.intValue());
			migrationLU.setTpLUInfo(tpluInfo);
			
			// For registering destination temporary
			_diskInfoAccess.migrationLU(migrationLU);
			
		} catch (NIMException e) {
			switch (e.getStatus()) {
			case 118:
			case 190:
				// 4131: It failed to secure a new logical volume. [%1]
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4131, olun);
			case 123:
				// 4119: Operation failed because the firmware version does not support encryption volume specified in input for destination volume.
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4119);
			default:
				throw Nim2Etl.toETLException(methodName, e);
			}
		}
		return olun;
	}
	
	/**
	 * Get TPPoolInfoMap.(cache)
	 * @return TPPoolInfo's map
	 * @throws ETLException if Get error.
	 */
	Map<PositiveInt, TPPoolInfo> getTPPoolInfoMap() throws ETLException {
		
		final MethodName methodName = new MethodName(this.getClass(), "getTPPoolInfoMap");
		// Read once per instance. If the read fails the field stays null, so the next call
		// retries.
		if (_poolInfoMap == null) {
			try {
				// get TPPool information
				List<TPPoolInfo> infoList = _diskInfoAccess.readTPPoolList().getPoolInfoList();
				_poolInfoMap = new HashMap<PositiveInt, TPPoolInfo>();
				for (TPPoolInfo poolInfo : infoList) {
					_poolInfoMap.put(PositiveInt.valueOf(poolInfo.getPoolNumber()), poolInfo);
				}
			} catch (NIMException e) {
				throw Nim2Etl.toETLException(methodName , e);
			}
		}
		return _poolInfoMap;
	}
	
	/**
	 * Get TPLuInfo's Map.(cache)
	 * @param poolNo Pool number
	 * @return TPLuInfo's map.
	 * @exception ETLException if something is wrong.
	 */
	Map<PositiveInt, TPLuInfo> getTPLuInfoMap(PositiveInt poolNo) throws ETLException {
		
		final MethodName methodName = new MethodName(this.getClass(), "getTPLuInfoMap");
		
		Map<PositiveInt, TPLuInfo> tpLuInfoMap = _poolLuInfoMap.get(poolNo);
		// Cached per pool. A failed read stores nothing, so it is retried.
		if (tpLuInfoMap == null) {
			
			try {
				List<TPLuInfo> infoList = _diskInfoAccess.readTPPoolMap(poolNo.intValue()).getLuInfo();
				
				tpLuInfoMap = new HashMap<PositiveInt, TPLuInfo>();
				for (TPLuInfo tpInfo : infoList) {
					tpLuInfoMap.put(PositiveInt.valueOf(tpInfo.getOlun()), tpInfo);
				}
				_poolLuInfoMap.put(poolNo, tpLuInfoMap);
			} catch (NIMException e) {
				throw Nim2Etl.toETLException(methodName, e);
			}
		}
		
		return tpLuInfoMap;
	}
	
	/**
	 * Get the right size of request target volume size.
	 * @param volumeN Volume number.
	 * @return BigInteger Volume size [LBA]
	 * @throws ETLException
	 */
	BigInteger getVolumeSize(PositiveInt volumeN) throws ETLException {
		
		LuInfo luInfo = getLuInfo(volumeN);
		BigInteger size = null;
		// A type 9 volume is looked up in its pool's map by volume number. Other volumes use the
		// sum of their SLUs.
		if (luInfo.getLuType() == 9) {
			Map<PositiveInt, TPLuInfo> tpLuInfoMap = getTPLuInfoMap(PositiveInt.valueOf(luInfo.getPoolNumber()));
			TPLuInfo tpLuInfo = tpLuInfoMap.get(volumeN);
			size = tpLuInfo.getLuLBACount();
		} else {
			size = luInfo.getTotalSluSize();
		}
		return size;
	}
	
	/**
	 * check if the pool exists in the device.
	 * @param pool Pool number
	 * @throws ETLException if not exist pool in the devce
	 */
	void checkTPPExist(PositiveInt pool) throws ETLException {
		
		// The other pool checks read the pool map without a null test, so this check must run
		// before them.
		MethodName methodName = new MethodName(this.getClass(), "checkTPPExist");
		
		// check if Pool exists.
		if (!getTPPoolInfoMap().containsKey(pool)) {
			// 4108: The pool does not exist in the device [%1, Pool Number: %2].
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4108, PARM_POOL, pool);
		}
	}
	
	/**
	 * check if the Imput volume exists in input pool.
	 * @param volume Volume number
	 * @param pool Pool number
	 * @throws ETLException if volume exists in input pool
	 */
	void checkVolumeInTPP(PositiveInt volume, PositiveInt pool) throws ETLException {
		
		// Rejects migrating a pool volume into the pool that already holds it.
		MethodName methodName = new MethodName(this.getClass(), "checkVolumeInTPP");
		LuInfo luInfo = getLuInfo(volume);
		// check the volume which users input is in Pool.
		if (luInfo.getLuType() == 9 &&
		    luInfo.getPoolNumber() == pool.intValue()) {
			// 4151: The specified pool %1 contains the specified LUN.
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4151, pool);
		}
	}
	
	/**
	 * check if the volume is compatible with the pool about Encryption
	 * @param volume Volume number
	 * @param pool Pool number
	 * @throws ETLException if the volume is not compatible with the pool
	 */
	void checkEncryptionOfVolumeAndTPP(PositiveInt volume, PositiveInt pool)
	throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "checkEncryptionOfVolumeAndTPP");
		// check volume Encryption and pool Encryption isn't conflict.
		LuInfo luInfo = getLuInfo(volume);
		// Only encrypted volumes are checked. The pool passes if it is encrypted or has disk kind
		// 4.
		if (luInfo.getEncryptFlag() == 1) {
			TPPoolInfo poolInfo = getTPPoolInfoMap().get(pool);
			if (poolInfo.getEncryptFlag() != 1 &&
					poolInfo.getDiskKind() != 4) {
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4152, pool);
			}
		}
	}
	
	/**
	 * check the Pool Status is normal.
	 * @param pool pool number
	 * @throws ETLException if Pool Status is something is wrong
	 */
	void checkTPPStatus(PositiveInt pool) throws ETLException {
		
		MethodName methodName = new MethodName(this.getClass(), "checkTPPStatus");
		
		// Only pool status 16 is accepted.
		TPPoolInfo poolInfo = getTPPoolInfoMap().get(pool);
		// check if Pool status is Normal.
		if (poolInfo.getPoolStatus() != 16) {
			// 4118 : The specified Pool is in unavailable status.  [%1=%2, status=%3].
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4118,
				"Pool", pool, poolInfo.getPoolStatusString());
		}
	}
	
	/**
	 * check the Volume_size <= Pool_MaxCapacity.
	 * @param volume Volume Number
	 * @param pool Pool Number
	 * @throws ETLException if Volume_size > Pool_MaxCapacity
	 */
	void checkMaxTPP(PositiveInt volume, PositiveInt pool) throws ETLException {
		
		MethodName methodName = new MethodName(this.getClass(), "checkMaxTPP");
		
		TPPoolInfo poolInfo = getTPPoolInfoMap().get(pool);
		// A volume exactly equal to the pool's maximum capacity passes.
		BigInteger poolMaxCapacity = poolInfo.getMaxPoolLBACount();
		// check Volume_size <= Pool_MaxCapacity.
		if (getVolumeSize(volume).compareTo(poolMaxCapacity) > 0) {
			// 4153: The specified volume is too large for the pool. [%1]
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4153, pool);
		}
	}
	
	/**
	 * Migration size check, done by the device.
	 * 
	 * @param source Source volume number
	 * @param pool Pool number
	 * @throws ETLException if the device reports that no migration is possible.
	 */
	void checkTPVMigrationSize(PositiveInt source, PositiveInt pool) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "checkTPVMigrationSize");
		
		TPVMigrationSize migrationSize;
		try {
			TPVMigrationSize parameter = new TPVMigrationSize();
			parameter.setSourceOLUNumber(source.intValue());
			parameter.setDestinationPoolNumber(pool.intValue());
			migrationSize = _diskInfoAccess.checkTPVMigrationSize(parameter);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
		
		// No migration (Specified migration information is not used),
		// plus if the volume is not enough size to migrate, device return the result.
		if (migrationSize.getInfo() == 3) {
			// 4153: The specified volume is too large for the pool. [%1]
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4153, pool);
		}
		
	}
	
	/**
	 * Check source volume type for migration. (No exception if valid. )
	 * @param source Source Volume
	 * @throws ETLException if source volume type is neither Open nor TPPC.
	 */
	void checkVolumeTypeForMigration(PositiveInt source) throws ETLException {
		
		MethodName methodName = new MethodName(this.getClass(), "checkVolumeTypeForMigration");
		
		int volumeType = getLuInfo(source).getLuType();
		// Accepts types 1 and 9, which the log calls Open and TPPC.
		if (volumeType != 1 &&
				volumeType != 9) {
			
			_log.info(methodName, "LU Type is neither Open nor TPPC.(" + volumeType + ")");
			// 4043 : Specified LUN %1 is not basic LUN(Open), copy destination(Open) LUN.
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4043, source);
		}
	}
	
	/**
	 * Check volume is a normal volume.(No exception if normal volume, Exception if dummy volume.)
	 * @param source Source Volume
	 * @throws ETLException if source volume is dummy volume.
	 */
	void checkNormalVolume(PositiveInt source) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "checkNormalVolume");
		
		int isDummy = getLuInfo(source).getDummyVolumeFlag();
		// Any nonzero dummy flag fails here, while checkVolumeType rejects only flag 1.
		if (isDummy != 0) {
			// 4043 : Specified LUN %1 is not basic LUN(Open), copy destination(Open) LUN.
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4043, source);
		}
	}
	
	/**
	 * Check migration session count. (No exception if valid. )
	 * @throws ETLException if count of MLU session + MTD session exceeds maximum count.
	 */
	void checkMigrationSessionCount() throws ETLException {
		
		MethodName methodName = new MethodName(this.getClass(), "checkMigrationSessionCount");
		
		// This count includes MLU sessions. With 31 sessions one more may start, and at 32 none
		// may.
		if (_listDateMigrationAllSessionInfo.size() >= MIGRATION_SESSION_MAX) {
			// 4105 : It cannot start any new session because count of migration (MLU/MTD)
			//        session exceeded the maximum count.
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4105);
		}
	}
	
	/**
	 * Check migration session total size. (No exception if valid. )
	 * @param lun Source volume number
	 * @throws ETLException if the sum of MLU session + MTD session 
	 * which is being run(including additional volume) exceeds maximum capacity
	 */
	void checkMigrationSessionSize(PositiveInt lun) throws ETLException {
		
		MethodName methodName = new MethodName(this.getClass(), "checkMigrationSessionSize");

		// Sizes are truncated to whole MB before summing. The limit of 8,388,608 MB is inclusive:
		// 6,291,456 MB already running plus a 2,097,152 MB volume passes, and one more MB fails.
		long volumeSize = convLBA2MB(getVolumeSize(lun)).longValue();
		if (getMigrationVolumeTotalSize() + volumeSize > MIGRATION_SESSION_TOTAL_SIZE_MAX) {
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4115);
		}
	}
	
	/**
	 * Check volume size. (No exception if valid. )
	 * @param lun Source volume number
	 * @throws ETLException if the volume size exceeds maximum capacity(8TB)
	 */
	void checkVolumeSize(PositiveInt lun) throws ETLException {
		
		MethodName methodName = new MethodName(this.getClass(), "checkVolumeSize");
		
		// The limit is SLU_SIZE_MAX_8TB (8,388,607 MB) whatever the model supports, so a volume of
		// exactly 8,388,608 MB is rejected.
		if (convLBA2MB(getVolumeSize(lun)).longValue() > SLU_SIZE_MAX_8TB) {
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4115);
		}
	}
	
	/**
	 * Check volume concatenation. (No exception if valid. )
	 * @param lun Source volume number
	 * @throws ETLException if the volume consists of more than one SLU.
	 */
	void checkConcatenationVolume(PositiveInt lun) throws ETLException {
		
		MethodName methodName = new MethodName(this.getClass(), "checkConcatenationVolume");
		
		if (getLuInfo(lun).getSluInfoCount() > 1) {
			// 4128 : The result of SLU concatenation of the specified volume exceeds
			//		  the maximum SLU number.[LUN=%1]
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4128, lun);
		}
	}
	
	/**
	 * Check whether the volume can format.
	 * @param lun Volume ID to be checked about dummy
	 * @throws ETLException if the volume that is being dummy at the dummy volume formatting.
	 */
	void checkVolumeFormatOperate(PositiveInt lun) throws ETLException {
		
		MethodName methodName = new MethodName(this.getClass(), "checkVolumeFormatOperate");
		
		// Pool volumes (type 9) skip the test. Others fail when LU status bit 0x100 is set.
		if (getLuInfo(lun).getLuType() != 9
				&&
		    (getLuInfo(lun).getLuStatus() & 0x100)
		    == 0x100) {
			// 4127 : The specified LUN is dummy volume. 
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4127, lun);
		}
	}
	
	/**
	 * Check whether the volume belongs to the RAID group.
	 * @param lun Volume ID
	 * @param rgno RAID group number
	 * @throws ETLException if the volume belongs to RAID Group
	 */
	void checkVolumeInRAIDGroup(PositiveInt lun, PositiveInt rgno) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "checkVolumeInRAIDGroup");
		
		Set<Integer> rlunSet = getLuInfo(lun).getRlunSet();
		// includes then error
		if (rlunSet.contains(rgno.toInteger())) {
			// 4124 : The specified LUN(%1) belongs to the raid group. 
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4124, rgno);
		}
	}
	
	/**
	 * Get total volume size which is being migrated.
	 * @return total volume size which is being migrated.
	 */
	long getMigrationVolumeTotalSize() {
		long totalSize = 0;
		for (DataMigrationSessionInfo sessionInfo : _listDateMigrationAllSessionInfo) {
			// Each session is truncated to MB separately. Example: two sessions of 3,000 LBA count
			// as 1 + 1 = 2 MB, although 6,000 LBA is about 2.93 MB.
			long volumeSize = convLBA2MB(sessionInfo.getTotalBlockCount()).longValue();
			totalSize += volumeSize;
		}
		return totalSize;
	}
	
	/**
	 * Check RG Disk Type. (No exception if valid. )
	 * @param rgno RG number
	 * @throws ETLException if the RaidGroup Disk Type is TPOOL
	 */
	void checkDiskOfRAIDGroup(PositiveInt rgno) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "checkDiskOfRAIDGroup");

		for (RluInfo rluinfo : _listRluInfo) {
			if (rluinfo.getRluNumber() == rgno.intValue()) {
				int diskType = rluinfo.getDiskType();
				// Disk types 1 and 2 are rejected. An RG absent from the summary list passes.
				if (diskType == 1 || 
						diskType == 2) {
					throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4126, rgno);
				}
			}
		}
		
	}
	/**
	 * Get the new space of RAID Group
	 * @param rluNo RAID Group's number
	 * @param source the source volume number.
	 * @return space of RLU for the source volume size.
	 * @throws ETLException when there is not enough new space.
	 */
	List<Area> checkRluSpace(PositiveInt rluNo, PositiveInt source) throws ETLException {
		List<Integer> sizeOfMbList = new ArrayList<Integer>();
		// Rounded up to whole MB. Example: 2,049 LBA requests 2 MB of space, so registration at
		// 1350 with the full LBA count fits.
		sizeOfMbList.add(convLBA2MB(getVolumeSize(source).add(FACTOR_LBA_AND_MB.subtract(BigInteger.ONE))).intValue());
		return checkRluSpace(rluNo.intValue(), sizeOfMbList);
	}
	
	LuInfo getLuInfo(PositiveInt lun) {
		return getLuInfo(lun.intValue());
	}
	
	void checkVolumeExist(PositiveInt lun) throws ETLException {
		checkVolumeExist(lun.intValue());
	}
	
	void checkVolumeStatus(PositiveInt lun) throws ETLException {
		checkVolumeStatus(lun.intValue());
	}
	
	void checkVolumeEncrypt(PositiveInt lun) throws ETLException {
		checkVolumeEncrypt(lun.intValue());
	}
	
	void checkVolumeLDE(PositiveInt lun) throws ETLException {
		checkVolumeLDE(lun.intValue());
	}
	
	void checkMigrationStatus(PositiveInt lun) throws ETLException {
		checkMigrationStatus(lun.intValue());
	}
	
	void checkCopyStatus(PositiveInt lun) throws ETLException {
		checkCopyStatus(lun.intValue());
	}
	
	void checkRluExist(PositiveInt rlun) throws ETLException {
		checkRluExist(rlun.intValue());
	}
	
	void checkRluDvcfMode(PositiveInt rlun) throws ETLException {
		checkRluDvcfMode(rlun.intValue());
	}
}
