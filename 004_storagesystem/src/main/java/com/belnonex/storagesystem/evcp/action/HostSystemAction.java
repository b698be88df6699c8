/*
 * Fills host inventory gathered from ESX hosts with storage details taken from per-device command
 * results, and filters ESX SCSI LUNs down to unused ones. updateHsMap walks each host's datastore
 * disks, RDMs and unused LUNs; for each it first adds pair entries for storage-cluster volumes and
 * then fills storage overview, LUN and adapter data. updateAdapterMap does the same for each HBA's
 * storage targets, numbering routes and inserting pair targets right after their originals. Pair
 * entries carry a "|p" suffix on their key and get the pair box's product, serial and model.
 * Unmatched or unusable values are shown as "-", usually with an error code, and per-host
 * summaries go to the database log.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.cli.ShowTfoGroupsData;
import com.belnonex.storagesystem.evcp.cli.TFOPortData;
import com.belnonex.storagesystem.evcp.data.Adapter;
import com.belnonex.storagesystem.evcp.data.AllInformationOfHostSystem;
import com.belnonex.storagesystem.evcp.data.AssingedDatastoreDiskInformation;
import com.belnonex.storagesystem.evcp.data.DiskInfoFromESX;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.data.HostBusAdapter;
import com.belnonex.storagesystem.evcp.data.LUNInformation;
import com.belnonex.storagesystem.evcp.data.RDMInformation;
import com.belnonex.storagesystem.evcp.data.ServerAdapter;
import com.belnonex.storagesystem.evcp.data.StorageLUN;
import com.belnonex.storagesystem.evcp.data.StorageOverview;
import com.belnonex.storagesystem.evcp.data.StorageTarget;
import com.belnonex.storagesystem.evcp.data.relation.SCSILunAndHostMultipath;
import com.belnonex.storagesystem.evcp.data.relation.StorageInformationByMicc;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.evcp.log.DatabaseLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.utils.SortListUtil;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.vmware.vim25.ScsiLun;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ESXに関する処理を行うクラスです.
 */
public class HostSystemAction {

	/** 登録されていない. */
	private static final int ERROR_CODE_NOT_REGESTED = 7;

	/**
	 * 機器がサポート対象外、または存在しない.
	 */
	public static final int ERROR_CODE_NOT_SUPPORT_OR_NOT_EXIST = 7;

	/** サポートしていないボリュームタイプ. */
	public static final int ERROR_CODE_NOT_SUPPORT_VOLUME_TYPE = 6;

	/** 表示用のハイフン. */
	private static final String HYPHEN = "-";

	/** ルート名の接頭辞. */
	private static final String KEY_ROUTE = "route";

	/**
	 * 未使用LUNとパス情報の取得.
	 * @param lunAndPathListOfHs
	 *            SCSI Lun and Hostmpath 情報
	 * @param assingedDsDiskInfoList
	 *            データストアにassingedされたディスク情報の一覧
	 * @param rdmList
	 *            登録済機器のRDM情報の一覧
	 * @return 未使用LUNとパス情報
	 */
	public List<SCSILunAndHostMultipath> getUnusedLunAndPath(
			List<SCSILunAndHostMultipath> lunAndPathListOfHs,
			List<AssingedDatastoreDiskInformation> assingedDsDiskInfoList,
			List<RDMInformation> rdmList) {
        // Collects the LUNs that pass every filter below, which means being backed by neither a
        // datastore disk nor a registered RDM. Both tests compare the canonical name with each
        // entry's identifier.
        List<SCSILunAndHostMultipath> reLunAndPathList = new ArrayList<>();
        for (SCSILunAndHostMultipath lunAndPath : lunAndPathListOfHs) {
            // Entries without a ScsiLun or canonical name are skipped with a warning, since the
            // canonical name is the key compared against datastore and RDM identifiers.
            if (lunAndPath.getScsiLun() == null
                    || lunAndPath.getScsiLun().getCanonicalName() == null) {
                // SCSI LUN情報が無いものは処理対象外とする
                MethodName methodName = new MethodName(getClass(), "serchScsiLunOfRDM");
                CommandLogManager cmdLog = CommandLogManager.getInstance();
                cmdLog.warning(methodName, "getScsiLun() is null.");
                continue;
            }
            ScsiLun scsiLun = lunAndPath.getScsiLun();
            String canoniName = scsiLun.getCanonicalName();
            boolean isDatastore = false;
            boolean isRdm = false;
            if (!UtilityAction.getInstance().isLunOfFUJITSU(scsiLun)) {
                // 富士通製以外のLUNは処理対象外とする.
                continue;
            }
            String serialNum = UtilityAction.getInstance().getSerialNumber(
                    scsiLun);
            if (serialNum == null) {
                // シリアル番号が取得できないLUNは処理対象外とする
                continue;
            }
            // Scans every datastore's disk list. The inner break only leaves the disk loop, so the
            // flag is checked again to leave the datastore loop, and a match on the first
            // datastore ends the scan at once.
            for (AssingedDatastoreDiskInformation dsDiskInfo : assingedDsDiskInfoList) {
                List<DiskInformation> diskInfoList = dsDiskInfo
                        .getDatastoreDiskInfoList();
                for (DiskInformation diskInfo : diskInfoList) {
                    DiskInfoFromESX esxInfo = diskInfo.getDiskInfoFromESX();
                    String identifier = esxInfo.getIdentifier();
                    if (canoniName.equals(identifier)) {
                        isDatastore = true;
                        break;
                    }
                }
                if (isDatastore == true) {
                    break;
                }
            }
            if (isDatastore == true) {
                continue;
            }
            // Same canonical-name test against the registered RDMs, because a LUN used as an RDM
            // is not unused.
            for (RDMInformation rdm : rdmList) {
                DiskInfoFromESX esxInfo = rdm.getDiskInfoFromESX();
                String identifier = esxInfo.getIdentifier();
                if (canoniName.equals(identifier)) {
                    isRdm = true;
                    break;
                }
            }
            if (isRdm == true) {
                continue;
            }
            // Only available LUNs get serial, product, series and volume UID filled in.
            // Unavailable ones are still returned, with those fields left as they came.
            if (lunAndPath.isAvailable()) {
                lunAndPath.setSerialNumber(serialNum);
                String productName = UtilityAction.getInstance()
                        .getProductName(scsiLun);
                lunAndPath.setProductName(productName);
                String seriesName = UtilityAction.getInstance().getSeriesName(
                        scsiLun);
                lunAndPath.setSeriesName(seriesName);
                String volUid = UtilityAction.getInstance().getVolumeUid(
                        scsiLun);
                lunAndPath.setVolUid(volUid);
            }
            reLunAndPathList.add(lunAndPath);
        }
        return reLunAndPathList;
    }

