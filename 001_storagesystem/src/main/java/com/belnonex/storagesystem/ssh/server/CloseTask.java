/*
 * Ends an existing SSH session for a client address and port. It looks up the stored ConnectInfo,
 * exits it, then removes it from the shared registry. The result is the text true, or the
 * NOT_LOGIN code when no session matches.
 */
package com.belnonex.storagesystem.ssh.server;

import com.belnonex.storagesystem.ssh.SshLogManager;

import java.util.logging.Logger;

public class CloseTask implements SshTask {

	private SshParam _sshParam;

	private ConnectionInfoAccesser _connectionInfoAccesser = null;

	private Logger _logger = SshLogManager.getInstance().getLogger();

	public CloseTask(SshParam sshParam, ConnectionInfoAccesser connectionInfoAccesser) {
		_sshParam = sshParam;
		_connectionInfoAccesser = connectionInfoAccesser;
	}

	public String getLogMessage() {
		StringBuilder builder = new StringBuilder();
		builder.append(String.format("Receive data: Process=%s",
				"close"));
		builder.append(String.format(" IPddress=%s",
				_sshParam.getAddress()));
		builder.append(String.format(" Port=%d",
				_sshParam.getPort()));

		return builder.toString();
	}

	/**
	 * disconnect to client.
	 *
	 * @return true : success
	 */
	public String execute() {
		// key search
		ConnectInfo info = _connectionInfoAccesser.get(
				_sshParam.getAddress(),
				_sshParam.getPort());

		// connection info is not exist.
		if (info == null) {
			// Closing with no matching session replies ERROR:0003 instead of throwing.
			return ErrorStatus.NOT_LOGIN.toString();
		}

		// Exit runs before removal. While the session shuts down it still occupies its
		// address-and-port entry, so an add for the same pair is rejected until then.
		info.exit();
		_connectionInfoAccesser.remove(info);
		_logger.info("remove connect info. address=" + _sshParam.getAddress());

		return Boolean.TRUE.toString();
	}
}
