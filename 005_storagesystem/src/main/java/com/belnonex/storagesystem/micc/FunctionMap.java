/*
 * Keeps a fixed table from function names to fully qualified implementation class names. The one
 * instance is built eagerly when the class initializes. Its constructor fills the table through
 * initMap and setFuncInfo, and callers then read it through getInstance().getFunctionClassname.
 * Only the private setFuncInfo writes the table, and only initMap calls it, so the contents never
 * change after construction. The keys are the same strings Micc passes to createFunction, such as
 * "Lock" or "Pool".
 */
package com.belnonex.storagesystem.micc;

import java.util.HashMap;
import java.util.Map;

/**
 * Function名とそのイメージクラス名を管理する
 *
 */
public class FunctionMap {
	
	/**
	 * Created during class initialization, which the JVM runs once, so every getInstance call
	 * returns this object with the table already filled.
	 */
	private static FunctionMap _instance = new FunctionMap();
	
	/**
	 * Keys are matched exactly and case-sensitively; the table is written only inside the
	 * constructor and only read afterwards.
	 */
	private Map<String,String> _funcNameMap = new HashMap<String,String>();
	
	
	/**
	 * Private so that _instance stays the only instance.
	 */
	private FunctionMap() {
		initMap();
	}

    /**
     * FunctionMapクラスのインスタンスを取得する
     * @return
     */
	public static FunctionMap getInstance() {
		return _instance;
	}
	
	/**
	 * Mapを初期化する
	 */
	private void initMap() {
		// Each call adds one entry; a repeated name would silently replace the earlier class name,
		// so every name here must stay distinct.
		setFuncInfo("Lock","com.belnonex.storagesystem.micc.func.impl.LockImpl");
		setFuncInfo("Registration","com.belnonex.storagesystem.micc.func.impl.RegistrationFunctionImpl");
		setFuncInfo("EcoMode","com.belnonex.storagesystem.micc.func.impl.EcoModeFunctionImpl");
		setFuncInfo("EcoSchedule","com.belnonex.storagesystem.micc.func.impl.EcoScheduleFunctionImpl");
        setFuncInfo("DevSet","com.belnonex.storagesystem.micc.func.impl.DevSetFunctionImpl");
		setFuncInfo("DevSts", "com.belnonex.storagesystem.micc.func.impl.DevStsFunctionImpl");
		setFuncInfo("Disk", "com.belnonex.storagesystem.micc.func.impl.DiskFunctionImpl");
		setFuncInfo("RaidGroup","com.belnonex.storagesystem.micc.func.impl.RaidGroupFunctionImpl");
		// The key differs from the class name: Micc.getTPPFunction asks for "Pool", which resolves
		// to TPPFunctionImpl.
		setFuncInfo("Pool", "com.belnonex.storagesystem.micc.func.impl.TPPFunctionImpl");
		setFuncInfo("VolumeSet","com.belnonex.storagesystem.micc.func.impl.VolumeSetFunctionImpl");
		setFuncInfo("SDP","com.belnonex.storagesystem.micc.func.impl.SDPFunctionImpl");
		setFuncInfo("HotSpare","com.belnonex.storagesystem.micc.func.impl.HotSpareFunctionImpl");
		setFuncInfo("FCPort","com.belnonex.storagesystem.micc.func.impl.FCPortFunctionImpl");
		setFuncInfo("FCoEPort","com.belnonex.storagesystem.micc.func.impl.FCoEPortFunctionImpl");
		setFuncInfo("ISCSIPort","com.belnonex.storagesystem.micc.func.impl.ISCSIPortFunctionImpl");
		setFuncInfo("SASPort","com.belnonex.storagesystem.micc.func.impl.SASPortFunctionImpl");
		setFuncInfo("ISCSIHost","com.belnonex.storagesystem.micc.func.impl.ISCSIHostFunctionImpl");
		setFuncInfo("SASHost","com.belnonex.storagesystem.micc.func.impl.SASHostFunctionImpl");
		// Micc.getHostResFunction asks for "HostRes" typed as HostResponseFunction, while the
		// class registered here is HostResFunctionImpl.
		setFuncInfo("HostRes","com.belnonex.storagesystem.micc.func.impl.HostResFunctionImpl");
		setFuncInfo("AffinityGroup","com.belnonex.storagesystem.micc.func.impl.AffinityGroupFunctionImpl");
		setFuncInfo("HostAffinity","com.belnonex.storagesystem.micc.func.impl.HostAffinityFunctionImpl");
		setFuncInfo("LunMapping","com.belnonex.storagesystem.micc.func.impl.LunMappingFunctionImpl");
		setFuncInfo("ResetGroup","com.belnonex.storagesystem.micc.func.impl.ResetGroupFunctionImpl");
		setFuncInfo("USERPort","com.belnonex.storagesystem.micc.func.impl.USERPortFunctionImpl");
		setFuncInfo("REMCSPort","com.belnonex.storagesystem.micc.func.impl.REMCSPortFunctionImpl");
		setFuncInfo("AdvancedCopy","com.belnonex.storagesystem.micc.func.impl.AdvancedCopyFunctionImpl");
		setFuncInfo("DateTime", "com.belnonex.storagesystem.micc.func.impl.DateTimeFunctionImpl");
		setFuncInfo("SensorInfo","com.belnonex.storagesystem.micc.func.impl.SensorInfoFunctionImpl");
		setFuncInfo("Progress","com.belnonex.storagesystem.micc.func.impl.ProgressFunctionImpl");
		setFuncInfo("SubsysParam","com.belnonex.storagesystem.micc.func.impl.SubsysParamFunctionImpl");
		setFuncInfo("SNMP","com.belnonex.storagesystem.micc.func.impl.SNMPFunctionImpl");
		setFuncInfo("DeprecatedVolumeSet","com.belnonex.storagesystem.micc.func.impl.DeprecatedVolumeSetFunctionImpl");
		setFuncInfo("HostWWN","com.belnonex.storagesystem.micc.func.impl.HostWWNFunctionImpl");
		setFuncInfo("MasterCM", "com.belnonex.storagesystem.micc.func.impl.MasterCMFunctionImpl");
		setFuncInfo("Performance", "com.belnonex.storagesystem.micc.func.impl.PerformanceFunctionImpl");
		setFuncInfo("Developer", "com.belnonex.storagesystem.micc.func.impl.DeveloperFunctionImpl");
		setFuncInfo("Event", "com.belnonex.storagesystem.micc.func.impl.EventFunctionImpl");
		setFuncInfo("Tier", "com.belnonex.storagesystem.micc.func.impl.TierFunctionImpl");
		setFuncInfo("TFO", "com.belnonex.storagesystem.micc.func.impl.TFOFunctionImpl");
	}
	
	/**
	 * Function情報を設定する
	 * @param funcName Function名
	 * @param className イメージクラス名
	 */
	private void setFuncInfo(String funcName,String className){
		_funcNameMap.put(funcName, className);
	}
	
	/**
	 * イメージクラス名を取得する
	 * @param funcName Function名
	 * @return イメージクラス名
	 */
	public String getFunctionClassname(String funcName) {
		// Returns null for a name with no entry, including a null name or a different case such as
		// "lock".
		return _funcNameMap.get(funcName);
	}

}
