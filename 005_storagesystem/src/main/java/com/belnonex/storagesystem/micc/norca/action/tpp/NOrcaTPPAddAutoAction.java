/*
 * Creates one thin-provisioning pool from a capacity, a disk kind and a reliability, with no disk
 * numbers given. addAuto opens the SSH session and reads the device support flags through the
 * NOrca accessor. It then runs checkParameters, which refuses raidcount, sizetype, raidname and
 * cm, checks encryption against the machine setup and validates each value. The request is copied
 * into an SAdditionalTPPAuto, with reliability turned into a RaidLevel by changeReliability, and
 * passed to createThinProPoolAuto. The session is ended in a finally block on every path.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPAddAutoAction;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.FRMode;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;
import com.belnonex.storagesystem.micc.data.AdditionalTPPAuto;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SAdditionalTPPAuto;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * ThinPro Pool自動追加クラス。
 */
public class NOrcaTPPAddAutoAction extends NOrcaBaseAction implements TPPAddAutoAction {
    /** 引数名: kind。 */
    private static final String PARAM_KIND = "kind";

    /** 引数名: reliability。 */
    private static final String PARAM_RELIABILITY = "reliability";

    /** 引数名: raidcount。 */
    private static final String PARAM_RAIDCOUNT = "raidcount";

    /** 引数名: sizetype。 */
    private static final String PARAM_SIZETYPE = "sizetype";

    /** 引数名: capacity。 */
    private static final String PARAM_CAPACITY = "capacity";

    /** 引数名: name。 */
    private static final String PARAM_NAME = "name";

    /** 引数名: encryption。 */
    private static final String PARAM_ENCRYPTION = "encryption";

    /** 引数名: raidname。 */
    private static final String PARAM_RAIDNAME = "raidname";

    /** 引数名: cm。 */
    private static final String PARAM_ASSIGNED_CM = "cm";

    /** 引数名: frmode。 */
    private static final String PARAM_FRMODE = "frmode";

    /**
     * {@inheritDoc}
     */
    @Override
    public List<PositiveInt> addAuto(final AdditionalTPPAuto additionalTPPAuto)
            throws ETLException {
        // Fetched outside the try so that the finally block can end the same session that start
        // opened.
        MiccSshAccessor sshAccessor = getMiccSshAccessor();

        List<PositiveInt> positiveInts = new ArrayList<PositiveInt>();

        try {
            // The parameter checks run inside the session because the support flags and the
            // encryption setting are read from the device; a failed check still reaches the
            // finally block.
            sshAccessor.start();

            //NOrca用アクセサ
            NOrcaSshAccessor norcaAccessor = NOrcaSshAccessorImpl.newInstance(sshAccessor);
            //パラメータチェック
            checkParameters(additionalTPPAuto, norcaAccessor.getSupportFlag());

            SAdditionalTPPAuto sAdditionalTPPAuto = new SAdditionalTPPAuto();
            sAdditionalTPPAuto.setPoolName(additionalTPPAuto.getName());
            sAdditionalTPPAuto.setAttribute(additionalTPPAuto.getDiskKind());
            // The disk kind is passed as well because the RAID level chosen for HIGH depends on
            // it.
            RaidLevel raidLevel = changeReliability(additionalTPPAuto.getReliability(),
                    additionalTPPAuto.getDiskKind());
            sAdditionalTPPAuto.setRaidLevel(raidLevel);
            sAdditionalTPPAuto.setCapacity(additionalTPPAuto.getCapacity());
            sAdditionalTPPAuto.setEncryption(additionalTPPAuto.getEncryption());
            sAdditionalTPPAuto.setFastRecoveryMode(additionalTPPAuto.getFastRecoveryMode());

            ThinProInfoAccessor thinProInfoAccessor = norcaAccessor.getThinProInfoAccessor();
            // Only one pool is created, so the returned list holds exactly one pool number
            // whenever no exception is thrown.
            PositiveInt positiveInt = thinProInfoAccessor.createThinProPoolAuto(sAdditionalTPPAuto);
            positiveInts.add(positiveInt);
        } finally {
            //SSHアクセサ終了処理
            sshAccessor.end();
        }
        return positiveInts;
    }

