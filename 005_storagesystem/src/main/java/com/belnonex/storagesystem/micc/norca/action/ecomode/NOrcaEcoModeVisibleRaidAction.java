/*
 * Builds the list of RAID groups with their eco-mode state over one SSH session. getRaidList reads
 * eco RAID groups, RAID groups, pool details, all volumes and all disk details, and indexes each
 * by RAID group number, or by pool number for pool volumes. It then walks the RAID groups, keeps
 * those matching the requested numbers, and hands the matching pieces to toEcoModeRaid.
 * toEcoModeRaid derives usages through getUsageList and getMainFrameUsageList, decides whether
 * eco-mode is available, and fills in schedule, control and motor status. The session is started
 * before any accessor is used and ended in a finally block; the result is sorted by RAID group
 * number.
 */
package com.belnonex.storagesystem.micc.norca.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.ecomode.EcoModeVisibleRaidAction;
import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.MotorStatus;
import com.belnonex.storagesystem.micc.constants.RaidUsage;
import com.belnonex.storagesystem.micc.data.EcoModeRaid;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementInfo;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaDiskConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaEcoModeConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaRaidGroupConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskDetailInfo;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.data.TEcoRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetail;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProRaidGroup;
import com.belnonex.storagesystem.micc.ssh.tier.FlexibleTierInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPool;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPoolDetail;
import com.belnonex.storagesystem.micc.ssh.tier.data.TTierRaidGroup;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.data.TConcatenatedVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolumeComparator;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds no fields of its own. Converters, accessors and lookup maps are built fresh in each
 * getRaidList call and passed down explicitly, so calls share no data through this class.
 */
public class NOrcaEcoModeVisibleRaidAction extends NOrcaBaseAction implements EcoModeVisibleRaidAction {

	/**
	 * パラメータ：RG番号
	 */
	private static final String PARAM_RGNO = "rgno";

	/**
	 * Compared against the type of each disk in a RAID group. One match marks the group as
	 * containing SSD, makes eco-mode unavailable and clears its motor status.
	 */
	private static final int DISK_TYPE_SSD = 3;

	/**
	 * ECOスケジュール番号：128（ソフトウェア）
	 */
	private static final int ECO_SCHEDULE_NO_SOFTWARE = 128;

	/**
	 * ECOスケジュール番号：255（設定無）
	 */
	private static final int ECO_SCHEDULE_NO_NOT_SET = 255;

	/**
	 * ECOスケジュール：「External」
	 */
	private static final String ECO_SCHEDULE_SOFTWARE = "External";

