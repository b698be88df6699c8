package com.belnonex.storagesystem.micc;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.func.Lock;

class RegistrationLockTest extends MiccOnDevice {

    @Test
    void initReadsTheDeviceIdentity() {
        assertEquals(device.getArray().serialNo, micc.getDevice().getSerialNo());
    }

    @Test
    void lockIsHeldUntilUnlocked() throws Exception {
        Lock lock = micc.getLockFunction();
        lock.lock();
        assertTrue(lock.isLocked());
        lock.unlock();
        assertFalse(lock.isLocked());
    }

    @Test
    void registrationTwiceIsRefused() throws Exception {
        micc.getRegistrationFunction().add();
        ETLException e = assertThrows(ETLException.class, () -> micc.getRegistrationFunction().add());
        assertEquals("2003", e.getMessageCode());
        assertEquals(1, e.getStatus());
    }
}
