/*
 * Holds one SSH session to the device at _address. start() builds an Ssh from _config, connects
 * and logs in, and keeps the session only when login succeeds. Both execute() methods send
 * commands over that session and turn SSH failures into ETLException subtypes. end() exits the
 * session. translateToETLException turns an error response into an exception by way of ErrorParser
 * and StatusTranslater, tagged with this host's address.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.AbnormalConnectionException;
import com.belnonex.storagesystem.ConnectionTimeoutException;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.MiccUser;
import com.belnonex.storagesystem.micc.util.CertificationExceptionCreator;
import com.belnonex.storagesystem.ssh.CommandBuilder;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.Ssh;
import com.belnonex.storagesystem.ssh.SshCommandLengthException;
import com.belnonex.storagesystem.ssh.SshConfig;
import com.belnonex.storagesystem.ssh.SshException;
import com.belnonex.storagesystem.ssh.SshTimeoutException;

import java.net.InetAddress;

/**
 * 1つのSSH通信のための機能を持つクラス。
 *
 *
 */
public class MiccSshAccessorImpl implements MiccSshAccessor {
	private InetAddress _address;
	private int _sshPort;
	private MiccUser _user;
	private String _fingerPrint;
	/**
	 * Non-null only between a successful start() and end(); isStarted() reports exactly this.
	 */
	private Ssh _ssh;
	private DeviceInfo _devInfo;
	private SshConfig _config;

	public MiccSshAccessorImpl() {
	}

	public MiccSshAccessorImpl(InetAddress address, int sshPort, String userName, String password) {
		_address = address;
		_sshPort = sshPort;
		_user = new MiccUser(userName, password);
	}

	public void setDeviceInfo(DeviceInfo devInfo) {
		_devInfo = devInfo;
	}

	public DeviceInfo getDeviceInfo() {
		return _devInfo;
	}

	public void setSshConfig(SshConfig config) {
		_config = config;
	}

	@Override
	public void start() throws ETLException {
		// Calling start() again while a session exists does nothing, so it never reconnects or
		// logs in twice.
		if (_ssh != null) {
			return;
		}

		// Stays true until the session is stored, so the finally block closes a half-opened Ssh
		// whenever connect, login or the failed-login throw exits early.
		boolean withSshEx = true;
		Ssh ssh = null;
		// The default config is built once and kept for later start() calls. A port given here
		// (MiccInitConfig.setSshPort) replaces the configured one; 0 keeps it. A config given
		// through setSshConfig keeps its own port.
		if (_config == null) {
			SshConfigInitializer initializer = new SshConfigInitializer();
			_config = initializer.initConfig();
			if (_sshPort != 0) {
				_config.setPort(_sshPort);
			}
		}
		try {
			ssh = new Ssh(_config);
			ssh.connect(_address, _user.getUsername());
			if (ssh.login(_user.getUsername(), _user.getPassword()) == false) {
				throw CertificationExceptionCreator.failToSshCertification(_address, _user.getUsername());
			}
			_ssh = ssh;
			withSshEx = false;
		} catch (SshTimeoutException e) {
			throw new ConnectionTimeoutException(e, 7004, _address.getHostAddress());
		} catch (SshException e) {
			throw new AbnormalConnectionException(e, 7004, _address.getHostAddress());
		} finally {
			if (withSshEx) {
				close(ssh);
			}
		}
	}

	/**
	 * Closes the given Ssh if present and always clears _ssh; unlike end(), it calls close()
	 * rather than exit().
	 */
	private void close(Ssh ssh) {
		if (ssh!=null){
			ssh.close();
		}
		_ssh = null;
	}

	@Override
	public boolean isStarted() {
		return _ssh != null;
	}

	@Override
	public void end() {
		// Does nothing when no session exists, so repeated calls are harmless.
		if (_ssh != null) {
			_ssh.exit();
			_ssh = null;
		}
	}

	@Override
	public ResponseData execute(CommandBuilder cmd) throws ETLException {
		// Needs a successful start() first, because _ssh is used without a null check.
		try {
			return _ssh.execute(cmd);
		} catch (SshTimeoutException e) {
			throw new ConnectionTimeoutException(e, 7004, _address.getHostAddress());
		} catch (SshCommandLengthException e) {
			// A command that is too long becomes MiccSshCommandLengthException with inner code
			// 6004 and the command name.
			throw new MiccSshCommandLengthException(e, 6004, e.getCommandName());
		} catch (SshException e) {
			throw new AbnormalConnectionException(e, 7004, _address.getHostAddress());
		}
	}

	@Override
	public ResponseData execute(CommandBuilder cmd, long timeoutMillis) throws ETLException {
		try {
			// Same failure mapping as execute(cmd), with the timeout in milliseconds passed
			// through to Ssh.
			return _ssh.execute(cmd, timeoutMillis);
		} catch (SshTimeoutException e) {
			throw new ConnectionTimeoutException(e, 7004, _address.getHostAddress());
		} catch (SshCommandLengthException e) {
			throw new MiccSshCommandLengthException(e, 6004, e.getCommandName());
		} catch (SshException e) {
			throw new AbnormalConnectionException(e, 7004, _address.getHostAddress());
		}
	}

	@Override
	public InetAddress address() {
		return _address;
	}

	@Override
	public int getSshPort() {
		// Returns the constructor or setter value, which may be 0 even when the config connects on
		// another port.
		return _sshPort;
	}

	/**
	 * Only affects a later start() while _config is still null, since an existing config keeps its
	 * port.
	 */
	public void setSshPort(int port) {
		_sshPort = port;
	}

	@Override
	public MiccUser getUser() {
		return _user;
	}

	public ETLException translateToETLException(ResponseData res, CLIStatus clis) {
		// Parses the response into a TError, then lets the given CLIStatus choose the exception,
		// with this host's address attached.
		TError terror = new ErrorParser().parse(res);
		StatusTranslater st = new StatusTranslater();
		st.setAddress(getHostAddress());
		return st.translateStatus(terror, clis);
	}

	@Override
	public String getHostAddress() {
		return address().getHostAddress();
	}
}
