package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.UnexpectedException;
import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.func.AdvancedCopyFunction;
import com.belnonex.storagesystem.micc.func.AffinityGroupFunction;
import com.belnonex.storagesystem.micc.func.DateTimeFunction;
import com.belnonex.storagesystem.micc.func.DeprecatedVolumeSetFunction;
import com.belnonex.storagesystem.micc.func.DevSetFunction;
import com.belnonex.storagesystem.micc.func.DevStsFunction;
import com.belnonex.storagesystem.micc.func.DeveloperFunction;
import com.belnonex.storagesystem.micc.func.DiskFunction;
import com.belnonex.storagesystem.micc.func.EcoModeFunction;
import com.belnonex.storagesystem.micc.func.EcoScheduleFunction;
import com.belnonex.storagesystem.micc.func.EventFunction;
import com.belnonex.storagesystem.micc.func.FCPortFunction;
import com.belnonex.storagesystem.micc.func.FCoEPortFunction;
import com.belnonex.storagesystem.micc.func.HostAffinityFunction;
import com.belnonex.storagesystem.micc.func.HostResponseFunction;
import com.belnonex.storagesystem.micc.func.HostWWNFunction;
import com.belnonex.storagesystem.micc.func.HotSpareFunction;
import com.belnonex.storagesystem.micc.func.ISCSIHostFunction;
import com.belnonex.storagesystem.micc.func.ISCSIPortFunction;
import com.belnonex.storagesystem.micc.func.Lock;
import com.belnonex.storagesystem.micc.func.LunMappingFunction;
import com.belnonex.storagesystem.micc.func.MasterCMFunction;
import com.belnonex.storagesystem.micc.func.PerformanceFunction;
import com.belnonex.storagesystem.micc.func.ProgressFunction;
import com.belnonex.storagesystem.micc.func.REMCSPortFunction;
import com.belnonex.storagesystem.micc.func.RaidGroupFunction;
import com.belnonex.storagesystem.micc.func.RegistrationFunction;
import com.belnonex.storagesystem.micc.func.ResetGroupFunction;
import com.belnonex.storagesystem.micc.func.SASHostFunction;
import com.belnonex.storagesystem.micc.func.SASPortFunction;
import com.belnonex.storagesystem.micc.func.SDPFunction;
import com.belnonex.storagesystem.micc.func.SNMPFunction;
import com.belnonex.storagesystem.micc.func.SensorInfoFunction;
import com.belnonex.storagesystem.micc.func.SubsysParamFunction;
import com.belnonex.storagesystem.micc.func.TFOFunction;
import com.belnonex.storagesystem.micc.func.TPPFunction;
import com.belnonex.storagesystem.micc.func.TierFunction;
import com.belnonex.storagesystem.micc.func.USERPortFunction;
import com.belnonex.storagesystem.micc.func.VolumeSetFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;

/**
 * MiCCへのエントリクラスです。
 * ストレージ装置へアクセスするには、<code>newInstance</code>を用いてインスタンスを生成し、用途に応じたFunctionを取得することで、各機能を利用できます。
 */
public final class Micc {
	
    /**
     * Created reflectively in getMiccMain. It is null until init runs, and every function getter
     * goes through it.
     */
    private MiccMain _micc;

    private Device _device;
    
	/**
	 * Set only after assertParameters and init both succeed. Any Micc built by other means keeps
	 * false and fails requireInitCompletion.
	 */
	private boolean _initFlag = false;

    /**
     * コンストラクタ。
     */
	private Micc() {
	}

    /**
     * 接続情報を元にインスタンスを生成します。
     * @param addr StorageSystemのIPアドレス。 nullを指定しないでください
     * @param userName ユーザー名。 nullを指定しないでください
     * @param password パスワード。 nullを指定しないでください
     * @param moduleID モジュールID。 nullを指定しないでください
     * @return Miccのインスタンス
     * @throws ETLException 施工ツール例外
     */
    @Deprecated
    public static Micc newInstance(InetAddress addr, String userName,
        String password, ModuleId moduleID)
        throws ETLException {
        // The deprecated overloads copy their arguments into a MiccInitConfig. Options they do not
        // set keep the config defaults, such as SSL off and SSH port 0.
        MiccInitConfig config = new MiccInitConfig();
        config.setAddress(addr);
        config.setUsername(userName);
        config.setPassword(password);
        config.setModuleId(moduleID);
        return newInstance(config);
    }

