/*
 * Adds a RAID group on an nOrca device over SSH. add opens the session and reads the device's
 * support flags. It then validates the disk list and the RaidGroup fields against those flags.
 * Next it copies the number, name, level, model-specific assigned CM and stripe depth into an
 * SRaidGroup. That object goes to RaidInfoAccessor.createRaidGroup, whose group number is
 * returned. Validation needs the live session because acceptance of a stripe depth depends on the
 * support flag, so parameter errors here are raised after start, and the finally block still ends
 * the session. A fast rebuild consist is refused for every nOrca request.
 */
package com.belnonex.storagesystem.micc.norca.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.cm.AssignedCMFactory;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupAddAction;
import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.data.SRaidGroup;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/**
 * RaidGroup機能 Raid追加を行う
 *
 */
public class NOrcaRaidGroupAddAction extends NOrcaBaseAction implements RaidGroupAddAction {

    /** パラメータ名 ディスク指定 */
    private static final String PARAM_DISK = "disk";
    /** パラメータ名 RAIDレベル */
    private static final String PARAM_RAIDLEVEL = "level";
    /** パラメータ名 Raid名称 */
    private static final String PARAM_NAME = "name";
    /** パラメータ名 ストライプ深さ */
    private static final String PARAM_SDEPTH = "sdepth";
    /** パラメータ名 Fast Rebuild Consist */
    private static final String PARAM_FRCONSIST = "fr_consist";

    /**
     * RAIDグループを追加します.
     *
     * @param diskList ディスクリスト
     * @param raidGroup RAIDグループ情報
     * @return RAIDグループ番号
     * @throws ETLException エラー発生
     */
    @Override
    public PositiveInt add(List<PositiveInt> diskList, RaidGroup raidGroup) throws ETLException {

        // The accessor is obtained outside the try so that the finally block can end it whether
        // start, validation or creation throws.
        MiccSshAccessor sshAccessor = getMiccSshAccessor();
        try {
            //SSH接続
            sshAccessor.start();
            // Wrapping the started session is what exposes the support flags and the RAID
            // accessor, so this must come after start.
            NOrcaSshAccessor norcaSshAccessor = NOrcaSshAccessorImpl.newInstance(sshAccessor);

            // パラメータのチェック
            checkParameters(diskList, raidGroup, norcaSshAccessor.getSupportFlag());

            // RAID組み込み
            RaidInfoAccessor accessor = norcaSshAccessor.getRaidInfoAccessor();

            // Only these five fields are sent to the device; any fast rebuild consist has already
            // caused a rejection, so it never reaches createRaidGroup.
            SRaidGroup sRaidGroup = new SRaidGroup();
            sRaidGroup.setNo(raidGroup.getNo());
            sRaidGroup.setName(raidGroup.getName());
            sRaidGroup.setRaidLevel(raidGroup.getRaidLevel());
            // The assigned CM goes through the model-specific conversion again; a null CM stays
            // null and no CM is sent.
            sRaidGroup.setAssignedCM(validateAssignedCM(raidGroup.getAssignedCM()));
            sRaidGroup.setStripeDepth(raidGroup.getStripeDepth());

            return accessor.createRaidGroup(sRaidGroup, diskList);
        } finally {
            sshAccessor.end();
        }
    }