	/**
	* {@inheritDoc}
	*
	* @see com.belnonex.storagesystem.micc.action.ecomode.EcoModeVisibleRaidAction#getRaidList(List)
	*/
	@Override
	public List<EcoModeRaid> getRaidList(List<PositiveInt> rgNos) throws ETLException {

		// Eco-mode Configuration 対象外 VOLUME情報を除外するか否か
		boolean excludeODXVolume = ETLProperty.getInstance().getExcludeODXVolume();

		// パラメータのチェック
		checkParameters(rgNos);

		// Fetched outside the try while start() runs inside it, so end() in the finally block is
		// reached even when start() or any later read throws.
		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();

		// コンバータの準備
		NOrcaEcoModeConverter ecoModeConverter = new NOrcaEcoModeConverter();
		// Each converter is created once per call and reused by toEcoModeRaid and getUsageList for
		// every RAID group.
		NOrcaDiskConverter diskConverter = new NOrcaDiskConverter();
		NOrcaRaidGroupConverter raidGroupConverter = new NOrcaRaidGroupConverter();

		// Filled inside the try, but sorted only after the session has ended.
		List<EcoModeRaid> ecoModeRaids = new ArrayList<EcoModeRaid>();

		try {

			miccSshAccessor.start();

			// アクセサの準備
			NOrcaSshAccessor norcaSshAccessor = NOrcaSshAccessorImpl.newInstance(miccSshAccessor);
			RaidInfoAccessor raidInfoAccessor = norcaSshAccessor.getRaidInfoAccessor();

			// EcoModeRaidGroupの一覧取得
			Map<PositiveInt, TEcoRaidGroup> ecoModeRaidGroupsMap = getEcoModeRaidGroupsMap(raidInfoAccessor);

			// RaidGroupの一覧取得
			List<TRaidGroup> raidGroupList = raidInfoAccessor.getRaidGroups();

			// ThinProPool
			ThinProInfoAccessor thinProInfoAccessor = norcaSshAccessor.getThinProInfoAccessor();
			// Empty when reading the pool number list fails with message code 4121. In that case
			// the pool detail query below is skipped and both pool maps stay empty.
			List<PositiveInt> tppNoList = getThinProNoList(thinProInfoAccessor);

			// ThinProPoolの一覧
			Map<PositiveInt, TThinProPoolDetail> tppDetailMap = new HashMap<PositiveInt, TThinProPoolDetail>();
			// ThinProPoolのRG情報
			Map<PositiveInt, TThinProRaidGroup> tpRaidGroupMap = new HashMap<PositiveInt, TThinProRaidGroup>();
			// TPPが存在する場合
			if (!tppNoList.isEmpty()) {
				// ThinProPoolDetail
				List<TThinProPoolDetail> tppDetailList = thinProInfoAccessor.getThinProPool(tppNoList)
						.getThinProPoolDetailList();
				// Both maps are keyed by RAID group number. tppDetailMap points to the whole pool
				// detail and tpRaidGroupMap to that group's own entry in the pool. A group listed
				// again later overwrites the earlier entry.
				for (TThinProPoolDetail tppDetail : tppDetailList) {

					// TPPに属するRG一覧
					List<TThinProRaidGroup> raidGroupList2 = tppDetail.getRaidGroupList();
					for (TThinProRaidGroup raidGroup : raidGroupList2) {
						tppDetailMap.put(raidGroup.getRgNo(), tppDetail);
						tpRaidGroupMap.put(raidGroup.getRgNo(), raidGroup);
					}
				}
			}

			// FTSP
			FlexibleTierInfoAccessor ftInfoAccessor = norcaSshAccessor.getFlexibleTierInfoAccessor();
			// Empty unless flexible tiering is supported and the sub-pool list can be read. Like
			// tppDetailMap, it is keyed by RAID group number.
			Map<PositiveInt, TFlexibleTierSubPoolDetail> ftspDetailMap = getFTSPDetailMap(
					norcaSshAccessor.getSupportFlag(), ftInfoAccessor);

			// VolumeList(拡張)の一覧取得
			VolumeInfoAccessor volumeInfoAccessor = norcaSshAccessor.getVolumeInfoAccessor();
			// Every volume is read in this single query and then split among the three maps below.
			List<TVolume> volumeList = volumeInfoAccessor.getAllVolumesExpansion();

			// RG番号に対応するVolumeListのMap（その中でVolume番号の昇順に並んでいる）
			Map<PositiveInt, Set<TVolume>> volumesMap = new HashMap<PositiveInt, Set<TVolume>>();
			// ThinProPoolに属するVolumeのMap
			Map<PositiveInt, List<TVolume>> tppVolumesMap = new HashMap<PositiveInt, List<TVolume>>();
			// FTSPに属するVolumeのMap
			Map<PositiveInt, List<TVolume>> ftvVolumesMap = new HashMap<PositiveInt, List<TVolume>>();
			// Each volume lands in at most one of three maps: thin provisioning TPVs by pool
			// number, flexible tier volumes by ftrpNo, and all others under each RAID group their
			// concatenated parts sit on. With the ODX property set, ODX volumes are skipped before
			// any of this.
			for (TVolume volume : volumeList) {
				// プロパティ：Eco-mode Configuration 対象外 VOLUME情報を除外するか否か
				if (excludeODXVolume && volume.isODX()) {
					// 除外対象の場合、処理を行わない
					continue;
				}
				// A thin provisioning volume that is not a TPV is dropped here and never reaches
				// volumesMap either.
				if (volume.isThinProvisioning()) {
					// Volumeがthin provisioningの場合

					// tppNo
					PositiveInt tppNo = volume.getTppNo();

					if (!volume.isTPV()) {
						// TPVでない場合
						continue;
					}

					// get returns null for a new key, so the list is created and stored in the map
					// before the add below.
					List<TVolume> vlist = tppVolumesMap.get(tppNo);

					if (!tppVolumesMap.containsKey(tppNo)) {
						// 要素が存在しない場合、リストを生成
						vlist = new ArrayList<TVolume>();
						// map
						tppVolumesMap.put(tppNo, vlist);
					}
					// list
					vlist.add(volume);

				} else if (volume.isFlexibleTier()) {
					// Volumeがflexible tierの場合

					// ftrpNo
					PositiveInt ftrpNo = volume.getFtrpNo();

					List<TVolume> vlist = ftvVolumesMap.get(ftrpNo);

					if (!ftvVolumesMap.containsKey(ftrpNo)) {
						// 要素が存在しない場合、リストを生成
						vlist = new ArrayList<TVolume>();
						// map
						ftvVolumesMap.put(ftrpNo, vlist);
					}

					// list
					vlist.add(volume);

				} else {

					// Volumeの配下に存在するConcatList順に処理
					List<TConcatenatedVolume> concatList = volume.getConcatList();
					// A volume concatenated over RAID groups 3 and 5 is added to both sets, so
					// both groups count it when usages and availability are derived.
					for (TConcatenatedVolume concatVolume : concatList) {

						// concatVolumeに属するRG番号
						PositiveInt rgNo = concatVolume.getRgNo();

						Set<TVolume> vlist = volumesMap.get(rgNo);
						// The TreeSet keeps volumes in TVolumeComparator order and drops any
						// volume it ranks equal to one already held. A volume with two
						// concatenated parts on the same group is therefore stored once.
						if (vlist == null) {
							// 要素が存在しない場合、リストを生成
							vlist = new TreeSet<TVolume>(new TVolumeComparator());
							// map
							volumesMap.put(rgNo, vlist);
						}

						// list
						vlist.add(volume);
					}
				}
			}

			// Disk情報取得
			List<TDiskDetailInfo> allDiskInfo = norcaSshAccessor.getMachineInfoAccessor().getAllDisksDetail();
			// Disk情報のMapを生成（key:RGNo, value:List<TDiskDetailInfo>）
			Map<PositiveInt, List<TDiskDetailInfo>> diskDetailMap = new HashMap<PositiveInt, List<TDiskDetailInfo>>();
			// Disks are grouped by RAID group number so toEcoModeRaid can scan only one group's
			// disks for SSD.
			for (TDiskDetailInfo diskInfo : allDiskInfo) {
				// key
				PositiveInt rgNo = diskInfo.getRgNo();
				List<TDiskDetailInfo> diskList = diskDetailMap.get(rgNo);

				if (!diskDetailMap.containsKey(rgNo)) {
					// 要素が存在しない場合、リストを生成
					diskList = new ArrayList<TDiskDetailInfo>();

					// map
					diskDetailMap.put(rgNo, diskList);
				}

				// list
				diskList.add(diskInfo);
			}

			// 確定したRaidGroupListを元に、List<EcoModeRaid>リストへ格納する
			for (TRaidGroup raidGroup : raidGroupList) {

				// RaidGroupNo
				PositiveInt rgNo = raidGroup.getRgNo();

				// A null rgNos means all RAID groups. Requested numbers that match no RAID group
				// are silently ignored, and an empty list yields an empty result.
				if (rgNos != null) {
					// パラメータが存在する場合
					if (!rgNos.contains(rgNo)) {
						// パラメータのRG番号と、取得したRG番号が一致しない場合、この処理はしない
						continue;
					}
				}

				// EcoModeRaidGroup取得
				TEcoRaidGroup ecoRaidGroup = null;
				// A group with no eco entry gets an empty TEcoRaidGroup, so the later getter calls
				// run on a non-null object.
				if (ecoModeRaidGroupsMap.containsKey(rgNo)) {
					// RG番号と一致するRaidGroupが存在する
					ecoRaidGroup = ecoModeRaidGroupsMap.get(rgNo);
				} else {
					// 空のEco-ModeRaidを生成
					ecoRaidGroup = new TEcoRaidGroup();
				}

				// ThinProPool情報
				TThinProPool thinProPoolInfo = null;
				// TThinProRaidGroup
				TThinProRaidGroup thinProRaidGroup = null;
				// Groups outside any pool get empty TThinProPool and TThinProRaidGroup objects for
				// the same reason.
				if (tppDetailMap.containsKey(rgNo)) {
					thinProPoolInfo = tppDetailMap.get(rgNo).getThinProPoolInfo();
				} else {
					// RAIDGroupが属するTppが存在しない場合
					thinProPoolInfo = new TThinProPool();
				}
				if (tpRaidGroupMap.containsKey(rgNo)) {
					thinProRaidGroup = tpRaidGroupMap.get(rgNo);
				} else {
					thinProRaidGroup = new TThinProRaidGroup();
				}

				// Volumes
				Set<TVolume> volumes;
				if (volumesMap.containsKey(rgNo)) {
					// RG番号と一致するVolumesが存在する
					volumes = volumesMap.get(rgNo);
				} else {
					// 空のVolumeセットを生成
					volumes = new HashSet<TVolume>(0);
				}

				// TppVolumes
				List<TVolume> tppVolumes;
				// Pool volumes are found through the pool number of the group's pool, not through
				// the group number. For example, groups 4 and 6 both in pool 2 each receive the
				// same list of pool 2 volumes.
				if (tppDetailMap.containsKey(rgNo) && tppVolumesMap.containsKey(thinProPoolInfo.getThinProNo())) {
					// RG番号と一致するThinProPoolVolumesが存在する
					tppVolumes = tppVolumesMap.get(thinProPoolInfo.getThinProNo());
				} else {
					// TPPVolumeのリストを生成
					tppVolumes = new ArrayList<TVolume>();
				}

				// FTSP情報
				TFlexibleTierSubPool ftspInfo;
				// Groups outside any sub-pool get an empty TFlexibleTierSubPool, so getPoolNo can
				// still be called.
				if (ftspDetailMap.containsKey(rgNo)) {
					ftspInfo = ftspDetailMap.get(rgNo).getFlexibleTierSubPool();
				} else {
					// RAIDGroupが属するFTSPが存在しない場合
					ftspInfo = new TFlexibleTierSubPool();
				}

				// FTSPVolumes
				List<TVolume> ftspVolumes;
				// Same lookup as for pools: the sub-pool's pool number is matched against the
				// ftrpNo keys collected from the volumes.
				if (ftspDetailMap.containsKey(rgNo) && ftvVolumesMap.containsKey(ftspInfo.getPoolNo())) {
					// RG番号と一致するFTSPVolumesが存在する
					ftspVolumes = ftvVolumesMap.get(ftspInfo.getPoolNo());
				} else {
					// FTVVolumeのリストを生成
					ftspVolumes = new ArrayList<TVolume>();
				}

				// EcoModeRaid生成
				EcoModeRaid ecoModeRaid = toEcoModeRaid(raidGroup, ecoRaidGroup,
						thinProPoolInfo, thinProRaidGroup, volumes, tppVolumes,
						ftspInfo, ftspVolumes, getDeviceInfo().getModel(),
						raidGroupConverter, diskConverter, ecoModeConverter, volumeInfoAccessor, diskDetailMap);
				ecoModeRaids.add(ecoModeRaid);
			}

		} finally {

			// Closes the session whether the loop finished or threw; no accessor created above is
			// used after this.
			miccSshAccessor.end();
		}

		// ソートして出力する
		Collections.sort(ecoModeRaids, new EcoModeRaidComparator());

		// Sorted by RAID group number through EcoModeRaidComparator.
		return ecoModeRaids;
	}

