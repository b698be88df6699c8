package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.ISCSIRsvRangeType;
import com.belnonex.storagesystem.micc.constants.InquiryOfResponseByte0;
import com.belnonex.storagesystem.micc.constants.InquiryOfStandardDataVersion;
import com.belnonex.storagesystem.micc.constants.InquiryOfVpdIdType;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.ReportOfLunChange;
import com.belnonex.storagesystem.micc.constants.ReportOfLunExpansion;
import com.belnonex.storagesystem.micc.constants.ReportOfSenseCode;
import com.belnonex.storagesystem.micc.constants.ResponseOfReservationConflict;
import com.belnonex.storagesystem.micc.constants.ResponseStatusOfOverload;
import com.belnonex.storagesystem.micc.constants.Symmetric;

/**
 * アレイで使用するホストレスポンス情報に対する変換機能のインタフェースです。
 * 対応する各モデルの情報が異なるため、対応する機種に応じた実装クラスから返します。
 *
 */
public interface HostResponseConverter {

    /**
     * 特定ホストモード情報を取得します。
     *
     * @param hostSpecificMode 特定ホストモードのcode値
     * @return {@link HostSpecificMode} 特定ホストモード
     */
    public HostSpecificMode getHostSpecificMode(int hostSpecificMode);

    /**
     * 過負荷応答状態を返します。
     *
     * @param responseStatusOfOverload 過負荷応答状態のcode値
     * @return {@link ResponseStatusOfOverload} 過負荷応答状態
     */
    public ResponseStatusOfOverload getResponseStatusOfOverload(int responseStatusOfOverload);

    /**
     * INQUIRY応答データ(Byte0)を返します。
     *
     * @param inquiryOfResponseByte0 INQUIRY応答データ(Byte0)のcode値
     * @return {@link InquiryOfResponseByte0} INQUIRY応答データ(Byte0)
     */
    public InquiryOfResponseByte0 getInquiryOfResponseByte0(int inquiryOfResponseByte0);

    /**
     * INQUIRY応答データ(VPD ID Type)を返します。
     *
     * @param inquiryOfVpdIdType INQUIRY応答データ(VPD ID Type)のcode値
     * @return {@link InquiryOfVpdIdType} INQUIRY応答データ(VPD ID Type)
     */
    public InquiryOfVpdIdType getInquiryOfVpdIdType(int inquiryOfVpdIdType);

    /**
     * INQUIRY応答データ(標準データのバージョン)を返します。
     *
     * @param inquiryOfStandardDataVersion INQUIRY応答データ(標準データのバージョン)のcode値
     * @return {@link InquiryOfStandardDataVersion} INQUIRY応答データ(標準データのバージョン)
     */
    public InquiryOfStandardDataVersion getInquiryOfStandardDataVersion(int inquiryOfStandardDataVersion);

    /**
     * ANCHOR付きコマンド応答時のRESERVE競合通知有効/無効を返します。
     *
     * @param responseOfReservationConflict ANCHOR付きコマンド応答時のRESERVE競合通知有効/無効のcode値
     * @return {@link ResponseOfReservationConflict} ANCHOR付きコマンド応答時のRESERVE競合通知有効/無効
     */
    public ResponseOfReservationConflict getResponseOfReservationConflict(int responseOfReservationConflict);

    /**
     * AC/ACEモードを返します。
     *
     * @param symmetric AC/ACEモードのcode値
     * @return {@link Symmetric} AC/ACEモード
     */
    public Symmetric getSymmetric(int symmetric);

    /**
     * LUN CHANGEモードを返します。
     *
     * @param reportOfLunChange LUN CHANGEモードのcode値
     * @return {@link ReportOfLunChange} LUN CHANGEモード
     */
    public ReportOfLunChange getReportOfLunChange(int reportOfLunChange);

    /**
     * Report of LUN Expansion を返します。
     *
     * @param reportOfLunExpansion Report of LUN Expansionのcode値
     * @return {@link ReportOfLunExpansion} Report of LUN Expansion
     */
    public ReportOfLunExpansion getReportOfLunExpansion(int reportOfLunExpansion);

    /**
     * Report of Sense Code を返します。
     *
     * @param reportOfSenseCode Report of Sense Codeのcode値
     * @return {@link ReportOfSenseCode} Report of Sense Code
     */
    public ReportOfSenseCode getReportOfSenseCode(int reportOfSenseCode);

    /**
     * TPG Referrals のON/OFFを取得する
     *
     * @param on != 0 であるなら {@link OnOff#ON}を返す
     * @return {@link OnOff} TPG Referrals のON/OFF
     */
    public OnOff getTpgReferrals(int on);

    /**
     * iSCSI reservation rangeの有効範囲の種別を返します。
     *
     * @param onValue iSCSI reservation rangeのcode値
     * @return {@link ISCSIRsvRangeType} iSCSI reservation range
     */
    public ISCSIRsvRangeType getIscsiReservationRange(int onValue);

    /**
     * 特定ホストモードのI/Fが有効であるか否か。
     *
     * <p>
     * このメソッドが false を返した場合 デフォルト値を表示する必要がある。
     * </p>
     *
     * @return 有効であれば true
     */
    public boolean isHostSpecificModeSupported();
}
