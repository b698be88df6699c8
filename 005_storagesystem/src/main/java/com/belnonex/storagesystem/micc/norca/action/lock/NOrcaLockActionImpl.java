/*
 * Lock handling for the storage device over SSH. Each public operation follows one pattern: take
 * the SSH accessor and the device's lock object, start the session, wrap it in a machine-info
 * accessor, let the lock object do the work, and end the session in a finally block.
 * getLockCondition combines isLocked and getLockInfo, and each of those opens and ends its own
 * session. Ownership is decided by comparing the lock holder's module ID with this device's module
 * ID.
 */
package com.belnonex.storagesystem.micc.norca.action.lock;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceLock;
import com.belnonex.storagesystem.micc.action.lock.LockAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.MethodName;

/**
 * ロック情報管理機能を提供します。<br>
 * 各種操作でロックが必要なStorageの管理機能です。 共有ロック・占有ロックなど各種制御を行います。
 * 
 */
public class NOrcaLockActionImpl extends NOrcaBaseAction implements LockAction {
	/** ETLの占有ロックが存在しない */
	private static final PositiveInt NONEXIST_ETL_LOCK = PositiveInt.ZERO;
	/** ETLの占有ロックが存在する */
	private static final PositiveInt EXIST_ETL_LOCK = PositiveInt.valueOf(1);

	/** {@inheritDoc} */
	@Override
	public int lockAction() throws ETLException {
		// The session is started inside the try so that end runs even if start or the lock call
		// throws.
		MiccSshAccessor ssh = getMiccSshAccessor();
		DeviceLock<MachineInfoAccessor> lock = getDeviceLock();

		try {
			ssh.start();
			// external interface
			MachineInfoAccessor out = new MachineInfoAccessorImpl(ssh);

			// execute logic
			return lock.lock(out);
		} finally {
			ssh.end();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void unlockAction() throws ETLException {
		MiccSshAccessor ssh = getMiccSshAccessor();
		DeviceLock<MachineInfoAccessor> lock = getDeviceLock();

		try {
			ssh.start();
			// external interface
			MachineInfoAccessor out = new MachineInfoAccessorImpl(ssh);

			// execute logic
			lock.unlock(out);
		} finally {
			ssh.end();
		}
	}

	/** {@inheritDoc} */
	@Override
	public CommandLock getLockInfo() throws ETLException {
		// Identifies this method in the log line written below.
		MethodName method = new MethodName(this.getClass(), "getLockInfo");

		MiccSshAccessor ssh = getMiccSshAccessor();
		DeviceLock<MachineInfoAccessor> lock = getDeviceLock();

		try {
			ssh.start();
			// external interface
			MachineInfoAccessor out = new MachineInfoAccessorImpl(ssh);

			// logic
			CommandLock cmdLock = lock.readLockInfo(out);

			// ロック情報をログ出し
			getLogger().info(
					method,
					"IP Address[" + cmdLock.getHostAddress()
							+ "], Module ID["
							+ cmdLock.getModuleID().toString() + "]");

			// Returning from inside the try still runs the finally block, so the session is ended
			// before the caller receives the lock info.
			return cmdLock;
		} finally {
			ssh.end();
		}
	}

	/** {@inheritDoc} */
	@Override
	public boolean isLocked() throws ETLException {
		MiccSshAccessor ssh = getMiccSshAccessor();
		DeviceLock<MachineInfoAccessor> lock = getDeviceLock();

		try {
			ssh.start();
			// external interface
			MachineInfoAccessor out = new MachineInfoAccessorImpl(ssh);

			// logic
			return lock.isLocked(out);
		} finally {
			ssh.end();
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * <pre>
	 * 占有ロックが存在しない場合
	 *  - 0を返す
	 * 占有ロックがETL(自分自身)でない場合
	 *  - 0を返す
	 * それ以外
	 *  - 1を返す
	 * </pre>
	 */
	@Override
	public PositiveInt getLockCondition() throws ETLException {
		// Example: if the device is locked by module A and this device's module ID is B, the
		// second branch returns 0. Only a lock held under this device's own module ID yields 1. Up
		// to two separate SSH sessions are opened, one in isLocked and one in getLockInfo.
		if (!isLocked()) {
			return NONEXIST_ETL_LOCK;
		} else if (!getLockInfo().getModuleID().equals(
				getDeviceInfo().getModuleId())) {
			return NONEXIST_ETL_LOCK;
		} else {
			return EXIST_ETL_LOCK;
		}
	}

	/** {@inheritDoc} */
	@Override
	public void unlockForcibly() throws ETLException {
		MiccSshAccessor ssh = getMiccSshAccessor();
		DeviceLock<MachineInfoAccessor> lock = getDeviceLock();

		try {
			ssh.start();
			// external interface
			MachineInfoAccessor out = new MachineInfoAccessorImpl(ssh);

			// logic
			if (lock.isLocked(out) && isOwnModuleID()) {
				lock.unlockForcibly(out);
			}
		} finally {
			ssh.end();
		}
	}

	/**
	 * ETLが使用する占有ロック/アクセスセッションであるかを確認します。
	 * 
	 * @return 自分がロック/アクセスセッションを取得したものならばtrueを返す。 異なる場合はfalseを返す。
	 * @throws ETLException
	 *             SSHコマンドのリターンコードが示す例外
	 */
	private boolean isOwnModuleID() throws ETLException {
		// Used only to tag the warning logged when the module IDs differ.
		MethodName method = new MethodName(this.getClass(), "isOwnModuleID");

		MiccSshAccessor ssh = getMiccSshAccessor();
		DeviceLock<MachineInfoAccessor> lock = getDeviceLock();

		try {
			// Starts and ends its own session on the same accessor, even when called from
			// unlockForcibly while that method's session is open.
			ssh.start();
			// external interface
			MachineInfoAccessor out = new MachineInfoAccessorImpl(ssh);

			// execute logic
			CommandLock cmdLock = lock.readLockInfo(out);
			// The lock holder's module ID is compared with the ID from the device info; a mismatch
			// is logged as a warning and reported as false.
			if (cmdLock.getModuleID().equals(getDeviceInfo().getModuleId())) {
				return true;
			} else {
				getLogger().warning(method, "ModuleID does not accord.");
				return false;
			}
		} finally {
			ssh.end();
		}
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * 本メソッドによる処理は無し。
	 */
	@Override
	public void checkProgressForUnlock() {
	}

	/** デバイス情報からDeviceLockオブジェクトを取得するラップメソッド */
	private DeviceLock<MachineInfoAccessor> getDeviceLock() {
		// Every caller fetches the lock through the device info on each call; no lock object is
		// cached in this class.
		return getDeviceInfo().getLock();
	}
}