    /**
     * callingIDを元にインスタンスを生成します。
     * @param addr StorageSystemのIPアドレス。 nullを指定しないでください
     * @param callingID 呼び出しID。nullを指定しないでください
     * @param moduleID モジュールID。 nullを指定しないでください
     * @return Miccのインスタンス
     * @throws ETLException 施工ツール例外
     */
    @Deprecated
    public static Micc newInstance(InetAddress addr, String callingID,
        ModuleId moduleID) throws ETLException {
        // Username and password stay at their "" defaults here. newInstance0 replaces them only
        // when callingID is non-null, so a null callingID fails the "username is empty" check.
        MiccInitConfig config = new MiccInitConfig();
        config.setAddress(addr);
        config.setCallingID(callingID);
        config.setModuleId(moduleID);
        return newInstance(config);
    }
    
    /**
     * 接続情報、SSL接続の指定を元にインスタンスを生成します。
     * @param addr StorageSystemのIPアドレス。 nullを指定しないでください
     * @param userName ユーザー名。 nullを指定しないでください
     * @param password パスワード。 nullを指定しないでください
     * @param moduleID モジュールID。 nullを指定しないでください
     * @param isSSLMode SSL接続の有無を指定。
     * @return Miccのインスタンス
     * @throws ETLException 施工ツール例外
     */
    @Deprecated
    public static Micc newInstance(InetAddress addr, String userName, 
        String password, ModuleId moduleID, boolean isSSLMode)
        throws ETLException {
        MiccInitConfig config = new MiccInitConfig();
        config.setAddress(addr);
        config.setUsername(userName);
        config.setPassword(password);
        config.setModuleId(moduleID);
        config.setUseSSL(isSSLMode);
        return newInstance(config);
    }
    
    /**
     * callingID、SSL接続の指定を元にインスタンスを生成します。
     * @param addr StorageSystemのIPアドレス。 nullを指定しないでください
     * @param callingID 呼び出しID。nullを指定しないでください
     * @param moduleID モジュールID。 nullを指定しないでください
     * @param isSSLMode SSL接続の有無を指定。
     * @return Miccのインスタンス
     * @throws ETLException 施工ツール例外
     */
    @Deprecated
    public static Micc newInstance(InetAddress addr, String callingID,
        ModuleId moduleID, boolean isSSLMode) throws ETLException {
        MiccInitConfig config = new MiccInitConfig();
        config.setAddress(addr);
        config.setCallingID(callingID);
        config.setModuleId(moduleID);
        config.setUseSSL(isSSLMode);
        return newInstance(config);
    }
    
    /**
     * 詳細な設定を指定してインスタンスを生成します。
     * @param config 設定のパラメータ
     * @return Miccのインスタンス
     * @throws ETLException 施工ツール例外。MICCの固有例外とETLを含みます
     * @throws RuntimeException ランタイム例外。MICCの処理中に発生したもの
     * @throws Error エラー。MICCの処理中に発生したもの
     */
	public static Micc newInstance(MiccInitConfig config) throws ETLException {
	    
	    // 初期化
        MiccInit.initialize();
	    
		// The logger is fetched only after MiccInit.initialize has loaded the properties and log
		// setup. An exception thrown by initialize itself leaves this method unlogged.
		StxsLogManager logger = StxsLogManager.getInstance();
		MethodName methodName = new MethodName(Micc.class, "newInstance");

		// ETLException is rethrown without logging. RuntimeException and Error are logged at
		// severe level with their stack trace, then rethrown unchanged.
		try {
			return newInstance0(config);
			
		} catch (ETLException ex) {
			throw ex;

		} catch (RuntimeException ex) {
			logger.severe(methodName, ex.getMessage(), ex);
			throw ex;
			
		} catch (Error ex) {
			logger.severe(methodName, ex.getMessage(), ex);
			throw ex;
		}
	}

