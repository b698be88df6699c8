/*
 * Holds one storage device's connection settings, model identity, setup data and SSH accessor,
 * filled in through setters and read through both the DeviceInfo and Device views. The model
 * checks and the feature checks all read the Model enum kept in _model. setModel must therefore
 * run before any of them, and before getRECUnitType or endSSH, or those calls throw
 * NullPointerException. isNasSupport also reads the AFA option from the initial setup info, and
 * getRECUnitType reads the machine ID for some models, so those setters must run first too. The
 * SSH accessor is held here and released by endSSH only for NOrca models.
 */
package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.UnitType;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelSupplementInformation;
import com.belnonex.storagesystem.micc.ssh.GlobalMiccSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.data.TInitialSetupInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelInfo;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;

/**
 * デバイス情報実装クラスです。
 *
 */
public class DeviceInfoImpl implements DeviceInfo,Device {

    /** IP address */
    private InetAddress _address;

    /** SSH Port Number */
    private int _sshPort;

    /** Module ID */
    private ModuleId _moduleId;

    /** 機種*/
    private Model _model;

    /** プロダクトID*/
    private String _productId;

    /** 装置・機種情報 */
    private String _checkCode;

    /** Serial No. */
    private String _serialNo;

    /** Model */
    private ModelInformation _modelInformation;

    /** DeviceLock */
    private DeviceLock _lock;

    /** Local IP address */
    private InetAddress _localAddress;

    /** User */
    private MiccUser _user;

    /** 補助情報 */
    private ModelSupplementInformation _msi;

    /** SSL通信モード true=SSL通信モード */
    private boolean _sslMode = false;

    /** keepSSHConnection true=SSHコネクションを持ち続けるモード */
    private boolean _keepSSHConnection = false;

    /**
     * 機器ID [室単位プロパティ]
     */
    private MachineId _machineId;

    /** Micc ssh */
    private GlobalMiccSshAccessorImpl _ssh;

    /**初期セットアップ情報*/
    private TInitialSetupInfo _initSetupInfo;

    /** Norca系機種保持用モデル管理クラス */
    private TModelInfo _norcaModelInfo;

    /** サポート機能 */
    private SupportFlag _supportFlag = new SupportFlag();

    /**仕様情報*/
    private CatalogSpec _catalogSpec;

    /**
     * デフォルトコンストラクタ
     */
    public DeviceInfoImpl() {
    }

    /**
     * IPアドレスを返します。
     *
     * @return IPアドレス
     *
     */
    public InetAddress getAddress() {
        // The address may be null until setAddress is called, and toString dereferences it.
        return _address;
    }

    /**
     * IPアドレスを設定します。
     *
     * @param address
     *            IPアドレス
     *
     */
    public void setAddress(InetAddress address) {
        this._address = address;
    }

    /**
     * SSHポート番号を返します。
     *
     * @return SSHポート番号
     *
     */
    public int getSshPort() {
        return _sshPort;
    }

    /**
     * SSHポート番号を設定します。
     *
     * @param port
     *            SSHポート番号
     *
     */
    public void setSshPort(int port) {
        this._sshPort = port;
    }

    /**
     * モジュールIDを返します。
     *
     * @return モジュールID
     *
     */
    public ModuleId getModuleId() {
        return _moduleId;
    }

    /**
     * モジュールIDを設定します。
     *
     * @param moduleId
     *            モジュールID
     *
     */
    public void setModuleId(ModuleId moduleId) {
        this._moduleId = moduleId;
    }

    /**
     * 装置のシリアルNOを返します。
     *
     * @return 装置のシリアルNO
     *
     */
    public String getSerialNo() {
        return _serialNo;
    }

    /**
     * 装置のシリアルNOを設定します。
     *
     * @param serialNo
     *            データ
     *
     */
    public void setSerialNo(String serialNo) {
        this._serialNo = serialNo;
    }

    /**
     * 機種を返します。
     *
     * @return 機種
     *
     */
    public Model getModel() {
        return _model;
    }

