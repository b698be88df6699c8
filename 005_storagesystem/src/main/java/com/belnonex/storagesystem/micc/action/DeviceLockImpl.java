/*
 * Takes, releases and inspects a command lock on a storage device through MachineInfoAccess. Each
 * request is tagged with this client's module ID and local address, and lock also sends an
 * authority. lock draws a random number, sends it with the request and keeps it only on success;
 * unlock and isSelfLocked use that stored number, so lock must come first on the same object.
 * Device failures arrive as NIMException and are rethrown as ETLException, and the stored number
 * returns to zero after each release.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.DeviceLock;
import com.belnonex.storagesystem.micc.constants.LockOperationCode;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.net.InetAddress;
import java.util.Random;

public class DeviceLockImpl implements DeviceLock<MachineInfoAccess> {

	/**
	 * Random numbers are drawn from 0 up to, but not including, 0xffff (65535).
	 */
	private static final int UNIQUE_ID_MAX = 0xffff;

	private static final int INIT_UNIQUE_NUMBER = 0;

	private InetAddress _localAddress;

	private ModuleId _moduleId;

	/**
	 * Number of the lock this object currently holds; 0 means none held.
	 */
	private int _uniqueNumber = INIT_UNIQUE_NUMBER;
	
	private int _authority = 0;

	public DeviceLockImpl(InetAddress localAddress, ModuleId moduleId,int authority) {
		_localAddress = localAddress;
		_moduleId = moduleId;
		_authority = authority;

	}

	private void clearUniqueNumber() {
		_uniqueNumber = INIT_UNIQUE_NUMBER;
	}

	@Override
	public CommandLock readLockInfo(MachineInfoAccess machineInfoAccess)
			throws ETLException {
		try {
			// A LOCK_INFO request carrying only the module ID asks the device for its current lock
			// state.
			CommandLock wanedLock = new CommandLock();
			wanedLock.setOperationCode(LockOperationCode.LOCK_INFO);
			wanedLock.setModuleID(_moduleId);
			return machineInfoAccess.controlCommandLock(wanedLock);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(new MethodName(getClass(),
					"readLockInfo"), e);
		}
	}

	@Override
	public int lock(MachineInfoAccess machineInfoAccess) throws ETLException {
		// The number is drawn before the request so the device records it together with the lock.
		int uniqueNumber = createUniqueNumber();
		try {
			CommandLock wanedLock = new CommandLock();
			wanedLock.setOperationCode(LockOperationCode.LOCK);
			wanedLock.setModuleID(_moduleId);
			wanedLock.setIpAddress(_localAddress);
			wanedLock.setUniqueNumber(uniqueNumber);
			wanedLock.setAuthority(_authority);
			CommandLock lock = machineInfoAccess
					.controlCommandLock(wanedLock);
			// If another holder already has the lock, a busy exception naming that holder's
			// address is thrown and _uniqueNumber keeps its old value.
			if (lock.isAlReadyLocked()) {
				throw MsgCode2Exception.busyProcess(lock.getHostAddress());
			}
			// The number is stored only after the device grants the lock, so a later unlock sends
			// the same number.
			_uniqueNumber = uniqueNumber;
			return _uniqueNumber;
		} catch (NIMException e) {
			MethodName methodName = new MethodName(getClass(), "lock");
			throw Nim2Etl.toETLException(methodName, e);
		}
	}

	@Override
	public void unlock(MachineInfoAccess machineInfoAccess) throws ETLException {
		MethodName method = new MethodName(getClass(), "unlock");
		try {
			CommandLock wanedLock = new CommandLock();
			wanedLock.setOperationCode(LockOperationCode.UNLOCK);
			wanedLock.setModuleID(_moduleId);
			wanedLock.setIpAddress(_localAddress);
			// The number from the last successful lock identifies which lock to release.
			wanedLock.setUniqueNumber(_uniqueNumber);
			machineInfoAccess.controlCommandLock(wanedLock);
			clearUniqueNumber();
		} catch (NIMException e) {
			// Status 227 is only logged as a warning and the stored number is still cleared as if
			// unlocked; any other status is rethrown.
			if (e.getStatus() != 227) {
				throw Nim2Etl.toETLException(method, e);
			} else {
				String message = "fail to unlock. address="
						+ machineInfoAccess.address().getHostAddress()
						+ ", uniqueNumber=" + _uniqueNumber;
				StxsLogManager.getInstance().warning(method, message, e);
				clearUniqueNumber();
			}

		}
	}

	@Override
	public void unlockForcibly(MachineInfoAccess machineInfoAccess)
			throws ETLException {
		// The lock data read from the device is sent back with only the operation code changed to
		// UNLOCK, so the request carries the device's current lock data instead of this object's
		// address and number.
		CommandLock lock = readLockInfo(machineInfoAccess);
		lock.setOperationCode(LockOperationCode.UNLOCK);
		try {
			machineInfoAccess.controlCommandLock(lock);
			clearUniqueNumber();
		} catch (NIMException e) {
			MethodName method = new MethodName(getClass(), "forcedUnlock");
			throw Nim2Etl.toETLException(method, e);
		}
	}

	@Override
	public boolean isLocked(MachineInfoAccess machineInfoAccess)
			throws ETLException {
		CommandLock lockInfo = this.readLockInfo(machineInfoAccess);
		// Any state other than unlocked counts as locked, whoever holds it.
		return !lockInfo.isInUnlock();
	}

	@Override
	public boolean isSelfLocked(MachineInfoAccess machineInfoAccess)
			throws ETLException {
		CommandLock lockInfo = this.readLockInfo(machineInfoAccess);
		if (!this.isSelfLock(lockInfo)) {
			return false;
		}
		// A matching module and address is not enough; the number must also equal the one stored
		// by this object's last lock. A lock taken by another instance with the same module and
		// address is therefore not reported as this one's unless the numbers happen to match.
		if (_uniqueNumber != lockInfo.getUniqueNumber()) {
			return false;
		}
		return true;
	}

	private boolean isSelfLock(CommandLock lock) {
		// A lock counts as this client's only when the device is locked, the module matches, and
		// the recorded IP address equals the local address.
		if (lock.isInUnlock()) {
			return false;
		}
		if (_moduleId != lock.getModuleID()) {
			return false;
		}
		if (!_localAddress.equals(lock.getIpAddress())) {
			return false;
		}
		return true;
	}

	/**
	 * 発番します。このメソッドにより発番される値はマシン内で唯一とは限りません。
	 * 
	 * @return 一意な値として発番される値。
	 */
	@Override
	public int createUniqueNumber() {
		int uniqueNumber = 0;
		try {
			Random rnd = new Random();
			uniqueNumber = rnd.nextInt(UNIQUE_ID_MAX);
		} catch (RuntimeException e) {
			// If Random throws a runtime exception, the low 16 bits of the current time are used
			// instead, e.g. a time ending in 0x12345 gives 0x2345.
			uniqueNumber = (int) (System.currentTimeMillis() & UNIQUE_ID_MAX);
		}
		return uniqueNumber;
	}
}