	/**
	 * EcoModeRaidGroupの一覧を取得します。
	 *
	 * @param raidInfoAccessor
	 * @throws ETLException
	 */
	private Map<PositiveInt, TEcoRaidGroup> getEcoModeRaidGroupsMap(RaidInfoAccessor raidInfoAccessor)
			throws ETLException {

		List<TEcoRaidGroup> ecoRaidGroups = raidInfoAccessor.getEcoRaidGroups();

		// EcoModeRaidGroupをMapに変換する
		Map<PositiveInt, TEcoRaidGroup> ecoRaidGroupMap = new HashMap<PositiveInt, TEcoRaidGroup>();
		for (TEcoRaidGroup ecoRaidGroup : ecoRaidGroups) {
			// Keyed by the number of the group held inside each eco entry. A repeated number keeps
			// the last entry read.
			PositiveInt raidGroupNo = ecoRaidGroup.getRaidGroup().getRgNo();
			ecoRaidGroupMap.put(raidGroupNo, ecoRaidGroup);
		}

		return ecoRaidGroupMap;
	}

	/**
	 * TppNoのリストを取得します。
	 *
	 * @param thinProInfoAccessor
	 * @return 存在しない場合はエラーを無視し、戻り値は空のリストとします。
	 */
	private List<PositiveInt> getThinProNoList(ThinProInfoAccessor thinProInfoAccessor) throws ETLException {
		List<PositiveInt> noList;
		try {
			noList = thinProInfoAccessor.getThinProPoolNoList();
		} catch (ETLException e) {
			// Only message code 4121 becomes an empty list. Any other failure propagates and
			// aborts getRaidList, still ending the session in its finally block.
			if (e.getMessageCode().equals("4121")) {
				// ETLExceptionを無視し、空のリストを設定する
				noList = new ArrayList<PositiveInt>();
			} else {

				// その他のエラーはそのままスローする
				throw e;
			}
		}
		return noList;
	}