    /**
     * 機種を設定します。
     *
     * @param model
     *            機種
     *
     */
    public void setModel(Model model) {
        // This value drives every model check, feature check and getRECUnitType, so set it before
        // any of them is called.
        this._model = model;
    }

    /**
     * プロダクトIDを返します。
     *
     * @return プロダクトID
     */
    public String getProductId() {
        return _productId;
    }

    /**
     * プロダクトIDを設定します。
     *
     * @param productId
     *            プロダクトID
     */
    public void setProductId(String productId) {
        this._productId = productId;
    }

    /**
     * 装置・機種情報を取得します。
     *
     * @return 装置・機種情報
     */
    public String getCheckCode() {
        return _checkCode;
    }

    /**
     * 装置・機種情報を設定します。
     *
     * @param checkCode
     *            装置・機種情報
     */
    public void setCheckCode(String checkCode) {
        this._checkCode = checkCode;
    }

    /**
     * ユーザを返します。
     *
     * @return ユーザ
     *
     */
    public MiccUser getUser() {
        return _user;
    }

    /**
     * ユーザを設定します。
     *
     * @param user
     *            ユーザ
     *
     */
    public void setUser(MiccUser user) {
        this._user = user;
    }

    /**
     * 設定ファイルで指定した管理IPアドレスの管理情報を返します。
     *
     * @return 設定ファイルで指定した管理IPアドレスの管理情報
     *
     */
    public ModelInformation getModelInformation() {
        return _modelInformation;
    }

    /**
     * 設定ファイルで指定した管理IPアドレスの管理情報を設定します。
     *
     * @param modelInfo
     *            管理情報
     *
     */
    public void setModelInformation(ModelInformation modelInfo) {
        this._modelInformation = modelInfo;
    }

    /**
     * DeviceLockを返します。
     *
     * @return DeviceLock
     *
     */
    public DeviceLock getLock() {
        return _lock;
    }

    /**
     * DeviceLockを設定します。
     *
     * @param lock
     *            DeviceLock
     *
     */
    public void setLock(DeviceLock lock) {
        this._lock = lock;
    }

    /**
     * クライアント(本ソフトウェアが配置されている環境)のIPアドレスを返します。
     *
     * @return クライアントのIPアドレス
     *
     */
    public InetAddress getLocalAddress() {
        return _localAddress;
    }

    /**
     * クライアントのIPアドレスを設定します。
     *
     * @param localAddress
     *            クライアントのIPアドレス
     *
     */
    public void setLocalAddress(InetAddress localAddress) {
        this._localAddress = localAddress;
    }

    /**
     * 機器IDを返します。
     *
     * @return 機器ID
     */
    public MachineId getMachineId() {
        return _machineId;
    }

    /**
     * 機器IDを設定します。
     *
     * @param machineId 機器ID
     */
    public void setMachineId(MachineId machineId) {
        // getRECUnitType needs this for the E4K/E8K models whose type depends on isFujitsu.
        _machineId = machineId;
    }

    /**
     * 補助情報を取得します。
     *
     * @return 補助情報
     */
    public ModelSupplementInformation getModelSupplementInfo() {
    	return _msi;
    }

    /**
     * 補助情報を設定します。
     *
     * @param modelSupInfo 補助情報
     */
    public void setModelSupplementInfo(ModelSupplementInformation modelSupInfo) {
        // Stored as given, with no check, so the getter returns null until this is called.
        _msi = modelSupInfo;
    }

    /**
     * ORCA機種判定です。
     *
     * @return ORCA機種の場合 true。
     *
     */
    public boolean isOrca() {
        // Delegates to the enum constant, so a null _model throws NullPointerException here and in
        // every check below.
        return _model.isOrca();
    }

    /**
     * ORCA機種(E)判定です。
     *
     * @return ORCA機種(E)の場合 true。
     *
     */
    public boolean isOrcae() {
        return _model.isOrcae();
    }

