/*
 * Wraps one SSH wrapper for a storage device and hands out the eleven per-area accessors
 * (affinity, copy, host, machine, network, performance, port, RAID, thin provisioning, flexible
 * tiering, volume), all built on that same wrapper. Instances are made only through newInstance.
 * newInstance runs init, which reads device info, initial setup info and model info from the
 * wrapper once and derives the support flags from the model info, all before any getter can be
 * called. Each area accessor is created the first time it is requested, and the same object is
 * returned on later calls. isRemote reports false for every instance.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TInitialSetupInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelInfo;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.performance.PerformanceInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.performance.PerformanceInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.tier.FlexibleTierInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.FlexibleTierInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;

/**
 * {@link NOrcaSshAccessor} の実装クラス。<br>
 * <br>
 */
public class NOrcaSshAccessorImpl implements NOrcaSshAccessor {

	/**
	 * SSHアクセスのためのラッパー。<br>
	 * <br>
	 */
	private MiccSshAccessor _ssh;

	/**
	 * 装置情報。<br>
	 * <br>
	 */
	private DeviceInfo _devInfo;

	/**
	 * CLI初期設定情報。<br>
	 * <br>
	 */
	private TInitialSetupInfo _initialSetupInfo;

	/**
	 * 機種情報<br>
	 * <br>
	 */
	private TModelInfo _modelInfo;

	/**
	 * アフィニティ関連の操作です。<br>
	 * <br>
	 */
	private AffinityInfoAccessor _affinityInfoAccessor;

	/**
	 * コピー情報の採取のための操作です。<br>
	 * <br>
	 */
	private CopyInfoAccessor _copyInfoAccessor;

	/**
	 * ホスト関連の操作です。<br>
	 * <br>
	 */
	private HostInfoAccessor _hostInfoAccessor;

	/**
	 * 装置関連の操作です。<br>
	 * <br>
	 */
	private MachineInfoAccessor _machineInfoAccessor;

	/**
	 * ネットワーク関連の操作です。<br>
	 * <br>
	 */
	private NetworkInfoAccessor _networkInfoAccessor;

	/**
	 * 性能情報の採取のための操作です。<br>
	 * <br>
	 */
	private PerformanceInfoAccessor _performanceInfoAccessor;

	/**
	 * ポート情報の採取のための操作です。<br>
	 * <br>
	 */
	private PortInfoAccessor _portInfoAccessor;

	/**
	 * RAID情報の採取のための操作です。<br>
	 * <br>
	 */
	private RaidInfoAccessor _raidInfoAccessor;

	/**
	 * Thin Provisioning関連の操作を提供します。<br>
	 * <br>
	 */
	private ThinProInfoAccessor _thinProInfoAccessor;

	/**
	 * Flexible Tiering 調査取得クラス<br>
	 * <br>
	 */
	private FlexibleTierInfoAccessor _flexibleTierInfoAccessor;

	/**
	 * ボリューム関連の操作です。<br>
	 * <br>
	 */
	private VolumeInfoAccessor _volumeInfoAccessor;

	/**
	 * 機種の持つ以下のフラグを保持したSupportFlag<br>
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
	private SupportFlag _supportFlag;

	/**
	 * インスタンスを生成します。<br>
	 * <br>
	 *
	 * @param ssh SSHラッパー
	 * @return 生成したインスタンス
	 */
	public static NOrcaSshAccessorImpl newInstance(MiccSshAccessor ssh) {
		// The constructor is private, so this factory is the only way to get an instance; init
		// must run before the getters because every value they return is set there or built from
		// _ssh.
		NOrcaSshAccessorImpl instance = new NOrcaSshAccessorImpl();
		instance.init(ssh);
		return instance;
	}

	/**
	 * Kept private so no instance can exist with _ssh and the cached device data still unset.
	 */
	private NOrcaSshAccessorImpl() {
	}

	/**
	 * DeviceInfo is read from the wrapper only here and is not refreshed, so later changes on the
	 * device are seen only by a new instance.
	 */
	private void init(MiccSshAccessor ssh) {
		_ssh = ssh;
		_devInfo = ssh.getDeviceInfo();
		// Setup and model info are taken from the DeviceInfo just read rather than fetched again
		// through the wrapper, so all three describe the same snapshot.
		_initialSetupInfo = _devInfo.getInitSetupInfo();
		_modelInfo = _devInfo.getTModelInfo();
		// A null model info makes toSupportFlag throw NullPointerException, so construction fails
		// instead of leaving _supportFlag null; the flags are computed once and then only
		// returned.
		_supportFlag = NOrcaSupportFlag.toSupportFlag(_modelInfo);
	}

