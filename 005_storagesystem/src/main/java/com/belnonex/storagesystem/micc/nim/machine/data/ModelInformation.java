package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * モデル情報クラス。<br/>
 *  
 */
public class ModelInformation {

    /** バージョンを表します。 */
    private int _version = 0;

    /** レベルを表します。 */
    private int _level = 0;

    /** モデルのタイプを表します。 */
    private int _modelType = 0;

    /** 拡張筐体のタイプを表します。 */
    private int _deType = 0;

    /** サポートフラグ(ビットマップ)１を表します。 */
    private int _supportFlag1;

    /** M500のディスク拡張機能が有効の場合に{@code true}を設定します。 */
    private boolean _m500diskExpand = false;

    /** RFCF機能が有効の場合に{@code true}を設定します。 */
    private boolean _rfcf = false;

    /** FCバックエンド2Gと4G混在が有効の場合に{@code true}を設定します。 */
    private boolean _backend2Gand4GMixed = false;

    /** エコモード機能が有効の場合に{@code true}を設定します。 */
    private boolean _ecoMode = false;

    /** RAID6対応機能が有効の場合に{@code true}を設定します。 */
    private boolean _raid6support = false;

    /** 暗号化対応機能が有効の場合に{@code true}を設定します。 */
    private boolean _encryption = false;

    /** OLU 2TB超サイズ対応が有効の場合に{@code true}を設定します。 */
    private boolean _oluOver2TB = false;

    /** SLU連結対応が有効の場合に{@code true}を設定します。 */
    private boolean _sluConcatenation = false;

    /** サポートフラグ(ビットマップ)２を表します。 */
    private int _supportFlag2;

    /** Windows VDSが有効の場合に{@code true}を設定します。 */
    private boolean _winVds = false;

    /** VDS用iSCSI機能が有効の場合に{@code true}を設定します。 */
    private boolean _vdsIScsi = false;

    /** 複数LUN転送機能が有効の場合に{@code true}を設定します。 */
    private boolean _perfLunConcatenation = false;

    /** NIM-PCC連携機能が有効の場合に{@code true}を設定します。 */
    private boolean _perfNimpcc = false;

    /** エコモードソフト機能が有効の場合に{@code true}を設定します。 */
    private boolean _ecoModeSoft = false;

    /** 転送速度向上機能(コピー系)が有効の場合に{@code true}を設定します。 */
    private boolean _perfCopyExpand = false;

    /** ThinProvisioning機能が有効の場合に{@code true}を設定します。 */
    private boolean _thinProvisioning = false;

    /** RBAC機能が有効の場合に{@code true}を設定します。 */
    private boolean _rbac = false;

    /** サポートフラグ(ビットマップ)３を表します。 */
    private int _supportFlag3;

    /** Thin Provisioning EchoModeが有効の場合に{@code true}を設定します。 */
    private boolean _thinProvisioningEchoMode = false;

    /** Domain機能が有効の場合に{@code true}を設定します。 */
    private boolean _domainSupport = false;

    /** REC Diskバッファリングモード機能が有効の場合に{@code true}を設定します。 */
    private boolean _recDiskBufferedConsistency = false;

    /** ThinProvisioning移行レベリング機能が有効の場合に{@code true}を設定します。 */
    private boolean _thinProMigrationLeveling = false;

    /** iSCSIホストアドレス登録機能が有効の場合に{@code true}を設定します。 */
    private boolean _iScsiHostAddressRegister = false;

    /** ジャンボフレーム機能が有効の場合に{@code true}を設定します。 */
    private boolean _iScsiJumboFrame = false;

    /** iSCSIポート100M機能が有効の場合に{@code true}を設定します。 */
    private boolean _iScsiPort100M = false;

    /** ボリューム登録ガード機能が有効の場合に{@code true}を設定します。 */
    private boolean _volumeEntryGuard = false;

    /** サポートフラグ(ビットマップ)４を表します。 */
    private int _supportFlag4;

    /** 自己暗号ドライブがサポートされている場合に{@code true}を設定します。 */
    private boolean _selfEncryptingDrive = false;

    /** コピーライセンスユニットが存在する場合に{@code true}を設定します。 */
    private boolean _copyLicense = false;