	/**
	 * allInfoOfHsのMapに対してstorage情報の更新.
	 * @param siByMiccList
	 *            miccコマンド実行結果からストレージデータに関する情報を纏めてリスト化したもの
	 * @param hsAndDiskInfoMap
	 *            データストアに紐づくESXから取得したディスク情報(DiskInfoFromESX)、登録済機器のRDM情報、未使用LUN
	 *            からなる情報のマップ.KeyはESX(ESXクラスターの場合はクラスター配下のESX)
	 *            、Valueはディスク情報
	 * @param hsAndAdapterMap
	 *            データストアに関連するHBA情報をESX毎に纏めたマップ
	 */
	public void updateHsMap(List<StorageInformationByMicc> siByMiccList,
			Map<String, AllInformationOfHostSystem> hsAndDiskInfoMap,
			Map<String, List<ServerAdapter>> hsAndAdapterMap) {
		MethodName methodName = new MethodName(this.getClass(), "updateHsMap");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		DatabaseLogManager dbLog = DatabaseLogManager.getInstance();
		// ESX毎に繰り返す
		for (Map.Entry<String, AllInformationOfHostSystem> hsMap : hsAndDiskInfoMap
				.entrySet()) {
			// Each host is handled on its own. sb gathers a multi-line summary that starts with
			// the host key and is written to the database log once per host.
			AllInformationOfHostSystem allInfoOfHs = hsMap.getValue();
			StringBuilder sb = new StringBuilder(System.lineSeparator());
			sb.append(hsMap.getKey());

			// A host with no collected information still has its key written to the database log,
			// so every key in the map appears there.
			if (allInfoOfHs == null) {
				String param = "allInfoOfHs is null. [MOR = "
						+ hsMap.getKey() + "]";
				cmdLog.warning(methodName, param);
				dbLog.info(methodName, sb.toString());
				continue;
			}

			// ループ1 : データストア構成配下単位
			List<AssingedDatastoreDiskInformation> dsList = allInfoOfHs
					.getDatastoreDiskList();
			// For each datastore, addPairDiskInfoList runs on the disk list before
			// updateDiskInfoList runs on that same list. The list is then set back on the
			// datastore and appended to the summary at indent level 2.
			for (AssingedDatastoreDiskInformation ds : dsList) {
				sb.append(System.lineSeparator())
						.append(" ").append(ds.getDatastoreKey()); //$NON-NLS-1$
				List<DiskInformation> diskList = ds
						.getDatastoreDiskInfoList();

				UtilityAction.getInstance().addPairDiskInfoList(diskList, siByMiccList);
				// ストレージ情報の反映
				UtilityAction.getInstance().updateDiskInfoList(diskList,
						siByMiccList,
						hsAndAdapterMap, false);
				ds.setDatastoreDiskInfoList(diskList);
				UtilityAction.getInstance().appendDiskInfo(sb, diskList, 2);
			}

			// ループ2 : RDM
			sb.append(System.lineSeparator()).append(" RDM"); //$NON-NLS-1$
			// RDMs follow the same order: addPairRdmInfoList inserts pairs first, so
			// updateRDMInfoList then matches each pair against the storage whose product and
			// serial it was given.
			List<RDMInformation> rdmInfoList = allInfoOfHs.getRdmInfoList();
			addPairRdmInfoList(rdmInfoList, siByMiccList);
			updateRDMInfoList(rdmInfoList, siByMiccList, hsAndAdapterMap);
			UtilityAction.getInstance().appendDiskInfo(sb, rdmInfoList, 2);

			// ループ3 : 未使用LUN
			sb.append(System.lineSeparator()).append(" Unused"); //$NON-NLS-1$
			// Unused LUNs go through the same pair-then-update sequence as the datastore disks
			// above.
			List<DiskInformation> unusedDiskList = allInfoOfHs
					.getUnusedInfoList();
			UtilityAction.getInstance().addPairDiskInfoList(unusedDiskList, siByMiccList);
			UtilityAction.getInstance().updateDiskInfoList(unusedDiskList,
					siByMiccList, hsAndAdapterMap, false);
			UtilityAction.getInstance().appendDiskInfo(sb, unusedDiskList, 2);

			dbLog.info(methodName, sb.toString());
		}
		cmdLog.end(methodName);
	}

