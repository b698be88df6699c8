package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.Digest;
import com.belnonex.storagesystem.micc.constants.DigestEnum;
import com.belnonex.storagesystem.micc.constants.ISCSITransferRate;
import com.belnonex.storagesystem.micc.constants.JumboFrameMode;
import com.belnonex.storagesystem.micc.constants.MTUSize;
import com.belnonex.storagesystem.micc.constants.MTUSizeEnum;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.constants.TransferRate;
import com.belnonex.storagesystem.micc.constants.VLAN;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SupportFlag;

/**
 * Input checks for iSCSI port CA and RA definitions. The void methods report a failure by throwing
 * ETLException. The boolean validate methods return true for OK and false for NG and declare no
 * exception, so the caller decides what error to raise. The tentative checks take ISCSIPort, and
 * the other definition checks take ISCSIPortMode1. Overloads taking an enum type and a non-enum
 * type of the same value (reset scope, digest, MTU size, transfer rate) exist side by side. The
 * transfer-rate overload with a SupportFlag checks a rate that is not auto-set. Affinity mode and
 * host response number are validated together as a pair.
 */
public interface ISCSIPortValidator {

	/**
	 * 入力パラメータCA定義仮チェックを行う。
	 *
	 * @param iscsiPort ISCSIPort iSCSIポートのパラメーター
	 *
	 * @throws ETLException ETL共通例外
	 */
	public void validateForCAPortTentative(ISCSIPort iscsiPort) throws ETLException;

	/**
	 * 入力パラメータRA定義仮チェックを行う。
	 *
	 * @param iscsiPort ISCSIPort iSCSIポートのパラメーター
	 *
	 * @throws ETLException ETL共通例外
	 */
	public void validateForRAPortTentative(ISCSIPort iscsiPort) throws ETLException;

	/**
	 * 入力パラメータCA定義チェック
	 *
	 * @param iscsiPort 入力パラメータ
	 *
	 * @throws ETLException ETL共通例外
	 */
	public void validateForCAPort(ISCSIPortMode1 iscsiPort) throws ETLException;

	/**
	 * 入力パラメータRA定義チェック
	 *
	 * @param iscsiPort 入力パラメータ
	 *
	 * @throws ETLException ETL共通例外
	 */
	public void validateForRAPort(ISCSIPortMode1 iscsiPort) throws ETLException;

	/**
	 * RA定義指定可能なパラメータのチェック処理を行う
	 * @param iscsiPort
	 * @throws ETLException
	 */
	public void validateOptionalParametersForRAPort(ISCSIPortMode1 iscsiPort) throws ETLException;

	/**
	 * 共通チェックを行う。
	 *
	 * @param iscsiPort ISCSIポート
	 *
	 * @throws ETLException ETL共通例外
	 */
	public void validateForCommonUsePort(ISCSIPortMode1 iscsiPort) throws ETLException;

	/**
	 * IPv6に対応しているデバイス固有のチェックを行う
	 *
	 * @param iscsiPort ISCSIポート
	 *
	 * @throws ETLException ETL共通例外
	 */
	public void validateParametersInIPv6Supported(ISCSIPortMode1 iscsiPort) throws ETLException;

	/**
	 * IPv6に対応していないデバイス固有のチェックを行う
	 *
	 * @param iscsiPort ISCSIポート
	 *
	 * @throws ETLException ETL共通例外
	 */
	public void validateParametersInIPv6Unsupported(ISCSIPortMode1 iscsiPort) throws ETLException;

	/**
	 * RA定義でパラメータ指定できないことを検出する
	 * @param iscsiPort
	 * @param port
	 * @throws ETLException
	 */
	public void validateOptionalParametersForRAPort(ISCSIPortMode1 iscsiPort,
			SupportFlag port) throws ETLException;

	/**
	 * CA定義固有チェックを実施する
	 * @param iscsiPort
	 * @throws ETLException
	 */
	public void requiredOneOrMoreParametersForCAPort(ISCSIPortMode1 iscsiPort)
			throws ETLException;

