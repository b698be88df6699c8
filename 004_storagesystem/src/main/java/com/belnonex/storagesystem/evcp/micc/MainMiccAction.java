/*
 * Gathers storage-system details over MICC sessions and turns them into display objects for three
 * views: home-view device and volume data, NAS storage data and VVOL datastore data. The three
 * list-building entry points each find registered storage records, open one Micc per storage with
 * createMiccInstance, call the private fetch wrappers and display builders, and end the SSH
 * session in a finally block. Fetch wrappers log the product ID and serial before rethrowing, and
 * the entry points turn MICC message codes into numeric exit codes on error result objects. Shared
 * helpers convertedUnitMb, convertedUnitGb and getRatio produce the capacity strings and
 * percentages.
 */
package com.belnonex.storagesystem.evcp.micc;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.CliMiccAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.action.display.EsxDisplay;
import com.belnonex.storagesystem.evcp.cli.ShowTfoGroupsData;
import com.belnonex.storagesystem.evcp.cli.ShowTfoGroupsParser;
import com.belnonex.storagesystem.evcp.cli.ShowTfoPairsData;
import com.belnonex.storagesystem.evcp.cli.ShowTfoPairsParser;
import com.belnonex.storagesystem.evcp.cli.ShowVolumesData;
import com.belnonex.storagesystem.evcp.cli.ShowVolumesParser;
import com.belnonex.storagesystem.evcp.cli.TFOLunGroupData;
import com.belnonex.storagesystem.evcp.cli.TFOPortData;
import com.belnonex.storagesystem.evcp.cli.TFOVolumeData;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.DiskOfStorage;
import com.belnonex.storagesystem.evcp.data.FlexibleTierSubPool;
import com.belnonex.storagesystem.evcp.data.LUNInformation;
import com.belnonex.storagesystem.evcp.data.LUNInformationOfFtp;
import com.belnonex.storagesystem.evcp.data.LUNInformationOfRaidGroup;
import com.belnonex.storagesystem.evcp.data.LUNInformationOfTpp;
import com.belnonex.storagesystem.evcp.data.NasInterface;
import com.belnonex.storagesystem.evcp.data.NasQuota;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.StorageInformationEntity;
import com.belnonex.storagesystem.evcp.data.StorageOverview;
import com.belnonex.storagesystem.evcp.data.StorageSystemView;
import com.belnonex.storagesystem.evcp.data.TFOGroupsInfoForHomeView;
import com.belnonex.storagesystem.evcp.data.VvolDatastore;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.DevInfo;
import com.belnonex.storagesystem.evcp.data.relation.NasStorageInfoOfEternus;
import com.belnonex.storagesystem.evcp.data.relation.NasVolInfoOfEternus;
import com.belnonex.storagesystem.evcp.data.relation.StorageInformationByMicc;
import com.belnonex.storagesystem.evcp.data.relation.TppFromMicc;
import com.belnonex.storagesystem.evcp.data.relation.VvolStorageInfoOfEternus;
import com.belnonex.storagesystem.evcp.db.DBTaskManagerMonitor;
import com.belnonex.storagesystem.evcp.fileio.StorageFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.evcp.log.DatabaseLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.DiskDrive;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.RaidGroupOfTPP;
import com.belnonex.storagesystem.micc.data.SDPInformation;
import com.belnonex.storagesystem.micc.data.TPP;
import com.belnonex.storagesystem.micc.data.TPPRaid;
import com.belnonex.storagesystem.micc.data.VolumeDetail;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierVolumeDetailLegacy;
import com.belnonex.storagesystem.micc.func.DevStsFunction;
import com.belnonex.storagesystem.micc.func.DiskFunction;
import com.belnonex.storagesystem.micc.func.FCPortFunction;
import com.belnonex.storagesystem.micc.func.ISCSIPortFunction;
import com.belnonex.storagesystem.micc.func.Lock;
import com.belnonex.storagesystem.micc.func.RaidGroupFunction;
import com.belnonex.storagesystem.micc.func.RegistrationFunction;
import com.belnonex.storagesystem.micc.func.SDPFunction;
import com.belnonex.storagesystem.micc.func.TFOFunction;
import com.belnonex.storagesystem.micc.func.TPPFunction;
import com.belnonex.storagesystem.micc.func.VolumeSetFunction;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOGroupDetail;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOPairDetail;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * MICCのメインViewActionクラス.
 */
public class MainMiccAction {

	/** BigInteger 100. */
	private static final BigInteger ONE_HUNDRED = BigInteger.valueOf(100L);

	/** 単位: MB. */
	private static final String MB = " MB";

	/** 単位: GB. */
	private static final String GB = " GB";

	/** 単位: TB. */
	private static final String TB = " TB";

	/** ソート時の単位: TB. */
	private static final String SORT_TB = "TB";

	/** 単位: RPM. */
	private static final String RPM = " rpm";

	/** 表示文字列:DE#. */
	private static final String DE = "DE#";

	/** 表示文字列:"-". */
	private static final String HYPHEN = "-";

	/** ％. */
	private static final String PERCENT = "%";

	/** 単位不明. */
	private static final String UNKNOWN = "Unknown";

	/** MICC実行時の終了コード: アカウント. */
	private static final int ERROR_CODE_ACCOUNT = 1;

	/** MICC実行時の終了コード: Lock. */
	private static final int ERROR_CODE_LOCK = 2;

	/** MICC実行時の終了コード: ロール. */
	private static final int ERROR_CODE_ROLE = 3;

	/** MICC実行時の終了コード: ネットワーク. */
	private static final int ERROR_CODE_NETWORK = 4;

	/** MICC実行時の終了コード: ユーティリティー. */
	public static final int ERROR_CODE_UTIL = 5;

	/** MICC Failed(2003). */
	private static final String MICC_ERROR_CODE_2003 = "2003";

	/** MICC Failed(4002). */
	private static final String MICC_ERROR_CODE_4002 = "4002";

	/** MICC Lock中(4015). */
	private static final String MICC_ERROR_CODE_4015 = "4015";

	/** MICC ログイン失敗(2012). */
	private static final String MICC_ERROR_CODE_2012 = "2012";

	/** MICC IMCコマンド使用不可(2013). */
	private static final String MICC_ERROR_CODE_2013 = "2013";

	/** MICC SSHでのデータ接続エラー(7004). */
	private static final String MICC_ERROR_CODE_7004 = "7004";

	/** MICC FCポート情報取得不可(4114). */
	private static final String MICC_ERROR_CODE_4114 = "4114";

	/** MICC SDP_LST取得不可(4121). */
	private static final String MICC_ERROR_CODE_4121 = "4121";

	/* MICCから取得、画面表示する時のボリューム種別 */
	/** Standardボリューム. */
	private static final String VOLUME_TYPE_STANDARD = "Standard";

	/** SDVボリューム. */
	private static final String VOLUME_TYPE_SDV = "SDV";

	/** SDPVボリューム. */
	private static final String VOLUME_TYPE_SDPV = "SDPV";

	/** TPVボリューム. */
	private static final String VOLUME_TYPE_TPV = "TPV";

	/** WSVボリューム. */
	private static final String VOLUME_TYPE_WSV = "WSV";

	/** FTVボリューム. */
	private static final String VOLUME_TYPE_FTV = "FTV";

	/** 推奨Path Policy(RR). */
	private static final String PATH_POLICY_RR = "RoundRobin";

	/** ボリューム情報取得用CLI(TPV). */
	private static String GET_VOLUMES_TPV_CLI = "show volumes -type tpv";

	/** ボリューム情報取得用CLI(FTV). */
	private static String GET_VOLUMES_FTV_CLI = "show volumes -type ftv";

	/** NAS用情報取得用CLI(NAS Interface). */
	private static String GET_NAS_INTERFACE_CLI = "show nas-interface";

	/** VAAI非サポート製品向けの表示値("Unknown"). */
	private static final String VAAI_UNKNOWN = "Unknown";

	/** VAAIサポートの表示値("Supported"). */
	private static final String VAAI_SUPPORTED = "Supported";

	/** VCPディレクトリのパス. */
	private String _vcpPath = "";

	/** Miccの排他処理 wait 時間(msec). */
	private static final int SLEEP_TIME = 5 * 1000;

	/** Miccの排他処理 wait 回数. */
	private static final int MAX_LOOP_TIMES = 36;

	/** 小数第2位までのフォーマット. */
	private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");

	/** 1024. */
	private static final BigDecimal BD_1024 = new BigDecimal("1024.00");

	/** 製品名. */
	private static String ETERNUS_AF250 = "ETERNUS AF250";

	/**
	 * Series-name constants that getStorageOverview assigns when the model name starts with one of
	 * seven matching five-character prefixes; each prefix selects exactly one of these values.
	 */
	private static String ETERNUS_AF650 = "ETERNUS AF650";

	private static String ETERNUS_AF250_S2 = "ETERNUS AF250 S2";

	private static String ETERNUS_AF650_S2 = "ETERNUS AF650 S2";

	private static String ETERNUS_AF150_S3 = "ETERNUS AF150 S3";

	private static String ETERNUS_AF250_S3 = "ETERNUS AF250 S3";

	private static String ETERNUS_AF650_S3 = "ETERNUS AF650 S3";

	/**
	 * MainMiccActionのコンストラクタ.
	 * @param vcpPath VCPディレクトリ
	 */
	public MainMiccAction(String vcpPath) {
		// The taskMonitor field initializer runs before this body even though the field is
		// declared below the constructor, so an instance built here keeps a fresh
		// DBTaskManagerMonitor for its error events.
		this._vcpPath = vcpPath;
	}

	/** タスク監視. */
	private DBTaskManagerMonitor taskMonitor = new DBTaskManagerMonitor();

	/**
	 * MainMiccActionのコンストラクタ.
	 * @param vcpPath VCPディレクトリ
	 * @param taskMonitor タスク監視
	 */
	public MainMiccAction(String vcpPath, DBTaskManagerMonitor taskMonitor) {
		// The path is stored the same way as in the one-argument constructor; every
		// createMiccInstance call in this class passes it on.
		this._vcpPath = vcpPath;
		// Replaces the monitor made by the field initializer; every postErrorEvent call in the NAS
		// and VVOL error paths goes to whichever monitor is set here.
		this.taskMonitor = taskMonitor;
	}

	/**
	 * ボリューム割り当て済みストレージ情報のうち、登録済みストレージに対してMICCで任意の
	 * 情報をを取得する。.
	 *
	 * @param devInfoList ボリューム割り当て済みストレージ情報。
	 * @return MICCにより取得したストレージ情報。
	 * @throws Exception 例外
	 */
	public List<StorageInformationByMicc> getDeviceInfoByMICC(List<DevInfo> devInfoList) throws Exception {

		MethodName methodName = new MethodName(getClass(), "getDeviceInfoByMICC");
		String inParam = "devInfoList=" + devInfoList;
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, inParam);
		List<StorageInformationByMicc> reStorageInfoByMiccList =
				new ArrayList<StorageInformationByMicc>();
		List<StorageInformationEntity> storageEntityList =
				new ArrayList<StorageInformationEntity>();
		List<String> boxIdList = new ArrayList<String>();

		// The registered storages are read from the storage file once and reused by every lookup
		// below: the device match, the pair search in the second pass and the pair lookup inside
		// setTfoGroupInfo.
		List<StorageInformation> storageInfoList = StorageFile.readStorageFile();
		List<DevInfo> pairDevInfoList = new ArrayList<DevInfo>();
		// First pass: each device that matches a registered storage by product name and serial
		// gets that storage's box ID, its storage cluster license state and, when the state is
		// Enable, its TFO groups. Devices with no match are skipped here; in the last pass no
		// entity carries their box ID, so they come out as unregistered results.
		for (DevInfo devInfo : devInfoList) {
			StorageInformation storageInfo = getRegsitedDevice(devInfo, storageInfoList);
			if (storageInfo == null) {
				continue;
			}

			// set boxId
			devInfo.setBoxId(storageInfo.getBoxId());

			// create Micc instance
			Micc micc = null;
			try {
				micc = createMiccInstance(_vcpPath, storageInfo);
			} catch (UnknownHostException e) {
				// A failed connection still adds a bare entity, so the device counts as registered
				// in the last pass, where a second connection attempt runs and its MICC message
				// code is mapped to an exit code.
				cmdLog.warning(methodName, e, "Storage Information : " + storageInfo);
				storageEntityList.add(new StorageInformationEntity(storageInfo));
				continue;
			} catch (ETLException e) {
				cmdLog.warning(methodName, e, "Creating of MICC instance is failed." + "[" + e.getMessage() + "]");
				storageEntityList.add(new StorageInformationEntity(storageInfo));
				continue;
			}
			// create storage entity
			StorageInformationEntity storageEntity = new StorageInformationEntity(storageInfo);
			// The finally block ends the SSH session even when the cluster or TFO reads throw;
			// both getStorageClusterStatus and setTfoGroupInfo catch their own fetch failures and
			// log them.
			try {
				// getStorageClusterStatus returns only "Enable", "Disable" or a hyphen, so TFO
				// groups are read only when the license read succeeded with status 1.
				storageEntity.setStorageClusterEnable(getStorageClusterStatus(micc));
				if ("Enable".equals(storageEntity.getStorageClusterEnable())) {
					// get TFO Groups Info
					setTfoGroupInfo(micc, storageInfoList, storageEntity);
				}
			} finally {
				micc.getDevice().endSSH();
			}
			storageEntityList.add(storageEntity);
			// An entity without a TFO group view list adds no pair box IDs, so the loop below is
			// skipped for it.
			if (storageEntity.getTFOGroupsForViewList() == null) {
				continue;
			}
			// Each TFO group names a pair machine box ID; distinct IDs are collected in boxIdList
			// for the second pass, and the device records the ID as a pair unless it already
			// appears inside the device's own box ID string.
			for (TFOGroupsInfoForHomeView tfoGroup : storageEntity.getTFOGroupsForViewList()) {
				if (!boxIdList.contains(tfoGroup.getPairMachineBoxID())) {
					boxIdList.add(tfoGroup.getPairMachineBoxID());
				}
				if (!devInfo.getBoxId().contains(tfoGroup.getPairMachineBoxID())) {
					devInfo.addPairBoxIdlist(tfoGroup.getPairMachineBoxID());
				}
			}
		}
		// Second pass: a pair box ID that none of the input devices carries is resolved against
		// the registered storages, queried the same way as in the first pass and appended as a new
		// DevInfo. If the pair storage cannot be reached, the search for that box ID stops with a
		// warning and nothing is added.
		for (String boxId : boxIdList) {
			boolean isPairExist = false;
			for (DevInfo dev : devInfoList) {
				if (dev.getBoxId().equals(boxId)) {
					isPairExist = true;
					break;
				}
			}
			if (!isPairExist) {
				// set devinfo of pair
				DevInfo pairDevInfo = new DevInfo();
				for (StorageInformation sto : storageInfoList) {
					if (sto.getBoxId().equals(boxId)) {
						// create Micc instance
						Micc pairMicc = null;
						try {
							// Failures here break out of the storage search, so the pair box ID
							// gets neither an entity nor a DevInfo and simply does not appear in
							// the result.
							pairMicc = createMiccInstance(_vcpPath, sto);
						} catch (UnknownHostException e) {
							cmdLog.warning(methodName, e, "Storage Information : " + sto);
							break;
						} catch (ETLException e) {
							cmdLog.warning(methodName, e, "Storage Information : " + sto);
							break;
						}
						// create storage entity for pair storage
						StorageInformationEntity pairStorageEntity = new StorageInformationEntity(sto);
						try {
							pairStorageEntity.setStorageClusterEnable(getStorageClusterStatus(pairMicc));
							if ("Enable".equals(pairStorageEntity.getStorageClusterEnable())) {
								// get TFO Groups Info
								setTfoGroupInfo(pairMicc, storageInfoList, pairStorageEntity);
							}
						} finally {
							pairMicc.getDevice().endSSH();
						}
						storageEntityList.add(pairStorageEntity);
						// The new DevInfo takes serial, product, box ID and series name from the
						// registered record, so in the last pass it matches pairStorageEntity by
						// box ID like any input device.
						pairDevInfo.setSerialNumber(sto.getSerial());
						pairDevInfo.setProductName(sto.getProductId());
						pairDevInfo.setBoxId(sto.getBoxId());
						pairDevInfo.setSeriesName(sto.getName());
						pairDevInfoList.add(pairDevInfo);
						break;
					}
				}
			}
		}
		// The pair devices are appended only after both loops, so the second pass compared pair
		// IDs against the caller's devices alone.
		if (pairDevInfoList.size() != 0) {
			devInfoList.addAll(pairDevInfoList);
		}
		// Third pass: snapshot every device's own volume UIDs first, then give each device the
		// UIDs of its pairs. The snapshots keep merges from chaining: with mutual pairs A holding
		// [a1] and B holding [b1], A ends with [a1, b1] and B with [b1, a1]; merging live lists
		// would give B [b1, a1, b1].
		List<List<String>> ownUidLists = new ArrayList<List<String>>();
		for (DevInfo dev : devInfoList) {
			ownUidLists.add(new ArrayList<String>(dev.getVolUidList()));
		}
		for (DevInfo dev : devInfoList) {
			for (String boxId : dev.getPairBoxIdlist()) {
				// Index i lines up with ownUidLists because the snapshots were taken in
				// devInfoList order after the pair devices were appended.
				for (int i = 0; i < devInfoList.size(); i++) {
					if (boxId.equals(devInfoList.get(i).getBoxId())) {
						dev.getVolUidList().addAll(ownUidLists.get(i));
					}
				}
			}
		}
		// Last pass: each device is matched to an entity by box ID; a device without one becomes
		// an unregistered result, while the rest get a fresh Micc connection and a full
		// information read.
		for (DevInfo devInfo : devInfoList) {
			StorageInformationEntity storageEntity = null;
			for (StorageInformationEntity entity : storageEntityList) {
				if (devInfo.getBoxId().equals(entity.getBoxId())) {
					storageEntity = entity;
					break;
				}
			}

			// 未登録デバイスのValueObjectの設定
			if (storageEntity == null) {
				// Unregistered results keep the box ID and are marked as not registered, with no
				// exit code set.
				StorageInformationByMicc storageInfoUnregistered = createUnregisteredInfo(devInfo);
				reStorageInfoByMiccList.add(storageInfoUnregistered);
				continue;
			}

			// 登録済デバイスのValueObjectの設定
			// create Micc instance
			Micc micc = null;

			try {
				// The entity is passed where a StorageInformation is expected, so its address,
				// port and account fields drive this second connection.
				micc = createMiccInstance(_vcpPath, storageEntity);
			} catch (UnknownHostException e) {
				cmdLog.warning(methodName, e, "Storage Information : " + storageEntity);
				reStorageInfoByMiccList.add(createErrorInfo(devInfo, ERROR_CODE_ACCOUNT));
				continue;
			} catch (ETLException e) {
				cmdLog.warning(methodName, e, "Creating of MICC instance is failed." + "[" + e.getMessage() + "]");
				String errCode = e.getMessageCode();
				// Code mapping for connection failures: 4015 gives ERROR_CODE_LOCK, 2012
				// ERROR_CODE_ACCOUNT, 2013 ERROR_CODE_ROLE, 7004 ERROR_CODE_NETWORK and any other
				// code ERROR_CODE_UTIL; an unknown host above is reported as ERROR_CODE_ACCOUNT.
				if (MICC_ERROR_CODE_4015.equals(errCode)) {
					// micc lock 状態
					reStorageInfoByMiccList.add(createErrorInfo(devInfo, ERROR_CODE_LOCK));
				} else if (MICC_ERROR_CODE_2012.equals(errCode)) {
					// micc login 失敗
					reStorageInfoByMiccList.add(createErrorInfo(devInfo, ERROR_CODE_ACCOUNT));
				} else if (MICC_ERROR_CODE_2013.equals(errCode)) {
					// micc IMCコマンド使用不可
					reStorageInfoByMiccList.add(createErrorInfo(devInfo, ERROR_CODE_ROLE));
				} else if (MICC_ERROR_CODE_7004.equals(errCode)) {
					// micc SSHでのデータ接続エラー
					reStorageInfoByMiccList.add(createErrorInfo(devInfo, ERROR_CODE_NETWORK));
				} else {
					// ユーティリティーエラーその他
					reStorageInfoByMiccList.add(createErrorInfo(devInfo, ERROR_CODE_UTIL));
				}

				continue;
			}

			try {
				// getInfoByMicc turns failures inside its main block into error results instead of
				// throwing; setStorageInfo then attaches the entity with its cluster state and TFO
				// group data to whatever result came back.
				StorageInformationByMicc storageInfoByMicc = getInfoByMicc(micc, devInfo, storageEntity);
				storageInfoByMicc.setStorageInfo(storageEntity);
				reStorageInfoByMiccList.add(storageInfoByMicc);
			} finally {
				micc.getDevice().endSSH();
				cmdLog.end(methodName);
			}
		}