	/**
	 * Builds the storage-cluster pair of one RDM, or returns null. The LUN is looked up by the
	 * identifier with its first four characters dropped. There is no pair when no LUN is found,
	 * when its TFO group number is 0xFF, or when no group in the overview's TFO list has that
	 * number. On a match the pair gets the group's pair-machine box ID, which addPairRdmInfoList
	 * later uses to find the pair storage. The caller must ensure getStorageOverview() is
	 * non-null, because it is not checked here.
	 */
	public RDMInformation addPairRdmInfo(RDMInformation RdmInfo, StorageInformationByMicc siByMicc) {
        RDMInformation pairRdmInfo = null;
        // Requires a non-null identifier at least four characters long; a shorter one makes
        // substring throw.
        final String volUid = RdmInfo.getDiskInfoFromESX().getIdentifier().substring(4);
        LUNInformation lun = siByMicc.getLunInfoByUid(volUid);
        if (lun == null) {
            return null;
        }
        if (lun.getTfoGroupNo() == 0xFF) {
            return null;
        }
        for (ShowTfoGroupsData group : siByMicc
                .getStorageOverview().getTfoGroupList()) {
            if (lun.getTfoGroupNo() ==
                    group.getTFOGroupNo()) {
                pairRdmInfo = setPairRdmInfo(RdmInfo);
                pairRdmInfo.getDiskInfoFromESX()
                        .setBoxId(group.getPairMachineBoxID());
                break;
            }
        }
        return pairRdmInfo;
    }

	/**
	 * Makes a pair RDM that shares mode, assigned guest and file path with the original and has
	 * its own DiskInfoFromESX, which is handed to copyDiskInfo on the original. The disk key gains
	 * a "|p" suffix, so "key1" becomes "key1|p". Serial, product and model are cleared and the
	 * volume number is set to -1, so they can be filled from the pair storage.
	 */
	public RDMInformation setPairRdmInfo(RDMInformation rdmInfo) {
        RDMInformation pairRdmInfo = new RDMInformation();
        DiskInfoFromESX diskEsx = new DiskInfoFromESX();
        rdmInfo.getDiskInfoFromESX().copyDiskInfo(diskEsx);
        pairRdmInfo.setMode(rdmInfo.getMode());
        pairRdmInfo.setAssignedGuest(rdmInfo.getAssignedGuest());
        pairRdmInfo.setFilePath(rdmInfo.getFilePath());
        diskEsx.setDiskKey(diskEsx.getDiskKey() + "|p"); //$NON-NLS-1$
        diskEsx.setStatus(diskEsx.getStatus());
        diskEsx.setSerialNumber(null);
        diskEsx.setProductName(null);
        diskEsx.setModel(null);
        diskEsx.setvolumeNo(-1);
        pairRdmInfo.setDiskInfoFromESX(diskEsx);
        return pairRdmInfo;
    }

	/**
	 * Inserts a pair RDM for each available RDM on a registered storage-cluster device. It works
	 * in two passes, so the list is not changed while it is being iterated. Pass one builds the
	 * pairs, stopping at the first device that yields one. Pass two finds the registered device
	 * whose box ID equals the pair's box ID, copies its product, serial and model ("-" when it has
	 * no storage info), and inserts the pair. Pairs whose box is not registered are dropped.
	 */
	public void addPairRdmInfoList(List<RDMInformation> RdmInfoList,
            List<StorageInformationByMicc> siByMiccList) {
        List<RDMInformation> pairRdmInfoList = new ArrayList<>();
        for (RDMInformation RdmInfo : RdmInfoList) {
            if (!RdmInfo.isAvailable()) {
                continue;
            }
            for (StorageInformationByMicc siByMicc : siByMiccList) {
                if (siByMicc.isRegisteredDevice() == true
                        && siByMicc.isSameStorage(RdmInfo
                                .getDiskInfoFromESX().getProductName(),
                                RdmInfo.getDiskInfoFromESX()
                                        .getSerialNumber())) {
                    if (siByMicc.getStorageOverview() != null && siByMicc
                            .getStorageOverview().isStorageCluster()) {
                        RDMInformation pairRdm = addPairRdmInfo(RdmInfo, siByMicc);
                        if (pairRdm != null) {
                            pairRdmInfoList.add(pairRdm);
                            break;
                        }
                    }
                }
            }
        }
        for (RDMInformation pairRdmInfo : pairRdmInfoList) {
            boolean isPairExisted = false;
            for (StorageInformationByMicc siByMicc : siByMiccList) {
                if (siByMicc.isRegisteredDevice() == true
                        && pairRdmInfo.getDiskInfoFromESX().getBoxId()
                                .equals(siByMicc.getBoxId())) {
                    pairRdmInfo.getDiskInfoFromESX()
                            .setProductName(siByMicc.getProduct());
                    pairRdmInfo.getDiskInfoFromESX()
                            .setSerialNumber(siByMicc.getSirialNo());
                    if (siByMicc.getStorageInfo() != null) {
                        pairRdmInfo.getDiskInfoFromESX()
                                .setModel(siByMicc.getStorageInfo()
                                        .getProductId());
                    } else {
                        pairRdmInfo.getDiskInfoFromESX()
                                .setModel("-"); //$NON-NLS-1$
                    }
                    isPairExisted = true;
                    break;
                }
            }
            if (isPairExisted) {
                int index = 0;
                // index counts entries up to and including the first one with the same identifier,
                // so the pair lands right after its original. For [A, B, C] and B's pair, index
                // reaches 2 and the list becomes [A, B, B', C]. With no match, index equals the
                // size and the pair is appended.
                for (RDMInformation edmInfomation : RdmInfoList) {
                    index++;
                    if (edmInfomation.getDiskInfoFromESX().getIdentifier()
                            .equals(pairRdmInfo.getDiskInfoFromESX()
                                    .getIdentifier())) {
                        break;
                    }
                }
                RdmInfoList.add(index, pairRdmInfo);
            }
        }
    }

