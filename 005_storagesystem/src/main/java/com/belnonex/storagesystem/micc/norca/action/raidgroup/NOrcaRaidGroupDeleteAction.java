/*
 * Deletes RAID groups on an nOrca device. delete validates the number list before any connection
 * is made. It then opens an SSH session and passes the whole list to
 * RaidInfoAccessor.deleteRaidGroup in a single call. The finally block ends the session whether
 * the deletion succeeds or throws.
 */
package com.belnonex.storagesystem.micc.norca.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupDeleteAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/**
 * RaidGroup機能 Raidの削除を行う
 *
 */
public class NOrcaRaidGroupDeleteAction extends NOrcaBaseAction implements RaidGroupDeleteAction {

    /**
     * Parameter name reported in validation errors for the RAID group number list.
     */
    private static final String PRM_RGNO = "rgno";

    /**
     * RAIDグループ切離しを実施します。
     *
     * @param raidGroupNos RAIDグループ番号を表すList
     * @throws ETLException エラー発生
     */
    @Override
    public void delete(List<PositiveInt> raidGroupNos) throws ETLException {

        // パラメータ検査
        checkParameters(raidGroupNos);

        // 接続
        MiccSshAccessor sshAccessor = getMiccSshAccessor();
        try {
            sshAccessor.start();

            // RAID切離し
            RaidInfoAccessor accessor = new RaidInfoAccessorImpl(sshAccessor);
            accessor.deleteRaidGroup(raidGroupNos);
        } finally {
            sshAccessor.end();
        }
    }

    /**
     * パラメータの検査を行います
     *
     * @param rgnos RAIDグループ番号を表すList
     * @throws ETLException 指定パラメータが不正な場合
     */
    private void checkParameters(List<PositiveInt> rgnos) throws ETLException {

        // Only presence, null elements and duplicates are checked here; no range or existence
        // check is made on the numbers.
        ParameterUtilities checker = ParameterUtilities.getInstance();

        // 必須項目チェック
        {
            checker.checkRequiredParam(PRM_RGNO, rgnos);
        }

        // エレメントnull,空文字チェック
        {
            checker.checkNoNullElements(PRM_RGNO, rgnos);
        }

        // duplicated値チェック
        {
            // Duplicates are refused, so a list such as [3, 3] fails before an SSH connection is
            // opened.
            checker.checkDuplication(PRM_RGNO, rgnos);
        }
    }
}
