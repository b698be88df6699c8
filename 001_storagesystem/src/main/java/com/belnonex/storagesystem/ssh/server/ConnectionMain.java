/*
 * Starts the server. It checks and parses the launch arguments, sets up logging, binds a
 * ServerSocket on the configured port, starts a patrol thread over the shared connection registry,
 * then accepts clients forever. Each accepted socket has its request read on the accepting thread
 * and is then handed to a ConnectionThread. That thread waits on a one-slot queue keyed by the
 * target address, so requests for one address run one after another while requests for different
 * addresses run in parallel.
 */
package com.belnonex.storagesystem.ssh.server;

import com.belnonex.storagesystem.accc.util.ETLLogManager;
import com.belnonex.storagesystem.ssh.SshLogManager;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConnectionMain {

	public static void main(String[] args) {
		ExitCode exitCode = new ConnectionMain().startPorc(args);
		System.exit(exitCode.code());
	}

	public ExitCode startPorc(String[] args) {
		// At least nine arguments must be present before parsing is attempted. A set that fails
		// parsing returns a format error instead.
		if (args.length < 9) {
			return ExitCode.ParameterCountError;
		}

		LaunchParameter launchParameter = LaunchParameter.parse(args);
		if (launchParameter == null) {
			return ExitCode.ParameterFormatError;
		}

		// initialize logger
		Logger logger = initializeLogger(launchParameter.getLoggerConfig());
		printLaunchParameters(launchParameter, logger);

		ConnectionConfig connectionConfig = launchParameter.getConnectionConfig();
		ConnectionInfoAccesser connectionInfoAccesser = new ConnectionInfoAccesser();

		ServerSocket server = null;
		try {
			server = new ServerSocket(connectionConfig.getPort());
		} catch (BindException e) {
            // A port that is already bound ends the process with the normal exit code, not an
            // error code.
            logger.warning("SSH is already connected.");
            return ExitCode.Nornal;
		} catch (IOException e) {
			logger.log(Level.SEVERE, "An I/O error occurred.", e);
			return ExitCode.RuntimeError;
		}

		// patrol worker
		PatrolThread patrolThread = new PatrolThread(connectionInfoAccesser, connectionConfig.getSessionTimeout());
		patrolThread.start();

		// wait for request
		String mes = "Start SSH server. port=" + connectionConfig.getPort();
		System.out.println(mes);
		logger.info(mes);

		// Read and written only on this accepting thread. Entries are only added, one queue per
		// distinct address seen.
		Map<InetAddress, ArrayBlockingQueue<ConnectionThread>> map =
				new HashMap<InetAddress, ArrayBlockingQueue<ConnectionThread>>();

		while (true) {
			Socket socket = null;
			try {
				socket = server.accept();
				ConnectionThread connectionThread = new ConnectionThread(socket);
				// Reading here blocks the accept loop until this client has sent its whole
				// message.
				ClientRequest request = connectionThread.readClientRequest();
				InetAddress ipAddress = request.getAddress();

				// 対象の address が処理中なら queue.put() で待ちに入る。
				ArrayBlockingQueue<ConnectionThread> queue = map.get(ipAddress);
				if (queue == null) {
					// Capacity 1 is what serializes the work: a second thread for the same address
					// blocks in put until the first thread removes its entry.
					queue = new ArrayBlockingQueue<ConnectionThread>(1);
					map.put(ipAddress, queue);
				}

				// The settings and the queue must be set before start, because run uses both.
				connectionThread.setConnectionInfo(connectionConfig, connectionInfoAccesser);

				connectionThread.setQueue(queue);

				connectionThread.start();

			} catch (IOException e) {
				// A failed read or setup closes only this client's socket, and the loop keeps
				// accepting.
				logger.log(Level.SEVERE, "An I/O exception occurred.", e);
				closeSocket(socket, logger);
			} catch (RuntimeException e) {
				logger.log(Level.SEVERE, "A system error occurred.", e);
				closeSocket(socket, logger);
			}
		}
	}

	private void closeSocket(Socket socket, Logger logger) {
		if (socket == null) {
			return;
		}
		try {
			socket.close();
		} catch (IOException e) {
			logger.log(Level.WARNING, "Failed to close socket.", e);
		}
	}

	private Logger initializeLogger(LoggerConfig loggerConfig) {
		SshLogManager.setDefaultLogger(ETLLogManager.getInstance(loggerConfig).getLogger());
		return SshLogManager.getInstance().getLogger();
	}

	private void printLaunchParameters(LaunchParameter launchParameter, Logger logger) {
		logger.info(launchParameter.getConnectionConfig().toString());
		logger.info(launchParameter.getLoggerConfig().toString());
	}
}