	/**
	 * RA定義固有チェックを実施する
	 * @param iscsiPort
	 * @throws ETLException
	 */
	public void requiredOneOrMoreParametersForRAPort(ISCSIPortMode1 iscsiPort)
			throws ETLException;

	/**
	 * OnOff値をチェックする。
	 *
	 * @param onoff
	 *            値
	 *
	 * @return 存在チェック
	 * true....OK
	 * false..NG
	 */
	public boolean validateOnOff(OnOff onoff);

	/**
	 * リセット範囲をチェックする。
	 *
	 * @param resetScope リセット範囲
	 *
	 * @return 存在チェック
	 * true....OK
	 * false..NG
	 */
	public boolean validateResetScope(ResetScope resetScope);

	/**
	 * リセット範囲をチェックする。
	 *
	 * @param resetScope リセット範囲
	 *
	 * @return 存在チェック。
	 * true....OK
	 * false..NG
	 */
	public boolean validateResetScope(
			ResetScopeEnum resetScope);

	/**
	 * リセットチェック。
	 *
	 * @param chipReset チップリセット
	 *
	 * @return 存在チェック。
	 * true....OK
	 * false..NG
	 */
	public boolean validateChipReset(ChipReset chipReset);

	/**
	 * ダイジェストチェック。
	 *
	 * @param digest ダイジェスト
	 *
	 * @return 存在チェック。
	 * true....OK
	 * false..NG
	 */
	public boolean validateDigest(Digest digest);

	/**
	 * ダイジェストチェック。
	 *
	 * @param digest ダイジェスト
	 *
	 * @return 存在チェック。
	 * true....OK
	 * false..NG
	 */
	public boolean validateDigest(DigestEnum digest);

	/**
	 * ジャンボフレームチェック。
	 *
	 * @param jumboFrame ジャンボフレーム
	 *
	 * @return 存在チェック。
	 * true....OK
	 * false..NG
	 */
	public boolean validateJumboFrame(JumboFrameMode jumboFrame);

	/**
	 * VLANチェック。
	 *
	 * @param vlan VLAN
	 *
	 * @return 存在チェック。
	 * true....OK
	 * false..NG
	 */
	public boolean validateVLAN(VLAN vlan);

	/**
	 * 転送レートをチェックする。
	 *
	 * @param transferRate 転送レート
	 *
	 * @return 存在チェック。
	 * true....OK
	 * false..NG
	 */
	public boolean validateTransferRate(TransferRate transferRate);

	/**
	 * 転送レートをチェックする。
	 *
	 * @param transferRate 転送レート
	 *
	 * @return 存在チェック。
	 * true....OK
	 * false..NG
	 */
	public boolean validateTransferRate(ISCSITransferRate transferRate);

	/**
	 * 自動設定でない転送レートをチェックする。
	 * @param transferRate
	 * @param none
	 * @return 存在チェック。
	 * true....OK
	 * false..NG
	 */
	public boolean validateTransferRate(ISCSITransferRate transferRate,
			SupportFlag none);

	/**
	 * MTUサイズチェック。
	 *
	 * @param mtuSize MTUサイズ
	 *
	 * @return 存在チェック。
	 * true....OK
	 * false..NG
	 */
	public boolean validateMtuSize(MTUSize mtuSize);

	/**
	 * MTUサイズチェック。
	 *
	 * @param mtuSize MTUサイズ
	 *
	 * @return 存在チェック。
	 * true....OK
	 * false..NG
	 */
	public boolean validateMtuSize(MTUSizeEnum mtuSize);


	/**
	 * アフィニティーモードとホストレスポンス(No.)チェック。
	 *
	 * @param affinity アフィニティーモード
	 * @param hostrespno ホストレスポンス(No.)
	 *
	 * @return 存在チェック。
	 * true....OK
	 * false..NG
	 */
	public boolean validateAffinityModeAndHostRespNo(Affinity affinity, PositiveInt hostrespno);
}