	/**
	 * TFlexibleTierSubPoolDetailのMapを取得します。
	 *
	 * @param supportFlag
	 * @param ftInfoAccessor
	 * @return 存在しない場合はエラーを無視し、戻り値は空のMapとします。
	 */
	private Map<PositiveInt, TFlexibleTierSubPoolDetail> getFTSPDetailMap(SupportFlag supportFlag,
			FlexibleTierInfoAccessor ftInfoAccessor)
			throws ETLException {

		List<PositiveInt> ftspNoList = null;
		try {
			// When flexible tiering is unsupported, ftspNoList stays null and is replaced by an
			// empty list below, so no sub-pool query is made.
			if (supportFlag.isFlexibleTieringSupported()) {
				ftspNoList = ftInfoAccessor.getFlexibleTierSubPoolNoList();
			}
		} catch (ETLException e) {
			// Code 4121 also leaves ftspNoList null and is treated like the unsupported case;
			// other codes propagate.
			if (e.getMessageCode().equals("4121")) {
				// ETLExceptionを無視し、空のリストを設定する
			} else {
				// その他のエラーはそのままスローする
				throw e;
			}
		}

		if (ftspNoList == null) {
			ftspNoList = new ArrayList<PositiveInt>();
		}

		Map<PositiveInt, TFlexibleTierSubPoolDetail> ftspDetailMap = new HashMap<PositiveInt, TFlexibleTierSubPoolDetail>();
		if (!ftspNoList.isEmpty()) {

			// One query fetches the details of every listed sub-pool.
			List<TFlexibleTierSubPoolDetail> ftspDetailList = ftInfoAccessor.getFlexibleTierSubPools(ftspNoList);

			for (TFlexibleTierSubPoolDetail ftspDetail : ftspDetailList) {

				// FTSPに属するRG一覧
				List<TTierRaidGroup> raidGroupList = ftspDetail.getRaidGroupList();
				for (TTierRaidGroup raidGroup : raidGroupList) {
					// Every RAID group of the sub-pool maps to the same detail object. A group
					// found in two sub-pools keeps the later one.
					ftspDetailMap.put(raidGroup.getRaidGroupNo(), ftspDetail);
				}
			}

		}
		return ftspDetailMap;
	}


