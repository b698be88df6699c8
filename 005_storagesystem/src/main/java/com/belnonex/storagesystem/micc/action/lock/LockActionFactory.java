/*
 * Picks the lock action implementation for a device. The constructor keeps the device info, and
 * createLockAction chooses one of two class names by the device's isNOrca flag, creates that class
 * by name at run time and hands it the same device info before returning it.
 */
package com.belnonex.storagesystem.micc.action.lock;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * ロックアクションの生成を行うファクトリクラス。<br>
 * DeviceがN-Orcaか判断し、適切なロックアクション実装クラスを生成する。<br>
 */
public class LockActionFactory {
    
    // ========================================================================
    // Field.
    // ========================================================================
    /** デバイス情報 */
    private DeviceInfo _devInfo;
    
    // ========================================================================
    // Method.
    // ========================================================================
    /**
     * コンストラクタ。<br>
     * @param info デバイス情報
     */
    public LockActionFactory(DeviceInfo info) {
        _devInfo = info;
    }
    
    /**
     * ロックアクションの生成。<br>
     * デバイスがN-Orca以外の場合は、既存のロックアクションを生成。<br>
     * デバイスがN-Orcaの場合は、N-Orca用のロックアクションを生成。<br>
     * @return 生成したロックアクション
     */
    public LockAction createLockAction() {
        // N-Orcaの場合、NOrcaLockActionImpl を生成する。
        LockAction proxy;
        // The N-Orca check is made on every call, and the chosen class name is only resolved at
        // run time, so these strings must match the real implementation classes.
        if (_devInfo.isNOrca()) {
            proxy = createAction("com.belnonex.storagesystem.micc.norca.action.lock.NOrcaLockActionImpl");
        } else {
            proxy = createAction("com.belnonex.storagesystem.micc.action.lock.LockActionImpl");
        }
        return proxy;
    }
    
    /**
     * ロックアクションの生成。<br>
     * @param className 実装クラスパス
     * @return 生成したロックアクション
     */
    private LockAction createAction(String className) {
        InstanceCreator icrt = new InstanceCreator();
        LockAction action = icrt.newInstance(className, LockAction.class);
        // The device info must be set before the action is returned, because LockActionImpl takes
        // its lock object and its own module ID from it.
        action.setDeviceInfo(_devInfo);
        return action;
    }
}