    /** TPPのRAID5(7+1)機能が有効の場合に{@code true}を設定します。 */
    private boolean _tppRaid5disk7 = false;

    /** STRAGE SWITCHの接続機能が有効の場合に{@code true}を設定します。 */
    private boolean _recNorcaConnectable = false;

    /** モデルタイプ：ORCA1型1 */
    private static final int MODEL_TYPE_ORCA1_TYPE1 = 0x10;
    /** モデルタイプ：ORCA1型2 */
    private static final int MODEL_TYPE_ORCA1_TYPE2 = 0x20;
    /** モデルタイプ：ORCA2-4CM */
    private static final int MODEL_TYPE_ORCA2_4CM = 0x30;
    /** モデルタイプ：ORCA2-8CM */
    private static final int MODEL_TYPE_ORCA2_8CM = 0x40;

    public ModelInformation() {
    }

    /**
     * バージョンを返します。
     * 
     * @return バージョン
     */
    public int getVersion() {
        return _version;
    }

    /**
     * バージョンを設定します。
     * 
     * @param version
     *            バージョン
     */
    public void setVersion(int version) {
        this._version = version;
    }

    /**
     * レベルを返します。
     * 
     * @return レベル
     */
    public int getLevel() {
        return _level;
    }

    /**
     * レベルを設定します。
     * 
     * @param level
     *            レベル
     */
    public void setLevel(int level) {
        this._level = level;
    }

    /**
     * モデルタイプを返します。
     * 
     * @return モデルタイプ
     */
    public int getModelType() {
        return _modelType;
    }

    /**
     * モデルタイプを設定します。
     * 
     * @param modelType
     *            モデルタイプ
     */
    public void setModelType(int modelType) {
        this._modelType = modelType;
    }

    /**
     * ORCA1かどうかを判定します。
     * 
     * @return 判定結果
     */
    public boolean isOrca1() {
        return (_modelType == MODEL_TYPE_ORCA1_TYPE1 || _modelType == MODEL_TYPE_ORCA1_TYPE2);
    }

    /**
     * ORCA2かどうかを判定します。
     * 
     * @return 判定結果
     */
    public boolean isOrca2() {
        return (_modelType == MODEL_TYPE_ORCA2_4CM || _modelType == MODEL_TYPE_ORCA2_8CM);
    }

    /**
     * 拡張筐体タイプを返します。
     * 
     * @return 拡張筐体タイプ
     */
    public int getDEType() {
        return _deType;
    }

    /**
     * 拡張筐体タイプを設定します。
     * 
     * @param deType
     *            拡張筐体タイプ
     */
    public void setDEType(int deType) {
        this._deType = deType;
    }

    /**
     * サポートフラグ(ビットマップ)１を返します。
     * 
     * @return サポートフラグ(ビットマップ)１
     */
    public int getSupportFlag1() {
        return _supportFlag1;
    }

    /**
     * サポートフラグ(ビットマップ)１を設定します。
     * 
     * @param supportFlag1
     *            サポートフラグ(ビットマップ)１
     */
    public void setSupportFlag1(int supportFlag1) {
        this._supportFlag1 = supportFlag1;
    }

    /**
     * M500のディスク拡張機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合M500のディスク拡張機能が有効。
     */
    public boolean isM500diskExpand() {
        return _m500diskExpand;
    }

    /**
     * M500のディスク拡張機能が有効かどうかを設定します。
     * 
     * @param m500diskExpand
     *            {@code true}の場合M500のディスク拡張機能が有効。
     */
    public void setM500diskExpand(boolean m500diskExpand) {
        this._m500diskExpand = m500diskExpand;
    }

    /**
     * RFCF機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合RFCF機能が有効。
     */
    public boolean isRfcf() {
        return _rfcf;
    }

    /**
     * RFCF機能が有効かどうかを設定します。
     * 
     * @param rfcf
     *            {@code true}の場合RFCF機能が有効。
     */
    public void setRfcf(boolean rfcf) {
        this._rfcf = rfcf;
    }

    /**
     * FCバックエンド2Gと4G混在が有効かどうかを返します。
     * 
     * @return {@code true}の場合FCバックエンド2Gと4G混在が有効。
     */
    public boolean isBackend2Gand4GMixed() {
        return _backend2Gand4GMixed;
    }

