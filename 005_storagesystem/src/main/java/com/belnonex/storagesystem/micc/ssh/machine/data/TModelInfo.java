package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.nim.BitParser;

/**
 * 機種情報.<br>
 */
public class TModelInfo {
	/**
	 * 機種情報バージョン
	 */
	private int _version;
	/**
	 * 機種情報内ソフトウェア認識レベル
	 */
	private int _level;
	/**
	 * 機種種別
	 */
	private int _modelType;
	/**
	 * TDEタイプ
	 */
	private int _deType;
	/**
	 * サポートフラグ1
	 */
	private int _supportFlag1;
	/**
	 * サポートフラグ2
	 */
	private int _supportFlag2;
	/**
	 * サポートフラグ3
	 */
	private int _supportFlag3;
	/**
	 * サポートフラグ4
	 */
	private int _supportFlag4;
	/**
	 * サポートフラグ5
	 */
	private int _supportFlag5;
	/**
	 * サポートフラグ6
	 */
	private int _supportFlag6;
	/**
	 * サポートフラグ7
	 */
	private int _supportFlag7;
	/**
	 * サポートフラグ8
	 */
	private int _supportFlag8;
	/**
	 * サポートフラグ9
	 */
	private int _supportFlag9;
	/**
	 * サポートフラグ10
	 */
	private int _supportFlag10;
	/**
	 * サポートフラグ11
	 */
	private int _supportFlag11;
	/**
	 * サポートフラグ12
	 */
	private int _supportFlag12;
	/**
	 * サポートフラグ13
	 */
	private int _supportFlag13;
	/**
	 * サポートフラグ14
	 */
	private int _supportFlag14;
	/**
	 * サポートフラグ15
	 */
	private int _supportFlag15;
	/**
	 * サポートフラグ16
	 */
	private int _supportFlag16;

	/**
	 * M500内部ディスク拡張有効フラグ
	 */
	private boolean _m500diskExpand = false;
	/**
	 * RFCFサポートフラグ
	 */
	private boolean _rfcf = false;
	/**
	 * Backend 2Gb/4Gb REC混在を許容するフラグ
	 */
	private boolean _backend2Gand4GMixed = false;
	/**
	 * Eco-mode有効フラグ
	 */
	private boolean _ecoMode = false;
	/**
	 * RAID6サポートフラグ
	 */
	private boolean _raid6support = false;
	/**
	 * 暗号化サポートフラグ
	 */
	private boolean _encryption = false;
	/**
	 * 2TB超OLUフラグ
	 */
	private boolean _oluOver2TB = false;
	/**
	 * SLU結合フラグ
	 */
	private boolean _sluConcatenation = false;
	/**
	 * Windows VDSフラグ
	 */
	private boolean _winVds = false;
	/**
	 * VDS iSCSI対応フラグ
	 */
	private boolean _vdsIScsi = false;
	/**
	 * PerfLUN結合機能フラグ
	 */
	private boolean _perfLunConcatenation = false;
	/**
	 * PerfNIMPCCフラグ
	 */
	private boolean _perfNimpcc = false;
	/**
	 * Eco-modeソフトウェア被覆（イレーズ）フラグ
	 */
	private boolean _ecoModeSoft = false;
	/**
	 * perf.コピー用OLU拡張フラグ
	 */
	private boolean _perfCopyExpand = false;
	/**
	 * シン プロビジョニング（TPV）フラグ
	 */
	private boolean _thinProvisioning = false;
	/**
	 * RBACフラグ
	 */
	private boolean _rbac = false;
	/**
	 * Eco-Mode Software被覆、Thin Provisioning（Video）拡張フラグ
	 */
	private boolean _thinProvisioningEchoMode = false;
	/**
	 * ドメインフラグ
	 */
	private boolean _domainSupport = false;
	/**
	 * Raid Disk Buffered一貫性拡張フラグ
	 */
	private boolean _recDiskBufferedConsistency = false;
	/**
	 * Thin Provisioning（migration leveling）フラグ
	 */
	private boolean _thinProMigrationLeveling = false;
	/**
	 * iSCSI（port.host.address symmetry check）フラグ
	 */
	private boolean _iScsiHostAddressRegister = false;
	/**
	 * iSCSIジャンボFrameフラグ
	 */
	private boolean _iScsiJumboFrame = false;
	/**
	 * iSCSIポート100Mサポートフラグ
	 */
	private boolean _iScsiPort100M = false;
	/**
	 * Volume Entry Guardフラグ
	 */
	private boolean _volumeEntryGuard = false;
	/**
	 * SEDフラグ
	 */
	private boolean _selfEncryptingDrive = false;
	/**
	 * コピーライセンスフラグ
	 */
	private boolean _copyLicense = false;
	/**
	 * (TPV) RAID-5禁分散 3+1構成フラグ
	 */
	private boolean _tppRaid5disk7 = false;
	/**
	 * ERC対Norco有効フラグ
	 */
	private boolean _recNorcaConnectable = false;

