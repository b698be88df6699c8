/*
 * Builds the list of RAID groups for the local device, or for a remote device named by a box ID,
 * over an SSH session. Each public getList method starts and always ends that session, and both
 * share getList0. getList0 collects thin-provisioning pools, flexible tier sub-pools and all
 * volumes, then sorts the volumes into buckets by pool number or by RAID group number. It then
 * walks every RAID group detail to fill in usages, status, capacities, the pool link, stripe data
 * and fast-rebuild data, and returns the list sorted by group number. The remote path first checks
 * the model, the box ID and the local firmware.
 */
package com.belnonex.storagesystem.micc.norca.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupRemoteVisibleAction;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupVisibleAction;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelSupplementInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementInfo;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaRaidGroupConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaRemoteSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaVolumeConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroupDetail;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetail;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProRaidGroup;
import com.belnonex.storagesystem.micc.ssh.tier.FlexibleTierInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPoolDetail;
import com.belnonex.storagesystem.micc.ssh.tier.data.TTierRaidGroup;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.data.TConcatenatedVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolumeComparator;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.ETLUtilities;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.io.Serializable;
import java.math.BigInteger;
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
 * RAIDグループ情報取得コマンドクラスです.
 *
 */
public class NOrcaRaidGroupVisibleAction extends NOrcaBaseAction implements RaidGroupVisibleAction,
        RaidGroupRemoteVisibleAction {
    /**
     * RAIDグループ番号順に並べるための比較クラスです.
     */
    private static class RAIDGroupComparator implements Comparator<RaidGroup>, Serializable {

        /**
         * シリアルバージョンUID
         */
        private static final long serialVersionUID = -3030430828923554338L;

        /**
         * コンストラクタです.
         */
        public RAIDGroupComparator() {
        }

        /**
         * RAIDグループ情報「RAIDグループ番号」による比較を行います.
         *
         * @param rg1 比較対象のRAIDグループ情報1
         * @param rg2 比較対象のRAIDグループ情報2
         * @return 2つのRAIDグループ情報のRAIDグループ番号の大小比較結果
         */
        @Override
        public int compare(RaidGroup rg1, RaidGroup rg2) {
            // Uses the natural order of the group numbers, so the sort at the end of getList0
            // yields ascending numbers; groups with equal numbers compare as zero.
            return rg1.getNo().compareTo(rg2.getNo());
        }
    }

    /**
     * コンストラクタです.
     */
    public NOrcaRaidGroupVisibleAction() {
        super();
    }

    /**
     * 装置内のRAIDグループ情報(一覧)を取得します.
     *
     * @return 全RAIDグループの情報単体に基づく{@link RaidGroup}のリスト
     * @throws ETLException 入力パラメータが不正な場合/コマンドの実行に失敗した場合
     */
    @Override
    public List<RaidGroup> getList() throws ETLException {
        MiccSshAccessor sshAccessor = getMiccSshAccessor();
        // The session is started before any accessor is built, and the finally block ends it even
        // when getList0 throws.
        try {
            sshAccessor.start();
            NOrcaSshAccessor nOrcaSshAccessor = NOrcaSshAccessorImpl.newInstance(sshAccessor);
            return getList0(nOrcaSshAccessor);
        } finally {
            sshAccessor.end();
        }
    }

    /**
     * リモート装置内のRAIDグループ情報(リモートRAIDグループ)を取得します.
     *
     * @param boxId 対象装置のBOX-IDを表すオペランド
     * @return 対象装置内の全RAIDグループの情報単体に基づく{@link RaidGroup}のリスト
     * @throws ETLException 入力パラメータが不正な場合/コマンドの実行に失敗した場合
     * @see #getList()
     */
    @Override
    public List<RaidGroup> getList(String boxId) throws ETLException {
        // Both checks run before the SSH session is started here, so an unsupported model or a bad
        // box ID fails without opening this session; the model check comes first.
        requiredForRemoteCommand();
        validateBoxId(boxId);
        MiccSshAccessor sshAccessor = getMiccSshAccessor();
        try {
            sshAccessor.start();
            // The firmware check reads the local device's support flags inside the same session,
            // before the remote accessor is built over it.
            checkFirmVersionForLocalDevice(sshAccessor);
            NOrcaSshAccessor nOrcaSshAccessor = NOrcaRemoteSshAccessorImpl.newInstance(boxId, sshAccessor);
            return getList0(nOrcaSshAccessor);
        } finally {
            sshAccessor.end();
        }

    }

    /**
     * RAIDグループ情報一覧の取得.
     *
     * @param sshAccessor NOrcaSshAccessor インスタンス
     * @return 全RAIDグループの情報単体に基づく{@link RaidGroup}のリスト
     * @throws ETLException 入力パラメータが不正な場合/コマンドの実行に失敗した場合
     */
    private List<RaidGroup> getList0(NOrcaSshAccessor sshAccessor) throws ETLException {

        // The property is read once per call; when it is true, ODX volumes are skipped below and
        // never count toward any group's usages.
        boolean excludeODXVolume = ETLProperty.getInstance().getExcludeODXVolume();

        List<RaidGroup> resultList = new ArrayList<RaidGroup>();
        RaidInfoAccessor raidInfoAccessor = sshAccessor.getRaidInfoAccessor();
        VolumeInfoAccessor volumeInfoAccessor = sshAccessor.getVolumeInfoAccessor();
        ThinProInfoAccessor thinProInfoAccessor = sshAccessor.getThinProInfoAccessor();

        // device-infoコマンドを実行して、自装置の情報を取得しておく。
        DeviceInfo deviceInfo = sshAccessor.getDeviceInfo();

        List<PositiveInt> tppNoList;
        // Message code 4121 is turned into an empty pool list so that listing can go on; any other
        // failure propagates unchanged.
        try {
            tppNoList = thinProInfoAccessor.getThinProPoolNoList();
        } catch (ETLException e) {
            String errorCode = e.getMessageCode();
            if (errorCode.equals("4121")) {
                tppNoList = new ArrayList<PositiveInt>();
            } else {
                throw e;
            }
        }
        // RG -> TPP の関係をつくっておく
        Map<PositiveInt, TThinProPoolDetail> tppMap = createTPPMap(tppNoList, thinProInfoAccessor);
        FlexibleTierInfoAccessor flexibleTierInfoAccessor = sshAccessor.getFlexibleTierInfoAccessor();
        // The list stays null when flexible tiering is unsupported or the call fails with code
        // 4121; both cases become an empty list at the null check below.
        List<PositiveInt> ftrpNoList = null;
        try {
            if (sshAccessor.getSupportFlag().isFlexibleTieringSupported()) {
                ftrpNoList = flexibleTierInfoAccessor.getFlexibleTierSubPoolNoList();
            }
        } catch (ETLException e) {
            // 先頭で非サポートなら呼び出されないのでここにはこないが、一応。
            String errorCode = e.getMessageCode();
            if (errorCode.equals("4121")) {
                ftrpNoList = null;
            } else {
                throw e;
            }
        }
        // createFtrpMap calls isEmpty on its argument, so null must be replaced before that call.
        if(ftrpNoList == null){
            ftrpNoList = new ArrayList<PositiveInt>();
        }

        // RG -> SubPool の関係をつくっておく
        Map<PositiveInt, TFlexibleTierSubPoolDetail> ftrpMap = createFtrpMap(ftrpNoList, flexibleTierInfoAccessor);
        NOrcaRaidGroupConverter converter = new NOrcaRaidGroupConverter();
        NOrcaVolumeConverter volumeConverter = new NOrcaVolumeConverter();

        // 全ボリュームを取得する
        List<TVolume> volList = volumeInfoAccessor.getAllVolumesExpansion();

        // ボリューム情報を取得。
        // rg毎のボリューム情報を保持するMapと、TPP・FTRPのボリューム情報を保持するMapを作成する。
        Map<PositiveInt, Set<TVolume>> volumeListMap = new HashMap<PositiveInt, Set<TVolume>>();
        // These two maps are keyed by pool number, not group number; getList0 later finds a
        // group's bucket through its pool detail in tppMap or ftrpMap.
        Map<PositiveInt, List<TVolume>> tppVolList = new HashMap<PositiveInt, List<TVolume>>();
        Map<PositiveInt, List<TVolume>> ftrpVolList = new HashMap<PositiveInt, List<TVolume>>();

        // Each volume goes to at most one kind of bucket: thin volumes to the TPP map, flexible
        // tier volumes to the sub-pool map, and all others to every group in their concatenation
        // list.
        for (TVolume vol : volList) {
            if (excludeODXVolume && vol.isODX()) {
                continue;
            }
            if (vol.isThinProvisioning()) {
                PositiveInt tppNo = vol.getTppNo();
                // Thin-provisioning volumes that are not TPV are dropped, so they never make a
                // pool count as having attached volumes.
                if (!vol.isTPV()) {
                    continue;
                }
                if (!tppVolList.containsKey(tppNo)) {
                    tppVolList.put(tppNo, new ArrayList<TVolume>());
                }
                tppVolList.get(tppNo).add(vol);
            } else if (vol.isFlexibleTier()) {
                PositiveInt ftrpNo = vol.getFtrpNo();
                if (!ftrpVolList.containsKey(ftrpNo)) {
                    ftrpVolList.put(ftrpNo, new ArrayList<TVolume>());
                }
                ftrpVolList.get(ftrpNo).add(vol);
            } else {
                // 複数のRGにまたがるボリュームは、ボリュームの使用用途をRG毎に設定するためにRGごとにVolumeをもっておく
                for (TConcatenatedVolume concatVol : vol.getConcatList()) {
                    // A volume concatenated over groups 3 and 5 is added to both sets; the TreeSet
                    // keeps one entry for volumes the comparator rates equal, so a volume listed
                    // twice on one group counts once.
                    PositiveInt rgNo = concatVol.getRgNo();
                    Set<TVolume> volumeList = volumeListMap.get(rgNo);
                    if (volumeList == null) {
                        volumeList = new TreeSet<TVolume>(new TVolumeComparator());
                        volumeListMap.put(rgNo, volumeList);
                    }
                    volumeList.add(vol);
                }
            }
        }
        // Details are fetched for every group number the device reports, so groups with no volumes
        // still appear in the result.
        List<TRaidGroupDetail> rgList = raidInfoAccessor.getRaidGroups(raidInfoAccessor.getRaidGroupNoList());
        for (TRaidGroupDetail rgDetailInfo : rgList) {
            RaidGroup rgInfo = new RaidGroup();
            TRaidGroup tRgInfo = rgDetailInfo.getRaidGroupInfo();

            PositiveInt rgNo = tRgInfo.getRgNo();
            rgInfo.setNo(rgNo); // RG番号
            rgInfo.setName(tRgInfo.getRgName());
            // RG に対応する TPP のボリュームを取得する
            TThinProPoolDetail poolDetail = tppMap.get(rgNo);
            // When no pool maps to this group, tppNo is null and the HashMap lookup below finds no
            // list unless a volume was bucketed under a null pool number.
            PositiveInt tppNo = (poolDetail == null || poolDetail.getThinProPoolInfo() == null) ? null : poolDetail
                    .getThinProPoolInfo().getThinProNo();
            List<TVolume> tppVol = tppVolList.get(tppNo);
            TFlexibleTierSubPoolDetail subPoolDetail = ftrpMap.get(rgNo);
            PositiveInt ftrpNo = (subPoolDetail == null || subPoolDetail.getFlexibleTierSubPool() == null) ? null : subPoolDetail.getFlexibleTierSubPool().getPoolNo();
            List<TVolume> ftrpVol = ftrpVolList.get(ftrpNo);


            Set<TVolume> vols = volumeListMap.get(rgNo);

            // Returns a new mutable list, which the mainframe step below may extend.
            List<VolumeType> usages = getUsageList(deviceInfo.getModelSupplementInfo(), tRgInfo, vols, tppVol, ftrpVol, volumeConverter);

            // NOrca3/NOrca2MF の場合、メインフレームの用途かMVVの用途があるかもしれないので
            if(deviceInfo.getModel().isNOrca3() || deviceInfo.getModel().isNOrca2MF()) {
                // The extra per-group volume query runs only when the usages are empty or exactly
                // [MVV]; for example, [MVV] becomes [MVV, MAINFRAME] if any volume of the group
                // has the mainframe type.
                if(usages.isEmpty() || (usages.size() == 1 && VolumeType.MVV.equals(usages.get(0)))) {
                    usages.addAll(getMainFrameUsageList(deviceInfo, tRgInfo, volumeInfoAccessor, volumeConverter));
                }
            }

            // Usages can include a null entry from a dummy volume, and it is passed to addUsage as
            // is.
            for (VolumeType usage : usages) {
                rgInfo.addUsage(usage); // RG用途
            }

            rgInfo.setRaidLevel(tRgInfo.getRaidLevel()); // RG RAIDレベル
            rgInfo.setStatus(converter.getRAIDStatus(tRgInfo.getRgStatus(), tRgInfo.getBlokade(),
                    tRgInfo.getBlockageFactor())); // RG 状態
            rgInfo.setAssignedCM(tRgInfo.getAssignedCM()); // 使用優先CM

            // 総容量
            rgInfo.setTotalCapacity(ETLUtilities.convLBA2MB(tRgInfo.getTotalCapacity()));
            // 空容量
            rgInfo.setFreeCapacity(ETLUtilities.convLBA2MB(tRgInfo.getFreeCapacity()));

            // The pool number and name are set only for groups that belong to a pool; otherwise
            // these fields are left as they were.
            TThinProPoolDetail tppDetail = tppMap.get(rgInfo.getNo());
            if (tppDetail != null) {
                rgInfo.setTPPNo(tppDetail.getThinProPoolInfo().getThinProNo());
                rgInfo.setTPPName(tppDetail.getThinProPoolInfo().getThinProName());
            }

            // Widens the stripe size into a BigInteger.
            rgInfo.setStripeSize(BigInteger.valueOf(tRgInfo.getStripeSize()));


            // Stripe depth is set only when the firmware supports the expanded stripe size and the
            // level is not RAID1; otherwise it stays unset.
            if (sshAccessor.getSupportFlag().isStripeSizeExpansionSupported()) {
                // StripeDepthはRAID1以外で有効
                if (!RaidLevel.RAID1.equals(tRgInfo.getRaidLevel())) {
                    rgInfo.setStripeDepth(PositiveInt.valueOf(tRgInfo.getStripeDepth()));
                }
            }

            // 状態
            rgInfo.setFastRebuildStatus(converter.toFRStatus(tRgInfo.getFastRebuildStatus()));
            // 構成
            FastRebuildConsist consist = new FastRebuildConsist(rgInfo.getRaidLevel());
            // Builds the fast-rebuild configuration text from the group's level, unit count, hot
            // spare count and disk count.
            rgInfo.setFastRebuildConsist(consist.buildFRConsistText(tRgInfo.getFastRebuildUnitCount(),
                    tRgInfo.getFastRebuildHSCount(), rgDetailInfo.getDiskCount()));

            resultList.add(rgInfo);
        }
        // RGList は、RG番号順にソートする。
        Collections.sort(resultList, new RAIDGroupComparator());
        return resultList;
    }

    /**
     * Maps each group number to the pool detail that lists it. An empty number list returns an
     * empty map without querying the device. If a group were listed under two pools, the later
     * pool would win.
     */
    private Map<PositiveInt, TThinProPoolDetail> createTPPMap(List<PositiveInt> tppNoList,
            ThinProInfoAccessor thinProInfoAccessor) throws ETLException {

        Map<PositiveInt, TThinProPoolDetail> map = new HashMap<PositiveInt, TThinProPoolDetail>();

        if (tppNoList.isEmpty()) {
            return map;
        }

        for (TThinProPoolDetail tppDetail : thinProInfoAccessor.getThinProPool(tppNoList).getThinProPoolDetailList()) {
            for (TThinProRaidGroup rg : tppDetail.getRaidGroupList()) {
                map.put(rg.getRgNo(), tppDetail);
            }
        }
        return map;
    }

    /**
     * Same mapping for flexible tier sub-pools, keyed by each sub-pool group's number; an empty
     * list skips the device query.
     */
    private Map<PositiveInt, TFlexibleTierSubPoolDetail> createFtrpMap(List<PositiveInt> ftrpNoList,
            FlexibleTierInfoAccessor flexibleTierInfoAccessor) throws ETLException {
        Map<PositiveInt, TFlexibleTierSubPoolDetail> map = new HashMap<PositiveInt, TFlexibleTierSubPoolDetail>();

        if (ftrpNoList.isEmpty()) {
            return map;
        }

        List<TFlexibleTierSubPoolDetail> list = flexibleTierInfoAccessor.getFlexibleTierSubPools(ftrpNoList);

        for (TFlexibleTierSubPoolDetail ftrpDetail : list) {
            for (TTierRaidGroup rg : ftrpDetail.getRaidGroupList()) {
                map.put(rg.getRaidGroupNo(), ftrpDetail);
            }
        }
        return map;
    }

    /**
     * Decides the usages of one group in order of precedence: TMP when the number is out of range,
     * then RDB or DSV alone, then TPP or FTRP, each followed by TPV or FTV when its pool has
     * volumes. Otherwise the result is the distinct types of the group's own volumes, in set
     * order. The pool and volume arguments may be null, meaning no volumes.
     */
    private List<VolumeType> getUsageList(ModelSupplementInformation deviceInfo, TRaidGroup tRaidGroup, Set<TVolume> tVolumeList, List<TVolume> tppVolList,
            List<TVolume> ftrpVolList, NOrcaVolumeConverter converter) {
        List<VolumeType> usageStatusList = new ArrayList<VolumeType>();

        PositiveInt rgNo = tRaidGroup.getRgNo();
        SupplementInfo supplementInfo = deviceInfo.getSupplementInfo();
        // RG番号がRLU上限未満かどうかで用途の判定方法を切り替える。

        if (rgNo.intValue() < supplementInfo.getRluMax() && rgNo.intValue() < supplementInfo.getRluCatalogMax()) {
            if (tRaidGroup.isRDB()) {
                usageStatusList.add(VolumeType.RDB);
            } else if (tRaidGroup.isDSV()) {
                usageStatusList.add(VolumeType.DSV);
            } else {

                if (tRaidGroup.isTPP()) {
                    usageStatusList.add(VolumeType.TPP);
                }else if(tRaidGroup.isFTSP()) {
                    usageStatusList.add(VolumeType.FTRP);
                }

                // 当該TPP/FTRPに接続されているボリュームがあるかどうか
                if (tRaidGroup.isTPP()) {
                    if (tppVolList != null && !tppVolList.isEmpty()) {
                        usageStatusList.add(VolumeType.TPV);
                    }
                }else if(tRaidGroup.isFTSP()) {
                    if(ftrpVolList != null && !ftrpVolList.isEmpty()) {
                        usageStatusList.add(VolumeType.FTV);
                    }
                } else {


                    if (tVolumeList != null) {
                        for (TVolume tVolume : tVolumeList) {
                            // A dummy volume keeps a null type, and that null is added once like
                            // any other usage.
                            VolumeType volumeType = null;
                            // ダミーではないボリュームは用途を決定する。ダミーボリュームの用途はnullのまま。
                            if (!tVolume.isDummy()) {
                                volumeType = converter.getVolumeType(tVolume.getType());
                            }
                            // 既に同じ用途があるかどうかをチェックする。
                            if (!usageStatusList.contains(volumeType)) {
                                usageStatusList.add(volumeType);
                            }
                        }
                    }
                }

            }
        } else {
            // RLU上限以上の場合、TMP
            usageStatusList.add(VolumeType.TMP);
        }

        return usageStatusList;
    }

    /**
     * Queries the volumes of one group and keeps only the mainframe type; because a set collects
     * it, the result is either empty or a single MAINFRAME entry.
     */
    private List<VolumeType> getMainFrameUsageList(DeviceInfo deviceInfo, TRaidGroup tRaidGroup, VolumeInfoAccessor volumeInfoAccessor,
            NOrcaVolumeConverter converter) throws ETLException {
        Set<VolumeType> volTypeList = new HashSet<VolumeType>();
        List<TVolume> tvolList = volumeInfoAccessor.getVolumesRaid(tRaidGroup.getRgNo());

        for(TVolume tVolume : tvolList) {
            VolumeType volumeType = converter.getVolumeType(tVolume.getType());
            if(VolumeType.MAINFRAME.equals(volumeType)) {
                volTypeList.add(volumeType);
            }
            // MVV matches deliberately add nothing here; MVV can only come from getUsageList.
            if(VolumeType.MVV.equals(volumeType)) {
                // MVVは用途に追加しない
            }
        }
        return new ArrayList<VolumeType>(volTypeList);
    }


    /**
     * Requiredとなる前提条件をチェック(RECをサポートしているかどうか)
     *
     * @throws ETLException 前提条件を満たさなかった場合
     */
    private void requiredForRemoteCommand() throws ETLException {
        // Remote listing is allowed only on models that support REC; the error names the RAIDGroup
        // type.
        if (!getDeviceInfo().getModel().isRECSupportModel()) {
            throw MsgCode2Exception.unsupportedType("RAIDGroup");
        }
    }

    private void checkFirmVersionForLocalDevice(MiccSshAccessor sshAccessor) throws ETLException{
        // A separate local accessor is built over the same session only to read support flags;
        // without DLM support, the error carries the local device's address.
        NOrcaSshAccessor nOrcaSshAccessor = NOrcaSshAccessorImpl.newInstance(sshAccessor);
        if (!nOrcaSshAccessor.getSupportFlag().isDLMSupported()) {
            throw MsgCode2Exception.unsupportedFirmVersion(nOrcaSshAccessor.getDeviceInfo().getAddress());
        }
    }

    /**
     * {@link com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupRemoteVisibleAction#getList(String)}のバリデーションを行うメソッド.
     *
     * @param boxId BOXID文字列
     * @throws ETLException バリデーションエラーの場合
     */
    private void validateBoxId(String boxId) throws ETLException {
        // A null box ID is reported as an omitted parameter named remoteboxid; a non-null value
        // then has its format checked under the same name.
        if (boxId == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted("remoteboxid");
        }
        ParameterUtilities.getInstance().checkBoxIdStringForNOrca("remoteboxid", boxId);
    }
}
