/*
 * Shared base for host-response validators. It checks the required parameters for creating and
 * modifying a host response pattern, and checks each optional setting against an allowed set of
 * constants. On failure it throws an ETLException built by ParameterExceptionCreator or
 * MsgCode2Exception. Subclasses supply the model-specific parts: the values counted as modifiable,
 * the accepted standard-data versions and host-specific modes, name validation, and the full
 * create and modify checks. Most value checks treat null as "not specified" and return without
 * error, so one validator can run over a partly filled HostResponseDetail. The PARAM_* strings are
 * the labels passed to the exception creators for the offending parameter.
 */
package com.belnonex.storagesystem.micc.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.Conversion;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.ISCSIRsvRangeType;
import com.belnonex.storagesystem.micc.constants.InquiryOfStandardDataVersion;
import com.belnonex.storagesystem.micc.constants.InquiryOfVpdIdType;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.ReportOfLunChange;
import com.belnonex.storagesystem.micc.constants.ReportOfLunExpansion;
import com.belnonex.storagesystem.micc.constants.ReportOfSenseCode;
import com.belnonex.storagesystem.micc.constants.ResponseOfReservationConflict;
import com.belnonex.storagesystem.micc.constants.ResponseStatusOfOverload;
import com.belnonex.storagesystem.micc.constants.Symmetric;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * ホスト応答ValidatorImplクラスです。
 */
public abstract class AbstractHostResValidator implements HostResValidator {

    /** 指定引数種別 (ホスト応答パターン名) */
    public static final String PARAM_NAME            = "name";
    /** 指定引数種別 (STS) */
    public static final String PARAM_STS             = "sts";
    /** 指定引数種別 (INQ) */
    public static final String PARAM_INQ             = "inq";
    /** 指定引数種別 (P83) */
    public static final String PARAM_P83             = "p83";
    /** 指定引数種別 (VER) */
    public static final String PARAM_VER             = "ver";
    /** 指定引数種別 (CONF) */
    public static final String PARAM_CONF            = "conf";
    /** 指定引数種別 (HOST) */
    public static final String PARAM_HOST            = "host";
    /** 指定引数種別 (SYMMETRIC) */
    public static final String PARAM_SYMMETRIC       = "symmetric";
    /** 指定引数種別 (LUNチェンジ) */
    public static final String PARAM_LUN_CHANGE      = "lun_change";
    /** 指定引数種別 (LUN拡張） */
    public static final String PARAM_LUN_EXPANSION   = "lun_expansion";
    /** 指定引数種別 (固有Sense) */
    public static final String PARAM_UNIQUE          = "unique";
    /** 指定引数種別 (コード変換) */
    public static final String PARAM_CONVERSION      = "conversion";
    /** 指定引数種別 (TIMEOUT) */
    public static final String PARAM_TIMEOUT         = "timeout";
    /** 指定引数種別 (REFERRALS) */
    public static final String PARAM_REFERRALS = "referrals";

    /** 指定引数種別 (RSVRANGE) */
    public static final String PARAM_RSVRANGE = "rsvrange";

    /** ホスト応答名称 */
    private static final String PARAM_HOSTRSP     = "hostrsp";

    @Override
    public void requiredParametersForCreating(HostResponseDetail setParam) throws ETLException {
        // Creating needs only the pattern name. The check is handed to ParameterUtilities, which
        // receives the whole detail object labelled "name".
        ParameterUtilities pu = ParameterUtilities.getInstance();
        pu.checkRequiredParam(PARAM_NAME, setParam);
    }

    @Override
    public void requiredParametersForModifying(HostResponseDetail setParam) throws ETLException {
        // Two checks run in order, both labelled "hostrsp": first the detail object itself, then
        // its host response number. This way the object is checked before getHostResponseNo is
        // called on it.
        ParameterUtilities pu = ParameterUtilities.getInstance();
        pu.checkRequiredParam(PARAM_HOSTRSP, setParam);
        pu.checkRequiredParam(PARAM_HOSTRSP, setParam.getHostResponseNo());
    }

    @Override
    public void requiredOneOrMoreParametersForModifying(HostResponseDetail setParam)
                    throws ETLException {
        // The subclass decides which fields count as modifiable. Each array element is a field
        // value, not a name, and only its nullness is tested.
        Object[] allParameters = getParameterNamesForModifying(setParam);

        // For example, {null, null, ON} passes at the third element. An empty array, or one
        // holding only nulls, falls through to the exception, which reports "name etc..." as the
        // omitted parameter.
        for (Object parameterName : allParameters) {
            if (parameterName != null) {
                // OK
                return;
            }
        }

        // 必須パラメータなし
        throw ParameterExceptionCreator.requiredParameterOmitted(
                        PARAM_NAME + " etc...");
    }

