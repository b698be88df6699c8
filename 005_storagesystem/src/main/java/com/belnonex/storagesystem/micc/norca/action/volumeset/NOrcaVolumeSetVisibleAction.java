/*
 * Lists a device's volumes as VolumeDetail records, either all of them or only the free ones, for
 * the local device or for a remote box reached through the local session. Each public method
 * starts the SSH session, wraps it in a local or remote NOrca accessor, delegates to getList0 or
 * getFreeList0, and ends the session in finally. Both paths build records in getVolumeDetailList
 * from the volume list sorted by number and from the SDV list. The free path then drops
 * unavailable types, ODX and virtual volumes, and any volume number found in LUN mappings or
 * affinity groups. The remote variants first require a REC-capable model, a valid box id and DLM
 * support in the local firmware.
 */
package com.belnonex.storagesystem.micc.norca.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetRemoteVisibleAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetRemoteVisibleFreeAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetVisibleAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetVisibleFreeAction;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.EncryptionStatus;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.VolumeDetail;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaRemoteSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaVolumeConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityGroup;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TLunMapping;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataVolume;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.data.TConcatenatedVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolumeComparator;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.ETLUtilities;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Norca用ボリューム一覧Action<br>
 */
public class NOrcaVolumeSetVisibleAction extends NOrcaBaseAction implements
		VolumeSetVisibleAction, VolumeSetRemoteVisibleAction, VolumeSetVisibleFreeAction, VolumeSetRemoteVisibleFreeAction {

	/**
	 * Device encryption codes: 1 maps to CM and 0x80 to SED, both shown as ON; 0 and the
	 * in-progress codes 2 to 4 are shown as OFF/NON_ENC; any other code leaves both fields unset.
	 */
	private static final int ENCRYPTION_STATUS_NON_ENC = 0;
	private static final int ENCRYPTION_STATUS_ENC = 1;
	private static final int ENCRYPTION_STATUS_UNDER_ENC = 2;
	private static final int ENCRYPTION_STATUS_UNDER_DEC = 3;
	private static final int ENCRYPTION_STATUS_UNDER_CHANGE_KEY = 4;
	private static final int ENCRYPTION_STATUS_SED_ENC = 0x80;


	/**
	 * コンストラクタ<br>
	 */
	public NOrcaVolumeSetVisibleAction() {
		super();
	}

	@Override
	public List<VolumeDetail> getList() throws ETLException {
		MiccSshAccessor accessor = super.getMiccSshAccessor();
		try {
			accessor.start();
			NOrcaSshAccessor nOrcaAccessor = NOrcaSshAccessorImpl.newInstance(accessor);
			return getList0(nOrcaAccessor);
		} finally {
			accessor.end();
		}
	}

	@Override
	public List<VolumeDetail> getList(String boxId) throws ETLException {
		// Model and box id are checked before the session starts; the firmware check needs the
		// open session, so it comes after start().
		requiredForRemoteCommand();
		validateBoxId(boxId);

		MiccSshAccessor accessor = super.getMiccSshAccessor();
		try {
			accessor.start();

			// ローカル接続先の対応状態をチェック.
			checkFirmVersionForLocalDevice(accessor);

			// The remote accessor sends its queries to the box named by boxId through the already
			// started local session.
			NOrcaSshAccessor nOrcaAccessor = NOrcaRemoteSshAccessorImpl.newInstance(boxId, accessor);
			return getList0(nOrcaAccessor);
		} finally {
			accessor.end();
		}
	}

	private List<VolumeDetail> getList0(NOrcaSshAccessor accessor) throws ETLException {
		// isFreeList is false here, so temporary OLU volumes keep their converted type instead of
		// TMP.
		DeviceInfo deviceInfo = accessor.getDeviceInfo();
		VolumeInfoAccessor volumeInfoAccessor = accessor.getVolumeInfoAccessor();

		return getVolumeDetailList(false,
				deviceInfo,
				getSdvList(accessor.getCopyInfoAccessor()),
				volumeInfoAccessor.getAllVolumesExpansion());
	}

	@Override
	public List<VolumeDetail> getFreeList() throws ETLException {
		MiccSshAccessor accessor = super.getMiccSshAccessor();
		try {
			accessor.start();
			NOrcaSshAccessor nOrcaAccessor = NOrcaSshAccessorImpl.newInstance(accessor);
			return getFreeList0(nOrcaAccessor);
		} finally {
			accessor.end();
		}
	}

	@Override
	public List<VolumeDetail> getFreeList(String boxId) throws ETLException {
		requiredForRemoteCommand();
		validateBoxId(boxId);

		MiccSshAccessor accessor = super.getMiccSshAccessor();
		try {
			accessor.start();

			// ローカル接続先の対応状態をチェック.
			checkFirmVersionForLocalDevice(accessor);

			NOrcaSshAccessor nOrcaAccessor = NOrcaRemoteSshAccessorImpl.newInstance(boxId, accessor);
			return getFreeList0(nOrcaAccessor);
		} finally {
			accessor.end();
		}
	}

	private List<VolumeDetail> getFreeList0(NOrcaSshAccessor accessor) throws ETLException{
		DeviceInfo deviceInfo = accessor.getDeviceInfo();

		VolumeInfoAccessor volumeInfoAccessor = accessor.getVolumeInfoAccessor();
		CopyInfoAccessor copyInfoAccessor = accessor.getCopyInfoAccessor();
		AffinityInfoAccessor affinityInfoAccessor = accessor.getAffinityInfoAccessor();

		List<VolumeDetail> allList = getVolumeDetailList(true,
				deviceInfo,
				getSdvList(copyInfoAccessor),
				volumeInfoAccessor.getAllVolumesExpansion());

		// The in-use set begins with the volumes from LUN mappings that have affinity mode off,
		// and the volume numbers from every affinity group are merged into it.
		Set<PositiveInt> volumeNoInUseSet = toVolumeSetRegisteredInLUNMapping(
				affinityInfoAccessor.getAllMapping());

		volumeNoInUseSet.addAll(toVolumeSetRegisteredInAffinity(
				affinityInfoAccessor.getAllDetailAffinityGroups()));

		// Filtering happens after the full list is built, so hidden volumes never reach the free
		// list either.
		return narrowDownFreeVolumeDetailList(allList, volumeNoInUseSet);
	}

	/**
	 * ストレージへのコマンド結果からボリューム情報の抽出<br>
	 *
	 * @param isFreeList isFreeList
	 * @param deviceInfo デバイス情報
	 * @param sdvList SDVリスト
	 * @param tVolumeList TVolumeリスト
	 * @return ボリューム情報リスト
	 * @throws ETLException in case
	 */
	private List<VolumeDetail> getVolumeDetailList(
			boolean isFreeList,
			DeviceInfo deviceInfo,
			List<TSnapDataVolume> sdvList,
			List<TVolume> tVolumeList) throws ETLException {
		// The ODX property is read once per call and decides whether ODX volumes are hidden in
		// both lists.
		ETLProperty prop = ETLProperty.getInstance();
		boolean isExcludeODX = prop.getExcludeODXVolume();
		// Virtual capacity is looked up by volume number, so volumes that are not SDVs get a null
		// virtual capacity.
		Map<PositiveInt, BigInteger> virtualCapacityMap = toSdvVirtualCapacityMap(sdvList);
		NOrcaVolumeConverter convert = new NOrcaVolumeConverter();
		List<VolumeDetail> volumeList = new ArrayList<VolumeDetail>();

		// ボリューム番号順に表示する.
		Collections.sort(tVolumeList, new TVolumeComparator());

		// The device WWN is the base for UIDs of volumes that report none.
		String id = deviceInfo.getMachineId().getWwn();

		// UIDを持たないボリューム用に装置WWNからUIDを生成する
		WwnUID uidGenerator = new WwnUID(Wwn.valueOf(id), deviceInfo.isNOrca1());

		// Note that the sort above reorders the caller's tVolumeList in place before this loop
		// reads it.
		for (TVolume tVolume : tVolumeList) {

			if (isHiddenVolume(tVolume, isExcludeODX)) {
				continue;
			}

			VolumeDetail volume = new VolumeDetail();

			// Nummberの設定.
			if (tVolume.isOpenVolume()
					&& tVolume.isDummy() == false) {
				// Only open, non-dummy volumes get a number and alias; every other record keeps a
				// null volume number.
				volume.setVolumeNo(tVolume.getNumber());
				volume.setAliasName(tVolume.getName());
			}

			// TotalCapacityの設定.
			volume.setTotalCapacity(ETLUtilities.convLBA2MB(tVolume.getSize()));

			// Statusの設定.
			volume.setVolStatus(convert.getStatus(tVolume.getStatus()));

			// 仮想フラグの設定.(Virtual VolumeFlag)
			volume.setVirtualVolumeFlag(tVolume.isVirtualVolume());

			// ダミーフラグの設定.(Dummy VolumeFlag)
			volume.setDummyVolumeFlag(tVolume.getDummyVolume());
			// The second dummy flag is kept as it is and also drives the dedup usage derived on
			// the next step.
			volume.setDummyVolumeFlag2(tVolume.getDummyVolume2());

			// 重複排除ボリューム種別の設定.(Dedup Volume Type)
			volume.setDedupUsage(convert.toDedupUsage(tVolume.getDummyVolume2()));
			
			// レプリケーショングループ番号の設定
			volume.setTFOGroupNumber(tVolume.getTFOGroupNumber());

			// Volume Typeの設定.
			if (tVolume.isDummy()) {
				// Dummy volumes win over every other rule; TMP is used only for the free list,
				// where isAvailableVolumeType then rejects it, so temporary OLUs are never listed
				// as free.
				volume.setVolType(VolumeType.UNKNOWN);
			} else if (isFreeList && tVolume.isTempOLU()){
				volume.setVolType(VolumeType.TMP);
			} else {
				volume.setVolType(convert.toVolumeType(tVolume.getType()));
			}

			// MLU Volume Typeの設定.
			volume.setMluType(
					convert.toMLUVolumeType(tVolume.getType()));

			List<TConcatenatedVolume> concatenatedVolumeList =
				tVolume.getConcatList();

			// Concatenation is set only for two or more members, for example 3 members gives 3,
			// while a single member leaves the field unset.
			int concatCount = concatenatedVolumeList.size();
			if (concatCount > 1) {
				volume.setConcatenation(PositiveInt.valueOf(concatCount));
			}

			// Encryption The Encryption status of the volume.
			volume.setEncryptionStatusSupported(true);
			// An unrecognised encryption code leaves encryption and status unset even though
			// support is flagged true.
			setupEncryptionInfo(tVolume.getEncryption(), volume);

			// Virtual Capacityの設定.
			volume.setVirtualCapacity(virtualCapacityMap.get(tVolume.getNumber()));

			// Copy Protectionの設定.
			volume.setCopyProtect(convert.getCopyProtection(
					tVolume.getCopyProtection()));

			// TPV and FTV volumes report their pool number and threshold instead of RAID groups;
			// WSV and ordinary volumes fill the RAID group list.
			if (tVolume.isTPV()) {
				// TPPNoの設定.
				volume.setTPPNo(tVolume.getTppNo());

				// Attentionの設定.
				volume.setAttention(
						PositiveInt.valueOf(tVolume.getTppvThreshold()));
			} else if (tVolume.isFlexibleTier()) {

				//Attentionの設定.
				volume.setAttention(PositiveInt.valueOf(
						tVolume.getTppvThreshold()));

				//FTPPNoの設定
				volume.setFTRPNo(tVolume.getFtrpNo());

			} else if (tVolume.isWSV()) {
				// For WSV every concatenated member's RAID group is added in member order, repeats
				// included.
				for (TConcatenatedVolume concatVolume : concatenatedVolumeList) {
					volume.addRaidGroupNoList(concatVolume.getRgNo());
				}
			} else {
				// The TreeSet sorts and de-duplicates, so members on RAID groups 5, 2 and 5 give
				// the list 2, 5.
				TreeSet<PositiveInt> rgNos = new TreeSet<PositiveInt>();

				// With fewer than two members the volume's own RAID group is used instead of the
				// member list.
				if (concatenatedVolumeList.size() < 2) {
					rgNos.add(tVolume.getRgNo());
				} else {
					for(TConcatenatedVolume concatenatedVolume
						: concatenatedVolumeList) {

						rgNos.add(concatenatedVolume.getRgNo());
					}
				}

				//　Volumeが複数世代になった場合、RG番号の昇順に並び替える
				for(PositiveInt rgNo : rgNos) {
					volume.addRaidGroupNoList(rgNo);
				}
			}

			volume.setDLMFlag(tVolume.isDLM());
			volume.setODXFlag(tVolume.isODX());

			volume.setWideStripeSize(convert.toWideStripeSize(tVolume.getWideStripeSize()));

			// Get UID from Device

			if (tVolume.getUid() == null) {
				// A UID is built from the device WWN and the volume number only when the device
				// returns none.
				volume.setUid(uidGenerator.convert(tVolume.getNumber()));
			} else {
				volume.setUid(tVolume.getUid());
			}

			volumeList.add(volume);
		}

		return volumeList;
	}

	/**
	 * 非表示状態であるかチェックする.
	 *
	 * @param tVolume T_VOL
	 * @param isExcludeODX ODX除外フラグ
	 * @return 非表示状態であるかどうか
	 */
	private boolean isHiddenVolume(TVolume tVolume, boolean isExcludeODX) {

		// TPPV, RDBV, DSV and temporary FTV volumes are always hidden; ODX volumes are hidden only
		// when the exclude-ODX property is set.
		if (tVolume.isTPPV()
				|| tVolume.isRDBV()) {
			return true;
		}

		if (tVolume.isDSV()) {
			return true;
		}

		if (tVolume.isTempFTV()) {
			//  一時 FTV は表示しない..
			return true;
		}

		if (isExcludeODX) {
			if (tVolume.isODX()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 暗号化情報設定<br>
	 * @param encryptionStatus 暗号化ステータス
	 * @param volumeDetail ボリューム情報
	 */
	private void setupEncryptionInfo(int encryptionStatus, VolumeDetail volumeDetail) {
		switch (encryptionStatus) {
		case ENCRYPTION_STATUS_ENC:
			volumeDetail.setEncryption(Encryption.ON);
			volumeDetail.setEncryptionStatus(EncryptionStatus.CM);
			break;
		case ENCRYPTION_STATUS_SED_ENC:
			volumeDetail.setEncryption(Encryption.ON);
			volumeDetail.setEncryptionStatus(EncryptionStatus.SED);
			break;
		case ENCRYPTION_STATUS_NON_ENC:
		case ENCRYPTION_STATUS_UNDER_ENC:
		case ENCRYPTION_STATUS_UNDER_DEC:
		case ENCRYPTION_STATUS_UNDER_CHANGE_KEY:
			volumeDetail.setEncryption(Encryption.OFF);
			volumeDetail.setEncryptionStatus(EncryptionStatus.NON_ENC);
			break;
		// Unknown codes fall through without touching the record.
		default:
			break;
		}
	}

	/**
	 * 利用可能なボリュームかチェックする<br>
	 *
	 * @param volumeType ボリュームタイプ
	 * @return 利用可能なボリュームかどうか
	 */
	private boolean isAvailableVolumeType(VolumeType volumeType) {
		// A null type (no converted value) is never treated as available.
		if (volumeType == null) {
			return false;
		}

		return volumeType.matches(
				VolumeType.OPEN,
				VolumeType.SDV,
				VolumeType.TPV,
				VolumeType.FTV,
				VolumeType.WSV);
	}

	/**
	 * フリーボリュームリストに絞り込む<br>
	 *
	 * @param allVolumeList 全ボリュームリスト
	 * @param volumeNoInUseSet 使用中ボリューム番号セット
	 * @return フリーボリュームリスト
	 */
	private List<VolumeDetail> narrowDownFreeVolumeDetailList(
			List<VolumeDetail> allVolumeList,
			Set<PositiveInt> volumeNoInUseSet) {

		List<VolumeDetail> freeVolumeList = new ArrayList<VolumeDetail>();

		for (VolumeDetail volumeDetail : allVolumeList) {

			if (!isAvailableVolumeType(volumeDetail.getVolType())) {
				continue;
			}

			// ODX volumes are dropped here even when the property kept them visible in the full
			// list.
			if (volumeDetail.getODXFlag()) {
				// ODXボリュームは除外する
				continue;
			}

			if (volumeDetail.isVirtualVolume()) {
				// 仮想利用ボリュームは除外する.
				continue;
			}

			// The volume number is looked up in the in-use set collected from LUN mappings and
			// affinity groups; numbers that appear there are skipped.
			if (volumeNoInUseSet.contains(volumeDetail.getVolumeNo())) {
				// 使用中に含まれるものは除外する.
				continue;
			}

			freeVolumeList.add(volumeDetail);
		}

		return freeVolumeList;
	}

	/**
	 * SDVリスト取得.
	 *
	 * @param copyInfoAccessor COPY_INFOアクセッサ
	 * @return SDVリスト
	 * @throws ETLException in case
	 */
	private List<TSnapDataVolume> getSdvList(CopyInfoAccessor copyInfoAccessor)
			throws ETLException {

		try {
			// Message code 4121 is treated as "no SDVs" and yields an empty list, so every virtual
			// capacity becomes null; any other error is rethrown.
			return copyInfoAccessor.getSnapDataVolumes();
		} catch (ETLException e) {

			if ("4121".equals(e.getMessageCode())) {
				// メッセージコード 4121 の場合は空のリストを返す.
				return new ArrayList<TSnapDataVolume>();
			}
			throw e;
		}

	}

	/**
	 * SDVリストをSDVのVirtual CapacityをValueとするMapに変換.
	 *
	 * @param sdvList SDVリスト
	 * @return Virtual CapacityをValueとするMap
	 */
	private Map<PositiveInt, BigInteger> toSdvVirtualCapacityMap(
			List<TSnapDataVolume> sdvList) {

		Map<PositiveInt, BigInteger> virtualCapacityMap
			= new HashMap<PositiveInt, BigInteger>();

		// If two SDVs share a volume number, the later entry overwrites the earlier one's
		// capacity.
		for (TSnapDataVolume sdv : sdvList) {
			virtualCapacityMap.put(
					sdv.getVolumeNo(),
					ETLUtilities.convLBA2MB(sdv.getLogicalSize()));
		}

		return virtualCapacityMap;
	}

	/**
	 * アフィニティＧ上にRegisteredされているボリューム番号リスト.
	 *
	 * @param affinityList アフィニティＧリスト
	 * @return アフィニティＧ上にRegisteredされているボリューム番号セット
	 */
	private Set<PositiveInt> toVolumeSetRegisteredInAffinity(
			List<TAffinityGroup> affinityList) {

		Set<PositiveInt> volumeNoSet = new HashSet<PositiveInt>();

		for (TAffinityGroup affinityGroup : affinityList) {
			// Every mapping in every group counts, and the set removes duplicates across groups.
			for (TAffinityMapping mapping : affinityGroup.getMapping()) {
				volumeNoSet.add(mapping.getVolumeNo());
			}
		}

		return volumeNoSet;
	}

	/**
	 * LUNマッピング上にRegisterされているVolumeNoを収集.
	 *
	 * @param mappingList LUNマッピングリスト
	 * @return LUNマッピング上にRegisterされているVolumeNoセット
	 */
	private Set<PositiveInt> toVolumeSetRegisteredInLUNMapping(
			List<TLunMapping> mappingList) {

		Set<PositiveInt> volumeNoSet = new HashSet<PositiveInt>();

		for (TLunMapping lunMapping : mappingList) {

			// LUN mappings with affinity mode enabled are skipped here; affinity group volumes are
			// collected separately in toVolumeSetRegisteredInAffinity.
			if (lunMapping.isAffinityModeEnable()) {
				// Affinityモード有効のものは対象外.
				continue;
			}

			for (TAffinityMapping mapping : lunMapping.getMapping()) {
				volumeNoSet.add(mapping.getVolumeNo());
			}
		}

		return volumeNoSet;
	}

	private void requiredForRemoteCommand() throws ETLException {
		// This uses the device info of the base action, which is the locally connected model, not
		// the remote box.
		DeviceInfo deviceInfo = getDeviceInfo();
		if (!deviceInfo.getModel().isRECSupportModel()) {
			// REC対応モデルのみリモート対応可とする.
			throw MsgCode2Exception.unsupportedType("VolumeSet");
		}
	}

	/**
	 * ローカル接続先のファームウェア対応状態をチェックする<br>
	 *
	 * @param accessor accessor
	 * @throws ETLException in case
	 */
	private void checkFirmVersionForLocalDevice(MiccSshAccessor accessor) throws ETLException {
		// A separate local accessor on the same session reads the support flags; without DLM
		// support the remote request is refused and the local address is reported.
		NOrcaSshAccessor nOrcaSshAccessor = NOrcaSshAccessorImpl.newInstance(accessor);
		if (!nOrcaSshAccessor.getSupportFlag().isDLMSupported()) {
			throw MsgCode2Exception.unsupportedFirmVersion(
					nOrcaSshAccessor.getDeviceInfo().getAddress());
		}
	}

	private void validateBoxId(String boxId) throws ETLException {
		// A null box id is reported as omitted under "remoteboxid"; otherwise its format is
		// checked with the NOrca box-id rules.
		if (boxId == null) {
			throw ParameterExceptionCreator.requiredParameterOmitted("remoteboxid");
		}

		ParameterUtilities.getInstance().checkBoxIdStringForNOrca("remoteboxid", boxId);
	}

}