    /**
     * FCバックエンド2Gと4G混在が有効かどうかを設定します。
     * 
     * @param backend2Gand4GMixed
     *            {@code true}の場合FCバックエンド2Gと4G混在が有効。
     */
    public void setBackend2Gand4GMixed(boolean backend2Gand4GMixed) {
        this._backend2Gand4GMixed = backend2Gand4GMixed;
    }

    /**
     * エコモード機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合エコモード機能が有効。
     */
    public boolean isEcoMode() {
        return _ecoMode;
    }

    /**
     * エコモード機能が有効かどうかを設定します。
     * 
     * @param ecoMode
     *            {@code true}の場合エコモード機能が有効。
     */
    public void setEcoMode(boolean ecoMode) {
        this._ecoMode = ecoMode;
    }

    /**
     * RAID6対応機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合RAID6対応機能が有効。
     */
    public boolean isRaid6support() {
        return _raid6support;
    }

    /**
     * RAID6対応機能が有効かどうかを設定します。
     * 
     * @param raid6support
     *            {@code true}の場合RAID6対応機能が有効。
     */
    public void setRaid6support(boolean raid6support) {
        this._raid6support = raid6support;
    }

    /**
     * 暗号化対応機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合暗号化対応機能が有効。
     */
    public boolean isEncryption() {
        return _encryption;
    }

    /**
     * 暗号化対応機能が有効かどうかを設定します。
     * 
     * @param encryption
     *            {@code true}の場合暗号化対応機能が有効。
     */
    public void setEncryption(boolean encryption) {
        this._encryption = encryption;
    }

    /**
     * OLU 2TB超サイズ対応が有効かどうかを返します。
     * 
     * @return {@code true}の場合OLU 2TB超サイズ対応が有効。
     */
    public boolean isOluOver2TB() {
        return _oluOver2TB;
    }

    /**
     * OLU 2TB超サイズ対応が有効かどうかを設定します。
     * 
     * @param oluOver2TB
     *            {@code true}の場合OLU 2TB超サイズ対応が有効。
     */
    public void setOluOver2TB(boolean oluOver2TB) {
        this._oluOver2TB = oluOver2TB;
    }

    /**
     * SLU連結対応が有効かどうかを返します。
     * 
     * @return {@code true}の場合SLU連結対応が有効。
     */
    public boolean isSluConcatenation() {
        return _sluConcatenation;
    }

    /**
     * SLU連結対応が有効かどうかを設定します。
     * 
     * @param sluConcatenation
     *            {@code true}の場合SLU連結対応が有効。
     */
    public void setSluConcatenation(boolean sluConcatenation) {
        this._sluConcatenation = sluConcatenation;
    }

    /**
     * サポートフラグ(ビットマップ)２を返します。
     * 
     * @return サポートフラグ(ビットマップ)２
     */
    public int getSupportFlag2() {
        return _supportFlag2;
    }

    /**
     * サポートフラグ(ビットマップ)２を設定します。
     * 
     * @param supportFlag2
     *            サポートフラグ(ビットマップ)２
     */
    public void setSupportFlag2(int supportFlag2) {
        this._supportFlag2 = supportFlag2;
    }

    /**
     * Windows VDSが有効かどうかを返します。
     * 
     * @return {@code true}の場合Windows VDSが有効。
     */
    public boolean isWinVds() {
        return _winVds;
    }

    /**
     * Windows VDSが有効かどうかを設定します。
     * 
     * @param winVds
     *            {@code true}の場合Windows VDSが有効。
     */
    public void setWinVds(boolean winVds) {
        this._winVds = winVds;
    }

    /**
     * VDS用iSCSI機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合VDS用iSCSI機能が有効。
     */
    public boolean isVdsIScsi() {
        return _vdsIScsi;
    }

    /**
     * VDS用iSCSI機能が有効かどうかを設定します。
     * 
     * @param vdsIScsi
     *            {@code true}の場合VDS用iSCSI機能が有効。
     */
    public void setVdsIScsi(boolean vdsIScsi) {
        this._vdsIScsi = vdsIScsi;
    }