    /**
     * 変更時に指定されたパラメータを取得します。
     * <p/>
     * 1つ以上が null 以外であるかがチェック対象となります。
     *
     * @param setParam 検査対象のパラメータ
     * @return パラメータ配列
     */
    public abstract Object[] getParameterNamesForModifying(HostResponseDetail setParam);

    @Override
    public abstract void validateForCreating(HostResponseDetail setParam) throws ETLException;

    @Override
    public abstract void validateForModifying(HostResponseDetail setParam) throws ETLException;

    /**
     * ホスト応答名称を検査します。
     *
     * @param hostResponseName 検査対象のホスト応答名称
     * @throws ETLException 引数が不正です。
     */
    public abstract void validateHostResponseName(String hostResponseName) throws ETLException;

    @Override
    public void validateSts(ResponseStatusOfOverload sts) throws ETLException {
        // Null means the setting was not given, so it is accepted. The same null skip opens each
        // enum check below except validateTpgReferrals.
        if (sts == null) {
            // nullは検査対象外
            return;
        }
        // The value must match one of QUEUE_FULL, BUSY or UNIT_ATTENTION through the type's
        // matches method. Any other value is reported under "sts" together with the value itself.
        if (!sts.matches(new ResponseStatusOfOverload[]{ResponseStatusOfOverload.QUEUE_FULL,
                ResponseStatusOfOverload.BUSY, ResponseStatusOfOverload.UNIT_ATTENTION})) {
            throw ParameterExceptionCreator.invalidParameterValue(
                            PARAM_STS, sts);
        }
    }

    @Override
    public void validateVer(InquiryOfStandardDataVersion ver) throws ETLException {
        if (ver == null) {
            // nullは検査対象外
            return;
        }
        // Unlike the fixed lists in the other checks, the accepted versions come from the
        // subclass, so each model defines its own range. The getter is called anew on every
        // validation.
        if (!ver.matches(getAvailableInquiryOfStandardDataVersion())) {
            throw ParameterExceptionCreator.invalidParameterValue(
                            PARAM_VER, ver);
        }
    }

    /**
     * 有効なバージョンを揃えたリストを返します。
     *
     * @return バージョン リスト
     */
    public abstract InquiryOfStandardDataVersion[] getAvailableInquiryOfStandardDataVersion();

    @Override
    public void validateP83(InquiryOfVpdIdType p83) throws ETLException {
        if (p83 == null) {
            // nullは検査対象外
            return;
        }
        // Three VPD identifier types are accepted: TYPE1, TYPE13 and TYPE3. Anything else fails
        // with the "p83" label.
        if (!p83.matches(new InquiryOfVpdIdType[]{InquiryOfVpdIdType.TYPE1, InquiryOfVpdIdType.TYPE13,
                InquiryOfVpdIdType.TYPE3})) {
            throw ParameterExceptionCreator.invalidParameterValue(
                            PARAM_P83, p83);
        }
    }

    @Override
    public void validateConf(ResponseOfReservationConflict conf) throws ETLException {
        if (conf == null) {
            // nullは検査対象外
            return;
        }
        // Accepted values are NORMAL and RESERVATION_CONFILICT, using the constant name exactly as
        // the type spells it. Anything else fails with the "conf" label.
        if (!conf.matches(new ResponseOfReservationConflict[]{ResponseOfReservationConflict.NORMAL,
                ResponseOfReservationConflict.RESERVATION_CONFILICT})) {
            throw ParameterExceptionCreator.invalidParameterValue(
                            PARAM_CONF, conf);
        }
    }

    @Override
    public void validateSymmetric(Symmetric symmetric) throws ETLException {
        if (symmetric == null) {
            // nullは検査対象外
            return;
        }
        // Only the two symmetric modes, active/active and active/passive, are accepted.
        if (!symmetric.matches(new Symmetric[]{Symmetric.ACTIVE_ACTIVE, Symmetric.ACTIVE_PASSIVE})) {
            throw ParameterExceptionCreator.invalidParameterValue(
                            PARAM_SYMMETRIC, symmetric);
        }
    }