    /**
     * ORCA機種(J)判定です。
     *
     * @return ORCA機種(J)の場合 true。
     *
     */
    public boolean isOrcaj() {
        return _model.isOrcaj();
    }

    /**
     * ORCA機種(J3)判定です。
     *  ORCA_J3またはORCA_J3Eの場合true
     *
     * @return ORCA機種(J3)の場合 true。
     *
     */
    public boolean isOrcaj3() {
        // Returns true when either flag holds, so a model that Model reports as J3E also counts as
        // J3 here, even if Model.isOrcaj3 alone is false for it.
        return _model.isOrcaj3e() || _model.isOrcaj3();
    }

    /**
     * ORCA機種(J3,E)判定です。
     *
     * @return ORCA機種(J3,E)の場合 true。
     *
     */
    public boolean isOrcaj3e() {
        return _model.isOrcaj3e();
    }

    /**
     * Norca系機種判定です。
     *
     * @return Norca系機種の場合 true。
     *
     */
    public boolean isNOrca() {
        return _model.isNOrca();
    }

    /**
     * NOrca_1機種判定です。
     *
     * @return NOrca_1機種の場合 true。
     *
     */
    public boolean isNOrca1() {
        // Like the other single-model checks, this adds no logic of its own beyond the enum's
        // answer.
        return _model.isNOrca1();
    }

    /**
     * NOrca_2機種判定です。
     *
     * @return NOrca_2機種の場合 true。
     *
     */
    public boolean isNOrca2() {
        return _model.isNOrca2();
    }

    /**
     * NOrca_2_MF機種判定です。
     *
     * @return NOrca_2_MF機種の場合 true。
     *
     */
    public boolean isNOrca2MF() {
        return _model.isNOrca2MF();
    }

    /**
     * NOrca_3機種判定です。
     *
     * @return NOrca_3機種の場合 true。
     *
     */
    public boolean isNOrca3() {
        return _model.isNOrca3();
    }

    /**
     * DXS2機種判定です。
     *
     * @return DXS2機種の場合 true。
     *
     */
    public boolean isDXS2() {
        return _model.isDXS2();
    }

    /**
     * DXS3機種判定です。
     *
     * @return DXS3機種の場合 true。
     *
     */
    public boolean isDXS3() {
    	return _model.isDXS3();
    }

    /**
     * DXJS4機種判定です。
     *
     * @return DXJS4機種の場合 true。
     *
     */
    public boolean isDXJS4() {
    	return _model.isDXJS4();
    }

    /**
     * DXHS4機種判定です。
     *
     * @return DXHS4機種の場合 true。
     *
     */
    public boolean isDXHS4() {
    	return _model.isDXHS4();
    }

    /**
     * DXHS5機種判定です。
     *
     * @return DXHS5機種の場合 true。
     *
     */
    public boolean isDXHS5() {
    	// This check is on the Device view only, since DeviceInfo declares no isDXHS5.
    	return _model.isDXHS5();
    }
    /**
     * DXMS6機種判定です。
     *
     * @return DXMS6機種の場合 true。
     *
     */
    public boolean isDXMS6() {
    	return _model.isDXMS6();
    }
    /**
     * DXJS6機種判定です。
     *
     * @return DXJS6機種の場合 true。
     *
     */
    public boolean isDXJS6() {
    	return _model.isDXJS6();
    }
    /**
     * DXHS6機種判定です。
     *
     * @return DXHS6機種の場合 true。
     *
     */
    public boolean isDXHS6() {
    	return _model.isDXHS6();
    }
    /**
     * DXS6機種判定です。
     *
     * @return DXS6機種の場合 true。
     *
     */
    public boolean isDXS6() {
    	return _model.isDXS6();
    }

    /**
     * Tucuxi S5機種判定です。
     *
     * @return Tucuxi S5機種の場合 true。
     *
     */
    public boolean isTucuxiS5() {
    	return _model.isTucuxiS5();
    }

    /**
     * DXS5機種判定です。
     *
     * @return DXS5機種の場合 true。
     *
     */
    public boolean isDXS5() {
    	return _model.isDXS5();
    }