    /**
     * 複数LUN転送機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合複数LUN転送機能が有効。
     */
    public boolean isPerfLunConcatenation() {
        return _perfLunConcatenation;
    }

    /**
     * 複数LUN転送機能が有効かどうかを設定します。
     * 
     * @param perfLunConcatenation
     *            {@code true}の場合複数LUN転送機能が有効。
     */
    public void setPerfLunConcatenation(boolean perfLunConcatenation) {
        this._perfLunConcatenation = perfLunConcatenation;
    }

    /**
     * NIM-PCC連携機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合NIM-PCC連携機能が有効。
     */
    public boolean isPerfNimpcc() {
        return _perfNimpcc;
    }

    /**
     * NIM-PCC連携機能が有効かどうかを設定します。
     * 
     * @param perfNimpcc
     *            {@code true}の場合NIM-PCC連携機能が有効。
     */
    public void setPerfNimpcc(boolean perfNimpcc) {
        this._perfNimpcc = perfNimpcc;
    }

    /**
     * エコモードソフト機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合エコモードソフト機能が有効。
     */
    public boolean isEcoModeSoft() {
        return _ecoModeSoft;
    }

    /**
     * エコモードソフト機能が有効かどうかを設定します。
     * 
     * @param ecoModeSoft
     *            {@code true}の場合エコモードソフト機能が有効。
     */
    public void setEcoModeSoft(boolean ecoModeSoft) {
        this._ecoModeSoft = ecoModeSoft;
    }

    /**
     * 転送速度向上機能(コピー系)が有効かどうかを返します。
     * 
     * @return {@code true}の場合転送速度向上機能(コピー系)が有効。
     */
    public boolean isPerfCopyExpand() {
        return _perfCopyExpand;
    }

    /**
     * 転送速度向上機能(コピー系)が有効かどうかを設定します。
     * 
     * @param perfCopyExpand
     *            {@code true}の場合転送速度向上機能(コピー系)が有効。
     */
    public void setPerfCopyExpand(boolean perfCopyExpand) {
        this._perfCopyExpand = perfCopyExpand;
    }

    /**
     * ThinProvisioning機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合ThinProvisioning機能が有効。
     */
    public boolean isThinProvisioning() {
        return _thinProvisioning;
    }

    /**
     * ThinProvisioning機能が有効かどうかを設定します。
     * 
     * @param thinProvisioning
     *            {@code true}の場合ThinProvisioning機能が有効。
     */
    public void setThinProvisioning(boolean thinProvisioning) {
        this._thinProvisioning = thinProvisioning;
    }

    /**
     * RBAC機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合RBAC機能が有効。
     */
    public boolean isRbac() {
        return _rbac;
    }

    /**
     * RBAC機能が有効かどうかを設定します。
     * 
     * @param rbac
     *            {@code true}の場合RBAC機能が有効。
     */
    public void setRbac(boolean rbac) {
        this._rbac = rbac;
    }

    /**
     * サポートフラグ(ビットマップ)３を返します。
     * 
     * @return サポートフラグ(ビットマップ)３
     */
    public int getSupportFlag3() {
        return _supportFlag3;
    }

    /**
     * サポートフラグ(ビットマップ)３を設定します。
     * 
     * @param supportFlag3
     *            サポートフラグ(ビットマップ)３
     */
    public void setSupportFlag3(int supportFlag3) {
        this._supportFlag3 = supportFlag3;
    }

    /**
     * Thin Provisioning EchoModeが有効かどうかを返します。
     * 
     * @return {@code true}の場合Thin Provisioning EchoModeが有効。
     */
    public boolean isThinProvisioningEchoMode() {
        return _thinProvisioningEchoMode;
    }

    /**
     * Thin Provisioning EchoModeが有効かどうかを設定します。
     * 
     * @param thinProvisioningEchoMode
     *            {@code true}の場合Thin Provisioning EchoModeが有効。
     */
    public void setThinProvisioningEchoMode(boolean thinProvisioningEchoMode) {
        this._thinProvisioningEchoMode = thinProvisioningEchoMode;
    }

    /**
     * Domain機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合Domain機能が有効。
     */
    public boolean isDomainSupport() {
        return _domainSupport;
    }