	/**
	 * 内部的な初期化処理です。
	 * @param config 設定のパラメータ
	 * @return Miccのインスタンス
	 * @throws ETLException 施工ツール例外。MICCの固有例外とETLを含みます
	 */
	private static Micc newInstance0(MiccInitConfig config)
			throws ETLException {

		// config is not null-checked, so a null config throws NullPointerException here, and
		// newInstance logs it.
		final InetAddress ipAddr = config.getAddress();
		final ModuleId moduleId = config.getModuleId();
		String username = config.getUsername();
		// When a callingID is set, the block below replaces these with fixed placeholder
		// credentials. This lets assertParameters pass even when the config holds no username or
		// password.
		String password = config.getPassword();
		
		// callingIDが指定されている場合
		if (config.getCallingID() != null) {
		    // ダミーユーザー名設定
		    username = "dummy";
		    // ダミーパスワード設定
		    password = "dUm1n1y0";
		}

		// インスタンス生成
		Micc micc = new Micc();

		// 引数チェック
		micc.assertParameters(ipAddr, username, password, moduleId);

		// MICCの初期化
		micc.init(config);

		// インスタンス生成完了したので状態を変更
		micc._initFlag = true;

		// Reached only after init succeeds. If any step throws, no Micc instance escapes.
		return micc;
	}

	/**
	 * 引数チェックする。
	 * 引数エラーがある場合はIllegalArgumentExceptionを発出
	 * @param ipAddr ipAddr. null-ng
	 * @param username username. null-ng empty-ng
	 * @param password password. null-ng empty-ng
	 * @param moduleId iModuleId. null-ng
	 */
	private void assertParameters(final InetAddress ipAddr,
			final String username, final String password, final ModuleId moduleId) {
		// Fields are checked in this order, so the first failing one supplies the message. The
		// address and module id get only a null check; username and password must also be
		// non-empty.
		Assertion.required(ipAddr, "address is null.");

		Assertion.required(username, "username is null.");
		Assertion.filled(username, "username is empty.");

		Assertion.required(password, "password is null.");
		Assertion.filled(password, "password is empty.");

		Assertion.required(moduleId, "module id is null.");
	}

    /**
     * 初期化処理を行う
     * @param config 設定のパラメータ
     * @throws ETLException 施工ツール例外
     */
	private void init(MiccInitConfig config) throws ETLException {
		// MiccMain must exist before its init call. If init throws, _device stays null, but the
		// instance is never returned.
		_micc = getMiccMain();
		_device = _micc.init(config);
	}

    /**
     * 各装置別のMiccモジュールのインスタンスを取得する
     * @return Miccモジュールのインスタンス
     * @throws ETLException 施工ツール例外
     */
	private MiccMain getMiccMain() throws ETLException {
		// Each call creates a new MiccMain, so every Micc holds its own instance.
		Class<?> clazz = findClass();
		try {
			// Needs an accessible no-argument constructor. A checked exception thrown by that
			// constructor propagates undeclared, because that is how Class.newInstance behaves.
			return (MiccMain) clazz.newInstance();
        } catch (InstantiationException ex) {
            // Code 9002 carries the caught exception both as the cause and as the first message
            // argument. The last argument names the failing step.
            throw new UnexpectedException(ex, 9002, ex, "getMiccMain");
		} catch (IllegalAccessException ex) {
            throw new UnexpectedException(ex, 9002, ex, "getMiccMain");
		}
	}

    /**
     * 採用するMiccモジュールのクラスを選択する
     * @return Miccモジュールのクラス
     * @throws ETLException 施工ツール例外
     */
	private Class<?> findClass() throws ETLException {
        try {
            // Loaded by name, so this string must track the implementing class's package and name.
            // A rename still compiles but fails here at runtime with code 9002.
            return Class.forName("com.belnonex.storagesystem.micc.MiccMainImpl");
        } catch (ClassNotFoundException ex) {
            throw new UnexpectedException(ex, 9002, ex, "findClass");
        }
	}

    /**
     * デバイスオブジェクトを返します。
     * 
     * @return デバイスオブジェクト
     */
	public Device getDevice() {
		// Does not check initialization. For an instance from newInstance this is the Device
		// returned by MiccMain.init.
		return _device;
	}