    /**
     * NAS機能のサポート判定です。
     * サポートしているもの : DXS3・DXS5 ただし、Tucuxi・DXHS・DXJS3・TucuxiS5とAFAは除く
     *
     * @return NAS機能をサポートしている場合 true。
     *
     */
    public boolean isNasSupport() {
        // The model part must hold first; because && short-circuits, _initSetupInfo is read only
        // then and must be non-null at that point. Example: a model that is DXS5 but neither DXHS5
        // nor TucuxiS5 passes the model part, and it still returns false if isAfaOptionEnabled is
        // true.
        return ((_model.isDXS3() && !_model.isTucuxi() && !_model.isDXHS3() && !_model.isDXJS3())
        		|| (_model.isDXS5() && !_model.isDXHS5() && !_model.isTucuxiS5())) && !_initSetupInfo.isAfaOptionEnabled();
    }

    /**
     * TFO機能のサポート判定です。
     * サポートしているもの : DXS3・DXHS4・DXS5・DXS6 ただし、Tucuxi・DXJS3・TucuxiS5・DXJS6は除く
     *
     * @return TFO機能をサポートしている場合 true。
     *
     */
    public boolean isTfoSupport() {
        // Four alternatives are ORed. DXHS4 qualifies with no exclusion, and DXS3, DXS5 and DXS6
        // each drop their listed subtypes. Example: a model flagged both DXS6 and DXJS6 fails the
        // last term and passes only if another term holds. Unlike isNasSupport, the AFA option is
        // not consulted.
        return (_model.isDXS3() && !_model.isTucuxi()&& !_model.isDXJS3()) || _model.isDXHS4()
        		|| (_model.isDXS5() && !_model.isTucuxiS5()) || (_model.isDXS6() && !_model.isDXJS6());
    }

    /**
	 * VVolをサポートをしているか判定
	 * サポートしているもの : DXS3・DXHS4・DXS5・DXS6 ただし、Tucuxi・DXJS3・TucuxiS5・DXJS6は除く
	 * @return サポートしている場合true
	 */
	public boolean isVvolSupport() {
		// The expression is the same as in isTfoSupport, so the two results always agree for the
		// same model.
		return (_model.isDXS3() && !_model.isTucuxi()&& !_model.isDXJS3()) || _model.isDXHS4()
				|| (_model.isDXS5() && !_model.isTucuxiS5()) || (_model.isDXS6() && !_model.isDXJS6());
	}

	/**
	 * Only delegates; isNasSupport and isTfoSupport use the same Tucuxi flag to exclude models.
	 */
	public boolean isTucuxi() {
		return _model.isTucuxi();
	}


	public boolean isBeluga() {
		// True for any DXHS generation from 3 to 6; the enum's DXHS3 flag is read here although
		// this class has no isDXHS3 of its own.
		return _model.isDXHS3() || _model.isDXHS4() || _model.isDXHS5() || _model.isDXHS6();
	}

    /**
     * SSL通信モードを設定します。
     *
     * @param sslMode 通信モード　true：保護された通信を行う、false：SSL以外の通信を行う
     */
     public void setSSLMode(boolean sslMode) {
    	// Only stored; toString reports it, and nothing else in this class acts on it.
    	this._sslMode = sslMode;
    }

      /**
     * SSL通信モードを返します。
     *
     * @return SSL通信モード true：保護された通信を行う、false：SSL以外の通信を行う
     */
    public boolean isSSLMode(){
		return _sslMode;
    }

      /**
     * SSHコネクションを維持するモードを設定します。
     *
     * @param keepSSHConnection SSHコネクションを維持するモード true：維持する false：維持しない
     */
     public void setKeepSSHConnection(boolean keepSSHConnection){
         // Only stored and returned by isKeepSSHConnection; endSSH does not consult it.
         this._keepSSHConnection=keepSSHConnection;
    }


