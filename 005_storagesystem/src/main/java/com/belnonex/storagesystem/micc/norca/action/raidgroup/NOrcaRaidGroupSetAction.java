/*
 * Renames an existing RAID group on an nOrca device. set requires both a group number and a name,
 * and it checks the name against the nOrca alias rules before connecting. It then opens SSH and
 * builds an SRaidGroup that carries only the number and the name. That object is sent through
 * RaidInfoAccessor.setRaidGroup, and the session is ended in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupSetAction;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.data.SRaidGroup;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * RaidGroup機能 Raid情報の変更を行う
 *
 */
public class NOrcaRaidGroupSetAction extends NOrcaBaseAction implements RaidGroupSetAction {

    /**
     * parameter name for RAID group number.
     */
    private static final String PARAM_RGNO = "rgno";
    /**
     * parameter name for RAID group name.
     */
    private static final String PARAM_NAME = "name";

    /**
     * RAIDグループ情報変更を実施します。
     *
     * パラメータ仕様<br>
     * RAIDグループ番号 必須(RaidGroup.no)<br>
     * RAIDグループ名称 必須(RaidGroup.name)<br>
     *
     * @param raidGroup 変更するRAIDグループ情報
     * @throws ETLException エラー発生
     */
    @Override
    public void set(RaidGroup raidGroup) throws ETLException {

        // パラメータ検査
        checkParameters(raidGroup);

        // 接続
        MiccSshAccessor sshAccessor = getMiccSshAccessor();
        try {
            sshAccessor.start();

            // RAID情報変更
            RaidInfoAccessor accessor = NOrcaSshAccessorImpl.newInstance(sshAccessor).getRaidInfoAccessor();
            
            // Only the number and the name are copied; other RaidGroup fields, such as level or
            // stripe depth, play no part in this action.
            SRaidGroup sRaidGroup = new SRaidGroup();
            sRaidGroup.setNo(raidGroup.getNo());
            sRaidGroup.setName(raidGroup.getName());
            
            accessor.setRaidGroup(sRaidGroup);
        } finally {
            sshAccessor.end();
        }
    }

    /**
     * パラメータの検査を行います
     *
     * @param raidGroup 変更するRAIDグループ情報
     * @throws ETLException 指定パラメータが不正な場合
     */
    private void checkParameters(RaidGroup raidGroup) throws ETLException {

        ParameterUtilities checker = ParameterUtilities.getInstance();

        // 必須項目チェック
        {
            // Unlike when adding, the name is required here, so a RaidGroup without a name fails
            // before the alias check runs.
            checker.checkRequiredParam(PARAM_RGNO, raidGroup.getNo());
            checker.checkRequiredParam(PARAM_NAME, raidGroup.getName());
        }
        
        // RAID Group名称のチェック
        {
            // The alias check always receives a name already known to be present.
            checker.checkAliasStringForNOrca(PARAM_NAME, raidGroup.getName());
        }
    }
}
