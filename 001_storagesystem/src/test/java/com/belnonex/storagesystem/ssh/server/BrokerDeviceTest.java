package com.belnonex.storagesystem.ssh.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belnonex.stubs.device.StorageDeviceServer;

/**
 * The SSH connection broker opens a session to the storage device stand-in, runs commands on it and
 * closes it.
 */
class BrokerDeviceTest {

	private static int port;
	private static StorageDeviceServer device;

	@BeforeAll
	static void start() throws Exception {
		device = new StorageDeviceServer(0, "root", "root");
		device.start();
		port = ConnectionMainTest.startBroker();
	}

	@AfterAll
	static void stop() throws Exception {
		device.stop();
	}

	/** One broker request for the device: "<n>\t<addr>\t<devPort>\t<process>\t<user>\t<password>\t<command>". */
	private static String request(String process, String user, String password, String command) throws Exception {
		return ConnectionMainTest.request(port, "127.0.0.1", String.valueOf(device.getPort()), process, user, password, command);
	}

	@Test
	void openProcClose() throws Exception {
		assertEquals("5\tfalse", request("open", "root", "wrong", ""));
		assertEquals("4\ttrue", request("open", "root", "root", ""));
		String reply = request("proc", "", "", "create host-wwn-name -wwn 1000000000000001 -name \"h1\"");
		assertEquals("7\t00\n0000", reply);
		reply = request("proc", "", "", "show host-wwn-names");
		assertEquals("00\n01\n0000\th1\t1000000000000001\t00\tDefault", reply.substring(reply.indexOf('\t') + 1));
		reply = request("proc", "", "", "delete host-wwn-name -host-number 7");
		assertEquals("01\n0110\n-host-number\n01\n7", reply.substring(reply.indexOf('\t') + 1));
		assertEquals("4\ttrue", request("close", "", "", ""));
		assertEquals("10\tERROR:0003", request("proc", "", "", "show boxid"));
	}

	@Test
	void refusedOpenClosesSession() throws Exception {
		// the device ends a session once the broker closes it: first those of the other tests
		for (int i = 0; i < 100 && device.getSessionCount() > 0; i++) {
			Thread.sleep(50);
		}
		assertEquals("5\tfalse", request("open", "root", "wrong", ""));
		for (int i = 0; i < 100 && device.getSessionCount() > 0; i++) {
			Thread.sleep(50);
		}
		assertEquals(0, device.getSessionCount());
	}
}
