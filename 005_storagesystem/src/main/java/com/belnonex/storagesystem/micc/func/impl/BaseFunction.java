package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.Device;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.func.Function;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelInformation;
import com.belnonex.storagesystem.micc.util.ActionFactory;
import com.belnonex.storagesystem.micc.util.CallingId;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;

/**
 * 基底機能クラス。<br>
 */
public class BaseFunction implements Function {

    /** メッセージ： ETLException発生時 */
    public static final String MSG_ETLEXCEPTION = "ETLException occurred.";
    /** メッセージ： RuntimeException発生時 */
    public static final String MSG_RUNTIME_EXCEPTION = "RuntimeException occurred.";
    /** メッセージ： Error発生時 */
    public static final String MSG_ERROR = "Error occurred.";

    /** フラグ： 全許可 */
    public static final int FUNCTION_BIT_ALL = 0xFFFF;
    /** フラグ： 要注意系許可 */
    public static final int FUNCTION_BIT_ECO_MODE = 0x8000;
    /** フラグ： 構成設定系許可 */
    public static final int FUNCTION_BIT_CONFIGURATION = 0x4000;
    /** フラグ： 表示系許可 */
    public static final int FUNCTION_BIT_DISPLAY = 0x2000;
    /** フラグ： 全拒否 */
    public static final int FUNCTION_BIT_DENY = 0x0000;

    /**
     * DeviceInfo クラス。<br>
     */
    private DeviceInfo _deviceInfo;

    /**
     * Device クラス。<br>
     */
    private Device _device;

    /**
     * 宛先アドレス（StorageNM）を取得する。
     * 
     * @return ベースクラスからアクセスした宛先アドレス。
     */
    public InetAddress address() {
        // Reads from the DeviceInfo passed to setDeviceInfo. Calling this before that throws
        // NullPointerException.
        return _deviceInfo.getAddress();
    }

    /**
     * モジュールIDを取得する。
     * 
     * @return ベースクラスからアクセスしたモジュールID。
     */
    public ModuleId moduleId() {
        return _deviceInfo.getModuleId();
    }

    /**
     * DeviceInfo を設定する。
     * 
     * @param deviceInfo 設定する DeviceInfo。
     */
    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        _deviceInfo = deviceInfo;
    }

    /**
     * Device を設定する。
     * 
     * @param device 設定するDevice。
     */
    
    public final void setDevice(Device device) {
        _device = device;
    }

    /**
     * DeviceInfo を取得する。
     * 
     * @return 保持している DeviceInfo のインスタンス。
     */
    public final DeviceInfo getDeviceInfo() {
        return _deviceInfo;
    }

    /**
     * Device を取得する。
     * 
     * @return 設定された Device のインスタンス。
     */
    
    public final Device getDevice() {
        return _device;
    }

    /**
     * モデル情報を取得する。
     * 
     * @return 機種情報。
     */
    public final ModelInformation getModelInformation() {
        // Like the other DeviceInfo accessors, this needs setDeviceInfo to have been called first.
        return getDeviceInfo().getModelInformation();
    }

    /**
     * コマンドログ管理クラスを取得する。
     * 
     * @return コマンドログ管理クラス。
     */
    public CommandLogManager getCommandLogManager() {
        return CommandLogManager.getInstance();
    }

    /**
     * STXSログ管理クラスを取得する。
     * 
     * @return STXSログ管理クラス。
     */
    public StxsLogManager getStxsLogManager() {
        return StxsLogManager.getInstance();
    }

    /**
     * 実行可能かチェックする。<br>
     * 
     * @param expectFunction 実行を許可する機能/機能セットの Mask値。
     * @throws ETLException 異常発生時。
     */
    public void checkCallingId(int expectFunction) throws ETLException {
        // When the user lacks the C option, every function is allowed and expectFunction is never
        // examined.
        if (!_deviceInfo.getUser().isCOption()) {
            return;
        }
        CallingId calling = new CallingId();
        // Otherwise the user's calling ID is checked against the mask. Callers pass one of the
        // FUNCTION_BIT constants, for example 0x4000 for configuration or 0x2000 for display.
        // FUNCTION_BIT_ALL (0xFFFF) contains both of those bits as well as 0x8000.
        calling.checkCallingId(_deviceInfo.getUser().getCallingId(), expectFunction);
    }

    /**
     * アクションファクトリを取得する。<br>
     * 
     * @return ActionFactory のインスタンス。
     */
    protected ActionFactory getActionFactory() {
        return ActionFactory.getInstance();
    }
}
