/*
 * Starts one StorageDeviceServer on a free port for the whole class and logs in over SSH in each
 * test, sending SimpleCommandBuilder commands and reading replies through ResponseData and
 * ResponseDataReader. The round trip creates a volume, takes its number from the create reply and
 * reads it back by that number. Other tests cover a refused password, a long echoed command and a
 * confidential command kept out of the trace log.
 */
package com.belnonex.storagesystem.ssh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belnonex.stubs.device.StorageDeviceServer;

/**
 * The SSH library against the storage device stand-in: log in, show, create, show again.
 */
class SshDeviceTest {

	private static StorageDeviceServer device;

	@BeforeAll
	static void startDevice() throws Exception {
		// Port 0 lets the server pick a free port, read back through getPort; its account is root
		// with password root.
		device = new StorageDeviceServer(0, "root", "root");
		device.start();
	}

	@AfterAll
	static void stopDevice() throws Exception {
		device.stop();
	}

	/**
	 * Returns null when login is refused, closing the connection first so no session stays open on
	 * the device.
	 */
	private static Ssh login(String password) throws Exception {
		SshConfig config = new SshConfig();
		config.setPort(device.getPort());
		config.setReceptionTimeout(10000);
		config.setTimeout(10000);
		Ssh ssh = new Ssh(config);
		// The string connect returns is only checked to contain a colon.
		assertTrue(ssh.connect(InetAddress.getLoopbackAddress()).contains(":"));
		if (!ssh.login("root", password)) {
			ssh.close();
			return null;
		}
		return ssh;
	}

	@Test
	void showCreateShowRoundTrip() throws Exception {
		Ssh ssh = login("root");
		try {
			ResponseData boxid = ssh.execute(new SimpleCommandBuilder("show boxid"));
			assertEquals(0, boxid.getStatus());
			assertEquals(2, boxid.list().size());

			ResponseData created = ssh.execute(new SimpleCommandBuilder(
					"create volume -name \"vol 1\" -rg-number 0 -type open -size 1gb"));
			assertEquals(0, created.getStatus());
			// Reply lines are read in order: status, row count, then one tab-separated row whose
			// first field is the new volume number in hex.
			ResponseDataReader reader = new ResponseDataReader(created.list());
			reader.readStatus();
			assertEquals(1, reader.readCount());
			int volumeNo = reader.readTsvData().readHexInt();

			ResponseData volumes = ssh.execute(new SimpleCommandBuilder("show volumes -volume-number " + volumeNo));
			reader = new ResponseDataReader(volumes.list());
			assertEquals(0, reader.readStatus());
			assertEquals(1, reader.readCount());
			TsvData row = reader.readTsvData();
			assertEquals(volumeNo, row.readHexInt());
			assertEquals("vol 1", row.readString());

			// Volume 99 does not exist, so the reply carries an error status rather than a syntax
			// error.
			ResponseData missing = ssh.execute(new SimpleCommandBuilder("delete volume -volume-number 99"));
			assertTrue(missing.isError());

			String bad = "show volumes -bogus 1";
			ResponseData syntax = ssh.execute(new SimpleCommandBuilder(bad));
			// For an unknown option isError throws CommandSyntaxException instead of returning,
			// and extractErrorParameter picks the rejected option out of the sent command.
			assertThrows(CommandSyntaxException.class, syntax::isError);
			assertEquals("-bogus", syntax.extractErrorParameter(bad));
		} finally {
			ssh.exit();
		}
	}

	@Test
	void wrongPasswordIsRefused() throws Exception {
		assertEquals(null, login("wrong"));
	}

	@Test
	void longCommandEchoIsSkippedExactly() throws Exception {
		Ssh ssh = login("root");
		try {
			StringBuilder name = new StringBuilder();
			// A 150-character name makes the echoed command long; the reply must start with the
			// "00" status and its next line must hold none of the echo.
			while (name.length() < 150)
				name.append('x');
			List<String> reply = ssh.execute(new SimpleCommandBuilder(
					"show volumes -volume-name \"" + name + "\"")).list();
			assertEquals("00", reply.get(0));
			assertFalse(reply.get(1).contains("x"));
		} finally {
			ssh.exit();
		}
	}

	@Test
	void confidentialCommandStaysOutOfTheTraceLog() throws Exception {
		final StringBuilder log = new StringBuilder();
		Logger trace = Logger.getAnonymousLogger();
		// The logger takes every level and passes nothing to parent handlers, so the trace goes
		// only into the buffer.
		trace.setUseParentHandlers(false);
		trace.setLevel(Level.ALL);
		trace.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				log.append(record.getMessage()).append('\n');
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		// The previous library logger is restored in finally, so later tests log as before.
		Logger before = SshLogManager.getInstance().getLogger();
		SshLogManager.setDefaultLogger(trace);
		try {
			Ssh ssh = login("root");
			try {
				// Built with the second argument true; the checks below expect the command head in
				// the log and nothing from " -password" on.
				ResponseData reply = ssh.execute(new SimpleCommandBuilder(
						"test authentication -name root -password root", true));
				assertEquals(0, reply.getStatus());
			} finally {
				ssh.exit();
			}
		} finally {
			SshLogManager.setDefaultLogger(before);
		}
		// The trace writes a command as "Command:" followed by its bytes in hex, so the head must
		// appear while neither the hex nor the plain form of the password option may.
		assertTrue(log.indexOf("Command:" + hex("test authentication")) >= 0);
		assertEquals(-1, log.indexOf(hex(" -password")));
		assertEquals(-1, log.indexOf("-password"));
	}

	/** The text as Ssh's trace log writes it: its bytes in hex, separated by spaces. */
	private static String hex(String text) {
		StringBuilder sb = new StringBuilder();
		for (byte b : text.getBytes())
			sb.append(sb.length() == 0 ? "" : " ").append(String.format("%02x", b));
		return sb.toString();
	}
}