	/**
	 * ExtendedCopySupport 対応フラグ
	 */
	private boolean _extendedCopy;
	/**
	 * ConcurrentOPCSupport 対応フラグ
	 */
	private boolean _concurrentOPC;
	/**
	 * DLM支援ライセンス対象フラグ
	 */
	private boolean _dlm;
	/**
	 * IPV6フラグ
	 */
	private boolean _ipv6;
	/**
	 * PCA/RAポートサポートフラグ
	 */
	private boolean _caRaPort;
	/**
	 * StripeSize 拡張サポートフラグ
	 */
	private boolean _stripeSizeExpansion;
	/**
	 * Flexible Tierサポートフラグ
	 */
	private boolean _flexibleTier;
	/**
	 * QoSPerformanceサポートフラグ
	 */
	private boolean _qosPerformance;
	/**
	 * ODXサポートフラグ
	 */
	private boolean _odx;
	/**
	 * Zero Reclamationサポートフラグ
	 */
	private boolean _zeroReclamation;
	/**
	 * Wide Stripeサポートフラグ
	 */
	private boolean _wideStripe;
	/**
	 * IPV6 iSCSI サポートフラグ
	 */
	private boolean _ipv6Iscsi;
	/**
	 * Allパス状態管理サポートフラグ
	 */
	private boolean _allRecPathStatus;
	/**
	 * 構成情報管理サポートフラグ
	 */
	private boolean _configurationInfo;
	/**
	 * FTV抑止サポートフラグ
	 */
	private boolean _ftvBalancing;
	/**
	 * FTVハイパースレッディングサポートフラグ
	 */
	private boolean _hyperThreading;
	/**
	 * FTSP自動ディスク選択サポートフラグ
	 */
	private boolean _ftspAutoDiskSelect;
	/**
	 * エコモード動作モードサポートフラグ
	 */
	private boolean _ecoModePowerMode;
	/**
	 * 自己監視機能サポート・Fast Rebuildサポートフラグ
	 */
	private boolean _fastRebuild;
	/**
	 * RAIDセット+TPVプール高速リカバリサポートフラグ
	 */
	private boolean _fastRecoveryForTPP;
	/**
	 * 重複排除サポートフラグ
	 */
	private boolean _dedup;
	/**
	 * 事前割り当てサポートフラグ
	 */
	private boolean _preAllocation;

	/**
	 * 機種情報バージョン設定.<br>
	 * 
	 * @param version
	 *            機種情報バージョン
	 */
	public void setVersion(int version) {
		// Version, level, model type and TDE type are stored raw; unlike the support flags,
		// setting them derives nothing.
		_version = version;
	}

	/**
	 * 機種情報バージョン取得.<br>
	 * 
	 * @return 機種情報バージョン
	 */
	public int getVersion() {
		return _version;
	}

	/**
	 * 機種情報内ソフトウェア認識レベル設定.<br>
	 * 
	 * @param level
	 *            機種情報内ソフトウェア認識レベル
	 */
	public void setLevel(int level) {
		_level = level;
	}

	/**
	 * 機種情報内ソフトウェア認識レベル取得.<br>
	 * 
	 * @return 機種情報内ソフトウェア認識レベル
	 */
	public int getLevel() {
		return _level;
	}

