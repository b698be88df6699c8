/*
 * Reports balancing detail for one thin volume. It checks that a number was given, fetches that
 * volume with its per-RAID-group allocation, and requires the volume's type to match the TPPC
 * code. It then fills a detail with the volume's attributes and one entry per RAID group the
 * volume uses, naming each group from a lookup over all RAID groups. The SSH session is opened
 * here and closed in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPVisibleBalancingDetailAction;
import com.belnonex.storagesystem.micc.data.BalancingDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroupOfTPV;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaVolumeConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.util.ETLUtilities;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TPP balancing detailコマンドのActionクラス実装。<br>
 * 
 *
 */
public class NOrcaTPPVisibleBalancingDetailAction extends NOrcaBaseAction
        implements TPPVisibleBalancingDetailAction {

    /**
     * The volume type code compared against in visibleBalancingDetail; any other type is rejected.
     */
    private static final int VOLUME_TYPE_TPPC = 9;     // ボリューム種別：TPPC

    /** パラメータキー：ボリュームNo */
    private static final String PARAM_VOLUME = "volume";

    @Override
    public BalancingDetail visibleBalancingDetail(PositiveInt no) throws ETLException {
        // Passed to the exceptions below, so errors name this method.
        MethodName methodName = new MethodName(getClass(), "visibleBalancingDetail");
        
        // パラメータチェック
        checkParameters(no);

        // コマンド実行
        MiccSshAccessor sshAccessor = getMiccSshAccessor();
        BalancingDetail detail = new BalancingDetail();
        try {
            sshAccessor.start();
            NOrcaSshAccessor norcaSshAccessor = NOrcaSshAccessorImpl.newInstance(sshAccessor);

            // 指定ボリューム情報取得
            VolumeInfoAccessor infoAccessor = norcaSshAccessor.getVolumeInfoAccessor();
            List<PositiveInt> volnos = new ArrayList<PositiveInt>();
            volnos.add(no);
            // The query takes a list of numbers, so the single requested number is wrapped in a
            // one-element list.
            List<TVolume> volList = infoAccessor.getVolumesModePool(volnos);
            // An empty result means the volume does not exist; CD_4108 reports the "volume" key
            // with the number.
            if (volList.isEmpty()) {
                throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4108, new Object[] {PARAM_VOLUME, no});
            }

            // RAIDグループ番号とRAIDグループのマップ作成
            List<TRaidGroup> rgList = norcaSshAccessor.getRaidInfoAccessor().getRaidGroups();
            // Maps RAID group number to group, so each allocation entry finds its name without
            // scanning. All groups are fetched before the type check below.
            Map<PositiveInt, TRaidGroup> map_rgno_rg = new HashMap<PositiveInt, TRaidGroup>();
            for (TRaidGroup rg : rgList) {
                map_rgno_rg.put(rg.getRgNo(), rg);
            }

            // 指定ボリューム詳細情報取得
            TVolume vol = volList.get(0);
            
            // A volume that exists but has another type raises CD_4043 with the number.
            if (VOLUME_TYPE_TPPC != vol.getType()) {
                throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4043, new Object[] {no});
            }

            NOrcaVolumeConverter converter = new NOrcaVolumeConverter();
            detail.setNo(vol.getNumber());
            detail.setName(vol.getName());
            detail.setStatus(converter.getStatus(vol.getStatus()));
            detail.setBalancingLevel(converter.getBalancingLevel(vol.getBalancingLevel()));
            detail.setLogicalCapacity(ETLUtilities.convLBA2MB(vol.getSize()));
            detail.setTppNo(vol.getTppNo());
            for (TVolume.TPVInfo info : vol.getTPVInfoList()) {
                RaidGroupOfTPV raidgroup = new RaidGroupOfTPV();
                // Added before its fields are set; the detail keeps the same object, so it
                // receives them.
                detail.addRaidGroup(raidgroup);

                PositiveInt rgno = info.getRluNo();
                TRaidGroup rg;
                // A number absent from the map falls back to a newly built TRaidGroup, so no null
                // lookup result is dereferenced; that object's name is used as it stands.
                if (map_rgno_rg.containsKey(rgno)) {
                    rg = map_rgno_rg.get(rgno);
                } else {
                    rg = new TRaidGroup();
                }
                raidgroup.setNo(rgno);
                raidgroup.setName(rg.getRgName());
                // The allocated capacity is copied as reported, without the LBA-to-MB conversion
                // used for the logical capacity.
                raidgroup.setAllocatedCapacity(info.getUsedCapacity());
            }
        } finally {
            sshAccessor.end();
        }

        return detail;
    }

    /**
     * パラメータチェックを実行する。
     * @param no ボリュームNo
     * @throws ETLException
     *             パラメータ検証失敗時
     */
    private void checkParameters(PositiveInt no) throws ETLException {
        ParameterUtilities u = ParameterUtilities.getInstance();
        // Rejects a missing volume number before any SSH session is opened.
        u.checkRequiredParam(PARAM_VOLUME, no);
    }

}
