package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.data.TInitialSetupInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelInfo;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.performance.PerformanceInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.FlexibleTierInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;

/**
 * Orion系 SSHアクセスのためのアクセッサ。<br>
 * <br>
 */
public interface NOrcaSshAccessor {

	/**
	 * リモート接続かどうか<br>
	 * <br>
	 * @return 常にfalse
	 */
	boolean isRemote();

	/**
	 * 装置情報を返します。<br>
	 * <br>
	 * @return 装置情報
	 */
	DeviceInfo getDeviceInfo();

	/**
	 * CLI初期設定情報を返します。<br>
	 * <br>
	 * @return CLI初期設定情報
	 */
	TInitialSetupInfo getInitialSetupInfo();

	/**
	 * 機種情報を返します。<br>
	 * <br>
	 * @return 機種情報を返します。
	 *
	 */
	TModelInfo getModelInfo();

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
	 *
	 * @return 機種の持つ以下のフラグを保持したSupportFlagを返します。
	 *
	 */
	SupportFlag getSupportFlag();

	/**
	 * アフィニティ関連の操作を提供します。<br>
	 * <br>
	 * @return アフィニティ関連の操作を提供します。
	 */
	AffinityInfoAccessor getAffinityInfoAccessor();

	/**
	 * コピー関連の操作を提供します。<br>
	 * <br>
	 * @return コピー関連の操作を提供します。
	 */
	CopyInfoAccessor getCopyInfoAccessor();

	/**
	 * ホスト関連の操作を提供します。<br>
	 * <br>
	 * @return ホスト関連の操作を提供します。
	 */
	HostInfoAccessor getHostInfoAccessor();

	/**
	 * 装置関連の操作を提供します。<br>
	 * <br>
	 * @return 装置関連の操作を提供します。
	 */
	MachineInfoAccessor getMachineInfoAccessor();

	/**
	 * ネットワーク関連の操作を提供します。<br>
	 * <br>
	 * @return ネットワーク関連の操作を提供します。
	 */
	NetworkInfoAccessor getNetworkInfoAccessor();

	/**
	 * 性能関連の操作を採取します。<br>
	 * <br>
	 * @return 性能関連の操作を採取します。
	 */
	PerformanceInfoAccessor getPerformanceInfoAccessor();

	/**
	 * ポート関連の操作を提供します。<br>
	 * <br>
	 * @return ポート関連の操作を提供します。
	 */
	PortInfoAccessor getPortInfoAccessor();

	/**
	 * RAID関連の操作を提供します。<br>
	 * <br>
	 * @return RAID関連の操作を提供します。
	 */
	RaidInfoAccessor getRaidInfoAccessor();

	/**
	 * Thin Provisioning関連の操作を提供します。<br>
	 * <br>
	 * @return Thin Provisioning関連の操作を提供します。
	 */
	ThinProInfoAccessor getThinProInfoAccessor();

	/**
     * Flexible Tiering 調査取得クラス
     */
	FlexibleTierInfoAccessor getFlexibleTierInfoAccessor();

	/**
	 * ボリューム関連の操作を提供します。<br>
	 * <br>
	 * @return ボリューム関連の操作を提供します。
	 */
	VolumeInfoAccessor getVolumeInfoAccessor();
}
