/*
 * Takes, releases, queries and forcibly releases the device lock, and reads the lock's condition
 * and the IP address that holds it. Each call goes through a LockAction built fresh from the
 * current device info. Every method logs start and end to the command log and the Stxs log, and
 * passes 65535 to checkCallingId before using the action. lock, unlock and isLocked catch only
 * ETLException and write end entries only on a normal return. The other methods also catch
 * RuntimeException and Error and close the logs in a finally block.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.lock.LockAction;
import com.belnonex.storagesystem.micc.action.lock.LockActionFactory;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.func.Lock;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;

public class LockImpl extends BaseFunction implements Lock {

    /**
     * Marks that no lock id is held: _uniqueId starts at this value and returns to it after a
     * successful unlock.
     */
    private static final int INIT_UNIQUE_ID = -1;
    private int _uniqueId = INIT_UNIQUE_ID;

    /**
     * {@inheritDoc}
     */
    @Override
    public int lock() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "lock");
        getCommandLogManager().start(methodName);
        getStxsLogManager().start(methodName);
        try {
            checkCallingId(65535);
            // The id is stored before it is logged and returned. If lockAction throws, _uniqueId
            // keeps its earlier value; for example, it stays -1 when a first lock attempt fails.
            _uniqueId = getLockAction().lockAction();
        } catch (ETLException e) {
            getStxsLogManager().severe(methodName, "ETLException occurred.", e);
            throw e;
        }
        // Reached only on success, so the end entries carry the new lock id.
        getCommandLogManager().end(methodName, _uniqueId);
        getStxsLogManager().end(methodName, _uniqueId);
        return _uniqueId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unlock() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "unlock");
        getCommandLogManager().start(methodName);
        getStxsLogManager().start(methodName);
        try {
            checkCallingId(65535);
            getLockAction().unlockAction();
            // Cleared only after unlockAction returns, so a failed unlock leaves the earlier id in
            // place.
            clearUniqueId();
        } catch (ETLException e) {
            getStxsLogManager().severe(methodName, "ETLException occurred.", e);
            throw e;
        }
        getCommandLogManager().end(methodName);
        getStxsLogManager().end(methodName);
    }

    /**
     * Resets the held id to INIT_UNIQUE_ID, which is -1.
     */
    private void clearUniqueId() {
        _uniqueId = INIT_UNIQUE_ID;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isLocked() throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "isLocked");
        getCommandLogManager().start(methodName);
        getStxsLogManager().start(methodName);
        boolean result;
        try {
            checkCallingId(65535);
            result = getLockAction().isLocked();
        } catch (ETLException e) {
            getStxsLogManager().severe(methodName, "ETLException occurred.", e);
            throw e;
        }
        // The boolean result is written to both end entries, so the lock state shows in both logs.
        getCommandLogManager().end(methodName, result);
        getStxsLogManager().end(methodName, result);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PositiveInt getLockCondition() throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "getLockCondition");
        getCommandLogManager().start(methodName);
        getStxsLogManager().start(methodName);
        PositiveInt result = null;
        try {
            checkCallingId(65535);
            result = getLockAction().getLockCondition();
        } catch (ETLException e) {
            getStxsLogManager().severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            getStxsLogManager().severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            getStxsLogManager().severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            // Written in the finally block, so a failed call records null as its result.
            getCommandLogManager().end(methodName, result);
            getStxsLogManager().end(methodName, result);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unlockForcibly() throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "unlockForcibly");
        getCommandLogManager().start(methodName);
        getStxsLogManager().start(methodName);
        try {
            checkCallingId(65535);
            // Goes straight to the action's forced release; unlike unlock, this method leaves
            // _uniqueId unchanged.
            getLockAction().unlockForcibly();
        } catch (ETLException e) {
            getStxsLogManager().severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            getStxsLogManager().severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            getStxsLogManager().severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            getCommandLogManager().end(methodName);
            getStxsLogManager().end(methodName);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InetAddress getLockIpAddress() throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "getLockIpAddress");
        getCommandLogManager().start(methodName);
        getStxsLogManager().start(methodName);
        InetAddress result = null;
        try {
            checkCallingId(65535);
            // Fetches the lock info from the device and keeps only its IP address.
            result = getLockAction().getLockInfo().getIpAddress();
        } catch (ETLException e) {
            getStxsLogManager().severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            StxsLogManager.getInstance().severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            getStxsLogManager().severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            // As in getLockCondition, a failed call logs a null result here.
            getCommandLogManager().end(methodName, result);
            getStxsLogManager().end(methodName, result);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void checkProgressForUnlock() throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "checkProgressForUnlock");
        getCommandLogManager().start(methodName);
        getStxsLogManager().start(methodName);
        try {
            checkCallingId(65535);
            // Returns nothing, so its outcome reaches the caller only as a normal return or a
            // thrown exception.
            getLockAction().checkProgressForUnlock();
        } catch (ETLException e) {
            getStxsLogManager().severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            getStxsLogManager().severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            getStxsLogManager().severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            getCommandLogManager().end(methodName);
            getStxsLogManager().end(methodName);
        }
    }

    /**
     * Builds a new factory and a new action on every call, so each operation uses the device info
     * current at that moment and no action is shared between calls.
     */
    private LockAction getLockAction() {
        return new LockActionFactory(getDeviceInfo()).createLockAction();
    }
}