    /**
     * パラメータチェック
     * @param aTPPAuto ThinProPool自動追加データ
     * @param flag サポート状況チェック
     * @throws ETLException チェック例外
     */
    private void checkParameters(final AdditionalTPPAuto aTPPAuto, final SupportFlag flag)
            throws ETLException {
        // Presence checks come first, so the later switches on reliability and disk kind only see
        // values already checked for presence.
        ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();

        // 必須チェック
        parameterUtilities.checkRequiredParam(PARAM_RELIABILITY, aTPPAuto);
        parameterUtilities.checkRequiredParam(PARAM_RELIABILITY, aTPPAuto.getReliability());
        parameterUtilities.checkRequiredParam(PARAM_KIND, aTPPAuto.getDiskKind());
        parameterUtilities.checkRequiredParam(PARAM_CAPACITY, aTPPAuto.getCapacity());

        // These four inputs are never copied into the device request by this action, so giving any
        // of them is refused rather than silently ignored.
        if (aTPPAuto.getRaidCount() != null) {
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_RAIDCOUNT);
        }

        if (aTPPAuto.getDiskSizeType() != null) {
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_SIZETYPE);
        }

        // The raidname and cm lists are tested for emptiness, so an empty list counts as not
        // given.
        if (!aTPPAuto.getRaidNameList().isEmpty()) {
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_RAIDNAME);
        }

        if (!aTPPAuto.getAssignedCMList().isEmpty()) {
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_ASSIGNED_CM);
        }

        // 暗号化有無チェック
        if (aTPPAuto.getEncryption() != null
                && !new MachineInfoAccessorImpl(getMiccSshAccessor()).getInitialSetupInfo().isEncryptionEnabled()) {
            // Raised when an encryption value was given but the machine's initial setup has
            // encryption disabled; the setup is only queried when encryption is non-null.
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_ENCRYPTION);
        }

        // 文字列チェック
        if (aTPPAuto.getName() != null) {
            // The name is optional; only a given name is checked against the alias rules for this
            // device.
            parameterUtilities.checkAliasStringForNOrca(PARAM_NAME, aTPPAuto.getName());
        }
        // 各引数チェック
        TPPReliability reliability = aTPPAuto.getReliability();
        FRMode frMode = aTPPAuto.getFastRecoveryMode();
        // Reliability is range-checked before the combination check, whose error paths call
        // reliability.toString().
        validateReliability(reliability);
        validateCombinationOfReliabilityAndFRMode(reliability, frMode, flag);
        validateDiskKind(aTPPAuto.getDiskKind());
        validateEncryption(aTPPAuto.getEncryption());
    }

    /**
     * 引数reliabilityとfrmodeの組み合わせチェックを行う
     * @param reliability 冗長性
     * @param mode 高速RAID再構築の有の動作指定
     * @param flag 機種サポート状況
     * @throws ETLException チェック例外
     */
    private void validateCombinationOfReliabilityAndFRMode(final TPPReliability reliability,
            final FRMode mode, final SupportFlag flag) throws ETLException {

        // On a device without fast recovery for pools, RAID6_FR and any frmode are both refused;
        // on a supporting device, RAID6_FR requires frmode and every other reliability forbids it.
        if (!flag.isFastRecoveryForPoolSupported()) {
            //機種が高速RAID再構築非対応
            if (reliability == TPPReliability.RAID6_FR) {
                // Example: RAID6_FR on a non-supporting device fails here even when frmode is
                // null.
                throw MsgCode2Exception.unsupportedParameterValue(PARAM_RELIABILITY, reliability
                        .toString());
            }
            if (mode != null) {
                throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_FRMODE);
            }
        } else {
            //機種は高速RAID再構築対応
            if (reliability == TPPReliability.RAID6_FR) {
                // Example: RAID6_FR with no frmode fails here, while RAID5 with frmode set fails
                // below as an invalid pair of values.
                if (mode == null) {
                    throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_FRMODE);
                }
            } else {
                if (mode != null) {
                    throw ParameterExceptionCreator.invalidCombinationOfParameterValues(
                            PARAM_RELIABILITY, reliability.toString(), PARAM_FRMODE,
                            mode.toString());
                }
            }
        }
    }

    /**
     * Diskアトリビュート値チェック。
     * @param kind DiskKind
     * @throws ETLException 引数不正
     */
    private void validateDiskKind(final TPPDiskKind kind) throws ETLException {
        // checkParameters calls this only after the presence check on kind. The seven listed kinds
        // pass, and any other TPPDiskKind constant is reported as an invalid value for kind.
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
        // The nine listed values pass, and any other TPPReliability constant is reported as
        // invalid; changeReliability handles exactly this same set.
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
        // Explicit RAID values map one to one. HIGH gives RAID6 on NEARLINE disks and RAID10 on
        // any other kind, MEDIUM gives RAID5, and NONE gives RAID0; for example, HIGH with SSD
        // yields RAID10.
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
           // Only values that validateReliability rejects reach this branch, so once
           // checkParameters has passed, rlevel is never null.
           break;
        }
        return rlevel;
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
}