	/**
	 * 機種種別設定.<br>
	 * 
	 * @param modelType
	 *            機種種別
	 */
	public void setModelType(int modelType) {
		_modelType = modelType;
	}

	/**
	 * 機種種別取得.<br>
	 * 
	 * @return 機種種別
	 */
	public int getModelType() {
		return _modelType;
	}

	/**
	 * TDEタイプ設定.<br>
	 * 
	 * @param deType
	 *            TDEタイプ
	 */
	public void setDeType(int deType) {
		_deType = deType;
	}

	/**
	 * TDEタイプ取得.<br>
	 * 
	 * @return TDEタイプ
	 */
	public int getDeType() {
		return _deType;
	}

	/**
	 * サポートフラグ1設定.<br>
	 * 
	 * @param supportFlag1
	 *            サポートフラグ1
	 */
	public void setSupportFlag1(int supportFlag1) {
		// The raw value is kept for getSupportFlag1, then decoded into the eight flags below. Each
		// call overwrites all eight, so a later call with a bit cleared turns that flag off again.
		_supportFlag1 = supportFlag1;
		// Bit positions are those used by BitParser.isTrue; only positions 0 to 7 are read here,
		// and any others stay in the raw value alone.
		BitParser bp = new BitParser(supportFlag1);
		_m500diskExpand = bp.isTrue(0);
		_rfcf = bp.isTrue(1);
		_backend2Gand4GMixed = bp.isTrue(2);
		_ecoMode = bp.isTrue(3);
		_raid6support = bp.isTrue(4);
		_encryption = bp.isTrue(5);
		_oluOver2TB = bp.isTrue(6);
		_sluConcatenation = bp.isTrue(7);
	}

	/**
	 * サポートフラグ1
	 * 
	 * @return サポートフラグ1
	 */
	public int getSupportFlag1() {
		// Returns the int exactly as passed, including bits that no flag is decoded from.
		return _supportFlag1;
	}

	/**
	 * サポートフラグ2設定.<br>
	 * 
	 * @param supportFlag2
	 *            サポートフラグ2
	 */
	public void setSupportFlag2(int supportFlag2) {
		// Bits 0 to 7 map in order from VDS to RBAC; each call replaces all eight flags.
		_supportFlag2 = supportFlag2;
		BitParser bp = new BitParser(supportFlag2);
		_winVds = bp.isTrue(0);
		_vdsIScsi = bp.isTrue(1);
		_perfLunConcatenation = bp.isTrue(2);
		_perfNimpcc = bp.isTrue(3);
		_ecoModeSoft = bp.isTrue(4);
		_perfCopyExpand = bp.isTrue(5);
		_thinProvisioning = bp.isTrue(6);
		_rbac = bp.isTrue(7);
	}

	/**
	 * サポートフラグ2
	 * 
	 * @return サポートフラグ2
	 */
	public int getSupportFlag2() {
		return _supportFlag2;
	}

	/**
	 * サポートフラグ3設定.<br>
	 * 
	 * @param supportFlag3
	 *            サポートフラグ3
	 */
	public void setSupportFlag3(int supportFlag3) {
		// Bits 0 to 7 map in order from the eco-mode/TPV extension to Volume Entry Guard; each
		// call replaces all eight flags.
		_supportFlag3 = supportFlag3;
		BitParser bp = new BitParser(supportFlag3);
		_thinProvisioningEchoMode = bp.isTrue(0);
		_domainSupport = bp.isTrue(1);
		_recDiskBufferedConsistency = bp.isTrue(2);
		_thinProMigrationLeveling = bp.isTrue(3);
		_iScsiHostAddressRegister = bp.isTrue(4);
		_iScsiJumboFrame = bp.isTrue(5);
		_iScsiPort100M = bp.isTrue(6);
		_volumeEntryGuard = bp.isTrue(7);
	}

	/**
	 * サポートフラグ3
	 * 
	 * @return サポートフラグ3
	 */
	public int getSupportFlag3() {
		return _supportFlag3;
	}