	/**
	 * EcoModeRaidインスタンスを取得します。
	 *
	 * @param raidGroup
	 * @param ecoRaidGroup
	 * @param thinProPool
	 * @param thinProRaidGroup
	 * @param volumes
	 * @param tppVolumes
	 * @param ftspInfo
	 * @param ftspVolumes
	 * @param model
	 * @param raidGroupConverter
	 * @param diskConverter
	 * @param ecoModeConverter
	 * @param volumeInfoAccessor
	 * @param diskDetailMap
	 * @return 変換後のインスタンス
	 * @throws ETLException
	 */
	private EcoModeRaid toEcoModeRaid(TRaidGroup raidGroup,
			TEcoRaidGroup ecoRaidGroup, TThinProPool thinProPool,
			TThinProRaidGroup thinProRaidGroup, Set<TVolume> volumes,
			List<TVolume> tppVolumes, TFlexibleTierSubPool ftspInfo,
			List<TVolume> ftspVolumes, Model model, NOrcaRaidGroupConverter raidGroupConverter,
			NOrcaDiskConverter diskConverter, NOrcaEcoModeConverter ecoModeConverter,
			VolumeInfoAccessor volumeInfoAccessor, Map<PositiveInt, List<TDiskDetailInfo>> diskDetailMap)
			throws ETLException {

		// RaidGroupNo
		EcoModeRaid ecoModeRaid = new EcoModeRaid();
		// Also used to find this group's disks in diskDetailMap.
		PositiveInt rgNo = raidGroup.getRgNo();
		ecoModeRaid.setRaidGroupNo(rgNo);

		// RaidGroupName
		ecoModeRaid.setRaidGroupName(raidGroup.getRgName());

		// RaidUsage
		List<RaidUsage> raidUsageList = getUsageList(raidGroup, volumes, tppVolumes, ftspVolumes, raidGroupConverter);
		// Only on NOrca3 and NOrca2MF models, and only when the usages are empty or exactly [MVV],
		// is an extra per-group volume query made. It can append MAINFRAME, which then makes the
		// group unavailable below.
		if (model.isNOrca3() || model.isNOrca2MF()) {
			// 取得したRAID用途が、空、またはMVVのみであれば、メインフレーム情報追加処理を行う
			if (raidUsageList.isEmpty() || (raidUsageList.size() == 1 && RaidUsage.MVV.equals(raidUsageList.get(0)))) {
				// メインフレーム情報リスト取得
				raidUsageList.addAll(getMainFrameUsageList(raidGroup, volumeInfoAccessor, raidGroupConverter));
			}
		}
		ecoModeRaid.addRaidUsageList(raidUsageList);

		// RaidGroupがEco-mode可能か判定する
		boolean isMakeEmpty = false;
		// RaidGroup種別がRaid以外の場合は除外
		if (!raidGroup.isRaid()) {
			// A group for which isRaid is false is unavailable regardless of its volumes or disks.
			isMakeEmpty = true;
		} else {
			// RaidVolumeに属さないRaidGroup
			if (volumes.isEmpty()) {
				// volumes is empty when no non-pool volume has a concatenated part on this group.
				isMakeEmpty = true;
			} else {
				// RAID用途にメインフレームまたはMVVを含む場合は除外
				if (raidUsageList.contains(RaidUsage.MAINFRAME) || raidUsageList.contains(RaidUsage.MVV)) {
					// Once MAINFRAME has been added above, an otherwise eligible group becomes
					// unavailable here.
					isMakeEmpty = true;
				}
			}
		}
		// SSD判定用
		boolean isContainSSD = false;

		// SSD include判定
		if (diskDetailMap.containsKey(rgNo)) {
			// RGNoをkeyに持つDiskDetailListを走査
			for (TDiskDetailInfo diskDetailInfo : diskDetailMap.get(rgNo)) {
				// DiskTypeを調べる
				if (DISK_TYPE_SSD == diskDetailInfo.getDiskInfo().getDiskType()) {
					// DiskTypeがSSDの場合フラグをtrueにする
					isContainSSD = true;
					// The SSD scan runs even when the group is already unavailable, so containSSD
					// is reported for every group type; break stops at the first SSD disk.
					isMakeEmpty = true;
					break;
				}
			}
		}

		// 対象はEcoModeRaidのみ有効
		ecoModeRaid.setEcoModeAvailable(!isMakeEmpty);

		// SSDが含まれている場合
		ecoModeRaid.setContainSSD(isContainSSD);

		// Schedule fields are filled only for available groups. Schedule number 128 gives no
		// number, the schedule "External" and the software flag. Number 255 gives no number, no
		// schedule and the not-set flag. Any other number, say 3, is copied along with its
		// schedule name.
		if (!isMakeEmpty) {

			// EcoMode
			ecoModeRaid.setEcoMode(toEcoMode(ecoRaidGroup.getScheduleAction()));
			// EcoScheduleNo
			PositiveInt scheduleNo = ecoRaidGroup.getScheduleNo();
			if (scheduleNo != null && scheduleNo.equalsTo(ECO_SCHEDULE_NO_SOFTWARE)) {
				// ECOスケジュール番号：128（ソフトウェア）の場合
				// ソフトウェアフラグをtrueに設定し、Noはnullにして出力しない
				ecoModeRaid.setEcoNo(null);
				// ECOスケジュール：「External」を設定する
				ecoModeRaid.setEcoSchedule(ECO_SCHEDULE_SOFTWARE);
				// ソフトウェアフラグをtrueに設定する
				ecoModeRaid.setEcoScheduleSoftware(true);
			} else if (scheduleNo != null && scheduleNo.equalsTo(ECO_SCHEDULE_NO_NOT_SET)) {
				// ECOスケジュール番号：255（設定無）の場合
				// Noはnullにして出力しない
				ecoModeRaid.setEcoNo(null);
				// ECOスケジュールはnullにする
				ecoModeRaid.setEcoSchedule(null);
				// ECOスケジュール（設定無）フラグをtrueに設定する
				ecoModeRaid.setEcoScheduleNotSet(true);
			} else {
				ecoModeRaid.setEcoNo(scheduleNo);
				// EcoSchedule
				ecoModeRaid.setEcoSchedule(ecoRaidGroup.getScheduleName());
			}
		} else {

			// EcoMode
			ecoModeRaid.setEcoMode(null);
			// EcoScheduleNo
			ecoModeRaid.setEcoNo(null);
			// EcoSchedule
			ecoModeRaid.setEcoSchedule(null);
		}

		// EcoScheduleSoftware
		int scheduleNo = ECO_SCHEDULE_NO_NOT_SET;
		// scheduleNo starts at 255, so a group that is neither RAID nor TPP, or has no schedule
		// number, ends with a null control status. TPP groups read the pool group's schedule here
		// even though they are never eco-mode available.
		if (raidGroup.isRaid() && ecoRaidGroup.getScheduleNo() != null) {
			scheduleNo = ecoRaidGroup.getScheduleNo().intValue();
		} else if (raidGroup.isTPP() && thinProRaidGroup.getScheduleNo() != null) {
			scheduleNo = thinProRaidGroup.getScheduleNo().intValue();
		}

		// ECOスケジュール番号がソフトウェアの場合
		if (ECO_SCHEDULE_NO_SOFTWARE == scheduleNo) {
			// ソフトウェアフラグをtrueに設定する
			ecoModeRaid.setEcoScheduleSoftware(true);
			// ControlStatus
			if (raidGroup.isRaid()) {
				// Only groups on schedule 128 get a control status: from the eco entry for RAID
				// groups, or from the pool group's command flag for TPP groups.
				ecoModeRaid.setControlStatus(ecoModeConverter.getDiskControlStatus(ecoRaidGroup.getControlStatus()));
			} else if (raidGroup.isTPP()) {
				ecoModeRaid.setControlStatus(ecoModeConverter.getDiskControlStatus(thinProRaidGroup.getCommandFlag()));
			}
		} else {
			// ControlStatus
			ecoModeRaid.setControlStatus(null);
		}

		// MotorStatus
		MotorStatus motorStatus = MotorStatus.MOTOR_ACTIVE;

		// SSDが含まれている場合
		if (isContainSSD) {
			// SSD groups report no motor status. Groups that are neither RAID nor TPP keep
			// MOTOR_ACTIVE.
			motorStatus = null;
		} else {
			// SSDが含まれていない場合
			// RaidTypeがRAID
			if (raidGroup.isRaid()) {
				// TEcoRaidGroupのMotorStatusを設定
				motorStatus = diskConverter.getMotorStatus(ecoRaidGroup.getMotorStatus());
			} else if (raidGroup.isTPP()) {
				// StMotor
				motorStatus = diskConverter.getMotorStatus(thinProRaidGroup.getEcoMotor());
			}
		}

		// MotorStatus
		ecoModeRaid.setMotorStatus(motorStatus);

		// Pool number and name come from the pool detail; for groups outside any pool they are
		// read from the empty TThinProPool.
		if (raidGroup.isTPP()) {
			// IsBelongToPool
			ecoModeRaid.setBelongToTPP(true);
			// TPPNo
			ecoModeRaid.setTPPNo(thinProPool.getThinProNo());
			// TPPName
			ecoModeRaid.setTPPName(thinProPool.getThinProName());
		}
		return ecoModeRaid;
	}