    /**
     * ロック関連機能のインスタンスを取得します。
     * @return ロック関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public Lock getLockFunction() throws ETLException {
		// Each getter follows the same pattern: reject an uninitialized instance, then request a
		// function by name from MiccMain. That name must match a FunctionMap key.
		requireInitCompletion();
		return _micc.createFunction("Lock", Lock.class);
	}

    /**
     * 登録情報関連機能のインスタンスを取得します。
     * @return 登録情報関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public RegistrationFunction getRegistrationFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("Registration", RegistrationFunction.class);
	}
	
    /**
     * ECOモード関連機能のインスタンスを取得します。
     * @return EcoMode関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public EcoModeFunction getEcoModeFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("EcoMode", EcoModeFunction.class);
	}
	
    /**
     * EcoSchedule関連機能のインスタンスを取得します。
     * @return EcoSchedule関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public EcoScheduleFunction getEcoScheduleFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("EcoSchedule", EcoScheduleFunction.class);
	}
	
    /**
     * 装置状態関連機能のインスタンスを取得します。
     * @return 装置状態関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public DevStsFunction getDevStsFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("DevSts", DevStsFunction.class);
	}

    /**
     * ディスク関連機能のインスタンスを取得します。
     * @return ディスク関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public DiskFunction getDiskFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("Disk", DiskFunction.class);
	}

    /**
     * RAIDグループ関連機能のインスタンスを取得します。
     * @return RAIDグループ関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public RaidGroupFunction getRaidGroupFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("RaidGroup", RaidGroupFunction.class);
	}

    /**
     * TPP関連機能のインスタンスを取得します。
     * @return TPP関連機能のインスタンス
     * @throws ETLException ETL例外
     */
    public TPPFunction getTPPFunction() throws ETLException {
		requireInitCompletion();
		// The key is "Pool", not "TPP", matching the FunctionMap entry.
		return _micc.createFunction("Pool", TPPFunction.class);
	}

    /**
     * ホットスペア関連機能のインスタンスを取得します。
     * @return ホットスペア関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public HotSpareFunction getHotSpareFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("HotSpare", HotSpareFunction.class);
	}

    /**
     * ボリューム関連機能のインスタンスを取得します。
     * @return ボリューム関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public VolumeSetFunction getVolumeSetFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("VolumeSet", VolumeSetFunction.class);
	}

    /**
     * ホストWWN関連機能のインスタンスを取得します。
     * @return ホストWWN関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public HostWWNFunction getHostWWNFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("HostWWN", HostWWNFunction.class);
	}

    /**
     * FC関連機能のインスタンスを取得します。
     * @return FC関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public FCPortFunction getFCPortFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("FCPort", FCPortFunction.class);
	}

    /**
     * FCoE関連機能のインスタンスを取得します。
     * @return FCoE関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public FCoEPortFunction getFCoEPortFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("FCoEPort", FCoEPortFunction.class);
	}

    /**
     * ISCSIHost関連機能のインスタンスを取得します。
     * @return ISCSIHost関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public ISCSIHostFunction getISCSIHostFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("ISCSIHost", ISCSIHostFunction.class);
	}

    /**
     * ISCSIPort関連機能のインスタンスを取得します。
     * @return ISCSIPort関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public ISCSIPortFunction getISCSIPortFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("ISCSIPort", ISCSIPortFunction.class);
	}

    /**
     * HostRes関連機能のインスタンスを取得します。
     * @return HostRes関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public HostResponseFunction getHostResFunction() throws ETLException {
		requireInitCompletion();
		// The key is "HostRes", although the returned type is HostResponseFunction.
		return _micc.createFunction("HostRes", HostResponseFunction.class);
	}

    /**
     * HostAffinity関連機能のインスタンスを取得します。
     * @return HostAffinity関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public HostAffinityFunction getHostAffinityFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("HostAffinity", HostAffinityFunction.class);
	}
    
    /**
     * Lun Mapping関連機能のインスタンスを取得します。
     * @return Lun Mapping関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	
	public LunMappingFunction getLunMappingFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("LunMapping", LunMappingFunction.class);
	}

    /**
     * Reset Group関連機能のインスタンスを取得します。
     * @return Reset Group関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public ResetGroupFunction getResetGroupFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("ResetGroup", ResetGroupFunction.class);
	}

    /**
     * USER関連機能のインスタンスを取得します。
     * @return USER関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public USERPortFunction getUSERPortFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("USERPort", USERPortFunction.class);
	}

    /**
     * REMCS関連機能のインスタンスを取得します。
     * @return REMCS関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public REMCSPortFunction getREMCSPortFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("REMCSPort", REMCSPortFunction.class);
	}

    /**
     * Advanced Copy関連機能のインスタンスを取得します。
     * @return Advanced Copy関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public AdvancedCopyFunction getAdvancedCopyFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("AdvancedCopy", AdvancedCopyFunction.class);
	}

    /**
     * DevSet関連機能のインスタンスを取得します。
     * @return DevSet関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public DevSetFunction getDevSetFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("DevSet", DevSetFunction.class);
	}
    /**
     * DateTime関連機能のインスタンスを取得します。
     * @return DateTime関連機能のインスタンス
     * @throws ETLException ETL例外
     */
    public DateTimeFunction getDateTimeFunction() throws ETLException {
        requireInitCompletion();
        return _micc.createFunction("DateTime", DateTimeFunction.class);
    }
    