    /**
     * Domain機能が有効かどうかを設定します。
     * 
     * @param domainSupport
     *            {@code true}の場合Domain機能が有効。
     */
    public void setDomainSupport(boolean domainSupport) {
        this._domainSupport = domainSupport;
    }

    /**
     * REC Diskバッファリングモード機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合REC Diskバッファリングモード機能が有効。
     */
    public boolean isRecDiskBufferedConsistency() {
        return _recDiskBufferedConsistency;
    }

    /**
     * REC Diskバッファリングモード機能が有効かどうかを設定します。
     * 
     * @param recDiskBufferedConsistency
     *            {@code true}の場合REC Diskバッファリングモード機能が有効。
     */
    public void setRecDiskBufferedConsistency(boolean recDiskBufferedConsistency) {
        this._recDiskBufferedConsistency = recDiskBufferedConsistency;
    }

    /**
     * ThinProvisioning移行レベリング機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合ThinProvisioning移行レベリング機能が有効。
     */
    public boolean isThinProMigrationLeveling() {
        return _thinProMigrationLeveling;
    }

    /**
     * ThinProvisioning移行レベリング機能が有効かどうかを設定します。
     * 
     * @param thinProMigrationLeveling
     *            {@code true}の場合ThinProvisioning移行レベリング機能が有効。
     */
    public void setThinProMigrationLeveling(boolean thinProMigrationLeveling) {
        this._thinProMigrationLeveling = thinProMigrationLeveling;
    }

    /**
     * iSCSIホストアドレス登録機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合iSCSIホストアドレス登録機能が有効。
     */
    public boolean isIScsiHostAddressRegister() {
        return _iScsiHostAddressRegister;
    }

    /**
     * iSCSIホストアドレス登録機能が有効かどうかを設定します。
     * 
     * @param iScsiHostAddressRegister
     *            {@code true}の場合iSCSIホストアドレス登録機能が有効。
     */
    public void setIScsiHostAddressRegister(boolean iScsiHostAddressRegister) {
        this._iScsiHostAddressRegister = iScsiHostAddressRegister;
    }

    /**
     * ジャンボフレーム機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合ジャンボフレーム機能が有効。
     */
    public boolean isIScsiJumboFrame() {
        return _iScsiJumboFrame;
    }

    /**
     * ジャンボフレーム機能が有効かどうかを設定します。
     * 
     * @param iScsiJumboFrame
     *            {@code true}の場合ジャンボフレーム機能が有効。
     */
    public void setIScsiJumboFrame(boolean iScsiJumboFrame) {
        this._iScsiJumboFrame = iScsiJumboFrame;
    }

    /**
     * iSCSIポート100M機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合iSCSIポート100M機能が有効。
     */
    public boolean isIScsiPort100M() {
        return _iScsiPort100M;
    }

    /**
     * iSCSIポート100M機能が有効かどうかを設定します。
     * 
     * @param iScsiPort100M
     *            {@code true}の場合iSCSIポート100M機能が有効。
     */
    public void setIScsiPort100M(boolean iScsiPort100M) {
        this._iScsiPort100M = iScsiPort100M;
    }

    /**
     * ボリューム登録ガード機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合ボリューム登録ガード機能が有効。
     */
    public boolean isVolumeEntryGuard() {
        return _volumeEntryGuard;
    }

    /**
     * ボリューム登録ガード機能が有効かどうかを設定します。
     * 
     * @param volumeEntryGuard
     *            {@code true}の場合ボリューム登録ガード機能が有効。
     */
    public void setVolumeEntryGuard(boolean volumeEntryGuard) {
        this._volumeEntryGuard = volumeEntryGuard;
    }

    /**
     * サポートフラグ(ビットマップ)４を返します。
     * 
     * @return サポートフラグ(ビットマップ)４
     */
    public int getSupportFlag4() {
        return _supportFlag4;
    }

    /**
     * サポートフラグ(ビットマップ)４を設定します。
     * 
     * @param supportFlag4
     *            サポートフラグ(ビットマップ)４
     */
    public void setSupportFlag4(int supportFlag4) {
        this._supportFlag4 = supportFlag4;
    }