	/**
	 * 日程の動作からEcoMode設定を判定して取得します。
	 *
	 * @param scheduleAction
	 * @return EcoMode設定
	 */
	private EcoMode toEcoMode(int scheduleAction) {

		// Values 0, 1 and 2 map to off, on and on-power; any other value leaves the eco mode null.
		switch (scheduleAction) {
		case 0:
			return EcoMode.ECO_MODE_OFF;
		case 1:
			return EcoMode.ECO_MODE_ON;
		case 2:
			return EcoMode.ECO_MODE_ON_POWER;
		default:
			return null;
		}
	}

	/**
	 * パラメータのチェックを行います。
	 *
	 * @param rgNos
	 * @exception ETLException
	 */
	private void checkParameters(List<PositiveInt> rgNos) throws ETLException {

		// A null list means no filter and skips both checks. A non-null list, even an empty one,
		// must hold no null and no repeated group number.
		if (rgNos == null) {
			return;
		}

		ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();
		parameterUtilities.checkNoNullElements(PARAM_RGNO, rgNos);
		parameterUtilities.checkDuplication(PARAM_RGNO, rgNos);
	}

	/**
	 * RaidUsageの情報を取得します。
	 *
	 * @param raidGroup
	 * @param volumes
	 * @param tppVolumes
	 * @param ftspVolumes
	 * @param raidGroupConverter
	 * @return RaidUsageの情報
	 */
	private List<RaidUsage> getUsageList(TRaidGroup raidGroup, Set<TVolume> volumes,
			List<TVolume> tppVolumes, List<TVolume> ftspVolumes, NOrcaRaidGroupConverter raidGroupConverter) {

		List<RaidUsage> raidUsageList = new ArrayList<RaidUsage>();
		PositiveInt rgNo = raidGroup.getRgNo();

		// RG番号、RLU値、RLU値（ TPP、FTSP連動用 )の最大値を取得
		SupplementInfo supplementInfo = getDeviceInfo().getModelSupplementInfo().getSupplementInfo();

		// An RG number at or above either device limit is marked TMP only. For example, with
		// rluMax 128, group 130 gets [TMP] and none of the checks below run.
		if (rgNo.isGreaterEqual(supplementInfo.getRluMax()) ||
				rgNo.isGreaterEqual(supplementInfo.getRluCatalogMax())) {
			// デバイスごとのRLU値、RLU値（ TPP、FTSP連動用 )の最大値以上のRG番号の場合、TMPとする
			raidUsageList.add(RaidUsage.TMP);

		} else {
			// RDB and DSV groups each get that single usage and nothing else.
			if (raidGroup.isRDB()) {
				raidUsageList.add(RaidUsage.RDB);
			} else if (raidGroup.isDSV()) {
				raidUsageList.add(RaidUsage.DSV);
			} else {
				// Pool groups get TPP or FTRP first, then TPV or FTV only if their pool holds
				// volumes. For example, a TPP group whose pool has volumes yields [TPP, TPV].
				if (raidGroup.isTPP()) {
					raidUsageList.add(RaidUsage.TPP);
				} else if (raidGroup.isFTSP()) {
					raidUsageList.add(RaidUsage.FTRP);
				}

				if (raidGroup.isTPP()) {

					// TPP
					if (tppVolumes != null && !tppVolumes.isEmpty()) {
						raidUsageList.add(RaidUsage.TPV);
					}

				} else if (raidGroup.isFTSP()) {

					// FTSP
					if (ftspVolumes != null && !ftspVolumes.isEmpty()) {
						raidUsageList.add(RaidUsage.FTV);
					}

				} else {
					// For other groups, each distinct volume type becomes one usage. Every dummy
					// volume maps to null, so the list can hold a single null entry.
					if (volumes != null) {
						for (TVolume volume : volumes) {
							// RaidUsage(volume種別)
							RaidUsage raidUsage = null;
							if (!volume.isDummy()) {
								// DummyVolumeの場合は、RaidUsageはnullとする
								raidUsage = raidGroupConverter.getRaidUsage(volume.getType());
							}
							if (!raidUsageList.contains(raidUsage)) {
								raidUsageList.add(raidUsage);
							}
						}
					}
				}
			}
		}

		return raidUsageList;
	}

