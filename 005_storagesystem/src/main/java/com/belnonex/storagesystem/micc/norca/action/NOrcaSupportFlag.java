package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelInfo;
import com.belnonex.storagesystem.micc.util.ETLProperty;

/**
 * 機種の持つ以下のフラグを保持したSupportFlagを返します。<br>
 * <br>
 * SVAG機種によりサポートされる以下の機能の可否を示す。<br>
 * <br>
 * 1.CARAポートのサポート<br>
 * 2.IPv6のサポート<br>
 * 3.DLMのサポート<br>
 * 4.Flexible Tieringのサポート<br>
 * 5.ストライプ幅拡大のサポート<br>
 * 6.RAID AutoModeのサポート<br>
 * 7.iSCSI IPv6のサポート<br>
 * 8.性能保証のサポート(QoSパフォーマンス)<br>
 * 9.過負荷時リード/ライトのサポート<br>
 * 10.広帯域ストライプボリュームのサポート<br>
 * <br>
 */
public class NOrcaSupportFlag {

	/**
	 * CLI初期設定情報のフラグを保持したSupportFlagを返します。<br>
	 * <br>
	 * CLI初期設定情報の持つ以下フラグを保持したインスタンスを返す。<br>
	 * <br>
	 * 1.各機種でサポートされる機能を表すフラグ1～16<br>
	 * <br>
	 * 2.SVAG機種によりサポートされる以下の機能の可否を示す。<br>
	 * 2-1.CARAポートのサポート<br>
	 * 2-2.IPv6のサポート<br>
	 * 2-3.DLMのサポート<br>
	 * 2-4.Flexible Tieringのサポート<br>
	 * 2-5.ストライプ幅拡大のサポート<br>
	 * 2-6.RAID AutoModeのサポート<br>
	 * 2-7.iSCSI IPv6のサポート<br>
	 * 2-8.性能保証のサポート(QoSパフォーマンス)<br>
	 * 2-9.過負荷時リード/ライトのサポート<br>
	 * 2-10.広帯域ストライプボリュームのサポート<br>
	 * 2-11.ゼロリクレームボリューム/ゼロリクレームプールのサポート<br>
	 * 2-12.広帯域ストライプボリューム コピー速度のサポート<br>
	 * 2-13.VOG/16Gモード情報のサポート<br>
	 * 2-14.TPPオートディスク選択機能のサポート<br>
	 * 2-15.iSCSIRESV-Rangeのサポート<br>
	 * 2-16.DXS2/S3 UnitTypeのサポート<br>
	 * 2-17.ECOモード・パワーモードのサポート<br>
	 * 2-18.FastRebuildのサポート<br>
	 * 2-19.CometRAのサポート<br>
	 * 2-20.TPPのFastRecoveryのサポート<br>
	 * 2-21.Pre-Allocationのサポート<br>
	 * 2-22.Deduplication機能の有無<br>
	 * <br>
	 *
	 * @param p SVAGフラグ
	 * @return CLI初期設定情報のフラグを保持したSupportFlagを返します。
	 */
	public static SupportFlag toSupportFlag(TModelInfo p) {

		// A null model info is rejected with an exception instead of yielding a flag set that is
		// all defaults.
		if (p == null) {
			throw new NullPointerException("paramete is null.");
		}
		// A new SupportFlag is created on every call, so changing one result does not affect
		// another.
		SupportFlag flag = new SupportFlag();

		// 1.各機種でサポートされる機能を表すフラグ1～16
		flag.setSupportFlag1(p.getSupportFlag1());
		flag.setSupportFlag2(p.getSupportFlag2());
		flag.setSupportFlag3(p.getSupportFlag3());
		flag.setSupportFlag4(p.getSupportFlag4());
		flag.setSupportFlag5(p.getSupportFlag5());
		flag.setSupportFlag6(p.getSupportFlag6());
		flag.setSupportFlag7(p.getSupportFlag7());
		flag.setSupportFlag8(p.getSupportFlag8());
		flag.setSupportFlag9(p.getSupportFlag9());
		flag.setSupportFlag10(p.getSupportFlag10());
		flag.setSupportFlag11(p.getSupportFlag11());
		flag.setSupportFlag12(p.getSupportFlag12());
		flag.setSupportFlag13(p.getSupportFlag13());
		flag.setSupportFlag14(p.getSupportFlag14());
		flag.setSupportFlag15(p.getSupportFlag15());
		flag.setSupportFlag16(p.getSupportFlag16());

		// 2.SVAG機種によりサポートされる以下の機能の可否を示す。
		// 2-1.CARAポートのサポート
		flag.setCARAPortSupported(p.isCARAPortSupported());
		// 2-2.IPv6のサポート
		flag.setIPv6Supported(p.isIPv6Supported());
		// 2-3.DLMのサポート
		flag.setDLMSupported(p.isDLMSupported());
		// 2-4.Flexible Tieringのサポート
		flag.setFlexibleTieringSupported(p.isFlexibleTierSupported());
		// 2-5.ストライプ幅拡大のサポート
		flag.setStripeSizeExpansionSupported(p.isStripeSizeExpansionSupported());
		// 2-6.RAID AutoModeのサポート
		flag.setRAIDAutoModeSupported(p.isFlexibleTierSupported());
		// 2-7.iSCSI IPv6のサポート
		flag.setIPv6IscsiSupported(p.isIPv6IscsiSupported());
		// 2-8.性能保証のサポート(QoSパフォーマンス)
		flag.setQosPerformanceSupported(p.isQoSPerformanceSuported());
		// 2-9.過負荷時リード/ライトのサポート
		flag.setOverloadReadWriteSupported(p.isOverloadReadWriteSupported());
		// 2-10.広帯域ストライプボリュームのサポート
		flag.setWideStripeSupported(p.isWideStripeSupported());
		// 2-11.ゼロリクレームボリューム/ゼロリクレームプールのサポート
		flag.setZeroReclamationSupported(p.isZeroReclamationSupported());
		// 2-12.広帯域ストライプボリューム コピー速度のサポート
		flag.setCopySpeedSettingImprovementSupported(p.isWideStripeSupported());
		// 2-13.VOG/16Gモード情報のサポート
		flag.set16gFccaSupported(p.isConfigurationInfoSupported());
		// 2-14.TPPオートディスク選択機能のサポート
		flag.setTpgReferralsSupported(p.isFtspAutoDiskSelectSupported());
		// 2-15.iSCSI RESV-Rangeのサポート
		flag.setIscsiRsvRangeSupported(p.isFtspAutoDiskSelectSupported());
		// 2-16.DXS2/S3 UnitTypeのサポート
		flag.setDolphinUnitTypeSupported(getUnitTypeSupportFlag());
		// 2-17.ECOモード・パワーモードのサポート
		flag.setEcoModePowerModeSUpported(p.isEcoModePowerModeSupported());
		// 2-18.FastRebuildのサポート
		flag.setFastRebuildSupported(p.isFastRebuildSupported());
		// 2-19.CometRAのサポート
		flag.setCometRASupported(p.isEcoModePowerModeSupported()||
			 p.isFastRebuildSupported());
		// 2-20.TPPのFastRecoveryのサポート
		flag.setFastRecoveryForPoolSupported(p.isFastRecoveryForTPPSuppoerted());
		// 2-21.Pre-Allocationのサポート
		flag.setPreAllocationSupported(p.isPreAllocationSuppoerted());
		// 2-22．Deduplication機能の有無
		flag.setDedupSupported(p.isDedupSupported());

		// Every flag above comes from the model info except two. The unit type flag is read from
		// the property file, not from the model. CometRA is derived: it is true when either
		// eco/power mode or fast rebuild is supported. For example, eco false and fast rebuild
		// true gives true.
		return flag;
	}

	/**
	 * DXS2/S3 UnitTypeのサポートフラグを返します。<br>
	 * <br>
	 * @return DXS2/S3 UnitTypeのサポートフラグ
	 */
	private static boolean getUnitTypeSupportFlag() {

		String retStr;
		// Read again on every call and independent of the device model.
		retStr = ETLProperty.getInstance().getProperty("DXS2S3.UnitType.Support");

		// A missing property means unsupported.
		if (retStr == null) {
			return false;
		}

		try {
			// Only "true" in any letter case gives true. Any other text, such as "yes" or "1",
			// gives false.
			return Boolean.parseBoolean(retStr);
		} catch (RuntimeException e) {
			return false;
		}
	}
}