    @Override
    public void validateLunChange(ReportOfLunChange lunChange) throws ETLException {
        if (lunChange == null) {
            // nullは検査対象外
            return;
        }
        // The LUN change check here, and the LUN expansion and unique sense checks below, each
        // accept only their own OFF and ON constants. Any other value fails under that check's
        // label.
        if (!lunChange.matches(new ReportOfLunChange[]{ReportOfLunChange.LUN_CHANGE_OFF,
                ReportOfLunChange.LUN_CHANGE_ON})) {
            throw ParameterExceptionCreator.invalidParameterValue(
                            PARAM_LUN_CHANGE, lunChange);
        }
    }

    @Override
    public void validateLunExpansion(ReportOfLunExpansion lunExp) throws ETLException {
        if (lunExp == null) {
            // nullは検査対象外
            return;
        }
        if (!lunExp.matches(new ReportOfLunExpansion[]{ReportOfLunExpansion.LUN_EXPANSION_OFF,
                ReportOfLunExpansion.LUN_EXPANSION_ON})) {
            throw ParameterExceptionCreator.invalidParameterValue(
                            PARAM_LUN_EXPANSION, lunExp);
        }
    }

    @Override
    public void validateUnique(ReportOfSenseCode unique) throws ETLException {
        if (unique == null) {
            // nullは検査対象外
            return;
        }
        if (!unique.matches(new ReportOfSenseCode[]{ReportOfSenseCode.SENSE_CODE_OFF,
                ReportOfSenseCode.SENSE_CODE_ON})) {
            throw ParameterExceptionCreator.invalidParameterValue(
                            PARAM_UNIQUE, unique);
        }
    }

    @Override
    public void validateConversion(Conversion conversion) throws ETLException {
        if (conversion == null) {
            // nullは検査対象外
            return;
        }
        // Code conversion accepts none, LINUX or WINDOWS. The rejected value is reported under
        // "conversion".
        if (!conversion.matches(new Conversion[]{Conversion.NO_CONVERSION, Conversion.LINUX,
                Conversion.WINDOWS})) {
            throw ParameterExceptionCreator.invalidParameterValue(
                            PARAM_CONVERSION, conversion);
        }
    }

    @Override
    public void validateHostSpecificMode(HostSpecificMode spMode) throws ETLException {
        if (spMode == null) {
            // nullは検査対象外
            return;
        }
        // As with versions, the subclass supplies the allowed host-specific modes. A rejected mode
        // is reported under the label "host", not under a name of its own.
        if (!spMode.matches(getAvailableHostSpecificMode())) {
            throw ParameterExceptionCreator.invalidParameterValue(
                            PARAM_HOST, spMode);
        }
    }

    /**
     * 有効なホスト固有モードを揃えたリストを返します。
     *
     * @return ホスト固有モード リスト
     */
    public abstract HostSpecificMode[] getAvailableHostSpecificMode();

    @Override
    public void validateTpgReferrals(OnOff tpgReferrals) throws ETLException {
        // There is no null check here: null handling is left entirely to
        // ParameterUtilities.validateOnOff. A false result is reported under "referrals".
        ParameterUtilities pu = ParameterUtilities.getInstance();
        if (!pu.validateOnOff(tpgReferrals)) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_REFERRALS, tpgReferrals);
        }
    }

    @Override
    public void validateIscsiReservationRange(ISCSIRsvRangeType rsvRangeType) throws ETLException {
        // A missing reservation range is accepted. Otherwise only PORT or SYSTEM passes, and the
        // label is "rsvrange".
        if (rsvRangeType == null) {
            return;
        }
        if (!rsvRangeType.matches(new ISCSIRsvRangeType[]{ISCSIRsvRangeType.PORT, ISCSIRsvRangeType.SYSTEM})) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_RSVRANGE, rsvRangeType);
        }
    }

    @Override
    public void checkUnsupportTpgReferrals(OnOff referrals) throws ETLException {
        // This check is for devices without TPG referral support. Any non-null value, ON or OFF
        // alike, is rejected as unusable, and only null passes.
        if (referrals != null) {
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_REFERRALS);
        }
    }

    @Override
    public void checkUnsupportIscsiReservationRange(ISCSIRsvRangeType rsvRangeType)
                    throws ETLException {
        // This is the reservation-range counterpart of the check above. Any given range fails as
        // unusable for this device, while null passes.
        if (rsvRangeType != null) {
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_RSVRANGE);
        }
    }

}