	/**
	 * メインフレーム情報の取得を行います。
	 *
	 * @param raidGroup
	 * @param volumeInfoAccessor
	 * @param raidGroupConverter
	 * @return メインフレームRAID用途リスト
	 */
	private List<RaidUsage> getMainFrameUsageList(TRaidGroup raidGroup,
			VolumeInfoAccessor volumeInfoAccessor, NOrcaRaidGroupConverter raidGroupConverter)
			throws ETLException {

		// メインフレームボリューム取得
		List<TVolume> volumeList = volumeInfoAccessor.getVolumesRaid(raidGroup.getRgNo());
		// Only MAINFRAME is ever added, so the returned list is either empty or holds that one
		// value.
		Set<RaidUsage> raidUsageSet = new HashSet<RaidUsage>();
		// メインフレーム情報リスト取得
		for (TVolume volume : volumeList) {
			// RaidUsage
			RaidUsage raidUsage = raidGroupConverter.getRaidUsage(volume.getType());
			if (RaidUsage.MAINFRAME.equals(raidUsage)) {
				// RaidUsageがメインフレームの場合追加
				raidUsageSet.add(raidUsage);
				continue;
			}
			if (RaidUsage.MVV.equals(raidUsage)) {
				continue;
			}
		}
		return new ArrayList<RaidUsage>(raidUsageSet);
	}

	/**
	 * Orders EcoModeRaid objects by ascending RAID group number for the final sort in getRaidList.
	 */
	private static class EcoModeRaidComparator implements Comparator<EcoModeRaid> {

		public EcoModeRaidComparator() {
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int compare(EcoModeRaid source, EcoModeRaid target) {
			int result = 0;
			// A null group number on either side counts as equal. Collections.sort is stable, so
			// such entries keep their relative order.
			if (source.getRaidGroupNo() == null || target.getRaidGroupNo() == null) {
				// どちらかがnullの場合、無条件に0を設定する
				return result;
			}

			// RaidGroupNoで比較する
			result = source.getRaidGroupNo().compareTo(target.getRaidGroupNo());
			return result;
		}
	}
}
