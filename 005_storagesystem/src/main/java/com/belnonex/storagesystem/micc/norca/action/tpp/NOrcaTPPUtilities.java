/*
 * Expands thin-provisioning pools one request at a time. When a name is given for a request, it
 * renames the one RAID group that the expansion added, found by comparing the pool's RAID group
 * numbers before and after. It also checks the per-expansion lists of RAID group names and
 * assigned CMs, so that each has exactly one entry per expansion, or all nulls when none were
 * given. It can also report the first requested name that is already taken by an existing RAID
 * group. setExpansion reads the expansion list and the name list by the same index, and
 * checkRaidNameList builds a name list of that required length.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.cm.AssignedCMFactory;
import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.data.SRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SExpansionTPPAuto;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SExpansionTPPManual;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetail;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProRaidGroup;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NOrcaTPPUtilities {
    private static final String PARAM_POOL = "pool";
    private static final String PARAM_RAIDNAME = "raidname";
    private static final String PARAM_ASSIGNED_CM = "cm";

    /**
     * Supplies the thin-pool and RAID accessors that setExpansion drives over the open SSH
     * session.
     */
    private NOrcaSshAccessor _accessor;
    /**
     * Only its model is read, to pick the CM converter in validateAssignedCM.
     */
    private DeviceInfo _deviceInfo;

    NOrcaTPPUtilities(DeviceInfo deviceInfo, NOrcaSshAccessor accessor) {
        _deviceInfo = deviceInfo;
        _accessor = accessor;
    }

    /**
     * TPPの拡張を実行し、RAIDグループの名称を変更する。
     * @param expansions 拡張パラメータリスト
     * @param raidNames RAIDグループ名リスト
     * @throws ETLException 失敗した場合
     */
    void setExpansion(List<?> expansions, List<String> raidNames) throws ETLException {
        // Passed to every exception and log line raised below, so failures name this method.
        final MethodName methodName = new MethodName(getClass(), "setExpansion");

        ThinProInfoAccessor thinProAccessor = _accessor.getThinProInfoAccessor();
        RaidInfoAccessor raidAccessor = _accessor.getRaidInfoAccessor();

        // These two carry state across iterations. A pool's before-snapshot is fetched only when
        // the pool number changes; otherwise the previous iteration's after-snapshot serves as the
        // before-snapshot.
        PositiveInt lastPoolNo = null;
        List<TThinProPoolDetail> poolDetailsBefore = null;

        for (int i = 0; i < expansions.size(); i++) {
            // パラメータ取得
            Object expansion = expansions.get(i);
            // Read by the same index as expansions, so raidNames must hold at least
            // expansions.size() entries.
            String raidName = raidNames.get(i);

            // TPP拡張
            if (raidName == null) {
                // Any element that is not an auto expansion is cast to the manual type.
                if (expansion instanceof SExpansionTPPAuto) {
                    thinProAccessor.expandThinProPoolAuto((SExpansionTPPAuto) expansion);
                } else {
                    thinProAccessor.expandThinProPoolManual((SExpansionTPPManual) expansion);
                }
                // This unnamed expansion may have changed the pool without refreshing
                // poolDetailsBefore, so clearing lastPoolNo forces the next named expansion to
                // fetch a fresh snapshot.
                lastPoolNo = null;
                continue;
            }

            // RAIDグループ名変更要求がある場合は、変更後のRAIDグループが新規でつくられたRAIDグループであるか判断する為、
            // 初回処理またはプール番号が変わった場合のみ事前に設定されているRAIDグループを取得する。
            PositiveInt poolNo;
            if (expansion instanceof SExpansionTPPAuto) {
                poolNo = ((SExpansionTPPAuto) expansion).getPoolNo();
            } else {
                poolNo = ((SExpansionTPPManual) expansion).getPoolNo();
            }
            List<PositiveInt> poolNoList = new ArrayList<>();
            poolNoList.add(poolNo);
            // Example: named expansions on pools 1, 1, 2. Pool 1 is queried before the first one,
            // the second reuses the first one's after-snapshot, and pool 2 is queried before the
            // third.
            if (!poolNo.equals(lastPoolNo)) {
                poolDetailsBefore = thinProAccessor.getThinProPool(poolNoList).getThinProPoolDetailList();
                // An empty detail list means the pool was not found, and the error is raised
                // before anything is expanded.
                if (poolDetailsBefore.isEmpty()) {
                    throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4108, new Object[] {PARAM_POOL, poolNo});
                }
            }
            lastPoolNo = poolNo;

            // TPP拡張
            if (expansion instanceof SExpansionTPPAuto) {
                thinProAccessor.expandThinProPoolAuto((SExpansionTPPAuto) expansion);
            } else {
                thinProAccessor.expandThinProPoolManual((SExpansionTPPManual) expansion);
            }

            // 拡張後TPPのRAIDグループ最新情報取得
            List<TThinProPoolDetail> poolDetailsAfter = thinProAccessor.getThinProPool(poolNoList).getThinProPoolDetailList();
            // Checked again after expanding, because the before/after comparison needs both
            // snapshots.
            if (poolDetailsAfter.isEmpty()) {
                throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4108, new Object[] {PARAM_POOL, poolNo});
            }
            // Only the first detail is used, since each query asks for exactly one pool number.
            TThinProPoolDetail poolDetailBefore = poolDetailsBefore.get(0);
            TThinProPoolDetail poolDetailAfter = poolDetailsAfter.get(0);

            // 新規で作られたRAIDグループを取得
            List<TThinProRaidGroup> newRaidGroups = new ArrayList<>(poolDetailAfter.getRaidGroupList());
            for (TThinProRaidGroup raidGroupAfter : poolDetailAfter.getRaidGroupList()) {
                for (TThinProRaidGroup raidGroupBefore : poolDetailBefore.getRaidGroupList()) {
                    if (raidGroupAfter.getRgNo().equals(raidGroupBefore.getRgNo())) {
                        newRaidGroups.remove(raidGroupAfter);
                        break;
                    }
                }
            }

            // RAIDグループ設定
            if (newRaidGroups.size() == 1) {
                TThinProRaidGroup newRaidGroup = newRaidGroups.get(0);
                // 現在のRAIDグループ名称と異なる場合のみ設定を行う。
                if (!raidName.equals(newRaidGroup.getRgName())) {
                    // Only the number and the name are set here. The level and CM values copied
                    // below come from this new object as they stand.
                    RaidGroup raidGroup = new RaidGroup();
                    raidGroup.setNo(newRaidGroup.getRgNo());
                    raidGroup.setName(raidName);

                    SRaidGroup sRaidGroup = new SRaidGroup();
                    sRaidGroup.setNo(raidGroup.getNo());
                    sRaidGroup.setName(raidGroup.getName());
                    sRaidGroup.setRaidLevel(raidGroup.getRaidLevel());
                    sRaidGroup.setAssignedCM(raidGroup.getAssignedCM());

                    // Sends the rename for the new group over SSH; a failure here propagates as
                    // ETLException and stops later expansions.
                    raidAccessor.setRaidGroup(sRaidGroup);

                } else {
                    StxsLogManager.getInstance().fine(methodName, "Skip set raid-group. (rgno=" + newRaidGroup.getRgNo() + ", name=" + newRaidGroup.getRgName() + ")");
                }
                
            } else {
                StxsLogManager.getInstance().warning(methodName, "A plurality of RAID group was made.");
            }

            // 次回ループ用にプール詳細情報設定
            poolDetailsBefore = poolDetailsAfter;
        }
    }
    /**
     * RAIDグループ名称リストのチェックを行う。
     * @param value コマンドパラメータ
     * @param size パラメータ数
     * @return RAIDグループ名リスト
     * @throws ETLException 検証失敗時
     */
    List<String> checkRaidNameList(List<String> value, int size) throws ETLException {
        // パラメータ数チェック
        int count = value.size();

        // RAIDグループ名なし
        if (count == 0) {
            // サイズ分nullを指定したリストを返却
            return new ArrayList<>(Arrays.asList(new String[size]));

        // RAIDグループ名を指定しても良い
        } else {
            // パラメータ数のチェック
            if (size != count) {
                // An empty list was already answered above with size nulls. Otherwise the count
                // must match size exactly, and the error reports the count actually given.
                throw ParameterExceptionCreator.differentNumberOfParameters(PARAM_RAIDNAME, count);
            }

            // 文字列チェック
            boolean hasString = false;
            // hasString turns true at the first name, so a null is rejected only when it follows a
            // name. Example: ["a", null] fails, while [null, "a"] passes this loop.
            for (String raidName : value) {
                if (raidName == null) {
                    if (hasString) {
                        // RAIDグループ名なしと、RAIDグループ名ありの同時指定
                        throw ParameterExceptionCreator.invalidParameterValue(PARAM_RAIDNAME, "null");
                    }
                    
                } else {
                    // Each non-null name must pass the NOrca alias-string format check.
                    ParameterUtilities.getInstance().checkAliasStringForNOrca(PARAM_RAIDNAME, raidName);
                    hasString = true;
                }
            }

            // 重複チェック
            ParameterUtilities.getInstance().checkDuplication(PARAM_RAIDNAME, value);

            // Returns a new list, so later changes by the caller do not touch the input.
            return new ArrayList<String>(value);
        }
    }

    /**
     * 追加アサインCMリストのチェックを行う。
     * @param value コマンドパラメータ
     * @param size パラメータ数
     * @return 追加アサインCMリスト
     * @throws ETLException 検証失敗時
     */
    List<CM> checkAssignedCMList(List<CM> value, int size) throws ETLException {
        // パラメータ数チェック
        if (value.isEmpty()) {
            // サイズ分nullを指定したリストを返却
            return new ArrayList<CM>(Arrays.asList(new CM[size]));
        }

        // パラメータ数のチェック
        int count = value.size();
        // Example: size 3 with two CMs given fails here with count 2, while an empty list instead
        // becomes three nulls.
        if (size != count) {
            throw ParameterExceptionCreator.differentNumberOfParameters(PARAM_ASSIGNED_CM, count);
        }
        
        // Built in the same order as the input, so index i still lines up with expansion i.
        List<CM> validValue = new ArrayList<CM>();
        for (CM cm : value) {
            // A null entry stays null; each other entry is replaced by its model-specific value.
            validValue.add(validateAssignedCM(cm));
        }

        return validValue;
    }

    /**
     * 追加アサインCMのチェックを行う。
     * @param value コマンドパラメータ
     * @return 追加アサインCM
     * @throws ETLException 検証失敗時
     */
    private CM validateAssignedCM(CM value) throws ETLException {
        // A null means no CM was given for this expansion, and it passes through unchanged.
        if (value == null) {
            return null;
        }
        // A converter for the connected device's model is created on each call.
        CM validValue = new AssignedCMFactory (_deviceInfo.getModel())
                                               .getConverter().toModelSpecificValue(value);
        // A null conversion means the CM is not valid for this model; the error reports the value
        // as the caller gave it.
        if (validValue == null) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_ASSIGNED_CM, value);
        }
        return validValue;
    }

    /**
     * Returns the first non-empty requested name that equals an existing RAID group name, or null
     * when there is none. An empty list returns before the device is queried.
     */
    static String checkDuplicationRaidName(RaidInfoAccessor raidAccessor, List<String> raidNames) throws ETLException {
        if (raidNames.isEmpty()) {
            return null;
        }
        
        List<TRaidGroup>  rgList = raidAccessor.getRaidGroups();

        // 既存RAIDグループ名の集合
        Set<String> rgNames = new HashSet<String>(rgList.size());
        for (TRaidGroup tRaidGroup : rgList) {
            rgNames.add(tRaidGroup.getRgName());
        }

        // 既存名と重複する最初の名称を返却
        for (String raidName : raidNames) {
            // Null and empty entries, such as the all-null list built when no names were given,
            // are never compared.
            if (raidName == null || raidName.length() == 0) {
                continue;
            }

            if (rgNames.contains(raidName)) {
                return raidName;
            }
        }

        return null;
    }
}
