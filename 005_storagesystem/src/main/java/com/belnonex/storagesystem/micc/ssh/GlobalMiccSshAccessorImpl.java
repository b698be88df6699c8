/*
 * Lets several users share one SSH session. start() connects only while _running is false, and
 * end() does nothing. Only realEnd() or clearError() closes the session and clears _running, so
 * that a later start() reconnects.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.ETLException;

import java.net.InetAddress;

/**
 * Globalに共有されるMiccSshAccessorImplクラス。
 * このクラスではstart()のみが有効となり、end()メソッドは無効状態となります。
 *
 */
public class GlobalMiccSshAccessorImpl extends MiccSshAccessorImpl {
	private boolean _running;

	public GlobalMiccSshAccessorImpl(InetAddress address, int sshPort, String userName, String password) {
		super(address, sshPort, userName, password);
	}

	@Override
	public void start() throws ETLException {
		if (!_running) {
			super.start();
			_running = true;
		}
	}

	public void clearError() {
		realEnd();
	}

	@Override
	public void end() {
		return;
	}

	public void realEnd() {
		super.end();
		_running = false;
	}
}