    /**
     * SSHコネクションを維持するモードを返します。
     *
     * @return SSHコネクションを維持するモード true：維持する false：維持しない
     */
    public boolean isKeepSSHConnection(){
        return _keepSSHConnection;
    }

    /**
     * 文字列表現を返します。
     *
     * @return 文字列表現
     *
     */
    public String toString() {
        // The builder is started with the simple class name and closed with appendEnd before the
        // text is taken.
        final ToStringBuilder b = new ToStringBuilder();
        b.appendStart(getClass().getSimpleName());
        // getHostAddress is called directly, so toString throws NullPointerException if setAddress
        // was never called; the other fields are passed as they are, even when null.
        b.append("IPAddress", _address.getHostAddress());
        b.append("ModuleID", _moduleId);
        b.append("ProductID", _productId);
        b.append("SerialNo", _serialNo);
        b.append("User", _user);
        b.append("Model", _model);
        b.append("SSLMode", _sslMode);
        b.appendEnd();
        return b.toString();
    }

    /**
     * MiccSshAccessorを保持します。
     *
     * @param ssh
     *            SSHアクセス用
     *
     */
    public void setMiccSSHAccessor(GlobalMiccSshAccessorImpl ssh){
        // The field has the concrete type because endSSH calls realEnd on it; the getter exposes
        // it only as MiccSshAccessor.
        this._ssh = ssh;
    }

    public MiccSshAccessor getMiccSshAccessor(){
        // Returns null before the setter runs and after endSSH has released the accessor on a
        // NOrca model.
        return _ssh;
    }

    /**
     * SSHセッションを終了します。
     * 　Norca系機種でセッションが存在する場合のみ終了処理を行い、保持していたセッションをnullにする。
     *
     */
    public void endSSH() {

		// For models that are not NOrca it returns at once, leaving _ssh set and realEnd uncalled.
		if(!_model.isNOrca()) {
			return;
		}
		// The null guard makes a second call, or a call with no accessor set, do nothing.
		if(_ssh == null) return;
	    _ssh.realEnd();
	    // Clearing the field keeps realEnd from running twice and makes getMiccSshAccessor return
	    // null afterwards.
	    _ssh = null;
    }

    /**
     * RE収集における装置類別を返します。
     *
     * @return REC-大項番
     */
    public UnitType getRECUnitType() {
        // The result stays null for any model without a mapping, so callers must handle null.
        UnitType type = null;
        // Switching on a null enum throws NullPointerException, so setModel must have run.
        switch (_model) {
        case DX90_FC:
            type = UnitType.ETERNUSDX90;
            break;
        case DX90_S2:
            type = UnitType.NORCA1;
            break;
        // DX410_S2, DX440_S2 and DX8100_S2 all map to NORCA2, so a shared unit type does not
        // identify a single model.
        case DX410_S2:
            type = UnitType.NORCA2;
            break;
        case DX440_S2:
            type = UnitType.NORCA2;
            break;
        case DX8100_S2:
            type = UnitType.NORCA2;
            break;
        case DX8700_S2:
            type = UnitType.NORCA3;
            break;
        case DX100_S3_REC:
            type = UnitType.SPINNER;
            break;
        case DX200_S3:
            type = UnitType.SPINNER;
            break;
        case DX500_S3:
            type = UnitType.HUMPBACK;
            break;
        case DX600_S3:
            type = UnitType.HUMPBACK;
            break;
        case DX8100_S3:
            type = UnitType.HUMPBACK;
            break;
        case DX8700_S3:
            type = UnitType.BELUGA;
            break;
        case DX8900_S3:
            type = UnitType.BELUGA;
            break;
        case DX8100_S4:
            type = UnitType.ROCKHOPPER;
            break;
        case DX900_S5:
            type = UnitType.ADELIE;
            break;
        case DX60_S5:
            type = UnitType.FAIRY1;
            break;
        case DX100_S5:
            type = UnitType.FAIRY2;
            break;
        case DX200_S5:
            type = UnitType.FAIRY3;
            break;
        case DX500_S5:
            type = UnitType.MAGELLANIC;
            break;
        case DX600_S5:
            type = UnitType.MAGELLANIC;
            break;
        // Stacked case labels fall through on purpose, so both DX600 S6 variants get
        // STRIPED_MARLIN.
        case DX600_S6:
		case DX600L_S6:
            type = UnitType.STRIPED_MARLIN;
            break;
        case DX900_S6:
        case DX8900_S6:
            type = UnitType.BLACK_MARLIN;
            break;        
        // DX8900_S4 shares ADELIE with DX900_S5, even though the DX8100 of the same generation
        // maps to ROCKHOPPER.
        case DX8900_S4:
            type = UnitType.ADELIE;
            break;
        case DX8100_S6:
            type = UnitType.SAILFISH;
            break;
        case E4K_M300:
        case E4K_M500:
        case E8K_M700:
        case E8K_M900:
        case E8K_M1100:
        case E8K_M2100:
            // A type is set only when the machine ID reports isFujitsu; otherwise it stays null.
            // Example: E8K_M900 with isFujitsu false returns null. A null _machineId throws
            // NullPointerException for these six models.
            if (_machineId.isFujitsu()) {
                type = UnitType.ETERNUS4000_8000;
            	}
                // The break sits outside the if, so a model that fails the check does not fall
                // into the next group.
                break;
        case E4K_M400:
        case E4K_M600:
        case E8K_M800:
        case E8K_M1200:
        case E8K_M2200:
            // This group is mapped without any machine ID check.
            type = UnitType.ETERNUSDX400_DX8000;
            break;
        default:
            // Explicitly null, the same as the initial value, for every model not listed above.
            type = null;
            break;
        }
    return type;
    }