    /**
     * 自己暗号ドライブがサポートされているかどうかを返します。
     * 
     * @return {@code true}の場合自己暗号ドライブがサポート
     */
    public boolean isSelfEncryptingDrive() {
        return _selfEncryptingDrive;
    }

    /**
     * 自己暗号ドライブがサポートされているかどうかを設定します。
     * 
     * @param selfEncryptingDrive
     *            {@code true}の場合自己暗号ドライブがサポート
     */
    public void setSelfEncryptingDrive(boolean selfEncryptingDrive) {
        this._selfEncryptingDrive = selfEncryptingDrive;
    }

    /**
     * コピーライセンスユニットが存在するかどうかを返します。
     * 
     * @return {@code true}の場合コピーライセンスユニットが存在する
     */
    public boolean isCopyLicense() {
        return _copyLicense;
    }

    /**
     * コピーライセンスユニットの現状を設定します。
     * 
     * @param copyLicense
     *            {@code true}の場合コピーライセンスユニットが存在する
     */
    public void setCopyLicense(boolean copyLicense) {
        this._copyLicense = copyLicense;
    }

    /**
     * TPPのRAID5(7+1)機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合TPPのRAID5(7+1)機能が有効
     */
    public boolean isTppRaid5disk7() {
        return _tppRaid5disk7;
    }

    /**
     * TPPのRAID5(7+1)機能が有効かどうかを設定します。
     * 
     * @param tppRaid5disk7
     *            {@code true}の場合TPPのRAID5(7+1)機能が有効
     */
    public void setTppRaid5disk7(boolean tppRaid5disk7) {
        this._tppRaid5disk7 = tppRaid5disk7;
    }

    /**
     * STRAGE SWITCHの接続機能が有効かどうかを返します。
     * 
     * @return {@code true}の場合STRAGE SWITCHの接続機能が有効
     */
    public boolean isRecNorcaConnectable() {
        return _recNorcaConnectable;
    }

    /**
     * STRAGE SWITCHの接続機能が有効かどうかを設定します。
     * 
     * @param recNorcaConnectable
     *            {@code true}の場合STRAGE SWITCHの接続機能が有効
     */
    public void setRecNorcaConnectable(boolean recNorcaConnectable) {
        this._recNorcaConnectable = recNorcaConnectable;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("ModelInformation");
        b.append("Version", _version);
        b.append("Level", _level);
        b.append("ModelType", _modelType);
        b.append("DEType", _deType);
        b.append("M500diskExpand", _m500diskExpand);
        b.append("Rfcf", _rfcf);
        b.append("Backend2Gand4GMixed", _backend2Gand4GMixed);
        b.append("EcoMode", _ecoMode);
        b.append("Raid6support", _raid6support);
        b.append("Encryption", _encryption);
        b.append("OluOver2TB", _oluOver2TB);
        b.append("SluConcatenation", _sluConcatenation);
        b.append("WinVds", _winVds);
        b.append("VdsIScsi", _vdsIScsi);
        b.append("PerfLunConcatenation", _perfLunConcatenation);
        b.append("PerfNimpcc", _perfNimpcc);
        b.append("EcoModeSoft", _ecoModeSoft);
        b.append("PerfCopyExpand", _perfCopyExpand);
        b.append("ThinProvisioning", _thinProvisioning);
        b.append("Rbac", _rbac);
        b.append("ThinProvisioning EchoMode", _thinProvisioningEchoMode);
        b.append("Domain", _domainSupport);
        b.append("RECDiskBufferedConsistency", _recDiskBufferedConsistency);
        b.append("ThinProMigrationLeveling", _thinProMigrationLeveling);
        b.append("iScsiHostAddressRegister", _iScsiHostAddressRegister);
        b.append("iScsiJumboFrame", _iScsiJumboFrame);
        b.append("iScsiPort100Mbps", _iScsiPort100M);
        b.append("VolumeEntryGuard", _volumeEntryGuard);
        b.append("SED", _selfEncryptingDrive);
        b.append("CopyLicense", _copyLicense);
        b.append("TPP RAID5(7+1)", _tppRaid5disk7);
        b.append("REC N-ORCA Connectable", _recNorcaConnectable);
        b.appendEnd();
        return b.toString();
    }

}