	/**
	 * サポートフラグ4設定.<br>
	 * 
	 * @param supportFlag4
	 *            サポートフラグ4
	 */
	public void setSupportFlag4(int supportFlag4) {
		// Only bits 0 to 3 are decoded here: SED, copy license, TPV RAID-5 and REC Norco.
		_supportFlag4 = supportFlag4;
		BitParser bp = new BitParser(supportFlag4);
		_selfEncryptingDrive = bp.isTrue(0);
		_copyLicense = bp.isTrue(1);
		_tppRaid5disk7 = bp.isTrue(2);
		_recNorcaConnectable = bp.isTrue(3);
	}

	/**
	 * サポートフラグ4
	 * 
	 * @return サポートフラグ4
	 */
	public int getSupportFlag4() {
		return _supportFlag4;
	}

	/**
	 * サポートフラグ5設定.<br>
	 * 
	 * @param supportFlag5
	 *            サポートフラグ5
	 */
	public void setSupportFlag5(int supportFlag5) {
		// Bits 0 to 3 and 5 to 7 are decoded; bit 4 sets no flag. The order is the reverse of the
		// field declarations: bit 0 is flexibleTier and bit 7 is extendedCopy.
		_supportFlag5 = supportFlag5;
		BitParser bp = new BitParser(supportFlag5);
		_flexibleTier = bp.isTrue(0);
		_stripeSizeExpansion = bp.isTrue(1);
		_caRaPort = bp.isTrue(2);
		_ipv6 = bp.isTrue(3);
		_dlm = bp.isTrue(5);
		_concurrentOPC = bp.isTrue(6);
		_extendedCopy = bp.isTrue(7);
	}

	/**
	 * サポートフラグ5
	 * 
	 * @return サポートフラグ5
	 */
	public int getSupportFlag5() {
		return _supportFlag5;
	}

	/**
	 * サポートフラグ6設定.<br>
	 * 
	 * @param supportFlag6
	 *            サポートフラグ6
	 */
	public void setSupportFlag6(int supportFlag6) {
		// Bits 0 to 3 only, again reversed from the field order: bit 0 is wideStripe and bit 3 is
		// qosPerformance.
		_supportFlag6 = supportFlag6;
		BitParser bp = new BitParser(supportFlag6);
		_wideStripe = bp.isTrue(0);
		_zeroReclamation = bp.isTrue(1);
		_odx = bp.isTrue(2);
		_qosPerformance = bp.isTrue(3);
	}

	/**
	 * サポートフラグ6
	 * 
	 * @return サポートフラグ6
	 */
	public int getSupportFlag6() {
		return _supportFlag6;
	}

	/**
	 * M500内部ディスク拡張フラグ.<br>
	 * 
	 * @return M500内部ディスク拡張フラグ 使用可能:true 使用不可:false
	 */
	public boolean isM500diskExpand() {
		// Each boolean getter returns what the last matching setSupportFlag call decoded, or false
		// if that setter has not run.
		return _m500diskExpand;
	}

	/**
	 * RFCF有効のフラグ<br>
	 * 
	 * @return RFCF有効のフラグ 使用可能:true 使用不可:false
	 */
	public boolean isRfcf() {
		return _rfcf;
	}

	/**
	 * Backend 2Gb/4Gb REC混在フラグ.<br>
	 * 
	 * @return Backend 2Gb/4Gb REC混在フラグ 使用可能:true 使用不可:false
	 */
	public boolean isBackend2Gand4GMixed() {
		return _backend2Gand4GMixed;
	}

	/**
	 * Eco-Mode有効フラグ.<br>
	 * 
	 * @return Eco-Mode有効フラグ 使用可能:true 使用不可:false
	 */
	public boolean isEcoMode() {
		return _ecoMode;
	}

	/**
	 * RAID6サポートフラグ.<br>
	 * 
	 * @return RAID6サポートフラグ 使用可能:true 使用不可:false
	 */
	public boolean isRaid6support() {
		return _raid6support;
	}

	/**
	 * 暗号化サポートフラグ.<br>
	 * 
	 * @return 暗号化サポートフラグ 使用可能:true 使用不可:false
	 */
	public boolean isEncryption() {
		return _encryption;
	}