    /**
     * パラメータの検査を行います
     * 何かしらの問題があれば ETLException が発生します
     *
     * @param diskList ディスクリスト
     * @param raidGroup RAIDグループ情報
     * @param sFlag サポートフラグ
     * @throws ETLException 指定パラメータが不正な場合
     */
    private void checkParameters(List<PositiveInt> diskList, RaidGroup raidGroup,
                    SupportFlag sFlag) throws ETLException {

        // Each check throws on its first failure, so a request with several faults reports only
        // the earliest, in this order: required values, null elements, duplicates, nOrca disk
        // numbering, level, name, CM, stripe depth, fast rebuild.
        ParameterUtilities checker = ParameterUtilities.getInstance();

        // 必須項目チェック
        {
            checker.checkRequiredParam(PARAM_DISK, diskList);
            checker.checkRequiredParam(PARAM_RAIDLEVEL, raidGroup.getRaidLevel());
        }

        // エレメントnull,空文字チェック
        {
            checker.checkNoNullElements(PARAM_DISK, diskList);
        }

        // duplicated値チェック
        {
            checker.checkDuplication(PARAM_DISK, diskList);
        }

        // disknumberのリストチェック
        {
            checker.checkDiskNumberListForNOrca(PARAM_DISK, diskList);
        }

        // RAIDレベル
        {
            validateRaidLevel(raidGroup.getRaidLevel());
        }

        // RAID Group名称のチェック
        if (raidGroup.getName() != null) {
            // The name is optional when adding; only a name that is present is checked against the
            // nOrca alias rules.
            checker.checkAliasStringForNOrca(PARAM_NAME, raidGroup.getName());
        }

        // raid levelのチェック 
        // 優先CMのmodel pecificの項目チェック
        {
            validateRaidLevel(raidGroup.getRaidLevel());
            // Stores the model-specific CM back into the caller's RaidGroup, so that object is
            // already changed even if a later check throws.
            raidGroup.setAssignedCM(validateAssignedCM(raidGroup.getAssignedCM()));
        }

        // ストライプ深さのチェック(サポートフラグまで認識して誤った値を弾く)
        {
            validateStripeDepth(raidGroup.getStripeDepth(), sFlag);
        }

        // nOrcaではサポート外
        if (raidGroup.getFastRebuildConsist() != null) {
            // Any non-null fast rebuild consist is refused, whatever its value, as a parameter
            // unusable on this device.
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_FRCONSIST);
        }

    }

    /**
     * RAIDレベル指定パラメータをチェックします.
     *
     * @param level RAIDレベル
     * @throws ETLException 指定パラメータが不正な場合
     */
    private void validateRaidLevel(RaidLevel level) throws ETLException {
        // Levels outside these six, RAID6_FR among them, fail as an invalid level value.
        switch (level) {
        case RAID0:
        case RAID1:
        case RAID5:
        case RAID6:
        case RAID10:
        case RAID50:
            break;

        default:
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_RAIDLEVEL,
                            level);
        }
    }

    /**
     * 優先CMの値の検査を行います
     *
     * @param assignedCM 割当CM
     * @return 送信用パラメータ用に修正
     * @throws ETLException 指定パラメータが不正な場合
     */
    private CM validateAssignedCM(CM assignedCM) throws ETLException {
        if (assignedCM == null) {
            return null;
        }

        // The conversion depends on the device model, so the same CM can pass on one model and
        // fail on another; a null result from the converter becomes an invalid "cm" parameter.
        DeviceInfo deviceInfo = getDeviceInfo();
        CM validatedValue = new AssignedCMFactory(deviceInfo.getModel()).getConverter()
                        .toModelSpecificValue(assignedCM);
        if (validatedValue == null) {
            throw ParameterExceptionCreator.invalidParameterValue("cm", assignedCM);
        }

        return validatedValue;
    }

    /**
     * ストライプ深さのバリデーションを行う
     * @param depth ストライプ深さ
     * @param sFlag サポートフラグ
     * @throws ETLException 指定パラメータが不正な場合
     */
    private void validateStripeDepth(PositiveInt depth, SupportFlag sFlag) throws ETLException {
        // Depth is optional; null skips both the support check and the value check.
        if (depth == null) {
            return;
        }
        
        // The support flag is tested first, so on a device without stripe size expansion even a
        // listed value such as 128 is refused as unusable rather than invalid.
        if (!sFlag.isStripeSizeExpansionSupported()) {
            // ストライプ深さのサポート外入力を弾く
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_SDEPTH);
        }
        
        int depthVal = depth.intValue();
        //有効な値
        switch (depthVal) {
        case 64:
        case 128:
        case 256:
        case 512:
        case 1024:
            break;
        default:
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_SDEPTH, depth);
        }
    }
}
