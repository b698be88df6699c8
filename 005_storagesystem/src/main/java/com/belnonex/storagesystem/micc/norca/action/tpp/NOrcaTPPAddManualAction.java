/*
 * Creates a thin-provisioning pool from explicit disk groups, each entry of the request's disk
 * list becoming one RAID group. addManual opens the SSH session and stores the device support
 * flags in _supportFlag before running checkParameters. The checks read that flag and fill
 * _raidNameList and _cmList, sized against the number of disk groups; these fields carry state
 * from the checks into the build step. The first disk group, RAID name and CM create the pool. The
 * new pool is read back so its first RAID group can be renamed if needed, and each remaining group
 * is added as an expansion through NOrcaTPPUtilities. The session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPAddManualAction;
import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;
import com.belnonex.storagesystem.micc.data.AdditionalTPPManual;
import com.belnonex.storagesystem.micc.data.DiskAddToRaid;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.data.SRaidGroup;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SAdditionalTPPManual;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SExpansionTPPManual;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetail;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProRaidGroup;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ThinPro Pool手動追加クラス。
 */
public class NOrcaTPPAddManualAction extends NOrcaBaseAction implements TPPAddManualAction {

    /** 引数名: kind。 */
    private static final String PARAM_KIND = "kind";

    /** 引数名: reliability。 */
    private static final String PARAM_RELIABILITY = "reliability";

    /** 引数名: disk。 */
    private static final String PARAM_DISK = "disk";

    /** 引数名: name。 */
    private static final String PARAM_NAME = "name";

    /** 引数名: encryption。 */
    private static final String PARAM_ENCRYPTION = "encryption";

    /** 引数名: raidname。 */
    private static final String PARAM_RAIDNAME = "raidname";

    /** 引数名: pool。 */
    private static final String PARAM_POOL = "pool";

    /** 引数名: sdepth。 */
    private static final String PARAM_SDEPTH = "sdepth";

    /** 引数名: fr_consist。 */
    private static final String PARAM_FRCONSIST = "fr_consist";

    /** 機種サポート状況フラグ。 */
    private SupportFlag _supportFlag;

    /** 引数: raidname。 */
    private List<String> _raidNameList;

    /** 引数: cm。 */
    private List<CM> _cmList;