		return reStorageInfoByMiccList;
	}

	/**
	 * エラー情報の生成.
	 *
	 * @param devInfo ValueObject
	 * @param exitCode MICC実行時の終了コード
	 * @return StorageInformationByMicc
	 */
	private StorageInformationByMicc createErrorInfo(DevInfo devInfo, int exitCode) {
		// The result carries only product, serial and the exit code; the LUN list, overview and
		// both port lists are set to null explicitly, so nothing from the device is shown with the
		// error.
		StorageInformationByMicc storageInfoUnsupported = new StorageInformationByMicc();

		// create data
		storageInfoUnsupported.setProduct(devInfo.getProductName());
		storageInfoUnsupported.setSirialNo(devInfo.getSerialNumber());
		storageInfoUnsupported.setLunInfoList(null);
		storageInfoUnsupported.setStorageOverview(null);
		storageInfoUnsupported.setFCPortList(null);
		storageInfoUnsupported.setISCSIPortList(null);
		storageInfoUnsupported.setExitCode(exitCode);
		return storageInfoUnsupported;
	}

	/**
	 * 未登録デバイス情報の生成.
	 *
	 * @param devInfo ValueObject
	 * @return StorageInformationByMicc
	 */
	private StorageInformationByMicc createUnregisteredInfo(DevInfo devInfo) {
		// Unlike createErrorInfo, this keeps the box ID and sets the registered flag to false
		// instead of setting an exit code; port lists are left untouched.
		StorageInformationByMicc storageInfoUnregistered = new StorageInformationByMicc();
		storageInfoUnregistered.setRegisteredDevice(false);
		// create data
		storageInfoUnregistered.setProduct(devInfo.getProductName());
		storageInfoUnregistered.setSirialNo(devInfo.getSerialNumber());
		storageInfoUnregistered.setLunInfoList(null);
		storageInfoUnregistered.setStorageOverview(null);
		storageInfoUnregistered.setBoxId(devInfo.getBoxId());
		return storageInfoUnregistered;
	}

	/**
	 * VVOLのエンティティからMICCに接続するための情報を取得する.
	 *
	 * @param vvolInfo VvolDatastore
	 * @param storageInfoList VCPで登録済みストレージ情報のリスト
	 * @return VCPで登録済みストレージ情報
	 */
	private StorageInformation getRegisteredStorage(VvolDatastore vvolInfo, List<StorageInformation>
	storageInfoList) {
		// Returns the first registered storage whose box ID equals the datastore's storage UUID,
		// or null; the UUID must be non-null because equals is called on it.
		StorageInformation reRegistInfo = null;
		String storageUUID = vvolInfo.getStorageUUID();
		for (StorageInformation storageInfo : storageInfoList) {
			if (storageUUID.equals(storageInfo.getBoxId())) {
				reRegistInfo = storageInfo;
                break;
			}
		}
		return reRegistInfo;
	}

	/**
	 * 製品名とシリアル番号からMICCに接続するための登録済みストレージ情報を取得する.
	 *
	 * @param devInfo ValueObject(ProductName:製品名、SerialNumber:シリアルナンバー)
	 * @param storageInfoList VCPで登録済みストレージ情報のリスト
	 * @return VCPで登録済みストレージ情報
	 */
	private StorageInformation getRegsitedDevice(DevInfo devInfo, List<StorageInformation> storageInfoList) {
		// Returns the first registered storage whose product ID and serial both equal the
		// device's, or null when none matches; product name and serial must be non-null because
		// equals is called on them.
		StorageInformation reRegistInfo = null;
		String productName = devInfo.getProductName();
		String serialNum = devInfo.getSerialNumber();
		for (StorageInformation storageInfo : storageInfoList) {
			if (productName.equals(storageInfo.getProductId()) && serialNum.equals(storageInfo.getSerial())) {
				reRegistInfo = storageInfo;
				break;
			}
		}
		return reRegistInfo;
	}

	/**
	 * Miccのインスタンス生成.
	 *
	 * @param vcpPath VCPディレクトリ
	 * @param storageInfo mICCに接続係るパラメータ
	 * @return micc MICC処理クラスインスタンス
	 * @throws ETLException ETLException
	 * @throws UnknownHostException UnknownHostException
	 */
	private Micc createMiccInstance(String vcpPath, StorageInformation storageInfo)
	throws ETLException, UnknownHostException {
		// The connection parameters are taken from the registered record as they are;
		// UtilityAction performs the session setup with them and the VCP directory.
		String ipaddr = storageInfo.getIpAddress();
		String sshPort = storageInfo.getSshPort();
		String userName = storageInfo.getAccount();
		String password = storageInfo.getPassword();
		Micc micc = null;
		try {
			micc = UtilityAction.getInstance().createMiccInstance(ipaddr, sshPort, userName, password, vcpPath);
	    } catch (UnknownHostException ue) {
	        MethodName methodName = new MethodName(getClass(), "createMiccInstance");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String msg = "ipaddr : " + ipaddr;
            cmdLog.warning(methodName, ue, msg);
            throw ue;
	    } catch (ETLException e) {
	        MethodName methodName = new MethodName(getClass(), "createMiccInstance");
	        CommandLogManager cmdLog = CommandLogManager.getInstance();
	        String storageValue = " ";
	        if (storageInfo != null) {
	        	storageValue = storageInfo.toString();
	        }
            String msg = "storageInfo : " + storageValue;
            cmdLog.warning(methodName, e, msg);
            throw e;
		}
		return micc;
	}

	/**
	 * DevStsFunctionから得た情報をMVCモデルデータに移す.
	 *
	 * @param micc MICC処理クラスインスタンス
	 * @return DevSts
	 * @throws ETLException ETLException
	 */
	private DevSts getDevSts(Micc micc) throws ETLException {
		// Shared pattern of the fetch wrappers: ask the Micc for the function object and call
		// visible(); on ETLException log product ID and serial and rethrow, so callers mapping
		// message codes still see the original code.
		try {
			DevStsFunction func = micc.getDevStsFunction();
			return func.visible();
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(), "getDevSts");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
            cmdLog.warning(methodName, e, msg + "[" + e.getMessage() + "]");
			throw e;
		}

	}

	/**
	 * オブジェクト「VOLUME」一括参照のレスポンスをMVCモデルデータに移す.
	 *
	 * @param micc MICC処理クラスインスタンス
	 * @return ボリューム情報リスト
	 * @throws ETLException ETLException
	 */
	List<VolumeDetail> getVolumeList(Micc micc) throws ETLException {
		// Package-private wrapper over VolumeSetFunction.visible() with the same log-and-rethrow
		// handling; getLUNInformation matches the caller's UIDs against this list.
		try {
			VolumeSetFunction func = micc.getVolumeSetFunction();
			return func.visible();
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(), "getVolumeList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
            cmdLog.warning(methodName, e, msg + "[" + e.getMessage() + "]");
			throw e;
		}

	}

	/**
	 * オブジェクト「RAID GROUP」一括参照のレスポンスをMVCモデルデータに移す.
	 *
	 * @param micc MICC処理クラスインスタンス
	 * @return RaidGroup一覧
	 * @throws ETLException ETLException
	 */
	List<RaidGroup> getRaidGroupList(Micc micc) throws ETLException {
		// Package-private wrapper over RaidGroupFunction.visible(); its list feeds both the
		// overview totals and the per-volume RAID group displays.
		try {
			RaidGroupFunction func = micc.getRaidGroupFunction();
			return func.visible();
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(), "getRaidGroupList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
            cmdLog.warning(methodName, e, msg + "[" + e.getMessage() + "]");
			throw e;
		}

	}

	/**
	 * オブジェクト「SNAP DATA POOL」情報一括参照のレスポンスをMVCモデルデータに移す.
	 *
	 * @param micc MICC処理クラスインスタンス
	 * @return SDP情報
	 * @throws ETLException ETLException
	 */
	private List<SDPInformation> getSDPList(Micc micc) throws ETLException {

		// Unlike the other wrappers, the SDP read runs under the Micc lock. The finally releases
		// it only when isLocked() reports it held, and an ETLException from lock() itself
		// propagates like any other, so the NAS and VVOL readers can retry on message code 4015
		// from this method.
		Lock lockFunc = micc.getLockFunction();
		try {
			lockFunc.lock();
			SDPFunction func = micc.getSDPFunction();
			return func.visibleAll();
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(), "getSDPList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
            cmdLog.warning(methodName, e, msg + "[" + e.getMessage() + "]");

			// SDPが取得できない場合(4121)はnullを返す。
			String msgCode = e.getMessageCode();
			// Code 4121 returns null instead of throwing; getStorageOverview then shows a hyphen
			// in every SDP field rather than failing the whole storage read.
			if (MICC_ERROR_CODE_4121.equals(msgCode)) {
				return null;
			}
			throw e;
		} finally {
			if (lockFunc.isLocked()) {
				lockFunc.unlock();
			}
		}
	}

	/**
	 * オブジェクト「DISK」一括参照のレスポンスをMVCモデルデータに移す.
	 *
	 * @param micc MICC処理クラスインスタンス
	 * @return ディスク一覧
	 * @throws ETLException ETLException
	 */
	public List<DiskDrive> getDiskList(Micc micc) throws ETLException {
		// Public wrapper over DiskFunction.visible(); the disk list is read once per storage and
		// shared by every RAID group and pool display built from it.
		try {
			DiskFunction func = micc.getDiskFunction();
			return func.visible();
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(), "getDiskList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
            cmdLog.warning(methodName, e, msg + "[" + e.getMessage() + "]");
			throw e;
		}

	}

	/**
	 * オブジェクト「テーブルプールBOX」一括参照のレスポンスをMVCモデルデータに移す.
	 *
	 * @param micc MICC処理クラスインスタンス
	 * @return テーブルプール一覧
	 * @throws ETLException ETLException
	 */
	private TppFromMicc getTPPList(Micc micc) throws ETLException {
		// Wraps the pool list with a message code so a missing or unreadable list does not abort
		// the read; getStorageOverview shows the code through setTppBoxErrMsgCode when the list is
		// null.
		TppFromMicc reTppFromMicc = new TppFromMicc();
		try {
			TPPFunction func = micc.getTPPFunction();
            reTppFromMicc.setTppList(func.visible());
			return reTppFromMicc;
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(), "getTPPList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
            cmdLog.warning(methodName, e, msg + "[" + e.getMessage() + "]");

			// TPPが存在しない場合
			String msgCode = e.getMessageCode();
			// 4121 and 4114 both give a null list, distinguished only by the stored code (1015 or
			// 1016); any other code propagates to the caller's mapping.
			if (MICC_ERROR_CODE_4121.equals(msgCode)) {
			    // MSGCODE: 1015 理由：TPPが無い
			    reTppFromMicc.setTppList(null);
			    reTppFromMicc.setMsgCode(1015);
			    return reTppFromMicc;
			}
			// TPPの情報が取得されない場合
			if (MICC_ERROR_CODE_4114.equals(msgCode)) {
			    // MSGCODE: 1016 理由：TPPの情報が取得されない場合
			    reTppFromMicc.setTppList(null);
			    reTppFromMicc.setMsgCode(1016);
			    return reTppFromMicc;
			}
			throw e;
		}
	}

	/**
	 * オブジェクト「テーブルプールBOX RAID」一括参照のレスポンスをMVCモデルデータに移す.
	 *
	 * @param micc MICC処理クラスインスタンス
	 * @param tppNo テーブルプールBOX番号
	 * @return テーブルプール情報
	 * @throws ETLException ETLException
	 */
	private TPPRaid getTPPRaid(Micc micc, PositiveInt tppNo) throws ETLException {
		// No message code is tolerated here; createDisplayOfTpp catches the rethrown exception and
		// drops that pool's display.
		try {
			TPPFunction func = micc.getTPPFunction();
			return func.visibleRaid(tppNo);
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(), "getTPPRaid");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
            cmdLog.warning(methodName, e, msg + "[" + e.getMessage() + "]");
			throw e;
		}
	}

	/**
	 * オブジェクト「FCPORT」一括参照のレスポンスをMVCモデルデータに移す.
	 *
	 * @param micc MICC処理クラスインスタンス
	 * @return FC関連情報
	 * @throws ETLException ETLException
	 */
	private List<FCPort> getFCPortList(Micc micc) throws ETLException {
		// The list starts empty so that codes 4114 and 4002 can return it as "no FC ports" instead
		// of failing; any other code propagates to getInfoByMicc, which turns it into an error
		// result.
		List<FCPort> reFCPortList = new ArrayList<FCPort>();
		try {
			FCPortFunction func = micc.getFCPortFunction();
			reFCPortList = func.visible();
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(), "getFCPortList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
            cmdLog.warning(methodName, e, msg + "[" + e.getMessage() + "]");

			String msgCode = e.getMessageCode();
			// FCPORTが無い
			if (MICC_ERROR_CODE_4114.equals(msgCode)) {
				return reFCPortList;
			}
			// Failed(4002)。インタフェース非搭載の場合
			if (MICC_ERROR_CODE_4002.equals(msgCode)) {
				return reFCPortList;
			}
			throw e;
		}
		return reFCPortList;
	}

	/**
	 * オブジェクト「iSCSiPORT」一括参照のレスポンスをMVCモデルデータに移す.
	 *
	 * @param micc MICC処理クラスインスタンス
	 * @return iSCSI関連情報
	 * @throws ETLException ETLException
	 */
	private List<ISCSIPort> getISCSIPortList(Micc micc) throws ETLException {
		// Same tolerance as getFCPortList: 4114 and 4002 return the empty list, any other code
		// propagates.
		List<ISCSIPort> reISCSIPortList = new ArrayList<ISCSIPort>();
		try {
			ISCSIPortFunction func = micc.getISCSIPortFunction();
			reISCSIPortList = func.visible();
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(), "getISCSIPortList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
            cmdLog.warning(methodName, e, msg + "[" + e.getMessage() + "]");

			String msgCode = e.getMessageCode();
			if (MICC_ERROR_CODE_4114.equals(msgCode)) { //  ISCSIPORTが無い
				return reISCSIPortList;
			}
			if (MICC_ERROR_CODE_4002.equals(msgCode)) { //  ISCSIPORTを非搭載の場合
				return reISCSIPortList;
			}
			throw e;
		}
		return reISCSIPortList;
	}

	/**
	 * ホームの情報取得.
	 *
	 * @param micc MICC処理クラスインスタンス
	 * @param devInfo ValueObject(ProductName:製品名、SerialNumber:シリアルナンバー)
	 * @param storageEntity ストレージ情報Entity
	 * @return StorageInformationByMicc
	 */
	private StorageInformationByMicc getInfoByMicc(Micc micc, DevInfo devInfo,
	        StorageInformationEntity storageEntity) {

        // The request is written to both the command log and the database log before any device
        // access.
        MethodName methodName = new MethodName(this.getClass(), "getInfoByMicc");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "DevInfo = [" + devInfo + "]");
        DatabaseLogManager dbLog = DatabaseLogManager.getInstance();
        dbLog.info(methodName, "DevInfo = [" + devInfo + "]");

		StorageInformationByMicc reInfo = new StorageInformationByMicc();
		StorageOverview reSO = null;
		List<LUNInformation> reLunList = null;
		List<FCPort> regFCList = null;
		List<ISCSIPort> regISCSIList = null;
		try {
			// ORCA J3Eの場合、MICC登録を実施します。
			if (micc.getDevice().isOrcaj3e()) {

				// For devices where isOrcaj3e() is true the storage is registered first; message
				// code 2003 from add() is tolerated and any other code aborts the read through the
				// catch below.
				RegistrationFunction func = micc.getRegistrationFunction();
				try {
					func.add();
                } catch (ETLException etle) {
					if (!MICC_ERROR_CODE_2003.equals(etle.getMessageCode())) {
						throw etle;
					}
                }
			}

            // Fetch order: status, volumes, RAID groups, pool list, SDP list under lock, then FC
            // and iSCSI ports. Each can throw an ETLException that the catch maps to an exit code,
            // apart from the codes the wrappers tolerate themselves.
            DevSts regDevSts = getDevSts(micc);
            List<VolumeDetail> regVolList = getVolumeList(micc);
            List<RaidGroup> regRaidList = getRaidGroupList(micc);
            TppFromMicc regTppFromMicc = getTPPList(micc);
            List<SDPInformation> regSDPList = getSDPList(micc);
            regFCList = getFCPortList(micc);
            regISCSIList = getISCSIPortList(micc);

            MiccAction miccAction = new MiccAction();
            // Whether the storage is unified is taken from the success of the NAS interface CLI
            // command, not from the registered record.
            CLIData cliDataNasIf = miccAction.executeCLI(micc, GET_NAS_INTERFACE_CLI);
            boolean isUnified = cliDataNasIf.isSuccess();

            //MICCで利用するIPアドレス
            String ipaddrString  = micc.getDevice().getAddress().getHostAddress();

            String param = "ipaddr = [" + ipaddrString + "]";
            cmdLog.info(methodName, param);

            // The catalog's maximum volume count becomes the denominator of the registered-volume
            // ratio in the overview.
            int maxVolCount = micc.getDevice().getCatalogSpec().getVolumeMaxCount();

            // Pairs are read only when the entity reports the cluster as Enable; otherwise the
            // empty list leaves every volume without TFO phase, progress and status.
            List<ShowTfoPairsData> tfoPairList = new ArrayList<ShowTfoPairsData>();
            if (storageEntity != null && "Enable".equals(storageEntity.getStorageClusterEnable())) {
                tfoPairList = miccAction.getTFOPairsInformation(micc);
            }

            reSO = getStorageOverview(regDevSts, regVolList, regRaidList, regTppFromMicc,
                    regSDPList, ipaddrString, isUnified, maxVolCount, storageEntity);
            reLunList = getLUNInformation(micc, devInfo.getVolUidList(), regVolList,
                            regRaidList, regTppFromMicc, regDevSts, tfoPairList);
		} catch (Exception e) {

			// All exceptions land here; only 4015 and 7004 keep their own exit codes, so login or
			// role codes at this stage count as ERROR_CODE_UTIL, unlike the connection mapping in
			// getDeviceInfoByMICC.
			cmdLog.warning(methodName, "Geting Information of ETERNUS is failed."
				 + "[" + e.getMessage() + "]");

			if (e instanceof ETLException) {
				ETLException etlEx = (ETLException) e;
				String code = etlEx.getMessageCode();

				if (MICC_ERROR_CODE_4015.equals(code)) { // Lockエラー
					return createErrorInfo(devInfo, ERROR_CODE_LOCK);
				} else if (MICC_ERROR_CODE_7004.equals(code)) { // ネットワークエラー
					return createErrorInfo(devInfo, ERROR_CODE_NETWORK);
				}
			}
			return createErrorInfo(devInfo, ERROR_CODE_UTIL); // ユーティリティーエラーその他
		}

		// On success the result carries identity, overview, both port lists and the LUN list built
		// for the device's volume UIDs.
		if (reLunList != null) {
		    reInfo.setProduct(devInfo.getProductName());
	        reInfo.setSirialNo(devInfo.getSerialNumber());
	        reInfo.setBoxId(devInfo.getBoxId());
	        reInfo.setStorageOverview(reSO);
	        reInfo.setFCPortList(regFCList);
	        reInfo.setISCSIPortList(regISCSIList);
	        reInfo.setLunInfoList(reLunList);
		} else {
			cmdLog.warning(methodName, "reLunList is null.");
			reInfo = createErrorInfo(devInfo, ERROR_CODE_UTIL); // ユーティリティーエラーその他
		}

		return reInfo;
	}

	/**
	 * 転送データから画面表示用データを生成する.<br>
	 * ホームのストレージの情報に表示されるデータを生成する.<br>
	 *
	 * @param regDevSts Storage System Informationテーブルの「Server」を格納したオブジェクト
	 * @param regVolList Storage System Informationテーブルの「Volumes」 を格納したオブジェクト
	 * @param regRaidList Storage System Informationテーブルの「Raid Groups」
	 *            を格納したオブジェクト
	 * @param regTppFromMicc テーブルPool情報
	 * @param regSDPList Storage System Informationテーブルの「SDP」を格納し
	 *            たオブジェクト
	 * @param ipaddr STRマネージャのIPアドレス
	 * @param isUnified trueは統合、falseは非統合
	 * @param maxVolCount 製品の最大ボリューム数
	 * @param storageEntity ストレージ情報Entity
	 * @return ストレージの情報に表示されるデータ
	 */
	private StorageOverview getStorageOverview(DevSts regDevSts, List<VolumeDetail> regVolList,
			List<RaidGroup> regRaidList, TppFromMicc regTppFromMicc,
			List<SDPInformation> regSDPList, String ipaddr, boolean isUnified,
			int maxVolCount, StorageInformationEntity storageEntity) {

		// Builds the storage summary from data already fetched; it makes no MICC calls itself.
		MethodName methodName = new MethodName(getClass(), "getStorageOverview");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		StorageOverview reSO = new StorageOverview();
		reSO.setStorageName(regDevSts.getMachineName());
		String modelName = regDevSts.getModelName();
		reSO.setModelName(modelName);
		reSO.setSerialNo(regDevSts.getSerialNumber());
		reSO.setFirmwareVer(regDevSts.getFirmwareVersion());
		// The raw device status is turned into display text by DisplayDataConverter.
		reSO.setStorageStatus(DisplayDataConverter.getInstance().
				getDeviceStatus(regDevSts.getStatus()));
		// STRマネージャ
		try {
			URL managementUrl = new URL("http", ipaddr, "");
			reSO.setManagerURL(managementUrl.toExternalForm() + "/");
		} catch (Exception e) {
			String managementUrl = "http://" + ipaddr + "/";
			reSO.setManagerURL(managementUrl);
		}
		// 統合/非統合、STRクラスタ
		reSO.setIsUnified(isUnified);
		// A null entity leaves the cluster string and the TFO group list unset on the overview.
		if (storageEntity != null) {
		    reSO.setStorageClusterString(storageEntity.getStorageClusterEnable());
		    reSO.setTfoGroupList(storageEntity.getTFOGroupsList());
		}

		// ストレージ情報 - 登録ボリューム数 - 状態(登録ボリューム数)
		reSO.setVolCount(String.valueOf(regVolList.size()));
		// ストレージ情報 - 登録ボリューム数 - 状態(登録可能数比率)
		BigInteger volCount = BigInteger.valueOf(regVolList.size());
		// Example ratio: 1,500 registered volumes against a catalog maximum of 4,096 give 150,000
		// / 4,096 = 36, so 36 percent.
		reSO.setMaxVolCount(String.valueOf(maxVolCount));
		BigInteger biMaxVolCount = BigInteger.valueOf(maxVolCount);
		reSO.setCreatingVolRatio(getRatio(volCount, biMaxVolCount));
		// ストレージ情報 - RAIDグループ数
		reSO.setRgCount(String.valueOf(regRaidList.size()));
		// ストレージ情報 - Open系ボリューム数
		// ストレージ情報 - TPV数
		List<Integer> openAndTpvCntList = getOpenAndTpvCount(regVolList);
		// Index 0 counts OPEN and WSV volumes; the TPV count at index 1 is shown only when a pool
		// list exists.
		Integer openCnt = openAndTpvCntList.get(0);

		reSO.setOpenVolCount(String.valueOf(openCnt));
		// ストレージ情報 - RAIDグループ総容量 - 総容量
		List<BigInteger> capaList = getRaidGroupCapacity(regRaidList);
		// RAID totals add up every group; used capacity is total minus free. Example: groups of
		// 2,048 and 1,024 MB with 1,024 and 512 free give total 3,072, free 1,536 and used 1,536,
		// shown as 3.00 GB, 1.50 GB and 1.50 GB with a 50 percent ratio.
		BigInteger totalCapa = capaList.get(0);
		reSO.setRgTotalCapacity(convertedUnitMb(totalCapa));
		// ストレージ情報 - RAIDグループ総容量 - 空き容量
		BigInteger totalFreeCapa = capaList.get(1);
		reSO.setRgTotalFreeCapacity(convertedUnitMb(totalFreeCapa));
		// ストレージ情報 - RAIDグループ総容量 - 使用容量
		BigInteger totalUsedCapa = totalCapa.subtract(totalFreeCapa);
		reSO.setRgTotalUsedCapacity(convertedUnitMb(totalUsedCapa));
		// ストレージ情報 - RAIDグループ総容量 - 利用比率
		reSO.setUsedRaidRatio(getRatio(totalUsedCapa, totalCapa));

		// ストレージ情報 - テーブルPool - テーブルBOX数
		if (regTppFromMicc.getTppList() == null) {
			// A null pool list comes from getTPPList's tolerated codes; every pool field becomes a
			// hyphen, the ratio 0, and the stored message code is handed to the view.
			reSO.setTppCount(HYPHEN);
			reSO.setTpvCount(HYPHEN);
			reSO.setTppTotalPhysicalCapacity(HYPHEN);
			reSO.setTppTotalUsedPhysicalCapacity(HYPHEN);
			reSO.setTppTotalFreePhysicalCapacity(HYPHEN);
			reSO.setUsedTppRatio(0);
			reSO.setTppBoxErrMsgCode(regTppFromMicc.getMsgCode());
		} else {
			reSO.setTppCount(String.valueOf(regTppFromMicc.getTppList().size()));
			// ストレージ情報 - テーブルPool - TPV数
			Integer tpvCnt = openAndTpvCntList.get(1);
			reSO.setTpvCount(String.valueOf(tpvCnt));
			// ストレージ情報 - テーブルPool - 合計容量 - 総容量
			List<BigInteger> tppCapaList = getTppCapacity(regTppFromMicc.getTppList());
			// Pool free capacity is total minus used, the reverse of the RAID case above where
			// free is read and used is derived.
			BigInteger totalTppCapa = tppCapaList.get(0);
			reSO.setTppTotalPhysicalCapacity(convertedUnitMb(totalTppCapa));
			// ストレージ情報 - テーブルPool - 合計容量 - 使用容量
			BigInteger totalTppUsedCapa = tppCapaList.get(1);
			reSO.setTppTotalUsedPhysicalCapacity(convertedUnitMb(totalTppUsedCapa));
			// ストレージ情報 - テーブルPool - 合計容量 - 空き容量
			BigInteger totalTppFreeCapa = totalTppCapa.subtract(totalTppUsedCapa);
			reSO.setTppTotalFreePhysicalCapacity(convertedUnitMb(totalTppFreeCapa));
			// ストレージ情報 - テーブルPool - 合計容量 - 利用比率
			reSO.setUsedTppRatio(getRatio(totalTppUsedCapa, totalTppCapa));
		}

		// SDP情報が取得できない場合、表示項目は「-」とする。
		if (regSDPList == null) {
			// A null SDP list comes from getSDPList's 4121 case or from the NAS and VVOL retry
			// loops giving up on the lock.
			reSO.setSdpCount(HYPHEN);
			reSO.setSdpTotalCapacity(HYPHEN);
			reSO.setSdpTotalUsedCapacity(HYPHEN);
			reSO.setSdpTotalFreeCapacity(HYPHEN);
			reSO.setUsedSdpRatio(0);
		} else {
			// ストレージ情報 - SDP - SDP数
			int sdpCnt = getSDPCnt(regSDPList);
			// The count goes through getSDPCnt because a device with no pool still reports one
			// entry.
			reSO.setSdpCount(String.valueOf(sdpCnt));
			// ストレージ情報 - SDP - 合計容量 - 総容量
			List<BigInteger> sdpCapaList = getSdpCapacity(regSDPList);
			// SDP capacities go through convertedUnitGb, so these values start at gigabytes,
			// unlike the RAID and pool figures formatted from megabytes.
			BigInteger totalSdpCapa = sdpCapaList.get(0);
			reSO.setSdpTotalCapacity(convertedUnitGb(totalSdpCapa));
			// ストレージ情報 - SDP - 合計容量 - 使用容量
			BigInteger totalSdpUsedCapa = sdpCapaList.get(1);
			reSO.setSdpTotalUsedCapacity(convertedUnitGb(totalSdpUsedCapa));
			// ストレージ情報 - SDP - 合計容量 - 空き容量
			BigInteger totalSdpFreeCapa = totalSdpCapa.subtract(totalSdpUsedCapa);
			reSO.setSdpTotalFreeCapacity(convertedUnitGb(totalSdpFreeCapa));
			// ストレージ情報 - SDP - 合計容量 - 利用比率
			reSO.setUsedSdpRatio(getRatio(totalSdpUsedCapa, totalSdpCapa));
		}

		// ストレージ状況情報 - 製品名
		String seriesName = regDevSts.getProductName();
		// モデル名から製品名を決定する
		if(null != modelName && modelName.length() > 4){
			// Series name override: when the model name's fifth character is '4', the last
			// character of the product name becomes '4'; otherwise a model name starting with one
			// of seven prefixes picks a fixed series-name constant. Model names of four characters
			// or fewer, or with no matching prefix, keep the product name from the device status.
			if ("4".equals(modelName.substring(4, 5))){
			     seriesName = seriesName.substring(0, seriesName.length()-1) + '4';
			}else if(modelName.indexOf("ET251") == 0){
				seriesName = ETERNUS_AF250;
			}else if(modelName.indexOf("ET651") == 0){
				seriesName = ETERNUS_AF650;
			}else if(modelName.indexOf("ET252") == 0){
				seriesName = ETERNUS_AF250_S2;
			}else if(modelName.indexOf("ET652") == 0){
				seriesName = ETERNUS_AF650_S2;
			}else if(modelName.indexOf("ET153") == 0){
				seriesName = ETERNUS_AF150_S3;
			}else if(modelName.indexOf("ET253") == 0){
				seriesName = ETERNUS_AF250_S3;
			}else if(modelName.indexOf("ET653") == 0){
				seriesName = ETERNUS_AF650_S3;
			}

		}
		reSO.setSeriesName(seriesName);
		cmdLog.end(methodName);
		return reSO;
	}

	/**
	 * SDP数の取得.
	 * @param regSDPList Storage System Informationテーブルの「SDP」を格納したオブジェクト
	 * @return SDP数
	 */
	private int getSDPCnt(List<SDPInformation> regSDPList) {
		// One entry is reported even when no pool exists, so its total capacity decides the count:
		// zero gives 0, anything else 1. Any other list size, an empty list included, is returned
		// as it is; three entries give 3.
		int reSdpCnt = -1;
		if (regSDPList.size() == 1) {
			BigInteger totalCap = regSDPList.get(0).getTotalCapacity();
			if (totalCap.equals(BigInteger.ZERO)) {
				// 無しの場合
				reSdpCnt = 0;
			} else {
				// 有りの場合
				reSdpCnt = 1;
			}
		} else {
			reSdpCnt = regSDPList.size();
		}
		return reSdpCnt;
	}

	/**
	 * ボリューム情報一覧.
	 *
	 * @param micc MICC処理クラスインスタンス
	 * @param uidList ボリュームUIDのリスト
	 * @param regVolList Storage System Informationテーブルの「Volumes」 を
	 *            格納したオブジェクト
	 * @param regRaidList Storage System Informationテーブルの「Raid Groups」
	 *            を格納したオブジェクト
	 * @param regTppFromMicc テーブルPool情報
	 * @param regDevSts Storage System Informationテーブルの「Server」を格納したオブジェクト
	 * @param tfoPairList TFO Pair情報
	 * @return ボリューム情報一覧
	 * @throws ETLException ETLException
	 */
	private List<LUNInformation> getLUNInformation(Micc micc, List<String> uidList,
	        List<VolumeDetail> regVolList, List<RaidGroup> regRaidList, TppFromMicc regTppFromMicc,
	        DevSts regDevSts, List<ShowTfoPairsData> tfoPairList) throws ETLException {

	    // Builds one display entry per volume UID, each enriched with RAID, pool or tier details
	    // depending on its type.
	    MethodName methodName = new MethodName(this.getClass(), "getLUNInformation");
	    CommandLogManager cmdLog = CommandLogManager.getInstance();
	    cmdLog.start(methodName);
		List<LUNInformation> reLunInfoList = new ArrayList<LUNInformation>();

		// The disk list and the three tier lists are read once and shared by every volume; a null
		// tier list only blocks the FTV branch below.
		List<DiskDrive> regDiskList = getDiskList(micc);

		// 以下、FTVの情報の取得
		MiccAction miccAction = new MiccAction();
		List<TierVolumeDetailLegacy> ftvList = miccAction.getTierVolumeDetailList(micc);
		List<TierPoolLegacy> ftpList = miccAction.getTierPoolList(micc);
		List<TierSubPoolLegacy> allFtspList = miccAction.getTierSubPoolList(micc);
		// Volumes follow the order of the caller's UID list; a UID not found among the device's
		// volumes is logged and skipped, so the result can be shorter than uidList.
		for (String uid : uidList) {
			// 指定の製品のレスポンスからUidが等しい物を取得する
			VolumeDetail volDetail = getVolInfo(uid, regVolList);
			if (volDetail == null) {
				String param = "volDetail is null. volUid = [" + uid + "]";
				cmdLog.warning(methodName, param);
				continue;
			}

			PositiveInt volumeNo = volDetail.getVolumeNo();
			int volNo = volumeNo.intValue();

			// Common fields are filled first; the branches below add RAID, pool or tier details by
			// display volume type, and each "continue" drops a volume whose details cannot be
			// resolved from the result.
			LUNInformation reLunInfo = createDisplayOfVolume(volNo, volDetail, micc, regDevSts, tfoPairList);

			String volType = reLunInfo.getVolType();
			// Standard, SDV, SDPV and WSV volumes sit directly on RAID groups; a null or empty
			// group list drops the volume.
			if ((VOLUME_TYPE_STANDARD.equals(volType)) || (VOLUME_TYPE_SDV.equals(volType))
			        || (VOLUME_TYPE_SDPV.equals(volType)) || (VOLUME_TYPE_WSV.equals(volType))) {

			    List<PositiveInt> rgNoList = volDetail.getRaidGroupNoList();

				if (rgNoList == null || rgNoList.size() == 0) {
				    if (rgNoList == null) {
				        String param = "rgNoList is null. volNo = [" + volNo + "]";
	                    cmdLog.warning(methodName, param);
				    } else if (rgNoList.size() == 0) {
	                    String param = "rgNoList.size() is zero. volNo = [" + volNo + "]";
    	                cmdLog.warning(methodName, param);
				    }
					continue;
				}
				// isFtv is false here, so each group's used capacity is total minus the free
				// capacity the device reports.
				reLunInfo.setRaidGroupList(
						createDisplayOfRaidGroups(rgNoList, regRaidList, regDiskList, volNo, ftvList, false));
			} else if (VOLUME_TYPE_TPV.equals(volType)) {
                // TPV volumes are resolved through their pool number: a missing number, a pool
                // absent from the list (including a null list after a tolerated error) or a null
                // display from createDisplayOfTpp drops the volume.
                PositiveInt tppNo = volDetail.getTPPNo();
                if (tppNo == null) {
                    String param = "tppNo is null. volNo = [" + volNo + "]";
	                cmdLog.warning(methodName, param);
                    continue;
                }

                TPP tpp = getTppInfo(tppNo, regTppFromMicc.getTppList());
                if (tpp == null) {
                    String param = "tpp is null. tppNo = [" + tppNo + "], volNo = [" + volNo + "]";
	                cmdLog.warning(methodName, param);
                    continue;
                }

                LUNInformationOfTpp lunOfTpp = createDisplayOfTpp(micc, tpp, regDiskList, volNo);
                if (lunOfTpp == null) {
                    continue;
                }

                reLunInfo.setTpp(lunOfTpp);
            } else if (VOLUME_TYPE_FTV.equals(volType)) {
                // FTV volumes need all three tier lists. The chain is the FTV by volume number,
                // its pool by pool number, the pool detail, the sub-pools listed there, and the
                // sub-pool details that give the RAID group numbers.
                if (ftvList == null || ftpList == null || allFtspList == null) {
					continue;
				}
				TierVolumeDetailLegacy ftv = getFtv(volNo, ftvList);
				if (ftv == null) {
					// if it is not found, log is output. but to operate normally.
					String logMsg = "FTV is not found."
							+ " [volNo:" + volNo + "], [ftvList:" + ftvList + "]";
					cmdLog.warning(methodName, logMsg);
					continue;
				}

				String ftpNo = ftv.getPoolNo();
				TierPoolLegacy ftp = getFtp(ftpNo, ftpList);
				if (ftp == null) {
					// if it is not found, log is output. but to operate normally.
					String logMsg = "FTP is not found."
							+ " [VolNo:" + volNo + "], [ftpNo:" + ftpNo + "], [ftpList:" + ftpList + "]";
					cmdLog.warning(methodName, logMsg);
					continue;
				}
				LUNInformationOfFtp reFtp = createDisplayOfFtp(ftp);

				List<PositiveInt> ftpNoList = new ArrayList<PositiveInt>();

				try {
					// The pool number arrives as a string; if PositiveInt.valueOf rejects it the
					// volume is dropped before any further MICC call.
					ftpNoList.add(PositiveInt.valueOf(ftpNo));
                } catch (Exception e) {
					String logMsg = "ftpNo is not number."
							+ " [ftpNo:" + ftpNo + "]";
				    cmdLog.warning(methodName, e, logMsg);
					continue;
                }

				List<TierPoolDetailLegacy> ftpDetailList = miccAction.getTierPoolDeital(micc, ftpNoList);
				if (ftpDetailList == null) {
					continue;
				}

				List<TierSubPoolLegacy> ftspList = getFtspList(ftpDetailList, allFtspList);
				List<PositiveInt> ftspNoList = getFtpsNoList(ftspList);
				List<TierSubPoolDetailLegacy> ftspDetailList = miccAction.getTierSubPoolDetail(micc, ftspNoList);
				if (ftspDetailList == null) {
					continue;
				}

				// RAIDグループ情報の作成
				for (TierSubPoolLegacy ftsp : ftspList) {
					// Each sub-pool adds its own display to the pool and its RAID groups to the
					// LUN, with isFtv true so used capacity is summed from the FTV list.
					List<PositiveInt> rgNoList = getRgNoListFromFtsp(ftsp.getSubPoolNo(), ftspDetailList);
					FlexibleTierSubPool reFtsp = createDisplayOfFtsp(ftsp, rgNoList);
					reFtp.addFtspList(reFtsp);

					List<LUNInformationOfRaidGroup> rgList = createDisplayOfRaidGroups(
							rgNoList, regRaidList, regDiskList, volNo, ftvList, true);
					if (!rgList.isEmpty()) {
						reLunInfo.addAllRaidGroupList(rgList);
					}
				}

				// The pool number already passed PositiveInt.valueOf above, so parsing it again
				// for the sort key does not throw.
				reLunInfo.setRgNoOrTppNo(ftpNo);
				reLunInfo.setRgNoOrTppNoSort(PositiveInt.valueOf(ftpNo).intValue());

				reLunInfo.setFtp(reFtp);
			} else {
			    // Volumes of any other display type are kept with only the common fields and the
			    // RAID/pool flag set to false.
			    reLunInfo.setRgOrTppFlag(false);
	        }

			reLunInfoList.add(reLunInfo);
		}
        cmdLog.end(methodName);

		return reLunInfoList;
	}

	/**
	 * FTSPのリストからRAIDグループ番号を取得する.
	 *
	 * @param ftspNo FTSPの番号
	 * @param ftspDetailList FTSP詳細情報一覧
	 * @return RAIDグループ番号
	 */
	private List<PositiveInt> getRgNoListFromFtsp(String ftspNo, List<TierSubPoolDetailLegacy> ftspDetailList) {
		// Collects the RAID group number of every detail row whose number equals the sub-pool
		// number; a row whose RAID number PositiveInt.valueOf rejects is logged and left out, so
		// the list can be empty.
		List<PositiveInt> reList = new ArrayList<PositiveInt>();
		for (TierSubPoolDetailLegacy ftspDetail : ftspDetailList) {
			if (ftspNo.equals(ftspDetail.getNo())) {
			    try {
				    reList.add(PositiveInt.valueOf(ftspDetail.getRaidGroupNo()));
			    } catch (Exception e) {
			        MethodName methodName = new MethodName(getClass(), "getRgNoListFromFtsp");
			        CommandLogManager cmdLog = CommandLogManager.getInstance();
			        cmdLog.warning(methodName, e);
			    }
			}
		}
		return reList;
	}

	/**
	 * FTSPのリストからFTSPの番号を取得する.
	 *
	 * @param ftspList FTSPのリスト
	 * @return FTSPの番号
	 */
	private List<PositiveInt> getFtpsNoList(List<TierSubPoolLegacy> ftspList) {
		// Converts each sub-pool's string number; unparsable numbers are logged and skipped, so
		// the result can hold fewer entries than ftspList.
		List<PositiveInt> reList = new ArrayList<PositiveInt>();
		for (TierSubPoolLegacy ftsp : ftspList) {
			String ftspNo = ftsp.getSubPoolNo();
            try {
                reList.add(PositiveInt.valueOf(ftspNo));
            } catch (Exception e) {
                MethodName methodName = new MethodName(this.getClass(), "getFtpsNoList");
                CommandLogManager cmdLog = CommandLogManager.getInstance();
                cmdLog.warning(methodName, e);
            }
		}
		return reList;
	}

	/**
	 * LUNの表示に関するデータを作成します.
	 *
	 * @param volNo ボリューム番号
	 * @param volDetail ボリューム詳細情報
	 * @param micc MICC処理クラスインスタンス
	 * @param regDevSts ストレージのデバイス情報
	 * @param tfoPairList TFO Pair情報
	 * @return LUNに関する情報
	 */
	private LUNInformation createDisplayOfVolume(Integer volNo, VolumeDetail volDetail, Micc micc,
			DevSts regDevSts, List<ShowTfoPairsData> tfoPairList) {
        LUNInformation reLunInfo = new LUNInformation();
        // Path policy and VAAI support depend on the device only, so every volume of one storage
        // gets the same two values.
        reLunInfo.setRecommendPathPolicy(getRecommendPathPolicy(micc));
        reLunInfo.setRecommendVaaiFeatures(getReccommendVAAI(micc));
        reLunInfo.setVolName(volDetail.getAliasName());
        reLunInfo.setVolStatus(DisplayDataConverter.getInstance().getVolumeStatus(volDetail.getVolStatus()));

        TFOVolumeData tfoVolumeData = null;
        // A TFO volume is found by matching the volume's TFO group number to a pair's group
        // number, then its own volume number inside that pair's LUN groups; with no match the TFO
        // fields stay unset.
        for (ShowTfoPairsData tfoPair : tfoPairList) {
            // get TFOVolume Info
            if (volDetail.getTFOGroupNumber() != tfoPair.getTfoGroupNo()) {
                continue;
            }
            for (TFOLunGroupData lunGroup : tfoPair.getTfoLunGroupList()) {
                for (TFOVolumeData volData : lunGroup.getTfoVolumeList()) {
                    if (volNo.intValue() == volData.getOwnVolumeNumber()) {
                        // ボリューム番号が一致するTFOボリューム情報
                        tfoVolumeData = volData;
                        break;
                    }
                }
            }
        }

        if (tfoVolumeData != null) {
            reLunInfo.setPhase(tfoVolumeData.getPhase());
            reLunInfo.setCopyProgress(tfoVolumeData.getCopyProgress());
            reLunInfo.setTfoStatus(tfoVolumeData.getStatus());
            reLunInfo.setTfoGroupNo(volDetail.getTFOGroupNumber());
        }

        // The UID is stored lowercased, the same form getVolInfo compares against the caller's
        // UIDs.
        String lunUid = volDetail.getUid().toLowerCase();
        if (lunUid != null) {
            reLunInfo.setUid(lunUid);
        }
        // Without a volume number the display shows "Unknown" and the numeric sort key stays
        // unset.
        if (volDetail.getVolumeNo() != null) {
            reLunInfo.setVolNo(volDetail.getVolumeNo().toString());
            reLunInfo.setVolNoSort(volDetail.getVolumeNo().intValue());
        } else {
            MethodName methodName = new MethodName(getClass(), "createDisplayOfVolume");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String param = "volDetail.getVolumeNo() is null. volNo = [" + volNo + "]";
            cmdLog.warning(methodName, param);
            reLunInfo.setVolNo(UNKNOWN);
        }

        // ボリューム種別
        String volType = DisplayDataConverter.getInstance().getVolumeType(volDetail);
        reLunInfo.setVolType(volType);

        String volCapacity = HYPHEN;
        BigInteger volCapacitySort = null;
        // SDVの場合は仮想容量、それ以外は総容量を使用します
        if (volType.equals("SDV")) {
            // SDV volumes show virtual capacity; every other type shows total capacity, and the
            // sort key uses the same raw value as the display.
            volCapacity = convertedUnitMb(volDetail.getVirtualCapacity());
            volCapacitySort = volDetail.getVirtualCapacity();
        } else {
            volCapacity = convertedUnitMb(volDetail.getTotalCapacity());
            volCapacitySort = volDetail.getTotalCapacity();
        }
        reLunInfo.setVolCapacity(volCapacity);
        reLunInfo.setVolCapacitySort(volCapacitySort);

        // 共通情報 - 製品名
        reLunInfo.setProduct(regDevSts.getProductName());
        // 共通情報 - シリアル番号
        reLunInfo.setSirialNo(micc.getDevice().getSerialNo());

        reLunInfo.setVolEncryption(DisplayDataConverter.getInstance()
                                   .getVolumeEncryptionStatus(volDetail.getEncryptionStatus()));
        // The copy-forbid display combines the DLM flag and the copy-protection setting through an
        // overload of getVolumeEncryptionStatus.
        boolean dlmFlag = volDetail.getDLMFlag();
        CopyProtection copyProtect = volDetail.getCopyProtect();
        reLunInfo.setVolForbidCopy(DisplayDataConverter.getInstance()
                                   .getVolumeEncryptionStatus(dlmFlag, copyProtect));
        reLunInfo.setRgNoOrTppNo(DisplayDataConverter.getInstance().getRaidGroupNoOrTppNo(volDetail));
        // The sort key is the smallest RAID group number, else the pool number, else -1, as worked
        // out in getMinimumRgOrTppNo.
        reLunInfo.setRgNoOrTppNoSort(getMinimumRgOrTppNo(volDetail));

        return reLunInfo;
	}

	/**
	 * LUNが所属しているRAIDグループのRAIDグループNoのリストを取得する.
	 *
	 * @param rgNoList RAIDグループNo
	 * @param regRaidList Storage System Informationテーブルの「Raid Groups」 を格納したオブジェクト
	 * @param regDiskList ディスク情報一覧
	 * @param volNo ボリュームNo
	 * @param ftvList ftvのリスト
	 * @param isFtv ftvの場合、使用率が特殊ですから、値はtrueが必要です
	 * @return RAIDグループNoのリスト
	 */
	private List<LUNInformationOfRaidGroup> createDisplayOfRaidGroups(List<PositiveInt> rgNoList,
			List<RaidGroup> regRaidList, List<DiskDrive> regDiskList, Integer volNo,
			List<TierVolumeDetailLegacy> ftvList, boolean isFtv) {

        // Builds one display per RAID group number, with capacities, usage and member disks;
        // groups that cannot be resolved are left out.
        MethodName methodName = new MethodName(getClass(), "createDisplayOfRaidGroups");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        List<LUNInformationOfRaidGroup> reList = new ArrayList<LUNInformationOfRaidGroup>();

		// RAIDグループ情報の作成
		for (PositiveInt rgNo : rgNoList) {
			LUNInformationOfRaidGroup lunInfoOfRaid = new LUNInformationOfRaidGroup();

			// Group numbers missing from the device's RAID list are logged and skipped.
			RaidGroup raidGroup = getRaidGroup(rgNo, regRaidList);
			if (raidGroup == null) {
			    String param = "raidGroup is null. rgNo = [" + rgNo + "], volNo = [" + volNo + "]";
			    cmdLog.warning(methodName, param);
				continue;
			}

			lunInfoOfRaid.setRgNo(raidGroup.getNo().toString());
			lunInfoOfRaid.setRgName(raidGroup.getName());
			lunInfoOfRaid.setRgStatus(DisplayDataConverter.getInstance()
			        .getRaidStatus(raidGroup.getStatus(), raidGroup.getFastRebuildStatus()));
			// Usage joins the display names of the group's volume types with commas, or shows a
			// hyphen when the group holds none.
			String usage = createRgUsageString(raidGroup.getUsage());
			lunInfoOfRaid.setRgUsage(usage);
			lunInfoOfRaid.setRgType(DisplayDataConverter.getInstance().getRaidType(raidGroup.getRaidLevel()));
			BigInteger totalCapa = raidGroup.getTotalCapacity();
			lunInfoOfRaid.setRgTotalCapacity(convertedUnitMb(totalCapa));

			BigInteger totalUsedCapa = BigInteger.ZERO;
			// For FTV volumes used capacity is the sum of FTV used capacities on this group; a
			// null sum shows used and free as hyphens and the ratio as 0. Otherwise free is read
			// from the group and used is total minus free.
			if (isFtv && ftvList != null) {
			    // FTVの使用容量からRAIDグループの使用容量を計算します
			    totalUsedCapa = getUsedCapacityOfFtv(rgNo, ftvList);
			    lunInfoOfRaid.setRgTotalUsedCapacity(convertedUnitMb(totalUsedCapa));
		        // RAIDグループ総容量 - 空き容量
		        BigInteger totalFreeCapa = subtractBigInteger(totalCapa, totalUsedCapa);
		        lunInfoOfRaid.setRgTotalFreeCapacity(convertedUnitMb(totalFreeCapa));
			} else {
			// RAIDグループ総容量 - 空き容量
			BigInteger totalFreeCapa = raidGroup.getFreeCapacity();
			lunInfoOfRaid.setRgTotalFreeCapacity(convertedUnitMb(totalFreeCapa));

			// RAIDグループ総容量 - 使用容量
			totalUsedCapa = totalCapa.subtract(totalFreeCapa);

			lunInfoOfRaid.setRgTotalUsedCapacity(convertedUnitMb(totalUsedCapa));
			}
			// RAIDグループ総容量 - 利用比率
			lunInfoOfRaid.setUsedRaidRatio(getRatio(totalUsedCapa, totalCapa));

			// ディスク情報の取得
			List<DiskDrive> diskList = getDiskList(rgNo, regDiskList);
			// A group with no disks in the shared disk list is skipped, so it does not appear in
			// the result even though its capacity fields were already filled.
			if (diskList.size() == 0) {
			    String param = "diskList.size() is zero. rgNo = [" + rgNo + "], volNo = [" + volNo + "]";
	            cmdLog.warning(methodName, param);
				continue;
			}

			// ディスク情報の作成
			List<DiskOfStorage> diskListOfRg = createDiskOfStorage(diskList);
			lunInfoOfRaid.setDiskListOfRaid(diskListOfRg);
			reList.add(lunInfoOfRaid);
		}

		return reList;
	}

	/**
	 * LUNの表示に関するデータを作成します.
	 *
	 * @param micc MICC処理クラスインスタンス
	 * @param tpp テーブルPool情報
	 * @param regDiskList ディスク情報
	 * @param volNo ボリュームNo
	 * @return テーブルPoolの情報
	 */
	private LUNInformationOfTpp createDisplayOfTpp(Micc micc, TPP tpp, List<DiskDrive> regDiskList, Integer volNo) {
	    // Builds the pool display for one TPV: pool status and thresholds, capacities, RAID type
	    // and member disks; a null return tells callers to drop the volume.
	    MethodName methodName = new MethodName(getClass(), "createDisplayOfTpp");
	    CommandLogManager cmdLog = CommandLogManager.getInstance();

		LUNInformationOfTpp lunOfTpp = new LUNInformationOfTpp();

		// テーブルBOX
		// - テーブルBOXNo
		lunOfTpp.setTppNo(tpp.getNo().toString());
		// - 名前
		lunOfTpp.setTppName(tpp.getName());
		// - ディスク種別
		lunOfTpp.setTppDiskType(DisplayDataConverter.getInstance().getTppDiskType(tpp.getDiskKind()));
		// - 状態
		lunOfTpp.setTppStatus(DisplayDataConverter.getInstance().getTppStatus(tpp.getStatus()));
		// - 使用率状態
		lunOfTpp.setTppUsedStatus(DisplayDataConverter.getInstance().getTppUsedStatus(tpp.getAlarmStatus()));
		// - 暗号化
		if (tpp.getEncryptionStatus() != null) {
			lunOfTpp.setTppEncryption(tpp.getEncryptionStatus().toString());
		} else {
			lunOfTpp.setTppEncryption(UNKNOWN);
		}
		// - 警告閾値
		lunOfTpp.setTppWarning(tpp.getWarning().toString() + PERCENT);
		// - 注意閾値
		if (tpp.getCaution() != null) {
			// The caution threshold falls back to a hyphen when absent, while the warning
			// threshold above is read without a check and must be present.
			lunOfTpp.setTppAttention(tpp.getCaution().toString() + PERCENT);
		} else {
			lunOfTpp.setTppAttention(HYPHEN);
		}
		// - 使用容量
		BigInteger usedCapa = tpp.getUsedCapacity();
        // Free capacity is derived: 10,240 MB total and 7,680 MB used give 2,560 MB free, shown as
        // 10.00 GB, 7.50 GB and 2.50 GB with a 75 percent ratio.
        lunOfTpp.setTppUsedCapacity(convertedUnitMb(usedCapa));
		// - 総容量
		BigInteger totalCapa = tpp.getCapacity();
		lunOfTpp.setTppTotalCapacity(convertedUnitMb(totalCapa));
		// - 空き容量
		BigInteger freeCapa = totalCapa.subtract(usedCapa);
		lunOfTpp.setTppFreeCapacity(convertedUnitMb(freeCapa));
		// - 使用率
		lunOfTpp.setUsedTppRatio(getRatio(usedCapa, totalCapa));

		// RAIDグループ

		// - RAIDタイプ
		PositiveInt tppNo = tpp.getNo();
		TPPRaid tppRaid;
		// A failed pool RAID read returns null instead of throwing, so getLUNInformation and
		// getNasVolumeListByMicc just leave this volume out.
		try {
			// オブジェクト「TPPBOX Raid」の参照
			tppRaid = getTPPRaid(micc, tppNo);
		} catch (ETLException e) {
			return null;
		}
		List<RaidGroupOfTPP> raidList = tppRaid.getRaidList();
		// The pool's RAID type is the first non-null level among its groups, or null when none has
		// one.
		RaidLevel raidLevel = getRaidTypeOfTpp(raidList);
		lunOfTpp.setTppRaidType(DisplayDataConverter.getInstance().getRaidType(raidLevel));

		// - ディスク情報
		List<PositiveInt> rgNoList = getRaidNoListOfTpp(raidList);
		// An empty RAID group list, like no matching disks below, also yields null.
		if (rgNoList.size() == 0) {
		    String param = "rgNoList.size() is zero. tppNo = [" + tppNo + "], volNo = [" + volNo + "]";
            cmdLog.warning(methodName, param);
			return null;
		}

		List<DiskDrive> diskList = getDiskList(rgNoList, regDiskList);
		if (diskList.size() == 0) {
		    String param = "diskList.size() is zero. rgNoList = [" + rgNoList + "], tppNo = [" + tppNo + "], "
                    + "volNo = [" + volNo + "]";
		    cmdLog.warning(methodName, param);
			return null;
		}
		List<DiskOfStorage> diskListOfTpp = createDiskOfStorage(diskList);
		lunOfTpp.setDiskListOfTpp(diskListOfTpp);

		return lunOfTpp;
	}

	/**
	 * FTPに関する情報を取得します.
	 *
	 * @param ftp FTP情報
	 * @return FTPに関する情報
	 */
	private LUNInformationOfFtp createDisplayOfFtp(TierPoolLegacy ftp) {
		// Builds the tier pool display from string fields; pool status reuses the pool status
		// converter and each threshold gets a percent sign appended.
		LUNInformationOfFtp reFtp = new LUNInformationOfFtp();

		reFtp.setNo(ftp.getPoolNo());
		reFtp.setName(ftp.getPoolName());
		String ftpSts = ftp.getPoolStatus();
		reFtp.setStatus(DisplayDataConverter.getInstance().getTppStatus(ftpSts));
		String ftpAlarmSts = ftp.getAlarmStatus();
		reFtp.setUsedStatus(DisplayDataConverter.getInstance().getFtpUsedStatus(ftpAlarmSts));
		String ftpEnc = ftp.getEncryption();
		reFtp.setEncryption(DisplayDataConverter.getInstance().getFtpEncryption(ftpEnc));

		String ftpWarning = ftp.getWarning() + PERCENT;
		reFtp.setWarning(ftpWarning);
		String ftpAttention = ftp.getCaution() + PERCENT;
		reFtp.setAttention(ftpAttention);

		// Capacity strings are converted to BigInteger first; free uses subtractBigInteger, so a
		// null from convertBigInteger shows a hyphen and a 0 ratio instead of throwing.
		BigInteger ftpTotal = DisplayDataConverter.getInstance().convertBigInteger(ftp.getCapacity());
		reFtp.setTotal(convertedUnitMb(ftpTotal));
		BigInteger ftpUsed = DisplayDataConverter.getInstance().convertBigInteger(ftp.getUsedCapacity());
		reFtp.setUsed(convertedUnitMb(ftpUsed));
		BigInteger ftpFree = subtractBigInteger(ftpTotal, ftpUsed);
		reFtp.setFree(convertedUnitMb(ftpFree));
		reFtp.setUsedFtpRatio(getRatio(ftpUsed, ftpTotal));

		return reFtp;
	}

	/**
	 * FTSPに関する情報を取得します.
	 *
	 * @param ftsp FTSP情報
	 * @param rgNoList RAIDグループNoのリスト
	 * @return FTSPに関する情報
	 */
	private FlexibleTierSubPool createDisplayOfFtsp(TierSubPoolLegacy ftsp, List<PositiveInt> rgNoList) {
		// Mirrors createDisplayOfFtp for a sub-pool, with the reliability field giving the RAID
		// type.
		FlexibleTierSubPool reFtsp = new FlexibleTierSubPool();

		reFtsp.setNo(ftsp.getSubPoolNo());
		reFtsp.setName(ftsp.getSubPoolName());
		String ftspSts = ftsp.getSubPoolStatus();
		reFtsp.setStatus(DisplayDataConverter.getInstance().getTppStatus(ftspSts));
		String ftspDiskKind = ftsp.getDiskKind();
		reFtsp.setDiskType(DisplayDataConverter.getInstance().getFtspDiskType(ftspDiskKind));
		String ftspReliability = ftsp.getReliability();
		reFtsp.setRaidType(DisplayDataConverter.getInstance().getFtspRaidType(ftspReliability));

		BigInteger ftspTotal = DisplayDataConverter.getInstance().convertBigInteger(ftsp.getCapacity());
		reFtsp.setTotal(convertedUnitMb(ftspTotal));
		BigInteger ftspUsed = DisplayDataConverter.getInstance().convertBigInteger(ftsp.getUsedCapacity());
		reFtsp.setUsed(convertedUnitMb(ftspUsed));
		BigInteger ftspFree = subtractBigInteger(ftspTotal, ftspUsed);
		reFtsp.setFree(convertedUnitMb(ftspFree));
		reFtsp.setUsedFtspRatio(getRatio(ftspUsed, ftspTotal));

		// The RAID group numbers are shown comma-separated; an empty list gives an empty string,
		// not a hyphen.
		reFtsp.setRgNo(createRgNoString(rgNoList));
		return reFtsp;
	}

	/**
	 * FTVの情報を取得します.
	 *
	 * @param volNo LUNのNo
	 * @param ftvList FTVのリスト
	 * @return FTVの情報
	 */
	private TierVolumeDetailLegacy getFtv(Integer volNo, List<TierVolumeDetailLegacy> ftvList) {
		// FTV volume numbers are strings, so the integer is compared through toString; the first
		// match wins and no match gives null.
		for (TierVolumeDetailLegacy ftv : ftvList) {
			if (volNo.toString().equals(ftv.getVolumeNo())) {
				return ftv;
			}
		}
		return null;
	}

	/**
	 * FTPの情報を取得します.
	 *
	 * @param ftpNo FTPのNo
	 * @param ftpList FTPのリスト
	 * @return FTPの情報
	 */
	private TierPoolLegacy getFtp(String ftpNo, List<TierPoolLegacy> ftpList) {
		// Returns the first pool whose number string equals ftpNo, or null.
		for (TierPoolLegacy ftp : ftpList) {
			if (ftpNo.equals(ftp.getPoolNo())) {
				return ftp;
			}
		}
		return null;
	}

	/**
	 * FTPに所属するFTSPの一覧を取得します.
	 *
	 * @param ftpDetailList FTP詳細情報一覧
	 * @param ftspList FTSPのリスト
	 * @return FTSPの一覧
	 */
	private List<TierSubPoolLegacy> getFtspList(
			List<TierPoolDetailLegacy> ftpDetailList,
			List<TierSubPoolLegacy> ftspList) {
		// Keeps the order of the pool detail rows and adds every sub-pool that matches, so a
		// sub-pool listed in two rows is added twice.
		List<TierSubPoolLegacy> reList = new ArrayList<TierSubPoolLegacy>();

		for (TierPoolDetailLegacy ftpDetail : ftpDetailList) {
			String ftspNoFromFtp = ftpDetail.getSubPoolNo();
			for (TierSubPoolLegacy ftsp : ftspList) {
				String ftspNo = ftsp.getSubPoolNo();
				if (ftspNoFromFtp.equals(ftspNo)) {
					reList.add(ftsp);
				}
			}
		}

		return reList;
	}

	/**
	 * RAIDグループNoが複数の場合、最少RAIDグループNoを取得します.
	 *
	 * @param volDetail ボリューム詳細
	 * @return 最少RAIDグループNo
	 */
	private int getMinimumRgOrTppNo(VolumeDetail volDetail) {

		// Example: RAID groups [5, 2, 9] give 2; a null or empty list with pool number 3 gives 3;
		// neither gives -1.
		List<PositiveInt> rgNoList  = volDetail.getRaidGroupNoList();
		PositiveInt tppNo = volDetail.getTPPNo();

		if (rgNoList != null && !rgNoList.isEmpty()) {
		    if (rgNoList.size() == 1) {
				return rgNoList.get(0).intValue();
			} else if (rgNoList.size() > 1) {
				int reNo = -1;
                for (int rgCnt = 0; rgCnt < rgNoList.size(); rgCnt++){
                    if (rgCnt == 0) { // 先頭の値
                        reNo = rgNoList.get(0).intValue();

                    } else { // 2件目以降は取り出した値と比較
                         int nextNo = rgNoList.get(rgCnt).intValue();
                         if (reNo > nextNo) {
                             reNo = nextNo;
                         }
                    }
                }// 最少値

                return reNo;
            }
		} else if (tppNo != null) {
    		return tppNo.intValue();
		}

		return -1;
	}

	/**
	 * 推奨Path Policyの取得.
	 *
	 * @param micc MICC
	 * @return 推奨Path Policy
	 */
	private String getRecommendPathPolicy(Micc micc) {
		// Always the round-robin constant; the micc argument is not consulted.
		return PATH_POLICY_RR;

	}

	/**
	 * VAAI取得可否（ORCA系のみ未サポートとする）.
	 *
	 * @param micc MICC
	 * @return VAAIの表示値
	 */
	private String getReccommendVAAI(Micc micc) {

		// VAAI shows as Unknown when any of the five isOrca device checks is true, and as
		// Supported otherwise.
		if (micc.getDevice().isOrcaj3e() || micc.getDevice().isOrca()
				|| micc.getDevice().isOrcae() || micc.getDevice().isOrcaj()
				|| micc.getDevice().isOrcaj3()) {
			return VAAI_UNKNOWN;
		} else {
			return VAAI_SUPPORTED;
		}

	}

	/**
	 * ディスク情報の作成.
	 *
	 * @param diskList ディスクのリスト
	 * @return ディスク情報
	 */
	private List<DiskOfStorage> createDiskOfStorage(List<DiskDrive> diskList) {

		// Turns each disk into display fields plus numeric sort keys for enclosure slot, capacity
		// and speed.
		List<DiskOfStorage> reDiskOfStorageList = new ArrayList<DiskOfStorage>();

		for (DiskDrive disk : diskList) {
			DiskOfStorage diskOfStorage = new DiskOfStorage();
			// The enclosure number is the hex form padded to two characters: "5" becomes "DE#05"
			// and "12" becomes "DE#12".
			String deNo = disk.getDENo().toHexString();
			if (deNo.length() == 1) {
				deNo = DE + "0" + deNo;
			} else {
				deNo = DE + deNo;
			}
			diskOfStorage.setEnclosureNo(deNo);
			diskOfStorage.setSlotNo(disk.getSlotNo().toString());
			diskOfStorage.setSlotNoSort(disk.getSlotNo().intValue());
			diskOfStorage.setDiskType(DisplayDataConverter.getInstance().getDiskType(disk));

			// ディスク容量の文字列を数値と単位(末尾2文字)に分割します。
			String sizeType = disk.getDiskSizeType();
			// 容量
			String capa = sizeType.substring(0, sizeType.length() - 2);
			// 単位
			String unit = sizeType.substring(sizeType.length() - 2);
			// 表示用の表現
			BigDecimal capaBd = new BigDecimal(capa);
			// The size string was split into its last two characters as unit and the rest as a
			// decimal number: "1.92TB" shows as "1.92 TB" and "600GB" as "600.00 GB". A string
			// that does not follow this shape throws from substring or the BigDecimal constructor.
			String displayCapa = DECIMAL_FORMAT.format(capaBd) + " " + unit;
			diskOfStorage.setCapacity(displayCapa);
			// 並べ替えのための処理
			if (SORT_TB.equals(unit)) {
				// For sorting, TB sizes are multiplied by 1024, so 1.92 TB sorts as 1966.08
				// against 600 for a 600 GB disk; other units keep their number unchanged.
				capaBd = capaBd.multiply(BD_1024);
			}
			diskOfStorage.setCapacitySort(capaBd);
           // A missing speed shows a hyphen and sorts as -1, below any real speed.
           if (disk.getDiskSpeed() == null) {
                diskOfStorage.setDiskSpeed(HYPHEN);
                diskOfStorage.setDiskSpeedSort(-1);
            } else {
                diskOfStorage.setDiskSpeed(disk.getDiskSpeed().toString() + RPM);
                diskOfStorage.setDiskSpeedSort(disk.getDiskSpeed().intValue());
            }
			reDiskOfStorageList.add(diskOfStorage);
		}

		return reDiskOfStorageList;
	}

	/**
	 * "RAIDグループ用途"をつくる.
	 *
	 * @param volTypeList VolumeType一覧
	 * @return 文字列
	 */
	private String createRgUsageString(List<VolumeType> volTypeList) {
		// volTypeList must be non-null; an empty list gives a single hyphen.
		StringBuilder sb = new StringBuilder("");
		if (volTypeList.size() == 0) {
			sb.append(HYPHEN);
			return sb.toString();
		}

		// VolumeTypeから表示値への変換
		for (int typeCnt = 0; typeCnt < volTypeList.size(); typeCnt++) {
			if (typeCnt != 0) {
				sb.append(",");
			}
			VolumeType volType = volTypeList.get(typeCnt);
			sb.append(DisplayDataConverter.getInstance().getRaidUsage(volType));
		}

		return sb.toString();
	}

	/**
	 * "RAIDグループNo"をつくる.
	 *
	 * @param rgNoList RAIDグループNo一覧
	 * @return 文字列
	 */
	private String createRgNoString(List<PositiveInt> rgNoList) {
		// Example: two numbers give "first,second" with no spaces; one number gives just that
		// number.
		StringBuilder sb = new StringBuilder("");
		// カンマ区切りのRAIDグループNo
		for (int rgCnt = 0; rgCnt < rgNoList.size(); rgCnt++) {
			if (rgCnt != 0) {
				sb.append(",");
			}
			sb.append(rgNoList.get(rgCnt));
		}
		return sb.toString();
	}

	/**
	 * LUNが所属しているRAIDグループを取得します.
	 *
	 * @param rgNo RAIDグループNo
	 * @param regRaidList Storage System Informationテーブルの「Raid Groups」 を格納したオブジェクト
	 * @return RAIDグループ
	 */
	private RaidGroup getRaidGroup(PositiveInt rgNo, List<RaidGroup> regRaidList) {
		// A null group number returns null before the scan; groups without a number are never
		// matched, and the first match wins.
		RaidGroup reRaidGroup = null;

		if (rgNo == null) {
			return null;
		}

		for (RaidGroup regRaid : regRaidList) {
			if (regRaid.getNo() != null && rgNo.equals(regRaid.getNo())) {
				reRaidGroup = regRaid;
				break;
			}
		}
		return reRaidGroup;
	}

	/**
	 * LUNが所属しているRAIDグループのディスク一覧を取得します.
	 *
	 * @param rgNoList RAIDグループNo
	 * @param diskList ディスク一覧
	 * @return ディスク一覧
	 */
	private List<DiskDrive> getDiskList(List<PositiveInt> rgNoList, List<DiskDrive> diskList) {
		// Concatenates the disks of each group in order; a disk belongs to one group number, so a
		// group listed twice adds its disks twice.
		List<DiskDrive> reDiskList = new ArrayList<DiskDrive>();

		for (PositiveInt rgNo : rgNoList) {
			reDiskList.addAll(getDiskList(rgNo, diskList));
		}

		return reDiskList;
	}

	/**
	 * LUNが所属しているRAIDグループのディスク一覧を取得します.
	 *
	 * @param rgNo RAIDグループNo
	 * @param diskList ディスク一覧
	 * @return ディスク一覧
	 */
	private List<DiskDrive> getDiskList(PositiveInt rgNo, List<DiskDrive> diskList) {
		// A null group number is logged and gives an empty list; disks without a group number are
		// never matched.
		List<DiskDrive> reDiskList = new ArrayList<DiskDrive>();

		if (rgNo == null) {
            MethodName methodName = new MethodName(this.getClass(), "getDiskList");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String param = "rgNo is null.";
		    cmdLog.warning(methodName, param);
			return reDiskList;
		}
		for (DiskDrive disk : diskList) {
			if (disk.getRaidGroupNo() != null && rgNo.equals(disk.getRaidGroupNo())) {
				reDiskList.add(disk);
			}
		}
		return reDiskList;
	}

	/**
	 * テーブルPOOLに所属しているRAIDグループNoを一覧を取得します.
	 *
	 * @param raidList RAIDグループ一覧
	 * @return RAIDグループNo一覧
	 */
	private List<PositiveInt> getRaidNoListOfTpp(List<RaidGroupOfTPP> raidList) {
		// Copies each group number as it is, nulls included; getDiskList later logs and skips a
		// null number.
		List<PositiveInt> reRaidNoList = new ArrayList<PositiveInt>();

		for (RaidGroupOfTPP raid : raidList) {
			reRaidNoList.add(raid.getRaidGroupNo());
		}

		return reRaidNoList;
	}

	/**
	 * テーブルPOOLのRAIDレベルを取得します.
	 *
	 * @param raidList RAIDグループ一覧
	 * @return RAIDレベル
	 */
	private RaidLevel getRaidTypeOfTpp(List<RaidGroupOfTPP> raidList) {
		// Returns at the first non-null level, so later groups with other levels are not
		// considered.
		RaidLevel rgLevel = null;

		for (RaidGroupOfTPP raid : raidList) {
			rgLevel = raid.getRaidLevel();
			if (rgLevel != null) {
				return rgLevel;
			}
		}
		return rgLevel;
	}

	/**
	 * UIDからボリューム情報を取得します.
	 *
	 * @param uid ボリュームのUID
	 * @param regVolList Storage System Informationテーブルの「Volumes」 を
	 *            格納したオブジェクト
	 * @return MICCで取得したボリューム情報
	 */
	private VolumeDetail getVolInfo(String uid, List<VolumeDetail> regVolList) {
		VolumeDetail reVolDetail = null;

		// Only the device-side UID is lowercased, so entries in the caller's UID list must already
		// be lowercase to match.
		for (VolumeDetail vol : regVolList) {
			String regVolUid = vol.getUid().toLowerCase();
			if (regVolUid != null && regVolUid.equals(uid)) {
				reVolDetail = vol;
				break;
			}
		}

		return reVolDetail;
	}

	/**
	 * 「TPPBOx」を取得します.
	 *
	 * @param tppNo テーブルPOOLのNo
	 * @param regTppList MICCから取得した「TPPBOx」一覧
	 * @return テーブルPOOL
	 */
	private TPP getTppInfo(PositiveInt tppNo, List<TPP> regTppList) {
		// A null pool list, as left by a tolerated getTPPList error, is logged and gives null;
		// otherwise the first pool with an equal number is returned.
		if (regTppList == null) {
            MethodName methodName = new MethodName(this.getClass(), "getTppInfo");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String parameters = "regTppList is null.";
            cmdLog.warning(methodName, parameters);
			return null;
		}

		TPP reTpp = null;

		for (TPP tpp : regTppList) {
			PositiveInt regTppNo = tpp.getNo();
			if (regTppNo.equals(tppNo)) {
				reTpp = tpp;
				break;
			}
		}

		return reTpp;
	}

	/**
	 * 「Open系ボリューム数」、「TPV数」の取得.
	 *
	 * @param volList ボリューム一覧
	 * @return List&lt;Integer&gt; [0]: Open系ボリューム数、[1]: TPV数
	 */
	private List<Integer> getOpenAndTpvCount(List<VolumeDetail> volList) {
		// Example: volumes of types OPEN, WSV, TPV and another type give [2, 1]; any type other
		// than these three is counted in neither slot.
		List<Integer> reOpenAndTpvCntList = new ArrayList<Integer>();
		int volCnt = 0;
		int tpvCnt = 0;

		for (VolumeDetail vol : volList) {
			VolumeType volType = vol.getVolType();
			if (VolumeType.OPEN.equals(volType) || VolumeType.WSV.equals(volType)) {
				volCnt++;
			} else if (VolumeType.TPV.equals(volType)) {
				tpvCnt++;
			}
		}

		reOpenAndTpvCntList.add(Integer.valueOf(volCnt));
		reOpenAndTpvCntList.add(Integer.valueOf(tpvCnt));

		return reOpenAndTpvCntList;
	}

	/**
	 * 「RAIDグループ容量」の取得.
	 *
	 * @param raidList RAIDグループ一覧
	 * @return List&lt;BigInteger&gt; [0]: 総容量、[1]: 空き容量
	 */
	private List<BigInteger> getRaidGroupCapacity(List<RaidGroup> raidList) {
		// An empty list gives [0, 0], which getRatio reports as 0 percent; each group must report
		// non-null total and free capacity.
		List<BigInteger> reCapaList = new ArrayList<BigInteger>();
		BigInteger totalCapa = BigInteger.ZERO;
		BigInteger totalFreeCapa = BigInteger.ZERO;
		for (RaidGroup raid : raidList) {
			totalCapa = totalCapa.add(raid.getTotalCapacity());
			totalFreeCapa = totalFreeCapa.add(raid.getFreeCapacity());
		}

		reCapaList.add(totalCapa);
		reCapaList.add(totalFreeCapa);

		return reCapaList;
	}

	/**
	 * 「テーブルPool物理容量」の取得.
	 *
	 * @param tppList テーブルPool一覧
	 * @return List&lt;BigInteger&gt; [0]: 総容量、[1]: 使用容量
	 */
	private List<BigInteger> getTppCapacity(List<TPP> tppList) {
		// Sums total and used capacity of every pool; an empty list gives [0, 0].
		List<BigInteger> reCapaList = new ArrayList<BigInteger>();
		BigInteger totalCapa = BigInteger.ZERO;
		BigInteger totalUsedCapa = BigInteger.ZERO;
		for (TPP tpp : tppList) {
			totalCapa = totalCapa.add(tpp.getCapacity());
			totalUsedCapa = totalUsedCapa.add(tpp.getUsedCapacity());
		}

		reCapaList.add(totalCapa);
		reCapaList.add(totalUsedCapa);

		return reCapaList;
	}

	/**
	 * 「SDP」の取得.
	 *
	 * @param sdpList SDP情報
	 * @return List&lt;BigInteger&gt; [0]: 総容量、[1]: 使用容量
	 */
	private List<BigInteger> getSdpCapacity(List<SDPInformation> sdpList) {
		// Used capacity adds the unencrypted and encrypted parts, skipping whichever is null;
		// totals must be non-null. Example: totals 100 and 50 with used 10 + 5 and 20 + null give
		// [150, 35].
		List<BigInteger> reCapaList = new ArrayList<BigInteger>();
		BigInteger totalCapa = BigInteger.ZERO;
		BigInteger totalUsedCapa = BigInteger.ZERO;
		for (SDPInformation sdp : sdpList) {
			totalCapa = totalCapa.add(sdp.getTotalCapacity());
			if (sdp.getUnencryptedUsedCapacity() != null) {
				totalUsedCapa = totalUsedCapa.add(sdp.getUnencryptedUsedCapacity());
			}
			if (sdp.getEncryptedUsedCapacity() != null) {
				totalUsedCapa = totalUsedCapa.add(sdp.getEncryptedUsedCapacity());
			}
		}

		reCapaList.add(totalCapa);
		reCapaList.add(totalUsedCapa);

		return reCapaList;
	}

	/**
	 * ％作成.
	 *
	 * @param used 使用容量
	 * @param total 総容量
	 * @return 比率
	 */
	private int getRatio(BigInteger used, BigInteger total) {
		// Integer percentage, truncated: 37 of 200 gives 3,700 / 200 = 18. A nonzero share under 1
		// percent is raised to 1, e.g. 1 of 500 gives 100 / 500 = 0, shown as 1. Null or zero
		// inputs give 0.
		int reRatio = 0;

		// 総容量の比率が出来ないなら、0%を表示する
		if (used == null || total == null) {
			return reRatio;
		}
		// 総容量０なら、0%を表示する
		if (!BigInteger.ZERO.equals(used) && !BigInteger.ZERO.equals(total)) {
			// (割合)*100表現
			BigInteger biRatio = used.multiply(ONE_HUNDRED).divide(total);
			if (BigInteger.ZERO.equals(biRatio)) {
				// 割合が1%未満なら、1%を表示する
				reRatio = 1;
			} else {
				// intに転換する
				reRatio = biRatio.intValue();
			}
		}

		return reRatio;
	}

	/**
	 * BigIntegerをMB形式に統一します.
	 *
	 * @param bi BigInteger
	 * @return データ中のbyteをMB形式に変換した後の文字列
	 */
	private String convertedUnitMb(BigInteger bi) {
		// Treats the value as megabytes and steps up by 1024 with two decimals, rounding half up:
		// 512 gives "512.00 MB", 1,536 gives "1.50 GB", and 3,145,728 gives 3072.00 GB, not below
		// 1024, so "3.00 TB". The TB step divides the already rounded GB value; null gives a
		// hyphen.
		if (bi == null) {
			return HYPHEN;
		}
		// MB-->GB-->TB
		BigDecimal bd = new BigDecimal(bi);
		if (bd.compareTo(BD_1024) < 0) {
			// Mbに変換する
			return DECIMAL_FORMAT.format(bd) + MB;
		}
		BigDecimal gb = bd.divide(BD_1024, 2, RoundingMode.HALF_UP);
		if (gb.compareTo(BD_1024) < 0) {
			// GBに変換する
			return gb.toString() + GB;
		}
		BigDecimal tb = gb.divide(BD_1024, 2, RoundingMode.HALF_UP);
		// TBに変換する
		return tb.toString() + TB;
	}

	/**
	 * BigIntegerをGB形式に統一します.
	 *
	 * @param bi BigInteger
	 * @return データ中のbyteをGB形式に変換した後の文字列
	 */
	private String convertedUnitGb(BigInteger bi) {
		// Same scheme starting at gigabytes: 800 gives "800.00 GB" and 2,560 gives "2.50 TB"; null
		// gives a hyphen.
		if (bi == null) {
			return HYPHEN;
		}
		// GB-->TB
		BigDecimal bd = new BigDecimal(bi);
		if (bd.compareTo(BD_1024) < 0) {
			// GB
			return DECIMAL_FORMAT.format(bd) + GB;
		}
		BigDecimal tb = bd.divide(BD_1024, 2, RoundingMode.HALF_UP);
		// TBに変換する
		return tb.toString() + TB;
	}

	/**
	 * 2つのbigintegerの相違を計算します.Nullの計算を出来なければ、Nullを返します.
	 *
	 * @param value1 計算中の被滅数
	 * @param value2 計算中の滅数
	 * @return Nullまたはvalue1とvalue2の相違
	 */
	private BigInteger subtractBigInteger(BigInteger value1, BigInteger value2) {
	    // A null result flows into convertedUnitMb as a hyphen and into getRatio as 0.
	    if (value1 == null || value2 == null) {
			return null;
		}

		return value1.subtract(value2);
	}

	/**
	 * ロジックボリュームからRAIDグループの使用容量を計算します.
	 *
	 * @param rgNo RAIDグループNo
	 * @param ftvList 計算元の全部ボリューム
	 * @return 計算結果、内部の異常が発生したらnullを返します
	 */
	private BigInteger getUsedCapacityOfFtv(PositiveInt rgNo, List<TierVolumeDetailLegacy> ftvList) {
	    // Every FTV row's RAID group number is parsed, even for rows on other groups, so one
	    // unparsable number anywhere makes the whole result null, as does a null used capacity on
	    // this group. Example: rows on group 2 with 100 and 250 used and a row on group 3 give 350
	    // for group 2.
	    MethodName methodName = new MethodName(this.getClass(), "getUsedCapacityOfFtv");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
		BigInteger reUsedCapacity = BigInteger.ZERO;
		for (TierVolumeDetailLegacy ftv : ftvList) {
		    try {
		        PositiveInt rgNoOfFtv = PositiveInt.valueOf(ftv.getRaidGroupNo());
    			if (!rgNo.equals(rgNoOfFtv)) {
    				// 対象のデータを選択します
    				continue;
    			}
    			// 対象のFtvの使用容量を取り出します。
    			BigInteger used = DisplayDataConverter.getInstance().convertBigInteger(ftv.getUsedCapacity());
    			if (used != null) {
    				reUsedCapacity = reUsedCapacity.add(used);
    			} else {
    			    String ftvVol = ftv.getVolumeNo();
    			    String usedCapa = ftv.getUsedCapacity();
    			    String param = "The used capacity of FTV is illegal."
                            + " [ftvVo : " + ftvVol + "], [usedCap : " + usedCapa + "]";
    			    cmdLog.warning(methodName, param);
    				return null;
    			}
            } catch (Exception e) {
                String ftvVol = ftv.getVolumeNo();
                String rgNoFromFtv = ftv.getRaidGroupNo();
                String param = "The number of RAID Group is illegal."
                        + " [ftvVol : " + ftvVol + ", [rgNoFromFtv : " + rgNoFromFtv + "]";
                cmdLog.warning(methodName, e, param);
                return null;
            }
        }
		return reUsedCapacity;
	}

	/**
     * Miccへの通信（NASストレージ用のデータ取得） .
     * @param storageList NASストレージを持っているすべてのストレージ
     * @param isManual 手動フラグ
     * @return MICC Informationボリューム情報一覧
     */
    public List<NasStorageInfoOfEternus> getNasStorageInfoListByMicc(List<StorageInformation>
            storageList, boolean isManual) {
        // Builds one NAS result per storage in the given list; unlike getDeviceInfoByMICC,
        // failures here also post error events to the task monitor.
        MethodName methodName = new MethodName(getClass(), "getNasStorageInfoListByMicc");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "storageList=" + storageList + ", isManual=" + isManual;
        cmdLog.start(methodName, inParam);
        List<NasStorageInfoOfEternus> nasStorageInfoList = new ArrayList<NasStorageInfoOfEternus>();

        for (StorageInformation storage : storageList) {
            Micc micc = null;

            try {
                micc = createMiccInstance(_vcpPath, storage);
            } catch (UnknownHostException e) {
                // An unknown host gets exit code 1005 without an event; for ETLException codes an
                // event is posted and 4015 maps to 1006, 2012 to 1005, 2013 to 1007, 7004 to 1008
                // and any other code to 1009.
                cmdLog.warning(methodName, e, "Storage Information : " + storage);
                nasStorageInfoList.add(createNfsErrorInfo(storage, 1005));
                continue;
            } catch (ETLException e) {
                cmdLog.warning(methodName, e, "Creating of MICC instance is failed."
                        + "[" + e.getMessage() + "]");
                String errCode = e.getMessageCode();

                if (MICC_ERROR_CODE_4015.equals(errCode)) {
                    // Lock中
                    taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_EXCLUSIVE_SOFTWARE, storage);
                    nasStorageInfoList.add(createNfsErrorInfo(storage, 1006));
                } else if (MICC_ERROR_CODE_2012.equals(errCode)) {
                    // 設定されたアカウント情報でのログインに失敗した
                    taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_INVALID_CREDENTIALS, storage);
                    nasStorageInfoList.add(createNfsErrorInfo(storage, 1005));
                } else if (MICC_ERROR_CODE_2013.equals(errCode)) {
                    // 設定されたアカウント情報でMICCコマンドを使用できない
                    taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_NO_SOFTWARE_ROLE, storage);
                    nasStorageInfoList.add(createNfsErrorInfo(storage, 1007));
                } else if (MICC_ERROR_CODE_7004.equals(errCode)) {
                    // 指定されたIPのストレージに接続できない
                    taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR, storage);
                    nasStorageInfoList.add(createNfsErrorInfo(storage, 1008));
                } else {
                    // ユーティリティーエラーその他
                    taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR, storage);
                    nasStorageInfoList.add(createNfsErrorInfo(storage, 1009));
                }
                continue;
            }

            // getNasStorageInfoByMicc turns failures into error results itself, so the finally
            // here only has to end the SSH session.
            try {
                NasStorageInfoOfEternus nasStorageInfo =
                        getNasStorageInfoByMicc(micc, storage, isManual, storageList);
                nasStorageInfoList.add(nasStorageInfo);
            } finally {
                micc.getDevice().endSSH();
            }
        }
        cmdLog.end(methodName);
        return nasStorageInfoList;
    }

    /**
     * Error results are flagged as not registered and carry only the storage system view built
     * from the registered record.
     */
    private NasStorageInfoOfEternus createNfsErrorInfo(StorageInformation storage, int exitCode) {
        NasStorageInfoOfEternus errorNasStorageInfo = new NasStorageInfoOfEternus();
        errorNasStorageInfo.setExitCode(exitCode);
        errorNasStorageInfo.setRegisteredInEsf(false);
        errorNasStorageInfo.setStorageSystemView(DisplayDataConverter.getInstance().
                createDisplayDataOfStorageSystemView(storage));
        return errorNasStorageInfo;
    }

    /**
     * ストレージクラスタのライセンス状態を取得します.
     * @param micc micc instance
     * @return "Enable"、"Disable"、取得できない場合は"-"
     */
    public String getStorageClusterStatus(Micc micc) {
        // Starts from 0xFF so that a failed read, which is logged and swallowed, falls through to
        // the hyphen; only 0 and 1 map to "Disable" and "Enable".
        int license = 0xFF;

        MiccAction miccAction = new MiccAction();
        try {
            // Calls getStrorageClusterStatus on MiccAction, not the like-named method at the end
            // of this class.
            license = miccAction.getStrorageClusterStatus(micc);
        } catch (Exception e) {
            MethodName meName = new MethodName(this.getClass(), "getStrorageClusterStatus");
            CommandLogManager Log = CommandLogManager.getInstance();
            String msg = "storage license を取得";
            Log.warning(meName, e, msg + "[" + e.getMessage() + "]");
        }

        if (license == 0) {
            return "Disable";
        } else if (license == 1) {
            return "Enable";
        } else {
            return HYPHEN;
        }
    }

    /**
     * Builds one home-view entry per TFO group and stores both the views and the raw groups on the
     * entity. A failed group read is logged and leaves the list empty, so the entity gets empty
     * lists. Each group's pair storage is looked up by box ID among the registered storages to
     * fill the pair name and a Yes/No registration flag.
     */
    private void setTfoGroupInfo(Micc micc, List<StorageInformation> xmlStorageList,
            StorageInformationEntity storageInfo) {
        MiccAction miccAction = new MiccAction();
        List<TFOGroupsInfoForHomeView> TFOGroupInfoList = new ArrayList<TFOGroupsInfoForHomeView>();
        List<ShowTfoGroupsData> TFOGroupList = new ArrayList<ShowTfoGroupsData>();
        // miccMap caches one Micc per pair box ID across groups; a failed creation stores null,
        // which the get check treats as absent, so the next group with that pair tries again.
        Map<String, Micc> miccMap = new HashMap<String, Micc>();
        try {
            // TFO Groups一覧情報取得
            TFOGroupList = miccAction.getTFOGroupsInformation(micc);
        } catch (Exception e) {
            MethodName meName = new MethodName(this.getClass(), "getTFOGroupsInformation");
            CommandLogManager Log = CommandLogManager.getInstance();
            String msg = "TFO情報を取得";
            Log.warning(meName, e, msg + "[" + e.getMessage() + "]");
        }
        for (ShowTfoGroupsData tfoGroup : TFOGroupList) {
            boolean isPairRegistered = false;
            String pairStorageSystemName = null;
            for (StorageInformation stoInfo : xmlStorageList) {
                if (stoInfo.getBoxId().equals(tfoGroup.getPairMachineBoxID())) {
                    pairStorageSystemName = stoInfo.getName();
                    isPairRegistered = true;
                    Micc pairMicc = null;
                    if (miccMap.get(stoInfo.getBoxId()) == null) {
                        // ペアストレージのMiccインスタンスを生成
                         try {
                             // The session is ended right after creation; afterwards only the
                             // device's isBeluga() flag is read from the cached Micc.
                             pairMicc = createMiccInstance(_vcpPath, stoInfo);
                         } catch (Exception e) {
                             MethodName meName = new MethodName(this.getClass(), "createMiccInstance");
                             CommandLogManager Log = CommandLogManager.getInstance();
                             String msg = "micc情報を取得";
                             Log.warning(meName, e, msg + "[" + e.getMessage() + "]");
                         } finally {
                             if (pairMicc != null) {
                                 pairMicc.getDevice().endSSH();
                             }
                         }
                        miccMap.put(stoInfo.getBoxId(), pairMicc);
                    } else {
                        pairMicc = miccMap.get(stoInfo.getBoxId());
                    }
                    // ペアストレージがBelugaでない場合、Pair CA Portの先頭3文字を除く
                    if (pairMicc != null && !pairMicc.getDevice().isBeluga()) {
                        // get portInfo
                        for (TFOPortData tfoPort : tfoGroup.getPortList()) {
                            // When the pair device's isBeluga() is false, the first three
                            // characters of every pair CA port are dropped in place, e.g. "abc123"
                            // becomes "123". The same group objects are stored as the raw list
                            // below, so both lists see the trimmed value; no trim happens when the
                            // pair Micc is null.
                            tfoPort.setPairCAPort(tfoPort.getPairCAPort().substring(3));
                        }
                    }
                    break;
                }
            }
            TFOGroupsInfoForHomeView tfoGroupView = new TFOGroupsInfoForHomeView();
            tfoGroupView.setTfoGroupInfoData(tfoGroup);
            // An unregistered pair shows "No" and a hyphen for its name.
            if (isPairRegistered) {
                tfoGroupView.setPairStorageSystemRegister("Yes");
                tfoGroupView.setPairStorageName(pairStorageSystemName);
            } else {
                tfoGroupView.setPairStorageSystemRegister("No");
                tfoGroupView.setPairStorageName(HYPHEN);
            }
            TFOGroupInfoList.add(tfoGroupView);
        }
        storageInfo.setTFOGroupsForViewList(TFOGroupInfoList);
        storageInfo.setTFOGroupsList(TFOGroupList);
    }

	/**
     * NASストレージ用のデータ取得.
     * @param micc Miccインスタンス
     * @param storage storage基本情報(VCPに登録済みの情報)
     * @param isManual 手動フラグ
     * @param xmlStorageList 接続できるストレージの一覧（接続不可ストレージも含む）
     * @return MICC Informationボリューム情報一覧
     */
	private NasStorageInfoOfEternus getNasStorageInfoByMicc(Micc micc, StorageInformation storage,
            boolean isManual, List<StorageInformation> xmlStorageList) {
        // Reads one storage for the NAS view: status, cluster and TFO data, the overview and, for
        // unified storage, NAS interfaces, quotas and volumes with schedules and snapshots.
        MethodName methodName = new MethodName(getClass(), "getNasStorageInfoByMicc");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "storage = [" + storage + "], isManual = " + isManual;
        cmdLog.start(methodName, inParam);

        try {
            // Same registration step as in getInfoByMicc: code 2003 from add() is tolerated, any
            // other code is mapped in the catch below.
            if (micc.getDevice().isOrcaj3e()) {
                RegistrationFunction func = micc.getRegistrationFunction();
                try {
                    func.add();
                } catch (ETLException etle) {
                    if (!MICC_ERROR_CODE_2003.equals(etle.getMessageCode())) {
                        throw etle;
                    }
                }
            }
            //以下、ストレージ情報の取得
            NasStorageInfoOfEternus nasStorageInfo = new NasStorageInfoOfEternus();
            DevSts devSts = getDevSts(micc);
            // The entity's cluster state and TFO groups are filled before the storage system view
            // is built from it.
            StorageInformationEntity storageEntity = new StorageInformationEntity(storage);
            storageEntity.setStorageClusterEnable(getStorageClusterStatus(micc));
            if ("Enable".equals(storageEntity.getStorageClusterEnable())) {
                setTfoGroupInfo(micc, xmlStorageList, storageEntity);
            }
            StorageSystemView storageSystemView =
                    DisplayDataConverter.getInstance().createDisplayDataOfStorageSystemView(storageEntity, devSts);
            nasStorageInfo.setStorageSystemView(storageSystemView);

            MiccAction miccAction = new MiccAction();
            // These reads run once, outside the retry loop below; only the SDP read is retried.
            TppFromMicc regTppFromMicc = getTPPList(micc);
            List<RaidGroup> regRaidList = getRaidGroupList(micc);
            List<TierPoolLegacy> ftpList = miccAction.getTierPoolList(micc);
            List<TierSubPoolLegacy> allFtspList = miccAction.getTierSubPoolList(micc);
            List<TierVolumeDetailLegacy> ftvList = miccAction.getTierVolumeDetailList(micc);
            List<DiskDrive> regDiskList = getDiskList(micc);
            List<VolumeDetail> regVolList = miccAction.getVolumeList(micc);

            List<SDPInformation> regSDPList = null;
            int loopCount = 0;
            boolean isSkip = false;

            // The loop runs once unless the SDP read hits the lock: in automatic mode a 4015 waits
            // SLEEP_TIME and retries via continue, up to MAX_LOOP_TIMES, so 36 waits of 5 seconds,
            // about three minutes. The next 4015 sets isSkip and goes on with a null SDP list;
            // manual runs and other codes throw to the outer catch.
            do {
                try {
                    regSDPList = getSDPList(micc);
                } catch (ETLException ee) {
                    // 自動実行時にLockエラーとなった場合は、待機して最大36回まで再取得する。
                    if (MICC_ERROR_CODE_4015.equals(ee.getMessageCode()) && !isManual) {
                        if (loopCount < MAX_LOOP_TIMES) {
                            loopCount++;
                            // An interrupt during the wait is logged and the retry goes ahead as
                            // if the wait had finished.
                            try {
                                Thread.sleep(SLEEP_TIME);
                            } catch (InterruptedException ie) {
                                // 次のloopへ行く
                                   cmdLog.warning(methodName, ie);

                            }
                            continue;
                        } else {
                            // リトライ回数を超えた場合、SDPの取得をスキップし、次の操作を行う
                            isSkip = true;
                        }
                    } else {
                        throw ee;
                    }
                }
                // The overview uses the unified flag and IP from the registered record, not the
                // CLI probe that getInfoByMicc uses.
                int maxVolCount = micc.getDevice().getCatalogSpec().getVolumeMaxCount();
                // ホームのストレージの情報に表示されるデータを取得します。
                StorageOverview storageOverView = getStorageOverview(
                        devSts, regVolList, regRaidList, regTppFromMicc, regSDPList,
                        storage.getIpAddress(), storage.getIsUnified(), maxVolCount, storageEntity);
                // After giving up on the lock, the SDP count shows "--", which sets it apart from
                // the single hyphen used when SDP data is unavailable.
                if (isSkip) {
                    storageOverView.setSdpCount("--");
                }
                storageSystemView.setStorageOverview(storageOverView);

                // NAS interface, quota and volume data are read only for unified storage;
                // otherwise those lists stay unset on the result.
                if (storage.getIsUnified()) {
                    // NasInterface，NasQuota，NasVolume情報の取得
                    List<NasInterface> nasInterfaceList = CliMiccAction.getInstance().getNasInterface(micc);
                    nasStorageInfo.setNasInterfaceList(nasInterfaceList);
                    storageSystemView.setNasInterface(nasInterfaceList);

                    List<NasQuota> nasQuotaList = CliMiccAction.getInstance().getNasQuota(micc);
                    nasStorageInfo.setNasQuotaList(nasQuotaList);

                    List<NasVolume> nasVolumeListByMicc = getNasVolumeListByMicc(miccAction, micc, regTppFromMicc.getTppList(),
                            regRaidList, ftpList, allFtspList, ftvList, regDiskList);

                    List<BackupSchedule> scheduleList = UtilityAction.getInstance().getBackupScheduleList();
                    // Each NAS volume gets the backup schedule whose parent volume number and
                    // parent serial match, the last match winning, and the snapshot volumes
                    // recorded for that volume number and serial.
                    for (NasVolume oneVolume : nasVolumeListByMicc) {
                        for (BackupSchedule oneSchedule : scheduleList) {
                            if (oneVolume.getNo() == oneSchedule.getParentVolNo() &&
                                    storage.getSerial().equals(oneSchedule.getParentStorageSerial())) {
                                oneVolume.setSchedule(oneSchedule);
                            }
                        }

                        List<SnapshotVolume> snapList = UtilityAction.getInstance().getSnapListFromVolInfo(
                                oneVolume.getNo(), storage.getSerial());
                        oneVolume.setSnapshotVolumeList(snapList);
                    }
                    nasStorageInfo.setNasVolumeList(nasVolumeListByMicc);
                }
                // The break ends the loop after one full pass; continue above is the only way back
                // to the top.
                break;
            } while (true);
            return nasStorageInfo;
        } catch (ETLException e) {
            cmdLog.warning(methodName, e, "Geting Information of ETERNUS is failed."
                    + "[" + e.getMessage() + "]");

	        // ETLException codes map to exit codes with an error event: 4015 to 1006, 7004 to 1008
	        // and anything else to 1009. The EvcpException branch maps its code string the same
	        // way, and any other exception gives 1009.
	        String code = e.getMessageCode();
	        if (MICC_ERROR_CODE_4015.equals(code)) { // Lockエラー
	            taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_EXCLUSIVE_SOFTWARE, storage);
	            return createNfsErrorInfo(storage, 1006);
	        } else if (MICC_ERROR_CODE_7004.equals(code)) { // ネットワークエラー
	            taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR, storage);
	            return createNfsErrorInfo(storage, 1008);
	        } else { // MICC処理異常
	            taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR, storage);
	            return createNfsErrorInfo(storage, 1009);
	        }
	    } catch (EvcpException e) {
            cmdLog.warning(methodName, e, "Geting Information of ETERNUS is failed."
                    + "[" + e.getMessage() + "]");
            if ("7004".equals(e.getMessageCodeString())) {
                taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR, storage);
                return createNfsErrorInfo(storage, 1008);
            }
            if ("4015".equals(e.getMessageCodeString())) {
                taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_EXCLUSIVE_SOFTWARE, storage);
                return createNfsErrorInfo(storage, 1006);
            } else {
                taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR, storage);
                return createNfsErrorInfo(storage, 1009);
            }
        } catch (Exception e) {
            cmdLog.warning(methodName, e, "Geting Information of ETERNUS is failed."
                    + "[" + e.getMessage() + "]");
            taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR, storage);
            return createNfsErrorInfo(storage, 1009);
        } finally {
            // The end is logged on every return path, error results included.
            cmdLog.end(methodName);
        }
    }

    /**
     * NasVolumeの情報を取得します.
     *
     * @param cliData Nas Volumes
     * @param volDetailList Volume Details
     * @return NasVolInfoOfEternus
     * @throws EvcpException 解析に失敗した場合
     */
    private List<NasVolInfoOfEternus> createDisplayOfNasVolInfoList(CLIData cliData, List<VolumeDetail> volDetailList)
            throws EvcpException {
        // Parses a volume-listing CLI result and keeps only rows whose NAS volume type is the NAS
        // type; any exception, a parse failure included, is logged and rethrown as an
        // internal-error EvcpException.
        List<NasVolInfoOfEternus> nasVoluInfoList = new ArrayList<NasVolInfoOfEternus>();

        try {

            ShowVolumesParser parser = new ShowVolumesParser();
            List<ShowVolumesData> volumeDataList = parser.parse(cliData);

            for (ShowVolumesData volumeData : volumeDataList) {
                if (!ShowVolumesData.NasVolumeType.NAS_VOL_TYPE_NAS.toString()
                        .equals(volumeData.getNasVolumeType())) {
                    continue;
                }
                NasVolInfoOfEternus nasVolInfo = new NasVolInfoOfEternus();
                nasVolInfo.setVolNo(volumeData.getVolNo());
                nasVolInfo.setVolName(volumeData.getVolName());
                nasVolInfo.setType(DisplayDataConverter.getInstance().getNasVolumeType(volumeData.getVolType()));
                nasVolInfo.setPoolNo(volumeData.getPoolNo());
                nasVolInfo.setVolSize(BigInteger.valueOf(volumeData.getCapacity())); // MB
                nasVolInfo.setUsedCapacity(BigInteger.valueOf(volumeData.getTppFtvUsedCapacity())); // MB
                nasVolInfo.setUsage(volumeData.getVolType());

                // Every detail is scanned without a break, so the last detail with the same number
                // sets the status; a row without a match keeps no status.
                for (VolumeDetail volOne : volDetailList) {
                    int volNo = volOne.getVolumeNo().intValue();
                    if (volNo == nasVolInfo.getVolNo()) {
                        nasVolInfo.setStatus(DisplayDataConverter.getInstance().getVolumeStatus(volOne.getVolStatus()));
                    }
                }
                nasVoluInfoList.add(nasVolInfo);
            }
            return nasVoluInfoList;
        } catch (Exception e) {
            MethodName methodName = new MethodName(this.getClass(), "createDisplayOfNasVolInfoList");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR); // 解析エラー
            ee.setLogMessage("Parse error");
            throw ee;
        }
    }

    /***
     * NasVolumeごとの共有フォルダを取得して設定します.
     *
     * @param micc micc object
     * @param miccAction MiccActionインスタンス
     * @param NasVolumeDetail Volume Detail list
     * @throws EvcpException EvcpException
     */
    private void getSharedFolderByMicc(Micc micc, MiccAction miccAction, List<NasVolInfoOfEternus> NasVolumeDetail)
            throws EvcpException {
        // For each NAS volume a throwaway NasVolume holding only the number is enough to query the
        // shared folders; the results are stored on the volume info for createDisplayOfNasVolume
        // to link.
        MethodName methodName = new MethodName(this.getClass(), "getSharedFolderByMicc");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        try {
            for (NasVolInfoOfEternus oneVolume : NasVolumeDetail) {
                NasVolume nasVol = new NasVolume();
                nasVol.setNo(oneVolume.getVolNo());
                List<SharedFolder> sharedFolderList = CliMiccAction.getInstance().getSharedFolderList(micc, nasVol);
                oneVolume.setSharedFolderList(sharedFolderList);
            }
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee);
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * NasVoluemの情報を取得します.
     *
     * @param miccAction MiccActionインスタンス
     * @param micc micc object
     * @param tppList 「テーブルPool」の情報
     * @param regRaidList Storage System Informationテーブルの「Raid Groups」 を格納したオブジェクト
     * @param ftpList ftpのリスト
     * @param allFtspList ftspのリスト
     * @param ftvList ftvのリスト
     * @param regDiskList ディスク情報一覧
     * @return NasVoluemの情報
     * @throws EvcpException EvcpException
     * @throws ETLException ETLException
     */
    private List<NasVolume> getNasVolumeListByMicc(MiccAction miccAction, Micc micc, List<TPP> tppList,
            List<RaidGroup> regRaidList, List<TierPoolLegacy> ftpList, List<TierSubPoolLegacy> allFtspList,
            List<TierVolumeDetailLegacy> ftvList, List<DiskDrive> regDiskList) throws EvcpException, ETLException {

        // Builds NAS volume displays for TPV and FTV volumes from two CLI listings, attaching
        // pool, sub-pool and RAID group details.
        MethodName methodName = new MethodName(this.getClass(), "getNasVolumeListByMicc");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        List<NasVolume> nasVolumeList = new ArrayList<NasVolume>();

        try {
            // Both CLI commands run before the volume detail read; a failed CLI result is logged
            // and leaves its list empty instead of aborting.
            CLIData cliDataTpv = miccAction.executeCLI(micc, GET_VOLUMES_TPV_CLI);
            CLIData cliDataFtv = miccAction.executeCLI(micc, GET_VOLUMES_FTV_CLI);

            List<VolumeDetail> volDetailList = micc.getVolumeSetFunction().visible(); //Volume Detail一覧の取得

            List<NasVolInfoOfEternus> tpvNasVolumeDetail = new ArrayList<NasVolInfoOfEternus>();
            List<NasVolInfoOfEternus> ftvNasVolumeDetail = new ArrayList<NasVolInfoOfEternus>();

            if (cliDataTpv.isSuccess()) {
                tpvNasVolumeDetail = createDisplayOfNasVolInfoList(cliDataTpv, volDetailList);
            } else {
                cmdLog.warning(methodName, "Getting NasVolume(TPV) Information is failed");
            }

            if (cliDataFtv.isSuccess()) {
                ftvNasVolumeDetail = createDisplayOfNasVolInfoList(cliDataFtv, volDetailList);
            } else {
                cmdLog.warning(methodName, "Getting NasVolume(FTV) Information is failed");
            }

            // shared folder取得
            getSharedFolderByMicc(micc, miccAction, tpvNasVolumeDetail);
            // Shared folders must be attached before createDisplayOfNasVolume runs below, because
            // it iterates each volume's folder list.
            getSharedFolderByMicc(micc, miccAction, ftvNasVolumeDetail);

            //TPVの場合
            for (NasVolInfoOfEternus oneVolume : tpvNasVolumeDetail) {
                // テーブルPOOLのNoを取得
                PositiveInt tppNo = PositiveInt.valueOf(oneVolume.getPoolNo());
                // TPV volumes reuse the home-view pool builders: pool lookup by number, then
                // createDisplayOfTpp, whose null return leaves the volume out.
                if (tppNo == null) {
                    String param = "tppNo is null. volNo = [" + oneVolume.getVolNo() + "]";
                    cmdLog.warning(methodName, param);
                    continue;
                }

                // 「テーブルPOOLBOX」を取得
                TPP tpp = getTppInfo(tppNo, tppList);
                if (tpp == null) {
                    String param = "tpp is null. tppNo = [" + tppNo + "], volNo = [" + oneVolume.getVolNo() + "]";
                    cmdLog.warning(methodName, param);
                    continue;
                }

                // 「テーブルPOOL」の情報を取得
                LUNInformationOfTpp lunOfTpp = createDisplayOfTpp(micc, tpp, regDiskList, oneVolume.getVolNo());
                if (lunOfTpp == null) {
                    continue;
                }
                NasVolume nasVolume = createDisplayOfNasVolume(oneVolume);
                nasVolume.setTpp(lunOfTpp);
                nasVolumeList.add(nasVolume);
            }

            // Without all three tier lists only the TPV volumes are returned.
            if (null == ftvList || null == ftpList || null == allFtspList) {
                return nasVolumeList;
            }
            //FTVの場合
            for (NasVolInfoOfEternus oneVolume : ftvNasVolumeDetail) {
                // The NAS volume is built before the pool checks; when a check fails it is
                // discarded along with the volume.
                NasVolume nasVolume = createDisplayOfNasVolume(oneVolume);
                String ftpNo = String.valueOf(oneVolume.getPoolNo());
                if (ftpNo == null) {
                    String param = "ftpNo is null. volNo = [" + oneVolume.getVolNo() + "]";
                    cmdLog.warning(methodName, param);
                    continue;
                }

                TierPoolLegacy ftp = getFtp(ftpNo, ftpList);
                if (ftp == null) {
                    // if it is not found, log is output. but to operate normally.
                    String logMsg = "FTP is not found. "
                            + "[VolNo:" + oneVolume.getVolNo() + "], [ftpNo:" + ftpNo + "], [ftpList:" + ftpList + "]";
                    cmdLog.warning(methodName, logMsg);
                    continue;
                }
                LUNInformationOfFtp reFtp = createDisplayOfFtp(ftp);

                List<PositiveInt> ftpNoList = new ArrayList<PositiveInt>();

                try {
                    ftpNoList.add(PositiveInt.valueOf(ftpNo));
                } catch (Exception e) {
                    String logMsg = "ftpNo is not number."
                            + " [ftpNo:" + ftpNo + "]";
                    cmdLog.warning(methodName, e, logMsg);
                    continue;
                }

                List<TierPoolDetailLegacy> ftpDetailList = miccAction.getTierPoolDeital(micc, ftpNoList);
                if (ftpDetailList == null) {
                    continue;
                }

                List<TierSubPoolLegacy> ftspList = getFtspList(ftpDetailList, allFtspList);
                List<PositiveInt> ftspNoList = getFtpsNoList(ftspList);
                List<TierSubPoolDetailLegacy> ftspDetailList = miccAction.getTierSubPoolDetail(micc, ftspNoList);
                if (ftspDetailList == null) {
                    continue;
                }

                // RAIDグループ情報の作成
                for (TierSubPoolLegacy ftsp : ftspList) {
                    // Sub-pools and RAID groups are resolved as in getLUNInformation's FTV branch,
                    // with RAID groups added to the NAS volume's own list.
                    List<PositiveInt> rgNoList = getRgNoListFromFtsp(ftsp.getSubPoolNo(), ftspDetailList);
                    FlexibleTierSubPool reFtsp = createDisplayOfFtsp(ftsp, rgNoList);
                    reFtp.addFtspList(reFtsp);

                    List<LUNInformationOfRaidGroup> rgList = createDisplayOfRaidGroups(
                            rgNoList, regRaidList, regDiskList, oneVolume.getVolNo(), ftvList, true);
                    if (!rgList.isEmpty()) {
                        nasVolume.getReList().addAll(rgList);
                    }
                }
                nasVolume.setFtrp(reFtp);
                nasVolumeList.add(nasVolume);
            }
        } catch (EvcpException ee) {
            // Both exception types are rethrown to getNasStorageInfoByMicc, which maps them to
            // exit codes and error events.
            cmdLog.end(methodName, ee);
            throw ee;
        } catch (ETLException ee) {
            cmdLog.warning(methodName, ee);
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
        return nasVolumeList;
    }

    /**
     * NasVolumeの情報を生成します.
     *
     * @param oneVolume Volume Information
     * @return NasVolumeの情報
     */
    private NasVolume createDisplayOfNasVolume(NasVolInfoOfEternus oneVolume) {
        // Capacity is formatted by EsxDisplay.convertedUnitByte and used capacity by a new
        // DisplayDataConverter, while the sort keys keep the raw values.
        NasVolume nasVolume = new NasVolume();
        nasVolume.setNo(oneVolume.getVolNo());
        nasVolume.setName(oneVolume.getVolName());
        EsxDisplay display = new EsxDisplay();
        DisplayDataConverter displayData = new DisplayDataConverter();
        nasVolume.setCapacity(display.convertedUnitByte(oneVolume.getVolSize()));
        nasVolume.setCapacitySort(oneVolume.getVolSize());
        nasVolume.setUsedCapacity(displayData.convertedUnitMb(oneVolume.getUsedCapacity()));

        nasVolume.setUsedCapacitySort(oneVolume.getUsedCapacity());
        nasVolume.setSharedFolderList(oneVolume.getSharedFolderList());
        // Each shared folder is linked back to this new volume, so the folder list must be
        // non-null, as getSharedFolderByMicc leaves it.
        for (SharedFolder share : oneVolume.getSharedFolderList()) {
            share.setNasVolume(nasVolume);
        }
        nasVolume.setUsage(oneVolume.getUsage());
        nasVolume.setType(oneVolume.getType());
        nasVolume.setStatus(oneVolume.getStatus());
        return nasVolume;
    }

    /**
     * Miccへの通信 .
     * @param StorageList ETERNUSすべてのストレージ情報
     * @param vvolDsList VVOLすべてのストレージ情報
     * @param isManual 手動フラグ
     * @return MICC Informationストレージ情報一覧
     */
    public List<VvolStorageInfoOfEternus> getVvolStorageInfoListByMicc(List<StorageInformation>
            StorageList, List<VvolDatastore> vvolDsList, boolean isManual) {
        // Builds one VVOL result per registered storage that backs at least one datastore; error
        // handling matches getNasStorageInfoListByMicc.
        MethodName methodName = new MethodName(getClass(), "getVvolStorageInfoListByMicc");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "isManual=" + isManual;
        cmdLog.start(methodName, inParam);
        List<VvolStorageInfoOfEternus> vvolStorageInfoList = new ArrayList<VvolStorageInfoOfEternus>();
        List<StorageInformation> vvolStorageList = new ArrayList<StorageInformation>();

        // Datastores whose storage UUID matches no registered box ID are flagged as unregistered
        // and skipped; the rest add their storage once, deduplicated with List.contains, so
        // several datastores on one storage share one connection.
        for (VvolDatastore vvolInfo : vvolDsList) {
            StorageInformation registeredStorageInfo = getRegisteredStorage(vvolInfo, StorageList);
            if (registeredStorageInfo == null) {
                vvolInfo.setRegisteredStorage(false);
                continue;
            }
            if (!vvolStorageList.contains(registeredStorageInfo)) {
                vvolStorageList.add(registeredStorageInfo);
            }
        }

        for (StorageInformation storageInfo : vvolStorageList) {
            Micc micc = null;

            try {
                // Connection failures map to the same exit codes and error events as in
                // getNasStorageInfoListByMicc.
                micc = createMiccInstance(_vcpPath, storageInfo);
            } catch (UnknownHostException e) {
                cmdLog.warning(methodName, e, "Storage Information : " + storageInfo);
                vvolStorageInfoList.add(createVvolErrorInfo(storageInfo, 1005));
                continue;
            } catch (ETLException e) {
                cmdLog.warning(methodName, e, "Creating of MICC instance is failed."
                        + "[" + e.getMessage() + "]");
                String errCode = e.getMessageCode();

                if (MICC_ERROR_CODE_4015.equals(errCode)) {
                    // Lock中
                    taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_EXCLUSIVE_SOFTWARE, storageInfo);
                    vvolStorageInfoList.add(createVvolErrorInfo(storageInfo, 1006));
                } else if (MICC_ERROR_CODE_2012.equals(errCode)) {
                    // 設定されたアカウント情報でのログインに失敗した
                    taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_INVALID_CREDENTIALS, storageInfo);
                    vvolStorageInfoList.add(createVvolErrorInfo(storageInfo, 1005));
                } else if (MICC_ERROR_CODE_2013.equals(errCode)) {
                    // 設定されたアカウント情報でMICCコマンドを使用できない
                    taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_NO_SOFTWARE_ROLE, storageInfo);
                    vvolStorageInfoList.add(createVvolErrorInfo(storageInfo, 1007));
                } else if (MICC_ERROR_CODE_7004.equals(errCode)) {
                    // 指定されたIPのストレージに接続できない
                    taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR, storageInfo);
                    vvolStorageInfoList.add(createVvolErrorInfo(storageInfo, 1008));
                } else {
                    // ユーティリティーエラーその他
                    taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR, storageInfo);
                    vvolStorageInfoList.add(createVvolErrorInfo(storageInfo, 1009));
                }
                continue;
            }

            try {
                VvolStorageInfoOfEternus vvolStorageInfo = getVvolStorageInfoByMicc(micc,
                        storageInfo, vvolDsList ,isManual);
                vvolStorageInfoList.add(vvolStorageInfo);
            } finally {
                micc.getDevice().endSSH();
            }
        }
        cmdLog.end(methodName);
        return vvolStorageInfoList;
    }

    /**
     * Like createNfsErrorInfo, but no registered flag is set.
     */
    private VvolStorageInfoOfEternus createVvolErrorInfo(StorageInformation storage, int exitCode) {
        VvolStorageInfoOfEternus errorVvolStorageInfo = new VvolStorageInfoOfEternus();
        errorVvolStorageInfo.setExitCode(exitCode);

        // ストレージ情報の取得
        errorVvolStorageInfo.setStorageSystemView(DisplayDataConverter.getInstance().
                createDisplayDataOfStorageSystemView(storage));

        return errorVvolStorageInfo;
    }

     /**
      * VVOLストレージ用のデータ取得.
      * @param micc Miccインスタンス
      * @param storage storage基本情報(VCPに登録済みの情報)
      * @param vvolDsList VVOLすべてのストレージ情報
      * @param isManual 手動フラグ
      * @return MICC Informationボリューム情報一覧
      */
	private VvolStorageInfoOfEternus getVvolStorageInfoByMicc(Micc micc,
	        StorageInformation storage, List<VvolDatastore> vvolDsList, boolean isManual) {

		// Reads one storage for the VVOL view: status, overview and, per datastore on this
		// storage, its tier pool displays.
		MethodName methodName = new MethodName(getClass(), "getVvolStorageInfoByMicc");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "storage = [" + storage + "], isManual = " + isManual;
		cmdLog.start(methodName, inParam);

		try {

			VvolStorageInfoOfEternus vvolStorageInfo = new VvolStorageInfoOfEternus();
			// Maps each datastore key to the pool displays of its storage container.
			Map<String, List<LUNInformationOfFtp>> vvolFtrpMap = new HashMap<String, List<LUNInformationOfFtp>>();

			DevSts devSts = getDevSts(micc);
			// No TFO groups are read here; only the cluster status is set, inside the loop just
			// before the overview is built.
			StorageInformationEntity storageEntity = new StorageInformationEntity(storage);

			// ストレージ情報
			StorageSystemView storageSystemView =
			        DisplayDataConverter.getInstance().createDisplayDataOfStorageSystemView(storageEntity, devSts);
			vvolStorageInfo.setStorageSystemView(storageSystemView);

			MiccAction miccAction = new MiccAction();
			TppFromMicc regTppFromMicc = getTPPList(micc);
			List<RaidGroup> regRaidList = getRaidGroupList(micc);
			List<TierPoolLegacy> ftpList = miccAction.getTierPoolList(micc);
			List<TierSubPoolLegacy> allFtspList = miccAction.getTierSubPoolList(micc);
			List<TierVolumeDetailLegacy> ftvList = miccAction.getTierVolumeDetailList(micc);
			List<DiskDrive> regDiskList = getDiskList(micc);
			List<VolumeDetail> regVolList = miccAction.getVolumeList(micc);

			List<SDPInformation> regSDPList = null;
			int loopCount = 0;
			boolean isSkip = false;

			// Same lock-retry loop as getNasStorageInfoByMicc: automatic runs retry the SDP read
			// up to 36 times with 5-second waits, then continue with a null list and a "--" SDP
			// count.
			do {
				try {
					regSDPList = getSDPList(micc);
				} catch (ETLException ee) {
					// 自動実行時にLockエラーとなった場合は、待機して最大36回まで再取得する。
					if (MICC_ERROR_CODE_4015.equals(ee.getMessageCode()) && !isManual) {
						if (loopCount < MAX_LOOP_TIMES) {
							loopCount++;
							try {
								Thread.sleep(SLEEP_TIME);
							} catch (InterruptedException ie) {
								// 次のloopへ行く
							    cmdLog.warning(methodName, ie);
							}
							continue;
						} else {
							// リトライ回数を超えた場合、SDPの取得をスキップし、次の操作を行う
							isSkip = true;
						}
					} else {
						throw ee;
					}
				}

				int maxVolCount = micc.getDevice().getCatalogSpec().getVolumeMaxCount();
				// ホームのストレージの情報に表示されるデータを取得します。
				storageEntity.setStorageClusterEnable(getStorageClusterStatus(micc));
				StorageOverview storageOverView = getStorageOverview(
						devSts, regVolList, regRaidList, regTppFromMicc, regSDPList,
						storage.getIpAddress(), storage.getIsUnified(), maxVolCount, storageEntity);
				if (isSkip) {
					storageOverView.setSdpCount("--");
				}
				storageSystemView.setStorageOverview(storageOverView);

				// A datastore belongs to this storage when its container's storage IP equals the
				// registered IP; datastores without a container are skipped.
				for (VvolDatastore vvolDs : vvolDsList) {

				    // このStorage Systemのデータのみ
				    if (vvolDs.getStorageContainer() == null
	                        || !storage.getIpAddress().equals(vvolDs.getStorageContainer().getStorageIpAddress())) {
	                    continue;
	                }

					List<LUNInformationOfFtp> ftpInfoByMicc = getFtpInfoListByMicc(
							miccAction, micc, regRaidList, ftpList, allFtspList,
							ftvList, regDiskList, vvolDs);

					// A later datastore with the same key replaces the earlier entry in the map.
					vvolFtrpMap.put(vvolDs.getDsKey(), ftpInfoByMicc);
				}

				vvolStorageInfo.setFtrpListMap(vvolFtrpMap);
				break;
			} while (true);

			return vvolStorageInfo;
		} catch (ETLException e) {
			cmdLog.warning(methodName, e, "Geting Information of ETERNUS is failed."
	                + "[" + e.getMessage() + "]");

			// Error mapping is the same as in getNasStorageInfoByMicc, but the results are VVOL
			// error objects.
			String code = e.getMessageCode();
			if (MICC_ERROR_CODE_4015.equals(code)) { // Lockエラー
				taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_EXCLUSIVE_SOFTWARE, storage);
				return createVvolErrorInfo(storage, 1006);
			} else if (MICC_ERROR_CODE_7004.equals(code)) { // ネットワークエラー
			    taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR, storage);
			    return createVvolErrorInfo(storage, 1008);
			} else { // MICC処理異常
                taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR, storage);
                return createVvolErrorInfo(storage, 1009);
            }
        } catch (EvcpException e) {
            cmdLog.warning(methodName, e, "Geting Information of ETERNUS is failed."
                    + "[" + e.getMessage() + "]");
            if ("7004".equals(e.getMessageCodeString())) {
                taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR, storage);
                return createVvolErrorInfo(storage, 1008);
            }
            if ("4015".equals(e.getMessageCodeString())) {
                taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_EXCLUSIVE_SOFTWARE, storage);
                return createVvolErrorInfo(storage, 1006);
            } else {
                taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR, storage);
                return createVvolErrorInfo(storage, 1009);
            }
        } catch (Exception e) {
            cmdLog.warning(methodName, e, "Geting Information of ETERNUS is failed."
                    + "[" + e.getMessage() + "]");
            taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR, storage);
            return createVvolErrorInfo(storage, 1009);
        } finally {
            cmdLog.end(methodName);
		}
	}

    /***
     * FTPの情報を格納する.
     *
     * @param miccAction MiccActionインスタンス
     * @param micc micc object
     * @param regRaidList RaidGroup情報一覧
     * @param ftpList FTP一覧
     * @param allFtspList allFtsp一覧
     * @param ftvList Volume情報一覧
     * @param regDiskList Disk情報一覧
     * @param vvolDs VvolDatastore
     * @return List<LUNInformationOfFtp> 返還値としてFTP一覧
     * @throws EvcpException EvcpException
     * @throws ETLException ETLException
     */
    private List<LUNInformationOfFtp> getFtpInfoListByMicc(MiccAction miccAction, Micc micc,
            List<RaidGroup> regRaidList, List<TierPoolLegacy> ftpList, List<TierSubPoolLegacy> allFtspList,
            List<TierVolumeDetailLegacy> ftvList, List<DiskDrive> regDiskList, VvolDatastore vvolDs)
	        throws EvcpException, ETLException {

        // Builds pool displays for the pool numbers of one datastore's container, each with its
        // volumes, sub-pools and RAID groups.
        MethodName methodName = new MethodName(this.getClass(), "getFtpInfoListByMicc");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        List<LUNInformationOfFtp> reFtps = new ArrayList<LUNInformationOfFtp>();

        try {

            // The container must be non-null, which the caller already checked; missing tier lists
            // give an empty result.
            List<Integer> ftrps = vvolDs.getStorageContainer().getFtrpNumber();
            if (ftpList == null || allFtspList == null || ftvList == null) {
                return reFtps;
            }

            //ftpの取得
            for (Integer ftpNo : ftrps) {

                List<LUNInformation> volumeList = new ArrayList<LUNInformation>();
                // Pool numbers absent from the pool list are logged and skipped.
                TierPoolLegacy ftp = getFtp(ftpNo.toString(), ftpList);

                if (ftp == null) {
                    // if it is not found, log is output. but to operate normally.
                    String logMsg = "FTP is not found. "
                            + "[ftpNo:" + ftpNo + "], [ftpList:" + ftpList + "]";
                    cmdLog.warning(methodName, logMsg);
                    continue;
                }
                LUNInformationOfFtp reFtp = createDisplayOfFtp(ftp);

                // ftpに対応するftv
                for (TierVolumeDetailLegacy ftv : ftvList) {
                    LUNInformation vvolVolume = new LUNInformation();
                    // Every FTV whose pool number string equals this pool number becomes a volume
                    // row of the pool.
                    if (ftpNo.toString().equals(ftv.getPoolNo())) {
                        vvolVolume = convertToLunInformation(ftv);
                        volumeList.add(vvolVolume);
                    }
                }
                reFtp.setVolumeList(volumeList);

                List<PositiveInt> ftpNoList = new ArrayList<PositiveInt>();

                try {
                    // The integer pool number is wrapped directly, so the catch only handles
                    // values PositiveInt.valueOf rejects.
                    ftpNoList.add(PositiveInt.valueOf(ftpNo.intValue()));
                } catch (Exception e) {
                    String logMsg = "ftpNo is not number."
                            + " [ftpNo:" + ftpNo + "]";
                    cmdLog.warning(methodName, e, logMsg);
                    continue;
                }

                //ftpDetailsの取得
                List<TierPoolDetailLegacy> ftpDetailList = miccAction.getTierPoolDeital(micc, ftpNoList);
                // A null detail list from either tier query skips the pool, which then never
                // reaches reFtps.
                if (ftpDetailList == null) {
                    continue;
                }

                //Ftspの取得
                List<TierSubPoolLegacy> ftspList = getFtspList(ftpDetailList, allFtspList);
                List<PositiveInt> ftspNoList = getFtpsNoList(ftspList);
                List<TierSubPoolDetailLegacy> ftspDetailList = miccAction.getTierSubPoolDetail(micc, ftspNoList);
                if (ftspDetailList == null) {
                    continue;
                }

                // RAIDグループ情報の作成
                List<LUNInformationOfRaidGroup> reRgList = new ArrayList<LUNInformationOfRaidGroup>();
                for (TierSubPoolLegacy ftsp : ftspList) {
                    List<PositiveInt> rgNoList = getRgNoListFromFtsp(ftsp.getSubPoolNo(), ftspDetailList);
                    FlexibleTierSubPool reFtsp = createDisplayOfFtsp(ftsp, rgNoList);
                    reFtp.addFtspList(reFtsp);

                    // The pool number, not a volume number, is passed along for the log messages.
                    List<LUNInformationOfRaidGroup> rgList = createDisplayOfRaidGroupsOfVvol(
                            rgNoList, regRaidList, regDiskList, ftp.getPoolNo(), ftvList, true);
                    reRgList.addAll(rgList);
                }

                if (!reRgList.isEmpty()) {
                    reFtp.setRaidGroups(reRgList);
                }
                reFtps.add(reFtp);

            }
        } finally {
            cmdLog.end(methodName);
        }
        return reFtps;
    }

    /***
     * VVOLの情報Volumeを生成.
     *
     * @param config FTVの詳細情報
     * @return LUNInformation
     */
    public LUNInformation convertToLunInformation(TierVolumeDetailLegacy config) {

        // Turns one FTV row into a volume entry with name, status, capacity and free capacity for
        // the VVOL pool view.
        LUNInformation volume = new LUNInformation();

        volume.setVolNo(config.getVolumeNo());
        // Both capacities are parsed with Long.parseLong, so a non-numeric or null string throws
        // NumberFormatException.
        BigInteger capacity = BigInteger.valueOf(Long.parseLong(config.getVolumeCapacity()));
        volume.setVolCapacity(DisplayDataConverter.getInstance().convertedUnitMb(capacity));
        volume.setVolCapacitySort(capacity);
        volume.setVolName(config.getVolumeName());
        volume.setVolStatus(config.getVolumeStatus());

        BigInteger usedCapacity = BigInteger.valueOf(Long.parseLong(config.getVolumeUsedCapacity()));
        // Example: capacity "2048" and used "512" give a free sort key of 1536, formatted by
        // DisplayDataConverter.convertedUnitMb.
        BigInteger freeCapacity = capacity.subtract(usedCapacity);
        volume.setFreeCapacitySort(freeCapacity);
        volume.setFreeCapacity(DisplayDataConverter.getInstance().convertedUnitMb(freeCapacity));

        return volume;
    }

    /**
     * LUNが所属しているRAIDグループのRAIDグループNoのリストを取得する(VVOL用).
     *
     * @param rgNoList RAIDグループNo
     * @param regRaidList RAIDグループ情報一覧
     * @param regDiskList Disk情報一覧
     * @param PoolNo PoolNo
     * @param ftvList Volume Detail一覧
     * @param isFtv FTVの使用容量からRAIDグループの使用容量を算出する場合はtrue
     * @return RAIDグループ一覧
     */
    private List<LUNInformationOfRaidGroup> createDisplayOfRaidGroupsOfVvol(List<PositiveInt> rgNoList,
            List<RaidGroup> regRaidList, List<DiskDrive> regDiskList, String PoolNo,
            List<TierVolumeDetailLegacy> ftvList, boolean isFtv) {

        // Same steps as createDisplayOfRaidGroups, but the log messages carry the pool number and
        // use the createDisplayOfRaidGroups method name.
        MethodName methodName = new MethodName(getClass(), "createDisplayOfRaidGroups");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        List<LUNInformationOfRaidGroup> reList = new ArrayList<LUNInformationOfRaidGroup>();


        // RAIDグループ情報の作成
        for (PositiveInt rgNo : rgNoList) {
            LUNInformationOfRaidGroup lunInfoOfRaid = new LUNInformationOfRaidGroup();

            RaidGroup raidGroup = getRaidGroup(rgNo, regRaidList);
            if (raidGroup == null) {
                String param = "raidGroup is null. rgNo = [" + rgNo + "], volNo = [" + PoolNo + "]";
                cmdLog.warning(methodName, param);
                continue;
            }
            lunInfoOfRaid.setRgNo(raidGroup.getNo().toString());
            lunInfoOfRaid.setRgName(raidGroup.getName());
            lunInfoOfRaid.setRgStatus(DisplayDataConverter.getInstance()
                    .getRaidStatus(raidGroup.getStatus(), raidGroup.getFastRebuildStatus()));
            String usage = createRgUsageString(raidGroup.getUsage());
            lunInfoOfRaid.setRgUsage(usage);
            lunInfoOfRaid.setRgType(DisplayDataConverter.getInstance().getRaidType(raidGroup.getRaidLevel()));
            BigInteger totalCapa = raidGroup.getTotalCapacity();
            lunInfoOfRaid.setRgTotalCapacity(convertedUnitMb(totalCapa));

            BigInteger totalUsedCapa = BigInteger.ZERO;
            if (isFtv && ftvList != null) {
                // FTVの使用容量からRAIDグループの使用容量を計算します
                totalUsedCapa = getUsedCapacityOfFtv(rgNo, ftvList);
                lunInfoOfRaid.setRgTotalUsedCapacity(convertedUnitMb(totalUsedCapa));
                // RAIDグループ総容量 - 空き容量
                BigInteger totalFreeCapa = subtractBigInteger(totalCapa, totalUsedCapa);
                lunInfoOfRaid.setRgTotalFreeCapacity(convertedUnitMb(totalFreeCapa));
            } else {
                // RAIDグループ総容量 - 空き容量
                BigInteger totalFreeCapa = raidGroup.getFreeCapacity();
                lunInfoOfRaid.setRgTotalFreeCapacity(convertedUnitMb(totalFreeCapa));

                // RAIDグループ総容量 - 使用容量
                totalUsedCapa = totalCapa.subtract(totalFreeCapa);

                lunInfoOfRaid.setRgTotalUsedCapacity(convertedUnitMb(totalUsedCapa));
            }
             // RAIDグループ総容量 - 利用比率
            lunInfoOfRaid.setUsedRaidRatio(getRatio(totalUsedCapa, totalCapa));

            // ディスク情報の取得
            List<DiskDrive> diskList = getDiskList(rgNo, regDiskList);
            if (diskList.size() == 0) {
                String param = "diskList.size() is zero. rgNo = [" + rgNo + "], PoolNo = [" + PoolNo + "]";
                cmdLog.warning(methodName, param);
                continue;
            }

            // ディスク情報の作成
            List<DiskOfStorage> diskListOfRg = createDiskOfStorage(diskList);
            lunInfoOfRaid.setDiskListOfRaid(diskListOfRg);
            reList.add(lunInfoOfRaid);
        }
        return reList;
    }

    /**
     * @param micc micc instance
     * @return TFO Pairs一覧情報
     * @throws ETLException ETLException
     */
    public List<ShowTfoPairsData> getTFOPairsInformation(Micc micc) throws ETLException {
        // Raw TFO pair details are parsed together with the Micc into ShowTfoPairsData; failures
        // are logged with product ID and serial and rethrown.
        try {
            TFOFunction func = micc.getTFOFunction();
            List<TFOPairDetail> tfoPairDetailList = func.visibleTFOPairs();

            ShowTfoPairsParser parser = new ShowTfoPairsParser();
            return parser.parse(tfoPairDetailList, micc);
        } catch (ETLException e) {
            MethodName methodName =
                    new MethodName(this.getClass(), "getTFOPairsInformation");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String msg = "ProductID : " + micc.getDevice().getProductId()
                    + " ,SerialNo : " + micc.getDevice().getSerialNo();
            cmdLog.warning(methodName, e, msg + "[" + e.getMessage() + "]");
            throw e;
        }
    }

    /**
     * @param micc micc instance
     * @return TFO Groups一覧情報
     * @throws ETLException ETLException
     */
    public List<ShowTfoGroupsData> getTFOGroupsInformation(Micc micc) throws ETLException {
        // Raw TFO group details are parsed together with the Micc into ShowTfoGroupsData, with the
        // same log-and-rethrow handling.
        try {
            TFOFunction func = micc.getTFOFunction();
            List<TFOGroupDetail> TFOGroupDetailList = func.visibleTFOGroup();

            ShowTfoGroupsParser parser = new ShowTfoGroupsParser();
            return parser.parse(TFOGroupDetailList, micc);
        } catch (ETLException e) {
            MethodName methodName =
                    new MethodName(this.getClass(), "getTFOGroupsInformation");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String msg = "ProductID : " + micc.getDevice().getProductId()
                    + " ,SerialNo : " + micc.getDevice().getSerialNo();
            cmdLog.warning(methodName, e, msg + "[" + e.getMessage() + "]");
            throw e;
        }
    }

    /**
     * @param micc micc instance
     * @param port_number port number
     * @param host_number host number
     * @param host_name host name
     * @throws ETLException ETLException
     */
    public void setTFOPair(Micc micc, String port_number, int host_number, String host_name) throws ETLException {
        // Hands port, host number and host name to visibleSetTFOPair; nothing is returned, and
        // failures are logged and rethrown.
        try {
            TFOFunction func = micc.getTFOFunction();
            func.visibleSetTFOPair(port_number, host_number, host_name);
        } catch (ETLException e) {
            MethodName methodName = new MethodName(this.getClass(), "setTFOPair");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String msg = "ProductID : " + micc.getDevice().getProductId()
                    + " ,SerialNo : " + micc.getDevice().getSerialNo();
            cmdLog.warning(methodName, e, msg + "[" + e.getMessage() + "]");
            throw e;
        }
    }

    /**
     * @param micc micc instance
     * @return ストレージクラスタのライセンス状態
     * @throws ETLException ETLException
     */
    public int getStrorageClusterStatus(Micc micc) throws ETLException {
        // Returns the raw license status; getStorageClusterStatus applies the 0 and 1 mapping to
        // MiccAction's equivalent result, not to this method.
        try {
            TFOFunction func = micc.getTFOFunction();
            int licenseStatus = func.getStrorageClusterStatus();

            return licenseStatus;
        } catch (ETLException e) {
            MethodName methodName = new MethodName(this.getClass(), "getStrorageClusterStatus");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String msg = "ProductID : " + micc.getDevice().getProductId()
                    + " ,SerialNo : " + micc.getDevice().getSerialNo();
            cmdLog.warning(methodName, e, msg + "[" + e.getMessage() + "]");
            throw e;
        }

    }

}
