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

/**
 * ホスト応答に関する検査を行うインターフェイスです。
 */
public interface HostResValidator {


    /**
     * 必須パラメータを検査します。<br>
     * 必須パラメータを検査します。
     * <p>
     * <ul>
     * <li>ホスト応答パターン名</li>
     * </ul>
     * </p>
     *
     * @param setParam 検査対象のパラメータ
     * @throws ETLException 引数が未指定です。
     */
    public void requiredParametersForCreating(HostResponseDetail setParam) throws ETLException;

    /**
     * ホスト応答パターン追加時のパラメータを検査します。
     *
     * @param setParam 検査対象のパラメータ
     * @throws ETLException 引数が不正です。
     */
    public void validateForCreating(HostResponseDetail setParam) throws ETLException;

    /**
     * 必須パラメータを検査します。<br>
     * 必須パラメータを検査します。
     * <p>
     * <ul>
     * <li>ホスト応答パターン番号</li>
     * </ul>
     * </p>
     *
     * @param setParam 検査対象のパラメータ
     * @throws ETLException 引数が未指定です。
     */
    public void requiredParametersForModifying(HostResponseDetail setParam) throws ETLException;

    /**
     * ホスト応答パターン変更時のパラメータを検査します。
     *
     * @param setParam 検査対象のパラメータ
     * @throws ETLException 引数が不正です。
     */
    public void validateForModifying(HostResponseDetail setParam) throws ETLException;

    /**
     * 1つ以上の必須パラメータを検査します。<br>
     * 変更対象のパラメータが1つ以上指定されていることを検査します。
     *
     * @param setParam 検査対象のパラメータ
     * @throws ETLException 引数が未指定です。
     */
    public void requiredOneOrMoreParametersForModifying(HostResponseDetail setParam) throws ETLException;

    /**
     * STSを検査します。<br>
     * 以下の項目を検査します。
     * <p>
     * <ul>
     * <li>QUEUE_FULL / BUSY / UNIT_ATTENTIONと異なる</li>
     * </ul>
     * </p>
     *
     * @param sts 検査対象のSTS
     * @throws ETLException 引数が不正です。
     */
    public void validateSts(ResponseStatusOfOverload sts) throws ETLException;

    /**
     * VERを検査します。<br>
     * 以下の項目を検査します。
     * <p>
     * <ul>
     * <li>サポート対象外</li>
     * </ul>
     * </p>
     *
     * @param ver 検査対象のVER
     * @throws ETLException 引数が不正です。
     */
    public void validateVer(InquiryOfStandardDataVersion ver) throws ETLException;

    /**
     * P83を検査します。<br>
     * 以下の項目を検査します。
     * <p>
     * <ul>
     * <li>TYPE1 / TYPE13 / TYPE3と異なる</li>
     * </ul>
     * </p>
     *
     * @param p83 検査対象のP83
     * @throws ETLException 引数が不正です。
     */
    public void validateP83(InquiryOfVpdIdType p83) throws ETLException;

    /**
     * CONFを検査します。<br>
     * 以下の項目を検査します。
     * <p>
     * <ul>
     * <li>NORMAL / RESERVATION_CONFILICTと異なる</li>
     * </ul>
     * </p>
     *
     * @param conf 検査対象のCONF
     * @throws ETLException 引数が不正です。
     */
    public void validateConf(ResponseOfReservationConflict conf) throws ETLException;

    /**
     * SYMMETRICを検査します。<br>
     * 以下の項目を検査します。
     * <p>
     * <ul>
     * <li>ACTIVE_ACTIVE / ACTIVE_PASSIVEと異なる</li>
     * </ul>
     * </p>
     *
     * @param symmetric 検査対象のSYMMETRIC
     * @throws ETLException 引数が不正です。
     */
    public void validateSymmetric(Symmetric symmetric) throws ETLException;

    /**
     * LUN CHANGEを検査します。<br>
     * 以下の項目を検査します。
     * <p>
     * <ul>
     * <li>LUN CHANGE OFF / LUN CHANGE ONと異なる</li>
     * </ul>
     * </p>
     *
     * @param lunChange 検査対象のLUN CHANGE
     * @throws ETLException 引数が不正です。
     */
    public void validateLunChange(ReportOfLunChange lunChange) throws ETLException;

    /**
     * LUN EXPANSIONを検査します。<br>
     * 以下の項目を検査します。
     * <p>
     * <ul>
     * <li>LUN EXPANSION OFF / LUN EXPANSION ONと異なる</li>
     * </ul>
     * </p>
     *
     * @param lunExpansion 検査対象のLUN EXPANSION
     * @throws ETLException 引数が不正です。
     */
    public void validateLunExpansion(ReportOfLunExpansion lunExpansion) throws ETLException;

    /**
     * UNIQUEを検査します。<br>
     * 以下の項目を検査します。
     * <p>
     * <ul>
     * <li>SENSE CODE ON / SENSE CODE OFFと異なる</li>
     * </ul>
     * </p>
     *
     * @param unique 検査対象のUNIQUE
     * @throws ETLException 引数が不正です。
     */
    public void validateUnique(ReportOfSenseCode unique) throws ETLException;

    /**
     * CONVERSIONを検査します。<br>
     * 以下の項目を検査します。
     * <p>
     * <ul>
     * <li>NO_CONVERSION / LINUX / WINDOWSと異なる</li>
     * </ul>
     * </p>
     *
     * @param conversion 検査対象のCONVERSION
     * @throws ETLException 引数が不正です。
     */
    public void validateConversion(Conversion conversion) throws ETLException;

    /**
     * HOST(ホスト固有モード)を検査します。<br>
     * 以下の項目を検査します。
     * <p>
     * <ul>
     * <li>サポート対象外</li>
     * </ul>
     * </p>
     *
     * @param spMode (ホスト固有モード)
     * @throws ETLException 引数が不正です。
     */
    public void validateHostSpecificMode(HostSpecificMode spMode) throws ETLException;

    /**
     * REFERRALSを検査します。<br>
     * 以下の項目を検査します。
     * <p>
     * <ul>
     * <li>ON / OFFと異なる</li>
     * </ul>
     * </p>
     *
     * @param referrals (REFERRALS)
     * @throws ETLException 引数が不正です。
     */
    public void validateTpgReferrals(OnOff referrals) throws ETLException;

    /**
     * RSVRANGEを検査します。<br>
     * 以下の項目を検査します。
     * <p>
     * <ul>
     * <li>PORT / SYSTEMと異なる</li>
     * </ul>
     * </p>
     *
     * @param rsvRangeType (RSVRANGE)
     * @throws ETLException 引数が不正です。
     */
    public void validateIscsiReservationRange(ISCSIRsvRangeType rsvRangeType) throws ETLException;

    /**
     * REFERRALS が使用されていないことをチェックします。
     * <p>
     * <ul>
     * <li>referralsが設定されている</li>
     * </ul>
     * </p>
     *
     * @param referrals TargetPortGroupの参照指示の有無
     * @throws ETLException 引数が不正です。
     */
    public void checkUnsupportTpgReferrals(OnOff referrals) throws ETLException;

    /**
     * RSVRANGE が使用されていないことをチェックします。
     * <p>
     * <ul>
     * <li>RSVRANGEが設定されている</li>
     * </ul>
     * </p>
     *
     * @param rsvRangeType (ISCSI予約範囲)
     * @throws ETLException 引数が不正です。
     */
    public void checkUnsupportIscsiReservationRange(ISCSIRsvRangeType rsvRangeType)
        throws ETLException;
}
