/*
 * Implements the conventional device lock by delegating lock, unlock, lock-info reads and lock
 * checks to the DeviceLock held by the device info, each paired with the machine info access.
 * getLockCondition and unlockForcibly combine that lock state with the configuration-change
 * background status read through checkConfigurationChange. unlockForcibly runs
 * checkProgressForUnlock before releasing the lock. NIM failures from the status read are logged
 * and rethrown as ETLException.
 */
package com.belnonex.storagesystem.micc.action.lock;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceLock;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.ProgressUtilities;
import com.belnonex.storagesystem.micc.action.ProgressUtilitiesFactory;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * ロックアクションの実装クラス。<br>
 * 従来のロック機構を実現する。<br>
 */
public class LockActionImpl extends BaseUpdateAction implements LockAction {
    
    // ========================================================================
    // Module variable.
    // ========================================================================
    //ロック状態継続定義
    private static final PositiveInt NONEXIST_ETL_LOCK = PositiveInt.ZERO; // ETLのロックなし
    /**
     * Condition codes returned by getLockCondition: 0 means no lock of this module and no
     * background work, 1 this module's lock only, 2 this module's lock with a configuration change
     * in progress, and 3 a configuration change in progress with no lock.
     */
    private static final PositiveInt EXIST_ETL_LOCK = PositiveInt.valueOf(1); // ETLのロックあり
    private static final PositiveInt EXIST_ETL_LOCK_AND_BGSTS = PositiveInt.valueOf(2); // ETLのロックありと、コンフィグ処理中
    private static final PositiveInt EXIST_BGSTS = PositiveInt.valueOf(3); // コンフィグ処理中
    
    // ========================================================================
    // Method.
    // ========================================================================
    /**
     * Lock要求を実行する。<br>
     * @return Lock結果
     * @throws ETLException Lockに失敗した場合
     */
    @Override
    public int lockAction()  throws ETLException {
        // Returns whatever int the device lock reports; its meaning comes from DeviceLock.lock.
        return getDeviceLock().lock(getMachineInfoAccess());
    }
    
    /**
     * Unlock要求を実行する。<br>
     * @throws ETLException Unlockに失敗した場合
     */
    @Override
    public void unlockAction()  throws ETLException {
        getDeviceLock().unlock(getMachineInfoAccess());
    }
    
