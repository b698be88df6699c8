/*
 * Manages a client lock on a device through a MachineInfoAccessor, pairing each lock with a random
 * unique number kept in this object. lock stores the number, unlock clears it, and isSelfLocked
 * counts the lock as this instance's only when the stored number is non-zero and the device
 * reports a matching module ID. readLockInfo combines the lock owner reported by the device with
 * the stored number, so its result depends on the calls made on this instance before it.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.DeviceLock;
import com.belnonex.storagesystem.micc.constants.LockOperationCode;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.data.TShowLock;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;
import java.util.Random;

/**
 * <p>
 * 機器のロックを行う
 */
public class NOrcaDeviceLockImpl implements DeviceLock<MachineInfoAccessor> {

    /**
     * コンストラクタ
     * 
     * @param address IPアドレス
     * @param moduleId ManyStorageからのModuleId
     */
    public NOrcaDeviceLockImpl(InetAddress address, ModuleId moduleId) {
        this._moduleId = moduleId;
    }

    /**
     * ユニークナンバーをクリアする
     */
    private void clearUniqueNumber() {
        this._uniqueNumber = INIT_UNIQUE_NUMBER;
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.belnonex.storagesystem.micc.DeviceLock#readLockInfo()
     */
    @Override
    public CommandLock readLockInfo(MachineInfoAccessor accessor) throws ETLException {
        TShowLock clientLock = accessor.getClientLock();
        CommandLock commandLock = new CommandLock();

        commandLock.setIpAddress(accessor.getAddress());
        commandLock.setModuleID(clientLock.getModuleId());
        commandLock.setOperationCode(LockOperationCode.LOCK_INFO);
        // The unique number comes from this object, not from the device, and stays 0 unless lock
        // succeeded and no unlock has cleared it since.
        commandLock.setUniqueNumber(_uniqueNumber);

        return commandLock;

    }

    /*
     * (非 Javadoc)
     * 
     * @see com.belnonex.storagesystem.micc.DeviceLock#lock()
     */
    @Override
    public int lock(MachineInfoAccessor accessor) throws ETLException {
        int uniqueNumber = createUniqueNumber();
        // The number is stored only after setClientLock returns, so if locking throws, the
        // previously stored number is kept.
        accessor.setClientLock();
        _uniqueNumber = uniqueNumber;
        return uniqueNumber;

    }

    /*
     * (非 Javadoc)
     * 
     * @see com.belnonex.storagesystem.micc.DeviceLock#unlock()
     */
    @Override
    public void unlock(MachineInfoAccessor accessor) throws ETLException {
        try {
            accessor.setClientUnLock();
        } catch (ETLException e) {
            // Code STXS8060 is logged as a warning and ignored, so the stored number is still
            // cleared; any other error is rethrown and leaves the stored number in place.
            if (e.getMessageCode().equals("STXS8060")) {
                MethodName methodName = new MethodName(getClass(), "unlock");
                String message = "fail to unlock. address=" + accessor.getAddress().getHostAddress() + ", uniqueNumber="
                        + _uniqueNumber;
                StxsLogManager.getInstance().warning(methodName, message, e);
            } else {
                throw e;
            }
        }
        clearUniqueNumber();
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.belnonex.storagesystem.micc.DeviceLock#unlockForcibly()
     */
    @Override
    public void unlockForcibly(MachineInfoAccessor accessor) throws ETLException {
        accessor.setClientForcedUnLock();
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.belnonex.storagesystem.micc.DeviceLock#isLocked()
     */
    @Override
    public boolean isLocked(MachineInfoAccessor accessor) throws ETLException {
        CommandLock lockInfo = readLockInfo(accessor);
        // Reports lock state only and does not compare the owner, unlike isSelfLocked.
        return !lockInfo.isInUnlock();
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.belnonex.storagesystem.micc.DeviceLock#isSelfLocked()
     */
    @Override
    public boolean isSelfLocked(MachineInfoAccessor accessor) throws ETLException {

        CommandLock lockInfo = readLockInfo(accessor);
        // A matching module ID alone is not enough: an instance that never locked, or has since
        // unlocked, still holds 0 and answers false.
        if (_moduleId.equals(lockInfo.getModuleID()) && _uniqueNumber != INIT_UNIQUE_NUMBER) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}<br>
     * <p>
     * Uses a random value below <code>UNIQUE_ID_MAX</code>; if that fails,
     * falls back to the lower 16 bits of the system time.
     * </p>
     */
    @Override
    public int createUniqueNumber() {
        int uniqueNumber;

        try {
            Random random = new Random();
            // nextInt plus 1 gives 1 to 65534, never the initial value 0.
            uniqueNumber = random.nextInt(UNIQUE_ID_MAX - 1) + 1;
        } catch (RuntimeException e) {
            // The fallback keeps the low 16 bits of the clock, range 0 to 65535; a time ending in
            // 0x12345 ms gives 0x2345, which is 9029.
            uniqueNumber = (int) (System.currentTimeMillis() & 0xFFFFL);

        }

        return uniqueNumber;
    }

    /** ユニークナンバーの最大数 */
    private static final int UNIQUE_ID_MAX = 65535;

    /** ユニークナンバーの初期値 */
    private static final int INIT_UNIQUE_NUMBER = 0;

    /**
     * Compared with the module ID the device reports in order to tell whether the lock belongs
     * here.
     */
    private ModuleId _moduleId;

    /**
     * 0 means this instance holds no lock; lock sets it to a non-zero number and unlock resets it.
     */
    private int _uniqueNumber = INIT_UNIQUE_NUMBER;

}