	/**
	 * リモート接続かどうか<br>
	 * <br>
	 */
	@Override
	public boolean isRemote() {
		// Fixed answer: this implementation reports a non-remote connection whatever device the
		// wrapper is connected to.
		return false;
	}

	@Override
	public DeviceInfo getDeviceInfo() {
		return _devInfo;
	}

	@Override
	public TInitialSetupInfo getInitialSetupInfo() {
		return _initialSetupInfo;
	}

	/**
	 * 機種情報を返します。<br>
	 * <br>
	 */
	@Override
	public TModelInfo getModelInfo() {
		return _modelInfo;
	}
	@Override
	public SupportFlag getSupportFlag(){
		return _supportFlag;
	}

	@Override
	public AffinityInfoAccessor getAffinityInfoAccessor() {
		// Built on first request and cached, so every caller shares one AffinityInfoAccessorImpl
		// bound to _ssh; the getters below follow the same create-once pattern for their own
		// areas.
		if (_affinityInfoAccessor == null) {
			_affinityInfoAccessor = new AffinityInfoAccessorImpl(_ssh);
		}
		return _affinityInfoAccessor;
	}

	@Override
	public CopyInfoAccessor getCopyInfoAccessor() {
		if (_copyInfoAccessor == null) {
			_copyInfoAccessor = new CopyInfoAccessorImpl(_ssh);
		}
		return _copyInfoAccessor;
	}

	@Override
	public HostInfoAccessor getHostInfoAccessor() {
		if (_hostInfoAccessor == null) {
			_hostInfoAccessor = new HostInfoAccessorImpl(_ssh);
		}
		return _hostInfoAccessor;
	}

	@Override
	public MachineInfoAccessor getMachineInfoAccessor() {
		if (_machineInfoAccessor == null) {
			_machineInfoAccessor = new MachineInfoAccessorImpl(_ssh);
		}
		return _machineInfoAccessor;
	}

	@Override
	public NetworkInfoAccessor getNetworkInfoAccessor() {
		if (_networkInfoAccessor == null) {
			_networkInfoAccessor = new NetworkInfoAccessorImpl(_ssh);
		}
		return _networkInfoAccessor;
	}

	@Override
	public PerformanceInfoAccessor getPerformanceInfoAccessor() {
		if (_performanceInfoAccessor == null) {
			// As with the other areas, the performance accessor is created only when first
			// requested, so instances whose callers never ask for it never build it.
			_performanceInfoAccessor = new PerformanceInfoAccessorImpl(_ssh);
		}
		return _performanceInfoAccessor;
	}

	@Override
	public PortInfoAccessor getPortInfoAccessor() {
		if (_portInfoAccessor == null) {
			_portInfoAccessor = new PortInfoAccessorImpl(_ssh);
		}
		return _portInfoAccessor;
	}

	@Override
	public RaidInfoAccessor getRaidInfoAccessor() {
		if (_raidInfoAccessor == null) {
			_raidInfoAccessor = new RaidInfoAccessorImpl(_ssh);
		}
		return _raidInfoAccessor;
	}

	@Override
	public ThinProInfoAccessor getThinProInfoAccessor() {
		if (_thinProInfoAccessor == null) {
			_thinProInfoAccessor = new ThinProInfoAccessorImpl(_ssh);
		}
		return _thinProInfoAccessor;
	}

	@Override
	public FlexibleTierInfoAccessor getFlexibleTierInfoAccessor() {
		if (_flexibleTierInfoAccessor == null) {
			_flexibleTierInfoAccessor = new FlexibleTierInfoAccessorImpl(_ssh);
		}
		return _flexibleTierInfoAccessor;
	}

	@Override
	public VolumeInfoAccessor getVolumeInfoAccessor() {
		if (_volumeInfoAccessor == null) {
			// Last of the lazily built accessors; it also wraps the _ssh given to newInstance, so
			// all areas talk to the device through one wrapper.
			_volumeInfoAccessor = new VolumeInfoAccessorImpl(_ssh);
		}
		return _volumeInfoAccessor;
	}
}
