package com.belnonex.storagesystem.micc.action.lock;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;

/**
 * Lock operations on one device. LockActionFactory picks the implementation from the device type,
 * and every implementation gets its DeviceInfo before any of these methods is called.
 */
public interface LockAction extends Action {
    
    /**
     * Lockを取得する
     * @return
     * @throws ETLException
     */
    public int lockAction() throws ETLException;
    
    /**
     * Lockを開放する
     * @throws ETLException
     */
    public void unlockAction() throws ETLException;
    
    /**
     * Lock情報を取得する
     * @return
     * @throws ETLException
     */
    public CommandLock getLockInfo() throws ETLException;
    
    /**
     * Lockが取得されているかどうかを返す
     * @return
     * @throws ETLException
     */
    public boolean isLocked() throws ETLException;
    
    /**
     * Lockの状態を返す
     * @return
     */
    public PositiveInt getLockCondition() throws ETLException;
    
    /**
     * 強制的にUnlockする
     * @throws ETLException
     */
    public void unlockForcibly() throws ETLException;
    
    /**
     * 処理の継続状況を確認する
     * @throws ETLException
     */
    public void checkProgressForUnlock() throws ETLException;
}
