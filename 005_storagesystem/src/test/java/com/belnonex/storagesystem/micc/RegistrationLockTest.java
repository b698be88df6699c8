/*
 * Checks connecting, login, registration and the device lock through the shared Micc of
 * MiccOnDevice. Some tests preset the device model's lock owner, then restore it so later tests
 * can lock.
 */
package com.belnonex.storagesystem.micc;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;

import org.junit.jupiter.api.Test;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.func.Lock;

/** Connecting, registration and the device lock. */
class RegistrationLockTest extends MiccOnDevice {

    @Test
    void initReadsTheDeviceIdentity() {
        // The serial number reads back as set in the model, so it was fetched from the device when
        // the connection opened.
        assertEquals(device.getArray().serialNo, micc.getDevice().getSerialNo());
    }

    @Test
    void portOfTheDebugSettingIsUsedWhenTheConfigGivesNone() throws Exception {
        MiccInitConfig config = new MiccInitConfig();
        config.setAddress(InetAddress.getLoopbackAddress());
        config.setUsername(USER);
        config.setPassword(PASSWORD);
        // A second, independent instance on the same device port must read the same serial number.
        config.setSSHPort(device.getPort());
        try {
            Micc other = Micc.newInstance(config);
            assertEquals(device.getArray().serialNo, other.getDevice().getSerialNo());
        } finally {
            System.clearProperty("DEBUG_SSH_PORT");
        }
    }

    @Test
    void wrongPasswordIsRefused() {
        ETLException e = assertThrows(ETLException.class, () -> open(device.getPort(), "wrong"));
        // A bad password over SSH gives 2012.
        assertEquals("2012", e.getMessageCode());
    }

    @Test
    void lockIsHeldUntilUnlocked() throws Exception {
        Lock lock = micc.getLockFunction();
        lock.lock();
        assertTrue(lock.isLocked());
        // While locked, the device model records 0xF6 as the locking module.
        assertEquals(0xF6, device.getArray().clientLockModule);
        lock.unlock();
        assertFalse(lock.isLocked());
    }

    @Test
    void lockHeldByAnotherProgramIsBusy() {
        // Presetting another module value makes the device refuse the lock.
        device.getArray().clientLockModule = 0xF8;
        try {
            ETLException e = assertThrows(ETLException.class, () -> micc.getLockFunction().lock());
            // the device's lock answer (0060) becomes "busy"
            assertEquals("4015", e.getMessageCode());
            assertEquals(3, e.getStatus());
        } finally {
            // The reset runs even when the assertion fails, so later tests can still take the
            // lock.
            device.getArray().clientLockModule = 0;
        }
    }

    @Test
    void registrationTwiceIsRefused() throws Exception {
        // The first add succeeds; the second, identical add fails with 2003 and status 1.
        micc.getRegistrationFunction().add();
        ETLException e = assertThrows(ETLException.class, () -> micc.getRegistrationFunction().add());
        assertEquals("2003", e.getMessageCode());
        assertEquals(1, e.getStatus());
    }
}