    /**
     * Lock情報を取得する。<br>
     * @return LockInfo
     * @throws ETLException ETLレイヤ例外
     */
    @Override
    public CommandLock getLockInfo() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "getLockInfo");
        // Reads the lock owner record through the device lock and logs its host address and module
        // ID at info level before returning it.
        CommandLock lockInfo = getDeviceLock().readLockInfo(getMachineInfoAccess());
        getLogger().info(methodName, "IP Address[" + lockInfo.getHostAddress() + "], Module ID[" + lockInfo.getModuleID().toString() + "]");
        return lockInfo;
    }
    
    /**
     * ロック中かどうかを返す。<br>
     * @return ロック状態
     * @throws ETLException
     */
    @Override
    public boolean isLocked() throws ETLException {
        return getDeviceLock().isLocked(getMachineInfoAccess());
    }
    
    /**
     * Classifies the lock state into one of the four codes above. For example, if the device is
     * locked, the lock's module ID equals this device's module ID and the background status is not
     * normal, the result is EXIST_ETL_LOCK_AND_BGSTS (2). The background status is read first, so
     * a failing status check throws before any lock query.
     */
    @Override
    public PositiveInt getLockCondition() throws ETLException {
        PositiveInt lockCond = null;
        
        // 構成変更処理の状態を取得
        BackgroundStatus sts = getBackgroundStatus();
        
        // isLocked and the later getLockInfo are two separate reads from the device.
        if (!isLocked()) {
            // ロックがない場合
            // 1.構成継続中ではない場合
            // 2.構成継続中の場合
            if (sts.isNormal()) {
                lockCond = NONEXIST_ETL_LOCK;
            } else {
                lockCond = EXIST_BGSTS;
            }
        } else {
            // ロックがある場合
            // 1.ロック保持者が異なる場合
            // 2.ロック保持者が同じ場合
            //   2-1.構成継続中ではない場合
            //   2-2.構成継続中の場合
            if (!getLockInfo().getModuleID().equals(getDeviceInfo().getModuleId())) {
                // A lock held by another module is reported as NONEXIST_ETL_LOCK whatever the
                // background status, so codes 1 and 2 only describe this module's own lock.
                lockCond = NONEXIST_ETL_LOCK;
            } else {
                if (sts.isNormal()) {
                    lockCond = EXIST_ETL_LOCK;
                } else {
                    lockCond = EXIST_ETL_LOCK_AND_BGSTS;
                }
            }
        }
        return lockCond;
    }
    
    /**
     * Lockを強制解除する。<br>
     * ロックがあり、且つ、ロックのModuleIDが自身の場合、進捗確認の後Lockを開放する。
     * それ以外の場合は何もしない。<br>
     * @throws ETLException
     */
    @Override
    public void unlockForcibly() throws ETLException {
        
        // The forced unlock happens only when the device is locked and the lock's module ID
        // matches this device's; otherwise the method returns with no device change.
        DeviceLock<MachineInfoAccess> lock = getDeviceLock();
        
        if (lock.isLocked(getMachineInfoAccess()) && isOwnModuleID()) {
            // The progress check runs first; if it throws, the exception propagates and the lock
            // stays in place. A background status that is still not normal after the check only
            // logs a warning, so the forced unlock still proceeds.
            checkProgressForUnlock();
            lock.unlockForcibly(getMachineInfoAccess());
        }
    }
    
    /**
     * ロックのModuleIDが自身のものと同じかを確認する。<br>
     * @return true:同じ false:異なる
     * @throws ETLException
     */
    private boolean isOwnModuleID() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "isOwnModuleID");
        boolean result = true;
        
        DeviceLock<MachineInfoAccess> lock = getDeviceLock();
        // Reads the lock info afresh rather than reusing an earlier read; a mismatch is logged as
        // a warning and yields false.
        if (!lock.readLockInfo(getMachineInfoAccess()).getModuleID().equals(getDeviceInfo().getModuleId())) {
            getLogger().warning(methodName, "ModuleID does not accord.");
            result = false;
        }
        return result;
    }
    
    /**
     * 構成継続中の動作を行っているかを取得する。<br>
     * @return ステータス
     * @throws ETLException
     */
    private BackgroundStatus getBackgroundStatus() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "getBackgroundStatus");
        BackgroundStatus result = null;
        try {
            // A NIMException from the configuration check is logged as severe and converted with
            // Nim2Etl, so callers only see ETLException.
            result = getMachineInfoAccess().checkConfigurationChange();
        } catch (NIMException e) {
            getLogger().severe(methodName, "Fail to check configuration.", e);
            throw Nim2Etl.toETLException(methodName, e);
        }
        return result;
    }
    
    /**
     * Unlock時の処理進捗確認を行う。<br>
     * @throws ETLException
     */
    @Override
    public void checkProgressForUnlock() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkProgressForUnlock");
        
        // ステータスの取得
        BackgroundStatus sts = getBackgroundStatus();
        // Nothing is done when the background status is normal. Otherwise the progress utilities
        // for this device map the status to command codes, and checkProgress runs for each code in
        // list order. The per-command check runs next, and then the status is read again.
        if (!sts.isNormal()) {
            
            ProgressUtilities progUtil = ProgressUtilitiesFactory.getInstance().create(getDeviceInfo());
            
            // ステータスに対応するコマンドコードの取得
            List<Integer> cmdList = progUtil.getCmdCodeForBackgroundStatus(sts);
            if (cmdList.size() != 0) {
                // 対象動作が見つかった場合は進捗確認を行う。
                for (Integer cmdCode : cmdList) {
                    checkProgress(cmdCode);
                }
            }
            
            // コマンドステータス確認
            progUtil.checkProgressByIndividualCommand(sts);
            
            // ステータスが変わっていないか再確認
            sts = getBackgroundStatus();
            // A status that is still not normal after these checks is only logged in its hex form;
            // the method returns normally.
            if (!sts.isNormal()) {
                getLogger().warning(methodName, "There is processing of the constitution change inside. [BackgroundStatus=" + sts.getBackgroundStatusAsHex() + "]");
            }
        }
    }
    
    /**
     * Lock用オブジェクトを取得する。<br>
     * @return Lock用オブジェクト
     */
    private DeviceLock<MachineInfoAccess> getDeviceLock() {
        // Each call fetches the lock object from the current device info, and every lock operation
        // above goes through it.
        return getDeviceInfo().getLock();
    }
}