	/**
	 * 2TB越OLUフラグ.<br>
	 * 
	 * @return 2TB超OLUフラグ 使用可能:true 使用不可:false
	 */
	public boolean isOluOver2TB() {
		return _oluOver2TB;
	}

	/**
	 * SLU結合フラグ.<br>
	 * 
	 * @return SLU結合フラグ 使用可能:true 使用不可:false
	 */
	public boolean isSluConcatenation() {
		return _sluConcatenation;
	}

	/**
	 * VDS機能フラグ.<br>
	 * 
	 * @return VDS機能フラグ 使用可能:true 使用不可:false
	 */
	public boolean isWinVds() {
		return _winVds;
	}

	/**
	 * VDS-iSCSI機能フラグ.<br>
	 * 
	 * @return VDS-iSCSI機能フラグ 使用可能:true 使用不可:false
	 */
	public boolean isVdsIScsi() {
		return _vdsIScsi;
	}

	/**
	 * PerfLUN結合機能フラグ.<br>
	 * 
	 * @return PerfLUN結合機能フラグ 使用可能:true 使用不可:false
	 */
	public boolean isPerfLunConcatenation() {
		return _perfLunConcatenation;
	}

	/**
	 * PerfNIMPCCフラグ.<br>
	 * 
	 * @return PerfNIMPCCフラグ 使用可能:true 使用不可:false
	 */
	public boolean isPerfNimpcc() {
		return _perfNimpcc;
	}

	/**
	 * ESC-modeソフト回転(erase)フラグ.<br>
	 * 
	 * @return ESC-modeソフト回転(erase)フラグ 使用可能:true 使用不可:false
	 */
	public boolean isEcoModeSoft() {
		return _ecoModeSoft;
	}

	/**
	 * Perf.Copy用OLU拡張フラグ.<br>
	 * 
	 * @return Perf.Copy用OLU拡張フラグ 使用可能:true 使用不可:false
	 */
	public boolean isPerfCopyExpand() {
		return _perfCopyExpand;
	}

	/**
	 * Thin Provisioning（TPV）フラグ.<br>
	 * 
	 * @return Thin Provisioning（TPV）フラグ 使用可能:true 使用不可:false
	 */
	public boolean isThinProvisioning() {
		return _thinProvisioning;
	}

	/**
	 * RBACフラグ.<br>
	 * 
	 * @return RBACフラグ 使用可能:true 使用不可:false
	 */
	public boolean isRbac() {
		return _rbac;
	}

	/**
	 * Eco-Mode Software被覆、Thin Provisioning（Video）拡張フラグ.<br>
	 * 
	 * @return Eco-Mode Software被覆、Thin Provisioning（Video）拡張フラグ 使用可能:true
	 *         使用不可:false
	 */
	public boolean isThinProvisioningEchoMode() {
		// Backed by bit 0 of support flag 3.
		return _thinProvisioningEchoMode;
	}

	/**
	 * ドメインフラグ.<br>
	 * 
	 * @return ドメインフラグ 使用可能:true 使用不可:false
	 */
	public boolean isDomainSupport() {
		return _domainSupport;
	}

	/**
	 * Raid Disk Buffered一貫性拡張フラグ.<br>
	 * 
	 * @return Raid Disk Buffered一貫性拡張フラグ 使用可能:true 使用不可:false
	 */
	public boolean isRecDiskBufferedConsistency() {
		return _recDiskBufferedConsistency;
	}

	/**
	 * Thin Provisioning（migration leveling）フラグ.<br>
	 * 
	 * @return Thin Provisioning（migration leveling）フラグ 使用可能:true
	 *         使用不可:false
	 */
	public boolean isThinProMigrationLeveling() {
		return _thinProMigrationLeveling;
	}

	/**
	 * iSCSI（port.host.address symmetry check）フラグ.<br>
	 * 
	 * @return iSCSI（port.host.address symmetry check）フラグ 使用可能:true
	 *         使用不可:false
	 */
	public boolean isIScsiHostAddressRegister() {
		return _iScsiHostAddressRegister;
	}

	/**
	 * iSCSIジャンボFrameフラグ.<br>
	 * 
	 * @return iSCSIジャンボFrameフラグ 使用可能:true 使用不可:false
	 */
	public boolean isIScsiJumboFrame() {
		return _iScsiJumboFrame;
	}