    /**
     * 初期セットアップ情報を設定します。
     * @param initSetupInfo 初期セットアップ情報
     */
    public void setInitSetupInfo(TInitialSetupInfo initSetupInfo){
    	// isNasSupport reads this object when the model qualifies, so it must be set before that
    	// call.
    	this._initSetupInfo = initSetupInfo;
    }

    /**
     * 初期セットアップ情報を返します。
     * @return initSetupInfo 初期セットアップ情報
     */
    public TInitialSetupInfo getInitSetupInfo(){
    	return this._initSetupInfo;
    }
    /**
     * モデル管理クラスを設定します。
     * @param norcaModelInfo モデル管理クラス
     */
    public void setTModelInfo(TModelInfo norcaModelInfo) {
    	// Stored under the field _norcaModelInfo, which only getTModelInfo reads.
    	this._norcaModelInfo = norcaModelInfo;
    }
    /**
     * モデル管理クラスを返します。
     *
     * @return モデル管理クラス
     *
     */
    public TModelInfo getTModelInfo() {
        return this._norcaModelInfo;
    }

    /**
     * サポート機能フラグを設定します。
     *
     * @param flag サポート機能フラグ
     */
    public void setSupportFlag(SupportFlag flag) {
    	// Rejecting null keeps getSupportFlag from ever returning null, since the field starts
    	// with a new SupportFlag.
    	if (flag == null) {
            throw new NullPointerException();
        }
    	this._supportFlag = flag;
    }
    /**
     * サポート機能フラグを返します。
     */
    public SupportFlag getSupportFlag() {
    	// Returns the default SupportFlag built at construction until a replacement is set.
    	return _supportFlag;

    }
    
    /**
     * 仕様情報を保持します。
     * 
     * @param catalogSpec 仕様情報
     */
    public void setCatalogSpec(CatalogSpec catalogSpec){
    	// There is no default here, so getCatalogSpec returns null until this is called.
    	this._catalogSpec = catalogSpec;
    }
    
    /**
     * 仕様情報を返します。
     * 
     * @return _catalogSpec 仕様情報
     */
    public CatalogSpec getCatalogSpec(){
    	// This getter is declared by Device only, not by DeviceInfo.
    	return this._catalogSpec;
    }




}
