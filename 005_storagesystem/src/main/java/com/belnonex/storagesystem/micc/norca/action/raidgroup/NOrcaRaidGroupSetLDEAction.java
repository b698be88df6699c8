/*
 * Expands a RAID group on an nOrca device with a list of disks and an optional RAID level. setLDE
 * validates the group number, disk list and level before opening any connection. It then opens SSH
 * and packs the number, the level and every disk into an SExpandRaidGroup. That object is sent
 * with RaidInfoAccessor.expandRaidGroup, and the session is ended in finally. RAID50 is refused
 * with its own message code; any other level outside RAID0, 1, 5, 6 and 10 gets the generic
 * invalid-value error.
 */
package com.belnonex.storagesystem.micc.norca.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupSetLDEAction;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.raid.data.SExpandRaidGroup;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/*
 * RaidGroup機能 Raidの拡張を行う
 *
 */
public class NOrcaRaidGroupSetLDEAction extends NOrcaBaseAction implements RaidGroupSetLDEAction {

    /** パラメータ名 RAID Group番号 */
    private static final String PARAM_RGNO = "rgno";
    /** パラメータ名 ディスク指定 */
    private static final String PARAM_DISK = "disk";
    /** パラメータ名 RAIDレベル */
    private static final String PARAM_LEVEL = "level";

    /**
     * RAID Group拡張を実施します。<br>
     *
     * @param rgno RAID Group番号
     * @param level RAIDレベル
     * @param diskNums ディスク番号List
     * @throws ETLException エラー発生
     */
    @Override
    public void setLDE(PositiveInt rgno, RaidLevel level, List<PositiveInt> diskNums) throws ETLException {

        // パラメータ検査
        checkParameters(rgno, level, diskNums);

        // 接続
        MiccSshAccessor sshAccessor = getMiccSshAccessor();
        try {
            sshAccessor.start();

            // RAID拡張
            RaidInfoAccessor accessor = new RaidInfoAccessorImpl(sshAccessor);
            
            //拡張情報組み立て
            SExpandRaidGroup sExpand = new SExpandRaidGroup();
            sExpand.setRaidGroupNo(rgno);
            // The level may be null here, because validateRAIDLevel lets null pass; it is set
            // exactly as given.
            sExpand.setRaidLevel(level);
            sExpand.addAllDisks(diskNums);
            
            accessor.expandRaidGroup(sExpand);
            
        } finally {
            sshAccessor.end();
        }
    }

    /**
     * パラメータの検査を行います.<br>
     *
     * @param rgno RAID Group番号
     * @param level RAIDレベル
     * @param diskNums ディスク番号Listを表す List
     * @throws ETLException 指定パラメータが不正な場合
     */
    private void checkParameters(
            PositiveInt rgno, RaidLevel level, List<PositiveInt> diskNums)
                    throws ETLException {

        // The group number and the disks are required but the level is not; the disk list gets the
        // same null, duplicate and nOrca numbering checks as RAID group creation.
        ParameterUtilities checker = ParameterUtilities.getInstance();

        // 必須項目チェック
        {
            checker.checkRequiredParam(PARAM_RGNO, rgno);
            checker.checkRequiredParam(PARAM_DISK, diskNums);
        }

        // エレメントnull,空文字チェック
        {
            checker.checkNoNullElements(PARAM_DISK, diskNums);
        }

        // duplicated値チェック
        {
            checker.checkDuplication(PARAM_DISK, diskNums);
        }

        // disknumberのチェック
        {
            checker.checkDiskNumberListForNOrca(PARAM_DISK, diskNums);
        }

        // RAIDレベルのチェック
        validateRAIDLevel(level);
    }

    /**
     * RAIDレベル指定の有効性を検査します
     *
     * @param level RAIDレベル
     * @throws ETLException 指定パラメータが不正な場合
     */
    private void validateRAIDLevel(RaidLevel level) throws ETLException {
        // Identifies this method in the CD_4148 exception raised below.
        MethodName method = new MethodName(getClass(), "validateRAIDLevel");
        // A null level is accepted and passed on unchanged into SExpandRaidGroup.
        if (level == null) {
            return;
        }

        // RAID50が指定された場合は CD_4148 のエラーとする
        if (RaidLevel.RAID50.equals(level)) {
            // RAID50 is tested before the switch so that it raises message CD_4148 instead of the
            // generic invalid-level error that the default branch would give.
            throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4148, new Object[]{level});
        }

        // Of the levels allowed when adding a group, RAID50 is the one excluded here; RAID6_FR and
        // any other level fall to default.
        switch (level) {
        case RAID0:
        case RAID1:
        case RAID5:
        case RAID6:
        case RAID10:
            break;

        default:
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_LEVEL, level);
        }
    }
}