	/**
	 * 100M iSCSIポート対応フラグ.<br>
	 * 
	 * @return 100M iSCSIポート対応フラグ 使用可能:true 使用不可:false
	 */
	public boolean isIScsiPort100M() {
		return _iScsiPort100M;
	}

	/**
	 * Volume Entry Guardフラグ.<br>
	 * 
	 * @return Volume Entry Guardフラグ 使用可能:true 使用不可:false
	 */
	public boolean isVolumeEntryGuard() {
		return _volumeEntryGuard;
	}

	/**
	 * SEDフラグ.<br>
	 * 
	 * @return SEDフラグ 使用可能:true 使用不可:false
	 */
	public boolean isSelfEncryptingDrive() {
		return _selfEncryptingDrive;
	}

	/**
	 * コピーライセンスフラグ
	 * 
	 * @return コピーライセンス有効フラグ true:コピーライセンスを導入している false:していない
	 */
	public boolean isCopyLicense() {
		return _copyLicense;
	}

	/**
	 * TPVはRAID-5（3+1）分散のみ対応のフラグ.<br>
	 * 
	 * @return TPVはRAID-5（3+1）分散のみ対応のフラグ 使用可能:true 使用不可:false
	 */
	public boolean isTppRaid5disk7() {
		return _tppRaid5disk7;
	}

	/**
	 * ERC対Norco有効フラグ.<br>
	 * 
	 * @return ERC対Norco有効フラグ 使用可能:true 使用不可:false
	 */
	public boolean isRecNorcaConnectable() {
		return _recNorcaConnectable;
	}

	/**
	 * @return the extendedCopy
	 */
	public boolean isExtendedCopySupported() {
		// Starts false, like the explicitly initialised flags, until setSupportFlag5 runs.
		return _extendedCopy;
	}

	/**
	 * @return the concurrentOPC
	 */
	public boolean isConcurrentOPCSupported() {
		return _concurrentOPC;
	}

	/**
	 * @return the dlm
	 */
	public boolean isDLMSupported() {
		return _dlm;
	}

	/**
	 * IPv6対応機種であるか
	 * 
	 * @return 対応機種 true 非対応機種 false
	 */
	public boolean isIPv6Supported() {
		return _ipv6;
	}

	/**
	 * @return the caRaPort
	 */
	public boolean isCARAPortSupported() {
		return _caRaPort;
	}

	/**
	 * @return the stripeSizeExpansion
	 */
	public boolean isStripeSizeExpansionSupported() {
		return _stripeSizeExpansion;
	}

	/**
	 * @return the flexibleTier
	 */
	public boolean isFlexibleTierSupported() {
		return _flexibleTier;
	}

	/**
	 * @return the ipv6Iscsi
	 */
	public boolean isIPv6IscsiSupported() {
		// Fed by bit 6 of support flag 7, not by flag 6.
		return _ipv6Iscsi;
	}

	/**
	 * QoSPerformanceサポートフラグ
	 * 
	 * @return QoSPerformanceサポートフラグ true:サポート false:未サポート
	 */
	public boolean isQoSPerformanceSuported() {
		return _qosPerformance;
	}

	/**
	 * ODXサポートフラグ
	 * 
	 * @return ODXサポートフラグ true:サポート false:未サポート
	 */
	public boolean isOverloadReadWriteSupported() {
		// Returns the ODX flag from bit 2 of support flag 6.
		return _odx;
	}

	/**
	 * Zero Reclamationサポートフラグ
	 * 
	 * @return Zero Reclamationサポートフラグ true:サポート false:未サポート
	 */
	public boolean isZeroReclamationSupported() {
		return _zeroReclamation;
	}

	/**
	 * Wide Stripeサポートフラグ
	 * 
	 * @return Wide Stripeサポートフラグ true:サポート false:未サポート
	 */
	public boolean isWideStripeSupported() {
		return _wideStripe;
	}