    /**
     * SensorInfo関連機能のインスタンスを取得します。
     * @return SensorInfo関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public SensorInfoFunction getSensorInfoFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("SensorInfo", SensorInfoFunction.class);
	}

    /**
     * SDP関連機能のインスタンスを取得します。
     * @return SDP関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public SDPFunction getSDPFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("SDP", SDPFunction.class);
	}

    /**
     * Progress関連機能のインスタンスを取得します。
     * @return Progress関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public ProgressFunction getProgressFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("Progress", ProgressFunction.class);
	}

    /**
     * SASPort関連機能のインスタンスを取得します。
     * @return SASPort関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public SASPortFunction getSASPortFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("SASPort", SASPortFunction.class);
	}

    /**
     * SASHost関連機能のインスタンスを取得します。
     * @return SASHost関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public SASHostFunction getSASHostFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("SASHost", SASHostFunction.class);
	}

    /**
     * Affinity Group関連機能のインスタンスを取得します。
     * @return Affinity Group関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public AffinityGroupFunction getAffinityGroupFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("AffinityGroup", AffinityGroupFunction.class);
	}
	
    /**
     * SubsysParam関連機能のインスタンスを取得します。
     * @return SubsysParam関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public SubsysParamFunction getSubsysParamFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("SubsysParam", SubsysParamFunction.class);
	}
	
    /**
     * SNMP関連機能のインスタンスを取得します。
     * @return SNMP関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public SNMPFunction getSNMPFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("SNMP", SNMPFunction.class);
	}
	
    /**
     * DeprecatedVolumeSet関連機能のインスタンスを取得します。
     * @return DeprecatedVolumeSet関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public DeprecatedVolumeSetFunction getDeprecatedVolumeSetFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("DeprecatedVolumeSet", DeprecatedVolumeSetFunction.class);
	}

	/**
	 * MasterCM関連機能のインスタンスを取得します。
	 * @return MasterCM関連機能のインスタンス
	 * @throws ETLException ETL例外
	 */
	public MasterCMFunction getMasterCMFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("MasterCM", MasterCMFunction.class);
	}
	
	/**
	 * Performance関連機能のインスタンスを取得します。
	 * @return Performance関連機能のインスタンス
	 * @throws ETLException ETL例外
	 */
	public PerformanceFunction getPerformanceFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("Performance", PerformanceFunction.class);
	}
	
    /**
     * Developer関連機能のインスタンスを取得します.
     * @return Developer関連機能のインスタンス
     * @throws ETLException ETL例外
     */
	public DeveloperFunction getDeveloperFunction() throws ETLException {
		return _micc.createFunction("Developer", DeveloperFunction.class);
	}
        
       /**
        * Event関連機能のインスタンスを取得します。
        * @return Event関連機能のインスタンス
        * @throws ETLException ETL例外
        */
	public EventFunction getEventFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("Event", EventFunction.class);
	}

       /**
        * Tier関連機能のインスタンスを取得します。
        * @return Tier関連機能のインスタンス
        * @throws ETLException ETL例外
        */
	public TierFunction getTierFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("Tier", TierFunction.class);
	}
	
	/**
	 * TFO関連機能のインスタンスを取得します。
	 * @return TFO関連機能のインスタンス
	 * @throws ETLException ETL例外
	 */
	public TFOFunction getTFOFunction() throws ETLException {
		requireInitCompletion();
		return _micc.createFunction("TFO", TFOFunction.class);
	}

	/**
	 * Micc.newInstanceでのインスタンスの生成以外の方法でインスタンスを生成しようとした場合にスローされます.<br/>
	 */
	private void requireInitCompletion() {

		// The constructor is private and newInstance0 sets the flag before returning, so this
		// throws only for an instance created some other way, such as by reflection.
		if (!_initFlag) {
			throw new IllegalStateException();
		}
	}
}