    /**
     * {@inheritDoc}
     */
    @Override
    public List<PositiveInt> addManual(final AdditionalTPPManual additionalTPPManual)
            throws ETLException {
        // Identifies this method in the CD_4108 error raised when the new pool cannot be read
        // back.
        MethodName methodName = new MethodName(getClass(), "addManual");

        MiccSshAccessor sshAccessor = getMiccSshAccessor();

        List<PositiveInt> positiveInts = new ArrayList<PositiveInt>();
        try {
            sshAccessor.start();

            //NOrca用SSHアクセサ生成
            NOrcaSshAccessor norcaSshAccessor = NOrcaSshAccessorImpl.newInstance(sshAccessor);
            // This must be set before checkParameters, whose fr_consist and stripe-depth checks
            // read this field.
            _supportFlag = norcaSshAccessor.getSupportFlag();
            //パラメータチェック
            checkParameters(additionalTPPManual);

            //重複RAIDNAMEチェック
            RaidInfoAccessor raidInfoAccessor = norcaSshAccessor.getRaidInfoAccessor();
            // This runs after checkParameters because _raidNameList is only filled there. A name
            // already used by an existing RAID group stops the call before anything is created.
            duplicationRaidName(raidInfoAccessor, _raidNameList);

            List<DiskAddToRaid> daRaidList = additionalTPPManual.getDiskToRaid();

            SAdditionalTPPManual sAdditionalTPPManual = new SAdditionalTPPManual();
            sAdditionalTPPManual.setPoolName(additionalTPPManual.getName());

            RaidLevel raidLevel = changeReliability(additionalTPPManual.getReliability(),
                    additionalTPPManual.getDiskKind());
            sAdditionalTPPManual.setRaidLevel(raidLevel);

            sAdditionalTPPManual.setFastRecoveryConsist(additionalTPPManual.getFastRecoveryConsist());

            // The first disk group builds the pool itself; the other groups are added later as
            // expansions.
            DiskAddToRaid diskAddToRaid = daRaidList.get(0);
            List<PositiveInt> diskNoList = diskAddToRaid.getDiskNoList();
            sAdditionalTPPManual.addDiskList(diskNoList);

            // Removing the head of the name and CM lists leaves only the entries for the remaining
            // groups, which is how the expansion loop below pairs them with disk groups.
            String raidGroupName = _raidNameList.remove(0);
            sAdditionalTPPManual.setRaidGroupName(raidGroupName);

            CM assignedCM = _cmList.remove(0);
            sAdditionalTPPManual.setAssignedCM(assignedCM);

            sAdditionalTPPManual.setEncryption(additionalTPPManual.getEncryption());
            sAdditionalTPPManual.setAttribute(additionalTPPManual.getDiskKind());
            sAdditionalTPPManual.setStripeDepth(additionalTPPManual.getStripeDepth());

            ThinProInfoAccessor thinProInfoAccessor = norcaSshAccessor.getThinProInfoAccessor();
            // The returned pool number is used to read the pool back and as the target of every
            // expansion.
            PositiveInt positiveInt = thinProInfoAccessor.createThinProPoolManual(sAdditionalTPPManual);
            positiveInts.add(positiveInt);

            //設定RAIDNAME変更
            if (sAdditionalTPPManual.getRaidGroupName() != null) {
                //Pool情報取得
                List<TThinProPoolDetail> getThinProPoolDetail = thinProInfoAccessor.getThinProPool(positiveInts)
                        .getThinProPoolDetailList();
                // Only reached when a RAID group name was set. The pool is looked up by the number
                // just returned, and finding nothing is reported as CD_4108 with that number.
                if (getThinProPoolDetail.isEmpty()) {
                    //生成したPoolが存在しなければエラー
                    throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4108,
                            new Object[]{PARAM_POOL, positiveInt});
                }
                TThinProPoolDetail tThinProPoolDetail = getThinProPoolDetail.get(0);
                Iterator<TThinProRaidGroup> gIterator = tThinProPoolDetail.getRaidGroupList().iterator();
                // Only the first RAID group is compared, since at this point only the first disk
                // group has been added.
                if (gIterator.hasNext()) {
                    TThinProRaidGroup tpprg = gIterator.next();
                    //先頭のRaidグループが設定RAIDNAMEと異なっていれば変更
                   if (!sAdditionalTPPManual.getRaidGroupName().equals(tpprg.getRgName())) {
                       // The rename goes through setRaidGroup using the group number the device
                       // reported, carrying that number and the requested name into the
                       // SRaidGroup.
                       RaidGroup setRaidGroup = new RaidGroup();
                       setRaidGroup.setNo(tpprg.getRgNo());
                       setRaidGroup.setName(sAdditionalTPPManual.getRaidGroupName());

                       SRaidGroup sRaidGroup = new SRaidGroup();
                       sRaidGroup.setNo(setRaidGroup.getNo());
                       sRaidGroup.setName(setRaidGroup.getName());
                       sRaidGroup.setRaidLevel(setRaidGroup.getRaidLevel());
                       sRaidGroup.setAssignedCM(setRaidGroup.getAssignedCM());
                       raidInfoAccessor.setRaidGroup(sRaidGroup);
                   }
                }
            }

            if (daRaidList.isEmpty()) {
                return positiveInts;
            }

            List<SExpansionTPPManual> sExpansionTPPManualList = new ArrayList<SExpansionTPPManual>();
            // idx starts at 1 because disk group 0 already built the pool. Example: with three
            // disk groups, the two remaining CM entries pair with groups 1 and 2.
            int idx = 1;
            for (CM cM : _cmList) {
                SExpansionTPPManual sExpansionTPPManual = new SExpansionTPPManual();
                sExpansionTPPManual.setPoolNo(positiveInt);

                // The loop is driven by _cmList, so each remaining CM entry must have a disk group
                // at the matching position after the first.
                DiskAddToRaid daRaid = daRaidList.get(idx);
                List<PositiveInt> expansionDisks = daRaid.getDiskNoList();
                sExpansionTPPManual.addAllDiskNo(expansionDisks);
                sExpansionTPPManual.setAssignedCM(cM);
                sExpansionTPPManualList.add(sExpansionTPPManual);
                idx++;
            }

            // The utilities get the same NOrca accessor, so the expansions and the remaining RAID
            // names are handled inside this session, before the finally block ends it.
            NOrcaTPPUtilities tppUtilities = new NOrcaTPPUtilities(getDeviceInfo(), norcaSshAccessor);
            tppUtilities.setExpansion(sExpansionTPPManualList, _raidNameList);
        } finally {
            //SSHアクセサ終了処理
            sshAccessor.end();
        }
        return positiveInts;
    }

    /**
     * パラメータチェック
     * @param tppManual ThinProPool追加（手動）データ
     * @throws ETLException チェック例外
     */
    private void checkParameters(final AdditionalTPPManual tppManual)
            throws ETLException {
        // Order: presence and null-element checks, then encryption and name, then value checks
        // that read _supportFlag, then disk duplication across all groups, and last the RAID name
        // and CM lists, which are saved to fields for addManual.
        ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();

        // 必須・多重度チェック
        parameterUtilities.checkRequiredParam(PARAM_RELIABILITY, tppManual);
        parameterUtilities.checkRequiredParam(PARAM_RELIABILITY, tppManual.getReliability());
        parameterUtilities.checkRequiredParam(PARAM_KIND, tppManual.getDiskKind());

        List<DiskAddToRaid> diskAddToRaidList = tppManual.getDiskToRaid();
        parameterUtilities.checkRequiredParam(PARAM_DISK, diskAddToRaidList);
        parameterUtilities.checkNoNullElements(PARAM_DISK, diskAddToRaidList);
        // Each group's own disk list must hold no null disk numbers either.
        for (DiskAddToRaid diskAddToRaid : diskAddToRaidList) {
            List<PositiveInt> diskList = diskAddToRaid.getDiskNoList();
            parameterUtilities.checkNoNullElements(PARAM_DISK, diskList);
        }

        // 暗号化有無チェック
        if (tppManual.getEncryption() != null
                && !new MachineInfoAccessorImpl(getMiccSshAccessor()).getInitialSetupInfo().isEncryptionEnabled()) {
            // Raised when encryption was given but the machine's initial setup has encryption
            // disabled; the setup is only queried when encryption is non-null.
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_ENCRYPTION);
        }

        // 文字列チェック
        if (tppManual.getName() != null) {
            // The name is optional; only a given name is checked against the alias rules for this
            // device.
            parameterUtilities.checkAliasStringForNOrca(PARAM_NAME, tppManual.getName());
        }
        // 各引数チェック
        TPPReliability reliability = tppManual.getReliability();
        String frConsist = tppManual.getFastRecoveryConsist();
        validateReliability(reliability);
        validateCombinationOfReliabilityAndFRConsist(reliability, frConsist, _supportFlag);
        validateDiskKind(tppManual.getDiskKind());
        validateEncryption(tppManual.getEncryption());

        //重複チェック
        List<PositiveInt> listAllDiskNo = new ArrayList<PositiveInt>();
        // Disk numbers are flattened across every group, so a disk listed in two groups counts as
        // a duplicate; for example, groups [1,2] and [2,3] fail on disk 2.
        for (DiskAddToRaid diskAddToRaid : diskAddToRaidList) {
            listAllDiskNo.addAll(diskAddToRaid.getDiskNoList());
        }
        parameterUtilities.checkDuplication(PARAM_DISK, listAllDiskNo);
        parameterUtilities.checkDiskNumberListForNOrca(PARAM_DISK, listAllDiskNo);

        int size = diskAddToRaidList.size();

        // No accessor is given because only list checks run here; the lists it returns replace the
        // request's own lists.
        NOrcaTPPUtilities tppUtilities = new NOrcaTPPUtilities(getDeviceInfo(), null);
        List<String> raidNameList = tppManual.getRaidNameList();
        // The result is kept in a field because addManual consumes it and shortens it with
        // remove(0).
        _raidNameList = tppUtilities.checkRaidNameList(raidNameList, size);

        List<CM> assignedCMList = tppManual.getAssignedCMList();
        _cmList = tppUtilities.checkAssignedCMList(assignedCMList, size);

        //stripeDepthチェック。設定可能な値のみ許可する。
        validateStripeDepth(tppManual.getStripeDepth());
    }

    /**
     * Diskアトリビュート値チェック。
     * @param kind DiskKind
     * @throws ETLException 引数不正
     */
    private void validateDiskKind(final TPPDiskKind kind) throws ETLException {
        // checkParameters calls this only after the presence check on kind. The seven listed kinds
        // pass, and any other constant is reported as invalid.
        switch (kind) {
        case ONLINE:
        case NEARLINE:
        case SSD:
        case SED_SAS:
        case SED_SSD:
        case NVME_SSD:
        case NVME_SSD_SED:
            return;
        default:
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_KIND, kind);
        }
    }

    /**
     * performance/Reliabilityアトリビュート値チェック。
     * @param tppReliability Reliabilityアトリビュート値
     * @throws ETLException 引数不正
     */
    private void validateReliability(final TPPReliability tppReliability) throws ETLException {
        // The nine listed values pass, and any other constant is reported as invalid;
        // changeReliability handles exactly this same set.
        switch (tppReliability) {
        case RAID0:
        case RAID1:
        case RAID10:
        case RAID5:
        case RAID6:
        case RAID6_FR:
        case HIGH:
        case MEDIUM:
        case NONE:
            return;
        default:
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_RELIABILITY, tppReliability);
        }
    }

    /**
     * reliabilityのRaidLevelへの変更を行う。
     * @param reliability Reliability
     * @param diskKind DiskKind
     * @return RaidLevel
     */
    private RaidLevel changeReliability(final TPPReliability reliability, final TPPDiskKind diskKind) {
        // HIGH gives RAID6 on NEARLINE disks and RAID10 otherwise, MEDIUM gives RAID5, and NONE
        // gives RAID0; the explicit RAID values map one to one. For example, HIGH with NEARLINE
        // yields RAID6.
        RaidLevel rlevel = null;

        switch (reliability) {
        case RAID0:
            rlevel = RaidLevel.RAID0;
            break;
        case RAID1:
            rlevel = RaidLevel.RAID1;
            break;
        case RAID10:
            rlevel = RaidLevel.RAID10;
            break;
        case RAID5:
            rlevel = RaidLevel.RAID5;
            break;
        case RAID6:
            rlevel = RaidLevel.RAID6;
            break;
        case RAID6_FR:
            rlevel = RaidLevel.RAID6_FR;
            break;
        case HIGH:
            if (TPPDiskKind.NEARLINE.equals(diskKind)) {
                rlevel = RaidLevel.RAID6;
            } else {
                rlevel = RaidLevel.RAID10;
            }
            break;
        case MEDIUM:
            rlevel = RaidLevel.RAID5;
            break;
        case NONE:
            rlevel = RaidLevel.RAID0;
            break;
        default:
           // Only values that validateReliability rejects reach this branch, so once checks have
           // passed, rlevel is never null.
           break;
        }
        return rlevel;
    }

    /**
     * 引数reliabilityとfr_consistの組み合わせチェックを行う
     * @param reliability 冗長性
     * @param consist 高速RAID再構築の構成指定
     * @param flag 機種サポート状況
     * @throws ETLException チェック例外
     */
    private void validateCombinationOfReliabilityAndFRConsist(final TPPReliability reliability
            , final String consist, final SupportFlag flag) throws ETLException {

        //機種が高速RAID再構築非対応
        if (!flag.isFastRecoveryForPoolSupported()) {
            // On a device without fast recovery for pools, RAID6_FR is refused, and any fr_consist
            // given is refused as unusable on this device.
            if (reliability == TPPReliability.RAID6_FR) {
                throw MsgCode2Exception.unsupportedParameterValue(PARAM_RELIABILITY
                        , reliability.toString());
            }
            if (consist != null) {
                throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_FRCONSIST);
            }
            return;
        }

        //機種は高速RAID再構築対応
        if (reliability == TPPReliability.RAID6_FR) {
            if (consist == null) {
                throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_FRCONSIST);
            }
            // On a supporting device, a RAID6_FR pool also needs an fr_consist string that
            // isStringForFastRebuild accepts, while any other reliability must leave fr_consist
            // null.
            ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();
            boolean isStringForFastRebuild = parameterUtilities.isStringForFastRebuild(consist);
            if (!isStringForFastRebuild) {
                throw ParameterExceptionCreator.invalidParameterValue(PARAM_FRCONSIST, consist);
            }
        } else {
            if (consist != null) {
                throw ParameterExceptionCreator.invalidCombinationOfParameterValues(PARAM_RELIABILITY
                        , reliability.toString(), PARAM_FRCONSIST, consist);
            }
        }
    }

    /**
     * 暗号化オプション値をチェック。
     * @param encryptionStatus 暗号化オプション値
     * @throws ETLException 引数不正
     */
    private void validateEncryption(final Encryption encryptionStatus)
            throws ETLException {
        // Null means no encryption choice was made and is allowed; apart from null, only ON and
        // OFF pass.
        if (encryptionStatus == null) {
            return;
        }
        if (Encryption.ON.equals(encryptionStatus) || Encryption.OFF.equals(encryptionStatus)) {
            return;
        }
        throw ParameterExceptionCreator.invalidParameterValue(PARAM_ENCRYPTION,
                    encryptionStatus);
    }

    /**
     * ストライプ幅指定可能な値かチェック
     * @param stripeDepth ストライプ幅
     * @throws ETLException 引数不正
     */
    private void validateStripeDepth(final PositiveInt stripeDepth) throws ETLException {
        // Null means no stripe depth was given and skips every check. A given value needs
        // stripe-size expansion support and must be 64, 128, 256, 512 or 1024, so 96 or 2048 is
        // rejected.
        if (stripeDepth == null) {
            return;
        }
        if (!_supportFlag.isStripeSizeExpansionSupported()) {
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_SDEPTH);
        }
        int depth = stripeDepth.intValue();

        switch (depth) {
        case 64:
        case 128:
        case 256:
        case 512:
        case 1024:
            break;
        default:
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_SDEPTH, stripeDepth);
        }
    }

    /**
     * RAID名重複チェック
     * @param raidGroupAccessor RAIDグループ情報アクセサ
     * @param raidNames RAID名リスト
     * @throws ETLException RAID名重複
     */
    private void duplicationRaidName(final RaidInfoAccessor raidGroupAccessor
            , final List<String> raidNames) throws ETLException {
        // checkDuplicationRaidName returns a requested name that clashes, or null when none do; a
        // clash is raised as CD_4045 with raidname and that name.
        MethodName methodName = new MethodName(getClass(), "duplicationRaidName");
        String dupName = NOrcaTPPUtilities.checkDuplicationRaidName(raidGroupAccessor, raidNames);
        if (dupName != null) {
            throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4045,
                    new Object[]{PARAM_RAIDNAME, dupName});
        }
    }
}