	/**
	 * RDMInformationのリストについて、ディスク情報一覧と登録機器GW情報一覧をもとにStorageOverview,LunInformation,
	 * AdapterListを格納する。
	 *
	 * @param rdmInfoList
	 *            処理対象となるRdmInfoList
	 * @param siByMiccList
	 *            登録機器GW情報一覧
	 * @param hsAndAdapterMap
	 *            データストアに関連するHBA情報をESX毎に纏めたマップ
	 */
	private void updateRDMInfoList(List<RDMInformation> rdmInfoList,
			List<StorageInformationByMicc> siByMiccList,
			Map<String, List<ServerAdapter>> hsAndAdapterMap) {
		// An empty list only logs a warning and returns without touching any entry.
		if (rdmInfoList.size() == 0) {
			MethodName methodName = new MethodName(getClass(), "updateRDMInfoList");//$NON-NLS-1$
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String param = "rdmInfoList.size() is zero.";//$NON-NLS-1$
			cmdLog.warning(methodName, param);
			rdmInfoList = null;
			return;
		}

		for (RDMInformation rdmInfo : rdmInfoList) {
			// Unavailable RDMs lose any storage data and get error code 5 without being matched to
			// a device.
			if (!rdmInfo.isAvailable()) {
				rdmInfo.setStorageOverview(null);
				rdmInfo.setLunInformation(null);
				rdmInfo.setAdapterList(null);
				rdmInfo.setErrorCode(5);
				continue;
			}

			DiskInfoFromESX diskInfoFromEsx = rdmInfo
					.getDiskInfoFromESX();
			String productName = diskInfoFromEsx.getProductName();
			String serialNumber = diskInfoFromEsx.getSerialNumber();
			String volUid = null;
			// volUid stays null when there is no identifier. Otherwise it is the identifier minus
			// its first four characters, the same key addPairRdmInfo uses.
			if (diskInfoFromEsx.getIdentifier() != null) {
				volUid = diskInfoFromEsx.getIdentifier().substring(4);
			}

			// 登録機器から該当するストレージ情報を探す
			for (StorageInformationByMicc siByMicc : siByMiccList) {
				if (!siByMicc.isSameStorage(productName, serialNumber)) {
					// 一致しない
					continue;
				} else if (!siByMicc.isRegisteredDevice()) {
					// 登録済みでない
					rdmInfo.setRegsited(false);
					// The unregistered and unsupported branches clear the storage data and show
					// "-" in the TFO fields, but neither sets an error code.
					rdmInfo.setStorageOverview(null);
					rdmInfo.setLunInformation(null);
					rdmInfo.setAdapterList(null);

					rdmInfo.getDiskInfoFromESX().setTFOGroupName(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOStatus(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOType(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOMode(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOGRole(HYPHEN);
					break;
				} else if(!siByMicc.isSupportDevice()){
					rdmInfo.setSupported(false);
					rdmInfo.setStorageOverview(null);
					rdmInfo.setLunInformation(null);
					rdmInfo.setAdapterList(null);

					rdmInfo.getDiskInfoFromESX().setTFOGroupName(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOStatus(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOType(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOMode(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOGRole(HYPHEN);
					break;
				}

				StorageOverview overview = siByMicc.getStorageOverview();
				LUNInformation lunInfo = siByMicc
						.getLunInfoByUid(volUid);
				// Cases in order: a LUN whose isRgOrTppFlag is set, with an overview present, gets
				// full data. A LUN of another type gets error 6. A missing LUN with an overview
				// present gets error 7. A missing overview falls to the final block and carries
				// the device's exit code.
				if (overview != null
						&& lunInfo != null && lunInfo.isRgOrTppFlag()) {

					/** TFOグループ名に関する目印（TFOグループを発見した場合TRUE）. */
					boolean isVolumeFlag = false;

					// TFO values are copied only on a storage cluster whose group list holds the
					// LUN's group number. In every other case isVolumeFlag stays false and all
					// five fields become "-".
					if (overview.isStorageCluster()) {
						List<ShowTfoGroupsData> infoDataList = overview
								.getTfoGroupList();
						for (ShowTfoGroupsData infoData : infoDataList) {
							// TFOグループ番号の比較
							if (lunInfo.getTfoGroupNo()
									== infoData.getTFOGroupNo()) {
								// TFOグループ名、及びステータスを設定
								rdmInfo.getDiskInfoFromESX().setTFOGroupName(
										infoData.getTFOGroupName());
								rdmInfo.getDiskInfoFromESX().setTFOStatus(
										infoData.getStatus());
								rdmInfo.getDiskInfoFromESX().setTFOType(
										infoData.getType());
								rdmInfo.getDiskInfoFromESX().setTFOMode(
										infoData.getTFOMode());
								rdmInfo.getDiskInfoFromESX().setTFOGRole(
										infoData.getTFOGRole());
								isVolumeFlag = true;
								break;
							}
						}
					}
					if (!isVolumeFlag) {
						rdmInfo.getDiskInfoFromESX()
								.setTFOGroupName(HYPHEN);
						rdmInfo.getDiskInfoFromESX()
								.setTFOStatus(HYPHEN);
						rdmInfo.getDiskInfoFromESX()
								.setTFOType(HYPHEN);
						rdmInfo.getDiskInfoFromESX()
								.setTFOMode(HYPHEN);
						rdmInfo.getDiskInfoFromESX()
								.setTFOGRole(HYPHEN);
					}
					// 各情報登録
					rdmInfo.setStorageOverview(overview);

					//// LunInformationの登録
					LUNInformation diskLunInfo = UtilityAction
							.getInstance().createLunInfo(lunInfo);
					// DiskInformationからVAAIとPath Policy取得
					diskLunInfo.setActuallyPathPolicy(rdmInfo.getDiskInfoFromESX().getPolicy());
					diskLunInfo.setActuallyVaaiFeatures(rdmInfo.getDiskInfoFromESX().getVStorageSupport());
					// The LUN info stored here is the object from createLunInfo, with the path
					// policy and VAAI support reported by ESX set on it, and its recommend flag is
					// copied to the disk info below.
					rdmInfo.setLunInformation(diskLunInfo);
					// Adapterの登録
					AdapterAction adapterAction = new AdapterAction();
					// Adapters for this volume are looked up by product, serial and volume UID in
					// the per-host HBA map.
					List<Adapter> adapterList = adapterAction.getAdapter(
							productName, serialNumber, volUid, hsAndAdapterMap);
					rdmInfo.setAdapterList(adapterList);

					// RecommendPathPolicyFlagの登録
					rdmInfo.getDiskInfoFromESX().setRecommendPathPolicy(diskLunInfo.isRecommendPathPolicyFlag());

					// StorageInfoを区別用に追加
					rdmInfo.setStorageInfo(siByMicc.getStorageInfo());
					// 取得処理のエラーコードの登録
					rdmInfo.setErrorCode(siByMicc.getExitCode());
					break;
				} else if (!(lunInfo == null || overview == null)
						&& !lunInfo.isRgOrTppFlag()){
					rdmInfo.setStorageOverview(null);
					rdmInfo.setLunInformation(null);
					rdmInfo.setAdapterList(null);

					// TFO情報に関する項目を全て"-"に
					rdmInfo.getDiskInfoFromESX().setTFOGroupName(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOStatus(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOType(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOMode(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOGRole(HYPHEN);
					// 取得処理のエラーコードの登録（RGまたはTPP以外のボリューム）
					rdmInfo.setErrorCode(ERROR_CODE_NOT_SUPPORT_VOLUME_TYPE);
					break;
				} else if (!(lunInfo != null || overview == null)){
					rdmInfo.setStorageOverview(null);
					rdmInfo.setLunInformation(null);
					rdmInfo.setAdapterList(null);

					// TFO情報に関する項目を全て"-"に
					rdmInfo.getDiskInfoFromESX().setTFOGroupName(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOStatus(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOType(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOMode(HYPHEN);
					rdmInfo.getDiskInfoFromESX().setTFOGRole(HYPHEN);
					// 取得処理のエラーコードの登録
					rdmInfo.setErrorCode(ERROR_CODE_NOT_SUPPORT_OR_NOT_EXIST);
					break;
				}
				// Reached only when the overview is null. The device's exit code is recorded
				// instead of a fixed code.
				rdmInfo.setStorageOverview(null);
				rdmInfo.setLunInformation(null);
				rdmInfo.setAdapterList(null);

				// TFO情報に関する項目を全て"-"に
				rdmInfo.getDiskInfoFromESX().setTFOGroupName(HYPHEN);
				rdmInfo.getDiskInfoFromESX().setTFOStatus(HYPHEN);
				rdmInfo.getDiskInfoFromESX().setTFOType(HYPHEN);
				rdmInfo.getDiskInfoFromESX().setTFOMode(HYPHEN);
				rdmInfo.getDiskInfoFromESX().setTFOGRole(HYPHEN);
				// 取得処理のエラーコードの登録
				rdmInfo.setErrorCode(siByMicc.getExitCode());
				break;
			}
		}
	}

	/**
	 * Goes host by host, then server adapter, then HBA, refreshing each storage target list and
	 * logging a summary per host. The order inside matters: updateTargetInfo must run first,
	 * because setTFOPortInfo inside it fills the TFO pair port and box IDs that
	 * addAndUpdatePairTargetInfo copies from.
	 */
	public void updateAdapterMap(List<StorageInformationByMicc> siByMiccList,
			Map<String, List<ServerAdapter>> hsAdapterMap) {
		MethodName methodName = new MethodName(this.getClass(),
				"updateAdapterMap");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);
		DatabaseLogManager dbLog = DatabaseLogManager.getInstance();
		// ループ1 : 物理ESX単位
		for (Map.Entry<String, List<ServerAdapter>> hsMap : hsAdapterMap
				.entrySet()) {
			StringBuilder sb = new StringBuilder(System.lineSeparator());
			sb.append(hsMap.getKey());
			List<ServerAdapter> serverAdapterList = hsMap.getValue();
			// ループ2 : サーバーアダプタ毎
			for (ServerAdapter serverAdapter : serverAdapterList) {
				sb.append(System.lineSeparator()).append(" hba=") //$NON-NLS-1$
						.append(serverAdapter.getHbaName());
				List<HostBusAdapter> hostBusAdapterList = serverAdapter
						.getHbaList();
				// ループ3 : 一つのHBAには複数ポートが含まれる
				for (HostBusAdapter hostBusAdapter : hostBusAdapterList) {
					sb.append(System.lineSeparator()).append("  dev=") //$NON-NLS-1$
							.append(hostBusAdapter.getLogicalDevice());
					List<StorageTarget> storageTargetList = hostBusAdapter
							.getStorageTargetList();
					updateTargetInfo(storageTargetList,siByMiccList, false);
					// Targets are sorted ascending by series and then numbered route1, route2 and
					// so on in that order, so three targets get route1 to route3. Numbering
					// happens before pairs are added, so each pair copies its original's route.
					SortListUtil<StorageTarget> sortUtil = new SortListUtil<StorageTarget>();
					sortUtil.sort(storageTargetList, "getSeries", "asc");
					int routeNo = 1;
					for(StorageTarget target :storageTargetList){
						target.setRoute("route" + routeNo); //$NON-NLS-1$
						routeNo++;
					}
					addAndUpdatePairTargetInfo(storageTargetList,
							siByMiccList);
					// ループ4 : 一つのHBAに含まれるストレージの数繰り返す
					for (StorageTarget st : storageTargetList) {
						// シリアル番号と、ポート番号またはエラーコードを出力
						sb.append(System.lineSeparator()).append("   storage=") //$NON-NLS-1$
								.append(st.getSerialNo());
						// A positive error code is logged instead of the port; for example,
						// unregistered devices leave 7 here.
						if (st.getErrorCode() > 0) {
							sb.append(System.lineSeparator())
									.append("   error=") //$NON-NLS-1$
									.append(st.getErrorCode());
						} else {
							sb.append(System.lineSeparator()).append("   port=") //$NON-NLS-1$
									.append(st.getPort());
						}
					}
				}
			}
			dbLog.info(methodName, sb.toString());
		}
		cmdLog.end(methodName);
	}

	/**
	 * Creates a pair target for each target that has a TFO pair port. The pair swaps box ID and
	 * pair box ID, shares the SCSI LUN UID list and route, and gets "|p" added to its key. The
	 * pairs are then resolved with isPair true, which drops any whose box is not a registered,
	 * supported device, and the rest are inserted right after their originals.
	 */
	private void addAndUpdatePairTargetInfo(List<StorageTarget> storageTargetList,
			List<StorageInformationByMicc> siByMiccList) {
		List<StorageTarget> pairStorageTargetList = new ArrayList<>();
		for (StorageTarget storageTarget : storageTargetList) {
			if (storageTarget.getTFOPairPort() == null) {
				continue;
			}
			StorageTarget pairStorageTarget = new StorageTarget();
			pairStorageTarget.setPortType(storageTarget.getPortType());
			pairStorageTarget.setPort(storageTarget.getTFOPairPort());
			pairStorageTarget.setBoxId(storageTarget.getPairBoxId());
			pairStorageTarget.setPairBoxId(storageTarget.getBoxId());
			pairStorageTarget.setScsiLunNoList(storageTarget.getScsiLunNoList());
			pairStorageTarget.setStorageTargetKey(storageTarget.getStorageTargetKey() + "|p");
			pairStorageTarget.setRoute(storageTarget.getRoute());
			pairStorageTargetList.add(pairStorageTarget);
		}
		updateTargetInfo(pairStorageTargetList, siByMiccList, true);
		for (StorageTarget pairStorageTarget : pairStorageTargetList) {
			int index = 0;
			for (StorageTarget storageTarget : storageTargetList) {
				index++;
				// The break right after add leaves the for-each loop before it moves on over the
				// changed list. A pair whose original is not found is not added.
				if (pairStorageTarget.getStorageTargetKey().equals(storageTarget.getStorageTargetKey() + "|p")) {
					storageTargetList.add(index, pairStorageTarget);
					break;
				}
			}
		}
	}

	/**
	 * Fills series, names, model, port, LUNs and TFO data for each target from the device command
	 * results, removing targets through the iterator. Originals (isPair false) are matched by
	 * product and serial: targets whose storage does not exist, or that sit on unsupported
	 * devices, are removed. Unregistered devices give "-" values and error 7. Pairs (isPair true)
	 * are matched by box ID and removed unless a registered, supported device with that box is
	 * found.
	 */
	private void updateTargetInfo(List<StorageTarget> storageTargetList,
			List<StorageInformationByMicc> siByMiccList, boolean isPair) {
		Iterator<StorageTarget> iter =  storageTargetList.iterator();
		boolean isPairExist = false;
		while (iter.hasNext()) {
    		StorageTarget storageTarget = iter.next();
    		isPairExist = false;
    		if (!isPair) {
    			if (!storageTarget.isExistStorage()) {
    				iter.remove();
    				continue;
    			}
    		}
			// A matching device that is registered and supported falls through to the shared code
			// below. The loop then goes on to later devices unless the overview is missing.
			for (StorageInformationByMicc siByMicc : siByMiccList) {
			    if (!isPair) {
			        if (!storageTarget.isSameStorage(siByMicc.getProduct(),
	                        siByMicc.getSirialNo())) {
	                    continue;
	                } else if(!siByMicc.isSupportDevice()) {
	                    iter.remove();
	                    break;
	                } else if (!siByMicc.isRegisteredDevice()) {
	                    // 未登録の機器
	                    storageTarget
	                            .setSeries(HYPHEN);
	                    storageTarget
	                            .setStorageSystemName(HYPHEN);
	                    storageTarget
	                            .setModelName(HYPHEN);
	                    storageTarget.setPort(HYPHEN);
	                    storageTarget
	                            .setErrorCode(ERROR_CODE_NOT_SUPPORT_OR_NOT_EXIST);

	                    storageTarget
	                            .setTFOGroupName(HYPHEN);
	                    storageTarget
	                            .setTFOStatus(HYPHEN);
	                    storageTarget
	                            .setTFOMode(HYPHEN);
	                    storageTarget.setTFOGRole(HYPHEN);
	                    storageTarget.setRoute(HYPHEN);
	                    break;
	                }
			    } else {
			        if (!storageTarget.getBoxId().equals(siByMicc.getBoxId())) {
                        continue;
                    } else if (!siByMicc.isSupportDevice()
                            || !siByMicc.isRegisteredDevice()) {
                        break;
                    }
			        isPairExist = true;
			        storageTarget.setProduct(siByMicc.getProduct());
			    }
				List<String> scsiLunUidList = storageTarget
						.getScsiLunNoList();
				// Each SCSI LUN UID that the device knows and whose isRgOrTppFlag is set is added
				// as a StorageLUN. The others are logged and skipped.
				for (String scsiLunUid : scsiLunUidList) {
					// lunInformationリストから対応するlunを取得
					LUNInformation lunInfo = siByMicc
							.getLunInfoByUid(scsiLunUid);
					if (lunInfo == null) {
						MethodName methodName = new MethodName(
								this.getClass(), "updateTargetInfo");
						CommandLogManager cmdLog = CommandLogManager
								.getInstance();
						String param = "lunInfo is null. scsiLunNo = "
								+ scsiLunUid;
						cmdLog.warning(methodName, param);
						continue;
					}
					if(!lunInfo.isRgOrTppFlag()){
						MethodName methodName = new MethodName(
								this.getClass(), "updateTargetInfo");
						CommandLogManager cmdLog = CommandLogManager
								.getInstance();
						String param = "EVCP does not support this type of volume. scsiLunNo = "
								+ scsiLunUid;
						cmdLog.warning(methodName, param);
						continue;
					}

					// lunInfoから必要な情報を抽出し、StorageLUNとして追加
					StorageLUN storageLun = new StorageLUN(lunInfo.getVolNo(),
							lunInfo.getVolName(),
							lunInfo.getVolStatus(), lunInfo.getVolType(),
							lunInfo.getVolCapacity(),
							lunInfo.getRgNoOrTppNo(),
							lunInfo.getVolEncryption(),
							lunInfo.getVolForbidCopy(),
							lunInfo.getVolCapacitySort(),
							lunInfo.getVolNoSort(),
							lunInfo.getRgNoOrTppNoSort());
					storageTarget.addStorageLunList(storageLun);
				}
				StorageOverview storageOverview = siByMicc
						.getStorageOverview();
				// storageOverviewからシリーズ名、機器名、modelを追加
				if (storageOverview != null) {

					storageTarget.setSeries(storageOverview
							.getSeriesName());
					storageTarget.setStorageSystemName(storageOverview
							.getStorageName());
					storageTarget.setModelName(storageOverview
							.getModelName());
					storageTarget.setSerialNo(storageOverview.getSerialNo());

					// Only originals get their port resolved: FC by WWN, and any other non-null
					// type by IP address list. Pairs keep the pair CA port they were created with.
					if (!isPair) {
					    // if there is not port type in micc then can not get the port information
					    if(storageTarget.getPortType() == null){
	                        storageTarget.setPort(HYPHEN);
	                    } else if (storageTarget.getPortType().equals("FC")) {
	                        // WWNからポートIDを検索
	                        String portId = siByMicc.getPortIdByFCPort(storageTarget
	                                .getWwn());
	                        if (portId == null) {
	                            storageTarget.setPort(HYPHEN);
	                        } else {
	                            storageTarget.setPort(portId);
	                        }
	                    } else {
	                        ISCSIPort port = siByMicc.getPortIdByISCSIPort(storageTarget
                                    .getIpAddressList());
	                        if (port == null) {
	                            storageTarget.setPort(HYPHEN);
	                        } else {
	                            storageTarget.setPort(port.getPortName());
	                            storageTarget.setIpAddress(port.getIscsiIpAddress().getHostAddress());
	                        }
	                    }
					}

					// Runs for pairs as well, where the port being matched is the pair CA port.
					setTFOPortInfo(storageTarget, siByMicc);
				} else {
				    // Without an overview, the target shows "-" everywhere, takes the device's
				    // exit code, and the device loop stops.
				    storageTarget.setSeries(HYPHEN);
					// "-"をセット
					storageTarget
							.setStorageSystemName(HYPHEN);
					storageTarget
							.setModelName(HYPHEN);
					storageTarget.setPort(HYPHEN);

					storageTarget
							.setTFOGroupName(HYPHEN);
					storageTarget
							.setTFOStatus(HYPHEN);
					storageTarget
							.setTFOMode(HYPHEN);
					storageTarget
							.setTFOGRole(HYPHEN);
					storageTarget
							.setRoute(HYPHEN);

					// The storage's exit code is stored when no overview was found.
					storageTarget.setErrorCode(siByMicc
							.getExitCode());
					break;
				}
			}
			// isPairExist is reset for each target and set only when a registered, supported
			// device with the same box ID is reached.
			if (isPair && !isPairExist) {
                iter.remove();
            }
		}
	}

	/**
	 * Starts with "-" for the TFO values and returns right away if the port is "-". On a storage
	 * cluster, every TFO group's CA ports are compared with the target port. A match copies the
	 * group's name, status, mode and role, the pair CA port, this device's box ID and the group's
	 * pair box ID. The scan does not stop at a match, so the last matching port wins. The caller
	 * ensures getStorageOverview() is non-null.
	 */
	private void setTFOPortInfo(StorageTarget storageTarget,
			StorageInformationByMicc siByMicc) {
		storageTarget.setTFOGroupName(HYPHEN);
		storageTarget.setTFOStatus(HYPHEN);
		storageTarget.setTFOMode(HYPHEN);
		storageTarget.setTFOGRole(HYPHEN);
		if(HYPHEN.equals(storageTarget.getPort())){
			return;
		}
		if (siByMicc.getStorageOverview().isStorageCluster()) {
			List<ShowTfoGroupsData> TFOGroupList = siByMicc
					.getStorageOverview().getTfoGroupList();
			for (ShowTfoGroupsData TFOGroup : TFOGroupList) {
				List<TFOPortData> TFOPortList = TFOGroup.getPortList();
				for (TFOPortData TFOPort : TFOPortList) {
					if(TFOPort.getCAPort().equals(storageTarget.getPort())){
						storageTarget.setTFOGroupName(TFOGroup.getTFOGroupName());
						storageTarget.setTFOStatus(TFOGroup.getStatus());
						storageTarget.setTFOMode(TFOGroup.getTFOMode());
						storageTarget.setTFOGRole(TFOGroup.getTFOGRole());
						storageTarget.setTFOPairPort(TFOPort.getPairCAPort());
						storageTarget.setBoxId(siByMicc.getStorageInfo().getBoxId());
						storageTarget.setPairBoxId(TFOGroup.getPairMachineBoxID());
					}
				}
			}
		}
	}

	/**
	 * Attaches each host's server adapter list to that host's record. Hosts missing from
	 * hsAndDiskInfoMap or mapped to null are skipped, and hosts with no adapter entry are left
	 * unchanged.
	 */
	public void relatedAdapterToHost(
			Map<String, List<ServerAdapter>> hsAndAdapterMap,
			Map<String,AllInformationOfHostSystem> hsAndDiskInfoMap){
		for(Map.Entry<String, List<ServerAdapter>> hostSystem :hsAndAdapterMap.entrySet()){
			String hostKey = hostSystem.getKey();

			if(!hsAndDiskInfoMap.containsKey(hostKey)){
				continue;
			}

			//ホスト単位AllInformationOfHostSystemに一個対応する
			AllInformationOfHostSystem allInfoOfHs = hsAndDiskInfoMap.get(hostKey);
			if(allInfoOfHs == null){
				continue;
			}
			List<ServerAdapter> serverAdapterList = hostSystem.getValue();
			allInfoOfHs.setServerAdapterList(serverAdapterList);
		}
	}
}
