/*
 * Drives the Registration and Unlock functions of the stxsconfiguration and stxscontrol commands
 * through helpers inherited from CliOnDevice, and checks each call's exit status, standard output
 * and error text. addCheckSetDelete is one ordered sequence: each step depends on what the step
 * before left in the registration database, so the register, re-register, check, set, delete and
 * -B delete steps must stay in this order. The unlock test replaces System.in with a "y" line and
 * puts the original back afterwards.
 */
package com.belnonex.storagesystem.micc.climain;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.belnonex.storagesystem.micc.ETLPath;

class RegistrationCliTest extends CliOnDevice {

    @Test
    void addCheckSetDelete() throws Exception {
        // The first registration must succeed and print the box ID; each assert passes the whole
        // Run as its message, so a failure shows status and output together.
        Run add = register();
        assertEquals(0, add.status, add.toString());
        assertTrue(add.out.contains(device.getArray().boxId), add.out);
        // Reads the registration list under the data path as UTF-8: the box ID must be stored as a
        // boxid attribute, and the password must not appear as element text.
        String db = new String(Files.readAllBytes(new File(ETLPath.getInstance().getDataPath(),
                "database/DeviceRegList.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(db.contains("boxid=\"" + device.getArray().boxId + "\""), db);
        assertFalse(db.contains(">" + PASSWORD + "<"), db);

        // Registering the same device a second time is rejected with exit status 1 and an STXS2003
        // error.
        Run again = register();
        assertEquals(1, again.status, again.toString());
        assertTrue(again.err.startsWith("STXS2003 ERROR"), again.err);

        Run check = cli("stxsconfiguration", "Registration", "-a", "check", "-p", "user=" + USER, "pw=" + PASSWORD, "-o", "result");
        assertEquals(0, check.status, check.toString());
        assertTrue(check.out.contains(device.getArray().boxId), check.out);
        // A wrong password gives error code STXS2012 in the first eight characters of stderr and
        // exit status 31, apart from the status 1 of the duplicate registration above.
        Run wrong = cli("stxsconfiguration", "Registration", "-a", "check", "-p", "user=" + USER, "pw=wrong");
        assertEquals("STXS2012", wrong.err.substring(0, 8), wrong.toString());
        assertEquals(31, wrong.status);
        Run set = cli("stxscontrol", "Registration", "-s", "-p", "user=" + USER, "pw=" + PASSWORD, "-o");
        assertEquals(0, set.status, set.toString());
        assertTrue(set.out.contains("STXS0000 INFO"), set.out);

        // After -d the database no longer reports the box ID as registered, which the -B step
        // below relies on because it registers again first.
        Run delete = cli("stxsconfiguration", "Registration", "-d", "-p", "user=" + USER, "pw=" + PASSWORD);
        assertEquals(0, delete.status, delete.toString());
        assertFalse(new DeviceDatabase().isRegisteredDevice(device.getArray().boxId));

        // -B deletes the registration without reaching the device
        assertEquals(0, register().status);
        Run byBoxId = run("stxsconfiguration", "Registration", "-B", device.getArray().boxId, "-d", "-p", "user=" + USER, "pw=" + PASSWORD, "-o", "result");
        assertEquals(0, byBoxId.status, byBoxId.toString());
        assertFalse(new DeviceDatabase().isRegisteredDevice(device.getArray().boxId));
        // Once both deletions are done, a Disk view fails with STXS2004.
        Run view = cli("stxsconfiguration", "Disk", "-v");
        assertEquals("STXS2004", view.err.substring(0, 8), view.toString());
    }

    @Test
    void unlockReleasesTheLockOfAnotherEtlProcess() {
        // The device's clientLockModule is set to 0xf6 before the unlock; the call must leave it
        // at 0.
        device.getArray().clientLockModule = 0xf6;
        InputStream in = System.in;
        try {
            // The command reads "y" from this stream; finally restores the original System.in so
            // later tests in the same JVM keep the real input.
            System.setIn(new ByteArrayInputStream("y\n".getBytes()));
            Run unlock = cli("stxscontrol", "Unlock", "-d", "-p", "user=" + USER, "pw=" + PASSWORD);
            assertEquals(0, unlock.status, unlock.toString());
            assertTrue(unlock.out.startsWith("IP address of lock user: "), unlock.out);
        } finally {
            System.setIn(in);
        }
        assertEquals(0, device.getArray().clientLockModule);
    }
}