	/**
	 * サポートフラグ7設定.<br>
	 * 
	 * @param supportFlag7
	 *            サポートフラグ7
	 */
	public void setSupportFlag7(int supportFlag7) {
		// Bits 0, 1 and 6 are decoded. Bit 6 sets the IPv6 iSCSI flag, so isIPv6IscsiSupported
		// depends on this setter.
		_supportFlag7 = supportFlag7;
		BitParser bp = new BitParser(supportFlag7);
		_configurationInfo = bp.isTrue(0);
		_allRecPathStatus = bp.isTrue(1);
		_ipv6Iscsi = bp.isTrue(6);
	}

	/**
	 * サポートフラグ7
	 * 
	 * @return サポートフラグ7
	 */
	public int getSupportFlag7() {
		return _supportFlag7;
	}

	/**
	 * 構成情報サポートフラグ
	 * 
	 * @return 構成情報サポートフラグ true:サポート false:未サポート
	 */
	public boolean isConfigurationInfoSupported() {
		return _configurationInfo;
	}

	/**
	 * Allパス状態管理サポートフラグ
	 * 
	 * @return Allパス状態管理サポートフラグ true:サポート false:未サポート
	 */
	public boolean isAllRecPathStatusSupported() {
		return _allRecPathStatus;
	}

	/**
	 * サポートフラグ8設定.<br>
	 * 
	 * @param supportFlag8
	 *            サポートフラグ8
	 */
	public void setSupportFlag8(int supportFlag8) {
		// Bits 0 to 2, in reverse field order: 0 is FTSP auto disk select and 2 is FTV balancing.
		_supportFlag8 = supportFlag8;
		BitParser bp = new BitParser(supportFlag8);
		_ftspAutoDiskSelect = bp.isTrue(0);
		_hyperThreading = bp.isTrue(1);
		_ftvBalancing = bp.isTrue(2);
	}

	/**
	 * サポートフラグ8
	 * 
	 * @return サポートフラグ8
	 */
	public int getSupportFlag8() {
		return _supportFlag8;
	}

	/**
	 * FTSP自動ディスク選択サポートフラグ
	 * 
	 * @return FTSP自動ディスク選択サポートフラグ true:サポート false:未サポート
	 */
	public boolean isFtspAutoDiskSelectSupported() {
		return _ftspAutoDiskSelect;
	}

	/**
	 * FTVのハイパースレッディングサポートフラグ
	 * 
	 * @return FTVのハイパースレッディングサポートフラグ true:サポート false:未サポート
	 */
	public boolean isHyperThreadingSupported() {
		return _hyperThreading;
	}

	/**
	 * FTV抑止サポートフラグ
	 * 
	 * @return FTV抑止サポートフラグ true:サポート false:未サポート
	 */
	public boolean isFtvBalancingSupported() {
		return _ftvBalancing;
	}

	/**
	 * サポートフラグ9設定.<br>
	 * 
	 * @param supportFlag9
	 *            サポートフラグ9
	 */
	public void setSupportFlag9(int supportFlag9) {
		// Only bit 5 (fast rebuild) and bit 6 (eco-mode power mode) are read.
		_supportFlag9 = supportFlag9;
		BitParser bp = new BitParser(supportFlag9);
		_fastRebuild = bp.isTrue(5);
		_ecoModePowerMode = bp.isTrue(6);
	}

	/**
	 * サポートフラグ9
	 * 
	 * @return サポートフラグ9
	 */
	public int getSupportFlag9() {
		return _supportFlag9;
	}

	/**
	 * エコモード動作モードサポートフラグ
	 * 
	 * @return エコモード動作モードサポートフラグ true:サポート false:未サポート
	 */
	public boolean isEcoModePowerModeSupported() {
		return _ecoModePowerMode;
	}

	/**
	 * ファストリビルドサポートフラグ
	 * 
	 * @return "ファストリビルドサポートフラグ true:サポート false:未サポート"
	 */
	public boolean isFastRebuildSupported() {
		return _fastRebuild;
	}

	/**
	 * サポートフラグ10設定.<br>
	 * 
	 * @param supportFlag10
	 *            サポートフラグ10
	 */
	public void setSupportFlag10(int supportFlag10) {
		// Only bit 6 is read, for RAID set plus TPV pool fast recovery.
		_supportFlag10 = supportFlag10;
		BitParser bp = new BitParser(supportFlag10);
		_fastRecoveryForTPP = bp.isTrue(6);
	}

