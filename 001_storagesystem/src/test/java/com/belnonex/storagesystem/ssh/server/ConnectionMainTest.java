/*
 * Runs the broker on a daemon thread and sends each request over a new loopback socket: the body's
 * length, a tab, then the tab-joined fields. The reply uses the same framing and ends when the
 * broker closes the socket. These tests need no storage device: they cover encrypt and decrypt,
 * requests refused without an open session, an unknown process name and an unresolvable host.
 */
package com.belnonex.storagesystem.ssh.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs the SSH connection broker in this JVM and speaks its request protocol over loopback.
 */
class ConnectionMainTest {

	private static int port;

	@BeforeAll
	static void start() throws Exception {
		port = startBroker();
	}

	/** Starts a broker on a free loopback port (startPorc: without the System.exit of main); returns the port. */
	static int startBroker() throws Exception {
		// Binding port 0 and closing the socket yields a port number that is free at that moment.
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		final String[] args = { String.valueOf(port), "10", "10", "600",
				Files.createTempDirectory("broker").toString(), "broker", "1", "1", "INFO" };
		// Runs on a daemon thread so the broker does not keep the test JVM alive.
		Thread broker = new Thread(() -> new ConnectionMain().startPorc(args));
		broker.setDaemon(true);
		broker.start();
		// Polls every 50 ms, at most 100 times, until a connection succeeds; the probe sends
		// "0\t", a request with an empty body.
		for (int i = 0; i < 100; i++) {
			try (Socket probe = new Socket("127.0.0.1", port)) {
				probe.getOutputStream().write("0\t".getBytes());
				break;
			} catch (ConnectException e) {
				Thread.sleep(50);
			}
		}
		return port;
	}

	/** Sends one request (address, port, process, user, password, command) and returns the reply. */
	static String request(int brokerPort, String... fields) throws Exception {
		String body = String.join("\t", fields);
		try (Socket socket = new Socket("127.0.0.1", brokerPort)) {
			socket.setSoTimeout(20000);
			OutputStream out = socket.getOutputStream();
			// The prefix counts characters, which equals the byte count only for ASCII bodies such
			// as these.
			out.write((body.length() + "\t" + body).getBytes());
			out.flush();
			InputStream in = socket.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				reply.write(buf, 0, n);
			}
			return reply.toString();
		}
	}

	@Test
	void encryptThenDecryptGivesTheTextBack() throws Exception {
		String reply = request(port, "127.0.0.1", "", "encrypt", "", "", "secret");
		String hex = reply.substring(reply.indexOf('\t') + 1);
		// The reply's prefix must equal the length of the hex text it carries.
		assertEquals(hex.length() + "\t" + hex, reply);
		assertEquals("6\tsecret", request(port, "127.0.0.1", "", "decrypt", "", "", hex));
		// Undecodable hex gives an empty body, so the reply is only "0\t".
		assertEquals("0\t", request(port, "127.0.0.1", "", "decrypt", "", "", "zz"));
	}

	@Test
	void requestsThatNeedNoDeviceSession() throws Exception {
		// The alive check is answered without an open session; other commands and close answer
		// ERROR:0003 in that case.
		assertEquals("4\ttrue", request(port, "127.0.0.1", "", "proc", "", "", "stxcipservice_alive"));
		assertEquals("10\tERROR:0003", request(port, "127.0.0.1", "", "proc", "", "", "show status"));
		assertEquals("10\tERROR:0003", request(port, "127.0.0.1", "", "close", "", "", ""));
	}

	@Test
	void unknownProcessAnswersIllegalTypeAndTheAddressStaysUsable() throws Exception {
		// Process names are case sensitive: "Open" is unknown and answers ERROR:0001, and the next
		// request to the same address still works.
		assertEquals("10\tERROR:0001", request(port, "127.0.0.1", "", "Open", "", "", ""));
		assertEquals("4\ttrue", request(port, "127.0.0.1", "", "proc", "", "", "stxcipservice_alive"));
	}

	@Test
	void requestForAnUnknownHostIsClosedAtOnce() throws Exception {
		// The broker closes the connection without writing anything, so the reply is empty.
		assertEquals("", request(port, "no-such-host.invalid", "", "proc", "", "", "stxcipservice_alive"));
	}
}