	/**
	 * サポートフラグ10
	 * 
	 * @return サポートフラグ10
	 */
	public int getSupportFlag10() {
		return _supportFlag10;
	}

	/**
	 * RAIDセット+TPVプール高速リカバリサポートフラグ
	 * 
	 * @return "RAIDセット+TPVプール高速リカバリサポートフラグ true:サポート false:未サポート"
	 */
	public boolean isFastRecoveryForTPPSuppoerted() {
		return _fastRecoveryForTPP;
	}

	/**
	 * サポートフラグ11設定.<br>
	 * 
	 * @param supportFlag11
	 *            サポートフラグ11
	 */
	public void setSupportFlag11(int supportFlag11) {
		// Only bit 2 (dedup) and bit 3 (pre-allocation) are read.
		_supportFlag11 = supportFlag11;
		BitParser bp = new BitParser(supportFlag11);
		_dedup = bp.isTrue(2);
		_preAllocation = bp.isTrue(3);
	}

	/**
	 * 重複排除サポートフラグ
	 * 
	 * @return 重複排除サポートフラグ true:サポート false:未サポート
	 */
	public boolean isDedupSupported() {
		return _dedup;
	}

	/**
	 * 事前割り当てサポートフラグ
	 * 
	 * @return 事前割り当てサポートフラグ true:サポート false:未サポート
	 */
	public boolean isPreAllocationSuppoerted() {
		return _preAllocation;
	}

	/**
	 * サポートフラグ11
	 * 
	 * @return サポートフラグ11
	 */
	public int getSupportFlag11() {
		return _supportFlag11;
	}

	/**
	 * サポートフラグ12設定.<br>
	 * 
	 * @param supportFlag12
	 *            サポートフラグ12
	 */
	public void setSupportFlag12(int supportFlag12) {
		_supportFlag12 = supportFlag12;
		BitParser bp = new BitParser(supportFlag12);
	}

	/**
	 * サポートフラグ12
	 * 
	 * @return サポートフラグ12
	 */
	public int getSupportFlag12() {
		return _supportFlag12;
	}

	/**
	 * サポートフラグ13設定.<br>
	 * 
	 * @param supportFlag13
	 *            サポートフラグ13
	 */
	public void setSupportFlag13(int supportFlag13) {
		_supportFlag13 = supportFlag13;
		BitParser bp = new BitParser(supportFlag13);
	}

	/**
	 * サポートフラグ13
	 * 
	 * @return サポートフラグ13
	 */
	public int getSupportFlag13() {
		return _supportFlag13;
	}

	/**
	 * サポートフラグ14設定.<br>
	 * 
	 * @param supportFlag14
	 *            サポートフラグ14
	 */
	public void setSupportFlag14(int supportFlag14) {
		_supportFlag14 = supportFlag14;
		BitParser bp = new BitParser(supportFlag14);
	}

	/**
	 * サポートフラグ14
	 * 
	 * @return サポートフラグ14
	 */
	public int getSupportFlag14() {
		return _supportFlag14;
	}

	/**
	 * サポートフラグ15設定.<br>
	 * 
	 * @param supportFlag15
	 *            サポートフラグ15
	 */
	public void setSupportFlag15(int supportFlag15) {
		_supportFlag15 = supportFlag15;
		BitParser bp = new BitParser(supportFlag15);
	}

	/**
	 * サポートフラグ15
	 * 
	 * @return サポートフラグ15
	 */
	public int getSupportFlag15() {
		return _supportFlag15;
	}

	/**
	 * サポートフラグ16設定.<br>
	 * 
	 * @param supportFlag16
	 *            サポートフラグ16
	 */
	public void setSupportFlag16(int supportFlag16) {
		_supportFlag16 = supportFlag16;
		BitParser bp = new BitParser(supportFlag16);
	}

	/**
	 * サポートフラグ16
	 * 
	 * @return サポートフラグ16
	 */
	public int getSupportFlag16() {
		return _supportFlag16;
	}
}
